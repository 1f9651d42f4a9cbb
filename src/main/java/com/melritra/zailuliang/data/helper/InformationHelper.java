/*
 * Builds request parameter sets for the information, used-goods, car-sale and battery interfaces
 * and hands them to the requesting screen. Each method creates a Param from one of the name
 * constants, adds fields with add, and passes getParams() with a numeric tag to sendRemoteProto or
 * sendRemoteProtoByNoCache. The host is a BaseActivity, BaseFragment or BasePopWindow. Most
 * requests come in pairs that differ only in the host type, and queries against one name often
 * share a tag even when their filters differ. No method here waits for or reads a reply.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.base.BasePopWindow;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.battery.BatteryPayBean;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.battery.ClassificationInfoBean;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.information.CarSpecificMainBean;
import com.melritra.zailuliang.data.information.InformationCarPublishParamsEntity;
import com.melritra.zailuliang.data.information.InformationMainBean;
import com.melritra.zailuliang.data.information.InformationPublishParamsBean;
import com.melritra.zailuliang.data.used.UsedMainDataBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationHelper {

    /**
     * Name strings given to the Param constructor. Several methods share one; for example,
     * USERINFO_TYPE_NAME is used by all three used-data queries and INFORMATION_OPERATION by both
     * the top and refresh requests.
     */
    public static final String INFORMATION_INDEX_NAME = "informationindex";
    public static final String CARSPECIFIC_TYPE_NAME = "carsaledata";
    public static final String USERINFO_TYPE_NAME = "useddata";
    public static final String INFORMATION_PUBLISH_PARAMS = "informationedit";
    public static final String CAR_SALES_CREATE = "carsalescreate";
    public static final String INFORMATION_COLLECTION = "informationcollection";
    public static final String CAR_SALE_DELETE = "carsaledelete";
    public static final String INFORMATION_OPERATION = "informationoperation";
    public static final String BATTERY_SET_LIST = "batterysetlist";
    public static final String BATTERY_ORDER_PAY = "batteryorderpay";

    /**
     * Sends only the owner userid and the listing id under tag 602129, using the short
     * sendRemoteProto form that takes no reply class.
     */
    public static void carSaleDelete(BaseFragment baseFragment, String userid, String id) {
        Param param = new Param(CAR_SALE_DELETE);
        param.add("userId", userid);
        param.add("id", id);
        baseFragment.sendRemoteProto(602129, param.getParams());
    }

    /**
     * Same request as the fragment overload, so a handler for tag 602129 sees the same shape from
     * either host.
     */
    public static void carSaleDelete(BaseActivity baseActivity, String userid, String id) {
        Param param = new Param(CAR_SALE_DELETE);
        param.add("userId", userid);
        param.add("id", id);
        baseActivity.sendRemoteProto(602129, param.getParams());
    }

    /***
     * 信息置顶
     *
     * @param baseFragment
     * @param userid
     * @param id
     * @param ftype
     */
    public static void infomationOperationTop(BaseFragment baseFragment,String userid,String id,int ftype){
        // type 1 is the only field that sets this request apart from the refresh request, which
        // sends type 2 on the same name. ftype passes through unchanged, and the reply class is
        // ForumPostEntity under tag 602121.
        Param param = new Param(INFORMATION_OPERATION);
        param.add("userId", userid);
        param.add("id", id);
        param.add("type", 1);
        param.add("ftype",ftype);
        baseFragment.sendRemoteProto(602121,false,param.getParams(), ForumPostEntity.class,true);
    }

    /***
     * 信息置顶
     *
     * @param baseActivity
     * @param userid
     * @param id
     * @param ftype
     */
    public static void infomationOperationTop(BaseActivity baseActivity,String userid,String id,int ftype){
        // Activity twin of the fragment overload, with identical fields and the same tag 602121.
        Param param = new Param(INFORMATION_OPERATION);
        param.add("userId", userid);
        param.add("id", id);
        param.add("type", 1);
        param.add("ftype",ftype);
        baseActivity.sendRemoteProto(602121,false,param.getParams(), ForumPostEntity.class,true);
    }

    /***
     * 信息刷新
     *
     * @param baseFragment
     * @param userid
     * @param id
     * @param ftype
     */
    public static void infomationOperationRefresh(BaseFragment baseFragment,String userid,String id,int ftype){
        // Same fields as the top request but with type 2. The separate tag 602120 keeps the two
        // replies apart in one handler.
        Param param = new Param(INFORMATION_OPERATION);
        param.add("userId", userid);
        param.add("id", id);
        param.add("type", 2);
        param.add("ftype",ftype);
        baseFragment.sendRemoteProto(602120,false,param.getParams(), ForumPostEntity.class,true);
    }

    /***
     * 信息刷新
     *
     * @param baseActivity
     * @param userid
     * @param id
     * @param ftype
     */
    public static void infomationOperationRefresh(BaseActivity baseActivity,String userid,String id,int ftype){
        // Activity twin of the fragment refresh, with type 2 and tag 602120.
        Param param = new Param(INFORMATION_OPERATION);
        param.add("userId", userid);
        param.add("id", id);
        param.add("type", 2);
        param.add("ftype",ftype);
        baseActivity.sendRemoteProto(602120,false,param.getParams(), ForumPostEntity.class,true);
    }

    /**
     * order_type is sent only for pages other than 0. For example, page 0 sends hid, ftype, page,
     * latitude and longitude, while page 2 also sends order_type. The request goes through
     * sendRemoteProtoByNoCache under tag 589830.
     */
    public static void getInformationCollection(BaseActivity activity, String hid, String ftype, int page, double latitude, double longitude,int order_type) {
        Param param = new Param(INFORMATION_COLLECTION);
        param.add("hid", hid);
        param.add("ftype", ftype);
        param.add("page", page);
        if (page != 0) {
            param.add("order_type", order_type);
        }
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        activity.sendRemoteProtoByNoCache(589830, param.getParams());
    }

    /**
     * Fragment twin. It keeps the same rule that order_type is omitted on page 0.
     */
    public static void getInformationCollection(BaseFragment fragment, String hid, String ftype, int page, double latitude, double longitude,int order_type) {
        Param param = new Param(INFORMATION_COLLECTION);
        param.add("hid", hid);
        param.add("ftype", ftype);
        param.add("page", page);
        if (page != 0) {
            param.add("order_type", order_type);
        }
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        fragment.sendRemoteProtoByNoCache(589830, param.getParams());
    }

    /**
     * Sends no order_type and no coordinates, yet uses the same tag 589830 as the located form, so
     * a handler cannot tell the two apart by tag.
     */
    public static void getInformationCollection(BaseActivity activity, String hid, String ftype, int page) {
        Param param = new Param(INFORMATION_COLLECTION);
        param.add("hid", hid);
        param.add("ftype", ftype);
        param.add("page", page);
        activity.sendRemoteProtoByNoCache(589830, param.getParams());
    }

    /**
     * Every filter passes through as given, empty strings included, together with the numeric
     * type_fetch, area_fetch and ad_fetch switches and the old field. The reply is typed as
     * UsedMainDataBean under tag 589827.
     */
    public static void getUsedData(BaseActivity activity, String parent_id, String type_id, String max_price, String min_price, int order_type, String keyword,String district_id,String identity,String userid,int page,int type_fetch,int area_fetch,int ad_fetch,String old){
        Param param = new Param(USERINFO_TYPE_NAME);
        param.add("parent_id", parent_id);
        param.add("type_id", type_id);
        param.add("max_price", max_price);
        param.add("min_price", min_price);
        param.add("order_type", order_type);
        param.add("keyword",keyword);
        param.add("district_id",district_id);
        param.add("identity",identity);
        param.add("userid",userid);
        param.add("page",page);
        param.add("type_fetch",type_fetch);
        param.add("area_fetch",area_fetch);
        param.add("ad_fetch",ad_fetch);
        param.add("old",old);

        activity.sendRemoteProto(589827, false, param.getParams(), UsedMainDataBean.class, true);
    }

    /**
     * Reuses the used-data query for one user's items by blanking every filter, "" for text and 0
     * for numbers, so only userid and page vary. It shares tag 589827 with getUsedData.
     */
    public static void getUsedDataMy(BaseFragment fragment,String userid,int page){
        Param param = new Param(USERINFO_TYPE_NAME);
        param.add("parent_id", "");
        param.add("type_id", "");
        param.add("max_price", "");
        param.add("min_price", "");
        param.add("order_type", 0);
        param.add("keyword","");
        param.add("district_id","");
        param.add("identity","");
        param.add("userid",userid);
        param.add("page",page);
        param.add("type_fetch",0);
        param.add("area_fetch",0);
        param.add("ad_fetch",0);
        param.add("old","");

        fragment.sendRemoteProto(589827, false, param.getParams(), UsedMainDataBean.class, true);
    }

    /**
     * Same blank filter set, but with userid empty and only keyword and page carrying values,
     * again under tag 589827.
     */
    public static void getUsedSearchData(BaseActivity activity,int page, String keyword){
        Param param = new Param(USERINFO_TYPE_NAME);
        param.add("parent_id", "");
        param.add("type_id", "");
        param.add("max_price", "");
        param.add("min_price", "");
        param.add("order_type", 0);
        param.add("keyword",keyword);
        param.add("district_id","");
        param.add("identity","");
        param.add("userid","");
        param.add("page",page);
        param.add("type_fetch",0);
        param.add("area_fetch",0);
        param.add("ad_fetch",0);
        param.add("old","");

        activity.sendRemoteProto(589827, false, param.getParams(), UsedMainDataBean.class, true);
    }


    /**
     * Carries only the coordinates. The reply class is InformationMainBean under tag 602116, the
     * same as the fragment overload.
     */
    public static void getInformationIndex(BaseActivity activity, double latitude, double longitude) {
        Param param = new Param(INFORMATION_INDEX_NAME);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        activity.sendRemoteProto(602116, false, param.getParams(), InformationMainBean.class, true);
    }

    public static void getInformationIndex(BaseFragment fragment, double latitude, double longitude) {
        Param param = new Param(INFORMATION_INDEX_NAME);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        fragment.sendRemoteProto(602116, false, param.getParams(), InformationMainBean.class, true);
    }

    /**
     * Same filter fields as getUsedData but against CARSPECIFIC_TYPE_NAME and without old. The
     * trailing argument is false here, where the used-data calls pass true.
     */
    public static void getCarsaleData(BaseActivity activity, String parent_id, String type_id, String max_price, String min_price, int order_type, String keyword,String district_id,String identity,String userid,int page,int type_fetch,int area_fetch,int ad_fetch){
        Param param = new Param(CARSPECIFIC_TYPE_NAME);
        param.add("parent_id", parent_id);
        param.add("type_id", type_id);
        param.add("max_price", max_price);
        param.add("min_price", min_price);
        param.add("order_type", order_type);
        param.add("keyword",keyword);
        param.add("district_id",district_id);
        param.add("identity",identity);
        param.add("userid",userid);
        param.add("page",page);
        param.add("type_fetch",type_fetch);
        param.add("area_fetch",area_fetch);
        param.add("ad_fetch",ad_fetch);

        activity.sendRemoteProto(602117, false, param.getParams(), CarSpecificMainBean.class, false);
    }

    /**
     * Keyword search over car sales: all filters are blanked, userid is empty, and only page and
     * keyword are set, under tag 602117.
     */
    public static void getCarsaleSearchData(BaseActivity activity,int page, String keyword){
        Param param = new Param(CARSPECIFIC_TYPE_NAME);
        param.add("parent_id", "");
        param.add("type_id", "");
        param.add("max_price", "");
        param.add("min_price", "");
        param.add("order_type", 0);
        param.add("keyword",keyword);
        param.add("district_id","");
        param.add("identity","");
        param.add("userid","");
        param.add("page",page);
        param.add("type_fetch",0);
        param.add("area_fetch",0);
        param.add("ad_fetch",0);

        activity.sendRemoteProto(602117, false, param.getParams(), CarSpecificMainBean.class, false);
    }

    /**
     * Lists one user's car sales. Unlike getCarsaleSearchData, which sends 0, this sends
     * order_type as an empty string.
     */
    public static void getCarsaleDataMy(BaseFragment fragment,String userid,int page){
        Param param = new Param(CARSPECIFIC_TYPE_NAME);
        param.add("parent_id", "");
        param.add("type_id", "");
        param.add("max_price", "");
        param.add("min_price", "");
        param.add("order_type", "");
        param.add("keyword","");
        param.add("district_id","");
        param.add("identity","");
        param.add("userid",userid);
        param.add("page",page);
        param.add("type_fetch",0);
        param.add("area_fetch",0);
        param.add("ad_fetch",0);

        fragment.sendRemoteProto(602117, false, param.getParams(), CarSpecificMainBean.class, false);
    }

    /**
     * Sends type and two fetch switches under tag 602118. getPublishParamsNew uses the same name
     * and tag, so the two log lines are what tell the calls apart.
     */
    public static void getPublishParams(BaseActivity activity,int type,int area_fetch,int type_fetch){
        OLog.e("=============getPublishParams=========1========");
        Param param = new Param(INFORMATION_PUBLISH_PARAMS);
        param.add("type", type);
        param.add("area_fetch", area_fetch);
        param.add("type_fetch",type_fetch);
        activity.sendRemoteProto(602118, false, param.getParams(), InformationPublishParamsBean.class, false);
    }

    /**
     * Extends getPublishParams with e_fetch, buy_fetch, pro_fetch, balance_fetch and userid, and
     * keeps the same reply class InformationPublishParamsBean.
     */
    public static void getPublishParamsNew(BaseActivity activity,int type,int area_fetch,int type_fetch,int e_fetch,
                                           int buy_fetch,int pro_fetch,int balance_fetch,String userid){
        OLog.e("=============getPublishParams=========2========");
        Param param = new Param(INFORMATION_PUBLISH_PARAMS);
        param.add("type", type);
        param.add("area_fetch", area_fetch);
        param.add("type_fetch",type_fetch);

        param.add("e_fetch",e_fetch);
        param.add("buy_fetch",buy_fetch);
        param.add("pro_fetch",pro_fetch);
        param.add("balance_fetch",balance_fetch);
        param.add("userid",userid);

        activity.sendRemoteProto(602118, false, param.getParams(), InformationPublishParamsBean.class, false);
    }

    /**
     * Assembles a full car-sale listing from the entity. Free-text fields are encoded, optional
     * fields are dropped when blank, and image, equipment and battery data are nested as JSON
     * before sending under tag 602119.
     */
    public static void carSalesCreate(BaseActivity activity, InformationCarPublishParamsEntity entity) {
        Param param = new Param(CAR_SALES_CREATE);
        param.add("id", entity.getId());
        param.add("isup", entity.getIsup());
        param.add("userid", entity.getUserid());
        // title, description and link_man pass through Utils.toBase64StrWidthParams only when
        // non-blank, so a blank value is sent unchanged.
        String title = entity.getTitle();
        if (!StringUtils.isNullWithTrim(title))
            title = Utils.toBase64StrWidthParams(title);
        param.add("title", title);

        param.add("islightning",entity.getIslightning());

        param.add("latitude", entity.getLatitude());
        param.add("longitude", entity.getLongitude());

        param.add("parent_id", entity.getParent_id());
        param.add("type_id", entity.getType_id());

        param.add("latitude",entity.getLatitude());
        param.add("longitude",entity.getLongitude());
        param.add("district_id", entity.getDistrict_id());

        // price, iexpire, bexpire, ispledge and carlicense are left out of the request entirely
        // when blank, rather than sent empty.
        if(!StringUtils.isNullWithTrim(entity.getPrice()))
        param.add("price", entity.getPrice());

        param.add("mileage", entity.getMileage());
        param.add("color", entity.getColor());

        if(!StringUtils.isNullWithTrim(entity.getIexpire()))
        param.add("iexpire", entity.getIexpire());

        if(!StringUtils.isNullWithTrim(entity.getBexpire()))
            param.add("bexpire", entity.getBexpire());
        if(!StringUtils.isNullWithTrim(entity.getIspledge()))
            param.add("ispledge", entity.getIspledge());
        if(!StringUtils.isNullWithTrim(entity.getCarlicense()))
            param.add("carlicense", entity.getCarlicense());

        String description = entity.getDescription();
        if (!StringUtils.isNullWithTrim(description))
            description = Utils.toBase64StrWidthParams(description);
        param.add("description", description);

        String link_man = entity.getLink_man();
        if (!StringUtils.isNullWithTrim(link_man))
            link_man = Utils.toBase64StrWidthParams(link_man);
        param.add("link_man", link_man);
        param.add("mobile", entity.getLink_mobile());

        param.add("identity", entity.getLink_from());
        param.add("video",entity.getVideoUrl());
        param.add("vpic",entity.getVideoFGUrl());

        // Each image becomes an object with url, thumb_url, w and h. An item with a local picture
        // gets the ConfigTypeUtils image-server prefix on both pic and thbpic. An item without one
        // but with a thumbnail is sent as it is. An item with neither is skipped.
        List<ForumPublishContentImgsItem> items = entity.getImgItems();
        if (null != items && !items.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            int index = 0;
            for (ForumPublishContentImgsItem item : items) {
                JSONObject jsonObj;
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    jsonObj = new JSONObject();
                    try {
                        jsonObj.put("url", ConfigTypeUtils.appImagSeverUrl() + item.getPic());
                        jsonObj.put("thumb_url", ConfigTypeUtils.appImagSeverUrl() + item.getThbpic());
                        jsonObj.put("w", item.getPw());
                        jsonObj.put("h", item.getPh());
                        jsonArray.put(index, jsonObj);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                        continue;
                    }
                } else if (StringUtils.isNullWithTrim(item.getLocalPic()) && !StringUtils.isNullWithTrim(item.getThbpic())) {
                    jsonObj = new JSONObject();
                    try {
                        jsonObj.put("url", item.getPic());
                        jsonObj.put("thumb_url", item.getThbpic());
                        jsonObj.put("w", item.getPw());
                        jsonObj.put("h", item.getPh());
                        jsonArray.put(index, jsonObj);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                        continue;
                    }
                } else {
                    continue;
                }
                // index advances only after a successful put, which keeps the array dense: items
                // [local, neither, thumbnail-only] land at positions 0 and 1.
                index++;
            }
            // images is omitted when no item qualified.
            if (jsonArray.length() > 0) {
                param.add("images", jsonArray);
            }
        }

        List<String>equipment=entity.getEquiIds();
        if(null!=equipment && !equipment.isEmpty()){
            JSONArray jsonArray=new JSONArray();
            // Equipment ids keep their list order at position i. A failed put is logged, and the
            // loop moves on.
            for(int i=0;i<equipment.size();i++){
                try {
                    jsonArray.put(i, equipment.get(i));
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
            }
            param.add("equipment", jsonArray);
        }

        // The battery object carries six fields. Any exception while building it is swallowed, and
        // the listing is then sent without battery.
        BatteryPublishEntity batteryPublish = entity.getBattery();
        if(batteryPublish != null){
            try {
                JSONObject object = new JSONObject();
                object.put("name", batteryPublish.getName());
                object.put("money", batteryPublish.getMoney());
                object.put("num", batteryPublish.getNum());
                object.put("ontime", batteryPublish.getOntime());
                object.put("pid", batteryPublish.getPid());
                object.put("type", batteryPublish.getType());

                param.add("battery",object);
            } catch (Exception e) {

            }
        }

        activity.sendRemoteProto(602119, false, param.getParams(), ForumPostEntity.class, true);
    }

    /**
     * Sends a battery payment with fixed from_type 0 and ypay_flag 1, plus the app name read from
     * the string resource. The top-level money comes from the argument, while battery.money comes
     * from the entity. The reply class is BatteryPayBean under tag 4869.
     */
    public static void sendBatteryPayOrder(BaseActivity baseActivity,String userid,String stoken,String pay_way,
                                           String money, BatteryPublishEntity batteryPublishEntity){
        Param param = new Param(BATTERY_ORDER_PAY);
        param.add("userid",userid);
        param.add("pay_way",pay_way);
        param.add("money",money);
        param.add("stoken",stoken);
        param.add("from_type",0);
        param.add("ypay_flag",1);
        param.add("appname",baseActivity.getString(R.string.app_name));
        if(batteryPublishEntity != null){
            // As in carSalesCreate, any exception while building the battery object is swallowed,
            // and the order is then sent without battery.
            try {
                JSONObject object = new JSONObject();
                object.put("name", batteryPublishEntity.getName());
                object.put("money", batteryPublishEntity.getMoney());
                object.put("num", batteryPublishEntity.getNum());
                object.put("ontime", batteryPublishEntity.getOntime());
                object.put("pid", batteryPublishEntity.getPid());
                object.put("type", batteryPublishEntity.getType());
                // setid is added only when non-blank. The battery object built in carSalesCreate
                // never carries it.
                if(!StringUtils.isNullWithTrim(batteryPublishEntity.getSetid())){
                    object.put("setid",batteryPublishEntity.getSetid());
                }


                param.add("battery",object);
            } catch (Exception e) {

            }
        }
        baseActivity.sendRemoteProto(4869,false,param.getParams(), BatteryPayBean.class,false);
    }

    /**
     * Sends only the name, with no fields, under tag 4889. The reply class is
     * ClassificationInfoBean.
     */
    public static void getBatterySetList(BaseActivity baseActivity){
        baseActivity.sendRemoteProto(4889, false, new Param(BATTERY_SET_LIST).getParams(), ClassificationInfoBean.class, false);
    }

    /**
     * Same request issued from a BasePopWindow host, with the same tag 4889 and reply class.
     */
    public static void getBatterySetList(BasePopWindow baseActivity){
        baseActivity.sendRemoteProto(4889, false, new Param(BATTERY_SET_LIST).getParams(), ClassificationInfoBean.class, false);
    }
}
