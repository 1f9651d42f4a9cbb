/*
 * Holds a withdrawal rule as a heading and a content text.
 */
package com.melritra.zailuliang.data.rebate;

public class WithdrawRuleEntity {


    public String content;

    public String head;
}
