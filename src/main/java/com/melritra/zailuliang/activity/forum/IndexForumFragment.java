package com.melritra.zailuliang.activity.forum;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.MineSelfSettingActivity;
import com.melritra.zailuliang.activity.forum2.Forum2SearchPostActivity;
import com.melritra.zailuliang.activity.forum2.ForumMain2Fragment;
import com.melritra.zailuliang.activity.forum2.ForumSocail2MainFragment;
import com.melritra.zailuliang.adapter.MyPagerAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.ForumSelectTypeCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.popwindow.ForumFastModuleWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IndexForumFragment extends BaseFragment implements ForumSelectTypeCallBack {
	private static final int REQUEST_CODE_CAMERA = 1001;
	private static final int MAXIMGSIZE = 9;

	/** 基本控件 */
	private BitmapManager mImageLoader = BitmapManager.get();
	private LoginBean mLoginBean;
	private Context mContext;
	private Fragment mSocialFragment;// 社区
	private Fragment mTopicFragment;// 话题
	private Fragment mMasterFragment;// 达人

	private Fragment mShowFragment;
	private int mCurPosition = 0;

	/** 界面控件 */
	private AppForumCategoryEntity mCategoryEntity;

	private boolean mIndexJump;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	private int selIndex;
	private ForumFastModuleWindow moduleWindow;
	private BottomMenuDialog bottomMenuDialog;

	public String getCameraFile() {
		return cameraFile;
	}

	public void setCameraFile(String cameraFile) {
		this.cameraFile = cameraFile;
	}

	private String cameraFile;
	@BindView(R.id.iv_forum_search)
	ImageView iv_forum_search;

	public Fragment instantiateFragment(int position, Fragment fragment) {
		String name = "android:switcher:" + viewPager.getId() + ":" + position;
		Fragment targetFragment = getChildFragmentManager().findFragmentByTag(name);
		if (targetFragment == null) {
			return fragment;
		}

		return targetFragment;
	}

	private void addTabFragment() {

		if (mSocialFragment == null) {
			AppAboutEntity mAppAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
			if (mAppAboutEntity != null) {
				if (ConfigTypeUtils.getForumModelType() == 2) {
					if (mAppAboutEntity.bbsTemplate == 0) {
						mSocialFragment = ForumMainFragment.newInstance(true);
					} else {
						mSocialFragment = ForumMain2Fragment.newInstance(true);
					}
				} else {
					if (mAppAboutEntity.bbsTemplate == 0) {
						mSocialFragment = ForumSocailMainFragment.newInstance(true);
					} else {
						mSocialFragment = ForumSocail2MainFragment.newInstance(true);
					}
				}
			}

		}

		if (mTopicFragment == null) {
			mTopicFragment = ForumTopicMainFragment.newInstance(true);
		}
		if (mMasterFragment == null) {
			mMasterFragment = ForumMasterMainFragment.newInstance(null);
		}
		mSocialFragment = instantiateFragment(0, mSocialFragment);
		mTopicFragment = instantiateFragment(1, mTopicFragment);
		mMasterFragment = instantiateFragment(2, mMasterFragment);

		List<Fragment> list = new ArrayList<>();
		if (mSocialFragment != null) {
			list.add(mSocialFragment);

		}
		if (mTopicFragment != null) {
			list.add(mTopicFragment);
		}
		if (mMasterFragment != null) {
			list.add(mMasterFragment);

		}
		MyPagerAdapter adapter = new MyPagerAdapter(
				getChildFragmentManager(), list);
		viewPager.setAdapter(adapter);
		viewPager.setOffscreenPageLimit(3);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setSelectedTabIndicatorColor(SkinUtils.getInstance().getTopNavRBTabBgColor());
		tabLayout.setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(R.color.white)));
		viewPager.setCurrentItem(0);

		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab != null) {
				View view = LayoutInflater.from(mContext).inflate(R.layout.forum_tablayout_title, null);
				TextView textView = (TextView) view.findViewById(R.id.tv_title);

					switch (i) {
					case 0:
						textView.setText("社区");
						textView.setTextColor(getResources().getColor(R.color.gray_23));
						textView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext,21f)));
						break;
					case 1:
						textView.setText("话题");
						textView.setTextColor(getResources().getColor(R.color.gray_8d));
						textView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext,18f)));

						break;
					case 2:
						textView.setText("达人");
						textView.setTextColor(getResources().getColor(R.color.gray_8d));
						textView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext,18f)));
						break;

					default:
						break;
					}
				tab.setCustomView(view);
			}
		}
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {

				View view = tab.getCustomView();
				TextView textView = (TextView) view.findViewById(R.id.tv_title);
				textView.setTextColor(getResources().getColor(R.color.gray_23));
				textView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext,21f)));
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

				View view = tab.getCustomView();
				TextView textView = (TextView) view.findViewById(R.id.tv_title);
				textView.setTextColor(getResources().getColor(R.color.gray_8d));
				textView.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext,18f)));
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}

		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				selIndex = position;
				switch (position) {
					case 0:
						mPublishPostIv.setVisibility(View.VISIBLE);
						if(SkinUtils.getInstance().getTopEditIcon()!=null){
							mPublishPostIv.setImageDrawable(SkinUtils.getInstance().getTopEditIcon());
						}
						OLog.e("=============----------========SkinUtils.getInstance().getTopEditIcon()="+SkinUtils.getInstance().getTopEditIcon());
						iv_forum_search.setVisibility(View.VISIBLE);
						break;
					case 1:
						mPublishPostIv.setVisibility(View.VISIBLE);
						if(SkinUtils.getInstance().getTopCameraIcon()!=null){
							mPublishPostIv.setImageDrawable(SkinUtils.getInstance().getTopCameraIcon());
						}
						OLog.e("=============----------========SkinUtils.getInstance().getTopCameraIcon()="+SkinUtils.getInstance().getTopCameraIcon());
						iv_forum_search.setVisibility(View.VISIBLE);
						break;
					case 2:
						mPublishPostIv.setVisibility(View.GONE);
						iv_forum_search.setVisibility(View.GONE);
						OLog.e("=============----------===null=====");
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}


	private static final String JUMP_TYPE = "index_jump";

	public static IndexForumFragment getInstance(boolean indexJump) {
		IndexForumFragment fragment = new IndexForumFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(JUMP_TYPE, indexJump);
		fragment.setArguments(bundle);
		return fragment;
	}

	private View mView;

	@Override
	protected View inflaterView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		this.mView = paramLayoutInflater.inflate(R.layout.forum_fragment_index_template3, null);
		mContext = mView.getContext();
		mUnbinder = ButterKnife.bind(this, mView);
		return mView;
	}

	@Override
	protected void initData() {
		super.initData();
		intentFilter = new IntentFilter();
		intentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_RESP");
		intentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_JPUSH");// 注册极光推送消息对象
		intentFilter.addAction("com.melritra.zailuliang.MSG_ACTION_EASE_MSG");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);

		addTabFragment();
		SkinUtils.getInstance().setViewTitleBarHeight(mContext,mForumTopBarLayout);
		ThemeColorUtils.setTopNavBgColor(mForumTopBarLayout, mForumTopBarLineView);
		if (getArguments() != null) {
			selIndex = getArguments().getInt("selindex", 0);
			if (selIndex >= 0) {
				viewPager.setCurrentItem(selIndex);
			} else {
				selIndex = viewPager.getCurrentItem();
			}
			OLog.e("===========initWidget==============selIndex="+selIndex);
			getArguments().putInt("selindex", -1);
			mIndexJump = getArguments().getBoolean(JUMP_TYPE);
		}
		if (mIndexJump) {
			mHeadLayout.setVisibility(View.GONE);
			forumJumpLeftBackIv.setVisibility(View.VISIBLE);
			forumJumpLeftBackIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
		}
		mActivity.getWindow().getDecorView().post(new Runnable() {

			@Override
			public void run() {
				moduleWindow = new ForumFastModuleWindow(mContext, BaseApplication.mScreenW);
				moduleWindow.setSendPostListener(new ForumFastModuleWindow.OnSendPostClickListener() {

					@Override
					public void onSendPostListener() {
						selectPublishPostType();
					}
				});
			}
		});
		//是否为拍照未完成跳转
		if (getArguments() != null) {
			if (getArguments().getInt("selphone") == 1){
				if (getArguments()!=null&& TextUtils.isEmpty(cameraFile)) {
					cameraFile=getArguments().getString("file");
				}
				onactivityForuCaream();
			}
			getArguments().putInt("selphone",-1);
		}
	}

	public int getSelIndex() {
		return selIndex;
	}

	public void setSelIndex(int selIndex) {
		this.selIndex = selIndex;
	}


	public int getIsselphonte() {
		return isselphonte;
	}

	public void setIsselphonte(int isselphonte) {
		this.isselphonte = isselphonte;
	}

	private int isselphonte;

	private void selectPublishPostType() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("forumSortEntity", mCategoryEntity);
		IntentUtils.showActivity(mContext, ForumPublishPostActivity.class, bundle);
	}

	@Override
	public void onResume() {
		super.onResume();
		initNumberView();
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (mLoginBean != null) {
			mImageLoader.display(mForumHeadIv, mLoginBean.headimage);
		} else {
			mForumHeadIv.setImageResource(R.drawable.forum_head_title_icon);
		}
	}

	private Unbinder mUnbinder;

	private void initNumberView() {
		if (mIndexJump) {
			return;
		}
		if (EaseHelper.getInstance().getUnreadMsg() > 0) {
			if (mHeadLayout != null && mHeadLayout.getVisibility() == View.VISIBLE) {
				mMessageNumberTv.setVisibility(View.VISIBLE);
				mMessageNumberTv.setText("");
			}
		} else {
			if (mHeadLayout != null && mHeadLayout.getVisibility() == View.VISIBLE) {
				mMessageNumberTv.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void widgetClick(View v) {
		switch (v.getId()) {
			case R.id.forum_index_top_head_layout: {// 头像
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

					@Override
					public void onLogin(LoginBean loginBean) {
						mLoginBean = loginBean;
						showActivity(MineSelfSettingActivity.class);
					}
				});
			}
			break;
			case R.id.forum_index_top_publish_iv: {// 发布帖子
				OLog.e("===========forum_index_top_publish_iv=====================================");
				onPublishClick();
			}
				break;
			case R.id.forum_jump_left_back: {
				getActivity().finish();
			}
				break;
			case R.id.iv_forum_search:
				if(selIndex==0){
					AppAboutEntity mAppAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
					if (mAppAboutEntity != null) {
						if(mAppAboutEntity.bbsTemplate == 0){
							IntentUtils.showActivity(mContext, ForumSearchPostActivity.class);
						}else {
							IntentUtils.showActivity(mContext, Forum2SearchPostActivity.class);
						}
					}
				}else{
					IntentUtils.showActivity(mContext, ForumSearchTopicActivity.class);
				}
			}
	}

	private void showAddPicPop() {
		bottomMenuDialog = new BottomMenuDialog.Builder(mContext)
				.addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 打开图库，选择图片
						selectPhoto();
						bottomMenuDialog.dismiss();
					}
				})
				.addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 打开相机，拍照
						camera();
						bottomMenuDialog.dismiss();
					}
				})
				.create();
		bottomMenuDialog.show();
	}

	private void selectPhoto() {
		PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
			@Override
			public void onSucuess() {
				SelLocalPhotosDialog dialog = new SelLocalPhotosDialog(mContext, MAXIMGSIZE, new SelLocalPhotosDialog.SelPhotosCallBack() {

					@Override
					public void onGetSuccess(List<LocalImageHelper.LocalFile> localFileList) {
						if (localFileList != null && !localFileList.isEmpty()) {
							ForumSendTopicActivity.launcher(mContext, null, null, localFileList);
						}
					}

				});
				dialog.show();

			}

			@Override
			public void onFailed() {

			}

		}, null, null);
	}

	/**
	 * 打开相机，拍照
	 */
	private void camera() {

		((BaseActivity) mContext).cameraPermiss(new PermissCallBack() {

			@Override

			public void permissSuccess() {

				File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);
				if (dir != null) {
					Intent intent = new Intent(
							android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					String fileName = System.currentTimeMillis() + ".png";
					File imgFile = new File(dir, fileName);
					cameraFile = imgFile.getPath();
					Uri uri = null;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", imgFile);
					} else {
						uri = Uri.fromFile(imgFile);
					}
					intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(intent, REQUEST_CODE_CAMERA);
					isselphonte = 1;

				} else {
					ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
				}

			}

			@Override
			public void permissFailure() {

			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_CAMERA:
					onactivityForuCaream();
					break;
				default:
					break;
			}
		}
	}

	private void onactivityForuCaream() {
		isselphonte = 0;
		//拍照返回
		if (cameraFile == null) {
			return;
		}
		int width = (DensityUtils.getScreenW(mContext) - Util.dip2px(mContext,20))/4;
		BitmapParam mParam = new BitmapParam();
		mParam.setDesHeight(width);
		mParam.setDesWidth(width);
		LocalImageHelper.LocalFile mCareaPhoto = BitmapUtil.getCaremePhoto(cameraFile, mParam);
		List<LocalImageHelper.LocalFile> list = new ArrayList<>();
		list.add(mCareaPhoto);
		ForumSendTopicActivity.launcher(mContext, null, null, list);
	}

	/**
	 * 界面跳转
	 *
	 * @param cls
	 */
	private void showActivity(Class<?> cls) {
		startActivity(new Intent(mContext, cls));
	}

	private void getBBSTypeMethod() {
		showProgressDialog();
		ForumRequestHelper.getBBSTypeFlagMethod(this);
	}

	@Override
	protected void dispatchNetResponse(String code, int flag, String msg, Object obj) {
		if (flag == 16737) {
			cancelProgressDialog();
			if ("500".equalsIgnoreCase(code)) {
				if (obj != null && obj instanceof List) {
					@SuppressWarnings("unchecked")
					List<AppForumCategoryEntity> list = (List<AppForumCategoryEntity>) obj;
					if (list != null && list.size() > 0) {
						HomeResultBean homeResult = mAppcation.getHomeResult();
						homeResult.setmForumCategory(list);
						mPlateformPreference.putObject(homeResult, "APP_PLATEFORM_HOME_INDEX_KEY_NEW7");
						int index = selIndex;
						switch (index) {
							case 0:
								selectPublishPostType();
								break;
							case 1:
								showAddPicPop();
								break;
						}
					} else {
						ToastUtils.showShortToast(mContext, "暂无论坛分类，无法发布帖子");
					}
				}
			} else if ("-1".equals(code)) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			} else {
				// 返回错误信息
				Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);

			}
		}
	}


	private IntentFilter intentFilter;
	private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
				if ("com.melritra.zailuliang.MSG_ACTION_JPUSH".equals(action)) {
					//极光推送
					initNumberView();
				} else if ("com.melritra.zailuliang.MSG_ACTION_EASE_MSG".equals(action)) {
					//环信消息
					initNumberView();
				}
			}
		}
	};

	private static final int HANDLER_MSG_WHAT_ONLINE = 3;
	private static final int HANDLER_MSG_WHAT_OFFLINE = 4;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HANDLER_MSG_WHAT_ONLINE:
					initNumberView();
					break;
				case HANDLER_MSG_WHAT_OFFLINE:
					initNumberView();
					break;
			}
		}

	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
		// 注销广播
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
		mUnbinder.unbind();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			relaseResours();
		} else {
			reloadResours();
		}
	}

	public void onPublishClick() {
		OLog.e("========onPublishClick=========1===");
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean loginBean) {
				OLog.e("========onPublishClick========2====");
				mLoginBean = loginBean;
				HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
				OLog.e("========onPublishClick======3======");
				if (homeResult != null && homeResult.getmForumCategory() != null) {
					OLog.e("========onPublishClick=========4===");
					int index = selIndex;
					switch (index) {
						case 0:
							selectPublishPostType();
							break;
						case 1:
							showAddPicPop();
							break;
					}
				} else {
					getBBSTypeMethod();
				}
			}
		});

	}

	@Override
	public void relaseResours() {
		super.relaseResours();

	}


	@Override
	public void reloadResours() {
		super.reloadResours();

	}

	@Override
	public void onSelectTypeListener(AppForumCategoryEntity forumCategoryEntity) {
		this.mCategoryEntity = forumCategoryEntity;
	}

	 @BindView(R.id.fl_forum_index_top_brr)
	 View mForumTopBarLineView;

	 @BindView(R.id.ll_forum_index_top_bar)
	 View mForumTopBarLayout;

	 @BindView(R.id.forum_index_top_head_layout)
	 FrameLayout mHeadLayout;

	 @BindView(R.id.forum_index_top_head_iv)
	 CircleImageView mForumHeadIv;

	@BindView(R.id.forum_jump_left_back)
	ImageView forumJumpLeftBackIv;

	@BindView(R.id.forum_index_top_message_tv)
	TextView mMessageNumberTv;
    @BindView(R.id.forum_index_top_publish_iv)
    ImageView mPublishPostIv;

}
