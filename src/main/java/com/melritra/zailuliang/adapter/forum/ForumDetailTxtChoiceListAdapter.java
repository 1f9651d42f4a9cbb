/*
 * Binds text-only vote choices into rows of a checkbox, a title and a plain vote count, with
 * selection state kept on each ForumVoteChoicesEntity. Both the checkbox and the whole row carry
 * the entity under R.id.selected_view and share one CheckClickListen, so a tap anywhere on the row
 * toggles that choice. The isvote and type fields, set from outside, decide whether taps can check
 * anything and whether checking one choice clears the rest. Each change ends in
 * notifyDataSetChanged, so getView redraws the rows from the entities.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.enums.ForumVoteChoiceType;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class ForumDetailTxtChoiceListAdapter extends BaseAdapter{

	private Context mContext;
	private List<ForumVoteChoicesEntity>  mDataList;
	private LayoutInflater  mInflater;

	private CheckClickListen checkClickListen;
	/**
	 * Matched against ForumVoteChoiceType.SINGLE.findByType() to switch on single-choice behavior.
	 */
	private int  type = 1;
	/**
	 * With the default of 1, a tap can only uncheck a choice until setIsvote changes it.
	 */
	private int  isvote = 1;//0可用 1 不可用
	private View.OnClickListener clickListener;


	private  BitmapParam param;

	public  ForumDetailTxtChoiceListAdapter( Context context){
		this.mContext = context;
		mInflater = LayoutInflater.from(context);

		checkClickListen = new CheckClickListen();
	}

	public ForumDetailTxtChoiceListAdapter( Context context, BitmapParam param){
		this.mContext = context;
		mInflater = LayoutInflater.from(context);


		this.param = param;

		checkClickListen = new CheckClickListen();
	}

	public  ForumDetailTxtChoiceListAdapter( Context context, List<ForumVoteChoicesEntity> dataList,BitmapParam param){
		this.mContext = context;
		mInflater = LayoutInflater.from(context);

		this.param = param;

		this.mDataList = dataList;

		checkClickListen = new CheckClickListen();
	}


	public void setType(int type) {
		this.type = type;
	}

	public void setIsvote(int isvote) {
		this.isvote = isvote;
	}

	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public List<ForumVoteChoicesEntity> getmDataList() {
		return mDataList;
	}

	public void setmDataList(List<ForumVoteChoicesEntity> mDataList) {
		this.mDataList = mDataList;
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size() ;
	}

	@Override
	public Object getItem(int position) {
		return mDataList == null ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ForumVoteChoicesEntity forumVoteChoices =   mDataList.get(position);
		if (convertView==null) {
			convertView = mInflater.inflate(R.layout.forum_detail_txtchoice_item, null);
		}
		CheckBox checkBox = ViewHolder.getView(convertView,R.id.forum_detail_txtchoice_checkbox);
		TextView title = ViewHolder.getView(convertView,R.id.forum_detail_txtchoice_title);
		TextView count = ViewHolder.getView(convertView,R.id.forum_detail_txtchoice_count);


		title.setText(forumVoteChoices.getTitle());
		// The count is shown as a bare number with no suffix.
		count.setText(String.valueOf(forumVoteChoices.getCount()));
		checkBox.setChecked(forumVoteChoices.ischeck());
		checkBox.setOnClickListener(checkClickListen);
		checkBox.setTag(R.id.selected_view,forumVoteChoices);


		// Tagging the row as well as the checkbox lets a tap on any part of the row reach the same
		// entity.
		convertView.setTag(R.id.selected_view,forumVoteChoices);
		convertView.setOnClickListener(checkClickListen);

		return convertView;
	}

	class  CheckClickListen implements View.OnClickListener{

		@Override
		public void onClick(View v) {

			ForumVoteChoicesEntity forumVoteChoices = (ForumVoteChoicesEntity) v.getTag(R.id.selected_view);
			// While voting is unavailable, the tapped choice is forced unchecked and the list
			// redrawn, undoing the visual flip a CheckBox makes on its own.
			if(isvote == 1){
				forumVoteChoices.setIscheck(false);
				notifyDataSetChanged();
			}else{
				forumVoteChoices.setIscheck(!forumVoteChoices.ischeck());
				if(type == ForumVoteChoiceType.SINGLE.findByType()){
					// Only a tap that leaves the choice checked clears the others, so in
					// single-choice mode at most one stays checked; with B checked, tapping A
					// checks A and unchecks B, while tapping B again leaves none checked.
					if(forumVoteChoices.ischeck()){
						for(ForumVoteChoicesEntity choicesEntity :mDataList){
							if(forumVoteChoices != choicesEntity){
								choicesEntity.setIscheck(false);
							}
						}
					}
				}

				notifyDataSetChanged();
			}
		}
	}
}
