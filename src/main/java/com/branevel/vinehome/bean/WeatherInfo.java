/*
 * Pairs a state name with an icon resource id. A static counter shared by all instances gives each
 * one a sequence number, so the numbers follow construction order.
 */
package com.branevel.vinehome.bean;

public class WeatherInfo {

	// 天气编号
	private static int count = 0;

	// 天气的English描述
	private String state;

	private int pictureId;
	
	private int sequence;
	
	public static int getCount() {
		return count;
	}

	public WeatherInfo(String state, int pictureId) {
		this.state = state;
		this.pictureId = pictureId;
		this.sequence = count++;
	}

	public int getSequence() {
		return sequence;
	}

	public String getState() {
		return state;
	}

	public int getPictureId() {
		return pictureId;
	}
}
