/*
 * Drives the TJ610 and TJ919 thermostat screens, and the settings screens their menus open,
 * against CloudServer. The tests check what each screen shows from the status reply, and that
 * changes made on a screen come back after it is built again. open signs in when given a code,
 * puts the device's MAC, memo and model into SystemSession, and calls reopen, which builds the
 * screen and waits in settle until its refresh label is visible again. Changes are checked on a
 * freshly built screen, not the one that made them, so they must have reached the server. Some
 * tests also call the client directly to set the clock or unit, or to read the status back.
 */
package com.branevel.vinehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.branevel.vinehome.activity.Data_TimeActivity;
import com.branevel.vinehome.activity.Mode_SetActivity;
import com.branevel.vinehome.activity.ProgrammingActivity;
import com.branevel.vinehome.activity.Set610_DeviceActivity;
import com.branevel.vinehome.activity.Set919_DeviceActivity;
import com.branevel.vinehome.activity.System_Update;
import com.branevel.vinehome.activity.Temperature_SetActivity;
import com.branevel.vinehome.activity.message.MessageListActivity;
import com.branevel.vinehome.activity.weather.WeatherListActivity;
import com.branevel.vinehome.bean.SystemDeviceEntry;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.util.NetProgressBar;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudServer;

/** The thermostat screens and the settings screens they open, against the stand-in. */
public class ThermostatTest extends AppTestBase {

	/** The stand-in's default day: period start hours, their texts and temperatures. */
	private static final int[] STARTS = { 0, 6, 8, 18, 22 }, TEMPS = { 62, 70, 62, 70, 62 };
	/**
	 * Labels of the five default periods, indexed like STARTS and TEMPS, in the form the status
	 * header shows them.
	 */
	private static final String[] PERIODS = { "12:00AM-6:00AM", "6:00AM-8:00AM", "8:00AM-6:00PM",
			"6:00PM-10:00PM", "10:00PM-12:00AM" };

	@Test
	public void tj610ShowsStatusAndHolds() throws Exception {
		// Each test starts from the server's default TJ610 status: a 68 F room, 45 % humidity and
		// heat mode.
		Set610_DeviceActivity a = open610();
		assertEquals("68", text(a, R.id.tv_tempNumber));
		assertEquals("45%", text(a, R.id.tv_humidity));
		assertEquals(a.getString(R.string.heat), text(a, R.id.tv_mode));
		// Which period is running depends on the hour of the thermostat's clock, so the index is
		// worked out, not fixed.
		int p = period(a);
		assertEquals(PERIODS[p] + " to ", text(a, R.id.tv_current_period));
		assertEquals(TEMPS[p] + "°", text(a, R.id.tv_period_temp));

		// Each tap restarts the 2 s wait; then the shown number goes out as a hold.
		a.findViewById(R.id.ib_up).performClick();
		// The taps come at 0, 1.5 and 3 s. Each gap is under 2 s, so nothing is sent until 2 s
		// after the third tap.
		quietFor(a, 1500);
		a.findViewById(R.id.ib_up).performClick();
		quietFor(a, 1500);
		a.findViewById(R.id.ib_down).performClick();
		// Two ups and one down from 68 give 69.
		assertEquals("69", text(a, R.id.tv_tempNumber));
		quietFor(a, 1900);
		// 1.9 s of quiet is still short of the wait; 0.1 s more reaches 2 s, and the hold goes
		// out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		settle(a);
		// A temporary hold replaces the period text with an Untill line at the held 69.
		a = reopen(Set610_DeviceActivity.class);
		assertTrue(text(a, R.id.tv_current_period).startsWith("Untill "));
		assertEquals("69°", text(a, R.id.tv_period_temp));

		// bt_hold makes the hold permanent, which hides the hold button.
		tap(a, R.id.bt_hold);
		a = reopen(Set610_DeviceActivity.class);
		assertEquals("Permanent Hold at ", text(a, R.id.tv_current_period));
		assertEquals(View.GONE, a.findViewById(R.id.bt_hold).getVisibility());

		// Cancelling the hold brings back the running period's text.
		tap(a, R.id.bt_cancel);
		a = reopen(Set610_DeviceActivity.class);
		assertEquals(PERIODS[period(a)] + " to ", text(a, R.id.tv_current_period));
	}

	@Test
	public void tj919ShowsStatusAndWeatherAndHolds() throws Exception {
		Set919_DeviceActivity a = open(Set919_DeviceActivity.class, CloudServer.TJ919_MAC,
				CloudServer.TJ919_CODE, "TJ919");
		// The TJ919's default status differs from the TJ610's: a 74 F room, 50 % humidity, and an
		// outdoor reading of 75 with a clear-day icon.
		assertEquals("74", text(a, R.id.tv_temp_number));
		assertEquals("50%", text(a, R.id.tv_humidity));
		assertEquals("75°", text(a, R.id.tv_outdoor_temp));
		ImageView state = a.findViewById(R.id.iv_outdoor_state);
		assertEquals(R.drawable.clear_day, shadowOf(state.getDrawable()).getCreatedFromResId());

		// The room temperature stepped from; the hold goes out 2 s after the last tap.
		assertEquals("74°", text(a, R.id.tv_temporary_up));
		// Up, up and down from 74 give 75.
		a.findViewById(R.id.ll_up).performClick();
		a.findViewById(R.id.ll_up).performClick();
		a.findViewById(R.id.ll_down).performClick();
		assertEquals("75°", text(a, R.id.tv_temporary_up));
		quietFor(a, 1900);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		settle(a);
		a = reopen(Set919_DeviceActivity.class);
		// After a temporary hold, the label offers Click_Hold to make it permanent.
		assertEquals(a.getString(R.string.Click_Hold), text(a, R.id.tv_click_hold));
		assertEquals("75°", text(a, R.id.tv_temporary_up));

		tap(a, R.id.tv_click_hold);
		a = reopen(Set919_DeviceActivity.class);
		assertEquals(a.getString(R.string.Permanent_Hold), text(a, R.id.tv_click_hold));

		tap(a, R.id.iv_cancel_hold);
		a = reopen(Set919_DeviceActivity.class);
		// After the cancel, the running-schedule text is back and the temporary-hold group is
		// hidden.
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_running_Schedule).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ll_temporarily_group).getVisibility());
	}

	@Test
	public void tj919FailedHoldChangeShowsTheHoldItStillHas() throws Exception {
		signIn(CloudServer.TJ919_MAC, CloudServer.TJ919_CODE);
		// A temporary hold at 75 is set straight through the client before the screen opens, so
		// the screen starts with the Click_Hold label.
		call(r -> client().temp(CloudServer.TJ919_MAC, "75", "1", "F", r));
		// A null code, because signIn above already put the thermostat on the account.
		Set919_DeviceActivity a = open(Set919_DeviceActivity.class, CloudServer.TJ919_MAC, null, "TJ919");
		assertEquals(a.getString(R.string.Click_Hold), text(a, R.id.tv_click_hold));
		// The session has run out: neither change goes through.
		SystemSession.getInstance().setAccess_token("expired");
		// Both taps, make permanent and cancel, fail alike: the Not_Sign_in_Error toast, and the
		// temporary hold still shown.
		for (int id : new int[] { R.id.tv_click_hold, R.id.iv_cancel_hold }) {
			tap(a, id);
			assertEquals(a.getString(R.string.Not_Sign_in_Error), ShadowToast.getTextOfLatestToast());
			assertEquals(View.VISIBLE, a.findViewById(R.id.ll_temporarily_group).getVisibility());
			assertEquals(a.getString(R.string.Click_Hold), text(a, R.id.tv_click_hold));
		}
	}

	@Test
	public void tj919WeatherTappedWithoutItsReplyOpensNothing() throws Exception {
		signIn(CloudServer.TJ919_MAC, CloudServer.TJ919_CODE);
		// The session has run out: no status and no weather come back.
		SystemSession.getInstance().setAccess_token("expired");
		Set919_DeviceActivity a = open(Set919_DeviceActivity.class, CloudServer.TJ919_MAC, null, "TJ919");
		a.findViewById(R.id.ll_weather_group).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void modeAndFanMarksFollowTheReplies() throws Exception {
		Set610_DeviceActivity a = open610();
		menu(a, 1);
		Mode_SetActivity m = next(a, Mode_SetActivity.class);
		// Marks of heat, cool, off, fan auto, fan on: the status's heat and auto first.
		assertEquals("10010", marks(m));
		int[] buttons = { R.id.mode_set_guanji, R.id.mode_set_one, R.id.mode_set_on, R.id.mode_set_auto,
				R.id.mode_set_two, R.id.mode_set_on };
		// The marks expected after each tap: off gives 00110 and keeps fan auto, heat 10010, fan
		// on 10001, fan auto 10010, cool 01010, and fan on 01001.
		String[] after = { "00110", "10010", "10001", "10010", "01010", "01001" };
		for (int i = 0; i < buttons.length; i++) {
			m.findViewById(buttons[i]).performClick();
			// NetProgressBar's dialog field is cleared when a reply is handled, so null here means
			// the change has been answered.
			waitFor(() -> NetProgressBar.waittingProgressDialog == null);
			assertEquals(after[i], marks(m));
		}
		// The last taps left cool and fan on, which the thermostat screen shows once it is built
		// again.
		a = reopen(Set610_DeviceActivity.class);
		assertEquals(a.getString(R.string.cool), text(a, R.id.tv_mode));
		assertEquals(a.getString(R.string.on), text(a, R.id.tv_fan));
	}

	@Test
	public void temperatureScaleSwitchesTheStatus() throws Exception {
		Set610_DeviceActivity a = open610();
		// Menu row 3 opens the temperature scale screen, with Fahrenheit marked first.
		menu(a, 3);
		Temperature_SetActivity t = next(a, Temperature_SetActivity.class);
		assertEquals(View.VISIBLE, t.findViewById(R.id.temperature_set_imgfahrenheit).getVisibility());
		t.findViewById(R.id.temperature_set_celsius).performClick();
		waitFor(() -> t.findViewById(R.id.temperature_set_imgcelsius).getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, t.findViewById(R.id.temperature_set_imgfahrenheit).getVisibility());
		// The room's 68 F in Celsius.
		a = reopen(Set610_DeviceActivity.class);
		assertEquals("\u2103", text(a, R.id.tv_tempLog));
		// (68 - 32) / 1.8 is 20, so the screen shows 20 with the Celsius sign.
		assertEquals(String.valueOf(Math.round((68 - 32) / 1.8)), text(a, R.id.tv_tempNumber));

		t.findViewById(R.id.temperature_set_fahrenheit).performClick();
		waitFor(() -> t.findViewById(R.id.temperature_set_imgfahrenheit).getVisibility() == View.VISIBLE);
		a = reopen(Set610_DeviceActivity.class);
		// Switching back to Fahrenheit shows 68 again.
		assertEquals("68", text(a, R.id.tv_tempNumber));
	}

	@Test
	public void clockIsSetToThePhonesTimeInTheChosenFormat() throws Exception {
		Set610_DeviceActivity a = open610();
		// Menu row 2 opens the date and time screen, which starts from the status's clock and its
		// MDY format.
		menu(a, 2);
		Data_TimeActivity d = next(a, Data_TimeActivity.class);
		assertEquals(a.entry.getDatetime(), text(d, R.id.data_time_time));
		assertEquals("MDY", text(d, R.id.data_time_format_text));
		// Each tap of the format row moves the format on: MDY, then DMY, then YMD.
		d.findViewById(R.id.data_time_format).performClick();
		assertEquals("DMY", text(d, R.id.data_time_format_text));
		d.findViewById(R.id.data_time_format).performClick();
		assertEquals("YMD", text(d, R.id.data_time_format_text));

		// tv_set sends the phone's current time. The shown time only has to be within a minute of
		// now, so how long the test takes doesn't matter.
		d.findViewById(R.id.tv_set).performClick();
		waitForToast(R.string.Time_Change);
		LocalDateTime shown = LocalDateTime.parse(text(d, R.id.data_time_time),
				DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		assertTrue(Duration.between(shown, LocalDateTime.now()).abs().getSeconds() < 60);
		a = reopen(Set610_DeviceActivity.class);
		// The device screen shows the clock's first ten characters with slashes, so yyyy-MM-dd
		// becomes yyyy/MM/dd.
		assertEquals(a.entry.getDatetime().substring(0, 10).replace('-', '/'), text(a, R.id.tv_device_date));
	}

	@Test
	public void firmwareUpdatesToTheLatestVersion() throws Exception {
		Set610_DeviceActivity a = open610();
		menu(a, 4);
		System_Update u = opened(a, System_Update.class);
		// The TJ610 starts at firmware V1.0, and the update notes list version 1.2.
		assertEquals("V1.0", text(u, R.id.checkupdate_vertion));
		assertEquals("TJ610", text(u, R.id.checkupdate_model));
		assertTrue(text(u, R.id.checkupdate_text).contains("[+1.2]"));
		u.findViewById(R.id.checkupdate_sure).performClick();
		// The update screen closes itself once the update is sent.
		waitFor(u::isFinishing);

		Set610_DeviceActivity again = reopen(Set610_DeviceActivity.class);
		menu(again, 4);
		u = opened(again, System_Update.class);
		assertEquals("V1.2", text(u, R.id.checkupdate_vertion));
		// At the latest version the update button is disabled.
		assertFalse(u.findViewById(R.id.checkupdate_sure).isEnabled());
	}

	@Test
	public void weatherListsHoursAndDaysInTheDevicesUnit() throws Exception {
		signIn(CloudServer.TJ919_MAC, CloudServer.TJ919_CODE);
		// A Wednesday noon on the thermostat's clock, in Celsius.
		call(r -> client().datetime(CloudServer.TJ919_MAC, "2024-06-05 12:00:00", "MDY", r));
		call(r -> client().temp_unit(CloudServer.TJ919_MAC, "C", r));
		Set919_DeviceActivity a = open(Set919_DeviceActivity.class, CloudServer.TJ919_MAC, null, "TJ919");
		a.findViewById(R.id.ll_weather_group).performClick();
		WeatherListActivity w = next(a, WeatherListActivity.class);
		ListView list = w.findViewById(R.id.listview);
		// The rows load asynchronously, so the count is awaited before the rows are read.
		waitFor(() -> list.getAdapter().getCount() > 0);
		// The hours after noon, at the stand-in's Fahrenheit values converted.
		JSONArray hours = call(r -> client().weatherDetail(CloudServer.TJ919_MAC, r)).getJSONArray("list");
		// Twelve hourly rows, starting with the hour after the device's noon: 13:00 up to 00:00,
		// which wraps through % 24.
		assertEquals(12, list.getAdapter().getCount());
		for (int i = 0; i < 12; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(String.format("%02d:00", (13 + i) % 24), text(row, R.id.tv_left));
			// Celsius is truncated, not rounded: 70 F is 21.1 and shows as 21°.
			assertEquals((int) ((hours.getJSONObject(i).getInt("temp") - 32) / 1.8) + "°", text(row, R.id.tv_centre));
		}

		w.findViewById(R.id.tv_day_forecast).performClick();
		// The daily tab lists five days, starting from the weekday of the device's clock, a
		// Wednesday.
		waitFor(() -> list.getAdapter().getCount() == 5);
		JSONArray days = call(r -> client().daily(CloudServer.TJ919_MAC, r)).getJSONArray("list");
		String[] names = { "WED", "THU", "FRI", "SAT", "SUN" };
		for (int i = 0; i < 5; i++) {
			View row = list.getAdapter().getView(i, null, list);
			JSONObject day = days.getJSONObject(i);
			assertEquals(names[i], text(row, R.id.tv_left));
			assertEquals((int) ((day.getInt("tempMin") - 32) / 1.8) + "°~" + (int) ((day.getInt("tempMax") - 32) / 1.8)
					+ "°", text(row, R.id.tv_centre));
		}
	}

	@Test
	public void anEmptyForecastIsAskedForOncePerTap() throws Exception {
		// A server whose forecast has no days.
		server.stop();
		AtomicInteger asked = new AtomicInteger();
		// The replacement server binds the port of SERVER_URL, which is why the usual server is
		// stopped first and started again in finally.
		HttpServer empty = HttpServer.create(new InetSocketAddress(URI.create(BuildConfig.SERVER_URL).getPort()), 0);
		empty.createContext("/", ex -> {
			// Only forecast requests are counted; every other path gets the same empty reply.
			if (ex.getRequestURI().getPath().endsWith("device/daily"))
				asked.incrementAndGet();
			byte[] body = "{\"error_code\":0,\"list\":[]}".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		empty.start();
		try {
			SystemDeviceEntry.getInstance().setTemp_unit("F");
			WeatherListActivity w = Robolectric.buildActivity(WeatherListActivity.class).setup().get();
			w.findViewById(R.id.tv_day_forecast).performClick();
			// The wait ends on a second request or after one second, so the check below catches a
			// repeat within that time without waiting forever.
			long end = System.currentTimeMillis() + 1000;
			waitFor(() -> asked.get() > 1 || System.currentTimeMillis() > end);
			assertEquals(1, asked.get());
			// A forecast with no days leaves the list empty.
			assertEquals(0, ((ListView) w.findViewById(R.id.listview)).getAdapter().getCount());
		} finally {
			empty.stop(0);
			server.start();
		}
	}

	@Test
	public void messagesListTheThermostatsEvents() throws Exception {
		Set919_DeviceActivity a = open(Set919_DeviceActivity.class, CloudServer.TJ919_MAC,
				CloudServer.TJ919_CODE, "TJ919");
		call(r -> client().datetime(CloudServer.TJ919_MAC, "2024-06-05 12:00:00", "MDY", r));
		// Setting the clock and updating the firmware through the client add two events, listed
		// above the earlier ones.
		call(r -> client().update(CloudServer.TJ919_MAC, r));
		a.findViewById(R.id.iv_mailmessage).performClick();
		MessageListActivity m = next(a, MessageListActivity.class);
		ListView list = m.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter().getCount() > 0);
		// Newest first, each with its date.
		String[] events = { "Firmware updated to version 2.0.", "Clock set to 2024-06-05 12:00:00.",
				"Welcome! Your TJ919 thermostat is connected.", "Thermostat added to account alice." };
		// Four events: the two just made, and the two from adding the thermostat.
		assertEquals(events.length, list.getAdapter().getCount());
		for (int i = 0; i < events.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(events[i], text(row, android.R.id.text2));
			// text1 holds each event's time as yyyy-MM-dd HH:mm:ss.
			assertTrue(text(row, android.R.id.text1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		}
	}

	@Test
	public void programmeChangedAndCopiedComesBackFromTheThermostat() throws Exception {
		Set610_DeviceActivity a = open610();
		menu(a, 0);
		ProgrammingActivity p = opened(a, ProgrammingActivity.class);
		// Monday, the stand-in's default day.
		assertEquals("Periods:5", text(p, R.id.tv_periods));
		// Row 1 is the second period, 6:00 to 8:00, at 70.
		assertEquals("6:00AM-8:00AM 70°", row(p, 1));

		// Drag the 6:00 head up on the chart (its slots are made on the first draw), then the
		// chart commits the change 1 s later.
		p.findViewById(R.id.bt_set).performClick();
		ViewGroup page = p.findViewById(R.id.myviewpage_draw);
		page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
		// The 100 ms idle runs the work that the draw posted, so the slot views exist before
		// getChildAt.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Child 12 is the 6:00 slot, the head of the 6:00-8:00 period. Moving from y 200 to 170
		// drags it up by 30 pixels.
		View slot = page.getChildAt(12);
		touch(slot, MotionEvent.ACTION_DOWN, 200);
		touch(slot, MotionEvent.ACTION_MOVE, 170);
		touch(slot, MotionEvent.ACTION_UP, 170);
		// The temperature the chart shows for the dragged period.
		String temp = text(p.findViewById(R.id.ll_textViews), R.id.tv_temp);
		// The drag must have changed the period's temperature from 70, whatever the new value is.
		assertNotEquals("70°", temp);
		// A second of looper time lets the chart commit the change, after which the list tab shows
		// the new temperature.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("6:00AM-8:00AM " + temp, row(p, 1));

		// Copy Monday to Wednesday, then upload the week.
		p.findViewById(R.id.bt_copy).performClick();
		// cb3 ticks Wednesday as the target; ll_XQ3 below is the same day's tab.
		p.findViewById(R.id.cb3).performClick();
		p.findViewById(R.id.tv_copy).performClick();
		// The header's right button uploads the whole week.
		p.findViewById(R.id.bt_head_right).performClick();
		waitFor(() -> NetProgressBar.waittingProgressDialog == null);

		menu(a, 0);
		ProgrammingActivity again = opened(a, ProgrammingActivity.class);
		assertEquals("6:00AM-8:00AM " + temp, row(again, 1));
		again.findViewById(R.id.ll_XQ3).performClick();
		// Wednesday now has Monday's change, while Tuesday, on ll_XQ2, keeps the default 70.
		assertEquals("6:00AM-8:00AM " + temp, row(again, 1));
		again.findViewById(R.id.ll_XQ2).performClick();
		assertEquals("6:00AM-8:00AM 70°", row(again, 1));
	}

	@Test
	public void programmeTurnedKeepsOneSetOfTabs() throws Exception {
		Set610_DeviceActivity a = open610();
		menu(a, 0);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		// recreate destroys and rebuilds the activity, as a turn of the phone does.
		ProgrammingActivity p = Robolectric
				.buildActivity(ProgrammingActivity.class, shadowOf(a).getNextStartedActivity()).setup()
				.recreate().get();
		// Three fragments after the rebuild show that the tabs were not added a second time.
		assertEquals(3, p.getFragmentManager().getFragments().size());
		assertEquals("Periods:5", text(p, R.id.tv_periods));
	}

	/** A row of the programme's list tab for the chosen day: its time range and temperature. */
	private static String row(Activity p, int i) {
		// Shows the list tab first, so the list is filled for the chosen day.
		p.findViewById(R.id.bt_list).performClick();
		ListView list = p.findViewById(R.id.lv_list);
		// getView with no view to reuse builds a fresh row, so the row is read without any layout
		// or scrolling.
		View row = list.getAdapter().getView(i, null, list);
		return text(row, R.id.tv_time) + " " + text(row, R.id.tv_temp);
	}

	private static void touch(View v, int action, int y) {
		// The down and event times are both 0. The event goes straight to the view, so x and y are
		// in the slot's own coordinates.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getLeft(), y, 0));
	}

	/** The default schedule's period running at the thermostat's clock, as the status gave it. */
	private static int period(Set610_DeviceActivity a) {
		// The hour is the HH of yyyy-MM-dd HH:mm:ss. p starts at the last period and steps back
		// until its start is at or before the hour: hour 7 stops at p = 1 (6:00AM-8:00AM), and
		// hour 3 at p = 0.
		int hour = Integer.parseInt(a.entry.getDatetime().substring(11, 13)), p = 4;
		while (hour < STARTS[p])
			p--;
		return p;
	}

	private Set610_DeviceActivity open610() throws Exception {
		return open(Set610_DeviceActivity.class, CloudServer.TJ610_MAC, CloudServer.TJ610_CODE, "TJ610");
	}

	/** Signs in with the thermostat (a null code: already added) and opens its screen as DevicesActivity does. */
	private <T extends Activity> T open(Class<T> screen, String mac, String code, String model)
			throws Exception {
		if (code != null)
			signIn(mac, code);
		SystemSession.getInstance().setDevice_id(mac);
		// The MAC must be at least 11 characters long, or substring throws.
		SystemSession.getInstance().setMemo("Room " + mac.substring(11));
		SystemSession.getInstance().setModel(model);
		return reopen(screen);
	}

	/** Opens the screen, whose start asks for the status, once its requests are done. */
	private static <T extends Activity> T reopen(Class<T> screen) {
		return settle(Robolectric.buildActivity(screen).setup().get());
	}

	/** Waits until the screen's requests are done: its refresh label is back. */
	private static <T extends Activity> T settle(T a) {
		waitFor(() -> a.findViewById(R.id.tv_register_text).getVisibility() == View.VISIBLE);
		return a;
	}

	private static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		// Waiting after each tap keeps the next check from reading the screen before the tap's
		// request has been answered.
		settle(a);
	}

	/** Picks a row of the thermostat screen's menu. */
	private void menu(Activity a, int row) {
		a.findViewById(R.id.device_head_right).performClick();
		// The row is picked by its index in the menu's list; these tests use 0 for the programme,
		// 1 mode, 2 clock, 3 scale and 4 firmware.
		popupRow(R.id.title_popup_right_list, row);
	}

	/** Runs the app's clock on and checks that no hold went out meanwhile: no spinner, none held. */
	private void quietFor(Activity a, int millis) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		// A hidden spinner means that no request was running.
		assertEquals(View.GONE, a.findViewById(R.id.pb_progress).getVisibility());
		JSONObject status = call(r -> client().status(SystemSession.getInstance().getDevice_id(), r));
		// On the server, a hold of "0" means that no hold has been sent yet.
		assertEquals("0", status.getString("hold"));
	}

	private static String marks(Activity m) {
		StringBuilder b = new StringBuilder();
		for (int id : new int[] { R.id.mode_set_imgone, R.id.mode_set_imgtwo, R.id.mode_set_imgthree,
				R.id.mode_set_imgauto, R.id.mode_set_imgon })
			b.append(m.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
		return b.toString();
	}
}
