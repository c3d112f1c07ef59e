/*
 * Lists one day's waybills page by page, starting from the date passed in the launching intent.
 * initData shows that date, sets up the adapter, pull-to-refresh and endless scroll, and requests
 * page 1 for dateStr. Pull-to-refresh and the left and right day arrows clear the list, zero the
 * counters, reset page to 1 and request again. The presenter calls onWaybillSuccess to append a
 * page and update totals, or onWaybillFailed to roll back page and show a retry footer.
 * calendarAdd is the day cursor the arrows move, and the right arrow is disabled once the cursor
 * reaches today.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.library.EndlessRecyclerOnScrollListener;
import com.raldenor.library.HeaderAndFooterRecyclerViewAdapter;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.adapter.HistoryWaybillAdapter;
import com.raldenor.sss.distribution.bean.HistoryWaybillListData;
import com.raldenor.sss.distribution.constant.MyConstants;
import com.raldenor.sss.distribution.contract.activity.HistoryWaybillDetailContract;
import com.raldenor.sss.distribution.presenter.HistoryWaybillDetailPresenter;
import com.raldenor.sss.distribution.widget.myrecycle.LoadingFooter;
import com.raldenor.sss.distribution.widget.myrecycle.RecyclerViewStateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @description 历史运单_天 activity
 */
public class HistoryWaybillDayActivity extends BaseActivity implements HistoryWaybillDetailContract.IHistoryWaybillDetailViewer {

    @BindView(R.id.img_day_waybill_detail_switch_left)
    ImageView switchLeft;
    @BindView(R.id.tv_day_waybill_detail_date)
    TextView waybillDetailDate;
    @BindView(R.id.tv_day_waybill_detail_count)
    TextView waybillDetailCount;
    @BindView(R.id.img_day_waybill_detail_switch_right)
    ImageView switchRight;
    @BindView(R.id.rv_day_waybill_recycler_view)
    RecyclerView waybillRecyclerView;
    @BindView(R.id.history_waybill_day_pull_down_refresh)
    SwipeRefreshLayout pullDownRefresh;

    /**
     * Page number of the last request, starting at 1; raised before a load-more request and
     * lowered again on failure.
     */
    private int page = 1;
    private HistoryWaybillAdapter adapter;
    private HistoryWaybillDetailPresenter presenter;
    private List<HistoryWaybillListData.DispatchListBean> list;
    private int year, month, day;
    private Calendar calendarAdd;
    private String dateStr, curDate;
    /**
     * curCount is the number of rows held and totalCount the server's count for the day; after a
     * reset both are 0, so a scroll to the bottom before a response arrives marks the footer as
     * the end.
     */
    private int curCount, totalCount;


    EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(waybillRecyclerView);
            // Ignores bottom-of-list events while a page is still loading, so one scroll cannot
            // send duplicate requests.
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // With a total of 25 and 10 rows held, page 2 is requested; after 20 rows page 3; at
            // 25 the footer switches to TheEnd.
            if (curCount < totalCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(HistoryWaybillDayActivity.this, waybillRecyclerView, MyConstants.REQUEST_COUNT, LoadingFooter.State.Loading, null);
                page++;
                requestNet(page);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(HistoryWaybillDayActivity.this, waybillRecyclerView, MyConstants.REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
            }
        }
    };


    /**
     * Installed as the footer click handler only by onWaybillFailed; it requests the page after
     * the last one that loaded.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(HistoryWaybillDayActivity.this, waybillRecyclerView, MyConstants.REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestNet(++page);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_waybill_day);
        ButterKnife.bind(this);
        presenter = new HistoryWaybillDetailPresenter(this);
        presenter.bind(this);
        initData();
    }

    private void initData() {
        Calendar instance = Calendar.getInstance();
        // same format as dateStr after switching days, so the comparison in switchRight matches
        curDate = new SimpleDateFormat("yyyy-MM-dd").format(instance.getTime());

        Intent intent = getIntent();
        // Each value falls back to 0 if the extra is missing.
        year = intent.getIntExtra("year", 0);
        month = intent.getIntExtra("month", 0);
        day = intent.getIntExtra("day", 0);
        int waybillCount = intent.getIntExtra("waybillCount", 0);

        // Built from the raw ints without padding, so 2019, 3 and 5 give "2019-3-5"; the arrows
        // later replace it with the padded pattern.
        dateStr = year + "-" + month + "-" + day;
        waybillDetailDate.setText(dateStr);
        waybillDetailCount.setText(String.valueOf(waybillCount + "单"));


        // Shows the spinner before the first request; requestNet sets it again for every later
        // load.
        pullDownRefresh.setRefreshing(true);
        pullDownRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared in place because the adapter holds this same list instance; replacing it
                // would leave the adapter showing stale rows.
                list.clear();
                curCount = 0;
                totalCount = 0;
                adapter.notifyDataSetChanged();
                page = 1;
                requestNet(page);
            }
        });

        // The adapter wraps this list for the activity's lifetime, and every reset path mutates it
        // rather than reassigning it.
        list = new ArrayList<>();
        adapter = new HistoryWaybillAdapter(this, list);
        waybillRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        waybillRecyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(adapter));
        waybillRecyclerView.addOnScrollListener(listener);

        requestNet(page);

        if (calendarAdd == null) {
            calendarAdd = Calendar.getInstance();
        }
        // Calendar months are zero-based, so month 3 from the intent becomes March; this cursor is
        // what switchLeft and switchRight move.
        calendarAdd.set(year, month - 1, day);
        if (new SimpleDateFormat("yyyy-MM-dd").format(calendarAdd.getTime()).compareTo(curDate) >= 0) {
            switchRight.setClickable(false);
            switchRight.setImageResource(R.mipmap.ic_right_no);
        }
    }

    @OnClick({R.id.img_waybill_detail_day_back, R.id.img_day_waybill_detail_switch_left, R.id.img_day_waybill_detail_switch_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_waybill_detail_day_back:
                finish();
                break;
            //天切换，向左
            case R.id.img_day_waybill_detail_switch_left:
                switchLeft();
                break;
            //天切换，向右
            case R.id.img_day_waybill_detail_switch_right:
                switchRight();
                break;
        }
    }

    private void switchLeft() {
        // Calendar.add rolls across month and year boundaries, so 2019-03-01 minus one day gives
        // 2019-02-28.
        calendarAdd.add(Calendar.DATE, -1);
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
        dateStr = sp.format(calendarAdd.getTime());
        waybillDetailDate.setText(dateStr);
        // Turns the right arrow back on, since switchRight disables it when the cursor reaches
        // today.
        if (!switchRight.isClickable()) {
            switchRight.setClickable(true);
            switchRight.setImageResource(R.mipmap.ic_right_ok);
        }

        list.clear();
        curCount = 0;
        totalCount = 0;
        adapter.notifyDataSetChanged();
        page = 1;
        requestNet(page);
    }

    private void switchRight() {
        calendarAdd.add(Calendar.DATE, 1);
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
        dateStr = sp.format(calendarAdd.getTime());
        waybillDetailDate.setText(dateStr);
        // curDate uses the same yyyy-MM-dd pattern, so the string match means the cursor has
        // reached today's date.
        if (dateStr.equals(curDate)) {
            switchRight.setClickable(false);
            switchRight.setImageResource(R.mipmap.ic_right_no);
        }

        list.clear();
        curCount = 0;
        totalCount = 0;
        adapter.notifyDataSetChanged();
        page = 1;
        requestNet(page);
    }

    @Override
    public void onWaybillSuccess(HistoryWaybillListData data) {
        pullDownRefresh.setRefreshing(false);
        // Appends the new page; curCount comes from the list size and totalCount from the
        // response, and the endless-scroll listener compares the two.
        list.addAll(data.getDispatchList());
        curCount = list.size();
        totalCount = data.getCount();
        waybillDetailCount.setText(String.valueOf(data.getCount() + "单"));
        adapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(waybillRecyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void onWaybillFailed() {
        pullDownRefresh.setRefreshing(false);
        // Undoes the increment made by the scroll listener so the counter matches the last page
        // that actually loaded.
        page--;
        RecyclerViewStateUtils.setFooterViewState(this, waybillRecyclerView, MyConstants.REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
    }


    /**
     * The parameter shadows the field; dateStr decides which day is fetched, so callers update it
     * before calling.
     */
    private void requestNet(int page) {
        pullDownRefresh.setRefreshing(true);
        presenter.requestWaybill(page, dateStr);
    }
}
