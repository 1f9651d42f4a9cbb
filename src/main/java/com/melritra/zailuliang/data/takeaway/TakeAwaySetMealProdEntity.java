package com.melritra.zailuliang.data.takeaway;

/**
 * One set-meal entry. None of its fields are annotated, so each field name is its JSON key, and
 * the price in p arrives as a String.
 */
public class TakeAwaySetMealProdEntity {
    public String name;//    套餐名称
    public int pro_num ;//   套餐内菜品数量
    public String p;//  套餐价格
    public String pro_id;//  商品id
    public String n1;//  分类名称
    public String n2;//  商品名称 取前四个的
    public String pn1;//  分类id
    public String pn2;//  商品id
    public String[] ex_arr;//商品id

    public String picture; // 图片(来源于元素中已经做处理)
}
