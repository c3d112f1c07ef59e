/*
 * Runs phone-number verification in three steps. requestToken fetches a string token,
 * requestVerifyCode asks for a code to be sent to the mobile, and requestMobileVerify submits the
 * mobile together with that code. Each step reads the stored device identifiers, signs its
 * parameters with MD5Attestation, calls one endpoint through the shared transformers and reports
 * success or failure to the weakly held viewer. requestVerifyCode takes its token as an argument
 * instead of reading it from preferences, so the caller supplies it; the presenter holds no state
 * between calls other than the view.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.contract.activity.MobileVerifyContract;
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

public class MobileVerifyPresenter extends RxBasePresenter implements MobileVerifyContract.IMobileVerifyPresenter {
    /**
     * Weak reference so in-flight verification requests do not keep the view alive.
     */
    private WeakReference<MobileVerifyContract.IMobileVerifyViewer> viewer;

    public MobileVerifyPresenter(MobileVerifyContract.IMobileVerifyViewer viewer){
        this.viewer = new WeakReference<>(viewer);
    }

    @Override
    public void requestToken() {
        String mobileMac = (String)SharedPreferencesUtils.getParam("mobileMac", "");
        String clientId = (String)SharedPreferencesUtils.getParam("clientId", "");
        // The stored token, or "" if none is saved, is both sent and signed.
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        Map<String,String> map = new HashMap<>();
        map.put("mobileMac",mobileMac);
        map.put("clientId",clientId);
        map.put("token",token);
        String sign = MD5Attestation.signParamString(map);
        RetrofitInit.getApi().registerGetVerifyCodeFront(mobileMac, clientId, token, sign)
                .compose(Transformers.<BaseLatestBean<String>>switchSchedulers())
                .compose(Transformers.<BaseLatestBean<String>>getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // Here the view is notified before the error is shown, the reverse of the
                        // order used in the other presenters.
                        viewer.get().onTokenFailed();
                        e.showError();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<String> dataBaseLatestBean) {
                        // The string payload goes to the view, which can pass it back as the token
                        // argument of requestVerifyCode.
                        viewer.get().onTokenSuccess(dataBaseLatestBean.data);
                    }
                });
    }

    @Override
    public void requestVerifyCode(String mobile,String token) {
        String mobileMac = (String)SharedPreferencesUtils.getParam("mobileMac", "");
        String clientId = (String)SharedPreferencesUtils.getParam("clientId", "");
        // The caller's token is not sent as given. It is hashed with the stored mobileMac and
        // clientId, so token "t", mac "m" and client "c" send the MD5 of "tmc", and that hash is
        // also what is signed under "token".
        String accessToken =  MD5Utils.getMD5(token+mobileMac+clientId);
        Map<String,String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("mobileMac",mobileMac);
        map.put("clientId",clientId);
        map.put("token",accessToken);
        String sign = MD5Attestation.signParamString(map);
        // Here the endpoint takes sign second and accessToken last, so the argument order differs
        // from the map; the values are the same.
        RetrofitInit.getApi().registerGetVerifyCode(mobile, sign, mobileMac, clientId, accessToken)
                .compose(Transformers.<BaseLatestBean<Empty>>switchSchedulers())
                .compose(Transformers.<BaseLatestBean<Empty>>getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // This failure path only notifies the view; no showError call is made
                        // here.
                        viewer.get().onVerifyCodeFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> dataBaseLatestBean) {
                        viewer.get().onVerifyCodeSuccess();
                    }
                });
    }

    @Override
    public void requestMobileVerify(String mobile, String code) {
        String clientId = (String)SharedPreferencesUtils.getParam("clientId", "");
        String mobileMac = (String)SharedPreferencesUtils.getParam("mobileMac", "");
        // Uses the stored token directly, not the hashed form built in requestVerifyCode.
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        Map<String,String> map = new HashMap<>();
        map.put("mobile",mobile);
        // The code is signed under the key "verCode".
        map.put("verCode",code);
        map.put("clientId",clientId);
        map.put("mobileMac",mobileMac);
        map.put("token",token);
        String sign = MD5Attestation.signParamString(map);
        // The argument order differs from the map again; each value passed here appears in the
        // signed map.
        RetrofitInit.getApi().authenticateMobile(sign, mobileMac, clientId, mobile, token, code)
                .compose(Transformers.<BaseLatestBean<Empty>>switchSchedulers())
                .compose(Transformers.<BaseLatestBean<Empty>>getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // The view is notified of the failure before the error is shown.
                        viewer.get().onMobileVerifyFailed();
                        e.showError();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> dataBaseLatestBean) {
                        viewer.get().onMobileVerifySuccess();
                    }
                });
    }
}
