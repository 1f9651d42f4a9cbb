/*
 * Shows nearby shops that offer coupons on a map, with a draggable bottom-sheet list beneath it. A
 * location permission check and a one-off fix centre the camera and trigger the first query. After
 * that, every finished camera move queries again around the new map centre, which a fixed pin
 * marks. Results come back through dispatchNetResponse, which refills the shared shop list,
 * rebuilds the map markers and sets the sheet to its half-height peek. The sheet moves between a
 * 50dp peek with the more-shop bar, a half-height peek and full expansion, and the locate button's
 * bottom margin follows whichever peek is in use. Tapping a shop row requires login, then fetches
 * that shop's coupons and shows them in a dialog.
 */
package com.melritra.zailuliang.activity.coupon;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.coupon.CouponsSearchAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.coupon.NearbyCouponBean;
import com.melritra.zailuliang.data.coupon.NearbyShopBean;
import com.melritra.zailuliang.data.coupon.ShopCouponBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.CouponShopDialog;
import com.melritra.zailuliang.view.popwindow.CouponTypeCheckWindow;
import com.melritra.zailuliang.view.popwindow.ShareMenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponMapFragment extends BaseTitleBarFragment {

    @BindView(R.id.map)
    TextureMapView mapView;
    @BindView(R.id.more_shop_ll)
    LinearLayout moreShopLl;
    @BindView(R.id.bottom_sheet)
    RelativeLayout bottomSheet;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.autorefresh_layout)
    AutoRefreshLayout autorefreshLayout;
    @BindView(R.id.filter_tv)
    TextView filterTv;
    @BindView(R.id.shop_num_tv)
    TextView shopNumTv;
    private View mView;
    @BindView(R.id.loadImg)
    ImageView loadImg;
    @BindView(R.id.loadCv)
    CardView loadCv;
    @BindView(R.id.loadDataView)
    LoadDataView loadDataView;
    @BindView(R.id.location)
    ImageView location;
    @BindView(R.id.search_shop_rl)
    View searchShopRl;

    private Unbinder mBind;
    /**
     * Centre of the coupon query, set from the location fix or from the camera target after each
     * move; both stay 0.0 until one of those arrives.
     */
    private double lat, longit;
    /**
     * Filter codes sent with every index request and passed back into the filter popup so it opens
     * on the current choice; both are 0 until the user picks.
     */
    private int mCtype = 0, mType = 0;

    private AMap mMap;
    /**
     * Sheet geometry in pixels, computed in initData: mTop is the screen height less 100dp (and
     * less the status bar when the skin sets one), mHalfHeight is the middle peek, and mPx is one
     * dp.
     */
    private int mTop, mHalfHeight, mPx;
    private BottomSheetBehavior mBehavior;
    /**
     * The same list object the search adapter is built on, so setData refills it in place and then
     * notifies the adapter.
     */
    private List<NearbyShopBean> mData;
    private CouponsSearchAdapter mSearchAdapter;
    private GradientDrawable mDrawable, mShopDrawable;
    private RotateAnimation mAnimation;
    /**
     * Last shop-index result; setData reads its shop list and getShareObj reads its share fields.
     */
    private NearbyCouponBean mCouponBean;
    /**
     * The small peek height, 50dp; several branches compare the current peek against it to tell
     * which level the sheet is on.
     */
    private int mDp_50;
    /**
     * Shop picked in the list; it is set before the coupon request is sent and read back when the
     * response builds the dialog.
     */
    private NearbyShopBean mNearbyShopBean;
    private ImageView pimgView;


    public static CouponMapFragment getInstance() {
        return new CouponMapFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Binding right after inflation makes the @BindView fields usable; mBind is kept so
        // onDestroy can release the bindings.
        mView = setContentView(inflater, container, R.layout.coupon_map_fragment);
        mBind = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The map view is one of the bound fields, so its onCreate follows super.onCreateView, and
        // the saved state is passed on so the map can restore itself.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mapView.onCreate(savedInstanceState);// 地图需要在此创建
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        mData = new ArrayList<>();
        // Starts the permission and location chain; the first index request goes out only once a
        // location fix arrives.
        goLBS();
        mPx = DensityUtils.dip2px(mContext, 1);
        mDp_50 = 50 * mPx;
        // A height derived from the usable width at a 157:700 ratio. For example, with one dp = 3
        // px on a 1080 px wide screen: (1080 - 90) * 157 / 700.0 ≈ 222 px.
        int min_top = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30)) * 157 / 700.0);
        // Three of those heights plus 50dp plus 8dp; continuing the example, 3 * 222 + 150 + 24 =
        // 840 px.
        mHalfHeight = 3 * min_top + mDp_50 + 8 * mPx;
        // On a 1920 px tall screen with no skin status bar this gives 1920 - 300 = 1620 px; the
        // sheet callback compares bottomSheet.getTop() against this value.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            mTop = DensityUtils.getScreenH(mContext) - 100 * mPx - DensityUtils.getStatusHeight(mContext);
        } else {
            mTop = DensityUtils.getScreenH(mContext) - 100 * mPx;
        }
        // Theme-coloured outline with 14dp rounded corners for the filter label. mShopDrawable is
        // the white, divider-outlined box with 4dp corners, reused by the search row and every
        // info window.
        mDrawable = GradientDrawableUtils.getRectangleShapDrawable(Color.TRANSPARENT,
                (int) (mPx / 2.0), SkinUtils.getInstance().getThemeColor(),
                Color.TRANSPARENT, Color.TRANSPARENT, 14 * mPx, 14 * mPx, 14 * mPx, 14 * mPx);
        mShopDrawable = GradientDrawableUtils.getRectangleShapDrawable(mContext.getResources().getColor(R.color.white),
                mPx, mContext.getResources().getColor(R.color.base_dividingline_color),
                Color.TRANSPARENT, Color.TRANSPARENT, 4 * mPx, 4 * mPx, 4 * mPx, 4 * mPx);
        filterTv.setTextColor(SkinUtils.getInstance().getThemeColor());
        filterTv.setBackground(mDrawable);
        searchShopRl.setBackground(mShopDrawable);
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // The listener defers setUp until the map has loaded, so the camera listener and centre
        // pin are attached only then.
        mMap = mapView.getMap();
        mMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                setUp(mMap);
            }
        });
        setBehavior();
        // Pull-to-refresh is off; the list changes only through setData.
        autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        // 设置多功能布局适配器
        autorefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mSearchAdapter = new CouponsSearchAdapter(mContext, mData);
        autorefreshLayout.setAdapter(mSearchAdapter);
        // Rows carry their NearbyShopBean as the view tag; clicks on views without one are
        // ignored.
        mSearchAdapter.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof NearbyShopBean) {
                    // The request needs a user id, so it waits behind the login gate and runs in
                    // the callback with the logged-in bean's id.
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // Stored before the request so the response handler can pass this shop
                            // to the dialog.
                            mNearbyShopBean = (NearbyShopBean) v.getTag();
                            showProgressDialog();
                            CouponRequestHelper.couponShopGetList(CouponMapFragment.this, loginBean.id, mNearbyShopBean.id);
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks for location permission, takes one fix, moves the camera there and queries around it; a
     * refused permission or a location error does nothing. The locate button also uses this to
     * recentre.
     */
    private void goLBS() {
        PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation) {
                        // The camera moves first, then the centre is stored, and only then does
                        // getData run, since getData reads lat and longit.
                        mapToLocation(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                        lat = aMapLocation.getLatitude();
                        longit = aMapLocation.getLongitude();
                        getData();
                    }

                    @Override
                    public void Error() {

                    }
                });
            }

            @Override
            public void onFailed() {

            }
        }, null, null);
    }

    private void getData() {
        // Shows the spinner before the request; loadSu hides it when the index response returns,
        // whatever its outcome.
        loadImg();
        // Sends the current centre and both filter codes; the result comes back through
        // dispatchNetResponse.
        CouponRequestHelper.couponShopIndex(this, BaseApplication.getInstance().getUserId_2(), lat, longit, mCtype, mType, null, 0);
    }

    private void loadSu() {
        loadImg.clearAnimation();
        loadCv.setVisibility(View.GONE);
    }

    private void loadImg() {
        loadCv.setVisibility(View.VISIBLE);
        // One full turn about the image centre every 700 ms, repeating without end (-1) at
        // constant speed, until loadSu clears it.
        mAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(700);
        mAnimation.setRepeatCount(-1);
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);
        mAnimation.setFillAfter(true);
        loadImg.startAnimation(mAnimation);
    }

    @Override
    protected void dispatchNetResponse(String method, int action,
                                       String msg, Object obj) {
        super.dispatchNetResponse(method, action, msg, obj);
        // Responses are told apart by action code. The method string then decides between reading
        // obj, showing the no-network toast and parsing msg for an error text.
        switch (action) {
            // The case whose log line names the shop index: the progress dialog and spinner are
            // dismissed on every outcome before the result is examined.
            case 71686:
                OLog.e("=========dispatchNetResponse============COUPON_SHOP_INDEX========1=====");
                cancelProgressDialog();
                loadSu();
                if ("500".equals(method)) {
                    // Only a NearbyCouponBean is kept; any other or null payload leaves the
                    // previous mCouponBean and markers in place and shows a no-data toast.
                    if (obj != null && obj instanceof NearbyCouponBean) {
                        mCouponBean = (NearbyCouponBean) obj;
                        setData();
                    } else {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noDataTips());
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            // Coupons of one shop; the dialog pairs this result with the mNearbyShopBean saved at
            // click time.
            case 71687://店铺优惠券列表
                cancelProgressDialog();
                if ("500".equals(method)) {
                    if (obj != null && obj instanceof ShopCouponBean) {
                        // This local shadows the mCouponBean field, so the shop-index result used
                        // for sharing is left untouched.
                        ShopCouponBean mCouponBean = (ShopCouponBean) obj;
                        CouponShopDialog mCouponsDialog = new CouponShopDialog(mContext, mCouponBean, mNearbyShopBean);
                        mCouponsDialog.show();
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Rebuilds the list and markers from mCouponBean. Old rows and all map markers are dropped
     * first, so results from a previous centre never remain.
     */
    private void setData() {
        mData.clear();
        // A null bean, a null list and an empty list all take the same path: a zero count, the
        // no-data view, an empty map and the sheet at its half-height peek.
        if (mCouponBean == null || mCouponBean.list == null || mCouponBean.list.isEmpty()) {
            ToastUtils.showShortToast(mContext, "暂无可领取的优惠券");
            mBehavior.setPeekHeight(mHalfHeight);
            setLocationBottom(false);
            moreShopLl.setVisibility(View.GONE);
            autorefreshLayout.notifyDataSetChanged();
            shopNumTv.setText("地图附近上0家商户可领优惠券");
            loadDataView.setVisibility(View.VISIBLE);
            loadDataView.loadNoData("暂无可领取的优惠券,去看看优惠券列表吧");
            mMap.clear();
            return;
        } else {
            loadDataView.setVisibility(View.GONE);
            shopNumTv.setText("地图附近上" + mCouponBean.list.size() + "家商户可领优惠券");
            mMap.clear();
        }
        // For each shop, its row is added and a marker is placed at its latitude and longitude.
        for (int i = 0; i < mCouponBean.list.size(); i++) {
            NearbyShopBean mNearbyShopBean = mCouponBean.list.get(i);
            mData.add(mNearbyShopBean);
            autorefreshLayout.notifyDataSetChanged();

            MarkerOptions mMakerOption = new MarkerOptions();
            mMakerOption.position(new LatLng(mNearbyShopBean.latitude, mNearbyShopBean.longitude));
            mMakerOption.title(mNearbyShopBean.shopname);
            mMakerOption.draggable(false);
            mMakerOption.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.coupon_shop_location)));
            mMakerOption.setFlat(true);
            Marker mMaker = mMap.addMarker(mMakerOption);
            // The bean is attached to the marker so CouponWindow.render can read the shop back
            // when the window opens.
            mMaker.setObject(mNearbyShopBean);
            CouponWindow mCouponWindow = new CouponWindow();
            // The window adapter and click listener are set on the map as a whole, not per marker;
            // each pass replaces them with equivalent ones.
            mMap.setInfoWindowAdapter(mCouponWindow);
            mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Returning true marks the click as handled once the info window has been
                    // opened.
                    marker.showInfoWindow();
                    return true;
                }
            });
            // After the markers are placed, the sheet goes to its half-height peek with the locate
            // button raised above it.
            mBehavior.setPeekHeight(mHalfHeight);
            moreShopLl.setVisibility(View.GONE);
            setLocationBottom(false);
        }

    }

    /**
     * Moves the locate button above whichever peek is in use. true puts it 60dp from the bottom,
     * above the 50dp peek; false puts it 10dp above the half-height peek, e.g. 30 + 840 = 870 px
     * in the example. Only the existing layout params are edited.
     */
    private void setLocationBottom(boolean increase) {
        if (increase) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) location.getLayoutParams();
            lp.setMargins(10 * mPx, 0, 0, 60 * mPx);
        } else {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) location.getLayoutParams();
            lp.setMargins(10 * mPx, 0, 0, 10 * mPx + mHalfHeight);
        }
    }

    /**
     * 商户标记点的自定义信息窗口
     */
    class CouponWindow implements AMap.InfoWindowAdapter {
        // 自定义Info Window，首次使用时创建
        View infoWindow = null;

        @Override
        public View getInfoWindow(Marker arg0) {
            // One view is inflated on first use and reused for every marker; render overwrites its
            // fields each time.
            if (infoWindow == null) {
                infoWindow = LayoutInflater.from(mContext).inflate(R.layout.coupon_map_info, null);
            }
            render(arg0, infoWindow);
            return infoWindow;
        }

        /**
         * 用标记点绑定的商户信息填充窗口：店名、优惠券数量、头像
         *
         * @param marker
         * @param view
         */
        public void render(Marker marker, View view) {
            // Markers without a NearbyShopBean leave the reused view as it was last filled.
            if (marker.getObject() != null && marker.getObject() instanceof NearbyShopBean) {
                NearbyShopBean mShopBean = (NearbyShopBean) marker.getObject();
                view.findViewById(R.id.shop_ll).setBackground(mShopDrawable);
                TextView title = view.findViewById(R.id.shop_tv);
                TextView num = view.findViewById(R.id.num_tv);
                CircleImageView img = view.findViewById(R.id.shop_img);
                title.setText(mShopBean.shopname);
                num.setText(mShopBean.couponNum + "张优惠券");
                BitmapManager.get().display(img, mShopBean.logo);
            }
        }

        @Override
        public View getInfoContents(Marker arg0) {
            return null;//不修改背景
        }

    }

    /**
     * One handler for four views, chosen by id.
     */
    @OnClick({R.id.filter_tv, R.id.location, R.id.more_shop_ll, R.id.search_shop_rl})
    public void locationClick(View v) {
        if (v.getId() == R.id.filter_tv) {
            //优惠券类型弹框
            CouponTypeCheckWindow mCouponTypeCheckWindow = new CouponTypeCheckWindow(mContext,
                    mCtype, mType, new CouponTypeCheckWindow.ScreenCallBack() {
                @Override
                public void onScreenItemListener(int ctype, int type) {
                    // The chosen codes are stored first because getData reads them.
                    mCtype = ctype;
                    mType = type;
                    // The progress dialog is shown only when the sheet is fully expanded;
                    // dispatchNetResponse cancels it in every branch.
                    if(mBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                        showProgressDialog();
                    }
                    getData();
                }
            });
            mCouponTypeCheckWindow.showPopupwindow(coordinatorLayout);
        } else if (v.getId() == R.id.location) {
            // Recentres on a fresh location fix and reloads around it.
            goLBS();
        } else if (v.getId() == R.id.more_shop_ll) {
            // Restores the half-height peek from the 50dp level and lowers the locate button's
            // margin to match.
            mBehavior.setPeekHeight(mHalfHeight);
            moreShopLl.setVisibility(View.GONE);
            setLocationBottom(false);
        } else if (v.getId() == R.id.search_shop_rl) {
            IntentUtils.showActivity(mContext, CouponSearchActivity.class);
        }
    }

    /**
     * The sheet has three levels: collapsed at the 50dp peek with the more-shop bar, collapsed at
     * the half-height peek, and expanded. With fitToContents off, the expanded state is not capped
     * at the content height.
     */
    private void setBehavior() {
        mBehavior = BottomSheetBehavior.from(bottomSheet);
        mBehavior.setFitToContents(false);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            // 0 while at the 50dp peek, 1 at the half-height peek, 2 when expanded; the SETTLING
            // case reads it.
            private int state;

            @Override
            public void onSlide(View bottomSheet, float v) {
                // Any upward slide from the 50dp peek hides the more-shop bar.
                if (v >= 0 && moreShopLl.getVisibility() == View.VISIBLE && mBehavior.getPeekHeight() == mDp_50) {
                    moreShopLl.setVisibility(View.GONE);
                }
                // Hiding is allowed only while sliding down from the half-height peek.
                // onStateChanged turns a hide into the 50dp collapsed level, so hiding acts as the
                // gesture down to the lowest level.
                if (v <= 0 && mBehavior.getPeekHeight() == mHalfHeight) {
                    mBehavior.setHideable(true);
                } else {
                    mBehavior.setHideable(false);
                }
                // Within 5 px of mTop the sheet is near its lowest position, so the bar and the
                // low button margin are shown.
                if (bottomSheet.getTop() >= mTop - 5) {
                    moreShopLl.setVisibility(View.VISIBLE);
                    setLocationBottom(true);
                }
                // With mTop 1620 and mHalfHeight 840, a top between 390 and 1200 px sets the
                // half-height peek. A top at or below 390 leaves the peek unchanged. A top at or
                // above 1200 sets the 50dp peek through either of the last two branches.
                if (bottomSheet.getTop() < mTop - mHalfHeight / 2.0 && bottomSheet.getTop() > (mTop - mHalfHeight) / 2.0) {
                    mBehavior.setPeekHeight(mHalfHeight);
                    mBehavior.setHideable(true);
                    setLocationBottom(false);
                } else if (bottomSheet.getTop() <= (mTop - mHalfHeight) / 2.0) {
                } else if (bottomSheet.getTop() >= mTop - mHalfHeight / 2.0 && v < 0) {
                    mBehavior.setPeekHeight(mDp_50);
                    mBehavior.setHideable(false);
                } else {
                    mBehavior.setPeekHeight(mDp_50);
                    mBehavior.setHideable(false);
                }
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    // A hidden sheet is sent straight back to collapsed at the 50dp peek, with the
                    // bar shown and the button lowered.
                    case BottomSheetBehavior.STATE_HIDDEN:
                        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        moreShopLl.setVisibility(View.VISIBLE);
                        mBehavior.setPeekHeight(mDp_50);
                        state = 0;
                        setLocationBottom(true);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED://展开
                        moreShopLl.setVisibility(View.GONE);
                        state = 2;
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED://收起
                        // Collapsed means a different level depending on the peek height in use,
                        // so the peek decides which bar, button margin and state value apply.
                        if (mBehavior.getPeekHeight() == mDp_50) {
                            moreShopLl.setVisibility(View.VISIBLE);
                            mBehavior.setHideable(false);
                            state = 0;
                            setLocationBottom(true);
                        } else {
                            setLocationBottom(false);
                            state = 1;
                        }
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        // Dragged to or below mTop: the bar and the low button margin are shown
                        // early.
                        if (bottomSheet.getTop() >= mTop) {
                            moreShopLl.setVisibility(View.VISIBLE);
                            setLocationBottom(true);
                        }
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        if (mBehavior.getPeekHeight() == mDp_50) {
                            mBehavior.setHideable(false);
                        }
                        // Settling from the 50dp level (state 0) requests the collapsed state at
                        // the half-height peek, which sends an upward drag from the lowest level
                        // to the middle one.
                        if (mBehavior.getPeekHeight() == mDp_50 && state == 0) {
                            mBehavior.setPeekHeight(mHalfHeight);
                            mBehavior.setHideable(true);
                            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            state = 0;
                            setLocationBottom(false);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Hides the built-in compass, scale, my-location and zoom controls and shifts the logo with a
     * negative bottom margin, then attaches the camera listener and the centre pin.
     */
    private void setUp(AMap aMap) {
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoBottomMargin(-50);
        mMap.getScalePerPixel();
        // Each finished camera move makes the new target the query centre and reloads.
        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(final CameraPosition arg0) {
                OLog.e(arg0.target.latitude + "-Finish-" + arg0.target.longitude);
                lat = arg0.target.latitude;
                longit = arg0.target.longitude;
                getData();
            }

            @Override
            public void onCameraChange(CameraPosition arg0) {
                // While the camera is moving, the sheet is forced down to the 50dp peek with the
                // bar shown, so more of the map shows.
                mBehavior.setHideable(false);
                mBehavior.setPeekHeight(mDp_50);
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                moreShopLl.setVisibility(View.VISIBLE);
                setLocationBottom(true);
            }
        });
        addcenterPoi();
    }

    /**
     * The pin is centred in the map view, the same point onCameraChangeFinish takes as the query
     * centre, so it marks where the next search runs.
     */
    private void addcenterPoi() {
        pimgView = new ImageView(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        pimgView.setLayoutParams(lp);
        pimgView.setImageResource(R.drawable.location);
        this.mapView.addView(pimgView);
    }

    private void mapToLocation(LatLng latlng) {
        // moveCamera jumps straight to the fix at zoom 20 without animating.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latlng, 20);
        mMap.moveCamera(update);
    }

    /**
     * The map view has to receive the fragment's resume, pause, save and destroy calls to keep its
     * rendering in step.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Tag 1 opens the share list; any other tag opens the nav menu with an empty item list whose
     * callback returns false. Both receive getShareObj(), which may be null.
     */
    public void showMoreItem(View v, int tag) {
        if (tag == 1) {
            ShareMenuListPopWindow mShareMenuList = new ShareMenuListPopWindow((BaseActivity) mActivity, null);
            mShareMenuList.setmShareObj(getShareObj());
            mShareMenuList.showPopupwindow(v);

        } else {
            ArrayList<OMenuItem> mData = new ArrayList<>();
            TopNavMenuWindow mNavMoreWindow = new TopNavMenuWindow((BaseActivity) getActivity(), mData, new MenuItemClickCallBack() {

                @Override
                public boolean onCallBack(OMenuItem mOItem, int position) {
                    return false;
                }
            });
            mNavMoreWindow.setmShareObj(getShareObj());
            mNavMoreWindow.showPopupwindow(v);
        }
    }

    private ShareObj getShareObj() {
        ShareObj mObj;
        // A share object is built only when an index result exists and its share URL or
        // description is non-blank; otherwise null is passed on.
        if (mCouponBean != null && (!StringUtils.isNullWithTrim(mCouponBean.shareUrl) || !StringUtils.isNullWithTrim(mCouponBean.shareDesc))) {
            mObj = new ShareObj();
            mObj.setTitle(mCouponBean.shareTitle);
            mObj.setShareId("0");
            mObj.setContent(mCouponBean.shareDesc);
            mObj.setShareUrl(mCouponBean.shareUrl);
            mObj.setImgUrl(mCouponBean.shareImg);
            mObj.setShareType(29);
        } else {
            mObj = null;
        }
        return mObj;
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        // The map is destroyed before the bindings are released, while mapView still refers to the
        // view.
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        mBind.unbind();
        super.onDestroy();
    }
}
