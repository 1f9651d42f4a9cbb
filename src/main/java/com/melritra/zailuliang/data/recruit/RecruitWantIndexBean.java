/*
 * Holds counts and permission flags for the hiring home page. The counts cover published jobs,
 * views, unread items, deliveries, interview notices and undownloaded resumes, and the flags cover
 * publish, download, top and refresh rights. It is parsed through GsonUtil.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

/**
 * 我要招人主页
 */
public class RecruitWantIndexBean extends BaseBean {
    @SerializedName("num_count")
    public int numCount; //发布的职位数量
    @SerializedName("view_count")
    public int viewCount;//查看的数量
    @SerializedName("unread_count")
    public int unreadCount;//未读数量
    @SerializedName("delivery_count")
    public int deliveryCount;//简历数量
    @SerializedName("call_count")
    public int callCount;//面试通知数量
    /**
     * The key undown_count feeds a field named unreaddownCount, so search by the JSON key when
     * tracing this value.
     */
    @SerializedName("undown_count")
    public int unreaddownCount;//未下载数量
    @SerializedName("company_id")
    public int companyId;//创建的公司id
    public int usedown; //是否有下载权限 0:没有下载权限， 1:有下载权限',
    /**
     * The annotation names the same key as the field, so it behaves as if it were unannotated.
     */
    @SerializedName("usepublish")
    public int usepublish; //是否有发布权限 0:没有发布权限， 1:有发布权限',
    public int usetop; //是否有置顶权限 0:没有置顶权限， 1:有置顶权限',
    public int useref; //是否有刷新权限 0:没有刷新权限， 1:有刷新权限',
    public String reviewmsg;   //认证时返回的提升语句msg

    @SerializedName("com_attest")
    public int comAttest;// 0未认证 1已认证
    @SerializedName("com_server")
    public int comServer; //是否为假数据 后台是否设置


    @Override
    public <T> T parser(T t) {
        // Returns null on null, [] or empty input.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            return (T) GsonUtil.toBean(t.toString(), RecruitWantIndexBean.class);
        }
        return null;
    }
}
