/*
 * Signs a user in with mobile number and password and links to registration and password recovery.
 * A login tap validates the inputs, shows a loading dialog and asks the LoginPresenter for a
 * password login; the presenter answers through onLoginSuccess, which saves the returned session
 * values and closes the screen, or onLoginFailed, which only hides the dialog. The eye image
 * toggles whether the password field shows plain text.
 */
package com.raldenor.sss.distribution.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.bean.LoginData;
import com.raldenor.sss.distribution.contract.CallbackManager;
import com.raldenor.sss.distribution.contract.activity.LoginContract;
import com.raldenor.sss.distribution.presenter.LoginPresenter;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.raldenor.sss.distribution.utils.StatusBarUtils;

import java.util.regex.Pattern;

/**
 * Description: 登录页
 */
public class LoginActivity extends BaseActivity implements LoginContract.ILoginViewer {

	@BindView(R.id.et_login_account)
	EditText etLoginAccount;
	@BindView(R.id.et_login_pwd)
	EditText etLoginPwd;
	@BindView(R.id.img_pwd_isVisible)
	ImageView imgPwdIsVisible;
	@BindView(R.id.btn_login)
	Button btnLogin;
	@BindView(R.id.tv_register)
	TextView tvRegister;
	@BindView(R.id.tv_forget_pwd)
	TextView tvForgetPwd;

	/**
	 * false means the password is treated as masked, so the first tap on the eye image reveals it;
	 * flipped on every tap.
	 */
	private boolean pwdIsVisible = false;
	private LoginPresenter presenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		StatusBarUtils.statusBarTransparent(this);
		presenter = new LoginPresenter(this);
		presenter.bind(this);
	}

	@Override
	public void onLoginSuccess(LoginData loginData) {
		cancelLoadingDialog();
		showToast("登录成功");
		// 记录有用数据
		SharedPreferencesUtils.setParam("userId", loginData.getUserId());
		SharedPreferencesUtils.setParam("token", loginData.getToken());
		SharedPreferencesUtils.setParam("courierId", loginData.getCourierId());
		SharedPreferencesUtils.setParam("mobile", loginData.getMobile());
		SharedPreferencesUtils.setParam("applyStatus", loginData.getApplyType());
		SharedPreferencesUtils.setParam("workStatus", loginData.getWorkStatus());
		SharedPreferencesUtils.setParam("promoterId", loginData.getPromoterId());

		finish();

		// finish only schedules the close, so this call still runs, and it happens after all
		// session values above are stored.
		CallbackManager.getInstance().refresh();
	}

	@Override
	public void onLoginFailed() {
		cancelLoadingDialog();
	}

	@OnClick({R.id.btn_login, R.id.img_pwd_isVisible, R.id.tv_forget_pwd, R.id.tv_register})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_login:
				initLogin();
				break;
			case R.id.img_pwd_isVisible:
				// Icon and transformation change together: revealed uses ic_visible with
				// HideReturnsTransformationMethod, masked uses ic_invisible with
				// PasswordTransformationMethod.
				if (pwdIsVisible) {
					imgPwdIsVisible.setImageResource(R.mipmap.ic_invisible);
					etLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				} else {
					imgPwdIsVisible.setImageResource(R.mipmap.ic_visible);
					etLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
				pwdIsVisible = !pwdIsVisible;
				break;
			case R.id.tv_forget_pwd:
				startActivity(new Intent(this, MobileVerifyActivity.class));
				break;
			case R.id.tv_register:
				startActivity(new Intent(this, RegisterActivity.class));
				break;
		}
	}

	private void initLogin() {
		String mobile = etLoginAccount.getText().toString();
		String pwd = etLoginPwd.getText().toString();
		// Checks stop at the first problem: empty number, bad format, then empty password. The
		// dialog is shown only when all pass, which is why both presenter callbacks cancel it.
		if (!mobile.equals("")) {
			if (isMobileNum(mobile)) {
				if (!pwd.equals("")) {
					showLoadingDialog("正在登陆...");
					presenter.requestPwdLogin(mobile, pwd);
				} else showToast("请输入密码");
			} else showToast("请输入规范的手机号");
		} else showToast("请输入手机号");
	}

	/**
	 * 验证手机号合规
	 *
	 * @param mobileNum:String
	 * @return boolean
	 */
	private boolean isMobileNum(String mobileNum) {
		// Needs exactly 11 digits: a listed 3-digit prefix (13x, 15x except 154, 166, 198 or 199,
		// 18x, 17x, 145, 147 or 149) followed by 8 more. "13812345678" matches, "15412345678"
		// fails on its prefix and any 10-digit number fails on length.
		String regexMobileNum = "^((13[0-9])|(15[0-35-9])|(16[6])|(19[89])|(18[0-9])|(17[0-9])|14[579])\\d{8}$";
		return Pattern.matches(regexMobileNum, mobileNum);
	}
}
