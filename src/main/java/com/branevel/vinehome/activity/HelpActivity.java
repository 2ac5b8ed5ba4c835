/*
 * Shows the version name from Phone_information under the Help header and opens FeedbackActivity
 * from the first help row; the return button closes the screen.
 */
package com.branevel.vinehome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.util.Phone_information;

/**
 * 帮助: the app version, and the way to feedback.
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		((TextView) findViewById(R.id.head_describe)).setText(R.string.Help);
		((TextView) findViewById(R.id.help_verson_text)).setText("Version: "
				+ Phone_information.getVersionName(this));
		findViewById(R.id.head_return).setOnClickListener(this);
		// Only this row is wired; help_view1 is the way into feedback.
		findViewById(R.id.help_view1).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_return:
			finish();
			break;
		case R.id.help_view1:
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		}
	}
}
