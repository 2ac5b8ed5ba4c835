/*
 * Checks which screen LauncherActivity opens. With no saved sign-in it opens LoginActivity and
 * marks the app version as new; with a saved login flag and token it opens DevicesActivity and
 * puts the token back into SystemSession. Both tests run through launch, which advances the main
 * looper past the launcher's delay and then waits for the intent it starts.
 */
package com.branevel.vinehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.branevel.vinehome.activity.DevicesActivity;
import com.branevel.vinehome.activity.LauncherActivity;
import com.branevel.vinehome.activity.LoginActivity;
import com.branevel.vinehome.bean.SystemSession;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppTestBase {

	/** Runs the launcher through its 3 s animation and version check; returns the screen it opens. */
	private String launch() {
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		// Four seconds of looper time cover the 3 s animation with a margin; the version check
		// after it may answer later, hence the wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
		assertTrue(launcher.isFinishing());
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		return intent.getComponent().getClassName();
	}

	@Test
	public void startFlagsNewVersionAndOpensSignIn() {
		assertEquals(LoginActivity.class.getName(), launch());
		// The stand-in's version differs from the manifest's.
		assertTrue(SystemSession.getInstance().getIsNew());
	}

	@Test
	public void savedSignInOpensDevices() {
		// commit writes at once, so the values are in place before the launcher reads them.
		app.getSharedPreferences("accountInfo", Context.MODE_PRIVATE).edit().putBoolean("Login", true)
				.putString("access_token", "saved-token").commit();
		// With the token cleared first, the launcher can only have taken it from the saved
		// preferences.
		SystemSession.getInstance().setAccess_token(null);
		assertEquals(DevicesActivity.class.getName(), launch());
		assertEquals("saved-token", SystemSession.getInstance().getAccess_token());
	}
}
