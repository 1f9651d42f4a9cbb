package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Description:话题列表实体
 */
public class ForumTopListBean extends BaseBean implements Serializable{
    /**
     *    i	int	用户ID
     *     n	string	用户名
     *     h	string	用户头像
     *     f	int	关注人数
     *     c	int	话题数量
     *     l	int	等级
     *     lc	string	用户等级颜色值
     *     mt	string	当前佩戴勋章图文描述
     *     mp	string	当前勋章图片路径
     *     m	float	余额
     *     h	string	头像地址
     *     p	int	晒图数量
     *     pl
     *     w	int	原图宽
     *     h	int	原图高
     *     p	string	原图路径
     *     k	int	缩略图 宽
     *     g	int	缩略图 高
     *     t	string	缩略图 路径
     */

    @SerializedName("my")
    public ForumTopListEntity myInfo;
    @SerializedName("rule")
    public String rule ;
    /**
     * topList entries share the type of myInfo, so the current user's row and the list rows parse
     * the same way.
     */
    @SerializedName("list")
    public List<ForumTopListEntity> topList;


    @Override
    public <T> T parser(T str) {
        if (null == str || "[]".equals(str) || "".equals(str)) {
            return null;
        }
        String s = str.toString();
        // Only input starting with "{" is parsed; null, "", "[]", arrays and leading whitespace
        // all give null.
        if(s.startsWith("{")){
            return (T) GsonUtil.toBean(s, ForumTopListBean.class);
        }else{
            return null;
        }
    }

    public class ForumTopListEntity extends BaseBean implements Serializable{
        @SerializedName("i")
        public String id;
        @SerializedName("n")
        public String nickname;
        @SerializedName("h")
        public String headimage;//头像
        /**
         * Counts, balance and sizes are declared as String. Gson reads a JSON number into a String
         * field, so both 23 and "23" parse.
         */
        @SerializedName("c")
        public String count;//话题数量
        @SerializedName("f")
        public String focus;//关注人数
        @SerializedName("l")
        public int levelId;
        @SerializedName("lc")
        public String levelColor;
        @SerializedName("mt")
        public String medalTitle;
        @SerializedName("mp")
        public String medalPicture;
        @SerializedName("m")
        public String num;
        /**
         * Within an entry, p is the picture count, while inside PictureBean p is the picture path
         * and h the height. A key only has meaning at its own nesting level.
         */
        @SerializedName("p")
        public String pictureTotal;
        @SerializedName("pl")
        public List<PictureBean> pictureList;

        @Override
        public <T> T parser(T str) {
            if (null == str || "[]".equals(str) || "".equals(str)) {
                return null;
            }
            String s = str.toString();
            if(s.startsWith("{")){
                return (T) GsonUtil.toBean(s, ForumTopListEntity.class);
            }else{
                return null;
            }
        }

        public class PictureBean extends BaseBean implements Serializable{
            @SerializedName("w")
            public String picW;//原图宽
            @SerializedName("h")
            public String picH;//原图高
            @SerializedName("p")
            public String pic;//原图路径
            @SerializedName("k")
            public String thbpicW;//缩略图宽
            @SerializedName("g")
            public String thbpicH;//缩略图高
            @SerializedName("t")
            public String thbpic;//缩略图路径


            /**
             * Parses a single picture object. Fields absent from the JSON stay null.
             */
            @Override
            public <T> T parser(T str) {
                if (null == str || "[]".equals(str) || "".equals(str)) {
                    return null;
                }
                String s = str.toString();
                if(s.startsWith("{")){
                    return (T) GsonUtil.toBean(s, PictureBean.class);
                }else{
                    return null;
                }
            }
        }
    }
}
