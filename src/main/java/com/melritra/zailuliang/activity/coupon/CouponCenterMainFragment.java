/*
 * Hosts two child tabs, a coupon list and a coupon map, under a top bar whose radio group switches
 * between them, with the map shown first. initData reads the int passed to getInstance into from.
 * initWidget then uses from to show or hide the back arrow, wires the more button to the list tab,
 * and checks the map button, which runs the first switch. changeFragment keeps one shown tab in
 * mShowFragment, hiding the old one and adding each new one once under a prefixed tag. Views are
 * bound in inflaterView and released in onDestroyView.
 */
package com.melritra.zailuliang.activity.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.utils.SkinUtils;

public class CouponCenterMainFragment extends BaseFragment {
    /**
     * Argument key written by getInstance and read back in initData.
     */
    private static final String FROM = "from";
    /**
     * These view fields are assigned by CouponCenterMainFragment_ViewBinding when inflaterView
     * binds the layout, and are set back to null when mBind is unbound.
     */
    ImageView leftBackIv;
    ImageView rightMoreIv;
    private Unbinder mBind;
    View mTopBarLayout;
    RadioGroup mTopNavRg;
    RadioButton mTopNavRB1;
    RadioButton mTopNavRB2;
    View mTopNavRBLine1;
    // 当前显示的Fragment
    private BaseFragment mShowFragment;
    private CouponCenterFragment mCouponCenterFragment;
    private CouponMapFragment mMapFragment;
    // MainActivity tags its own bottom tabs with the bare class name, so these tabs use a prefix.
    private static final String TAB_TAG = "CouponCenterMainTab:";

    /**
     * Stays 0 when the fragment has no arguments; 1 hides the back arrow and any other value shows
     * it.
     */
    int from = 0;

    public static CouponCenterMainFragment getInstance(int from) {
        CouponCenterMainFragment fragment = new CouponCenterMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM, from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_center_activity, parent, false);
        // The returned Unbinder is kept so onDestroyView can release the view fields.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            from = getArguments().getInt(FROM);
        }
    }

    @Override
    public void initWidget(View parentView) {
        super.initWidget(parentView);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mTopBarLayout);
        if (from == 1) {
            leftBackIv.setVisibility(View.INVISIBLE);
        } else {
            leftBackIv.setVisibility(View.VISIBLE);
        }
        leftBackIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        rightMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
        // The more menu belongs to the list tab: until that tab has been created the click does
        // nothing, and the button is hidden while the map tab shows.
        rightMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCouponCenterFragment != null) {
                    mCouponCenterFragment.showMoreItem(view, from);
                }
            }
        });

        mTopNavRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.topnav_text_rb:

                        // Each tab is created once and reused, so later switches only hide and
                        // show it.
                        if (mCouponCenterFragment == null) {
                            mCouponCenterFragment = CouponCenterFragment.getInstance();
                        }

                        changeFragment(mCouponCenterFragment);
                        rightMoreIv.setVisibility(View.VISIBLE);
                        break;
                    case R.id.topnav_img_rb:

                        if (mMapFragment == null) {
                            mMapFragment = CouponMapFragment.getInstance();
                        }
                        changeFragment(mMapFragment);
                        rightMoreIv.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        // The listener is set first, so checking the map button here runs changeFragment and puts
        // the first tab on screen.
        RadioButton rb = (RadioButton) mTopNavRg.findViewById(R.id.topnav_img_rb);
        rb.setChecked(true);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                mActivity.finish();
                break;
        }
    }

    private void changeFragment(BaseFragment showFragment) {
        // Skipping a null tab or the one already shown avoids a redundant transaction.
        if (showFragment == null || showFragment == mShowFragment) {
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        if (mShowFragment != null) {
            // 隐藏正在显示的Fragment
            fragmentTransaction.hide(mShowFragment);
        } else {
            // Tabs restored after recreation are not referenced here, so they are removed before
            // the first tab is added.
            for (String tag : new String[]{CouponCenterFragment.class.getName(), CouponMapFragment.class.getName()}) {
                Fragment restored = getFragmentManager().findFragmentByTag(TAB_TAG + tag);
                // A restored fragment that is the very tab being shown is kept, and the add below
                // is then skipped for it.
                if (restored != null && restored != showFragment) {
                    fragmentTransaction.remove(restored);
                }
            }
        }
        // 添加新的Fragment
        if (!showFragment.isAdded()) {
            // 未添加时使用add方法添加
            fragmentTransaction.add(R.id.container, showFragment, TAB_TAG + showFragment.getClass().getName());
        }
        // 显示新的Fragment
        fragmentTransaction.show(showFragment);

        // commitAllowingStateLoss commits even after the host state has been saved, at the cost of
        // the switch being dropped if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
        // 将新的Fragment设置为正在显示的Fragment
        mShowFragment = showFragment;

    }

    @Override
    protected void dispatchNetResponse(String code, int requestId, String requestUrl, Object data) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws IllegalStateException from the binding class.
        mBind.unbind();
    }
}
