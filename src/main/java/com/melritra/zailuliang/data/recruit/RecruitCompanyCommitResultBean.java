/*
 * Reads the company id returned after company details are submitted.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

public class RecruitCompanyCommitResultBean extends BaseBean{
    @SerializedName("company_id")
    public String companyId; //企业ID  只有添加企业信息的时候才会返回  （用于保存jobid 效果，根据companyId 发布）

    /**
     * Returns null on null, "[]" or empty input, so a missing id shows up as a null bean rather
     * than a null field.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitCompanyCommitResultBean.class);
        }
        return null;
    }
}
