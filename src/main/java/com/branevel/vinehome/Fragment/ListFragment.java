/*
 * Shows the time slots of one weekday in a list, read live from the DeviceTimeConfig singleton
 * each time the adapter is asked. setShowDay switches the day and refreshes the list, and a tap
 * reports the row position with that slot's start hour and minute to the registered
 * ItmeClickListener. The adapter keeps no copy of the data, and it is notified of changes only in
 * setShowDay.
 */
package com.branevel.vinehome.Fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.bean.DeviceTimeConfig;
import com.branevel.vinehome.bean.TimeConfigSeeModel;
import com.branevel.vinehome.util.TimeFormat;

@SuppressLint("NewApi")
public class ListFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.listfragment, container, false);
	}

	@Override

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		lv_list = (ListView) getActivity().findViewById(R.id.lv_list);
		listAdapter = new ListAdapter();
		lv_list.setAdapter(listAdapter);
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					// The slot is fetched at tap time for the day currently shown, so position
					// indexes the same list the adapter drew.
					TimeConfigSeeModel t = DeviceTimeConfig.getInstance().getWeek(showDay).getTimes().get(position);
					listener.itmeClickEvent(position, t.getHour(), t.getMinute());
				}
			}
		});
	}

	/**
	 * onActivityCreated must have run first, because listAdapter is created there.
	 */
	public void setShowDay(int i) {
		showDay = i;
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * Day shown before any setShowDay call.
	 */
	private int showDay = 1;
	private ListAdapter listAdapter;
	private ItmeClickListener listener;
	private ListView lv_list;

	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Count comes from the stored slots, so a day with no slots gives an empty list.
			return DeviceTimeConfig.getInstance().getWeek(showDay).getTimesConut();
		}

		@Override
		public Object getItem(int position) {
			return DeviceTimeConfig.getInstance().getWeek(showDay).getTimes().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new row is inflated only when convertView is null, and its
			// views are cached in a ViewHolder tag so reused rows skip findViewById.
			ViewHolder myholder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listfagmeitem, null);
				myholder = new ViewHolder();
				myholder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
				myholder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				myholder.tv_temp = (TextView) convertView.findViewById(R.id.tv_temp);
				convertView.setTag(myholder);
			} else {
				myholder = (ViewHolder) convertView.getTag();
			}
			// Row numbers start at 1 and are padded to two digits: position 0 gives "01" and
			// position 9 gives "10".
			String s = position + 1 < 10 ? "0" + (position + 1) : (position + 1) + "";
			myholder.tv_number.setText(s);
			myholder.tv_time.setText(getTimeString(position));
			myholder.tv_temp.setText(getTempString(position));
			return convertView;
		}

		private String getTempString(int position) {
			TimeConfigSeeModel t = DeviceTimeConfig.getInstance().getWeek(showDay).getTimes().get(position);

			int temp = t.getTemp();
			// Single-digit temperatures are zero-padded: 7 gives "07°" and 23 gives "23°".
			return temp < 10 ? "0" + (temp) + "°" : (temp) + "°";
		}

		private String getTimeString(int position) {
			TimeConfigSeeModel t = DeviceTimeConfig.getInstance().getWeek(showDay).getTimes().get(position);
			int h1 = t.getHour();
			int h2 = t.getHour2();
			int m1 = t.getMinute();
			int m2 = t.getMinute2();
			// Start and end times are each formatted by TimeFormat.getTimeUnit and joined with a
			// dash.
			return TimeFormat.getTimeUnit(h1, m1) + "-" + TimeFormat.getTimeUnit(h2, m2);
		}

		public class ViewHolder {
			public TextView tv_time;
			public TextView tv_number;
			public TextView tv_temp;
		}
	}

	public interface ItmeClickListener {
		public void itmeClickEvent(int position, int hour, int minute);
	}

	/**
	 * Null is allowed, and taps are then ignored.
	 */
	public void setItmeClickListener(ItmeClickListener listener) {
		this.listener = listener;
	}

}
