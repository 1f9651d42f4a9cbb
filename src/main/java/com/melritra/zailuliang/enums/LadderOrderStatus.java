/*
 * Maps each stage of a tiered group-buy order to two integer codes and a Chinese label, with
 * lookups by either code or by label. Each constant's type is its id plus one, so id 0 (ToPay)
 * pairs with type 1, and callers must know which of the two codes they hold.
 */
package com.melritra.zailuliang.enums;

/**
 * 梯度拼团(订单状态)
 * 
 * {ToPay, ToBePay, ToBeSend, TobeReceiver, Finish, Cancel}
 */
public enum LadderOrderStatus {
    ToPay(0, 1, "定金已经支付"),
    ToBePay(1, 2, "尾款开始支付"),
    ToBeSend(2, 3, "尾款已支付未发货"),
    TobeReceiver(3, 4, "已发货"),
    Finish(4, 5, "已完成"),
    Cancel(5, 6, "取消");

    private int id;
    private int type;
    private String value;

    private LadderOrderStatus(int id, int type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }


    /**
     * Compares the argument against each constant in turn and returns null when nothing matches;
     * for example, id 6 matches nothing because ids stop at 5.
     */
    public static LadderOrderStatus getObjWithId(int id) {
        if (id == ToPay.id) {
            return ToPay;
        } else if (id == ToBePay.id) {
            return ToBePay;
        } else if (id == ToBeSend.id) {
            return ToBeSend;
        } else if (id == TobeReceiver.id) {
            return TobeReceiver;
        } else if (id == Finish.id) {
            return Finish;
        } else if (id == Cancel.id) {
            return Cancel;
        } else {
            return null;
        }
    }

    /**
     * Does the same scan over the type codes, which run from 1 to 6. Passing an id here shifts the
     * result by one stage: 2 gives ToBePay rather than ToBeSend.
     */
    public static LadderOrderStatus getObjWithType(int type) {
        if (type == ToPay.type) {
            return ToPay;
        } else if (type == ToBePay.type) {
            return ToBePay;
        } else if (type == ToBeSend.type) {
            return ToBeSend;
        } else if (type == TobeReceiver.type) {
            return TobeReceiver;
        } else if (type == Finish.type) {
            return Finish;
        } else if (type == Cancel.type) {
            return Cancel;
        } else {
            return null;
        }
    }

    /**
     * Matches the label exactly and case-sensitively; a null argument throws NullPointerException
     * because equals is called on it.
     */
    public static LadderOrderStatus getValue(String value) {
        if (value.equals(ToPay.value)) {
            return ToPay;
        } else if (value.equals(ToBePay.value)) {
            return ToBePay;
        } else if (value.equals(ToBeSend.value)) {
            return ToBeSend;
        } else if (value.equals(TobeReceiver.value)) {
            return TobeReceiver;
        } else if (value.equals(Finish.value)) {
            return Finish;
        } else if (value.equals(Cancel.value)) {
            return Cancel;
        } else {
            return null;
        }
    }

    /**
     * Builds the labels in id order by looking up ids 0 to values().length-1. This depends on ids
     * staying contiguous from 0; any missing id makes getObjWithId return null before getValue is
     * called on the result.
     */
    public static String[] getValues() {
        String[] items = new String[LadderOrderStatus.values().length];
        for (int i = 0; i < LadderOrderStatus.values().length; i++) {
            items[i] = getObjWithId(i).getValue();
        }
        return items;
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
