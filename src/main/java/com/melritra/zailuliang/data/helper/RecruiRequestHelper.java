/*
 * Builds and sends the recruitment module's server requests for job seekers and employers: job
 * lists and searches, résumés, applications and favourites, company profiles, job postings and
 * service packages. Each static method creates a Param from one of the endpoint-name constants
 * below, adds that request's keys, and hands getParams() to the BaseActivity or BaseFragment it
 * was given. Most methods pass a request code and a bean class to sendRemoteProto. The rest use
 * sendRemoteProtoByNoCache with only a code, the three-argument sendRemoteProto, or, in one case,
 * HttpHelper.send with a caller's Handler. Optional keys are added only when
 * StringUtils.isNullWithTrim returns false or a list is non-null and non-empty. The class keeps no
 * mutable state, so its methods can be called in any order.
 */
package com.melritra.zailuliang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.recruit.RecruitBean;
import com.melritra.zailuliang.data.recruit.RecruitBuyNumServiceBean;
import com.melritra.zailuliang.data.recruit.RecruitCertificationBean;
import com.melritra.zailuliang.data.recruit.RecruitCollectApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitComJobDetailBean;
import com.melritra.zailuliang.data.recruit.RecruitCompanyCommitResultBean;
import com.melritra.zailuliang.data.recruit.RecruitCompanyDetailBean;
import com.melritra.zailuliang.data.recruit.RecruitDownloadIndexBean;
import com.melritra.zailuliang.data.recruit.RecruitEtpIndexBean;
import com.melritra.zailuliang.data.recruit.RecruitEtpSetMealBean;
import com.melritra.zailuliang.data.recruit.RecruitForJobAllBean;
import com.melritra.zailuliang.data.recruit.RecruitForJobSearchBean;
import com.melritra.zailuliang.data.recruit.RecruitFullTimeBean;
import com.melritra.zailuliang.data.recruit.RecruitIndexBean;
import com.melritra.zailuliang.data.recruit.RecruitInterestedBean;
import com.melritra.zailuliang.data.recruit.RecruitJobApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitJobInfoDatabaseBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;
import com.melritra.zailuliang.data.recruit.RecruitJobSearchKeywordBean;
import com.melritra.zailuliang.data.recruit.RecruitMainBean;
import com.melritra.zailuliang.data.recruit.RecruitPartTimeBean;
import com.melritra.zailuliang.data.recruit.RecruitPartTimeResultBean;
import com.melritra.zailuliang.data.recruit.RecruitPublishJobIndexBean;
import com.melritra.zailuliang.data.recruit.RecruitRecordItemBean;
import com.melritra.zailuliang.data.recruit.RecruitResumeInfoBean;
import com.melritra.zailuliang.data.recruit.RecruitResumeListBean;
import com.melritra.zailuliang.data.recruit.RecruitSearchJobNameItemBean;
import com.melritra.zailuliang.data.recruit.RecruitServiceIndexBean;
import com.melritra.zailuliang.data.recruit.RecruitWantIndexBean;
import com.melritra.zailuliang.data.recruit.RecruitWorkDetailsBean;
import com.melritra.zailuliang.data.recruit.RecruitWorkObtainResuBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static final strings and static methods live here, so nothing needs to be created or
 * cleared between calls. Several request codes are passed by more than one method: 593921 by
 * getRecruitWorkIndex, getRecruitWorkNewIndex and getRecruitData; 593922 by getRecruitWorkResume
 * and getRecruitDetail; 593938 by both company-post methods; 593968 and 593961 by the older and
 * newer invite and download methods. Each pair of BaseActivity and BaseFragment overloads also
 * shares one code and one bean class.
 */
public class RecruiRequestHelper {

    /**
     * Each method passes exactly one of these names to the Param constructor. The job-prefixed
     * _NEW names (jobindex, jobdownresume, jobcomresumeinvite, jobcompanypost) are used by
     * separate methods that sit beside the older work-prefixed ones. Which endpoint a request
     * reaches depends only on which method the caller invokes.
     */
    private static final String RECRUIT_WORKINDEX = "workindex";//首页接口
    private static final String RECRUIT_WORKINDEX_NEW = "jobindex";//新接口首页
    private static final String RECRUIT_DATA = "jobdata";//职位分类预加载数据接口
    private static final String RECRUIT_JOB_SEARCH_KEYWORD = "jobsearchword";//职位搜索关键词
    private static final String RECRUIT_JOB_SEARCHLIST = "jobsearchlist";//职位搜索接口
    private static final String RECRUIT_JOBNAME_SEARCH_KEYWORD = "jobsearchrelation";//联想职位关键词
    private static final String RECRUIT_DETAIL = "jobdetail";//推荐职位详情
    private static final String RECRUIT_WORK_RESUME = "workresume";//添加、编辑简历(个人)
    private static final String RECRUIT_WORK_OBTAINRESUME = "workobtainresume";//获取简历	
    private static final String RECRUIT_WORK_ALLLIST = "workalllist";//全职职位列表
    private static final String RECRUIT_WORK_FOR_APPLY = "workforapply";//收藏、申请 全职和兼职
    private static final String RECRUIT_WORK_JOB_FOR_APPLY = "jobforapply";//收藏、申请  志愿者工作
    private static final String RECRUIT_WORK_JOBDETAIL = "workjobdetail";//兼职/全职职位详情
    private static final String RECRUIT_WORK_INTERESTED = "workinterested";//为你推荐
    private static final String RECRUIT_WORK_RESUME_LIST = "workcomresumelist";//(企业简历搜索)
    private static final String RECRUIT_WORK_COMPANY_RESUME = "workcompanyresume";//投递简历(已投简历）
    private static final String RECRUIT_WORK_COM_DOWN_RESUME = "workcomdownresume";//下载简历(兼职) 
    private static final String RECRUIT_WORK_COM_DOWN_RESUME_NEW = "jobdownresume";//下载简历  新接口
    private static final String RECRUIT_WORK_COM_VIP_LIST = "workcomviplist";//企业套餐列表
    private static final String RECRUIT_WORK_COM_RESUME_INVITE = "workcomresumeinvite";//简历邀约 面试
    private static final String RECRUIT_WORK_COM_RESUME_INVITE_NEW = "jobcomresumeinvite";//简历邀约 面试 新接口
    private static final String RECRUIT_WORK_COM_TO_PEXPLAIN = "worktopexplain";//探品出品
    private static final String RECRUIT_WORK_COMPNY_JOB_LIST = "workcompnyjoblist";//企业已发布的职位列表
    private static final String RECRUIT_WORK_COM_JOB_DETAIl = "workcomjobdetail";//职位详情(企业)
    private static final String RECRUIT_WORK_PART_TIME_READ = "workpartread";//兼职/全职编辑详情(企业)
    private static final String RECRUIT_WORK_COM_OPERATING = "workcomoperating";//佣金结算,	置顶操作
    private static final String RECRUIT_WORK_COM_READ_RESUME = "workcomreadresume";//查看简历详情(企业)
    private static final String RECRUIT_WORK_COM_RESUME_OPRATE = "workcomresumeoperate";//简历标记
    private static final String RECRUIT_WORK_COM_SERVICE = "workcomservice";//企业套餐
    private static final String RECRUIT_WORK_COM_PAY_SERVICE = "workcompayservice";//发布提交续购
    private static final String RECRUIT_WORK_COM_BUY_SERVICE_LIST = "workcombuyservicelist";//发布记录
    private static final String RECRUIT_WORK_COM_SERVICE_NOTES = "workcomservicenotes";//发布套餐
    private static final String RECRUIT_WORK_COM_BUY_VIP = "workcombuyvip";//订购套餐
    private static final String RECRUIT_WORK_COM_VIP_PUSE = "workcomvipuse";//套餐使用
    private static final String RECRUIT_WORK_COMPANY_READ = "workcompanyread";//编辑公司信息
    private static final String RECRUIT_WORK_COMPANY_POST = "workcompanypost"; //添加/编辑公司信息
    private static final String RECRUIT_WORK_COMPANY_POST_NEW = "jobcompanypost"; //添加/编辑公司信息  新的接口
    private static final String RECRUIT_PART_POSITION = "workpartposition";//添加兼职或发布职位
    private static final String RECRUIT_WORK_FULL_POSITION = "workfullposition";//发布普通志愿者职位
    private static final String RECRUIT_WORK_FULL_READ = "workfullread";//普通志愿者职位详情
    private static final String RECRUIT_WORK_CALL_TEL = "workcalltel";	//兼职和职位点击拨打电话

    /**
     * Used by both recruitWorkKeepList overloads, which send their group argument under the page
     * key.
     */
    private static final String RECRUIT_WORK_KEEP_LIST = "workeeplist";	//职位列表
    private static final String RECRUIT_WORK_COM_DOWN_LIST = "workcomdownlist";	//下载简历列表
    private static final String RECRUIT_ATTRACT_INDEX = "workattractindex";	//求职首页
    private static final String RECRUIT_WORK_RESUMEREF = "workresumeref";//刷新简历(个人)
    private static final String RECRUIT_WORK_AUTO_REFSET = "workautorefset";//简历自助设置(个人) 
    private static final String RECRUIT_AUTO_DELIVERY = "jobdeliveryresume";//自动投递简历 新接口
    private static final String RECRUIT_WORK_COMPANY_DETAIL = "jobcompanydetail";//获取单个公司详情

    /**
     * 创建个人简历选择自助设置刷新
     *
     * @param context
     * @param userId      用户ID
     * @param autoRef     自助设置刷新 1开启 2关闭
     */
    public static void getWorkAutoRefset(BaseFragment context, String userId, int autoRef) {
        // Any int is forwarded under autoref without a range check, so a value other than the two
        // documented ones still reaches the request. The call goes through
        // sendRemoteProtoByNoCache, so no bean class is supplied for the reply.
        Param param = new Param(RECRUIT_WORK_AUTO_REFSET);
        param.add("userid", userId);
        param.add("autoref", autoRef);
        context.sendRemoteProtoByNoCache(593974, param.getParams());
    }


    /**
     * 企业套餐
     *
     * @param context
     * @param userId        用户ID
     * @param basicId       套餐Id
     * @param serviceFetch  是否过滤权限
     */
    public static void getWorkComService(BaseActivity context, String userId, int basicId, int serviceFetch) {
        // All three keys are always added, including basic_id and service_fetch when they are 0.
        // RecruitBuyNumServiceBean is passed with code 593973 for the reply.
        Param param = new Param(RECRUIT_WORK_COM_SERVICE);
        param.add("userid", userId);
        param.add("basic_id", basicId);
        param.add("service_fetch", serviceFetch);
        context.sendRemoteProto(593973, false, param.getParams(), RecruitBuyNumServiceBean.class, true);
    }

    /**
     * 发布提交续购
     *
     * @param context
     * @param userId       用户Id
     * @param serviceId    订单Id(续购传)
     * @param basicId      免费发布传0
     * @param typeId       类型：1、兼职  2、全职、志愿者
     * @param contactName  联系人
     * @param mobile       联系电话
     * @param companyName  公司名称
     * @param autoRef      自动刷新
     * @param continueFlag 续购标志：0、新购  1、续购
     * @param costPrice    发布费用
     * @param totalDown    总下载数
     * @param totalPublish 总发布数
     * @param totalTop     总置顶数
     * @param totalRef     总刷新数
     */
    public static void getWorkCompayService(BaseFragment context, String userId, String serviceId, String basicId,
                                            int typeId, String contactName, String mobile, String companyName, int autoRef,
                                            int continueFlag, String costPrice, String totalDown, String totalPublish, String totalTop,
                                            String totalRef) {
        // userid and service_id are always sent, so a new purchase (continue 0) still carries
        // whatever serviceId the caller gave. type_id goes out as an int here, while
        // getWorkComBuyServiceList sends its type_id as a String. The price and the four total
        // counts are also always sent, unchanged, as strings.
        Param param = new Param(RECRUIT_WORK_COM_PAY_SERVICE);
        param.add("userid", userId);
        param.add("service_id", serviceId);
        // basic_id, contactname, mobile and company_name are optional: each is dropped when
        // StringUtils.isNullWithTrim reports it empty. The other keys in this request are added
        // unconditionally.
        if (!StringUtils.isNullWithTrim(basicId)) {
            param.add("basic_id", basicId);
        }
        param.add("type_id", typeId);
        if (!StringUtils.isNullWithTrim(contactName)) {
            param.add("contactname", contactName);
        }
        if (!StringUtils.isNullWithTrim(mobile)) {
            param.add("mobile", mobile);
        }
        if (!StringUtils.isNullWithTrim(companyName)) {
            param.add("company_name", companyName);
        }
        param.add("autoref", autoRef);
        param.add("continue", continueFlag);
        param.add("costprice", costPrice);
        param.add("totaldown", totalDown);
        param.add("totalpublish", totalPublish);
        param.add("totaltop", totalTop);
        param.add("totalref", totalRef);
        context.sendRemoteProtoByNoCache(593972, param.getParams());
    }

    /**
     * Builds the same request as the BaseFragment overload above, key for key and with code
     * 593972, differing only in the context type. The two bodies are separate copies, so a key
     * added to one is not sent by the other unless it is copied there too.
     */
    public static void getWorkCompayService(BaseActivity context, String userId, String serviceId, String basicId,
                                            int typeId, String contactName, String mobile, String companyName, int autoRef,
                                            int continueFlag, String costPrice, String totalDown, String totalPublish, String totalTop,
                                            String totalRef) {
        Param param = new Param(RECRUIT_WORK_COM_PAY_SERVICE);
        param.add("userid", userId);
        param.add("service_id", serviceId);
        if (!StringUtils.isNullWithTrim(basicId)) {
            param.add("basic_id", basicId);
        }
        param.add("type_id", typeId);
        if (!StringUtils.isNullWithTrim(contactName)) {
            param.add("contactname", contactName);
        }
        if (!StringUtils.isNullWithTrim(mobile)) {
            param.add("mobile", mobile);
        }
        if (!StringUtils.isNullWithTrim(companyName)) {
            param.add("company_name", companyName);
        }
        param.add("autoref", autoRef);
        param.add("continue", continueFlag);
        param.add("costprice", costPrice);
        param.add("totaldown", totalDown);
        param.add("totalpublish", totalPublish);
        param.add("totaltop", totalTop);
        param.add("totalref", totalRef);
        context.sendRemoteProtoByNoCache(593972, param.getParams());
    }

    /**
     * 发布记录
     *
     * @param context
     * @param userId 用户id
     * @param type_id 发布类型
     * @param page 页码
     */
    public static void getWorkComBuyServiceList(BaseFragment context, String userId,String type_id,int page) {
        // userid, type_id and page are always sent. type_id is forwarded as the caller's String
        // without conversion, and page is not checked for range.
        Param param = new Param(RECRUIT_WORK_COM_BUY_SERVICE_LIST);
        param.add("userid", userId);
        param.add("type_id", type_id);
        param.add("page", page);
        context.sendRemoteProto(593971, false, param.getParams(), RecruitRecordItemBean.class, true);
    }

    /**
     * 发布套餐
     *
     * @param context
     * @param userId  用户ID
     */
    public static void getRecruitWorkServiceNotes(BaseActivity context, String userId, int page, int basicId, int cntFetch) {
        // All four keys are always added as given, so page, basic_id and cnt_fetch go out even
        // when they are 0. RecruitServiceIndexBean is passed with code 593970 for the reply.
        Param param = new Param(RECRUIT_WORK_COM_SERVICE_NOTES);
        param.add("userid", userId);
        param.add("page", page);
        param.add("basic_id", basicId);
        param.add("cnt_fetch", cntFetch);
        context.sendRemoteProto(593970, false, param.getParams(), RecruitServiceIndexBean.class, true);
    }

    /**
     * 探品
     *
     * @param context
     */
    public static void getRecruitWorkToPexPlain(BaseActivity context) {
        // Sends the endpoint name alone, with no user id or other key, and supplies no bean class
        // for the reply.
        Param param = new Param(RECRUIT_WORK_COM_TO_PEXPLAIN);
        context.sendRemoteProtoByNoCache(593969, param.getParams());
    }

    /**
     * 简历邀约 面试
     *
     * @param context
     * @param userId   用户ID
     * @param id       简历ID
     * @param jobId    职位id
     */
    public static void recuritWorkComResumeInvite(BaseActivity context, String userId, String id, String jobId) {
        // Sends one résumé id. jobid is attached only when isNullWithTrim(jobId) is false, so the
        // same method covers invitations that name a job and those that do not.
        Param param = new Param(RECRUIT_WORK_COM_RESUME_INVITE);
        param.add("userid", userId);
        param.add("id", id);
        if (!StringUtils.isNullWithTrim(jobId)) {
            param.add("jobid", jobId);
        }
        context.sendRemoteProtoByNoCache(593968, param.getParams());
    }

    /**
     * 简历邀约 面试  -- 新接口
     * @param context
     * @param userId   用户ID
     */
    public static void recuritWorkComResumeInviteNew(BaseActivity context, String userId, List<String> idList, String message, int type) {
        // The ids are copied in list order into a JSONArray sent under id; for example,
        // ["12","15"] becomes the JSON array ["12","15"]. A null or empty list leaves id out
        // entirely, while message and type are always sent. The code is the same 593968 that
        // recruitWorkComResumeInvite uses.
        Param param = new Param(RECRUIT_WORK_COM_RESUME_INVITE_NEW);
        param.add("userid", userId);
        JSONArray array = new JSONArray();
        if (idList != null && idList.size() > 0) {
            for (int i = 0; i < idList.size(); i++) {
                array.put(idList.get(i));
            }
            param.add("id", array);
        }
        param.add("message", message);
        param.add("type",type);
        context.sendRemoteProtoByNoCache(593968, param.getParams());
    }

    /**
     * 下载简历 试 --- 具体前面的值这里已做拼接
     *
     * @param context
     * @param userId  用户ID
     * @param id      简历ID
     * @param memberId id,member_id格式拼接好的ID，每个值用逗号分隔，key值为id和member_id
     */
    public static void recruitWorkComDownResume(BaseActivity context, String userId, String id, String memberId) {
        // id and member_id are forwarded exactly as the caller built them. No joining or splitting
        // happens here, so the comma-separated format described above must already be in the
        // strings.
        Param param = new Param(RECRUIT_WORK_COM_DOWN_RESUME);
        param.add("userid", userId);
        param.add("id", id);
        param.add("member_id", memberId);
        context.sendRemoteProtoByNoCache(593961, param.getParams());
    }


    /**
     * 下载简历 新接口--- 具体前面的值这里已做拼接
     *
     * @param context
     * @param userId  用户ID
     * @param id      简历ID
     */
    public static void recruitWorkComDownResumeNew(BaseActivity context, String userId, List<String> id) {
        // Each list entry becomes one element of the id array, in order. With a null or empty list
        // only userid is sent. The code is the same 593961 that recruitWorkComDownResume uses,
        // though this endpoint takes a JSON array instead of two joined strings.
        Param param = new Param(RECRUIT_WORK_COM_DOWN_RESUME_NEW);
        param.add("userid", userId);
        JSONArray array = new JSONArray();
        if (id != null && id.size() > 0) {
            for (int i = 0; i < id.size(); i++) {
                array.put(id.get(i));
            }
            param.add("id", array);
        }
        context.sendRemoteProtoByNoCache(593961, param.getParams());
    }

    /**
     * 下载简历列表
     *
     * @param context
     * @param userId  用户ID
     * @param page    分页
     */
    public static void recruitWorkDownList(BaseActivity context, String userId, int page) {
        // page is forwarded unchecked. RecruitDownloadIndexBean is passed with code 593960 for the
        // reply.
        Param param = new Param(RECRUIT_WORK_COM_DOWN_LIST);
        param.add("userid", userId);
        param.add("page", page);
        context.sendRemoteProto(593960, false, param.getParams(), RecruitDownloadIndexBean.class, true);
    }

    /**
     * 企业简历搜索(投递简历)
     *
     * @param context
     * @param areaId  地区ID
     * @param posId   职位父分类ID
     * @param posSid  职位子分类ID
     * @param age     年龄
     * @param sex     性别
     * @param keyword 关键词
     * @param page    分页
     * @param configState 搜索类型  兼职 0 全职 1
     * @param userid 用户id
     */
    public static void recruitWorkResumeList(BaseActivity context, String areaId, String posId,
                                             String posSid, String age, int sex, String keyword, int page, int configState,String userid) {
        // Every filter is added unconditionally, unlike getRecruitWorkAllList and
        // getJobSearchList, so empty strings for areaId, posId, posSid, age or keyword reach the
        // request as they are. posId goes under position_fid and posSid under position_sid, and
        // sex and configState are sent as ints.
        Param param = new Param(RECRUIT_WORK_RESUME_LIST);
        param.add("area_id", areaId);
        param.add("position_fid", posId);
        param.add("position_sid", posSid);
        param.add("age", age);
        param.add("sex", sex);
        param.add("keyword", keyword);
        param.add("page", page);
        param.add("config_state", configState);
        param.add("userid", userid);
        context.sendRemoteProto(593959, false, param.getParams(), RecruitJobInfoDatabaseBean.class, true);
    }

    /**
     * 查看简历详情
     *
     * @param context
     * @param id           简历ID
     * @param hidephone    是否隐藏电话
     * @param userid       企业用户ID
     * @param delivery_id  投递id(从已投简历列表查看简历时必传)
     */
    public static void recruitReadResume(BaseActivity context, String id, int hidephone, String userid,String delivery_id) {
        // delivery_id is attached only when isNullWithTrim(delivery_id) is false. Opening a résumé
        // outside the delivered-résumé list therefore sends just id, hidephone and userid.
        Param param = new Param(RECRUIT_WORK_COM_READ_RESUME);
        param.add("id", id);
        param.add("hidephone", hidephone);
        param.add("userid", userid);
        if (!StringUtils.isNullWithTrim(delivery_id)) {
            param.add("delivery_id", delivery_id);
        }
        context.sendRemoteProto(593958, false, param.getParams(), RecruitResumeInfoBean.class, true);
    }

    /**
     * 简历标记
     *
     * @param context
     * @param userId 用户ID
     * @param id     简历ID
     * @param type   类型
     */
    public static void recruitWorkComResumeOperate(BaseActivity context, String userId, String id, int type) {
        // type is forwarded without validation. The call goes through sendRemoteProtoByNoCache, so
        // no bean class is given for the reply.
        Param param = new Param(RECRUIT_WORK_COM_RESUME_OPRATE);
        param.add("userid", userId);
        param.add("id", id);
        param.add("type", type);
        context.sendRemoteProtoByNoCache(593957, param.getParams());
    }

    /**
     * 已投简历(邀请面试)
     *
     * @param context
     * @param userId
     *            用户ID
     * @param page
     *            分页
     * @param sex
     *            性别
     * @param deliveryTime
     *            投简历时间 1一周内 2两周内 3一个月内 4三个月内
     * @param deliveryState
     *            简历状态 0全部 1未查看 2已查看
     */
    public static void recruitWorkCompanyResume(BaseActivity context,
                                                String userId, int page, int sex, int deliveryTime,
                                                int deliveryState) {
        // sex, deliveryTime and deliveryState are sent as ints with no range check. For example,
        // deliveryTime 5, which is outside the documented 1 to 4, would still be forwarded
        // unchanged.
        Param param = new Param(RECRUIT_WORK_COMPANY_RESUME);
        param.add("userid", userId);
        param.add("page", page);
        param.add("sex", sex);
        param.add("delivery_time", deliveryTime);
        param.add("delivery_state", deliveryState);
        context.sendRemoteProto(593956, false, param.getParams(),
                RecruitResumeListBean.class, true);
    }

    /**
     * 佣金结算(企业)
     *
     * @param context
     * @param userId 用户ID
     * @param jobId  职位ID
     * @param type   类型 2发布和请求佣金结算 6置顶 7取消置顶
     */
    public static void recruitWorkComOperating(BaseFragment context, String userId, String jobId, int type) {
        // type selects the operation and is forwarded unchecked. The BaseActivity overload below
        // builds an identical request with the same code 593955, and the two differ only in the
        // context they send through.
        Param param = new Param(RECRUIT_WORK_COM_OPERATING);
        param.add("jobid", jobId);
        param.add("userid", userId);
        param.add("type", type);
        context.sendRemoteProtoByNoCache(593955, param.getParams());
    }
    /**
     * Copy of the BaseFragment version for callers that hold an activity. Keep both bodies in step
     * when keys change.
     */
    public static void recruitWorkComOperating(BaseActivity context, String userId, String jobId, int type) {
        Param param = new Param(RECRUIT_WORK_COM_OPERATING);
        param.add("jobid", jobId);
        param.add("userid", userId);
        param.add("type", type);
        context.sendRemoteProtoByNoCache(593955, param.getParams());
    }

    /**
     * 兼职职位详情
     *
     * @param context
     * @param userId  用户ID
     * @param jobId   职位ID
     */
    public static void recruitWorkComJobDetail(BaseActivity context, String userId, String jobId) {
        // Both userid and jobid are always sent, even if blank. RecruitComJobDetailBean is passed
        // with code 593954.
        Param param = new Param(RECRUIT_WORK_COM_JOB_DETAIl);
        param.add("userid", userId);
        param.add("jobid", jobId);
        context.sendRemoteProto(593954, false, param.getParams(),
                RecruitComJobDetailBean.class, true);
    }

    /**
     * 获取已发布的职位列表
     *
     * @param context
     * @param userId  用户ID
     * @param page    分页
     */
    public static void recruitWorkCompnyJobList(BaseActivity context, String userId, int page) {
        // page is forwarded unchecked. The BaseFragment overload below builds the same request
        // with the same code and bean class.
        Param param = new Param(RECRUIT_WORK_COMPNY_JOB_LIST);
        param.add("userid", userId);
        param.add("page", page);
        context.sendRemoteProto(593953, false, param.getParams(),
                RecruitPublishJobIndexBean.class, true);
    }


    /**
     * 获取已发布的职位列表
     *
     * @param context
     * @param userId  用户ID
     * @param page    分页
     */
    public static void recruitWorkCompnyJobList(BaseFragment context, String userId, int page) {
        // Identical to the BaseActivity overload except for the context type.
        Param param = new Param(RECRUIT_WORK_COMPNY_JOB_LIST);
        param.add("userid", userId);
        param.add("page", page);
        context.sendRemoteProto(593953, false, param.getParams(),
                RecruitPublishJobIndexBean.class, true);
    }

    /**
     * 普通志愿者 职位详情
     *
     * @param context
     * @param userId  用户ID
     * @param jobId   职位ID
     */

    public static void recruitWorkFullRead(BaseActivity context, String userId, String jobId) {
        // jobid is attached only when isNullWithTrim(jobId) is false, so a blank id sends just
        // userid. RecruitFullTimeBean is passed with code 593952 for the reply.
        Param param = new Param(RECRUIT_WORK_FULL_READ);
        param.add("userid", userId);
        if (!StringUtils.isNullWithTrim(jobId)) {
            param.add("jobid", jobId);
        }
        context.sendRemoteProto(593952, false, param.getParams(),
                RecruitFullTimeBean.class, true);
    }

    /**
     * 发布志愿者职位
     *
     * @param context
     * @param userId        用户ID
     * @param jobId         职位ID为空代表添加
     * @param companyId     公司id
     * @param title         职位名
     * @param industryId
     * @param positionId    职位分类ID
     * @param salary        固定薪酬(传-1为面议)-
     * @param salaryMin     月薪最小值-
     * @param salaryMax     月薪最大值-
     * @param label         标签
     * @param education     学历要求
     * @param experience    经验要求
     * @param numberPeople  招聘人数（传-1为不限）
     * @param companyName   公司名称
     * @param areaId        地区
     * @param address       详细地址
     * @param contactName   联系人
     * @param mobile        电话
     * @param content       介绍(富文本框有限制为准)
     * @param contentFlag   是否发送content   0 发送 ，1 ：不发送
     * @param profession    职业要求
     * @param scale         公司规模
     */
    public static void recruitWorkFullPosition(BaseActivity context, String userId, String jobId,
                                               String companyId, String title, String industryId, String positionId,
                                               String salary, String salaryMin, String salaryMax, String label, int education,
                                               int experience, String numberPeople, String companyName, String areaId,
                                               String address, String contactName, String mobile, String content,int contentFlag,
                                               String profession, String scale) {//职业要求：1、无要求 2、全日制 3、本科（大专）
        // jobid is added unconditionally, so an empty jobId, which the comment above treats as a
        // new post, is sent as given rather than omitted. salary, salary_min and salary_max all go
        // out as the caller's strings; salary -1 marks a negotiable salary per the parameter
        // notes. numberPeople is sent under the key numberpople, and education and experience are
        // sent as ints.
        Param param = new Param(RECRUIT_WORK_FULL_POSITION);
        param.add("userid", userId);
        param.add("jobid",jobId);
        param.add("company_id", companyId);
        param.add("title", title);
        param.add("industry_id", industryId);
        param.add("position_id", positionId);
        param.add("salary", salary);
        param.add("salary_min", salaryMin);
        param.add("salary_max", salaryMax);
        param.add("label", label);
        param.add("education", education);
        param.add("experience", experience);
        param.add("numberpople", numberPeople);
        param.add("company_name", companyName);
        param.add("area_id", areaId);
        param.add("address", address);
        param.add("contactname", contactName);
        param.add("mobile", mobile);
        // content is left out only when contentFlag is exactly 1. A contentFlag of 0, or any value
        // other than 1 such as 2, still includes the text.
        if(contentFlag!=1){
            param.add("content", content);
        }
        param.add("scale", scale);
        // scale above is always sent, while profession is added only when
        // isNullWithTrim(profession) is false.
        if (!StringUtils.isNullWithTrim(profession)) {
            param.add("profession", profession);
        }
        context.sendRemoteProto(593945, false, param.getParams(),
                RecruitPartTimeResultBean.class, true);
    }

    /**
     * 兼职编辑详情
     *
     * @param context
     * @param userId  用户ID
     * @param jobId   职位ID传个字段代表编辑否则代表添加
     */
    public static void recruitPartTimeRead(BaseActivity context, String userId, String jobId) {
        // Sends jobid only when it is non-blank, which the parameter note uses to separate edit
        // from add. RecruitPartTimeBean is passed with code 593943.
        Param param = new Param(RECRUIT_WORK_PART_TIME_READ);
        param.add("userid", userId);
        if (!StringUtils.isNullWithTrim(jobId)) {
            param.add("jobid", jobId);
        }
        context.sendRemoteProto(593943, false, param.getParams(),
                RecruitPartTimeBean.class, true);
    }

    /**
     * 企业套餐使用记录
     *
     * @param context
     * @param vipListFetch 是否包含套餐列表
     * @param userId
     */
    public static void recruitWorkComVipPuse(BaseFragment context, String userId, int vipListFetch) {
        // viplist_fetch is forwarded as the caller's int. RecruitEtpSetMealBean is passed with
        // code 593942 for the reply.
        Param param = new Param(RECRUIT_WORK_COM_VIP_PUSE);
        param.add("userid", userId);
        param.add("viplist_fetch", vipListFetch);
        context.sendRemoteProto(593942, false, param.getParams(),
                RecruitEtpSetMealBean.class, true);
    }

    /**
     * 订购套餐
     *
     * @param context
     * @param contactName 联系人
     * @param contactTel  联系人电话
     * @param companyName 公司名称
     * @param vipId       会员套餐Id
     */
    public static void recruitWorkComBuyVip(BaseFragment context, String userId, String contactName,
                                            String contactTel, String companyName, String vipId) {
        // All five keys are always sent, with contactTel under contacttel and vipId under vipid.
        // The call goes through sendRemoteProtoByNoCache, so no bean class is supplied.
        Param param = new Param(RECRUIT_WORK_COM_BUY_VIP);
        param.add("userid", userId);
        param.add("contactname", contactName);
        param.add("contacttel", contactTel);
        param.add("company_name", companyName);
        param.add("vipid", vipId);
        context.sendRemoteProtoByNoCache(593941, param.getParams());
    }

    /**
     * 企业套餐列表
     *
     * @param context
     * @param userId
     */
    public static void recruitWorkComVipList(BaseFragment context, String userId) {
        // Sends only userid, and RecruitEtpIndexBean is passed with code 593940.
        Param param = new Param(RECRUIT_WORK_COM_VIP_LIST);
        param.add("userid", userId);
        context.sendRemoteProto(593940, false, param.getParams(),
                RecruitEtpIndexBean.class, true);
    }

    /**
     * 公司认证资料
     *
     * @param context
     * @param userId
     */
    public static void recruitWorkCompanyRead(BaseActivity context, String userId) {
        // Sends only userid, and RecruitCertificationBean is passed with code 593939 for the
        // reply.
        Param param = new Param(RECRUIT_WORK_COMPANY_READ);
        param.add("userid", userId);
        context.sendRemoteProto(593939, false, param.getParams(),
                RecruitCertificationBean.class, true);
    }

    /**
     * 创建公司信息
     *
     * @param context
     * @param userId        用户ID
     * @param id            公司ID来自公司认证编辑时值 创建时传空
     * @param companyName   公司名字
     * @param licenseNumber 营业执照编号
     * @param licensePic    营业执照
     * @param areaId        地区ID
     * @param address       详细地址
     * @param contactname   联系人
     * @param mobile        电话
     * @param scaleId       公司规模  1-50  2-50.-100 需要网络回调
     * @param industryId    行业所属
     * @param industrySub   所属子行业
     * @param content       公司介绍
     */
    public static void recruitWorkCompanyPost(BaseActivity context, String userId, String id,
                                              String companyName, String licenseNumber, String licensePic, String areaId,
                                              String address, String contactname, String mobile, int scaleId, String industryId,
                                              String industrySub, String content) {
        // id is attached only when non-blank, so creating a company sends no id while editing
        // sends the existing one. The licence, area, address, contact and mobile keys are always
        // sent, and scale_id goes out as an int. industry_id, industry_sub and content are
        // optional.
        Param param = new Param(RECRUIT_WORK_COMPANY_POST);
        param.add("userid", userId);
        if (!StringUtils.isNullWithTrim(id)) {
            param.add("id", id);
        }
        param.add("company_name", companyName);
        param.add("license_number", licenseNumber);
        param.add("license_pic", licensePic);
        param.add("area_id", areaId);
        param.add("address", address);
        param.add("contactname", contactname);
        param.add("mobile", mobile);
        param.add("scale_id", scaleId);
        if (!StringUtils.isNullWithTrim(industryId)) {
            param.add("industry_id", industryId);
        }
        if (!StringUtils.isNullWithTrim(industrySub)) {
            param.add("industry_sub", industrySub);
        }
        if (!StringUtils.isNullWithTrim(content)) {
            param.add("content", content);
        }
        context.sendRemoteProtoByNoCache(593938, param.getParams());
    }

    /**
     * 创建公司信息    新接口
     * @param context
     * @param userId        用户ID
     * @param id            公司ID来自公司认证编辑时值 创建时传空
     * @param companyName   公司名字
     * @param licenseNumber 营业执照编号
     * @param licensePic    营业执照
     * @param areaId        地区ID
     * @param address       详细地址
     * @param contactname   联系人
     * @param mobile        电话
     * @param scaleId       公司规模  1-50  2-50.-100 需要网络回调
     * @param industryId    行业所属
     * @param industrySub   所属子行业
     * @param content       公司介绍
     */
    public static void recruitJobCompanyPost(BaseActivity context, String userId, String id, int operate_type,
                                              String companyName, String companyLogo,List<String> companyPic, String licenseNumber, String licensePic, String areaId,
                                              String address, String contactname, String mobile, String scaleId, String industryId,
                                              String industrySub, String content,String weburl) {
        // Compared with recruitWorkCompanyPost, this adds operate_type, company_logo, company_pic
        // and weburl and sends scale_id as a String. It also goes through sendRemoteProto with
        // RecruitCompanyCommitResultBean instead of sendRemoteProtoByNoCache. Both methods use
        // code 593938.
        Param param = new Param(RECRUIT_WORK_COMPANY_POST_NEW);
        param.add("userid", userId);
        if (!StringUtils.isNullWithTrim(id)) {
            param.add("id", id);
        }
        param.add("operate_type", operate_type);
        param.add("company_name", companyName);
        param.add("company_logo",companyLogo);
        JSONArray array = new JSONArray();
        if (companyPic != null && companyPic.size() > 0) {
            for (int i = 0; i < companyPic.size(); i++) {
                String url = companyPic.get(i);
                if(!StringUtils.isNullWithTrim(url)){
                    // startsWith("http") also matches https addresses, so both pass through
                    // unchanged. Any other string is appended directly to appRecruitImagSeverUrl()
                    // with no separator inserted, so the caller's relative path must fit that base
                    // as it stands.
                    if (url.startsWith("http")) {//已经是一个图片地址
                        array.put(url);
                    } else {
                        array.put(ConfigTypeUtils.appRecruitImagSeverUrl() + url);
                    }
                }
            }
            // If every entry was skipped, the array is empty and company_pic is not added. An
            // all-blank list therefore sends no company_pic key rather than an empty array.
            if (array.length() > 0) {
                param.add("company_pic", array);
            }
        }
        param.add("license_number", licenseNumber);
        param.add("license_pic", licensePic);
        param.add("area_id", areaId);
        param.add("address", address);
        param.add("contactname", contactname);
        param.add("mobile", mobile);
        param.add("scale_id", scaleId);
        param.add("weburl", weburl);
        if (!StringUtils.isNullWithTrim(industryId)) {
            param.add("industry_id", industryId);
        }
        if (!StringUtils.isNullWithTrim(industrySub)) {
            param.add("industry_sub", industrySub);
        }
        if (!StringUtils.isNullWithTrim(content)) {
            param.add("content", content);
        }
        context.sendRemoteProto(593938, false, param.getParams(),RecruitCompanyCommitResultBean.class,true);
    }

    /**
     * 创建兼职职位
     *
     * @param context
     * @param jobId        兼职id(编辑传jobid，否则以后都不传)
     * @param userId       用户ID
     * @param title        职位名
     * @param positionId   职位分类ID
     * @param partStatus   是否多人  1单人 2多人
     * @param salary       薪酬int
     * @param salaryType   薪酬类型 0面议 1时薪  2总薪
     * @param numberPeople 招聘人数
     * @param companyName  公司名称
     * @param areaId       地区
     * @param address      详细地址
     * @param contactName  联系人
     * @param mobile       电话
     * @param content      介绍(富文本框有限制为准)
     * @param contentFlag  是否发送content   0 发送 ，1 ：不发送
     * @param profession   职业要求：1、不限制 2、全日制
     * @param scale        公司规模
     */
    public static void recruitWorkPartPosition(BaseActivity context, String jobId, String userId, String companyId,
                                               String title, String positionId, int partStatus, String salary, int salaryType,
                                               String numberPeople, String companyName, String areaId, String address,
                                               String contactName, String mobile, String content, int contentFlag,
                                               String profession, String scale) {

        // As in recruitWorkFullPosition, jobid is added unconditionally, so callers adding a new
        // post pass whatever empty value they hold. salary is a String and salary_type an int.
        // partStatus and salaryType are forwarded without range checks, and numberPeople goes
        // under numberpople.
        Param param = new Param(RECRUIT_PART_POSITION);
        param.add("jobid", jobId);
        param.add("userid", userId);
        param.add("company_id", companyId);
        param.add("title", title);
        param.add("position_id", positionId);
        param.add("partstatus", partStatus);
        param.add("salary", salary);
        param.add("salary_type", salaryType);
        param.add("numberpople", numberPeople);
        param.add("company_name", companyName);
        param.add("area_id", areaId);
        param.add("address", address);
        param.add("contactname", contactName);
        param.add("mobile", mobile);
        // Same content rule as the full-time post: only contentFlag 1 suppresses content, and
        // every other value sends it.
        if(contentFlag!=1){
            param.add("content", content);
        }
        param.add("scale", scale);
        if (!StringUtils.isNullWithTrim(profession)) {
            param.add("profession", profession);
        }
        context.sendRemoteProto(593937, false, param.getParams(),
                RecruitPartTimeResultBean.class, true);
    }

    /**
     * 求职首页
     *
     * @param context
     * @param userId
     */
    public static void recruitWorkAttracIndex(BaseActivity context, String userId) {
        // Sends only userid. This overload and the BaseFragment one below share code 593936 and
        // RecruitWantIndexBean.
        Param param = new Param(RECRUIT_ATTRACT_INDEX);
        param.add("userid", userId);
        context.sendRemoteProto(593936, false, param.getParams(), RecruitWantIndexBean.class, true);
    }

    /**
     * 求职首页  --个人中心中，我的投递，我的关注调用类
     *
     * @param context
     * @param userId
     */
    public static void recruitWorkAttracIndex(BaseFragment context, String userId) {
        // Identical request to the BaseActivity overload, for callers holding a fragment.
        Param param = new Param(RECRUIT_ATTRACT_INDEX);
        param.add("userid", userId);
        context.sendRemoteProto(593936, false, param.getParams(), RecruitWantIndexBean.class, true);
    }

    /**
     * 职位列表
     *
     * @param context
     * @param userId  用户ID
     * @param type    类型
     * @param group   分页
     */
    public static void recruitWorkKeepList(BaseFragment context, String userId, int type, int group) {
        // group is sent under the page key, and type is forwarded unchecked. The BaseActivity
        // overload below builds the same request with code 593929 and RecruitJobApplyBean.
        Param param = new Param(RECRUIT_WORK_KEEP_LIST);
        param.add("userid", userId);
        param.add("type", type);
        param.add("page", group);
        context.sendRemoteProto(593929, false, param.getParams(),
                RecruitJobApplyBean.class, true);
    }

    /**
     * 职位列表
     *
     * @param context
     * @param userId  用户ID
     * @param type    类型
     * @param group   分页
     */
    public static void recruitWorkKeepList(BaseActivity context, String userId, int type, int group) {
        // Identical to the BaseFragment overload except for the context type.
        Param param = new Param(RECRUIT_WORK_KEEP_LIST);
        param.add("userid", userId);
        param.add("type", type);
        param.add("page", group);
        context.sendRemoteProto(593929, false, param.getParams(),
                RecruitJobApplyBean.class, true);
    }

    /**
     * 职位拨打电话
     *
     * @param context
     * @param jobId
     */
    public static void recruitWorkCallTell(Context context, String jobId, Handler handler) {
        // Unlike the other methods here, this one does not send through a BaseActivity or
        // BaseFragment. It calls HttpHelper.send in SOAP mode with code 593928, an empty string,
        // nulls in the first and seventh positions and no bean class, and the Handler is the only
        // callback supplied. Only jobid is sent, with no user id.
        Param param = new Param(RECRUIT_WORK_CALL_TEL);
        param.add("jobid", jobId);
        HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP, false, param.getParams(),
                null, false, 593928, handler);
    }

    /**
     * 收藏、申请 全职和实习工作 最后一个参数 0 申请  1 收藏  2取消收藏
     *
     * @param context
     * @param userId
     * @param jobId
     * @param type
     */
    public static void recruitWorkForApply(BaseActivity context, String userId, String jobId, int type) {
        // type is forwarded unchecked; the comment above lists 0 to apply, 1 to collect and 2 to
        // remove from favourites. Both overloads share code 593927 and RecruitCollectApplyBean,
        // and recruitWorkForListApply also passes that bean class, under its own code.
        Param param = new Param(RECRUIT_WORK_FOR_APPLY);
        param.add("userid", userId);
        param.add("jobid", jobId);
        param.add("type", type);
        context.sendRemoteProto(593927, false, param.getParams(),
                RecruitCollectApplyBean.class, true);
    }

    /**
     * 收藏、申请 全职和实习工作 最后一个参数 0 申请  1 收藏  2取消收藏---个人中心中，我的投递，我的关注调用类
     *
     * @param context
     * @param userId
     * @param jobId
     * @param type
     */
    public static void recruitWorkForApply(BaseFragment context, String userId, String jobId, int type) {
        // Same request as the BaseActivity overload, for the personal-centre fragments named
        // above.
        Param param = new Param(RECRUIT_WORK_FOR_APPLY);
        param.add("userid", userId);
        param.add("jobid", jobId);
        param.add("type", type);
        context.sendRemoteProto(593927, false, param.getParams(),
                RecruitCollectApplyBean.class, true);
    }

    /**
     * 职位详情
     *
     * @param context
     * @param jobId
     * @param userId
     */
    public static void getWorkJobDetail(BaseActivity context, String jobId, String userId) {
        // jobid and userid are both always sent. This overload and the BaseFragment one below
        // share code 593926 and RecruitWorkDetailsBean.
        Param param = new Param(RECRUIT_WORK_JOBDETAIL);
        param.add("jobid", jobId);
        param.add("userid", userId);
        context.sendRemoteProto(593926, false, param.getParams(),
                RecruitWorkDetailsBean.class, true);
    }

    /**
     * 职位详情---个人中心中，我的投递，我的关注调用类
     *
     * @param context
     * @param jobId
     * @param userId
     */
    public static void getWorkJobDetail(BaseFragment context, String jobId, String userId) {
        // Identical to the BaseActivity overload except for the context type.
        Param param = new Param(RECRUIT_WORK_JOBDETAIL);
        param.add("jobid", jobId);
        param.add("userid", userId);
        context.sendRemoteProto(593926, false, param.getParams(),
                RecruitWorkDetailsBean.class, true);
    }
    /**
     * 为你推荐
     *
     * @param context
     * @param userId
     *            用户ID
     * @param jobType
     *            0 全职  1 兼职
     * @param page
     *            分页
     */
    public static void getWorkInteresed(BaseActivity context, String userId, int jobType,
                                        int page) {
        // jobType is sent under the config_state key, not job_type, and page is forwarded
        // unchecked. RecruitInterestedBean is passed with code 593925.
        Param param = new Param(RECRUIT_WORK_INTERESTED);
        param.add("userid", userId);
        param.add("config_state", jobType);
        param.add("page", page);
        context.sendRemoteProto(593925, false, param.getParams(),
                RecruitInterestedBean.class, true);
    }

    /***
     *简历刷新(个人)
     *
     ***/
    public static void getWorkRefresh(BaseActivity context,String userid,String id){
        // Uses the three-argument sendRemoteProto, so unlike every other sendRemoteProto call here
        // it passes no bean class for the reply.
        Param param = new Param(RECRUIT_WORK_RESUMEREF);
        param.add("userid", userid);//用户ID
        param.add("id", id);//简历ID
        context.sendRemoteProto(593944, false, param.getParams());
    }

    /**
     * 获取简历
     *
     * @param context
     * @param userId  用户ID
     */
    public static void getRecruitObtainResume(BaseActivity context, String userId) {
        // Sends only userid, with no simple_flag key, which per the overload's note has the same
        // effect as flag 0. Both overloads share code 593924 and RecruitWorkObtainResuBean.
        Param param = new Param(RECRUIT_WORK_OBTAINRESUME);
        param.add("userid", userId);
        context.sendRemoteProto(593924, false, param.getParams(),
                RecruitWorkObtainResuBean.class, true);
    }


    /**
     * 获取简历
     *
     * @param context
     * @param userId  用户ID
     * @param simpleFlag
     * 0或者不传获取全部个人信息，传1获取基本个人信息
     */
    public static void getRecruitObtainResume(BaseActivity context, String userId, int simpleFlag) {
        // simpleFlag is always added here, even when it is 0, and is not range-checked.
        Param param = new Param(RECRUIT_WORK_OBTAINRESUME);
        param.add("userid", userId);
        param.add("simple_flag", simpleFlag);
        context.sendRemoteProto(593924, false, param.getParams(),
                RecruitWorkObtainResuBean.class, true);
    }

    /**
     * page is fixed at 0, so this call only ever requests the first page. userid is added only
     * when non-blank. Code 593921 and RecruitIndexBean are the same as in getRecruitWorkNewIndex.
     */
    public static void getRecruitWorkIndex(BaseActivity context, String userId) {
        Param param = new Param(RECRUIT_WORKINDEX);
        param.add("page", 0);
        if (!StringUtils.isNullWithTrim(userId)) {
            param.add("userid", userId);
        }
        context.sendRemoteProto(593921, false, param.getParams(),
                RecruitIndexBean.class, true);
    }

    /**
     * Sends page, latitude and longitude as numbers; the parameter spelled logitude goes out under
     * longitude. position_id and parent_id are always added, even when blank, while userid is
     * optional. Shares code 593921 with getRecruitWorkIndex and getRecruitData, though
     * getRecruitData passes RecruitMainBean instead of RecruitIndexBean.
     */
    public static void getRecruitWorkNewIndex(BaseActivity context,int page,String positionId,String parentId,String userId,double latitude,double logitude) {
        Param param = new Param(RECRUIT_WORKINDEX_NEW);
        param.add("page", page);
        param.add("latitude", latitude);
        param.add("longitude", logitude);
        param.add("position_id",positionId);
        param.add("parent_id",parentId);
        if (!StringUtils.isNullWithTrim(userId)) {
            param.add("userid", userId);
        }
        context.sendRemoteProto(593921, false, param.getParams(),
                RecruitIndexBean.class, true);
    }

    /**
     * 添加/编辑简历
     *
     * @param context
     * @param userId  用户ID
     */
    public static void getRecruitWorkResume(BaseActivity context, String id, String userId,
                                            String realname, int sex, String birthdary, String mobile, String areaId,
                                            List<RecruitJobLabelSubBean> recruitJobLabelSubBeans, String salary, int jobstate,
                                            String present, int resume, String avatar) {
        // id is attached only when non-blank, which separates editing an existing résumé from
        // adding one. avatar, realname, sex, birthday, mobile and area_id are always sent, with
        // the parameter birthdary going out under birthday. The request uses code 593922, the same
        // value getRecruitDetail passes.
        Param param = new Param(RECRUIT_WORK_RESUME);
        if (!StringUtils.isNullWithTrim(id)) {
            param.add("id", id);
        }
        param.add("userid", userId);
        param.add("avatar", avatar);
        param.add("realname", realname);
        param.add("sex", sex);
        param.add("birthday", birthdary);
        param.add("mobile", mobile);
        param.add("area_id", areaId);
        // Each RecruitJobLabelSubBean becomes one object with pid taken from id, sid from parentId
        // and type from jobtype. For example, a bean with id 5, parentId 2 and jobtype 1 yields
        // {"pid":5,"sid":2,"type":1}. A null or empty list sends no position key.
        if (recruitJobLabelSubBeans != null && !recruitJobLabelSubBeans.isEmpty()) {
            JSONArray array = new JSONArray();
            int index = 0;
            for (RecruitJobLabelSubBean subBean : recruitJobLabelSubBeans) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("pid", subBean.id);
                    obj.put("sid", subBean.parentId);
                    obj.put("type", subBean.jobtype);
                    // index advances only after a successful put. A bean whose JSONObject.put
                    // throws is logged through OLog.e and skipped, and the next bean takes its
                    // slot, so the array never holds a gap.
                    array.put(index, obj);
                    index++;
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
            }
            param.add("position", array);
        }
        param.add("salary", salary);
        param.add("jobstate", jobstate);
        // present is optional, while salary, jobstate and resume are always sent.
        if (!StringUtils.isNullWithTrim(present)) {
            param.add("present", present);
        }
        param.add("resume", resume);
        context.sendRemoteProtoByNoCache(593922, param.getParams());
    }

    /**
     * 全职列表
     *
     * @param context
     * @param areaId       地区
     * @param industryId   行业分类
     * @param positionId   职位分类
     * @param jobType      职位类型（单选s）
     * @param keyword      关键词
     * @param page         分页
     * @param configState  类型 兼职0 或者 全职1  为空默认全职
     * @param userid       用户id
     */
    public static void getRecruitWorkAllList(BaseActivity context, String areaId, String industryId,
                                             String positionId, String jobType, String keyword, int page, int configState,String userid) {
        // Unlike recruitWorkResumeList, every string filter here is optional: area_id,
        // industry_id, position_id, job_type, keyword and userid are added only when non-blank.
        // page and config_state are ints and always sent, so config_state is never absent from the
        // request even though the comment above describes an empty default.
        Param param = new Param(RECRUIT_WORK_ALLLIST);
        if (!StringUtils.isNullWithTrim(areaId)) {
            param.add("area_id", areaId);
        }
        if (!StringUtils.isNullWithTrim(industryId)) {
            param.add("industry_id", industryId);
        }
        if (!StringUtils.isNullWithTrim(positionId)) {
            param.add("position_id", positionId);
        }
        if (!StringUtils.isNullWithTrim(jobType)) {
            param.add("job_type", jobType);
        }
        if (!StringUtils.isNullWithTrim(keyword)) {
            param.add("keyword", keyword);
        }
        param.add("page", page);
        param.add("config_state", configState);
        if (!StringUtils.isNullWithTrim(userid)) {
            param.add("userid", userid);
        }
        context.sendRemoteProto(593923, false, param.getParams(),
                RecruitForJobAllBean.class, true);
    }

    /**
     * 全职列表---个人中心中，我的投递，我的关注调用类
     *
     * @param context
     * @param areaId       地区
     * @param industryId   行业分类
     * @param positionId   职位分类
     * @param jobType      职位类型（单选s）
     * @param keyword      关键词
     * @param page         分页
     * @param configState  类型 兼职0 或者 全职1  为空默认全职
     * @param userid       用户id
     */
    public static void getRecruitWorkAllList(BaseFragment context, String areaId, String industryId,
                                             String positionId, String jobType, String keyword, int page, int configState,String userid) {
        // Same request as the BaseActivity overload, with code 593923 and RecruitForJobAllBean.
        // Its filter rules must stay identical to those of that overload.
        Param param = new Param(RECRUIT_WORK_ALLLIST);
        if (!StringUtils.isNullWithTrim(areaId)) {
            param.add("area_id", areaId);
        }
        if (!StringUtils.isNullWithTrim(industryId)) {
            param.add("industry_id", industryId);
        }
        if (!StringUtils.isNullWithTrim(positionId)) {
            param.add("position_id", positionId);
        }
        if (!StringUtils.isNullWithTrim(jobType)) {
            param.add("job_type", jobType);
        }
        if (!StringUtils.isNullWithTrim(keyword)) {
            param.add("keyword", keyword);
        }
        param.add("page", page);
        param.add("config_state", configState);
        if (!StringUtils.isNullWithTrim(userid)) {
            param.add("userid", userid);
        }
        context.sendRemoteProto(593923, false, param.getParams(),
                RecruitForJobAllBean.class, true);
    }

    /**
     * 职位预加载
     *
     * @param context
     */
    public static void getRecruitData(BaseActivity context, String mType, String tType, int page, int typeFetch, int adFetch) {
        // All five keys are always sent as given, and mType and tType are not checked.
        // RecruitMainBean is passed with code 593921, which getRecruitWorkIndex and
        // getRecruitWorkNewIndex also use with a different bean class.
        Param param = new Param(RECRUIT_DATA);
        param.add("mtype", mType);
        param.add("ttype", tType);
        param.add("page", page);
        param.add("type_fetch", typeFetch);
        param.add("ad_fetch", adFetch);
        context.sendRemoteProto(593921, false, param.getParams(),
                RecruitMainBean.class, true);
    }

    /**
     * 获取职位详情
     *
     * @param context
     */
    public static void getRecruitDetail(BaseActivity context, String id) {
        // This is the only method here that opens a progress dialog before sending, and the only
        // sendRemoteProto call whose last argument is false. Its code 593922 is also used by
        // getRecruitWorkResume.
        context.showProgressDialog(context.getString(R.string.progress_address_get));
        Param param = new Param(RECRUIT_DETAIL);
        param.add("jobid", id);
        context.sendRemoteProto(593922, false, param.getParams(),
                RecruitBean.class, false);
    }

    /**
     * 职位搜索关键词
     *
     * @param context
     */
    public static void getJobSearchKeyWord(BaseActivity context) {
        // Equivalent to calling the overload below with jobType 0.
        Param param = new Param(RECRUIT_JOB_SEARCH_KEYWORD);
        param.add("job_type", 0);
        context.sendRemoteProto(593975, false, param.getParams(), RecruitJobSearchKeywordBean.class, true);
    }


    /**
     * 职位搜索关键词
     *
     * @param context
     */
    public static void getJobSearchKeyWord(BaseActivity context, int jobType) {
        // jobType is forwarded unchecked under job_type. Both overloads share code 593975 and
        // RecruitJobSearchKeywordBean.
        Param param = new Param(RECRUIT_JOB_SEARCH_KEYWORD);
        param.add("job_type", jobType);
        context.sendRemoteProto(593975, false, param.getParams(), RecruitJobSearchKeywordBean.class, true);
    }

    /**
     * 职位搜索接口
     *
     * @param context
     * @param userId       用户ID
     * @param areaId       地区
     * @param positionId   职位分类、
     * @param jobType          用户分类 --传1暂时还是传1  表示全职，实习也用这个
     * @param salary       薪资水平 1少于3000；2 3000-5000  ；3 5000-10000  ；4  10000-15000 ；5  15000-20000；6 20000-3000；7 30000以上
     * @param label        标签数组IAS
     * @param education    学历要求
     * @param experience   工作经验
     * @param partStatus   是否多人  1单人 2多人
     * @param partSalary   薪水类型 0面议 1时薪 2总薪
     * @param keyword      关键词(可选)
     * @param page         分页
     * @param source       0兼职 ，1全职
     * @param configstate  1-全职，2-实习，空-不限
     */
    public static void getJobSearchList(BaseFragment context, String userId, String areaId,
                                        String positionId, String jobType, String salary, List<String> label, String education,
                                        String experience, String partStatus, String partSalary, String keyword, int page, int source,int configstate) {
        // userid, page, source and config_state are always sent. Each other filter is added only
        // when non-blank, so clearing a filter in the UI simply removes its key. config_state is
        // an int here, so the documented "empty means no limit" case cannot be expressed by this
        // method.
        Param param = new Param(RECRUIT_JOB_SEARCHLIST);
        param.add("userid", userId);
        if (!StringUtils.isNullWithTrim(areaId)) {
            param.add("area_id", areaId);
        }
        if (!StringUtils.isNullWithTrim(positionId)) {
            param.add("position_id", positionId);
        }
        if (!StringUtils.isNullWithTrim(jobType)) {
            param.add("job_type", jobType);
        }
        if (!StringUtils.isNullWithTrim(salary)) {
            param.add("salary", salary);
        }
        // Labels are copied in order into a JSON array; for example, ["a","b"] becomes ["a","b"].
        // A null or empty list sends no label key.
        if (label != null && label.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < label.size(); i++) {
                array.put(label.get(i));
            }
            param.add("label", array);
        }
        if (!StringUtils.isNullWithTrim(education)) {
            param.add("education", education);
        }
        if (!StringUtils.isNullWithTrim(experience)) {
            param.add("experience", experience);
        }
        if (!StringUtils.isNullWithTrim(partStatus)) {
            param.add("partstatus", partStatus);
        }
        if (!StringUtils.isNullWithTrim(partSalary)) {
            param.add("partsalary", partSalary);
        }
        if (!StringUtils.isNullWithTrim(keyword)) {
            param.add("keyword", keyword);
        }
        param.add("page", page);
        param.add("source", source);
        param.add("config_state",configstate);
        context.sendRemoteProto(593976, false, param.getParams(),
                RecruitForJobSearchBean.class, true);
    }


    /**
     * 自动投递简历
     *
     * @param context
     * @param userid       用户ID
     * @param job_classify 职位分类 1 全职   2 兼职  3 志愿者职位
     * @param auto_delivery 自助简历投递 1开启 2关闭
     */
    public static void recruitAutoDelivery(BaseActivity context, String userid, String job_classify, int auto_delivery) {
        // job_classify is sent under the key id, not under a key of its own name. auto_delivery is
        // forwarded unchecked, and the call goes through sendRemoteProtoByNoCache with code
        // 593977.
        Param param = new Param(RECRUIT_AUTO_DELIVERY);
        param.add("userid", userid);
        param.add("id", job_classify);
        param.add("auto_delivery", auto_delivery);
        context.sendRemoteProtoByNoCache(593977, param.getParams());
    }

    /**
     * 搜索职位名称联想
     * @param activity
     * @param keyword 关键字
     * @param job_type 职位类型 1 全职；2实习；3志愿者；4兼职
     */
    public static void searchJobName(BaseActivity activity, String keyword, int job_type) {
        // keyword is sent as given, with no blank check, and job_type is forwarded unchecked.
        // RecruitSearchJobNameItemBean is passed with code 593984.
        Param param = new Param(RECRUIT_JOBNAME_SEARCH_KEYWORD);
        param.add("keyword", keyword);
        param.add("job_type", job_type);
        activity.sendRemoteProto(593984, false, param.getParams(), RecruitSearchJobNameItemBean.class, true);
    }

    /**
     * 根据公司id获取公司详细信息
     * @param activity
     * @param company_id 公司id
     */
    public static void getCompanyDetailInfo(BaseActivity activity,String company_id){
        // Sends only company_id, with no user id. RecruitCompanyDetailBean is passed with code
        // 593985.
        Param param = new Param(RECRUIT_WORK_COMPANY_DETAIL);
        param.add("company_id", company_id);
        activity.sendRemoteProto(593985, false, param.getParams(), RecruitCompanyDetailBean.class, true);
    }

    /**
     * 向服务器请求收藏和申请列表信息详情
     * @param context
     * @param userId        用户id
     * @param input_json         职位id集合
     */
    public static void recruitWorkForListApply(BaseFragment context, String userId, List<String> input_json) {
        // The job ids go under jobid as a JSON array in list order; for example, ["7","9"] becomes
        // ["7","9"]. A null or empty list sends only userid. RecruitCollectApplyBean is passed as
        // in recruitWorkForApply, but under the separate code 593986.
        Param param = new Param(RECRUIT_WORK_JOB_FOR_APPLY);
        param.add("userid", userId);
        JSONArray array = new JSONArray();
        if (input_json != null && input_json.size() > 0) {
            for (int i = 0; i < input_json.size(); i++) {
                array.put(input_json.get(i));
            }
            param.add("jobid", array);
        }
        context.sendRemoteProto(593986, false, param.getParams(),
                RecruitCollectApplyBean.class, true);
    }
}
