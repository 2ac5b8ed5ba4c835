/*
 * Shows and controls one thermostat's main screen. On every start it requests the device status,
 * saves it, draws time, date, temperature, mode, fan, humidity and hold state into the views, and
 * then requests the weather. Up/down taps change a pending hold temperature, which is sent as a
 * hold two seconds after the last tap; the hold buttons promote or cancel a hold. Each hold change
 * is drawn at once, then confirmed or rolled back by the server reply. The header popup opens the
 * settings screens, loads the weekly schedule before opening programming, or checks the firmware.
 * All server callbacks extend the inner Result class, which swaps the progress bar and the
 * register text while a request is pending.
 */
package com.branevel.vinehome.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branevel.vinehome.PopupWindow.DeviceTitlePopup_Right;
import com.branevel.vinehome.R;
import com.branevel.vinehome.SharedPrefernces.Share_device;
import com.branevel.vinehome.activity.message.MessageListActivity;
import com.branevel.vinehome.activity.weather.WeatherListActivity;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.bean.DayTimeConfig;
import com.branevel.vinehome.bean.DeviceTimeConfig;
import com.branevel.vinehome.bean.SystemDeviceEntry;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.bean.TimeConfigSeeModel;
import com.branevel.vinehome.bean.Weather;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.moder.ActionItem;
import com.branevel.vinehome.util.NetProgressBar;
import com.branevel.vinehome.util.TimeFormat;
import com.branevel.vinehome.util.Util;
import com.branevel.vinehome.util.UtilityCommon;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备型号为919的主界面
 * 
 */
public class Set919_DeviceActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Header bar used as the anchor for the popup menu; it is bound in DataInit rather than
	 * initView, so it is set only after onCreate has run.
	 */
	private RelativeLayout device_head_rly;
	/**
	 * Latest device snapshot; it is replaced whole by each status reply and edited in place by
	 * hold, schedule and tap handling. It stays null until the first status reply, and updataUI
	 * draws nothing while it is null.
	 */
	public SystemDeviceEntry entry;
	/**
	 * Set only by a successful weather reply; the weather tap and updataWeather both depend on it
	 * being non-null.
	 */
	public Weather weather;
	private LinearLayout device_head_return;
	private TextView device_head_describe;
	private ImageView device_head_right;
	private RelativeLayout rl_update;
	// 时间
	private TextView tv_time;
	// 日期
	private TextView tv_date;
	// 邮件消息
	private ImageView iv_mailmessage;
	// 天气温度
	private TextView tv_outdoor_temp;
	// 天气显示状态
	private ImageView iv_outdoor_state;
	// 没有联网成功之前显示的数据
	private TextView tv_register_text;
	// 没有联网成功之前显示的进度条
	private ProgressBar pb_progress;
	private LinearLayout linearLayout1;
	// 程序表时一个集体外框，后面的FrameLayout布局的外框
	private FrameLayout framelayout;
	// 上按钮键
	private LinearLayout ll_up;
	// 下按钮键
	private LinearLayout ll_down;
	// 程序表运行命令
	private TextView tv_running_Schedule;
	// 温度数据
	private TextView tv_temp_number;
	// 温度单位
	private ImageView tv_temp_unit;
	// 天气外框
	private LinearLayout ll_weather_group;
	// 时间程序运行过程中显示的外框
	private LinearLayout ll_temporarily_group;
	// 运行中的程序表集合如果有命令就显示
	private TextView tv_click_hold;
	// 运行程序表中的取消某一条程序段
	private ImageView iv_cancel_hold;
	// 运行程序表中的点击数字
	private TextView tv_temporary_temp;
	// 运行程序表中某条程序在那个时间点之前
	private TextView tv_end_time;
	// 运行程序表中模式按钮
	private TextView tv_mode;
	// 运行程序表中风扇按钮
	private TextView tv_fan;
	// 运行程序表中湿度按钮
	private TextView tv_humidity;

	// 右上角弹出菜单
	private DeviceTitlePopup_Right deviceTitlePopup_Right;

	/**
	 * Commits a pending temperature change two seconds after the last up/down tap, because onClick
	 * removes any queued message 0 before posting a new one. Three taps 0.5 s apart therefore send
	 * one request, 2 s after the third tap. The shown number becomes the hold temperature, the old
	 * hold value is kept in HoldMode for rollback, and hold is set to "1" before sending.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				entry.setHold_temp(
						tv_temporary_temp.getText().toString().replace("°", ""));
				HoldMode = entry.getHold();
				ll_temporarily_group.setGravity(Gravity.BOTTOM);
				entry.setHold("1");
				sendHoldMode();
			}
		};
	};
	/**
	 * Hold value from before an optimistic change; TempResult.failing restores it and clears it to
	 * null, while a successful reply leaves it as is.
	 */
	public String HoldMode;
	/**
	 * Schedule holder, fetched lazily from DeviceTimeConfig.getInstance and cleared and refilled
	 * each time the schedule is loaded.
	 */
	private DeviceTimeConfig deviceTimeConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set919device);
		// initView must run first, because DataInit uses views such as device_head_right and
		// device_head_return that initView binds.
		initView();
		DataInit();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The status is refreshed every time the screen becomes visible, so changes made in the
		// settings screens it opens show up on return.
		getStatusInfo();
	}

	private void initView() {
		device_head_return = (LinearLayout) findViewById(R.id.device_head_return);
		device_head_describe = (TextView) findViewById(R.id.device_head_describe);
		device_head_right = (ImageView) findViewById(R.id.device_head_right);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_date = (TextView) findViewById(R.id.tv_date);
		iv_mailmessage = (ImageView) findViewById(R.id.iv_mailmessage);
		ll_weather_group = (LinearLayout) findViewById(R.id.ll_weather_group);
		tv_outdoor_temp = (TextView) findViewById(R.id.tv_outdoor_temp);
		iv_outdoor_state = (ImageView) findViewById(R.id.iv_outdoor_state);
		rl_update = (RelativeLayout) findViewById(R.id.rl_update);
		tv_register_text = (TextView) findViewById(R.id.tv_register_text);
		pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
		linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
		// The field for the hold or running temperature is bound to the tv_temporary_up id.
		tv_temporary_temp = (TextView) findViewById(R.id.tv_temporary_up);
		ll_up = (LinearLayout) findViewById(R.id.ll_up);
		ll_down = (LinearLayout) findViewById(R.id.ll_down);
		tv_temp_number = (TextView) findViewById(R.id.tv_temp_number);
		tv_temp_unit = (ImageView) findViewById(R.id.tv_temp_unit);
		framelayout = (FrameLayout) findViewById(R.id.framelayout);
		// 程序表运行命令
		tv_running_Schedule = (TextView) findViewById(R.id.tv_running_Schedule);
		ll_temporarily_group = (LinearLayout) findViewById(R.id.ll_temporarily_group);
		tv_click_hold = (TextView) findViewById(R.id.tv_click_hold);
		iv_cancel_hold = (ImageView) findViewById(R.id.iv_cancel_hold);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
		tv_mode = (TextView) findViewById(R.id.tv_mode);
		tv_fan = (TextView) findViewById(R.id.tv_fan);
		tv_humidity = (TextView) findViewById(R.id.tv_humidity);
		// 点击事件
		rl_update.setOnClickListener(this);
		ll_up.setOnClickListener(this);
		ll_down.setOnClickListener(this);
		tv_click_hold.setOnClickListener(this);
		iv_cancel_hold.setOnClickListener(this);
		ll_weather_group.setOnClickListener(this);
		tv_mode.setOnClickListener(this);
		tv_fan.setOnClickListener(this);
		iv_mailmessage.setOnClickListener(this);
	}

	/**
	 * Sets the title from the session memo and builds the popup; the order of the addAction calls
	 * fixes the positions that TitlePopupListener switches on.
	 */
	private void DataInit() {

		device_head_rly = (RelativeLayout) findViewById(R.id.device_head_rly);
		device_head_right.setVisibility(View.VISIBLE);
		device_head_describe.setText(SystemSession.getInstance().getMemo());
		device_head_right.setOnClickListener(this);
		device_head_return.setOnClickListener(this);

		//右上角弹出菜单
		deviceTitlePopup_Right = new DeviceTitlePopup_Right(this, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		deviceTitlePopup_Right.addAction(new ActionItem(this, R.string.Programming,
				R.drawable.programming_device));
		deviceTitlePopup_Right.addAction(new ActionItem(this, R.string.mode, R.drawable.move_device));
		deviceTitlePopup_Right.addAction(new ActionItem(this, R.string.time,
				R.drawable.time_device));
		deviceTitlePopup_Right.addAction(new ActionItem(this, R.string.Temperature,
				R.drawable.temperature_device));
		deviceTitlePopup_Right.addAction(new ActionItem(this, R.string.system_update,
				R.drawable.system_update_device));

		deviceTitlePopup_Right.setItemOnClickListener(new TitlePopupListener());

	}

	/**
	 * Maps popup positions 0 to 4 to programming, mode, time, temperature and system update, in
	 * the order the items were added.
	 */
	private class TitlePopupListener implements DeviceTitlePopup_Right.OnItemOnClickListener {
		@Override
		public void onItemClick(ActionItem item, int position) {
			switch (position) {
			case 0:
				// The programming entry shows a blocking wait dialog and loads the schedule;
				// PeriodItemsResult opens the programming screen once the schedule arrives.
				NetProgressBar.initProgressBar(Set919_DeviceActivity.this);
				NetProgressBar
						.showProgressDialog(getString(R.string.Pleasr_Waitting));
				sendPeriod_items();
				break;

			case 1:
				startActivity(new Intent(Set919_DeviceActivity.this, Mode_SetActivity.class));
				break;

			case 2:
				startActivity(new Intent(Set919_DeviceActivity.this, Data_TimeActivity.class));
				break;
			case 3:
				startActivity(new Intent(Set919_DeviceActivity.this,
						Temperature_SetActivity.class));
				break;
			case 4:
				NetProgressBar.initProgressBar(Set919_DeviceActivity.this);
				NetProgressBar
						.showProgressDialog(getString(R.string.Pleasr_Waitting));
				ClientRequestInterface cliengt = ClientRequestImp
						.getInstance(getApplicationContext());
				// The firmware check sends the firmware version from the current entry, so it
				// needs a status reply to have arrived first.
				requestHandle = cliengt.fireware(SystemSession.getInstance().getDevice_id(),
						SystemSession.getInstance().getModel(), entry.getFireware(),
						new FirewareResult());
				break;

			}
		}
	}

	// 设置保持模式
	private void sendHoldMode() {
		// Sends the hold temperature, hold mode and unit from entry, then redraws at once with
		// those optimistic values. TempResult later overwrites them from the server reply or
		// restores the old hold mode.
		ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
		requestHandle = client.temp(SystemSession.getInstance().getDevice_id(),
				entry.getHold_temp(), entry.getHold(),
				entry.getTemp_unit(), new TempResult());
		updataUI();
	}

	// 刷新数据
	private void getStatusInfo() {
		ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
		// Only starts the request; drawing and the chained weather request happen in StatusResult.
		requestHandle = client.status(SystemSession.getInstance().getDevice_id(), new StatusResult());
	}

	// 天气数据
	private void getWeatherInfo() {
		ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
		requestHandle = client.weather(SystemSession.getInstance().getDevice_id(),
				new WeatherResult());
	}

	private void sendPeriod_items() {
		ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
		// Requests the weekly schedule in the current temperature unit; PeriodItemsResult fills
		// the schedule and opens programming.
		requestHandle = client.period_items(SystemSession.getInstance().getDevice_id(), "2",
				entry.getTemp_unit(), new PeriodItemsResult());
	}

	/**
	 * Handles the status reply in order: parse a new entry, persist it through Share_device, draw
	 * it, then ask for weather. Weather is chained after status because updataWeather reads the
	 * unit from entry.
	 */
	private class StatusResult extends Result {

		@Override
		public void succeed(JSONObject result) {
			try {
				entry = SystemDeviceEntry.deviceEntry(result);
				Share_device sd = new Share_device();
				sd.savaDeviceInfo(Set919_DeviceActivity.this, entry);
				updataUI();
				getWeatherInfo();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class WeatherResult extends Result {
		@Override
		public void succeed(JSONObject result) {
			// Runs the Result bookkeeping first, which hides the progress bar before the weather
			// is drawn.
			super.succeed(result);
			try {
				weather = new Weather(result);
				updataWeather();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void updataUI() {
		if (entry != null) {
			updataTiemAndDate();
			setDevTemp();
			setDevMode();
			setHoldTemp();
			setDevState();
		}
	}

	private void updataWeather() {
		if (weather != null) {
			// The outdoor value follows the device unit: getCurrent for "F", and getCurrentD for
			// any other unit.
			if (entry.getTemp_unit().equals("F")) {
				tv_outdoor_temp.setText(weather.getCurrent() + "°");
			} else {
				tv_outdoor_temp.setText(weather.getCurrentD() + "°");
			}
			iv_outdoor_state.setImageResource(weather.getPictureId());
		}
	}

	/**
	 * Common callback base. The no-argument constructor shows the progress bar when the callback
	 * is built, just before the request is sent, and success, network failure and data error each
	 * hide it again. The Context constructor skips showing it.
	 */
	private class Result extends BaseResult {
		public Result() {
			super(Set919_DeviceActivity.this);
			setRegisterState(true);
		}

		public Result(Context context) {
			super(context);
		}

		@Override
		public void succeed(JSONObject result) {
			super.succeed(result);
			setRegisterState(false);
		}

		@Override
		public void netFailing(String result) {
			super.netFailing(result);
			setRegisterState(false);
		}

		@Override
		public void dataError(int errorCode, String result) {
			super.dataError(errorCode, result);
			setRegisterState(false);
			// A data error with code 200 closes this screen.
			if (errorCode == 200) {
				finish();
			}
		}
	}

	/**
	 * Stores the version from the firmware reply in the session and opens the System_Update
	 * screen; a reply without "version" only logs the exception.
	 */
	private class FirewareResult extends Result {
		public FirewareResult() {
			super();
		}

		public void succeed(JSONObject result) {
			super.succeed(result);
			try {
				SystemSession.getInstance().setSystemVersion(result.getString("version"));
				startActivity(new Intent(Set919_DeviceActivity.this, System_Update.class));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		};
	}

	/**
	 * Completes an optimistic hold change made by sendHoldMode or the delayed handler.
	 */
	private class TempResult extends Result {
		public TempResult() {
			super();
		}

		private void failing() {
			// Restores the saved hold only when one was recorded, then clears it so it is used
			// only once; the screen is redrawn either way.
			if (HoldMode != null) {
				entry.setHold(HoldMode);
				HoldMode = null;
			}
			updataUI();
		}

		@Override
		public void netFailing(String result) {
			super.netFailing(result);
			failing();
		}

		@Override
		public void dataError(int errorCode, String result) {
			super.dataError(errorCode, result);
			failing();
		}

		@Override
		public void succeed(JSONObject result) {
			super.succeed(result);
			try {
				// On success the server's hold_temp, temp and hold replace the local guesses; a
				// missing key skips the redraw, leaving the optimistic values on screen.
				entry.setHold_temp(result.getString("hold_temp"));
				entry.setTemp(result.getString("temp"));
				entry.setHold(result.getString("hold"));
				updataUI();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Converts the device datetime through UtilityCommon into a time string, shown lowercased, and
	 * a dash-separated year-month-day string. It then orders the three parts by date_format: "MDY"
	 * gives month/day/year, "DMY" gives day/month/year. Any other format leaves the previous date
	 * text, and any exception leaves both texts as they were.
	 */
	private void updataTiemAndDate() {
		try {
			String datatime = entry.getDatetime();
			String Time = UtilityCommon.getTime(datatime);
			String strtime = UtilityCommon.getStrTime(Time);
			tv_time.setText(strtime.toLowerCase());
			String YMD = UtilityCommon.getStrTimeYear(Time);
			String year = YMD.split("-")[0];
			String month = YMD.split("-")[1];
			String day = YMD.split("-")[2];
			if (entry.getDate_format().equals("YMD")) {
				tv_date.setText(year + "/" + month + "/" + day);
			}
			if (entry.getDate_format().equals("MDY")) {
				tv_date.setText(month + "/" + day + "/" + year);
			}
			if (entry.getDate_format().equals("DMY")) {
				tv_date.setText(day + "/" + month + "/" + year);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 设置温度和单位
	private void setDevTemp() {
		// Only "C" selects the Celsius icon; every other unit value shows the Fahrenheit icon.
		if (entry.getTemp_unit().equals("C")) {
			tv_temp_unit.setImageResource(R.drawable.c);
		} else {
			tv_temp_unit.setImageResource(R.drawable.f);
		}
		tv_temp_number.setText(entry.getTemp());
	}

	/**
	 * 设置按钮图标 TextView v 该上下左右有图标的按钮 int resID 资源文件地址
	 */
	private void setTextViewImage(TextView v, int resID) {
		// Scales the icon's bounds to 1.8 times its minimum size and places it above the text; a
		// 40×40 minimum becomes 72×72.
		Drawable icon = getResources().getDrawable(resID);
		icon.setBounds(0, 0, (int) (icon.getMinimumWidth() * 1.8),
				(int) (icon.getMinimumHeight() * 1.8));
		v.setCompoundDrawables(null, icon, null, null);
	}

	// 设置模式
	private void setDevMode() {
		// active = 1: power "2" selects the "on" mode icon; later fanstatus "1" selects
		// the "on" fan icon.
		int active;
		if (entry.getPower().equals("2")) {
			active = 1;
		} else {
			active = 0;
		}
		// Mode "1" is cool and "2" is heat, lit only when power is "2"; any other mode shows the
		// system-off icon and text whatever the power value.
		if (entry.getMode().equals("1")) {
			setTextViewImage(tv_mode, (active == 1) ? R.drawable.mode_cold_on : R.drawable.mode_cold_off);
			tv_mode.setText(R.string.cool);
		} else if (entry.getMode().equals("2")) {
			setTextViewImage(tv_mode, (active == 1) ? R.drawable.mode_hot_on : R.drawable.mode_hot_off);
			tv_mode.setText(R.string.heat);
		} else {
			setTextViewImage(tv_mode, R.drawable.mode_systemoff);
			tv_mode.setText("System Off");
		}

		if (entry.getFanstatus().equals("1")) {
			active = 1;
		} else {
			active = 0;
		}

		// Fan "1" is labelled On and anything else Auto, while fanstatus alone decides whether the
		// icon is lit.
		if (entry.getFan().equals("1")) {
			setTextViewImage(tv_fan, (active == 1) ? R.drawable.fan_on_on : R.drawable.fan_on_off);
			tv_fan.setText(R.string.on);
		} else {
			setTextViewImage(tv_fan, (active == 1) ? R.drawable.fan_auto_on : R.drawable.fan_auto_off);
			tv_fan.setText(R.string.Auto);
		}
		setTextViewImage(tv_humidity, R.drawable.humidity);
		tv_humidity.setText(entry.getHumidity() + "%");
	}

	// 设置保持温度状态
	private void setHoldTemp() {
		// Starts from the hold layout (hold group shown, schedule text and end time hidden), which
		// hold values "1" and "2" keep.
		tv_running_Schedule.setVisibility(View.GONE);
		ll_temporarily_group.setVisibility(View.VISIBLE);
		tv_end_time.setVisibility(View.GONE);
		tv_temporary_temp.setText(entry.getHold_temp() + "°");
		// White replaces the green set while the user is adjusting, marking the number as
		// confirmed.
		tv_temporary_temp.setTextColor(Color.WHITE);
		if (entry.getHold().equals("1")) {
			tv_click_hold.setText(R.string.Click_Hold);
		} else if (entry.getHold().equals("2")) {
			tv_click_hold.setText(R.string.Permanent_Hold);
		} else {

			// Any other hold value means the schedule is running: the end time of the current
			// period comes from period_hour2 and period_minute2, and the current temperature
			// replaces the hold temperature.
			tv_running_Schedule.setVisibility(View.VISIBLE);
			ll_temporarily_group.setVisibility(View.GONE);
			tv_end_time.setVisibility(View.VISIBLE);
			int endH;
			int endM;

			endH = stringToInt(entry.getPeriod_hour2());
			endM = stringToInt(entry.getPeriod_minute2());
			String endTime = TimeFormat.getTimeUnit(endH, endM);
			tv_end_time.setText(endTime);
			tv_temporary_temp.setText(entry.getTemp() + "°");
		}
	}

	@SuppressLint("NewApi")
	private void setDevState() {
		// Runs after setHoldTemp in updataUI, since it copies the schedule text's visibility onto
		// the end time. Mode "0" hides the control areas and centres the temperature 100 dp from
		// the top; any other mode aligns it left with a 40 dp margin. removeRule needs API 17,
		// hence the lint suppression.
		if (entry.getMode().equals("0")) {
			linearLayout1.setVisibility(View.GONE);
			framelayout.setVisibility(View.GONE);
			tv_end_time.setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoup = (RelativeLayout.LayoutParams) tv_temp_number
					.getLayoutParams();
			layoup.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			layoup.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoup.setMargins(0, Util.dip2px(this, 100), 0, 0);
			tv_temp_number.setLayoutParams(layoup);
		} else {
			linearLayout1.setVisibility(View.VISIBLE);
			framelayout.setVisibility(View.VISIBLE);
			// The end time shows with the running schedule only, as setHoldTemp left it.
			tv_end_time.setVisibility(tv_running_Schedule.getVisibility());
			RelativeLayout.LayoutParams layoup = (RelativeLayout.LayoutParams) tv_temp_number
					.getLayoutParams();
			layoup.removeRule(RelativeLayout.CENTER_HORIZONTAL);
			layoup.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			layoup.setMargins(Util.dip2px(Set919_DeviceActivity.this, 40), 0, 0, 0);
			tv_temp_number.setLayoutParams(layoup);
		}
	}

	/**
	 * Uses the Context constructor, so the inline progress bar is not shown; the wait dialog
	 * opened by the menu covers this request.
	 */
	private class PeriodItemsResult extends Result {
		public PeriodItemsResult() {
			super(Set919_DeviceActivity.this);
		}

		@Override
		public void succeed(JSONObject result) {
			super.succeed(result);
			try {
				// Stores the period and unit from the reply, then rebuilds the schedule from
				// scratch. Days 1 to 7 come from the keys "items1" to "items7", each a JSON array
				// whose elements become time frames of that day. A missing key or bad array stops
				// the loop before navigation, leaving the schedule partly filled.
				entry.setPeriod(result.getString("period"));
				entry.setTemp_unit(result.getString("unit"));
				if (deviceTimeConfig == null) {
					deviceTimeConfig = DeviceTimeConfig.getInstance();
				}
				deviceTimeConfig.Clear();
				for (int l = 1; l <= 7; l++) {
					String items = result.getString("items" + l);
					JSONArray js = new JSONArray(items);
					for (int i = 0; i < js.length(); i++) {
						JSONObject jt = js.getJSONObject(i);
						DayTimeConfig d = deviceTimeConfig.getWeek(l);
						List<TimeConfigSeeModel> times = TimeConfigSeeModel.programmingEntry(jt);
						d.AddTimeframe(times);
					}
				}
				// Sorts the collected frames before the programming screen reads them.
				deviceTimeConfig.sort();
				Intent intent = new Intent(Set919_DeviceActivity.this, ProgrammingActivity.class);
				intent.putExtra("count",8);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * True shows the progress bar in place of the register text, and false reverses it.
	 */
	private void setRegisterState(boolean isVisitNet) {
		if (isVisitNet) {
			tv_register_text.setVisibility(View.GONE);
			pb_progress.setVisibility(View.VISIBLE);
		} else {
			tv_register_text.setVisibility(View.VISIBLE);
			pb_progress.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_update:
			// Manual refresh, taking the same path as onStart.
			getStatusInfo();
			break;
		case R.id.tv_mode:
		case R.id.tv_fan:
			startActivity(new Intent(this, Mode_SetActivity.class));
			break;
		case R.id.iv_mailmessage:
			startActivity(new Intent(this, MessageListActivity.class));
			break;
		case R.id.ll_weather_group:
			// weather is only set after a successful weather request; until then a tap does nothing.
			if (weather == null) {
				break;
			}
			Intent intent = new Intent(Set919_DeviceActivity.this, WeatherListActivity.class);
			intent.putExtra("temp", weather.getCurrent());
			intent.putExtra("state", weather.getState());
			startActivity(intent);
			break;
		case R.id.ll_up:
		case R.id.ll_down:
			// Adjusts the shown number, not entry: down stops at temp_low and up stops at
			// temp_high, both inclusive. With temp_low "60" and 60° shown, down keeps 60. Each tap
			// turns the number green and restarts the two-second commit timer.
			int num = Integer.parseInt(tv_temporary_temp.getText().toString().replace("°", ""));

			if (v.getId() == R.id.ll_down) {
				if (num > Integer.parseInt(entry.getTemp_low())) {
					num--;
				}
			} else if (v.getId() == R.id.ll_up) {
				if (num < Integer.parseInt(entry.getTemp_high())) {
					num++;
				}
			}

			tv_temporary_temp.setTextColor(0xff00ff36);
			tv_temporary_temp.setText(num + "°");
			mhandler.removeMessages(0);
			mhandler.sendEmptyMessageDelayed(0, 2000);
			break;
		case R.id.tv_click_hold:
			// Only a temporary hold ("1") is promoted to permanent ("2"); taps in any other state
			// are ignored.
			if (entry.getHold().equals("1")) {
				HoldMode = entry.getHold();
				entry.setHold("2");
				sendHoldMode();
			}
			break;
		case R.id.iv_cancel_hold:
			// Setting hold to "0" returns the device to its schedule, and the previous value is
			// kept for rollback.
			HoldMode = entry.getHold();
			entry.setHold("0");
			sendHoldMode();
			break;
		case R.id.device_head_return:
			finish();
			break;
		case R.id.device_head_right:
			deviceTitlePopup_Right.show(v);
			deviceTitlePopup_Right.showAsDropDown(device_head_rly, Util.getScreenWidth(this), 0);

			break;
		default:
			break;
		}
	}
}
