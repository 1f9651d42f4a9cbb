/*
 * A Serializable type with no fields; its serialVersionUID is fixed at 1.
 */
package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppForumTopicEntity implements Serializable {

    private static final long serialVersionUID = 1L;
}
