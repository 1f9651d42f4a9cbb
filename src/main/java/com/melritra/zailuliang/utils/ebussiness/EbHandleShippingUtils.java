/*
 * Keeps the state of a checkout that spans several shops in static lists, and rebuilds, queries
 * and serializes that state. Most builders walk the submitted orders and take each order's shop id
 * from its first commodity's business id. They then pick that shop's entry from the server data,
 * so the derived lists follow submit order rather than server order. Coupon state is two lists
 * keyed by shop id: the pop-up lists with selection flags, and the chosen coupons, which feed the
 * total discount and the coupon id sent after payment. Shipping state is the method list, the
 * delivery/pick-up split built from it (so setShippingList must run before setShopDeliveryList),
 * the chosen express/pick-up cache serialized to JSON, and pop-up tab states keyed by shop index.
 * clearListForSumbitOrder empties the shipping lists but leaves the coupon lists and
 * mShippingFeeList as they are.
 */
package com.melritra.zailuliang.utils.ebussiness;

import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbAddressShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbAddressShippingBean.ShippingFeeBean;
import com.melritra.zailuliang.data.ebusiness.EbDeliveryTypeCacheBean;
import com.melritra.zailuliang.data.ebusiness.EbProdShippingListBean;
import com.melritra.zailuliang.data.ebusiness.EbShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbShippingBean.PickUpBean;
import com.melritra.zailuliang.data.ebusiness.EbShippingCacheBean;
import com.melritra.zailuliang.data.ebusiness.EbShopDeliveryBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitCommodityEntity;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponDetailBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponListBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponPopListBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponSelectedBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 处理送货方式的工具类
 */
public class EbHandleShippingUtils {

    /**
     * 商家配送方式缓存列表
     */
    public static List<EbShippingCacheBean> mShippingCacheList = new ArrayList<EbShippingCacheBean>();


    /**
     * PopWindow状态缓存列表
     */
    public static List<EbDeliveryTypeCacheBean> mPopWindowStateCacheList = new ArrayList<EbDeliveryTypeCacheBean>();


    /**
     * PopWindow数据列表
     */
    public static List<EbProdShippingListBean> mShippingList = new ArrayList<>();

    /**
     * 送货处理列表
     */
    public static List<EbShopDeliveryBean> mShopDeliveryList = new ArrayList<EbShopDeliveryBean>();

    /**
     * 优惠券列表
     */
    public static List<EbCouponPopListBean> mCouponPopList = new ArrayList<>();
    /**
     * 已选中优惠券列表
     */
    public static List<EbCouponSelectedBean> mCouponSelectedList = new ArrayList<>();

    public static List<ShippingFeeBean> mShippingFeeList = new ArrayList<ShippingFeeBean>();

    /**
     * @param submitBean
     * @param shippingFeeList
     * @description 根据商铺id对商家配送服务费用排序
     */
    public static List<ShippingFeeBean> setShippingFeeList(List<EbSubmitOrderBean> submitBean, List<ShippingFeeBean> shippingFeeList) {

        // Returns null rather than an empty list when either input is null or empty, so callers
        // must check for null before using the result.
        if (submitBean == null || submitBean.isEmpty() || shippingFeeList == null || shippingFeeList.isEmpty()) {
            return null;
        }

        List<ShippingFeeBean> sortList = new ArrayList<ShippingFeeBean>();

        // Sorts into submit order. Each order adds at most the first fee whose shop id equals its
        // business id, and an order with no matching fee adds nothing. For example, orders for
        // shops B then A with fees [A, B] give [B, A], and two orders from shop A add A's fee
        // twice.
        for (EbSubmitOrderBean orderBean : submitBean) {
            if (orderBean == null || orderBean.getCommodity() == null || orderBean.getCommodity().get(0) == null) {
                continue;
            }

            // An order's shop is taken from its first commodity only, and a blank business id
            // skips the order. The same lookup recurs in setShippingList, setShopDeliveryList,
            // getExpressId and setPopWindowStateCacheList.
            String businessId = orderBean.getCommodity().get(0).getBusinessId();
            if (StringUtils.isNullWithTrim(businessId)) {
                continue;
            }

            for (ShippingFeeBean shippingFeeBean : shippingFeeList) {
                if (businessId.equals(shippingFeeBean.getShopId())) {
                    sortList.add(shippingFeeBean);
                    break;
                }
            }
        }
        return sortList;
    }

    /**
     * @description 显示商家配送送缓存列表
     */
    public static void showShippingCacheList() {

        if (mShippingCacheList == null) {
            return;
        }

        // Debug dump only: logs each cache entry's toString at error level and changes nothing.
        for (EbShippingCacheBean eeBean : mShippingCacheList) {
            OLog.e("===showShippingCacheList=====" + eeBean.toString());
        }

    }

    /**
     * @description 显示PopWindowStateCacheList缓存列表
     */
    public static void showPopWindowStateCacheList() {

        if (mPopWindowStateCacheList == null) {
            return;
        }

        // Debug dump of the tab states; nothing is modified.
        for (EbDeliveryTypeCacheBean eeBean : mPopWindowStateCacheList) {
            OLog.e("===showPopWindowStateCacheList=====" + eeBean.toString());
        }
    }

    /**
     * @param shopId
     * @return EbCouponSelectedBean
     * @description 根据商铺id查询选中的优惠券
     */
    public static EbCouponSelectedBean getCouponByShopId(String shopId) {

        // Returns null for a blank shop id or when no selected-coupon entry matches; the first
        // matching entry wins.
        if (mCouponSelectedList == null || StringUtils.isNullWithTrim(shopId)) {
            return null;
        }

        for (EbCouponSelectedBean bean : mCouponSelectedList) {
            if (shopId.equals(bean.getShopid())) {
                return bean;
            }
        }

        return null;
    }

    /**
     * @param list void
     * @description 设置已选中的优惠券列表
     */
    public static void setCouponSelectedList(List<EbCouponDetailBean> list) {
        // Clearing comes before the null check, so passing null leaves no selection at all.
        mCouponSelectedList.clear();
        if (list == null) {
            return;
        }


        for (EbCouponDetailBean bean : list) {
            EbCouponSelectedBean selectedBean = new EbCouponSelectedBean();
            EbCouponListBean listBean = bean.getCoupon_list();
            // A shop with no coupon list still gets an entry with a count of zero, so its shop id
            // stays present for setSelectedCoupon.
            if (listBean == null) {
                selectedBean.setNumCoupons(0);
            } else {
                // The available count is the best-valid plus valid coupons, and invalid ones are
                // not counted. For example, 1 best and 3 valid give 4; a null sublist counts as 0.
                int size1 = listBean.getValid_best() != null ? listBean.getValid_best().size() : 0;
                int size2 = listBean.getValid() != null ? listBean.getValid().size() : 0;
                selectedBean.setNumCoupons(size1 + size2);
            }
            selectedBean.setShopid(bean.getShopid());
            // The server's best coupon becomes the shop's initial choice; it may be null, in which
            // case the shop contributes no discount and no coupon id.
            selectedBean.setBean(bean.getCoupon_best());
            mCouponSelectedList.add(selectedBean);
        }
    }

    /**
     * @return double 返回优惠的金额
     * @description 计算出所有商铺使用的优惠券金额
     */
    public static double getTotalDiscount() {
        if (mCouponSelectedList == null) {
            return 0;
        }

        double discount = 0;

        for (EbCouponSelectedBean bean : mCouponSelectedList) {
            // Entries with no chosen coupon or a blank amount contribute nothing to the sum.
            if (bean == null || bean.getBean() == null || StringUtils.isNullWithTrim(bean.getBean().getActual_money())) {
                continue;
            }
            // Amounts are parsed as doubles and added. For example, "5.00" and "2.5" give 7.5. A
            // non-numeric amount makes Double.parseDouble throw NumberFormatException.
            discount += Double.parseDouble(bean.getBean().getActual_money());
        }

        return discount;
    }


    /**
     * @param cList
     * @return int
     * @description 获取无效优惠券的开始位置
     */
    public static int getInVaildPosition(List<EbCouponBean> cList) {
        if (cList == null) {
            return -1;
        }

        // Returns the index of the first coupon whose invalid flag is non-zero, or -1 when there
        // is none or the list is null. For example, flags [0, 0, 1, 1] give 2.
        // setCouponPopWindowList appends the invalid sublist last, so in its lists this marks
        // where that tail begins.
        for (int i = 0; i < cList.size(); i++) {
            EbCouponBean bean = cList.get(i);
            if (bean.getInvalid() != 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param shopId void
     * @param bean
     * @description 设置样商铺商家配送使用的优惠券
     */
    public static void setSelectedCoupon(String shopId, EbCouponBean bean) {

        // Replaces the chosen coupon of the first entry for the shop, and a shop with no entry is
        // ignored. Passing a null bean clears the choice, so getTotalDiscount and
        // getSelectCouponId then skip that shop.
        if (StringUtils.isNullWithTrim(shopId)) {
            return;
        }

        if (mCouponSelectedList == null) {
            return;
        }

        for (int i = 0; i < mCouponSelectedList.size(); i++) {

            EbCouponSelectedBean couSelectedBean = mCouponSelectedList.get(i);

            if (shopId.equals(couSelectedBean.getShopid())) {
                couSelectedBean.setBean(bean);
                mCouponSelectedList.set(i, couSelectedBean);
                break;
            }
        }
    }

    /**
     * @param shopId void
     * @description 根据商铺Id清除已经选择的优惠券
     */
    public static void clearCouponPopListByShopId(String shopId) {

        // Unflags each selected coupon in every pop-up list whose shop id matches, changing the
        // beans in place; other shops keep their flags.
        if (StringUtils.isNullWithTrim(shopId) || mCouponPopList == null) {
            return;
        }

        for (int i = 0; i < mCouponPopList.size(); i++) {

            EbCouponPopListBean popListBean = mCouponPopList.get(i);
            if (shopId.equals(popListBean.getShopid())) {
                List<EbCouponBean> list = popListBean.getList();
                // The list is assumed non-null here; each selected bean is set back at the same
                // index and the list is stored again on the entry.
                for (int j = 0; j < list.size(); j++) {

                    EbCouponBean bean = list.get(j);
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                        list.set(j, bean);
                    }
                }
                popListBean.setList(list);
                mCouponPopList.set(i, popListBean);
            }
        }
    }

    /**
     * @param shopId
     * @return String
     * @description 优惠券支付成功后需要传递的优惠券Id
     */
    public static String getSelectCouponId(String shopId) {

        if (mCouponSelectedList == null) {
            return "";
        }

        // Stays "" when no entry matches the shop or the matching entry has no chosen coupon. Only
        // the first entry for the shop is read, because of the break below.
        String str = "";

        for (EbCouponSelectedBean bean : mCouponSelectedList) {

            if (!shopId.equals(bean.getShopid())) {
                continue;
            }

            if (bean.getBean() != null) {
                str = bean.getBean().getId();
            }

            break;
        }
        return str;
    }

    /**
     * @param shopId
     * @param couponBean void
     * @description 设置pop数据列表中下拉框的选中状态
     */
    public static void setPopWindowCouponListSelectedPosition(String shopId, EbCouponBean couponBean) {

        // Does nothing unless the coupon exists and both the shop id and its id are non-blank.
        if (couponBean == null || StringUtils.isNullWithTrim(shopId) || StringUtils.isNullWithTrim(couponBean.getId())) {
            return;
        }

        List<EbCouponPopListBean> dataList = new ArrayList<EbCouponPopListBean>();
        // Rebuilds the whole list in order. Entries with a blank shop id are skipped here, so they
        // are dropped when mCouponPopList is replaced below.
        for (int i = 0; i < mCouponPopList.size(); i++) {

            EbCouponPopListBean listBean = mCouponPopList.get(i);
            if (StringUtils.isNullWithTrim(listBean.getShopid())) {
                continue;
            }

            // Within the chosen shop's list, only coupons whose id equals the chosen id are
            // flagged and every other one is unflagged, which keeps a single selection. Other
            // shops are copied unchanged.
            if (shopId.equals(listBean.getShopid())) {
                List<EbCouponBean> list = listBean.getList();
                List<EbCouponBean> tempList = new ArrayList<EbCouponBean>();
                for (EbCouponBean bean : list) {
                    if (couponBean.getId().equals(bean.getId())) {
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }
                    tempList.add(bean);

                }
                listBean.setList(tempList);
            }
            dataList.add(listBean);
        }

        // The stored list is replaced only when at least one entry survived, so a list holding
        // only blank-shop entries is left as it was.
        if (dataList.size() > 0) {
            mCouponPopList.clear();
            mCouponPopList.addAll(dataList);
        }
    }

    /**
     * @param shopId
     * @return List<EbCouponBean>
     * @description 根据商铺id返回Popwindow优惠券数据列表
     */
    public static List<EbCouponBean> getCouponPopWindowList(String shopId) {

        // Returns null for a blank shop id or an unknown shop; the first entry for the shop wins.
        if (StringUtils.isNullWithTrim(shopId)) {
            return null;
        }

        if (mCouponPopList == null) {
            return null;
        }

        for (EbCouponPopListBean listBean : mCouponPopList) {

            if (shopId.equals(listBean.getShopid())) {

                return listBean.getList();
            }
        }

        return null;
    }

    /**
     * @param ebAddressShippingBean void
     * @description 设置Popwindow中优惠券列表
     */
    public static void setCouponPopWindowList(EbAddressShippingBean ebAddressShippingBean) {

        // Clearing comes first, so null input or a missing coupon list leaves no pop-up lists at
        // all.
        mCouponPopList.clear();

        if (ebAddressShippingBean == null) {
            return;
        }

        List<EbCouponDetailBean> coupon = ebAddressShippingBean.coupon;
        if (coupon == null) {
            return;
        }

        for (EbCouponDetailBean bean : coupon) {

            EbCouponListBean listBean = bean.getCoupon_list();
            // Shops without a coupon list get no pop-up entry, unlike setCouponSelectedList, which
            // still records them with a zero count.
            if (listBean == null) {
                continue;
            }

            List<EbCouponBean> list = new ArrayList<EbCouponBean>();
            // The pop-up order is best-valid, then valid, then invalid coupons. Only the first
            // best-valid coupon starts flagged, and when there is none nothing is pre-selected.
            if (listBean.getValid_best() != null && listBean.getValid_best().size() > 0) {
                //设置第一个有效的为选中状态
                EbCouponBean eeBean = listBean.getValid_best().get(0);
                eeBean.setSelected(true);
                listBean.getValid_best().set(0, eeBean);
                list.addAll(listBean.getValid_best());

            }

            if (listBean.getValid() != null) {
                list.addAll(listBean.getValid());
            }

            if (listBean.getInvalid() != null) {
                list.addAll(listBean.getInvalid());
            }

            // 将数据设置给新的集合
            EbCouponPopListBean couponPopListBean = new EbCouponPopListBean();
            couponPopListBean.setShopid(bean.getShopid());
            couponPopListBean.setList(list);

            mCouponPopList.add(couponPopListBean);
        }
    }

    /**
     * @description 清楚详单列表
     */
    public static void clearListForSumbitOrder() {
        // Resets the shipping-related state between orders. The coupon lists and mShippingFeeList
        // are left untouched here.
        if (mShippingCacheList != null) {
            mShippingCacheList.clear();
        }

        if (mPopWindowStateCacheList != null) {
            mPopWindowStateCacheList.clear();
        }

        if (mShippingList != null) {
            mShippingList.clear();
        }

        if (mShopDeliveryList != null) {
            mShopDeliveryList.clear();
        }
    }

    /**
     * @param submitList
     * @param bean       void
     * @description 根据某些条件筛选后重新排列的配送方式列表
     */
    public static void setShippingList(List<EbSubmitOrderBean> submitList, EbAddressShippingBean bean) {

        // Returns before clearing on null input, so the previous mShippingList stays in place.
        if (submitList == null || bean == null || bean.shippingList == null) {
            return;
        }

        mShippingList.clear();
        for (int i = 0; i < submitList.size(); i++) {

            EbSubmitOrderBean orderBean = submitList.get(i);
            if (orderBean == null || orderBean.getCommodity() == null
                    || orderBean.getCommodity().get(0) == null) {
                continue;
            }
            String businessId = orderBean.getCommodity().get(0).getBusinessId();

            if (StringUtils.isNullWithTrim(businessId)) {
                continue;
            }

            // Only the first server entry for the shop is taken. An order whose shop has no entry
            // adds nothing, so positions in mShippingList can differ from positions in submitList.
            for (int j = 0; j < bean.shippingList.size(); j++) {
                EbProdShippingListBean shippingBean = bean.shippingList.get(j);
                if (shippingBean == null) {
                    continue;
                }

                if (businessId.equals(shippingBean.shopId)) {
                    mShippingList.add(shippingBean);
                    break;
                }
            }
        }

    }

    /**
     * @param submitList void
     * @description 设置送货方式列表
     */
    public static void setShopDeliveryList(List<EbSubmitOrderBean> submitList) {

        // Reads mShippingList, so setShippingList must have filled it first.
        List<EbShopDeliveryBean> tempListBeans = new ArrayList<EbShopDeliveryBean>();
        for (EbProdShippingListBean shippingListBean : mShippingList) {

            EbShopDeliveryBean bean = new EbShopDeliveryBean();
            bean.setShopId(shippingListBean.shopId);
            List<EbShippingBean> ebShippingBeans = shippingListBean.shipping;
            // Shops with no shipping methods are dropped here, and so never reach
            // mShopDeliveryList.
            if (ebShippingBeans == null || ebShippingBeans.size() <= 0) {
                continue;
            }

            OLog.e("===========@@=============shopId=" + shippingListBean.shopId);

            List<EbShippingBean> deliveryBean = new ArrayList<EbShippingBean>();
            List<EbShippingBean.PickUpBean> pickUpList = new ArrayList<PickUpBean>();
            for (EbShippingBean shippingBean : ebShippingBeans) {

                OLog.e("===========##==============" + shippingBean.getShippingName());

                // 13: 用户自提
                if (shippingBean.shippingWay == 13) {
                    // 自提点缓存
                    for (EbShippingBean.PickUpBean pickupBean : shippingBean.pickUp) {
                        // Pick-up points of method 13 and every other method are tagged with the
                        // shop id, which grepDelivery later filters on. The method-13 bean itself
                        // is not put in the delivery list.
                        pickupBean.setShopId(bean.getShopId());
                        pickUpList.add(pickupBean);
                    }
                } else {
                    shippingBean.setShopId(bean.getShopId());
                    deliveryBean.add(shippingBean);
                }
            }

            bean.setPickUpList(pickUpList);
            bean.setDeliveryList(deliveryBean);
            tempListBeans.add(bean);
        }

        // 排序
        List<EbShopDeliveryBean> sortList = new ArrayList<EbShopDeliveryBean>();

        // Reorders into submit order in the same way as setShippingList. A null or empty submit
        // list gives an empty result.
        if (submitList != null && submitList.size() > 0) {
            for (int i = 0; i < submitList.size(); i++) {

                EbSubmitOrderBean orderBean = submitList.get(i);
                if (orderBean == null || orderBean.getCommodity() == null
                        || orderBean.getCommodity().get(0) == null) {
                    continue;
                }

                String businessId = orderBean.getCommodity().get(0).getBusinessId();
                if (StringUtils.isNullWithTrim(businessId)) {
                    continue;
                }

                for (EbShopDeliveryBean shopDeliveryBean : tempListBeans) {
                    if (businessId.equals(shopDeliveryBean.getShopId())) {
                        sortList.add(shopDeliveryBean);
                        break;
                    }
                }
            }
        }

        // The shared list is replaced as a whole at the end, so earlier content is discarded even
        // when nothing matched.
        mShopDeliveryList.clear();
        mShopDeliveryList.addAll(sortList);
    }

    /**
     * @param shopId void
     * @description 更新快递或者自提点缓存
     */
    public static void upDateCacheShippingList(String shopId, String expressId, String selfId) {

        OLog.e("=============upDateCacheShippingList============shopId="
                + shopId + " expressId=" + expressId + " selfId=" + selfId);


        if (mShippingCacheList == null) {
            return;
        }

        OLog.e("====1======@");
        showShippingCacheList();
        OLog.e("=====2=====@");

        // Updates only the first cache entry for the shop; an unknown shop leaves the cache
        // unchanged. The dumps before and after this loop only log.
        for (int i = 0; i < mShippingCacheList.size(); i++) {

            EbShippingCacheBean bean = mShippingCacheList.get(i);
            if (!shopId.equals(bean.getShopId())) {
                continue;
            }

            bean.setExpressId(expressId);
            bean.setSelfId(selfId);
            mShippingCacheList.set(i, bean);
            break;
        }

        OLog.e("====1======#");
        showShippingCacheList();
        OLog.e("=====2=====#");
    }

    /**
     * @description 创建配送方式缓存列表, 快递id默认选中第一个
     */
    public static void cacheShippingList(EbAddressShippingBean addresShippingBean) {

        // Invalid input returns before clearing, so the previous cache survives.
        if (addresShippingBean == null || addresShippingBean.shippingList == null
                || addresShippingBean.shippingList.size() <= 0) {
            return;
        }

        mShippingCacheList.clear();
        List<EbProdShippingListBean> listBeans = addresShippingBean.shippingList;
        for (EbProdShippingListBean bean : listBeans) {

            String shopId = bean.shopId;
            // Blank shop ids are skipped as well as empty method lists.
            if (StringUtils.isNullWithTrim(shopId) || bean.shipping == null || bean.shipping.isEmpty()) {
                continue;
            }

            // The default is the first method's expressId and its first pickup point id, or ""
            // when there is none. Shops with empty shipping get no cache entry.
            EbShippingBean shippingBean = bean.shipping.get(0);
            if (shippingBean == null) {
                continue;
            }

            // 快递先取得值
            String expressId = shippingBean.expressId;
            String pickUpId = "";
            if (shippingBean.pickUp != null && shippingBean.pickUp.size() > 0) {
                pickUpId = shippingBean.pickUp.get(0).getId();
            }

            // One entry per shop in server order. upDateCacheShippingList later overwrites it, and
            // getShopShippingArray reads it.
            EbShippingCacheBean cacheBean = new EbShippingCacheBean(shopId, expressId, pickUpId);
            mShippingCacheList.add(cacheBean);
        }
    }

    /**
     * @param bean
     * @return String
     * @description 只有一个商铺时获取默认的快递id
     */
    public static String getExpressIdForDefault(EbAddressShippingBean bean) {

        if (bean == null) {
            return null;
        }

        List<EbProdShippingListBean> list = bean.shippingList;

        // Returns a value only when the server lists exactly one shop; with none or two or more
        // shops, or a missing first method, it returns null.
        if (list == null || list.size() != 1
                || list.get(0) == null || list.get(0).shipping == null
                || list.get(0).shipping.size() <= 0
                || list.get(0).shipping.get(0) == null) {
            return null;
        }

        return list.get(0).shipping.get(0).expressId;
    }

    /**
     * @param list
     * @param bean
     * @param index
     * @return String
     * @description 获取快递, 返回匹配商铺中配送方式为13的快递id
     */
    public static String getExpressId(List<EbSubmitOrderBean> list, List<EbProdShippingListBean> bean, int index) {

        // Only the shop entry at the given index is examined. The first method with shippingWay 13
        // in that entry gives the express id, provided some order's business id equals its shop
        // id; otherwise the result is null.
        if (list == null) {
            return null;
        }

        for (EbSubmitOrderBean orderBean : list) {

            if (orderBean == null || orderBean.getCommodity() == null || orderBean.getCommodity().get(0) == null) {
                continue;
            }

            String businessId = orderBean.getCommodity().get(0).getBusinessId();
            if (StringUtils.isNullWithTrim(businessId)) {
                continue;
            }

            EbProdShippingListBean shippingListBean = bean.get(index);
            if (businessId.equals(shippingListBean.shopId)) {
                List<EbShippingBean> shippingList = shippingListBean.shipping;
                if (shippingList == null) {
                    continue;
                }
                for (EbShippingBean shippingBean : shippingList) {
                    if (shippingBean == null) {
                        continue;
                    }
                    if (shippingBean.shippingWay == 13) {
                        return shippingBean.expressId;
                    }
                }
            }
        }
        return null;
    }

    /**
     * @description 判断是否属于竖版产品
     */
    public static boolean isViticalProd(List<EbSubmitOrderBean> list) {

        // Looks only at the first commodity of the first order: a non-zero commodity type gives
        // true, and null at any of these steps gives false.
        if (list == null || list.get(0) == null || list.get(0).getCommodity() == null || list.get(0).getCommodity().get(0) == null) {
            return false;
        }
        if (list.get(0).getCommodity().get(0).getCommodityType() != 0) {
            return true;
        }
        return false;
    }

    /**
     * @param submitList
     * @param bean
     * @return void
     * @description 构造popwindow Adapter缓存数据集合
     */
    public static void setPopWindowStateCacheList(List<EbSubmitOrderBean> submitList, List<EbProdShippingListBean> bean) {

        // Returns before clearing on null input, so the previous tab states remain.
        if (submitList == null || bean == null) {
            return;
        }

        mPopWindowStateCacheList.clear();
        // Adds one state per order whose shop has a shipping entry, keyed by the order's index j
        // in submitList rather than a shop id.
        for (int j = 0; j < submitList.size(); j++) {
            EbSubmitOrderBean orderBean = submitList.get(j);
            if (orderBean == null || orderBean.getCommodity() == null || orderBean.getCommodity().get(0) == null) {
                continue;
            }

            String businessId = orderBean.getCommodity().get(0).getBusinessId();
            if (StringUtils.isNullWithTrim(businessId)) {
                continue;
            }

            for (EbProdShippingListBean listBean : bean) {

                boolean isDelivery = false;
                boolean isPickUp = false;
                boolean isFirstPickUp = false;

                if (businessId.equals(listBean.shopId)) {
                    List<EbShippingBean> shippingList = listBean.shipping;
                    if (shippingList == null) {
                        // An entry with null methods is passed over and the next entry is tried,
                        // so a later entry for the same shop can still match.
                        continue;
                    }

                    // 构造PopWindow缓存数据集合
                    if (shippingList.size() > 1) {
                        // Only shops with more than one method are classified, so a single-method
                        // shop always gets tab 0.
                        for (int i = 0; i < shippingList.size(); i++) {

                            //判断第一条是不是自提点
                            if (i == 0) {
                                if (shippingList.get(0) != null
                                        && shippingList.get(0).shippingWay == 13) {
                                    isFirstPickUp = true;
                                }
                            }

                            if (shippingList.get(i).shippingWay == 13) {
                                isPickUp = true;
                            } else {
                                isDelivery = true;
                            }
                        }
                    }
                    // 需要第一条为自提点的情况显示Tabview
                    int tab = (isDelivery && isPickUp && isFirstPickUp) ? 1 : 0;
                    // Tab 1 needs both kinds of method with pick-up first. For example, ways [13,
                    // 7] give 1, while [7, 13] or [13, 13] give 0. The other two state fields
                    // start at 0, and only the first matching entry counts.
                    mPopWindowStateCacheList.add(new EbDeliveryTypeCacheBean(j, tab, 0, 0));
                    break;
                } else {
                    continue;
                }
            }
        }
    }

    /**
     * @param bean void
     * @description 设置popwindow状态缓存
     */
    public static void setPopWindowStateCache(EbDeliveryTypeCacheBean bean) {

        // A null bean is ignored. An empty cache takes the bean as is; otherwise the bean replaces
        // the first entry with the same shop index, and a bean whose index is not present is not
        // stored.
        if (bean == null) {
            return;
        }

        if (mPopWindowStateCacheList == null) {
            mPopWindowStateCacheList = new ArrayList<EbDeliveryTypeCacheBean>();
        }

        if (mPopWindowStateCacheList.size() == 0) {
            mPopWindowStateCacheList.add(bean);
            return;
        }

        for (int i = 0; i < mPopWindowStateCacheList.size(); i++) {
            EbDeliveryTypeCacheBean cacheBean = mPopWindowStateCacheList.get(i);
            if (cacheBean == null) {
                continue;
            }

            if (cacheBean.getShopIndex() == bean.getShopIndex()) {
                mPopWindowStateCacheList.set(i, bean);
                break;
            }
        }
    }

    /**
     * @param shopIndex
     * @return EbDeliveryTypeCacheBean
     * @description 获取PopWindow状态
     */
    public static EbDeliveryTypeCacheBean getPopWindowStateCache(int shopIndex) {

        OLog.e("========getCache========1=====shopIndex=" + shopIndex);

        // An empty cache is rebuilt from mShippingList, one entry per shop, with shop index i in
        // list order. The entry at position shopIndex is then returned.
        if (mPopWindowStateCacheList == null || mPopWindowStateCacheList.size() <= 0) {

            mPopWindowStateCacheList = new ArrayList<EbDeliveryTypeCacheBean>();

            // 商铺没有配送方式时沿用上一个商铺的tab值
            int tab = 0;
            for (int i = 0; i < mShippingList.size(); i++) {
                EbDeliveryTypeCacheBean cacheBean = new EbDeliveryTypeCacheBean(shopIndex, 0, 0, 0);
                List<EbShippingBean> shippingBeans = mShippingList.get(i).shipping;

                if (shippingBeans != null && shippingBeans.size() > 0) {
                    // Tab 1 when the first method is pick-up (13) and more methods follow. For
                    // example, [13, 7] gives 1 and [13] gives 0. This is looser than
                    // setPopWindowStateCacheList, which also needs a method that is not pick-up.
                    if (shippingBeans.get(0) != null && (shippingBeans.get(0).shippingWay == 13) && shippingBeans.size() > 1) {
                        tab = 1;
                    } else {
                        tab = 0;
                    }
                }
                cacheBean.setShopIndex(i);
                cacheBean.setTabNum(tab);
                OLog.e("========getCache=====i=" + i + " getShopIndex=" + cacheBean.getShopIndex() + " getTabNum = " + cacheBean.getTabNum());
                mPopWindowStateCacheList.add(cacheBean);
            }

            OLog.e("========getCache======shopIndex=" + shopIndex + " cacheList=" + mPopWindowStateCacheList.toString());
            // shopIndex must be below the number of shops in mShippingList, or get throws
            // IndexOutOfBoundsException.
            return mPopWindowStateCacheList.get(shopIndex);
        } else {
            OLog.e("========getCache======3=======shopIndex=" + shopIndex);
            // Otherwise the first entry with that shop index is returned.
            for (EbDeliveryTypeCacheBean cacheBean : mPopWindowStateCacheList) {
                OLog.e("========getCache======4=======shopIndex=" + shopIndex);
                if (cacheBean.getShopIndex() == shopIndex) {
                    OLog.e("========getCache======5=======shopIndex=" + shopIndex);
                    return cacheBean;
                }
            }
        }

        OLog.e("========getCache======6=======shopIndex=" + shopIndex);
        // Falls back to a fresh state with zero tab and counters when no entry has the index; this
        // state is not stored in the cache.
        return new EbDeliveryTypeCacheBean(shopIndex, 0, 0, 0);
    }

    /**
     * @param bean
     * @param shopId
     * @return EbShopDeliveryBean
     * @description 返回单个商铺的配送信息
     */
    public static EbShopDeliveryBean grepDelivery(EbShopDeliveryBean bean, String shopId) {
        // Builds a new bean holding only the delivery methods and pick-up points tagged with
        // shopId. The input bean's lists are only read, and shopId must be non-null.
        EbShopDeliveryBean newBean = new EbShopDeliveryBean();
        List<EbShippingBean> deliveryList = bean.getDeliveryList();
        List<PickUpBean> pickUpList = bean.getPickUpList();

        List<EbShippingBean> newDeliverList = new ArrayList<EbShippingBean>();
        if (deliveryList != null && deliveryList.size() > 0) {
            for (EbShippingBean eeBean : deliveryList) {
                if (shopId.equals(eeBean.getShopId())) {
                    newDeliverList.add(eeBean);
                }
            }
        }

        List<PickUpBean> newPickupList = new ArrayList<PickUpBean>();
        if (pickUpList != null && pickUpList.size() > 0) {
            for (PickUpBean pickUpBean : pickUpList) {
                if (shopId.equals(pickUpBean.getShopId())) {
                    newPickupList.add(pickUpBean);
                }
            }
        }

        newBean.setShopId(shopId);
        newBean.setDeliveryList(newDeliverList);
        newBean.setPickUpList(newPickupList);

        return newBean;
    }

    /**
     * @return JSONArray
     * @description 得到商家的配送方式
     */
    public static JSONArray getShopShippingArray() {

        if (mShippingCacheList == null) {
            return null;
        }

        // Each cache entry becomes an object with key "s" for the shop id and "e" for the express
        // id. Values rejected by StringUtils.isNullWithTrim are written as "", and pick-up ids are
        // not sent. For example, shop "12" with express "e1" gives {"s":"12","e":"e1"}.
        JSONArray mJsonArray = new JSONArray();

        try {
            for (EbShippingCacheBean cacheBean : mShippingCacheList) {
                JSONObject obj = new JSONObject();
                obj.put("s", StringUtils.isNullWithTrim(cacheBean.getShopId()) ? "" : cacheBean.getShopId());
                obj.put("e", StringUtils.isNullWithTrim(cacheBean.getExpressId()) ? "" : cacheBean.getExpressId());
                mJsonArray.put(obj);
            }
        } catch (JSONException e) {
            // On a JSONException the error is printed and the array is returned with the entries
            // added so far.
            e.printStackTrace();
        }

        return mJsonArray;
    }

    /**
     * @param orderBeans
     * @return int
     * @description 获取产品的购买方式
     */
    public static int getProBuyType(List<EbSubmitOrderBean> orderBeans) {

        // Null or empty input gives 0.
        if (orderBeans == null || orderBeans.size() <= 0) {
            return 0;
        }

        int buytype = 0;
        for (int i = 0; i < orderBeans.size(); i++) {
            List<EbSubmitCommodityEntity> list = orderBeans.get(i).getCommodity();
            for (int j = 0; j < list.size(); j++) {
                // Returns 1 as soon as any commodity of any order has buy type 1; otherwise the
                // result stays 0.
                if (list.get(j).getProBuytype() == 1) {
                    return 1;
                }
            }
        }
        return buytype;
    }


    /**
     * @param shippingWay
     * @return 配送方式的描述
     */
    public static String getShippingDes(int shippingWay) {
        // Maps shipping-way codes to labels in groups of three (1-3, 4-6, 7-9), plus 13 and 14.
        // Any other code, such as 10, keeps the default express label.
        String des = "快递";
        switch (shippingWay) {
            case 1:
            case 2:
            case 3:
                des = "平台极速达";
                break;
            case 4:
            case 5:
            case 6:
                des = "平台普通达";
                break;
            case 7:
            case 8:
            case 9:
                des = "商家配送";
                break;
            case 13:
                des = "用户自提";
                break;
            case 14:
                des = "到店消费";
                break;
        }
        return des;
    }
}
