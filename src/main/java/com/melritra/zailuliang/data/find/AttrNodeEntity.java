package com.melritra.zailuliang.data.find;

import java.io.Serializable;

/**
 * 商品属性节点; Sub 为下单时选中的一个属性值 (PutOrderEntity 按属性 id 保存)
 */
public class AttrNodeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class Sub implements Serializable {

        private static final long serialVersionUID = 1L;
    }
}
