/*
 * Holds one promotion plan's bounty, id, name and count as text. The select flag is the only
 * writable field; it starts false until setSelect is called.
 */
package com.melritra.zailuliang.data.battery;

import java.io.Serializable;

public class PromotionPlanBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bounty;
    private String id;
    private String name;
    private String num;
    private boolean select;

    public String getBounty() {
        return bounty;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
