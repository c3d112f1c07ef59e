/*
 * Lists past deliveries, one row per dispatch, showing store and receiver addresses, creation
 * time, fee, distance, receiver and a status badge. onBindHolder reads the row's bean from the
 * shared list and sets up three tap targets. The route word opens the route screen with both
 * coordinates, and the receiver's number opens a call dialog that dials on confirm. The rest of
 * the row opens the detail screen by dispatch id. One call dialog is made lazily and kept in a
 * field for all rows, while ReceiverClick and RoutingClick offer the same phone and route actions
 * as span classes of their own.
 */
package com.raldenor.sss.distribution.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.OrderLineActivity;
import com.raldenor.sss.distribution.activity.mine.DistributionDetailActivity;
import com.raldenor.sss.distribution.bean.HistoryWaybillListData;
import com.raldenor.sss.distribution.bean.TobeDeliverData;
import com.raldenor.sss.distribution.utils.NumberUtils;
import com.raldenor.sss.distribution.widget.dialog.CallDialog;

import java.util.List;

public class HistoryWaybillAdapter extends BaseRecyclerAdapter<HistoryWaybillListData.DispatchListBean, HistoryWaybillAdapter.ViewHolder> {

    private Context                                   context;
    private List<HistoryWaybillListData.DispatchListBean> datas;

    public HistoryWaybillAdapter(Context context, List<HistoryWaybillListData.DispatchListBean> datas) {
        super(context, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, passing parent only for
        // layout params without attaching to it.
        View      view   = LayoutInflater.from(context).inflate(R.layout.item_history_waybill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindHolder(final ViewHolder holder, int position) {
        // Every click handler below closes over this bean, so a tap acts on the data the row was
        // last bound with.
        final HistoryWaybillListData.DispatchListBean data = datas.get(position);

        holder.storeName.setText(data.getStoreName());
        holder.storeAddr.setText(data.getStoreAddr());
        //"07-10 10:00:12" -> "10:00"
        String s = data.getCreateTime();
        // The time is cut from the end, characters length-8 to length-3, so createTime must be
        // non-null and at least eight characters long or substring throws.
        int length = s.length();
        holder.createTime.setText(s.substring(length - 8, length - 3));
        holder.receiverAddr.setText(data.getReceiverAddr());
        // Status 5 and 7 each show their own badge; every other status hides it, which also clears
        // a badge left by a recycled row.
        if (data.getDispatchStatus()==5){
            holder.dispatchStatus.setVisibility(View.VISIBLE);
            holder.dispatchStatus.setImageResource(R.mipmap.pic_wancheng);
        }else if (data.getDispatchStatus()==7) {
            holder.dispatchStatus.setVisibility(View.VISIBLE);
            holder.dispatchStatus.setImageResource(R.mipmap.pic_wuhuo);
        }else {
            holder.dispatchStatus.setVisibility(View.GONE);
        }
        final String fee = "配送费：" + NumberUtils.toPrice(data.getCourierFee()) + "元";
        SpannableString feeStr = new SpannableString(fee);
        // Index 4 is the end of the four-character label, so only the amount after it is coloured;
        // "配送费：12.5元" colours "12.5元".
        feeStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5C5C")), 4, fee.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.courierFee.setText(feeStr);

        // The span covers the last two characters, the route word: a distance of 3.2 gives "3.2km
        // 路线", length 8, so indices 6 to 8 are tappable.
        final String routingText = data.getDistance() + "km 路线";
        SpannableString clickLine = new SpannableString(routingText);
        ClickableSpan spanClickText = new ClickableSpan() { //应用在组件TextVIew上的可点击的字体区域
            @Override
            public void onClick(@NonNull View widget) {
                // Passes store and receiver coordinates, both addresses, the distance as text and
                // the dispatch status to the route screen under fixed keys.
                Intent intent = new Intent();
                intent.setClass(context, OrderLineActivity.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", data.getStoreLat());
                bundle.putDouble("lng", data.getStoreLng());
                bundle.putDouble("reLat", data.getReceiverLat());
                bundle.putDouble("reLng", data.getReceiverLng());
                bundle.putString("storeAddr", data.getStoreAddr());
                bundle.putString("receiverAddr", data.getReceiverAddr());
                bundle.putString("distance", String.valueOf(data.getDistance()));
                bundle.putInt("status",data.getDispatchStatus());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#588BEF"));//设置可点击字体颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        clickLine.setSpan(spanClickText, clickLine.length() - 2, clickLine.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the span
        // would only change how the text is drawn.
        holder.distance.setMovementMethod(LinkMovementMethod.getInstance());
        // This second string is only coloured; the clickable one is what the row shows, so the
        // route word opens the route screen.
        final String colouredText = datas.get(position).getDistance() + "km 路线";
        SpannableString ss = new SpannableString(colouredText);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#588BEF")), ss.length() - 2, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.distance.setText(clickLine);

        // Receiver name and mobile are joined by a space, so the mobile ends the text.
        final String receiverText = "收货人：" + data.getReceiverName() + " " + data.getReceiverMobile();
        SpannableString reciver = new SpannableString(receiverText);
        ClickableSpan spanClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The dialog is made once and reused by later taps on any row; the listener is
                // replaced on each tap so called dials the number of the row just tapped.
                if (dialog == null) {
                    dialog = new CallDialog(context);
                }
                dialog.setOnClickListener(new CallDialog.OnClickListener() {
                    @Override
                    public void called() {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getReceiverMobile()));
                        context.startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
                dialog.setTellNum(data.getReceiverMobile());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#588BEF"));
                ds.setUnderlineText(false);
            }
        };
        // The span starts 11 characters from the end, so with an 11-character mobile exactly the
        // number is tappable; a text shorter than 11 would give a negative start, which setSpan
        // rejects.
        reciver.setSpan(spanClick, reciver.length() - 11, reciver.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.receiverName.setMovementMethod(LinkMovementMethod.getInstance());
        holder.receiverName.setText(reciver);

        // A tap outside the spans opens the detail screen, passing dispatchId as a string.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DistributionDetailActivity.class);
                intent.putExtra("dispatchId",String.valueOf(data.getDispatchId()));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Shared by all rows and created on the first receiver tap; it stays null until then.
     */
    private CallDialog dialog;

    //点击联系人
    class ReceiverClick extends ClickableSpan {
        /**
         * Number dialled when the dialog is confirmed, fixed at construction.
         */
        private String tellNumber;
        ReceiverClick(String tellNumber){
            this.tellNumber = tellNumber;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Unlike the inline receiver span, this builds a new dialog on every tap instead of
            // reusing the shared field.
            CallDialog dialog = new CallDialog(context);
            dialog.setOnClickListener(new CallDialog.OnClickListener() {
                @Override
                public void called() {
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
            ds.setColor(Color.parseColor("#588bef"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Route span for a to-be-delivered bean; it reads the same fields and uses the same keys as
     * the inline route span in onBindHolder.
     */
    class RoutingClick extends ClickableSpan {
        TobeDeliverData.ListBean data;

        public RoutingClick(TobeDeliverData.ListBean data) {
            this.data = data;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent();
            intent.setClass(context, OrderLineActivity.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", data.getStoreLat());
            bundle.putDouble("lng", data.getStoreLng());
            bundle.putDouble("reLat", data.getReceiverLat());
            bundle.putDouble("reLng", data.getReceiverLng());
            bundle.putString("storeAddr", data.getStoreAddr());
            bundle.putString("receiverAddr", data.getReceiverAddr());
            bundle.putString("distance", String.valueOf(data.getDistance()));
            bundle.putInt("status",data.getDispatchStatus());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#588bef"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Field names must match the ones the view binder writes and nulls, so renaming one means
     * changing the binder too.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_deliver_order_dispatchStatus)
        ImageView dispatchStatus;
        @BindView(R.id.tv_deliver_title)
        TextView storeName;
        @BindView(R.id.tv_deliver_send_addr)
        TextView     storeAddr;
        @BindView(R.id.tv_deliver_receive_addr)
        TextView     receiverAddr;
        @BindView(R.id.tv_deliver_fee)
        TextView     courierFee;
        @BindView(R.id.tv_deliver_distance_routing)
        TextView     distance;
        @BindView(R.id.tv_deliver_receiver)
        TextView     receiverName;
        @BindView(R.id.tv_deliver_create_time)
        TextView     createTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields here, so the views are ready before
            // onBindHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
