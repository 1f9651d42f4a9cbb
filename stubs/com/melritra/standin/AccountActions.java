package com.melritra.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The stand-in's member actions that no generic action of the table does (part account): the phone change in two
 * steps, the mine tab's figures. Each is named by a {@code call} line of operates.txt.
 */
public final class AccountActions {

    private AccountActions() {
    }

    /**
     * {@code resetmobile}: step 1 checks the member's password; step 2 checks the code sent to the new mobile and
     * makes it the member's mobile (and user name, as the member logs in by mobile).
     */
    public static JsonObject resetMobile(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        if (member == null) {
            return Store.failure(Store.DATA_ERROR, "请先登录");
        }
        if (!Store.str(member, "userpass").equals(Store.str(args, "userpass"))) {
            return Store.failure(Store.DATA_ERROR, "登录密码不正确");
        }
        if ("1".equals(Store.str(args, "step"))) {
            return Store.success(new JsonPrimitive("密码正确"));
        }
        String mobile = Store.str(args, "mobile");
        String code = store.codeSentTo(mobile);
        if (code == null || !code.equals(Store.str(args, "msgcode"))) {
            return Store.failure(Store.DATA_ERROR, "验证码不正确");
        }
        if (store.memberByName(mobile) != null) {
            return Store.failure(Store.DATA_ERROR, "该手机号已注册");
        }
        member.addProperty("mobile", mobile);
        member.addProperty("username", mobile);
        return Store.success(new JsonPrimitive("手机号更换成功"));
    }

    /** {@code membermobile}: binds the mobile the code was sent to. */
    public static JsonObject bindMobile(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        String mobile = Store.str(args, "mobile");
        String code = store.codeSentTo(mobile);
        if (code == null || !code.equals(Store.str(args, "verify_code"))) {
            return Store.failure(Store.DATA_ERROR, "验证码不正确");
        }
        member.addProperty("mobile", mobile);
        return Store.success(new JsonPrimitive("绑定成功"));
    }

    /**
     * {@code mycount}: the member's figures on the mine tab: balance, points, level, sign-in, and the counts of
     * the member's carts, coupons and orders by state (kinds of the parts that keep them, when they exist).
     */
    public static JsonObject myCount(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        if (member == null) {
            return Store.failure(Store.DATA_ERROR, "请先登录");
        }
        String id = Store.str(member, "id");
        JsonObject count = new JsonObject();
        count.addProperty("balance", Store.str(member, "money"));
        count.addProperty("score", Store.str(member, "score"));
        count.addProperty("level_id", member.has("level") ? member.get("level").getAsInt() : 1);
        count.addProperty("level_name", "Lv" + Store.str(member, "level"));
        count.addProperty("signed", 0);
        count.addProperty("sign_count", 0);
        count.addProperty("empiric", 0);
        count.addProperty("empiric_max", 100);
        count.addProperty("cart", mine(store, line.opt("cart", "cart"), id));
        count.addProperty("coupon", mine(store, line.opt("coupon", "mycoupon"), id));
        String orders = line.opt("orders", "order");
        for (int state = 1; state <= 5; state++) {
            count.addProperty("order" + state, mine(store, orders, id, "state", String.valueOf(state - 1)));
        }
        return Store.success(count);
    }

    private static int mine(Store store, String kind, String memberId, String... fieldValue) {
        int n = 0;
        for (JsonObject item : store.items(kind)) {
            if (memberId.equals(Store.str(item, "userid"))
                    && (fieldValue.length < 2 || fieldValue[1].equals(Store.str(item, fieldValue[0])))) {
                n++;
            }
        }
        return n;
    }
}
