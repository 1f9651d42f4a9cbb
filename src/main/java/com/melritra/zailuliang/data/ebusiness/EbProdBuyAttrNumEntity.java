/*
 * Pairs one chosen EbProdAttrEntity with a purchase quantity. num stays 0 and attrEntity stays
 * null until their setters run.
 */
package com.melritra.zailuliang.data.ebusiness;

public class EbProdBuyAttrNumEntity {
    private EbProdAttrEntity attrEntity;
    private int num;

    public EbProdAttrEntity getAttrEntity() {
        return attrEntity;
    }

    public void setAttrEntity(EbProdAttrEntity attrEntity) {
        this.attrEntity = attrEntity;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
