/*
 * Holds contact and timing fields as a plain mutable bean. Every field has a getter and setter
 * with no checks, so null or empty values pass through unchanged.
 */
package com.melritra.zailuliang.data.order;

import java.io.Serializable;

public class OrderToStoreEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String contacts;
    private String gbuyUseTime;
    /**
     * groupType is the only int field and stays 0 until set, while the String fields default to
     * null.
     */
    private int groupType;
    private String phone;
    private String toStoreTime;

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getGbuyUseTime() {
        return gbuyUseTime;
    }

    public void setGbuyUseTime(String gbuyUseTime) {
        this.gbuyUseTime = gbuyUseTime;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToStoreTime() {
        return toStoreTime;
    }

    public void setToStoreTime(String toStoreTime) {
        this.toStoreTime = toStoreTime;
    }
}
