/*
 * Shows the current weather and an hourly or daily forecast list for the session's device. A first
 * WeatherDetail is built from the "temp" and "state" intent extras. Each onStart then requests the
 * weather detail, and its reply replaces that detail and fills the hourly list from the same JSON.
 * The daily list is fetched only when the daily tab is shown with no data. The show field, 0 for
 * hourly and anything else for daily, is shared by tab taps and the async callbacks to decide
 * which list the adapter displays.
 */
package com.branevel.vinehome.activity.weather;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.adapter.WeatherListAdapter;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.bean.DayWeatherList;
import com.branevel.vinehome.bean.HourlyWeatherList;
import com.branevel.vinehome.bean.SystemDeviceEntry;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.bean.WeatherDetail;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.util.NetProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherListActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tv_hourly_forecast, tv_day_forecast;
	private ListView listview;
	private WeatherListAdapter adapte;
	/**
	 * Set to 0 or 1 by the tab taps and reset to 0 in onStart; callbacks read it to decide whether
	 * the adapter should switch lists.
	 */
	private int show = 0;
	/** 天气 界面 */
	private TextView tv_temp_number, tv_temp_section, device_head_describe;
	private ImageView iv_temp_image, iv_weather_image;

	private HourlyWeatherList hourlyweatherlist;
	private DayWeatherList dayweatherlist;

	private WeatherDetail weatherDetail;
	
	/**
	 * Read once in onCreate, so a unit change made elsewhere takes effect only when this activity
	 * is created again.
	 */
	private boolean isF = false; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weatherlist);
		
		// True only for "F"; every other unit value makes updataUI use the getters with the D
		// suffix and the c icon.
		isF = SystemDeviceEntry.getInstance().getTemp_unit().equals("F");
		
		// Missing extras default to 0 and are used only for the first drawing; the detail reply
		// later replaces this object.
		int temp = getIntent().getIntExtra("temp", 0);
		int state  = getIntent().getIntExtra("state", 0);
		weatherDetail = new WeatherDetail(temp, state);
		
		initView();
		updataUI();
		
		// The hourly list starts empty and is the object the detail reply later fills in place.
		// The adapter's flag is true only when the unit is "C".
		hourlyweatherlist = new HourlyWeatherList();
		adapte = new WeatherListAdapter(this, SystemDeviceEntry.getInstance().getTemp_unit().equals("C"));
		adapte.setData(hourlyweatherlist);
		listview.setAdapter(adapte);
		listview.setEnabled(false);
	}

	@Override
	protected void onStart() {
		// Each time the screen becomes visible the detail is requested again, and show is reset so
		// that the reply's showWeathers call returns to the hourly tab.
		super.onStart();
		getWeatherDetailAndHourlyWeather();
		show = 0;
	}

	private void updataUI() {
		// Chooses between the plain getters with the f icon and the D getters with the c icon; a
		// minimum of 60 and a maximum of 75 display as "60°~75°".
		if(isF) {
			tv_temp_number.setText(weatherDetail.getCurrent()+"");
			iv_temp_image.setImageResource(R.drawable.f);		
			tv_temp_section.setText(weatherDetail.getMin()+"°~"+weatherDetail.getMax()+ "°");
		}else {
			tv_temp_number.setText(weatherDetail.getCurrentD() + "");
			iv_temp_image.setImageResource(R.drawable.c);	
			tv_temp_section.setText(weatherDetail.getMinD()+ "°~"+weatherDetail.getMaxD() +"°");
		}

		iv_weather_image.setImageResource(weatherDetail.getPictureId());
	}

	private LinearLayout device_head_return;

	private void initView() {
		device_head_return = (LinearLayout) findViewById(R.id.device_head_return);
		device_head_describe = (TextView) findViewById(R.id.device_head_describe);
		device_head_describe.setText(R.string.Weather);

		tv_temp_number = (TextView) findViewById(R.id.tv_temp_number);
		iv_temp_image = (ImageView) findViewById(R.id.iv_temp_image);
		iv_weather_image = (ImageView) findViewById(R.id.iv_weather_image);
		tv_temp_section = (TextView) findViewById(R.id.tv_temp_section);

		tv_hourly_forecast = (TextView) findViewById(R.id.tv_hourly_forecast);
		tv_day_forecast = (TextView) findViewById(R.id.tv_day_forecast);
		listview = (ListView) findViewById(R.id.listview);
		device_head_return.setOnClickListener(this);
		tv_hourly_forecast.setOnClickListener(this);
		tv_day_forecast.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_hourly_forecast:
			show = 0;
			showWeathers();
			break;
		case R.id.tv_day_forecast:
			show = 1;
			showWeathers();
			break;
		case R.id.device_head_return:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Swaps the two tab background colours to mark the selected tab, then gives the adapter the
	 * matching list. On the daily tab the adapter may receive null before the first daily reply.
	 */
	private void showWeathers() {
		if (show == 0) {
			tv_hourly_forecast.setBackgroundResource(R.color.hourly_bg);
			tv_day_forecast.setBackgroundResource(R.color.day_bg);
			adapte.setData(hourlyweatherlist);
		} else {
			tv_day_forecast.setBackgroundResource(R.color.hourly_bg);
			tv_hourly_forecast.setBackgroundResource(R.color.day_bg);
			adapte.setData(dayweatherlist);
			
			// The daily request goes out on every daily-tab tap while the list is still null or
			// reports a count of 0.
			if (dayweatherlist == null || dayweatherlist.getCount()==0)
			{
				daily();
			}
		}
	}

	private void getWeatherDetailAndHourlyWeather() {
		ClientRequestInterface client = ClientRequestImp
				.getInstance(getApplicationContext());
		requestHandle = client.weatherDetail(SystemSession.getInstance()
				.getDevice_id(), new WeatherDetailResult());
	}

	private void daily()
	{
		ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
		requestHandle = client.daily(SystemSession.getInstance().getDevice_id(), new DailyResult());
	}

	private class DailyResult extends BaseResult {

		/**
		 * The waiting dialog is shown as soon as this callback is constructed, which happens when
		 * the daily request is issued.
		 */
		public DailyResult() {
			super(WeatherListActivity.this);
			NetProgressBar.showProgressDialog("");
			NetProgressBar.initProgressBar(WeatherListActivity.this);
			NetProgressBar
					.showProgressDialog(WeatherListActivity.this.getString(R.string.Pleasr_Waitting));
		}

		@Override
		public void succeed(JSONObject result) {
			super.succeed(result);
			try {
				// The list object is created on the first reply only; later replies refill the
				// same object through setList.
				if (dayweatherlist==null)
				{
					dayweatherlist = new DayWeatherList();
				}
				dayweatherlist.setList(result);
				// Only fills the list, so an empty reply is not requested again until the next tap.
				if (show == 1) {
					adapte.setData(dayweatherlist);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private class WeatherDetailResult extends BaseResult {

		/**
		 * As with DailyResult, the waiting dialog starts when the detail request is issued,
		 * including each one sent from onStart.
		 */
		public WeatherDetailResult() {
			super(WeatherListActivity.this);
			NetProgressBar.showProgressDialog("");
			NetProgressBar.initProgressBar(WeatherListActivity.this);
			NetProgressBar
					.showProgressDialog(WeatherListActivity.this.getString(R.string.Pleasr_Waitting));
		}

		@Override
		public void succeed(JSONObject result) {
			super.succeed(result);
			try {
				// If parsing throws here, the hourly list and the screen keep their earlier
				// values. Otherwise the screen is redrawn from the new detail and the list is
				// shown for the current tab.
				weatherDetail = new WeatherDetail(result);
				hourlyweatherlist.setList(result);

				updataUI();
				showWeathers();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
