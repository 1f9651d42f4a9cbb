/*
 * Serializable type with no fields beyond its serialVersionUID.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

public class EbTestBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
