/*
 * Carries a take-away address bean with a kind code and a moreAddress flag.
 */
package com.melritra.zailuliang.eventbus;

import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;

public class EbAddressEvent {

    /**
     * These three values equal the first three codes in AddressEvent, so a receiver cannot tell
     * the two classes apart by code alone.
     */
    public static final int EB_ADDRESS_SEL = 1118465;
    public static final int EB_ADDRESS_CHANGE = 1118466;
    public static final int EB_ADDRESS_DELETE = 1118467;

    public TakeAwayAddressBean addressBean;
    public int eType;
    public boolean moreAddress;

    /**
     * Leaves moreAddress false.
     */
    public EbAddressEvent(int eType, TakeAwayAddressBean addressBean) {
        this.addressBean = addressBean;
        this.eType = eType;
    }

    public EbAddressEvent(int eType, TakeAwayAddressBean addressBean, boolean moreAddress) {
        this.addressBean = addressBean;
        this.eType = eType;
        this.moreAddress = moreAddress;
    }
}
