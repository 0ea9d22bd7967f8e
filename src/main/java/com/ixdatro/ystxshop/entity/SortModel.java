/*
 * A row of the letter-indexed category list, four strings set only through setters.
 */
package com.ixdatro.ystxshop.entity;

import java.io.Serializable;

/**
 * A category row of the A-Z list: id, name, first letter and goods field.
 */
public class SortModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	/**
	 * Stored as given; nothing here derives it from name, so it can disagree with name unless the
	 * caller sets both.
	 */
	private String sortLetters;
	private String ziduan;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getZiduan() {
		return ziduan;
	}

	public void setZiduan(String ziduan) {
		this.ziduan = ziduan;
	}

}
