/*
 * Fills each row of the to-be-delivered list from a TobeDeliverData.ListBean: store name, fee,
 * addresses, distance, receiver, time, and the buttons and badge chosen by dispatch status.
 * onCreateHolder inflates item_deliver, and onBindHolder hands the holder to setDatas, which does
 * all the work. Two clickable spans inside the text act as links: the "路线" part opens
 * OrderLineActivity with both sets of coordinates, and the phone number opens a call dialog.
 * Button taps go to the OnClickStatusListener set by setOnClickStatusListener, and a tap on the
 * row opens DistributionDetailActivity.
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
import com.raldenor.sss.distribution.activity.mine.DistributionDetailActivity;
import com.raldenor.sss.distribution.bean.TobeDeliverData;
import com.raldenor.sss.distribution.contract.Callback;
import com.raldenor.sss.distribution.contract.CallbackManager;
import com.raldenor.sss.distribution.utils.NumberUtils;
import com.raldenor.sss.distribution.widget.dialog.CallDialog;

import java.util.List;

public class TobeDeliverAdapter extends BaseRecyclerAdapter<TobeDeliverData.ListBean, TobeDeliverAdapter.TobeDeliverViewHolder> {
    private Context context;
    /**
     * This is the list given to the constructor; setDatas reads rows from it by position.
     */
    private List<TobeDeliverData.ListBean> datas;
    /**
     * This is null until setOnClickStatusListener is called, and while it is null, taps on the
     * complete and no-goods buttons reach no listener.
     */
    private OnClickStatusListener listener;

    public TobeDeliverAdapter(Context context, List<TobeDeliverData.ListBean> datas) {
        super(context, datas);
        this.context = context;
        this.datas = datas;

    }

    @Override
    protected TobeDeliverViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_deliver, parent, false);
        return new TobeDeliverViewHolder(view);
    }

    @Override
    protected void onBindHolder(TobeDeliverViewHolder holder, int position) {

        setDatas(holder, position);
    }

    /** 点击商家的路线和点击收货人的电话号码监听  */
    class RoutingClick extends ClickableSpan{
        /**
         * The row whose store and receiver coordinates, addresses, distance and status the route
         * screen receives.
         */
        TobeDeliverData.ListBean data;

        public RoutingClick(TobeDeliverData.ListBean data) {
            this.data = data;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#588bef"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent();
            intent.setClass(context, OrderLineActivity.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("lat",data.getStoreLat());
            bundle.putDouble("lng",data.getStoreLng());
            bundle.putDouble("reLat",data.getReceiverLat());
            bundle.putDouble("reLng",data.getReceiverLng());
            bundle.putString("storeAddr",data.getStoreAddr());
            bundle.putString("receiverAddr",data.getReceiverAddr());
            // Distance is passed as text, while the coordinates go as doubles and the status as an
            // int.
            bundle.putString("distance",String.valueOf(data.getDistance()));
            bundle.putInt("status",data.getDispatchStatus());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
    class ReceiverClick extends ClickableSpan{
        private String tellNumber;



        ReceiverClick(String tellNumber) {
            this.tellNumber = tellNumber;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#588bef"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            CallDialog dialog = new CallDialog(context);
            dialog.setOnClickListener(new CallDialog.OnClickListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void called() {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tellNumber));
                    context.startActivity(intent);
                }

            });
            dialog.show();
            dialog.setTellNum(tellNumber);
        }

    }

    public void setOnClickStatusListener(OnClickStatusListener listener) {
        this.listener = listener;
    }

    private void setDatas(final TobeDeliverViewHolder holder, final int position) {
        final TobeDeliverData.ListBean data = datas.get(position);

        holder.deliverTitle.setText(data.getStoreName());
        // The courier fee is turned into its string form and parsed as a long before
        // NumberUtils.toPrice formats it, so that form must be a plain integer or Long.parseLong
        // throws NumberFormatException.
        String fee = "配送费：" + NumberUtils.toPrice(Long.parseLong(data.getCourierFee() + "")) + "元";
        SpannableString spannableString = new SpannableString(fee);
        // Index 4 is just past the four-character label "配送费：", so the red colour covers the
        // amount and the trailing "元".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5C5C")), 4, fee.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.deliverFee.setText(spannableString);
        holder.sendAddress.setText(data.getStoreAddr());
        holder.receiveAddress.setText(data.getReceiverAddr());
         String routing = data.getDistance() + "km 路线";
        SpannableString spannableRouting = new SpannableString(routing);
        // The last two characters are "路线". For a distance of 2.5 the text is "2.5km 路线", and only
        // those two characters are clickable.
        spannableRouting.setSpan(new RoutingClick(data), routing.length() - 2, routing.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.distanceRouting.setText(spannableRouting);
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan; without it
        // the span only changes colour.
        holder.distanceRouting.setMovementMethod(LinkMovementMethod.getInstance());
        String receiver = "收货人：" + data.getReceiverName() + data.getReceiverMobile();
        SpannableString receiverMobile = new SpannableString(receiver);
        // The span covers the trailing number, whatever its length.
        receiverMobile.setSpan(new ReceiverClick(data.getReceiverMobile()), receiver.length() - String.valueOf(data.getReceiverMobile()).length(), receiver.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.receiver.setText(receiverMobile);
        holder.receiver.setMovementMethod(LinkMovementMethod.getInstance());
        String time = data.getCreateTime();
        int length = time.length();
        // This takes the five characters that end three before the end: for a time ending in
        // "14:05:30" it shows "14:05". A string shorter than eight characters throws
        // StringIndexOutOfBoundsException.
        holder.tvTime.setText(time.substring(length - 8, length - 3));
        // Only dispatch statuses 3, 4 and 7 restyle the row. Status 7 shows the no-goods badge and
        // hides the no-goods button, but it does not change the complete button.
        if (data.getDispatchStatus() == 3) {
            holder.complete.setBackgroundResource(R.drawable.btn_ripple_corner5_fcad25);
            holder.complete.setText("已取件");
            holder.noGoods.setVisibility(View.VISIBLE);
            holder.orderComplete.setVisibility(View.GONE);
        } else if (data.getDispatchStatus() == 4) {
            holder.complete.setBackgroundResource(R.drawable.btn_ripple_corner5_588bef);
            holder.complete.setText("配送完成");
            holder.noGoods.setVisibility(View.GONE);
            holder.orderComplete.setVisibility(View.GONE);
        }else if (data.getDispatchStatus()==7){
            holder.orderComplete.setVisibility(View.VISIBLE);
            holder.orderComplete.setImageResource(R.mipmap.pic_wuhuo);
            holder.noGoods.setVisibility(View.GONE);
        }

        // The callback is registered before listener.click runs, so it is already in place for
        // whatever the listener does with the view. The listener gets the position bound to this
        // row and the complete button itself.
        holder.complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The tapped row's button gets the status callback, so it can be restyled.
                    CallbackManager.getInstance().setClickStatusCallback(new Callback.ClickStatusCallback() {
                        @Override
                        public void clickCallback(int background, String status) {
                            holder.complete.setText(status);
                            holder.complete.setBackgroundResource(background);
                        }
                    });
                    listener.click(position, holder.complete);
                }
            }
        });
        // The listener is told first, then the row is marked changed; notifyItemChanged runs even
        // when no listener is set.
        holder.noGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(position, holder.noGoods);
                }
                notifyItemChanged(position);
            }
        });
        // Only the dispatch id is passed to the detail screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DistributionDetailActivity.class);
                intent.putExtra("dispatchId", data.getDispatchId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * The view argument is the button that was tapped, complete or noGoods, which is how a
     * listener tells the two actions apart for the same position.
     */
    public interface OnClickStatusListener {
        void click(int position, View view);
    }

    class TobeDeliverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_deliver_title)
        TextView deliverTitle;//商家名字
        @BindView(R.id.tv_deliver_time)
        TextView tvTime;//生成时间
        @BindView(R.id.img_order_complete)
        ImageView orderComplete;//订单完成
        @BindView(R.id.tv_deliver_send_addr)
        TextView sendAddress;//发货地址
        @BindView(R.id.tv_deliver_receive_addr)
        TextView receiveAddress;//收货地址
        @BindView(R.id.tv_deliver_fee)
        TextView deliverFee;//配送费
        @BindView(R.id.tv_deliver_distance_routing)
        TextView distanceRouting;//配送路线
        @BindView(R.id.tv_deliver_receiver)
        TextView receiver;//收货人及手机号码
        @BindView(R.id.btn_deliver_complete)
        Button complete;//配貨完成
        @BindView(R.id.btn_deliver_noGoods)
        Button noGoods;//無貨

        /**
         * ButterKnife.bind fills the annotated fields from this row's view; until it returns, they
         * are null.
         */
        TobeDeliverViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
