/*
 * Carries the inputs gathered for one pickup order through plain getters and setters: the chosen
 * site, an info string, the chosen weight option, a remark, three null flags and three file paths.
 * It does no parsing or checking, so each field stays null or false until it is set. It is
 * Serializable, and the two nested types it holds, ExpressSiteItem and PickWeights, both implement
 * Serializable as well.
 */
package com.melritra.zailuliang.data.express;

import java.io.Serializable;

public class ExpressAddOrderEntity implements Serializable {

    private static final long serialVersionUID = 3216589041889151878L;
    private ExpressSiteBean.ExpressSiteItem expressPoint;
    private String info;
    /**
     * A PickWeights equals another with the same name and price, even when their select values
     * differ.
     */
    private ExpressConfBean.PickWeights itemWeight;
    private String remark;
    private boolean fastExplain;
    private boolean isNullEtBackground;
    private boolean isNullExpress;
    private boolean isNullImgPz;
    private String pzfile;
    private String pzThbFile;
    private String spzFile;

    public ExpressSiteBean.ExpressSiteItem getExpressPoint() {
        return expressPoint;
    }

    public void setExpressPoint(ExpressSiteBean.ExpressSiteItem expressPoint) {
        this.expressPoint = expressPoint;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ExpressConfBean.PickWeights getItemWeight() {
        return itemWeight;
    }

    public void setItemWeight(ExpressConfBean.PickWeights itemWeight) {
        this.itemWeight = itemWeight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isFastExplain() {
        return fastExplain;
    }

    public void setFastExplain(boolean fastExplain) {
        this.fastExplain = fastExplain;
    }

    public boolean isNullEtBackground() {
        return isNullEtBackground;
    }

    /**
     * The setter drops the field's is prefix, following the JavaBean pattern for boolean
     * properties, and the other two null flags do the same.
     */
    public void setNullEtBackground(boolean nullEtBackground) {
        isNullEtBackground = nullEtBackground;
    }

    public boolean isNullExpress() {
        return isNullExpress;
    }

    public void setNullExpress(boolean nullExpress) {
        isNullExpress = nullExpress;
    }

    public String getPzfile() {
        return pzfile;
    }

    public void setPzfile(String pzfile) {
        this.pzfile = pzfile;
    }

    public String getPzThbFile() {
        return pzThbFile;
    }

    public void setPzThbFile(String pzThbFile) {
        this.pzThbFile = pzThbFile;
    }

    public String getSpzFile() {
        return spzFile;
    }

    public void setSpzFile(String spzFile) {
        this.spzFile = spzFile;
    }

    public boolean isNullImgPz() {
        return isNullImgPz;
    }

    public void setNullImgPz(boolean nullImgPz) {
        isNullImgPz = nullImgPz;
    }
}
