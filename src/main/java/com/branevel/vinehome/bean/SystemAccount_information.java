/*
 * Holds one set of account fields for the whole process, made on the first getInstance.
 * setInformation fills most of them from a reply, and individual setters change single fields.
 * savaInfo stores them in the "accountInfo" preferences through saveInformation. question, version
 * and url are never read from the reply or stored, so they last only while the process runs.
 */
package com.branevel.vinehome.bean;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in account's details, and the latest app version with its download address.
 */
public class SystemAccount_information {
	/**
	 * Created lazily on first use and never reset, so values from one sign-in stay until they are
	 * overwritten.
	 */
	private static SystemAccount_information instance;

	private String id;
	private String username;
	private String email;
	private String phone;
	private String fullname;
	private String address;
	private String login_ip;
	private String login_date;
	private String create_date;
	private String question;
	private String version;
	private String url;

	public static SystemAccount_information getInstance() {
		if (instance == null) {
			instance = new SystemAccount_information();
		}
		return instance;
	}

	/**
	 * Private so that getInstance is the only way to reach the fields.
	 */
	private SystemAccount_information() {
	}

	/**
	 * Reads the account fields of the sign-in reply; a missing key throws.
	 */
	public void setInformation(JSONObject json) throws JSONException {
		id = json.getString("id");
		username = json.getString("username");
		email = json.getString("email");
		phone = json.getString("phone");
		fullname = json.getString("fullname");
		address = json.getString("address");
		login_ip = json.getString("login_ip");
		login_date = json.getString("login_date");
		// question, version and url are not touched here; they keep their previous values.
		create_date = json.getString("create_date");
	}

	/**
	 * Puts the account fields under the keys that LauncherActivity reads back; the caller commits.
	 */
	public void saveInformation(SharedPreferences.Editor editor) {
		// Eight keys are written; username is not among them.
		editor.putString("id", id);
		editor.putString("email", email);
		editor.putString("phone", phone);
		editor.putString("fullname", fullname);
		editor.putString("address", address);
		editor.putString("login_ip", login_ip);
		editor.putString("login_date", login_date);
		editor.putString("create_date", create_date);
	}

	/**
	 * Writes to the same "accountInfo" file whose sign-in keys logOut removes; logOut leaves these
	 * keys in place.
	 */
	public void savaInfo(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("accountInfo",
				Context.MODE_PRIVATE).edit();
		saveInformation(editor);
		// commit blocks until the values are on disk.
		editor.commit();
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLogin_ip(String login_ip) {
		this.login_ip = login_ip;
	}

	public void setLogin_date(String login_date) {
		this.login_date = login_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
