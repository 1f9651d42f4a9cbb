/*
 * Static helpers for the recruitment screens. They copy fields between recruit data beans, reshape
 * job label lists so that top-level labels can be treated like sub-labels, and turn string arrays
 * or beans into BottomSingItemEntity lists with some entries pre-checked. Other helpers style
 * TextViews with rounded GradientDrawable backgrounds and show a confirm dialog for pinning a post
 * to the top. No method keeps state between calls; each works only on its arguments, app resources
 * and the application instance.
 */
package com.melritra.zailuliang.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.recruit.RecruitCertificationInfoActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.recruit.RecruitAreaBean;
import com.melritra.zailuliang.data.recruit.RecruitDownloadEntity;
import com.melritra.zailuliang.data.recruit.RecruitFullTimeWelfareBean;
import com.melritra.zailuliang.data.recruit.RecruitJobApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;
import com.melritra.zailuliang.data.recruit.RecruitJobResumeItemEntity;
import com.melritra.zailuliang.data.recruit.RecruitPublicBean;
import com.melritra.zailuliang.data.recruit.RecruitPublishJobItemBean;
import com.melritra.zailuliang.data.recruit.RecruitWantIndexBean;
import com.melritra.zailuliang.data.widget.BottomSingItemEntity;
import com.melritra.zailuliang.view.dialog.RecruitAuthInfoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecruitUtils {
    public static final String RECRUIT_RECHARGE_OBJECT = "recharge_object";//充值对象（招聘充值或充值完界面的跳转）
    public static final String RECRUIT_RECHARGE_MONEY = "recharge_money";//充值总金额
    public static final String RECRUIT_RECHARGE_SUCCED_TYPE = "succed_type";//充值后跳转的界面

    /**
     * Codes are unique only within each group, not across groups: RECRUIT_TO_REFRESH,
     * RECRUIT_BUYNUM_PUBLISH, RECRUIT_FOR_JOB_COLLECT and RECRUIT_RESUME_ADD_OPTION are all 1.
     */
    public static final int RECRUIT_TO_REFRESH = 1;//招聘列表刷新
    public static final int RECRUIT_TO_TOP = 2;//招聘列表置顶
    public static final int RECRUIT_TO_DELETE = 3;//招聘列表删除
    public static final int RECRUIT_TO_STOP = 4;//招聘列表停止
    public static final int RECRUIT_TO_START = 5;//招聘列表启动

    public static final int RECRUIT_BUYNUM_PUBLISH = 1;//招聘列表查询个数类型
    public static final int RECRUIT_BUYNUM_TOP = 2;
    public static final int RECRUIT_BUYNUM_DOWN = 3;

    public static final int RECRUIT_FOR_JOB_COLLECT= 1;//职位收藏
    public static final int RECRUIT_FOR_JOB_APPLY = 2;//申请职位


    public static final int RECRUIT_RESUME_ADD_OPTION = 1;//添加简历选项
    public static final int RECRUIT_RESUME_DELETE = 2;//删除简历
    public static final int RECRUIT_RESUME_CANCEL_OPTION = 3;//简历取消选项
    public static final int RECRUIT_RESUME_DOWNLOAD_DELETE = 4;//删除下载简历

    //招聘界面Date转换为RecruitPublishJobItemBean
    public static RecruitPublishJobItemBean recruitPublishChangeInfoBean(int jobid,String title,String salary){
        RecruitPublishJobItemBean bean=new RecruitPublishJobItemBean();
        bean.jobid=jobid;
        bean.title=title;
        bean.salary=salary;
        return bean;
    }

    //简历数据转换为RecruitDownloadEntity，下载时间取当前时间
    public static RecruitDownloadEntity recruitDownloadResumeData(RecruitJobResumeItemEntity jobResumeItemEntity){
        RecruitDownloadEntity entity=new RecruitDownloadEntity();

        // jobResumeItemEntity must not be null. Every listed field is assigned straight from it
        // except downtime.
        entity.id=jobResumeItemEntity.id;
        entity.userid=jobResumeItemEntity.userid;
        entity.realname=jobResumeItemEntity.realname;
        entity.sex=jobResumeItemEntity.sex;
        entity.downtime= DateUtils.getCurDateWithHMS();
        entity.age=jobResumeItemEntity.age;
        entity.avatar=jobResumeItemEntity.avatar;
        entity.downFlag=jobResumeItemEntity.downFlag;
        entity.mobile=jobResumeItemEntity.mobile;
        entity.position=jobResumeItemEntity.position;
        return entity;
    }

    /**
     * 复制标签集合，有子类时移除第一个子类，没有子类时添加本身作为子类
     */
    public static List<RecruitJobLabelBean> getRecruitJobLabelRemoveSubBean(List<RecruitJobLabelBean> jobLabelBeans){
        // Always returns a new list, which is empty when the input is null or empty.
        List<RecruitJobLabelBean> jobLabelListData=new ArrayList<>();
        if(jobLabelBeans !=null && jobLabelBeans.size()!=0){
            // The remove and subs assignments below act on the beans in the list returned by
            // IOUtil.deepCopyList, not on the beans in jobLabelBeans. The null check after it
            // leaves the result empty if that call gives nothing back.
            List<RecruitJobLabelBean> arrayList= IOUtil.deepCopyList(jobLabelBeans);
            if(arrayList!=null && arrayList.size()!=0){
                for(int i=0;i<arrayList.size();i++){
                    if(arrayList.get(i).subs !=null && arrayList.get(i).subs.size()!=0){
                        // Example: subs [A, B, C] become [B, C]. A label whose only sub is A still
                        // gets added, but with an empty subs list.
                        arrayList.get(i).subs.remove(0);//移除默认的id为id的子类
                        jobLabelListData.add(arrayList.get(i));
                    }else{
                        // A label with no subs gets one synthetic sub whose id and parentId are
                        // both the label's own id. It copies the label's name and selected flag,
                        // so the label can be picked like a leaf.
                        List<RecruitJobLabelSubBean> jobLabelSubBeans=new ArrayList<>();
                        RecruitJobLabelSubBean subBean=new RecruitJobLabelSubBean();
                        subBean.id=arrayList.get(i).id;
                        subBean.positionName=arrayList.get(i).positionName;
                        subBean.parentId=arrayList.get(i).id;
                        subBean.selected=arrayList.get(i).selected;
                        jobLabelSubBeans.add(subBean);
                        arrayList.get(i).subs=jobLabelSubBeans;
                        jobLabelListData.add(arrayList.get(i));
                    }
                }
            }
        }
        return jobLabelListData;
    }

    //当一级标签没有子类时，需要手动添加本身（id为父id）
    public static List<RecruitJobLabelBean> getRecruitJobLabelBean(List<RecruitJobLabelBean> jobLabelBeans){
        // This works on the caller's beans directly, so the subs assignment below changes the
        // input list's objects. Nothing is removed from existing subs.
        List<RecruitJobLabelBean> jobLabelListData=new ArrayList<>();
        if(jobLabelBeans  !=null && jobLabelBeans.size()!=0){
            for(int i=0;i<jobLabelBeans.size();i++){
                if(jobLabelBeans.get(i).subs !=null && jobLabelBeans.get(i).subs.size()!=0){
                    jobLabelListData.add(jobLabelBeans.get(i));
                }else{
                    List<RecruitJobLabelSubBean> jobLabelSubBeans=new ArrayList<>();
                    RecruitJobLabelSubBean subBean=new RecruitJobLabelSubBean();
                    // A label whose id is blank or "0" gets no synthetic sub but is still added,
                    // with subs left null or empty. Example: id "0" with subs null is returned
                    // with subs still null.
                    if(!StringUtils.isNullWithTrim(jobLabelBeans.get(i).id) && !"0".equals(jobLabelBeans.get(i).id)){
                        subBean.id=jobLabelBeans.get(i).id;
                        subBean.positionName=jobLabelBeans.get(i).positionName;
                        subBean.parentId=jobLabelBeans.get(i).id;
                        subBean.selected=jobLabelBeans.get(i).selected;
                        jobLabelSubBeans.add(subBean);
                        jobLabelBeans.get(i).subs=jobLabelSubBeans;
                    }
                    jobLabelListData.add(jobLabelBeans.get(i));
                }
            }
        }
        return jobLabelListData;
    }

    //初始化一个申请职位的对象
    public static  RecruitJobApplyBean getRecruitJobApplyBean(RecruitJobBean jobBean){
        // jobBean must not be null. jobstate is always set to 1 and is not taken from jobBean.
        RecruitJobApplyBean applyBean=new RecruitJobApplyBean();
        applyBean.jobid=jobBean.jobid;
        applyBean.title=jobBean.title;
        applyBean.reftime=jobBean.reftime;
        applyBean.salary=jobBean.salary;
        applyBean.companyName=jobBean.companyName;
        applyBean.jobType=jobBean.jobType;
        applyBean.attest=jobBean.attest;
        applyBean.label=jobBean.label;
        applyBean.buyVip=jobBean.buyVip;
        applyBean.jobstate=1;
        return applyBean;
    }

    //公司认证进度界面，已处理时返回true
    public static boolean recruitCertification(Context context,RecruitWantIndexBean indexBean){
        // Returns true for comAttest 0, 1 or 3, each of which triggers a UI action. Value 1 shows
        // the auth dialog with mode 3, value 3 shows it with mode 2, and value 0 launches the
        // certification activity. Any other value does nothing and returns false. indexBean must
        // not be null.
        boolean isCertification=true;
        if(indexBean.comAttest==1){
            RecruitAuthInfoDialog mAuthInfoDialog=new RecruitAuthInfoDialog(context,3,indexBean);
            mAuthInfoDialog.show();
        }else if(indexBean.comAttest==0){
            RecruitCertificationInfoActivity.launchCertificationInfoActivity(context,indexBean.comAttest);
        }else if(indexBean.comAttest==3){
            RecruitAuthInfoDialog mAuthInfoDialog=new RecruitAuthInfoDialog(context,2,indexBean);
            mAuthInfoDialog.show();
        }else{
            isCertification=false;
        }
        return isCertification;
    }

    /**设置灰色级圆角按钮*/
    public static void setGray8dRoundShape(Context context, TextView tv8dRound) {
        // The corner radius is 5dp, converted with the application instance's density. The padding
        // is 10dp horizontally and 5dp vertically, converted with the passed context. This method
        // and setGray46RoundShape differ only in the color resource.
        int gray=context.getResources().getColor(R.color.base_txt_three_color);
        tv8dRound.setTextColor(gray);
        float roundRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
        GradientDrawable tvSetDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, 1, gray, 0, 0,
                roundRadius, roundRadius, roundRadius, roundRadius);
        tv8dRound.setBackgroundDrawable(tvSetDrawable);
        int paddingLeft=DensityUtils.dip2px(context,10);
        int paddingTop=DensityUtils.dip2px(context,5);
        tv8dRound.setPadding(paddingLeft,paddingTop,paddingLeft,paddingTop);
    }

    /**设置灰色46级圆角按钮*/
    public static void setGray46RoundShape(Context context, TextView tv8dRound) {
        // Identical to setGray8dRoundShape except that it uses base_txt_two_color for both the
        // text and the drawable.
        int gray=context.getResources().getColor(R.color.base_txt_two_color);
        tv8dRound.setTextColor(gray);
        float roundRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
        GradientDrawable tvSetDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, 1, gray, 0, 0,
                roundRadius, roundRadius, roundRadius, roundRadius);
        tv8dRound.setBackgroundDrawable(tvSetDrawable);
        int paddingLeft=DensityUtils.dip2px(context,10);
        int paddingTop=DensityUtils.dip2px(context,5);
        tv8dRound.setPadding(paddingLeft,paddingTop,paddingLeft,paddingTop);
    }


    /**招聘职位
     * 设置TextView的背景状态*/
    public static void setApplyForListItemBtn(Context context,TextView tvView,int left,int top,int right,int bottom) {

        // The padding arguments are applied as raw pixels with no dp conversion, unlike the 4dp
        // corner radius. The text is always replaced with the apply-for string resource.
        int bacNoClickColor = context.getResources().getColor(R.color.gray_c6);//没有点击颜色
        float roundRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        GradientDrawable setNoClickDrawable = GradientDrawableUtils.getRectangleShapDrawable(bacNoClickColor, 0,
                bacNoClickColor, 0, 0, roundRadius, roundRadius, roundRadius, roundRadius);
        tvView.setBackgroundDrawable(setNoClickDrawable);
        tvView.setPadding(left,top,right,bottom);
        tvView.setTextColor(context.getResources().getColor(android.R.color.white));
        tvView.setText(context.getResources().getString(R.string.recruit_apply_for_btn));
    }

    /**自定义职位
     * 设置View的背景状态*/
    public static void setIsullFullTimeLabelDefaultShape(Context context,View view,TextView tvView,int left,int top,int right,int bottom) {

        // The background and padding go on view, while the text color goes on tvView. Callers may
        // pass a container and its label, or the same view twice.
        int bacNoClickColor = context.getResources().getColor(R.color.gray_e1);//没有点击颜色
        float roundRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        GradientDrawable setNoClickDrawable = GradientDrawableUtils.getRectangleShapDrawable(bacNoClickColor, 0,
                bacNoClickColor, 0, 0, roundRadius, roundRadius, roundRadius, roundRadius);
        view.setBackgroundDrawable(setNoClickDrawable);
        view.setPadding(left,top,right,bottom);
        tvView.setTextColor(context.getResources().getColor(R.color.order_list_item_discuss_btn_color));
    }

    /**
     * 移除空的子类型
     */
    public static List<RecruitJobLabelBean> removeNullSubList(List<RecruitJobLabelBean> jobLabelBeanList){
        // Keeps, in their original order, only the labels whose subs list is non-null and
        // non-empty. The kept entries are the same bean objects. A null input gives an empty list.
        List<RecruitJobLabelBean> labelListData=new ArrayList<>();
        if(jobLabelBeanList==null){
            return labelListData;
        }
        for(int i=0;i<jobLabelBeanList.size();i++){
            if(jobLabelBeanList.get(i).subs==null || jobLabelBeanList.get(i).subs.size()==0){
                continue;
            }
            labelListData.add(jobLabelBeanList.get(i));
        }
        return labelListData;
    }


    /**获取企业招聘标签类型
     * @param recruitPublicBeens 字典数标签类型
     * @param jobLabelBeans 基本标签类型
     * */
    public static HashMap<String,List<RecruitJobLabelSubBean>> getJobLabelMap(List<RecruitPublicBean> recruitPublicBeens, List<RecruitJobLabelBean> jobLabelBeans){
        // The result maps a label id to the sub-labels chosen by the ids in recruitPublicBeens. A
        // null argument gives an empty map.
        HashMap<String,List<RecruitJobLabelSubBean>> jobLabelMap=new HashMap<>();
        List<RecruitJobLabelSubBean> labelSubBeans;
        if(recruitPublicBeens==null || jobLabelBeans==null){
            return jobLabelMap;
        }
        for(int i=0;i<jobLabelBeans.size();i++){
            labelSubBeans=new ArrayList<>();
            for(int j=0;j<recruitPublicBeens.size();j++){
                // For each label and public bean pair: if the bean's i equals the label's own id,
                // the label's first sub stands for the whole label. Otherwise each sub whose id
                // equals i is added. The label id must be non-null, and so must i when the else
                // branch runs.
                if(jobLabelBeans.get(i).id.equals(recruitPublicBeens.get(j).i)){//父类
                    List<RecruitJobLabelSubBean> subBeans=jobLabelBeans.get(i).subs;//取得子类的第一个
                    if(subBeans!=null && subBeans.size()>0){
                        labelSubBeans.add(subBeans.get(0));
                    }
                }else{//子类
                    List<RecruitJobLabelSubBean> subBeans=jobLabelBeans.get(i).subs;
                    if(subBeans!=null){
                        for(int m=0;m<subBeans.size();m++){
                            if(recruitPublicBeens.get(j).i.equals(subBeans.get(m).id)){
                                labelSubBeans.add(subBeans.get(m));
                            }
                        }
                    }
                }
                // The put runs inside the inner loop and puts the same list object each time it is
                // non-empty, so each label ends with at most one entry. Example: label "5" with
                // subs [5, 51, 52] and i values ["51", "52"] maps to [51, 52]; with ["5"] it maps
                // to [5]. A repeated i adds the same sub twice.
                if(labelSubBeans.size()>0){//只有有数据时加入
                    jobLabelMap.put(jobLabelBeans.get(i).id,labelSubBeans);
                }
            }
        }
        return jobLabelMap;
    }

    /**学历要求字符串转换*/
    public static List<BottomSingItemEntity> educationLevelData(String[] itemStr,String jobWelfare){
        // Each id is the array index as a string. An item is checked when its text equals
        // jobWelfare exactly, and a blank jobWelfare checks nothing. Example: ["本科", "硕士"] with
        // "硕士" gives ids "0" and "1", and only the second is checked. Equal strings in the array
        // are all checked.
        List<BottomSingItemEntity> compantTagListData=new ArrayList<>();
        BottomSingItemEntity singItemEntity;
        if(itemStr==null || itemStr.length==0)
            return compantTagListData;
        for(int i=0;i<itemStr.length;i++){
            singItemEntity=new BottomSingItemEntity();
            singItemEntity.id=i+"";
            singItemEntity.itemName=itemStr[i];
            if(!StringUtils.isNullWithTrim(jobWelfare)){
                if(jobWelfare.equals(itemStr[i])){
                    singItemEntity.isCheck=true;
                }
            }
            compantTagListData.add(singItemEntity);
        }
        return compantTagListData;
    }

    //全职职位经验
    public static List<BottomSingItemEntity> jobYearData(String[] itemStr,String jobYear){
        // Same index-id and exact-text matching as educationLevelData, keyed on jobYear.
        List<BottomSingItemEntity> compantTagListData=new ArrayList<>();
        BottomSingItemEntity singItemEntity;
        if(itemStr==null || itemStr.length==0)
            return compantTagListData;
        for(int i=0;i<itemStr.length;i++){
            singItemEntity=new BottomSingItemEntity();
            singItemEntity.id=i+"";
            singItemEntity.itemName=itemStr[i];
            if(!StringUtils.isNullWithTrim(jobYear)){
                if(jobYear.equals(itemStr[i])){
                    singItemEntity.isCheck=true;
                }
            }
            compantTagListData.add(singItemEntity);
        }
        return compantTagListData;
    }

    //公司认证界面，公司规模拼接
    public static List<BottomSingItemEntity> certificationCompanySizeData(String[] itemStrCompanySize){
        // Ids are array indices as strings, and no item is pre-checked.
        List<BottomSingItemEntity> compantTagListData=new ArrayList<>();
        BottomSingItemEntity singItemEntity;
        if(itemStrCompanySize==null || itemStrCompanySize.length==0)
            return compantTagListData;
        for(int i=0;i<itemStrCompanySize.length;i++){
            singItemEntity=new BottomSingItemEntity();
            singItemEntity.itemName=itemStrCompanySize[i];
            singItemEntity.id=i+"";//因为要转为String
            compantTagListData.add(singItemEntity);
        }
        return compantTagListData;
    }

    /**获取企业选择后的地区*/
    public static List<BottomSingItemEntity> companyCertificationAreaData(List<RecruitAreaBean> areaListData){
        List<BottomSingItemEntity> mData=new ArrayList<>();
        BottomSingItemEntity singItemEntity;
        if(areaListData==null || areaListData.size()==0)
            return mData;
        for(int i=0;i<areaListData.size();i++){
            // Entries with id 0 are skipped, and isCheck comes only from selected == 1. Example:
            // areas with ids 0, 3 and 7 give two items with ids "3" and "7".
            if(areaListData.get(i).id==0)
                continue;//不取默认id为0的值
            singItemEntity=new BottomSingItemEntity();
            singItemEntity.id=areaListData.get(i).id+"";
            singItemEntity.itemName=areaListData.get(i).areaName;
            if(areaListData.get(i).selected==1){
                singItemEntity.isCheck=true;
            }else{
                singItemEntity.isCheck=false;
            }
            mData.add(singItemEntity);
        }
        return mData;
    }

    //找工作状态
    public static List<BottomSingItemEntity> jobStateData(int jobStatus){
        // Always returns two items in a fixed order, with ids "1" and "0". A jobStatus other than
        // 0 or 1 leaves both unchecked.
        List<BottomSingItemEntity> jobStatusData=new ArrayList<>();
        //正在找工作
        BottomSingItemEntity doingjob=new BottomSingItemEntity();
        doingjob.itemName="正在找工作";
        doingjob.id="1";
        if(jobStatus==1){
            doingjob.isCheck=true;
        }
        jobStatusData.add(doingjob);

        //已经找到工作
        BottomSingItemEntity found=new BottomSingItemEntity();
        found.itemName="已经找到工作了";
        found.id="0";
        if(jobStatus==0){
            found.isCheck=true;
        }
        jobStatusData.add(found);
        return jobStatusData;
    }

    //期望月薪
    public static List<BottomSingItemEntity> expectedSalaryListData(String[] salaryListStr,String expectedSalary){
        // Unlike the other array-based builders, id is not assigned here, so each item keeps
        // BottomSingItemEntity's default id. Checking is an exact text match against
        // expectedSalary.
        List<BottomSingItemEntity> mData=new ArrayList<>();
        BottomSingItemEntity singItemEntity;
        if(salaryListStr==null || salaryListStr.length==0)
            return mData;
        for(int i=0;i<salaryListStr.length;i++){
            singItemEntity=new BottomSingItemEntity();
            singItemEntity.itemName=salaryListStr[i];
            if(!StringUtils.isNullWithTrim(expectedSalary)){
                if(expectedSalary.equals(salaryListStr[i])){
                    singItemEntity.isCheck=true;
                }
            }
            mData.add(singItemEntity);
        }
        return mData;
    }

    //期望工作地区
    public static List<BottomSingItemEntity> areaListData(List<RecruitAreaBean> areaListData,List<RecruitPublicBean> selAreaListData){
        List<BottomSingItemEntity> mData=new ArrayList<>();
        BottomSingItemEntity singItemEntity;
        // Only areaListData is tested for emptiness; selAreaListData may be null or empty.
        if(areaListData==null || areaListData.size()==0 || areaListData==null || areaListData.size()<=0)
            return mData;
        // Areas with id 0 are kept here, unlike in companyCertificationAreaData.
        for(int i=0;i<areaListData.size();i++){
            singItemEntity=new BottomSingItemEntity();
            singItemEntity.itemName=areaListData.get(i).areaName;
            singItemEntity.id=areaListData.get(i).id+"";
            //本身有认证过的地址
            if(areaListData.get(i).selected==1){
                singItemEntity.isCheck=true;
            }

            if(selAreaListData !=null && selAreaListData.size()>0){
                for(int j=0;j<selAreaListData.size();j++){
                    // An area is checked if its own selected is 1 or its id as text equals any
                    // selected bean's i. These matches only ever set the check and never clear it.
                    // Example: area id 12 with selected 0 and a selected i of "12" is checked.
                    if((String.valueOf(areaListData.get(i).id)).equals(selAreaListData.get(j).i)){
                        singItemEntity.isCheck=true;
                    }
                }
            }
            mData.add(singItemEntity);
        }
        return mData;
    }

    //薪酬福利
    public static List<BottomSingItemEntity> welfareListData(List<RecruitFullTimeWelfareBean> welfareListData){
        List<BottomSingItemEntity> mData=new ArrayList<>();
        BottomSingItemEntity singItemEntity;
        // An item is checked only when its selected field is exactly 1.
        if(welfareListData==null || welfareListData.size()==0 || welfareListData==null || welfareListData.size()<=0)
            return mData;
        for(int i=0;i<welfareListData.size();i++){
            singItemEntity=new BottomSingItemEntity();
            singItemEntity.itemName=welfareListData.get(i).labelName;
            singItemEntity.id=welfareListData.get(i).id+"";
            //本身已选中的福利
            if(welfareListData.get(i).selected==1){
                singItemEntity.isCheck=true;
            }
            mData.add(singItemEntity);
        }
        return mData;
    }

    //结算方式
    public static List<BottomSingItemEntity> getSettleList(String[] settleListStr,String jobSalary){
        // Same index-id and exact-text matching as educationLevelData, keyed on jobSalary.
        List<BottomSingItemEntity> compantTagListData=new ArrayList<>();
        BottomSingItemEntity singItemEntity;
        if(settleListStr==null || settleListStr.length==0)
            return compantTagListData;
        for(int i=0;i<settleListStr.length;i++){
            singItemEntity=new BottomSingItemEntity();
            singItemEntity.itemName=settleListStr[i];
            singItemEntity.id=i+"";
            if(!StringUtils.isNullWithTrim(jobSalary)){
                if(jobSalary.equals(settleListStr[i])){
                    singItemEntity.isCheck=true;
                }
            }
            compantTagListData.add(singItemEntity);
        }
        return compantTagListData;
    }

    //工作分类
    public static List<BottomSingItemEntity> getJobTypeList(List<RecruitJobLabelSubBean> labelSubBeanList){
        List<BottomSingItemEntity> jobTypeList=new ArrayList<>();
        if(labelSubBeanList==null || labelSubBeanList.size()==0)
            return jobTypeList;
        for(int i=0;i<labelSubBeanList.size();i++){
            BottomSingItemEntity singItemEntity=new BottomSingItemEntity();
            singItemEntity.itemName=labelSubBeanList.get(i).positionName;
            singItemEntity.id=labelSubBeanList.get(i).id;
            // Any non-zero selected value counts as checked. The id is the sub's own id string,
            // not an index.
            singItemEntity.isCheck=labelSubBeanList.get(i).selected!=0;
            jobTypeList.add(singItemEntity);
        }
        return jobTypeList;
    }

    public static String[] getSexArray(){
        // A new array is built on each call, so a caller can change it without affecting later
        // calls.
        String[] sexArray=new String[]{"不限","男","女"};
        return sexArray;
    }

    /**
     * 点击空白处收起键盘 判断点击外部区域 如果点击的是EditText不隐藏
     * */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when v is an EditText and the event point lies outside its bounds. A
        // null or non-EditText view gives false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // The bounds come from getLocationInWindow, and the comparisons are strict, so a touch
            // exactly on an edge counts as outside. Example: an EditText at (100, 200) sized
            // 300x80 keeps the keyboard for x in (100, 400) and y in (200, 280); a touch at x =
            // 100 returns true.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，不收起键盘，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 置顶确认弹窗，显示剩余置顶次数和置顶时长
     * @param num  剩余置顶次数
     * @param topHour 置顶时间小时
     * @param dialogCallBack 确认置顶后的回调
     */
    public static void recruitToTopNumDialog(Context context,String num,String topHour,DialogCallBack dialogCallBack){
        // dialog初始化
        int dialogWidth=DialogUtils.getDialogW(context);
        // The layout is inflated with a null parent. Its window is then centered and given the
        // width from DialogUtils.getDialogW through the window attributes.
        View view= LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout1,null);
        final Dialog confirmDialog=new Dialog(context, R.style.dialog);
        confirmDialog.setContentView(view);
        // 获取对话框当前的参数值
        Window dialogWindow = confirmDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // 设置对话框显示的位置，对话框显示在正中央
        dialogWindow.setGravity(Gravity.CENTER);
        params.width=dialogWidth;
        dialogWindow.setAttributes(params);

        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setCancelable(true);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        TextView message = (TextView) view.findViewById(R.id.dialog_message);

        title.setText(context.getString(R.string.dialog_public_title));
        // Util.jointStrColor builds an HTML string in which num is colored red_dark, and
        // Html.fromHtml renders it. num and topHour are inserted without escaping.
        String mMessage= Util.jointStrColor("剩余置顶次数",num,"次, 置顶后信息将在前排展示"+topHour+"小时, 确认操作后不可取消",context.getResources().getColor(R.color.red_dark));
        message.setText(Html.fromHtml(mMessage));
        TextView confirm = (TextView) view.findViewById(R.id.yes);//确认置顶按钮
        TextView cancel = (TextView) view.findViewById(R.id.no);//取消按钮
        LinearLayout twoBtnLayout = (LinearLayout) view.findViewById(R.id.two_btn_layout);
        LinearLayout oneBtnLayout = (LinearLayout) view.findViewById(R.id.one_btn_layout);
        // The layout has both a two-button and a one-button row. Only the two-button row, holding
        // the confirm and cancel buttons, is shown.
        twoBtnLayout.setVisibility(View.VISIBLE);
        oneBtnLayout.setVisibility(View.GONE);

        cancel.setVisibility(View.VISIBLE);
        cancel.setText(context.getString(R.string.dialog_public_cancel_btn));
        confirm.setText("确认置顶");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dialog is dismissed, and a null callback just
                // closes it. Cancel, the back key and touching outside all close the dialog
                // without calling back.
                if(dialogCallBack !=null)
                    dialogCallBack.onCallBack();
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }


}
