/*
 * A call to update_Version shows the dialog first, then starts an asynchronous download whose
 * callbacks alone close it: progress moves the bar, success swaps the dialog for the installer,
 * and failure swaps it for a connection-failure toast.
 */
package com.branevel.vinehome.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.branevel.vinehome.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * Downloads a new version of the app while a dialog shows the progress, then hands the file to the
 * system installer.
 */
public class Version_update {

	private Context mContext;

	public Version_update(Context context) {
		this.mContext = context;
	}

	public void update_Version(String url) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.updateversion, null);
		final ProgressBar progress = (ProgressBar) view.findViewById(R.id.updateversion_progress);
		// Not cancelable, so only the download's success or failure closes the dialog.
		final AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle(R.string.update)
				.setView(view).setCancelable(false).create();
		dialog.show();
		// Saved in the app's external downloads folder under the url's last path segment, e.g. a
		// url ending in /app.apk writes app.apk.
		File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
				Uri.parse(url).getLastPathSegment());
		new AsyncHttpClient().get(url, new FileAsyncHttpResponseHandler(file) {
			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				// A server that sends no length gives a total of zero or less; skipping then
				// avoids dividing by zero. 512 of 2048 bytes sets the bar to 25.
				if (totalSize > 0) {
					progress.setProgress((int) (bytesWritten * 100 / totalSize));
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, File response) {
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(response),
						"application/vnd.android.package-archive");
				// Needed when mContext is not an activity, since starting an activity from another
				// context requires a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
					File response) {
				dialog.dismiss();
				Util.showToast(mContext, mContext.getString(R.string.connection_fails));
			}
		});
	}
}
