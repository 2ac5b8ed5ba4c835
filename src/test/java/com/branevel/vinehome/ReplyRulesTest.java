/*
 * Tests the reply parsers and BaseResult directly, without AppTestBase, so no server runs. Weather
 * JSON is read into WeatherDetail, HourlyWeatherList and DayWeatherList and shown in Fahrenheit or
 * in truncated Celsius. A full status reply is read into SystemDeviceEntry. Replies handed to
 * BaseResult.onSuccess are routed to succeed, dataError or netFailing, each with its toast. The
 * Noted subclass records each route in order, so a test can tell which branch ran.
 */
package com.branevel.vinehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.branevel.vinehome.activity.LoginActivity;
import com.branevel.vinehome.bean.DayWeatherList;
import com.branevel.vinehome.bean.HourlyWeatherList;
import com.branevel.vinehome.bean.SystemDeviceEntry;
import com.branevel.vinehome.bean.WeatherDetail;
import com.branevel.vinehome.bean.WeatherListItmlDepict;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.util.NetProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules that read the server's replies: the weather conversions, the thermostat status, and
 * BaseResult's error codes and failed connections.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyRulesTest {

	/**
	 * A complete status reply with no firmware key, yet the entry is still built. The status test
	 * removes hold from it to show that deviceEntry returns null when a required key is missing.
	 */
	private static final String STATUS = "{\"error_code\":0,\"power\":\"1\",\"period\":\"2\","
			+ "\"temp\":\"68\",\"humidity\":\"45\",\"mode\":\"2\",\"fan\":\"0\",\"fanstatus\":\"0\","
			+ "\"light\":\"1\",\"screen\":\"1\",\"datetime\":\"2026-03-05 13:07:00\","
			+ "\"date_format\":\"MDY\",\"temp_unit\":\"F\",\"temp_low\":\"45\",\"temp_high\":\"95\","
			+ "\"period_week\":\"4\",\"period_hour\":\"8\",\"period_minute\":\"0\","
			+ "\"period_hour2\":\"18\",\"period_minute2\":\"0\",\"period_temp\":\"62\",\"hold\":\"0\","
			+ "\"hold_temp\":\"62\",\"ez_temp1\":\"62\",\"ez_temp2\":\"66\",\"ez_temp3\":\"70\","
			+ "\"ez_temp4\":\"74\"}";

	@Test
	public void weatherIsConvertedToCelsiusByTruncation() throws Exception {
		WeatherDetail detail = new WeatherDetail(new JSONObject(
				"{\"current\":\"50\",\"state\":3,\"min\":\"31\",\"max\":\"77\"}"));
		// Celsius is truncated, not rounded: 50 F is (50 - 32) / 1.8 = 10, 31 F is -0.56 and
		// truncates toward zero to 0 rather than rounding to -1, and 77 F is 25.
		assertEquals(10, detail.getCurrentD());
		assertEquals(0, detail.getMinD());
		assertEquals(25, detail.getMaxD());
		assertEquals("RAIN", detail.getInfo());

		HourlyWeatherList hourly = new HourlyWeatherList();
		hourly.setList(new JSONObject("{\"list\":[{\"temp\":\"77\",\"time\":7,\"state\":1}]}"));
		// The boolean chooses Celsius: true converts, while false shows the raw Fahrenheit value,
		// as the 77° from the same item shows.
		WeatherListItmlDepict hour = hourly.getWeatherListItmlDepict(0, true);
		// The hour 7 is zero-padded to 07:00.
		assertEquals("07:00", hour.getLeftText());
		assertEquals("25°", hour.getCentreText());
		assertEquals(R.drawable.clear_day, hour.getRightIconId());
		assertEquals("77°", hourly.getWeatherListItmlDepict(0, false).getCentreText());

		DayWeatherList daily = new DayWeatherList();
		daily.setList(new JSONObject(
				"{\"list\":[{\"tempMin\":\"50\",\"tempMax\":\"68\",\"weekday\":7,\"state\":4}]}"));
		WeatherListItmlDepict sunday = daily.getWeatherListItmlDepict(0, true);
		// Weekday 7 is SUN, and 50 F and 68 F become 10° and 20°.
		assertEquals("SUN", sunday.getLeftText());
		assertEquals("10°~20°", sunday.getCentreText());
		assertEquals("50°~68°", daily.getWeatherListItmlDepict(0, false).getCentreText());
	}

	@Test
	public void statusNeedsEveryKeyButTheFirmware() throws Exception {
		SystemDeviceEntry entry = SystemDeviceEntry.deviceEntry(new JSONObject(STATUS));
		assertEquals("1", entry.getFireware());
		assertEquals("18", entry.getPeriod_hour2());
		assertEquals("74", entry.getEz_temp4());

		JSONObject noHold = new JSONObject(STATUS);
		noHold.remove("hold");
		// A missing hold key makes deviceEntry return null instead of an entry with a gap.
		assertNull(SystemDeviceEntry.deviceEntry(noHold));
	}

	/** A BaseResult that notes which way a reply went. */
	private static class Noted extends BaseResult {
		/**
		 * Each entry is added after the super call, so it is recorded once the base handling, such
		 * as the toast, has run.
		 */
		final List<String> calls = new ArrayList<String>();

		Noted(Activity activity) {
			super(activity);
		}

		@Override
		public void succeed(JSONObject result) {
			super.succeed(result);
			calls.add("succeed");
		}

		@Override
		public void dataError(int errorCode, String result) {
			super.dataError(errorCode, result);
			calls.add("dataError " + errorCode);
		}

		@Override
		public void netFailing(String result) {
			super.netFailing(result);
			calls.add("netFailing");
		}
	}

	@Test
	public void baseResultSortsRepliesAndShowsTheirErrors() {
		// BaseResult is given a live activity, which its toasts and NetProgressBar's dialog use.
		Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Noted result = new Noted(activity);
		NetProgressBar.initProgressBar(activity);
		NetProgressBar.showProgressDialog("wait");

		// error_code 0 goes to succeed, and the progress dialog opened above is dismissed and its
		// field cleared.
		result.onSuccess(200, null, "{\"error_code\":0}");
		assertEquals("succeed", result.calls.get(0));
		assertNull(NetProgressBar.waittingProgressDialog);

		// Code 113 goes to dataError, shown as Incorrect_Password.
		result.onSuccess(200, null, "{\"error_code\":113}");
		assertEquals("dataError 113", result.calls.get(1));
		assertEquals(activity.getString(R.string.Incorrect_Password), ShadowToast.getTextOfLatestToast());

		// A code with no text of its own still goes to dataError, as entry 2 of calls, and is
		// shown as Unknown_Error.
		result.onSuccess(200, null, "{\"error_code\":999}");
		assertEquals(activity.getString(R.string.Unknown_Error), ShadowToast.getTextOfLatestToast());

		// A body that isn't JSON counts as a failed connection, even with HTTP 200.
		result.onSuccess(200, null, "<html>busy</html>");
		assertEquals("netFailing", result.calls.get(3));
		assertEquals(activity.getString(R.string.connection_fails), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedConnectionIsReported() throws Exception {
		// No server runs in this test, so the call can't connect.
		Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Noted result = new Noted(activity);
		// The reply comes back asynchronously, so nothing is recorded until the loop below has let
		// it through.
		ClientRequestImp.getInstance(activity).check(result);

		// The loop is bounded by a ten-second deadline. Each pass runs the main-thread work that
		// is waiting, then sleeps briefly before checking again.
		long end = System.currentTimeMillis() + 10000;
		while (result.calls.isEmpty() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Exactly one callback ran, and it was netFailing, not dataError.
		assertEquals("[netFailing]", result.calls.toString());
		assertTrue(ShadowToast.showedToast(activity.getString(R.string.connection_fails)));
		// A failed connection leaves the screen open.
		assertFalse(activity.isFinishing());
	}
}
