/*
 * A sort category with id, picture, title and a list of UsedSecondSortEntity subcategories, all
 * read-only. Java serialization of an instance also needs every element in sub to be serializable.
 */
package com.melritra.zailuliang.data.home;

import com.melritra.zailuliang.data.used.UsedSecondSortEntity;
import java.io.Serializable;
import java.util.List;

public class AppUsedSortEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String pic;
    private List<UsedSecondSortEntity> sub;
    private String title;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public List<UsedSecondSortEntity> getSub() {
        return sub;
    }

    public String getTitle() {
        return title;
    }
}
