/*
 * Read-only view of a car listing's details decoded from JSON. parser turns a raw payload into one
 * bean or a list of them, and the getters expose the fields, including nested lists of district,
 * equipment and sort entities. There are no setters, so values arrive only through decoding or
 * reflection.
 */
package com.melritra.zailuliang.data.information;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppHouseEquipmentEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class CarSpecificInfoDetailBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * area, etype and ftype are null when the payload lacks them, so callers check before
     * iterating.
     */
    private List<AppUsedDistrictEntity> area;
    private String bexpire;
    private String clicense;
    private String color;
    private String description;
    private String district;
    private List<AppHouseEquipmentEntity> etype;
    private List<AppUsedSortEntity> ftype;
    private String identity;
    private String iexpire;
    /**
     * The getter returns this stored list itself, not a copy.
     */
    private List<String> images;
    /**
     * A String rather than a boolean, so callers compare its text.
     */
    private String is_pledge;
    private String link_man;
    private String mileage;
    private String mobile;
    private String parent_name;
    private String price;
    private String title;
    private String type_name;
    private String video;
    private String vpic;

    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            // The anonymous TypeToken keeps the element type CarSpecificInfoDetailBean at runtime,
            // so decoded entries are built as this class.
            List<CarSpecificInfoDetailBean> list = GsonUtil.toBean(json, new TypeToken<List<CarSpecificInfoDetailBean>>() {
            }.getType());
            return (T) list;
        }
        CarSpecificInfoDetailBean bean = GsonUtil.toBean(json, CarSpecificInfoDetailBean.class);
        return (T) bean;
    }

    public List<AppUsedDistrictEntity> getArea() {
        return area;
    }

    public String getBexpire() {
        return bexpire;
    }

    public String getClicense() {
        return clicense;
    }

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getDistrict() {
        return district;
    }

    public List<AppHouseEquipmentEntity> getEtype() {
        return etype;
    }

    public List<AppUsedSortEntity> getFtype() {
        return ftype;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIexpire() {
        return iexpire;
    }

    public List<String> getImages() {
        return images;
    }

    public String getIs_pledge() {
        return is_pledge;
    }

    public String getLink_man() {
        return link_man;
    }

    public String getMileage() {
        return mileage;
    }

    public String getMobile() {
        return mobile;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getType_name() {
        return type_name;
    }

    public String getVideo() {
        return video;
    }

    public String getVpic() {
        return vpic;
    }
}
