package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melritra.zailuliang.R;

import org.junit.Test;

/** J2, news, its channels as a reader uses them from the home menu 新闻: a channel's list, the photo atlas and a comment on it, channel editing, video news. */
public class NewsChannelsJobTest extends AppJob {
    private void openNews() throws Exception {
        host.tapText("首页");
        host.tapText("新闻");
        if (host.shows("我知道了")) {
            host.tapText("我知道了");
        }
    }

    /** Scrolls 本地's news list to its end, where its load-more row is, and answers that row. */
    private android.view.View scrollToEnd() throws Exception {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(host.top().getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            // The channels' lists all stay laid out; 本地's is the one without the video news (推荐 and 视频 list it).
            if (view instanceof com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout && view.isShown()
                    && !com.melritra.zailuliang.AppHost.texts(view).contains("航拍:冬日的城市公园")) {
                com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout layout = (com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout) view;
                androidx.recyclerview.widget.RecyclerView list = layout.getRecyclerView();
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                host.runUntilRest();
                return layout.getLoadMoreView();
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    /**
     * 本地 holds 13 news: the first page shows 10; at the list's end the load-more row loads the other 3, and the
     * next load finds no more (没有更多内容了).
     */
    @Test
    public void channelsAndPhotoAtlas() throws Exception {
        host.logIn("13800000024", "abc123");
        openNews();
        host.tapText("本地");
        assertTrue("the first page: " + host.texts(), host.shows("城区新开三条公交线路") && !host.shows("本地年货市集下周开市"));
        host.click(scrollToEnd());
        scrollToEnd();
        host.picture("news-page-two");
        assertTrue("the second page's rows show: " + host.texts(), host.shows("本地年货市集下周开市"));
        host.click(scrollToEnd());
        java.util.List<String> end = com.melritra.zailuliang.AppHost.texts(scrollToEnd());
        assertTrue("the last page stops: " + end, end.contains("没有更多内容了"));
        host.tapText("生活");
        assertTrue("the channel lists its own news: " + host.texts(), host.shows("冬季用电安全小常识"));
        host.tapText("图集:湖边初雪");
        host.picture("news-atlas");
        assertEquals("NewsAtlasPhotoActivity", host.top().getClass().getSimpleName());
        assertTrue("the atlas shows its first picture's text: " + host.texts(), host.shows("清晨的湖面飘起初雪"));
        android.graphics.Rect caption = new android.graphics.Rect();
        android.graphics.Rect bar = new android.graphics.Rect();
        host.view(R.id.news_atlas_content_tv).getGlobalVisibleRect(caption);
        host.view(R.id.news_atlas_bottom_layout).getGlobalVisibleRect(bar);
        android.widget.TextView captionView = (android.widget.TextView) host.view(R.id.news_atlas_content_tv);
        assertTrue("the caption's line shows above the comment bar: " + caption + " / " + bar + " / " + captionView.getHeight(),
                caption.bottom <= bar.top && caption.height() >= captionView.getPaddingTop() + captionView.getLineHeight());

        // a comment written on the atlas shows among its comments
        host.tapText("写评论...");
        host.type(R.id.comment_content_edit, "初雪真美");
        host.tap(R.id.comment_send_btn);
        assertEquals("评论成功", host.toast());
        host.tap(R.id.news_atlas_discuss_layout);
        host.picture("news-atlas-comments");
        assertEquals("NewsAtlasDiscussActivity", host.top().getClass().getSimpleName());
        assertTrue("the comment shows: " + host.texts(), host.shows("初雪真美") && host.shows("2条评论"));
        host.assertNoCrash();
    }

    /**
     * The channel editor (logged in): 体育 moved out of my channels stays out when the news opens again; added back
     * from 推荐频道 its tab lists its news. The video channel lists its video news item with the video's length; its
     * detail opens, a praise counts, a comment typed shows under the video and opens its replies sheet.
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
        host.tapText("航拍:冬日的城市公园");
        host.picture("news-video-detail");
        assertTrue(host.texts().toString(), host.shows("城市影像 12-10 00:33") && host.shows("暂无评论"));
        host.tap(R.id.news_zan_ll);
        assertEquals("the praise is counted", "3", com.melritra.standin.Store.str(store().find("news", "5"), "praise_num"));
        assertTrue("the video shows its praise: " + host.texts(), host.shows("3"));
        host.tap(R.id.news_episode_input_discuss_tv);
        host.type(R.id.comment_content_edit, "画面真美");
        host.tap(R.id.comment_send_btn);
        host.picture("news-video-commented");
        assertTrue("the comment shows under the video: " + host.texts(), host.shows("画面真美") && !host.shows("暂无评论"));
        host.tapText("画面真美");
        host.picture("news-video-replies");
        assertTrue("the comment's replies sheet opens: " + host.texts(), host.shows("暂无回复") && host.shows("写回复..."));
        host.assertNoCrash();
    }
}
