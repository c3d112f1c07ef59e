/*
 * Uploads a profile image for the stored user and reports the result to the viewer. The raw bytes
 * are Base64-encoded, then sent together with the userId, clientId, mobileMac and token read from
 * SharedPreferencesUtils. The outcome reaches the weakly held viewer through the subscriber's
 * callbacks. No signature map is built for this request.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;
import android.util.Base64;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.contract.activity.PersonalProfileContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class PersonalProfilePresenter extends RxBasePresenter implements PersonalProfileContract.IPersonalProfilePresenter{


    /**
     * Held weakly, so the presenter does not by itself keep the viewer reachable; each callback
     * fetches it again with get().
     */
    private WeakReference<PersonalProfileContract.IPersonalProfileViewer> viewer;

    public PersonalProfilePresenter(PersonalProfileContract.IPersonalProfileViewer viewer) {
        this.viewer = new WeakReference<>(viewer);
    }

    /**
     * 上传头像
     * @param avatar 头像
     */
    @Override
    public void uploadAvatar(byte[] avatar) {
        // Each stored value is read with an empty string as the default passed to getParam.
        String userId = (String)SharedPreferencesUtils.getParam("userId","");
        String mobileMac = (String)SharedPreferencesUtils.getParam("mobileMac","");
        String clientId = (String)SharedPreferencesUtils.getParam("clientId","");
        String token = (String)SharedPreferencesUtils.getParam("token","");
        // Example: a 4-byte image becomes 8 Base64 characters, with the last group padded by "==".
        String encodedAvatar = encodeBase64(avatar);

        RetrofitInit.getApi().uploadAvatar(userId,encodedAvatar,clientId,mobileMac,token)
                .compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Hands the subscription to RxBasePresenter through attachDisposable.
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // The error is shown first, then the viewer is told the upload failed.
                        e.showError();
                        viewer.get().onUploadAvatarFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<String> data) {
                        // data.data is the String payload of the response and is passed to the
                        // viewer unchanged.
                        viewer.get().onUploadAvatarSuccess(data.data);
                    }
                });
    }


    /**
     * With Android's Base64.DEFAULT flag, the '=' padding is kept and line breaks are inserted,
     * including a trailing newline.
     */
    private static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes,Base64.DEFAULT);
    }
}
