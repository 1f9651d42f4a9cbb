/*
 * Shows shop pictures in a grid of square cells sized so that four fit across the screen. The
 * constructor computes the cell side once from the display width and a padding dimension. getView
 * applies that size to each newly inflated cell and then loads the picture through BitmapManager.
 * Rows register this adapter as their click listener.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.ebusiness.EbussinessShopPicEntity;

import java.util.List;

/**
 * 店铺图片网格显示adapter
 */
public class EbussinessShopPicGridAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private BitmapManager mImageLoader = BitmapManager.get();
    private List<EbussinessShopPicEntity> recommendLists;
    private LayoutInflater mLayoutInflater;
    private int gitemWidth;

    private int gitemHeight;


    public EbussinessShopPicGridAdapter(Context context, List<EbussinessShopPicEntity> recommendLists) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.recommendLists = recommendLists;

        // getDimension returns the padding already converted to pixels, as a float.
        float dimension = context.getResources().getDimension(R.dimen.home_modular_padding);

        DisplayMetrics dm = DensityUtils.getDisplayMetrics(context);

        // Four paddings are taken off the screen width and the rest is split into four. For
        // example, a 1080px screen with 12px padding gives (1080 - 48) / 4 = 258px, and the cast
        // truncates any fraction.
        gitemWidth = (int) ((dm.widthPixels - (dimension * 4)) / 4);

        // Width and height are equal, so every cell is square.
        gitemHeight = gitemWidth;

    }


    public void setItems(List<EbussinessShopPicEntity> recommendLists) {
        this.recommendLists = recommendLists;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return recommendLists == null ? 0 : recommendLists.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        final EbussinessShopPicEntity recommendBean = recommendLists.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.ebussiness_template_shoppic_item, null);
            viewHolder.pro_img = (ImageView) convertView.findViewById(R.id.oneshop_product_img);
            viewHolder.groupRootLayout = (LinearLayout) convertView.findViewById(R.id.group_root_layout);
            // The size is applied only when a cell is inflated, and recycled cells keep it because
            // it never changes after construction.
            viewHolder.pro_img.getLayoutParams().height = gitemHeight;
            viewHolder.pro_img.getLayoutParams().width = gitemWidth;
            convertView.setTag(viewHolder);
            convertView.setOnClickListener(this);
            // The position tag is written only when a cell is first inflated, so a recycled cell
            // keeps the position it was created for.
            convertView.setTag(R.id.selected_position, position);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The picture is reloaded on every bind, so recycled cells show the current item's image.
        mImageLoader.display(viewHolder.pro_img, recommendBean.getPicture());

        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag(R.id.selected_position) == null) {
            return;
        }

    }

    private static class ViewHolder {
        ImageView pro_img;
        LinearLayout groupRootLayout;
    }

}
