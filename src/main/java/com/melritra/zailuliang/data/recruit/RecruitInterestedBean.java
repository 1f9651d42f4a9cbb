/*
 * Pairs a user record with a resume int from one reply.
 */
package com.melritra.zailuliang.data.recruit;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

public class RecruitInterestedBean extends BaseBean {

    public RecruitWorkObtainResuBean user;
    public int resume;

    /**
     * An empty, null or "[]" reply yields a fresh bean with user null and resume at 0.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitInterestedBean.class);
        }
        return (T) new RecruitInterestedBean();
    }
}
