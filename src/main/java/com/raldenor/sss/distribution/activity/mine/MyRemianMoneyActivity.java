/*
 * Shows the available balance, the frozen amount and a paged list of payment and receipt records
 * for a date, with pull-to-refresh, a date picker, scroll-to-load-more and buttons for withdrawing
 * and for the withdrawal record. Every load goes through presenter.requestMyRemainMoney(date,
 * page). onMyRemainMoneySuccess appends records and updates the amounts, while
 * onMyRemainMoneyFailed rolls page back and shows a retry footer. The list is shared with the
 * adapter, so each reset clears it and notifies before asking for page 1. The last response is
 * kept in data and read by the withdraw button.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.library.EndlessRecyclerOnScrollListener;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.adapter.MyRemainMoneyAdapter;
import com.raldenor.sss.distribution.bean.MyRemainMoneyData;
import com.raldenor.sss.distribution.constant.MyConstants;
import com.raldenor.sss.distribution.contract.activity.MyRemainMoneyContract;
import com.raldenor.sss.distribution.presenter.MyRemainMoneyPresenter;
import com.raldenor.sss.distribution.utils.StatusBarUtils;
import com.raldenor.sss.distribution.widget.EmptyRecyclerView;
import com.raldenor.sss.distribution.widget.dialog.DatePickerYMDDialog;
import com.raldenor.sss.distribution.widget.myrecycle.LoadingFooter;
import com.raldenor.sss.distribution.widget.myrecycle.RecyclerViewStateUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class MyRemianMoneyActivity extends BaseActivity implements DatePickerYMDDialog.OnCompleteClickListener, MyRemainMoneyContract.IMyRemainMoneyViewer {

    @BindView(R.id.img_remain_money_back)
    ImageView imgRemainMoneyBack;
    @BindView(R.id.tv_remain_money)
    TextView remainMoney;
    @BindView(R.id.tv_remain_money_crash)
    TextView withdrawCrash;
    @BindView(R.id.tv_remain_money_crash_record)
    TextView withdrawCrashRecord;
    @BindView(R.id.tv_frozen_money)
    TextView frozenMoney;
    @BindView(R.id.rv_remain_money_pay_receipts)
    EmptyRecyclerView payAndReceiptsList;
    @BindView(R.id.pull_down_refresh)
    SwipeRefreshLayout pullDownRefresh;

    /**
     * The same instance is given to the adapter and only changed in place, so a
     * notifyDataSetChanged call is enough for the adapter to show the changes.
     */
    private List<MyRemainMoneyData.ListBean> list;
    private MyRemainMoneyAdapter adapter;
    private MyRemainMoneyPresenter presenter;
    private MyRemainMoneyData data;
    /**
     * 1-based number of the page last requested; it is increased before a load-more request and
     * lowered when a request fails.
     */
    private int page = 1;
    private int curCount, totalCount;
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    /**
     * Today, assigned in getDate the first time it is called, until a date is picked in the
     * dialog; every request asks for the records up to this day.
     */
    private Date date;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_remain_money);
        ButterKnife.bind(this);
        // 设置全透明状态栏
        StatusBarUtils.statusBarTransparent(this);
        presenter = new MyRemainMoneyPresenter(this);
        presenter.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is shown here and turned off in both the success and the failure callback.
        pullDownRefresh.setRefreshing(true);
        // Runs every time the screen comes back to the foreground, and reloads from page 1.
        page = 1;
        presenter.requestMyRemainMoney(getDate(), page);
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new MyRemainMoneyAdapter(this, list);
        payAndReceiptsList.setLayoutManager(new LinearLayoutManager(this));
        payAndReceiptsList.setAdapter(adapter);
        payAndReceiptsList.addOnScrollListener(listener);
        pullDownRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and the counters and page are reset before the request,
                // because the success callback appends to the list instead of replacing it.
                list.clear();
                adapter.notifyDataSetChanged();
                totalCount = 0;
                curCount = 0;
                page = 1;
                presenter.requestMyRemainMoney(getDate(), page);
            }
        });
    }

    @OnClick(R.id.img_remain_money_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.tv_remain_money_crash)
    public void withdrawClick() {
        // data is assigned only in onMyRemainMoneySuccess, so the click does nothing until a load
        // has succeeded. A withdrawStatus other than 1 shows a toast, and an empty account number
        // makes the click do nothing.
        if (data == null) {
            return;
        }
        if (data.getWithdrawStatus() == 1) {
            //判断是否有银行卡号
            if (!data.getAccountNum().equals("")) {
                Intent intent = new Intent(this, WithdrawCrashActivity.class);
                // The displayed yuan text is passed as the money extra, while cashAvailable is
                // passed as the raw value from data.
                intent.putExtra("money", remainMoney.getText().toString());
                intent.putExtra("accountNum", data.getAccountNum());
                intent.putExtra("bankName", data.getBankName());
                intent.putExtra("cashAvailable",data.getCashAvailable());
                intent.putExtra("withdrawStatus",data.getWithdrawStatus());
                startActivity(intent);
            }
        } else {
            showToast("请设置提现密码");
        }
    }

    @OnClick(R.id.tv_remain_money_crash_record)
    public void withdrawRecordClick() {
        startActivity(new Intent(this,WithdrawCashRecordActivity.class));
    }

    @OnClick(R.id.img_remain_money_select_date)
    public void onViewClicked() {
        // The Calendar is created once and never moved forward, so the picker's default is always
        // the moment it was first opened. Calendar.MONTH counts from 0, so the +1 turns March's 2
        // into 3.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        DatePickerYMDDialog dialog = new DatePickerYMDDialog(this);
        dialog.setOnCompleteClickListener(this);
        dialog.show();
        dialog.setDefaultDate(year, month, day);
    }

    @Override
    public void onComplete(int year, int month, int day) {
        // The parts are not zero-padded, so month 3 and day 5 give "-3-5", unlike the "-03-05"
        // that getDate's yyyy-MM-dd pattern produces.
        String date = year + "-" + month + "-" + day;
        showToast(date);
        this.date = new GregorianCalendar(year, month - 1, day).getTime();
        if (list != null) {
            list.clear();
        }
        curCount = 0;
        totalCount = 0;
        adapter.notifyDataSetChanged();
        page = 1;
        pullDownRefresh.setRefreshing(true);
        presenter.requestMyRemainMoney(getDate(), page);
    }

    /**
     * 上拉加载
     */
    EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // Returns early while the footer is already Loading, so that repeated scroll events do
            // not send duplicate requests.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(payAndReceiptsList);

            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // When curCount is not below totalCount, no request is sent and the footer switches to
            // TheEnd.
            if (curCount < totalCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(MyRemianMoneyActivity.this, payAndReceiptsList, MyConstants.REQUEST_COUNT, LoadingFooter.State.Loading, null);
                page++;
                presenter.requestMyRemainMoney(getDate(), page);

            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(MyRemianMoneyActivity.this, payAndReceiptsList, MyConstants.REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    public void onMyRemainMoneySuccess(MyRemainMoneyData data) {
        this.data = data;
        // The records of page 1 replace the list; those of a later page are appended.
        if (page == 1) {
            list.clear();
        }
        list.addAll(this.data.getList());
        adapter.notifyDataSetChanged();
        curCount = list.size();
        totalCount = this.data.getCount();
        pullDownRefresh.setRefreshing(false);
        // The server amounts are run through fenToYuan before display; the raw cashAvailable stays
        // in data for the withdraw screen.
        remainMoney.setText(fenToYuan(String.valueOf(this.data.getCashAvailable())));
        frozenMoney.setText(String.valueOf("提现冻结金额(¥)："+fenToYuan(String.valueOf(this.data.getBlockedMoney()))));
    }

    @Override
    public void onMyRemainMoneyFailed() {
        pullDownRefresh.setRefreshing(false);
        // Undoes the increment made before a load-more request. The footer gets mFooterClick so
        // the user can tap it to retry.
        if (page > 1) {
            page--;
        }
        RecyclerViewStateUtils.setFooterViewState(this, payAndReceiptsList, MyConstants.REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
    }

    /**
     * 点击FooterView触发的事件
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(MyRemianMoneyActivity.this, payAndReceiptsList, MyConstants.REQUEST_COUNT, LoadingFooter.State.Loading, null);
            presenter.requestMyRemainMoney(getDate(),page);
        }
    };

    /**
     * 获取当前时间
     */
    private String getDate() {
        if (date == null) {
            date = new Date();
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        // DateFormat.format(Object) accepts the Long from getTime as milliseconds since the epoch.
        return dateFormat.format(date.getTime());
    }

    /**
     * 分转元，最多保留两位小数
     */
    private String fenToYuan(String number) {
        // Divides by 100 and keeps at most two decimals, without grouping separators. For example,
        // "12345" becomes 123.45, shown as "123.45", and "10" becomes "0.1". If parsing fails, the
        // input string is returned unchanged. The number format follows the device locale.
        String result = number;
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number num = nf.parse(result);
            double money = num.doubleValue();
            money /= 100;
            nf.setGroupingUsed(false);
            //设置数字最多保留2位小数
            nf.setMaximumFractionDigits(2);
            result = nf.format(money);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
