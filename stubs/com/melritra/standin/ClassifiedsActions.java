package com.melritra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server actions of part classifieds (information, house, car, used goods, recruit) that no generic
 * table action does: lists filtered by ranges (price, area), the information index and its category lists, whose
 * kind depends on the request's category type (ftype).
 */
public final class ClassifiedsActions {

    private static final int PAGE_SIZE = 10;
    /** The args every request of the app carries (device, version, city), not the item's. */
    private static final List<String> COMMON = java.util.Arrays.asList("appid", "keycode", "device_id", "version",
            "bversion", "rnversion", "sysversion", "phonemodel", "sale_cnt_flag", "iswifi", "jp_device_id",
            "device_type", "cur_userid", "cityid", "provinceid", "newbbs", "lat", "lng", "operate");

    private ClassifiedsActions() {
    }

    /**
     * collectionlist: the information detail page's collect keeps a type (house sale 11, shop rent 12, car 13, store
     * transfer 14, business transfer 15) that its mine tab asks for under another (9, 10, 11, 12, 13), and deletes
     * with it again; {@code as<asked>=<kept>} reads the kept type, then as {@code AccountActions.collectionList}.
     */
    public static JsonObject collectionList(Store store, Store.Line line, JsonObject args) {
        String kept = line.opt("as" + Store.str(args, "type"));
        if (kept != null) {
            args.addProperty("type", kept);
        }
        return AccountActions.collectionList(store, line, args);
    }

    /** informationindex: the index template with the first category's first page as its list. */
    public static JsonObject informationIndex(Store store, Store.Line line, JsonObject args) {
        JsonObject index = store.shape("information", "index").getAsJsonObject();
        String ftype = "";
        JsonArray tabs = index.getAsJsonArray("ttpls");
        if (tabs != null && tabs.size() > 0) {
            ftype = tabs.get(0).getAsJsonObject().getAsJsonObject("link").getAsJsonArray("parent_id").get(0).getAsString();
        }
        index.add("list", page(category(store, ftype), 0));
        return Store.success(index);
    }

    /** informationcollection: a page (from 0) of the items of category ftype. */
    public static JsonObject informationCollection(Store store, Store.Line line, JsonObject args) {
        JsonObject answer = new JsonObject();
        answer.add("list", page(category(store, Store.str(args, "ftype")), Store.number(Store.str(args, "page"))));
        answer.addProperty("order_type", 1);
        return Store.success(answer);
    }

    /** housedata: houses of a house and sale type, filtered by rent or fee, area, rooms, district, keyword, member. */
    public static JsonObject houseData(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject item : store.items("house")) {
            if (equal(item, "housetype", args, "housetype") && equal(item, "saletype", args, "saletype")
                    && equal(item, "rentaltype", args, "rentaltype") && equal(item, "room", args, "room")
                    && equal(item, "district_id", args, "district") && equal(item, "userid", args, "userid")
                    && within(item, "rent", args, "min_rent", "max_rent")
                    && within(item, "transferfee", args, "min_tfee", "max_tfee")
                    && within(item, "housing_area", args, "min_area", "max_area")
                    && contains(item, "title", args, "keyword")) {
                found.add(item);
            }
        }
        // order_type: 1/2 area up/down, 3/4 rent or fee up/down (else newest first)
        final String order = Store.str(args, "order_type");
        if (order.matches("[1-4]")) {
            final String field = order.compareTo("3") < 0 ? "housing_area" : "rent";
            java.util.Collections.sort(found, new java.util.Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    // page() lists from the end: sort so that the first shown comes last
                    int up = Double.compare(Store.decimal(Store.str(b, field)), Store.decimal(Store.str(a, field)));
                    return "1".equals(order) || "3".equals(order) ? up : -up;
                }
            });
        }
        JsonObject answer = store.shape("house", "housemain").getAsJsonObject();
        answer.add("houselist", mine(page(found, Store.number(Store.str(args, "page"))), args));
        return Store.success(answer);
    }

    /** carsaledata and useddata: items of a sort and sub sort, filtered by price, district, keyword, member. */
    public static JsonObject goodsData(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject item : store.items(line.opt("of"))) {
            if (equal(item, "parent_id", args, "parent_id") && equal(item, "type_id", args, "type_id")
                    && equal(item, "district_id", args, "district_id") && equal(item, "userid", args, "userid")
                    && within(item, "price", args, "min_price", "max_price")
                    && contains(item, "title", args, "keyword")) {
                found.add(item);
            }
        }
        JsonObject answer = store.shape(line.opt("of"), line.opt("shape")).getAsJsonObject();
        answer.add(line.opt("listkey"), mine(page(found, Store.number(Store.str(args, "page"))), args));
        return Store.success(answer);
    }

    /**
     * A publish (usedcreate, carsalescreate, housecreate, housesalecreate, businesscreate): the member's new item of
     * kind {@code of} from the request's args, or, with the id of an item, the same member's item updated (isup only
     * says whether pictures come). A
     * quick release has no title: it takes the description's start. {@code set=field:value,...} fixes type fields.
     */
    public static JsonObject publish(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        String kind = line.opt("of");
        JsonObject item = store.find(kind, Store.str(args, "id"));
        if (item != null && !Store.str(item, "userid").equals(Store.str(member, "id"))) {
            return Store.failure(Store.DATA_ERROR, "只能修改自己发布的信息");
        }
        boolean isNew = item == null;
        if (isNew) {
            item = new JsonObject();
        }
        for (String key : args.keySet()) {
            if (!"id".equals(key) && !"isup".equals(key) && !"images".equals(key) && !COMMON.contains(key)) {
                item.add(key, args.get(key));
            }
        }
        for (String spec : line.list("set")) {
            item.addProperty(spec.substring(0, spec.indexOf(':')), spec.substring(spec.indexOf(':') + 1));
        }
        for (String number : new String[]{"latitude", "longitude"}) {
            item.addProperty(number, Store.decimal(Store.str(item, number)));
        }
        if (line.has("house")) {
            // housecreate: type 0 rent, 1 sale; businesscreate: housing_type 1 shop rental, 2 store, 4 business transfer
            String shop = Store.str(args, "housing_type");
            String[] types = "housecreate".equals(line.operate) ? new String[]{"0", Store.str(args, "type")}
                    : "2".equals(shop) ? new String[]{"2", "2"} : "4".equals(shop) ? new String[]{"3", "2"} : new String[]{"1", "0"};
            item.addProperty("housetype", types[0]);
            item.addProperty("saletype", types[1]);
            item.addProperty("rentaltype", Store.str(args, "rental_type"));
            // a village picked from the list (InformationAddressActivity) gives its district
            JsonObject village = store.find("village", Store.str(args, "village_id"));
            item.addProperty("district_id", village != null ? Store.str(village, "district_id") : Store.str(args, "area_id"));
        }
        if (isNew && line.has("house") && "1".equals(Store.str(item, "islightning"))) {
            readQuick(store, item);
        }
        if (item.has("district_id") && Store.str(item, "district").isEmpty()) {
            item.addProperty("district", "1".equals(Store.str(item, "district_id")) ? "示例区" : "2".equals(Store.str(item, "district_id")) ? "东湖区" : "");
        }
        if (Store.str(item, "title").isEmpty()) {
            String text = Store.str(item, "description");
            item.addProperty("title", text.length() > 20 ? text.substring(0, 20) : text);
        }
        JsonArray images = new JsonArray();
        if (args.has("images") && args.get("images").isJsonArray()) {
            for (com.google.gson.JsonElement image : args.getAsJsonArray("images")) {
                images.add(image.isJsonObject() ? Store.str(image.getAsJsonObject(), "url") : image.getAsString());
            }
        }
        if (isNew || images.size() > 0) {
            item.add("images", images);
            item.addProperty("image", images.size() > 0 ? images.get(0).getAsString() : "");
        }
        item.addProperty("userid", Store.str(member, "id"));
        item.addProperty("nickname", Store.str(member, "nickname"));
        item.addProperty("headimage", Store.str(member, "headimage"));
        item.addProperty("modified_time", System.currentTimeMillis() / 1000);
        if (isNew) {
            item.addProperty("created", Store.now());
            item.addProperty("status", 1);
            item.addProperty("bstatus", 0);
            item.addProperty("recommend", 0);
            item.addProperty("collect_flag", "0");
            store.add(kind, item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", Store.str(item, "id"));
        answer.addProperty("status", "1");
        answer.addProperty("jifen", 0);
        answer.addProperty("empiric", 0);
        return Store.success(answer);
    }

    /** The numbers as a description writes them: digits, or a Chinese numeral (一 to 十, 两). */
    private static final String NUMERALS = "零一二三四五六七八九十";

    /** The number just before {@code unit} (or after {@code lead} when it is a lead word) in the text, or "". */
    static String numberIn(String text, String pattern) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(pattern).matcher(text);
        if (!m.find()) {
            return "";
        }
        String n = m.group(1).replace('两', '二');
        return n.matches("[0-9.]+") ? n : String.valueOf(NUMERALS.indexOf(n.charAt(0)));
    }

    /**
     * A quick release (islightning 1) of a house sends only its description and contact: the house's list row reads
     * its district, rooms, area and rent, so these are read from the description as typed (e.g. "东湖小区两室整租，
     * 月租2200": 东湖区, 2室, 2200); a rent not written is 面议 (-1), a count not written 0.
     */
    static void readQuick(Store store, JsonObject item) {
        String text = Store.str(item, "description");
        for (com.google.gson.JsonElement area : store.shape("house", "housemain").getAsJsonObject().getAsJsonArray("area")) {
            String name = Store.str(area.getAsJsonObject(), "name");
            if (!"0".equals(Store.str(area.getAsJsonObject(), "id")) && text.contains(name.replaceAll("区$", ""))) {
                item.addProperty("district_id", Store.str(area.getAsJsonObject(), "id"));
                item.addProperty("district", name);
            }
        }
        String digit = "([0-9]+|[一二两三四五六七八九十])";
        String[][] fields = {{"room", digit + "[室房]"}, {"hall", digit + "厅"}, {"bathroom", digit + "卫"},
                {"housing_area", "([0-9.]+)\\s*(?:㎡|平)"}, {"rent", "(?:月租|租金|售价|价格|转让费)\\s*([0-9.]+)"}};
        for (String[] field : fields) {
            if (Store.str(item, field[0]).isEmpty()) {
                String value = numberIn(text, field[1]);
                if (value.isEmpty() && "rent".equals(field[0])) {
                    value = numberIn(text, "([0-9.]+)\\s*[元万]");
                }
                if ("rent".equals(field[0]) && !value.isEmpty() && text.matches(".*" + java.util.regex.Pattern.quote(value) + "\\s*万.*")) {
                    value = String.valueOf((long) (Store.decimal(value) * 10000));
                }
                item.addProperty(field[0], value.isEmpty() ? ("rent".equals(field[0]) ? "-1" : "0") : value);
            }
        }
        if (Store.str(item, "rentaltype").isEmpty() && (text.contains("整租") || text.contains("合租"))) {
            item.addProperty("rentaltype", text.contains("整租") ? "0" : "1");
        }
    }

    /**
     * housedetail (and its _sale, _shop_rental, _shop_trans, _busi_trans forms) and carsaledetail: the member's own
     * item of kind {@code of} (id) as its edit form reads it: the item with its village's name, the districts to
     * choose from (area) and, for a car, its sorts (ftype); list fields the publish kept as text read as lists.
     */
    public static JsonObject editDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject item = store.find(line.opt("of"), Store.str(args, "id"));
        if (item == null) {
            return Store.failure(Store.DATA_ERROR, "信息不存在");
        }
        JsonObject answer = item.deepCopy();
        for (String list : new String[]{"images", "equipment", "etype", "list"}) {
            if (!answer.has(list) || !answer.get(list).isJsonArray()) {
                answer.add(list, new JsonArray());
            }
        }
        JsonObject village = store.find("village", Store.str(item, "village_id"));
        answer.addProperty("village", village == null ? "" : Store.str(village, "name"));
        answer.addProperty("adistrict", Store.str(item, "district"));
        answer.addProperty("area_id", Store.str(item, "district_id"));
        answer.add("area", store.shape("information", "publishparams").getAsJsonObject().get("area"));
        answer.add("ftype", "carsale".equals(line.opt("of")) ? store.shape("carsale", "carmain").getAsJsonObject().get("type") : new JsonArray());
        for (com.google.gson.JsonElement sort : answer.getAsJsonArray("ftype")) {
            if (Store.str(sort.getAsJsonObject(), "id").equals(Store.str(item, "parent_id"))) {
                answer.addProperty("parent_name", Store.str(sort.getAsJsonObject(), "title"));
                for (com.google.gson.JsonElement sub : sort.getAsJsonObject().getAsJsonArray("sub")) {
                    if (Store.str(sub.getAsJsonObject(), "id").equals(Store.str(item, "type_id"))) {
                        answer.addProperty("type_name", Store.str(sub.getAsJsonObject(), "title"));
                    }
                }
            }
        }
        answer.addProperty("islightning", Store.number(Store.str(item, "islightning")));
        answer.addProperty("num", 0);
        return Store.success(answer);
    }

    /** informationoperation: type 2 refreshes the member's item of type ftype; type 1 tops it with a bought top (else 506: buy one). */
    public static JsonObject operation(Store store, Store.Line line, JsonObject args) {
        JsonObject item = null;
        int type = Store.number(Store.str(args, "ftype"));
        for (JsonObject one : category(store, type > 0 && type < CATEGORY_OF_TYPE.length ? CATEGORY_OF_TYPE[type] : "")) {
            if (Store.str(one, "id").equals(Store.str(args, "id"))) {
                item = one;
            }
        }
        if (item == null || !Store.str(item, "userid").equals(Store.str(args, "userId"))) {
            return Store.failure(Store.DATA_ERROR, "信息不存在");
        }
        if ("2".equals(Store.str(args, "type"))) {
            item.addProperty("modified_time", System.currentTimeMillis() / 1000);
            return Store.success(new com.google.gson.JsonPrimitive("刷新成功"));
        }
        JsonObject member = store.find("member", Store.str(args, "userId"));
        int tops = member == null ? 0 : Store.number(Store.str(member, "top_num"));
        if (tops <= 0) {
            return Store.failure("506", "置顶次数不足，请先购买置顶");
        }
        member.addProperty("top_num", tops - 1);
        item.addProperty("recommend", 1);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", Store.str(item, "id"));
        answer.addProperty("share_title", Store.str(item, "title"));
        answer.addProperty("share_desc", Store.str(item, "description"));
        answer.addProperty("share_img", "");
        answer.addProperty("share_url", "");
        return Store.success(answer);
    }

    /** The information types of the top and operation requests (1 house sale ... 7 used) as the category types (ftype). */
    private static final String[] CATEGORY_OF_TYPE = {"", "3", "2", "6", "8", "9", "5", "7"};

    /** informationedit: the publish form's lists (the used (type 5) or car (4) sorts); the top packages (pro_fetch 2) and the member's balance with them. */
    public static JsonObject publishParams(Store store, Store.Line line, JsonObject args) {
        JsonObject params = store.shape("information", "publishparams").getAsJsonObject();
        JsonObject member = store.member(args);
        String sorts = "5".equals(Store.str(args, "type")) ? "used:usedmain" : "4".equals(Store.str(args, "type")) ? "carsale:carmain" : "";
        if ("1".equals(Store.str(args, "type_fetch")) && !sorts.isEmpty()) {
            params.add("ftype", store.shape(sorts.split(":")[0], sorts.split(":")[1]).getAsJsonObject().get("type"));
        }
        if ("2".equals(Store.str(args, "pro_fetch"))) {
            params.add("list", store.shape("information", "toplist"));
        }
        if (member != null) {
            JsonObject balance = new JsonObject();
            balance.addProperty("flag", 1);
            balance.addProperty("money", Store.decimal(Store.str(member, "money")));
            params.add("balance", balance);
        }
        return Store.success(params);
    }

    /**
     * informationorderpay: buys a top package (pid) for the member's item (id, of type ftype): from the balance it
     * is paid (balance down, the item on top, order_status 2); online the order stays unpaid.
     */
    public static JsonObject topOrder(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject pack = null;
        for (com.google.gson.JsonElement one : store.shape("information", "toplist").getAsJsonArray()) {
            if (Store.str(one.getAsJsonObject(), "id").equals(Store.str(args, "pid"))) {
                pack = one.getAsJsonObject();
            }
        }
        int type = Store.number(Store.str(args, "ftype"));
        JsonObject item = null;
        for (JsonObject one : category(store, type > 0 && type < CATEGORY_OF_TYPE.length ? CATEGORY_OF_TYPE[type] : "")) {
            if (Store.str(one, "id").equals(Store.str(args, "id")) && Store.str(one, "userid").equals(Store.str(member, "id"))) {
                item = one;
            }
        }
        if (pack == null || item == null) {
            return Store.failure(Store.DATA_ERROR, "信息不存在");
        }
        double price = Store.decimal(Store.str(pack, "price"));
        JsonObject order = new JsonObject();
        order.addProperty("userid", Store.str(member, "id"));
        order.addProperty("infoid", Store.str(item, "id"));
        order.addProperty("order_fee", Store.str(pack, "price"));
        order.addProperty("pay_way", Store.str(args, "pay_way"));
        order.addProperty("order_status", 0);
        if ("balance".equals(Store.str(args, "pay_way"))) {
            if (!Store.spend(member, price)) {
                return Store.failure(Store.DATA_ERROR, "余额不足");
            }
            item.addProperty("recommend", 1);
            order.addProperty("order_status", 2);
        }
        store.add("toporder", order);
        order.addProperty("order_id", order.get("id").getAsInt());
        order.addProperty("order_no", "ZD" + Store.str(order, "id"));
        order.addProperty("al_orderinfo", "out_trade_no=ZD" + Store.str(order, "id"));
        order.addProperty("share_title", Store.str(item, "title"));
        order.addProperty("share_desc", Store.str(item, "description"));
        order.addProperty("share_img", "");
        order.addProperty("share_url", "");
        return Store.success(order.deepCopy());
    }

    /** The upload service's task types of information items: 3 used, 4 house rent, 9 car (sent for -1), 10-13 the other house kinds. */
    private static final List<String> TASK_KINDS = java.util.Arrays.asList("3", "used", "4", "house", "9", "carsale",
            "10", "house", "11", "house", "12", "house", "13", "house");

    /**
     * bbsforumpublish: the upload service's call once a task's pictures are up: an information item of the member
     * (its pictures came with its publish) answers published; a forum post is the forum's (bbsforumid set on the
     * member's post, as the forum's update line did).
     */
    public static JsonObject taskPublished(Store store, Store.Line line, JsonObject args) {
        int at = TASK_KINDS.indexOf(Store.str(args, "type"));
        String kind = at >= 0 && at % 2 == 0 ? TASK_KINDS.get(at + 1) : "forumpost";
        JsonObject item = store.find(kind, Store.str(args, "bbsforumid"));
        if (item == null || !Store.str(item, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "内容不存在或已删除");
        }
        if ("forumpost".equals(kind)) {
            item.addProperty("bbsforumid", Store.str(args, "bbsforumid"));
            return Store.success(item.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("bbsforumid", Store.str(item, "id"));
        answer.addProperty("id", Store.str(item, "id"));
        answer.addProperty("userid", Store.str(item, "userid"));
        answer.addProperty("type", Store.number(Store.str(args, "type")));
        answer.addProperty("status", Store.str(item, "status"));
        return Store.success(answer);
    }

    /** jobindex: the recruit home, jobs of a position (or parent position) newest first, urgent ones apart. */
    public static JsonObject jobIndex(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        JsonArray urgent = new JsonArray();
        for (JsonObject item : store.items("job")) {
            if (equal(item, "position_id", args, "position_id") && equal(item, "parent_id", args, "parent_id")) {
                found.add(item);
                if ("1".equals(Store.str(item, "fast_flag"))) {
                    urgent.add(item.deepCopy());
                }
            }
        }
        JsonObject answer = store.shape("job", "index").getAsJsonObject();
        int page = Store.number(Store.str(args, "page"));
        answer.add("ordjob", page(found, page));
        answer.add("urgjob", page == 0 ? urgent : new JsonArray());
        answer.addProperty("workcount", store.items("job").size());
        answer.addProperty("resumecount", store.items("resume").size());
        return Store.success(answer);
    }

    /** The numbers of a salary text ("3000-5000元": 3000, 5000; "面议": none). */
    static double[] salaryRange(String text) {
        String[] n = text.replaceAll("[^0-9]+", " ").trim().split(" ");
        return n[0].isEmpty() ? new double[0] : new double[]{Store.decimal(n[0]), Store.decimal(n[n.length - 1])};
    }

    /**
     * jobsearchlist: jobs of a type (job_type 1 full-time, 2 part-time) by keyword (title, position, company),
     * area, salary (an index of salary_list: the job's range meets it), education and experience (indexes of their
     * lists: the job asks for that one), part-time time (partstatus) and pay (partsalary); a page from 0, with the
     * filters' lists. Nothing found: source 2 and the type's jobs as a recommendation.
     */
    public static JsonObject jobSearch(Store store, Store.Line line, JsonObject args) {
        JsonObject form = store.shape("job", "fullform").getAsJsonObject();
        JsonObject answer = new JsonObject();
        JsonArray areas = new JsonArray();
        for (com.google.gson.JsonElement area : store.shape("job", "resumeform").getAsJsonObject().getAsJsonArray("workarealist")) {
            JsonObject one = new JsonObject();
            one.addProperty("i", Store.str(area.getAsJsonObject(), "id"));
            one.addProperty("n", Store.str(area.getAsJsonObject(), "area_name"));
            areas.add(one);
        }
        JsonArray salaries = new JsonArray();
        for (int i = 0; i < form.getAsJsonArray("salarylist").size(); i++) {
            JsonObject one = new JsonObject();
            one.addProperty("i", String.valueOf(i));
            one.addProperty("n", form.getAsJsonArray("salarylist").get(i).getAsString());
            salaries.add(one);
        }
        JsonArray partTimes = new JsonArray();
        partTimes.add("短期");
        partTimes.add("长期");
        JsonArray partSalaries = new JsonArray();
        partSalaries.add("日结");
        partSalaries.add("周结");
        partSalaries.add("月结");
        answer.add("area_list", areas);
        answer.add("salary_list", salaries);
        answer.add("part_salary", partSalaries);
        answer.add("part_status", partTimes);
        answer.add("label_list", form.get("labellist"));
        answer.add("education_list", form.get("educationlist"));
        answer.add("experience_list", form.get("experiencelist"));
        String salary = item(form, "salarylist", Store.str(args, "salary"));
        double[] wanted = salaryRange(salary);
        String keyword = Store.str(args, "keyword");
        List<JsonObject> ofType = new ArrayList<JsonObject>();
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject job : store.items("job")) {
            if (!equal(job, "job_type", args, "job_type") || "4".equals(Store.str(job, "job_status"))) {
                continue;
            }
            ofType.add(job);
            double[] range = salaryRange(Store.str(job, "salary"));
            String education = item(form, "educationlist", Store.str(args, "education"));
            String experience = item(form, "experiencelist", Store.str(args, "experience"));
            if ((keyword.isEmpty() || (Store.str(job, "title") + Store.str(job, "position_name") + Store.str(job, "company_name")).contains(keyword))
                    && equal(job, "area_id", args, "area_id")
                    && (wanted.length == 0 || range.length > 0 && range[0] <= wanted[1] && range[1] >= wanted[0])
                    && (education.isEmpty() || "0".equals(Store.str(args, "education")) || education.equals(Store.str(job, "education")))
                    && (experience.isEmpty() || "0".equals(Store.str(args, "experience")) || experience.equals(Store.str(job, "experience")))
                    && (Store.str(args, "partstatus").isEmpty() || Store.str(job, "partstatus").equals(item(answer, "part_status", Store.str(args, "partstatus"))))
                    && (Store.str(args, "partsalary").isEmpty() || Store.str(job, "salary_type").equals(item(answer, "part_salary", Store.str(args, "partsalary"))))) {
                found.add(job);
            }
        }
        answer.addProperty("source", found.isEmpty() ? 2 : 1);
        answer.add("job", page(found.isEmpty() ? ofType : found, Store.number(Store.str(args, "page"))));
        return Store.success(answer);
    }

    /**
     * workalllist: all jobs (全部职位) by area, industry (parent position) and position, type and keyword, newest
     * first, a page from 0, with the filters' lists (areas, positions, part-time positions).
     */
    public static JsonObject allJobs(Store store, Store.Line line, JsonObject args) {
        JsonObject form = store.shape("job", "resumeform").getAsJsonObject();
        JsonObject ask = new JsonObject();
        for (String key : new String[]{"area_id", "industry_id", "position_id", "job_type", "keyword"}) {
            ask.addProperty(key, Store.str(args, key).trim());
        }
        String keyword = Store.str(ask, "keyword");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject job : store.items("job")) {
            if (equal(job, "area_id", ask, "area_id") && equal(job, "parent_id", ask, "industry_id")
                    && (equal(job, "position_id", ask, "position_id") || Store.str(ask, "position_id").equals(Store.str(ask, "industry_id")))
                    && equal(job, "job_type", ask, "job_type") && !"4".equals(Store.str(job, "job_status"))
                    && (keyword.isEmpty() || (Store.str(job, "title") + Store.str(job, "company_name")).contains(keyword))) {
                found.add(job);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("job", page(found, Store.number(Store.str(args, "page"))));
        answer.add("workarealist", form.get("workarealist"));
        answer.add("positionlist", form.get("positionlist"));
        JsonArray parts = new JsonArray();
        for (com.google.gson.JsonElement parent : form.getAsJsonArray("positionpart")) {
            parts.addAll(parent.getAsJsonObject().getAsJsonArray("subs"));
        }
        answer.add("positionlist_part", parts);
        answer.addProperty("share_txt", "本地招聘");
        answer.addProperty("share_url", "");
        return Store.success(answer);
    }

    /** jobforapply: the member's resume sent to each of the jobs (jobid, a list) at once. */
    public static JsonObject applyAll(Store store, Store.Line line, JsonObject args) {
        JsonArray jobs = args.has("jobid") && args.get("jobid").isJsonArray() ? args.getAsJsonArray("jobid") : new JsonArray();
        if (jobs.size() == 0) {
            return Store.failure(Store.PARAM_ERROR, "请至少选择一项");
        }
        JsonObject answer = null;
        for (com.google.gson.JsonElement jobid : jobs) {
            JsonObject one = args.deepCopy();
            one.addProperty("jobid", jobid.getAsString());
            one.addProperty("type", "1");
            answer = jobApply(store, line, one);
            if (!Store.SUCCEED.equals(Store.str(answer, "info"))) {
                return answer;
            }
        }
        answer.getAsJsonObject("msg").addProperty("message", "已申请" + jobs.size() + "个职位");
        return answer;
    }

    /** workforapply: type 1 sends the member's resume to the job, 2 collects the job, 3 uncollects it, 4 drops the sending (kind jobapply). */
    public static JsonObject jobApply(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        String jobid = Store.str(args, "jobid");
        if (store.find("job", jobid) == null) {
            return Store.failure(Store.DATA_ERROR, "职位不存在");
        }
        String type = Store.str(args, "type");
        String userid = Store.str(member, "id");
        if ("1".equals(type) && !"1".equals(Store.str(member, "resume_flag"))) {
            return Store.failure(Store.DATA_ERROR, "请先完善求职信息");
        }
        String kind = "1".equals(type) || "4".equals(type) ? "send" : "keep";
        type = "4".equals(type) ? "3" : type;
        JsonObject link = null;
        for (JsonObject one : store.items("jobapply")) {
            if (Store.str(one, "userid").equals(userid) && Store.str(one, "jobid").equals(jobid) && kind.equals(Store.str(one, "kind"))) {
                link = one;
            }
        }
        if ("3".equals(type) && link != null) {
            store.items("jobapply").remove(link);
        } else if (!"3".equals(type) && link == null) {
            link = new JsonObject();
            link.addProperty("userid", userid);
            link.addProperty("jobid", jobid);
            link.addProperty("kind", kind);
            link.addProperty("created", Store.now());
            store.add("jobapply", link);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("keep_flag", has(store, userid, jobid, "keep") ? 1 : 0);
        answer.addProperty("send_flag", has(store, userid, jobid, "send") ? 1 : 0);
        answer.addProperty("message", "1".equals(type) ? "申请成功" : "3".equals(type) ? "已取消收藏" : "收藏成功");
        return Store.success(answer);
    }

    /**
     * workeeplist: the member's jobs applied for (type 1) or collected (2), newest first, a page from 0; a job
     * since deleted reads jobstate 3, a paused one (job_status 4) 0.
     */
    public static JsonObject keepList(Store store, Store.Line line, JsonObject args) {
        String kind = "1".equals(Store.str(args, "type")) ? "send" : "keep";
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject link : store.items("jobapply")) {
            if (kind.equals(Store.str(link, "kind")) && Store.str(link, "userid").equals(Store.str(args, "userid"))) {
                JsonObject job = store.find("job", Store.str(link, "jobid"));
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(link, "jobid"));
                for (String key : new String[]{"title", "salary", "company_name", "company_id", "address"}) {
                    row.addProperty("address".equals(key) ? "content" : key, job == null ? "" : Store.str(job, key));
                }
                row.addProperty("collection_time", Store.str(link, "created"));
                row.add("label", job != null && job.has("label") ? job.get("label") : new JsonArray());
                row.add("company_label", job != null && job.has("company_label") ? job.get("company_label") : new JsonArray());
                row.addProperty("moreflag", 0);
                row.addProperty("jobstate", job == null ? 3 : "4".equals(Store.str(job, "job_status")) ? 0 : 1);
                row.addProperty("job_type", job == null ? 1 : Store.number(Store.str(job, "job_type")));
                row.addProperty("attest", job == null ? 0 : Store.number(Store.str(job, "attest")));
                row.addProperty("buy_vip", 0);
                found.add(row);
            }
        }
        return Store.success(page(found, Store.number(Store.str(args, "page"))));
    }

    /** The positions a resume asks for (none when it names none). */
    static JsonArray positions(JsonObject resume) {
        return resume.has("position") && resume.get("position").isJsonArray() ? resume.getAsJsonArray("position") : new JsonArray();
    }

    /** The member's resume (kind resume), or null. */
    static JsonObject resumeOf(Store store, String userid) {
        for (JsonObject one : store.items("resume")) {
            if (Store.str(one, "userid").equals(userid)) {
                return one;
            }
        }
        return null;
    }

    /**
     * workobtainresume: the resume form (salaries, areas, positions to choose from) with the member's resume in it:
     * its areas as workarea, its positions selected.
     */
    public static JsonObject obtainResume(Store store, Store.Line line, JsonObject args) {
        JsonObject form = store.shape("job", "resumeform").getAsJsonObject();
        JsonObject resume = resumeOf(store, Store.str(args, "userid"));
        if (resume == null) {
            return Store.success(form);
        }
        for (String key : resume.keySet()) {
            if (!"area_id".equals(key) && !"position".equals(key)) {
                form.add(key, resume.get(key));
            }
        }
        JsonArray areas = new JsonArray();
        for (String id : Store.str(resume, "area_id").split(",")) {
            for (com.google.gson.JsonElement area : form.getAsJsonArray("workarealist")) {
                if (Store.str(area.getAsJsonObject(), "id").equals(id)) {
                    JsonObject one = new JsonObject();
                    one.addProperty("i", id);
                    one.addProperty("n", Store.str(area.getAsJsonObject(), "area_name"));
                    areas.add(one);
                }
            }
        }
        form.add("workarea", areas);
        List<String> chosen = new ArrayList<String>();
        for (com.google.gson.JsonElement one : positions(resume)) {
            chosen.add(Store.str(one.getAsJsonObject(), "pid"));
        }
        for (String list : new String[]{"positionlist", "positionpart"}) {
            for (com.google.gson.JsonElement parent : form.getAsJsonArray(list)) {
                for (com.google.gson.JsonElement sub : parent.getAsJsonObject().getAsJsonArray("subs")) {
                    sub.getAsJsonObject().addProperty("selected", chosen.contains(Store.str(sub.getAsJsonObject(), "id")) ? 1 : 0);
                }
            }
        }
        return Store.success(form);
    }

    /** workinterested: the member's job seeking page: whether the member has a resume, and it as its form reads it, with its age. */
    public static JsonObject interested(Store store, Store.Line line, JsonObject args) {
        JsonObject resume = resumeOf(store, Store.str(args, "userid"));
        JsonObject answer = new JsonObject();
        answer.addProperty("resume", resume == null ? 0 : 1);
        if (resume != null) {
            JsonObject user = obtainResume(store, line, args).getAsJsonObject("msg");
            user.addProperty("age", java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Store.number(Store.str(resume, "birthday").replaceAll("-.*", "")));
            answer.add("user", user);
        }
        return Store.success(answer);
    }

    /** workresume: makes or edits the member's resume; salary comes as the index in the form's salarylist. */
    public static JsonObject saveResume(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject resume = resumeOf(store, Store.str(member, "id"));
        if (resume == null) {
            resume = new JsonObject();
            resume.addProperty("userid", Store.str(member, "id"));
            resume.addProperty("created", Store.now());
            store.add("resume", resume);
        }
        for (String key : new String[]{"realname", "sex", "birthday", "mobile", "area_id", "jobstate", "present", "avatar"}) {
            resume.addProperty(key, Store.str(args, key));
        }
        com.google.gson.JsonElement position = args.get("position");
        if (position != null && position.isJsonPrimitive()) {
            position = com.google.gson.JsonParser.parseString(position.getAsString());
        }
        resume.add("position", position != null && position.isJsonArray() ? position : new JsonArray());
        JsonArray salaries = store.shape("job", "resumeform").getAsJsonObject().getAsJsonArray("salarylist");
        int salary = Store.number(Store.str(args, "salary"));
        resume.addProperty("salary", salary >= 0 && salary < salaries.size() ? salaries.get(salary).getAsString() : "");
        resume.addProperty("modified", Store.now());
        member.addProperty("resume_flag", 1);
        return Store.success(new com.google.gson.JsonPrimitive("保存成功"));
    }

    /**
     * workfullposition: the member's new full-time job from the publish form (fullform's lists: the position by
     * position_id, education, experience and scale by index, welfare ids as labels), in the seeded jobs' shape; with
     * the jobid of the member's own job, that job edited.
     */
    public static JsonObject publishJob(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject form = store.shape("job", "fullform").getAsJsonObject();
        // with the jobid of the member's own job, that job is edited (修改 of 已发布职位)
        JsonObject own = Store.str(args, "jobid").isEmpty() ? null : ownJob(store, args);
        if (!Store.str(args, "jobid").isEmpty() && own == null) {
            return Store.failure("501", "职位不存在");
        }
        JsonObject job = own != null ? own : new JsonObject();
        for (String key : new String[]{"title", "position_id", "company_name", "address", "contactname", "mobile", "content"}) {
            job.addProperty(key, Store.str(args, key));
        }
        job.addProperty("parent_id", Store.str(args, "industry_id"));
        for (com.google.gson.JsonElement parent : form.getAsJsonArray("positionlist")) {
            for (com.google.gson.JsonElement sub : parent.getAsJsonObject().getAsJsonArray("subs")) {
                if (Store.str(sub.getAsJsonObject(), "id").equals(Store.str(args, "position_id"))) {
                    job.addProperty("position_name", Store.str(sub.getAsJsonObject(), "position_name"));
                }
            }
        }
        String min = Store.str(args, "salary_min");
        String max = Store.str(args, "salary_max");
        job.addProperty("salary", "0".equals(Store.str(args, "salary")) ? "面议" : min + (max.isEmpty() ? "" : "-" + max) + "元");
        job.addProperty("salary_min", "0".equals(Store.str(args, "salary")) ? "" : min);
        job.addProperty("salary_max", "0".equals(Store.str(args, "salary")) ? "" : max);
        job.addProperty("industry_sub", Store.str(args, "industry_sub"));
        job.addProperty("education", item(form, "educationlist", Store.str(args, "education")));
        job.addProperty("experience", item(form, "experiencelist", Store.str(args, "experience")));
        job.addProperty("company_scale", item(form, "scalelist", Store.str(args, "scale")));
        JsonArray labels = new JsonArray();
        for (com.google.gson.JsonElement welfare : form.getAsJsonArray("labellist")) {
            if (java.util.Arrays.asList(Store.str(args, "label").split(",")).contains(Store.str(welfare.getAsJsonObject(), "id"))) {
                JsonObject label = new JsonObject();
                label.addProperty("i", Store.number(Store.str(welfare.getAsJsonObject(), "id")));
                label.addProperty("n", Store.str(welfare.getAsJsonObject(), "label_name"));
                labels.add(label);
            }
        }
        job.add("label", labels);
        job.add("company_label", new JsonArray());
        job.add("jobs", new JsonArray());
        job.addProperty("numberpople", Store.number(Store.str(args, "numberpople")));
        job.addProperty("area_id", Store.str(args, "area_id"));
        JsonObject card = companyOf(store, Store.str(member, "id"));
        job.addProperty("company_id", card != null ? Store.str(card, "id") : Store.str(args, "company_id"));
        job.addProperty("job_type", 1);
        job.addProperty("fast_flag", 0);
        job.addProperty("job_status", 3);
        job.addProperty("reftime", Store.now());
        job.addProperty("modified_time", System.currentTimeMillis() / 1000);
        job.addProperty("userid", Store.str(member, "id"));
        job.addProperty("member_id", Store.str(member, "id"));
        job.addProperty("hxuname", Store.str(member, "hxuname"));
        job.addProperty("nickname", Store.str(args, "company_name"));
        job.addProperty("share_title", Store.str(args, "title"));
        job.addProperty("share_txt", Store.str(args, "content"));
        if (own == null) {
            usePublish(store, Store.str(member, "id"));
            store.add("job", job);
        }
        job.addProperty("jobid", Store.str(job, "id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("jobid", Store.number(Store.str(job, "id")));
        answer.addProperty("job_status", 0);
        answer.addProperty("share_title", Store.str(args, "title"));
        answer.addProperty("share_url", "");
        answer.addProperty("share_txt", Store.str(args, "content"));
        answer.addProperty("share_pic", "");
        return Store.success(answer);
    }

    /**
     * workfullread: the full-time publish form; with the jobid of the member's own job, that job in it to edit: its
     * position, areas, welfare and industries selected, its texts and its salary range.
     */
    public static JsonObject fullRead(Store store, Store.Line line, JsonObject args) {
        JsonObject form = store.shape("job", "fullform").getAsJsonObject();
        form.addProperty("usepublish", publishLeft(store, Store.str(args, "userid")));
        JsonObject job = Store.str(args, "jobid").isEmpty() ? null : ownJob(store, args);
        if (job == null) {
            return Store.success(form);
        }
        for (String key : new String[]{"title", "company_id", "company_name", "address", "contactname", "mobile", "content", "education", "experience"}) {
            form.addProperty(key, Store.str(job, key));
        }
        form.addProperty("scale", Store.str(job, "company_scale"));
        form.addProperty("jobid", Store.str(job, "id"));
        form.addProperty("numberpople", Store.number(Store.str(job, "numberpople")));
        double[] range = salaryRange(Store.str(job, "salary"));
        form.addProperty("salary_min", job.has("salary_min") ? Store.str(job, "salary_min") : range.length > 0 ? String.valueOf((long) range[0]) : "");
        form.addProperty("salary_max", job.has("salary_max") ? Store.str(job, "salary_max") : range.length > 0 ? String.valueOf((long) range[1]) : "");
        JsonArray position = new JsonArray();
        JsonObject one = new JsonObject();
        one.addProperty("i", Store.str(job, "position_id"));
        one.addProperty("n", Store.str(job, "position_name"));
        one.addProperty("p", Store.str(job, "parent_id"));
        position.add(one);
        form.add("position", position);
        for (com.google.gson.JsonElement parent : form.getAsJsonArray("positionlist")) {
            for (com.google.gson.JsonElement sub : parent.getAsJsonObject().getAsJsonArray("subs")) {
                boolean chosen = Store.str(sub.getAsJsonObject(), "id").equals(Store.str(job, "position_id"))
                        && !Store.str(sub.getAsJsonObject(), "id").equals(Store.str(sub.getAsJsonObject(), "parent_id"));
                sub.getAsJsonObject().addProperty("selected", chosen ? 1 : 0);
            }
        }
        for (com.google.gson.JsonElement parent : form.getAsJsonArray("industrylist")) {
            for (com.google.gson.JsonElement sub : parent.getAsJsonObject().getAsJsonArray("subs")) {
                sub.getAsJsonObject().addProperty("selected", ("," + Store.str(job, "industry_sub") + ",").contains("," + Store.str(sub.getAsJsonObject(), "id") + ",") ? 1 : 0);
            }
        }
        JsonArray areas = new JsonArray();
        for (com.google.gson.JsonElement area : form.getAsJsonArray("workarealist")) {
            boolean chosen = ("," + Store.str(job, "area_id") + ",").contains("," + Store.str(area.getAsJsonObject(), "id") + ",");
            area.getAsJsonObject().addProperty("selected", chosen ? 1 : 0);
            if (chosen) {
                JsonObject a = new JsonObject();
                a.addProperty("i", Store.str(area.getAsJsonObject(), "id"));
                a.addProperty("n", Store.str(area.getAsJsonObject(), "area_name"));
                areas.add(a);
            }
        }
        form.add("workarea", areas);
        List<String> labels = new ArrayList<String>();
        if (job.has("label") && job.get("label").isJsonArray()) {
            for (com.google.gson.JsonElement label : job.getAsJsonArray("label")) {
                labels.add(Store.str(label.getAsJsonObject(), "i"));
            }
        }
        for (com.google.gson.JsonElement welfare : form.getAsJsonArray("labellist")) {
            welfare.getAsJsonObject().addProperty("selected", labels.contains(Store.str(welfare.getAsJsonObject(), "id")) ? 1 : 0);
        }
        return Store.success(form);
    }

    /** The part-time job's time (partstatus 1 short, 2 long) as its detail reads it. */
    private static final String[] PART_TIMES = {"", "短期", "长期"};

    /** workpartread: the part-time publish form (positions, areas, settlements), with the member's job (jobid) in it to edit. */
    public static JsonObject partRead(Store store, Store.Line line, JsonObject args) {
        JsonObject form = store.shape("job", "partform").getAsJsonObject();
        JsonObject company = companyOf(store, Store.str(args, "userid"));
        form.addProperty("usepublish", publishLeft(store, Store.str(args, "userid")));
        if (company != null) {
            form.addProperty("company_name", Store.str(company, "company_name"));
            form.addProperty("company_id", Store.str(company, "id"));
        }
        JsonObject job = ownJob(store, args);
        if (job == null) {
            return Store.success(form);
        }
        for (String key : new String[]{"title", "address", "contactname", "mobile", "content", "company_name", "company_id", "salary_type"}) {
            form.addProperty(key, Store.str(job, key));
        }
        form.addProperty("jobid", Store.str(job, "id"));
        form.addProperty("salary", Store.str(job, "salary").replaceAll("[^0-9.]", ""));
        form.addProperty("numberpople", Store.str(job, "numberpople"));
        form.addProperty("partstatus", java.util.Arrays.asList(PART_TIMES).indexOf(Store.str(job, "partstatus")));
        JsonArray position = new JsonArray();
        JsonObject one = new JsonObject();
        one.addProperty("i", Store.str(job, "position_id"));
        one.addProperty("n", Store.str(job, "position_name"));
        one.addProperty("p", Store.str(job, "parent_id"));
        position.add(one);
        form.add("position", position);
        JsonArray area = new JsonArray();
        for (com.google.gson.JsonElement a : form.getAsJsonArray("workarealist")) {
            if (Store.str(a.getAsJsonObject(), "id").equals(Store.str(job, "area_id"))) {
                JsonObject chosen = new JsonObject();
                chosen.addProperty("i", Store.str(job, "area_id"));
                chosen.addProperty("n", Store.str(a.getAsJsonObject(), "area_name"));
                area.add(chosen);
            }
        }
        form.add("workarea", area);
        return Store.success(form);
    }

    /**
     * workpartposition: the member's new part-time job (or, with a jobid, the member's job edited) from the form:
     * its time (partstatus) and settlement (salary_type, an index of settlelist) kept as the words its detail reads.
     */
    public static JsonObject publishPart(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject form = store.shape("job", "partform").getAsJsonObject();
        JsonObject job = Store.str(args, "jobid").isEmpty() ? null : ownJob(store, args);
        if (!Store.str(args, "jobid").isEmpty() && job == null) {
            return Store.failure("501", "职位不存在");
        }
        boolean isNew = job == null;
        if (isNew) {
            job = new JsonObject();
        }
        for (String key : new String[]{"title", "position_id", "company_name", "area_id", "address", "contactname", "mobile", "content"}) {
            job.addProperty(key, Store.str(args, key));
        }
        for (com.google.gson.JsonElement sub : form.getAsJsonArray("positionlist")) {
            if (Store.str(sub.getAsJsonObject(), "id").equals(Store.str(args, "position_id"))) {
                job.addProperty("position_name", Store.str(sub.getAsJsonObject(), "position_name"));
                job.addProperty("parent_id", Store.str(sub.getAsJsonObject(), "parent_id"));
            }
        }
        String settle = item(form, "settlelist", Store.str(args, "salary_type"));
        int time = Store.number(Store.str(args, "partstatus"));
        job.addProperty("partstatus", time > 0 && time < PART_TIMES.length ? PART_TIMES[time] : "");
        job.addProperty("salary_type", settle);
        job.addProperty("salary", Store.str(args, "salary").isEmpty() ? "面议"
                : Store.str(args, "salary") + ("周结".equals(settle) ? "元/周" : "月结".equals(settle) ? "元/月" : "元/天"));
        job.addProperty("numberpople", Store.number(Store.str(args, "numberpople")));
        job.addProperty("company_scale", item(form, "scalelist", Store.str(args, "scale")));
        if (isNew) {
            JsonObject card = companyOf(store, Store.str(member, "id"));
            job.addProperty("company_id", card != null ? Store.str(card, "id") : Store.str(args, "company_id"));
            job.add("label", new JsonArray());
            job.add("company_label", new JsonArray());
            job.add("jobs", new JsonArray());
            job.addProperty("job_type", 2);
            job.addProperty("fast_flag", 0);
            job.addProperty("job_status", 3);
            job.addProperty("education", "不限");
            job.addProperty("experience", "不限");
            job.addProperty("userid", Store.str(member, "id"));
            job.addProperty("member_id", Store.str(member, "id"));
            job.addProperty("hxuname", Store.str(member, "hxuname"));
            usePublish(store, Store.str(member, "id"));
            store.add("job", job);
            job.addProperty("jobid", Store.str(job, "id"));
        }
        job.addProperty("nickname", Store.str(args, "company_name"));
        job.addProperty("reftime", Store.now());
        job.addProperty("modified_time", System.currentTimeMillis() / 1000);
        job.addProperty("share_title", Store.str(args, "title"));
        job.addProperty("share_txt", Store.str(args, "content"));
        JsonObject answer = new JsonObject();
        answer.addProperty("jobid", Store.number(Store.str(job, "id")));
        answer.addProperty("job_status", 0);
        answer.addProperty("share_title", Store.str(args, "title"));
        answer.addProperty("share_url", "");
        answer.addProperty("share_txt", Store.str(args, "content"));
        answer.addProperty("share_pic", "");
        return Store.success(answer);
    }

    /** The entry at index {@code index} of the form's string list, or "". */
    static String item(JsonObject form, String list, String index) {
        JsonArray items = form.getAsJsonArray(list);
        int i = Store.number(index);
        return index.isEmpty() || i < 0 || i >= items.size() ? "" : items.get(i).getAsString();
    }

    /**
     * What is left of the member's job publishing, as the publish forms and the company's pages show it: the count its
     * company card keeps (bought by workcompayservice), else one job free while the member has published none.
     */
    static int publishLeft(Store store, String userid) {
        JsonObject company = companyOf(store, userid);
        if (company != null && company.has("usepublish")) {
            return Store.number(Store.str(company, "usepublish"));
        }
        for (JsonObject job : store.items("job")) {
            if (Store.str(job, "userid").equals(userid)) {
                return 0;
            }
        }
        return 1;
    }

    /** A new job published: one of the company's kept count used (noted as a use), or the free one (its job is its count). */
    static void usePublish(Store store, String userid) {
        JsonObject company = companyOf(store, userid);
        if (company != null && company.has("usepublish") && Store.number(Store.str(company, "usepublish")) > 0) {
            company.addProperty("usepublish", Store.number(Store.str(company, "usepublish")) - 1);
            note(store, userid, 1, 1, 2);
        }
    }

    /** The member's company card (kind company), or null. */
    static JsonObject companyOf(Store store, String userid) {
        for (JsonObject one : store.items("company")) {
            if (Store.str(one, "userid").equals(userid)) {
                return one;
            }
        }
        return null;
    }

    /**
     * jobcompanydetail: a company (company_id) as its page (公司详情) reads it: its card (kind company) if it has
     * one, else what its jobs say of it (name, address, phone, scale, introduction).
     */
    public static JsonObject companyDetail(Store store, Store.Line line, JsonObject args) {
        String id = Store.str(args, "company_id");
        JsonObject company = store.find("company", id);
        JsonObject job = null;
        for (JsonObject one : store.items("job")) {
            if (job == null && !id.isEmpty() && id.equals(Store.str(one, "company_id"))) {
                job = one;
            }
        }
        if (company == null && job == null) {
            return Store.failure("501", "企业不存在");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("company_id", id);
        answer.addProperty("logo", company != null ? Store.str(company, "logo") : "");
        answer.addProperty("company_name", company != null ? Store.str(company, "company_name") : Store.str(job, "company_name"));
        answer.addProperty("address", company != null ? Store.str(company, "address") : Store.str(job, "address"));
        answer.addProperty("tel", company != null ? Store.str(company, "mobile") : Store.str(job, "mobile"));
        JsonArray industry = new JsonArray();
        if (company != null) {
            JsonObject form = store.shape("job", "companyform").getAsJsonObject();
            for (com.google.gson.JsonElement parent : form.getAsJsonArray("industrylist")) {
                for (com.google.gson.JsonElement sub : parent.getAsJsonObject().getAsJsonArray("subs")) {
                    if (("," + Store.str(company, "industry_sub") + ",").contains("," + Store.str(sub.getAsJsonObject(), "id") + ",")) {
                        industry.add(Store.str(sub.getAsJsonObject(), "position_name"));
                    }
                }
            }
        }
        answer.add("industry", industry);
        answer.addProperty("website", company != null ? Store.str(company, "website") : "");
        answer.addProperty("company_scale", company != null
                ? item(store.shape("job", "companyform").getAsJsonObject(), "scalelist", Store.str(company, "scale_id")) : Store.str(job, "company_scale"));
        answer.addProperty("content", company != null ? Store.str(company, "content") : Store.str(job, "com_content"));
        answer.add("pic", new JsonArray());
        answer.addProperty("attest", company != null && "2".equals(Store.str(company, "com_attest")) ? 0 : 1);
        answer.addProperty("share_title", Store.str(answer, "company_name"));
        answer.addProperty("share_txt", Store.str(answer, "content"));
        answer.addProperty("share_url", "");
        answer.addProperty("share_pic", "");
        answer.addProperty("status", 1);
        return Store.success(answer);
    }

    /** workcompanyread: the company card form (scales, areas, industries) with the member's card in it. */
    public static JsonObject companyRead(Store store, Store.Line line, JsonObject args) {
        JsonObject form = store.shape("job", "companyform").getAsJsonObject();
        JsonObject company = companyOf(store, Store.str(args, "userid"));
        if (company == null) {
            return Store.success(form);
        }
        for (String key : company.keySet()) {
            form.add(key, company.get(key));
        }
        JsonArray area = new JsonArray();
        JsonObject one = new JsonObject();
        one.addProperty("i", Store.str(company, "area_id"));
        area.add(one);
        form.add("workarea", area);
        List<String> industries = java.util.Arrays.asList(Store.str(company, "industry_sub").split(","));
        for (com.google.gson.JsonElement parent : form.getAsJsonArray("industrylist")) {
            for (com.google.gson.JsonElement sub : parent.getAsJsonObject().getAsJsonArray("subs")) {
                sub.getAsJsonObject().addProperty("selected", industries.contains(Store.str(sub.getAsJsonObject(), "id")) ? 1 : 0);
            }
        }
        form.addProperty("scale", item(form, "scalelist", Store.str(company, "scale_id")));
        return Store.success(form);
    }

    /** jobcompanypost: makes or edits the member's company card; answers its company_id. */
    public static JsonObject companyPost(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject company = companyOf(store, Store.str(member, "id"));
        if (company == null) {
            company = new JsonObject();
            company.addProperty("userid", Store.str(member, "id"));
            company.addProperty("com_attest", 0);
            company.addProperty("company_exist", 1);
            store.add("company", company);
        }
        if ("4".equals(Store.str(args, "operate_type"))) {
            // the certification: the licence's number and picture, then under review (com_attest 1)
            company.addProperty("license_number", Store.str(args, "license_number"));
            company.addProperty("license_pic", Store.str(args, "license_pic"));
            company.addProperty("com_attest", 1);
        } else {
            for (String key : new String[]{"company_name", "area_id", "address", "contactname", "mobile", "scale_id", "industry_id", "industry_sub"}) {
                company.addProperty(key, Store.str(args, key));
            }
            company.addProperty("logo", Store.str(args, "company_logo"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("company_id", Store.str(company, "id"));
        return Store.success(answer);
    }

    /** workcomservice: the packages of a service (basic_id 1 publish, 2 top, 3 download), with the member's balance. */
    public static JsonObject comService(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject company = companyOf(store, Store.str(member, "id"));
        JsonArray list = new JsonArray();
        for (JsonObject pack : store.items("jobservice")) {
            if (Store.str(pack, "basic_id").equals(Store.str(args, "basic_id"))) {
                list.add(pack);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("balance", Store.decimal(Store.str(member, "money")));
        answer.add("top_date", store.shape("jobservice", "top_date"));
        answer.addProperty("com_server", company == null ? 0 : Store.number(Store.str(company, "com_attest")));
        answer.add("list", list);
        return Store.success(answer);
    }

    /** The names of the services by basic_id (1 publish, 2 top, 3 download, 4 refresh) and the company's counts of them. */
    private static final String[] SERVICE_NAMES = {"", "职位发布", "职位置顶", "简历下载", "职位刷新"};
    private static final String[] SERVICE_USES = {"", "usepublish", "usetop", "usedown", "useref"};

    /** Notes a service's change of the company's count (kind jobservicenote): symbol 1 bought (+), 2 used (-). */
    static void note(Store store, String userid, int basicId, int amount, int symbol) {
        JsonObject note = new JsonObject();
        note.addProperty("userid", userid);
        note.addProperty("basic_id", basicId);
        note.addProperty("service_name", SERVICE_NAMES[basicId]);
        note.addProperty("service_num", amount);
        note.addProperty("symbol", symbol);
        note.addProperty("addtime", Store.now());
        store.add("jobservicenote", note);
    }

    /**
     * workcomservicenotes: the company's services (招聘服务): with cnt_fetch 1 what is left and used of each (publish,
     * top, download, refresh), and a page (from 0) of the notes of the service basic_id.
     */
    public static JsonObject serviceNotes(Store store, Store.Line line, JsonObject args) {
        String userid = Store.str(args, "userid");
        JsonObject company = companyOf(store, userid);
        JsonObject answer = new JsonObject();
        if ("1".equals(Store.str(args, "cnt_fetch"))) {
            String[] keys = {"", "publish", "top", "down", "ref"};
            for (int basic = 1; basic < keys.length; basic++) {
                int used = 0;
                for (JsonObject note : store.items("jobservicenote")) {
                    if (Store.str(note, "userid").equals(userid) && Store.number(Store.str(note, "basic_id")) == basic && "2".equals(Store.str(note, "symbol"))) {
                        used += Store.number(Store.str(note, "service_num"));
                    }
                }
                JsonObject count = new JsonObject();
                count.addProperty("last", company == null ? 0 : Store.number(Store.str(company, SERVICE_USES[basic])));
                count.addProperty("use", used);
                count.addProperty("inside", 0);
                count.addProperty("usuallylast", 0);
                answer.add(keys[basic], count);
            }
            // the page opens the VIP use (1) or the VIP packages to buy (0) by it
            answer.addProperty("vipstate", company != null && "1".equals(Store.str(company, "vip")) ? 1 : 0);
            answer.addProperty("vipexists", company == null ? 0 : 1);
        }
        List<JsonObject> notes = new ArrayList<JsonObject>();
        for (JsonObject note : store.items("jobservicenote")) {
            if (Store.str(note, "userid").equals(userid) && Store.str(note, "basic_id").equals(Store.str(args, "basic_id"))) {
                notes.add(note);
            }
        }
        answer.add("notes", page(notes, Store.number(Store.str(args, "page"))));
        return Store.success(answer);
    }

    /** workcombuyservicelist: the member's purchases, type 0 single services, 1 VIP packages, newest first, a page from 0. */
    public static JsonObject boughtServices(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject order : store.items("jobserviceorder")) {
            if (Store.str(order, "userid").equals(Store.str(args, "userid"))
                    && Store.str(order, "vip").equals("1".equals(Store.str(args, "type_id")) ? "1" : "")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.number(Store.str(order, "id")));
                row.addProperty("service_name", Store.str(order, "service_name"));
                JsonObject info = new JsonObject();
                info.addProperty("amount", Store.number(Store.str(order, "amount")));
                row.add("service_info", info);
                row.addProperty("addtime", Store.str(order, "time"));
                row.addProperty("vipstate", "1".equals(Store.str(order, "vip")) ? 1 : 0);
                row.addProperty("totalprice", Store.decimal(Store.str(order, "price")));
                found.add(row);
            }
        }
        return Store.success(page(found, Store.number(Store.str(args, "page"))));
    }

    /** workcomviplist: the VIP packages to buy (企业招聘服务, none bought yet), with the company's contact and the balance. */
    public static JsonObject vipList(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject company = companyOf(store, Store.str(member, "id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("mobile", company == null ? Store.str(member, "mobile") : Store.str(company, "mobile"));
        answer.addProperty("company_name", company == null ? "" : Store.str(company, "company_name"));
        answer.addProperty("vip_state", company != null && "1".equals(Store.str(company, "vip")) ? 1 : 0);
        answer.addProperty("contacttel", company == null ? "" : Store.str(company, "mobile"));
        answer.addProperty("contactname", company == null ? "" : Store.str(company, "contactname"));
        answer.add("viplist", store.shape("jobservice", "viplist"));
        answer.addProperty("balance", Store.decimal(Store.str(member, "money")));
        answer.addProperty("vipid", 0);
        return Store.success(answer);
    }

    /** workcomvipuse: the company's VIP package: its end, its totals and what is left of each, the packages to renew with, the balance. */
    public static JsonObject vipUse(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject company = companyOf(store, Store.str(member, "id"));
        if (company == null || !"1".equals(Store.str(company, "vip"))) {
            return Store.failure("501", "尚未开通企业招聘服务");
        }
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"vipenddate", "company_name", "title"}) {
            answer.addProperty(key, Store.str(company, "vip_" + key.replace("vip", "")));
        }
        answer.addProperty("company_name", Store.str(company, "company_name"));
        answer.addProperty("contacttel", Store.str(company, "mobile"));
        for (String what : new String[]{"publish", "ref", "down", "top"}) {
            int total = Store.number(Store.str(company, "vip_total" + what));
            answer.addProperty("total" + what, total);
            answer.addProperty("use" + what, Store.number(Store.str(company, "use" + what)));
        }
        answer.addProperty("autoref", Store.number(Store.str(company, "autoref")));
        answer.add("viplist", store.shape("jobservice", "viplist"));
        answer.addProperty("balance", Store.decimal(Store.str(member, "money")));
        answer.addProperty("buy_vip", 1);
        return Store.success(answer);
    }

    /** workautorefset: the company's automatic refresh of its jobs on (autoref 1) or off (2). */
    public static JsonObject autoRefresh(Store store, Store.Line line, JsonObject args) {
        JsonObject company = companyOf(store, Store.str(args, "userid"));
        if (company == null) {
            return Store.failure("501", "请先完善企业信息");
        }
        company.addProperty("autoref", "1".equals(Store.str(args, "autoref")) ? 1 : 0);
        return Store.success(new com.google.gson.JsonPrimitive("设置成功"));
    }

    /**
     * workcompayservice: buys a package (service_id) from the balance; its amount is added to the company's count.
     * type_id 1 buys a VIP package (the shape viplist): its totals are added and the company is VIP for a year.
     */
    public static JsonObject payService(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        if ("1".equals(Store.str(args, "type_id"))) {
            return payVip(store, member, args);
        }
        JsonObject pack = store.find("jobservice", Store.str(args, "service_id"));
        if (pack == null) {
            return Store.failure(Store.DATA_ERROR, "套餐不存在");
        }
        if (!Store.spend(member, Store.decimal(Store.str(pack, "price")))) {
            return Store.failure(Store.DATA_ERROR, "余额不足");
        }
        JsonObject company = companyOf(store, Store.str(member, "id"));
        String use = new String[]{"", "usepublish", "usetop", "usedown"}[Store.number(Store.str(pack, "basic_id"))];
        if (company != null) {
            company.addProperty(use, Store.number(Store.str(company, use)) + Store.number(Store.str(pack, "amount")));
        }
        JsonObject order = new JsonObject();
        order.addProperty("userid", Store.str(member, "id"));
        order.addProperty("service_id", Store.str(pack, "id"));
        order.addProperty("price", Store.str(pack, "price"));
        order.addProperty("time", Store.now());
        order.addProperty("service_name", SERVICE_NAMES[Store.number(Store.str(pack, "basic_id"))]);
        order.addProperty("amount", Store.number(Store.str(pack, "amount")));
        store.add("jobserviceorder", order);
        note(store, Store.str(member, "id"), Store.number(Store.str(pack, "basic_id")), Store.number(Store.str(pack, "amount")), 1);
        return Store.success(order.deepCopy());
    }

    static JsonObject payVip(Store store, JsonObject member, JsonObject args) {
        JsonObject vip = null;
        for (com.google.gson.JsonElement one : store.shape("jobservice", "viplist").getAsJsonArray()) {
            if (Store.str(one.getAsJsonObject(), "id").equals(Store.str(args, "service_id"))) {
                vip = one.getAsJsonObject();
            }
        }
        JsonObject company = companyOf(store, Store.str(member, "id"));
        if (vip == null || company == null) {
            return Store.failure(Store.DATA_ERROR, vip == null ? "套餐不存在" : "请先完善企业信息");
        }
        if (!Store.spend(member, Store.decimal(Store.str(vip, "costprice")))) {
            return Store.failure(Store.DATA_ERROR, "余额不足");
        }
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add(java.util.Calendar.YEAR, 1);
        company.addProperty("vip", 1);
        company.addProperty("vip_enddate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
        company.addProperty("vip_title", Store.str(vip, "title"));
        String[] whats = {"publish", "top", "down", "ref"};
        for (int i = 0; i < whats.length; i++) {
            int amount = Store.number(Store.str(vip, "total" + whats[i]));
            company.addProperty("vip_total" + whats[i], Store.number(Store.str(company, "vip_total" + whats[i])) + amount);
            company.addProperty("use" + whats[i], Store.number(Store.str(company, "use" + whats[i])) + amount);
            note(store, Store.str(member, "id"), i + 1, amount, 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("userid", Store.str(member, "id"));
        order.addProperty("service_id", Store.str(vip, "id"));
        order.addProperty("price", Store.str(vip, "costprice"));
        order.addProperty("time", Store.now());
        order.addProperty("service_name", Store.str(vip, "title"));
        order.addProperty("amount", Store.number(Store.str(vip, "totalpublish")));
        order.addProperty("vip", "1");
        store.add("jobserviceorder", order);
        return Store.success(order.deepCopy());
    }

    /**
     * workcomresumelist: the talent list (求职信息库), resumes newest first (a page from 0), filtered by area
     * (area_id), position (position_sid, or its parent position_fid), age (the index in the age list), sex and a
     * keyword (name, positions, introduction); with
     * the filters' lists (the resume form's areas and positions, the ages) and the company's downloads left.
     */
    public static JsonObject resumeList(Store store, Store.Line line, JsonObject args) {
        JsonObject form = store.shape("job", "resumeform").getAsJsonObject();
        JsonObject answer = store.shape("job", "resumelist").getAsJsonObject();
        JsonArray ages = answer.getAsJsonArray("agelist");
        int age = Store.number(Store.str(args, "age"));
        String[] bounds = age > 0 && age < ages.size() ? ages.get(age).getAsString().replaceAll("[^0-9]+", " ").trim().split(" ") : new String[0];
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject resume : store.items("resume")) {
            JsonObject row = new JsonObject();
            JsonArray names = new JsonArray();
            String positions = "";
            for (com.google.gson.JsonElement one : positions(resume)) {
                String pid = Store.str(one.getAsJsonObject(), "pid");
                for (com.google.gson.JsonElement parent : form.getAsJsonArray("positionlist")) {
                    for (com.google.gson.JsonElement sub : parent.getAsJsonObject().getAsJsonArray("subs")) {
                        if (Store.str(sub.getAsJsonObject(), "id").equals(pid)) {
                            names.add(Store.str(sub.getAsJsonObject(), "position_name"));
                            positions += "," + pid + "," + Store.str(sub.getAsJsonObject(), "parent_id") + ",";
                        }
                    }
                }
            }
            JsonArray areas = new JsonArray();
            for (com.google.gson.JsonElement area : form.getAsJsonArray("workarealist")) {
                if (("," + Store.str(resume, "area_id") + ",").contains("," + Store.str(area.getAsJsonObject(), "id") + ",")) {
                    areas.add(area);
                }
            }
            int years = year - Store.number(Store.str(resume, "birthday").replaceAll("-.*", ""));
            String area = Store.str(args, "area_id").trim();
            String position = !Store.str(args, "position_sid").trim().isEmpty() ? Store.str(args, "position_sid").trim() : Store.str(args, "position_fid").trim();
            if ((area.isEmpty() || "0".equals(area) || ("," + Store.str(resume, "area_id") + ",").contains("," + area + ","))
                    && (position.isEmpty() || "0".equals(position) || positions.contains("," + position + ","))
                    && (bounds.length == 0 || years >= Store.number(bounds[0]) && (bounds.length < 2 || years <= Store.number(bounds[1])))
                    && equal(resume, "sex", args, "sex")
                    && (Store.str(args, "keyword").isEmpty() || (Store.str(resume, "realname") + names + Store.str(resume, "present")).contains(Store.str(args, "keyword")))) {
                for (String key : new String[]{"id", "userid", "realname", "avatar", "salary"}) {
                    row.addProperty(key, Store.str(resume, key));
                }
                row.addProperty("sex", Store.number(Store.str(resume, "sex")));
                row.addProperty("age", years < 100 ? String.valueOf(years) : "");
                row.addProperty("reftime", Store.str(resume, "modified"));
                boolean down = downloaded(store, Store.str(args, "userid"), Store.str(resume, "id")) != null;
                row.addProperty("down_flag", down ? 1 : 0);
                row.addProperty("mobile", down ? Store.str(resume, "mobile") : "下载后可查看联系方式");
                row.add("position", names);
                row.add("jobarea", areas);
                found.add(row);
            }
        }
        answer.getAsJsonArray("workarealist").addAll(form.getAsJsonArray("workarealist"));
        answer.getAsJsonArray("positionlist").addAll(form.getAsJsonArray("positionlist"));
        answer.add("resumelist", page(found, Store.number(Store.str(args, "page"))));
        JsonObject company = companyOf(store, Store.str(args, "userid"));
        answer.addProperty("usedown", company != null ? Store.number(Store.str(company, "usedown")) : 0);
        return Store.success(answer);
    }

    /** The company's (userid) download of the resume (kind resumedown), or null. */
    static JsonObject downloaded(Store store, String userid, String resumeId) {
        for (JsonObject one : store.items("resumedown")) {
            if (Store.str(one, "userid").equals(userid) && Store.str(one, "resume_id").equals(resumeId)) {
                return one;
            }
        }
        return null;
    }

    /** The request's ids: an array, or one id. */
    static List<String> ids(JsonObject args) {
        List<String> ids = new ArrayList<String>();
        com.google.gson.JsonElement id = args.get("id");
        if (id != null && id.isJsonArray()) {
            for (com.google.gson.JsonElement one : id.getAsJsonArray()) {
                ids.add(one.getAsString());
            }
        } else if (!Store.str(args, "id").isEmpty()) {
            ids.add(Store.str(args, "id"));
        }
        return ids;
    }

    /**
     * jobdownresume (ids of the talent list) and workcomdownresume (one id): the company downloads the resumes, one
     * of its downloads (usedown) each that it has not downloaded yet; too few left: 502, buy downloads.
     */
    public static JsonObject downResume(Store store, Store.Line line, JsonObject args) {
        String userid = Store.str(args, "userid");
        List<JsonObject> fresh = new ArrayList<JsonObject>();
        for (String id : ids(args)) {
            JsonObject resume = store.find("resume", id);
            if (resume == null) {
                return Store.failure("501", "简历不存在");
            }
            if (downloaded(store, userid, id) == null && !fresh.contains(resume)) {
                fresh.add(resume);
            }
        }
        if (fresh.isEmpty()) {
            return Store.failure(ids(args).isEmpty() ? Store.PARAM_ERROR : "505", ids(args).isEmpty() ? "请至少选择一项" : "简历已下载");
        }
        JsonObject company = companyOf(store, userid);
        int left = company == null ? 0 : Store.number(Store.str(company, "usedown"));
        if (left < fresh.size()) {
            return Store.failure("502", "简历下载次数不足，请先购买下载服务");
        }
        company.addProperty("usedown", left - fresh.size());
        note(store, userid, 3, fresh.size(), 2);
        for (JsonObject resume : fresh) {
            JsonObject down = new JsonObject();
            down.addProperty("userid", userid);
            down.addProperty("resume_id", Store.str(resume, "id"));
            down.addProperty("created", Store.now());
            store.add("resumedown", down);
        }
        return Store.success(new com.google.gson.JsonPrimitive("下载成功"));
    }

    /** workcomdownlist: the resumes the company downloaded, newest first, as talent rows with their phone and download time. */
    public static JsonObject downList(Store store, Store.Line line, JsonObject args) {
        JsonObject ask = new JsonObject();
        ask.addProperty("userid", Store.str(args, "userid"));
        JsonArray talents = new JsonArray();
        JsonObject list;
        do {
            ask.addProperty("page", talents.size() / PAGE_SIZE);
            list = resumeList(store, line, ask).getAsJsonObject("msg");
            talents.addAll(list.getAsJsonArray("resumelist"));
        } while (list.getAsJsonArray("resumelist").size() == PAGE_SIZE);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject down : store.items("resumedown")) {
            if (Store.str(down, "userid").equals(Store.str(args, "userid"))) {
                for (com.google.gson.JsonElement one : talents) {
                    if (Store.str(one.getAsJsonObject(), "id").equals(Store.str(down, "resume_id"))) {
                        JsonObject row = one.getAsJsonObject().deepCopy();
                        row.addProperty("id", Store.number(Store.str(down, "id")));
                        row.addProperty("did", Store.str(down, "resume_id"));
                        row.addProperty("userid", Store.number(Store.str(row, "userid")));
                        row.addProperty("downtime", Store.str(down, "created"));
                        found.add(row);
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("usedown", list.get("usedown").getAsInt());
        answer.addProperty("dwon_num", found.size());
        answer.add("downlist", page(found, Store.number(Store.str(args, "page"))));
        return Store.success(answer);
    }

    /**
     * workcomresumeinvite (one id: a resume sent to the company's job, else a resume) and jobcomresumeinvite (ids of
     * type 1 sendings, 2 resumes, with the message typed): the interview invitations are kept (kind resumeinvite);
     * the answer's message is the text of the SMS the company's phone then sends.
     */
    public static JsonObject invite(Store store, Store.Line line, JsonObject args) {
        String userid = Store.str(args, "userid");
        JsonObject company = companyOf(store, userid);
        String message = Store.str(args, "message").isEmpty()
                ? "您好，" + (company == null ? "我公司" : Store.str(company, "company_name")) + "邀请您参加面试，请保持电话畅通。" : Store.str(args, "message");
        List<String> ids = ids(args);
        if (ids.isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "请至少选择一项");
        }
        for (String id : ids) {
            JsonObject link = "2".equals(Store.str(args, "type")) ? null : store.find("jobapply", id);
            JsonObject job = link == null ? null : store.find("job", Store.str(link, "jobid"));
            JsonObject resume = job != null && Store.str(job, "userid").equals(userid)
                    ? resumeOf(store, Store.str(link, "userid")) : store.find("resume", id);
            if (resume == null) {
                return Store.failure("501", "简历不存在");
            }
            JsonObject invite = new JsonObject();
            invite.addProperty("userid", userid);
            invite.addProperty("resume_id", Store.str(resume, "id"));
            invite.addProperty("jobid", job == null ? "" : Store.str(job, "id"));
            invite.addProperty("message", message);
            invite.addProperty("created", Store.now());
            store.add("resumeinvite", invite);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return Store.success(answer);
    }

    /** workcomreadresume: a resume (id) as a company (userid) reads it: its areas and positions as {i, n}, its age from the birthday, the company's downloads left. */
    public static JsonObject readResume(Store store, Store.Line line, JsonObject args) {
        JsonObject resume = store.find("resume", Store.str(args, "id"));
        if (resume == null) {
            return Store.failure(Store.DATA_ERROR, "简历不存在");
        }
        JsonObject form = obtainResume(store, line, resume).getAsJsonObject("msg");
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"id", "userid", "avatar", "mobile", "salary", "present", "sex", "jobstate"}) {
            answer.addProperty(key, Store.str(resume, key));
        }
        answer.addProperty("real_name", Store.str(resume, "realname"));
        answer.addProperty("age", java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Store.number(Store.str(resume, "birthday").replaceAll("-.*", "")));
        answer.add("workarea", form.get("workarea"));
        JsonArray positions = new JsonArray();
        for (com.google.gson.JsonElement parent : form.getAsJsonArray("positionlist")) {
            for (com.google.gson.JsonElement sub : parent.getAsJsonObject().getAsJsonArray("subs")) {
                if (sub.getAsJsonObject().get("selected").getAsInt() == 1) {
                    JsonObject one = new JsonObject();
                    one.addProperty("i", Store.str(sub.getAsJsonObject(), "id"));
                    one.addProperty("n", Store.str(sub.getAsJsonObject(), "position_name"));
                    one.addProperty("p", Store.str(sub.getAsJsonObject(), "parent_id"));
                    positions.add(one);
                }
            }
        }
        answer.add("position", positions);
        JsonObject company = companyOf(store, Store.str(args, "userid"));
        answer.addProperty("usedown", company != null ? Store.number(Store.str(company, "usedown")) : 0);
        answer.addProperty("status", 1);
        return Store.success(answer);
    }

    /** workattractindex: the company side's home: the member's jobs and the resumes sent to them. */
    public static JsonObject attractIndex(Store store, Store.Line line, JsonObject args) {
        int jobs = 0;
        for (JsonObject job : store.items("job")) {
            jobs += Store.str(job, "userid").equals(Store.str(args, "userid")) ? 1 : 0;
        }
        int resumes = companyResumes(store, line, args).getAsJsonArray("msg").size();
        JsonObject answer = new JsonObject();
        answer.addProperty("num_count", jobs);
        answer.addProperty("view_count", 0);
        answer.addProperty("unread_count", resumes);
        answer.addProperty("delivery_count", resumes);
        answer.addProperty("call_count", 0);
        answer.addProperty("undown_count", 0);
        JsonObject company = companyOf(store, Store.str(args, "userid"));
        answer.addProperty("company_id", company == null ? "0" : Store.str(company, "id"));
        // what is left of the bought services (workcompayservice) and of publishing
        for (String use : new String[]{"usedown", "usetop"}) {
            answer.addProperty(use, company != null && company.has(use) ? Store.number(Store.str(company, use)) : 0);
        }
        answer.addProperty("usepublish", publishLeft(store, Store.str(args, "userid")));
        answer.addProperty("useref", 0);
        answer.addProperty("reviewmsg", "");
        answer.addProperty("com_attest", company == null ? 0 : Store.number(Store.str(company, "com_attest")));
        answer.addProperty("com_server", 0);
        return Store.success(answer);
    }

    /** The job (jobid) when it is the member's (userid), else null. */
    static JsonObject ownJob(Store store, JsonObject args) {
        JsonObject job = store.find("job", Store.str(args, "jobid"));
        return job != null && Store.str(job, "userid").equals(Store.str(args, "userid")) ? job : null;
    }

    /** A job's status as the company's pages read it (1 recruiting, 4 paused); the seekers' pages read recruiting as 3. */
    static int companyStatus(JsonObject job) {
        int status = Store.number(Store.str(job, "job_status"));
        return status == 3 ? 1 : status;
    }

    /** Whether the job was refreshed today (its free refresh of the day used). */
    static int refreshedToday(JsonObject job) {
        return Store.now().startsWith(Store.str(job, "ref_day")) && !Store.str(job, "ref_day").isEmpty() ? 1 : 0;
    }

    /**
     * workcompnyjoblist: the company's own jobs (已发布职位), newest first, a page from 0, with what is left of its
     * services (publish, top) as the page's head reads them.
     */
    public static JsonObject companyJobs(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject job : store.items("job")) {
            if (Store.str(job, "userid").equals(Store.str(args, "userid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("jobid", Store.number(Store.str(job, "id")));
                for (String key : new String[]{"title", "salary", "reftime"}) {
                    row.addProperty(key, Store.str(job, key));
                }
                for (String key : new String[]{"job_type", "view_count", "top_flag", "fast_flag", "ref_num", "bstatus"}) {
                    row.addProperty(key, Store.number(Store.str(job, key)));
                }
                row.addProperty("job_status", companyStatus(job));
                row.addProperty("ref_free", refreshedToday(job));
                found.add(row);
            }
        }
        JsonObject company = companyOf(store, Store.str(args, "userid"));
        JsonObject answer = new JsonObject();
        int attest = company == null ? 0 : Store.number(Store.str(company, "com_attest"));
        answer.addProperty("attest", attest);
        answer.addProperty("com_server", 0);
        answer.addProperty("com_attest", attest);
        answer.addProperty("audit_state", attest);
        answer.addProperty("reviewmsg", "");
        answer.add("top_date", store.shape("jobservice", "top_date"));
        answer.addProperty("publish_num", found.size());
        answer.addProperty("ref_num", 0);
        answer.addProperty("top_num", company == null ? 0 : Store.number(Store.str(company, "usetop")));
        answer.addProperty("publish_last", publishLeft(store, Store.str(args, "userid")));
        answer.add("job", page(found, Store.number(Store.str(args, "page"))));
        answer.addProperty("share_title", "");
        answer.addProperty("share_url", "");
        answer.addProperty("share_txt", "");
        answer.addProperty("share_pic", "");
        answer.addProperty("buy_vip", 0);
        answer.addProperty("refmaxnum", 1);
        return Store.success(answer);
    }

    /**
     * workcomoperating: the company's own job (jobid): type 1 refreshes it (once a day: 506 after), 2 tops it with a
     * bought top (none left: refused), 3 deletes it, 4 pauses it (job_status 4), 5 opens it again.
     */
    public static JsonObject comOperating(Store store, Store.Line line, JsonObject args) {
        JsonObject job = ownJob(store, args);
        if (job == null) {
            return Store.failure("501", "职位不存在");
        }
        String type = Store.str(args, "type");
        if ("1".equals(type)) {
            if (refreshedToday(job) == 1) {
                JsonObject limit = new JsonObject();
                limit.addProperty("refmaxnum", 1);
                return Store.failure("506", limit.toString());
            }
            job.addProperty("ref_day", Store.now().substring(0, 10));
            job.addProperty("ref_num", Store.number(Store.str(job, "ref_num")) + 1);
            job.addProperty("reftime", Store.now());
            job.addProperty("modified_time", System.currentTimeMillis() / 1000);
            return Store.success(new com.google.gson.JsonPrimitive("刷新成功"));
        }
        if ("2".equals(type)) {
            JsonObject company = companyOf(store, Store.str(args, "userid"));
            int tops = company == null ? 0 : Store.number(Store.str(company, "usetop"));
            if (tops <= 0) {
                return Store.failure("501", "置顶次数不足，请先购买置顶服务");
            }
            company.addProperty("usetop", tops - 1);
            note(store, Store.str(args, "userid"), 2, 1, 2);
            job.addProperty("top_flag", 1);
            return Store.success(new com.google.gson.JsonPrimitive("置顶成功"));
        }
        if ("3".equals(type)) {
            store.items("job").remove(job);
            return Store.success(new com.google.gson.JsonPrimitive("删除成功"));
        }
        if ("4".equals(type) || "5".equals(type)) {
            job.addProperty("job_status", "4".equals(type) ? 4 : 3);
            return Store.success(new com.google.gson.JsonPrimitive("4".equals(type) ? "已暂停招聘" : "已开启招聘"));
        }
        return Store.failure(Store.PARAM_ERROR, "参数错误");
    }

    /** workcomjobdetail: the company's own job as its management page reads it, with the company's tops left. */
    public static JsonObject comJobDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject job = ownJob(store, args);
        if (job == null) {
            return Store.failure("501", "职位不存在");
        }
        JsonObject answer = job.deepCopy();
        answer.addProperty("jobid", Store.number(Store.str(job, "id")));
        answer.addProperty("job_status", companyStatus(job));
        answer.addProperty("ref_free", refreshedToday(job));
        answer.addProperty("ref_use", 1);
        answer.addProperty("refmaxnum", 1);
        answer.addProperty("call_count", Store.number(Store.str(job, "call_count")));
        int sent = 0;
        for (JsonObject link : store.items("jobapply")) {
            sent += "send".equals(Store.str(link, "kind")) && Store.str(link, "jobid").equals(Store.str(job, "id")) ? 1 : 0;
        }
        answer.addProperty("delivery", sent);
        JsonObject company = companyOf(store, Store.str(args, "userid"));
        answer.addProperty("top_num", company == null ? 0 : Store.number(Store.str(company, "usetop")));
        answer.add("top_date", store.shape("jobservice", "top_date"));
        answer.addProperty("buy_vip", 0);
        return Store.success(answer);
    }

    /** workcompanyresume: the resumes sent to the member's jobs (the company side), newest first, a page from 0. */
    public static JsonObject companyResumes(Store store, Store.Line line, JsonObject args) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject link : store.items("jobapply")) {
            JsonObject job = store.find("job", Store.str(link, "jobid"));
            JsonObject resume = resumeOf(store, Store.str(link, "userid"));
            if ("send".equals(Store.str(link, "kind")) && job != null && resume != null
                    && Store.str(job, "userid").equals(Store.str(args, "userid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(link, "id"));
                row.addProperty("resume_id", Store.str(resume, "id"));
                row.addProperty("jobid", Store.str(job, "id"));
                row.addProperty("title", Store.str(job, "title"));
                for (String key : new String[]{"userid", "realname", "salary", "avatar", "mobile"}) {
                    row.addProperty(key, Store.str(resume, key));
                }
                row.addProperty("sex", Store.number(Store.str(resume, "sex")));
                row.addProperty("age", "");
                row.addProperty("addtime", Store.str(link, "created"));
                row.addProperty("delivery_state", Store.number(Store.str(link, "delivery_state")));
                row.add("jobarea", new JsonArray());
                found.add(row);
            }
        }
        return Store.success(page(found, Store.number(Store.str(args, "page"))));
    }

    /** workcomresumeoperate: the company marks a resume sent to its job: type 1 backup (state 2), 3 not (1), 2 delete. */
    public static JsonObject resumeOperate(Store store, Store.Line line, JsonObject args) {
        JsonObject link = store.find("jobapply", Store.str(args, "id"));
        JsonObject job = link == null ? null : store.find("job", Store.str(link, "jobid"));
        if (job == null || !Store.str(job, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "简历不存在");
        }
        String type = Store.str(args, "type");
        if ("2".equals(type)) {
            store.items("jobapply").remove(link);
        } else {
            link.addProperty("delivery_state", "1".equals(type) ? 2 : 1);
        }
        return Store.success(new com.google.gson.JsonPrimitive("操作成功"));
    }

    static boolean has(Store store, String userid, String jobid, String kind) {
        for (JsonObject one : store.items("jobapply")) {
            if (Store.str(one, "userid").equals(userid) && Store.str(one, "jobid").equals(jobid) && kind.equals(Store.str(one, "kind"))) {
                return true;
            }
        }
        return false;
    }

    /** The items of an information category: 2, 3, 6, 8, 9 houses (by house and sale type), 5 cars, 7 used goods, 4 jobs. */
    static List<JsonObject> category(Store store, String ftype) {
        String[] house = {"2", "0:0", "3", "0:1", "6", "1:0", "8", "2:2", "9", "3:2"};
        for (int i = 0; i < house.length; i += 2) {
            if (house[i].equals(ftype)) {
                List<JsonObject> found = new ArrayList<JsonObject>();
                for (JsonObject item : store.items("house")) {
                    if ((Store.str(item, "housetype") + ":" + Store.str(item, "saletype")).equals(house[i + 1])) {
                        found.add(item);
                    }
                }
                return found;
            }
        }
        String kind = "5".equals(ftype) ? "carsale" : "7".equals(ftype) ? "used" : "4".equals(ftype) ? "job" : null;
        return kind == null ? new ArrayList<JsonObject>() : store.items(kind);
    }

    /** Page {@code page} (from 0) of the items, newest first. */
    static JsonArray page(List<JsonObject> items, int page) {
        JsonArray array = new JsonArray();
        for (int i = items.size() - 1 - page * PAGE_SIZE, n = 0; i >= 0 && n < PAGE_SIZE; i--, n++) {
            array.add(items.get(i).deepCopy());
        }
        return array;
    }

    /** A member's own list (the request names the member): each item says it is the asker's own (sstatus 1). */
    static JsonArray mine(JsonArray items, JsonObject args) {
        if (!Store.str(args, "userid").isEmpty()) {
            for (com.google.gson.JsonElement item : items) {
                item.getAsJsonObject().addProperty("sstatus", 1);
            }
        }
        return items;
    }

    /** Args whose value 0 is a value (a type), not "all". */
    private static final List<String> ZERO_FILTERS = java.util.Arrays.asList("housetype", "saletype", "rentaltype");

    /** An absent, empty or "0" arg doesn't filter (but see ZERO_FILTERS). */
    static boolean equal(JsonObject item, String field, JsonObject args, String arg) {
        String wanted = Store.str(args, arg);
        return wanted.isEmpty() || "0".equals(wanted) && !ZERO_FILTERS.contains(arg)
                || wanted.equals(Store.str(item, field));
    }

    static boolean within(JsonObject item, String field, JsonObject args, String minArg, String maxArg) {
        double value = Store.decimal(Store.str(item, field));
        String min = Store.str(args, minArg);
        String max = Store.str(args, maxArg);
        return (min.isEmpty() || value >= Store.decimal(min)) && (max.isEmpty() || Store.decimal(max) <= 0 || value <= Store.decimal(max));
    }

    static boolean contains(JsonObject item, String field, JsonObject args, String arg) {
        String wanted = Store.str(args, arg);
        return wanted.isEmpty() || Store.str(item, field).contains(wanted);
    }
}
