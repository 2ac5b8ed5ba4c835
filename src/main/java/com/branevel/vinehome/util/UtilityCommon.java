package com.branevel.vinehome.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the thermostat's clock text into epoch seconds and back into the texts its screens show.
 */
public class UtilityCommon {

	/** "yyyy-MM-dd HH:mm:ss" to epoch seconds, as text. */
	public static String getTime(String datetime) throws ParseException {
		// Parsed in the device's time zone, which format also uses, so both directions agree.
		// Locale.US keeps the digits and AM/PM fixed.
		Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(datetime);
		return String.valueOf(date.getTime() / 1000);
	}

	/** Epoch seconds to "hh:mm a". */
	public static String getStrTime(String seconds) {
		return format("hh:mm a", seconds);
	}

	/** Epoch seconds to "yyyy-MM-dd". */
	public static String getStrTimeYear(String seconds) {
		return format("yyyy-MM-dd", seconds);
	}

	private static String format(String pattern, String seconds) {
		// Seconds are multiplied as a long: 90 becomes 90000 ms. Text that is not a number throws
		// NumberFormatException.
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(Long.parseLong(seconds) * 1000));
	}
}
