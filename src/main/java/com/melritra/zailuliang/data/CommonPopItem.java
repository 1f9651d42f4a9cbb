/*
 * Describes one entry of a shared popup list: an id, a title, an image resource number and a
 * checked state. parser asks GsonUtil.toBean for a List<CommonPopItem>, so its result is a list
 * rather than a single item.
 */
package com.melritra.zailuliang.data;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 公共popwindow item
 *
 */
public class CommonPopItem extends BaseBean implements Serializable {

    private int id;
    private String title;
    private int imgResourId;
    private boolean ischeck;
    @Override
    public <T> T parser(T data) {
        // Null, "" and "[]" skip parsing and return null. The list type comes from a TypeToken,
        // and the result is cast unchecked to T.
        if (data != null && !data.equals("[]") && !data.equals("")) {
            return (T) GsonUtil.toBean(data.toString(),
                    new TypeToken<List<CommonPopItem>>() {
                    }.getType());
        } else {
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgResourId() {
        return imgResourId;
    }

    public void setImgResourId(int imgResourId) {
        this.imgResourId = imgResourId;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }


}
