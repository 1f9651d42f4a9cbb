package com.melritra.zailuliang.data.find;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindProdListBean extends BaseBean implements Serializable {
    /**
     * Keep this value fixed. Changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = -4224707255415983376L;
    public String longitude;
    public String latitude;
    public String userid;
    public String id;// 预售商品参数id
    public String pid;// 基础商品pid
    public String name;
    /**
     * The price fields here are strings, so callers must parse them before doing arithmetic.
     */
    public String price;
    public int jfcount;//可换购积分总额
    public int jfbuy_type;//积分换购方式0:必须全额换购，1:低于该积分时可低价换购
    public int prod_count;//组合商品时代表最多可购买的数量
    public String old_price;//原始价格
    public String image;
    public String picture;
    public int recommended; //是否展示商品 1.是 0.否
    public String shopid;
    public String shopname;
    public String middle_image;
    public String send_type;
    public int prodtype;// 0. 基础商品 1. 秒杀商品
    public int hot;
    public int new_buy; //是否今日上新 0.否 1.是
    public int time_buy;//是否是限时抢购 0.否 1.是
    public int group_buy;//是否是拼团抢购 0.否 1.是
    public int gbuy_count;// 拼团参团人数
    public String gbuy_end_time;// 拼团结束时间
    public String gbuy_use_time;// 拼团开团多少时间之后过期
    public String discount_price;//折扣价格
    public String company_id;//申请的商家id（营业执照）
    public int panic_buy;
    public int isclose;
    public int ladder_buy;//是否是阶梯套餐 0.否 1.是
    public int prod_buy_type;
    public int comment_count;// 总评论
    public int sale_count;// 总销量
    public int collect_count;// 总收藏数
    public int type_id;
    public int attr_flag;
    public String time_date;
    public String time_price;
    public double shipping_fee;// 运费
    public int share_count;// 总分享数
    public String fill_page;
    public String fill_num;
    public float buy_price; //会员折扣原价
    /**
     * Only these three fields are renamed from their JSON keys. All other public fields match keys
     * by their exact names.
     */
    @SerializedName("more_flag")
    public int moreFlag;// 更多活动标识 大于1 有更多活动
    @SerializedName("more_count")
    public int moreCount;// 商品更多活动数量

    @SerializedName("required_type")
    public int requiredType;//必填类型 0.不需要 1.姓名 2.身份证号 3.护照(备注) 4.银行卡号
    public String panic_buy_price;//实际抢购价
    public int onhand;//当前商品库存
    public List<String> ptag;//商品得到的标签
    public String phone;// 商家电话号码

    public int tid;//额外属性 0没有 1有
    public List<FindShopTypeFlagEntity> tag; // 店铺标签标识

    public String getName() {
        return name;
    }

    @Override
    public <T> T parser(T o) {
        // o must be non-null. Its toString() is read as a JSON array of products, not as a single
        // object.
        String string = o.toString();
        List<FindProdListBean> newlist = new ArrayList<FindProdListBean>();
        List<FindProdListBean> list = GsonUtil.toBean(string,
                new TypeToken<List<FindProdListBean>>() {
                }.getType());
        // The result is a new ArrayList holding the parsed items.
        newlist.addAll(list);
        // This is an unchecked cast, so the caller's T must accept a List<FindProdListBean>.
        return (T) newlist;
    }
}
