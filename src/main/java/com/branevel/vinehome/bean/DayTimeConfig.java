/*
 * Holds one day's schedule of timed temperature ranges and converts it to and from a 48-entry
 * MomentState array. calculateMomentStates marks the slots each range covers.
 * momentStatesUpdataTimes rebuilds the ranges from the slots, starting a new range at each head
 * slot. tempH and tempL track the highest and lowest temperatures, and timesConut is set from the
 * list size only by sort, copyFrom and momentStatesUpdataTimes.
 */
package com.branevel.vinehome.bean;

import com.branevel.vinehome.moder.MomentState;
import com.branevel.vinehome.util.TimeFormat;

import java.util.ArrayList;
import java.util.List;

public class DayTimeConfig {
	private List<TimeConfigSeeModel> times = new ArrayList<TimeConfigSeeModel>();
	private int timesConut = 0;
	private int tempH;
	private int tempL;
	/**
	 * Built lazily from times and not rebuilt when times change, except by sort and copyFrom.
	 */
	private MomentState[] ms;

	public List<TimeConfigSeeModel> getTimes() {
		return times;
	}

	public int getTimesConut() {
		return timesConut;
	}

	public void setTimesConut(int timesConut) {
		this.timesConut = timesConut;
	}

	public int getTempH() {
		return tempH;
	}

	public void setTempH(int tempH) {
		this.tempH = tempH;
	}

	public int getTempL() {
		return tempL;
	}

	public void setTempL(int tempL) {
		this.tempL = tempL;
	}

	/**
	 * 获取48时刻数据
	 */
	public MomentState[] getMomentStates() {
		if (ms == null) {
			calculateMomentStates();
		}
		return ms;
	}

	/**
	 * 根据times计算 48时刻数据
	 */
	private void calculateMomentStates() {
		// The existing array is reused, so slots that no range covers keep their earlier values.
		// Where ranges overlap, the later one in times wins.
		if (ms == null) {
			ms = new MomentState[48];
		}
		// tempH and tempL restart from the first range, or from 0 for an empty day, so bounds left
		// by earlier adds do not survive.
		if (times.size() != 0) {
			tempL = times.get(0).getTemp();
			tempH = times.get(0).getTemp();
		} else {
			tempL = 0;
			tempH = 0;
		}
		for (int i = 0; i < times.size(); i++) {
			int startSlot = TimeFormat.getTimeSection(times.get(i).getHour(), times
					.get(i).getMinute());
			int endSlot = TimeFormat.getTimeSection(times.get(i).getHour2(), times
					.get(i).getMinute2());
			if (times.get(i).getTemp() > tempH) {
				tempH = times.get(i).getTemp();
			}
			if (times.get(i).getTemp() < tempL) {
				tempL = times.get(i).getTemp();
			}
			// A range covers slots startSlot up to but not including endSlot; only its first slot is
			// marked as a head.
			for (int j = startSlot; j < endSlot; j++) {
				if (j == startSlot) {
					ms[j] = new MomentState(true, times.get(i).getTemp());
				} else {
					ms[j] = new MomentState(false, times.get(i).getTemp());
				}
			}
		}
	}

	/**
	 * 根据48时刻数据重建times
	 */
	public void momentStatesUpdataTimes() {
		// Needs all 48 slots filled. The first range starts at 0:00 with slot 0's temperature, and
		// each range ends where the next head slot begins. For example, heads at slots 0 and 10
		// give two ranges: 0:00 up to slot 10's time, and from there to 24:00.
		times.clear();
		TimeConfigSeeModel tm = new TimeConfigSeeModel();
		tm.setHour(0);
		tm.setMinute(0);
		tm.setTemp(ms[0].temp);
		tempH = ms[0].temp;
		tempL = ms[0].temp;
		this.setTimesConut(0);
		for (int i = 1; i <= 47; i++) {
			if (ms[i].isHead) {
				tm.setHour2(TimeFormat.getTimeH(i));
				int m = TimeFormat.getTimeM(i);
				tm.setMinute2(m);
				AddTimeframe(tm);
				tm = new TimeConfigSeeModel();
				tm.setHour(TimeFormat.getTimeH(i));
				tm.setMinute(m);
				tm.setTemp(ms[i].temp);
				if (tempH < ms[i].temp) {
					tempH = ms[i].temp;
				}
				if (tempL > ms[i].temp) {
					tempL = ms[i].temp;
				}
			}
		}
		tm.setHour2(24);
		tm.setMinute2(0);
		AddTimeframe(tm);
		this.timesConut = times.size();
	}

	public void merge() {

	}

	/**
	 * Empties times only; ms, tempH, tempL and timesConut keep their values.
	 */
	public void clear() {
		if (times != null && times.size() > 0) {
			times.clear();
		}
	}

	public void AddTimeframe(TimeConfigSeeModel timeframe) {
		// tempH only grows. tempL takes the frame's temperature whenever times is empty, such as
		// after clear, and otherwise only shrinks.
		tempH = tempH < timeframe.getTemp() ? timeframe.getTemp() : tempH;
		tempL = tempL > timeframe.getTemp() || times.size() == 0 ? timeframe
				.getTemp() : tempL;
		times.add(timeframe);
	}

	public void AddTimeframe(List<TimeConfigSeeModel> timeframes) {
		for (int i = 0; i < timeframes.size(); i++) {
			AddTimeframe(timeframes.get(i));
		}
	}

	/**
	 * Swaps position i with each later entry for which contrast returns false, so the order is
	 * whatever contrast defines. The slot array is then recomputed.
	 */
	public void sort() {
		int size = times.size();
		for (int i = 0; i < size; i++) {
			for (int j = i; j < size; j++) {
				if (!times.get(i).contrast(times.get(j))) {
					TimeConfigSeeModel ls = times.get(i);
					times.set(i, times.get(j));
					times.set(j, ls);
				}
			}
		}
		this.timesConut = times.size();
		calculateMomentStates();
	}

	/**
	 * Clears this day, adds the clone() of each source range, then recomputes the slots and
	 * tempH/tempL from them.
	 */
	public void copyFrom(DayTimeConfig source) {
		this.clear();
		for (int i = 0; i < source.getTimes().size(); i++) {
			this.AddTimeframe(source.getTimes().get(i).clone());
		}
		calculateMomentStates();
		this.timesConut = times.size();
	}

	public String toString() {
		StringBuilder buff = new StringBuilder();
		buff.append("[");
		for (int i = 0; i < times.size(); i++) {
			buff.append(times.get(i).toString());
			if (i < times.size() - 1) {
				buff.append(",");
			}
		}
		buff.append("]");
		return buff.toString();
	}

}
