/*
 * Holds a news record: id, title, content, date, links, three named image fields plus an image
 * array, an int top marker, a count and a collect flag. parser turns JSON text into one NewsBean
 * or a List of them by its first character. Only collect_flag can be changed in code; every other
 * field has just a getter.
 */
package com.melritra.zailuliang.data;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class NewsBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String collect_flag;
    private String content;
    private String date;
    private String id;
    private String image;
    private String image2;
    private String image3;
    /**
     * The array is separate from image, image2 and image3, and the getter returns the array
     * itself, so changing its elements changes this object.
     */
    private String[] images;
    private int isTop;
    private String share_url;
    private String title;
    private String url;
    private int count;

    @Override
    public <T> T parser(T data) {
        // Null, empty text and exactly '[]' all return null, so an empty array never gives an
        // empty list. '[ ]' with a space does not match and reaches the list branch.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            // The TypeToken keeps List<NewsBean> at runtime so the element type reaches the parse.
            List<NewsBean> list = GsonUtil.toBean(json, new TypeToken<List<NewsBean>>() {
            }.getType());
            return (T) list;
        }
        NewsBean bean = GsonUtil.toBean(json, NewsBean.class);
        return (T) bean;
    }

    public String getCollect_flag() {
        return collect_flag;
    }

    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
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

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String[] getImages() {
        return images;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getCount() {
        return count;
    }
}
