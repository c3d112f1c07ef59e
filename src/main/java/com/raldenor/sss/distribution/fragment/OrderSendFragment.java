/*
 * Shows a paged list of in-delivery orders for one status, loaded through OrderSendFgtPresenter
 * and extended page by page as the user scrolls. requestNet sends a request for the current page.
 * onOrderSend appends the page, records loaded and total counts, and toggles the empty view, while
 * onOrderSendError steps page back and shows a retry footer. Pull-to-refresh clears the list and
 * counters and starts again at page 1. Row buttons open a confirmation dialog; on confirm the
 * fragment sends a status request and updates or removes the row locally without waiting for the
 * reply.
 */
package com.raldenor.sss.distribution.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldenor.library.EndlessRecyclerOnScrollListener;
import com.raldenor.library.HeaderAndFooterRecyclerViewAdapter;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.mine.DistributionDetailActivity;
import com.raldenor.sss.distribution.adapter.BaseRecyclerAdapter;
import com.raldenor.sss.distribution.adapter.OrderSendAdapter;
import com.raldenor.sss.distribution.adapter.ViewClickCallBack;
import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.OrderListData;
import com.raldenor.sss.distribution.bean.OrderTakerListData;
import com.raldenor.sss.distribution.constant.MyConstants;
import com.raldenor.sss.distribution.contract.fragment.OrderSendFgtContract;
import com.raldenor.sss.distribution.presenter.fragment.OrderSendFgtPresenter;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.raldenor.sss.distribution.widget.dialog.MyDialog;
import com.raldenor.sss.distribution.widget.myrecycle.LoadingFooter;
import com.raldenor.sss.distribution.widget.myrecycle.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 派送中
 */

public class OrderSendFragment extends BaseFragment implements OrderSendFgtContract.IOrderSendFgtViewer,
        ViewClickCallBack {


    @BindView(R.id.rv_orderSend)
    RecyclerView rvOrderSend;
    @BindView(R.id.rl_no_order)
    RelativeLayout rlNoOrder;
    @BindView(R.id.swp_orderSend)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Backing list of the adapter. The presenter callbacks append to it and row clicks index it by
     * adapter position, so every change has to be followed by a notify call.
     */
    private OrderSendAdapter adapter;
    private OrderSendFgtPresenter presenter;
    private List<OrderTakerListData> list;
    /**
     * Read from the arguments in onCreate, staying 0 if none were set, and sent with every page
     * request.
     */
    private int status;
    /**
     * Last page asked for. It is raised before each load-more or retry request and lowered again
     * in onOrderSendError, so after a failure it points at the last page that arrived.
     */
    private int page = 1;
    /**
     * Rows held versus the count the server reports; the scroll listener asks for another page
     * only while the first is smaller. For example, with a count of 25 and 20 rows held, reaching
     * the end requests the next page, and at 25 rows it shows the end footer instead.
     */
    private int mCurrentCounter;
    private int totalCounter;

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 1. get state
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvOrderSend);
            // A footer still in the loading state means a page is in flight, so repeated
            // scroll-end events send no duplicate requests.
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (mCurrentCounter < totalCounter) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), rvOrderSend, MyConstants.REQUEST_COUNT, LoadingFooter.State.Loading, null);
                page++;
                requestNet(page);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), rvOrderSend, MyConstants.REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
            }
        }

    };

    /**
     * Retry from the network error footer; the error handler has already decremented page, so it
     * is advanced again to ask for the page that failed.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(getActivity(), rvOrderSend, MyConstants.REQUEST_COUNT, LoadingFooter.State.Loading, null);
            // For example page 3 failed and became 2, so this requests 3 again.
            page++;
            requestNet(page);

        }
    };

    /**
     * Status is kept in the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static OrderSendFragment newInstance(int status) {
        OrderSendFragment fragment = new OrderSendFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
    }

    /**
     * Called by BaseFragment's lazy load. It starts at page 1 only when the stored applyStatus is
     * 2 and workStatus is 1, and both default to 1; otherwise the list stays empty until the user
     * pulls to refresh.
     */
    @Override
    protected void loadData() {
        int applyStatus = (Integer) SharedPreferencesUtils.getParam("applyStatus", 1);
        int workStatus = (Integer) SharedPreferencesUtils.getParam("workStatus", 1);
        if(applyStatus == 2 && workStatus == 1){
            page = 1;
            requestNet(page);
        }

    }

    /**
     * Views are bound before initData, which uses rvOrderSend and swipeRefresh, and a new
     * presenter is made each time the view is built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_send, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new OrderSendFgtPresenter(this);
        presenter.bind(this);
        initData();
        return rootView;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A new list is made for each view build and shared by reference with the adapter. The
        // adapter is wrapped so the loading footer can sit below the rows.
        list = new ArrayList<>();
        adapter = new OrderSendAdapter(getContext(), list);
        rvOrderSend.setLayoutManager(new LinearLayoutManager(getContext()));
        //包装adapter
        HeaderAndFooterRecyclerViewAdapter headAndFootAd =
                new HeaderAndFooterRecyclerViewAdapter(adapter);
        rvOrderSend.setAdapter(headAndFootAd);
        rvOrderSend.addOnScrollListener(mOnScrollListener);
        adapter.setViewClickCallBack(this);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Counters are zeroed along with the list so the scroll listener does not compare
                // against the previous total while page 1 loads.
                list.clear();
                adapter.notifyDataSetChanged();
                totalCounter = 0;
                mCurrentCounter = 0;
                page = 1;
                requestNet(page);
            }
        });

        adapter.setOnItemClickListner(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, final int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), DistributionDetailActivity.class);
                intent.putExtra("dispatchId", String.valueOf(list.get(position).getDispatchId()));
                startActivity(intent);
            }
        });
    }


    /**
     * Appends rather than replaces, so refresh depends on clearing the list first. The total is
     * overwritten from each reply, and the footer returns to normal so the next scroll to the end
     * can load again. The empty view shows only when the whole list is still empty after the
     * append.
     */
    @Override
    public void onOrderSend(BaseLatestBean<OrderListData> orderSendData) {
        cancelLoadingDialog();
        list.addAll(orderSendData.data.getList());
        mCurrentCounter = list.size();
        totalCounter = orderSendData.data.getCount();

        RecyclerViewStateUtils.setFooterViewState(rvOrderSend, LoadingFooter.State.Normal);

        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            rlNoOrder.setVisibility(View.VISIBLE);
        } else {
            rlNoOrder.setVisibility(View.GONE);
        }
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Steps page back so the retry footer's increment asks for the same page. After a failed
     * refresh, page drops from 1 to 0 and a retry asks for 1.
     */
    @Override
    public void onOrderSendError() {
        cancelLoadingDialog();
        page--;
        RecyclerViewStateUtils.setFooterViewState(getActivity(), rvOrderSend, MyConstants.REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Only the loading dialog is dismissed on either outcome, because the row was already changed
     * locally in the confirm handler.
     */
    @Override
    public void onOrderStatus() {
        cancelLoadingDialog();
    }

    @Override
    public void onOrderStatusError() {
        cancelLoadingDialog();
    }

    /**
     * The parameter shadows the field; callers pass the field, so the request and the later error
     * handling agree on the page.
     */
    private void requestNet(int page) {
        showLoadingDialog("正在加载");
        presenter.requestOrderSend(page, status);
    }

    /**
     * The dialog depends on the button id and the row's dispatchStatus. The no-goods button offers
     * one only at status 3, and the complete button offers one at 3 or 4 with different text. Any
     * other status leaves myDialog null, so the click does nothing.
     */
    @Override
    public void onClick(final View view, final int position) {
        MyDialog myDialog = null;
        switch (view.getId()) {
            case R.id.btn_deliver_noGoods:
                if (list.get(position).getDispatchStatus() == 3) {
                    myDialog = new MyDialog(getContext(), "确定无货？", "请谨慎点击，站点会不定时核实", "取消", "确定");
                }
                if (myDialog != null) {
                    myDialog.setOnClickListener(new MyDialog.OnClickListener() {
                        @Override
                        public void confirm(View v) {
                            showLoadingDialog("正在加载");
                            presenter.requestOrderStatusLack(String.valueOf(list.get(position).getDispatchId()));
                            // The clicked button's current text picks the local update: any text
                            // other than 已取件 removes the row, while 已取件 turns the button into the
                            // 配送完成 step in place.
                            if (!((Button) view).getText().equals("已取件")) {
                                list.remove(list.get(position));
                                adapter.notifyDataSetChanged();
                            } else {
                                Button button = (Button) view;
                                button.setBackground(getResources().getDrawable(R.drawable.btn_ripple_corner5_588bef));
                                button.setText("配送完成");
                            }
                        }

                        @Override
                        public void cancel(View v) {

                        }
                    });
                    myDialog.show();
                }
                break;
            case R.id.btn_deliver_complete:
                if (list.get(position).getDispatchStatus() == 3) {
                    myDialog = new MyDialog(getContext(), "确定已取件？", "取件后请尽快配送", "取消", "确定");
                }
                if (list.get(position).getDispatchStatus() == 4) {
                    myDialog = new MyDialog(getContext(), "确定配送完成？", "请确保收件人已收到货物", "取消", "确定");
                }
                if (myDialog != null) {
                    myDialog.setOnClickListener(new MyDialog.OnClickListener() {
                        @Override
                        public void confirm(View v) {
                            showLoadingDialog("正在加载");
                            // The local status is set to 4 (picked up) before the request; a
                            // delivered row is removed below.
                            list.get(position).setDispatchStatus(4);
                            presenter.requestOrderStatus(String.valueOf(list.get(position).getDispatchId()));
                            if (!((Button) view).getText().equals("已取件")) {
                                list.remove(list.get(position));
                                adapter.notifyDataSetChanged();
                            } else {
                                Button button = (Button) view;
                                button.setBackground(getResources().getDrawable(R.drawable.btn_ripple_corner5_588bef));
                                button.setText("配送完成");
                                // Only this row is refreshed, because the list keeps its size in
                                // this branch.
                                adapter.notifyItemChanged(position);
                            }
                        }

                        @Override
                        public void cancel(View v) {

                        }
                    });
                    myDialog.show();
                }
                break;
            default:
                break;
        }
    }

}
