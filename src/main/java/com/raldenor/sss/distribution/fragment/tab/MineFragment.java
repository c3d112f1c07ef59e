/*
 * Shows the courier's profile tab: name, masked mobile, balance, pending order count and an on/off
 * duty switch, and routes taps on its rows to other screens. The layout is bound and the presenter
 * created in onCreateView. Later, requestMineIndex runs from loadData, onResume, refresh and
 * setUserVisibleHint. onMineIndexSuccess stores the result, copies some fields into
 * SharedPreferences and fills the views. The duty switch calls requestOnDuty or requestOffDuty.
 * Success starts or stops LocationService and GuardianService and records workStatus, while
 * failure sets the switch back. Most navigation is allowed only when applyStatus is 2.
 */
package com.raldenor.sss.distribution.fragment.tab;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.SongHuoYiApp;
import com.raldenor.sss.distribution.activity.mine.HistoryWaybillActivity;
import com.raldenor.sss.distribution.activity.mine.MyRemianMoneyActivity;
import com.raldenor.sss.distribution.activity.mine.PartTimeSaleActivity;
import com.raldenor.sss.distribution.activity.mine.PersonalProfileActivity;
import com.raldenor.sss.distribution.activity.mine.SettingActivity;
import com.raldenor.sss.distribution.activity.mine.ToBeDeliverActivity;
import com.raldenor.sss.distribution.bean.MineIndexData;
import com.raldenor.sss.distribution.constant.GlideApp;
import com.raldenor.sss.distribution.contract.Callback;
import com.raldenor.sss.distribution.contract.CallbackManager;
import com.raldenor.sss.distribution.contract.fragment.MineFragmentContract;
import com.raldenor.sss.distribution.fragment.BaseFragment;
import com.raldenor.sss.distribution.permission.RuntimeRationale;
import com.raldenor.sss.distribution.presenter.MineFragmentPresenter;
import com.raldenor.sss.distribution.service.GuardianService;
import com.raldenor.sss.distribution.service.LocationService;
import com.raldenor.sss.distribution.utils.NetWorkUtil;
import com.raldenor.sss.distribution.utils.NumberUtils;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.raldenor.sss.distribution.widget.CircleImageView;
import com.raldenor.sss.distribution.widget.dialog.CallDialog;
import com.raldenor.sss.distribution.widget.dialog.MyDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class MineFragment extends BaseFragment implements MineFragmentContract.IMineFragmentViewer, Callback {

    @BindView(R.id.tv_mine_name)
    TextView name;
    @BindView(R.id.tv_un_certify)
    TextView certifyStatus;
    @BindView(R.id.tv_mine_mobile)
    TextView mobile;
    @BindView(R.id.rl_mine_avatar)
    RelativeLayout rlMineAvatar;
    @BindView(R.id.img_mine_avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_mine_remain_money)
    TextView remainMoney;
    @BindView(R.id.tv_mine_to_be_distribute)
    TextView toBeDistribute;
    @BindView(R.id.tv_mine_working)
    TextView working;
    @BindView(R.id.switch_work_status)
    Switch switchStatus;
    @BindView(R.id.rl_switch)
    RelativeLayout switchs;

    /**
     * Created in onCreateView, so it is null before the view exists; every request path depends on
     * it.
     */
    private MineFragmentPresenter presenter;
    /**
     * Holds the last index result and is replaced whole on each success. Click handlers and
     * setData read it.
     */
    private MineIndexData data;
    /**
     * Set once onCreateView has run. setUserVisibleHint checks it, because the hint can arrive
     * before the view and presenter exist.
     */
    private boolean isCreate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, container, false);
        // Binding happens before the presenter is created, so the views exist by the time any
        // presenter callback fills them.
        ButterKnife.bind(this, v);
        presenter = new MineFragmentPresenter(this);
        presenter.bind(this);
        isCreate = true;
        return v;
    }

    @Override
    protected void loadData() {
        // Hands this fragment to CallbackManager as its callback each time data is loaded.
        CallbackManager.getInstance().setCallBack(this);
        initView();
    }

    private void initView() {
        // An empty bean stands in only until the first request returns. Click handlers read data,
        // so a tap before the first success sees the bean's defaults; later reloads keep the last.
        if (data == null) {
            data = new MineIndexData();
        }
        presenter.requestMineIndex();
    }

    @OnClick({R.id.rl_mine_avatar, R.id.rl_remain_money, R.id.rl_mine_toBeDeliver,
            R.id.rl_mine_history_order, R.id.rl_mine_part_time, R.id.rl_mine_contact, R.id.rl_mine_setting
            , R.id.rl_switch})
    public void onViewClicked(View view) {
        // One Intent is shared by every branch; it is started only in the branches that set a
        // target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_mine_avatar:
                intent.setClass(getActivity(), PersonalProfileActivity.class);
                intent.putExtra("avatar", data.getPortraitUrl());
                // This sends the masked text shown on screen, not the raw number; for example
                // "13812345678" is displayed and sent as "138****5678".
                intent.putExtra("mobile", mobile.getText().toString());
                intent.putExtra("applyStatus", data.getApplyStatus());
                intent.putExtra("withdrawStatus", data.getWithdrawStatus());
                intent.putExtra("courierName", data.getCourierName());
                intent.putExtra("IDCard", data.getIDCard());
                startActivity(intent);
                break;
            case R.id.rl_remain_money:
                // Only applyStatus 2 opens this screen; any other value ignores the tap without
                // feedback.
                if (data.getApplyStatus() == 2) {
                    intent.setClass(getActivity(), MyRemianMoneyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_mine_toBeDeliver:
                if(data.getApplyStatus() == 2){
                    intent.setClass(getActivity(), ToBeDeliverActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_mine_history_order:
                if (data.getApplyStatus() == 2) {
                    intent.setClass(getActivity(), HistoryWaybillActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_mine_part_time:
                // The "0".equals order means a null courierId skips the toast and opens the
                // part-time screen. A courierId of "0" only shows the toast.
                if ("0".equals(data.getCourierId())) {
                    showToast("您还不是分销员，可向站点申请分销");
                } else {
                    intent.setClass(getActivity(), PartTimeSaleActivity.class);
                    intent.putExtra("promoterName", data.getCourierName());
                    intent.putExtra("promoterId", data.getCourierId());
                    intent.putExtra("url", data.getPortraitUrl());
                    startActivity(intent);
                }
                break;
            case R.id.rl_mine_contact:
                CallDialog dialog = new CallDialog(getActivity());
                dialog.setOnClickListener(new CallDialog.OnClickListener() {
                    @Override
                    public void called() {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is requested here.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0000-00000000"));
                        startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
                dialog.setTellNum("0000-00000000");
                break;
            case R.id.rl_mine_setting:
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            // The switch row, not the Switch itself, takes the tap. The checked state is changed
            // here by hand, before the server answers. A failed request sets it back.
            case R.id.rl_switch:
                // The network check comes first: when offline, a tap only shows a toast and the
                // switch keeps its state.
                if (NetWorkUtil.isNetWorkAvailable(getActivity())) {
                    if(data.getApplyStatus() == 2) {
                        // Checked means on duty. Going off duty needs confirmation in a dialog;
                        // going on duty does not.
                        if (switchStatus.isChecked()) {
                            final MyDialog dialog_confirm = new MyDialog(getActivity(), "确定下班？", "下班后待配送订单必须完成", "取消", "确定");
                            dialog_confirm.setOnClickListener(new MyDialog.OnClickListener() {
                                @Override
                                public void confirm(View view) {
                                    // Unchecked before the request is sent; onOffDutyFailed checks
                                    // it again if the server rejects the change.
                                    switchStatus.setChecked(false);
                                    presenter.requestOffDuty();
                                    showToast("下班");
                                }

                                @Override
                                public void cancel(View view) {

                                }
                            });
                            dialog_confirm.show();
                            dialog_confirm.setContentTextColor("#FB5C5C");
                        } else {
                            // This branch runs only when the switch is unchecked, so the toggle
                            // always checks it. onOnDutyFailed unchecks it again.
                            switchStatus.setChecked(!switchStatus.isChecked());
                            presenter.requestOnDuty();
                            showToast("上班");
                        }
                    }else if(data.getApplyStatus() == 0){
                        showToast("未认证");
                    }else if(data.getApplyStatus() == 1){
                        showToast("认证申请中");
                    }
                } else {
                    showToast("网络连接失败");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for fresh index data on every resume, in addition to the requests from loadData and
        // setUserVisibleHint.
        refresh();
    }

    @Override
    public void onMineIndexSuccess(MineIndexData data) {
        // Replaces the placeholder bean, so from here on the click handlers see the server's
        // applyStatus and courierId.
        this.data = data;
        SharedPreferencesUtils.setParam("courierId", this.data.getCourierId());
        SharedPreferencesUtils.setParam("applyStatus", this.data.getApplyStatus());
        SharedPreferencesUtils.setParam("withdrawStatus", this.data.getWithdrawStatus());
        SharedPreferencesUtils.setParam("mobile", this.data.getMobile());
        SharedPreferencesUtils.setParam("IDCard",this.data.getIDCard());
        SharedPreferencesUtils.setParam("userName",this.data.getCourierName());
        // setData runs last because it reads the fields just stored in this.data.
        setData();
    }

    /**
     * A failed request leaves the previous data and views as they were.
     */
    @Override
    public void onMineIndexFailed() {

    }

    @Override
    public void onOnDutySuccess() {
        // The permission request runs asynchronously, and the services start only in onGranted.
        // The workStatus write below runs right away, whether or not permission is granted.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(getActivity(), LocationService.class);
                        Intent guard_intent = new Intent(getActivity(), GuardianService.class);
                        // From Android 8.0 background code must use startForegroundService, and
                        // each service must then call startForeground itself.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            getActivity().startForegroundService(intent);
                            getActivity().startForegroundService(guard_intent);
                        } else {
                            getActivity().startService(intent);
                            getActivity().startService(guard_intent);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {

                    }
                }).start();
        SharedPreferencesUtils.setParam("workStatus", 1);
    }

    @Override
    public void onOnDutyFailed() {
        // Undoes the check made in onViewClicked before the on-duty request was sent.
        switchStatus.setChecked(false);
    }

    @Override
    public void onOffDutySuccess() {
        SongHuoYiApp.stop();
        Intent intent = new Intent(getActivity(), LocationService.class);
        Intent guard_intent = new Intent(getActivity(), GuardianService.class);
        getActivity().stopService(intent);
        getActivity().stopService(guard_intent);
        // setData reads this value on the next load and keeps the switch off.
        SharedPreferencesUtils.setParam("workStatus", 0);
    }

    @Override
    public void onOffDutyFailed() {
        // Undoes the uncheck made in the confirm dialog before the off-duty request was sent.
        switchStatus.setChecked(true);
    }

    private void setData() {
        // getCourierName and getPortraitUrl must not return null, because .equals is called on
        // their results.
        if (!data.getCourierName().equals("")) {
            name.setText(data.getCourierName());
        } else {
            name.setText("待认证");
        }

        if (!data.getPortraitUrl().equals("")) {
            // If the load fails, the launcher icon is shown. An empty URL skips the load and
            // leaves whatever image the view already had.
            GlideApp.with(getActivity()).load(data.getPortraitUrl()).error(R.mipmap.ic_launcher).into(avatar);
        }
        // getMobile must return at least 11 characters, or formatMobile throws.
        mobile.setText(formatMobile(data.getMobile()));

        remainMoney.setText(NumberUtils.fenToYuan(data.getAccount()));

        toBeDistribute.setText(String.valueOf(data.getOrderNum()));

        // Defaults to 2 when no duty change has been stored. Since 2 matches neither branch, the
        // switch keeps its current state.
        int workStatus = (int) SharedPreferencesUtils.getParam("workStatus", 2);
        if (workStatus == 0) {
            switchStatus.setChecked(false);
        } else if (workStatus == 1) {
            switchStatus.setChecked(true);
        }


        // Only status 0 sets and shows the label. Statuses 1–3 hide it.
        if(data.getApplyStatus() == 0){
            certifyStatus.setText("未认证");
            certifyStatus.setVisibility(View.VISIBLE);
        }
        if(data.getApplyStatus() == 1){
            certifyStatus.setVisibility(View.GONE);
        }
        if(data.getApplyStatus() == 2){
            certifyStatus.setVisibility(View.GONE);
        }
        // Any value outside 0–3 leaves the label as the previous call set it.
        if(data.getApplyStatus() == 3){
            certifyStatus.setVisibility(View.GONE);
        }
    }


    private String formatMobile(String mobile) {
        // Keeps characters 0–2 and 7–10 and drops the rest; for example "13812345678" becomes
        // "138****5678". A string shorter than 11 characters throws
        // StringIndexOutOfBoundsException.
        return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*结果码为1时提示刷新*/
        if (resultCode == 1) {
            showToast("refresh");
        }

    }

    @Override
    public void refresh() {
       // Only sends the request; the data and views change later, in onMineIndexSuccess.
       presenter.requestMineIndex();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without isCreate, a hint delivered before onCreateView would call initView while
        // presenter is still null.
        if (isVisibleToUser && isCreate) {
            initView();
        }

    }
}
