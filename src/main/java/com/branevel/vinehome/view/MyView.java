/*
 * Draggable TextView marker for one of the 48 slots in MyViewPage.mvs, where vertical position
 * stands for a temperature. Position and temperature convert through statics the page sets:
 * location = vesselHeight - scaleSize * (temp - lowTemp), and back again with rounding. A head
 * slot starts a run, and the non-head slots after it share its temperature, so touch handling
 * moves and retunes neighbours up to the next head. Touches queue messages on one static Handler,
 * which passes each message's what and slot index to the single static UpdataSetListener.
 */
package com.branevel.vinehome.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MyView extends TextView {
	private int number = 0;
	private int currentTemp;

	private int mHeight, mWidth;
	public static boolean isClick = false;
	private static int vesselHeight;
	public static int weight;

	public static void setVesselHeight(int height) {
		vesselHeight = height;
	}

	public static int getVesselHeight() {
		return vesselHeight;
	}

	private int location = 0;

	private boolean isNumberOne = false;

	public MyView(Context context) {
		super(context);
		init();
	}

	public MyView(Context context, int num) {
		super(context);
		init();
		number = num;
	}

	public MyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 获取是否是第一个数字
	 * 
	 * @return
	 */
	public boolean getIsNumberOne() {
		return isNumberOne;
	}

	/**
	 * 设置是否是第一个数字
	 * 
	 * @param isNumberOne
	 *            boolean
	 */
	public void setIsNumberOne(boolean isNumberOne) {
		this.isNumberOne = isNumberOne;
		invalidate();
	}

	/*---------------------------------------- init control view ---------------------------------------------*/
	public void initControl(boolean ishead, int currenttemp) {
		setHead(ishead);
		setCurrentTemp(currenttemp);
	}

	/*---------------------------------------- set & get ---------------------------------------------*/

	private boolean isHead;

	/**
	 * Acts only on a real change; clearing head status blanks the text, since only heads show
	 * their temperature.
	 */
	public void setHead(boolean isHead) {
		if (this.isHead != isHead) {
			this.isHead = isHead;
			if (!isHead) {
				this.setText("");
			}
			invalidate();
		}
	}

	public void setHead() {
		// Re-arms a single commit message: the what=0 message is sent one second later and carries
		// this slot's index. A slot that is already a head leaves a pending commit in place.
		if (!isHead) {
			h.removeMessages(0);
			isHead = true;
			invalidate();
			Message m = new Message();
			m.what = 0;
			m.arg1 = number;
			h.sendMessageDelayed(m, 1000);
		}
	}

	public boolean getHead() {
		return isHead;
	}

	public int getCurrentTemp() {
		return currentTemp;
	}

	/**
	 * The text changes only for heads, but the marker is moved to match the temperature on every
	 * call, even when the value is unchanged.
	 */
	public void setCurrentTemp(int currentTemp) {
		if (this.currentTemp != currentTemp) {
			this.currentTemp = currentTemp;
			if (isHead) {
				this.setText(this.currentTemp + "°");
			}
			
		}
		tempUpdataLocation();
	}

	/**
	 * Unlike setCurrentTemp, this always sets the text and never moves the marker; the drag code
	 * uses it for a head it has already placed.
	 */
	public void setCurrentTemp2(int currentTemp) {
		if (this.currentTemp != currentTemp) {
			this.currentTemp = currentTemp;
			this.setText(this.currentTemp + "°");
		}
	}

	public void locationUpdataTemp() {
		// Example with vesselHeight 480, scaleSize 12 and lowTemp 5: a top of 240 gives round(240
		// / 12) + 5 = 25.
		currentTemp = Math.round((vesselHeight - gteLocation()) / scaleSize)
				+ lowTemp;
	}

	public void tempUpdataLocation() {
		int dtemp = currentTemp - lowTemp;
		// Inverse of locationUpdataTemp: temp 25 with the same numbers gives 480 - 12 * 20 = 240.
		location = vesselHeight - (int) (scaleSize * dtemp);
		this.setTopLocation(location);
	}

	public static float scaleSize;
	public static int lowTemp = 0;

	/*----------------------------------------- set & get location -------------------------------------------*/
	public int gteLocation() {
		return this.getTop();
	}

	private void setTopLocation(int d) {
		this.layout(getLeft(), d, getRight(), mHeight + d);
		invalidate();
	}

	private void setLocation(int d) {
		this.layout(getLeft(), d, getRight(), mHeight + d);
		locationUpdataTemp();
	}

	/*----------------------------------------- myView init -------------------------------------------*/
	private void init() {
		this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		this.setTextColor(Color.BLACK);
		this.setTextSize(15.0f);
		this.getPaint().setFakeBoldText(true);
	}

	private static UpdataSetListener updataListener;

	public static void setUpdataSetListener(UpdataSetListener listener) {
		updataListener = listener;
	}

	private static SlideViewListener stateListener;

	public static void setSlideViewListener(SlideViewListener listener) {
		stateListener = listener;
	}

	public interface UpdataSetListener {

		public void upDataSetEventListener(int state, int number);
	}

	public interface SlideViewListener {

		public void slideViewEventListener(View view, int temp, int th, int te);

		public void setViewHeadEventListener(View view);
	}

	/*----------------------------------------- ontouch -------------------------------------------*/
	static Handler h = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			if (updataListener != null) {
				updataListener.upDataSetEventListener(msg.what, msg.arg1);
			}
			// Each commit (what 0) is followed 200 ms later by a what 2 message, which a new press
			// cancels.
			if (msg.what == 0) {
				Message msg1 = new Message();
				msg1.what = 2;
				h.sendMessageDelayed(msg1, 200);
			}
		}
	};

	public static void removeMessages() {
		h.removeMessages(0);
	}
	
	private static long time = 0;
	private int startx = 0;
	private int starty = 0;
	private static int timeH = 0;
	private static int timeE = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new press drops any pending commit and its follow-up; what 1 is then queued for
			// 500 ms later and is not removed on release.
			h.removeMessages(0);
			h.removeMessages(2);
			isClick = true;
			startx = x;
			starty = y;
			time = System.currentTimeMillis();
			Message m1 = new Message();
			m1.what = 1;
			m1.arg1 = number;
			h.sendMessageDelayed(m1, 500);
			
			break;
		case MotionEvent.ACTION_UP:
			isClick = false;
			// time now holds the press duration: over 300 ms counts as a drag, while anything
			// shorter is a tap that makes this slot a head.
			time = System.currentTimeMillis() - time;
			if (time > 300) {
				locationUpdataTemp();
				tempUpdataLocation();
				this.setText(currentTemp + "°");
				// Following non-heads take the new temperature up to the next head, e.g. releasing
				// slot 10 at 25 retunes slots 11 to 14 when slot 15 is a head.
				for (int i = number + 1; i <= 47; i++) {
					if (MyViewPage.mvs[i].getHead() == false) {
						MyViewPage.mvs[i].setCurrentTemp(currentTemp);
					} else {
						break;
					}
				}
				// A non-head belongs to the run of an earlier head, so the slots back to and
				// including that head take the temperature too.
				if (number > 0 && !getHead()) {
					for (int i = number - 1; i >= 0; i--) {
						MyViewPage.mvs[i].setCurrentTemp(currentTemp);
						if (MyViewPage.mvs[i].getHead()) {
							break;
						}
					}
					
				}
			} else {
				setHead(true);
				if (stateListener != null) {
					stateListener.setViewHeadEventListener(this);
				}
			}
			// Each release queues a fresh commit one second later; a new press drops it and
			// setHead() replaces it.
			Message m = new Message();
			m.what = 0;
			m.arg1 = number;
			h.sendMessageDelayed(m, 1000);
			
		case MotionEvent.ACTION_MOVE:
			int dy = y - starty;
			int dx = 0 ;
			
			// Clamps the top to between 2 and vesselHeight; otherwise the marker moves by the
			// finger's vertical travel since the last event.
			if (getTop()+dy<2) {
				setTopLocation(2);
			} else if(getTop()+dy > vesselHeight){
				setTopLocation(vesselHeight);
			}else{
				layout(getLeft() + dx, getTop() + dy, getRight() + dx, getBottom() + dy); 
			}
			invalidate();
			startx = (int) event.getRawX();
			starty = (int) event.getRawY();
			locationUpdataTemp();
			this.setText(currentTemp + "°");
			// Counting to 48 lets timeE report 48 when no later head exists, without indexing past
			// mvs[47]; otherwise timeE is the next head's index.
			for (int i = number +1; i <= 48; i++) {
				if (i == 48) {
					timeE = 48;
				} else if (MyViewPage.mvs[i].getHead() == false) {
					MyViewPage.mvs[i].setTopLocation(getTop());
					timeE = i;
				} else {
					timeE = i;
					break;
				}
			}
			// timeH becomes the earlier head that owns this run, or this slot when it is a head or
			// slot 0; with no earlier head it keeps its last value.
			if (number > 0 && !getHead()) {
				for (int i = number - 1; i >= 0; i--) {
					MyViewPage.mvs[i].setTopLocation(getTop());
					if (MyViewPage.mvs[i].getHead()) {
						MyViewPage.mvs[i].setCurrentTemp2(currentTemp);
						timeH = i;
						break;
					}
				}
				
			}else {
				timeH = number;
			}
			if (stateListener != null) {
				stateListener.slideViewEventListener(this, currentTemp, timeH, timeE);
			}
			
			
			break;
		}
		return true;
	}

	/*--------------------------------------- on Measure ---------------------------------------*/
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		mHeight = MeasureSpec.getSize(heightMeasureSpec);
		mWidth = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(mWidth, mHeight);
	}

	/*--------------------------------------- on Draw ---------------------------------------*/
	static Paint paint;
	public static ImageView image;

	@Override
	protected void onDraw(Canvas canvas) {
		int radius;
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
		}
		paint.setColor(temperatureColor());
		canvas.drawRect(0, 40, mWidth, 80, paint);
		if (isHead || isNumberOne) {
			if (mWidth > mHeight) {
				radius = mHeight;
			} else {
				radius = mWidth;
			}
			// Heads and the shown slot add a ring: with both sides 80, a circle of radius 40 under
			// a white one of radius 24 leaves a 16 px band.
			canvas.drawCircle(mWidth / 2, mHeight / 2, radius / 2, paint);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(mWidth / 2, mHeight / 2, radius / 2 - 16, paint);
			if (currentTemp <= 120) {
				this.setTextSize(14.0f);
			} else {
				this.setTextSize(12.0f);
			}
			this.setText(currentTemp + "°");
			// Only heads and the shown slot call super.onDraw, so other slots never paint their
			// text.
			super.onDraw(canvas);
		}
	}

	private static Bitmap bitmap;

	private int temperatureColor() {
		if (image == null) {
			return Color.BLUE;
		} else {
			if (bitmap == null) {
				// The image is copied into the static bitmap once, so later changes to the image
				// are not picked up.
				image.setDrawingCacheEnabled(true);
				bitmap = Bitmap.createBitmap(image.getDrawingCache());
				image.setDrawingCacheEnabled(false);
			}

			// Samples column 1 at 50 px below the top, e.g. a top of 300 reads row 350; rows at or
			// past either edge are pulled 25 px inside.
			int row = this.getTop() + 50;

			if (row <= 0) {
				row = 25;
			}
			if (row >= bitmap.getHeight()) {
				row = bitmap.getHeight() - 25;
			}

			return bitmap.getPixel(1, row);
		}
	}

}
