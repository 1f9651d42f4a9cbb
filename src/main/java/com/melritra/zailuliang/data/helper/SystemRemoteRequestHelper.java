/*
 * Builds the system-level requests (version check, feedback, report, notification list and
 * notification details by id), each by filling a Param with a method name and fields and handing
 * it to the calling activity's or fragment's sendRemoteProto with a numeric request code.
 * Overloads for BaseActivity and BaseFragment do the same work; only the caller type differs.
 * Feedback, report and the activity version of the notification list open the caller's progress
 * dialog before sending. Feedback is stamped with the local time from creatTime, and report text
 * passes through Utils.toBase64StrWidthParams.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.NotificationBean;
import com.melritra.zailuliang.data.NotificationGameBean;
import com.melritra.zailuliang.data.NotificationLifeBean;
import com.melritra.zailuliang.data.home.AppVersionEntity;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONArray;

/**
 * 系统公共请求
 */
public class SystemRemoteRequestHelper {
	/**
	 * 发起网络请求检查版本更新
	 * 
	 * @param fragment
	 */
	public static void checkVersion(BaseActivity fragment,String version) {
		// Both checkVersion overloads send the same method name, the single "version" field and
		// the same request code 39169.
		Param param = new Param("checkversion");

		param.add("version", version);
		fragment.sendRemoteProto(39169,
				false, param.getParams(), AppVersionEntity.class,
				false);

	}


	/**
	 * 发起网络请求检查版本更新
	 *
	 * @param fragment
	 */
	public static void checkVersion(BaseFragment fragment,String version) {
		Param param = new Param("checkversion");

		param.add("version", version);
		fragment.sendRemoteProto(39169,
				false, param.getParams(), AppVersionEntity.class,
				false);

	}

	/**
	 * 通过网络请求插入反馈信息
	 * @param fragment
	 * @param messsge 反馈内容
	 * @param member_id 会员id
	 */
	public static void submitFeedBack(BaseActivity fragment,String messsge,String member_id) {
		// Opens the caller's progress dialog before the request is queued; nothing in this method
		// dismisses it.
		fragment.showProgressDialog();
		Param param = new Param("feedback");
		param.add("message", messsge);
		// The timestamp comes from the device clock at the moment of the call, not from the
		// server.
		param.add("created", creatTime());
		param.add("member_id", member_id);
		fragment.sendRemoteProto(39170,
				false, param.getParams());
	}

	/**
	 * 提交举报表单请求
	 * @param fragment
	 * @param report_type 分类id
	 * @param more_info 具体内容
	 * @param mobile 手机号
	 * @param bad_type 类型
	 * @param report_id 被举报的id
	 */
	public static void submitReport(BaseActivity fragment,int report_type,String more_info
			,String mobile,int bad_type, String report_id) {
		fragment.showProgressDialog();
		Param param = new Param("badreport");
		param.add("report_type", report_type);
		// Non-blank text goes through Utils.toBase64StrWidthParams; text that
		// StringUtils.isNullWithTrim flags is sent as it is.
		param.add("more_info", StringUtils.isNullWithTrim(more_info) ? more_info : Utils.toBase64StrWidthParams(more_info));
		param.add("mobile", mobile);
		param.add("bad_type", bad_type);
		param.add("report_id", report_id);
		fragment.sendRemoteProto(39171,
				false, param.getParams());
	}

	/**
	 * 获取消息通知信息
	 * @param fragment
	 * @param app_type 根据请求的app类型返回相应的数据
	 */
	public static void getNotification(BaseActivity fragment,String userid, String app_type) {
		fragment.showProgressDialog();
		Param param = new Param("notifylist");
		param.add("app_type", app_type);
		param.add("userid", userid);
		fragment.sendRemoteProto(2049,
				false, param.getParams(), NotificationBean.class,
				true);
	}

	/**
	 * Unlike the activity overload, this one opens no progress dialog and sends no "app_type", but
	 * it uses the same code 2049 and result class.
	 */
	public static void getNotification(BaseFragment fragment,String userid) {
		Param param = new Param("notifylist");
		param.add("userid", userid);
		fragment.sendRemoteProto(2049,
				false, param.getParams(), NotificationBean.class,
				true);
	}

	/**
	 * 根据消息id返回消息<br>
	 * life
	 * @param fragment
	 * @param msgids 消息id列表
	 */
	public static void getNotifiLifeList(BaseActivity fragment, List<String> msgids) {
		Param param = new Param("notifylife");
		JSONArray array = new JSONArray();
		// A null or empty list still sends "msgids" as an empty JSON array; ids are copied in list
		// order and duplicates are kept.
		if (msgids != null && msgids.size() > 0) {
			for (int i = 0; i < msgids.size(); i++) {
				array.put(msgids.get(i));
			}
		}
		param.add("msgids", array);
		fragment.sendRemoteProto(2050,
				false, param.getParams(), NotificationLifeBean.class, true);
	}

	/**
	 * 根据消息id返回消息<br>
	 * game
	 * @param fragment
	 * @param msgids 消息id列表
	 */
	public static void getNotifiGameList(BaseActivity fragment, List<String> msgids) {
		// Same id-to-array handling as the life request, but with method "notifygame", code 2051,
		// NotificationGameBean and false as the last argument.
		Param param = new Param("notifygame");
		JSONArray array = new JSONArray();
		if (msgids != null && msgids.size() > 0) {
			for (int i = 0; i < msgids.size(); i++) {
				array.put(msgids.get(i));
			}
		}
		param.add("msgids", array);
		fragment.sendRemoteProto(2051,
				false, param.getParams(), NotificationGameBean.class, false);
	}


	/**
	 * 生成当前时间
	 *
	 * @return
	 */
	private static String creatTime() {
		long currentTime = System.currentTimeMillis();
		Date date = new Date(currentTime);
		// The pattern uses hyphens inside the time and " : " between date and time, so a call at
		// 14:05:09 ends in "14-05-09"; formatting uses the default time zone.
		SimpleDateFormat timeFormat = new SimpleDateFormat(
				"yyyy-MM-dd : HH-mm-ss");
		String sendTime = timeFormat.format(date);
		return sendTime;
	}
}
