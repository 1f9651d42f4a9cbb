// Stands in for AMap navigation view options; the plain view draws nothing they could change.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    public void setScreenAlwaysBright(boolean bright) {
    }
}
