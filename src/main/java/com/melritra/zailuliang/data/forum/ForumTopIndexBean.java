/*
 * Maps the forum topic home response: an ad list and six topic group lists, each element holding a
 * topic id, name and picture. parser on the outer bean accepts only text starting with "{" and
 * converts the whole object through GsonUtil. The inner entity has its own parser with the same
 * check.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Description:话题首页实体类
 */
public class ForumTopIndexBean extends BaseBean implements Serializable{

    @SerializedName("ad")
    public List<AppAdvEntity> adList;

    /**
     * The six groups alist to flist share one element type and differ only by JSON key; a key
     * missing from the response leaves its list null.
     */
    @SerializedName("alist")
    public List<ForumTopIndexEntity> alist;//话题组
    @SerializedName("blist")
    public List<ForumTopIndexEntity> blist;//话题组
    @SerializedName("clist")
    public List<ForumTopIndexEntity> clist;//话题组
    @SerializedName("dlist")
    public List<ForumTopIndexEntity> dlist;//话题组
    @SerializedName("elist")
    public List<ForumTopIndexEntity> elist;//话题组
    @SerializedName("flist")
    public List<ForumTopIndexEntity> flist;//话题组

    /**
     * Returns null for null, "[]", "" or anything not starting with "{", such as an array;
     * otherwise it returns one ForumTopIndexBean.
     */
    @Override
    public <T> T parser(T str) {
        if (null == str || "[]".equals(str) || "".equals(str)) {
            return null;
        }
        String s = str.toString();
        if(s.startsWith("{")){
            return (T) GsonUtil.toBean(s, ForumTopIndexBean.class);
        }else{
            return null;
        }
    }

    public class ForumTopIndexEntity extends BaseBean implements Serializable{

        /**
         * i : 566
         * n : 怀孕宝宝
         * h : pregnantbaby.jpg
         */
        @SerializedName("i")
        public String id;
        @SerializedName("n")
        public String name;
        @SerializedName("h")
        public String picture;


        @Override
        public <T> T parser(T str) {
            if (null == str || "[]".equals(str) || "".equals(str)) {
                return null;
            }
            String s = str.toString();
            if(s.startsWith("{")){
                return (T) GsonUtil.toBean(s, ForumTopIndexEntity.class);
            }else{
                return null;
            }
        }
    }
}
