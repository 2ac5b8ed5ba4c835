/*
 * Hosts the weekly schedule editor. A row of day selectors picks which day the set, list and copy
 * tabs work on, and a header button uploads all seven days in one request. The three fragments
 * share one container, and switching tabs only hides and shows them, so weekDay and currentTab are
 * the state every handler reads. onCreate builds the views and reads the period limit, and onStart
 * then passes that limit to the set fragment. The set fragment reports back through a listener
 * that redraws the summary line and the floating time and temperature labels.
 */
package com.branevel.vinehome.activity;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branevel.vinehome.Fragment.CopyFragment;
import com.branevel.vinehome.Fragment.ListFragment;
import com.branevel.vinehome.Fragment.SetFragment;
import com.branevel.vinehome.R;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.bean.DayTimeConfig;
import com.branevel.vinehome.bean.DeviceTimeConfig;
import com.branevel.vinehome.bean.SystemDeviceEntry;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.util.NetProgressBar;
import com.branevel.vinehome.util.TimeFormat;
import com.branevel.vinehome.util.Util;
import com.branevel.vinehome.view.MyViewPage;

import org.json.JSONObject;

public class ProgrammingActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll_XQ1, ll_XQ2, ll_XQ3, ll_XQ4, ll_XQ5, ll_XQ6,
			ll_XQ7, ll_textView;
	private ImageButton ib_weekday, ib_weekend;
	private TextView tv_temprange, tv_periods, tv_time_interval, tv_temp,
			tv_time;
	private int weekDay = 1; //当前星期
	/**
	 * temph/tempe hold the last start/end slot shown, so the time labels are only rebuilt when a
	 * slot changes. currentTab is the index of the visible tab and starts at 0 because onCreate
	 * shows the set fragment.
	 */
	private int temph = 0, tempe = 0 , currentTab = 0;

	private TextView head_describe;
	private ImageView head_return_img;
	private Button bt_head_right, bt_list, bt_set, bt_copy;
	private FrameLayout fl_content;
	private FragmentManager fragmentManager;
	private SetFragment setFragment;
	private ListFragment listFragment;
	private CopyFragment copyFragment;
	/**
	 * Largest number of periods a day may hold, read from the launching intent's "count" extra, or
	 * 48 when the extra is absent; it is also the number named in the set fragment's overflow
	 * toast.
	 */
	private int count;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.bt_list) {
			setTabSelection(1);
		} else if (id == R.id.bt_set) {
			setTabSelection(0);
		} else if (id == R.id.bt_copy) {
			setTabSelection(2);
			// The copy fragment is told the selected day on every click of this button, even when
			// the copy tab is already showing.
			copyFragment.setDate(weekDay);
		} else if (id == R.id.ll_XQ1) {
			// setXQState whitens every row only when the day actually changes, and the row is
			// highlighted afterwards; clicking the day that is already selected only repaints its
			// highlight.
			setXQState(1);
			ll_XQ1.setBackgroundResource(R.color.mf_test);
		} else if (id == R.id.ll_XQ2) {
			setXQState(2);
			ll_XQ2.setBackgroundResource(R.color.mf_test);
		} else if (id == R.id.ll_XQ3) {
			setXQState(3);
			ll_XQ3.setBackgroundResource(R.color.mf_test);
		} else if (id == R.id.ll_XQ4) {
			setXQState(4);
			ll_XQ4.setBackgroundResource(R.color.mf_test);
		} else if (id == R.id.ll_XQ5) {
			setXQState(5);
			ll_XQ5.setBackgroundResource(R.color.mf_test);
		} else if (id == R.id.ll_XQ6) {
			setXQState(6);
			ll_XQ6.setBackgroundResource(R.color.mf_test);
		} else if (id == R.id.ll_XQ7) {
			setXQState(7);
			ll_XQ7.setBackgroundResource(R.color.mf_test);
		} else if (id == R.id.ib_weekday) {
			// The weekday toggle acts only while a weekend day (6 or 7) is selected: it shows rows
			// 1 to 5, hides 6 and 7 and moves the selection to day 1; pressing it while a weekday
			// is selected does nothing.
			if (weekDay >= 6) {
				ib_weekday.setBackgroundResource(R.drawable.weekdays);
				ib_weekend.setBackgroundResource(R.drawable.week);
				ll_XQ1.setVisibility(View.VISIBLE);
				ll_XQ2.setVisibility(View.VISIBLE);
				ll_XQ3.setVisibility(View.VISIBLE);
				ll_XQ4.setVisibility(View.VISIBLE);
				ll_XQ5.setVisibility(View.VISIBLE);
				ll_XQ6.setVisibility(View.GONE);
				ll_XQ7.setVisibility(View.GONE);
				setXQState(1);
				ll_XQ1.setBackgroundResource(R.color.mf_test);
			}
		} else if (id == R.id.ib_weekend) {
			// Mirror of the weekday toggle: it acts only while day 1 to 5 is selected, shows only
			// rows 6 and 7 and selects day 6.
			if (weekDay <= 5) {
				ib_weekday.setBackgroundResource(R.drawable.week3);
				ib_weekend.setBackgroundResource(R.drawable.weekend);
				ll_XQ1.setVisibility(View.GONE);
				ll_XQ2.setVisibility(View.GONE);
				ll_XQ3.setVisibility(View.GONE);
				ll_XQ4.setVisibility(View.GONE);
				ll_XQ5.setVisibility(View.GONE);
				ll_XQ6.setVisibility(View.VISIBLE);
				ll_XQ7.setVisibility(View.VISIBLE);
				setXQState(6);
				ll_XQ6.setBackgroundResource(R.color.mf_test);
			}
		} else if (id == R.id.head_return_img) {
			finish();
		} else if (id == R.id.bt_head_right) {
			// updataTimeConfig is called before any getWeek(n) is read, so the upload is built
			// from whatever state that call leaves; days 1 to 7 are each sent in their toString
			// form, together with the device id and temperature unit, and the handle is kept in
			// the inherited requestHandle field.
			DeviceTimeConfig.getInstance().updataTimeConfig();
			NetProgressBar.initProgressBar(this);
			NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
			ClientRequestInterface client = ClientRequestImp
					.getInstance(getApplicationContext());
			requestHandle = client.period_advs(SystemSession.getInstance()
					.getDevice_id(), SystemDeviceEntry.getInstance()
							.getTemp_unit(),
					DeviceTimeConfig
							.getInstance()
							.getWeek(1)
							.toString(),
					DeviceTimeConfig
							.getInstance()
							.getWeek(2)
							.toString(),
					DeviceTimeConfig
							.getInstance()
							.getWeek(3)
							.toString(),
					DeviceTimeConfig
							.getInstance()
							.getWeek(4)
							.toString(),
					DeviceTimeConfig
							.getInstance()
							.getWeek(5)
							.toString(),
					DeviceTimeConfig.getInstance()
							.getWeek(6)
							.toString(),
					DeviceTimeConfig
							.getInstance()
							.getWeek(7)
							.toString(),
					new PeriodAdvsResult());
		}
	}

	/**
	 * Receives the upload reply; it adds nothing to BaseResult, which is given this activity.
	 */
	private class PeriodAdvsResult extends BaseResult {
		public PeriodAdvsResult() {
			super(ProgrammingActivity.this);
		}

		@Override
		public void succeed(JSONObject result) {
			super.succeed(result);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.programming);
		fragmentManager = getFragmentManager();
		initView();
		Intent intent=getIntent();
		// Reading count after initView is enough because the set fragment only receives it in
		// onStart, which runs after onCreate.
		count=intent.getIntExtra("count", 48);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every start, so the limit is pushed again each time the screen comes back to the
		// foreground.
		setFragment.setTimeFrameNumber(count);

	};

	@SuppressLint("NewApi")
	private void initView() {
		bt_list = (Button) findViewById(R.id.bt_list);
		bt_set = (Button) findViewById(R.id.bt_set);
		bt_copy = (Button) findViewById(R.id.bt_copy);

		fl_content = (FrameLayout) findViewById(R.id.fl_content);
		bt_list.setOnClickListener(this);
		bt_set.setOnClickListener(this);
		bt_copy.setOnClickListener(this);

		setFragment = new SetFragment();
		listFragment = new ListFragment();
		copyFragment = new CopyFragment();

		// All three fragments are added once and only shown or hidden later, so each keeps its
		// state across tab switches. Only setFragment is visible at first, which matches
		// currentTab = 0.
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// replace drops the tabs that a re-created screen has restored.
		transaction.replace(R.id.fl_content, setFragment);
		transaction.hide(setFragment);

		transaction.add(R.id.fl_content, listFragment);
		transaction.hide(listFragment);

		transaction.add(R.id.fl_content, copyFragment);
		transaction.hide(copyFragment);

		transaction.show(setFragment);

		transaction.commit();

		// State 0 means the day's data changed, so the summary line is redrawn; states 1 and 2
		// show and hide the floating labels.
		setFragment.setStateUpdateListener(new SetFragment.StateUpdateListener() {
			@Override
			public void pageUpdateEvent(int state, int number) {
				if (state == 0) {
					setTvPeriodsAndTemprange();

				} else if (state == 1) {
					// The scale-in plays only on a real change from GONE to VISIBLE, so repeated
					// state-1 events do not restart it; state 2 does the same in reverse.
					if (ll_textView.getVisibility() == View.GONE) {
						ScaleAnimation sAnima = new ScaleAnimation(0, 1, 0, 1);
						sAnima.setDuration(500);
						ll_textView.startAnimation(sAnima);
					}
					ll_textView.setVisibility(View.VISIBLE);
				} else if (state == 2) {
					if (ll_textView.getVisibility() == View.VISIBLE) {
						ScaleAnimation sAnima = new ScaleAnimation(1, 0, 1, 0);
						sAnima.setDuration(500);
						ll_textView.startAnimation(sAnima);
					}
					ll_textView.setVisibility(View.GONE);
				}

			}

			@Override
			public void SlideViewEvent(View v, int temp, int th, int te) {
				if (temph != th || tempe != te) {
					// The slots are stored before they are wrapped, so the labels are rebuilt
					// whenever a slot changes.
					temph = th;
					tempe = te;
					int dt = te - th;
					String dhs, s, hs1, hs2;

					// The unit suffix uses the raw slot, but the clock text uses the slot minus 24
					// when it is above 24; for th=26 and te=30 that gives TIMEFORMAT[2] and
					// TIMEFORMAT[6] with TIMEUNIT[26] and TIMEUNIT[30], while dt stays 4 because
					// it was taken before the reduction. A slot of exactly 24 is not reduced.
					String dw1 = TimeFormat.TIMEUNIT[th], dw2 = TimeFormat.TIMEUNIT[te];
					if (th > 24) {
						th -= 24;
					}

					if (te > 24) {
						te -= 24;
					}
					hs1 = TimeFormat.TIMEFORMAT[th];
					hs2 = TimeFormat.TIMEFORMAT[te];
			
					tv_time.setText(hs1 + dw1 + "\n" + hs2 + dw2);
					dhs = TimeFormat.getTimeH(dt) + "HR ";
					// Any non-zero minute part of the interval is shown as 30MIN.
					if (TimeFormat.getTimeM(dt) == 0) {
						s = "00MIN";
					} else {
						s = "30MIN";
					}
					tv_time_interval.setText(dhs + s);
				}
				// The temperature is written on every event, even when the slots did not move.
				tv_temp.setText(temp + "°");
			}

			@Override
			public void SetViewHeadEvent(View v,   boolean isSucceed) {
				if (!isSucceed) {
					// Shown when the set fragment reports a failure; the message gives count as
					// the limit on periods.
					Util.showToast(ProgrammingActivity.this, "时段数量不能超过"+count);
				 
				}
			}

			 
		});
		listFragment.setItmeClickListener(new ListFragment.ItmeClickListener() {

			@Override
			public void itmeClickEvent(int position, int startH, int startM) {
				// Tapping a list row goes back to the set tab and positions the set view at that
				// row's start hour and minute.
				setTabSelection(0);
				setFragment.setLotion(startH, startM);
			}
		});

		ll_XQ1 = (LinearLayout) findViewById(R.id.ll_XQ1);
		ll_XQ2 = (LinearLayout) findViewById(R.id.ll_XQ2);
		ll_XQ3 = (LinearLayout) findViewById(R.id.ll_XQ3);
		ll_XQ4 = (LinearLayout) findViewById(R.id.ll_XQ4);
		ll_XQ5 = (LinearLayout) findViewById(R.id.ll_XQ5);
		ll_XQ6 = (LinearLayout) findViewById(R.id.ll_XQ6);
		ll_XQ7 = (LinearLayout) findViewById(R.id.ll_XQ7);
		ll_XQ1.setOnClickListener(this);
		ll_XQ2.setOnClickListener(this);
		ll_XQ3.setOnClickListener(this);
		ll_XQ4.setOnClickListener(this);
		ll_XQ5.setOnClickListener(this);
		ll_XQ6.setOnClickListener(this);
		ll_XQ7.setOnClickListener(this);

		ib_weekday = (ImageButton) findViewById(R.id.ib_weekday);
		ib_weekend = (ImageButton) findViewById(R.id.ib_weekend);
		ib_weekday.setOnClickListener(this);
		ib_weekend.setOnClickListener(this);

		tv_periods = (TextView) findViewById(R.id.tv_periods);
		tv_temprange = (TextView) findViewById(R.id.tv_temprange);

		// Needs tv_periods and tv_temprange, which are found just above; at this point it shows
		// day 1, the initial weekDay.
		setTvPeriodsAndTemprange();

		ll_textView = (LinearLayout) findViewById(R.id.ll_textViews);
		tv_time_interval = (TextView) findViewById(R.id.tv_time_interval);
		tv_temp = (TextView) findViewById(R.id.tv_temp);
		tv_time = (TextView) findViewById(R.id.tv_time);

		// 头部
		head_describe = (TextView) findViewById(R.id.head_describe);
		head_return_img = (ImageView) findViewById(R.id.head_return_img);
		bt_head_right = (Button) findViewById(R.id.bt_head_right);

		head_describe.setText(R.string.Advance_Setting);
		bt_head_right.setVisibility(View.VISIBLE);
		head_return_img.setOnClickListener(this);
		bt_head_right.setOnClickListener(this);
	}

	/**
	 * Summary for the selected day: its period count and low-to-high temperature, with ℉ only when
	 * the device unit is exactly "F" and ℃ for any other value.
	 */
	private void setTvPeriodsAndTemprange() {
		DayTimeConfig dt = DeviceTimeConfig.getInstance().getWeek(weekDay);
		tv_periods.setText("Periods:" + dt.getTimesConut());
		String dw = "℃";
		if (SystemDeviceEntry.getInstance().getTemp_unit().equals("F")) {
			dw = "℉";
		}
		tv_temprange.setText(dt.getTempL() + dw + "-" + dt.getTempH() + dw);
	}

	private void setXQState(int i) {
		// A repeated selection is ignored. Otherwise every row is reset to white (the caller
		// highlights the new one), both fragments are reloaded for the new day, the view returns
		// to the set tab and the summary is redrawn.
		if (weekDay != i) {
			weekDay = i;
			ll_XQ1.setBackgroundResource(R.color.white);
			ll_XQ2.setBackgroundResource(R.color.white);
			ll_XQ3.setBackgroundResource(R.color.white);
			ll_XQ4.setBackgroundResource(R.color.white);
			ll_XQ5.setBackgroundResource(R.color.white);
			ll_XQ6.setBackgroundResource(R.color.white);
			ll_XQ7.setBackgroundResource(R.color.white);

			setFragment.setData(weekDay);
			listFragment.setShowDay(weekDay);
			setTabSelection(0);
			setTvPeriodsAndTemprange();
		}
	}

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 * 
	 * @param index
	 *            每个tab页对应的下标。0表示设置，1表示列表，2表示复制。
	 */
	@SuppressLint("NewApi")
	private void setTabSelection(int index) {

		// Choosing the tab that is already showing is ignored; when entering the list tab, the
		// list is first refreshed for weekDay.
		if (currentTab != index) {
			currentTab = index;
			if (currentTab == 1) {
				listFragment.setShowDay(weekDay);
			}
			// 每次选中之前先清楚掉上次的选中状态
			clearSelection();
			// 开启一个Fragment事务
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			// 隐藏所有的Fragment，防止有多个Fragment显示在界面上的情况
			hideFragments(transaction, index);
			// The list and copy tabs also raise the shared MyViewPage.isUpdata flag; any index
			// other than 1 or 2 is treated as the set tab.
			switch (index) {
			case 0:
				bt_set.setBackgroundResource(R.drawable.pro_chart2);
				transaction.show(setFragment);

				break;
			case 1:
				bt_list.setBackgroundResource(R.drawable.pro_list2);
				MyViewPage.isUpdata=true;
				transaction.show(listFragment);
				break;
			case 2:
				bt_copy.setBackgroundResource(R.drawable.pro_copy2);
				transaction.show(copyFragment);
				MyViewPage.isUpdata=true;
				break;
			default:
				bt_set.setBackgroundResource(R.drawable.pro_chart2);
				transaction.show(setFragment);
			}
			transaction.commit();
		}
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	@SuppressLint("NewApi")
	private void hideFragments(FragmentTransaction transaction, int i) {
		// All three fragments are hidden whatever index is passed; the caller then shows the
		// chosen one in the same transaction.
		if (setFragment != null) {
			transaction.hide(setFragment);
		}
		if (listFragment != null) {
			transaction.hide(listFragment);
		}
		if (copyFragment != null) {
			transaction.hide(copyFragment);
		}
	}

	/**
	 * 清除掉所有的选中状态。
	 */
	private void clearSelection() {
		// Puts all three tab buttons back to their unselected images; setTabSelection then gives
		// the chosen one its selected image.
		bt_list.setBackgroundResource(R.drawable.pro_list1);
		bt_copy.setBackgroundResource(R.drawable.pro_copy1);
		bt_set.setBackgroundResource(R.drawable.pro_chart1);
	}
}
