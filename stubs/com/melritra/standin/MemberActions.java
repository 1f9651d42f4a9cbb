package com.melritra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Part member (J14): what no generic action of the table does for the member extras. The alliance card's balance is
 * the member's {@code alliance_money} (what the card's rebates brought in); its withdrawal needs the SMS code sent to
 * the member's mobile and takes from that balance: to Alipay (type 1, paid out by hand) or into the member's balance
 * (type 3).
 */
public final class MemberActions {

    /** The least amount, and the step, of a withdrawal (yuan). */
    private static final int CASH_BASE = 10;

    private MemberActions() {
    }

    /** allianceapplycenter: the card's balance to withdraw and the member's Alipay account, if bound. */
    public static JsonObject allianceCenter(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject msg = new JsonObject();
        msg.addProperty("c_max_num", 100);
        msg.addProperty("cash_base", CASH_BASE);
        msg.addProperty("commission_ratio", "1");
        msg.addProperty("money", Store.decimal(Store.str(member, "alliance_money")));
        msg.addProperty("freeze_money", Store.decimal(Store.str(member, "alliance_freeze")));
        msg.addProperty("is_bind", Store.str(member, "alipay").isEmpty() ? 0 : 1);
        msg.addProperty("alipay", Store.str(member, "alipay"));
        msg.addProperty("alipay_name", Store.str(member, "alipay_name"));
        return Store.success(msg);
    }

    /** allianceapplywithdrawal: checks the code and the card's balance, then takes the amount from the card. */
    public static JsonObject allianceWithdraw(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        String code = store.codeSentTo(Store.str(member, "mobile").isEmpty() ? Store.str(args, "mobile") : Store.str(member, "mobile"));
        if (code == null || !code.equals(Store.str(args, "verify_code"))) {
            return Store.failure(Store.DATA_ERROR, "验证码不正确");
        }
        long cents = Math.round(Store.decimal(Store.str(args, "money")) * 100);
        long card = Math.round(Store.decimal(Store.str(member, "alliance_money")) * 100);
        if (cents <= 0 || cents % (CASH_BASE * 100) != 0) {
            return Store.failure(Store.DATA_ERROR, "提现金额不满足当前提现条件");
        }
        if (cents > card) {
            return Store.failure(Store.DATA_ERROR, "提现金额不能大于余额");
        }
        member.addProperty("alliance_money", (card - cents) / 100.0);
        if ("3".equals(Store.str(args, "type"))) {
            long balance = Math.round(Store.decimal(Store.str(member, "money")) * 100);
            member.addProperty("money", (balance + cents) / 100.0);
        } else {
            member.addProperty("alliance_freeze", (Math.round(Store.decimal(Store.str(member, "alliance_freeze")) * 100) + cents) / 100.0);
        }
        return Store.success(new JsonPrimitive("申请提现成功"));
    }

    /**
     * batteryorderpay: an information's promotion (the {@code battery} arg: name, bounty per share, number of shares, type,
     * the information's id) paid from the balance (pay_way balance): the member's task (battery_task, status 1, in the hall)
     * and order_status 2; paid online the order stays unpaid (0) and no task is made.
     */
    public static JsonObject batteryOrderPay(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject battery = args.has("battery") && args.get("battery").isJsonObject() ? args.getAsJsonObject("battery")
                : com.google.gson.JsonParser.parseString(Store.str(args, "battery").isEmpty() ? "{}" : Store.str(args, "battery")).getAsJsonObject();
        double money = Store.decimal(Store.str(args, "money"));
        if (money <= 0 || Store.str(battery, "name").isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "推广信息不完整");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("order_fee", String.valueOf(money));
        msg.addProperty("order_name", "推广:" + Store.str(battery, "name"));
        msg.addProperty("order_status", 0);
        if ("balance".equals(Store.str(args, "pay_way"))) {
            if (!Store.spend(member, money)) {
                return Store.failure(Store.DATA_ERROR, "余额不足");
            }
            JsonObject task = new JsonObject();
            task.addProperty("userid", Store.str(member, "id"));
            task.addProperty("name", Store.str(battery, "name"));
            task.addProperty("type", (int) Store.decimal(Store.str(battery, "type")));
            task.addProperty("bounty", Store.decimal(Store.str(battery, "money")));
            task.addProperty("num", (int) Store.decimal(Store.str(battery, "num")));
            task.addProperty("actual_num", 0);
            task.addProperty("status", 1);
            task.addProperty("isJoin", 0);
            task.addProperty("is_battery", 1);
            task.addProperty("battery_wxshare", 1);
            task.addProperty("pid", Store.str(battery, "pid"));
            task.addProperty("shop_name", Store.str(member, "nickname"));
            task.addProperty("creation_time", System.currentTimeMillis() / 1000);
            task.addProperty("share_title", Store.str(battery, "name"));
            task.addProperty("share_desc", Store.str(battery, "name"));
            store.add("battery_task", task);
            msg.addProperty("order_id", Store.str(task, "id"));
            msg.addProperty("order_status", 2);
        }
        return Store.success(msg);
    }

    /** The battery 我的 tab's counts: the member's own tasks (paid promotions) and the tasks it joined. */
    static void batteryCounts(Store store, JsonObject member, JsonObject msg) {
        int mine = 0;
        for (JsonObject task : store.items("battery_task")) {
            if (Store.str(task, "userid").equals(Store.str(member, "id"))) {
                mine++;
            }
        }
        int joined = 0;
        for (JsonObject join : store.items("battery_join")) {
            if (Store.str(join, "userid").equals(Store.str(member, "id"))) {
                joined++;
            }
        }
        msg.addProperty("mynum", String.valueOf(mine));
        msg.addProperty("joinnum", String.valueOf(joined));
    }

    /** A one-yuan term's winner (oneyuanwinner) as the 最新揭晓 list reads it: the product's id, name and picture, drawn. */
    private static JsonObject oneYuanEnded(Store store, JsonObject winner) {
        JsonObject item = winner.deepCopy();
        // the winner's level as the member's (a seeded winner that is no member here: the level a member starts at)
        JsonObject member = store.find("member", Store.str(winner, "userid"));
        item.addProperty("level", member == null ? "1" : Store.str(member, "level"));
        item.addProperty("mtitle", member == null ? "新手" : Store.str(member, "mtitle"));
        item.addProperty("lc", member == null ? "3a9bf0" : Store.str(member, "lc"));
        item.addProperty("id", Store.str(winner, "prod_id"));
        item.addProperty("name", Store.str(winner, "prod_name"));
        item.addProperty("image", Store.str(winner, "prod_picture"));
        item.addProperty("middle_image", Store.str(winner, "prod_picture"));
        item.addProperty("status", "2");
        return item;
    }

    /** oneyuanendlist: the terms drawn, newest first (10 a page from 0); oneyuanendlistrs: the winner of a term asked. */
    public static JsonObject oneYuanEndList(Store store, Store.Line line, JsonObject args) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject winner : store.items("oneyuanwinner")) {
            if (Store.str(args, "term_id").isEmpty() || Store.str(winner, "term_id").equals(Store.str(args, "term_id"))) {
                list.add(0, oneYuanEnded(store, winner));
            }
        }
        return Store.success(PromotionsActions.page(list, Store.str(args, "page"), 0));
    }

    /** oneyuanmybuydetail: the member's numbers in a product's term, as 查看我的号码 lists them. */
    public static JsonObject oneYuanMyNumbers(Store store, Store.Line line, JsonObject args) {
        JsonArray numbers = new JsonArray();
        for (JsonObject buy : store.items("oneyuanbuy")) {
            if (Store.str(buy, "userid").equals(Store.str(args, "userid")) && Store.str(buy, "prod_id").equals(Store.str(args, "prod_id"))
                    && Store.str(buy, "term_id").equals(Store.str(args, "term_id"))) {
                for (com.google.gson.JsonElement no : buy.getAsJsonArray("buy_nos")) {
                    JsonObject number = new JsonObject();
                    number.addProperty("buy_no", (long) Store.decimal(no.getAsString()));
                    numbers.add(number);
                }
            }
        }
        return Store.success(numbers);
    }

    /**
     * sharecartmyrip: the member's trips, newest first: ttype 1 those it published (not deleted), 2 those it added
     * (sharecar_addtrip), each marked added (mt 1).
     */
    public static JsonObject myTrips(Store store, Store.Line line, JsonObject args) {
        String member = Store.str(args, "userid");
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        if ("2".equals(Store.str(args, "ttype"))) {
            for (JsonObject added : store.items("sharecar_addtrip")) {
                JsonObject trip = store.find("sharecar_trip", Store.str(added, "tripid"));
                if (trip != null && Store.str(added, "userid").equals(member)) {
                    JsonObject item = trip.deepCopy();
                    item.addProperty("mt", 1);
                    list.add(0, item);
                }
            }
        } else {
            for (JsonObject trip : store.items("sharecar_trip")) {
                if (Store.str(trip, "ui").equals(member) && !"3".equals(Store.str(trip, "tt"))) {
                    list.add(0, trip);
                }
            }
        }
        return Store.success(PromotionsActions.page(list, Store.str(args, "page"), 0));
    }

    /**
     * sharecartripcfg: the member's own trip (sharecar_trip, ui its member): 1 refreshed (ut now), 2 its start moved to the
     * next day, 3 filled (拼成, tt 2), 4 deleted (tt 3).
     */
    public static JsonObject tripConfig(Store store, Store.Line line, JsonObject args) {
        JsonObject trip = store.find("sharecar_trip", Store.str(args, "tripid"));
        if (trip == null || !Store.str(trip, "ui").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "行程不存在");
        }
        switch (Store.str(args, "ttype")) {
            case "1":
                trip.addProperty("ut", Store.now());
                break;
            case "2":
                String start = Store.str(trip, "st");
                java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
                try {
                    String next = day.format(new java.util.Date(day.parse(start).getTime() + 86400000L));
                    trip.addProperty("st", next + start.substring(Math.min(10, start.length())));
                } catch (java.text.ParseException e) {
                    return Store.failure(Store.DATA_ERROR, "发车时间有误");
                }
                break;
            case "3":
                trip.addProperty("tt", 2);
                break;
            case "4":
                trip.addProperty("tt", 3);
                break;
            default:
                return Store.failure(Store.PARAM_ERROR, "缺少参数(ttype)");
        }
        return Store.success(new JsonPrimitive("操作成功"));
    }

    /** The days a wish coin is good for. */
    private static final int WISH_DAYS = 30;

    /** The wishes (kind wish) going on, as the luck home's 许愿 list reads them. */
    static JsonArray wishes(Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject wish : store.items("wish")) {
            if ("1".equals(Store.str(wish, "status"))) {
                list.add(wish.deepCopy());
            }
        }
        return list;
    }

    /** The joins of one wish (kind wish_join: the member, the coins put and their lucky numbers), newest first. */
    private static java.util.List<JsonObject> wishJoins(Store store, String wishId) {
        java.util.List<JsonObject> joins = new java.util.ArrayList<>();
        for (JsonObject join : store.items("wish_join")) {
            if (Store.str(join, "act_id").equals(wishId)) {
                joins.add(0, join);
            }
        }
        return joins;
    }

    /**
     * getwishdesc: a wish with who joined (each join's coins and first lucky number), the winner once drawn, and the
     * member's coins, lucky numbers and the coins it may still put in (buy_time a member at most).
     */
    public static JsonObject wishDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject wish = store.find("wish", Store.str(args, "act_id"));
        if (wish == null) {
            return Store.failure(Store.DATA_ERROR, "活动不存在");
        }
        JsonObject member = store.member(args);
        JsonObject msg = wish.deepCopy();
        JsonArray users = new JsonArray();
        JsonArray mine = new JsonArray();
        int put = 0;
        for (JsonObject join : wishJoins(store, Store.str(wish, "id"))) {
            JsonObject user = new JsonObject();
            user.addProperty("nickname", Store.str(join, "nickname"));
            user.addProperty("photo", Store.str(join, "photo"));
            user.addProperty("wish_coin", Store.str(join, "coin_num"));
            user.addProperty("lucky_no", join.getAsJsonArray("lucky_no").get(0).getAsString());
            user.addProperty("create_time", (long) Store.decimal(Store.str(join, "create_time")));
            users.add(user);
            if (member != null && Store.str(join, "userid").equals(Store.str(member, "id"))) {
                mine.addAll(join.getAsJsonArray("lucky_no"));
                put += (int) Store.decimal(Store.str(join, "coin_num"));
            }
        }
        msg.add("act_user", users);
        msg.add("my_lucky_no", mine);
        msg.addProperty("wish_coin", member == null ? 0 : (int) Store.decimal(Store.str(member, "wish_coin")));
        msg.addProperty("remain_coin", Math.max(0, (int) Store.decimal(Store.str(wish, "buy_time")) - put));
        msg.addProperty("now_time", System.currentTimeMillis() / 1000);
        return Store.success(msg);
    }

    /**
     * joinwishact: the member puts coins into a wish (no more than it has, nor than the wish's buy_time a member), each
     * coin a lucky number; the wish filled (fill_ticket), one number of them is drawn and its member wins (status 3).
     */
    public static JsonObject wishJoin(Store store, Store.Line line, JsonObject args) {
        JsonObject wish = store.find("wish", Store.str(args, "act_id"));
        if (wish == null || !"1".equals(Store.str(wish, "status"))) {
            return Store.failure(Store.DATA_ERROR, "活动已结束");
        }
        JsonObject member = store.member(args);
        int coins = (int) Store.decimal(Store.str(args, "coin_num"));
        int have = (int) Store.decimal(Store.str(member, "wish_coin"));
        int put = 0;
        for (JsonObject join : wishJoins(store, Store.str(wish, "id"))) {
            if (Store.str(join, "userid").equals(Store.str(member, "id"))) {
                put += (int) Store.decimal(Store.str(join, "coin_num"));
            }
        }
        int current = (int) Store.decimal(Store.str(wish, "current_ticket"));
        int fill = (int) Store.decimal(Store.str(wish, "fill_ticket"));
        if (coins <= 0) {
            return Store.failure(Store.PARAM_ERROR, "请选择许愿币个数");
        }
        if (coins > have) {
            return Store.failure(Store.DATA_ERROR, "许愿币不足");
        }
        if (put + coins > (int) Store.decimal(Store.str(wish, "buy_time")) || current + coins > fill) {
            return Store.failure(Store.DATA_ERROR, "超出本期可投许愿币个数");
        }
        member.addProperty("wish_coin", have - coins);
        member.addProperty("wish_coin_used", (int) Store.decimal(Store.str(member, "wish_coin_used")) + coins);
        JsonArray numbers = new JsonArray();
        for (int i = 1; i <= coins; i++) {
            numbers.add(String.valueOf(10000000 + current + i));
        }
        JsonObject join = new JsonObject();
        join.addProperty("act_id", Store.str(wish, "id"));
        join.addProperty("userid", Store.str(member, "id"));
        join.addProperty("nickname", Store.str(member, "nickname"));
        join.addProperty("photo", Store.str(member, "headimage"));
        join.addProperty("coin_num", coins);
        join.add("lucky_no", numbers);
        join.addProperty("create_time", System.currentTimeMillis() / 1000);
        store.add("wish_join", join);
        wish.addProperty("current_ticket", current + coins);
        if (current + coins >= fill) {
            int drawn = new java.util.Random().nextInt(fill) + 1;
            for (JsonObject each : wishJoins(store, Store.str(wish, "id"))) {
                for (com.google.gson.JsonElement number : each.getAsJsonArray("lucky_no")) {
                    if (number.getAsString().equals(String.valueOf(10000000 + drawn))) {
                        JsonObject lucky = new JsonObject();
                        lucky.addProperty("nickname", Store.str(each, "nickname"));
                        lucky.addProperty("photo", Store.str(each, "photo"));
                        lucky.addProperty("wish_coin", Store.str(each, "coin_num"));
                        lucky.addProperty("lucky_no", number.getAsString());
                        lucky.addProperty("create_time", System.currentTimeMillis() / 1000);
                        lucky.addProperty("userid", Store.str(each, "userid"));
                        wish.add("lucky_user", lucky);
                    }
                }
            }
            wish.addProperty("status", 3);
            wish.addProperty("end_time", System.currentTimeMillis() / 1000);
        }
        return Store.success(new JsonPrimitive("许愿成功"));
    }

    /** recentwish: the wishes drawn, newest first, with their winner, as 最新揭晓 lists them. */
    public static JsonObject wishRecent(Store store, Store.Line line, JsonObject args) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject wish : store.items("wish")) {
            if ("3".equals(Store.str(wish, "status")) && wish.has("lucky_user")) {
                JsonObject item = wish.deepCopy();
                JsonObject lucky = wish.getAsJsonObject("lucky_user");
                item.addProperty("nickname", Store.str(lucky, "nickname"));
                item.addProperty("photo", Store.str(lucky, "photo"));
                item.addProperty("user_num", wishJoins(store, Store.str(wish, "id")).size());
                item.addProperty("now_time", System.currentTimeMillis() / 1000);
                list.add(0, item);
            }
        }
        return Store.success(PromotionsActions.page(list, Store.str(args, "page"), 0));
    }

    /** myrecordwish: the wishes the member put coins into, newest first (is_win: the member won it). */
    public static JsonObject wishMine(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        java.util.List<JsonObject> joins = store.items("wish_join");
        for (int i = joins.size() - 1; i >= 0; i--) {
            JsonObject join = joins.get(i);
            JsonObject wish = store.find("wish", Store.str(join, "act_id"));
            if (wish != null && Store.str(join, "userid").equals(Store.str(member, "id")) && seen.add(Store.str(wish, "id"))) {
                JsonObject item = wish.deepCopy();
                item.addProperty("is_win", wish.has("lucky_user")
                        && Store.str(wish.getAsJsonObject("lucky_user"), "userid").equals(Store.str(member, "id")) ? 1 : 0);
                list.add(item);
            }
        }
        return Store.success(PromotionsActions.page(list, Store.str(args, "page"), 0));
    }

    /**
     * mywishcoin: the member's wish coins, one row each, from its clock-ins (a day's coins got that day, good for
     * WISH_DAYS days); the ones put into wishes first are no longer valid (status 0).
     */
    public static JsonObject wishCoins(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        java.util.List<JsonObject> coins = new java.util.ArrayList<>();
        int streak = 0;
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject clock : store.items("luckclock")) {
            if (!Store.str(clock, "userid").equals(Store.str(member, "id"))) {
                continue;
            }
            streak++;
            String end = Store.str(clock, "day");
            try {
                end = day.format(new java.util.Date(day.parse(end).getTime() + WISH_DAYS * 86400000L));
            } catch (java.text.ParseException e) {
                // a clock-in always keeps its day as yyyy-MM-dd
            }
            for (int i = 0; i < Math.min(streak, 7); i++) {
                JsonObject coin = new JsonObject();
                coin.addProperty("start_time", Store.str(clock, "day"));
                coin.addProperty("end_time", end);
                coin.addProperty("status", 1);
                coins.add(coin);
            }
        }
        int used = (int) Store.decimal(Store.str(member, "wish_coin_used"));
        for (int i = 0; i < used && i < coins.size(); i++) {
            coins.get(i).addProperty("status", 0);
        }
        JsonObject msg = new JsonObject();
        msg.add("coin_list", PromotionsActions.page(coins, Store.str(args, "page"), 0));
        msg.addProperty("coin_num", (int) Store.decimal(Store.str(member, "wish_coin")));
        return Store.success(msg);
    }

    /**
     * distributorderpay: a promoter's fee (the site's apply_money, the battery 我的 answer's) paid from the member's
     * balance; paid, the order answers order_status 2 and the member is a paying promoter (is_pay 1).
     */
    public static JsonObject distributorPay(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        double fee = Store.decimal(Store.str(store.shape("battery_task", "mine").getAsJsonObject(), "apply_money"));
        if (!Store.spend(member, fee)) {
            return Store.failure(Store.DATA_ERROR, "余额不足");
        }
        member.addProperty("is_pay", 1);
        JsonObject msg = new JsonObject();
        msg.addProperty("order_status", 2);
        msg.addProperty("order_id", Store.str(member, "id"));
        msg.addProperty("order_fee", String.valueOf(fee));
        msg.addProperty("order_name", "合伙人费用");
        return Store.success(msg);
    }

    /**
     * getecommercegoods_d: the battery 商品 tab. A member the site made a distributor (is_distributor) who paid its fee
     * sees the mall's goods by first category (the mall's product types, first_cat 0 all; a keyword in search), each
     * with the site's commission (commission_ratio, per cent of the price); others see where their application stands
     * (apply_status, -1 none).
     */
    public static JsonObject promoterGoods(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject site = store.shape("battery_task", "mine").getAsJsonObject();
        JsonObject msg = new JsonObject();
        msg.addProperty("out", 0);
        msg.addProperty("is_distributor", member == null || Store.str(member, "is_distributor").isEmpty() ? "0" : Store.str(member, "is_distributor"));
        msg.addProperty("is_pay", member == null ? 0 : (int) Store.decimal(Store.str(member, "is_pay")));
        msg.addProperty("apply_money", Store.decimal(Store.str(site, "apply_money")));
        msg.addProperty("apply_status", member == null || Store.str(member, "apply_status").isEmpty() ? -1 : (int) Store.decimal(Store.str(member, "apply_status")));
        msg.addProperty("is_freeze", 0);
        msg.addProperty("apply_url", "");
        msg.addProperty("ecom", 0);
        msg.add("ads", new JsonArray());
        msg.add("shops", new JsonArray());
        JsonArray cats = new JsonArray();
        for (JsonObject type : store.items("prodtype")) {
            int num = 0;
            for (JsonObject product : store.items("product")) {
                if (Store.str(product, "cat1").equals(Store.str(type, "id"))) {
                    num++;
                }
            }
            JsonObject cat = new JsonObject();
            cat.addProperty("id", Store.str(type, "id"));
            cat.addProperty("title", Store.str(type, "title"));
            cat.addProperty("pic", Store.str(type, "pic"));
            cat.addProperty("num", num);
            cats.add(cat);
        }
        msg.add("first_cat", cats);
        String first = Store.str(args, "first_cat");
        java.util.List<JsonObject> goods = new java.util.ArrayList<>();
        for (JsonObject product : store.items("product")) {
            if ((first.isEmpty() || "0".equals(first) || first.equals(Store.str(product, "cat1")))
                    && (Store.str(args, "second_cat").isEmpty() || Store.str(args, "second_cat").equals(Store.str(product, "cat2")))
                    && Store.str(product, "name").contains(Store.str(args, "search"))) {
                JsonObject item = new JsonObject();
                for (String key : new String[] {"id", "name", "picture", "old_price", "onhand", "sale_count", "collect_count", "attr_flag"}) {
                    item.addProperty(key, Store.str(product, key));
                }
                item.addProperty("gname", Store.str(product, "shopname"));
                item.addProperty("price", Store.decimal(Store.str(product, "price")));
                item.addProperty("brokerage_type", 2);
                item.addProperty("brokerage", Store.str(site, "commission_ratio"));
                goods.add(item);
            }
        }
        msg.add("goods", PromotionsActions.page(goods, Store.str(args, "page"), 0));
        return Store.success(msg);
    }

    /**
     * A promoter's figures on the battery 我的 tab (its distributor number's members and income): my partners (type 2),
     * my members (type 1, the one type its 我的会员 list asks), and per period (the same for each: the items carry no
     * dates) my income (type 1), my partners' income (type 2) and the new members (type 0).
     */
    static void promoterFigures(Store store, JsonObject member, JsonObject msg) {
        String did = Store.str(member, "is_distributor");
        int[] members = new int[3];
        for (JsonObject item : store.items("distributor_member")) {
            if (did.equals(Store.str(item, "did"))) {
                members[Integer.parseInt(Store.str(item, "type"))]++;
            }
        }
        double[] income = new double[3];
        for (JsonObject item : store.items("distributor_income")) {
            if (did.equals(Store.str(item, "did"))) {
                income[Integer.parseInt(Store.str(item, "type"))] += Store.decimal(Store.str(item, "total_money"));
            }
        }
        msg.addProperty("sub_num", members[2]);
        msg.addProperty("my_members", members[1]);
        JsonObject data = new JsonObject();
        data.addProperty("add_customer", members[0]);
        data.addProperty("income", Math.round(income[1] * 100) / 100.0);
        data.addProperty("subordinate_income", Math.round(income[2] * 100) / 100.0);
        for (String period : new String[] {"today_data", "yesterday_data", "week_data", "all_data"}) {
            msg.add(period, data);
        }
    }
}
