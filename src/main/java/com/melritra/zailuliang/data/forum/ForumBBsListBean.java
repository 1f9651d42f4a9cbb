package com.melritra.zailuliang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子的列表
 */
public class ForumBBsListBean extends BaseBean implements Serializable {
    public String userid;
    public String nickname;
    public String headimage;
    //经纬度
    public String latitude;
    public String longitude;
    public String address;


    public String mtitle;
    public String lc; //可发布帖子对应等级、勋章背景颜色
    public int level;
    public int medals;//勋章数量
    public String level_pic;
    public String medal_pic;

    public int id;
    public int bbs_type; //帖子类型：0：普通 1：购买人专属 2：活动
    public int isTop;//置顶 0：否 1是
    public int hot;//热门 0：否 1：是
    public int recommend;//加精 0：否 1：是
    public int vote_type; //论坛投票类型 0：单选 1：多选
    /**
     * This is the only private field, so it is reached through getState and setState; Gson still
     * fills it from the "state" key.
     */
    private int state; //等待提醒状态
    public int choice_count; //论坛投票 或 活动 最多可选多少项
    public int max_count; //活动 最多几人参与
    public int actual_count; //活动 实际几人参与
    public String act_time; //活动 时间
    public String end_time; //活动 结束时间

    public ForumShopBean shop; //帖子关联区域
    public ForumProductBean product; //帖子关联产品

    public ForumVoteBean vote; //帖子投票

    public int comment_count;//回帖
    public int vote_count;   //投票个数
    public int good_count; //顶
    public int good_flag;
    public int total_reply_count;
    public int total_count;//总条数
    public int forbid_count;//0：否 1：禁言
    public int forbid_flag;//0：否 1：禁言
    public int forbid_flag_owner;//0：否 1：禁言
    public int share_count;//分享数量
    public long click_count; //浏览量

    public int type_id;
    public String type_name;
    public String title;
    public String content; //文章内容
    public int img_count; //文章里面有多少图片
    public String video; //视频连接地址
    public String creation_time;

    public List<ForumVoteChoicesEntity> vote_choices; //投票对象列表
    public List<ForumBBsImagsEntity> images; //帖子图片数据
    public List<ForumRecentFansBean> goodlist; //帖子点顶列表
    public List<ForumAdminEntity> adminlist; //版主
    /**
     * Gson reads this field from the "share_url" key, not from "shareUrl".
     */
    @SerializedName("share_url")
    public String shareUrl;   //分享的H5页面URL

    //===============老板帖属性 ===============
    public ForumBBsImagsEntity pic;  //只有老板贴用
    // 老板贴状态 0不显示 1 游览 10 与我相关 -1 离线  2100 购买 -4 未评论 1000 过期
    public int count; //老板贴游览人数 等于1 时主要是离线
    /**
     * The total price arrives as text, so parse it before doing any arithmetic.
     */
    public String tc; //老板贴总价格


    @Override
    public <T> T parser(T element) {
        // The result is a List of ForumBBsListBean, never a single bean and never null. Only text
        // starting exactly with "[{" is parsed. An object, an array of non-objects or leading
        // whitespace gives an empty list, as do null, "" and "[]".
        if (element != null && !element.equals("[]") && !element.equals("")) {
            String temp = element.toString();
            if (temp.startsWith("[{")) {
                return (T) GsonUtil
                        .toBean(element.toString(), new TypeToken<List<ForumBBsListBean>>() {
                        }.getType());
            } else {
                return (T) new ArrayList<ForumBBsListBean>();
            }
        } else return (T) new ArrayList<ForumBBsListBean>();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
