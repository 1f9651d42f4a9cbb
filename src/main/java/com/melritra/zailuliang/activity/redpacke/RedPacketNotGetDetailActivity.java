/*
 * Shows the detail of one red packet and a paged list of the people who received it. launcher puts
 * the packet id and user id into the intent, initData reads them, and initViews builds the list
 * header and footer, then makes the first pullDown request for the detail. Replies come back
 * through dispatchNetResponse: request code 5123 carries the detail, whose embedded receivers
 * become page 0, and 5124 carries later pages asked for by load-more. The shared page counter
 * decides whether a reply replaces or extends redPacketPepoleList, and it advances only after a
 * full page. The title-bar icons use the loaded detail to open its link, share it or open the shop
 * behind it.
 */
package com.melritra.zailuliang.activity.redpacke;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingMainActivity;
import com.melritra.zailuliang.activity.yellowpage.YellowPageDetailActivity;
import com.melritra.zailuliang.adapter.RedpacketDetailListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.RedPacketHelper;
import com.melritra.zailuliang.data.red.GetRedPacketPepoleBean;
import com.melritra.zailuliang.data.red.RedpacketDetailBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.IntentUtils;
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

public class RedPacketNotGetDetailActivity extends BaseActivity {

	/**
	 * The view fields down to loadDataView are set from two places: the binding class fills the
	 * title-bar views, mAutoRefreshLayout and loadDataView in setRootView, and initViews fills the
	 * header views from headerView. None of them can be used before those steps run.
	 */
	LinearLayout top_title_ll;
	View top_title_ll_status;
	ImageView back;
	ImageView redpacket_detail_link;
	ImageView redpacket_detail_share;

	ImageView redpacket_detail_shop;
	ImageView logoImg;
	TextView title;
	TextView description;
	TextView count;
	TextView sum_money;
	TextView not_get_count;
	TextView not_get_count_label;
	View countLy;
	View allcountLy;
	View sum_money_ly;
	View hear_red_ll;
	AutoRefreshLayout mAutoRefreshLayout;
	LoadDataView loadDataView;


	/**
	 * id names the packet for both the detail and the list requests; uid is sent only with the
	 * detail request.
	 */
	private String id,uid;
	/**
	 * Index of the next receiver page to request; while it is 0, the next list reply replaces the
	 * current receivers instead of adding to them.
	 */
	private int page = 0;
	/**
	 * A reply holding at least this many receivers is taken to mean more may follow, which keeps
	 * load-more enabled.
	 */
	private static final int PAGE_SIZE=30;
 	private RedpacketDetailListAdapter detailListAdapter;
	private RedpacketDetailBean redpacketDetailBean;
	private List<GetRedPacketPepoleBean> redPacketPepoleList;
	View headerView;
	private Unbinder mUnbinder;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen; the extra keys "id" and
	 * "userid" must match the ones initData reads.
	 */
	public static void launcher(Context context,String id,String userId) {
		Intent intent = new Intent(context,RedPacketNotGetDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("id",id);
		intent.putExtra("userid",userId);
		context.startActivity(intent);
	}
	@Override
	public void setRootView() {
		setContentView(R.layout.csl_activity_redpacket_not_get_detail);
		// Binding runs after setContentView so the views can be found; the Unbinder is kept for
		// onDestroy.
		mUnbinder = ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		id = getIntent().getStringExtra("id");
		// Without an "id" extra, a fixed fallback id is used so the detail request always has one;
		// uid may stay null.
		if (id == null) {
			id = "8";
		}
		uid = getIntent().getStringExtra("userid");
	}

	/**
	 * Requests only the detail; its reply is the one the 5123 branch of dispatchNetResponse reads.
	 */
	private void getData() {
		RedPacketHelper.getLuckyMomenyDetail(this, id,uid);
	}

	@Override
	public void initWidget() {
		initViews();
	}

	private void initViews() {
		// When the skin sets its own status bar, the spacer view is sized to the status-bar height
		// so the title bar sits below it; otherwise the spacer is hidden.
		super.initStatusBar();
		if (SkinUtils.getInstance().isSetStatusBar()) {
			changStatusIconCollor(false);
			top_title_ll_status.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
			top_title_ll_status.setVisibility(View.VISIBLE);
		}else{
			top_title_ll_status.setVisibility(View.GONE);
		}
		// The header is inflated with no parent, and its child views are looked up here because
		// the binding class does not cover them.
		headerView = LayoutInflater.from(this).inflate(R.layout.activity_redpacket_not_get_detail_header, null);
		// BOTH enables pull-to-refresh and load-more, which the listener below routes to pullDown
		// and getListData.
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		mAutoRefreshLayout.setHeaderView(headerView);
		mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.getRecyclerView().setBackgroundColor(getResources().getColor(R.color.white));

		logoImg = (ImageView)headerView.findViewById(R.id.redpacket_detail_logo);
		title = (TextView)headerView.findViewById(R.id.redpacket_detail_title);
		description = (TextView)headerView.findViewById(R.id.redpacket_detail_description);
		count = (TextView)headerView.findViewById(R.id.redpacket_detail_get_count);
		countLy = headerView.findViewById(R.id.redpacket_detail_get_count_ly);
		allcountLy = headerView.findViewById(R.id.redpacket_detail_count_ly);
		not_get_count = (TextView)headerView.findViewById(R.id.redpacket_detail_not_get_count);
		not_get_count_label = (TextView)headerView.findViewById(R.id.redpacket_detail_not_get_count_label);
		sum_money = (TextView)headerView.findViewById(R.id.redpacket_detail_sum_money);
		sum_money_ly = headerView.findViewById(R.id.redpacket_detail_sum_money_ly);
		hear_red_ll = headerView.findViewById(R.id.hear_red_ll);

		View footerView = LayoutInflater.from(this).inflate(R.layout.activity_redpacket_not_get_detail_footer,null);
		mAutoRefreshLayout.setFooterView(footerView);
		// A footer tap goes through login first, and MyRedPacketActivity opens only from onLogin.
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean bean) {
						showActivity(RedPacketNotGetDetailActivity.this, MyRedPacketActivity.class);
					}
				});

			}
		});
		// The adapter holds this same list instance, so updateListView changes it in place and
		// then notifies the layout rather than replacing it.
		redPacketPepoleList = new ArrayList<>();
		detailListAdapter = new RedpacketDetailListAdapter(mContext,redPacketPepoleList);
		mAutoRefreshLayout.setAdapter(detailListAdapter);
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				pullDown();
			}

			@Override
			public void onLoadMore() {
				getListData();
			}
		});
		// Shows the loading state and requests the detail at once; loadSuccess or loadNoData
		// replaces that state when the reply arrives.
		loadDataView.loading();
		pullDown();
	}
	/**
	 * 下拉刷新
	 */
	private void pullDown() {
		// Resetting page to 0 makes the next updateListView clear the old receivers before adding
		// the detail's first batch.
		page = 0;
		getData();
	}

	/**
	 * Requests receivers at the current page index, which updateListView advanced after the last
	 * full page; replies reach the 5124 branch.
	 */
	protected void getListData() {
		RedPacketHelper.getLuckyMomenyDetailList(this,id,page);
	}
	@Override
	protected void dispatchNetResponse(String errCode, int requestCode, String msg, Object obj) {
		// Ends the refresh indicator for every reply, success or failure, before the handling
		// specific to each request code.
		mAutoRefreshLayout.onRefreshComplete();
		switch (requestCode) {
			// red packet detail
			case 5123:
				// Only "500" with a RedpacketDetailBean reaches setData. Any other object, the
				// "-1" code (which also shows a no-network toast) or any other code leaves the
				// screen in the no-data state with load-more marked failed.
				if ("500".equals(errCode)) {
					if (obj != null && obj instanceof RedpacketDetailBean) {
						loadDataView.loadSuccess();
						redpacketDetailBean = (RedpacketDetailBean) obj;
						setData();
					} else {
						loadDataView.loadNoData();
						mAutoRefreshLayout.onLoadMoreError();
					}
				} else if ("-1".equals(errCode)) {
					loadDataView.loadNoData();
					mAutoRefreshLayout.onLoadMoreError();
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), obj);
					loadDataView.loadNoData();
					mAutoRefreshLayout.onLoadMoreError();
				}
				break;

			// list of receivers, next page
			case 5124:
				if ("500".equals(errCode)) {
					// A list goes to updateListView against the current page; a "500" reply
					// without a list just marks load-more finished.
					if (obj != null && obj instanceof List) {
						updateListView((List)obj);
					} else {
						mAutoRefreshLayout.onLoadMoreFinish();
					}
				} else if ("-1".equals(errCode)) {
					mAutoRefreshLayout.onLoadMoreError();
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), obj);
					mAutoRefreshLayout.onLoadMoreError();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 显示详情
	 */
	private void showDetailData() {
		// Does nothing until a detail has been loaded.
		if(redpacketDetailBean != null){
			// The adapter gets the same hide bits used for the header below.
			detailListAdapter.setLuckymoney_hide(redpacketDetailBean.getLuckymoney_hide());
			BitmapManager.get().display(logoImg, redpacketDetailBean.getLogo());
			title.setText(redpacketDetailBean.getTitle());
			description.setText(redpacketDetailBean.getDescription());
			sum_money.setText(MoneysymbolUtils.getComponMoneyUnitValue(redpacketDetailBean.getTotal_money()));
			count.setText(redpacketDetailBean.getActual_count() + getString(R.string.public_number_unit));
			// The unclaimed count is total_count minus actual_count, both parsed from strings; for
			// example, 10 and 7 give 3. For the four listed INDUSTRY_ID values, a result of zero
			// or less swaps the label text and hides the count. For all other values the
			// difference is shown as it is.
			int notgetCount = 0;//未领数量
			if(Constant.INDUSTRY_ID == 176 || Constant.INDUSTRY_ID == 76 || Constant.INDUSTRY_ID == 792 || Constant.INDUSTRY_ID == 806){
				notgetCount = Integer.valueOf(redpacketDetailBean.getTotal_count()) - Integer.valueOf(redpacketDetailBean.getActual_count());
				if(notgetCount > 0) {
					not_get_count_label.setText("未领");
					not_get_count_label.setVisibility(View.VISIBLE);
					not_get_count.setText(notgetCount + getString(R.string.public_number_unit));
				}else{
					not_get_count_label.setText("已领完");
					not_get_count.setVisibility(View.GONE);
				}
			}else{
				notgetCount = Integer.valueOf(redpacketDetailBean.getTotal_count()) - Integer.valueOf(redpacketDetailBean.getActual_count());
				not_get_count_label.setText("未领");
				not_get_count.setVisibility(View.VISIBLE);
				not_get_count.setText(notgetCount + getString(R.string.public_number_unit));
			}
			// luckymoney_hide is used as a bit set: bit 1 hides the count block, bit 2 hides the
			// total money, and both together hide the whole header block. For example, 3 hides all
			// three and 2 hides only the money.
			if((redpacketDetailBean.getLuckymoney_hide() & 1) > 0){
				allcountLy.setVisibility(View.GONE);
			}else{
				allcountLy.setVisibility(View.VISIBLE);
			}
			if((redpacketDetailBean.getLuckymoney_hide() & 2) > 0){
				sum_money_ly.setVisibility(View.GONE);
			}else {
				sum_money_ly.setVisibility(View.VISIBLE);
			}
			if((redpacketDetailBean.getLuckymoney_hide() & 1) > 0 && (redpacketDetailBean.getLuckymoney_hide() & 2) > 0){
				hear_red_ll.setVisibility(View.GONE);
			}else{
				hear_red_ll.setVisibility(View.VISIBLE);
			}
			// The link icon is shown only when the detail has a URL, matching the guard in
			// widgetClick.
			if(TextUtils.isEmpty(redpacketDetailBean.getUrl())){
				redpacket_detail_link.setVisibility(View.GONE);
			}else{
				redpacket_detail_link.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Shows the header and then passes the detail's embedded receiver list through updateListView;
	 * because pullDown set page to 0, that batch replaces any earlier list.
	 */
	private void setData() {
		if (redpacketDetailBean != null) {
			showDetailData();
			updateListView(redpacketDetailBean.getGetlist());
		}else{
			loadDataView.loadNoData();
			mAutoRefreshLayout.onLoadMoreError();
		}
	}

	/**
	 * 更新领取人数据
	 * @param list
	 */
	private void updateListView(List<GetRedPacketPepoleBean> list) {
		// A null list switches to the no-data state and leaves the current receivers untouched.
		if (list != null) {
			if(page == 0){
				redPacketPepoleList.clear();
			}
			if(list.size() > 0){
				redPacketPepoleList.addAll(list);
			}
			// With PAGE_SIZE 30, a batch of 30 moves page from 0 to 1 and keeps load-more enabled.
			// A batch of 29, or an empty one, ends load-more and leaves page unchanged.
			if(list.size()>= PAGE_SIZE){
				page++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			}else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}
			mAutoRefreshLayout.notifyDataSetChanged();
		} else {
			loadDataView.loadNoData();
			mAutoRefreshLayout.onLoadMoreError();
		}
	}
	@Override
	public void widgetClick(View view) {
		// The bundle is built only in the link case.
		Bundle bundle = null;
		switch (view.getId()) {
			case R.id.redpacket_detail_title_back:
				finish();
				break;
			case R.id.redpacket_detail_to_one_shopping:
				showActivity(this, OneShoppingMainActivity.class);
				break;
			case R.id.redpacket_detail_link:
				// Nothing opens until a detail with a URL is loaded.
				if (redpacketDetailBean == null || TextUtils.isEmpty(redpacketDetailBean.getUrl())) {
					break;
				}
				bundle = new Bundle();
				bundle.putString("uri_key", redpacketDetailBean.getUrl());
				bundle.putString("name", redpacketDetailBean.getTitle());
				showActivity(this, WebViewActivity.class, bundle);
				break;
			case R.id.redpacket_detail_share:
				share();
				break;
			case R.id.redpacket_detail_shop:
				// return here has the same effect as break, since nothing follows the switch.
				if(redpacketDetailBean == null || TextUtils.isEmpty(redpacketDetailBean.getCompany_id())){
					return;
				}
				// company_type picks the screen to open. Type 1 opens the takeaway shop with its
				// id and product count, and type 2 opens the yellow-page detail under the extra
				// "shop_id". Any other type opens the business screen with the fixed code 1001 and
				// the company id.
				if(redpacketDetailBean.getCompany_type() == 1){//外卖
					TakeAwayOutShopBean outShopBean = new TakeAwayOutShopBean();
					outShopBean.id = redpacketDetailBean.getCompany_id();
					outShopBean.prod_count = redpacketDetailBean.getProd_count();
					IntentUtils.showTakeawayActivity(mContext,outShopBean, outShopBean.prod_count, 0);
				}else if(redpacketDetailBean.getCompany_type() == 2){//黄页
					Intent intent = new Intent(mContext, YellowPageDetailActivity.class);
					intent.putExtra("shop_id", redpacketDetailBean.getCompany_id());
					mActivity.startActivity(intent);
				}else{//商家
					EbussinessCommonFragmentActivity.launcher(mContext, 1001, redpacketDetailBean.getCompany_id()+"");
				}

				break;
		}
	}

	private void share() {
		showMenuDialog(top_title_ll);
	}
	/**
	 * Returns null until the detail is loaded. The share picture falls back to the packet picture
	 * when share_pic is empty, and the text falls back to a fixed default when share_txt is blank
	 * or only whitespace.
	 */
	private ShareObj getShareObj() {
		ShareObj shareObj = null;
		if(redpacketDetailBean != null){
			shareObj = new ShareObj();
			String sharePic = !TextUtils.isEmpty(redpacketDetailBean.getShare_pic()) ? redpacketDetailBean.getShare_pic() : redpacketDetailBean.getPicture();
			String shareContent = !StringUtils.isNullWithTrim(redpacketDetailBean.getShare_txt()) ? redpacketDetailBean.getShare_txt() : "红包分享";
			shareObj.setTitle(redpacketDetailBean.getShare_title());
			shareObj.setContent(shareContent);
			shareObj.setImgUrl(sharePic);
			shareObj.setShareType(801);
			shareObj.setShareUrl(redpacketDetailBean.getShare_url());
			shareObj.setShareId(redpacketDetailBean.getId());
		}

		return shareObj;
	}

	/**
	 * The item callback does nothing with the tapped item; the window receives the share data
	 * through setmShareObj before it is shown, anchored to the title bar.
	 */
	private void showMenuDialog(View view) {
		TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow(this,null,
				new MenuItemClickCallBack() {
					@Override
					public boolean onCallBack(final OMenuItem paramOMenuItem,
														final int paramInt) {
						return false;
					}

        });
		topNavMenuWindow.setmShareObj(getShareObj());
		topNavMenuWindow.showPopupwindow(view);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unbind clears the bound view fields and detaches their click listeners; it may run only
		// once.
		mUnbinder.unbind();
	}
}
