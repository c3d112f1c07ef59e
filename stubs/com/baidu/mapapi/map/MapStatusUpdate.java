/*
 * Stand-in for the Baidu map SDK com.baidu.mapapi, which no registry serves: written from the
 * app's calls only.
 */
package com.baidu.mapapi.map;

/** No camera is modelled: the map always shows all its markers. */
public class MapStatusUpdate {

    MapStatusUpdate() {
    }
}
