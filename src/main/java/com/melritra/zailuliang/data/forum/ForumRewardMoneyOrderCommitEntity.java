/*
 * Serializable request holder for placing a reward order: target message id, payment way, session
 * token, user id, an accompanying word and the amount. It has no logic; every field is read and
 * written only through its getter and setter.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

/**
 * Description:打赏下单
 */
public class ForumRewardMoneyOrderCommitEntity implements Serializable {
    private static final long serialVersionUID = 957274753706071439L;

    private String messageid;
    private String pay_way;
    private String stoken;
    private String userid;
    private String word;
    /**
     * Amount is kept as a double and passed through unchanged; no rounding or range check happens
     * here.
     */
    private double money;

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getStoken() {
        return stoken;
    }

    public void setStoken(String stoken) {
        this.stoken = stoken;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
