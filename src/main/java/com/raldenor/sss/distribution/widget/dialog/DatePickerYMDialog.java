/*
 * Shows a year and month picker built from two wheels and reports the choice through a listener.
 * onCreate inflates the layout, binds the views and calls initWheelView, which fills months 1 to
 * 12 and years from 2010 to the current year. Wheel callbacks keep curYear and curMonth current
 * and rewrite the label. Complete hands both values to the listener and dismisses, while the close
 * icon only dismisses. setDefaultDate uses views and lists that exist only after onCreate.
 */
package com.raldenor.sss.distribution.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pl.wheelview.WheelView;
import com.raldenor.sss.distribution.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * description:选择年月Dialog
 */
public class DatePickerYMDialog extends BaseDialog {

    /**
     * The label shows the selection as year and month text.
     */
    @BindView(R.id.tv_date_picker_cur_select_time)
    TextView curSelectTime;
    @BindView(R.id.wheel_view_year)
    WheelView wheelViewYear;
    @BindView(R.id.wheel_view_month)
    WheelView wheelViewMonth;
    @BindView(R.id.img_date_picker_close)
    ImageView close;

    private ArrayList<String> yearList;
    private ArrayList<String> monthList;
    private OnCompleteClickListener listener;
    private int nowYear;
    private int nowMonth;
    private int curYear;
    /**
     * Both start at the first items the wheels show and follow a wheel that moves or
     * setDefaultDate, so pressing Complete at once reports the date shown.
     */
    private int curMonth;

    public DatePickerYMDialog(@NonNull Context context) {
        super(context, R.style.MyFullDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker_y_m);
        // Binding must come before initWheelView, which uses the bound wheels.
        ButterKnife.bind(this);
        initWheelView();
    }

    @OnClick({R.id.img_date_picker_close, R.id.btn_date_picker_complete})
    public void onViewClicked(View view) {
        // Only the close icon and the Complete button are routed here.
        switch (view.getId()) {
            case R.id.img_date_picker_close:
                this.dismiss();
                break;
            case R.id.btn_date_picker_complete:
                if (listener != null) {
                    // The month is passed as 1 to 12, not zero-based.
                    listener.onComplete(curYear, curMonth);
                }
                this.dismiss();
                break;
        }
    }

    private void initWheelView() {
        Calendar calendar = Calendar.getInstance();//获取本地时间
        nowYear = calendar.get(Calendar.YEAR);//获取年

        monthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            monthList.add(String.valueOf(i));
        }
        wheelViewMonth.setData(monthList);
        // The month wheel starts at its first item, so curMonth starts at 1.
        curMonth = Integer.valueOf(monthList.get(0));

        yearList = new ArrayList<>();
        // Years run from 2010 to nowYear inclusive. curYear below starts at 2010.
        for (int i = 2010; i <= nowYear; i++) {
            yearList.add(String.valueOf(i));
        }
        wheelViewYear.setData(yearList);
        curYear = Integer.valueOf(yearList.get(0));

        // Both callbacks do the same work, so the state follows the wheel while scrolling and when
        // it stops. No day list exists here, so nothing is rebuilt.
        wheelViewYear.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                curYear = Integer.valueOf(text);
                curSelectTime.setText(String.valueOf(curYear + "年" + curMonth + "月"));
            }

            @Override
            public void selecting(int id, String text) {
                curYear = Integer.valueOf(text);
                curSelectTime.setText(String.valueOf(curYear + "年" + curMonth + "月"));
            }
        });

        wheelViewMonth.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                curMonth = Integer.valueOf(text);
                curSelectTime.setText(String.valueOf(curYear + "年" + curMonth + "月"));
            }

            @Override
            public void selecting(int id, String text) {
                curMonth = Integer.valueOf(text);
                curSelectTime.setText(String.valueOf(curYear + "年" + curMonth + "月"));
            }
        });

    }

    /**
     * Must be called after onCreate. Before that, curSelectTime and the lists are null, and this
     * line would throw a NullPointerException.
     */
    public void setDefaultDate(int year, int month) {
        curSelectTime.setText(String.valueOf(year + "年" + month + "月"));
        curMonth = month;
        curYear = year;
        // indexOf returns -1 for a year outside 2010 to nowYear or a month outside 1 to 12. The
        // fields above still hold the passed values.
        wheelViewYear.setDefault(yearList.indexOf(String.valueOf(year)));
        wheelViewMonth.setDefault(monthList.indexOf(String.valueOf(month)));

    }


    /**
     * Replaces any earlier listener. With null, Complete only dismisses.
     */
    public void setOnCompleteClickListener(OnCompleteClickListener listener) {
        this.listener = listener;
    }

    public interface OnCompleteClickListener {
        void onComplete(int year, int month);
    }
}
