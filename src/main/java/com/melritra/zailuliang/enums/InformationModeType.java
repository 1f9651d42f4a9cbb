/*
 * Maps numeric layout or category codes to enum constants, each carrying an id and a name string.
 * getType walks an if/else chain and returns the first constant whose id matches, or null for an
 * unknown code. findById and findByName expose the two fields. No member writes the fields after
 * construction, so each constant keeps its id and name as declared.
 */
package com.melritra.zailuliang.enums;

public enum InformationModeType {
    /**
     * Ids fall into four groups: small codes 0 to 8, the variants 201, 301 and 401, codes 1001 to
     * 1014, and 1111. Names mostly repeat the constant name, but MODE8TwoPic holds TwoPicMode8 and
     * INFORMATIONTYPE holds type, so name() and findByName() can differ.
     */
    Ad(1001,"Ad"),
    ShortCut(1002,"ShortCut"),
    ShopCart(1,"ShopCart"),
    OneBigTwoSmall(2,"OneBigTwoSmall"),
    OneBigTwoSmallNoTxt(201,"OneBigTwoSmallNoTxt"),
    TwoSmallOneBig(3,"TwoSmallOneBig"),
    TwoSmallOneBigNoTxt(301,"TwoSmallOneBigNoTxt"),
    TwoLineEightPic(4,"TwoLineEightPic"),
    TwoLineEightPicNoTxt(401,"TwoLineEightPicNoTxt"),
    ThreePicInLine(5,"ThreePicInLine"),
    TxtLeftPicRight(6,"TxtLeftPicRight"),
    TxtRightPicLeft(7,"TxtRightPicLeft"),
    MODE8TwoPic(8,"TwoPicMode8"),
    EmptyVIEW(1111,"EmptyVIEW"),
    INFORMATIONTYPE(1003,"type"),
    HOUSESELL(1004,"house_sell"),
    HOUSELEASE(1005,"house_lease"),
    SHOPRENTAL(1006,"shop_rental"),
    CAR(1007,"car"),
    SHARECAR(1008,"sharecar"),
    RECRUITPART(1009,"recruit_part"),
    RECRUITALL(1010,"recruit_all"),
    SECONDHAND(1011,"second_hand"),
    STORETRANSFER(1012,"store_transfer"),
    BUSINESSTRANSFER(1013,"business_transfer"),
    LOCATION(1014,"location"),
    Cube(0,"Cube");

    private int id;
    private String name;

    InformationModeType(int id,String name) {
        this.id  = id;
        this.name = name;
    }

    /**
     * Example: 301 reaches the TwoSmallOneBigNoTxt branch, and 0 falls through to Cube, which is
     * tested last. A code such as 9 or 1015 matches nothing and returns null.
     */
    public static InformationModeType getType(int id){
        if(id == Ad.id){
            return Ad;
        }else if (id == ShortCut.id){
            return ShortCut;
        }else if (id == ShopCart.id){
            return ShopCart;
        }else if (id == OneBigTwoSmall.id){
            return OneBigTwoSmall;
        }else if (id == OneBigTwoSmallNoTxt.id){
            return OneBigTwoSmallNoTxt;
        }else if (id == TwoSmallOneBig.id){
            return TwoSmallOneBig;
        }else if (id == TwoSmallOneBigNoTxt.id){
            return TwoSmallOneBigNoTxt;
        }else if (id == TwoLineEightPic.id){
            return TwoLineEightPic;
        }else if (id == TwoLineEightPicNoTxt.id){
            return TwoLineEightPicNoTxt;
        }else if (id == ThreePicInLine.id){
            return ThreePicInLine ;
        }else if (id == TxtLeftPicRight.id){
            return TxtLeftPicRight;
        }else if (id == TxtRightPicLeft.id){
            return TxtRightPicLeft;
        }else if (id == MODE8TwoPic.id){
            return MODE8TwoPic;
        }else if (id == INFORMATIONTYPE.id){
            return INFORMATIONTYPE;
        }else if(id == HOUSESELL.id){
            return HOUSESELL;
        }else if(id ==HOUSELEASE.id){
            return HOUSELEASE;
        }else if(id ==SHOPRENTAL.id){
            return SHOPRENTAL;
        }else if(id ==CAR.id){
            return CAR;
        }else if(id ==SHARECAR.id){
            return SHARECAR;
        }else if(id ==RECRUITPART.id){
            return RECRUITPART;
        }else if(id ==RECRUITALL.id){
            return RECRUITALL;
        }else if(id ==SECONDHAND.id){
            return SECONDHAND;
        }else if(id ==EmptyVIEW.id){
            return EmptyVIEW;
        }else if (id == STORETRANSFER.id){
            return STORETRANSFER;
        }else if (id == BUSINESSTRANSFER.id){
            return BUSINESSTRANSFER;
        }else if (id == LOCATION.id){
            return LOCATION;
        }else if (id == Cube.id){
            return Cube;
        }
        return null;
    }

    /**
     * Takes no argument and returns this constant's id.
     */
    public int findById(){
        return id;
    }

    /**
     * Returns the stored name string rather than the constant identifier, for example house_sell
     * for HOUSESELL.
     */
    public String findByName(){
        return name;
    }
}
