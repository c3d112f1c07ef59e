/*
 * Walks the user through changing a withdrawal password using one six-digit PasswordFrame, in
 * three entries: the old password, the new one, then the new one again. Every press of the confirm
 * button goes to initModify, which uses oldPwdVerifySuccess and isFirstInput to decide which of
 * the three entries the current text is. The presenter answers through the four viewer callbacks,
 * and only onVerifyOldPwdSuccess moves the flow to the new-password step. The mobile and IDCard
 * values from the launching Intent are sent with every request, along with the saved old password.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.contract.activity.ModifyWithdrawPwdContract;
import com.raldenor.sss.distribution.presenter.ModifyWithdrawPwdPresenter;
import com.raldenor.sss.distribution.utils.StatusBarUtils;
import com.raldenor.sss.distribution.widget.PasswordFrame;

public class ModifyWithdrawPwdActivity extends BaseActivity implements ModifyWithdrawPwdContract.IModifyWithdrawPwdViewer {

    @BindView(R.id.tv_call_kefu)
    TextView callKefu;
    @BindView(R.id.tv_set_withdraw_pwd_tips)
    TextView withdrawPwdTip;
    @BindView(R.id.pf_pwd_frame)
    PasswordFrame pwdFrame;
    @BindView(R.id.modify_withdraw_pwd_success)
    ViewStub modifySuccessPage;

    /**
     * Set to true only in onVerifyOldPwdSuccess; until then every confirm treats the frame's text
     * as the old password.
     */
    private boolean oldPwdVerifySuccess = false;
    /**
     * Cleared after the first full-length new entry and never set back, so every later confirm
     * compares against firstNewPassword.
     */
    private boolean isFirstInput = true;
    private String firstNewPassword;
    private ModifyWithdrawPwdPresenter presenter;
    private String mobile;
    /**
     * Kept after verification because the modify request sends the old password again.
     */
    private String oldPassword;
    private String IDCard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_withdraw_crash_pwd);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarTransparent(this);
        presenter = new ModifyWithdrawPwdPresenter(this);
        presenter.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        IDCard = intent.getStringExtra("IDCard");

        // The link span runs from index 10 to the end of the layout's own text, so that text must
        // be at least 10 characters long or setSpan throws.
        String tips = callKefu.getText().toString();
        SpannableString spannableString = new SpannableString(tips);
        // The part after the first 10 characters dials customer service
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000-00000000"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call applies the default link styling first; the next two lines then
                // replace its color and remove the underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#588BEF"));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 10, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        callKefu.setText(spannableString);
        // Without LinkMovementMethod the TextView passes no taps to the ClickableSpan, and the
        // number cannot be dialled.
        callKefu.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.img_modify_withdraw_pwd_back, R.id.btn_set_withdraw_pwd_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_modify_withdraw_pwd_back:
                finish();
                break;
            case R.id.btn_set_withdraw_pwd_confirm:
                initModify();
                break;
        }
    }

    /**
     * 初始化修改密码的数据
     */
    private void initModify() {
        // Entries that are not exactly six characters are ignored without a message, and no
        // request is sent.
        if (!oldPwdVerifySuccess) {
            oldPassword = pwdFrame.getText().toString();
            if (oldPassword.length() == 6) {
                //校验旧密码
                presenter.requestVerifyOldPwd(mobile,oldPassword,IDCard);
            }
        } else {
            String newPwd = pwdFrame.getText().toString();
            // The first six-character new entry is stored, and the frame is cleared for the
            // confirmation entry. Example: a first entry of "123" has length 3, falls through to
            // the equals check against a null firstNewPassword, and shows the mismatch toast.
            if (newPwd.length() == 6 && isFirstInput) {
                pwdFrame.clearText();
                withdrawPwdTip.setText("请再次输入，以确认密码");
                firstNewPassword = newPwd;
                isFirstInput = false;
            } else if (newPwd.equals(firstNewPassword)) {
                //请求修改密码接口
              presenter.requestModifyPwd(mobile,newPwd,oldPassword,IDCard);
            } else {
                // After a mismatch, firstNewPassword and isFirstInput stay as they were, so the
                // next entry must match the first new password.
                showToast("新密码输入不一致");
            }
        }
    }

    @Override
    public void onVerifyOldPwdSuccess() {
        oldPwdVerifySuccess = true;
        // Clearing the frame keeps the old password from being read as the first new entry on the
        // next confirm.
        pwdFrame.clearText();
        withdrawPwdTip.setText("请设置提现密码，用于提现验证");
    }

    @Override
    public void onVerifyOldPwdFailed() {
        showToast("密码错误");
    }

    @Override
    public void onModifyPwdSuccess() {
        // A ViewStub can be inflated only once, so a second success callback would throw
        // IllegalStateException. The two findViewById calls only work after this line, because
        // those views exist only once the stub is inflated.
        modifySuccessPage.inflate();
        TextView successTip = findViewById(R.id.tv_success_tip);
        Button button = findViewById(R.id.btn_set_withdraw_pwd_success_confirm);
        successTip.setText("提现密码修改成功");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onModifyPwdFailed() {
        showToast("密码修改失败");
    }
}
