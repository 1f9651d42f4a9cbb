// Stands in for Alibaba Baichuan's page display options; no Taobao page opens here, so they are not kept.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {

    public void setOpenType(OpenType openType) {
    }

    public void setClientType(String clientType) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
    }
}
