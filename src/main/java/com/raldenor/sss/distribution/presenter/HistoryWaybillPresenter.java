/*
 * Loads the waybill counts used to fill the history calendar, returning a list of CalendarData for
 * an optional query time. Stored courier, client, device and token values are signed together with
 * the query time when one is given. The signed request then goes through the shared transformers
 * to a viewer held weakly.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.CalendarData;
import com.raldenor.sss.distribution.contract.activity.HistoryWaybillContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.MD5Attestation;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HistoryWaybillPresenter extends RxBasePresenter implements HistoryWaybillContract.IHistoryWaybillPresenter {
    /**
     * Held weakly so the calendar screen is not kept alive by an in-flight request.
     */
    private WeakReference<HistoryWaybillContract.IHistoryWaybillViewer> viewer;

    public HistoryWaybillPresenter(HistoryWaybillContract.IHistoryWaybillViewer iHistoryWaybillViewer) {
        this.viewer = new WeakReference<>(iHistoryWaybillViewer);
    }

    @Override
    public void requestWaybillCount(String queryTime) {
        String mCourierId = (String) SharedPreferencesUtils.getParam("courierId", "");
        String mClientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        Map<String, String> map = new HashMap<>();
        map.put("courierId", mCourierId);
        map.put("clientId", mClientId);
        map.put("mobileMac", mobileMac);
        // A null queryTime is left out of the signed map, so the sign then covers only the four
        // stored values, while the API call still receives null for it. Any non-null value, even
        // an empty string, adds the key to the map.
        if (queryTime != null) {
            map.put("queryTime", queryTime);
        }
        map.put("token", token);
        String sign = MD5Attestation.signParamString(map);
        RetrofitInit.getApi()
                .queryWaybillCount(mCourierId, queryTime, mClientId, mobileMac, token, sign)
                .compose(Transformers.<BaseLatestBean<ArrayList<CalendarData>>>switchSchedulers()) //线程切换
                .compose(Transformers.<BaseLatestBean<ArrayList<CalendarData>>>getErrorTransformers()) //错误处理
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<ArrayList<CalendarData>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // The error is shown before the viewer's failure callback runs.
                        e.showError();
                        viewer.get().onWaybillCountFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<ArrayList<CalendarData>> response) {
                        // response.data is the CalendarData list, passed to the viewer unchanged.
                        viewer.get().onWaybillCountSuccess(response.data);
                    }
                });
    }
}
