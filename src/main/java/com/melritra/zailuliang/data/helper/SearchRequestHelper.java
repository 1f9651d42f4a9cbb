package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.AllSearchForumBean;
import com.melritra.zailuliang.data.AllSearchInfomationPageBean;
import com.melritra.zailuliang.data.AllSearchMerchantBean;
import com.melritra.zailuliang.data.AllSearchNeswsBean;
import com.melritra.zailuliang.data.AllSearchProductBean;
import com.melritra.zailuliang.data.AllSearchRecommendProductBean;
import com.melritra.zailuliang.data.AllSearchTaoBaoProductBean;
import com.melritra.zailuliang.data.AllSearchYellowPageBean;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;

/**
 * Static builders for the search requests. Each method fills a Param for the action "searchlist"
 * or "appindexsearch", then sends it through the given activity or fragment with a request code
 * and the bean class for the reply.
 */
public class SearchRequestHelper {

    /**
     * 搜索商家列表
     *
     * @param baseActivity
     * @param keyword
     * @param page
     * @param userid
     * @param forall
     * @param longitude
     * @param latitude
     */
    public static void getSearchShopList(BaseActivity baseActivity, String keyword, int page, String userid, int forall,double longitude,double latitude) {
        OLog.e("==============getSearchShopList============1====");
        // Both getSearchShopList overloads send the same "searchlist" body with type 1 and request
        // code 4104. This one omits swf.
        Param param = new Param("searchlist");
        param.add("keyword", keyword);
        param.add("page", page);
        //1代表商家搜索
        param.add("type", 1);
        param.add("userid", userid);
        //forall=0是APP内搜索商家 forall=1是APP和微信搜索商家列表
        param.add("forall", forall);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        // Parameters are built before this null check, so a null activity sends nothing and the
        // built Param is dropped without error.
        if (baseActivity == null) {
            return;
        }
        baseActivity.sendRemoteProto(4104, false, param.getParams(), AppRecommendedShopEntity.class, true);
    }

    /**
     * 搜索商家列表
     *
     * @param baseActivity
     * @param keyword
     * @param page
     * @param userid
     * @param forall
     * @param longitude
     * @param latitude
     * @param swf
     */
    public static void getSearchShopList(BaseActivity baseActivity, String keyword, int page, String userid, int forall, double longitude, double latitude, int swf) {
        Param param = new Param("searchlist");
        param.add("keyword", keyword);
        param.add("page", page);
        //1代表商家搜索
        param.add("type", 1);
        param.add("userid", userid);
        //forall=0是APP内搜索商家 forall=1是APP和微信搜索商家列表
        param.add("forall", forall);
        param.add("longitude", longitude);
        param.add("latitude", latitude);
        // swf is the only field that differs from the seven-argument overload.
        param.add("swf", swf);
        if (baseActivity == null) {
            return;
        }
        baseActivity.sendRemoteProto(4104, false, param.getParams(), AppRecommendedShopEntity.class, true);
    }

    /**
     * 搜索商品列表
     *
     * @param baseActivity
     * @param keyword
     * @param page
     * @param userid
     * @param forall
     */
    public static void getSearchProList(BaseActivity baseActivity, String keyword, int page, String userid, int forall) {
        OLog.e("==============getSearchShopList============2====");
        /**
         * 商品根据关键字查询
         */
        Param param = new Param("searchlist");
        param.add("keyword", keyword);
        param.add("page", page);
        //2代表商品搜索
        param.add("type", 2);
        param.add("userid", userid);
        //0代表商品列表显示在APP内   1微信+APP
        param.add("forall", forall);
        if (baseActivity == null) {
            return;
        }
        baseActivity.sendRemoteProto(4105, false, param.getParams(), FindProdListBean.class, true);
    }

    /**
     * 商家内商品列表搜索
     *
     * @param baseActivity
     * @param shopId
     * @param keyword
     * @param page
     * @param userid
     */
    public static void getSearchProList(BaseActivity baseActivity, String shopId, String keyword, int page, String userid) {
        OLog.e("==============getSearchShopList============3====");
        /**
         * 商品根据关键字查询
         */
        Param param = new Param("searchlist");

        param.add("keyword", keyword);
        // shopid limits the search to one shop. This overload sends no forall field.
        param.add("shopid", shopId);
        param.add("page", page);
        //2代表商品搜索
        param.add("type", 2);
        param.add("userid", userid);
        if (baseActivity == null) {
            return;
        }
        baseActivity.sendRemoteProto(4105, false, param.getParams(), FindProdListBean.class, true);
    }

    /***************************************** 全局搜索推荐商品********************************************/

    /**
     * 推荐商品
     *
     * @param baseFragment
     * @param userid
     * @param keyword
     * @param page
     * @param fillNum
     * @param fillPage
     * @param latitude
     * @param longitude
     */
    public static void searchAllProList(BaseFragment baseFragment, String userid, String keyword, int page, String fillNum, String fillPage, String latitude, String longitude) {
        OLog.e("================全局搜素商品=================");
        // In appindexsearch the type field picks the category: 1 here, 2 for merchants, 3 to 6 for
        // the tab searches, 7 for Taobao rebate items, and 0 for the combined recommend lists.
        Param param = new Param("appindexsearch");
        param.add("keyword", keyword);
        param.add("page", page);
        param.add("type", 1);
        param.add("userid", userid);
        param.add("fill_num", fillNum);
        param.add("fill_page", fillPage);
        // latitude and longitude arrive as strings here but as doubles in getSearchShopList. They
        // are added as received, with no parsing.
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        if (baseFragment == null) {
            return;
        }
        // Every appindexsearch call in this class uses request code 69632. Only the bean class
        // passed to sendRemoteProto differs.
        baseFragment.sendRemoteProto(69632, false, param.getParams(), AllSearchProductBean.class, true);
    }

    /**
     * 搜索淘宝返利商品
     *
     * @param baseFragment
     */
    public static void searchAllTaoBaoProList(BaseFragment baseFragment, String userid, String keyword, int page, String fillNum, String fillPage, String latitude, String longitude) {
        OLog.e("================全局搜素淘宝返利=================");
        Param param = new Param("appindexsearch");
        param.add("keyword", keyword);
        param.add("page", page);
        // Type 7 selects Taobao rebate items. fill_num and fill_page are passed through as
        // strings.
        param.add("type", 7);
        param.add("userid", userid);
        param.add("fill_num", fillNum);
        param.add("fill_page", fillPage);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        if (baseFragment == null) {
            return;
        }
        baseFragment.sendRemoteProto(69632, false, param.getParams(), AllSearchTaoBaoProductBean.class, true);

    }

    /**
     * 推荐商家
     *
     * @param baseFragment
     * @param userid
     * @param keyword
     * @param page
     * @param fillNum
     * @param fillPage
     * @param latitude
     * @param longitude
     */
    public static void searchAllMerchantList(BaseFragment baseFragment, String userid, String keyword, int page, String fillNum, String fillPage, String latitude, String longitude) {
        OLog.e("================全局搜素商家=================");
        Param param = new Param("appindexsearch");
        param.add("keyword", keyword);
        param.add("page", page);
        param.add("type", 2);
        param.add("userid", userid);
        param.add("fill_num", fillNum);
        param.add("fill_page", fillPage);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        if (baseFragment == null) {
            return;
        }
        baseFragment.sendRemoteProto(69632, false, param.getParams(), AllSearchMerchantBean.class, true);

    }


    /**
     * 获取推荐搜索列表
     *
     * @param baseFragment
     * @param userid
     * @param keyword
     * @param keywordtime
     * @param forType
     * @param page
     * @param forNum
     * @param forPage
     * @param latitude
     * @param longitude
     */
    //keywordtime 搜索下只有发现帖子才好用               长度：14  格式：YYYYMMDDHHmmss
    //keyword 搜索商品是要接口提示字段  其他的是显示字段
    public static void searchAllRecommendStoreList(BaseFragment baseFragment, String userid, String keyword, String keywordtime, int forType, int page, String forNum, String forPage, String latitude, String longitude) {
        OLog.e("================searchAllRecommendStoreList=================");
        // The six searchAllRecommend* methods send identical bodies with type 0 and differ only in
        // the reply class. A change to one request body should be made in all six.
        Param param = new Param("appindexsearch");
        param.add("keyword", keyword); //搜索的词
        param.add("keywordtime", keywordtime);
        param.add("page", page); // 当前页
        param.add("type", 0); // 0全部 1商品 2商家 3资讯 4新闻 5论坛
        param.add("fortype", forType); // 商家分类id
        param.add("userid", userid); // 用户id
        param.add("fill_num", forNum); // 填充个数
        param.add("fill_page", forPage);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        if (baseFragment == null) {
            return;
        }
        // Type 0 results are read as AllSearchMerchantBean here.
        baseFragment.sendRemoteProto(69632, false, param.getParams(), AllSearchMerchantBean.class, true);
    }


    /**
     * 获取推荐搜索列表
     *
     * @param baseFragment
     * @param userid
     * @param keyword
     * @param keywordtime
     * @param forType
     * @param page
     * @param forNum
     * @param forPage
     * @param latitude
     * @param longitude
     */
    //keywordtime 搜索下只有发现帖子才好用               长度：14  格式：YYYYMMDDHHmmss
    //keyword 搜索商品是要接口提示字段  其他的是显示字段
    public static void searchAllRecommendProList(BaseFragment baseFragment, String userid, String keyword, String keywordtime, int forType, int page, String forNum, String forPage, String latitude, String longitude) {
        OLog.e("================searchAllRecommendProList=================");
        Param param = new Param("appindexsearch");
        param.add("keyword", keyword); //搜索的词
        param.add("keywordtime", keywordtime);
        param.add("page", page); // 当前页
        param.add("type", 0); // 0全部 1商品 2商家 3资讯 4新闻 5论坛
        param.add("fortype", forType); // 商家分类id
        param.add("userid", userid); // 用户id
        param.add("fill_num", forNum); // 填充个数
        param.add("fill_page", forPage);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        if (baseFragment == null) {
            return;
        }
        // This is the same request as the store list, with the reply read as
        // AllSearchRecommendProductBean.
        baseFragment.sendRemoteProto(69632, false, param.getParams(), AllSearchRecommendProductBean.class, true);
    }

    /**
     * 获取推荐淘宝返利列表
     *
     * @param baseFragment
     * @param userid
     * @param keyword
     * @param keywordtime
     * @param forType
     * @param page
     * @param forNum
     * @param forPage
     * @param latitude
     * @param longitude
     */
    public static void searchAllRecommendTaoBaoList(BaseFragment baseFragment, String userid, String keyword, String keywordtime, int forType, int page, String forNum, String forPage, String latitude, String longitude) {
        OLog.e("================searchAllRecommendTaoBaoList=================");
        Param param = new Param("appindexsearch");
        param.add("keyword", keyword); //搜索的词
        param.add("keywordtime", keywordtime);
        param.add("page", page); // 当前页
        param.add("type", 0); // 0全部 1商品 2商家 3资讯 4新闻 5论坛
        param.add("fortype", forType); // 商家分类id
        param.add("userid", userid); // 用户id
        param.add("fill_num", forNum); // 填充个数
        param.add("fill_page", forPage);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        if (baseFragment == null) {
            return;
        }
        // This is the same type 0 body, with the reply read as AllSearchTaoBaoProductBean.
        baseFragment.sendRemoteProto(69632, false, param.getParams(), AllSearchTaoBaoProductBean.class, true);
    }

    /**
     * 获取推荐分类信息列表
     *
     * @param baseFragment
     * @param userid
     * @param keyword
     * @param keywordtime
     * @param forType
     * @param page
     * @param forNum
     * @param forPage
     * @param latitude
     * @param longitude
     */
    public static void searchAllRecommendInformationList(BaseFragment baseFragment, String userid, String keyword, String keywordtime, int forType, int page, String forNum, String forPage, String latitude, String longitude) {
        OLog.e("================searchAllRecommendInformationList=================");
        Param param = new Param("appindexsearch");
        param.add("keyword", keyword); //搜索的词
        param.add("keywordtime", keywordtime);
        param.add("page", page); // 当前页
        param.add("type", 0); // 0全部 1商品 2商家 3资讯 4新闻 5论坛
        param.add("fortype", forType); // 商家分类id
        param.add("userid", userid); // 用户id
        param.add("fill_num", forNum); // 填充个数
        param.add("fill_page", forPage);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        if (baseFragment == null) {
            return;
        }
        // This is the same type 0 body, with the reply read as AllSearchInfomationPageBean.
        baseFragment.sendRemoteProto(69632, false, param.getParams(), AllSearchInfomationPageBean.class, true);
    }


    /**
     * 获取推荐黄页信息列表
     *
     * @param baseFragment
     * @param userid
     * @param keyword
     * @param keywordtime
     * @param forType
     * @param page
     * @param forNum
     * @param forPage
     * @param latitude
     * @param longitude
     */
    public static void searchAllRecommendYellowPageList(BaseFragment baseFragment, String userid, String keyword, String keywordtime, int forType, int page, String forNum, String forPage, String latitude, String longitude) {
        OLog.e("================searchAllRecommendYellowPageList=================");
        Param param = new Param("appindexsearch");
        param.add("keyword", keyword); //搜索的词
        param.add("keywordtime", keywordtime);
        param.add("page", page); // 当前页
        param.add("type", 0); // 0全部 1商品 2商家 3资讯 4新闻 5论坛
        param.add("fortype", forType); // 商家分类id
        param.add("userid", userid); // 用户id
        param.add("fill_num", forNum); // 填充个数
        param.add("fill_page", forPage);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        if (baseFragment == null) {
            return;
        }
        // This is the same type 0 body, with the reply read as AllSearchYellowPageBean.
        baseFragment.sendRemoteProto(69632, false, param.getParams(), AllSearchYellowPageBean.class, true);
    }


    /**
     * 获取推荐资讯新闻列表
     *
     * @param baseFragment
     * @param userid
     * @param keyword
     * @param keywordtime
     * @param forType
     * @param page
     * @param forNum
     * @param forPage
     * @param latitude
     * @param longitude
     */
    public static void searchAllRecommendNewsList(BaseFragment baseFragment, String userid, String keyword, String keywordtime, int forType, int page, String forNum, String forPage, String latitude, String longitude) {
        OLog.e("================searchAllRecommendNewsList=================");
        Param param = new Param("appindexsearch");
        param.add("keyword", keyword); //搜索的词
        param.add("keywordtime", keywordtime);
        param.add("page", page); // 当前页
        param.add("type", 0); // 0全部 1商品 2商家 3资讯 4新闻 5论坛
        param.add("fortype", forType); // 商家分类id
        param.add("userid", userid); // 用户id
        param.add("fill_num", forNum); // 填充个数
        param.add("fill_page", forPage);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        if (baseFragment == null) {
            return;
        }
        // This is the same type 0 body, with the reply read as AllSearchNeswsBean.
        baseFragment.sendRemoteProto(69632, false, param.getParams(), AllSearchNeswsBean.class, true);
    }


    /**
     * 获取推荐论坛信息列表
     *
     * @param baseFragment
     * @param userid
     * @param keyword
     * @param keywordtime
     * @param forType
     * @param page
     * @param forNum
     * @param forPage
     * @param latitude
     * @param longitude
     */
    public static void searchAllRecommendForumsList(BaseFragment baseFragment, String userid, String keyword, String keywordtime, int forType, int page, String forNum, String forPage, String latitude, String longitude) {
        OLog.e("================searchAllRecommendForumsList=================");
        Param param = new Param("appindexsearch");
        param.add("keyword", keyword); //搜索的词
        param.add("keywordtime", keywordtime);
        param.add("page", page); // 当前页
        param.add("type", 0); // 0全部 1商品 2商家 3资讯 4新闻 5论坛
        param.add("fortype", forType); // 商家分类id
        param.add("userid", userid); // 用户id
        param.add("fill_num", forNum); // 填充个数
        param.add("fill_page", forPage);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        if (baseFragment == null) {
            return;
        }
        // This is the same type 0 body, with the reply read as AllSearchForumBean.
        baseFragment.sendRemoteProto(69632, false, param.getParams(), AllSearchForumBean.class, true);
    }


    /*********************** 首页搜索（资讯tab）**************************/
    public static void searchAllNewsList(BaseFragment baseFragment, String userid, String keyword, int page, String forType, String forRow, String latitude, String longitude) {
        OLog.e("================首页搜索-资讯tab=================");
        Param param = new Param("appindexsearch");
        param.add("keyword", keyword); //搜索的词
        param.add("page", page); // 当前页
        param.add("type", 4); // 0全部 1商品 2商家 3资讯 4新闻 5论坛 6黄页信息 7淘宝返利
        param.add("userid", userid); // 用户id
        // The forType argument is sent as fill_num and forRow as fill_page, so callers must pass
        // them in that order.
        param.add("fill_num", forType);
        param.add("fill_page", forRow);
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        if (baseFragment == null) {
            return;
        }
        baseFragment.sendRemoteProto(69632, false, param.getParams(), AllSearchNeswsBean.class, true);

    }

    /********************* 首页搜索（论坛tab）**************************/
    public static void searchAllForumList(BaseFragment baseFragment, String userid, String keyword, int page, String latitude, String longitude) {
        OLog.e("================首页搜索-论坛tab=================");
        Param param = new Param("appindexsearch");
        param.add("keyword", keyword); //搜索的词
        param.add("page", page); // 当前页
        // The forum, yellow-page and classified tabs send no fill_num, fill_page, keywordtime or
        // fortype. They send only keyword, page, type, userid and position.
        param.add("type", 5); // 0全部 1商品 2商家 3资讯 4新闻 5论坛 6黄页信息
        param.add("userid", userid); // 用户id
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        if (baseFragment == null) {
            return;
        }
        baseFragment.sendRemoteProto(69632, false, param.getParams(), AllSearchForumBean.class, true);
    }


    /********************* 黄页信息tab **************************/
    public static void searchAllYellowPageList(BaseFragment baseFragment, String userid, String keyword, int page, String latitude, String longitude) {
        OLog.e("================首页搜索-黄页信息tab=================");
        Param param = new Param("appindexsearch");
        param.add("keyword", keyword); //搜索的词
        param.add("page", page); // 当前页
        param.add("type", 6); // 0全部 1商品 2商家 3资讯 4新闻 5论坛 6黄页信息
        param.add("userid", userid); // 用户id
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        if (baseFragment == null) {
            return;
        }
        baseFragment.sendRemoteProto(69632, false, param.getParams(), AllSearchYellowPageBean.class, true);
    }


    /********************* 分类信息tab **************************/
    public static void searchAllInfomationPageList(BaseFragment baseFragment, String userid, String keyword, int page, String latitude, String longitude) {
        OLog.e("================首页搜索-分类信息tab=================");
        Param param = new Param("appindexsearch");
        param.add("keyword", keyword); //搜索的词
        param.add("page", page); // 当前页
        // This tab sends type 3 and reads the reply as AllSearchInfomationPageBean, the same class
        // the type 0 classified list uses.
        param.add("type", 3); // 0全部 1商品 2商家 3资讯 4新闻 5论坛 6黄页信息
        param.add("userid", userid); // 用户id
        param.add("latitude", latitude);
        param.add("longitude", longitude);
        if (baseFragment == null) {
            return;
        }
        baseFragment.sendRemoteProto(69632, false, param.getParams(), AllSearchInfomationPageBean.class, true);
    }
}
