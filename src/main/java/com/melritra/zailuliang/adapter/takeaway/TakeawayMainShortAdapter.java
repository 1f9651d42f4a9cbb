/*
 * Lays out the takeaway home menu as a grid of entries, each with an icon and a title, sized from
 * the screen width so five fit in a row. The constructor works out one icon size and a title text
 * size once; getView builds or reuses a cached holder, resizes the icon for the row the item falls
 * in, and picks an icon from a picture URL, a drawable resource, or the title's first character.
 * Each item view carries its position and bean as tags, and clicks go through the adapter's
 * onClick to the optional ItemClickCallBack.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainMenuBean;

import java.util.List;

public class TakeawayMainShortAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;

    private BitmapManager mImageLoader = BitmapManager.get();

    private List<TakeAwayMainMenuBean> categoryEntityList = null;

    /**
     * Side length in pixels of an item's icon and the width of the whole item view, computed once
     * in the constructor.
     */
    private int iconWH;

    /**
     * A fifth of the display width in pixels, used only to derive the title text size.
     */
    private int txtCalcutaWidth;

    private ItemClickCallBack callBack;

    public void setCallBack(ItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    public TakeawayMainShortAdapter(Context context, List<TakeAwayMainMenuBean> data) {
        this.mContext = context;
        categoryEntityList = data;
        int screenWidth = DensityUtils.getScreenW(mContext);
        // Example on a 1080 px wide screen: lineWidth = 216, itemBlank = 54, and if dip2px(20)
        // gives 60 then iconWH = (1080 - 216 - 60) / 5 = 160 after truncation.
        int lineWidth = (int) ((double) screenWidth / 5.0);
        int itemBlank = (int) ((double) lineWidth / 4.0);
        iconWH = (int) ((screenWidth - itemBlank * 4 - DensityUtils.dip2px(mContext, 20)) / 5.0);
        txtCalcutaWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels / 5;
    }

    @Override
    public int getCount() {
        return categoryEntityList == null ? 0 : categoryEntityList.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean; callers get the bean through the click
        // callback's view tag.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TypeHolder holder;
        if (convertView == null) {
            holder = new TypeHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_merchant_type_different, parent, false);
            holder.nameTv = (TextView) convertView.findViewById(R.id.type_name);
            holder.iconIv = (ImageView) convertView.findViewById(R.id.type_icon_iv);
            holder.diconIv = (TextView) convertView.findViewById(R.id.type_icon_default_iv);
            holder.type_icon_default_iv_ly = convertView.findViewById(R.id.type_icon_default_iv_ly);
            // Sizes are set only when a view is first inflated; recycled views keep them, apart
            // from the icon sizes that are reset on every bind below.
            holder.type_icon_default_iv_ly.getLayoutParams().width = iconWH;
            holder.type_icon_default_iv_ly.getLayoutParams().height = iconWH;
            convertView.getLayoutParams().width = iconWH;
            holder.iconIv.getLayoutParams().width = iconWH;
            holder.iconIv.getLayoutParams().height = iconWH;
            // The fallback letter takes two fifths of the icon side, 64 px when iconWH is 160.
            holder.diconIv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((double) iconWH * 2 / 5));
            // With a 216 px fifth width: (int)(216 / 3) = 72, and 72 * 0.42 gives a title size of
            // about 30.24 px.
            float textSize = (int) (txtCalcutaWidth / 3f) * 0.42f;
            holder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            convertView.setTag(holder);
        } else {
            holder = (TypeHolder) convertView.getTag();
        }

        final TakeAwayMainMenuBean typeEntity = categoryEntityList.get(position);
        // From the sixth item on (position 5 and above) the icon is shrunk to 60% of iconWH; both
        // branches set every size because a recycled view may come from either group.
        if (position > 4) {
            holder.iconIv.getLayoutParams().width = (int) ((float) iconWH * 0.6f);
            holder.iconIv.getLayoutParams().height = (int) ((float) iconWH * 0.6f);
            holder.type_icon_default_iv_ly.getLayoutParams().height = (int) ((float) iconWH * 0.6f);
            holder.type_icon_default_iv_ly.getLayoutParams().width = iconWH;
        } else {
            holder.iconIv.getLayoutParams().width = iconWH;
            holder.iconIv.getLayoutParams().height = iconWH;
            holder.type_icon_default_iv_ly.getLayoutParams().height = iconWH;
            holder.type_icon_default_iv_ly.getLayoutParams().width = iconWH;
        }

        // Position and bean are stored on the view so the single shared onClick can report which
        // item was tapped.
        convertView.setTag(R.id.selected_position, position);
        convertView.setTag(R.id.selected_item, typeEntity);
        convertView.setOnClickListener(this);
        holder.nameTv.setText(typeEntity.getTitle());

        if (!StringUtils.isNullWithTrim(typeEntity.getColor())) {
            // The bean's colour is expected as hex digits without the leading '#', which is added
            // here before parsing.
            holder.nameTv.setTextColor(Color.parseColor("#" + typeEntity.getColor()));
        } else {
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.gray_37));
        }
        // Clears the image and hides both icon forms first, since a reused view may still show the
        // previous item's icon.
        holder.iconIv.setImageBitmap(null);
        holder.iconIv.setVisibility(View.GONE);
        holder.type_icon_default_iv_ly.setVisibility(View.GONE);

        if (!StringUtils.isNullWithTrim(typeEntity.getPicture())) {
            holder.iconIv.setVisibility(View.VISIBLE);
            mImageLoader.displayWithNoLoadBitmap(mContext, holder.iconIv, typeEntity.getPicture());
        } else if (typeEntity.getId() == 0 && typeEntity.getType() != 0) {
            holder.iconIv.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(typeEntity.getType());
            holder.iconIv.setImageDrawable(drawable);
        } else {
            holder.type_icon_default_iv_ly.setVisibility(View.VISIBLE);
            if (typeEntity.getTitle() != null && typeEntity.getTitle().length() > 0) {
                // Last resort: the default box shows the title's first character, or nothing when
                // the title is null or empty.
                holder.diconIv.setText(typeEntity.getTitle().substring(0, 1));
            } else {
                holder.diconIv.setText("");
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (callBack != null) {
            // The position tag is turned into a string and parsed back to an int before being
            // handed to the callback with the bean.
            callBack.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
        }
    }

    private class TypeHolder {
        TextView nameTv;
        ImageView iconIv;
        TextView diconIv;
        View type_icon_default_iv_ly;
    }
}
