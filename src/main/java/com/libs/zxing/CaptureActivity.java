/*
 * The camera opens when the preview surface is created and again on each resume while that surface
 * lives, and is freed on pause or when the surface goes. Each preview frame is decoded whole as a
 * QR code; decoded text with both mac and code ends the screen, and any other text runs the first
 * action of a default result handler.
 */
package com.libs.zxing;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.result.DefaultResultHandler;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码扫描: decodes the camera's preview frames as QR codes. A device's code,
 * {"mac": "...", "code": "..."}, is handed back to AddDeviceActivity with result code 1; any other
 * code is shown, and scanning goes on.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	private Camera camera;
	private SurfaceHolder holder;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// holder is null until surfaceCreated, so the first resume leaves opening to that
		// callback.
		if (holder != null) {
			openCamera();
		}
	}

	@Override
	protected void onPause() {
		releaseCamera();
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.holder = null;
		releaseCamera();
	}

	private void openCamera() {
		// Both onResume and surfaceCreated call this, so a camera already open is kept rather than
		// opened twice.
		if (camera != null) {
			return;
		}
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			// No camera, or it is held by another app.
			releaseCamera();
			finish();
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			// The frame callback is cleared before the preview stops, so no frame reaches
			// onPreviewFrame after release.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		Result rawResult;
		try {
			// The luminance source reads the Y plane at the start of the preview bytes, using the
			// full preview size with no crop or mirroring.
			rawResult = reader.decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width,
							size.height, false))));
		} catch (ReaderException e) {
			// No code in this frame.
			return;
		} finally {
			// Runs whether a code was found or not, so the reader starts each frame fresh.
			reader.reset();
		}
		handleDecode(rawResult);
	}

	private void handleDecode(Result rawResult) {
		try {
			JSONObject device = new JSONObject(rawResult.getText());
			Intent intent = new Intent();
			intent.putExtra("mac", device.getString("mac"));
			intent.putExtra("code", device.getString("code"));
			// setResult comes before finish so the caller gets code 1 with both extras.
			setResult(1, intent);
			finish();
		} catch (JSONException e) {
			// JSON without mac or code lands here too, since getString throws for a missing key.
			new DefaultResultHandler(this, ResultParser.parseResult(rawResult), rawResult)
					.handleButtonPress(0);
		}
	}
}
