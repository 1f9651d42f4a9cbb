package com.melritra.zailuliang.data.home.AppFindProductCategotyEntity;

import java.io.Serializable;

public class ProductCategotySub implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private boolean isMore;
    private boolean more;
    private String parent_id;
    private String title;

    public String getId() {
        return id;
    }

    public void setIsMore(boolean isMore) {
        this.isMore = isMore;
    }

    public boolean isMore() {
        return more;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getTitle() {
        return title;
    }
}
