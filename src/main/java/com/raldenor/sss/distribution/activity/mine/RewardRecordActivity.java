/*
 * Lists the reward records of one chosen month, a page at a time. The bound presenter reports each
 * page through onRewardRecordSuccess or onRewardRecordFailed. The first page is requested on
 * creation, and a pull-down or a month change clears the rows and starts again at page 1.
 * Scrolling to the end asks for the next page while fewer rows are held than the server's count. A
 * footer set through RecyclerViewStateUtils shows loading, the end, or an error that can be tapped
 * to retry.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raldenor.library.EndlessRecyclerOnScrollListener;
import com.raldenor.library.HeaderAndFooterRecyclerViewAdapter;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.adapter.RewardRecordAdapter;
import com.raldenor.sss.distribution.bean.RewardRecordData;
import com.raldenor.sss.distribution.constant.MyConstants;
import com.raldenor.sss.distribution.contract.activity.RewardRecordContract;
import com.raldenor.sss.distribution.presenter.RewardRecordPresenter;
import com.raldenor.sss.distribution.utils.StatusBarUtils;
import com.raldenor.sss.distribution.widget.dialog.DatePickerYMDialog;
import com.raldenor.sss.distribution.widget.myrecycle.LoadingFooter;
import com.raldenor.sss.distribution.widget.myrecycle.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Description: 奖励记录界面，按月份分页查询
 */
public class RewardRecordActivity extends BaseActivity implements RewardRecordContract.IRewardRecordViewer, DatePickerYMDialog.OnCompleteClickListener {

    private TextView month;
    private RecyclerView recordList;
    private SwipeRefreshLayout pullDownRefresh;
    private ArrayList<RewardRecordData.ListBean> list;
    private RewardRecordAdapter adapter;
    private RewardRecordPresenter presenter;
    /**
     * The last page requested, counted from 1. It is raised before a load-more, lowered again on
     * failure, and reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * Rows held after the last success. It is compared with totalCounter, the server's count, to
     * decide whether more pages exist.
     */
    private int mCurrentCounter;
    private int totalCounter;
    /**
     * 查询的年月，月份从1开始
     */
    private int curYear;
    private int curMonth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_record);
        StatusBarUtils.statusBarTransparent(this);
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads 2 and is stored as 3.
        curMonth = calendar.get(Calendar.MONTH) + 1;
        presenter = new RewardRecordPresenter(this);
        presenter.bind(this);
        // initView must run before the next line, because it looks up pullDownRefresh.
        initView();
        pullDownRefresh.setRefreshing(true);
        requestNet(page);
    }

    private void initView() {
        findViewById(R.id.img_reward_record_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        month = findViewById(R.id.tv_reward_record_month);
        month.setText(curYear + "年" + curMonth + "月");
        month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerYMDialog dialog = new DatePickerYMDialog(RewardRecordActivity.this);
                dialog.setOnCompleteClickListener(RewardRecordActivity.this);
                dialog.show();
                dialog.setDefaultDate(curYear, curMonth);
            }
        });
        list = new ArrayList<>();
        adapter = new RewardRecordAdapter(this, list);
        recordList = findViewById(R.id.rv_reward_record_list);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        // The list gets the wrapper so a footer can follow the rows; changes notified on adapter
        // still reach the list through it.
        recordList.setAdapter(new HeaderAndFooterRecyclerViewAdapter(adapter));
        recordList.addOnScrollListener(mOnScrollListener);
        pullDownRefresh = findViewById(R.id.reward_record_pull_down_refresh);
        pullDownRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void requestNet(int page) {
        //月份，如 2019-3
        presenter.requestRewardRecord(curYear + "-" + curMonth, page);
    }

    /**
     * Clearing before the request keeps the old month's rows off screen while the new first page
     * loads.
     */
    private void refresh() {
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        requestNet(page);
    }

    @Override
    public void onComplete(int year, int month) {
        curYear = year;
        curMonth = month;
        this.month.setText(curYear + "年" + curMonth + "月");
        // refresh() does not show the spinner itself, and only the pull gesture shows it on its
        // own, so a month pick sets it here.
        pullDownRefresh.setRefreshing(true);
        refresh();
    }

    /**
     * Retries the failed page: after page 2 fails, page is back at 1, and this raises it to 2
     * again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(RewardRecordActivity.this, recordList, MyConstants.REQUEST_COUNT, LoadingFooter.State.Loading, null);
            page++;
            requestNet(page);
        }
    };

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // The hook fires on every idle stop at the end, so a request already in flight must
            // not be sent twice.
            if (RecyclerViewStateUtils.getFooterViewState(recordList) == LoadingFooter.State.Loading) {
                return;
            }
            // With count 25 and 20 rows held, another page is requested; with 25 of 25, the footer
            // shows the end.
            if (mCurrentCounter < totalCounter) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(RewardRecordActivity.this, recordList, MyConstants.REQUEST_COUNT, LoadingFooter.State.Loading, null);
                page++;
                requestNet(page);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(RewardRecordActivity.this, recordList, MyConstants.REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    public void onRewardRecordSuccess(RewardRecordData data) {
        list.addAll(data.getList());
        // The count arrives with every page, so the total tracks the latest response.
        totalCounter = data.getCount();
        mCurrentCounter = list.size();
        adapter.notifyDataSetChanged();
        pullDownRefresh.setRefreshing(false);
        // Back to Normal so the Loading check in onLoadNextPage lets the next load through.
        RecyclerViewStateUtils.setFooterViewState(recordList, LoadingFooter.State.Normal);
    }

    @Override
    public void onRewardRecordFailed() {
        pullDownRefresh.setRefreshing(false);
        //失败的页重新请求时再加回来
        page--;
        RecyclerViewStateUtils.setFooterViewState(this, recordList, MyConstants.REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
    }
}
