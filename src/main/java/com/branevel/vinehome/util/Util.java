/*
 * Helpers for toasts, e-mail checks, screen size and dp-to-pixel conversion.
 */
package com.branevel.vinehome.util;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Pattern;

public class Util {

	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static boolean isEmail(String email) {
		return EMAIL.matcher(email).matches();
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, then
		// 5.0, so 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
