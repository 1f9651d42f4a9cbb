/*
 * Presents forum categories as a drop-down grid in a PopupWindow below an anchor view, three cells
 * per row, with the grid's height capped at half the given height. The arrow ImageView passed in
 * shows the "less" image while the window is open and returns to "more" on every dismissal.
 * Tapping a cell stores its position as the selection, reports it to the registered listener,
 * redraws the highlighting and closes the window. The adapter reads typeEntityList and
 * mSelectPosition directly each time it draws, so setAdapterData and setSelectItemPosition only
 * swap those values and notify.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.listener.MarketTypeItemClickListener;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

/**
 * 自定义一个popWindow，模拟下拉列表
 */
public class ForumTopTitleWindow {

	private PopupWindow window;

	private GridView gridView;

	private Context mContext;
	
	private ImageView imageView;
	
	private List<AppForumCategoryEntity> typeEntityList;//类型

	/**
	 * Index of the highlighted cell, compared with each position in getView to set the selected
	 * state.
	 */
	private int mSelectPosition = 0;//默认选中第一个位置
	
	/**
	 * Entry animation started on the grid each time the window is opened.
	 */
	private TranslateAnimation mTranslateReback;//从无到有

	private TypeAdapter mAdapter;

	private MarketTypeItemClickListener listener;
	/**
	 * mWidth is split into cell widths; mHeight caps the grid height.
	 */
	private int mWidth;
	private int mHeight;

	public ForumTopTitleWindow(Context mContext,int mWidth,int mHeight,
			ImageView imageView,List<AppForumCategoryEntity> typeEntityList) {
		
		this.mContext = mContext;
		this.imageView = imageView;
		this.typeEntityList = typeEntityList;
		this.mWidth = mWidth;
		this.mHeight = mHeight;

		LayoutInflater inflater = LayoutInflater.from(mContext);

		View contentView = inflater.inflate(R.layout.common_item_grid_popwindow, null);
		window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.update();
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setAnimationStyle(R.style.multPopShowTheme);

		gridView = (GridView) contentView.findViewById(R.id.item_grid_view);

		// With a null or empty list the grid keeps the height from its layout.
		if(typeEntityList != null && typeEntityList.size() > 0){
			int typeHeight = DensityUtils.dip2px(mContext, 45);//单项高度
			// Row count rounds up: 7 categories give 7 / 3 = 2 full rows plus a partial one, so 3
			// rows of 45 dp. With 1 or 2 categories typeIndex is 0, so the height stays at one
			// row.
			int typeIndex = typeEntityList.size() / 3;//整行数
			if(typeEntityList.size() % 3 == 0){
				if(typeIndex != 0){
					typeHeight = typeHeight * typeIndex;
				}
			} else{
				if(typeIndex != 0){
					typeHeight = typeHeight * (typeIndex + 1);
				}
			}
			int menuHeight;
			// The height is capped at half of mHeight: with mHeight 1600 and rows totalling 900,
			// the grid gets 800.
			if(typeHeight > mHeight / 2){
				menuHeight = mHeight / 2;
			} else{
				menuHeight = typeHeight;
			}
			// 更改gridView的高
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, menuHeight);
			gridView.setLayoutParams(params);
		}

		//点击阴影部分消失
		View shadeView = contentView.findViewById(R.id.shadeow_view);

		mTranslateReback = AnimationsUtils.inTranslation(500);
		
		shadeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(window != null){
					window.dismiss();
				}
			}
		});

		mAdapter = new TypeAdapter();
		gridView.setAdapter(mAdapter);

		// 条目点击
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is passed to the listener as an index into typeEntityList; no
				// entity is looked up here.
				mSelectPosition = position;

				if(listener != null){
					listener.OnMarketTypeItemClickListener(mSelectPosition);
				}
				
				mAdapter.notifyDataSetChanged();

				// Dismissing fires the dismiss listener below, which restores the down-arrow
				// image.
				window.dismiss();
			}
		});

		//在window消失之后将箭头方向还原成向下
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Runs on every way the window closes: shade tap, item tap, outside touch, or the
				// toggle in showMarketWindow.
				imageView.setImageResource(R.drawable.ssdk_recomm_plats_more);
			}
		});
	}
	
	/**
	 * 设置适配器的数据源
	 * 
	 * @param type
	 */
	public void setAdapterData(List<AppForumCategoryEntity> type) {
		this.typeEntityList = type;
		// The list reference is replaced, not copied, and mSelectPosition is left unchanged.
		mAdapter.notifyDataSetChanged();
	}
	
	public void setSelectItemPosition(int position){
		mSelectPosition = position;
		mAdapter.notifyDataSetChanged();
	}

	public void setTypeItemClickListener(
			MarketTypeItemClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Works as a toggle: if the window is closed it starts the grid animation, switches the arrow
	 * to "less" and drops the window below v; otherwise it closes the window.
	 */
	public void showMarketWindow(View v){
		if (!window.isShowing()) {
			//显示窗口
			gridView.startAnimation(mTranslateReback);//设置动画
			imageView.setImageResource(R.drawable.ssdk_recomm_plats_less);
			window.showAsDropDown(v);//设置弹出效果
		}else{
			// The dismiss listener sets this same image again.
			imageView.setImageResource(R.drawable.ssdk_recomm_plats_more);
			window.dismiss();
		}
	}

	// 类型的适配器
	private class TypeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list yields zero cells, so getView never reads it.
			return typeEntityList == null ? 0 : typeEntityList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the entity.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.supermarket_item_type_grid, parent, false);
				holder.tv = (TextView) convertView
						.findViewById(R.id.market_type_tv);
				holder.tv.setBackgroundResource(R.drawable.forum_type_select_selector);
				holder.layout = (LinearLayout) convertView.findViewById(R.id.llayout_market_type);
				
				// Each cell is a third of mWidth after 40 dp of spacing: mWidth 1080 at density 3
				// gives (1080 - 120) / 3 = 320 px. Sizes are set only when a view is first
				// inflated, and recycled views keep them.
				holder.layout.getLayoutParams().width = (mWidth - DensityUtils.dip2px(mContext, 40))/3;
				holder.layout.getLayoutParams().height = DensityUtils.dip2px(mContext, 30);
				holder.tv.getLayoutParams().width = (mWidth - DensityUtils.dip2px(mContext, 40))/3;

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Colour and selected state are reapplied on every bind, because convertView may have
			// been used for another position.
			ThemeColorUtils.setTakeawayDetailColor(holder.tv);
			if(mSelectPosition == position){
				holder.tv.setSelected(true);
			}else{
				holder.tv.setSelected(false);
			}
			// Titles longer than five characters get 10 dp text and others 12 dp; dip2px followed
			// by px2sp turns the dp size into the sp value that setTextSize takes.
			if(typeEntityList.get(position).getTitle().length() > 5){
				holder.tv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 10)));
			} else {
				holder.tv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 12)));
			}
			holder.tv.setText(typeEntityList.get(position).getTitle());

			return convertView;
		}

		private final class ViewHolder {
			public TextView tv;
			public LinearLayout layout;
		}
	}
}
