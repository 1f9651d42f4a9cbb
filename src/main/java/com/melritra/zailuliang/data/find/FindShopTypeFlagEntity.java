package com.melritra.zailuliang.data.find;

import java.io.Serializable;

/**
 * 店铺/产品标签: n 标签文字, b 背景色, c 文字色 (颜色为不带 # 的十六进制)
 */
public class FindShopTypeFlagEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String n;
    private String b;
    private String c;

    public String getN() {
        return n;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }
}
