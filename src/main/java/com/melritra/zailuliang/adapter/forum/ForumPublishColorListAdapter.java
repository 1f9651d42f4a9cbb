/*
 * Presents a list of named colours for a post. Each name is drawn in its own colour inside a
 * rounded outline of the same colour, and the selected entry has a check mark. The selected index
 * is held in selPosition; setAdapterPosition changes it and redraws, while
 * setmAppForumCategoryEntityList only replaces the list. getView reuses a tagged holder, styles
 * the name through setDefaultBg and shows the check only where the position equals selPosition.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.forum.ForumPublishColorItem;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.List;

public class ForumPublishColorListAdapter extends BaseAdapter {
    private Context mContext;
    private BitmapManager manager = BitmapManager.get();
    private List<ForumPublishColorItem> mAppForumCategoryEntityList;
    /**
     * Index of the checked colour. A value outside the list range, such as -1, leaves every row
     * unchecked.
     */
    private int selPosition;
    private int itemWidth;
    private int itemHeight;

    public ForumPublishColorListAdapter(Context context, List<ForumPublishColorItem> appForumCategoryEntityList, int selPosition) {
        this.mContext = context;
        this.mAppForumCategoryEntityList = appForumCategoryEntityList;
        this.selPosition = selPosition;
    }

    public void setAdapterPosition(int position) {
        this.selPosition = position;
        // notifyDataSetChanged makes the list rebind its visible rows, so the check moves from the
        // old row to the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return mAppForumCategoryEntityList == null ? 0 : mAppForumCategoryEntityList.size();
    }

    @Override
    public ForumPublishColorItem getItem(int position) {
        return mAppForumCategoryEntityList.get(position);
    }

    public List<ForumPublishColorItem> getmAppForumCategoryEntityList() {
        return mAppForumCategoryEntityList;
    }

    public void setmAppForumCategoryEntityList(List<ForumPublishColorItem> mAppForumCategoryEntityList) {
        // This does not notify the list; call notifyDataSetChanged after replacing it.
        this.mAppForumCategoryEntityList = mAppForumCategoryEntityList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ForumPublishColorItem entity = getItem(position);
        Viewhodler viewhodler = null;
        if (convertView == null) {
            viewhodler = new Viewhodler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.forum_publish_color_glist_item, null);
            viewhodler.itemNameTv = (TextView) convertView.findViewById(R.id.forum_publish_color_item_name_tv);
            viewhodler.checkIv = (ImageView) convertView.findViewById(R.id.forum_publish_color_check_iv);
            convertView.setTag(viewhodler);
        } else {
            viewhodler = (Viewhodler) convertView.getTag();
        }
        viewhodler.itemNameTv.setText(entity.getColorName());// 设置name
        setDefaultBg(viewhodler.itemNameTv, entity.getColor());
        // The check is set in both branches because a recycled row may still show the check from
        // another position.
        if (selPosition == position) {
            viewhodler.checkIv.setVisibility(View.VISIBLE);
        } else {
            viewhodler.checkIv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * @param mTextView
     *            控件
     * @param color
     *            边框和文字颜色
     */
    private void setDefaultBg(TextView mTextView, int color) {
        // The 5dp corner radius and the 1dp stroke are converted to pixels for the current screen
        // density.
        int radius = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
        int strokeWidth = DensityUtils.dip2px(mContext, 1);
        // The background is a rectangle with a stroke in the item's colour, a transparent fill and
        // the same radius at all four corners.
        mTextView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(GradientDrawable.RECTANGLE,
                strokeWidth, color, Color.TRANSPARENT,
                0, radius, radius, radius, radius));

        // Adds 10dp of padding at the top and bottom and none at the sides. The text colour is
        // reset on every bind so recycled rows match their item.
        mTextView.setPadding(0, DensityUtils.dip2px(mContext, 10), 0, DensityUtils.dip2px(mContext, 10));
        mTextView.setTextColor(color);

    }

    class Viewhodler {
        private TextView itemNameTv;
        private ImageView checkIv;
    }
}
