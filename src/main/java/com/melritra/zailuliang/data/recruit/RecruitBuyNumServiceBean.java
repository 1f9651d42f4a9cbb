/*
 * Turns a JSON reply into a balance, a top date, a server flag and a list of priced amounts. It
 * works through the parser override that BaseBean declares, and Gson maps each snake_case key onto
 * its camelCase field.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class RecruitBuyNumServiceBean extends BaseBean {
    public double balance;
    @SerializedName("top_date")
    public String topDate;
    @SerializedName("com_server")
    public int comServer;
    public List<RecruitNumServiceEntity> list;

    public class RecruitNumServiceEntity {
        public int id;
        public double price;
        public int amount;
    }

    /**
     * Null, "[]" or empty input returns null, so callers must check the result. Any other input
     * goes as its string form to GsonUtil.toBean, and the result is cast to T unchecked, so a
     * caller expecting another type fails only where it uses the value.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitBuyNumServiceBean.class);
        }
        return null;
    }
}
