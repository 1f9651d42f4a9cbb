/*
 * Holds red packet home data: two money figures, a picture string, a hide flag, and lists of
 * RedPlannedEntity and RedReadEntity. parser turns away null, "[]" and empty input. It then hands
 * the whole text to GsonUtil.toBean to be read as one RedPacketMainBean, so the list fields are
 * taken from the same JSON text. The result is a separate object; parser never assigns the
 * receiver's fields.
 */
package com.melritra.zailuliang.data.red;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * Description:红包主页
 */
public class RedPacketMainBean extends BaseBean {

    private double redmoney;
    private double max_stock;
    private String luckymoney_pic;
    private int luckymoney_hide;
    private List<RedPlannedEntity> plannedlist;
    private List<RedReadEntity> readylist;

    @Override
    public <T> T parser(T data) {
        // An empty array is treated as no data rather than passed on to be read as an object.
        if(data==null || data.equals("[]") || data.equals(""))
            return null;

        // There is no "{" prefix check here, so any other non-empty text goes to GsonUtil.toBean
        // as it is.
        return (T) GsonUtil.toBean(data.toString(), RedPacketMainBean.class);
    }

    public double getRedmoney() {
        return redmoney;
    }

    public void setRedmoney(double redmoney) {
        this.redmoney = redmoney;
    }

    public double getMax_stock() {
        return max_stock;
    }

    public void setMax_stock(double max_stock) {
        this.max_stock = max_stock;
    }

    public String getLuckymoney_pic() {
        return luckymoney_pic;
    }

    public void setLuckymoney_pic(String luckymoney_pic) {
        this.luckymoney_pic = luckymoney_pic;
    }

    public List<RedPlannedEntity> getPlannedlist() {
        return plannedlist;
    }

    public void setPlannedlist(List<RedPlannedEntity> plannedlist) {
        this.plannedlist = plannedlist;
    }

    public List<RedReadEntity> getReadylist() {
        return readylist;
    }

    public void setReadylist(List<RedReadEntity> readylist) {
        this.readylist = readylist;
    }

    public int getLuckymoney_hide() {
        return luckymoney_hide;
    }

    public void setLuckymoney_hide(int luckymoney_hide) {
        this.luckymoney_hide = luckymoney_hide;
    }
}
