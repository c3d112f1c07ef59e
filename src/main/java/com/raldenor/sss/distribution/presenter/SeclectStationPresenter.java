/*
 * Requests the list of sites and gives the returned list of SiteListData to the weakly held
 * viewer. The request is signed over the stored clientId, mobileMac and token, and it takes no
 * input from the caller.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.SiteListData;
import com.raldenor.sss.distribution.contract.activity.SelectStationContract;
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

public class SeclectStationPresenter extends RxBasePresenter implements SelectStationContract.ISelectStationPresenter{


    private WeakReference<SelectStationContract.ISelectStationViewer> viewer;

    public SeclectStationPresenter(SelectStationContract.ISelectStationViewer viewer) {
        this.viewer = new WeakReference<>(viewer);
    }

    /**
     * 申请网点列表
     */
    @Override
    public void requestSiteList() {

        String clientId = (String)SharedPreferencesUtils.getParam("clientId","");
        String mobileMac = (String)SharedPreferencesUtils.getParam("mobileMac","");
        String token = (String)SharedPreferencesUtils.getParam("token","");

        // The map holds the same three values the call sends, so the signature covers exactly the
        // request's data.
        Map<String,String> map = new HashMap<>();
        map.put("clientId",clientId);
        map.put("mobileMac",mobileMac);
        map.put("token",token);
        String signature = MD5Attestation.signParamString(map);

        // Here the signature is passed first, followed by mobileMac, token and clientId, which is
        // a different order than the keys were put.
        RetrofitInit.getApi().siteList(signature,mobileMac,token,clientId)
                .compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<ArrayList<SiteListData>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Hands the subscription to RxBasePresenter through attachDisposable.
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        viewer.get().onSiteListFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<ArrayList<SiteListData>> data) {
                        // The viewer receives the list first; the log line then reports how many
                        // sites came back.
                        viewer.get().onSiteListSuccess(data.data);
                        Log.e("onRxNext","onRxNext: "+data.data.size());
                    }
                });
    }
}
