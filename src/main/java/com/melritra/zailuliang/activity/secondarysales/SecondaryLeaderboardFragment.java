/*
 * Hosts two leaderboard pages in a ViewPager: yesterday's list first and the overall list second,
 * each a SecondaryLeaderboardDetailsFragment given its rank type. A page change swaps the title
 * indicator and the background image, and a tap on either title area moves the pager. The title
 * array, the page order and the cases in onPageSelected and onViewClicked(View) must therefore
 * stay in step. The back control finishes the hosting activity.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.DeliveryTabAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 团队 - 排行榜
 */

public class SecondaryLeaderboardFragment extends BaseFragment {

    ViewPager mViewpager;
    RelativeLayout mTitleRl;
    ImageView mBackgroundIv;
    View mImgTitle1;
    View mImgTitle2;
    View mHeadView;

    private Unbinder unbinder;
    /**
     * Page order follows the order of addition in addFragment: index 0 holds type 1 and index 1
     * holds type 0.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    public static SecondaryLeaderboardFragment getInstance() {
        return new SecondaryLeaderboardFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.secondary_leaderboard_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);

        // mHeadView is made visible and given the title bar height only when SkinUtils sets the
        // status bar; otherwise it keeps the visibility set in the layout.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            mHeadView.setVisibility(View.VISIBLE);
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, mHeadView, 0);
        }

        // The pages must be in mFragmentList before initTab builds the adapter from that list.
        addFragment();
        initTab();
    }

    private void addFragment() {
        SecondaryLeaderboardDetailsFragment mLeaderboardFragment = SecondaryLeaderboardDetailsFragment.getInstance(0);
        SecondaryLeaderboardDetailsFragment mYesterdayFragment = SecondaryLeaderboardDetailsFragment.getInstance(1);
        mFragmentList.add(mYesterdayFragment);
        mFragmentList.add(mLeaderboardFragment);
    }

    private void initTab() {
        String[] mtitles = {"昨日榜单", "总榜单"};
        // Using the child fragment manager ties the page fragments to this fragment rather than to
        // the activity.
        DeliveryTabAdapter adapter = new DeliveryTabAdapter(getChildFragmentManager(), mtitles, mFragmentList);
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A position other than 0 or 1 leaves the titles and the background unchanged.
                switch (position) {
                    case 0:
                        mImgTitle1.setVisibility(View.VISIBLE);
                        mImgTitle2.setVisibility(View.GONE);
                        mBackgroundIv.setImageResource(R.drawable.secondary_leaderboard_bg1);
                        break;
                    case 1:
                        mImgTitle1.setVisibility(View.GONE);
                        mImgTitle2.setVisibility(View.VISIBLE);
                        mBackgroundIv.setImageResource(R.drawable.secondary_leaderboard_bg2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }



    @Override
    protected void dispatchNetResponse(String statusCode, int messageWhat, String msg, Object data) {

    }

    /**
     * Bound to the back control; it finishes the whole activity, not just this fragment.
     */
    public void onViewClicked() {
        getActivity().finish();
    }

    /**
     * Bound to both title areas. When the page actually changes, the pager listener then updates
     * the indicator and the background.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_rl1:
                mViewpager.setCurrentItem(0);
                break;
            case R.id.title_rl2:
                mViewpager.setCurrentItem(1);
                break;
        }
    }
}
