package com.melritra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The stand-in server's own work for part services (errands, express, community, map, chat, media): the
 * {@code call} actions of its section of the table.
 */
public final class ServicesActions {

    private ServicesActions() {
    }

    /**
     * A multipart form posted to {@code /NAME.php} (an upload): its fields (and the file's name and size as {@code filename},
     * {@code size}) go to the table's operate {@code NAME}; the answer's message is the reply text.
     */
    static byte[] upload(Store store, String path, String contentType, byte[] body) {
        JsonObject args = new JsonObject();
        String boundary = contentType == null || !contentType.contains("boundary=") ? ""
                : contentType.substring(contentType.indexOf("boundary=") + 9).trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (boundary.isEmpty() || split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                args.addProperty("filename", new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                args.addProperty("size", value.length());
            } else if (name != null) {
                args.addProperty(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        String operate = path.substring(path.lastIndexOf('/') + 1, path.length() - ".php".length());
        JsonObject answer = store.answer(operate, args);
        String msg = answer.get("msg").isJsonPrimitive() ? answer.get("msg").getAsString() : answer.get("msg").toString();
        return ("1".equals(Store.str(answer, "flag")) ? msg : "0").getBytes(StandardCharsets.UTF_8);
    }

    private static String attribute(String head, String name) {
        String key = " " + name + "=\"";
        int at = head.indexOf(key);
        if (at < 0) {
            key = ";" + name + "=\"";
            at = head.indexOf(key);
        }
        return at < 0 ? null : head.substring(at + key.length(), head.indexOf('"', at + key.length()));
    }

    /**
     * An uploaded file is kept (kind {@code upload}: its name, folder, size). A form whose {@code fr} ends in
     * {@code _specified} named the file itself ({@code img_name} or {@code video_name}) and is answered "1";
     * any other is answered the file's address on this server.
     */
    public static JsonObject upload(Store store, Store.Line line, JsonObject args) {
        if (Store.str(args, "filename").isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "缺少参数");
        }
        String fr = Store.str(args, "fr");
        String name = Store.str(args, "img_name");
        if (name.isEmpty()) {
            name = Store.str(args, "video_name");
        }
        String date = Store.str(args, "date");
        if (date.isEmpty()) {
            date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        }
        if (name.isEmpty()) {
            String file = Store.str(args, "filename");
            name = System.currentTimeMillis() + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : "");
        }
        String server = System.getProperty("zailuliang.server", "http://127.0.0.1/");
        String address = (server.endsWith("/") ? server : server + "/") + "upload/" + (fr.isEmpty() ? "file" : fr) + "/"
                + date + "/" + name;
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("date", date);
        item.addProperty("fr", fr);
        item.addProperty("subdir", Store.str(args, "subdir"));
        item.addProperty("filename", Store.str(args, "filename"));
        item.add("size", args.get("size"));
        item.addProperty("address", address);
        store.add("upload", item);
        return Store.success(new JsonPrimitive(fr.endsWith("_specified") ? "1" : address));
    }

    /**
     * The item {@code of=kind} whose id is the request's {@code id=arg}, with lists of linked items:
     * {@code with=field:kind:link,...} puts under field the items of kind whose link is the item's id.
     */
    public static JsonObject detailWith(Store store, Store.Line line, JsonObject args) {
        JsonObject item = store.find(line.opt("of"), Store.str(args, line.opt("id", "id")));
        if (item == null) {
            return Store.failure(Store.DATA_ERROR, "内容不存在或已删除");
        }
        JsonObject out = item.deepCopy();
        for (String spec : line.list("with")) {
            String[] parts = spec.split(":");
            out.add(parts[0], linked(store, parts[1], parts[2], Store.str(item, "id")));
        }
        return Store.success(out);
    }

    private static JsonArray linked(Store store, String kind, String link, String id) {
        JsonArray list = new JsonArray();
        for (JsonObject other : store.items(kind)) {
            if (Store.str(other, link).equals(id)) {
                list.add(other.deepCopy());
            }
        }
        return list;
    }

    /** A vote with its pictures and its candidates ({@code search}: those whose name or number holds it). */
    public static JsonObject voteDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject vote = store.find("vote", Store.str(args, "vote_id"));
        if (vote == null) {
            return Store.failure(Store.DATA_ERROR, "投票活动不存在");
        }
        JsonObject out = vote.deepCopy();
        JsonArray images = new JsonArray();
        for (JsonElement image : vote.getAsJsonArray("ul_imgs")) {
            JsonObject one = new JsonObject();
            one.add("image", image);
            images.add(one);
        }
        out.add("ul_imgs", images);
        String search = Store.str(args, "search");
        JsonArray players = new JsonArray();
        int count = 0;
        for (JsonElement player : linked(store, "vote_player", "vote_id", Store.str(vote, "id"))) {
            JsonObject p = player.getAsJsonObject();
            if (search.isEmpty() || Store.str(p, "player_name").contains(search) || Store.str(p, "player_no").equals(search)) {
                players.add(p);
            }
            count++;
        }
        // one page holds every candidate: a later page is empty
        int page = Store.str(args, "page").isEmpty() ? 0 : Integer.parseInt(Store.str(args, "page"));
        out.add("players_info", page > 0 ? new JsonArray() : players);
        out.addProperty("sum_counts", count);
        return Store.success(out);
    }

    /** A candidate with the vote's settings; its pictures as a list. */
    public static JsonObject playerDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject player = store.find("vote_player", Store.str(args, "player_id"));
        if (player == null) {
            return Store.failure(Store.DATA_ERROR, "选手不存在");
        }
        JsonObject out = store.find("vote", Store.str(player, "vote_id")).deepCopy();
        for (String key : player.keySet()) {
            out.add(key, player.get(key).deepCopy());
        }
        out.addProperty("vote_id", Store.str(player, "vote_id"));
        JsonArray pictures = new JsonArray();
        if (player.has("player_imgs")) {
            pictures = player.getAsJsonArray("player_imgs").deepCopy();
        } else if (!Store.str(player, "player_img").isEmpty()) {
            pictures.add(Store.str(player, "player_img"));
        }
        out.add("player_img", pictures);
        return Store.success(out);
    }

    /** A member's vote: the candidate's and the vote's counts go up; past the vote's limit a day it is refused. */
    public static JsonObject vote(Store store, Store.Line line, JsonObject args) {
        JsonObject vote = store.find("vote", Store.str(args, "vote_id"));
        JsonObject player = store.find("vote_player", Store.str(args, "player_id"));
        if (vote == null || player == null) {
            return Store.failure(Store.DATA_ERROR, "投票活动不存在");
        }
        String day = Store.now().substring(0, 10);
        int given = 0;
        for (JsonObject record : store.items("vote_record")) {
            if (Store.str(record, "vote_id").equals(Store.str(vote, "id")) && Store.str(record, "user_id").equals(Store.str(args, "user_id"))
                    && Store.str(record, "day").equals(day)) {
                given++;
            }
        }
        int limit = Store.str(vote, "limit").isEmpty() ? 1 : Integer.parseInt(Store.str(vote, "limit"));
        if (given >= limit) {
            return Store.failure(Store.DATA_ERROR, "您今天的投票次数已用完,明天再来吧");
        }
        JsonObject record = new JsonObject();
        record.addProperty("vote_id", Store.str(vote, "id"));
        record.addProperty("player_id", Store.str(player, "id"));
        record.addProperty("user_id", Store.str(args, "user_id"));
        record.addProperty("day", day);
        store.add("vote_record", record);
        player.addProperty("player_vote_counts", Integer.parseInt(Store.str(player, "player_vote_counts")) + 1);
        vote.addProperty("vote_counts", Integer.parseInt(Store.str(vote, "vote_counts")) + 1);
        return Store.success(new JsonPrimitive("投票成功"));
    }

    /** Signing up as a candidate: a new candidate of the vote, numbered after the others; msg {player_id}. */
    public static JsonObject applyVote(Store store, Store.Line line, JsonObject args) {
        String voteId = Store.str(args, "vote_id");
        if (store.find("vote", voteId) == null) {
            return Store.failure(Store.DATA_ERROR, "投票活动不存在");
        }
        JsonObject player = new JsonObject();
        player.addProperty("vote_id", voteId);
        player.addProperty("player_name", Store.str(args, "player_name"));
        player.addProperty("player_tel", Store.str(args, "player_tel"));
        player.addProperty("vote_player_content", Store.str(args, "player_content"));
        JsonArray pictures = args.has("player_img") && args.get("player_img").isJsonArray() ? args.getAsJsonArray("player_img") : new JsonArray();
        player.add("player_imgs", pictures);
        player.addProperty("player_img", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
        player.addProperty("player_no", String.format("%03d", linked(store, "vote_player", "vote_id", voteId).size() + 1));
        player.addProperty("player_video", "");
        player.addProperty("player_vote_counts", 0);
        store.add("vote_player", player);
        JsonObject msg = new JsonObject();
        msg.addProperty("player_id", Store.str(player, "id"));
        return Store.success(msg);
    }

    private static List<JsonObject> addressesOf(Store store, String userid) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject address : store.items("express_address")) {
            if (!userid.isEmpty() && Store.str(address, "userid").equals(userid)) {
                mine.add(address);
            }
        }
        return mine;
    }

    /** The express settings ({@code express.json} shape cfg) with the member's default address. */
    public static JsonObject expressConf(Store store, Store.Line line, JsonObject args) {
        JsonObject cfg = store.shape("express", "cfg").getAsJsonObject();
        for (JsonObject address : addressesOf(store, Store.str(args, "userid"))) {
            if (!cfg.has("address") || "1".equals(Store.str(address, "default_flag"))) {
                cfg.add("address", address.deepCopy());
            }
        }
        return Store.success(cfg);
    }

    /**
     * Saves a member's address (new, or the one {@code address_id} names); a place with no coordinates is refused.
     * msg: the JSON text {"address_id": id}.
     */
    public static JsonObject expressAddressSave(Store store, Store.Line line, JsonObject args) {
        if (Store.str(args, "latitude").isEmpty() || Store.str(args, "address").isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "请选择收货地址");
        }
        String id = Store.str(args, "address_id");
        JsonObject address = id.isEmpty() || "0".equals(id) ? null : store.find("express_address", id);
        if (address == null) {
            address = store.add("express_address", new JsonObject());
        }
        for (String key : new String[]{"userid", "contact", "mobile", "address", "detailaddr", "latitude", "longitude"}) {
            address.addProperty(key, Store.str(args, key));
        }
        address.addProperty("default_flag", Store.str(args, "default_flag").isEmpty() ? "0" : Store.str(args, "default_flag"));
        address.addProperty("address_id", Store.str(address, "id"));
        address.addProperty("area_id", "1");
        if ("1".equals(Store.str(address, "default_flag"))) {
            for (JsonObject other : addressesOf(store, Store.str(args, "userid"))) {
                if (other != address) {
                    other.addProperty("default_flag", "0");
                }
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("address_id", Integer.parseInt(Store.str(address, "id")));
        return Store.success(new JsonPrimitive(msg.toString()));
    }

    /** A scanned link: no page of this app is mapped to a link, so each is answered 501 (the app opens it itself). */
    public static JsonObject urlMapping(Store store, Store.Line line, JsonObject args) {
        if (Store.str(args, "url").isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "缺少参数");
        }
        return Store.failure("501", "非本应用链接");
    }

    /** The notices not yet handed to this member (for all, userid 0, or the member's own); each is handed once. */
    public static JsonObject notices(Store store, Store.Line line, JsonObject args) {
        String userid = Store.str(args, "userid");
        JsonArray out = new JsonArray();
        for (JsonObject notice : store.items("notice")) {
            String to = Store.str(notice, "userid");
            if (!to.equals("0") && !to.equals(userid)) {
                continue;
            }
            JsonArray handed = notice.has("handed") ? notice.getAsJsonArray("handed") : new JsonArray();
            if (handed.contains(new JsonPrimitive(userid))) {
                continue;
            }
            handed.add(userid);
            notice.add("handed", handed);
            JsonObject copy = notice.deepCopy();
            copy.remove("handed");
            out.add(copy);
        }
        return Store.success(out);
    }

    /**
     * An errand order (help-send, help-buy): kept with the member's id, its fee from the service's settings as the form computes
     * it (distance past the base, weight past the base) plus the tip; unpaid (order_status 1 sends the app to pay).
     */
    public static JsonObject errandOrder(Store store, Store.Line line, JsonObject args) {
        // a help-send needs both addresses; a help-buy nearby has no pick-up address (type 0)
        if ((Store.str(args, "faddress").isEmpty() && !args.has("special")) || Store.str(args, "taddress").isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "请填写取件和收件地址");
        }
        double km = Store.str(args, "distance").isEmpty() ? 0 : Double.parseDouble(Store.str(args, "distance"));
        double kg = Store.str(args, "weight").isEmpty() ? 0 : Double.parseDouble(Store.str(args, "weight"));
        // the settings the form computes with: the base fee to the base distance, then the whole excess at one rate chosen by
        // its length; a goods type with its own config (runtype) uses that; the pick-up time's period (fsetup, now when none
        // is sent) makes the base fee its p, or a goods type's base fee times its l; weight past wsetup per kg
        JsonObject set = store.shape("errands", "index").getAsJsonObject();
        JsonObject over = set.getAsJsonObject("exceedsend");
        double fee = set.get("runbfee").getAsDouble();
        double base = set.get("bscope").getAsDouble();
        double step = over.get("extra_distance1").getAsDouble();
        double fee1 = over.get("runperfee1").getAsDouble();
        double fee2 = over.get("runperfee2").getAsDouble();
        boolean typed = false;
        // a help-send's goods are its goods type (runtype, of the settings' runtypes; the form's own 其他 is "0"); a help-buy's
        // are its goods_name
        String goods = args.has("runtype") ? "其他" : Store.str(args, "goods_name");
        for (JsonElement type : set.getAsJsonArray("runtypes")) {
            JsonObject c = type.getAsJsonObject().getAsJsonObject("c");
            if (Store.str(type.getAsJsonObject(), "i").equals(Store.str(args, "runtype"))) {
                typed = true;
                goods = Store.str(type.getAsJsonObject(), "n");
                fee = c.get("m").getAsDouble();
                base = c.get("b").getAsDouble();
                step = c.get("b1").getAsDouble();
                fee1 = c.get("m1").getAsDouble();
                fee2 = c.get("m2").getAsDouble();
            }
        }
        String at = Store.str(args, "pickup_time").isEmpty() ? new SimpleDateFormat("HH:mm").format(new Date()) : Store.str(args, "pickup_time");
        JsonObject period = period(set, at);
        if (period != null) {
            fee = typed ? fee * period.get("l").getAsDouble() : period.get("p").getAsDouble();
        }
        double start = fee;
        if (km >= base) {
            fee += (km - base) * (km - base > step ? fee2 : fee1);
        }
        if (kg > set.get("wsetup").getAsDouble()) {
            fee += (kg - set.get("wsetup").getAsDouble()) * set.get("weightperfee").getAsDouble();
        }
        fee = Math.round(fee * 100) / 100.0;
        double tip = Store.str(args, "tipmoney").isEmpty() ? 0 : Double.parseDouble(Store.str(args, "tipmoney"));
        JsonObject order = store.add("errand_order", args.deepCopy());
        order.addProperty("bfee", start);
        order.addProperty("dfee", fee - start);
        order.addProperty("tipfee", tip);
        order.addProperty("bdist", km);
        order.addProperty("bscope", base);
        order.addProperty("sender_status", 0);
        order.addProperty("order_name", goods);
        // the weight sent, which the runner may correct
        order.addProperty("run_weight", Store.number(Store.str(args, "weight")));
        fee += tip;
        String id = Store.str(order, "id");
        order.addProperty("orderid", id);
        order.addProperty("order_no", "RE" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        fee = "2".equals(line.opt("order_type", "1")) ? buyFee(store, args, order) : fee;
        order.addProperty("total_fee", fee);
        order.addProperty("actual_fee", fee);
        order.addProperty("order_type", Store.number(line.opt("order_type", "1")));
        order.addProperty("order_status", 1);
        order.addProperty("state", 0);
        order.addProperty("add_time", Store.now());
        order.addProperty("countdown", 900);
        return Store.success(order.deepCopy());
    }

    /** The first of an errand service's periods (fsetup, "HH:mm" from f to t, both ends in) that holds an "HH:mm" time; null if none. */
    private static JsonObject period(JsonObject set, String at) {
        for (JsonElement period : set.getAsJsonArray("fsetup")) {
            JsonObject p = period.getAsJsonObject();
            if (minute(Store.str(p, "f")) <= minute(at) && minute(at) <= minute(Store.str(p, "t"))) {
                return p;
            }
        }
        return null;
    }

    /** An "HH:mm" time as minutes since midnight, as the errand form counts its periods. */
    private static int minute(String time) {
        String[] hm = time.split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    /**
     * A help-buy's fee (runbuyaddorder) as the buy form computes it from the buy settings: the base of the period now in force
     * (its s nearby, type 0; its p at a named place, type 1; else fixfee or bfee), at a named place the distance past bscope at
     * perfee, the specialist's fee (special 1) and the tip; kept in the order's fee fields.
     */
    private static double buyFee(Store store, JsonObject args, JsonObject order) {
        JsonObject set = store.shape("errands", "buy").getAsJsonObject();
        boolean near = !"1".equals(Store.str(args, "type"));
        JsonObject period = period(set, new SimpleDateFormat("HH:mm").format(new Date()));
        double start = period != null ? period.get(near ? "s" : "p").getAsDouble() : set.get(near ? "fixfee" : "bfee").getAsDouble();
        double km = Store.decimal(Store.str(args, "distance"));
        double base = set.get("bscope").getAsDouble();
        double far = near ? 0 : Math.max(km - base, 0) * set.get("perfee").getAsDouble();
        double special = !"1".equals(Store.str(args, "special")) ? 0 : near ? set.get("efixfee").getAsDouble()
                : set.get("persfee").getAsDouble() * (set.get("type").getAsInt() == 1 ? km : 1);
        double tip = Store.decimal(Store.str(args, "tip"));
        order.addProperty("bfee", start);
        order.addProperty("dfee", Math.round(far * 100) / 100.0);
        order.addProperty("sfee", special);
        order.addProperty("tipfee", tip);
        order.addProperty("bscope", base);
        return Math.round((start + far + special + tip) * 100) / 100.0;
    }

    /**
     * An errand order's pay: from the balance when the pay screen keeps it on (balance 1: paid, waiting for a runner);
     * online (balance 0) the order stays unpaid and its money is answered for the pay stand-in.
     */
    public static JsonObject errandPay(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("errand_order", Store.str(args, "orderid"));
        if (order == null) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        double fee = Double.parseDouble(Store.str(order, "total_fee"));
        if ("1".equals(Store.str(args, "balance")) && "1".equals(Store.str(order, "order_status"))) {
            if (!Store.spend(store.member(args), fee)) {
                return Store.failure(Store.DATA_ERROR, "余额不足");
            }
            order.addProperty("state", 1);
            order.addProperty("order_status", 2);
            fee = 0;
        }
        JsonObject msg = order.deepCopy();
        msg.addProperty("order_money", fee);
        return Store.success(msg);
    }

    /**
     * runordermakemoney: what the member pays more on an errand order: a tip ({@code type} 1: the settings' tips) or the
     * weight's difference the runner found ({@code type} 2: {@code run_balance}), with the member's balance.
     */
    public static JsonObject errandMoney(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("errand_order", Store.str(args, "order_id"));
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("balance", Store.decimal(Store.str(store.member(args), "money")));
        msg.addProperty("redmoney", 0);
        msg.addProperty("run_balance", Store.decimal(Store.str(order, "run_balance")));
        msg.addProperty("weight", (int) Store.decimal(Store.str(order, "run_weight")));
        msg.addProperty("original_weight", (int) Store.decimal(Store.str(order, "weight")));
        JsonArray tips = new JsonArray();
        for (JsonElement tip : store.shape("errands", "index").getAsJsonObject().getAsJsonArray("tipmoney")) {
            tips.add(Double.parseDouble(tip.getAsString()));
        }
        msg.add("tipmoney", tips);
        return Store.success(msg);
    }

    /**
     * runaddpay: the tip ({@code type} 1, {@code tip}) added to a paid errand order waiting for a runner, or the weight's
     * difference ({@code type} 2) of an order waiting for it (9, then on its way again: 2); taken from the balance.
     */
    public static JsonObject errandAddPay(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("errand_order", Store.str(args, "order_id"));
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        boolean tip = "1".equals(Store.str(args, "type"));
        double money = tip ? Store.decimal(Store.str(args, "tip")) : Store.decimal(Store.str(order, "run_balance"));
        if ((tip && (!"2".equals(Store.str(order, "order_status")) || money <= 0)) || (!tip && !"9".equals(Store.str(order, "order_status")))) {
            return Store.failure(Store.DATA_ERROR, "订单状态已改变");
        }
        if (!Store.spend(store.member(args), money)) {
            return Store.failure(Store.DATA_ERROR, "余额不足");
        }
        if (tip) {
            order.addProperty("tipfee", Store.decimal(Store.str(order, "tipfee")) + money);
        } else {
            order.addProperty("run_balance", 0);
            order.addProperty("order_status", 2);
        }
        order.addProperty("total_fee", Store.decimal(Store.str(order, "total_fee")) + money);
        return Store.success(new JsonPrimitive("支付成功"));
    }

    /** runorderstatus: the member confirms an errand order the runner delivered (sender_status 3) received: finished (6). */
    public static JsonObject errandReceived(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("errand_order", Store.str(args, "orderid"));
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        if (!"6".equals(Store.str(args, "orderstatus")) || !"3".equals(Store.str(order, "sender_status"))) {
            return Store.failure(Store.DATA_ERROR, "订单状态已改变");
        }
        order.addProperty("order_status", 6);
        order.addProperty("finish_time", Store.now());
        return Store.success(received());
    }

    /** cdnewdata: the open cities by their first letter (source 1) or the provinces with their cities and districts (2). */
    public static JsonObject areas(Store store, Store.Line line, JsonObject args) {
        return Store.success(store.shape("errands", "2".equals(Store.str(args, "source")) ? "provinces" : "cities"));
    }

    /** The pay screen's balance for an order: the member's money (no red money here). */
    public static JsonObject errandBalance(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject msg = new JsonObject();
        String money = Store.str(member, "money");
        msg.addProperty("balance", money.isEmpty() ? 0 : Double.parseDouble(money));
        msg.addProperty("redmoney", 0);
        msg.addProperty("orderNum", 1);
        return Store.success(msg);
    }

    /** An errand order's state for its route: its steps so far, no runner's position yet, the pick-up and delivery points. */
    public static JsonObject errandState(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("errand_order", Store.str(args, "order_id"));
        if (order == null) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        JsonObject msg = new JsonObject();
        JsonArray status = new JsonArray();
        JsonObject made = new JsonObject();
        made.addProperty("time", Store.str(order, "add_time"));
        made.addProperty("type", "1");
        made.addProperty("name", "订单已提交");
        made.addProperty("tips", "2".equals(Store.str(order, "order_status")) ? "已支付，等待跑腿人员接单" : "等待支付");
        status.add(made);
        msg.add("status", status);
        msg.addProperty("is_take", 0);
        msg.addProperty("is_view", 1);
        msg.add("latlng", point("0", "0"));
        msg.add("flatlng", point(Store.str(order, "flatitude"), Store.str(order, "flongitude")));
        msg.add("ulatlng", point(Store.str(order, "tlatitude"), Store.str(order, "tlongitude")));
        return Store.success(msg);
    }

    private static JsonObject point(String lat, String lng) {
        JsonObject point = new JsonObject();
        point.addProperty("lat", lat.isEmpty() ? 0 : Double.parseDouble(lat));
        point.addProperty("lng", lng.isEmpty() ? 0 : Double.parseDouble(lng));
        return point;
    }

    /**
     * Express pick-up orders: one per parcel of {@code pick} (its station, pick-up code, weight), delivered to the member's
     * address {@code address_id}; each costs its weight's price (the settings' pickweights) plus the urgent fee. Unpaid.
     */
    public static JsonObject expressOrder(Store store, Store.Line line, JsonObject args) {
        JsonObject address = store.find("express_address", Store.str(args, "address_id"));
        if (address == null) {
            return Store.failure(Store.PARAM_ERROR, "请填写地址");
        }
        JsonElement pick = args.get("pick");
        JsonArray picks = pick == null ? new JsonArray()
                : pick.isJsonArray() ? pick.getAsJsonArray() : com.google.gson.JsonParser.parseString(pick.getAsString()).getAsJsonArray();
        if (picks.size() == 0) {
            return Store.failure(Store.PARAM_ERROR, "缺少参数");
        }
        JsonObject cfg = store.shape("express", "cfg").getAsJsonObject();
        JsonArray list = new JsonArray();
        double total = 0;
        String first = null;
        String orderNo = "EX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // the time the pay must be made by (seconds), 15 minutes on: the pay screen counts down to it
        long downtime = System.currentTimeMillis() / 1000 + 900;
        for (JsonElement one : picks) {
            JsonObject p = one.getAsJsonObject();
            // no weight chosen (0): the first, which the form shows chosen
            JsonObject light = cfg.getAsJsonArray("pickweights").get(0).getAsJsonObject();
            double fee = light.get("price").getAsDouble();
            String weight = Store.str(light, "name");
            for (JsonElement w : cfg.getAsJsonArray("pickweights")) {
                if (Store.str(w.getAsJsonObject(), "select").equals(Store.str(p, "weights_id"))) {
                    fee = w.getAsJsonObject().get("price").getAsDouble();
                    weight = Store.str(w.getAsJsonObject(), "name");
                }
            }
            boolean urgent = "1".equals(Store.str(p, "special_flag"));
            if (urgent) {
                fee += cfg.get("specialmoney").getAsDouble();
            }
            JsonObject order = store.add("express_order", new JsonObject());
            String id = Store.str(order, "id");
            order.addProperty("orderid", id);
            order.addProperty("order_no", orderNo);
            order.addProperty("userid", Store.str(args, "userid"));
            order.addProperty("site_id", Store.str(p, "site_id"));
            order.addProperty("site_area", Store.str(p, "site_name"));
            order.addProperty("order_name", Store.str(p, "site_name"));
            order.addProperty("fprove", Store.str(p, "remarks_pickup"));
            order.addProperty("remarks", Store.str(p, "remarks"));
            order.addProperty("weight", weight);
            order.addProperty("is_urgent", urgent ? 1 : 0);
            order.addProperty("contact", Store.str(address, "contact"));
            order.addProperty("mobile", Store.str(address, "mobile"));
            order.addProperty("address", (Store.str(address, "address") + " " + Store.str(address, "detailaddr")).trim());
            order.addProperty("total_fee", fee);
            order.addProperty("actual_fee", fee);
            order.addProperty("order_money", fee);
            order.addProperty("order_status", 1);
            order.addProperty("add_time", System.currentTimeMillis() / 1000);
            order.addProperty("downtime", downtime);
            order.addProperty("etime", Store.str(cfg, "basetime") + "分钟内");
            JsonObject item = new JsonObject();
            item.addProperty("order_id", id);
            item.addProperty("fee", fee);
            list.add(item);
            total += fee;
            if (first == null) {
                first = id;
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("order_no", orderNo);
        msg.addProperty("order_id", first);
        msg.addProperty("fee", total);
        msg.add("order_list", list);
        msg.addProperty("merge_flag", list.size() > 1 ? 1 : 0);
        msg.addProperty("downtime", downtime);
        return Store.success(msg);
    }

    /** The member's express orders as rows of the all-orders list (orderlist, its types all or "get"): ordertype 4, by the list's state tab. */
    public static JsonArray expressViews(Store store, JsonObject args) {
        String type = Store.str(args, "ordertype");
        // the express states by tab: to pay 1, paid 2, on its way 3-5 or delivered 6 (to receive), finished 9, cancelled 7-8
        String[] states = {"", "1", "2", "3,4,5,6", "9", "7,8", "9"};
        int tab = Store.str(args, "orderstatus").matches("[1-6]") ? Integer.parseInt(Store.str(args, "orderstatus")) : 0;
        JsonArray list = new JsonArray();
        List<JsonObject> orders = store.items("express_order");
        for (int i = orders.size() - 1; i >= 0 && (type.isEmpty() || "get".equals(type)); i--) {
            JsonObject order = orders.get(i);
            if (Store.str(order, "userid").equals(Store.str(args, "userid"))
                    && (tab == 0 || java.util.Arrays.asList(states[tab].split(",")).contains(Store.str(order, "order_status")))) {
                JsonObject view = order.deepCopy();
                view.addProperty("ordertype", 4);
                view.addProperty("orderno", Store.str(order, "order_no"));
                view.addProperty("shop_name", Store.str(order, "site_area"));
                view.addProperty("taddress", Store.str(order, "address"));
                list.add(view);
            }
        }
        return list;
    }

    /** getusercancelnum: the member's express cancels this month ({@code unum}) against the settings' allowance ({@code cnum}). */
    public static JsonObject expressCancelNum(Store store, Store.Line line, JsonObject args) {
        String month = Store.now().substring(0, 7);
        int used = 0;
        for (JsonObject order : store.items("express_order")) {
            if (Store.str(order, "userid").equals(Store.str(args, "userid")) && Store.str(order, "cancel_time").startsWith(month)) {
                used++;
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("cnum", Integer.parseInt(Store.str(store.shape("express", "cfg").getAsJsonObject(), "cancellmit")));
        msg.addProperty("unum", used);
        return Store.success(msg);
    }

    /**
     * pickupcancelorder: the member cancels an express order not yet taken by a runner (unpaid or paid, state 1 or 2): cancelled
     * (8), what was paid from the balance given back; a later one is refused.
     */
    public static JsonObject expressCancel(Store store, Store.Line line, JsonObject args) {
        JsonObject order = mine(store, "express_order", args);
        if (order == null) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        String state = Store.str(order, "order_status");
        if (!"1".equals(state) && !"2".equals(state)) {
            return Store.failure(Store.DATA_ERROR, "配送员已取件，订单不能取消");
        }
        if ("2".equals(state)) {
            refund(store.member(args), Store.decimal(Store.str(order, "actual_fee")));
        }
        order.addProperty("order_status", 8);
        order.addProperty("cancel_time", Store.now());
        JsonObject msg = new JsonObject();
        msg.addProperty("order_status", 8);
        msg.addProperty("order_desc", "2".equals(state) ? "订单已取消，支付的金额已退回余额" : "订单已取消");
        return Store.success(msg);
    }

    /** pickorderstatus: the member confirms a delivered express order (6) received: finished (9). */
    public static JsonObject expressReceived(Store store, Store.Line line, JsonObject args) {
        JsonObject order = mine(store, "express_order", args);
        if (order == null) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        if (!"9".equals(Store.str(args, "orderstatus")) || !"6".equals(Store.str(order, "order_status"))) {
            return Store.failure(Store.DATA_ERROR, "订单状态已改变");
        }
        order.addProperty("order_status", 9);
        order.addProperty("finish_time", Store.now());
        return Store.success(received());
    }

    /** pickuporderstatus: an express order's steps so far (made, paid, delivered, finished or cancelled) for its state page. */
    public static JsonObject expressState(Store store, Store.Line line, JsonObject args) {
        JsonObject order = mine(store, "express_order", args);
        if (order == null) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        int state = Integer.parseInt(Store.str(order, "order_status"));
        JsonArray status = new JsonArray();
        status.add(step(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(Store.str(order, "add_time")) * 1000)),
                "1", "订单已提交", state == 1 ? "等待支付" : "已支付，等待配送员取件"));
        if (state == 6 || state == 9) {
            status.add(step(Store.str(order, "sent_time"), "5", "已送达", "配送员已送达，请确认收货"));
        }
        if (state == 9) {
            status.add(step(Store.str(order, "finish_time"), "6", "已完成", "已确认收货"));
        }
        if (state == 8) {
            status.add(step(Store.str(order, "cancel_time"), "8", "已取消", "订单已取消"));
        }
        JsonObject msg = new JsonObject();
        msg.add("status", status);
        msg.addProperty("is_take", 0);
        msg.addProperty("is_view", 0);
        return Store.success(msg);
    }

    /** The member's item of a kind that the request's {@code orderid} names, else null. */
    private static JsonObject mine(Store store, String kind, JsonObject args) {
        JsonObject item = store.find(kind, Store.str(args, "orderid"));
        return item != null && Store.str(item, "userid").equals(Store.str(args, "userid")) ? item : null;
    }

    /** An order's state step as the state pages read it. */
    private static JsonObject step(String time, String type, String name, String tips) {
        JsonObject step = new JsonObject();
        step.addProperty("time", time);
        step.addProperty("type", type);
        step.addProperty("name", name);
        step.addProperty("tips", tips);
        return step;
    }

    /** A receipt's answer (TakeOrderStatusBean): no coupon, points or reward here. */
    private static JsonObject received() {
        JsonObject msg = new JsonObject();
        msg.addProperty("coupon_count", 0);
        msg.addProperty("coupon_money", "");
        msg.addProperty("add_jifen", 0);
        msg.addProperty("add_empiric", 0);
        msg.addProperty("add_money", 0);
        return msg;
    }

    /** Gives money back to the member's balance, kept in the balance records like a take. */
    static void refund(JsonObject member, double amount) {
        long cents = Math.round(amount * 100);
        if (member == null || cents <= 0) {
            return;
        }
        member.addProperty("money", (Math.round(Store.decimal(Store.str(member, "money")) * 100) + cents) / 100.0);
        JsonObject record = new JsonObject();
        record.addProperty("money", String.format("+%d.%02d", cents / 100, cents % 100));
        record.addProperty("title", "订单退款");
        record.addProperty("addtime", Store.now());
        if (!member.has("moneylog")) {
            member.add("moneylog", new JsonArray());
        }
        member.getAsJsonArray("moneylog").add(record);
    }

    /** freeprodindex: the free goods (status 1 where the member has taken it), the site's settings and the area check. */
    public static JsonObject freeIndex(Store store, Store.Line line, JsonObject args) {
        JsonObject member = null;
        for (JsonObject m : store.items("member")) {
            member = Store.str(m, "mobile").equals(Store.str(args, "user_mobile")) && !Store.str(args, "user_mobile").isEmpty() ? m : member;
        }
        JsonArray prod = new JsonArray();
        for (JsonObject p : store.items("sharefree")) {
            JsonObject view = p.deepCopy();
            for (JsonObject o : store.items("sharefree_order")) {
                if (member != null && Store.str(o, "userid").equals(Store.str(member, "id")) && Store.str(o, "product_id").equals(Store.str(p, "id"))) {
                    view.addProperty("status", 1);
                }
            }
            prod.add(view);
        }
        JsonObject msg = new JsonObject();
        msg.add("prod", "0".equals(Store.str(args, "page")) || Store.str(args, "page").isEmpty() ? prod : new JsonArray());
        msg.add("cfg", store.shape("sharefree", "cfg"));
        msg.add("check", store.shape("sharefree", "check"));
        return Store.success(msg);
    }

    /** freeaddorder: the member takes a free good (one each; none left: refused); the order waits for its helpers. */
    public static JsonObject freeOrder(Store store, Store.Line line, JsonObject args) {
        JsonObject prod = store.find("sharefree", Store.str(args, "productid"));
        if (prod == null || prod.get("onhand").getAsInt() <= 0) {
            return Store.failure(Store.DATA_ERROR, "该商品已抢光");
        }
        for (JsonObject o : store.items("sharefree_order")) {
            if (Store.str(o, "userid").equals(Store.str(args, "userid")) && Store.str(o, "product_id").equals(Store.str(prod, "id"))) {
                return Store.failure(Store.DATA_ERROR, "您已申请过该商品");
            }
        }
        prod.addProperty("onhand", prod.get("onhand").getAsInt() - 1);
        JsonObject order = store.add("sharefree_order", new JsonObject());
        order.addProperty("orderid", Store.str(order, "id"));
        order.addProperty("userid", Store.str(args, "userid"));
        order.addProperty("product_id", Store.str(prod, "id"));
        order.addProperty("product_name", Store.str(prod, "name"));
        order.addProperty("product_pic", Store.str(prod, "picture"));
        order.addProperty("price", Store.str(prod, "price"));
        order.addProperty("total_cnt", prod.get("required").getAsInt());
        order.addProperty("actual_cnt", 0);
        order.addProperty("status", 0);
        order.addProperty("pstatus", 0);
        order.addProperty("sendtype", Store.str(args, "sendtype"));
        order.addProperty("end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3 * 86400000L)));
        order.addProperty("share_url", Store.str(prod, "share_url"));
        order.addProperty("share_title", Store.str(prod, "share_title"));
        order.addProperty("share_txt", Store.str(prod, "share_txt"));
        return Store.success(order.deepCopy());
    }

    /** A share-car driver's details (the driver's id is the member's, sent as userid); none yet: an empty answer (the apply view). */
    public static JsonObject driverInfo(Store store, Store.Line line, JsonObject args) {
        JsonObject driver = store.find("sharecar_driver", Store.str(args, "userid"));
        return Store.success(driver == null ? new JsonObject() : driver.deepCopy());
    }

    /**
     * sharecarindex: the share-car home (its {@code by} line) with the card of the driver asked for ({@code driverid}, the
     * member's own), as mydriver: its review state (st, 1 once approved) and at 0 the first time it is sent approved,
     * so that the approval is told once and leads to the card's settings.
     */
    public static JsonObject shareCarIndex(Store store, Store.Line line, JsonObject args) {
        JsonObject answer = store.answer(line.opt("by", "sharecarindexlist"), args);
        JsonObject driver = store.find("sharecar_driver", Store.str(args, "driverid"));
        if (driver != null && answer.get("msg").isJsonObject()) {
            boolean approved = "1".equals(Store.str(driver, "status"));
            JsonObject mine = new JsonObject();
            mine.addProperty("st", approved ? 1 : 0);
            mine.addProperty("at", approved && Store.str(driver, "told").isEmpty() ? 0 : 1);
            mine.addProperty("vt", Store.str(driver, "validto"));
            mine.addProperty("na", Store.str(driver, "name"));
            mine.addProperty("mo", Store.str(driver, "mobile"));
            if (approved) {
                driver.addProperty("told", 1);
            }
            answer.getAsJsonObject("msg").add("mydriver", mine);
        }
        return answer;
    }

    /** The drivers the member collected (sharecardrivercol's links), newest first, ten a page from page 0, each marked collected. */
    public static JsonObject collectedDrivers(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> drivers = new ArrayList<JsonObject>();
        List<JsonObject> links = store.items("sharecar_collect");
        for (int i = links.size() - 1; i >= 0; i--) {
            JsonObject driver = store.find("sharecar_driver", Store.str(links.get(i), "driverid"));
            if (driver != null && Store.str(links.get(i), "userid").equals(Store.str(args, "userid"))) {
                JsonObject copy = driver.deepCopy();
                copy.addProperty("f", 1);
                drivers.add(copy);
            }
        }
        return Store.success(PromotionsActions.page(drivers, Store.str(args, "page"), 0));
    }

    /** A member's application as a share-car driver (new, or the one sent again after a refusal): waits for review (status 0). */
    public static JsonObject driverApply(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        String id = Store.str(member, "id");
        JsonObject driver = store.find("sharecar_driver", id);
        if (driver == null) {
            driver = new JsonObject();
            driver.addProperty("id", id);
            store.add("sharecar_driver", driver);
        }
        for (String key : new String[]{"carno", "brand", "name", "idcard", "mobile", "pic1", "pic2", "pic3"}) {
            driver.addProperty(key, Store.str(args, key));
        }
        driver.addProperty("sex", Store.str(member, "sex").isEmpty() ? "0" : Store.str(member, "sex"));
        driver.addProperty("headimg", Store.str(member, "headimage"));
        driver.addProperty("status", 0);
        driver.addProperty("remarks", "");
        // the drivers list's short keys
        driver.addProperty("i", id);
        driver.addProperty("n", Store.str(args, "name"));
        driver.addProperty("c", Store.str(args, "carno"));
        driver.addProperty("b", Store.str(args, "brand"));
        driver.addProperty("m", Store.str(args, "mobile"));
        driver.addProperty("p", Store.str(member, "headimage"));
        return Store.success(new JsonPrimitive("申请成功"));
    }

    /** yellowdetail: a yellow-page shop, its logo and pictures served here. */
    public static JsonObject yellowDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject item = store.find("yellow", Store.str(args, "shopid"));
        if (item == null) {
            return Store.failure(Store.DATA_ERROR, "内容不存在或已删除");
        }
        JsonObject out = ShoppingActions.served(item.deepCopy()).getAsJsonObject();
        // the shop's comments (type 2, as the detail's comment page asks them), newest first, and their count
        JsonArray comments = new JsonArray();
        List<JsonObject> all = store.items("yellow_comment");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (Store.str(all.get(i), "subjectid").equals(Store.str(args, "shopid")) && "2".equals(Store.str(all.get(i), "type"))) {
                comments.add(all.get(i).deepCopy());
            }
        }
        out.add("comments", comments);
        out.addProperty("comment_count", comments.size());
        return Store.success(out);
    }

    /** A comment on a yellow-page shop (its text plain or Base64): kept shown (status 1) with the member's name and time. */
    public static JsonObject yellowComment(Store store, Store.Line line, JsonObject args) {
        JsonObject who = new JsonObject();
        who.add("userid", args.get("member_id"));
        JsonObject member = store.member(who);
        String text = Store.str(args, "message");
        if (text.matches("[A-Za-z0-9+/=\\s]+")) {
            try {
                text = new String(java.util.Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // plain text stays as sent
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("subjectid", Store.str(args, "subject_id"));
        comment.addProperty("type", Store.str(args, "type"));
        comment.addProperty("content", text);
        comment.addProperty("userid", Store.str(member, "id"));
        comment.addProperty("nickname", Store.str(member, "nickname"));
        comment.addProperty("headimage", Store.str(member, "headimage"));
        // the writer's level as the comment rows show it
        for (String key : new String[]{"level", "mtitle", "lc"}) {
            comment.addProperty(key, Store.str(member, key));
        }
        comment.addProperty("time", Store.now());
        comment.addProperty("status", "1");
        store.add("yellow_comment", comment);
        return Store.success(comment.deepCopy());
    }

    /** The member's battery page: the site's figures, the bound Alipay account and the money the member's shares earned. */
    public static JsonObject batteryMine(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject msg = store.shape("battery_task", "mine").getAsJsonObject().deepCopy();
        msg.addProperty("alipay", Store.str(member, "battery_alipay"));
        msg.addProperty("alipay_name", Store.str(member, "battery_alipay_name"));
        msg.addProperty("is_bind", Store.str(member, "battery_alipay").isEmpty() ? 0 : 1);
        msg.addProperty("money", batteryLeft(store, member));
        msg.addProperty("allmoney", batteryMoney(store, member, "1"));
        // a promoter (part member): the distributor number the site gave the member, and whether its fee is paid
        for (String field : new String[] {"is_distributor", "is_pay"}) {
            if (member.has(field)) {
                msg.add(field, member.get(field));
            }
        }
        MemberActions.promoterFigures(store, member, msg);
        MemberActions.batteryCounts(store, member, msg);
        return Store.success(msg);
    }

    /** The sum of the member's battery bills of one type (1 income, 2 withdrawn). */
    private static double batteryMoney(Store store, JsonObject member, String type) {
        double money = 0;
        for (JsonObject bill : store.items("battery_bill")) {
            if (Store.str(bill, "userid").equals(Store.str(member, "id")) && type.equals(Store.str(bill, "type"))) {
                money += Double.parseDouble(Store.str(bill, "money"));
            }
        }
        return money;
    }

    /** The commission the member can still withdraw: its income less what it withdrew. */
    private static double batteryLeft(Store store, JsonObject member) {
        return batteryMoney(store, member, "1") - batteryMoney(store, member, "2");
    }

    /** A withdrawal of the battery commission (to the bound Alipay, type 1, or converted, type 3), with the code sent to the member: an expense bill; more than the commission refused. */
    public static JsonObject batteryWithdraw(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        String code = store.codeSentTo(Store.str(args, "mobile"));
        if (code == null || !code.equals(Store.str(args, "verify_code"))) {
            return Store.failure(Store.DATA_ERROR, "验证码不正确");
        }
        double money = Double.parseDouble(Store.str(args, "money"));
        if (money <= 0 || money > batteryLeft(store, member)) {
            return Store.failure(Store.DATA_ERROR, "提现金额不能大于余额");
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("userid", Store.str(member, "id"));
        bill.addProperty("type", 2);
        bill.addProperty("name", "1".equals(Store.str(args, "type")) ? "提现到支付宝" : "转换");
        bill.addProperty("money", money);
        bill.addProperty("creation_time", System.currentTimeMillis() / 1000);
        bill.addProperty("status", 1);
        bill.addProperty("pay_way", 0);
        bill.addProperty("typeFrom", 0);
        store.add("battery_bill", bill);
        return Store.success(new JsonPrimitive("提现申请成功"));
    }

    /** Binds (type 1, with the code sent to the member's mobile) or unbinds (type 2) the Alipay account the battery money goes to. */
    public static JsonObject batteryBind(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        String code = store.codeSentTo(Store.str(args, "mobile"));
        if (code == null || !code.equals(Store.str(args, "verify_code"))) {
            return Store.failure(Store.DATA_ERROR, "验证码不正确");
        }
        boolean bind = "1".equals(Store.str(args, "type"));
        member.addProperty("battery_alipay", bind ? Store.str(args, "alipay") : "");
        member.addProperty("battery_alipay_name", bind ? Store.str(args, "alipay_name") : "");
        return Store.success(new JsonPrimitive(bind ? "绑定成功" : "解绑成功"));
    }

    /** A task shared: the task counts one more share and the member earns its bounty (an income bill). */
    public static JsonObject batteryShared(Store store, Store.Line line, JsonObject args) {
        JsonObject task = store.find("battery_task", Store.str(args, "id"));
        if (task == null) {
            return Store.failure(Store.DATA_ERROR, "任务不存在");
        }
        task.addProperty("actual_num", Double.parseDouble(Store.str(task, "actual_num")) + 1);
        JsonObject bill = new JsonObject();
        bill.addProperty("userid", Store.str(store.member(args), "id"));
        bill.addProperty("type", 1);
        bill.addProperty("name", Store.str(task, "name"));
        bill.addProperty("money", Double.parseDouble(Store.str(task, "bounty")));
        bill.addProperty("creation_time", System.currentTimeMillis() / 1000);
        bill.addProperty("status", 1);
        bill.addProperty("pay_way", 0);
        bill.addProperty("typeFrom", 0);
        store.add("battery_bill", bill);
        return Store.success(new JsonPrimitive("分享成功"));
    }
}
