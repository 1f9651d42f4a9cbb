/*
 * Groups a coin count with a list of coupon items in public fields; parser returns null whatever
 * it is given.
 */
package com.melritra.zailuliang.data.luck;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 和币数：coin_num/优惠券列表：coin_list
 *
 */
public class LuckCouponBean extends BaseBean implements Serializable {

    public List<LuckCouponItemBean> coin_list;
    public int coin_num;

    @Override
    public <T> T parser(T t) {
        return null;
    }
}
