/*
 * Drives the account screens under Robolectric against the server that the base class starts: each
 * test fills fields by id and clicks, steps the main looper until a screen finishes, a toast shows
 * or a next screen starts, then checks the outcome through the app's client. The helpers fill the
 * register, sign-in, change-password and recovery forms; devices and menu reach the screens behind
 * the device list's popup, whose rows 0 to 5 lead to account details, password, security question,
 * update, help and sign-out.
 */
package com.branevel.vinehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.branevel.vinehome.activity.APP_UpdateActivity;
import com.branevel.vinehome.activity.Account_InformationActivity;
import com.branevel.vinehome.activity.ChangePasswordActivity;
import com.branevel.vinehome.activity.DevicesActivity;
import com.branevel.vinehome.activity.FeedbackActivity;
import com.branevel.vinehome.activity.ForgetPasswordActivity;
import com.branevel.vinehome.activity.HelpActivity;
import com.branevel.vinehome.activity.LoginActivity;
import com.branevel.vinehome.activity.Modify_SecurityActivity;
import com.branevel.vinehome.activity.RegisterActivity;
import com.branevel.vinehome.bean.SystemAccount_information;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.util.NetProgressBar;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The account screens: register, sign in, recover, and the device list's account menu. */
public class AccountTest extends AppTestBase {

	private static final String EMAIL = "alice@example.com"; // signIn's account

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static <T extends Activity> T open(Class<T> screen) {
		// setup runs the activity through create, start and resume, so its views exist and take
		// clicks at once.
		return Robolectric.buildActivity(screen).setup().get();
	}

	private SharedPreferences prefs() {
		// The preferences the sign-in and sign-out flows write, holding the Login, Password and
		// access_token keys the tests read.
		return app.getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
	}

	/** Fills in and sends the sign-up form. */
	private static RegisterActivity register(String id, String password, String email) {
		RegisterActivity register = open(RegisterActivity.class);
		type(register, R.id.register_userId, id);
		type(register, R.id.register_password, password);
		// The retype matches, so a refusal can only come from the other fields or the server.
		type(register, R.id.register_Retype_Password, password);
		type(register, R.id.register_E_mail, email);
		type(register, R.id.register_Security_Question, "Pet?");
		type(register, R.id.register_Answer, "Rex");
		click(register, R.id.register_sure);
		return register;
	}

	/** Signs in as USER on the sign-in screen, optionally turning "remember password" off. */
	private static LoginActivity login(String password, boolean remember) {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.activity_main_name, USER);
		type(login, R.id.activity_main_pass, password);
		if (!remember) {
			click(login, R.id.activity_main_show); // on by default and after a remembered sign-in
		}
		click(login, R.id.activity_main_sure);
		return login;
	}

	private static void changePassword(ChangePasswordActivity change, String old) {
		type(change, R.id.changepassword_Enter_Password, old);
		type(change, R.id.changepassword_new_Password, "secret2");
		type(change, R.id.changepassword_new_Password_again, "secret2");
		click(change, R.id.changepassword_Enter_sure);
	}

	private static ForgetPasswordActivity recover(String email) {
		ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
		type(forget, R.id.forgetpassword_userID, USER);
		type(forget, R.id.forgetpassword_Email, email);
		click(forget, R.id.forgetpassword_send);
		return forget;
	}

	/** Signs in and opens the device list once its first load is done (its spinner blocks the menu). */
	private DevicesActivity devices() throws Exception {
		signIn();
		DevicesActivity devices = open(DevicesActivity.class);
		// Waits until the static spinner field is null; the base class clears it before each test,
		// so only this screen's load can hold it.
		waitFor(() -> NetProgressBar.waittingProgressDialog == null);
		return devices;
	}

	/** Taps the account menu's row and opens the screen it leads to, after its call if any. */
	private <T extends Activity> T menu(DevicesActivity devices, int row, Class<T> screen) {
		// head_return opens the popup whose list is title_popup_list.
		click(devices, R.id.head_return);
		popupRow(R.id.title_popup_list, row);
		return opened(devices, screen);
	}

	@Test
	public void registerThenSignIn() throws Exception {
		// bob1 has four characters, enough for the ID rule that bob fails in
		// formErrorsSendNothing.
		RegisterActivity register = register("bob1", "bobpass", "bob@example.com");
		// The e-mail field takes text, so the keyboard opens for it.
		int email = ((TextView) register.findViewById(R.id.register_E_mail)).getInputType();
		// Only the class bits are compared, so a variation flag such as e-mail address on top
		// still passes.
		assertEquals(InputType.TYPE_CLASS_TEXT, email & InputType.TYPE_MASK_CLASS);
		waitFor(register::isFinishing);
		// Getting a token for the new account shows the form's register call reached the server.
		assertNotNull(call(r -> client().signin("bob1", "bobpass", r)).getString("access_token"));
	}

	@Test
	public void signInKeepsOrForgetsThePassword() throws Exception {
		signIn();
		// On the first start "remember password" is on, and its switch shows it.
		View show = open(LoginActivity.class).findViewById(R.id.activity_main_show);
		assertEquals(R.drawable.activity_main_right, shadowOf(show.getBackground()).getCreatedFromResId());
		// true runs first: after a remembered sign-in the switch is on again, so the single click
		// in the false pass turns it off and an empty password is saved.
		for (boolean remember : new boolean[] { true, false }) {
			LoginActivity login = login(PASSWORD, remember);
			waitFor(login::isFinishing);
			assertEquals(DevicesActivity.class.getName(),
					shadowOf(login).getNextStartedActivity().getComponent().getClassName());
			assertTrue(prefs().getBoolean("Login", false));
			assertEquals(remember ? PASSWORD : "", prefs().getString("Password", null));
			// The saved token is a live one.
			SystemSession.getInstance().setAccess_token(prefs().getString("access_token", ""));
			assertEquals(USER, call(r -> client().info(r)).getString("username"));
		}
	}

	@Test
	public void recoverPassword() throws Exception {
		signIn();
		// Recovery takes signIn's e-mail; the error test sends another and expects Email_Error.
		ForgetPasswordActivity forget = recover(EMAIL);
		waitFor(forget::isFinishing);
	}

	@Test
	public void viewAndChangeAccountDetails() throws Exception {
		DevicesActivity devices = devices();
		Account_InformationActivity info = menu(devices, 0, Account_InformationActivity.class);
		assertEquals(USER, text(info, R.id.account_information_userID));
		assertEquals(EMAIL, text(info, R.id.account_information_email));
		type(info, R.id.account_information_name, "Alice Smith");
		click(info, R.id.account_information_sure);
		waitFor(info::isFinishing);
		// The new name is read back from the server, not from the screen.
		assertEquals("Alice Smith", call(r -> client().info(r)).getString("fullname"));
	}

	@Test
	public void changePassword() throws Exception {
		ChangePasswordActivity change = menu(devices(), 1, ChangePasswordActivity.class);
		changePassword(change, PASSWORD);
		waitFor(change::isFinishing);
		// call fails the test on any error, so this sign-in succeeding with secret2 is the check.
		call(r -> client().signin(USER, "secret2", r));
	}

	@Test
	public void changeSecurityQuestion() throws Exception {
		Modify_SecurityActivity modify = menu(devices(), 2, Modify_SecurityActivity.class);
		assertEquals("Pet?", text(modify, R.id.modify_security_Question)); // signIn's question
		// The form also takes the current password.
		type(modify, R.id.modify_security_password, PASSWORD);
		type(modify, R.id.modify_security_Question, "City?");
		type(modify, R.id.modify_security_answer, "Paris");
		click(modify, R.id.modify_security_sure);
		waitFor(modify::isFinishing);
		// Read back from the server to show the change was saved.
		assertEquals("City?", call(r -> client().question(r)).getString("question"));
	}

	@Test
	public void appUpdateDownloadsAndInstalls() throws Exception {
		APP_UpdateActivity update = menu(devices(), 3, APP_UpdateActivity.class);
		assertTrue(update.findViewById(R.id.app_update_sure).isEnabled());
		click(update, R.id.app_update_sure);
		// The latest dialog is the download's, known by its progress bar.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertNotNull(progress.findViewById(R.id.updateversion_progress));
		// The installer intent starts only after the download succeeds and the dialog closes, so
		// this waits out the whole download.
		waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
		Intent install = shadowOf(update).getNextStartedActivity();
		assertFalse(progress.isShowing());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		Uri file = install.getData();
		// Version_update hands over a plain file uri.
		assertEquals("file", file.getScheme());
		// The file named by the url of the menu's version check.
		String url = SystemAccount_information.getInstance().getUrl();
		assertEquals(Uri.parse(url).getLastPathSegment(), file.getLastPathSegment());
		assertEquals(4096, new File(file.getPath()).length());
	}

	@Test
	public void helpShowsVersionAndSendsFeedback() throws Exception {
		HelpActivity help = menu(devices(), 4, HelpActivity.class);
		// Built from the installed versionName, so the check follows any version the build sets.
		String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		assertEquals("Version: " + version, text(help, R.id.help_verson_text));
		click(help, R.id.help_view1);
		// help_view1 must start the feedback screen.
		FeedbackActivity feedback = next(help, FeedbackActivity.class);
		type(feedback, R.id.feedback_edit, "Works well");
		click(feedback, R.id.feedback_sure);
		waitFor(feedback::isFinishing);
	}

	@Test
	public void logOutClosesEveryScreen() throws Exception {
		// Seeded first so the test can see sign-out remove these keys.
		prefs().edit().putBoolean("Login", true).putString("access_token", "t").commit();
		DevicesActivity devices = devices();
		// Help stays open behind the list, so sign-out has to finish it too.
		HelpActivity help = menu(devices, 4, HelpActivity.class);
		menu(devices, 5, LoginActivity.class); // and the sign-in screen opens
		assertFalse(prefs().contains("Login"));
		assertFalse(prefs().contains("access_token"));
		assertTrue(devices.isFinishing());
		assertTrue(help.isFinishing());
	}

	@Test
	public void formErrorsSendNothing() {
		// bob has three characters, one short of the ID rule, so the form is refused before any
		// call.
		register("bob", "bobpass", "bob@example.com");
		waitForToast(R.string.ID_is_less_than_4_digits);
		FeedbackActivity feedback = open(FeedbackActivity.class);
		// An empty feedback is refused the same way.
		click(feedback, R.id.feedback_sure);
		waitForToast(R.string.Missing_Feedback_Content);
		// Every call shows the waiting spinner as it is sent.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void serverErrorsShowTheirToastAndKeepTheScreen() throws Exception {
		signIn();
		// USER already exists after signIn, so the server refuses this register.
		RegisterActivity register = register(USER, "other1", "other@example.com");
		waitForToast(R.string.Duplicate_User_ID);
		assertFalse(register.isFinishing());

		// Remember stays on so no switch click happens before the wrong password is sent.
		LoginActivity login = login("wrong1", true);
		waitForToast(R.string.Incorrect_user_ID_or_password);
		assertFalse(login.isFinishing());

		ChangePasswordActivity change = open(ChangePasswordActivity.class);
		// The old-password field gets a wrong value, so the change is refused.
		changePassword(change, "wrong1");
		waitForToast(R.string.Incorrect_Password);
		assertFalse(change.isFinishing());

		ForgetPasswordActivity forget = recover("other@example.com");
		waitForToast(R.string.Email_Error);
		assertFalse(forget.isFinishing());
	}
}
