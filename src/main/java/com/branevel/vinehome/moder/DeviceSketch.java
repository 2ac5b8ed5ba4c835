/*
 * Holds one entry of the device list and builds a list of them from a JSON array, one entry per
 * element in array order; online has no setter, so only that builder sets it.
 */
package com.branevel.vinehome.moder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the device list.
 */
public class DeviceSketch {
	private String device_id;
	private String memo;
	private String model;
	private String create_date;
	private boolean online;

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public boolean getOnline() {
		return online;
	}

	/**
	 * Builds the rows of the device-list reply; a missing key throws.
	 */
	public static List<DeviceSketch> getDeviceSketchs(JSONArray array) throws JSONException {
		List<DeviceSketch> devices = new ArrayList<DeviceSketch>();
		for (int i = 0; i < array.length(); i++) {
			// getJSONObject throws if an element is not an object, and the exception leaves the
			// loop, so one bad element loses every entry built so far.
			JSONObject json = array.getJSONObject(i);
			DeviceSketch device = new DeviceSketch();
			device.device_id = json.getString("device_id");
			device.memo = json.getString("memo");
			device.model = json.getString("model");
			device.create_date = json.getString("create_date");
			// getBoolean takes a JSON boolean or the text true or false in any case; anything else
			// throws.
			device.online = json.getBoolean("online");
			devices.add(device);
		}
		return devices;
	}
}
