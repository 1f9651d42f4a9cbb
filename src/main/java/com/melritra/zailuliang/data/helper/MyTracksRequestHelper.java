/*
 * Sends the product-history requests for an activity. One fetches the user's history (tag 71698);
 * the other deletes entries by passing a JSONArray of ids under "id" (tag 71699). Both name
 * EcommerceGetProdHistoryBean as the bean class.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.data.mytracks.EcommerceGetProdHistoryBean;

import org.json.JSONArray;

public class MyTracksRequestHelper {
    private static final String ECOMMERCE_DEL_PROD_HISTORY = "ecommercedelprodhistory";
    private static final String ECOMMERCE_GET_PROD_HISTORY = "ecommercegetprodhistory";

    public static void commerceGetProdHistory(BaseActivity activity, String userid) {
        Param param = new Param(ECOMMERCE_GET_PROD_HISTORY);
        param.add("userid", userid);
        activity.sendRemoteProto(71698,false,
                param.getParams(), EcommerceGetProdHistoryBean.class,true);
    }

    public static void ecommercedelprodhistory(BaseActivity activity, String userid, JSONArray jsonArray) {
        Param param = new Param(ECOMMERCE_DEL_PROD_HISTORY);
        param.add("userid", userid);
        param.add("id", jsonArray);
        activity.sendRemoteProto(71699,false,
                param.getParams(), EcommerceGetProdHistoryBean.class,true);
    }
}
