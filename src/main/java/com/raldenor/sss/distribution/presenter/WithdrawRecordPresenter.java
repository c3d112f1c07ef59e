/*
 * Loads one page of balance-change records for the courier, filtered by a time value, for the
 * withdrawal-record screen. The change type is fixed at 4 and the page size comes from
 * MyConstants.REQUEST_COUNT. Both are signed with MD5Attestation.signParamString together with the
 * stored courier, device, client and token values, then sent through myRemainMoney. On success the
 * response data goes to the weakly held viewer.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.MyRemainMoneyData;
import com.raldenor.sss.distribution.constant.MyConstants;
import com.raldenor.sss.distribution.contract.activity.WithdrawRecordContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.MD5Attestation;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WithdrawRecordPresenter extends RxBasePresenter implements WithdrawRecordContract.IWithdrawRecordPresenter{

    private WeakReference<WithdrawRecordContract.IWithdrawRecordViewer> viewer;

    public WithdrawRecordPresenter(WithdrawRecordContract.IWithdrawRecordViewer viewer) {
        this.viewer = new WeakReference<>(viewer);
    }

    @Override
    public void requestWithdrawRecord(String time, int pageIndex) {
        String courierId = (String) SharedPreferencesUtils.getParam("courierId", "");
        // Kept in one variable so the value signed as changeType and the value sent to
        // myRemainMoney are always equal.
        Integer type = 4;
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac", "");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId", "");
        String token = (String) SharedPreferencesUtils.getParam("token", "");

        Map<String, String> map = new HashMap<>();
        map.put("courierId", String.valueOf(courierId));
        map.put("changeType", String.valueOf(type));
        // time is signed and sent unchanged, so its format is set by the caller.
        map.put("createTime", time);
        map.put("page", String.valueOf(pageIndex));
        // The page size comes from the same constant for both the sign and the call, so the two
        // always agree.
        map.put("rows", String.valueOf(MyConstants.REQUEST_COUNT));
        map.put("mobileMac", mobileMac);
        map.put("clientId", clientId);
        map.put("token", token);
        String sign = MD5Attestation.signParamString(map);

        // Here the sign is the fourth argument, between time and pageIndex; argument positions
        // follow myRemainMoney's declaration, not the map.
        RetrofitInit.getApi().myRemainMoney(courierId, type, time, sign, pageIndex, MyConstants.REQUEST_COUNT,
                mobileMac, token, clientId)
                .compose(Transformers.switchSchedulers())
                .compose(Transformers.getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<MyRemainMoneyData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        e.showError();
                        viewer.get().onWithdrawRecordFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<MyRemainMoneyData> myRemainMoneyDataBaseLatestBean) {
                        // Only the data field of the response is forwarded to the viewer.
                        viewer.get().onWithdrawRecordSuccess(myRemainMoneyDataBaseLatestBean.data);
                    }
                });
    }
}
