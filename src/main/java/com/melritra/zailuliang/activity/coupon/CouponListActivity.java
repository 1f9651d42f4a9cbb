/*
 * Shows one of three coupon listings (platform packages, shop packages or single coupons), chosen
 * by an int extra, and lets the user claim entries. initWidget sets the title, adapter and click
 * handlers for that type, then pullDown requests page 0. Load-more requests the current mPage
 * through CouponRequestHelper, which is passed this activity so results come back through
 * dispatchNetResponse, keyed by action code. List pages go to setData, which clears the list on
 * page 0, appends rows and advances mPage after a full page. Claim clicks store the entry id in
 * mId before the request. On a successful claim, removeData marks that entry as claimed, refreshes
 * its row, shows a popup briefly and posts a CouponEvent.
 */
package com.melritra.zailuliang.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.coupon.CouponsAreaAdapter;
import com.melritra.zailuliang.adapter.coupon.PlatformPackagesAdapter;
import com.melritra.zailuliang.adapter.coupon.ShopPackagesAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.coupon.CouponsListBean;
import com.melritra.zailuliang.data.coupon.PlatformPackagesBean;
import com.melritra.zailuliang.data.coupon.ShopPackagesBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.eventbus.CouponEvent;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.CouponTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.CouponsPackageDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 领券中心
 */
public class CouponListActivity extends BaseTitleBarActivity {
    /**
     * Intent extra key that launcher writes and initData reads; a missing extra reads as 0, which
     * matches none of the three type constants.
     */
    public static final String COUPON_TYPE = "coupon_type";
    public static final int PACKAGE_AREA_TYPE=1001;//平台套餐区
    public static final int BUSINESSPACKAGE_TYPE=1002;//商家套餐区
    public static final int COUPON_ZONE_TYPE=1003;//优惠券区

    private AutoRefreshLayout mAutoRefreshLayout;

    /**
     * Zero-based page index sent with each list request; pullDown resets it to 0, and only setData
     * increments it, after a page of at least 10 rows.
     */
    private int mPage;
    private Handler mHandler=new Handler();
    /**
     * The three lists are created once in initData, handed to the adapter for the current type,
     * and from then on only cleared, appended to or edited in place; only the one matching mType
     * is ever filled.
     */
    private List<CouponBean> mCouponsList;//优惠券区
    private List<ShopPackagesBean> mShopPackagesBeanList;
    private List<PlatformPackagesBean> mPlatformPackagesBeanList;
    private int mType;
    private PopupWindow noticePopupWindow;

    /**
     * Holds the last coupon-list response; only its clist is read.
     */
    private CouponsListBean mListBean;
    /**
     * Comes from the latest login callback, or from user preferences when still null; its id is
     * the uid sent with list requests, or an empty string when neither source gives a user.
     */
    private LoginBean mLoginBean;
    /**
     * Id of the entry whose claim is in flight; set on each claim click, read by removeData, and
     * reset to null by notify, so a later success response with no new click changes no row.
     */
    private String mId;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity Context; FLAG_ACTIVITY_CLEAR_TOP
     * finishes activities above an existing instance in the task instead of stacking another one.
     */
    public static void launcher(Context context,int type) {
        Intent intent = new Intent();
        intent.setClass(context, CouponListActivity.class);
        intent.putExtra(COUPON_TYPE, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.coupon_activity_main_get);
    }

    @Override
    public void initData() {
        super.initData();
        // Picks which adapter, title, request and list every later step uses; it is never changed
        // after this.
        mType=getIntent().getIntExtra(COUPON_TYPE,0);
        mCouponsList=new ArrayList<>();
        mShopPackagesBeanList=new ArrayList<>();
        mPlatformPackagesBeanList=new ArrayList<>();

    }

    @Override
    public void initWidget() {
        super.initWidget();
        mAutoRefreshLayout=findViewById(R.id.autorefresh_layout);
       // Sets up spacing and the refresh listener before the switch installs the adapter, so pull
       // and load-more gestures reach pullDown and getCouponThread.
       initView();
        switch (mType){
            case PACKAGE_AREA_TYPE://平台套餐区
                setTitle(getString(R.string.package_area_title));
                platformPackages();
                break;
            case BUSINESSPACKAGE_TYPE://商家套餐区
                setTitle(getString(R.string.business_package_title));
                shopPackages();
                break;
            case COUPON_ZONE_TYPE://优惠券区
                setTitle(getString(R.string.coupon_zone_title));
                CouponsList();
                break;
                // An unknown type leaves the layout without an adapter or title; pullDown still
                // runs, but getCouponThread's switch then sends no request.
                default:
                    break;
        }

        loading();
        // Starts the page-0 request; its result arrives in dispatchNetResponse, which ends the
        // loading state.
        pullDown();
    }



    /**
     * 平台套餐区
     */
    private void platformPackages() {
        PlatformPackagesAdapter adapter=new PlatformPackagesAdapter(mContext,mPlatformPackagesBeanList);
        mAutoRefreshLayout.setAdapter(adapter);
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a clicked view whose tag is a PlatformPackagesBean goes on; a null or other
                // tag is ignored.
                if(v.getTag()==null||!(v.getTag() instanceof PlatformPackagesBean)){
                    return;
                }
                final PlatformPackagesBean packagesBean=(PlatformPackagesBean)v.getTag();
                // Type 3 opens the receive details screen and any other type opens the buy details
                // screen, both wrapped in navigateNeedLogin, whose callback gets the LoginBean.
                if(packagesBean.getType()==3){//领取详情
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            CouponDetailsReceiveActivity.launch(mContext,packagesBean.getId());
                        }
                    });
                }else{//购买详情
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            CouponDetailsBuyActivity.launch(mContext,packagesBean.getId());
                        }
                    });
                }

            }
        });

    }

    /**
     * 商家套餐区
     */
    private void shopPackages() {
        ShopPackagesAdapter adapter=new ShopPackagesAdapter(mContext,mShopPackagesBeanList);
        mAutoRefreshLayout.setAdapter(adapter);
        // Check clicks only act on packages with num greater than 1; packages with num of 1 or
        // less do nothing here.
        adapter.setCheckClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag()==null||!(v.getTag() instanceof ShopPackagesBean)){
                    return;
                }
                final ShopPackagesBean packagesBean=(ShopPackagesBean)v.getTag();
                if(packagesBean.getNum()>1){
                    if(packagesBean.getStatus()==1){//当前已领取
                        return;
                    }
                    // The id is stored before the dialog opens so that the claim result can find
                    // this package's row.
                    mId=packagesBean.getId();
                    new CouponsPackageDialog(mContext, packagesBean.getCoupons(), packagesBean.getShopname(), new CouponsPackageDialog.Callback() {
                        @Override
                        public void receiveCallback() {
                            // Claims the package's couponids together with the package id and shop
                            // id.
                            getCouponOutThread(packagesBean.getCouponids(),packagesBean.getId(),packagesBean.getShopid());
                        }
                    }).show();
                }
            }
        });

        // A plain click claims at once, without the dialog and whatever num is; only status 1
        // blocks it.
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag()==null||!(v.getTag() instanceof ShopPackagesBean)){
                    return;
                }
                ShopPackagesBean packagesBean=(ShopPackagesBean)v.getTag();
                if(packagesBean.getStatus()==1){//当前已领取
                    return;
                }
                mId=packagesBean.getId();
                getCouponOutThread(packagesBean.getCouponids(),packagesBean.getId(),packagesBean.getShopid());
            }
        });
    }


    /**
     * 优惠券区
     */
    private void CouponsList() {
        CouponsAreaAdapter adapter=new CouponsAreaAdapter(mContext,mCouponsList,0,false);
        mAutoRefreshLayout.setAdapter(adapter);
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag()==null||!(v.getTag() instanceof CouponBean)){
                    return;
                }
                CouponBean bean=(CouponBean)v.getTag();
                if(bean.getStatus()==1){//当前已领取
                    return;
                }

                mId=bean.getId();
                // A coupon with a positive markid is claimed with markid and shopid sent as
                // strings (markid 7 sends "7"); a markid of 0 or less uses the single-id request
                // instead.
                if(bean.getMarkid()>0){
                    getCouponOutThread(bean.getId(),String.valueOf(bean.getMarkid()),String.valueOf(bean.getShopid()));
                    return;
                }
                getCouponThread(bean.getId());
            }
        });

        adapter.setCheckClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag()==null||!(v.getTag() instanceof CouponBean)){
                    return;
                }
                final CouponBean bean=(CouponBean)v.getTag();
                if(bean.getStatus()==1){//当前已领取
                    return;
                }

                mId=bean.getId();
                // The dialog path always claims through getCouponOutThread and sends markid as a
                // string whatever its value, so markid 0 sends "0".
                if(bean.getNum()>1){
                    new CouponsPackageDialog(mContext, bean.getCoupons(), bean.getShopname(), new CouponsPackageDialog.Callback() {
                        @Override
                        public void receiveCallback() {
                            getCouponOutThread(bean.getId(),String.valueOf(bean.getMarkid()),String.valueOf(bean.getShopid()));
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mAutoRefreshLayout.setItemSpacing(1);
        // BOTH enables pull-to-refresh, which restarts at page 0, and load-more, which requests
        // mPage as setData last left it.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }
            @Override
            public void onLoadMore() {
                getCouponThread();
            }
        });
    }

    /**
     * Claims one coupon by id once a login is available, and keeps the LoginBean so later list
     * requests send its id.
     */
    private void getCouponThread(final String couponId) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean=loginBean;
                CouponRequestHelper.gantCouponList(CouponListActivity.this, mLoginBean.id,couponId+"");
            }
        });
    }

    /**
     * 带商家信息领取优惠券
     */
    private void getCouponOutThread(final String couponId, final String mid, final  String Shopid) {
        // Same as the single-id claim, but it also sends the mark id and shop id, which
        // getCouponOutThread's callers pass as strings.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean=loginBean;
                CouponRequestHelper.gantCouponList(CouponListActivity.this, mLoginBean.id,couponId,mid,Shopid);
            }
        });

    }

    /**
     * Sends the list request for the current type and mPage; an unknown type sends nothing and no
     * response arrives.
     */
    private void getCouponThread() {
        if(mLoginBean==null){
            mLoginBean=(LoginBean)mUserPreference.getObject("APP_USER_KEY");
        }
        String uid="";
        if(mLoginBean!=null){
            uid=mLoginBean.id;
        }
        switch (mType){
            case PACKAGE_AREA_TYPE://平台套餐区
                CouponRequestHelper.getPlatformPackages(this, uid,mPage);
                break;
            case BUSINESSPACKAGE_TYPE://商家套餐区
                CouponRequestHelper.getShopPackages(this, uid,mPage);
                break;
            case COUPON_ZONE_TYPE://优惠券区
                CouponRequestHelper.getNoCouponList(this, mPage,uid,"-1");
                break;
        }
    }



    /**
     * 从第一页重新拉取数据
     */
    private void pullDown() {
        // Resetting to 0 before the request makes setData clear the old rows when the reply
        // arrives.
        mPage=0;
        getCouponThread();

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int action, final String errorMsg, final Object data) {
        // Progress dialog, refresh animation and loading state are closed for every action before
        // the per-action branch runs.
        super.dispatchNetResponse(errorCode, action, errorMsg, data);
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (action) {
            case 71682://套餐列表
            case 71683:
                // Error code "500" is the success path; a reply that is not a List shows the empty
                // tip on page 0, and either way marks load-more as finished.
                if ("500".equals(errorCode)) {
                    if(data==null||!(data instanceof List)){
                        if(mPage==0){
                            loadNoData(TipStringUtils.getNoGetCouponTips(),null, null, R.drawable.loadnodata_coupon_icon);
                        }
                        mAutoRefreshLayout.onLoadMoreFinish();
                        return;
                    }
                    setData((List)data);
                } else if ("-1".equals(errorCode)) {//网络错误
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    // Network failure: a toast, loadFailure with the current page, and a load-more
                    // error so the footer can retry.
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // Other codes: on page 0 the reply data's text becomes the empty-view message,
                    // or the default tip when there is none; later pages only flag a load-more
                    // error.
                    if(mPage==0){
                        if(data!=null){
                            loadNoData(data.toString(),null, null, R.drawable.loadnodata_coupon_icon);
                        }else{
                            loadNoData(TipStringUtils.getNoGetCouponTips(),null, null, R.drawable.loadnodata_coupon_icon);
                        }
                    }else{
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
            case 4866://领取结果
                cancelProgressDialog();
                if("500".equals(errorCode)){
                    //领取成功
                    if(mId==null||mType==PACKAGE_AREA_TYPE){return;}
                   removeData();

                }else if("-1".equals(errorCode)){//网络错误
                    ToastUtils.showShortToast(mActivity,TipStringUtils.noNetworkCheckNetwork());
                }else{
                  // Any other code hands errorMsg and the default failure tip to
                  // Util.parseJsonMsg.
                  Util.parseJsonMsg(mActivity,CouponTipStringUtils.getFailureTip(),errorMsg);
                }
                break;
            case 4865://优惠券列表
                if("500".equals(errorCode)){
                    // Coupon-list replies wrap their rows in a CouponsListBean; only its clist
                    // feeds setData.
                    if(data!=null&&(data instanceof CouponsListBean)){
                        mListBean=(CouponsListBean)data;
                        setData(mListBean.getClist());
                    }else{
                        if(mPage==0){
                            loadNoData(TipStringUtils.getNoGetCouponTips(),null, null, R.drawable.loadnodata_coupon_icon);
                        }
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                }else if("-1".equals(errorCode)){//网络错误
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }else{
                    if(mPage==0){
                        if(data!=null){
                            loadNoData(data.toString(),null, null, R.drawable.loadnodata_coupon_icon);
                        }else{
                            loadNoData(TipStringUtils.getNoGetCouponTips(),null, null, R.drawable.loadnodata_coupon_icon);
                        }
                    }else{
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
        }
    }

    /**
     * Marks the entry whose id equals mId with status 1 in the list for the current type; in the
     * shop and coupon listings it returns right after notifying the matched row, so notify(0, ...)
     * runs only when no id matches.
     */
    private void removeData() {
    switch (mType){
        case PACKAGE_AREA_TYPE://平台套餐区
            for (int i=0; i<mPlatformPackagesBeanList.size(); i++) {
                if(mPlatformPackagesBeanList.get(i).getId().equals(mId)){
                    mPlatformPackagesBeanList.get(i).setStatus(1);
                    break;
                }
            }
            EventBus.getDefault().post(new CouponEvent(1001,mId));
            break;
        case BUSINESSPACKAGE_TYPE://商家套餐区
            for (int i=0; i<mShopPackagesBeanList.size(); i++) {
                if(mShopPackagesBeanList.get(i).getId().equals(mId)){
                    mShopPackagesBeanList.get(i).setStatus(1);
                    notify(i,mShopPackagesBeanList);
                    return;
                }
            }
            notify(0,mShopPackagesBeanList);
            break;
        case COUPON_ZONE_TYPE://优惠券区
            for (int i=0; i < mCouponsList.size(); i++) {
                if(mCouponsList.get(i).getId().equals(mId)){
                    mCouponsList.get(i).setStatus(1);
                    notify(i,mCouponsList);
                    return;
                }
            }
            notify(0,mCouponsList);
            break;
    }

    }

    /**
     * A null list does nothing; an empty list shows the no-data tip instead of a row update. Both
     * paths then show the popup, post CouponEvent 1001 with mId and reset mId.
     */
    private void notify(int index, List li) {
        if(li==null){
            return;
        }

        if(li.isEmpty()){
            loadNoData(TipStringUtils.getNoGetCouponTips(),null, null, R.drawable.loadnodata_coupon_icon);
        }else{
            mAutoRefreshLayout.notifyItemChanged(index);
        }
        showSuccessPopWindow();
        EventBus.getDefault().post(new CouponEvent(1001,mId));
        mId=null;

    }

    /**
     * 设置列表数据
     */
    private void setData(List data) {

        // Page 0 replaces the old rows instead of adding to them, so a refresh does not duplicate
        // entries.
        if(mPage == 0){//第一页，清空旧数据
                  switch (mType){
                      case PACKAGE_AREA_TYPE://平台套餐区
                          mPlatformPackagesBeanList.clear();
                          break;
                      case BUSINESSPACKAGE_TYPE://商家套餐区
                          mShopPackagesBeanList.clear();
                          break;
                      case COUPON_ZONE_TYPE://优惠券区
                          mCouponsList.clear();
                          break;
                  }
            }

        if(data!=null) {
            // An empty first page shows the no-data tip; an empty later page leaves the loaded
            // rows as they are.
            if(data.size()>0){
                switch (mType){
                    case PACKAGE_AREA_TYPE://平台套餐区
                        mPlatformPackagesBeanList.addAll(data);
                        break;
                    case BUSINESSPACKAGE_TYPE://商家套餐区
                        mShopPackagesBeanList.addAll(data);
                        break;
                    case COUPON_ZONE_TYPE://优惠券区
                        mCouponsList.addAll(data);
                        break;
                }
            }else{
                if(mPage==0){//无数据
                    loadNoData(TipStringUtils.getNoGetCouponTips(),null, null, R.drawable.loadnodata_coupon_icon);
                }
            }

            // Ten rows make a full page: 10 rows move mPage from 0 to 1 and keep load-more on; 9
            // rows turn load-more off and leave mPage where it is.
            if(data.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            }else{//没有更多数据了
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        }else{
            // A null list touches neither mPage nor the load-more state; only page 0 shows the
            // tip.
            if(mPage==0){//无数据
                loadNoData(TipStringUtils.getNoGetCouponTips(),null, null, R.drawable.loadnodata_coupon_icon);
            }
        }

        // Runs on every path, so a list cleared on page 0 also redraws when no rows follow.
        mAutoRefreshLayout.notifyDataSetChanged();
    }


    /**
     * 显示弹窗
     */
    private void showSuccessPopWindow() {
        // A new popup is built and assigned on each successful claim.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.coupon_popwindow_success, null);
        noticePopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹窗可聚集
        noticePopupWindow.setFocusable(true);
        // 设置弹窗允许外触碰
        noticePopupWindow.setOutsideTouchable(true);
        // 更新弹窗
        noticePopupWindow.update();
        // 设置弹窗背景
        noticePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout view = layout.findViewById(R.id.coupon_popwindow_success_ly);
        // The card is 4/5 of the screen width and 4/5 of that as its height: a 1080 px screen
        // gives 864 by 691 px.
        int viewWidth = (int) (DensityUtils.getDisplayMetrics(mContext).widthPixels * 4 / 5.0f);
        view.getLayoutParams().width = viewWidth;
        view.getLayoutParams().height =(int) (viewWidth * 4 / 5.0f);

        noticePopupWindow.showAtLocation(mAutoRefreshLayout, Gravity.CENTER,0,0);
//之后，让popupWindow1.5秒后自动消失
        mHandler.postDelayed( new Runnable() {
            @Override
            public void run() {
                noticePopupWindow.dismiss();
            }
        },1500);

    }

    @Override
    protected void onDestroy() {
        // Closes a popup that is still showing and cancels pending dismiss runnables before the
        // activity is torn down.
        if(noticePopupWindow!=null&&noticePopupWindow.isShowing()){
            noticePopupWindow.dismiss();
        }
        noticePopupWindow=null;
        mHandler.removeCallbacksAndMessages(null);
        mCouponsList.clear();
        super.onDestroy();
    }
}
