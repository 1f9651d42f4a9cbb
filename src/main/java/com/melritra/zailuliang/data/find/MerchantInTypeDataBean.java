/*
 * Holds a merchant category page made of a category list, a second AppShopCategoryEntity list read
 * from "lbs", and a list of FindMerchantBean shops, all filled by parser from the raw payload
 * through GsonUtil.toBean.
 */
package com.melritra.zailuliang.data.find;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppShopCategoryEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class MerchantInTypeDataBean extends BaseBean {

    private List<AppShopCategoryEntity> type;//分类列表
    /**
     * Shares its element type with type; only the JSON key "lbs" tells the two lists apart.
     */
    private List<AppShopCategoryEntity> lbs;
    private List<FindMerchantBean> shoplist;

    @Override
    public <T> T parser(T o) {
        if (o == null || o.equals("[]") || o.equals("")) {
            return (T) new ProdIndexBean();
        }
        // Whatever o is, only its toString() text reaches toBean, so o must be JSON text or an
        // object whose toString() renders as JSON.
        String data = o.toString();
        return (T) GsonUtil.toBean(data, MerchantInTypeDataBean.class);
    }

    public List<AppShopCategoryEntity> getType() {
        return type;
    }

    public void setType(List<AppShopCategoryEntity> type) {
        this.type = type;
    }

    public List<AppShopCategoryEntity> getLbs() {
        return lbs;
    }

    public void setLbs(List<AppShopCategoryEntity> lbs) {
        this.lbs = lbs;
    }

    public List<FindMerchantBean> getShoplist() {
        return shoplist;
    }

    public void setShoplist(List<FindMerchantBean> shoplist) {
        this.shoplist = shoplist;
    }
}
