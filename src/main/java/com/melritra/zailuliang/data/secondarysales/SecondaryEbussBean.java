/*
 * Top-level secondary-sales payload. When parser gets text that looks like a JSON object, it hands
 * it to GsonUtil.toBean, which fills this class and its nested category, goods, shop and ad lists
 * in one pass. Besides the lists, the payload carries share text and the user's distributor,
 * payment, application and freeze flags along with the apply fee. toString prints the fields for
 * logging.
 */
package com.melritra.zailuliang.data.secondarysales;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 二次销售数据
 */

public class SecondaryEbussBean extends BaseBean {
    @SerializedName("out")
    public int out;
    /**
     * The declared collection types decide what Gson builds, so goods and shops arrive as
     * ArrayList and firstCat as a generic List.
     */
    @SerializedName("first_cat")
    public List<SecondaryFirstCatBean> firstCat;
    @SerializedName("goods")
    public ArrayList<SecondaryEbGoodsBean> goods;
    @SerializedName("shops")
    public ArrayList<SecondaryEbShopBean> shops;
    // 广告标识,图片广告地址
    @SerializedName("ads")
    public ArrayList<String> ads;
    // 分享标题
    @SerializedName("share_title")
    public String shareTitle;
    // 分享链接
    @SerializedName("share_url")
    public String shareUrl;
    // 分享图片
    @SerializedName("share_img")
    public String shareImg;
    // 分享内容
    @SerializedName("share_content")
    public String shareContent;
    // 推广者标识
    @SerializedName("is_distributor")
    public String isDistributor;
    // 购买标识
    @SerializedName("is_pay")
    public int isPay;
    // 费用
    @SerializedName("apply_money")
    public double applyMoney;
    @SerializedName("apply_status")
    public int applyStatus; // 申请状态
    @SerializedName("is_freeze")
    public int isFreeze; // 是否冻结
    @SerializedName("apply_url")
    public String applyUrl; // 跳转申请
    @SerializedName("ecom")
    public int ecom; // 代理标识

    @Override
    public String toString() {
        return "SecondaryEbussBean{" +
                "out=" + out +
                ", firstCat=" + firstCat +
                ", goods=" + goods +
                ", shops=" + shops +
                ", ads=" + ads +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", isDistributor='" + isDistributor + '\'' +
                ", isPay=" + isPay +
                ", applyMoney=" + applyMoney +
                ", applyStatus=" + applyStatus +
                ", isFreeze=" + isFreeze +
                ", applyUrl='" + applyUrl + '\'' +
                '}';
    }

    /**
     * Returns a new SecondaryEbussBean built from obj's text, not this instance, so the receiver
     * only serves as an entry point.
     */
    @Override
    public <T> T parser(T obj) {
        // Null, an array such as "[]", or text with leading whitespace all yield null without
        // parsing, so callers must null-check before reading fields.
        if (obj == null || !obj.toString().startsWith("{")) {
            return null;
        }
        SecondaryEbussBean headBean = GsonUtil.toBean(obj.toString(), SecondaryEbussBean.class);
        // The cast is unchecked, so the caller's T must be SecondaryEbussBean or a supertype, or a
        // ClassCastException surfaces at the call site.
        return (T) headBean;
    }


}
