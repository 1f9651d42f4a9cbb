/*
 * Names the module templates of the newer home layout by numeric id and string name, and resolves
 * an id to its constant, or to null when none matches.
 */
package com.melritra.zailuliang.enums;

/**
 * 注释：新版的模版类型
 */
public enum OptimizationIndexType {

     Ad(1001, "Ad"),
     ShortCut(1002, "ShortCut"),
     PanicBuy(1003, "PanicBuy"),
     IFixAd(1004, "IFixAd"),
     /**
      * The stored name differs from the constant name, so findByName returns "GroupBuy" for
      * SpellGroup.
      */
     SpellGroup(1005, "GroupBuy"),
    ProductHead(1006, "ProductHead"),
    /**
     * Ids skip 1007. Ids 1001 and 1002 also appear in ProductModeType, so an id alone does not
     * show which enum it belongs to.
     */
    ProductGrid(1008, "ProductGrid");
     private int id;
     private String name;

     private OptimizationIndexType(int id, String name) {
         this.id = id;
         this.name = name;
     }


    public static OptimizationIndexType getType(int id){
        if (id == Ad.id){
            return  Ad;
        }else if (id == ShortCut.id){
            return  ShortCut;
        }else if (id == PanicBuy.id){
            return  PanicBuy;
        }else if (id == IFixAd.id){
            return  IFixAd;
        }else if (id == SpellGroup.id){
            return  SpellGroup;
        }else if (id == ProductGrid.id){
            return  ProductGrid;
        }else if (id == ProductHead.id){
            return  ProductHead;
        }else {
            return  null;
        }
    }


    public int findById() {
        return this.id;
    }

    public String findByName() {
        return this.name;
    }
}
