/*
 * Asks the server for a list of super-member entries near the user's last known location and shows
 * one pager page per returned entry. launchActivity passes an int type in the bundle. initData
 * reads it, puts a single placeholder page in the page list and fires the request, and initWidget
 * then gives that list to the pager adapter. The response arrives in dispatchNetResponse, which
 * either rebuilds the pages through setData or switches the screen to a no-data or failure state,
 * and a retry repeats the same request.
 */
package com.melritra.zailuliang.activity.supervip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.TypeTabRefreshAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.supervip.SuperVipBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 免单 申请成为超级会员类型界面
 */

public class JoinSuperVipActivity extends BaseTitleBarActivity {

    /**
     * These views are filled in by ButterKnife.bind in setRootView and cleared again by
     * mBind.unbind in onDestroy.
     */
    @BindView(R.id.layout_stabar)
    View mPublicTitleBarLayoutStabar;
    @BindView(R.id.background_ll)
    View backgroundLl;
    @BindView(R.id.public_title_bar_layout)
    RelativeLayout mPublicTitleBarLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private Unbinder mBind;
    private TypeTabRefreshAdapter mTabAdapter;
    private List<Fragment> mFragmentList;
    private ArrayList<SuperVipBean> mDetailBean;
    private int mType;

    public static void launchActivity(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", id);
        IntentUtils.showActivity(context, JoinSuperVipActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.join_super_vip_activity);
        // Binding must follow setContentView so that the ids can be found in the inflated layout.
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when the activity starts without the extra; the same value is handed to
        // every page.
        mType = getIntent().getIntExtra("type", 0);
        mFragmentList = new ArrayList<>();
        // A placeholder page built with index -1 and an empty list gives the pager content before
        // the response arrives; setData replaces it.
        mFragmentList.add(JoinSuperVipFragment.getInstance(-1, new ArrayList<SuperVipBean>(), mType));
        // Without a last known location the request is sent with 0,0 coordinates, and without a
        // stored login the user id is null.
        double latitude = 0;
        double longitude = 0;
        LocationEntity mLatlng = LBSUtils.getLastLocation();
        if (mLatlng != null) {
            latitude = mLatlng.getLat();
            longitude = mLatlng.getLng();
        }
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The result comes back through dispatchNetResponse, not as a return value.
        CouponRequestHelper.couponSuperList(this, latitude, longitude, loginBean!=null?loginBean.id:null);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        showTitleBar(false);
        initStatusBar();
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mPublicTitleBarLayoutStabar, 0);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, backgroundLl, DensityUtils.dip2px(mContext, 210));
        // setData later changes mFragmentList and then calls notifyDataSetChanged on this adapter.
        mTabAdapter = new TypeTabRefreshAdapter(getSupportFragmentManager(), mFragmentList);
        mViewpager.setAdapter(mTabAdapter);

        int bgColor = Color.parseColor("#3D3D3D");
        int bgColor2 = Color.parseColor("#f7f7f7");
        GradientDrawable gradientDrawable = GradientDrawableUtils.getJBRectangleShapDrawable(bgColor, bgColor2, 270, 0, 0, 0, 0, 0, 0, 0, 0);
        backgroundLl.setBackgroundDrawable(gradientDrawable);
    }

    @Override
    protected void dispatchNetResponse(String url, int nettype, String method, Object object) {
        super.dispatchNetResponse(url, nettype, method, object);
        // Responses of any other nettype get only the base class handling above.
        if (nettype == 71688) {
            loadSuccess();
            // This is the only branch that reads the payload as a list; a null or non-list payload
            // here shows the empty state.
            if ("500".equals(url)) {
                if (object != null && object instanceof List) {
                    mDetailBean = (ArrayList<SuperVipBean>) object;
                    setData(mDetailBean);
                } else {
                    loadNoData();
                }
            } else if ("-1".equals(url)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                loadFailure();
            } else if (object != null) {
                loadFailure(object.toString());
            } else {
                loadFailure();
            }
        }
    }


    /**
     * With three entries the pager gets pages 0, 1 and 2, and each page receives the whole list
     * plus its own index.
     */
    private void setData(ArrayList<SuperVipBean> list) {
        if (list == null || list.isEmpty()) {
            loadNoData();
            return;
        }
        mFragmentList.clear();
        for (int i = 0; i < list.size(); i++) {
            mFragmentList.add(JoinSuperVipFragment.getInstance(i, list, mType));
        }
        mTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        double latitude = 0;
        double longitude = 0;
        LocationEntity mLatlng = LBSUtils.getLastLocation();
        if (mLatlng != null) {
            latitude = mLatlng.getLat();
            longitude = mLatlng.getLng();
        }
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        CouponRequestHelper.couponSuperList(this, latitude, longitude,loginBean!=null?loginBean.id:null);
    }

    @OnClick(R.id.left_container)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the back button's click listener.
        mBind.unbind();
    }

}
