/*
 * Submits the user's feedback text. Stored user, client, device and token values are read, signed
 * together with the text, and sent to the feedback endpoint. The result passes through the shared
 * scheduler and error transformers and reaches a viewer held weakly as a success or failure
 * callback. The subscription is registered on the base presenter.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.contract.activity.FeedBackContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.MD5Attestation;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter extends RxBasePresenter implements FeedBackContract.IFeedBackPresenter {

    /**
     * Held weakly so a slow submission does not keep the feedback screen alive.
     */
    private WeakReference<FeedBackContract.IFeedBackViewer> viewer;

    public FeedbackPresenter(FeedBackContract.IFeedBackViewer iFeedBackViewer) {
        this.viewer = new WeakReference<>(iFeedBackViewer);
    }

    @Override
    public void requestSubmitFeedBack(String feedbackInfo) {
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");

        // The feedback is signed under the key text, the name of its request parameter, while the
        // method argument is named feedbackInfo; every value passed to feedback below must appear
        // here for the sign to cover it.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("clientId", clientId);
        map.put("mobileMac", mobileMac);
        map.put("text", feedbackInfo);
        map.put("token", token);
        String sign = MD5Attestation.signParamString(map);
        RetrofitInit.getApi()
                .feedback(userId, clientId, mobileMac, feedbackInfo, token, sign)
                .compose(Transformers.<BaseLatestBean<Empty>>switchSchedulers()) //线程切换
                .compose(Transformers.<BaseLatestBean<Empty>>getErrorTransformers()) //错误处理
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // The error is shown before the viewer hears of the failure.
                        e.showError();
                        viewer.get().onFeedbackFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> response) {
                        // The response is typed as Empty, so success is only a signal with no
                        // data.
                        viewer.get().onFeedbackSuccess();
                    }
                });


    }
}
