/*
 * Binds a list of linked online shops into rows that show a logo, name, opening state, popularity,
 * sales, address and coupon labels, and opens a shop's page on tap. Activity flags on each shop
 * become small image badges in front of its name: placeholder texts are put into the string and
 * then covered by image spans. The four spans are built once in the constructor and reused for
 * every row. Each holder tags its parent layout with the current bean, and one listener per holder
 * reads that tag on click.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.yellowpage.RelationEShopBean;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;
import com.melritra.zailuliang.view.SingleLineFlowLayout;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public  class YellowPageEShopAdapter extends RecyclerView.Adapter<YellowPageEShopAdapter.MyHolder> {
	
	private Context mContext;
	private List<RelationEShopBean> mList;
	
	/**
	 * Placeholder texts that are put into the shop name and then drawn as images. They must be
	 * distinct, because each is found by indexOf.
	 */
	private final String SPELL_GROUP_BUY_TAG = "[spellgroupbuy]" ;
	private final String SPIKE_TAG = "[spike]" ;
	private final String BUSSINESS_ALL_TAG = "[bussinessall]" ;
	private final String GROUP_BUY_TAG = "[groupbuy]" ;
	
	/**拼团*/
	private VerticalImageSpan mSpellGroupBuySpan = null;
	/**团购*/
	private VerticalImageSpan mGroupBuySpan = null;
	/**秒杀*/
	private VerticalImageSpan mSpikedSpan = null;
	/**省联*/
	private VerticalImageSpan mBussinessSpan = null;
	
	public YellowPageEShopAdapter(Context mContext, List<RelationEShopBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
		setAppendImgFlag(mContext);
	}
	
	/**
	 * 设置标签
	 * @param context
	 */
	private void setAppendImgFlag(Context context){
		//团购
		Drawable drawable = context.getResources().getDrawable(R.drawable.ebussiness_pt_flag);
		// The badge is 13 dp high, and its width keeps a 36:29 ratio. For example, a height of 39
		// px gives (int)(39 × 36 / 29) = 48 px wide.
		int ivHight = DensityUtils.dip2px(context, 13);
		int ivWidth = (int) (ivHight * 36f / 29f) ;
		drawable.setBounds(0, 0, ivWidth, ivHight);
		// Bounds must be set before the span is built, because an ImageSpan draws its drawable at
		// those bounds.
		mGroupBuySpan = new VerticalImageSpan(drawable);
		
		//拼团
		Drawable spellGroupBuyDrawable = context.getResources().getDrawable(R.drawable.ebussiness_ptnew_flag);
		spellGroupBuyDrawable.setBounds(0, 0, ivWidth, ivHight);
		mSpellGroupBuySpan = new VerticalImageSpan(spellGroupBuyDrawable);
		
		
		//秒杀
		Drawable spikedDrawable = context.getResources().getDrawable(R.drawable.ebussiness_ms_flag);
		spikedDrawable.setBounds(0, 0, ivWidth, ivHight);
		mSpikedSpan = new VerticalImageSpan(spikedDrawable);
		

		//省联
		Drawable bussinessDrawable = context.getResources().getDrawable(R.drawable.ebussiness_sl_flag);
		bussinessDrawable.setBounds(0, 0, ivWidth, ivHight);
		mBussinessSpan = new VerticalImageSpan(bussinessDrawable);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_yellowpage_eshop, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(MyHolder myHolder, int i) {
		// All binding work is in MyHolder.showData, which reads mList at this position.
		myHolder.showData(i);
	}
	
	/**
	 * 优惠券标签
	 * @param flowLayout
	 * @param bean
	 */
	private void initCoupon(ViewGroup flowLayout,RelationEShopBean bean){
		// Null or empty coupon data hides the label row. Otherwise EbCouponUtils fills the flow
		// layout with the labels.
		if (bean == null || bean.getCouponLabel() == null
				|| bean.getCouponLabel().size() <= 0) {
			flowLayout.setVisibility(View.GONE);
			return;
		}
		EbCouponUtils.setLabelData(mContext, flowLayout, bean.getCouponLabel());
	}
	
	/**
	 * 设置商品标签
	 * @param bean
	 * @param showContent
	 * @param tv
	 */
	private void setShowContent(RelationEShopBean bean , String showContent , TextView tv){
		StringBuilder content = new StringBuilder();
		content.setLength(0);
		
		
		// Each bit of activityFlag adds one placeholder, in this order: bit 0 spell group, bit 1
		// spike, bit 2 bussinessall, bit 3 group buy. For example, flag 5 (binary 101) gives
		// "[spellgroupbuy] [bussinessall] " followed by the name.
		if((bean.getActivityFlag() &(1<<0) ) > 0){
			content.append(SPELL_GROUP_BUY_TAG);  // 拼团
			content.append(" ");
		}
		
		if((bean.getActivityFlag() &(1<<1) ) > 0){
			content.append(SPIKE_TAG);  // 秒杀
			content.append(" ");
		}
		
		if((bean.getActivityFlag() &(1<<2) ) > 0){
			content.append(BUSSINESS_ALL_TAG);  // 省联标签
			content.append(" ");
		}
		if((bean.getActivityFlag() &(1<<3) ) > 0){
			content.append(GROUP_BUY_TAG); ; // 团购
			content.append(" ");
		}
		content.append(showContent);

        SpannableString spannableString = new SpannableString(content);
        int start;
        int end;
        
        //拼团
        start = content.indexOf(SPELL_GROUP_BUY_TAG);
        end = start +  SPELL_GROUP_BUY_TAG.length();
        if(start >= 0){
            spannableString.setSpan(mSpellGroupBuySpan, start, end, 1);
        }
        
        //秒杀
        start = content.indexOf(SPIKE_TAG);
        end = start +  SPIKE_TAG.length();
        if(start >= 0){
            spannableString.setSpan(mSpikedSpan, start, end, 1);
        }
        
        //省联
        start = content.indexOf(BUSSINESS_ALL_TAG);
        end = start +  BUSSINESS_ALL_TAG.length();
        if(start >= 0){
        	spannableString.setSpan(mBussinessSpan, start, end, 1);
        }
        
        //团购
        start = content.indexOf(GROUP_BUY_TAG);
        end = start + GROUP_BUY_TAG.length();
        if(start >= 0){
            spannableString.setSpan(mGroupBuySpan, start, end, 1);
        }
        
        tv.setText(spannableString);
	}
	

	public class MyHolder extends RecyclerView.ViewHolder{

 		/** 父容器*/
		LinearLayout parentLayout;
		/** 店铺头像*/
		ImageView shopIv;
		/** 店铺等级*/
		ImageView shopLevelIv;
		/** 店铺名字*/
		TextView shopNameTv;
		/** 店铺距离*/
		TextView distanceTv;
		/**营业状态*/
		TextView closedwonTv;
		/**销量*/
		TextView sale_count_tv;
		/** 人气*/
		TextView collect_count_tv;
		/** 店铺地址*/
		TextView shop_addressTv;
		/**优惠券标签*/
		SingleLineFlowLayout flowlayout_coupon;
		
		public MyHolder(View itemView) {
			super(itemView);
			// Fills the view fields, so it must run before parentLayout is used on the next line.
			ButterKnife.bind(this, itemView);
			// The listener is attached once per holder. Each bind only changes the tag, so a click
			// always sees the currently bound shop.
			parentLayout.setOnClickListener(new OnItemClickListenerImpl());
		}
		
		private void showData(int position){
			RelationEShopBean item = mList.get(position);
			// A null entry leaves the row's views as they were from their last binding.
			if(item == null){
				return ;
			}
			parentLayout.setTag(item);
			initCoupon(flowlayout_coupon, item);
			//店铺logo
			BitmapManager.get().display(shopIv,item.getLogos());
			setShowContent(item, item.getShopName(), shopNameTv);
			//距离
			distanceTv.setText(null);
			shop_addressTv.setText(item.getAddress());
			// isclose 1 shows a paused label, 2 shows a resting label, and any other value hides
			// the status.
			if(item.getIsclose()==1){
				closedwonTv.setVisibility(View.VISIBLE);
				closedwonTv.setText("暂停营业");
			}else if(item.getIsclose()==2){
				closedwonTv.setVisibility(View.VISIBLE);
				closedwonTv.setText("休息中");
			}else{
				closedwonTv.setVisibility(View.GONE);
			}

			collect_count_tv.setText("人气 "+item.getCollectCount());
			sale_count_tv.setText("销量 "+item.getSaleCount());
		}
	}
	
	private final class OnItemClickListenerImpl implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			OLog.e("=================OnItemClickListenerImpl===================");
			// The tag is the bean set in showData. Without it the click does nothing, and with it
			// the shop page is opened for its shop id.
			RelationEShopBean className = (RelationEShopBean) v.getTag();
			if(className != null){
				OLog.e("=================OnItemClickListenerImpl==================="+className.toString());
				EbussinessCommonFragmentActivity.launcher(mContext , 1001 , className.getShopId());
			}
		}
		
	}
	

}
