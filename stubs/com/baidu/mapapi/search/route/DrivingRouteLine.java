/*
 * Stand-in for the Baidu map SDK com.baidu.mapapi, which no registry serves: written from the
 * app's calls only.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/** A straight line: no routing server can be had. */
public class DrivingRouteLine {

    private final LatLng start;
    private final LatLng terminal;

    DrivingRouteLine(LatLng start, LatLng terminal) {
        this.start = start;
        this.terminal = terminal;
    }

    public LatLng getStartLocation() {
        return start;
    }

    public LatLng getTerminalLocation() {
        return terminal;
    }
}
