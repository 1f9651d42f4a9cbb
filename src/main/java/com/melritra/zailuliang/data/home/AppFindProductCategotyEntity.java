package com.melritra.zailuliang.data.home;

import com.melritra.zailuliang.data.home.AppFindProductCategotyEntity.ProductCategotySub;
import java.io.Serializable;
import java.util.List;

public class AppFindProductCategotyEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String pic;
    private List<ProductCategotySub> sub;
    private String title;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public List<ProductCategotySub> getSub() {
        return sub;
    }

    public String getTitle() {
        return title;
    }
}
