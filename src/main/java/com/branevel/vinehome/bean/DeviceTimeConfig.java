/*
 * Shared, lazily created holder of seven DayTimeConfig schedules, one per weekday, with bulk
 * clear, sort and slot-to-range rebuild across all of them.
 */
package com.branevel.vinehome.bean;

/**
 * 设备时间配置，管理模式
 */
public class DeviceTimeConfig {
	private DayTimeConfig[] timeConfig = new DayTimeConfig[7];
	private static DeviceTimeConfig device;

	private DeviceTimeConfig() {
		super();
		timeConfig[0] = new DayTimeConfig();
		timeConfig[1] = new DayTimeConfig();
		timeConfig[2] = new DayTimeConfig();
		timeConfig[3] = new DayTimeConfig();
		timeConfig[4] = new DayTimeConfig();
		timeConfig[5] = new DayTimeConfig();
		timeConfig[6] = new DayTimeConfig();
	}

	public static DeviceTimeConfig getInstance() {
		if (device == null) {
			device = new DeviceTimeConfig();
		}
		return device;
	}

	/**
	 * i is 1-based, from 1 to 7; i = 1 returns timeConfig[0].
	 */
	public DayTimeConfig getWeek(int i) {
		return timeConfig[i - 1];
	}

	public void Clear() {
		timeConfig[0].clear();
		timeConfig[1].clear();
		timeConfig[2].clear();
		timeConfig[3].clear();
		timeConfig[4].clear();
		timeConfig[5].clear();
		timeConfig[6].clear();
	}

	public void sort() {
		timeConfig[0].sort();
		timeConfig[1].sort();
		timeConfig[2].sort();
		timeConfig[3].sort();
		timeConfig[4].sort();
		timeConfig[5].sort();
		timeConfig[6].sort();
	}

	/**
	 * Each day's slot array must already exist, for example through getMomentStates or sort,
	 * because the rebuild reads it directly.
	 */
	public void updataTimeConfig() {
		timeConfig[0].momentStatesUpdataTimes();
		timeConfig[1].momentStatesUpdataTimes();
		timeConfig[2].momentStatesUpdataTimes();
		timeConfig[3].momentStatesUpdataTimes();
		timeConfig[4].momentStatesUpdataTimes();
		timeConfig[5].momentStatesUpdataTimes();
		timeConfig[6].momentStatesUpdataTimes();
	}

	public String toString() {
		return super.toString();
	}
}
