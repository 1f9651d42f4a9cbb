/*
 * Reads the keep and send flags and a message from one reply.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

public class RecruitCollectApplyBean extends BaseBean {
    @SerializedName("keep_flag")
    public int keepFlag;
    @SerializedName("send_flag")
    public int sendFlag;
    public String message;

    /**
     * Unlike the beans that return null, an empty or "[]" reply gives a fresh instance with both
     * flags at 0 and message null, so fields can be read without a null check.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitCollectApplyBean.class);
        }
        return (T) new RecruitCollectApplyBean();
    }
}
