/*
 * Shows a list of DeviceSketch entries, each row holding the device memo, a "MAC ID:" label, a
 * model-specific icon that differs for online and offline devices, and a hidden action panel.
 * Tapping a row's state button reveals its panel, and openPanel remembers it so at most one panel
 * stays open. hidePopub and setData close or forget that panel. The panel's edit and delete
 * buttons forward the row view, device and position to the registered listItemListener; when none
 * is set, nothing happens.
 */
package com.branevel.vinehome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.moder.DeviceSketch;

import java.util.List;

public class listviewbaseAdapter extends BaseAdapter {
	private Context context;
	private List<DeviceSketch> deviceList;
	private listItemListener listener;

	/**
	 * The open panel of this list.
	 */
	private View openPanel = null;

	public listviewbaseAdapter(Context context, List<DeviceSketch> deviceList) {
		this.deviceList = deviceList;
		this.context = context;
	}

	/**
	 * Leaves deviceList null, so getCount reports zero until setData supplies a list.
	 */
	public listviewbaseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the list and forgets the open panel, since it belongs to a row of the old data. It
	 * does not notify the ListView, so a redraw needs notifyDataSetChanged.
	 */
	public void setData(List<DeviceSketch> deviceList) {
		this.deviceList = deviceList;
		openPanel = null;
	}

	/**
	 * Reads the list directly, so it needs a list from the first constructor or setData and a
	 * location within its size.
	 */
	public DeviceSketch getItemDeviced(int location) {
		return this.deviceList.get(location);
	}

	public void setListener(listItemListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return deviceList == null ? 0 : deviceList.size();
	}

	@Override
	public Object getItem(int position) {
		return deviceList == null ? null : deviceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a new row on every call and ignores the recycled view v. The inflated row is final
	 * so the click listeners below can hand it to the listener.
	 */
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		final View convertView = LayoutInflater.from(context).inflate(
				R.layout.list_adapter, null);
		TextView list_adapter_text_name = (TextView) convertView
				.findViewById(R.id.list_adapter_text_name);
		TextView list_adapter_text_mac = (TextView) convertView
				.findViewById(R.id.list_adapter_text_mac);

		ImageButton list_adapter_text_state = (ImageButton) convertView
				.findViewById(R.id.list_adapter_text_state);
		ImageView list_adapter_img = (ImageView) convertView
				.findViewById(R.id.list_adapter_img);

		ImageView list_adapter_edit = (ImageView) convertView
				.findViewById(R.id.list_adapter_edit);
		ImageView list_adapter_delect = (ImageView) convertView
				.findViewById(R.id.list_adapter_delect);
		final LinearLayout list_adapter_llt = (LinearLayout) convertView
				.findViewById(R.id.list_adapter_llt);
		final DeviceSketch device = deviceList.get(position);
		list_adapter_text_name.setText(device.getMemo());
		list_adapter_text_mac.setText("MAC ID:" + device.getDevice_id());
		// Only online rows get the listview_item background; offline rows keep the layout's own.
		if (device.getOnline()) {
			convertView.setBackgroundResource(R.drawable.listview_item);
			setOnLineImage(list_adapter_img, device.getModel());
		} else {
			setOffLineImage(list_adapter_img, device.getModel());
		}
		list_adapter_text_state.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The new panel is shown before the old one is hidden; if the same row is tapped
				// twice, openPanel is itself and ends up hidden.
				list_adapter_llt.setVisibility(View.VISIBLE);
				if (openPanel != null) {
					openPanel.setVisibility(View.GONE);
				}
				openPanel = list_adapter_llt;
			}
		});
		// Edit and delete pass the whole row view rather than the tapped icon, together with the
		// device and position captured when the row was built.
		list_adapter_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onEditDevice(convertView, device, position);
				}
			}
		});
		list_adapter_delect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onDeleteDevice(convertView, device, position);
				}
			}
		});
		// 拦截点击，不传递给列表项
		list_adapter_llt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return convertView;

	}

	/**
	 * 设置设备在线图标
	 */
	private void setOnLineImage(ImageView list_adapter_img, String Model) {
		// Models other than TJ610 and TJ919 match neither branch and leave the image's background
		// as inflated.
		if (Model.equals("TJ610")) {
			list_adapter_img.setBackgroundResource(R.drawable.listonline);
		} else if (Model.equals("TJ919")) {
			list_adapter_img.setBackgroundResource(R.drawable.listonline_919);
		}
	}

	/**
	 * 设置设备离线图标
	 */
	private void setOffLineImage(ImageView list_adapter_img, String Model) {
		if (Model.equals("TJ610")) {
			list_adapter_img.setBackgroundResource(R.drawable.device_img_one);
		} else if (Model.equals("TJ919")) {
			list_adapter_img
					.setBackgroundResource(R.drawable.device_img_one_919);
		}
	}

	/**
	 * Callbacks for the row panel's edit and delete buttons, registered through setListener.
	 */
	public interface listItemListener {
		public void onEditDevice(View v, DeviceSketch device, int position);

		public void onDeleteDevice(View v, DeviceSketch device, int position);

	}

	/**
	 * Closes whichever panel is open and clears openPanel, so the next state-button tap starts
	 * with no panel open.
	 */
	public void hidePopub() {
		if (openPanel != null) {
			openPanel.setVisibility(View.GONE);
		}
		openPanel = null;
	}
}
