package com.melritra.zailuliang.data.information;

import java.io.Serializable;

/**
 * With no serialVersionUID, any field change breaks reading older serialized copies.
 */
public class InformationReleaseBuyInfoBean implements Serializable {

	public String id;
	public int publish_type; // 发布类型 1免费发布和刷新 2置顶和刷新 3广告和刷新 4贺卡发布 5贺卡刷新
	public int products_time; // 发布时长 默认0不限时长
	public double price; // 价格 免费0元
}
