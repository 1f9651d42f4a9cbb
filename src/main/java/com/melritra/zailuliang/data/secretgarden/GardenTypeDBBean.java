/*
 * Serializable record pairing a numeric type id with the picture string for that type; the id
 * field has no accessor, so callers work only through typeId and typePic.
 */
package com.melritra.zailuliang.data.secretgarden;

import java.io.Serializable;

public class GardenTypeDBBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private int typeId;
    private String typePic;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypePic() {
        return typePic;
    }

    public void setTypePic(String typePic) {
        this.typePic = typePic;
    }
}
