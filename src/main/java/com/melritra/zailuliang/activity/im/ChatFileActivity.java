/*
 * Shows the videos and pictures exchanged with one user, as two tabs over a ViewPager. The
 * launcher passes the user id as the "userid" extra. setRootView binds the tab layout and pager,
 * then reads that id. initTab creates one list fragment per tab for that id and gives each tab a
 * custom label view. onDestroy releases the bindings.
 */
package com.melritra.zailuliang.activity.im;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.im.ChatSet;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.StateDrawableUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天视频与图片
 */
public class ChatFileActivity extends BaseTitleBarActivity {

	private LoginBean mLoginBean;
	private ChatSet chatSet;
	private String uid;
	TabLayout tablayout;
	ViewPager viewPager;
	// butterknife
	private Unbinder mUnbinder;

	public static void launcher(Context context,String userid){
		Intent intent =new Intent(context,ChatFileActivity.class);
		intent.putExtra("userid",userid);
		context.startActivity(intent);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.ease_chatfile);
		// The binding fills tablayout and viewPager, so it must happen before initTab uses them.
		mUnbinder = ButterKnife.bind(this);
		// uid has to be set before initTab runs, because both list fragments are created with it.
		uid=getIntent().getStringExtra("userid");
		setTitleBar();
	}

	private void setTitleBar() {
		setTitle("聊天视频与图片");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		initTab();
	}

	private void initTab() {
		ThemeColorUtils.setContentTabLayoutColor(tablayout);
		tablayout.setTabMode(TabLayout.MODE_FIXED);
		// Titles are matched to pages by index, so the order in chatfile_array must follow the
		// fragment order below.
		String[] tabTitle = getResources().getStringArray(R.array.chatfile_array);

		List<Fragment> arrayList = new ArrayList<>();
		// Index 0 is the video list and index 1 is the picture list.
		arrayList.add(ChatVideoListFragment.getInstance(uid));
		arrayList.add(ChatPictrueListFragment.getInstance(uid));
		DeliveryTabAdapter deliveryTabAdapter = new DeliveryTabAdapter(
				getSupportFragmentManager(), tabTitle, arrayList);
		viewPager.setAdapter(deliveryTabAdapter);
		tablayout.setupWithViewPager(viewPager);
		// One ColorStateList is built from the two skin colors and shared by every tab label.
		ColorStateList textColor = StateDrawableUtils.getStateListTextColor(
				SkinUtils.getInstance().getContentTabDColor(), SkinUtils
						.getInstance().getContentTabColor());
		// 设置TabItem
		for (int i = 0; i < tabTitle.length; i++) {
			View v = LayoutInflater.from(ChatFileActivity.this).inflate(
					R.layout.delivery_item_tab, null);
			TextView tab = (TextView) v.findViewById(R.id.tv_tab_name);
			tab.setText(tabTitle[i]);
			tab.setTextColor(textColor);
			// getTabAt returns null past the last tab, so this needs at least as many tabs as
			// titles.
			tablayout.getTabAt(i).setCustomView(v);
		}
		viewPager
				.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageSelected(int arg0) {

					}
				});
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void dispatchNetResponse(String result, int re, String url, Object obj) {
		super.dispatchNetResponse(result, re, url, obj);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbind clears the bound view fields; calling it a second time throws.
		mUnbinder.unbind();
	}
}
