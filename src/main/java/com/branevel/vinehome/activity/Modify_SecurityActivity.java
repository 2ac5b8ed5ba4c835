/*
 * Changes the account's security question. The form is prefilled with the current question from
 * SystemAccount_information. Either the header check button or the confirm button checks the three
 * fields and sends password, question and answer through the shared client. On success the
 * EditQuestion callback closes the screen.
 */
package com.branevel.vinehome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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

public class Modify_SecurityActivity extends BaseActivity implements
		View.OnClickListener {
	TextView head_describe;
	ImageButton head_right;
	/**
	 * Static, so these values are shared by all instances and kept after the activity closes;
	 * getInputInfo overwrites them on every submit.
	 */
	private static String password;
	private static String question;
	private static String answer;

	EditText modify_security_password, modify_security_Question,
			modify_security_answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_security);
		initView();
	}

	private void initView() {
		head_describe = (TextView) findViewById(R.id.head_describe);
		head_describe.setText(R.string.Modify_security);
		findViewById(R.id.head_return).setOnClickListener(this);
		findViewById(R.id.modify_security_sure).setOnClickListener(this);
		modify_security_password = (EditText) findViewById(R.id.modify_security_password);
		modify_security_Question = (EditText) findViewById(R.id.modify_security_Question);
		modify_security_answer = (EditText) findViewById(R.id.modify_security_answer);
		modify_security_Question.setText(SystemAccount_information
				.getInstance().getQuestion());
		head_right = (ImageButton) findViewById(R.id.head_right);
		head_right.setOnClickListener(this);
		head_right.setBackgroundResource(R.drawable.right_sure);
		head_right.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_return:
			finish();
			break;
		// The header button and the confirm button both run the same submit path.
		case R.id.head_right:
			setEdit_question();
			break;
		case R.id.modify_security_sure:
			setEdit_question();
			break;
		}
	}

	private void setEdit_question() {
		if (!getInputInfo()) {
			return;
		}
		
		NetProgressBar.initProgressBar(this);
		NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
		ClientRequestInterface client = ClientRequestImp
				.getInstance(getApplicationContext());
		// Sends the static copies just set by getInputInfo, which must run first.
		requestHandle = client.edit_question(password, question, answer,
				new EditQuestion());
	}

	private boolean getInputInfo() {
		boolean valid = false;
		password = modify_security_password.getText().toString();
		question = modify_security_Question.getText().toString();
		answer = modify_security_answer.getText().toString();

		// Fields are checked in the order password, question, answer, and only the first empty one
		// gets a toast; whitespace-only text counts as filled, because only the empty string is
		// refused.
		if (!password.equals("")) {
			if (!question.equals("")) {
				if (!answer.equals("")) {
					valid = true;
				} else {
					Util.showToast(this, getString(R.string.Missing_answer));
				}
			} else {
				Util.showToast(this,
						getString(R.string.Missing_security_question));
			}
		} else {
			Util.showToast(this, getString(R.string.Misssing_password));
		}

		return valid;
	}

	private class EditQuestion extends BaseResult {
		public EditQuestion() {
			super(Modify_SecurityActivity.this);
		}

		@Override
		public void succeed(JSONObject jsonObject) {
			super.succeed(jsonObject);
			// finish is reached only from succeed, so the form stays open in every other case.
			finish();
		}
	}
}
