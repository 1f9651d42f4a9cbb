/*
 * Shows job search results for one keyword on two swipeable pages, each a
 * RecruitJobSearchResultFragment created with type "1" or "2". The title-bar radio group and the
 * pager each move the other, so tab and page stay in step. Each fragment reports its loaded data
 * through DataCallBack to initRightDrawer, which shows the filter button and creates or refreshes
 * a RecruitInTypeScreenMode inside a right-hand drawer. Confirming that drawer closes it and
 * passes the chosen filters to the fragment of the matching page.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.MerchantDynamicAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.ProductConditionScreenEntity;
import com.melritra.zailuliang.data.optimization.OptimizationProdListBean;
import com.melritra.zailuliang.data.recruit.RecruitFilterAreaBean;
import com.melritra.zailuliang.data.recruit.RecruitForJobSearchBean;
import com.melritra.zailuliang.data.recruit.RecruitFullTimeWelfareBean;
import com.melritra.zailuliang.mode.RecruitInTypeScreenMode;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:求职搜索结果
 */
public class RecruitJobSearchResultActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView backIv;
    @BindView(R.id.titlebar_radio_rg)
    RadioGroup titlebarRg;
    @BindView(R.id.merchant_dynamic_rb)
    RadioButton merchantRb;
    @BindView(R.id.my_dynamic_rb)
    RadioButton myRb;
    @BindView(R.id.content_pager)
    ViewPager contentPager;
    @BindView(R.id.ll_title_bar)
    RelativeLayout titleBarLayout;
    @BindView(R.id.topnav_line)
    View lineView;
    /**
     * Filter button. It stays hidden until a fragment reports non-null data.
     */
    @BindView(R.id.recruit_jobsearch_filter_tv)
    TextView mFilteTv;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Drawer panel. initRightDrawer sets its width and onBackPressed checks whether it is open.
     */
    @BindView(R.id.screen_type_window_layout)
    RelativeLayout screenTypeWindowLayout;
    private Unbinder mUnbinder;
    private RecruitJobSearchResultFragment mRecruitJobSearchResultAllFragment;
    private RecruitJobSearchResultFragment mRecruitJobSearchResultPartFragment;
    private String mKeyword;
    private List<Fragment> mFragmentList;
    private int pType, sType;
    private int typeItemStatus;
    private int orderType = 0;
    private int firstOrderType = -1;
    /**
     * Set to 1 while the first tab is checked and 2 for the second. The click handler passes it to
     * showMode, so the drawer shows the filters of the visible page.
     */
    private int mode = 1;
    private int typeFetch;
    private int pTypeFetch;
    /**
     * Null until the first non-null data report, which creates it. Later reports only feed it new
     * lists.
     */
    private RecruitInTypeScreenMode screenMode;
    private List<OptimizationProdListBean> prodBeanList;

    /**
     * Handed to each fragment through setmDataCallBack, so the fragment can pass back its search
     * data. initRightDrawer treats a null bean as having no filter data.
     */
    public interface DataCallBack {
        void onCallBack(RecruitForJobSearchBean data);
    }

    /**
     * Puts the search keyword in the "keyword" extra, which initWidget reads. NEW_TASK allows a
     * non-Activity context to start the screen, and CLEAR_TOP clears any activities above an
     * existing instance in the task.
     */
    public static void launcher(Context context, String keyword) {
        Intent intent = new Intent(context, RecruitJobSearchResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_jobsearch_result_activity);
        // Binding has to follow setContentView so that the @BindView ids resolve. The returned
        // Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(RecruitJobSearchResultActivity.this);
    }

    @Override
    public void initStatusBar() {
        // Acts only when the skin asks for it. The layout is then drawn under a transparent status
        // bar with dark icons, and initWidget makes the title bar taller by the status bar height
        // to match.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            isStartBar = true;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mKeyword = getIntent().getStringExtra("keyword");
        initStatusBar();
        // Hidden until initRightDrawer receives non-null data from one of the fragments.
        mFilteTv.setVisibility(View.INVISIBLE);
        ThemeColorUtils.setTopNavTxtColor(mFilteTv);
        //筛选
        mFilteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // screenMode is already set by the time the button can be seen, because the
                // initRightDrawer call that makes the button visible also creates screenMode if it
                // is null. After opening, the right drawer is unlocked so it can also be swiped.
                screenMode.showMode(mode);
                drawerLayout.openDrawer(Gravity.RIGHT);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
            }
        });
        titleBarLayout = findViewById(R.id.ll_title_bar);
        if (SkinUtils.getInstance().isSetStatusBar()) {
            // The title bar sits under the status bar here, so its height is the status bar height
            // plus 50dp. For example, at density 3 a 72px status bar gives 72 + 150 = 222px.
            titleBarLayout.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
        } else {
            titleBarLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
        }
        mFragmentList = new ArrayList<>();
        // Page 0 gets type "1" and page 1 gets type "2". Each callback tags its data with the
        // matching pType so initRightDrawer knows which page reported.
        mRecruitJobSearchResultAllFragment = RecruitJobSearchResultFragment.getInstance(mKeyword, "1");
        mFragmentList.add(mRecruitJobSearchResultAllFragment);
        mRecruitJobSearchResultAllFragment.setmDataCallBack(new DataCallBack() {
            @Override
            public void onCallBack(RecruitForJobSearchBean data) {
                initRightDrawer(data, 1);
            }
        });
        mRecruitJobSearchResultPartFragment = RecruitJobSearchResultFragment.getInstance(mKeyword, "2");
        mFragmentList.add(mRecruitJobSearchResultPartFragment);
        mRecruitJobSearchResultPartFragment.setmDataCallBack(new DataCallBack() {
            @Override
            public void onCallBack(RecruitForJobSearchBean data) {
                initRightDrawer(data, 2);
            }
        });

        // This runs before the radio group listener is attached below, so it changes no page and
        // mode keeps its default of 1.
        merchantRb.setChecked(true);
        MerchantDynamicAdapter adapter = new MerchantDynamicAdapter(getSupportFragmentManager(), mFragmentList);
        contentPager.setAdapter(adapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Matches the tab to a swipe. The radio listener then calls setCurrentItem with
                // the page already shown, which does not move the pager again, so the two
                // listeners do not loop.
                if (position == 0) {
                    merchantRb.setChecked(true);
                } else {
                    myRb.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        titlebarRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The page and mode are set together, so the drawer opened next shows the filters
                // for the page now in view. Other ids are ignored.
                switch (checkedId) {
                    case R.id.merchant_dynamic_rb:
                        contentPager.setCurrentItem(0);
                        mode = 1;
                        break;
                    case R.id.my_dynamic_rb:
                        contentPager.setCurrentItem(1);
                        mode = 2;
                        break;
                }
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initTheme();
    }


    private void initTheme() {
        backIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        //topbar背景、底边线颜色
        ThemeColorUtils.setTopNavBgColor(titleBarLayout, lineView);
        //tab 切换
        ThemeColorUtils.setTopNavRBTabColor(titlebarRg, merchantRb, null, myRb, null, null);
    }

    private void typeItemSelect() {
    }

    /**
     * Called from the callback of either fragment, with pType 1 or 2. Null data hides the filter
     * button and changes nothing else. The first non-null call creates screenMode, and every later
     * call only passes data into it.
     */
    private void initRightDrawer(RecruitForJobSearchBean data, int pType) {
        if (data == null) {
            mFilteTv.setVisibility(View.INVISIBLE);
            return;
        } else {
            mFilteTv.setVisibility(View.VISIBLE);
        }
        if (screenMode != null) {
            // For page 2, the part-time lists are built only when the screen mode reports that its
            // part-time view is showing. Otherwise all three lists stay null and are passed on as
            // null.
            if (pType == 2) {
                List<ProductConditionScreenEntity> workareaList = null;
                List<ProductConditionScreenEntity> salaryList = null;
                List<ProductConditionScreenEntity> worktimeList = null;
                if (screenMode.hasShowPartMode()) {
                    workareaList = new ArrayList<>();
                    List<RecruitFilterAreaBean> workarealist = data.getWorkarealist();
                    if (workarealist != null && !workarealist.isEmpty()) {
                        for (RecruitFilterAreaBean bean : workarealist) {
                            ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                            entity.setFullName(bean.name);
                            entity.setId(bean.id);
                            workareaList.add(entity);
                        }
                    }
                    salaryList = new ArrayList<>();
                    List<String> partSalarylist = data.getPartSalarylist();
                    if (partSalarylist != null && !partSalarylist.isEmpty()) {
                        // Part-time salary strings have no id, so each one takes its list position
                        // as a string id. For example, ["a","b"] gives the ids "0" and "1".
                        int i = 0;
                        for (String salarylistDEntity : partSalarylist) {
                            ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                            entity.setFullName(salarylistDEntity);
                            entity.setId(i + "");
                            salaryList.add(entity);
                            i++;
                        }
                    }
                    worktimeList = new ArrayList<>();
                    List<String> partWorktimelist = data.getPartWorktimelist();
                    if (partWorktimelist != null && !partWorktimelist.isEmpty()) {
                        int i = 0;
                        for (String worktimelist : partWorktimelist) {
                            ProductConditionScreenEntity screenEntity = new ProductConditionScreenEntity();
                            screenEntity.setFullName(worktimelist);
                            screenEntity.setId(i + "");
                            worktimeList.add(screenEntity);
                            i++;
                        }
                    }
                }
                screenMode.setModeData(pType, workareaList, salaryList, worktimeList);
            } else {
                // Page 1 is refreshed with no lists. Its full-time lists are the ones that were
                // given to the constructor.
                screenMode.setModeData(pType, null, null, null);
            }
        } else {
            // The panel is the screen width minus 60dp. For example, 1080px at density 3 gives
            // 1080 - 180 = 900px, which leaves 60dp of the page uncovered.
            screenTypeWindowLayout.getLayoutParams().width = BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 60);
            // The first report builds all five full-time filter lists from its data, whichever
            // page sent it. The part-time lists arrive only through later setModeData calls.
            List<ProductConditionScreenEntity> workareaList = new ArrayList<>();
            List<ProductConditionScreenEntity> salaryList = new ArrayList<>();
            List<ProductConditionScreenEntity> welfareList = new ArrayList<>();
            List<ProductConditionScreenEntity> educationList = new ArrayList<>();
            List<ProductConditionScreenEntity> experienceList = new ArrayList<>();
            List<RecruitFilterAreaBean> workarealist = data.getWorkarealist();
            if (workarealist != null && !workarealist.isEmpty()) {
                for (RecruitFilterAreaBean bean : workarealist) {
                    ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                    entity.setFullName(bean.name);
                    entity.setId(bean.id);
                    workareaList.add(entity);
                }
            }
            // Full-time salaries are area-style beans that carry their own ids, unlike the
            // part-time salary strings.
            List<RecruitFilterAreaBean> allSalarylist = data.getAllSalarylist();
            if (allSalarylist != null && !allSalarylist.isEmpty()) {
                for (RecruitFilterAreaBean bean : allSalarylist) {
                    ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                    entity.setFullName(bean.name);
                    entity.setId(bean.id);
                    salaryList.add(entity);
                }
            }
            List<RecruitFullTimeWelfareBean> labelist = data.getLabelist();
            if (labelist != null && !labelist.isEmpty()) {
                for (RecruitFullTimeWelfareBean bean : labelist) {
                    ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                    entity.setFullName(bean.labelName);
                    // The welfare id is turned into a string so it fits the string id of the
                    // entity.
                    entity.setId(bean.id + "");
                    welfareList.add(entity);
                }
            }
            List<String> educationlist = data.getEducationlist();
            if (educationlist != null && !educationlist.isEmpty()) {
                // Education and experience strings have no ids either, so each takes its list
                // position as its id, the same way the part-time lists do.
                int i = 0;
                for (String educationlistDEntity : educationlist) {
                    ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                    entity.setFullName(educationlistDEntity);
                    entity.setId(i + "");
                    educationList.add(entity);
                    i++;
                }
            }
            List<String> experiencelist = data.getExperiencelist();
            if (experiencelist != null && !experiencelist.isEmpty()) {
                int i = 0;
                for (String experiencelistDEntity : experiencelist) {
                    ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                    entity.setFullName(experiencelistDEntity);
                    entity.setId(i + "");
                    experienceList.add(entity);
                    i++;
                }
            }
            // orderType and sType are passed in as they stand. This class gives them no other
            // value, so both go in as 0.
            screenMode = new RecruitInTypeScreenMode(screenTypeWindowLayout, workareaList, salaryList, welfareList, educationList, experienceList, orderType, sType, BaseApplication.mScreenW);
            // A full-time confirm closes the drawer and filters the fragment on page 0. Cancel
            // only closes the drawer.
            screenMode.setModeSureListener(new RecruitInTypeScreenMode.ModeSureListener() {
                @Override
                public void onSure(String area, String salary, List<String> welfare, String education, String experience) {
                    closeDrawerLayout();
                    mRecruitJobSearchResultAllFragment.filterData(area, salary, welfare, education, experience);
                }

                @Override
                public void onCancel() {
                    closeDrawerLayout();
                }
            });
            // A part-time confirm closes the drawer and filters the fragment on page 1 by area,
            // salary and work time.
            screenMode.setSurePartListener(new RecruitInTypeScreenMode.ModePartSureListener() {
                @Override
                public void onSure(String area, String salary, String worktime) {
                    closeDrawerLayout();
                    mRecruitJobSearchResultPartFragment.filterDataPart(area, salary, worktime);
                }

                @Override
                public void onCancel() {
                    closeDrawerLayout();
                }
            });
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {

                }

                @Override
                public void onDrawerClosed(View drawerView) {

                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });

        }
    }


    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first. Only a second press leaves the screen.
        if (drawerLayout.isDrawerOpen(screenTypeWindowLayout)) {
            closeDrawerLayout();
        } else {
            super.onBackPressed();
        }
    }

    private void closeDrawerLayout() {
        drawerLayout.closeDrawers();
    }

    @Override
    protected void onDestroy() {
        // Unbinding runs last and sets every bound view field to null. No code after it may use
        // those fields.
        mFragmentList.clear();
        super.onDestroy();
        mUnbinder.unbind();
    }
}
