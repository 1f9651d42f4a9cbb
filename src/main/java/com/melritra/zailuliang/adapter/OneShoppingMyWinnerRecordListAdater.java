/*
 * Shows a user's winning records from the one-yuan draw in a RecyclerView, one row per
 * OneShoppingMyWinnerRecordeBean. The constructor sizes the product image from the screen width.
 * onBindViewHolder fills each row and chooses which parts to show from the record's verify code,
 * received flag and comment flag. The caller supplies two listeners that rows share. The
 * show-order button gets its record as a tag, and the row's parent layout gets its position as a
 * tag, so those listeners can find the item that was clicked.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.oneshopping.OneShoppingMyWinnerRecordeBean;
import com.melritra.zailuliang.utils.Util;

import java.util.List;

/** 1元购中奖记录适配器
* @ClassName: OneShoppingMyWinnerRecordListAdater 
*  */
public class  OneShoppingMyWinnerRecordListAdater extends RecyclerView.Adapter<OneShoppingMyWinnerRecordListAdater.OneShoppingWinnerHolder>{
	private Context mContext;
	private List<OneShoppingMyWinnerRecordeBean> winnerRecordeBeanList;
	/**
	 * One shared image loader instance; param holds the square size that every product image is
	 * forced to.
	 */
	private BitmapManager bitmapManager=BitmapManager.get();
	private BitmapParam param;

	private View.OnClickListener onItemClickListener;

	public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	//个人title  他人title
	private boolean isMySelf;
	/**
	 * The list is kept by reference, so later changes to it show only after the caller notifies
	 * the adapter.
	 */
	public OneShoppingMyWinnerRecordListAdater(Context context,List<OneShoppingMyWinnerRecordeBean> beanList) {
		this.mContext=context;
		this.winnerRecordeBeanList=beanList;
		initParams();
	}
	private void initParams() {
		// The image side is the screen width scaled by 110/465, truncated to int; for example, a
		// 1080 px wide screen gives 1080 * 110 / 465 = 255.48, so 255 px.
		int imgWH = (int) (DensityUtils.getDisplayMetrics(mContext).widthPixels * 110f /465f);
		param = new BitmapParam(imgWH, imgWH);
	}


	@Override
	public int getItemCount() {
		// A null list counts as empty instead of throwing.
		return winnerRecordeBeanList == null ? 0 : winnerRecordeBeanList.size();
	}
	/**
	 * Set this before binding; it decides whether the win-record block is visible in every row,
	 * and rows already bound keep their old state until rebound.
	 */
	public void setIsMySelf(boolean isMySelf){
		this.isMySelf=isMySelf;
	}
	private View.OnClickListener clicklistener;
	/**
	 * Attached to every show-order button; the clicked view's tag is that row's
	 * OneShoppingMyWinnerRecordeBean.
	 */
	public void setClicklistener(View.OnClickListener listener){
		this.clicklistener=listener;
	}
	@Override
	public OneShoppingWinnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.one_shopping_mywinnerrecorde_list_item, parent, false);
		return new OneShoppingWinnerHolder(convertView);
	}

	@Override
	public void onBindViewHolder(OneShoppingWinnerHolder holder, int position) {
		// Assumes position is valid for the current list, which holds while the list and
		// getItemCount stay in step.
		final OneShoppingMyWinnerRecordeBean mWRBean = winnerRecordeBeanList.get(position);

		//是否显示自己中奖Layout
		if(isMySelf){
			holder.winRecordLayout.setVisibility(View.VISIBLE);
		}else{
			holder.winRecordLayout.setVisibility(View.GONE);
		}
		// The tag is reset on each bind, so a recycled holder never hands the listener a stale
		// record.
		holder.sdTV.setTag(mWRBean);
		holder.sdTV.setOnClickListener(clicklistener);

		//中奖商品图片
		holder.proIV.getLayoutParams().width=param.getDesWidth();
		holder.proIV.getLayoutParams().height=param.getDesHeight();
		bitmapManager.display(holder.proIV,
				mWRBean.getProd_picture());

		//商品名称
		String termNo = "(第"+mWRBean.getTerm_no() + "期)";
		holder.proNameTV.setText(termNo + mWRBean.getProd_name());

		//总共需求
		holder.totalCountTV.setText("总需: " + mWRBean.getTotal_count());
		//本期参与次数
		holder.buyCountTV.setText(Html.fromHtml(Util.jointStrColor("本期参与:",mWRBean.getBuy_count() + "","人次",mContext.getResources().getColor(R.color.light_blue))));
		//中奖号码
		holder.winnerNumberTV.setText(Html.fromHtml(Util.jointStrColor("中奖号码: ", mWRBean.getSelected_no(),
				mContext.getResources().getColor(R.color.red_dark))));
		holder.endTimeTV.setText("揭晓时间: " + mWRBean.getEnd_time());

		// The verify-code line shows only when the code is non-empty after trimming; otherwise it
		// is removed from the layout.
		if (!StringUtils.isNullWithTrim(mWRBean.getVerify_code())) {
			holder.crodTv.setVisibility(View.VISIBLE);
			holder.crodTv.setText(Html.fromHtml(Util.jointStrColor("领奖验证码: ", mWRBean.getVerify_code(),
					mContext.getResources().getColor(R.color.red_dark))));
		} else {
			holder.crodTv.setVisibility(View.GONE);
		}
		// The show-order button appears only when the prize is received (1) and not yet commented
		// (0). Every other combination hides it; a received, commented record shows the received
		// text and icon with no button.
		if (mWRBean.getIs_received() == 1) {
			holder.ljTV.setText("已领奖");
			holder.ljStatuIV.setImageResource(R.drawable.one_shopping_mywinnerrecord_sel);
			if (mWRBean.getIs_cmt() == 0) {
				//   晒单按钮
				holder.sdTV.setVisibility(View.VISIBLE);
			} else {
				holder.sdTV.setVisibility(View.GONE);
			}
		} else {
			holder.ljTV.setText("未领奖");
			holder.sdTV.setVisibility(View.GONE);
			holder.ljStatuIV.setImageResource(R.drawable.one_shopping_mywinnerrecord_unsel);
		}
		// The row's position is stored here, and a listener set through setOnItemClickListener can
		// read it back.
		holder.parent_layout.setTag(position);
	}



	public class OneShoppingWinnerHolder extends RecyclerView.ViewHolder{
		// 中奖商品信息布局
		LinearLayout parent_layout;
		// 中奖商品图片
		ImageView proIV;
		// 商品名称
		TextView proNameTV;
		// 总需
		TextView totalCountTV;
		//本期参与次数
		TextView buyCountTV;
		// 中奖号码
		TextView winnerNumberTV;
		// 揭晓时间
		TextView endTimeTV;
		// 晒单按钮
		TextView sdTV;
		// 领奖状态图标
		ImageView ljStatuIV;
		// 领奖TextView
		TextView ljTV;

		TextView crodTv;

		// 中奖记录
		RelativeLayout winRecordLayout;

		/**
		 * Looks up every child view once, so binding does no repeated lookups.
		 */
		public OneShoppingWinnerHolder(View convertView) {
			super(convertView);
			proIV=(ImageView)convertView.findViewById(R.id.oneshop_mywinnerrecord_proimg);
			proNameTV=(TextView)convertView.findViewById(R.id.oneshop_mywinnerrecord_proname);
			totalCountTV=(TextView)convertView.findViewById(R.id.oneshop_mywinnerrecord_totalcount);
			buyCountTV=(TextView)convertView.findViewById(R.id.oneshop_mywinnerrecord_buycount);

			winnerNumberTV=(TextView)convertView.findViewById(R.id.oneshop_mywinnerrecord_openno);
			endTimeTV=(TextView)convertView.findViewById(R.id.oneshop_mywinnerrecord_endtime);

			sdTV=(TextView)convertView.findViewById(R.id.oneshop_mywinnerrecord_sdbtn);
			ljTV=(TextView)convertView.findViewById(R.id.oneshop_mywinnerrecord_statutxt);
			ljStatuIV=(ImageView)convertView.findViewById(R.id.oneshop_mywinnerrecord_statuimg);
			crodTv=(TextView)convertView.findViewById(R.id.oneshop_mywinnerrecord_crod);
			winRecordLayout=(RelativeLayout)convertView.findViewById(R.id.rlayout_oneshop_win_record);
			parent_layout= (LinearLayout) convertView.findViewById(R.id.parent_layout);
			// The item listener is read only here, when the holder is created, so
			// setOnItemClickListener must be called before the first rows are made; holders built
			// earlier never get it.
			if (onItemClickListener != null){
				parent_layout.setOnClickListener(onItemClickListener);
			}
		}
	}
}
