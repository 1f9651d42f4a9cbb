/*
 * Binds the user's published share-car trips into RecyclerView rows and passes button taps back to
 * the host through five optional single-method callbacks. onCreateViewHolder inflates a row, and
 * TripViewHolder looks up all of its views once. onBindViewHolder then fills those views from the
 * ShareCarTripListBean at that position, picking the driver or passenger layout by trip type and
 * the visible actions by trip status. Each clickable view stores its row position under the
 * R.id.selected_position tag and uses this adapter as its click listener, so onClick reads the tag
 * back and forwards the index to the listener that matches the view id.
 */
package com.melritra.zailuliang.adapter.sharecar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.sharecar.ShareCarTripListBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

public class SharecarMyTripPublishAdapter extends RecyclerView.Adapter<SharecarMyTripPublishAdapter.TripViewHolder> implements View.OnClickListener{
	/**
	 * Backing list, held by reference rather than copied; it may be null, and the adapter then
	 * reports zero rows.
	 */
	private List<ShareCarTripListBean> items;
	private Context mContext;
	/**
	 * Row-action callbacks, each optional: when one is null, onClick ignores the matching tap.
	 */
	private TripRefreshBtnListener mTripRefreshBtnListener;
	private TripRefreshTimeBtnListener mTripRefreshTimeBtnListener;
    private TripSetBtnListener mTripSetBtnListener;
    private TripDelBtnListener mTripDelBtnListener;
    private OnTriptemListener onOnTriptemListener;

	public SharecarMyTripPublishAdapter(Context mContext,
			List<ShareCarTripListBean> items) {
		this.items = items;
		this.mContext = mContext;
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Returns the bean at that adapter position with no bounds check, so callers must pass 0 to
	 * getItemCount()-1.
	 */
	public ShareCarTripListBean getItem(int position) {
		return items.get(position);
	}

	/**
	 * 初始化视图
	 */
	public static class TripViewHolder extends RecyclerView.ViewHolder {
		private View mainView;
		private View errorView;//错误信息
		private TextView errorContentTv;
		private ImageView errorIconIv;
		private View refreshStartTimeView;//刷新出发时间
		private ImageView headIv;// 行程用户头像
		private TextView nameTv;// 行程用户
		private ImageView sexIv;// 性别
		private ImageView drivervaliteIv;//司机认证

		private TextView ptimeTv;// 发布时间
		private TextView startTimeDateTv;// 出发时间 日期
		private TextView startTimehmTv;// 出发时间 时分
		private TextView startaddressTv;// 发车地点
		private TextView endaddressTv;// 结束地点

		private TextView leftcountTv;// 剩余座位数目
		private TextView leftcountLabelTv;// 剩余座位单位

		private TextView descTv;// 补充信息
		private View descLine;

		private TextView refreshtripBtn;// 刷新
		private TextView delphoneBtn;// 行程删除
		private TextView setphoneBtn;// 行程设置
		private TextView brandTv;// 车型
		private TextView linceseTv;// 车牌
		private ImageView typeIv;// 行程类型 司机｜乘客

		private ImageView tripsuccessIv;//行程模式成功 标识

		private TextView refreshStartTimeBtn;//刷新出发时间

		private View headLineView;
		private View brandLyView;
		public TripViewHolder(View view) {
			super(view);
			mainView=view.findViewById(R.id.sharecar_main_item_trip_main);
			errorView=view.findViewById(R.id.sharecar_main_item_trip_error);
			errorContentTv=(TextView) view.findViewById(R.id.sharecar_main_item_trip_error_content);
			errorIconIv=(ImageView)view.findViewById(R.id.sharecar_main_item_trip_error_icon);
			refreshStartTimeView=view.findViewById(R.id.sharecar_main_item_trip_refresgstarttime_main);

			// 行程用户头像
			headIv = (ImageView) view
					.findViewById(R.id.sharecar_main_item_trip_userhead);
			// 行程用户
			nameTv = (TextView) view
					.findViewById(R.id.sharecar_main_item_trip_username);
			// 用户性别
			sexIv = (ImageView) view
					.findViewById(R.id.sharecar_main_item_trip_usersex);

			drivervaliteIv=(ImageView) view
					.findViewById(R.id.sharecar_main_item_trip_drivervalite);

			// 发布时间
			ptimeTv = (TextView) view
					.findViewById(R.id.sharecar_main_item_trip_ptime);
			// 出发时间 天
			startTimeDateTv = (TextView) view
					.findViewById(R.id.sharecar_main_item_trip_startTime_date);
			// 出发时间 时分
			startTimehmTv = (TextView) view
					.findViewById(R.id.sharecar_main_item_trip_startTime_hm);
			// 出发地点
			startaddressTv = (TextView) view
					.findViewById(R.id.sharecar_main_item_trip_startaddress);
			// 到达地点
			endaddressTv = (TextView) view
					.findViewById(R.id.sharecar_main_item_trip_endaddress);
			// 剩余位置
			leftcountTv = (TextView) view
					.findViewById(R.id.sharecar_main_item_trip_leftcount);
			leftcountLabelTv = (TextView) view
					.findViewById(R.id.sharecar_main_item_trip_leftcount_label);
			// 行程描述信息
			descTv = (TextView) view
					.findViewById(R.id.sharecar_main_item_trip_desc);
			descLine=view.findViewById(R.id.sharecar_main_item_trip_desc_line);

			// 刷新行程
			refreshtripBtn = (TextView) view
					.findViewById(R.id.sharecar_main_item_trip_refresh_btn);
			// 删除行程
			delphoneBtn = (TextView) view
					.findViewById(R.id.sharecar_main_item_trip_del_btn);
			// 设置行程
			setphoneBtn = (TextView) view
					.findViewById(R.id.sharecar_main_item_trip_set_btn);

			// The three action buttons get the theme colour once here; onBindViewHolder later
			// re-applies or overrides it on the refresh button depending on whether that button is
			// enabled.
			ThemeColorUtils.setThirdBindBtnColor(refreshtripBtn);
			ThemeColorUtils.setThirdBindBtnColor(delphoneBtn);
			ThemeColorUtils.setThirdBindBtnColor(setphoneBtn);
			//车型
			brandTv=(TextView) view
					.findViewById(R.id.sharecar_main_item_trip_brand);
			//车牌
			linceseTv=(TextView) view
					.findViewById(R.id.sharecar_main_item_trip_license);
			//行程类型 司机 乘客
			typeIv=(ImageView) view
					.findViewById(R.id.sharecar_main_item_trip_triptype);
			//行程成功
			tripsuccessIv=(ImageView) view
					.findViewById(R.id.sharecar_main_item_trip_tripsuccess);

			refreshStartTimeBtn=(TextView) view.findViewById(R.id.sharecar_main_item_trip_refresgstarttime_btn);
			// The trip-type badge is sized in code: 40dp wide, and 115/78 of that tall to keep a
			// 78:115 shape. For example, if dip2px returns 120, the height is (int)(120*115/78) =
			// 176.
			int dipWidth= DensityUtils.dip2px(BaseApplication.getInstance(),40);
			typeIv.getLayoutParams().width=dipWidth;
			typeIv.getLayoutParams().height=(int) (dipWidth*115.0f/78);



			headLineView=view.findViewById(R.id.sharecar_main_item_trip_head_line);
			brandLyView=view.findViewById(R.id.sharecar_main_item_trip_brand_ly);
		}

	}

	@Override
	public TripViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		// attachToRoot is false so the RecyclerView can attach the row itself; the view type is
		// ignored, so every row uses the same layout.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.sharecar_mytrip_mypublishtrip_item, viewGroup, false);
		return new TripViewHolder(view);
	}

	@Override
	public void onBindViewHolder(TripViewHolder viewHolder, final int position) {
		// Every text and visibility is set on each bind because holders are recycled; a branch
		// that skipped a view would leave the previous row's state showing.
		final ShareCarTripListBean item = items.get(position);
		// 行程用户头像
		BitmapManager.get().display(viewHolder.headIv, item.getTripUserHead());
		// 行程用户
		viewHolder.nameTv.setText(item.getDriverConacter());
		// 用户性别
		if (item.getSex() == 1) {
			viewHolder.sexIv.setVisibility(View.VISIBLE);
			viewHolder.sexIv.setImageResource(R.drawable.cs_forum_detail_man);
		} else if (item.getSex() == 2) {
			viewHolder.sexIv.setVisibility(View.VISIBLE);
			viewHolder.sexIv.setImageResource(R.drawable.cs_forum_detail_woman);
		} else {
			viewHolder.sexIv.setVisibility(View.GONE);
		}
		String leftunit;
		//按行程类型分类显示
		if (item.getTripType() == 1) {
			viewHolder.typeIv.setImageResource(R.drawable.sharecar_driver_flag);
			//品牌 车牌
			viewHolder.brandTv.setVisibility(View.VISIBLE);
			viewHolder.linceseTv.setVisibility(View.VISIBLE);
			//设置认证
			if(item.getDriverType()==1){
				viewHolder.drivervaliteIv.setVisibility(View.VISIBLE);
			}else{
				viewHolder.drivervaliteIv.setVisibility(View.GONE);
			}

			// The car row and its divider are hidden only when both brand and licence are blank or
			// whitespace; one filled value is enough to show them.
			if(StringUtils.isNullWithTrim(item.getBrand())&&StringUtils.isNullWithTrim(item.getLicense())){
				viewHolder.headLineView.setVisibility(View.GONE);
				viewHolder.brandLyView.setVisibility(View.GONE);
			} else {
				viewHolder.headLineView.setVisibility(View.VISIBLE);
				viewHolder.brandLyView.setVisibility(View.VISIBLE);
			}
			leftunit = "座";
		} else {
			viewHolder.typeIv
					.setImageResource(R.drawable.sharecar_passenger_flag);
			viewHolder.drivervaliteIv.setVisibility(View.GONE);
			viewHolder.brandTv.setVisibility(View.GONE);
			viewHolder.linceseTv.setVisibility(View.GONE);

			viewHolder.headLineView.setVisibility(View.GONE);
			viewHolder.brandLyView.setVisibility(View.GONE);
			leftunit = "人";
		}
		// 刷新时间
		viewHolder.ptimeTv.setText(DateUtils.formatSharecarShowTime(item
				.getRefreshTime()));

		// 行程出发时间
		String[] times = item.getStartTime().split(" ");
		viewHolder.startTimeDateTv.setText(DateUtils
				.formatSharecarDate(times[0]));
		viewHolder.startTimehmTv.setText(times[1]);
		// 行程出发地点
		viewHolder.startaddressTv.setText("从" + "\t\t" + item.getStartAddress());
		// 行程到达地点
		viewHolder.endaddressTv.setText("到" + "\t\t" + item.getEndAddress());

		// 剩余座位数量
		if (item.getLeftcount() > 4) {
			viewHolder.leftcountLabelTv.setText(leftunit + "以上");
			viewHolder.leftcountTv.setText("4");
		} else {
			viewHolder.leftcountTv.setText(String.valueOf(item.getLeftcount()));
			viewHolder.leftcountLabelTv.setText(leftunit);
		}

		//补充说明
		if (StringUtils.isNullWithTrim(item.getDesc())) {
			viewHolder.descTv.setVisibility(View.GONE);
			viewHolder.descLine.setVisibility(View.GONE);
		} else {
			viewHolder.descTv.setVisibility(View.VISIBLE);
			viewHolder.descLine.setVisibility(View.VISIBLE);
			viewHolder.descTv.setText(item.getDesc());
		}
		//汽车的们型与车牌
		viewHolder.brandTv.setText(item.getBrand());
		viewHolder.linceseTv.setText(item.getLicense());

		//整个item 点击处理
		viewHolder.mainView.setTag(R.id.selected_position, position);
		viewHolder.mainView.setOnClickListener(this);

		//刷新行程
		viewHolder.refreshtripBtn.setTag(R.id.selected_position, position);
		viewHolder.refreshtripBtn.setOnClickListener(this);
		// With driver type 0 the refresh button allows one refresh per day. It is disabled and
		// labelled 已刷新 when ptime is present and differs from refreshTime (a refresh has happened
		// since publishing) and refreshTime's date part equals getCurDate. The dates are compared
		// as strings, so both must use the same format, and refreshTime must be non-null here.
		if (item.getDriverType() == 0) {
			// 行程为乘客模式下的刷新按钮 刷新后灰度直到第二天
			String nowDay = DateUtils.getCurDate();
			String refreshDay = item.getRefreshTime().split(" ")[0];
			if (item.getPtime() != null && !item.getPtime().equals(item.getRefreshTime())
					&& nowDay.equals(refreshDay)) {
				// 今天更新过
				viewHolder.refreshtripBtn.setText("已刷新");
				viewHolder.refreshtripBtn.setEnabled(false);
				ThemeColorUtils.setEnableBtnColor(viewHolder.refreshtripBtn);
			} else {
				// 今天未更新过
				ThemeColorUtils.setThirdBindBtnColor(viewHolder.refreshtripBtn);
				viewHolder.refreshtripBtn.setText("刷新");
				viewHolder.refreshtripBtn.setEnabled(true);
			}
		} else {
			//否则为司机 无限制刷新
			ThemeColorUtils.setThirdBindBtnColor(viewHolder.refreshtripBtn);
			viewHolder.refreshtripBtn.setText("刷新");
			viewHolder.refreshtripBtn.setEnabled(true);
		}
		//删除行程
        viewHolder.delphoneBtn.setTag(R.id.selected_position, position);
		viewHolder.delphoneBtn.setOnClickListener(this);
		//先隐藏所有操作 再按行程状态显示
		viewHolder.setphoneBtn.setVisibility(View.GONE);
		viewHolder.refreshStartTimeView.setVisibility(View.GONE);
		viewHolder.refreshtripBtn.setVisibility(View.GONE);
		viewHolder.delphoneBtn.setVisibility(View.GONE);
		viewHolder.ptimeTv.setVisibility(View.GONE);
		viewHolder.tripsuccessIv.setVisibility(View.GONE);
		viewHolder.errorView.setVisibility(View.GONE);
		// Status 1 shows every action and the refresh time. The start-time refresh row is added
		// only when trip type is 1 and driver type is 1.
		if (item.getTripStatu() == 1) {
			//显示所有操作
			viewHolder.setphoneBtn.setVisibility(View.VISIBLE);
			if(item.getTripType()==1&&item.getDriverType()==1){
				viewHolder.refreshStartTimeView.setVisibility(View.VISIBLE);
			}
			viewHolder.refreshtripBtn.setVisibility(View.VISIBLE);
			viewHolder.delphoneBtn.setVisibility(View.VISIBLE);
			viewHolder.ptimeTv.setVisibility(View.VISIBLE);

		}
		else if(item.getTripStatu()==2) {
			// 行程已成功
			viewHolder.tripsuccessIv.setVisibility(View.VISIBLE);
			// Status 2 shows only the success badge and the delete button.
			viewHolder.delphoneBtn.setVisibility(View.VISIBLE);
		}else if(item.getTripStatu()==4||item.getTripStatu()==0){
			//已屏蔽或者终审中
			viewHolder.delphoneBtn.setVisibility(View.VISIBLE);
			// Statuses 4 and 0 share the delete button and the error panel; only the icon and
			// message differ between them.
			viewHolder.errorView.setVisibility(View.VISIBLE);
			if(item.getTripStatu()==4){
				//已屏蔽
				viewHolder.errorIconIv.setImageResource(R.drawable.sharecar_driver_statu_over);
				viewHolder.errorContentTv.setText(R.string.sharecar_trip_error_shield_tip);
			}else{
				//终审中
				viewHolder.errorIconIv.setImageResource(R.drawable.sharecar_driver_statu_waiting);
				viewHolder.errorContentTv.setText(R.string.sharecar_trip_error_waitting_tip);
			}

		}

		// These buttons are tagged and wired on every bind regardless of status; while hidden they
		// receive no taps.
		viewHolder.setphoneBtn.setTag(R.id.selected_position, position);
		viewHolder.setphoneBtn.setOnClickListener(this);
		viewHolder.refreshStartTimeBtn.setTag(R.id.selected_position,position);
		viewHolder.refreshStartTimeBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Reads back the position stored at bind time; every view that uses this listener is
		// tagged first in onBindViewHolder.
		int index = (int) v.getTag(R.id.selected_position);

		// Dispatch is by view id, so each id maps to exactly one callback.
		switch (v.getId()) {
			case R.id.sharecar_main_item_trip_refresh_btn:
				// 刷新行程
				if (mTripRefreshBtnListener != null) {
					mTripRefreshBtnListener.callback(index);
				}
				break;
			case R.id.sharecar_main_item_trip_set_btn:
				// 设置行程
				if (mTripSetBtnListener != null) {
					mTripSetBtnListener.callback(index);
				}
				break;
			case R.id.sharecar_main_item_trip_del_btn:
				// 删除行程
				if (mTripDelBtnListener != null) {
					mTripDelBtnListener.callback(index);
				}
				break;
			case R.id.sharecar_main_item_trip_refresgstarttime_btn:
				//刷新行程时间
				if(mTripRefreshTimeBtnListener!=null){
					mTripRefreshTimeBtnListener.callback(index);
				}
				break;
			case R.id.sharecar_main_item_trip_main:
				if(onOnTriptemListener!=null){
					onOnTriptemListener.callback(index);
				}
				break;
		}
	}

	/**
	 * Every callback receives the row's adapter position from the tag, which the host can pass to
	 * getItem.
	 */
	public interface TripRefreshTimeBtnListener {
		void callback(int index);
	}

	public interface TripRefreshBtnListener {
		void callback(int index);
	}
	public interface TripSetBtnListener{
		void callback(int index);
	}

	public interface TripDelBtnListener{
		void callback(int index);
	}
	public interface  OnTriptemListener{
		void callback(int index);
	}

	public OnTriptemListener getOnOnTriptemListener() {
		return onOnTriptemListener;
	}

	public void setOnOnTriptemListener(OnTriptemListener onOnTriptemListener) {
		this.onOnTriptemListener = onOnTriptemListener;
	}

	public void setmTripRefreshBtnListener(
			TripRefreshBtnListener mTripRefreshBtnListener) {
		this.mTripRefreshBtnListener = mTripRefreshBtnListener;
	}

	/**
	 * Replaces any earlier set-button callback; passing null turns the set taps off.
	 */
	public void setmTripSetBtnListener(TripSetBtnListener mTripRefreshBtnListener) {
		mTripSetBtnListener = mTripRefreshBtnListener;
	}

	public void setmTripDelBtnListener(TripDelBtnListener mTripRefreshBtnListener) {
		mTripDelBtnListener = mTripRefreshBtnListener;
	}

	public void setmTripRefreshTimeBtnListener(TripRefreshTimeBtnListener listener){
		mTripRefreshTimeBtnListener=listener;
	}
}
