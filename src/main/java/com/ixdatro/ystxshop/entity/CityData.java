/*
 * Carries a city's id and name as strings, set only through setters. Both start null and nothing
 * here checks them.
 */
package com.ixdatro.ystxshop.entity;

import java.io.Serializable;

/**
 * A city of the region lists: id and name.
 */
public class CityData implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cityId;
	private String cityName;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
