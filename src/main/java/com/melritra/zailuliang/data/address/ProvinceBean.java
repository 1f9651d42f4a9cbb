/*
 * Nests CityBean lists under a province id and name, forming a province, city and area tree that
 * is read only through getters. getCitys returns the stored list, not a copy.
 */
package com.melritra.zailuliang.data.address;

import java.io.Serializable;
import java.util.List;

public class ProvinceBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<CityBean> citys;
    private String provinceid;
    private String provincename;

    public List<CityBean> getCitys() {
        return citys;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getProvincename() {
        return provincename;
    }
}
