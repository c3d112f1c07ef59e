/*
 * Shows the stations to choose from. On creation it binds a presenter and asks once for the list.
 * Success appends the stations and redraws; failure only shows a toast and leaves the list empty,
 * with no retry on this screen.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.adapter.SelectStationAdapter;
import com.raldenor.sss.distribution.bean.SiteListData;
import com.raldenor.sss.distribution.contract.activity.SelectStationContract;
import com.raldenor.sss.distribution.presenter.SeclectStationPresenter;
import com.raldenor.sss.distribution.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * Description: 选择站点界面，点击站点进入实名认证
 */
public class SelectStationActivity extends BaseActivity implements SelectStationContract.ISelectStationViewer {

    private ArrayList<SiteListData> list;
    private SelectStationAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_station);
        StatusBarUtils.statusBarTransparent(this);
        findViewById(R.id.img_select_station_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list = new ArrayList<>();
        // The adapter gets the same list object that onSiteListSuccess fills in place, so a notify
        // is enough to show the new rows.
        adapter = new SelectStationAdapter(this, list);
        RecyclerView stationList = findViewById(R.id.rv_select_station);
        stationList.setLayoutManager(new LinearLayoutManager(this));
        stationList.setAdapter(adapter);
        // Kept only as a local; it is bound before the request so its callbacks reach this
        // activity.
        SeclectStationPresenter presenter = new SeclectStationPresenter(this);
        presenter.bind(this);
        presenter.requestSiteList();
    }

    @Override
    public void onSiteListSuccess(ArrayList<SiteListData> data) {
        // Appends without clearing; only one request is made here, so rows are not doubled.
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSiteListFailed() {
        showToast("获取站点失败");
    }
}
