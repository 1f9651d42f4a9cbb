/*
 * Serializable type whose only member is its serialVersionUID.
 */
package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppBottomMenuEntity implements Serializable {

    private static final long serialVersionUID = 1L;
}
