/*
 * Loads a courier's paged order list and changes a dispatch's status, reporting each outcome to a
 * weakly held viewer. Every request method first reads identity and session values from
 * SharedPreferencesUtils. It puts the fields it sends into a map, derives a sign value from that
 * map with MD5Attestation.signParamString, and passes the same values plus sign to a
 * RetrofitInit.getApi() call. The resulting stream is composed with Transformers.switchSchedulers
 * and then getErrorTransformers, and the subscription is handed to attachDisposable from
 * RxBasePresenter. A success goes to the viewer's result callback; a Transformers.ApiException is
 * shown with showError and then reported through the matching error callback.
 */
package com.raldenor.sss.distribution.presenter.fragment;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.bean.OrderListData;
import com.raldenor.sss.distribution.contract.fragment.OrderSendFgtContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.MD5Attestation;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class OrderSendFgtPresenter extends RxBasePresenter implements OrderSendFgtContract.IOrderSendFgtPresenter
{
    /**
     * A weak reference, so this presenter does not by itself keep the viewer reachable; every
     * callback dereferences it with get() at the moment a response or error arrives.
     */
    private WeakReference<OrderSendFgtContract.IOrderSendFgtViewer> viewer;

    public OrderSendFgtPresenter(OrderSendFgtContract.IOrderSendFgtViewer viewer)
    {
        this.viewer = new WeakReference<>(viewer);
    }

    @Override
    public void requestOrderSend(int page, int useStatus)
    {
        // An empty string is passed as the default for each key, and the cast to String throws
        // ClassCastException if a stored value is of another type.
        String courierId = (String) SharedPreferencesUtils.getParam("courierId", "");
        String supplierId = (String) SharedPreferencesUtils.getParam("supplierId", "");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        // The map holds the seven fields passed to orderListPage, keyed by field name, with the
        // stored supplierId entered under storeId. For page 3 and useStatus 2 the entries read
        // page="3" and useStatus="2".
        Map<String, String> map = new HashMap<>();
        map.put("courierId", String.valueOf(courierId));
        map.put("storeId", String.valueOf(supplierId));
        map.put("useStatus", String.valueOf(useStatus));
        map.put("page", String.valueOf(page));
        map.put("mobileMac", mobileMac);
        map.put("clientId", clientId);
        map.put("token", token);
        // sign is computed only once every field is in the map, so a parameter added to the
        // orderListPage call but not to the map is not covered by sign.
        String sign = MD5Attestation.signParamString(map);

        // Failures reach the subscriber's onRxError as a Transformers.ApiException rather than as
        // a raw Throwable.
        RetrofitInit.getApi().orderListPage(courierId, supplierId, useStatus, page, token, clientId, mobileMac, sign).compose(Transformers.<BaseLatestBean<OrderListData>>switchSchedulers())
                .compose(Transformers.<BaseLatestBean<OrderListData>>getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<OrderListData>>()
                {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable)
                    {
                        // RxJava calls onSubscribe before any result or error, so the subscription
                        // is registered with the base presenter before a callback can reach the
                        // viewer.
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e)
                    {
                        // The error is displayed first, then the viewer is notified through
                        // onOrderSendError, which receives no details of the failure.
                        e.showError();
                        viewer.get().onOrderSendError();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<OrderListData> baseLatestBean)
                    {
                        // The whole response wrapper is passed to the viewer unchanged, including
                        // its OrderListData page.
                        viewer.get().onOrderSend(baseLatestBean);
                    }
                });
    }

    @Override
    public void requestOrderStatus(String dispatchId)
    {
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        Map<String, String> map = new HashMap<>();
        // String.valueOf returns a String argument unchanged unless it is null, in which case the
        // map gets the text "null" instead of a null value.
        map.put("dispatchId", String.valueOf(dispatchId));
        map.put("clientId", clientId);
        map.put("token", token);
        map.put("mobileMac", mobileMac);
        // Only dispatchId and the three session values are signed; no courier or store id is sent
        // with this request.
        String sign = MD5Attestation.signParamString(map);

        RetrofitInit.getApi().changeOrderStatus(dispatchId, token, clientId, mobileMac, sign).compose(Transformers.<BaseLatestBean<Empty>>switchSchedulers())
                .compose(Transformers.<BaseLatestBean<Empty>>getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>()
                {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable)
                    {
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e)
                    {
                        e.showError();
                        // Both status requests share onOrderStatusError and onOrderStatus, so the
                        // viewer cannot tell from the callback which of the two calls finished.
                        viewer.get().onOrderStatusError();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> baseLatestBean)
                    {
                        viewer.get().onOrderStatus();
                    }
                });
    }

    /**
     * Runs the same flow as requestOrderStatus with an identical set of signed fields; the only
     * difference is that it calls changeOrderStatusLack.
     */
    @Override
    public void requestOrderStatusLack(String dispatchId)
    {
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        Map<String, String> map = new HashMap<>();
        map.put("dispatchId", String.valueOf(dispatchId));
        map.put("clientId", clientId);
        map.put("token", token);
        map.put("mobileMac", mobileMac);
        String sign = MD5Attestation.signParamString(map);

        RetrofitInit.getApi().changeOrderStatusLack(dispatchId, token, clientId, mobileMac, sign).compose(Transformers.<BaseLatestBean<Empty>>switchSchedulers())
                .compose(Transformers.<BaseLatestBean<Empty>>getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>()
                {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable)
                    {
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e)
                    {
                        e.showError();
                        viewer.get().onOrderStatusError();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> baseLatestBean)
                    {
                        viewer.get().onOrderStatus();
                    }
                });
    }
}
