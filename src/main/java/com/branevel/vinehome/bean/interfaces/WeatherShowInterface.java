package com.branevel.vinehome.bean.interfaces;

import com.branevel.vinehome.bean.WeatherListItmlDepict;

/**
 * A list of weather rows that WeatherListAdapter shows.
 */
public interface WeatherShowInterface {

	public int getCount();

	/**
	 * i runs from 0 to getCount() - 1.
	 */
	public WeatherListItmlDepict getWeatherListItmlDepict(int i, boolean isCelsius);
}
