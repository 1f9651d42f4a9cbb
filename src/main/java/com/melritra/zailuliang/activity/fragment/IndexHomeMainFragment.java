/*
 * Builds the home screen: a title bar whose layout and colors depend on the home data's top
 * template, a tab strip kept in step with a ViewPager that creates one page per channel, and a
 * prompt offering to switch to the located city. initData caches the host activity and the
 * application's home result. initWidget then hides the city prompt, fills the tab color fields
 * through initColor, builds the title bar and builds the tabs from the shared mNewsChannelList;
 * refreshHomeData repeats these steps when the home result changes. In multi-city mode a location
 * lookup is sent to ChangeCityHelper, and a returned CityAreaListBean in dispatchNetResponse may
 * show the switch prompt. Icons for image tabs come from a downloaded archive whose local path is
 * kept in skin preferences.
 */
package com.melritra.zailuliang.activity.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.aaid.entity.AAIDResult;
import com.huawei.hms.push.HmsMessaging;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.AllSearchActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.WebViewFragment;
import com.melritra.zailuliang.activity.changecity.SelectCityActivity;
import com.melritra.zailuliang.activity.coupon.CouponCenterFragment;
import com.melritra.zailuliang.activity.coupon.CouponMapFragment;
import com.melritra.zailuliang.activity.delivery.RunErrandsMainFragment;
import com.melritra.zailuliang.activity.ebusiness.EBussinessHomeFragment;
import com.melritra.zailuliang.activity.ebusiness.EBussinessSubsFragment;
import com.melritra.zailuliang.activity.ebusiness.EbussinessMerchantListFragment;
import com.melritra.zailuliang.activity.ebusiness.EbussinessShopListFragment;
import com.melritra.zailuliang.activity.ebusiness.IntegralShoppingMallMainFragment;
import com.melritra.zailuliang.activity.ebusiness.PanicBuyingMainNewFragment;
import com.melritra.zailuliang.activity.ebusiness.SpellGroupMainNewFragment;
import com.melritra.zailuliang.activity.express.ExpressMainFragment;
import com.melritra.zailuliang.activity.forum.ForumMainFragment;
import com.melritra.zailuliang.activity.forum.ForumMasterMainFragment;
import com.melritra.zailuliang.activity.forum.ForumPostMainFragment;
import com.melritra.zailuliang.activity.forum.ForumSocailMainFragment;
import com.melritra.zailuliang.activity.forum.ForumTopicMainFragment;
import com.melritra.zailuliang.activity.forum2.ForumMain2Fragment;
import com.melritra.zailuliang.activity.forum2.ForumPostMain2Fragment;
import com.melritra.zailuliang.activity.forum2.ForumSocail2MainFragment;
import com.melritra.zailuliang.activity.information.InformationMainFragment;
import com.melritra.zailuliang.activity.luck.LuckHomeFragment;
import com.melritra.zailuliang.activity.news.NewsEpisodeFragment;
import com.melritra.zailuliang.activity.news.NewsMainContentFragment;
import com.melritra.zailuliang.activity.news.NewsShortVideoFragment;
import com.melritra.zailuliang.activity.news.NewsVideoFragment;
import com.melritra.zailuliang.activity.rebate.PddHomeFragment;
import com.melritra.zailuliang.activity.rebate.TaoBaoHomeFragment;
import com.melritra.zailuliang.activity.takeaway.TakeAwayInTypeFragment;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMainFragment;
import com.melritra.zailuliang.activity.takeaway.TakeAwayWebViewFragment;
import com.melritra.zailuliang.activity.yellowpage.YellowPageMainFragment;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.PublicMappingEntity;
import com.melritra.zailuliang.data.changecity.CityAreaEntity;
import com.melritra.zailuliang.data.changecity.CityAreaListBean;
import com.melritra.zailuliang.data.helper.ChangeCityHelper;
import com.melritra.zailuliang.data.home.AdTplSizeEntity;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppTopNewsMenuEntity;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DownLoadFileTask;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.RequestUtils;
import com.melritra.zailuliang.utils.SkinSharePreferenceUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.TitleBarUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.popwindow.MenuListPopWindow;
import com.melritra.zailuliang.view.titlebar.HomeTitleBarBuilder;
import com.melritra.zailuliang.zxingscan.ScanCaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页入口
 */

public class IndexHomeMainFragment extends BaseTitleBarFragment {

    /**
     * Picture behind the title bar and tabs. It is shown only in the alpha template, and
     * caluteHeadTopIcon sets its height for the selected channel.
     */
    ImageView mHeadBarView;
    /**
     * initTab links this strip to mContentPager with setupWithViewPager, so the strip has one tab
     * per adapter page.
     */
    TabLayout mTitleTabLayout;
    ViewPager mContentPager;


    //-------------------顶部通用导航HomeTitleBar--------------
    FrameLayout homeTitlebarLayout;
    /**
     * After initTitleBar runs, only one of the two containers is visible. The alpha container
     * holds the bar for the translucent template; the plain container holds the bar for every
     * other template.
     */
    FrameLayout homeTitlebarLayoutAlpha;
    /**
     * Built from titleBarLayout in setTitleBarModuleView. Template 3 never builds it.
     */
    private HomeTitleBarBuilder mTitleBar;
    /**
     * Divider under the bar. This field is set only outside template 3; the template-3 branch uses
     * a local variable of the same name.
     */
    private View lineView;
    private RelativeLayout titleBarLayout;

    private Unbinder mUnbinder;
    /**
     * Channels shown as tabs and pages, kept in the same index order as mTabViews. After initTab,
     * index 0 is the built-in recommend entry with mtype 0.
     */
    private List<AppTopNewsMenuEntity> mNewsChannelList;
    /**
     * Home result read from the application. initWidget and refreshHomeData read it directly, so
     * it must be non-null by then; initWidget fetches it again if initData left it null.
     */
    private HomeResultBean mHomeData;
    private BitmapManager bpManager = BitmapManager.get();
    private View searchView;
    private TextView searchTxtView;
    /**
     * Top-template value that selects the translucent bar with a header picture. initColor,
     * initTitleBar and the title bar listeners all compare against it.
     */
    private int alphaMode = 4;
    private ImageView imgScan;
    private ImageView imgMessage;
    private View titleView;
    /**
     * Unselected tab text color, set by initColor and read by initTab and the page-change
     * listener.
     */
    private int tabTxtcolor;
    /**
     * Selected tab text color, set in the same place as tabTxtcolor.
     */
    private int tabSelTxtColor;
    /**
     * Color of the selected tab's underline. It is applied to the first tab and then moved by
     * onPageSelected.
     */
    private int tabLineColor;


    /**
     * Factory that attaches an empty arguments bundle, so getArguments() does not return null for
     * this fragment.
     */
    public static IndexHomeMainFragment getInstance() {
        IndexHomeMainFragment fragment = new IndexHomeMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Inflates the home layout with no parent and binds the annotated views. onDestroyView
     * releases the returned Unbinder.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.home_maincontent, null);
        mUnbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }


    private MainActivity mainActivity;

    /**
     * Runs before initWidget. The cast means the fragment must be hosted by MainActivity.
     */
    @Override
    protected void initData() {
        mainActivity = (MainActivity) getActivity();
        mHomeData = mAppcation.getHomeResult();

    }


    /**
     * Picks tab colors for a template. If topMode equals alphaMode and top_img is not blank,
     * normal text, selected text and underline are all white so they show on the header picture.
     * In every other case, for example template 4 with a blank top_img or template 1, normal text
     * uses the base text color and the selected text and underline use the skin theme color.
     */
    private void initColor(int topMode) {
        int color = 0;
        if (topMode == alphaMode) {
            if (!StringUtils.isNullWithTrim(mHomeData.getTop_img())) {
                tabTxtcolor = getResources().getColor(R.color.white);
                tabSelTxtColor = getResources().getColor(R.color.white);
                tabLineColor = getResources().getColor(R.color.white);

            } else {
                color = SkinUtils.getInstance().getThemeColor();
                tabTxtcolor = getResources().getColor(R.color.base_txt_one_color);
                tabSelTxtColor = color;
                tabLineColor = color;
            }
        } else {
            color = SkinUtils.getInstance().getThemeColor();
            tabTxtcolor = getResources().getColor(R.color.base_txt_one_color);
            tabSelTxtColor = color;
            tabLineColor = color;
        }
    }

    /**
     * initColor must run before initTab because each tab view reads the color fields while it is
     * built. initTitleBar also runs before initTab, and in the alpha template it sizes the header
     * for the recommend page that initTab selects first.
     */
    @Override
    protected void initWidget(View parentView) {
        if (mHomeData == null) {
            mHomeData = mAppcation.getHomeResult();
        }

        initSwitchCityView();

        initColor(mHomeData.getTop_template());
        initTitleBar(mHomeData.getTop_template());
        initTab();
        if (Constant.isMultCity) {
            //开启定位服务
            startAutoLocation();
        }

    }

    /**
     * Overlay with the "switch to located city" prompt. dispatchNetResponse stores the suggested
     * CityAreaListBean as its tag, and refreshHomeData reads that tag back.
     */
    @BindView(R.id.popMenuSwitchMainView)
    View popMenuSwitchMainView;
    /**
     * Inner panel of the prompt. It gets an empty click listener so taps on the panel are
     * consumed.
     */
    @BindView(R.id.popMenuSwitchMainSubView)
    View popMenuSwitchMainSubView;
    @BindView(R.id.switchcityCloseBtn)
    View switchcityCloseBtn;
    @BindView(R.id.switchcityLabel)
    TextView switchcityLabel;
    @BindView(R.id.switchcityBtn)
    TextView switchcityBtn;

    /**
     * Resets the prompt to hidden each time the widgets are built. Setting a click listener makes
     * the inner panel clickable, so touches on it do not reach views underneath. The close button
     * only hides the overlay and leaves its tag unchanged.
     */
    private void initSwitchCityView() {
        popMenuSwitchMainView.setVisibility(View.GONE);
        popMenuSwitchMainSubView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        switchcityCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMenuSwitchMainView.setVisibility(View.GONE);
            }
        });

        // The top margin is changed in place before the first layout. It is 25dp, plus the status
        // bar height when the skin draws under the status bar. For example, if 25dp is 75px and
        // the status bar is 72px, the margin is 147px.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) popMenuSwitchMainView.getLayoutParams();
        layoutParams.topMargin = SkinUtils.getInstance().isSetStatusBar() ? DensityUtils.dip2px(mContext, 25) + DensityUtils.getStatusHeight(mContext) : DensityUtils.dip2px(mContext, 25);
    }

    /**
     * Runs only when a MainActivity is attached. It asks the host for location permission, then
     * requests one location fix. A denied permission or a failed fix does nothing, so the city
     * prompt stays hidden.
     */
    private void startAutoLocation() {
        if (mainActivity != null) {
            mainActivity.lbsPermiss(new PermissCallBack() {
                @Override
                public void permissSuccess() {
                    LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                        @Override
                        public void Success(AMapLocation amapLocation) {
                            //定位成功执行的代码
                            int channelNum = 0;
                            // Reads the integer "appstore" entry from the app's manifest meta-data
                            // and sends it with the location. A missing entry gives 0, and any
                            // exception during the lookup is logged while channelNum stays 0.
                            try {
                                ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
                                channelNum = appInfo.metaData.getInt("appstore", 0);

                            } catch (Exception e) {
                                OLog.e(e.toString());
                            }
                            // Sends province, city, district and coordinates with this fragment as
                            // the receiver. A CityAreaListBean result is handled in
                            // dispatchNetResponse.
                            ChangeCityHelper.getcddataList(IndexHomeMainFragment.this, amapLocation.getProvince(), amapLocation.getCity(), amapLocation.getDistrict(),
                                    amapLocation.getLongitude(), amapLocation.getLatitude(),
                                    0, 1, channelNum);
                        }

                        @Override
                        public void Error() {

                        }
                    });

                }

                @Override
                public void permissFailure() {

                }
            });
        }
    }

    /**
     * Bound from the layout at first. initTitleBar and setTitleBarModule2View then point it at the
     * arrow inside the inflated multi-city bar. dispatchNetResponse offers a city switch only
     * while it is non-null.
     */
    @BindView(R.id.citylabel_iv)
    ImageView citylabelIv;
    private ImageView logoImgView;
    private Button msgView;
    /**
     * Area built when the user accepts the switch prompt, then handed to MainActivity.
     */
    private CityAreaEntity selCityAreaEntity;

    /**
     * 设置Titlebar
     *
     * @param modeTag 顶部模板类型
     */
    public void initTitleBar(int modeTag) {
        // Clears both containers first, so repeated calls from refreshHomeData replace the bar
        // instead of stacking another one.
        homeTitlebarLayout.removeAllViews();
        homeTitlebarLayoutAlpha.removeAllViews();
        View view = null;
        // Template 3 has its own layout with a logo, scan, search and message icons.
        // setTitleBarModule2View wires it, and this branch skips mTitleBar and the header picture.
        if (modeTag == 3) {
            view = LayoutInflater.from(mContext).inflate(R.layout.public_home_title_bar_145, null);
            View lineView = view.findViewById(R.id.topnav_line);
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, homeTitlebarLayout);
            ThemeColorUtils.setTopNavBgColor(view, lineView);
            homeTitlebarLayout.setVisibility(View.VISIBLE);
            homeTitlebarLayoutAlpha.setVisibility(View.GONE);
            homeTitlebarLayout.addView(view);
            setTitleBarModule2View(view);
        } else {
            // Multi-city bar: it shows the saved area name and an arrow that opens city selection.
            // Both are tinted with the color chosen below.
            if (Constant.isMultCity) {
                //多城市 标题
                view = LayoutInflater.from(mContext).inflate(R.layout.public_home_title_bar_multcity, null);
                TextView areaTv = view.findViewById(R.id.area_tv); //区域
                citylabelIv = view.findViewById(R.id.arrows_iv);
                showCityLabel(areaTv);
                View selectll1 = view.findViewById(R.id.select_ll);
                selectll1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectCityActivity.launchActivity(mContext);
                    }
                });
                // Arrow and label color. In the alpha template it is white when a top image exists
                // and the theme color when it does not. In other templates it is white when the
                // skin's getColorType is true and the theme color otherwise.
                int themeColor;
                if (modeTag == alphaMode) {
                    if (StringUtils.isNullWithTrim(mHomeData.getTop_img())) {
                        themeColor = SkinUtils.getInstance().getThemeColor();
                    } else {
                        themeColor = getResources().getColor(R.color.white);
                    }
                } else {
                    if (SkinUtils.getInstance().getColorType()) {
                        themeColor = getResources().getColor(R.color.white);
                    } else {
                        themeColor = SkinUtils.getInstance().getThemeColor();
                    }
                }
                // The drawable is given bounds and tinted. setTint is used on API 21 and later,
                // and an SRC_IN color filter on older versions; both paint the arrow in the single
                // chosen color.
                Drawable drawable = getResources().getDrawable(R.drawable.forum_screen_select);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable.setTint(themeColor);
                } else {
                    drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                }
                citylabelIv.setImageDrawable(drawable);
                areaTv.setTextColor(themeColor);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.public_home_title_bar, null);
            }
            // These views become fields because setTitleBarModuleView and the alpha branch below
            // use them. Both the outer container and titleView get the skin's title bar height.
            lineView = view.findViewById(R.id.topnav_line);
            titleBarLayout = (RelativeLayout) view.findViewById(R.id.public_title_bar_layout);
            titleView = view.findViewById(R.id.title_view);
            //titlebar高度设置
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, homeTitlebarLayout);
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleView);
            //头部导航样式设置
            imgScan = (ImageView) view.findViewById(R.id.iv_left);
            // Default scan and sign-in icons. The alpha branch and the template-2 branch below
            // replace them.
            imgScan.setImageDrawable(SkinUtils.getInstance().getTopScanIcon());
            imgMessage = (ImageView) view.findViewById(R.id.iv_right);
            imgMessage.setImageDrawable(SkinUtils.getInstance().getTopSignIcon());
            ThemeColorUtils.setTopNavBgColor(titleView, lineView);

            // Translucent template: the bar goes into the alpha container, and its background and
            // divider start at alpha 0 so the header picture shows through. The icon set and the
            // search background differ depending on whether a top image exists.
            if (modeTag == alphaMode) {
                ThemeColorUtils.setTopNavModeBgColor(titleView, lineView);
                homeTitlebarLayout.setVisibility(View.GONE);
                homeTitlebarLayoutAlpha.setVisibility(View.VISIBLE);
                homeTitlebarLayoutAlpha.addView(view);
                SkinUtils.getInstance().setViewTitleBarHeight(mContext, homeTitlebarLayoutAlpha);
                SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleView);
                searchView = view.findViewById(R.id.search_view);
                searchView.setBackgroundDrawable(SkinUtils.getInstance().getTopNavHomeModeSearchBgDrawableGDNew());
                titleView.setAlpha(0);
                lineView.setAlpha(0);
                searchTxtView = (TextView) view.findViewById(R.id.iv_center);
                imgScan.setImageDrawable(SkinUtils.getInstance().getHomeScanIcon0());
                imgMessage.setImageDrawable(SkinUtils.getInstance().getHomeSignIcon0());
                if (StringUtils.isNullWithTrim(mHomeData.getTop_img())) {
                    imgScan.setImageDrawable(SkinUtils.getInstance().getHomeScanIconGD1());
                    imgMessage.setImageDrawable(SkinUtils.getInstance().getHomeSignIconGD1());
                    searchView.setBackgroundDrawable(SkinUtils.getInstance().getTopNavHomeModeSearchBgDrawableGD1New());
                }
            } else {
                searchTxtView = (TextView) view.findViewById(R.id.iv_center);
                homeTitlebarLayout.setVisibility(View.VISIBLE);
                homeTitlebarLayoutAlpha.setVisibility(View.GONE);
                homeTitlebarLayout.addView(view);
                // Template 1 centers the search text. search_view first gets a shape resource,
                // which is then replaced by the skin drawable chosen by getColorType.
                if (modeTag == 1) {
                    searchView = view.findViewById(R.id.search_view);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    searchTxtView.setLayoutParams(layoutParams);
                    view.findViewById(R.id.search_view).setBackgroundResource(R.drawable.forum_search_post_shape);
                    if (SkinUtils.getInstance().getColorType()) {
                        searchView.setBackgroundDrawable(SkinUtils.getInstance().getTopNavHomeModeSearchBgDrawableGD());
                    } else {
                        searchView.setBackgroundDrawable(SkinUtils.getInstance().getTopNavHomeModeSearchBgDrawableGD1());
                    }
                } else if (modeTag == 2) {
                    imgScan.setImageDrawable(SkinUtils.getInstance().getTopSignIcon());
                    imgMessage.setImageDrawable(SkinUtils.getInstance().getTopAddIcon());
                }
            }
            // Runs after the bar is inflated, because it needs titleBarLayout from the new view.
            setTitleBarModuleView();

            // Alpha template: shows the header with a gray placeholder, then loads top_img from
            // the network, or uses white when there is none. The tab strip becomes transparent so
            // the header shows through, and the header is sized for the recommend page. Other
            // templates hide the header and give the tabs a white background.
            if (modeTag == alphaMode) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                searchTxtView.setLayoutParams(layoutParams);
                mHeadBarView.setVisibility(View.VISIBLE);
                mHeadBarView.setBackgroundResource(R.color.gray_f1);
                if (!StringUtils.isNullWithTrim(mHomeData.getTop_img())) {
                    bpManager.loadNetwrokPicsHomeBg(mHeadBarView, mHomeData.getTop_img());
                } else {
                    mHeadBarView.setBackgroundResource(R.color.white);
                }
                mTitleTabLayout.setBackgroundResource(R.color.transparent);
                caluteHeadTopIcon(0);
            } else {
                mHeadBarView.setVisibility(View.GONE);
                mTitleTabLayout.setBackgroundResource(R.color.white);
            }
        }
    }

    /***
     * 显示城市标签
     */
    private void showCityLabel(TextView areaTv) {
        // Reads the area saved under this preference key. If nothing is saved, the label keeps its
        // layout text.
        CityAreaEntity cityAreaEntity = (CityAreaEntity) mPlateformPreference.getObject("APP_PLATEFORM_AREA_APPINFO_KEY");
        if (cityAreaEntity != null) {
            areaTv.setText(cityAreaEntity.getName());
        }
    }

    /**
     * 头部背景高度
     *
     * @param tag 0：首页大菜单，1：各频道
     */
    private void caluteHeadTopIcon(int tag) {
        // Height is ad height plus 10dp, plus a 50dp bar (with the status bar when the skin draws
        // under it), plus 40dp when top menus exist. Example, tag 0 with two or more ads, no ad
        // size, 1080px screen, 3px per dp: (1080-180)*340/640 = 478, then 508; bar 150+72 = 222;
        // menus 120; total 850.
        int heights = 0;
        if (tag == 0) {
            int w = DensityUtils.getScreenW(mContext);
            AdTplSizeEntity mAdEntity = BaseApplication.getInstance().getHomeResult().getAdTpSize();
            int tempHeight;
            // With more than one ad the banner width is the screen minus 60dp; with zero or one ad
            // it is the screen minus 20dp. The height comes from the configured ad size when both
            // dimensions are positive, and from a 340:640 ratio otherwise.
            if (mHomeData.getmAdvList() != null && mHomeData.getmAdvList().size() > 1) {
                if (mAdEntity != null && mAdEntity.getHeight() > 0 && mAdEntity.getWidth() > 0) {
                    // Multiplies before dividing so the integer result keeps its precision. The ad
                    // size comes from the application's current home result, while the ad list
                    // comes from mHomeData.
                    tempHeight = (w - DensityUtils.dip2px(mContext, 60)) * mAdEntity.getHeight() / mAdEntity.getWidth();
                } else {
                    tempHeight = (int) ((w - DensityUtils.dip2px(mContext, 60)) * 340.0 / 640.0);
                }
            } else {
                if (mAdEntity != null && mAdEntity.getHeight() > 0 && mAdEntity.getWidth() > 0) {
                    tempHeight = (w - DensityUtils.dip2px(mContext, 20)) * mAdEntity.getHeight() / mAdEntity.getWidth();
                } else {
                    tempHeight = (int) ((w - DensityUtils.dip2px(mContext, 20)) * 340.0 / 640.0);
                }
            }
            tempHeight = tempHeight + DensityUtils.dip2px(mContext, 10);

            int titleBarH = SkinUtils.getInstance().isSetStatusBar() ? DensityUtils.dip2px(mContext, 50) + DensityUtils.getStatusHeight(mContext) : DensityUtils.dip2px(mContext, 50);
            int mPaddingH = 0;
            if (mHomeData.getmTopMenuList() != null && !mHomeData.getmTopMenuList().isEmpty()) {
                mPaddingH = DensityUtils.dip2px(mContext, 40);
            }
            heights = mPaddingH + titleBarH + tempHeight;
            mHeadBarView.getLayoutParams().height = heights;
        } else {
            // Channel pages other than recommend use a fixed 240:640 banner ratio over the screen
            // width minus 20dp. The remaining parts are added the same way as for tag 0.
            int tempHeight = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20)) * 240.0 / 640.0);  //默认的比例
            tempHeight = tempHeight + DensityUtils.dip2px(mContext, 10);
            int titleBarH = SkinUtils.getInstance().isSetStatusBar() ? DensityUtils.dip2px(mContext, 50) + DensityUtils.getStatusHeight(mContext) : DensityUtils.dip2px(mContext, 50);
            int mPaddingH = 0;
            if (mHomeData.getmTopMenuList() != null && !mHomeData.getmTopMenuList().isEmpty()) {
                mPaddingH = DensityUtils.dip2px(mContext, 40);
            }
            heights = mPaddingH + titleBarH + tempHeight;
            mHeadBarView.getLayoutParams().height = heights;
        }
    }

    /**
     * 加载logo图
     */
    private void loadLogoImg() {
        // Only used in template 3. Nothing loads when top_img is blank, so the logo view keeps its
        // layout content.
        if (!StringUtils.isNullWithTrim(mHomeData.getTop_img())) {
            bpManager.displayWithNoLoadBitmap(mContext, logoImgView, mHomeData.getTop_img());
        }
    }

    private void setTitleBarModule2View(View contentView) {
        View selectll = contentView.findViewById(R.id.select_ll);
        msgView = contentView.findViewById(R.id.left_short_msg_num);
        logoImgView = contentView.findViewById(R.id.rl_left_icon);
        // The logo keeps a 300:65 width-to-height ratio against a 40dp height. For example, if
        // 40dp is 120px, the width is (int)(120*300/65) = 553px.
        int w = (int) (DensityUtils.dip2px(mContext, 40) * 300f / 65f);
        logoImgView.getLayoutParams().width = w;
        loadLogoImg();
        ImageView iv_right_scan = (ImageView) contentView.findViewById(R.id.iv_right_scan);
        ImageView iv_right_search = (ImageView) contentView.findViewById(R.id.iv_right_search);
        ImageView iv_right_message = (ImageView) contentView.findViewById(R.id.iv_right_message);
        iv_right_scan.setImageDrawable(SkinUtils.getInstance().getTopScanIcon());
        iv_right_search.setImageDrawable(SkinUtils.getInstance().getTopSearchIcon());
        iv_right_message.setImageDrawable(SkinUtils.getInstance().getTopSignIcon());
        // The three icons call the same actions the other bars use: scan through camera
        // permission, global search, and the sign-in page.
        iv_right_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toScanQr();
            }
        });
        iv_right_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllSearchActivity.launchActivity(mContext);
            }
        });
        iv_right_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChatMsgActivity();
            }
        });
        // In multi-city mode the logo is replaced by the area selector, tinted white or the theme
        // color according to getColorType. Otherwise the logo shows and the selector is hidden.
        if (Constant.isMultCity) {
            //显示多城市
            logoImgView.setVisibility(View.GONE);
            selectll.setVisibility(View.VISIBLE);
            TextView areaTv = contentView.findViewById(R.id.area_tv); //区域
            citylabelIv = contentView.findViewById(R.id.arrows_iv);
            showCityLabel(areaTv);
            selectll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectCityActivity.launchActivity(mContext);
                }
            });
            int themeColor;
            if (SkinUtils.getInstance().getColorType()) {
                themeColor = getResources().getColor(R.color.white);
            } else {
                themeColor = SkinUtils.getInstance().getThemeColor();
            }
            Drawable drawable = getResources().getDrawable(R.drawable.forum_screen_select);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable.setTint(themeColor);
            } else {
                drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
            }
            citylabelIv.setImageDrawable(drawable);
            areaTv.setTextColor(themeColor);
        } else {
            logoImgView.setVisibility(View.VISIBLE);
            selectll.setVisibility(View.GONE);
        }
    }

    private void setTitleBarModuleView() {
        // mode is captured once here, so each listener keeps the template that was current when
        // the bar was built.
        int mode = mHomeData.getTop_template();
        mTitleBar = TitleBarUtils.showHomeTitleBar(mActivity, titleBarLayout, mode, alphaMode);
        mTitleBar.setOnLeftClickListener(new HomeTitleBarBuilder.OnLeftClickListener() {
            @Override
            public void onClick(View v, Object... params) {
                // Templates 1 and alphaMode put scan on the left. Every other template puts
                // sign-in there.
                if (mode == 1 || mode == alphaMode) {
                    toScanQr();
                } else {
                    toChatMsgActivity();
                }
            }
        });
        mTitleBar.setOnCenterClickListener(new HomeTitleBarBuilder.OnCenterClickListener() {
            @Override
            public void onClick(View v, Object... params) {
                AllSearchActivity.launchActivity(mContext);
            }
        });
        mTitleBar.setOnRightClickListener(new HomeTitleBarBuilder.OnRightClickListener() {

            @Override
            public void onClick(View v, Object... params) {
                // Templates 1 and alphaMode open sign-in from the right. Every other template
                // opens the search/scan popup anchored at the bar.
                if (mode == 1 || mode == alphaMode) {
                    toChatMsgActivity();
                } else {
                    showMenuDialog(titleBarLayout);
                }
            }
        });
    }

    private void showMenuDialog(View v) {
        // Handles the two item types added by getMenuItems and returns true when it acted on one;
        // any other type returns false.
        MenuListPopWindow mlp = new MenuListPopWindow((BaseActivity) getActivity(), getMenuItems(), new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                if (menuItem.getType() == 1012) {
                    //搜索
                    AllSearchActivity.launchActivity(mContext);
                    return true;
                } else if (menuItem.getType() == 1013) {
                    //扫一扫
                    toScanQr();
                    return true;
                }
                return false;
            }
        });
        // Offsets the popup to 140dp from the screen's right edge and 5dp down. For example, on a
        // 1080px screen with 3px per dp, dx is 1080-420 = 660.
        mlp.setDx(DensityUtils.getScreenW(mainActivity) - DensityUtils.dip2px(mActivity, 140));
        mlp.setDy(DensityUtils.dip2px(mActivity, 5));
        mlp.showPopupwindow(v);
    }

    /**
     * Adds the search and scan items in that order, skipping any that MenuUtils returns as null.
     * The list can therefore be empty.
     */
    private List<OMenuItem> getMenuItems() {
        List<OMenuItem> mList = new ArrayList<OMenuItem>();
        OMenuItem searchMenuItem = MenuUtils.getMenuItem(1012);
        OMenuItem scanMenuItem = MenuUtils.getMenuItem(1013);
        if (searchMenuItem != null) {
            mList.add(searchMenuItem);
        }
        if (scanMenuItem != null) {
            mList.add(scanMenuItem);
        }
        return mList;
    }

    private void toChatMsgActivity() {
        // 签到
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Bundle b1 = new Bundle();
                b1.putString("uri_key", WebSiteUtils.getUserSigninSite(AppConfig.PUBLIC_APPID, loginBean.id));
                b1.putBoolean("shareflag", false);
                b1.putString("name", "签到");
                IntentUtils.showActivity(mContext, WebViewActivity.class, b1);
            }
        });
    }


    public void refreshHomeData() {
        // Skips work when the view is gone, because the rebuild below touches bound views.
        if (isDetached() || isDestoryed) {
            return;
        }
        // Reloads the home result, then repeats the color, title bar and tab steps in the same
        // order initWidget uses. initTab clears and refills mNewsChannelList itself.
        mHomeData = BaseApplication.getInstance().getHomeResult();
        initColor(mHomeData.getTop_template());
        initTitleBar(mHomeData.getTop_template());

        if (mHomeData.getmTopMenuList() != null) {
            mNewsChannelList.addAll(mHomeData.getmTopMenuList());
        }
        initTab();
        // If the saved area already has the appid of the suggestion stored on the prompt, the user
        // has already switched to that city, so the prompt is hidden.
        if (Constant.isMultCity) {
            //多城市 设置切区的提示
            CityAreaEntity cityAreaEntity = (CityAreaEntity) mPlateformPreference.getObject("APP_PLATEFORM_AREA_APPINFO_KEY");
            if (popMenuSwitchMainView != null) {
                CityAreaListBean cacheCityAreaListBean = (CityAreaListBean) popMenuSwitchMainView.getTag();
                if (cityAreaEntity != null && cacheCityAreaListBean != null && cacheCityAreaListBean.appid.equals(cityAreaEntity.getAppid())) {
                    popMenuSwitchMainView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Index of the selected tab. The page listener uses it to restyle the previous tab, and
     * initTab resets it to 0.
     */
    private int current = 0;
    /**
     * Custom tab views in the same order as mNewsChannelList. Each carries its channel entity
     * under R.id.selected_item.
     */
    private List<View> mTabViews = new ArrayList<>();
    /**
     * Kept so the next initTab can remove it. Without removal, each rebuild would add another
     * listener that also restyles tabs.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Rebuilds everything from scratch: the channel list, a new adapter, the tabs and the
     * listener. Because a new adapter replaces the old one, the adapter's live reads of
     * mNewsChannelList always see the refilled list.
     */
    private void initTab() {
        current = 0;
        if (mNewsChannelList == null) {
            mNewsChannelList = new ArrayList<AppTopNewsMenuEntity>();
        }
        mNewsChannelList.clear();

        // Built-in first channel. Its mtype 0 maps to the recommend page in getFragmentPage, and
        // its type 0 makes it a text tab.
        AppTopNewsMenuEntity recommendItem = new AppTopNewsMenuEntity();
        recommendItem.setMtype(0);
        recommendItem.setName("推荐");
        recommendItem.setType(0);
        mNewsChannelList.add(recommendItem);
        if (mHomeData.getmTopMenuList() != null) {
            mNewsChannelList.addAll(mHomeData.getmTopMenuList());
        }
        pageAdapter = new NewsTabFragmentAdapter(getChildFragmentManager());
        mContentPager.setAdapter(pageAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) below returns a tab
        // for each channel index.
        mTitleTabLayout.setupWithViewPager(mContentPager);

        // With only the built-in channel there is nothing to switch between, so the strip is
        // hidden.
        if (mNewsChannelList != null && mNewsChannelList.size() <= 1) {
            mTitleTabLayout.setVisibility(View.GONE);
        } else {
            mTitleTabLayout.setVisibility(View.VISIBLE);
        }

        mTabViews.clear();
        if (mNewsChannelList != null) {
            int padding = DensityUtils.dip2px(mContext, 15);
            int size = mNewsChannelList.size();
            for (int i = 0; i < size; i++) {
                AppTopNewsMenuEntity channeltem = mNewsChannelList.get(i);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_titletab_item, null);
                view.setTag(R.id.selected_item, channeltem);
                TextView title = (TextView) view.findViewById(R.id.txt_title);
                View root_Rl = view.findViewById(R.id.root_Rl);
                // The first tab gets 15dp on both sides and later tabs only on the right, so every
                // gap between tabs is 15dp.
                if (i == 0) {
                    root_Rl.setPadding(padding, 0, padding, 0);
                } else {
                    root_Rl.setPadding(0, 0, padding, 0);
                }
                ImageView titleSingleImg = (ImageView) view.findViewById(R.id.txt_title_img);
                // Type 1 channels show an icon from the downloaded archive instead of text. The
                // name is still set on the hidden text view.
                if (channeltem.getType() == 1) {
                    titleSingleImg.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                } else {
                    titleSingleImg.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                }
                title.setText(channeltem.getName());
                channeltem.setIscheck(false);

                View selectLine = view.findViewById(R.id.img_title);
                title.setTextColor(tabTxtcolor);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                // The first tab starts selected: bold text, underline color, selected text color
                // and its selected icon p1. Icons for the other image tabs are set later by
                // refreshIcon.
                if (i == 0) {
                    selectLine.setBackgroundColor(tabLineColor);
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    channeltem.setIscheck(true);
                    if (channeltem.getType() == 1) {
                        titleSingleImg = (ImageView) view.findViewById(R.id.txt_title_img);
                        setIcon(titleSingleImg, channeltem.getP1());
                    }
                    title.setTextColor(tabSelTxtColor);
                }
                // The custom view's parent is the tab's own view. It is tagged with its index and
                // given a click listener that selects the tab.
                TabLayout.Tab tab = mTitleTabLayout.getTabAt(i);
                tab.setCustomView(view);
                if (tab.getCustomView() != null) {
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(mTabOnClickListener);
                }
                mTabViews.add(view);
            }
        }
        if (mPageChangeListener != null) {
            mContentPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Restyles the previously selected tab, then the new one. Image tabs switch
                // between the unselected icon p0 and the selected icon p1. current is updated last
                // so the next selection restyles this tab.
                if (mTabViews == null) {
                    return;
                }
                //设置前一个
                View view = mTabViews.get(current);
                AppTopNewsMenuEntity channeltem = (AppTopNewsMenuEntity) view.getTag(R.id.selected_item);
                channeltem.setIscheck(false);
                if (channeltem.getType() == 1) {
                    ImageView titleSingleImg = (ImageView) view.findViewById(R.id.txt_title_img);
                    setIcon(titleSingleImg, channeltem.getP0());
                }

                View selectLine = view.findViewById(R.id.img_title);
                selectLine.setBackgroundColor(Color.TRANSPARENT);
                TextView title = (TextView) view.findViewById(R.id.txt_title);

                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                title.setTextColor(tabTxtcolor);

                //设置当前
                view = mTabViews.get(i);
                //选中下划线
                selectLine = view.findViewById(R.id.img_title);
                selectLine.setBackgroundColor(tabLineColor);
                channeltem = (AppTopNewsMenuEntity) view.getTag(R.id.selected_item);
                channeltem.setIscheck(true);
                if (channeltem.getType() == 1) {
                    ImageView titleSingleImg = (ImageView) view.findViewById(R.id.txt_title_img);
                    setIcon(titleSingleImg, channeltem.getP1());
                }
                title = (TextView) view.findViewById(R.id.txt_title);
                title.setTextColor(tabSelTxtColor);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                current = i;
                //如果是首页，重新计算头部背景高度
                if (channeltem.getMtype() == 0) {
                    caluteHeadTopIcon(0);
                } else if (channeltem.getMtype() == 1 || channeltem.getMtype() == 11 || channeltem.getMtype() == 12 || channeltem.getMtype() == 15) {
                    caluteHeadTopIcon(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        mContentPager.addOnPageChangeListener(mPageChangeListener);

        // Runs after mTabViews is filled, because refreshIcon walks those views.
        downAppTopIcon(mHomeData.getmTopmenuZfile());
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reads the index stored by initTab. A missing tab is ignored.
            int position = (int) v.getTag();
            TabLayout.Tab tab = mTitleTabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    };

    /**
     * Returns the app's disk download directory path. Any exception returns null.
     */
    private String createDownLFileDir() {
        try {
            return FileDeskAllocator.getDiskDownloadDir(mContext.getApplicationContext()).getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A blank archive URL means there are no tab icons. Otherwise the locally stored path is
     * looked up by the URL; a missing record or a deleted file triggers a download, and an
     * existing file restyles the icons at once.
     */
    private void downAppTopIcon(String zfileUrl) {
        if (StringUtils.isNullWithTrim(zfileUrl)) {
            return;
        }
        String url = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(zfileUrl);
        if (StringUtils.isNullWithTrim(url)) {
            downTopZip(zfileUrl, createDownLFileDir());
        } else {
            File tmp = new File(url);
            if (!tmp.exists()) {
                downTopZip(zfileUrl, createDownLFileDir());
            } else {
                refreshIcon();
            }
        }
    }

    /**
     * Sets each image tab's icon from the selected state saved on its entity: p1 if checked, p0
     * otherwise. A blank icon name leaves that view unchanged.
     */
    private void refreshIcon() {
        if (mTabViews != null) {
            for (int i = 0; i < mTabViews.size(); i++) {
                View view = mTabViews.get(i);
                AppTopNewsMenuEntity channeltem = (AppTopNewsMenuEntity) view.getTag(R.id.selected_item);
                if (channeltem.getType() == 1) {
                    if (channeltem.isIscheck()) {
                        if (!StringUtils.isNullWithTrim(channeltem.getP1())) {
                            ImageView titleSingleImg = (ImageView) view.findViewById(R.id.txt_title_img);
                            setIcon(titleSingleImg, channeltem.getP1());
                        }
                    } else {
                        if (!StringUtils.isNullWithTrim(channeltem.getP0())) {
                            ImageView titleSingleImg = (ImageView) view.findViewById(R.id.txt_title_img);
                            setIcon(titleSingleImg, channeltem.getP0());
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins the stored archive path and the icon name. GIF names ending in "gif" or "GIF" go to
     * the network loader; any other name is decoded from disk. If no path is stored yet, the
     * joined path starts with "null/" and the disk branch finds no file.
     */
    private void setIcon(ImageView titleSingleImg, String icon) {
        String zfileUrl = mHomeData.getmTopmenuZfile();
        String url = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).getSkinIconUrl(zfileUrl);
        String iconPath = url + "/" + icon;
        if (iconPath.endsWith("gif") || iconPath.endsWith("GIF")) {
            BitmapManager.get().loadNetwrokPicsBottom(titleSingleImg, iconPath);
        } else {
            loadLocalBottomIcon(iconPath, titleSingleImg);
        }
    }

    /**
     * Marks the decoded bitmap as 320-dpi artwork, so ImageView scales it to the screen density.
     * If the file is missing, a null bitmap is set, which clears the icon.
     */
    private void loadLocalBottomIcon(String iconPath, ImageView titleSingleImg) {
        Bitmap bitmap = null;
        if (new File(iconPath).exists()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inScaled = true;
            opts.inDensity = 320;
            bitmap = BitmapFactory.decodeFile(iconPath, opts);
        }
        titleSingleImg.setImageBitmap(bitmap);
    }


    /**
     * 下载顶部icon的zfile
     */
    private void downTopZip(String fileurl, String dir) {
        DownLoadFileTask mLoadFileTask = new DownLoadFileTask(fileurl, dir);
        mLoadFileTask.load(new DownLoadFileTask.LoadCallBack() {

            @Override
            public void onSucess(String path, String zipPath) {
                SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance()).saveSkinIconUrl(path, zipPath);
                refreshIcon();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Pager adapter that reads mNewsChannelList on every call and creates each page with
     * getFragmentPage. A stateful adapter keeps only nearby page fragments alive and restores the
     * others from saved state.
     */
    public class NewsTabFragmentAdapter extends FragmentStatePagerAdapter {

        private FragmentManager mFragmentManager;

        public NewsTabFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.mFragmentManager = fragmentManager;

        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentPage(mNewsChannelList.get(position));
        }

        @Override
        public int getCount() {
            return mNewsChannelList == null ? 0 : mNewsChannelList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mNewsChannelList.get(position).getName();
        }

        /**
         * POSITION_NONE tells ViewPager that no existing page keeps its position, so any data
         * change rebuilds every page.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    NewsTabFragmentAdapter pageAdapter;

    /**
     * 获取华为AAID
     */
    private void setAAID(boolean isStart) {
        // Only requests the AAID when isStart is true. Success and failure are only logged.
        if (isStart) {
            HmsInstanceId.getInstance(mContext). getAAID()
                    .addOnSuccessListener(new OnSuccessListener<AAIDResult>() {
                        @Override
                        public void onSuccess(AAIDResult aaidResult) {
                            OLog.d("getAAID success:" + aaidResult.getId());
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            OLog.d("getAAID failed:" + e);
                        }
                    });
        }
    }

    /**
     * 打开或关闭华为推送
     */
    private void setReceiveNotifyMsg(boolean isStart) {
        // The auto-init flag is only logged. isStart chooses between turning push on and off, and
        // each result is only logged.
        boolean  autoInit = HmsMessaging.getInstance(mContext).isAutoInitEnabled();
        OLog.d("自动初始化="+autoInit);
        if (isStart) {
            HmsMessaging.getInstance(mContext).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        OLog.d("打开华为推送 Complete");
                    } else {
                        OLog.d("turnOnPush failed: cause=" + task.getException().getMessage());
                    }
                }
            });
        } else {
            HmsMessaging.getInstance(mContext).turnOffPush().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        OLog.d("关闭华为推送 Complete");
                    } else {
                        OLog.d("turnOffPush  failed: cause =" + task.getException().getMessage());
                    }
                }
            });
        }
    }

    /***
     * 创建显示页面
     */
    private Fragment getFragmentPage(final AppTopNewsMenuEntity menu) {
        Fragment fragment = null;
        // A null channel gives a null page. Each mtype below maps to one fragment, and an unknown
        // mtype gets a web page with no URL or title.
        if (menu == null) {
            return null;
        }
        switch (menu.getMtype()) {
            case 101:
                fragment = ExpressMainFragment.getInstance(2);
                break;
            case 0:
                //推荐
                fragment = IndexNewHomeFragment1.getInstance();
                break;
            case 1:
                //电商首页
                fragment = EBussinessHomeFragment.getInstance(2);
                break;
            case 2:
                //社区论坛
                int forumRange = 1;
                PublicMappingEntity normalMappingEntity = menu.getMapping();
                if (normalMappingEntity != null) {
                    List<Integer> parensIds = normalMappingEntity.getParent_id();
                    if (parensIds != null && parensIds.size() > 0) {
                        forumRange = parensIds.get(0);
                    }
                }
                if (forumRange == 2) {
                    //专题频道
                    fragment = ForumTopicMainFragment.newInstance(2);
                } else if (forumRange == 3) {
                    //版主频道
                    fragment = ForumMasterMainFragment.newInstance(2);
                } else {
                    AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
                    if (appAboutEntity != null) {
                        //默认频道
                        if (ConfigTypeUtils.getForumModelType() == 2) {
                            fragment = appAboutEntity.bbsTemplate == 0 ? ForumMainFragment.newInstance(2) : ForumMain2Fragment.newInstance(2);
                        } else {
                            fragment = appAboutEntity.bbsTemplate == 0 ? ForumSocailMainFragment.newInstance(2) : ForumSocail2MainFragment.newInstance(2);
                        }
                    }
                }

                break;
            case 3:
                //我的帖子
                int rangeId = 0;
                PublicMappingEntity postMappingEntity = menu.getMapping();
                if (postMappingEntity != null) {
                    List<Integer> parensIds = postMappingEntity.getParent_id();
                    if (parensIds != null && parensIds.size() > 0) {
                        rangeId = parensIds.get(0);
                    }
                }
                HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
                int bbsTemplate = 0;
                if (homeResultBean != null && homeResultBean.getAbout() != null) {
                    bbsTemplate = homeResultBean.getAbout().bbsTemplate;
                }
                //bbsTemplate=1 新的模版
                fragment = bbsTemplate == 0 ? ForumPostMainFragment.newInstance(2, null, rangeId) : ForumPostMain2Fragment.newInstance(2, null, rangeId);
                break;
            case 4:
                //外卖外送
                fragment = TakeAwayMainFragment.getInstance(2);
                break;
            case 5:
                //本地黄页
                fragment = YellowPageMainFragment.getInstance(2);
                break;
            case 6:
                //商家资讯
                fragment = InformationMainFragment.getInstance(2);
                break;
            case 7:
                //优惠券
                int couponType = 1;
                PublicMappingEntity couponMappingEntity = menu.getMapping();
                if (couponMappingEntity != null) {
                    List<Integer> parensIds = couponMappingEntity.getParent_id();
                    if (parensIds != null && parensIds.size() > 0) {
                        couponType = parensIds.get(0);
                    }
                }
                fragment = couponType == 1 ? CouponMapFragment.getInstance() : CouponCenterFragment.getInstance();
                break;
            case 8:
                //联盟卡
                String url = WebSiteUtils.getLMCardUrl(AppConfig.PUBLIC_APPID);
                fragment = WebViewFragment.getInstance(2, url, "联盟卡");
                break;
            case 9:
                //积分商城
                fragment = IntegralShoppingMallMainFragment.getInstance(2);
                break;
            case 10:
                //自定义页
                String id = "0";//分类
                String menuId = "0";//菜单id
                PublicMappingEntity normalEntity = menu.getMapping();
                if (normalEntity != null) {
                    menuId = normalEntity.getId();
                    List<Integer> parensIds = normalEntity.getParent_id();
                    if (parensIds != null && parensIds.size() > 0) {
                        id = "" + parensIds.get(0);
                    }
                }
                fragment = TakeAwayWebViewFragment.getInstance(false, false, id, menuId);
                break;
            case 11:
                //拼团
                fragment = SpellGroupMainNewFragment.getInstance(2);
                break;
            case 12:
                //秒杀
                fragment = PanicBuyingMainNewFragment.getInstance(2);
                break;
            case 13:
                //淘宝
                fragment = TaoBaoHomeFragment.getInstance(2,null);
                break;
            case 14:
                //拼多多
                fragment = PddHomeFragment.getInstance(2);
                break;
            case 15:
                //电商二级频道
                String channelId = null;
                PublicMappingEntity ebusinessMapppingEntity = menu.getMapping();
                if (ebusinessMapppingEntity != null) {
                    channelId = ebusinessMapppingEntity.getId();
                }
                fragment = EBussinessSubsFragment.getInstance(2, channelId, 2);
                break;
            case 16:
                //店铺
                int shopId = 0, industryId = 0;
                List<Integer> shopParentIds;
                PublicMappingEntity shopMappingEntity = menu.getMapping();
                if (shopMappingEntity != null) {
                    shopParentIds = shopMappingEntity.getParent_id();
                    if (shopParentIds != null && shopParentIds.size() > 1) {
                        industryId = shopParentIds.get(0);//行业分类
                        shopId = shopParentIds.get(1);//店铺id
                    }
                }
                fragment = EbussinessShopListFragment.getInstance(2, industryId, shopId);
                break;
            case 17:
                //网页
                String webUrl = null;
                String webTitle = null;
                PublicMappingEntity webMappingEntity = menu.getMapping();
                if (webMappingEntity != null) {
                    webUrl = webMappingEntity.getId();
                }
                webTitle = menu.getName();
                fragment = WebViewFragment.getInstance(2, webUrl, webTitle);
                break;
            case 18:
                //外卖行业分类
                int sortId = 0;
                PublicMappingEntity takeAwayType = menu.getMapping();
                if (takeAwayType != null) {
                    List<Integer> parensIds = takeAwayType.getParent_id();
                    if (parensIds != null && parensIds.size() > 0) {
                        sortId = parensIds.get(0);
                    }
                }
                fragment = TakeAwayInTypeFragment.getInstance(2, sortId);
                break;
            case 19:
                //商家行业分类
                int merchantMenuId = 0;
                PublicMappingEntity merchantMappingEntity = menu.getMapping();
                if (merchantMappingEntity != null) {
                    List<Integer> parensIds = merchantMappingEntity.getParent_id();
                    if (parensIds != null && parensIds.size() > 0) {
                        merchantMenuId = parensIds.get(0);
                    }
                }
                fragment = EbussinessMerchantListFragment.getInstance(2, merchantMenuId, null);
                break;
            case 20:
                //资讯分类列表
                String fistTypeId = "1";//资讯子频道id
                int secondType = 6;//资讯类型类型id（图文，视频）
                PublicMappingEntity newsMappingEntity = menu.getMapping();
                if (newsMappingEntity != null) {
                    List<Integer> parensIds = newsMappingEntity.getParent_id();
                    if (parensIds != null && parensIds.size() > 1) {
                        fistTypeId = "" + parensIds.get(0);
                        secondType = parensIds.get(1);
                    }
                }
                if (secondType == 3) {
                    //视频
                    fragment = NewsVideoFragment.newInstance(secondType, fistTypeId);
                } else if (secondType == 4) {
                    //短视频
                    fragment = NewsShortVideoFragment.newInstance(secondType, fistTypeId);
                } else if (secondType == 5) {
                    //剧集
                    fragment = NewsEpisodeFragment.newInstance(secondType, fistTypeId);
                } else {
                    fragment = NewsMainContentFragment.newInstance(secondType, fistTypeId);
                }
                break;
            case 21:
                //幸运盘
                fragment = LuckHomeFragment.getInstance(2);
                break;
            case 22:
                //跑腿
                fragment = RunErrandsMainFragment.getInstance(null, false, false, false);
                break;
            default:
                fragment = WebViewFragment.getInstance(2, null, null);
                break;
        }
        return fragment;
    }

    @Override
    protected void dispatchNetResponse(String retCode, int requestCode, String responseBody, Object netObj) {
        // Handles only request code 77825 with code "500" and a CityAreaListBean. The prompt is
        // offered when the located appid is not blank, not "0" and differs from the current
        // PUBLIC_APPID.
        super.dispatchNetResponse(retCode, requestCode, responseBody, netObj);
        if (requestCode == 77825) {
            if (retCode.equals("500") &&
                    netObj != null && netObj instanceof CityAreaListBean) {
                final CityAreaListBean list = (CityAreaListBean) netObj;
                if (list != null && !StringUtils.isNullWithTrim(list.appid) &&
                        !"0".equals(list.appid) &&
                        !AppConfig.PUBLIC_APPID.equals(list.appid)) {
                    //多城市
                    if (citylabelIv != null) {
                        // Accepting hides the prompt, shows progress and requests index data for
                        // the located appid. It then hands MainActivity the new area, named by the
                        // district when one is given and by the city otherwise.
                        switchcityBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popMenuSwitchMainView.setVisibility(View.GONE);
                                mainActivity.showProgressDialog("城市切换中...");
                                //切换城市
                                RequestUtils.getAppIndexData(mainActivity, list.appid, AppConfig.PUBLIC_APPID);
                                selCityAreaEntity = new CityAreaEntity();
                                selCityAreaEntity.setAppid(list.appid);
                                String cityName = list.city;
                                if (!StringUtils.isNullWithTrim(list.district)) {
                                    cityName = list.district;
                                }
                                selCityAreaEntity.setName(cityName);
                                mainActivity.setSelCityAreaEntity(selCityAreaEntity);
                            }
                        });
                        // The label prefers the district over the city. A blank name hides the
                        // prompt and clears its tag; a shown prompt stores the bean so
                        // refreshHomeData can compare appids later.
                        String city = list.city;
                        if (!StringUtils.isNullWithTrim(list.district)) {
                            city = list.district;
                        }
                        if (!StringUtils.isNullWithTrim(city)) {
                            switchcityLabel.setText("定位显示在“" + city + "”");
                            switchcityBtn.setText("切换到" + city);
                            popMenuSwitchMainView.setVisibility(View.VISIBLE);
                            popMenuSwitchMainView.setTag(list);
                        } else {
                            popMenuSwitchMainView.setVisibility(View.GONE);
                            popMenuSwitchMainView.setTag(null);
                        }
                    }
                } else {
                    // A located appid that is blank, "0" or equal to the current app hides the
                    // prompt and clears the stored suggestion.
                    popMenuSwitchMainView.setVisibility(View.GONE);
                    popMenuSwitchMainView.setTag(null);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            // Forwards hidden-state changes to the current page when it is a TakeAwayMainFragment
            // or a WebViewFragment. instantiateItem returns the fragment already held for that
            // position. Any exception, including when no adapter has been set yet, is logged and
            // ignored.
            if (pageAdapter.instantiateItem(mContentPager, mContentPager.getCurrentItem()) instanceof TakeAwayMainFragment) {
                ((TakeAwayMainFragment) pageAdapter.instantiateItem(mContentPager, mContentPager.getCurrentItem())).onHiddenChanged(hidden);
            }
            if (pageAdapter.instantiateItem(mContentPager, mContentPager.getCurrentItem()) instanceof WebViewFragment) {
                ((WebViewFragment) pageAdapter.instantiateItem(mContentPager, mContentPager.getCurrentItem())).onHiddenChanged(hidden);
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();

    }

    @Override
    public void relaseResours() {
        super.relaseResours();

    }

    private void toScanQr() {
        // Opens the scanner only after camera permission is granted and isNetwork returns true. A
        // denied permission does nothing.
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                if (isNetwork()) {
                    Intent intent = new Intent(mContext, ScanCaptureActivity.class);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void permissFailure() {
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in inflaterView, so the bound view fields no
        // longer point at this destroyed view.
        mUnbinder.unbind();
    }

}
