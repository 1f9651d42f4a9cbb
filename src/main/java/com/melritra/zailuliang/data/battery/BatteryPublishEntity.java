/*
 * Mutable, serializable record of a battery publication's money, name, count, time and several
 * ids. Plain setters store whatever is passed, with no checks, and plain getters read it back.
 */
package com.melritra.zailuliang.data.battery;

import java.io.Serializable;

public class BatteryPublishEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as a double, so summing or comparing amounts can carry binary rounding error; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double money;
    private String name;
    private int num;
    /**
     * Stored as text, so any time format or parsing is left to callers.
     */
    private String ontime;
    private String pid;
    private String setid;
    private String type;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getOntime() {
        return ontime;
    }

    public void setOntime(String ontime) {
        this.ontime = ontime;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSetid() {
        return setid;
    }

    public void setSetid(String setid) {
        this.setid = setid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
