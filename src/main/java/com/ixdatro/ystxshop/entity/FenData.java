/*
 * A category node linked up to its parent and down to its sub-categories, forming a tree. Its own
 * goods sit in goodsList. All links are plain references set through setters.
 */
package com.ixdatro.ystxshop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A category: id, name, picture path, its goods, its parent and sub-categories, and the goods field it stands for (ziduan).
 */
public class FenData implements Serializable {

	private static final long serialVersionUID = 1L;
	private String fenId;
	private String fenName;
	private String fenPath;
	private String ziduan;
	/**
	 * Lists are stored as passed, not copied, so later changes to the caller's list show through
	 * the getters.
	 */
	private List<GoodsInfo> goodsList;
	/**
	 * With subList pointing down, serializing one node writes every node reachable through either
	 * link, possibly the whole tree.
	 */
	private FenData parent;
	private List<FenData> subList;

	public String getFenId() {
		return fenId;
	}

	public void setFenId(String fenId) {
		this.fenId = fenId;
	}

	public String getFenName() {
		return fenName;
	}

	public void setFenName(String fenName) {
		this.fenName = fenName;
	}

	public String getFenPath() {
		return fenPath;
	}

	public void setFenPath(String fenPath) {
		this.fenPath = fenPath;
	}

	public String getZiduan() {
		return ziduan;
	}

	public void setZiduan(String ziduan) {
		this.ziduan = ziduan;
	}

	public List<GoodsInfo> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<GoodsInfo> goodsList) {
		this.goodsList = goodsList;
	}

	public FenData getParent() {
		return parent;
	}

	public void setParent(FenData parent) {
		this.parent = parent;
	}

	public List<FenData> getSubList() {
		return subList;
	}

	public void setSubList(List<FenData> subList) {
		this.subList = subList;
	}

}
