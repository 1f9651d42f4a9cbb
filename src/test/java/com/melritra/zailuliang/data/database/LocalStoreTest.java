/*
 * Exercises the app's local database stores under Robolectric: the takeaway cart, news channels,
 * push messages, conversations and upload tasks, each obtained through getInstance(context).
 * Before each test, DBManager's cached managers are cleared reflectively and TableInfo checks are
 * reset. As a result, the stores open a database in the new test's data folder rather than reusing
 * one cached by an earlier test. Every test writes rows through a store's helpers and reads them
 * back through the query methods the screens call.
 */
package com.melritra.zailuliang.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.melritra.zailuliang.core.database.utils.TableInfo;
import com.melritra.zailuliang.core.manager.DBManager;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.im.ChatPushConversation;
import com.melritra.zailuliang.data.im.ChatPushMessage;
import com.melritra.zailuliang.data.news.NewsChannelBDBean;
import com.melritra.zailuliang.data.news.NewsChannelBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's local store, through the helpers the screens use; each helper appears in one test only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalStoreTest {

    /**
     * Robolectric's application context, through which every store opens its database.
     */
    private Context context;

    @Before
    public void openAFreshDatabase() throws Exception {
        // The open database is kept per file name for the process; each test has a new data folder.
        Field managers = DBManager.class.getDeclaredField("sManagers");
        // sManagers is private and static, so it is made accessible and read with get(null).
        // Clearing it here runs before any getInstance call in the test.
        managers.setAccessible(true);
        ((Map<?, ?>) managers.get(null)).clear();
        TableInfo.resetChecks();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a cart line keyed by shop, product and spec id (setPoneId) with no row id.
     * saveOrUpdate and delete must therefore locate the row by these keys alone.
     */
    private static TakeAwayShopCartEntity750 cartLine(String shop, String prod, String spec, int count) {
        TakeAwayShopCartEntity750 line = new TakeAwayShopCartEntity750();
        line.setShopId(shop);
        line.setProdId(prod);
        line.setPoneId(spec);
        line.setShopCarCount(count);
        return line;
    }

    @Test
    public void pickingTheSameChoiceAgainUpdatesItsCartLine() {
        TakeawayShopcartDB cart = TakeawayShopcartDB.getInstance(context);
        // The second call repeats the first line's keys with count 2, so it must update rather
        // than insert. Spec 4 is a separate line. The shop id containing an apostrophe must still
        // be stored and found by its own value.
        cart.saveOrUpdate(cartLine("5", "12", "3", 1));
        cart.saveOrUpdate(cartLine("5", "12", "3", 2));
        cart.saveOrUpdate(cartLine("5", "12", "4", 1));
        cart.saveOrUpdate(cartLine("O'K", "12", "3", 1));

        List<TakeAwayShopCartEntity750> shop5 = cart.queryAll("5");
        // Shop 5 holds two lines (specs 3 and 4), and the spec-3 line carries the later count of
        // 2.
        assertEquals(2, shop5.size());
        assertEquals(2, cart.queryObjNew("5", "12", "3", null, null, null, null, null, null).getShopCarCount());
        assertEquals(1, cart.queryAll("O'K").size());

        // A line without its row id is found by its choice keys and removed.
        cart.delete(cartLine("5", "12", "4", 0));
        assertNull(cart.queryObjNew("5", "12", "4", null, null, null, null, null, null));
        // deleteAll(shop) removes only that shop's lines; the argument-free queryAll() still finds
        // the apostrophe shop's single line.
        cart.deleteAll("5");
        assertEquals(0, cart.queryAll("5").size());
        assertEquals(1, cart.queryAll().size());
    }

    @Test
    public void newsChannelsAreReplacedPerUserAndSplitIntoMineAndOthers() {
        NewsChannelDB channels = NewsChannelDB.getInstance(context);
        channels.saveData(Arrays.asList(new NewsChannelBDBean(3, 0, 1, "old", "u")));
        channels.saveData(Arrays.asList(new NewsChannelBDBean(3, 0, 9, "kept", "v")));
        // This save replaces every earlier row of user u, so 'old' disappears, while user v's
        // 'kept' row is untouched.
        channels.saveData(Arrays.asList(new NewsChannelBDBean(1, 0, 0, "header", "u"),
                new NewsChannelBDBean(3, 2, 7, "sport", "u"), new NewsChannelBDBean(4, 1, 8, "car", "u")));

        List<NewsChannelBean> mine = channels.findByMyChannel("u");
        // Of u's three new rows, only 'sport' counts as the user's own channel. The header row is
        // not among them, and 'car' heads the other list.
        assertEquals(1, mine.size());
        assertEquals("sport", mine.get(0).title);
        // 'sport' was built with 2 and 7 as its second and third constructor arguments; they read
        // back as type 2 and channelId 7.
        assertEquals(7, mine.get(0).channelId);
        assertEquals(2, mine.get(0).type);
        assertEquals("car", channels.findByOtherChannel("u").get(0).title);
        assertEquals("kept", channels.findByMyChannel("v").get(0).title);
    }

    private static ChatPushMessage push(String pushid, String userid, int type, long timestamp) {
        ChatPushMessage msg = new ChatPushMessage();
        msg.setPushid(pushid);
        msg.setUserid(userid);
        msg.setType(type);
        msg.setTimestamp(timestamp);
        return msg;
    }

    @Test
    public void pushMessagesPageBackInTimeAndKeepTheirLoadedSubList() {
        ChatPushMessageDB store = ChatPushMessageDB.getInstance(context);
        // Rows a and c belong to user 42 with type 3, b to the broadcast user '0', d to user 7,
        // and e to user 42 but with type 5.
        store.save(push("a", "42", 3, 100));
        store.save(push("b", "0", 3, 200));
        store.save(push("c", "42", 3, 300));
        store.save(push("d", "7", 3, 250));
        store.save(push("e", "42", 5, 260));

        // The user's own and the broadcast ones ('0'), newest first, `num` at a time, older than the bound.
        List<ChatPushMessage> first = store.QueryPushMessages("42", 3, 0, 2);
        assertEquals(Arrays.asList("c", "b"), Arrays.asList(first.get(0).getPushid(), first.get(1).getPushid()));
        // Passing the oldest shown timestamp, 200, returns only older rows, which leaves a (100).
        List<ChatPushMessage> next = store.QueryPushMessages("42", 3, 200, 2);
        assertEquals(1, next.size());
        assertEquals("a", next.get(0).getPushid());

        // A message found again and saved with its sub-list updates its row, keyed by (pushid, type).
        ChatPushMessage found = store.findChatMessage("a", 3);
        found.setSubarrays("[]");
        found.setSubarraysnum(2);
        store.saveOrUpdate(found);
        // Saving the changed copy of a updates its row, so user 42 still has exactly three type-3
        // messages.
        assertEquals(3, store.QueryPushMessages("42", 3, 0, 10).size());
        assertEquals(2, store.findChatMessage("a", 3).getSubarraysnum());
    }

    private static ChatPushConversation conversation(long timestamp, String content) {
        ChatPushConversation conversation = new ChatPushConversation();
        conversation.setUserid("42");
        conversation.setType(3);
        conversation.setTimestamp(timestamp);
        conversation.setContent(content);
        return conversation;
    }

    @Test
    public void aConversationIsOverwrittenOnlyByANewerMessage() {
        ChatPushConversationDB store = ChatPushConversationDB.getInstance(context);
        store.saveOrUpdateServier(conversation(1000, "first"));
        // A timestamp equal to the stored 1000 is not newer, so the stored content stays 'first'.
        store.saveOrUpdateServier(conversation(1000, "same time"));
        assertEquals("first", store.findByType("42", 3).getContent());

        store.saveOrUpdateServier(conversation(2000, "newer"));
        // 2000 is newer, so the content is replaced and (user 42, type 3) still has a single row.
        assertEquals(1, store.findListByType("42", 3).size());
        assertEquals("newer", store.findByType("42", 3).getContent());
    }

    private static TaskInfoEntity task(String taskId, int status) {
        TaskInfoEntity task = new TaskInfoEntity();
        task.setTaskId(taskId);
        task.setUserId("u");
        task.setTaskStatus(status);
        return task;
    }

    @Test
    public void interruptedUploadsAreMarkedFailedAndTheNewestWaitingOneIsNext() {
        TaskInfoDB tasks = TaskInfoDB.getInstance(context);
        // As these asserts use them, status 0 is waiting, 1 is uploading and 2 is done. 3 is what
        // an interrupted upload is turned into.
        tasks.save(task("waiting-old", 0));
        tasks.save(task("uploading", 1));
        tasks.save(task("done", 2));
        tasks.save(task("waiting-new", 0));

        // Only the status-1 task changes, to 3; the done task keeps status 2.
        tasks.updateUploadStatusToFailure();
        assertEquals(3, tasks.queryObjByTaskId("uploading", "u", 0).getTaskStatus());
        assertEquals(2, tasks.queryObjByTaskId("done", "u", 0).getTaskStatus());
        // Of the two status-0 tasks, the one saved last is returned.
        assertEquals("waiting-new", tasks.queryAllWithUnLoadTaskObj().getTaskId());
        // Every task not yet done is still the user's to upload.
        assertEquals(3, tasks.queryUnTaskWithTaskByUser("u").size());
    }
}
