/*
 * Describes an address change by an action code, ADD, DEL or CHANGE, together with the address
 * before and after. The constructor takes the action first, then the old bean and then the new
 * one. All three values are private with getters and setters, so a receiver can read or replace
 * each one on its own.
 */
package com.melritra.zailuliang.eventbus;

import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;

public class TakeAwayAddressEvent {

    public static final int ADD = 1;
    public static final int DEL = 2;
    public static final int CHANGE = 3;

    private TakeAwayAddressBean mOldAddressBean; //原来的地址
    private TakeAwayAddressBean mNewAddressBean;   //新的地址
    /**
     * Values match the ADD, DEL and CHANGE constants, 1, 2 and 3; the setter accepts any int
     * without checking.
     */
    private int action;   // 1添加 2删除 3修改


    public TakeAwayAddressEvent(int action, TakeAwayAddressBean mOldAddressBean,
                                TakeAwayAddressBean mNewAddressBean) {
        this.mOldAddressBean = mOldAddressBean;
        this.mNewAddressBean = mNewAddressBean;
        this.action = action;
    }

    public TakeAwayAddressBean getOldAddressBean() {
        return mOldAddressBean;
    }

    public void setOldAddressBean(TakeAwayAddressBean mOldAddressBean) {
        this.mOldAddressBean = mOldAddressBean;
    }

    public TakeAwayAddressBean getNewAddressBean() {
        return mNewAddressBean;
    }

    public void setNewAddressBean(TakeAwayAddressBean mNewAddressBean) {
        this.mNewAddressBean = mNewAddressBean;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
