/*
 * Holds the home-screen payload parsed from one JSON object and turns its template list into a
 * flat, ordered row list for display. parser reads scalar settings with optInt and optString, and
 * reads each nested object or array through getBean, getList or getPayConfig; these return null
 * instead of throwing when a key is missing or malformed. parser calls initTempleteData last.
 * initTempleteData walks mHomeTemplates in order and rebuilds homeTmpLatesList, expanding
 * product-list and forum templates into header and per-item rows through addTempleteData,
 * addTempleteData1 and isRepeat, all of which append to or rescan that shared list. Because
 * initTempleteData reads outshopList, mRecommendProductList, mForumList and mAbout, those must be
 * assigned before it runs; getHomeTmpLatesList also runs it lazily when the list has never been
 * built.
 */
package com.melritra.zailuliang.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.find.TagBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.home.AdTplSizeEntity;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppBottomEntity;
import com.melritra.zailuliang.data.home.AppFindProductCategotyEntity;
import com.melritra.zailuliang.data.home.AppFindSetEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.data.home.AppForumTopicEntity;
import com.melritra.zailuliang.data.home.AppHouseEquipmentEntity;
import com.melritra.zailuliang.data.home.AppNewsCategotyEntity;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.home.AppRecommendProductEntity;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.home.AppRecruitCategoryEntity;
import com.melritra.zailuliang.data.home.AppServiceEntity;
import com.melritra.zailuliang.data.home.AppShopCategoryEntity;
import com.melritra.zailuliang.data.home.AppShopSetEntity;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.data.home.AppStartedAdEntity;
import com.melritra.zailuliang.data.home.AppTopNewsMenuEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.home.AppVersionEntity;
import com.melritra.zailuliang.data.home.AppYellowPageCategoryEntity;
import com.melritra.zailuliang.data.home.IfixAdEntity;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingOpenBean;
import com.melritra.zailuliang.data.recruit.RecruitBean;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.data.skin.SkinEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainMenuBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.enums.TemplateType;
import com.melritra.zailuliang.utils.Util;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeResultBean extends BaseBean implements Serializable {

    /**
     * Fixed rather than computed, so adding or removing fields does not by itself make previously
     * serialized instances fail the version check when they are read back.
     */
    private static final long serialVersionUID = 7093065104516832482L;

    /**
     * Filled from bbs_template with a default of 1 when the key is absent or not a number, unlike
     * the other optInt reads, which default to 0. initTempleteData does not consult this field;
     * its forum layout choice reads mAbout.bbsTemplate instead.
     */
    private int bbsTemplate;
    /**
     * Read with optString, so a payload without top_img still leaves a non-null string here; there
     * is no setter, so only parser changes it.
     */
    private String top_img;
    /**
     * From top_template via optInt, so 0 when missing; getter only.
     */
    private int top_template;
    /**
     * This and the two fields below come from the index_set_more_show, index_set_more_name and
     * index_set_more_color keys; only the colour has a setter.
     */
    private int index_set_more_show;
    private String index_set_more_name;
    private String index_set_more_color;
    /**
     * From phone_change, 0 when the key is absent.
     */
    private int phone_change;
    /**
     * Parsed from the index_set array.
     */
    private List<AppShortcutEntity> mShortcuts;//首页快捷
    /**
     * Parsed from the shoplist array.
     */
    private List<AppRecommendedShopEntity> mRecommendedShopLists;//推荐商家
    /**
     * outTpls1 to outTpls3 come from out_tpls1, out_tpls2 and out_tpls3; they have getters only,
     * so parser is their sole writer.
     */
    private List<PublicTplsEntity> outTpls1;
    private List<PublicTplsEntity> outTpls2;
    private List<PublicTplsEntity> outTpls3;
    /**
     * Parsed from the ad_tpl_size object; null when that key is missing or not an object.
     */
    private AdTplSizeEntity adTpSize;
    /**
     * From outshoplist. When it is non-empty and a ProductList template has dataType 1,
     * initTempleteData expands these shops instead of mRecommendProductList.
     */
    private List<TakeAwayOutShopBean> outshopList;
    /**
     * Parsed from the newjoblist array.
     */
    private List<RecruitJobBean> newjoblist;
    /**
     * From productlist; the source of rows for a ProductList template that does not take the
     * takeaway path.
     */
    private List<AppRecommendProductEntity> mRecommendProductList;//推荐商品
    /**
     * Parsed from panicprodlist.
     */
    private List<AppRecommendProductEntity> mPanicProductList;//恐慌购商品
    /**
     * Parsed from timelist.
     */
    private List<FindProdListBean> mLimittimeProductList;
    /**
     * Not read by parser; it is set only through setLimittimeGoodsTypeList, whose name differs
     * from the getter's.
     */
    private List<TagBean> limittimeGoodsType;
    /**
     * grouplist and, on the next field, scorelist feed these two lists.
     */
    private List<FindProdListBean> mGroupProductList;
    private List<FindProdListBean> mScoreProductList;
    /**
     * Parsed from the onelist array.
     */
    private List<OneShoppingOpenBean> mOneshoppingList;
    /**
     * Parsed from the service array.
     */
    private List<AppServiceEntity> mServiceList;//服务
    /**
     * Parsed from the joblist array.
     */
    private List<RecruitBean> mJobList;
    /**
     * Parsed from the ad array.
     */
    private List<AppAdvEntity> mAdvList;//首页广告
    /**
     * Not read by parser; it changes only through its setter.
     */
    private List<AppNewsCategotyEntity> newsCategoryList;//新闻分类

    /**
     * The four house lists come from housesale, shoprent, shopsale and business respectively; note
     * that shopTransList maps to shopsale. They have getters only.
     */
    private List<HouseListItemBean> houseSaleList;//房屋出售
    private List<HouseListItemBean> shopRentList;//出租门面
    private List<HouseListItemBean> shopTransList;//门面转让
    private List<HouseListItemBean> businessTransList;//商家转让

    /**
     * Parsed from carlist; getter only.
     */
    private List<CarSpecificListBean> carList;//我要买车

    /**
     * None of these five lists is read by parser; they change only through their setters.
     */
    private List<AppHouseEquipmentEntity> houseSellFurnitureList;
    private List<AppHouseEquipmentEntity> shopRentFurnitureList;
    private List<AppHouseEquipmentEntity> carFacilityList;
    private List<AppHouseEquipmentEntity> shopTransferFurnitureList;
    private List<AppHouseEquipmentEntity> bussinessTransferFurnitureList;

    /**
     * This field and the two below are not read by parser and are filled only through setters.
     */
    private List<AppShopCategoryEntity> mShopSqCategoryList;//朋友圈分类
    private List<AppFindProductCategotyEntity> mFindProductCategotyList;//发现商品分类
    private List<AppForumCategoryEntity> mForumCategory;//综合论坛分类数据

    /**
     * Not read by parser; setter only.
     */
    private List<AppForumTopicEntity> mForumTopicList;//综合论坛活动数据
    /**
     * From bbslist; when a BBS template with template 1 is active, initTempleteData turns each
     * entry into its own row.
     */
    private List<ForumBBsListBean> mForumList;  //综合论坛
    /**
     * Read with optString from keyword.
     */
    private String keyword;//搜索关键字
    /**
     * Parsed from the skin object.
     */
    private SkinEntity skinEntity;

    public List<RecruitJobBean> getNewjoblist() {
        return newjoblist;
    }

    public void setNewjoblist(List<RecruitJobBean> newjoblist) {
        this.newjoblist = newjoblist;
    }

    public List<TakeAwayOutShopBean> getOutshopList() {
        return outshopList;
    }

    public void setOutshopList(List<TakeAwayOutShopBean> outshopList) {
        this.outshopList = outshopList;
    }

    /**
     * Returns the absolute millisecond end time computed by parser. It is 0 on a fresh object, and
     * it keeps its old value when the payload has no positive panicprodendtime.
     */
    public long getmPanicprodEndTime() {
        return mPanicprodEndTime;
    }

    /**
     * Stores the argument unchanged. parser instead stores now plus a converted and offset value
     * in milliseconds, so a value set here must already be in that absolute form to be comparable.
     */
    public void setmPanicprodEndTime(int mPanicprodEndTime) {
        this.mPanicprodEndTime = mPanicprodEndTime;
    }

    public int getPhone_change() {
        return phone_change;
    }

    public void setPhone_change(int phone_change) {
        this.phone_change = phone_change;
    }

    /**
     * Named differently from its getter getLimittimeGoodsType; this is the only writer of
     * limittimeGoodsType.
     */
    public void setLimittimeGoodsTypeList(List<TagBean> limittimeGoodsType) {
        this.limittimeGoodsType = limittimeGoodsType;
    }

    public List<TagBean> getLimittimeGoodsType() {
        return limittimeGoodsType;
    }

    public List<FindProdListBean> getmLimittimeProductList() {
        return mLimittimeProductList;
    }

    /**
     * initTempleteData sets this to the last ProductList template in mHomeTemplates, whatever its
     * status. If none exists it keeps its previous value, which is null on a fresh object.
     */
    public AppHomeTemplatesEntity getSelTmpentity() {
        return selTmpentity;
    }

    public SkinEntity getSkinEntity() {
        return skinEntity;
    }

    public void setSkinEntity(SkinEntity skinEntity) {
        this.skinEntity = skinEntity;
    }

    public void setSelTmpentity(AppHomeTemplatesEntity selTmpentity) {
        this.selTmpentity = selTmpentity;
    }

    /**
     * This group, except mPaymentList and the public mTakeAwayMainMenuList, is not read by parser
     * and changes only through the setters below.
     */
    private List<ProdTypeEntity> mOptParTypeArray;//首页顶级分类
    private List<ProdTypeEntity> mProdTypeEntityList;//门店分类
    private List<AppYellowPageCategoryEntity> yellowPageCategoryList;//黄页分类
    private List<AppUsedDistrictEntity> districtList;//二手区域
    private List<AppUsedSortEntity> usedSortTypeList;//二手分类
    private List<AppUsedSortEntity> carTypeList;//车辆类型
    private List<AppHouseEquipmentEntity> furnitureList;//房屋装修
    private List<AppRecruitCategoryEntity> recruitCategoryList;//招聘职位类型
    private List<AppShopCategoryEntity> merchantTypeList;//商家分类
    /**
     * Filled by parser from payment through getPayConfig, which rewrites an empty config array to
     * an empty object before mapping.
     */
    private List<AppPaymentEntity> mPaymentList;//支付方式
    /**
     * Public, so other code may also assign it directly; parser does not fill it.
     */
    public List<TakeAwayMainMenuBean> mTakeAwayMainMenuList;//外卖首页菜单
    private List<CommonPopItem> accTag;//广告过滤tag

    public List<AppRecruitCategoryEntity> getRecruitCategoryList() {
        return recruitCategoryList;
    }

    public void setRecruitCategoryList(List<AppRecruitCategoryEntity> recruitCategoryList) {
        this.recruitCategoryList = recruitCategoryList;
    }

    /**
     * shopset and findset come from the shopset and findset arrays of the payload.
     */
    private List<AppShopSetEntity> shopset;
    private List<AppFindSetEntity> findset;


    public void setmLimittimeProductList(List<FindProdListBean> mLimittimeProductList) {
        this.mLimittimeProductList = mLimittimeProductList;
    }

    /**
     * Builds the rows lazily from the current mHomeTemplates the first time. After parser or any
     * earlier build the list exists even when empty, so later changes to the source lists appear
     * only after an explicit initTempleteData call.
     */
    public List<AppHomeTemplatesEntity> getHomeTmpLatesList() {
        if (homeTmpLatesList == null) {
            initTempleteData();
        }
        return homeTmpLatesList;
    }

    /**
     * A list set here becomes the one that a later initTempleteData clears and refills in place,
     * so a caller that still holds it sees those changes.
     */
    public void setHomeTmpLatesList(List<AppHomeTemplatesEntity> homeTmpLatesList) {
        this.homeTmpLatesList = homeTmpLatesList;
    }

    /**
     * The flat row list owned by this object. initTempleteData builds it, and addTempleteData,
     * addTempleteData1 and isRepeat append to it or scan it, so those helpers expect it to exist
     * already.
     */
    private List<AppHomeTemplatesEntity> homeTmpLatesList;
    /**
     * Last ProductList template met during a build; see getSelTmpentity.
     */
    private AppHomeTemplatesEntity selTmpentity;

    public List<ProdTypeEntity> getProdTypeEntityList() {
        return mProdTypeEntityList;
    }

    public void setProdTypeEntityList(List<ProdTypeEntity> mProdTypeEntityList) {
        this.mProdTypeEntityList = mProdTypeEntityList;
    }

    /**
     * Parsed from the coupon_ad object.
     */
    public AppServiceEntity getCouponEntity() {
        return couponEntity;
    }

    public void setCouponEntity(AppServiceEntity couponEntity) {
        this.couponEntity = couponEntity;
    }

    public List<RecruitBean> getmJobList() {
        return mJobList;
    }

    public void setmJobList(List<RecruitBean> mJobList) {
        this.mJobList = mJobList;
    }

    public int getBbsTemplate() {
        return bbsTemplate;
    }

    /**
     * Absolute millisecond start time computed by parser from panicprodtime; 0 until a positive
     * value has been parsed.
     */
    public long getmPanicprodTime() {
        return mPanicprodTime;
    }

    /**
     * Like setmPanicprodEndTime, this stores the raw argument without parser's conversion.
     */
    public void setmPanicprodTime(int mPanicprodTime) {
        this.mPanicprodTime = mPanicprodTime;
    }

    /**
     * The raw templates parsed from index_template, in server order. These are the input of
     * initTempleteData, not the expanded display rows.
     */
    public List<AppHomeTemplatesEntity> getmHomeTemplates() {
        return mHomeTemplates;
    }

    public void setmHomeTemplates(List<AppHomeTemplatesEntity> mHomeTemplates) {
        this.mHomeTemplates = mHomeTemplates;
    }

    private List<AppHomeTemplatesEntity> mHomeTemplates;

    public List<ForumBBsListBean> getmForumList() {
        return mForumList;
    }

    public void setmForumList(List<ForumBBsListBean> mForumList) {
        this.mForumList = mForumList;
    }

    //首页活动

    public AppServiceEntity getRedpacketEntity() {
        return redpacketEntity;
    }

    public void setRedpacketEntity(AppServiceEntity redpacketEntity) {
        this.redpacketEntity = redpacketEntity;
    }

    /**
     * Parsed from houselist.
     */
    public List<HouseListItemBean> getmHouseList() {
        return mHouseList;
    }

    public void setmHouseList(List<HouseListItemBean> mHouseList) {
        this.mHouseList = mHouseList;
    }

    private List<HouseListItemBean> mHouseList;


    /**
     * Parsed from the notice_ad array.
     */
    public List<AppServiceEntity> getNoticeAdEntityList() {
        return noticeAdEntityList;
    }

    public void setNoticeAdEntityList(List<AppServiceEntity> noticeAdEntityList) {
        this.noticeAdEntityList = noticeAdEntityList;
    }

    /**
     * Parsed from usedlist.
     */
    public List<UsedListItemBean> getmUsedList() {
        return mUsedList;
    }

    public void setmUsedList(List<UsedListItemBean> mUsedList) {
        this.mUsedList = mUsedList;
    }

    private List<UsedListItemBean> mUsedList;//二手列表




    public List<FindProdListBean> getmScoreProductList() {
        return mScoreProductList;
    }

    public void setmScoreProductList(List<FindProdListBean> mScoreProductList) {
        this.mScoreProductList = mScoreProductList;
    }

    public List<FindProdListBean> getmGroupProductList() {
        return mGroupProductList;
    }

    public void setmGroupProductList(List<FindProdListBean> mGroupProductList) {
        this.mGroupProductList = mGroupProductList;
    }

    public List<OneShoppingOpenBean> getmOneshoppingList() {
        return mOneshoppingList;
    }

    public void setmOneshoppingList(List<OneShoppingOpenBean> mOneshoppingList) {
        this.mOneshoppingList = mOneshoppingList;
    }

    public List<ProdTypeEntity> getOptParTypeArray() {
        return mOptParTypeArray;
    }

    public void setOptParTypeArray(List<ProdTypeEntity> mOptParTypeArray) {
        this.mOptParTypeArray = mOptParTypeArray;
    }

    /**
     * Parsed from newslist.
     */
    public List<NewsListBean> getmNewsList() {
        return mNewsList;
    }

    public void setmNewsList(List<NewsListBean> mNewsList) {
        this.mNewsList = mNewsList;
    }

    /**
     * Single item parsed from the new_news object.
     */
    public NewsListBean getmNewsNew() {
        return mNewsNew;
    }

    public void setmNewsNew(NewsListBean mNewsNew) {
        this.mNewsNew = mNewsNew;
    }

    /**
     * Single item parsed from the hot_news object.
     */
    public NewsListBean getmHotNew() {
        return mHotNew;
    }

    public void setmHotNew(NewsListBean mHotNew) {
        this.mHotNew = mHotNew;
    }

    /**
     * The string read from index_set_more; it is separate from the integer index_set_more_show,
     * and parser fills both.
     */
    public String getIndex_set_more() {
        return index_set_more;
    }

    public void setIndex_set_more(String index_set_more) {
        this.index_set_more = index_set_more;
    }

    private String index_set_more;        //是否显示首页的新闻版块
    private List<NewsListBean> mNewsList;
    private NewsListBean mNewsNew;
    private NewsListBean mHotNew;
    /**
     * Parsed from the topmenu array.
     */
    private List<AppTopNewsMenuEntity> mTopMenuList;//新闻版块头部栏目信息
    /**
     * Read with optString from topmenu_zfile.
     */
    private String mTopmenuZfile;


    /**
     * Parsed from the bottom object.
     */
    public AppBottomEntity getBottom() {
        return bottom;
    }

    public void setBottom(AppBottomEntity bottom) {
        this.bottom = bottom;
    }

    private AppBottomEntity bottom;

    /**
     * Returns mAbout, parsed from aboutus. Its bbsTemplate field decides which forum row types
     * initTempleteData produces.
     */
    public AppAboutEntity getAbout() {
        return mAbout;
    }

    public void setAbout(AppAboutEntity mAbout) {
        this.mAbout = mAbout;
    }

    private AppAboutEntity mAbout; //关于

    /**
     * Parsed from the version object.
     */
    public AppVersionEntity getmVersion() {
        return mVersion;
    }

    public void setmVersion(AppVersionEntity mVersion) {
        this.mVersion = mVersion;
    }

    private AppVersionEntity mVersion;
    /**
     * These two come from register_ad and login_ad; they have getters only.
     */
    private LoginAndRegisterAdEntity registerAdEntity;//注册广告
    private LoginAndRegisterAdEntity loginAdEntity;//登录广告

    public List<AppShortcutEntity> getmShortcuts() {
        return mShortcuts;
    }

    public void setmShortcuts(List<AppShortcutEntity> mShortcuts) {
        this.mShortcuts = mShortcuts;
    }

    public List<AppRecommendedShopEntity> getmRecommendedShopLists() {
        return mRecommendedShopLists;
    }

    public void setmRecommendedShopLists(List<AppRecommendedShopEntity> mRecommendedShopLists) {
        this.mRecommendedShopLists = mRecommendedShopLists;
    }

    public List<AppRecommendProductEntity> getmRecommendProductList() {
        return mRecommendProductList;
    }

    public void setmRecommendProductList(List<AppRecommendProductEntity> mRecommendProductList) {
        this.mRecommendProductList = mRecommendProductList;
    }

    public List<AppRecommendProductEntity> getmPanicProductList() {
        return mPanicProductList;
    }

    public void setmPanicProductList(List<AppRecommendProductEntity> mPanicProductList) {
        this.mPanicProductList = mPanicProductList;
    }

    public List<AppAdvEntity> getmAdvList() {
        return mAdvList;
    }

    public void setmAdvList(List<AppAdvEntity> mAdvList) {
        this.mAdvList = mAdvList;
    }

    public List<AppShopCategoryEntity> getShopSqCategoryList() {
        return mShopSqCategoryList;
    }

    public void setShopSqCategoryList(List<AppShopCategoryEntity> mShopSqCategoryList) {
        this.mShopSqCategoryList = mShopSqCategoryList;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<AppForumCategoryEntity> getmForumCategory() {
        return mForumCategory;
    }

    public void setmForumCategory(List<AppForumCategoryEntity> mForumCategory) {
        this.mForumCategory = mForumCategory;
    }

    public List<AppFindProductCategotyEntity> getFindProductCategotyList() {
        return mFindProductCategotyList;
    }

    public void setFindProductCategotyList(List<AppFindProductCategotyEntity> mFindProductCategotyList) {
        this.mFindProductCategotyList = mFindProductCategotyList;
    }

    public List<AppForumTopicEntity> getmForumTopicList() {
        return mForumTopicList;
    }

    public void setmForumTopicList(List<AppForumTopicEntity> mForumTopicList) {
        this.mForumTopicList = mForumTopicList;
    }

    public List<AppServiceEntity> getmServiceList() {
        return mServiceList;
    }

    public void setmServiceList(List<AppServiceEntity> mServiceList) {
        this.mServiceList = mServiceList;
    }

    public List<AppUsedSortEntity> getUsedSortTypeList() {
        return usedSortTypeList;
    }

    public void setUsedSortTypeList(List<AppUsedSortEntity> usedSortTypeList) {
        this.usedSortTypeList = usedSortTypeList;
    }

    public List<AppUsedSortEntity> getCarTypeList() {
        return carTypeList;
    }

    public void setCarTypeList(List<AppUsedSortEntity> carTypeList) {
        this.carTypeList = carTypeList;
    }

    public List<AppHouseEquipmentEntity> getFurnitureList() {
        return furnitureList;
    }

    public void setFurnitureList(List<AppHouseEquipmentEntity> furnitureList) {
        this.furnitureList = furnitureList;
    }

    public List<AppUsedDistrictEntity> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<AppUsedDistrictEntity> districtList) {
        this.districtList = districtList;
    }

    public List<AppYellowPageCategoryEntity> getYellowPageCategoryList() {
        return yellowPageCategoryList;
    }

    public void setYellowPageCategoryList(List<AppYellowPageCategoryEntity> yellowPageCategoryList) {
        this.yellowPageCategoryList = yellowPageCategoryList;
    }

    public List<AppShopCategoryEntity> getMerchantTypeList() {
        return merchantTypeList;
    }

    public void setMerchantTypeList(List<AppShopCategoryEntity> merchantTypeList) {
        this.merchantTypeList = merchantTypeList;
    }

    public List<AppNewsCategotyEntity> getNewsCategoryList() {
        return newsCategoryList;
    }

    public void setNewsCategoryList(List<AppNewsCategotyEntity> newsCategoryList) {
        this.newsCategoryList = newsCategoryList;
    }

    public List<TakeAwayMainMenuBean> getTakeAwayMainMenuList() {
        return mTakeAwayMainMenuList;
    }

    public void setTakeAwayMainMenuList(List<TakeAwayMainMenuBean> mTakeAwayMainMenuList) {
        this.mTakeAwayMainMenuList = mTakeAwayMainMenuList;
    }

    public List<AppPaymentEntity> getmPaymentList() {
        return mPaymentList;
    }

    public void setmPaymentList(List<AppPaymentEntity> mPaymentList) {
        this.mPaymentList = mPaymentList;
    }

    /**
     * Parsed with Gson from the member object into a LoginBean.
     */
    public LoginBean getMember() {
        return member;
    }

    public void setMember(LoginBean member) {
        this.member = member;
    }

    public List<CommonPopItem> getAccTag() {
        return accTag;
    }

    public void setAccTag(List<CommonPopItem> accTag) {
        this.accTag = accTag;
    }


    /**
     * Parsed from the startad object.
     */
    public AppStartedAdEntity getmStartAd() {
        return mStartAd;
    }

    public String getTop_img() {
        return top_img;
    }

    public int getTop_template() {
        return top_template;
    }

    public String getIndex_set_more_name() {
        return index_set_more_name;
    }

    public int getIndex_set_more_show() {
        return index_set_more_show;
    }

    public String getIndex_set_more_color() {
        return index_set_more_color;
    }

    public void setIndex_set_more_color(String index_set_more_color) {
        this.index_set_more_color = index_set_more_color;
    }

    public void setmStartAd(AppStartedAdEntity mStartAd) {
        this.mStartAd = mStartAd;
    }

    private AppStartedAdEntity mStartAd;

    /**
     * Read from ptype_template; see the note in parser.
     */
    public int getPtype_template() {
        return ptype_template;
    }

    public void setPtype_template(int ptype_template) {
        this.ptype_template = ptype_template;
    }

    private int ptype_template;
    private LoginBean member;

    public LoginAndRegisterAdEntity getRegisterAdEntity() {
        return registerAdEntity;
    }

    public LoginAndRegisterAdEntity getLoginAdEntity() {
        return loginAdEntity;
    }

    public List<AppFindSetEntity> getFindset() {
        return findset;
    }

    public void setFindset(List<AppFindSetEntity> findset) {
        this.findset = findset;
    }

    public List<AppShopSetEntity> getShopset() {
        return shopset;
    }

    public void setShopset(List<AppShopSetEntity> shopset) {
        this.shopset = shopset;
    }

    /**
     * Parsed from the ifix_ad array.
     */
    public List<IfixAdEntity> getIfixAdEntityList() {
        return ifixAdEntityList;
    }

    public void setIfixAdEntityList(List<IfixAdEntity> ifixAdEntityList) {
        this.ifixAdEntityList = ifixAdEntityList;
    }

    private List<IfixAdEntity> ifixAdEntityList;

    public List<PublicTplsEntity> getOutTpls1() {
        return outTpls1;
    }

    public List<PublicTplsEntity> getOutTpls2() {
        return outTpls2;
    }

    public List<PublicTplsEntity> getOutTpls3() {
        return outTpls3;
    }

    public AdTplSizeEntity getAdTpSize() {
        return adTpSize;
    }

    public void setAdTpSize(AdTplSizeEntity adTpSize) {
        this.adTpSize = adTpSize;
    }

    /**
     * Parsed from the coupons array.
     */
    public List<CouponPackageBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponPackageBean> coupons) {
        this.coupons = coupons;
    }

    private List<CouponPackageBean> coupons;

    public List<ProdTypeEntity> getMerchantEntityList() {
        return mMerchantEntityList;
    }

    public void setMerchantEntityList(List<ProdTypeEntity> mMerchantEntityList) {
        this.mMerchantEntityList = mMerchantEntityList;
    }

    /**
     * Not read by parser; setter only.
     */
    private List<ProdTypeEntity> mMerchantEntityList;//商铺分类Entity

    public List<HouseListItemBean> getHouseSaleList() {
        return houseSaleList;
    }

    public List<HouseListItemBean> getShopRentList() {
        return shopRentList;
    }

    public List<HouseListItemBean> getShopTransList() {
        return shopTransList;
    }

    public List<HouseListItemBean> getBusinessTransList() {
        return businessTransList;
    }

    public List<CarSpecificListBean> getCarList() {
        return carList;
    }

    /**
     * Fills this object from a JSON object and then builds the display rows. Every nested object
     * or list is read through a helper that swallows its own errors, so a missing or malformed key
     * leaves that one field null and parsing continues with the rest. The method returns this
     * object cast to T, or null when the input text is not a JSON object.
     */
    @Override
    public <T> T parser(T data) {
        try {
            // data must be non-null and its toString must give JSON object text. A null argument
            // throws NullPointerException here, which the JSONException handler below does not
            // catch.
            JSONObject dataObj = new JSONObject(data.toString());
            // The optInt reads never throw; a missing or non-numeric value gives 0.
            top_template = dataObj.optInt("top_template");
            phone_change = dataObj.optInt("phone_change");
            // Payment is read through getPayConfig rather than getList, so only empty config
            // arrays are rewritten before Gson maps the entries.
            mPaymentList = (List<AppPaymentEntity>) getPayConfig(dataObj, new TypeToken<List<AppPaymentEntity>>() {
            }.getType(), "payment", null);
            // Must be read before the initTempleteData call at the end, which expands these
            // templates.
            mHomeTemplates = (List<AppHomeTemplatesEntity>) getList(dataObj, new TypeToken<List<AppHomeTemplatesEntity>>() {}.getType(), "index_template", null);
            bbsTemplate = dataObj.optInt("bbs_template", 1);

            //启动图
            mStartAd = (AppStartedAdEntity) getBean(dataObj, AppStartedAdEntity.class, "startad");
            // A missing, zero or negative panicprodtime leaves mPanicprodTime unchanged, because
            // the assignment below is guarded by the greater-than-zero check.
            int panicprodTime = dataObj.optInt("panicprodtime", 0);
            long sdataTime = Constant.sdataTime;
            // If Constant.sdataTime is 0 or less, the offset stays 0 and the countdown is measured
            // from the current time alone.
            long localTimeOff = 0;
            if (sdataTime > 0) {
                localTimeOff = System.currentTimeMillis() - Constant.sdataTime;
            }
            if (panicprodTime > 0) {
                // panicprodtime is read as seconds and turned into an absolute millisecond value.
                // The time elapsed since Constant.sdataTime is subtracted: with panicprodtime 60
                // and Constant.sdataTime 2000 ms ago, the result is now + 60000 - 2000 = now +
                // 58000. The multiply happens in long, so large second counts do not wrap.
                mPanicprodTime = System.currentTimeMillis() + (panicprodTime * 1000L - localTimeOff);
            }

            // panicprodendtime follows the same guard: 0 or missing keeps the previous end time.
            int panicprodEndTime = dataObj.optInt("panicprodendtime", 0);
            if (panicprodEndTime > 0) {
                // Same conversion as the panic start time: seconds to an absolute millisecond
                // value, shifted back by localTimeOff, with the multiply done in long.
                mPanicprodEndTime = System.currentTimeMillis() + (panicprodEndTime * 1000L - localTimeOff);
            }

            //关于
            mAbout = (AppAboutEntity) getBean(dataObj, AppAboutEntity.class, "aboutus");
            //当前版本
            mVersion = (AppVersionEntity) getBean(dataObj, AppVersionEntity.class, "version");
            //头条新闻--一条
            mNewsNew = (NewsListBean) getBean(dataObj, NewsListBean.class, "new_news");
            //热点新闻--一条
            mHotNew = (NewsListBean) getBean(dataObj, NewsListBean.class, "hot_news");

            index_set_more = dataObj.optString("index_set_more");//是否显示首页 新闻tab标题
            index_set_more_name = dataObj.optString("index_set_more_name");//新闻tab标题名字
            index_set_more_show = dataObj.optInt("index_set_more_show");//是否显示首页 新闻tab标题
            // optString never throws and returns a non-null string for a missing key, so these
            // fields are non-null after a successful parse.
            top_img = dataObj.optString("top_img");//头部
            index_set_more_color = dataObj.optString("index_set_more_color");

            //新闻列表头部栏目信息
            mTopmenuZfile = dataObj.optString("topmenu_zfile");
            // Passes null as subLastName, so the array is read directly at topmenu rather than
            // inside a nested object.
            mTopMenuList = (List<AppTopNewsMenuEntity>) getList(dataObj, new TypeToken<List<AppTopNewsMenuEntity>>() {
            }.getType(), "topmenu", null);

            //底部
            bottom = (AppBottomEntity) getBean(dataObj, AppBottomEntity.class, "bottom");
            //快捷方式
            mShortcuts = (List<AppShortcutEntity>) getList(dataObj, new TypeToken<List<AppShortcutEntity>>() {
            }.getType(), "index_set", null);
            //首页服务图标
            mServiceList = (List<AppServiceEntity>) getList(dataObj, new TypeToken<List<AppServiceEntity>>() {
            }.getType(), "service", null);
            //广告栏
            mAdvList = (List<AppAdvEntity>) getList(dataObj, new TypeToken<List<AppAdvEntity>>() {
            }.getType(), "ad", null);//首页广告

            //推荐商家
            mRecommendedShopLists = (List<AppRecommendedShopEntity>) getList(dataObj, new TypeToken<List<AppRecommendedShopEntity>>() {
            }.getType(), "shoplist", null);
            // Read before initTempleteData because non-takeaway ProductList templates expand from
            // this list.
            mRecommendProductList = (List<AppRecommendProductEntity>) getList(dataObj, new TypeToken<List<AppRecommendProductEntity>>() {
            }.getType(), "productlist", null);
            //商品列表 (恐慌购)
            mPanicProductList = (List<AppRecommendProductEntity>) getList(dataObj, new TypeToken<List<AppRecommendProductEntity>>() {
            }.getType(), "panicprodlist", null);

            //新闻列表
            mNewsList = (List<NewsListBean>) getList(dataObj, new TypeToken<List<NewsListBean>>() {
            }.getType(), "newslist", null);
            // onelist, grouplist, scorelist and timelist each go through getList, so a missing key
            // leaves that list null rather than empty.
            mOneshoppingList = (List<OneShoppingOpenBean>) getList(dataObj, new TypeToken<List<OneShoppingOpenBean>>() {
            }.getType(), "onelist", null);
            mGroupProductList = (List<FindProdListBean>) getList(dataObj, new TypeToken<List<FindProdListBean>>() {
            }.getType(), "grouplist", null);
            mScoreProductList = (List<FindProdListBean>) getList(dataObj, new TypeToken<List<FindProdListBean>>() {
            }.getType(), "scorelist", null);
            mLimittimeProductList = (List<FindProdListBean>) getList(dataObj, new TypeToken<List<FindProdListBean>>() {
            }.getType(), "timelist", null);

            //二手列表
            mUsedList = (List<UsedListItemBean>) getList(dataObj, new TypeToken<List<UsedListItemBean>>() {
            }.getType(), "usedlist", null);


            // Parsed from houselist.
            mHouseList = (List<HouseListItemBean>) getList(dataObj, new TypeToken<List<HouseListItemBean>>() {
            }.getType(), "houselist", null);

            // 综合论坛
            mForumList = (List<ForumBBsListBean>) getList(dataObj, new TypeToken<List<ForumBBsListBean>>() {
            }.getType(), "bbslist", null);

            // Parsed from the ifix_ad array.
            ifixAdEntityList = (List<IfixAdEntity>) getList(dataObj, new TypeToken<List<IfixAdEntity>>() {
            }.getType(), "ifix_ad", null);
            // The lucky_ad and coupon_ad objects both map to AppServiceEntity.
            redpacketEntity = (AppServiceEntity) getBean(dataObj, AppServiceEntity.class, "lucky_ad");
            couponEntity = (AppServiceEntity) getBean(dataObj, AppServiceEntity.class, "coupon_ad");
            // Parsed from the notice_ad array.
            noticeAdEntityList = (List<AppServiceEntity>) getList(dataObj, new TypeToken<List<AppServiceEntity>>() {
            }.getType(), "notice_ad", null);
            mJobList = (List<RecruitBean>) getList(dataObj, new TypeToken<List<RecruitBean>>() {
            }.getType(), "joblist", null);
            // Parsed with Gson from the member object.
            member = (LoginBean) getBean(dataObj, LoginBean.class, "member");
            // Like the optInt reads around it, ptype_template defaults to 0 when it is missing or
            // not a number.
            ptype_template = dataObj.optInt("ptype_template");
            // Read with optString, so never null after a successful parse.
            keyword = dataObj.optString("keyword");
            // These are parsed from the login_ad and register_ad objects.
            loginAdEntity = (LoginAndRegisterAdEntity) getBean(dataObj, LoginAndRegisterAdEntity.class, "login_ad");
            registerAdEntity = (LoginAndRegisterAdEntity) getBean(dataObj, LoginAndRegisterAdEntity.class, "register_ad");

            // shopset and findset are both read with getList.
            shopset = (List<AppShopSetEntity>) getList(dataObj, new TypeToken<List<AppShopSetEntity>>() {
            }.getType(), "shopset", null);
            findset = (List<AppFindSetEntity>) getList(dataObj, new TypeToken<List<AppFindSetEntity>>() {
            }.getType(), "findset", null);
            skinEntity = (SkinEntity) getBean(dataObj, SkinEntity.class, "skin");


            // The three template lists and ad_tpl_size are parsed independently, so any one of
            // them may be null while the others are filled.
            outTpls1 = (List<PublicTplsEntity>) getList(dataObj, new TypeToken<List<PublicTplsEntity>>() {
            }.getType(), "out_tpls1", null);
            outTpls2 = (List<PublicTplsEntity>) getList(dataObj, new TypeToken<List<PublicTplsEntity>>() {
            }.getType(), "out_tpls2", null);
            outTpls3 = (List<PublicTplsEntity>) getList(dataObj, new TypeToken<List<PublicTplsEntity>>() {
            }.getType(), "out_tpls3", null);
            adTpSize = (AdTplSizeEntity) getBean(dataObj, AdTplSizeEntity.class, "ad_tpl_size");
            coupons = (List<CouponPackageBean>) getList(dataObj, new TypeToken<List<CouponPackageBean>>() {
            }.getType(), "coupons", null);
            // Four separate keys fill four house lists of the same element type; for example
            // shopsale fills shopTransList.
            houseSaleList = (List<HouseListItemBean>) getList(dataObj, new TypeToken<List<HouseListItemBean>>() {
            }.getType(), "housesale", null);
            shopRentList = (List<HouseListItemBean>) getList(dataObj, new TypeToken<List<HouseListItemBean>>() {
            }.getType(), "shoprent", null);
            shopTransList = (List<HouseListItemBean>) getList(dataObj, new TypeToken<List<HouseListItemBean>>() {
            }.getType(), "shopsale", null);
            businessTransList = (List<HouseListItemBean>) getList(dataObj, new TypeToken<List<HouseListItemBean>>() {
            }.getType(), "business", null);
            carList = (List<CarSpecificListBean>) getList(dataObj, new TypeToken<List<CarSpecificListBean>>() {
            }.getType(), "carlist", null);
            // Must be read before initTempleteData, which chooses the takeaway expansion only when
            // this list is non-empty.
            outshopList = (List<TakeAwayOutShopBean>) getList(dataObj, new TypeToken<List<TakeAwayOutShopBean>>() {
            }.getType(), "outshoplist", null);
            newjoblist = (List<RecruitJobBean>) getList(dataObj, new TypeToken<List<RecruitJobBean>>() {
            }.getType(), "newjoblist", null);

            // Runs last because it reads mHomeTemplates, outshopList, mRecommendProductList,
            // mForumList and mAbout, all assigned above. Called earlier, it would build rows from
            // null or previous values.
            initTempleteData();

            // An unchecked cast: the result is always this object, so callers must expect a
            // HomeResultBean whatever T is.
            return (T) this;
        } catch (JSONException e) {
            OLog.e(e.toString());
        }
        return null;
    }

    /**
     * Parsed from lucky_ad.
     */
    private AppServiceEntity redpacketEntity;
    /**
     * Parsed from coupon_ad.
     */
    private AppServiceEntity couponEntity;
    private List<AppServiceEntity> noticeAdEntityList;
    /**
     * Both times are absolute epoch milliseconds when set by parser, and 0 until a positive value
     * is parsed.
     */
    private long mPanicprodTime;
    private long mPanicprodEndTime;

    /**
     * Rebuilds homeTmpLatesList from mHomeTemplates in order. Each source template yields nothing,
     * itself, or a header followed by one row per item. Example: a ProductList template with
     * dataType 1, template 2 and three shops gives a header, a screen row and three shop rows, and
     * a status-1 BBS template with template 1 and two posts gives a BBS header and two post rows.
     */
    public void initTempleteData() {
        // Reuses an existing list by clearing it instead of replacing it, so any holder of the old
        // reference sees the rebuilt rows. isRepeat therefore also compares only against rows from
        // the current build.
        if (homeTmpLatesList == null) {
            homeTmpLatesList = new ArrayList<>();
        } else {
            homeTmpLatesList.clear();
        }
        // With no templates or an empty list, the result is an empty but non-null list.
        List<AppHomeTemplatesEntity> templatesEntityList = getmHomeTemplates();
        if (templatesEntityList != null && !templatesEntityList.isEmpty()) {
            for (AppHomeTemplatesEntity entity : templatesEntityList) {
                // An index type that getType does not recognise gives null; such a template fails
                // the ProductList test and is then skipped by the null check in the else branch.
                TemplateType types = TemplateType.getType(entity.getIndexType());
                // The ProductList branch does not check status, so a ProductList template is
                // expanded even when its status is not 1.
                if (types == TemplateType.ProductList) {
                    // Overwritten on every ProductList template, so with several of them the last
                    // one is kept.
                    selTmpentity = entity;
                    // Takes the takeaway path only when dataType is 1 and outshopList has entries.
                    // With dataType 1 but no shops, the recommended-product path below is used
                    // instead.
                    if (entity.getDataType() == 1 && getOutshopList() != null && !getOutshopList().isEmpty()) {//外卖模板
                        if (getOutshopList() != null && !getOutshopList().isEmpty()) {
                            // The header copies image, description and title from the source
                            // template but always has status 1 and template 1, whatever the source
                            // carries.
                            AppHomeTemplatesEntity headerEntity = new AppHomeTemplatesEntity();
                            headerEntity.setIndexType(TemplateType.ProductListHeader.findById());
                            headerEntity.setStatus(1);
                            headerEntity.setTemplate(1);
                            headerEntity.setImg(entity.getImg());
                            headerEntity.setDesp(entity.getDesp());
                            headerEntity.setTitle(entity.getTitle());
                            homeTmpLatesList.add(headerEntity);

                            // The screen row carries only its index type; no data, status or
                            // template is set on it.
                            AppHomeTemplatesEntity screenEntity = new AppHomeTemplatesEntity();
                            screenEntity.setIndexType(TemplateType.TakeAwayMerchantScreen.findById());
                            homeTmpLatesList.add(screenEntity);
                        }
                        // Passes a null map, so every shop is added without the id-based duplicate
                        // check. Rows appear only when the template's template value is 2.
                        addTempleteData1(getOutshopList(), entity, null);

                    } else {
                        // The header is added only when there are products. Even with an empty
                        // list, addTempleteData is still called and reruns its first and last
                        // marking pass.
                        if (getmRecommendProductList() != null && !getmRecommendProductList().isEmpty()) {
                            AppHomeTemplatesEntity headerEntity = new AppHomeTemplatesEntity();
                            headerEntity.setIndexType(TemplateType.ProductListHeader.findById());
                            headerEntity.setStatus(1);
                            headerEntity.setTemplate(1);
                            headerEntity.setImg(entity.getImg());
                            headerEntity.setDesp(entity.getDesp());
                            headerEntity.setTitle(entity.getTitle());
                            homeTmpLatesList.add(headerEntity);
                        }
                        addTempleteData(getmRecommendProductList(), entity);
                    }

                } else {
                    // Non-product templates must have status 1 and a recognised type; anything
                    // else contributes no row at all.
                    if (types != null && entity.getStatus() == 1) {
                        // A BBS template that is not template 1, or that has no forum posts, fails
                        // this test and is added unchanged by the else branch.
                        if (types == TemplateType.BBS && entity.getTemplate() == 1 && getmForumList() != null && !getmForumList().isEmpty()) {
                            AppHomeTemplatesEntity headerEntity = new AppHomeTemplatesEntity();
                            headerEntity.setIndexType(TemplateType.BBS_HEADER.findById());
                            headerEntity.setStatus(1);
                            headerEntity.setTemplate(1);
                            headerEntity.setImg(entity.getImg());
                            headerEntity.setDesp(entity.getDesp());
                            headerEntity.setTitle(entity.getTitle());
                            homeTmpLatesList.add(headerEntity);


                            // The layout choice reads mAbout.bbsTemplate. A value of 0 gives the
                            // two-type layout below; a null mAbout or any other value gives the
                            // detailed layout in the else branch.
                            if (mAbout != null && mAbout.bbsTemplate == 0) {
                                for (int i = 0; i < getmForumList().size(); i++) {
                                    ForumBBsListBean forumBBsListBean = getmForumList().get(i);
                                    AppHomeTemplatesEntity templatesEntity;
                                    // bbs_type 1 or 3 gives a BBS_POST row; every other value,
                                    // including 2, gives a BBS_HD row.
                                    if (forumBBsListBean.bbs_type == 1 || forumBBsListBean.bbs_type == 3) {
                                        templatesEntity = new AppHomeTemplatesEntity();
                                        templatesEntity.setIndexType(TemplateType.BBS_POST.findById());
                                        templatesEntity.setStatus(1);
                                        templatesEntity.setTemplate(1);
                                        templatesEntity.setTempleteData(forumBBsListBean);

                                    } else {
                                        templatesEntity = new AppHomeTemplatesEntity();
                                        templatesEntity.setIndexType(TemplateType.BBS_HD.findById());
                                        templatesEntity.setStatus(1);
                                        templatesEntity.setTemplate(1);
                                        templatesEntity.setTempleteData(forumBBsListBean);
                                    }
                                    // Only the final post is flagged as last. Earlier rows keep
                                    // whatever last value a new AppHomeTemplatesEntity starts
                                    // with.
                                    if (i == getmForumList().size() - 1) {
                                        templatesEntity.setLast(true);
                                    }

                                    homeTmpLatesList.add(templatesEntity);
                                }
                            } else {

                                for (int i = 0; i < getmForumList().size(); i++) {
                                    ForumBBsListBean forumBBsListBean = getmForumList().get(i);
                                    AppHomeTemplatesEntity templatesEntity = new AppHomeTemplatesEntity();

                                    // bbs_type 2 gives a vote row and 3 a BBS_SPROT_TYPE row;
                                    // every other value falls to the content checks in the default
                                    // branch.
                                    switch (forumBBsListBean.bbs_type) {
                                        case 2:
                                            templatesEntity.setIndexType(TemplateType.BBS_VOTE_TYPE.findById());
                                            break;
                                        case 3:
                                            templatesEntity.setIndexType(TemplateType.BBS_SPROT_TYPE.findById());
                                            break;
                                        default:
                                            // Video wins over pictures: a post whose video passes
                                            // the blank check and yields non-null from
                                            // Util.parseVideoInfo becomes a video row even if
                                            // img_count is positive. Otherwise img_count above 0
                                            // gives a picture row, and anything else a text row.
                                            if (!StringUtils.isNullWithTrim(forumBBsListBean.video) && Util.parseVideoInfo(forumBBsListBean.video) != null) {
                                                templatesEntity.setIndexType(TemplateType.BBS_THEME_VIDEO.findById());
                                            } else if (forumBBsListBean.img_count > 0) {
                                                templatesEntity.setIndexType(TemplateType.BBS_THEME_PICTURE.findById());
                                            } else {
                                                templatesEntity.setIndexType(TemplateType.BBS_THEME_TXT.findById());
                                            }
                                            break;
                                    }
                                    if (i == getmForumList().size() - 1) {
                                        templatesEntity.setLast(true);
                                    }
                                    // Status and template are always 1 for forum rows, and each
                                    // row carries its post as data.
                                    templatesEntity.setStatus(1);
                                    templatesEntity.setTemplate(1);
                                    templatesEntity.setTempleteData(forumBBsListBean);



                                    homeTmpLatesList.add(templatesEntity);
                                }
                            }
                        } else {
                            // Adds the source template object itself, not a copy, so later changes
                            // to this row also change the matching entry in mHomeTemplates.
                            homeTmpLatesList.add(entity);
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加外卖展开的数据
     */
    public void addTempleteData1(List<TakeAwayOutShopBean> outShopList, AppHomeTemplatesEntity templplte,
                                 LinkedHashMap<String, TakeAwayOutShopBean> map) {
        //数据放入
        if (outShopList != null && !outShopList.isEmpty() && templplte != null) {
            // Appends one row per takeaway shop, then reflags first and last on every vertical
            // product row in the whole list. Rows are added only for a ProductList template whose
            // template value is 2; any other template value adds nothing but still runs the
            // marking pass. homeTmpLatesList must already exist, since the add calls do not check
            // for null.
            TemplateType type = TemplateType.getType(templplte.getIndexType());
            if (type != null && type == TemplateType.ProductList) {
                if (templplte.getTemplate() == 2) {//竖版展开
                    for (TakeAwayOutShopBean entity : outShopList) {
                        if (map != null) {
                            // put returns the shop previously stored under the same id string, so
                            // with a shared map a shop already seen in an earlier call is skipped.
                            // For example, ids 5, 7, 5 across calls give rows for 5 and 7 only.
                            TakeAwayOutShopBean shopBean = map.put(entity.id + "", entity);
                            if (shopBean == null) {
                                AppHomeTemplatesEntity templatesEntity = new AppHomeTemplatesEntity();
                                templatesEntity.setIndexType(templplte.getIndexType());
                                templatesEntity.setStatus(templplte.getStatus());
                                templatesEntity.setTemplate(templplte.getTemplate());
                                templatesEntity.setTempleteData(entity);
                                // Unlike addTempleteData, each shop row also copies dataType from
                                // the template.
                                templatesEntity.setDataType(templplte.getDataType());
                                homeTmpLatesList.add(templatesEntity);
                            }
                        } else {
                            // With no map, every shop becomes a row, duplicates included.
                            AppHomeTemplatesEntity templatesEntity = new AppHomeTemplatesEntity();
                            templatesEntity.setIndexType(templplte.getIndexType());
                            templatesEntity.setStatus(templplte.getStatus());
                            templatesEntity.setTemplate(templplte.getTemplate());
                            templatesEntity.setTempleteData(entity);
                            templatesEntity.setDataType(templplte.getDataType());
                            homeTmpLatesList.add(templatesEntity);
                        }

                    }
                }
            }
        }
        //竖版边距
        if (homeTmpLatesList != null) {
            // firstIndex counts only vertical ProductList rows, while lastIndex is the position in
            // the whole list.
            int firstIndex = 0;
            int lastIndex = 0;
            for (AppHomeTemplatesEntity entity : homeTmpLatesList) {
                TemplateType type = TemplateType.getType(entity.getIndexType());
                if (type != null && type == TemplateType.ProductList && entity.getTemplate() == 2) {
                    // Only the first vertical product row in the whole list gets first set to
                    // true; all later ones are reset to false.
                    if (firstIndex == 0) {
                        entity.setFirst(true);
                    } else {
                        entity.setFirst(false);
                    }
                    // A vertical row is marked last only if it is the final element of the entire
                    // list. Example: in [header, screen, A, B], A is first and B, at index 3 of
                    // size 4, is last; if another row followed B, no product row would be marked
                    // last.
                    if (lastIndex == homeTmpLatesList.size() - 1) {
                        entity.setLast(true);
                    } else {
                        entity.setLast(false);
                    }
                    firstIndex++;
                }

                lastIndex++;
            }

        }

    }


    //判定数据是否重复
    private boolean isRepeat(List<AppHomeTemplatesEntity> tempLatesList, AppRecommendProductEntity productEntity) {
        // Reports whether a product with the same shopid, the same id and an equal name already
        // sits in the list as row data. A null or empty list, or a null product, gives false.
        if (tempLatesList != null && !tempLatesList.isEmpty() && productEntity != null) {
            AppRecommendProductEntity pdtEntity = null;
            for (AppHomeTemplatesEntity entity : tempLatesList) {
                // Only rows whose data is a single AppRecommendProductEntity are compared.
                // Horizontal rows hold a List of products, so products placed in pairs are never
                // matched here.
                if (entity.getTempleteData() != null && entity.getTempleteData() instanceof AppRecommendProductEntity)
                    pdtEntity = (AppRecommendProductEntity) entity.getTempleteData();
                if (pdtEntity != null) {
                    // A product whose stored name isNull reports as null is never treated as a
                    // repeat, even when shopid and id match.
                    if (pdtEntity.getShopid() == productEntity.getShopid()
                            && pdtEntity.getId() == productEntity.getId()
                            && !com.melritra.zailuliang.utils.StringUtils.isNull(pdtEntity.getName()) && pdtEntity.getName().equals(productEntity.getName())) {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    //首页版块数据放入
    public void addTempleteData(List<AppRecommendProductEntity> productEntityList, AppHomeTemplatesEntity templplte) {
        //数据放入
        if (productEntityList != null && !productEntityList.isEmpty() && templplte != null) {
            // Appends rows for recommended products and then reruns the first and last marking
            // pass over the whole list. The template value 2 gives one row per product; any other
            // value pairs products two per row. homeTmpLatesList must already exist, because the
            // add calls do not check for null.
            TemplateType type = TemplateType.getType(templplte.getIndexType());
            if (type != null && type == TemplateType.ProductList) {
                if (templplte.getTemplate() == 2) {//竖版展开
                    for (AppRecommendProductEntity entity : productEntityList) {
                        // Each new vertical row is visible to the next isRepeat check, so a
                        // product listed twice in productEntityList yields a single row, provided
                        // its name is not null.
                        if (isRepeat(homeTmpLatesList, entity)) {
                            continue;
                        }
                        AppHomeTemplatesEntity templatesEntity = new AppHomeTemplatesEntity();
                        templatesEntity.setIndexType(templplte.getIndexType());
                        templatesEntity.setStatus(templplte.getStatus());
                        templatesEntity.setTemplate(templplte.getTemplate());
                        templatesEntity.setTempleteData(entity);
                        homeTmpLatesList.add(templatesEntity);
                    }
                } else {//横版平铺
                    // Pairs advance i twice per row. Example with five unique products p0 to p4:
                    // the rows are [p0, p1], [p2, p3] and then [p4], the last one created when the
                    // second i++ reaches 5 and the loop breaks.
                    for (int i = 0; i < productEntityList.size(); i++) {
                        // Only the first product of each pair goes through isRepeat. A skipped
                        // product shifts the pairing: with p0 a repeat in [p0, p1, p2], the single
                        // row is [p1, p2].
                        if (isRepeat(homeTmpLatesList, productEntityList.get(i))) {
                            continue;
                        }
                        AppHomeTemplatesEntity templatesEntity = new AppHomeTemplatesEntity();
                        templatesEntity.setIndexType(templplte.getIndexType());
                        templatesEntity.setStatus(templplte.getStatus());
                        templatesEntity.setTemplate(templplte.getTemplate());
                        // Capacity 2, since a row holds at most a pair.
                        List<AppRecommendProductEntity> entities = new ArrayList<>(2);
                        entities.add(productEntityList.get(i));
                        // The second i++ is the loop's own increment, so after the pair is stored
                        // the next iteration starts at the product after the second one.
                        i++;
                        if (i < productEntityList.size()) {
                            entities.add(productEntityList.get(i));
                            templatesEntity.setTempleteData(entities);
                            homeTmpLatesList.add(templatesEntity);
                        } else {
                            // An odd product left at the end gets a row of its own, holding a
                            // single-element list.
                            templatesEntity.setTempleteData(entities);
                            homeTmpLatesList.add(templatesEntity);
                            break;
                        }

                    }
                }
            }
        }
        //竖版边距
        if (homeTmpLatesList != null) {
            // Same marking pass as in addTempleteData1. Paired rows are never flagged, because
            // only template value 2 is checked. Calling this again for a later ProductList
            // template re-flags all earlier vertical rows as well.
            int firstIndex = 0;
            int lastIndex = 0;
            for (AppHomeTemplatesEntity entity : homeTmpLatesList) {
                TemplateType type = TemplateType.getType(entity.getIndexType());
                if (type != null && type == TemplateType.ProductList && entity.getTemplate() == 2) {
                    if (firstIndex == 0) {
                        entity.setFirst(true);
                    } else {
                        entity.setFirst(false);
                    }
                    if (lastIndex == homeTmpLatesList.size() - 1) {
                        entity.setLast(true);
                    } else {
                        entity.setLast(false);
                    }
                    firstIndex++;
                }

                lastIndex++;
            }

        }

    }


    //参数:json对象,需要返回实体类型的参数,返回成员变量的名
    private Object getBean(JSONObject dataObj, Class<?> type, String beanName) {
        // Maps one nested object to the given class. A missing key or a non-object value makes
        // getJSONObject throw; that exception, like any Gson mapping failure, is caught and turned
        // into a null return.
        try {
            // A new Gson instance is created on every call; none is kept between reads.
            Gson gson = new Gson();
            JSONObject obj = dataObj.getJSONObject(beanName);
            if (obj != null) {
                return gson.fromJson(obj.toString(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //参数:json对象,需要返回list实体类型的子参数,返回成员变量的数组名,返回成员变量数组中的名称<没有则传null,有则传name>
    private Object getTakeAwayMenuList(JSONObject dataObj, Type type, String listName, String subLastName) {
        // Same shape as getList, but rewrites empty menus arrays instead of empty mapping arrays.
        // With an empty subLastName it reads the array at listName; otherwise it reads the array
        // subLastName inside the object listName. Any failure returns null.
        try {
            Gson gson = new Gson();
            JSONArray array;
            if (com.melritra.zailuliang.utils.StringUtils.isEmpty(subLastName)) {
                array = dataObj.getJSONArray(listName);
            } else {
                array = dataObj.getJSONObject(listName).getJSONArray(subLastName);
            }

            if (array != null) {
                // The replacement is plain text and matches only the compact form that
                // JSONArray.toString produces, at any nesting depth. Non-empty menus arrays are
                // left as they are.
                String json = array.toString().replace("\"menus\":[]", "\"menus\":{}");//以防服务器返回数据不全,这里做个对比,此次服务器数据为[] ,json对象为{}
                // The edited text is parsed again before it is handed to Gson, so a broken rewrite
                // fails here and ends in the null return.
                array = new JSONArray(json);
                return gson.fromJson(array.toString(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //参数:json对象,需要返回list实体类型的子参数,返回成员变量的数组名,返回成员变量数组中的名称<没有则传null,有则传name>
    private Object getList(JSONObject dataObj, Type type, String listName, String subLastName) {
        // Reads an array, either directly at listName or nested as listName then subLastName. It
        // turns every empty mapping array into an empty object and maps the result with Gson to
        // the given list type. A missing key, a value that is not an array or a mapping failure
        // returns null, so callers see null rather than an empty list.
        try {
            Gson gson = new Gson();
            JSONArray array;
            if (com.melritra.zailuliang.utils.StringUtils.isEmpty(subLastName)) {
                array = dataObj.getJSONArray(listName);
            } else {
                // Throws if listName is missing or not an object, or if subLastName is not an
                // array inside it; the catch below turns this into null.
                array = dataObj.getJSONObject(listName).getJSONArray(subLastName);
            }

            if (array != null) {
                // Example: [{"id":1,"mapping":[]}] becomes [{"id":1,"mapping":{}}], while a
                // non-empty mapping array is left unchanged.
                String json = array.toString().replace("\"mapping\":[]", "\"mapping\":{}");//以防服务器返回数据不全,这里做个对比,此次服务器数据为[] ,json对象为{}
                array = new JSONArray(json);
                // The type argument is a full generic list type built with TypeToken, so Gson
                // produces typed elements rather than untyped maps.
                return gson.fromJson(array.toString(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * 获取支付配置数据
     *
     * @param dataObj     json对象
     * @param type        返回成员变量的类型
     * @param listName    返回成员变量的数组名
     * @param subLastName 返回成员变量数组中的名称<没有则传null,有则传name>
     */
    private Object getPayConfig(JSONObject dataObj, Type type, String listName, String subLastName) {
        // The payment variant of getList: same lookup and null-on-failure rules, but it rewrites
        // empty config arrays before mapping.
        try {
            Gson gson = new Gson();
            JSONArray array;
            if (com.melritra.zailuliang.utils.StringUtils.isEmpty(subLastName)) {
                array = dataObj.getJSONArray(listName);
            } else {
                array = dataObj.getJSONObject(listName).getJSONArray(subLastName);
            }

            if (array != null) {
                // Example: [{"config":[]}] becomes [{"config":{}}]; any other config value passes
                // through unchanged.
                String json = array.toString().replace("\"config\":[]", "\"config\":{}");//以防服务器返回数据不全,这里做个对比,此次服务器数据为[] ,json对象为{}
                array = new JSONArray(json);
                return gson.fromJson(array.toString(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * These furniture and facility lists are never touched by parser; they hold only what the
     * setters were given, and null otherwise.
     */
    public List<AppHouseEquipmentEntity> getHouseSellFurnitureList() {
        return houseSellFurnitureList;
    }

    public void setHouseSellFurnitureList(List<AppHouseEquipmentEntity> houseSellFurnitureList) {
        this.houseSellFurnitureList = houseSellFurnitureList;
    }

    public List<AppHouseEquipmentEntity> getShopRentFurnitureList() {
        return shopRentFurnitureList;
    }

    public void setShopRentFurnitureList(List<AppHouseEquipmentEntity> shopRentFurnitureList) {
        this.shopRentFurnitureList = shopRentFurnitureList;
    }

    public List<AppHouseEquipmentEntity> getCarFacilityList() {
        return carFacilityList;
    }

    public void setCarFacilityList(List<AppHouseEquipmentEntity> carFacilityList) {
        this.carFacilityList = carFacilityList;
    }

    public List<AppHouseEquipmentEntity> getShopTransferFurnitureList() {
        return shopTransferFurnitureList;
    }

    public void setShopTransferFurnitureList(List<AppHouseEquipmentEntity> shopTransferFurnitureList) {
        this.shopTransferFurnitureList = shopTransferFurnitureList;
    }

    public List<AppHouseEquipmentEntity> getBussinessTransferFurnitureList() {
        return bussinessTransferFurnitureList;
    }

    public void setBussinessTransferFurnitureList(List<AppHouseEquipmentEntity> bussinessTransferFurnitureList) {
        this.bussinessTransferFurnitureList = bussinessTransferFurnitureList;
    }

    /**
     * Returns the value read from topmenu_zfile; after a successful parse this is non-null,
     * because it is read with optString.
     */
    public String getmTopmenuZfile() {
        return mTopmenuZfile;
    }

    public void setmTopmenuZfile(String mTopmenuZfile) {
        this.mTopmenuZfile = mTopmenuZfile;
    }

    public List<AppTopNewsMenuEntity> getmTopMenuList() {
        return mTopMenuList;
    }

    public void setmTopMenuList(List<AppTopNewsMenuEntity> mTopMenuList) {
        this.mTopMenuList = mTopMenuList;
    }
}
