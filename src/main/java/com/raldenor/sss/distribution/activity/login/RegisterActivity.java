/*
 * Collects a phone number and SMS code for sign-up, then hands both to AccountSettingActivity; the
 * next step itself makes no presenter call. Getting a code takes two presenter round trips.
 * requestVerCodeByFront answers in onVerCodeByFrontSuccess, whose value goes with the saved number
 * to requestVerifyCode, and onVerifyCodeSuccess then locks the get-code text for 60 seconds. One
 * click handler serves the back image, next-step button, login link and get-code text, and it
 * refreshes mobileNum before branching.
 */
package com.raldenor.sss.distribution.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.contract.activity.RegisterContract;
import com.raldenor.sss.distribution.presenter.RegisterPresenter;
import com.raldenor.sss.distribution.utils.StatusBarUtils;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements RegisterContract.IRegisterViewer {
    @BindView(R.id.et_register_account)
    EditText etRegisterAccount;
    @BindView(R.id.et_register_verify_code)
    EditText etRegisterVerifyCode;
    @BindView(R.id.btn_register_next_step)
    Button btnRegisterNextStep;
    @BindView(R.id.tv_register_has_account_login)
    TextView tvRegisterHasAccountLogin;
    @BindView(R.id.tv_click_get_verify_code)
    TextView getVerifyCode;
    /**
     * Null until the first code is sent; each success replaces it with a fresh 60-second timer.
     */
    private CountDownTimer countDownTimer;
    private RegisterPresenter presenter;
    /**
     * Written on every click in onViewClicked and read later by onVerCodeByFrontSuccess, so the
     * code goes to the number present at the last click.
     */
    private String mobileNum ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        StatusBarUtils.statusBarTransparent(this);
        // Must follow setContentView so the bound views exist before the presenter can call back.
        ButterKnife.bind(this);
        presenter = new RegisterPresenter(this);

    }

    @Override
    public void onVerifyCodeSuccess() {
        getCodeCountDown();
        showToast("获取验证码成功");
    }

    @Override
    public void onVerifyCodeFailed() {
        showToast("获取验证码失败");
    }

    @Override
    public void onVerCodeByFrontSuccess(String ver) {

        // The value from the first request is paired with the number stored at click time to send
        // the real code.
        presenter.requestVerifyCode(mobileNum,ver);
    }

    @Override
    public void onVercodeByFrontFailed() {
        showToast("获取验证码失败，请重试");
    }

    private void getCodeCountDown() {
        getVerifyCode.setClickable(false);
        getVerifyCode.setBackgroundResource(R.drawable.bg_stoke_corner5_e5e5e5);
        getVerifyCode.setTextColor(Color.parseColor("#999999"));
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long count = millisUntilFinished / 1000;
                getVerifyCode.setText(String.valueOf(count + "重新获取"));

            }

            @Override
            public void onFinish() {
                getVerifyCode.setClickable(true);
                getVerifyCode.setBackgroundResource(R.drawable.bg_stroke_corner5_588bef);
                getVerifyCode.setTextColor(Color.parseColor("#588BEF"));
                getVerifyCode.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // A countdown still running stops with the screen; returning to the screen keeps it.
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.img_register_back, R.id.btn_register_next_step, R.id.tv_register_has_account_login, R.id.tv_click_get_verify_code})
    public void onViewClicked(View view) {
         // Both fields are read for every click, even back or login, which keeps mobileNum current
         // for the callbacks.
         mobileNum = etRegisterAccount.getText().toString();
         String verify = etRegisterVerifyCode.getText().toString();
        switch (view.getId()) {
            case R.id.img_register_back:
                finish();
                break;
            case R.id.btn_register_next_step:
               // Only a non-empty, well-formed number and a non-empty code pass; the code is not
               // checked here.
               if(initRegister(mobileNum,verify)){
                   Intent intent = new Intent();
                   intent.setClass(this, AccountSettingActivity.class);
                   // The keys "mobile" and "verCode" must match what AccountSettingActivity reads.
                   intent.putExtra("mobile",mobileNum);
                   intent.putExtra("verCode",verify);
                   startActivity(intent);
               }
                break;
            case R.id.tv_register_has_account_login:
                startActivity(new Intent(this, LoginActivity.class));

                break;
            case R.id.tv_click_get_verify_code:
                    // Invalid input shows a toast and sends no request.
                    if(initPhoneNum(mobileNum)){

                    presenter.requestVerCodeByFront();
                }
        }
    }

    private boolean initPhoneNum(String txt) {
        if (txt.equals("")) {
            showToast("请输入手机号");
            return false;
        } else if (!isMobileNum(txt)) {
            showToast("请输入规范的手机号");
            return false;
        }
        return true;
    }


    private boolean initRegister(String tell, String verCode) {
        if (tell.equals("")) {
            showToast("请输入手机号");
            return false;
        } else if (!isMobileNum(tell)) {
            showToast("请输入规范的手机号");

            return false;
        } else if (verCode.equals("")) {

            showToast("请输入验证码");
            return false;
        }
        return true;
    }

    private boolean isMobileNum(String tell) {
        // One listed three-character prefix plus exactly eight digits. For example, 17712345678
        // passes through 17[0-9], and a 10-digit entry fails the \d{8}$ end.
        String num = "^((13[0-9])|(15[0-35-9])|(16[6])|(19[89])|(18[0-9])|(17[0-9])|14[579])\\d{8}$";
        return Pattern.matches(num, tell);
    }

}
