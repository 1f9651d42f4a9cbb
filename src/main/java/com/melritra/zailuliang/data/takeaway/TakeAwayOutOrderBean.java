/*
 * Holds a placed order's id, number, amount, status, time and a WeiXin entity, parsed from one
 * JSON object.
 */
package com.melritra.zailuliang.data.takeaway;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppWeiXinEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

public class TakeAwayOutOrderBean extends BaseBean implements Serializable {

    public int orderid;
    public String orderno;
    public String order_money;
    public int order_status;
    public String order_time;
    public AppWeiXinEntity weixin;



    @Override
    public <T> T parser(T t) {
        // Null, "" or "[]" give null, so callers must check before use.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            TakeAwayOutOrderBean shopsListBean = GsonUtil.toBean(t.toString(), TakeAwayOutOrderBean.class);
            return (T) shopsListBean;
        }
        return null;
    }
}
