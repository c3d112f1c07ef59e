/*
 * Lets the user set a new password, either while logged in or after a forgotten-password
 * verification. onCreate binds the views and a presenter and reads the verification code and
 * mobile number from the launching intent. The complete button checks both input fields with
 * checkPassword, then picks one of two presenter requests depending on whether a token is stored.
 * The presenter answers through onResettingPwdSuccess or onResettingPwdFailed.
 */
package com.raldenor.sss.distribution.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.activity.HomeActivity;
import com.raldenor.sss.distribution.contract.activity.ResettingPwdContract;
import com.raldenor.sss.distribution.presenter.ResettingPwdPresenter;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.raldenor.sss.distribution.utils.StatusBarUtils;

import java.util.regex.Pattern;

/**
 * @Description:设置新密码
 */
public class ResettingPwdActivity extends BaseActivity implements ResettingPwdContract.IResettingPwdViewer {
    @BindView(R.id.et_resetting_pwd_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_resetting_pwd_certain_pwd)
    EditText etCertainPwd;
    @BindView(R.id.btn_resetting_pwd_complete)
    Button btnResettingPwdComplete;

    private ResettingPwdPresenter presenter;
    /**
     * Both stay null when the intent has no extras or no "verifyCode" extra; in that case they are
     * passed on to the presenter as null.
     */
    private String verifyCode;
    private String mobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetting_pwd);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarTransparent(this);
        presenter = new ResettingPwdPresenter(this);
        // The presenter gets this activity as its viewer, so it can call back into the success and
        // failure methods below.
        presenter.bind(this);

        Bundle bundle = this.getIntent().getExtras();
        // mobile is read only when verifyCode is present, so a mobile extra sent without a code is
        // ignored.
        if (bundle != null && bundle.getString("verifyCode") != null) {
            verifyCode = bundle.getString("verifyCode");
            mobile = bundle.getString("mobile");
        }

    }

    @OnClick(R.id.ll_resetting_pwd_back)
    public void back() {
        finish();
    }

    @Override
    public void onResettingPwdSuccess() {
        showToast("密码修改成功");
        // Clears the store that onViewClicked reads the token from, before moving to HomeActivity.
        SharedPreferencesUtils.clearSp();
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    public void onResettingPwdFailed() {

    }

    @OnClick(R.id.btn_resetting_pwd_complete)
    public void onViewClicked() {
        /*
           设置新密码,两种情况：1.已登录状态下修改 2.忘记密码直接修改密码，此时没有token
         */
        String token = (String) SharedPreferencesUtils.getParam("token", "");

        String newPwd = etNewPwd.getText().toString();
        String certainPwd = etCertainPwd.getText().toString();

        // On failure checkPassword has already shown its own toast, so nothing else is done here.
        if (checkPassword(newPwd, certainPwd)) {
            //密码合规
            if (!token.equals("")) {
                //已登录状态下修改
                presenter.requestResettingPwd(newPwd, verifyCode);
            } else {
                // 未登录状态下修改,需带上手机号
                presenter.requestResettingPwd2(mobile, newPwd, verifyCode);
            }
        }
    }

    /**
     * Checks run in a fixed order and show one toast for the first failure: empty new password,
     * bad format, empty confirmation, mismatch. Only a non-empty, valid new password that equals a
     * non-empty confirmation returns true. For example, "abc12345" with "abc12346" passes the
     * first three checks and fails on the mismatch.
     */
    private boolean checkPassword(String newPwd, String certainPwd) {
        if (!newPwd.equals("")) {
            //密码不为空
            if (isPassword(newPwd)) {
                if (!certainPwd.equals("")) {
                    if (newPwd.equals(certainPwd))
                        return true;
                    else {
                        showToast("密码确认有误");
                        return false;
                    }
                } else {
                    showToast("请再次输入密码");
                    return false;
                }
            } else {
                showToast("新密码输入不符合规范");
                return false;
            }
        } else {
            showToast("请设置密码");
            return false;
        }
    }

    /**
     * 验证密码合规性
     * 8-16位必须包含数字和字母
     */
    private boolean isPassword(String pwd) {
        // Allows 8 to 16 ASCII letters or digits, and the two lookaheads reject all-digit and
        // all-letter input. "abc12345" matches; "12345678", "abcdefgh" and the 7-character
        // "abc1234" do not.
        String regexPassword = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
        return Pattern.matches(regexPassword, pwd);
    }
}
