/*
 * Shows a centered confirmation popup, built from the setbuilder layout, with a device name and
 * id. When the user confirms, it closes and passes the id to a DeleteDeviceListener. The
 * constructor sets up focus and outside-touch dismissal, inflates the layout and wires both
 * buttons in initUI. Callers then fill the text with addinfo, register a listener with setListener
 * and open the popup with show. The id handed over on confirm is read from the id TextView at
 * click time, so it is whatever addinfo last wrote there.
 */
package com.branevel.vinehome.PopupWindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.moder.ActionItem;
import com.branevel.vinehome.util.Util;

import java.util.ArrayList;

public class TitlePopup_delect extends PopupWindow {
	protected final int LIST_PADDING = 10;

	private Rect mRect = new Rect();

	private final int[] mLocation = new int[2];

	private int mScreenWidth, mScreenHeight;

	private boolean mIsDirty;

	private int popupGravity = Gravity.NO_GRAVITY;

	private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();

	private Context mContext;


     Button setbuilder_yes;
     Button setbuilder_no;
     TextView setbuilder_name;
     TextView setbuilder_mac;
    RelativeLayout head_rly;



	/**
	 * Uses wrap-content for both sides so the popup takes the natural size of the inflated layout.
	 */
	public TitlePopup_delect(Context context) {
		this(context, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public TitlePopup_delect(Context context, int width, int height) {
		this.mContext = context;

		// Focusable and outside-touchable, together with the background drawable set below, let a
		// tap outside the window or the back key close the popup.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);

		mScreenWidth = Util.getScreenWidth(mContext);
		mScreenHeight = Util.getScreenHeight(mContext);

		setWidth(width);
		setHeight(height);

		setBackgroundDrawable(new BitmapDrawable());
		setContentView(LayoutInflater.from(mContext).inflate(
				R.layout.setbuilder, null));

		initUI();
	}

	private void initUI() {

        setbuilder_name=(TextView)getContentView().findViewById(R.id.setbuilder_name);
        setbuilder_mac=(TextView)getContentView().findViewById(R.id.setbuilder_mac);
        setbuilder_yes=(Button)getContentView().findViewById(R.id.setbuilder_yes);
        setbuilder_no=(Button)getContentView().findViewById(R.id.setbuilder_no);
        setbuilder_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TitlePopup_delect.this.dismiss();
				// Dismisses first, then reports the id text; the id comes from the view rather
				// than a stored field.
				listener.DeleteDevice(setbuilder_mac.getText().toString());

			}
		});

        setbuilder_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TitlePopup_delect.this.dismiss();
			}
		});
	}



	/**
	 * 在屏幕中央显示弹窗
	 * 
	 * @param view
	 */
	public void show(View view) {
		view.getLocationOnScreen(mLocation);
		mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(),
				mLocation[1] + view.getHeight());

		// Gravity.CENTER with zero offsets centers the popup in the anchor view's window; the
		// anchor only supplies that window, not a position.
		showAtLocation(view, Gravity.CENTER, 0, 0);

	}

	/**
	 * 清除ActionItem
	 */
	public void cleanAction() {
		if (mActionItems.isEmpty()) {
			mActionItems.clear();
			mIsDirty = true;
		}
	}

	/**
	 * 得到ActionItem
	 */
	public ActionItem getAction(int position) {
		// Out-of-range positions return null instead of throwing; e.g. with two items, positions 0
		// and 1 return items while -1 and 2 return null.
		if (position < 0 || position >= mActionItems.size())
			return null;
		return mActionItems.get(position);
	}

	/**
	 * name is shown as the name and deviceId as the id that a confirm passes to the listener.
	 */
	public void addinfo(String name, String deviceId) {
		setbuilder_name.setText(name);
		setbuilder_mac.setText(deviceId);
	}

	public interface OnItemOnClickListener {
		public void onItemClick(ActionItem item, int position);
	}

	public void setListener(DeleteDeviceListener listener) {
		this.listener = listener;
	}

	private DeleteDeviceListener listener;

	public interface DeleteDeviceListener{
		public void DeleteDevice(String id);
	}

	
}
