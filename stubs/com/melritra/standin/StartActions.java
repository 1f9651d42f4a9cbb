package com.melritra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Part start's server behaviour that no generic action does: the app's all-search ({@code appindexsearch}), one
 * operate whose {@code type} (and, for the recommend page, {@code fortype}) names the kind searched.
 */
public final class StartActions {

    /** The item fields a keyword is looked for in. */
    private static final String[] SEARCHED = {"title", "name", "shopname", "shop_name", "content", "description", "keyword"};

    private StartActions() {
    }

    /**
     * The store's items of the kind the request's type names, whose text holds the keyword, paged (page from 1, 10 a
     * page), in the answer shape of the AllSearch*Bean parsers: {@code {"keyword", "datatype", "fill_num", "fill_page",
     * "img_url", "list"}}. The kind for each part is the table line's option of that name (product, shop,
     * takeaway (the recommend page's takeaway shops), news, post, yellowpage), else the part's own name; information
     * is grouped by its types (INFORMATION). An empty keyword is refused.
     */
    public static JsonObject appindexsearch(Store store, Store.Line line, JsonObject args) {
        String keyword = Store.str(args, "keyword").trim();
        String decoded = base64(keyword);
        if (keyword.isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "请输入搜索关键字");
        }
        int type = Store.number(Store.str(args, "type"));
        int fortype = Store.number(Store.str(args, "fortype"));
        String part = part(type, fortype);
        JsonArray list = new JsonArray();
        int page = Math.max(1, Store.number(Store.str(args, "page")));
        if ("information".equals(part)) {
            // The information search answers its items in groups, one per information type.
            for (String[] group : INFORMATION) {
                JsonArray items = new JsonArray();
                for (JsonObject item : hits(store.items(group[0]), keyword, decoded, group[1])) {
                    items.add(information(item));
                }
                if (items.size() > (page - 1) * 10) {
                    JsonObject one = new JsonObject();
                    one.addProperty("type", group[2]);
                    one.addProperty("type_id", "0");
                    one.addProperty("type_name", group[3]);
                    one.addProperty("classify", group[2]);
                    one.addProperty("default_img", "");
                    JsonArray shown = new JsonArray();
                    for (int i = (page - 1) * 10; i < items.size() && i < page * 10; i++) {
                        shown.add(items.get(i));
                    }
                    one.add("list", shown);
                    list.add(one);
                }
            }
        } else if (part != null) {
            List<JsonObject> hits = hits(store.items(line.opt(part, part)), keyword, decoded, "");
            for (int i = (page - 1) * 10; i < hits.size() && i < page * 10; i++) {
                list.add(view(part, hits.get(i)));
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("keyword", keyword);
        msg.addProperty("datatype", String.valueOf(type));
        msg.addProperty("fill_num", "0");
        msg.addProperty("fill_page", "0");
        msg.addProperty("img_url", "");
        msg.addProperty("default_img", "");
        msg.add("list", list);
        return Store.success(msg);
    }

    /**
     * The information types the information search groups its items by: kind, the fields an item must have
     * ({@code field=value,...}), its classify (the row the search list draws: 1 house for sale, 2 for rent, 6 used
     * goods, 7 cars, 8 jobs) and its name.
     */
    private static final String[][] INFORMATION = {
            {"house", "housetype=0,saletype=1", "1", "房屋出售"},
            {"house", "housetype=0,saletype=0", "2", "房屋出租"},
            {"used", "", "6", "二手市场"},
            {"carsale", "", "7", "车辆"},
            {"job", "", "8", "招聘"}};

    /** The items whose text holds the keyword (or its Base64 decoding) and that have the fields {@code where} names. */
    private static List<JsonObject> hits(List<JsonObject> items, String keyword, String decoded, String where) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject item : items) {
            boolean fits = true;
            for (String pair : where.isEmpty() ? new String[0] : where.split(",")) {
                String[] fieldValue = pair.split("=");
                fits &= Store.str(item, fieldValue[0]).equals(fieldValue[1]);
            }
            if (fits && (holds(item, keyword) || (decoded != null && holds(item, decoded.trim())))) {
                hits.add(item);
            }
        }
        return hits;
    }

    /** An information item as the search's row reads it: its own fields, its price as current_price, its time as reftime. */
    private static JsonObject information(JsonObject item) {
        JsonObject view = item.deepCopy();
        copy(view, "rent", "current_price");
        copy(view, "price", "current_price");
        copy(view, "modified_time", "reftime");
        if (view.has("label") && !view.get("label").isJsonArray()) {
            view.remove("label");
        }
        if (view.has("company_label") && view.get("company_label").isJsonArray()) {
            view.add("companyLabel", view.get("company_label"));
        }
        return view;
    }

    /**
     * The mall's search ({@code searchlist}): type 1 the shops, type 2 the products (of the shop {@code shopid} when
     * given) whose text holds the keyword, paged from 1, 10 a page, as the plain array the list beans parse. The kinds
     * are the table line's options {@code shop} and {@code product}.
     */
    public static JsonObject searchlist(Store store, Store.Line line, JsonObject args) {
        String keyword = Store.str(args, "keyword").trim();
        if (keyword.isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "请输入搜索关键字");
        }
        String decoded = base64(keyword);
        String part = Store.number(Store.str(args, "type")) == 1 ? "shop" : "product";
        String shopid = Store.str(args, "shopid");
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonObject item : store.items(line.opt(part, part))) {
            if (!shopid.isEmpty() && "product".equals(part) && !shopid.equals(Store.str(item, "shopid"))) {
                continue;
            }
            if (holds(item, keyword) || (decoded != null && holds(item, decoded.trim()))) {
                hits.add(item);
            }
        }
        JsonArray list = new JsonArray();
        int page = Math.max(1, Store.number(Store.str(args, "page")));
        for (int i = (page - 1) * 10; i < hits.size() && i < page * 10; i++) {
            list.add(view(part, hits.get(i)));
        }
        return Store.success(list);
    }

    /**
     * checkversion: the app's latest version, the {@code version} of the home data (kind home, the shape the table
     * line's option {@code home} names, default appindex), in the shape AppVersionEntity parses. A request whose
     * {@code version} is not older than it gets it with no download address (up to date).
     */
    public static JsonObject checkversion(Store store, Store.Line line, JsonObject args) {
        JsonElement home = store.shape("home", line.opt("home", "appindex"));
        if (home == null || !home.isJsonObject() || !home.getAsJsonObject().has("version")) {
            return Store.failure(Store.DATA_ERROR, "没有版本信息");
        }
        JsonObject latest = home.getAsJsonObject().getAsJsonObject("version");
        String[] have = Store.str(args, "version").split("\\.");
        String[] offered = Store.str(latest, "version").split("\\.");
        int order = 0;
        for (int i = 0; order == 0 && i < Math.max(have.length, offered.length); i++) {
            order = Integer.compare(i < offered.length ? Store.number(offered[i]) : 0, i < have.length ? Store.number(have[i]) : 0);
        }
        if (order <= 0) {
            latest.addProperty("downloadurl", "");
        }
        return Store.success(latest);
    }

    /**
     * cartcnt: how many products the member's carts hold ({@code {"cnt": n}}): the kinds the table line's option
     * {@code kinds} names (the mall's cart and the 优选 cart), each item counted by its number of goods.
     */
    public static JsonObject cartcnt(Store store, Store.Line line, JsonObject args) {
        int count = 0;
        for (String kind : line.opt("kinds", "cart").split(",")) {
            for (JsonObject item : store.items(kind)) {
                if (Store.str(item, "userid").equals(Store.str(args, "userid"))) {
                    String goods = Store.str(item, "goods_number").isEmpty() ? Store.str(item, "goodsnumber") : Store.str(item, "goods_number");
                    count += goods.isEmpty() ? 1 : Store.number(goods);
                }
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("cnt", count);
        return Store.success(msg);
    }

    /**
     * focusflag: whether the member collected (followed) the item {@code id} of collection type {@code type}, as the
     * collect operates keep it (kind {@code collection}, option {@code kind}): {@code {"flag": 1}} or 0.
     */
    public static JsonObject focusflag(Store store, Store.Line line, JsonObject args) {
        int flag = 0;
        for (JsonObject link : store.items(line.opt("kind", "collection"))) {
            if (Store.str(link, "userid").equals(Store.str(args, "userid")) && Store.str(link, "type").equals(Store.str(args, "type"))
                    && Store.str(link, "subjectid").equals(Store.str(args, "id"))) {
                flag = 1;
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("flag", flag);
        return Store.success(msg);
    }

    /** The part a search type names: 1 products, 2 shops, 3 information, 4 news, 5 posts, 6 yellow pages, 7 Taobao (none). */
    /**
     * supportlist: the customer-service staff of the platform (comid 0) or of a shop, kind {@code kefu}. A staff
     * member is a member of the store by its mobile: its chat account (hxuname) and id are that member's; staff
     * not registered yet are not listed (no one would answer their chat).
     */
    public static JsonObject supportlist(Store store, Store.Line line, JsonObject args) {
        String comid = Store.str(args, "comid").isEmpty() ? "0" : Store.str(args, "comid");
        JsonArray list = new JsonArray();
        for (JsonObject staff : store.items(line.opt("kind", "kefu"))) {
            JsonObject member = store.memberByName(Store.str(staff, "mobile"));
            if (member != null && Store.str(staff, "comid").equals(comid)) {
                JsonObject view = staff.deepCopy();
                view.addProperty("userid", Store.str(member, "id"));
                view.addProperty("hxuname", Store.str(member, "hxuname"));
                list.add(view);
            }
        }
        return Store.success(list);
    }

    /**
     * The chat's offline messages, counted per member by its chat account ({@code hxuname}) in the member's
     * {@code off_cnt} (the login answer carries it): {@code addmsg} counts one more for the receiver, {@code offmsg}
     * answers the count ({@code {"cnt": n}}), {@code emptymsg} clears it once the member's chat has them.
     */
    public static JsonObject offmsg(Store store, Store.Line line, JsonObject args) {
        JsonObject member = chatMember(store, Store.str(args, "hxuname"));
        // a shop's or company's seeded account (kind chat) keeps the count until its mobile registers, which takes it
        for (JsonObject account : store.items("chat")) {
            member = member == null && Store.str(account, "hxuname").equals(Store.str(args, "hxuname")) ? account : member;
        }
        if (member == null) {
            return Store.failure(Store.DATA_ERROR, "聊天账号不存在");
        }
        int count = Store.number(Store.str(member, "off_cnt"));
        if ("addmsg".equals(line.operate)) {
            count++;
        } else if ("emptymsg".equals(line.operate)) {
            count = 0;
        }
        member.addProperty("off_cnt", count);
        JsonObject msg = new JsonObject();
        msg.addProperty("cnt", count);
        return Store.success(msg);
    }

    /**
     * hxnname: the members whose chat accounts the conversation list names ({@code hxunames}), as its rows show them;
     * a member who is customer-service staff (kind {@code kefu} by mobile) by the staff's name and head, as
     * supportlist shows them; a shop's or company's seeded account (kind {@code chat}) by its name, registered or not.
     */
    public static JsonObject hxnname(Store store, Store.Line line, JsonObject args) {
        JsonElement names = args.get("hxunames");
        if (names != null && names.isJsonPrimitive() && names.getAsString().startsWith("[")) {
            names = com.google.gson.JsonParser.parseString(names.getAsString());
        }
        JsonArray list = new JsonArray();
        for (JsonElement name : names != null && names.isJsonArray() ? names.getAsJsonArray() : new JsonArray()) {
            JsonObject member = chatMember(store, name.getAsString());
            JsonObject named = null;
            for (JsonObject item : store.items("chat")) {
                named = Store.str(item, "hxuname").equals(name.getAsString()) ? item : named;
            }
            if (member != null || named != null) {
                for (JsonObject item : store.items("kefu")) {
                    named = member != null && Store.str(item, "mobile").equals(Store.str(member, "mobile")) ? item : named;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(member, "id"));
                row.addProperty("nn", Store.str(named == null ? member : named, "nickname"));
                row.addProperty("hi", named == null ? Store.str(member, "headimage") : Store.str(named, "headimg"));
                row.addProperty("hx", name.getAsString());
                row.addProperty("ty", 0);
                list.add(row);
            }
        }
        return Store.success(list);
    }

    private static JsonObject chatMember(Store store, String hxuname) {
        for (JsonObject member : store.items("member")) {
            if (!hxuname.isEmpty() && Store.str(member, "hxuname").equals(hxuname)) {
                return member;
            }
        }
        return null;
    }

    private static String part(int type, int fortype) {
        if (type == 0) {
            switch (fortype) {
                case 1:
                    return "takeaway";
                case 2:
                    return "shop";
                case 3:
                    return "product";
                case 5:
                    return "information";
                case 6:
                    return "yellowpage";
                case 7:
                    return "news";
                case 8:
                    return "post";
                default:
                    return null;
            }
        }
        switch (type) {
            case 1:
                return "product";
            case 2:
                return "shop";
            case 3:
                return "information";
            case 4:
                return "news";
            case 5:
                return "post";
            case 6:
                return "yellowpage";
            default:
                return null;
        }
    }

    private static boolean holds(JsonObject item, String keyword) {
        for (String field : SEARCHED) {
            if (Store.str(item, field).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The item as the search's list bean reads it: its own fields, with the names that bean reads filled in. */
    private static JsonObject view(String part, JsonObject item) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            view.add(field.getKey(), field.getValue());
        }
        if ("product".equals(part) || "shop".equals(part)) {
            copy(view, "shop_name", "shopname");
            copy(view, "shop_id", "shopid");
            copy(view, "image", "picture");
            copy(view, "discount_price", "price");
        }
        if ("shop".equals(part)) {
            copy(view, "id", "shopid");
            copy(view, "name", "shopname");
        }
        if ("takeaway".equals(part)) {
            copy(view, "id", "shopid");
            copy(view, "name", "shopname");
            copy(view, "picture", "logoImage");
            copy(view, "telephone", "phone");
            if (!view.has("product")) {
                view.add("product", new JsonArray());
            }
        }
        if ("information".equals(part) || "news".equals(part) || "post".equals(part)) {
            copy(view, "name", "title");
        }
        if ("yellowpage".equals(part)) {
            copy(view, "name", "shop_name");
            copy(view, "title", "shop_name");
        }
        return view;
    }

    /** Sets field {@code to} from field {@code from} where the item has the one and not the other. */
    private static void copy(JsonObject view, String from, String to) {
        if (view.has(from) && !view.has(to)) {
            view.add(to, view.get(from));
        }
    }

    private static String base64(String text) {
        if (text.isEmpty() || !text.matches("[A-Za-z0-9+/=\\s]+")) {
            return null;
        }
        try {
            String decoded = new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
            return decoded.contains("\uFFFD") ? null : decoded;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
