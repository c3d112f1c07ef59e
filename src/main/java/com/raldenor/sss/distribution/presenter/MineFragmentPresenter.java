/*
 * Serves the "mine" screen: it loads the screen's index data and switches the courier on or off
 * duty. Each of the three requests reads the stored identifiers and token, signs them with
 * MD5Attestation and calls its endpoint. The result goes through the shared scheduler and error
 * transformers to a subscriber that registers its Disposable with the base presenter and calls one
 * success or one failure callback on the view. The on-duty and off-duty requests send the same
 * four values and differ only in endpoint and callbacks.
 */
package com.raldenor.sss.distribution.presenter;

import android.support.annotation.NonNull;

import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.Empty;
import com.raldenor.sss.distribution.bean.MineIndexData;
import com.raldenor.sss.distribution.contract.fragment.MineFragmentContract;
import com.raldenor.sss.distribution.retrofit.RetrofitInit;
import com.raldenor.sss.distribution.retrofit.Transformers;
import com.raldenor.sss.distribution.utils.MD5Attestation;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.zcliyiran.admin.mvprxjava.presenter.RxBasePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MineFragmentPresenter extends RxBasePresenter implements MineFragmentContract.IMineFragmentPresenter{
    /**
     * Weak reference so a pending request does not keep the fragment's viewer alive.
     */
    private WeakReference<MineFragmentContract.IMineFragmentViewer> viewer;

    public MineFragmentPresenter(MineFragmentContract.IMineFragmentViewer viewer){
        this.viewer = new WeakReference<>(viewer);
    }

    @Override
    public void requestMineIndex() {
        // Each value is read from shared preferences with an empty-string default, so a missing
        // key is both sent and signed as "".
        String userId = (String) SharedPreferencesUtils.getParam("userId","");
        String courierId = (String) SharedPreferencesUtils.getParam("courierId","");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac","");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId","");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("courierId",courierId);
        map.put("mobileMac",mobileMac);
        map.put("clientId",clientId);
        map.put("token",token);
        // The map holds exactly the five values passed to mineIndex below, so the signature covers
        // the same fields the request carries.
        String sign = MD5Attestation.signParamString(map);
        RetrofitInit.getApi().mineIndex(userId, courierId, mobileMac, clientId, token, sign)
                .compose(Transformers.<BaseLatestBean<MineIndexData>>switchSchedulers())
                .compose(Transformers.<BaseLatestBean<MineIndexData>>getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<MineIndexData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering the Disposable ties this request to the presenter's
                        // lifetime.
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        // The error is shown before the view is told the index load failed.
                        e.showError();
                        viewer.get().onMineIndexFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<MineIndexData> dataBaseLatestBean) {
                        // Hands only the unwrapped MineIndexData to the view.
                        viewer.get().onMineIndexSuccess(dataBaseLatestBean.data);
                    }
                });
    }

    @Override
    public void requestOnDuty() {
        // Unlike requestMineIndex, userId is neither sent nor signed here; only the four values
        // below are used.
        String courierId = (String) SharedPreferencesUtils.getParam("courierId","");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId","");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac","");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        Map<String,String> map = new HashMap<>();
        map.put("courierId",courierId);
        map.put("clientId",clientId);
        map.put("mobileMac",mobileMac);
        map.put("token",token);
        // HashMap keeps no insertion order, so the order of the put calls above does not shape the
        // map; only the key names and values matter.
        String sign = MD5Attestation.signParamString(map);
        // The positional order here (courierId, mobileMac, clientId, token) differs from the put
        // order above, but the same four values are passed.
        RetrofitInit.getApi().onDuty(courierId, mobileMac, clientId, token, sign)
                .compose(Transformers.<BaseLatestBean<Empty>>switchSchedulers())
                .compose(Transformers.<BaseLatestBean<Empty>>getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                       attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        e.showError();
                        viewer.get().onOnDutyFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> dataBaseLatestBean) {
                        // The Empty payload carries nothing, so success is reported to the view
                        // without data.
                        viewer.get().onOnDutySuccess();
                    }
                });
    }

    @Override
    public void requestOffDuty() {
        // Builds the same four values and signature as requestOnDuty; only the endpoint and the
        // view callbacks differ.
        String courierId = (String) SharedPreferencesUtils.getParam("courierId","");
        String clientId = (String) SharedPreferencesUtils.getParam("clientId","");
        String mobileMac = (String) SharedPreferencesUtils.getParam("mobileMac","");
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        Map<String,String> map = new HashMap<>();
        map.put("courierId",courierId);
        map.put("clientId",clientId);
        map.put("mobileMac",mobileMac);
        map.put("token",token);
        String sign = MD5Attestation.signParamString(map);
        RetrofitInit.getApi().offDuty(courierId, mobileMac, clientId, token, sign)
                .compose(Transformers.<BaseLatestBean<Empty>>switchSchedulers())
                .compose(Transformers.<BaseLatestBean<Empty>>getErrorTransformers())
                .subscribe(new Transformers.NewSubscriber<BaseLatestBean<Empty>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    protected void onRxError(Transformers.ApiException e) {
                        e.showError();
                        // As with going on duty, the error is shown before the view hears of the
                        // failure.
                        viewer.get().onOffDutyFailed();
                    }

                    @Override
                    protected void onRxNext(BaseLatestBean<Empty> dataBaseLatestBean) {
                        // Success carries no payload and only notifies the view.
                        viewer.get().onOffDutySuccess();
                    }
                });
    }
}
