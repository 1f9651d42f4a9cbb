/*
 * Binds AppServiceEntity items to tiles carrying an icon, a title and a description, and routes
 * taps on a tile to the item's target through MappingUtils. getView stores each tile's position as
 * an Integer tag on its root layout. onClick turns that tag back into a list index and picks
 * either a mapped in-app jump or a web page, depending on the item's URL and mapping. A
 * BitmapParam, when supplied, sizes new tiles and their square icons once, at inflation time.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppServiceEntity;

import java.util.List;

/**
 * 应用列表adapter
 */
public class HomeOSServiceAdapter4 extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<AppServiceEntity> appServiceLists;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * When null, tile and icon sizes come from the layout file alone.
     */
    private BitmapParam bp;

    public HomeOSServiceAdapter4(Context context, List<AppServiceEntity> items, BitmapParam BitmapParam) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.appServiceLists = items;
        this.bp = BitmapParam;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final AppServiceEntity mAppServiceEntity = appServiceLists.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.home_osservice4_item, null);

            viewHolder.os_img = (ImageView) convertView.findViewById(R.id.os_item_img);
            viewHolder.os_title = (TextView) convertView.findViewById(R.id.os_item_title);
            viewHolder.os_desc = (TextView) convertView.findViewById(R.id.os_item_desc);
            viewHolder.osserviceItemLayout = (RelativeLayout) convertView.findViewById(R.id.osservice_item_layout);

            if (bp != null) {
                // AbsListView.LayoutParams is required because the tile is a direct child of a
                // list-type parent.
                convertView.setLayoutParams(new AbsListView.LayoutParams(bp.getDesWidth(), bp.getDesHeight()));
                // The width and height are both taken from the tile width, keeping the icon
                // square; e.g. a 480px tile with 20dp equal to 60px gives 480/3 - 60 = 100px.
                viewHolder.os_img.getLayoutParams().width = bp.getDesWidth() / 3 - DensityUtils.dip2px(context, 20);
                viewHolder.os_img.getLayoutParams().height = bp.getDesWidth() / 3 - DensityUtils.dip2px(context, 20);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Drops the recycled tile's old picture before loading, so a stale icon never shows.
        viewHolder.os_img.setImageBitmap(null);
        if (!StringUtils.isNullWithTrim(mAppServiceEntity.getImageUrl())) {
            viewHolder.os_img.setVisibility(View.VISIBLE);
            // The load uses the icon's layout-param size from above.
            mImageLoader.loadNetwrokPics(context, viewHolder.os_img, null, mAppServiceEntity.getImageUrl(), null, null, viewHolder.os_img.getLayoutParams().width, viewHolder.os_img.getLayoutParams().height, null);
        } else {
            viewHolder.os_img.setVisibility(View.GONE);
        }

        viewHolder.os_title.setText(mAppServiceEntity.getTitle());
        viewHolder.os_desc.setText(mAppServiceEntity.getDescription());
        if (!StringUtils.isNullWithTrim(mAppServiceEntity.getColor())) {
            // A '#' is prefixed to the stored hex value; Color.parseColor throws
            // IllegalArgumentException if the result is not a valid color.
            String color = "#" + mAppServiceEntity.getColor();
            viewHolder.os_title.setTextColor(Color.parseColor(color));
        } else {
            viewHolder.os_title.setTextColor(context.getResources().getColor(R.color.gray_4a));
        }

        // Kept as a boxed Integer because onClick casts it back to a position.
        viewHolder.osserviceItemLayout.setTag(position);
        // One listener, the adapter, serves every tile.
        viewHolder.osserviceItemLayout.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Taps on an untagged view do nothing.
        if (view.getTag() == null) {
            return;
        }
        int pos = (Integer) view.getTag();
        //跳转
        AppServiceEntity mAppServiceEntity = appServiceLists.get(pos);

        if (mAppServiceEntity != null) {
            if (!StringUtils.isNullWithTrim(mAppServiceEntity.getUrl())) {
                // A URL plus a mapping with a non-blank id and type "1000" still goes to the
                // in-app jump; with a URL and any other mapping, the web page at that URL opens.
                if (mAppServiceEntity.getMapping() != null && !StringUtils.isNullWithTrim(mAppServiceEntity.getMapping().getId()) && "1000".equals(mAppServiceEntity.getMapping().getType())) {
                    MappingUtils.mappingJumpByOS(context, mAppServiceEntity.getTitle(), mAppServiceEntity.getMapping());
                } else {
                    MappingUtils.mappingJumpTOWeb(context, mAppServiceEntity.getUrl(), mAppServiceEntity.getTitle());
                }

            } else {
                // With no URL the mapping jump is taken whatever the mapping holds.
                MappingUtils.mappingJumpByOS(context, mAppServiceEntity.getTitle(), mAppServiceEntity.getMapping());
            }

        }
    }

    private static class ViewHolder {
        ImageView os_img;
        TextView os_title;
        TextView os_desc;
        RelativeLayout osserviceItemLayout;
    }
}
