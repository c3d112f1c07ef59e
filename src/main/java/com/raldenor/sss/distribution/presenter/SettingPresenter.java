/*
 * Reads the stored device and session values from shared preferences, combines them with the
 * request's own arguments, signs them, and sends either an update check or a logout for the
 * settings screen. Each request builds a map keyed by the parameter names and passes it to
 * MD5Attestation.signParamString. It then sends the same values plus that sign through the
 * Retrofit API. Each stream switches schedulers and maps errors before subscribing, and each
 * outcome is reported to the settings viewer, which is held weakly.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.contract.activity.SettingContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.MD5Attestation;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SettingPresenter extends RxBasePresenter implements SettingContract.ISettingPresenter {
    /**
     * Held weakly so this presenter does not keep the settings screen from being collected while a
     * request is still running.
     */
    private WeakReference<SettingContract.ISettingViewer> viewer;

    public SettingPresenter(SettingContract.ISettingViewer viewer) {
        this.viewer = new WeakReference<>(viewer);
    }

    @Override
    public void requestCheckUpdate(String appVersion) {
        // Missing preferences fall back to the empty string, so the request is still built, signed
        // and sent with empty values instead of stopping here.
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");

        // The signed map must hold exactly the values passed to checkUpdate below; if a value
        // changes in one place and not the other, the sign no longer matches the sent parameters.
        // HashMap keeps no order, so the order of the puts means nothing.
        Map<String, String> map = new HashMap<>();
        map.put("mobileMac", mobileMac);
        map.put("clientId", clientId);
        map.put("appVersion", appVersion);
        map.put("token", token);
        String sign = MD5Attestation.signParamString(map);

        // Scheduler switching is composed before the error transformer; failures then reach
        // onRxError as an ApiException and results reach onRxNext.
        RetrofitInit.getApi().checkUpdate(clientId, mobileMac, appVersion, token, sign)
                .compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Integer>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Hands the subscription to the RxBasePresenter base so it is tracked
                        // together with this presenter's other requests.
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        e.showError();
                        viewer.get().onCheckUpdateFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Integer> baseLatestBean) {
                        // Only the Integer in the envelope's data field is forwarded; what it
                        // means for an update is left to the viewer.
                        viewer.get().onCheckUpdateSuccess(baseLatestBean.data);
                    }
                });
    }

    @Override
    public void requestLogout() {
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");

        // Same scheme as the update check, except that userId is signed in place of appVersion.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("mobileMac", mobileMac);
        map.put("clientId", clientId);
        map.put("token", token);
        String sign = MD5Attestation.signParamString(map);

        RetrofitInit.getApi().logout(userId, clientId, mobileMac, token, sign)
                .compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        e.showError();
                        viewer.get().onLogoutFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> baseLatestBean) {
                        // The Empty payload is ignored; a successful response alone counts as a
                        // completed logout.
                        viewer.get().onLogoutSuccess();
                    }
                });
    }
}
