/*
 * Shows users near the current location in a pull-to-refresh list and lets the title-bar menu
 * filter them by sex. initData reads the logged-in user and wires the list to mData through the
 * adapter. It then asks for the location permission and a location fix, and once a fix arrives
 * getData sends the nearby-user request with the last known coordinates and mSexType. The answer
 * comes back through dispatchNetResponse, which replaces mData as a whole or switches the page to
 * an empty or failure state. mSexType is shared by the filter menu, the title icon and every
 * request, so a filter choice stays in force for later refreshes and retries.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.PeopleNearbyAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PeopleNearbyBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.PeopleNearbyMenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 附近的人
 */
public class PeopleNearbyActivity extends BaseTitleBarActivity {
    /**
     * Filled by PeopleNearbyActivity_ViewBinding when setRootView binds, and set back to null when
     * onDestroy unbinds.
     */
    AutoRefreshLayout mAutorefreshLayout;

    private Unbinder mUnbinder;
    private LoginBean mLoginBean;

    private List<PeopleNearbyBean> mData;
    private PeopleNearbyAdapter mNearbyAdapter;
    /**
     * Created on the first tap of the right icon and reused after that. getData(int) dismisses it,
     * so that overload only works once the dialog exists.
     */
    private PeopleNearbyMenuDialog mMenuDialog;

    /**
     * Sex filter sent with each request and read by initTitleBar. 0 shows no icon, 1 shows the man
     * icon, and any other value shows the woman icon. It starts at 0.
     */
    private int mSexType;
    private Drawable mManDrawable;
    private Drawable mWomanRight;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_people_nearby_layout);
        // Binding must follow setContentView so the layout's views exist. The returned Unbinder is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        initTitleBar();

        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                if (mMenuDialog == null) {
                    mMenuDialog = new PeopleNearbyMenuDialog();
                }

                // The listener is set again on every tap. It reads the tapped item's Integer tag
                // and ignores items that have none.
                mMenuDialog.setMenuClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() != null && (view.getTag() instanceof Integer)) {
                            int position = (int) view.getTag();
                            // Menu positions map to filter values in reverse: position 0 sends 2,
                            // 1 sends 1, and 2 sends 0. For example, tapping position 1 sets
                            // mSexType to 1, puts the man icon after the title and reloads the
                            // list.
                            switch (position) {
                                case 0:
                                    getData(2);
                                    break;
                                case 1:
                                    getData(1);
                                    break;
                                case 2:
                                    getData(0);
                                    break;
                                // Position 3 sends a single request with type 3 at the last
                                // location and closes the screen right after sending it, without
                                // changing mSexType.
                                case 3:
                                    mMenuDialog.dismiss();
                                    LocationEntity location = LBSUtils.getLastLocation();
                                    MineRemoteRequestHelper.nearbyuserList(PeopleNearbyActivity.this, mLoginBean.id, 3, location.getLng(), location.getLat());
                                    finish();
                                    break;
                                case 4:
                                    mMenuDialog.dismiss();
                                    break;
                            }
                        }
                    }
                });

                mMenuDialog.show(getSupportFragmentManager(), "");
            }
        });

        // A drawable with no bounds has zero size, so each icon gets its intrinsic width and
        // height before use.
        mManDrawable = getResources().getDrawable(R.drawable.sex_man_title);
        mManDrawable.setBounds(0, 0, mManDrawable.getIntrinsicWidth(), mManDrawable.getIntrinsicHeight());
        mWomanRight = getResources().getDrawable(R.drawable.sex_woman_title);
        mWomanRight.setBounds(0, 0, mWomanRight.getIntrinsicWidth(), mWomanRight.getIntrinsicHeight());
        // Drawable.setTint exists only from API 21. Older versions get the same nav text color
        // through an SRC_IN color filter, which keeps the icon's shape and replaces its color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mManDrawable.setTint(SkinUtils.getInstance().getTopNavTxtColor());
            mWomanRight.setTint(SkinUtils.getInstance().getTopNavTxtColor());
        } else {
            mManDrawable.setColorFilter(SkinUtils.getInstance().getTopNavTxtColor(), PorterDuff.Mode.SRC_IN);
            mWomanRight.setColorFilter(SkinUtils.getInstance().getTopNavTxtColor(), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The first call comes from initWidget before the icons are loaded. That works because
     * mSexType is still 0 there and no icon is needed. Later calls come from getData(int), after
     * both icons exist.
     */
    private void initTitleBar() {
        setTitle("附近的人");

        if (mSexType == 0) {
            setTitleTxtDrawable(null, null);
        } else if (mSexType == 1) {
            setTitleTxtDrawable(null, mManDrawable);
        } else {
            setTitleTxtDrawable(null, mWomanRight);
        }
    }


    @Override
    public void initData() {
        super.initData();
        // The logged-in user's id is sent with every nearby request, including the one made from
        // menu position 3.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        mData = new ArrayList<>();

        // Pull-to-refresh and load-more both send the same full request. Because the response
        // replaces mData, load-more fetches the whole list again rather than adding a page.
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        mAutorefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 1.0f));

        mNearbyAdapter = new PeopleNearbyAdapter(mContext, mData);
        mAutorefreshLayout.setAdapter(mNearbyAdapter);

        // The loading state stays until dispatchNetResponse or a location failure replaces it.
        loading();

        location();
    }

    /**
     * Asks for the location permission first, then for a location fix. The list request is sent
     * only after the fix succeeds. A denied permission and a failed fix both show the same
     * location-failure page.
     */
    private void location() {
        PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation location) {
                        // The fix passed in is not read here. getData takes the coordinates from
                        // LBSUtils.getLastLocation instead.
                        getData();
                    }

                    @Override
                    public void Error() {
                        loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                    }
                });
            }

            @Override
            public void onFailed() {
                loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
            }
        }, null, null);
    }

    // 筛选
    private void getData(int sexType) {
        // The filter is stored before reloading so that this request, and later refreshes and
        // retries, all use it.
        mSexType = sexType;
        initTitleBar();

        loading();
        getData();

        mMenuDialog.dismiss();
    }


    /**
     * Reads the coordinates again on each call and sends them with the user id and the current
     * mSexType. The response arrives in dispatchNetResponse.
     */
    private void getData() {
        LocationEntity location = LBSUtils.getLastLocation();
        MineRemoteRequestHelper.nearbyuserList(this, mLoginBean.id, mSexType, location.getLng(), location.getLat());
    }

    @Override
    protected void dispatchNetResponse(String errCode, int localCode, String errMsg, Object result) {
        super.dispatchNetResponse(errCode, localCode, errMsg, result);
        // Only responses with local code 4152 are handled here, after the base class has seen the
        // response.
        if (localCode == 4152) {
            // On "500" the page leaves the loading state and the refresh indicator stops before
            // the result is checked. A null or non-list result shows the empty state and leaves
            // mData unchanged.
            if (errCode.equals("500")) {
                loadSuccess();
                mAutorefreshLayout.onRefreshComplete();

                if (result != null && (result instanceof List)) {
                    List<PeopleNearbyBean> data = (List<PeopleNearbyBean>) result;
                    // The adapter was given this same list object, so clearing and refilling it in
                    // place is how the new rows reach the adapter.
                    mData.clear();
                    mData.addAll(data);
                    mAutorefreshLayout.notifyDataSetChanged();
                } else {
                    loadNoData();
                }
            } else if (errCode.equals("-1")) {
                loadFailure(TipStringUtils.noNetworkCheckNetwork());
            } else {
                loadFailure(result.toString());
            }
        }
    }

    /**
     * Retry from the failure page sends the request again with the current filter.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an activity start this screen.
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance in the task.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, PeopleNearbyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
