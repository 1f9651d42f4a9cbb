/*
 * Builds a grid of product-type menu entries, each with an icon, a title and an optional custom
 * title colour. The constructor derives the icon size and text-band height once from the screen
 * width. getView applies these sizes only when a row is first inflated, keeps the child views in a
 * holder stored as the row's tag, and rebinds data on every call. Tapping an entry whose id is 0
 * opens the all-types screen, and any other id opens the stair-type screen for that id.
 */
package com.melritra.zailuliang.adapter.optimization;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.optimization.OptimizationAllTypeActivity;
import com.melritra.zailuliang.activity.optimization.OptimizationStairTypeActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.utils.IntentUtils;

import java.util.List;

public class OptimizationProductMenuItemAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private BitmapManager mImageLoader = BitmapManager.get();
    private List<ProdTypeEntity> prodTypeEntityList;
    private Context mContext;
    private int ivw;
    private int txtCalcutaWidth;//每个item的文字所占宽度设置为总宽度的五分之一

    public OptimizationProductMenuItemAdapter(Context mContext, List<ProdTypeEntity> prodTypeEntityList) {
        this.mContext = mContext;
        this.prodTypeEntityList = prodTypeEntityList;
        mInflater = LayoutInflater.from(this.mContext);
        // Example: on a 1080px screen at density 3, itemW = 1080 / 5 / 4 = 54. Then spaceW = 1080
        // - 216 - 60 = 804, so ivw = 160px.
        int itemW = (int) (DensityUtils.getScreenW(this.mContext) / 5.0 / 4.0);
        int screenW = DensityUtils.getScreenW(this.mContext);
        int spaceW = screenW - itemW * 4 - DensityUtils.dip2px(this.mContext, 20);
        ivw = (int) (spaceW / 5.0);
        // With 1080px, txtCalcutaWidth is 216. The title height below becomes 72px, and the text
        // size becomes 72 * 0.42 ≈ 30.2px.
        txtCalcutaWidth = DensityUtils.getDisplayMetrics(this.mContext).widthPixels / 5;
    }

    @Override
    public int getCount() {
        return prodTypeEntityList == null ? 0 : prodTypeEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against the parent with attach false gives the root layout params of the
            // parent's type without adding it, which the item sizing relies on.
            convertView = mInflater.inflate(R.layout.find_item_product_menu_item, parent, false);
            holder.menuItemLayout = convertView.findViewById(R.id.item_layout);
            holder.menuItemIv = convertView.findViewById(R.id.item_menu);
            holder.menuNameTv = convertView.findViewById(R.id.tv_menu_name);
            // The sizes are set only when the row is inflated, because ivw and txtCalcutaWidth are
            // fixed after construction.
            holder.menuItemIv.getLayoutParams().width = ivw;
            holder.menuItemIv.getLayoutParams().height = ivw;
            holder.menuNameTv.getLayoutParams().height = (int) (txtCalcutaWidth / 3f);
            holder.menuNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.menuNameTv.getLayoutParams().height * 0.42f);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProdTypeEntity type = prodTypeEntityList.get(position);
        // The old bitmap is cleared first, so a recycled row does not show the previous item's
        // icon while the new one loads.
        holder.menuItemIv.setImageBitmap(null);
        mImageLoader.displayWithNoLoadBitmap(mContext, holder.menuItemIv, type.getPic());
        holder.menuNameTv.setText(type.getTitle());
        // The colour is stored without '#', for example "FF5500" becomes "#FF5500".
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        if (!StringUtils.isNullWithTrim(type.getColor())) {
            holder.menuNameTv.setTextColor(Color.parseColor("#" + type.getColor()));
        } else {
            // The default colour is set explicitly so a recycled row does not keep a custom colour
            // from an earlier item.
            holder.menuNameTv.setTextColor(mContext.getResources().getColor(R.color.gray_37));
        }
        // A new listener replaces the old one on each bind. It captures this position and looks
        // the entity up again when tapped.
        holder.menuItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prodTypeEntityList.get(position).getId() == 0) {
                    IntentUtils.showActivity(mContext, OptimizationAllTypeActivity.class);//点击全部菜单项操作
                    return;
                }
                OptimizationStairTypeActivity.launch(mContext, prodTypeEntityList.get(position).getId());
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        LinearLayout menuItemLayout;
        ImageView menuItemIv;
        TextView menuNameTv;
    }

}
