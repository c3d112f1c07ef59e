/*
 * Shows a month calendar of waybill counts and opens a day view when a date is tapped. In onCreate
 * the screen binds its views, creates a presenter, binds itself as the viewer and asks for counts
 * with a null date. When counts arrive, the presenter calls back into onWaybillCountSuccess, which
 * fills the calendar and then registers this class for month changes and day taps, as
 * onWaybillCountFailed does too. Each month change asks the presenter again, and each day tap starts
 * HistoryWaybillDayActivity with the date and count as extras.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.bean.CalendarData;
import com.raldenor.sss.distribution.contract.activity.HistoryWaybillContract;
import com.raldenor.sss.distribution.presenter.HistoryWaybillPresenter;
import com.raldenor.sss.distribution.utils.StatusBarUtils;
import com.raldenor.sss.distribution.widget.CalendarView;

import java.util.ArrayList;

/**
 * @description 历史面单的activity
 */
public class HistoryWaybillActivity extends BaseActivity implements CalendarView.OnCalendarChangeListener, CalendarView.OnDayClickListener, HistoryWaybillContract.IHistoryWaybillViewer {

    @BindView(R.id.img_feedback_back)
    ImageView imgFeedbackBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.calendar_view)
    CalendarView calendarView;

    /**
     * Created in onCreate and bound to this viewer, so the count callbacks below arrive through
     * it.
     */
    private HistoryWaybillPresenter presenter;

    @OnClick(R.id.img_feedback_back)
    public void backClick() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarTransparent(this);
        setContentView(R.layout.activity_history_waybill);
        ButterKnife.bind(this);
        presenter = new HistoryWaybillPresenter(this);
        presenter.bind(this);
        // The first request carries no month string; every later request comes from calendarChange
        // with a year-month value.
        presenter.requestWaybillCount(null);
    }

    @Override
    public void onWaybillCountSuccess(ArrayList<CalendarData> calendarList) {
        calendarView.setDispatch(calendarList);
        // Listeners are registered only after counts load or fail, so month changes and day taps
        // are not reported before the first answer; each later answer sets the same instance again.
        calendarView.setOnCalendarChangeListener(this);//设置组件的日历改变监听
        calendarView.setOnDayClickListener(this);//设置组件点击监听
    }

    @Override
    public void onWaybillCountFailed() {
        calendarView.setOnCalendarChangeListener(this);
        calendarView.setOnDayClickListener(this);
    }

    @Override
    public void dayClick(int count, int year, int month, int day) {
        // Extra keys must match the ones read in HistoryWaybillDayActivity.initData, which
        // subtracts 1 from month, so month is expected to be 1-based here.
        Intent intent = new Intent(this, HistoryWaybillDayActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("day", day);
        intent.putExtra("waybillCount", count);
        startActivity(intent);
    }


    @Override
    public void calendarChange(int curYear, int curMonth) {
        showToast(curYear + "年" + curMonth + "月");
        // Not zero-padded, so year 2019 and month 3 give "2019-3".
        String date = curYear + "-" + curMonth;
        presenter.requestWaybillCount(date);
    }

}
