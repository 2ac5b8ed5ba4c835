/*
 * Saves one device's status and settings as 27 string values in the private SharedPreferences file
 * "xing_device" and reads them back. savaDeviceInfo writes each field of a SystemDeviceEntry under
 * a fixed key and commits synchronously. GetDeviceInfo reads the same keys into the object
 * returned by SystemDeviceEntry.getInstance() and returns that object. The key strings in the two
 * methods must stay identical: if a key is renamed in only one method, the other reads the default
 * empty string for it.
 */
package com.branevel.vinehome.SharedPrefernces;

import android.content.Context;
import android.content.SharedPreferences;

import com.branevel.vinehome.bean.SystemDeviceEntry;

public class Share_device {
    public void savaDeviceInfo(Context context,SystemDeviceEntry entry){
        // MODE_PRIVATE limits the file to this app; GetDeviceInfo opens the same file name, so the
        // two must change together.
        SharedPreferences sh = context.getSharedPreferences("xing_device", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        // Putting a null value removes the key, so a field that is null here reads back later as
        // the empty-string default.
        editor.putString("error_code", entry.getError_code());
        editor.putString("fireware",entry.getFireware());
        editor.putString("power",entry.getPower());
        editor.putString("period",entry.getPeriod());
        editor.putString("temp",entry.getTemp());
        editor.putString("humidity",entry.getHumidity());
        editor.putString("mode",entry.getMode());
        editor.putString("fan",entry.getFan());
        editor.putString("light",entry.getLight());
        editor.putString("screen",entry.getScreen());
        editor.putString("datetime",entry.getDatetime());
        editor.putString("date_format",entry.getDate_format());
        editor.putString("temp_unit",entry.getTemp_unit());
        editor.putString("temp_low",entry.getTemp_low());
        editor.putString("temp_high",entry.getTemp_high());
        editor.putString("period_week",entry.getPeriod_week());
        editor.putString("period_hour",entry.getPeriod_hour());
        editor.putString("period_minute",entry.getPeriod_minute());
        editor.putString("period_hour2",entry.getPeriod_hour2());
        editor.putString("period_minute2",entry.getPeriod_minute2());
        editor.putString("period_temp",entry.getPeriod_temp());
        editor.putString("hold",entry.getHold());
        editor.putString("hold_temp",entry.getHold_temp());
        editor.putString("ez_temp1",entry.getEz_temp1());
        editor.putString("ez_temp2",entry.getEz_temp2());
        editor.putString("ez_temp3",entry.getEz_temp3());
        editor.putString("ez_temp4",entry.getEz_temp4());
        // commit writes synchronously, so the values are on disk when this method returns, at the
        // cost of blocking the calling thread.
        editor.commit();
    }

    public SystemDeviceEntry GetDeviceInfo(Context context){
        SharedPreferences sf = context.getSharedPreferences("xing_device", Context.MODE_PRIVATE);
        // The loaded values overwrite the fields of the object from getInstance, and that same
        // object is returned rather than a fresh one.
        SystemDeviceEntry entry = SystemDeviceEntry.getInstance();
        // A key that was never saved, or was saved as null, yields the empty string; with no saved
        // file at all, every one of the 27 fields comes back empty.
        entry.setError_code(sf.getString("error_code", ""));
        entry.setFireware(sf.getString("fireware", ""));
        entry.setPower(sf.getString("power", ""));
        entry.setPeriod(sf.getString("period", ""));
        entry.setTemp(sf.getString("temp", ""));
        entry.setHumidity(sf.getString("humidity", ""));
        entry.setMode(sf.getString("mode", ""));
        entry.setFan(sf.getString("fan", ""));
        entry.setLight(sf.getString("light", ""));
        entry.setScreen(sf.getString("screen", ""));
        entry.setDatetime(sf.getString("datetime", ""));
        entry.setDate_format(sf.getString("date_format", ""));
        entry.setTemp_unit(sf.getString("temp_unit", ""));
        entry.setTemp_low(sf.getString("temp_low", ""));
        entry.setTemp_high(sf.getString("temp_high", ""));
        entry.setPeriod_week(sf.getString("period_week", ""));
        entry.setPeriod_hour(sf.getString("period_hour", ""));
        entry.setPeriod_minute(sf.getString("period_minute", ""));
        entry.setPeriod_hour2(sf.getString("period_hour2", ""));
        entry.setPeriod_minute2(sf.getString("period_minute2", ""));
        entry.setPeriod_temp(sf.getString("period_temp", ""));
        entry.setHold(sf.getString("hold", ""));
        entry.setHold_temp(sf.getString("hold_temp", ""));
        entry.setEz_temp1(sf.getString("ez_temp1", ""));
        entry.setEz_temp2(sf.getString("ez_temp2", ""));
        entry.setEz_temp3(sf.getString("ez_temp3", ""));
        entry.setEz_temp4(sf.getString("ez_temp4", ""));
        return entry;
    }
}
