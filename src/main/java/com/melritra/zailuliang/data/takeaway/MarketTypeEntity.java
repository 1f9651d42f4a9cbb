/*
 * Serializable type with no fields of its own, only its fixed serialVersionUID.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class MarketTypeEntity implements Serializable {

    private static final long serialVersionUID = 1L;
}
