/*
 * Holds the tasks a user has joined plus one daily task, each with its own share title, text,
 * image and link. parser builds it from JSON via GsonUtil and returns null for null, "[]" or empty
 * input.
 */
package com.melritra.zailuliang.data.battery;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class JoinTaskBean  extends BaseBean{
    public int status;//状态
    public List<JoinTask> jointask;//参与的任务列表
    public DayTask daytask;//每日任务

    /**
     * JoinTask and DayTask are non-static inner classes, so creating one by hand needs an
     * enclosing JoinTaskBean instance.
     */
    public class JoinTask{
        public String id;
        public String target;
        public int type;//任务类型
        public int is_ok;//任务是否完成
        public String share_desc;//分享描述
        public String share_img;
        public String share_title;
        public String share_url;
    }
    public class DayTask{
        public String id;
        public String name;
        public String share_desc;//分享描述
        public String share_img;
        public String share_title;
        public String share_url;
    }
    @Override
    public <T> T parser(T o) {
        if (o==null || o.equals("[]") || o.equals("")){
            return null;
        }
        String json = o.toString();
        return (T) GsonUtil.toBean(json, JoinTaskBean.class);
    }
}
