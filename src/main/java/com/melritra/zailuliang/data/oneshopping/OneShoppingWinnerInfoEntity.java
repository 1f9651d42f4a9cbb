/*
 * Holds the winner details of one term as strings: user id, head image, nickname, buy count, open
 * number and end time, plus level and medal pictures and three public extra fields.
 * OneShoppingDetailBean keeps one in its selcted field. The class has no parser of its own; it is
 * filled when the enclosing bean is converted.
 */
package com.melritra.zailuliang.data.oneshopping;

import java.io.Serializable;

public class OneShoppingWinnerInfoEntity implements Serializable {
	private static final long serialVersionUID = -4377313242107786215L;
	private String userid;
	private String headimage;
	private String nickname;
	/**
	 * Text, not a number, so parse it before comparing counts.
	 */
	private String buy_count;
	private String open_number;
	private String end_time;
	
	private String level_pic;
	private String medal_pic;
    
    /**
     * Public and without accessors, unlike the private fields above.
     */
    public String level;
    public String mtitle;
    public String lc;
	
	public String getLevel_pic() {
		return level_pic;
	}

	public void setLevel_pic(String level_pic) {
		this.level_pic = level_pic;
	}

	public String getMedal_pic() {
		return medal_pic;
	}

	public void setMedal_pic(String medal_pic) {
		this.medal_pic = medal_pic;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getBuy_count() {
		return buy_count;
	}

	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}

	public String getOpen_number() {
		return open_number;
	}

	public void setOpen_number(String open_number) {
		this.open_number = open_number;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

}
