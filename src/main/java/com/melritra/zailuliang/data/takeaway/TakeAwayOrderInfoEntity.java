package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;
import java.util.List;

/**
 * Description：预定单下单信息实体
 **/
public class TakeAwayOrderInfoEntity implements Serializable {


    /**
     * Money values are Strings, and coupon_money or shipping_fee may be null, so null-check them
     * before parsing.
     */
    public String total_fee;//	商品总价
    public String coupon_money;//	使用超级抵用券金额	5.00为null或没有是没有使用
    public String shipping_fee;//	配送费	不需要配送显示 不需要配送费的话为null或没有
    public int coupon_count;//	优惠券数量
    public String actual_fee;//	实际价款
    public double return_cost;//		返现
    public double return_money;//		实际返现
    public double return_money_max;//		最大返现
    public List<TakeAwayTypeFlagEntity> typeFlagList;
    public List<TakeAwaySubEntity> subEntityList;//商品列表
}
