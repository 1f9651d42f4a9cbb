/*
 * Holds one news article detail and parses server JSON into it. parser filters out null, empty and
 * empty-array input. GsonUtil then builds a list of beans for text starting with a square bracket,
 * or a single bean otherwise. The bean bundles the body in a nested Content object, along with
 * comment, like, picture and recommendation lists, flags with matching counts, share texts, and
 * product, shop and vote fields. Setters exist only for id, type, isAdmin, the like list, the
 * collect, like, praise and press flags, and the like, praise, press and comment counts.
 */
package com.melritra.zailuliang.data.news;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class NewsDetailBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("collect_flag")
    private int collectFlag;
    private List<NewsCommentListBean> comment;
    private int commentCnt;
    private Content content;
    private int ctype_id;
    private String date;
    private String discount_price;
    private String fans_count;
    private String id;
    @SerializedName("is_admin")
    private int isAdmin;
    private List<String> keywords;
    private List<ForumRecentFansBean> like;
    /**
     * likeFlag and likeNum each have their own setter and nothing links them, so code changing the
     * flag must adjust the count itself. The praise and press pairs work the same way.
     */
    private int likeFlag;
    @SerializedName("like_num")
    private int likeNum;
    /**
     * Elements are NewsPictureAtlasEntity objects; the getter returns the stored list itself, not
     * a copy.
     */
    @SerializedName("pic_arr")
    private List<NewsPictureAtlasEntity> picArr;
    @SerializedName("praise_flag")
    private int praiseFlag;
    @SerializedName("praise_num")
    private int praiseNum;
    @SerializedName("press_flag")
    private int pressFlag;
    @SerializedName("press_num")
    private int pressNum;
    private String price;
    /**
     * prod_count, product_show and shopShow are ints, while price, discount_price and sale_count
     * are text. No field here is derived from another.
     */
    private int prod_count;
    private String prod_name;
    private String prod_pic;
    private String product_ad;
    private String product_id;
    private int product_show;
    @SerializedName("read_count")
    private int readCount;
    private List<NewsRecListBean> recList;
    private int required_type;
    private String sale_count;
    @SerializedName("share_pic")
    private String sharePic;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_txt")
    private String shareTxt;
    @SerializedName("share_url")
    private String shareUrl;
    private int shopShow;
    private String shop_ad;
    private String shop_id;
    private String shop_name;
    private String shop_pic;
    private String source;
    private String title;
    private int type;
    private String voteAd;
    private String voteId;
    private String voteName;
    private int voteShow;

    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        // Only the toString of data is used, so the input may be any object whose text is the
        // JSON.
        String json = data.toString();
        if (json.startsWith("[")) {
            // The TypeToken subclass keeps the list's element type at run time, so Gson builds
            // NewsDetailBean elements instead of generic maps.
            List<NewsDetailBean> list = GsonUtil.toBean(json, new TypeToken<List<NewsDetailBean>>() {
            }.getType());
            return (T) list;
        }
        // Parsed from the class literal, so the result is built as this class.
        NewsDetailBean bean = GsonUtil.toBean(json, NewsDetailBean.class);
        return (T) bean;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public List<NewsCommentListBean> getComment() {
        return comment;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    /**
     * Content is the only nested-object field; it is null when the JSON has no content value.
     */
    public Content getContent() {
        return content;
    }

    public int getCtype_id() {
        return ctype_id;
    }

    public String getDate() {
        return date;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<ForumRecentFansBean> getLike() {
        return like;
    }

    public void setLike(List<ForumRecentFansBean> like) {
        this.like = like;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public List<NewsPictureAtlasEntity> getPicArr() {
        return picArr;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getPressFlag() {
        return pressFlag;
    }

    public void setPressFlag(int pressFlag) {
        this.pressFlag = pressFlag;
    }

    public int getPressNum() {
        return pressNum;
    }

    public void setPressNum(int pressNum) {
        this.pressNum = pressNum;
    }

    public String getPrice() {
        return price;
    }

    public int getProd_count() {
        return prod_count;
    }

    public String getProd_name() {
        return prod_name;
    }

    public String getProd_pic() {
        return prod_pic;
    }

    public String getProduct_ad() {
        return product_ad;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getProduct_show() {
        return product_show;
    }

    public int getReadCount() {
        return readCount;
    }

    public List<NewsRecListBean> getRecList() {
        return recList;
    }

    public int getRequired_type() {
        return required_type;
    }

    public String getSale_count() {
        return sale_count;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareTxt() {
        return shareTxt;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShopShow() {
        return shopShow;
    }

    public String getShop_ad() {
        return shop_ad;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_pic() {
        return shop_pic;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVoteAd() {
        return voteAd;
    }

    public String getVoteId() {
        return voteId;
    }

    public String getVoteName() {
        return voteName;
    }

    public int getVoteShow() {
        return voteShow;
    }

    /**
     * Static, so a Content can be created without an enclosing NewsDetailBean, as deserialization
     * needs. Its three public fields have no accessors or checks.
     */
    public static class Content implements Serializable {

        private static final long serialVersionUID = 1L;

        public String body;
        public int ctype;
        public String image;
    }
}
