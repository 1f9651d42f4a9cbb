/*
 * Shows each takeaway label (an extra product option group) as a title and a FlowLayout of
 * checkable option buttons, with one option per label marked as selected. convert builds the
 * buttons from the label's values and checks the one whose index equals the label's sel value.
 * Clicking a button stores its index back into the label, calls the optional ExtendLabelListener
 * and rebinds every row, so the label objects in the data list hold the selection state.
 * resetTakeAwayLabel puts every label back on its first option.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.takeaway.TakeAwayLabel;
import com.melritra.zailuliang.utils.TakeAwaySpecsUtil;
import com.melritra.zailuliang.view.FlowLayout;

import java.util.List;

public class TakeawayExtendLabelAdapter extends RecyclerBaseAdapter<TakeAwayLabel> {

    /**
     * Width in pixels of the area holding the options, used to give each option a minimum width of
     * roughly a third of it.
     */
    private int layoutWidth;

    /**
     * Called after each option click, once the label's sel value has been updated and before the
     * list is rebound, so the receiver can recompute a price from the new selections.
     */
    public interface ExtendLabelListener {
        void calculationPriceForExtend();
    }

    private ExtendLabelListener extendLabelListener;

    // 用于弹窗内
    private boolean isInDialog = false;

    public TakeawayExtendLabelAdapter(Context context, List<TakeAwayLabel> datasList, int layoutWidth) {
        super(context, datasList, R.layout.takeaway_extend_label_item);
        this.layoutWidth = layoutWidth;
    }

    public TakeawayExtendLabelAdapter(Context context, List<TakeAwayLabel> datasList, int layoutWidth, boolean isInDialog) {
        super(context, datasList, R.layout.takeaway_extend_label_item);
        this.layoutWidth = layoutWidth;

        this.isInDialog = isInDialog;
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, TakeAwayLabel item) {
        ((TextView) holder.getView(R.id.takeaway_product_label_title)).setText(item.getN());
        FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.takeaway_product_labelfl);
        // Holders are reused, so old option buttons are cleared first; without this a rebind would
        // append a second set of options.
        flowLayout.removeAllViews();

        // 用于弹窗内
        if (isInDialog){
            TextView titleTv = (TextView) holder.getView(R.id.takeaway_product_label_title);
            titleTv.setTextSize(14);
            titleTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
        }

        // Each string in the label's value list becomes one button, and its position in that list
        // is the index compared with sel.
        for (int index = 0; index < item.getV().size(); index++) {
            String v = item.getV().get(index);
            //根据商品规格绑定view
            View convertView = getAttrView();
            CheckBox textView_horizon = ((CheckBox) convertView.findViewById(R.id.reprot_gride_item_check_iv));
            // 每行三个
            textView_horizon.setMinimumWidth((layoutWidth- DensityUtils.dip2px(mContext,45))/3);
            textView_horizon.setText(v);
            textView_horizon.setTag(v);
            // The option index is stored under the checkbox's own id as the key, so the click
            // listener can read it back with getTag(getId()).
            textView_horizon.setTag(textView_horizon.getId(), index);
            // The label is kept on the container so the shared click listener can find which label
            // its buttons belong to.
            flowLayout.setTag(item);

            //根据是否已选择绑定view css
            if (index == item.getSel()) {
                textView_horizon.setChecked(true);
            } else {
                textView_horizon.setChecked(false);
            }
            //为每个规格添加监听事件
            textView_horizon.setOnClickListener(new OnClickListenerImpl(flowLayout));
            //规则列表绑定
            if (textView_horizon.isChecked()) {
                TakeAwaySpecsUtil.setSpecsThemeColor(textView_horizon);
            } else {
                TakeAwaySpecsUtil.setSpecsDefaultColor(textView_horizon);
            }
            flowLayout.addView(convertView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    //规格监听类
    private final class OnClickListenerImpl implements View.OnClickListener {

        FlowLayout parent;

        //构造传入规格的容器ViewGroup
        public OnClickListenerImpl(FlowLayout parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
            //获取当前规格容器内，所有按钮，选中的按钮设置状态、颜色
            String tag = (String) v.getTag();
            //当前选中下标
            int index = ((int) v.getTag(v.getId()));

            TakeAwayLabel label = (TakeAwayLabel) parent.getTag();
            // Colours are applied here against the label's stored selection; the final look of
            // every button comes from convert, which runs again after notifyDataSetChanged.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View childview = parent.getChildAt(i);
                CheckBox checkView = (CheckBox) childview.findViewById(R.id.reprot_gride_item_check_iv);

                String currentAttr = (String) checkView.getTag();
                if (label.getSel() == i) {
                    //选中
                    TakeAwaySpecsUtil.setSpecsThemeColor(checkView);
                    checkView.setChecked(true);
                    // Writes the clicked index into the label object from the data list, so the
                    // choice survives rebinding.
                    label.setSel(index);
                    parent.setTag(label);
                } else {
                    //未选中
                    TakeAwaySpecsUtil.setSpecsDefaultColor(checkView);
                    checkView.setChecked(false);
                }
            }
            if (extendLabelListener != null) {
                extendLabelListener.calculationPriceForExtend();
            }
            // Rebinding runs convert for all rows, which redraws the buttons from each label's sel
            // value.
            notifyDataSetChanged();
        }

    }

    /**
     * 获取商品规格标签view
     */
    private View getAttrView() {
        // Inflated without a parent; the FlowLayout sets its own wrap-content layout params when
        // the view is added.
        return LayoutInflater.from(mContext).inflate(R.layout.find_item_prodattr_grid_item, null);
    }

    /*
     * 还原商品规格标签默认状态
     */
    public void resetTakeAwayLabel() {
        // A null or empty list is left alone, so no refresh is triggered.
        if (mDatasList == null || mDatasList.isEmpty()) {
            return;
        }
        for (int position = 0; position < mDatasList.size(); position++) {
            TakeAwayLabel takeAwayLabel = mDatasList.get(position);
            // Selection index 0 means the first value of each label is checked after the refresh.
            takeAwayLabel.setSel(0);
        }
        notifyDataSetChanged();
    }

    public void setExtendLabelListener(ExtendLabelListener extendLabelListener) {
        this.extendLabelListener = extendLabelListener;
    }
}
