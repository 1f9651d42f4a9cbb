/*
 * Plain holder of a name and a height, with no parsing or JSON key mapping.
 */
package com.melritra.zailuliang.data.forum;

public class ForumTopicZanEntity {
	public String name;
	public int height;
}
