package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

/**
 * 返回首单类型
 */

public class TakeAwayTypeFlagEntity implements Serializable {

    public int type;
    public String subtractMoney;//多少钱减多少钱
    public String enoughMoney;//满多少钱可用
    /**
     * This starts at 0, the first case listed, unless another value is assigned.
     */
    public int couponType = 0; //优惠券标题类型 0，后数字 1前数字  -1没前后数字

}
