/*
 * On create, binds an empty list to a two-line SimpleAdapter and asks the server for the open
 * thermostat's messages. MessageResult replaces the list's contents with the reply's "list" array
 * and notifies the adapter. The progress dialog shown before the request is closed by BaseResult
 * on any outcome.
 */
package com.branevel.vinehome.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.util.NetProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The open thermostat's messages, each with its date.
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * KEYS pairs with text1 and text2 by index, so each row shows the date on its first line and
	 * the content on its second.
	 */
	private static final String[] KEYS = { "date", "content" };

	/**
	 * The adapter holds this same list object, so replies must change its contents rather than
	 * assign a new list.
	 */
	private List<Map<String, String>> messages = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		((TextView) findViewById(R.id.device_head_describe)).setText(R.string.message);
		findViewById(R.id.device_head_return).setOnClickListener(this);
		adapter = new SimpleAdapter(this, messages, android.R.layout.simple_list_item_2, KEYS,
				new int[] { android.R.id.text1, android.R.id.text2 });
		((ListView) findViewById(R.id.listview)).setAdapter(adapter);

		NetProgressBar.initProgressBar(this);
		NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
		ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
		requestHandle = client.message(SystemSession.getInstance().getDevice_id(),
				new MessageResult());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.device_head_return) {
			finish();
		}
	}

	private class MessageResult extends BaseResult {
		public MessageResult() {
			super(MessageListActivity.this);
		}

		@Override
		public void succeed(JSONObject result) {
			super.succeed(result);
			try {
				JSONArray list = result.getJSONArray("list");
				// Clearing first means a repeated reply replaces the rows instead of appending
				// duplicates.
				messages.clear();
				for (int i = 0; i < list.length(); i++) {
					Map<String, String> message = new HashMap<String, String>();
					for (String key : KEYS) {
						// An item without either key throws here, leaving messages with the rows
						// read before it and skipping notifyDataSetChanged.
						message.put(key, list.getJSONObject(i).getString(key));
					}
					messages.add(message);
				}
				adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
