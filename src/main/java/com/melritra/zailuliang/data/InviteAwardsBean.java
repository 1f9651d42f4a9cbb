/*
 * Holds the invite-reward data as public fields, most of them bound to short snake-case JSON keys
 * through SerializedName, so a Java name can differ widely from its key. parser passes response
 * text to GsonUtil.toBean with this class, and the nested y_money_type object is read into
 * MoneyType.
 */
package com.melritra.zailuliang.data;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

public class InviteAwardsBean extends BaseBean implements Serializable {

    public String title;
    public String content;
    @SerializedName("p_coupon")
    public String pCoupon;    //品牌商家赠送，全面品牌津贴
    public String redmax;
    @SerializedName("p_money")
    public String pMoney;
    @SerializedName("p_discount")
    public String pDiscount;
    @SerializedName("t_money")
    public String tMoney;
    /**
     * The key i_type lands in inventfriendMType and y_type in inventToOrderMType, so trace the
     * response by key, not by field name.
     */
    @SerializedName("i_type")
    public int inventfriendMType;
    @SerializedName("y_money")
    public String yMoney;
    @SerializedName("y_flag")
    public int y_flag;
    @SerializedName("t_count")
    public double tCount;
    @SerializedName("o_count")
    public double oCount;
    @SerializedName("i_money")
    public double iMoney;
    @SerializedName("i_code")
    public String iCode;
    @SerializedName("i_flag")
    public int iFlag;
    @SerializedName("order_content")
    public String orderContent;
    @SerializedName("order_title")
    public String orderTitle;
    @SerializedName("order_pic")
    public String orderPic;
    @SerializedName("o_money")
    public String oMoney;
    @SerializedName("y_money_type")
    public MoneyType yMoneyType;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("share_url_order")
    public String shareUrlOrder;
    @SerializedName("y_type")
    public int inventToOrderMType; //邀请好友消费后的奖励类型 1:物流币 2:币券 3:金币    邀请好友消费后的奖励类型数值

    @SerializedName("b_money")
    public double bMoney;                //	 double	邀请好友获取物流币多少

    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), InviteAwardsBean.class);
        } else {
            return null;
        }
    }

    /**
     * Read from the object under y_money_type: key t goes to type and m to money, while p and x
     * keep their own names. It is Serializable so that the outer bean can still be serialized.
     */
    public class MoneyType implements Serializable{

        /**
         * t : 1
         * p: 200
         * x: 10
         * m: '上限500元，您已经获得500元'
         */
        @SerializedName("t")
        public int type;
        public String p;
        public String x;
        @SerializedName("m")
        public String money;

    }
}
