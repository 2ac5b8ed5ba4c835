/*
 * Builds a drop-down popup whose ListView shows mActionItems through the inner ActionAdapter.
 * Callers add rows with addAction, set a listener and call show with the anchor view; rows may
 * also be added while the popup is open. A tap first dismisses the popup, then passes the tapped
 * row and its position to onItemClick. Subclasses override onItemClick, and the base version
 * forwards to the listener if one is set. The protected constructor lets a subclass such as
 * TitlePopup supply its own layout and list id.
 */
package com.branevel.vinehome.PopupWindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.moder.ActionItem;

import java.util.ArrayList;

/**
 * The thermostat screens' menu: a list of ActionItem rows shown under its anchor. A tap closes it
 * and reports the row.
 */
public class DeviceTitlePopup_Right extends PopupWindow {

	protected Context mContext;

	/**
	 * Row order here is the position that taps report, so the order of addAction calls decides
	 * each row's position.
	 */
	protected ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();

	/**
	 * Kept so that addAction and subclasses can tell the list that mActionItems changed.
	 */
	protected BaseAdapter mAdapter;

	private OnItemOnClickListener mItemOnClickListener;

	public DeviceTitlePopup_Right(Context context, int width, int height) {
		this(context, width, height, R.layout.device_title_popup_right,
				R.id.title_popup_right_list);
	}

	/**
	 * layoutId is the popup's layout and listId its ListView.
	 */
	protected DeviceTitlePopup_Right(Context context, int width, int height, int layoutId,
			int listId) {
		this.mContext = context;

		// Focusable and outside-touchable let a tap outside the popup close it rather than reach
		// the screen below.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);

		setWidth(width);
		setHeight(height);

		// An empty background drawable is set so that, on older platform versions, an outside tap
		// or the back key can dismiss the popup.
		setBackgroundDrawable(new BitmapDrawable());
		setContentView(LayoutInflater.from(mContext).inflate(layoutId, null));

		// listId must name a ListView inside layoutId, or the cast or setAdapter fails here.
		ListView listView = (ListView) getContentView().findViewById(listId);
		mAdapter = new ActionAdapter();
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The popup closes before the handler runs, so every tap closes it whatever the
				// handler then does.
				dismiss();
				DeviceTitlePopup_Right.this.onItemClick(mActionItems.get(position), position);
			}
		});
	}

	protected void onItemClick(ActionItem item, int position) {
		if (mItemOnClickListener != null) {
			mItemOnClickListener.onItemClick(item, position);
		}
	}

	public void addAction(ActionItem action) {
		mActionItems.add(action);
		// Notifying the adapter makes a popup that is already showing draw the new row at once.
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 在控件下方显示弹窗
	 */
	public void show(View view) {
		showAsDropDown(view);
	}

	public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
		this.mItemOnClickListener = onItemOnClickListener;
	}

	public interface OnItemOnClickListener {
		public void onItemClick(ActionItem item, int position);
	}

	private class ActionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mActionItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mActionItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is simply the position, matching the position given to onItemClick.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are reused, so the icon and title are set again on every call, not only
			// when a row is inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.popup_adater, null);
			}
			ActionItem item = mActionItems.get(position);
			((ImageView) convertView.findViewById(R.id.popup_adater_img))
					.setImageDrawable(item.mDrawable);
			((TextView) convertView.findViewById(R.id.popup_adater_text)).setText(item.mTitle);
			return convertView;
		}
	}
}
