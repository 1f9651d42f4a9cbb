/*
 * Holds a group-buy detail response: its status, deadline, member count, share fields, the current
 * product, the joined members and other groups for the same product. Lottery time and prizes are
 * also included. parser turns a JSON string into an instance through GsonUtil, and returns null
 * for empty input. GroupList, GroupProd and GroupMembers are inner classes that Gson fills from
 * the nested arrays and object.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.luck.LuckPayInfoBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class EbGroupDetails extends BaseBean {

    /* 状态*/
    @SerializedName("status")
    public int status;
    /* 过期时间*/
    @SerializedName("downtime")
    public long downTime;
    /* 参加拼团会员数量*/
    @SerializedName("members")
    public int members;
    /* 分享地址*/
    @SerializedName("share_url")
    public String shareUrl;
    /* 分享图片*/
    @SerializedName("share_img")
    public String shareImg;
    /* 分享标题*/
    @SerializedName("share_title")
    public String shareTitle;
    /* 分享描述*/
    @SerializedName("share_desc")
    public String shareDesc;
    /* 拼团列表*/
    @SerializedName("group_member")
    public List<GroupMembers> groupMembers;
    /* 当前拼团商品信息*/
    public GroupProd prod;//当前商品信息
    /* 相同商品其他拼团列表*/
    @SerializedName("group_list")
    public List<GroupList> groupList;
    /* 抽奖时间 */
    @SerializedName("lottery_time")
    public int lotteryTime;
    /**
     * Element type is LuckPayInfoBean.PrizeBean, so prize entries share that class's layout.
     */
    @SerializedName("prize")
    public List<LuckPayInfoBean.PrizeBean> prize;

    @Override
    public <T> T parser(T data) {
        // The input counts as having no data if it is null, "[]" or "", and in those cases null is
        // returned. Otherwise its toString form is passed to GsonUtil.toBean. The caller's T must
        // accept an EbGroupDetails.
        if(data !=null && !data.equals("[]") && !data.equals("")){
            return (T) GsonUtil.toBean(data.toString(), EbGroupDetails.class);
        }
        return null;
    }

    @Override
    public String toString() {
        // The nested lists are printed through List.toString. GroupMembers and GroupList do not
        // override toString, so their elements appear as class name and hash, not as field values.
        return "EbGroupDetails{" +
                "status=" + status +
                ", downTime=" + downTime +
                ", members=" + members +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", groupMembers=" + groupMembers +
                ", prod=" + prod +
                ", groupList=" + groupList +
                ", lotteryTime=" + lotteryTime +
                ", prize=" + prize +
                '}';
    }

    /**
     * One other open group for the same product. notes_id identifies the group and id identifies
     * the product.
     */
    public class GroupList{
        /* 价格*/
        public String price;
        /* 旧价格*/
        @SerializedName("old_price")
        public String oldPrice;
        /* 图片*/
        public String picture;
        /* 商品ID*/
        @SerializedName("id")
        public String id;
        /* 商品名称*/
        @SerializedName("name")
        public String name;
        /* 拼团状态*/
        public String status;
        /* 拼团ID*/
        @SerializedName("notes_id")
        public String notesId;
        /* 拼团过期时间*/
        @SerializedName("consume_end")
        public long consumeEnd;
        /* 标签*/
        public int ptype;
        /* 排序标识*/
        @SerializedName("last_number")
        public int lastNumber;
        /* 拼团属性*/
        public EbProdAttrEntity attr;
    }

    /**
     * The product of the current group. It implements Serializable with a fixed serialVersionUID,
     * so changing its fields changes its serialized form.
     */
    public class GroupProd implements Serializable{
        private static final long serialVersionUID = -1125614328647543909L;

        /* 价格*/
        public String price;
        /* 原价*/
        @SerializedName("old_price")
        public String oldPrice;
        /* 图片*/
        public String picture;
        /* 商品ID*/
        @SerializedName("id")
        public String id;
        /* 商品名称*/
        @SerializedName("name")
        public String name;
        /* 拼团状态*/
        public String status;
        /* 拼团过期时间*/
        @SerializedName("consume_end")
        public long consumeEnd;
        /* 标签*/
        public int ptype;
        /**
         * Mapped from "sale_count". It stays 0 when the key is absent.
         */
        @SerializedName("sale_count")
        public int saleCount;//卖出数量
        @SerializedName("tag")
        public List<String> tag;//标签
        /* 拼团属性*/
        @SerializedName("attr")
        public EbProdAttrEntity attr;
    }

    /**
     * One member of the current group. me_flag marks the viewing user and head marks the group
     * leader, both as int flags.
     */
    public class GroupMembers{
        /* 拼团会员头像*/
        @SerializedName("user_pic")
        public String userPic;
        /* 拼团会员手机号码*/
        public String mobile;
        /* 拼团我的标识*/
        @SerializedName("me_flag")
        public int meFlag;
        /* 拼团团长标识*/
        @SerializedName("head")
        public int head;
        /**
         * Read from "free_flag" and paired with free_money below, which holds the discount amount
         * as a string.
         */
        @SerializedName("free_flag")
        public int freeFlag;
        /* 拼团优惠金额*/
        @SerializedName("free_money")
        public String freeMoney;
        @SerializedName("add_time")
        public long addTime;//参加拼团时间
    }

}
