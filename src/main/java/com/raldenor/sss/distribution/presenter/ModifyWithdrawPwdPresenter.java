/*
 * Verifies and changes the courier's withdrawal password. Both requests hash each password as MD5
 * of the stored mobile, the password and the ID card number. They then add the stored courier id,
 * device identifiers and token, sign the set and call their endpoint through the shared
 * transformers, reporting the outcome to the weakly held viewer. requestVerifyOldPwd checks the
 * current password on its own, while requestModifyPwd sends the old and new hashes in one call.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.contract.activity.ModifyWithdrawPwdContract;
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

public class ModifyWithdrawPwdPresenter extends RxBasePresenter implements ModifyWithdrawPwdContract.IModifyWithdrawPwdPresenter{
    /**
     * Weak reference so the presenter does not keep the view reachable.
     */
    private WeakReference<ModifyWithdrawPwdContract.IModifyWithdrawPwdViewer> viewer;

    public ModifyWithdrawPwdPresenter(ModifyWithdrawPwdContract.IModifyWithdrawPwdViewer viewer){
        this.viewer = new WeakReference<>(viewer);
    }

    @Override
    public void requestVerifyOldPwd(String mobile,String pwd,String idCard) {
        // The hash uses the mobile saved in preferences, not the mobile argument passed in.
        String mobileStr = (String)SharedPreferencesUtils.getParam("mobile", "");
        String courierIdStr = (String)SharedPreferencesUtils.getParam("courierId", "");
        // With stored mobile "138", pwd "p" and idCard "X", the hash input is "138pX"; pwd is
        // overwritten, so only the hash is signed and sent.
        pwd = MD5Utils.getMD5(mobileStr + pwd + idCard);
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac","");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId","");
        String token = (String) SharedPreferencesUtils.getParam("token","");
        Map<String,String> map = new HashMap<>();
        map.put("courierId",courierIdStr);
        map.put("password",pwd);
        map.put("mobileMac",mobileMac);
        map.put("clientId",clientId);
        map.put("token",token);
        // The signed map holds the hashed password under "password", the same value passed to
        // verifyOldWithdrawPwd.
        String sign = MD5Attestation.signParamString(map);
        RetrofitInit.getApi().verifyOldWithdrawPwd(courierIdStr, pwd, clientId, mobileMac, token, sign)
                .compose(Transformers.<BaseLatestBean<Empty>>switchSchedulers())
                .compose(Transformers.<BaseLatestBean<Empty>>getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        e.showError();
                        // The error is shown before the view is told verification failed.
                        viewer.get().onVerifyOldPwdFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> dataBaseLatestBean) {
                        viewer.get().onVerifyOldPwdSuccess();
                    }
                });
    }

    @Override
    public void requestModifyPwd(String mobile,String withdrawPassword,String oldPassword,String idCard) {
        // Reads the same stored mobile and courier id as requestVerifyOldPwd, so both requests
        // hash the password the same way.
        String mobileStr = (String)SharedPreferencesUtils.getParam("mobile", "");
        String courierIdStr = (String)SharedPreferencesUtils.getParam("courierId", "");
        withdrawPassword = MD5Utils.getMD5(mobileStr + withdrawPassword + idCard);
        // Old and new passwords get the same salting, so the old hash here equals the one
        // requestVerifyOldPwd would send for the same input.
        oldPassword = MD5Utils.getMD5(mobileStr + oldPassword + idCard);
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac","");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId","");
        String token = (String) SharedPreferencesUtils.getParam("token","");
        Map<String,String> map = new HashMap<>();
        map.put("courierId",courierIdStr);
        map.put("password",withdrawPassword);
        // The new hash is signed under "password" and the old hash under "oldPassword".
        map.put("oldPassword",oldPassword);
        map.put("mobileMac",mobileMac);
        map.put("clientId",clientId);
        map.put("token",token);
        String sign = MD5Attestation.signParamString(map);
        // The argument order differs from the map, but each of the six values passed here is also
        // signed.
        RetrofitInit.getApi().modifyWithdrawPwd(courierIdStr, withdrawPassword, clientId, mobileMac, oldPassword, token, sign)
                .compose(Transformers.<BaseLatestBean<Empty>>switchSchedulers())
                .compose(Transformers.<BaseLatestBean<Empty>>getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        e.showError();
                        // The error is shown, and then the view is told the change failed.
                        viewer.get().onModifyPwdFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> dataBaseLatestBean) {
                        viewer.get().onModifyPwdSuccess();
                    }
                });
    }
}
