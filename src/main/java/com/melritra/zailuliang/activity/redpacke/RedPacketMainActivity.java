/*
 * Shows a shop's red packets: a collapsing header with a carousel of planned packets and a paged
 * list of packets to claim or already claimed. launcher checks login first, then initWidget wires
 * both refresh layouts and calls pullDown, which resets mPage and requests the index.
 * dispatchNetResponse sends the index reply to setIndexData and load-more replies to setLoadData;
 * both fill mReadList, which the list adapter was given. Planned packets are copied into the
 * application-wide countdown maps before RedCountTimeService starts. EventBus events mark packets
 * as shared and raise the red-packet total, which the click handler checks against getMax_stock().
 */
package com.melritra.zailuliang.activity.redpacke;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.RedPacketMainItemAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RedPacketHelper;
import com.melritra.zailuliang.data.red.RedCountTime;
import com.melritra.zailuliang.data.red.RedPacketMainBean;
import com.melritra.zailuliang.data.red.RedPlannedEntity;
import com.melritra.zailuliang.data.red.RedReadEntity;
import com.melritra.zailuliang.enums.CountTimeType;
import com.melritra.zailuliang.eventbus.RedEvent;
import com.melritra.zailuliang.eventbus.RedPacketEvent;
import com.melritra.zailuliang.mode.RedPacketScrollAdMode;
import com.melritra.zailuliang.service.RedCountTimeService;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.ServicesUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.RedPacketDialog;
import com.melritra.zailuliang.view.dialog.RedPacketShareDialog;
import com.melritra.zailuliang.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 红包主界面
 */
public class RedPacketMainActivity extends BaseActivity {

    /**
     * Intent extra key that launcher writes the shop id under and initData reads it back from.
     */
    public static final String KEY_SHOPID = "KEY_SHOPID";
    @BindView(R.id.titlebar_layout)
    RelativeLayout titleBarLayout;
    @BindView(R.id.coor_layout)
    CoordinatorLayout mCoorLayout;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.auto_refresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.load_data_view)
    LoadDataView mLoadDataView;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private String shopId;
    private Intent serviceIntent;
    private Unbinder unbinder;

    /**
     * The Intent is built and started only inside the onLogin callback, so nothing opens without a
     * login; shopId is passed through unchanged as the KEY_SHOPID extra.
     */
    public static void launcher(Context context, String shopId) {

        LoginActivity.navigateNeedLogin(context, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                Intent mIntent = new Intent(context, RedPacketMainActivity.class);
                mIntent.putExtra(KEY_SHOPID, shopId);
                context.startActivity(mIntent);
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.app_redpacket_main);
        // The Unbinder is kept so onDestroy can release the view bindings.
        unbinder = ButterKnife.bind(this);
        // Paired with unregister in onDestroy; both onRunOrderStateEvent handlers receive their
        // events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        shopId = getIntent().getStringExtra(KEY_SHOPID);
    }

    /**
     * Endless spin for the pull-to-refresh icon, started by refreshingImpl and cleared by
     * resetImpl.
     */
    private RotateAnimation mRotateAnimation;
    private TextView mHint;
    private float mRotationPivotX, mRotationPivotY;
    /**
     * Set only when the swipe layout starts a refresh, so only that path resets the header spinner
     * and hint when the index reply arrives; the reply handler clears it again.
     */
    private boolean ispullrefresh;
    private ImageView mHeaderImage;//下拉刷新文字下面的旋转图标
    private Matrix mHeaderImageMatrix;//是为了让旋转图片中间是固定的
    private static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
    private static final int ROTATION_ANIMATION_DURATION = 1200;
    private RedPacketScrollAdMode mRedPacketViewPager;
    /**
     * Last successful index reply; null until one arrives, and the RedEvent handler ignores events
     * while it is null.
     */
    public RedPacketMainBean mMainBean;
    private RedPacketMainItemAdapter mRedAdapter;
    /**
     * Given to the adapter at construction and afterwards only cleared and refilled, never
     * reassigned.
     */
    private List<RedReadEntity> mReadList;
    /**
     * Planned packets; handed to RedPacketScrollAdMode and filled in setRedPacketScrollViewData.
     */
    private List<RedPlannedEntity> mPlannedList;
    /**
     * Page index for the next load-more; pullDown and redFragmentUpdate reset it to 0, and it
     * grows only when a reply holds at least 10 entries.
     */
    private int mPage;
    private LoginBean mLoginBean;

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initAppBar();

        // Must exist before pullDown runs, because getRedPacketIndexThread stops the service with
        // this intent.
        serviceIntent = new Intent(this, RedCountTimeService.class);
        mPlannedList = new ArrayList<>();
        mReadList = new ArrayList<>();

        // Both lists are created first because the carousel receives mPlannedList here.
        mRedPacketViewPager = new RedPacketScrollAdMode(this, mCollapsingToolbarLayout, mPlannedList);
        setRedPacketLayout();

        // Shows loading until the first reply; tapping the failure view retries with a full
        // refresh.
        mLoadDataView.loading();
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
        pullDown();
    }

    private void initAppBar() {

        // The swipe refresh is enabled only while the app bar is fully expanded (offset 0); any
        // collapse gives a negative offset and disables it, so the two scroll gestures don't
        // compete.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //  只有当verticalOffset >= 0 的时候才开启下拉刷新swipe，否则可能冲突
                if (verticalOffset < 0) {
                    mSwipe.setEnabled(false);
                } else {
                    mSwipe.setEnabled(true);
                }
            }
        });
        //设置状态栏高度
        if (SkinUtils.getInstance().isSetStatusBar()) {
            // Status bar height plus 50 dp; e.g. a 72 px status bar and 50 dp converting to 150 px
            // give 222 px.
            titleBarLayout.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
        } else {
            titleBarLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
        }

        // Two full turns (720°) about the view centre per 1200 ms, linear and repeated forever, so
        // one turn every 600 ms.
        mRotateAnimation = new RotateAnimation(0, 360 * 2, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);

        mHint = findViewById(R.id.pull_to_refresh_text);
        mHint.setText("下拉刷新...");
        mHeaderImage = findViewById(R.id.pull_to_refresh_image);
        // MATRIX scale type is what lets the rotation matrix set in onPullImpl take effect.
        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);

        mHeaderImageMatrix = new Matrix();
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);

        // Pivot at the drawable's intrinsic centre, e.g. 48×48 gives (24, 24), so the matrix turns
        // the icon in place; the layout must give the image a drawable.
        mRotationPivotX = Math.round(mHeaderImage.getDrawable().getIntrinsicWidth() / 2f);
        mRotationPivotY = Math.round(mHeaderImage.getDrawable().getIntrinsicHeight() / 2f);

        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onMove(float yScrolled) {
                onPullImpl(yScrolled);
            }

            @Override
            public void onNormal() {
                mHint.setText("下拉刷新...");
            }

            @Override
            public void onLoose() {
                mHint.setText("释放即可刷新...");
            }

            @Override
            public void onRefresh() {
                // The spin and the flag are set before the request so the index reply can undo
                // both.
                refreshingImpl();
                ispullrefresh = true;
                mHint.setText("正在载入...");
                // Load-more is set to DISABLED when the empty-state footer is shown; a refresh
                // restores it before reloading.
                if (mAutoRefreshLayout.getRefreshMode() == AutoRefreshLayout.RefreshMode.DISABLED) {
                    mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
                }
                pullDown();
            }
        });
        mCoorLayout.setEnabled(false);
        mLoadDataView.setFocusable(true);
    }

    protected void onPullImpl(float yScrolled) {
        // Turns pull distance into rotation, 90° for each 60 dp pulled with no cap, and ignores
        // the pull's sign; e.g. if 60 dp is 180 px, a pull of 270 px gives 135°.
        final float yLimitedDp = 60.0f;
        final float yLimitedPx = DensityUtils.dip2px(mContext, yLimitedDp);
        float over = Math.abs(yScrolled);
        float degreeRotation = 90.0f * Math.abs(over / yLimitedPx);

        // setRotate replaces the previous rotation instead of adding to it, so the angle always
        // follows the current pull distance.
        mHeaderImageMatrix.setRotate(degreeRotation, mRotationPivotX, mRotationPivotY);
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);
    }

    protected void refreshingImpl() {
        mHeaderImage.startAnimation(mRotateAnimation);
    }

    /**
     * Stops the spin and clears the matrix so the next pull starts again from 0°.
     */
    protected void resetImpl() {
        mHeaderImage.clearAnimation();
        resetImageRotation();
    }

    private void resetImageRotation() {
        if (null != mHeaderImageMatrix) {
            mHeaderImageMatrix.reset();
            mHeaderImage.setImageMatrix(mHeaderImageMatrix);
        }
    }

    /**
     * 红包已在领红包或者分享红包的listView
     *
     */
    private void setRedPacketLayout() {
        mRedAdapter = new RedPacketMainItemAdapter(mContext, mReadList);
        // PULL_FROM_END turns on load-more at the end of the list.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mAutoRefreshLayout.setAdapter(mRedAdapter);
        mAutoRefreshLayout.setItemSpacing(0);//间距
        // Both callbacks of this layout feed the same reply handler: refresh through the index
        // request, load-more through getRedPacketOtherThread with the current mPage.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                if (mAutoRefreshLayout.getRefreshMode() == AutoRefreshLayout.RefreshMode.DISABLED) {
                    mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
                }
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // 加载更多
                getRedPacketOtherThread();
            }
        });

        mRedAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The item view's tag must hold the entry's position in mReadList as an Integer.
                int tag = (int) v.getTag();
                final RedReadEntity redEntity = mReadList.get(tag);
                //判断 红包的 状态
                switch (redEntity.get_flag) {
                    case 0:
                        // Claimable only while fewer have been taken than issued; otherwise the
                        // dialog with last argument 1 is shown.
                        if (redEntity.actual_count < redEntity.total_count) {
                            // getRedmoney() is raised by RedEvent, so once it reaches
                            // getMax_stock() every further claim stops here; e.g. redmoney 5 with
                            // max stock 5 shows the limit dialog.
                            if (mMainBean.getRedmoney() >= mMainBean.getMax_stock()) {
                                //今日领取红包数量达到上限
                                DialogUtils.ComfirmDialog.recruitToTopSuccedDialog(mContext, mActivity).show();
                            } else {
                                // receive_type 1 packets go through the share dialog unless
                                // RedPacketEvent already set isShare; other types go straight to
                                // the points check.
                                if (redEntity.receive_type == 1) {
                                    if (redEntity.isShare) {
                                        // Dialog with last argument 2; the list reloads only when
                                        // its callback reports true.
                                        final RedPacketDialog diglog = new RedPacketDialog(mContext, R.style.red_dialog, redEntity, 2);
                                        diglog.show();
                                        diglog.setRedSuccedListener(new RedPacketDialog.GetSuccedInterface() {
                                            @Override
                                            public void getRedSuccedListener(boolean isRed) {
                                                if (isRed) {
                                                    redFragmentUpdate();
                                                }
                                            }
                                        });
                                    } else {
                                        /**
                                         * 红包领取弹出对话框
                                         */
                                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                            @Override
                                            public void onLogin(LoginBean loginBean) {
                                                // Points gate: the packet's jifen must not exceed
                                                // the user's score, which must parse as an integer;
                                                // e.g. jifen 100 with score "80" shows the dialog
                                                // with last argument 0, while score "100" opens the
                                                // share dialog.
                                                if (redEntity.jifen <= Integer.parseInt(loginBean.score)) {
                                                    final RedPacketShareDialog shareDialog = new RedPacketShareDialog(mContext, R.style.red_dialog, redEntity);
                                                    shareDialog.show();
                                                    shareDialog.setRedSuccedListener(new RedPacketShareDialog.GetSuccedInterface() {
                                                        @Override
                                                        public void getRedSuccedListener() {
                                                            // Share dialog success always reloads the index.
                                                            redFragmentUpdate();
                                                        }
                                                    });
                                                } else {//判断积分，若在自己积分值之内即可领红包，低于则没有领红包的资格
                                                    RedPacketDialog shareDialog = new RedPacketDialog(mContext, R.style.red_dialog, redEntity, 0);
                                                    shareDialog.show();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    //判断用户积分是否满足红包的领取要求
                                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                        @Override
                                        public void onLogin(LoginBean loginBean) {
                                            // Same points gate as the share path, but success
                                            // opens the dialog with last argument 2 directly.
                                            if (redEntity.jifen <= Integer.parseInt(loginBean.score)) {
                                                RedPacketDialog shareDialog = new RedPacketDialog(mContext, R.style.red_dialog, redEntity, 2);
                                                shareDialog.show();
                                                shareDialog.setRedSuccedListener(new RedPacketDialog.GetSuccedInterface() {
                                                    @Override
                                                    public void getRedSuccedListener(boolean isRed) {
                                                        if (isRed) {
                                                            redFragmentUpdate();
                                                        }
                                                    }
                                                });
                                            } else {//判断积分，若在自己积分值之内即可领红包，低于则没有领红包的资格
                                                RedPacketDialog shareDialog = new RedPacketDialog(mContext, R.style.red_dialog, redEntity, 0);
                                                shareDialog.show();
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            //红包已领完
                            RedPacketDialog redPacketOutDialog = new RedPacketDialog(mContext, R.style.red_dialog, redEntity, 1);
                            redPacketOutDialog.show();
                        }
                        break;
                    case 1:
                        //已领取
                        toIntentActivity(0, redEntity);
                        break;
                }
            }

        });
    }

    /**
     * 领取成功或失败的时候跳转到相应的页面
     *
     * @param i          状态
     * @param redEntity 红包实体类
     */
    private void toIntentActivity(int i, RedReadEntity redEntity) {
        // Stays empty when no login bean is held, and is passed as such to the detail launchers.
        String uId = "";
        switch (i) {
            case 0://领取成功
                if (mAppcation.getLoginBean() != null) {
                    uId = mAppcation.getLoginBean().id;
                }
                RedPacketGetDetailActivity.launcher(mContext, redEntity.id, uId);
                break;
            case 1://领取失败
                if (mAppcation.getLoginBean() != null) {
                    uId = mAppcation.getLoginBean().id;
                }
                RedPacketNotGetDetailActivity.launcher(mContext, redEntity.id, uId);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; other clicks are ignored.
        if (v.getId() == R.id.back_iv){
            finish();
        }
    }

    /**
     * 开启红包倒计时
     */
    private void startRedCountService() {
        // Looks the service up by this class-name string, which must match RedCountTimeService's
        // full name; a running service is never started again.
        if (!ServicesUtil.isServiceRunning(this, "com.melritra.zailuliang.service.RedCountTimeService")) {
            startService(serviceIntent);
        }
    }

    private void stopRedCountService() {
        if (ServicesUtil.isServiceRunning(this, "com.melritra.zailuliang.service.RedCountTimeService")) {
            stopService(serviceIntent);
        }
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        // pullDown and redFragmentUpdate do the same thing: page 0, then a fresh index request.
        mPage = 0;
        getRedPacketIndexThread();
    }

    /**
     * 领取红包成功更新界面
     */
    public void redFragmentUpdate() {
        mPage = 0;
        getRedPacketIndexThread();
    }

    /**
     * 上拉加载请求
     */
    private void getRedPacketOtherThread() {
        // Reuses the cached login bean and reads preferences only when none is cached; without a
        // login, "0" is sent as the user id.
        if (mLoginBean == null) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (mLoginBean != null) {
            RedPacketHelper.getLuckyMoneyList(this, Constant.INDUSTRY_ID, mPage, mLoginBean.id, shopId);
        } else {
            RedPacketHelper.getLuckyMoneyList(this, Constant.INDUSTRY_ID, mPage, "0", shopId);
        }
    }

    /**
     * 下拉刷新请求
     */
    private void getRedPacketIndexThread() {
        //请求红包首页接口前先停止倒计时服务，数据返回后重新填充
        stopService(serviceIntent);
        // The service stopped just above lets startRedCountService launch it again after the
        // countdown maps are rebuilt; the login bean is re-read on every refresh, with "0" sent
        // when none is stored.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            RedPacketHelper.getLuckyMoneyIndex(this, Constant.INDUSTRY_ID, mLoginBean.id, shopId);
        } else {
            RedPacketHelper.getLuckyMoneyIndex(this, Constant.INDUSTRY_ID, "0", shopId);
        }

    }

    /**
     * 调用接口的方法 都在本方法中获取回调
     *
     * @param t
     */
    @Override
    protected void dispatchNetResponse(String retCode, int flowId, String retDesc, Object t) {
        super.dispatchNetResponse(retCode, flowId, retDesc, t);
        // Runs for every reply, so the list's refresh indicator ends whichever request answered.
        mAutoRefreshLayout.onRefreshComplete();
        switch (flowId) {
            // Index reply: clears the loading state and, after a swipe refresh, resets the header
            // before the data is applied.
            case 5121://红包首页
                mRedPacketViewPager.stop();
                cancelProgressDialog();
                mLoadDataView.loadSuccess();
                if (ispullrefresh) {
                    mSwipe.setRefreshing(false);
                    mSwipe.stopRefresh();
                    mHint.setText("下拉刷新...");
                    resetImpl();
                    ispullrefresh = false;
                }
                // "500" is the only branch that reads the payload, which must be a
                // RedPacketMainBean; "-1" shows the no-network toast and, while mPage is 0, the
                // failure view; other codes show a message parsed from t.
                if ("500".equals(retCode)) {
                    if (t != null && t instanceof RedPacketMainBean) {
                        mMainBean = (RedPacketMainBean) t;
                        setIndexData(mMainBean);
                    } else {
                        loadNoData();
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                } else if ("-1".equals(retCode)) {
                    loadFailure();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), t);
                }
                break;
            case 5122://红包列表加载更多
                if ("500".equals(retCode)) {
                    // Any List passes this check and is cast unchecked to RedReadEntity entries.
                    if (t != null && t instanceof List) {
                        setLoadData((List<RedReadEntity>) t);
                    } else {
                        loadFailure();
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                } else if ("-1".equals(retCode)) {
                    loadFailure();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), t);
                }
                break;
        }
    }

    /**
     * 加载更多
     *
     * @param mAdapterData
     */
    private void setLoadData(List<RedReadEntity> mAdapterData) {
        mLoadDataView.loadSuccess();
        if (mAdapterData != null) {// 加载成功
            // A reply of at least 10 entries counts as a full page, so mPage advances for the next
            // load-more; e.g. an index of 10 sets mPage to 1, then a reply of 4 ends load-more
            // with mPage still 1.
            if (mAdapterData.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {// 没有更多数据
                mAutoRefreshLayout.onLoadMoreFinish();
            }

            if (mAdapterData.size() > 0) {
                // 添加当前页数据
                mReadList.addAll(mAdapterData);
            }
            mAutoRefreshLayout.notifyDataSetChanged();

        } else {// 加载失败
            loadFailure();
            mAutoRefreshLayout.onLoadMoreError();
        }
    }

    /**
     * 刷新数据
     *  @param bean
     */
    private void setIndexData(RedPacketMainBean bean) {
        mLoadDataView.loadSuccess();
        if (null != bean) {
            mRedAdapter.setLuckymoney_hide(bean.getLuckymoney_hide());
            // Both lists are cleared in place and any earlier empty-state footer removed, so a
            // refresh replaces the data instead of adding to it.
            mPlannedList.clear();
            mReadList.clear();
            mAutoRefreshLayout.setFooterView(null);//清空footview
            //未开始 的
            List<RedPlannedEntity> planned = bean.getPlannedlist();
            /*未抢*/
            List<RedReadEntity> readylist = bean.getReadylist();
            // 如果大于每页个数 上拉
            if (null != readylist && readylist.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {// 没有更多数据
                mAutoRefreshLayout.onLoadMoreFinish();
            }

            //添加待领取红包集合
            if (null != readylist && readylist.size() > 0) {
                mReadList.addAll(readylist);
            }

            // The empty-state footer appears only when the index brought no claimable packets, and
            // mPage is then still 0.
            if(mPage == 0 && mReadList.isEmpty()){

                View nodataView = LayoutInflater.from(mContext).inflate(R.layout.redpacket_nodata_view,null);
                int imaHeight = 440;//图片高度
                int imaWidth = 640;//图片宽度
                int width = DensityUtils.getScreenW(mContext);
                // Height follows the 640:440 image ratio; e.g. 1080 px wide gives 1080 × 440 / 640
                // = 742 px.
                int height = width * imaHeight / imaWidth;
                //还需要减去头布局的高度
                int contentHeill = DensityUtils.getScreenH(mContext) - mCollapsingToolbarLayout.getHeight() - DensityUtils.dip2px(mContext,50);
                LoadDataView nodataLoadDataView = nodataView.findViewById(R.id.load_data_view);
                nodataLoadDataView.loadNoData();
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(width, contentHeill);
                nodataLoadDataView.setLayoutParams(mParams);
                mAutoRefreshLayout.setFooterView(nodataView);  //设置footview
                // With the footer in place load-more is disabled; both refresh listeners switch it
                // back to PULL_FROM_END.
                mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);//不再加载更多了 冲突  加上footview的时候listviw无法滑动 所以在这里取消掉


            }

            // 待发布(领取)
            mAutoRefreshLayout.notifyDataSetChanged();
            // 刷新红包倒计时的内容
            setRedPacketScrollViewData(planned, bean.getLuckymoney_pic());
            // The empty-state page appears only when both lists ended empty, so planned packets
            // alone keep it hidden.
            if (mPlannedList.size() == 0 && mReadList.size() == 0) {
                loadNoData();
            }
        } else {
            loadNoData();
            mAutoRefreshLayout.onLoadMoreError();
        }

    }

    /*
     * 红包倒计时
     */
    private void setRedPacketScrollViewData(List<RedPlannedEntity> planned, String imgUrl) {
        if (planned != null && planned.size() > 0) {
            mPlannedList.addAll(planned);
            if (mPlannedList.size() > 0) {
                //为BaseApplication里面redCountTimeArray赋值，是用于倒计时的
                final HashMap<String, RedCountTime> mPlayCountTimeArray = new HashMap<>();
                // The old map is emptied, which also empties it for any other holder of that
                // instance, before the field points at the new map; every new entry starts with
                // isRedShow false.
                BaseApplication.getInstance().redCountTimeArray.clear();
                for (RedPlannedEntity entity : mPlannedList) {
                    final RedCountTime mCountTime = new RedCountTime();
                    //生成唯一ID code
                    mCountTime.id = Util.parasRedType(CountTimeType.REDPACKET.findByValue(), entity.id);
                    mCountTime.isRedShow = false;
                    mPlayCountTimeArray.put(mCountTime.id, mCountTime);
                }
                BaseApplication.getInstance().redCountTimeArray = mPlayCountTimeArray;
                // 存储 红包的对应id的剩余时间
                BaseApplication.getInstance();
                // Remaining times go into this static map under that key, overwriting earlier
                // entries; a non-empty left_time must be numeric.
                final HashMap<String, Integer> mRedCountTimeMap = BaseApplication.mRedCountTimeMap;
                for (RedPlannedEntity entity : mPlannedList) {
                    if (!TextUtils.isEmpty(entity.left_time)) {
                        mRedCountTimeMap.put(Util.parasRedType(CountTimeType.REDPACKET.findByValue(), entity.id), Integer.parseInt(entity.left_time));
                    }
                }
                // Started only after both maps hold the new data.
                startRedCountService();
                mRedPacketViewPager.setRedPlannedList(mPlannedList,imgUrl);
            } else {
                stopRedCountService();
            }
        } else {
            stopRedCountService();
        }

        // The carousel receives the list in every case, including an empty one after a refresh
        // with no planned packets.
        mRedPacketViewPager.setRedPlannedList(mPlannedList,imgUrl);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //开启轮询
        mRedPacketViewPager.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //关闭轮询
        mRedPacketViewPager.stop();
    }

    // 完成后的显示
    private void loadNoData() {
        mLoadDataView.loadNoData("敬请期待");
    }

    // 加载失败时显示
    private void loadFailure() {
        // The failure view appears only while mPage is 0, so a failed later page leaves the loaded
        // list visible.
        if (mPage == 0) {
            mLoadDataView.loadFailure();
        }
    }

    /**
     * 领取完红包后，需要更新红包状态
     *
     * @param mEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunOrderStateEvent(RedPacketEvent mEvent) {
        if (mEvent == null) {
            return;
        }
        // 将对应id的红包改成分享领取状态
        if (mPlannedList != null) {
            for (int i = 0; i < mPlannedList.size(); i++) {
                // Matches by id in both lists and sets isShare, so a later tap on a receive_type 1
                // packet skips the share step; list entries need non-null ids.
                if (mPlannedList.get(i).id.equals(mEvent.id)) {
                    mPlannedList.get(i).isShare = true;
                }
            }
        }

        if (mReadList != null) {
            for (int i = 0; i < mReadList.size(); i++) {
                if (mReadList.get(i).id.equals(mEvent.id)) {
                    //将对应id的红包改成分享领取状态
                    mReadList.get(i).isShare = true;
                }
            }
        }
    }


    /**
     * 查看红包金额，更新红包金额
     *
     * @param mEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunOrderStateEvent(RedEvent mEvent) {
        if (mEvent == null || mMainBean == null) {
            return;
        }

        // Adds the event's amount with MathExtendUtil.add; the sum feeds the daily limit check in
        // the click handler.
        mMainBean.setRedmoney(MathExtendUtil.add(mMainBean.getRedmoney(), mEvent.getRed()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown service, drops the EventBus registration from setRootView and
        // releases the view bindings.
        stopRedCountService();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
