/*
 * Read-only Serializable holder of one image string, returned as stored.
 */
package com.melritra.zailuliang.data.vote;

import java.io.Serializable;

public class VoteImgItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String image;

    public String getImage() {
        return image;
    }
}
