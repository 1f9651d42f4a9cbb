/*
 * Collects integer codes that tell item kinds apart in news lists, detail pages, the channel
 * editor and episode lists. The groups reuse the same small numbers, so a code only has meaning
 * together with the group it is read against. For example, 1 is NEWS_VIDEO_TYPE,
 * DETAIL_ORDINARY_TYPE and TYPE_MY at once.
 */
package com.melritra.zailuliang.data.news;

public class NewsTypeEntityUtils {

    // --------------首页及频道列表start-------------------------------------------------------------------
    /**
     * 视频
     */
    public static final int NEWS_VIDEO_TYPE = 1;

    /**
     * 图文
     */
    public static final int NEWS_PICTURE_TYPE = 2;

    /**
     * 图文（三图）
     */
    public static final int NEWS_THREE_PICTURE_TYPE = 3;

    /**
     * 图文（单图）
     */
    public static final int NEWS_SINGLE_PICTURE_TYPE = 4;

    /**
     * 纯文
     */
    public static final int NEWS_ALL_TEXT_TYPE = 5;

    /**
     * 短视频
     */
    public static final int NEWS_SHORT_VIDEO = 6;

    /**
     * 电商
     */
    public static final int NEWS_EBUSINESS_PICTURE = 7;

    // --------------首页及频道列表end---------------------------------------------------------------------
    // --------------文章帖子、短视频详情详情Type  start---------------------------------------------------------------------

    /**
     * 普通
     */
    public static final int DETAIL_ORDINARY_TYPE = 1;

    /**
     * 图文
     */
    public static final int DETAIL_ATLAS_TYPE = 2;

    /**
     * 帖子视频
     */
    public static final int DETAIL_VIDEO_TYPE = 3;

    /**
     * 短视频
     */
    public static final int DETAIL_SHORTVIDEO_TYPE = 4;
    /**
     * 文章插件
     */
    public static final int DETAIL_EPISODE_TYPE = 5;
    // --------------文章帖子、短视频详情详情Type  end---------------------------------------------------------------------
    
    // --------------新闻频道Type  start---------------------------------------------------------------------
    
    public static final int TYPE_MY = 1;    // 我的频道和其他频道的标题头部
    
    /**
     * TYPE_MY and TYPE_OTHER take 1 and 2, the same values NewsChannelBean.channelType documents
     * for mine and other.
     */
    public static final int TYPE_OTHER = 2;
    
    public static final int TYPE_MY_CHANNEL = 3;  // 我的频道
    
    public static final int TYPE_OTHER_CHANNEL = 4;  // 其他频道
    // --------------新闻频道Type  end---------------------------------------------------------------------
    public static final int CHANNEL_VIDEO = 3;

    /**
     * CHANNEL_VIDEO, CHANNEL_SHORT_VIDEO and CHANNEL_EPISODE hold 3, 4 and 5, the same values as
     * DETAIL_VIDEO_TYPE through DETAIL_EPISODE_TYPE. The two groups cannot share one switch,
     * because Java rejects duplicate case labels.
     */
    public static final int CHANNEL_SHORT_VIDEO = 4;

    public static final int CHANNEL_EPISODE = 5;
    /**
     * 底部推荐列表
     */
    public static final int CHANNEL_RECOMMEND_TYPE = 6;
    /**
     * 底部推荐锁样式
     */
    public static final int CHANNEL_LOCKING_TYPE = 7;

    /**
     * This value equals CHANNEL_LOCKING_TYPE and NEWS_EBUSINESS_PICTURE. The episode codes 7 to 9
     * therefore only have meaning where episode items are read, and one switch could not hold them
     * alongside those constants.
     */
    public static final int EPISODE_VIDEO_TYPE = 7;

    public static final int EPISODE_SINGLE_PICTURE_TYPE = 8;

    public static final int EPISODE_ALL_TEXT_TYPE = 9;
}
