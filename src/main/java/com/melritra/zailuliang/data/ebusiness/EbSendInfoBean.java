package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

/**
 * The length limits in the comment below are not checked in this class; callers must keep within
 * them.
 */
public class EbSendInfoBean implements Serializable {
    private static final long serialVersionUID = 2980322436317802490L;

    /*
        d	字符串，最多20个字符，门牌
        s	字符串，最多10个字符，省份
        t	字符串，最多10个字符，城市
        m	字符串，最多100个字符，详细地址
    */
    public String d;
    public String s;
    public String t;
    public String m;

}
