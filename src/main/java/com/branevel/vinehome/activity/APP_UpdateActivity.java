/*
 * Shows the installed version name and lets the user start an update. On creation it compares the
 * installed version name with the latest version held in the shared SystemAccount_information
 * singleton. Only when the two strings differ does it restyle and enable the update button, whose
 * click passes the singleton's URL to Version_update.
 */
package com.branevel.vinehome.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.bean.SystemAccount_information;
import com.branevel.vinehome.util.Phone_information;
import com.branevel.vinehome.util.Version_update;

/**
 * @ClassName: APP_UpdateActivity
 * @Description: 版本更新
 *
 */
public class APP_UpdateActivity extends BaseActivity implements OnClickListener {
	// 版本更新
	public static final int APP_Update_check = 0x1;
	/**
	 * 标题
	 */
	TextView head_describe;
	/**
	 * 版本
	 */
	TextView app_update_version;
	/**
	 * 立即更新
	 */
	Button app_update_sure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_update);
		initView();
		// 获取现在版本信息
		String version = Phone_information.getVersionName(this);
		// 获取最新版本信息
		String NewVersion = SystemAccount_information.getInstance().getVersion();
		// 比较是否是最新版本
		if (!version.equals(NewVersion)) {
			app_update_sure.setBackgroundResource(R.drawable.boder3);
			app_update_sure.setEnabled(true);
		}
	}

	/**
	 * 绑定控件
	 */
	private void initView() {
		// 返回按钮
		findViewById(R.id.head_return).setOnClickListener(this);
		// 标题
		head_describe = (TextView) findViewById(R.id.head_describe);
		head_describe.setText(R.string.app_update);
		// 立即更新按钮
		app_update_sure = (Button) findViewById(R.id.app_update_sure);
		app_update_sure.setOnClickListener(this);
		// 现在版本号
		app_update_version = (TextView) findViewById(R.id.app_update_version);
		app_update_version.setText("Version: " + Phone_information.getVersionName(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_return:
			finish();
			break;

		case R.id.app_update_sure:
			// A new Version_update is created on every click, bound to this activity.
			Version_update vu = new Version_update(this);
			vu.update_Version(SystemAccount_information.getInstance().getUrl());
			break;
		}
	}
}
