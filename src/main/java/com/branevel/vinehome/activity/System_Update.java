/*
 * Shows the device's installed firmware version and model, and compares the session's system
 * version string with the device firmware string. The update button is greyed out and disabled
 * when the two strings are equal; otherwise a message announces the newer version. Tapping the
 * button shows a waiting dialog and sends an update request for the session's device id. The
 * callback closes the screen when that request succeeds.
 */
package com.branevel.vinehome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.bean.SystemDeviceEntry;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.util.NetProgressBar;

import org.json.JSONObject;

public class System_Update extends BaseActivity implements View.OnClickListener {
	TextView head_describe, checkupdate_text, checkupdate_vertion,
			checkupdate_model;
	Button checkupdate_sure;
	String data, version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkupdate);
		System.out.println("SetDevice.systemVersion:"
				+ SystemSession.getInstance().getSystemVersion());
		System.out.println("Device.entry.getFireware():" + SystemDeviceEntry.getInstance().getFireware());
		// A null or empty firmware value is replaced with "1.0" before initView runs, so the
		// version label and the comparison below both see it; for example, a null firmware shows
		// as "V1.0".
		if (SystemDeviceEntry.getInstance().getFireware() == null || SystemDeviceEntry.getInstance().getFireware().equals(""))
		{
			SystemDeviceEntry.getInstance().setFireware("1.0");
		}
		initView();
		// 版本号比对，相同无更新，不同则有更新；

		if (SystemSession.getInstance().getSystemVersion().equals(SystemDeviceEntry.getInstance().getFireware())) {
			checkupdate_sure.setBackgroundResource(R.drawable.boder11);
			checkupdate_sure.setEnabled(false);
			checkupdate_text.setVisibility(View.GONE);
		} else {
			// For a system version of "2.1", this builds "Version [+2.1] is now available."
			// followed by the instruction sentence.
			checkupdate_text.setText("Version ["
					+ "+"
					+ SystemSession.getInstance().getSystemVersion()
					+ "]"
					+ " is now available."
					+ "  Click the UPDATE button below to automatically update your thermostat now.");
		}
	}

	private void initView() {
		head_describe = (TextView) findViewById(R.id.head_describe);
		head_describe.setText(R.string.system_update);
		checkupdate_text = (TextView) findViewById(R.id.checkupdate_text);

		checkupdate_vertion = (TextView) findViewById(R.id.checkupdate_vertion);
		checkupdate_vertion.setText("V"
				+ SystemDeviceEntry.getInstance().getFireware());
		checkupdate_model = (TextView) findViewById(R.id.checkupdate_model);
		checkupdate_model.setText(SystemSession.getInstance().getModel());
		findViewById(R.id.head_return).setOnClickListener(this);

		// The button is only assigned here, so onCreate must call initView before it changes the
		// button's state.
		checkupdate_sure = (Button) findViewById(R.id.checkupdate_sure);
		checkupdate_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_return:
			finish();
			break;

		case R.id.checkupdate_sure:
			// The progress bar is bound to this activity before its dialog is shown.
			NetProgressBar.initProgressBar(this);
			NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
			ClientRequestInterface cliengt = ClientRequestImp.getInstance(getApplicationContext());
			requestHandle = cliengt.update(SystemSession.getInstance().getDevice_id(), new UpdateResult());

			break;
		}
	}


	/**
	 * Passes the outer activity to BaseResult. On success it runs the base handling first and then
	 * closes the screen; any other outcome is left to BaseResult.
	 */
	private class UpdateResult extends BaseResult {

		public UpdateResult() {
			super(System_Update.this);
		}

		@Override
		public void succeed(JSONObject result) {
			super.succeed(result);
			System_Update.this.finish();
		}
	}
}
