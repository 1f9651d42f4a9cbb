/*
 * Lists the template kinds for the fortune screens, each with an id from 101 to 109 and a name
 * string, and resolves an id back to its constant.
 */
package com.melritra.zailuliang.enums;

/**
 * 注释：运势模版类型
 */
public enum  LuckTemplateType {

     TreasureHead(101,"TreasureHead"),
     TreasureItem(102,"TreasureItem"),
     TreasureFooter(103,"TreasureFooter"),
     LuckHead(104,"LuckHead"),
     LuckItem(105,"LuckItem"),
     LuckFooter(106,"LuckFooter"),
     Banner(107,"Banner"),
     Sign(108,"Sign"),
     Empty(109,"Empty");
     private int id;
     private String name;
     private LuckTemplateType(int id,String name){
         this.id = id;
         this.name = name;
     }


    /**
     * Checks each constant's id in declaration order and returns null for any id outside 101 to
     * 109.
     */
    public static LuckTemplateType getType(int id){
        if (id == TreasureHead.id){
            return  TreasureHead;
        }else if (id == TreasureItem.id){
            return  TreasureItem;
        }else if (id == TreasureFooter.id){
            return  TreasureFooter;
        }else if (id == LuckHead.id){
            return  LuckHead;
        }else if (id == LuckItem.id){
            return  LuckItem;
        }else if (id == LuckFooter.id){
            return  LuckFooter;
        }else if (id == Banner.id){
            return  Banner;
        }else if (id == Sign.id){
            return  Sign;
        }else if (id == Empty.id){
            return  Empty;
        }else {
            return  null;
        }
    }


    /**
     * Returns this constant's own id; it performs no search.
     */
    public int findById() {
        return this.id;
    }

    /**
     * Returns the stored name string, which for every constant here equals its enum name.
     */
    public String findByName() {
        return this.name;
    }
}
