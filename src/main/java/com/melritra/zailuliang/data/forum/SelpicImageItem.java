/*
 * Serializable type with no fields of its own beyond its serialVersionUID.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

public class SelpicImageItem implements Serializable {

    private static final long serialVersionUID = 1L;
}
