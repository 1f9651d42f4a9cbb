/*
 * Wraps a single take-away invoice bean, held by the reference passed in.
 */
package com.melritra.zailuliang.eventbus;

import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;

public class InvoiceEvent {


    public TakeAwayInvoiceBean invoiceBean;

    public InvoiceEvent(TakeAwayInvoiceBean bean) {
        this.invoiceBean = bean;
    }


}
