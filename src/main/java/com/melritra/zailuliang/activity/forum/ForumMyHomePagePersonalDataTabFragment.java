/*
 * Shows the profile tab of a forum home page for the user whose id comes in the fragment
 * arguments: signature, nickname, sex, age, region, medals, and counts for rentals, second-hand
 * posts, red packets and oneyuan records. initData reads the id, the user stored under
 * APP_USER_KEY and the sex labels. initWidget then sets up the medal grid and starts two requests
 * through the request helpers. Both answers return through dispatchNetResponse, which picks
 * setSelfInfo or setUserInfoInfo by request flag and drives the shared LoadDataView states. Clicks
 * on the bound rows go to widgetClick, which opens the matching screen for the same user id, and a
 * return to the top of the scroll view is reported through OnScrollTopCallBack.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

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
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PersonalBean;
import com.melritra.zailuliang.data.ProviceBean;
import com.melritra.zailuliang.data.forum.FourmUserInfoBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ForumMyHomePagePersonalDataTabFragment extends BaseFragment {

    /**
     * Receives oncallback when the scroll view comes back to the top while moving upward; when it
     * is null the event is dropped.
     */
    public OnScrollTopCallBack mcallback;
    /**
     * Running total of the absolute vertical distance seen by the scroll listener in initWidget;
     * it only grows, and the top callback needs it to be above zero.
     */
    public int scoll;

    public void setCallBack(OnScrollTopCallBack mBack) {
        mcallback = mBack;
    }

    private Unbinder mUnbinder;
    /**
     * Bundle key shared by newInstance, which writes the viewed user's id, and initData, which
     * reads it.
     */
    private final static String COME_IN_USERID = "userid";

    TextView signContentTv;
    TextView nicknameTv;
    TextView sexNameTv;
    TextView ageSettingTv;
    TextView citySettingTv;
    TextView self_medal_count;
    MyGridView selfMedalGv;
    TextView self_medal_gz;

    RelativeLayout myRentingItem;
    TextView myRenting;
    TextView myRentingNumber;

    RelativeLayout myWinItem;

    RelativeLayout mnySecondItem;
    TextView mnySecond;
    TextView mnySecondNumber;


    RelativeLayout myRedpacketItem;
    TextView myRedpacket;
    TextView myRedpacketNumber;

    TextView duobaoHeadTv;
    TextView orderRecordTv;
    TextView winRecordTv;
    TextView baskRecordTv;

    RelativeLayout myOnecityItem;
    RelativeLayout myShoworderItem;
    RelativeLayout myDuobaoRl;
    /**
     * Labels from R.array.self_sex, indexed directly by the PersonalBean.sex values 0 to 2.
     */
    private String[] mSex;
    /**
     * Set to 1 when the stored user's id equals the viewed id.
     */
    private int flag;

    private LoginBean mLoginBean;
    private PersonalBean mPersonal;
    /**
     * Backing list handed to ForumSelfAdapter; it is cleared and refilled in place so the adapter
     * keeps the same list instance.
     */
    private List<FourmUserInfoBean.MedalsEntity> medalsEntityList;

    private ForumSelfAdapter forumSelfAdapter;

    /**
     * May be null or empty; queryInfoThread then sends "0" and getUserInfoThread sends nothing.
     */
    private String mUserId;

    private List<ProviceBean> mProviceList;
    /**
     * Null until a 16391 response with tag "500" arrives; widgetClick passes it as where_data
     * whether or not it has arrived.
     */
    private FourmUserInfoBean userInfoBean;

    LoadDataView loadDataView;
    NestedScrollView mMainScrollView;
    /**
     * Keeps the fetch in setUserVisibleHint to at most one run.
     */
    private boolean isFirst;
    private boolean iswidget;


    /**
     * The id goes into the arguments bundle rather than a field, so the fragment framework
     * restores it when the fragment is recreated.
     */
    public static ForumMyHomePagePersonalDataTabFragment newInstance(String userid) {
        ForumMyHomePagePersonalDataTabFragment forumMyHomePagePersonalDataTabFragment = new ForumMyHomePagePersonalDataTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COME_IN_USERID, userid);
        forumMyHomePagePersonalDataTabFragment.setArguments(bundle);
        return forumMyHomePagePersonalDataTabFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forum_fragment_myhomepage_personaldata_tab_item, container, false);
        // ButterKnife fills the view fields and click listeners here; the Unbinder is kept for
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        mContext = view.getContext();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only when the fragment becomes visible, this path has not fetched yet, and
        // iswidget is true; initWidget also calls getData regardless of this hint.
        if (isVisibleToUser && !isFirst && iswidget) {
            isFirst = true;
            getData();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments() is filled by newInstance; a fragment built another way has no arguments
        // here.
        mUserId = getArguments().getString(COME_IN_USERID, null);
        this.mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        this.mProviceList = (List<ProviceBean>) mPlateformPreference.getObject("APP_PLATEFORM_CITY_LOCAL_KEY");
        mSex = getResources().getStringArray(R.array.self_sex);
        // The oneyuan block is shown only when the config flag equals 1; any other value hides it.
        if (ConfigTypeUtils.getOneYuanFlag() == 1) {
            myDuobaoRl.setVisibility(View.VISIBLE);
        } else {
            myDuobaoRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

        // initGridView must run before getData so that medalsEntityList and the adapter exist when
        // setSelfInfo fills them.
        initGridView();
        getData();

        self_medal_gz.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        self_medal_gz.getPaint().setAntiAlias(true);//抗锯齿

        // Relies on initData having set mLoginBean and mUserId; when the ids match, the three row
        // labels are formatted with "我" for the viewer's own page.
        if (mLoginBean != null && mLoginBean.id.equals(mUserId)) {
            flag = 1;
            myRenting.setText(String.format(getResources().getString(R.string.forum_self_is_zufan), "我"));
            mnySecond.setText(String.format(getResources().getString(R.string.forum_self_is_used), "我"));
            myRedpacket.setText(String.format(getResources().getString(R.string.forum_self_is_redpacket), "我"));
        }

        mMainScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {//滚动到顶部时回调
                // Positive when moving toward the top. Example: oldScrollY 40 and scrollY 0 give
                // change_x 40, scoll grows by 40, and with scrollY at 0 the callback fires; a
                // downward move from 0 gives a negative change_x and no callback.
                int change_x = oldScrollY - scrollY;
                scoll += Math.abs(change_x);
                OLog.d(scrollY + "--" + oldScrollY);
                if (scoll > 0 && scrollY == 0 && change_x > 0) {
                    if (mcallback != null) {
                        mcallback.oncallback();
                    }
                }
            }
        });
    }

    //初始化勋章GridView
    private void initGridView() {
        // Three columns share the screen width less 125dp converted to pixels; for example a
        // 1080-pixel screen where 125dp comes to 375 pixels gives (1080 - 375) / 3 = 235 per item.
        int mItemWidth = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 125)) / 3;
        medalsEntityList = new ArrayList<>();
        forumSelfAdapter = new ForumSelfAdapter(medalsEntityList, mItemWidth);
        selfMedalGv.setAdapter(forumSelfAdapter);
    }

    private void getData() {
        // Shows the loading state once, then sends both requests; each response calls loadSuccess
        // before handling its own result.
        loading();
        queryInfoThread();
        getUserInfoThread();
    }

    private void queryInfoThread() {
//查询我的Tab下的所需的服务器数据
        String mUserId = this.mUserId == null ? "0" : (StringUtils.isEmpty(this.mUserId) ? "0" : this.mUserId);
        MineRemoteRequestHelper.getPersonInfo(this, mUserId);

    }

    private void getUserInfoThread() {//获取用户的战绩值
        // Without an id the forum counts are not requested, so setUserInfoInfo never runs and the
        // rows keep their layout defaults.
        if (mUserId == null || StringUtils.isEmpty(this.mUserId))
            return;

        ForumRequestHelper.userinfor(this, mUserId);
    }

    @Override
    public void widgetClick(View v) {
        Intent intent = new Intent();

         // Rows that setUserInfoInfo made unclickable deliver no clicks here, so only rows with a
         // nonzero count open their screens.
         switch (v.getId()) {

            case R.id.self_medal_gz://勋章规则
                MappingUtils.mappingJumpTOWebWidthNoshare(mContext, WebSiteUtils.getMedalRuleSite(), "勋章规则", 0);
                break;
            case R.id.renting_tv://租房
                // 2 and 7 are passed unchanged to InformationMyReleaseActivity together with the
                // viewed user id.
                InformationMyReleaseActivity.launchActivity(mContext, 2, mUserId);
                break;
            case R.id.second_tv://闲置
                InformationMyReleaseActivity.launchActivity(mContext, 7, mUserId);
                break;
            case R.id.redpacket_tv://红包
                // where_data is userInfoBean, which is still null if the forum info has not
                // arrived yet.
                intent.setClass(mContext, MyRedPacketActivity.class);
                intent.putExtra("where_come", 1);
                intent.putExtra("where_data", userInfoBean);
                startActivity(intent);
                break;
            case R.id.my_onecity_item://1元记录
                OneShoppingORecordActivity.launcher(mContext,mUserId);
                break;
            case R.id.my_win_item://我的中奖
                OneShoppingMyWinnerRecordActivity.launcher(mContext,mUserId);
                break;
            case R.id.my_showorder_item://我的秀单
                intent.setClass(mContext, OneShoppingMyCommentActivity.class);
                intent.putExtra("where_come", 1);
                intent.putExtra("where_data", userInfoBean);
                startActivity(intent);
                break;

        }

    }

    @Override
    protected void dispatchNetResponse(String dialogTag, int RequestFlag, String mErrorCode, final Object DataBean) {
        // Runs for every response before the flag is checked, so a later loadNoData or loadFailure
        // replaces the success state.
        loadSuccess();

        switch (RequestFlag) {
            case 4097://查询具体的个人信息
                // "500" marks success, "-1" fails with no message, and any other tag fails with
                // the server's error code.
                if ("500".equals(dialogTag)) {
                    mPersonal = (PersonalBean) DataBean;
                    if (mPersonal != null)
                        setSelfInfo(mPersonal);
                    else
                        loadNoData();
                } else if ("-1".equals(dialogTag)) {
                    loadFailure(null);
                } else {
                    loadFailure(mErrorCode);
                }
                break;

            case 16391://查询论坛用户信息
                if (dialogTag.equals("500")) {
                    userInfoBean = (FourmUserInfoBean) DataBean;
                    if (userInfoBean != null)
                        setUserInfoInfo(userInfoBean);
                    else
                        loadNoData();
                } else if ("-1".equals(dialogTag)) {
                    loadFailure(null);
                } else {
                    loadFailure(mErrorCode);
                }
                break;
        }
    }

    private void setSelfInfo(PersonalBean mPersonal) {
        //设置个性签名
        if (StringUtils.isEmpty(mPersonal.isign) || mPersonal.isign.equals("null"))
            signContentTv.setText("该用户很懒，什么都没有留下");
        else
            signContentTv.setText(mPersonal.isign);

        //设置昵称
        if (!(StringUtils.isEmpty(mPersonal.nickname) || mPersonal.nickname.equals("null")))
            nicknameTv.setText(PhoneUtils.MobileNumFormat(mPersonal.nickname));

        //设置性别
        switch (mPersonal.sex) {
            // A sex value outside 0 to 2 leaves the previous text in place.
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

        //设置年龄
        if (!StringUtils.isEmpty(mPersonal.birthday)) {
            // The age text comes from getAgeFrombirth, which throws on a birthday whose
            // dash-separated parts are not numbers.
            ageSettingTv.setText(getAgeFrombirth(mPersonal.birthday));
        } else {
            ageSettingTv.setText("未知");
        }

        //设置地址
        if(StringUtils.isEmpty(mPersonal.province) || StringUtils.isEmpty(mPersonal.city)){
            // If either the province or the city is missing, the whole location shows 未知.
            citySettingTv.setText("未知");
        }else{
            citySettingTv.setText(mPersonal.province + " " + mPersonal.city);
        }

        //个人的Medals信息设置
        if (mPersonal.medals != null && mPersonal.medals.size() > 0) {
            // Clearing first keeps a repeated response from doubling the list; the count label is
            // set only in this branch.
            medalsEntityList.clear();
            medalsEntityList.addAll(mPersonal.medals);
            forumSelfAdapter.notifyDataSetChanged();
            self_medal_count.setText(String.valueOf(mPersonal.medals.size()));
        } else {
            // With no medals, a single entry named 暂无勋章 with pic "NULL" is added so the grid shows
            // something; self_medal_count is not updated here.
            FourmUserInfoBean bean = new FourmUserInfoBean();
            FourmUserInfoBean.MedalsEntity entity = bean.new MedalsEntity();
            entity.name = "暂无勋章";
            entity.pic = "NULL";
            medalsEntityList.add(entity);
            forumSelfAdapter.notifyDataSetChanged();
        }
    }

    public void setUserInfoInfo(FourmUserInfoBean mInfo) {

        // Reads the userInfoBean field, which dispatchNetResponse assigns just before this call,
        // so it holds the same object as mInfo.
        FourmUserInfoBean.OneYuanEntity myOne = userInfoBean.oneyuan;

        if (myOne != null) {

            // A zero count disables the row and leaves its label unchanged; a nonzero count
            // enables it and appends the count, so order 3 gives the label followed by "  (3)".
            if (myOne.order == 0) {
                myOnecityItem.setClickable(false);
            } else {
                myOnecityItem.setClickable(true);
                orderRecordTv.setText(getResources().getString(R.string.forum_selfinfo_order_record_lable) +
                                "  (" + myOne.order + ")");
            }

            if (myOne.win == 0) {
                myWinItem.setClickable(false);
            } else {
                myWinItem.setClickable(true);
                winRecordTv.setText(getResources().getString(R.string.forum_selfinfo_win_record_lable) + "  (" + myOne.win + ")");
            }

            if (myOne.cmt == 0) {
                myShoworderItem.setClickable(false);
            } else {
                myShoworderItem.setClickable(true);
                baskRecordTv.setText(getResources().getString(R.string.forum_selfinfo_bask_record_lable) + "  (" + myOne.cmt + ")");
            }


            duobaoHeadTv.setText(myOne.total + "");
        } else {
            // Without oneyuan data all three oneyuan rows are disabled, and their labels and the
            // total are left untouched.
            myWinItem.setClickable(false);
            myOnecityItem.setClickable(false);
            myShoworderItem.setClickable(false);
        }

        // The same rule holds for house, used and lucky: zero shows 该用户尚未发布 and disables the row,
        // otherwise the count is shown and the row is enabled.
        if (userInfoBean.house == 0) {
            myRentingNumber.setText("该用户尚未发布");
            myRentingItem.setClickable(false);
        } else {
            myRentingNumber.setText(userInfoBean.house + "");
            myRentingItem.setClickable(true);
        }


        if (userInfoBean.used == 0) {
            mnySecondNumber.setText("该用户尚未发布");
            mnySecondItem.setClickable(false);
        } else {
            mnySecondNumber.setText(userInfoBean.used + "");
            mnySecondItem.setClickable(true);
        }


        if (userInfoBean.lucky == 0) {
            myRedpacketNumber.setText("该用户尚未发布");
            myRedpacketItem.setClickable(false);
        } else {
            myRedpacketNumber.setText(userInfoBean.lucky + "");
            myRedpacketItem.setClickable(true);
        }

    }

    /**
     * Expects "yyyy-MM-dd" text; the year fields are subtracted, and one is taken off when the
     * month and day fall later in the year than today. A non-numeric part makes parseInt throw
     * NumberFormatException.
     */
    public String getAgeFrombirth(String str) {
        String result = "";
        String bir[] = str.split("-");
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(d);
        String yearlyes[] = today.split("-");
        int line = Integer.parseInt(yearlyes[0]) - Integer.parseInt(bir[0]);
        // With fewer than three parts, only the year difference counts. Example: today's month 3
        // and birth month 8 give monthDiff -5, so one year comes off; equal months fall back to
        // comparing the day.
        if (bir.length > 2) {
            int monthDiff = Integer.parseInt(yearlyes[1]) - Integer.parseInt(bir[1]);
            if (monthDiff < 0 || (monthDiff == 0 && Integer.parseInt(yearlyes[2]) < Integer.parseInt(bir[2]))) {
                line--;
            }
        }
        return result + line + "岁";
    }

    /**
     * 正在加载
     */
    private void loading() {
        loadDataView.loading();
    }

    /**
     * 加载成功
     */
    private void loadSuccess() {
        loadDataView.loadSuccess();
    }

    /**
     * 无数据
     */
    private void loadNoData() {
        loadDataView.loadNoData();
    }

    /**
     * 加载失败
     */
    private void loadFailure(String msg) {
        loadDataView.loadFailure(msg);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields stay null until inflaterView binds a new view.
        mUnbinder.unbind();
    }

    /**
     * Implemented by the host and registered through setCallBack.
     */
    public interface OnScrollTopCallBack {
        void oncallback();
    }

}
