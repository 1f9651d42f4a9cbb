/*
 * Carries cancelType, typeId, orderId and userId, each with a getter and setter; no value is
 * checked.
 */
package com.melritra.zailuliang.data;

import java.io.Serializable;

public class CancelEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The int codes read 0 when never set, so a real 0 cannot be told apart from unset.
     */
    private int cancelType;
    private String orderId;
    private int typeId;
    private String userId;

    public int getCancelType() {
        return cancelType;
    }

    public void setCancelType(int cancelType) {
        this.cancelType = cancelType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
