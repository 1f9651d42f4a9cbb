/*
 * A product category with an id, picture, title and a list of ProductCategotySub children, built
 * from JSON text by parser. parser returns either a List of entities or a single entity, depending
 * on whether the text starts with "[". Callers must therefore request the type that matches the
 * reply's shape.
 */
package com.melritra.zailuliang.data.home;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class AppFindProductCategotyEntity extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String pic;
    private List<ProductCategotySub> sub;
    private String title;

    /**
     * Works on data.toString(). null, "" and "[]" all return null, so an empty array yields null
     * rather than an empty list. Example: "[{\"id\":\"3\"}]" gives a List with one entity, while
     * "{\"id\":\"3\"}" gives one entity. Text with leading whitespace does not start with "[" and
     * is parsed as a single object. The cast to T is unchecked, so a wrong T only fails where the
     * caller uses the result.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<AppFindProductCategotyEntity> list = GsonUtil.toBean(json, new TypeToken<List<AppFindProductCategotyEntity>>() {
            }.getType());
            return (T) list;
        }
        AppFindProductCategotyEntity bean = GsonUtil.toBean(json, AppFindProductCategotyEntity.class);
        return (T) bean;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public List<ProductCategotySub> getSub() {
        return sub;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The nested type implements Serializable so that an outer entity holding these in sub can
     * itself be serialized.
     */
    public static class ProductCategotySub implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        public boolean isMore;
        private boolean more;
        private String parent_id;
        private String title;

        public String getId() {
            return id;
        }

        public void setIsMore(boolean isMore) {
            this.isMore = isMore;
        }

        public boolean isMore() {
            return more;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
