/*
 * Collects free-text feedback and sends it to the server, closing the screen once the request
 * succeeds. The progress bar is set up in onStart, and a request is sent only for non-blank text.
 * FeedbackResult.succeed then finishes the activity.
 */
package com.branevel.vinehome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
 * 反馈意见
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	TextView head_describe;
	/**
	 * Holds the text read from the edit box on the last tap of the confirm button.
	 */
	private String content;
	EditText feedback_edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		head_describe = (TextView) findViewById(R.id.head_describe);
		head_describe.setText(R.string.Feedback);
		feedback_edit = (EditText) findViewById(R.id.feedback_edit);
		findViewById(R.id.head_return).setOnClickListener(this);
		findViewById(R.id.feedback_sure).setOnClickListener(this);

	}


	@Override
	protected void onStart() {
		super.onStart();
		// Sets up the progress bar before any click can show it.
		NetProgressBar.initProgressBar(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_return:
			finish();
			break;
		case R.id.feedback_sure:
			content=feedback_edit.getText().toString();
			// Empty or whitespace-only input is rejected.
			if(!content.trim().equals("")){
				NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
				// The client is built from the application context.
				ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
				// The screen closes only through FeedbackResult.succeed, so on failure it stays
				// open with the text kept.
				requestHandle = client.feedback(content,new FeedbackResult());
			}else{
				Util.showToast(FeedbackActivity.this,getString(R.string.Missing_Feedback_Content));
			}

			break;
		}

	}
	
	
	
	private class FeedbackResult extends BaseResult {
		public FeedbackResult() {
			super(FeedbackActivity.this);
		}

		@Override
		public void succeed(JSONObject result) {
			super.succeed(result);
			finish();
		}
	}
}
