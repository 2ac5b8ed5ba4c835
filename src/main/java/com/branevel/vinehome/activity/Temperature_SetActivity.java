/*
 * Lets the user choose Celsius or Fahrenheit for the device. The unit stored in SystemDeviceEntry
 * decides which of two check marks is visible. Tapping a label sends "C" or "F" with the session's
 * device id. The mark does not change on the tap itself; it moves only after the server's reply is
 * parsed, its "unit" value is written back to SystemDeviceEntry, and the mark is redrawn from that
 * shared value. The header's back control closes the screen.
 */
package com.branevel.vinehome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.bean.SystemDeviceEntry;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.util.NetProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

public class Temperature_SetActivity extends BaseActivity implements
		View.OnClickListener {
	ImageView temperature_set_imgcelsius, temperature_set_imgfahrenheit;
	TextView temperature_set_celsius, temperature_set_fahrenheit;
	TextView device_head_describe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temperature_set);
		initView();
		showUnitMark(SystemDeviceEntry.getInstance().getTemp_unit());
	}

	/**
	 * Hides both marks first and then shows at most one, so "F" leaves only the Fahrenheit mark
	 * visible. Any value other than "C" or "F" leaves both hidden.
	 */
	private void showUnitMark(String temp_unit) {
		temperature_set_imgcelsius.setVisibility(View.INVISIBLE);
		temperature_set_imgfahrenheit.setVisibility(View.INVISIBLE);
		if (temp_unit.equals("C")) {
			temperature_set_imgcelsius.setVisibility(View.VISIBLE);
		} else if (temp_unit.equals("F")) {
			temperature_set_imgfahrenheit.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows a waiting dialog and sends the chosen unit; the stored unit and the marks stay as they
	 * are until the reply arrives.
	 */
	private void sendUnit(String unit) {
		NetProgressBar.initProgressBar(this);
		NetProgressBar
				.showProgressDialog(getString(R.string.Pleasr_Waitting));
		ClientRequestInterface client = ClientRequestImp
				.getInstance(getApplicationContext());
		requestHandle = client.temp_unit(SystemSession.getInstance()
				.getDevice_id(), unit, new TempUnitResult());
	}

	private void initView() {
		device_head_describe = (TextView) findViewById(R.id.device_head_describe);
		device_head_describe.setText(R.string.Temperature_scale);
		temperature_set_imgcelsius = (ImageView) findViewById(R.id.temperature_set_imgcelsius);
		temperature_set_imgfahrenheit = (ImageView) findViewById(R.id.temperature_set_imgfahrenheit);
		temperature_set_celsius = (TextView) findViewById(R.id.temperature_set_celsius);
		temperature_set_fahrenheit = (TextView) findViewById(R.id.temperature_set_fahrenheit);
		temperature_set_celsius.setOnClickListener(this);
		temperature_set_fahrenheit.setOnClickListener(this);
		findViewById(R.id.device_head_return).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.temperature_set_celsius:

			sendUnit("C");
			break;
		case R.id.temperature_set_fahrenheit:

			sendUnit("F");
			break;
		case R.id.device_head_return:
			finish();
			break;
		}
	}

	/**
	 * Passes the outer activity to BaseResult, which receives the reply to the unit request.
	 */
	private class TempUnitResult extends BaseResult {

		public TempUnitResult() {
			super(Temperature_SetActivity.this);
		}

		@Override
		public void succeed(JSONObject result) {
			super.succeed(result);
			try {
				// The stored unit comes from the reply rather than from the tapped label, and
				// other screens that read getTemp_unit see it. If "unit" is missing, getString
				// throws before the setter runs, so the stored unit and the marks stay as they
				// were.
				SystemDeviceEntry.getInstance().setTemp_unit(
						result.getString("unit"));
				showUnitMark(SystemDeviceEntry.getInstance().getTemp_unit());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
