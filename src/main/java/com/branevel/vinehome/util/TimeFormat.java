package com.branevel.vinehome.util;

/**
 * The half-hour slots of a day: slot = hour x 2, + 1 for the half hour; slot 48 is the end of the
 * day.
 */
public class TimeFormat {

	/** 12-hour text of each slot, 0 to 48: "12:00", "12:30", "1:00", ... */
	public static final String[] TIMEFORMAT = new String[49];
	/** "AM" for slots 0-23 and 48, "PM" for 24-47. */
	public static final String[] TIMEUNIT = new String[49];

	static {
		for (int i = 0; i <= 48; i++) {
			// Hours 0 and 12 both give h 0, shown as 12: slot 0 is 12:00AM and slot 24 is 12:00PM.
			int h = getTimeH(i) % 12;
			TIMEFORMAT[i] = (h == 0 ? 12 : h) + (getTimeM(i) == 0 ? ":00" : ":30");
			TIMEUNIT[i] = i >= 24 && i < 48 ? "PM" : "AM";
		}
	}

	public static int getTimeH(int slot) {
		return slot / 2;
	}

	public static int getTimeM(int slot) {
		return slot % 2 == 0 ? 0 : 30;
	}

	/**
	 * Any non-zero minute selects the second half of the hour, as SetFragment.setLotion does.
	 */
	public static int getTimeSection(int hour, int minute) {
		// Valid for hours 0 to 23 with any minute, or for 24:00 (slot 48). Anything later indexes
		// past both arrays.
		return hour * 2 + (minute == 0 ? 0 : 1);
	}

	/** The slot's text and unit, e.g. 6:00AM, 1:30PM, and 12:00AM for 24:00. */
	public static String getTimeUnit(int hour, int minute) {
		int slot = getTimeSection(hour, minute);
		return TIMEFORMAT[slot] + TIMEUNIT[slot];
	}
}
