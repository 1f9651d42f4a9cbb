/*
 * Binds AppServiceEntity items to tiles that show an icon, a title and a description, and handles
 * tile taps itself by opening the item's target through MappingUtils. Each tile's root layout
 * carries its position as a plain Integer tag. onClick reads that tag back and chooses between a
 * mapped in-app jump and a web page, based on the item's URL and mapping. When a BitmapParam is
 * given, new tiles and their square icons are sized from it once, at inflation.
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
public class HomeOSServiceAdapter2 extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<AppServiceEntity> appServiceLists;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * When null, tiles and icons keep their layout-file sizes.
     */
    private BitmapParam bp;

    public HomeOSServiceAdapter2(Context context, List<AppServiceEntity> items, BitmapParam BitmapParam) {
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
            convertView = mLayoutInflater.inflate(R.layout.home_osservice2_item, null);

            viewHolder.os_img = (ImageView) convertView.findViewById(R.id.os_item_img);
            viewHolder.os_title = (TextView) convertView.findViewById(R.id.os_item_title);
            viewHolder.os_desc = (TextView) convertView.findViewById(R.id.os_item_desc);
            viewHolder.osserviceItemLayout = (RelativeLayout) convertView.findViewById(R.id.osservice_item_layout);

            if (bp != null) {
                // AbsListView.LayoutParams is used because the tile is placed directly in a
                // list-type parent.
                convertView.setLayoutParams(new AbsListView.LayoutParams(bp.getDesWidth(), bp.getDesHeight()));
                //此处的图片大小，按照bp(图片大小)动态计算
                viewHolder.os_img.getLayoutParams().width = bp.getDesWidth() / 3 - DensityUtils.dip2px(context, 20);
                viewHolder.os_img.getLayoutParams().height = bp.getDesWidth() / 3 - DensityUtils.dip2px(context, 20);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Clears a recycled tile's previous picture so it does not linger while the new one loads.
        viewHolder.os_img.setImageBitmap(null);
        if (!StringUtils.isNullWithTrim(mAppServiceEntity.getImageUrl())) {
            viewHolder.os_img.setVisibility(View.VISIBLE);
            // The picture is requested at the icon's layout-param size set above.
            mImageLoader.loadNetwrokPics(context, viewHolder.os_img, null, mAppServiceEntity.getImageUrl(), null, null, viewHolder.os_img.getLayoutParams().width, viewHolder.os_img.getLayoutParams().height, null);
        } else {
            viewHolder.os_img.setVisibility(View.GONE);
        }

        viewHolder.os_title.setText(mAppServiceEntity.getTitle());
        viewHolder.os_desc.setText(mAppServiceEntity.getDescription());
        if (!StringUtils.isNullWithTrim(mAppServiceEntity.getColor())) {
            // The stored color lacks the '#', e.g. "3366FF" becomes "#3366FF"; Color.parseColor
            // throws IllegalArgumentException if the result is not a valid color.
            String color = "#" + mAppServiceEntity.getColor();
            viewHolder.os_title.setTextColor(Color.parseColor(color));
        } else {
            viewHolder.os_title.setTextColor(context.getResources().getColor(R.color.gray_4a));
        }

        // onClick casts this tag back to Integer, so it must stay a boxed position.
        viewHolder.osserviceItemLayout.setTag(position);
        // The adapter itself listens for every tile's taps.
        viewHolder.osserviceItemLayout.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // A tile with no tag is ignored.
        if (view.getTag() == null) {
            return;
        }
        int pos = (Integer) view.getTag();
        //跳转
        AppServiceEntity mAppServiceEntity = appServiceLists.get(pos);

        if (mAppServiceEntity != null) {
            if (!StringUtils.isNullWithTrim(mAppServiceEntity.getUrl())) {
                // With a URL present, a mapping that has a non-blank id and type "1000" still wins
                // and the in-app jump is used; any other mapping sends the user to the web page at
                // the URL.
                if (mAppServiceEntity.getMapping() != null && !StringUtils.isNullWithTrim(mAppServiceEntity.getMapping().getId()) && "1000".equals(mAppServiceEntity.getMapping().getType())) {
                    MappingUtils.mappingJumpByOS(context, mAppServiceEntity.getTitle(), mAppServiceEntity.getMapping());
                } else {
                    MappingUtils.mappingJumpTOWeb(context, mAppServiceEntity.getUrl(), mAppServiceEntity.getTitle());
                }

            } else {
                // Without a URL the mapping jump is always taken, with whatever mapping the item
                // holds.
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
