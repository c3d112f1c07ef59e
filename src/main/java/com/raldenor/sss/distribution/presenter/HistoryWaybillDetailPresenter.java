/*
 * Fetches one page of history waybills for a given date. The stored courier, client, device and
 * token values are combined with the page number, the date and the fixed page size from
 * MyConstants. The combined values are signed and sent to waybillDetail. The response data or a
 * failure is passed to a viewer held weakly.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.HistoryWaybillListData;
import com.raldenor.sss.distribution.constant.MyConstants;
import com.raldenor.sss.distribution.contract.activity.HistoryWaybillDetailContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.MD5Attestation;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class HistoryWaybillDetailPresenter extends RxBasePresenter implements HistoryWaybillDetailContract.IHistoryWaybillDetailPresenter {
    /**
     * Held weakly so paging requests still in flight do not keep the view alive.
     */
    private WeakReference<HistoryWaybillDetailContract.IHistoryWaybillDetailViewer> viewer;

    public HistoryWaybillDetailPresenter(HistoryWaybillDetailContract.IHistoryWaybillDetailViewer iHistoryWaybillDetailViewer) {
        this.viewer = new WeakReference<>(iHistoryWaybillDetailViewer);
    }

    @Override
    public void requestWaybill(int page, String date) {
        String mCourierId = (String) SharedPreferencesUtils.getParam("courierId", "");
        String mClientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        Map<String, String> map = new HashMap<>();
        map.put("courierId", mCourierId);
        map.put("clientId", mClientId);
        map.put("mobileMac", mobileMac);
        // Numbers are signed as decimal text, so page 2 becomes "2", while the API call receives
        // the int values.
        map.put("page", String.valueOf(page));
        // The date is signed under createTime, the name the request uses for it.
        map.put("createTime", date);
        map.put("rows", String.valueOf(MyConstants.REQUEST_COUNT));
        map.put("token", token);
        String sign = MD5Attestation.signParamString(map);
        RetrofitInit.getApi()
                .waybillDetail(mCourierId, date, page, MyConstants.REQUEST_COUNT, mClientId, mobileMac, token, sign)
                .compose(Transformers.<BaseLatestBean<HistoryWaybillListData>>switchSchedulers()) //线程切换
                .compose(Transformers.<BaseLatestBean<HistoryWaybillListData>>getErrorTransformers()) //错误处理
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<HistoryWaybillListData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registered so the base presenter can dispose the request.
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        viewer.get().onWaybillFailed();
                        e.showError();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<HistoryWaybillListData> response) {
                        viewer.get().onWaybillSuccess(response.data);
                    }
                });
    }
}
