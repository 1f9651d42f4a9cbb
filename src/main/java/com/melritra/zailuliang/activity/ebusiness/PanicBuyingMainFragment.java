/*
 * Builds the panic-buying screen: it requests the panic index through EbussinessHelper, and
 * dispatchNetResponse stores the returned bean and passes it to setData. setData fills the
 * time-slot strip, builds one list fragment per type behind a ViewPager and TabLayout, and starts
 * a scrolling ticker of buyer entries. Picking a time slot stores its flag in intTime and
 * re-requests the index, so tabs and ticker are rebuilt from the new response. A java.util.Timer
 * posts a slide-out animation to the UI thread, and that animation's end listener advances the
 * text and slides it back in.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.EBussinessPanicBuyingTimeAdapter;
import com.melritra.zailuliang.adapter.ebusiness.TypeTabAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ebusiness.EbActivityIndexBean;
import com.melritra.zailuliang.data.ebusiness.EbActivityTimeListBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PanicBuyingMainFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in inflaterView and released in onDestroyView.
     */
    private Unbinder unbinder;
    public static PanicBuyingMainFragment getInstance() {
        return new PanicBuyingMainFragment();
    }
    View mView;
    ImageView mRightMoreIv;
    RelativeLayout mRlRight;
    ImageView mSearchIv;
    ImageView mTitleTv;
    RelativeLayout mRlTitleBar;
    View mLlTitleBar;
    LoadDataView mLoadDataView;
    LinearLayout mBottomLl;
    LinearLayout mInfoLl;
    TextView mInfoTv;

    TabLayout tabLayout;
    ViewPager viewPager;
    RecyclerView mTimeRecyclerview;

    private List<Fragment> mFragmentList;
    private Animation inWantedAnimation;
    private Animation outWantedAnimation;
    private Timer mWantedTimer;
    private TimerTask mWantedTimerTask;
    private EBussinessPanicBuyingTimeAdapter mTimeAdapter;
    private List<EbActivityTimeListBean>mTimeList;
    /**
     * Last successful index response; setTime reads its times and getShareObj its share fields.
     */
    private EbActivityIndexBean mDetailBean;
    private List<String> mTabTitle;
    private List<View> mTabViews;
    /**
     * Index of the tab currently drawn as selected; onPageSelected un-highlights the tab at this
     * index before highlighting the new one.
     */
    private int current;
    /**
     * Flag of the chosen time slot, sent with each index request; it stays null until setTime or a
     * slot click fills it, and while it is blank setData refills the time strip.
     */
    private String intTime;

    //滚动信息
    private List<String> reportList;
    /**
     * mWantedPosition is the ticker entry now shown; mCountPosition is the entry count captured
     * when the animations were built, used for wrap-around.
     */
    private int mWantedPosition;
    private int mCountPosition;
    /**
     * Minus 20dp in pixels, used as a negative margin on mBottomLl.
     */
    private int mDp_20;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.panic_buying_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        // The negative sign carries into the margins set in showRunneruserInfo, e.g. -60px at
        // density 3.
        mDp_20 = DensityUtils.dip2px(mContext, -20);
        mFragmentList=new ArrayList<>();
        mTabViews = new ArrayList<>();
        mTabTitle=new ArrayList<>();
        reportList = new ArrayList<>();
        mTimeList=new ArrayList<>();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        int radius= DensityUtils.dip2px(mContext, 20);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mView, 0);
        //标题栏背景渐变
        int sColor= Color.parseColor("#FF285B");
        int eColor=Color.parseColor("#E31D1E");
        GradientDrawable bigBg= GradientDrawableUtils.getJBRectangleShapDrawable(sColor,eColor, 0, 0, 0,0,
                0, 0,0, radius,radius );
        mLlTitleBar.setBackground(bigBg);

        // Tapping the failure state retries the same request as the first load, using the current
        // intTime.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack()
        {
            @Override
            public void onclick() {
                getData();
            }
        });

        // Each time slot gets a fifth of the screen width, e.g. 216px on a 1080px-wide screen.
        int groupSpace=(int) (DensityUtils.getScreenW(mContext)/5.0);
        mTimeAdapter = new EBussinessPanicBuyingTimeAdapter(mContext, mTimeList,groupSpace);
        mTimeAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each slot's bean as a tag keyed by the view's own id; clicks
                // without such a tag are ignored.
                if (v.getTag(v.getId()) != null && v.getTag(v.getId()) instanceof EbActivityTimeListBean) {
                    final EbActivityTimeListBean data = (EbActivityTimeListBean) v.getTag(v.getId());
                    intTime=data.flag;
                    // Reset because the response rebuilds the tabs with tab 0 highlighted, and
                    // onPageSelected would otherwise un-highlight a stale index.
                    current = 0;
                    showProgressDialog();
                    // Unlike getData, this passes 0 as the third argument and does not put the
                    // load view into its loading state.
                    EbussinessHelper.getEbussinessPanicIndex(PanicBuyingMainFragment.this, null, 0,0,intTime);
                }
            }
        });

        mTimeRecyclerview.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        mTimeRecyclerview.setAdapter(mTimeAdapter);

        // The first load runs with intTime still null, so setData fills the time strip from that
        // response.
        getData();
    }

    private void getData()
    {
        mLoadDataView.loading();
        EbussinessHelper.getEbussinessPanicIndex(this, null, 1,0,intTime);
    }

    /**
     * 滚动信息
     */
    private void showRunneruserInfo(EbActivityIndexBean beanData) {
        // A missing or empty list stops the ticker, hides the info row while keeping its space,
        // and gives mBottomLl -20dp top and bottom margins.
        if(beanData.newbuylist == null || beanData.newbuylist.isEmpty()){//没数据则不展示，要把数据居下
            stopTimer();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mBottomLl.getLayoutParams());
            params.setMargins(0,mDp_20,0, mDp_20);
            mBottomLl.setLayoutParams(params);
            mInfoLl.setVisibility(View.INVISIBLE);
            return;
        }

        // reportList was cleared in setData, so it holds only this response's entries.
        reportList.addAll(beanData.newbuylist);
        if(reportList == null || reportList.isEmpty()){//没数据则不展示，要把数据居下
            stopTimer();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mBottomLl.getLayoutParams());
            params.setMargins(0, mDp_20,0, mDp_20);
            mBottomLl.setLayoutParams(params);
            mInfoLl.setVisibility(View.INVISIBLE);
            return;
        }

        mInfoLl.setVisibility(View.VISIBLE);
        // With the ticker shown, the top margin drops to 0 and only the bottom keeps -20dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mBottomLl.getLayoutParams());
        params.setMargins(0, 0,0, mDp_20);
        mBottomLl.setLayoutParams(params);
        initHelpWanted();
        startTimer();
    }
    private void initHelpWanted(){
        mCountPosition = reportList.size();
        mWantedPosition = 0;
        // Measuring with UNSPECIFIED specs gives the text's natural height even before layout has
        // run.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mInfoTv.measure(w, h);
        // The slide distance is 80% of that height, e.g. 50px gives 40px; the outgoing animation
        // runs from 0 to -height and the incoming one from height to 0.
        int height = (int) (mInfoTv.getMeasuredHeight() * 0.8);
        outWantedAnimation = AnimationsUtils.getTranslateAnimation(0, 0, 0, -height, 300);
        inWantedAnimation = AnimationsUtils.getTranslateAnimation(0, 0, height, 0, 300);
        outWantedAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mInfoTv != null && !reportList.isEmpty()) {
                    // Advance with wrap-around: with 3 entries, position 2 goes back to 0.
                    mWantedPosition = mWantedPosition + 1 == mCountPosition ? 0 : mWantedPosition + 1;
                    mInfoTv.setText(reportList.get(mWantedPosition));
                    // The next slide-out comes from the timer every 2000ms, not from this
                    // listener.
                    mInfoTv.startAnimation(inWantedAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    private void stopTimer() {
        // Both the task and the Timer are cancelled; a cancelled Timer cannot be rescheduled, so
        // startTimer builds a new one.
        if (mWantedTimerTask != null) {
            mWantedTimerTask.cancel();
        }
        if (mWantedTimer != null) {
            mWantedTimer.cancel();
        }
    }

    private void startTimer()
    {
        // Cancels any earlier timer so repeated responses never leave two tickers running.
        stopTimer();
        // With a single entry, the text is set below but never animated.
        if(reportList.size() > 1)//滚动条数大于1才开始定时器
        {
            mWantedTimer = new Timer();
            mWantedTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's background thread, so the animation is
                    // posted to the view's UI thread; the null checks cover mInfoTv being cleared
                    // by unbind.
                    if (mInfoTv != null) {
                        mInfoTv.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mInfoTv != null) {
                                    mInfoTv.startAnimation(outWantedAnimation);
                                }
                            }
                        });
                    }
                }
            };
            mWantedTimer.schedule(mWantedTimerTask, 2000, 2000);
        }
        // Shows the entry at mWantedPosition, which initHelpWanted has just reset to 0.
        mInfoTv.setText(reportList.get(mWantedPosition));
    }

    @Override
    protected void dispatchNetResponse(String tag, int requestCode,
                                       String responseResult, Object data) {
        // Dismissed first so a dialog shown by a time-slot click never outlives the response.
        cancelProgressDialog();
        switch (requestCode) {
            case 1150997:
                mLoadDataView.loadSuccess();
                // Tag "500" with an EbActivityIndexBean is the success path; the bean goes into
                // mDetailBean before setData because setTime reads it from there.
                if("500".equals(tag)){
                    if (data != null && data instanceof EbActivityIndexBean) {
                        EbActivityIndexBean bean = (EbActivityIndexBean) data;
                        mDetailBean = bean;
                        setData(bean);
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else if("-1".equals(tag)){//网络错误
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                }else{
                    // Any other tag shows data's text as the no-data message when data is present.
                    if(data != null)
                    {
                        mLoadDataView.loadNoData(data.toString());
                    }
                    else
                    {
                        mLoadDataView.loadNoData();
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * 设置数据
     *
     * @param bean
     */
    private void setData(EbActivityIndexBean bean) {
        // All per-response lists are cleared so a new response rebuilds the tabs and ticker
        // instead of appending to them.
        mFragmentList.clear();
        mTabTitle.clear();
        mTabViews.clear();
        reportList.clear();

        // True until setTime sets intTime, so the strip is filled on the first response and left
        // alone after a slot click, unless no times came back.
        if(StringUtils.isNullWithTrim(intTime)){
            setTime();
        }

        // With no types there are no tabs to build, and the ticker is stopped.
        if(bean.type == null || bean.type.isEmpty()){
            stopTimer();
            mLoadDataView.loadNoData();
            return;
        }

        // With several types, only the first fragment receives bean.prodlist and the others get
        // null. A single type hides the tab strip and adds no titles, so setTab builds no custom
        // tab views.
        if (bean.type != null && bean.type.size() > 1) {
            for (int i = 0; i < bean.type.size(); i++) {
                if(i == 0){
                    mFragmentList.add(PanicBuyingListFragment.getInstance(bean.type.get(i).getId(),bean.prodlist,intTime));
                }else{
                    mFragmentList.add(PanicBuyingListFragment.getInstance(bean.type.get(i).getId(),null, intTime));
                }
                mTabTitle.add(bean.type.get(i).getTitle());
            }
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            mFragmentList.add(PanicBuyingListFragment.getInstance(bean.type.get(0).getId(), bean.prodlist,intTime));
            tabLayout.setVisibility(View.GONE);
        }

        TypeTabAdapter mAdapter = new TypeTabAdapter(getChildFragmentManager(), mFragmentList);
        setTab(mAdapter);

        showRunneruserInfo(bean);
    }

    private void setTime()
    {
        mTimeList.clear();
        // With no times, intTime stays blank, so the next response calls setTime again.
        if(mDetailBean.times == null || mDetailBean.times.isEmpty())
        {
            return;
        }

        mTimeList.addAll(mDetailBean.times);
        mTimeAdapter.notifyDataSetChanged();

        int posotion=0;
        // Later items with select == 1 overwrite earlier ones, so the last selected slot wins;
        // e.g. select values 0,1,0,1 pick position 3.
        for(int i=0; i < mDetailBean.times.size(); i++)
        {
            EbActivityTimeListBean item = mDetailBean.times.get(i);
            if(item.select == 1)
            {
                intTime = item.flag;
                posotion = i;
            }
        }

        // If no slot was selected, or its flag is blank, the first slot's flag is used and the
        // strip is not scrolled.
        if(StringUtils.isNullWithTrim(intTime))
        {
            intTime = mDetailBean.times.get(0).flag;
        }
        else
        {
            mTimeRecyclerview.scrollToPosition(posotion);
        }
    }

    private void setTab(TypeTabAdapter mAdapter) {
        viewPager.setAdapter(mAdapter);
        // Removes listeners added by earlier setTab calls, including the one added below, so they
        // do not stack.
        viewPager.clearOnPageChangeListeners();
        tabLayout.setupWithViewPager(viewPager);
        // Each title needs a matching tab from setupWithViewPager, or getTabAt(i) returns null.
        for (int i = 0; i < mTabTitle.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.spell_group_tab_item, null);
            TextView title = ((TextView) view.findViewById(R.id.txt_title));
            title.setText(mTabTitle.get(i));
            View mLine=view.findViewById(R.id.img_title);
            mLine.setBackgroundColor(getResources().getColor(R.color.red));
            // Tab 0 starts highlighted to match current, which is 0 on first load and after a slot
            // click.
            if (i == 0) {
                mLine.setVisibility(View.VISIBLE);
                title.setTextColor(getResources().getColor(R.color.red));
                title.getPaint().setFakeBoldText(true);
            } else {
                title.setTextColor(getResources().getColor(R.color.base_txt_one_color));
            }
            tabLayout.getTabAt(i).setCustomView(view);
            mTabViews.add(view);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // The previous tab turns black and plain with its line hidden, and the new tab
                // turns red and bold.
                if(mTabViews == null)return;
                TextView titleTv = mTabViews.get(current).findViewById(R.id.txt_title);
                titleTv.setTextColor(getResources().getColor(R.color.black));
                titleTv.getPaint().setFakeBoldText(false);
                mTabViews.get(current).findViewById(R.id.img_title).setVisibility(View.GONE);

                TextView textView = mTabViews.get(position).findViewById(R.id.txt_title);

                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(getResources().getColor(R.color.red));
                View mLine= mTabViews.get(position).findViewById(R.id.img_title);
                mLine.setVisibility(View.VISIBLE);
                current = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Wired by the view binding to the back, more and search buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                getActivity().finish();
                break;
            case R.id.right_more_iv:
                showMoreItem(mRlTitleBar);
                break;
            case R.id.search_iv:
                // Search opens the remind screen only after the user has logged in, through the
                // login callback.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        EBussinessRemindActivity.laucnher(mContext, 2, null);
                    }
                });
                break;
        }
    }

    private void showMoreItem(View view) {
        // The menu gets an empty item list and a callback that returns false for every item; only
        // the share object varies.
        ArrayList<OMenuItem> oMenuItems = new ArrayList<>();
        TopNavMenuWindow window = new TopNavMenuWindow((BaseActivity) mActivity, oMenuItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int status) {
                return false;
            }
        });
        window.setmShareObj(getShareObj());
        window.showPopupwindow(view);
    }

    private ShareObj getShareObj() {
        ShareObj obj = null;
        // Returns null unless a loaded response has a non-blank share URL and description; title
        // and image are not checked.
        if(mDetailBean != null && !StringUtils.isNullWithTrim(mDetailBean.shareUrl) && !StringUtils.isNullWithTrim(mDetailBean.shareDesc))
        {
            obj = new ShareObj();
            obj.setTitle(mDetailBean.shareTitle);
            obj.setContent(mDetailBean.shareDesc);
            obj.setImgUrl(mDetailBean.shareImg);
            obj.setShareType(31);//抢购活动
            obj.setShareUrl(mDetailBean.shareUrl);
        }
        return obj;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is stopped before unbind nulls mInfoTv, so no further ticks post animations to
        // released views.
        stopTimer();
        unbinder.unbind();
    }
}
