/*
 * Runs the battery section's bottom-tab screen. start opens it only when the cached home result
 * reports isBattery == 1, and otherwise shows BatteryClosedActivity. initData gets one fragment
 * per tab and stores each in its radio button's tag. It may then reorder the sales and task
 * containers, and it picks the first tab from the TO_MAIN extra or from the login status.
 * onNewIntent repeats that choice for a new intent. Every tab switch follows the same order: clear
 * all buttons with reset, record checkId, swap the fragment with changeFragment, then check the
 * chosen button.
 */
package com.melritra.zailuliang.activity.battery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.secondarysales.SecondaryLeaderboardFragment;
import com.melritra.zailuliang.activity.secondarysales.SecondaryProductFragment;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.ui.OFragment;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.StateDrawableUtils;

public class BatteryMainActivity extends BaseActivity {

	/**
	 * Intent extra key that holds which tab to open; a missing extra reads as 0, which matches no
	 * TO_* constant and falls to the default choice.
	 */
	public static final String TO_MAIN = "go_main";
	/**
	 * Tab selectors for start: 1010 is task, 1011 is add, 1012 is my and 1013 is sales. Any other
	 * value, such as -1 from start(Context), picks the default tab by login status.
	 */
	public static final int TO_TASK_TYPE = 1010;
	public static final int TO_ADD_TYPE = 1011;
	public static final int TO_MY_TYPE = 1012;
	public static final int TO_COMMODITY_TYPE = 1013;

	/**
	 * Filled by the ViewBinding constructor during ButterKnife.bind and set to null by unbind, so
	 * these fields hold views only between setRootView and onDestroy.
	 */
	FrameLayout mMainContent;
	RadioButton mBatteryTask;
	FrameLayout mBatterySalesLy;
	RadioButton mBatterySales;
	FrameLayout mBatteryLeaderboardLy;
	RadioButton mBatteryLeaderboard;
	TextView mBatteryTaskMsgcount;
	FrameLayout mBatteryTaskLy;
	RadioButton mBatteryAdd;
	RadioButton mBatteryMy;
	TextView mBatteryMyMsgcount;
	FrameLayout mBatteryMyLy;
	RadioGroup mLlBottom;//底部布局

	private Unbinder mUnbinder;
	private LoginBean mLoginBean;
	/**
	 * Set to the id of the chosen radio button on every tab switch.
	 */
	private int checkId;
	//当前Fragment
	private OFragment mCurrentFragment;
	//底部各页的fragment
	private SecondaryProductFragment mProductFragment;
	private OFragment mTaskFragment;
	private OFragment mAddFragment;
	private SecondaryLeaderboardFragment mLeaderboardFragment;
	private OFragment mMyFragment;
	/**
	 * Passes -1, which matches no TO_* constant, so the default-tab rule applies.
	 */
	public static void start(Context context) {
		start(context, -1);
	}

	public static void start(Context context, int mainPage){
		HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
		// A null home result, a null about section or any isBattery other than 1 counts as closed
		// and leads to BatteryClosedActivity instead.
		if(homeResultBean!=null && homeResultBean.getAbout()!=null && homeResultBean.getAbout().getIsBattery()==1){
			Intent intent = new Intent(context, BatteryMainActivity.class);
			// CLEAR_TOP drops activities above an existing instance in the task, and NEW_TASK
			// allows the start from a non-Activity context such as the application.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			intent.putExtra(TO_MAIN, mainPage);
			context.startActivity(intent);
		}else{
			IntentUtils.showActivity(context,BatteryClosedActivity.class);
		}
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.battery_main_activity);
		// Binding must come before initData and initWidget, which use the bound fields; the
		// Unbinder is kept for onDestroy.
		mUnbinder = ButterKnife.bind(this);
		initStatusBar();
	}

	@Override
	public void initData() {
		super.initData();
		mLoginBean = BaseApplication.getInstance().getLoginBean();

		// The fragments are read here once, and the tags set next are the only way the tab code
		// reaches them afterwards.
		mProductFragment = SecondaryProductFragment.getInstance();
		mTaskFragment = BatteryTaskFragment.getInstance();
		mAddFragment = BatteryAddFragment.getInstance();
		mLeaderboardFragment = SecondaryLeaderboardFragment.getInstance();
		mMyFragment = BatteryMyFragment.getInstance(false);
		// Tags must be set before any selection below, because each branch casts
		// radioButton.getTag() to OFragment.
		setdefaultBottomData();

		setBut();

		try {
			int mainType = getIntent().getIntExtra(TO_MAIN, 0);
			if (mainType == TO_TASK_TYPE) {
				reset();
				// Each tab's RadioButton is child 0 of its FrameLayout container. The container is
				// found by id under mLlBottom, so the lookup still works after setBut moves
				// containers.
				RadioButton radioButton = ((RadioButton) ((FrameLayout) mLlBottom.findViewById(R.id.battery_task_ly)).getChildAt(0));
				checkId = radioButton.getId();
				radioButton.setChecked(true);
				changeFragment((OFragment)radioButton.getTag());
			} else if ((mainType == TO_ADD_TYPE)) {
				reset();
				RadioButton radioButton = ((RadioButton) ((FrameLayout) mLlBottom.findViewById(R.id.battery_add_ly)).getChildAt(0));
				checkId = radioButton.getId();
				radioButton.setChecked(true);
				changeFragment((OFragment)radioButton.getTag());
			} else if ((mainType == TO_MY_TYPE)) {
				reset();
				RadioButton radioButton = ((RadioButton) ((FrameLayout) mLlBottom.findViewById(R.id.battery_my_ly)).getChildAt(0));
				checkId = radioButton.getId();
				radioButton.setChecked(true);
				changeFragment((OFragment)radioButton.getTag());
			} else if ((mainType == TO_COMMODITY_TYPE)) {
				reset();
				RadioButton radioButton = ((RadioButton) ((FrameLayout) mLlBottom.findViewById(R.id.battery_sales_ly)).getChildAt(0));
				checkId = radioButton.getId();
				radioButton.setChecked(true);
				changeFragment((OFragment)radioButton.getTag());
			} else {
				// Default tab is sales only when a login exists, isDistributor is not "0" and
				// isPay is not 0. For example, isDistributor "1" with isPay 1 opens sales, while
				// isPay 0 or no login opens task.
				if (mLoginBean != null && !("0".equals(mLoginBean.isDistributor) || mLoginBean.isPay == 0)) {
					reset();
					RadioButton radioButton = ((RadioButton) ((FrameLayout) mLlBottom.findViewById(R.id.battery_sales_ly)).getChildAt(0));
					checkId = radioButton.getId();
					radioButton.setChecked(true);
					changeFragment((OFragment)radioButton.getTag());
				} else {
					reset();
					RadioButton radioButton = ((RadioButton) ((FrameLayout) mLlBottom.findViewById(R.id.battery_task_ly)).getChildAt(0));
					checkId = radioButton.getId();
					radioButton.setChecked(true);
					changeFragment((OFragment)radioButton.getTag());
				}
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void initWidget() {
		super.initWidget();
		initBottomIcon();
	}

	/**
	 * Links each tab button to its fragment through the view tag, which initData, onNewIntent and
	 * onViewClicked read back.
	 */
	private void setdefaultBottomData() {
		mBatteryTask.setTag(mTaskFragment);
		mBatteryAdd.setTag(mAddFragment);
		mBatteryMy.setTag(mMyFragment);
		mBatterySales.setTag(mProductFragment);
		mBatteryLeaderboard.setTag(mLeaderboardFragment);
	}

	/**
	 * Re-runs tab selection for a new intent, using the same TO_* mapping and default rule as
	 * initData.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		int mainType = getIntent().getIntExtra(TO_MAIN, 0);
		setBut();
		if (mainType == TO_TASK_TYPE) {
			reset();
			RadioButton radioButton = ((RadioButton) ((FrameLayout) mLlBottom.findViewById(R.id.battery_task_ly)).getChildAt(0));
			checkId = radioButton.getId();
			radioButton.setChecked(true);
			changeFragment((OFragment)radioButton.getTag());
		} else if ((mainType == TO_ADD_TYPE)) {
			reset();
			RadioButton radioButton = ((RadioButton) ((FrameLayout) mLlBottom.findViewById(R.id.battery_add_ly)).getChildAt(0));
			checkId = radioButton.getId();
			radioButton.setChecked(true);
			changeFragment((OFragment)radioButton.getTag());
		} else if ((mainType == TO_MY_TYPE)) {
			reset();
			RadioButton radioButton = ((RadioButton) ((FrameLayout) mLlBottom.findViewById(R.id.battery_my_ly)).getChildAt(0));
			checkId = radioButton.getId();
			radioButton.setChecked(true);
			changeFragment((OFragment)radioButton.getTag());
		} else if ((mainType == TO_COMMODITY_TYPE)) {
			reset();
			RadioButton radioButton = ((RadioButton) ((FrameLayout) mLlBottom.findViewById(R.id.battery_sales_ly)).getChildAt(0));
			checkId = radioButton.getId();
			radioButton.setChecked(true);
			changeFragment((OFragment)radioButton.getTag());
		} else {
			if (mLoginBean != null && !("0".equals(mLoginBean.isDistributor) || mLoginBean.isPay == 0)) {
				mLlBottom.removeViews(0, 2);
				mLlBottom.addView(mBatterySalesLy, 0);
				mLlBottom.addView(mBatteryTaskLy, 1);
				reset();
				RadioButton radioButton = ((RadioButton) ((FrameLayout) mLlBottom.findViewById(R.id.battery_sales_ly)).getChildAt(0));
				checkId = radioButton.getId();
				radioButton.setChecked(true);
				changeFragment((OFragment)radioButton.getTag());
			} else {
				reset();
				RadioButton radioButton = ((RadioButton) ((FrameLayout) mLlBottom.findViewById(R.id.battery_task_ly)).getChildAt(0));
				checkId = radioButton.getId();
				radioButton.setChecked(true);
				changeFragment((OFragment)radioButton.getTag());
			}
		}
	}

	/**
	 * Uses the same distributor test as the default-tab rule. When it passes, removes the first
	 * two children of mLlBottom and puts the sales container at index 0 and the task container at
	 * index 1; otherwise it changes nothing.
	 */
	private void setBut() {
		if (mLoginBean != null && !("0".equals(mLoginBean.isDistributor) || mLoginBean.isPay == 0)) {
			mLlBottom.removeViews(0, 2);
			mLlBottom.addView(mBatterySalesLy, 0);
			mLlBottom.addView(mBatteryTaskLy, 1);
		}
	}

	/**
	 * The tab buttons sit inside FrameLayouts, not directly in the RadioGroup, so the group does
	 * not uncheck them for each other. Each switch therefore clears all five first.
	 */
	private void reset() {
		mBatteryTask.setChecked(false);
		mBatteryAdd.setChecked(false);
		mBatteryMy.setChecked(false);
		mBatterySales.setChecked(false);
		mBatteryLeaderboard.setChecked(false);
	}

	/**
	 * Returns early when the same fragment instance is already current, so a repeat tap on the
	 * open tab does nothing. Otherwise it records the fragment and has the base class show it in
	 * main_content.
	 */
	public void changeFragment(OFragment fragment) {
		if(fragment == mCurrentFragment)return;
		mCurrentFragment = fragment;
		super.changeFragment(R.id.main_content, fragment);
	}


	/**
	 * 底部四个icon
	 */
	private void initBottomIcon(){
		Drawable home_select = getResources().getDrawable(R.drawable.battery_main_task);
		Drawable station_select = getResources().getDrawable(R.drawable.battery_main_my);
		Drawable flash_select = getResources().getDrawable(R.drawable.battery_main_sales);
		Drawable my_select = getResources().getDrawable(R.drawable.battery_main_leaderboard);

		Drawable home_no_select = getResources().getDrawable(R.drawable.battery_main_task_no);
		Drawable station_no_select = getResources().getDrawable(R.drawable.battery_main_my_no);
		Drawable flash_no_select = getResources().getDrawable(R.drawable.battery_main_sales_no);
		Drawable my_no_select = getResources().getDrawable(R.drawable.battery_main_leaderboard_no);
		// Each StateListDrawable is built from the unselected and the selected icon of one tab.
		StateListDrawable d_home = StateDrawableUtils.getStateListDrawable(home_no_select,home_select);
		// setCompoundDrawables draws with the drawable's own bounds rather than its intrinsic
		// size, so bounds are set to the minimum size first.
		d_home.setBounds(0, 0, d_home.getMinimumWidth(), d_home.getMinimumHeight());
		StateListDrawable d_station = StateDrawableUtils.getStateListDrawable(station_no_select, station_select);
		d_station.setBounds(0, 0, d_station.getMinimumWidth(), d_station.getMinimumHeight());
		StateListDrawable d_flash = StateDrawableUtils.getStateListDrawable(flash_no_select, flash_select);
		d_flash.setBounds(0, 0, d_station.getMinimumWidth(), d_station.getMinimumHeight());
		StateListDrawable d_my = StateDrawableUtils.getStateListDrawable(my_no_select, my_select);
		d_my.setBounds(0, 0, d_station.getMinimumWidth(), d_station.getMinimumHeight());

		// Icons are set here for four tabs; the add button keeps whatever its layout gives it.
		mBatteryTask.setCompoundDrawables(null, d_home, null, null);
		mBatteryMy.setCompoundDrawables(null, d_station, null, null);
		mBatteryLeaderboard.setCompoundDrawables(null, d_my, null, null);
		mBatterySales.setCompoundDrawables(null, d_flash, null, null);
	}

	/**
	 * Click handler that the ViewBinding attaches to all five tab buttons. Each branch except add
	 * clears the others, records the id, swaps in the fragment from the view's tag and checks the
	 * tapped button.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.battery_task:
				reset();
				checkId = view.getId();
				changeFragment((OFragment)view.getTag());
				mBatteryTask.setChecked(true);
				break;
			case R.id.battery_sales:
				reset();
				checkId = view.getId();
				changeFragment((OFragment)view.getTag());
				mBatterySales.setChecked(true);
				break;
			case R.id.battery_leaderboard:
				reset();
				checkId = view.getId();
				changeFragment((OFragment)view.getTag());
				mBatteryLeaderboard.setChecked(true);
				break;
			case R.id.battery_add:
				// Refreshes the cached login before the login check, so the callback can tell
				// whether the user was logged out at tap time.
				mLoginBean = BaseApplication.getInstance().getLoginBean();
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean bean) {
						// If the user was logged out at tap time, the callback only stores the new
						// login and reorders tabs through setBut, leaving the current tab open. A
						// user who was already logged in is switched to the add tab.
						if(mLoginBean == null){
							mLoginBean = bean;
							setBut();
						}else{
							reset();
							checkId = view.getId();
							changeFragment((OFragment)view.getTag());
							mBatteryAdd.setChecked(true);
						}
					}
				});
				break;
			case R.id.battery_my:
				reset();
				checkId = view.getId();
				changeFragment((OFragment)view.getTag());
				mBatteryMy.setChecked(true);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound views and click listeners; calling unbind a second time on the same
		// binding throws IllegalStateException.
		mUnbinder.unbind();
	}
}
