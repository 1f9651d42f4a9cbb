package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import java.util.List;

import org.junit.Test;

/**
 * J2, news, as a member reads it from the home menu 新闻: the channels and their lists, a news item's detail, a
 * comment typed by the member (it shows under the item), collect, like; and the photo atlas.
 */
public class NewsJobTest extends AppJob {
    private void openNews() throws Exception {
        host.tapText("首页");
        host.tapText("新闻");
        if (host.shows("我知道了")) {
            host.tapText("我知道了");
        }
    }

    @Test
    public void memberReadsCommentsCollectsAndLikes() throws Exception {
        host.logIn("13800000021", "abc123");
        openNews();
        host.picture("news-list");
        assertTrue("channels and the recommended list show: " + host.texts(),
                host.shows("本地") && host.shows("生活") && host.shows("城区新开三条公交线路") && host.shows("图集:湖边初雪"));

        host.tapText("本地");
        host.tapText("城区新开三条公交线路");
        assertEquals("NewsDetailsActivity", host.top().getClass().getSimpleName());
        assertTrue("the detail shows: " + host.texts(), host.shows("本地日报") && host.shows("终于通到我们小区了"));

        host.tap(R.id.news_episode_input_discuss_tv);
        host.type(R.id.comment_content_edit, "公交开通太好了");
        host.tap(R.id.comment_send_btn);
        assertEquals("评论成功", host.toast());
        host.picture("news-commented");
        assertTrue("the comment shows under the news: " + host.texts(), host.shows("公交开通太好了"));
        List<JsonObject> comments = store().items("newscomment");
        assertEquals("公交开通太好了", Store.str(comments.get(comments.size() - 1), "content"));
        JsonObject news = store().find("news", "1");
        assertEquals("2", Store.str(news, "commentCnt"));

        host.tap(R.id.news_collect_btn_iv);
        assertEquals("收藏成功", host.toast());
        assertEquals(1, store().items("collection").size());

        host.tap(R.id.news_like_num_tv);
        assertTrue(host.texts().toString(), host.shows("4人喜欢"));
        assertEquals("4", Store.str(news, "like_num"));
        host.assertNoCrash();
    }

    @Test
    public void channelsAndPhotoAtlas() throws Exception {
        openNews();
        host.tapText("生活");
        assertTrue("the channel lists its own news: " + host.texts(), host.shows("冬季用电安全小常识"));
        host.tapText("图集:湖边初雪");
        host.picture("news-atlas");
        assertEquals("NewsAtlasPhotoActivity", host.top().getClass().getSimpleName());
        assertTrue("the atlas shows its first picture's text: " + host.texts(), host.shows("清晨的湖面飘起初雪"));
        host.assertNoCrash();
    }

    /**
     * The news title bar's search: a blank keyword shows the code's message; a keyword finds the store's news that
     * hold it, and a result opens its detail. The detail's share to WeChat: the share stand-in answers cancelled
     * (the code's message). A comment's detail opens under the news item.
     */
    @Test
    public void searchShareAndCommentDetail() throws Exception {
        host.logIn("13800000022", "abc123");
        openNews();
        host.tap(R.id.iv_right_refresh);
        host.tap(R.id.search_tv);
        assertEquals("请输入搜索关键字", host.toast());
        host.type(R.id.search_et, "读书");
        host.tap(R.id.search_tv);
        host.picture("news-search");
        assertTrue("the news holding 读书 is found: " + host.texts(),
                host.shows("周末文化广场举办读书节") && !host.shows("城区新开三条公交线路"));
        host.tapText("周末文化广场举办读书节");
        assertEquals("NewsDetailsActivity", host.top().getClass().getSimpleName());
        host.tap(R.id.news_share_btn_iv);
        host.picture("news-share");
        host.tapText("微信好友");
        assertEquals("分享已取消", host.toast());
        host.back();
        host.back();
        host.tapText("本地");
        host.tapText("城区新开三条公交线路");
        host.tapText("终于通到我们小区了,出行方便多了。");
        host.picture("news-comment-detail");
        host.report("comment detail");
        assertTrue("the comment's detail shows: " + host.texts(), host.dialog() != null && host.shows("暂无回复")
                && !host.shows("评论不存在或已删除"));
        assertTrue(host.server.getOperates().contains("commentdetail"));
        host.assertNoCrash();
    }

    /**
     * The channel editor (logged in): 体育 moved out of my channels stays out when the news opens again; added back
     * from 推荐频道 its tab lists its news. The video channel lists its video news item with the video's length.
     */
    @Test
    public void channelEditingAndVideoNews() throws Exception {
        host.logIn("13800000023", "abc123");
        openNews();
        host.tap(R.id.news_add_tab_btn);
        host.picture("news-channels");
        assertTrue(host.texts().toString(), host.shows("我的频道") && !host.shows("推荐频道"));
        host.tapText("编辑");
        host.tapText("体育");
        host.picture("news-channels-moved");
        assertTrue("体育 moved to 推荐频道: " + host.texts(), host.shows("推荐频道"));
        host.tap(R.id.news_dialog_close_iv);
        assertTrue("体育 is no longer a tab: " + host.texts(), !host.shows("体育") && host.shows("视频"));
        host.back();
        openNews();
        assertTrue("the channels stay as edited: " + host.texts(), !host.shows("体育") && host.shows("生活"));
        host.tap(R.id.news_add_tab_btn);
        host.tapText("体育");
        host.tap(R.id.news_dialog_close_iv);
        host.tapText("体育");
        assertTrue("体育 lists its news: " + host.texts(), host.shows("市民健步走活动周日开跑"));
        host.tapText("视频");
        host.picture("news-video-list");
        assertTrue("the video channel lists its video with its length: " + host.texts(),
                host.shows("航拍:冬日的城市公园") && host.shows("00:15"));
        host.assertNoCrash();
    }
}
