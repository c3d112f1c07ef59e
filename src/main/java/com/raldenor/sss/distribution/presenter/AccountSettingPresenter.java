/*
 * Sends the account-setting request to the register endpoint with a signed set of parameters built
 * from the caller's input and stored device and session values. The response runs through the
 * shared scheduler and error transformers. Its outcome goes to a viewer held only weakly. The
 * subscription is handed to the base presenter so it can be disposed with it.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.LoginData;
import com.raldenor.sss.distribution.contract.activity.AccountSettingContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.MD5Attestation;
import com.raldenor.sss.distribution.utils.MD5Utils;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AccountSettingPresenter extends RxBasePresenter implements AccountSettingContract.IAccountSettingPresenter {
    /**
     * Held weakly so a pending request does not keep the view alive after the view is gone.
     */
    private WeakReference<AccountSettingContract.IAccountSettingViewer> viewer;

    public AccountSettingPresenter(AccountSettingContract.IAccountSettingViewer iAccountSettingViewer) {
        this.viewer = new WeakReference<>(iAccountSettingViewer);
    }

    @Override
    public void requestAccountSetting(String mobile, String password, String verCode, String versionName) {
        // password is hashed together with the mobile number
        String md5Password = MD5Utils.getMD5(mobile + password);
        // Stored values default to empty strings when absent, so these keys are still present in
        // the signed map.
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        // The map holds the same values that are passed to register below, keyed by the parameter
        // names the signature uses; versionName is keyed as appversion. Adding or changing a
        // request parameter means changing both places.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", md5Password);
        map.put("mobileMac", mobileMac);
        map.put("token", token);
        map.put("clientId", clientId);
        map.put("verCode", verCode);
        map.put("appversion", versionName);
        String sign = MD5Attestation.signParamString(map);

        RetrofitInit.getApi()
                .register(mobile, md5Password, clientId, mobileMac, versionName, sign, token, verCode)
                .compose(Transformers.<BaseLatestBean<LoginData>>switchSchedulers()) //线程切换
                .compose(Transformers.<BaseLatestBean<LoginData>>getErrorTransformers()) //错误处理
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<LoginData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registered with the base presenter so the request can be disposed along
                        // with it.
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // The viewer is told first, and then the exception shows its own error.
                        viewer.get().onAccountSettingFailed();
                        e.showError();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<LoginData> response) {
                        viewer.get().onAccountSettingSuccess(response.data);
                    }
                });
    }
}
