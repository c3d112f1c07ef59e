/*
 * Stand-in for the map helper mapapi.clusterutil.MarkerManager, which no registry serves: written
 * from the app's calls only. The app only creates it.
 */
package mapapi.clusterutil;

import com.baidu.mapapi.map.BaiduMap;

public class MarkerManager {

    public MarkerManager(BaiduMap baiduMap) {
    }
}
