/*
 * Binds a list of post text-and-image items into a RecyclerView preview, one row per item with a
 * description and an optional picture. The constructor keeps the caller's list and context, and
 * getItemCount reports zero while that list is null. Each onBindViewHolder reads the item at its
 * position, colours the text and hands the local picture path to the shared BitmapManager. Rows
 * are recycled through ForumPostPreviewHolder, so every bind resets both the text colour and the
 * picture visibility.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;

import java.util.List;

/**
 * 论坛发帖  图文内容预览 列表Adapter
 */
public class ForumPostPreviewAdapter extends RecyclerView.Adapter<ForumPostPreviewAdapter.ForumPostPreviewHolder> {
	/**
	 * 全局Context上下文
	 */
	private Context mContext;
	/**
	 * 图文的描述文字的颜色
	 */
	private int dcolor;
	
	/**
	 * 图文区域的描述文字列表
	 */
	private List<ForumPublishContentImgsItem> prodListBeanList;
	/**
	 * 主图片加载器
	 */
	private BitmapManager mImageLoader = BitmapManager.get();
	/**
	 * 发贴Adapter构造函数
	 * 
	 * @param context
	 *            Context上下文
	 * @param prodListBean
	 *            图文内容列表数据
	 */
	public ForumPostPreviewAdapter(Context context, List<ForumPublishContentImgsItem> prodListBean) {
		this.mContext = context;
		this.prodListBeanList = prodListBean;
		// Fallback text color for items whose own description color is zero.
		dcolor = Color.parseColor("#4a4a4a");
	}
	
	@Override
	public int getItemCount() {
		// A null list gives an empty view instead of an exception, so a caller may pass null
		// before any data exists.
		return prodListBeanList == null ? 0 : prodListBeanList.size();
	}

	@Override
	public ForumPostPreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing the parent with attachToRoot false keeps the layout's own size parameters while
		// the RecyclerView attaches the row itself.
		View view = LayoutInflater.from(mContext).inflate(R.layout.forum_publish_post_preview_item, parent,false);//item布局加载
		return  new ForumPostPreviewHolder(view);
	}

	@Override
	public void onBindViewHolder(ForumPostPreviewHolder forumPostPreviewHolder, int i) {
			ForumPublishContentImgsItem item= prodListBeanList.get(i);
	    	//设置内容
	    	forumPostPreviewHolder.descTv.setText(item.getDesc());
	    	//设置内容字体颜色
	    	if(item.getDescTxtColor()!=0){
	    		// Any nonzero color value is applied; zero falls back to
	    		// dcolor.
	    		forumPostPreviewHolder.descTv.setTextColor(item.getDescTxtColor());
			}else{
				// The colour is set in both branches because a recycled holder still carries the
				// colour of the item it showed before.
				forumPostPreviewHolder.descTv.setTextColor(dcolor);
			}
	        //判断图片是否为空
	    	if(!StringUtils.isNullWithTrim(item.getLocalPic())){
	    		// A usable local path is loaded into the icon. Visibility is set in both branches
	    		// so a recycled row never keeps a picture from an earlier item.
	    		mImageLoader.display(forumPostPreviewHolder.icon, item.getLocalPic());
	    		forumPostPreviewHolder.icon.setVisibility(View.VISIBLE);
	    	}else{
	    		forumPostPreviewHolder.icon.setVisibility(View.GONE);
	    	}
	}
	
	/**
	 * 内容ViewHolder
	 *
	 */
	public class ForumPostPreviewHolder extends RecyclerView.ViewHolder {
		/**
		 * 图片
		 */
		ImageView icon;
		
		/**
		 * 内容
		 */
		TextView descTv;
		
		/**
		 * @param view Viewholder加载的View视图对象
		 */
		public ForumPostPreviewHolder(View  view) {
			super(view);
	        //获取图片对象
			icon=(ImageView) view.findViewById(R.id.preview_item_icon);
	        //获取内容项
			descTv=(TextView) view.findViewById(R.id.preview_item_desc);
		}
	}
	
	

}
