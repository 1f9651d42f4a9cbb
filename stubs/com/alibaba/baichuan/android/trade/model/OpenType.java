// Stands in for Alibaba Baichuan's page open mode.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
