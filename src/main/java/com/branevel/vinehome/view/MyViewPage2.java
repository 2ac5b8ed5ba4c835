/*
 * Read-only day chart. setData stores a DayTimeConfig, the SystemDeviceEntry temperature range and
 * the current period as a half-hour index. dispatchDraw draws three dividers at quarter widths and
 * one horizontal bar per time range. Each bar spans from its start half-hour to its end half-hour
 * and sits higher for warmer temperatures. The range holding the current period gets its own
 * colour.
 */
package com.branevel.vinehome.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.branevel.vinehome.bean.DayTimeConfig;
import com.branevel.vinehome.bean.SystemDeviceEntry;

public class MyViewPage2 extends LinearLayout {

	private int tempH;
	private int tempL;
	private int currentH = 0;
	private int currentM = 0;
	private int size = 0;
	private DayTimeConfig dt;

	public MyViewPage2(Context context) {
		super(context);
		init();
	}

	public MyViewPage2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("NewApi")
	public MyViewPage2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/*--------------------------------------------init----------------------------------------------*/
	private void init() {

	}

	public void setData(DayTimeConfig dt, SystemDeviceEntry mSystemDeviceEntry) {
		this.dt = dt;
		tempH = Integer.valueOf(mSystemDeviceEntry.getTemp_high());
		tempL = Integer.valueOf(mSystemDeviceEntry.getTemp_low());

		// Half-hour index: hour 7 with any nonzero minute gives 14 + 1 = 15.
		currentH = Integer.valueOf(mSystemDeviceEntry.getPeriod_hour()) * 2;
		currentM = Integer.valueOf(mSystemDeviceEntry.getPeriod_minute()) == 0 ? 0
				: 1;
		invalidate();
	}

	/*--------------------------------------------getter&setter----------------------------------------------*/
	public int getMHeight() {
		return this.getHeight();
	}

	public int getMWidth() {
		return this.getWidth();
	}

	/*--------------------------------------------dispatchDraw----------------------------------------------*/
	@Override
	protected void dispatchDraw(Canvas canvas) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xfffffff9);
		paint.setStrokeWidth(10);
		size = this.getWidth() / 4;
		for (int i = 1; i < 4; i++) {
			canvas.drawLine(i * size, 40, i * size, this.getHeight() - 40, paint);
		}

		// The guard skips the bars until setData has run and whenever the range would divide by
		// zero.
		if (tempH > tempL && dt != null) {
			int pw = this.getWidth() / 48;
			int dh = (this.getHeight() - 20) / (tempH - tempL);
			int s, e, h;
			for (int i = 0; i < dt.getTimesConut(); i++) {
				int period_hour = dt.getTimes().get(i).getHour() * 2;
				int period_minute = (dt.getTimes().get(i).getMinute() == 0 ? 0
						: 1);
				int period_hour2 = dt.getTimes().get(i).getHour2() * 2;
				int period_minute2 = (dt.getTimes().get(i).getMinute2() == 0 ? 0
						: 1);
				int temp = dt.getTimes().get(i).getTemp();
				// Example: a width of 960 gives pw 20, so a range starting at 7:30 begins at 15 *
				// 20 = 300 px.
				s = (period_hour + period_minute) * pw;
				e = (period_hour2 + period_minute2) * pw;

				// With a height of 420 and a range of 5 to 35, integer division gives dh = 400 /
				// 30 = 13, so 20 degrees draws at 400 - 15 * 13 = 205.
				h = this.getHeight() - 20 - (temp - tempL) * dh;

				paint.setColor(0xff8c8c8c);
				// The current period counts as inside a range from its start up to, but not
				// including, its end.
				if (currentH + currentM >= period_hour + period_minute
						&& currentH + currentM < period_hour2 + period_minute2) {
					paint.setColor(0xff56ff00);
				}
				paint.setStrokeWidth(20);
				canvas.drawLine(s + 1, h, e - 1, h, paint);
			}
		}
		super.dispatchDraw(canvas);
	}

}
