/*
 * Holds seven order payment and delivery states, each with an id, a type code and a label, plus
 * lookups by id, by type and by label that fall through to null. Ids are 0 to 6 in declaration
 * order while the type codes skip 4, so the two numberings cannot be swapped for each other. The
 * setters rewrite a constant's fields for the whole process, and the lookups read whatever the
 * fields hold when called.
 */
package com.melritra.zailuliang.enums;

public enum ProductOrderStatusType {
    ToBePay(0,1,"未支付"),
    ToBeSend(1,2,"已支付"),
    Cash(2,3,"货到付款"),
    Sended(3,5,"已发货"),
    Finish(4,6,"已完成"),
    Applying(5,7,"申请中"),
    Cancel(6,8,"已取消");
    private int id;
    private int type;
    private String value;
    ProductOrderStatusType(int id, int type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    /**
     * Finish is tested before Sended, which does not change the result while ids are distinct: id
     * 3 returns Sended and id 4 returns Finish.
     */
    public static ProductOrderStatusType getObjWithId(int id) {
        if (id == ToBePay.id) {
            return ToBePay;
        }else if (id == ToBeSend.id) {
            return ToBeSend;
        }else if (id == Cash.id) {
            return Cash;
        }else if (id == Finish.id) {
            return Finish;
        }else if (id == Sended.id) {
            return Sended;
        }else if (id == Applying.id) {
            return Applying;
        }else if (id == Cancel.id) {
            return Cancel;
        }
        return null;
    }
    /**
     * Type codes are 1, 2, 3, 5, 6, 7 and 8, so type 5 yields Sended and type 4 yields null.
     */
    public static ProductOrderStatusType getObjWithType(int type) {
        if (type == ToBePay.type) {
            return ToBePay;
        }else if (type == ToBeSend.type) {
            return ToBeSend;
        }else if (type == Cash.type) {
            return Cash;
        }else if (type == Finish.type) {
            return Finish;
        }else if (type == Sended.type) {
            return Sended;
        }else if (type == Applying.type) {
            return Applying;
        }else if (type == Cancel.type) {
            return Cancel;
        }
        return null;
    }

    /**
     * Exact, case-sensitive match; a null argument throws NullPointerException from equals.
     */
    public static ProductOrderStatusType getValue(String value) {
        if (value.equals(ToBePay.value)) {
            return ToBePay;
        }else if (value.equals(ToBeSend.value)) {
            return ToBeSend;
        }else if (value.equals(Cash.value)) {
            return Cash;
        }else if (value.equals(Finish.value)) {
            return Finish;
        }else if (value.equals(Sended.value)) {
            return Sended;
        }else if (value.equals(Applying.value)) {
            return Applying;
        }else if (value.equals(Cancel.value)) {
            return Cancel;
        }
        return null;
    }

    /**
     * Fills index i with the label of id i, which works only while the ids cover 0 to length-1
     * without gaps; otherwise getObjWithId returns null and the getValue call on it throws.
     */
    public static String[] getValues() {
        String[] result = new String[ProductOrderStatusType.values().length];
        for (int i = 0; i < ProductOrderStatusType.values().length; i++) {
            result[i] = ProductOrderStatusType.getObjWithId(i).getValue();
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
