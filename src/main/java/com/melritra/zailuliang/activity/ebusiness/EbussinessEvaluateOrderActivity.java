/*
 * Shows the goods of one order for reviewing and collects a logistics rating for it. On start it
 * requests the order's goods list. The response fills the shared list and either locks the three
 * score views at the earlier score or resets them to 10 with the submit button shown. Tapping an
 * item opens the per-item review screen. Submitting sends the express score. Through EventBus it
 * receives per-line review results and, once every item is reviewed and the rating is done, posts
 * an order-finished event. Registration in setRootView is matched by unregistering in onDestroy.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessEvaluateListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderGoodsListBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.eventbus.EBussinessEvaluateEvent;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.TakeAwayScoreView;
import com.melritra.zailuliang.widget.recyleview.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单评价晒单
 */
public class EbussinessEvaluateOrderActivity extends BaseTitleBarActivity {

	/**
	 * Package-private so the binding class can assign these views directly.
	 */
	@BindView(R.id.express_score_view)
	TakeAwayScoreView expressScoreView;
	@BindView(R.id.delivery_score_view)
	TakeAwayScoreView deliveryScoreView;
	@BindView(R.id.service_score_view)
	TakeAwayScoreView serviceScoreView;
	@BindView(R.id.submit_tv)
	Button submitBtnTv;
	@BindView(R.id.evaluate_item_rv)
	RecyclerView evaluateItemRv;

	private EbussinessEvaluateListAdapter mEvaluateAdapter;

	private LoginBean mLoginBean;

	private String mOrderId;
	/**
	 * The same list instance is handed to the adapter, so addAll plus notifyDataSetChanged is
	 * enough to refresh it.
	 */
	private ArrayList<EbOrderGoodsListBean> mData;
	private Unbinder mUnbinder;

	/**
	 * The order id goes into a bundle under "detailId", which initWidget reads back into mOrderId.
	 */
	public static void launcher(Context context, String orderId) {
		Intent intent = new Intent(context, EbussinessEvaluateOrderActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putString("detailId", orderId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.ebussiness_activity_evaluate_main_list);
		// Binding must follow setContentView so the views exist; the Unbinder is kept for
		// onDestroy.
		mUnbinder = ButterKnife.bind(this);

		EventBus.getDefault().register(this);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		setTitle("评价晒单");

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mOrderId = bundle.getString("detailId");
		}

		// Its id is sent with both requests, so a null login bean would fail on the first load.
		mLoginBean = BaseApplication.getInstance().getLoginBean();
		mData = new ArrayList<>();

		//提交按钮背景色
		submitBtnTv.setBackgroundColor(SkinUtils.getInstance().getBtnBgColor());

		mEvaluateAdapter = new EbussinessEvaluateListAdapter(mContext, mData);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		evaluateItemRv.setLayoutManager(linearLayoutManager);
		DividerDecoration divider = new DividerDecoration(mContext);
		divider.setDividerColor(mContext.getResources().getColor(R.color.base_bg_color));
		evaluateItemRv.addItemDecoration(divider);
		evaluateItemRv.setAdapter(mEvaluateAdapter);

		setScoreView();
		// Replaces the plain background colour set above with a rounded theme-coloured drawable,
		// so this shape is what shows.
		btnShape();


		mEvaluateAdapter.setCommentBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击评价
				int position = (int)v.getTag();
				EbOrderGoodsListBean bean = mData.get(position);
				EbussinessEvaluateSubmitActivity.launcher(mContext, bean);
			}
		});

		// The retry callback doubles as the first load.
		LoadingFarlureClickCallBack();
	}

	private void setScoreView() {
		expressScoreView.setEbussiness(true);
		deliveryScoreView.setEbussiness(true);
		serviceScoreView.setEbussiness(true);
		expressScoreView.setNameTv("快递包裹");
		deliveryScoreView.setNameTv("送货速度");
		serviceScoreView.setNameTv("服务态度");

		int textColor = mContext.getResources().getColor(R.color.base_txt_one_color);
		expressScoreView.setNameColor(textColor);
		deliveryScoreView.setNameColor(textColor);
		serviceScoreView.setNameColor(textColor);

		// One shared listener keeps all three views equal: choosing 6 on delivery also sets
		// express and service to 6. That is why submit can send the express score alone.
		TakeAwayScoreView.ScoreChange scoreChange = new TakeAwayScoreView.ScoreChange() {
			@Override
			public void onScoreChangeListener(int score) {
				expressScoreView.setScore(score);
				deliveryScoreView.setScore(score);
				serviceScoreView.setScore(score);
			}
		};
		expressScoreView.setScoreChange(scoreChange);
		deliveryScoreView.setScoreChange(scoreChange);
		serviceScoreView.setScoreChange(scoreChange);
	}




	public void btnShape(){
		// Stroke is 1dp and every corner has a 5dp radius; fill and stroke both use the theme
		// colour.
		int width = DensityUtil.dip2px(mContext, 1);
		int rgb = SkinUtils.getInstance().getThemeColor();
		float value = DensityUtil.dip2px(mContext, 5);
		GradientDrawable btnDrawable = GradientDrawableUtils.getRectangleShapDrawable(rgb, width, rgb, 0, 0, value, value, value, value);
		submitBtnTv.setBackground(btnDrawable);
	}

	@OnClick(R.id.submit_tv)
	public void submitClick() {

		int score = expressScoreView.getScore();

		showProgressDialog();

		// The outcome arrives in dispatchNetResponse under request id 1151014.
		EbussinessHelper.logisticsScoreComment(this, mLoginBean.id, score, mOrderId);
	}

	@Override
	protected void dispatchNetResponse(String code, int requestId, String errorMessage, Object object) {
		super.dispatchNetResponse(code, requestId, errorMessage, object);
		switch (requestId) {
			//物流评分提交
			case 1151014:
				cancelProgressDialog();
				// On "500" the ratings are locked and submit hidden. If no item still has isCmt 0,
				// the order-finished event is posted. An empty list counts as all reviewed.
				if ("500".equals(code)) {
					expressScoreView.setNoClick(true);
					deliveryScoreView.setNoClick(true);
					serviceScoreView.setNoClick(true);
					submitBtnTv.setVisibility(View.GONE);

					ToastUtils.showShortToast(mContext, "评价成功");

					boolean isAll = true;
					for (int i = 0; i < mData.size(); i++){
						if(mData.get(i).isCmt == 0){
							isAll = false;
							break;
						}
					}

					if(isAll){
						EventBus.getDefault().post(new EBussinessEvaluateEvent(1011, mOrderId));
					}
				} else if ("-1".equals(code)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errorMessage);
				}
				break;
			//订单商品列表
			case 1151024:
				// Called before the code check, so the loading state ends on failure too. A null
				// or non-List payload shows the no-data view.
				loadSuccess();
				if ("500".equals(code)) {
					if(object == null || !(object instanceof List)){
						loadNoData();
					}else {
						setData((List<EbOrderGoodsListBean>) object);
					}
				} else if ("-1".equals(code)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errorMessage);
				}
				break;
		}
	}

	private void setData(List<EbOrderGoodsListBean> datas) {
		if(datas == null || datas.isEmpty()){
			loadNoData();
		}else{
			mData.addAll(datas);
			mEvaluateAdapter.notifyDataSetChanged();

			// The first item's logisticsScore decides the state: above 0 means already rated, so
			// that score is shown read-only.
			if(datas.get(0).logisticsScore > 0){
				submitBtnTv.setVisibility(View.GONE);
				expressScoreView.setScore(datas.get(0).logisticsScore);
				deliveryScoreView.setScore(datas.get(0).logisticsScore);
				serviceScoreView.setScore(datas.get(0).logisticsScore);
				expressScoreView.setNoClick(true);
				deliveryScoreView.setNoClick(true);
				serviceScoreView.setNoClick(true);
			}else{
				submitBtnTv.setVisibility(View.VISIBLE);
				// Not rated yet, so every view starts at 10 and stays clickable.
				expressScoreView.setScore(10);
				deliveryScoreView.setScore(10);
				serviceScoreView.setScore(10);
			}

		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		// Shows the loading state; the goods list returns under request id 1151024.
		loading();
		EbussinessHelper.getOrderGoodsList(EbussinessEvaluateOrderActivity.this, mLoginBean.id, mOrderId);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCouponEvent(EBussinessEvaluateEvent event) {
		if (event == null) {
			return;
		}
		// Only type 1010 is handled, so the 1011 events this activity posts itself are ignored
		// here.
		if (event.type == 1010) {
			//晒单成功
			String lineId = event.getLineId();
			if(mData == null || mData.isEmpty()){
				return;
			}
			boolean isAll = true;
			for (int i = 0; i < mData.size(); i++) {
				EbOrderGoodsListBean bean = mData.get(i);
				if(bean.lineId.equals(lineId)){
					//找到哪条评论成功
					mData.get(i).isCmt = 1;
					mEvaluateAdapter.notifyItemChanged(i);
				}
				// Checked after the marking above, so a line that just matched already counts as
				// reviewed.
				if(mData.get(i).isCmt == 0){
					isAll = false;
				}
			}

			if(isAll){
				// A hidden submit button means the logistics rating is already stored, from this
				// session or an earlier one. Only then does a fully reviewed order post 1011.
				if(submitBtnTv.getVisibility() == View.GONE){
					//商品与物流都已评价，通知订单评价完成
					EventBus.getDefault().post(new EBussinessEvaluateEvent(1011, mOrderId));
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Unbinding nulls the bound fields, so no view may be touched after this.
		mUnbinder.unbind();
	}
}
