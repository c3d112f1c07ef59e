/*
 * Stand-in for the Baidu map SDK com.baidu.mapapi, which no registry serves: written from the
 * app's calls only.
 */
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
