/*
 * Binds vote choices into list rows and turns taps into selection changes or a picture viewer
 * launch. Each choice carries a title, a vote count, a checked flag and a picture. One shared
 * CheckClickListen handles every row: the checkbox and its surrounding layout carry the choice
 * entity as their tag, while the picture carries its row position under R.id.selected_view.
 * Selection state lives on the entities themselves, so after each change the adapter calls
 * notifyDataSetChanged and getView redraws the checkboxes from ischeck. The isvote and type fields
 * are set from outside before taps arrive; they decide whether a tap can check anything and
 * whether choices are exclusive.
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
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.enums.ForumVoteChoiceType;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.LoadingImgView;

import java.util.ArrayList;
import java.util.List;

public class ForumDetailImgTxtChoiceListAdapter extends BaseAdapter{

	private Context mContext;
	private List<ForumVoteChoicesEntity>  mDataList;
	private LayoutInflater  mInflater;
	private CheckClickListen checkClickListen;
	/**
	 * Compared against ForumVoteChoiceType.SINGLE.findByType() on each tap; when equal, checking
	 * one choice clears the others.
	 */
	private int  type = 1;
	/**
	 * With the default of 1, every tap on a checkbox only unchecks that choice until setIsvote
	 * changes it.
	 */
	private int  isvote = 1;//0可用 1 不可用
	private View.OnClickListener clickListener;
	private BitmapManager bpmanager = BitmapManager.get();

	/**
	 * Optional target size for row pictures; only the two constructors that take it set it, and
	 * the context-only constructor leaves it null.
	 */
	private  BitmapParam param;

	public  ForumDetailImgTxtChoiceListAdapter( Context context){
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		checkClickListen = new CheckClickListen();
	}

	public ForumDetailImgTxtChoiceListAdapter( Context context, BitmapParam param){
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		this.param = param;
		checkClickListen = new CheckClickListen();
	}

	public  ForumDetailImgTxtChoiceListAdapter( Context context, List<ForumVoteChoicesEntity> dataList,BitmapParam param){
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		this.param = param;
		this.mDataList = dataList;
		checkClickListen = new CheckClickListen();
	}


	public void setType(int type) {
		this.type = type;
	}

	public int getIsvote() {
		return isvote;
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
			convertView = mInflater.inflate(R.layout.forum_detail_imgtxtchoice_item, null);
		}

		CheckBox checkBox = ViewHolder.getView(convertView,R.id.forum_detail_imgtxtchoice_checkbox);
		TextView title = ViewHolder.getView(convertView,R.id.forum_detail_imgtxtchoice_title);
		TextView votecount = ViewHolder.getView(convertView,R.id.forum_detail_imgtxtchoice_votecount);
		LoadingImgView logo = ViewHolder.getView(convertView,R.id.forum_detail_imgtxtchoice_icon);

		View  checkbox_ly = ViewHolder.getView(convertView,R.id.forum_detail_imgtxtchoice_checkbox_ly);

		// When no size was given, the picture keeps the size from its layout.
		if(param != null){
			logo.getLayoutParams().height = param.getDesHeight();
			logo.getLayoutParams().width = param.getDesWidth();
		}

		title.setText(forumVoteChoices.getTitle());
		// The count is followed by the 票 suffix, so a count of 12 shows as "12票".
		votecount.setText(String.valueOf(forumVoteChoices.getCount())+"票");
		checkBox.setChecked(forumVoteChoices.ischeck());
		checkBox.setOnClickListener(checkClickListen);
		// The tag links the tapped view back to its entity; because rows are recycled, it is reset
		// on every bind so a reused checkbox never points at the previous row's choice.
		checkBox.setTag(forumVoteChoices);

		checkbox_ly.setTag(forumVoteChoices);
		checkbox_ly.setOnClickListener(checkClickListen);


		// The position is stored as a string and parsed back with Integer.parseInt in onClick.
		logo.setTag(R.id.selected_view,""+position);
		logo.setOnClickListener(checkClickListen);

		// The row shows the thumbnail; the full picture URL only sets the GIF flag and fills the
		// viewer list.
		bpmanager.display(logo,forumVoteChoices.getThbpic());

		logo.setIsgif(FileType.isGif(forumVoteChoices.getPic()));

		return convertView;
	}

	class  CheckClickListen implements View.OnClickListener{

		@Override
		public void onClick(View v) {

			// The checkbox and its wrapping layout share this branch, so a tap on either area
			// toggles the same choice.
			if(v.getId() == R.id.forum_detail_imgtxtchoice_checkbox || v.getId() == R.id.forum_detail_imgtxtchoice_checkbox_ly){
				ForumVoteChoicesEntity forumVoteChoices = (ForumVoteChoicesEntity) v.getTag();
				// With voting disabled, a tap still flips a CheckBox visually, so the entity is
				// forced back to unchecked and the list is redrawn to undo it.
				if(isvote == 1){
					forumVoteChoices.setIscheck(false);
					notifyDataSetChanged();
				}else{
					forumVoteChoices.setIscheck(!forumVoteChoices.ischeck());
					// In single-choice mode, only a tap that ends checked clears the other
					// choices; unchecking leaves everything else alone, so zero or one choice
					// stays checked.
					if(type == ForumVoteChoiceType.SINGLE.findByType()){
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
			}else if(v.getId() == R.id.forum_detail_imgtxtchoice_icon){
				int postion = Integer.parseInt(v.getTag(R.id.selected_view).toString());
				gotoShowImgs(mDataList,postion);
			}

		}
	}

	/**
	 * Collects only choices with a non-blank picture, and maps the tapped row position to an index
	 * in that shorter list by counting the pictured choices before it. For example, with pictures
	 * on rows 0, 2 and 3 and a tap on row 2, photoIndex is 1 in a three-item list, and item 1 is
	 * row 2. Returns without opening anything when the data is null or empty.
	 */
	private void gotoShowImgs(List<ForumVoteChoicesEntity> datas , int postion){

		if(datas == null || datas.isEmpty()){
			return;
		}
		ArrayList<PhotoItem>photoItems = new ArrayList<>();
		int index = 0;
		int photoIndex = 0;
		for(ForumVoteChoicesEntity forumVoteChoicesEntity:datas){
			if (!StringUtils.isNullWithTrim(forumVoteChoicesEntity.getPic())){
				if (index < postion) {
					photoIndex++;
				}
				PhotoItem photoItem= new PhotoItem();
				photoItem.setUrl(forumVoteChoicesEntity.getPic());
				photoItem.setThb_url(forumVoteChoicesEntity.getThbpic());
				photoItems.add(photoItem);
			}
			index++;
		}

		IntentUtils.showImgsActivity(mContext,photoItems,photoIndex);
	}
}
