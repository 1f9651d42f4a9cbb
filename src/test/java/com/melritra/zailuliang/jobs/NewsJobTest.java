package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.R;

import java.util.List;

import org.junit.Test;

/**
 * J2, news, as a member reads it from the home menu 新闻: a news item's detail, a comment typed by the member (it
 * shows under the item), collect, like; search, share and a comment's detail. (Channels: NewsChannelsJobTest.)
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
     * A logged-out reader opens a comment's detail, taps a reply there, logs in from the prompt and sends a reply
     * to it: the reply is saved under the comment.
     */
    @Test
    public void replyInCommentDetailAfterLoggingInFromThePrompt() throws Exception {
        host.logIn("13800000024", "abc123");
        host.logOut();
        JsonObject reply = new JsonObject();
        reply.addProperty("source_id", 1);
        reply.addProperty("pid", "1");
        reply.addProperty("tid", "1");
        reply.addProperty("userid", "901");
        reply.addProperty("nickname", "摄影小王");
        reply.addProperty("content", "我家门口也有站了");
        reply.addProperty("creation_time", "1765675000");
        store().add("newscomment", reply);
        store().find("newscomment", "1").addProperty("reply_num", 1);
        openNews();
        host.tapText("本地");
        host.tapText("城区新开三条公交线路");
        host.tapText("终于通到我们小区了,出行方便多了。");
        host.tapText("我家门口也有站了");
        host.type(R.id.user_login_account_accountnumber, "13800000024");
        host.type(R.id.user_login_account_pwd, "abc123");
        host.click(((android.view.View) host.view(R.id.user_login_account_submit).getParent()).findViewById(R.id.check_iv));
        host.tap(R.id.user_login_account_submit);
        host.type(R.id.comment_content_edit, "是啊方便多了");
        host.tap(R.id.comment_send_btn);
        host.assertNoCrash();
        List<JsonObject> comments = store().items("newscomment");
        assertEquals("是啊方便多了", Store.str(comments.get(comments.size() - 1), "content"));
    }
}
