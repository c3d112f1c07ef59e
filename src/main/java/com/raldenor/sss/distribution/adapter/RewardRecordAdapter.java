/*
 * Lists reward records as rows of user name, creation time and spent amount, one row per
 * RewardRecordData.ListBean, inside a RecyclerView. It plugs into BaseRecyclerAdapter through
 * onCreateHolder, which inflates item_reword_record, and onBindHolder, which copies the item's
 * values into the holder's text views.
 */
package com.raldenor.sss.distribution.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.bean.RewardRecordData;

import java.util.List;

public class RewardRecordAdapter extends BaseRecyclerAdapter<RewardRecordData.ListBean, RewardRecordAdapter.ViewHolder>{
    private Context context;
    private List<RewardRecordData.ListBean> datas;
    /**
     * The context and list are both given to the base class and kept in this class's own fields;
     * onCreateHolder and onBindHolder read these fields.
     */
    public RewardRecordAdapter(Context context, List<RewardRecordData.ListBean> datas) {
        super(context, datas);
        this.context= context;
        this.datas = datas;
    }

    @Override
    protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reword_record, parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindHolder(ViewHolder holder, int position) {
        // The item is fetched once and reused for all three text views.
        RewardRecordData.ListBean bean = datas.get(position);
        holder.rewordMobile.setText(bean.getUserName());
        holder.rewordDate.setText(bean.getCreateTime());
        // The amount is shown after a "消费¥" prefix, using the value's default string form without
        // any further formatting.
        holder.rewordMoney.setText(String.valueOf("消费¥"+bean.getTotalAmount()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_reword_mobile)
        TextView rewordMobile;
        @BindView(R.id.tv_item_reword_date)
        TextView rewordDate;
        @BindView(R.id.tv_item_reword_money)
        TextView rewordMoney;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
