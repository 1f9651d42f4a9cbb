/*
 * Hosts a tabbed pager of ten favourites lists and an edit mode shared with them through the
 * CollectDoingWatched singleton. The constructor fetches the singleton, and initWidget registers
 * this activity with it. initWidget also wires the right title button to flip isOpen and pass it
 * on, and builds the fragments, adapter and tabs. onDestroy empties the watcher list and unbinds
 * the views.
 */
package com.melritra.zailuliang.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.fragment.CollectGoodsFragment;
import com.melritra.zailuliang.activity.fragment.CollectInfoFragment;
import com.melritra.zailuliang.activity.fragment.CollectUsedFragment;
import com.melritra.zailuliang.activity.fragment.CollectYellowPageFragment;
import com.melritra.zailuliang.activity.information.car.CarCollectFragment;
import com.melritra.zailuliang.activity.information.house.HouseCollectFragment;
import com.melritra.zailuliang.adapter.MineCollectTabAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.listener.CollectDoingFace;
import com.melritra.zailuliang.listener.CollectDoingWatched;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.ArrayList;
import java.util.List;

public class MineCollectActivity extends BaseTitleBarActivity implements CollectDoingFace {
    @BindView(R.id.collect_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.collect_viewpager)
    ViewPager collectViewPager;

    private Unbinder mUnbinder;
    private MineCollectTabAdapter mineCollectTabAdapter;
    /**
     * Edit-mode flag; starts false, flipped by the right title button and readable through
     * getIsOpen.
     */
    private boolean isOpen;
    private CollectDoingWatched watched;

    public MineCollectActivity() {
        // The singleton is fetched here so it exists before initWidget registers with it.
        watched = CollectDoingWatched.getInstance();
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_mine_collect_main_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        watched.registerCollectWatched(this);
        setTitle(getString(R.string.title_mine_collect));
        setRightTxt("编辑");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                // Each press flips isOpen, swaps the label between the edit and done texts and
                // passes the new value to the watched object. Example: first press sets true and
                // shows the done text; the second sets false again.
                if (isOpen) {
                    isOpen = false;
                    setRightTxt("编辑");
                } else {
                    isOpen = true;
                    setRightTxt("完成");
                }
                watched.notifyCollectWathed(isOpen);
            }
        });
        // Tab order follows this list; the five HouseCollectFragment entries differ only by the
        // number given to getInstance.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new CollectGoodsFragment());
        fragments.add(new CollectYellowPageFragment());
        fragments.add(new CollectInfoFragment());
        fragments.add(HouseCollectFragment.getInstance(2));
        fragments.add(new CollectUsedFragment());
        fragments.add(HouseCollectFragment.getInstance(3));
        fragments.add(HouseCollectFragment.getInstance(6));
        fragments.add(HouseCollectFragment.getInstance(8));
        fragments.add(HouseCollectFragment.getInstance(9));
        fragments.add(CarCollectFragment.getInstance());//汽车
        // Unselected tabs use a fixed gray, the selected tab the colour from the current skin.
        mTabLayout.setTabTextColors(mContext.getResources().getColor(R.color.gray_a8), SkinUtils.getInstance().getContentTabDColor());
        mineCollectTabAdapter = new MineCollectTabAdapter(getSupportFragmentManager(),
                fragments);
        collectViewPager.setAdapter(mineCollectTabAdapter);
        // setupWithViewPager builds the tabs from the adapter, so it must follow setAdapter.
        mTabLayout.setupWithViewPager(collectViewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears all watchers on the shared singleton, not only this activity.
        watched.removeAllWatched();
        mUnbinder.unbind();
    }

    @Override
    public void isOpen(boolean isopen) {

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
