/*
 * Holds a company profile for display and sharing, filled by Gson from a reply whose keys differ
 * from the field names in places. It also implements Serializable, so it can be written with Java
 * serialization.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class RecruitCompanyDetailBean extends BaseBean implements Serializable{

    /**
     * The id comes from key "company_id" and mobile from key "tel", so JSON carrying "id" or
     * "mobile" keys leaves these fields null.
     */
    @SerializedName("company_id")
    public String id;
    public String logo;
    @SerializedName("company_name")
    public String companyName;
    public String address;
    @SerializedName("tel")
    public String mobile;
    public String[] industry; //企业行业
    public String website;
    public String company_scale; //	企业规模
    public String content;
    public List<String> pic;
    public int attest; //	是否企业认证 0是 1否
    @SerializedName("share_title")
    public
    String shareTitle;
    @SerializedName("share_txt")
    public
    String shareTxt;
    @SerializedName("share_url")
    public
    String shareUrl;
    @SerializedName("share_pic")
    public
    String sharePic;
    public int status; //0 后台企业未关联  1关联

    /**
     * Returns null for null, "[]" or empty input, and otherwise parses the string form into this
     * class.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitCompanyDetailBean.class);
        }
        return null;
    }
}
