/*
 * Loads one dispatch order's detail and changes its status, using three requests that share one
 * pattern. Each reads the stored client, device and token values and puts them with the dispatchId
 * into a map. It signs the map, calls the API, and routes the transformed result to a viewer held
 * weakly. requestChangeStatus and requestOrderStatusLack call different status endpoints but
 * report through the same onChangeStatusSuccess and onChangeStatusFailed callbacks, so the viewer
 * cannot tell which of the two finished. Each subscription is handed to the base presenter for
 * disposal.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.DistributionDetailData;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.contract.activity.DistributionDetailContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.MD5Attestation;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DistributionDetailPresenter extends RxBasePresenter implements DistributionDetailContract.IDistributionDetailPresenter {
    /**
     * Held weakly so an in-flight request does not keep a closed screen alive.
     */
    private WeakReference<DistributionDetailContract.IDistributionDetailViewer> viewer;

    public DistributionDetailPresenter(DistributionDetailContract.IDistributionDetailViewer distributionDetailViewer) {
        this.viewer = new WeakReference<>(distributionDetailViewer);
    }


    @Override
    public void requestDistributionDetail(String dispatchId) {
        // Missing stored values become empty strings rather than null, so the signed map never
        // lacks these keys.
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");

        String token = (String) SharedPreferencesUtils.getParam("token", "");
        // The signed map holds exactly the four values sent to orderDetail; the key names are the
        // parameter names the sign is computed over.
        Map<String, String> map = new HashMap<>();
        map.put("dispatchId", dispatchId);
        map.put("clientId", clientId);
        map.put("mobileMac", mobileMac);
        map.put("token", token);
        String sign = MD5Attestation.signParamString(map);
        RetrofitInit.getApi()
                .orderDetail(dispatchId, clientId, mobileMac, token, sign)
                .compose(Transformers.<BaseLatestBean<DistributionDetailData>>switchSchedulers()) //线程切换
                .compose(Transformers.<BaseLatestBean<DistributionDetailData>>getErrorTransformers()) //错误处理
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<DistributionDetailData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registering the disposable lets the base presenter dispose the request
                        // together with itself.
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // On failure the viewer is notified before the error is shown; the two
                        // status requests below do it the other way round.
                        viewer.get().onDistributionDetailFailed();
                        e.showError();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<DistributionDetailData> response) {
                        viewer.get().onDistributionDetailSuccess(response.data);
                    }
                });
    }

    @Override
    public void requestChangeStatus(String dispatchId) {
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        // The order of the put calls here does not matter, as a HashMap keeps no insertion order.
        Map<String, String> map = new HashMap<>();
        map.put("dispatchId", dispatchId);
        map.put("clientId", clientId);
        map.put("token", token);
        map.put("mobileMac", mobileMac);
        String sign = MD5Attestation.signParamString(map);
        // changeOrderStatus takes token before clientId, unlike orderDetail; the argument order
        // follows the API method, not the map.
        RetrofitInit.getApi()
                .changeOrderStatus(dispatchId, token, clientId, mobileMac, sign)
                .compose(Transformers.<BaseLatestBean<Empty>>switchSchedulers()) //线程切换
                .compose(Transformers.<BaseLatestBean<Empty>>getErrorTransformers()) //错误处理
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        e.showError();
                        viewer.get().onChangeStatusFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> response) {
                        // The response is typed as Empty, so success only tells the viewer that
                        // the change went through.
                        viewer.get().onChangeStatusSuccess();
                    }
                });
    }

    /**
     * Signs and sends the same four values as requestChangeStatus but to changeOrderStatusLack,
     * and its result goes to the same change-status callbacks.
     */
    public void requestOrderStatusLack(String dispatchId) {
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        Map<String, String> map = new HashMap<>();
        map.put("dispatchId", String.valueOf(dispatchId));
        map.put("clientId", clientId);
        map.put("token", token);
        map.put("mobileMac", mobileMac);
        String sign = MD5Attestation.signParamString(map);
        RetrofitInit.getApi()
                .changeOrderStatusLack(dispatchId, token, clientId, mobileMac, sign)
                .compose(Transformers.<BaseLatestBean<Empty>>switchSchedulers()) //线程切换
                .compose(Transformers.<BaseLatestBean<Empty>>getErrorTransformers()) //错误处理
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        e.showError();
                        viewer.get().onChangeStatusFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> response) {
                        viewer.get().onChangeStatusSuccess();
                    }
                });
    }

}
