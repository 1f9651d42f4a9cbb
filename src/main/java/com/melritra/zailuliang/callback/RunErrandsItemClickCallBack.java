package com.melritra.zailuliang.callback;

import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;

/**
 * 跑腿详情-点击事件回调接口
 */

public interface RunErrandsItemClickCallBack {
    /**
     * @param currentData 点击选中的跑腿参数信息
     */
    void onCallBack(RunErrandsSendBean.RuntypesBean currentData);
}
