/*
 * Carries a job-related action code plus paging context: an optional payload object, a list of
 * ids, and loadfrom, pagecount and cpage. The constructors set only type and object; the remaining
 * public fields stay null or 0 until assigned.
 */
package com.melritra.zailuliang.eventbus;

import java.util.List;

public class RecruitForJobEvent {

    public static final int RECRUIT_COLLECTION_TYPE = 1052929;
    public static final int RECRUIT_CANCEL_COLLECTION_TYPE = 1052930;
    public static final int RECRUIT_APPLY_TYPE = 1052931;
    public static final int RECRUIT_LOADMORE_TYPE = 1052932;

    public static final int RECRUIT_RECEIVER_LOADMORE_TYPE = 1052933;
    public static final int RECRUIT_REFRESH_POSITION_TYPE = 1052934;//刷新职位详情

    public int type;
    public Object object;
    public List<String> ids;
    public int loadfrom;  //加载来源，见 LoadFromType
    public int pagecount; //list默认数量
    public int cpage;   //当前页数

    public RecruitForJobEvent(int type) {
        this.type = type;
    }

    public RecruitForJobEvent(int type, Object object) {
        this.type = type;
        this.object = object;
    }


    /**
     * A non-static inner class, but its constants can still be read as
     * RecruitForJobEvent.LoadFromType.HOME without any instance.
     */
    public class LoadFromType {
        public static final int HOME = 2101505;
        public static final int SEARCH_ALL = 2101506;
        public static final int SEARCH_PART = 2101507;
        public static final int LIST = 2101508;
        public static final int PUBLISH_LIST = 2101509;
        public static final int OTHER = 2101510;
        public static final int APP_HOME = 2101511;
    }

}
