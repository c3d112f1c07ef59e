/*
 * Shows a list of money changes in a RecyclerView, one MyRemainMoneyData.ListBean per row.
 * BaseRecyclerAdapter calls onCreateHolder to inflate a row and build a ViewHolder, whose
 * constructor binds the four TextViews. onBindHolder then fills them from the entry at the given
 * position. Each entry's change type picks the title source, whether the amount gets a plus sign
 * or the alternate colour, and whether the waybill line is shown.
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
import com.raldenor.sss.distribution.bean.MyRemainMoneyData;
import com.raldenor.sss.distribution.utils.NumberUtils;

import java.util.List;

public class MyRemainMoneyAdapter extends BaseRecyclerAdapter<MyRemainMoneyData.ListBean, MyRemainMoneyAdapter.ViewHolder> {

    private Context context;
    private List<MyRemainMoneyData.ListBean> datas;

    public MyRemainMoneyAdapter(Context context, List<MyRemainMoneyData.ListBean> datas) {
        super(context, datas);

        this.context = context;
        this.datas = datas;
    }

    @Override
    protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        // Inflating against parent without attaching gives the row the RecyclerView's layout
        // params, and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_remain_money, parent, false);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindHolder(ViewHolder holder, int position) {

        // Views are recycled and only types 3 and 4 set a red text colour and only 2 and 4 hide
        // the waybill number, so both are reset first.
        MyRemainMoneyData.ListBean listBean = datas.get(position);
        holder.money.setTextColor(Color.parseColor("#333333"));
        holder.dispatchNumber.setVisibility(View.VISIBLE);

        // Types 1 and 4 use a fixed title, while 2 and 3 use the entry's remark. Only 1 and 2
        // prefix a plus sign, and only 1 and 3 show the waybill number. Any other type sets no
        // text, so a reused row keeps its previous title, time and amount.
        switch (listBean.getChangeType()) {
            case 1:
                holder.title.setText("配送费");
                holder.money.setText("+"+NumberUtils.fenToYuan(listBean.getChangeMoney()));
                holder.createTime.setText(listBean.getCreateTime());
                holder.dispatchNumber.setText(String.valueOf("运单号：" + listBean.getDispatchNo()));

                break;
            case 2:
                holder.title.setText(listBean.getRemark());
                holder.money.setText("+"+NumberUtils.fenToYuan(listBean.getChangeMoney()));
                holder.createTime.setText(listBean.getCreateTime());
                holder.dispatchNumber.setVisibility(View.GONE);

                break;
            case 3:
                holder.title.setText(listBean.getRemark());
                holder.money.setTextColor(Color.parseColor("#FB5C5C"));
                holder.money.setText(NumberUtils.fenToYuan(listBean.getChangeMoney()));
                holder.createTime.setText(listBean.getCreateTime());
                holder.dispatchNumber.setText(String.valueOf("运单号：" + listBean.getDispatchNo()));

                break;
            case 4:
                holder.title.setText("余额提现");
                holder.money.setTextColor(Color.parseColor("#FB5C5C"));
                holder.money.setText(NumberUtils.fenToYuan(listBean.getChangeMoney()));
                holder.createTime.setText(listBean.getCreateTime());
                holder.dispatchNumber.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * The fields are package-private because the binder in this package assigns them directly, so
     * making them private would stop binding from compiling.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_remain_title)
        TextView title;

        @BindView(R.id.tv_item_remain_create_time)
        TextView createTime;

        @BindView(R.id.tv_item_remain_money)
        TextView money;

        @BindView(R.id.tv_item_remain_waybill_num)
        TextView dispatchNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
