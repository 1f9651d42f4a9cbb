/*
 * Maps order-status numbers and display labels to one of five constants, each holding an id, a
 * type and a label. Every lookup scans the constants in a fixed if/else chain and returns null
 * when nothing matches. The public setters change a constant's fields for every user of it, and
 * the lookups compare against whatever the fields hold at call time.
 */
package com.melritra.zailuliang.enums;

public enum ProductOrderStatus {
    ToBePay(0,1,"待付款"),
    ToBeSend(1,2,"待发货"),
    TobeReceiver(2,3,"待收货"),
    Finish(3,4,"已完成"),
    Cancel(4,5,"取消/退款");

    private int id;
    private int type;
    private String value;

    ProductOrderStatus(int id, int type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    /**
     * Ids run 0 to 4 in declaration order: 2 gives TobeReceiver, while 7 matches nothing and gives
     * null.
     */
    public static ProductOrderStatus getObjWithId(int id) {
        if (id == ToBePay.id) {
            return ToBePay;
        }else if (id == ToBeSend.id) {
            return ToBeSend;
        }else if (id == TobeReceiver.id) {
            return TobeReceiver;
        }else if (id == Finish.id) {
            return Finish;
        }else if (id == Cancel.id) {
            return Cancel;
        }
        return null;
    }
    /**
     * Each type is its id plus one, so type 1 gives ToBePay and type 0 gives null.
     */
    public static ProductOrderStatus getObjWithType(int type) {
        if (type == ToBePay.type) {
            return ToBePay;
        }else if (type == ToBeSend.type) {
            return ToBeSend;
        }else if (type == TobeReceiver.type) {
            return TobeReceiver;
        }else if (type == Finish.type) {
            return Finish;
        }else if (type == Cancel.type) {
            return Cancel;
        }
        return null;
    }

    /**
     * The argument must be non-null because equals is called on it, and matching is exact, case
     * and whitespace included.
     */
    public static ProductOrderStatus getValue(String value) {
        if (value.equals(ToBePay.value)) {
            return ToBePay;
        }else if (value.equals(ToBeSend.value)) {
            return ToBeSend;
        }else if (value.equals(TobeReceiver.value)) {
            return TobeReceiver;
        }else if (value.equals(Finish.value)) {
            return Finish;
        }else if (value.equals(Cancel.value)) {
            return Cancel;
        }
        return null;
    }

    /**
     * Asks getObjWithId for 0 up to values().length-1, so it relies on ids staying contiguous from
     * 0; a gap would make the lookup return null and the getValue call on it throw.
     */
    public static String[] getValues() {
        String[] result = new String[ProductOrderStatus.values().length];
        for (int i = 0; i < ProductOrderStatus.values().length; i++) {
            result[i] = ProductOrderStatus.getObjWithId(i).getValue();
        }
        return result;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
