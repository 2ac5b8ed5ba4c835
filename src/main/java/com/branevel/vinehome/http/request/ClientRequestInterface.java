/*
 * Declares every server call as a method taking its form values and a BaseResult. Each call
 * returns a RequestHandle for the request it starts, which a screen keeps in its requestHandle
 * field. ClientRequestImp implements it.
 */
package com.branevel.vinehome.http.request;

import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.moder.User;
import com.loopj.android.http.RequestHandle;

/**
 * The calls to the thermostats' cloud server; each reply comes back through its BaseResult.
 */
public interface ClientRequestInterface {

	/**
	 * Takes no arguments beyond the handler and is sent without a token.
	 */
	RequestHandle check(BaseResult result);

	RequestHandle signin(String username, String password, BaseResult result);

	/**
	 * The User supplies username, password, email, question and answer.
	 */
	RequestHandle register(User user, BaseResult result);

	RequestHandle recover(String username, String email, BaseResult result);

	RequestHandle info(BaseResult result);

	RequestHandle edit_info(String email, String phone, String fullname, String address,
			BaseResult result);

	RequestHandle password(String password, String new_password, String new_password2,
			BaseResult result);

	RequestHandle question(BaseResult result);

	RequestHandle edit_question(String password, String question, String answer,
			BaseResult result);

	RequestHandle feedback(String content, BaseResult result);

	RequestHandle list(BaseResult result);

	/**
	 * mac is the thermostat's id, sent as device_id; longitude and latitude are passed as text.
	 */
	RequestHandle add(String mac, String memo, String code, String longitude, String latitude,
			BaseResult result);

	RequestHandle edit(String device_id, String memo, BaseResult result);

	RequestHandle delete(String device_id, BaseResult result);

	RequestHandle status(String device_id, BaseResult result);

	RequestHandle temp(String device_id, String hold_temp, String hold, String unit,
			BaseResult result);

	RequestHandle mode(String device_id, String mode, BaseResult result);

	RequestHandle fan(String device_id, String fan, BaseResult result);

	RequestHandle temp_unit(String device_id, String unit, BaseResult result);

	RequestHandle period_items(String device_id, String period, String unit, BaseResult result);

	/**
	 * Takes seven week strings, sent as week1 to week7 in argument order.
	 */
	RequestHandle period_advs(String device_id, String unit, String week1, String week2,
			String week3, String week4, String week5, String week6, String week7,
			BaseResult result);

	RequestHandle fireware(String device_id, String model, String fireware, BaseResult result);

	RequestHandle update(String device_id, BaseResult result);

	RequestHandle weather(String device_id, BaseResult result);

	RequestHandle weatherDetail(String device_id, BaseResult result);

	RequestHandle daily(String device_id, BaseResult result);

	/**
	 * datetime is a formatted time string and date_format is one of the format codes chosen on the
	 * clock screen.
	 */
	RequestHandle datetime(String device_id, String datetime, String date_format,
			BaseResult result);

	RequestHandle message(String device_id, BaseResult result);
}
