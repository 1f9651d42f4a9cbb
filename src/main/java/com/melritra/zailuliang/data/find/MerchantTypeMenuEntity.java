/*
 * Mutable menu entry that pairs an untyped payload with a selected flag and an int type.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class MerchantTypeMenuEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The payload is held as Object, so readers must cast it back to the type that the code
     * calling setDataObject stored.
     */
    private Object dataObject;
    private boolean selected;
    private int type;

    public Object getDataObject() {
        return dataObject;
    }

    public void setDataObject(Object dataObject) {
        this.dataObject = dataObject;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
