/*
 * Shows a pull-to-refresh, load-more list of past order-showing comments for one product, and lets
 * each row be shared or opened as product details. initWidget reads the product id from the
 * intent, wires the adapter into AutoRefreshLayout and fires the first request. Pull-down resets
 * page to 0 and reloads, while load-more requests the current page. Replies come back through
 * dispatchNetResponse, which hands a list to setData. There, page decides whether rows replace or
 * extend the list and whether another page is offered.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.content.Intent;
import android.view.View;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.OneShoppingCommentListAdater;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.OneShoppingRequestHelper;
import com.melritra.zailuliang.data.oneshopping.OneShoppingCommentBean;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期晒单
 * */
public class OneShoppingCommentActivity extends BaseTitleBarActivity{
	private AutoRefreshLayout mAutoRefreshLayout;
	private List<OneShoppingCommentBean> oneEndDataList;
	private OneShoppingCommentListAdater oneEndListAdater;
	/**
	 * Page index sent with each request. At 0 the next result replaces the list, and the index
	 * only advances after a full page arrives.
	 */
	private int page = 0;
	
	/**
	 * Intent extra key under which callers pass the product id that initWidget reads into proId.
	 */
	public static final String KEY_PROID = "KEY_PROID";
	
	private String proId;
	@Override
	public void setRootView() {
		setContentView(R.layout.one_shopping_comment_activity);
	}
	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		proId = getIntent().getStringExtra(KEY_PROID);
		oneEndDataList = new ArrayList<OneShoppingCommentBean>();
		mAutoRefreshLayout = (AutoRefreshLayout) findViewById(R.id.oneshopping_comment_autolayout);
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		mAutoRefreshLayout.setItemSpacing(1);
		oneEndListAdater = new OneShoppingCommentListAdater(mContext, oneEndDataList);
		mAutoRefreshLayout.setAdapter(oneEndListAdater);
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			
			@Override
			public void onRefresh() {
				pullDown();
			}
			
			@Override
			public void onLoadMore() {
				getEndListDatas();
			}
		});
		//设置点击事件
		oneEndListAdater.setClicklistener(this);
		// The loading state is shown before the first request, and dispatchNetResponse calls
		// loadSuccess on every reply, whatever its type or code.
		loading();
		getEndListDatas();
	}
	/**设置标题栏*/
	private void initTitleBar(){
		setTitle("往期晒单");
	}
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.oneshop_comment_bottom_share://分享
			// Clicked views carry their row's OneShoppingCommentBean as the view tag, so any view
			// routed to these cases must have one set or the cast fails.
			showMenuDialog(v,(OneShoppingCommentBean)v.getTag());
			break;
		case R.id.oneshop_comment_bottom_sq://进入商品详情
			OneShoppingCommentBean commentBean = (OneShoppingCommentBean)v.getTag();
			Intent intent = new Intent(OneShoppingCommentActivity.this, OneShoppingDetailActivity.class);
			// Opens the detail screen for the tagged product, with term_id fixed at "0".
			intent.putExtra("id", commentBean.getProd_id());
            intent.putExtra("term_id", "0");
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	/**显示右边弹出的menu菜单*/
	private void showMenuDialog(View v, OneShoppingCommentBean bean) {
		TopNavMenuWindow manager = new TopNavMenuWindow(this, null, new MenuItemClickCallBack() {
            @Override
			public boolean onCallBack(OMenuItem item, int postion) {
				return false;
			}
		});
		manager.setmShareObj(getShareObj(bean));
		manager.showPopupwindow(v);
	}
	
	/**设置分享*/
	private ShareObj getShareObj(OneShoppingCommentBean mBean){
		// Returns null when the bean is null. Otherwise the title reads, for term 12 and product
		// X, "(第12期)X的晒单", and the image is the first thumbnail, or null if there are none.
		ShareObj obj = null;
		if(mBean != null){
			obj = new ShareObj();
			String logoUrl = null;
			List<String> thb_picturesList = mBean.getThb_pictures();
			if (thb_picturesList != null && !thb_picturesList.isEmpty()) {
				logoUrl = thb_picturesList.get(0);
			}
			obj.setTitle("(第" + mBean.getTerm_no() + "期)" + mBean.getProd_name() + "的晒单");
			obj.setContent(mBean.getContent());
			obj.setImgUrl(logoUrl);
			obj.setShareType(10);
			obj.setShareId(mBean.getProd_id());
			obj.setShareUrl(mBean.getShare_url());
		}
		return obj;
	}
	
	//获取往期晒单列表
	protected void getEndListDatas() {
		OneShoppingRequestHelper.getOneShoppingCmtList(this, proId, page);
	}

	//下拉刷新
	private void pullDown() {
		// Resetting page before the request makes setData clear the old rows when the reply
		// arrives, instead of appending to them.
		page = 0;
		getEndListDatas();
	}
	
	@Override
	public void LoadingFarlureClickCallBack() {
		loading();
		pullDown();
	}
	@Override
	protected void dispatchNetResponse(String code, int type, String message, Object data) {
		super.dispatchNetResponse(code, type, message, data);
		loadSuccess();
		// The refresh indicator is ended for every reply, even for request types this screen does
		// not handle.
		mAutoRefreshLayout.onRefreshComplete();
		// Only replies of type 5382 change the list. Code "500" is the data path; any other code
		// reports failure with the current page and marks load-more as failed.
		if(type==5382){
			if("500".equals(code)){
				// instanceof is false for null, so a missing payload falls into the no-data branch
				// and load-more is closed.
				if(data!=null&&data instanceof List){
					setData((List<OneShoppingCommentBean>)data);
				}else{
					loadNoData(page);
					mAutoRefreshLayout.onLoadMoreFinish();
				}
			}else if("-1".equals(code)){
				loadFailure(page);
				mAutoRefreshLayout.onLoadMoreError();
			}else{
				loadFailure(page);
				mAutoRefreshLayout.onLoadMoreError();
			}
			
		}
		
	}
	private void setData(List<OneShoppingCommentBean> list) {
		// On page 0 the old rows are dropped first, so a refresh replaces the list rather than
		// duplicating it.
		if(page == 0){
			oneEndDataList.clear();
		}
		if(list!=null&&list.size()>0){
			oneEndDataList.addAll(list);
		}
		// Ten or more rows count as a full page. For example, 10 rows move page from 0 to 1 and
		// keep load-more open, while a reply of 4 rows is appended and load-more is finished.
		if(list!=null&&list.size()>=10){
			page ++;
			mAutoRefreshLayout.onLoadMoreSuccesse();
		}else{
			mAutoRefreshLayout.onLoadMoreFinish();
		}
		mAutoRefreshLayout.notifyDataSetChanged();
	}

}
