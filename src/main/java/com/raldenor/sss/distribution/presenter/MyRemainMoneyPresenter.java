/*
 * Loads one page of the courier's balance records for a given date. requestMyRemainMoney signs the
 * courier id, the date, the page index, a fixed page size and the device identifiers, then calls
 * myRemainMoney through the shared transformers. It passes the returned MyRemainMoneyData, or a
 * failure, to the weakly held viewer.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.MyRemainMoneyData;
import com.raldenor.sss.distribution.constant.MyConstants;
import com.raldenor.sss.distribution.contract.activity.MyRemainMoneyContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.MD5Attestation;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MyRemainMoneyPresenter extends RxBasePresenter implements MyRemainMoneyContract.IMyRemainMoneyPresenter {

    /**
     * Weak reference so a pending page request does not keep the view alive.
     */
    private WeakReference<MyRemainMoneyContract.IMyRemainMoneyViewer> viewer;

    public MyRemainMoneyPresenter(MyRemainMoneyContract.IMyRemainMoneyViewer viewer){
        this.viewer = new WeakReference<>(viewer);
    }

    @Override
    public void requestMyRemainMoney(String date,int pageIndex) {
        String courierId = (String) SharedPreferencesUtils.getParam("courierId","");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac","");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId","");
        String token = (String) SharedPreferencesUtils.getParam("token","");
        Map<String,String> map = new HashMap<>();
        map.put("courierId",String.valueOf(courierId));
        // The date argument is signed under the key "createTime".
        map.put("createTime",date);
        map.put("page",String.valueOf(pageIndex));
        // Numbers go into the signed map as strings, so pageIndex 2 is signed as "2" while the int
        // 2 is passed to the endpoint.
        map.put("rows",String.valueOf(MyConstants.REQUEST_COUNT));
        map.put("mobileMac",mobileMac);
        map.put("clientId",clientId);
        map.put("token",token);
        String sign = MD5Attestation.signParamString(map);
        // The second argument is passed as null and has no matching entry in the signed map.
        RetrofitInit.getApi().myRemainMoney(courierId, null, date, sign, pageIndex, MyConstants.REQUEST_COUNT, mobileMac, token, clientId)
                .compose(Transformers.<BaseLatestBean<MyRemainMoneyData>>switchSchedulers())
                .compose(Transformers.<BaseLatestBean<MyRemainMoneyData>>getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<MyRemainMoneyData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // The error is shown before the view is told the page failed to load.
                        e.showError();
                        viewer.get().onMyRemainMoneyFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<MyRemainMoneyData> dataBaseLatestBean) {
                        // Hands only the unwrapped page data to the view.
                        viewer.get().onMyRemainMoneySuccess(dataBaseLatestBean.data);
                    }
                });
    }
}
