/*
 * Keeps a shop's local takeaway cart rows (TakeAwayShopCartEntity750, stored through
 * TakeawayShopcartDB) in step with product and server data, and turns them into request payloads.
 * Rows are built from product beans, the detail screen, reorder entries or refreshed server items.
 * Each row gets an additional-attribute key and a label key, made by sorting entries by numeric i
 * and joining them with "&"; those keys join the ids in the composite key that matches local rows
 * to server items. The getDiscountAttributeNum overloads and reduceUpdate move discount quota
 * (discountNum) between a product's rows by price gap and save the changed rows. The fee helpers
 * choose a delivery fee, scale it and toggle a hint view.
 */
package com.melritra.zailuliang.utils.data;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.PublicTplsEntity;
import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.find.FindProdAttrNodeEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.order.OrderAgainBuyEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAdditionalAttributes;
import com.melritra.zailuliang.data.takeaway.TakeAwayLabel;
import com.melritra.zailuliang.data.takeaway.TakeAwayLabelShop;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayProdDetailBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayProdShopcarItem;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.data.yellowpage.RelationOutShopBean;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.AMapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖通用工具类
 */
public class TakeAwayDataUtils {

    /**
     * Pairs a product with its shop in a new TakeAwayProdDetailBean. saveOrUpdateToLocal later
     * reads product fields through getProdDetail() and the shop id through getOutShop() from such
     * a bean.
     */
    public static TakeAwayProdDetailBean assmeblyToSpecificationData(TakeawayShopProdBean bean, TakeAwayOutShopBean takeAwayOutShopBean) {
        TakeAwayProdDetailBean data = new TakeAwayProdDetailBean();
        data.setProdDetail(bean);
        data.setOutShop(takeAwayOutShopBean);
        return data;
    }

    /**
     * True for every getLn() value except -1, so a value of 0 still counts as a discount here. The
     * bean must not be null.
     */
    public static boolean isDiscountShop(TakeawayShopProdBean bean) {
        return bean.getLn() != -1;
    }

    /**
     * 外卖购物车 加减操作 后台接口 适用
     */
    public static JSONArray getShopCarJsonArray(List<TakeAwayShopCartEntity750> shopCart) {
        // Returns null rather than an empty array for a null or empty cart, so callers must
        // null-check the result.
        JSONArray array = null;
        try {
            if (shopCart != null && !shopCart.isEmpty()) {
                array = new JSONArray();
                for (int i = 0; i < shopCart.size(); i++) {
                    JSONObject item = new JSONObject();
                    TakeAwayShopCartEntity750 bean = shopCart.get(i);
                    // Each item carries the product id plus two parent/attribute id pairs,
                    // pai1/ai1 and pai2/ai2. With Android's org.json, putting a null value removes
                    // the key, so a row without specs sends no pai/ai keys rather than nulls.
                    item.put("id", bean.getProdId());
                    item.put("pai1", bean.getPoneId());
                    item.put("ai1", bean.getAoneId());
                    item.put("pai2", bean.getPtwoId());
                    item.put("ai2", bean.getAtwoId());

                    /** 附加属性 扩展 a*/
                    if (!StringUtils.isNullWithTrim(bean.getAdditionalJson())) {
                        List<TakeAwayAdditionalAttributes> attrList = GsonUtil.toBean(bean.getAdditionalJson(),
                                new TypeToken<List<TakeAwayAdditionalAttributes>>() {
                                }.getType());
                        JSONArray add = new JSONArray();
                        if (attrList != null && attrList.size() > 0) {
                            for (TakeAwayAdditionalAttributes bean1 : attrList) {
                                add.put(bean1.getI());
                            }
                        }
                        if (add.length() > 0) {
                            item.put("exattr", add);
                        }
                    }
                    /* 附加属性 扩展 e */

                    /** 属性标签 扩展 a */
                    if (!StringUtils.isNullWithTrim(bean.getTakeAwayLabelJson())) {
                        List<TakeAwayLabelShop> tabList = GsonUtil.toBean(bean.getTakeAwayLabelJson(),
                                new TypeToken<List<TakeAwayLabelShop>>() {
                                }.getType());
                        JSONObject label = new JSONObject();
                        if (tabList != null && tabList.size() > 0) {
                            for (TakeAwayLabelShop bean1 : tabList) {
                                label.put(bean1.getI(), bean1.getV());
                            }
                        }
                        if (label.length() > 0) {
                            item.put("exlabel", label);
                        }
                    }
                    /* 属性标签 扩展 e */

                    array.put(item);

                }
            } else {
                array = null;
            }
        } catch (Exception e) {
            // Any exception inside the loop is logged through OLog and the partly built array is
            // returned. If the third item fails, the caller gets an array holding the first two.
            OLog.e(e.toString());
        }
        return array;
    }

    /**
     * 外卖购物车 加减操作 再来一单 后台接口 适用
     */
    public static JSONArray againShopCarJsonArray(List<OrderAgainBuyEntity> orderAgainBuyList) {
        // Builds the same payload shape as getShopCarJsonArray, but from reorder entries whose
        // attribute and label lists are already parsed objects, so no Gson step is needed. Null or
        // empty input yields null.
        JSONArray array = null;
        try {
            if (orderAgainBuyList != null && orderAgainBuyList.size() > 0) {
                array = new JSONArray();
                for (int i = 0; i < orderAgainBuyList.size(); i++) {
                    JSONObject item = new JSONObject();
                    OrderAgainBuyEntity bean = orderAgainBuyList.get(i);
                    item.put("id", bean.id);
                    item.put("pai1", bean.ap1);
                    item.put("ai1", bean.a1);
                    item.put("pai2", bean.ap2);
                    item.put("ai2", bean.a2);

                    /** 附加属性 扩展 a*/
                    JSONArray add = new JSONArray();
                    // exattr is added only when the entry has at least one extended attribute.
                    // There is no JSON-text guard here, only the list null and size check.
                    List<TakeAwayAdditionalAttributes> extendAttr = bean.extendAttr;
                    if (extendAttr != null && extendAttr.size() > 0) {

                        for (TakeAwayAdditionalAttributes add1 : extendAttr) {
                            add.put(add1.getI());
                        }
                    }
                    if (add.length() > 0) {
                        item.put("exattr", add);
                    }
                    /* 附加属性 扩展 e */

                    /** 属性标签 扩展 a */
                    List<TakeAwayLabelShop> tabList = bean.extendLabel;
                    // The label object follows the same i-to-v rule as the cart variant. It is
                    // attached only when it ends up non-empty.
                    JSONObject label = new JSONObject();
                    if (tabList != null && tabList.size() > 0) {
                        for (TakeAwayLabelShop bean1 : tabList) {
                            label.put(bean1.getI(), bean1.getV());
                        }
                    }
                    if (label.length() > 0) {
                        item.put("exlabel", label);
                    }
                    /* 属性标签 扩展 e */
                    array.put(item);
                }


            } else {
                array = null;
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        return array;
    }

    /**
     * 外卖商家 模板数据源 重新布局 适用
     *
     * @param data
     */
    public static List<ProductIndexEntity> takeawayModeData(List<PublicTplsEntity> data) {
        // Maps each non-null template to a ProductIndexEntity whose index type combines tpl and
        // type. tpl 2, 3 or 4 with type 0 become 201, 301 or 401; every other pairing keeps tpl
        // itself. For example, tpl 3 with type 0 gives 301, tpl 3 with type 1 gives 3, and tpl 5
        // with type 0 gives 5. Null entries are skipped, so the output can be shorter than the
        // input. Null input gives an empty list.
        List<ProductIndexEntity> items = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null) {
                    ProductIndexEntity item = new ProductIndexEntity();
                    item.setModeType(data.get(i).getType());
                    if (data.get(i).getTpl() == 2) {
                        if (data.get(i).getType() == 0) {
                            item.setIndex_type(201);
                        } else {
                            item.setIndex_type(data.get(i).getTpl());
                        }
                    } else if (data.get(i).getTpl() == 3) {
                        if (data.get(i).getType() == 0) {
                            item.setIndex_type(301);
                        } else {
                            item.setIndex_type(data.get(i).getTpl());
                        }
                    } else if (data.get(i).getTpl() == 4) {
                        if (data.get(i).getType() == 0) {
                            item.setIndex_type(401);
                        } else {
                            item.setIndex_type(data.get(i).getTpl());
                        }
                    } else {
                        item.setIndex_type(data.get(i).getTpl());
                    }

                    // The whole template object is kept as the data object, so consumers get its
                    // full content alongside the derived index type.
                    item.setDataObject(data.get(i));
                    items.add(item);
                }
            }

        }
        return items;
    }


    /**
     * 配送费 计算、影藏外卖配送费
     *
     * @param mTakeawayBeanInfo
     * @param feeType           配送范围提示视图，可为null
     */
    public static double getTakeawayFee(TakeAwayOutShopBean mTakeawayBeanInfo, double latitude, double longitude, View feeType) {
        // The fee source depends on the shop's zone list map. With zones, base_fee comes from the
        // zone AMapUtil.getTakeawayMap returns for the user position. Without zones, the flat
        // shipping_fee is used. The bean itself must not be null.
        double fee = 0.0;
        // One or more zone entries switch to zone pricing; a null or empty list falls through to
        // the flat fee.
        if (mTakeawayBeanInfo.map != null && mTakeawayBeanInfo.map.size() >= 1) {
            LatLng userLtLnt = new LatLng(latitude, longitude);
            TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mTakeawayBeanInfo.map, userLtLnt);
            if (mapEntity != null) {
                // When a zone was returned for the user position, the hint view is hidden.
                if (feeType != null) {
                    feeType.setVisibility(View.GONE);
                }
                fee = mapEntity.base_fee;
            } else {
                // Zones exist but none was returned. The hint is shown unless TakeAwaySendTimeUtil
                // reports the shop closed, and the fee still comes from a fallback zone.
                if (feeType != null) {
                    if (TakeAwaySendTimeUtil.isTakeAwayClose(mTakeawayBeanInfo)) {
                        feeType.setVisibility(View.GONE);
                    } else {
                        feeType.setVisibility(View.VISIBLE);
                    }
                }

                // getTakeawayMapMin supplies the fallback zone's base_fee. With no fallback zone
                // the fee stays 0.0.
                mapEntity = AMapUtil.getTakeawayMapMin(mTakeawayBeanInfo.map);
                if (mapEntity != null) {
                    fee = mapEntity.base_fee;
                } else {
                    fee = 0.0;
                }
            }
        } else {

            // Flat-fee path: the hint's visibility follows Util.getSendScore on the user and shop
            // coordinates with maxkm, unless the shop is reported closed, in which case the hint
            // is hidden.
            fee = mTakeawayBeanInfo.shipping_fee;
            if (feeType != null) {
                if (TakeAwaySendTimeUtil.isTakeAwayClose(mTakeawayBeanInfo)) {
                    feeType.setVisibility(View.GONE);
                } else {
                    // Util.getSendScore takes longitude before latitude, for the user and for the
                    // shop alike. Keep that order if these arguments change.
                    boolean isSend = Util.getSendScore(longitude, latitude, Double.valueOf(mTakeawayBeanInfo.longitude), Double.valueOf(mTakeawayBeanInfo.latitude), mTakeawayBeanInfo.maxkm);//配送范围内
                    if (isSend) {
                        feeType.setVisibility(View.VISIBLE);
                    } else {
                        feeType.setVisibility(View.GONE);
                    }
                }
            }
        }


        // After the base fee is chosen, the smallest rate in send_fee scales it. Rates 0.8, 0.5
        // and 1.0 give 0.5, so a base of 6.0 becomes 3.0. With no send_fee entries the fee is
        // returned unscaled.
        if (mTakeawayBeanInfo.send_fee != null && mTakeawayBeanInfo.send_fee.size() > 0) {
            double rate = mTakeawayBeanInfo.send_fee.get(0).rate;
            for (int i = 1; i < mTakeawayBeanInfo.send_fee.size(); i++) {
                if (rate > mTakeawayBeanInfo.send_fee.get(i).rate) {
                    rate = mTakeawayBeanInfo.send_fee.get(i).rate;
                }
            }
            fee = MathExtendUtil.multiply(fee, rate);
        }
        return fee;
    }


    /**
     * 配送费 隐藏外卖配送费
     *
     * @param mTakeawayBeanInfo
     * @param feeType           配送范围提示视图，可为null
     */
    public static double getTakeawayFee(TakeAwayOutShopBean mTakeawayBeanInfo, View feeType) {
        // Location-free variant. It returns the stored shipping_fee as is, with no zone lookup or
        // rate scaling, and only toggles the hint: sendArea 1 hides it, any other value shows it.
        if (feeType != null) {
            if (mTakeawayBeanInfo.sendArea == 1) {
                feeType.setVisibility(View.GONE);
            } else {
                feeType.setVisibility(View.VISIBLE);
            }
        }
        return mTakeawayBeanInfo.shipping_fee;
    }

    /**
     * 配送费 隐藏外卖配送费
     *
     * @param mTakeawayInfo
     * @param feeType       配送范围提示视图，可为null
     */
    public static double getTakeawayFee(RelationOutShopBean mTakeawayInfo, View feeType) {
        // Same rule for RelationOutShopBean, reading getSendareaFlag() for the hint and
        // getShippingFee() for the result.
        if (feeType != null) {
            if (mTakeawayInfo.getSendareaFlag() == 1) {
                feeType.setVisibility(View.GONE);
            } else {
                feeType.setVisibility(View.VISIBLE);
            }
        }
        return mTakeawayInfo.getShippingFee();
    }

    /**
     * 配送费 隐藏外卖配送费
     *
     * @param mTakeawayBeanInfo
     * @param feeType           配送范围提示视图，可为null
     */
    public static double getTakeawayFee(AppRecommendedShopEntity mTakeawayBeanInfo, View feeType) {
        // Same rule for AppRecommendedShopEntity, using its sendArea and shipping_fee fields.
        if (feeType != null) {
            if (mTakeawayBeanInfo.sendArea == 1) {
                feeType.setVisibility(View.GONE);
            } else {
                feeType.setVisibility(View.VISIBLE);
            }
        }
        return mTakeawayBeanInfo.shipping_fee;
    }

    /**
     * 配送费 计算、影藏外卖配送费
     *
     * @param mTakeawayBeanInfo
     * @param feeType           配送范围提示视图，可为null
     */
    public static double getTakeawayFee(AppRecommendedShopEntity mTakeawayBeanInfo, double latitude, double longitude, View feeType) {
        // Mirrors the located TakeAwayOutShopBean variant for recommended shops, except that no
        // shop-closed check is made. With zones present but none returned the hint is always
        // shown; on the flat-fee path its visibility depends only on getSendScore.
        double fee = 0.0;
        if (mTakeawayBeanInfo.map != null && mTakeawayBeanInfo.map.size() >= 1) {
            LatLng userLtLnt = new LatLng(latitude, longitude);
            TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mTakeawayBeanInfo.map, userLtLnt);
            if (mapEntity != null) {
                if (feeType != null) {
                    feeType.setVisibility(View.GONE);
                }
                fee = mapEntity.base_fee;
            } else {
                if (feeType != null) {
                    feeType.setVisibility(View.VISIBLE);
                }
                mapEntity = AMapUtil.getTakeawayMapMin(mTakeawayBeanInfo.map);
                if (mapEntity != null) {
                    fee = mapEntity.base_fee;
                } else {
                    fee = 0.0;
                }
            }
        } else {

            fee = mTakeawayBeanInfo.shipping_fee;
            if (feeType != null) {
                if (Util.getSendScore(longitude, latitude, Double.valueOf(mTakeawayBeanInfo.getLongitude()), Double.valueOf(mTakeawayBeanInfo.getLatitude()), mTakeawayBeanInfo.getMaxkm())) {
                    feeType.setVisibility(View.VISIBLE);
                } else {
                    feeType.setVisibility(View.GONE);
                }
            }
        }

        // Applies the same minimum-rate scaling after the zone or flat fee is chosen. A fallback
        // fee of 0.0 stays 0.0 whatever the rate.
        if (mTakeawayBeanInfo.send_fee != null && mTakeawayBeanInfo.send_fee.size() > 0) {
            double rate = mTakeawayBeanInfo.send_fee.get(0).rate;
            for (int i = 1; i < mTakeawayBeanInfo.send_fee.size(); i++) {
                if (rate > mTakeawayBeanInfo.send_fee.get(i).rate) {
                    rate = mTakeawayBeanInfo.send_fee.get(i).rate;
                }
            }
            fee = MathExtendUtil.multiply(fee, rate);
        }
        return fee;
    }


    /**
     * 附加属性 字符串解析
     *
     * @param additionalJsonString
     */

    public static List<TakeAwayAdditionalAttributes> getAdditionalAttrList(String additionalJsonString) {
        // Always returns a fresh, non-null list. Blank input, the literal "[]" and a parse that
        // yields null or no entries all give an empty list, so callers can iterate without a null
        // check.
        List<TakeAwayAdditionalAttributes> takeAwayAdditionalAttributes = new ArrayList<TakeAwayAdditionalAttributes>();
        if (!StringUtils.isNullWithTrim(additionalJsonString) && !additionalJsonString.equals("[]")) {
            String additionalJson = additionalJsonString;
            List<TakeAwayAdditionalAttributes> additionalAttributes = GsonUtil.toBean(additionalJson, new TypeToken<List<TakeAwayAdditionalAttributes>>() {
            }.getType());
            if (additionalAttributes != null && additionalAttributes.size() > 0) {
                takeAwayAdditionalAttributes.addAll(additionalAttributes);
            }
        }
        return takeAwayAdditionalAttributes;
    }

    /**
     * 附加属性 价格是否增加
     *
     * @param additionalJsonString
     * @param price                带有已有规格的基础价格
     */

    public static double getAdditionalAttrPirce(String additionalJsonString, double price) {
        // Parses the stored attribute JSON and delegates to the list overload. Blank or "[]" input
        // returns price unchanged.
        if (!StringUtils.isNullWithTrim(additionalJsonString) && !additionalJsonString.equals("[]")) {
            String additionalJson = additionalJsonString;
            List<TakeAwayAdditionalAttributes> additionalAttributes = GsonUtil.toBean(additionalJson, new TypeToken<List<TakeAwayAdditionalAttributes>>() {
            }.getType());
            // The parsed list may be null; the list overload then returns price unchanged.
            price = getAdditionalAttrPirce(additionalAttributes, price);
        }

        return price;
    }

    /**
     * 附加属性 价格是否增加
     *
     * @param additionalAttributes List<TakeAwayAdditionalAttributes>附加属性 列
     * @param price                带有已有规格的基础价格
     */

    public static double getAdditionalAttrPirce(List<TakeAwayAdditionalAttributes> additionalAttributes, double price) {
        // Adds each attribute's getM() value to the running price through MathExtendUtil.add. A
        // base of 12.5 with values 2 and 1.5 yields 16.0. Null or empty lists return price
        // unchanged.
        if (additionalAttributes != null && additionalAttributes.size() > 0) {
            for (TakeAwayAdditionalAttributes attributes : additionalAttributes) {
                price = MathExtendUtil.add(attributes.getM(), price);

            }
        }

        return price;
    }

    /**
     * 附加属性 排序后键值对i参数
     *
     * @param additionalAttributes List<TakeAwayAdditionalAttributes>附加属性 列表
     */

    public static StringBuilder getAdditAttrBuilderKey(List<TakeAwayAdditionalAttributes> additionalAttributes) {

        /** 附加属性 扩展 a*/
        if (additionalAttributes != null && additionalAttributes.size() > 0) {
            // Sorts the caller's list in place by i parsed as an integer, with blank i counting as
            // 0, so the key does not depend on pick order: i values "12" and "3" become "3&12". A
            // non-numeric i makes Integer.valueOf throw NumberFormatException out of the method.
            Collections.sort(additionalAttributes, new Comparator<TakeAwayAdditionalAttributes>() {
                @Override
                public int compare(TakeAwayAdditionalAttributes lhs, TakeAwayAdditionalAttributes rhs) {
                    int leftInt = 0;
                    if (!StringUtils.isNullWithTrim(lhs.getI())) {
                        leftInt = Integer.valueOf(lhs.getI());
                    }
                    int rightInt = 0;
                    if (!StringUtils.isNullWithTrim(rhs.getI())) {
                        rightInt = Integer.valueOf(rhs.getI());
                    }
                    return leftInt > rightInt ? 1 : (leftInt < rightInt ? -1 : 0);
                }
            });
        }
        // Joins the sorted i values with "&" between them and no trailing separator.
        StringBuilder attrbuilder = new StringBuilder();
        if (additionalAttributes != null && additionalAttributes.size() > 0) {
            for (int i = 0; i < additionalAttributes.size(); i++) {
                attrbuilder.append(additionalAttributes.get(i).getI());
                if (i != additionalAttributes.size() - 1) {
                    attrbuilder.append("&");
                }
            }
        }
        // A null or empty list gives the single "&". This is the same default key
        // dataToTakeawayShopCartEntity writes, so attribute-free rows share one key form.
        if (attrbuilder.length() == 0) {
            attrbuilder.append("&");
        }
        /* 附加属性 扩展 e */
        return attrbuilder;
    }

    /**
     * 附加属性 集合转 json
     *
     * @param additionalAttributes List<TakeAwayAdditionalAttributes>附加属性 列表
     */
    public static String getAdditionAttrJson(List<TakeAwayAdditionalAttributes> additionalAttributes) {
        /** 附加属性 扩展 a*/
        JSONArray attrJsonObj = new JSONArray();
        // Serialises each attribute to an object with i, n and m. The result is "[]" for null or
        // empty input, which getAdditionalAttrList and getAdditionalAttrPirce treat as no
        // attributes. A JSONException on one attribute is logged and its partly filled object is
        // still appended.
        if (additionalAttributes != null && additionalAttributes.size() > 0) {
            for (TakeAwayAdditionalAttributes bean : additionalAttributes) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("i", bean.getI());
                    obj.put("n", bean.getN());
                    obj.put("m", bean.getM());
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
                attrJsonObj.put(obj);
            }
        }
        /* 附加属性 扩展 e */
        return attrJsonObj.toString();
    }

    /**
     * 属性标签 排序后键值对i参数
     *
     * @param tags List<TakeAwayLabel>商品属性标签 列表
     */
    public static StringBuilder getTakeAwayLabelKey(List<TakeAwayLabel> tags) {

        /** 商品属性标签 扩展 a*/
        if (tags != null && tags.size() > 0) {
            // Same in-place numeric sort by i and "&"-joined key as getAdditAttrBuilderKey,
            // applied to product labels. Null or empty input gives "&".
            Collections.sort(tags, new Comparator<TakeAwayLabel>() {

                @Override
                public int compare(TakeAwayLabel lhs, TakeAwayLabel rhs) {

                    int leftInt = 0;
                    if (!StringUtils.isNullWithTrim(lhs.getI())) {
                        leftInt = Integer.valueOf(lhs.getI());
                    }
                    int rightInt = 0;
                    if (!StringUtils.isNullWithTrim(rhs.getI())) {
                        rightInt = Integer.valueOf(rhs.getI());
                    }

                    return leftInt > rightInt ? 1 : (leftInt < rightInt ? -1 : 0);
                }
            });
        }
        StringBuilder attrbuilder = new StringBuilder();
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                attrbuilder.append(tags.get(i).getI());
                if (i != tags.size() - 1) {
                    attrbuilder.append("&");
                }
            }
        }
        // An empty key becomes "&" so that label-free rows compare equal to rows written with the
        // default label key.
        if (attrbuilder.length() == 0) {
            attrbuilder.append("&");
        }
        /* 商品属性标签 扩展 e */
        return attrbuilder;
    }

    /**
     * 商品选择属性标签 排序后键值对i参数 商店全局属性标签
     *
     * @param tags List<TakeAwayLabelShop>商店全局属性标签 列表
     */
    public static StringBuilder getTakeAwayLabelShopKey(List<TakeAwayLabelShop> tags) {

        /** 商店全局属性标签 扩展 a*/
        if (tags != null && tags.size() > 0) {
            // Same ordering and key rule for shop-level labels. updateLocalShopcarData,
            // againBuyShopcar and takeOutMarketing use this key to match and write cart rows.
            Collections.sort(tags, new Comparator<TakeAwayLabelShop>() {

                @Override
                public int compare(TakeAwayLabelShop lhs, TakeAwayLabelShop rhs) {

                    int leftInt = 0;
                    if (!StringUtils.isNullWithTrim(lhs.getI())) {
                        leftInt = Integer.valueOf(lhs.getI());
                    }
                    int rightInt = 0;
                    if (!StringUtils.isNullWithTrim(rhs.getI())) {
                        rightInt = Integer.valueOf(rhs.getI());
                    }

                    return leftInt > rightInt ? 1 : (leftInt < rightInt ? -1 : 0);
                }
            });
        }
        StringBuilder attrbuilder = new StringBuilder();
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                attrbuilder.append(tags.get(i).getI());
                if (i != tags.size() - 1) {
                    attrbuilder.append("&");
                }
            }
        }
        // A null or empty label list gives "&", matching the label key
        // dataToTakeawayShopCartEntity writes for a fresh row.
        if (attrbuilder.length() == 0) {
            attrbuilder.append("&");
        }
        /* 商店全局属性标签 扩展 e */
        return attrbuilder;
    }


    /**
     * 属性标签 集合转 json
     *
     * @param tags List<TakeAwayLabel>商品属性标签 列表
     */
    public static String getTakeAwayLabelJson(List<TakeAwayLabel> tags) {
        // Returns null, not "[]", for null or empty tags, unlike getAdditionAttrJson.
        String attrJson = null;
        /** 商品属性标签 扩展 a*/
        if (tags != null && tags.size() > 0) {
            JSONArray attrJsonObj = new JSONArray();

            for (TakeAwayLabel bean : tags) {
                JSONObject obj = new JSONObject();
                try {
                    // The later put under the same "v" key replaces this one, so the stored value
                    // is the option at getSel(). getV().get(0) still runs first, so an empty
                    // option list throws IndexOutOfBoundsException, which the JSONException catch
                    // does not handle.
                    obj.put("v", bean.getV().get(0));

                    obj.put("i", bean.getI());
                    obj.put("v", bean.getV().get(bean.getSel()));
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
                attrJsonObj.put(obj);

            }
            // The array text is produced only when at least one tag exists; otherwise attrJson
            // stays null.
            attrJson = attrJsonObj.toString();

        }
        /* 商品属性标签 扩展 e */
        return attrJson;
    }

    /**
     * 属性标签 集合转 json 商店全局属性标签
     *
     * @param tags List<TakeAwayLabelShop>属性标签 列表
     */
    public static String getTakeAwayLabelShopJson(List<TakeAwayLabelShop> tags) {
        // Shop labels already hold a single value, so each one becomes an object with v and i.
        // Null or empty input returns null, and callers then store no label JSON.
        String attrJson = null;
        /** 商店全局属性标签 扩展 a*/
        if (tags != null && tags.size() > 0) {
            JSONArray attrJsonObj = new JSONArray();

            for (TakeAwayLabelShop bean : tags) {
                JSONObject obj = new JSONObject();
                try {

                    obj.put("v", bean.getV());

                    obj.put("i", bean.getI());
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
                attrJsonObj.put(obj);

            }
            attrJson = attrJsonObj.toString();

        }
        /* 商店全局属性标签 扩展 e */
        return attrJson;
    }

    /**
     * F代码 商品
     *
     * @param takeawayShopProdBean
     * @param spec1
     * @param takeAwayBeanInfo
     */
    public static boolean isFDiscountAttribute(TakeawayShopProdBean takeawayShopProdBean, FindProdAttrNodeEntity spec1, FindProdAttrNodeEntity takeAwayBeanInfo) {
        // General products return true whatever their specs. Otherwise the result is false when
        // both nodes are null. When spec1 exists, the second node takes precedence; a
        // getDiscount() above -1.0 with a positive getDiscountPrice() gives false. For example,
        // spec1 at 0.8 with price 5 and no second node returns false, while the same with price 0
        // returns true. A second node without spec1 is ignored and yields true.
        if (takeawayShopProdBean.getMoreFlag() == TakeawayProductType.General.findByType()) {//普通商品
            return true;
        }
        if (spec1 == null && takeAwayBeanInfo == null) {
            return false;
        }
        if (spec1 != null) {

            if (takeAwayBeanInfo != null) {
                if (takeAwayBeanInfo.getDiscount() > -1.0 && takeAwayBeanInfo.getDiscountPrice() > 0) {
                    return false;
                }

            } else {
                if (spec1.getDiscount() > -1.0 && spec1.getDiscountPrice() > 0) {
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * @param takeawayShopProdBean
     * @param spec1
     * @param takeAwayBeanInfo
     */
    public static boolean isDiscountAttribute(TakeawayShopProdBean takeawayShopProdBean, FindProdAttrNodeEntity spec1, FindProdAttrNodeEntity takeAwayBeanInfo) {
        // Only Discount-type products with a spec node or extended attributes can return true.
        // When spec1 is set, the second node is checked if present, otherwise spec1; it needs a
        // discount above -1.0 and a positive discount price. Without spec1, non-empty extended
        // attributes alone give true. A lone second node with no spec1 and no attributes passes
        // the outer test but sets nothing, so the result is false.
        boolean isNoAttribute = false;
        if (takeawayShopProdBean.getMoreFlag() == TakeawayProductType.Discount.findByType()
                && (spec1 != null || takeAwayBeanInfo != null
                || takeawayShopProdBean.getExtEndAttr() != null && !takeawayShopProdBean.getExtEndAttr().isEmpty())) {
            if (spec1 != null) {
                if (takeAwayBeanInfo != null) {
                    if (takeAwayBeanInfo.getDiscount() > -1.0 && takeAwayBeanInfo.getDiscountPrice() > 0) {
                        isNoAttribute = true;
                    }
                } else if (spec1.getDiscount() > -1.0 && spec1.getDiscountPrice() > 0) {
                    isNoAttribute = true;
                }
            } else if (takeawayShopProdBean.getExtEndAttr() != null && !takeawayShopProdBean.getExtEndAttr().isEmpty()) {
                isNoAttribute = true;
            }
        }
        return isNoAttribute;
    }

    /**
     * 属性商品
     *
     * @param shopCartEntity
     */
    public static boolean isDiscountAttribute(TakeAwayShopCartEntity750 shopCartEntity) {
        // A discountNum of -1 rules the row out at once, before any spec check.
        if (shopCartEntity.getDiscountNum() == -1) {
            return false;
        }
        // The row counts only if it has a first or second parent id or additional JSON, and its
        // discount exceeds -1.0 with a positive discount price. Additional JSON of "[]" is
        // non-blank and therefore counts as having attributes.
        if (!(StringUtils.isNullWithTrim(shopCartEntity.getPoneId()) && StringUtils.isNullWithTrim(shopCartEntity.getPtwoId()) && StringUtils.isNullWithTrim(shopCartEntity.getAdditionalJson()))) {
            if (shopCartEntity.getDiscount() > -1.0 && shopCartEntity.getDicountPrice() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 属性商品
     *
     * @param shopCartEntity
     */
    public static boolean isDiscountAttribute(TakeAwayProdShopcarItem shopCartEntity) {
        if (shopCartEntity.getDiscountNum() == -1) {
            return false;
        }
        // Same rule for server items. A spec counts as present when P1 or P2 is non-null or the
        // extended attributes are non-empty; A1 and A2 are not consulted.
        if ((shopCartEntity.getP1() != null || shopCartEntity.getP2() != null || (shopCartEntity.getExtendAttr() != null && !shopCartEntity.getExtendAttr().isEmpty()))) {
            if (shopCartEntity.getDiscount() > -1.0 && shopCartEntity.getDicountPrice() > 0) {
                return true;


            }
        }
        return false;
    }

    /**
     * @param mContext
     * @param TakeAwayProdShopcarItem
     * @param shopId
     * @param additionalAttr          附加属性
     * @param findCnt                 当前规格 参与优惠购买量
     * @return <p>最大购买数量</p>
     */
    public static int getDiscountAttributeNum(Context mContext, TakeAwayProdShopcarItem TakeAwayProdShopcarItem, String shopId, String additionalAttr, int findCnt, String labelKey, String labelJson) {

        // Returns how many units of this pick may take the discount price. Spec ids default to
        // empty strings so the DB lookup for the matching row gets no nulls.
        String pone="",aone="",ptwo="",atwo="";
        if (TakeAwayProdShopcarItem.getP1() != null) {
            pone = TakeAwayProdShopcarItem.getP1().getId();
        }
        if (TakeAwayProdShopcarItem.getA1() != null) {
            aone = TakeAwayProdShopcarItem.getA1().getId();
        }
        if (TakeAwayProdShopcarItem.getP2() != null) {
            ptwo = TakeAwayProdShopcarItem.getP2().getId();
        }
        if (TakeAwayProdShopcarItem.getA2() != null) {
            atwo =  TakeAwayProdShopcarItem.getA2().getId();
        }
        // currentStorage_ is the quota already held by the row with the exact same spec, attribute
        // and label keys, or 0 when no such row exists yet.
        TakeAwayShopCartEntity750 currentStorage = TakeawayShopcartDB.getInstance(mContext).queryObjSpecificationNew(shopId, TakeAwayProdShopcarItem.getId(), pone, aone, ptwo, atwo, additionalAttr,labelKey,labelJson);
        int currentStorage_ = 0;
        if (currentStorage != null) {
            currentStorage_ = currentStorage.getDiscountNum();
        }

        // cnt totals the cart quantity of every row queryObjAttributeDiscount returns for this
        // product, including rows then dropped. Rows with discountNum of 0 or less are removed so
        // only rows that can lend quota remain. The i-- keeps the index on the element that
        // shifted into the removed slot.
        List<TakeAwayShopCartEntity750> list = TakeawayShopcartDB.getInstance(mContext).queryObjAttributeDiscount(shopId, TakeAwayProdShopcarItem.getId());
        if (list != null && !list.isEmpty()) {
            int cnt = 0;
            for (int i = 0; i < list.size(); i++) {
                TakeAwayShopCartEntity750 bean = list.get(i);
                cnt += bean.getShopCarCount();
                if (bean.getDiscountNum() <= 0) {
                    list.remove(bean);
                    i--;
                }
            }
            // This pick's price gap is compared against each lender's gap. Because isZero is false
            // here, a lender with an equal gap may give up quota.
            double difference = MathExtendUtil.subtract(TakeAwayProdShopcarItem.getPrice(), TakeAwayProdShopcarItem.getDicountPrice());

            cnt = getDiscountAttributeNumUpdate(mContext, TakeAwayProdShopcarItem.getDiscountNum(), findCnt, currentStorage_, difference,
                    list, cnt, false);

            return cnt;
        } else {
            // With no prior rows, the allowance is the requested count capped by the item's
            // discountNum: findCnt 3 with discountNum 2 gives 2.
            return Math.min(findCnt, TakeAwayProdShopcarItem.getDiscountNum());
        }
    }

    /**
     * @param mContext
     * @param TakeawayShopProdBean
     * @param shopId
     * @param additionalAttr       附加属性
     * @param findCnt              当前规格 参与优惠购买量
     * @return <p>最大购买数量</p>
     */
    public static String getDiscountAttributeNum(Context mContext, TakeawayShopProdBean TakeawayShopProdBean, String shopId, String additionalAttr, int findCnt, FindProdAttrNodeEntity nodeEntity1, FindProdAttrNodeEntity nodeEntity2, double difference, String labelKey, String labelJson) {

        // Follows the same flow as the item overload, but the limit comes from getLn(), the price
        // gap is passed in, and the result is text. It is either the count or "false" when
        // TakeAwayProdDetailUtils.takeawayLimitBuyNumTips rejects cnt + findCnt, so callers must
        // check for "false" before parsing.
        String pone = "", aone = "", ptwo = "", atwo = "";
        if (nodeEntity1 != null) {
            pone = nodeEntity1.getNodeParentId();
            aone = nodeEntity1.getNodeId();
        }
        if (nodeEntity2 != null) {
            ptwo = nodeEntity2.getNodeParentId();
            atwo = nodeEntity2.getNodeId();
        }
        // The matching row is looked up by product getI() and the chosen node ids; its discountNum
        // becomes the quota this pick already holds.
        TakeAwayShopCartEntity750 currentStorage = TakeawayShopcartDB.getInstance(mContext).queryObjSpecificationNew(shopId, TakeawayShopProdBean.getI(), pone, aone, ptwo, atwo, additionalAttr, labelKey, labelJson);
        int currentStorage_ = 0;
        if (currentStorage != null) {
            currentStorage_ = currentStorage.getDiscountNum();
        }

        // As in the item overload, cnt includes rows with no quota left, while only rows with
        // quota stay in list as lenders.
        List<TakeAwayShopCartEntity750> list = TakeawayShopcartDB.getInstance(mContext).queryObjAttributeDiscount(shopId, TakeawayShopProdBean.getI());
        if (list != null && !list.isEmpty()) {
            int cnt = 0;
            for (int i = 0; i < list.size(); i++) {
                TakeAwayShopCartEntity750 bean = list.get(i);
                cnt += bean.getShopCarCount();
                if (bean.getDiscountNum() <= 0) {
                    list.remove(bean);
                    i--;
                }
            }

            // The limit check sees the cart total plus the new units, so it can reject a pick
            // before any lender row is changed.
            if (TakeAwayProdDetailUtils.takeawayLimitBuyNumTips(mContext, TakeawayShopProdBean, cnt + findCnt)) {
                // isZero true makes the gap comparison strict, so lenders whose gap equals
                // difference keep their quota on this path. From here on, cnt holds the allowance
                // rather than the cart total.
                cnt = getDiscountAttributeNumUpdate(mContext, TakeawayShopProdBean.getLn(), findCnt, currentStorage_, difference,
                        list, cnt, true);
                return cnt + "";
            } else {
                return "false";
            }
        } else {
            // With no rows for the product, the limit check is skipped and the result is
            // min(findCnt, getLn()).
            return Math.min(findCnt, TakeawayShopProdBean.getLn()) + "";
        }
    }

    /**
     * 是否符合条件的优惠属性商品（购买数量）
     *
     * @param takeAwayShopCartEntity750
     * @param shopId
     * @return 当前可购买数量
     */
    public static String getDiscountAttributeNum(Context mContext, TakeAwayShopCartEntity750 takeAwayShopCartEntity750, String shopId, int findCnt) {

        // Works from an existing cart row. Its own discountNum is the quota already held, and
        // getDiscountNumProd() is the product-wide limit compared with cnt + findCnt.
        int currentStorage_ = takeAwayShopCartEntity750.getDiscountNum();

        List<TakeAwayShopCartEntity750> list = TakeawayShopcartDB.getInstance(mContext).queryObjAttributeDiscount(shopId, takeAwayShopCartEntity750.getProdId());
        if (list != null && !list.isEmpty()) {
            int cnt = 0;
            for (int i = 0; i < list.size(); i++) {
                TakeAwayShopCartEntity750 bean = list.get(i);
                cnt += bean.getShopCarCount();
                if (bean.getDiscountNum() <= 0) {
                    list.remove(bean);
                    i--;
                }
            }

            // Repeats the rebalancing of getDiscountAttributeNumUpdate with two differences. The
            // loop returns as soon as it reaches the row itself, and the first lender with a
            // larger gap returns at once.
            if (TakeAwayProdDetailUtils.takeawayLimitBuyNumTips(mContext, takeAwayShopCartEntity750, cnt + findCnt, true)) {
                double doublePrice = Double.valueOf(takeAwayShopCartEntity750.getProdPrice());
                double dicountPrice = takeAwayShopCartEntity750.getDicountPrice();
                // The row's own gap is its price text parsed as a double minus its discount price.
                // Double.valueOf throws if the stored price text is not numeric.
                double currentDiffDicountPrice = MathExtendUtil.subtract(doublePrice, dicountPrice);
                int integerDicountNum = takeAwayShopCartEntity750.getDiscountNumProd();

                // Only when the product-wide limit would be exceeded does any other row lose
                // quota; otherwise the row just adds findCnt.
                if (cnt + findCnt > integerDicountNum) {//当前规格优惠库存不足当前购买总数量，即需要优惠购买其他规格

                    if (!list.isEmpty()) {
                        // Lenders sort by ascending gap (price minus discount price), so quota is
                        // taken first from rows where the discount saves least.
                        Collections.sort(list, new Comparator<TakeAwayShopCartEntity750>() {
                            @Override
                            public int compare(TakeAwayShopCartEntity750 lhs, TakeAwayShopCartEntity750 rhs) {
                                double diffDicountPrice_lhs = MathExtendUtil.subtract(Double.parseDouble(lhs.getProdPrice()), lhs.getDicountPrice());
                                double diffDicountPrice_rhs = MathExtendUtil.subtract(Double.parseDouble(rhs.getProdPrice()), rhs.getDicountPrice());
                                return diffDicountPrice_lhs > diffDicountPrice_rhs ? 1 : -1;
                            }
                        });

                        int tempDiscountNum = 0;//优惠库兼容
                        // The running total starts at the quota this row already holds, and
                        // lenders add to it.
                        tempDiscountNum = currentStorage_;
                        for (int i = 0; i < list.size(); i++) {
                            TakeAwayShopCartEntity750 bean = list.get(i);
                            double diff = MathExtendUtil.subtract(Double.parseDouble(bean.getProdPrice()), bean.getDicountPrice());
                            // A lender qualifies while its gap is at most this row's gap. For
                            // example, with held 1, findCnt 3 and lenders holding 2 then 5, the
                            // first lends 2 (findCnt 1, total 3) and the second lends 1, giving
                            // "4".
                            if (currentDiffDicountPrice >= diff) {

                                // Rows are matched by getId(), so reaching the row itself ends the
                                // search with what was gathered so far.
                                if (bean.getId() == takeAwayShopCartEntity750.getId()) {//同规格
                                    return "" + tempDiscountNum;
                                } else {
                                    // A lender with enough quota gives up exactly findCnt units
                                    // and is saved at once, and the call returns.
                                    if (bean.getDiscountNum() >= findCnt) {
                                        bean.setDiscountNum(bean.getDiscountNum() - findCnt);
                                        TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(bean);
                                        return "" + (tempDiscountNum + findCnt);
                                    } else {
                                        tempDiscountNum = tempDiscountNum + bean.getDiscountNum();
                                        findCnt = (findCnt - bean.getDiscountNum());
                                        // A lender with too little gives up all of it, is saved at
                                        // zero, and the shortfall carries on to the next lender.
                                        bean.setDiscountNum(0);//符合条件的优惠 买完，所有同类必须清零
                                        TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(bean);
                                    }

                                }

                            } else {
                                // The first lender with a larger gap returns what was gathered;
                                // lenders after it are untouched.
                                return "" + tempDiscountNum;
                            }
                        }

                        return "" + tempDiscountNum;
                    } else {
                        // With no lenders left, the allowance is what remains of the product limit
                        // after the cart total, floored at 0: limit 5 with cnt 7 gives 0.
                        int min = Math.max(0, takeAwayShopCartEntity750.getDiscountNumProd() - cnt);
                        return "" + min;
                    }

                }
                // Within the limit, the row adds the new units to the quota it already holds.
                return "" + (currentStorage_ + findCnt);
            } else {
                return "false";
            }
        } else {

            // With no rows at all for the product, the result is min(findCnt,
            // getDiscountNumProd()).
            return Math.min(findCnt, takeAwayShopCartEntity750.getDiscountNumProd()) + "";

        }
    }


    /**
     * Shared rebalancer. If the cart total plus the new units stays within discount, it returns
     * the held quota plus findCnt. Otherwise it pulls quota from lenders in ascending gap order
     * and saves each changed row. Example: discount 4, cnt 3, findCnt 2, held 0, one lender with
     * gap 1, quota 1 and difference 2. The lender gives 1, findCnt drops to 1, the loop ends and 1
     * is returned.
     */
    private static int getDiscountAttributeNumUpdate(Context mContext, int discount, int findCnt, int currentStorage_,
                                                     double difference, List<TakeAwayShopCartEntity750> list, int cnt, Boolean isZero) {

        if ((cnt + findCnt) > discount) {

            if (!list.isEmpty()) {
                // Sorting puts the cheapest-to-give lenders first, so the break below can stop at
                // the first one that does not qualify.
                Collections.sort(list, new Comparator<TakeAwayShopCartEntity750>() {
                    @Override
                    public int compare(TakeAwayShopCartEntity750 lhs, TakeAwayShopCartEntity750 rhs) {
                        double diffDicountPrice_lhs = MathExtendUtil.subtract(Double.parseDouble(lhs.getProdPrice()), lhs.getDicountPrice());
                        double diffDicountPrice_rhs = MathExtendUtil.subtract(Double.parseDouble(rhs.getProdPrice()), rhs.getDicountPrice());
                        return diffDicountPrice_lhs > diffDicountPrice_rhs ? 1 : -1;
                    }
                });

                int tempDiscountNum = 0;//优惠库存按价格优先兼容
                tempDiscountNum = currentStorage_;
                for (int i = 0; i < list.size(); i++) {
                    TakeAwayShopCartEntity750 bean = list.get(i);
                    boolean isTrue = false;
                    // isZero chooses a strict or non-strict comparison with the lender's gap. The
                    // first lender that fails ends the loop, because the lenders after it, sorted
                    // ascending, have gaps at least as large.
                    if (isZero) {
                        isTrue = difference > MathExtendUtil.subtract(Double.parseDouble(bean.getProdPrice()), bean.getDicountPrice());
                    } else {
                        isTrue = difference >= MathExtendUtil.subtract(Double.parseDouble(bean.getProdPrice()), bean.getDicountPrice());
                    }
                    if (isTrue) {
                        // A lender that covers the remaining need loses exactly that much, is
                        // saved and ends the call. Otherwise it is drained to zero and the rest is
                        // sought from the next lender.
                        if (bean.getDiscountNum() >= findCnt) {
                            bean.setDiscountNum(bean.getDiscountNum() - findCnt);
                            TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(bean);
                            return tempDiscountNum + findCnt;
                        } else {
                            tempDiscountNum = tempDiscountNum + bean.getDiscountNum();
                            findCnt = (findCnt - bean.getDiscountNum());

                            bean.setDiscountNum(0);
                            TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(bean);
                        }
                    } else {
                        break;
                    }
                }


                // The lenders ran out or stopped qualifying, so the caller gets only the quota
                // gathered, which can be less than held plus findCnt.
                return tempDiscountNum;
            } else {
                // With no lender rows left, the result is the unused part of the limit, never
                // below 0.
                int min = Math.max(0, discount - cnt);
                return min;
            }


        } else {
            return (currentStorage_ + findCnt);
        }

    }

    /**
     * 优惠购买属性商品 价格变化更新
     */
    public static void reduceUpdate(Context mContext, String shopId, String prodId, double difference) {

        // Gives one unit of quota back to a single row of the product, chosen by price gap and
        // persisted through TakeawayShopcartDB.
        List<TakeAwayShopCartEntity750> list = TakeawayShopcartDB.getInstance(mContext).queryObjAttributeDiscount(shopId, prodId);
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                TakeAwayShopCartEntity750 bean = list.get(i);
                // Rows whose cart count is already covered by their quota cannot use more and are
                // dropped as candidates.
                if (bean.getShopCarCount() <= bean.getDiscountNum()) {
                    list.remove(bean);
                    i--;
                }
            }

            if (!list.isEmpty()) {
                // Among the remaining rows, the one with the largest price gap is chosen.
                TakeAwayShopCartEntity750 maxDiff = Collections.max(list, new Comparator<TakeAwayShopCartEntity750>() {
                    @Override
                    public int compare(TakeAwayShopCartEntity750 lhs, TakeAwayShopCartEntity750 rhs) {
                        double diffDicountPrice_lhs = MathExtendUtil.subtract(Double.parseDouble(lhs.getProdPrice()), lhs.getDicountPrice());
                        double diffDicountPrice_rhs = MathExtendUtil.subtract(Double.parseDouble(rhs.getProdPrice()), rhs.getDicountPrice());
                        return diffDicountPrice_lhs > diffDicountPrice_rhs ? 1 : (diffDicountPrice_lhs < diffDicountPrice_rhs ? -1 : 0);
                    }
                });
                // The unit is granted only if difference is at least that row's gap. For example,
                // difference 3 with remaining gaps 1 and 4 picks the gap-4 row and changes
                // nothing, since 3 is less than 4.
                if (difference >= MathExtendUtil.subtract(Double.parseDouble(maxDiff.getProdPrice()), maxDiff.getDicountPrice())) {
                    maxDiff.setDiscountNum((maxDiff.getDiscountNum() + 1));
                    TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(maxDiff);
                }
            }

        }
    }

    /**
     * 外卖商品  TakeawayShopProdBean-->> TakeAwayShopCartEntity750
     *
     * @param entity  外卖商品
     * @param shopId  商店id
     * @return TakeAwayShopCartEntity750
     */
    public static TakeAwayShopCartEntity750 dataToTakeawayShopCartEntity(TakeawayShopProdBean entity, String shopId) {

        // A null product returns null.
        TakeAwayShopCartEntity750 bean = null;
        if (entity != null) {
            bean = new TakeAwayShopCartEntity750();
            // The category id is always getT() as text. The class uses getProdClass() only when
            // that text is "-1" and a non-blank class exists.
            bean.setProdCategoryId(String.valueOf(entity.getT()));
            if ("-1".equals(String.valueOf(entity.getT())) && !StringUtils.isNullWithTrim(entity.getProdClass())) {
                // 加入json格式商品类型
                bean.setProdClass(entity.getProdClass());
            } else {
                bean.setProdClass(String.valueOf(entity.getT()));
            }

            bean.setPbshow(entity.getPbshow());
            bean.setProdCategoryName(entity.getCategoryName());
            bean.setProdId(entity.getI());
            bean.setProdName(entity.getN());
            bean.setPlatformid(entity.getPlatformid());
            bean.setMoreFlag(entity.getMoreFlag());
            bean.setMoreCount(entity.getMoreCount());
            bean.setProdPic(entity.getP());
            bean.setShopId(shopId);

            // Quantity comes from getShopcartCount(), the stored price text from getC() and the
            // discount price from getSc().
            bean.setShopCarCount(entity.getShopcartCount());
            bean.setProdPrice(entity.getC());
            bean.setMealfee(entity.getMealfee());
            bean.setDicountPrice(entity.getSc());
            bean.setDiscount(entity.getDc());
            // The row's quota starts at getLn() directly, with no clamping of negative values.
            bean.setDiscountNum(entity.getLn());
            bean.setStockNum(entity.getK());

            bean.setO(entity.getO());

            bean.setTmust(entity.getTmust());
            // Both keys start as "&", the form getAdditAttrBuilderKey and getTakeAwayLabelShopKey
            // produce for empty lists, so a fresh row lines up with attribute-free server items.
            bean.setAdditionalAttrKey("&");//外卖附加属性
            bean.setTakeAwayLabelKey("&");//属性标签
        }
        return bean;
    }

    /**
     * 外卖再来一单批量添加购物车模式 加入列表商品
     *
     * @param mContext
     * @param store_id 商店id
     * @param prodList
     * @param entity   再来一单商品列表
     * @param isFirst  首项按是否优惠参数
     * @return 首项的优惠 条件 参数
     */
    public static boolean againBuyShopcar(Context mContext, String store_id, List<TakeAwayProdShopcarItem> prodList,
                                          List<OrderAgainBuyEntity> entity, boolean isFirst) {
        // Returns isFirst unchanged when the reorder list is null or empty.
        if (entity == null || entity.size() == 0) {

        } else {

            // When isFirst is true, matching rows are written and false is returned, so repeated
            // calls that pass the returned flag back write at most once.
            if (isFirst) {
                if (prodList != null && !prodList.isEmpty()) {

                    for (TakeAwayProdShopcarItem prod : prodList) {
                        for (OrderAgainBuyEntity order : entity) {

                            // Server items match reorder entries by product id only. Each matching
                            // entry produces a row from the server item, with the entry's cnt as
                            // quantity, while specs and attributes come from the item. An item
                            // with a null id throws on equals.
                            if (prod.getId().equals(order.id)) {

                                TakeAwayShopCartEntity750 shopCart = new TakeAwayShopCartEntity750();

                                shopCart.setProdId(prod.getId());
                                shopCart.setO(prod.getStatus());
                                shopCart.setPbshow(prod.getPbshow());
                                shopCart.setProdName(prod.getName());
                                shopCart.setPlatformid(prod.getPlatformid());
                                shopCart.setMoreFlag(prod.getMoreFlag());
                                shopCart.setMoreCount(prod.getMoreCount());
                                shopCart.setProdPic(prod.getPic());
                                shopCart.setProdPrice(prod.getPrice() + "");
                                shopCart.setMealfee(prod.getMealfee());
                                shopCart.setShopId(store_id);
                                // Category id and class both take getType(), without the "-1"
                                // special case used for product beans.
                                shopCart.setProdCategoryId(prod.getType());
                                shopCart.setProdClass(prod.getType());

                                shopCart.setDiscount(prod.getDiscount());
                                shopCart.setDicountPrice(prod.getDicountPrice());

                                /** 附加属性 扩展 a*/
                                String additionalAttrBuilderKey = getAdditAttrBuilderKey(prod.getExtendAttr()).toString();
                                /* 附加属性 扩展 e */

                                /** 属性标签 扩展 a*/
                                String labelAttrKey = getTakeAwayLabelShopKey(prod.getExlabel()).toString();
                                // The label JSON is null when the item has no labels and is stored
                                // only when labels exist.
                                String labelAttrJson = getTakeAwayLabelShopJson(prod.getExlabel());
                                /* 属性标签 扩展 e */

                                if (isDiscountAttribute(prod)) {//处理是优惠否商品

                                    // For discount spec items, the quota comes from
                                    // getDiscountAttributeNum with the entry's count. That call
                                    // may lower other rows' quota in the DB before this row is
                                    // saved. discountNumProd keeps the item's discountNum as the
                                    // product-wide figure.
                                    shopCart.setDiscountNum(getDiscountAttributeNum(mContext, prod, store_id, additionalAttrBuilderKey, order.cnt, labelAttrKey, labelAttrJson));
                                    shopCart.setDiscountNumProd(prod.getDiscountNum());

                                } else {
                                    // Items that are not discount spec items take the server
                                    // discountNum as is.
                                    shopCart.setDiscountNum(prod.getDiscountNum());
                                }

                                shopCart.setStockNum(prod.getK());

                                shopCart.setTmust(prod.getTmust());

                                // Spec ids and names are copied only for the parts present on the
                                // item, so a row for an item without specs keeps them unset.
                                if (prod.getP1() != null) {

                                    shopCart.setPoneId(prod.getP1().getId());
                                    shopCart.setPoneName(prod.getP1().getName());
                                }

                                if (prod.getA1() != null) {

                                    shopCart.setAoneId(prod.getA1().getId());
                                    shopCart.setAoneName(prod.getA1().getName());
                                }

                                if (prod.getP2() != null) {

                                    shopCart.setPtwoId(prod.getP2().getId());
                                    shopCart.setPtwoName(prod.getP2().getName());
                                }

                                if (prod.getA2() != null) {

                                    shopCart.setAtwoId(prod.getA2().getId());
                                    shopCart.setAtwoName(prod.getA2().getName());
                                }

                                /** 附加属性 扩展 a*/
                                shopCart.setAdditionalAttrKey(additionalAttrBuilderKey);
                                // With extended attributes, both prices include the attribute
                                // sums. The discount price is recomputed only when it is positive,
                                // so a zero discount price is not raised to the attribute total.
                                if (prod.getExtendAttr() != null && prod.getExtendAttr().size() > 0) {
                                    shopCart.setProdPrice(getAdditionalAttrPirce(prod.getExtendAttr(), prod.getPrice()) + "");


                                    if (prod.getDicountPrice() > 0) {
                                        shopCart.setDicountPrice(getAdditionalAttrPirce(prod.getExtendAttr(), prod.getDicountPrice()));
                                    }
                                    // The attribute JSON written here is what getShopCarJsonArray
                                    // parses back when building the request payload.
                                    shopCart.setAdditionalJson(getAdditionAttrJson(prod.getExtendAttr()));
                                }
                                /* 附加属性 扩展 e */

                                /** 属性标签 扩展 a*/
                                shopCart.setTakeAwayLabelKey(labelAttrKey);
                                if (prod.getExlabel() != null && prod.getExlabel().size() > 0) {
                                    shopCart.setTakeAwayLabelJson(labelAttrJson);
                                }
                                /* 属性标签 扩展 e */

                                shopCart.setShopCarCount(order.cnt);
                                TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(shopCart);

                            }

                        }
                    }
                }
                // The flag drops to false even when prodList was null or empty, so the single
                // write chance is spent anyway.
                isFirst = false;
            }

        }

        return isFirst;
    }

    /**
     * @param mContext
     * @param store_id
     * @param prodList
     * @param prodId
     * @param pickNum
     */
    public static void takeOutMarketing(Context mContext, String store_id, List<TakeAwayProdShopcarItem> prodList, String prodId, int pickNum) {

        // Returns without writing only when prodId is blank and pickNum is 1.
        if (StringUtils.isNullWithTrim(prodId) && (pickNum == 1)) {

        } else {

            // Every server item whose id equals prodId becomes a cart row; a null prodList or an
            // item with a null id throws.
            for (TakeAwayProdShopcarItem order : prodList) {

                if (order.getId().equals(prodId)) {
                    TakeAwayShopCartEntity750 shopCart = new TakeAwayShopCartEntity750();

                    shopCart.setProdId(prodId);
                    shopCart.setO(order.getStatus());
                    shopCart.setPbshow(order.getPbshow());
                    shopCart.setProdName(order.getName());
                    shopCart.setPlatformid(order.getPlatformid());
                    shopCart.setMoreFlag(order.getMoreFlag());
                    shopCart.setMoreCount(order.getMoreCount());
                    shopCart.setProdPic(order.getPic());
                    // The price is written as text built from the item's numeric price, and the
                    // attribute step below may replace it.
                    shopCart.setProdPrice(order.getPrice() + "");
                    shopCart.setMealfee(order.getMealfee());
                    shopCart.setShopId(store_id);
                    shopCart.setProdCategoryId(order.getType());
                    shopCart.setProdClass(order.getType());

                    shopCart.setDiscount(order.getDiscount());
                    shopCart.setDicountPrice(order.getDicountPrice());

                    /** 附加属性 扩展 a*/
                    String additionalAttrBuilderKey = getAdditAttrBuilderKey(order.getExtendAttr()).toString();
                    /* 附加属性 扩展 e */

                    /** 属性标签 扩展 a*/
                    String labelAttrKey = getTakeAwayLabelShopKey(order.getExlabel()).toString();
                    String labelAttrJson = getTakeAwayLabelShopJson(order.getExlabel());
                    /* 属性标签 扩展 e */

                    if (isDiscountAttribute(order)) {//处理是优惠否商品

                        // Quota is requested for a single unit, matching the quantity of 1 written
                        // below.
                        shopCart.setDiscountNum(getDiscountAttributeNum(mContext, order, store_id, additionalAttrBuilderKey, 1, labelAttrKey, labelAttrJson));
                        shopCart.setDiscountNumProd(order.getDiscountNum());

                    } else {
                        shopCart.setDiscountNum(order.getDiscountNum());
                    }

                    shopCart.setStockNum(order.getK());

                    shopCart.setTmust(order.getTmust());
                    if (order.getP1() != null) {

                        shopCart.setPoneId(order.getP1().getId());
                        shopCart.setPoneName(order.getP1().getName());
                    }

                    if (order.getA1() != null) {
                        shopCart.setAoneId(order.getA1().getId());
                        shopCart.setAoneName(order.getA1().getName());

                    }

                    if (order.getP2() != null) {

                        shopCart.setPtwoId(order.getP2().getId());
                        shopCart.setPtwoName(order.getP2().getName());
                    }

                    if (order.getA2() != null) {

                        shopCart.setAtwoId(order.getA2().getId());
                        shopCart.setAtwoName(order.getA2().getName());
                    }

                    /** 附加属性 扩展 a*/
                    shopCart.setAdditionalAttrKey(additionalAttrBuilderKey);
                    if (order.getExtendAttr() != null && order.getExtendAttr().size() > 0) {
                        // As in the reorder path, the attribute sums raise the price, and the
                        // discount price only when it is positive.
                        shopCart.setProdPrice(getAdditionalAttrPirce(order.getExtendAttr(), order.getPrice()) + "");

                        if (order.getDicountPrice() > 0) {
                            shopCart.setDicountPrice(getAdditionalAttrPirce(order.getExtendAttr(), order.getDicountPrice()));
                        }
                        shopCart.setAdditionalJson(getAdditionAttrJson(order.getExtendAttr()));
                    }
                    /* 附加属性 扩展 e */

                    /** 属性标签 扩展 a*/
                    shopCart.setTakeAwayLabelKey(labelAttrKey);
                    if (order.getExlabel() != null && order.getExlabel().size() > 0) {
                        shopCart.setTakeAwayLabelJson(labelAttrJson);
                    }
                    /* 属性标签 扩展 e */

                    shopCart.setShopCarCount(1);
                    TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(shopCart);

                }
            }


        }


    }


    /**
     * 外卖购物车  后台价格变动更新 本地优惠处理
     *
     * @return 首条数据按是否优惠 标记
     */
    public static boolean updateLocalShopcarData(Context mContext, String shopId, List<TakeAwayProdShopcarItem> prodList, boolean isFirst) {

        // Runs only when isFirst is true and returns false. Server items go into a map by
        // composite key, then each local row for the shop is refreshed and updated when its key
        // matches, or deleted when it has no match.
        if (isFirst) {
            isFirst = false;
            if (prodList != null && !prodList.isEmpty()) {

                // All local rows for the shop are loaded once, before the server keys are built.
                List<TakeAwayShopCartEntity750> list = TakeawayShopcartDB.getInstance(mContext).queryAll(shopId);


                // The server key joins the id, p1, a1, p2 and a2 ids, the attribute key and the
                // label key with "_", using "&&" for each blank id. An item with id 7, only a1 "9"
                // and no extras gives 7_&&_9_&&_&&_&_&. Items with identical keys overwrite each
                // other, so the last one wins.
                Map<String, TakeAwayProdShopcarItem> temMap = new HashMap<>();
                StringBuffer keyBuf = null;
                for (TakeAwayProdShopcarItem bean : prodList) {
                    keyBuf = new StringBuffer();
                    if (!StringUtils.isNullWithTrim(bean.getId())) {
                        keyBuf.append(bean.getId());
                    } else {
                        keyBuf.append("&&");
                    }
                    keyBuf.append("_");
                    if (bean.getP1() != null && !StringUtils.isNullWithTrim(bean.getP1().getId())) {
                        keyBuf.append(bean.getP1().getId());
                    } else {
                        keyBuf.append("&&");
                    }
                    keyBuf.append("_");
                    if (bean.getA1() != null && !StringUtils.isNullWithTrim(bean.getA1().getId())) {
                        keyBuf.append(bean.getA1().getId());
                    } else {
                        keyBuf.append("&&");
                    }
                    keyBuf.append("_");
                    if (bean.getP2() != null && !StringUtils.isNullWithTrim(bean.getP2().getId())) {
                        keyBuf.append(bean.getP2().getId());
                    } else {
                        keyBuf.append("&&");
                    }
                    keyBuf.append("_");
                    if (bean.getA2() != null && !StringUtils.isNullWithTrim(bean.getA2().getId())) {
                        keyBuf.append(bean.getA2().getId());
                    } else {
                        keyBuf.append("&&");
                    }
                    keyBuf.append("_");
                    /** 附加属性 扩展 a*/
                    List<TakeAwayAdditionalAttributes> extendAttr = bean.getExtendAttr();
                    // getAdditAttrBuilderKey sorts the item's own attribute list in place, so
                    // later reads of that list see it in i order.
                    StringBuilder extendAttrKey = getAdditAttrBuilderKey(extendAttr);
                    keyBuf.append(extendAttrKey);
                    /* 附加属性 扩展 e */
                    keyBuf.append("_");
                    /** 属性标签 扩展 a*/
                    keyBuf.append(getTakeAwayLabelShopKey(bean.getExlabel()).toString());
                    /* 属性标签 扩展 e */
                    temMap.put(keyBuf.toString(), bean);
                }

                // Local rows build the same five-id prefix from their stored ids.
                if (list != null && !list.isEmpty()) {
                    for (TakeAwayShopCartEntity750 bean : list) {
                        keyBuf = new StringBuffer();
                        if (!StringUtils.isNullWithTrim(bean.getProdId())) {
                            keyBuf.append(bean.getProdId());
                        } else {
                            keyBuf.append("&&");
                        }
                        keyBuf.append("_");
                        if (!StringUtils.isNullWithTrim(bean.getPoneId())) {
                            keyBuf.append(bean.getPoneId());
                        } else {
                            keyBuf.append("&&");
                        }
                        keyBuf.append("_");
                        if (!StringUtils.isNullWithTrim(bean.getAoneId())) {
                            keyBuf.append(bean.getAoneId());
                        } else {
                            keyBuf.append("&&");
                        }
                        keyBuf.append("_");
                        if (!StringUtils.isNullWithTrim(bean.getPtwoId())) {
                            keyBuf.append(bean.getPtwoId());
                        } else {
                            keyBuf.append("&&");
                        }
                        keyBuf.append("_");
                        if (!StringUtils.isNullWithTrim(bean.getAtwoId())) {
                            keyBuf.append(bean.getAtwoId());
                        } else {
                            keyBuf.append("&&");
                        }

                        // The attribute and label parts, with their "_" separators, are appended
                        // only when non-blank. A row stored with a blank key yields a shorter
                        // string that matches no server key, so it is deleted.
                        if (!StringUtils.isNullWithTrim(bean.getAdditionalAttrKey())) {
                            keyBuf.append("_");
                            keyBuf.append(bean.getAdditionalAttrKey());
                        }
                        if (!StringUtils.isNullWithTrim(bean.getTakeAwayLabelKey())) {
                            keyBuf.append("_");
                            keyBuf.append(bean.getTakeAwayLabelKey());
                        }

                        if (temMap.containsKey(keyBuf.toString())) {
                            TakeAwayProdShopcarItem update = temMap.get(keyBuf.toString());

                            bean.setProdName(update.getName());
                            bean.setProdPic(update.getPic());
                            bean.setProdCategoryId(update.getType());
                            bean.setPlatformid(update.getPlatformid());
                            bean.setMoreFlag(update.getMoreFlag());
                            bean.setMoreCount(update.getMoreCount());
                            bean.setPbshow(update.getPbshow());
                            bean.setProdClass(update.getType());
                            // The price is refreshed from the server, and the attribute step below
                            // replaces it with the attribute-inclusive price when extended
                            // attributes exist.
                            bean.setProdPrice(update.getPrice() + "");
                            bean.setO(update.getStatus());
                            /** 附加属性 扩展 a*/
                            String additionAttrBuilderKey = getAdditAttrBuilderKey(update.getExtendAttr()).toString();
                            /* 附加属性 扩展 e */
                            if (isDiscountAttribute(update)) {//处理是优惠否商品
                                // For discount spec items, an existing quota is only lowered to
                                // the new server limit: held 3 with server 2 becomes 2. An unset
                                // -1 takes the server value, and other items simply take it too.
                                if (bean.getDiscountNum() != -1) {
                                    bean.setDiscountNum(Math.min(bean.getDiscountNum(), update.getDiscountNum()));
                                } else {
                                    bean.setDiscountNum(update.getDiscountNum());
                                }
                                bean.setDiscountNumProd(update.getDiscountNum());
                            } else {
                                bean.setDiscountNum(update.getDiscountNum());
                            }
                            // Discount and discount price are overwritten here, before the
                            // attribute step, which may then raise a positive discount price by
                            // the attribute sum.
                            bean.setDiscount(update.getDiscount());
                            bean.setDicountPrice(update.getDicountPrice());

                            bean.setStockNum(update.getK());
                            bean.setTmust(update.getTmust());

                            if (update.getP1() != null) {
                                bean.setPoneName(update.getP1().getName());

                            }
                            if (update.getA1() != null) {

                                bean.setAoneName(update.getA1().getName());
                            }
                            if (update.getP2() != null) {

                                bean.setPtwoName(update.getP2().getName());
                            }
                            if (update.getA2() != null) {

                                bean.setAtwoName(update.getA2().getName());
                            }

                            /** 附加属性 扩展 a*/
                            bean.setAdditionalAttrKey(additionAttrBuilderKey);
                            if (update.getExtendAttr() != null && update.getExtendAttr().size() > 0) {
                                // The attribute-inclusive price is recomputed from the server base
                                // price, so stale local prices are replaced.
                                bean.setProdPrice(getAdditionalAttrPirce(update.getExtendAttr(), update.getPrice()) + "");

                                if (update.getDicountPrice() > 0) {
                                    bean.setDicountPrice(getAdditionalAttrPirce(update.getExtendAttr(), update.getDicountPrice()));
                                }
                                bean.setAdditionalJson(getAdditionAttrJson(update.getExtendAttr()));
                            }
                            /* 附加属性 扩展 e */

                            /** 属性标签 扩展 a*/
                            bean.setTakeAwayLabelKey(getTakeAwayLabelShopKey(update.getExlabel()).toString());
                            if (update.getExlabel() != null && update.getExlabel().size() > 0) {
                                // Label JSON is rewritten only when the item has labels; otherwise
                                // the row keeps its stored label JSON.
                                bean.setTakeAwayLabelJson(getTakeAwayLabelShopJson(update.getExlabel()));
                            }
                            /* 属性标签 扩展 e */

                            if (bean.getMoreCount() > 1 && bean.getMoreCount() > bean.getShopCarCount()) {//多件数不满 则 删除
                                // Multi-piece products whose cart count falls below moreCount are
                                // removed: moreCount 3 with count 2 is deleted, and a moreCount of
                                // 1 or less never triggers this.
                                TakeawayShopcartDB.getInstance(mContext).delete(bean);
                            } else {
                                TakeawayShopcartDB.getInstance(mContext).update(bean);
                            }

                        } else {
                            // Rows with no matching server item are removed.
                            TakeawayShopcartDB.getInstance(mContext).delete(bean);
                        }
                    }
                }
            } else {
                // A null or empty server list clears the shop's entire local cart.
                TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
            }
        }

        return isFirst;
    }


    /**
     * <P>更新当前已存在规格数据之优惠数量、优惠价格、普通价格正确性<\p>
     *
     * @param mContext             上下文
     * @param detailBean           数据源
     * @param pickCount            摘减数量
     * @param dicountPrice         当前规格数据之优惠价
     * @param oneAttr              当前规格数据之第一属性
     * @param twoAttr              当前规格数据之第二属性
     * @param discountNum          当前规格数据之优惠数
     * @param price                当前规格数据之真实价格
     * @param additionalAttrString 附加属性JSON，若无则为null
     * @param additionalAttrKey
     * @param takeAwayLabelString
     * @param takeAwayLabelJson    属性标签JSON，若无则为null
     */
    public static void saveOrUpdateToLocal(Context mContext, TakeAwayProdDetailBean detailBean,
                                           int pickCount, double dicountPrice, FindProdAttrNodeEntity oneAttr,
                                           FindProdAttrNodeEntity twoAttr, int discountNum, double price,
                                           String additionalAttrString, String additionalAttrKey,
                                           String takeAwayLabelString, String takeAwayLabelJson) {

        // Builds a full cart row from the detail bean and the chosen specs, then saves it, or
        // deletes the row when pickCount is 0 or less. A null detailBean does nothing.
        if (detailBean != null) {

            // A negative discountNum, such as -1, is stored as 0.
            int integerDicountNum = discountNum;
            if (integerDicountNum < 0) {
                integerDicountNum = 0;
            }
            TakeAwayShopCartEntity750 bean = new TakeAwayShopCartEntity750();

            // The category id and class follow the same "-1" rule as dataToTakeawayShopCartEntity.
            bean.setProdCategoryId(String.valueOf(detailBean.getProdDetail().getT()));
            if ("-1".equals(String.valueOf(detailBean.getProdDetail().getT())) && !StringUtils.isNullWithTrim(detailBean.getProdDetail().getProdClass())) {
                // 加入json格式商品类型
                bean.setProdClass(detailBean.getProdDetail().getProdClass());
            } else {
                bean.setProdClass(String.valueOf(detailBean.getProdDetail().getT()));
            }


            bean.setO(detailBean.getProdDetail().getO());
            bean.setPbshow(detailBean.getProdDetail().getPbshow());
            bean.setProdId(detailBean.getProdDetail().getI());
            bean.setProdName(detailBean.getProdDetail().getN());
            bean.setPlatformid(detailBean.getProdDetail().getPlatformid());
            bean.setMoreFlag(detailBean.getProdDetail().getMoreFlag());
            bean.setMoreCount(detailBean.getProdDetail().getMoreCount());
            bean.setProdPic(detailBean.getProdDetail().getP());
            // The shop id comes from the shop part of detailBean, so both parts must be set, as
            // assmeblyToSpecificationData does.
            bean.setShopId(String.valueOf(detailBean.getOutShop().id));
            bean.setShopCarCount(pickCount);
            // Product-level discount and discount price are defaults that the spec branches below
            // may replace.
            bean.setDiscount(detailBean.getProdDetail().getDc());

            bean.setDicountPrice(detailBean.getProdDetail().getSc());


            // With specs, the second node, when present, decides the discount fields; otherwise
            // the first node does.
            if (oneAttr != null) {
                bean.setPoneId(oneAttr.getNodeParentId());
                bean.setPoneName(oneAttr.getNodeParentName());
                bean.setAoneId(oneAttr.getNodeId());
                bean.setAoneName(oneAttr.getNodeName());
                if (twoAttr != null) {
                    bean.setPtwoId(twoAttr.getNodeParentId());
                    bean.setPtwoName(twoAttr.getNodeParentName());
                    bean.setAtwoId(twoAttr.getNodeId());
                    bean.setAtwoName(twoAttr.getNodeName());

                    bean.setDiscount(twoAttr.getDiscount());
                    // The node's discount price replaces the product one only for Discount-type
                    // products and only when non-zero. The next check may overwrite it again with
                    // dicountPrice.
                    if (twoAttr.getDiscountPrice() != 0) {

                        if (detailBean.getProdDetail().getMoreFlag() == TakeawayProductType.Discount.findByType()) {
                            bean.setDicountPrice(twoAttr.getDiscountPrice());

                        }
                    }
                    // A discount above -1.0 with a positive discount price stores price as the
                    // regular price, dicountPrice as the discount price, and getLn() as
                    // discountNumProd.
                    if (twoAttr.getDiscount() > -1.0 && twoAttr.getDiscountPrice() > 0) {

                        bean.setProdPrice(price + "");
                        bean.setDicountPrice(dicountPrice);
                        bean.setDiscountNumProd(detailBean.getProdDetail().getLn());//优惠规格 限购数
                    } else {

                        bean.setProdPrice(dicountPrice + "");
                        // Otherwise dicountPrice is stored as the regular price, and a VipPrice
                        // product is saved as General.
                        if (detailBean.getProdDetail().getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {

                            bean.setMoreFlag(TakeawayProductType.General.findByType());
                        }
                    }
                } else {

                    bean.setDiscount(oneAttr.getDiscount());
                    if (oneAttr.getDiscountPrice() != 0) {
                        if (detailBean.getProdDetail().getMoreFlag() == TakeawayProductType.Discount.findByType()) {

                            bean.setDicountPrice(oneAttr.getDiscountPrice());
                        }
                    }

                    // The first-node branch applies the same two outcomes when no second node was
                    // chosen.
                    if (oneAttr.getDiscount() > -1.0 && oneAttr.getDiscountPrice() > 0) {

                        bean.setProdPrice(price + "");
                        bean.setDicountPrice(dicountPrice);

                        bean.setDiscountNumProd(detailBean.getProdDetail().getLn());

                    } else {
                        bean.setProdPrice(dicountPrice + "");
                        if (detailBean.getProdDetail().getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {

                            bean.setMoreFlag(TakeawayProductType.General.findByType());
                        }
                    }
                }


            } else {
                // Without specs, a General product stores dicountPrice as its regular price; any
                // other type stores price and dicountPrice separately.
                if (detailBean.getProdDetail().getMoreFlag() == TakeawayProductType.General.findByType()) {
                    bean.setProdPrice(dicountPrice + "");

                } else {
                    bean.setProdPrice(price + "");
                    bean.setDicountPrice(dicountPrice);
                }
            }

            bean.setMealfee(detailBean.getProdDetail().getMealfee());
            // The clamped quota is written after all branches, so the spec logic above never reads
            // it.
            bean.setDiscountNum(integerDicountNum);
            bean.setStockNum(detailBean.getProdDetail().getK());
            bean.setTmust(detailBean.getProdDetail().getTmust());
            bean.setAdditionalJson(additionalAttrString);
            // The attribute key is kept only when non-null, and the label key and JSON only when
            // non-blank; otherwise they stay unset on the new row.
            if (additionalAttrKey != null) {
                bean.setAdditionalAttrKey(additionalAttrKey);
            }

            if (!StringUtils.isNullWithTrim(takeAwayLabelString)) {
                bean.setTakeAwayLabelKey(takeAwayLabelString);
            }

            if (!StringUtils.isNullWithTrim(takeAwayLabelJson)) {
                bean.setTakeAwayLabelJson(takeAwayLabelJson);
            }


            // A count of 0 or less deletes instead of saving, so decrementing a spec to zero
            // removes it from the cart.
            if (bean.getShopCarCount() <= 0) {
                TakeawayShopcartDB.getInstance(mContext).delete(bean);
            } else {
                TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(bean);
            }
        }

    }

}
