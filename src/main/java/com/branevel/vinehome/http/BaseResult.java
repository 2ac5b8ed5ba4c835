package com.branevel.vinehome.http;

import android.content.Context;

import com.branevel.vinehome.R;
import com.branevel.vinehome.util.NetProgressBar;
import com.branevel.vinehome.util.Util;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply handler that each screen's result class extends. Made on the main thread, so the reply
 * comes back there: error_code 0 calls succeed, any other code dataError, and a failed connection
 * or an unreadable reply netFailing.
 */
public class BaseResult extends TextHttpResponseHandler {

	protected Context context;

	public BaseResult(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		JSONObject json;
		int errorCode;
		try {
			// A body that is not JSON, or lacks an integer error_code, goes to netFailing though
			// the HTTP call succeeded.
			json = new JSONObject(responseString);
			errorCode = json.getInt("error_code");
		} catch (JSONException e) {
			netFailing(responseString);
			return;
		}
		if (errorCode == 0) {
			succeed(json);
		} else {
			dataError(errorCode, responseString);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		// Without a body the throwable's text is passed instead, or "null" if there is none.
		netFailing(responseString != null ? responseString : String.valueOf(throwable));
	}

	/**
	 * Each of the three outcomes closes the progress dialog; an override that skips super leaves
	 * it showing.
	 */
	public void succeed(JSONObject result) {
		NetProgressBar.cancelProgressDialog();
	}

	/**
	 * Shows the code's text; result is the reply.
	 */
	public void dataError(int errorCode, String result) {
		NetProgressBar.cancelProgressDialog();
		// The toast shows only the code's text; result is not shown.
		Util.showToast(context, context.getString(getErrorText(errorCode)));
	}

	public void netFailing(String result) {
		NetProgressBar.cancelProgressDialog();
		Util.showToast(context, context.getString(R.string.connection_fails));
	}

	/**
	 * The string of a server error code; codes not listed are Unknown_Error.
	 */
	public static int getErrorText(int errorCode) {
		// Going by their strings, 100 to 115 are request and account errors and 200 to 206 device
		// errors.
		switch (errorCode) {
		case 100:
			return R.string.Data_Erro;
		case 101:
			return R.string.Signature_Data_Error;
		case 102:
			return R.string.Not_Sign_in_Error;
		case 103:
			return R.string.No_Payment_Error;
		case 104:
			return R.string.Authorization_Error;
		case 110:
			return R.string.Duplicate_User_ID;
		case 111:
			return R.string.Incorrect_user_ID_or_password;
		case 112:
			return R.string.No_matching_ID_found;
		case 113:
			return R.string.Incorrect_Password;
		case 114:
			return R.string.Security_Error;
		case 115:
			return R.string.Email_Error;
		case 200:
			return R.string.Device_Offline;
		case 201:
			return R.string.Device_Added;
		case 202:
			return R.string.Un_registered_Device;
		case 203:
			return R.string.Confirmation_Code_Error;
		case 204:
			return R.string.Device_Not_Added;
		case 205:
			return R.string.Device_Operation_Failed;
		case 206:
			return R.string.Device_Busy_Now;
		default:
			return R.string.Unknown_Error;
		}
	}
}
