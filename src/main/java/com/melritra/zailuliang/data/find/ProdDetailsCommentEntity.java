package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class ProdDetailsCommentEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String headimage;
    public String lc;
    public String level;
    private String medal_pic;
    public String mtitle;
    private String nickname;
    private String[] pictures;
    private String reply;
    private String score;
    private String[] thb_pictures;
    private String time;
    private String userid;

    public String getContent() {
        return content;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getMedal_pic() {
        return medal_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public String[] getPictures() {
        return pictures;
    }

    public String getReply() {
        return reply;
    }

    public String getScore() {
        return score;
    }

    public String[] getThb_pictures() {
        return thb_pictures;
    }

    public String getTime() {
        return time;
    }

    public String getUserid() {
        return userid;
    }
}
