/*
 * Changes the account password through the server. Both the header tick and the confirm button
 * call setPassword. It first requires a non-empty current password, then a new password of valid
 * length entered twice identically. Only then does it show a progress dialog and send the password
 * request, and PasswordResult closes the screen on success.
 */
package com.branevel.vinehome.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.util.NetProgressBar;
import com.branevel.vinehome.util.Util;

import org.json.JSONObject;

/**
 * @ClassName: ChangePasswordActivity
 * @Description: 修改密码
 *
 */
public class ChangePasswordActivity extends BaseActivity implements OnClickListener {
	// 标题
	TextView head_describe;
	// 输入密码
	EditText changepassword_Enter_Password;
	// 新密码
	EditText changepassword_new_Password;
	// 再次输入
	EditText changepassword_new_Password_again;
	// 确定按钮
	Button changepassword_Enter_sure;
	// 确定按钮
	ImageButton head_right;
	/**
	 * 旧密码
	 */
	private String Enter_Password;
	/**
	 * 新密码
	 */
	private String new_Password;
	/**
	 * 再次输入新密码
	 */
	private String new_Password_again;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		initView();
	}

	/**
	 * 绑定控件
	 */
	private void initView() {
		// 返回按钮
		findViewById(R.id.head_return).setOnClickListener(this);
		// 标题
		head_describe = (TextView) findViewById(R.id.head_describe);
		head_describe.setText(R.string.Change_Password);
		// 确定按钮
		head_right = (ImageButton) findViewById(R.id.head_right);
		head_right.setOnClickListener(this);
		head_right.setBackgroundResource(R.drawable.right_sure);
		head_right.setVisibility(View.VISIBLE);
		// 输入密码
		changepassword_Enter_Password = (EditText) findViewById(R.id.changepassword_Enter_Password);
		// 新密码
		changepassword_new_Password = (EditText) findViewById(R.id.changepassword_new_Password);
		// 再次输入新密码
		changepassword_new_Password_again = (EditText) findViewById(R.id.changepassword_new_Password_again);
		// 确定
		findViewById(R.id.changepassword_Enter_sure).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.head_return:
			finish();
			break;
		case R.id.head_right:
			setPassword();
			break;
		case R.id.changepassword_Enter_sure:
			setPassword();
			break;
		}
	}

	/**
	 * 设置密码
	 */
	private void setPassword() {
		// 检查
		if (checkOldPassword()) {
			// checkNewPassword runs only after the old password passes, so each attempt shows at
			// most one toast.
			if (checkNewPassword()) {
				// 弹出进度条
				NetProgressBar.initProgressBar(this);
				NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
				// 向服务器更改密码
				ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
				// Both copies of the new password are sent along with the old one, even though
				// they have already been checked locally to match.
				requestHandle = client.password(Enter_Password, new_Password, new_Password_again, new PasswordResult());
			}
		}
	}

	/**
	 * 检测新密码
	 * 
	 * @return
	 */
	private boolean checkNewPassword() {
		boolean flag = false;
		// 新密码
		new_Password = changepassword_new_Password.getText().toString();
		// 再次输入新密码
		new_Password_again = changepassword_new_Password_again.getText().toString();
		// 检查密码位长度
		if (new_Password.length() < 6 || new_Password.length() > 30) {
			Util.showToast(this, getString(R.string.Password_is_less_than_6_digits));
		} else {
			// 检查两次新密码
			if (new_Password.equals(new_Password_again)) {
				flag = true;
			} else {
				Util.showToast(this, getString(R.string.Passwords_not_match));
			}
		}
		return flag;
	}

	/**
	 * 检测密码
	 * 
	 * @return
	 */
	private boolean checkOldPassword() {
		boolean flag = false;
		// 密码
		Enter_Password = changepassword_Enter_Password.getText().toString();
		// 检查密码是否为空
		if (Enter_Password.equals("")) {
			Util.showToast(this, getString(R.string.Misssing_password));
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * @ClassName: PasswordResult
	 * @Description: 密码回调
	 * 
	 */
	private class PasswordResult extends BaseResult {

		public PasswordResult() {
			super(ChangePasswordActivity.this);
		}

		@Override
		public void succeed(JSONObject jsonObject) {
			// The base class's succeed runs before the screen closes.
			super.succeed(jsonObject);
			ChangePasswordActivity.this.finish();
		}
	}
}
