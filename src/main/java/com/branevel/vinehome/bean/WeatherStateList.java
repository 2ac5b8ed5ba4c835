/*
 * Maps numeric weather state codes to WeatherInfo entries by array index, so code 0 is FUTURE, 1
 * CLEAR_DAY and 12 TORNADO. All three lookups index the array directly, so reordering entries
 * changes what every stored code means. A code outside 0 to 12 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.branevel.vinehome.bean;

public class WeatherStateList {

	/**
	 * 天气类型及名称
	 */
	public static final WeatherInfo[] WEATHERINFO = {
			new WeatherInfo("FUTURE", com.branevel.vinehome.R.drawable.future),

			new WeatherInfo("CLEAR_DAY", com.branevel.vinehome.R.drawable.clear_day),

			new WeatherInfo("CLEAR_NIGHT", com.branevel.vinehome.R.drawable.clear_night),

			new WeatherInfo("RAIN", com.branevel.vinehome.R.drawable.rain),

			new WeatherInfo("SNOW", com.branevel.vinehome.R.drawable.snow),

			new WeatherInfo("SLEET", com.branevel.vinehome.R.drawable.sleet),

			new WeatherInfo("WIND", com.branevel.vinehome.R.drawable.wind),

			new WeatherInfo("FOG", com.branevel.vinehome.R.drawable.fog),

			new WeatherInfo("PARTLY_CLOUDY_DAY", com.branevel.vinehome.R.drawable.partly_cloudy_day),

			new WeatherInfo("PARTLY_CLOUDY_NIGHT", com.branevel.vinehome.R.drawable.partly_cloudy_night),

			new WeatherInfo("HAIL", com.branevel.vinehome.R.drawable.hail),

			new WeatherInfo("THUNDERSTORM", com.branevel.vinehome.R.drawable.thunderstorm),

			new WeatherInfo("TORNADO", com.branevel.vinehome.R.drawable.tornado) };

	/**
	 * 根据state 获取对应 天气信息 的 对象引用
	 */
	public static WeatherInfo getWeatherInfo(int WeatherId) {
		// Returns the shared array entry itself, not a copy. Weather.getInfo and
		// Weather.getPictureId reach the same entries through the two methods below.
		return WEATHERINFO[WeatherId];
	}

	/**
	 * 根据state 获取图片ID
	 */
	public static int getPictureId(int WeatherId) {

		return WEATHERINFO[WeatherId].getPictureId();
	}

	/**
	 * 根据state 获取 天气描述
	 */
	public static String getState(int WeatherId) {

		return WEATHERINFO[WeatherId].getState();
	}
}
