// Stand-in for the app's server, which can't be had: the takeaway shops by type and sort, a shop's page with
// its products and the cart priced, and the takeaway orders (part takeaway), where no generic action does the work.
package com.melritra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Table actions ({@code call}) of part takeaway. */
public final class TakeawayActions {

    static final String PRODS = "takeaway_prod";

    private TakeawayActions() {
    }

    /**
     * outshopdata: the shops of a type ({@code typeid}, 0 all) sorted as the app's sort tabs ask
     * ({@code ordertype}: 0 all, 1 nearest, 2 best score, 3 lowest minimum, 4 sales, 5 quickest delivery).
     */
    public static JsonObject shopData(Store store, Store.Line line, JsonObject args) {
        String type = Store.str(args, "typeid");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject shop : store.items("outshop")) {
            if (type.isEmpty() || "0".equals(type) || type.equals(Store.str(shop, "typeid"))) {
                found.add(shop);
            }
        }
        String order = Store.str(args, "ordertype");
        final String field = "2".equals(order) ? "-score" : "3".equals(order) ? "least_money"
                : "4".equals(order) ? "-sale_count" : "5".equals(order) ? "transit_time" : null;
        if (field != null) {
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    String name = field.replace("-", "");
                    int by = Double.compare(Store.decimal(Store.str(a, name)), Store.decimal(Store.str(b, name)));
                    return field.startsWith("-") ? -by : by;
                }
            });
        }
        JsonObject msg = new JsonObject();
        JsonArray list = new JsonArray();
        if (Store.number(Store.str(args, "page")) == 0) {
            for (JsonObject shop : found) {
                list.add(shop.deepCopy());
            }
        }
        msg.add("shoplist", list);
        msg.add("ad", new JsonArray());
        msg.add("type", new JsonArray());
        return Store.success(msg);
    }

    /** outshopprolist: the shop, its products by type ({@code t}) and the request's cart priced ({@code c}). */
    public static JsonObject prodList(Store store, Store.Line line, JsonObject args) {
        JsonObject shop = store.find("outshop", Store.str(args, "shopid"));
        if (shop == null) {
            return Store.failure(Store.DATA_ERROR, "商家不存在");
        }
        Map<String, JsonObject> types = new LinkedHashMap<String, JsonObject>();
        for (JsonObject prod : store.items(PRODS)) {
            if (!Store.str(prod, "shopid").equals(Store.str(shop, "id"))) {
                continue;
            }
            JsonObject type = types.get(Store.str(prod, "typeid"));
            if (type == null) {
                type = new JsonObject();
                type.addProperty("i", Store.number(Store.str(prod, "typeid")));
                type.addProperty("n", Store.str(prod, "typename"));
                type.addProperty("tmust", 2);
                type.add("p", new JsonArray());
                types.put(Store.str(prod, "typeid"), type);
            }
            type.getAsJsonArray("p").add(prod.deepCopy());
        }
        JsonArray t = new JsonArray();
        for (JsonObject type : types.values()) {
            t.add(type);
        }
        JsonArray c = cart(store, args);
        JsonObject msg = new JsonObject();
        msg.add("s", shop.deepCopy());
        msg.add("t", t);
        msg.add("c", c);
        // a search within the shop (keyword) or one type's page (typeid): the products alone, on the first page
        String keyword = text(Store.str(args, "keyword"));
        String typeid = Store.str(args, "typeid");
        if (!keyword.isEmpty() || !typeid.isEmpty()) {
            JsonArray p = new JsonArray();
            for (JsonObject prod : store.items(PRODS)) {
                if (Store.str(prod, "shopid").equals(Store.str(shop, "id")) && Store.number(Store.str(args, "page")) == 0
                        && Store.str(prod, "n").contains(keyword) && (typeid.isEmpty() || typeid.equals(Store.str(prod, "typeid")))) {
                    p.add(prod.deepCopy());
                }
            }
            msg.add("p", p);
        }
        // the shop's posters (kind takeaway_poster): each opens its own goods (posterprodlist)
        JsonArray posters = new JsonArray();
        for (JsonObject poster : store.items(POSTERS)) {
            if (Store.str(poster, "shopid").equals(Store.str(shop, "id"))) {
                JsonObject view = new JsonObject();
                view.addProperty("id", Store.str(poster, "id"));
                view.addProperty("pic", Store.str(poster, "pic"));
                view.addProperty("title", Store.str(poster, "title"));
                posters.add(view);
            }
        }
        msg.add("poster", posters);
        msg.add("market_all", new JsonArray());
        return Store.success(msg);
    }

    static final String POSTERS = "takeaway_poster";

    /** posterprodlist: a shop's poster ({@code posterid}) with its goods and the request's cart priced. */
    public static JsonObject posterProds(Store store, Store.Line line, JsonObject args) {
        JsonObject poster = store.find(POSTERS, Store.str(args, "posterid"));
        if (poster == null || !Store.str(poster, "shopid").equals(Store.str(args, "shopid"))) {
            return Store.failure(Store.DATA_ERROR, "海报不存在");
        }
        JsonArray prods = new JsonArray();
        for (JsonElement id : poster.getAsJsonArray("prods")) {
            JsonObject prod = store.find(PRODS, id.getAsString());
            if (prod != null) {
                prods.add(prod.deepCopy());
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("title", Store.str(poster, "title"));
        msg.addProperty("pic", Store.str(poster, "pic"));
        msg.add("prodlist", prods);
        msg.add("c", cart(store, args));
        return Store.success(msg);
    }

    /** The request's cart ({@code cart}: id) priced at the store's products. */
    private static JsonArray cart(Store store, JsonObject args) {
        JsonArray c = new JsonArray();
        for (JsonElement wanted : array(args, "cart")) {
            JsonObject prod = store.find(PRODS, Store.str(wanted.getAsJsonObject(), "id"));
            if (prod != null) {
                JsonObject item = prod.deepCopy();
                item.addProperty("pic", Store.str(prod, "p"));
                item.addProperty("o", 1);
                c.add(item);
            }
        }
        return c;
    }

    /** outproddetailnew: a product ({@code prodid}, the shop's page sends no shopid) with its set meal's dishes ({@code packages}), the shop and the cart priced. */
    public static JsonObject prodDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject prod = store.find(PRODS, Store.str(args, "prodid"));
        JsonObject shop = prod == null ? null : store.find("outshop", Store.str(prod, "shopid"));
        if (shop == null) {
            return Store.failure(Store.DATA_ERROR, "商品不存在");
        }
        JsonObject msg = new JsonObject();
        msg.add("p", prod.deepCopy());
        msg.add("s", shop.deepCopy());
        msg.add("c", cart(store, args));
        return Store.success(msg);
    }

    // ---------------------------------------------------------------- orders (kind takeaway_order)

    static final String ORDERS = "takeaway_order";

    /** outorderparam: the member's delivery addresses (those of the address book) and balance, for the order form. */
    public static JsonObject orderParam(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject msg = new JsonObject();
        JsonArray addresses = new JsonArray();
        for (JsonObject address : store.items("express_address")) {
            if (Store.str(address, "userid").equals(Store.str(member, "id"))) {
                JsonObject view = address.deepCopy();
                view.addProperty("address_id", Store.number(Store.str(address, "id")));
                for (String key : new String[]{"contact", "address", "detailaddr"}) {
                    view.addProperty(key, text(Store.str(address, key)));
                }
                addresses.add(view);
            }
        }
        msg.add("addlist", addresses);
        msg.addProperty("balance", Store.decimal(Store.str(member, "money")));
        msg.addProperty("coupon_num", PromotionsActions.myCouponsIn(store, args, "3", Store.str(args, "shopid")).size());
        msg.addProperty("servertime", System.currentTimeMillis() / 1000);
        msg.addProperty("newguest", 0);
        msg.addProperty("platguest", 0);
        return Store.success(msg);
    }

    /** outdeleteaddress: the member's addresses ({@code address_id}, a list) removed from the address book. */
    public static JsonObject deleteAddresses(Store store, Store.Line line, JsonObject args) {
        JsonArray ids = array(args, "address_id");
        if (ids.size() == 0 && !Store.str(args, "address_id").isEmpty()) {
            ids.add(Store.str(args, "address_id"));
        }
        int removed = 0;
        for (JsonElement id : ids) {
            JsonObject address = store.find("express_address", id.getAsString());
            if (address != null && Store.str(address, "userid").equals(Store.str(args, "userid"))) {
                store.items("express_address").remove(address);
                removed++;
            }
        }
        return removed == 0 ? Store.failure(Store.DATA_ERROR, "地址不存在或已删除") : Store.success(new com.google.gson.JsonPrimitive("删除成功"));
    }

    /** getuserphonelist: the phone numbers the member has used (the member's own, then those of the address book), each once. */
    public static JsonObject phones(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<String>();
        seen.add(Store.str(member, "username"));
        for (JsonObject address : store.items("express_address")) {
            if (Store.str(address, "userid").equals(Store.str(member, "id")) && !seen.contains(Store.str(address, "mobile"))) {
                seen.add(Store.str(address, "mobile"));
            }
        }
        for (String mobile : seen) {
            if (!mobile.isEmpty()) {
                list.add(mobile);
            }
        }
        return Store.success(list);
    }

    // ---------------------------------------------------------------- invoices (kind invoice: title, type_id 0 personal / 1 company, tno)

    /** addinvoice: a new invoice title of the member, answered with its id ({@code fid}). */
    public static JsonObject invoiceAdd(Store store, Store.Line line, JsonObject args) {
        JsonObject invoice = new JsonObject();
        invoice.addProperty("userid", Store.str(args, "userid"));
        invoice.addProperty("title", Store.str(args, "ftitle"));
        invoice.addProperty("type_id", Store.number(Store.str(args, "ftype")));
        invoice.addProperty("tno", Store.str(args, "ftno"));
        store.add("invoice", invoice);
        JsonObject msg = new JsonObject();
        msg.addProperty("fid", Store.number(Store.str(invoice, "id")));
        return Store.success(msg);
    }

    /** deleteinvoice: the member's invoice titles ({@code fid}, a list) removed. */
    public static JsonObject invoiceDelete(Store store, Store.Line line, JsonObject args) {
        int removed = 0;
        for (JsonElement id : array(args, "fid")) {
            JsonObject invoice = store.find("invoice", id.getAsString());
            if (invoice != null && Store.str(invoice, "userid").equals(Store.str(args, "userid"))) {
                store.items("invoice").remove(invoice);
                removed++;
            }
        }
        return removed == 0 ? Store.failure(Store.DATA_ERROR, "发票不存在或已删除") : Store.success(new com.google.gson.JsonPrimitive("删除成功"));
    }

    /**
     * outaddorder: an order of the picked products ({@code prods}: id, count) at the store's prices, with their
     * packing fees and the shop's delivery fee; the shop's minimum is checked. Kept unpaid (state 1).
     */
    public static JsonObject addOrder(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject shop = store.find("outshop", Store.str(args, "shopid"));
        if (shop == null) {
            return Store.failure(Store.DATA_ERROR, "商家不存在");
        }
        // send_type: 0 delivered to the address, 1 picked up at the shop (no address)
        int sendType = Store.number(Store.str(args, "send_type"));
        if ((sendType == 0 && Store.str(args, "address").isEmpty()) || Store.str(args, "mobile").isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "请选择收货地址");
        }
        double goods = 0;
        double packing = 0;
        int count = 0;
        JsonArray sub = new JsonArray();
        JsonArray outGoods = new JsonArray();
        for (JsonElement each : array(args, "prods")) {
            JsonObject wanted = each.getAsJsonObject();
            JsonObject prod = store.find(PRODS, Store.str(wanted, "id"));
            int number = Store.number(Store.str(wanted, "count"));
            if (prod == null || number <= 0) {
                continue;
            }
            goods += Store.decimal(Store.str(prod, "c")) * number;
            packing += Store.decimal(Store.str(prod, "b")) * number;
            count += number;
            JsonObject lineItem = new JsonObject();
            lineItem.addProperty("goods_id", Store.number(Store.str(prod, "id")));
            lineItem.addProperty("goods_name", Store.str(prod, "n"));
            lineItem.addProperty("goods_number", String.valueOf(number));
            lineItem.addProperty("goods_price", Store.str(prod, "c"));
            lineItem.addProperty("mealfee", Store.decimal(Store.str(prod, "b")));
            lineItem.addProperty("lineid", Store.str(prod, "id"));
            sub.add(lineItem);
            JsonObject good = new JsonObject();
            good.addProperty("id", Store.str(prod, "id"));
            good.addProperty("cnt", number);
            outGoods.add(good);
        }
        if (count == 0) {
            return Store.failure(Store.PARAM_ERROR, "请选择商品");
        }
        if (packing > 0) {
            // the packing fee is a line of its own (goods_id 0), as the detail's lines read it
            JsonObject box = new JsonObject();
            box.addProperty("goods_id", 0);
            box.addProperty("goods_name", "餐盒费");
            box.addProperty("goods_number", "1");
            box.addProperty("goods_price", money(packing));
            sub.add(box);
        }
        if (goods < Store.decimal(Store.str(shop, "least_money"))) {
            return Store.failure(Store.DATA_ERROR, "未满起送价" + Store.str(shop, "least_money") + "元");
        }
        double shipping = Store.decimal(Store.str(shop, "shipping_fee"));
        double gross = goods + packing + shipping;
        double total = gross;
        JsonObject coupon = store.find("mycoupon", Store.str(args, "coupon_id"));
        if (coupon != null && Store.str(coupon, "userid").equals(Store.str(member, "id")) && "3".equals(Store.str(coupon, "use_state"))
                && goods >= Store.decimal(Store.str(coupon, "required_money"))) {
            double off = Store.decimal(Store.str(coupon, "money"));
            if (Store.number(Store.str(coupon, "type")) == 1) {
                // a discount coupon (type 1, discount 8.5 = 8.5折) takes its part of the goods and packing, at most its money when set
                double cut = Math.round((goods + packing) * (10 - Store.decimal(Store.str(coupon, "discount"))) * 10) / 100.0;
                off = off > 0 ? Math.min(cut, off) : cut;
            }
            total = Math.max(0, total - off);
            coupon.addProperty("use_state", "1");
        }
        JsonObject order = new JsonObject();
        order.addProperty("userid", Store.str(member, "id"));
        order.addProperty("user_id", Store.str(member, "id"));
        order.addProperty("company_id", Store.str(shop, "id"));
        order.addProperty("shop_id", Store.str(shop, "id"));
        order.addProperty("shop_name", Store.str(shop, "name"));
        order.addProperty("shop_address", Store.str(shop, "address"));
        order.addProperty("consignee", text(Store.str(args, "consignee")));
        order.addProperty("mobile", Store.str(args, "mobile"));
        order.addProperty("address", text(Store.str(args, "address")));
        order.addProperty("remarks", text(Store.str(args, "remarks")));
        order.addProperty("invoice_title", text(Store.str(args, "invoice_title")));
        order.addProperty("pay_way", Store.str(args, "pay_way"));
        order.addProperty("order_status", 1);
        order.addProperty("countdown", 900);
        order.addProperty("refund_status", 0);
        order.addProperty("is_cmt", 0);
        order.addProperty("prod_count", count);
        order.addProperty("goods_fee", money(goods));
        order.addProperty("packing_fee", money(packing));
        order.addProperty("shipping_fee", money(shipping));
        // total_fee the order's price, actual_fee what is left to pay after the coupon (the detail shows the difference as 优惠)
        order.addProperty("total_fee", money(gross));
        order.addProperty("actual_fee", money(total));
        order.addProperty("ordertotal", total);
        order.addProperty("add_time", Store.now());
        // the delivery or pick-up time chosen on the form (its day and time), else now
        String planned = (Store.str(args, "planned_date") + " " + Store.str(args, "planned_time")).trim();
        order.addProperty("planned_time", Store.str(args, "planned_time").isEmpty() ? Store.now().substring(0, 16) : planned);
        order.addProperty("send_type", sendType);
        // send_flag: 0 the platform's riders deliver, else the shop itself (as the shop's send_flag)
        order.addProperty("send_flag", Store.number(Store.str(shop, "send_flag")));
        order.addProperty("order_type", 0);
        order.addProperty("buy_type", 5);
        order.add("sub", sub);
        order.add("out_goods", outGoods);
        store.add(ORDERS, order);
        order.addProperty("orderid", Store.str(order, "id"));
        order.addProperty("order_no", "TA" + Store.str(order, "id"));
        order.addProperty("goods_name", sub.get(0).getAsJsonObject().get("goods_name").getAsString());
        return Store.success(order.deepCopy());
    }

    /** outorderpay: from the balance ({@code balance} 1) when it covers the order (state 2, balance down); online pay stays unpaid. */
    public static JsonObject orderPay(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject order = owned(store, args);
        if (order == null) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        double fee = Store.decimal(Store.str(order, "actual_fee"));
        JsonObject msg = new JsonObject();
        msg.addProperty("orderid", Store.str(order, "id"));
        msg.addProperty("order_no", Store.str(order, "order_no"));
        msg.addProperty("total_fee", fee);
        msg.addProperty("shipping_fee", Store.decimal(Store.str(order, "shipping_fee")));
        msg.addProperty("order_money", fee);
        if ("1".equals(Store.str(args, "balance")) && "1".equals(Store.str(order, "order_status"))) {
            if (!Store.spend(member, fee)) {
                return Store.failure(Store.DATA_ERROR, "余额不足");
            }
            order.addProperty("order_status", 2);
            order.addProperty("pay_way", "balance");
            order.addProperty("balance", fee);
            order.addProperty("accept_time", Store.now());
            order.addProperty("actual_fee", "0");
            // the codes the rider shows at the shop and the member gives the rider
            java.util.Random random = new java.util.Random();
            order.addProperty("pickup_code", String.valueOf(1000 + random.nextInt(9000)));
            order.addProperty("accept_code", String.valueOf(1000 + random.nextInt(9000)));
            fee = 0;
        }
        msg.addProperty("actual_fee", fee);
        msg.addProperty("pay_way", fee == 0 ? "balance" : Store.str(args, "pay_way"));
        msg.addProperty("order_status", Store.number(Store.str(order, "order_status")));
        return Store.success(msg);
    }

    /**
     * orderpaysuccess: the pay result of the member's order ({@code orderid}, the takeaway's or, when that is the later,
     * an errand's): a takeaway order's delivery (type 2) or pick-up (1), its time (the shop's delivery minutes from now)
     * and the shop's opening time when it rests now ({@code stips}); an errand's time as its form counts it.
     * With no order (the mall's result), the plain result.
     */
    public static JsonObject paySuccess(Store store, Store.Line line, JsonObject args) {
        JsonObject msg = store.shape("order", "orderpaysuccess").getAsJsonObject();
        msg.addProperty("stips", "");
        JsonObject order = owned(store, args);
        JsonObject errand = store.find("errand_order", Store.str(args, "orderid"));
        if (errand != null && !Store.str(errand, "userid").equals(Store.str(args, "userid"))) {
            errand = null;
        }
        if (errand != null && (order == null || Store.str(errand, "add_time").compareTo(Store.str(order, "add_time")) > 0)) {
            msg.addProperty("need_time", later(errandMinutes(store, errand)));
        } else if (order != null) {
            JsonObject shop = store.find("outshop", Store.str(order, "company_id"));
            String now = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date());
            boolean open = shop == null || (now.compareTo(Store.str(shop, "from_time")) >= 0 && now.compareTo(Store.str(shop, "to_time")) <= 0);
            String planned = Store.str(order, "planned_time");
            msg.addProperty("need_time", planned.startsWith(Store.now().substring(0, 10)) ? planned.substring(11)
                    : !planned.isEmpty() ? planned : later(shop == null ? 30 : Store.number(Store.str(shop, "transit_time"))));
            msg.addProperty("stips", open ? "" : Store.str(shop, "from_time"));
            msg.addProperty("type", "1".equals(Store.str(order, "send_type")) ? 1 : 2);
        }
        return Store.success(msg);
    }

    /**
     * An errand's minutes: a help-send's the service's base time; a help-buy's (order_type 2) from the buy settings as its
     * form counts them: nearby (type 0) fixtime, less efixtime with a specialist; at a place btime and pertime a km past
     * bscope, less perstime a km with a specialist (a saving as large as the time leaves a third of it).
     */
    private static int errandMinutes(Store store, JsonObject errand) {
        if (Store.number(Store.str(errand, "order_type")) != 2) {
            return Store.number(Store.str(store.shape("errands", "index").getAsJsonObject(), "btime"));
        }
        JsonObject buy = store.shape("errands", "buy").getAsJsonObject();
        boolean special = "1".equals(Store.str(errand, "special"));
        if (!"1".equals(Store.str(errand, "type"))) {
            return (int) (buy.get("fixtime").getAsDouble() - (special ? buy.get("efixtime").getAsDouble() : 0));
        }
        double km = Store.decimal(Store.str(errand, "distance"));
        double minutes = Math.ceil(buy.get("btime").getAsDouble() + Math.max(km - buy.get("bscope").getAsDouble(), 0) * buy.get("pertime").getAsDouble());
        double saved = special ? Math.round(buy.get("perstime").getAsDouble() * km) : 0;
        return (int) (saved >= minutes ? Math.round(minutes / 3) : minutes - saved);
    }

    /** The time of day so many minutes from now (HH:mm). */
    private static String later(int minutes) {
        return new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(System.currentTimeMillis() + minutes * 60000L));
    }

    /**
     * quickoutorder: the member's latest takeaway order still under way (the one asked for, {@code orderid}, when it is),
     * with its shop's picture and a line on where it stands; none when no order is under way.
     */
    public static JsonObject quickOrder(Store store, Store.Line line, JsonObject args) {
        JsonObject found = null;
        for (JsonObject order : store.items(ORDERS)) {
            int state = Store.number(Store.str(order, "order_status"));
            if (Store.str(order, "userid").equals(Store.str(args, "userid")) && (state == 1 || state == 2 || state == 5)
                    && (found == null || Store.str(order, "id").equals(Store.str(args, "orderid")) || !Store.str(found, "id").equals(Store.str(args, "orderid")))) {
                found = order;
            }
        }
        if (found == null) {
            return Store.success(new JsonArray());
        }
        int state = Store.number(Store.str(found, "order_status"));
        JsonObject shop = store.find("outshop", Store.str(found, "company_id"));
        JsonObject msg = new JsonObject();
        msg.addProperty("orderid", Store.str(found, "id"));
        msg.addProperty("userid", Store.str(found, "userid"));
        msg.addProperty("logo", shop == null ? "" : Store.str(shop, "picture"));
        msg.addProperty("tips", state == 1 ? "您在" + Store.str(found, "shop_name") + "的订单还未支付，请在15分钟内完成支付"
                : state == 2 ? Store.str(found, "shop_name") + "已接单，正在为您准备美食" : "您的美食正在配送中，请留意收货");
        return Store.success(msg);
    }

    /** closeoutcheck: whether takeaway is closed now, as the home data's settings say ({@code close_out}). */
    public static JsonObject closeCheck(Store store, Store.Line line, JsonObject args) {
        JsonObject about = store.shape("home", "appindex").getAsJsonObject().getAsJsonObject("aboutus");
        JsonObject msg = new JsonObject();
        msg.addProperty("close_out", about == null ? 0 : Store.number(Store.str(about, "close_out")));
        return Store.success(msg);
    }

    /** outprodflag: whether a coupon's product ({@code prodid}) is a takeaway product (status 1: open its page) or not (0: its shop). */
    public static JsonObject prodFlag(Store store, Store.Line line, JsonObject args) {
        JsonObject msg = new JsonObject();
        msg.addProperty("status", store.find(PRODS, Store.str(args, "prodid")) != null ? 1 : 0);
        return Store.success(msg);
    }

    /** outorderdetail: the member's order. */
    public static JsonObject orderDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject order = owned(store, args);
        if (order == null) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        JsonObject answer = order.deepCopy();
        answer.add("order_process", process(order));
        return Store.success(answer);
    }

    /**
     * The order's steps so far (order_process, read by the platform-delivery detail for its state and its steps dialog):
     * ctype 1 committed, 2 paid and waiting for the shop, 9 on its way, 14 finished, 11 a cancel asked (7) or done (8).
     */
    private static JsonArray process(JsonObject order) {
        JsonArray steps = new JsonArray();
        step(steps, 1, "订单已提交", Store.str(order, "add_time"));
        int state = Store.number(Store.str(order, "order_status"));
        if (!Store.str(order, "accept_time").isEmpty()) {
            step(steps, 2, "支付成功，等待商家确认", Store.str(order, "accept_time"));
        }
        if (state == 5 || state == 6) {
            step(steps, 9, "配送员正在送餐", Store.str(order, "sent_time"));
        }
        if (state == 6) {
            step(steps, 14, "订单已完成", Store.str(order, "finish_time"));
        }
        if (state == 7 || state == 8) {
            step(steps, 11, state == 7 ? "申请取消订单" : "订单已取消", Store.now());
        }
        return steps;
    }

    private static void step(JsonArray steps, int type, String title, String time) {
        JsonObject step = new JsonObject();
        step.addProperty("ctype", type);
        step.addProperty("ctitle", title);
        step.addProperty("ctime", time);
        steps.add(step);
    }

    /**
     * outorderstatus and cancelorder: the member cancels an unpaid order (8), asks to cancel a paid one with a reason (7, for
     * the shop to decide), or receives a paid one (6, finished).
     */
    public static JsonObject orderStatus(Store store, Store.Line line, JsonObject args) {
        if ("2".equals(Store.str(args, "ordertype"))) {
            return errandCancel(store, args);
        }
        if ("0".equals(Store.str(args, "ordertype"))) {
            return ShoppingActions.cancelOrder(store, args);
        }
        JsonObject order = owned(store, args);
        if (order == null) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        String wanted = Store.str(args, "orderstatus");
        int state = Store.number(Store.str(order, "order_status"));
        if ("6".equals(wanted)) {
            if (state != 2 && state != 5) {
                return Store.failure(Store.DATA_ERROR, "订单状态已改变");
            }
            order.addProperty("order_status", 6);
            order.addProperty("finish_time", Store.now());
        } else if (state == 2 && !Store.str(args, "reason").isEmpty()) {
            // a paid order the shop has not sent yet: the member's request (with its reason) waits for the shop (7, 申请中)
            order.addProperty("order_status", 7);
            order.addProperty("cancel_reason", Store.str(args, "reason"));
        } else {
            if (state != 1) {
                return Store.failure(Store.DATA_ERROR, "只能取消未支付的订单");
            }
            order.addProperty("order_status", 8);
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("order_status", Store.number(Store.str(order, "order_status")));
        msg.addProperty("finish_time", Store.str(order, "finish_time"));
        msg.addProperty("order_desc", "6".equals(wanted) ? "已确认收货" : state == 2 ? "已申请取消，等待商家处理" : "订单已取消");
        return Store.success(msg);
    }

    /**
     * cancelorder of an errand order (ordertype 2, the errand screens of part services; kind errand_order): the member's
     * order not yet taken is cancelled (8), what was paid from the balance given back.
     */
    private static JsonObject errandCancel(Store store, JsonObject args) {
        JsonObject order = store.find("errand_order", Store.str(args, "orderid"));
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        String state = Store.str(order, "order_status");
        if (!"1".equals(state) && !"2".equals(state)) {
            return Store.failure(Store.DATA_ERROR, "订单状态已改变");
        }
        if ("2".equals(state)) {
            ServicesActions.refund(store.member(args), Store.decimal(Store.str(order, "total_fee")));
        }
        order.addProperty("order_status", 8);
        JsonObject msg = new JsonObject();
        msg.addProperty("order_status", Store.number(Store.str(order, "order_status")));
        msg.addProperty("order_desc", "1".equals(state) ? "订单已取消" : "订单已取消，支付的金额已退回余额");
        return Store.success(msg);
    }

    /** The member's takeaway orders as the app's order list reads them (for any list of all orders). */
    public static JsonArray orderViews(Store store, JsonObject args) {
        String type = Store.str(args, "ordertype");
        int tab = Store.number(Store.str(args, "orderstatus"));
        JsonArray list = new JsonArray();
        if (!(type.isEmpty() || "out".equals(type) || "1".equals(type)) || Store.number(Store.str(args, "page")) > 1) {
            return list;
        }
        List<JsonObject> orders = store.items(ORDERS);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            int state = Store.number(Store.str(order, "order_status"));
            if (!Store.str(order, "userid").equals(Store.str(args, "userid"))
                    || (tab == 1 && state != 1) || (tab == 2 && state != 2) || (tab == 3 && state != 5)
                    || (tab == 4 && state != 6) || (tab == 5 && state != 8)
                    || (tab == 6 && (state != 6 || "1".equals(Store.str(order, "is_cmt"))))) {
                continue;
            }
            JsonObject view = order.deepCopy();
            view.addProperty("orderno", Store.str(order, "order_no"));
            view.addProperty("ordertype", 1);
            view.addProperty("order_name", Store.str(order, "shop_name"));
            // the list's 合计: what the order costs the member (to pay, or paid from the balance)
            view.addProperty("total_fee", money(Store.decimal(Store.str(order, "actual_fee")) + Store.decimal(Store.str(order, "balance"))));
            list.add(view);
        }
        return list;
    }

    /** outshopcmtsubmit: the member evaluates a finished order; the comment shows in the shop's comments. */
    public static JsonObject comment(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject order = owned(store, args);
        if (order == null) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        if (!"6".equals(Store.str(order, "order_status")) || "1".equals(Store.str(order, "is_cmt"))) {
            return Store.failure(Store.DATA_ERROR, "该订单不能评价");
        }
        JsonObject cmt = new JsonObject();
        cmt.addProperty("shopid", Store.str(order, "company_id"));
        cmt.addProperty("userid", Store.str(member, "id"));
        cmt.addProperty("orderid", Store.str(order, "id"));
        cmt.addProperty("quality_score", Store.str(args, "quality_score"));
        cmt.addProperty("server_score", Store.str(args, "server_score"));
        cmt.addProperty("transit_score", Store.str(args, "transit_score"));
        cmt.addProperty("score", Store.str(args, "quality_score"));
        cmt.addProperty("content", text(Store.str(args, "content")));
        cmt.addProperty("anonymous", Store.number(Store.str(args, "anonymous")));
        cmt.addProperty("time", Store.now());
        cmt.addProperty("nickname", Store.str(member, "nickname"));
        cmt.addProperty("headimage", Store.str(member, "headimage"));
        cmt.addProperty("prod_count", Store.number(Store.str(order, "prod_count")));
        store.add("takeaway_cmt", cmt);
        order.addProperty("is_cmt", 1);
        return Store.success(new com.google.gson.JsonPrimitive("评价成功"));
    }

    /** The order the request names ({@code orderid}) when it is the requesting member's. */
    private static JsonObject owned(Store store, JsonObject args) {
        JsonObject order = store.find(ORDERS, Store.str(args, "orderid"));
        return order != null && Store.str(order, "userid").equals(Store.str(args, "userid")) ? order : null;
    }

    /** A text the app sent Base64-encoded, decoded (else as sent). */
    static String text(String value) {
        if (value.isEmpty() || !value.matches("[A-Za-z0-9+/=\\s]+")) {
            return value;
        }
        try {
            String decoded = new String(java.util.Base64.getMimeDecoder().decode(value), java.nio.charset.StandardCharsets.UTF_8);
            return decoded.contains("\uFFFD") ? value : decoded;
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    static String money(double value) {
        return new java.math.BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    // ---------------------------------------------------------------- values

    /** An argument the app sent as a JSON array (or its text), else empty. */
    static JsonArray array(JsonObject args, String name) {
        JsonElement value = args.get(name);
        if (value != null && value.isJsonPrimitive()) {
            try {
                value = JsonParser.parseString(value.getAsString());
            } catch (RuntimeException e) {
                value = null;
            }
        }
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }
}
