/*
 * Holds one news article's detail as public fields, including its thumbnail image URLs and its
 * list of comments, and can be passed around through Java serialization.
 */
package com.melritra.zailuliang.domain;

import com.melritra.zailuliang.data.find.CommentEntity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class NewsDetailEntity implements Serializable {

	public String	id;
	public String	title;
	public String	content;
	/**新闻来源*/
	public  String source;
	/**新闻时间*/
	public String date;
	/**新闻缩略图*/
	public List<String>images;
	public String commentCnt;
	public  String collect_count;
	/** 分享数**/
	public  String share_count;
	public List<CommentEntity>	comments;

	public NewsDetailEntity() {
	}

	public NewsDetailEntity(JSONObject json) {
		
	}

	/**
	 * Joins every field into comma-separated name=value pairs; the image and comment lists print
	 * through their own toString, and unset fields appear as null.
	 */
	@Override
	public String toString() {
		return "id=" + id + ", title=" + title + ", content=" + content + ", source=" + source + ", date=" + date
				+ ", images=" + images + ", commentCnt=" + commentCnt + ", collect_count=" + collect_count
				+ ", share_count="
				+ share_count + ", comments=" + comments;
	}

}
