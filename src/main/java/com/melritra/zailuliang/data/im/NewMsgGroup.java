/*
 * Serializable group header with a logo, a name and an integer type; ChatPushConversation holds
 * one as a nested field.
 */
package com.melritra.zailuliang.data.im;

import java.io.Serializable;

public class NewMsgGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private String logo;
    private String name;
    /**
     * An int defaulting to 0 until setType runs.
     */
    private int type;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
