/*
 * Shows a paged, pull-to-refresh list of dispatch entries and lets the user move each entry to its
 * next status through a confirmation dialog. The activity creates a ToBeDeliverPresenter and
 * requests page 1 of list type 2. The presenter answers through the IToBeDeliverViewer callbacks,
 * which append rows and record the server's total count. Scrolling to the end compares the rows
 * held with that total to decide between requesting another page and showing the end footer. A
 * confirmed status change stores the tapped position and status in fields before the request goes
 * out, so onChangeStatusSuccess can act on them when the reply arrives.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.library.EndlessRecyclerOnScrollListener;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.BaseActivity;
import com.raldenor.sss.distribution.adapter.TobeDeliverAdapter;
import com.raldenor.sss.distribution.bean.TobeDeliverData;
import com.raldenor.sss.distribution.constant.MyConstants;
import com.raldenor.sss.distribution.contract.CallbackManager;
import com.raldenor.sss.distribution.contract.activity.ToBeDeliverContract;
import com.raldenor.sss.distribution.presenter.ToBeDeliverPresenter;
import com.raldenor.sss.distribution.utils.StatusBarUtils;
import com.raldenor.sss.distribution.widget.EmptyRecyclerView;
import com.raldenor.sss.distribution.widget.dialog.MyDialog;
import com.raldenor.sss.distribution.widget.myrecycle.LoadingFooter;
import com.raldenor.sss.distribution.widget.myrecycle.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

public class ToBeDeliverActivity extends BaseActivity implements ToBeDeliverContract.IToBeDeliverViewer {


    @BindView(R.id.rv_tobe_deliver_list)
    EmptyRecyclerView tobeDeliverList;
    @BindView(R.id.tobe_deliver_pull_down_refresh)
    SwipeRefreshLayout pullDownRefresh;
    private TobeDeliverAdapter adapter;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter notified, so it
     * must not be replaced after initData has handed it to the adapter.
     */
    private List<TobeDeliverData.ListBean> list;
    /**
     * One-based page number sent with every list request. It is incremented before a next-page
     * request, reset to 1 on refresh and decremented on failure.
     */
    private int page = 1;
    private ToBeDeliverPresenter presenter;
    /**
     * totalCount is the count from the last successful reply and currentCount the number of rows
     * held. Paging continues only while currentCount < totalCount; for example, 10 rows held of 25
     * requests another page, while 25 of 25 shows the end footer.
     */
    private int totalCount;
    private int currentCount;
    /**
     * dispatchStatus and curPosition record the tapped entry when a status change is confirmed,
     * because onChangeStatusSuccess receives no entry of its own.
     */
    private int dispatchStatus;
    private int curPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_be_deliver);
        // Binding must happen before initData, which uses the bound list and refresh views.
        ButterKnife.bind(this);
        StatusBarUtils.statusBarTransparent(this);
        presenter = new ToBeDeliverPresenter(this);
        presenter.bind(this);
        initData();
    }

    /**
     * Wires up the adapter, the end-of-list pager, the status-button handler and pull-to-refresh,
     * then starts the first load with the refresh spinner already showing.
     */
    private void initData() {
        list = new ArrayList<>();
        adapter = new TobeDeliverAdapter(this, list);
        tobeDeliverList.setLayoutManager(new LinearLayoutManager(this));
        tobeDeliverList.setAdapter(adapter);
        tobeDeliverList.addOnScrollListener(listener);
        adapter.setOnClickStatusListener(new TobeDeliverAdapter.OnClickStatusListener() {
            @Override
            public void click(int position, View view) {
                MyDialog dialog = null;
                // The dialog text depends on the entry's dispatch status, 3 or 4, or on the no-goods
                // button. Any other status leaves dialog null, so the tap does nothing.
                if (list.get(position).getDispatchStatus() == 3) {
                    dialog = new MyDialog(ToBeDeliverActivity.this, "确定已取件？", "取件后请尽快配送", "取消", "确定");
                }
                if (list.get(position).getDispatchStatus() == 4) {
                    dialog = new MyDialog(ToBeDeliverActivity.this, "确定配送完成？", "请确保收件人已收到货物", "取消", "确定");
                }
                if (view.getId() == R.id.btn_deliver_noGoods) {
                    dialog = new MyDialog(ToBeDeliverActivity.this, "确定无货？", "请谨慎点击，站点会不定时核实", "取消", "确定");
                }
                if (dialog != null) {
                    // Statuses 3 and 4 go to requestChangeStatus and record position and status
                    // for the success callback. The no-goods button goes to requestOrderStatusLack
                    // and records status 7, which the success callback leaves alone.
                    if (view.getId() != R.id.btn_deliver_noGoods) {
                        dialog.setOnClickListener(new MyDialog.OnClickListener() {
                            @Override
                            public void confirm(View view1) {
                                curPosition = position;
                                dispatchStatus = list.get(position).getDispatchStatus();
                                showLoadingDialog("正在加载");
                                presenter.requestChangeStatus(String.valueOf(list.get(position).getDispatchId()));
                                // The screen is updated before the reply arrives. Unless the
                                // tapped button shows the picked-up label, the row is removed;
                                // otherwise the button is restyled and relabelled in place.
                                if (!((Button) view).getText().equals("已取件")) {
                                    // Removes by object, so the first element equal to the tapped
                                    // entry is the one dropped.
                                    list.remove(list.get(position));
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Button button = (Button) view;
                                    button.setBackground(getResources().getDrawable(R.drawable.btn_ripple_corner5_588bef));
                                    button.setText("配送完成");
                                }
                            }

                            @Override
                            public void cancel(View view) {

                            }
                        });
                    } else {
                        dialog.setOnClickListener(new MyDialog.OnClickListener() {
                            @Override
                            public void confirm(View view1) {
                                dispatchStatus = 7;
                                showLoadingDialog("正在加载");
                                presenter.requestOrderStatusLack(String.valueOf(list.get(position).getDispatchId()));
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
                            public void cancel(View view) {

                            }
                        });
                    }
                    dialog.show();
                }

            }
        });
        pullDownRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the page and both counters and empties the list, so the reply
                // rebuilds the rows from page 1 instead of appending to old ones.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                totalCount = 0;
                currentCount = 0;
                presenter.requestToBeDeliverList(2, page);
            }
        });
        pullDownRefresh.setRefreshing(true);
        presenter.requestToBeDeliverList(2, page);
    }

    @OnClick(R.id.img_toBeDeliver_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Called when the list is scrolled to its end. The Loading-footer check stops a second request
     * from starting while one is still outstanding.
     */
    EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (RecyclerViewStateUtils.getFooterViewState(tobeDeliverList) == LoadingFooter.State.Loading) {
                return;
            }
            if (currentCount < totalCount) {
                //loading more
                RecyclerViewStateUtils.setFooterViewState(ToBeDeliverActivity.this, tobeDeliverList, MyConstants.REQUEST_COUNT, LoadingFooter.State.Loading, null);
                page++;
                presenter.requestToBeDeliverList(2, page);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(ToBeDeliverActivity.this, tobeDeliverList, MyConstants.REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
            }

        }
    };
    /**
     * Retry handler installed on the network-error footer. It shows Loading again and, as the
     * failure stepped page back by one, advances it again to ask for the page that failed (page 1
     * after a failed first load or refresh).
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(ToBeDeliverActivity.this, tobeDeliverList, MyConstants.REQUEST_COUNT, LoadingFooter.State.Loading, null);
            page++;
            presenter.requestToBeDeliverList(2, page);
        }
    };

    /**
     * Appends the returned rows and refreshes both counters, so the next end-of-list check uses
     * the latest total from the server.
     */
    @Override
    public void onToBeDeliverListSuccess(TobeDeliverData data) {
        pullDownRefresh.setRefreshing(false);
        list.addAll(data.getList());
        currentCount = list.size();
        totalCount = data.getCount();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onToBeDeliverListFailed() {
        pullDownRefresh.setRefreshing(false);
        // Steps page back by one and shows an error footer whose tap runs mFooterClick.
        page--;
        RecyclerViewStateUtils.setFooterViewState(this, tobeDeliverList, MyConstants.REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
    }

    @Override
    public void onChangeStatusSuccess() {
        cancelLoadingDialog();
        // Acts on the status captured at confirm time. For 3, the order is now picked up (4) and its
        // row is drawn again as such; a delivered row was already removed at confirm.
        switch (dispatchStatus) {
            case 3:
                list.get(curPosition).setDispatchStatus(4);
                CallbackManager.getInstance().statusCallback(R.drawable.btn_click_corner5_588bef,"配送完成");
                adapter.notifyItemChanged(curPosition);
                break;
        }
    }

    @Override
    public void onChangeStatusFailed() {
        cancelLoadingDialog();
        showToast("请求失败");
    }
}
