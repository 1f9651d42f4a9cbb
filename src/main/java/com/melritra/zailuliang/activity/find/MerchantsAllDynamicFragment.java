/*
 * Shows a pull-to-refresh, paged list of shop news from FindRequestHelper.getShopNewsDynamicList,
 * with a title bar shown only when the "showTitle" argument is true. initWidget wires the adapter
 * and refresh callbacks and starts the first load. A refresh resets mPage to 0, while load-more
 * requests the current mPage. Replies arrive in dispatchNetResponse, which passes lists to setData
 * to replace or append rows and decide whether more pages remain. A scroll listener sums vertical
 * deltas to show or hide a back-to-top button.
 */
package com.melritra.zailuliang.activity.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.find.FindMerchantDynamicAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.data.find.FindShopNewsDynamicBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MerchantsAllDynamicFragment extends BaseTitleBarFragment {
	private AutoRefreshLayout autorefreshLayout;
	private FindMerchantDynamicAdapter mDynamicAdapter;
	private List<FindShopNewsDynamicBean> newsDynamicList;
	/**
	 * Page number sent with each request. At 0, setData replaces the rows, and the number advances
	 * only after a full page.
	 */
	private int mPage;
	private View titleBarView;
	private int scrollHeight=0;
	/**
	 * Compared with scrollHeight. It stays 0 in this class, so any net downward scroll shows the
	 * button.
	 */
	private int mMaxHeight=0;
	private ImageView meanUpIv;

	/**
	 * A fragment built with the plain constructor has no arguments, so initWidget hides its title
	 * bar.
	 */
	public static MerchantsAllDynamicFragment getInstance(boolean isShow){
		MerchantsAllDynamicFragment merchantsAllDynamicFragment = new MerchantsAllDynamicFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("showTitle",isShow);
		merchantsAllDynamicFragment.setArguments(bundle);
		return merchantsAllDynamicFragment;
	}
	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return setContentView(inflater, container, R.layout.find_fragment_merchant_dynamic);
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		titleBarView = parentView.findViewById(R.id.public_title_bar_mlayout);
		SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleBarView);
		boolean showTitle = false;
		if(getArguments()!=null && getArguments().containsKey("showTitle")){
			showTitle = getArguments().getBoolean("showTitle");
		}
		titleBarView.setVisibility(showTitle?View.VISIBLE:View.GONE);
		autorefreshLayout = (AutoRefreshLayout)parentView.findViewById(R.id.autorefresh_layout);
		newsDynamicList = new ArrayList<>();
		mDynamicAdapter = new FindMerchantDynamicAdapter(mContext,newsDynamicList,mAppcation.mScreenW);
		autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		autorefreshLayout.setItemSpacing(1);
		autorefreshLayout.setAdapter(mDynamicAdapter);
		autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen(){

			@Override
			public void onRefresh() {
				pullDown();
			}

			@Override
			public void onLoadMore() {
				getDynamicThread();
			}
		});
		mDynamicAdapter.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an Integer tag is accepted. It is used as the row index into
				// newsDynamicList to pick the url and share url.
				if(v.getTag()!=null && (v.getTag() instanceof Integer)){
					int position = (Integer) v.getTag();
					Bundle bundle = new Bundle();
					bundle.putString("uri_key",newsDynamicList.get(position).getUrl());
					bundle.putString("name", "商家详情");
					bundle.putString("shareurl", newsDynamicList.get(position).getShareUrl());
					IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
				}
			}
		});
		setMoveToTop(parentView);

		loading();
		pullDown();

	}
	private void setMoveToTop(View parentView) {
		meanUpIv = (ImageView)parentView.findViewById(R.id.mean_up);
		autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener(){

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// dy is positive downward, so scrolling down 300 and then up 300 brings the sum
				// back to 0 and hides the button.
				scrollHeight += dy;
				if(scrollHeight>mMaxHeight){
					meanUpIv.setVisibility(View.VISIBLE);
				}else{
					meanUpIv.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			}
		});
		meanUpIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				autorefreshLayout.scrollToPosition(0);
				scrollHeight = 0;
				meanUpIv.setVisibility(View.GONE);
			}
		});
	}

	private void pullDown() {
		mPage=0;
		getDynamicThread();
	}

	private void getDynamicThread() {
		FindRequestHelper.getShopNewsDynamicList(this, "","",mPage, null);
		
	}
	@Override
	protected void dispatchNetResponse(String msg, int what, String json, Object data) {
		super.dispatchNetResponse(msg, what, json, data);
		// Only replies tagged 4147 are handled, and each one first stops the refresh indicator.
		if(what == 4147){
			autorefreshLayout.onRefreshComplete();
			if("500".equals(msg)){
				// A "500" reply carrying a List is the success path. Without a List, load-more is
				// marked failed and page 0 shows the empty view.
				if(data!=null && (data instanceof List)){
					List<?> list = (List<?>) data;
					loadSuccess();
					setData((List<FindShopNewsDynamicBean>)list);
				}else{
					autorefreshLayout.onLoadMoreError();
					if(mPage == 0){
						loadNodata("商家暂无发布动态信息~",null,null,R.drawable.loadnodata_shopdynamic_icon);
					}
				}
			}else if("-1".equals(msg)){
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				if(mPage == 0){
					loadFailure();;
				}else{
					autorefreshLayout.onLoadMoreError();
				}
			}else{
				if(mPage == 0){
					// Any other reply on page 0 shows data's text as the empty message when data
					// is present, else the default text.
					if(data!=null){
						loadNodata(data.toString(), null, null,R.drawable.loadnodata_shopdynamic_icon);
					}else{
						loadNodata("商家暂无发布动态信息~", null, null,R.drawable.loadnodata_shopdynamic_icon);
					}
				}else{
					autorefreshLayout.onLoadMoreError();
				}
				
			}
		}
	}
	private void setData(List<FindShopNewsDynamicBean> list) {
		// A fresh load drops the existing rows before adding new ones.
		if(mPage == 0){
			newsDynamicList.clear();
		}
		if(list!=null && list.size()>0){
			newsDynamicList.addAll(list);
		}else if(mPage == 0){
			loadNodata("商家暂无发布动态信息~", null, null,R.drawable.loadnodata_shopdynamic_icon);
		}
		// Ten or more rows count as a full page. For example, 10 rows on page 0 set mPage to 1, so
		// the next load-more asks for page 1; a reply of 4 rows then ends paging.
		if(list!=null && list.size()>=10){
			mPage++;
			autorefreshLayout.onLoadMoreSuccesse();
		}else{
			autorefreshLayout.onLoadMoreFinish();
		}
		autorefreshLayout.notifyDataSetChanged();
	}
	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}

}
