/*
 * Static request builders for the secret feature, with no shared state beyond the endpoint
 * constants. Each method wraps one constant in a Param, adds its fields and sends it through the
 * BaseActivity. Lookups that expect a parsed reply call sendRemoteProto with a bean class. Marking
 * a secret read and posting a reply call sendRemoteProtoByNoCache with no bean class. User-typed
 * text is Base64-encoded before sending, and mySecret takes the user id from the logged-in session
 * instead of a parameter.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.secretgarden.GardenLookSecretBean;
import com.melritra.zailuliang.data.secretgarden.GardenPostEntity;
import com.melritra.zailuliang.data.secretgarden.GardenSecretBean;
import com.melritra.zailuliang.data.secretgarden.GardenSecretDetailsBean;
import com.melritra.zailuliang.data.secretgarden.GardenTypeBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *@Description:秘密花园的HTTP请求
 */
public class GardenHelper {

    private static final String GARDEN_ADD = "secretadd";       //发布秘密
    private static final String GARDEN_MYSECRET = "mysecret";   //我发布的秘密列表
    private static final String GARDEN_SECRET_TYPE = "secrettype";   //秘密类别标签
    private static final String GARDEN_SECRET_LIST = "secretlist";   //树洞列表
    private static final String GARDEN_SECRET_DETAIL = "secretdetail";   //秘密详情页
    private static final String GARDEN_SECRET_REPLY = "secretreply";     //秘密评论
    private static final String GARDEN_SECRET_READ = "secretread";       //好友秘密已读

    /**
     * Public, unlike the other endpoint names, so code outside this class can refer to it.
     */
    public static final String GARDEN_SECRET_STATUS = "secretstatus";    //秘密状态设置


    /**
     * 好友秘密已读
     * @param context
     * @param pUserid
     * @param pSid 秘密id
     */
    public static void secretRead(BaseActivity context, String pUserid, String pSid){
        Param param = new Param(GARDEN_SECRET_READ);
        param.add("userid",pUserid);
        param.add("sid",pSid);
        // Sent through the no-cache path with only the user id and secret id.
        context.sendRemoteProtoByNoCache(70151, param.getParams());
    }

    /**
     * 秘密评论
     * @param context
     * @param pUserid
     * @param pSecertId 秘密id
     * @param pMsgContent
     * @param pNimFlag
     */
    public static void secretReply(BaseActivity context, String pUserid, String pSecertId, String pMsgContent, int pNimFlag){
        Param param = new Param(GARDEN_SECRET_REPLY);
        param.add("userid",pUserid);
        param.add("secretid",pSecertId);
        // The message is Base64-encoded only when non-blank; a blank or null message is passed on
        // unchanged.
        param.add("msg",!StringUtils.isNullWithTrim(pMsgContent) ? Utils.toBase64StrWidthParams(pMsgContent) : pMsgContent);
        param.add("is_nm",pNimFlag);
        context.sendRemoteProtoByNoCache(70150, param.getParams());
    }
    /**
     * 秘密详情
     * @param context
     * @param pSId 秘密id
     * @param pPage 秘密评论分页
     */
    public static void secretDetail(BaseActivity context, String pSId, int pPage){
        Param param = new Param(GARDEN_SECRET_DETAIL);
        param.add("id",pSId);
        // page selects which page of the secret's comments comes back with the detail.
        param.add("page",pPage);
        context.sendRemoteProto(70149, false, param.getParams(), GardenSecretDetailsBean.class, true);
    }
    /**
     * 树洞列表
     * @param context
     * @param pUserId
     */
    public static void secretList(BaseActivity context, String pUserId){
        Param param = new Param(GARDEN_SECRET_LIST);
        param.add("userid",pUserId);
        context.sendRemoteProto(70148, false, param.getParams(), GardenLookSecretBean.class, true);
    }
    /**
     * 秘密类别标签
     * @param context
     */
    public static void secretType(BaseActivity context){
        Param param = new Param(GARDEN_SECRET_TYPE);
        // The request carries only the endpoint name, with no other fields.
        context.sendRemoteProto(70147, false, param.getParams(), GardenTypeBean.class, true);
    }

    /**
     * 我的秘密列表
     * @param context
     */
    public static void mySecret(BaseActivity context, int pPage){
        Param param = new Param(GARDEN_MYSECRET);
        param.add("page",pPage);
        // userid comes from the application's login bean; with no one logged in, an empty string
        // is sent.
        param.add("userid",com.melritra.zailuliang.base.BaseApplication.getInstance().getLoginBean() == null ? "" : com.melritra.zailuliang.base.BaseApplication.getInstance().getLoginBean().id);
        context.sendRemoteProto(70146, false, param.getParams(), GardenSecretBean.class, true);
    }
    /**
     * 发送秘密
     * @param pTypeId 标签id
     * @param pMsg 秘密文本
     * @param pPicList 图片列表
     * @param pVideo 视频文件名
     * @param pNimFlag 匿名标识
     * @param pType 文件类型
     */
    public static void secretAdd(BaseActivity context, String pUserId, String pTypeId,String pMsg, List<String> pPicList, String pVideo, int pNimFlag, int pType){
        Param param = new Param(GARDEN_ADD);
        param.add("userid",pUserId);
        param.add("typeid",pTypeId);
        // Same encoding rule as secretReply: only non-blank text is Base64-encoded.
        param.add("msg",!StringUtils.isNullWithTrim(pMsg) ? Utils.toBase64StrWidthParams(pMsg) : pMsg);
        param.add("is_nm",pNimFlag);
        param.add("type",pType);
        param.add("video",pVideo);
        // pics is added only for a non-null, non-empty list, so a text-only or video post carries
        // no pics key.
        if (pPicList != null && !pPicList.isEmpty()){
            JSONArray listArray = new JSONArray();
            int index = 0;
            for (String pic : pPicList) {
                try {
                    // index advances only after a successful put, so a failed entry leaves no gap;
                    // three pictures with the second failing end up at positions 0 and 1.
                    listArray.put(index, pic);
                    index++;
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
            }
            // Even with a non-empty input list, pics is skipped if every put failed.
            if (listArray.length() > 0)
                param.add("pics",listArray);
        }
        // The reply to a new post is parsed as GardenPostEntity.
        context.sendRemoteProto(70145, false, param.getParams(), GardenPostEntity.class, true);
    }
}
