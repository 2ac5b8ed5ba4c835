/*
 * Holds the daily forecast parsed from a JSON object's "list" array. It serves each day to the
 * weather list as a row of weekday, temperature span and icon.
 */
package com.branevel.vinehome.bean;

import com.branevel.vinehome.bean.interfaces.WeatherShowInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DayWeatherList implements WeatherShowInterface {

	private List<DayWeatherInfo> list = new ArrayList<DayWeatherInfo>();

	public void setList(JSONObject result) throws JSONException {
		// Cleared first; if an element fails to parse, the exception propagates and the list keeps
		// only the days parsed before it.
		list.clear();
		JSONArray jsona = result.getJSONArray("list");
		for (int i = 0; i < jsona.length(); i++) {
			DayWeatherInfo dayWeather = new DayWeatherInfo(
					jsona.getJSONObject(i));
			list.add(dayWeather);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public WeatherListItmlDepict getWeatherListItmlDepict(int i,
			boolean isCelsius) {
		DayWeatherInfo dayweatherinfo = list.get(i);
		WeatherListItmlDepict depict = new WeatherListItmlDepict(
				dayweatherinfo.getWeekdayString(),
				dayweatherinfo.getTempSection(),
				dayweatherinfo.getPictureId());
		// The row is built with the Fahrenheit span, and its centre text is replaced when Celsius
		// is wanted.
		if(isCelsius){
			depict.setCentreText(dayweatherinfo.getTempSectionD());
		}
		return depict;
	}

}
