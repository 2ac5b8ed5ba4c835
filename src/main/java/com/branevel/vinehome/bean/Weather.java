/*
 * Holds a current temperature and a weather state code read from JSON. Temperatures are returned
 * as truncated ints, either as stored or converted to Celsius. The state code indexes
 * WeatherStateList for the text and the icon.
 */
package com.branevel.vinehome.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Weather {

	private float current = 0;

	private int state = 0;

	public Weather() {
	}

	public Weather(JSONObject result) throws JSONException {
		current = Float.parseFloat(result.getString("current"));
		state = result.getInt("state");
	}

	/**
	 * 截断为整数温度
	 */
	protected int getInt(float number) {
		return (int) number;
	}

	public int getCurrent() {
		return getInt(current);
	}

	public int getCurrentD() {
		// Treats current as Fahrenheit: 77 gives 25, while 30 gives -1.11, which truncates toward
		// zero to -1.
		float celsius = (float) ((current - 32) / 1.8);
		return getInt(celsius);
	}

	public void setCurrent(float current) {
		this.current = current;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getInfo() {
		return WeatherStateList.getState(this.state);
	}

	/**
	 * 获取图片ID
	 */
	public int getPictureId() {
		return WeatherStateList.getPictureId(this.state);
	}

}
