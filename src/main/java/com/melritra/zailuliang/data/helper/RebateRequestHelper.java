/*
 * Builds request parameter sets for the rebate goods screens (the Pdd and Taobao requests) and
 * sends each one with a fixed numeric request code. Each method creates a Param with an operation
 * name from the constants below and adds the fields that request needs. Most then send it through
 * the calling BaseActivity's or BaseFragment's sendRemoteProto; the theme link request goes
 * through HttpHelper with a caller-supplied Handler instead. The methods keep no state between
 * calls. List requests take a zero-based page from the caller and send it one higher.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.rebate.PddProdDetailsBean;
import com.melritra.zailuliang.data.rebate.PddProdListBean;
import com.melritra.zailuliang.data.rebate.RebateOrderBean;
import com.melritra.zailuliang.data.rebate.TaoBaoCart;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsDetailsBean;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsLinkBean;
import com.melritra.zailuliang.data.rebate.TaobaoProdListBean;

/**
 * @description 返利接口请求帮助类
 */
public class RebateRequestHelper {
    /**
     * Operation names handed to new Param(...) by the methods below; GET_PDD_GOODS_LIST is shared
     * by all three getPddGoodsList overloads, which also share request code 606211.
     */
    private static final String GET_PDD_GOODS_DESC = "getgoodsdesc";// 获取多多进宝商品详情
    private static final String GET_PDD_GOODS_LINK = "getgoodslink";// 多多进宝商品获取推广链接
    private static final String GET_PDD_GOODS_LIST = "getpddgoods";// 多多进宝商品搜索 商品列表
    private static final String GET_PDD_STORE_LINK = "getstorelink";// 拼多多进宝店铺推广
    private static final String GET_PDD_THEME_LINK = "getthemelink";// 多多进宝专题推广接口

    private static final String GET_TAOBAO_CATS = "gettbcats";// 淘宝商品分类
    private static final String GET_REBATE_ORDERS = "getrebateorders";// 获取订单列表

    /**
     * GET_TAOBAO_GOODS_LIST backs the favorites-based getTaobaoGoodsList, while
     * GET_TAOBAO_SUPER_SEARCH backs the two keyword-search overloads of the same name, so the
     * overload is chosen by its parameters, not its name.
     */
    private static final String GET_TAOBAO_GOODS_LIST = "gettbgoods";// 淘宝商品搜索 商品列表
    private static final String GET_TAOBAO_SUPER_SEARCH = "gettbsupersearch";// 淘宝联盟商品搜索
    private static final String GET_TAOBAO_GOODS_DESC = "gettbgoodsdesc";// 淘宝联盟商品详情
    private static final String GET_TAOBAO_GOODS_LINK = "tbgoodslink";// 淘宝联盟转链



    /**
     * 获取多多进宝商品详情
     * @param activity
     * @param userId
     * @param goodsId
     */
    public static void getPddGoodsDesc(BaseActivity activity, String userId, String goodsId) {
        // Sent with request code 606209 and PddProdDetailsBean as the response type; the user key
        // here is user_id, whereas the Pdd link requests send userid, so keep each key as written.
        Param params = new Param(GET_PDD_GOODS_DESC);
        params.add("goods_id",goodsId);
        params.add("user_id",userId);
        activity.sendRemoteProto(606209, false, params.getParams(),
                PddProdDetailsBean.class, true);

    }
    /**
     * 多多进宝店铺推广
     * @param activity
     * @param userId
     * @param mallId
     */
    public static void getPddStoreLink(BaseActivity activity, String userId, String mallId) {
        // This method and getPddGoodsLink call the three-argument sendRemoteProto, passing no
        // response bean class, unlike the other requests here.
        Param params = new Param(GET_PDD_STORE_LINK);
        params.add("mall_id",mallId);
        params.add("userid",userId);
        activity.sendRemoteProto(606212, false, params.getParams());

    }
    /**
     * 拼多多专题推广
     * @param context
     * @param userId
     * @param themeId
     */
    public static void getPddThemeLink(Context context, String userId, String themeId, Handler handler) {
        // Takes a plain Context instead of an activity, so it sends through HttpHelper.send in
        // SOAP mode with request code 606213 and hands the caller's Handler along; the null and
        // empty arguments are passed exactly as given.
        Param params = new Param(GET_PDD_THEME_LINK);
        params.add("theme_id",themeId);
        params.add("userid",userId);
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, params.getParams(),
                null, false, 606213, handler);
    }

    /**
     *多多进宝转链
     * @param activity
     * @param userId
     * @param goodsId
     */
    public static void getPddGoodsLink(BaseActivity activity, String userId, String goodsId) {
        Param params = new Param(GET_PDD_GOODS_LINK);
        params.add("goods_id",goodsId);
        params.add("userid",userId);
        activity.sendRemoteProto(606210, false, params.getParams());

    }

    /**
     * 获取拼多多商品列表
     *
     * @param activity
     * @param keyword
     * @param sorttype
     * @param catId
     * @param page
     */
    public static void getPddGoodsList(BaseActivity activity, String keyword, int sorttype, String catId, int page) {
        // Keyword and category are optional: a null or blank value (per
        // StringUtils.isNullWithTrim) is left out instead of sent empty, so a call with both blank
        // sends only sort_type and page.
        Param params = new Param(GET_PDD_GOODS_LIST);
        if (!StringUtils.isNullWithTrim(keyword)) {
            params.add("keyword", keyword);
        }
        if (!StringUtils.isNullWithTrim(catId)) {
            params.add("cat_id", catId);
        }
        params.add("sort_type", sorttype);
        // Callers count pages from zero and the request carries one more, e.g. page 0 is sent as
        // page=1 and page 2 as page=3.
        params.add("page", page + 1);
        activity.sendRemoteProto(606211, false, params.getParams(),
                PddProdListBean.class, true);
    }

    /**
     * 获取拼多多商品列表
     *
     * @param fragment
     * @param keyword
     * @param sorttype
     * @param catId
     * @param page
     */
    public static void getPddGoodsList(BaseFragment fragment, String keyword, int sorttype, String catId, int page) {
        // Same keys, page shift and request code as the activity overload, sent through the
        // fragment instead.
        Param params = new Param(GET_PDD_GOODS_LIST);
        if (!StringUtils.isNullWithTrim(keyword)) {
            params.add("keyword", keyword);
        }
        if (!StringUtils.isNullWithTrim(catId)) {
            params.add("cat_id", catId);
        }
        params.add("sort_type", sorttype);
        params.add("page", page + 1);
        fragment.sendRemoteProto(606211, false, params.getParams(),
                PddProdListBean.class, true);
    }

    /**
     * 获取拼多多商品列表
     *
     * @param fragment
     * @param sorttype
     * @param catId
     * @param page
     */
    public static void getPddGoodsList(BaseFragment fragment, int sorttype, String catId, int page) {
        // Variant without a keyword: only cat_id (when not blank), sort_type and the one-based
        // page are sent.
        Param params = new Param(GET_PDD_GOODS_LIST);
        if (!StringUtils.isNullWithTrim(catId)) {
            params.add("cat_id", catId);
        }
        params.add("sort_type", sorttype);
        params.add("page", page + 1);
        fragment.sendRemoteProto(606211, false, params.getParams(),
                PddProdListBean.class, true);
    }

    /**
     * 获取淘宝好货列表
     *
     * @param fragment
     * @param favoritesId
     * @param page
     */
    public static void getTaobaoGoodsList(BaseFragment fragment, String favoritesId, int page) {
        // favoritesId is sent even when blank, and the page goes under page_no rather than page,
        // still shifted by one.
        Param params = new Param(GET_TAOBAO_GOODS_LIST);
        params.add("favorites_id", favoritesId);
        params.add("page_no", page + 1);
        fragment.sendRemoteProto(606214, false, params.getParams(),
                TaobaoProdListBean.class, true);
    }

    /**
     * 获取淘宝商品分类
     *
     * @param activity
     */
    public static void getTaobaoCats(BaseActivity activity) {
        // No fields beyond the operation name; the response class is TaoBaoCart and the request
        // code 606215.
        Param params = new Param(GET_TAOBAO_CATS);
        activity.sendRemoteProto(606215, false, params.getParams(),
                TaoBaoCart.class, true);
    }

    /**
     * 获取用户返利 订单列表
     *
     * @param fragment
     * @param userId
     */
    public static void getRebateOrders(BaseFragment fragment, String userId, int ordertype, int orderStatus,int page) {
        // All four fields are always sent; page is shifted by one as in the goods lists, while
        // ordertype and orderStatus go through unchanged.
        Param params = new Param(GET_REBATE_ORDERS);
        params.add("userid", userId);
        params.add("page", page+1);
        params.add("order_type", ordertype);
        params.add("order_status", orderStatus);
        fragment.sendRemoteProto(606216, false, params.getParams(),
                RebateOrderBean.class, true);
    }

    /**
     * 淘宝联盟搜索
     *
     * @param activity
     * @param keyword
     * @param sortType
     * @param cat
     * @param page
     */
    public static void getTaobaoGoodsList(BaseActivity activity, String keyword, String sortType, String cat, int page) {
        // Each of keyword, cat and sortType is dropped when blank; sortType is a string here and
        // goes under the key sort, and page is again sent plus one.
        Param params = new Param(GET_TAOBAO_SUPER_SEARCH);
        if (!StringUtils.isNullWithTrim(keyword)) {
            params.add("keyword", keyword);
        }
        if (!StringUtils.isNullWithTrim(cat)) {
            params.add("cat", cat);
        }
        if (!StringUtils.isNullWithTrim(sortType)) {
            params.add("sort", sortType);
        }
        params.add("page", page + 1);
        activity.sendRemoteProto(606217, false, params.getParams(),
                TaoBaoCart.class, true);
    }

    /**
     * 淘宝联盟搜索
     *
     * @param fragment
     * @param keyword
     * @param sortType
     * @param cat
     * @param page
     */
    public static void getTaobaoGoodsList(BaseFragment fragment, String keyword, String sortType, String cat, int page) {
        // Fragment twin of the search above, with the same keys, request code 606217 and response
        // class.
        Param params = new Param(GET_TAOBAO_SUPER_SEARCH);
        if (!StringUtils.isNullWithTrim(keyword)) {
            params.add("keyword", keyword);
        }
        if (!StringUtils.isNullWithTrim(cat)) {
            params.add("cat", cat);
        }
        if (!StringUtils.isNullWithTrim(sortType)) {
            params.add("sort", sortType);
        }
        params.add("page", page + 1);
        fragment.sendRemoteProto(606217, false, params.getParams(),
                TaoBaoCart.class, true);
    }

    /**
     * 获取淘宝联盟商品详情
     *
     * @param activity
     * @param itemId
     */
    public static void getTaobaoGoodsDesc(BaseActivity activity, String itemId) {
        // The itemId argument is sent under goods_id with request code 606224.
        Param params = new Param(GET_TAOBAO_GOODS_DESC);
        params.add("goods_id", itemId);
        activity.sendRemoteProto(606224, false, params.getParams(),
                TaobaoGoodsDetailsBean.class, true);
    }

    /**
     * 获取淘宝联盟商品 转链
     *
     * @param activity
     * @param numIid
     * @param userId
     */
    public static void getTaobaoGoodsLink(BaseActivity activity, String numIid, String userId) {
        // numIid goes under goodsid (no underscore) and userId under userid, with code 606225 and
        // TaobaoGoodsLinkBean as the response type; the fragment overload below sends identical
        // fields.
        Param params = new Param(GET_TAOBAO_GOODS_LINK);
        params.add("goodsid", numIid);
        params.add("userid", userId);
        activity.sendRemoteProto(606225, false, params.getParams(),
                TaobaoGoodsLinkBean.class, true);
    }

    /**
     * 获取淘宝联盟商品 转链
     *
     * @param fragment
     * @param numIid
     * @param userId
     */
    public static void getTaobaoGoodsLink(BaseFragment fragment, String numIid, String userId) {
        Param params = new Param(GET_TAOBAO_GOODS_LINK);
        params.add("goodsid", numIid);
        params.add("userid", userId);
        fragment.sendRemoteProto(606225, false, params.getParams(),
                TaobaoGoodsLinkBean.class, true);
    }
}
