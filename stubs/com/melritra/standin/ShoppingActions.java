// Stand-in for the app's server, which can't be had: the mall cart and orders, the takeaway shop page and orders
// (part shopping), where no generic store action does the work.
package com.melritra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Table actions ({@code call}) of part shopping: carts, orders made from carts or picked products, their totals. */
public final class ShoppingActions {

    private ShoppingActions() {
    }

    /**
     * The mall shops' one delivery way (shopsend's, kept on the order): 3, which the app reads as 平台极速达 (the confirm
     * screen's and the order's 配送方式) and 平台配送(极速) beside it; 1 read as 平台极速达 there and 商家配送 beside it.
     */
    static final int SHIPPING_WAY = 3;

    // ---------------------------------------------------------------- mall products (kind product)

    /**
     * The pictures of an answer that this server serves under files/ ({@code /pic/...}) given as their addresses on
     * this server.
     */
    static JsonElement served(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsString().startsWith("/pic/")) {
            return new JsonPrimitive(System.getProperty("zailuliang.server", "http://127.0.0.1/").replaceAll("/$", "")
                    + element.getAsString());
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement each : element.getAsJsonArray()) {
                array.add(served(each));
            }
            return array;
        }
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.add(entry.getKey(), served(entry.getValue()));
            }
            return object;
        }
        return element;
    }

    /**
     * eprodetail: a product's detail (kept in the member's tracks), its pictures ({@code piclist}) served here, its
     * latest questions ({@code interlocution}, kind prodqa) with their answer counts.
     */
    public static JsonObject productDetail(Store store, Store.Line line, JsonObject args) {
        // a 拼团 row (kind groupproduct) opens its mall product (pid), bought alone or in a group (buy_type 4|1) at the
        // group's price for the people it needs, the group named as the product's activity (aid)
        JsonObject group = store.find("product", Store.str(args, "id")) == null
                ? store.find("groupproduct", Store.str(args, "id")) : null;
        if (group != null) {
            args = args.deepCopy();
            args.addProperty("id", Store.str(group, "pid"));
        }
        JsonObject answer = served(AccountActions.viewProduct(store, line, args)).getAsJsonObject();
        if (group != null && answer.get("msg").isJsonObject()) {
            JsonObject msg = answer.getAsJsonObject("msg");
            msg.addProperty("ptype", 0);
            msg.addProperty("buy_type", 5);
            msg.addProperty("aid", Store.str(group, "id"));
            msg.addProperty("ap", Store.str(group, "discount_price"));
            msg.addProperty("aminprice", Store.str(group, "discount_price"));
            msg.addProperty("amaxprice", Store.str(group, "discount_price"));
            msg.addProperty("an", Store.number(Store.str(group, "gbuy_count"), 2));
            msg.addProperty("ao", Store.number(Store.str(group, "onhand"), 0));
            msg.addProperty("sao", Store.number(Store.str(group, "onhand"), 0));
            msg.addProperty("ssa", Store.str(group, "sale_count"));
            msg.addProperty("group_type", 1);
            msg.addProperty("tips_flag", Store.number(Store.str(store.member(args), "tips_flag"), 0));
            // the groups of it under way that the member is not in (kind spellgroup), to join: each its head, the
            // people it still needs, the seconds left
            JsonArray groups = new JsonArray();
            int people = 0;
            for (JsonObject spell : store.items("spellgroup")) {
                JsonArray members = spell.getAsJsonArray("members");
                if (!"0".equals(Store.str(spell, "status")) || members.size() == 0 || !Store.str(spell, "aid").equals(Store.str(group, "id"))
                        || members.toString().contains("\"" + Store.str(args, "userid") + "\"")) {
                    continue;
                }
                JsonObject head = store.find("member", Store.str(spell, "userid"));
                JsonObject view = new JsonObject();
                view.addProperty("id", Store.str(spell, "userid"));
                view.addProperty("noteid", Store.str(spell, "id"));
                view.addProperty("username", Store.str(head, "mobile"));
                view.addProperty("photo", Store.str(head, "headimage"));
                view.addProperty("jnum", members.size());
                view.addProperty("dnum", Store.number(Store.str(spell, "need"), 2) - members.size());
                view.addProperty("time", Math.max(0, Store.number(Store.str(spell, "end"), 0) - System.currentTimeMillis() / 1000));
                groups.add(view);
                people += members.size();
            }
            msg.addProperty("groups_num", people);
            msg.add("groups", groups);
        }
        if (answer.get("msg").isJsonObject()) {
            // the shop's chat account, which the page's 客服 chats with (and its member, once the shop's mobile registered)
            JsonObject shop = store.find("shop", Store.str(answer.getAsJsonObject("msg"), "company_id"));
            if (shop != null) {
                for (String key : new String[]{"hxuname", "nickname", "headimage"}) {
                    answer.getAsJsonObject("msg").addProperty(key, Store.str(shop, key));
                }
                answer.getAsJsonObject("msg").addProperty("member_id", Store.str(store.memberByName(Store.str(shop, "mobile")), "id"));
            }
            JsonArray questions = qaList(store, Store.str(args, "id"), "");
            while (questions.size() > 2) {
                questions.remove(2);
            }
            for (JsonElement each : questions) {
                each.getAsJsonObject().addProperty("num", each.getAsJsonObject().getAsJsonArray("child").size());
            }
            answer.getAsJsonObject("msg").add("interlocution", questions);
            // its latest two comments (kind prodcomment, as the product's comment list keeps them), times in seconds
            JsonArray comments = new JsonArray();
            int count = 0;
            List<JsonObject> all = store.items("prodcomment");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject comment = all.get(i);
                if (!Store.str(comment, "prodid").equals(Store.str(args, "id"))) {
                    continue;
                }
                count++;
                if (comments.size() < 2) {
                    JsonObject view = new JsonObject();
                    for (String key : new String[]{"id", "prodid", "userid", "content", "nickname", "headimage", "score"}) {
                        view.addProperty(key, Store.str(comment, key));
                    }
                    view.add("pictures", comment.has("pictures") ? comment.get("pictures").deepCopy() : new JsonArray());
                    view.add("thb_pictures", comment.has("thb_pictures") ? comment.get("thb_pictures").deepCopy() : new JsonArray());
                    try {
                        view.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                .parse(Store.str(comment, "time")).getTime() / 1000);
                    } catch (java.text.ParseException e) {
                        view.addProperty("time", 0);
                    }
                    comments.add(view);
                }
            }
            answer.getAsJsonObject("msg").add("comments", served(comments));
            answer.getAsJsonObject("msg").addProperty("comment_count", String.valueOf(count));
        }
        return answer;
    }

    /** ecommercetips: the member ticked 不再提示 under a 拼团 page's 拼团说明; the pages no longer show it (tips_flag). */
    public static JsonObject noTips(Store store, Store.Line line, JsonObject args) {
        store.member(args).addProperty("tips_flag", 1);
        return Store.success(new JsonPrimitive("设置成功"));
    }

    /** A product's questions (kind prodqa), newest first, those before {@code lastId}, 10; each with its answers. */
    static JsonArray qaList(Store store, String productId, String lastId) {
        List<JsonObject> items = store.items("prodqa");
        JsonArray list = new JsonArray();
        for (int i = items.size() - 1; i >= 0 && list.size() < 10; i--) {
            JsonObject item = items.get(i);
            if (item.has("prodid") && Store.str(item, "prodid").equals(productId)
                    && (lastId.isEmpty() || Store.number(Store.str(item, "id"), 0) < Store.number(lastId, 0))) {
                JsonObject view = item.deepCopy();
                if (!view.has("child")) {
                    view.add("child", new JsonArray());
                }
                list.add(view);
            }
        }
        return list;
    }

    /** einterlocution: a product's questions ({@code id}), page by page after {@code last_id}. */
    public static JsonObject qaQuestions(Store store, Store.Line line, JsonObject args) {
        return Store.success(qaList(store, Store.str(args, "id"), Store.str(args, "last_id")));
    }

    /** eaddinterlocution: the member asks about a product ({@code id}); it shows first in its questions. */
    public static JsonObject qaAsk(Store store, Store.Line line, JsonObject args) {
        if (store.find("product", Store.str(args, "id")) == null) {
            return Store.failure(Store.DATA_ERROR, "商品不存在或已下架");
        }
        JsonObject question = new JsonObject();
        question.addProperty("prodid", Store.str(args, "id"));
        question.addProperty("company_id", Store.str(args, "company_id"));
        question.addProperty("userid", Store.str(args, "userid"));
        question.addProperty("content", Store.str(args, "content"));
        question.addProperty("creatime", System.currentTimeMillis() / 1000);
        question.add("child", new JsonArray());
        store.add("prodqa", question);
        return Store.success(new JsonPrimitive("提交成功"));
    }

    /**
     * ecommerceindex: the mall home (type 0, the home data's {@code ecommerceindex}), or one of its activity pages (the
     * mall's menus): 3 团购 (the mall's group-buy products), 4 秒杀 (panicproduct), 5 拼团 (groupproduct), each with
     * its first page of products under {@code expansion}.
     */
    public static JsonObject mallIndex(Store store, Store.Line line, JsonObject args) {
        String type = Store.str(args, "type");
        if (!"3".equals(type) && !"4".equals(type) && !"5".equals(type)) {
            JsonObject home = store.shape("home", "ecommerceindex").deepCopy().getAsJsonObject();
            // its 人气/销量 floor (template 13): the products by popularity and by sales, as many on each tab (the
            // floor's height follows the 销量 list)
            for (JsonElement floor : home.getAsJsonArray("floor_data")) {
                JsonObject data = floor.getAsJsonObject().getAsJsonObject("module_data");
                if ("13".equals(Store.str(floor.getAsJsonObject(), "template")) && data != null) {
                    data.add("hot", ranked(store, "collect_count", 4));
                    data.add("sale", ranked(store, "sale_count", 4));
                }
            }
            return Store.success(served(home));
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("title", "3".equals(type) ? "团购" : "4".equals(type) ? "天天秒杀" : "超值拼团");
        msg.add("ads", new JsonArray());
        msg.add("menu", new JsonArray());
        msg.add("floor_data", new JsonArray());
        msg.add("expansion", activityPage(store, type, 0, ""));
        return Store.success(msg);
    }

    /** The first {@code count} products, most {@code by} first, as the mall's floors read them. */
    static JsonArray ranked(Store store, final String by, int count) {
        List<JsonObject> items = new ArrayList<JsonObject>(store.items("product"));
        items.sort((a, b) -> Double.compare(Store.decimal(Store.str(b, by)), Store.decimal(Store.str(a, by))));
        JsonArray list = new JsonArray();
        for (int i = 0; i < items.size() && list.size() < count; i++) {
            list.add(floorItem(items.get(i), false));
        }
        return list;
    }

    /** ecommercetplexpand: a page ({@code page} from 0) of an activity page's products ({@code type} as mallIndex's). */
    public static JsonObject activityMore(Store store, Store.Line line, JsonObject args) {
        return Store.success(activityPage(store, Store.str(args, "type"), Store.number(Store.str(args, "page"), 0), ""));
    }

    /** egroupindex: the 拼团 products holding the {@code keyword} (the 拼团 page's search), a page from 0. */
    public static JsonObject groupSearch(Store store, Store.Line line, JsonObject args) {
        return Store.success(activityPage(store, "5", Store.number(Store.str(args, "page"), 0),
                TakeawayActions.text(Store.str(args, "keyword"))));
    }

    /** An activity product as the activity pages' rows read it, at the activity's price, with its time in seconds. */
    static JsonObject activityItem(JsonObject item, String type) {
        JsonObject product = new JsonObject();
        product.addProperty("id", Store.str(item, "id"));
        product.addProperty("pid", Store.str(item, "id"));
        product.addProperty("name", Store.str(item, "name"));
        String price = Store.str(item, "4".equals(type) ? "panic_buy_price" : "discount_price");
        product.addProperty("price", price.isEmpty() ? Store.str(item, "price") : price);
        product.addProperty("old_price", Store.str(item, "price"));
        product.addProperty("sale_count", Store.number(Store.str(item, "sale_count"), 0));
        product.addProperty("shopname", Store.str(item, "shopname"));
        product.addProperty("picture", Store.str(item, "picture"));
        product.addProperty("onhand", 1);
        product.addProperty("btnstatus", 1);
        product.add("ptag", new JsonArray());
        // its time (seconds): begun, until the group's end (gbuy_end_time), a flash sale's slot an hour from its time
        long start = "4".equals(type) ? Store.number(Store.str(item, "time"), 0) : System.currentTimeMillis() / 1000 - 86400;
        long end = start + 3600;
        try {
            end = "4".equals(type) ? end : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(Store.str(item, "gbuy_end_time")).getTime() / 1000;
        } catch (java.text.ParseException e) {
            end = start + 7 * 86400;
        }
        product.addProperty("starttime", start);
        product.addProperty("endtime", end);
        return product;
    }

    /** An activity page's products as its rows read them (10 a page), their price the activity's. */
    static JsonObject activityPage(Store store, String type, int page, String keyword) {
        String kind = "3".equals(type) ? "product" : "4".equals(type) ? "panicproduct" : "groupproduct";
        JsonArray products = new JsonArray();
        int skip = page * 10;
        for (JsonObject item : store.items(kind)) {
            if (("product".equals(kind) && !"1".equals(Store.str(item, "group_buy")))
                    || !Store.str(item, "name").contains(keyword)) {
                continue;
            }
            if (skip-- > 0 || products.size() >= 10) {
                continue;
            }
            JsonObject row = activityItem(item, type);
            // a 拼团 row's 原价 is its product's, which the product's page strikes through
            JsonObject product = "groupproduct".equals(kind) ? store.find("product", Store.str(item, "pid")) : null;
            if (product != null) {
                row.addProperty("old_price", Store.str(product, "old_price"));
            }
            products.add(row);
        }
        JsonObject page0 = new JsonObject();
        page0.add("type", new JsonArray());
        page0.add("times", new JsonArray());
        page0.add("prodlist", products);
        return page0;
    }

    /** ealert: the member's reminder of an activity product (pid, eid, type 1 拼团 / 3 秒杀) set, or removed (otype 1). */
    public static JsonObject remind(Store store, Store.Line line, JsonObject args) {
        JsonObject found = null;
        for (JsonObject alert : store.items("alert")) {
            if (Store.str(alert, "userid").equals(Store.str(args, "userid")) && Store.str(alert, "pid").equals(Store.str(args, "pid"))
                    && Store.str(alert, "type").equals(Store.str(args, "type"))) {
                found = alert;
            }
        }
        if ("1".equals(Store.str(args, "otype"))) {
            store.items("alert").remove(found);
            return Store.success(new JsonPrimitive("已取消提醒"));
        }
        if (found == null) {
            found = new JsonObject();
            for (String key : new String[]{"userid", "pid", "eid", "type", "starttime"}) {
                found.addProperty(key, Store.str(args, key));
            }
            store.add("alert", found);
        }
        return Store.success(new JsonPrimitive("设置成功"));
    }

    /** emyalert: the member's reminders of a type (1 拼团, 3 秒杀), each its product as the activity rows read it. */
    public static JsonObject reminders(Store store, Store.Line line, JsonObject args) {
        String type = Store.str(args, "type");
        JsonArray list = new JsonArray();
        List<JsonObject> alerts = store.items("alert");
        int skip = Store.number(Store.str(args, "page"), 0) * 10;
        for (int i = alerts.size() - 1; i >= 0 && list.size() < 10; i--) {
            JsonObject alert = alerts.get(i);
            JsonObject product = store.find("1".equals(type) ? "groupproduct" : "panicproduct", Store.str(alert, "pid"));
            if (product == null || !Store.str(alert, "userid").equals(Store.str(args, "userid"))
                    || !Store.str(alert, "type").equals(type) || skip-- > 0) {
                continue;
            }
            JsonObject view = activityItem(product, "1".equals(type) ? "5" : "4");
            view.addProperty("aid", Store.str(alert, "eid"));
            view.addProperty("isalert", 1);
            list.add(view);
        }
        return Store.success(served(list));
    }

    /**
     * A product as the mall's product lists read it: there {@code buy_type} names its activity (0 plain, with the cart
     * button; 3 团购 for a group-buy product), where the detail reads it as the ways it is bought.
     */
    static JsonObject listView(JsonObject product) {
        JsonObject view = product.deepCopy();
        view.addProperty("buy_type", "1".equals(Store.str(product, "group_buy")) ? 3 : 0);
        return view;
    }

    /**
     * eproddata: a category's products (ptype, stype: 0 all) or a shop's (company_id), a page from 0, sorted as asked
     * (ordertype 1 sales, 3 price, order 1 rising; else as listed); with type_fetch 1 the category's sub types.
     */
    public static JsonObject productList(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject product : store.items("product")) {
            if ((isAll(Store.str(args, "ptype")) || Store.str(args, "ptype").equals(Store.str(product, "cat1")))
                    && (isAll(Store.str(args, "stype")) || Store.str(args, "stype").equals(Store.str(product, "cat2")))
                    && (Store.str(args, "company_id").isEmpty() || Store.str(args, "company_id").equals(Store.str(product, "company_id")))) {
                found.add(product);
            }
        }
        final String by = "1".equals(Store.str(args, "ordertype")) ? "sale_count" : "3".equals(Store.str(args, "ordertype")) ? "price" : "";
        final int sign = "3".equals(Store.str(args, "ordertype")) && "1".equals(Store.str(args, "order")) ? 1 : -1;
        if (!by.isEmpty()) {
            found.sort((a, b) -> sign * Double.compare(Store.decimal(Store.str(a, by)), Store.decimal(Store.str(b, by))));
        }
        int size = Store.number(Store.str(args, "pagesize"), 10);
        JsonArray list = new JsonArray();
        for (int i = Store.number(Store.str(args, "page"), 0) * size; i < found.size() && list.size() < size; i++) {
            list.add(listView(found.get(i)));
        }
        JsonArray types = new JsonArray();
        JsonObject type = store.find("prodtype", Store.str(args, "ptype"));
        if ("1".equals(Store.str(args, "type_fetch")) && type != null && type.has("sub")) {
            types = type.getAsJsonArray("sub").deepCopy();
        }
        JsonObject msg = new JsonObject();
        msg.add("type", types);
        msg.add("prodlist", list);
        msg.add("categories", Store.str(args, "company_id").isEmpty() ? new JsonArray()
                : shopTypes(store, line, args).get("msg"));
        return Store.success(served(msg));
    }

    /** A product or shop as the mall's floors read an item: its name, price, shop and the mapping that opens it. */
    static JsonObject floorItem(JsonObject item, boolean shop) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", Store.str(item, "id"));
        entry.addProperty("name", Store.str(item, shop ? "shopname" : "name"));
        entry.addProperty("product_name", Store.str(item, "name"));
        entry.addProperty("price", Store.str(item, "price"));
        entry.addProperty("product_price", Store.str(item, "price"));
        entry.addProperty("picture", Store.str(item, "picture"));
        entry.addProperty("logos", Store.str(item, "logoImage"));
        entry.addProperty("address", Store.str(item, "address"));
        entry.addProperty("shop_id", shop ? Store.str(item, "id") : Store.str(item, "company_id"));
        entry.addProperty("shop_name", Store.str(item, "shopname"));
        entry.addProperty("sale_count", Store.str(item, "sale_count"));
        entry.addProperty("link_title", Store.str(item, shop ? "shopname" : "name"));
        JsonObject mapping = new JsonObject();
        // the app's mapping types: 1 a product's detail, 2 a shop's page
        mapping.addProperty("type", shop ? "2" : "1");
        mapping.addProperty("id", Store.str(item, "id"));
        mapping.add("parent_id", new JsonArray());
        entry.add("mapping", mapping);
        return entry;
    }

    /**
     * ecommerceindexmore: the mall home's list below its floors, page by page after the {@code lessenum} it showed:
     * shops (dtype 1) or products of the category (catid1, catid2) or shop asked, by popularity (otype 1) or sales.
     */
    public static JsonObject indexMore(Store store, Store.Line line, JsonObject args) {
        boolean shops = "1".equals(Store.str(args, "dtype"));
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonObject item : store.items(shops ? "shop" : "product")) {
            if (shops || ((isAll(Store.str(args, "catid1")) || Store.str(args, "catid1").equals(Store.str(item, "cat1")))
                    && (isAll(Store.str(args, "catid2")) || Store.str(args, "catid2").equals(Store.str(item, "cat2")))
                    && (isAll(Store.str(args, "shopid")) || Store.str(args, "shopid").equals(Store.str(item, "company_id"))))) {
                items.add(item);
            }
        }
        final String by = "2".equals(Store.str(args, "otype")) ? "sale_count" : "collect_count";
        items.sort((a, b) -> Double.compare(Store.decimal(Store.str(b, by)), Store.decimal(Store.str(a, by))));
        int skip = Store.number(Store.str(args, "lessenum"), 0) + Math.max(0, Store.number(Store.str(args, "page"), 1) - 1) * 10;
        JsonArray list = new JsonArray();
        for (int i = skip; i < items.size() && list.size() < 10; i++) {
            list.add(floorItem(items.get(i), shops));
        }
        JsonObject msg = new JsonObject();
        msg.add(shops ? "shops" : "prods", list);
        msg.addProperty("lessenum", Store.number(Store.str(args, "lessenum"), 0));
        msg.addProperty("notdata", skip + list.size() >= items.size() ? 1 : 0);
        return Store.success(served(msg));
    }

    private static boolean isAll(String id) {
        return id.isEmpty() || "0".equals(id);
    }

    /** eimagetextrecdetail: a 商品推荐 article (kind prodrecommend) with its products ({@code prods}) as the list reads them. */
    public static JsonObject recommendDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject item = store.find("prodrecommend", Store.str(args, "id"));
        if (item == null) {
            return Store.failure(Store.DATA_ERROR, "内容不存在或已删除");
        }
        JsonObject view = item.deepCopy();
        JsonArray products = new JsonArray();
        for (String id : strings(item.get("prods"))) {
            JsonObject product = store.find("product", id);
            if (product != null) {
                products.add(product.deepCopy());
            }
        }
        view.add("prolist", products);
        return Store.success(served(view));
    }

    /** eimagetextreclist: the 商品推荐 articles, the top ones first, 10 a page from page 0; each a picture served here. */
    public static JsonObject recommendList(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> items = new ArrayList<JsonObject>(store.items("prodrecommend"));
        items.sort((a, b) -> Integer.compare(Store.number(Store.str(b, "istop"), 0), Store.number(Store.str(a, "istop"), 0)));
        JsonArray list = new JsonArray();
        for (int i = Store.number(Store.str(args, "page"), 0) * 10; i < items.size() && list.size() < 10; i++) {
            list.add(served(items.get(i)));
        }
        return Store.success(list);
    }

    // ---------------------------------------------------------------- mall cart (kind cart)

    /** ecommerceaddcart: goodsid, goodsnumber; the same product again adds to its count. */
    public static JsonObject addCart(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject product = store.find("product", Store.str(args, "goodsid"));
        if (product == null) {
            return Store.failure(Store.DATA_ERROR, "商品不存在或已下架");
        }
        int number = Math.max(1, Store.number(Store.str(args, "goodsnumber"), 1));
        // the spec chosen (attrid, one of the product's attrs) sets the price and shows in the cart
        JsonObject attr = null;
        if (product.has("attrs")) {
            for (JsonElement each : product.getAsJsonArray("attrs")) {
                if (Store.str(each.getAsJsonObject(), "id").equals(Store.str(args, "attrid"))) {
                    attr = each.getAsJsonObject();
                }
            }
        }
        for (JsonObject item : store.items("cart")) {
            if (Store.str(item, "userid").equals(Store.str(member, "id"))
                    && Store.str(item, "goods_id").equals(Store.str(product, "id"))
                    && Store.str(item, "attrid").equals(attr == null ? "" : Store.str(attr, "id"))) {
                item.addProperty("goods_number", Store.number(Store.str(item, "goods_number"), 0) + number);
                return Store.success(new JsonPrimitive("加入购物车成功"));
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("userid", Store.str(member, "id"));
        item.addProperty("shopid", Store.str(product, "company_id"));
        item.addProperty("shopname", Store.str(product, "shopname"));
        item.addProperty("goods_id", Store.str(product, "id"));
        item.addProperty("goods_name", Store.str(product, "name"));
        item.addProperty("goods_number", number);
        item.addProperty("goods_price", Store.str(product, "price"));
        item.addProperty("picture", Store.str(product, "picture"));
        item.addProperty("onhand", Store.number(Store.str(product, "onhand"), 0));
        item.addProperty("goods_status", 1);
        item.addProperty("buy_type", 0);
        item.addProperty("goods_type", 0);
        item.addProperty("shipping_way", SHIPPING_WAY);
        item.addProperty("attrid", attr == null ? "" : Store.str(attr, "id"));
        if (attr != null) {
            item.addProperty("goods_price", String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(Store.str(attr, "p"))));
            item.add("goods_attr", attr.deepCopy());
        }
        store.add("cart", item);
        return Store.success(new JsonPrimitive("加入购物车成功"));
    }

    /**
     * AddShopCar (加入购物车 on a 限时/积分 product page, find's detail): the mall product goodsid into the same cart, as
     * ecommerceaddcart does; answers how many were added.
     */
    public static JsonObject addShopCar(Store store, Store.Line line, JsonObject args) {
        JsonObject answer = addCart(store, line, args);
        if (!"1".equals(Store.str(answer, "flag"))) {
            return answer;
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("add_count", Math.max(1, Store.number(Store.str(args, "goodsnumber"), 1)));
        return Store.success(msg);
    }

    /** ecommercecartlist: the member's cart, one group per shop. */
    public static JsonObject cartList(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        Map<String, JsonObject> shops = new LinkedHashMap<String, JsonObject>();
        for (JsonObject item : store.items("cart")) {
            if (!Store.str(item, "userid").equals(Store.str(member, "id"))) {
                continue;
            }
            JsonObject shop = shops.get(Store.str(item, "shopid"));
            if (shop == null) {
                shop = new JsonObject();
                shop.addProperty("shopid", Store.str(item, "shopid"));
                shop.addProperty("shopname", Store.str(item, "shopname"));
                shop.addProperty("shopimg", "");
                shop.addProperty("isclose", 0);
                shop.addProperty("is_coupon", shopCouponsOf(store, Store.str(item, "shopid")).isEmpty() ? 0 : 1);
                shop.addProperty("invoice", 0);
                shop.add("goods", new JsonArray());
                shops.put(Store.str(item, "shopid"), shop);
            }
            shop.getAsJsonArray("goods").add(item.deepCopy());
        }
        JsonArray list = new JsonArray();
        for (JsonObject shop : shops.values()) {
            list.add(shop);
        }
        return Store.success(served(list));
    }

    /** A mall shop's coupons to receive (kind ebcoupon, part promotions'). */
    static List<JsonObject> shopCouponsOf(Store store, String shopId) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject coupon : store.items("ebcoupon")) {
            if (!shopId.isEmpty() && !"0".equals(shopId) && shopId.equals(Store.str(coupon, "shopid"))) {
                found.add(coupon);
            }
        }
        return found;
    }

    /**
     * ecommercegetprodcoupon (a cart group's or shop page's 领券): the coupons of a mall shop (shopid) as the receive
     * pop-up reads them, with how many of each the member (userid) holds (kind ebmycoupon; receiving one is
     * ecommercegetshopcoupon, part promotions').
     */
    public static JsonObject shopCoupons(Store store, Store.Line line, JsonObject args) {
        JsonArray list = new JsonArray();
        for (JsonObject coupon : shopCouponsOf(store, Store.str(args, "shopid"))) {
            int held = 0;
            for (JsonObject mine : store.items("ebmycoupon")) {
                if (Store.str(mine, "userid").equals(Store.str(args, "userid"))
                        && Store.str(mine, "coupon_id").equals(Store.str(coupon, "id"))) {
                    held++;
                }
            }
            JsonObject view = coupon.deepCopy();
            view.addProperty("usenum", held);
            list.add(view);
        }
        return list.size() == 0 ? Store.failure(Store.DATA_ERROR, "暂无优惠券") : Store.success(list);
    }

    /** ecommercegetcartnum: how many products the member's cart holds. */
    public static JsonObject cartCount(Store store, Store.Line line, JsonObject args) {
        int count = 0;
        for (JsonObject item : store.items("cart")) {
            if (!Store.str(args, "userid").isEmpty() && Store.str(item, "userid").equals(Store.str(args, "userid"))) {
                count += Store.number(Store.str(item, "goods_number"), 0);
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("cart_num", count);
        return Store.success(msg);
    }

    /** ecommercecartdel: cartids, the member's cart items to remove. */
    public static JsonObject cartDelete(Store store, Store.Line line, JsonObject args) {
        List<String> ids = strings(args.get("cartids"));
        List<JsonObject> gone = new ArrayList<JsonObject>();
        for (JsonObject item : store.items("cart")) {
            if (ids.contains(Store.str(item, "id")) && Store.str(item, "userid").equals(Store.str(args, "userid"))) {
                gone.add(item);
            }
        }
        if (gone.isEmpty()) {
            return Store.failure(Store.DATA_ERROR, "购物车中没有该商品");
        }
        store.items("cart").removeAll(gone);
        return Store.success(new JsonPrimitive("删除成功"));
    }

    /** updatecarallnum: carts, an object of cart id to the new count. */
    public static JsonObject cartCounts(Store store, Store.Line line, JsonObject args) {
        JsonElement carts = args.get("carts");
        if (carts != null && carts.isJsonPrimitive()) {
            carts = JsonParser.parseString(carts.getAsString());
        }
        if (carts != null && carts.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : carts.getAsJsonObject().entrySet()) {
                JsonObject item = store.find("cart", entry.getKey());
                if (item != null && Store.str(item, "userid").equals(Store.str(args, "userid"))) {
                    item.addProperty("goods_number", Math.max(1, Store.number(entry.getValue().getAsString(), 1)));
                }
            }
        }
        return Store.success(new JsonPrimitive("修改成功"));
    }

    // ---------------------------------------------------------------- mall orders (kind order, type "mall")

    /** The member's address that address_id names, else the default (or first) one; null when there is none. */
    static JsonObject address(Store store, String memberId, String addressId) {
        JsonObject found = null;
        for (JsonObject item : store.items("address")) {
            if (!Store.str(item, "userid").equals(memberId)) {
                continue;
            }
            if (!addressId.isEmpty() && !"0".equals(addressId)) {
                if (Store.str(item, "id").equals(addressId) || Store.str(item, "address_id").equals(addressId)) {
                    return item;
                }
            } else if (found == null || "1".equals(Store.str(item, "default_flag"))) {
                found = item;
            }
        }
        return found;
    }

    /** The shipping fee of a shop: the highest fee of its products. */
    static double shopFee(Store store, String shopId) {
        double fee = 0;
        for (JsonObject product : store.items("product")) {
            if (Store.str(product, "company_id").equals(shopId)) {
                fee = Math.max(fee, Store.decimal(Store.str(product, "shipping_fee")));
            }
        }
        return fee;
    }

    /** The goods amount of a shop in the products asked for ({@code prod}: i product id, n count). */
    static double shopSum(Store store, JsonElement prods, String shopId) {
        double sum = 0;
        if (prods != null && prods.isJsonArray()) {
            for (JsonElement each : prods.getAsJsonArray()) {
                JsonObject product = store.find("product", Store.str(each.getAsJsonObject(), "i"));
                if (product != null && Store.str(product, "company_id").equals(shopId)) {
                    sum += Store.decimal(Store.str(product, "price")) * Store.number(Store.str(each.getAsJsonObject(), "n"), 1);
                }
            }
        }
        return sum;
    }

    /**
     * The member's unused coupons (kind mycoupon, part promotions') for a shop or the platform: those whose threshold
     * the amount reaches are valid, the largest one offered as the best; the others invalid.
     */
    static JsonObject coupons(Store store, JsonObject member, String shopId, double sum) {
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        JsonObject best = null;
        for (JsonObject item : store.items("mycoupon")) {
            String shop = Store.str(item, "shopid");
            if (!Store.str(item, "userid").equals(Store.str(member, "id")) || !"3".equals(Store.str(item, "use_state"))
                    || !(shop.equals(shopId) || shop.equals("0") || shop.isEmpty())) {
                continue;
            }
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", Store.str(item, "id"));
            coupon.addProperty("type", 2);
            coupon.addProperty("money", Store.str(item, "money"));
            coupon.addProperty("actual_money", Store.str(item, "money"));
            coupon.addProperty("fullmoney", Store.str(item, "required_money"));
            coupon.addProperty("stime", Store.str(item, "from_time"));
            coupon.addProperty("etime", Store.str(item, "to_time"));
            coupon.addProperty("shopid", shop);
            coupon.addProperty("shop_name", Store.str(item, "shopname"));
            if (sum >= Store.decimal(Store.str(item, "required_money"))) {
                if (best == null || Store.decimal(Store.str(item, "money")) > Store.decimal(Store.str(best, "money"))) {
                    best = coupon;
                }
                valid.add(coupon);
            } else {
                coupon.addProperty("invalid", 1);
                invalid.add(coupon);
            }
        }
        JsonObject list = new JsonObject();
        JsonArray bests = new JsonArray();
        if (best != null) {
            valid.remove(best);
            bests.add(best);
        }
        list.add("valid_best", bests);
        list.add("valid", valid);
        list.add("invalid", invalid);
        JsonObject shop = new JsonObject();
        shop.addProperty("shopid", shopId);
        if (best != null) {
            shop.add("coupon_best", best);
        }
        shop.add("coupon_list", list);
        return shop;
    }

    /** ecommerceshopsend: the delivery address (address_id, else the default) and each shop's way and fee. */
    public static JsonObject shopSend(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject address = address(store, Store.str(member, "id"), Store.str(args, "address_id"));
        if (address == null) {
            return Store.failure("505", "请先添加收货地址");
        }
        List<String> shops = new ArrayList<String>();
        JsonElement prods = args.get("prod");
        if (prods != null && prods.isJsonPrimitive()) {
            prods = JsonParser.parseString(prods.getAsString());
        }
        if (prods != null && prods.isJsonArray()) {
            for (JsonElement each : prods.getAsJsonArray()) {
                JsonObject product = store.find("product", Store.str(each.getAsJsonObject(), "i"));
                if (product != null && !shops.contains(Store.str(product, "company_id"))) {
                    shops.add(Store.str(product, "company_id"));
                }
            }
        }
        JsonArray fees = new JsonArray();
        JsonArray ways = new JsonArray();
        JsonArray coupons = new JsonArray();
        double total = 0;
        for (String shop : shops) {
            coupons.add(coupons(store, member, shop, shopSum(store, prods, shop)));
            double fee = shopFee(store, shop);
            total += fee;
            JsonObject shopFee = new JsonObject();
            shopFee.addProperty("shopid", shop);
            shopFee.addProperty("shipping_fee", money(fee));
            shopFee.add("shipping_role", new JsonArray());
            fees.add(shopFee);
            JsonObject way = new JsonObject();
            way.addProperty("expressId", "1");
            way.addProperty("shippingName", "平台极速达");
            way.addProperty("shippingWay", SHIPPING_WAY);
            way.addProperty("shippingTime", 0);
            way.addProperty("isLocal", 0);
            way.addProperty("isClose", 0);
            way.addProperty("shopid", shop);
            JsonObject shipping = new JsonObject();
            shipping.addProperty("shopid", shop);
            JsonArray list = new JsonArray();
            list.add(way);
            shipping.add("shipping", list);
            ways.add(shipping);
        }
        JsonObject msg = new JsonObject();
        msg.add("addressdata", address.deepCopy());
        msg.addProperty("shipping_fee", money(total));
        msg.add("shipping_fee_list", fees);
        msg.add("shippinglist", ways);
        msg.add("coupon", coupons);
        return Store.success(msg);
    }

    /** ecommerceaddorders: one order per shop ({@code cart}: sid, cid cart ids, mk note); the carts are emptied. */
    public static JsonObject addOrders(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject address = address(store, Store.str(member, "id"), Store.str(args, "address_id"));
        if (address == null) {
            return Store.failure("505", "请先添加收货地址");
        }
        JsonElement cart = args.get("cart");
        if (cart != null && cart.isJsonPrimitive()) {
            cart = JsonParser.parseString(cart.getAsString());
        }
        if (cart == null || !cart.isJsonArray() || cart.getAsJsonArray().size() == 0) {
            return Store.failure(Store.PARAM_ERROR, "请选择商品");
        }
        JsonArray orders = new JsonArray();
        for (JsonElement each : cart.getAsJsonArray()) {
            JsonObject shopOrder = each.getAsJsonObject();
            JsonArray goods = new JsonArray();
            double sum = 0;
            String shopName = "";
            for (String cartId : strings(shopOrder.get("cid"))) {
                JsonObject item = store.find("cart", cartId);
                if (item == null || !Store.str(item, "userid").equals(Store.str(member, "id"))) {
                    return Store.failure(Store.DATA_ERROR, "购物车中没有该商品");
                }
                sum += Store.decimal(Store.str(item, "goods_price")) * Store.number(Store.str(item, "goods_number"), 1);
                shopName = Store.str(item, "shopname");
                goods.add(item.deepCopy());
                store.items("cart").remove(item);
            }
            orders.add(newOrder(store, member, address, Store.str(shopOrder, "sid"), shopName, goods, sum,
                    Store.str(shopOrder, "coupon_id"), Store.str(shopOrder, "mk")));
        }
        return ordersMade(member, orders);
    }

    /**
     * ecommerceaddorder_singles: one product bought from its detail (立即购买): pro_id, attr_id (its spec), pro_num;
     * bought again from an order (再次购买, buy_source 2): {@code cart} [{i product, a spec, n count}]. Each is one
     * order of its shop at the product's (or spec's) price, to the address (address_id, else the default).
     */
    public static JsonObject singleOrder(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject address = address(store, Store.str(member, "id"), Store.str(args, "address_id"));
        if (address == null) {
            return Store.failure("505", "请先添加收货地址");
        }
        JsonElement cart = args.get("cart");
        if (cart != null && cart.isJsonPrimitive()) {
            cart = JsonParser.parseString(cart.getAsString());
        }
        JsonArray lines = cart != null && cart.isJsonArray() ? cart.getAsJsonArray() : new JsonArray();
        if (lines.size() == 0) {
            JsonObject one = new JsonObject();
            one.addProperty("i", Store.str(args, "pro_id"));
            one.addProperty("a", Store.str(args, "attr_id"));
            one.addProperty("n", Store.str(args, "pro_num"));
            lines.add(one);
        }
        Map<String, JsonArray> shops = new LinkedHashMap<String, JsonArray>();
        Map<String, Double> sums = new LinkedHashMap<String, Double>();
        for (JsonElement each : lines) {
            JsonObject wanted = each.getAsJsonObject();
            JsonObject product = store.find("product", Store.str(wanted, "i"));
            if (product == null) {
                return Store.failure(Store.DATA_ERROR, "商品不存在或已下架");
            }
            int count = Math.max(1, Store.number(Store.str(wanted, "n"), 1));
            if (count > Store.number(Store.str(product, "onhand"), count)) {
                return Store.failure(Store.DATA_ERROR, "库存不足");
            }
            JsonObject good = new JsonObject();
            good.addProperty("goods_id", Store.str(product, "id"));
            good.addProperty("goods_name", Store.str(product, "name"));
            good.addProperty("goods_number", count);
            good.addProperty("goods_price", Store.str(product, "price"));
            good.addProperty("picture", Store.str(product, "picture"));
            if (product.has("attrs")) {
                for (JsonElement attr : product.getAsJsonArray("attrs")) {
                    if (Store.str(attr.getAsJsonObject(), "id").equals(Store.str(wanted, "a"))) {
                        good.addProperty("attrid", Store.str(attr.getAsJsonObject(), "id"));
                        good.addProperty("goods_price", money(Store.decimal(Store.str(attr.getAsJsonObject(), "p"))));
                        good.add("goods_attr", attr.deepCopy());
                    }
                }
            }
            // bought in a 拼团 (pro_type 4|1, the group its market_id): at the group's price
            JsonObject group = store.find("groupproduct", Store.str(args, "market_id"));
            if (group != null && !"1".equals(Store.str(args, "pro_type"))
                    && Store.str(group, "pid").equals(Store.str(product, "id"))) {
                good.addProperty("goods_price", Store.str(group, "discount_price"));
            }
            String shop = Store.str(product, "company_id");
            if (!shops.containsKey(shop)) {
                shops.put(shop, new JsonArray());
                sums.put(shop, 0.0);
            }
            shops.get(shop).add(good);
            sums.put(shop, sums.get(shop) + Store.decimal(Store.str(good, "goods_price")) * count);
        }
        JsonArray orders = new JsonArray();
        for (Map.Entry<String, JsonArray> shop : shops.entrySet()) {
            JsonObject product = store.find("product", Store.str(shop.getValue().get(0).getAsJsonObject(), "goods_id"));
            orders.add(newOrder(store, member, address, shop.getKey(), Store.str(product, "shopname"), shop.getValue(),
                    sums.get(shop.getKey()), Store.str(args, "coupon_id"), Store.str(args, "marks")));
        }
        JsonObject made = ordersMade(member, orders);
        JsonObject group = store.find("groupproduct", Store.str(args, "market_id"));
        if (group != null && !"1".equals(Store.str(args, "pro_type")) && orders.size() == 1) {
            // a 拼团 order (order_type 0x8005: bought in an ordinary group) starts a group or joins the open one named
            // (noteid); the member counts in it once the order is paid
            JsonObject spell = store.find("spellgroup", Store.str(args, "noteid"));
            if (spell == null || !"0".equals(Store.str(spell, "status"))) {
                spell = new JsonObject();
                spell.addProperty("aid", Store.str(group, "id"));
                spell.addProperty("userid", Store.str(member, "id"));
                spell.addProperty("need", Store.number(Store.str(group, "gbuy_count"), 2));
                spell.addProperty("status", 0);
                spell.addProperty("end", System.currentTimeMillis() / 1000 + 3600L * Store.number(Store.str(group, "gbuy_use_time"), 24));
                spell.add("members", new JsonArray());
                store.add("spellgroup", spell);
            }
            JsonObject order = store.find("order", Store.str(orders.get(0).getAsJsonObject(), "order_id"));
            order.addProperty("order_type", 0x8005);
            order.addProperty("notes_id", Store.str(spell, "id"));
            made.getAsJsonObject("msg").addProperty("noteid", Store.str(spell, "id"));
        }
        return made;
    }

    /** A group order's group as its detail and list read it: the group's state, size, members and end. */
    static JsonObject groupView(Store store, JsonObject order, JsonObject view) {
        JsonObject spell = store.find("spellgroup", Store.str(order, "notes_id"));
        if (spell != null) {
            view.addProperty("group_status", Store.number(Store.str(spell, "status"), 0));
            view.addProperty("num", Store.number(Store.str(spell, "need"), 2));
            view.addProperty("memberCount", spell.getAsJsonArray("members").size());
            view.addProperty("expiretime", Store.number(Store.str(spell, "end"), 0));
        }
        return view;
    }

    /**
     * ecommercegroupmember (拼团详情, an order's 查看团员 and 邀请好友参团): the group {@code noteid}: its state, the
     * people it needs and those in it (the member's marked), the time left, its product at the group's price, the
     * product's other open groups to join.
     */
    public static JsonObject groupMembers(Store store, Store.Line line, JsonObject args) {
        JsonObject spell = store.find("spellgroup", Store.str(args, "noteid"));
        JsonObject group = spell == null ? null : store.find("groupproduct", Store.str(spell, "aid"));
        JsonObject product = group == null ? null : store.find("product", Store.str(group, "pid"));
        if (product == null) {
            return Store.failure(Store.DATA_ERROR, "拼团不存在");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("status", Store.number(Store.str(spell, "status"), 0));
        msg.addProperty("downtime", Math.max(0, Store.number(Store.str(spell, "end"), 0) - System.currentTimeMillis() / 1000));
        msg.addProperty("members", Store.number(Store.str(spell, "need"), 2));
        msg.addProperty("share_url", "");
        msg.addProperty("share_img", Store.str(product, "picture"));
        msg.addProperty("share_title", Store.str(group, "name"));
        msg.addProperty("share_desc", "我在拼" + Store.str(group, "name") + "，快来参团");
        JsonArray members = new JsonArray();
        for (JsonElement each : spell.getAsJsonArray("members")) {
            JsonObject joined = each.getAsJsonObject();
            JsonObject who = store.find("member", Store.str(joined, "userid"));
            JsonObject view = new JsonObject();
            view.addProperty("user_pic", Store.str(who, "headimage"));
            view.addProperty("mobile", Store.str(who, "mobile"));
            view.addProperty("me_flag", Store.str(joined, "userid").equals(Store.str(args, "userid")) ? 1 : 0);
            view.addProperty("head", Store.str(joined, "userid").equals(Store.str(spell, "userid")) ? 1 : 0);
            view.addProperty("free_flag", 0);
            view.addProperty("add_time", Store.number(Store.str(joined, "add_time"), 0));
            members.add(view);
        }
        msg.add("group_member", members);
        JsonObject prod = new JsonObject();
        prod.addProperty("id", Store.str(group, "id"));
        prod.addProperty("name", Store.str(group, "name"));
        prod.addProperty("price", Store.str(group, "discount_price"));
        prod.addProperty("old_price", Store.str(product, "old_price"));
        prod.addProperty("picture", Store.str(product, "picture"));
        prod.addProperty("sale_count", Store.number(Store.str(group, "sale_count"), 0));
        prod.addProperty("ptype", 0);
        prod.add("tag", new JsonArray());
        msg.add("prod", prod);
        JsonArray others = new JsonArray();
        for (JsonObject other : store.items("spellgroup")) {
            if (other != spell && "0".equals(Store.str(other, "status")) && other.getAsJsonArray("members").size() > 0
                    && Store.str(other, "aid").equals(Store.str(spell, "aid")) && Store.number(Store.str(args, "page"), 0) == 0) {
                JsonObject view = prod.deepCopy();
                view.addProperty("notes_id", Store.str(other, "id"));
                view.addProperty("last_number", Store.number(Store.str(other, "need"), 2) - other.getAsJsonArray("members").size());
                others.add(view);
            }
        }
        msg.add("group_list", others);
        msg.addProperty("lottery_time", 0);
        msg.add("prize", new JsonArray());
        return Store.success(served(msg));
    }

    /**
     * A new unpaid mall order of a shop: its goods and their sum, the shop's fee, less the member's coupon chosen for
     * it (unused, its threshold reached; then used). Answers the order's id, source and fee as the pay screen reads them.
     */
    static JsonObject newOrder(Store store, JsonObject member, JsonObject address, String shopId, String shopName,
                               JsonArray goods, double sum, String couponId, String marks) {
        double fee = shopFee(store, shopId);
        double off = 0;
        JsonObject coupon = store.find("mycoupon", couponId);
        if (coupon != null && Store.str(coupon, "userid").equals(Store.str(member, "id"))
                && "3".equals(Store.str(coupon, "use_state")) && sum >= Store.decimal(Store.str(coupon, "required_money"))) {
            off = Math.min(Store.decimal(Store.str(coupon, "money")), sum + fee);
            coupon.addProperty("use_state", "1");
            coupon.addProperty("use_time", Store.now());
        }
        JsonObject order = new JsonObject();
        order.addProperty("type", "mall");
        order.addProperty("userid", Store.str(member, "id"));
        order.addProperty("shopid", shopId);
        order.addProperty("shopname", shopName);
        order.add("goods", goods);
        order.addProperty("goods_fee", money(sum));
        order.addProperty("shipping_fee", money(fee));
        order.addProperty("coupon_fee", money(off));
        order.addProperty("coupon_money", money(off));
        order.addProperty("actual_fee", money(sum + fee - off));
        order.addProperty("marks", marks);
        order.addProperty("consignee", Store.str(address, "contact"));
        order.addProperty("mobile", Store.str(address, "mobile"));
        order.addProperty("address", Store.str(address, "address"));
        order.add("addressdata", address.deepCopy());
        order.addProperty("order_status", 1);
        order.addProperty("order_source", 1);
        order.addProperty("shipping_way", SHIPPING_WAY);
        order.addProperty("add_time", Store.now());
        store.add("order", order);
        order.addProperty("order_id", Store.str(order, "id"));
        order.addProperty("order_no", "EB" + Store.str(order, "id"));
        for (int i = 0; i < goods.size(); i++) {
            // a line bought directly (not from the cart) is numbered in its order
            if (!goods.get(i).getAsJsonObject().has("id")) {
                goods.get(i).getAsJsonObject().addProperty("id", Store.str(order, "id") + "-" + (i + 1));
            }
        }
        JsonObject status = new JsonObject();
        status.addProperty("order_id", Store.str(order, "id"));
        status.addProperty("order_source", 1);
        status.addProperty("fee", sum + fee - off);
        status.addProperty("shopbalance", 1);
        return status;
    }

    /** The answer to a submitted order: its shop orders, their whole sum and the member's balance to pay from. */
    static JsonObject ordersMade(JsonObject member, JsonArray orders) {
        double all = 0;
        for (JsonElement each : orders) {
            all += each.getAsJsonObject().get("fee").getAsDouble();
        }
        JsonObject msg = new JsonObject();
        msg.add("order", orders);
        msg.addProperty("actual_fee", Math.round(all * 100) / 100.0);
        msg.addProperty("pay_flag", 1);
        msg.addProperty("order_type", 1);
        msg.addProperty("balance", Store.decimal(Store.str(member, "money")));
        msg.addProperty("redmoney", 0);
        msg.addProperty("redpercent", 0);
        msg.addProperty("redmax", 0);
        return Store.success(msg);
    }

    /**
     * ecommerceorderpay: {@code order} [{order_id}], {@code balance} 1 pays from the member's balance (not enough is
     * refused: "余额不足"); online pay ways leave the orders unpaid and give the pay request to the pay SDK.
     */
    public static JsonObject orderPay(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonElement list = args.get("order");
        if (list != null && list.isJsonPrimitive()) {
            list = JsonParser.parseString(list.getAsString());
        }
        List<JsonObject> orders = new ArrayList<JsonObject>();
        double total = 0;
        if (list != null && list.isJsonArray()) {
            for (JsonElement each : list.getAsJsonArray()) {
                String id = each.isJsonObject() ? Store.str(each.getAsJsonObject(), "order_id") : each.getAsString();
                JsonObject order = store.find("order", id);
                if (order == null || !Store.str(order, "userid").equals(Store.str(member, "id"))) {
                    return Store.failure(Store.DATA_ERROR, "订单不存在");
                }
                if (!"1".equals(Store.str(order, "order_status"))) {
                    return Store.failure(Store.DATA_ERROR, "订单已支付");
                }
                orders.add(order);
                total += Store.decimal(Store.str(order, "actual_fee"));
            }
        }
        if (orders.isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "缺少参数(order)");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("order_source", 1);
        msg.addProperty("merge_flag", orders.size() > 1 ? 1 : 0);
        msg.addProperty("order_no", Store.str(orders.get(0), "order_no"));
        msg.addProperty("shopname", Store.str(orders.get(0), "shopname"));
        msg.addProperty("actual_fee", Math.round(total * 100) / 100.0);
        if ("1".equals(Store.str(args, "balance"))) {
            if (!Store.spend(member, total)) {
                return Store.failure(Store.DATA_ERROR, "余额不足");
            }
            for (JsonObject order : orders) {
                // the whole sum came from the balance: the order keeps it as its balance part, nothing paid online
                order.addProperty("balance", Store.decimal(Store.str(order, "actual_fee")));
                order.addProperty("actual_fee", money(0));
                order.addProperty("order_status", 2);
                order.addProperty("pay_way", "balance");
                order.addProperty("pay_time", Store.now());
                PromotionsActions.earnPoints(store, member, order, Store.decimal(Store.str(order, "balance")));
                JsonObject spell = store.find("spellgroup", Store.str(order, "notes_id"));
                if (spell != null) {
                    // the member is in the group; the group is made when it has the people it needs
                    JsonObject joined = new JsonObject();
                    joined.addProperty("userid", Store.str(member, "id"));
                    joined.addProperty("add_time", System.currentTimeMillis() / 1000);
                    spell.getAsJsonArray("members").add(joined);
                    if (spell.getAsJsonArray("members").size() >= Store.number(Store.str(spell, "need"), 2)) {
                        spell.addProperty("status", 1);
                    }
                }
            }
            msg.addProperty("order_id", "0");
            msg.addProperty("order_id_new", Store.str(orders.get(0), "id"));
            msg.addProperty("blance", Math.round(total * 100) / 100.0);
            return Store.success(msg);
        }
        // Online: the order stays unpaid; the pay SDK (a stand-in) is handed the request.
        String way = Store.str(args, "pay_way");
        msg.addProperty("order_id", Store.str(orders.get(0), "id"));
        msg.addProperty("order_id_new", Store.str(orders.get(0), "id"));
        msg.addProperty("pay_type", "weixin".equals(way) ? 2 : 1);
        msg.addProperty("al_orderinfo", "out_trade_no=" + Store.str(orders.get(0), "order_no"));
        return Store.success(msg);
    }

    /**
     * ecommerceorderstatus: after the pay SDK reports an order paid, whether the store holds it paid (its state past 1);
     * online pay here stays unpaid, so such an order is answered unpaid.
     */
    public static JsonObject orderPaidState(Store store, Store.Line line, JsonObject args) {
        JsonObject order = memberOrder(store, args);
        if (order == null || "1".equals(Store.str(order, "order_status"))) {
            return Store.failure(Store.DATA_ERROR, "订单未支付");
        }
        JsonObject status = new JsonObject();
        status.addProperty("order_id", Store.str(order, "id"));
        status.addProperty("order_source", 1);
        status.addProperty("fee", Store.decimal(Store.str(order, "balance")) + Store.decimal(Store.str(order, "actual_fee")));
        return Store.success(status);
    }

    /** ecommerceorderlist: the member's mall orders, newest first; order_status 0 all, 1 to pay, 2 to deliver, ... */
    public static JsonObject orderList(Store store, Store.Line line, JsonObject args) {
        JsonArray list = new JsonArray();
        List<JsonObject> orders = store.items("order");
        String status = Store.str(args, "order_status");
        int page = Store.number(Store.str(args, "page"), 0);
        int skip = Math.max(0, page - 1) * 10;
        for (int i = orders.size() - 1; i >= 0 && list.size() < 10; i--) {
            JsonObject order = orders.get(i);
            if (!"mall".equals(Store.str(order, "type")) || !Store.str(order, "userid").equals(Store.str(args, "userid"))
                    || (!status.isEmpty() && !"0".equals(status) && !status.equals(Store.str(order, "order_status")))) {
                continue;
            }
            if (skip-- > 0) {
                continue;
            }
            list.add(groupView(store, order, orderView(order)));
        }
        return Store.success(served(list));
    }

    /** orderlist (我的订单): the member's mall orders as the all-orders list reads them, by its state tab. */
    public static JsonObject allOrders(Store store, Store.Line line, JsonObject args) {
        // the tabs (1 待付款, 2 待发货, 3 待收货, 4 已完成, 5 取消/退款, 6 待评价, 7 已取消, 8 已退款) and the mall's states
        String[] states = {"", "1", "2", "5", "6", "7,8", "6", "8", "9"};
        int tab = Store.number(Store.str(args, "orderstatus"), 0);
        List<String> wanted = java.util.Arrays.asList((tab > 0 && tab < states.length ? states[tab] : "").split(","));
        String type = Store.str(args, "ordertype");
        JsonArray list = new JsonArray();
        List<JsonObject> orders = store.items("order");
        int skip = Store.number(Store.str(args, "page"), 0) * 10;
        for (int i = orders.size() - 1; i >= 0 && list.size() < 10; i--) {
            JsonObject order = orders.get(i);
            if (!"mall".equals(Store.str(order, "type")) || !Store.str(order, "userid").equals(Store.str(args, "userid"))
                    || !(type.isEmpty() || "cm".equals(type)) || (tab > 0 && !wanted.contains(Store.str(order, "order_status")))
                    || (tab == 6 && "1".equals(Store.str(order, "is_cmt")))) {
                continue;
            }
            if (skip-- > 0) {
                continue;
            }
            JsonObject view = orderView(order);
            view.addProperty("orderid", Store.str(order, "id"));
            view.addProperty("ordertype", 0);
            view.addProperty("buytype", 1);
            // this list reads shipping_way 0 as delivered (待发货), 1 as picked up (待自提)
            view.addProperty("shipping_way", 0);
            view.addProperty("is_cmt", Store.number(Store.str(order, "is_cmt"), 0));
            view.add("cm_goods", view.remove("goods"));
            list.add(view);
        }
        if (Store.number(Store.str(args, "page"), 0) == 0) {
            list.addAll(TakeawayActions.orderViews(store, args));
            list.addAll(ServicesActions.expressViews(store, args));
            list.addAll(PromotionsActions.ladderOrderViews(store, args));
        }
        return Store.success(served(list));
    }

    /** eordergoods: the lines of the member's order {@code order_id}, to evaluate each. */
    public static JsonObject orderGoods(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("order", Store.str(args, "order_id"));
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        JsonArray goods = orderView(order).getAsJsonArray("goods");
        for (JsonElement each : goods) {
            each.getAsJsonObject().addProperty("logistics_score", Store.number(Store.str(order, "logistics_score"), 0));
        }
        return Store.success(served(goods));
    }

    /** eprodsubmitcomment: the member's comment on an order line; it shows in the product's comments. */
    public static JsonObject submitComment(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        for (JsonObject order : store.items("order")) {
            if (!Store.str(order, "userid").equals(Store.str(member, "id"))) {
                continue;
            }
            for (JsonElement each : order.getAsJsonArray("goods")) {
                JsonObject good = each.getAsJsonObject();
                if (Store.str(good, "id").equals(Store.str(args, "orderlineid"))) {
                    good.addProperty("is_cmt", 1);
                    boolean all = true;
                    for (JsonElement other : order.getAsJsonArray("goods")) {
                        all &= "1".equals(Store.str(other.getAsJsonObject(), "is_cmt"));
                    }
                    order.addProperty("is_cmt", all ? 1 : 0);
                    JsonObject comment = new JsonObject();
                    comment.addProperty("prodid", Store.str(good, "goods_id"));
                    comment.addProperty("userid", Store.str(member, "id"));
                    comment.addProperty("nickname", Store.str(member, "nickname"));
                    comment.addProperty("headimage", Store.str(member, "headimage"));
                    comment.addProperty("score", Store.str(args, "score"));
                    comment.addProperty("content", Store.str(args, "content"));
                    comment.add("pictures", new JsonArray());
                    comment.add("thb_pictures", new JsonArray());
                    comment.addProperty("time", Store.now());
                    store.add("prodcomment", comment);
                    return Store.success(comment);
                }
            }
        }
        return Store.failure(Store.DATA_ERROR, "订单不存在");
    }

    /** A mall order as the order list and detail read it: its shop, number, goods and count. */
    static JsonObject orderView(JsonObject order) {
        JsonObject view = order.deepCopy();
        view.addProperty("shop_name", Store.str(order, "shopname"));
        view.addProperty("orderno", Store.str(order, "order_no"));
        view.addProperty("order_type", order.has("order_type") ? Store.number(Store.str(order, "order_type"), 1) : 1);
        view.addProperty("shop_id", Store.str(order, "shopid"));
        view.addProperty("isclose", 0);
        view.addProperty("total_fee", Store.decimal(Store.str(order, "actual_fee")) + Store.decimal(Store.str(order, "balance")));
        // the detail reads the balance part under "blance"
        view.addProperty("blance", Store.decimal(Store.str(order, "balance")));
        view.addProperty("realAmount", Store.str(order, "goods_fee"));
        if (Store.decimal(Store.str(order, "coupon_fee")) > 0) {
            JsonObject label = new JsonObject();
            label.addProperty("t", 1);
            label.addProperty("m", Store.decimal(Store.str(order, "coupon_fee")));
            view.add("coupon_label", label);
        }
        int count = 0;
        JsonArray goods = new JsonArray();
        for (JsonElement each : order.getAsJsonArray("goods")) {
            JsonObject item = each.getAsJsonObject();
            JsonObject good = new JsonObject();
            good.addProperty("order_id", Store.str(order, "id"));
            good.addProperty("order_source", 1);
            good.addProperty("goods_id", Store.str(item, "goods_id"));
            good.addProperty("goods_name", Store.str(item, "goods_name"));
            good.addProperty("goods_price", Store.str(item, "goods_price"));
            good.addProperty("goods_number", Store.number(Store.str(item, "goods_number"), 1));
            good.addProperty("goods_pic", Store.str(item, "picture"));
            good.addProperty("lineid", Store.str(item, "id"));
            if (item.has("goods_attr")) {
                good.add("goods_attr", item.get("goods_attr").deepCopy());
            }
            good.addProperty("is_cmt", Store.number(Store.str(item, "is_cmt"), 0));
            count += Store.number(Store.str(item, "goods_number"), 1);
            goods.add(good);
        }
        view.add("goods", goods);
        view.addProperty("goods_count", count);
        return view;
    }

    /** The member's mall order {@code order_id}; null if it is not the member's. */
    static JsonObject memberOrder(Store store, JsonObject args) {
        JsonObject order = store.find("order", Store.str(args, "order_id"));
        return order == null || !"mall".equals(Store.str(order, "type"))
                || !Store.str(order, "userid").equals(Store.str(args, "userid")) ? null : order;
    }

    /**
     * ecommercegoonorder (继续支付), ecommercebackone (再次购买): the member's order as the confirm screen reads it:
     * its shop, address, note and goods (each at its price and spec, with its product's stock).
     */
    public static JsonObject orderAgain(Store store, Store.Line line, JsonObject args) {
        JsonObject order = memberOrder(store, args);
        if (order == null) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        if ("ecommercegoonorder".equals(line.operate) && !"1".equals(Store.str(order, "order_status"))) {
            return Store.failure(Store.DATA_ERROR, "订单已支付");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("order_id", Store.str(order, "id"));
        msg.addProperty("order_source", 1);
        msg.addProperty("order_type", 1);
        msg.addProperty("group_type", 0);
        msg.addProperty("marks", Store.str(order, "marks"));
        msg.addProperty("shipping_fee", Store.decimal(Store.str(order, "shipping_fee")));
        msg.addProperty("coupon_money", Store.decimal(Store.str(order, "coupon_fee")));
        msg.addProperty("shopid", Store.str(order, "shopid"));
        msg.addProperty("shopname", Store.str(order, "shopname"));
        msg.addProperty("shopimg", "");
        msg.addProperty("isclose", 0);
        msg.addProperty("invoice", 1);
        JsonObject address = order.has("addressdata") ? order.getAsJsonObject("addressdata").deepCopy() : new JsonObject();
        address.addProperty("contact", Store.str(order, "consignee"));
        address.addProperty("mobile", Store.str(order, "mobile"));
        msg.add("address", address);
        JsonArray goods = new JsonArray();
        for (JsonElement each : order.getAsJsonArray("goods")) {
            JsonObject item = each.getAsJsonObject();
            JsonObject product = store.find("product", Store.str(item, "goods_id"));
            JsonObject good = new JsonObject();
            good.addProperty("lineid", Store.str(item, "id"));
            good.addProperty("goods_id", Store.number(Store.str(item, "goods_id"), 0));
            good.addProperty("goods_name", Store.str(item, "goods_name"));
            good.addProperty("goods_number", Store.number(Store.str(item, "goods_number"), 1));
            good.addProperty("goods_price", Store.decimal(Store.str(item, "goods_price")));
            good.addProperty("picture", Store.str(item, "picture"));
            good.addProperty("attrid", Store.str(item, "attrid"));
            if (item.has("goods_attr")) {
                good.add("goods_attr", item.get("goods_attr").deepCopy());
            }
            good.addProperty("onhand", product == null ? 0 : Store.number(Store.str(product, "onhand"), 0));
            good.addProperty("buy_type", product == null ? 0 : Store.number(Store.str(product, "buy_type"), 0));
            good.addProperty("goods_status", product == null ? 0 : 1);
            good.addProperty("shipping_way", SHIPPING_WAY);
            goods.add(good);
        }
        msg.add("goods", goods);
        return Store.success(served(msg));
    }

    /** ecommercegoonupdate: the member's unpaid order with its note and address as confirmed, then to pay. */
    public static JsonObject orderGoOn(Store store, Store.Line line, JsonObject args) {
        JsonObject order = memberOrder(store, args);
        if (order == null) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        if (!"1".equals(Store.str(order, "order_status"))) {
            return Store.failure(Store.DATA_ERROR, "订单已支付");
        }
        if (args.has("marks")) {
            order.addProperty("marks", Store.str(args, "marks"));
        }
        JsonObject address = address(store, Store.str(args, "userid"), Store.str(args, "address_id"));
        if (args.has("address_id") && address != null) {
            order.addProperty("consignee", Store.str(address, "contact"));
            order.addProperty("mobile", Store.str(address, "mobile"));
            order.addProperty("address", Store.str(address, "address"));
            order.add("addressdata", address.deepCopy());
        }
        JsonObject status = new JsonObject();
        status.addProperty("order_id", Store.str(order, "id"));
        status.addProperty("order_source", 1);
        status.addProperty("fee", Store.decimal(Store.str(order, "actual_fee")));
        status.addProperty("shopbalance", 1);
        JsonArray orders = new JsonArray();
        orders.add(status);
        return ordersMade(store.member(args), orders);
    }

    /** ecommerceaddresssingle: the delivery address of the member's order {@code order_id}, to change it. */
    public static JsonObject orderAddress(Store store, Store.Line line, JsonObject args) {
        JsonObject order = memberOrder(store, args);
        if (order == null) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        JsonObject address = order.has("addressdata") ? order.getAsJsonObject("addressdata").deepCopy() : new JsonObject();
        address.addProperty("contact", Store.str(order, "consignee"));
        address.addProperty("mobile", Store.str(order, "mobile"));
        address.addProperty("address", Store.str(order, "address"));
        return Store.success(address);
    }

    /** ecommerceorderaddress: the member's order not yet shipped (1 to pay, 2 to deliver) goes to the address given. */
    public static JsonObject changeOrderAddress(Store store, Store.Line line, JsonObject args) {
        JsonObject order = memberOrder(store, args);
        if (order == null) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        if (!"1".equals(Store.str(order, "order_status")) && !"2".equals(Store.str(order, "order_status"))) {
            return Store.failure(Store.DATA_ERROR, "订单已发货，不能修改地址");
        }
        JsonObject address = order.has("addressdata") ? order.getAsJsonObject("addressdata") : new JsonObject();
        for (String key : new String[]{"province", "province_id", "city", "city_id", "district", "district_id", "address",
                "contact", "mobile", "latitude", "longitude"}) {
            if (!Store.str(args, key).isEmpty()) {
                address.addProperty(key, Store.str(args, key));
            }
        }
        order.add("addressdata", address);
        order.addProperty("consignee", Store.str(address, "contact"));
        order.addProperty("mobile", Store.str(address, "mobile"));
        order.addProperty("address", Store.str(address, "address"));
        return Store.success(new JsonPrimitive("修改成功"));
    }

    /** orderdelete (我的订单's delete mark): the member's finished (6), cancelled (8) or refunded (9) mall orders {@code orderid}. */
    public static JsonObject deleteOrders(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> gone = new ArrayList<JsonObject>();
        for (String id : strings(args.get("orderid"))) {
            JsonObject order = store.find("order", id);
            if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))
                    || !java.util.Arrays.asList("6", "8", "9").contains(Store.str(order, "order_status"))) {
                return Store.failure(Store.DATA_ERROR, "订单不存在或未完成");
            }
            gone.add(order);
        }
        store.items("order").removeAll(gone);
        return Store.success(new JsonPrimitive("删除成功"));
    }

    /** eorderdetail: the member's mall order {@code order_id}. */
    public static JsonObject orderDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("order", Store.str(args, "order_id"));
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        JsonObject view = groupView(store, order, orderView(order));
        try {
            // the detail reads the order's time in seconds
            view.addProperty("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(Store.str(order, "add_time")).getTime() / 1000);
        } catch (java.text.ParseException e) {
            view.remove("add_time");
        }
        return Store.success(served(view));
    }

    /**
     * cancelorder of a mall order (ordertype 0, 我的 orders and their detail): an unpaid order is cancelled (8); a paid
     * one not yet received goes to 申请中 (7) with the member's reason, for the shop to answer.
     */
    static JsonObject cancelOrder(Store store, JsonObject args) {
        JsonObject order = store.find("order", Store.str(args, "orderid"));
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        String state = Store.str(order, "order_status");
        if (!"1".equals(state) && !"2".equals(state) && !"3".equals(state) && !"5".equals(state)) {
            return Store.failure(Store.DATA_ERROR, "订单状态已改变");
        }
        order.addProperty("order_status", "1".equals(state) ? 8 : 7);
        order.addProperty("cancel_reason", TakeawayActions.text(Store.str(args, "reason")));
        JsonObject msg = new JsonObject();
        msg.addProperty("order_status", Store.number(Store.str(order, "order_status"), 0));
        msg.addProperty("order_desc", "1".equals(state) ? "订单已取消" : "已提交取消申请");
        return Store.success(msg);
    }

    /** createorderqrcode: the verify code of the member's paid to-store order, which its QR holds. */
    public static JsonObject orderQRCode(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("order", Store.str(args, "orderid"));
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid")) || Store.str(order, "verify_code").isEmpty()) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        return Store.success(new com.google.gson.JsonPrimitive(Store.str(order, "verify_code")));
    }

    // ---------------------------------------------------------------- mall shops (kind shop), follows, dynamics

    /** The member's link to a shop in kind {@code shopfollow} (followed) or {@code shoplike} (liked); null if none. */
    static JsonObject shopLink(Store store, String kind, String memberId, String shopId) {
        for (JsonObject item : store.items(kind)) {
            if (Store.str(item, "userid").equals(memberId) && Store.str(item, "shopid").equals(shopId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * eshopcategories (分类 → 店铺): the shops' categories (their shopcat_id and shopcat_name) as the menu; for the one
     * chosen (ptype_id, else the first) the entry that lists its shops.
     */
    public static JsonObject shopCategories(Store store, Store.Line line, JsonObject args) {
        JsonArray parents = new JsonArray();
        List<String> ids = new ArrayList<String>();
        for (JsonObject shop : store.items("shop")) {
            if (!Store.str(shop, "shopcat_id").isEmpty() && !ids.contains(Store.str(shop, "shopcat_id"))) {
                ids.add(Store.str(shop, "shopcat_id"));
                JsonObject type = new JsonObject();
                type.addProperty("id", Store.number(Store.str(shop, "shopcat_id"), 0));
                type.addProperty("parent_id", 0);
                type.addProperty("title", Store.str(shop, "shopcat_name"));
                parents.add(type);
            }
        }
        String chosen = isAll(Store.str(args, "ptype_id")) && !ids.isEmpty() ? ids.get(0) : Store.str(args, "ptype_id");
        JsonArray subs = new JsonArray();
        for (JsonElement each : parents) {
            if (Store.str(each.getAsJsonObject(), "id").equals(chosen)) {
                JsonObject sub = each.getAsJsonObject().deepCopy();
                sub.addProperty("parent_id", Store.number(chosen, 0));
                subs.add(sub);
            }
        }
        JsonObject msg = new JsonObject();
        msg.add("parent", parents);
        msg.add("sub", subs);
        msg.add("ad", new JsonArray());
        return Store.success(msg);
    }

    /** eproductslist (a shop's offers, 快速购商家优惠): the products of the shop {@code targetid}, 10 a page from 0, under its name. */
    public static JsonObject shopOffers(Store store, Store.Line line, JsonObject args) {
        JsonObject shop = store.find("shop", Store.str(args, "targetid"));
        if (shop == null) {
            return Store.failure(Store.DATA_ERROR, "店铺不存在");
        }
        JsonArray products = new JsonArray();
        int skip = Store.number(Store.str(args, "page"), 0) * 10;
        for (JsonObject product : store.items("product")) {
            if (Store.str(product, "company_id").equals(Store.str(shop, "id")) && skip-- <= 0 && products.size() < 10) {
                products.add(listView(product));
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("id", Store.str(shop, "id"));
        msg.addProperty("name", Store.str(shop, "shopname"));
        msg.addProperty("company_id", Store.str(shop, "id"));
        msg.addProperty("type", 2);
        msg.add("prolist", products);
        return Store.success(served(msg));
    }

    /** ecommerceclassifyindex: a first-level category's page (id): its name, its sub types and its products. */
    public static JsonObject categoryIndex(Store store, Store.Line line, JsonObject args) {
        JsonObject type = store.find("prodtype", Store.str(args, "id"));
        if (type == null) {
            return Store.failure(Store.DATA_ERROR, "分类不存在");
        }
        JsonArray products = new JsonArray();
        for (JsonObject product : store.items("product")) {
            if (Store.str(product, "cat1").equals(Store.str(type, "id"))) {
                products.add(listView(product));
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("classname", Store.str(type, "title"));
        msg.add("classify", type.has("sub") ? type.getAsJsonArray("sub").deepCopy() : new JsonArray());
        msg.add("ad", new JsonArray());
        msg.add("prodlist", products);
        return Store.success(served(msg));
    }

    /** prodtypepart (分类's second form): the product categories (kind prodtype) as the menu; the chosen one's (ptype_id, else the first) sub types. */
    public static JsonObject productTypes(Store store, Store.Line line, JsonObject args) {
        JsonArray parents = new JsonArray();
        JsonArray subs = new JsonArray();
        String chosen = Store.str(args, "ptype_id");
        for (JsonObject type : store.items("prodtype")) {
            JsonObject parent = new JsonObject();
            parent.addProperty("id", Store.number(Store.str(type, "id"), 0));
            parent.addProperty("parent_id", 0);
            parent.addProperty("title", Store.str(type, "title"));
            parent.addProperty("pic", Store.str(type, "pic"));
            parents.add(parent);
            if (isAll(chosen)) {
                chosen = Store.str(type, "id");
            }
            if (chosen.equals(Store.str(type, "id")) && type.has("sub")) {
                subs = type.getAsJsonArray("sub").deepCopy();
            }
        }
        JsonObject msg = new JsonObject();
        msg.add("parent", parents);
        msg.add("sub", subs);
        msg.add("ad", new JsonArray());
        return Store.success(msg);
    }

    /** emyshoptype: a shop's (company_id) product categories, those its products are in (prodtype's second level). */
    public static JsonObject shopTypes(Store store, Store.Line line, JsonObject args) {
        List<String> ids = new ArrayList<String>();
        for (JsonObject product : store.items("product")) {
            if (Store.str(product, "company_id").equals(Store.str(args, "company_id")) && !ids.contains(Store.str(product, "cat2"))) {
                ids.add(Store.str(product, "cat2"));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject type : store.items("prodtype")) {
            for (JsonElement sub : type.has("sub") ? type.getAsJsonArray("sub") : new JsonArray()) {
                if (ids.contains(Store.str(sub.getAsJsonObject(), "id"))) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", Store.number(Store.str(sub.getAsJsonObject(), "id"), 0));
                    entry.addProperty("title", Store.str(sub.getAsJsonObject(), "title"));
                    list.add(entry);
                }
            }
        }
        return Store.success(list);
    }

    /** ecommerceshopindex: a shop's page: the shop (collect/like 1 where the member did) and its products. */
    public static JsonObject shopIndex(Store store, Store.Line line, JsonObject args) {
        JsonObject shop = store.find("shop", Store.str(args, "shopid"));
        if (shop == null) {
            return Store.failure(Store.DATA_ERROR, "店铺不存在");
        }
        JsonObject view = shop.deepCopy();
        String memberId = Store.str(args, "userid");
        view.addProperty("collect", shopLink(store, "shopfollow", memberId, Store.str(shop, "id")) != null ? 1 : 0);
        view.addProperty("like", shopLink(store, "shoplike", memberId, Store.str(shop, "id")) != null ? 1 : 0);
        view.addProperty("member_id", Store.str(store.memberByName(Store.str(shop, "mobile")), "id"));
        JsonArray products = new JsonArray();
        for (JsonObject product : store.items("product")) {
            if (Store.str(product, "company_id").equals(Store.str(shop, "id"))) {
                products.add(listView(product));
            }
        }
        JsonObject prodData = new JsonObject();
        prodData.add("like", products);
        JsonObject msg = new JsonObject();
        msg.addProperty("title", Store.str(shop, "shopname"));
        msg.addProperty("share_title", Store.str(shop, "shopname"));
        msg.add("shop", view);
        msg.add("prod_data", prodData);
        msg.add("floor_data", new JsonArray());
        return Store.success(served(msg));
    }

    /**
     * eshopcollectup: company_id, type 1 follow, 3 unfollow, 2 like, 4 unlike. A follow is kept (kind shopfollow) in
     * the shape the followed-shops list reads; the shop's counts follow.
     */
    public static JsonObject shopCollect(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject shop = store.find("shop", Store.str(args, "company_id"));
        if (shop == null) {
            return Store.failure(Store.DATA_ERROR, "店铺不存在");
        }
        int type = Store.number(Store.str(args, "type"), 1);
        String kind = type == 1 || type == 3 ? "shopfollow" : "shoplike";
        String count = type == 1 || type == 3 ? "collect_count" : "like_count";
        JsonObject link = shopLink(store, kind, Store.str(member, "id"), Store.str(shop, "id"));
        if ((type == 1 || type == 2) && link == null) {
            link = new JsonObject();
            link.addProperty("userid", Store.str(member, "id"));
            link.addProperty("shopid", Store.str(shop, "id"));
            link.addProperty("shopname", Store.str(shop, "shopname"));
            link.addProperty("type_id", 0);
            link.addProperty("logoImage", Store.str(shop, "logoImage"));
            link.addProperty("score", Store.decimal(Store.str(shop, "score")));
            link.addProperty("address", Store.str(shop, "address"));
            link.addProperty("sale_count", Store.number(Store.str(shop, "sale_count"), 0));
            link.addProperty("product_count", Store.number(Store.str(shop, "product_count"), 0));
            link.addProperty("latitude", Store.str(shop, "latitude"));
            link.addProperty("longitude", Store.str(shop, "longitude"));
            link.addProperty("addtime", Store.now());
            JsonObject activities = new JsonObject();
            activities.add("deduct", new JsonArray());
            activities.add("return", new JsonArray());
            activities.add("give", new JsonArray());
            link.add("activities_cm", activities);
            link.add("activities_out", new JsonArray());
            store.add(kind, link);
            shop.addProperty(count, String.valueOf(Store.number(Store.str(shop, count), 0) + 1));
        } else if ((type == 3 || type == 4) && link != null) {
            store.items(kind).remove(link);
            shop.addProperty(count, String.valueOf(Math.max(0, Store.number(Store.str(shop, count), 0) - 1)));
        }
        return Store.success(new JsonPrimitive(type == 1 || type == 2 ? "1" : "0"));
    }

    /** shopnewslist: shops' dynamics, newest first: one shop's (shopid), those of the shops the member follows (userid), or all. */
    public static JsonObject shopNews(Store store, Store.Line line, JsonObject args) {
        String shopId = Store.str(args, "shopid");
        String memberId = Store.str(args, "userid");
        List<JsonObject> news = store.items("shopnews");
        JsonArray list = new JsonArray();
        int skip = Store.number(Store.str(args, "page"), 0) * 10;
        for (int i = news.size() - 1; i >= 0 && list.size() < 10; i--) {
            JsonObject item = news.get(i);
            if ((!shopId.isEmpty() && !shopId.equals(Store.str(item, "shopid")))
                    || (!memberId.isEmpty() && shopLink(store, "shopfollow", memberId, Store.str(item, "shopid")) == null)) {
                continue;
            }
            if (skip-- > 0) {
                continue;
            }
            list.add(item);
        }
        return Store.success(list);
    }

    // ---------------------------------------------------------------- values

    static String money(double value) {
        return String.format("%.2f", value);
    }

    /** A JSON array (or its text) as strings. */
    static List<String> strings(JsonElement element) {
        List<String> out = new ArrayList<String>();
        if (element != null && element.isJsonPrimitive()) {
            String text = element.getAsString().trim();
            element = text.startsWith("[") ? JsonParser.parseString(text) : element;
        }
        if (element != null && element.isJsonArray()) {
            for (JsonElement each : element.getAsJsonArray()) {
                out.add(each.isJsonPrimitive() ? each.getAsString() : each.toString());
            }
        } else if (element != null && element.isJsonPrimitive()) {
            out.add(element.getAsString());
        }
        return out;
    }
}
