/*
 * Sets or resets the withdrawal password. Both methods read the stored mobile number and
 * courierId, then hash the mobile number, the new password and the ID card number into one MD5
 * value. They sign that hash with the verification code and the stored mobileMac, clientId and
 * token. The same arguments then go to setWithdrawPwd or resetWithdrawPwd. Both methods report
 * through the same pair of viewer callbacks, so the viewer sees no difference between a set and a
 * reset.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.contract.activity.SetWithdrawCrashPwdContract;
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

public class SetWithdrawCrashPwdPresenter extends RxBasePresenter implements SetWithdrawCrashPwdContract.ISetWithdrawCrashPwdPresenter{
    /**
     * Held weakly, so the presenter does not by itself keep the viewer reachable; each callback
     * fetches it again with get().
     */
    private WeakReference<SetWithdrawCrashPwdContract.ISetWithdrawCrashPwdViewer> viewer;


    public SetWithdrawCrashPwdPresenter(SetWithdrawCrashPwdContract.ISetWithdrawCrashPwdViewer viewer) {
        this.viewer = new WeakReference<>(viewer);
    }

    /**
     * 提交提现密码
     * @param withdrawPwd 提现密码
     * @param cellPhone 手机号
     * @param withdrawVerCode 验证码
     * @param idCard 身份证号
     */
    @Override
    public void submitWithdrawPwd(String withdrawPwd, String cellPhone, String withdrawVerCode, String idCard) {

        // The mobile number that is hashed and sent is the stored one, read with an empty default.
        String mobile = (String)SharedPreferencesUtils.getParam("mobile","");
        // courierId is read as a String and is sent as the first argument of the call.
        String courierId = (String)SharedPreferencesUtils.getParam("courierId","");
        /*密码=:md5(手机号+密码+身份证号)*/
        String md5 = MD5Utils.getMD5(mobile + withdrawPwd + idCard);
        // The hash above joins its parts in this order: mobile "138", password "1234" and ID "X1"
        // give the MD5 of "1381234X1". Changing the order changes the value sent.
        String mobileMac = (String)SharedPreferencesUtils.getParam("mobileMac","");
        String clientId = (String)SharedPreferencesUtils.getParam("clientId","");
        String token = (String)SharedPreferencesUtils.getParam("token","");

        // The map ends up with seven distinct keys, one for each argument of setWithdrawPwd except
        // the signature.
        Map<String,String> map = new HashMap<>();
        map.put("courierId",courierId);
        map.put("password",md5);
        map.put("mobile",mobile);
        map.put("verCode",withdrawVerCode);
        map.put("password",md5);
        map.put("mobileMac",mobileMac);
        map.put("clientId",clientId);
        map.put("token",token);

        String signature = MD5Attestation.signParamString(map);

        // The hashed password is passed second, right after courierId, followed by the
        // verification code and the mobile number.
        RetrofitInit.getApi().setWithdrawPwd(courierId,md5,withdrawVerCode,mobile,clientId,mobileMac,token,signature)
                .compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // The error is shown first, then the viewer is told the submission failed.
                        e.showError();
                        viewer.get().onSubmitWithdrawPwdFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> data) {
                        // The Empty payload is not read; success passes no data.
                        viewer.get().onSubmitWithdrawPwdSuccess();
                    }
                });
    }

    /**
     * 重新设置提现密码
     * @param withdrawPwd 提现密码
     * @param cellPhone 手机号
     * @param withdrawVerCode 验证码
     * @param idCard 身份证号
     */
    public void submitResetWithdrawPwd(String withdrawPwd, String cellPhone, String withdrawVerCode, String idCard){
        // Uses the same inputs and hashing as submitWithdrawPwd; only the endpoint called differs.
        String mobile = (String)SharedPreferencesUtils.getParam("mobile","");
        String courierId = (String)SharedPreferencesUtils.getParam("courierId","");
        /*密码=:md5(手机号+密码+身份证号)*/
        String md5 = MD5Utils.getMD5(mobile + withdrawPwd + idCard);
        String mobileMac = (String)SharedPreferencesUtils.getParam("mobileMac","");
        String clientId = (String)SharedPreferencesUtils.getParam("clientId","");
        String token = (String)SharedPreferencesUtils.getParam("token","");

        // The signed keys match the arguments of resetWithdrawPwd, except the signature itself.
        Map<String,String> map = new HashMap<>();
        map.put("courierId",courierId);
        map.put("password",md5);
        map.put("mobile",mobile);
        map.put("verCode",withdrawVerCode);
        map.put("mobileMac",mobileMac);
        map.put("clientId",clientId);
        map.put("token",token);

        String signature = MD5Attestation.signParamString(map);
        // resetWithdrawPwd takes its arguments in the same order as setWithdrawPwd.
        RetrofitInit.getApi().resetWithdrawPwd(courierId,md5,withdrawVerCode,mobile,clientId,mobileMac,token,signature)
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
                        // This is the same failure callback as in submitWithdrawPwd, so the viewer
                        // cannot tell which request failed.
                        viewer.get().onSubmitWithdrawPwdFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> data) {
                        // This is the same success callback as in submitWithdrawPwd.
                        viewer.get().onSubmitWithdrawPwdSuccess();
                    }
                });
    }
}
