/*
 * Defines the bottom-bar entries as enum constants, each carrying an integer id, an integer type
 * and a display label. Two static lookups turn a stored number back into a constant by walking an
 * if/else chain, and they return null when nothing matches. getValues collects the labels in
 * declaration order. The fields have public setters, so a change made through any reference alters
 * the shared constant and therefore what later lookups match.
 */
package com.melritra.zailuliang.enums;

public enum HomeBottomBarType {
    /**
     * Positive codes 1 to 21, plus 101, form the group with the DY_ prefix. Every constant here is
     * declared with the same number for id and type.
     */
    DY_HOME(1,1,"首页"),
    DY_FIND(2,2,"电商"),
    DY_FORUM(3,3,"论坛"),
    DY_MINE(4,4,"我的"),
    DY_CHAT(5,5,"消息"),
    DY_FUNCTION(6,6,"发现"),
    DY_NEWS(7,7,"资讯"),
    DY_TAKEAWAY(8,8,"外卖专区"),
    DY_YELLOWPAGE(9,9,"电话本"),
    DY_RUNNER(10,10,"跑腿专区"),
    DY_INFORMATION(11,11,"分类信息"),
    DY_COUPON_CENTER(12,12,"领券中心"),
    DY_LMCARD(13,13,"联盟卡"),
    DY_JFMALL(14,14,"积分商城"),
    DY_TAKEAWAY_SALE(15,15,"外卖营销"),
    DY_SPELLGROUP(16,16,"拼团"),
    DY_PANICBUYING(17,17,"秒杀"),
    DY_TAOBO(18,18,"淘宝返利"),
    DY_PDD(19,19,"拼多多"),
    DY_EB_SUB(20,20,"子频道"),
    DY_WEBURL(21,21,"外链"),
    DY_EXPRESS(101,101,"代取快递"),
    /**
     * Negative codes from -1 down to -31 form the second group. Several of these share a label
     * with a DY_ entry or with each other, for example HOME and DY_HOME, so a label alone does not
     * identify a constant.
     */
    HOME(-1,-1,"首页"),
    IM(-2,-2,"消息"),
    LOCAL(-3,-3,"本地生活"),
    STORE(-4,-4,"精选商家"),
    SHOP(-5,-5,"精选商品"),
    SHOPTYPE1(-6,-6,"生活服务"),
    SHOPTYPE2(-7,-7,"生活服务"),
    FIND(-8,-8,"发现"),
    MINE1(-9,-9,"我的"),
    MINE2(-10,-10,"我的"),
    MINE3(-11,-11,"我的"),
    MINE4(-12,-12,"我的"),
    MINE5(-13,-13,"我的"),
    MINE6(-14,-14,"我的"),
    MINE7(-15,-15,"我的"),
    MINE8(-16,-16,"我的"),
    TAKEAWAY(-17,-17,"商家动态"),
    YELLOWPAGE(-18,-18,"本地黄页"),
    NEWS(-19,-19,"本地头条"),
    FORUM1(-20,-20,"商家动态"),
    FORUM2(-21,-21,"商家动态"),
    FORUM3(-22,-22,"商家动态"),
    FORUMPERSON(-23,-23,"我的论坛"),
    HOUSE(-24,-24,"分类"),
    SECOND(-25,-25,"优惠券"),
    FORUMACT(-26,-26,"线下活动"),
    TG(-27,-27,"团购"),
    RUNNERSEND(-28,-28,"跑腿帮送"),
    RUNNERBUY(-29,-29,"跑腿帮买"),
    SHARECAR(-30,-30,"购物车"),
    RECRUIT(-31,-31,"券包");

    /**
     * Matched by getObjWithId. It is not final, since setId can overwrite it at run time.
     */
    private int id;
    /**
     * Matched by getObjWithType. It starts equal to id for each declared constant.
     */
    private int type;
    /**
     * Display label returned by getValue and gathered by getValues.
     */
    private String value;

    HomeBottomBarType(int id, int type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }


    /**
     * Tests the constants in the order of this chain, not in declaration order, and returns the
     * first whose current id equals the argument. Example: -9 reaches the MINE1 branch and returns
     * MINE1, while 0 or 22 matches nothing and yields null, so callers must handle null. If setId
     * ever made two ids equal, the branch listed earlier wins.
     */
    public static HomeBottomBarType getObjWithId(int id){
        if(id == DY_HOME.id){
            return DY_HOME;
        }else if(id==DY_FIND.id){
            return DY_FIND;
        }else if(id==DY_FORUM.id){
            return DY_FORUM;
        }else if(id == DY_MINE.id){
            return DY_MINE;
        }else if(id ==DY_CHAT.id){
            return DY_CHAT;
        }else if(id ==DY_NEWS.id){
            return DY_NEWS;
        }else if(id == DY_FUNCTION.id){
            return DY_FUNCTION;
        }else if(id == DY_TAKEAWAY.id){
            return DY_TAKEAWAY;
        }else if(id == DY_YELLOWPAGE.id){
            return DY_YELLOWPAGE;
        }else if(id == DY_RUNNER.id){
            return DY_RUNNER;
        }else if(id ==DY_INFORMATION.id){
            return DY_INFORMATION;
        }else if(id == DY_COUPON_CENTER.id){
            return DY_COUPON_CENTER;
        }else if(id == DY_LMCARD.id){
            return DY_LMCARD;
        }else if(id == DY_JFMALL.id){
            return DY_JFMALL;
        }else if(id == DY_TAKEAWAY_SALE.id){
            return DY_TAKEAWAY_SALE;
        }else if(id == DY_SPELLGROUP.id){
            return DY_SPELLGROUP;
        }else if(id == DY_PANICBUYING.id){
            return DY_PANICBUYING;
        }else if(id == DY_TAOBO.id){
            return DY_TAOBO;
        }else if(id == DY_PDD.id){
            return DY_PDD;
        }else if(id == DY_EB_SUB.id){
            return DY_EB_SUB;
        }else if(id == DY_WEBURL.id){
            return DY_WEBURL;
        }else if(id == HOME.id){
            return HOME;
        }else if(id == IM.id){
            return IM;
        }else if(id == LOCAL.id){
            return LOCAL;
        }else if(id == STORE.id){
            return STORE;
        }else if(id == SHOP.id){
            return SHOP;
        }else if(id == SHOPTYPE1.id){
            return SHOPTYPE1;
        }else if(id == SHOPTYPE2.id){
            return SHOPTYPE2;
        }else if(id == FIND.id){
            return FIND;
        }else if(id == MINE1.id){
            return MINE1;
        }else if(id == MINE2.id){
            return MINE2;
        }else if(id == MINE3.id){
            return MINE3;
        }else if(id == MINE4.id){
            return MINE4;
        }else if(id == MINE5.id){
            return MINE5;
        }else if(id == MINE6.id){
            return MINE6; 
        }else if(id == MINE7.id){
            return MINE7;
        }else if(id == MINE8.id){
            return MINE8;
        }else if(id == TAKEAWAY.id){
            return TAKEAWAY;
        }else if(id == YELLOWPAGE.id){
            return YELLOWPAGE;
        }else if(id == NEWS.id){
            return NEWS;
        }else if(id == FORUM1.id){
            return FORUM1;
        }else if(id == FORUM2.id){
            return FORUM2;
        }else if(id == FORUM3.id){
            return FORUM3;
        }else if(id == FORUMPERSON.id){
            return FORUMPERSON;
        }else if(id == HOUSE.id){
            return HOUSE;
        }else if(id == SECOND.id){
            return SECOND;
        }else if(id == FORUMACT.id){
            return FORUMACT;
        }else if(id == TG.id){
            return TG;
        }else if(id == RUNNERSEND.id){
            return RUNNERSEND;
        }else if(id == RUNNERBUY.id){
            return RUNNERBUY;
        }else if(id == SHARECAR.id){
            return SHARECAR;
        }else if(id == RECRUIT.id){
            return RECRUIT;
        }else if(id == DY_EXPRESS.id){
            return DY_EXPRESS;
        }else {
            return null;
        }
    }

    /**
     * Uses the same chain as getObjWithId but compares against each constant's type field. Since
     * type and id start equal, 5 returns DY_CHAT here just as it does there, and an unknown value
     * returns null.
     */
    public static HomeBottomBarType getObjWithType(int t) {
        if(t == DY_HOME.type){
            return DY_HOME;
        }else if(t==DY_FIND.type){
            return DY_FIND;
        }else if(t==DY_FORUM.type){
            return DY_FORUM;
        }else if(t == DY_MINE.type){
            return DY_MINE;
        }else if(t ==DY_CHAT.type){
            return DY_CHAT;
        }else if(t ==DY_NEWS.type){
            return DY_NEWS;
        }else if(t == DY_FUNCTION.type){
            return DY_FUNCTION;
        }else if(t == DY_TAKEAWAY.type){
            return DY_TAKEAWAY;
        }else if(t == DY_YELLOWPAGE.type){
            return DY_YELLOWPAGE;
        }else if(t == DY_RUNNER.type){
            return DY_RUNNER;
        }else if(t == DY_INFORMATION.type){
            return DY_INFORMATION;
        }else if(t == DY_COUPON_CENTER.type){
            return DY_COUPON_CENTER;
        }else if(t == DY_LMCARD.type){
            return DY_LMCARD;
        }else if(t == DY_JFMALL.type){
            return DY_JFMALL;
        }else if(t == DY_TAKEAWAY_SALE.type){
            return DY_TAKEAWAY_SALE;
        }else if(t == DY_SPELLGROUP.type){
            return DY_SPELLGROUP;
        }else if(t == DY_PANICBUYING.type){
            return DY_PANICBUYING;
        }else if(t == DY_TAOBO.type){
            return DY_TAOBO;
        }else if(t == DY_PDD.type){
            return DY_PDD;
        }else if(t == DY_EB_SUB.type){
            return DY_EB_SUB;
        }else if(t == DY_WEBURL.type){
            return DY_WEBURL;
        }else if(t == HOME.type){
            return HOME;
        }else if(t == IM.type){
            return IM;
        }else if(t == LOCAL.type){
            return LOCAL;
        }else if(t == STORE.type){
            return STORE;
        }else if(t == SHOP.type){
            return SHOP;
        }else if(t == SHOPTYPE1.type){
            return SHOPTYPE1;
        }else if(t == SHOPTYPE2.type){
            return SHOPTYPE2;
        }else if(t == FIND.type){
            return FIND;
        }else if(t == MINE1.type){
            return MINE1;
        }else if(t == MINE2.type){
            return MINE2;
        }else if(t == MINE3.type){
            return MINE3;
        }else if(t == MINE4.type){
            return MINE4;
        }else if(t == MINE5.type){
            return MINE5;
        }else if(t == MINE6.type){
            return MINE6;
        }else if(t == MINE7.type){
            return MINE7;
        }else if(t == MINE8.type){
            return MINE8;
        }else if(t == TAKEAWAY.type){
            return TAKEAWAY;
        }else if(t == YELLOWPAGE.type){
            return YELLOWPAGE;
        }else if(t == NEWS.type){
            return NEWS;
        }else if(t == FORUM1.type){
            return FORUM1;
        }else if(t == FORUM2.type){
            return FORUM2;
        }else if(t == FORUM3.type){
            return FORUM3;
        }else if(t == FORUMPERSON.type){
            return FORUMPERSON;
        }else if(t == HOUSE.type){
            return HOUSE;
        }else if(t == SECOND.type){
            return SECOND;
        }else if(t == FORUMACT.type){
            return FORUMACT;
        }else if(t == TG.type){
            return TG;
        }else if(t == RUNNERSEND.type){
            return RUNNERSEND;
        }else if(t == RUNNERBUY.type){
            return RUNNERBUY;
        }else if(t == SHARECAR.type){
            return SHARECAR;
        }else if(t == RECRUIT.type){
            return RECRUIT;
        }else if(t == DY_EXPRESS.id){
            return DY_EXPRESS;
        }else {
            return null;
        }
    }


    /**
     * Builds an array with one label per constant in declaration order, so its indexes line up
     * with values(). A duplicated label appears once for each constant that carries it. Each
     * values() call returns a fresh array copy, so the loop makes one copy per pass plus one for
     * sizing.
     */
    public static String[] getValues(){
        String[] s = new String[HomeBottomBarType.values().length];
        for(int i=0;i<HomeBottomBarType.values().length;i++){
            s[i] = HomeBottomBarType.values()[i].getValue();
        }
        return s;
    }

    public int getId(){
        return id;
    }

    /**
     * Writes to the enum singleton itself, so the new id is seen by every holder of this constant.
     * Later getObjWithId calls compare against this current field.
     */
    public void setId(int id){
        this.id = id;
    }


    public int getType(){
        return type;
    }

    /**
     * Like setId, this changes the shared constant, and getObjWithType then matches against the
     * updated type.
     */
    public void setType(int type){
        this.type = type;
    }

    public String getValue(){
        return value;
    }

    /**
     * Changes the label that getValue and getValues return from then on, for every user of this
     * constant.
     */
    public void setValue(String value){
        this.value = value;
    }
}
