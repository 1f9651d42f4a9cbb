/*
 * Builds the parameter sets for account requests (nickname lookup and update, logout, the login
 * variants, SMS and voice validation codes, registration, password and phone changes, third-party
 * binding, and chat-name and message-count calls) and sends them. A method creates a Param named
 * after a remote method, adds named fields in order, and hands getParams() either to the caller's
 * BaseActivity or BaseFragment through sendRemoteProto, or, in the Handler overloads, to
 * HttpHelper.send in SOAP mode. No state is kept between calls; the only fields are constant
 * strings. Every request carries an integer code, and several methods share one code. Every
 * password is passed through Util.getMD5 before it is added.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MemberListBean;
import com.melritra.zailuliang.data.ThridLoginData;
import com.melritra.zailuliang.data.user.UserNickname;
import com.melritra.zailuliang.utils.Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class UserRemoteRequestHelper {

    private static final String METHOD_CHANGEBINDPHONE = "changebindphone";
    private static final String METHOD_MEMBERINFO = "membernname";
    private static final String METHOD_HXINFO = "hxnname";
    private static final String METHOD_CREATEHXUSER = "createhxuser";
    private static final String METHOD_MEMBERLOGOUT = "memberlogout";//退出
    private static final String UPDATE_USER_NICKNAME = "updateusernickname";// 更新用户昵称和头像
    private static final String USER_RANDOM_NICKNAME = "randomnickname";// 获取昵称

    /**
     * 获取昵称相关信息
     *
     * @param context
     * @param userid
     * @param type
     * @param fetch_flag
     * @param page
     */
    public static void getNickname(BaseActivity context, String userid, int type, int fetch_flag, int page) {
        // type, fetch_flag and page are added as ints. getValidateCode instead turns its int into
        // a String first.
        Param params = new Param(USER_RANDOM_NICKNAME);

        params.add("userid", userid);
        params.add("type", type);
        params.add("fetch_flag", fetch_flag);
        params.add("page", page);
        // Sent with UserNickname.class under code 1296, the same code both bindPhoneNumber
        // overloads use.
        context.sendRemoteProto(1296, false, params.getParams(), UserNickname.class, true);
    }

    /**
     * 设置新的昵称和头像
     *
     * @param context
     * @param userid
     * @param newHead
     * @param nickname
     * @param check_flag
     */
    public static void updateUserNickname(BaseActivity context, String userid, String newHead, String nickname, int sex, int check_flag) {
        Param params = new Param(UPDATE_USER_NICKNAME);

        params.add("userid", userid);
        params.add("headimage", newHead);
        params.add("nickname", nickname);
        params.add("sex", sex);
        params.add("check_flag", check_flag);
        // Goes through sendRemoteProtoByNoCache rather than sendRemoteProto, under code 1297,
        // which bingThridAccount also uses.
        context.sendRemoteProtoByNoCache(1297, params.getParams());
    }

    public static void logOut(BaseActivity context, String userid) {
        Param params = new Param(METHOD_MEMBERLOGOUT);

        params.add("userid", userid);
        // This overload always sends outcheck 0; the Handler overload lets the caller choose the
        // value.
        params.add("outcheck", 0);
        context.sendRemoteProtoByNoCache(1289, params.getParams());
    }

    /**
     * Takes a plain Context, so it can be called without a BaseActivity, and hands responseHandler
     * to HttpHelper.send instead of going through sendRemoteProto.
     */
    public static void logOut(Context context, String userid, int outcheck, Handler responseHandler) {
        Param params = new Param(METHOD_MEMBERLOGOUT);

        params.add("userid", userid);
        params.add("outcheck", outcheck);
        // Code 1289 matches the activity overload. The eighth argument is true here and in
        // createhxuser, while the other HttpHelper.send calls in this class pass false.
        HttpHelper.send(null, context
                , "", HttpConfig.RequestMode.SOAP, false, params.getParams(), null,
                true, 1289, responseHandler);
    }

    /**
     * Sends only userid and reuses code 1289 from logOut, so a Handler given both requests sees
     * the same code for each.
     */
    public static void createhxuser(Context context, String userid, Handler responseHandler){
        Param params = new Param(METHOD_CREATEHXUSER);

        params.add("userid", userid);
        HttpHelper.send(null, context
                , "", HttpConfig.RequestMode.SOAP, false, params.getParams(), null,
                true, 1289, responseHandler);
    }

    public static void login(BaseActivity context, String username, String password, boolean showProgress) {
        // The progress dialog appears only when the caller asks for it; none of the other login
        // overloads shows one.
        if (showProgress)
            context.showProgressDialog();
        Param params = new Param("memberlogin");

        params.add("username", username);
        // The password is passed through Util.getMD5, so the plain text is not added to the
        // request. register, resetPassword, resetPhoneNumber, confirmPassword, changeBindPhone and
        // changPassword do the same.
        params.add("userpass", Util.getMD5(password));
        // Every login variant reads the invite code from the static
        // BaseApplication.mShareTraceBean; register takes it as a parameter instead.
        params.add("invite_code",BaseApplication.mShareTraceBean.getICode()); //邀请码
        // Stops before sending when context is null; the parameters built above are then
        // discarded.
        if (context == null)
            return;
        // All login variants post memberlogin under code 1281 with LoginBean.class. They differ
        // only in which credential fields are present.
        context.sendRemoteProto(1281, false, params.getParams(),
                LoginBean.class, false);
    }

    /**
     * Fragment version of the password login, with no progress dialog and no null check.
     */
    public static void login(BaseFragment context, String username, String password) {
        Param params = new Param("memberlogin");

        params.add("username", username);
        params.add("userpass", Util.getMD5(password));
        params.add("invite_code",BaseApplication.mShareTraceBean.getICode()); //邀请码
        context.sendRemoteProto(1281, false, params.getParams(),
                LoginBean.class,false);
    }

    /**
     * One-click login sends oneclicktoken in place of username and password.
     */
    public static void login(BaseActivity context, String oneclicktoken) {
        Param params = new Param("memberlogin");

        params.add("oneclicktoken", oneclicktoken);
        params.add("invite_code", BaseApplication.mShareTraceBean.getICode());
        context.sendRemoteProto(1281, false, params.getParams(),
                LoginBean.class, false);
    }

    /**
     * 验证码登陆
     *
     * @param context
     * @param username
     * @param verifyCode
     */
    public static void loginWithVerCode(BaseFragment context, String username, String verifyCode) {
        // Logs in with an SMS code sent as verify_code rather than a password.
        Param params = new Param("memberlogin");

        params.add("username", username);
        params.add("verify_code", verifyCode);
        params.add("invite_code", BaseApplication.mShareTraceBean.getICode()); //邀请码
        context.sendRemoteProto(1281, false, params.getParams(),
                LoginBean.class, false);
    }

    /**
     * 第三方登陆
     *
     * @param context
     * @param username
     * @param verifyCode
     */
    public static void loginWithThrid(BaseFragment context, ThridLoginData thridLoginData, String username, String verifyCode) {
        Param params = new Param("memberlogin");
        // The o-prefixed fields are left out entirely when thridLoginData is null. The request
        // then carries the same fields as loginWithVerCode.
        if (thridLoginData != null) {
            params.add("ouid", thridLoginData.getOuid());
            params.add("outype", thridLoginData.getOutype());
            params.add("ounionid", thridLoginData.getOunionid());
            params.add("onickname", thridLoginData.getOnickname());
            params.add("osex", thridLoginData.getOsex());
            params.add("oheadimg", thridLoginData.getOheadimg());
        }
        params.add("username", username);
        params.add("verify_code", verifyCode);
        params.add("invite_code", BaseApplication.mShareTraceBean.getICode()); //邀请码
        context.sendRemoteProto(1281, false, params.getParams(),
                LoginBean.class, false);
    }

    /**
     * 第三方登陆
     *
     * @param activity
     * @param thridLoginData
     * @param username
     * @param verifyCode
     */
    public static void loginWithThridForAct(BaseActivity activity, ThridLoginData thridLoginData, String username, String verifyCode) {
        // Same fields in the same order as both loginWithThrid methods, sent from an activity.
        Param params = new Param("memberlogin");
        if (thridLoginData != null) {
            params.add("ouid", thridLoginData.getOuid());
            params.add("outype", thridLoginData.getOutype());
            params.add("ounionid", thridLoginData.getOunionid());
            params.add("onickname", thridLoginData.getOnickname());
            params.add("osex", thridLoginData.getOsex());
            params.add("oheadimg", thridLoginData.getOheadimg());
        }
        params.add("username", username);
        params.add("verify_code", verifyCode);
        params.add("invite_code", BaseApplication.mShareTraceBean.getICode()); //邀请码
        activity.sendRemoteProto(1281, false, params.getParams(),
                LoginBean.class, false);
    }

    /**
     * 登陆
     *
     * @param activity
     * @param thridLoginData
     * @param username
     * @param verifyCode
     */
    public static void loginWithThrid(BaseActivity activity, ThridLoginData thridLoginData, String username, String verifyCode) {
        // A change to the third-party fields must be made here, in the fragment loginWithThrid and
        // in loginWithThridForAct to keep the three requests the same.
        Param params = new Param("memberlogin");
        if (thridLoginData != null) {
            params.add("ouid", thridLoginData.getOuid());
            params.add("outype", thridLoginData.getOutype());
            params.add("ounionid", thridLoginData.getOunionid());
            params.add("onickname", thridLoginData.getOnickname());
            params.add("osex", thridLoginData.getOsex());
            params.add("oheadimg", thridLoginData.getOheadimg());
        }
        params.add("username", username);
        params.add("verify_code", verifyCode);
        params.add("invite_code", BaseApplication.mShareTraceBean.getICode()); //邀请码
        activity.sendRemoteProto(1281, false, params.getParams(),
                LoginBean.class, false);
    }

    public static void getValidateCode(BaseActivity context, String phoneNumber, int type) {
        // Shows a progress dialog with a string resource before sending.
        context.showProgressDialog(context.getString(R.string.progress_user_get_validate));
        Param params = new Param("requestmsgcode");

        params.add("mobile", phoneNumber);
        // code_type is converted to a String, so type 2 is sent as "2".
        params.add("code_type", type + "");
        context.sendRemoteProto(1283, false, params.getParams());
    }

    public static void getValidateCode(BaseFragment context, String phoneNumber, int type) {
        context.showProgressDialog(context.getString(R.string.progress_user_get_validate));
        Param params = new Param("requestmsgcode");

        params.add("mobile", phoneNumber);
        params.add("code_type", type + "");
        // The fragment sendRemoteProto call takes an extra trailing null that the activity call
        // omits.
        context.sendRemoteProto(1283, false, params.getParams(), null);
    }

    /**
     * Handler overload: no progress dialog, and responseHandler is handed to HttpHelper.send under
     * the same code 1283.
     */
    public static void getValidateCode(Context context, String phoneNumber, int type, Handler responseHandler) {
        Param params = new Param("requestmsgcode");

        params.add("mobile", phoneNumber);
        params.add("code_type", type + "");
        HttpHelper.send(null, context, ""
                , HttpConfig.RequestMode.SOAP, false, params.getParams(), null, false, 1283, responseHandler);
    }

    /**
     * Same fields as getValidateCode but method requestvoicecode and code 1287.
     */
    public static void getValidateCodeByVoice(BaseActivity context, String phoneNumber, int type) {
        context.showProgressDialog(context.getString(R.string.progress_user_get_validate));
        Param params = new Param("requestvoicecode");

        params.add("mobile", phoneNumber);
        params.add("code_type", type + "");
        context.sendRemoteProto(1287, false, params.getParams());
    }

    /**
     * Sends the hashed password with the validation code and the caller's invite_code, and passes
     * LoginBean.class under code 1284 as the login calls pass it under 1281.
     */
    public static void register(BaseActivity context, String username, String userpass, String code, String invite_code) {
        context.showProgressDialog(context.getString(R.string.progress_user_register_ing));
        Param params = new Param("memberregister");
        params.add("username", username);
        params.add("userpass", Util.getMD5(userpass));
        params.add("validate_code", code);
        params.add("invite_code", invite_code);
        context.sendRemoteProto(1284, false, params.getParams(),
                LoginBean.class, false);
    }

    /**
     * 验证手机验证码
     *
     * @param context
     * @param phoneNumber
     * @param code
     */
    public static void vaildateCode(BaseActivity context, String phoneNumber, String code) {
        // Checks an SMS code for a phone number; the dialog is shown before the request goes out.
        context.showProgressDialog(context.getString(R.string.progress_user_check_validate));
        Param params = new Param("validatemsgcode");
        params.add("mobile", phoneNumber);
        params.add("validate_code", code);
        context.sendRemoteProto(1285, false, params.getParams());
    }

    /**
     * Same request as the overload above, but responseHandler is given to HttpHelper.send; the
     * progress dialog is still shown on the activity.
     */
    public static void vaildateCode(BaseActivity context, String phoneNumber, String code, Handler responseHandler) {
        context.showProgressDialog(context.getString(R.string.progress_user_check_validate));
        Param params = new Param("validatemsgcode");
        params.add("mobile", phoneNumber);
        params.add("validate_code", code);
        HttpHelper.send(null, context, ""
                , HttpConfig.RequestMode.SOAP, false, params.getParams(), null, false, 1285, responseHandler);
    }

    /**
     * 重置密码
     *
     * @param context
     * @param phoneNumber
     * @param password
     * @param code
     */
    public static void resetPassword(BaseActivity context, String phoneNumber, String password, String code) {
        // The new password is hashed into new_pass. The code field here is named code, not
        // validate_code or msgcode.
        context.showProgressDialog(context.getString(R.string.progress_user_reset_password));
        Param params = new Param("resetpassword");
        params.add("mobile", phoneNumber);
        params.add("new_pass", Util.getMD5(password));
        params.add("code", code);
        context.sendRemoteProto(1286, false, params.getParams());
    }

    /**
     * Sends resetmobile with all fields at once and no step value. confirmPassword and
     * changeBindPhone split the same method into step 1 and step 2, and all three use code 1288.
     */
    public static void resetPhoneNumber(BaseActivity context, String userId, String phoneNumber,
                                        String validateCode, String passWord) {
        context.showProgressDialog(context.getString(R.string.progress_user_reset_phonenumber));
        Param params = new Param("resetmobile");
        params.add("userid", userId);
        params.add("mobile", phoneNumber);
        params.add("msgcode", validateCode);
        params.add("userpass", Util.getMD5(passWord));
        context.sendRemoteProto(1288, false, params.getParams());
    }

    /**
     * 房子发布绑定手机号
     *
     * @param context
     * @param uid
     * @param phone
     * @param code
     */
    public static void bindPhoneNumber(BaseActivity context, String uid, String phone, String code, Handler responseHandler) {
        // Handler overload of the phone binding further down: same dialog, same fields and code
        // 1296, with responseHandler handed to HttpHelper.send.
        context.showProgressDialog(context.getString(R.string.progress_house_publish_submit));
        Param params = new Param("membermobile");
        params.add("userid", uid);
        params.add("mobile", phone);
        params.add("verify_code", code);
        HttpHelper.send(null, context, ""
                , HttpConfig.RequestMode.SOAP, false, params.getParams(), null, false, 1296, responseHandler);
    }

    /**
     * 第一步确认密码
     *
     * @param context
     * @param uid
     * @param passWord
     */
    public static void confirmPassword(BaseActivity context, String uid,
                                       String passWord) {
        // Step 1 sends only the user id and the hashed password. changeBindPhone then sends step 2
        // with the new number and message code added.
        Param params = new Param("resetmobile");
        params.add("userid", uid);
        params.add("userpass", Util.getMD5(passWord));
        params.add("step", 1);
        context.sendRemoteProto(1288, false, params.getParams());
    }

    /**
     * 修改手机绑定
     *
     * @param context
     * @param uid
     * @param password
     * @param phoneNumber
     * @param code
     */
    public static void changeBindPhone(BaseActivity context, String uid,
                                       String password, String phoneNumber, String code) {
        Param params = new Param("resetmobile");
        params.add("userid", uid);
        params.add("msgcode", code);
        params.add("mobile", phoneNumber);
        params.add("userpass", Util.getMD5(password));
        params.add("step", 2);
        context.sendRemoteProto(1288, false, params.getParams());
    }

    /**
     * 绑定手机号
     *
     * @param context
     * @param phoneNumber
     * @param code
     */
    public static void bindPhoneNumber(BaseActivity context, String uid,
                                       String phoneNumber, String code) {
        // Reuses the progress_house_publish_submit string for its dialog, as the Handler overload
        // does.
        context.showProgressDialog(context.getString(R.string.progress_house_publish_submit));
        Param params = new Param("membermobile");
        params.add("userid", uid);
        params.add("mobile", phoneNumber);
        params.add("verify_code", code);
        context.sendRemoteProto(1296, false, params.getParams());
    }

    /**
     * 修改密码
     *
     * @param context
     * @param newPassword
     * @param oldPassword
     */
    public static void changPassword(BaseActivity context, String uid,
                                     String oldPassword, String newPassword) {
        // Old and new passwords are both hashed before they are added. No progress dialog is
        // shown.
        Param params = new Param("changepassword");
        params.add("userid", uid);
        params.add("old_pass", Util.getMD5(oldPassword));
        params.add("new_pass", Util.getMD5(newPassword));
        context.sendRemoteProto(1282, false, params.getParams());
    }

    /**
     * 绑定第三方
     *
     * @param context
     * @param uid
     */
    public static void bingThridAccount(BaseActivity context, String uid, String ouid, String outype, String ounionid) {
        // Binds an account using the ouid, outype and ounionid fields the third-party login also
        // sends, under code 1297.
        Param params = new Param("memberbind");
        params.add("userid", uid);
        params.add("ouid", ouid);
        params.add("outype", outype);
        params.add("ounionid", ounionid);
        context.sendRemoteProto(1297, false, params.getParams());
    }

    /**
     * 解绑第三方
     *
     * @param context
     * @param uid
     * @param outype
     */
    public static void unBingThridAccount(BaseActivity context, String uid, String outype) {
        // Unbinding needs only the user id and outype; code 1298.
        Param params = new Param("memberunbind");
        params.add("userid", uid);
        params.add("outype", outype);
        context.sendRemoteProto(1298, false, params.getParams());
    }

    /**
     * 获取昵称、头像信息
     *
     * @param context
     */
    public static void getHxNameInfo(BaseFragment context, List<String> partnerList) {
        Param params = new Param(METHOD_HXINFO);
        // When partnerList is null or empty, hxunames is left out and the request still goes out
        // without names.
        if (partnerList != null && !partnerList.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            // index advances only after a successful put, so a put that throws is logged through
            // OLog.e and leaves no gap. For ["a", "b", "c"] the array holds them at positions 0, 1
            // and 2.
            int index = 0;
            for (String obj : partnerList) {
                try {
                    jsonArray.put(index, obj);
                    index++;
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
            }
            params.add("hxunames", jsonArray);
        }
        // Sent from a fragment with MemberListBean.class under code 1026.
        context.sendRemoteProto(1026, false, params.getParams(), MemberListBean.class, true);
    }

    /**
     * 获取环信用户的离线消息数
     *
     * @param hxuname
     * @param responseHandler
     */
    public static void getOffMsgCount(String hxuname, Handler responseHandler) {
        Param params = new Param("offmsg");
        params.add("hxuname", hxuname);
        // Uses BaseApplication.getInstance() as the context, so no activity or fragment is needed.
        HttpHelper.send(null, BaseApplication.getInstance(), ""
                , HttpConfig.RequestMode.SOAP, false, params.getParams(), null, false, 5379, responseHandler);
    }


    /**
     * 增加环信用户的消息数
     *
     * @param hxuname
     * @param responseHandler
     */
    public static void addMsgCount(String hxuname, Handler responseHandler) {
        Param params = new Param("addmsg");
        params.add("hxuname", hxuname);
        HttpHelper.send(null, BaseApplication.getInstance(), ""
                , HttpConfig.RequestMode.SOAP, false, params.getParams(), null, false,
                5380, responseHandler);
    }

    /**
     * 清空环信用户的消息数
     *
     * @param hxuname
     * @param responseHandler
     */
    public static void clearMsgCount(String hxuname, Handler responseHandler) {
        // The three message-count calls differ only in method name (offmsg, addmsg, emptymsg) and
        // code (5379, 5380, 86081).
        Param params = new Param("emptymsg");
        params.add("hxuname", hxuname);
        HttpHelper.send(null, BaseApplication.getInstance(), ""
                , HttpConfig.RequestMode.SOAP, false, params.getParams(), null, false,
                86081, responseHandler);
    }
}
