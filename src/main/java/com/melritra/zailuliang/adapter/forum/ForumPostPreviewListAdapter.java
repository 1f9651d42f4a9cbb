/*
 * Supplies a ListView with preview rows for post content, each row being an optional picture
 * scaled to the screen width and an optional description. The list is held by reference and can be
 * swapped with setItems, and getCount treats a null list as empty. getView reuses the converted
 * row and sizes the picture from the item's stored width and height. It then passes the local path
 * to BitmapManager and flags GIFs. The description is shown in the item's own hex colour or the
 * default grey, and each part is hidden when its data is blank.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.LoadingImgView;

import java.util.List;

/**
 * 论坛发帖 图文内容预览
 */
public class ForumPostPreviewListAdapter extends BaseAdapter{
	/**
	 * 上下文
	 */
	private Context mContext;
	private final BitmapManager mImageLoder = BitmapManager.get();
	private List<ForumPublishContentImgsItem> items;
	/**
	 * Default description colour, used when an item has no colour value of its own.
	 */
	private int dtxtcolor;
	/**
	 * 图片显示的宽度
	 */
	private int swith;
	 /**
     * 获取items
     * @return 图文内容列表
     */
	 public List<ForumPublishContentImgsItem> getItems() {
		 return items;
	 }
	 /**
     * 设置items
     * @param items 图文内容列表
     */
	 public void setItems(List<ForumPublishContentImgsItem> items) {
		 // Only the reference is replaced; the ListView shows the new items after
		 // notifyDataSetChanged is called.
		 this.items = items;
	 }
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文Context
	 */
	public ForumPostPreviewListAdapter(Context context, List<ForumPublishContentImgsItem> items) { 
		this.mContext = context;
		this.items = items;
		// The picture width is the screen width less 20dp of margin: on a 1080-pixel screen where
		// 20dp comes to 60 pixels, swith is 1020.
		swith=DensityUtils.getScreenW(mContext)-DensityUtils.dip2px(mContext, 20);
		dtxtcolor = Color.parseColor("#616161");
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public ForumPublishContentImgsItem getItem(int position) {
		return items == null ? null : items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(null == convertView){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.forum_detail_imgtxt_item, null);
		}
		final ForumPublishContentImgsItem imgTxt=getItem(position);
		//图片组件
		LoadingImgView img=(LoadingImgView) ViewHolder.getView(convertView, R.id.forum_detail_item_img);
		if(imgTxt!=null && !StringUtils.isNullWithTrim(imgTxt.getLocalPic())){
			img.setVisibility(View.VISIBLE);
			//需要重新计算宽高
			int d_height=swith;
			//平台实际的宽高
			int w=imgTxt.getPw();
			int h=imgTxt.getPh();
			// Unless both stored dimensions are above zero, the picture stays square at swith.
			// Otherwise the height keeps the aspect ratio with integer division: w 800, h 600 and
			// swith 1020 give 600*1020/800 = 765.
			if(h>0 && w>0){
				d_height=h*swith/w;
			}
			LinearLayout.LayoutParams para=new LinearLayout.LayoutParams(swith, d_height);
			img.setLayoutParams(para);
			mImageLoder.display(img, imgTxt.getLocalPic());
			// The GIF flag is taken from the local path by FileType.isGif and is set on every
			// bind, so a recycled row does not keep the flag of an earlier item.
			img.setIsgif(FileType.isGif(imgTxt.getLocalPic()));
		}else{
			img.setVisibility(View.GONE);
		}
		//文字内容
		TextView content=(TextView) ViewHolder.getView(convertView, R.id.forum_detail_item_content);
		if(!StringUtils.isNullWithTrim(imgTxt.getDesc())){
			content.setVisibility(View.VISIBLE);
			content.setText(ForumUtils.getTopicSpanStr(imgTxt.getDesc()));
			if(!StringUtils.isNullWithTrim(imgTxt.getColorvalue())){
				// The colour value is stored without its leading '#', so "ff0000" becomes
				// "#ff0000". Color.parseColor throws IllegalArgumentException for a string it
				// cannot parse.
				content.setTextColor(Color.parseColor("#"+imgTxt.getColorvalue()));
			}else{
				content.setTextColor(dtxtcolor);
			}
		}else{
			content.setVisibility(View.GONE);
		}
		return convertView;
	   }
}
