/*
 * Represents one product in the ranking-style activity list, filled by Gson from the list
 * response. parser accepts only a JSON array of objects and returns a List of this type; anything
 * else returns null.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 都督榜实体类
 */

public class EbActivityActProdListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -1824406358737990042L;

    public String id;//商品id,
    public String name;//商品名称,
    public String aprice;//商品优惠价,
    public String price;//商品原价,
    public int sale_count;//成交数量,
    public String shopname;//商家,
    public String picture;//商品图片,
    public List<String> ptag;//商品标签,
    public double latitude;//纬度,
    public double longitude;//经度,
    public long end_time;
    public int buy_type;//0:新用户特惠,1:秒杀,2:折扣;


    @Override
    public <T> T parser(T obj) {
        if (obj != null && !obj.equals("[]") && !obj.equals("")) {
            String str = obj.toString();
            // A single object such as {"id":"1"} does not start with [{, so it returns null rather
            // than one bean. Null, [] and empty text are rejected before this check.
            if (str.startsWith("[{")) {
                //集合
                return (T) new Gson().fromJson(str, new TypeToken<List<EbActivityActProdListBean>>() {
                }.getType());
            }
        }
        return null;
    }
}
