/*
 * Shows the driving route between two coordinate pairs passed in the intent extras, and hands one
 * of those points to an external map app for navigation. onCreate binds the views, builds a
 * Handler with this activity as its callback, and reads the extras. It then shows the distance and
 * both addresses and starts a driving route search. The search listener draws the first route line
 * on the map, or after a first failure schedules one retry through the handler. The navigation
 * button opens a dialog whose two choices launch a Baidu map or com.autonavi.minimap intent, or
 * that app's store page when the app is not installed.
 */
package com.raldenor.sss.distribution.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.widget.dialog.NavigationDialog;
import com.raldenor.sss.distribution.widget.dialog.PicSelectDialog;

import java.util.List;

import mapapi.overlayutil.DrivingRouteOverlay;

public class OrderLineActivity extends BaseActivity implements Handler.Callback{
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_orderLine)
    TextView tvOrderLine;
    @BindView(R.id.toolbar_orderLine)
    Toolbar toolbarOrderLine;
    @BindView(R.id.mapView_orderLine)
    MapView mMapView;
    BaiduMap mBaiduMap;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_orderLine_send_addr)
    TextView tvOrderLineSendAddr;
    @BindView(R.id.tv_orderLine_receive_addr)
    TextView tvOrderLineReceiveAddr;
    /**
     * lat and lng form the search's start point and reLat and reLng its end point; both pairs are
     * read from the extras in initView.
     */
    private double lat;
    private double lng;
    private double reLat;
    private double reLng;
    private String distance;
    private String storeAdd;
    private String receiverAdd;
    private Handler handler;
    private int status;
    /**
     * Stays true until handleMessage runs the retry, so only the first failed search schedules
     * another attempt and any later failure shows a toast.
     */
    private boolean isFirst=true;
    @BindView(R.id.btn_navigation)
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_line);
        ButterKnife.bind(this);
        // The map must come from the bound MapView, so this follows ButterKnife.bind; the handler
        // has to exist before initView because a failed search posts to it.
        mBaiduMap=mMapView.getMap();
        handler=new Handler(this);
        initView();
    }

    private void initView() {
        // The listener is attached before searchData issues the request, so the driving result
        // reaches onGetDrivingRouteResult.
        mSearch=RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(listener);
        Bundle bundle=getIntent().getExtras();
        // With no extras every coordinate stays 0.0, the strings stay null and status stays 0, yet
        // the search still runs. With extras present, a missing double key reads as 0.0, a missing
        // int as 0 and a missing string as null.
        if (bundle!=null){
            lat=bundle.getDouble("lat");
            lng=bundle.getDouble("lng");
            reLat = bundle.getDouble("reLat");
            reLng = bundle.getDouble("reLng");
            storeAdd = bundle.getString("storeAddr");
            receiverAdd = bundle.getString("receiverAddr");
            distance=bundle.getString("distance");
            status=bundle.getInt("status");
        }
        searchData();
    }

    private void searchData() {
        // String concatenation turns a missing distance into the text nullkm; a distance of "3.2"
        // shows as 3.2km.
        tvDistance.setText(distance + "km");
        tvOrderLineSendAddr.setText(storeAdd);
        tvOrderLineReceiveAddr.setText(receiverAdd);
        LatLng startNode = new LatLng(lat, lng);
        LatLng endNode = new LatLng(reLat, reLng);
        PlanNode stNode = PlanNode.withLocation(startNode);
        PlanNode enNode = PlanNode.withLocation(endNode);
        // The search runs asynchronously and its answer arrives in the listener below;
        // handleMessage repeats this same request for the retry.
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode).to(enNode));
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the superclass call, mirroring onPause and onResume, so
        // map lifecycle calls follow the activity's. A pending retry of the search is dropped too.
        mMapView.onDestroy();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The MapView is told of pause and resume before the superclass call, so the map's
        // lifecycle tracks the activity's.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }
    /**
     * Only driving searches are issued here, so every other route callback is empty.
     */
    OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {

            // Any missing or failed result returns here. The first time, message 0 is posted with
            // a 5000 ms delay, and handleMessage then repeats the search. After that retry has
            // run, isFirst is false and a toast is shown instead.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                if (isFirst){
                    handler.sendEmptyMessageDelayed(0,5000);
                }else {
                    Toast.makeText(OrderLineActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                //起终点或途经点地址有岐义
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {

                // A successful search with no route lines draws nothing and only logs.
                if (result.getRouteLines().size() < 1) {
                    Log.d("route result", "结果数<0");
                    return;
                }
                // Only the first route line is drawn; zoomToSpan then fits the map view to that
                // line.
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            }

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };
    RoutePlanSearch mSearch;
    /*
  定制RouteOverly
   */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        /**
         * Replaces the overlay's default start and end markers with the app's own mipmap icons;
         * all other drawing comes from DrivingRouteOverlay.
         */
        @Override
        public BitmapDescriptor getStartMarker() {

            return BitmapDescriptorFactory.fromResource(R.mipmap.ic_ji);

        }

        @Override
        public BitmapDescriptor getTerminalMarker() {

            return BitmapDescriptorFactory.fromResource(R.mipmap.ic_shou);

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs when the delayed message posted after a failed first search arrives. It rebuilds
        // the same start and end nodes from the stored coordinates and searches again. Returning
        // true marks the message as handled.
        LatLng startNode = new LatLng(lat, lng);
        LatLng endNode = new LatLng(reLat, reLng);
        PlanNode stNode = PlanNode.withLocation(startNode);
        PlanNode enNode = PlanNode.withLocation(endNode);
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode).to(enNode));
        isFirst=false;
        return true;
    }

    @OnClick(R.id.btn_navigation)
    public void onClick(View view) {
        NavigationDialog navigationDialog=new NavigationDialog(this);
        // The dialog takes a PicSelectDialog.OnClickListener. Its takePhoto choice opens the Baidu
        // map app and its openAlbum choice opens com.autonavi.minimap.
        navigationDialog.setOnClickListener(new PicSelectDialog.OnClickListener() {
            @Override
            public void takePhoto(View view) {
                openBaidu();
            }

            @Override
            public void openAlbum(View view) {
                openGaoDe();
            }
        });
        navigationDialog.show();
    }

    private void openGaoDe() {
        double reLatu = reLat;
        double reLngu = reLng;
        // Status 3 navigates to the lat/lng point. Status 4, and any other value, keeps the
        // reLat/reLng default, so the else-if branch leaves the destination unchanged.
        if (status==3) {
            reLatu = lat;
            reLngu = lng;
        }else if (status==4){
            reLatu = reLat;
            reLngu = reLng;
        }
        boolean isInstall = isInstallApk(this, "com.autonavi.minimap");
        if (isInstall){
            // Only the destination is put in the URI; each coordinate is appended as
            // Double.toString, so 30.25 appears as 30.25. Any failure to start the intent is only
            // logged.
            try {
                //URI使用LatLng经纬度坐标
                String url = "amapuri://route/plan?sourceApplication=送货易&dlat=" + reLatu + "&dlon=" + reLngu+"&dname=&" + "dev=0&t=0";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.autonavi.minimap");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                Log.e("intent", e.getMessage());
            }
        } else {
            // Without the app installed, a market URI opens its store page.
            Toast.makeText(this, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                // No app store on the device: the toast above is all that is shown.
            }
        }
    }

    private void openBaidu() {
        double reLatu = reLat;
        double reLngu = reLng;
        // Picks the destination point from status in the same way as openGaoDe.
        if (status==3) {
            reLatu = lat;
            reLngu = lng;
        }else if (status==4){
            reLatu = reLat;
            reLngu = reLng;
        }
        boolean isInstall = isInstallApk(this, "com.baidu.BaiduMap");
        if (isInstall){
            try {
                // 导航起点使用"我的位置"
                String url = "baidumap://map/direction?mode=driving&&destination=latlng:" + reLatu + ","
                        + reLngu + "|name:";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.baidu.BaiduMap");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                Log.e("intent", e.getMessage());
            }
        } else {
            Toast.makeText(this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                // No app store on the device: the toast above is all that is shown.
            }
        }
    }

    /**
     * 检测某ApK文件是否安装
     */
    public static boolean isInstallApk(Context context, String packageName) {
        // Scans every installed package for an exact name match, so the result is true only for an
        // identical package string and false for an empty list.
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pInfo.size(); i++) {
            if (pInfo.get(i).packageName.equals(packageName))
                return true;
        }
        return false;
    }

    @OnClick(R.id.im_back)
    public void onClick() {
        // The back image only closes this activity, so onDestroy runs and removes any retry still
        // pending.
        finish();
    }
}
