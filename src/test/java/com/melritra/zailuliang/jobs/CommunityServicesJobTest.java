package com.melritra.zailuliang.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melritra.standin.Store;
import com.melritra.zailuliang.activity.vote.VoteDetailActivity;

import org.junit.Before;
import org.junit.Test;

/** J15 community services, run from the start through the home menus. */
public class CommunityServicesJobTest extends AppJob {
    @Before
    public void logIn() throws Exception {
        host.logIn("13900001111", "abc12345");
        host.tapText("首页");
    }

    /** Votes: the list, a vote's candidates, a vote (the counts go up), a second vote the same day refused. */
    @Test
    public void voteForACandidate() throws Exception {
        host.tapText("投票");
        assertTrue(host.texts().toString(), host.shows("最美社区评选") && host.shows("十佳美食小店"));
        host.tapText("最美社区评选");
        assertTrue(host.top() instanceof VoteDetailActivity);
        assertTrue(host.texts().toString(), host.shows("幸福里社区") && host.shows("9票") && host.shows("阳光花园"));
        host.picture("vote-detail");
        host.tapText("投票");
        host.report("voted");
        assertTrue(host.texts().toString(), host.shows("10票"));
        assertEquals("16", Store.str(host.server.store().find("vote", "1"), "vote_counts"));
        JsonObject player = host.server.store().find("vote_player", "11");
        assertEquals("10", Store.str(player, "player_vote_counts"));

        host.tapText("投票");
        assertEquals("您今天的投票次数已用完,明天再来吧", host.toast());
        assertEquals("10", Store.str(player, "player_vote_counts"));
        host.assertNoCrash();
    }

    /** Yellow pages: the shops by type, a shop's detail, its call (the dialer is another app). */
    @Test
    public void yellowPages() throws Exception {
        host.tapText("黄页");
        host.picture("yellow");
        assertTrue(host.texts().toString(), host.shows("平安开锁服务部") && host.shows("010-65001234"));
        host.tapText("平安开锁服务部");
        host.picture("yellow-detail");
        assertTrue(host.top() instanceof com.melritra.zailuliang.activity.yellowpage.YellowPageDetailActivity);
        assertTrue(host.texts().toString(), host.shows("平安开锁服务部") && host.shows("朝阳区建国路88号") && host.shows("浏览40"));
        // the call: the app's own dialog, then the dialer (another app) is asked for and the call is counted
        host.tap(com.melritra.zailuliang.R.id.call_phone_ll);
        assertTrue(host.texts().toString(), host.shows("呼叫"));
        host.tapText("呼叫");
        host.report("called");
        assertEquals("1", Store.str(host.server.store().find("yellow", Store.str(host.server.store().items("yellow").get(0), "id")), "called"));
        host.assertNoCrash();
    }
}
