/*
 * Gson target for a JSON array of cart entries. parser turns that text into a
 * List<OneShopMyCartListBean>, filling the public fields by key name.
 */
package com.melritra.zailuliang.data.oneshopping;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OneShopMyCartListBean extends BaseBean implements Serializable{
    private static final long serialVersionUID = 184280645151067622L;
    
    public int term_id;
    public int term_no;
    public int total_count;
    public int left_count;
    public int planned_count;
    public int buy_count;
    public int prod_id;
    public String prod_name;
    public String prod_picture;
    public int myCount; // 代表可购买数量
    public int max_count;
    public int cartid;
    
    /**
     * Stays false unless the payload carries an isCheck key.
     */
    public boolean isCheck;



    /**
     * Uses the same filter as the other list beans: null, "", "[]" or text not starting with "[{"
     * returns null. For example, [{"cartid":7}] gives a one-element list with cartid 7 and every
     * other int 0.
     */
    @Override
    public <T> T parser(T json) {
        String jsonValue;
        if (json != null && !json.equals("[]") && !json.equals("")) {
            jsonValue = json.toString();
        } else {
            return null;
        }
        if (jsonValue.startsWith("[{")) {
            Gson gson = new Gson();
            return (T) gson.fromJson(jsonValue,
                    new TypeToken<List<OneShopMyCartListBean>>() {
                    }.getType());
        }
        return null;
    }

}
