/*
 * Stand-in for the Baidu map SDK com.baidu.mapapi, which no registry serves: written from the
 * app's calls only.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView mapView;
    final List<Marker> markers = new ArrayList<>();
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    OnMapLoadedCallback loadedCallback;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    /** Called back once, after the next layout of the MapView. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        mapView.requestLayout();
    }

    /**
     * Does nothing in this stub, whereas the Baidu SDK moves the map's camera.
     */
    public void setMapStatus(MapStatusUpdate update) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void clear() {
        markers.clear();
        mapView.removeAllViews();
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> overlays = new ArrayList<>();
        for (OverlayOptions option : options) {
            Marker marker = new Marker((MarkerOptions) option);
            mapView.addMarkerView(marker);
            markers.add(marker);
            overlays.add(marker);
        }
        return overlays;
    }

    /**
     * Every marker is returned, whatever the bounds, unlike the Baidu SDK, which returns only
     * those inside them.
     */
    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        return new ArrayList<>(markers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }
}
