package com.elvevia.widget;

/**
 * A chosen area: a district and a place in it.
 */
public class WeatherAreaModel {
	private String areaname1;
	private String areaname2;

	public WeatherAreaModel(String areaname1, String areaname2) {
		this.areaname1 = areaname1;
		this.areaname2 = areaname2;
	}

	public String areaname1() {
		return areaname1;
	}

	public String areaname2() {
		return areaname2;
	}

	@Override
	public String toString() {
		return "WeatherAreaModel[" + areaname1 + ", " + areaname2 + "]";
	}
}
