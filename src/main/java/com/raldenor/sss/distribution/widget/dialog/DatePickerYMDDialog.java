/*
 * Shows a year, month and day picker built from three wheels and reports the chosen date through a
 * listener. onCreate inflates the layout, binds the views and calls initWheelView. That method
 * fills months 1 to 12 and years from 2010 to the current year, then builds the day list for the
 * selected year and month. Wheel callbacks keep curYear, curMonth and curDay current and rewrite
 * the label. Year and month changes rebuild the day list through setDays, which gets the month
 * length from getDaysByYearMonth and reselects a day through setDefaultDay. setDefaultDate must
 * come after onCreate, because it uses the wheels and lists built there.
 */
package com.raldenor.sss.distribution.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pl.wheelview.WheelView;
import com.raldenor.sss.distribution.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * description:选择日期Dialog
 */
public class DatePickerYMDDialog extends BaseDialog {

    /**
     * The label shows the selection as year, month and day text and is rewritten on each wheel
     * callback.
     */
    @BindView(R.id.tv_date_picker_cur_select_time)
    TextView curSelectTime;
    @BindView(R.id.wheel_view_year)
    WheelView wheelViewYear;
    @BindView(R.id.wheel_view_month)
    WheelView wheelViewMonth;
    @BindView(R.id.wheel_view_day)
    WheelView wheelViewDay;//天的滚动控件

    /**
     * Wheel items are decimal strings, so a number is looked up by its String.valueOf form.
     */
    private ArrayList<String> yearList;
    private ArrayList<String> monthList;
    private ArrayList<String> dayList;//存放数据的字符串
    private OnCompleteClickListener listener;
    private int nowYear;
    /**
     * These start at the first items the wheels show and follow a wheel callback or setDefaultDate,
     * so pressing Complete at once reports the date shown.
     */
    private int curYear;
    private int curMonth;
    private int curDay;
    /**
     * Set in initWheelView and cloned for every month-length lookup, so this shared instance is
     * never changed.
     */
    private Calendar calendar;

    public DatePickerYMDDialog(@NonNull Context context) {
        super(context, R.style.MyFullDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker_y_m_d);
        // Binding must come before initWheelView, which uses the bound wheels.
        ButterKnife.bind(this);
        initWheelView();
    }

    @OnClick({R.id.img_date_picker_close, R.id.btn_date_picker_complete})
    public void onViewClicked(View view) {
        // Only the close icon and the Complete button are routed here. Any other id does nothing.
        switch (view.getId()) {
            case R.id.img_date_picker_close:
                this.dismiss();
                break;
            case R.id.btn_date_picker_complete:
                if (listener != null) {
                    // The month is passed as 1 to 12, not as Calendar's zero-based month.
                    listener.onComplete(curYear, curMonth, curDay);
                }
                this.dismiss();
                break;
        }
    }

    private void initWheelView() {
        calendar = Calendar.getInstance();//获取本地时间
        //==============================================年
        nowYear = calendar.get(Calendar.YEAR);//获取年
        //==============================================月
        monthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            monthList.add(String.valueOf(i));
        }
        wheelViewMonth.setData(monthList);
        // The month wheel starts at its first item, so curMonth starts at 1.
        curMonth = Integer.valueOf(monthList.get(0));
        //==============================================年
        yearList = new ArrayList<>();
        // Years run from 2010 to nowYear inclusive, so the list holds nowYear - 2009 entries.
        for (int i = 2010; i <= nowYear; i++) {
            yearList.add(String.valueOf(i));
        }
        wheelViewYear.setData(yearList);
        // curYear starts at 2010, the first entry in the list.
        curYear = Integer.valueOf(yearList.get(0));
        //===============================================天
        dayList = new ArrayList<>();
        // The first day list is built from the first year and month the wheels show.
        setDays();
        // This read must follow setDays, because dayList is empty until setDays fills it. setDays
        // runs here while curDay is still 0, so setDefaultDay takes its below-1 branch and selects
        // index 0 (day 1).
        curDay = Integer.valueOf(dayList.get(0));

        //设置滚轮监听
        wheelViewYear.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                curYear = Integer.valueOf(text);
                curSelectTime.setText(String.valueOf(curYear + "年" + curMonth + "月" + curDay + "日"));
                // The year is rebuilt here because it decides whether February has 28 or 29 days.
                setDays();//根据闰年改变天数
            }

            @Override
            public void selecting(int id, String text) {
                curYear = Integer.valueOf(text);
                curSelectTime.setText(String.valueOf(curYear + "年" + curMonth + "月" + curDay + "日"));
                setDays();//根据闰年改变天数
            }
        });

        wheelViewMonth.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                curMonth = Integer.valueOf(text);
                curSelectTime.setText(String.valueOf(curYear + "年" + curMonth + "月" + curDay + "日"));
                // Months differ in length. For example, moving from month 1 to month 2 in 2012
                // shrinks the day list from 31 entries to 29.
                setDays();//根据月天数变化，更改最大天数
            }

            @Override
            public void selecting(int id, String text) {
                curMonth = Integer.valueOf(text);
                curSelectTime.setText(String.valueOf(curYear + "年" + curMonth + "月" + curDay + "日"));
                setDays();//根据月天数变化，更改最大天数
            }
        });

        wheelViewDay.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // A day change needs no rebuild; only curDay and the label change.
                curDay = Integer.valueOf(text);
                curSelectTime.setText(String.valueOf(curYear + "年" + curMonth + "月" + curDay + "日"));
            }

            @Override
            public void selecting(int id, String text) {
                curDay = Integer.valueOf(text);
                curSelectTime.setText(String.valueOf(curYear + "年" + curMonth + "月" + curDay + "日"));
            }
        });
    }

    /**
     * 设置初始值
     *
     * @param year
     * @param month
     * @param day
     */
    public void setDefaultDate(int year, int month, int day) {
        // The values are stored before the wheels move, so Complete reports them even when indexOf
        // below finds no match.
        curMonth = month;
        curYear = year;
        curDay = day;

        // indexOf returns -1 for a year outside 2010 to nowYear or a month outside 1 to 12.
        wheelViewYear.setDefault(yearList.indexOf(String.valueOf(year)));
        wheelViewMonth.setDefault(monthList.indexOf(String.valueOf(month)));
    }


    /**
     * 获取当前月最大天数,并设置daList的数据
     */
    private void setDays() {
        // Clearing reuses the same list object that was handed to the wheel earlier.
        if (!dayList.isEmpty()) {
            dayList.clear();
        }
        // Reads curYear and curMonth, so callers must update those fields before calling.
        int max = getDaysByYearMonth(curYear, curMonth);
        for (int i = 1; i <= max; i++) {
            dayList.add(String.valueOf(i));
        }
        wheelViewDay.setData(dayList);

        // Reselects the held day within the new length. curDay itself is left unchanged.
        setDefaultDay(curDay);//选中当前天，超出时选中最大天数
    }

    /**
     * 获取当月最大天数
     *
     * @param year  当前滑动到的year
     * @param month 当前滑动到的month
     * @return
     */
    private int getDaysByYearMonth(int year, int month) {
        // Only this copy's fields are set, so the shared calendar keeps its values.
        Calendar monthCalendar = (Calendar) calendar.clone();
        monthCalendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so month 2 becomes 1.
        monthCalendar.set(Calendar.MONTH, month - 1);
        monthCalendar.set(Calendar.DATE, 1);
        // roll changes the day without carrying into the month, so rolling back from day 1 wraps
        // to the last day of the same month. For year 2012 and month 2 this gives 29; for 2013 it
        // gives 28.
        monthCalendar.roll(Calendar.DATE, -1);
        return monthCalendar.get(Calendar.DATE);
    }

    /**
     * 当天数超出最大天数时，指定选中某一天
     *
     * @param defaultDay 要选中的天
     */
    public void setDefaultDay(int defaultDay) {
        // The loop walks down until it finds a day that exists in the list. For example, with 30
        // days and defaultDay 31, the first pass finds no "31" and the second finds "30" at index
        // 29 and selects it.
        if (defaultDay > 1) {
            while (true) {
                int index = dayList.indexOf(String.valueOf(defaultDay));
                defaultDay--;
                // The day is decremented before this check, but index was looked up with the value
                // before the decrement.
                if (index != -1) {
                    wheelViewDay.setDefault(index);
                    break;
                }
            }
        } else if (defaultDay < 1) {
            while (true) {
                int index = dayList.indexOf(String.valueOf(defaultDay));
                defaultDay++;
                if (index != -1) {
                    wheelViewDay.setDefault(index);
                    break;
                }
            }
        }
    }

    /**
     * Replaces any earlier listener. With null, Complete still dismisses but reports nothing.
     */
    public void setOnCompleteClickListener(OnCompleteClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called once per Complete press, before the dialog is dismissed.
     */
    public interface OnCompleteClickListener {
        void onComplete(int year, int month, int day);
    }
}
