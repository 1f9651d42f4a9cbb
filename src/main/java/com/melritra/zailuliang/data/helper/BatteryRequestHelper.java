/*
 * Static request builders for the battery task feature. Each method creates a Param named by one
 * of the action constants, adds its keys, and sends it through the BaseActivity or BaseFragment it
 * was given. Calls whose reply is parsed, such as the task hall, bill and join queries, go through
 * sendRemoteProto with a result bean class, while the rest go through sendRemoteProtoByNoCache
 * with no class. One bindAplipay overload takes a Context and a Handler instead and calls
 * HttpHelper.send directly. The two joinTask overloads share an action and request code, as do
 * dayTask and updateTask.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.data.battery.HistoryBillListBean;
import com.melritra.zailuliang.data.battery.JoinTaskBean;
import com.melritra.zailuliang.data.battery.JoinTaskListBean;
import com.melritra.zailuliang.data.battery.MyBatteryBean;
import com.melritra.zailuliang.data.battery.MyTaskListBean;
import com.melritra.zailuliang.data.battery.TaskHallBean;
import com.melritra.zailuliang.data.battery.TaskListBean;

/**
 * 电池(推广任务)接口
 */
public class BatteryRequestHelper {

    /**
     * These are the action names passed to new Param. BATTERY_UPDATE_TASK and BATTERY_TASK_UPDATE
     * differ only in word order yet are separate actions, so choose the constant by its comment,
     * not by a quick read.
     */
    private static final String BATTERY_TASK_HALL = "batterytaskhall";            // 任务大厅
    private static final String BATTERY_MY_BATTERY = "batterymybattery";          // 我的电池
    private static final String BATTERY_HISTORY_BILL = "batteryhistorybill";      // 历史账单
    private static final String BATTERY_MY_JOIN_TASK = "batterymyjointask";       // 我参与的任务
    private static final String BATTERY_BIND_ALIPAY = "batterybindalipay";        // 绑定/解绑支付宝
    private static final String BATTERY_JOIN_TASK = "batteryjointask";            // 加入任务
    private static final String BATTERY_MY_TASK = "batterymytask";                // 我发布的任务
    private static final String BATTERY_WITHDRAWAL = "batterywithdrawal";         // 申请提现
    private static final String BATTERY_TASK_DETAIL = "batterytaskdetail";        // 任务详情
    private static final String BATTERY_JOIN_OFFSITE = "batteryjoinoffsite";      // 入伙条件:提交离线号码
    private static final String BATTERY_JOIN_SHARE = "batteryjoinshare";          // 入伙条件:分享
    private static final String BATTERY_UPDATE_TASK = "batteryupdatetask";        // 入伙条件/每日任务完成
    private static final String BATTERY_TASK_UPDATE = "batterytaskupdate";        // 结束任务
    private static final String BATTERY_JOIN_TASK_OK = "batteryjointaskok";       // 任务分享完成

    /**
     * 任务大厅
     *
     * @param fragment
     * @param userid    未登录为""
     * @param tasktype  任务类型
     * @param ordertype 排序方式
     * @param ingpage   进行中任务页码,-1不取
     * @param endpage   已结束任务页码,-1不取
     */
    public static void getTaskHall(BaseFragment fragment, String userid, int tasktype, int ordertype, int ingpage, int endpage) {
        // Both page keys go out on every call, so -1 is the way to skip one list. For example,
        // ingpage 1 with endpage -1 asks for the first page of running tasks only. An empty userid
        // is sent as the key's value, not dropped.
        Param param = new Param(BATTERY_TASK_HALL);
        param.add("userid", userid);
        param.add("tasktype", tasktype);
        param.add("ordertype", ordertype);
        param.add("ingpage", ingpage);
        param.add("endpage", endpage);
        fragment.sendRemoteProto(598017, false, param.getParams(), TaskHallBean.class, true);
    }

    /**
     * 我的电池
     *
     * @param fragment
     * @param userid
     */
    public static void getMyBattery(BaseFragment fragment, String userid) {
        Param param = new Param(BATTERY_MY_BATTERY);
        param.add("userid", userid);
        fragment.sendRemoteProto(598018, false, param.getParams(), MyBatteryBean.class, true);
    }

    /**
     * 历史账单
     *
     * @param fragment
     * @param userid
     * @param type 1:收入 2:支出
     * @param page
     */
    public static void getHistoryBill(BaseFragment fragment, String userid, int type, int page) {
        Param param = new Param(BATTERY_HISTORY_BILL);
        param.add("userid", userid);
        param.add("type", type);
        param.add("page", page);
        fragment.sendRemoteProto(598019, false, param.getParams(), HistoryBillListBean.class, true);
    }

    /**
     * 我参与的任务
     *
     * @param fragment
     * @param userid
     * @param type
     * @param page
     */
    public static void getMyJoinTask(BaseFragment fragment, String userid, int type, int page) {
        // getMyJoinTask and getMyTask send the same userid, type and page keys. They differ only
        // in action name, request code and reply class: JoinTaskListBean versus MyTaskListBean.
        Param param = new Param(BATTERY_MY_JOIN_TASK);
        param.add("userid", userid);
        param.add("type", type);
        param.add("page", page);
        fragment.sendRemoteProto(598020, false, param.getParams(), JoinTaskListBean.class, true);
    }

    /**
     * 我发布的任务
     *
     * @param fragment
     * @param userid
     * @param type
     * @param page
     */
    public static void getMyTask(BaseFragment fragment, String userid, int type, int page) {
        Param param = new Param(BATTERY_MY_TASK);
        param.add("userid", userid);
        param.add("type", type);
        param.add("page", page);
        // Codes do not follow method order: 598023 here comes after 598021 for bindAplipay and
        // 598022 for joinTask, so look a code up by method.
        fragment.sendRemoteProto(598023, false, param.getParams(), MyTaskListBean.class, true);
    }

    /**
     * 绑定/解绑支付宝收款账号
     *
     * @param activity
     * @param userid
     * @param type        1:绑定 2:解绑
     * @param mobile
     * @param alipay      支付宝账号
     * @param alipay_name 支付宝姓名
     * @param verify_code 短信验证码
     * @param bind_type   1:电池 2:联盟卡
     */
    public static void bindAplipay(BaseActivity activity, String userid, int type, String mobile, String alipay,
                                   String alipay_name, String verify_code, int bind_type) {
        // Both overloads build their keys through getBindAlipayParam, so a key added there reaches
        // the activity path and the Handler path alike.
        Param param = getBindAlipayParam(userid, type, mobile, alipay, alipay_name, verify_code, bind_type);
        activity.sendRemoteProtoByNoCache(598021, param.getParams());
    }

    public static void bindAplipay(Context context, String userid, int type, String mobile, String alipay,
                                   String alipay_name, String verify_code, int bind_type, Handler handler) {
        Param param = getBindAlipayParam(userid, type, mobile, alipay, alipay_name, verify_code, bind_type);
        // Same action and code as the activity overload, sent without an activity. The leading
        // null, the empty string and the false flags are passed as they stand, and the caller's
        // Handler is the last argument.
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 598021, handler);
    }

    private static Param getBindAlipayParam(String userid, int type, String mobile, String alipay,
                                            String alipay_name, String verify_code, int bind_type) {
        // All seven keys are added for binding and unbinding alike; nothing is skipped when type
        // is 2.
        Param param = new Param(BATTERY_BIND_ALIPAY);
        param.add("userid", userid);
        param.add("type", type);
        param.add("mobile", mobile);
        param.add("alipay", alipay);
        param.add("alipay_name", alipay_name);
        param.add("verify_code", verify_code);
        param.add("bind_type", bind_type);
        return param;
    }

    /**
     * 申请提现
     *
     * @param activity
     * @param userid
     * @param type        1:支付宝 3:余额转换
     * @param money       提现金额
     * @param mobile
     * @param alipay      支付宝账号,余额转换为null
     * @param alipay_name 支付宝姓名,余额转换为null
     * @param verify_code 短信验证码
     */
    public static void withdrawal(BaseActivity activity, String userid, int type, String money, String mobile,
                                  String alipay, String alipay_name, String verify_code) {
        Param param = new Param(BATTERY_WITHDRAWAL);
        param.add("userid", userid);
        param.add("type", type);
        param.add("money", money);
        param.add("mobile", mobile);
        // alipay and alipay_name are added even when they are null for a balance conversion, so
        // whatever Param does with a null value applies to both keys.
        param.add("alipay", alipay);
        param.add("alipay_name", alipay_name);
        param.add("verify_code", verify_code);
        activity.sendRemoteProtoByNoCache(598024, param.getParams());
    }

    /**
     * 加入任务,taskid为"0"时取入伙条件
     *
     * @param activity
     * @param userid
     * @param taskid
     * @param type 任务类型
     */
    public static void joinTask(BaseActivity activity, String userid, String taskid, int type) {
        // Joining and reading join conditions use the same action; only a taskid of "0" tells them
        // apart, and both replies are read as JoinTaskBean.
        Param param = new Param(BATTERY_JOIN_TASK);
        param.add("userid", userid);
        param.add("taskid", taskid);
        param.add("type", type);
        activity.sendRemoteProto(598022, false, param.getParams(), JoinTaskBean.class, true);
    }

    /**
     * Keys, action and code are identical to the activity overload and only the sender differs, so
     * keep the two in step when changing either.
     */
    public static void joinTask(BaseFragment fragment, String userid, String taskid, int type) {
        Param param = new Param(BATTERY_JOIN_TASK);
        param.add("userid", userid);
        param.add("taskid", taskid);
        param.add("type", type);
        fragment.sendRemoteProto(598022, false, param.getParams(), JoinTaskBean.class, true);
    }

    /**
     * 任务详情
     *
     * @param activity
     * @param userid
     * @param id   任务id
     * @param type 任务类型
     */
    public static void getTastDetail(BaseActivity activity, String userid, String id, int type) {
        Param param = new Param(BATTERY_TASK_DETAIL);
        param.add("userid", userid);
        param.add("id", id);
        param.add("type", type);
        // The detail reply is parsed as TaskListBean; no separate detail bean is used.
        activity.sendRemoteProto(598032, false, param.getParams(), TaskListBean.class, true);
    }

    /**
     * 入伙条件:提交离线号码
     *
     * @param activity
     * @param userid
     * @param id 入伙任务id
     */
    public static void joinTaskOffsiteNumber(BaseActivity activity, String userid, String id) {
        Param param = new Param(BATTERY_JOIN_OFFSITE);
        param.add("userid", userid);
        param.add("id", id);
        // Sent without a result class, unlike joinTaskShare, which parses its reply as
        // JoinTaskBean even though both report a join condition.
        activity.sendRemoteProtoByNoCache(598033, param.getParams());
    }

    /**
     * 入伙条件:分享完成
     *
     * @param activity
     * @param userid
     * @param id 入伙任务id
     */
    public static void joinTaskShare(BaseActivity activity, String userid, String id) {
        Param param = new Param(BATTERY_JOIN_SHARE);
        param.add("userid", userid);
        param.add("id", id);
        activity.sendRemoteProto(598034, false, param.getParams(), JoinTaskBean.class, true);
    }

    /**
     * 每日任务分享完成
     *
     * @param fragment
     * @param userid
     * @param id 每日任务id
     */
    public static void dayTask(BaseFragment fragment, String userid, String id) {
        Param param = new Param(BATTERY_UPDATE_TASK);
        param.add("userid", userid);
        param.add("id", id);
        // dayTask is updateTask with type fixed at 5 and a fragment as the sender. Both send
        // BATTERY_UPDATE_TASK under 598035, so their requests match when updateTask is given 5.
        param.add("type", 5);
        fragment.sendRemoteProtoByNoCache(598035, param.getParams());
    }

    /**
     * 上报入伙条件/每日任务完成
     *
     * @param activity
     * @param userid
     * @param id
     * @param type 3:领取优惠券 4:购买商品 5:每日任务
     */
    public static void updateTask(BaseActivity activity, String userid, String id, int type) {
        Param param = new Param(BATTERY_UPDATE_TASK);
        param.add("userid", userid);
        param.add("id", id);
        // type is sent as given, with no check that it is 3, 4 or 5.
        param.add("type", type);
        activity.sendRemoteProtoByNoCache(598035, param.getParams());
    }

    /**
     * 结束任务
     *
     * @param activity
     * @param userid
     * @param id 任务id
     */
    public static void tastUpdate(BaseActivity activity, String userid, String id) {
        // Sends BATTERY_TASK_UPDATE with code 598036, not the BATTERY_UPDATE_TASK action that
        // updateTask uses.
        Param param = new Param(BATTERY_TASK_UPDATE);
        param.add("userid", userid);
        param.add("id", id);
        activity.sendRemoteProtoByNoCache(598036, param.getParams());
    }

    /**
     * 任务分享完成
     *
     * @param activity
     * @param userid
     * @param id   任务id
     * @param type 任务类型
     */
    public static void joinTaskOk(BaseActivity activity, String userid, String id, int type) {
        // Unlike joinTaskShare, which sends only userid and id, this report also carries the task
        // type.
        Param param = new Param(BATTERY_JOIN_TASK_OK);
        param.add("userid", userid);
        param.add("id", id);
        param.add("type", type);
        activity.sendRemoteProtoByNoCache(598038, param.getParams());
    }
}
