/*
 * Assigns each template kind a fixed integer id and a name string, and resolves an id back to its
 * constant through a chain of equality checks in getType that falls through to null. The ids do
 * not follow the declaration order: Ad is declared first but has id 15, so ordinal() cannot stand
 * in for findById. The ids fall in a low block from 1 to 32, a block from 1001 to 1022, and the
 * single value -1111. Gaps such as 5, 19 to 22 and 1005 to 1014 match nothing.
 */
package com.melritra.zailuliang.enums;

public enum TemplateType {
    Ad(15, "Ad"),
    ShortCut(14, "ShortCut"),
    OS(4, "OS"),
    CityNews(6, "CityNews"),
    ShopRecommend(1, "ShopRecommend"),
    PanicBuy(3, "PanicBuy"),
    OneShopping(7, "OneShopping"),
    Used(8, "Used"),
    House(9, "House"),
    BBS(10, "BBS"),
    GroupBuy(11, "GroupBuy"),
    JFBuy(12, "JFBuy"),
    RedPacket(13, "RedPacket"),
    IFixAd(23, "IFixAd"),
    ProductList(2, "ProductList"),
    /**
     * This is the only negative id, so a check that ids are positive would reject it;
     * getType(-1111) returns Recruit.
     */
    Recruit(-1111, "Recruit"),
    Coupon(17, "Coupon"),
    Limittime(16, "Limittime"),
    OutTpls1(24, "OutTpls1"),
    OutTpls2(25, "OutTpls2"),
    OutTpls3(26, "OutTpls3"),
    HouseSale(27, "HouseSale"),
    ShopRent(28, "ShopRent"),
    ShopTrans(29, "ShopTrans"),
    BussinessTrans(30, "BussinessTrans"),
    SecondCar(31, "SecondCar"),
    Cube(32, "Cube"),
    Recruit_New(18, "Recruit_New"),
    ProductListHeader(1001, "ProductListHeader"),
    BBS_POST(1002, "BBS_POST"), //论坛模板
    BBS_HD(1003, "BBS_HD"),
    BBS_HEADER(1004, "BBS_HEADER"), //社区头部钻入
    BBS_VOTE_TYPE(1015, "BBS_VOTE_TYPE"),
    BBS_SPROT_TYPE(1016, "BBS_SPROT_TYPE"),
    BBS_THEME_VIDEO(1017, "BBS_THEME_VIDEO"),
    BBS_THEME_PICTURE(1018, "BBS_THEME_PICTURE"),
    BBS_THEME_TXT(1019, "BBS_THEME_TXT"),

    TakeAwayMerchantScreen(1020, "TakeAwayMerchantScreen"),
    /**
     * Its name starts with a lowercase letter, unlike the constant, so this is the one constant
     * for which findByName() and name() differ.
     */
    TakeAwayEmpty(1021, "takeAwayEmpty"),
    TakeAwayNoSearchReuslt(1022, "TakeAwayNoSearchReuslt");

    private int id;
    private String name;

    private TemplateType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * 通过id查找类型，找不到时返回null
     */
    public static TemplateType getType(int id){
        // All 40 ids are distinct and each constant has exactly one check below, so the check
        // order does not matter; a constant added above needs its own check here, or lookups of
        // its id return null.
        if (id == Ad.id){
            return Ad;
        }
        if (id == ShortCut.id){
            return ShortCut;
        }
        if (id == OS.id){
            return OS;
        }
        if (id == CityNews.id){
            return CityNews;
        }
        if (id == ShopRecommend.id){
            return ShopRecommend;
        }
        if (id == PanicBuy.id){
            return PanicBuy;
        }
        if (id == OneShopping.id){
            return OneShopping;
        }
        if (id == Used.id){
            return Used;
        }
        if (id == House.id){
            return House;
        }
        if (id == BBS.id){
            return BBS;
        }
        if (id == GroupBuy.id){
            return GroupBuy;
        }
        if (id == JFBuy.id){
            return JFBuy;
        }
        if (id == RedPacket.id){
            return RedPacket;
        }
        if (id == ProductList.id){
            return ProductList;
        }
        if (id == Recruit.id){
            return Recruit;
        }
        if (id == Coupon.id){
            return Coupon;
        }
        if (id == Limittime.id){
            return Limittime;
        }
        if (id == ProductListHeader.id){
            return ProductListHeader;
        }
        if (id == BBS_HD.id){
            return BBS_HD;
        }
        if (id == BBS_POST.id){
            return BBS_POST;
        }
        if (id == BBS_HEADER.id){
            return BBS_HEADER;
        }
        if (id == BBS_VOTE_TYPE.id){
            return BBS_VOTE_TYPE;
        }
        if (id == BBS_SPROT_TYPE.id){
            return BBS_SPROT_TYPE;
        }
        if (id == BBS_THEME_VIDEO.id){
            return BBS_THEME_VIDEO;
        }
        if (id == BBS_THEME_PICTURE.id){
            return BBS_THEME_PICTURE;
        }
        if (id == BBS_THEME_TXT.id){
            return BBS_THEME_TXT;
        }
        if (id == IFixAd.id){
            return IFixAd;
        }
        if (id == OutTpls1.id){
            return OutTpls1;
        }
        if (id == OutTpls2.id){
            return OutTpls2;
        }
        if (id == OutTpls3.id){
            return OutTpls3;
        }
        if (id == HouseSale.id){
            return HouseSale;
        }
        if (id == ShopRent.id){
            return ShopRent;
        }
        if (id == ShopTrans.id){
            return ShopTrans;
        }
        if (id == BussinessTrans.id){
            return BussinessTrans;
        }
        if (id == SecondCar.id){
            return SecondCar;
        }
        if (id == Cube.id){
            return Cube;
        }
        if (id == Recruit_New.id){
            return Recruit_New;
        }
        if (id == TakeAwayMerchantScreen.id){
            return TakeAwayMerchantScreen;
        }
        if (id == TakeAwayEmpty.id){
            return TakeAwayEmpty;
        }
        if (id == TakeAwayNoSearchReuslt.id){
            return TakeAwayNoSearchReuslt;
        }
        // Reached for ids in the gaps, for example getType(5) or getType(1010), and for any value
        // outside the declared ids.
        return null;
    }

    /**
     * Returns the stored id without any search; getType performs the lookup in the other
     * direction.
     */
    public int findById(){
        return id;
    }

    /**
     * Returns the stored name string, the counterpart of findById; this enum has no lookup from a
     * name back to a constant.
     */
    public String findByName(){
        return name;
    }

}
