package com.melritra.zailuliang.data.information;

import java.io.Serializable;

/**
 * Field names match snake_case JSON keys directly, so renaming one requires a SerializedName
 * annotation.
 */
public class PublicShareBean implements Serializable {

	public int type; // 1分享APP 2分享页面
	public String share_link; // APP分享链接
	public String share_imgurl; // 图片
	public String share_title; // 分享标题
	public String share_desc; // 分享描述
}
