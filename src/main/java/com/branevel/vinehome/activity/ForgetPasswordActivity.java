/*
 * Collects a user ID and an email and sends a password-recovery request, closing the screen when
 * the server accepts it. The Send button and the header's confirm button share one path:
 * getInputInfo reads and checks the fields, then recover is called with a RecoverResult whose
 * succeed finishes the activity. The progress bar is set up in onStart, before either button can
 * show it.
 */
package com.branevel.vinehome.activity;

import android.os.Bundle;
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
import com.branevel.vinehome.util.NetProgressBar;
import com.branevel.vinehome.util.Util;

import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * 头部返回图标
     */
    ImageView head_return_img;
    /**
     * 头部跳转图标
     */
    ImageButton head_right;
    /**
     * 头部标题内容
     */
    TextView head_describe;
    /**
     * 整个头部布局
     */
    RelativeLayout head_rly;
    /**
     * 找回密码界面的UserID编辑框
     */
    EditText ForgetPasswordActivity_userID;
    /**
     * 找回密码界面的用户Email
     */
    EditText ForgetPasswordActivity_Email;
    /**
     * findback 用户ID
     */
    private String userID;
    /**
     * 找回用户email
     */
    private String email;
    Button ForgetPasswordActivity_send;
    EditText ForgetPasswordActivity_Answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        NetProgressBar.initProgressBar(this);
    }

    /**
     * function 控制布局初始化
     */
    private void initView() {
        // 头部
        head_rly = (RelativeLayout) findViewById(R.id.head_rly);
        // Restyles the shared header for this screen: header background, black title and a visible
        // confirm button on the right.
        head_rly.setBackgroundResource(R.color.head_background);
        head_return_img = (ImageView) findViewById(R.id.head_return_img);
        head_return_img.setBackgroundResource(R.drawable.head_return);
        findViewById(R.id.head_return).setOnClickListener(this);
        head_describe = (TextView) findViewById(R.id.head_describe);
        head_describe.setTextColor(getResources().getColor(R.color.black));
        head_describe.setText(R.string.Retrieve_Password);
        head_right = (ImageButton) findViewById(R.id.head_right);
        head_right.setOnClickListener(this);
        head_right.setBackgroundResource(R.drawable.right_sure);
        head_right.setVisibility(View.VISIBLE);

        ForgetPasswordActivity_userID = (EditText) findViewById(R.id.forgetpassword_userID);
        ForgetPasswordActivity_Email = (EditText) findViewById(R.id.forgetpassword_Email);


        // The layout's Send button and the header's confirm button both run the same case in
        // onClick.
        findViewById(R.id.forgetpassword_send).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_return:
                finish();
                break;
            case R.id.forgetpassword_send:
            case R.id.head_right:
                if (getInputInfo()) {
                    /**
                     * 密码找回
                     */
                    NetProgressBar.showProgressDialog(getString(R.string.Pleasr_Waitting));
                    ClientRequestInterface client = ClientRequestImp.getInstance(getApplicationContext());
                    // userID and email were just filled in by getInputInfo, so the values sent are
                    // the ones that passed the check.
                    requestHandle = client.recover(userID, email, new RecoverResult());

                }
                break;
        }
    }

    /**
     * function 获取输入的信息
     *
     * @return true 信息正确
     */
    private boolean getInputInfo() {
        // The user ID is checked first, so when both fields are empty only the missing-ID toast
        // shows. With ID "u1" and an empty email, the email toast shows and false is returned.
        // Because nothing is trimmed, whitespace-only text passes.
        boolean success = false;
        userID = ForgetPasswordActivity_userID.getText().toString();
        email = ForgetPasswordActivity_Email.getText().toString();

        if (!userID.equals("")) {
            if (!email.equals("")) {
                success = true;
            } else {
                Util.showToast(ForgetPasswordActivity.this, getString(R.string.Missing_email));
            }
        } else {
            Util.showToast(ForgetPasswordActivity.this, getString(R.string.Missing_user_ID));
        }
        return success;
    }

    /**
     * function 接收找回密码结果
     */
    private class RecoverResult extends BaseResult {
        public RecoverResult() {
            super(ForgetPasswordActivity.this);
        }

        @Override
        public void succeed(JSONObject result) {
            super.succeed(result);
            // The screen closes only on success; otherwise the inputs stay for another try.
            finish();
        }
    }

}
