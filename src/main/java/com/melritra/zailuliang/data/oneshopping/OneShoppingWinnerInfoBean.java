/*
 * Holds six string fields parsed from JSON and exposed through getters only. parser returns a List
 * of these beans when the text starts with '[', a single bean for other non-empty text, and null
 * for null, "" or "[]".
 */
package com.melritra.zailuliang.data.oneshopping;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class OneShoppingWinnerInfoBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String buy_count;
    private String end_time;
    private String headimage;
    private String nickname;
    private String selected_no;
    private String userid;

    @Override
    public <T> T parser(T data) {
        // The result is cast to the caller's T without a check. A caller that asks for one bean
        // from an array payload therefore gets a ClassCastException where it assigns the result.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<OneShoppingWinnerInfoBean> list = GsonUtil.toBean(json, new TypeToken<List<OneShoppingWinnerInfoBean>>() {
            }.getType());
            return (T) list;
        }
        OneShoppingWinnerInfoBean bean = GsonUtil.toBean(json, OneShoppingWinnerInfoBean.class);
        return (T) bean;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSelected_no() {
        return selected_no;
    }

    public String getUserid() {
        return userid;
    }
}
