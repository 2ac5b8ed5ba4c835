/*
 * Drives DevicesActivity and AddDeviceActivity through Robolectric against CloudServer. The tests
 * check that the rows shown match the account's thermostats, that an offline row shows a toast
 * instead of opening, and that a pull on the list brings in a thermostat added behind the screen's
 * back. They also check that the add form reports missing fields one at a time, and that the edit
 * and delete popups rename and remove. Each test signs in first and then calls open, which stores
 * the activity and its ListView in fields that row and popup read.
 */
package com.branevel.vinehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.branevel.vinehome.activity.AddDeviceActivity;
import com.branevel.vinehome.activity.DevicesActivity;
import com.branevel.vinehome.activity.Set610_DeviceActivity;
import com.branevel.vinehome.http.request.ClientRequestImp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cloud.CloudServer;

/** The device list: loading, pulling, opening, adding, renaming and removing thermostats. */
public class DeviceListTest extends AppTestBase {

	/**
	 * The MAC label a TJ610 row shows; rows are found by this text, not by their position in the
	 * list.
	 */
	private static final String TJ610_ROW = "MAC ID:" + CloudServer.TJ610_MAC;

	/**
	 * Set by open, and replaced on each call, so row and popup act on the screen opened last.
	 */
	private DevicesActivity devices;
	private ListView list;

	/**
	 * Builds the activity through its whole lifecycle with setup; rows may arrive after setup
	 * returns, which is why row waits instead of reading the list at once.
	 */
	private void open() {
		devices = Robolectric.buildActivity(DevicesActivity.class).setup().get();
		list = devices.findViewById(R.id.device_list);
	}

	/** Waits for the list to show a row with the text, and returns the row. */
	private View row(String text) {
		// A one-element array carries the found row out of the lambda, since a lambda can only
		// capture effectively final locals.
		View[] row = new View[1];
		waitFor(() -> {
			// populateItems makes the shadow ListView take its adapter's current items, so rows
			// loaded since the last check can be found.
			shadowOf(list).populateItems();
			return (row[0] = shadowOf(list).findItemContainingText(text)) != null;
		});
		return row[0];
	}

	/** Opens the row's panel, then taps its edit or delete icon: returns the popup's content. */
	private View popup(View row, int icon) {
		row.findViewById(R.id.list_adapter_text_state).performClick();
		row.findViewById(icon).performClick();
		// Robolectric records the latest PopupWindow on the application's shadow, not the
		// activity's; its content view holds the memo field and the yes button.
		return shadowOf(devices.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void listsPullsAndOpensOnlineThermostats() throws Exception {
		// Signing in with a MAC and code leaves that thermostat on the account, as the row found
		// next shows.
		signIn(CloudServer.OFFLINE_MAC, CloudServer.OFFLINE_CODE);
		open();
		View offline = row("MAC ID:" + CloudServer.OFFLINE_MAC);
		assertEquals("Room 3", text(offline, R.id.list_adapter_text_name));
		// performItemClick goes through the list's item-click listener as a tap would; for the
		// offline row this only shows a toast.
		list.performItemClick(offline, list.indexOfChild(offline), 0);
		waitForToast(R.string.Device_Offline);
		assertNull(shadowOf(devices).getNextStartedActivity());

		// The TJ610 is added straight through ClientRequestImp, not through the screen, so the
		// open list only learns of it on a refresh.
		call(r -> ClientRequestImp.getInstance(app).add(CloudServer.TJ610_MAC, "Hall",
				CloudServer.TJ610_CODE, "", "", r));
		// A pull past the header's height, which follows the finger at half the distance.
		int y = 2 * ((ViewGroup) list.getParent()).getChildAt(0).getHeight() + 2;
		// All three events share one timestamp. With a header height h of, say, 60, y is 122, so
		// the header follows the finger by 61 px, one pixel past its height.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
		View hall = row(TJ610_ROW);
		assertEquals("Hall", text(hall, R.id.list_adapter_text_name));
		list.performItemClick(hall, list.indexOfChild(hall), 0);
		// The online TJ610 row opens Set610_DeviceActivity, where the offline row opened nothing.
		assertEquals(Set610_DeviceActivity.class.getName(),
				shadowOf(devices).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void addsATypedThermostat() throws Exception {
		// Signing in with no thermostat leaves the account empty, so the no-device panel is shown
		// instead of rows.
		signIn();
		open();
		View empty = devices.findViewById(R.id.device_nodevice);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		empty.findViewById(R.id.nodevice_add).performClick();
		AddDeviceActivity add = next(devices, AddDeviceActivity.class);
		View sure = add.findViewById(R.id.add_device_sure);
		// Each missing field is reported in turn, and nothing is sent.
		sure.performClick();
		waitForToast(R.string.Missing_device_name);
		((EditText) add.findViewById(R.id.add_device_name)).setText("Hall");
		sure.performClick();
		waitForToast(R.string.Missinng_MAC_ID);
		((EditText) add.findViewById(R.id.add_device_MAC)).setText(CloudServer.TJ610_MAC);
		sure.performClick();
		waitForToast(R.string.Empty_verification_code);
		// None of the three rejected taps left a dialog showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		EditText code = add.findViewById(R.id.add_device_Confirmation_Code);
		// A real code, but the TJ919's, is rejected for the TJ610's MAC, and the form stays open.
		code.setText(CloudServer.TJ919_CODE);
		sure.performClick();
		waitForToast(R.string.Confirmation_Code_Error);
		assertFalse(add.isFinishing());
		code.setText(CloudServer.TJ610_CODE);
		sure.performClick();
		waitForToast(R.string.Operation_successfully);
		// On success the form closes itself, and a freshly opened list shows the new row under the
		// typed name.
		assertTrue(add.isFinishing());
		open();
		assertEquals("Hall", text(row(TJ610_ROW), R.id.list_adapter_text_name));
	}

	@Test
	public void renamesAThermostat() throws Exception {
		signIn(CloudServer.TJ610_MAC, CloudServer.TJ610_CODE);
		open();
		EditText memo = popup(row(TJ610_ROW), R.id.list_adapter_edit)
				.findViewById(R.id.setbuilder_change_memo);
		// The memo field starts filled with the thermostat's current name.
		assertEquals("Room 1", memo.getText().toString());
		memo.setText("Kitchen");
		// The yes button is reached through the memo's root view because it is in the popup's
		// content, not in the activity's layout.
		memo.getRootView().findViewById(R.id.setbuilder_yes).performClick();
		// The renamed row is found by its new name and still shows the TJ610's MAC.
		assertEquals(TJ610_ROW, text(row("Kitchen"), R.id.list_adapter_text_mac));
		// The server keeps it: the list opened again shows it.
		open();
		assertEquals("Kitchen", text(row(TJ610_ROW), R.id.list_adapter_text_name));
	}

	@Test
	public void removesAThermostat() throws Exception {
		signIn(CloudServer.TJ610_MAC, CloudServer.TJ610_CODE);
		open();
		popup(row(TJ610_ROW), R.id.list_adapter_delect).findViewById(R.id.setbuilder_yes)
				.performClick();
		View empty = devices.findViewById(R.id.device_nodevice);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		// The adapter is empty as well, so the row is gone and not just hidden behind the empty
		// panel.
		assertEquals(0, list.getAdapter().getCount());
	}
}
