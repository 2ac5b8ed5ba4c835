/*
 * Holds hourly forecasts parsed from a JSON object's "list" array. It serves each one to the
 * weather list as a row of hour, temperature and icon.
 */
package com.branevel.vinehome.bean;

import com.branevel.vinehome.bean.interfaces.WeatherShowInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HourlyWeatherList implements WeatherShowInterface {

	private List<HourlyWeatherInfo> list = new ArrayList<HourlyWeatherInfo>();

	public void setList(JSONObject result) throws JSONException {
		// Cleared before parsing, so each call replaces the previous hours; a parse error leaves
		// only the hours read so far.
		list.clear();
		JSONArray jsona = result.getJSONArray("list");
		for (int i = 0; i < jsona.length(); i++) {
			HourlyWeatherInfo hourlyWather = new HourlyWeatherInfo(
					jsona.getJSONObject(i));
			list.add(hourlyWather);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public WeatherListItmlDepict getWeatherListItmlDepict(int i,
			boolean isCelsius) {
		HourlyWeatherInfo hourlyweatherinfo = list.get(i);
		WeatherListItmlDepict depict = new WeatherListItmlDepict(
				hourlyweatherinfo.getTime(), hourlyweatherinfo.getTemp(),
				hourlyweatherinfo.getPictureId());
		// Fahrenheit text is the default; Celsius replaces only the centre text.
		if(isCelsius){
			depict.setCentreText(hourlyweatherinfo.getTempD());
		}
		return depict;
	}

}
