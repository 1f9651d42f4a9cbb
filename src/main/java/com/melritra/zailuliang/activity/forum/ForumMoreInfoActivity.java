/*
 * Shows a forum user's extended profile for the user id passed in through launchActivity:
 * signature, nickname, sex, age, region, medals, and counts of one-yuan shopping records and
 * posts. setRootView inflates the layout and binds the view fields, initData reads the id, the
 * cached login user and the sex labels, and initWidget builds the medal grid and sends up to two
 * requests. Replies arrive in dispatchNetResponse, which hands a PersonalBean to setSelfInfo and a
 * FourmUserInfoBean to setUserInfoInfo. Those two methods fill the views and enable or disable the
 * clickable rows that widgetClick turns into screen launches. onDestroy releases the bindings made
 * in setRootView.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationMyReleaseActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingMyCommentActivity;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingORecordActivity;
import com.melritra.zailuliang.activity.redpacke.MyRedPacketActivity;
import com.melritra.zailuliang.adapter.forum.ForumSelfAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PersonalBean;
import com.melritra.zailuliang.data.ProviceBean;
import com.melritra.zailuliang.data.forum.FourmUserInfoBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.MyGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ForumMoreInfoActivity extends BaseTitleBarActivity {
    /**
     * Bundle key shared by launchActivity, which writes the viewed user's id, and initData, which
     * reads it back.
     */
    private static final String COME_IN_USERID="userid";
    // 以下控件由 ForumMoreInfoActivity_ViewBinding 绑定
    TextView self_medal_count;
    MyGridView selfMedalGv;
    TextView self_medal_gz;
    TextView myRenting;
    TextView mnySecond;
    TextView myRedpacket;

    TextView myRentingNumber;
    TextView mnySecondNumber;
    TextView myRedpacketNumber;
    TextView duobaoHeadTv;
    TextView orderRecordTv;
    TextView winRecordTv;
    TextView baskRecordTv;
    RelativeLayout myOnecityItem;
    RelativeLayout myWinItem;
    RelativeLayout myShoworderItem;
    RelativeLayout myRentingItem;
    RelativeLayout mnySecondItem;
    RelativeLayout myRedpacketItem;
    RelativeLayout myDuobaoRl;
    TextView signContentTv;
    TextView nicknameTv;
    TextView sexNameTv;
    TextView ageSettingTv;
    TextView citySettingTv;
    /**
     * Set to 1 in initWidget when the viewed id equals the cached login user's id, and otherwise
     * left at 0.
     */
    private int flag;


    private String[] mSex;
    private LoginBean mLoginBean;
    private PersonalBean mPersonal;
    private List<ProviceBean> mProviceList;

    /**
     * Stays null until a reply with code 16391 and server code "500" arrives, and is passed as the
     * "where_data" extra by two of the row clicks.
     */
    private FourmUserInfoBean userInfoBean;
    /**
     * The adapter holds this same list instance, so setSelfInfo clears and refills it instead of
     * replacing it; a new list would not reach the grid.
     */
    private List<FourmUserInfoBean.MedalsEntity> medalsEntityList;
    private ForumSelfAdapter forumSelfAdapter;
    private String mUserId;
    /**
     * Returned by ButterKnife.bind in setRootView and released in onDestroy.
     */
    private Unbinder mUnbinder;

    /**
     * The id goes into the Bundle under COME_IN_USERID, and IntentUtils.showActivity starts this
     * screen with that Bundle.
     */
    public static void launchActivity(Context context,String userId){
        Bundle bundle=new Bundle();
        bundle.putString(COME_IN_USERID,userId);
        IntentUtils.showActivity(context,ForumMoreInfoActivity.class,bundle,1);
    }
    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_more_info);
        // Binding must follow setContentView, because the lookups need the inflated layout and
        // throw if a required view is absent.
        mUnbinder= ButterKnife.bind(this);
    }


    @Override
    public void initData() {
        super.initData();
        // A missing or empty id changes both requests: the personal-info query falls back to "0",
        // and the forum user-info query is skipped.
        mUserId=getIntent().getStringExtra(COME_IN_USERID);
        //从缓存获取user对象  进行id比较 判断操作出现
        mLoginBean = (LoginBean) mUserPreference
                .getObject("APP_USER_KEY");
        mProviceList = (List<ProviceBean>) mPlateformPreference.getObject("APP_PLATEFORM_CITY_LOCAL_KEY");
        //性别
        mSex=getResources().getStringArray(R.array.self_sex);
        //渠道读取
        int flag = ConfigTypeUtils.getOneYuanFlag();
        // Only a configured value of exactly 1 shows the one-yuan section; any other value hides
        // it with GONE, so it takes no space.
        if (flag == 1) {
            myDuobaoRl.setVisibility(View.VISIBLE);
        } else {
            myDuobaoRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("更多资料");
        // The grid adapter has to exist before the requests in initView are sent, because
        // setSelfInfo notifies it when its reply arrives.
        initGridView();
        initView();
        // Setting UNDERLINE_TEXT_FLAG replaces the paint's other flags, so anti-aliasing is turned
        // back on in the next call.
        self_medal_gz.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        self_medal_gz.getPaint().setAntiAlias(true);
        //判断是否是自己进入  是自己的id则 flag=1
        if (mLoginBean!= null&&mLoginBean.id.equals(mUserId)) {
            // Reached only when a login user is cached and its id equals the viewed id; the three
            // post labels are then formatted with "我" in place of the default wording.
            flag = 1;
            myRenting.setText(String.format(getResources().getString(R.string.forum_self_is_zufan),"我"));
            mnySecond.setText(String.format(getResources().getString(R.string.forum_self_is_used),"我"));
            myRedpacket.setText(String.format(getResources().getString(R.string.forum_self_is_redpacket),"我"));

        }
    }
    private void initGridView() {

        // Splits the screen width, less 125 dp, into three medal cells; for example, if 125 dp
        // comes to 375 pixels on a 1080-pixel screen, each cell gets (1080 - 375) / 3 = 235
        // pixels.
        int gridViewW=(BaseApplication.mScreenW-DensityUtils.dip2px(mContext,125.0F))/3;
        medalsEntityList=new ArrayList<>();
        forumSelfAdapter=new ForumSelfAdapter(medalsEntityList,gridViewW);
        selfMedalGv.setAdapter(forumSelfAdapter);
    }

    /**
     * 进行数据的初始化
     */
    private void initView(){
        // Starts the loading state; dispatchNetResponse ends it with loadSuccess on any reply.
        loading();
        //查询自己信息
        queryInfoThread();
        getUserInfoThread();
    }

    private void queryInfoThread() {
        String userId;
        // The null check runs first, so StringUtils.isEmpty is never called with null here.
        if(mUserId!=null&& !StringUtils.isEmpty(mUserId)){
            userId= mUserId;
        }else{
            // A missing id still sends the query, using "0" as the user id.
            userId="0";
        }
        showProgressDialog(getString(R.string.progress_person_info_get));
        MineRemoteRequestHelper.getPersonInfo(this,userId);
    }
    private void getUserInfoThread() {
        // Unlike queryInfoThread, this sends nothing when there is no id, so userInfoBean then
        // stays null and the rows it fills keep their layout defaults.
        if(mUserId!=null&& !StringUtils.isEmpty(mUserId)){
            ForumRequestHelper.userinfor(this,mUserId);
        }
    }


    @Override
    public void widgetClick(View v) {
        // One Intent per click; only the show-order and red-packet branches use it, while the
        // others call the target screen's own launcher.
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.my_onecity_item:
                OneShoppingORecordActivity.launcher(mContext,mUserId);
                break;
            case R.id.my_win_item:
                OneShoppingMyWinnerRecordActivity.launcher(mContext,mUserId);
                break;
            case R.id.my_showorder_item:
                i.setClass(this, OneShoppingMyCommentActivity.class);
                i.putExtra("where_come", 1);
                // May be null if the user-info reply has not arrived yet or the request was not
                // sent.
                i.putExtra("where_data", userInfoBean);
                startActivity(i);
                break;
            case R.id.renting_tv:
                // The second argument tells InformationMyReleaseActivity which listing to open: 2
                // here and 7 for the second-hand row below.
                InformationMyReleaseActivity.launchActivity(mContext,2);
                break;
            case R.id.second_tv:
                InformationMyReleaseActivity.launchActivity(mContext,7);
                break;
            case R.id.redpacket_tv:
                i.setClass(this, MyRedPacketActivity.class);
                i.putExtra("where_come", 1);
                i.putExtra("where_data", userInfoBean);
                startActivity(i);
                break;
            case R.id.self_medal_gz:
                MappingUtils.mappingJumpTOWebWidthNoshare(this,
                        WebSiteUtils.getMedalRuleSite(), "勋章规则",
                        0);
                break;

        }
    }

    @Override
    protected void dispatchNetResponse(String serverCode, int CODE,
                                       String showTip, Object result) {
        // loadSuccess and cancelProgressDialog run for every reply, failed ones included, so
        // neither the loading view nor the dialog stays up.
        super.dispatchNetResponse(serverCode, CODE, showTip, result);
        loadSuccess();
        cancelProgressDialog();
        switch (CODE) {
            case 4097:
                // Server code "500" is the success branch, and the result is cast to PersonalBean;
                // a null result leaves the views unchanged.
                if ("500".equals(serverCode)) {
                    mPersonal = (PersonalBean) result;
                    if (mPersonal != null) {
                        setSelfInfo(mPersonal);
                    }
                } else {
                    // "-1" gets a no-network toast, and any other code is passed with showTip to
                    // Util.parseJsonMsg together with a generic loading-failure text.
                    if ("-1".equals(serverCode)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity,
                                TipStringUtils.getLoadingFaulure(),
                                showTip);
                    }
                }
                break;
            case 16391:
                // Same success, no-network and error handling as code 4097, but the result is cast
                // to FourmUserInfoBean and stored in userInfoBean before setUserInfoInfo reads it.
                if (serverCode.equals("500")) {
                    userInfoBean = (FourmUserInfoBean) result;
                    if (userInfoBean != null) {
                        setUserInfoInfo(userInfoBean);
                    }
                } else {
                    if ("-1".equals(serverCode)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity,
                                TipStringUtils.getLoadingFaulure(),
                                showTip);
                    }
                }
                break;
        }
    }
    private void setSelfInfo(PersonalBean person) {
        //显示签名
        if(!StringUtils.isEmpty(person.isign)&&!person.isign.equals("null")){
            // A signature that is empty or the literal text "null" is replaced by a fixed
            // placeholder sentence.
            signContentTv.setText(person.isign);
        }else{
            signContentTv.setText("该用户很懒，什么都没有留下");
        }
        // An empty or "null" nickname leaves the nickname view as it is; otherwise
        // PhoneUtils.MobileNumFormat formats the text before it is shown.
        if(!StringUtils.isEmpty(person.nickname)&&!person.nickname.equals("null")){
            nicknameTv.setText(PhoneUtils.MobileNumFormat(person.nickname));
        }
        // Sex codes 0, 1 and 2 pick the matching entry of the self_sex array; any other value
        // leaves the view as it is.
        switch(person.sex){
            case 0:
                sexNameTv.setText(mSex[0]);
                break;
            case 1:
                sexNameTv.setText(mSex[1]);
                break;
            case 2:
                sexNameTv.setText(mSex[2]);
                break;

        }
        // Any non-empty birthday goes to getAgeFrombirth, which throws if its fields are not
        // numbers; an empty one shows "未知".
        if(!StringUtils.isEmpty(person.birthday)){
            String ag=getAgeFrombirth((person.birthday));
            ageSettingTv.setText(ag);
        }else{
            ageSettingTv.setText("未知");
        }
        // The region is shown only when both province and city are present, joined by a single
        // space; if either is missing it shows "未知".
        if(!StringUtils.isEmpty(person.province)&&!StringUtils.isEmpty(person.city)){
            citySettingTv.setText(person.province+" "+person.city);
        }else{
            citySettingTv.setText("未知");
        }
        // A non-empty medal list replaces the grid contents and sets the count label to the list
        // size.
        if(person.medals!=null&&person.medals.size()>0){
            medalsEntityList.clear();
            medalsEntityList.addAll(person.medals);
            forumSelfAdapter.notifyDataSetChanged();
            self_medal_count.setText(String.valueOf(person.medals.size()));
        }else {
            //空数据
            FourmUserInfoBean me=new FourmUserInfoBean();
            // MedalsEntity is an inner class, so the throwaway FourmUserInfoBean is needed only as
            // its enclosing instance.
            FourmUserInfoBean.MedalsEntity mede=me.new MedalsEntity();
            mede.name="暂无勋章";
            medalsEntityList.clear();
            // A single placeholder cell with name "暂无勋章" and pic "NULL" fills the grid, and the
            // count label is not changed.
            mede.pic="NULL";
            medalsEntityList.add(mede);
            forumSelfAdapter.notifyDataSetChanged();
        }
    }
    //设置信息，数据取自已保存的 userInfoBean
    public void setUserInfoInfo(FourmUserInfoBean bean){

        // Reads the userInfoBean field rather than its argument, so the field must be assigned
        // first, as dispatchNetResponse does. A zero count makes its row unclickable, and a
        // non-zero count makes it clickable and shows the number; a missing oneyuan block disables
        // all three shopping rows.
        if (userInfoBean.oneyuan != null) {
            FourmUserInfoBean.OneYuanEntity outersee = userInfoBean.oneyuan;
            //购买订单数量
            if (outersee.order == 0) {
               // setClickable(false) runs after the binding has set click listeners, so it
               // overrides the clickable state that setOnClickListener turns on.
               myOnecityItem.setClickable(false);
            } else {
              myOnecityItem.setClickable(true);
                // The count is appended to the label with two spaces, so an order count of 3 shows
                // the label followed by "  (3)".
                orderRecordTv.setText(getResources().getString(R.string.forum_selfinfo_order_record_lable)+"  ("+outersee.order+")");
            }
            //中奖记录
            if (outersee.win == 0) {
               myWinItem.setClickable(false);
            } else {
               myWinItem.setClickable(true);
                winRecordTv.setText(getResources().getString(R.string.forum_selfinfo_win_record_lable)+"  ("+outersee.win+")");
            }
            //晒单记录
            if (outersee.cmt == 0) {
               myShoworderItem.setClickable(false);
            } else {
              myShoworderItem.setClickable(true);
                baskRecordTv.setText(getResources().getString(R.string.forum_selfinfo_bask_record_lable)+"  ("+outersee.cmt+")");
            }
            //夺宝头衔
            duobaoHeadTv.setText(""+outersee.total);
        } else {
            // With no oneyuan block the record labels and the total keep their layout text.
            myWinItem.setClickable(false);
            myOnecityItem.setClickable(false);
            myShoworderItem.setClickable(false);
        }
        //租房
        if (userInfoBean.house==0){
            // A count of 0 shows "该用户尚未发布" and disables the row; the second-hand and red-packet
            // rows below follow the same rule.
            myRentingNumber.setText("该用户尚未发布");
            myRentingItem.setClickable(false);
        }else {
            myRentingNumber.setText(""+userInfoBean.house);
            myRentingItem.setClickable(true);
        }
        //二手
        if (userInfoBean.used==0){
            mnySecondNumber.setText("该用户尚未发布");
            mnySecondItem.setClickable(false);
        }else {
            mnySecondNumber.setText(""+userInfoBean.used);
            mnySecondItem.setClickable(true);
        }
        //爆发红包
        if (userInfoBean.lucky ==0){
            myRedpacketNumber.setText("该用户尚未发布");
            myRedpacketItem.setClickable(false);
        }else {
            myRedpacketNumber.setText(""+userInfoBean.lucky);
            myRedpacketItem.setClickable(true);
        }
    }

    /**
     * 根据生日获取当前年龄
     * @param birthDate  生日
     * @return 年龄
     */
    public String getAgeFrombirth(String birthDate){
        // The birth year ("-" field one) is subtracted from the current year, less one while this
        // year's birthday (fields two and three) has not yet come. A field that is not a number
        // makes parseInt throw.
        String[] date = birthDate.split("-");
        int age=0;
        Date currentTime = new Date();//获取当前系统时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//使用yyyy-MM-dd格式获取系统时间
        // The pattern yyyy-MM-dd puts the year in field 0, the month in field 1 and the day in
        // field 2 of the formatted current date.
        String dateString = df.format(currentTime).split("-")[0];//取出日期中的年份
            age = Integer.parseInt(dateString)-Integer.parseInt(date[0]);//两个年份相减，得到年龄
            String[] today = df.format(currentTime).split("-");
            // With fewer than three birthday fields, monthDiff is fixed at 1, so no decrement
            // happens and the result is just the difference between the years.
            int monthDiff = date.length > 2 ? Integer.parseInt(today[1]) - Integer.parseInt(date[1]) : 1;
            // An earlier birth month gives a positive monthDiff and keeps the age; the same month
            // with a birth day later than today's day subtracts one.
            if (monthDiff < 0 || (monthDiff == 0 && Integer.parseInt(today[2]) < Integer.parseInt(date[2]))) {
                age--;
            }
            // The number gets the "岁" suffix, and a birth year later than the current year gives a
            // negative value.
            return age+"岁";
    }






    @Override
    public void LoadingFarlureClickCallBack() {
        // Repeats the initView steps, so retrying resends both requests and shows the loading
        // state again.
        loading();
        //查询自己信息
        queryInfoThread();
        getUserInfoThread();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every bound view field and removes the click listeners; a second unbind
        // throws IllegalStateException.
        mUnbinder.unbind();
    }
}
