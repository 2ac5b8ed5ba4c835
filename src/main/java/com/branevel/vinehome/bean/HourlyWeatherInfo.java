/*
 * Parses one hourly forecast entry from JSON and formats its hour, its temperature read as
 * Fahrenheit or converted to Celsius, and a state-based text and picture.
 */
package com.branevel.vinehome.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class HourlyWeatherInfo {
	private float temp;
	private int time;
	private int state;

	public HourlyWeatherInfo(JSONObject result) throws JSONException {
		temp = Float.parseFloat(result.getString("temp"));
		time = result.getInt("time");
		state = result.getInt("state");
	}

	protected int getInt(float number) {
		return (int) number;
	}

	public String getTime() {
		// Hours below 10 get a leading zero: 7 gives "07:00", 14 gives "14:00".
		if (time < 10)
			return "0" + time + ":00";
		return time + ":00";
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getTemp() {
		return getInt(temp) + "°";
	}

	public String getTempD() {
		// Uses (F-32)/1.8 truncated toward zero, so 68 gives "20°".
		return getInt((float) ((temp - 32) / 1.8)) + "°";
	}

	public void setTemp(float temp) {
		this.temp = temp;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getInfo() {
		return WeatherStateList.getState(state);
	}

	public int getPictureId() {
		return WeatherStateList.getPictureId(state);
	}
}
