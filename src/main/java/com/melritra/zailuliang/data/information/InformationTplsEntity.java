package com.melritra.zailuliang.data.information;

import java.io.Serializable;
import java.util.List;

public class InformationTplsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<Integer> link;
    public String name;

}
