// Stands in for the AMap map and navigation SDK's failure.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
