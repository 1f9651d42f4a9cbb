/*
 * Binds product entities into rows of an AbsListView through the OAdapter base, which supplies the
 * context and calls convert for each row. Every row shows a picture, a name, the current price and
 * the old price, and its button gets one shared rounded red background. Each row's container
 * carries its entity as a tag. The adapter is also the click listener, so a click reads that tag
 * back and hands the entity to the registered OnItemClickLisenter.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.Collection;

public class EbussinessTemplateSpikeListAdapter extends OAdapter<EbussinessFloorModuleDataProductItemEntity> implements View.OnClickListener {

    private OnItemClickLisenter itemClickLisenter;
    /**
     * Built once in the constructor and set on every row's button, so all rows share this single
     * drawable.
     */
    private Drawable bgDrawable;


    public EbussinessTemplateSpikeListAdapter(AbsListView absListView, Collection<EbussinessFloorModuleDataProductItemEntity> collection) {
        super(absListView, collection, R.layout.ebussiness_template_spikelist_list_item);
        // The 15dp value is converted to pixels and passed four times as the radius arguments,
        // with the red color in both color arguments.
        int r = DensityUtil.dip2px(mCxt, 15);
        int color = mCxt.getResources().getColor(R.color.red);
        bgDrawable = GradientDrawableUtils.getRectangleShapDrawable(color, 0, color, 0, 0, r, r, r, r);
    }

    @Override
    public void convert(AdapterHolder holder, EbussinessFloorModuleDataProductItemEntity entity, boolean isScrolling) {
        ((TextView) holder.getView(R.id.spikelist_list_item_btn)).setBackground(bgDrawable);
        ImageView view = (ImageView) holder.getView(R.id.spikelist_list_item_img);
        BitmapManager.get().display(view, entity.getPicture());
        ((TextView) holder.getView(R.id.spikelist_list_item_name)).setText(entity.getName());
        ((TextView) holder.getView(R.id.spikelist_list_item_aprice)).setText(formatPrice(entity.getPrice()));
        ((TextView) holder.getView(R.id.spikelist_list_item_price)).setText(formatPrice(entity.getOld_price()));
        LinearLayout parentLayout = (LinearLayout) holder.getView(R.id.parent_layout);
        // Storing the entity under R.id.selected_view lets the single onClick know which entity a
        // tapped row holds, even after the view is rebound to another entity.
        parentLayout.setTag(R.id.selected_view, entity);
        parentLayout.setOnClickListener(this);
    }


    /**
     * Input that StringUtils.isNullWithTrim accepts is returned unchanged, null included; anything
     * else goes through MathExtendUtil.isHashDeimalPoint before MoneysymbolUtils adds the money
     * symbol.
     */
    public String formatPrice(String data) {
        if (StringUtils.isNullWithTrim(data))
            return data;
        return MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(data));
    }

    public OnItemClickLisenter getItemClickLisenter() {
        return itemClickLisenter;
    }

    public void setItemClickLisenter(OnItemClickLisenter itemClickLisenter) {
        this.itemClickLisenter = itemClickLisenter;
    }


    @Override
    public void onClick(View v) {
        EbussinessFloorModuleDataProductItemEntity entity = (EbussinessFloorModuleDataProductItemEntity) v.getTag(R.id.selected_view);
        // A view without the entity tag ends the click here, and with no listener set the click is
        // ignored.
        if (entity == null)
            return;
        if (itemClickLisenter != null)
            itemClickLisenter.itemClick(entity);
    }


    public interface OnItemClickLisenter {
        void itemClick(EbussinessFloorModuleDataProductItemEntity entity);
    }
}
