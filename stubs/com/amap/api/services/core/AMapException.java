// Stands in for the AMap search SDK's failure and result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The request names nothing the data file can answer (AMap's invalid-parameter code). */
    public static final int CODE_AMAP_INVALID_PARAMS = 1901;

    public AMapException(String message) {
        super(message);
    }
}
