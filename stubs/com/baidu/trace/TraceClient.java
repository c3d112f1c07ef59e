/*
 * Stands in for the client of Baidu's YingYan (鹰眼) track service, which can't be had here: it
 * keeps the terminal name and the location fixes it is handed instead of uploading them.
 */
package com.baidu.trace;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class TraceClient {

    private final String entityName;
    private final List<Location> points = new ArrayList<>();

    public TraceClient(String entityName) {
        this.entityName = entityName;
    }

    public void addPoint(Location location) {
        points.add(location);
    }
}
