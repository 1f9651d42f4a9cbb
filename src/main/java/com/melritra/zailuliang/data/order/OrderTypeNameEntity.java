/*
 * Public fields holding a type as text and int, plus a name.
 */
package com.melritra.zailuliang.data.order;

/**
 * 订单类型名字实体类
 */
public class OrderTypeNameEntity {
    public String type;
    public int intType;
    public String name;
}
