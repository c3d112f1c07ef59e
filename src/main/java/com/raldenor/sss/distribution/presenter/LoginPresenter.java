/*
 * Logs a courier in with a mobile number and password. requestPwdLogin hashes the password
 * together with the mobile, reads the stored device identifiers, signs the full parameter set and
 * calls the login endpoint. The response passes through the shared RxJava transformers to a
 * subscriber that hands the returned LoginData to the view or reports a failure.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.SongHuoYiApp;
import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.LoginData;
import com.raldenor.sss.distribution.contract.activity.LoginContract;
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

public class LoginPresenter extends RxBasePresenter implements LoginContract.ILoginPresenter{
    /**
     * Held weakly so a pending login request does not keep the view reachable after it is gone.
     */
    private WeakReference<LoginContract.ILoginViewer> viewer;

    public LoginPresenter(LoginContract.ILoginViewer viewer){
        this.viewer = new WeakReference<>(viewer);
    }

    @Override
    public void requestPwdLogin(String mobile, String pwd) {
        // The hash input is the mobile followed by the password, so mobile "13800000000" and pwd
        // "abc" hash the string "13800000000abc"; pwd itself is not sent.
        String password = MD5Utils.getMD5(mobile + pwd);
        String clientId = (String) SharedPreferencesUtils.getParam("clientId","");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac","");
        String appVersion = SongHuoYiApp.appVersion;
        Map<String,String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("password",password);
        map.put("clientId",clientId);
        map.put("mobileMac",mobileMac);
        map.put("appversion",appVersion);
        // The signed map holds exactly the five values passed to login below, keyed by name, so
        // the signature and the request fields describe the same data.
        String sign = MD5Attestation.signParamString(map);
        RetrofitInit.getApi().login(mobile, password, clientId, mobileMac, appVersion, sign)
                .compose(Transformers.<BaseLatestBean<LoginData>>switchSchedulers())
                .compose(Transformers.<BaseLatestBean<LoginData>>getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<LoginData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registers the subscription with the base presenter so its lifetime is
                        // tied to this presenter.
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // The error is shown first, and then the view is told the login failed.
                        e.showError();
                        viewer.get().onLoginFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<LoginData> dataBaseLatestBean) {
                        // Only the data field of the response wrapper is passed on to the view.
                        viewer.get().onLoginSuccess(dataBaseLatestBean.data);
                    }
                });
    }
}
