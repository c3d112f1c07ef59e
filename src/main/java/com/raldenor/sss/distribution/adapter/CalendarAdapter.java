/*
 * Shows one calendar day per row, with the day text and, when the day has orders, a count such as
 * "3单"; the day is greyed when its count is zero. Rows are built through the base adapter's holder
 * hooks. A row click reports the day's count and day number to the listener set through
 * setOnDayClickListener. The listener field is read at click time, so it can be set after rows are
 * bound.
 */
package com.raldenor.sss.distribution.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.bean.CalendarData;

import java.util.List;

public class CalendarAdapter extends BaseRecyclerAdapter<CalendarData, CalendarAdapter.ViewHolder> {

    private Context context;
    private List<CalendarData> list;

    public CalendarAdapter(Context context, List<CalendarData> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View      view   = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindHolder(ViewHolder holder, int position) {
        // Both values are captured as finals for the click handler; day must be a numeric string,
        // because the click parses it with Integer.parseInt, which throws on anything else.
        final String day = list.get(position).getCreateTime();
        holder.day.setText(day);
        final int orderCount = list.get(position).getDispatchNum();
        // Zero orders greys the day and clears the orders text.
        if (orderCount==0){
            holder.day.setTextColor(Color.parseColor("#BBBBBB"));
            holder.orders.setText("");
        }else {
            // The colour is set in both branches because recycled holders keep the colour of the
            // row they showed before.
            holder.day.setTextColor(Color.parseColor("#333333"));
            StringBuffer stringBuffer = new StringBuffer().append(orderCount).append("单");
            holder.orders.setText(stringBuffer);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null&&day!=null){
                    listener.dayClick(orderCount,Integer.parseInt(day));
                }
            }
        });
    }

    private OnDayClickListener listener;

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    public interface OnDayClickListener {
        void dayClick(int dispatchNum,int day);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_calendar_day)
        TextView day;
        @BindView(R.id.tv_item_calendar_orders)
        TextView orders;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
