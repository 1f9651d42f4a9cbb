package com.melritra.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Part member (J14): what no generic action of the table does for the member extras. The alliance card's balance is
 * the member's {@code alliance_money} (what the card's rebates brought in); its withdrawal needs the SMS code sent to
 * the member's mobile and takes from that balance: to Alipay (type 1, paid out by hand) or into the member's balance
 * (type 3).
 */
public final class MemberActions {

    /** The least amount, and the step, of a withdrawal (yuan). */
    private static final int CASH_BASE = 10;

    private MemberActions() {
    }

    /** allianceapplycenter: the card's balance to withdraw and the member's Alipay account, if bound. */
    public static JsonObject allianceCenter(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject msg = new JsonObject();
        msg.addProperty("c_max_num", 100);
        msg.addProperty("cash_base", CASH_BASE);
        msg.addProperty("commission_ratio", "1");
        msg.addProperty("money", Store.decimal(Store.str(member, "alliance_money")));
        msg.addProperty("freeze_money", Store.decimal(Store.str(member, "alliance_freeze")));
        msg.addProperty("is_bind", Store.str(member, "alipay").isEmpty() ? 0 : 1);
        msg.addProperty("alipay", Store.str(member, "alipay"));
        msg.addProperty("alipay_name", Store.str(member, "alipay_name"));
        return Store.success(msg);
    }

    /** allianceapplywithdrawal: checks the code and the card's balance, then takes the amount from the card. */
    public static JsonObject allianceWithdraw(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        String code = store.codeSentTo(Store.str(member, "mobile").isEmpty() ? Store.str(args, "mobile") : Store.str(member, "mobile"));
        if (code == null || !code.equals(Store.str(args, "verify_code"))) {
            return Store.failure(Store.DATA_ERROR, "验证码不正确");
        }
        long cents = Math.round(Store.decimal(Store.str(args, "money")) * 100);
        long card = Math.round(Store.decimal(Store.str(member, "alliance_money")) * 100);
        if (cents <= 0 || cents % (CASH_BASE * 100) != 0) {
            return Store.failure(Store.DATA_ERROR, "提现金额不满足当前提现条件");
        }
        if (cents > card) {
            return Store.failure(Store.DATA_ERROR, "提现金额不能大于余额");
        }
        member.addProperty("alliance_money", (card - cents) / 100.0);
        if ("3".equals(Store.str(args, "type"))) {
            long balance = Math.round(Store.decimal(Store.str(member, "money")) * 100);
            member.addProperty("money", (balance + cents) / 100.0);
        } else {
            member.addProperty("alliance_freeze", (Math.round(Store.decimal(Store.str(member, "alliance_freeze")) * 100) + cents) / 100.0);
        }
        return Store.success(new JsonPrimitive("申请提现成功"));
    }

    /**
     * batteryorderpay: an information's promotion (the {@code battery} arg: name, bounty per share, number of shares, type,
     * the information's id) paid from the balance (pay_way balance): the member's task (battery_task, status 1, in the hall)
     * and order_status 2; paid online the order stays unpaid (0) and no task is made.
     */
    public static JsonObject batteryOrderPay(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        JsonObject battery = args.has("battery") && args.get("battery").isJsonObject() ? args.getAsJsonObject("battery")
                : com.google.gson.JsonParser.parseString(Store.str(args, "battery").isEmpty() ? "{}" : Store.str(args, "battery")).getAsJsonObject();
        double money = Store.decimal(Store.str(args, "money"));
        if (money <= 0 || Store.str(battery, "name").isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "推广信息不完整");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("order_fee", String.valueOf(money));
        msg.addProperty("order_name", "推广:" + Store.str(battery, "name"));
        msg.addProperty("order_status", 0);
        if ("balance".equals(Store.str(args, "pay_way"))) {
            if (!Store.spend(member, money)) {
                return Store.failure(Store.DATA_ERROR, "余额不足");
            }
            JsonObject task = new JsonObject();
            task.addProperty("userid", Store.str(member, "id"));
            task.addProperty("name", Store.str(battery, "name"));
            task.addProperty("type", (int) Store.decimal(Store.str(battery, "type")));
            task.addProperty("bounty", Store.decimal(Store.str(battery, "money")));
            task.addProperty("num", (int) Store.decimal(Store.str(battery, "num")));
            task.addProperty("actual_num", 0);
            task.addProperty("status", 1);
            task.addProperty("isJoin", 0);
            task.addProperty("is_battery", 1);
            task.addProperty("battery_wxshare", 1);
            task.addProperty("pid", Store.str(battery, "pid"));
            task.addProperty("shop_name", Store.str(member, "nickname"));
            task.addProperty("creation_time", System.currentTimeMillis() / 1000);
            task.addProperty("share_title", Store.str(battery, "name"));
            task.addProperty("share_desc", Store.str(battery, "name"));
            store.add("battery_task", task);
            msg.addProperty("order_id", Store.str(task, "id"));
            msg.addProperty("order_status", 2);
        }
        return Store.success(msg);
    }

    /** The battery 我的 tab's counts: the member's own tasks (paid promotions) and the tasks it joined. */
    static void batteryCounts(Store store, JsonObject member, JsonObject msg) {
        int mine = 0;
        for (JsonObject task : store.items("battery_task")) {
            if (Store.str(task, "userid").equals(Store.str(member, "id"))) {
                mine++;
            }
        }
        int joined = 0;
        for (JsonObject join : store.items("battery_join")) {
            if (Store.str(join, "userid").equals(Store.str(member, "id"))) {
                joined++;
            }
        }
        msg.addProperty("mynum", String.valueOf(mine));
        msg.addProperty("joinnum", String.valueOf(joined));
    }

    /**
     * distributorderpay: a promoter's fee (the site's apply_money, the battery 我的 answer's) paid from the member's
     * balance; paid, the order answers order_status 2 and the member is a paying promoter (is_pay 1).
     */
    public static JsonObject distributorPay(Store store, Store.Line line, JsonObject args) {
        JsonObject member = store.member(args);
        double fee = Store.decimal(Store.str(store.shape("battery_task", "mine").getAsJsonObject(), "apply_money"));
        if (!Store.spend(member, fee)) {
            return Store.failure(Store.DATA_ERROR, "余额不足");
        }
        member.addProperty("is_pay", 1);
        JsonObject msg = new JsonObject();
        msg.addProperty("order_status", 2);
        msg.addProperty("order_id", Store.str(member, "id"));
        msg.addProperty("order_fee", String.valueOf(fee));
        msg.addProperty("order_name", "合伙人费用");
        return Store.success(msg);
    }

    /**
     * A promoter's figures on the battery 我的 tab (its distributor number's members and income): my partners (type 2),
     * my members (types 0 and 1), and per period (the same for each: the items carry no dates) my income (type 1),
     * my partners' income (type 2) and the new members (type 0).
     */
    static void promoterFigures(Store store, JsonObject member, JsonObject msg) {
        String did = Store.str(member, "is_distributor");
        int[] members = new int[3];
        for (JsonObject item : store.items("distributor_member")) {
            if (did.equals(Store.str(item, "did"))) {
                members[Integer.parseInt(Store.str(item, "type"))]++;
            }
        }
        double[] income = new double[3];
        for (JsonObject item : store.items("distributor_income")) {
            if (did.equals(Store.str(item, "did"))) {
                income[Integer.parseInt(Store.str(item, "type"))] += Store.decimal(Store.str(item, "total_money"));
            }
        }
        msg.addProperty("sub_num", members[2]);
        msg.addProperty("my_members", members[0] + members[1]);
        JsonObject data = new JsonObject();
        data.addProperty("add_customer", members[0]);
        data.addProperty("income", Math.round(income[1] * 100) / 100.0);
        data.addProperty("subordinate_income", Math.round(income[2] * 100) / 100.0);
        for (String period : new String[] {"today_data", "yesterday_data", "week_data", "all_data"}) {
            msg.add(period, data);
        }
    }
}
