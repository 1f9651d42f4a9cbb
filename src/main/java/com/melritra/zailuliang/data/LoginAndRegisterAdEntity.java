/*
 * Holds one pic string, readable through its getter and set only by parsing or deserialization.
 */
package com.melritra.zailuliang.data;

import java.io.Serializable;

public class LoginAndRegisterAdEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pic;

    public String getPic() {
        return pic;
    }
}
