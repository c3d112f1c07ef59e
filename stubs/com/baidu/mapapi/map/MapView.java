/*
 * Stand-in for the Baidu map SDK com.baidu.mapapi, which no registry serves: written from the
 * app's calls only. No map is drawn: each marker is its icon as a clickable child, placed
 * linearly within the bounds of all markers; a tap elsewhere is a tap on the map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapView extends FrameLayout {

    /** Markers keep this margin, as a share of the view's size, from its edges. */
    private static final float MARGIN = 0.1f;
    private final BaiduMap map = new BaiduMap(this);
    private float touchX;
    private float touchY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped point is the last touch mapped linearly through the markers' bounds,
                // not a real map projection as in the Baidu SDK.
                if (map.mapClickListener != null) {
                    map.mapClickListener.onMapClick(toLatLng(touchX, touchY));
                }
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing in this stub, while the Baidu SDK's MapView resumes, pauses
     * and frees its map rendering in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void addMarkerView(final Marker marker) {
        marker.view = new ImageView(getContext());
        marker.view.setImageResource(marker.icon.resId);
        marker.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(marker);
                }
            }
        });
        addView(marker.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LatLngBounds bounds = bounds();
        for (Marker marker : map.markers) {
            // the icon's bottom centre points at the marker's position
            int x = (int) (getWidth() * share(marker.position.longitude, bounds.southwest.longitude, bounds.northeast.longitude));
            int y = (int) (getHeight() * (1 - share(marker.position.latitude, bounds.southwest.latitude, bounds.northeast.latitude)));
            int w = marker.view.getMeasuredWidth();
            int h = marker.view.getMeasuredHeight();
            marker.view.layout(x - w / 2, y - h, x - w / 2 + w, y);
        }
        if (map.loadedCallback != null) {
            final BaiduMap.OnMapLoadedCallback callback = map.loadedCallback;
            map.loadedCallback = null;
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }

    private LatLngBounds bounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : map.markers) {
            builder.include(marker.position);
        }
        return builder.build();
    }

    private static float share(double value, double min, double max) {
        return max > min ? (float) (MARGIN + (1 - 2 * MARGIN) * (value - min) / (max - min)) : 0.5f;
    }

    private LatLng toLatLng(float x, float y) {
        LatLngBounds bounds = bounds();
        if (bounds.southwest == null) {
            return new LatLng(0, 0);
        }
        double sx = (x / getWidth() - MARGIN) / (1 - 2 * MARGIN);
        double sy = (1 - y / getHeight() - MARGIN) / (1 - 2 * MARGIN);
        return new LatLng(bounds.southwest.latitude + sy * (bounds.northeast.latitude - bounds.southwest.latitude),
                bounds.southwest.longitude + sx * (bounds.northeast.longitude - bounds.southwest.longitude));
    }
}
