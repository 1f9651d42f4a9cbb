/*
 * Forms the top level of the region tree: string id, nid, name and fullname plus a List of
 * CityBean, each with a getter and setter, and no other behavior.
 */
package com.melritra.zailuliang.data;

import java.io.Serializable;
import java.util.List;

public class ProviceBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each CityBean carries its own districtList, so serializing this object writes the whole
     * tree.
     */
    private List<CityBean> city;
    private String fullname;
    private String id;
    private String name;
    private String nid;

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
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
}
