/*
 * Shows the signed-in account's profile and sends edits to the server. initView fills the form
 * from the shared SystemAccount_information singleton. Either confirm control runs setEdit_info,
 * which reads and checks the fields, shows a progress dialog and issues the edit_info request. The
 * singleton is written only in Edit_infoResult's success callback, which copies the field texts
 * back, hands the singleton to savaInfo and closes the screen.
 */
package com.branevel.vinehome.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.bean.SystemAccount_information;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.util.NetProgressBar;
import com.branevel.vinehome.util.Util;

import org.json.JSONObject;

/**
 * @ClassName: Account_InformationActivity
 * @Description: 账户信息
 *
 */
public class Account_InformationActivity extends BaseActivity implements OnClickListener {
	// 返回按钮
	RelativeLayout head_rly;
	// 标题
	TextView head_describe;
	// 用户名
	TextView account_information_userID;
	// 全名
	EditText account_information_name;
	// 电话
	EditText account_information_phone;
	// 邮箱
	EditText account_information_email;
	// 地址
	EditText account_information_address;
	// 确定按钮
	ImageButton head_right;
	/**
	 * 用户信息
	 */
	private String fullname;
	/**
	 * getInputInfo captures these values just before the request, and they are what gets sent. The
	 * success callback reads the EditTexts again instead of using them.
	 */
	private String phone;
	private String email;
	private String address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_information);
		initView();
	}

	/**
	 * 绑定按钮
	 */
	private void initView() {
		// 返回按钮
		findViewById(R.id.head_return).setOnClickListener(this);
		// 标题
		head_describe = (TextView) findViewById(R.id.head_describe);
		head_describe.setText(R.string.Account_Information);
		// 用户名
		account_information_userID = (TextView) findViewById(R.id.account_information_userID);
		// 用户全名
		account_information_name = (EditText) findViewById(R.id.account_information_name);
		// 电话
		account_information_phone = (EditText) findViewById(R.id.account_information_phone);
		// 邮箱地址
		account_information_email = (EditText) findViewById(R.id.account_information_email);
		// 地址
		account_information_address = (EditText) findViewById(R.id.account_information_address);
		// 确定按钮
		head_right = (ImageButton) findViewById(R.id.head_right);
		head_right.setOnClickListener(this);
		head_right.setBackgroundResource(R.drawable.right_sure);
		head_right.setVisibility(View.VISIBLE);
		// The header tick and the bottom confirm button both route to setEdit_info.
		findViewById(R.id.account_information_sure).setOnClickListener(this);
		// 显示用户信息
		SystemAccount_information account = SystemAccount_information.getInstance();
		// 账户名
		account_information_userID.setText(account.getUsername());
		// The user name goes into a read-only TextView and is never sent in the edit request. Only
		// the four EditText values below can be changed.
		account_information_name.setText(account.getFullname());
		account_information_phone.setText(account.getPhone());
		account_information_email.setText(account.getEmail());
		account_information_address.setText(account.getAddress());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.head_return:
			finish();
			break;
		// 设置信息
		case R.id.account_information_sure:
			setEdit_info();
			break;
		case R.id.head_right:
			setEdit_info();
			break;
		}

	}

	/**
	 * 设置信息
	 */
	private void setEdit_info() {
		if (getInputInfo()) {
			NetProgressBar.initProgressBar(this);
			NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
			ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
			// The handle is kept in requestHandle, a field inherited from BaseActivity. The
			// request takes email, phone, full name and address in that order, which differs from
			// the order the fields are read.
			requestHandle = client.edit_info(email, phone, fullname, address, new Edit_infoResult());
		}
	}

	/**
	 * 检测输入
	 * 
	 * @return
	 */
	private boolean getInputInfo() {
		boolean flag = false;
		// 邮箱
		email = account_information_email.getText().toString();
		// 电话
		phone = account_information_phone.getText().toString();
		// 姓名
		fullname = account_information_name.getText().toString();
		// 地址
		address = account_information_address.getText().toString();
		// 检查邮箱是否为空
		if (email.equals("")) {
			Util.showToast(this, getString(R.string.Missing_email));
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * @ClassName: Edit_infoResult
	 * @Description: 信息回调
	 *
	 */
	private class Edit_infoResult extends BaseResult {

		public Edit_infoResult() {
			super(Account_InformationActivity.this);
		}

		@Override
		public void succeed(JSONObject jsonObject) {
			super.succeed(jsonObject);
			// This runs after the base class's succeed. Because the fields are read again here,
			// the stored values are whatever the form shows when the response arrives.
			SystemAccount_information.getInstance().setFullname(account_information_name.getText().toString());
			SystemAccount_information.getInstance().setPhone(account_information_phone.getText().toString());
			SystemAccount_information.getInstance().setEmail(account_information_email.getText().toString());
			SystemAccount_information.getInstance().setAddress(account_information_address.getText().toString());
			// The updated singleton is passed to savaInfo with this activity as context before the
			// screen closes.
			SystemAccount_information.getInstance().savaInfo(Account_InformationActivity.this);
			Account_InformationActivity.this.finish();
		}
	}
}
