// Stand-in for the app's server, which can't be had: the store the stand-in server answers from, and its table.
package com.melritra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's store: the items of each kind, seeded from {@code data/<kind>.json}
 * ({@code {"items": [...], "shapes": {name: template}}}), and the table {@code operates.txt} that maps each operate
 * to one store action. See README.md beside this file.
 */
public class Store {

    public static final String SUCCEED = "500";
    public static final String DATA_ERROR = "507";
    public static final String PARAM_ERROR = "530";
    public static final String SERVER_ERROR = "1000";

    /** One line of the table: operate, action, kind and options. */
    public static final class Line {
        public final String operate;
        public final String action;
        public final String kind;
        private final Map<String, String> options = new HashMap<String, String>();

        Line(String text) {
            String[] words = text.trim().split("\\s+");
            if (words.length < 3) {
                throw new IllegalArgumentException("table line needs operate, action and kind: " + text);
            }
            operate = words[0];
            action = words[1];
            kind = words[2];
            for (int i = 3; i < words.length; i++) {
                int eq = words[i].indexOf('=');
                options.put(eq < 0 ? words[i] : words[i].substring(0, eq), eq < 0 ? "" : words[i].substring(eq + 1));
            }
        }

        public boolean has(String name) {
            return options.containsKey(name);
        }

        public String opt(String name) {
            return options.get(name);
        }

        public String opt(String name, String fallback) {
            String value = options.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        /** A list option, split at commas. */
        public List<String> list(String name) {
            String value = options.get(name);
            return value == null || value.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(value.split(","));
        }
    }

    private final Map<String, List<JsonObject>> kinds = new HashMap<String, List<JsonObject>>();
    private final Map<String, JsonObject> shapes = new HashMap<String, JsonObject>();
    private final Map<String, Line> table = new LinkedHashMap<String, Line>();
    private final File dataDir;
    /** codes sent to mobiles */
    private final Map<String, String> codes = new HashMap<String, String>();
    /** ids of the members logged in */
    private final Set<String> loggedIn = new HashSet<String>();
    private final SecureRandom random = new SecureRandom();

    /** Reads the table {@code operates.txt} of a folder; each kind is read from {@code data/<kind>.json} when asked. */
    public Store(File folder) throws IOException {
        dataDir = new File(folder, "data");
        for (String text : Files.readAllLines(new File(folder, "operates.txt").toPath(), StandardCharsets.UTF_8)) {
            if (!text.trim().isEmpty() && !text.trim().startsWith("#")) {
                Line line = new Line(text);
                table.put(line.operate, line);
            }
        }
    }

    // ---------------------------------------------------------------- the store

    /** The items of a kind, seeded from its data file the first time (a kind with no file starts empty). */
    public synchronized List<JsonObject> items(String kind) {
        List<JsonObject> items = kinds.get(kind);
        if (items == null) {
            items = new ArrayList<JsonObject>();
            JsonObject shape = new JsonObject();
            File file = new File(dataDir, kind + ".json");
            if (file.isFile()) {
                try {
                    JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()),
                            StandardCharsets.UTF_8)).getAsJsonObject();
                    if (data.has("items")) {
                        for (JsonElement item : data.getAsJsonArray("items")) {
                            items.add(item.getAsJsonObject());
                        }
                    }
                    if (data.has("shapes")) {
                        shape = data.getAsJsonObject("shapes");
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("can't read " + file, e);
                }
            }
            kinds.put(kind, items);
            shapes.put(kind, shape);
        }
        return items;
    }

    /** A shape (answer template) of a kind's data file, or null. */
    public synchronized JsonElement shape(String kind, String name) {
        items(kind);
        JsonElement shape = shapes.get(kind).get(name);
        return shape == null ? null : shape.deepCopy();
    }

    /** Puts a shape in place of the data file's one (what the site's operator sets, e.g. the home settings). */
    public synchronized void putShape(String kind, String name, JsonElement shape) {
        items(kind);
        shapes.get(kind).add(name, shape);
    }

    public synchronized JsonObject find(String kind, String id) {
        for (JsonObject item : items(kind)) {
            if (str(item, "id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Adds an item, giving it the next numeric id of its kind when it has none. */
    public synchronized JsonObject add(String kind, JsonObject item) {
        if (str(item, "id").isEmpty()) {
            long next = 1;
            for (JsonObject other : items(kind)) {
                try {
                    next = Math.max(next, Long.parseLong(str(other, "id")) + 1);
                } catch (NumberFormatException e) {
                    // an id that is not a number takes no part in the numbering
                }
            }
            item.addProperty("id", next);
        }
        items(kind).add(item);
        return item;
    }

    /** The logged-in member that a request names by its member argument ({@code userid}), or null. */
    public synchronized JsonObject member(JsonObject args) {
        return member(args, "userid");
    }

    private JsonObject member(JsonObject args, String arg) {
        JsonObject member = find("member", str(args, arg));
        return member != null && loggedIn.contains(str(member, "id")) ? member : null;
    }

    /** The member registered under a user name (the mobile), or null. */
    public synchronized JsonObject memberByName(String username) {
        for (JsonObject member : items("member")) {
            if (str(member, "username").equals(username)) {
                return member;
            }
        }
        return null;
    }

    public Line line(String operate) {
        return table.get(operate);
    }

    // ---------------------------------------------------------------- answering

    /** The answer for one operate and its request arguments. */
    public synchronized JsonObject answer(String operate, JsonObject args) {
        Line line = table.get(operate);
        if (line == null) {
            return failure(SERVER_ERROR, "服务暂不支持该功能(" + operate + ")");
        }
        for (String need : line.list("need")) {
            if (str(args, need).isEmpty()) {
                return failure(PARAM_ERROR, "缺少参数(" + need + ")");
            }
        }
        String memberArg = line.opt("member", "userid");
        if (line.has("login") && member(args, memberArg) == null) {
            return failure(DATA_ERROR, "请先登录");
        }
        switch (line.action) {
            case "list":
                return list(line, args);
            case "detail":
                return detail(line, args);
            case "add":
                return add(line, args);
            case "update":
                return update(line, args);
            case "remove":
                return remove(line, args);
            case "toggle":
                return toggle(line, args);
            case "pay":
                return pay(line, args);
            case "const":
                return success(ShoppingActions.served(shaped(line, null, null)));
            case "call":
                return call(line, args);
            case "home":
                return home(line, args);
            case "sendcode":
                return sendCode(args);
            case "checkcode":
                return checkCode(args);
            case "register":
                return register(args);
            case "login":
                return login(args);
            case "logout":
                loggedIn.remove(str(args, memberArg));
                return success(new JsonPrimitive("退出成功"));
            case "profile":
                return profile(line, args);
            case "changeprofile":
                return changeProfile(line, args);
            case "changepassword":
                return changePassword(args);
            case "resetpassword":
                return resetPassword(args);
            default:
                return failure(SERVER_ERROR, "table: unknown action " + line.action);
        }
    }

    private JsonObject list(Line line, JsonObject args) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject item : items(line.kind)) {
            if (matches(line, args, item)) {
                found.add(item);
            }
        }
        final String sort = line.opt("sort");
        if (sort != null) {
            final boolean down = sort.startsWith("-");
            final String field = down ? sort.substring(1) : sort;
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int order = compareValues(str(a, field), str(b, field));
                    return down ? -order : order;
                }
            });
        }
        int first = Integer.parseInt(line.opt("first", "1"));
        int page = number(str(args, line.opt("page", "page")), first);
        String sizeOpt = line.opt("size", "pagesize");
        int size = sizeOpt.matches("\\d+") ? Integer.parseInt(sizeOpt) : number(str(args, sizeOpt), 10);
        JsonArray array = new JsonArray();
        for (int i = Math.max(0, (page - first) * size); i < found.size() && i < (page - first + 1) * size; i++) {
            array.add(found.get(i).deepCopy());
        }
        Map<String, JsonElement> values = new HashMap<String, JsonElement>();
        values.put("$items", array);
        values.put("$total", new JsonPrimitive(found.size()));
        values.put("$page", new JsonPrimitive(page));
        return success(shaped(line, array, values));
    }

    private boolean matches(Line line, JsonObject args, JsonObject item) {
        for (String spec : line.list("match")) {
            int colon = spec.indexOf(':');
            String field = spec.substring(0, colon);
            String arg = spec.substring(colon + 1);
            String all = null;
            int q = arg.indexOf('?');
            if (q >= 0) {
                all = arg.substring(q + 1);
                arg = arg.substring(0, q);
            }
            String wanted = str(args, arg);
            if (!wanted.isEmpty() && !wanted.equals(all) && !wanted.equals(str(item, field))) {
                return false;
            }
        }
        String mine = line.opt("mine");
        if (mine != null && !mine.isEmpty() && !str(args, line.opt("member", "userid")).equals(str(item, mine))) {
            return false;
        }
        List<String> fields = line.list("search");
        String keyword = str(args, line.opt("keyword", "keyword")).trim();
        if (!fields.isEmpty() && !keyword.isEmpty()) {
            String decoded = base64(keyword);
            for (String field : fields) {
                String value = str(item, field);
                if (value.contains(keyword) || (decoded != null && value.contains(decoded))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private JsonObject detail(Line line, JsonObject args) {
        String id = str(args, line.opt("id", "id"));
        if (id.isEmpty()) {
            return failure(PARAM_ERROR, "缺少参数(" + line.opt("id", "id") + ")");
        }
        JsonObject item = find(line.kind, id);
        if (item == null) {
            return failure(DATA_ERROR, "内容不存在或已删除");
        }
        return success(shaped(line, item.deepCopy(), Collections.<String, JsonElement>singletonMap("$item", item.deepCopy())));
    }

    private JsonObject add(Line line, JsonObject args) {
        JsonObject item = new JsonObject();
        copyFields(line, args, item);
        setFields(line, args, item);
        String mine = line.opt("mine");
        if (mine != null && !mine.isEmpty()) {
            item.addProperty(mine, str(args, line.opt("member", "userid")));
        }
        item.remove("id");
        add(line.kind, item);
        count(line, args, 1);
        return success(shaped(line, item.deepCopy(), Collections.<String, JsonElement>singletonMap("$item", item.deepCopy())));
    }

    private JsonObject update(Line line, JsonObject args) {
        JsonObject item = owned(line, args);
        if (item == null) {
            return failure(DATA_ERROR, "内容不存在或已删除");
        }
        JsonElement id = item.get("id");
        copyFields(line, args, item);
        setFields(line, args, item);
        item.add("id", id);
        return success(shaped(line, item.deepCopy(), Collections.<String, JsonElement>singletonMap("$item", item.deepCopy())));
    }

    private JsonObject remove(Line line, JsonObject args) {
        JsonObject item = owned(line, args);
        if (item == null) {
            return failure(DATA_ERROR, "内容不存在或已删除");
        }
        items(line.kind).remove(item);
        return success(shaped(line, new JsonPrimitive("删除成功"), null));
    }

    /** The item that the request's id names, when the request's member owns it (with {@code mine}). */
    private JsonObject owned(Line line, JsonObject args) {
        JsonObject item = find(line.kind, str(args, line.opt("id", "id")));
        String mine = line.opt("mine");
        if (item != null && mine != null && !mine.isEmpty()
                && !str(item, mine).equals(str(args, line.opt("member", "userid")))) {
            return null;
        }
        return item;
    }

    private JsonObject toggle(Line line, JsonObject args) {
        String mine = line.opt("mine", "userid");
        String memberId = str(args, line.opt("member", "userid"));
        JsonObject link = null;
        int count = 0;
        for (JsonObject item : items(line.kind)) {
            if (keyMatches(line, args, item)) {
                count++;
                if (str(item, mine).equals(memberId)) {
                    link = item;
                }
            }
        }
        int state;
        if (link != null) {
            items(line.kind).remove(link);
            count--;
            state = 0;
        } else {
            link = new JsonObject();
            for (String spec : line.list("key")) {
                int colon = spec.indexOf(':');
                link.addProperty(spec.substring(0, colon), str(args, spec.substring(colon + 1)));
            }
            link.addProperty(mine, memberId);
            setFields(line, args, link);
            add(line.kind, link);
            count++;
            state = 1;
        }
        count(line, args, state == 1 ? 1 : -1);
        Map<String, JsonElement> values = new HashMap<String, JsonElement>();
        values.put("$state", new JsonPrimitive(state));
        values.put("$count", new JsonPrimitive(count));
        return success(shaped(line, new JsonPrimitive(String.valueOf(state)), values));
    }

    private boolean keyMatches(Line line, JsonObject args, JsonObject item) {
        for (String spec : line.list("key")) {
            int colon = spec.indexOf(':');
            if (!str(item, spec.substring(0, colon)).equals(str(args, spec.substring(colon + 1)))) {
                return false;
            }
        }
        return true;
    }

    /** Pays an item (an order) from the member's balance: the balance goes down and the item takes what paid sets. */
    private JsonObject pay(Line line, JsonObject args) {
        JsonObject member = member(args, line.opt("member", "userid"));
        if (member == null) {
            return failure(DATA_ERROR, "请先登录");
        }
        JsonObject item = find(line.kind, str(args, line.opt("id", "id")));
        if (item == null) {
            return failure(DATA_ERROR, "订单不存在");
        }
        double amount = decimal(str(item, line.opt("amount", "price")));
        if (!spend(member, amount)) {
            return failure(DATA_ERROR, "余额不足");
        }
        setFields(line, args, item);
        return success(shaped(line, new JsonPrimitive("支付成功"), Collections.<String, JsonElement>singletonMap("$item", item.deepCopy())));
    }

    /**
     * Takes an amount from the member's balance, counted in cents; false (and nothing taken) when it is not enough.
     * Each take is kept on the member ({@code moneylog}: {@code money} signed, {@code title}, {@code addtime}), which
     * the wallet's records read.
     */
    public static boolean spend(JsonObject member, double amount) {
        long cents = Math.round(decimal(str(member, "money")) * 100);
        long price = Math.round(amount * 100);
        if (cents < price) {
            return false;
        }
        member.addProperty("money", (cents - price) / 100.0);
        if (price > 0) {
            JsonObject record = new JsonObject();
            record.addProperty("money", String.format("-%d.%02d", price / 100, price % 100));
            record.addProperty("title", "余额支付");
            record.addProperty("addtime", now());
            if (!member.has("moneylog")) {
                member.add("moneylog", new JsonArray());
            }
            member.getAsJsonArray("moneylog").add(record);
        }
        return true;
    }

    private JsonObject call(Line line, JsonObject args) {
        int dot = line.kind.lastIndexOf('.');
        try {
            Method method = Class.forName(Store.class.getPackage().getName() + "." + line.kind.substring(0, dot))
                    .getMethod(line.kind.substring(dot + 1), Store.class, Line.class, JsonObject.class);
            return (JsonObject) method.invoke(null, this, line, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("table: can't call " + line.kind, e);
        }
    }

    /** Copies the request's args (or only those of {@code fields}) to the item. */
    private static void copyFields(Line line, JsonObject args, JsonObject item) {
        List<String> fields = line.list("fields");
        for (Map.Entry<String, JsonElement> arg : args.entrySet()) {
            if (fields.isEmpty() || fields.contains(arg.getKey())) {
                item.add(arg.getKey(), arg.getValue().deepCopy());
            }
        }
    }

    /** Sets {@code set=field:value,...}: a constant, or $now, $userid, $nickname, $headimage, or $arg:name. */
    private void setFields(Line line, JsonObject args, JsonObject item) {
        JsonObject member = find("member", str(args, line.opt("member", "userid")));
        for (String spec : line.list("set")) {
            int colon = spec.indexOf(':');
            String field = spec.substring(0, colon);
            String value = spec.substring(colon + 1);
            if (value.equals("$now")) {
                item.addProperty(field, now());
            } else if (value.equals("$userid")) {
                item.addProperty(field, str(args, line.opt("member", "userid")));
            } else if (value.startsWith("$arg:")) {
                item.addProperty(field, str(args, value.substring(5)));
            } else if (value.startsWith("$")) {
                item.addProperty(field, member == null ? "" : str(member, value.substring(1)));
            } else {
                item.addProperty(field, value);
            }
        }
    }

    /** {@code count=kind:field:arg}: adds to the counter of the item that the request's arg names. */
    private void count(Line line, JsonObject args, int by) {
        String spec = line.opt("count");
        if (spec == null || spec.isEmpty()) {
            return;
        }
        String[] parts = spec.split(":");
        JsonObject target = find(parts[0], str(args, parts[2]));
        if (target != null) {
            target.addProperty(parts[1], Math.max(0, number(str(target, parts[1]), 0) + by));
        }
    }

    /** The msg: the line's shape with its placeholders filled, or the plain value. */
    private JsonElement shaped(Line line, JsonElement plain, Map<String, JsonElement> values) {
        String name = line.opt("shape");
        if (name == null || name.isEmpty()) {
            return plain == null ? new JsonPrimitive("") : plain;
        }
        JsonElement shape = shape(line.kind, name);
        if (shape == null) {
            throw new IllegalStateException("table: no shape " + name + " in data/" + line.kind + ".json");
        }
        return fill(shape, values == null ? Collections.<String, JsonElement>emptyMap() : values);
    }

    private static JsonElement fill(JsonElement element, Map<String, JsonElement> values) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && values.containsKey(element.getAsString())) {
            return values.get(element.getAsString()).deepCopy();
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement child : element.getAsJsonArray()) {
                array.add(fill(child, values));
            }
            return array;
        }
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> child : element.getAsJsonObject().entrySet()) {
                object.add(child.getKey(), fill(child.getValue(), values));
            }
            return object;
        }
        return element;
    }

    // ---------------------------------------------------------------- members

    /** A new member's head picture. */
    static final String PLAIN_HEAD = "/pic/member/head.png";

    /** The home data (its pictures served here given as their addresses); a member whose id and password match is given back in it. */
    private JsonObject home(Line line, JsonObject args) {
        JsonElement msg = ShoppingActions.served(shaped(line, null, null));
        JsonObject member = find("member", str(args, "userid"));
        if (member != null && msg.isJsonObject() && str(member, "userpass").equals(str(args, "password"))) {
            msg.getAsJsonObject().add("member", loginView(member));
        }
        return success(msg);
    }

    private JsonObject sendCode(JsonObject args) {
        String mobile = str(args, "mobile");
        if (mobile.isEmpty()) {
            return failure(PARAM_ERROR, "请输入手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        // No SMS here: the code is given in the message the app shows.
        return success(new JsonPrimitive("验证码已发送: " + code));
    }

    /** The code last sent to a mobile, or null (for tests, which read no SMS). */
    public synchronized String codeSentTo(String mobile) {
        return codes.get(mobile);
    }

    private JsonObject checkCode(JsonObject args) {
        String expected = codes.get(str(args, "mobile"));
        if (expected == null || !expected.equals(str(args, "validate_code"))) {
            return failure(DATA_ERROR, "验证码不正确");
        }
        return success(new JsonPrimitive("验证成功"));
    }

    private JsonObject register(JsonObject args) {
        String username = str(args, "username");
        String userpass = str(args, "userpass");
        if (username.isEmpty() || userpass.isEmpty()) {
            return failure(PARAM_ERROR, "请输入手机号码和密码");
        }
        if (memberByName(username) != null) {
            return failure(DATA_ERROR, "该手机号已注册");
        }
        // A code is checked only when one was sent to this number.
        String expected = codes.get(username);
        if (expected != null && !expected.equals(str(args, "validate_code"))) {
            return failure(DATA_ERROR, "验证码不正确");
        }
        JsonObject member = new JsonObject();
        member.addProperty("id", 10001 + items("member").size());
        member.addProperty("userid", str(member, "id"));
        member.addProperty("username", username);
        member.addProperty("userpass", userpass);
        member.addProperty("nickname", "用户" + str(member, "id"));
        // the member's account on the chat service (the chat stand-in logs in any name and password): the one seeded
        // for a shop's or company's mobile (kind chat), with the messages counted for it, else its own
        member.addProperty("hxuname", "hx" + str(member, "id"));
        for (JsonObject account : items("chat")) {
            if (str(account, "mobile").equals(username)) {
                member.addProperty("hxuname", str(account, "hxuname"));
                if (account.has("off_cnt")) {
                    member.add("off_cnt", account.get("off_cnt"));
                }
            }
        }
        member.addProperty("hxupass", "hx" + str(member, "id"));
        // a plain head picture, served here, until the member chooses one
        member.add("headimage", ShoppingActions.served(new JsonPrimitive(PLAIN_HEAD)));
        member.addProperty("mobile", username);
        member.addProperty("sex", 0);
        member.addProperty("isign", "");
        member.addProperty("birthday", "");
        // no home town chosen yet
        member.addProperty("province_id", "");
        member.addProperty("city_id", "");
        member.addProperty("level", 1);
        // the level's title and colour, as the app shows them beside the name
        member.addProperty("mtitle", "新手");
        member.addProperty("lc", "3a9bf0");
        member.addProperty("score", "0");
        // never applied to host a forum board
        member.addProperty("moderator_status", -1);
        member.addProperty("moderator_type", 0);
        member.addProperty("bbs_type_id", 0);
        member.addProperty("money", decimal(registerBonus()));
        member.addProperty("invite_code", str(args, "invite_code"));
        // the mobile a seeded promoter names (distributor_invite's mobile): the site made this member that distributor
        for (JsonObject distributor : items("distributor_invite")) {
            if (str(distributor, "mobile").equals(username)) {
                member.addProperty("is_distributor", str(distributor, "id"));
            }
        }
        add("member", member);
        codes.remove(username);
        loggedIn.add(str(member, "id"));
        return success(loginView(member));
    }

    /** The register bonus that the home data names. */
    private String registerBonus() {
        Line home = table.get("appindex");
        JsonElement msg = home == null ? null : shape(home.kind, home.opt("shape", "appindex"));
        if (msg == null || !msg.isJsonObject() || !msg.getAsJsonObject().has("aboutus")) {
            return "0";
        }
        return str(msg.getAsJsonObject().getAsJsonObject("aboutus"), "register_money");
    }

    private JsonObject login(JsonObject args) {
        JsonObject member = memberByName(str(args, "username"));
        if (args.has("verify_code") && !str(args, "verify_code").isEmpty()) {
            String expected = codes.get(str(args, "username"));
            if (member == null || expected == null || !expected.equals(str(args, "verify_code"))) {
                return failure(DATA_ERROR, "验证码不正确");
            }
        } else if (member == null || !str(member, "userpass").equals(str(args, "userpass"))) {
            return failure(DATA_ERROR, "用户名或密码错误");
        }
        loggedIn.add(str(member, "id"));
        return success(loginView(member));
    }

    private JsonObject profile(Line line, JsonObject args) {
        JsonObject member = member(args, line.opt("member", "userid"));
        if (member == null) {
            return failure(DATA_ERROR, "请先登录");
        }
        return success(shaped(line, profileView(member), Collections.<String, JsonElement>singletonMap("$item", profileView(member))));
    }

    private JsonObject changeProfile(Line line, JsonObject args) {
        JsonObject member = member(args, line.opt("member", "userid"));
        if (member == null) {
            return failure(DATA_ERROR, "请先登录");
        }
        for (String key : new String[]{"headimage", "nickname", "isign", "sex", "birthday", "province_id", "city_id"}) {
            if (args.has(key) && !str(args, key).isEmpty()) {
                member.addProperty(key, str(args, key));
            }
        }
        return success(profileView(member));
    }

    private JsonObject changePassword(JsonObject args) {
        JsonObject member = find("member", str(args, "userid"));
        if (member == null || !str(member, "userpass").equals(str(args, "old_pass"))) {
            return failure(DATA_ERROR, "原密码不正确");
        }
        member.addProperty("userpass", str(args, "new_pass"));
        return success(new JsonPrimitive("密码修改成功"));
    }

    private JsonObject resetPassword(JsonObject args) {
        String mobile = str(args, "mobile");
        JsonObject member = memberByName(mobile);
        String expected = codes.get(mobile);
        if (member == null) {
            return failure(DATA_ERROR, "该手机号未注册");
        }
        if (expected == null || !expected.equals(str(args, "code"))) {
            return failure(DATA_ERROR, "验证码不正确");
        }
        member.addProperty("userpass", str(args, "new_pass"));
        codes.remove(mobile);
        return success(new JsonPrimitive("密码重置成功"));
    }

    /** The member as the app's login bean reads it. */
    private static JsonObject loginView(JsonObject member) {
        JsonObject view = member.deepCopy();
        view.remove("invite_code");
        view.remove("moneylog");
        view.addProperty("logintime", System.currentTimeMillis());
        view.add("coupons", new JsonArray());
        return view;
    }

    /** The member as the app's profile bean reads it. */
    private static JsonObject profileView(JsonObject member) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"username", "nickname", "headimage", "isign", "mobile", "birthday", "sex",
                "province_id", "city_id", "score", "money", "level"}) {
            if (member.has(key)) {
                view.add(key, member.get(key));
            }
        }
        return view;
    }

    // ---------------------------------------------------------------- values

    public static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static int number(String text) {
        return number(text, 0);
    }

    static int number(String text, int fallback) {
        try {
            return text.isEmpty() ? fallback : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static double decimal(String text) {
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int compareValues(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /** A keyword the app sent Base64-encoded, decoded; null when it is not Base64 text. */
    private static String base64(String text) {
        if (!text.matches("[A-Za-z0-9+/=\\s]+")) {
            return null;
        }
        try {
            return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static JsonObject success(JsonElement msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", 1);
        answer.addProperty("info", SUCCEED);
        answer.add("msg", msg);
        return answer;
    }

    public static JsonObject failure(String info, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", 0);
        answer.addProperty("info", info);
        answer.addProperty("msg", message);
        return answer;
    }
}
