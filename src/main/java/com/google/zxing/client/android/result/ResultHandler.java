package com.google.zxing.client.android.result;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * What the scanner offers for a decoded code that is not a device's: a title, buttons, and what
 * each button does.
 */
public abstract class ResultHandler {

	private final Activity activity;
	private final ParsedResult result;
	private final Result rawResult;

	/**
	 * CaptureActivity passes ResultParser.parseResult of the same rawResult as result.
	 */
	public ResultHandler(Activity activity, ParsedResult result, Result rawResult) {
		this.activity = activity;
		this.result = result;
		this.rawResult = rawResult;
	}

	public Activity getActivity() {
		return activity;
	}

	public ParsedResult getResult() {
		return result;
	}

	public abstract int getButtonCount();

	public abstract int getButtonText(int index);

	/**
	 * CaptureActivity presses button 0 directly for any code that is not a device's.
	 */
	public abstract void handleButtonPress(int index);

	public abstract int getDisplayTitle();
}
