/*
 * Holds one device status snapshot as raw strings and fills it from a JSON reply. The private
 * constructor leaves getInstance as the only source of an object, so every caller of getInstance
 * or deviceEntry reads and writes the same fields. deviceEntry copies each key into that shared
 * instance through its setters and returns it, or returns null when a required key cannot be read.
 * No value is parsed into a number here; that is left to whoever reads the getters.
 */
package com.branevel.vinehome.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemDeviceEntry {
    /**
     * The lazily created shared instance; null until the first getInstance call, then reused for
     * the life of the class.
     */
    private static SystemDeviceEntry instance;
    private static final long serialVersionUID = 1L;

    private String error_code;

    /**
     * Filled from the "fireware" key, or set to "1" by deviceEntry when that key is absent or JSON
     * null.
     */
    private String fireware;
   
    private String power;
    
    private String period;
    
    private String temp;
   
    private String humidity;

    private String mode;

    private String fan;
    
    private String light;

    private String screen;

    private String datetime;

    private String date_format;

    private String temp_unit;

    private String temp_low;

    private String temp_high;

    /**
     * The period_* fields hold the raw strings from the JSON keys of the same names; no range or
     * format check is applied to them.
     */
    private String period_week;

    private String period_hour;

    private String period_minute;

    private String period_hour2;

    private String period_minute2;

    private String period_temp;

    private String hold;

    private String fanstatus;

    private String hold_temp;

    private String ez_temp1;

    private String ez_temp2;

    private String ez_temp3;

    private String ez_temp4;

    /**
     * Builds the instance on the first call and returns that same object afterwards, so a value
     * set through one reference is seen through every other.
     */
    public static SystemDeviceEntry getInstance() {
        if (instance == null) {
            instance = new SystemDeviceEntry();
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private SystemDeviceEntry() {

    }

    
    public String getError_code(){
    	return error_code;
    }
    
    public void setError_code(String error_code){
    	this.error_code=error_code;
    }
    
    public String getFireware(){
    	return fireware;
    }
    
    public void setFireware(String fireware){
    	this.fireware=fireware;
    }
    
    
    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getFan() {
        return fan;
    }

    public void setFan(String fan) {
        this.fan = fan;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getDate_format() {
        return date_format;
    }

    public void setDate_format(String date_format) {
        this.date_format = date_format;
    }

    public String getTemp_unit() {
        return temp_unit;
    }

    public void setTemp_unit(String temp_unit) {
        this.temp_unit = temp_unit;
    }

    public String getTemp_low() {
        return temp_low;
    }

    public void setTemp_low(String temp_low) {
        this.temp_low = temp_low;
    }

    public String getTemp_high() {
        return temp_high;
    }

    public void setTemp_high(String temp_high) {
        this.temp_high = temp_high;
    }

    public String getPeriod_week() {
        return period_week;
    }

    public void setPeriod_week(String period_week) {
        this.period_week = period_week;
    }

    public String getPeriod_hour() {
        return period_hour;
    }

    public void setPeriod_hour(String period_hour) {
        this.period_hour = period_hour;
    }

    public String getPeriod_minute() {
        return period_minute;
    }

    public void setPeriod_minute(String period_minute) {
        this.period_minute = period_minute;
    }

    public String getPeriod_hour2() {
        return period_hour2;
    }

    public void setPeriod_hour2(String period_hour2) {
        this.period_hour2 = period_hour2;
    }

    public String getPeriod_minute2() {
        return period_minute2;
    }

    public void setPeriod_minute2(String period_minute2) {
        this.period_minute2 = period_minute2;
    }

    public String getPeriod_temp() {
        return period_temp;
    }

    public void setPeriod_temp(String period_temp) {
        this.period_temp = period_temp;
    }

    public String getHold() {
        return hold;
    }

    public void setHold(String hold) {
        this.hold = hold;
    }

    public String getHold_temp() {
        return hold_temp;
    }

    public void setHold_temp(String hold_temp) {
        this.hold_temp = hold_temp;
    }

    public String getEz_temp1() {
        return ez_temp1;
    }

    public void setEz_temp1(String ez_temp1) {
        this.ez_temp1 = ez_temp1;
    }

    public String getEz_temp2() {
        return ez_temp2;
    }

    public void setEz_temp2(String ez_temp2) {
        this.ez_temp2 = ez_temp2;
    }

    public String getEz_temp3() {
        return ez_temp3;
    }

    public void setEz_temp3(String ez_temp3) {
        this.ez_temp3 = ez_temp3;
    }
    public String getEz_temp4() {
        return ez_temp4;
    }

    public void setEz_temp4(String ez_temp4) {
        this.ez_temp4 = ez_temp4;
    }

    public String getFanstatus() {
        return fanstatus;
    }

    public void setFanstatus(String fanstatus) {
        this.fanstatus = fanstatus;
    }
	/**
	 * Overwrites the shared instance rather than building a new one, so the returned reference is
	 * the one getInstance gives and earlier results are replaced. Keys are read in the order
	 * below; if one throws JSONException the trace is printed and null is returned, but setters
	 * already run keep their new values, so the instance can then mix fresh and old data.
	 */
	public static SystemDeviceEntry deviceEntry(JSONObject json) {
		SystemDeviceEntry systemDeviceEntry = SystemDeviceEntry.getInstance();
		try {
			// error_code is read first and is required; if it is missing, null is returned before
			// any field changes.
			systemDeviceEntry.setError_code(json.getString("error_code"));
			// isNull is true both for an absent key and for an explicit JSON null; either case
			// stores "1" instead of throwing, which makes fireware the only optional key.
			if(!json.isNull("fireware")){
				systemDeviceEntry.setFireware(json.getString("fireware"));
			}else {
				systemDeviceEntry.setFireware("1");
			}
			// From here every key is required: a reply without "humidity" leaves power, period and
			// temp updated, humidity and all later fields unchanged, and returns null.
			systemDeviceEntry.setPower(json.getString("power"));
			systemDeviceEntry.setPeriod(json.getString("period"));
			systemDeviceEntry.setTemp(json.getString("temp"));
			systemDeviceEntry.setHumidity(json.getString("humidity"));
			systemDeviceEntry.setMode(json.getString("mode"));
			systemDeviceEntry.setFan(json.getString("fan"));
			systemDeviceEntry.setFanstatus(json.getString("fanstatus"));
			systemDeviceEntry.setLight(json.getString("light"));
			systemDeviceEntry.setScreen(json.getString("screen"));
			systemDeviceEntry.setDatetime(json.getString("datetime"));
			systemDeviceEntry.setDate_format(json.getString("date_format"));
			systemDeviceEntry.setTemp_unit(json.getString("temp_unit"));
			systemDeviceEntry.setTemp_low(json.getString("temp_low"));
			systemDeviceEntry.setTemp_high(json.getString("temp_high"));
			systemDeviceEntry.setPeriod_week(json.getString("period_week"));
			systemDeviceEntry.setPeriod_hour(json.getString("period_hour"));
			systemDeviceEntry.setPeriod_minute(json.getString("period_minute"));
			systemDeviceEntry.setPeriod_hour2(json.getString("period_hour2"));
			systemDeviceEntry.setPeriod_minute2(json.getString("period_minute2"));
			systemDeviceEntry.setPeriod_temp(json.getString("period_temp"));
			systemDeviceEntry.setHold(json.getString("hold"));
			systemDeviceEntry.setHold_temp(json.getString("hold_temp"));
			systemDeviceEntry.setEz_temp1(json.getString("ez_temp1"));
			systemDeviceEntry.setEz_temp2(json.getString("ez_temp2"));
			systemDeviceEntry.setEz_temp3(json.getString("ez_temp3"));
			systemDeviceEntry.setEz_temp4(json.getString("ez_temp4"));
			// Reached only when every key was read; the result is the shared instance itself.
			return systemDeviceEntry;
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
		// Null signals a parse failure; callers must check it, and partial updates stay visible
		// through getInstance.
		return null;
	}
}
