/*
 * RecyclerView adapter for rounds that are revealing or revealed, sized to a third of the screen
 * width per image. Each row shows a title with the term number, the price and the image, and then
 * one of three states. Status "1" shows a live countdown, status "3" shows fixed revealing text,
 * and every other status shows the winner's details. calutetimer starts a timer for each status
 * "1" bean and should run before those rows bind; without a timer such a row shows only the
 * revealing text. Only winner rows are clickable: their root is tagged with the position, and the
 * shared listener opens OneShoppingDetailActivity with that bean's id and term_id.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingDetailActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.oneshopping.OneShoppingEndBean;
import com.melritra.zailuliang.utils.MyCountTimer;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.HashMap;
import java.util.List;

/**
 * 已揭晓
 *
 */
public class OneShoppingEndListAdater extends RecyclerView.Adapter<OneShoppingEndListAdater.EndHolder> {

	/**
	 * The caller's list is kept by reference, so getItemCount and binds read its current contents.
	 */
	private List<OneShoppingEndBean> endBeanList;
	private BitmapParam param;
	private BitmapManager bitmapManager = BitmapManager.get();
	/**
	 * Timers keyed "id_termId"; entries are only added or replaced here, never removed.
	 */
	private HashMap<String, MyCountTimer> timerMap = new HashMap<String, MyCountTimer>();
	private Context mContext;
	/**
	 * countType and callback from the latest calutetimer, reused when a finished timer is
	 * recreated during a bind.
	 */
	private int mCountType;
	private MyCountTimer.CountTimerCallBack mCallBack;

	public OneShoppingEndListAdater(Context context, List<OneShoppingEndBean> list) {
		mContext = context;
		this.endBeanList = list;
		initParams();
	}

	private void initParams() {
		// For example, a 1080 px wide screen gives square 360 x 360 images.
		int width = DensityUtils.getScreenW(mContext)/3;
		param = new BitmapParam(width, width);
	}

	@Override
	public int getItemCount() {
		return endBeanList == null ? 0 : endBeanList.size();
	}

	/**
	 * The click listener is attached once per holder; the listener field is set during adapter
	 * construction, so it already exists when holders are built.
	 */
	public class EndHolder extends RecyclerView.ViewHolder {
		LinearLayout time_rl;// 剩余时间
		RelativeLayout ended_rl; // 已揭多少信息
		ImageView prodImag;//商品图片
		ImageView image_icon;//状态图标
		TextView title;//商品名
		TextView price;//价格
		TextView time;//倒计时
		ImageView headImage;//头像
		TextView join_count;//参与人次
		TextView ended_time;//结束时间
		UserPerInfoView mUserInfo_ly;
		RelativeLayout prod_image_rl;
		LinearLayout parent_layout;
		public EndHolder(View view){
			super(view);
			time_rl = (LinearLayout) view.findViewById(R.id.end_list_time_ll);
			ended_rl = (RelativeLayout) view.findViewById(R.id.end_list_ended_rl);
			prodImag = (ImageView) view.findViewById(R.id.end_list_prod_image);
			image_icon = (ImageView) view.findViewById(R.id.end_list_image_icon);
			title = (TextView) view.findViewById(R.id.end_list_title);
			price = (TextView) view.findViewById(R.id.end_list_price);
			time = (TextView) view.findViewById(R.id.end_list_time);
			headImage = (ImageView) view.findViewById(R.id.end_list_winner_headimage);
			join_count = (TextView) view.findViewById(R.id.end_list_join_count);
			ended_time = (TextView) view.findViewById(R.id.end_list_ended_time);
			mUserInfo_ly = (UserPerInfoView) view.findViewById(R.id.user_ly);
			prod_image_rl = (RelativeLayout) view.findViewById(R.id.end_list_prod_image_rl);
			parent_layout = (LinearLayout)view.findViewById(R.id.parent_layout);
			// Every row gets the same listener, which uses the row's tag to decide whether to act.
			parent_layout.setOnClickListener(listener);
		}
	}

	@Override
	public EndHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.one_shopping_end_list_item, parent,false);
		return new EndHolder(view);
	}

	@Override
	public void onBindViewHolder(EndHolder holder, int position) {
		OneShoppingEndBean bean = endBeanList.get(position);
		holder.title.setText(ResourceFormat.formatStrResource(mContext, R.string.oneshop_end_list_title,bean.getTerm_no())+bean.getName());
		holder.price.setText(ResourceFormat.formatStrResource(mContext,R.string.oneshop_end_price, bean.getTotal_count()));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(param.getDesWidth(),param.getDesHeight());
		holder.prod_image_rl.setLayoutParams(params);
		bitmapManager.display(holder.prodImag, bean.getImage());

		// Built the same way as in calutetimer, so the timerMap lookup finds the matching timer.
		String tagStr = bean.getId() + "_" + bean.getTerm_id();
		holder.time.setTag(tagStr);
		// The tag is reset on every bind so a recycled row that earlier showed a winner is no
		// longer clickable; only the winner branch sets it again.
		holder.parent_layout.setTag(null);
		if (bean.getStatus() != null && "1".equals(bean.getStatus())){//正在揭晓
			holder.time_rl.setVisibility(View.VISIBLE);
			holder.ended_rl.setVisibility(View.GONE);
			holder.image_icon.setImageResource(R.drawable.one_shopping_ending_icon);
			MyCountTimer timer = timerMap.get(tagStr);
			if (timer != null){
				// A left_time of 0 or less stops the timer writing to this row (setShowTxt(null))
				// and shows the revealing text instead.
				int left = Integer.parseInt(bean.getLeft_time());
				if (left <= 0){
					timer.setShowTxt(null);
					holder.image_icon.setImageResource(R.drawable.one_shopping_ending_icon);
					holder.time.setText("正在揭晓...");
				}else{
					if (timer.isIsfinish()){ // 超过定时器的最大值后，重新赋值
						// Recreated from the bean's full left_time, with the countType and
						// callback saved by the last calutetimer, and stored under the same key.
						timer = new MyCountTimer(1000 * Long.parseLong(bean.getLeft_time()),10,tagStr,mCountType);
						timer.setCallBack(mCallBack);
						timer.start();
						timerMap.put(tagStr, timer);
					}
					// Attaches this row's text view to the timer on every bind, so the recycled
					// view follows the current bean.
					timer.setShowTxt(holder.time);
				}
			}else{
				// No timer for this key means calutetimer never saw the bean with status "1".
				holder.image_icon.setImageResource(R.drawable.one_shopping_ending_icon);
				holder.time.setText("正在揭晓...");
			}
		}else if ("3".equals(bean.getStatus())) {
			holder.time_rl.setVisibility(View.VISIBLE);
			holder.ended_rl.setVisibility(View.GONE);
			holder.image_icon.setImageResource(R.drawable.one_shopping_ending_icon);
			holder.time.setText("正在揭晓...");
		}else{
			// Any other status, including null, shows the winner details.
			holder.time_rl.setVisibility(View.GONE);
			holder.ended_rl.setVisibility(View.VISIBLE);
			holder.image_icon.setImageResource(R.drawable.one_shopping_ended_icon);
			holder.join_count.setText(bean.getBuy_count());
			holder.ended_time.setText(bean.getEnd_time());
			bitmapManager.display(holder.headImage, bean.getHeadimage());
			holder.mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat((bean.getNickname())));
			holder.mUserInfo_ly.setLevelMt(bean.mtitle);
			holder.mUserInfo_ly.setLevelValue(""+bean.level);
			// lc is expected as hex digits without "#", so "ff6600" becomes "#ff6600";
			// Color.parseColor throws IllegalArgumentException on anything it cannot parse.
			holder.mUserInfo_ly.setColor(Color.parseColor("#"+bean.lc));
			holder.mUserInfo_ly.setMedalPicture(bean.getMedal_pic());
			// Tagging the position is what makes this row clickable in the listener.
			holder.parent_layout.setTag(position);
		}
	}

	/**
	 * 计算倒计时时间
	 * @param list 数据
	 * @param countType 倒计时类型
	 * @param callBack 倒计时回调
	 * */
	public void calutetimer(List<OneShoppingEndBean> list,int countType,MyCountTimer.CountTimerCallBack callBack) {
		// Existing timers are not cleared first. A repeated "id_termId" key replaces and cancels
		// the earlier timer. left_time is in seconds, so 30 becomes 30000 ms.
		mCountType = countType;
		// Stored so onBindViewHolder can rebuild a finished timer with the same settings.
		mCallBack = callBack;
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				OneShoppingEndBean bean = list.get(i);
				// Only status "1" beans get timers, which matches the only bind branch that looks
				// timers up.
				if (bean.getStatus() != null  && "1".equals(bean.getStatus())) { // 正在揭晓
					String tagStr = bean.getId() + "_" + bean.getTerm_id();
					MyCountTimer timer = new MyCountTimer(1000 * Long.parseLong(bean.getLeft_time()), 10,tagStr,countType);
					timer.setCallBack(callBack);
					timer.start();
					MyCountTimer old = timerMap.put(tagStr, timer);
					if (old != null) {
						old.cancel();
					}
				}
			}
		}
	}

	/**
	 * Acts only on Integer tags, which only winner rows carry; the position is looked up in
	 * endBeanList at click time, so the list must still match the shown rows.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Object object = v.getTag();
			if (object !=null && object instanceof Integer) {
				int position = (Integer) object;
				Intent intent = new Intent(mContext,OneShoppingDetailActivity.class);
				intent.putExtra("id",endBeanList.get(position).getId());
				intent.putExtra("term_id", endBeanList.get(position).getTerm_id());
				mContext.startActivity(intent);
			}
		}
	};
}
