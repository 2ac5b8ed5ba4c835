/*
 * Represents one timed temperature slot from a start time to an end time with a target
 * temperature. programmingEntry parses a compact JSON slot into one or two slots, each running
 * forward within a single day. contrast compares two slots, and toString writes one back as JSON.
 */
package com.branevel.vinehome.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeConfigSeeModel {

	private int hour;
	private int minute;
	private int hour2;
	private int minute2;
	private int temp;

	public TimeConfigSeeModel() {
	}

	public TimeConfigSeeModel(int hour, int minute, int hour2, int minute2,int temp) {
		this.hour = hour;
		this.minute = minute;
		this.hour2 = hour2;
		this.minute2 = minute2;
		this.temp = temp;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getHour2() {
		return hour2;
	}

	public void setHour2(int hour2) {
		this.hour2 = hour2;
	}

	public int getMinute2() {
		return minute2;
	}

	public void setMinute2(int minute2) {
		this.minute2 = minute2;
	}

	public int getTemp() {
		return temp;
	}

	public void setTemp(int temp) {
		this.temp = temp;
	}

	/**
	 * Starts from true and returns false only when the other slot's start hour is not after this
	 * one's and then either its end hour is earlier or its start minute is not later. With this
	 * slot at 8:30 to 10:00, another at 8:45 to 12:00 gives true, and one at 8:15 to 12:00 gives
	 * false.
	 */
	public boolean contrast(TimeConfigSeeModel timeConfigSeeModel) {

		boolean isBiger = true;

		if (timeConfigSeeModel.getHour() <= hour) {
			if (timeConfigSeeModel.getHour2() < hour2) {
				isBiger = false;
			} else if (timeConfigSeeModel.getMinute() <= minute) {
				isBiger = false;
			}
		}
		return isBiger;
	}

	public static List<TimeConfigSeeModel> programmingEntry(JSONObject json) {
		List<TimeConfigSeeModel> timeConfigSeeModels = new ArrayList<TimeConfigSeeModel>();
		try {

			// Each key must hold a decimal integer string; a missing key returns null, but a
			// non-numeric value throws NumberFormatException past this catch.
			int hour = Integer.parseInt(json.getString("h"));
			int minute = Integer.parseInt(json.getString("m"));
			int hour2 = Integer.parseInt(json.getString("h2"));
			int minute2 = Integer.parseInt(json.getString("m2"));
			int temp = Integer.parseInt(json.getString("t"));
			// an end of 00:00 means midnight at the end of the day
			if (hour2 == 0 && minute2 == 0) {
				hour2 = 24;
			}
			// a period crossing midnight is split into two parts
			if (hour < hour2 || (hour == hour2 && minute <= minute2)) {
				timeConfigSeeModels.add(new TimeConfigSeeModel(hour, minute,
						hour2, minute2, temp));
			}else {
				// Example: h=22, m=0, h2=6, m2=0 becomes 22:00 to 24:00 plus 0:00 to 6:00, both
				// with the same temp.
				timeConfigSeeModels
						.add(new TimeConfigSeeModel(hour, minute, 24, 0,temp));
				timeConfigSeeModels
						.add(new TimeConfigSeeModel(0, 0, hour2, minute2,temp));
			}
			return timeConfigSeeModels;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public TimeConfigSeeModel clone() {
		return new TimeConfigSeeModel(hour, minute, hour2, minute2, temp);
	}

	@Override
	public String toString() {
		// Writes only the start hour, minute and temp, as quoted strings, e.g.
		// {"h":"8","m":"30","t":"70"}.
		String hour = "\"" + this.hour + "\"";
		String minute = "\"" + this.minute + "\"";
		String temp = "\"" + this.temp + "\"";
		return "{\"h\":" + hour + ",\"m\":" + minute + ",\"t\":" + temp + "}";
	}
}
