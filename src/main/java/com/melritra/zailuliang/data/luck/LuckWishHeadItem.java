/*
 * Plain serializable holder of a list header: the field tilte, a description and a type.
 */
package com.melritra.zailuliang.data.luck;

import java.io.Serializable;

public class LuckWishHeadItem implements Serializable{
    public String tilte;
    public String desc;
    public int type;//1.用户参与 2.幸运之星
}
