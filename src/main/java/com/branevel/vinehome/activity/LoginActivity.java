/*
 * Signs a user in. The screen refills the name and password from the private "accountInfo"
 * preferences, checks both fields on the login tap, and sends them through the shared client with
 * a SigninResult callback. On success the callback writes the login flag, name, password (or an
 * empty one when saving is off), access token and account details into one preferences edit. It
 * also copies the token and credentials into SystemSession, then opens the device list and closes
 * itself. The remember-password toggle flips isSavePass and its icon; the register and
 * forgot-password taps only open other screens.
 */
package com.branevel.vinehome.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.bean.SystemAccount_information;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.util.NetProgressBar;
import com.branevel.vinehome.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText activity_main_name;
	private EditText activity_main_pass;
	private Button activity_main_sure;
	private TextView activity_main_register;
	private TextView activity_main_forget;
	private ImageView activity_main_show;
	/**
	 * Defaults to true; onCreate replaces it with the stored choice, which also defaults to true,
	 * and only a successful sign-in persists it.
	 */
	private boolean isSavePass = true;
	/**
	 * Set by checkUserName and checkPassword on each login tap and read later by SigninResult, so
	 * the callback uses the values checked at tap time, not the current field text.
	 */
	private String UserName;
	private String Password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
		// Must follow initView, since the next lines write into the views it looks up; missing
		// keys give empty fields.
		sh = getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
		activity_main_name.setText(sh.getString("UserName", ""));
		activity_main_pass.setText(sh.getString("Password", ""));
		isSavePass = sh.getBoolean("isSavePass", true);
		showSavePassIcon();

	}

	private SharedPreferences sh;

	private void initView() {
		findViewById(R.id.activity_main_sure).setOnClickListener(this);
		findViewById(R.id.activity_main_register).setOnClickListener(this);
		findViewById(R.id.activity_main_forget).setOnClickListener(this);
		activity_main_name = (EditText) findViewById(R.id.activity_main_name);
		activity_main_pass = (EditText) findViewById(R.id.activity_main_pass);
		activity_main_show = (ImageView) findViewById(R.id.activity_main_show);
		activity_main_show.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 保存密码
		case R.id.activity_main_show:
			// Flips the flag and icon together; nothing is stored until a sign-in succeeds.
			if (!isSavePass) {
				activity_main_show
						.setBackgroundResource(R.drawable.activity_main_right);
				isSavePass = true;
			} else {
				activity_main_show
						.setBackgroundResource(R.drawable.activity_main_left);
				isSavePass = false;
			}
			break;

		// 登录
		case R.id.activity_main_sure:

			// Short-circuits: when the name fails, the password is not read or checked, so only
			// one toast is shown.
			if (!checkUserName() || !checkPassword()) {
				return;
			}
			NetProgressBar.initProgressBar(this);
			NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
			ClientRequestInterface clienRequest = ClientRequestImp
					.getInstance(getApplicationContext());
			requestHandle = clienRequest.signin(UserName, Password, new SigninResult());
			break;

		// 注册
		case R.id.activity_main_register:
			startActivity(RegisterActivity.class);
			break;

		// 忘记密码
		case R.id.activity_main_forget:
			startActivity(ForgetPasswordActivity.class);
			break;
		}
	}

	private boolean checkPassword() {
		boolean valid = false;
		Password = activity_main_pass.getText().toString();
		if (Password.length() != 0) {
			// Accepts 2 to 30 characters inclusive; for example "a" (length 1) is refused and "ab"
			// passes.
			if (Password.length() < 2 || Password.length() > 30) {
				Util.showToast(this, getString(R.string.Password_is_less_than_6_digits));
			} else {
				valid = true;
			}
		} else {
			Util.showToast(this, getString(R.string.Misssing_password));
		}
		return valid;
	}

	private boolean checkUserName() {
		boolean valid = false;
		UserName = activity_main_name.getText().toString();
		if (UserName.length() != 0) {
			// Accepts 4 to 30 characters inclusive; "abc" is refused and "abcd" passes.
			if (UserName.length() < 4 || UserName.length() > 30) {
				Util.showToast(this, getString(R.string.ID_is_less_than_4_digits));
			} else {
				valid = true;
			}
		} else {
			Util.showToast(this, getString(R.string.Missing_user_ID));
		}
		return valid;

	}

	private void showSavePassIcon() {
		if (isSavePass) {
			activity_main_show
					.setBackgroundResource(R.drawable.activity_main_right);
		} else {
			activity_main_show
					.setBackgroundResource(R.drawable.activity_main_left);
		}
	}

	private void startActivity(Class<?> clazz) {
		startActivity(new Intent(this, clazz));
	}

	private class SigninResult extends BaseResult {
		public SigninResult() {
			super(LoginActivity.this);
		}

		@Override
		public void succeed(JSONObject jsonObject) {
			super.succeed(jsonObject);
			try {
				// All writes below go into this one editor and take effect only at the commit; if
				// the token lookup throws JSONException, nothing is committed and the screen stays
				// open.
				SharedPreferences.Editor sp = sh.edit();
				//第一次进入app记录
				/**
				 * 不是第一次点击了
				 */
				sp.putBoolean("Login", true);
				sp.putString("UserName", UserName);
				/**
				 * 是否缓存密码
				 */
				if (isSavePass) {
					sp.putBoolean("isSavePass", true);
					sp.putString("Password", Password);
				} else {
					// With saving off, an empty string overwrites any password stored earlier
					// instead of leaving it in place.
					sp.putBoolean("isSavePass", false);
					sp.putString("Password", "");
				}
				SystemSession.getInstance().setAccess_token(jsonObject.getString("access_token"));
				SystemSession.getInstance().setUserName(UserName);
				SystemSession.getInstance().setPassWord(Password);
				sp.putString("access_token", SystemSession.getInstance().getAccess_token());
				
				SystemAccount_information.getInstance().setInformation(jsonObject);
				// Account details go into the same editor, so they are committed together with the
				// token.
				SystemAccount_information.getInstance().saveInformation(sp);
				sp.commit();
				// 成功跳转到设备列表
				startActivity(DevicesActivity.class);
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
