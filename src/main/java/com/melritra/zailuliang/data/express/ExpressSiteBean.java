/*
 * Holds the lists of areas and pickup sites. parser reads them from JSON by passing the text to
 * GsonUtil.toBean with this class, and returns null for null, "[]" or "".
 */
package com.melritra.zailuliang.data.express;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class ExpressSiteBean  extends BaseBean {

    public List<ExpressAreaItem> areas;
    public List<ExpressSiteItem> sites;

    public static class ExpressAreaItem{
        public String id;
        public String aname ;
        public boolean isselect;
    }

    /**
     * Unlike ExpressAreaItem, this class is Serializable, which lets ExpressAddOrderEntity keep
     * one as expressPoint and still be serialized.
     */
    public static class ExpressSiteItem implements Serializable{

        public String id;
        public String sname;
        public String remark;
        public int img_flag ;
        public boolean isselect;
    }

    @Override
    public <T> T parser(T Json) {
        if (Json != null && !Json.equals("[]") &&
                !Json.equals("")) {
            return (T) GsonUtil.toBean(Json.toString(), ExpressSiteBean.class);
        } else {
            return null;
        }
    }
}
