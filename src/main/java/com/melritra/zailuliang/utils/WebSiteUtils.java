/*
 * Builds the address strings that the app's web views and mini-program routes open. Most methods
 * append a fixed page path and a query string to the server base returned by getWebPageServerUrl.
 * Because they use plain string concatenation, arguments go into the query exactly as given, with
 * no URL encoding, and a null argument becomes the text "null". A few methods differ: getGameSite
 * reads a value from the application's home result, the getNewsDetailSite overloads and
 * getBatteryTaskDetailsWebUrl extend a URL the caller supplies, and the WxPath and getScan methods
 * return relative routes or path fragments with no server base.
 */
package com.melritra.zailuliang.utils;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;

/**
 * 有关webview的路径统一管理类
 */
public class WebSiteUtils {
    /**
     * 取得web页面服务器的地址
     */
    private static String getWebPageServerUrl() {
        // Single source of the base address for every builder below. The page paths are joined
        // without a separator (for example base + "wweb_8/..."), so the returned value must end
        // with "/" for the result to be a proper path.
        return ConfigTypeUtils.getShareApliayUrl();
    }

    /**
     * 外卖限时折扣:套餐详情
     * @param accid
     * @param id
     * @param userId
     */
    public static String getTakeAwaySetMealWebUrl(String accid, String id, String userId){
        String url;
        // The userid parameter is appended only when isNullWithTrim returns false. With a blank
        // userId, the query stops after chanceapp=0.
        if(!StringUtils.isNullWithTrim(userId)) {
            url = getWebPageServerUrl()+"wweb_8/limit_together.php?id="+id+"&accid="+accid+"&chanceapp=0&userid="+userId;
        }else {
            url = getWebPageServerUrl()+"wweb_8/limit_together.php?id="+id+"&accid="+accid+"&chanceapp=0";
        }
        return url;
    }
    
    /**
     * 外卖限时折扣:新品独享
     * @param accid
     * @param id
     * @param typeid
     */
    public static String getTakeAwayNewSalesWebUrl(String accid, String id, String typeid){
        String url;
            // scode is sent as an empty parameter, and bversion is a fixed literal rather than a
            // value read at run time.
            url = getWebPageServerUrl()+"wweb_8/limit_overlord.php?accid="+accid+"&chanceapp=0&scode=&id="+id+"&typeid="+typeid+"&bversion=8.9.0";
        return url;

    }
    /**
     * 外卖限时折扣:优惠券说明
     * @param accid
     */
    public static String getTakeAwayCouponHintWebUrl(String accid){
        String url = getWebPageServerUrl()+"wweb_8/limit_description.php?accid="+accid+"&chanceapp=0";
        return url;
    }
    /**
     * 外卖限时折扣:立即下单
     * @param accid
     * @param id
     * @param typeid
     */
    public static String getTakeAwayDiscWebUrl(String accid, String id, String typeid){
        String url;
        url = getWebPageServerUrl()+"wweb_8/limit_immediately.php?accid="+accid+"&chanceapp=0&scode=&id="+id+"&typeid="+typeid+"&bversion=8.9.0";
        return url;
    }

    /**
     * 外卖限时折扣:免单
     * @param accid
     * @param id
     * @param typeid
     */
    public static String getTakeAwayLimitDiscWebUrl(String accid, String id, String typeid){
        String url;
        url = getWebPageServerUrl()+"wweb_8/limit_discounts.php?accid="+accid+"&chanceapp=0&scode=&id="+id+"&typeid="+typeid+"&bversion=8.9.0";
        return url;
    }

    /**
     * 同城信息 详情
     * @param id
     * @param ctype
     * @param userId
     */
    public static String getInformationDetailWebUrl(String id, String ctype,String userId){
        String url;
        // accid comes from AppConfig.PUBLIC_APPID, not from a parameter. userid is appended even
        // when it is empty or null.
        url = getWebPageServerUrl()+"wweb_8/battery_jump_class.php?accid="+AppConfig.PUBLIC_APPID+"&id="+id+"&scode=&chanceapp=0&ctype="+ctype+"&userid="+userId+"&bversion=8.9.0";
        return url;
    }

    /**
     * 外卖限时折扣:立即减钱
     * @param accid
     * @param id
     * @param typeid
     */
    public static String getTakeAwayReduceWebUrl(String accid, String id, String typeid){
        String url;
        url = getWebPageServerUrl()+"wweb_8/limit_reduced.php?accid="+accid+"&chanceapp=0&scode=&id="+id+"&typeid="+typeid+"&bversion=8.9.0";
        return url;
    }


    /**
     * 共享汽车:司机认证
     * @param accid
     */
    public static String getSharecarDriverValiteSite(String accid){

        // type=1 is fixed in the query, so every call requests the same certification type.
        return getWebPageServerUrl()+ "wweb_8/cart_apply_certification.php?type=1&accid="+accid;
    }

    /**
     * 共享汽车:拼团详情
     * @param accid
     * @param id
     */
    public static String getSharecarDetialShareSite(String accid,String id){

        return getWebPageServerUrl()+ "wweb_8/carfree_detail.php?accid="+accid+"&id="+id;
    }

    /**
     * 跑腿:结算汇总
     */
    public static String getRunerrandsSettlementstatisticsSite(String accid,String mid){
        return getWebPageServerUrl()+"wweb_8/runvip.php?accid="+accid+"&mid="+mid;
    }

    /**
     * 云平台服务相关协议
     */
    public static String getServiceProvisionSite(){
        return getWebPageServerUrl()+"wweb_8/contract.php?appid="+AppConfig.PUBLIC_APPID;
    }

    /**
     * 云平台隐私相关协议
     */
    public static String getPrivateSite(){
        return getWebPageServerUrl()+"wweb_8/privacy.html?accid="+AppConfig.PUBLIC_APPID;
    }

    /**
     * 应用信息说明
     */
    public static String getPrivateAppInfoSite(){
        return getWebPageServerUrl()+"wweb_8/description.html";
    }

    /**
     * 进店买单服务协议
     */
    public static String getToStoreServiceProvisionSite() {
        return getWebPageServerUrl()+ "wweb_8/outshop_pay.php?accid="+ AppConfig.PUBLIC_APPID+"&do=ask&chanceapp=0";
    }
    
    /**
     * 发布招聘-购买简历
     */
    public static String getRecruitBuyServiceUrl(String userid, String id) {
        return getWebPageServerUrl()+ "wweb_8/recruitindex.php?accid="+ AppConfig.PUBLIC_APPID+"&do=brdetail&userid="
                +userid+"&id="+id+"&chanceapp=0";
    }


    /**
     * 游戏网站的链接地址, 直接返回网址
     */
    public static String getGameSite() {
        // Falls back to the literal on the next line when the home result, its about part, or its
        // gameUrl is null or blank. Otherwise the server-provided gameUrl is returned unchanged.
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        String gameUrl = "http://www.h5kk.com/";  // 默认值
        if(null != homeResultBean && null != homeResultBean.getAbout()
                && !StringUtils.isNullWithTrim(homeResultBean.getAbout().gameUrl )) {
            gameUrl = homeResultBean.getAbout().gameUrl;
        }
        return gameUrl;
    }
    /**
     * 活动细则
     */
    public static String getActiveRule() {
        return getWebPageServerUrl()+"wweb_8/active_rule.html";
    }

    /**
     * 文章(包括广告)详情地址
     * @param accid
     * @param newsId
     */
    public static String getNewsDetailSite(String accid, String newsId, String uid, String b){
        String url;
        // The uid parameter is added only when it is not blank. b is always appended last, even
        // when it is null.
        url = getWebPageServerUrl()+"wweb_8/newsdetail.php?accid="+accid+"&newsid="+newsId;
        if(!StringUtils.isNullWithTrim(uid)) {
            url = url+"&uid="+uid;
        }
        url = url+"&b="+b;
        return url;
    }

    /**
     * 文章(包括广告)详情地址
     */
    public static String getNewsDetailSite(String url, String b){
        // The argument is treated as a finished URL that already has a query, because this starts
        // with "&". Passing a URL without "?" produces a malformed query.
        url = url+"&b="+b;
        return url;
    }

    /**
     * 云平台etc文章(包括广告)详情地址
     */
    public static String getNewsDetailSite(String url,String uid,String b){
        // Unlike the four-argument overload, uid is appended unconditionally, so an empty uid
        // yields "&uid=&b=...".
        url = url+"&uid="+uid+"&b="+b;
        return url;
    }

    /**
     * 直接抢单费用统计
     * @param userid
     */
    public static String getSenderOrderStatisticsSite(String userid){
        String url = getWebPageServerUrl()+"wweb_8/sender_total.php?userid="+userid;
        return url;
    }

    /**
     * 本地招聘详情
     * @param accid
     * @param id
     */
    public static String getJobsDetailSite(String accid, String id){
        return getWebPageServerUrl()+"wweb_8/job_detail.php?accid="+accid+"&id="+id;
    }

    /**
     * 谷歌地图选择地址
     */
    public static String getBBGMapSelAddressSite(String latitude, String longitude) {
        // Latitude comes before longitude here, while getGMapSite takes and sends longitude first.
        return getWebPageServerUrl()+"wweb_8/pick_addr_gmap.php?latitude="+latitude+"&longitude="+longitude;
    }

    /**
     * 勋章规则
     */
    public static String getMedalRuleSite() {
        return getWebPageServerUrl()+"wweb_8/medalrule.html";
    }

    /**
     * 快递订制
     * @param type
     * @param postId
     */
    public static String getExpressSite(String type, String postId) {
        return getWebPageServerUrl()+"wweb_8/express.php?type="+type+"&postid="+postId;
    }

    /**
     * 用户签到
     */
    public static String getUserSigninSite(String accid, String userid) {
        return getWebPageServerUrl()+"wweb_8/user_signin.php?accid="
                +accid+"&userid="+userid;
    }

    public static String getQrcodeHelpSite() {
        return getWebPageServerUrl()+"wweb_8/qrcode.html";
    }

    /**
     * 一元购:计算公式
     */
    public static String getOneshopComputeSite( String accid, String prodid, String termid) {
        return getWebPageServerUrl()+"wweb_8/compute.php?accid="+accid+"&prodid="+prodid+"&termid="+termid;
    }

    public static String getOneshopRuleSite(){
        return getWebPageServerUrl()+"wweb_8/rule.html";
    }

    public static String getGardenRuleSite(){
        return getWebPageServerUrl()+"wweb_8/secret_rule.html";
    }
    /**
     * 获取到店列表
     * @param accid
     * @param userId
     */
    public static String getToTheStore(String accid, String userId) {
        return getWebPageServerUrl()+"wweb_8/ecom_toshop_list.php?accid="+accid+"&chanceapp=0&userid="+userId;
    }
    /**
     * 我的余额
     */
    public static String getDepositsSite(String accid, String userid) {
        return getWebPageServerUrl()+"wweb_8/deposits.php?accid="
                +accid+"&userid="+userid;
    }
    /**
     * 消费明细
     */
    public static String getConsumerRecordSite(String accid, String userid) {
        return getWebPageServerUrl()+"wweb_8/consumer_record.php?accid="
                +accid+"&userid="+userid;
    }


    /**
     * 取得googlemap 位置点地图
     */
    public static String getGMapSite(String longitude, String latitude) {
        return getWebPageServerUrl()+"wweb_8/gmap.php?longitude="+longitude+"&latitude="+latitude;
    }
    
    /**
     * 取得googlemap 导航
     */
    public static String getGMapNavSite(String flongitude, String flatitude,
            String tlongitude, String tlatitude) {
        return getWebPageServerUrl()+"wweb_8/direction.php?flongitude="+flongitude
                +"&flatitude="+flatitude+"&tlongitude="+tlongitude
                +"&tlatitude="+tlatitude;
    }
    
    /**
     * 取得googlemap 配送地图
     */
    public static String getGMapDeliverySite(String longitude1, String latitude1,
            String longitude2, String latitude2, String longitude3, String latitude3) {
        // The parameter suffixes are shifted by one in the query. For example, longitude1 is sent
        // as "longitude", longitude2 as "longitude1", and longitude3 as "longitude2", with the
        // same pattern for the latitudes.
        return getWebPageServerUrl()+"wweb_8/gmap.php?longitude="+longitude1+"&latitude="
                +latitude1+"&longitude1="+longitude2
                +"&latitude1="+latitude2+"&longitude2="+longitude3
                +"&latitude2="+latitude3;
    }
    
    /**
     * 积分
     * @param accid
     * @param member_id
     */
    public static String getMyJifenSite(String accid, String member_id) {
        return getWebPageServerUrl()+"wweb_8/jf_lottery.php?accid="+accid+"&member_id="+member_id+"&chanceapp=0";
    }
    /**
     * 我要入驻
     * @param accid
     * @param userid
     */
    public static String getBussionssAddSite(String accid, String userid) {
        return getWebPageServerUrl()+"wweb_8/ecom_requests.php?accid="+accid+"&userid="+userid+"&chanceapp=0";
    }

    /**
     * 优惠券详情页面
     * @param accid
     * @param id
     * @param userId
     */
    public static String getCouponDetailsWebUrl(String accid, String id, String userId){
        String url;
        // The version is sent under the key v rather than bversion, as the other builders use.
        url = getWebPageServerUrl()+"wweb_8/coupons_receive.php?accid="+accid+"&chanceapp=0&id="+id+"&v=8.9.0&userid="+userId;
        return url;

    }

    /**
     * 电池 获取详情
     * @param Url
     * @param afrom
     * @param UserId
     * @param chanceApp
     */
    public static String getBatteryTaskDetailsWebUrl(String Url,String afrom,String UserId,int chanceApp ){
        // A chanceApp of 3 is treated as 1 before branching. For example, chanceApp=3 yields
        // "&chanceapp=1&bversion=8.9.0&userid=..." with no afrom. Any other value, such as 0,
        // keeps afrom. Url must already contain a query, because the text starts with "&".
        if(chanceApp == 3) chanceApp = 1 ;
        if(chanceApp == 1){
            return Url +"&chanceapp="+chanceApp+"&bversion=8.9.0&userid="+UserId;
        }else{
            return Url +"&chanceapp="+chanceApp+"&afrom="+afrom+"&bversion=8.9.0&userid="+UserId;
        }

    }

    /**
     * 外卖：点击列表分享和，二维码启动小程序路由
     * @param id 外卖商家ID
     * @param type 未使用
     * @param did 活动ID,可为空
     */
    public static String getTakeawayWxPath(String id,int type,String did){
        // Returns a relative mini-program route with no server base. The type argument is ignored,
        // and did is added only when it is not blank.
        return  "pages/restaurnatInfo_0/restaurnatInfo_0?id=" + id + (StringUtils.isNullWithTrim(did)?"":"&did=" + did);
    }

    /**
     *  电池：点击列表分享和，二维码启动小程序路由
     * @param type
     */
    public static String getInformationIndexWxPath(int type){

        // The route carries only the numeric type, with no id.
        return "pages/redirect/redirect?type=" + type ;
    }
    /**
     *  电池：点击列表分享和，二维码启动小程序路由
     */
    public static String getInformationIndexWxPath(int type,String id,String parentId){
        // Both branches return the same string, so the route contains type, id and parent_id for
        // any type value.
        if(type == 11){
            return "pages/redirect/redirect?type=" + type + "&id=" + id +"&parent_id="+parentId;
        }
        return "pages/redirect/redirect?type=" + type + "&id=" + id +"&parent_id="+parentId;
    }

    /**
     * 联盟卡
     * @param id
     */
    public static String getLMCardUrl(String id){
        return getWebPageServerUrl() + "wweb_8/cardsalliance.php?accid="+id+"&chanceapp=0";
    }
    //快递支付-计费规则
    public static String getExpressBillingRulesUrl(String id){
        // The page sits behind a "#/" fragment, so accid and chanceapp follow the hash route
        // rather than forming a server query.
        return getWebPageServerUrl() + "wweb_8/vapp/#/express_rules?accid="+id+"&chanceapp=0";
    }
    //快递支付-服务介绍
    public static String getExpressServiceIntroductionUrl(String id){
        return getWebPageServerUrl() + "wweb_8/vapp/#/express_introduce?accid="+id+"&chanceapp=0";
    }
    //扫一扫，服务页面地址
    public static String getScanLadderProductSite(){
        // Returns a bare relative fragment, with no server base, no file extension and no query.
        return  "wweb_8/ladder_gproduct";
    }
    public static String getScanOutShopSite(){
        return  "wweb_8/outshop";
    }
    public static String getScanProductSite(){
        return  "wweb_8/product";
    }
    public static String getScanShopSite(){
        return  "wweb_8/shop";
    }
    public static String getScanYellowPageSite(){
        return  "wweb_8/yellow";
    }
}
