/*
 * Static device lookups. getTimeStamp stores the current epoch milliseconds in a shared field and
 * returns them, and getWindowWidth reads the default display width in pixels. getVersionName
 * returns the package's version name, or "1.0" when the package lookup throws
 * NameNotFoundException.
 */
package com.branevel.vinehome.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;

public class Phone_information {
	
	public static Long timestamp;
	public static Long getTimeStamp(){
		timestamp = System.currentTimeMillis();
		return timestamp;
	}

	public static int getWindowWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}
	
	public static String getVersionName(Context mContext) {
		String curVersion = "1.0";
		try {
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			curVersion = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return curVersion;
	}

}
