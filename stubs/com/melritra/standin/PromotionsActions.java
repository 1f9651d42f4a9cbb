package com.melritra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's own work for part promotions (coupons, red packets, group and timed buying, one-yuan
 * shopping, luck draw, points mall, member extras): what no generic action of the table does. Each method is named
 * by a {@code call} line of operates.txt.
 */
public final class PromotionsActions {

    private PromotionsActions() {
    }

    // ---------------------------------------------------------------- coupons (J10)

    /** couponcenter: platform packages, shop packages and the coupon zone, each marked received for the member. */
    public static JsonObject couponCenter(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject msg = new JsonObject();
        msg.addProperty("share_title", "领券中心");
        msg.addProperty("share_desc", "");
        msg.addProperty("share_url", "");
        msg.addProperty("share_img", "");
        JsonArray plist = new JsonArray();
        for (JsonObject item : store.items("couponpackage")) {
            plist.add(item.deepCopy());
        }
        JsonArray slist = new JsonArray();
        for (JsonObject item : store.items("shoppackage")) {
            JsonObject copy = item.deepCopy();
            copy.addProperty("status", member != null && hasPackage(store, member, Store.str(item, "id")) ? 1 : 0);
            slist.add(copy);
        }
        JsonArray clist = new JsonArray();
        for (JsonObject item : store.items("coupon")) {
            JsonObject copy = item.deepCopy();
            copy.addProperty("status", member != null && received(store, member, Store.str(item, "id")) >= limit(item) ? 1 : 0);
            clist.add(copy);
        }
        msg.add("plist", plist);
        msg.add("slist", slist);
        msg.add("clist", clist);
        return Store.success(msg);
    }

    /** couponrequest: the member receives one coupon, up to the coupon's limit. */
    public static JsonObject couponReceive(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        if (member == null) {
            return Store.failure(Store.DATA_ERROR, "请先登录");
        }
        JsonObject coupon = store.find("coupon", Store.str(args, "couponid"));
        if (coupon == null) {
            return Store.failure(Store.DATA_ERROR, "优惠券不存在");
        }
        if (received(store, member, Store.str(coupon, "id")) >= limit(coupon)) {
            return Store.failure(Store.DATA_ERROR, "您已领取过该优惠券");
        }
        giveCoupon(store, member, coupon, "");
        return Store.success(new JsonPrimitive("领取成功"));
    }

    /** outshopgetcoupon: the member receives every coupon of a shop package ({@code mid}) once. */
    public static JsonObject couponReceivePackage(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        if (member == null) {
            return Store.failure(Store.DATA_ERROR, "请先登录");
        }
        String packageId = Store.str(args, "mid");
        if (hasPackage(store, member, packageId)) {
            return Store.failure(Store.DATA_ERROR, "您已领取过该礼包");
        }
        int given = 0;
        for (String id : Store.str(args, "couponids").split(",")) {
            JsonObject coupon = store.find("coupon", id.trim());
            if (coupon != null) {
                giveCoupon(store, member, coupon, packageId);
                given++;
            }
        }
        if (given == 0) {
            return Store.failure(Store.DATA_ERROR, "优惠券不存在");
        }
        return Store.success(new JsonPrimitive("领取成功"));
    }

    /** coupons: the member's coupons in a state ({@code ctype}: 3 unused, 1 used, 2 expired), with counts. */
    public static JsonObject myCoupons(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> found = myCouponsIn(store, args, Store.str(args, "ctype"), null);
        JsonObject msg = new JsonObject();
        msg.addProperty("cnt0", String.valueOf(myCouponsIn(store, args, "3", null).size()));
        msg.addProperty("cnt3", String.valueOf(found.size()));
        msg.add("list", page(found, Store.str(args, "page"), 0));
        return Store.success(msg);
    }

    /** couponlist: the member's coupons in a state, for a shop when one is named (the platform's coupons too). */
    public static JsonObject couponList(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> found = myCouponsIn(store, args, Store.str(args, "ctype"), Store.str(args, "shopid"));
        return Store.success(page(found, Store.str(args, "page"), 0));
    }

    /** couponpay: a coupon package bought from the member's balance; its coupons become the member's. */
    public static JsonObject couponPay(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        if (member == null) {
            return Store.failure(Store.DATA_ERROR, "请先登录");
        }
        JsonObject pack = store.find("couponpackage", Store.str(args, "gid"));
        if (pack == null) {
            return Store.failure(Store.DATA_ERROR, "券包不存在");
        }
        double price = decimal(Store.str(pack, "1".equals(Store.str(args, "super_flag")) ? "smoney" : "money"));
        int count = Math.max(1, (int) decimal(Store.str(args, "gnum")));
        if (!spend(member, price * count)) {
            return Store.failure(Store.DATA_ERROR, "余额不足");
        }
        for (int i = 0; i < count; i++) {
            for (String id : Store.str(pack, "couponids").split(",")) {
                JsonObject coupon = store.find("coupon", id.trim());
                if (coupon != null) {
                    giveCoupon(store, member, coupon, "");
                }
            }
        }
        pack.addProperty("actual_num", (int) decimal(Store.str(pack, "actual_num")) + count);
        return Store.success(new JsonPrimitive("支付成功"));
    }

    private static List<JsonObject> myCouponsIn(Store store, JsonObject args, String state, String shopId) {
        String userId = Store.str(args, "userid");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject item : store.items("mycoupon")) {
            if (!Store.str(item, "userid").equals(userId) || (!state.isEmpty() && !state.equals(Store.str(item, "use_state")))) {
                continue;
            }
            String shop = Store.str(item, "shopid");
            if (shopId != null && !shopId.isEmpty() && !shopId.equals("0") && !shop.equals(shopId) && !shop.equals("0")) {
                continue;
            }
            found.add(item);
        }
        return found;
    }

    private static void giveCoupon(Store store, JsonObject member, JsonObject coupon, String packageId) {
        JsonObject mine = coupon.deepCopy();
        mine.remove("id");
        mine.addProperty("coupon_id", Store.str(coupon, "id"));
        mine.addProperty("package_id", packageId);
        mine.addProperty("userid", Store.str(member, "id"));
        mine.addProperty("use_state", "3");
        mine.addProperty("status", 0);
        mine.addProperty("get_time", Store.now());
        store.add("mycoupon", mine);
        mine.addProperty("coupon_no", "C" + Store.str(mine, "id"));
    }

    private static int received(Store store, JsonObject member, String couponId) {
        int count = 0;
        for (JsonObject item : store.items("mycoupon")) {
            if (Store.str(item, "userid").equals(Store.str(member, "id")) && Store.str(item, "coupon_id").equals(couponId)
                    && Store.str(item, "package_id").isEmpty()) {
                count++;
            }
        }
        return count;
    }

    private static boolean hasPackage(Store store, JsonObject member, String packageId) {
        for (JsonObject item : store.items("mycoupon")) {
            if (Store.str(item, "userid").equals(Store.str(member, "id")) && Store.str(item, "package_id").equals(packageId)) {
                return true;
            }
        }
        return false;
    }

    private static int limit(JsonObject coupon) {
        int limit = (int) decimal(Store.str(coupon, "limit_num"));
        return limit <= 0 ? 1 : limit;
    }

    // ---------------------------------------------------------------- red packets (J10)

    /** luckymoneyindex: packets open now (marked grabbed for the member) and packets still counting down. */
    public static JsonObject redIndex(Store store, Store.Line line, JsonObject args) {
        JsonObject msg = new JsonObject();
        msg.addProperty("redmoney", grabbedToday(store, Store.str(args, "userid")));
        msg.addProperty("max_stock", 100);
        msg.addProperty("luckymoney_pic", "");
        msg.addProperty("luckymoney_hide", 0);
        JsonArray planned = new JsonArray();
        for (JsonObject item : store.items("redpacket")) {
            if (decimal(Store.str(item, "left_time")) > 0) {
                planned.add(redView(store, item, Store.str(args, "userid")));
            }
        }
        msg.add("plannedlist", planned);
        msg.add("readylist", readyPackets(store, args));
        return Store.success(msg);
    }

    /** luckymoneylist: the packets open now, a page of them. */
    public static JsonObject redList(Store store, Store.Line line, JsonObject args) {
        JsonArray ready = readyPackets(store, args);
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement item : ready) {
            all.add(item.getAsJsonObject());
        }
        return Store.success(page(all, Store.str(args, "page"), 1));
    }

    /** luckymoneydetail: a packet, who grabbed it and what the member got. */
    public static JsonObject redDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject packet = store.find("redpacket", Store.str(args, "id"));
        if (packet == null) {
            return Store.failure(Store.DATA_ERROR, "红包不存在");
        }
        JsonObject msg = redView(store, packet, Store.str(args, "userid"));
        JsonArray got = new JsonArray();
        String mine = "0";
        for (JsonObject item : store.items("redpacketget")) {
            if (Store.str(item, "luckyid").equals(Store.str(packet, "id"))) {
                got.add(item.deepCopy());
                if (Store.str(item, "userid").equals(Store.str(args, "userid"))) {
                    mine = Store.str(item, "money");
                }
            }
        }
        msg.add("getlist", got);
        msg.addProperty("my_money", mine);
        msg.addProperty("luckymoney_hide", 0);
        return Store.success(msg);
    }

    /** luckymoneyget: the member grabs a packet; the money goes to the member's balance. */
    public static JsonObject redGet(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        if (member == null) {
            return Store.failure(Store.DATA_ERROR, "请先登录");
        }
        JsonObject packet = store.find("redpacket", Store.str(args, "id"));
        if (packet == null) {
            return Store.failure(Store.DATA_ERROR, "红包不存在");
        }
        if (decimal(Store.str(packet, "left_time")) > 0) {
            return Store.failure(Store.DATA_ERROR, "红包还未开抢");
        }
        if (grabbed(store, packet, Store.str(member, "id")) != null) {
            return Store.failure(Store.DATA_ERROR, "您已经领取过该红包");
        }
        int actual = (int) decimal(Store.str(packet, "actual_count"));
        if (actual >= (int) decimal(Store.str(packet, "total_count"))) {
            return Store.failure(Store.DATA_ERROR, "红包已被抢完");
        }
        String money = Store.str(packet, "money_each");
        JsonObject got = new JsonObject();
        got.addProperty("luckyid", Store.str(packet, "id"));
        got.addProperty("cfg_id", Store.str(packet, "id"));
        got.addProperty("title", Store.str(packet, "title"));
        got.addProperty("logo", Store.str(packet, "logo"));
        got.addProperty("userid", Store.str(member, "id"));
        got.addProperty("nickname", Store.str(member, "nickname"));
        got.addProperty("headimage", Store.str(member, "headimage"));
        got.addProperty("money", money);
        got.addProperty("get_time", Store.now());
        got.addProperty("is_largest", 0);
        got.addProperty("is_earliest", actual == 0 ? 1 : 0);
        got.addProperty("is_shared", "0");
        store.add("redpacketget", got);
        packet.addProperty("actual_count", actual + 1);
        earn(member, decimal(money));
        JsonObject msg = new JsonObject();
        msg.addProperty("money", money);
        return Store.success(msg);
    }

    /** luckymoneymycount: the member's totals and grabbed packets. */
    public static JsonObject redMyCount(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        if (member == null) {
            return Store.failure(Store.DATA_ERROR, "请先登录");
        }
        double total = 0;
        int earliest = 0;
        JsonArray mylist = new JsonArray();
        for (JsonObject item : store.items("redpacketget")) {
            if (Store.str(item, "userid").equals(Store.str(member, "id"))) {
                total += decimal(Store.str(item, "money"));
                earliest += (int) decimal(Store.str(item, "is_earliest"));
                mylist.add(item.deepCopy());
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("total_money", Math.round(total * 100) / 100.0);
        msg.addProperty("left_money", decimal(Store.str(member, "money")));
        msg.addProperty("total_count", mylist.size());
        msg.addProperty("total_lagest", 0);
        msg.addProperty("total_earliest", earliest);
        msg.add("mylist", mylist);
        msg.addProperty("share_url", "");
        return Store.success(msg);
    }

    private static JsonArray readyPackets(Store store, JsonObject args) {
        JsonArray ready = new JsonArray();
        String company = Store.str(args, "company_id");
        for (JsonObject item : store.items("redpacket")) {
            if (decimal(Store.str(item, "left_time")) <= 0 && (company.isEmpty() || company.equals(Store.str(item, "company_id")))) {
                ready.add(redView(store, item, Store.str(args, "userid")));
            }
        }
        return ready;
    }

    private static JsonObject redView(Store store, JsonObject packet, String userId) {
        JsonObject view = packet.deepCopy();
        JsonObject got = grabbed(store, packet, userId);
        view.addProperty("get_flag", got != null ? 1 : 0);
        view.addProperty("actual_money", got != null ? decimal(Store.str(got, "money")) : 0);
        return view;
    }

    private static JsonObject grabbed(Store store, JsonObject packet, String userId) {
        for (JsonObject item : store.items("redpacketget")) {
            if (Store.str(item, "luckyid").equals(Store.str(packet, "id")) && Store.str(item, "userid").equals(userId)) {
                return item;
            }
        }
        return null;
    }

    private static double grabbedToday(Store store, String userId) {
        double total = 0;
        String today = Store.now().substring(0, 10);
        for (JsonObject item : store.items("redpacketget")) {
            if (Store.str(item, "userid").equals(userId) && Store.str(item, "get_time").startsWith(today)) {
                total += decimal(Store.str(item, "money"));
            }
        }
        return total;
    }

    // ---------------------------------------------------------------- values

    /** A page of items ({@code first} is the first page number), 10 to a page. */
    static JsonArray page(List<JsonObject> items, String pageArg, int first) {
        int page = (int) decimal(pageArg);
        if (pageArg.isEmpty() || page < first) {
            page = first;
        }
        JsonArray array = new JsonArray();
        for (int i = (page - first) * 10; i < items.size() && i < (page - first + 1) * 10; i++) {
            array.add(items.get(i).deepCopy());
        }
        return array;
    }

    /** Takes an amount from the member's balance; false when it is not enough. */
    static boolean spend(JsonObject member, double amount) {
        double money = decimal(Store.str(member, "money"));
        if (money + 1e-9 < amount) {
            return false;
        }
        member.addProperty("money", Math.round((money - amount) * 100) / 100.0);
        return true;
    }

    static void earn(JsonObject member, double amount) {
        member.addProperty("money", Math.round((decimal(Store.str(member, "money")) + amount) * 100) / 100.0);
    }

    static double decimal(String text) {
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
