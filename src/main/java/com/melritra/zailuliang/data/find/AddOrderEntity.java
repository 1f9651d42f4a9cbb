package com.melritra.zailuliang.data.find;

import com.melritra.zailuliang.data.find.AddOrderEntity.Weixin;
import java.io.Serializable;

public class AddOrderEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public AddOrderEntity.Weixin new;

}
