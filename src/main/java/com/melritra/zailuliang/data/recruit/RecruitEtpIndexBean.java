/*
 * Carries an enterprise account's contact data, VIP state, balance and the list of offered VIP
 * packages, read from JSON through the parser override.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class RecruitEtpIndexBean extends BaseBean {

    public String mobile;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("vip_state")
    public int vipState; //	0 没有vip 1有vip
    public String contacttel;
    public String contactname;
    public List<RecruitEtpVipBean> viplist;
    public double balance;
    public int vipid; //信息来源VIPID

    /**
     * Returns null on null, "[]" or empty input, so callers must check the bean before reading
     * vipState or viplist.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitEtpIndexBean.class);
        }
        return null;
    }
}
