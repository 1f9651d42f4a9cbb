/*
 * Declares a serializable type with no fields or methods beyond its fixed serialVersionUID.
 */
package com.melritra.zailuliang.data.oneshopping;

import java.io.Serializable;

public class OneShoppingDetailBuyerEntity implements Serializable {

    private static final long serialVersionUID = 1L;
}
