/*
 * Shows weight options as tappable labels, one per PickWeights entry, and tracks a single selected
 * index. convert gives the label at the selected index the theme button color and white text,
 * gives the others a rounded box filled with the page background color, and tags each label with
 * its index and the order entity. A tap on another label updates the index, passes the label to
 * the caller's listener and redraws every row.
 */
package com.melritra.zailuliang.adapter.express;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.express.ExpressAddOrderEntity;
import com.melritra.zailuliang.data.express.ExpressConfBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

public class ExpressItemWeightAdapter extends RecyclerBaseAdapter<ExpressConfBean.PickWeights> {

    private int mSolidColor;
    private GradientDrawable mRectangBgDrawable;
    private int mRadio;
    private View.OnClickListener mListener;
    /**
     * Starts at 0, so the first option shows as selected until setSelect or a tap changes it;
     * setSelect does not redraw by itself.
     */
    private int select = 0;
    ExpressAddOrderEntity mOrderEntity;
    public ExpressItemWeightAdapter(Context context, List<ExpressConfBean.PickWeights> items, ExpressAddOrderEntity entity) {
        super(context, items, R.layout.express_item_weight);
        mOrderEntity = entity;
        mSolidColor = mContext.getResources().getColor(R.color.base_page_bgcolor);
        // 4dp converted to pixels, used for all four corner radii of the unselected background.
        mRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
    }

    public void setListener(View.OnClickListener listener) {
        mListener = listener;
    }
    public void setSelect(int select) {
        this.select = select;
    }
    @Override
    protected void convert(RecyclerBaseHolder helper, ExpressConfBean.PickWeights item) {
        TextView textView = (TextView) helper.getView(R.id.item_check_tv);
        textView.setText(item.name);
        // The selected style applies when mPosition from the base adapter equals select.
        if(select == mPosition) {
            ThemeColorUtils.setBtnBgColor(textView);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            // A new drawable is built on each bind, and the field holds only the latest one.
            mRectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mSolidColor, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
            textView.setBackgroundDrawable(mRectangBgDrawable);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        }
        textView.setTag(mPosition);
        // The keyed tag carries the order entity to the listener alongside the index tag.
        textView.setTag(textView.getId(), mOrderEntity);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag() == null) return;
                if(v.getTag() instanceof Integer) {
                    int tag = (int) v.getTag();
                    // Tapping the label that is already selected does nothing and does not call
                    // the listener.
                    if (tag == select) return;
                    select = tag;
                    v.setTag(select);
                    if(mListener != null) {
                        mListener.onClick(v);
                    }
                    // Redrawing all rows removes the styling from the previously selected label.
                    notifyDataSetChanged();
                }
            }
        });
    }




}
