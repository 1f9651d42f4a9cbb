/*
 * Read-only record for one item inside a floor module, with snake_case field names that match the
 * JSON keys directly. It carries shop fields, product fields, text colors, a nested magic_data
 * object, a mapping object, coupon labels and a list of product sub-items. There are no setters,
 * so every value comes from deserialization.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.melritra.zailuliang.data.PublicMappingEntity;
import java.io.Serializable;
import java.util.List;

public class EbussinessFloorModuleDataItemEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * activity_flag, buy_type, isclose, product_aflag and status are int codes; a missing key
     * leaves them at 0, which cannot be told apart from an explicit 0.
     */
    private int activity_flag;
    private String address;
    private int buy_type;
    /**
     * Counts such as collect_count, group_num and sale_count, and prices such as price and
     * product_price, are strings, so arithmetic needs parsing first, and a missing key gives null
     * rather than 0.
     */
    private String collect_count;
    /**
     * Lists are null rather than empty when their key is absent, so check for null before
     * iterating.
     */
    private List<EbCouponLabelBean> coupon_label;
    private String description;
    private String description_color;
    private String endtime;
    private String group_num;
    private String id;
    private String intro;
    private int isclose;
    private String link_title;
    private String logos;
    private EbussinessFloorMagicEntity magic_data;
    private PublicMappingEntity mapping;
    private String name;
    /**
     * pic and picture come from separate keys; this class does not choose between them.
     */
    private String pic;
    private String picture;
    private String price;
    private List<EbussinessFloorModuleDataProductItemEntity> product;
    private int product_aflag;
    private String product_name;
    private String product_price;
    private String sale_count;
    private String shop_id;
    private String shop_name;
    private int status;
    private String subtitle;
    private String subtitle_color;
    private String title_color;

    public int getActivity_flag() {
        return activity_flag;
    }

    public String getAddress() {
        return address;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public List<EbCouponLabelBean> getCoupon_label() {
        return coupon_label;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_color() {
        return description_color;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getGroup_num() {
        return group_num;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsclose() {
        return isclose;
    }

    public String getLink_title() {
        return link_title;
    }

    public String getLogos() {
        return logos;
    }

    public EbussinessFloorMagicEntity getMagic_data() {
        return magic_data;
    }

    public PublicMappingEntity getMapping() {
        return mapping;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public List<EbussinessFloorModuleDataProductItemEntity> getProduct() {
        return product;
    }

    public int getProduct_aflag() {
        return product_aflag;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getSale_count() {
        return sale_count;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitle_color() {
        return subtitle_color;
    }

    public String getTitle_color() {
        return title_color;
    }
}
