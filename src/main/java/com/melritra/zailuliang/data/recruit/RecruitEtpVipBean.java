/*
 * Describes one VIP package with its quotas and cost. It is Serializable, so it can travel inside
 * the package lists held by RecruitEtpIndexBean and RecruitEtpSetMealBean.
 */
package com.melritra.zailuliang.data.recruit;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

public class RecruitEtpVipBean extends BaseBean implements Serializable {
    public int id; //套餐id
    public String title; //套餐title
    public int totalpublish; //	可新建职位数，
    public int totalref; //	套餐内含赠送刷新次数，
    public int totaldown; //	 可下载简历数，
    public int totaltop; //	可置顶职位数，
    public double costprice; //原始价格
    /**
     * ischeck is a selection flag kept on the bean; after parsing it is false unless the JSON
     * carries that key.
     */
    public boolean ischeck; //是否选中

    /**
     * Returns null on null, "[]" or empty input.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitEtpVipBean.class);
        }
        return null;
    }
}
