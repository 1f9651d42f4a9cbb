/*
 * Holds the status view of one run-errands order. Gson maps the JSON keys straight onto the public
 * field names, including snake-case keys such as is_take. The parser accepts only a single JSON
 * object; arrays and any other text give null.
 */
package com.melritra.zailuliang.data.runerrands;

import com.google.gson.Gson;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RunErrandsOrderStateBean extends BaseBean implements Serializable {
    /**
     * Filled in the order the JSON array lists its entries; nothing here sorts it.
     */
    public List<StatusBean> status;
    public int is_take;
    public int is_view;
    public LatlngBean ulatlng;
    public LatlngBean latlng;
    public LatlngBean flatlng;

    public static class StatusBean implements Serializable {

        public String time;
        public String type;
        public String name;
        public String tips;
        public String tel;
        public String sid;

    }

    public static class LatlngBean implements Serializable {

        public double lat;
        public double lng;

    }


    @Override
    public <T> T parser(T t) {
        // The empty checks compare t itself, so they match only when t is a String.
        if (t == null || t.equals("[]") || t.equals(""))
            return null;

        String res = t.toString();
        // Arrays are not handled here, so "[{...}]" falls through and returns null.
        if (res.startsWith("{")) {
            //解析单个对象
            return (T) new Gson().fromJson(res, RunErrandsOrderStateBean.class);
        }

        return null;
    }
}
