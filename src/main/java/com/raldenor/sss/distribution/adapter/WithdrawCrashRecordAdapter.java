/*
 * Shows each withdrawal record as a row: where the money went, when, and how much. onCreateHolder
 * inflates item_withdraw_record, and onBindHolder reads the record at that position from the
 * constructor's list and fills the ViewHolder's three text views.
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
import com.raldenor.sss.distribution.bean.MyRemainMoneyData;
import com.raldenor.sss.distribution.utils.NumberUtils;

import java.util.List;

public class WithdrawCrashRecordAdapter extends BaseRecyclerAdapter<MyRemainMoneyData.ListBean, WithdrawCrashRecordAdapter.ViewHolder> {
    private Context context;
    private List<MyRemainMoneyData.ListBean> datas;

    public WithdrawCrashRecordAdapter(Context context, List<MyRemainMoneyData.ListBean> datas) {
        super(context, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected WithdrawCrashRecordAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdraw_record, parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindHolder(WithdrawCrashRecordAdapter.ViewHolder holder, int position) {
        final MyRemainMoneyData.ListBean data = datas.get(position);
        // withdrawType   提现类型 1银行卡 2支付宝
        if (data.getWithdrawType()==1){
            holder.accountName.setText("提现到银行");
        }else if (data.getWithdrawType()==2){
            holder.accountName.setText("提现到支付宝");
        }
        // The creation time is shown exactly as the record holds it, with no reformatting.
        holder.withdrawDate.setText(data.getCreateTime());
        // A minus sign is prepended to the amount in yuan, so a negative changeMoney would display
        // as "--".
        holder.money.setText(String.valueOf("-"+NumberUtils.fenToYuan(data.getChangeMoney())));
    }

    /**
     * ButterKnife.bind in the constructor fills the three annotated fields below from the row
     * view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.tv_item_withdraw_account)
        TextView accountName;
        @BindView(R.id.tv_item_withdraw_date)
        TextView withdrawDate;
        @BindView(R.id.tv_item_withdraw_money)
        TextView money;
    }
}
