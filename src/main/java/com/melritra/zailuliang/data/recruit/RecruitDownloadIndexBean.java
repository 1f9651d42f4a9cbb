/*
 * Wraps the download totals and the list of downloaded resume entries from one reply.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class RecruitDownloadIndexBean extends BaseBean {
    public int usedown; //可下载总数
    /**
     * The key is spelled "dwon_num" and must match the server's key exactly for downNum to be
     * filled.
     */
    @SerializedName("dwon_num")
    public int downNum; //已下载人数
    public List<RecruitDownloadEntity> downlist;

    /**
     * Falls back to a new bean on an empty reply, leaving downlist null and both counts at 0.
     */
    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(), RecruitDownloadIndexBean.class);
        }
        return (T) new RecruitDownloadIndexBean();
    }
}
