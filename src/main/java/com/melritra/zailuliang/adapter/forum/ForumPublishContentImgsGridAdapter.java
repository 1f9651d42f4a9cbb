/*
 * Drives a grid of picture or video-cover cells for composing a post. An item with no local
 * thumbnail becomes an add cell, and every other item shows its thumbnail and a delete button. The
 * constructors keep the list (an empty one when null), the BitmapParam whose target size fixes
 * every cell, and a type that chooses image mode 0 or cover mode 1. getView inflates the layout
 * for the type and tags the delete button with its item, so one shared listener can tell which
 * item was tapped. It then loads the thumbnail through BitmapManager at the target size.
 */
package com.melritra.zailuliang.adapter.forum;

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

public class ForumPublishContentImgsGridAdapter extends BaseAdapter {
    private Activity mContext;
    private List<ForumPublishContentImgsItem> mDataList;
    private BitmapManager bitmapManager = BitmapManager.get();
    /**
     * Target decode size; its width and height also size each cell.
     */
    private BitmapParam param;
    private LayoutInflater mInflater;
    /**
     * 每个item的宽高
     */
    private AbsListView.LayoutParams lyparams;
    /**
     * One listener shared by every delete button; it finds the item from the clicked view's tag.
     */
    private View.OnClickListener clickListener;
    /**
     * 0 for pictures, 1 for video covers; any other value is handled like 0 for both the layout
     * and the placeholder.
     */
    private int type=0;

    /**
     * 构造函数
     *
     * @param context  上下文Context
     * @param dataList 当前论坛的条目列表
     * @param param    参数
     */
    public ForumPublishContentImgsGridAdapter(Activity context, List<ForumPublishContentImgsItem> dataList, BitmapParam param) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.param = param;
        mDataList = dataList;
        // A null list is replaced with an empty one so getView can call get without a null check.
        if (mDataList == null) {
            mDataList = new ArrayList<ForumPublishContentImgsItem>();
        }
        // One LayoutParams object is built from the target size and reused for every cell, so all
        // cells share that width and height.
        lyparams = new AbsListView.LayoutParams(param.getDesWidth(), param.getDesHeight());
    }
    /**
     * @param context  上下文Context
     * @param dataList 当前论坛的条目列表
     * @param param    参数
     * @param type     类型 0:默认图片，1：返回视频封面
     */
    public ForumPublishContentImgsGridAdapter(Activity context, List<ForumPublishContentImgsItem> dataList, BitmapParam param, int type) {
        // Same setup as the three-argument constructor, plus the type.
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.param = param;
        this.type = type;
        mDataList = dataList;
        if (mDataList == null) {
            mDataList = new ArrayList<ForumPublishContentImgsItem>();
        }
        lyparams = new AbsListView.LayoutParams(param.getDesWidth(), param.getDesHeight());
    }

    /**
     * 设置里面子视图点击监听器
     *
     * @param clickListener
     */
    public void setClickListener(View.OnClickListener clickListener) {
        // The listener is attached to each delete button on bind. Rows bound before this call keep
        // the earlier listener until they are bound again.
        this.clickListener = clickListener;
    }

    /**
     * 获取当前适配器的图片列表
     *
     * @return
     */
    public List<ForumPublishContentImgsItem> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<ForumPublishContentImgsItem> mDataList) {
        // Replaces the reference; a null here makes getCount return 0.
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ForumPublishContentImgsItem getItem(int position) {
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumPublishContentImgsItem item = mDataList.get(position);
        if (convertView == null) {
            // The layout is chosen only at inflation. Since an adapter has a single type, recycled
            // views always match it.
            if (type==1) {
                convertView = mInflater.inflate(R.layout.forum_activity_publish_imggridview_cv_item, parent, false);
            } else {
                convertView = mInflater.inflate(R.layout.forum_activity_publish_imggridview_item, parent, false);
            }
        }
        LoadingImgView pub_grid_img = (LoadingImgView) ViewHolder.getView(convertView, R.id.forum_grid_item_img);
        ImageView pub_grid_img_delete = (ImageView) ViewHolder.getView(convertView, R.id.forum_grid_item_delete);
        // The item is stored under R.id.selected_view, so the listener can read it back with
        // getTag(R.id.selected_view) on the clicked view.
        pub_grid_img_delete.setTag(R.id.selected_view, item);
        pub_grid_img_delete.setOnClickListener(clickListener);
        convertView.setLayoutParams(lyparams);
        // Resetting to the placeholder keeps a recycled cell from showing an earlier thumbnail.
        pub_grid_img.setImageResource(R.drawable.cs_pub_default_pic);
        // 加载对应数据
        if (StringUtils.isNullWithTrim(item.getLocalthbPic())) {
            // An empty thumbnail path marks the add cell: it shows the camera icon in cover mode
            // and the add-picture icon otherwise, and has no delete button.
            if (type==1) {
                pub_grid_img.setImageResource(R.drawable.run_camera_icon);
            } else {
                pub_grid_img.setImageResource(R.drawable.cs_forum_publish_post_addpic);
            }
            pub_grid_img_delete.setVisibility(View.GONE);
            //去掉背景色
            pub_grid_img.setBackground(null);
        } else {
            //显示背景色和删除按钮
            pub_grid_img.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_square_bg));
            pub_grid_img_delete.setVisibility(View.VISIBLE);
            // Loads at the target size, or 0 by 0 when param is null, with the default drawable
            // used as both the loading and the failure image.
            bitmapManager.loadNetworkDrawable(mContext, pub_grid_img, item.getLocalthbPic(), param == null ? 0 : param.getDesWidth(), param == null ? 0 : param.getDesHeight(),
                    bitmapManager.getDefaultLoadDrawable(), bitmapManager.getDefaultLoadDrawable());
            // The GIF flag is taken from the full local path, not from the thumbnail path.
            pub_grid_img.setIsgif(FileType.isGif(item.getLocalPic()));
        }
        return convertView;
    }

}
