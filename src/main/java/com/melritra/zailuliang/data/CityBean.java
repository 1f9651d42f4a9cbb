/*
 * Forms the middle level of a three-level tree: ProviceBean holds lists of CityBean, and each
 * CityBean holds its DistrictBean entries in districtList; AddressBean also holds a CityBean list.
 */
package com.melritra.zailuliang.data;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set, so code iterating it needs a null check.
     */
    private List<DistrictBean> districtList;
    private String fullName;
    private String id;
    private String name;
    /**
     * nid and nparentid are a second string pair beside id and parentid; this class does not
     * relate the two pairs.
     */
    private String nid;
    private String nparentid;
    /**
     * parentid has a setter but no getter, so it can be written here but not read back through
     * this class.
     */
    private String parentid;

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictBean> districtList) {
        this.districtList = districtList;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getNparentid() {
        return nparentid;
    }

    public void setNparentid(String nparentid) {
        this.nparentid = nparentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
