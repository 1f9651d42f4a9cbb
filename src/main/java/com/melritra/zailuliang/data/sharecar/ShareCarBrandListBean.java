package com.melritra.zailuliang.data.sharecar;

import java.io.Serializable;

public class ShareCarBrandListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brandName;

    public String getBrandName() {
        return brandName;
    }
}
