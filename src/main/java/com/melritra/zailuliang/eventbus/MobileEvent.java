/*
 * Carries a changed mobile number and, depending on type, one of two address shapes; each
 * constructor fills at most one shape and leaves the other null or 0, so a receiver should branch
 * on getType before reading an address.
 */
package com.melritra.zailuliang.eventbus;

import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;

/**
 * 手机号或收货地址被修改。type为0时只修改了手机号;
 * TYPE_NORMAL为商城收货地址(address、addid),TYPE_TAKEAWAY为外卖/跑腿地址(addressBean、addId)
 */
public class MobileEvent {

    /**
     * 商城收货地址
     */
    public static final int TYPE_NORMAL = 1;
    /**
     * 外卖、跑腿、快递地址
     */
    public static final int TYPE_TAKEAWAY = 2;

    private int type;
    private String mobile;
    private AddressBean address;
    private String addid;
    private TakeAwayAddressBean addressBean;
    /**
     * Separate from addid: this int id goes with the takeaway address, the String one with the
     * mall address, and the two names differ only in letter case.
     */
    private int addId;

    /**
     * 只修改了手机号
     */
    public MobileEvent(String mobile) {
        // type stays 0 here, which matches neither TYPE_NORMAL nor TYPE_TAKEAWAY.
        this.mobile = mobile;
    }

    public MobileEvent(AddressBean address, int type, String mobile, String addid) {
        this.address = address;
        this.type = type;
        this.mobile = mobile;
        this.addid = addid;
    }

    public MobileEvent(TakeAwayAddressBean addressBean, int type, String mobile, int addId) {
        this.addressBean = addressBean;
        this.type = type;
        this.mobile = mobile;
        this.addId = addId;
    }

    public int getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }

    public AddressBean getAddress() {
        return address;
    }

    public String getAddid() {
        return addid;
    }

    public TakeAwayAddressBean getAddressBean() {
        return addressBean;
    }

    public int getAddId() {
        return addId;
    }
}
