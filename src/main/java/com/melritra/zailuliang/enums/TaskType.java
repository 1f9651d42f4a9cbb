/*
 * Maps each task kind to a fixed integer id and a label, and turns an id back into its constant
 * through getType, which returns null for any id no constant carries; findById and findByName just
 * read the two stored fields.
 */
package com.melritra.zailuliang.enums;

public enum TaskType {
    BBS_POST(0, "论坛帖子"),    //论坛帖子(社区)
    ORDER(1, "普通订单"),
    TAKEAWAY_ORDER(2, "外卖订单"),   // 外卖订单
    USED(3, "二手"), //二手
    HOUSE(4, "租房"),    // 租房
    ONESHOP(5, "一元购晒单"),  //1元购晒单
    GLOBAL(6, "产地普通、限时订单"), //产地普通、限时订单
    GROUP(7, "产地拼团订单"),    //产地拼团订单
    LADDER(8, "阶梯团订单"),    // 阶梯订单
    GARDEN(9, "秘密花园"),      // 秘密花园
    SHOPRENT(10, "商铺出租"),
    HOUSESELL(11, "房屋出售"),
    SHOPTRANS(12, "门店转让"),
    BUSINESSTRANS(13, "生意转让"),

    /**
     * These two ids are negative, so the valid ids are not just 0 to 14; for example getType(-1)
     * returns CAR.
     */
    RECRUITCMP(-2, "招聘企业信息"),
    CAR(-1, "车辆"), //车辆

    BBS_VOTE(14, "投票");   //投票

    private int id;
    private String name;

    private TaskType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * 通过id查找类型，找不到时返回null
     */
    public static TaskType getType(int id){
        // Each of the 17 ids is distinct, so the order of these checks does not change the result;
        // a constant added above also needs its own check here, or getType will return null for
        // its id.
        if (id == BBS_POST.id){
            return BBS_POST;
        }
        if (id == HOUSE.id){
            return HOUSE;
        }
        if (id == USED.id){
            return USED;
        }
        if (id == ORDER.id){
            return ORDER;
        }
        if (id == TAKEAWAY_ORDER.id){
            return TAKEAWAY_ORDER;
        }
        if (id == ONESHOP.id){
            return ONESHOP;
        }
        if (id == GLOBAL.id){
            return GLOBAL;
        }
        if (id == GROUP.id){
            return GROUP;
        }
        if (id == LADDER.id){
            return LADDER;
        }
        if (id == GARDEN.id){
            return GARDEN;
        }
        if (id == SHOPRENT.id){
            return SHOPRENT;
        }
        if (id == CAR.id){
            return CAR;
        }
        if (id == HOUSESELL.id){
            return HOUSESELL;
        }
        if (id == SHOPTRANS.id){
            return SHOPTRANS;
        }
        if (id == BUSINESSTRANS.id){
            return BUSINESSTRANS;
        }
        if (id == BBS_VOTE.id){
            return BBS_VOTE;
        }
        if (id == RECRUITCMP.id){
            return RECRUITCMP;
        }
        // Reached for any id no constant carries, for example 15 or -3, so callers must check for
        // null.
        return null;
    }

    public int findById(){
        return id;
    }

    public String findByName(){
        return name;
    }

}
