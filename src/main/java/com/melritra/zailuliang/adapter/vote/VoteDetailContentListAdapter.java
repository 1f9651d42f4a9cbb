/*
 * Shows vote candidates as cards in a RecyclerView, each with photo, number, vote count and a vote
 * button. Binding reads the shared VoteDetailBean for the count unit and the button label, so
 * setmVoteDetailBean must be called before the first bind. The adapter is itself the click
 * listener for both the card and its button. A button tap passes the bound VotePlayerItem to
 * OnVoteClickListener. Any other tap passes the card's position to OnItemClickListener.
 */
package com.melritra.zailuliang.adapter.vote;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.vote.VoteDetailBean;
import com.melritra.zailuliang.data.vote.VotePlayerItem;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

public class VoteDetailContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

	private Context mContext;

	/**
	 * Held by reference as passed to the constructor; getItemCount treats null as zero cards.
	 */
	private List<VotePlayerItem> prodDataList;

	private OnItemClickListener onItemClickListener;

	private OnVoteClickListener mOnVoteClickListener;
	/**
	 * Source of the vote unit and button label for every card; onBindViewHolder reads it without a
	 * null check.
	 */
	private VoteDetailBean mVoteDetailBean;

	public VoteDetailContentListAdapter(Context context, List<VotePlayerItem> prodDataList) {
		mContext = context;
		this.prodDataList = prodDataList;
	}

	public VoteDetailBean getmVoteDetailBean() {
		return mVoteDetailBean;
	}

	public void setmVoteDetailBean(VoteDetailBean mVoteDetailBean) {
		this.mVoteDetailBean = mVoteDetailBean;
	}

	@Override
	public int getItemCount() {
		return prodDataList == null ? 0 : prodDataList.size();
	}

	/**
	 * Every card uses the same grid item layout, so viewType is ignored.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return new GvHolder(inflater.inflate(R.layout.vote_detail_contentlist_gv_item,
				parent, false));
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		VotePlayerItem votePlayerItem = prodDataList.get(position);
		// The position is stored in two tags: the plain tag is read by GvHolder.onClick, and the
		// tag keyed by R.id.selected_item is read by this adapter's onClick.
		holder.itemView.setTag(position);
		GvHolder gvHolder = (GvHolder) holder;
		gvHolder.itemView.setTag(R.id.selected_item, position);
		gvHolder.itemView.setOnClickListener(this);
		BitmapManager.get().display(gvHolder.vote_detail_item_head,votePlayerItem.getPlayer_img());
		// For a player_no of 7 this shows "7号"; the next line shows the vote count followed
		// directly by the bean's unit string.
		gvHolder.vote_detail_item_no.setText(votePlayerItem.getPlayer_no()+"号");
		gvHolder.vote_detail_item_pcount.setText(votePlayerItem.getPlayer_vote_counts()+mVoteDetailBean.getVote_unit());
		gvHolder.vote_detail_item_pname.setText(votePlayerItem.getPlayer_name());
		// The button's tag holds the item itself, which onClick casts back to VotePlayerItem.
		gvHolder.vote_detail_item_vbtn.setTag(votePlayerItem);
		gvHolder.vote_detail_item_vbtn.setOnClickListener(this);
		gvHolder.vote_detail_item_vbtn.setText(mVoteDetailBean.getVote_button_name());
	}

	@Override
	public void onClick(View v) {
		// The vote button is told apart from the card by its view id. Any other view counts as a
		// card tap, and its keyed position tag is parsed back to an int.
		if (v.getId() == R.id.vote_detail_item_vbtn){
			if (mOnVoteClickListener != null){
				mOnVoteClickListener.onclick( (VotePlayerItem)v.getTag());
			}
		}else {
			// There is no null check here, so an OnItemClickListener is expected to be set before
			// cards can be tapped.
			onItemClickListener.onItemClick(Integer.parseInt(v.getTag(R.id.selected_item).toString()));
		}
	}

	private class GvHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		ImageView vote_detail_item_head;
		TextView vote_detail_item_no;
		TextView vote_detail_item_pname;
		TextView vote_detail_item_pcount;
		TextView vote_detail_item_vbtn;

		public GvHolder(View itemView) {
			super(itemView);
			vote_detail_item_head = (ImageView) itemView.findViewById(R.id.vote_detail_item_head);
			vote_detail_item_no = (TextView) itemView.findViewById(R.id.vote_detail_item_no);
			vote_detail_item_pname = (TextView) itemView.findViewById(R.id.vote_detail_item_pname);
			vote_detail_item_pcount = (TextView) itemView.findViewById(R.id.vote_detail_item_pcount);
			vote_detail_item_vbtn = (TextView) itemView.findViewById(R.id.vote_detail_item_vbtn);
			ThemeColorUtils.setBtnBgColor(vote_detail_item_vbtn);
			// Radii are given in dp and converted to pixels for this context: 5dp for the number
			// badge and 10dp for the card background.
			int raduis = DensityUtil.dip2px(mContext,5);
			ThemeColorUtils.setBtnBgColor(vote_detail_item_no, Color.parseColor("#AE51C6"),Color.parseColor("#474AFA"),0,0,0,raduis);
			itemView.setOnClickListener(this);
			View parent_layout = itemView.findViewById(R.id.parent_layout);
			int  raduis1 = DensityUtil.dip2px(mContext,10);
			// The card background is a rounded rectangle built from fixed colors, with a 0.5dp
			// value converted to pixels among its arguments.
			parent_layout.setBackground(GradientDrawableUtils.getJBRectangleShapDrawable(Color.parseColor("#FFFFFF"),Color.parseColor("#FFFFFF"),
					0, DensityUtil.dip2px(mContext,0.5f), Color.parseColor("#F0F0F0"),
					0, 0, raduis1, raduis1 , raduis1, raduis1 ));
		}

		@Override
		public void onClick(View v) {
			if (onItemClickListener != null) {
				onItemClickListener.onItemClick((Integer) v.getTag());
			}
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setmOnVoteClickListener(OnVoteClickListener mOnVoteClickListener) {
		this.mOnVoteClickListener = mOnVoteClickListener;
	}

	/**
	 * Receives the player whose vote button was tapped.
	 */
	public interface OnVoteClickListener{
		void onclick(VotePlayerItem item);
	}
}
