/*
 * Serializable tag with id, name and pic strings, exposed through getters only.
 */
package com.melritra.zailuliang.data.find;

import java.io.Serializable;

public class TagBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
