/*
 * Describes one product in the optimization module's lists, with prices, sale count, buying-mode
 * flags, timing and tags. It is the element type of lists nested in other beans here. Its own
 * parser turns a JSON array into a list of these products.
 */
package com.melritra.zailuliang.data.optimization;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.find.FindShopTypeFlagEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 优化尔模块商品列表
 *
 */
public class OptimizationProdListBean extends BaseBean implements Serializable{
    public String id;
    public String pid;//商品id
    public String name;//名称
    public String image;
    public String middle_image;
    public double price; //原价
    /**
     * SerializedName maps keys such as sale_count, gi, recommend and max_num to camel-case fields.
     * The unannotated typeid and type_id are two separate keys, each read by its exact name.
     */
    @SerializedName("sale_count")
    public int saleCount; //售出数量
    @SerializedName("discount_price")
    public double discountPrice; //discount_price
    public int panic_buy; //1是限时抢购
    public int new_buy;//1是新人区
    public int group_buy;//1是团购
    public int typeid; //typeid团购1 抢购2
    public int type_id;
    public long endtime; //结束时间
    public long time; //开始时间
    public String perid; //期次id
    public int time_buy; //1是限时购
    @SerializedName("gi")
    public int totalCount; //几人在购
    @SerializedName("recommend")
    public int recommended;
    public int oacid;  //商品分类标识
    @SerializedName("max_num")
    public int maxNum; //限购的最大数量

    public List<FindShopTypeFlagEntity> tags;


    /**
     * Expects a JSON array and returns an ArrayList copy of what GsonUtil parses. When that parse
     * yields null, the result is an empty list rather than null, so callers can iterate it
     * directly.
     */
    @Override
    public <T> T parser(T obj) { //团购列表
        String json = obj.toString();
        Type type = new TypeToken<List<OptimizationProdListBean>>() {
        }.getType();
        List<OptimizationProdListBean> list = new ArrayList<OptimizationProdListBean>();
        List<OptimizationProdListBean> parsed = (List<OptimizationProdListBean>) GsonUtil.toBean(json, type);
        if (parsed != null) {
            list.addAll(parsed);
        }
        return (T) list;
    }
}
