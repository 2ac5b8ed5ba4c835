/*
 * Feeds a WeatherShowInterface source into a ListView as rows made of left text, centre text and a
 * right icon. setData swaps the source and triggers a redraw, and getCount, getItem and getView
 * all read through that source. Each call passes the isCelsius flag fixed at construction, so the
 * source picks which temperature text to return. Every row shows a divider except the last.
 */
package com.branevel.vinehome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.bean.WeatherListItmlDepict;
import com.branevel.vinehome.bean.interfaces.WeatherShowInterface;

public class WeatherListAdapter extends BaseAdapter {

	private WeatherShowInterface data;

	private Context context;
	private boolean isCelsius;

	public WeatherListAdapter(Context context, boolean isCelsius) {
		this.context = context;
		this.isCelsius = isCelsius;
	}

	public void setData(WeatherShowInterface data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.getCount();
	}

	@Override
	public Object getItem(int position) {
		return data == null ? null
				: data.getWeatherListItmlDepict(position, isCelsius);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A fresh row is inflated on every call, so convertView is never reused. The source is asked
	 * for the item directly rather than through getItem.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.weather_item,
				null);
		TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
		TextView tv_centre = (TextView) view.findViewById(R.id.tv_centre);
		ImageView iv_right = (ImageView) view.findViewById(R.id.iv_right);
		View divider = view.findViewById(R.id.view);
		WeatherListItmlDepict depict = data.getWeatherListItmlDepict(position,
				isCelsius);
		tv_left.setText(depict.getLeftText());
		tv_centre.setText(depict.getCentreText());
		iv_right.setImageResource(depict.getRightIconId());
		// Only the final row hides its divider; with 5 items that is position 4.
		divider.setVisibility(View.VISIBLE);
		if (position == getCount() - 1) {
			divider.setVisibility(View.GONE);
		}
		return view;
	}

}
