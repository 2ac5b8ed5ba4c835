/*
 * Mutable holder for one list row: left text, centre text and the resource id of an icon on the
 * right. The constructor and setters store values as given, with no checks.
 */
package com.branevel.vinehome.bean;

public class WeatherListItmlDepict {
	private String leftText;
	private String centreText;
	private int rightIconId;

	public WeatherListItmlDepict(String leftText, String centreText, int ringhtIconId) {
		this.leftText = leftText;
		this.centreText = centreText;
		this.rightIconId = ringhtIconId;
	}

	public String getLeftText() {
		return leftText;
	}

	public String getCentreText() {
		return centreText;
	}

	public int getRightIconId() {
		return rightIconId;
	}

	public void setLeftText(String leftText) {
		this.leftText = leftText;
	}

	public void setCentreText(String centreText) {
		this.centreText = centreText;
	}

	public void setRightIconId(int ringhtIconId) {
		this.rightIconId = ringhtIconId;
	}

}
