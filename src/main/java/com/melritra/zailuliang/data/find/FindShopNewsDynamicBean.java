/*
 * News item model that parses itself from JSON text through the BaseBean parser hook. The result
 * is either one bean or a list, chosen by the first character of the text.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class FindShopNewsDynamicBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String date;
    private String id;
    private String image;
    /**
     * The JSON key share_url fills this field, while every other field is matched by its own name.
     */
    @SerializedName("share_url")
    private String shareUrl;
    private String title;
    private String url;

    @Override
    public <T> T parser(T data) {
        // Null input, an empty string and the exact text "[]" all return null, so callers must
        // null-check the result instead of expecting an empty list.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        // Only a '[' at index 0 selects the list path, so text such as " [..." with a leading
        // space goes to the single-object path.
        if (json.startsWith("[")) {
            List<FindShopNewsDynamicBean> list = GsonUtil.toBean(json, new TypeToken<List<FindShopNewsDynamicBean>>() {
            }.getType());
            // The cast is unchecked, so the caller's T must be List for array text and
            // FindShopNewsDynamicBean otherwise, or a ClassCastException appears where the result
            // is assigned.
            return (T) list;
        }
        FindShopNewsDynamicBean bean = GsonUtil.toBean(json, FindShopNewsDynamicBean.class);
        return (T) bean;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
