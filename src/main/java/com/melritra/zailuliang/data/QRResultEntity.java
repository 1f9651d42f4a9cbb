/*
 * Plain holder pairing a result string with an integer position.
 */
package com.melritra.zailuliang.data;

public class QRResultEntity {

	public String result;
	public int position;
	
	
}
