package com.melritra.zailuliang.ease;

/**
 * Holds one video's metadata; all fields are set directly and are not checked.
 */
public class VideoEntity {

	// 视频 ID
	public int ID;
	// 视频标题
	public String title;
	// 视频路径
	public String filePath;
	// 视频时长
	public int duration;
	// 文件大小
	public long size;
}
