/*
 * Keeps small pieces of app state in one BaseSharePreference: reply drafts, permission and server
 * flags, chat lists, package versions and an hourly hotfix flag. That BaseSharePreference reads
 * and writes the private SharedPreferences file APP_DATA and commits each write. Callers go
 * through getInstance, which builds the helper on first use from BaseApplication's instance.
 * Per-item values use the key constant plus "_" and an id, so each news item, forum post, package
 * or tip gets its own entry. Composite values are packed into one string with a separator and
 * unpacked on read, returning null or 0 when the stored entry does not match the request.
 */
package com.melritra.zailuliang.core.sharepreference;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.DateUtils;

public class AppPreferenceHelper {

    /**
     * 后台切换的标志
     */
    private static final String KEY_REQUESTURL_FLAG = "KEY_REQUESTURL_FLAG";



    /***LBS权限标志******/
    private static final String KEY_PERMISSION_LBS_FLAG = "KEY_PERMISSION_LBS_FLAG";
    /*调用CAMERA权限***/
    private static final String KEY_PERMISSION_CAMEAR_FLAG = "KEY_PERMISSION_CAMEAR_FLAG";
    /*调用存储权限*/
    private static final String KEY_PERMISSION_STORGE_FLAG = "KEY_PERMISSION_STORGE_FLAG";
    /**调用联系人权限**/
    private static final String KEY_PERMISSION_CONACT_FLAG = "KEY_PERMISSION_CONACT_FLAG";
    /**调用录音权限**/
    private static final String KEY_PERMISSION_RECORD_AUDIO_FLAG = "KEY_PERMISSION_RECORD_AUDIO_FLAG";


    /**
     * 新闻的回复草稿
     **/
    private static final String KEY_NEWS_COMMENT = "KEY_NEWS_COMMENT";
    /**
     * 新闻文章回复评论草稿
     **/
    private static final String KEY_NEWS_REPLY_COMMENT = "KEY_NEWS_REPLY_COMMENT";
    /**
     * 帖子回复草稿
     **/
    private static final String KEY_FORUM_COMMENT = "KEY_FORUM_COMMENT";
    /**
     * 贴子文章回复评论草稿
     **/
    private static final String KEY_FORUM_REPLY_COMMENT = "KEY_FORUM_REPLY_COMMENT";
    /**
     * 聊天列表消息
     **/
    private static final String KEY_CHAT_MSGLIST_FLAG = "KEY_CHAT_MSGLIST_FLAG";

	/**存储招聘岗位********/
    private static final String KEY_RECRUIT_POSITION_FLAG = "KEY_RECRUIT_POSITION_FLAG";

    /**
     * 用来保存咨询每次发咨询界面的经纬度的最后一次存储时间，用来定位
     **/
    private static final String KEY_INFOMATION_RELEASE_LBS_TIME = "KEY_INFOMATION_RELEASE_LBS_TIME";

    /**
     * RN资源包版本号
     **/
    private static final String KEY_RN_PACKAGE = "KEY_RN_PACKAGE";
    /**
     * hotfix标志，按小时存储
     **/
    private static final String KEY_HOTFIX = "KEY_HOTFIX";
    /**
     * 第一次进入首页弹窗标志，true提示过，false
     **/
    private static final String KEY_HOME_FIRST_DIALOG_FLAG = "KEY_HOME_FIRST_DIALOG_FLAG";
    /**
     * 新版本下载完毕标志
     **/
    private static final String KEY_DOWNLOAD_FINISH_FLAG = "KEY_DOWNLOAD_FINISH_FLAG";
    /**
     * 用户已领取营销弹窗（优惠券）的标志，按用户存储
     **/
    private static final String KEY_RECEIVE_POP_MARKETING = "KEY_RECEIVE_POP_MARKETING";

    /*******************************VAR*****************************************/

    /**
     * The Instance.
     */
    private static AppPreferenceHelper helper = null;

    /**
     * Created once in the constructor and shared by every accessor, so all keys live in the one
     * APP_DATA file it opens.
     */
    private BaseSharePreference mBaseSharePreference;


    private AppPreferenceHelper() {
        mBaseSharePreference = new BaseSharePreference(BaseApplication.getInstance());

    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static AppPreferenceHelper getInstance() {
        // The helper and its preference file are built on the first call, and later calls return
        // the same object.
        if (helper == null) {
            helper = new AppPreferenceHelper();
        }
        return helper;
    }

    /**
     * 保存新闻的草稿
     *
     * @param id
     * @param content
     */
    public void saveReplyNewsGraft(String id, String content) {
        // For example, id "42" gives the key "KEY_NEWS_COMMENT_42", so each news item keeps its
        // own draft, and a new save for the same id replaces the old one.
        mBaseSharePreference.write(KEY_NEWS_COMMENT + "_" + id, content);
    }

    public String getReplyNewsGraft(String id) {
        // Returns null when no draft was saved for this id.
        return mBaseSharePreference.readString(KEY_NEWS_COMMENT + "_" + id, null);
    }

    /**
     * 保存文章回复草稿
     *
     * @param id
     * @param pid
     * @param patoid
     * @param content
     */
    public void saveReplyNewsCommentGraft(String id, String pid, String patoid, String content) {
        // Only one reply draft is kept per news id, so saving for a different pid or patoid
        // overwrites it. For example, id "7", pid "12", patoid "30" and content "hi" store
        // "12&&&30&&&hi".
        mBaseSharePreference.write(KEY_NEWS_REPLY_COMMENT + "_" + id, pid + "&&&" + patoid + "&&&" + content);
    }

    public String getReplyNewsCommentGraft(String id, String pid, String patoid) {
        String content = mBaseSharePreference.readString(KEY_NEWS_REPLY_COMMENT + "_" + id);
        // Checking startsWith with the separator included means pid "12" does not match a value
        // stored for pid "123".
        if (!StringUtils.isNullWithTrim(content) && content.startsWith(pid + "&&&")) {
            // String.split drops trailing empty pieces, so a draft saved with empty content
            // ("12&&&30&&&") splits into two parts and the method returns null.
            String[] str = content.split("&&&");
            if (str.length > 2) {
                // A draft matches when both pid and patoid agree, or when the caller passes a pid
                // equal to patoid, in which case the stored patoid is ignored. Tracing
                // "12&&&30&&&hi": pid "12" with patoid "30" returns "hi", patoid "31" returns
                // null, and pid "12" with patoid "12" returns "hi".
                if (str[0].equals(pid) && (str[1].equals(patoid) || pid.equals(patoid))) {
                    return str[2];
                }
            }
        }
        return null;

    }

    /**
     * 保存贴子的草稿
     *
     * @param id
     * @param content
     */
    public void saveReplyForumGraft(String id, String content) {
        // Uses the same per-id key scheme as news drafts but under the forum prefix, so news and
        // forum drafts with the same id do not collide.
        mBaseSharePreference.write(KEY_FORUM_COMMENT + "_" + id, content);
    }

    public String getReplyForumGraft(String id) {
        return mBaseSharePreference.readString(KEY_FORUM_COMMENT + "_" + id, null);
    }

    /**
     * 保存贴子文章回复草稿
     *
     * @param id
     * @param pid
     * @param patoid
     * @param content
     */
    public void saveReplyForumCommentGraft(String id, String pid, String patoid, String content) {
        // Packed like the news reply draft, with pid, patoid and content joined by "&&&" and one
        // draft kept per id.
        mBaseSharePreference.write(KEY_FORUM_REPLY_COMMENT + "_" + id, pid + "&&&" + patoid + "&&&" + content);
    }

    public String getReplyForumCommentGraft(String id, String pid, String patoid) {
        // Read and matched by the same rules as getReplyNewsCommentGraft, but under the forum
        // reply key.
        String content = mBaseSharePreference.readString(KEY_FORUM_REPLY_COMMENT + "_" + id);
        if (!StringUtils.isNullWithTrim(content) && content.startsWith(pid + "&&&")) {
            String[] str = content.split("&&&");
            if (str.length > 2) {
                if (str[0].equals(pid) && (str[1].equals(patoid) || pid.equals(patoid))) {
                    return str[2];
                }
            }
        }
        return null;

    }

    /**
     * 按小时保存hotfix标志
     *
     * @param hotfixFlag
     */
    public void putHotFixCurDayHourFlag(int hotfixFlag) {
        String curDateWithH = DateUtils.getCurDateWithH();
        // Stores a single "stamp&flag" value under one key, so a later save replaces the flag
        // saved in any earlier hour.
        mBaseSharePreference.write(KEY_HOTFIX, curDateWithH + "&" + hotfixFlag);
    }

    /**
     * 获取是否要修复标志
     * 当前小时有保存则用保存的值，没保存则默认0
     *
     * @return 保存的标志，默认0
     */
    public int getHotFixCurDayHourFlag() {
        String curDateWithH = DateUtils.getCurDateWithH();
        String content = mBaseSharePreference.readString(KEY_HOTFIX, null);
        if (!StringUtils.isNullWithTrim(content)) {
            String[] str = content.split("&");
            // The flag counts only while the stored stamp equals the current one; once
            // getCurDateWithH returns another value, the method falls back to 0. For example,
            // saving 3 stores "<stamp>&3", and reading with the same stamp returns 3.
            if (curDateWithH.equals(str[0])) {
                return Integer.parseInt(str[1]);
            }
        }
        return 0;
    }

    /**
     * 用来保存咨询每次发咨询界面的经纬度的最后一次存储时间，用来定位
     *
     * @param time
     */
    public void putInfomationReleaseLBSTime(long time) {
        // The long is boxed to call write(String, Long), and readLong returns 0 until a time has
        // been written.
        mBaseSharePreference.write(KEY_INFOMATION_RELEASE_LBS_TIME, time);
    }

    /***
     *获取上次经纬度存储时间
     * @return
     */
    public long getLastInfomationReleaseLBSTime() {
        return mBaseSharePreference.readLong(KEY_INFOMATION_RELEASE_LBS_TIME);
    }


    /**
     * 保存rn包信息
     *
     * @param packageName
     * @param versionCode
     */
    public void saveRNPackage(String packageName, String versionCode) {
        // Keeps one version per package under KEY_RN_PACKAGE plus "_" and the package name;
        // getRNPackage returns null for a package that was never saved.
        mBaseSharePreference.write(KEY_RN_PACKAGE + "_" + packageName, versionCode);
    }

    /**
     * @return
     */
    public String getRNPackage(String packageName) {
        return mBaseSharePreference.readString(KEY_RN_PACKAGE + "_" + packageName);
    }

    /***********************
     * 存储后台切换的标志
     *
     * @param byFlag
     */
    public void putServerBYFlag(int byFlag) {

        mBaseSharePreference.write(KEY_REQUESTURL_FLAG, byFlag);
    }

    public int getServerBYFlag() {
        // Returns 0 when no flag was ever stored.
        return mBaseSharePreference.readInt(KEY_REQUESTURL_FLAG, 0);
    }
    /*********传招聘岗位****************/
	public void saveRecruitPosition(String position){
    	mBaseSharePreference.write(KEY_RECRUIT_POSITION_FLAG,position);
    }
 	public String getRecruitPosition() {
        return mBaseSharePreference.readString(KEY_RECRUIT_POSITION_FLAG);
    }
/*************存储聊天列表信息**************/
     public void saveChatMsgList(String tipFlag,String msgListJson){
          String key = KEY_CHAT_MSGLIST_FLAG +"_"+tipFlag;
         // Each tipFlag gets its own key, so message lists for different tips are stored apart,
         // and a save replaces the previous JSON for that tip.
         mBaseSharePreference.write(key,msgListJson);
     }
    /*** 获取聊天消息列表*/
       public String getChatMsgList(String tipFlag) {
        String key = KEY_CHAT_MSGLIST_FLAG +"_"+tipFlag;
        return mBaseSharePreference.readString(key);
    }
    /************使用LBS********************/

    public void putAccLBSFlag(int byFlag){
        // Each permission flag is an int under a fixed key, and every getter below returns 0 until
        // its flag is written.
        mBaseSharePreference.write(KEY_PERMISSION_LBS_FLAG, byFlag);
    }
    public int getAccLBSFlag(){
        return mBaseSharePreference.readInt(KEY_PERMISSION_LBS_FLAG, 0);
    }
    /*******调用CAMEAR********************/
    public void putAccCAMEARFlag(int byFlag){
        mBaseSharePreference.write(KEY_PERMISSION_CAMEAR_FLAG, byFlag);
    }
    public int getAccCAMEARFlag(){
        return mBaseSharePreference.readInt(KEY_PERMISSION_CAMEAR_FLAG, 0);
    }
    /*******调用存储********************/
    public void putAccSTORGEFlag(int byFlag){
        mBaseSharePreference.write(KEY_PERMISSION_STORGE_FLAG, byFlag);
    }
    public int getAccSTORGEFlag(){
        return mBaseSharePreference.readInt(KEY_PERMISSION_STORGE_FLAG, 0);
    }
    /*******调用联系人********************/
    public void putAccCONACTFlag(int byFlag){
        mBaseSharePreference.write(KEY_PERMISSION_CONACT_FLAG, byFlag);
    }
    public int getAccCONACTFlag(){
        return mBaseSharePreference.readInt(KEY_PERMISSION_CONACT_FLAG, 0);
    }

    /*******调用音频********************/
    public void putAccRECORDFlag(int byFlag){
        mBaseSharePreference.write(KEY_PERMISSION_RECORD_AUDIO_FLAG, byFlag);
    }
    public int getAccRECORDFlag(){
        return mBaseSharePreference.readInt(KEY_PERMISSION_RECORD_AUDIO_FLAG, 0);
    }

    /**
     * 首次进首页有弹窗提示
     **/
    public void putHomeFirstDialogFlag(String tipFlag,boolean data){
        String key = KEY_HOME_FIRST_DIALOG_FLAG +"_"+tipFlag;
        // Keyed by tipFlag, so each tip has its own shown flag; getHomeFirstDialogFlag returns
        // false until this is written.
        mBaseSharePreference.write(key, data);
    }

    public boolean getHomeFirstDialogFlag(String tipFlag){
        String key = KEY_HOME_FIRST_DIALOG_FLAG +"_"+tipFlag;
        return mBaseSharePreference.readBoolean(key, false);
    }

    /**
     * 该用户是否已领取过营销弹窗，未记录时为 false
     **/
    public boolean getReceivePopMarketing(String userId){
        // The key is KEY_RECEIVE_POP_MARKETING plus "_" and the user id, so each user has a
        // separate flag.
        return mBaseSharePreference.readBoolean(KEY_RECEIVE_POP_MARKETING + "_" + userId, false);
    }
    /**
     * 新版本包下载完成
     *
     * @param downloadPrefix
     */
    public void putDownLoadVersion(String downloadPrefix) {
        // Uses a single key, so a later download overwrites the stored prefix, and
        // getDownLoadVersion returns null before any write.
        mBaseSharePreference.write(KEY_DOWNLOAD_FINISH_FLAG, downloadPrefix);
    }

    /**
     * 新版本包下载的版本
     */
    public String getDownLoadVersion() {
        return mBaseSharePreference.readString(KEY_DOWNLOAD_FINISH_FLAG, null);
    }
}
