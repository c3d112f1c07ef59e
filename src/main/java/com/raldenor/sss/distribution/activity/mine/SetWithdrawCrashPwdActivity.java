/*
 * Runs a phone-verification step and then a two-entry, six-character withdrawal password setup on
 * one screen. A get-code tap validates the typed number, asks the verification presenter for a
 * token, then asks it to send a code, and starts a 60-second resend countdown once sending
 * succeeds. A confirm tap validates the number and code and requests verification. On success, a
 * password stub is inflated whose button collects the password twice and submits it through the
 * second presenter. A successful submission inflates a success stub whose button closes the
 * activity.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.contract.activity.MobileVerifyContract;
import com.raldenor.sss.distribution.contract.activity.SetWithdrawCrashPwdContract;
import com.raldenor.sss.distribution.presenter.MobileVerifyPresenter;
import com.raldenor.sss.distribution.presenter.SetWithdrawCrashPwdPresenter;
import com.raldenor.sss.distribution.utils.StatusBarUtils;
import com.raldenor.sss.distribution.widget.PasswordFrame;

import java.util.regex.Pattern;

public class SetWithdrawCrashPwdActivity extends BaseActivity implements MobileVerifyContract.IMobileVerifyViewer,SetWithdrawCrashPwdContract.ISetWithdrawCrashPwdViewer{
    @BindView(R.id.tip)
    TextView setPwdTips;
    @BindView(R.id.et_set_withdraw_tell_num)
    EditText phoneNumber;
    @BindView(R.id.et_set_withdraw_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_set_withdraw_get_code)
    TextView getVerifyCode;
    @BindView(R.id.viewStub_input_pwd)
    ViewStub viewStubInputPwd;
    @BindView(R.id.viewStub_set_pwd_success)
    ViewStub viewStubSetPwdSuccess;

    /**
     * Null until verifyConfirm inflates the password stub; only the password button's listener
     * reads it.
     */
    private PasswordFrame pwdFrame;
    private MobileVerifyPresenter mobileVerifyPresenter;
    private SetWithdrawCrashPwdPresenter presenter;
    private CountDownTimer countDownTimer;

    /**
     * These come from the launching intent and are sent with the password; the number typed on
     * screen is used only for code sending and verification.
     */
    private String cellPhone;
    private String IDCard;
    /**
     * Captured on the verification confirm tap and reused unchanged in the password submission.
     */
    private String verCode;
    /**
     * Only whether this is null matters: any non-null value sends the password through the reset
     * call instead of the first-time set call.
     */
    private String tag;

    /**
     * Together with isFirstInput these track the two-entry confirmation: the first six-character
     * entry fills firstPwd, and later entries are compared against it.
     */
    private String firstPwd = "";
    private String secondPwd = "";
    private boolean isFirstInput = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settting_withdraw_crash);
        StatusBarUtils.statusBarTransparent(this);
        ButterKnife.bind(this);

        mobileVerifyPresenter = new MobileVerifyPresenter(this);
        // Bound so the token, code and verification callbacks below reach this activity.
        mobileVerifyPresenter.bind(this);

        presenter = new SetWithdrawCrashPwdPresenter(this);
        initData();
    }

    private void initData() {
        // Missing extras leave the fields null, so a launch without "tag" takes the first-time set
        // path.
        Intent intent = getIntent();
        cellPhone = intent.getStringExtra("mobile");
        IDCard = intent.getStringExtra("IDCard");
        tag = intent.getStringExtra("tag");
    }

    @OnClick({R.id.img_part_time_sale_back, R.id.btn_set_withdraw_verify_confirm, R.id.tv_set_withdraw_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_part_time_sale_back:
                finish();
                break;
            case R.id.btn_set_withdraw_verify_confirm:
                String phone = phoneNumber.getText().toString();
                verCode = etVerifyCode.getText().toString();
                // Empty or malformed input shows a toast and stops here, so no request is sent.
                if (!initVerify(phone, verCode)) {
                    return;
                }
                mobileVerifyPresenter.requestMobileVerify(phone, verCode);
                break;
            case R.id.tv_set_withdraw_get_code:
                if (!initPhoneNum(phoneNumber.getText().toString())) {
                    return;
                }
                // Sending a code is two steps: the token arrives in onTokenSuccess, which then
                // requests the code itself.
                mobileVerifyPresenter.requestToken();
        }

    }
    private void verifyConfirm() {
        // A ViewStub can be inflated only once and a second call throws, so this path expects a
        // single successful verification per activity instance.
        viewStubInputPwd.inflate();
        pwdFrame = findViewById(R.id.pf_pwd_frame);
        pwdFrame.setFocusable(true);
        pwdFrame.setFocusableInTouchMode(true);
        pwdFrame.requestFocus();
        Button button = findViewById(R.id.btn_set_withdraw_pwd_confirm);
        TextView tip = findViewById(R.id.tv_set_withdraw_pwd_tips);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = pwdFrame.getText().toString();
                // This second-entry branch is tested before the first-entry branch below so that a
                // click which records the first password cannot also run the comparison. Entries
                // that are not exactly six characters are ignored in both branches.
                if (pwd.length() == 6 && isFirstInput == false) {

                    secondPwd = pwdFrame.getText().toString();
                    if (firstPwd.equals(secondPwd)){
                        if (tag != null){
                            presenter.submitResetWithdrawPwd(firstPwd,cellPhone,verCode,IDCard);
                        }else{
                            presenter.submitWithdrawPwd(firstPwd,cellPhone,verCode,IDCard);
                        }
                    } else {
                        showToast("两次输入密码不一致请重新输入");
                        pwdFrame.clearText();
                    }
                }

                // For example, a first entry of "123456" is stored, the frame is cleared and the
                // tip asks for a second entry. A second "123456" then submits, while "654321"
                // shows the mismatch toast.
                if (pwd.length() == 6 && isFirstInput == true) {
                    isFirstInput = false;
                    firstPwd = pwdFrame.getText().toString();
                    pwdFrame.clearText();
                    tip.setText("请再次输入，以确认密码");
                }
            }
        });
    }

    private void pwdSetSuccess() {
        // Inflated once per successful submission, with the same single-inflate limit as the
        // password stub.
        viewStubSetPwdSuccess.inflate();
        Button confirm = findViewById(R.id.btn_set_withdraw_pwd_success_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 获取token成功回调
    @Override
    public void onTokenSuccess(String token) {
        // The phone field is read again at callback time, so an edit made while the token request
        // was pending changes the number that receives the code.
        mobileVerifyPresenter.requestVerifyCode(phoneNumber.getText().toString(),token);
    }
    // 获取token失败回调
    @Override
    public void onTokenFailed() {
        showToast("获取验证码失败");
    }
    // 发送验证码成功回调
    @Override
    public void onVerifyCodeSuccess() {
        getCodeCountDown();
    }
    // 发送验证码失败回调
    @Override
    public void onVerifyCodeFailed() {
        showToast("获取验证码失败");
    }
    // 验证成功
    @Override
    public void onMobileVerifySuccess() {
        verifyConfirm();
    }
    // 验证失败
    @Override
    public void onMobileVerifyFailed() {
        showToast("验证失败");
    }
    // 提交密码成功
    @Override
    public void onSubmitWithdrawPwdSuccess() {
        pwdSetSuccess();
    }
    // 提交密码失败
    @Override
    public void onSubmitWithdrawPwdFailed() {
        showToast("设置密码失败");
    }

    /**
     * @desc 表单验证
     * */
    private boolean initPhoneNum(String phone) {
        // Used before sending a code. The number must be non-empty and match isMobileNum.
        if (phone.equals("")) {
            showToast("请输入手机号");
            return false;
        } else {
            if (!isMobileNum(phone)) {
                showToast("请输入规范的手机号");
                return false;
            }
        }
        return true;
    }
    /**
     * Applies the same phone checks and also requires a non-empty code. The code's length and
     * content are not checked here.
     */
    private boolean initVerify(String phone, String verify) {
        if (phone.equals("")) {
            showToast("请输入手机号");
            return false;
        } else {
            if (!isMobileNum(phone)) {
                showToast("请输入规范的手机号");
                return false;
            }
        }
        if (verify.equals("")) {
            showToast("请输入验证码");
            return false;
        }
        return true;
    }
    private boolean isMobileNum(String phone) {
        // The whole string must be eleven characters: a listed three-character prefix plus eight
        // digits. For example, "13812345678" matches through 13[0-9], while "15412345678" fails
        // because 15[0-35-9] excludes a third character of 4.
        String regex = "^((13[0-9])|(15[0-35-9])|(16[6])|(19[89])|(18[0-9])|(17[0-9])|14[579])\\d{8}$";
        boolean isCorrect = Pattern.matches(regex,phone);
        return  isCorrect;
    }
    /**
     * @desc 验证码时间限制
     * */
    private void getCodeCountDown() {
        // Blocking clicks and greying the view stops repeated sends until onFinish restores them.
        getVerifyCode.setClickable(false);
        getVerifyCode.setBackgroundResource(R.drawable.bg_stoke_corner5_e5e5e5);
        getVerifyCode.setTextColor(Color.parseColor("#999999"));
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left shows 59. Ticks come every second
                // across 60 s, and the label counts down before onFinish resets it.
                long s = millisUntilFinished / 1000;
                getVerifyCode.setText(String.valueOf(s + "重新获取"));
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
            countDownTimer.cancel();
        }
    }
}
