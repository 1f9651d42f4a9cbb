/*
 * Builds the used-listing requests: list and home data with filters, detail, create and delete.
 * Each method fills a Param with a method name and fields and passes it to the caller's
 * sendRemoteProto with a code from 589825 to 589829. Both UsedCreate overloads send "usedcreate"
 * with code 589828. They pass free text through Utils.toBase64StrWidthParams when it is non-blank,
 * and they turn the image items into a dense JSON array of {url, thumb_url, w, h}. The entity
 * overload also sends location, video and an optional nested battery object.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.information.InformationUsedPublishParamsEntity;
import com.melritra.zailuliang.data.used.UsedDetailBean;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.data.used.UsedMainDataBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsedRequestHelper {
	/**
	 * Only getUsedData uses this constant; the other methods pass their method names as literals.
	 */
	private static final String METHOD_USED_DATA = "useddata";            // 二手房首页列表

	/**
	 * 二手房首页列表<br>
	 * @param fragment
	 * @param userid 用户id
	 * @param parent_id 同列表筛选条件
	 * @param type_id 同列表筛选条件
	 * @param max_price 同列表筛选条件
	 * @param min_price 同列表筛选条件
	 * @param district_id 同列表筛选条件
	 * @param identity 同列表筛选条件
	 * @param old 同列表筛选条件
	 * @param page 分页
	 * @param type_fetch 是否包含二手房类型列表
	 * @param area_fetch 是否包含同区域的列表
	 * @param ad_fetch 是否包含小区广告
	 */
	public static void getUsedData(BaseActivity fragment, String userid,String parent_id, String type_id, String max_price,
			String min_price, String district_id, String identity, String old, int page,int type_fetch,
			int area_fetch,int ad_fetch) {
		Param param = new Param(METHOD_USED_DATA);
		param.add("userid", userid);
		param.add("parent_id", parent_id);
		param.add("type_id", type_id);
		param.add("max_price", max_price);
		param.add("min_price", min_price);
		param.add("district_id", district_id);
		param.add("identity", identity);
		param.add("old", old);
		param.add("page", page);
		param.add("type_fetch", type_fetch);
		param.add("area_fetch", area_fetch);
		param.add("ad_fetch", ad_fetch);
		// Sends the eight filters plus page and the three int *_fetch flags, exactly as given,
		// under code 589827.
		fragment.sendRemoteProto(589827, false, param.getParams(),
				UsedMainDataBean.class, true);
	}

	/**
	 * 二手房列表 <br>
	 * @param fragment
	 * @param userid 用户id
	 * @param page 分页
	 * @param parent_id 父级二手房分类id
	 * @param type_id 二手房类型id
	 * @param max_price
	 * @param min_price
	 * @param district_id
	 * @param identity 个人/经纪人/开发商/业主
	 */
	public static void getUsedList(BaseActivity fragment,String userid, int page,String parent_id,
			String type_id, String max_price, String min_price, String district_id,String identity) {
		// Uses the same filters as getUsedData, but without "old" or the fetch flags, under its
		// own code 589825.
		Param param = new Param("usedlist");
		param.add("userid", userid);
		param.add("page", page);
		param.add("parent_id", parent_id);
		param.add("type_id", type_id);
		param.add("max_price", max_price);
		param.add("min_price", min_price);
		param.add("district_id",district_id);
		param.add("identity",identity);
		fragment.sendRemoteProto(589825, false,
				param.getParams(), UsedListItemBean.class, true);
	}

	/**
	 * 二手房详情<br>
	 * @param fragment
	 * @param id 二手房id
	 * @param page 评论分页
     */
	public static void getUsedDetail(BaseActivity fragment, String id,int page ){
		// Shares method "useddetail", code 589826 and UsedDetailBean with getNewUsedDetail; this
		// one sends a comment page instead of "isupdate" and "aid".
		Param param = new Param("useddetail");
		param.add("id", id);
		param.add("page", page);
		fragment.sendRemoteProto(589826, false,
				param.getParams(), UsedDetailBean.class, true);
	}

	/**
	 * 改版后的二手房详情接口<br>
	 * @param fragment
	 * @param id 二手房id
	 * @param isupdate 是否用于更新
	 * @param aid 来源广告id
     */
	public static void getNewUsedDetail(BaseActivity fragment, String id,int isupdate,String aid){
		Param param = new Param("useddetail");
		param.add("id", id);
		param.add("isupdate", isupdate);
		param.add("aid", aid);
		fragment.sendRemoteProto(589826, false,
				param.getParams(), UsedDetailBean.class, true);
	}

	/**
	 * 二手房发布
	 * @param fragment
	 * @param title 标题
	 * @param images 图片列表[{url,w,h},{...},...]
	 * @param district_id 区域id
	 * @param price 价格
	 * @param pre_price 预售价格
	 * @param old 新旧
	 * @param parent_id 父级分类id
	 * @param type_id 分类id
	 * @param description 描述
	 * @param link_man 联系人
	 * @param mobile 手机号
	 * @param identity 个人/经纪人等
     */
	public static void UsedCreate(BaseActivity fragment,String userid, String title,
			List<ForumPublishContentImgsItem> images,String district_id,String price, String pre_price, String old, String parent_id,
			String type_id, String description,String link_man,String mobile,String identity) {		
		Param param = new Param("usedcreate");
		param.add("userid", userid);
		// Title, description and link_man are encoded only when non-blank; a null or blank value
		// is passed through unchanged, and all other fields are sent raw.
		param.add("title", !StringUtils.isNullWithTrim(title) ? Utils.toBase64StrWidthParams(title) : title);
		param.add("district_id", district_id);
		param.add("price", price);
		param.add("pre_price",pre_price);
		param.add("old", old);
		param.add("parent_id", parent_id);
		param.add("type_id", type_id);
		param.add("description", !StringUtils.isNullWithTrim(description) ? Utils.toBase64StrWidthParams(description) : description);
		param.add("link_man", !StringUtils.isNullWithTrim(link_man) ? Utils.toBase64StrWidthParams(link_man) : link_man);
		param.add("mobile", mobile);
		param.add("identity", identity);

		// With a null or empty list, this whole block is skipped and no "images" key is sent.
		if (images != null && !images.isEmpty()) {
			JSONArray picArray = new JSONArray();
			// IndexNum counts only the entries actually added, so the array stays dense: for three
			// items where the middle one has neither a local pic nor a thumb, the others land at
			// indices 0 and 1.
			int IndexNum = 0;
			
			for (ForumPublishContentImgsItem item : images) {
				// An item with a local pic gets ConfigTypeUtils.appImagSeverUrl() prefixed to both
				// getPic() and getThbpic() to form full URLs.
				if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
					JSONObject obj = new JSONObject();
					try {
						obj.put("url", (ConfigTypeUtils.appImagSeverUrl()+item.getPic()));
						obj.put("thumb_url", (ConfigTypeUtils.appImagSeverUrl()+item.getThbpic()));
						obj.put("w", item.getPw());
						obj.put("h", item.getPh());
						picArray.put(IndexNum, obj);
						IndexNum++;
					} catch (JSONException e) {
						OLog.e(e.toString());
					}
				} else {
					// An item with no local pic but a thumb is sent with its pic and thumb as
					// stored; an item with neither is dropped.
					if (StringUtils.isNullWithTrim(item.getLocalPic())&&!StringUtils.isNullWithTrim(item.getThbpic())) {
						JSONObject obj = new JSONObject();
						try {
							obj.put("url", item.getPic());
							obj.put("thumb_url", item.getThbpic());
							obj.put("w", item.getPw());
							obj.put("h", item.getPh());
							picArray.put(IndexNum, obj);
							IndexNum++;
						} catch (JSONException e) {
							OLog.e(e.toString());
						}
					}
				}
			}
			// The key is added only if at least one image entry was built.
			if (picArray.length() > 0) {
				param.add("images", picArray);
			}
		}
		// Uses the two-argument sendRemoteProto, so unlike the entity overload no result class is
		// given.
		fragment.sendRemoteProto(589828, param.getParams());
	
	}

	/**
	 * 二手房删除<br>
	 * @param fragment
	 * @param userid 用户id
	 * @param id 二手房id
	 */
	public static void UsedDelete(BaseActivity fragment, String userid,String id) {
		Param param = new Param("useddelete");
		param.add("userId", userid);
		param.add("id", id);
		fragment.sendRemoteProto(589829, param.getParams());
	}

	/**
	 * 二手房删除<br>
	 * @param fragment
	 * @param userid 用户id
	 * @param id 二手房id
	 */
	public static void UsedDelete(BaseFragment fragment, String userid,String id) {
		Param param = new Param("useddelete");
		param.add("userId", userid);
		param.add("id", id);
		fragment.sendRemoteProto(589829, param.getParams());
	}

	/**
	 * 二手房发布    新接口
	 * @param activity
	 * @param entity  创建数据存在参数模型
     */
	public static void UsedCreate(BaseActivity activity, InformationUsedPublishParamsEntity entity) {
		// Takes all fields from the entity instead of from parameters, and keeps the same code
		// 589828 as the other UsedCreate.
		Param param = new Param("usedcreate");
		param.add("userid", entity.getUserid());

		String title = entity.getTitle();
		title = (!StringUtils.isNullWithTrim(title) ? Utils.toBase64StrWidthParams(title) : title);
		param.add("id", entity.getId());
		param.add("isup", entity.getIsup());
		param.add("title", title);
		param.add("islightning", entity.getIslightning());
		param.add("latitude", entity.getLatitude());
		param.add("longitude", entity.getLongitude());

		param.add("latitude", entity.getLatitude());
		param.add("longitude", entity.getLongitude());

		param.add("parent_id", entity.getParent_id());
		param.add("type_id", entity.getType_id());
		param.add("district_id", entity.getDistrict_id());

		String description = entity.getDescription();
		description = (!StringUtils.isNullWithTrim(description) ? Utils.toBase64StrWidthParams(description) : description);
		param.add("description", description);

		// Price, pre_price and old are added only when non-blank, while the other overload always
		// adds them.
		if (!StringUtils.isNullWithTrim(entity.getPrice()))
			param.add("price", entity.getPrice());
		String pre_price = entity.getPre_price();
		if (!StringUtils.isNullWithTrim(pre_price))
			param.add("pre_price",pre_price);
		String old = entity.getOld();
		if (!StringUtils.isNullWithTrim(old))
			param.add("old", old);
		String link_man = entity.getLink_man();
		link_man = (!StringUtils.isNullWithTrim(link_man) ? Utils.toBase64StrWidthParams(link_man) : link_man);
		param.add("link_man", link_man);
		// Request keys differ from the getter names here: "mobile" comes from getLink_mobile and
		// "identity" from getLink_from.
		param.add("mobile", entity.getLink_mobile());
		param.add("identity", entity.getLink_from());
		param.add("video", entity.getVideoUrl());
		param.add("vpic", entity.getVideoFGUrl());

		List<ForumPublishContentImgsItem> images = entity.getImgItems();
		if ((images != null) && (!images.isEmpty())) {
			JSONArray picArray = new JSONArray();
			int IndexNum = 0;
			// Same image conversion as the other overload: local items get the server URL prefix,
			// thumb-only items are kept as is, items with neither are skipped.
			for (ForumPublishContentImgsItem item : images) {
				if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
					JSONObject obj = new JSONObject();
					try {
						obj.put("url", (ConfigTypeUtils.appImagSeverUrl() + item.getPic()));

						obj.put("thumb_url", (ConfigTypeUtils.appImagSeverUrl() + item.getThbpic()));
						obj.put("w", item.getPw());
						obj.put("h", item.getPh());
						picArray.put(IndexNum, obj);
						IndexNum++;
					} catch (JSONException e) {
						OLog.e(e.toString());
					}
				} else if ((StringUtils.isNullWithTrim(item.getLocalPic())) && (!StringUtils.isNullWithTrim(item.getThbpic()))) {
					JSONObject obj = new JSONObject();
					try {
						obj.put("url", item.getPic());
						obj.put("thumb_url", item.getThbpic());
						obj.put("w", item.getPw());
						obj.put("h", item.getPh());
						picArray.put(IndexNum, obj);
						IndexNum++;
					} catch (JSONException e) {
						OLog.e(e.toString());
					}
				}
			}

			if (picArray.length() > 0) {
				param.add("images", picArray);
			}
		}

		// When a battery entity is present, its six fields go in as a nested JSON object under
		// "battery". If building it throws, the key is left out and the request is still sent.
		BatteryPublishEntity batteryEntity = entity.getBattery();
		if (batteryEntity != null)
			try {
				JSONObject camera = new JSONObject();

				camera.put("name", batteryEntity.getName());
				camera.put("money", batteryEntity.getMoney());
				camera.put("num", batteryEntity.getNum());
				camera.put("ontime", batteryEntity.getOntime());
				camera.put("pid", batteryEntity.getPid());
				camera.put("type", batteryEntity.getType());
				param.add("battery", camera);
			} catch (Exception e) {
		}
		// Unlike the other overload, this one names ForumPostEntity as the result class.
		activity.sendRemoteProto(589828,false, param.getParams(), ForumPostEntity.class, true);
	}
}
