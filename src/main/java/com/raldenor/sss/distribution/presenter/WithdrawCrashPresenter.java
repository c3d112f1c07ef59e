/*
 * Submits a cash withdrawal for the logged-in courier. The entered password is not sent as typed.
 * It is joined with the stored mobile and ID-card values and hashed with MD5Utils.getMD5, and that
 * hash is both signed and sent. The request map is signed with MD5Attestation.signParamString, and
 * the outcome is reported to the weakly held withdraw viewer.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.contract.activity.WithdrawCrashContract;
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

public class WithdrawCrashPresenter extends RxBasePresenter implements WithdrawCrashContract.IWithdrawCrashPresenter{

    private WeakReference<WithdrawCrashContract.IWithdrawCrashViewer> viewer;

    public WithdrawCrashPresenter(WithdrawCrashContract.IWithdrawCrashViewer viewer) {
        this.viewer = new WeakReference<>(viewer);
    }

    /**
     * 申请提现
     * @param password 密码
     * @param withdrawMoney 提现金额
     */
    @Override
    public void requestWithdrawCrash(String password, String withdrawMoney) {
        String courierId = (String) SharedPreferencesUtils.getParam("courierId", "");
        // The join order is mobile, then password, then ID card, so mobile "m", password "p" and
        // ID card "c" hash the string "mpc". Changing that order or either stored value changes
        // the hash the server receives.
        String psw = MD5Utils.getMD5(SharedPreferencesUtils.getParam("mobile", "")
                + password
                + SharedPreferencesUtils.getParam("IDCard", "") );
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");

        Map<String, String> map = new HashMap<>();
        map.put("courierId", courierId);
        map.put("password", psw);
        map.put("clientId", clientId);
        map.put("mobileMac", mobileMac);
        map.put("token", token);
        // withdrawMoney is already a String, so it is signed and sent exactly as the caller passed
        // it; any formatting such as decimal places is up to the caller.
        map.put("withdrawMoney", String.valueOf(withdrawMoney));
        String sign = MD5Attestation.signParamString(map);

        // psw, not the raw password, is sent, matching the value signed under password.
        RetrofitInit.getApi().withdrawCrashApply(courierId, psw, withdrawMoney,
                clientId, mobileMac, token, sign)
                .compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // The error is shown first, then the viewer is told so it can reset its
                        // state.
                        e.showError();
                        viewer.get().onWithdrawCrashFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> emptyBaseLatestBean) {
                        viewer.get().onWithdrawCrashSuccess();
                    }
                });
    }
}
