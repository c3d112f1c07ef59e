/*
 * Resets the login password in two ways that share one response path. requestResettingPwd
 * identifies the user by the stored userId, includes the stored token, and hashes the stored
 * mobile number with the new password. requestResettingPwd2 takes the mobile number as an
 * argument, hashes it with the password, and sends no userId or token, using a six-argument
 * overload of resetLoginPassword. Each method signs a map of the values it sends. Both report to
 * the same viewer callbacks, so the viewer cannot tell which method produced a result.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.contract.activity.ResettingPwdContract;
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

public class ResettingPwdPresenter extends RxBasePresenter implements ResettingPwdContract.IResettingPwdPresenter{

    private WeakReference<ResettingPwdContract.IResettingPwdViewer> viewer;

    public ResettingPwdPresenter(ResettingPwdContract.IResettingPwdViewer viewer) {
        this.viewer = new WeakReference<>(viewer);
    }

    /**
     * 请求重置密码（登录）
     * @param pwd 密码
     * @param authCode 短信验证码
     */
    @Override
    public void requestResettingPwd(String pwd, String authCode) {

        String userId = (String)SharedPreferencesUtils.getParam("userId","");

        String clientId = (String)SharedPreferencesUtils.getParam("clientId","");
        String mobileMac = (String)SharedPreferencesUtils.getParam("mobileMac","");
        // getParam's result is joined without a cast, so it becomes text through string
        // conversion. Example: stored mobile "138" and pwd "abc" are hashed as "138abc".
        String md5 = MD5Utils.getMD5(SharedPreferencesUtils.getParam("mobile","") + pwd);
        String token = (String)SharedPreferencesUtils.getParam("token","");
        // The six keys mirror the six non-signature arguments of the call below; adding a value to
        // only one of them would make the signature differ from what is sent.
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("password",md5);
        map.put("verCode",authCode);
        map.put("clientId",clientId);
        map.put("mobileMac",mobileMac);
        map.put("token",token);
        String signature = MD5Attestation.signParamString(map);
        // The userId goes first, followed by the hashed password and then the SMS code.
        RetrofitInit.getApi().resetLoginPassword(userId,md5,authCode,clientId,mobileMac,token,signature)
                .compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // The error is shown before the viewer hears of the failure.
                        e.showError();
                        viewer.get().onResettingPwdFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> data) {
                        viewer.get().onResettingPwdSuccess();
                    }
                });
    }

    public void requestResettingPwd2(String mobile, String pwd, String authCode){

        // Uses the same mobile-then-password hash form as requestResettingPwd, but with the number
        // passed in. Example: "138" and "abc" give the MD5 of "138abc".
        String md5 = MD5Utils.getMD5(mobile+ pwd);
        String clientId = (String)SharedPreferencesUtils.getParam("clientId","");
        String mobileMac = (String)SharedPreferencesUtils.getParam("mobileMac","");

        // There is no token key here, which matches the call below that takes no token argument.
        Map<String,String> map = new HashMap<>();
        map.put("password",md5);
        map.put("mobile",mobile);
        map.put("verCode",authCode);
        map.put("clientId",clientId);
        map.put("mobileMac",mobileMac);
        String signature = MD5Attestation.signParamString(map);
        // The mobile number sits in the first position, where the seven-argument overload takes
        // the userId.
        RetrofitInit.getApi().resetLoginPassword(mobile,md5,authCode,clientId,mobileMac,signature)
                .compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        e.showError();
                        viewer.get().onResettingPwdFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> data) {
                        // This is the same success callback that requestResettingPwd uses.
                        viewer.get().onResettingPwdSuccess();
                    }
                });
    }
}
