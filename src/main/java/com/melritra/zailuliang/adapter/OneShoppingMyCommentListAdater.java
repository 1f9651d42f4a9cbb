/*
 * RecyclerView adapter for the user's own comments on rounds. Each row shows the product name with
 * its issue number, the purchase count built as HTML with a coloured number, the reveal time, the
 * comment text, the comment time, and a grid of pictures. The grid has its own
 * ForumImgGridViewAdapter, created on every bind, and sizes cells for four columns. Both click
 * listeners are read only when a holder is constructed, so their setters must be called before the
 * list first creates rows. Listeners receive the row position as the root tag, or the comment bean
 * as the tag of the share and wall views.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.oneshopping.OneShoppingMyCommentBean;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.IGridView;

import java.util.List;

public class OneShoppingMyCommentListAdater extends RecyclerView.Adapter<OneShoppingMyCommentListAdater.OneShoppingCommentHolder> {

	private List<OneShoppingMyCommentBean> oneShoppingMyCommentBeanList;
	private Context mContext;
	private BitmapParam param;
	/**
	 * Shared by the share layout and the wall text view; it can tell which comment was clicked
	 * from the bean stored in the clicked view's tag.
	 */
	private View.OnClickListener clicklistener;
	/**
	 * Attached to each row root, whose tag is the row position as an Integer.
	 */
	private View.OnClickListener onItemClickListener;

	public OneShoppingMyCommentListAdater(Context context, List<OneShoppingMyCommentBean> list) {
		mContext = context;
		this.oneShoppingMyCommentBeanList = list;
		initParams();
	}

	/**
	 * Only holders created after this call get the listener; existing rows keep what they had.
	 */
	public void setClicklistener(View.OnClickListener clicklistener) {
		this.clicklistener = clicklistener;
	}

	public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private void initParams() {
		// 25 dp of spacing outside the four picture columns; at 1080 px and density 3 that is 75
		// px, leaving (1080 - 75) / 4 = 251 px per cell after integer division.
		int removeW = DensityUtils.dip2px(mContext, 15+5+5);// 四列图片之外的间距
		int mGridW = (DensityUtils.getScreenW(mContext) - removeW)/4;
		param = new BitmapParam(mGridW, mGridW);
	}

	public class OneShoppingCommentHolder extends RecyclerView.ViewHolder{
		TextView prodNameTV;// 商品名称
		TextView buyCountTV;// 本期购买人次
		TextView endTimeTV; // 揭晓时间
		TextView content;//评论文字
		IGridView imgsGridView;//图片
		LinearLayout share;// share布局
		TextView sq;//上墙
		TextView time;//评论时间
		LinearLayout parentLayout;
		public OneShoppingCommentHolder(View view){
			super(view);
			prodNameTV = (TextView) view.findViewById(R.id.oneshop_mycomment_item_prodname);
			buyCountTV = (TextView) view.findViewById(R.id.oneshop_mycomment_item_buycount);
			endTimeTV = (TextView) view.findViewById(R.id.oneshop_mycomment_item_endtime);
			content = (TextView) view.findViewById(R.id.oneshop_mycomment_item_content);
			imgsGridView = (IGridView) view.findViewById(R.id.oneshop_mycomment_item_gridview);
			share = (LinearLayout) view.findViewById(R.id.oneshop_mycomment_bottom_share);
			sq = (TextView) view.findViewById(R.id.oneshop_mycomment_bottom_sq);
			time = (TextView) view.findViewById(R.id.oneshop_mycomment_bottom_time);
			parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
			// A null listener here means the view gets none; setting it later does not reach this
			// holder.
			if (onItemClickListener != null){
				parentLayout.setOnClickListener(onItemClickListener);
			}
			if (clicklistener != null) {
				sq.setOnClickListener(clicklistener);
				share.setOnClickListener(clicklistener);
			}
		}
	}

	@Override
	public OneShoppingCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.one_shopping_mycomment_list_item,parent,false);
		return new OneShoppingCommentHolder(view);
	}

	@Override
	public void onBindViewHolder(OneShoppingCommentHolder holder, int position) {
		OneShoppingMyCommentBean bean = oneShoppingMyCommentBeanList.get(position);
		// The bean is tagged on both views so the shared clicklistener can act on this comment.
		holder.sq.setTag(bean);
		holder.share.setTag(bean);
		// A new grid adapter is built on every bind, with the thumbnail list for display and the
		// full picture list passed through setTrueImages.
		ForumImgGridViewAdapter gridviewAdapter = new ForumImgGridViewAdapter(mContext,bean.getThb_pictures(),true,param);
		gridviewAdapter.setmList(bean.getThb_pictures());
		gridviewAdapter.setTrueImages(bean.getPictures());
		holder.imgsGridView.setAdapter(gridviewAdapter);
		// For example, term_no 12 gives "(第12期)" in front of the product name.
		String issue = "(第"+bean.getTerm_no()+"期)";
		holder.prodNameTV.setText(issue+bean.getProd_name());
		String buyCountStr = "本期购买:";
		// jointStrColor joins the label, the count and the unit, colouring the count with
		// light_blue, and the result is parsed as HTML.
		holder.buyCountTV.setText(Html.fromHtml(Util.
				jointStrColor(buyCountStr,""+bean.getBuy_count(),"人次",
						mContext.getResources().getColor(R.color.light_blue))));
		holder.endTimeTV.setText("揭晓时间: "+bean.getEnd_time());
		holder.content.setText(bean.getContent());
		holder.time.setText(bean.getTime());
		// Rebound each time so the item listener gets the current position.
		holder.parentLayout.setTag(position);
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return oneShoppingMyCommentBeanList == null ? 0 : oneShoppingMyCommentBeanList.size();
	}
}
