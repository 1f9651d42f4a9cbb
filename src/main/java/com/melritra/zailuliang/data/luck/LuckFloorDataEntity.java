package com.melritra.zailuliang.data.luck;

import java.io.Serializable;

public class LuckFloorDataEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private LuckWishHeadItem data;
    private String template;

    public LuckWishHeadItem getData() {
        return data;
    }

    public void setData(LuckWishHeadItem data) {
        this.data = data;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
