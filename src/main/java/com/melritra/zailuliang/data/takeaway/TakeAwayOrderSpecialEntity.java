package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//购物车优惠项bean
public class TakeAwayOrderSpecialEntity implements Serializable {
    /**
     * 满22，减1[18#1]
     */
//    type	int	优惠方式代码	参照上面
//    gift_name	stringtitle(type=18,25时不存在)	Type = 2时，该字段为赠品的商品名称
//            gift_num	int	Type=2时表示赠品数量
//    money_minus	double	Type=1时表示减金额Value，type=7时，表示最多减金额
//    title	string	优惠项的名称
//    platforuser

    public int type;
    /**
     * gift_name, gift_num and money_minus bind through these annotations; which one matters
     * depends on type.
     */
    @SerializedName("gift_name")
    public String giftName;
    @SerializedName("gift_num")
    public int giftNum;
    @SerializedName("money_minus")
    public double moneyMinus;
    public String title;
    public int platforuser; // 1是我们平台的特权通道
}
