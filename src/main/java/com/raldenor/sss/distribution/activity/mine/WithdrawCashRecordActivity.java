/*
 * Shows a paged, pull-to-refresh list of withdrawal records fetched through
 * WithdrawRecordPresenter. Each request sends a date string in yyyy-MM-dd form plus a one-based
 * page number. Success callbacks append rows and store the server's total count. The scroll
 * listener compares the rows held with that total to request another page or show the end footer.
 * A failed request steps the page back and shows an error footer that retries when tapped.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.library.EndlessRecyclerOnScrollListener;
import com.raldenor.library.HeaderAndFooterRecyclerViewAdapter;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.adapter.WithdrawCrashRecordAdapter;
import com.raldenor.sss.distribution.bean.MyRemainMoneyData;
import com.raldenor.sss.distribution.constant.MyConstants;
import com.raldenor.sss.distribution.contract.activity.WithdrawRecordContract;
import com.raldenor.sss.distribution.presenter.WithdrawRecordPresenter;
import com.raldenor.sss.distribution.utils.StatusBarUtils;
import com.raldenor.sss.distribution.widget.EmptyRecyclerView;
import com.raldenor.sss.distribution.widget.myrecycle.LoadingFooter;
import com.raldenor.sss.distribution.widget.myrecycle.RecyclerViewStateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WithdrawCashRecordActivity extends BaseActivity implements WithdrawRecordContract.IWithdrawRecordViewer {


    @BindView(R.id.img_withdraw_crash_back)
    ImageView back;
    @BindView(R.id.rv_withdraw_crash_record_list)
    EmptyRecyclerView recordList;
    @BindView(R.id.withdraw_record_pull_down_refresh)
    SwipeRefreshLayout pullDownRefresh;
    private ArrayList<MyRemainMoneyData.ListBean> list;
    private WithdrawCrashRecordAdapter adapter;
    private int page = 1;
    private WithdrawRecordPresenter presenter;
    /**
     * Created on the first getDate call and then reused, so every request from this activity sends
     * the same day, even if the screen stays open past midnight.
     */
    private Date date;
    private SimpleDateFormat dateFormat;
    /**
     * mCurrentCounter is the number of rows held and totalCounter is the count from the last
     * reply. For example, 20 of 20 shows the end footer instead of loading more.
     */
    private int mCurrentCounter;
    private int totalCounter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_crash_record);
        StatusBarUtils.statusBarTransparent(this);
        ButterKnife.bind(this);
        presenter = new WithdrawRecordPresenter(this);
        presenter.bind(this);
        pullDownRefresh.setRefreshing(true);
        // The first request goes out before initView builds list and adapter, and
        // onWithdrawRecordSuccess then uses both.
        presenter.requestWithdrawRecord(getDate(), page);
        initView();
    }


    private void initView() {
        list = new ArrayList<>();
        adapter = new WithdrawCrashRecordAdapter(this, list);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        // The record adapter is wrapped in HeaderAndFooterRecyclerViewAdapter, and the wrapper is
        // what the view gets. Data changes are still announced on the inner adapter.
        HeaderAndFooterRecyclerViewAdapter hadapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recordList.setAdapter(hadapter);
        recordList.addOnScrollListener(mOnScrollListener);
        pullDownRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the rows and resetting page to 1 makes the next reply rebuild the list.
                // The counters keep their old values until that reply overwrites them.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                requestNet(page);
            }
        });
    }

    private void requestNet(int page) {
        presenter.requestWithdrawRecord(getDate(), page);
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(WithdrawCashRecordActivity.this, recordList, MyConstants.REQUEST_COUNT, LoadingFooter.State.Loading, null);
            page++;
            requestNet(page);
        }
    };
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // Returns early while a footer load is in progress, so repeated scroll-to-end events
            // do not send duplicate requests.
            if (RecyclerViewStateUtils.getFooterViewState(recordList) == LoadingFooter.State.Loading) {
                return;
            }

            if (mCurrentCounter < totalCounter) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(WithdrawCashRecordActivity.this, recordList, MyConstants.REQUEST_COUNT, LoadingFooter.State.Loading, null);
                page++;
                requestNet(page);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(WithdrawCashRecordActivity.this, recordList, MyConstants.REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
            }
        }
    };


    @Override
    public void onWithdrawRecordSuccess(MyRemainMoneyData data) {
        list.addAll(data.getList());
        totalCounter = data.getCount();
        mCurrentCounter = list.size();
        RecyclerViewStateUtils.setFooterViewState(recordList, LoadingFooter.State.Normal);
        adapter.notifyDataSetChanged();
        pullDownRefresh.setRefreshing(false);
    }

    @Override
    public void onWithdrawRecordFailed() {
        pullDownRefresh.setRefreshing(false);
        mViewerDelegate.cancelLoadingDialog();
        // Steps page back by one, to 0 after a failed first page. A tap on the error footer then
        // runs mFooterClick, which asks for the failed page again.
        page--;
        RecyclerViewStateUtils.setFooterViewState(this, recordList, MyConstants.REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
    }

    @OnClick(R.id.img_withdraw_crash_back)
    public void backClick() {
        finish();
    }


    /**
     * Builds the date and the formatter lazily and only once, then formats the stored time as a
     * zero-padded year-month-day string.
     */
    private String getDate() {
        if (date == null) {
            date = new Date();
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        return dateFormat.format(date.getTime());
    }
}
