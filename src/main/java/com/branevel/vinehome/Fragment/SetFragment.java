/*
 * Drives a scrollable day timeline of 48 half-hour labels above a drawing view (MyViewPage) and
 * shows the high, low and middle temperature limits from SystemDeviceEntry. Events from the
 * drawing view are passed straight through to the StateUpdateListener when one is set. Scrolling
 * the timeline picks the nearest slot as the drawing view's shown number, setLotion scrolls to a
 * given time, and tapping a label sets the head at that slot. The view setup in onActivityCreated
 * must finish before setData, setLotion or setTimeFrameNumber, which use the fields it fills.
 */
package com.branevel.vinehome.Fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.bean.SystemDeviceEntry;
import com.branevel.vinehome.util.TimeFormat;
import com.branevel.vinehome.view.MyHorizontalScrollView;
import com.branevel.vinehome.view.MyView;
import com.branevel.vinehome.view.MyViewPage;

@SuppressLint("NewApi")
public class SetFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.setfragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ll_time = (LinearLayout) getActivity().findViewById(R.id.ll_time);
		myviewpage_draw = (MyViewPage) getActivity().findViewById(R.id.myviewpage_draw);
		image = (ImageView) getActivity().findViewById(R.id.image);
		fl_mhs = (MyHorizontalScrollView) getActivity().findViewById(R.id.fl_mhs);
		// A static field, so the image is shared by every MyView rather than set on one instance.
		MyView.image = image;
		addTiemText();
		myviewpage_draw.setDataUpdateListener(new MyViewPage.DataUpdateListener() {

			@Override
			public void dataUpdateEvent(int state, int number) {
				if (listener != null)
					listener.pageUpdateEvent(state, number);
			}

			@Override
			public void SlideViewEvent(View v, int temp, int th, int te) {
				if (listener != null)
					listener.SlideViewEvent(v, temp, th, te);
			}

			@Override
			public void SetViewHeadEvent(View v, boolean isSucceed) {
				if (listener != null)
					listener.SetViewHeadEvent(v, isSucceed);
			}

		});

		tv_temph = (TextView) getActivity().findViewById(R.id.tv_temph);
		tv_templ = (TextView) getActivity().findViewById(R.id.tv_templ);
		tv_tempc = (TextView) getActivity().findViewById(R.id.tv_tempc);
		tv_temph.setText(" " + SystemDeviceEntry.getInstance().getTemp_high() + "°");
		tv_templ.setText(" " + SystemDeviceEntry.getInstance().getTemp_low() + "°");

		// The stored limits are text, and Integer.parseInt throws NumberFormatException if either
		// is not a whole number.
		int temph = Integer.parseInt(SystemDeviceEntry.getInstance().getTemp_high());
		int templ = Integer.parseInt(SystemDeviceEntry.getInstance().getTemp_low());
		// The middle is rounded: 25 and 18 give 22.
		int middle = Math.round((temph + templ) / 2f);

		tv_tempc.setText(" " + middle + "°");
		fl_mhs.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener1() {
			@Override
			public void onScroll(int scrollX) {

				// Only scroll offsets strictly between 0 and the drawing view's width are mapped,
				// so an offset of exactly 0 changes nothing.
				if (scrollX > 0 && scrollX < myviewpage_draw.getWidth()) {
					// Rounds to the nearest slot: with a size of 100, scrollX 250 gives 2, and the
					// remainder 50 reaches half the size, so show becomes 3.
					int show = scrollX / myviewpage_draw.getSize();

					if (scrollX % myviewpage_draw.getSize() >= myviewpage_draw.getSize() / 2) {
						show++;
					}

					// Setting only on change skips updates while the scroll stays within one slot.
					if (show != myviewpage_draw.getShowNum()) {
						myviewpage_draw.setShowNum(show);
					}

				}
			}
		});
	}

	private TextView tv_temph;
	private TextView tv_templ;
	private TextView tv_tempc;
	private MyViewPage myviewpage_draw;
	private ImageView image;
	private MyHorizontalScrollView fl_mhs;

	/**
	 * Forwards the day to draw to the drawing view.
	 */
	public void setData(int i) {

		myviewpage_draw.setShowDay(i);

	}

	private LinearLayout ll_time;

	private void addTiemText() {
		// Clearing first keeps a repeated call from adding a second row of labels.
		ll_time.removeAllViews();
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// One label per half hour, indexed into TimeFormat.TIMEFORMAT and TimeFormat.TIMEUNIT.
		for (int i = 0; i < 48; i++) {
			TextView label = new TextView(getActivity());
			// The tag holds the slot index that the click handler passes to setHead.
			label.setTag(i);
			label.setLines(2);

			String text;
			// Label 24 gets a shorter indent before its unit than every other label.
			if (i == 24) {
				text = TimeFormat.TIMEFORMAT[i] + "\n " + TimeFormat.TIMEUNIT[i];
			} else {
				text = TimeFormat.TIMEFORMAT[i] + "\n    " + TimeFormat.TIMEUNIT[i];
			}
			label.setText(text);
			label.setTextSize(15);
			label.setMinHeight(30);
			label.setPadding(20, 5, 20, 5);
			ll_time.addView(label, i, params);
			label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myviewpage_draw.setHead((Integer) v.getTag());
				}
			});
		}
	}

	private StateUpdateListener listener;

	public interface StateUpdateListener {
		public void pageUpdateEvent(int state, int number);

		public void SetViewHeadEvent(View v, boolean isSucceed);

		public void SlideViewEvent(View v, int temp, int startSlot, int endSlot);

	}

	public void setStateUpdateListener(StateUpdateListener listener) {
		this.listener = listener;
	}

	public void setLotion(int h, int m) {
		// Any nonzero minute counts as the second half of the hour: 7:30 and 7:10 both give slot
		// 15, and 7:00 gives 14.
		int half = m == 0 ? 0 : 1;
		int i = h * 2 + half;
		// Every slot is taken to be as wide as the first label, and ll_time must already hold
		// labels for getChildAt(0) to return one.
		fl_mhs.smoothScrollTo(ll_time.getChildAt(0).getWidth() * i, 0);
		
	}

	/**
	 * Forwarded unchanged to the drawing view.
	 */
	public void setTimeFrameNumber(int count) {
		myviewpage_draw.setHeadNumber(count);
	}
}
