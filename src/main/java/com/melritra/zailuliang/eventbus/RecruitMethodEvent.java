/*
 * Carries a recruit action code in mType with optional context: a job id, a company id and an
 * untyped object. The three constructors cover job id only, object only, and both; companyid is
 * set by none of them, so it stays null until assigned.
 */
package com.melritra.zailuliang.eventbus;

public class RecruitMethodEvent {

    /**
     * Codes start at 1052689, the same value as VoteEvent.VOTE_TP_TYPE, so a code identifies its
     * action only together with this class.
     */
    public static final int RECRUIT_TO_TOP_TYPE = 1052689;   //职位置顶
    public static final int RECRUIT_TO_DELETE_TYPE = 1052690;//删除已过期职位
    public static final int RECRUIT_TO_REFRESH_TYPE = 1052691; //刷新职位
    public static final int RECRUIT_TO_STOP_TYPE = 1052692; //暂停招聘
    public static final int RECRUIT_TO_START_TYPE = 1052693; //重新开启职位
    public static final int RECRUIT_TO_ETP_TYPE = 1052694; //企业简历点击按钮
    public static final int RECRUIT_TO_CERTIFI_TYPE = 1052695; //针对身份未认证
    public static final int RECRUIT_TO_DOWN_TYPE = 1052696; //下载简历
    public static final int RECRUIT_TO_UPDATE_RESUME_TYPE = 1052697; //找职位点击修改简历
    /**
     * The sequence skips from 1052697 to 1052704, and later from 1052713 to 1052720, so values
     * cannot be derived by counting declarations.
     */
    public static final int RECRUIT_TO_COMPLETE_RESUME_TYPE = 1052704; // 完善简历
    public static final int RECRUIT_TO_PUBLISH_TYPE = 1052705; //点击发布职位
    public static final int RECRUIT_TO_UPDATE_PUBLISH_TYPE = 1052706; //点击修改发布职位
    public static final int RECRUIT_TO_GET_NEW_REUMSE_TYPE = 1052707; //找人才后，切新默认简历
    public static final int RECRUIT_LOOK_RESUME_DETAILS_TYPE = 1052708; //简历详情页，刷新上个页面
    public static final int RECRUIT_LOOK_RESUME_UPDATE_STATE = 1052709; //查看简历后，更新状态
    /**
     * 1052711 and 1052710 are declared in reverse order; when adding a code, check for duplicates
     * by value, not by position.
     */
    public static final int RECRUIT_DOWN_RESUME_UPDATE_DATE = 1052711; //下载简历后，更新数据
    public static final int RECRUIT_CLOSE_RECHARGE_MONEY_ACTIVITY = 1052710; //关闭充值窗口


    public static final int RECRUIT_IN_RESUME_ADD_OPTION = 1052712; //添加默认简历
    public static final int RECRUIT_IN_RESUME_CANCEL_OPTION = 1052713; //取消默认简历
    public static final int RECRUIT_DELETE_RESUME_TYPE = 1052720; //删除简历

    public static final int RECRUIT_TO_COMPANY_TYPE = 1052721; //跳转公司介绍页面

    public int mType;
    public String jobId;
    public String companyid;
    public Object object;

    public RecruitMethodEvent(String jobId, int type) {
        this.jobId = jobId;
        this.mType = type;
    }

    public RecruitMethodEvent(int mType, Object object) {
        this.mType = mType;
        this.object = object;
    }

    public RecruitMethodEvent(String jobId, int type, Object object) {
        this.jobId = jobId;
        this.mType = type;
        this.object = object;
    }
}
