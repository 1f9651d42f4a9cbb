/*
 * Holds one facility entry: a name, a description, a presence flag and the int mResources.
 */
package com.melritra.zailuliang.data.information;

/**
 * 房子配套设施实体类
 * 
 */

public class SupportFacilFlagEntity {

	public String des;
	public boolean have;
	public int mResources;
	public String name;

}
