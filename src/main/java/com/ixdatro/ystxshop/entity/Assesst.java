/*
 * Holds one list row as four strings, filled either by the four-argument constructor or by the
 * no-argument one plus setters; nothing is checked or converted, so any field may stay null.
 */
package com.ixdatro.ystxshop.entity;

import java.io.Serializable;

/**
 * A row of a reply list (review or money log): its id, who, text and time.
 */
public class Assesst implements Serializable {

	/**
	 * A fixed id lets Java serialization read rows written earlier as long as the field types stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String merId;
	private String name;
	private String content;
	private String addTime;

	public Assesst() {
	}

	/**
	 * The arguments are merId, name, content, addTime, all Strings, so swapping two still
	 * compiles.
	 */
	public Assesst(String merId, String name, String content, String addTime) {
		this.merId = merId;
		this.name = name;
		this.content = content;
		this.addTime = addTime;
	}

	public String getMerId() {
		return merId;
	}

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

}
