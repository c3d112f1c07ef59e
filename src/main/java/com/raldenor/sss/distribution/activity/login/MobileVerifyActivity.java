/*
 * Drives the phone check before a password reset: the user enters a number, asks for an SMS code,
 * then submits both. Getting a code takes two presenter round trips. requestToken answers in
 * onTokenSuccess, which passes the token to requestVerifyCode, and onVerifyCodeSuccess then locks
 * the get-code text for 60 seconds. Submitting validates locally and calls requestMobileVerify. On
 * success it opens ResettingPwdActivity with the number and the code. Every validation or network
 * failure ends in a toast.
 */
package com.raldenor.sss.distribution.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.contract.activity.MobileVerifyContract;
import com.raldenor.sss.distribution.presenter.MobileVerifyPresenter;
import com.raldenor.sss.distribution.utils.StatusBarUtils;

import java.util.regex.Pattern;

public class MobileVerifyActivity extends BaseActivity implements MobileVerifyContract.IMobileVerifyViewer {
    @BindView(R.id.mobile_verify_toolbar)
    Toolbar mobileVerifyToolbar;
    @BindView(R.id.divide)
    View divide;
    @BindView(R.id.et_mobile_verify_tell_num)
    EditText etMobileVerifyTellNum;
    @BindView(R.id.et_mobile_verify_code)
    EditText etMobileVerifyCode;
    @BindView(R.id.tv_mobile_verify_get_code)
    TextView tvMobileVerifyGetCode;
    @BindView(R.id.btn_mobile_verify_next_step)
    Button btnMobileVerifyNextStep;
    /**
     * Null until the first code is sent; each later success replaces it with a new 60-second
     * timer.
     */
    private CountDownTimer countDownTimer;
    private MobileVerifyPresenter presenter;
    /**
     * Set at submit time and kept because onMobileVerifySuccess arrives later and must forward
     * that number.
     */
    private String mobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verify);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarTransparent(this);
        //生成相应presenter的对象
        presenter = new MobileVerifyPresenter(this);
    }



    @OnClick(R.id.img_mobile_verify_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_mobile_verify_get_code)
    public void getVerifyCodeClick() {
        // An empty or malformed number stops here with a toast, so no token is requested.
        String mobile = etMobileVerifyTellNum.getText().toString();
        if (initPhoneNum(mobile)) {
            //校验通过，获取token
            presenter.requestToken();
        }
    }

    @OnClick(R.id.btn_mobile_verify_next_step)
    public void nextStepClick() {
        mobile = etMobileVerifyTellNum.getText().toString();
        String verifyCode = etMobileVerifyCode.getText().toString();
        if (initNextStep(mobile, verifyCode)) {
            presenter.requestMobileVerify(mobile, verifyCode);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running stops with the screen; returning to the screen keeps it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onTokenSuccess(String token) {
        // The field is read again, so a number edited into an invalid one while the token loads
        // requests nothing and shows no message.
        String mobile = etMobileVerifyTellNum.getText().toString();
        if (isMobileNum(mobile)) {
            presenter.requestVerifyCode(mobile,token);
        }
    }

    @Override
    public void onTokenFailed() {
        showToast("获取验证码失败");
    }

    @Override
    public void onVerifyCodeSuccess() {
        // The lockout starts only after the server confirms, so a failed request leaves the text
        // clickable.
        getCodeCountDown();
        showToast("获取验证码成功");
    }

    @Override
    public void onVerifyCodeFailed() {
        showToast("获取验证码失败");
    }

    @Override
    public void onMobileVerifySuccess() {
        Intent intent = new Intent(this,ResettingPwdActivity.class);
        Bundle b = new Bundle();
        // The code is read from the field at this moment, while the number comes from the value
        // saved at submit.
        b.putString("verifyCode",etMobileVerifyCode.getText().toString());
        b.putString("mobile",mobile);
        intent.putExtras(b);
        intent.putExtras(intent);
        startActivity(intent);
    }

    @Override
    public void onMobileVerifyFailed() {
        showToast("验证失败");
    }

    /**
     * Empty is checked first so the user sees the "enter a number" toast rather than the format
     * one.
     */
    private boolean initPhoneNum(String number) {
        if (number.equals("")) {
            showToast("请输入手机号");
            return false;
        } else if (!isMobileNum(number)) {
            showToast("请输入规范的手机号");
            return false;
        }
        return true;
    }

    private boolean isMobileNum(String number) {
        // Needs one listed three-character prefix plus exactly eight digits. For example,
        // 13812345678 matches through 13[0-9], while 15412345678 fails because 15[0-35-9] excludes
        // 154.
        String num = "^((13[0-9])|(15[0-35-9])|(16[6])|(19[89])|(18[0-9])|(17[0-9])|14[579])\\d{8}$";
        return Pattern.matches(num, number);
    }

    private boolean initNextStep(String number, String verCode) {
        if (number.equals("")) {
            showToast("请输入手机号");
            return false;
        } else if (!isMobileNum(number)) {

            showToast("请输入规范的手机号");
            return false;
        } else if (verCode.equals("")) {

            showToast("请输入验证码");
            return false;
        }
        return true;
    }

    private void getCodeCountDown() {
        // Made unclickable first so no second request can start during the countdown.
        tvMobileVerifyGetCode.setClickable(false);
        tvMobileVerifyGetCode.setBackgroundResource(R.drawable.bg_stoke_corner5_e5e5e5);
        tvMobileVerifyGetCode.setTextColor(Color.parseColor("#999999"));
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,500 ms left shows 59 before the retry label.
                long count = millisUntilFinished / 1000;
                tvMobileVerifyGetCode.setText(String.valueOf(count + "重新获取"));

            }

            @Override
            public void onFinish() {
                tvMobileVerifyGetCode.setClickable(true);
                tvMobileVerifyGetCode.setBackgroundResource(R.drawable.bg_stroke_corner5_588bef);
                tvMobileVerifyGetCode.setTextColor(Color.parseColor("#588BEF"));
                tvMobileVerifyGetCode.setText("获取验证码");
            }
        };
        countDownTimer.start();

    }
}
