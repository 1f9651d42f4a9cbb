package com.melritra.zailuliang.data;

import com.melritra.zailuliang.data.address.AreaBean;
import com.melritra.zailuliang.enums.ShareCarAddType;
import java.io.Serializable;
import java.util.List;

public class WheelItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fvalue;
    private String id;
    private boolean issel;
    private String nid;
    private String nparentid;
    private ShareCarAddType type;
    private List<AreaBean> value;

    public String getFvalue() {
        return fvalue;
    }

    public void setFvalue(String fvalue) {
        this.fvalue = fvalue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssel(boolean issel) {
        this.issel = issel;
    }

    public String getNid() {
        return nid;
    }

    public String getNparentid() {
        return nparentid;
    }

    public ShareCarAddType getType() {
        return type;
    }

    public void setType(ShareCarAddType type) {
        this.type = type;
    }

    public List<AreaBean> getValue() {
        return value;
    }

    public void setValue(List<AreaBean> value) {
        this.value = value;
    }
}
