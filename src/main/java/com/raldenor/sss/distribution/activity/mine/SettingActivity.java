/*
 * Shows the settings screen: change password, feedback, update check and logout. On creation it
 * reads the installed version name and sends it to the settings presenter, whose callback stores
 * an update status that drives the update row's badge and click behaviour. Logout goes through a
 * confirmation dialog, then a presenter request, and only its success callback clears stored
 * preferences and returns to the login screen.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.activity.login.LoginActivity;
import com.raldenor.sss.distribution.activity.login.MobileVerifyActivity;
import com.raldenor.sss.distribution.contract.activity.SettingContract;
import com.raldenor.sss.distribution.presenter.SettingPresenter;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.raldenor.sss.distribution.utils.StatusBarUtils;
import com.raldenor.sss.distribution.widget.dialog.MyDialog;

public class SettingActivity extends BaseActivity implements SettingContract.ISettingViewer {
    @BindView(R.id.img_per_profile_back)
    ImageView back;
    @BindView(R.id.rl_setting_modify_pwd)
    RelativeLayout modifyPwd;
    @BindView(R.id.rl_setting_feedback)
    RelativeLayout feedback;
    @BindView(R.id.rl_setting_check_update)
    RelativeLayout checkUpdate;
    @BindView(R.id.tv_setting_logout)
    TextView logout;
    @BindView(R.id.check_update_text)
    TextView checkUpdateText;
    /**
     * Stays null if the package lookup fails, and the update check is still sent with null.
     */
    String version = null;
    /**
     * Last status from the update check. It stays 0 until a non-null status arrives.
     */
    private int check;

    private SettingPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarUtils.statusBarTransparent(this);
        ButterKnife.bind(this);

        presenter = new SettingPresenter(this);
        presenter.bind(this);
        initData();
    }

    private void initData() {
        try {
            // Flag 0 requests no extra package info, so only versionName is used.
            version = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The request is sent on every creation, so the update state is refreshed each time this
        // screen opens.
        presenter.requestCheckUpdate(version);
    }

    @OnClick(R.id.rl_setting_modify_pwd)
    public void modifyPwdClick() {
        startActivity(new Intent(this, MobileVerifyActivity.class));
    }
    @OnClick(R.id.tv_setting_logout)
    public void exitLogin(View view) {
        // The logout request is sent only from the dialog's confirm button, and cancel does
        // nothing.
        MyDialog dialog = new MyDialog(this, "确定退出登录？", "退出登录后将不能接收运单信息", "取消", "确定");
        dialog.setOnClickListener(new MyDialog.OnClickListener() {
            @Override
            public void confirm(View view) {
                presenter.requestLogout();
            }

            @Override
            public void cancel(View view) {

            }
        });
        dialog.show();
    }
    @OnClick(R.id.rl_setting_check_update)
    public void onViewClicked() {
        // The toast appears only when the last status was 1. Any other status makes this click do
        // nothing.
        if(check == 1){
            showToast("发现新版本");
        }
    }

    @OnClick(R.id.img_per_profile_back)
    public void back(View view) {
        finish();
    }
    @OnClick(R.id.rl_setting_feedback)
    public void feedBack() {
       startActivity(new Intent(this,FeedBackActivity.class));
    }

    // 更新检查成功
    @Override
    public void onCheckUpdateSuccess(Integer status) {
        // The null check avoids unboxing a null Integer into the int field. With null, neither the
        // stored status nor the row changes.
        if(status != null){
            check = status;
            if(status == 1){
                // The two calls leave the row enabled, and the badge text, background and white
                // text mark status 1.
                checkUpdate.setEnabled(false);
                checkUpdate.setEnabled(true);
                checkUpdateText.setText("NEW");
                checkUpdateText.setBackgroundResource(R.drawable.bg_corner10_fcad25);
                checkUpdateText.setTextColor(0xffffffff);
            }else if(status == 0){
                // With status 0 the row is disabled, so its click handler does not fire.
                checkUpdate.setEnabled(false);
            }
        }
    }
    // 更新检查失败
    @Override
    public void onCheckUpdateFailed() {}
    // 退出登录成功
    @Override
    public void onLogoutSuccess() {
        // Preferences are cleared only after the server confirms logout. A failed logout leaves
        // them and the screen unchanged.
        SharedPreferencesUtils.clearSp();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
    // 退出登录失败
    @Override
    public void onLogoutFailed() {}
}
