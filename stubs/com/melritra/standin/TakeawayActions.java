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
                    int by = Double.compare(decimal(Store.str(a, name)), decimal(Store.str(b, name)));
                    return field.startsWith("-") ? -by : by;
                }
            });
        }
        JsonObject msg = new JsonObject();
        JsonArray list = new JsonArray();
        if (number(Store.str(args, "page")) == 0) {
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
                type.addProperty("i", number(Store.str(prod, "typeid")));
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
        JsonObject msg = new JsonObject();
        msg.add("s", shop.deepCopy());
        msg.add("t", t);
        msg.add("c", c);
        msg.add("poster", new JsonArray());
        msg.add("market_all", new JsonArray());
        return Store.success(msg);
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

    static double decimal(String text) {
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int number(String text) {
        return (int) decimal(text);
    }
}
