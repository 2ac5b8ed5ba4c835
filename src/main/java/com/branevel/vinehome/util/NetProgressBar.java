/*
 * Keeps a single spinner dialog in static fields shared by all callers. initProgressBar must run
 * first: it builds the non-cancelable dialog and remembers the context, and showProgressDialog
 * silently does nothing while the dialog reference is null. cancelProgressDialog can be called
 * directly or reached through the back key. It dismisses the dialog, clears the reference and asks
 * the stored context, cast to BaseActivity, to cancel its request.
 */
package com.branevel.vinehome.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.branevel.vinehome.base.BaseActivity;

public class NetProgressBar {

	public static ProgressDialog waittingProgressDialog;
	public static Context mcontext;

	/**
	 * 初始化进度加载
	 * 
	 * @param context
	 */
	public static void initProgressBar(Context context) {
		waittingProgressDialog = new ProgressDialog(context);
		waittingProgressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		waittingProgressDialog.setMessage("Waiting");
		waittingProgressDialog.setIndeterminate(false);
		waittingProgressDialog.setCancelable(false);
		waittingProgressDialog.setOnKeyListener(onKeyListener);
		mcontext = context;
	}

	/**
	 * 显示开始加载
	 * 
	 * @param msg
	 */
	public static void showProgressDialog(String msg) {
		if (waittingProgressDialog != null) {
			waittingProgressDialog.setMessage(msg);
			waittingProgressDialog.show();
		}
	}

	private static DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				NetProgressBar.cancelProgressDialog();
			}
			// Returning false leaves the back event unhandled; the cancel above has already run by
			// then.
			return false;
		}
	};

	/**
	 * 取消加载
	 */
	public static void cancelProgressDialog() {
		if (waittingProgressDialog != null) {
			waittingProgressDialog.cancel();
			waittingProgressDialog = null;
			if (mcontext != null) {
				((BaseActivity) mcontext).cancelRequest();
			}
		}
	}

}
