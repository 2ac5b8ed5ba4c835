/*
 * Gives a scanned code result one action button whose press shows the result's display text in a
 * short toast; the button label and screen title are fixed string resources, and the button index
 * is ignored.
 */
package com.google.zxing.client.android.result;

import android.app.Activity;
import android.widget.Toast;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.branevel.vinehome.R;

/**
 * 二维码处理类
 *
 */
public class DefaultResultHandler extends ResultHandler {
	
	public DefaultResultHandler(Activity activity, ParsedResult result, Result rawResult) {
		super(activity, result, rawResult);
	}
	
	@Override
	public int getButtonCount() {
	return 1;
	}
	
	@Override
	public int getButtonText(int index) {
		return R.string.button_2;
	}

	@Override
	public void handleButtonPress(int index) {
		Toast.makeText(getActivity(), getResult().getDisplayResult(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public int getDisplayTitle() {
		return R.string.button_3;
	}

}
