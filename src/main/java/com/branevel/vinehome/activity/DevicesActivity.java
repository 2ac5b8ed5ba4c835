/*
 * Shows the account's device list and acts as the hub for opening, renaming and removing devices
 * and for reaching the account screens. onCreate builds the views, the list adapter and the header
 * menu, and onStart fetches the list. Each network action shows a progress dialog, stores its
 * handle in requestHandle and passes a BaseResult subclass whose succeed callback updates the
 * screen or the SystemSession and SystemAccount_information singletons before starting the next
 * activity. Edits and deletes share EditResult, which fetches the list again on success, so the
 * shown list is rebuilt from the server after every change.
 */
package com.branevel.vinehome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branevel.vinehome.PopupWindow.TitlePopup;
import com.branevel.vinehome.PopupWindow.TitlePopup_delect;
import com.branevel.vinehome.PopupWindow.TitlePopup_editdevice;
import com.branevel.vinehome.R;
import com.branevel.vinehome.adapter.listviewbaseAdapter;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.bean.SystemAccount_information;
import com.branevel.vinehome.bean.SystemSession;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.moder.ActionItem;
import com.branevel.vinehome.moder.DeviceSketch;
import com.branevel.vinehome.util.NetProgressBar;
import com.branevel.vinehome.util.Util;
import com.branevel.vinehome.view.RefreshableView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面
 */
public class DevicesActivity extends BaseActivity implements View.OnClickListener{

	/** 整个头部布局 */
	private RelativeLayout head_rly;
	/** 头部返回图标 */
	private ImageView  head_return_img;
	/** 头部标题内容 */
	private TextView  head_describe;
	/** 头部跳转图标 */
	private ImageButton head_right;
	/**
	 * Empty-state panel, shown only when the server returns no devices and hidden otherwise.
	 */
	private RelativeLayout device_nodevice;
	private TitlePopup titlePopup;
	/**
	 * Handed to the adapter at construction and filled in place by ListResult, followed by
	 * notifyDataSetChanged.
	 */
	private List<DeviceSketch> deviceList=new ArrayList<DeviceSketch>();
	private ListView device_list;
	private listviewbaseAdapter listAdapter;
	private RefreshableView refreshableView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device);
		// initView must run first because it creates titlePopup, which initData fills with menu
		// entries.
		initView();
		initData();
	}
	
	// 初始化控件
	private void initView() {
		head_rly = (RelativeLayout) findViewById(R.id.head_rly);
		head_return_img=(ImageView) findViewById(R.id.head_return_img);
		// The header's left icon is the button that opens the account menu.
		head_return_img.setBackgroundResource(R.drawable.personal_msg);
		head_describe=(TextView) findViewById(R.id.head_describe);
		head_describe.setText(R.string.Device);
		head_describe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
		head_right = (ImageButton) findViewById(R.id.head_right);
		head_right.setBackgroundResource(R.drawable.head_right);
		head_right.setOnClickListener(this);
		device_nodevice=(RelativeLayout) findViewById(R.id.device_nodevice);
		findViewById(R.id.nodevice_add).setOnClickListener(this);
		findViewById(R.id.head_return).setOnClickListener(this);
		device_list=(ListView) findViewById(R.id.device_list);
		refreshableView=(RefreshableView) findViewById(R.id.refreshable_view);
		listAdapter=new listviewbaseAdapter(this, deviceList);
		listAdapter.setListener(new listviewbaseAdapter.listItemListener() {
			
			@Override
			public void onEditDevice(View v,DeviceSketch device,int position) {
				// The popup is 80% of the screen width and half its height, so a 1080x1920 screen
				// gives 864x960.
				TitlePopup_editdevice titlePopup_editdevice=new TitlePopup_editdevice(DevicesActivity.this,(int) (Util.getScreenWidth(DevicesActivity.this)*0.8), (int) (Util.getScreenHeight(DevicesActivity.this)*0.5));
				titlePopup_editdevice.addinfo(device.getMemo(), device.getModel(), device.getDevice_id(), device.getCreate_date());
				titlePopup_editdevice.setListener(new TitlePopup_editdevice.editDeviceListener() {		
					@Override
					public void editDevice(DeviceSketch devi) {
						NetProgressBar.initProgressBar(DevicesActivity.this);
						NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
						ClientRequestInterface client = ClientRequestImp
								.getInstance(DevicesActivity.this);
						// Sends the device id with the new memo, and on success EditResult reloads
						// the list.
						requestHandle = client.edit(devi.getDevice_id(), devi.getMemo(), new EditResult());	
					}
				});
				titlePopup_editdevice.show(v);
			}
			
			@Override
			public void onDeleteDevice(View v,DeviceSketch device,int position) {
				TitlePopup_delect titlePopup_delect=new TitlePopup_delect(DevicesActivity.this,(int) (Util.getScreenWidth(DevicesActivity.this)*0.8), (int) (Util.getScreenHeight(DevicesActivity.this)*0.5));
				titlePopup_delect.addinfo(device.getMemo(), device.getDevice_id());
				titlePopup_delect.setListener(new TitlePopup_delect.DeleteDeviceListener() {
							
					@Override
					public void DeleteDevice(String devi_id) {
						NetProgressBar.initProgressBar(DevicesActivity.this);
						NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
						ClientRequestInterface client = ClientRequestImp
								.getInstance(DevicesActivity.this);
						// Deleting reuses EditResult, so a successful delete also reloads the
						// list.
						requestHandle = client.delete(devi_id, new EditResult());	
					}
				});
				titlePopup_delect.show(v);
			}

		
		});
		device_list.setAdapter(listAdapter);
		device_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Only online devices open. Their id, memo and model go into SystemSession before
				// the settings screen for TJ610 or TJ919 starts. Other models set the session but
				// open nothing.
				DeviceSketch device=listAdapter.getItemDeviced(position);
				if(device.getOnline()){
					SystemSession.getInstance().setDevice_id(device.getDevice_id());
					SystemSession.getInstance().setMemo(device.getMemo());
					SystemSession.getInstance().setModel(device.getModel());
					if(device.getModel().equals("TJ610")){
						startActivity(Set610_DeviceActivity.class);
					}else if(device.getModel().equals("TJ919")){
						startActivity(Set919_DeviceActivity.class);
					}
				}else{
					Util.showToast(DevicesActivity.this, getResources().getString(R.string.Device_Offline));
				}
				// Runs for both online and offline rows after the tap is handled.
				listAdapter.hidePopub();
			}
		});
		refreshableView.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
			@Override
			public void onRefresh() {
				try {
					// getDeviceList is posted with runOnUiThread, so it runs on the UI thread
					// whatever thread calls onRefresh.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							getDeviceList();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 0);
		titlePopup = new TitlePopup(this, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// 给标题栏弹窗添加子类
		titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
			@Override
			public void onItemClick(ActionItem item, int position) {
			}

			@Override
			public void onUserInfoClick() {
				NetProgressBar.initProgressBar(DevicesActivity.this);
				NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
				ClientRequestInterface client = ClientRequestImp
						.getInstance(DevicesActivity.this);
				// UserInfoResult stores the returned profile and then opens the account screen.
				requestHandle = client.info(new UserInfoResult());
								
				
			}

			@Override
			public void onSecurityClick() {
				NetProgressBar.initProgressBar(DevicesActivity.this);
				NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
				ClientRequestInterface client = ClientRequestImp
						.getInstance(DevicesActivity.this);
				// QuestionResult stores the security question and then opens the screen for
				// changing it.
				requestHandle = client.question(new QuestionResult());
								
			}
			
			@Override
			public void oncheckClick() {
				NetProgressBar.initProgressBar(DevicesActivity.this);
				NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
				ClientRequestInterface client = ClientRequestImp
						.getInstance(DevicesActivity.this);
				// CheakResult stores the version data and then opens the update screen.
				requestHandle = client.check(new CheakResult());	
			}

		});
		
		// When a newer app version was flagged at launch, the menu icon shows its "new" variant
		// until the menu is opened.
		if(SystemSession.getInstance().getIsNew()){
			head_return_img.setImageResource(R.drawable.personal_msg_new);
		}
	}
	// 添加标题栏弹窗子类选项
    private void initData()
    {
		titlePopup.addAction(new ActionItem(this, R.string.account,
				R.drawable.changepersonal));
		titlePopup.addAction(new ActionItem(this, R.string.Password,
				R.drawable.changepassword));
		titlePopup.addAction(new ActionItem(this,
				R.string.Modify_security, R.drawable.security));
		// The update entry is the fourth item (index 3) and takes its icon from the isNew flag.
		// CheakResult replaces the item at that index, so the order of these addAction calls
		// matters.
		if(SystemSession.getInstance().getIsNew()){
			titlePopup.addAction(new ActionItem(this, R.string.app_update,
					R.drawable.update_new));
		}else{
			titlePopup.addAction(new ActionItem(this, R.string.app_update,
					R.drawable.update));	
		}
		titlePopup.addAction(new ActionItem(this, R.string.Help,
				R.drawable.help));
		titlePopup.addAction(new ActionItem(this, R.string.log_out,
				R.drawable.return_main));
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_return:
			titlePopup.show(v);
			titlePopup.showAsDropDown(head_rly);
			// After the menu is opened, the icon changes to personal_msg1, while the isNew flag
			// itself stays set.
			if(SystemSession.getInstance().getIsNew()){
				head_return_img.setImageResource(R.drawable.personal_msg1);
			}
			break;
		// The empty-state add button and the header's right button lead to the same add-device
		// screen.
		case R.id.nodevice_add:
		case R.id.head_right:
			startActivity(AddDeviceActivity.class);
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Fetching in onStart reloads the list every time the screen comes back into view, for
		// example after adding a device.
		getDeviceList();
	}

	private void getDeviceList() {
		NetProgressBar.initProgressBar(this);
		NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
		ClientRequestInterface client = ClientRequestImp.getInstance(this);
		requestHandle = client.list(new ListResult());
	}
	
	/**
	 * function 获取设备列表
	 */
	private class ListResult extends BaseResult {
		public ListResult() {
			super(DevicesActivity.this);
		}

		@Override
		public void netFailing(String result) {
			super.netFailing(result);
			// Failures also end the pull-to-refresh animation, so the header does not stay in its
			// loading state.
			refreshableView.finishRefreshing();
		}

		@Override
		public void dataError(int errorCode, String result) {
			super.dataError(errorCode, result);
			// Same as for network failures: any server error ends the refresh animation.
			refreshableView.finishRefreshing();
		}

		@Override
		public void succeed(JSONObject jsonObject) {
			super.succeed(jsonObject);
			try {
				// The "devices" value is read as text and then parsed again into a JSONArray.
				String devices = jsonObject.getString("devices");
				// Old entries are dropped before the new array is read.
				deviceList.clear();
				JSONArray jsonArray = new JSONArray(devices);
				// With no devices, the empty panel is shown and the header's add button is hidden,
				// leaving the panel's own add button.
				if (jsonArray.length() == 0) {
					device_nodevice.setVisibility(View.VISIBLE);
					head_right.setVisibility(View.GONE);
					listAdapter.notifyDataSetChanged();
					refreshableView.finishRefreshing();
				} else {
					// With devices, the list is shown and the empty panel is hidden.
					refreshableView.setVisibility(View.VISIBLE);
					head_right.setVisibility(View.VISIBLE);
					device_nodevice.setVisibility(View.GONE);
					deviceList.addAll(DeviceSketch.getDeviceSketchs(jsonArray));
					listAdapter.notifyDataSetChanged();
					refreshableView.finishRefreshing();
				}
			} catch (JSONException e) {
				refreshableView.finishRefreshing();
				e.printStackTrace();
			}
		}

	}

	private class EditResult extends BaseResult{
		public EditResult() {
			super(DevicesActivity.this);
		}
		
		@Override
		public void succeed(JSONObject jsonObject) {
			super.succeed(jsonObject);
			// Called for both edit and delete, so either change reloads the list from the server.
			getDeviceList();
		}
	}
	
	private class UserInfoResult extends BaseResult{
		public UserInfoResult() {
			super(DevicesActivity.this);
		}
		
		@Override
		public void succeed(JSONObject jsonObject) {
			super.succeed(jsonObject);
			try {
				// getString throws JSONException on any missing key. The account screen therefore
				// opens only after all nine fields have been copied.
				SystemAccount_information.getInstance().setId(jsonObject.getString("id"));
				SystemAccount_information.getInstance().setUsername(jsonObject.getString("username"));
				SystemAccount_information.getInstance().setEmail(jsonObject.getString("email"));
				SystemAccount_information.getInstance().setPhone(jsonObject.getString("phone"));
				SystemAccount_information.getInstance().setFullname(jsonObject.getString("fullname"));
				SystemAccount_information.getInstance().setAddress(jsonObject.getString("address"));
				SystemAccount_information.getInstance().setLogin_ip(jsonObject.getString("login_ip"));
				SystemAccount_information.getInstance().setLogin_date(jsonObject.getString("login_date"));
				SystemAccount_information.getInstance().setCreate_date(jsonObject.getString("create_date"));			
				startActivity(Account_InformationActivity.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private class QuestionResult extends BaseResult{
		public QuestionResult() {
			super(DevicesActivity.this);
		}
		
		@Override
		public void succeed(JSONObject jsonObject) {
			super.succeed(jsonObject);
			try {
				// A missing "question" key throws, so the security screen opens only when the
				// question was stored.
				SystemAccount_information.getInstance().setQuestion(jsonObject.getString("question"));
				startActivity(Modify_SecurityActivity.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private class CheakResult extends BaseResult{
		public CheakResult() {
			super(DevicesActivity.this);
		}
		
		@Override
		public void succeed(JSONObject jsonObject) {
			super.succeed(jsonObject);
			try {
				SystemAccount_information.getInstance().setVersion(jsonObject.getString("version"));
				SystemAccount_information.getInstance().setUrl(jsonObject.getString("url"));
				// After a successful check, menu item 3 gets the plain update icon, which clears
				// the "new" marker in the menu. SystemSession's isNew flag is left unchanged.
				if(SystemSession.getInstance().getIsNew()){
					titlePopup.updataAction(3, new ActionItem(DevicesActivity.this,
								R.string.app_update, R.drawable.update));
				}
				startActivity(APP_UpdateActivity.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Overload that builds an explicit Intent for the given class, used for every navigation in
	 * this screen.
	 */
	private void startActivity(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		startActivity(intent);
	}
}
