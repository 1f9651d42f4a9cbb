package com.melritra.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The stand-in's member actions that no generic action of the table does (part account): the phone change in two
 * steps, the mine tab's figures. Each is named by a {@code call} line of operates.txt.
 */
public final class AccountActions {

    private AccountActions() {
    }

    /**
     * {@code resetmobile}: step 1 checks the member's password; step 2 checks the code sent to the new mobile and
     * makes it the member's mobile (and user name, as the member logs in by mobile).
     */
    public static JsonObject resetMobile(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        if (!Store.str(member, "userpass").equals(Store.str(args, "userpass"))) {
            return Store.failure(Store.DATA_ERROR, "登录密码不正确");
        }
        if ("1".equals(Store.str(args, "step"))) {
            return Store.success(new JsonPrimitive("密码正确"));
        }
        String mobile = Store.str(args, "mobile");
        String code = store.codeSentTo(mobile);
        if (code == null || !code.equals(Store.str(args, "msgcode"))) {
            return Store.failure(Store.DATA_ERROR, "验证码不正确");
        }
        if (store.memberByName(mobile) != null) {
            return Store.failure(Store.DATA_ERROR, "该手机号已注册");
        }
        member.addProperty("mobile", mobile);
        member.addProperty("username", mobile);
        return Store.success(new JsonPrimitive("手机号更换成功"));
    }

    /**
     * {@code memberprofilequery}: the built-in profile (line option {@code by}, a table line of action
     * {@code profile}) with the names of its province and city (kind {@code area}, the division codes the app's
     * area picker sends) and which of the six profile items are filled ({@code hi_flag} .. {@code ct_flag}).
     */
    public static JsonObject profile(Store store, Store.Line line, JsonObject args) {
        // a seeded forum author's data (the forum's 资料 tab of a post's writer, part news-forum)
        JsonObject author = store.find("forumauthor", Store.str(args, "userid"));
        if (author != null) {
            return Store.success(author.deepCopy());
        }
        JsonObject answer = store.answer(line.opt("by", "memberprofileview"), args);
        if (!answer.get("msg").isJsonObject()) {
            return answer;
        }
        JsonObject view = answer.getAsJsonObject("msg");
        for (String key : new String[]{"province", "city"}) {
            JsonObject area = store.find("area", Store.str(view, key + "_id"));
            if (area != null) {
                view.addProperty(key, Store.str(area, "name"));
            }
        }
        view.addProperty("hi_flag", Store.str(view, "headimage").isEmpty() || Store.str(view, "headimage").endsWith(Store.PLAIN_HEAD) ? 0 : 1);
        view.addProperty("nn_flag", Store.str(view, "nickname").isEmpty() ? 0 : 1);
        view.addProperty("is_flag", Store.str(view, "isign").isEmpty() ? 0 : 1);
        view.addProperty("se_flag", Store.decimal(Store.str(view, "sex")) > 0 ? 1 : 0);
        view.addProperty("bd_flag", Store.str(view, "birthday").isEmpty() ? 0 : 1);
        view.addProperty("ct_flag", view.has("city") ? 1 : 0);
        return answer;
    }

    /**
     * {@code PcdJson}: the provinces and their cities (kind {@code area}, option {@code area}: an item with a
     * {@code parent} is a city of that province), in the shape AddressResultBean parses; the store keeps no
     * districts, so each city's list is empty.
     */
    public static JsonObject pcd(Store store, Store.Line line, JsonObject args) {
        com.google.gson.JsonArray provinces = new com.google.gson.JsonArray();
        java.util.Map<String, com.google.gson.JsonArray> cities = new java.util.HashMap<String, com.google.gson.JsonArray>();
        for (JsonObject area : store.items(line.opt("area", "area"))) {
            if (Store.str(area, "parent").isEmpty()) {
                JsonObject province = new JsonObject();
                province.addProperty("id", Store.str(area, "id"));
                province.addProperty("provice", Store.str(area, "name"));
                com.google.gson.JsonArray its = new com.google.gson.JsonArray();
                province.add("cities", its);
                cities.put(Store.str(area, "id"), its);
                provinces.add(province);
            }
        }
        for (JsonObject area : store.items(line.opt("area", "area"))) {
            com.google.gson.JsonArray its = cities.get(Store.str(area, "parent"));
            if (its != null) {
                JsonObject city = new JsonObject();
                city.addProperty("id", Store.str(area, "id"));
                city.addProperty("city", Store.str(area, "name"));
                city.add("districts", new com.google.gson.JsonArray());
                its.add(city);
            }
        }
        return Store.success(provinces);
    }

    /** {@code membermobile}: binds the mobile the code was sent to. */
    public static JsonObject bindMobile(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        String mobile = Store.str(args, "mobile");
        String code = store.codeSentTo(mobile);
        if (code == null || !code.equals(Store.str(args, "verify_code"))) {
            return Store.failure(Store.DATA_ERROR, "验证码不正确");
        }
        member.addProperty("mobile", mobile);
        return Store.success(new JsonPrimitive("绑定成功"));
    }

    /**
     * {@code mycount}: the member's figures on the mine tab: balance, points, level, sign-in, and the counts of
     * the member's carts, unused coupons and orders by state (kinds of the parts that keep them, when they exist;
     * the orders counted as the order lists' tabs to pay, to deliver, to receive, done, cancelled list them).
     */
    public static JsonObject myCount(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        String id = Store.str(member, "id");
        JsonObject count = new JsonObject();
        count.addProperty("balance", Store.str(member, "money"));
        count.addProperty("score", Store.str(member, "score"));
        count.addProperty("level_id", member.has("level") ? member.get("level").getAsInt() : 1);
        count.addProperty("level_name", "Lv" + Store.str(member, "level"));
        count.addProperty("mtitle", Store.str(member, "mtitle"));
        count.addProperty("lc", Store.str(member, "lc"));
        // the daily clock-in of the luck home (dayuserclock) keeps the streak on the member
        count.addProperty("signed", PromotionsActions.clockedToday(store, member) ? 1 : 0);
        count.addProperty("sign_count", Store.number(Store.str(member, "sign_count")));
        count.addProperty("empiric", 0);
        count.addProperty("empiric_max", 100);
        count.addProperty("cart", mine(store, line.opt("cart", "cart"), id));
        count.addProperty("coupon", mine(store, line.opt("coupon", "mycoupon"), id, "use_state", "3"));
        // by the tabs of the order list they open: the mall's own list (eorder) and 我的订单 (order + eorder),
        // which also lists the takeaway and express orders
        String[] mall = {"1", "2", "5", "6", "8"};
        String[] all = {"1", "2", "5", "6", "7,8"};
        for (int state = 1; state <= 5; state++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("userid", id);
            tab.addProperty("orderstatus", state);
            int mallOnly = mallOrders(store, line, id, mall[state - 1]);
            count.addProperty("eorder" + state, mallOnly);
            count.addProperty("order" + state, mallOrders(store, line, id, all[state - 1]) - mallOnly
                    + TakeawayActions.orderViews(store, tab).size() + ServicesActions.expressViews(store, tab).size());
        }
        return Store.success(count);
    }

    /** The member's mall orders in one of these states (a,b). */
    private static int mallOrders(Store store, Store.Line line, String memberId, String states) {
        int n = 0;
        for (String state : states.split(",")) {
            for (JsonObject order : store.items(line.opt("orders", "order"))) {
                n += "mall".equals(Store.str(order, "type")) && memberId.equals(Store.str(order, "userid"))
                        && state.equals(Store.str(order, "order_status")) ? 1 : 0;
            }
        }
        return n;
    }

    private static int mine(Store store, String kind, String memberId, String... fieldValue) {
        int n = 0;
        for (JsonObject item : store.items(kind)) {
            if (memberId.equals(Store.str(item, "userid"))
                    && (fieldValue.length < 2 || fieldValue[1].equals(Store.str(item, fieldValue[0])))) {
                n++;
            }
        }
        return n;
    }

    /**
     * {@code addaddress}, {@code ecommerceaddressadd}, {@code changeaddress}, {@code ecommerceaddresschange}: the
     * member's address (kind {@code address}) added, or changed when the request names its {@code address_id}; its
     * id is also its {@code address_id}; a default address ({@code default_flag} 1) makes the member's others not
     * default, and a member's first address is the default.
     */
    public static JsonObject saveAddress(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        String memberId = Store.str(member, "id");
        JsonObject item = null;
        String id = Store.str(args, "address_id");
        if (!id.isEmpty()) {
            item = store.find("address", id);
            if (item == null || !memberId.equals(Store.str(item, "userid"))) {
                return Store.failure(Store.DATA_ERROR, "地址不存在或已删除");
            }
        }
        if (Store.str(args, "mobile").isEmpty() && item == null) {
            return Store.failure(Store.PARAM_ERROR, "请输入联系电话");
        }
        boolean first = mineAddresses(store, memberId).isEmpty();
        if (item == null) {
            item = new JsonObject();
            store.add("address", item);
            item.addProperty("address_id", Store.str(item, "id"));
            item.addProperty("userid", memberId);
            item.addProperty("default_flag", first ? "1" : "0");
            for (String key : new String[]{"province_id", "city_id", "district_id", "penalty"}) {
                item.addProperty(key, "0");
            }
        }
        for (String key : new String[]{"contact", "mobile", "province", "city", "district", "province_id", "city_id",
                "district_id", "address", "detailaddr", "zipcode", "latitude", "longitude", "default_flag"}) {
            if (args.has(key) && !Store.str(args, key).isEmpty()) {
                item.addProperty(key, Store.str(args, key));
            }
        }
        if (first) {
            item.addProperty("default_flag", "1");
        }
        if ("1".equals(Store.str(item, "default_flag"))) {
            makeDefault(store, memberId, item);
        }
        return Store.success(item.deepCopy());
    }

    /** {@code setdefaultaddress}: the member's address {@code address_id} becomes the default. */
    public static JsonObject defaultAddress(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject item = store.find("address", Store.str(args, "address_id"));
        if (member == null || item == null || !Store.str(member, "id").equals(Store.str(item, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "地址不存在或已删除");
        }
        makeDefault(store, Store.str(member, "id"), item);
        return Store.success(new JsonPrimitive("设置成功"));
    }

    /** {@code deleteaddress}, {@code ecommerceaddressdel}: removes the member's addresses {@code address_id} (a,b). */
    public static JsonObject deleteAddress(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        int removed = 0;
        // One id, "a,b", or a JSON array of ids (the mall's screens send ["2"]).
        for (String id : Store.str(args, "address_id").replaceAll("[\\[\\]\"]", "").split(",")) {
            JsonObject item = store.find("address", id.trim());
            if (item != null && Store.str(member, "id").equals(Store.str(item, "userid"))) {
                store.items("address").remove(item);
                removed++;
            }
        }
        return removed == 0 ? Store.failure(Store.DATA_ERROR, "地址不存在或已删除")
                : Store.success(new JsonPrimitive("删除成功"));
    }

    private static java.util.List<JsonObject> mineAddresses(Store store, String memberId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<JsonObject>();
        for (JsonObject item : store.items("address")) {
            if (memberId.equals(Store.str(item, "userid"))) {
                out.add(item);
            }
        }
        return out;
    }

    private static void makeDefault(Store store, String memberId, JsonObject item) {
        for (JsonObject other : mineAddresses(store, memberId)) {
            other.addProperty("default_flag", other == item ? "1" : "0");
        }
    }

    /** {@code mybalancecount}: the member's balance and points for the wallet. */
    public static JsonObject balanceCount(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject count = new JsonObject();
        count.addProperty("balance", Store.decimal(Store.str(member, "money")));
        count.addProperty("points", Store.number(Store.str(member, "score")));
        count.addProperty("exchange_rate", EXCHANGE_RATE);
        return Store.success(count);
    }

    /** Points for one yuan of balance, both ways (the wallet's exchange screen reads it from mybalancecount). */
    private static final int EXCHANGE_RATE = 100;

    /**
     * {@code exchange}: change_type 0 turns {@code amount} yuan's worth of points ({@code amount} times the rate)
     * into balance, 1 turns {@code amount} yuan of balance into points; not enough of either is refused. Each
     * exchange is kept (kind {@code exchange}, option {@code log}: type, bal_amount, poi_amount, time) for
     * {@code exchangelist}; the answer is the member's new balance and points.
     */
    public static JsonObject exchange(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        int type = Store.number(Store.str(args, "change_type"));
        int amount = Store.number(Store.str(args, "amount"));
        int points = Store.number(Store.str(member, "score"));
        if (amount <= 0) {
            return Store.failure(Store.PARAM_ERROR, "请输入兑换数量");
        }
        if (type == 0) {
            if (points < amount * EXCHANGE_RATE) {
                return Store.failure(Store.DATA_ERROR, "积分不足");
            }
            member.addProperty("score", points - amount * EXCHANGE_RATE);
            member.addProperty("money", (Math.round(Store.decimal(Store.str(member, "money")) * 100) + amount * 100L) / 100.0);
        } else {
            if (!Store.spend(member, amount)) {
                return Store.failure(Store.DATA_ERROR, "余额不足");
            }
            com.google.gson.JsonArray spent = member.getAsJsonArray("moneylog");
            spent.get(spent.size() - 1).getAsJsonObject().addProperty("title", "兑换积分");
            member.addProperty("score", points + amount * EXCHANGE_RATE);
        }
        JsonObject log = new JsonObject();
        log.addProperty("userid", Store.str(member, "id"));
        log.addProperty("type", type);
        log.addProperty("bal_amount", amount);
        log.addProperty("poi_amount", amount * EXCHANGE_RATE);
        log.addProperty("time", Store.now());
        store.add(line.opt("log", "exchange"), log);
        JsonObject now = new JsonObject();
        now.addProperty("balance", Store.decimal(Store.str(member, "money")));
        now.addProperty("points", Store.number(Store.str(member, "score")));
        return Store.success(now);
    }

    /**
     * {@code getuserrecord}: the member's spendings, newest first, from the records that paying from the balance
     * writes ({@code Store.spend} on the member, and kind {@code moneylog}, option {@code log}, of a pay line's
     * {@code log}; {@code money} signed), in the shape of the wallet's record list: what the balance paid
     * ({@code balance}), red packets and other pay none; page {@code page} (from 0) of {@code count}.
     */
    public static JsonObject records(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        java.util.List<JsonObject> logs = new java.util.ArrayList<JsonObject>(store.items(line.opt("log", "moneylog")));
        if (member.has("moneylog")) {
            for (com.google.gson.JsonElement spent : member.getAsJsonArray("moneylog")) {
                JsonObject log = spent.getAsJsonObject().deepCopy();
                log.addProperty("userid", Store.str(member, "id"));
                logs.add(log);
            }
        }
        java.util.Collections.sort(logs, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Store.str(a, "addtime").compareTo(Store.str(b, "addtime"));
            }
        });
        for (int i = logs.size() - 1; i >= 0; i--) {
            JsonObject log = logs.get(i);
            if (Store.str(member, "id").equals(Store.str(log, "userid")) && Store.decimal(Store.str(log, "money")) < 0) {
                JsonObject record = new JsonObject();
                record.addProperty("add_time", Store.str(log, "addtime"));
                record.addProperty("typeName", Store.str(log, "title"));
                record.addProperty("balance", -Store.decimal(Store.str(log, "money")));
                record.addProperty("red", 0);
                record.addProperty("actual_fee", 0);
                out.add(record);
            }
        }
        return Store.success(page(out, args));
    }

    /** Page {@code page} (from 0) of {@code count} of a list. */
    private static com.google.gson.JsonArray page(Iterable<? extends com.google.gson.JsonElement> all, JsonObject args) {
        int count = Math.max(1, Store.number(Store.str(args, "count")));
        int page = Store.number(Store.str(args, "page"));
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        int i = 0;
        for (com.google.gson.JsonElement item : all) {
            if (i >= page * count && i < (page + 1) * count) {
                out.add(item);
            }
            i++;
        }
        return out;
    }

    /**
     * {@code eprodcmts}: the mall's product comments (kind {@code prodcomment}) of a product ({@code prodid}) or of
     * a member ({@code userid}: 我的评价), newest first, their time in seconds as the rows read it, {@code cnt} the
     * count; page {@code page} (from 0) of 10.
     */
    public static JsonObject prodComments(Store store, Store.Line line, JsonObject args) {
        java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
        for (JsonObject comment : store.items(line.opt("comments", "prodcomment"))) {
            if ((Store.str(args, "prodid").isEmpty() || Store.str(args, "prodid").equals(Store.str(comment, "prodid")))
                    && (Store.str(args, "userid").isEmpty() || Store.str(args, "userid").equals(Store.str(comment, "userid")))) {
                found.add(comment);
            }
        }
        java.util.Collections.sort(found, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Store.str(b, "time").compareTo(Store.str(a, "time"));
            }
        });
        com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
        for (JsonObject comment : found) {
            JsonObject row = comment.deepCopy();
            try {
                row.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Store.str(comment, "time")).getTime() / 1000);
            } catch (java.text.ParseException e) {
                row.addProperty("time", 0);
            }
            rows.add(row);
        }
        JsonObject pageArgs = args.deepCopy();
        pageArgs.addProperty("count", 10);
        JsonObject msg = new JsonObject();
        msg.addProperty("cnt", found.size());
        msg.add("list", page(rows, pageArgs));
        return Store.success(msg);
    }

    /** {@code edelcomment}: removes the member's comment {@code id} of the kind its {@code type} names ({@code t<type>=kind}). */
    public static JsonObject delComment(Store store, Store.Line line, JsonObject args) {
        String kind = line.opt("t" + Store.str(args, "type"));
        JsonObject comment = kind == null ? null : store.find(kind, Store.str(args, "id"));
        if (comment == null || !Store.str(comment, "userid").equals(Store.str(store.member(args), "id"))) {
            return Store.failure(Store.DATA_ERROR, "评论不存在");
        }
        store.items(kind).remove(comment);
        return Store.success(new JsonPrimitive("删除成功"));
    }

    /**
     * {@code getuserdeposits}: the money the member's balance took in, newest first: the paid recharges (kind
     * {@code deposit}, as {@code creation_time}, {@code money}, {@code pay_way}), then the register bonus the home
     * data names; page {@code page} (from 0) of {@code count}.
     */
    public static JsonObject deposits(Store store, Store.Line line, JsonObject args) {
        String memberId = Store.str(store.member(args), "id");
        java.util.List<JsonObject> all = new java.util.ArrayList<JsonObject>();
        java.util.List<JsonObject> paid = store.items("deposit");
        for (int i = paid.size() - 1; i >= 0; i--) {
            if (memberId.equals(Store.str(paid.get(i), "userid"))) {
                all.add(paid.get(i).deepCopy());
            }
        }
        JsonObject home = store.shape("home", "appindex").getAsJsonObject().getAsJsonObject("aboutus");
        if (Store.decimal(Store.str(home, "register_money")) > 0) {
            JsonObject bonus = new JsonObject();
            bonus.addProperty("pay_way", "注册奖励");
            bonus.addProperty("money", Store.decimal(Store.str(home, "register_money")));
            bonus.addProperty("creation_time", "");
            all.add(bonus);
        }
        return Store.success(page(all, args));
    }

    private static final String[] ALERTS = {"wt", "li", "ac", "jo", "re"};

    /** {@code alertcfg}: the member's message settings (all on until set). */
    public static JsonObject alerts(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject alerts = new JsonObject();
        for (String key : ALERTS) {
            alerts.addProperty(key, member.has("alert_" + key) ? member.get("alert_" + key).getAsInt() : 1);
        }
        return Store.success(alerts);
    }

    /** {@code alertcfgset}: keeps the member's message settings. */
    public static JsonObject setAlerts(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        for (String key : ALERTS) {
            if (!Store.str(args, key).isEmpty()) {
                member.addProperty("alert_" + key, Store.number(Store.str(args, key)));
            }
        }
        return Store.success(new JsonPrimitive("设置成功"));
    }
    /**
     * {@code collectionlist}, {@code newscollectlist}: the subjects the member collected (kind {@code collection},
     * kept by the {@code collection} toggle) of the request's {@code type} (or the line's {@code types=a,b}), newest
     * first, each from the kind its type names (option {@code t<type>=kind}); the first page holds them all.
     */
    public static JsonObject collectionList(Store store, Store.Line line, JsonObject args) {
        String memberId = Store.str(args, args.has("userId") ? "userId" : "userid");
        java.util.List<String> types = line.list("types").isEmpty()
                ? java.util.Collections.singletonList(Store.str(args, "type")) : line.list("types");
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        if (Store.decimal(Store.str(args, "page")) > 1) {
            return Store.success(out);
        }
        java.util.List<JsonObject> links = store.items("collection");
        for (int i = links.size() - 1; i >= 0; i--) {
            JsonObject link = links.get(i);
            String type = Store.str(link, "type");
            String kind = line.opt("t" + type);
            JsonObject subject = kind == null ? null : store.find(kind, Store.str(link, "subjectid"));
            if (subject != null && memberId.equals(Store.str(link, "userid")) && types.contains(type)) {
                JsonObject item = subject.deepCopy();
                item.addProperty("collectid", Store.str(link, "id"));
                item.addProperty("collect_type", type);
                out.add(item);
            }
        }
        return Store.success(out);
    }
    /**
     * {@code rechargevippay}, {@code depositorder}: a recharge order of the amount chosen (the {@code recharge} item
     * {@code id}, or {@code money}), kept unpaid in kind {@code depositorder} (online pay stays unpaid: the balance
     * is not raised, and the records of paid recharges, kind {@code deposit}, are not written).
     */
    public static JsonObject rechargeOrder(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject amount = store.find("recharge", Store.str(args, "id"));
        String money = amount != null ? Store.str(amount, "recharge") : Store.str(args, "money");
        if (Store.decimal(money) <= 0) {
            return Store.failure(Store.PARAM_ERROR, "请选择充值金额");
        }
        JsonObject order = new JsonObject();
        order.addProperty("userid", Store.str(member, "id"));
        order.addProperty("order_fee", money);
        order.addProperty("gift_fee", amount != null ? Store.str(amount, "gifts") : "0");
        order.addProperty("pay_way", Store.str(args, "pay_way"));
        order.addProperty("order_status", 0);
        order.addProperty("order_name", "余额充值");
        order.addProperty("addtime", Store.now());
        store.add("depositorder", order);
        order.addProperty("order_id", order.get("id").getAsInt());
        order.addProperty("order_no", "CZ" + Store.str(order, "id"));
        order.addProperty("al_orderinfo", "out_trade_no=CZ" + Store.str(order, "id"));
        return Store.success(order.deepCopy());
    }
    /**
     * {@code eprodetail}: the product's detail (as the generic {@code detail}); a logged-in member's view of it is
     * kept as a track (kind {@code prodtrack}, one a product, dated the day of the newest view) for my tracks.
     */
    public static JsonObject viewProduct(Store store, Store.Line line, JsonObject args) {
        JsonObject product = store.find(line.opt("product", "product"), Store.str(args, "id"));
        if (product == null) {
            return Store.failure(Store.DATA_ERROR, "内容不存在或已删除");
        }
        JsonObject member = store.member(args);
        if (member != null) {
            JsonObject track = track(store, Store.str(member, "id"), Store.str(product, "id"));
            if (track != null) {
                store.items("prodtrack").remove(track);
            }
            track = new JsonObject();
            track.addProperty("userid", Store.str(member, "id"));
            track.addProperty("prodid", Store.str(product, "id"));
            track.addProperty("dates", Store.now().substring(0, 10));
            store.add("prodtrack", track);
        }
        return Store.success(product.deepCopy());
    }

    private static JsonObject track(Store store, String memberId, String productId) {
        for (JsonObject track : store.items("prodtrack")) {
            if (memberId.equals(Store.str(track, "userid")) && productId.equals(Store.str(track, "prodid"))) {
                return track;
            }
        }
        return null;
    }

    /** {@code ecommercegetprodhistory}: the member's tracks, newest first, grouped by day ({@code dates}, {@code list}). */
    public static JsonObject prodHistory(Store store, Store.Line line, JsonObject args) {
        String memberId = Store.str(store.member(args), "id");
        com.google.gson.JsonArray days = new com.google.gson.JsonArray();
        JsonObject day = null;
        java.util.List<JsonObject> tracks = store.items("prodtrack");
        for (int i = tracks.size() - 1; i >= 0; i--) {
            JsonObject track = tracks.get(i);
            JsonObject product = store.find(line.opt("product", "product"), Store.str(track, "prodid"));
            if (product == null || !memberId.equals(Store.str(track, "userid"))) {
                continue;
            }
            if (day == null || !Store.str(day, "dates").equals(Store.str(track, "dates"))) {
                day = new JsonObject();
                day.addProperty("dates", Store.str(track, "dates"));
                day.add("list", new com.google.gson.JsonArray());
                days.add(day);
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(product, "id"));
            row.addProperty("title", Store.str(product, "name"));
            row.addProperty("picture", Store.str(product, "picture"));
            row.addProperty("price", Store.str(product, "price"));
            row.addProperty("buy_type", Store.str(product, "buy_type"));
            int collected = 0;
            for (JsonObject link : store.items("collection")) {
                if ("1".equals(Store.str(link, "type")) && memberId.equals(Store.str(link, "userid"))
                        && Store.str(product, "id").equals(Store.str(link, "subjectid"))) {
                    collected = 1;
                }
            }
            row.addProperty("collection", collected);
            // the day shows above its first product only
            row.addProperty("dates", day.getAsJsonArray("list").size() == 0 ? Store.str(track, "dates") : "");
            day.getAsJsonArray("list").add(row);
        }
        return Store.success(days);
    }

    /** {@code ecommercedelprodhistory}: removes the member's tracks of the products {@code id} (a JSON array). */
    public static JsonObject delProdHistory(Store store, Store.Line line, JsonObject args) {
        String memberId = Store.str(store.member(args), "id");
        for (String id : Store.str(args, "id").replaceAll("[\\[\\]\"]", "").split(",")) {
            JsonObject track = track(store, memberId, id.trim());
            if (track != null) {
                store.items("prodtrack").remove(track);
            }
        }
        return Store.success(new com.google.gson.JsonArray());
    }
    /**
     * {@code memberlogin}: the built-in login (line option {@code by}, a table line of action {@code login}),
     * and what it leaves out: a third-party sign-in ({@code ouid}, {@code outype}) logs in the member bound to that
     * account, or asks for a phone (failure 530) and then binds it to the member of the phone and code, or to a new
     * member; a code login of a new phone registers it. A new member is answered {@code login_method} 2, as the
     * app then asks for a nickname and icon.
     */
    public static JsonObject login(Store store, Store.Line line, JsonObject args) {
        String ouid = Store.str(args, "ouid");
        String outype = Store.str(args, "outype");
        String mobile = Store.str(args, "username");
        String code = Store.str(args, "verify_code");
        JsonObject member = ouid.isEmpty() ? null : bound(store, outype, ouid);
        if (!ouid.isEmpty() && member == null && mobile.isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "请绑定手机号");
        }
        boolean created = false;
        if (member == null && (!ouid.isEmpty() || (!code.isEmpty() && store.memberByName(mobile) == null))) {
            if (code.isEmpty() || !code.equals(store.codeSentTo(mobile))) {
                return Store.failure(Store.DATA_ERROR, "验证码不正确");
            }
            member = store.memberByName(mobile);
            if (member == null) {
                JsonObject register = new JsonObject();
                register.addProperty("username", mobile);
                register.addProperty("userpass", "-" + code + System.nanoTime());
                register.addProperty("validate_code", code);
                JsonObject answer = store.answer(line.opt("register", "memberregister"), register);
                if (!Store.SUCCEED.equals(Store.str(answer, "info"))) {
                    return answer;
                }
                member = store.memberByName(mobile);
                created = true;
            }
            if (!ouid.isEmpty()) {
                bind(member, outype, ouid);
            }
        }
        JsonObject logIn = args.deepCopy();
        if (member != null) {
            logIn = new JsonObject();
            logIn.addProperty("username", Store.str(member, "username"));
            logIn.addProperty("userpass", Store.str(member, "userpass"));
        }
        JsonObject answer = store.answer(line.opt("by", "memberpasslogin"), logIn);
        if (created && answer.get("msg").isJsonObject()) {
            answer.getAsJsonObject("msg").addProperty("login_method", 2);
        }
        return answer;
    }

    private static final String[] THIRD = {"weixin", "qq"};

    /** The member bound to this third-party account, or null. */
    private static JsonObject bound(Store store, String outype, String ouid) {
        for (JsonObject member : store.items("member")) {
            if (ouid.equals(Store.str(member, "ouid_" + outype))) {
                return member;
            }
        }
        return null;
    }

    /** Binds (or, with a null ouid, unbinds) the third-party account; {@code union_flag} 1 WeChat, 2 QQ. */
    private static void bind(JsonObject member, String outype, String ouid) {
        int bit = java.util.Arrays.asList(THIRD).indexOf(outype) + 1;
        int flags = Store.number(Store.str(member, "union_flag"));
        if (ouid == null) {
            member.remove("ouid_" + outype);
            member.addProperty("union_flag", flags & ~bit);
        } else {
            member.addProperty("ouid_" + outype, ouid);
            member.addProperty("union_flag", flags | bit);
        }
    }

    /** {@code memberbind}: binds a third-party account to the member (not one bound to another member). */
    public static JsonObject bindThird(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject other = bound(store, Store.str(args, "outype"), Store.str(args, "ouid"));
        if (other != null && other != member) {
            return Store.failure(Store.DATA_ERROR, "该账号已绑定其他用户");
        }
        bind(member, Store.str(args, "outype"), Store.str(args, "ouid"));
        return Store.success(new JsonPrimitive("绑定成功"));
    }

    /** {@code memberunbind}: unbinds the member's third-party account of {@code outype}. */
    public static JsonObject unbindThird(Store store, Store.Line line, JsonObject args) {
        bind(store.member(args), Store.str(args, "outype"), null);
        return Store.success(new JsonPrimitive("已解绑"));
    }
}
