/*
 * Shows one listing fragment chosen by an integer type from the launch bundle, and opens the
 * release-option screen for the matching type. launchActivity puts the type into the bundle under
 * INFORMATION_TYPE. initWidget reads it back and swaps the matching fragment into the frame
 * layout. onReleaseClick, wired to the release button by the binding class, switches on the same
 * value. mUnbinder is set in setRootView and released in onDestroy.
 */
package com.melritra.zailuliang.activity.information.house;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationReleaseSelOptionActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.utils.IntentUtils;

public class InformationHouseMainActivity extends BaseActivity {

    /**
     * Bundle key written by launchActivity and read by initWidget, so both sides must use this
     * constant.
     */
    public static final String INFORMATION_TYPE = "type";

    private Unbinder mUnbinder;

    private int mType;

    public static void launchActivity(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(INFORMATION_TYPE, type);
        IntentUtils.showActivity(context, InformationHouseMainActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.information_activity_house_main_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // A start without the extra defaults to 3, which selects HouseSellFragment below.
        mType = getIntent().getIntExtra(INFORMATION_TYPE, 3);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Types other than 3, 6, 8 and 9 fall back to the lease list
        switch (mType) {
            case 3:
                transaction.replace(R.id.information_frame_layout, new HouseSellFragment());
                break;
            case 6:
                transaction.replace(R.id.information_frame_layout, new ShopRentalFragment());
                break;
            case 8:
                transaction.replace(R.id.information_frame_layout, new StoreTransferFragment());
                break;
            case 9:
                transaction.replace(R.id.information_frame_layout, new BusinessTransferFragment());
                break;
            default:
                transaction.replace(R.id.information_frame_layout, new HouseLeaseFragment());
                break;
        }
        transaction.commit();
    }

    /**
     * The same type values 3, 6, 8 and 9 pass straight through; any other value, such as 5 (which
     * shows the lease list), launches the option screen with 2.
     */
    public void onReleaseClick() {
        switch (mType) {
            case 3:
                InformationReleaseSelOptionActivity.launcher(mContext, 3);
                break;
            case 6:
                InformationReleaseSelOptionActivity.launcher(mContext, 6);
                break;
            case 8:
                InformationReleaseSelOptionActivity.launcher(mContext, 8);
                break;
            case 9:
                InformationReleaseSelOptionActivity.launcher(mContext, 9);
                break;
            default:
                InformationReleaseSelOptionActivity.launcher(mContext, 2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and detaches the release button's listener once the activity is
        // destroyed.
        mUnbinder.unbind();
    }
}
