/*
 * Collects a new account's user ID, password, retyped password, email, security question and
 * answer, checks them in a fixed order and sends them as one registration request. Each check
 * copies its fields into the shared User before testing them and shows a toast for the first
 * problem found, so one attempt shows at most one message. The header confirm button and the
 * form's submit button run the same path, and a successful reply closes the screen.
 */
package com.branevel.vinehome.activity;

import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branevel.vinehome.R;
import com.branevel.vinehome.base.BaseActivity;
import com.branevel.vinehome.http.BaseResult;
import com.branevel.vinehome.http.request.ClientRequestImp;
import com.branevel.vinehome.http.request.ClientRequestInterface;
import com.branevel.vinehome.moder.User;
import com.branevel.vinehome.util.NetProgressBar;
import com.branevel.vinehome.util.Util;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout head_rly;
	private ImageView head_return_img;
	private ImageButton head_right;
	private TextView head_describe;
	private EditText register_userId, register_password,
			register_Retype_Password, register_E_mail,
			register_Security_Question, register_Answer;
	private Button register_sure;

	/**
	 * Created once in onCreate and overwritten field by field on each attempt, so it carries the
	 * text of the latest try.
	 */
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
		user = new User();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Prepares the progress dialog that setRegister shows while the request runs.
		NetProgressBar.initProgressBar(this);
	}

	private void initView() {
		head_rly = (RelativeLayout) findViewById(R.id.head_rly);
		head_rly.setBackgroundResource(R.color.head_background);
		head_return_img = (ImageView) findViewById(R.id.head_return_img);
		head_return_img.setBackgroundResource(R.drawable.head_return);
		findViewById(R.id.head_return).setOnClickListener(this);
		head_right = (ImageButton) findViewById(R.id.head_right);
		head_right.setOnClickListener(this);
		head_right.setBackgroundResource(R.drawable.right_sure);
		head_right.setVisibility(View.VISIBLE);
		head_describe = (TextView) findViewById(R.id.head_describe);
		head_describe.setTextColor(getResources().getColor(R.color.black));
		head_describe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

		register_userId = (EditText) findViewById(R.id.register_userId);
		register_password = (EditText) findViewById(R.id.register_password);
		register_Retype_Password = (EditText) findViewById(R.id.register_Retype_Password);
		register_E_mail = (EditText) findViewById(R.id.register_E_mail);
		register_E_mail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		register_Security_Question = (EditText) findViewById(R.id.register_Security_Question);
		register_Answer = (EditText) findViewById(R.id.register_Answer);
		findViewById(R.id.register_sure).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.head_return) {
			finish();
		} else if (id == R.id.head_right) {
			setRegister();
		} else if (id == R.id.register_sure) {
			setRegister();
		}
	}

	private void setRegister() {
		// The && stops at the first failing check: ID, then password length, then equality with
		// the retyped password, then email, question and answer. The else belongs to the equality
		// test, so the mismatch toast appears only after ID and password have passed.
		if (checkUserId() && checkPassword())
			if (user.getPassword().equals(user.getPassword2())) {
				if (checkOther()) {
					NetProgressBar
							.showProgressDialog(getString(R.string.Pleasr_Waitting));
					ClientRequestInterface client = ClientRequestImp
							.getInstance(getApplicationContext());
					requestHandle = client.register(user, new RegisterResult());
				}
			} else
				Util.showToast(this, getString(R.string.Confirmation_password_does_not_match_new_password));
	}

	private class RegisterResult extends BaseResult {
		public RegisterResult() {
			super(RegisterActivity.this);
		}

		/**
		 * On success the base handling runs first, and then the form closes.
		 */
		@Override
		public void succeed(JSONObject result) {
			super.succeed(result);
			RegisterActivity.this.finish();
		}
	}

	private boolean checkOther() {
		boolean valid = false;
		String E_mail = register_E_mail.getText().toString();
		user.setEmail(E_mail);
		String Security_Question = register_Security_Question.getText()
				.toString();
		user.setQuestion(Security_Question);
		String Answer = register_Answer.getText().toString();
		user.setAnswer(Answer);

		// Email must be non-empty and pass Util.isEmail; after that, question and answer must each
		// be non-empty, and only the first gap is reported.
		if (E_mail.length() != 0) {
			if (Util.isEmail(E_mail)) {
				if (Security_Question.length() != 0) {
					if (Answer.length() != 0) {
						valid = true;
					} else {
						Util.showToast(this, getString(R.string.Missing_answer_for_security_question));
					}
				} else {
					Util.showToast(this, getString(R.string.Missing_security_question));
				}
			} else
				Util.showToast(this, getString(R.string.Email_Error));
		} else {
			Util.showToast(this, getString(R.string.Missing_email));
		}
		return valid;
	}

	private boolean checkPassword() {
		boolean valid = false;
		String password = register_password.getText().toString();
		user.setPassword(password);
		String password2 = register_Retype_Password.getText().toString();
		user.setPassword2(password2);
		if (password.length() != 0) {
			// Only the first password is length-checked, from 6 to 30 characters inclusive; for
			// example, a 5-character entry gets the too-short toast, while an empty one gets the
			// missing-password toast instead.
			if (password.length() >= 6 && password.length() <= 30) {
				valid = true;
			} else {
				Util.showToast(this, getString(R.string.Password_is_less_than_6_digits));
			}
		} else {
			Util.showToast(this, getString(R.string.Misssing_password));
		}
		return valid;
	}

	private boolean checkUserId() {
		boolean valid = false;
		String userId = register_userId.getText().toString();
		user.setUsername(userId);
		if (userId.length() != 0) {
			// 4 to 30 characters inclusive; for example, "abc" fails with the too-short toast and
			// "abcd" passes.
			if (userId.length() >= 4 && userId.length() <= 30) {
				valid = true;
			} else {
				Util.showToast(this, getString(R.string.ID_is_less_than_4_digits));
			}
		} else {
			Util.showToast(this, getString(R.string.Missing_user_ID));
		}
		return valid;
	}

}
