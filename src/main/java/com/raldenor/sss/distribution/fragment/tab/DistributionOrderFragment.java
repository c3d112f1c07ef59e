/*
 * Shows an order screen: a tabbed pager of two OrderSendFragment pages, overlaid by one of several
 * status panels chosen from the applyStatus and workStatus values in shared preferences. Views are
 * bound in onCreateView, and each time the fragment becomes visible, setUserVisibleHint rebuilds
 * the pager and panels through initData. The panel buttons either open SelectStationActivity or
 * call the presenter's requestGoOff. The viewer callbacks dismiss the loading dialog, and onGoOff
 * also stores a new workStatus and rebuilds the screen.
 */
package com.raldenor.sss.distribution.fragment.tab;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.mine.SelectStationActivity;
import com.raldenor.sss.distribution.adapter.ViewPagerAdapter;
import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.OrderTakerListData;
import com.raldenor.sss.distribution.contract.fragment.OrderTakeCenterFgtContract;
import com.raldenor.sss.distribution.fragment.BaseFragment;
import com.raldenor.sss.distribution.fragment.OrderSendFragment;
import com.raldenor.sss.distribution.presenter.fragment.OrderTakeCenterFgtPresenter;
import com.raldenor.sss.distribution.service.GuardianService;
import com.raldenor.sss.distribution.service.LocationService;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.raldenor.sss.distribution.widget.TabLayoutView;

import java.util.ArrayList;
import java.util.List;

public class DistributionOrderFragment extends BaseFragment implements OrderTakeCenterFgtContract.IOrderTakeCenterViewer {

    /**
     * Pages and their titles, matched by index; initData replaces both with new lists on every
     * run.
     */
    private List<Fragment> list;
    private List<String> listTitle;
    private ViewPagerAdapter adapter;
    @BindView(R.id.tab_orderSend)
    TabLayoutView tabOrderSend;
    @BindView(R.id.vp_orderSend)
    ViewPager viewPager;

    //不工作，不认证状态
    @BindView(R.id.ilv_startWork)
    RelativeLayout rlWorkAndCerfitation;//不工作,不认证的状态
    @BindView(R.id.im_bg_not_always)
    ImageView imBgNotAlways;//え(*｀▽`*)ノ喔 不工作图片
    @BindView(R.id.tv_content_not_always)
    TextView tvContentNotAlways;//不工作状态
    @BindView(R.id.btn_go)
    Button btnGo;//前住接单
    @BindView(R.id.rl_certification_not_always)
    RelativeLayout rlCertificationNotAlways;//不工作不认证
    @BindView(R.id.rl_startWork)
    RelativeLayout rlStartWork;//开工
    @BindView(R.id.im_bg)
    ImageView imBg;//(๑•‿•)*☆O__未开工,不认证
    @BindView(R.id.tv_content)
    TextView tvContent;//未开工,不认证
    @BindView(R.id.btn_startWork)
    Button btnStartWork;//立即开工
    @BindView(R.id.rl_certification)
    RelativeLayout rlCertification;//认证中状态
    @BindView(R.id.im_bg2)
    ImageView imBg2;//( *• ̀ω•́ )✧认证中图片
    @BindView(R.id.tv_content2)
    TextView tvContent2;//认证中提示
    @BindView(R.id.tv_content_name)
    TextView tvContentName;//认证中提示
    @BindView(R.id.rl_certification_not)
    RelativeLayout rlCertificationNot;//认证失败状态
    @BindView(R.id.im_bg3)
    ImageView imBg3;//(｡ì _ í｡) 认证失败图片
    @BindView(R.id.tv_content3)
    TextView tvContent3;//认证失败提示
    @BindView(R.id.btn_upload_again)
    Button btnUploadAgain;//重新上传证件

    private OrderTakeCenterFgtPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to container, because the fragment manager adds the returned
        // view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_distribution_order, container, false);
        ButterKnife.bind(this, view);
        presenter = new OrderTakeCenterFgtPresenter(this);
        presenter.bind(this);
        return view;
    }

    /**
     * Reads the stored statuses on every call, so the overlay reflects anything written since the
     * last run, such as the workStatus set in onGoOff.
     */
    private void initData() {
        list = new ArrayList<>();
        listTitle = new ArrayList<>();
        // The adapter gets the same list objects that are filled next, and the pages are in place
        // before setAdapter attaches it.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), list, listTitle);
        list.add(OrderSendFragment.newInstance(2));
        list.add(OrderSendFragment.newInstance(3));
        listTitle.add("待配送  ");
        listTitle.add("  已完成");
        viewPager.setAdapter(adapter);
        tabOrderSend.setupWithViewPager(viewPager);
        // ViewPager treats a limit below 1 as 1, so one neighbouring page stays alive.
        viewPager.setOffscreenPageLimit(0);
        // Both values default to 1 when nothing is stored, so with empty preferences the
        // applyStatus 1 branch shows rlCertification.
        int applyStatus = (int) SharedPreferencesUtils.getParam("applyStatus", 1);
        int workStatus = (int) SharedPreferencesUtils.getParam("workStatus", 1);
        // Only this combination hides the whole overlay and starts LocationService and
        // GuardianService; every other branch shows the overlay with exactly one of its four
        // sub-panels. An unmatched pair, such as applyStatus 2 with workStatus 5, changes no
        // visibility.
        if (applyStatus == 2 && workStatus == 1) {
            rlWorkAndCerfitation.setVisibility(View.GONE);
            Intent intent = new Intent(getActivity(), LocationService.class);
            Intent intent2 = new Intent(getActivity(), GuardianService.class);
            // From API 26 on, services started while the app may be in the background must use
            // startForegroundService.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                getActivity().startForegroundService(intent);
                getActivity().startForegroundService(intent2);
            } else {
                getActivity().startService(intent);
                getActivity().startService(intent2);
            }
        } else if(applyStatus == 0){
            rlWorkAndCerfitation.setVisibility(View.VISIBLE);
            rlCertificationNotAlways.setVisibility(View.VISIBLE);
            rlStartWork.setVisibility(View.GONE);
            rlCertificationNot.setVisibility(View.GONE);
            rlCertification.setVisibility(View.GONE);
        } else if(applyStatus == 1){
            rlWorkAndCerfitation.setVisibility(View.VISIBLE);
            rlCertificationNotAlways.setVisibility(View.GONE);
            rlStartWork.setVisibility(View.GONE);
            rlCertificationNot.setVisibility(View.GONE);
            rlCertification.setVisibility(View.VISIBLE);
        } else if(applyStatus == 3){
            rlWorkAndCerfitation.setVisibility(View.VISIBLE);
            rlCertificationNotAlways.setVisibility(View.GONE);
            rlStartWork.setVisibility(View.GONE);
            rlCertificationNot.setVisibility(View.VISIBLE);
            rlCertification.setVisibility(View.GONE);
        }else if(applyStatus == 2&&workStatus==0){
            rlWorkAndCerfitation.setVisibility(View.VISIBLE);
            rlCertificationNotAlways.setVisibility(View.GONE);
            rlStartWork.setVisibility(View.VISIBLE);
            rlCertificationNot.setVisibility(View.GONE);
            rlCertification.setVisibility(View.GONE);
        }
        // A fixed fallback string is shown when no userName has been stored.
        String userName = (String) SharedPreferencesUtils.getParam("userName", "待认证");
        tvContentName.setText(userName);
    }

    @Override
    protected void loadData() {
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on each switch to visible, so returning to this tab re-reads the statuses. On the
        // first call list and adapter are still null, so both checks are skipped.
        if (isVisibleToUser) {
            if (list != null) {
                list.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            initData();
        }
    }

    /**
     * The received data is not used; like the three callbacks below, this only dismisses the
     * loading dialog.
     */
    @Override
    public void onOrderTake(BaseLatestBean<ArrayList<OrderTakerListData>> bean) {
        cancelLoadingDialog();
    }

    @Override
    public void onOrderTakeError() {
        cancelLoadingDialog();
    }

    @Override
    public void onOrderStatus() {
        cancelLoadingDialog();
    }

    @Override
    public void onOrderStatusError() {
        cancelLoadingDialog();
    }


    /**
     * btn_go and btn_upload_again open the same activity. btn_startWork shows a loading dialog
     * that stays up until one of the viewer callbacks cancels it.
     */
    @OnClick({R.id.btn_go, R.id.btn_startWork, R.id.btn_upload_again})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_go:
                intent.setClass(getContext(), SelectStationActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_startWork:
                showLoadingDialog("正在加载");
                presenter.requestGoOff();
                break;
            case R.id.btn_upload_again:
                intent.setClass(getContext(), SelectStationActivity.class);
                startActivity(intent);
                break;
        }

    }


    /**
     * Writing workStatus 1 before rebuilding means that, with a stored applyStatus of 2, initData
     * hides the overlay and starts both services.
     */
    @Override
    public void onGoOff() {
        cancelLoadingDialog();
        SharedPreferencesUtils.setParam("workStatus", 1);
        initData();
    }

    /**
     * Nothing is stored, so the screen keeps its current panel.
     */
    @Override
    public void onGoOffError() {
        cancelLoadingDialog();
    }
}
