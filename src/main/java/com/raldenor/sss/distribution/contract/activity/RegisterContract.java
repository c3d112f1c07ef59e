/*
 * First gets a captcha verification string through requestVerCodeByFront, which the viewer
 * receives on success, then passes that string with the mobile number to request a verification
 * code.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

public interface RegisterContract {
    interface IRegisterPresenter extends Presenter {
        void requestVerifyCode(String mobile, String captchaVerification);

        void requestVerCodeByFront();
    }

    interface IRegisterViewer extends Viewer {
        void onVerifyCodeSuccess();

        void onVerifyCodeFailed();

        void onVerCodeByFrontSuccess(String captchaVerification);

        void onVercodeByFrontFailed();
    }
}
