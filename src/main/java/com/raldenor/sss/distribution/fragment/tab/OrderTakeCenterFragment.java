/*
 * Order-taking tab for a delivery rider. It reads applyStatus and workStatus from
 * SharedPreferences to pick which status panel to show and whether to fetch orders at all. The
 * presenter delivers orders back through the viewer callbacks, and onOrderTake fills one shared
 * list. The RecyclerView adapter, the map markers and the marker card all read that list.
 * viewStatus switches between list mode (1) and map mode (0); in map mode each marker's zIndex is
 * its list index, which is how a marker tap finds its order. Views must be bound in onCreateView
 * before initView runs, because initView and every later step touch the bound views.
 */
package com.raldenor.sss.distribution.fragment.tab;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.activity.OrderLineActivity;
import com.raldenor.sss.distribution.activity.mine.DistributionDetailActivity;
import com.raldenor.sss.distribution.activity.mine.SelectStationActivity;
import com.raldenor.sss.distribution.adapter.BaseRecyclerAdapter;
import com.raldenor.sss.distribution.adapter.OrderTakeAdapter;
import com.raldenor.sss.distribution.adapter.ViewClickCallBack;
import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.bean.OrderTakerListData;
import com.raldenor.sss.distribution.contract.fragment.OrderTakeCenterFgtContract;
import com.raldenor.sss.distribution.fragment.BaseFragment;
import com.raldenor.sss.distribution.permission.RuntimeRationale;
import com.raldenor.sss.distribution.presenter.fragment.OrderTakeCenterFgtPresenter;
import com.raldenor.sss.distribution.service.GuardianService;
import com.raldenor.sss.distribution.service.LocationService;
import com.raldenor.sss.distribution.utils.BaiDuYingYan;
import com.raldenor.sss.distribution.utils.NumberUtils;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import mapapi.clusterutil.MarkerManager;

public class OrderTakeCenterFragment extends BaseFragment implements OrderTakeCenterFgtContract.IOrderTakeCenterViewer,
        BaiduMap.OnMapLoadedCallback, ViewClickCallBack {
    /**
     * Created in onCreateView; results come back through the onOrderTake, onOrderStatus and
     * onGoOff callback families below.
     */
    private OrderTakeCenterFgtPresenter presenter;
    @BindView(R.id.swp_order_take)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_order)
    LinearLayout noOrder;
    @BindView(R.id.rv_order_take)
    RecyclerView rvOrderTake;
    @BindView(R.id.rl_no_order)
    RelativeLayout rlNoOrder;
    @BindView(R.id.mapView_orderTake)
    MapView mMapView;
    @BindView(R.id.ilv_orderTake)
    LinearLayout linearLayout;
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
    @BindView(R.id.ilv_startWork)
    RelativeLayout rlWorkAndCerfitation;
    @BindView(R.id.im_bg_not_always)
    ImageView imBgNotAlways;
    @BindView(R.id.tv_content_not_always)
    TextView tvContentNotAlways;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.rl_certification_not_always)
    RelativeLayout rlCertificationNotAlways;
    @BindView(R.id.rl_startWork)
    RelativeLayout rlStartWork;
    @BindView(R.id.im_bg)
    ImageView imBg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_startWork)
    Button btnStartWork;
    @BindView(R.id.rl_certification)
    RelativeLayout rlCertification;
    @BindView(R.id.im_bg2)
    ImageView imBg2;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content_name)
    TextView tvContentName;
    @BindView(R.id.rl_certification_not)
    RelativeLayout rlCertificationNot;
    @BindView(R.id.im_bg3)
    ImageView imBg3;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.btn_upload_again)
    Button btnUploadAgain;
    @BindView(R.id.order_take_center_toolbar)
    Toolbar orderTakeCenterToolbar;
    @BindView(R.id.img_wudingdan)
    ImageView imgWudingdan;

    //是否已经创建fragment
    private boolean isCreate;
    @BindView(R.id.img_order_take_model_switch)
    ImageView switchPattern;
    /**
     * The adapter reads list directly, so every change to list below is followed by
     * notifyDataSetChanged to keep rows in step.
     */
    private OrderTakeAdapter adapter;
    /**
     * Only read in this class and never reassigned, so each request passes page 1.
     */
    private int page = 1;
    /**
     * 1 means list mode and 0 means map mode; the fragment starts in list mode and only
     * modelSwitch flips it.
     */
    private int viewStatus = 1;
    /**
     * Replaced with a new empty list on every initView call; the adapter, addMarkers and
     * clickMarker all index into it.
     */
    private List<OrderTakerListData> list;
    /**
     * Marker options for the current list; initMapView clears it before addMarkers appends, so
     * options do not pile up across redraws.
     */
    List<OverlayOptions> listoption = new ArrayList<>();
    //baidumap
    private BaiduMap mBaiduMap;
    /**
     * Markers read back from the map after addMarkers; changeMarkerIcon walks this list to swap
     * icons.
     */
    private List<Marker> markerList;
    /**
     * Set by onMapLoaded to a zoom-only status and applied again at the start of each initMapView.
     */
    private MapStatus ms;
    private MarkerManager markerManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_take_center, container, false);
        // Binding must come before initView, which immediately reads and hides bound views.
        ButterKnife.bind(this, view);
        presenter = new OrderTakeCenterFgtPresenter(this);
        // The presenter is both constructed with this viewer and bound to it before initView fires
        // the first requestNet.
        presenter.bind(this);
        // Lets setUserVisibleHint skip initView until the views exist.
        isCreate = true;
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume asks for the fine-location permission. If it is granted and the rider is
        // certified and on duty, both location services are started again and Baidu tracking
        // begins. Otherwise nothing happens.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // getParam returns an Object that is cast to int; an absent key yields 0,
                        // which initView treats as not certified.
                        int applyStatus = (int) SharedPreferencesUtils.getParam("applyStatus", 0);
                        int workStatus = (int) SharedPreferencesUtils.getParam("workStatus", 0);
                        if (applyStatus != 2 || workStatus != 1) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), LocationService.class);
                        Intent intent1 = new Intent(getActivity(), GuardianService.class);
                        // From Android 8.0 a background start needs startForegroundService, and
                        // the service must then enter the foreground itself.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            getActivity().startForegroundService(intent);
                            getActivity().startForegroundService(intent1);
                        } else {
                            getActivity().startService(intent);
                            getActivity().startService(intent1);
                        }
                        BaiDuYingYan.startPosition(getActivity());
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                    }
                })
                .start();
        // Runs as soon as the permission request is launched, without waiting for its result, so
        // stale orders vanish before the reload.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Redraws the map from the now-empty list; in list mode refreshMap does nothing.
        refreshMap();
        // Reloads orders, though requestNet sends nothing unless the rider is certified and on
        // duty, leaving the list empty otherwise.
        requestNet(page);
    }


    /**
     * 初始化 View
     */
    private void initView() {
        // The empty-orders view starts hidden and is shown only by onOrderTake when a response
        // arrives with no orders.
        rlNoOrder.setVisibility(View.GONE);//没有订单默认不显示
        int applyStatus = (int) SharedPreferencesUtils.getParam("applyStatus", 0);
        int workStatus = (int) SharedPreferencesUtils.getParam("workStatus", 0);
        // Panel choice: applyStatus 2 with workStatus 1 hides all panels and starts both services.
        // applyStatus 0, 1 and 3 each show one certification panel. applyStatus 2 with workStatus
        // 0 shows the start-work panel. Any other pair, such as applyStatus 2 with workStatus 2,
        // leaves visibilities unchanged.
        if (applyStatus == 2 && workStatus == 1) {//正常接单
            rlWorkAndCerfitation.setVisibility(View.GONE);
            Intent intent = new Intent(getActivity(), LocationService.class);
            Intent intent1 = new Intent(getActivity(), GuardianService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().startForegroundService(intent);
                getActivity().startForegroundService(intent1);
            } else {
                getActivity().startService(intent);
                getActivity().startService(intent1);
            }
        } else if (applyStatus == 0) {//未认证
            rlWorkAndCerfitation.setVisibility(View.VISIBLE);
            rlCertificationNotAlways.setVisibility(View.VISIBLE);
            rlStartWork.setVisibility(View.GONE);
            rlCertificationNot.setVisibility(View.GONE);
            rlCertification.setVisibility(View.GONE);
        } else if (applyStatus == 1) {//认证中
            rlWorkAndCerfitation.setVisibility(View.VISIBLE);
            rlCertificationNotAlways.setVisibility(View.GONE);
            rlStartWork.setVisibility(View.GONE);
            rlCertificationNot.setVisibility(View.GONE);
            rlCertification.setVisibility(View.VISIBLE);
        } else if (applyStatus == 3) {//认证失败
            rlWorkAndCerfitation.setVisibility(View.VISIBLE);
            rlCertificationNotAlways.setVisibility(View.GONE);
            rlStartWork.setVisibility(View.GONE);
            rlCertificationNot.setVisibility(View.VISIBLE);
            rlCertification.setVisibility(View.GONE);
        } else if (applyStatus == 2 && workStatus == 0) {
            rlWorkAndCerfitation.setVisibility(View.VISIBLE);
            rlCertificationNotAlways.setVisibility(View.GONE);
            rlStartWork.setVisibility(View.VISIBLE);
            rlCertificationNot.setVisibility(View.GONE);
            rlCertification.setVisibility(View.GONE);
        }
        // Every call builds a fresh list and adapter. Because initView also runs from modelSwitch,
        // onGoOff and setUserVisibleHint, each of those resets rows and re-fetches.
        list = new ArrayList<>();
        rvOrderTake.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderTakeAdapter(getContext(), list);
        rvOrderTake.setAdapter(adapter);
        adapter.setViewClickCallBack(this);
        adapter.setOnItemClickListner(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), DistributionDetailActivity.class);
                // The detail screen receives the order id as a String under the key dispatchId.
                intent.putExtra("dispatchId", String.valueOf(list.get(position).getDispatchId()));
                startActivity(intent);
            }
        });
        // A pull empties the list first, so the rows stay blank until onOrderTake or
        // onOrderTakeError ends the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                adapter.notifyDataSetChanged();
                requestNet(page);
            }
        });
        // Issues the initial fetch after the adapter and listeners exist, so a fast response has
        // somewhere to land.
        requestNet(page);
    }

    @Override
    protected void loadData() {
        // BaseFragment's lazy-load hook runs the same status-gated fetch as every other path.
        requestNet(page);
    }

    private void initMapView() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapLoadedCallback(this);
        // Reapplies the zoom stored by onMapLoaded before markers are redrawn.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        markerList = new ArrayList<>();
        // Old options, markers and overlays are all cleared so the redraw reflects only the
        // current list.
        listoption.clear();
        markerList.clear();
        mBaiduMap.clear();
        markerManager = new MarkerManager(mBaiduMap);
        addMarkers();
        // With no orders, addMarkers has framed no points, so the camera is set to the fixed point
        // 30.28, 120.15 at zoom 18 instead.
        if (list.size() == 0) {
            LatLng ll = new LatLng(30.28, 120.15);
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new
                    MapStatus.Builder().target(ll).zoom(18.0f).build());
            mBaiduMap.setMapStatus(u);
        }
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // 在这里更改图标
                changeMarkerIcon(marker);
                // zIndex was set to the list index in addMarkers, so it selects the order whose
                // card is filled; returning true consumes the tap.
                clickMarker(marker.getZIndex());
                return true;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Passing null makes changeMarkerIcon reset every marker to the small icon, and
                // the card is hidden.
                changeMarkerIcon(null);
                linearLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                changeMarkerIcon(null);
                linearLayout.setVisibility(View.INVISIBLE);
                // Returning false leaves the map's own POI handling in place after the card is
                // hidden.
                return false;
            }
        });
    }

    /**
     * Each marker whose zIndex matches the tapped marker gets the large icon, and the others get
     * the small one. For example, with markers 0, 1 and 2 and a tap on 1, marker 1 becomes large
     * while 0 and 2 turn small. A null marker makes getZIndex throw, so the catch gives every
     * marker the small icon.
     */
    private void changeMarkerIcon(Marker marker) {
        if (markerList != null) {
            for (Marker newMarker : markerList) {
                try {
                    if (String.valueOf(newMarker.getZIndex()).equals(String.valueOf(marker.getZIndex()))) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_big_ji));
                    } else {
                        newMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_ji));
                    }
                } catch (Exception e) {
                    newMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_ji));
                }
            }
        }
    }

    private void removeIcon(Marker marker) {
    }

    /**
     * In map mode the markers and the card follow the current list, whose index is each marker's zIndex.
     */
    private void refreshMap() {
        // The card is hidden because its position refers to the list before the redraw, and
        // indices can shift after a reload.
        if (viewStatus == 0) {
            linearLayout.setVisibility(View.GONE);
            initMapView();
        }
    }

    @OnClick(R.id.img_order_take_model_switch)
    public void modelSwitch() {
        // Map to list: restores the list views and calls initView, which rebuilds the adapter and
        // fetches again.
        if (viewStatus == 0) {
            linearLayout.setVisibility(View.GONE);
            rvOrderTake.setVisibility(View.VISIBLE);
            rlNoOrder.setVisibility(View.VISIBLE);
            mMapView.setVisibility(View.GONE);
            viewStatus = 1;
            switchPattern.setImageResource(R.mipmap.ic_map);
            initView();
        } else {
            // List to map: hides the list and draws markers from the orders already loaded,
            // without a new request.
            rvOrderTake.setVisibility(View.GONE);
            rlNoOrder.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);
            viewStatus = 0;
            switchPattern.setImageResource(R.mipmap.ic_list);
            initMapView();
        }
    }

    /**
     * 请求网络
     */
    public void requestNet(int page) {
        int applyStatus = (int) SharedPreferencesUtils.getParam("applyStatus", 0);
        int workStatus = (int) SharedPreferencesUtils.getParam("workStatus", 0);
        // Only a certified rider (applyStatus 2) who is on duty (workStatus 1) is sent to the
        // presenter; otherwise no callback follows.
        if (applyStatus == 2 && workStatus == 1) {
            presenter.requestOrderTake(page);
        }
    }

    @Override
    public void onOrderTake(BaseLatestBean<ArrayList<OrderTakerListData>> body) {
        // The response replaces the list contents rather than appending, so a page always shows
        // only the latest result.
        cancelLoadingDialog();
        if (list.size()>0){
            list.clear();
        }
        list.addAll(body.data);
        adapter.notifyDataSetChanged();
        // The map is redrawn after the list changes so marker zIndex values match the new indices.
        refreshMap();
        if (list.size() == 0) {
            rlNoOrder.setVisibility(View.VISIBLE);
        }else {
            rlNoOrder.setVisibility(View.GONE);
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onOrderTakeError() {
        cancelLoadingDialog();
        // On failure the spinner stops and the list stays as it was before the request, which is
        // empty on the refresh paths.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onOrderStatus() {
        cancelLoadingDialog();
    }

    @Override
    public void onOrderStatusError() {
        cancelLoadingDialog();
    }

    @Override
    public void onGoOff() {
        cancelLoadingDialog();
        // Only after the server accepts the start-work request is workStatus stored as 1. initView
        // then takes the on-duty branch, hides the panels, starts both services and fetches
        // orders.
        SharedPreferencesUtils.setParam("workStatus", 1);
        initView();
    }

    @Override
    public void onGoOffError() {
        cancelLoadingDialog();
    }

    /**
     * Adds one marker per order at the store's coordinates, with zIndex set to the order's list
     * index.
     */
    public void addMarkers() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < list.size(); i++) {
            LatLng ll = new LatLng(list.get(i).getStoreLat(), list.get(i).getStoreLng());
            // Every store point is added to the bounds, so the later camera update frames all
            // orders. For example, two orders get a view spanning both stores.
            builder.include(new LatLng(list.get(i).getStoreLat(), list.get(i).getStoreLng()));
            //绘图
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_ji);
            //构件MarkerOption
            OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap)
                    .draggable(true).flat(true).zIndex(i);
            listoption.add(option);
        }
        mBaiduMap.addOverlays(listoption);
        // Markers are read back from the map by the same bounds, which is how markerList gets the
        // newly added markers for changeMarkerIcon.
        markerList = mBaiduMap.getMarkersInBounds(builder.build());
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mBaiduMap.setMapStatus(u);
    }

    /**
     * Called by the adapter's row button and by the card's button. It sends the status change for
     * this order and removes the order locally at once, without waiting for onOrderStatus.
     */
    @Override
    public void onClick(View view, int position) {
        showLoadingDialog("正在加载");
        presenter.requestOrderStatus(String.valueOf(list.get(position).getDispatchId()));
        list.remove(list.get(position));
        adapter.notifyDataSetChanged();
        // Rebuilding the map renumbers marker zIndex values. For example, with three orders and
        // position 1 removed, the former order 2 becomes index 1, and so does its marker.
        initMapView();
    }

    @Override
    public void onMapLoaded() {
        // The stored status carries only a zoom of 13, and initMapView reapplies it on each
        // redraw.
        ms = new MapStatus.Builder().zoom(13).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
    }

    @Override
    public void onDestroyView() {
        // The Baidu MapView is destroyed before super tears down the view hierarchy it lives in.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    /**
     * Fills the overlay card for the order at this position.
     */
    private void clickMarker(final int position) {
        // The listeners below look up list by the captured position when tapped, so they read
        // whatever order sits at that index at that moment.
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), DistributionDetailActivity.class);
                intent.putExtra("dispatchId", String.valueOf(list.get(position).getDispatchId()));
                startActivity(intent);
            }
        });
        tvOrderTakeTitle.setText(list.get(position).getStoreName());
        tvTime.setText(list.get(position).getCreateTime());
        tvOrderTakeSendAddr.setText(list.get(position).getStoreAddr());
        imgOrderTakeComplete.setVisibility(View.INVISIBLE);
        tvOrderTakeReceiveAddr.setText(list.get(position).getReceiverAddr());
        // The courier fee is converted from fen to yuan for display. The colour span starts at
        // index 4, the length of the four-character prefix, so only the amount and unit are red.
        SpannableString spannableString1 = new SpannableString("配送费:" + NumberUtils.stringPrice(NumberUtils.fenToYuan(list.get(position)
                .getCourierFee())) + "元");
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4747")), 4,
                spannableString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOrderTakeFee.setText(spannableString1);
        // Only the last two characters, the route label, are blue. For example, "2.5km路线" has
        // length 7, so the span covers indices 5 to 7.
        SpannableString spannableString2 = new SpannableString(list.get(position).getDistance() + "km路线");
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#588BEF")),
                spannableString2.length() - 2, spannableString2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOrderTakeDistanceRouting.setText(spannableString2);
        tvOrderTakeReceiver.setText("收货人:" + list.get(position).getReceiverName() + " " + list.get(position).getReceiverMobile());
        tvOrderTakeTitle.setText(list.get(position).getStoreName());
        tvOrderTakeDistanceRouting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), OrderLineActivity.class);
                Bundle bundle = new Bundle();
                // The route screen gets the store and receiver coordinates, both addresses, the
                // distance as a String and the dispatch status.
                bundle.putDouble("lat", list.get(position).getStoreLat());
                bundle.putDouble("lng", list.get(position).getStoreLng());
                bundle.putDouble("reLat", list.get(position).getReceiverLat());
                bundle.putDouble("reLng", list.get(position).getReceiverLng());
                bundle.putString("storeAddr", list.get(position).getStoreAddr());
                bundle.putString("receiverAddr", list.get(position).getReceiverAddr());
                bundle.putString("distance", String.valueOf(list.get(position).getDistance()));
                bundle.putInt("status", list.get(position).getDispatchStatus());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        btnOrderTakeComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the same path as the list's row button, then hides the card, whose order
                // has just been removed.
                OrderTakeCenterFragment.this.onClick(view, position);
                linearLayout.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.btn_go, R.id.btn_startWork, R.id.btn_upload_again})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_go:
                // btn_go and btn_upload_again both open SelectStationActivity.
                intent.setClass(getContext(), SelectStationActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_startWork:
                showLoadingDialog("正在加载");
                // The start-work request is sent immediately, and the location permission is
                // requested in parallel. The services start on grant whatever the server replies,
                // but workStatus is saved only in onGoOff.
                presenter.requestGoOff();
                AndPermission.with(this)
                        .runtime()
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .rationale(new RuntimeRationale())
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                Intent intent = new Intent(getActivity(), LocationService.class);
                                Intent intent1 = new Intent(getActivity(), GuardianService.class);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    getActivity().startForegroundService(intent);
                                    getActivity().startForegroundService(intent1);
                                } else {
                                    getActivity().startService(intent);
                                    getActivity().startService(intent1);
                                }
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                            }
                        })
                        .start();
                break;
            case R.id.btn_upload_again:
                intent.setClass(getContext(), SelectStationActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A host can call this before onCreateView, so isCreate keeps initView from touching
        // unbound views. Each later time the tab becomes visible, the list is rebuilt and orders
        // are fetched again.
        if (isVisibleToUser && isCreate) {
            initView();
        }
    }

}
