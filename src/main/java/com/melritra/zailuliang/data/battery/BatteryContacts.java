/*
 * A contact's name and phone, with equality and hashing based on both fields so duplicates
 * collapse in hash-based collections.
 */
package com.melritra.zailuliang.data.battery;

public class BatteryContacts {
    public String name; //联系人名字
    public String phone; //联系人电话

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatteryContacts)){
            return false;
        }
        BatteryContacts temp = (BatteryContacts) obj;
        // Both name and phone must be non-null here and in hashCode, otherwise a
        // NullPointerException is thrown.
        if(!this.name.equals(temp.name)){
            return false;
        }
        if(!this.phone.equals(temp.phone)){
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        return this.name.hashCode() *31 + this.phone.hashCode();
    }
}
