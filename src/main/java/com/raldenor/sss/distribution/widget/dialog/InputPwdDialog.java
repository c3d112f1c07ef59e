/*
 * Shows a bottom-docked password entry dialog. onCreate inflates the layout, binds the views and
 * calls initData. initData forwards each completed entry from the PasswordFrame to the
 * CompleteListener and sizes the window to full width at the bottom. The forgot-password link
 * reads the stored mobile and IDCard values, starts SetWithdrawCrashPwdActivity with them and
 * dismisses, while the back icon only dismisses.
 */
package com.raldenor.sss.distribution.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.mine.SetWithdrawCrashPwdActivity;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.raldenor.sss.distribution.widget.PasswordFrame;

public class InputPwdDialog extends BaseDialog {


    @BindView(R.id.pf_img_input_pwd_dialog_back_frame)
    PasswordFrame pwdFrame;
    private CompleteListener listener;
    /**
     * Used to start the activity from the forgot-password link.
     */
    private Context context;


    public InputPwdDialog(@NonNull Context context) {
        super(context, R.style.MyFullDialog);
        this.context = context;
    }

    public InputPwdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected InputPwdDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_pwd);
        // Binding must come before initData, which uses pwdFrame.
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.img_input_pwd_dialog_back, R.id.tv_input_pwd_dialog_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_input_pwd_dialog_back:
                this.dismiss();
                break;

            case R.id.tv_input_pwd_dialog_forget_pwd:
                // Both values fall back to an empty string when nothing is stored. They are passed
                // on under the same keys they were read with.
                String mobilePhone = (String) SharedPreferencesUtils.getParam("mobile", "");
                String idCard= (String) SharedPreferencesUtils.getParam("IDCard", "");
                Intent intent = new Intent(context, SetWithdrawCrashPwdActivity.class);
                intent.putExtra("tag","tag");
                intent.putExtra("mobile",mobilePhone);
                intent.putExtra("IDCard",idCard);
                context.startActivity(intent);
                dismiss();
                break;
        }
    }

    private void initData() {
        // The password is not kept by the dialog. Each completed entry goes straight to the
        // listener, and the dialog stays open.
        pwdFrame.setInputCompleteListener(new PasswordFrame.InputCompleteListener() {
            @Override
            public void inputComplete(String pwd) {
                if (listener != null) {
                    listener.complete(pwd);
                }
            }
        });

        // Docks the window at the bottom, full width, with the height its content needs.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//底部弹出显示
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

    }

    /**
     * Replaces any earlier listener. With null, completed entries are dropped.
     */
    public void setCompleteListener(CompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the password string each time the frame reports a completed entry.
     */
    public interface CompleteListener {
        void complete(String pwd);
    }
}
