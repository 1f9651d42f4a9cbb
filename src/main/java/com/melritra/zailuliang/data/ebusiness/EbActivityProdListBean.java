/*
 * Represents one product in the new-user and group-buy activity lists, filled by Gson. Like the
 * ranking list bean, its parser turns only a JSON array of objects into a List of this type and
 * returns null for anything else.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 新用户特惠的实体类
 */

public class EbActivityProdListBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 5766241331858941761L;

    public String id;//商品id,
    public String pid;
    public String name;//商品名称,
    /**
     * Both the aid key and the eid key fill this one field, so responses using either name parse
     * into the same bean.
     */
    @SerializedName(value = "aid", alternate = {"eid"})
    public String aid;
    public String logos;
    public String price;//商品原价,
    public int sale_count;//成交数量,
    /**
     * The successful-group count is read from total_member. It defaults to 0 when that key is
     * absent.
     */
    @SerializedName("total_member")
    public int totalMember;//成功团数量
    public String shopname;//商家,
    public String picture;//商品图片,
    public List<String> ptag;//商品标签,
    public long starttime;//团开始时间
    public long endtime;//团结束时间
    public int btnstatus;//按钮状态;
    /**
     * Unlike sale_count, the collect count is kept as text, so it must be parsed before any
     * arithmetic.
     */
    public String collect_count;
    public int onhand;//1表示有货，0表示没货
    public int isalert;//是否弹框提示：1表示弹，0表示不弹
    public String attr_flag;//判断属性是不是三个都选择了,这个显示是一段文字，这个将这个参数给后台就可以了。
    public int group_type;//活动类型;1表示折扣，2表示满减
    /**
     * The old price comes from old_price and stays as text, like price.
     */
    @SerializedName("old_price")
    public String oldPrice;



    public int buy_type;//0:新用户特惠,1:秒杀,2:折扣;


    @Override
    public <T> T parser(T obj) {
        if (obj != null && !obj.equals("[]") && !obj.equals("")) {
            String str = obj.toString();
            // Only input starting with [{ is parsed. For example, [{"id":"5","buy_type":1}] gives
            // a one-element list whose item has buy_type 1.
            if (str.startsWith("[{")) {
                //集合
                return (T) new Gson().fromJson(str, new TypeToken<List<EbActivityProdListBean>>() {
                }.getType());
            }
        }
        return null;
    }
}
