/*
 * One row in a product list, with prices kept as Strings and tags as a String list. Its parser
 * decodes a JSON array into a fresh ArrayList of rows. EbProRecommendDetailsBean and
 * EbProductInTypeDataBean reuse this type for their product lists.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**电商 商品bean
 */
public class EbProdListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -4625347388616007393L;

    public String id;//商品id
    public String picture;// 商品主图
    public int buy_type;//0-实物商品,1-虚拟商品,2-电子面单,3-附言填写 
    public  String name;//商品名称
    public String old_price;//商品原价
    public String price;//商品现价
    public int sale_count;//销售量
    public int collect_count;//收藏数
    public int	attr_flag;//是否有商品属性，1-有，0-没有
    public String shopname;//商家名称 
    public List<String> ptag;//商品标签
    public  int onhand;//可用库存

    @Override
    public <T> T parser(T data) {
        // There is no null or "[]" guard here, so data must be non-null and must decode to a
        // non-null collection. The decoded rows are then copied into a new ArrayList owned by the
        // caller.
        String result = data.toString();
        List<EbProdListBean> list = new ArrayList<>();
        list.addAll((Collection<EbProdListBean>) GsonUtil.toBean(result,new TypeToken<List<EbProdListBean>>(){}.getType()));
        return (T) list;
    }
}
