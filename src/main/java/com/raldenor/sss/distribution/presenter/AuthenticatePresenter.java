/*
 * Drives the real-name authentication screen with two independent requests. requestUploadPicture
 * sends raw image bytes as a Base64 string and passes the returned string data to the viewer.
 * requestSubmitAuthenticate sends the filled-in AuthenticateData fields together with the stored
 * user, device and session values and a signature computed over them. Both calls go through the
 * shared scheduler and error transformers and register their subscription with the base presenter.
 * Both report back to a viewer held in a weak reference.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;
import android.util.Base64;

import com.raldenor.sss.distribution.bean.AuthenticateData;
import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.contract.activity.RealNameAuthenticateContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.MD5Attestation;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AuthenticatePresenter extends RxBasePresenter implements RealNameAuthenticateContract.IRealNameAuthenticatePresenter {
    /**
     * Held weakly so pending uploads or submissions do not keep the view alive.
     */
    private WeakReference<RealNameAuthenticateContract.IRealNameAuthenticateViewer> viewer;

    public AuthenticatePresenter(RealNameAuthenticateContract.IRealNameAuthenticateViewer viewer) {
        this.viewer = new WeakReference<>(viewer);
    }

    @Override
    public void requestSubmitAuthenticate(final AuthenticateData authenticateData) {
        // Stored values fall back to empty strings, so these four keys are put into the map even
        // before any login data has been saved.
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");

        // Each entry mirrors one argument of submitAuthenticate, and the sign is computed from
        // these key-value pairs, so a field added to the request must also be added here under its
        // parameter name.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("courierName", authenticateData.getCourierName());
        map.put("IDCardNum", authenticateData.getIDCardNum());
        map.put("picUrl", authenticateData.getPicUrl());
        map.put("handPicUrl", authenticateData.getHandPicUrl());
        map.put("province", authenticateData.getProvince());
        map.put("city", authenticateData.getCity());
        map.put("area", authenticateData.getArea());
        map.put("detailAddr", authenticateData.getDetailAddr());
        // String.valueOf turns accountType into text for the map, while the API call below gets
        // the getter's value unconverted.
        map.put("accountType", String.valueOf(authenticateData.getAccountType()));
        map.put("accountNumber", authenticateData.getAccountNumber());
        map.put("bankName", authenticateData.getBankName());
        map.put("siteId", authenticateData.getSiteId());
        map.put("mobileMac", mobileMac);
        map.put("clientId", clientId);
        map.put("token", token);
        String sign = MD5Attestation.signParamString(map);

        RetrofitInit.getApi()
                .submitAuthenticate(userId, authenticateData.getCourierName(),
                        authenticateData.getIDCardNum(), authenticateData.getPicUrl(),
                        authenticateData.getHandPicUrl(), authenticateData.getProvince(),
                        authenticateData.getCity(), authenticateData.getArea(), authenticateData.getDetailAddr(),
                        authenticateData.getAccountType(), authenticateData.getAccountNumber()
                        , authenticateData.getBankName(), authenticateData.getSiteId(), mobileMac, clientId, token, sign)
                .compose(Transformers.<BaseLatestBean<Empty>>switchSchedulers()) //线程切换
                .compose(Transformers.<BaseLatestBean<Empty>>getErrorTransformers()) //错误处理
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registered with the base presenter so the request can be disposed along
                        // with it.
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        viewer.get().onSubmitAuthenticateFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> response) {
                        // The response is typed as Empty, so success passes nothing on to the
                        // viewer.
                        viewer.get().onSubmitAuthenticateSuccess();
                    }
                });

    }

    @Override
    public void requestUploadPicture(String siteId, byte[] picture) {
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");

        // Base64.DEFAULT inserts line breaks into long output, so the encoded picture is sent as
        // multi-line text.
        RetrofitInit.getApi()
                .uploadPicture(mobileMac, clientId, userId, siteId, token, Base64.encodeToString(picture, Base64.DEFAULT))
                .compose(Transformers.<BaseLatestBean<String>>switchSchedulers()) //线程切换
                .compose(Transformers.<BaseLatestBean<String>>getErrorTransformers()) //错误处理
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        viewer.get().onUploadPictureFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<String> response) {
                        // response.data is the string returned by the upload, passed unchanged to
                        // the viewer.
                        viewer.get().onUploadPictureSuccess(response.data);
                    }
                });

    }
}
