/*
 * Carries an address bean with an integer kind code, one of the four EB_ADDRESS constants; the
 * constructor fills addressBean and eType only.
 */
package com.melritra.zailuliang.eventbus;

import com.melritra.zailuliang.data.address.AddressScBean;

public class AddressEvent {

    public static final int EB_ADDRESS_SEL = 1118465;
    public static final int EB_ADDRESS_CHANGE = 1118466;
    public static final int EB_ADDRESS_DELETE = 1118467;
    public static final int EB_ADDRESS_ALL_DELETE = 1118468;

    public AddressScBean addressBean;
    /**
     * Separate from addressBean: it is null until setBean is called, and getBean returns this
     * field rather than addressBean.
     */
    public AddressScBean Bean;
    public int eType;

    public AddressEvent(int eType, AddressScBean addressBean) {
        this.addressBean = addressBean;
        this.eType = eType;
    }

    public AddressScBean getBean() {
        return Bean;
    }

    public void setBean(AddressScBean addressScBean) {
        Bean = addressScBean;
    }
}
