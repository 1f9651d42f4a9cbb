/*
 * Gives each page or list layout template a numeric id and a name string, and converts an id
 * received elsewhere back into its constant. getType compares the id against constants one at a
 * time and returns the first match; since no two constants share an id, the order of the checks
 * does not change the result. findById and findByName read back the two values given to the
 * constructor. Ids from 101 up, plus 1081, are used for shop-page pieces, while 0 to 20 and 201,
 * 301 and 401 are used for layout blocks, the last three being the no-title forms of 2, 3 and 4.
 */
package com.melritra.zailuliang.enums;

public enum EBussinessTemplateType {
    // 广告
    Ad(101, "Ad"),
    // 快捷入口
    ShortCut(102, "ShortCut"),
    // 商家头部
    SHOPHEAD(103, "SHOPHEAD"),
    // 商家商品tab
    SHOPPROLIST(104, "SHOPPROLIST"),
    // 商家店内热销
    SHOPPIC(105, "SHOPPIC"),
    // 商家tab下
    SHOPCONDITION(106, "SHOPCONDITION"),
    // 商家商品列表item
    SHOPPROLISTITEM(107, "SHOPPROLISTITEM"),

    // 拼团商家的tab
    SPELLGROUP_SHOPTAB(108, "SPELLGROUP_SHOPTAB"),
    // 拼团商家的tab下的空白部分
    SPELLGROUP_SHOPTAB_SPACE(1081, "SPELLGROUP_SHOPTAB_SPACE"),
    // 拼团商家商品行
    SPELLGROUP_SHOP_ITEM(109, "SPELLGROUP_SHOP_ITEM"),
    // 砍价商家商品最上部
    PAINBUY_SHOP_CONDITION(110, "PAINBUY_SHOP_CONDITION"),
    // 砍价商家商品行
    PAINBUY_SHOP_ITEM(111, "PAINBUY_SHOP_ITEM"),
    // 空白部分
    EMPTY_SPACE(112, "EMPTY_SPACE"),
    // 砍价商家倒计时
    PAINBUY_SHOP_TIME_ITEM(113, "PAINBUY_SHOP_TIME_ITEM"),
    // 团购商家商品行
    GROUPBUY_SHOP_ITEM(114, "GROUPBUY_SHOP_ITEM"),

    // 分类列表商店TAB的模板，style=1
    PROLIST_SHOPTAB(115, "PROLIST_SHOPTAB"),
    // 分类列表商店TAB的模板，style=3
    BUSSLIST_SHOPTAB(118, "BUSSLIST_SHOPTAB"),
    // 分类列商品Item的模板
    DPROLISTITEM(116, "DPROLISTITEM"),
    // 分类列商家Item的模板
    DBUSSLISTITEM(117, "DBUSSLISTITEM"),

    // 自定义模板
    Cutome(0, "Cutome"),
    // 购物车
    ShopCart(1, "ShopCart"),
    // 一大两小
    OneBigTwoSmall(2, "OneBigTwoSmall"),
    // 一大两小没有标题
    OneBigTwoSmallNoTxt(201, "OneBigTwoSmallNoTxt"),
    // 两小一大
    TwoSmallOneBig(3, "TwoSmallOneBig"),
    // 两小一大没有标题
    TwoSmallOneBigNoTxt(301, "TwoSmallOneBigNoTxt"),
    // 两行八个商品
    TwoLineEightPic(4, "TwoLineEightPic"),
    // 两行八个商品没有标题
    TwoLineEightPicNoTxt(401, "TwoLineEightPicNoTxt"),
    // 三个商品一行
    ThreePicInLine(5, "ThreePicInLine"),
    // 左文右图
    TxtLeftPicRight(6, "TxtLeftPicRight"),
    // 左图右文
    TxtRightPicLeft(7, "TxtRightPicLeft"),
    // 两个商品一行
    MODE8TwoPic(8, "TwoPicMode8"),
    // 单个商品
    Single(9, "Single"),
    // 上二下三
    T2B3(10, "ShortCut"),
    // 左三右三
    L3R3(11, "ShortCut"),
    // 上一下四
    T1B4(12, "ShortCut"),
    // 商品列表
    ProductList(13, "ProductList"),
    // 商家列表
    BussinessList(14, "BussinessList"),
    // 拼团列表
    AssembleList(15, "AssembleList"),
    // 秒杀列表
    SpikeList(16, "BussinessList"),
    // 左右自动
    AutoTransLR(17, "AutoTransLR"),
    // 上下自动
    AutoTransTB(18, "AutoTransTB"),
    // 实线分割
    SolidLine(19, "SolidLine"),
    // 虚线分割
    DotLine(20, "DotLine");
    /**
     * Unique across all constants, so getType can resolve any declared id to exactly one constant.
     */
    private int id;
    /**
     * Not unique: T2B3, L3R3 and T1B4 all carry "ShortCut", SpikeList carries "BussinessList", and
     * MODE8TwoPic carries "TwoPicMode8" rather than its own constant name, so this string cannot
     * be used to tell constants apart.
     */
    private String name;


    private EBussinessTemplateType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Returns null for any id no constant declares, for example 21 or 119, so callers must check
     * the result before calling findById or findByName on it. Example: 1081 passes every earlier
     * check and matches SPELLGROUP_SHOPTAB_SPACE in the else-if chain below.
     */
    public static EBussinessTemplateType getType(int id) {
        if (id == Ad.id) {
            return Ad;
        }
        if (id == ShortCut.id) {
            return ShortCut;
        }
        if (id == Cutome.id) {
            return Cutome;
        }

        if (id == ProductList.id) {
            return ProductList;
        }
        if (id == BussinessList.id) {
            return BussinessList;
        }
        if (id == ProductList.id) {
            return ProductList;
        }
        if (id == AssembleList.id) {
            return AssembleList;
        }
        if (id == SpikeList.id) {
            return SpikeList;
        }
        if (id == Single.id) {
            return Single;
        }
        if (id == T2B3.id) {
            return T2B3;
        }
        if (id == L3R3.id) {
            return L3R3;
        }
        if (id == T1B4.id) {
            return T1B4;
        }
        if (id == ShopCart.id) {
            return ShopCart;
        }

        if (id == OneBigTwoSmall.id) {
            return OneBigTwoSmall;
        }
        if (id == OneBigTwoSmallNoTxt.id) {
            return OneBigTwoSmallNoTxt;
        }
        if (id == TwoSmallOneBig.id) {
            return TwoSmallOneBig;
        }
        if (id == TwoSmallOneBigNoTxt.id) {
            return TwoSmallOneBigNoTxt;
        }
        if (id == TwoLineEightPic.id) {
            return TwoLineEightPic;
        }
        if (id == TwoLineEightPicNoTxt.id) {
            return TwoLineEightPicNoTxt;
        }
        if (id == ThreePicInLine.id) {
            return ThreePicInLine;
        }
        if (id == TxtLeftPicRight.id) {
            return TxtLeftPicRight;
        }
        if (id == TxtRightPicLeft.id) {
            return TxtRightPicLeft;
        }
        if (id == MODE8TwoPic.id) {
            return MODE8TwoPic;
        }

        if (id == SolidLine.id) {
            return SolidLine;
        }
        if (id == DotLine.id) {
            return DotLine;
        }
        if (id == AutoTransLR.id) {
            return AutoTransLR;
        }
        if (id == AutoTransTB.id) {
            return AutoTransTB;
        }

        // Shop-page templates with ids 103 to 118 and 1081 are matched in one else-if chain;
        // reaching its end without a match leads to the null return.
        if (id == SHOPHEAD.id) {
            return SHOPHEAD;
        } else if (id == SHOPPROLIST.id) {
            return SHOPPROLIST;
        } else if (id == SHOPPIC.id) {
            return SHOPPIC;
        } else if (id == SHOPCONDITION.id) {
            return SHOPCONDITION;
        } else if (id == SHOPPROLISTITEM.id) {
            return SHOPPROLISTITEM;
        } else if (id == SPELLGROUP_SHOPTAB.id) {
            return SPELLGROUP_SHOPTAB;
        } else if (id == SPELLGROUP_SHOP_ITEM.id) {
            return SPELLGROUP_SHOP_ITEM;
        } else if (id == PAINBUY_SHOP_CONDITION.id) {
            return PAINBUY_SHOP_CONDITION;
        } else if (id == PAINBUY_SHOP_ITEM.id) {
            return PAINBUY_SHOP_ITEM;
        } else if (id == EMPTY_SPACE.id) {
            return EMPTY_SPACE;
        } else if (id == PAINBUY_SHOP_TIME_ITEM.id) {
            return PAINBUY_SHOP_TIME_ITEM;
        } else if (id == GROUPBUY_SHOP_ITEM.id) {
            return GROUPBUY_SHOP_ITEM;
        } else if (id == SPELLGROUP_SHOPTAB_SPACE.id) {
            return SPELLGROUP_SHOPTAB_SPACE;
        } else if (id == PROLIST_SHOPTAB.id) {
            return PROLIST_SHOPTAB;
        } else if (id == BUSSLIST_SHOPTAB.id) {
            return BUSSLIST_SHOPTAB;
        } else if (id == DPROLISTITEM.id) {
            return DPROLISTITEM;
        } else if (id == DBUSSLISTITEM.id) {
            return DBUSSLISTITEM;

        }

        return null;
    }

    /**
     * Returns the numeric id passed to the constructor, the same value getType accepts.
     */
    public int findById() {
        return this.id;
    }

    /**
     * Returns the name string, which may be shared with other constants.
     */
    public String findByName() {
        return this.name;
    }
}
