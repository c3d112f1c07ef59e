/*
 * Handles the pending-delivery screen: it fetches a page of dispatch orders and changes one
 * dispatch's status, either through changeOrderStatus or by marking it out of stock. Every request
 * reads the stored client, token and device values, plus courier and store ids for the list, from
 * shared preferences. It signs a map of the outgoing values with MD5Attestation.signParamString
 * and sends those values plus the sign through the Retrofit API. Results go back to the weakly
 * held viewer. Both status changes report through the same onChangeStatusSuccess and
 * onChangeStatusFailed callbacks, so the viewer cannot tell them apart by callback.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.bean.TobeDeliverData;
import com.raldenor.sss.distribution.contract.activity.ToBeDeliverContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.MD5Attestation;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ToBeDeliverPresenter extends RxBasePresenter implements ToBeDeliverContract.IToBeDeliverPresenter {
    /**
     * Weak so an in-flight request does not keep the delivery screen alive.
     */
    private WeakReference<ToBeDeliverContract.IToBeDeliverViewer> viewer;

    public ToBeDeliverPresenter(ToBeDeliverContract.IToBeDeliverViewer viewer) {
        this.viewer = new WeakReference<>(viewer);
    }

    /**
     * 请求待配送订单列表
     *
     * @param type      配送状态
     * @param pageIndex 分页
     */
    @Override
    public void requestToBeDeliverList(int type, int pageIndex) {
        // Absent ids come back as empty strings and are still signed and sent.
        String courierId = (String) SharedPreferencesUtils.getParam("courierId", "");
        String supplierId = (String) SharedPreferencesUtils.getParam("supplierId", "");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");

        Map<String, String> map = new HashMap<>();
        map.put("courierId", String.valueOf(courierId));
        // The stored supplierId is signed under the key storeId; the key name, not the variable
        // name, is what the sign covers.
        map.put("storeId", String.valueOf(supplierId));
        // type and pageIndex are signed as decimal strings, so type 2 and page 1 become "2" and
        // "1", while toBeDeliver receives them as ints.
        map.put("useStatus", String.valueOf(type));
        map.put("page", String.valueOf(pageIndex));
        map.put("mobileMac", mobileMac);
        map.put("clientId", clientId);
        map.put("token", token);
        String sign = MD5Attestation.signParamString(map);

        // The arguments are in a different order from the puts; that is fine because the map is
        // unordered, but every value here must equal its signed counterpart.
        RetrofitInit.getApi().toBeDeliver(courierId, supplierId, type, pageIndex,
                token, clientId, mobileMac, sign)
                .compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<TobeDeliverData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        e.showError();
                        viewer.get().onToBeDeliverListFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<TobeDeliverData> tobeDeliverList) {
                        // Only the data field of the response envelope is passed to the viewer.
                        viewer.get().onToBeDeliverListSuccess(tobeDeliverList.data);
                    }
                });
    }

    @Override
    public void requestChangeStatus(String dispatchId) {
        // Signs only dispatchId with the client, token and device values; no courier or store id
        // is part of this request.
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");

        Map<String, String> map = new HashMap<>();
        map.put("dispatchId", dispatchId);
        map.put("clientId", clientId);
        map.put("token", token);
        map.put("mobileMac", mobileMac);
        String sign = MD5Attestation.signParamString(map);

        RetrofitInit.getApi().changeOrderStatus(dispatchId, token, clientId, mobileMac, sign)
                .compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // On this path e.showError() is not called; only the viewer is told that
                        // the change failed.
                        viewer.get().onChangeStatusFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> baseLatestBean) {
                        viewer.get().onChangeStatusSuccess();
                    }
                });
    }

    /**
     * 修改订单为缺货
     *
     * @param dispatchId 配送单id
     */
    public void requestOrderStatusLack(String dispatchId) {
        // Uses the same signed fields as requestChangeStatus but goes through
        // changeOrderStatusLack. Success and failure reuse the change-status callbacks.
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");

        Map<String, String> map = new HashMap<>();
        map.put("dispatchId", String.valueOf(dispatchId));
        map.put("clientId", clientId);
        map.put("token", token);
        map.put("mobileMac", mobileMac);
        String sign = MD5Attestation.signParamString(map);

        RetrofitInit.getApi().changeOrderStatusLack(dispatchId, token, clientId, mobileMac, sign)
                .compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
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
                    protected void onRxNext(BaseLatestBean<Empty> baseLatestBean) {
                        viewer.get().onChangeStatusSuccess();
                    }
                });
    }
}
