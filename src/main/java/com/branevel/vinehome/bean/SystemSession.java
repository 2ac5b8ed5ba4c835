package com.branevel.vinehome.bean;

/**
 * The signed-in session and the thermostat that is open, shared by every screen.
 */
public class SystemSession {
	/**
	 * One per process, made on first use. TitlePopup's logOut leaves these fields as they are.
	 */
	private static SystemSession instance;

	/**
	 * Read by each signed call as it is made, so setting it affects later calls only.
	 */
	private String access_token;
	private String userName;
	private String passWord;
	/** A newer app version than this one was found. */
	private boolean isNew = false;
	/**
	 * The device_id that device calls send, as in Data_TimeActivity and MessageListActivity.
	 */
	private String device_id;
	private String memo;
	private String model;
	/** The latest firmware version of the open thermostat's model. */
	private String systemVersion;

	public static SystemSession getInstance() {
		if (instance == null) {
			instance = new SystemSession();
		}
		return instance;
	}

	private SystemSession() {
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public boolean getIsNew() {
		return isNew;
	}

	public void setIsNew(boolean isNew) {
		this.isNew = isNew;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}
}
