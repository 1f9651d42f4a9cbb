/*
 * Shows the red-packet record either for the signed-in user or, when launched with WHERE_COME set
 * to 1, for the profile passed as WHERE_DATA. initWidget resolves uid, builds the list header and
 * adapter, then starts the summary request. dispatchNetResponse routes replies by task code: a
 * RedPacketMyGetBean under 5125 goes to setData, and a list under 5126 goes to setLoadMoreData.
 * Both fill redpacketList and advance page when a full page arrives, and onLoadMore then asks for
 * that page for the same uid. The share button builds its content from the summary that setData
 * stored and from the texts it displayed.
 */
package com.melritra.zailuliang.activity.redpacke;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.MyRedpacketListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.forum.FourmUserInfoBean;
import com.melritra.zailuliang.data.helper.RedPacketHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.red.MyRedpacketListItem;
import com.melritra.zailuliang.data.red.RedPacketMyGetBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包列表
 */
public class MyRedPacketActivity extends BaseActivity {
	/**
	 * These title views, along with mAutoRefreshLayout and loadDataView below, are filled by
	 * MyRedPacketActivity_ViewBinding and set back to null by its unbind, so they can only be used
	 * between setRootView and onDestroy.
	 */
	LinearLayout top_title_ll; // 顶部背景
	View top_title_ll_status;
	ImageView back;
	ImageView myRedpacketShareIv;
	TextView nameTitleTv; //谁的红包

	AutoRefreshLayout mAutoRefreshLayout;
	LoadDataView loadDataView;

	/**
	 * Header pieces are inflated and looked up by hand in initViews, not through the binder, so
	 * they exist only after initViews has run.
	 */
	private View mHeadView;
	ImageView headimage;
	TextView total_money_label;
	TextView total_money;
	TextView count;
	TextView myRedpacketLuckbestTv; //手畅
	TextView myRedpacketLuckfastTv; //手疾

	/**
	 * Intent extra keys: WHERE_COME holds an int, and when it is 1, WHERE_DATA must hold the
	 * FourmUserInfoBean to show.
	 */
	public static final String WHERE_COME = "where_come";
	public static final String WHERE_DATA = "where_data";
	/** 来自哪里 */
	public int mWhereCome = 0;
	/**
	 * Zero-based index of the next list page to request. It grows only after a full page arrives,
	 * and while it is 0 incoming data replaces redpacketList instead of being appended.
	 */
	private int page = 0;
	private LoginBean mLoginBean;
	private RedPacketMyGetBean myGetBean;
	private String totalCount;
	private String uid;
	/**
	 * Passed to the adapter. It is changed only in setData and setLoadMoreData, and each change is
	 * followed by notifyDataSetChanged.
	 */
	private List<MyRedpacketListItem> redpacketList;
	private MyRedpacketListAdapter redpacketListAdapter;
	// 从用户信息页面过来 需要的参数
	public FourmUserInfoBean mUserInfoBean;
	private View numLl;
	private Unbinder mUnbinder;

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_my_redpacket);
		// Binding must come after setContentView so the required view ids exist; the returned
		// Unbinder is released in onDestroy.
		mUnbinder = ButterKnife.bind(this);
	}

	@Override
	public void initWidget() {
		super.initStatusBar();
		if (SkinUtils.getInstance().isSetStatusBar()) {
			changStatusIconCollor(false);
			// Sizes the spacer to the status bar height so the title sits below the status bar
			// when the skin draws under it.
			top_title_ll_status.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
			top_title_ll_status.setVisibility(View.VISIBLE);
		} else {
			top_title_ll_status.setVisibility(View.GONE);
		}
		mWhereCome = getIntent().getIntExtra(WHERE_COME, 0);

		// The stored login object supplies uid and the avatar in self mode; if it is null, uid
		// stays null.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (mWhereCome == 1) {
			// 从用户详细页面进入
			mUserInfoBean = (FourmUserInfoBean) getIntent().getSerializableExtra(WHERE_DATA);
			// In profile mode the list is fetched for the profile's userid, and the title gets the
			// first-person form only when that id equals the signed-in user's id.
			uid = mUserInfoBean.userid;

			if (mAppcation.getLoginBean()!=null && String.valueOf(mAppcation.getLoginBean().id).equals(mUserInfoBean.userid)) {
				nameTitleTv.setText(String.format(getResources().getString(R.string.forum_self_is_redpacket),"我"));
			}else{
				nameTitleTv.setText(String.format(getResources().getString(R.string.forum_self_is_redpacket),"他"));
			}
		} else {
			// 自己
			if (mLoginBean != null)
				uid = mLoginBean.id;
		}

		// Views and the adapter must exist before the request starts, because the response
		// handlers write into them.
		initViews();

		loadDataView.loading();
		// Only the summary is requested here. Its reply also carries the first items (mylist), so
		// later paging starts from whatever page setData leaves.
		RedPacketHelper.getLuckyMoneyMyCount(this, uid);
	}

	private void initViews() {
		mHeadView = LayoutInflater.from(mContext).inflate(R.layout.redpacket_item_my_redpacket, null);
		mAutoRefreshLayout.setHeaderView(mHeadView);
		headimage = (ImageView) mHeadView.findViewById(R.id.my_redpacket_headimage);
		total_money  = (TextView) mHeadView.findViewById(R.id.my_redpacket_total_money);
		total_money_label  = (TextView) mHeadView.findViewById(R.id.my_redpacket_total_money_label);
		count  = (TextView) mHeadView.findViewById(R.id.my_redpacket_count);
		myRedpacketLuckbestTv = (TextView) mHeadView.findViewById(R.id.my_redpacket_luckbest_tv);
		myRedpacketLuckfastTv = (TextView) mHeadView.findViewById(R.id.my_redpacket_luckfast_tv);
		numLl = mHeadView.findViewById(R.id.num_ll);

		// The avatar comes from the login object in self mode, otherwise from the profile bean; if
		// neither exists, the image is left unset.
		if (mLoginBean != null && mWhereCome == 0)
			BitmapManager.get().display(headimage, mLoginBean.headimage);
		else if (mUserInfoBean != null)
			BitmapManager.get().display(headimage, mUserInfoBean.headimage);

		total_money_label.setText(MoneysymbolUtils.getCurMoneyUnitLabel());

		redpacketList = new ArrayList<>();
		redpacketListAdapter = new MyRedpacketListAdapter(mContext, redpacketList);

		mAutoRefreshLayout.setItemSpacing(0);
		// Only pulling at the list end does anything: onLoadMore requests the current page, while
		// onRefresh is empty.
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
		mAutoRefreshLayout.setAdapter(redpacketListAdapter);
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				getMyRedPacketData();
			}
		});
		redpacketListAdapter.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Relies on the adapter tagging each clicked view with its Integer position. Items
				// whose cfg_id is "0" are ignored; all others open the detail screen for that item
				// id and the viewed uid.
				int position = (int) v.getTag();
				if (!"0".equals(redpacketList.get(position).getCfg_id())) {
					// 进入普通抢红包
					RedPacketGetDetailActivity.launcher(mContext,
							redpacketList.get(position).getId(),uid);
				}
			}
		});
	}

	protected void getMyRedPacketData() {
		RedPacketHelper.getLuckyMoneyMyList(this, uid, page);
	}

	@Override
	protected void dispatchNetResponse(String responseCode, int taskCode, String msg, Object userTag) {
		// Runs for every task code, so any pull indicator stops before the result is handled.
		mAutoRefreshLayout.onRefreshComplete();
		switch (taskCode) {
			// Summary reply: "500" with a RedPacketMyGetBean is rendered; "-1" shows the
			// no-network toast; any other code lets Util.parseJsonMsg report the message. Every
			// non-rendering path leaves the screen in the no-data state.
			case 5125:
				if ("500".equals(responseCode)) {
					if (userTag != null && userTag instanceof RedPacketMyGetBean) {
						loadDataView.loadSuccess();
						setData((RedPacketMyGetBean) userTag);
					}else {
						loadDataView.loadNoData();
						mAutoRefreshLayout.onLoadMoreFinish();
					}
				} else if ("-1".equals(responseCode)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
					loadDataView.loadNoData();
					mAutoRefreshLayout.onLoadMoreError();
				}else {
					Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), userTag);
					loadDataView.loadNoData();
					mAutoRefreshLayout.onLoadMoreError();
				}
				break;
			// List-page reply: a non-list payload under "500" ends paging, or shows no data when
			// it was the first page. Errors go through loadFailure, so the full-screen failure
			// view appears only on page 0.
			case 5126:
				if ("500".equals(responseCode)) {
					if (userTag != null && userTag instanceof List) {
						loadDataView.loadSuccess();
						setLoadMoreData((List<MyRedpacketListItem>) userTag);
					}else {
						if(page ==0){
							loadDataView.loadNoData();
						}else{
							mAutoRefreshLayout.onLoadMoreFinish();
						}
					}
				} else if ("-1".equals(responseCode)) {
					loadFailure();
					mAutoRefreshLayout.onLoadMoreError();
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), userTag);
					loadFailure();
					mAutoRefreshLayout.onLoadMoreError();
				}
				break;
		}
	}

	/**
	 * 上拉加载更多
	 * @param userTag
	 */
	private void setLoadMoreData(List<MyRedpacketListItem> userTag) {
		if (userTag != null) {
			// Page 0 replaces the list. Paging continues only on exactly 30 items: for example, 30
			// items at page 1 move page to 2 and keep load-more on, while 12 items end it.
			if (page == 0) {
				redpacketList.clear();
			}
			if (userTag != null && userTag.size() > 0) {
				redpacketList.addAll(userTag);
			}
			if (userTag.size() == 30) {
				page++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}
			mAutoRefreshLayout.notifyDataSetChanged();
		}else {
			if(page ==0){
				loadDataView.loadNoData();
			}else{
				mAutoRefreshLayout.onLoadMoreFinish();
			}
		}
	}

	/**
	 * 初始化数据
	 * @param userTag
	 */
	private void setData(RedPacketMyGetBean userTag) {
		if (userTag != null) {
			myGetBean = userTag;
			// The count gets the unit string appended, so total_count 5 gives "5" followed by the
			// unit. Each lucky line is a label plus a tab, the number, then a tab and a suffix,
			// colored by parsing Util.jointStrColor's HTML with Html.fromHtml.
			count.setText(userTag.total_count+getString(R.string.public_number_unit));
			total_money.setText(""+userTag.total_money);
			myRedpacketLuckbestTv.setText(Html.fromHtml(Util.jointStrColor(MyRedPacketActivity.this.getResources().getString(R.string.red_packet_lucky_best) + "\t",
					userTag.total_lagest + "","\t次", mContext.getResources().getColor(R.color.redpacket_luck_best))));
			myRedpacketLuckfastTv.setText(Html.fromHtml(Util.jointStrColor(MyRedPacketActivity.this.getResources().getString(R.string.red_packet_lucky_fast) + "\t",
					userTag.total_earliest + "","\t次", mContext.getResources().getColor(R.color.redpacket_luck_fast))));

			if (page == 0) { //刷新
				redpacketList.clear();
			}
			// The summary also serves as the first list page, so paging state is set here as well
			// as in setLoadMoreData.
			List<MyRedpacketListItem> dataList = userTag.mylist;

			if (dataList != null && dataList.size() > 0) {
				redpacketList.addAll(dataList);
			}else {
				// 没有领取，显示"您的红包空空如也,赶紧去抢!",隐藏分割行
				numLl.setVisibility(View.GONE);
				LoadDataView view = new LoadDataView(mContext,null);
				view.loadNoData("您的红包空空如也,赶紧去抢!");
				// The footer fills the screen below the header: a 1920 px screen with a 600 px
				// header gives 1320 px. If the header has not been laid out yet, getHeight is 0
				// and the footer takes the full screen height.
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.getScreenH(mContext)-mHeadView.getHeight()));
				mAutoRefreshLayout.setFooterView(view);
				// Replaces the PULL_FROM_END mode set in initViews with DISABLED once the user has
				// no records.
				mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
			}
			// Here any size of 30 or more advances page: 30 items move page from 0 to 1, so the
			// next onLoadMore asks for page 1.
			if (dataList != null && dataList.size() >= 30) {
				page++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}

			mAutoRefreshLayout.notifyDataSetChanged();
		} else {
			loadDataView.loadNoData();
			mAutoRefreshLayout.onLoadMoreError();
		}
	}

	/**
	 * Only the first page switches the screen to the failure view; failures on later pages are
	 * signalled by onLoadMoreError alone.
	 */
	private void loadFailure() {
		if (page == 0) {
			loadDataView.loadFailure();
		}
	}

	@Override
	public void widgetClick(View v) {
		// Receives clicks on the back and share icons through the listeners set in
		// MyRedPacketActivity_ViewBinding.
		switch (v.getId()) {
		case R.id.my_redpacket_title_back:
			finish();
			break;
		case R.id.my_redpacket_share:
			share();
			break;
		}
	}

	/**
	 * Returns null until setData has stored a summary, or when the home result has no about data.
	 * The content reuses the displayed count and money texts, so it matches the header.
	 */
	private ShareObj getShareObj(){
		AppAboutEntity appAbout = BaseApplication.getInstance().getHomeResult().getAbout();
			if (myGetBean != null && appAbout != null) {
				String total_money_text = total_money.getText().toString();
				String total_count_text = count.getText().toString();
				ShareObj shareObj = new ShareObj();
				String logourl = appAbout.logoImageUrl;
				shareObj.setTitle("我在" + getString(R.string.app_name) +"的红包");
				shareObj.setContent("我在" + appAbout.name +"抢到了"+total_count_text+"红包,总金额: "+total_money_text+MoneysymbolUtils.getCurMoneyUnitLabel()+".");
				shareObj.setImgUrl(logourl);
				shareObj.setShareType(8);
				shareObj.setShareUrl(myGetBean.shareUrl);
				shareObj.setShareId("0");
				return shareObj;
			}
		return null;
	}

	private void showMenuDialog(View clickView) {
		// The callback returns false for every item; the menu receives the share object, which may
		// be null.
		TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, null,new MenuItemClickCallBack() {
			@Override
			public boolean onCallBack(OMenuItem item, int curPos) {
				return false;
			}
		});
		topNavMenuWindow.setmShareObj(getShareObj());
		topNavMenuWindow.showPopupwindow(clickView);
	}

	private void share() {
		// The menu is anchored to the title bar.
		showMenuDialog(top_title_ll);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the bound views and click listeners; after this the bound fields are null and
		// must not be touched.
		mUnbinder.unbind();
	}
}
