/*
 * Groups image items under a bucket name. count starts at 0 and is not updated from imageList
 * here.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;
import java.util.List;

public class ImageBucket implements Serializable {
	private static final long serialVersionUID = 1L;
	public int count = 0;
	public String bucketName;
	public List<SelpicImageItem> imageList;

}
