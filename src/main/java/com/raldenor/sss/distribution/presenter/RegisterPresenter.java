/*
 * Runs the two registration requests for verification codes. requestVerCodeByFront signs the
 * stored mobileMac, clientId and token, asks the server for a code, and passes the returned String
 * to the viewer. requestVerifyCode takes a mobile number and a front code, hashes that code with
 * the device values into a token, and signs it with the mobile number to ask for a code. Each
 * request is signed by MD5Attestation over a map holding the same values that are sent. Results go
 * back through the weakly held viewer.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.contract.activity.RegisterContract;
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

public class RegisterPresenter extends RxBasePresenter implements RegisterContract.IRegisterPresenter{

    private WeakReference<RegisterContract.IRegisterViewer> viewer;

    public RegisterPresenter(RegisterContract.IRegisterViewer viewer) {
        this.viewer = new WeakReference<>(viewer);
    }

    /**
     * 请求后端返回的验证码
     */
    @Override
    public void requestVerCodeByFront(){

        String mobileMac = (String)SharedPreferencesUtils.getParam("mobileMac","");
        String clientId = (String)SharedPreferencesUtils.getParam("clientId","");
        String token = (String)SharedPreferencesUtils.getParam("token","");
        // The map holds exactly the three values sent below, so the signature covers the same data
        // the request carries.
        Map<String,String> map = new HashMap<>();
        map.put("mobileMac",mobileMac);
        map.put("clientId",clientId);
        map.put("token",token);
        String signature = MD5Attestation.signParamString(map);
        RetrofitInit.getApi().registerGetVerifyCodeFront(mobileMac,clientId,token,signature).
                compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // The viewer hears of the failure before the error is shown.
                        viewer.get().onVercodeByFrontFailed();
                        e.showError();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<String> data) {
                        // data.data is the String code returned by the server.
                        viewer.get().onVerCodeByFrontSuccess(data.data);
                    }
                });
    }

    /**
     * 请求手机接收的验证码
     * @param mobile 手机号
     * @param vercodeByFront 后端短信验证码
     */
    @Override
    public void requestVerifyCode(String mobile, String vercodeByFront) {
        String mobileMac = (String)SharedPreferencesUtils.getParam("mobileMac","");
        String clientId = (String)SharedPreferencesUtils.getParam("clientId","");
        // Example: vercodeByFront "1234", mobileMac "m" and clientId "c" are joined as "1234mc"
        // before hashing. The stored token is not read in this method.
        String md5 = MD5Utils.getMD5(vercodeByFront + mobileMac + clientId);
        Map<String,String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("mobileMac",mobileMac);
        map.put("clientId",clientId);
        // The hash is signed under the key "token" and also sent as the token argument, so both
        // places must use this same value.
        map.put("token",md5);

        String signature = MD5Attestation.signParamString(map);

        // The arguments are passed in a different order than the keys are put into the map; a
        // HashMap keeps no insertion order anyway.
        RetrofitInit.getApi().registerGetVerifyCode(mobile,signature,mobileMac,clientId,md5)
                .compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        viewer.get().onVerifyCodeFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> data) {
                        // The Empty payload is not read; success passes no data to the viewer.
                        viewer.get().onVerifyCodeSuccess();
                    }
                });

    }
}
