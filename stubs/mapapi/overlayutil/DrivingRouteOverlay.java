/*
 * Stand-in for the map helper mapapi.overlayutil.DrivingRouteOverlay, which no registry serves:
 * written from the app's calls only. It puts the start and end markers on the map; no line is
 * drawn.
 */
package mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

public abstract class DrivingRouteOverlay {

    private final BaiduMap baiduMap;
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void addToMap() {
        List<OverlayOptions> options = new ArrayList<>();
        options.add(new MarkerOptions().position(routeLine.getStartLocation()).icon(getStartMarker()));
        options.add(new MarkerOptions().position(routeLine.getTerminalLocation()).icon(getTerminalMarker()));
        baiduMap.addOverlays(options);
    }

    public void zoomToSpan() {
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                .include(routeLine.getStartLocation()).include(routeLine.getTerminalLocation()).build()));
    }

    public abstract BitmapDescriptor getStartMarker();

    public abstract BitmapDescriptor getTerminalMarker();
}
