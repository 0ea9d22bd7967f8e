/*
 * Serializable holder of three strings for one buyer entry: the buyer, a one-buy time and a change
 * date. It is filled and read through plain accessors, and toString prints all three.
 */
package com.ixdatro.ystxshop.entity;

import java.io.Serializable;

public class LuckNubPeople implements Serializable{

	private static final long serialVersionUID = 3987903187540106985L;

	public LuckNubPeople() {
	}


	/**
	 * Starts with a capital letter, so setBuyers assigns it without this.
	 */
	private String Buyers;
	
	private String onebuytime;
	
	private String changdate;


	public String getBuyers() {
		return Buyers;
	}


	public void setBuyers(String buyers) {
		Buyers = buyers;
	}


	public String getOnebuytime() {
		return onebuytime;
	}


	public void setOnebuytime(String onebuytime) {
		this.onebuytime = onebuytime;
	}


	public String getChangdate() {
		return changdate;
	}


	public void setChangdate(String changdate) {
		this.changdate = changdate;
	}


	@Override
	public String toString() {
		return "LuckNubPeople [Buyers=" + Buyers + ", onebuytime="
				+ onebuytime + ", changdate=" + changdate + "]";
	}
	
	
	
}
