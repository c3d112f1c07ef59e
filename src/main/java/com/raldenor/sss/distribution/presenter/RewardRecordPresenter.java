/*
 * Fetches one page of reward records for the stored promoter and a given month string. It signs
 * the stored clientId, mobileMac and token together with the paging values, then passes the
 * returned RewardRecordData to the viewer. The page size is fixed at MyConstants.REQUEST_COUNT and
 * sent as "rows".
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.RewardRecordData;
import com.raldenor.sss.distribution.constant.MyConstants;
import com.raldenor.sss.distribution.contract.activity.RewardRecordContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.MD5Attestation;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RewardRecordPresenter extends RxBasePresenter implements RewardRecordContract.IRewardRecordPresenter{


    private WeakReference<RewardRecordContract.IRewardRecordViewer> viewer;

    public RewardRecordPresenter(RewardRecordContract.IRewardRecordViewer viewer) {
        this.viewer = new WeakReference<>(viewer);
    }

    /**
     * 请求奖励记录
     * @param qryTime 月份
     * @param page 请求页
     */
    @Override
    public void requestRewardRecord(String qryTime, int page) {
        // promoterId is read as an int with a default of 0. It goes into the map as text and to
        // the API as an int.
        int promoterId = (int)SharedPreferencesUtils.getParam("promoterId",0);
        String clientId = (String)SharedPreferencesUtils.getParam("clientId","");
        String mobileMac = (String)SharedPreferencesUtils.getParam("mobileMac","");
        String token = (String)SharedPreferencesUtils.getParam("token","");

        // The signed map holds only strings, so each number goes in through String.valueOf.
        // Example: page 2 is signed as "2", while the call receives the int 2.
        Map<String,String> map = new HashMap<>();
        map.put("promoterId", String.valueOf(promoterId));
        map.put("qryTime",qryTime);
        map.put("clientId",clientId);
        map.put("mobileMac",mobileMac);
        map.put("page",String.valueOf(page));
        // The same constant is used here and in the call, so the signed rows value always matches
        // the one sent.
        map.put("rows",String.valueOf(MyConstants.REQUEST_COUNT));
        map.put("token",token);
        String signature = MD5Attestation.signParamString(map);
        // The arguments follow their own order, with token and signature last, independent of the
        // order the keys were put into the map.
        RetrofitInit.getApi().rewardRecord(promoterId,qryTime,clientId,mobileMac,page,MyConstants.REQUEST_COUNT,token,signature)
                .compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<RewardRecordData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // The viewer is told of the failure before the error is shown.
                        viewer.get().onRewardRecordFailed();
                        e.showError();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<RewardRecordData> data) {
                        // data.data is the RewardRecordData payload and is handed over as is.
                        viewer.get().onRewardRecordSuccess(data.data);
                    }
                });
    }
}
