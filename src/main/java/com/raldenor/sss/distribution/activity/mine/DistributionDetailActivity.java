/*
 * Shows one delivery order, identified by the dispatchId intent extra, and lets the courier move
 * it through its statuses. onCreate binds the views and the presenter, then initData asks the
 * presenter for the detail. The presenter answers through onDistributionDetailSuccess or
 * onDistributionDetailFailed, and both close the loading dialog. The loaded record is kept in
 * datas so the status button can decide whether to ask for confirmation first. Every successful
 * status change requests the detail again, so the whole screen is redrawn from fresh data. Phone
 * numbers open the dialer through a shared CallDialog, and the distance link opens the route
 * screen.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.activity.OrderLineActivity;
import com.raldenor.sss.distribution.bean.DistributionDetailData;
import com.raldenor.sss.distribution.contract.activity.DistributionDetailContract;
import com.raldenor.sss.distribution.presenter.DistributionDetailPresenter;
import com.raldenor.sss.distribution.utils.NumberUtils;
import com.raldenor.sss.distribution.widget.DeliverProgressView;
import com.raldenor.sss.distribution.widget.dialog.CallDialog;
import com.raldenor.sss.distribution.widget.dialog.MyDialog;

public class DistributionDetailActivity extends BaseActivity implements DistributionDetailContract.IDistributionDetailViewer {

    @BindView(R.id.tv_distribution_detail_sender)
    TextView sender;
    @BindView(R.id.tv_distribution_detail_send_mobile)
    TextView sendMobile;
    @BindView(R.id.tv_distribution_detail_send_address)
    TextView sendAddr;
    @BindView(R.id.tv_distribution_detail_receiver)
    TextView receiver;
    @BindView(R.id.tv_distribution_detail_receive_mobile)
    TextView receiveMobile;
    @BindView(R.id.tv_distribution_detail_receive_address)
    TextView receiveAddress;
    @BindView(R.id.tv_distribution_detail_category)
    TextView category;
    @BindView(R.id.tv_distribution_detail_number)
    TextView number;
    @BindView(R.id.tv_distribution_detail_fee)
    TextView courierFee;
    @BindView(R.id.tv_distribution_detail_distance)
    TextView distance;
    @BindView(R.id.tv_distribution_detail_waybill_number)
    TextView waybillNumber;
    @BindView(R.id.deliver_status)
    DeliverProgressView deliverStatus;
    private DistributionDetailPresenter presenter;
    /**
     * Set once from the intent in initData and reused for every detail reload, status change and
     * no-goods request.
     */
    private String dispatchId;
    /**
     * Created on the first phone tap and shared by both phone views; each tap replaces its
     * listener, so it dials the number that was actually tapped.
     */
    private CallDialog dialog;
    @BindView(R.id.tv_distribute_status_btn)
    TextView btnDistributeStatus;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.ll_bottom)
    LinearLayout linearLayout;
    @BindView(R.id.tv_distribute_status_noGood)
    TextView tvNoGood;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_detail);
        ButterKnife.bind(this);
        // The presenter must be bound before initData runs, because initData at once issues the
        // first detail request, whose callbacks come back to this view.
        presenter = new DistributionDetailPresenter(this);
        presenter.bind(this);
        initData();
    }

    private void initData() {
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // A missing extra leaves dispatchId null, and that null is passed on to the presenter
        // unchanged.
        dispatchId = intent.getStringExtra("dispatchId");
        // The loading dialog opened here is closed by either detail callback.
        showLoadingDialog("正在加载...");
        presenter.requestDistributionDetail(dispatchId);
    }


    /**
     * The last record delivered by onDistributionDetailSuccess; it is null until the first load
     * succeeds and is read by onViewClicked to choose the confirmation text.
     */
    private DistributionDetailData datas;

    /**
     * Fills every view from one record. It runs again after each successful status change, and
     * setOnClickListener and setText replace the earlier listeners and spans rather than adding to
     * them.
     */
    @Override
    public void onDistributionDetailSuccess(final DistributionDetailData data) {
        this.datas = data;
        sender.setText(data.getStoreName());
        sendMobile.setText(data.getStoreMobile());
        sendAddr.setText(data.getStoreAddr());
        receiver.setText(data.getReceiverName());
        sendMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    dialog = new CallDialog(DistributionDetailActivity.this);
                }
                dialog.setOnClickListener(new CallDialog.OnClickListener() {
                    @Override
                    public void called() {
                        // Uses the data captured from this call, so the number dialed matches what
                        // the view currently shows.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getStoreMobile()));
                        startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                // The number is passed after show(), on the same dialog instance whichever phone
                // view was tapped.
                dialog.show();
                dialog.setTellNum(data.getStoreMobile());
            }
        });
        receiveMobile.setText(data.getReceiverMobile());
        receiveMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog == null) {
                    dialog = new CallDialog(DistributionDetailActivity.this);
                }
                dialog.setOnClickListener(new CallDialog.OnClickListener() {
                    @Override
                    public void called() {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getReceiverMobile()));
                        startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
                dialog.setTellNum(data.getReceiverMobile());
            }
        });
        receiveAddress.setText(data.getReceiverAddr());
        // The fee goes through its string form to Long.parseLong, so its text must be a plain
        // integer such as 1250; text like 12.5 would throw NumberFormatException here.
        // NumberUtils.toPrice then formats the result, which is shown after the currency sign.
        courierFee.setText(String.valueOf("¥" + NumberUtils.toPrice(Long.parseLong("" + data.getCourierFee()))));
        waybillNumber.setText(String.valueOf(data.getDispatchStringNo()));
        category.setText("分类   " + data.getCategory());
        number.setText("数量   " + String.valueOf(data.getGoodsNum()));
        // Each status decides how many steps the progress view gets and which timestamps. 2 and 3
        // pass one step with the response time, and 2 then also calls setProgress(0). 4 passes two
        // steps and adds the pickup time. 5 passes three steps, adds the finish time and hides the
        // bottom bar. 7 passes two steps with the response and finish times, calls setStatus(7)
        // and hides the bar. Any other status gets setProgress(0). Only status 3 shows the
        // no-goods button.
        switch (data.getDispatchStatus()) {
            case 2:
                deliverStatus.setProgress(1, data.getResponseTime());
                btnDistributeStatus.setBackgroundResource(R.drawable.btn_click_588bef);
                btnDistributeStatus.setText("响应");
                tvNoGood.setVisibility(View.GONE);
                deliverStatus.setProgress(0);
                break;
            case 3:
                deliverStatus.setProgress(1, data.getResponseTime());
                btnDistributeStatus.setBackgroundResource(R.drawable.btn_click_fcad25);
                tvNoGood.setVisibility(View.VISIBLE);
                btnDistributeStatus.setText("已取件");
                break;
            case 4:
                deliverStatus.setProgress(2, data.getResponseTime(), data.getPickUpTime());
                btnDistributeStatus.setBackgroundResource(R.drawable.btn_click_588bef);
                btnDistributeStatus.setText("配送完成");
                tvNoGood.setVisibility(View.GONE);
                break;
            case 5:
                deliverStatus.setProgress(3, data.getResponseTime(), data.getPickUpTime(), data.getFinishTime());
                linearLayout.setVisibility(View.GONE);
                break;
            case 7:
                deliverStatus.setProgress(2, data.getResponseTime(), data.getFinishTime(), "");
                deliverStatus.setStatus(7);
                linearLayout.setVisibility(View.GONE);
                break;

            default:
                deliverStatus.setProgress(0);
                break;
        }
        // For a distance of 3.5 the text is 3.5km, a space, then a two-character label. The span
        // below runs from length-2 to length, so it covers exactly that label and nothing of the
        // number.
        String s = data.getDistance() + "km 路线";
        SpannableString msp = new SpannableString(s);
        // The trailing two characters act as a link to the route screen
        msp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Hands both coordinate pairs, both addresses, the distance as text and the
                // current status to OrderLineActivity under these keys.
                final Intent changeActivity = new Intent();
                changeActivity.setClass(DistributionDetailActivity.this, OrderLineActivity.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", data.getStoreLat());
                bundle.putDouble("lng", data.getStoreLng());
                bundle.putDouble("reLat", data.getReceiverLat());
                bundle.putDouble("reLng", data.getReceiverLng());
                bundle.putString("storeAddr", data.getStoreAddr());
                bundle.putString("receiverAddr", data.getReceiverAddr());
                bundle.putString("distance", String.valueOf(data.getDistance()));
                bundle.putInt("status", data.getDispatchStatus());
                changeActivity.putExtras(bundle);
                startActivity(changeActivity);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link paint, then overrides the color and removes the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#588BEF"));
                ds.setUnderlineText(false);
            }
        }, msp.length() - 2, msp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        distance.setText(msp);
        // Without LinkMovementMethod the TextView does not pass touches on to the ClickableSpan,
        // and the label would not respond.
        distance.setMovementMethod(LinkMovementMethod.getInstance());

        data.getDispatchStatus();
        // The loading dialog is closed only after all views are filled.
        cancelLoadingDialog();
    }

    @Override
    public void onDistributionDetailFailed() {
        cancelLoadingDialog();
        linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onChangeStatusSuccess() {
        // Reloading instead of editing the views in place makes the status switch run again, so
        // the button text, progress and visibility follow the new status.
        presenter.requestDistributionDetail(dispatchId);
    }

    @Override
    public void onChangeStatusFailed() {
        cancelLoadingDialog();
    }

    /**
     * Needs datas from a successful load, so a tap before it does nothing. Statuses 3 and 4 show a
     * confirmation dialog and send the change only on confirm; any other status sends the change at
     * once.
     */
    @OnClick(R.id.tv_distribute_status_btn)
    public void onViewClicked() {
        if (datas == null) {
            return;
        }
        MyDialog myDialog = null;
        if (datas.getDispatchStatus() == 3) {
            myDialog = new MyDialog(DistributionDetailActivity.this, "确定已取件？", "取件后请尽快配送", "取消"
                    , "确定");
        }
        if (datas.getDispatchStatus() == 4) {
            myDialog = new MyDialog(DistributionDetailActivity.this, "确定配送完成？", "请确保收件人已收到货物", "取消"
                    , "确定");
        }
        if (myDialog != null) {
            myDialog.setOnClickListener(new MyDialog.OnClickListener() {
                @Override
                public void confirm(View v) {
                    presenter.requestChangeStatus(dispatchId);
                }

                @Override
                public void cancel(View v) {

                }
            });
            myDialog.show();
        } else {
            presenter.requestChangeStatus(dispatchId);
        }
    }

    @OnClick(R.id.tv_distribute_status_noGood)
    public void noGoods(View view) {
        MyDialog myDialog = new MyDialog(DistributionDetailActivity.this, "确定无货？", "请谨慎点击，站点会不定时核实", "取消"
                , "确定");
        if (myDialog != null) {
            myDialog.setOnClickListener(new MyDialog.OnClickListener() {
                @Override
                public void confirm(View v) {
                    showLoadingDialog("正在加载");
                    presenter.requestOrderStatusLack(String.valueOf(dispatchId));
                }

                @Override
                public void cancel(View v) {

                }
            });
            myDialog.show();
        }
    }
}
