package com.melritra.zailuliang.data.oneshopping;

import java.io.Serializable;

public class OneShoppingWinnerInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String buy_count;
    private String end_time;
    private String headimage;
    private String nickname;
    private String selected_no;
    private String userid;

    public String getBuy_count() {
        return buy_count;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSelected_no() {
        return selected_no;
    }

    public String getUserid() {
        return userid;
    }
}
