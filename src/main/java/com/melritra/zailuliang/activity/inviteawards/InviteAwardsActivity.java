/*
 * Shows the invite-rewards screen, with a collapsing header image and a title bar that fades in as
 * the app bar scrolls. Below it are two tabs, which are built only after the invite data has
 * loaded. initWidget sizes the header, registers the scroll listener, reads the logged-in user and
 * sends the request. dispatchNetResponse either stores mAwardsBean and builds the tabs, or shows a
 * failure whose retry sends the request again. A non-blank orderId extra, from launcher or
 * onNewIntent, switches the pager to the second tab.
 */
package com.melritra.zailuliang.activity.inviteawards;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumMasterTabsAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.InviteAwardsBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteAwardsActivity extends BaseActivity {
    TabLayout typeTabLayout;
    ViewPager contentPager;
    CoordinatorLayout mMainContent;
    View mTitleBarBg;
    View mBarMlayout;

    ImageView mIvLeft;
    ImageView mImgTv;
    FrameLayout mTopicDetailMain;
    AppBarLayout mAppbarlayout;
    TextView mTitleTv;
    LoadDataView mLoadDataView;

    private List<Fragment> mFragmentList;
    private RecommendFragment mRecommendFragment;
    private InviteFriendFragment mInviteFriendFragment;
    /**
     * The scroll distance over which the title bar fades from clear to opaque; set in initWidget
     * and read by setToolbarAlpha.
     */
    private int mHeight;
    private Unbinder mUnbinder;
    private LoginBean mLoginBean;

    private String mOrderId; //订单id
    /**
     * Public, and assigned just before initFragment runs, so it is already set when the tabs are
     * created.
     */
    public InviteAwardsBean mAwardsBean;

    /**
     * 启动页面的方法
     *
     * @param context
     */
    public static void launcher(Context context, String orderId) {
        // NEW_TASK lets a non-activity context start this screen; with CLEAR_TOP, activities above
        // an existing instance are removed, and onNewIntent handles the case where that instance
        // is reused.
        Intent intent = new Intent(context, InviteAwardsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.inviteawards_activity_main_layout);
        // Binding happens here so that the view fields are set before initWidget uses them.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        mOrderId = getIntent().getStringExtra("orderId");
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarMlayout, 0);
        mTitleTv.setText(getResources().getString(R.string.new_my_invite_prize));
        mTitleTv.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
        ThemeColorUtils.setTopNavBgColor(mTitleBarBg, null);
        ThemeColorUtils.setTopNavBgColor(mBarMlayout, null);
        // Keeps the header at a 381:720 ratio of the screen width; for example, a width of 1080
        // gives 1080*381/720 = 571.5, truncated to 571.
        int huodongH = (int) (DensityUtils.getScreenW2(mContext) * 381 / 720.0);
        mImgTv.getLayoutParams().height = huodongH;
        mImgTv.getLayoutParams().width = DensityUtils.getScreenW2(mContext);
        // The minimum height is the collapsed bar: 50dp, plus the status bar when the skin draws
        // under it. mHeight is what remains; for example, 571 - 150 - 72 = 349 at 3x density with
        // a 72px status bar.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            mImgTv.setMinimumHeight(DensityUtils.dip2px(mContext, 50) +DensityUtils.getStatusHeight(mContext));
            mHeight = huodongH - DensityUtils.dip2px(mContext, 50)- DensityUtils.getStatusHeight(mContext);
        } else {
            mImgTv.setMinimumHeight(DensityUtils.dip2px(mContext, 50));
            mHeight = huodongH - DensityUtils.dip2px(mContext, 50);
        }

        mAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is expanded and grows more negative as it
                // collapses, so its absolute value is the distance scrolled.
                setToolbarAlpha(Math.abs(verticalOffset));
            }
        });

        // If no user is stored, this is null and myInvite sends no request.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The loading state stays until dispatchNetResponse replaces it with success or failure.
        mLoadDataView.loading();
        myInvite();

        // Retry shows loading again and repeats the same request as the first load.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                myInvite();
            }
        });
    }

    private void initFragment() {
        addFragment();
        // Titles are indexed by tab position, so the array needs at least as many entries as there
        // are fragments.
        final String[] titles = this.getResources().getStringArray(R.array.invite_array);
        ForumMasterTabsAdapter tabsAdapter = new ForumMasterTabsAdapter(getSupportFragmentManager(), mFragmentList, titles);
        contentPager.setAdapter(tabsAdapter);
        typeTabLayout.setupWithViewPager(contentPager);
        for (int i = 0; i < typeTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = typeTabLayout.getTabAt(i);
            if (tabAt != null) {
                // The custom view replaces the default tab label and shows the same title text.
                View view = LayoutInflater.from(mContext).inflate(R.layout.invite_tab, null);
                TextView textView = (TextView) view.findViewById(R.id.news_title);
                textView.setText(titles[i]);
                tabAt.setCustomView(view);
            }
        }
        // Index 1 is InviteFriendFragment, because addFragment adds it second.
        if (!StringUtils.isNullWithTrim(mOrderId)) {
            contentPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent() returns the new extras rather than the ones the
        // activity was created with.
        setIntent(intent);
        mOrderId = getIntent().getStringExtra("orderId");
        if (!StringUtils.isNullWithTrim(mOrderId)) {
            contentPager.setCurrentItem(1);
        }
    }

    /**
     * Maps the scroll offset to title-bar opacity, snapping to fully opaque above 0.95. From 0.3
     * up it uses the skin's back icon and text colour, and below that a white title with the
     * garden_back icon. For example, offset 120 with mHeight 349 gives 0.34: alpha 0.34 with skin
     * colours.
     */
    private void setToolbarAlpha(int offset) {

        if (mTitleBarBg == null) {
            return;
        }

        int abs = offset;
        int headerHeight = mHeight;
        if (abs <= headerHeight) {
            float progress = abs / (float) headerHeight;
            mTitleBarBg.setAlpha(progress > 0.95 ? 1 : progress);
            mBarMlayout.setAlpha(progress > 0.95 ? 1 : progress);
            if (progress >= 0.3) {
                mIvLeft.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
                mTitleTv.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
            } else {
                mIvLeft.setImageResource(R.drawable.garden_back);
                mTitleTv.setTextColor(Color.WHITE);
            }
        } else if (abs > headerHeight) {
            mTitleBarBg.setAlpha(1);
            mBarMlayout.setAlpha(1);
            mTitleTv.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
            mIvLeft.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        }
    }

    /**
     * Creates new fragments on every call; their order fixes the tab positions that initFragment
     * and onNewIntent rely on.
     */
    private void addFragment() {
        mFragmentList = new ArrayList<>();
        mRecommendFragment = new RecommendFragment();
        mFragmentList.add(mRecommendFragment);
        mInviteFriendFragment = new InviteFriendFragment();
        mFragmentList.add(mInviteFriendFragment);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * 获取我的邀请信息
     */
    public void myInvite() {
        if (mLoginBean != null) {
            // The helper is given this activity, and the response comes back through
            // dispatchNetResponse.
            MineRemoteRequestHelper.myInvite(this, mLoginBean.id);
        }
    }

    @Override
    protected void dispatchNetResponse(String tag, int action, String resultJson, Object resultBean) {
        super.dispatchNetResponse(tag, action, resultJson, resultBean);
        // Every response first clears the loading state; the failure branches then switch it to a
        // failure view.
        mLoadDataView.loadSuccess();
        switch (action) {
            // Only action 20504 is handled; responses for any other action are ignored apart from
            // clearing the loading view.
            case 20504:
                // Tag "500" is treated as success and "-1" as no network; any other tag is a
                // server-side failure.
                if (tag.equals("500")) {
                    mAwardsBean = (InviteAwardsBean) resultBean;
                    initFragment();
                } else if (tag.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                } else {
                    try {
                        // Shows the server's "msg" when it is non-blank. A missing key or
                        // malformed JSON throws JSONException, which falls back to the generic
                        // failure view.
                        JSONObject jsonObject = new JSONObject(resultJson);
                        String msg = jsonObject.getString("msg");
                        if (!StringUtils.isNullWithTrim(msg)) {
                            mLoadDataView.loadFailure(msg);
                        } else {
                            mLoadDataView.loadFailure();
                        }
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                        mLoadDataView.loadFailure();
                    }
                }
                break;
        }
    }
}
