/*
 * Shows a forum post's body as a RecyclerView of ForumDetailImgTxtItem rows, each with an optional
 * image and an optional block of text. When a row has an image path, the image is sized to the
 * usable screen width with its height scaled to the image's aspect ratio. Image taps go through
 * one shared OnImgClickListen, which reads the sub-item from the view's tag and passes it to the
 * registered CallBack. Text gets topic spans and link movement. The adapter itself swaps that
 * movement on long press and restores it on tap. Items can be replaced with
 * notifyDataSetChanged(List), which refreshes, or with setItems, which does not.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumDetailImgTxtItem;
import com.melritra.zailuliang.data.forum.ForumDetailimgSubItem;
import com.melritra.zailuliang.data.forum.ForumTopicBean;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.view.LoadingImgView;

import java.util.List;

/** 论坛详情 图片与文字穿插显示adapter */
public class ForumDetailImgTxtAdapter extends RecyclerView.Adapter<ForumDetailImgTxtAdapter.ForumDetailImgTxtViewHolder> implements OnClickListener, OnLongClickListener {
	// @formatter:off
	private List<ForumDetailImgTxtItem> items;
	private Context mContext;
	/**
	 * Default body text colour, reapplied on every bind before any per-item colour.
	 */
	private int dtxtcolor;
	/**
	 * Image display width: screen width minus 20dp, used for every image row.
	 */
	private int swith;
	/**
	 * One listener shared by all image views; it finds its data in each view's selected_view tag.
	 */
	private OnImgClickListen listen;
	private CallBack callBack;
	private ItemClickListener itemClickListener;

	private BitmapManager mImageLoader = BitmapManager.get();

	public ForumDetailImgTxtAdapter(Context mContext, List<ForumDetailImgTxtItem> items) {
		this.items = items;
		this.mContext = mContext;
		swith = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20);
		listen = new OnImgClickListen();
		dtxtcolor = Color.parseColor("#616161");// 内容字体颜色
	}

	/**
	 * Replaces the list and refreshes all rows in one step.
	 */
	public void notifyDataSetChanged(List<ForumDetailImgTxtItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	public ForumDetailImgTxtItem getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public ForumDetailImgTxtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_detail_imgtxt_item, parent, false);
		return new ForumDetailImgTxtViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ForumDetailImgTxtViewHolder holder, int position) {
		// Assumes a non-null item at every position, because getItem returns null only for a null
		// list, which gives a count of 0.
		final ForumDetailImgTxtItem item = this.getItem(position);

		ForumDetailimgSubItem imgItem = item.getImgItem();
		// An image row needs a non-blank path. Otherwise the image is hidden and its listener
		// removed, so a reused view does not react to stale taps.
		if ((imgItem != null) && !StringUtils.isNullWithTrim(imgItem.getP())) {
			holder.img.setOnClickListener(listen);
			holder.img.setTag(R.id.selected_view, imgItem);
			holder.img.setVisibility(View.VISIBLE);
			int sh = swith;
			if ((imgItem.getH() > 0) && (imgItem.getW() > 0)) {
				// Scales height by width: a 800x600 image with swith 1060 gives (600*1060)/800 =
				// 795 pixels. The float math avoids integer division, and the int cast drops any
				// fraction. A zero width or height leaves the image square at swith.
				sh = (int) (((float) imgItem.getH() * swith) / imgItem.getW());// 高度按图片宽高比例调整
			}
			holder.img.setIsgif(FileType.isGif(imgItem.getP()));
			holder.img.setLayoutParams(new LinearLayout.LayoutParams(swith, sh));
			mImageLoader.display(holder.img, imgItem.getP());
		} else {
			holder.img.setVisibility(View.GONE);
			holder.img.setOnClickListener(null);
		}
		// Set before the colour check so a reused row does not keep the previous item's custom
		// colour.
		holder.contentTv.setTextColor(dtxtcolor);
		if (!StringUtils.isNullWithTrim(item.getContent())) {
			if (!StringUtils.isNullWithTrim(item.getColor())) {
				// 有颜色
				holder.contentTv.setTextColor(Color.parseColor("#" + item.getColor()));
			}
			holder.contentTv.setVisibility(View.VISIBLE);
			holder.contentTv.setText(ForumUtils.getTopicSpanStr(item.getContent()));
			// Link movement makes the topic and link spans tappable. The adapter's own click
			// handlers below switch it off and back on.
			holder.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
			holder.contentTv.setOnClickListener(this);
			holder.contentTv.setOnLongClickListener(this);
		} else {
			holder.contentTv.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		// A tap on the content text switches back to link movement so spans work again after a
		// long press.
		if (v.getId() == R.id.forum_detail_item_content) {
			((TextView) v).setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// A long press switches to ArrowKeyMovementMethod, taking the text out of link handling.
		// Returning false leaves the event unconsumed, so other long-click handling on the view
		// still runs.
		if (v.getId() == R.id.forum_detail_item_content) {
			((TextView) v).setMovementMethod(ArrowKeyMovementMethod.getInstance());
		}
		return false;
	}

	public class OnImgClickListen implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The tag was set in onBindViewHolder together with this listener, so a visible image
			// always carries its sub-item. Without a CallBack the tap is ignored.
			ForumDetailimgSubItem imgsubItem = (ForumDetailimgSubItem) v.getTag(R.id.selected_view);

			if (callBack != null) {
				callBack.onItemImgClick(imgsubItem);
			}

		}

	}

	public class ForumDetailImgTxtViewHolder extends RecyclerView.ViewHolder {

		// @formatter:off
		public LoadingImgView img;
		public TextView contentTv;

		public ForumDetailImgTxtViewHolder(final View view) {
			super(view);
			img = (LoadingImgView) view.findViewById(R.id.forum_detail_item_img);
			contentTv = (TextView) view.findViewById(R.id.forum_detail_item_content);
		}
	}

	public CallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	public void setOnItemClickListener(ItemClickListener callBack) {
		this.itemClickListener = callBack;
	}

	public interface CallBack {
		public void onItemImgClick(ForumDetailimgSubItem imgItem);
	}

	public interface ItemClickListener {
		void onItemClickListener(int position, ForumTopicBean topicBean);
	}

	public List<ForumDetailImgTxtItem> getItems() {
		return items;
	}

	/**
	 * Unlike notifyDataSetChanged(List), this does not refresh the view, so rows update only after
	 * a separate notify call.
	 */
	public void setItems(List<ForumDetailImgTxtItem> items) {
		this.items = items;
	}

}
