/*
 * Splash screen that restores the saved session, checks the server for an app update and then
 * routes to the device list or the login screen. onCreate restores session and account fields from
 * the "accountInfo" preferences right away and runs a 3-second animation. The update check starts
 * only when the animation ends. Success, network failure and server error all call skip, which
 * picks the next screen from the saved Login flag and finishes this activity.
 */
package com.branevel.vinehome.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.bean.SystemAccount_information;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.util.Phone_information;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherActivity extends BaseActivity {
	private ImageView layout_launcher_img;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_launcher);

		layout_launcher_img = (ImageView) findViewById(R.id.layout_launcher_img);
		// Alpha goes from 1 to 1, so nothing fades; the animation serves as a 3000 ms delay before
		// the update check.
		AlphaAnimation anima = new AlphaAnimation(1f, 1f);
		anima.setDuration(3000);// 设置动画显示时间
		layout_launcher_img.startAnimation(anima);
		// The animation begins only on a later frame, so attaching the listener right after
		// startAnimation still catches its end.
		anima.setAnimationListener(new AnimationImpl());
		sp = getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
		readSP(sp);
	}

	/**
	 * 跳转
	 */
	void skip() {
		// Login defaults to false, so a device with no saved preferences goes to the login screen.
		if (sp.getBoolean("Login", false)) {
			skipDevices();
		} else {
			skipLogin();
		}
	}

	private void skipLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	private void readSP(SharedPreferences sp) {
		// Keys that were never saved are restored as empty strings.
		SystemSession.getInstance().setAccess_token(
				sp.getString("access_token", ""));
		SystemSession.getInstance().setUserName(sp.getString("UserName", ""));
		// The account username is copied from the session value just restored, not read from its
		// own key.
		SystemAccount_information.getInstance().setUsername(SystemSession.getInstance().getUserName());
		SystemAccount_information.getInstance().setId(sp.getString("id", ""));
		SystemAccount_information.getInstance().setEmail(
				sp.getString("email", ""));
		SystemAccount_information.getInstance().setPhone(
				sp.getString("phone", ""));
		SystemAccount_information.getInstance().setFullname(
				sp.getString("fullname", ""));
		SystemAccount_information.getInstance().setAddress(
				sp.getString("address", ""));
		SystemAccount_information.getInstance().setLogin_ip(
				sp.getString("login_ip", ""));
		SystemAccount_information.getInstance().setLogin_date(
				sp.getString("login_date", ""));
		SystemAccount_information.getInstance().setCreate_date(
				sp.getString("create_date", ""));
	}

	private class AnimationImpl implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			ClientRequestInterface client = ClientRequestImp
					.getInstance(LauncherActivity.this);
			// The request starts only after the splash delay, and its result decides when the next
			// screen opens.
			requestHandle = client.check(new CheakResult());
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	private class CheakResult extends BaseResult {
		public CheakResult() {
			super(LauncherActivity.this);
		}

		@Override
		public void succeed(JSONObject jsonObject) {
			super.succeed(jsonObject);
			try {
				SystemAccount_information.getInstance().setVersion(
						jsonObject.getString("version"));
				SystemAccount_information.getInstance().setUrl(
						jsonObject.getString("url"));
				String version = Phone_information
						.getVersionName(LauncherActivity.this);
				String NewVersion = SystemAccount_information.getInstance()
						.getVersion();
				// Any difference between the installed version name and the server's version sets
				// isNew, not only a newer one. For example, installed "1.2" against server "1.1"
				// still sets it. The flag is never cleared here.
				if (!version.equals(NewVersion)) {
					SystemSession.getInstance().setIsNew(true);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Called after the try block, so a parse error still moves on to the next screen.
			skip();
		}

		@Override
		public void netFailing(String result) {
			super.netFailing(result);
			skip();
		}

		@Override
		public void dataError(int errorCode, String result) {
			// A server error also routes onward, so a failed check never leaves the splash screen
			// stuck.
			skip();
		}

	}

	private void skipDevices() {
		Intent intent = new Intent(this, DevicesActivity.class);
		startActivity(intent);
		finish();
	}

}
