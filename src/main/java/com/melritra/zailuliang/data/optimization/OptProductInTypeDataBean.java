/*
 * Models one category's product page: ads, two category lists and the products. parser builds an
 * instance from JSON through GsonUtil. The getters and setters expose the four lists. Each list is
 * keyed by its field name, so renaming a field changes which JSON key fills it.
 */
package com.melritra.zailuliang.data.optimization;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.find.ProdIndexBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class OptProductInTypeDataBean extends BaseBean {
    private List<AppAdvEntity> ad;
    private List<ProdTypeEntity> ptype;
    private List<ProdTypeEntity> type;
    private List<OptimizationProdListBean> prodlist;

    @Override
    public <T> T parser(T obj) {
        // Empty input does not give null here. Null, "[]" or "" returns a new ProdIndexBean with
        // default values, which is a different class from the OptProductInTypeDataBean returned
        // for other input.
        if (obj == null || obj.equals("[]") || obj.equals("")) {//ProdIndexBean
            return (T) new ProdIndexBean();
        }
        return (T) GsonUtil.toBean(obj.toString(), OptProductInTypeDataBean.class);
    }

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public List<ProdTypeEntity> getPtype() {
        return ptype;
    }

    public void setPtype(List<ProdTypeEntity> ptype) {
        this.ptype = ptype;
    }

    public List<ProdTypeEntity> getType() {
        return type;
    }

    public void setType(List<ProdTypeEntity> type) {
        this.type = type;
    }

    public List<OptimizationProdListBean> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<OptimizationProdListBean> prodlist) {
        this.prodlist = prodlist;
    }
}
