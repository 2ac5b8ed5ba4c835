/*
 * Lets the user copy the schedule of the day currently shown onto other weekdays picked with seven
 * check boxes. setDate records which day (1 to 7) is shown, unchecks every box and disables that
 * day's box so it cannot be a copy target. The copy label then calls copyFrom on the DayTimeConfig
 * of each checked day, taken from the shared DeviceTimeConfig singleton. initView, run from
 * onActivityCreated, must come before setDate, since setDate and cleakState use the box fields it
 * fills.
 */
package com.branevel.vinehome.Fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.bean.DayTimeConfig;
import com.branevel.vinehome.bean.DeviceTimeConfig;
import com.branevel.vinehome.util.Util;

@SuppressLint("NewApi")
public class CopyFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.copyfragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * Day whose schedule is the copy source; it stays 0 until setDate gives a day.
	 */
	private int showDay = 0;

	private CheckBox cb1;
	private CheckBox cb2;
	private CheckBox cb3;
	private CheckBox cb4;
	private CheckBox cb5;
	private CheckBox cb6;
	private CheckBox cb7;
	private TextView tv_copy;

	/**
	 * Views are looked up through the activity, so the fragment's layout must already be attached,
	 * which calling this from onActivityCreated ensures.
	 */
	private void initView() {
		cb1 = (CheckBox) getActivity().findViewById(R.id.cb1);
		cb2 = (CheckBox) getActivity().findViewById(R.id.cb2);
		cb3 = (CheckBox) getActivity().findViewById(R.id.cb3);
		cb4 = (CheckBox) getActivity().findViewById(R.id.cb4);
		cb5 = (CheckBox) getActivity().findViewById(R.id.cb5);
		cb6 = (CheckBox) getActivity().findViewById(R.id.cb6);
		cb7 = (CheckBox) getActivity().findViewById(R.id.cb7);
		tv_copy = (TextView) getActivity().findViewById(R.id.tv_copy);
		tv_copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The source is read at click time, so edits made to the shown day after setDate
				// are included in the copy.
				DayTimeConfig day = DeviceTimeConfig.getInstance().getWeek(showDay);
				// Each checked day copies from the shown day. Unchecked days
				// are left alone, and with no box checked the success toast still appears.
				if (cb1.isChecked()) {
					DeviceTimeConfig.getInstance().getWeek(1).copyFrom(day);
				}
				if (cb2.isChecked()) {
					DeviceTimeConfig.getInstance().getWeek(2).copyFrom(day);
				}
				if (cb3.isChecked()) {
					DeviceTimeConfig.getInstance().getWeek(3).copyFrom(day);
				}
				if (cb4.isChecked()) {
					DeviceTimeConfig.getInstance().getWeek(4).copyFrom(day);
				}
				if (cb5.isChecked()) {
					DeviceTimeConfig.getInstance().getWeek(5).copyFrom(day);
				}
				if (cb6.isChecked()) {
					DeviceTimeConfig.getInstance().getWeek(6).copyFrom(day);
				}
				if (cb7.isChecked()) {
					DeviceTimeConfig.getInstance().getWeek(7).copyFrom(day);
				}
				Util.showToast(getActivity(), getActivity().getString(R.string.Operation_successfully));
			}
		});
	}

	/**
	 * A repeated call with the same day does nothing, so boxes checked since the last change keep
	 * their state. A value outside 1 to 7 still clears the boxes and re-enables the old one, but
	 * disables none.
	 */
	public void setDate(int i) {
		if (showDay != i) {
			showDay = i;
			cleakState();
			switch (showDay) {
			case 1:
				cb1.setEnabled(false);
				shownDayBox = cb1;
				break;
			case 2:
				cb2.setEnabled(false);
				shownDayBox = cb2;
				break;
			case 3:
				cb3.setEnabled(false);
				shownDayBox = cb3;
				break;
			case 4:
				cb4.setEnabled(false);
				shownDayBox = cb4;
				break;
			case 5:
				cb5.setEnabled(false);
				shownDayBox = cb5;
				break;
			case 6:
				cb6.setEnabled(false);
				shownDayBox = cb6;
				break;
			case 7:
				cb7.setEnabled(false);
				shownDayBox = cb7;
				break;
			}
		}
	}

	/**
	 * Box disabled for the shown day, kept so the next day change can enable it again.
	 */
	private CheckBox shownDayBox;

	private void cleakState() {
		cb1.setChecked(false);
		cb2.setChecked(false);
		cb3.setChecked(false);
		cb4.setChecked(false);
		cb5.setChecked(false);
		cb6.setChecked(false);
		cb7.setChecked(false);

		// Null until the first day from 1 to 7 is set, so the first change has no box to
		// re-enable.
		if (shownDayBox != null) {
			shownDayBox.setEnabled(true);
		}
	}

}
