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

    /** couponrequest: the member receives a coupon, or each of a shop's coupons (ids joined by commas), up to its limit. */
    public static JsonObject couponReceive(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        int given = 0;
        for (String id : Store.str(args, "couponid").split(",")) {
            JsonObject coupon = coupon(store, id.trim());
            if (coupon == null) {
                return Store.failure(Store.DATA_ERROR, "优惠券不存在");
            }
            if (received(store, member, Store.str(coupon, "id")) < limit(coupon)) {
                giveCoupon(store, member, coupon, "");
                given++;
            }
        }
        if (given == 0) {
            return Store.failure(Store.DATA_ERROR, "您已领取过该优惠券");
        }
        return Store.success(new JsonPrimitive("领取成功"));
    }

    /** outshopgetcoupon: the member receives every coupon of a shop package ({@code mid}) once. */
    public static JsonObject couponReceivePackage(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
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

    /**
     * couponshopindex (商家优惠券, its search): the shops that give coupons (a coupon of kind coupon or shopcoupon naming the shop),
     * kept to a shop type (ctype 1 外卖商家, 2 普通商家), a coupon type ({@code type} 1 立减: no threshold, 2 满减,
     * 3 折扣) and a keyword in the shop's name, nearest first from the point sent; 0 means all. The page opens each
     * shop as a takeaway shop (its dialog's 一键领取), so the shops are the takeaway ones (outshop): a mall shop's
     * coupons are had in the coupon zone and its own page; the seeds hold no 普通商家.
     */
    public static JsonObject couponShops(Store store, Store.Line line, JsonObject args) {
        String ctype = Store.str(args, "ctype");
        String keyword = Store.str(args, "keyword");
        final double lat = Store.decimal(Store.str(args, "latitude"));
        final double lng = Store.decimal(Store.str(args, "longitude"));
        List<JsonObject> shops = new ArrayList<JsonObject>();
        String[][] kinds = {{"outshop", "1"}};
        for (String[] kind : kinds) {
            if (!ctype.isEmpty() && !"0".equals(ctype) && !kind[1].equals(ctype)) {
                continue;
            }
            for (JsonObject shop : store.items(kind[0])) {
                String name = Store.str(shop, shop.has("name") ? "name" : "shopname");
                int coupons = shopCoupons(store, Store.str(shop, "id"), Store.str(args, "type")).size();
                if (coupons == 0 || !name.contains(keyword)) {
                    continue;
                }
                JsonObject view = new JsonObject();
                view.addProperty("id", Store.str(shop, "id"));
                view.addProperty("shopname", name);
                view.addProperty("logo", Store.str(shop, shop.has("logo") ? "logo" : "picture"));
                view.addProperty("latitude", Store.decimal(Store.str(shop, "latitude")));
                view.addProperty("longitude", Store.decimal(Store.str(shop, "longitude")));
                view.addProperty("coupon_num", String.valueOf(coupons));
                view.addProperty("prod_count", (int) Store.decimal(Store.str(shop, "prod_count")));
                shops.add(view);
            }
        }
        shops.sort(new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(far(a, lat, lng), far(b, lat, lng));
            }
        });
        JsonObject msg = new JsonObject();
        msg.addProperty("share_title", "商家优惠券");
        msg.addProperty("share_desc", "");
        msg.addProperty("share_url", "");
        msg.addProperty("share_img", "");
        JsonArray list = new JsonArray();
        for (JsonObject shop : shops) {
            list.add(shop);
        }
        msg.add("hot", list.deepCopy());
        msg.add("list", list);
        return Store.success(msg);
    }

    /** couponshopgetlist: a shop's coupons, each marked received (is_get 1) when the member holds as many as it allows. */
    public static JsonObject couponShopList(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonArray clist = new JsonArray();
        for (JsonObject coupon : shopCoupons(store, Store.str(args, "shopid"), "")) {
            JsonObject view = coupon.deepCopy();
            view.addProperty("markid", "");
            view.addProperty("is_get", member != null && received(store, member, Store.str(coupon, "id")) >= limit(coupon) ? 1 : 0);
            clist.add(view);
        }
        JsonObject msg = new JsonObject();
        msg.add("clist", clist);
        msg.addProperty("cnum", String.valueOf(clist.size()));
        return Store.success(msg);
    }

    /**
     * couponscope (a coupon's 去使用): the shops the member's coupon ({@code couponId}, the member's or the coupon's id)
     * is used in: its shop among the takeaway (out_shops) or mall shops (cm_shops); a platform coupon (shop 0) any
     * takeaway shop (the single id 0).
     */
    public static JsonObject couponScope(Store store, Store.Line line, JsonObject args) {
        String id = Store.str(args, "couponId");
        JsonObject coupon = store.find("mycoupon", id);
        if (coupon == null || !Store.str(coupon, "userid").equals(Store.str(args, "userid"))) {
            coupon = coupon(store, id);
        }
        if (coupon == null) {
            return Store.failure(Store.DATA_ERROR, "优惠券不存在");
        }
        String shopId = Store.str(coupon, "shopid");
        JsonArray outShops = new JsonArray();
        JsonArray cmShops = new JsonArray();
        if (shopId.isEmpty() || "0".equals(shopId)) {
            JsonObject all = new JsonObject();
            all.addProperty("id", "0");
            all.addProperty("name", "全部外卖商家");
            outShops.add(all);
        }
        String[] kinds = {"outshop", "shop"};
        for (String kind : kinds) {
            JsonObject shop = "0".equals(shopId) ? null : store.find(kind, shopId);
            if (shop != null) {
                JsonObject view = new JsonObject();
                view.addProperty("id", Store.str(shop, "id"));
                view.addProperty("name", Store.str(shop, shop.has("name") ? "name" : "shopname"));
                view.addProperty("pic", Store.str(shop, shop.has("logo") ? "logo" : "picture"));
                view.addProperty("status", 1);
                view.addProperty("prod_count", (int) Store.decimal(Store.str(shop, "prod_count")));
                ("outshop".equals(kind) ? outShops : cmShops).add(view);
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("special_shop", 0);
        msg.add("out_shops", outShops);
        msg.add("cm_shops", cmShops);
        return Store.success(msg);
    }

    /**
     * ecommercecouponcenter (领券中心's 商城优惠券): the mall shops' coupons (kind ebcoupon), of a shop when one is named,
     * each with how many the member holds (usenum); page 0 first.
     */
    public static JsonObject ebCouponCenter(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        // the shops asked for (a list of ids, or one id; none or 0: every shop)
        List<String> shops = new ArrayList<String>();
        JsonElement sent = args.get("shopid");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement each : sent.getAsJsonArray()) {
                shops.add(each.getAsString());
            }
        } else if (!Store.str(args, "shopid").isEmpty() && !"0".equals(Store.str(args, "shopid"))) {
            shops.add(Store.str(args, "shopid"));
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject coupon : store.items("ebcoupon")) {
            if (!shops.isEmpty() && !shops.contains(Store.str(coupon, "shopid"))) {
                continue;
            }
            JsonObject view = coupon.deepCopy();
            view.addProperty("usenum", String.valueOf(member == null ? 0 : ebHeld(store, member, Store.str(coupon, "id"))));
            found.add(view);
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("end_page", (int) Store.decimal(Store.str(args, "end_page")));
        msg.addProperty("end_limit", (int) Store.decimal(Store.str(args, "end_limit")));
        msg.add("couponlist", page(found, Store.str(args, "page"), 0));
        msg.addProperty("share_title", "商城优惠券");
        msg.addProperty("share_desc", "");
        msg.addProperty("share_img", "");
        msg.addProperty("share_url", "");
        return Store.success(msg);
    }

    /**
     * ecommercegetshopcoupon: the member receives a mall shop's coupon ({@code id}), up to its limit per member
     * (limitnum, 0 none) and while any are left (totalnum, -1 none); it shows in 我的优惠券's 商城优惠券 (ebmycoupon).
     */
    public static JsonObject ebCouponGet(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject coupon = store.find("ebcoupon", Store.str(args, "id"));
        if (coupon == null) {
            return Store.failure(Store.DATA_ERROR, "优惠券不存在");
        }
        int limit = (int) Store.decimal(Store.str(coupon, "limitnum"));
        if (limit > 0 && ebHeld(store, member, Store.str(coupon, "id")) >= limit) {
            return Store.failure(Store.DATA_ERROR, "您已领取过该优惠券");
        }
        int total = (int) Store.decimal(Store.str(coupon, "totalnum"));
        int got = (int) Store.decimal(Store.str(coupon, "getnum"));
        if (total >= 0 && got >= total) {
            return Store.failure(Store.DATA_ERROR, "优惠券已抢光");
        }
        coupon.addProperty("getnum", String.valueOf(got + 1));
        JsonObject mine = coupon.deepCopy();
        mine.remove("id");
        mine.addProperty("coupon_id", Store.str(coupon, "id"));
        mine.addProperty("userid", Store.str(member, "id"));
        mine.addProperty("type", (int) Store.decimal(Store.str(coupon, "type")));
        mine.addProperty("status", 0);
        mine.addProperty("usetime", Store.now());
        mine.addProperty("addtime", Store.now());
        mine.addProperty("actual_money", Store.str(coupon, "money"));
        store.add("ebmycoupon", mine);
        return Store.success(new JsonPrimitive("领取成功"));
    }

    /** How many of a mall shop's coupon the member holds. */
    private static int ebHeld(Store store, JsonObject member, String couponId) {
        int count = 0;
        for (JsonObject item : store.items("ebmycoupon")) {
            if (Store.str(item, "userid").equals(Store.str(member, "id")) && Store.str(item, "coupon_id").equals(couponId)) {
                count++;
            }
        }
        return count;
    }

    /** A coupon of the coupon zone (kind coupon) or one a shop gives on 商家优惠券 (kind shopcoupon). */
    private static JsonObject coupon(Store store, String id) {
        JsonObject coupon = store.find("coupon", id);
        return coupon != null ? coupon : store.find("shopcoupon", id);
    }

    /** A shop's coupons (kinds coupon and shopcoupon, by shopid), of a coupon type when one is named (1 立减, 2 满减, 3 折扣; 0 all). */
    private static List<JsonObject> shopCoupons(Store store, String shopId, String type) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        List<JsonObject> all = new ArrayList<JsonObject>(store.items("coupon"));
        all.addAll(store.items("shopcoupon"));
        for (JsonObject coupon : all) {
            boolean discount = Store.decimal(Store.str(coupon, "discount")) > 0;
            String kind = discount ? "3" : Store.decimal(Store.str(coupon, "required_money")) > 0 ? "2" : "1";
            if (Store.str(coupon, "shopid").equals(shopId) && (type.isEmpty() || "0".equals(type) || kind.equals(type))) {
                found.add(coupon);
            }
        }
        return found;
    }

    /** The squared distance in degrees of a shop from a point (0, 0: none sent, all equal). */
    private static double far(JsonObject shop, double lat, double lng) {
        if (lat == 0 && lng == 0) {
            return 0;
        }
        double dLat = Store.decimal(Store.str(shop, "latitude")) - lat;
        double dLng = Store.decimal(Store.str(shop, "longitude")) - lng;
        return dLat * dLat + dLng * dLng;
    }

    /** couponpay: a coupon package bought from the member's balance; its coupons become the member's. */
    public static JsonObject couponPay(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject pack = store.find("couponpackage", Store.str(args, "gid"));
        if (pack == null) {
            return Store.failure(Store.DATA_ERROR, "券包不存在");
        }
        double price = Store.decimal(Store.str(pack, "1".equals(Store.str(args, "super_flag")) ? "smoney" : "money"));
        int count = Math.max(1, (int) Store.decimal(Store.str(args, "gnum")));
        if (!Store.spend(member, price * count)) {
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
        pack.addProperty("actual_num", (int) Store.decimal(Store.str(pack, "actual_num")) + count);
        return Store.success(new JsonPrimitive("支付成功"));
    }

    static List<JsonObject> myCouponsIn(Store store, JsonObject args, String state, String shopId) {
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
        int limit = (int) Store.decimal(Store.str(coupon, "limit_num"));
        return limit <= 0 ? 1 : limit;
    }

    /** cmorderparam: what a pay screen needs, the member's balance (and addresses, kind address). */
    public static JsonObject orderBalance(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject msg = new JsonObject();
        msg.addProperty("balance", Store.decimal(Store.str(member, "money")));
        msg.addProperty("redmoney", 0);
        msg.addProperty("redmax", 0);
        JsonArray addresses = new JsonArray();
        for (JsonObject item : store.items("address")) {
            if (Store.str(item, "userid").equals(Store.str(member, "id"))) {
                // the order screens read the street address in one field and send it with the order: the house
                // number (detailaddr) joined to it
                JsonObject address = item.deepCopy();
                address.addProperty("address", (Store.str(item, "address") + " " + Store.str(item, "detailaddr")).trim());
                addresses.add(address);
            }
        }
        // addr_fetch 0 (a to-store order): no addresses asked for
        if (!"0".equals(Store.str(args, "addr_fetch"))) {
            msg.add("addlist", addresses);
        }
        return Store.success(msg);
    }

    /**
     * otheraddorder: an order paid online (a coupon package, type 3; a recharge, type 4): kept unpaid, as online pay
     * stays unpaid here.
     */
    public static JsonObject otherAddOrder(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject order = args.deepCopy();
        order.addProperty("order_status", 0);
        order.addProperty("add_time", Store.now());
        store.add("otherorder", order);
        JsonObject msg = new JsonObject();
        msg.addProperty("orderid", Store.str(order, "id"));
        msg.addProperty("type_id", Store.str(args, "type_id"));
        msg.addProperty("al_orderinfo", "out_trade_no=OT" + Store.str(order, "id") + "&total_fee=" + Store.str(args, "money"));
        msg.addProperty("al_type", 0);
        return Store.success(msg);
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
            if (left(item) > 0) {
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
        JsonObject packet = store.find("redpacket", Store.str(args, "id"));
        if (packet == null) {
            return Store.failure(Store.DATA_ERROR, "红包不存在");
        }
        if (left(packet) > 0) {
            return Store.failure(Store.DATA_ERROR, "红包还未开抢");
        }
        if (grabbed(store, packet, Store.str(member, "id")) != null) {
            return Store.failure(Store.DATA_ERROR, "您已经领取过该红包");
        }
        int actual = (int) Store.decimal(Store.str(packet, "actual_count"));
        if (actual >= (int) Store.decimal(Store.str(packet, "total_count"))) {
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
        // the member's level as the detail's rows show it (its colour without '#')
        got.addProperty("level", Store.str(member, "level").isEmpty() ? "1" : Store.str(member, "level"));
        got.addProperty("mtitle", Store.str(member, "mtitle"));
        got.addProperty("lc", Store.str(member, "lc").isEmpty() ? "999999" : Store.str(member, "lc"));
        got.addProperty("get_time", Store.now());
        got.addProperty("is_largest", 0);
        got.addProperty("is_earliest", actual == 0 ? 1 : 0);
        got.addProperty("is_shared", "0");
        store.add("redpacketget", got);
        packet.addProperty("actual_count", actual + 1);
        earn(member, Store.decimal(money));
        JsonObject msg = new JsonObject();
        msg.addProperty("money", money);
        return Store.success(msg);
    }

    /** luckymoneymycount: the member's totals and grabbed packets. */
    public static JsonObject redMyCount(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        double total = 0;
        int earliest = 0;
        JsonArray mylist = new JsonArray();
        for (JsonObject item : store.items("redpacketget")) {
            if (Store.str(item, "userid").equals(Store.str(member, "id"))) {
                total += Store.decimal(Store.str(item, "money"));
                earliest += (int) Store.decimal(Store.str(item, "is_earliest"));
                JsonObject row = item.deepCopy();
                // a row opens its packet's detail by the packet's id
                row.addProperty("id", Store.str(item, "luckyid"));
                mylist.add(row);
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("total_money", Math.round(total * 100) / 100.0);
        msg.addProperty("left_money", Store.decimal(Store.str(member, "money")));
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
            if (left(item) <= 0 && (company.isEmpty() || company.equals(Store.str(item, "company_id")))) {
                ready.add(redView(store, item, Store.str(args, "userid")));
            }
        }
        return ready;
    }

    private static JsonObject redView(Store store, JsonObject packet, String userId) {
        JsonObject view = packet.deepCopy();
        JsonObject got = grabbed(store, packet, userId);
        view.addProperty("get_flag", got != null ? 1 : 0);
        view.addProperty("actual_money", got != null ? Store.decimal(Store.str(got, "money")) : 0);
        view.addProperty("left_time", String.valueOf(left(packet)));
        return view;
    }

    /** Seconds until a packet opens: its seed left_time counts from the first time it is asked for (open_at, epoch seconds). */
    private static long left(JsonObject packet) {
        if (!packet.has("open_at")) {
            packet.addProperty("open_at", System.currentTimeMillis() / 1000 + (long) Store.decimal(Store.str(packet, "left_time")));
        }
        return Math.max(0, packet.get("open_at").getAsLong() - System.currentTimeMillis() / 1000);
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
                total += Store.decimal(Store.str(item, "money"));
            }
        }
        return total;
    }

    // ---------------------------------------------------------------- 优选 (J12)

    /** globalprodindex: the 优选 home: its products (kind globalprod), its 拼团 (globalgroup) and its 限时抢 slots (globalpanic). */
    public static JsonObject globalIndex(Store store, Store.Line line, JsonObject args) {
        JsonObject msg = store.shape("globalprod", "index").getAsJsonObject().deepCopy();
        msg.add("prod", page(store.items("globalprod"), Store.str(args, "page"), 0));
        JsonArray groups = new JsonArray();
        for (JsonObject group : store.items("globalgroup")) {
            groups.add(groupView(group));
        }
        msg.add("group", groups);
        JsonArray panic = new JsonArray();
        for (JsonElement slot : panicSlots()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("t", slot.getAsJsonObject().get("time").getAsLong());
            entry.addProperty("o", slot.getAsJsonObject().get("open").getAsInt());
            entry.add("l", panicList(store, slot.getAsJsonObject().get("time").getAsLong()));
            panic.add(entry);
        }
        msg.add("panic", panic);
        return Store.success(msg);
    }

    /** globalgpindex: the 优选 拼团 (kind globalgroup), each with its start and end (epoch seconds). */
    public static JsonObject globalGroups(Store store, Store.Line line, JsonObject args) {
        JsonObject msg = store.shape("globalgroup", "index").getAsJsonObject().deepCopy();
        List<JsonObject> views = new ArrayList<JsonObject>();
        for (JsonObject group : store.items("globalgroup")) {
            views.add(groupView(group));
        }
        msg.add("prodlist", page(views, Store.str(args, "page"), 0));
        return Store.success(msg);
    }

    /** globalpaniclist: the 限时抢 of a slot ({@code time}, else the open one), with the three slots of today around now. */
    public static JsonObject globalPanic(Store store, Store.Line line, JsonObject args) {
        JsonArray times = panicSlots();
        long time = (long) Store.decimal(Store.str(args, "time"));
        if (time == 0) {
            time = times.get(0).getAsJsonObject().get("time").getAsLong();
        }
        JsonObject msg = new JsonObject();
        msg.add("ad", new JsonArray());
        msg.add("times", times);
        msg.add("prodlist", "0".equals(Store.str(args, "page")) || Store.str(args, "page").isEmpty() ? panicList(store, time) : new JsonArray());
        msg.addProperty("share_url", "");
        msg.addProperty("share_txt", "");
        msg.addProperty("share_title", "限时抢");
        return Store.success(msg);
    }

    /**
     * globalproddetail: a 优选 product; with typeid 1 a 拼团 (globalgroup) and 2 a 限时抢 (globalpanic) answered as its
     * product at that price, with its end as the detail counts it down.
     */
    public static JsonObject globalProdDetail(Store store, Store.Line line, JsonObject args) {
        String typeId = Store.str(args, "typeid");
        JsonObject promoted = "1".equals(typeId) ? store.find("globalgroup", Store.str(args, "id"))
                : "2".equals(typeId) ? store.find("globalpanic", Store.str(args, "id")) : null;
        JsonObject product = store.find("globalprod", promoted != null ? Store.str(promoted, "pid") : Store.str(args, "id"));
        if (product == null) {
            return Store.failure(Store.DATA_ERROR, "商品不存在");
        }
        JsonObject view = product.deepCopy();
        if (promoted != null) {
            JsonObject promotion = "1".equals(typeId) ? groupView(promoted) : panicView(promoted, panicSlots());
            for (String key : new String[]{"id", "name", "discount_price", "typeid", "perid", "max_num", "gi", "sale_count"}) {
                if (promotion.has(key)) {
                    view.add(key, promotion.get(key));
                }
            }
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            view.addProperty("time", format.format(new java.util.Date(promotion.get("time").getAsLong() * 1000)));
            view.addProperty("endtime", format.format(new java.util.Date(promotion.get("endtime").getAsLong() * 1000)));
        }
        return Store.success(view);
    }

    /** A 拼团 as its lists read it: started a day ago, ending its {@code days} from now (epoch seconds). */
    private static JsonObject groupView(JsonObject group) {
        JsonObject view = group.deepCopy();
        long now = System.currentTimeMillis() / 1000;
        view.addProperty("time", now - 86400);
        view.addProperty("endtime", now + (long) Store.decimal(Store.str(group, "days")) * 86400);
        return view;
    }

    /** Today's three two-hour 限时抢 slots: the one now (open) and the two after it (epoch seconds). */
    private static JsonArray panicSlots() {
        long now = System.currentTimeMillis() / 1000;
        long start = now - now % 7200;
        JsonArray times = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject slot = new JsonObject();
            slot.addProperty("time", start + i * 7200L);
            slot.addProperty("endtime", start + (i + 1) * 7200L);
            slot.addProperty("open", i == 0 ? 1 : 0);
            times.add(slot);
        }
        return times;
    }

    /** The 限时抢 of the slot that starts at {@code time}. */
    private static JsonArray panicList(Store store, long time) {
        JsonArray slots = panicSlots();
        JsonArray list = new JsonArray();
        for (JsonObject panic : store.items("globalpanic")) {
            JsonObject view = panicView(panic, slots);
            if (view.get("time").getAsLong() == time) {
                list.add(view);
            }
        }
        return list;
    }

    /** A 限时抢 in its slot ({@code slot}: 0 the one now, 1 the next). */
    private static JsonObject panicView(JsonObject panic, JsonArray slots) {
        JsonObject slot = slots.get((int) Store.decimal(Store.str(panic, "slot"))).getAsJsonObject();
        JsonObject view = panic.deepCopy();
        view.addProperty("time", slot.get("time").getAsLong());
        view.addProperty("endtime", slot.get("endtime").getAsLong());
        return view;
    }

    /**
     * globladdorder, gpinaddorder: a 优选 product ({@code pid}: kind globalprod; a 拼团 of kind globalgroup, or a 限时抢
     * of globalpanic, at its price) bought with a count to the address sent; with balance 1 it is paid from the member's balance, else
     * it waits for its online pay (which stays unpaid). The order is kind globalorder, as its detail reads it.
     */
    public static JsonObject globalAddOrder(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        // a 拼团: by its id, or by its product and term (perid), as its detail sends them
        JsonObject group = !line.has("group") ? null : store.find("globalgroup", Store.str(args, "pid"));
        for (JsonObject each : line.has("group") && group == null ? store.items("globalgroup") : new ArrayList<JsonObject>()) {
            if (Store.str(each, "pid").equals(Store.str(args, "pid")) && Store.str(each, "perid").equals(Store.str(args, "perid"))) {
                group = each;
            }
        }
        // a 限时抢 (typeid 2): the product's in the slot sent (panic_time), at its price
        JsonArray slots = panicSlots();
        for (JsonObject each : "2".equals(Store.str(args, "typeid")) ? store.items("globalpanic") : new ArrayList<JsonObject>()) {
            String time = String.valueOf(panicView(each, slots).get("time").getAsLong());
            if (Store.str(each, "pid").equals(Store.str(args, "pid"))
                    && (Store.str(args, "panic_time").isEmpty() || Store.str(args, "panic_time").equals(time))) {
                group = each;
            }
        }
        JsonObject product = store.find("globalprod", group != null ? Store.str(group, "pid") : Store.str(args, "pid"));
        if (product == null) {
            return Store.failure(Store.DATA_ERROR, "商品不存在");
        }
        int count = Math.max(1, (int) Store.decimal(Store.str(args, "counts")));
        if (count > (int) Store.decimal(Store.str(product, "onhand"))) {
            return Store.failure(Store.DATA_ERROR, "库存不足");
        }
        double price = Store.decimal(Store.str(group != null ? group : product, "discount_price"));
        double fee = Store.decimal(Store.str(product, "shipping_fee"));
        double actual = price * count + fee;
        boolean paid = "1".equals(Store.str(args, "balance"));
        if (paid && !Store.spend(member, actual)) {
            return Store.failure(Store.DATA_ERROR, "余额不足");
        }
        product.addProperty("onhand", (int) Store.decimal(Store.str(product, "onhand")) - count);
        product.addProperty("sale_count", (int) Store.decimal(Store.str(product, "sale_count")) + count);
        JsonObject good = new JsonObject();
        good.addProperty("goods_id", Store.str(product, "id"));
        good.addProperty("pid", Store.str(product, "id"));
        good.addProperty("goods_name", Store.str(group != null ? group : product, "name"));
        good.addProperty("goods_price", String.format("%.2f", price));
        good.addProperty("goods_number", String.valueOf(count));
        good.addProperty("subtotal", String.format("%.2f", price * count));
        good.addProperty("picture", Store.str(product, "image"));
        good.addProperty("jfcount", "0");
        JsonArray goods = new JsonArray();
        goods.add(good);
        JsonObject order = new JsonObject();
        order.addProperty("userid", Store.str(member, "id"));
        order.addProperty("shopid", "0");
        order.addProperty("shopname", "优选");
        order.add("goods", goods);
        order.addProperty("goods_fee", String.format("%.2f", price * count));
        order.addProperty("shipping_fee", String.format("%.2f", fee));
        order.addProperty("coupon_fee", "0.00");
        // paid from the balance: the balance took the whole sum and nothing is left to pay online (its detail's 余额支付)
        order.addProperty("balance", paid ? actual : 0);
        order.addProperty("actual_fee", String.format("%.2f", paid ? 0 : actual));
        order.addProperty("pay_way", paid ? "balance" : Store.str(args, "pay_way"));
        order.addProperty("consignee", text(Store.str(args, "consignee")));
        order.addProperty("mobile", Store.str(args, "mobile"));
        order.addProperty("address", text(Store.str(args, "address")));
        order.addProperty("remarks", text(Store.str(args, "remarks")));
        order.addProperty("shipping_way", 0);
        order.addProperty("order_status", paid ? 2 : 1);
        order.addProperty("jfcount", "0");
        // the 拼团 order's detail reads its one product from the order itself
        order.addProperty("goods_name", Store.str(good, "goods_name"));
        order.addProperty("goods_price", Store.str(good, "goods_price"));
        order.addProperty("goods_count", String.valueOf(count));
        order.addProperty("goods_pic", Store.str(product, "image"));
        order.addProperty("pin_buy", line.has("group") && group != null ? 1 : 0);
        // a 拼团 order waits for its group to fill (拼团中)
        order.addProperty("pin_status", line.has("group") && group != null ? 1 : 0);
        order.addProperty("perid", group != null ? Store.str(group, "perid") : "");
        order.addProperty("add_time", Store.now());
        store.add("globalorder", order);
        order.addProperty("order_id", Store.str(order, "id"));
        order.addProperty("order_no", "GL" + Store.str(order, "id"));
        if (paid) {
            order.addProperty("pay_time", Store.now());
        } else {
            // what the Alipay stand-in is handed to pay online (it cancels: the order stays unpaid)
            order.addProperty("al_orderinfo", "out_trade_no=GL" + Store.str(order, "id") + "&total_fee=" + String.format("%.2f", actual));
            order.addProperty("al_type", 0);
        }
        return Store.success(globalBean(order));
    }

    /** A 优选 order as its detail reads it: its total (goods and shipping) and what the balance paid of it. */
    private static JsonObject globalBean(JsonObject order) {
        JsonObject bean = orderBean(order, order.getAsJsonArray("goods"));
        bean.addProperty("total_fee", String.format("%.2f", Store.decimal(Store.str(order, "goods_fee")) + Store.decimal(Store.str(order, "shipping_fee"))));
        bean.addProperty("balance", Store.decimal(Store.str(order, "balance")));
        return bean;
    }

    /**
     * orderpayreset (an unpaid order's 更改支付方式, on the mall's and 优选's order details): the member's order (kind
     * globalorder, else order) waiting for its pay takes the pay way chosen; answered with what that pay is handed.
     */
    public static JsonObject orderPayReset(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("globalorder", Store.str(args, "orderid"));
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))) {
            order = store.find("order", Store.str(args, "orderid"));
        }
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        if (!"1".equals(Store.str(order, "order_status"))) {
            return Store.failure(Store.DATA_ERROR, "订单已支付");
        }
        order.addProperty("pay_way", Store.str(args, "pay_way"));
        JsonObject msg = new JsonObject();
        msg.addProperty("order_id", Store.str(order, "id"));
        msg.addProperty("order_no", Store.str(order, "order_no"));
        msg.addProperty("pay_way", Store.str(order, "pay_way"));
        msg.addProperty("actual_fee", Store.decimal(Store.str(order, "actual_fee")));
        msg.addProperty("al_type", 0);
        msg.addProperty("al_orderinfo", "out_trade_no=" + Store.str(order, "order_no") + "&total_fee=" + Store.str(order, "actual_fee"));
        return Store.success(msg);
    }

    /** glorderdetail, gpinorderdetail: the member's 优选 order. */
    public static JsonObject globalOrderDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("globalorder", Store.str(args, "orderid"));
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        return Store.success(globalBean(order));
    }

    // ---------------------------------------------------------------- ladder group (J12)

    /** The ladder products' times (deposit start and end, tail end), as the detail reads them to count its days. */
    private static final String LADDER_TIME = "yyyy.MM.dd HH:mm";

    /** ladderproddtail: the product, with the seconds left to its deposit's end (endtime), which the detail counts down. */
    public static JsonObject ladderDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject product = store.find("ladderproduct", Store.str(args, "id"));
        if (product == null) {
            return Store.failure(Store.DATA_ERROR, "商品不存在");
        }
        JsonObject view = product.deepCopy();
        try {
            view.addProperty("endtime", Math.max(0, (new java.text.SimpleDateFormat(LADDER_TIME)
                    .parse(Store.str(product, "deposit_endtime")).getTime() - System.currentTimeMillis()) / 1000));
        } catch (java.text.ParseException e) {
            view.addProperty("endtime", 0);
        }
        return Store.success(view);
    }

    /**
     * ladderorderstatus: a ladder order's state after its deposit's or tail's online pay, or its receipt: the order's
     * state as sent (1 deposit paid, 2 tail paid, 6 received) and the ladder state the detail reads (1 等待成团,
     * 3 等待商家发货, 5 订单已完成).
     */
    public static JsonObject ladderOrderStatus(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("ladderorder", Store.str(args, "orderid"));
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        String state = Store.str(args, "orderstatus");
        order.addProperty("order_status", (int) Store.decimal(state));
        String ladder = "1".equals(state) ? "1" : "2".equals(state) ? "3" : "6".equals(state) ? "5" : Store.str(order, "ladder_status");
        order.addProperty("ladder_status", (int) Store.decimal(ladder));
        return Store.success(new JsonPrimitive("操作成功"));
    }

    /** ladderuserlastbuy: how many more of a ladder product the member may buy, its max_buy less what he has joined (-1: no limit). */
    public static JsonObject ladderLastBuy(Store store, Store.Line line, JsonObject args) {
        int bought = 0;
        for (JsonObject order : store.items("ladderorder")) {
            if (Store.str(order, "userid").equals(Store.str(args, "userid")) && Store.str(order, "productId").equals(Store.str(args, "id"))) {
                bought += (int) Store.decimal(Store.str(order, "goods_count"));
            }
        }
        JsonObject msg = new JsonObject();
        int most = (int) Store.decimal(Store.str(store.find("ladderproduct", Store.str(args, "id")), "max_buy"));
        msg.addProperty("last_buy", most <= 0 ? -1 : Math.max(most - bought, 0));
        return Store.success(msg);
    }

    /** The member's ladder-group orders as rows of the mine tab's order list (all orders, or its "lad" type). */
    public static JsonArray ladderOrderViews(Store store, JsonObject args) {
        JsonArray views = new JsonArray();
        String type = Store.str(args, "ordertype");
        for (JsonObject order : store.items("ladderorder")) {
            // an order is the member's once its deposit is paid (ladder_status 1 on); its row reads the list's states: the
            // tail to pay (1: not yet started, or due), to be sent (2), received (5), finished (6), closed (8)
            int ladder = (int) Store.decimal(Store.str(order, "ladder_status"));
            int state = ladder <= 2 ? 1 : ladder == 3 ? 2 : ladder == 4 ? 5 : ladder == 5 ? 6 : 8;
            // the mine tab's states (1 待付款, 2 待发货, 3 待收货, 4 已完成, 5 取消/退款), as the mall's orders
            int tab = (int) Store.decimal(Store.str(args, "orderstatus"));
            String[] tabs = {"", "1", "2", "5", "6", "8"};
            boolean shown = ladder > 0 && (tab == 0 || (tab < tabs.length && tabs[tab].equals(String.valueOf(state))));
            if (!shown || !Store.str(order, "userid").equals(Store.str(args, "userid")) || !(type.isEmpty() || "lad".equals(type))) {
                continue;
            }
            JsonObject view = order.deepCopy();
            view.addProperty("order_status", state);
            view.addProperty("tail_state", ladder == 2 ? 1 : 0);
            view.addProperty("tail_price", Store.decimal(Store.str(order, "total_fee")) - Store.decimal(Store.str(order, "deposit_price")));
            view.addProperty("ordertype", 0);
            view.addProperty("order_type", 1);
            view.addProperty("buytype", 1);
            view.addProperty("lad_buy", 1);
            view.addProperty("shop_name", Store.str(order, "shopname"));
            view.addProperty("shop_id", Store.str(order, "shopid"));
            view.addProperty("orderno", Store.str(order, "order_no"));
            view.addProperty("goods_names", Store.str(order, "goods_name"));
            JsonArray pics = new JsonArray();
            pics.add("");
            view.add("goods_pics", pics);
            views.add(view);
        }
        return views;
    }

    /**
     * ladderaddorder: the member joins a ladder group with a count; the deposit is the deposit price times the
     * count, the number joined goes up and the ladder price follows it. Paid online, so it stays unpaid.
     */
    public static JsonObject ladderAddOrder(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject product = store.find("ladderproduct", Store.str(args, "id"));
        if (product == null) {
            return Store.failure(Store.DATA_ERROR, "商品不存在");
        }
        int count = Math.max(1, (int) Store.decimal(Store.str(args, "count")));
        int joined = (int) Store.decimal(Store.str(product, "deposit_count")) + count;
        if (joined > (int) Store.decimal(Store.str(product, "max_people"))) {
            return Store.failure(Store.DATA_ERROR, "参团人数已满");
        }
        product.addProperty("deposit_count", joined);
        product.addProperty("deposit_sales", String.valueOf(joined));
        JsonArray ladder = product.getAsJsonArray("ladder");
        int reached = 0;
        for (int i = 0; i < ladder.size(); i++) {
            if (joined >= (int) Store.decimal(Store.str(ladder.get(i).getAsJsonObject(), "num"))) {
                reached = i + 1;
            }
        }
        product.addProperty("select_ladder", reached);
        product.addProperty("ladder_next", Math.min(reached + 1, ladder.size()));
        String price = reached == 0 ? Store.str(ladder.get(0).getAsJsonObject(), "price")
                : Store.str(ladder.get(reached - 1).getAsJsonObject(), "price");
        double deposit = Store.decimal(Store.str(product, "deposit_price")) * count;
        JsonObject order = new JsonObject();
        order.addProperty("userid", Store.str(member, "id"));
        order.addProperty("nickname", Store.str(member, "nickname"));
        order.addProperty("productId", Store.str(product, "id"));
        order.addProperty("goods_name", Store.str(product, "name"));
        order.addProperty("goods_count", String.valueOf(count));
        order.addProperty("shopname", Store.str(product, "shopname"));
        order.addProperty("shopid", Store.str(product, "shopid"));
        order.addProperty("mobile", Store.str(args, "mobile"));
        order.addProperty("pay_way", Store.str(args, "pay_way"));
        order.addProperty("order_status", 0);
        order.addProperty("deposit_price", deposit);
        order.addProperty("goods_price", Store.decimal(price));
        order.addProperty("total_fee", Store.decimal(price) * count);
        order.addProperty("actual_fee", deposit);
        order.addProperty("ladder_status", 0);
        order.addProperty("shop_way", (int) Store.decimal(Store.str(product, "shop_way")));
        order.addProperty("com_address", Store.str(product, "com_address"));
        order.addProperty("from_time", Store.str(product, "open_from"));
        order.addProperty("to_time", Store.str(product, "open_to"));
        order.addProperty("add_time", Store.now());
        store.add("ladderorder", order);
        order.addProperty("orderid", Store.str(order, "id"));
        order.addProperty("order_no", "LD" + Store.str(order, "id"));
        JsonObject msg = new JsonObject();
        msg.addProperty("orderid", Store.str(order, "id"));
        msg.addProperty("order_no", Store.str(order, "order_no"));
        msg.addProperty("add_time", Store.str(order, "add_time"));
        msg.addProperty("order_status", 0);
        msg.addProperty("actual_fee", String.format("%.2f", deposit));
        msg.addProperty("pay_way", Store.str(args, "pay_way"));
        msg.addProperty("shop_name", Store.str(product, "shopname"));
        msg.addProperty("order_name", Store.str(product, "name"));
        msg.addProperty("al_orderinfo", "out_trade_no=" + Store.str(order, "order_no") + "&total_fee=" + String.format("%.2f", deposit));
        msg.addProperty("al_type", 0);
        return Store.success(msg);
    }

    /** laaderorderdetail: the member's ladder order, with the balance to pay the tail from, the tail's start and the seconds left to pay it. */
    public static JsonObject ladderOrderDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("ladderorder", Store.str(args, "orderid"));
        if (order == null) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        JsonObject view = order.deepCopy();
        view.addProperty("balance", Store.decimal(Store.str(store.member(args), "money")));
        JsonObject product = store.find("ladderproduct", Store.str(order, "productId"));
        view.addProperty("tail_startime", Store.str(product, "deposit_endtime"));
        try {
            view.addProperty("endtime", Math.max(0, (new java.text.SimpleDateFormat(LADDER_TIME)
                    .parse(Store.str(product, "tail_endtime")).getTime() - System.currentTimeMillis()) / 1000));
        } catch (java.text.ParseException e) {
            view.addProperty("endtime", 0);
        }
        return Store.success(view);
    }

    /**
     * ladderordertailpay: the tail (the ladder price times the count, less the deposit) of an order whose tail is due
     * (ladder_status 2). With balance 1 it is taken from the member's balance and the order moves on to be sent (3);
     * otherwise it is paid online, which stays unpaid.
     */
    public static JsonObject ladderTailPay(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("ladderorder", Store.str(args, "orderid"));
        if (order == null || !"2".equals(Store.str(order, "ladder_status"))) {
            return Store.failure(Store.DATA_ERROR, "订单状态已改变");
        }
        double tail = Store.decimal(Store.str(order, "total_fee")) - Store.decimal(Store.str(order, "deposit_price"));
        JsonObject msg = new JsonObject();
        msg.addProperty("orderid", Store.str(order, "id"));
        msg.addProperty("order_no", Store.str(order, "order_no"));
        msg.addProperty("add_time", Store.str(order, "add_time"));
        msg.addProperty("pay_way", Store.str(args, "pay_way"));
        msg.addProperty("shop_name", Store.str(order, "shopname"));
        msg.addProperty("order_name", Store.str(order, "goods_name"));
        msg.addProperty("al_orderinfo", "out_trade_no=" + Store.str(order, "order_no") + "&total_fee=" + String.format("%.2f", tail));
        msg.addProperty("al_type", 0);
        if ("1".equals(Store.str(args, "balance"))) {
            if (!Store.spend(store.member(args), tail)) {
                return Store.failure(Store.DATA_ERROR, "余额不足");
            }
            order.addProperty("pay_balance", tail);
            order.addProperty("ladder_status", 3);
            order.addProperty("shipping_way", (int) Store.decimal(Store.str(args, "shop_way")));
            order.addProperty("pay_time", Store.now());
            msg.addProperty("pay_balance", String.valueOf(tail));
            msg.addProperty("actual_fee", "0");
        } else {
            msg.addProperty("pay_balance", "0");
            msg.addProperty("actual_fee", String.format("%.2f", tail));
        }
        msg.addProperty("order_status", (int) Store.decimal(Store.str(order, "ladder_status")));
        return Store.success(msg);
    }

    // ---------------------------------------------------------------- one-yuan shopping (J13)

    /** oneyuandetail: a one-yuan product's term, its pictures (served here) as the list the detail reads. */
    public static JsonObject oneYuanDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject item = store.find("oneyuan", Store.str(args, "id"));
        if (item == null) {
            return Store.failure(Store.DATA_ERROR, "商品不存在");
        }
        JsonObject view = item.deepCopy();
        JsonArray images = new JsonArray();
        if (!Store.str(item, "image").isEmpty()) {
            images.add(Store.str(item, "image"));
        }
        view.add("image", images);
        JsonArray mine = new JsonArray();
        for (JsonObject buy : buysOf(store, item, Store.str(args, "userid"))) {
            for (JsonElement no : buy.getAsJsonArray("buy_nos")) {
                JsonObject entry = new JsonObject();
                entry.add("buy_no", no);
                mine.add(entry);
            }
        }
        view.add("my_list", mine);
        return Store.success(ShoppingActions.served(view));
    }

    /** oneyuanaddcart: shares of a term into the member's cart (more of a term already there add up). */
    public static JsonObject oneYuanAddCart(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject item = store.find("oneyuan", Store.str(args, "prod_id"));
        if (item == null || !Store.str(item, "term_id").equals(Store.str(args, "term_id"))) {
            return Store.failure(Store.DATA_ERROR, "本期已结束");
        }
        int left = (int) Store.decimal(Store.str(item, "total_count")) - (int) Store.decimal(Store.str(item, "actual_count"));
        JsonObject cart = null;
        for (JsonObject c : store.items("oneyuancart")) {
            if (Store.str(c, "userid").equals(Store.str(member, "id")) && Store.str(c, "prod_id").equals(Store.str(item, "id"))) {
                cart = c;
            }
        }
        if (cart == null) {
            cart = new JsonObject();
            cart.addProperty("userid", Store.str(member, "id"));
            cart.addProperty("prod_id", Store.str(item, "id"));
            cart.addProperty("prod_name", Store.str(item, "name"));
            cart.addProperty("prod_picture", Store.str(item, "small_image"));
            cart.addProperty("term_id", Store.str(item, "term_id"));
            cart.addProperty("term_no", Store.str(item, "term_no"));
            cart.addProperty("total_count", Store.str(item, "total_count"));
            cart.addProperty("max_count", Store.str(item, "max_buy"));
            cart.addProperty("buy_count", 0);
            store.add("oneyuancart", cart);
            cart.addProperty("cartid", Store.str(cart, "id"));
        }
        int planned = (int) Store.decimal(Store.str(cart, "buy_count")) + (int) Store.decimal(Store.str(args, "buy_count"));
        cart.addProperty("left_count", left);
        cart.addProperty("planned_count", planned);
        cart.addProperty("buy_count", Math.min(left, planned));
        return Store.success(new JsonPrimitive("加入成功"));
    }

    /** oneyuanupdatecarts: the counts the member set in the cart. */
    public static JsonObject oneYuanUpdateCarts(Store store, Store.Line line, JsonObject args) {
        for (JsonElement c : array(args, "carts")) {
            JsonObject cart = store.find("oneyuancart", Store.str(c.getAsJsonObject(), "cart_id"));
            if (cart != null) {
                cart.addProperty("buy_count", (int) Store.decimal(Store.str(c.getAsJsonObject(), "buy_count")));
            }
        }
        return Store.success(new JsonPrimitive("1"));
    }

    /** oneyuandelcart: carts removed (all of the member's when none is named). */
    public static JsonObject oneYuanDelCart(Store store, Store.Line line, JsonObject args) {
        List<String> ids = new ArrayList<String>();
        for (JsonElement id : array(args, "cartids")) {
            ids.add(id.getAsString());
        }
        List<JsonObject> carts = store.items("oneyuancart");
        for (JsonObject cart : new ArrayList<JsonObject>(carts)) {
            if (Store.str(cart, "userid").equals(Store.str(args, "userid")) && (ids.isEmpty() || ids.contains(Store.str(cart, "id")))) {
                carts.remove(cart);
            }
        }
        return Store.success(new JsonPrimitive("1"));
    }

    /** mybalance: the member's balance, as the pay screens read it (flag 1: the wallet is open). */
    public static JsonObject myBalance(Store store, Store.Line line, JsonObject args) {
        JsonObject msg = new JsonObject();
        msg.addProperty("money", Store.str(store.member(args), "money"));
        msg.addProperty("flag", 1);
        return Store.success(msg);
    }

    /**
     * oneyuanorder: the carts paid from the balance, one yuan a share; each share gets its number, the term's
     * progress goes up, and a term whose shares are all taken draws its winner among them.
     */
    public static JsonObject oneYuanOrder(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        List<JsonObject> carts = new ArrayList<JsonObject>();
        int fee = 0;
        for (JsonElement id : array(args, "cartids")) {
            JsonObject cart = store.find("oneyuancart", id.getAsString());
            if (cart != null && Store.str(cart, "userid").equals(Store.str(member, "id"))) {
                carts.add(cart);
                fee += (int) Store.decimal(Store.str(cart, "buy_count"));
            }
        }
        if (carts.isEmpty()) {
            return Store.failure(Store.DATA_ERROR, "请选择商品");
        }
        if (!Store.spend(member, fee)) {
            return Store.failure(Store.DATA_ERROR, "余额不足");
        }
        JsonObject msg = new JsonObject();
        JsonArray bought = new JsonArray();
        for (JsonObject cart : carts) {
            store.items("oneyuancart").remove(cart);
            JsonObject item = store.find("oneyuan", Store.str(cart, "prod_id"));
            int actual = (int) Store.decimal(Store.str(item, "actual_count"));
            int total = (int) Store.decimal(Store.str(item, "total_count"));
            int count = Math.min((int) Store.decimal(Store.str(cart, "buy_count")), total - actual);
            JsonObject buy = new JsonObject();
            buy.addProperty("prod_id", Store.str(item, "id"));
            buy.addProperty("term_id", Store.str(item, "term_id"));
            buy.addProperty("userid", Store.str(member, "id"));
            buy.addProperty("nickname", Store.str(member, "nickname"));
            buy.addProperty("headimage", Store.str(member, "headimage"));
            buy.addProperty("buy_count", String.valueOf(count));
            buy.addProperty("creation_time", Store.now() + ".000");
            JsonArray nos = new JsonArray();
            for (int i = 1; i <= count; i++) {
                nos.add(String.valueOf(10000000 + actual + i));
            }
            buy.add("buy_nos", nos);
            store.add("oneyuanbuy", buy);
            item.addProperty("actual_count", actual + count);
            item.addProperty("progress", String.valueOf((actual + count) * 100 / total));
            if (actual + count >= total) {
                drawOneYuan(store, item);
            }
            JsonObject row = new JsonObject();
            row.addProperty("prod_id", Store.str(item, "id"));
            row.addProperty("prod_name", Store.str(item, "name"));
            row.addProperty("term_id", Store.str(item, "term_id"));
            row.addProperty("term_no", Store.str(item, "term_no"));
            row.addProperty("buy_count", count);
            row.addProperty("pro_pic", Store.str(item, "small_image"));
            row.addProperty("status", 1);
            bought.add(row);
        }
        msg.addProperty("order_no", "YY" + System.currentTimeMillis());
        msg.addProperty("order_id", String.valueOf(store.items("oneyuanbuy").size()));
        msg.addProperty("order_status", 1);
        msg.addProperty("order_fee", fee);
        msg.add("buy_list", bought);
        return Store.success(msg);
    }

    /** A full term: the winning number drawn at random among its shares, the winner kept (kind oneyuanwinner). */
    private static void drawOneYuan(Store store, JsonObject item) {
        List<String[]> numbers = new ArrayList<String[]>();
        for (JsonObject buy : buysOf(store, item, null)) {
            for (JsonElement no : buy.getAsJsonArray("buy_nos")) {
                numbers.add(new String[] {no.getAsString(), Store.str(buy, "id")});
            }
        }
        String[] drawn = numbers.get(RANDOM.nextInt(numbers.size()));
        JsonObject buy = store.find("oneyuanbuy", drawn[1]);
        int count = 0;
        for (JsonObject b : buysOf(store, item, Store.str(buy, "userid"))) {
            count += (int) Store.decimal(Store.str(b, "buy_count"));
        }
        JsonObject winner = new JsonObject();
        winner.addProperty("userid", Store.str(buy, "userid"));
        winner.addProperty("nickname", Store.str(buy, "nickname"));
        winner.addProperty("headimage", Store.str(buy, "headimage"));
        winner.addProperty("buy_count", String.valueOf(count));
        winner.addProperty("open_number", drawn[0]);
        winner.addProperty("selected_no", drawn[0]);
        winner.addProperty("end_time", Store.now());
        item.addProperty("status", 2);
        item.add("selcted", winner.deepCopy());
        winner.addProperty("prod_id", Store.str(item, "id"));
        winner.addProperty("prod_name", Store.str(item, "name"));
        winner.addProperty("prod_picture", Store.str(item, "small_image"));
        winner.addProperty("term_id", Store.str(item, "term_id"));
        winner.addProperty("term_no", Store.str(item, "term_no"));
        winner.addProperty("total_count", Store.str(item, "total_count"));
        winner.addProperty("is_cmt", 0);
        winner.addProperty("is_received", 1);
        store.add("oneyuanwinner", winner);
    }

    /** oneyuanmybuylist: the member's terms ({@code type} 1 in progress, 2 ended, else all), shares summed. */
    public static JsonObject oneYuanMyBuys(Store store, Store.Line line, JsonObject args) {
        String type = Store.str(args, "type");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject item : store.items("oneyuan")) {
            int count = 0;
            for (JsonObject buy : buysOf(store, item, Store.str(args, "userid"))) {
                count += (int) Store.decimal(Store.str(buy, "buy_count"));
            }
            boolean ended = "2".equals(Store.str(item, "status"));
            if (count == 0 || ("1".equals(type) && ended) || ("2".equals(type) && !ended)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("prod_id", Store.str(item, "id"));
            row.addProperty("prod_name", Store.str(item, "name"));
            row.addProperty("prod_picture", Store.str(item, "small_image"));
            row.addProperty("term_id", Store.str(item, "term_id"));
            row.addProperty("term_no", Store.str(item, "term_no"));
            row.addProperty("total_count", Store.str(item, "total_count"));
            row.addProperty("actual_count", Store.str(item, "actual_count"));
            row.addProperty("progress", Store.str(item, "progress"));
            row.addProperty("buy_count", count);
            JsonObject winner = item.has("selcted") ? item.getAsJsonObject("selcted") : null;
            row.addProperty("status", !ended ? 0 : Store.str(winner, "userid").equals(Store.str(args, "userid")) ? 3 : 1);
            if (winner != null) {
                row.add("selcted", winner.deepCopy());
            }
            rows.add(row);
        }
        return Store.success(page(rows, Store.str(args, "page"), 0));
    }

    /** oneyuansubmitcmt: the winner's comment on a win (its text as typed); the win is marked commented. */
    public static JsonObject oneYuanComment(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject win = null;
        for (JsonObject w : store.items("oneyuanwinner")) {
            if (Store.str(w, "userid").equals(Store.str(member, "id")) && Store.str(w, "prod_id").equals(Store.str(args, "prodid"))
                    && Store.str(w, "term_id").equals(Store.str(args, "termid"))) {
                win = w;
            }
        }
        if (win == null) {
            return Store.failure(Store.DATA_ERROR, "您未中奖，不能晒单");
        }
        JsonObject comment = win.deepCopy();
        comment.remove("id");
        String content = Store.str(args, "content");
        try {
            content = new String(java.util.Base64.getDecoder().decode(content), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // sent as typed
        }
        comment.addProperty("content", content);
        comment.addProperty("time", Store.now());
        JsonArray pictures = new JsonArray();
        JsonArray thumbs = new JsonArray();
        for (JsonElement image : array(args, "images")) {
            pictures.add(Store.str(image.getAsJsonObject(), "url"));
            thumbs.add(Store.str(image.getAsJsonObject(), "thumb_url"));
        }
        comment.add("pictures", pictures);
        comment.add("thb_pictures", thumbs);
        // the writer's level as the comment rows show it
        for (String key : new String[]{"level", "mtitle", "lc"}) {
            comment.addProperty(key, Store.str(member, key));
        }
        store.add("oneyuancmt", comment);
        win.addProperty("is_cmt", 1);
        JsonObject msg = new JsonObject();
        msg.addProperty("id", Store.str(comment, "id"));
        msg.addProperty("add_jifen", "0");
        msg.addProperty("add_empiric", 0);
        return Store.success(msg);
    }

    private static List<JsonObject> buysOf(Store store, JsonObject item, String userId) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject buy : store.items("oneyuanbuy")) {
            if (Store.str(buy, "prod_id").equals(Store.str(item, "id")) && Store.str(buy, "term_id").equals(Store.str(item, "term_id"))
                    && (userId == null || Store.str(buy, "userid").equals(userId))) {
                found.add(buy);
            }
        }
        return found;
    }

    /** An array argument, sent as an array or as its text. */
    private static JsonArray array(JsonObject args, String name) {
        JsonElement value = args.get(name);
        if (value != null && value.isJsonPrimitive()) {
            value = com.google.gson.JsonParser.parseString(value.getAsString());
        }
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    // ---------------------------------------------------------------- the points mall (J13)

    /**
     * proddetail: a mall product; asked from the points mall ({@code jfbuy} 1), with the points it costs, its cash
     * part (kind jifenproduct, same id), and the member's points; asked from the flash sale ({@code panic_buy} 1),
     * with its flash price and the end of its time slot (kind panicproduct).
     */
    public static JsonObject prodDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject product = promotedProduct(store, Store.str(args, "id"));
        if (product == null) {
            return Store.failure(Store.DATA_ERROR, "商品不存在");
        }
        JsonObject view = product.deepCopy();
        JsonObject jifen = store.find("jifenproduct", Store.str(args, "id"));
        if (jifen != null && "1".equals(Store.str(args, "jfbuy"))) {
            view.addProperty("jfcount", Store.decimal(Store.str(jifen, "jfcount")));
            view.addProperty("jfbuy_type", Store.str(jifen, "jfbuy_type"));
            view.addProperty("buy_price", Store.decimal(Store.str(jifen, "price")));
            view.addProperty("name", Store.str(jifen, "name"));
            // the exchange's own stock and count of exchanges, as the points mall lists them
            view.addProperty("onhand", Store.str(jifen, "onhand"));
            view.addProperty("sale_count", Store.str(jifen, "sale_count"));
            if (jifen.has("attrList")) {
                view.add("attrList", jifen.get("attrList").deepCopy());
            }
            // the exchange's own delivery (0: delivered, its shipping fee in points)
            if (jifen.has("send_type")) {
                view.add("send_type", jifen.get("send_type"));
            }
        }
        JsonObject panic = store.find("panicproduct", Store.str(args, "id"));
        if (panic != null && "1".equals(Store.str(args, "panic_buy"))) {
            view.addProperty("panic_buy", 1);
            view.addProperty("panic_buy_price", Store.str(panic, "panic_buy_price"));
            view.addProperty("name", Store.str(panic, "name"));
            // the shop's hours and scores, which the detail's shop block shows
            for (String key : new String[]{"from_time", "to_time", "com_collect", "com_quality_score", "com_logistics_score", "com_service_score"}) {
                view.addProperty(key, Store.str(panic, key));
            }
            for (JsonElement slot : store.shape("panicproduct", "index").getAsJsonObject().getAsJsonArray("times")) {
                if (Store.str(slot.getAsJsonObject(), "time").equals(Store.str(panic, "time"))) {
                    view.addProperty("panic_buy_flag", (int) Store.decimal(Store.str(slot.getAsJsonObject(), "open")));
                    view.addProperty("panic_end", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(new java.util.Date((long) Store.decimal(Store.str(slot.getAsJsonObject(), "endtime")) * 1000)));
                }
            }
        }
        JsonObject member = store.member(args);
        view.addProperty("jifen", member == null ? 0 : Store.decimal(Store.str(member, "score")));
        if (!view.has("attrList")) {
            view.add("attrList", new JsonArray());
        }
        return Store.success(view);
    }

    /**
     * A mall product, or a product of a promotion answered as its mall product (new-user: prod_id; 拼购 and timed:
     * pid) with the promotion's own id, name, prices and flags (newBuyFlag; group_buy and its gbuy_*; time_buy and
     * its time_*), so the detail shows it at the promotion's price and an order is kept at it.
     */
    private static JsonObject promotedProduct(Store store, String id) {
        String[][] kinds = {{"newproduct", "prod_id"}, {"groupproduct", "pid"}, {"timeproduct", "pid"}};
        for (String[] kind : kinds) {
            JsonObject promoted = store.find(kind[0], id);
            JsonObject base = promoted == null ? null : store.find("product", Store.str(promoted, kind[1]));
            if (base == null || Store.str(base, "id").equals(id)) {
                continue;
            }
            JsonObject product = base.deepCopy();
            for (String key : new String[]{"id", "name", "price", "discount_price", "old_price", "onhand", "sale_count", "newBuyFlag",
                    "group_buy", "gbuy_count", "gbuy_end_time", "gbuy_use_time", "time_buy", "time_price", "time_count", "time_date"}) {
                if (promoted.has(key)) {
                    product.add(key, promoted.get(key));
                }
            }
            return product;
        }
        return store.find("product", id);
    }

    /**
     * AddOrder: one mall product bought from its detail; a points product ({@code pay_way} jifen, or points and money:
     * its option's id in {@code attrsid}, the money paid online) is paid with the member's points (its points times the count, plus the shipping fee in points when delivered; too few points
     * or too little of its stock is refused), the order is then paid. The order is a mall order (kind order), so the member's orders list it.
     */
    public static JsonObject addOrder(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject product = promotedProduct(store, Store.str(args, "goodsid"));
        if (product == null) {
            return Store.failure(Store.DATA_ERROR, "商品不存在");
        }
        int count = Math.max(1, (int) Store.decimal(Store.str(args, "counts")));
        boolean delivered = !"1".equals(Store.str(args, "shipping_way"));
        double fee = delivered ? Store.decimal(Store.str(product, "shipping_fee")) : 0;
        JsonObject jifen = store.find("jifenproduct", Store.str(args, "goodsid"));
        // points and money: the money part is paid online, the exchange known by its option (attrs id1, or attrsid)
        String option = args.has("attrs") && !args.get("attrs").isJsonNull() ? args.get("attrs").toString() : "";
        boolean points = jifen != null && "jifen".equals(Store.str(args, "pay_way"));
        JsonObject exchanged = null;
        for (JsonElement each : jifen != null && jifen.has("attrList") ? jifen.getAsJsonArray("attrList") : new JsonArray()) {
            if (option.contains(Store.str(each.getAsJsonObject(), "i1")) || Store.str(each.getAsJsonObject(), "id").equals(Store.str(args, "attrsid"))) {
                exchanged = each.getAsJsonObject();
            }
        }
        points |= exchanged != null;
        String name = points ? Store.str(jifen, "name") : Store.str(product, "name");
        int jfcount = points ? (int) Store.decimal(Store.str(jifen, "jfcount")) * count + (int) fee : 0;
        // a group-buy product (group_buy above 0) is sold at its group price, a timed one (time_buy 1) at its timed
        // price, as its detail and the order screen show
        double price = points ? Store.decimal(Store.str(jifen, "price"))
                : Store.decimal(Store.str(product, "1".equals(Store.str(product, "time_buy")) ? "time_price"
                : Store.decimal(Store.str(product, "group_buy")) > 0 ? "discount_price" : "price"));
        if (points) {
            int onhand = (int) Store.decimal(Store.str(jifen, "onhand"));
            if (count > onhand) {
                return Store.failure(Store.DATA_ERROR, "库存不足");
            }
            int score = (int) Store.decimal(Store.str(member, "score"));
            if (score < jfcount) {
                return Store.failure(Store.DATA_ERROR, "积分不足");
            }
            member.addProperty("score", String.valueOf(score - jfcount));
            // the exchange's stock (and its option's, which the detail shows) goes down and its count of exchanges up
            // by the pieces exchanged
            jifen.addProperty("onhand", onhand - count);
            jifen.addProperty("sale_count", (int) Store.decimal(Store.str(jifen, "sale_count")) + count);
            if (exchanged != null) {
                exchanged.addProperty("o", (int) Store.decimal(Store.str(exchanged, "o")) - count);
            }
        }
        double actual = points ? price * count : price * count + fee;
        // a money order paid from the balance (balance 1): the whole sum taken now, the order paid
        boolean paid = !points && "1".equals(Store.str(args, "balance")) && actual > 0;
        if (paid && !Store.spend(member, actual)) {
            return Store.failure(Store.DATA_ERROR, "余额不足");
        }
        JsonObject good = new JsonObject();
        good.addProperty("goods_id", Store.str(product, "id"));
        good.addProperty("goods_name", name);
        good.addProperty("goods_price", String.format("%.2f", price));
        good.addProperty("goods_number", String.valueOf(count));
        // the line's points are a piece's, as its row shows them beside its count
        good.addProperty("jfcount", String.valueOf(points ? (int) Store.decimal(Store.str(jifen, "jfcount")) : 0));
        good.addProperty("subtotal", String.format("%.2f", price * count));
        good.addProperty("picture", Store.str(product, "picture"));
        JsonArray goods = new JsonArray();
        goods.add(good);
        JsonObject order = new JsonObject();
        order.addProperty("type", "mall");
        order.addProperty("userid", Store.str(member, "id"));
        order.addProperty("shopid", Store.str(product, "shopid"));
        order.addProperty("shopname", Store.str(product, "shopname"));
        order.add("goods", goods);
        order.addProperty("goods_fee", String.format("%.2f", price * count));
        order.addProperty("shipping_fee", String.format("%.2f", fee));
        order.addProperty("coupon_fee", "0.00");
        order.addProperty("actual_fee", String.format("%.2f", actual));
        order.addProperty("pay_way", Store.str(args, "pay_way"));
        order.addProperty("jfcount", String.valueOf(jfcount));
        // the detail shows a points order's total in points
        order.addProperty("buy_type", points ? 1 : 0);
        order.addProperty("consignee", text(Store.str(args, "consignee")));
        order.addProperty("mobile", Store.str(args, "mobile"));
        order.addProperty("address", text(Store.str(args, "address")));
        order.addProperty("remarks", text(Store.str(args, "remarks")));
        order.addProperty("shipping_way", delivered ? 0 : 1);
        // points pay at once; a cash order waits for its pay
        order.addProperty("order_status", (points && actual == 0) || paid ? 2 : 1);
        order.addProperty("order_source", 1);
        order.addProperty("add_time", Store.now());
        store.add("order", order);
        // the member has ordered: new-user products are no longer theirs (read at the next login)
        member.addProperty("order_first_used", 1);
        order.addProperty("order_id", Store.str(order, "id"));
        order.addProperty("order_no", "EB" + Store.str(order, "id"));
        if (paid) {
            order.addProperty("pay_way", "balance");
            order.addProperty("pay_time", Store.now());
            earnPoints(store, member, order, actual);
        }
        if (!delivered) {
            // a to-store order: the code the shop checks (its QR: createorderqrcode)
            order.addProperty("verify_code", String.format("%08d", 20260000 + Integer.parseInt(Store.str(order, "id"))));
        }
        return Store.success(orderBean(order, goods));
    }

    /**
     * The points a paid mall order earns its member: the site's {@code bmoney} (home data) points per yuan paid, rounded
     * down, as the order screen's 下单成功后即可获取…积分 says; kept on the order as its add_jifen.
     */
    static void earnPoints(Store store, JsonObject member, JsonObject order, double paid) {
        double rate = Store.decimal(Store.str(store.shape("home", "appindex").getAsJsonObject().getAsJsonObject("aboutus"), "bmoney"));
        int points = (int) Math.floor(paid * rate);
        if (points > 0) {
            member.addProperty("score", String.valueOf((int) Store.decimal(Store.str(member, "score")) + points));
            order.addProperty("add_jifen", points);
        }
    }

    /** cmorderdetail: the member's mall order as the order detail's bean reads it. */
    public static JsonObject orderDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("order", Store.str(args, "orderid"));
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        return Store.success(orderBean(order, order.getAsJsonArray("goods")));
    }

    private static JsonObject orderBean(JsonObject order, JsonArray goods) {
        JsonObject bean = order.deepCopy();
        bean.remove("goods");
        bean.addProperty("orderid", Store.str(order, "id"));
        bean.addProperty("user_id", Store.str(order, "userid"));
        bean.addProperty("shop_name", Store.str(order, "shopname"));
        bean.addProperty("company_id", Store.str(order, "shopid"));
        bean.addProperty("total_fee", Store.str(order, "actual_fee"));
        bean.addProperty("ordertotal", Store.str(order, "actual_fee"));
        bean.addProperty("ordernum", Store.str(order, "order_no"));
        bean.addProperty("goodscount", Store.str(goods.get(0).getAsJsonObject(), "goods_number"));
        // the points a points order paid, which the detail shows as its amount
        bean.addProperty("balance", "1".equals(Store.str(order, "buy_type")) ? Store.str(order, "jfcount") : "0");
        bean.addProperty("order_name", Store.str(goods.get(0).getAsJsonObject(), "goods_name"));
        bean.addProperty("coupon_id", "");
        JsonArray sub = new JsonArray();
        for (JsonElement each : goods) {
            JsonObject line = each.getAsJsonObject().deepCopy();
            line.addProperty("picture1", Store.str(line, "picture"));
            // the row's money part beside its points (a money order's line is all money)
            line.addProperty("pre_price", Store.str(line, "goods_price"));
            sub.add(line);
        }
        bean.add("sub", sub);
        return bean;
    }

    /** A text the app sends in Base64, as typed. */
    private static String text(String value) {
        try {
            return new String(java.util.Base64.getDecoder().decode(value), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    /** couponsuperpay: an order to join (or renew) a super VIP plan, paid online: it stays unpaid. */
    public static JsonObject superVipPay(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject plan = store.find("supervip", Store.str(args, "pid"));
        if (plan == null) {
            return Store.failure(Store.DATA_ERROR, "会员套餐不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("userid", Store.str(member, "id"));
        order.addProperty("pid", Store.str(plan, "id"));
        order.addProperty("money", Store.str(args, "money"));
        order.addProperty("pay_way", Store.str(args, "pay_way"));
        order.addProperty("first_flag", Store.str(args, "first_flag"));
        order.addProperty("order_status", 0);
        order.addProperty("add_time", Store.now());
        store.add("supervip_order", order);
        JsonObject msg = new JsonObject();
        msg.addProperty("orderId", Store.str(order, "id"));
        msg.addProperty("orderNo", "SV" + Store.str(order, "id"));
        msg.addProperty("orderFee", Store.str(args, "money"));
        msg.addProperty("orderName", Store.str(plan, "name"));
        msg.addProperty("orderStatus", "0");
        msg.addProperty("aliPlayInfo", "out_trade_no=SV" + Store.str(order, "id") + "&total_fee=" + Store.str(args, "money"));
        return Store.success(msg);
    }

    /** couponsupermy: the member's super VIP: its plan, the end (epoch seconds) and its coupons; none → refused. */
    public static JsonObject superVipMine(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject plan = store.find("supervip", Store.str(member, "supervip_id"));
        if (plan == null) {
            return Store.failure(Store.DATA_ERROR, "您还不是超级会员");
        }
        JsonObject msg = plan.deepCopy();
        msg.addProperty("expiretime", (long) Store.decimal(Store.str(member, "supervip_expire")));
        msg.addProperty("nextflag", 0);
        return Store.success(msg);
    }

    /** The money a friend's registering with the member's code brings the member. */
    private static final double INVITE_AWARD = 5;

    /** myinvite: the member's invite code (the mobile), friends who used it and what they brought, the link. */
    public static JsonObject myInvite(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        int friends = 0;
        for (JsonObject other : store.items("member")) {
            if (Store.str(other, "invite_code").equals(Store.str(member, "username"))) {
                friends++;
            }
        }
        String server = System.getProperty("zailuliang.server", "http://127.0.0.1/");
        JsonObject msg = new JsonObject();
        msg.addProperty("title", "邀请好友一起用同城生活");
        msg.addProperty("content", "用我的邀请码注册，各得奖励");
        msg.addProperty("i_code", Store.str(member, "username"));
        msg.addProperty("i_money", INVITE_AWARD);
        msg.addProperty("t_count", friends);
        msg.addProperty("t_money", String.valueOf(friends * INVITE_AWARD));
        msg.addProperty("y_flag", 1);
        msg.addProperty("i_flag", Store.str(member, "invite_code").isEmpty() ? 0 : 1);
        // the friend's register award (fixed money); no first-order award
        msg.addProperty("y_money", String.valueOf(INVITE_AWARD));
        JsonObject type = new JsonObject();
        type.addProperty("t", 1);
        type.addProperty("m", String.valueOf(INVITE_AWARD));
        msg.add("y_money_type", type);
        msg.addProperty("p_money", "0");
        msg.addProperty("p_discount", "10");
        msg.addProperty("o_money", "0");
        msg.addProperty("o_count", 0);
        msg.addProperty("share_url", (server.endsWith("/") ? server : server + "/") + "invite?code=" + Store.str(member, "username"));
        return Store.success(msg);
    }

    /** setinvite: the member enters the code of the friend who invited them, once; both get the award. */
    public static JsonObject setInvite(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        if (!Store.str(member, "invite_code").isEmpty()) {
            return Store.failure(Store.DATA_ERROR, "您已填写过邀请码");
        }
        JsonObject friend = store.memberByName(Store.str(args, "b_code"));
        if (friend == null || friend == member) {
            return Store.failure(Store.DATA_ERROR, "邀请码不存在");
        }
        member.addProperty("invite_code", Store.str(friend, "username"));
        earn(friend, INVITE_AWARD);
        earn(member, INVITE_AWARD);
        JsonObject msg = new JsonObject();
        msg.addProperty("b_money", INVITE_AWARD);
        return Store.success(msg);
    }

    // ---------------------------------------------------------------- luck draw and the daily clock-in (J13, J14)

    /** getwishindex: the luck home, with the member's clock-in streak and the draws. */
    public static JsonObject luckIndex(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject msg = new JsonObject();
        msg.add("ads", new JsonArray());
        msg.addProperty("is_show", 1);
        msg.addProperty("act_sort", 0);
        msg.addProperty("clock", 1);
        JsonArray gift = new JsonArray();
        for (int i = 1; i <= 8; i++) {
            gift.add(String.valueOf(i <= 7 ? i : 7));
        }
        msg.add("clock_gift", gift);
        msg.addProperty("clock_time", member == null ? 0 : (int) Store.decimal(Store.str(member, "sign_count")));
        msg.addProperty("today_is_clock", member != null && clockedToday(store, member) ? 1 : 0);
        msg.addProperty("wish_coin", member == null ? 0 : (int) Store.decimal(Store.str(member, "wish_coin")));
        msg.add("wish_info", MemberActions.wishes(store));
        JsonArray lotteries = new JsonArray();
        for (JsonObject item : store.items("lottery")) {
            lotteries.add(item.deepCopy());
        }
        msg.add("lottery_info", lotteries);
        msg.add("lottery_user", new JsonArray());
        msg.addProperty("lottery_time", 0);
        msg.addProperty("now_time", System.currentTimeMillis() / 1000);
        msg.addProperty("share_title", "");
        msg.addProperty("share_desc", "");
        msg.addProperty("share_img", "");
        msg.addProperty("share_url", "");
        return Store.success(msg);
    }

    /** dayuserclock: the member clocks in for the day once; the streak and the wish coins go up. */
    public static JsonObject luckClock(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        if (clockedToday(store, member)) {
            return Store.failure(Store.DATA_ERROR, "今日已打卡");
        }
        int streak = (int) Store.decimal(Store.str(member, "sign_count")) + 1;
        JsonObject clock = new JsonObject();
        clock.addProperty("userid", Store.str(member, "id"));
        clock.addProperty("day", Store.now().substring(0, 10));
        store.add("luckclock", clock);
        member.addProperty("sign_count", streak);
        member.addProperty("signed", 1);
        member.addProperty("wish_coin", (int) Store.decimal(Store.str(member, "wish_coin")) + Math.min(streak, 7));
        return Store.success(new JsonPrimitive("打卡成功"));
    }

    /** getlotterydesc: a draw, how many joined, the member's draws left today. */
    public static JsonObject lotteryDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject lottery = store.find("lottery", Store.str(args, "act_id"));
        if (lottery == null) {
            return Store.failure(Store.DATA_ERROR, "活动不存在");
        }
        JsonObject view = lottery.deepCopy();
        JsonArray record = new JsonArray();
        int mineToday = 0;
        for (JsonObject item : store.items("lotteryrecord")) {
            if (Store.str(item, "act_id").equals(Store.str(lottery, "id"))) {
                record.add(item.deepCopy());
                if (Store.str(item, "userid").equals(Store.str(args, "userid")) && Store.str(item, "create_day").equals(Store.now().substring(0, 10))) {
                    mineToday++;
                }
            }
        }
        view.add("record", record);
        view.addProperty("join_num", record.size());
        view.addProperty("join_time", mineToday);
        view.addProperty("act_time", Math.max(0, (int) Store.decimal(Store.str(lottery, "all_act_time")) - mineToday));
        return Store.success(view);
    }

    /** joinlotteryact: the member draws once a day; the stand-in draws at random from the prizes left. */
    public static JsonObject lotteryJoin(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject lottery = store.find("lottery", Store.str(args, "act_id"));
        if (lottery == null) {
            return Store.failure(Store.DATA_ERROR, "活动不存在");
        }
        String today = Store.now().substring(0, 10);
        int mineToday = 0;
        for (JsonObject item : store.items("lotteryrecord")) {
            if (Store.str(item, "act_id").equals(Store.str(lottery, "id")) && Store.str(item, "userid").equals(Store.str(member, "id"))
                    && Store.str(item, "create_day").equals(today)) {
                mineToday++;
            }
        }
        if (mineToday >= (int) Store.decimal(Store.str(lottery, "all_act_time"))) {
            return Store.failure(Store.DATA_ERROR, "今日抽奖次数已用完");
        }
        List<JsonObject> left = new ArrayList<JsonObject>();
        for (JsonElement prize : lottery.getAsJsonArray("prize")) {
            JsonObject p = prize.getAsJsonObject();
            if (Store.decimal(Store.str(p, "now_prize_num")) > 0) {
                left.add(p);
            }
        }
        if (left.isEmpty()) {
            return Store.failure(Store.DATA_ERROR, "奖品已抽完");
        }
        JsonObject prize = left.get(RANDOM.nextInt(left.size()));
        prize.addProperty("now_prize_num", (int) Store.decimal(Store.str(prize, "now_prize_num")) - 1);
        prize.addProperty("win_prize_num", (int) Store.decimal(Store.str(prize, "win_prize_num")) + 1);
        JsonObject record = new JsonObject();
        record.addProperty("act_id", Store.str(lottery, "id"));
        record.addProperty("name", Store.str(lottery, "name"));
        record.addProperty("userid", Store.str(member, "id"));
        record.addProperty("nickname", Store.str(member, "nickname"));
        record.addProperty("username", Store.str(member, "nickname"));
        record.addProperty("win_prize_num", 1);
        record.addProperty("photo", Store.str(member, "headimage"));
        record.addProperty("prize_id", Store.str(prize, "id"));
        record.addProperty("prize_level", Store.str(prize, "prize_level"));
        record.addProperty("prize_name", Store.str(prize, "prize_name"));
        record.addProperty("create_day", today);
        record.addProperty("create_time", System.currentTimeMillis() / 1000);
        store.add("lotteryrecord", record);
        JsonObject msg = new JsonObject();
        msg.addProperty("prize_level", Store.str(prize, "prize_level"));
        msg.addProperty("win_prize_num", Store.str(prize, "win_prize_num"));
        msg.addProperty("prize_name", Store.str(prize, "prize_name"));
        msg.addProperty("prize_type", Store.str(prize, "prize_type"));
        msg.addProperty("prize_id", Store.str(prize, "id"));
        return Store.success(msg);
    }

    /** myrecordlottery: the draws the member has joined, each once, latest first. */
    public static JsonObject lotteryMine(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> joined = new ArrayList<JsonObject>();
        List<String> seen = new ArrayList<String>();
        List<JsonObject> records = store.items("lotteryrecord");
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i);
            JsonObject lottery = store.find("lottery", Store.str(record, "act_id"));
            if (lottery != null && Store.str(record, "userid").equals(Store.str(args, "userid")) && !seen.contains(Store.str(lottery, "id"))) {
                seen.add(Store.str(lottery, "id"));
                joined.add(lottery);
            }
        }
        return Store.success(page(joined, Store.str(args, "page"), 0));
    }

    private static final java.util.Random RANDOM = new java.util.Random();

    static boolean clockedToday(Store store, JsonObject member) {
        String today = Store.now().substring(0, 10);
        for (JsonObject item : store.items("luckclock")) {
            if (Store.str(item, "userid").equals(Store.str(member, "id")) && Store.str(item, "day").equals(today)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- values

    /** A page of items ({@code first} is the first page number), 10 to a page. */
    static JsonArray page(List<JsonObject> items, String pageArg, int first) {
        int page = (int) Store.decimal(pageArg);
        if (pageArg.isEmpty() || page < first) {
            page = first;
        }
        JsonArray array = new JsonArray();
        for (int i = (page - first) * 10; i < items.size() && i < (page - first + 1) * 10; i++) {
            array.add(items.get(i).deepCopy());
        }
        return array;
    }

    static void earn(JsonObject member, double amount) {
        member.addProperty("money", Math.round((Store.decimal(Store.str(member, "money")) + amount) * 100) / 100.0);
    }
}
