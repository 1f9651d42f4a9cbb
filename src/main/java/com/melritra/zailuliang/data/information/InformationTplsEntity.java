package com.melritra.zailuliang.data.information;

import java.io.Serializable;

public class InformationTplsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String link;
    public String name;

}
