package com.melritra.zailuliang.data.fruit;

import java.io.Serializable;

public class FarmMarketBean implements Serializable {

    private static final long serialVersionUID = 1L;



}
