/*
 * Abstract base whose subclasses implement parser to build beans from raw response data.
 */
package com.melritra.zailuliang.data;

public abstract class BaseBean {
	public abstract <T> T parser(T data);
}
