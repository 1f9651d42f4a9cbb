/*
 * Pairs an int index_type and an int modeType with a payload of type Object, with no logic beyond
 * getters and setters.
 */
package com.melritra.zailuliang.data.find;

/**
 *
 * 首页动态配置model
 */
public class ProductIndexEntity {
    private int index_type;//首页类型
    /**
     * The payload is typed as Object, so readers must cast it themselves, and nothing here checks
     * what it actually holds.
     */
    private Object dataObject;
    private int modeType; //0：两列 其他一列

    public int getIndex_type() {
        return index_type;
    }

    public void setIndex_type(int index_type) {
        this.index_type = index_type;
    }

    public Object getDataObject() {
        return dataObject;
    }

    public void setDataObject(Object dataObject) {
        this.dataObject = dataObject;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }
}
