/*
 * Reports an enterprise package's quotas as pairs of counts for publishing, refreshing,
 * downloading and topping, plus balance, an expiry string and the VIP package list. Gson fills the
 * unannotated fields from keys equal to their names.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class RecruitEtpSetMealBean extends BaseBean {

    public String vipenddate;
    @SerializedName("company_name")
    public String companyName; //公司名称
    public String title;
    public String contacttel; //联系人电话
    public int usepublish; //已发布职位数
    public int totalpublish; //总发布职位数
    public int useref; //已刷新职位数
    public int totalref; //总刷新职位数
    public int autoref; //自动刷新职位数
    public int usedown; //可下载简历数
    public int totaldown; //总下载简历数
    public int usetop; //可置顶职位数
    public int totaltop; //总置顶职位数
    public List<RecruitEtpVipBean> viplist;
    public double balance; //可用余额
    @SerializedName("buy_vip")
    public int buyVip; //1.是 0否  购买企业vip跳官网登录


    /**
     * Returns null for null, "[]" or empty input; when a reply is parsed, a numeric field missing
     * from the JSON stays at 0.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitEtpSetMealBean.class);
        }
        return null;
    }
}
