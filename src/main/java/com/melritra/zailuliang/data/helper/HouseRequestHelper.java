/*
 * Static helpers that build a request with Param, named by a method string such as "housedata",
 * and send it through sendRemoteProto on a BaseActivity or BaseFragment with a numeric request
 * code. Query methods fill filter keys and pass a result class (HouseMainBean, HouseDetailBean and
 * others) for the reply. The publish methods (houseCreate, houseSaleCreate, shopRentCreate)
 * Base64-encode free-text fields, turn image items and equipment ids into JSONArrays, and
 * houseSaleCreate and shopRentCreate also attach a battery object when one is present. No state is
 * shared between calls: every method builds a fresh Param, and the only fixed values are the
 * method-name constants and Constant.INDUSTRY_ID.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.home.AppHouseEquipmentEntity;
import com.melritra.zailuliang.data.house.HouseDetailBean;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.data.house.HouseMainBean;
import com.melritra.zailuliang.data.house.HouseVillageBean;
import com.melritra.zailuliang.data.information.CarSpecificInfoDetailBean;
import com.melritra.zailuliang.data.information.InformationHouseSalePublishParamsEntity;
import com.melritra.zailuliang.utils.ConfigTypeUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and the method-name constants, so it is never instantiated by the code
 * shown.
 */
public class HouseRequestHelper {

    /**
     * Used only by getFurnitureList, which sends this name with no other parameters.
     */
    private static final String HOUSE_FURNITRUE_LIST = "furniturelist";    //家具列表

    /**
     * Shared by getHouseDataSearch, getHouseDataNew, getHouseDataNew1 and getHouseData, each of
     * which sends request code 524295 and expects HouseMainBean.
     */
    private static final String HOUSE_HOUSE_DATA = "housedata";

    /**
     * The only public constant here; within this class it is used by getCarSpecificDetail with
     * request code 602128.
     */
    public static final String METHOD_CAR_DETAIL = "carsaledetail";

    /**
     * Used by shopRentCreate, which sends the same fields as houseSaleCreate under this method
     * name, plus the shop-only keys.
     */
    private static final String METHOD_SHOP_CREATE = "businesscreate";

    /**
     * Keyword search: rent, area, room, hall, identity and userid go as empty strings, and
     * order_type, ad_fetch, district and area_fetch are fixed at int 0, so only the keyword, page,
     * house and sale types and the optional rental type narrow the result.
     */
    public static void getHouseDataSearch(BaseActivity context, int page, String search, String rental_type, int house_type, int sale_type) {
        OLog.e("==============getHouseDataSearch==========1==========");
        Param param = new Param(HOUSE_HOUSE_DATA);
        param.add("max_rent", "");
        param.add("min_rent", "");
        param.add("min_area", "");
        param.add("max_area", "");
        // When StringUtils.isNullWithTrim(rental_type) is true, the "rentaltype" key is left out
        // instead of being sent empty; the publish methods use a different key, "rental_type".
        if (!StringUtils.isNullWithTrim(rental_type)) {
            param.add("rentaltype", rental_type);
        }
        param.add("keyword", search);
        param.add("order_type", 0);
        param.add("housetype", house_type);
        param.add("saletype", sale_type);
        param.add("room", "");
        param.add("hall", "");
        param.add("identity", "");
        param.add("userid", "");
        param.add("page", page);
        param.add("ad_fetch", 0);
        param.add("district", 0);
        param.add("area_fetch", 0);
        // Same request code and result class as the other housedata queries, so a caller gets a
        // HouseMainBean whichever of them it used.
        context.sendRemoteProto(524295, false, param.getParams(), HouseMainBean.class, true);
    }
    /**获取房屋列表
     * @param keyword 关键字
     * @param area_fetch 区域
     * */
    public static void getHouseDataNew(BaseFragment context,
                                       String max_rent, String min_rent,String min_area, String max_area,
                                       String rental_type,String keyword,String order_type, int housetype, int saletype,
                                       String room,String hall, String identity,String userid, int page,int ad_fetch, String district, int area_fetch   )
    {
        // Every filter is passed through unchanged, so callers must send empty strings for filters
        // they don't use; rental_type is the one value that is dropped when blank.
        OLog.e("==============getHouseDataSearch===========2=========");
        Param param=new Param(HOUSE_HOUSE_DATA);
        param.add("max_rent", max_rent);	//最高租金
        param.add("min_rent", min_rent);	//最低租金
        param.add("min_area", min_area);	//最小面积
        param.add("max_area", max_area);	//最大面积
        if (!StringUtils.isNullWithTrim(rental_type)) {
            param.add("rentaltype", rental_type);
        }
        param.add("keyword", keyword);
        // order_type and district are Strings here, while getHouseDataSearch sends them as the int
        // 0.
        param.add("order_type", order_type);
        param.add("housetype", housetype);
        param.add("saletype", saletype);
        param.add("room",room);
        param.add("hall",hall);
        param.add("identity",identity);	//身份
        param.add("userid",userid);
        param.add("page",page);
        param.add("ad_fetch",ad_fetch);
        param.add("district",district);
        param.add("area_fetch",area_fetch);

        // Called on a BaseFragment rather than an activity, but with the same code, flags and
        // result class as getHouseDataSearch.
        context.sendRemoteProto(524295, false, param.getParams(), HouseMainBean.class, true);
    }
    /**获取房屋列表（按转让费筛选）
     * @param isOutlet 是否是门面房，0否 1是
     * */
    public static void getHouseDataNew1(BaseFragment context,
                                        String max_tfee, String min_tfee,String min_area, String max_area,
                                        String rental_type,String keyword,String order_type, int housetype, int saletype,
                                        String room,String hall, String identity,String userid, int page,int ad_fetch, String district, int area_fetch ,int isOutlet  )
    {
        // Differs from getHouseDataNew only in sending max_tfee/min_tfee bounds instead of
        // max_rent/min_rent, and in adding isoutlet.
        OLog.e("==============getHouseDataSearch===========3=========");
        Param param=new Param(HOUSE_HOUSE_DATA);
        param.add("max_tfee", max_tfee);	//最高转让费
        param.add("min_tfee", min_tfee);	//最低转让费
        param.add("min_area", min_area);	//最小面积
        param.add("max_area", max_area);	//最大面积
        if (!StringUtils.isNullWithTrim(rental_type)) {
            param.add("rentaltype", rental_type);
        }
        param.add("keyword", keyword);
        param.add("order_type", order_type);
        param.add("housetype", housetype);
        param.add("saletype", saletype);
        param.add("room",room);
        param.add("hall",hall);
        param.add("identity",identity);	//身份
        param.add("userid",userid);
        param.add("page",page);
        param.add("ad_fetch",ad_fetch);
        param.add("district",district);
        param.add("area_fetch",area_fetch);
        // isOutlet is sent as given; there is no check that it is 0 or 1.
        param.add("isoutlet",isOutlet);

        context.sendRemoteProto(524295, false, param.getParams(), HouseMainBean.class, true);
    }

    /**我发布的
     * @param isOutlet 是否是门面房，0否 1是
     * */
    public static void getHouseDataMy(BaseFragment context, int housetype, int saletype, String userid, int page,int isOutlet)
    {
        // Passes through only the user's own listing scope; every other filter is cleared.
        OLog.e("==============getHouseDataSearch===========33=========");
        // Traced: max_tfee, min_tfee, min_area, max_area, rental_type, keyword and order_type are
        // "", room, hall and identity are "", ad_fetch 0, district "" and area_fetch 0. Because
        // rental_type is "", the rentaltype key is omitted entirely.
        getHouseDataNew1(context, "", "", "", "", "", "","", housetype, saletype, "","", "", userid, page, 0, "", 0, isOutlet);
    }

    /**
     * 家具列表
     */
    public static void getFurnitureList(BaseActivity context) {
        // No filter keys are added; the request carries only the method name, with code 524294 and
        // AppHouseEquipmentEntity as the result class.
        Param param = new Param(HOUSE_FURNITRUE_LIST);
        context.sendRemoteProto(524294, false, param.getParams(), AppHouseEquipmentEntity.class, true);
    }

    /**
     * 房源查询
     */
    public static void getHouseData(BaseActivity context, String max_rent, String min_rent, String room, String hall, String identity, String userid, int page, String type, String district, int area_fetch, int ad_fetch) {
        // Sends a narrower set than getHouseDataNew: no keyword, area bounds, order_type or house
        // and sale types are added.
        OLog.e("==============getHouseDataSearch===========4=========");
        Param param = new Param(HOUSE_HOUSE_DATA);
        param.add("max_rent", max_rent);
        param.add("min_rent", min_rent);
        param.add("hall", hall);
        param.add("userid", userid);
        param.add("page", page);
        // For Constant.INDUSTRY_ID 61, 337, 338 or 343 the request carries type and district and
        // leaves out room and identity; for any other id it is the reverse. For example, with id
        // 337 the keys are max_rent, min_rent, hall, userid, page, type, district, area_fetch and
        // ad_fetch.
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343) {
            param.add("type", type);
            param.add("district", district);
        } else {
            param.add("room", room);
            param.add("identity", identity);
        }
        param.add("area_fetch", area_fetch);
        param.add("ad_fetch", ad_fetch);
        context.sendRemoteProto(524295, false, param.getParams(), HouseMainBean.class, true);
    }


    /**
     * Uses its own method name "houselist", code 524289 and HouseListItemBean, unlike the
     * housedata queries above.
     */
    public static void getHouseList(BaseActivity context, String userId, int page, String max_rent, String min_rent, String room, String hall, String identity, String type, String district) {
        Param param = new Param("houselist");
        param.add("userid", userId);
        param.add("page", page);
        param.add("max_rent", max_rent);
        param.add("min_rent", min_rent);
        param.add("room", room);
        param.add("hall", hall);
        param.add("identity", identity);
        // Room and identity are already added above in every case, so for the four listed industry
        // ids this branch adds type and district on top of them. For other ids it adds room and
        // identity again with the same values.
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343) {
            param.add("type", type);
            param.add("district", district);
        } else {
            param.add("room", room);
            param.add("identity", identity);
        }
        context.sendRemoteProto(524289, false, param.getParams(), HouseListItemBean.class, true);
    }

    /**
     * 房源详情
     */
    public static void getHouseDetail(BaseActivity context, String id, int page) {
        // Detail lookup by id with a page number; both getHouseDetail overloads and the transfer,
        // sale and rental variants below all use code 524290 and HouseDetailBean.
        Param param = new Param("housedetail");
        param.add("id", id);
        param.add("page", page);
        context.sendRemoteProto(524290, false, param.getParams(), HouseDetailBean.class, true);
    }

    /**
     * 房源编辑 详情
     */
    public static void getHouseDetail(BaseActivity context, String id, int isupdate, String aid) {
        // Edit form of the detail request: isupdate and aid replace page, and the method name
        // stays "housedetail".
        Param param = new Param("housedetail");
        param.add("id", id);
        param.add("isupdate", isupdate);
        param.add("aid", aid);
        context.sendRemoteProto(524290, false, param.getParams(), HouseDetailBean.class, true);
    }

    /**
     * 房源业务转让 详情
     */
    public static void getHouseBUSITransferDetail(BaseActivity context, String id, int isupdate, String aid) {
        // The detail variants below differ from the editing getHouseDetail only in the method name
        // string; the keys, code and result class are identical.
        Param param = new Param("housedetail_busi_trans");
        param.add("id", id);
        param.add("isupdate", isupdate);
        param.add("aid", aid);
        context.sendRemoteProto(524290, false, param.getParams(), HouseDetailBean.class, true);
    }

    /**
     * 房源商铺转让 详情
     */
    public static void getHouseShopTransferDetail(BaseActivity context, String id, int isupdate, String aid) {
        // Same id, isupdate and aid keys, sent under the shop-transfer method name.
        Param param = new Param("housedetail_shop_trans");
        param.add("id", id);
        param.add("isupdate", isupdate);
        param.add("aid", aid);
        context.sendRemoteProto(524290, false, param.getParams(), HouseDetailBean.class, true);
    }

    /**
     * 房源出售 详情
     */
    public static void getHouseSaleDetail(BaseActivity context, String id, int isupdate, String aid) {
        // Same id, isupdate and aid keys, sent under the sale method name.
        Param param = new Param("housedetail_sale");
        param.add("id", id);
        param.add("isupdate", isupdate);
        param.add("aid", aid);
        context.sendRemoteProto(524290, false, param.getParams(), HouseDetailBean.class, true);
    }

    /**
     * 房源商铺出租 详情
     */
    public static void getHouseShopRentDetail(BaseActivity context, String id, int isupdate, String aid) {
        // Same id, isupdate and aid keys, sent under the shop-rental method name.
        Param param = new Param("housedetail_shop_rental");
        param.add("id", id);
        param.add("isupdate", isupdate);
        param.add("aid", aid);
        context.sendRemoteProto(524290, false, param.getParams(), HouseDetailBean.class, true);
    }

    // 二手车供应详情
    public static void getCarSpecificDetail(BaseActivity context, String id, int isupdate, String aid) {
        // Shares the id, isupdate and aid layout of the house detail requests but uses code 602128
        // and CarSpecificInfoDetailBean.
        Param param = new Param(METHOD_CAR_DETAIL);
        param.add("id", id);
        param.add("isupdate", isupdate);
        param.add("aid", aid);
        context.sendRemoteProto(602128, false, param.getParams(), CarSpecificInfoDetailBean.class, true);
    }

    public static void getVillageList(BaseActivity context, String keyword, int page) {
        // Paged keyword lookup with code 524291; the keyword is sent as given, with no blank
        // check.
        Param param = new Param("villagelist");
        param.add("keyword", keyword);
        param.add("page", page);
        context.sendRemoteProto(524291, false, param.getParams(), HouseVillageBean.class, true);
    }


    /**
     * 新增房源
     */
    public static void houseCreate(BaseActivity context, String userid, String title,
                                   List<ForumPublishContentImgsItem> imgItems, String village_id,
                                   String rent, String room, String hall, String bathroom,
                                   String description, String rentalModeBet, String rentalModePay,
                                   String orientation, String renovationType, String housingType, String housingArea,
                                   String theFloor, String highestFloor, List<String> equipIds,
                                   String type, String link_man, String mobile, String identity, String rental_type) {
        // Sent with the two-argument sendRemoteProto, so no result class is given, unlike
        // houseSaleCreate, which uses the same code 524292 with ForumPostEntity.
        Param param = new Param("housecreate");
        param.add("userid", userid);
        // Only non-blank text is encoded with Utils.toBase64StrWidthParams; null or blank titles
        // go unchanged. The same rule is applied to description and link_man below.
        title = !StringUtils.isNullWithTrim(title) ? Utils.toBase64StrWidthParams(title) : title;
        param.add("title", title);
        param.add("village_id", village_id);
        param.add("rent", rent);
        param.add("room", room);
        param.add("hall", hall);
        param.add("bathroom", bathroom);
        description = !StringUtils.isNullWithTrim(description) ? Utils.toBase64StrWidthParams(description) : description;
        param.add("description", description);
        param.add("rental_mode_bet", rentalModeBet);
        param.add("rental_mode_pay", rentalModePay);
        param.add("orientation", orientation);
        param.add("renovation_type", renovationType);
        param.add("housing_type", housingType);
        param.add("housing_area", housingArea);
        param.add("the_floor", theFloor);
        param.add("highest_floor", highestFloor);
        param.add("type", type);
        link_man = !StringUtils.isNullWithTrim(link_man) ? Utils.toBase64StrWidthParams(link_man) : link_man;
        param.add("link_man", link_man);
        param.add("mobile", mobile);
        param.add("identity", identity);
        param.add("rental_type", rental_type);

        // One variable holds the images array first and is then reassigned to the equipment array.
        JSONArray jsonArray;
        // A null or empty list adds no images key at all.
        if (imgItems != null && !imgItems.isEmpty()) {
            jsonArray = new JSONArray();
            // k is the next write position in the array, kept apart from i so that skipped items
            // leave no gaps. For example, items [local path set, both paths blank, only thumbnail
            // set] give i 0 at k 0, skip i 1, and put i 2 at k 1, for a length of 2.
            int k = 0;
            for (int i = 0, len = imgItems.size(); i < len; i++) {
                ForumPublishContentImgsItem imgsItem = imgItems.get(i);

                // The local path only chooses the branch: it is not sent itself. Instead, pic and
                // thbpic are prefixed with ConfigTypeUtils.appImagSeverUrl().
                if (!StringUtils.isNullWithTrim(imgsItem.getLocalPic())) {//本地路径不为空 传本地进行上传
                    JSONObject value = new JSONObject();
                    try {
                        value.put("url", ConfigTypeUtils.appImagSeverUrl() + imgsItem.getPic());
                        value.put("thumb_url", ConfigTypeUtils.appImagSeverUrl() + imgsItem.getThbpic());
                        value.put("w", imgsItem.getPw());
                        value.put("h", imgsItem.getPh());
                        jsonArray.put(k, value);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                        // continue skips k++, so the next accepted item is written to this same
                        // index.
                        continue;
                    }
                    k++;
                } else if (StringUtils.isNullWithTrim(imgsItem.getLocalPic()) && !StringUtils.isNullWithTrim(imgsItem.getThbpic())) //本地路径为空，网络路径不为空，传入网络进行上传
                {
                    JSONObject value = new JSONObject();
                    try {
                        // Pic and thbpic are sent unchanged here. The else-if test on getLocalPic
                        // is always true once the first branch fails, so only the thumbnail
                        // decides whether an item is kept.
                        value.put("url", imgsItem.getPic());
                        value.put("thumb_url", imgsItem.getThbpic());
                        value.put("w", imgsItem.getPw());
                        value.put("h", imgsItem.getPh());
                        jsonArray.put(k, value);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                        continue;
                    }
                    k++;
                }
            }
            // If no item qualified, the images key is left out rather than sent as an empty array.
            if (jsonArray.length() > 0) {
                param.add("images", jsonArray);
            }
        }

        // Ids are written at their own index i, so the array keeps the order of equipIds; the key
        // is added whenever the list is non-empty.
        if (equipIds != null && !equipIds.isEmpty()) {
            jsonArray = new JSONArray();
            for (int i = 0; i < equipIds.size(); i++) {
                try {
                    jsonArray.put(i, equipIds.get(i));
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
            }
            param.add("equipment", jsonArray);
        }
        // No result class or flags are passed, so this uses the short sendRemoteProto form, the
        // same as houseDelete.
        context.sendRemoteProto(524292, param.getParams());
    }

    /**
     * 删除房源
     */
    public static void houseDelete(BaseActivity context, String userId, String id, int house_type) {
        // The user key is spelled "userId" here, while the other requests in this class use
        // "userid".
        Param param = new Param("housedelete");
        param.add("userId", userId);
        param.add("id", id);
        param.add("house_type", house_type);
        context.sendRemoteProto(524293, param.getParams());
    }
    /**
     * 删除房源
     */
    public static void houseDelete(BaseFragment context, String userId, String id, int house_type) {
        // Fragment overload with the same keys and code 524293 as the activity version.
        Param param = new Param("housedelete");
        param.add("userId", userId);
        param.add("id", id);
        param.add("house_type", house_type);
        context.sendRemoteProto(524293, param.getParams());
    }


    /**
     * 新增/编辑/刷新房源
     */
    public static void houseSaleCreate(BaseActivity context, InformationHouseSalePublishParamsEntity entity) {
        // Uses the same "housecreate" method name and code as houseCreate, but reads every value
        // from the entity and also sends location, area, video and the id and isup fields.
        Param param = new Param("housecreate");
        param.add("userid", entity.getUserid());
        String title = entity.getTitle();
        // The title is encoded before it is added, and only when non-blank; description and
        // link_man follow the same rule below.
        title = !StringUtils.isNullWithTrim(title) ? Utils.toBase64StrWidthParams(title) : title;
        param.add("islightning", entity.getIslightning());
        param.add("latitude", entity.getLatitude());
        param.add("longitude", entity.getLongitude());
        param.add("title", title);
        param.add("village_id", entity.getVillageId());
        param.add("area_id", entity.getAreaId());
        // Rent is sent only when the total sale price is non-blank; otherwise the key is absent
        // rather than empty.
        if (!StringUtils.isNullWithTrim(entity.getTotalSalePrice())) {
            param.add("rent", entity.getTotalSalePrice());
        }
        param.add("room", entity.getRoom());
        param.add("hall", entity.getHall());
        param.add("bathroom", entity.getBathroom());
        String description = entity.getDescription();
        description = !StringUtils.isNullWithTrim(description) ? Utils.toBase64StrWidthParams(description) : description;
        param.add("description", description);
        param.add("orientation", entity.getOrientation());
        param.add("renovation_type", entity.getRenovation_type());
        // housing_type is always "0" here, whatever the entity holds.
        param.add("housing_type", "0");
        param.add("housing_area", entity.getHousearea());
        param.add("the_floor", entity.getThe_floor());
        // highest_floor takes the entity's total floor count.
        param.add("highest_floor", entity.getTotalFloor());
        param.add("type", entity.getType());
        String link_man = entity.getLink_man();
        link_man = !StringUtils.isNullWithTrim(link_man) ? Utils.toBase64StrWidthParams(link_man) : link_man;
        param.add("link_man", link_man);
        param.add("mobile", entity.getLink_mobile());
        // identity comes from getLink_from, and address from the village name, not from a separate
        // address field.
        param.add("identity", entity.getLink_from());
        param.add("address", entity.getVillageName());
        param.add("video", entity.getVideoUrl());
        param.add("vpic", entity.getVideoFGUrl());


        // Images follow the same rules as in houseCreate: a local-path item is prefixed with the
        // server URL, a thumbnail-only item is sent as is, and any other item is skipped.
        List<ForumPublishContentImgsItem> imgItems = entity.getImgItems();
        JSONArray jsonArray;
        if (imgItems != null && !imgItems.isEmpty()) {
            jsonArray = new JSONArray();
            int k = 0;
            for (int i = 0, len = imgItems.size(); i < len; i++) {
                ForumPublishContentImgsItem imgsItem = imgItems.get(i);

                if (!StringUtils.isNullWithTrim(imgsItem.getLocalPic())) {//本地路径不为空 传本地进行上传
                    JSONObject value = new JSONObject();
                    try {
                        value.put("url", ConfigTypeUtils.appImagSeverUrl() + imgsItem.getPic());
                        value.put("thumb_url", ConfigTypeUtils.appImagSeverUrl() + imgsItem.getThbpic());
                        value.put("w", imgsItem.getPw());
                        value.put("h", imgsItem.getPh());
                        jsonArray.put(k, value);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                        continue;
                    }
                    k++;
                } else if (StringUtils.isNullWithTrim(imgsItem.getLocalPic()) && !StringUtils.isNullWithTrim(imgsItem.getThbpic())) //本地路径为空，网络路径不为空，传入网络进行上传
                {
                    JSONObject value = new JSONObject();
                    try {
                        value.put("url", imgsItem.getPic());
                        value.put("thumb_url", imgsItem.getThbpic());
                        value.put("w", imgsItem.getPw());
                        value.put("h", imgsItem.getPh());
                        jsonArray.put(k, value);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                        continue;
                    }
                    k++;
                }
            }
            if (jsonArray.length() > 0) {
                param.add("images", jsonArray);
            }
        }
        // Equipment ids keep their list order, and the key is added for any non-empty list.
        List<String> list = entity.getEquiIds();
        if (list != null && !list.isEmpty()) {
            jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                try {
                    jsonArray.put(i, list.get(i));
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
            }
            param.add("equipment", jsonArray);
        }
        // Battery is an optional nested object. If building it throws, the exception is swallowed,
        // the battery key is not added, and the request is still sent.
        BatteryPublishEntity battery = entity.getBattery();
        if (battery != null) {
            try {
                JSONObject jbattery = new JSONObject();
                jbattery.put("name",battery.getName());
                jbattery.put("money",battery.getMoney());
                jbattery.put("num",battery.getNum());
                jbattery.put("ontime",battery.getOntime());
                jbattery.put("pid",battery.getPid());
                jbattery.put("type",battery.getType());
                param.add("battery", jbattery);
            }catch (Exception e) {}

        }
        // The rental mode, rental type, id and isup keys are always added, with whatever values
        // the entity holds, including null.
        param.add("rental_mode_bet", entity.getBet());
        param.add("rental_mode_pay", entity.getPay());
        param.add("rental_type", entity.getRentalType());
        param.add("id", entity.getId());
        param.add("isup", entity.getIsup());
        // The reply is expected as ForumPostEntity under code 524292, the same code houseCreate
        // uses without a result class.
        context.sendRemoteProto(524292, false, param.getParams(), ForumPostEntity.class, true);


    }



    /**
     * 新增/编辑/刷新商铺出租
     */
    public static void shopRentCreate(BaseActivity context, InformationHouseSalePublishParamsEntity entity) {
        // Mirrors houseSaleCreate under the "businesscreate" method name. Unlike houseSaleCreate
        // it sends no "type" key, and it adds section, transferfee, remainlease and firmname.
        Param param = new Param(METHOD_SHOP_CREATE);
        param.add("userid", entity.getUserid());
        String title = entity.getTitle();
        // The title is Base64-encoded only when non-blank, as in the other publish methods.
        title = !StringUtils.isNullWithTrim(title) ? Utils.toBase64StrWidthParams(title) : title;
        param.add("islightning", entity.getIslightning());
        param.add("latitude", entity.getLatitude());
        param.add("longitude", entity.getLongitude());
        param.add("title", title);
        param.add("village_id", entity.getVillageId());
        param.add("area_id", entity.getAreaId());
        // Rent is added only when the total sale price is non-blank.
        if (!StringUtils.isNullWithTrim(entity.getTotalSalePrice())) {
            param.add("rent", entity.getTotalSalePrice());
        }
        param.add("room", entity.getRoom());
        param.add("hall", entity.getHall());
        param.add("bathroom", entity.getBathroom());
        String description = entity.getDescription();
        description = !StringUtils.isNullWithTrim(description) ? Utils.toBase64StrWidthParams(description) : description;
        param.add("description", description);
        param.add("orientation", entity.getOrientation());
        param.add("renovation_type", entity.getRenovation_type());
        // housing_type is first added as the fixed "0", as in houseSaleCreate.
        param.add("housing_type", "0");
        param.add("housing_area", entity.getHousearea());
        param.add("the_floor", entity.getThe_floor());
        param.add("highest_floor", entity.getTotalFloor());
        // housing_type is given a second value here, taken from getShopRentType, after the fixed
        // "0" above.
        param.add("housing_type", entity.getShopRentType());
        String link_man = entity.getLink_man();
        link_man = !StringUtils.isNullWithTrim(link_man) ? Utils.toBase64StrWidthParams(link_man) : link_man;
        param.add("link_man", link_man);
        param.add("mobile", entity.getLink_mobile());
        param.add("identity", entity.getLink_from());
        param.add("address", entity.getVillageName());
        param.add("video", entity.getVideoUrl());
        param.add("vpic", entity.getVideoFGUrl());
        // section is taken from getLot, and remainlease below from getLeftDay; all four shop keys
        // are added even when their values are null.
        param.add("section", entity.getLot());
        param.add("transferfee", entity.getTransferFee());
        param.add("remainlease", entity.getLeftDay());
        param.add("firmname", entity.getFirmname());

        // Same image rules as houseCreate and houseSaleCreate: a local-path item gets the server
        // URL prefix, a thumbnail-only item is sent unchanged, and an item with neither path is
        // skipped.
        List<ForumPublishContentImgsItem> imgItems = entity.getImgItems();
        JSONArray jsonArray;
        if (imgItems != null && !imgItems.isEmpty()) {
            jsonArray = new JSONArray();
            int k = 0;
            for (int i = 0, len = imgItems.size(); i < len; i++) {
                ForumPublishContentImgsItem imgsItem = imgItems.get(i);

                // The local path is not sent itself; pic and thbpic are prefixed with
                // ConfigTypeUtils.appImagSeverUrl().
                if (!StringUtils.isNullWithTrim(imgsItem.getLocalPic())) {//本地路径不为空 传本地进行上传
                    JSONObject value = new JSONObject();
                    try {
                        value.put("url", ConfigTypeUtils.appImagSeverUrl() + imgsItem.getPic());
                        value.put("thumb_url", ConfigTypeUtils.appImagSeverUrl() + imgsItem.getThbpic());
                        value.put("w", imgsItem.getPw());
                        value.put("h", imgsItem.getPh());
                        jsonArray.put(k, value);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                        // continue skips k++, so the next accepted item reuses this index.
                        continue;
                    }
                    k++;
                } else if (StringUtils.isNullWithTrim(imgsItem.getLocalPic()) && !StringUtils.isNullWithTrim(imgsItem.getThbpic())) //本地路径为空，网络路径不为空，传入网络进行上传
                {
                    JSONObject value = new JSONObject();
                    try {
                        value.put("url", imgsItem.getPic());
                        value.put("thumb_url", imgsItem.getThbpic());
                        value.put("w", imgsItem.getPw());
                        value.put("h", imgsItem.getPh());
                        jsonArray.put(k, value);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                        continue;
                    }
                    k++;
                }
            }
            // The images key is added only when at least one item was written.
            if (jsonArray.length() > 0) {
                param.add("images", jsonArray);
            }
        }
        // Equipment ids are copied at the same index they have in the list.
        List<String> list = entity.getEquiIds();
        if (list != null && !list.isEmpty()) {
            jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                try {
                    jsonArray.put(i, list.get(i));
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
            }
            param.add("equipment", jsonArray);
        }
        // If any put while building the battery object throws, the battery key is silently left
        // out and the request goes ahead without it.
        BatteryPublishEntity battery = entity.getBattery();
        if (battery != null) {
            try {
                JSONObject jbattery = new JSONObject();
                jbattery.put("name",battery.getName());
                jbattery.put("money",battery.getMoney());
                jbattery.put("num",battery.getNum());
                jbattery.put("ontime",battery.getOntime());
                jbattery.put("pid",battery.getPid());
                jbattery.put("type",battery.getType());
                param.add("battery", jbattery);
            }catch (Exception e) {}

        }
        // The rental, id and isup keys are added last and unconditionally, as in houseSaleCreate.
        param.add("rental_mode_bet", entity.getBet());
        param.add("rental_mode_pay", entity.getPay());
        param.add("rental_type", entity.getRentalType());
        param.add("id", entity.getId());
        param.add("isup", entity.getIsup());
        // Same code 524292 and ForumPostEntity result class as houseSaleCreate, although the
        // method name differs.
        context.sendRemoteProto(524292, false, param.getParams(), ForumPostEntity.class, true);


    }



}
