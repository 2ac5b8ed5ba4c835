/*
 * Registers a device with the server using a user-given name, a MAC and a confirmation code; the
 * MAC and code can be typed or filled from a QR scan. Tapping the scan view starts CaptureActivity
 * for a result, and onActivityResult copies its mac and code extras into the form. On confirm, the
 * three fields are checked in order and the last known position is looked up through
 * LocationManager. The add request is then sent with the coordinates as strings, and
 * AddDeviceResult shows a success toast and closes the screen.
 */
package com.branevel.vinehome.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.libs.zxing.CaptureActivity;
import com.branevel.vinehome.R;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.util.LogUtil;
import com.branevel.vinehome.util.NetProgressBar;
import com.branevel.vinehome.util.Util;

import java.util.List;

import org.json.JSONObject;

/**
 * @ClassName: AddDeviceActivity
 * @Description: 添加设备
 * 
 */
public class AddDeviceActivity extends BaseActivity implements OnClickListener {
	/**
	 * 设备名
	 */
	EditText add_device_name;
	/**
	 * 设备MAC
	 */
	EditText add_device_MAC;
	/**
	 * 验证码
	 */
	EditText add_device_Confirmation_Code;
	/**
	 * 确定添加按钮
	 */
	Button add_device_sure;
	/**
	 * 标题
	 */
	TextView head_describe;
	private String memo;
	private String mac;
	private String code;
	private View sweep_view;
	/**
	 * Obtained in onCreate after initView, and used only when the confirm button passes
	 * validation.
	 */
	LocationManager lm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_device);
		initView();
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Prepares the progress dialog each time the activity starts. The confirm path prepares it
		// again before showing it.
		NetProgressBar.initProgressBar(this);
	}
	
	 private void setTextViewImage(EditText v, int resID) {
	  Drawable icon = getResources().getDrawable(resID);
	  // Scales the icon to 60% of its minimum size, truncated by the int cast: 45 by 33 becomes 27
	  // by 19, since 33 * 0.6 = 19.8. Bounds must be set because setCompoundDrawables draws with
	  // the bounds it is given. The icon goes on the right-hand side of the MAC field.
	  icon.setBounds(0, 0, (int)(icon.getMinimumWidth() * 0.6), (int)(icon.getMinimumHeight() * 0.6));
	  v.setCompoundDrawables(null, null, icon, null);
	 }

	/**
	 * 绑定控件
	 */
	private void initView() {
		// 返回按钮
		findViewById(R.id.head_return).setOnClickListener(this);
		// Title
		head_describe = (TextView) findViewById(R.id.head_describe);
		head_describe.setText(R.string.adddevice);
		// 设备名
		add_device_name = (EditText) findViewById(R.id.add_device_name);
		// 设备MAC
		add_device_MAC = (EditText) findViewById(R.id.add_device_MAC);
		sweep_view = findViewById(R.id.sweep_view);
		
		setTextViewImage(add_device_MAC, R.drawable.sweep);
		// 验证码
		add_device_Confirmation_Code = (EditText) findViewById(R.id.add_device_Confirmation_Code);
		head_describe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
		// 确定
		findViewById(R.id.add_device_sure).setOnClickListener(this);
		// 二维码扫描
		sweep_view.setOnClickListener(this);
	}

	/**
	 * 二维码回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 处理扫描结果（在界面上显示）
		if (resultCode == 1) {
			// 获得MAC地址
			String mac = data.getStringExtra("mac");
			// 获得验证码
			String code = data.getStringExtra("code");
			// 显示二维码
			add_device_MAC.setText(mac);
			add_device_Confirmation_Code.setText(code);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.head_return:
			finish();
			break;
		case R.id.sweep_view:
			// Request code 0; onActivityResult does not check it.
			startActivityForResult(new Intent(this, CaptureActivity.class), 0);
			break;
		// 确定添加按钮
		case R.id.add_device_sure:
			mac = add_device_MAC.getText().toString();
			memo = add_device_name.getText().toString();
			code = add_device_Confirmation_Code.getText().toString();
			// The first empty field wins, checked in the order name, MAC, then verification code,
			// and each stops with its own message.
			if (memo.length() == 0) {
				Util.showToast(this, getString(R.string.Missing_device_name));
			} else if (mac.length() == 0) {
				Util.showToast(this, getString(R.string.Missinng_MAC_ID));
			} else if (code.length() == 0) {
				Toast.makeText(this, R.string.Empty_verification_code, Toast.LENGTH_SHORT).show();
			} else {
				// Only enabled providers are listed. With GPS on, its last fix is used, falling
				// back to the network provider's last fix when GPS has none. With only the network
				// provider on, its fix is used; otherwise both coordinates stay 0.
				List<String> providerList = lm.getProviders(true);
				double latitude = 0, longitude = 0;
				if (providerList.contains(LocationManager.GPS_PROVIDER)) {
					String locationProvider = LocationManager.GPS_PROVIDER;
					Location location = lm.getLastKnownLocation(locationProvider);
					LogUtil.i("Loction", "==========>GPS已打开");
					if (location == null) {
						locationProvider = LocationManager.NETWORK_PROVIDER;
						location = lm.getLastKnownLocation(locationProvider);
						LogUtil.i("Loction", "GPS无位置返回，转为网络定位");
					}
					if (location != null) {
						latitude = location.getLatitude();
						longitude = location.getLongitude();
					}
				} else if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
					String locationProvider = LocationManager.NETWORK_PROVIDER;
					Location location = lm.getLastKnownLocation(locationProvider);
					LogUtil.i("Loction", "=========>使用网络定位");
					if (location != null) {
						latitude = location.getLatitude();
						longitude = location.getLongitude();
					}
				}
				LogUtil.i("Loction", "latitude:" + latitude + "-----longitude:" + longitude);
				// Here zero means no fix, so it is sent as an empty string; any other value uses
				// Java's double-to-string, so 116.4 becomes "116.4". A real coordinate of exactly
				// 0 is also sent as empty.
				String longitudes = longitude == 0 ? "" : longitude + "";
				String latitudes = latitude == 0 ? "" : latitude + "";
				NetProgressBar.initProgressBar(this);
				NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
				ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
				requestHandle = client.add(mac, memo, code, longitudes, latitudes, new AddDeviceResult());
			}
			break;
		}
	}

	private void startActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	private class AddDeviceResult extends BaseResult {
		public AddDeviceResult() {
			super(AddDeviceActivity.this);
		}

		@Override
		public void succeed(JSONObject jsonObject) {
			super.succeed(jsonObject);
			Util.showToast(AddDeviceActivity.this, getString(R.string.Operation_successfully));
			finish();
		}
	}
}
