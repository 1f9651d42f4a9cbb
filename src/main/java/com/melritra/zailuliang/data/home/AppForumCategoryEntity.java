package com.melritra.zailuliang.data.home;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class AppForumCategoryEntity extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String bbs_count;
    public String desc;
    public int focus;
    public int focus_count;
    public int id;
    public String picture;
    private String tc;
    public String title;

    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<AppForumCategoryEntity> list = GsonUtil.toBean(json, new TypeToken<List<AppForumCategoryEntity>>() {
            }.getType());
            return (T) list;
        }
        AppForumCategoryEntity bean = GsonUtil.toBean(json, AppForumCategoryEntity.class);
        return (T) bean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public String getTc() {
        return tc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
