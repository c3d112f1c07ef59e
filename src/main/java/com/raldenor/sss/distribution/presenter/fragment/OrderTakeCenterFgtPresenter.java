/*
 * Fetches the list of orders that can be taken, changes one dispatch's status and sends an onDuty
 * request, reporting each result to a weakly held viewer. Each request method reads stored session
 * and identity values from SharedPreferencesUtils and builds a map of the fields it sends. It
 * derives a sign value from that map before calling the RetrofitInit API. The streams pass through
 * Transformers.switchSchedulers and getErrorTransformers, and the subscription is registered
 * through attachDisposable. A success, or a Transformers.ApiException after showError, is routed
 * to the viewer's matching callback.
 */
package com.raldenor.sss.distribution.presenter.fragment;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.bean.OrderTakerListData;
import com.raldenor.sss.distribution.contract.fragment.OrderTakeCenterFgtContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.MD5Attestation;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderTakeCenterFgtPresenter extends RxBasePresenter implements OrderTakeCenterFgtContract.IOrderTakeCenterPresenter
{
    /**
     * A weak reference, so the presenter does not by itself keep the viewer reachable; each
     * callback dereferences it with get() when the response or error arrives.
     */
    private WeakReference<OrderTakeCenterFgtContract.IOrderTakeCenterViewer> viewer;

    public OrderTakeCenterFgtPresenter(OrderTakeCenterFgtContract.IOrderTakeCenterViewer viewer)
    {
        this.viewer = new WeakReference<>(viewer);
    }

    @Override
    public void requestOrderTake(int pageFlag)
    {
        // The store id comes from the value stored under supplierId, matching how
        // OrderSendFgtPresenter fills its storeId field.
        String storeId = (String) SharedPreferencesUtils.getParam("supplierId", "");
        String courierId = (String) SharedPreferencesUtils.getParam("courierId", "");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        Map<String, String> map = new HashMap<>();
        map.put("courierId", String.valueOf(courierId));
        map.put("storeId", String.valueOf(storeId));
        // useStatus is fixed at 1 both here and in the getOrderTakeList call, so the integer 1 is
        // signed as the text "1" and this request never varies by status.
        map.put("useStatus", String.valueOf(1));
        map.put("clientId", clientId);
        map.put("token", token);
        map.put("mobileMac", mobileMac);
        // Six fields are signed: the courier and store ids, useStatus and the three session
        // values.
        String sign = MD5Attestation.signParamString(map);

        // The response carries a list of OrderTakerListData rather than a paged object, and it
        // reaches onOrderTake inside BaseLatestBean unchanged.
        RetrofitInit.getApi().getOrderTakeList(courierId, storeId, 1, token, clientId, mobileMac, sign).compose(Transformers.<BaseLatestBean<ArrayList<OrderTakerListData>>>switchSchedulers())
                .compose(Transformers.<BaseLatestBean<ArrayList<OrderTakerListData>>>getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<ArrayList<OrderTakerListData>>>()
                {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable)
                    {
                        // RxJava calls onSubscribe before any result or error, so the subscription
                        // is handed to the base presenter before a callback can run.
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e)
                    {
                        // The error is shown first, then onOrderTakeError is called with no
                        // details of the failure.
                        e.showError();
                        viewer.get().onOrderTakeError();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<ArrayList<OrderTakerListData>> baseLatestBean)
                    {
                        viewer.get().onOrderTake(baseLatestBean);
                    }
                });
    }

    @Override
    public void requestOrderStatus(String dispatchId)
    {
        String supplierId = (String) SharedPreferencesUtils.getParam("supplierId", "");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        Map<String, String> map = new HashMap<>();
        // The signed fields are dispatchId, clientId, token and mobileMac, the same set
        // OrderSendFgtPresenter signs for changeOrderStatus.
        map.put("dispatchId", String.valueOf(dispatchId));
        map.put("clientId", clientId);
        map.put("token", token);
        map.put("mobileMac", mobileMac);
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
                        // onOrderStatusError carries no details, so the viewer learns only that
                        // the status change did not succeed.
                        viewer.get().onOrderStatusError();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> baseLatestBean)
                    {
                        // The Empty payload is discarded and the viewer is only told that the
                        // change succeeded.
                        viewer.get().onOrderStatus();
                    }
                });
    }

    @Override
    public void requestGoOff()
    {
        String courierId = (String) SharedPreferencesUtils.getParam("courierId", "");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        Map<String, String> map = new HashMap<>();
        // Only courierId and the three session values are signed; no dispatch or store id is part
        // of this request.
        map.put("courierId", courierId);
        map.put("clientId", clientId);
        map.put("mobileMac", mobileMac);
        map.put("token", token);
        String sign = MD5Attestation.signParamString(map);

        // onDuty takes mobileMac before clientId, an order that differs from changeOrderStatus, so
        // swapping these two arguments would send each value under the other field.
        RetrofitInit.getApi().onDuty(courierId, mobileMac, clientId, token, sign).compose(Transformers.<BaseLatestBean<Empty>>switchSchedulers())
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
                        // The error is shown, then onGoOffError tells the viewer the request
                        // failed.
                        viewer.get().onGoOffError();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> baseLatestBean)
                    {
                        // The Empty payload is ignored, and success is signalled to the viewer
                        // only through onGoOff.
                        viewer.get().onGoOff();
                    }
                });
    }
}
