/*
 * Pairs a type code, EB_GOODS_SUCCED or EB_ORDER_SUCCED, with a line id string; the id can be
 * replaced later through setLineId while type stays a public field.
 */
package com.melritra.zailuliang.eventbus;

public class EBussinessEvaluateEvent {
    public static final int EB_GOODS_SUCCED = 1010;
    public static final int EB_ORDER_SUCCED = 1011;
    public int type;
    private String lineId;

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public EBussinessEvaluateEvent(int type, String lineId) {
        this.lineId = lineId;
        this.type = type;
    }
}
