/*
 * Shows a centered edit popup, built from the setbuilder_change layout, with a device's model, id
 * and create date, and lets the user edit its memo. The constructor sets up focus and
 * outside-touch dismissal, inflates the layout and wires the buttons in initUI. Callers fill the
 * fields with addinfo, register an editDeviceListener with setListener and open the popup with
 * show. On confirm it closes, then builds a DeviceSketch from the current text of all four views
 * and passes it to the listener if one is set. Cancel only closes the popup.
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.moder.ActionItem;
import com.branevel.vinehome.moder.DeviceSketch;
import com.branevel.vinehome.util.Util;

import java.util.ArrayList;

public class TitlePopup_editdevice extends PopupWindow {
	protected final int LIST_PADDING = 10;

	private Rect mRect = new Rect();
	private int popupGravity = Gravity.NO_GRAVITY;

	private final int[] mLocation = new int[2];

	private int mScreenWidth, mScreenHeight;

	private boolean mIsDirty;


	private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();

	private Context mContext;


     Button setbuilder_yes;
     Button setbuilder_no;
     TextView setbuilder_change_name;
     TextView setbuilder_change_mac;
     TextView setbuilder_change_createtime;
     EditText setbuilder_change_memo;

    RelativeLayout head_rly;



	public TitlePopup_editdevice(Context context) {
		// Both sides wrap content, so the popup's size follows the inflated layout.
		this(context, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public TitlePopup_editdevice(Context context, int width, int height) {
		this.mContext = context;

		// Focusable lets the memo EditText take keyboard input; outside-touchable plus the
		// background drawable below let a tap outside close the popup.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);

		mScreenWidth = Util.getScreenWidth(mContext);
		mScreenHeight = Util.getScreenHeight(mContext);

		setWidth(width);
		setHeight(height);

		setBackgroundDrawable(new BitmapDrawable());
		setContentView(LayoutInflater.from(mContext).inflate(
				R.layout.setbuilder_change, null));

		initUI();
	}

	private void initUI() {

        setbuilder_change_memo=(EditText) getContentView().findViewById(R.id.setbuilder_change_memo);
        setbuilder_change_name=(TextView)getContentView().findViewById(R.id.setbuilder_change_name);
        setbuilder_change_mac=(TextView)getContentView().findViewById(R.id.setbuilder_change_mac);
		setbuilder_change_createtime=(TextView)getContentView().findViewById(R.id.setbuilder_change_createtime);
        setbuilder_yes=(Button)getContentView().findViewById(R.id.setbuilder_yes);
        setbuilder_no=(Button)getContentView().findViewById(R.id.setbuilder_no);
        setbuilder_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TitlePopup_editdevice.this.dismiss();
				// With no listener registered, confirm just closes the popup and the edited memo
				// is dropped.
				if(listener != null){
					DeviceSketch devi = new DeviceSketch();
					devi.setDevice_id(setbuilder_change_mac.getText().toString());
					devi.setMemo(setbuilder_change_memo.getText().toString());
					devi.setModel(setbuilder_change_name.getText().toString());
					// The create date is read back from the label, so it carries the "Create
					// time:" prefix and only the part addinfo kept; e.g. a createtime of "X Y" is
					// shown and returned as "Create time:X".
					devi.setCreate_date(setbuilder_change_createtime.getText().toString());
					listener.editDevice(devi);
				}
			}
		});

        setbuilder_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TitlePopup_editdevice.this.dismiss();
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

		// Centers the popup in the anchor's window with zero offsets; the anchor view's own
		// position does not move it.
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
		// Positions below zero or at or beyond the list size return null; e.g. an empty list gives
		// null for every position.
		if (position < 0 || position >= mActionItems.size())
			return null;
		return mActionItems.get(position);
	}

	/**
	 * Shows the memo, the model, the device id (mac) and the create date.
	 */
	public void addinfo(String memo, String model,String mac,String createtime) {
		setbuilder_change_memo.setText(memo);
		// Puts the cursor after the last character of the memo so editing continues at the end;
		// memo must not be null here.
		setbuilder_change_memo.setSelection(memo.length());
		setbuilder_change_name.setText(model);
		setbuilder_change_mac.setText(mac);
		// Keeps only the text before the first space; e.g. "day time" becomes "Create time:day". A
		// value with no space is kept whole, a leading space leaves an empty date, and a null
		// createtime throws a NullPointerException.
		setbuilder_change_createtime.setText("Create time:" + createtime.split(" ")[0]);
	}

	public interface OnItemOnClickListener {
		public void onItemClick(ActionItem item, int position);
	}


	public interface editDeviceListener {
		public void editDevice(DeviceSketch device);
	}


	public void setListener(editDeviceListener listener){
		this.listener = listener;
	}

	private editDeviceListener listener;
}
