/*
 * Order-completion result: finish time, coupon count and face value, and the added jifen, empiric
 * and money amounts, parsed from JSON text.
 */
package com.melritra.zailuliang.data.takeaway;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

public class TakeOrderStatusBean extends BaseBean implements Serializable {

    public String finish_time;//订单完成时间
    public int coupon_count;//送餐券数量
    public String coupon_money;//送餐券面值
    //蜜糖 体验值 余额
    public int add_jifen;
    public int add_empiric;
    public double add_money;


    @Override
    public <T> T parser(T from) {

        // Unlike the sibling beans, it does not check for a leading "{". Any other non-empty text
        // goes straight to GsonUtil.toBean, whose handling of bad input decides the result.
        if(null == from||from.equals("[]")||from.equals(""))
            return null;

        String str = from.toString();

        return (T) GsonUtil.toBean(str,TakeOrderStatusBean.class);

    }
}
