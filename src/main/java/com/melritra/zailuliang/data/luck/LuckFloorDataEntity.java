/*
 * Pairs an int template with an untyped data value. Callers must check and cast data themselves,
 * since nothing here ties its type to template.
 */
package com.melritra.zailuliang.data.luck;

import java.io.Serializable;

public class LuckFloorDataEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object data;
    private int template;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }
}
