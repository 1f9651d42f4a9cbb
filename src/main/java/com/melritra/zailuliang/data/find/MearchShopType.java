/*
 * Shop category model with a picture, a title and a list of child types, parsed from JSON through
 * the BaseBean parser hook. The hook returns either one top-level node or a list of them.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class MearchShopType extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pic;
    private List<MearchShopType.MearchShopChildType> sub;
    private String title;

    @Override
    public <T> T parser(T data) {
        // Null, empty or exactly "[]" input gives null rather than an empty list.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        // A leading '[' yields List<MearchShopType>, and each element's sub list is read from the
        // same JSON. Any other text becomes a single node.
        if (json.startsWith("[")) {
            List<MearchShopType> list = GsonUtil.toBean(json, new TypeToken<List<MearchShopType>>() {
            }.getType());
            return (T) list;
        }
        MearchShopType bean = GsonUtil.toBean(json, MearchShopType.class);
        return (T) bean;
    }

    public String getPic() {
        return pic;
    }

    public List<MearchShopType.MearchShopChildType> getSub() {
        return sub;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The class is static nested, so a serialized child carries no hidden reference to an outer
     * MearchShopType.
     */
    public static class MearchShopChildType implements Serializable {

        private static final long serialVersionUID = 1L;

        private boolean isMore;
        private boolean more;
        private String title;

        /**
         * This setter writes both flags together, but isMore() reads only more, so the two agree
         * only after this setter has run.
         */
        public void setIsMore(boolean isMore) {
            this.isMore = isMore;
            this.more = isMore;
        }

        public boolean isMore() {
            return more;
        }

        public String getTitle() {
            return title;
        }
    }
}
