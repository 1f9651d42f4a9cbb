/*
 * Describes a purchase classification: whether activation is required, the current activation
 * state, the minimum quantity and price, and a list of promotion plans. Flags and numbers arrive
 * as Strings, so callers compare against "1" or parse the numbers themselves. parser builds a
 * fresh instance from JSON through GsonUtil and returns null for null, "[]" or empty input.
 */
package com.melritra.zailuliang.data.battery;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public  class ClassificationInfoBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = -3817671794150564535L;
    @SerializedName("promote_flag")
    private String promoteFlag; //是否需要激活 1是激活 0不需要激活
    @SerializedName("custom_flag")
    private String customFlag;//激活状态 0未激活 1 已激活 2 已到期
    @SerializedName("min_num")
    private String minNum;//最小购买数
    @SerializedName("min_price")
    private String minPrice;//最小购买价格
    /**
     * Gson leaves this null when the reply has no list key, so iterate only after a null check.
     */
    private List<PromotionPlanBean> list;
    public String getPromoteFlag() {
        return promoteFlag;
    }

    public void setPromoteFlag(String promoteFlag) {
        this.promoteFlag = promoteFlag;
    }

    public String getCustomFlag() {
        return customFlag;
    }

    public void setCustomFlag(String customFlag) {
        this.customFlag = customFlag;
    }

    public String getMinNum() {
        return minNum;
    }

    public void setMinNum(String minNum) {
        this.minNum = minNum;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public List<PromotionPlanBean> getList() {
        return list;
    }

    public void setList(List<PromotionPlanBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ClassificationInfoBean{" +
                "promoteFlag='" + promoteFlag + '\'' +
                ", customFlag='" + customFlag + '\'' +
                ", minNum='" + minNum + '\'' +
                ", minPrice='" + minPrice + '\'' +
                ", list=" + list +
                '}';
    }

    @Override
    public <T> T parser(T o) {
        if (o==null || o.equals("[]") || o.equals("")){
            return null;
        }
        String json = o.toString();
        return (T) GsonUtil.toBean(json, ClassificationInfoBean.class);
    }

}
