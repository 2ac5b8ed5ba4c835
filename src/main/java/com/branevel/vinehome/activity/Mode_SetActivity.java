/*
 * Shows and changes a device's mode and fan setting. On open it reads both as numeric strings from
 * SystemDeviceEntry and highlights the matching option. Each option tap shows a wait dialog and
 * sends the chosen code with the session's device id. The screen does not change on tap: the
 * ModeResult or FanResult callback stores the value the server returns in SystemDeviceEntry and
 * redraws from it, so the display follows the server's reply.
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

import org.json.JSONObject;

public class Mode_SetActivity extends BaseActivity implements
		View.OnClickListener {

	public ImageView mode_set_imgone, mode_set_imgtwo, mode_set_imgthree,
			mode_set_imgauto, mode_set_imgon;
	public TextView device_head_describe, mode_set_one, mode_set_two,
			mode_set_guanji, mode_set_auto, mode_set_on;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mode_set);
		initView();
		// Integer.parseInt throws on a non-numeric or null stored value, so both entries must hold
		// numbers before this screen opens.
		showModeColor(Integer.parseInt(SystemDeviceEntry.getInstance().getMode()));
		showFanColor(Integer.parseInt(SystemDeviceEntry.getInstance().getFan()));
	}

	private void initView() {
		device_head_describe = (TextView) findViewById(R.id.device_head_describe);
		device_head_describe.setText(R.string.Mode_Setting);
		findViewById(R.id.device_head_return).setOnClickListener(this);

		mode_set_imgone = (ImageView) findViewById(R.id.mode_set_imgone);
		mode_set_imgtwo = (ImageView) findViewById(R.id.mode_set_imgtwo);
		mode_set_imgthree = (ImageView) findViewById(R.id.mode_set_imgthree);
		mode_set_imgauto = (ImageView) findViewById(R.id.mode_set_imgauto);
		mode_set_imgon = (ImageView) findViewById(R.id.mode_set_imgon);
		mode_set_one = (TextView) findViewById(R.id.mode_set_one);
		mode_set_one.setOnClickListener(this);
		mode_set_two = (TextView) findViewById(R.id.mode_set_two);
		mode_set_two.setOnClickListener(this);
		mode_set_guanji = (TextView) findViewById(R.id.mode_set_guanji);
		mode_set_guanji.setOnClickListener(this);
		mode_set_auto = (TextView) findViewById(R.id.mode_set_auto);
		mode_set_auto.setOnClickListener(this);
		mode_set_on = (TextView) findViewById(R.id.mode_set_on);
		mode_set_on.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.device_head_return:
			finish();
			break;
		// Mode views map to codes in reverse order: mode_set_one sends 2, mode_set_two sends 1 and
		// mode_set_guanji sends 0, matching the cases in showModeColor.
		case R.id.mode_set_one:
			sendMode(2);
			break;
		case R.id.mode_set_two:
			sendMode(1);
			break;
		case R.id.mode_set_guanji:
			sendMode(0);
			break;
		// Fan codes: auto sends 0 and on sends 1, matching the cases in showFanColor.
		case R.id.mode_set_auto:
			sendFanMode(0);
			break;
		case R.id.mode_set_on:
			sendFanMode(1);
			break;
		}
	}

	/**
	 * 风扇开关
	 * @param i
	 */
	private void sendFanMode(int i) {
		NetProgressBar.initProgressBar(this);
		NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
		ClientRequestInterface clien = ClientRequestImp.getInstance(getApplicationContext());
		// The code is sent as a string, so 1 becomes "1"; requestHandle keeps the pending call in
		// the field inherited from BaseActivity.
		requestHandle = clien.fan(SystemSession.getInstance().getDevice_id(), i + "", new FanResult());
	}

	/**
	 * 风扇颜色
	 * @param i
	 */
	private void showFanColor(int i) {
		// Resets both fan options to the unselected look first, so exactly one is highlighted for
		// 0 or 1, and none for any other value.
		mode_set_imgauto.setVisibility(View.INVISIBLE);
		mode_set_imgon.setVisibility(View.INVISIBLE);

		mode_set_auto.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.mode_set_on), null, null);

		mode_set_on.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
				.getDrawable(R.drawable.mode_set_on), null, null);

		switch (i) {
		case 0:
			mode_set_imgauto.setVisibility(View.VISIBLE);
			mode_set_auto.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.mode_set_auto), null,
					null);
			break;
		case 1:
			mode_set_imgon.setVisibility(View.VISIBLE);
			mode_set_on.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.mode_set_auto), null,
					null);
			break;

		default:
			break;
		}
	}

	private void sendMode(int i) {
		NetProgressBar.initProgressBar(this);
		NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
		ClientRequestInterface clien = ClientRequestImp.getInstance(getApplicationContext());
		requestHandle = clien.mode(SystemSession.getInstance().getDevice_id(), i + "", new ModeResult());
	}

	/**
	 * 模式颜色
	 * 
	 * @param i
	 */
	private void showModeColor(int i) {
		// Same reset-then-highlight pattern: every mode option gets its "1" drawable with its
		// marker hidden, then the case for the value switches one option to its "2" drawable. For
		// example, 1 shows mode_set_imgtwo and mode_set_two2, while an unknown value leaves
		// nothing selected.
		mode_set_imgone.setVisibility(View.INVISIBLE);
		mode_set_imgtwo.setVisibility(View.INVISIBLE);
		mode_set_imgthree.setVisibility(View.INVISIBLE);

		mode_set_one.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
				.getDrawable(R.drawable.mode_set_one1), null, null);

		mode_set_two.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
				.getDrawable(R.drawable.mode_set_two1), null, null);

		mode_set_guanji.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.mode_set_guanji1), null,
				null);
		switch (i) {
		case 0:
			mode_set_imgthree.setVisibility(View.VISIBLE);
			mode_set_guanji.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.mode_set_guanji2),
					null, null);
			break;
		case 1:
			mode_set_imgtwo.setVisibility(View.VISIBLE);
			mode_set_two.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.mode_set_two2), null,
					null);
			break;
		case 2:
			mode_set_imgone.setVisibility(View.VISIBLE);
			mode_set_one.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.mode_set_one2), null,
					null);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Handles the reply to sendFanMode; super.succeed runs first with the activity passed in at
	 * construction.
	 */
	private class FanResult extends BaseResult {
		public FanResult() {
			super(Mode_SetActivity.this);
		}

		@Override
		public void succeed(JSONObject result) {
			super.succeed(result);
			try {
			// The entry is updated before parsing, so a non-numeric reply is stored but not drawn;
			// the catch covers both a missing key and a bad number.
			SystemDeviceEntry.getInstance().setFan(result.getString("fan") );
			showFanColor(Integer.parseInt(result.getString("fan")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	private class ModeResult extends BaseResult {
		public ModeResult() {
			super(Mode_SetActivity.this);
		}

		@Override
		public void succeed(JSONObject result) {
			super.succeed(result);
			try {
			// Same order as FanResult: the returned mode is stored first, then the screen is
			// redrawn from it.
			SystemDeviceEntry.getInstance().setMode(result.getString("mode") );
			showModeColor(Integer.parseInt(result.getString("mode")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
