/*
 * Shows the open one-yuan draw items in a RecyclerView grid, one square-image card per
 * OneShoppingOpenBean with progress counts. Each card stores its bean on the add-cart button, for
 * a listener the caller supplies, and its position on the parent layout. A built-in listener reads
 * that position, looks the item up in the list and opens OneShoppingDetailActivity with the item's
 * id and term id.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingDetailActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.oneshopping.OneShoppingOpenBean;

import java.util.List;

public class OneShoppingOpenAdater extends RecyclerView.Adapter<OneShoppingOpenAdater.OneShoppingHolder> {
	private Context mContext;
	private List<OneShoppingOpenBean> oneShoppingOpenList;
	/**
	 * Square size that all card images are given, computed once in initParams.
	 */
	private BitmapParam param;
	private BitmapManager bitmapManager = BitmapManager.get();

	/**
	 * The list is held by reference; clicks read it again at click time, so it must stay in step
	 * with what is shown.
	 */
	public OneShoppingOpenAdater(Context context, List<OneShoppingOpenBean> oneShoppingOpenListt) {
		mContext = context;
		oneShoppingOpenList = oneShoppingOpenListt;
		initParams();
	}

	// 点击底部购物车
	private View.OnClickListener mAddCartListener;

	/**
	 * Set before rows are bound; each bind attaches the current value to the add-cart button.
	 */
	public void setAddCartListener(View.OnClickListener mListener) {
		this.mAddCartListener = mListener;
	}

	// 动态设置图片宽高
	private void initParams() {
		// Two columns: the screen width minus a 40 dp margin, halved. For example, with a 1080 px
		// screen and 40 dp converting to 120 px, each image is (1080 - 120) / 2 = 480 px.
		int imgWH = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 40)) / 2;
		param = new BitmapParam(imgWH, imgWH);
	}

	@Override public int getItemCount() {
		return oneShoppingOpenList == null ? 0 : oneShoppingOpenList.size();
	}


	@Override public OneShoppingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.one_shopping_open_grid_item, parent, false);
		return new OneShoppingHolder(convertView);
	}

	@Override public void onBindViewHolder(final OneShoppingHolder holder, int position) {
			OneShoppingOpenBean shoppingOpenBean = oneShoppingOpenList.get(position);
			holder.open_title.setText(shoppingOpenBean.getName());
			holder.open_need_sum_count.setText(String.valueOf(shoppingOpenBean.getTotal_count()));
			holder.open_join_count.setText(String.valueOf(shoppingOpenBean.getActual_count()));
			// The remaining count is total minus actual; for example, 100 - 30 = 70. It is
			// negative if actual exceeds total.
			holder.open_remain_count.setText(String.valueOf(shoppingOpenBean.getTotal_count() - shoppingOpenBean.getActual_count()));
			// The max is set before the progress so the progress is read against this item's total
			// rather than the last bound one.
			holder.open_progressbar.setMax(shoppingOpenBean.getTotal_count());
			holder.open_progressbar.setProgress(shoppingOpenBean.getActual_count());
			// New layout params are built on each bind so recycled image views keep the fixed
			// square size.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(param.getDesWidth(), param.getDesHeight());
			holder.open_image.setLayoutParams(params);
			bitmapManager.display(holder.open_image, shoppingOpenBean.getMiddle_image());
			// The add-cart listener gets the whole bean from the view tag.
			holder.open_add_cart.setTag(shoppingOpenBean);
			holder.open_add_cart.setOnClickListener(mAddCartListener);
			// itemClickListener reads this Integer tag; without it, a click on the card does
			// nothing.
			holder.parentLayout.setTag(position);
	}

	public class OneShoppingHolder extends RecyclerView.ViewHolder {
		// 商品图片
		ImageView open_image;
		// 添加购物车
		ImageView open_add_cart;
		// 商品标题
		TextView open_title;
		// 总需卡币
		TextView open_need_sum_count;
		// 参与次数
		TextView open_join_count;
		// 剩余卡币
		TextView open_remain_count;
		// 进度条
		ProgressBar open_progressbar;

		LinearLayout parentLayout;

		public OneShoppingHolder(View root) {
			super(root);
			open_image = (ImageView) root.findViewById(R.id.open_image);
			open_add_cart = (ImageView) root.findViewById(R.id.open_add_cart);
			open_title = (TextView) root.findViewById(R.id.open_title);
			open_need_sum_count = (TextView) root.findViewById(R.id.open_need_sum_count);
			open_join_count = (TextView) root.findViewById(R.id.open_join_count);
			open_remain_count = (TextView) root.findViewById(R.id.open_remain_count);
			open_progressbar = (ProgressBar) root.findViewById(R.id.open_progressbar);

			parentLayout = (LinearLayout)root.findViewById(R.id.parent_layout);
			// itemClickListener is a field of the outer adapter, already set when any holder is
			// created, so every card gets it.
			parentLayout.setOnClickListener(itemClickListener);
		}
	}

	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Object object = v.getTag();
			// Ignores clicks whose tag is missing or not an Integer, for example a card that was
			// never bound.
			if (object == null || !(object instanceof Integer)) {
				return;
			}
			int position = (Integer) object;
			Intent detailIntent = new Intent(mContext, OneShoppingDetailActivity.class);
			// The item is looked up by position at click time, so if the list changed without a
			// rebind the detail opened may be for another item.
			detailIntent.putExtra("id", oneShoppingOpenList.get(position).getId());
			detailIntent.putExtra("term_id", oneShoppingOpenList.get(position).getTerm_id());
			mContext.startActivity(detailIntent);
		}
	};
}
