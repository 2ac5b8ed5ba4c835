/*
 * Parses one day's forecast from JSON and formats it for display. It gives a weekday label, a
 * temperature span read as Fahrenheit, the same span in Celsius, and a text and picture looked up
 * by state code.
 */
package com.branevel.vinehome.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class DayWeatherInfo {
	private float tempMin;
	private float tempMax;
	private int weekday;
	private int state;
	private static final String[] DAY = { "MON", "TUE", "WED", "THU", "FRI",
			"SAT", "SUN" };

	public DayWeatherInfo(JSONObject result) throws JSONException {
		tempMin = Float.parseFloat(result.getString("tempMin"));
		tempMax = Float.parseFloat(result.getString("tempMax"));
		weekday = result.getInt("weekday");
		state = result.getInt("state");
	}

	protected int getInt(float number) {
		return (int) number;
	}

	public String getWeekdayString() {
		// weekday runs 1 to 7 for MON to SUN; any other value throws
		// ArrayIndexOutOfBoundsException.
		return DAY[weekday - 1];
	}

	public String getTempSection() {
		return getInt(tempMin) + "°" + "~" + getInt(tempMax) + "°";
	}

	public String getTempSectionD() {
		// Converts with (F-32)/1.8 and truncates toward zero: 50 and 77 give "10°~25°", and 30
		// gives -1.
		return getInt((float) ((tempMin-32)/1.8)) + "°" + "~"
				+ getInt((float) ((tempMax-32)/1.8)) + "°";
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
