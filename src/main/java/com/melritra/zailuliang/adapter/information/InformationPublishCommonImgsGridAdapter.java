/*
 * Adapter for a GridView of images and videos picked on a publish screen. Each cell shows the
 * local thumbnail when there is one, otherwise the network thumbnail, and otherwise an add-picture
 * placeholder with the delete icon hidden. Every delete icon carries its item as a tag under
 * R.id.selected_view and shares the single listener given to setClickListener, so the host can
 * tell which item to remove. When a BitmapParam is supplied, it fixes both the cell size and the
 * decode size.
 */
package com.melritra.zailuliang.adapter.information;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.LoadingImgView;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息发布 图片gridAdapter
 */
public class InformationPublishCommonImgsGridAdapter extends BaseAdapter {
	
	private List<ForumPublishContentImgsItem> mDataList;
	private LayoutInflater mInflater;
	private BitmapManager bitmapManager=BitmapManager.get();
	private View.OnClickListener clickListener;
	private BitmapParam param;

	private Activity mContext;
	/**
	 * Stays null with the single-argument constructor, and in that case cells keep the layout
	 * params they were inflated with.
	 */
	private AbsListView.LayoutParams lyparams;

	public InformationPublishCommonImgsGridAdapter(Activity context) {
		this.mContext=context;
		mInflater = LayoutInflater.from(mContext);
	}

	public InformationPublishCommonImgsGridAdapter(Activity context, BitmapParam param){
		this.mContext=context;
		this.mInflater = LayoutInflater.from(mContext);
		this.param = param;
		// param is dereferenced here, so this constructor needs a non-null BitmapParam.
		this.lyparams= new AbsListView.LayoutParams(param.getDesWidth(),param.getDesHeight());
	}
	public InformationPublishCommonImgsGridAdapter(Activity context,
																 List<ForumPublishContentImgsItem> datas,BitmapParam param) {
		this.mContext=context;
		mInflater = LayoutInflater.from(mContext);
		this.param = param;
		this.mDataList=datas;
		// A null list is replaced with an empty one; setmDataList does no such replacement, which
		// is why getCount checks for null.
		if(this.mDataList==null){
			mDataList=new ArrayList<>();
		}
		this.lyparams= new AbsListView.LayoutParams(param.getDesWidth(),param.getDesHeight());
	}

	public void setClickListener(View.OnClickListener listener){
		this.clickListener=listener;
	}
	public List<ForumPublishContentImgsItem> getmDataList() {
		return mDataList;
	}

	public void setmDataList(List<ForumPublishContentImgsItem> mDataList) {
		this.mDataList = mDataList;
	}

	@Override
	public int getCount() {
		return mDataList==null?0:mDataList.size();
	}

	@Override
	public ForumPublishContentImgsItem getItem(int position) {
		return mDataList==null?null:mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reads the list directly; the grid only asks for positions below getCount, so the list is
		// non-null here.
		ForumPublishContentImgsItem forumPublishContentImgsItem=mDataList.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.infomation_activity_publish_imggridview_item,parent,false);
		}
		LoadingImgView imgView= ViewHolder.getView(convertView,R.id.forum_grid_item_img);
		ImageView deletImg=ViewHolder.getView(convertView,R.id.forum_grid_item_delete);
		ImageView videoIv=ViewHolder.getView(convertView,R.id.forum_grid_item_video);
		// The tag and listener are set on every call because convertView may be a recycled cell
		// that belonged to another item.
		deletImg.setTag(R.id.selected_view, forumPublishContentImgsItem);
		deletImg.setOnClickListener(clickListener);
		if (lyparams != null) {
			convertView.setLayoutParams(lyparams);
		}
		// Placeholder image and hidden video badge are reset first so that a recycled cell does
		// not keep the previous item's picture or badge.
		imgView.setImageResource(R.drawable.cs_pub_default_pic);
		videoIv.setVisibility(View.GONE);
		// The local thumbnail takes priority, then the network thumbnail. An item with neither
		// acts as the add slot.
		if (StringUtils.isNullWithTrim(forumPublishContentImgsItem.getLocalthbPic())) {
			if (!StringUtils.isNullWithTrim(forumPublishContentImgsItem.getThbpic())){
				imgView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_square_bg));
				deletImg.setVisibility(View.VISIBLE);
				// Without a BitmapParam, 0 is passed for width and height.
				int w = param==null?0:param.getDesWidth();
				int h = param==null?0:param.getDesHeight();
				bitmapManager.loadNetworkDrawable(mContext, imgView,forumPublishContentImgsItem.getThbpic(),w, h,
						bitmapManager.getDefaultLoadDrawable(), bitmapManager.getDefaultLoadDrawable());
				imgView.setIsgif(FileType.isGif(forumPublishContentImgsItem.getThbpic()));
				// A fileType of 1 marks a video and shows the play badge over the thumbnail.
				if (forumPublishContentImgsItem.getFileType() == 1){
					videoIv.setVisibility(View.VISIBLE);
				}
			}else {
				imgView.setImageResource(R.drawable.cs_forum_publish_post_addpic);
				deletImg.setVisibility(View.GONE);
				imgView.setBackground(null);
			}
		}else {
			imgView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_square_bg));
			deletImg.setVisibility(View.VISIBLE);
			int w = param==null?0:param.getDesWidth();
			int h = param==null?0:param.getDesHeight();
			bitmapManager.loadNetworkDrawable(mContext, imgView,forumPublishContentImgsItem.getLocalthbPic(),w, h,
					bitmapManager.getDefaultLoadDrawable(), bitmapManager.getDefaultLoadDrawable());
			imgView.setIsgif(FileType.isGif(forumPublishContentImgsItem.getLocalPic()));
			if (forumPublishContentImgsItem.getFileType() == 1){
				videoIv.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}


	
}
