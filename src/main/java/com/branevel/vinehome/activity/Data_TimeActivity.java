/*
 * Shows the clock values held in SystemDeviceEntry and lets the user pick a date format locally,
 * without sending it. On Set, it posts the phone's current time together with the chosen format
 * through ClientRequestImp.datetime. On success the reply's values are written back to
 * SystemDeviceEntry and showEntry redraws them. The progress dialog opened before the request is
 * closed by BaseResult whatever the outcome.
 */
package com.branevel.vinehome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.bean.SystemDeviceEntry;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.util.NetProgressBar;
import com.branevel.vinehome.util.Util;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The thermostat's clock: shows its date, time and date format, and sets it to the phone's time
 * with the chosen format.
 */
public class Data_TimeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The list order is the order the format row steps through.
	 */
	private static final List<String> FORMATS = Arrays.asList("YMD", "MDY", "DMY");

	private TextView data_time_time, data_time_format_text;
	/**
	 * Holds the chosen format until Set sends it; showEntry resets it to the stored value.
	 */
	private String dateFormat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.data_time);
		((TextView) findViewById(R.id.device_head_describe)).setText(R.string.Time_Setting);
		data_time_time = (TextView) findViewById(R.id.data_time_time);
		data_time_format_text = (TextView) findViewById(R.id.data_time_format_text);
		findViewById(R.id.device_head_return).setOnClickListener(this);
		findViewById(R.id.data_time_format).setOnClickListener(this);
		findViewById(R.id.tv_set).setOnClickListener(this);
		showEntry();
	}

	private void showEntry() {
		SystemDeviceEntry entry = SystemDeviceEntry.getInstance();
		// Re-run after a successful reply, so the shown format becomes the one the server
		// returned.
		dateFormat = entry.getDate_format();
		data_time_time.setText(entry.getDatetime());
		data_time_format_text.setText(dateFormat);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.device_head_return:
			finish();
			break;
		case R.id.data_time_format:
			// Steps YMD, MDY, DMY and round again.
			dateFormat = FORMATS.get((FORMATS.indexOf(dateFormat) + 1) % FORMATS.size());
			data_time_format_text.setText(dateFormat);
			break;
		case R.id.tv_set:
			NetProgressBar.initProgressBar(this);
			NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
			// The phone's own time in its default zone, taken at the tap; Locale.US keeps the
			// digits ASCII whatever the phone's language.
			String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
			ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
			requestHandle = client.datetime(SystemSession.getInstance().getDevice_id(), now,
					dateFormat, new DatetimeResult());
			break;
		}
	}

	private class DatetimeResult extends BaseResult {
		public DatetimeResult() {
			super(Data_TimeActivity.this);
		}

		@Override
		public void succeed(JSONObject result) {
			// The base call closes the progress dialog before the reply is read.
			super.succeed(result);
			try {
				// If date_format is missing, the new datetime is already stored when the
				// JSONException skips the redraw and the toast.
				SystemDeviceEntry.getInstance().setDatetime(result.getString("datetime"));
				SystemDeviceEntry.getInstance().setDate_format(result.getString("date_format"));
				showEntry();
				Util.showToast(Data_TimeActivity.this, getString(R.string.Time_Change));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
