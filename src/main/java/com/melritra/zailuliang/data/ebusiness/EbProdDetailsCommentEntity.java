package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**电商 评论bean
 */

public class EbProdDetailsCommentEntity implements Serializable{
    private static final long serialVersionUID = 6178004902795622862L;
    /**
     * Only prodId is renamed; every other field reads the JSON key of its own name.
     */
    @SerializedName(value = "prodid")
    public String prodId	;//产品id 
    public  String userid;	//用户id 
    public  String id;//id
    public  String content;//评论内容 
    /**
     * Sent separately, so nothing here keeps it equal to pictures.length.
     */
    public  int	pic_count;//评论图片的数量 
    public String[] pictures;//评论图片 
    public  String[] thb_pictures;//评论缩略图 
    public  String audio;//	语音
    public  String video;//视频 
    public  String picture;//图片 
    public  long time;//时间戳 
    public  String nickname;//评论用户 
    public  String headimage;//评论用户图像 
    public  int	anonymous;//评论匿名,0-不匿名，1-匿名 
    public List<Reply> reply;
    public float score;//得分,0-5
    public class Reply implements Serializable {
        public int u;//用户id 
        public  long t;//时间戳 
        public  String c;//评论内容 
    }
}
