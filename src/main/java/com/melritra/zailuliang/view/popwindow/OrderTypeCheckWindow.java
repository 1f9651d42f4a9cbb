/*
 * Shows a full-screen popup with a three-column grid of order-type filters and reports the chosen
 * index to an OrderTypeListener. The constructor builds the fixed entry list once, and the adapter
 * renders it with the entry at mSelectPosition marked as selected. The selection changes in two
 * ways: a tap on a grid item, or a call to matchDefaultTypePosition with a type code. Either way
 * the grid redraws and the listener gets the new index, which callers map back through
 * getOrderTypeNameList. Tapping the surrounding layout closes the popup without changing the
 * selection.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.order.OrderTypeNameEntity;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderTypeCheckWindow extends PopupWindow{
	private Context mContext;
	private List<OrderTypeNameEntity> 	    typeNameList;
	private MyRecyclerView typeRecyclerView;
	private OrderTypeListener mOrderTypeListener;
	private OrderTypeAdapter mTypeAdapter;
	
	/**
	 * Index into typeNameList of the highlighted entry. It starts at 0, the entry with an empty
	 * type, and changes only on a tap or a successful matchDefaultTypePosition.
	 */
	private int mSelectPosition = 0;
	
	public OrderTypeCheckWindow(Context context,OrderTypeListener listener){
		mContext = context;
		mOrderTypeListener=listener;
		// The list is filled before initView so that the adapter attached there already has
		// entries to count and bind.
		typeNameList = initTypeNameList();
		initView();
	}
	
	private void initView(){
		View mView = LayoutInflater.from(mContext).inflate(R.layout.order_item_checktype_popwidnow, null);
		this.setContentView(mView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// A background drawable lets focusable, outside-touchable popups close on outside touches
		// and the back key. Full transparency keeps the inflated layout's own look.
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setAnimationStyle(R.style.multPopShowTheme);
		
		typeRecyclerView = (MyRecyclerView)mView.findViewById(R.id.order_type_name_rv);
		LinearLayout typeLayout = (LinearLayout)mView.findViewById(R.id.order_type_layout);
		// With three columns, the five entries lay out as one row of three and one row of two.
		GridLayoutManager layoutManager = new GridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false);
		typeRecyclerView.setLayoutManager(layoutManager);
		mTypeAdapter = new OrderTypeAdapter();
		typeRecyclerView.setAdapter(mTypeAdapter);
		
		typeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	public void showAsDropDownOrderWindow(View view){
		// The 500 ms slide-in is attached to the grid on every show, so it replays each time the
		// popup opens rather than only the first time.
		TranslateAnimation animation = AnimationsUtils.inTranslation(500L);
		typeRecyclerView.setAnimation(animation);
		PopwindowUtils.show(this, view,0,0);
	}
	
	/**
	 * Returns the same list the adapter renders, so the index passed to the listener can be used
	 * directly to read that entry's type code.
	 */
	public List<OrderTypeNameEntity> getOrderTypeNameList(){
		return typeNameList;
	}
	
	/**
	 * Order is significant: listener indices refer to these positions, with "" at 0, "out" at 1,
	 * "cm" at 2, "run" at 3 and "get" at 4.
	 */
	private List<OrderTypeNameEntity> initTypeNameList(){
		List<OrderTypeNameEntity> mList = new ArrayList<OrderTypeNameEntity>();
		
		OrderTypeNameEntity mOrderTypeAllName = new OrderTypeNameEntity();
		mOrderTypeAllName.name = "全部订单";
		mOrderTypeAllName.type= "";
		mList.add(mOrderTypeAllName);
		
		OrderTypeNameEntity mOrderTypeOutName = new OrderTypeNameEntity();
		// Only the displayed label depends on INDUSTRY_ID being 377. The type code stays "out"
		// either way, so filtering is unaffected.
		if(Constant.INDUSTRY_ID == 377){
			mOrderTypeOutName.name = "批发订单";
		}else{
			mOrderTypeOutName.name = "外卖订单";
		}
		mOrderTypeOutName.type= "out";
		mList.add(mOrderTypeOutName);
		
		OrderTypeNameEntity mOrderTypeCmName = new OrderTypeNameEntity();
		mOrderTypeCmName.name = "电商订单";
		mOrderTypeCmName.type= "cm";
		mList.add(mOrderTypeCmName);
		
		OrderTypeNameEntity mOrderTypeRunName = new OrderTypeNameEntity();
		mOrderTypeRunName.name = "跑腿订单";
		mOrderTypeRunName.type= "run";
		mList.add(mOrderTypeRunName);
		
		OrderTypeNameEntity mOrderTypeGetName = new OrderTypeNameEntity();
		mOrderTypeGetName.name = "代取快递订单";
		mOrderTypeGetName.type= "get";
		mList.add(mOrderTypeGetName);
		
		return mList;
	}
	
 
	/**
	 * Selects the entry whose type equals orderType, redraws, and notifies the listener. For
	 * example, "cm" matches index 2, so mSelectPosition becomes 2 and the listener receives 2. A
	 * blank or unknown code returns early, leaves the selection as it was and does not call the
	 * listener. Because blank input returns early, the entry with the empty type is never matched
	 * here.
	 */
	public void matchDefaultTypePosition(String orderType){
		if(StringUtils.isNullWithTrim(orderType)){
			return;
		}
		if(typeNameList==null||typeNameList.size()<=0){
			return;
		}
		for(int i=0;i<typeNameList.size();i++){
			if(typeNameList.get(i).type.equals(orderType)){
				mSelectPosition = i;
				if(mTypeAdapter!=null){
					mTypeAdapter.notifyDataSetChanged();
				}
				mOrderTypeListener.onOrderTypeItemListener(i);
				return;
			}
		}
	}
	
	private class OrderTypeAdapter extends 	RecyclerView.Adapter<OrderTypeAdapter.OrderHolder>{

		@Override
		public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View mView=LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item_typename, null);
			return new OrderHolder(mView);
		}

		@Override
		public void onBindViewHolder(OrderHolder mHolder, final int position) {
			mHolder.mTextView.setText(typeNameList.get(position).name);
			ThemeColorUtils.setOrderTypeChoiseColor(mHolder.mTextView);
			if(mSelectPosition==position){
				mHolder.mTextView.setSelected(true);
			}else{
				mHolder.mTextView.setSelected(false);
			}
			// Each row's listener captures its own position. The full notifyDataSetChanged rebinds
			// every row, so the previously selected row loses its selected state.
			mHolder.mTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mOrderTypeListener!=null){
						mSelectPosition=position;
						notifyDataSetChanged();
						mOrderTypeListener.onOrderTypeItemListener(position);
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return typeNameList==null?0:typeNameList.size();
		}
		
		public class OrderHolder extends RecyclerView.ViewHolder{
			TextView mTextView;
			public OrderHolder(View itemView) {
				super(itemView);
				mTextView=(TextView) itemView.findViewById(R.id.name_tv);
			}
		}
	}
	
	
	/**
	 * Receives the index of the chosen entry within getOrderTypeNameList.
	 */
	public interface OrderTypeListener{
		void onOrderTypeItemListener(int position);
	}
	
}
