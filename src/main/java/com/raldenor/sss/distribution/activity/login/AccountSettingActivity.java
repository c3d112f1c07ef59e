/*
 * Lets a user set a login password for the mobile number and verification code handed over by the
 * launching Intent, then stores the returned login data and opens HomeActivity. onCreate binds the
 * views, creates and binds an AccountSettingPresenter and reads both extras. Tapping complete
 * validates the two password inputs locally and, only when they pass, asks the presenter to submit
 * mobile, password, code and app version; the presenter answers through onAccountSettingSuccess or
 * onAccountSettingFailed. The two agreement texts open DeclareActivity with a title and a page
 * address.
 */
package com.raldenor.sss.distribution.activity.login;

import android.content.Intent;
import android.os.Bundle;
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
import com.raldenor.sss.distribution.activity.HomeActivity;
import com.raldenor.sss.distribution.bean.LoginData;
import com.raldenor.sss.distribution.contract.activity.AccountSettingContract;
import com.raldenor.sss.distribution.presenter.AccountSettingPresenter;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.raldenor.sss.distribution.utils.StatusBarUtils;
import com.raldenor.sss.distribution.utils.VersionUtils;

import java.util.regex.Pattern;

/**
 * Description: 登录账号设置页面
 */
public class AccountSettingActivity extends BaseActivity implements AccountSettingContract.IAccountSettingViewer {

	@BindView(R.id.btn_account_setting_complete)
	Button btnAccountSettingComplete;
	@BindView(R.id.tv_account_setting_service_protocol)
	TextView tvAccountSettingServiceProtocol;
	@BindView(R.id.tv_account_setting_secret_policy)
	TextView tvAccountSettingSecretPolicy;
	@BindView(R.id.et_account_set_login_pwd)
	EditText etLoginPwd;
	@BindView(R.id.et_account_set_confirm_pwd)
	EditText etConfirmPwd;

	private String mobile;
	private String verCode;
	private AccountSettingPresenter presenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_setting);
		StatusBarUtils.statusBarTransparent(this);
		// Binding has to follow setContentView, because the views are looked up in the layout
		// inflated there.
		ButterKnife.bind(this);
		presenter = new AccountSettingPresenter(this);
		presenter.bind(this);
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		// getStringExtra returns null for a missing extra, so both values may be null and are
		// passed to the presenter as they are.
		mobile = intent.getStringExtra("mobile");
		verCode = intent.getStringExtra("verCode");
	}

	@OnClick({R.id.btn_account_setting_complete,
			         R.id.tv_account_setting_service_protocol,
			         R.id.tv_account_setting_secret_policy,
			         R.id.back})
	public void onViewClicked(View view) {
		// One Intent is built on every click, but only the two agreement cases fill it in and
		// start it.
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.btn_account_setting_complete:
				String password = etLoginPwd.getText().toString();
				// The request is sent only when checkPassword returns true; every rejection has
				// already shown its own toast.
				if (checkPassword(password, etConfirmPwd.getText().toString())) {
					presenter.requestAccountSetting(mobile,
							password, verCode,
							VersionUtils.getVersion(this));
				}
				break;
			case R.id.tv_account_setting_secret_policy:
				intent.setClass(this, DeclareActivity.class);
				intent.putExtra("title", "隐私政策");
				intent.putExtra("url", "http://web.example//yinsizhengce.html");
				startActivity(intent);
				break;
			case R.id.tv_account_setting_service_protocol:
				intent.setClass(this, DeclareActivity.class);
				intent.putExtra("title", "用户协议");
				intent.putExtra("url", "http://web.example//fuwuxieyi.html");
				startActivity(intent);
				break;
		}
	}

	/**
	 * 检查密码合规
	 *
	 * @param pwd        新密码
	 * @param confirmPwd 确认密码
	 * @return ok / no
	 */
	private boolean checkPassword(String pwd, String confirmPwd) {
		// Checks run in a fixed order and stop at the first failure: empty password, format, empty
		// confirmation, then equality. For example, a too-short password reports the format error
		// even when the confirmation field is empty.
		if (!pwd.equals("")) {
			if (!isPassword(pwd)) {
				showToast("新密码输入不符合规范");
				return false;
			} else {
				if (!confirmPwd.equals("")) {
					if (!pwd.equals(confirmPwd)) {
						showToast("密码确认有误");
						return false;
					} else {
						return true;
					}
				} else {
					showToast("请再次输入密码");
					return false;
				}
			}
		} else {
			showToast("请设置密码");
			return false;
		}
	}

	/**
	 * 验证密码合规
	 *
	 * @param str: String
	 * @return boolean
	 */
	private boolean isPassword(String str) {
		// Accepts 8 to 16 ASCII letters and digits, while the two lookaheads reject strings made
		// only of digits or only of letters: "abc12345" passes, "12345678" and "abcdefgh" fail,
		// and "abc123" fails on length.
		String regexPassword = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
		return Pattern.matches(regexPassword, str);
	}

	@Override
	public void onAccountSettingSuccess(LoginData loginData) {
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
		// 跳转到HomeActivity
		Intent intent = new Intent();
		intent.setClass(this, HomeActivity.class);
		startActivity(intent);
		// Finishing removes this form from the back stack, so going back from HomeActivity does
		// not return to the password screen.
		finish();
	}

	@Override
	public void onAccountSettingFailed() {

	}
}
