/*
 * Lists delivery orders in a RecyclerView, one OrderTakerListData per row, and turns each order's
 * dispatch status into the controls shown. onCreateHolder inflates the row. onBindHolder writes
 * the store, time, addresses, fee, receiver and distance. It also attaches a tappable phone span
 * and a route click that opens OrderLineActivity, and picks buttons or a stamp image from the
 * status. Button taps go, with the row position, to the ViewClickCallBack set by the caller, while
 * a phone tap opens CallDialog through ReceiverClick. context and datas are inherited from
 * BaseRecyclerAdapter.
 */
package com.raldenor.sss.distribution.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

public class OrderSendAdapter extends BaseRecyclerAdapter<OrderTakerListData, OrderSendAdapter.OrderSendViewHolder> {

    /**
     * Receives taps on both row buttons. It must be set before a button can be tapped, because the
     * listeners call it without a null check.
     */
    private ViewClickCallBack viewClickCallBack;

    public OrderSendAdapter(Context context, List<OrderTakerListData> datas) {
        super(context, datas);
    }

    public ViewClickCallBack getViewClickCallBack() {
        return viewClickCallBack;
    }

    public void setViewClickCallBack(ViewClickCallBack viewClickCallBack) {
        this.viewClickCallBack = viewClickCallBack;
    }

    @Override
    protected OrderSendViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_deliver, parent, false);

        return new OrderSendViewHolder(view);
    }

    @Override
    protected void onBindHolder(OrderSendViewHolder holder, final int position) {

        holder.tvDeliverTitle.setText(datas.get(position).getStoreName());

        holder.tvTime.setText(datas.get(position).getCreateTime());

        holder.tvDeliverSendAddr.setText(datas.get(position).getStoreAddr());

        // The stamp is hidden on every bind and shown again only for statuses 5 and 7, so a reused
        // row never keeps an old stamp.
        holder.imgOrderComplete.setVisibility(View.INVISIBLE);

        holder.tvDeliverReceiveAddr.setText(datas.get(position).getReceiverAddr());

        SpannableString spannableString = new SpannableString("配送费：" + NumberUtils.toPrice(datas.get(position).getCourierFee()) + "元");

        // Index 4 is the length of the label, so the colour covers the amount and unit. For
        // example, if toPrice returned "12.50", the text has 10 characters and characters 4 to 10
        // are coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4747")), 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.tvDeliverFee.setText(spannableString);

        String receiver = "收货人：" + datas.get(position).getReceiverName() + datas.get(position).getReceiverMobile();
        // Example: a four-character label, a two-character name and an 11-digit mobile give a
        // 17-character text, so the click span runs from 6 to 17. A null mobile appears as "null"
        // in both the text and the measured length, so the span still lines up.
        SpannableString receiverTeL = new SpannableString(receiver);
        // The span covers the trailing number, whatever its length.
        receiverTeL.setSpan(new ReceiverClick(datas.get(position).getReceiverMobile()), receiver.length() - String.valueOf(datas.get(position).getReceiverMobile()).length(), receiver.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        holder.tvDeliverReceiver.setText(receiverTeL);

        // Without LinkMovementMethod the TextView does not pass touches to a ClickableSpan, so
        // ReceiverClick would never fire.
        holder.tvDeliverReceiver.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString spannableStringDistance = new SpannableString(datas.get(position).getDistance() + "km 路线");

        // The last two characters are the route label. For a distance of 3.5 the text is 8
        // characters long, and characters 6 to 8 are coloured.
        spannableStringDistance.setSpan(new ForegroundColorSpan(Color.parseColor("#588BEF")), spannableStringDistance.length() - 2, spannableStringDistance.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.tvDeliverDistanceRouting.setText(spannableStringDistance);

        //查询路线
        holder.tvDeliverDistanceRouting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The whole distance view is clickable, not only the coloured label. It reads the
                // row at the position captured when bound and sends both coordinate pairs, both
                // addresses, the distance as a string and the status. OrderLineActivity must read
                // these same keys.
                Intent intent = new Intent();

                intent.setClass(context, OrderLineActivity.class);

                Bundle bundle = new Bundle();

                bundle.putDouble("lat", datas.get(position).getStoreLat());
                bundle.putDouble("lng", datas.get(position).getStoreLng());

                bundle.putDouble("reLat", datas.get(position).getReceiverLat());
                bundle.putDouble("reLng", datas.get(position).getReceiverLng());

                bundle.putString("storeAddr", datas.get(position).getStoreAddr());
                bundle.putString("receiverAddr", datas.get(position).getReceiverAddr());

                bundle.putString("distance", String.valueOf(datas.get(position).getDistance()));
                bundle.putInt("status", datas.get(position).getDispatchStatus());

                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        });

        // Statuses 3, 4, 5 and 7 each set both buttons, so a recycled holder shows only the
        // controls of the order it now holds; the stamp was hidden above.
        if (datas.get(position).getDispatchStatus() == 3) {
            //已取件

            holder.btnDeliverComplete.setBackground(context.getResources().getDrawable(R.drawable.btn_ripple_corner5_fcad25));
            // Status 3 offers both buttons; between statuses 3 and 4, only btnDeliverComplete's
            // background and label differ.
            holder.btnDeliverComplete.setText("已取件");
            holder.btnDeliverComplete.setVisibility(View.VISIBLE);
            holder.btnDeliverNoGoods.setVisibility(View.VISIBLE);

        } else if (datas.get(position).getDispatchStatus() == 4) {
            //配送完成

            holder.btnDeliverComplete.setBackground(context.getResources().getDrawable(R.drawable.btn_ripple_corner5_588bef));
            holder.btnDeliverComplete.setText("配送完成");
            holder.btnDeliverComplete.setVisibility(View.VISIBLE);
            holder.btnDeliverNoGoods.setVisibility(View.GONE);

        } else if (datas.get(position).getDispatchStatus() == 5) {

            // Statuses 5 and 7 both replace the buttons with a stamp image and differ only in
            // which image is shown.
            holder.btnDeliverComplete.setVisibility(View.GONE);
            holder.btnDeliverNoGoods.setVisibility(View.GONE);
            holder.imgOrderComplete.setVisibility(View.VISIBLE);
            holder.imgOrderComplete.setImageResource(R.mipmap.pic_wancheng);

        } else if (datas.get(position).getDispatchStatus() == 7) {
            //无货

            holder.imgOrderComplete.setVisibility(View.VISIBLE);
            holder.imgOrderComplete.setImageResource(R.mipmap.pic_wuhuo);
            holder.btnDeliverNoGoods.setVisibility(View.GONE);
            // A status not matched by this chain changes neither button, so the buttons keep the
            // state of the row the holder showed before.
            holder.btnDeliverComplete.setVisibility(View.GONE);
        }

        //配送完成
        holder.btnDeliverComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the position captured at bind time. The same callback serves both buttons,
                // so the receiver tells them apart by v.
                viewClickCallBack.onClick(v, position);
            }
        });

        //无货
        holder.btnDeliverNoGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same callback and captured position as the other button.
                viewClickCallBack.onClick(v, position);

            }
        });
    }

    /**
     * The fields are package-private because the binder in this package writes them directly.
     */
    class OrderSendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_deliver_title)
        TextView tvDeliverTitle;

        @BindView(R.id.tv_deliver_time)
        TextView tvTime;

        @BindView(R.id.img_order_complete)
        ImageView imgOrderComplete;

        @BindView(R.id.tv_deliver_send_addr)
        TextView tvDeliverSendAddr;

        @BindView(R.id.tv_deliver_receive_addr)
        TextView tvDeliverReceiveAddr;

        @BindView(R.id.tv_deliver_fee)
        TextView tvDeliverFee;

        @BindView(R.id.tv_deliver_distance_routing)
        TextView tvDeliverDistanceRouting;

        @BindView(R.id.tv_deliver_receiver)
        TextView tvDeliverReceiver;

        @BindView(R.id.btn_deliver_complete)
        Button btnDeliverComplete;

        @BindView(R.id.btn_deliver_noGoods)
        Button btnDeliverNoGoods;

        public OrderSendViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    //收货人点击事件
    class ReceiverClick extends ClickableSpan {

        /**
         * The number to dial, captured per row when the span is created in onBindHolder.
         */
        private String tellNumber;

        ReceiverClick(String tellNumber) {
            this.tellNumber = tellNumber;
        }

        @Override
        public void onClick(@NonNull View widget) {

            // The dialog asks before dialling: only its called callback starts the dialer, and
            // cancel does nothing.
            final CallDialog dialog = new CallDialog(context);

            dialog.setOnClickListener(new CallDialog.OnClickListener() {
                @Override
                public void called() {
                    // ACTION_DIAL opens the dialer with the number filled in and needs no call
                    // permission; the user still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tellNumber));
                    context.startActivity(intent);
                }

                @Override
                public void cancel() {

                }
            });

            dialog.show();

            dialog.setTellNum(tellNumber);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Replaces the default link colour, and with the underline removed below, the colour
            // is the only sign of the link.
            ds.setColor(Color.parseColor("#588bef"));
            // 去除下划线
            ds.setUnderlineText(false);
        }
    }
}
