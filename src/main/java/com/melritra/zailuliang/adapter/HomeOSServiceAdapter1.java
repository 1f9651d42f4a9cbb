/*
 * Binds a list of AppServiceEntity to service tiles, each showing an optional network icon and a
 * title. When a BitmapParam is given, each newly inflated tile is sized from it once, and the icon
 * size and title text size are derived from the tile width. Recycled tiles keep those sizes
 * through the ViewHolder. Taps are not handled here: an outside listener, when set, is attached to
 * each tile, with the tile's position stored under the selected_view tag key.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppServiceEntity;

import java.util.List;

public class HomeOSServiceAdapter1 extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<AppServiceEntity> appServiceLists;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Source of tile size; when null, tiles keep the sizes from the layout file and no icon or
     * text scaling happens.
     */
    private BitmapParam bp;
    /**
     * Shared by all tiles; only tiles bound after it is set get it, so set it before the list is
     * shown.
     */
    private View.OnClickListener onItemClickListener;

    public HomeOSServiceAdapter1(Context context, List<AppServiceEntity> items, BitmapParam BitmapParam) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.appServiceLists = items;
        this.bp = BitmapParam;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(List<AppServiceEntity> appServiceLists) {
        this.appServiceLists = appServiceLists;
    }

    @Override
    public int getCount() {
        return appServiceLists == null ? 0 : appServiceLists.size();
    }

    @Override
    public Object getItem(int position) {
        return appServiceLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final AppServiceEntity mAppServiceEntity = appServiceLists.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.home_osservice1_item, null);

            viewHolder.os_img = (ImageView) convertView.findViewById(R.id.os_item_img);
            viewHolder.os_title = (TextView) convertView.findViewById(R.id.os_item_title);
            viewHolder.osserviceItemLayout = (LinearLayout) convertView.findViewById(R.id.osservice_item_layout);
            if (bp != null) {
                // AbsListView.LayoutParams is used because the tile sits directly in a list-type
                // parent.
                convertView.setLayoutParams(new AbsListView.LayoutParams(bp.getDesWidth(), bp.getDesHeight()));
                // The icon takes half the tile in each direction, e.g. a 300x200 tile gives a
                // 150x100 icon.
                viewHolder.os_img.getLayoutParams().height = bp.getDesHeight() / 2;
                viewHolder.os_img.getLayoutParams().width = bp.getDesWidth() / 2;
                //根据栏目的大小动态设置title文字的大小，由于变量bp保存的宽度比imageview要大很多，所以这里用bp.getDesWidth()/3 比较恰当
                float unit = (int) (bp.getDesWidth() / 3f) * 0.42f;
                // Worked example: desWidth 300 gives 300/3f = 100.0, cast to 100, times 0.42 gives
                // 42px text.
                viewHolder.os_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Clears a recycled tile's old picture before the new load starts, so the previous item's
        // icon is not shown meanwhile.
        viewHolder.os_img.setImageBitmap(null);
        if (!StringUtils.isNullWithTrim(mAppServiceEntity.getImageUrl())) {
            viewHolder.os_img.setVisibility(View.VISIBLE);
            // The picture is requested at the icon's current layout-param size, which is the
            // bp-derived size when bp was given.
            mImageLoader.loadNetwrokPics(context, viewHolder.os_img, null, mAppServiceEntity.getImageUrl(), null, null, viewHolder.os_img.getLayoutParams().width, viewHolder.os_img.getLayoutParams().height, null);
        } else {
            // A null or blank image URL hides the icon entirely.
            viewHolder.os_img.setVisibility(View.GONE);
        }

        viewHolder.os_title.setText(mAppServiceEntity.getTitle());
        if (!StringUtils.isNullWithTrim(mAppServiceEntity.getColor())) {
            // The stored color has no leading '#', e.g. "FF0000" becomes "#FF0000";
            // Color.parseColor throws IllegalArgumentException if the result is not a valid color.
            String color = "#" + mAppServiceEntity.getColor();
            viewHolder.os_title.setTextColor(Color.parseColor(color));
        } else {
            viewHolder.os_title.setTextColor(context.getResources().getColor(R.color.gray_4a));
        }
        if (onItemClickListener != null) {
            // The position goes under the R.id.selected_view key so the outside listener can tell
            // which tile was tapped.
            viewHolder.osserviceItemLayout.setTag(R.id.selected_view, position);
            viewHolder.osserviceItemLayout.setOnClickListener(onItemClickListener);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView os_img;
        TextView os_title;
        LinearLayout osserviceItemLayout;
    }
}
