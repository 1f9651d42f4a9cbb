/*
 * Deserializes a hot-search response object, whose keyword array Gson fills, into a new bean.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.Gson;
import com.melritra.zailuliang.data.BaseBean;

public class TakeAwayShopHotSearchBean extends BaseBean {

    public String[] keyword;

    @Override
    public <T> T parser(T from) {

        // Null, "[]" and empty input all yield null, as does any text that does not start with
        // "{".
        if(null == from||from.equals("[]")||from.equals(""))
            return null;

        String str = from.toString();

        if(str.startsWith("{"))
            return (T) new Gson().fromJson(str,TakeAwayShopHotSearchBean.class);

        return null;
    }

}
