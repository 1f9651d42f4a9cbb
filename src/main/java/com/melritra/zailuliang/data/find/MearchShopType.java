package com.melritra.zailuliang.data.find;

import UNRESOLVED.MearchShopChildType;
import java.io.Serializable;
import java.util.List;

public class MearchShopType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pic;
    private List<MearchShopType.MearchShopChildType> sub;
    private String title;

    public String getPic() {
        return pic;
    }

    public List<MearchShopType.MearchShopChildType> getSub() {
        return sub;
    }

    public String getTitle() {
        return title;
    }
}
