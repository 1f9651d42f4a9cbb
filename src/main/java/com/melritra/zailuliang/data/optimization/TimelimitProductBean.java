/*
 * Models the time-limited purchase page: time slots, products, ads, and the share url, text and
 * title. parser builds one instance from JSON through GsonUtil, and the getters and setters expose
 * each part. Every field is read by its exact name, so renaming one changes which JSON key fills
 * it.
 */
package com.melritra.zailuliang.data.optimization;

import com.melritra.zailuliang.data.AppPaincProductTimesEntity;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class TimelimitProductBean extends BaseBean implements Serializable {
    private List<AppPaincProductTimesEntity> times;

    private List<OptimizationProdListBean> prodlist;
    private List<AppAdvEntity> ad;

    private String share_url;
    private String share_txt;
    private String share_title;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_txt() {
        return share_txt;
    }

    public void setShare_txt(String share_txt) {
        this.share_txt = share_txt;
    }


    public List<AppPaincProductTimesEntity> getTimes() {
        return times;
    }

    public void setTimes(List<AppPaincProductTimesEntity> times) {
        this.times = times;
    }

    public List<OptimizationProdListBean> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<OptimizationProdListBean> prodlist) {
        this.prodlist = prodlist;
    }

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }


    @Override
    public <T> T parser(T obj) {
        // Null, "[]" or "" returns null rather than an empty bean, so callers must check before
        // reading the lists; any other input goes to GsonUtil.toBean as text.
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }
        TimelimitProductBean timelimitProductBean = GsonUtil.toBean(obj.toString(), TimelimitProductBean.class);
        return (T) timelimitProductBean;
    }
}
