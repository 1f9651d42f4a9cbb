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
        if (member == null) {
            return Store.failure(Store.DATA_ERROR, "请先登录");
        }
        JsonObject product = store.find("product", Store.str(args, "goodsid"));
        if (product == null) {
            return Store.failure(Store.DATA_ERROR, "商品不存在或已下架");
        }
        int number = Math.max(1, number(Store.str(args, "goodsnumber"), 1));
        for (JsonObject item : store.items("cart")) {
            if (Store.str(item, "userid").equals(Store.str(member, "id"))
                    && Store.str(item, "goods_id").equals(Store.str(product, "id"))) {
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
        item.addProperty("attrid", "");
        store.add("cart", item);
        return Store.success(new JsonPrimitive("加入购物车成功"));
    }

    /** ecommercecartlist: the member's cart, one group per shop. */
    public static JsonObject cartList(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        if (member == null) {
            return Store.failure(Store.DATA_ERROR, "请先登录");
        }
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
                shop.addProperty("isclose", 1);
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

    // ---------------------------------------------------------------- values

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
