/*
 * Pairs a take-away address bean with a del flag, so one event type covers both the deletion and
 * non-deletion cases.
 */
package com.melritra.zailuliang.eventbus;

import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;

public class RunErrandsAddressEvent {

    public TakeAwayAddressBean mAddressBean;
    public boolean del;


    public RunErrandsAddressEvent(TakeAwayAddressBean addressBean, boolean del) {
        mAddressBean = addressBean;
        this.del = del;
    }
}
