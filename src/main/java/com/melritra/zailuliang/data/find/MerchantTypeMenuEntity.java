package com.melritra.zailuliang.data.find;

import com.melritra.zailuliang.data.home.AppAdvEntity;
import java.io.Serializable;
import java.util.List;

public class MerchantTypeMenuEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AppAdvEntity> dataObject;
    private boolean selected;
    private int type;

    public List<AppAdvEntity> getDataObject() {
        return dataObject;
    }

    public void setDataObject(List<AppAdvEntity> dataObject) {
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
