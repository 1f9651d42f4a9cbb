/*
 * Holds what is available at checkout, namely red packet money, its cap and the balance, plus the
 * address list, parsed from JSON with GsonUtil.
 */
package com.melritra.zailuliang.data.order;

import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class OrderBalanceBean extends BaseBean implements Serializable {

    private double redmoney;// "可用红包",
    private double redmax;//最多使用的红包
    private double balance;//"可用余额" ,
    private List<AddressBean> addlist;


    public OrderBalanceBean() {
    }

    @Override
    public <T> T parser(T obj) {
        // Null, "[]" or "" gives null instead of a bean.
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return null;
        }
        OrderBalanceBean result = GsonUtil.toBean(obj.toString(), OrderBalanceBean.class);
        return (T) result;
    }

    /**
     * redmoney and redmax have getters only; Gson fills them through reflection, not through
     * setters.
     */
    public double getRedmoney() {
        return redmoney;
    }


    public double getRedmax() {
        return redmax;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public List<AddressBean> getAddlist() {
        return addlist;
    }

    public void setAddlist(List<AddressBean> addlist) {
        this.addlist = addlist;
    }
}
