/*
 * Holds two address lists, oklist and nolist, and builds itself from JSON in parser.
 */
package com.melritra.zailuliang.data.express;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class ExpressAddressMainBean extends BaseBean implements Serializable {

    public List<TakeAwayAddressBean> oklist;
    public List<TakeAwayAddressBean> nolist;

    @Override
    public <T> T parser(T Json) {
        if (Json != null && !Json.equals("[]") &&
                !Json.equals("")) {
            String jsonStr = Json.toString();
            // Text starting with "[{" is read as a List of ExpressAddressMainBean, and any other
            // non-empty text as one bean. The type returned through T therefore depends on the
            // payload, and callers must cast to the shape they expect.
            if (jsonStr.startsWith("[{")) {
                return (T) GsonUtil.toBean(Json.toString(), new TypeToken<List<ExpressAddressMainBean>>() {
                }.getType());
            } else {
                return (T) GsonUtil.toBean(jsonStr, ExpressAddressMainBean.class);
            }
        } else {
            return null;
        }
    }
}
