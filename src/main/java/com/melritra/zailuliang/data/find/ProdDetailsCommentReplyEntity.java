package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class ProdDetailsCommentReplyEntity implements Serializable {

    private static final long serialVersionUID = 1L;



}
