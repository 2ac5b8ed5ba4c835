/*
 * Writes info logs only in debug builds; release builds drop every message.
 */
package com.branevel.vinehome.util;

import android.util.Log;

import com.branevel.vinehome.BuildConfig;

public class LogUtil {

	public static void i(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.i(tag, msg);
		}
	}
}
