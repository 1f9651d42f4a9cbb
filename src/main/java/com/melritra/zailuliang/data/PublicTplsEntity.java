/*
 * Holds a read-only record of a color string, a name, a pic, int tpl and type codes and a List of
 * PublicLinkEntity, each reached through a getter.
 */
package com.melritra.zailuliang.data;

import java.io.Serializable;
import java.util.List;

public class PublicTplsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String color;
    /**
     * Has no setter or initializer, so it stays null until parsing or deserialization fills it.
     */
    private List<PublicLinkEntity> link;
    private String name;
    private String pic;
    private int tpl;
    private int type;

    public String getColor() {
        return color;
    }

    public List<PublicLinkEntity> getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getTpl() {
        return tpl;
    }

    public int getType() {
        return type;
    }
}
