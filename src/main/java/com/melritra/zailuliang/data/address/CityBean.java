/*
 * Holds a city's id, its name and its list of AreaBean entries. The fields have getters but no
 * setters, so they are filled by something that writes the fields directly.
 */
package com.melritra.zailuliang.data.address;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AreaBean> area;
    private String cityid;
    private String cityname;

    public List<AreaBean> getArea() {
        return area;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCityname() {
        return cityname;
    }
}
