/*
 * Shows a list of orders to be taken in a RecyclerView, one row per OrderTakerListData, built on
 * BaseRecyclerAdapter's onCreateHolder and onBindHolder hooks. onBindHolder fills the row's text
 * from the item and formats the fee and the distance as coloured spans. A tap on the distance line
 * opens OrderLineActivity with both endpoints' coordinates and addresses. A tap on the complete
 * button is passed to the ViewClickCallBack set through setViewClickCallBack, so that callback
 * must be set before rows can be tapped.
 */
package com.raldenor.sss.distribution.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.OrderLineActivity;
import com.raldenor.sss.distribution.bean.OrderTakerListData;
import com.raldenor.sss.distribution.utils.NumberUtils;
import com.raldenor.sss.distribution.widget.dialog.CallDialog;

import java.util.List;

public class OrderTakeAdapter extends BaseRecyclerAdapter<OrderTakerListData, OrderTakeAdapter.OrderTakeViewHolder>{
    private CallDialog dialog;
    private ViewClickCallBack viewClickCallBack;
    /**
     * The context and list are handed to the base class, and onCreateHolder and onBindHolder read
     * them back from its context and datas fields.
     */
    public OrderTakeAdapter(Context context, List<OrderTakerListData> datas) {
        super(context, datas);
    }

    @Override
    protected OrderTakeViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still lets the row's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_take, parent, false);
        return new OrderTakeViewHolder(view);
    }

    @Override
    protected void onBindHolder(final OrderTakeViewHolder holder, final int position) {
        holder.tvOrderTakeTitle.setText(datas.get(position).getStoreName());
        holder.tvTime.setText(datas.get(position).getCreateTime());
        holder.tvOrderTakeSendAddr.setText(datas.get(position).getStoreAddr());
        // The completion image is always hidden in this list; INVISIBLE keeps its space in the
        // row, so rows keep a fixed layout.
        holder.imgOrderTakeComplete.setVisibility(View.INVISIBLE);
        holder.tvOrderTakeReceiveAddr.setText(datas.get(position).getReceiverAddr());
        // The fee goes through NumberUtils.fenToYuan and then stringPrice before being wrapped as
        // label, amount and unit.
        SpannableString sp = new SpannableString("配送费："+
                NumberUtils.stringPrice(NumberUtils.fenToYuan(datas.get(position).getCourierFee()))+"元");
        // The span starts at index 4 because the label "配送费：" is four characters long, so only the
        // amount and unit are coloured; it ends at sp.length(), covering the trailing unit too.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4747")),4,sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvOrderTakeFee.setText(sp);
        SpannableString distance = new SpannableString(datas.get(position).getDistance()+"km "+"路线");
        // Only the last two characters, "路线", are coloured. For a distance of 3.5 the text is
        // "3.5km 路线", length 9, so the span runs from 7 to 9.
        distance.setSpan(new ForegroundColorSpan(Color.parseColor("#588BEF")),distance.length() -2,distance.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvOrderTakeDistanceRouting.setText(distance);
        // The receiver line is removed entirely with GONE, unlike the completion image, so it
        // takes no space.
        holder.tvOrderTakeReceiver.setVisibility(View.GONE);
        //查看路线
        holder.tvOrderTakeDistanceRouting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads datas.get(position) when tapped, using the position captured
                // at bind time, so it shows whatever item then sits at that index in the list.
                Intent intent = new Intent();
                intent.setClass(context, OrderLineActivity.class);
                Bundle bundle = new Bundle();
                // These bundle keys are what OrderLineActivity must read; "lat"/"lng" hold the
                // store's point and "reLat"/"reLng" the receiver's.
                bundle.putDouble("lat",datas.get(position).getStoreLat());
                bundle.putDouble("lng", datas.get(position).getStoreLng());
                bundle.putDouble("reLat", datas.get(position).getReceiverLat());
                bundle.putDouble("reLng", datas.get(position).getReceiverLng());
                bundle.putString("storeAddr", datas.get(position).getStoreAddr());
                bundle.putString("receiverAddr", datas.get(position).getReceiverAddr());
                // The distance is passed as text, unlike the coordinates, so the receiver reads it
                // with getString.
                bundle.putString("distance", String.valueOf(datas.get(position).getDistance()));
                bundle.putInt("status", datas.get(position).getDispatchStatus());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        //完成订单
        holder.btnOrderTakeComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped view and the bound position are forwarded as-is; viewClickCallBack is
                // called directly, so a row tapped before setViewClickCallBack has run throws.
                viewClickCallBack.onClick(view,position);
            }
        });
    }
    public ViewClickCallBack getViewClickCallBack() {
        return viewClickCallBack;
    }

    public void setViewClickCallBack(ViewClickCallBack viewClickCallBack) {
        this.viewClickCallBack = viewClickCallBack;
    }

    class OrderTakeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderTake_title)
        TextView tvOrderTakeTitle;
        @BindView(R.id.tv_orderTake_tieme)
        TextView tvTime;
        @BindView(R.id.img_orderTake_complete)
        ImageView imgOrderTakeComplete;
        @BindView(R.id.tv_orderTake_send_addr)
        TextView tvOrderTakeSendAddr;
        @BindView(R.id.tv_orderTake_receive_addr)
        TextView tvOrderTakeReceiveAddr;
        @BindView(R.id.tv_orderTake_fee)
        TextView tvOrderTakeFee;
        @BindView(R.id.tv_orderTake_distance_routing)
        TextView tvOrderTakeDistanceRouting;
        @BindView(R.id.tv_orderTake_receiver)
        TextView tvOrderTakeReceiver;
        @BindView(R.id.btn_orderTake_complete)
        Button btnOrderTakeComplete;

        public OrderTakeViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder, when it is created, so onBindHolder can reuse the
            // fields for every item the holder later shows.
            ButterKnife.bind(this, itemView);
        }

    }
}
