package com.melritra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The news and forum operates whose answers no generic action of the table gives: the news list that also carries
 * the channels, details that carry their first comments, comments kept under their news item or post (with the
 * counters), and the forum's index page (boards, posts in hot or new order, paged from 0). Kinds: {@code newscategory},
 * {@code news}, {@code newscomment}, {@code newspraise}, {@code forumboard}, {@code forumpost}, {@code forumcomment}.
 */
public final class NewsForumActions {

    private static final int PAGE = 10;

    private NewsForumActions() {
    }

    // ---------------------------------------------------------------- news

    /** newslistdata: the channels ({@code type_fetch} 1), else a channel's news, newest (by date) first, paged after {@code eid}. */
    public static JsonObject newsList(Store store, Store.Line line, JsonObject args) {
        JsonObject msg = new JsonObject();
        if (!Store.str(args, "rec_video_flag").isEmpty()) {
            msg.add("rec", new JsonArray());
            return Store.success(msg);
        }
        if ("1".equals(Store.str(args, "type_fetch"))) {
            JsonArray channels = new JsonArray();
            for (JsonObject channel : store.items("newscategory")) {
                channels.add(channel.deepCopy());
            }
            msg.add("mychannel", channels);
            msg.add("unchannel", new JsonArray());
            msg.addProperty("count", 0);
            return Store.success(msg);
        }
        JsonObject channel = store.find("newscategory", Store.str(args, "mtype"));
        boolean all = channel == null || "7".equals(Store.str(channel, "type"));
        String keyword = text(Store.str(args, "keyword"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject news : store.items("news")) {
            if ((all || Store.str(news, "mtype").equals(Store.str(args, "mtype")))
                    && (keyword.isEmpty() || Store.str(news, "title").contains(keyword))) {
                found.add(news);
            }
        }
        sortById(found, true);
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.signum(number(Store.str(b, "date")) - number(Store.str(a, "date")));
            }
        });
        int from = 0;
        if ("0".equals(Store.str(args, "updown"))) {
            from = found.size();
            for (int i = 0; i < found.size(); i++) {
                if (Store.str(found.get(i), "id").equals(Store.str(args, "id"))) {
                    from = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < found.size() && i < from + PAGE; i++) {
            page.add(found.get(i).deepCopy());
        }
        msg.add("newslist", page);
        msg.addProperty("count", page.size());
        return Store.success(msg);
    }

    /** newsdetailnew: the news item with its first comments. */
    public static JsonObject newsDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject news = store.find("news", Store.str(args, "id"));
        if (news == null) {
            return Store.failure(Store.DATA_ERROR, "内容不存在或已删除");
        }
        JsonObject detail = news.deepCopy();
        detail.add("comment", comments(store, Store.str(args, "id"), ""));
        return Store.success(detail);
    }

    /** newscommentlist: a news item's comments, newest first, after {@code last_id}. */
    public static JsonObject newsComments(Store store, Store.Line line, JsonObject args) {
        return Store.success(comments(store, Store.str(args, "id"), Store.str(args, "last_id")));
    }

    private static JsonArray comments(Store store, String newsId, String lastId) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject comment : store.items("newscomment")) {
            if (Store.str(comment, "source_id").equals(newsId) && Store.str(comment, "pid").isEmpty()) {
                found.add(comment);
            }
        }
        sortById(found, true);
        int from = 0;
        if (!lastId.isEmpty()) {
            from = found.size();
            for (int i = 0; i < found.size(); i++) {
                if (Store.str(found.get(i), "id").equals(lastId)) {
                    from = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < found.size() && i < from + PAGE; i++) {
            page.add(found.get(i).deepCopy());
        }
        return page;
    }

    /** submitnewscomments: the member's comment on a news item (or a reply to a comment, {@code pid}). */
    public static JsonObject newsComment(Store store, Store.Line line, JsonObject args) {
        JsonObject member = loggedIn(store, args, "member_id");
        if (Store.str(args, "message").trim().isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "评论内容不能为空");
        }
        JsonObject news = store.find("news", Store.str(args, "subject_id"));
        if (news == null) {
            return Store.failure(Store.DATA_ERROR, "内容不存在或已删除");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("source_id", Store.str(args, "subject_id"));
        comment.addProperty("tid", Store.str(args, "tid"));
        comment.addProperty("pid", Store.str(args, "pid"));
        comment.addProperty("puserid", Store.str(args, "uid"));
        comment.addProperty("userid", Store.str(member, "id"));
        comment.addProperty("nickname", nickname(member));
        comment.addProperty("photo", Store.str(member, "headimage"));
        comment.addProperty("content", Store.str(args, "message"));
        comment.addProperty("creation_time", String.valueOf(System.currentTimeMillis() / 1000));
        comment.addProperty("device_name", Store.str(args, "device_name"));
        comment.addProperty("praise_num", 0);
        comment.addProperty("praise_flag", -1);
        comment.addProperty("reply_num", 0);
        comment.addProperty("status", 1);
        comment.addProperty("l", 1);
        comment.addProperty("lc", "999999");
        store.add("newscomment", comment);
        if (Store.str(args, "pid").isEmpty()) {
            bump(news, "commentCnt", 1);
        } else {
            JsonObject parent = store.find("newscomment", Store.str(args, "pid"));
            if (parent != null) {
                bump(parent, "reply_num", 1);
            }
        }
        return Store.success(comment.deepCopy());
    }

    /** likeandpraise: the member likes a news item ({@code stype} 0) or a comment ({@code stype} 1), once. */
    public static JsonObject newsPraise(Store store, Store.Line line, JsonObject args) {
        JsonObject member = loggedIn(store, args, "userid");
        boolean comment = "1".equals(Store.str(args, "stype"));
        JsonObject item = store.find(comment ? "newscomment" : "news", Store.str(args, "id"));
        if (item == null) {
            return Store.failure(Store.DATA_ERROR, "内容不存在或已删除");
        }
        for (JsonObject link : store.items("newspraise")) {
            if (Store.str(link, "subject").equals(Store.str(args, "id")) && Store.str(link, "stype").equals(Store.str(args, "stype"))
                    && Store.str(link, "type").equals(Store.str(args, "type")) && Store.str(link, "userid").equals(Store.str(member, "id"))) {
                return Store.failure(Store.DATA_ERROR, "您已经赞过了");
            }
        }
        JsonObject link = new JsonObject();
        link.addProperty("subject", Store.str(args, "id"));
        link.addProperty("type", Store.str(args, "type"));
        link.addProperty("stype", Store.str(args, "stype"));
        link.addProperty("userid", Store.str(member, "id"));
        link.addProperty("time", Store.now());
        store.add("newspraise", link);
        if (comment) {
            bump(item, "praise_num", 1);
        } else {
            bump(item, "1".equals(Store.str(args, "type")) ? "like_num" : "praise_num", 1);
            JsonArray likes = item.has("like") && item.get("like").isJsonArray() ? item.getAsJsonArray("like") : new JsonArray();
            likes.add(fan(member));
            item.add("like", likes);
        }
        return Store.success(new JsonPrimitive("1"));
    }

    /** likelist: the members who liked a news item, as fans. */
    public static JsonObject newsLikes(Store store, Store.Line line, JsonObject args) {
        JsonArray fans = new JsonArray();
        for (JsonObject link : store.items("newspraise")) {
            if (Store.str(link, "subject").equals(Store.str(args, "id")) && "0".equals(Store.str(link, "stype"))) {
                JsonObject member = store.find("member", Store.str(link, "userid"));
                if (member != null) {
                    fans.add(fan(member));
                }
            }
        }
        return Store.success(fans);
    }

    /** commentdetail: one comment with its replies. */
    public static JsonObject newsCommentDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject comment = store.find("newscomment", Store.str(args, "id"));
        if (comment == null) {
            return Store.failure(Store.DATA_ERROR, "评论不存在或已删除");
        }
        JsonObject detail = comment.deepCopy();
        JsonArray child = new JsonArray();
        for (JsonObject reply : store.items("newscomment")) {
            if (Store.str(reply, "pid").equals(Store.str(comment, "id"))) {
                child.add(reply.deepCopy());
            }
        }
        detail.add("child", child);
        detail.add("like", new JsonArray());
        return Store.success(detail);
    }

    // ---------------------------------------------------------------- forum

    /** bbsindex: the boards and one page (from 0) of posts, hot ({@code order_type} 5) or newest first. */
    public static JsonObject forumIndex(Store store, Store.Line line, JsonObject args) {
        JsonObject msg = new JsonObject();
        JsonArray boards = new JsonArray();
        for (JsonObject board : store.items("forumboard")) {
            boards.add(board.deepCopy());
        }
        msg.add("type", boards);
        msg.add("bbslist", posts(store, null, args, 0));
        msg.add("topbbs", new JsonArray());
        msg.add("aadlist", new JsonArray());
        msg.add("badlist", new JsonArray());
        msg.addProperty("act_flag", 1);
        msg.addProperty("vote_flag", 0);
        msg.addProperty("one_flag", 0);
        return Store.success(msg);
    }

    /**
     * bbsforumlist: a board's posts ({@code type_id}, 0 all), a member's ({@code userid}; of a {@code bbs_type}, 1 the plain
     * posts stored as 0; with {@code join_flag} those the member joined or voted in) or those a keyword finds, paged from 0.
     */
    public static JsonObject forumPosts(Store store, Store.Line line, JsonObject args) {
        String board = Store.str(args, "type_id");
        JsonArray page = posts(store, "0".equals(board) ? null : board, args, 0);
        String author = Store.str(args, "userid");
        if (!author.isEmpty()) {
            JsonArray mine = new JsonArray();
            List<JsonObject> all = new ArrayList<JsonObject>();
            String type = Store.str(args, "bbs_type");
            boolean joined = "1".equals(Store.str(args, "join_flag"));
            for (JsonObject post : store.items("forumpost")) {
                if ((joined ? joinedBy(store, post, author) : Store.str(post, "userid").equals(author))
                        && (type.isEmpty() || "0".equals(type) || type.equals(Store.str(post, "bbs_type"))
                            || "1".equals(type) && "0".equals(Store.str(post, "bbs_type")))) {
                    all.add(post);
                }
            }
            sortById(all, true);
            int from = (int) number(Store.str(args, "page")) * PAGE;
            for (int i = from; i < all.size() && i < from + PAGE; i++) {
                JsonObject copy = all.get(i).deepCopy();
                if ("1".equals(type) && "0".equals(Store.str(copy, "bbs_type"))) {
                    copy.addProperty("bbs_type", 1); // asked for as 1, the plain posts answer as 1 (my posts' theme row)
                }
                mine.add(copy);
            }
            page = mine;
        }
        return Store.success(page);
    }

    /** Whether the member signed up for the activity ({@code forumjoin}) or voted in the vote ({@code forumvote}). */
    private static boolean joinedBy(Store store, JsonObject post, String member) {
        for (String kind : new String[] {"forumjoin", "forumvote"}) {
            for (JsonObject link : store.items(kind)) {
                if (Store.str(link, "userid").equals(member) && Store.str(link, "forumid").equals(Store.str(post, "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A page of posts (of a board when given): order 5 hot (praise, then views), 2 picked as good (isTop, the 精华 tab), else newest first. */
    static JsonArray posts(Store store, String board, JsonObject args, int first) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        String keyword = text(Store.str(args, "keyword"));
        for (JsonObject post : store.items("forumpost")) {
            if ((board == null || board.isEmpty() || Store.str(post, "type_id").equals(board))
                    && (keyword.isEmpty() || Store.str(post, "title").contains(keyword) || Store.str(post, "content").contains(keyword))
                    && (!"2".equals(Store.str(args, "order_type")) || "1".equals(Store.str(post, "isTop")))) {
                found.add(post);
            }
        }
        sortById(found, true);
        if ("5".equals(Store.str(args, "order_type"))) {
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    long byGood = number(Store.str(b, "good_count")) - number(Store.str(a, "good_count"));
                    return byGood != 0 ? Long.signum(byGood) : Long.signum(number(Store.str(b, "click_count")) - number(Store.str(a, "click_count")));
                }
            });
        }
        int page = (int) number(Store.str(args, "page")) - first;
        JsonArray array = new JsonArray();
        for (int i = Math.max(0, page) * PAGE; i < found.size() && i < (Math.max(0, page) + 1) * PAGE; i++) {
            array.add(found.get(i).deepCopy());
        }
        return array;
    }

    /** bbsforumdetail: the post with its view counted. */
    public static JsonObject forumDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject post = store.find("forumpost", Store.str(args, "id"));
        if (post == null) {
            return Store.failure(Store.DATA_ERROR, "帖子不存在或已删除");
        }
        bump(post, "click_count", 1);
        JsonObject detail = post.deepCopy();
        JsonObject first = new JsonObject();
        first.addProperty("forumid", Store.str(post, "id"));
        detail.add("comments", forumReplies(store, line, first).get("msg"));
        detail.add("topcmt", new JsonArray());
        detail.addProperty("collect_flag", collected(store, Store.str(args, "cur_userid"), Store.str(post, "id")) ? "1" : "0");
        detail.addProperty("forbid_count", forbidden(store, Store.str(post, "type_id"), null).size());
        detail.addProperty("forbid_flag_owner", forbidden(store, Store.str(post, "type_id"), Store.str(post, "userid")).isEmpty() ? 0 : 1);
        if (!detail.has("imgtxtList") && !detail.has("vote_choices") && !"3".equals(Store.str(post, "bbs_type"))) {
            JsonArray blocks = new JsonArray();
            JsonObject text = new JsonObject();
            text.addProperty("content", Store.str(post, "content"));
            blocks.add(text);
            if (post.has("images") && post.get("images").isJsonArray()) {
                for (JsonElement image : post.getAsJsonArray("images")) {
                    JsonObject picture = new JsonObject();
                    picture.addProperty("p", Store.str(image.getAsJsonObject(), "pic"));
                    picture.addProperty("w", number(Store.str(image.getAsJsonObject(), "w")));
                    picture.addProperty("h", number(Store.str(image.getAsJsonObject(), "h")));
                    JsonObject block = new JsonObject();
                    block.add("imgItem", picture);
                    blocks.add(block);
                }
            }
            detail.add("imgtxtList", blocks);
            detail.addProperty("content", "");
        }
        return Store.success(detail);
    }

    /** bbsreplylist: a post's replies by floor, after the floor asked for; only the author's with {@code owneronly}. */
    public static JsonObject forumReplies(Store store, Store.Line line, JsonObject args) {
        JsonObject post = store.find("forumpost", Store.str(args, "forumid"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        long after = number(Store.str(args, "floor"));
        for (JsonObject reply : store.items("forumcomment")) {
            if (Store.str(reply, "forumId").equals(Store.str(args, "forumid")) && Store.str(reply, "pid").isEmpty()
                    && number(Store.str(reply, "floor")) > after
                    && (!"1".equals(Store.str(args, "owneronly")) || (post != null && Store.str(reply, "userid").equals(Store.str(post, "userid"))))) {
                JsonObject copy = reply.deepCopy();
                JsonArray subs = new JsonArray();
                for (JsonObject sub : store.items("forumcomment")) {
                    if (Store.str(sub, "pid").equals(Store.str(reply, "id"))) {
                        subs.add(sub.deepCopy());
                    }
                }
                copy.add("comments", subs);
                copy.addProperty("reply_count", subs.size());
                found.add(copy);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.signum(number(Store.str(a, "floor")) - number(Store.str(b, "floor")));
            }
        });
        JsonArray array = new JsonArray();
        for (int i = 0; i < found.size() && i < PAGE; i++) {
            array.add(found.get(i));
        }
        return Store.success(array);
    }

    /** bbsforumreply: the member's reply to a post, on the next floor. */
    public static JsonObject forumReply(Store store, Store.Line line, JsonObject args) {
        JsonObject member = loggedIn(store, args, "userid");
        JsonObject post = store.find("forumpost", Store.str(args, "forumid"));
        if (post == null) {
            return Store.failure(Store.DATA_ERROR, "帖子不存在或已删除");
        }
        String content = text(Store.str(args, "content"));
        if (content.trim().isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "回复内容不能为空");
        }
        long floor = 0;
        for (JsonObject reply : store.items("forumcomment")) {
            if (Store.str(reply, "forumId").equals(Store.str(post, "id")) && Store.str(reply, "pid").isEmpty()) {
                floor = Math.max(floor, number(Store.str(reply, "floor")));
            }
        }
        JsonObject reply = comment(member, content);
        reply.addProperty("forumId", Store.str(post, "id"));
        reply.addProperty("floor", floor + 1);
        reply.addProperty("pid", "");
        reply.add("images", args.has("images") && args.get("images").isJsonArray() ? args.get("images") : new JsonArray());
        store.add("forumcomment", reply);
        bump(post, "comment_count", 1);
        JsonObject msg = reply.deepCopy();
        msg.addProperty("replyid", Store.str(reply, "id"));
        msg.addProperty("status", 1);
        return Store.success(msg);
    }

    /** bbsforumrereply: the member's reply on a floor ({@code replyid}), to a member ({@code reuserid}). */
    public static JsonObject forumFloorReply(Store store, Store.Line line, JsonObject args) {
        JsonObject member = loggedIn(store, args, "userid");
        JsonObject floor = store.find("forumcomment", Store.str(args, "replyid"));
        if (floor == null) {
            return Store.failure(Store.DATA_ERROR, "回复不存在或已删除");
        }
        String content = text(Store.str(args, "content"));
        if (content.trim().isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "回复内容不能为空");
        }
        JsonObject reply = comment(member, content);
        reply.addProperty("forumId", Store.str(floor, "forumId"));
        reply.addProperty("pid", Store.str(floor, "id"));
        reply.addProperty("floor", Store.str(floor, "floor"));
        JsonObject to = store.find("member", Store.str(args, "reuserid"));
        reply.addProperty("reuserid", Store.str(args, "reuserid"));
        reply.addProperty("renickname", to == null ? Store.str(floor, "nickname") : nickname(to));
        store.add("forumcomment", reply);
        bump(floor, "reply_count", 1);
        JsonObject post = store.find("forumpost", Store.str(floor, "forumId"));
        if (post != null) {
            bump(post, "comment_count", 1);
        }
        JsonObject msg = reply.deepCopy();
        msg.addProperty("replyid", Store.str(reply, "id"));
        msg.addProperty("status", 1);
        return Store.success(msg);
    }

    /** bbsrereplylist: the replies on a floor. */
    public static JsonObject forumFloorReplies(Store store, Store.Line line, JsonObject args) {
        JsonObject floor = store.find("forumcomment", Store.str(args, "replyid"));
        if (floor == null) {
            return Store.failure(Store.DATA_ERROR, "回复不存在或已删除");
        }
        JsonObject msg = floor.deepCopy();
        JsonArray subs = new JsonArray();
        for (JsonObject sub : store.items("forumcomment")) {
            if (Store.str(sub, "pid").equals(Store.str(floor, "id"))) {
                subs.add(sub.deepCopy());
            }
        }
        msg.add("comments", subs);
        msg.add("list", subs.deepCopy());
        return Store.success(msg);
    }

    /** bbsforumcreate: the member's new post in a board (or, from a topic's page, in no board): the title, the text parts and the uploaded pictures. */
    public static JsonObject forumCreate(Store store, Store.Line line, JsonObject args) {
        JsonObject member = loggedIn(store, args, "userid");
        JsonObject board = store.find("forumboard", Store.str(args, "type_id"));
        if (board == null && Store.str(args, "talkid").isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "请选择版块");
        }
        StringBuilder content = new StringBuilder();
        if (args.has("content_arr") && args.get("content_arr").isJsonArray()) {
            for (JsonElement part : args.getAsJsonArray("content_arr")) {
                if (part.isJsonObject()) {
                    content.append(text(Store.str(part.getAsJsonObject(), "t")));
                }
            }
        }
        JsonObject post = new JsonObject();
        post.addProperty("type_id", board == null ? "0" : Store.str(board, "id"));
        post.addProperty("type_name", board == null ? "" : Store.str(board, "title"));
        post.addProperty("userid", Store.str(member, "id"));
        post.addProperty("nickname", nickname(member));
        post.addProperty("headimage", Store.str(member, "headimage"));
        post.addProperty("title", text(Store.str(args, "title")));
        post.addProperty("content", content.toString());
        JsonArray images = new JsonArray();
        if (args.has("images") && args.get("images").isJsonArray()) {
            for (JsonElement image : args.getAsJsonArray("images")) {
                JsonObject from = image.getAsJsonObject();
                JsonObject picture = new JsonObject();
                picture.addProperty("pic", Store.str(from, "url"));
                picture.addProperty("thbpic", Store.str(from, "thumb_url"));
                picture.addProperty("w", number(Store.str(from, "w")));
                picture.addProperty("h", number(Store.str(from, "h")));
                picture.addProperty("pw", number(Store.str(from, "w")));
                picture.addProperty("ph", number(Store.str(from, "h")));
                picture.addProperty("tw", number(Store.str(from, "w")));
                picture.addProperty("th", number(Store.str(from, "h")));
                images.add(picture);
            }
        }
        post.add("images", images);
        post.addProperty("img_count", images.size());
        post.addProperty("creation_time", Store.now());
        for (String zero : new String[]{"click_count", "comment_count", "good_count", "good_flag", "share_count", "bbs_type", "isTop", "hot", "recommend"}) {
            post.addProperty(zero, 0);
        }
        post.addProperty("level", 1);
        post.addProperty("lc", "3a9bf0");
        post.addProperty("mtitle", "");
        post.addProperty("shareUrl", "");
        post.add("goodlist", new JsonArray());
        post.addProperty("address", Store.str(args, "address"));
        post.addProperty("latitude", Store.str(args, "latitude"));
        post.addProperty("longitude", Store.str(args, "longitude"));
        post.addProperty("video", Store.str(args, "video_url"));
        post.addProperty("talkid", Store.str(args, "talkid"));
        store.add("forumpost", post);
        java.util.regex.Matcher named = java.util.regex.Pattern.compile("#([^#]+)#").matcher(content);
        while (named.find()) {
            JsonObject topic = topic(store, "", named.group(1));
            if (topic == null) {
                topic = new JsonObject();
                topic.addProperty("n", named.group(1));
                topic.addProperty("title", named.group(1));
                topic.addProperty("p", "");
                topic.addProperty("picture", "");
                topic.addProperty("ni", Store.str(member, "id"));
                topic.addProperty("nn", nickname(member));
                store.add("forumtopic", topic);
                topic.addProperty("i", number(Store.str(topic, "id")));
            }
            bump(topic, "u", 1);
            bump(topic, "join_count", 1);
        }
        if (board != null) {
            bump(board, "bbs_count", 1);
        }
        JsonObject msg = post.deepCopy();
        msg.addProperty("status", "1");
        msg.addProperty("jifen", 0);
        msg.addProperty("empiric", 0);
        return Store.success(msg);
    }

    /**
     * bbsactcreate: the member's new activity (bbs_type 3): as a post, with its place, times (sent in seconds, kept as the
     * detail reads them), limits, type (the name of its {@code forumacttag}) and cost levels ({@code costs}).
     */
    public static JsonObject actCreate(Store store, Store.Line line, JsonObject args) {
        JsonObject answer = forumCreate(store, line, args);
        JsonObject post = created(store, answer, args);
        if (post == null) {
            return answer;
        }
        JsonObject tag = store.find("forumacttag", Store.str(args, "act_type"));
        post.addProperty("bbs_type", 3);
        post.addProperty("address", text(Store.str(args, "address")));
        post.addProperty("act_time", time(Store.str(args, "act_time")));
        post.addProperty("end_time", time(Store.str(args, "end_time")));
        post.addProperty("max_count", number(Store.str(args, "max_count")));
        post.addProperty("join_limit", number(Store.str(args, "join_limit")));
        post.addProperty("act_type", tag == null ? "" : Store.str(tag, "title"));
        post.addProperty("actual_count", 0);
        post.addProperty("act_flag", 0);
        post.add("costs", args.has("costs") && args.get("costs").isJsonArray() ? args.get("costs") : new JsonArray());
        answer.get("msg").getAsJsonObject().addProperty("add_jifen", 0);
        answer.get("msg").getAsJsonObject().addProperty("add_empiric", 0);
        return answer;
    }

    /** bbsvotecreate: the member's new vote (bbs_type 2): its choices (text, or pictures with text), single or multiple, until end_time. */
    public static JsonObject voteCreate(Store store, Store.Line line, JsonObject args) {
        JsonObject answer = forumCreate(store, line, args);
        JsonObject post = created(store, answer, args);
        if (post == null) {
            return answer;
        }
        JsonArray choices = new JsonArray();
        if (args.has("choice") && args.get("choice").isJsonArray()) {
            int n = 0;
            for (JsonElement given : args.getAsJsonArray("choice")) {
                JsonObject from = given.getAsJsonObject();
                JsonObject choice = new JsonObject();
                choice.addProperty("id", Store.str(post, "id") + (++n));
                choice.addProperty("title", text(Store.str(from, "title")));
                choice.addProperty("pic", "1".equals(Store.str(args, "choice_type")) ? Store.str(from, "url") : "");
                choice.addProperty("thbpic", "1".equals(Store.str(args, "choice_type")) ? Store.str(from, "thumb_url") : "");
                choice.addProperty("count", 0);
                choices.add(choice);
            }
        }
        post.addProperty("bbs_type", 2);
        post.addProperty("vote_type", number(Store.str(args, "vote_type")));
        post.addProperty("choice_type", number(Store.str(args, "choice_type")));
        post.addProperty("end_time", time(Store.str(args, "end_time")));
        post.addProperty("act_flag", 0);
        post.addProperty("choice_count", choices.size());
        post.addProperty("vote_count", 0);
        post.add("vote_choices", choices);
        answer.get("msg").getAsJsonObject().addProperty("add_jifen", 0);
        answer.get("msg").getAsJsonObject().addProperty("add_empiric", 0);
        return answer;
    }

    /** The post that a create's answer names (its text, sent whole as {@code content}), or null when the create failed. */
    private static JsonObject created(Store store, JsonObject answer, JsonObject args) {
        if (!answer.get("msg").isJsonObject()) {
            return null;
        }
        JsonObject post = store.find("forumpost", Store.str(answer.getAsJsonObject("msg"), "id"));
        if (post != null && Store.str(post, "content").isEmpty()) {
            post.addProperty("content", text(Store.str(args, "content")));
        }
        return post;
    }

    /** A time the app sends in seconds, as the details show it (yyyy-MM-dd HH:mm:ss); other text as it is. */
    private static String time(String seconds) {
        if (!seconds.matches("\\d{9,}")) {
            return seconds;
        }
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Long.parseLong(seconds) * 1000L));
    }

    /**
     * bbsmyreply: the posts the member replied to (of a {@code bbs_type}, 0 all), the latest reply first, each with his
     * replies on it ({@code replylist}), 10 a page from 0.
     */
    public static JsonObject myReplies(Store store, Store.Line line, JsonObject args) {
        String userId = Store.str(args, "userid");
        String type = Store.str(args, "bbs_type");
        java.util.Map<String, JsonObject> rows = new java.util.LinkedHashMap<String, JsonObject>();
        List<JsonObject> replies = new ArrayList<JsonObject>(store.items("forumcomment"));
        Collections.reverse(replies);
        for (JsonObject reply : replies) {
            JsonObject post = store.find("forumpost", Store.str(reply, "forumId"));
            if (post == null || !Store.str(reply, "userid").equals(userId) || !(type.isEmpty() || "0".equals(type)
                    || type.equals(Store.str(post, "bbs_type")) || "1".equals(type) && "0".equals(Store.str(post, "bbs_type")))) {
                continue;
            }
            JsonObject row = rows.get(Store.str(post, "id"));
            if (row == null) {
                row = new JsonObject();
                for (String field : new String[] {"title", "nickname", "headimage", "userid", "creation_time", "comment_count",
                        "good_count", "type_name", "tc", "lc", "level", "mtitle"}) {
                    row.addProperty(field, Store.str(post, field));
                }
                row.addProperty("forumid", Store.str(post, "id"));
                row.add("replylist", new JsonArray());
                rows.put(Store.str(post, "id"), row);
            }
            JsonObject item = new JsonObject();
            item.addProperty("replyid", Store.str(reply, "id"));
            item.addProperty("forumId", Store.str(post, "id"));
            item.addProperty("content", Store.str(reply, "content"));
            item.addProperty("nickname", Store.str(reply, "nickname"));
            item.addProperty("reuserid", Store.str(reply, "reuserid"));
            item.addProperty("renickname", Store.str(reply, "renickname"));
            item.addProperty("time", Store.str(reply, "time"));
            item.add("images", reply.has("images") && reply.get("images").isJsonArray() ? reply.get("images") : new JsonArray());
            row.getAsJsonArray("replylist").add(item);
        }
        return Store.success(pageOf(new ArrayList<JsonObject>(rows.values()), Store.str(args, "page"), PAGE));
    }

    /** bbsforumgood: the member praises ({@code good_flag} 1) or takes back the praise of a post, or of a reply ({@code replyid}). */
    public static JsonObject forumGood(Store store, Store.Line line, JsonObject args) {
        JsonObject member = loggedIn(store, args, "userid");
        String replyId = Store.str(args, "replyid");
        JsonObject item = replyId.isEmpty() ? store.find("forumpost", Store.str(args, "forumid")) : store.find("forumcomment", replyId);
        if (item == null) {
            return Store.failure(Store.DATA_ERROR, "帖子不存在或已删除");
        }
        JsonObject link = null;
        for (JsonObject good : store.items("forumgood")) {
            if (Store.str(good, "forumid").equals(Store.str(args, "forumid")) && Store.str(good, "replyid").equals(replyId)
                    && Store.str(good, "userid").equals(Store.str(member, "id"))) {
                link = good;
            }
        }
        if ("0".equals(Store.str(args, "good_flag"))) {
            if (link != null) {
                store.items("forumgood").remove(link);
                bump(item, "good_count", -1);
            }
            return Store.success(new JsonPrimitive("0"));
        }
        if (link != null) {
            return Store.failure("504", "您已经赞过了");
        }
        link = new JsonObject();
        link.addProperty("forumid", Store.str(args, "forumid"));
        link.addProperty("replyid", replyId);
        link.addProperty("userid", Store.str(member, "id"));
        store.add("forumgood", link);
        bump(item, "good_count", 1);
        if (replyId.isEmpty()) {
            JsonArray fans = item.has("goodlist") && item.get("goodlist").isJsonArray() ? item.getAsJsonArray("goodlist") : new JsonArray();
            fans.add(fan(member));
            item.add("goodlist", fans);
        }
        return Store.success(new JsonPrimitive("1"));
    }

    /** bbsforumvote: the member's vote in a vote post ({@code choiceid}, one or more choice ids), counted once per member. */
    public static JsonObject forumVote(Store store, Store.Line line, JsonObject args) {
        JsonObject post = store.find("forumpost", Store.str(args, "forumid"));
        if (post == null || !post.has("vote_choices")) {
            return Store.failure(Store.DATA_ERROR, "投票不存在或已删除");
        }
        for (JsonObject vote : store.items("forumvote")) {
            if (Store.str(vote, "forumid").equals(Store.str(post, "id")) && Store.str(vote, "userid").equals(Store.str(args, "userid"))) {
                return Store.failure("504", "您已经投过票了");
            }
        }
        String ids = Store.str(args, "choiceid");
        for (JsonElement choice : post.getAsJsonArray("vote_choices")) {
            if (ids.contains("\"" + Store.str(choice.getAsJsonObject(), "id") + "\"")) {
                bump(choice.getAsJsonObject(), "count", 1);
            }
        }
        JsonObject vote = new JsonObject();
        vote.addProperty("forumid", Store.str(post, "id"));
        vote.addProperty("userid", Store.str(args, "userid"));
        vote.addProperty("choiceid", ids);
        vote.addProperty("time", Store.now());
        store.add("forumvote", vote);
        bump(post, "vote_count", 1);
        return Store.success(new JsonPrimitive("1"));
    }

    /** giveorder: the member's reward to a post ({@code messageid}), kept as an unpaid order ({@code forumreward}) for the online pay. */
    public static JsonObject rewardOrder(Store store, Store.Line line, JsonObject args) {
        if (store.find("forumpost", Store.str(args, "messageid")) == null) {
            return Store.failure(Store.DATA_ERROR, "帖子不存在或已删除");
        }
        JsonObject order = new JsonObject();
        order.addProperty("messageid", Store.str(args, "messageid"));
        order.addProperty("userid", Store.str(args, "userid"));
        order.addProperty("pay_way", Store.str(args, "pay_way"));
        order.addProperty("order_fee", Store.str(args, "money"));
        order.addProperty("word", text(Store.str(args, "word")));
        order.addProperty("order_name", "打赏");
        order.addProperty("order_status", 0);
        order.addProperty("time", Store.now());
        store.add("forumreward", order);
        JsonObject msg = order.deepCopy();
        msg.addProperty("order_id", number(Store.str(order, "id")));
        msg.addProperty("order_no", "R" + Store.str(order, "id"));
        msg.addProperty("order_url", "");
        msg.addProperty("al_orderinfo", "out_trade_no=R" + Store.str(order, "id"));
        return Store.success(msg);
    }

    /**
     * adminforbid: a board's host ({@code adminid}, a member whose {@code moderator_type} is 1 for {@code bbs_type_id}
     * {@code typeid}) bans ({@code forbid_flag} 1) or lets speak again (0) a member in the board ({@code forumforbid});
     * msg the board's count of banned members.
     */
    public static JsonObject adminForbid(Store store, Store.Line line, JsonObject args) {
        JsonObject admin = store.find("member", Store.str(args, "adminid"));
        String typeId = Store.str(args, "typeid");
        if (!"1".equals(Store.str(admin, "moderator_type")) || !typeId.equals(Store.str(admin, "bbs_type_id"))) {
            return Store.failure(Store.DATA_ERROR, "您不是该版块的版主");
        }
        String userId = Store.str(args, "userid");
        List<JsonObject> present = forbidden(store, typeId, userId);
        if ("1".equals(Store.str(args, "forbid_flag")) && present.isEmpty()) {
            JsonObject person = person(store, userId);
            JsonObject ban = new JsonObject();
            ban.addProperty("typeid", typeId);
            ban.addProperty("userid", userId);
            ban.addProperty("adminid", Store.str(admin, "id"));
            ban.addProperty("nickname", person == null ? "" : nickname(person));
            ban.addProperty("headimage", person == null ? "" : Store.str(person, "headimage"));
            ban.addProperty("sex", person == null ? 0 : number(Store.str(person, "sex")));
            ban.addProperty("level", person == null ? "1" : Store.str(person, "level"));
            ban.addProperty("mtitle", "");
            ban.addProperty("lc", "3a9bf0");
            ban.addProperty("time", Store.now());
            store.add("forumforbid", ban);
        } else if ("0".equals(Store.str(args, "forbid_flag"))) {
            store.items("forumforbid").removeAll(present);
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("count", forbidden(store, typeId, null).size());
        return Store.success(msg);
    }

    /**
     * admindeletethread: a board's host ({@code userid}) deletes a post ({@code type} 1) or a reply (2) of his board;
     * deletethread: a member deletes his own post or reply. A post goes with its replies and lowers its board's count; a reply
     * lowers its post's count.
     */
    public static JsonObject forumDelete(Store store, Store.Line line, JsonObject args) {
        boolean reply = "2".equals(Store.str(args, "type"));
        JsonObject item = store.find(reply ? "forumcomment" : "forumpost", Store.str(args, "id"));
        if (item == null) {
            return Store.failure(Store.DATA_ERROR, "帖子不存在或已删除");
        }
        JsonObject post = reply ? store.find("forumpost", Store.str(item, "forumId")) : item;
        String userId = Store.str(args, "userid");
        if (line.opt("host") != null ? !hosts(store, userId, post) : !Store.str(item, "userid").equals(userId)) {
            return Store.failure(Store.DATA_ERROR, line.opt("host") != null ? "您不是该版块的版主" : "只能删除自己发布的内容");
        }
        store.items(reply ? "forumcomment" : "forumpost").remove(item);
        if (reply) {
            if (post != null) {
                bump(post, "comment_count", -1);
            }
        } else {
            JsonObject board = store.find("forumboard", Store.str(item, "type_id"));
            if (board != null) {
                bump(board, "bbs_count", -1);
            }
            List<JsonObject> replies = new ArrayList<JsonObject>();
            for (JsonObject comment : store.items("forumcomment")) {
                if (Store.str(comment, "forumId").equals(Store.str(item, "id"))) {
                    replies.add(comment);
                }
            }
            store.items("forumcomment").removeAll(replies);
        }
        return Store.success(new JsonPrimitive("删除成功"));
    }

    /** admincfgthread: a board's host recommends ({@code cfg_type} 1) or picks as good (2, {@code isTop}) a post, or takes it back ({@code cfg_flag} 0). */
    public static JsonObject forumConfig(Store store, Store.Line line, JsonObject args) {
        JsonObject post = store.find("forumpost", Store.str(args, "id"));
        if (post == null) {
            return Store.failure(Store.DATA_ERROR, "帖子不存在或已删除");
        }
        if (!hosts(store, Store.str(args, "userid"), post)) {
            return Store.failure(Store.DATA_ERROR, "您不是该版块的版主");
        }
        String field = "1".equals(Store.str(args, "cfg_type")) ? "recommend" : "isTop";
        post.addProperty(field, "1".equals(Store.str(args, "cfg_flag")) ? 1 : 0);
        return Store.success(new JsonPrimitive("设置成功"));
    }

    /** Whether the member hosts the post's board ({@code moderator_type} 1 for its {@code bbs_type_id}). */
    private static boolean hosts(Store store, String userId, JsonObject post) {
        JsonObject member = store.find("member", userId);
        return member != null && post != null && "1".equals(Store.str(member, "moderator_type"))
                && Store.str(member, "bbs_type_id").equals(Store.str(post, "type_id"));
    }

    /** The bans of a board, of one member or of all ({@code userId} null). */
    private static List<JsonObject> forbidden(Store store, String typeId, String userId) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject ban : store.items("forumforbid")) {
            if (Store.str(ban, "typeid").equals(typeId) && (userId == null || Store.str(ban, "userid").equals(userId))) {
                found.add(ban);
            }
        }
        return found;
    }

    /** moderatorquery: the member's last application to be a board's host ({@code moderator}), or an empty one. */
    public static JsonObject moderatorQuery(Store store, Store.Line line, JsonObject args) {
        JsonObject last = new JsonObject();
        for (JsonObject apply : store.items("moderator")) {
            if (Store.str(apply, "userid").equals(Store.str(args, "userid"))) {
                last = apply.deepCopy();
            }
        }
        return Store.success(last);
    }

    /** userhome: a member's forum home page, the name and counts and the posts of {@code userid}. */
    public static JsonObject userHome(Store store, Store.Line line, JsonObject args) {
        String userId = Store.str(args, "userid");
        JsonObject member = person(store, userId);
        JsonObject home = new JsonObject();
        home.addProperty("id", number(userId));
        home.addProperty("nn", member == null ? "" : nickname(member));
        home.addProperty("hi", member == null ? "" : Store.str(member, "headimage"));
        home.addProperty("hxuname", member == null ? "" : Store.str(member, "hxuname"));
        home.addProperty("lc", "3a9bf0");
        home.addProperty("lv", "1");
        home.addProperty("mt", "");
        home.addProperty("is", member == null ? "" : Store.str(member, "isign"));
        JsonArray posts = new JsonArray();
        long goods = 0;
        for (JsonObject post : store.items("forumpost")) {
            if (Store.str(post, "userid").equals(userId)) {
                if (home.get("nn").getAsString().isEmpty()) {
                    home.addProperty("nn", Store.str(post, "nickname"));
                    home.addProperty("hi", Store.str(post, "headimage"));
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", number(Store.str(post, "id")));
                item.addProperty("ti", Store.str(post, "title"));
                String time = Store.str(post, "creation_time"); // the row reads the day as yyyyMMdd
                item.addProperty("ct", time.length() < 10 ? time : time.substring(0, 10).replace("-", ""));
                item.addProperty("gc", number(Store.str(post, "good_count")));
                item.addProperty("rc", number(Store.str(post, "comment_count")));
                item.addProperty("cc", number(Store.str(post, "click_count")));
                item.addProperty("pc", post.has("images") ? post.getAsJsonArray("images").size() : 0);
                item.addProperty("sp", "");
                posts.add(item);
                goods += number(Store.str(post, "good_count"));
            }
        }
        home.add("bl", posts);
        home.addProperty("gc", goods);
        home.addProperty("fc", focusLinks(store, null, userId).size());
        home.addProperty("bfc", focusLinks(store, userId, null).size());
        home.addProperty("vc", 0);
        home.addProperty("ff", 0);
        home.addProperty("bf", 0);
        return Store.success(home);
    }

    /** userflag: whether the member ({@code userid}) follows {@code touserid} ({@code ff}), with that member's counts. */
    public static JsonObject userFlag(Store store, Store.Line line, JsonObject args) {
        JsonObject flag = new JsonObject();
        String to = Store.str(args, "touserid");
        flag.addProperty("id", number(to));
        flag.addProperty("ff", focusLinks(store, Store.str(args, "userid"), to).isEmpty() ? 0 : 1);
        flag.addProperty("bf", blackLinks(store, Store.str(args, "userid"), to).isEmpty() ? 0 : 1);
        flag.addProperty("fc", focusLinks(store, null, to).size());
        flag.addProperty("bfc", focusLinks(store, to, null).size());
        return Store.success(flag);
    }

    /** userinfor: a member's data page: name, sign, the count of posts and the last post. */
    public static JsonObject userInfo(Store store, Store.Line line, JsonObject args) {
        String userId = Store.str(args, "userid");
        JsonObject member = person(store, userId);
        JsonObject info = new JsonObject();
        info.addProperty("userid", userId);
        info.addProperty("nickname", member == null ? "" : nickname(member));
        info.addProperty("headimage", member == null ? "" : Store.str(member, "headimage"));
        info.addProperty("sex", member == null ? 0 : number(Store.str(member, "sex")));
        info.addProperty("isgin", member == null ? "" : Store.str(member, "isign"));
        info.addProperty("city", "");
        info.addProperty("province", "");
        int count = 0;
        for (JsonObject post : store.items("forumpost")) {
            if (Store.str(post, "userid").equals(userId)) {
                count++;
                if (Store.str(info, "nickname").isEmpty()) {
                    info.addProperty("nickname", Store.str(post, "nickname"));
                }
                JsonObject last = new JsonObject();
                last.addProperty("id", number(Store.str(post, "id")));
                last.addProperty("title", Store.str(post, "title"));
                info.add("last_bbs", last);
            }
        }
        info.addProperty("bbs", count);
        int lucky = 0;
        for (JsonObject got : store.items("redpacketget")) {
            lucky += Store.str(got, "userid").equals(userId) ? 1 : 0;
        }
        info.addProperty("lucky", lucky);
        info.add("medals", new JsonArray());
        return Store.success(info);
    }

    /** mylist: the members whom {@code userid} follows (type 3), else those who follow it (1 recent fans, 4 fans), as fans. */
    public static JsonObject followList(Store store, Store.Line line, JsonObject args) {
        String me = Store.str(args, "userid");
        if ("2".equals(Store.str(args, "type"))) {
            return Store.success(new JsonArray());
        }
        boolean fans = !"3".equals(Store.str(args, "type"));
        JsonArray people = new JsonArray();
        List<JsonObject> links = fans ? focusLinks(store, null, me) : focusLinks(store, me, null);
        if ("5".equals(Store.str(args, "type"))) {
            fans = false;
            links = blackLinks(store, me, null);
        }
        for (JsonObject link : links) {
            String other = Store.str(link, fans ? "userid" : "touserid");
            JsonObject member = store.find("member", other);
            JsonObject person = member == null ? new JsonObject() : fan(member);
            person.addProperty("i", other);
            for (JsonObject post : member == null ? store.items("forumpost") : new ArrayList<JsonObject>()) {
                if (Store.str(post, "userid").equals(other)) {
                    person.addProperty("n", Store.str(post, "nickname"));
                    person.addProperty("h", Store.str(post, "headimage"));
                }
            }
            person.addProperty("s", Store.str(person, "s"));
            person.addProperty("l", 1);
            person.addProperty("lc", "3a9bf0");
            person.addProperty("mt", "");
            person.addProperty("ff", focusLinks(store, other, me).isEmpty() || focusLinks(store, me, other).isEmpty() ? 0 : 1);
            people.add(person);
        }
        return Store.success(people);
    }

    /** The black list links (kind {@code forumblack}, made by userfobid) from a member, to a member when given. */
    private static List<JsonObject> blackLinks(Store store, String from, String to) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject link : store.items("forumblack")) {
            if (Store.str(link, "userid").equals(from) && (to == null || Store.str(link, "touserid").equals(to))) {
                found.add(link);
            }
        }
        return found;
    }

    /** The follow links (kind {@code forumfocus}, made by userfocus) from a member and/or to a member. */
    private static List<JsonObject> focusLinks(Store store, String from, String to) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject link : store.items("forumfocus")) {
            if ((from == null || Store.str(link, "userid").equals(from)) && (to == null || Store.str(link, "touserid").equals(to))) {
                found.add(link);
            }
        }
        return found;
    }

    /** talkdetail: a topic (by {@code ti}, else by its name {@code tt}) with a page (from 0) of the posts that name it (#name#), newest first. */
    public static JsonObject topicDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject topic = topic(store, Store.str(args, "ti"), text(Store.str(args, "tt")));
        if (topic == null) {
            return Store.failure(Store.DATA_ERROR, "话题不存在或已删除");
        }
        String name = Store.str(topic, "n");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject post : store.items("forumpost")) {
            if (Store.str(post, "content").contains("#" + name + "#") || Store.str(post, "title").contains("#" + name + "#")) {
                found.add(post);
            }
        }
        sortById(found, true);
        JsonArray page = new JsonArray();
        int from = (int) number(Store.str(args, "page")) * PAGE;
        for (int i = from; i < found.size() && i < from + PAGE; i++) {
            page.add(found.get(i).deepCopy());
        }
        JsonObject head = new JsonObject();
        head.addProperty("id", Store.str(topic, "id"));
        head.addProperty("na", name);
        head.addProperty("pi", Store.str(topic, "p"));
        head.addProperty("ps", Store.str(topic, "p"));
        head.addProperty("td", Store.str(topic, "td"));
        head.addProperty("ni", Store.str(topic, "ni"));
        head.addProperty("nn", Store.str(topic, "nn"));
        head.addProperty("hi", "");
        head.addProperty("uc", number(Store.str(topic, "u")));
        head.addProperty("hc", found.size());
        head.addProperty("pc", number(Store.str(topic, "c")));
        head.addProperty("ff", follows(store, Store.str(args, "cur_userid"), "1", Store.str(topic, "id")) ? 1 : 0);
        head.add("hl", new JsonArray());
        JsonObject msg = new JsonObject();
        msg.add("head", head);
        msg.add("bbs", page);
        return Store.success(msg);
    }

    /** The topic of that id, else of that name, or null. */
    private static JsonObject topic(Store store, String id, String name) {
        for (JsonObject topic : store.items("forumtopic")) {
            if ((!id.isEmpty() && Store.str(topic, "id").equals(id)) || (id.isEmpty() && Store.str(topic, "n").equals(name))) {
                return topic;
            }
        }
        return null;
    }

    /**
     * collectionlist: the member's collects as {@code ClassifiedsActions.collectionList} reads the line's options; the
     * forum's posts (type 5) are asked for from page 0, and a plain post (kept as {@code bbs_type} 0) answers as 1, the
     * type the collect lists' rows read for it.
     */
    public static JsonObject collectionList(Store store, Store.Line line, JsonObject args) {
        if (!"5".equals(Store.str(args, "type"))) {
            return ClassifiedsActions.collectionList(store, line, args);
        }
        if (number(Store.str(args, "page")) > 0) {
            return Store.success(new JsonArray());
        }
        JsonObject answer = ClassifiedsActions.collectionList(store, line, args);
        for (JsonElement post : answer.getAsJsonArray("msg")) {
            if ("0".equals(Store.str(post.getAsJsonObject(), "bbs_type"))) {
                post.getAsJsonObject().addProperty("bbs_type", 1);
            }
        }
        return answer;
    }

    /** bbslistflag: which of the posts asked for ({@code ids}) the member has praised, and whether he follows the board {@code id} ({@code focus}). */
    public static JsonObject forumListFlags(Store store, Store.Line line, JsonObject args) {
        JsonObject member = loggedIn(store, args, "userid");
        JsonArray ids = new JsonArray();
        for (JsonObject good : store.items("forumgood")) {
            if (member != null && Store.str(good, "userid").equals(Store.str(member, "id")) && Store.str(good, "replyid").isEmpty()) {
                JsonObject id = new JsonObject();
                id.addProperty("id", number(Store.str(good, "forumid")));
                ids.add(id);
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("focus", member != null && follows(store, Store.str(member, "id"), "0", Store.str(args, "id")) ? 1 : 0);
        msg.add("ids", ids);
        return Store.success(msg);
    }

    /** bbsflag: the member's marks on a post: praised ({@code zan}), collected ({@code focus}), and the replies asked for ({@code ids}) he praised. */
    public static JsonObject forumFlags(Store store, Store.Line line, JsonObject args) {
        String userId = Store.str(args, "userid");
        String postId = Store.str(args, "id");
        List<String> asked = new ArrayList<String>();
        if (args.has("ids") && args.get("ids").isJsonArray()) {
            for (JsonElement id : args.getAsJsonArray("ids")) {
                asked.add(id.getAsString());
            }
        }
        int zan = 0;
        JsonArray ids = new JsonArray();
        for (JsonObject good : store.items("forumgood")) {
            if (Store.str(good, "userid").equals(userId) && Store.str(good, "forumid").equals(postId)) {
                String replyId = Store.str(good, "replyid");
                if (replyId.isEmpty()) {
                    zan = 1;
                } else if (asked.contains(replyId)) {
                    JsonObject id = new JsonObject();
                    id.addProperty("id", number(replyId));
                    ids.add(id);
                }
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("zan", zan);
        msg.addProperty("focus", collected(store, userId, postId) ? 1 : 0);
        msg.addProperty("vote", 0);
        msg.addProperty("sign", 0);
        msg.add("ids", ids);
        return Store.success(msg);
    }

    /** Whether the member collected the post (a {@code collection} of type 5). */
    private static boolean collected(Store store, String userId, String postId) {
        for (JsonObject link : store.items("collection")) {
            if (Store.str(link, "userid").equals(userId) && "5".equals(Store.str(link, "type"))
                    && Store.str(link, "subjectid").equals(postId)) {
                return true;
            }
        }
        return false;
    }

    /** bbsplaycnt: a play of a post's video, counted with its views; msg the count ({@code view_cnt}). */
    public static JsonObject videoPlays(Store store, Store.Line line, JsonObject args) {
        JsonObject post = store.find("forumpost", Store.str(args, "id"));
        if (post == null) {
            return Store.failure(Store.DATA_ERROR, "帖子不存在或已删除");
        }
        bump(post, "click_count", 1);
        JsonObject msg = new JsonObject();
        msg.addProperty("view_cnt", number(Store.str(post, "click_count")));
        return Store.success(msg);
    }

    /** bbsgoodlist: the members who praised a post ({@code bbsid}), 20 a page from 0. */
    public static JsonObject goodList(Store store, Store.Line line, JsonObject args) {
        JsonObject post = store.find("forumpost", Store.str(args, "bbsid"));
        List<JsonObject> fans = new ArrayList<JsonObject>();
        if (post != null && post.has("goodlist") && post.get("goodlist").isJsonArray()) {
            for (JsonElement fan : post.getAsJsonArray("goodlist")) {
                JsonObject row = fan.getAsJsonObject().deepCopy();
                if (!row.has("lc")) {
                    row.addProperty("l", 1);
                    row.addProperty("lc", "3a9bf0");
                }
                fans.add(row);
            }
        }
        return Store.success(pageOf(fans, Store.str(args, "page"), 20));
    }

    /** bbsjoinlist: the members who signed up for an activity ({@code forumid}), with their contact, 30 a page from 0. */
    public static JsonObject joinList(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> joins = new ArrayList<JsonObject>();
        for (JsonObject join : store.items("forumjoin")) {
            if (Store.str(join, "forumid").equals(Store.str(args, "forumid"))) {
                JsonObject member = person(store, Store.str(join, "userid"));
                JsonObject row = new JsonObject();
                row.addProperty("userid", Store.str(join, "userid"));
                row.addProperty("nickname", member == null ? "" : nickname(member));
                row.addProperty("headimage", member == null ? "" : Store.str(member, "headimage"));
                row.addProperty("sex", member == null ? 0 : number(Store.str(member, "sex")));
                row.addProperty("join_count", Math.max(1, number(Store.str(join, "add_count"))));
                row.addProperty("contact", Store.str(join, "contact"));
                row.addProperty("mobile", Store.str(join, "mobile"));
                row.addProperty("join_time", Store.str(join, "time"));
                row.addProperty("level", "1");
                row.addProperty("lc", "3a9bf0");
                row.addProperty("mtitle", "");
                joins.add(row);
            }
        }
        Collections.reverse(joins);
        return Store.success(pageOf(joins, Store.str(args, "page"), 30));
    }

    /**
     * bbstypeinfo: a board's page: name, notice, description, rules page ({@code rules}, a page of the stand-in's {@code files/}), its post and follower counts, whether
     * the member ({@code cur_userid}) follows it, and its hosts (members hosting it).
     */
    public static JsonObject boardInfo(Store store, Store.Line line, JsonObject args) {
        JsonObject board = store.find("forumboard", Store.str(args, "typeid"));
        if (board == null) {
            return Store.failure(Store.DATA_ERROR, "版块不存在");
        }
        JsonArray hosts = new JsonArray();
        for (JsonObject member : store.items("member")) {
            if ("1".equals(Store.str(member, "moderator_type")) && Store.str(member, "bbs_type_id").equals(Store.str(board, "id"))) {
                JsonObject host = new JsonObject();
                host.addProperty("i", Store.str(member, "id"));
                host.addProperty("n", nickname(member));
                host.addProperty("h", Store.str(member, "headimage"));
                hosts.add(host);
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("i", Store.str(board, "id"));
        msg.addProperty("n", Store.str(board, "title"));
        msg.addProperty("p", Store.str(board, "picture"));
        if (board.has("notice")) {
            msg.addProperty("t", Store.str(board, "notice"));
        }
        msg.addProperty("d", Store.str(board, "desc"));
        String server = System.getProperty("zailuliang.server", "http://127.0.0.1/");
        msg.addProperty("u", Store.str(board, "rules").isEmpty() ? "" : (server.endsWith("/") ? server : server + "/") + Store.str(board, "rules"));
        msg.addProperty("b", Store.str(board, "bbs_count"));
        msg.addProperty("c", number(Store.str(board, "focus_count")));
        msg.addProperty("f", follows(store, Store.str(args, "cur_userid"), "0", Store.str(board, "id")) ? "1" : "0");
        msg.add("s", new JsonArray());
        msg.add("a", hosts);
        msg.add("l", new JsonArray());
        return Store.success(msg);
    }

    /** bbsnotice: the board's host ({@code userid}) sets its notice. */
    public static JsonObject boardNotice(Store store, Store.Line line, JsonObject args) {
        JsonObject board = store.find("forumboard", Store.str(args, "typeid"));
        JsonObject member = store.find("member", Store.str(args, "userid"));
        if (board == null || member == null || !"1".equals(Store.str(member, "moderator_type"))
                || !Store.str(member, "bbs_type_id").equals(Store.str(board, "id"))) {
            return Store.failure(Store.DATA_ERROR, "您不是该版块的版主");
        }
        board.addProperty("notice", text(Store.str(args, "notice")));
        return Store.success(new JsonPrimitive("设置成功"));
    }

    /**
     * focustalk: the member follows ({@code focus} 1) or leaves (0) a board ({@code mtype} 0) or a topic (1), {@code typeid}
     * (kind {@code talkfocus}); a board counts its followers. Following twice answers 504, as the board's page reads it.
     */
    public static JsonObject follow(Store store, Store.Line line, JsonObject args) {
        String userId = Store.str(args, "userid");
        String mtype = "1".equals(Store.str(args, "mtype")) ? "1" : "0";
        String typeId = Store.str(args, "typeid");
        JsonObject target = store.find("1".equals(mtype) ? "forumtopic" : "forumboard", typeId);
        if (target == null) {
            return Store.failure(Store.DATA_ERROR, "1".equals(mtype) ? "话题不存在或已删除" : "版块不存在");
        }
        JsonObject link = null;
        for (JsonObject focus : store.items("talkfocus")) {
            if (Store.str(focus, "userid").equals(userId) && Store.str(focus, "mtype").equals(mtype)
                    && Store.str(focus, "typeid").equals(typeId)) {
                link = focus;
            }
        }
        if ("1".equals(Store.str(args, "focus"))) {
            if (link != null) {
                return Store.failure("504", "已关注");
            }
            link = new JsonObject();
            link.addProperty("userid", userId);
            link.addProperty("mtype", mtype);
            link.addProperty("typeid", typeId);
            link.addProperty("time", Store.now());
            store.add("talkfocus", link);
            bump(target, "focus_count", 1);
        } else if (link != null) {
            store.items("talkfocus").remove(link);
            bump(target, "focus_count", -1);
        }
        return Store.success(new JsonPrimitive("操作成功"));
    }

    /** Whether the member follows the board ({@code mtype} 0) or topic (1). */
    private static boolean follows(Store store, String userId, String mtype, String typeId) {
        for (JsonObject focus : store.items("talkfocus")) {
            if (Store.str(focus, "userid").equals(userId) && Store.str(focus, "mtype").equals(mtype)
                    && Store.str(focus, "typeid").equals(typeId)) {
                return true;
            }
        }
        return false;
    }

    /** focustalklist: the topics the member follows, the latest first, 10 a page from 0. */
    public static JsonObject followedTopics(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> topics = new ArrayList<JsonObject>();
        for (JsonObject focus : store.items("talkfocus")) {
            JsonObject topic = store.find("forumtopic", Store.str(focus, "typeid"));
            if (topic != null && "1".equals(Store.str(focus, "mtype")) && Store.str(focus, "userid").equals(Store.str(args, "userid"))) {
                topics.add(0, topic);
            }
        }
        return Store.success(pageOf(topics, Store.str(args, "page"), PAGE));
    }

    /** talkhots: a topic's ({@code ti}) active members, the authors of the posts that name it, 10 a page from 0. */
    public static JsonObject topicActives(Store store, Store.Line line, JsonObject args) {
        JsonObject topic = store.find("forumtopic", Store.str(args, "ti"));
        List<JsonObject> actives = new ArrayList<JsonObject>();
        List<String> seen = new ArrayList<String>();
        for (JsonObject post : store.items("forumpost")) {
            String userId = Store.str(post, "userid");
            if (topic != null && (Store.str(post, "content") + Store.str(post, "title")).contains("#" + Store.str(topic, "n") + "#")
                    && !seen.contains(userId)) {
                seen.add(userId);
                JsonObject member = person(store, userId);
                JsonObject fan = fan(member != null ? member : post);
                if (member == null) {
                    fan.addProperty("i", userId);
                }
                actives.add(fan);
            }
        }
        return Store.success(pageOf(actives, Store.str(args, "page"), PAGE));
    }

    /** talkpics: the covers a topic's author may pick, the stand-in's own pictures (shape {@code pics}, paths under its {@code files/}). */
    public static JsonObject topicPictures(Store store, Store.Line line, JsonObject args) {
        String server = System.getProperty("zailuliang.server", "http://127.0.0.1/");
        JsonArray pictures = new JsonArray();
        for (JsonElement path : store.shape("forumtopic", "pics").getAsJsonArray()) {
            pictures.add((server.endsWith("/") ? server : server + "/") + path.getAsString());
        }
        return Store.success(pictures);
    }

    /** mymoneyword: the word a member's reward shows ({@code reward}, msg {@code t}); with {@code save}, setmoneyword sets it ({@code word}). */
    public static JsonObject moneyWord(Store store, Store.Line line, JsonObject args) {
        JsonObject member = loggedIn(store, args, "userid");
        if (line.opt("save") != null) {
            member.addProperty("reward", text(Store.str(args, "word")));
            return Store.success(new JsonPrimitive("设置成功"));
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("t", Store.str(member, "reward"));
        return Store.success(msg);
    }

    /** One page (from 0) of {@code size} items, copied. */
    private static JsonArray pageOf(List<JsonObject> items, String page, int size) {
        JsonArray array = new JsonArray();
        int from = (int) number(page) * size;
        for (int i = Math.max(0, from); i < items.size() && i < from + size; i++) {
            array.add(items.get(i).deepCopy());
        }
        return array;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject comment(JsonObject member, String content) {
        JsonObject reply = new JsonObject();
        reply.addProperty("userid", Store.str(member, "id"));
        reply.addProperty("nickname", nickname(member));
        reply.addProperty("headimage", Store.str(member, "headimage"));
        reply.addProperty("content", content);
        reply.addProperty("time", Store.now());
        reply.addProperty("good_count", 0);
        reply.addProperty("good_flag", 0);
        reply.addProperty("reply_count", 0);
        reply.add("comments", new JsonArray());
        reply.addProperty("reuserid", "");
        reply.addProperty("renickname", "");
        reply.addProperty("level", 1);
        reply.addProperty("lc", "3a9bf0");
        reply.addProperty("mtitle", "");
        reply.addProperty("ismoderator", 0);
        return reply;
    }

    /** The logged-in member that the request names under {@code arg}, or null. */
    static JsonObject loggedIn(Store store, JsonObject args, String arg) {
        JsonObject named = new JsonObject();
        named.addProperty("userid", Store.str(args, arg));
        return store.member(named);
    }

    /**
     * nearbyuserlist: the people near the member, nearest first, with their distance in metres ({@code dist}): the
     * seeded forum authors and the members who looked before (their place kept from their request). Type 1 keeps
     * the men, 2 the women; 3 clears the member's place.
     */
    public static JsonObject nearbyUsers(Store store, Store.Line line, JsonObject args) {
        JsonObject me = store.find("member", Store.str(args, "userId"));
        if ("3".equals(Store.str(args, "type"))) {
            me.remove("latitude");
            me.remove("longitude");
            return Store.success(new JsonPrimitive("位置信息已清除"));
        }
        double lat = Double.parseDouble(Store.str(args, "latitude"));
        double lng = Double.parseDouble(Store.str(args, "longitude"));
        me.addProperty("latitude", lat);
        me.addProperty("longitude", lng);
        List<JsonObject> found = new ArrayList<JsonObject>();
        List<JsonObject> people = new ArrayList<JsonObject>(store.items("forumauthor"));
        people.addAll(store.items("member"));
        for (JsonObject person : people) {
            String sex = Store.str(args, "type");
            if (person == me || Store.str(person, "latitude").isEmpty()
                    || (!"0".equals(sex) && !sex.equals(Store.str(person, "sex")))) {
                continue;
            }
            JsonObject near = new JsonObject();
            near.addProperty("userid", Store.str(person, "id"));
            near.addProperty("nickname", nickname(person));
            near.addProperty("headimg", Store.str(person, "headimage"));
            near.addProperty("sex", number(Store.str(person, "sex")));
            String birthday = Store.str(person, "birthday");
            near.addProperty("age", birthday.length() < 4 ? ""
                    : String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - number(birthday.substring(0, 4))));
            near.addProperty("level", Store.str(person, "level"));
            near.addProperty("signature", Store.str(person, "isign"));
            near.addProperty("dist", metres(lat, lng, Double.parseDouble(Store.str(person, "latitude")),
                    Double.parseDouble(Store.str(person, "longitude"))));
            found.add(near);
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return a.get("dist").getAsInt() - b.get("dist").getAsInt();
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject near : found) {
            list.add(near);
        }
        return Store.success(list);
    }

    /** The distance in whole metres between two places (haversine). */
    private static int metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** A member, or a forum author seeded as kind {@code forumauthor} (the seeded posts' writers), by id. */
    static JsonObject person(Store store, String id) {
        JsonObject member = store.find("member", id);
        return member != null ? member : store.find("forumauthor", id);
    }

    static String nickname(JsonObject member) {
        String nickname = Store.str(member, "nickname");
        return nickname.isEmpty() ? Store.str(member, "username") : nickname;
    }

    private static JsonObject fan(JsonObject member) {
        JsonObject fan = new JsonObject();
        fan.addProperty("i", Store.str(member, "id"));
        fan.addProperty("n", nickname(member));
        fan.addProperty("h", Store.str(member, "headimage"));
        fan.addProperty("s", "");
        fan.addProperty("c", Store.now());
        fan.addProperty("l", 1);
        fan.addProperty("lc", "3a9bf0");
        return fan;
    }

    static void bump(JsonObject item, String field, int by) {
        item.addProperty(field, number(Store.str(item, field)) + by);
    }

    static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A text as the app sends it (its Base64 step, Utils.toBase64StrWidthParams, hands the text on as it is). */
    static String text(String value) {
        return value;
    }

    private static void sortById(List<JsonObject> items, final boolean newestFirst) {
        Collections.sort(items, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int order = Long.signum(number(Store.str(a, "id")) - number(Store.str(b, "id")));
                return newestFirst ? -order : order;
            }
        });
    }
}
