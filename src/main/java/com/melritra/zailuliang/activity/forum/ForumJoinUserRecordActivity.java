/*
 * Shows a paged, pull-to-refresh list of the users who signed up for one forum, whose id comes
 * from launcher. Each load asks ForumRequestHelper for the current page, and dispatchNetResponse
 * merges the reply into oneEndList. page advances only after a full page of 30, so load-more then
 * fetches the next one. Refresh resets page to 0, which also makes the next reply replace the rows
 * instead of appending to them. Tapping a row either offers to call the user's mobile or opens
 * that user's home page.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumJoinUserRecordListAdater;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.forum.ForumJoinUserListBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ForumJoinUserRecordActivity extends BaseTitleBarActivity {
	AutoRefreshLayout mPullToRefreshList;
	private String forumId;
	private List<ForumJoinUserListBean> oneEndList;
	private ForumJoinUserRecordListAdater oneEndListAdater;
	/**
	 * Zero-based page for the next request; 0 also means the next reply replaces the whole list.
	 */
	private int page = 0;
	public static final String KEY_ID = "KEY_ID";
	private Unbinder mUnbinder;

	@Override
	public void setRootView() {
		setContentView(R.layout.forum_activity_joinuser_recorde);
		mUnbinder = ButterKnife.bind(this);
	}

	public static void launcher(Context context, String forumID) {
		Intent intent = new Intent(context, ForumJoinUserRecordActivity.class);
		intent.putExtra(KEY_ID, forumID);
		context.startActivity(intent);
	}

	@Override
	public void initData() {
		super.initData();
		forumId = getIntent().getStringExtra(KEY_ID);
	}

	@Override
	public void initWidget() {
		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		setTitle("报名列表");
	}

	private void initViews() {
		loading();
		loadJoinUserData();
		oneEndList = new ArrayList<ForumJoinUserListBean>();
		oneEndListAdater = new ForumJoinUserRecordListAdater(oneEndList);
		mPullToRefreshList.setItemSpacing(DensityUtils.dip2px(mContext, 1.0F));
		mPullToRefreshList.setAdapter(oneEndListAdater);
		// Row clicks from the adapter are reported to this activity's widgetClick.
		oneEndListAdater.setClickListener(this);
		mPullToRefreshList.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

			@Override
			public void onRefresh() {
				// Resetting page makes the reply clear the old rows first.
				page = 0;
				loadJoinUserData();
			}

			@Override
			public void onLoadMore() {
				// Load-more reuses the current page, which the previous full reply has already
				// advanced.
				loadJoinUserData();
			}
		});

	}

	private void loadJoinUserData() {
		ForumRequestHelper.bbsJoinUserList(this, forumId, page);
	}

	/**
	 * Acts on the first page only: it shows the list when rows exist and the no-data state
	 * otherwise, and later pages leave the layout alone.
	 */
	private void initEndListLayout() {
		if (page == 0) {
			if (oneEndList != null && oneEndList.size() > 0) {
				mPullToRefreshList.setVisibility(View.VISIBLE);
			} else {
				loadNoData();
			}
		}
	}

	@Override
	protected void dispatchNetResponse(String resultCode, int requestCode, String jsonObject,
			Object resultObject) {
		// The dialog, loading state and refresh indicator all stop for any reply, before the code
		// is checked.
		cancelProgressDialog();
		loadSuccess();
		mPullToRefreshList.onRefreshComplete();
		switch (requestCode) {
		case 16661:
			if ("500".equals(resultCode)) {
				boolean fullPage = false;
				if (page == 0) {
					oneEndList.clear();
				}
				if (resultObject != null) {
					List<ForumJoinUserListBean> mList = (List<ForumJoinUserListBean>) resultObject;
					// 30 or more rows counts as a full page, so load-more stays on and page
					// advances. Example: 30 rows on page 0 moves page to 1, while 12 rows keep
					// page at 0 and end load-more.
					if (mList.size() >= 30) {
						fullPage = true;
						mPullToRefreshList.onLoadMoreSuccesse();
					} else {
						mPullToRefreshList.onLoadMoreFinish();
					}

					oneEndList.addAll(mList);
				} else {
					// A null result is treated as no data for this page and ends load-more.
					loadNoData(page);
					mPullToRefreshList.onLoadMoreFinish();
				}
				mPullToRefreshList.notifyDataSetChanged();
				initEndListLayout();
				// page is increased after initEndListLayout, so the first-page check still sees 0.
				if (fullPage) {
					page++;
				}

			} else if ("-1".equals(resultCode)) {
				// On "-1" the failure state is shown for the current page and load-more is flagged
				// as failed; page stays the same, so a retry asks for it again.
				loadFailure(page);
				mPullToRefreshList.onLoadMoreError();
			} else {
				// Any other code replaces the screen with the parsed message only on the first
				// page; later pages just flag the load-more error and keep the rows already shown.
				if (page == 0) {
					loadFailure(Util.parseJsonMsgLabel(mContext, TipStringUtils.getLoadingFaulure(), jsonObject));
				}
				mPullToRefreshList.onLoadMoreError();
			}
			break;
		}
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.forum_joinuser_recorde_item_call:
			// The call button carries its row bean as its plain tag; confirming the dialog leads
			// to requestPhonePerssion with the same number.
			final ForumJoinUserListBean bean = (ForumJoinUserListBean) v.getTag();
			DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, bean.getMobile(), new DialogCallBack() {

				@Override
				public void onCallBack() {
					requestPhonePerssion(bean.getMobile());
				}
			});
			break;
			// 跳转到用户的个人首页
			case R.id.forum_joinuser_recorde_item_headimage:
				// The head image stores its bean under the R.id.selected_view key, not as its
				// plain tag.
				ForumJoinUserListBean userBean = (ForumJoinUserListBean) v.getTag(R.id.selected_view);
				ForumMyHomePageActivity.launchActivity(mContext, userBean.getUserid());
				break;
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		// Retry asks for the current page again.
		loadJoinUserData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mUnbinder.unbind();
	}
}
