/*
 * Lists the user's prize records for one activity id, page by page, with pull-to-refresh and
 * load-more. getData requests page mPage through LuckHelper, and the reply arrives in
 * dispatchNetResponse. That method ends the refresh, updates the shared list through setData and
 * sets the layout's load-more state. A back-to-top button appears once the summed scroll distance
 * passes 1.5 screen heights.
 */
package com.melritra.zailuliang.activity.luck;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.luck.LuckMyPrizesListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.LuckHelper;
import com.melritra.zailuliang.data.luck.LuckLotteryJoinReordBean;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖品
 */
public class LuckMyPrizesActivity extends BaseTitleBarActivity {



	@BindView(R.id.recruit_posted_job_autolayout)
	AutoRefreshLayout mPostedJobAutoLayout;
	@BindView(R.id.recruit_mean_up)
	ImageView recruitMeanUp;
	private Unbinder mUnbinder;
	private LoginBean mLoginBean;
	private LuckMyPrizesListAdapter mPostedJobAdapter;
	/**
	 * Shared with the adapter, so changes here take effect on screen only after
	 * notifyDataSetChanged.
	 */
	private List<LuckLotteryJoinReordBean> publicJobItemList;
	/**
	 * The next page to request. It is reset to 0 on refresh and advanced only after a full page
	 * arrives.
	 */
	private int mPage = 0;
	private Handler mHandler = new Handler();
	/**
	 * Sum of vertical scroll deltas since the list was last at the top.
	 */
	private int scrollHeight = 0;
	private int mMaxHeight = 0;//最大显示高度
	private String mActId=null;
	/**
	 * The activity id travels as the "actid" extra. NEW_TASK lets a context that is not an
	 * activity start it.
	 */
	public static void launcher(Context activity,String actid) {
		Intent intent = new Intent(activity,  LuckMyPrizesActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("actid",actid);
		activity.startActivity(intent);
	}
	@Override
	public void setRootView() {
		setContentView(R.layout.recruit_activity_posted_job_layout);
		mUnbinder = ButterKnife.bind(this);
		mLoginBean=(LoginBean) mUserPreference.getObject("APP_USER_KEY");
		// If the extra is missing this stays null and is passed unchanged to the request.
		mActId=getIntent().getStringExtra("actid");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		setTitle("我的奖品");
		// For example, a 1920 px screen gives a threshold of 2880 px.
		mMaxHeight=(int)(DensityUtils.getScreenH(mContext)*1.5);
		publicJobItemList = new ArrayList<>();
		mPostedJobAutoLayout.setItemSpacing(DensityUtils.dip2px(mContext, 0));
		mPostedJobAutoLayout.setBackgroundResource(R.color.white);
		mPostedJobAdapter = new LuckMyPrizesListAdapter(mContext, publicJobItemList);
		mPostedJobAutoLayout.setAdapter(mPostedJobAdapter);
		mPostedJobAutoLayout.setTakeAwayMoreTvHeight();
		mPostedJobAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// dy is negative when scrolling up, so the sum tracks the offset. Scrolling down
				// 3000 shows the button; scrolling back up 200 leaves 2800 and hides it.
				scrollHeight+= dy;
				if(scrollHeight>mMaxHeight){
					recruitMeanUp.setVisibility(View.VISIBLE);
				}else {
					recruitMeanUp.setVisibility(View.GONE);
				}

			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

			}
		});
		mPostedJobAdapter.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		mPostedJobAutoLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				// Resetting the page makes setData replace the list instead of appending to it.
				mPage = 0;
				getData();
			}

			@Override
			public void onLoadMore() {
				// Load-more reuses mPage, which setData advanced after the last full page.
				getData();
			}
		});
		loading();
		getData();
	}

	/**
	 * 载入数据
	 */
	private void getData() {
		LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
		// A user id of null is sent when there is no login bean.
		LuckHelper.getLotteryMyJoinRecord(this,
				loginBean != null ? loginBean.id : null, mPage, mActId);
	}

	//置顶
	@OnClick({ R.id.recruit_mean_up})
	public void meanUpToTop() {
		mPostedJobAutoLayout.scrollToPosition(0);
		// The counter restarts at zero because the list is back at its top.
		scrollHeight=0;
		recruitMeanUp.setVisibility(View.GONE);
	}

	/**
	 * 设置数据
	 */
	private void setData(List<LuckLotteryJoinReordBean> list) {
		// The first page replaces the old items; later pages append to them.
		if (mPage==0) {
			publicJobItemList.clear();
		}
		if (list != null) {
			if (list.size() > 0) {
				publicJobItemList.addAll(list);
			}
			// A full page of 10 means more may exist: 10 items move mPage from 0 to 1 and keep
			// load-more active, while 7 items or an empty list end load-more.
			if (list.size() >= 10) {
				mPage++;
				mPostedJobAutoLayout.onLoadMoreSuccesse();
			} else {
				mPostedJobAutoLayout.onLoadMoreFinish();
			}
		} else {
			mPostedJobAutoLayout.onLoadMoreFinish();
		}
		mPostedJobAutoLayout.notifyDataSetChanged();
	}

	@Override
	protected void dispatchNetResponse(String code, int what, String msg, Object obj) {
		super.dispatchNetResponse(code, what, msg, obj);
		// Only this request id is handled. Every reply to it stops the refresh indicator and
		// clears the loading view first.
		switch (what) {
			case 73735:
				mPostedJobAutoLayout.onRefreshComplete();
				loadSuccess();
				// With code "500" the payload is the record list; a null list shows the empty
				// state for the current page and ends load-more.
				if ("500".equals(code)) {
					List<LuckLotteryJoinReordBean> list=(List) obj;
					if(list==null){
						loadNoData(mPage);
						mPostedJobAutoLayout.onLoadMoreFinish();
					}else {
						setData(list);
					}
				} else if ("-1".equals(code)) {
					loadFailure(mPage);
					mPostedJobAutoLayout.onLoadMoreError();
				} else {
					// For any other code, only the first page shows an empty state, using the
					// payload's text as the message when it is not blank.
					if (mPage == 0) {
						if (obj != null && !StringUtils.isNullWithTrim(obj.toString())) {
							loadNoData(obj.toString());
						} else {
							loadNoData();
						}
					}
					mPostedJobAutoLayout.onLoadMoreError();
				}
				break;
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding clears the view fields and the button's click listener.
		mUnbinder.unbind();
	}
}
