/*
 * Adds a daily low and high, parsed from "min" and "max", or set to 32 and to current by the int
 * constructor. The D getters convert them to Celsius as Weather does.
 */
package com.branevel.vinehome.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherDetail extends Weather {

	private float min = 0;
	private float max = 0;

	public WeatherDetail(int current, int state) {
		setCurrent(current);
		setState(state);
		min = 32;
		max = current;
	}

	public WeatherDetail(JSONObject result) throws JSONException {
		super(result);
		min = Float.parseFloat(result.getString("min"));
		max = Float.parseFloat(result.getString("max"));
	}

	public int getMin() {
		return getInt(min);
	}

	public int getMax() {
		return getInt(max);
	}

	public int getMinD() {
		float celsius = (float) ((min - 32) / 1.8);
		return getInt(celsius);
	}

	public int getMaxD() {
		float celsius = (float) ((max - 32) / 1.8);
		return getInt(celsius);
	}
}
