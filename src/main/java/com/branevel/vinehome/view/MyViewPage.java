/*
 * Horizontal strip hosting one day's 48 MyView slots, kept in the static mvs array so slots can
 * reach their neighbours. The first dispatchDraw builds the slots and sets MyView's scale from the
 * SystemDeviceEntry temperature range. 100 ms later the handler loads head flags and temperatures
 * from the shown DeviceTimeConfig day. On MyView's commit message (state 0) the page merges runs
 * and writes the slots back into that day, and every message is then passed to the
 * DataUpdateListener. Switching day saves the old day before loading the new one.
 */
package com.branevel.vinehome.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.branevel.vinehome.bean.DayTimeConfig;
import com.branevel.vinehome.bean.DeviceTimeConfig;
import com.branevel.vinehome.bean.SystemDeviceEntry;
import com.branevel.vinehome.moder.MomentState;

public class MyViewPage extends LinearLayout {

	private int HeadNumber = 48;

	public void setHeadNumber(int headNumber) {
		HeadNumber = headNumber;
	}

	private int showNum;

	public int getShowNum() {
		return showNum;
	}

	public void setShowNum(int num) {
		// Needs the slots to exist already; moves the ring highlight from the old index to the new
		// one.
		mvs[showNum].setIsNumberOne(false);
		showNum = num;
		mvs[showNum].setIsNumberOne(true);

	}

	private int size = 0;
	public static boolean isUpdata = false;

	public MyViewPage(Context context) {
		super(context);
		init();
	}

	public MyViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("NewApi")
	public MyViewPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public static MyView[] mvs = new MyView[48];

	/*--------------------------------------------getter&setter----------------------------------------------*/
	public int getMHeight() {
		return this.getHeight();
	}

	public int getMWidth() {
		return this.getWidth();
	}

	public int getSize() {
		return size;
	}

	/*--------------------------------------------init----------------------------------------------*/
	private void init() {

		MyView.setUpdataSetListener(new MyView.UpdataSetListener() {

			@Override
			public void upDataSetEventListener(int state, int number) {
				if (state == 0) {
					mergeTimeTrame();
					myViewUpdataTime();
				}
				if (listener != null) {
					listener.dataUpdateEvent(state, number);
				}

			}
		});
		MyView.setSlideViewListener(new MyView.SlideViewListener() {

			@Override
			public void slideViewEventListener(View v, int temp, int th, int te) {
				if (listener != null) {
					listener.SlideViewEvent(v, temp, th, te);
				}
			}

			@Override
			public void setViewHeadEventListener(View v) {
				boolean overLimit = false;
				// The tapped slot is already a head here, so with a limit of 6 a seventh head is
				// reverted and reported as failed.
				if (HeadNumber < getTimeTrameCount()) {
					overLimit = true;
				} else {
					overLimit = false;
				}
				if (overLimit) {
					((MyView) v).setHead(false);
				}
				if (listener != null) {
					listener.SetViewHeadEvent(v, !overLimit);
				}
			}
		});

	}

	public void setHead(int i) {
		mvs[i].setHead();
	}

	/*--------------------------------------------dispatchDraw----------------------------------------------*/
	public boolean isAdd = false;
	private int showDay = 1;

	@Override
	protected void dispatchDraw(Canvas canvas) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(3);
		// One grid line every width / 48 pixels, e.g. 20 px on a 960 px strip; the same size
		// becomes each slot's width.
		size = this.getWidth() / 48;
		for (int i = 0; i <= this.getWidth(); i += size) {
			canvas.drawLine(i, 0, i, this.getHeight(), paint);
		}

		addView();
		super.dispatchDraw(canvas);
	}

	/*--------------------------------------------add view----------------------------------------------*/

	public void setShowDay(int day) {
		if (isAdd) {
			if (showDay != day) {
				// The current day is merged and saved before showDay changes, so edits land in the
				// day they were made; the pending commit is dropped because this does its work.
				MyView.removeMessages();
				mergeTimeTrame();
				myViewUpdataTime();
				showDay = day;
				timeTrameUpdataMyView();
			}
		}

	}

	private void timeTrameUpdataMyView() {
		DayTimeConfig d = DeviceTimeConfig.getInstance().getWeek(showDay);
		MomentState[] ms = d.getMomentStates();
		for (int i = 0; i < 48; i++) {
			mvs[i].initControl(ms[i].isHead, ms[i].temp);
		}
	}

	public void Updata() {
		myViewUpdataTime();

	}

	private void myViewUpdataTime() {
		DayTimeConfig d = DeviceTimeConfig.getInstance().getWeek(showDay);
		MomentState[] ms = d.getMomentStates();
		for (int i = 0; i < 48; i++) {
			// Copies each slot into the day's MomentState array in place, then calls
			// momentStatesUpdataTimes on the day.
			ms[i].isHead = mvs[i].getHead();
			ms[i].temp = mvs[i].getCurrentTemp();
		}
		d.momentStatesUpdataTimes();
	}

	private void mergeTimeTrame() {
		mvs[0].tempUpdataLocation();
		// A head with the same temperature as the slot before it stops being a head, and a
		// non-head copies its predecessor. E.g. heads 0 and 1 at 20 with slot 2 at 22 leave slot 0
		// as the only head and give slot 2 a temperature of 20; slot 0 itself is never merged
		// away.
		for (int i = 1; i <= 47; i++) {
			if (mvs[i].getHead()) {
				if (mvs[i].getCurrentTemp() == mvs[i - 1].getCurrentTemp()) {
					mvs[i].setHead(false);
				}
				mvs[i].tempUpdataLocation();
			} else {
				mvs[i].setCurrentTemp(mvs[i - 1].getCurrentTemp());
			}
		}
	}

	private int getTimeTrameCount() {
		int count = 0;
		mvs[0].tempUpdataLocation();
		for (int i = 0; i <= 47; i++) {
			if (mvs[i].getHead()) {
				count++;
			}
		}
		return count;
	}

	private void addView() {
		if (!isAdd) {
			this.removeAllViews();
			int temph = 0;
			int templ = 0;
			int dtemp = 0;
			int location = 0;
			// The track is 120 px shorter than the strip, one slot's height, so a slot at the
			// lowest temperature reaches the bottom.
			MyView.setVesselHeight(this.getHeight() - 120);
			temph = Integer.parseInt(SystemDeviceEntry.getInstance()
					.getTemp_high());
			templ = Integer.parseInt(SystemDeviceEntry.getInstance()
					.getTemp_low());
			// Example: a height of 600 and a range of 5 to 35 give 480 / 30 = 16 px per degree;
			// parseInt throws if either setting is not an integer.
			MyView.scaleSize = (this.getHeight() - 120.0f) / (temph - templ);
			MyView.lowTemp = templ;
			MyView.weight = size;

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					size, 120);

			MomentState[] ms = DeviceTimeConfig.getInstance().getWeek(showDay)
					.getMomentStates();
			for (int i = 0; i < 48; i++) {
				dtemp = ms[i].temp - templ;
				location = MyView.getVesselHeight()
						- (int) (MyView.scaleSize * dtemp);
				params.setMargins(0, location, 0, 0);

				// Adding each slot at index 0 while counting down from 47 leaves the children
				// ordered 0 to 47 from left to right.
				mvs[47 - i] = new MyView(getContext(), 47 - i);
				this.addView(mvs[47 - i], 0, params);
			}

			// Temperatures and head flags are applied by the handler 100 ms later, not here.
			h.sendEmptyMessageDelayed(0, 100);

			isAdd = true;
		} else {
			// Later draws only reposition every slot, and only when some caller has set isUpdata.
			if (isUpdata) {
				for (int i = 0; i <= 47; i++) {
					mvs[i].tempUpdataLocation();
				}
				isUpdata = false;
			}
		}

	}

	/*--------------------------------------------on touch updata----------------------------------------------*/

	private DataUpdateListener listener;

	public void setDataUpdateListener(DataUpdateListener listener) {
		this.listener = listener;
	}

	public interface DataUpdateListener {

		public void SlideViewEvent(View v, int temp, int th, int te);

		public void SetViewHeadEvent(View v, boolean isSucceed);

		public void dataUpdateEvent(int state, int number);
	}

	Handler h = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			timeTrameUpdataMyView();
		}
	};

}
