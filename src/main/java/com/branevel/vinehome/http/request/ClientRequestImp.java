/*
 * Turns each server call into a form POST of name/value pairs to BuildConfig.SERVER_URL plus a
 * path, through one shared AsyncHttpClient. The reply goes to the BaseResult the caller passes.
 * check, signin, register and recover go through post alone. Every other call goes through
 * signedPost, which appends the session's current access_token as one more field. The singleton
 * keeps whichever application context the latest getInstance call gave.
 */
package com.branevel.vinehome.http.request;

import android.content.Context;

import com.branevel.vinehome.BuildConfig;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.moder.User;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

/**
 * Posts each call's form fields to BuildConfig.SERVER_URL + its path through one shared client;
 * every call after sign-in also sends the session's access_token.
 */
public class ClientRequestImp implements ClientRequestInterface {

	/**
	 * Created on the first getInstance and reused afterwards, so every screen shares one client
	 * and its settings.
	 */
	private static ClientRequestImp instance;
	private AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Always an application context, never a screen, since getInstance converts whatever it is
	 * given.
	 */
	private Context context;

	public static ClientRequestImp getInstance(Context context) {
		if (instance == null) {
			instance = new ClientRequestImp();
		}
		// Refreshed on every call; holding the application context keeps finished screens from
		// being retained.
		instance.context = context.getApplicationContext();
		return instance;
	}

	private ClientRequestImp() {
	}

	/**
	 * keysAndValues alternate: name, value, name, value ...
	 */
	private RequestHandle post(String path, BaseResult result, String... keysAndValues) {
		RequestParams params = new RequestParams();
		// Reads two entries per step, so keysAndValues must have even length; an odd length makes
		// keysAndValues[i + 1] throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		// The path is appended directly to SERVER_URL, so the base address must end where the path
		// begins.
		return client.post(context, BuildConfig.SERVER_URL + path, params, result);
	}

	private RequestHandle signedPost(String path, BaseResult result, String... keysAndValues) {
		// Two extra slots are added after the caller's pairs; for example status("X") becomes
		// device_id, X, access_token, followed by the token, four entries in all.
		String[] signed = new String[keysAndValues.length + 2];
		System.arraycopy(keysAndValues, 0, signed, 0, keysAndValues.length);
		signed[keysAndValues.length] = "access_token";
		// The token is read when the request is made, so a call made before sign-in sends whatever
		// the session holds at that time.
		signed[keysAndValues.length + 1] = SystemSession.getInstance().getAccess_token();
		return post(path, result, signed);
	}

	@Override
	public RequestHandle check(BaseResult result) {
		// Sent without a token, so it can run before sign-in.
		return post("app/check", result);
	}

	@Override
	public RequestHandle signin(String username, String password, BaseResult result) {
		return post("user/signin", result, "username", username, "password", password);
	}

	@Override
	public RequestHandle register(User user, BaseResult result) {
		// Five pairs, all taken from the User object.
		return post("user/register", result, "username", user.getUsername(), "password",
				user.getPassword(), "email", user.getEmail(), "question", user.getQuestion(),
				"answer", user.getAnswer());
	}

	@Override
	public RequestHandle recover(String username, String email, BaseResult result) {
		// Sent without a token, since it serves a user who cannot sign in.
		return post("user/recover", result, "username", username, "email", email);
	}

	@Override
	public RequestHandle info(BaseResult result) {
		// The token alone identifies the account; no other field is sent.
		return signedPost("user/info", result);
	}

	@Override
	public RequestHandle edit_info(String email, String phone, String fullname, String address,
			BaseResult result) {
		return signedPost("user/edit_info", result, "email", email, "phone", phone, "fullname",
				fullname, "address", address);
	}

	@Override
	public RequestHandle password(String password, String new_password, String new_password2,
			BaseResult result) {
		// Both new_password fields are passed through unchanged; comparing them is left to the
		// server.
		return signedPost("user/password", result, "password", password, "new_password",
				new_password, "new_password2", new_password2);
	}

	@Override
	public RequestHandle question(BaseResult result) {
		return signedPost("user/question", result);
	}

	@Override
	public RequestHandle edit_question(String password, String question, String answer,
			BaseResult result) {
		// The current password goes along with the new question and answer.
		return signedPost("user/edit_question", result, "password", password, "question",
				question, "answer", answer);
	}

	@Override
	public RequestHandle feedback(String content, BaseResult result) {
		return signedPost("user/feedback", result, "content", content);
	}

	@Override
	public RequestHandle list(BaseResult result) {
		// Asks for the account's thermostats with the token as the only field.
		return signedPost("device/list", result);
	}

	@Override
	public RequestHandle add(String mac, String memo, String code, String longitude,
			String latitude, BaseResult result) {
		// The mac argument is sent under the field name device_id.
		return signedPost("device/add", result, "device_id", mac, "memo", memo, "code", code,
				"longitude", longitude, "latitude", latitude);
	}

	@Override
	public RequestHandle edit(String device_id, String memo, BaseResult result) {
		return signedPost("device/edit", result, "device_id", device_id, "memo", memo);
	}

	@Override
	public RequestHandle delete(String device_id, BaseResult result) {
		return signedPost("device/delete", result, "device_id", device_id);
	}

	@Override
	public RequestHandle status(String device_id, BaseResult result) {
		return signedPost("device/status", result, "device_id", device_id);
	}

	@Override
	public RequestHandle temp(String device_id, String hold_temp, String hold, String unit,
			BaseResult result) {
		// hold_temp, hold and unit are sent as given, with no conversion between units.
		return signedPost("device/temp", result, "device_id", device_id, "hold_temp", hold_temp,
				"hold", hold, "unit", unit);
	}

	@Override
	public RequestHandle mode(String device_id, String mode, BaseResult result) {
		return signedPost("device/mode", result, "device_id", device_id, "mode", mode);
	}

	@Override
	public RequestHandle fan(String device_id, String fan, BaseResult result) {
		return signedPost("device/fan", result, "device_id", device_id, "fan", fan);
	}

	@Override
	public RequestHandle temp_unit(String device_id, String unit, BaseResult result) {
		return signedPost("device/temp_unit", result, "device_id", device_id, "unit", unit);
	}

	@Override
	public RequestHandle period_items(String device_id, String period, String unit,
			BaseResult result) {
		// period and unit select which schedule items come back.
		return signedPost("device/period_items", result, "device_id", device_id, "period",
				period, "unit", unit);
	}

	@Override
	public RequestHandle period_advs(String device_id, String unit, String week1, String week2,
			String week3, String week4, String week5, String week6, String week7,
			BaseResult result) {
		// Seventeen pairs are sent; one is appended after the sixteen listed here: device_id, unit
		// and seven week fields, then the token.
		return signedPost("device/period_advs", result, "device_id", device_id, "unit", unit,
				"week1", week1, "week2", week2, "week3", week3, "week4", week4, "week5", week5,
				"week6", week6, "week7", week7);
	}

	@Override
	public RequestHandle fireware(String device_id, String model, String fireware,
			BaseResult result) {
		// model and fireware identify the firmware to check for this thermostat.
		return signedPost("device/fireware", result, "device_id", device_id, "model", model,
				"fireware", fireware);
	}

	@Override
	public RequestHandle update(String device_id, BaseResult result) {
		return signedPost("device/update", result, "device_id", device_id);
	}

	@Override
	public RequestHandle weather(String device_id, BaseResult result) {
		return signedPost("device/weather", result, "device_id", device_id);
	}

	@Override
	public RequestHandle weatherDetail(String device_id, BaseResult result) {
		// Same single device_id field as weather, sent to weather_detail.
		return signedPost("device/weather_detail", result, "device_id", device_id);
	}

	@Override
	public RequestHandle daily(String device_id, BaseResult result) {
		return signedPost("device/daily", result, "device_id", device_id);
	}

	@Override
	public RequestHandle datetime(String device_id, String datetime, String date_format,
			BaseResult result) {
		// Data_TimeActivity sends a yyyy-MM-dd HH:mm:ss time and one of YMD, MDY, DMY.
		return signedPost("device/datetime", result, "device_id", device_id, "datetime", datetime,
				"date_format", date_format);
	}

	@Override
	public RequestHandle message(String device_id, BaseResult result) {
		// The reply's "list" array is what MessageListActivity reads.
		return signedPost("device/message", result, "device_id", device_id);
	}
}
