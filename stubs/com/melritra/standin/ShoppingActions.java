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

    // ---------------------------------------------------------------- mall cart (kind cart)

    /** ecommerceaddcart: goodsid, goodsnumber; the same product again adds to its count. */
    public static JsonObject addCart(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject product = store.find("product", Store.str(args, "goodsid"));
        if (product == null) {
            return Store.failure(Store.DATA_ERROR, "商品不存在或已下架");
        }
        int number = Math.max(1, number(Store.str(args, "goodsnumber"), 1));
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
                item.addProperty("goods_number", number(Store.str(item, "goods_number"), 0) + number);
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
        item.addProperty("onhand", number(Store.str(product, "onhand"), 0));
        item.addProperty("goods_status", 1);
        item.addProperty("buy_type", 0);
        item.addProperty("goods_type", 0);
        item.addProperty("shipping_way", 1);
        item.addProperty("attrid", attr == null ? "" : Store.str(attr, "id"));
        if (attr != null) {
            item.addProperty("goods_price", String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(Store.str(attr, "p"))));
            item.add("goods_attr", attr.deepCopy());
        }
        store.add("cart", item);
        return Store.success(new JsonPrimitive("加入购物车成功"));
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
                shop.addProperty("is_coupon", 0);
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
        return Store.success(list);
    }

    /** ecommercegetcartnum: how many products the member's cart holds. */
    public static JsonObject cartCount(Store store, Store.Line line, JsonObject args) {
        int count = 0;
        for (JsonObject item : store.items("cart")) {
            if (!Store.str(args, "userid").isEmpty() && Store.str(item, "userid").equals(Store.str(args, "userid"))) {
                count += number(Store.str(item, "goods_number"), 0);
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
                    item.addProperty("goods_number", Math.max(1, number(entry.getValue().getAsString(), 1)));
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
                    sum += Store.decimal(Store.str(product, "price")) * number(Store.str(each.getAsJsonObject(), "n"), 1);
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
            way.addProperty("shippingName", "快递");
            way.addProperty("shippingWay", 1);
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
        double all = 0;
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
                sum += Store.decimal(Store.str(item, "goods_price")) * number(Store.str(item, "goods_number"), 1);
                shopName = Store.str(item, "shopname");
                goods.add(item.deepCopy());
                store.items("cart").remove(item);
            }
            double fee = shopFee(store, Store.str(shopOrder, "sid"));
            // the coupon chosen for this shop: the member's, unused, its threshold reached; then used
            double off = 0;
            JsonObject coupon = store.find("mycoupon", Store.str(shopOrder, "coupon_id"));
            if (coupon != null && Store.str(coupon, "userid").equals(Store.str(member, "id"))
                    && "3".equals(Store.str(coupon, "use_state")) && sum >= Store.decimal(Store.str(coupon, "required_money"))) {
                off = Math.min(Store.decimal(Store.str(coupon, "money")), sum + fee);
                coupon.addProperty("use_state", "1");
                coupon.addProperty("use_time", Store.now());
            }
            JsonObject order = new JsonObject();
            order.addProperty("type", "mall");
            order.addProperty("userid", Store.str(member, "id"));
            order.addProperty("shopid", Store.str(shopOrder, "sid"));
            order.addProperty("shopname", shopName);
            order.add("goods", goods);
            order.addProperty("goods_fee", money(sum));
            order.addProperty("shipping_fee", money(fee));
            order.addProperty("coupon_fee", money(off));
            order.addProperty("coupon_money", money(off));
            order.addProperty("actual_fee", money(sum + fee - off));
            order.addProperty("marks", Store.str(shopOrder, "mk"));
            order.addProperty("consignee", Store.str(address, "contact"));
            order.addProperty("mobile", Store.str(address, "mobile"));
            order.addProperty("address", Store.str(address, "address"));
            order.addProperty("order_status", 1);
            order.addProperty("order_source", 1);
            order.addProperty("add_time", Store.now());
            store.add("order", order);
            order.addProperty("order_id", Store.str(order, "id"));
            order.addProperty("order_no", "EB" + Store.str(order, "id"));
            all += sum + fee - off;
            JsonObject status = new JsonObject();
            status.addProperty("order_id", Store.str(order, "id"));
            status.addProperty("order_source", 1);
            status.addProperty("fee", sum + fee - off);
            status.addProperty("shopbalance", 1);
            orders.add(status);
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

    /** ecommerceorderlist: the member's mall orders, newest first; order_status 0 all, 1 to pay, 2 to deliver, ... */
    public static JsonObject orderList(Store store, Store.Line line, JsonObject args) {
        JsonArray list = new JsonArray();
        List<JsonObject> orders = store.items("order");
        String status = Store.str(args, "order_status");
        int page = number(Store.str(args, "page"), 0);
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
            list.add(orderView(order));
        }
        return Store.success(list);
    }

    /** orderlist (我的订单): the member's mall orders as the all-orders list reads them, by its state tab. */
    public static JsonObject allOrders(Store store, Store.Line line, JsonObject args) {
        // the tabs (1 待付款, 2 待发货, 3 待收货, 4 已完成, 5 取消/退款, 6 待评价, 7 已取消, 8 已退款) and the mall's states
        String[] states = {"", "1", "2", "5", "6", "7,8", "6", "8", "9"};
        int tab = number(Store.str(args, "orderstatus"), 0);
        List<String> wanted = java.util.Arrays.asList((tab > 0 && tab < states.length ? states[tab] : "").split(","));
        String type = Store.str(args, "ordertype");
        JsonArray list = new JsonArray();
        List<JsonObject> orders = store.items("order");
        int skip = number(Store.str(args, "page"), 0) * 10;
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
            view.addProperty("is_cmt", number(Store.str(order, "is_cmt"), 0));
            view.add("cm_goods", view.remove("goods"));
            list.add(view);
        }
        if (number(Store.str(args, "page"), 0) == 0) {
            list.addAll(TakeawayActions.orderViews(store, args));
            list.addAll(ServicesActions.expressViews(store, args));
            list.addAll(PromotionsActions.ladderOrderViews(store, args));
        }
        return Store.success(list);
    }

    /** eordergoods: the lines of the member's order {@code order_id}, to evaluate each. */
    public static JsonObject orderGoods(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("order", Store.str(args, "order_id"));
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        JsonArray goods = orderView(order).getAsJsonArray("goods");
        for (JsonElement each : goods) {
            each.getAsJsonObject().addProperty("logistics_score", number(Store.str(order, "logistics_score"), 0));
        }
        return Store.success(goods);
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
        view.addProperty("order_type", 1);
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
            good.addProperty("goods_number", number(Store.str(item, "goods_number"), 1));
            good.addProperty("goods_pic", Store.str(item, "picture"));
            good.addProperty("lineid", Store.str(item, "id"));
            good.addProperty("is_cmt", number(Store.str(item, "is_cmt"), 0));
            count += number(Store.str(item, "goods_number"), 1);
            goods.add(good);
        }
        view.add("goods", goods);
        view.addProperty("goods_count", count);
        return view;
    }

    /** eorderdetail: the member's mall order {@code order_id}. */
    public static JsonObject orderDetail(Store store, Store.Line line, JsonObject args) {
        JsonObject order = store.find("order", Store.str(args, "order_id"));
        if (order == null || !Store.str(order, "userid").equals(Store.str(args, "userid"))) {
            return Store.failure(Store.DATA_ERROR, "订单不存在");
        }
        JsonObject view = orderView(order);
        try {
            // the detail reads the order's time in seconds
            view.addProperty("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(Store.str(order, "add_time")).getTime() / 1000);
        } catch (java.text.ParseException e) {
            view.remove("add_time");
        }
        return Store.success(view);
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
        msg.addProperty("order_status", number(Store.str(order, "order_status"), 0));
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
        JsonArray products = new JsonArray();
        for (JsonObject product : store.items("product")) {
            if (Store.str(product, "company_id").equals(Store.str(shop, "id"))) {
                products.add(product.deepCopy());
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
        return Store.success(msg);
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
        int type = number(Store.str(args, "type"), 1);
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
            link.addProperty("sale_count", number(Store.str(shop, "sale_count"), 0));
            link.addProperty("product_count", number(Store.str(shop, "product_count"), 0));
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
            shop.addProperty(count, String.valueOf(number(Store.str(shop, count), 0) + 1));
        } else if ((type == 3 || type == 4) && link != null) {
            store.items(kind).remove(link);
            shop.addProperty(count, String.valueOf(Math.max(0, number(Store.str(shop, count), 0) - 1)));
        }
        return Store.success(new JsonPrimitive(type == 1 || type == 2 ? "1" : "0"));
    }

    /** shopnewslist: shops' dynamics, newest first: one shop's (shopid), those of the shops the member follows (userid), or all. */
    public static JsonObject shopNews(Store store, Store.Line line, JsonObject args) {
        String shopId = Store.str(args, "shopid");
        String memberId = Store.str(args, "userid");
        List<JsonObject> news = store.items("shopnews");
        JsonArray list = new JsonArray();
        int skip = number(Store.str(args, "page"), 0) * 10;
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

    static int number(String text, int fallback) {
        try {
            return text.isEmpty() ? fallback : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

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
