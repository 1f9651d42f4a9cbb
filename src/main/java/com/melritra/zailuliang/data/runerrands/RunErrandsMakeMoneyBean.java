/*
 * Holds account figures read from a JSON object: money amounts, weights, tip options and a
 * promotion flag. parser() accepts only text starting with "{" and maps it through a fresh Gson
 * instance using the @SerializedName keys. Everything else is plain getters and setters.
 */
package com.melritra.zailuliang.data.runerrands;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RunErrandsMakeMoneyBean extends BaseBean implements Serializable {

    /**
     * Fixed so that instances written by Java serialization can still be read after the class
     * changes. Changing it makes reading older data throw InvalidClassException.
     */
    private static final long serialVersionUID = 665216920865161753L;

    private double redmoney;
    private double balance;
    @SerializedName("run_balance")
    private double runBalance;
    @SerializedName("weight")
    private int weight;
    @SerializedName("original_weight")
    private int originalWeight;
    /**
     * Gson turns the entries into Double and also accepts numeric strings such as "5". Any other
     * text makes fromJson throw.
     */
    @SerializedName("tipmoney")
    private List<Double> tipmoney;
    @SerializedName("money_flag")
    private String money_flag;// 特惠标识

    /**
     * Returns null for null, "[]", "" or any text not starting with "{". For example,
     * {"balance":12.5,"weight":3} gives balance 12.5 and weight 3, with zero or null in every
     * other field. A fractional weight such as 2.5 makes fromJson throw instead, because weight is
     * an int.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String jsonStr = t.toString();
            if (jsonStr.startsWith("{")) {
                Gson gson = new Gson();
                return (T) gson.fromJson(jsonStr, RunErrandsMakeMoneyBean.class);
            }
        }
        return null;
    }

    /**************************************************
     * Getter & Setter
     **************************************************/
    public double getRedmoney() {
        return redmoney;
    }

    public void setRedmoney(double redmoney) {
        this.redmoney = redmoney;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getOriginalWeight() {
        return originalWeight;
    }

    public void setOriginalWeight(int originalWeight) {
        this.originalWeight = originalWeight;
    }

    public double getRunBalance() {
        return runBalance;
    }

    public void setRunBalance(double runBalance) {
        this.runBalance = runBalance;
    }

    public List<Double> getTipmoney() {
        return tipmoney;
    }

    public void setTipmoney(List<Double> tipmoney) {
        this.tipmoney = tipmoney;
    }

    public String getMoney_flag() {
        return money_flag;
    }

    public void setMoney_flag(String money_flag) {
        this.money_flag = money_flag;
    }


}
