package com.branevel.vinehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.branevel.vinehome.activity.AddDeviceActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.libs.zxing.CaptureActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudServer;

/** Adding a thermostat from its QR code, read from the camera's preview frames. */
public class CaptureTest extends AppTestBase {

	/** A preview frame whose luminance plane shows the text as a QR code. */
	private static byte[] frame(String text, Camera.Size size) throws Exception {
		// The code is scaled to fill the whole preview size, so the scanner sees it at the size of
		// a real frame.
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
		// The camera's default NV21 layout is a width × height luminance plane followed by half as
		// many chroma bytes. The chroma stays zero, and only the luminance plane carries the code.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int i = 0; i < size.width * size.height; i++) {
			// The frame is row-major: with width 640, i = 641 is x 1, y 1. Dark modules are 0 and
			// light ones 255.
			frame[i] = qr.get(i % size.width, i / size.width) ? 0 : (byte) 255;
		}
		return frame;
	}

	@Test
	public void scansADeviceCodeIntoTheForm() throws Exception {
		AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
		add.findViewById(R.id.sweep_view).performClick();
		// Peeking leaves the started intent in place. The request is kept so the scanner's result
		// can be delivered against it.
		Intent request = shadowOf(add).peekNextStartedActivityForResult().intent;
		CaptureActivity capture = next(add, CaptureActivity.class);
		// Robolectric's holder doesn't report its surface: hand it over as Android would.
		ShadowSurfaceView.FakeSurfaceHolder holder =
				shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The frames come from the camera that the scanner opened, at its preview size.
		Field field = CaptureActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(capture);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Plain text is only shown, and the scanner stays open.
		shadowOf(camera).invokePreviewCallback(frame("Hello scanner", size));
		assertEquals("Hello scanner", ShadowToast.getTextOfLatestToast());
		assertFalse(capture.isFinishing());

		// A JSON code with "mac" and "code" is what closes the scanner and fills the form.
		shadowOf(camera).invokePreviewCallback(frame("{\"mac\": \"" + CloudServer.TJ610_MAC
				+ "\", \"code\": \"" + CloudServer.TJ610_CODE + "\"}", size));
		assertTrue(capture.isFinishing());
		// The result code 1 is passed back unchanged to the form below.
		assertEquals(1, shadowOf(capture).getResultCode());
		Intent result = shadowOf(capture).getResultIntent();
		shadowOf(add).receiveResult(request, 1, result);
		assertEquals(CloudServer.TJ610_MAC,
				((EditText) add.findViewById(R.id.add_device_MAC)).getText().toString());
		assertEquals(CloudServer.TJ610_CODE,
				((EditText) add.findViewById(R.id.add_device_Confirmation_Code)).getText().toString());
	}
}
