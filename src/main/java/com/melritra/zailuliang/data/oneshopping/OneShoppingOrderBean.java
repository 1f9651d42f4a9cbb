/*
 * Maps one JSON order object into this bean: its number, id, status, fee, and the joined terms in
 * buy_list. parser patches two empty-container shapes in the text, then runs Gson on the whole
 * object rather than on an array. toString prints the order fields and then each BuyList through
 * List.toString.
 */
package com.melritra.zailuliang.data.oneshopping;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OneShoppingOrderBean extends BaseBean implements Serializable{
    private static final long serialVersionUID = 7688497737762997540L;
    public String order_no;
    public String order_id;
    public int order_status; // 0-待付款，1-夺宝中，2-成功 3-失败，-1-失败并取消
    public int order_fee;
    //这里是参加1元购的信息
    public List<BuyList> buy_list;
    /**
     * Gson builds one of these per buy_list element, and its toString feeds the outer toString.
     */
    public class BuyList implements Serializable{
        public int prod_id;
        public String prod_name;
        public int term_id;
        public int term_no;
        public int buy_count;
        public String pro_pic;
        public int status;
        public String toString() {
            return "prod_id="+prod_id+", prod_name="+prod_name+", term_id="+term_id+", term_no="+term_no+
                    ", buy_count="+buy_count+", pro_pic="+pro_pic+", status="+status;
        }
    }
    @Override
    public <T> T parser(T json) {
        String jsonValue;
        if (json != null && !json.equals("[]") && !json.equals("")) {
            jsonValue = json.toString();
        } else {
            return null;
        }
        String pValue = jsonValue.replace("\"weixin\":[]", "\"weixin\":{}");
        // The List field needs a JSON array, so an empty object here would fail the parse; the
        // literal match misses variants written with spaces.
        pValue = pValue.replace("\"buy_list\":{}", "\"buy_list\":[]");
        // Nothing catches errors here, so text Gson cannot read, such as a top-level array, throws
        // to the caller instead of returning null.
        Gson gson = new Gson();
        return (T) gson.fromJson(pValue,
                new TypeToken<OneShoppingOrderBean>() {
                }.getType());
        
    }
    public String toString() {
        return "order_no="+order_no+", order_id="+order_id+", order_status="
                +order_status+", order_fee="+order_fee+", buy_list="
                +buy_list;
    }
}
