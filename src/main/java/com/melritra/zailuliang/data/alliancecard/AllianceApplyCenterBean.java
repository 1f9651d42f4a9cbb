/*
 * Holds the server's partner-center settings and balances: exchange ratio, cash-out base,
 * commission ratio, withdrawable and frozen balances, and the bound Alipay account. The inherited
 * parser turns a JSON reply into a new instance. @SerializedName maps snake_case keys such as
 * c_max_num onto camelCase fields. money and alipay carry no annotation, so their JSON keys must
 * match the field names exactly.
 */
package com.melritra.zailuliang.data.alliancecard;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

public  class AllianceApplyCenterBean extends BaseBean implements Serializable {

    /**
     * The same value appears in ClassificationInfoBean and MyBatteryBean; Java serialization
     * checks it per class, so the values do not interfere.
     */
    private static final long serialVersionUID = -3817671794150564535L;
    @SerializedName("c_max_num")
    private int cMaxNum; //里程兑换比例
    @SerializedName("cash_base")
    private int cashBase; //提现基数
    @SerializedName("commission_ratio")
    private String commissionRatio; //合伙人获取返利比例
    private double money; //合伙人的可提现米币数量
    @SerializedName("freeze_money")
    private double freezeMoney; //合伙人的冻结米币数量
    /**
     * Only the value 1 is documented, meaning an Alipay account is linked.
     */
    @SerializedName("is_bind")
    private int isBind; //是否关联了支付宝  是 1
    private String alipay;// 支付宝账户
    @SerializedName("alipay_name")
    private String alipayName;// 支付宝用户姓名

    public int getcMaxNum() {
        return cMaxNum;
    }

    public void setcMaxNum(int cMaxNum) {
        this.cMaxNum = cMaxNum;
    }

    public int getCashBase() {
        return cashBase;
    }

    public void setCashBase(int cashBase) {
        this.cashBase = cashBase;
    }

    public String getCommissionRatio() {
        return commissionRatio;
    }

    public void setCommissionRatio(String commissionRatio) {
        this.commissionRatio = commissionRatio;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(double freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    @Override
    public String toString() {
        // Quoting differs by field: money=12.5 prints as money='12.5', while commissionRatio and
        // alipayName are printed without quotes.
        return "AllianceApplyCenterBean{" +
                "cMaxNum=" + cMaxNum +
                ", cashBase=" + cashBase +
                ", commissionRatio=" + commissionRatio +
                ", money='" + money + '\'' +
                ", freezeMoney=" + freezeMoney +
                ", isBind='" + isBind + '\'' +
                ", alipay='" + alipay + '\'' +
                ", alipayName=" + alipayName +
                '}';
    }

    @Override
    public <T> T parser(T o) {
        // An empty JSON array or an empty string becomes null, so callers must null-check the
        // result. The checks compare against String literals, so any other non-null object goes
        // straight on to toString().
        if (o==null || o.equals("[]") || o.equals("")){
            return null;
        }
        String json = o.toString();
        // The cast to T is unchecked, so the caller must expect an AllianceApplyCenterBean. For
        // example, parsing {"cash_base":100} gives cashBase 100, with zero or null for every other
        // field.
        return (T) GsonUtil.toBean(json, AllianceApplyCenterBean.class);
    }

}
