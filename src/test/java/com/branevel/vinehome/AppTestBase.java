package com.branevel.vinehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.moder.User;
import com.branevel.vinehome.util.NetProgressBar;
import com.loopj.android.http.RequestHandle;

import java.net.URI;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudServer;

/**
 * Runs the cloud server stand-in on the port of BuildConfig.SERVER_URL for each test, and steps the
 * main looper, where the app's replies land.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static final String USER = "alice";
	protected static final String PASSWORD = "secret1";

	protected CloudServer server;
	protected Context app;

	@Before
	public void startServer() {
		// Same port as the app's server url, so the app reaches this server unchanged.
		server = new CloudServer(URI.create(BuildConfig.SERVER_URL).getPort());
		server.start();
		app = RuntimeEnvironment.getApplication();
		// The app's shared state lives on from an earlier test in the same class loader.
		NetProgressBar.waittingProgressDialog = null;
		SystemSession.getInstance().setIsNew(false);
	}

	@After
	public void stopServer() {
		// Stopped after each test so the next one can bind the same port.
		server.stop();
	}

	/** Runs the main looper until the condition holds, or fails after 10 s. */
	protected static void waitFor(BooleanSupplier condition) {
		// 10000 ms. The time is checked only between steps, so one slow step can run past it.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Replies are posted to the main looper, and idle runs what is queued.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The pause lets the client's own threads make progress.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the latest toast to read the given string. */
	protected void waitForToast(int stringId) {
		String text = app.getString(stringId);
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Makes one call through the app's client and returns its reply; a failure fails the test. */
	protected JSONObject call(Function<BaseResult, RequestHandle> request) {
		// An array so the callback can set the reply; lambda captures must be effectively final.
		JSONObject[] reply = new JSONObject[1];
		request.apply(new BaseResult(app) {
			@Override
			public void succeed(JSONObject result) {
				reply[0] = result;
			}

			@Override
			public void dataError(int errorCode, String result) {
				throw new AssertionError(result);
			}

			@Override
			public void netFailing(String result) {
				throw new AssertionError(result);
			}
		});
		// A null reply never ends the wait, so call then times out.
		waitFor(() -> reply[0] != null);
		return reply[0];
	}

	protected ClientRequestInterface client() {
		return ClientRequestImp.getInstance(app);
	}

	/** Registers USER, signs in as the sign-in screen does and adds the given thermostats. */
	protected void signIn(String... macsAndCodes) throws Exception {
		ClientRequestInterface client = client();
		User user = new User();
		user.setUsername(USER);
		user.setPassword(PASSWORD);
		user.setEmail("alice@example.com");
		user.setQuestion("Pet?");
		user.setAnswer("Rex");
		// Allowed once per test: a second register of USER is refused and fails the test.
		call(r -> client.register(user, r));
		JSONObject signin = call(r -> client.signin(USER, PASSWORD, r));
		// The session takes the token as the sign-in screen would set it.
		SystemSession.getInstance().setAccess_token(signin.getString("access_token"));
		SystemSession.getInstance().setUserName(USER);
		// Arguments come in pairs, mac then code; an odd count throws at macsAndCodes[i + 1].
		for (int i = 0; i < macsAndCodes.length; i += 2) {
			String mac = macsAndCodes[i], code = macsAndCodes[i + 1];
			// A mac shorter than 11 characters throws here.
			call(r -> client.add(mac, "Room " + mac.substring(11), code, "", "", r));
		}
	}

	/** Opens the screen that the activity started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Built from the started intent, so the screen gets the extras it was sent.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** The screen the activity starts once its reply is in, opened as Android would. */
	protected <T extends Activity> T opened(Activity from, Class<T> expected) {
		// peek leaves the intent in place for next to take.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, expected);
	}

	/** Taps a row of the popup menu shown last; listId is the popup's list. */
	protected void popupRow(int listId, int row) {
		ListView rows = shadowOf((Application) app).getLatestPopupWindow().getContentView()
				.findViewById(listId);
		// The row's position also serves as its id.
		rows.performItemClick(null, row, row);
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}
}
