// Stands in for AMap navigation's NaviInfo, a type in the navigation callbacks; nothing here produces one.
package com.amap.api.navi.model;

public class NaviInfo {
}
