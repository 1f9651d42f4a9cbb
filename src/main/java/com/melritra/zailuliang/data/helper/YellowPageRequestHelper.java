/*
 * Builds and sends directory requests: the paged index by category and location, keyword search,
 * shop detail, logging a call to a shop, and posting and listing comments and submitting
 * corrections. A method creates a Param for a remote method, adds fields and sends it through the
 * caller's BaseActivity or BaseFragment. The call count alone goes through HttpHelper.send with a
 * Handler. The comment message and correction content are passed through
 * Utils.toBase64StrWidthParams when StringUtils.isNullWithTrim returns false for them.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.data.yellowpage.YellowPageDetailBean;
import com.melritra.zailuliang.data.yellowpage.YellowPageMainBean;

public class YellowPageRequestHelper {

    private static final String YELLOW_INDEX = "yellowindex";

    /**
     * 线程请求黄页列表
     *
     * @param context
     * @param category
     * @param latitude
     * @param longitude
     * @param page
     * @param type_fetch
     * @param ad_fetch
     */
    public static void getYellowIndexThread(BaseFragment context, String category, double latitude, double longitude, int page,
                                            int type_fetch, int ad_fetch) {
        // latitude, longitude, page and type_fetch become Strings before they are added, so
        // latitude 31.25 is sent as "31.25" and page 2 as "2". ad_fetch stays an int.
        Param params = new Param(YELLOW_INDEX);
        params.add("ytype", category);
        params.add("latitude", String.valueOf(latitude));
        params.add("longitude", String.valueOf(longitude));
        params.add("page", String.valueOf(page));
        params.add("type_fetch", String.valueOf(type_fetch));
        params.add("ad_fetch", ad_fetch);
        context.sendRemoteProto(4353, false, params.getParams(), YellowPageMainBean.class, true);
    }

    /**
     * Activity copy of the fragment method above. Both send code 4353 with
     * YellowPageMainBean.class and must be changed together.
     */
    public static void getYellowIndexThread(BaseActivity context, String category, double latitude, double longitude, int page,
                                            int type_fetch, int ad_fetch) {
        Param params = new Param(YELLOW_INDEX);
        params.add("ytype", category);
        params.add("latitude", String.valueOf(latitude));
        params.add("longitude", String.valueOf(longitude));
        params.add("page", String.valueOf(page));
        params.add("type_fetch", String.valueOf(type_fetch));
        params.add("ad_fetch", ad_fetch);
        context.sendRemoteProto(4353, false, params.getParams(), YellowPageMainBean.class, true);
    }


    /**
     * 黄页搜索接口
     *
     * @param context
     * @param keyword 关键词
     * @param page
     * @param latitude
     * @param longitude
     */
    public static void searchYellowList(BaseActivity context, String keyword, int page, double latitude, double longitude) {
        Param param = new Param("yellowlist");
        // Unlike the index call, only page is turned into a String here; latitude and longitude
        // are added as doubles.
        param.add("page", page + "");
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        param.add("keyword", keyword);

        context.sendRemoteProto(4354, false, param.getParams(), YellowPageBean540.class, true);
    }

    /**
     * 商户详情接口
     *
     * @param context
     * @param shopId
     */

    public static void getShopDetail(BaseActivity context, String shopId) {
        // Shop detail needs only shopid, sent under code 4355 with YellowPageDetailBean.class.
        Param param = new Param("yellowdetail");
        param.add("shopid", shopId);
        context.sendRemoteProto(4355, false, param.getParams(), YellowPageDetailBean.class, false);
    }

    /**
     * 记录客户点击黄页联系电话
     *
     * @param context
     * @param userid
     * @param shopid
     */
    public static void setCallCount(Context context, String userid, String shopid, Handler handler) {
        Param param = new Param("submitcallcount");
        // userid is added only when StringUtils.isNullWithTrim(userid) is false. Otherwise the
        // request carries shopid alone.
        if (!StringUtils.isNullWithTrim(userid)) {
            param.add("userid", userid);
        }
        param.add("shopid", shopid);


        // Takes a Context and a Handler rather than a BaseActivity, so the call can be recorded
        // from anywhere with a Context; code 4356.
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false, 4356, handler);
    }

    /**
     * 黄页商家详情提交评论
     *
     * @param context
     * @param member_id  发言人ID
     * @param subject_id 主题ID
     * @param type
     * @param message    （base64）评论的内容
     */
    public static void submitToYellowDiscuss(BaseActivity context, String member_id, String subject_id
            , String type, String message) {
        context.showProgressDialog(context.getString(R.string.progress_yellowpage_detail_comment_sumbit));
        Param param = new Param("submitcomments");
        param.add("member_id", member_id);
        param.add("subject_id", subject_id);
        param.add("type", type);
        // A message for which isNullWithTrim is true is added unencoded. Any other message is
        // encoded with Utils.toBase64StrWidthParams first.
        if (StringUtils.isNullWithTrim(message)) {
            param.add("message", message);
        } else
            param.add("message", Utils.toBase64StrWidthParams(message));

        // Comment submission, the comment list and corrections use codes 7, 8 and 9.
        context.sendRemoteProto(7, false, param.getParams());
    }

    /**
     * 黄页商家详情获取评论列表
     *
     * @param context
     * @param subjectid
     * @param type
     */

    public static void getYellowPageCommentList(BaseActivity context, String subjectid, String type, String page) {
        Param params = new Param("commentlist");
        params.add("subjectid", subjectid);
        params.add("type", type);
        // page arrives as a String and is added unchanged.
        params.add("page", page);
        context.sendRemoteProto(8, false, params.getParams(), CommentEntity.class, true);
    }

    /**
     * 提交商家纠错
     *
     * @param context
     * @param comid
     * @param name_error
     * @param address_error
     * @param phone_error
     * @param content
     * @param contact
     */
    public static void getYellowCorrect(BaseActivity context, String comid, int name_error, int address_error, int phone_error, String content, String contact) {
        Param params = new Param("yellowcorrect");
        params.add("comid", comid);
        params.add("name_error", name_error);
        params.add("address_error", address_error);
        params.add("phone_error", phone_error);
        // content is encoded like a comment message and contact is sent as given. Each is left out
        // when isNullWithTrim is true for it, while the three error flags are always sent.
        if (!StringUtils.isNullWithTrim(content)) {
            params.add("content", Utils.toBase64StrWidthParams(content));
        }
        if (!StringUtils.isNullWithTrim(contact)) {
            params.add("contact", contact);
        }
        context.sendRemoteProto(9, false, params.getParams());

    }


}
