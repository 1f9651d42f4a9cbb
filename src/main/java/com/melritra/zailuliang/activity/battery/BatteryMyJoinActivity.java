/*
 * Shows the user's joined tasks on three pages of BatteryMyJoinFragment, with types 0, 1 and 2.
 * The pages sit in a ViewPager linked to a TabLayout whose tabs use custom views. setRootView sets
 * the layout and binds the views. initData then sets the title, reads the two tab colours, builds
 * the fragments and sets up the tabs, in that order. A page-change listener shares current and
 * mTabViews with initTab to move the highlight, and onDestroy releases the bindings.
 */
package com.melritra.zailuliang.activity.battery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.DeliveryTabAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.ArrayList;
import java.util.List;

public class BatteryMyJoinActivity extends BaseTitleBarActivity {

  /**
   * These three fields are filled by ButterKnife.bind in setRootView and are null before it runs.
   */
  TabLayout tabLayout;
  ViewPager viewPager;
  View tabLineView;
  private Unbinder mUnbinder;
  /**
   * mFragmentList and mTabViews are filled in the same index order as the title array in initTab.
   */
  private List<Fragment> mFragmentList = new ArrayList<>();
  private List<View> mTabViews = new ArrayList<>();//标题
  private Fragment allFragment;
  private Fragment procesFragment;
  private Fragment endFragment;
  private int mPrimaryColor;//当前选中的颜色
  private int mDescribeColor;//默认颜色
  /**
   * Starts at 0 because initTab highlights tab 0 first.
   */
  private int current = 0;//记录之前tab的位置

  @Override
  public void setRootView() {
    setContentView(R.layout.battery_history_bill_activity);
    // Binding must come after setContentView so that the bound views already exist.
    mUnbinder = ButterKnife.bind(this);
  }

  @Override
  public void LoadingFarlureClickCallBack() {

  }

  @Override
  public void initData() {
    super.initData();
    setTitle(getResources().getString(R.string.join_task_str));
    // Both colours are read before initTab, which applies them to the tab views.
    mPrimaryColor = SkinUtils.getInstance().getThemeColor();
    mDescribeColor = mContext.getResources().getColor(R.color.base_txt_one_color);
    addFragment();
    initTab();
  }

  private void addFragment() {
    // Each fragment gets its own type as an argument and passes it along with its data request.
    allFragment = BatteryMyJoinFragment.getInstance(0);
    procesFragment = BatteryMyJoinFragment.getInstance(1);
    endFragment = BatteryMyJoinFragment.getInstance(2);
    mFragmentList.add(allFragment);
    mFragmentList.add(procesFragment);
    mFragmentList.add(endFragment);
  }

  private void initTab() {
    // Titles pair by index with mFragmentList: index 0 with type 0, 1 with type 1, 2 with type 2.
    String[] title = new String[]{"全部", "进行中", "已结束"};
    DeliveryTabAdapter adapter = new DeliveryTabAdapter(getSupportFragmentManager(),
        title, mFragmentList);
    viewPager.setAdapter(adapter);
    // setupWithViewPager builds the tabs from the adapter's pages, so getTabAt(i) below is called
    // only after the tabs exist.
    tabLayout.setupWithViewPager(viewPager);
    for (int i = 0; i < title.length; i++) {
      View view = LayoutInflater.from(this)
          .inflate(R.layout.battery_history_bill_tab_item, null);
      TextView textView = view.findViewById(R.id.txt_title);
      textView.setText(title[i]);
      View imgView = view.findViewById(R.id.img_title);
      // Every tab's indicator gets the theme colour, but only tab 0 is made visible here, so the
      // other tabs keep the visibility set in the item layout.
      imgView.setBackgroundColor(mPrimaryColor);
      if (i == 0) {
        imgView.setVisibility(View.VISIBLE);
        textView.setTextColor(mPrimaryColor);
      }
      tabLayout.getTabAt(i).setCustomView(view);
      mTabViews.add(view);
    }

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int index) {
        if (mTabViews == null) {
          return;
        }
        // For example, moving from page 0 to page 2 gives tab 0 the describe colour and hides its
        // indicator, gives tab 2 the primary colour and shows its indicator, and sets current to
        // 2.
        TextView text_old = mTabViews.get(current).findViewById(R.id.txt_title);
        text_old.setTextColor(mDescribeColor);
        mTabViews.get(current).findViewById(R.id.img_title)
            .setVisibility(View.GONE);
        TextView selText = mTabViews.get(index).findViewById(R.id.txt_title);
        selText.setTextColor(mPrimaryColor);
        mTabViews.get(index).findViewById(R.id.img_title)
            .setVisibility(View.VISIBLE);
        current = index;

      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the view references bound in setRootView.
    mUnbinder.unbind();
  }
}
