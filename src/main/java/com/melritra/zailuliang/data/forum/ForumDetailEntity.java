/*
 * Forum post detail model parsed from JSON through the BaseBean parser hook. It holds post text
 * and media, author data, like, reward, vote and join data, and linked shop and product data. Most
 * fields can only be read after parsing. Setters exist only for a subset of counters, flags and
 * lists (like, collect, click, comment, vote and forbid values, the top and recommend flags,
 * reward money and lists, and the join and like lists), so those can be updated in place.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class ForumDetailEntity extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int act_flag;
    private String act_time;
    private String act_type;
    private int actual_count;
    private String address;
    private int bbs_type;
    /**
     * choice_count, click_count and comment_count are strings, while good_count and vote_count are
     * ints. Adding one to a string count therefore means parsing it first, for example "12"
     * becomes 12, then 13, and is written back as "13".
     */
    private String choice_count;
    private String click_count;
    private String collect_flag;
    private String comment_count;
    /**
     * comments and topcmt have no initializer here, so they stay null unless the parsed JSON fills
     * them.
     */
    private List<CommentEntity> comments;
    private String content;
    private List<ForumCostItem> costs;
    private String creation_time;
    private String discount_price;
    private String end_time;
    private int forbid_count;
    private int forbid_flag;
    private int forbid_flag_owner;
    private int good_count;
    private int good_flag;
    private List<ForumRecentFansBean> goodlist;
    private int group;
    private String headimage;
    private int id;
    private List<ForumDetailImagsEntity> images;
    private int img_count;
    private List<ForumDetailImgTxtItem> imgtxtList;
    private int isTop;
    private int ismoderator;
    private int join_limit;
    private List<ForumJoinUserEntity> join_list;
    private String latitude;
    /**
     * lc, level and mtitle are public without getters, so they are read or written directly.
     */
    public String lc;
    public String level;
    private String longitude;
    private int max_count;
    private String medal_pic;
    /**
     * money is a double and moneyCount is an int, and both have setters. For example, a money
     * value of 5.0 updated by 2.5 is stored as 7.5.
     */
    private double money;
    private int moneyCount;
    private String moneyWord;
    private List<ForumRewardUserListBean> moneylist;
    public String mtitle;
    private String nickname;
    private String price;
    private String prod_ad;
    private int prod_count;
    private String prod_id;
    private String prod_name;
    private String prod_pic;
    private String prod_sale_count;
    private int recommend;
    private int required_type;
    private int sex;
    /**
     * This field is filled from the JSON key share_url. Every other field uses its own name as its
     * key, so renaming a field changes the key it reads.
     */
    @SerializedName("share_url")
    private String shareUrl;
    private String shop_ad;
    private String shop_fans;
    private String shop_id;
    private String shop_name;
    private String shop_pic;
    private int shop_type;
    private String title;
    private List<CommentEntity> topcmt;
    private int type_id;
    private int userid;
    private String video;
    private String voteAd;
    private String voteId;
    private String voteName;
    private int voteShow;
    private List<ForumVoteChoicesEntity> vote_choices;
    private int vote_count;
    private int vote_type;

    @Override
    public <T> T parser(T data) {
        // Null, empty text or exactly "[]" returns null. Text with whitespace before '[' is not
        // caught here and goes to the single-object path below.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        // The cast is unchecked, so type matching is left to the caller: array text yields
        // List<ForumDetailEntity>, and any other text yields one ForumDetailEntity.
        if (json.startsWith("[")) {
            List<ForumDetailEntity> list = GsonUtil.toBean(json, new TypeToken<List<ForumDetailEntity>>() {
            }.getType());
            return (T) list;
        }
        ForumDetailEntity bean = GsonUtil.toBean(json, ForumDetailEntity.class);
        return (T) bean;
    }

    public int getAct_flag() {
        return act_flag;
    }

    public void setAct_flag(int act_flag) {
        this.act_flag = act_flag;
    }

    public String getAct_time() {
        return act_time;
    }

    public String getAct_type() {
        return act_type;
    }

    public int getActual_count() {
        return actual_count;
    }

    public void setActual_count(int actual_count) {
        this.actual_count = actual_count;
    }

    public String getAddress() {
        return address;
    }

    public int getBbs_type() {
        return bbs_type;
    }

    public String getChoice_count() {
        return choice_count;
    }

    public String getClick_count() {
        return click_count;
    }

    /**
     * The setter takes a string like the field, so a caller holding an int count must convert it,
     * for example with String.valueOf(13).
     */
    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public String getCollect_flag() {
        return collect_flag;
    }

    /**
     * collect_flag is a string, whereas good_flag and forbid_flag are ints.
     */
    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public List<ForumCostItem> getCosts() {
        return costs;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getForbid_count() {
        return forbid_count;
    }

    /**
     * forbid_count and forbid_flag_owner have setters but forbid_flag does not, so only the first
     * two can change after parsing.
     */
    public void setForbid_count(int forbid_count) {
        this.forbid_count = forbid_count;
    }

    public int getForbid_flag() {
        return forbid_flag;
    }

    public int getForbid_flag_owner() {
        return forbid_flag_owner;
    }

    public void setForbid_flag_owner(int forbid_flag_owner) {
        this.forbid_flag_owner = forbid_flag_owner;
    }

    public int getGood_count() {
        return good_count;
    }

    public void setGood_count(int good_count) {
        this.good_count = good_count;
    }

    public int getGood_flag() {
        return good_flag;
    }

    public void setGood_flag(int good_flag) {
        this.good_flag = good_flag;
    }

    public List<ForumRecentFansBean> getGoodlist() {
        return goodlist;
    }

    /**
     * The setter replaces the whole goodlist reference and stores the given list as is. good_count
     * is a separate field and is not recomputed from it.
     */
    public void setGoodlist(List<ForumRecentFansBean> goodlist) {
        this.goodlist = goodlist;
    }

    public int getGroup() {
        return group;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getId() {
        return id;
    }

    public List<ForumDetailImagsEntity> getImages() {
        return images;
    }

    public int getImg_count() {
        return img_count;
    }

    public List<ForumDetailImgTxtItem> getImgtxtList() {
        return imgtxtList;
    }

    public int getIsTop() {
        return isTop;
    }

    /**
     * isTop and recommend are int flags whose setters store any int without a range check.
     */
    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsmoderator() {
        return ismoderator;
    }

    public int getJoin_limit() {
        return join_limit;
    }

    public List<ForumJoinUserEntity> getJoin_list() {
        return join_list;
    }

    /**
     * The given list reference is stored directly, so later changes to that list show through
     * getJoin_list. actual_count is not updated by this setter.
     */
    public void setJoin_list(List<ForumJoinUserEntity> join_list) {
        this.join_list = join_list;
    }

    /**
     * latitude and longitude stay strings, so a caller needing coordinates must parse them, for
     * example "30.5" to 30.5.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getMax_count() {
        return max_count;
    }

    public String getMedal_pic() {
        return medal_pic;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(int moneyCount) {
        this.moneyCount = moneyCount;
    }

    public String getMoneyWord() {
        return moneyWord;
    }

    public List<ForumRewardUserListBean> getMoneylist() {
        return moneylist;
    }

    /**
     * This replaces the reward list only. moneyCount and money are separate fields and are not
     * updated here.
     */
    public void setMoneylist(List<ForumRewardUserListBean> moneylist) {
        this.moneylist = moneylist;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * price and discount_price are strings, so comparing them numerically needs parsing first.
     */
    public String getPrice() {
        return price;
    }

    public String getProd_ad() {
        return prod_ad;
    }

    public int getProd_count() {
        return prod_count;
    }

    public String getProd_id() {
        return prod_id;
    }

    public String getProd_name() {
        return prod_name;
    }

    public String getProd_pic() {
        return prod_pic;
    }

    public String getProd_sale_count() {
        return prod_sale_count;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getRequired_type() {
        return required_type;
    }

    public int getSex() {
        return sex;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShop_ad() {
        return shop_ad;
    }

    public String getShop_fans() {
        return shop_fans;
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

    public int getShop_type() {
        return shop_type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * topcmt is kept apart from comments. Each list has its own getter and neither is derived from
     * the other.
     */
    public List<CommentEntity> getTopcmt() {
        return topcmt;
    }

    public int getType_id() {
        return type_id;
    }

    public int getUserid() {
        return userid;
    }

    public String getVideo() {
        return video;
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
     * vote_choices can only be read, while vote_count has a setter. Changing vote_count does not
     * touch the choices list.
     */
    public List<ForumVoteChoicesEntity> getVote_choices() {
        return vote_choices;
    }

    public int getVote_count() {
        return vote_count;
    }

    public void setVote_count(int vote_count) {
        this.vote_count = vote_count;
    }

    /**
     * vote_type, like the other int fields, is 0 when the parsed JSON does not fill it.
     */
    public int getVote_type() {
        return vote_type;
    }
}
