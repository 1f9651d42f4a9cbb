/*
 * Enumerates the layout templates used to render activity, product and takeaway list modules, each
 * with a numeric id and a name string. getType resolves an id to its constant through a linear
 * chain of comparisons and returns null when none matches. Ids come from several ranges: small
 * numbers and their hundred-based variants for picture layouts, 1001 to 1020 for ads, shortcuts,
 * product lists and takeaway views, 7003 for ShortCutThree, and 10000 upward for header and grid
 * views.
 */
package com.melritra.zailuliang.enums;

/**
 * 注释：新版的 活动 模版类型
 */
public enum ProductModeType {

    Ad(1001, "Ad"),
    ShortCut(1002, "ShortCut"),
    ShortCutThree(7003, "ShortCutThree"),
    ShopCart(1, "ShopCart"),
    OneBigTwoSmall(2, "OneBigTwoSmall"),
    /**
     * Text-free variants take the base layout's id times 100 plus one: OneBigTwoSmall 2 gives 201,
     * TwoSmallOneBig 3 gives 301 and TwoLineEightPic 4 gives 401.
     */
    OneBigTwoSmallNoTxt(201, "OneBigTwoSmallNoTxt"),
    TwoSmallOneBig(3, "TwoSmallOneBig"),
    TwoSmallOneBigNoTxt(301, "TwoSmallOneBigNoTxt"),
    TwoLineEightPic(4, "TwoLineEightPic"),
    TwoLineEightPicNoTxt(401, "TwoLineEightPicNoTxt"),
    ThreePicInLine(5, "ThreePicInLine"),
    TxtLeftPicRight(6, "TxtLeftPicRight"),
    TxtRightPicLeft(7, "TxtRightPicLeft"),
    /**
     * Its name string is "TwoPicMode8", not the constant name, so any code keyed on findByName
     * must use that string.
     */
    MODE8TwoPic(8, "TwoPicMode8"),
    ProductList(1010, "ProductList"),
    ProductGrid(1011, "ProductGrid"),
    //外卖首页头布局
    TakeAwayMerchantHead(1012, "takeawayMerchantHead"),
    /**
     * The takeaway name strings start with a lower-case letter and differ from name(); for
     * example, TakeAwayMerchantScreen stores "takeawayMercahntScreen".
     */
    TakeAwayMerchantScreen(1013, "takeawayMercahntScreen"),
    TakeAwayNoSearchReuslt(1014, "takeAwayNoSearchReuslt"),
    TakeAwayConsumptionStore(1015, "takeAwayConsumptionStore"),
    TakeAwayEmpty(1016, "takeAwayEmpty"),
    OptimizationList(1020, "OptimizationList"),
    HeadLineView(10000, "HeadLineView"),
    ProductHeadCodition(10001, "ProductHeadCodition"),
    ProductGVList(10002, "ProductGVList");
    private int id;
    private String name;

    private ProductModeType(int id, String name) {
        this.id = id;
        this.name = name;
    }


    /**
     * The checks do not follow declaration order (ShopCart comes before ShortCutThree), which
     * works only because every id is unique. A new constant also needs a branch here, or its id
     * will resolve to null.
     */
    public static ProductModeType getType(int id) {
        if (id == Ad.id) {
            return Ad;
        } else if (id == ShortCut.id) {
            return ShortCut;
        } else if (id == ShopCart.id) {
            return ShopCart;
        } else if (id == ShortCutThree.id) {
            return ShortCutThree;
        } else if (id == OneBigTwoSmall.id) {
            return OneBigTwoSmall;
        } else if (id == OneBigTwoSmallNoTxt.id) {
            return OneBigTwoSmallNoTxt;
        } else if (id == TwoSmallOneBig.id) {
            return TwoSmallOneBig;
        } else if (id == TwoSmallOneBigNoTxt.id) {
            return TwoSmallOneBigNoTxt;
        } else if (id == TwoLineEightPic.id) {
            return TwoLineEightPic;
        } else if (id == TwoLineEightPicNoTxt.id) {
            return TwoLineEightPicNoTxt;
        } else if (id == ThreePicInLine.id) {
            return ThreePicInLine;
        } else if (id == TxtLeftPicRight.id) {
            return TxtLeftPicRight;
        } else if (id == TxtRightPicLeft.id) {
            return TxtRightPicLeft;
        } else if (id == MODE8TwoPic.id) {
            return MODE8TwoPic;
        } else if (id == ProductList.id) {
            return ProductList;
        } else if (id == ProductGrid.id) {
            return ProductGrid;
        } else if (id == TakeAwayMerchantHead.id) {
            return TakeAwayMerchantHead;
        } else if (id == TakeAwayMerchantScreen.id) {
            return TakeAwayMerchantScreen;
        } else if (id == TakeAwayNoSearchReuslt.id) {
            return TakeAwayNoSearchReuslt;
        } else if (id == TakeAwayConsumptionStore.id) {
            return TakeAwayConsumptionStore;
        } else if (id == TakeAwayEmpty.id) {
            return TakeAwayEmpty;
        } else if (id == OptimizationList.id) {
            return OptimizationList;
        } else if (id == HeadLineView.id) {
            return HeadLineView;
        } else if (id == ProductHeadCodition.id) {
            return ProductHeadCodition;
        } else if (id == ProductGVList.id) {
            return ProductGVList;
        } else {
            return null;
        }
    }


    public int findById() {
        return this.id;
    }

    public String findByName() {
        return this.name;
    }
}
