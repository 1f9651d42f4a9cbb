/*
 * Pairs an order bean with an mMain flag; the constructor takes the bean first, the reverse of the
 * field declaration order.
 */
package com.melritra.zailuliang.eventbus;

import com.melritra.zailuliang.data.ShareFree.ShareFreeAddOrderBean;

public class ShareFreeDeliveryEvent {
    public boolean mMain;
    public ShareFreeAddOrderBean mOrderBean;

    public ShareFreeDeliveryEvent(ShareFreeAddOrderBean mOrderBean, boolean mMain) {
        this.mOrderBean = mOrderBean;
        this.mMain = mMain;
    }
}
