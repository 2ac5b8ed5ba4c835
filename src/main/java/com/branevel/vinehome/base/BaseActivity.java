/*
 * Base activity that registers itself with MyApplication on creation and unregisters on
 * destruction. It also cancels up to two pending HTTP requests that subclasses keep in
 * requestHandle and requestHandle2.
 */
package com.branevel.vinehome.base;

import android.app.Activity;
import android.os.Bundle;

import com.loopj.android.http.RequestHandle;
import com.branevel.vinehome.util.LogUtil;

public class BaseActivity extends Activity {

	protected RequestHandle requestHandle;
	protected RequestHandle requestHandle2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.i("MyDebug", getClass().getCanonicalName());
		((MyApplication) this.getApplication()).addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((MyApplication) this.getApplication()).removeActivity(this);
		cancelRequest();
	}

	/**
	 * Cancels each handle still running, allowing interruption, then nulls both so a second call
	 * does nothing.
	 */
	public void cancelRequest() {
		if (requestHandle != null && !requestHandle.isCancelled()) {
			requestHandle.cancel(true);
		}
		if (requestHandle2 != null && !requestHandle2.isCancelled()) {
			requestHandle2.cancel(true);
		}
		requestHandle = null;
		requestHandle2 = null;
	}

	/**
	 * Throws NumberFormatException for text that is not a base-10 int.
	 */
	protected int stringToInt(String intS) {
		return Integer.parseInt(intS);
	}
}
