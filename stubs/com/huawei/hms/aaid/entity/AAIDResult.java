// Stands in for Huawei's anonymous device id result.
package com.huawei.hms.aaid.entity;

public class AAIDResult {
    private String id;

    public String getId() {
        return id;
    }
}
