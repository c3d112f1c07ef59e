/*
 * Shows one month as a seven-column grid of day cells, starting at the month current at
 * construction, with arrows and a year-month picker to move between months. A move updates curYear
 * and curMonth, then calls setSpecifyYearMonth to repoint the shared calendar and header text,
 * then initCalendarData to rebuild calendarList from that calendar and refresh the adapter. After
 * each rebuild, callers receive the shown year and month through OnCalendarChangeListener. They
 * may then push per-day counts back with setDispatch, which writes them into the matching cells.
 * Day taps reach OnDayClickListener with the cell's count, the day, and the shown year and month.
 */
package com.raldenor.sss.distribution.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.adapter.CalendarAdapter;
import com.raldenor.sss.distribution.bean.CalendarData;
import com.raldenor.sss.distribution.widget.dialog.DatePickerYMDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarView extends LinearLayout {

    private Context context;
    private CalendarAdapter adapter;
    private TextView currentDate;
    private ImageView switchRight;
    /**
     * Holds the shown month. After setSpecifyYearMonth it sits on that month's last day, and
     * initCalendarData only reads clones of it.
     */
    private Calendar calendar;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced.
     */
    private ArrayList<CalendarData> calendarList;
    private OnDayClickListener listener;
    private OnCalendarChangeListener calendarChangeListener;
    private int maxDay;
    private int curYear;
    private int curMonth;
    private int today;
    /**
     * Built in the same year-年-month-月 form as the header text, so a plain string compare tells
     * whether the month current at construction is on screen.
     */
    private String nowDate;

    public CalendarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        calendarList = new ArrayList<>();
        // Inflated with attachToRoot false and added by hand on the next line.
        View calendarView = LayoutInflater.from(context).inflate(R.layout.layout_calendar_view, this, false);
        this.addView(calendarView);
        RecyclerView rvMonthDays = calendarView.findViewById(R.id.rv_cur_mon_all_days);
        ImageView switchLeft = calendarView.findViewById(R.id.img_calendar_switch_mon_left);
        switchRight = calendarView.findViewById(R.id.img_calendar_switch_mon_right);
        currentDate = calendarView.findViewById(R.id.tv_calendar_current_date);
        // Seven columns, one per weekday with Sunday first, matching the blank padding built in
        // initCalendarData.
        rvMonthDays.setLayoutManager(new GridLayoutManager(context, 7));
        adapter = new CalendarAdapter(context, calendarList);
        rvMonthDays.setAdapter(adapter);
        // Runs after the adapter is attached, because initCalendarData notifies it.
        initData();
        switchRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances only while the header differs from nowDate. Month 12 rolls over to
                // month 1 of the next year.
                if (!currentDate.getText().toString().equals(nowDate)) {
                    if (curMonth == 12) {
                        curMonth = 1;
                        curYear++;
                    } else {
                        curMonth++;
                    }
                    setSpecifyYearMonth(curYear, curMonth);
                    initCalendarData();
                } else {
                    // Disabling is lazy: it happens on the first tap while already on the current
                    // month, and the left arrow or a picked month turns it back on.
                    switchRight.setClickable(false);
                    switchRight.setImageResource(R.mipmap.ic_right_no);
                }
            }
        });
        switchLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month 1 steps back to month 12 of the previous year, and stepping back turns the
                // right arrow on again.
                if (curMonth == 1) {
                    curMonth = 12;
                    curYear--;
                } else {
                    curMonth--;
                }
                setSpecifyYearMonth(curYear, curMonth);
                if (!switchRight.isClickable()) {
                    switchRight.setClickable(true);
                    switchRight.setImageResource(R.mipmap.ic_right_ok);
                }
                initCalendarData();
            }
        });
        adapter.setOnDayClickListener(new CalendarAdapter.OnDayClickListener() {
            @Override
            public void dayClick(int dispatchNum, int day) {
                // Joins the adapter's count and day with the month currently shown.
                if (listener != null)
                    listener.dayClick(dispatchNum, curYear, curMonth, day);
            }
        });
        currentDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerYMDialog dialog = new DatePickerYMDialog(context);
                dialog.setCancelable(false);
                dialog.setOnCompleteClickListener(new DatePickerYMDialog.OnCompleteClickListener() {
                    @Override
                    public void onComplete(int year, int month) {
                        curYear = year;
                        curMonth = month;
                        setSpecifyYearMonth(year, month);
                        // Any picked month, including one after the current month, turns the right
                        // arrow back on.
                        switchRight.setClickable(true);
                        switchRight.setImageResource(R.mipmap.ic_right_ok);
                        initCalendarData();
                    }
                });
                dialog.show();
                dialog.setDefaultDate(curYear, curMonth);
            }
        });
    }

    /**
     * 初始化日历
     */
    private void initData() {
        // Calendar.MONTH is zero-based, hence the +1 below.
        calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;
        today = calendar.get(Calendar.DAY_OF_MONTH);
        maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        StringBuffer tvDate = new StringBuffer();
        tvDate.append(curYear).append("年").append(curMonth).append("月");
        currentDate.setText(tvDate);
        nowDate = curYear + "年" + curMonth + "月";
        initCalendarData();
    }

    /**
     * 初始化每一天的数据
     */
    private void initCalendarData() {
        // Cloned so that setting the day to 1 leaves the shared calendar on its last day.
        Calendar c = (Calendar) calendar.clone();
        //返回指定日历字段的最大值。这里是返回该月份的最大天数，如28,29这样的数字
        maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        //设置指定字段的值，此处是设置指定月份的日期1
        c.set(Calendar.DAY_OF_MONTH, 1);
        //此处时间调整为1号,1号是周几,此处获得的就是周几(0代表周日,1代表周一,以此类推)
        int firstDayWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (!calendarList.isEmpty()) {
            calendarList.clear();
        }

        //当第一天不是周日时,用空数据填充前面空缺的位置
        if (firstDayWeek != 0) {
            // Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4 and firstDayWeek is 3. Three
            // blank cells are added, so the 1st lands in the fourth column.
            for (int i = 1; i <= firstDayWeek; i++) {
                CalendarData data = new CalendarData();
                calendarList.add(data);
            }
        }
        for (int i = 1; i <= maxDay; i++) {
            CalendarData data = new CalendarData();
            // The unpadded day number, such as "5", is the key that setDispatch matches against.
            data.setCreateTime(String.valueOf(i));
            data.setDispatchNum(0);
            calendarList.add(data);
        }
        adapter.notifyDataSetChanged();
        // No listener can be set during construction, so the first rebuild goes unreported.
        if (calendarChangeListener != null)
            calendarChangeListener.calendarChange(curYear, curMonth);
    }

    /**
     * 获取指定月的天数
     */
    private int getDaysByYearMonth(int year, int month) {
        // Moves the shared calendar to the last day of the given month and returns that day, for
        // example 30 for month 4.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    private void setSpecifyYearMonth(int year, int month) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);// Calendar对象默认一月为0
        // Day 1 keeps the month from spilling over; rolling back one day then wraps within the
        // month to its last day without changing the month.
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        StringBuffer currentDate = new StringBuffer();
        currentDate.append(year).append("年").append(month).append("月");
        this.currentDate.setText(currentDate);
    }

    /**
     * 设置派发数量
     */
    public void setDispatch(ArrayList<CalendarData> data) {
        // An empty list leaves the grid and adapter untouched; a null list throws.
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                String createTime = data.get(i).getCreateTime();
                String day = "";
                // Characters 8 to 9 of createTime are read as the day, as in a yyyy-MM-dd prefix.
                // A leading zero is dropped so "05" matches the cell key "5". A createTime shorter
                // than 10 characters throws. Matching uses the day number alone.
                if (createTime.substring(8, 9).equals("0")){
                    day = createTime.substring(9, 10);
                }else {
                    day = createTime.substring(8, 10);
                }
                for (int j = 0; j < calendarList.size(); j++) {
                    // Every cell with that key gets the count; blank padding cells never match a
                    // day string.
                    if (day.equals(calendarList.get(j).getCreateTime())) {
                        calendarList.get(j).setDispatchNum(data.get(i).getDispatchNum());
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener calendarChangeListener) {
        this.calendarChangeListener = calendarChangeListener;
    }

    public interface OnCalendarChangeListener {
        void calendarChange(int year, int month);
    }

    public interface OnDayClickListener {
        void dayClick(int dispatchNum, int curYear, int curMonth, int day);
    }
}
