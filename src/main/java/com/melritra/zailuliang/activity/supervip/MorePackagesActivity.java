/*
 * Lists the coupon packages passed in through the intent extras, with pull-to-refresh turned off,
 * and lets a tap toggle a package's expanded state. initData loads the list before initWidget
 * hands it to the adapter. The bound views are released in onDestroy.
 */
package com.melritra.zailuliang.activity.supervip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.supervip.SuperVipPackagesAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.supervip.VipReceivedCoupon;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MorePackagesActivity extends BaseTitleBarActivity {
    /**
     * Extras key under which the caller puts the package list; MySuperVipActivity uses it to pass
     * the unused packages.
     */
    public static final String DETAILS_ID="MorePackagesActivity";
    AutoRefreshLayout mAutorefreshLayout;
    private Unbinder mBind;
    private SuperVipPackagesAdapter mPackagesAdapter;
    private List<VipReceivedCoupon> mList;
    @Override
    public void setRootView() {
        setContentView(R.layout.more_packages_activity);
        mBind = ButterKnife.bind(this);
    }
    @Override
    public void initData() {
        super.initData();
        // Starts as an empty list so the adapter still gets a list when the activity is opened
        // without extras.
        mList = new ArrayList<>();
        if (getIntent().getExtras()!=null) {
            mList = (List<VipReceivedCoupon>) getIntent().getExtras().getSerializable(DETAILS_ID);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("更多福包");
        // Refreshing is disabled because the data comes only from the intent and there is nothing
        // to reload.
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        mPackagesAdapter = new SuperVipPackagesAdapter(mContext, mList);
        mAutorefreshLayout.setAdapter(mPackagesAdapter);
        mPackagesAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag holds the package. Flipping isExpand and notifying the
                // layout redraws that row in its new state.
                VipReceivedCoupon tag = (VipReceivedCoupon) v.getTag();
                tag.isExpand=!tag.isExpand;
                mAutorefreshLayout.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }
}
