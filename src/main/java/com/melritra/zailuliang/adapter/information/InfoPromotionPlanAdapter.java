/*
 * Shows promotion plans as rows with a label and a selection icon. Butter Knife fills each
 * holder's views, and showData builds the label and picks the icon from the bean's select flag.
 * Tapping the icon runs updateItem, which toggles that row, clears every other row and redraws the
 * list, then reports the position and its new state to the ItemInterface if one is set. The
 * adapter works on the caller's own list, so selection changes land in those bean objects.
 */
package com.melritra.zailuliang.adapter.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.battery.PromotionPlanBean;
import com.melritra.zailuliang.utils.MathExtendUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类信息
 */
public class InfoPromotionPlanAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference; updateItem clears and refills this same list, so it must be mutable and
     * the caller sees the changes.
     */
    private List<PromotionPlanBean> mList;
    /**
     * Optional; while null, taps only change the selection.
     */
    private ItemInterface mItemInterface;


    public InfoPromotionPlanAdapter(Context mContext, List<PromotionPlanBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_classification_info_promotion_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ItemViewHolder) holder).showData(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setmItemInterface(ItemInterface mItemInterface) {
        this.mItemInterface = mItemInterface;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_select;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void showData(int position) {

            if (null == mList || mList.size() <= 0) {
                return;
            }

            PromotionPlanBean bean = mList.get(position);
            if (null == bean) {
                return;
            }
            if (!StringUtils.isNullWithTrim(bean.getBounty()) && !StringUtils.isNullWithTrim(bean.getNum())) {
                // The label is name + count + "次（￥" + bounty × count. For example, bounty "2.5"
                // and num "4" give 10.0 before isHashDeimalPoint formats it. The text is cleared
                // when either field is blank.
                tv_name.setText(bean.getName() + bean.getNum() + "次（￥" + MathExtendUtil.isHashDeimalPoint("" + Double.parseDouble(bean.getBounty()) * Double.parseDouble(bean.getNum())) + ")");
            } else {
                tv_name.setText("");
            }

            if (bean.isSelect()) {
                iv_select.setImageResource(R.drawable.takeaway_order_select);
            } else {
                iv_select.setImageResource(R.drawable.takeaway_order_normal);
            }
            // A new listener per bind captures this position; updateItem calls
            // notifyDataSetChanged, so rows are rebound and listeners stay in step with the list.
            iv_select.setOnClickListener(new OnClickListenerImpl(position));
        }
    }

    /**
     * Toggles the tapped row and deselects the rest: if row 2 was unselected it becomes the only
     * selected row, and if it was already selected every row ends up unselected.
     */
    public void updateItem(int position) {
        List<PromotionPlanBean> txlist = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            PromotionPlanBean info = mList.get(i);
            // The check reads row position before this pass changes it, so it sees the old state.
            if (i == position && !getItemIsSelect(position)) {
                info.setSelect(true);
            } else {
                info.setSelect(false);
            }
            txlist.add(info);
        }
        // The rebuilt list holds the same beans in the same order, so clearing and refilling
        // changes nothing but the flags.
        mList.clear();
        mList.addAll(txlist);
        notifyDataSetChanged();
    }

    private boolean getItemIsSelect(int position) {
        if (mList.get(position).isSelect()) {
            return true;
        }
        return false;
    }

    private final class OnClickListenerImpl implements View.OnClickListener {

        int position;

        public OnClickListenerImpl(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            updateItem(position);
            if (null != mItemInterface) {
                // Runs after updateItem, so the flag sent is the row's new state.
                mItemInterface.onItemClick(position, getItemIsSelect(position));
            }
        }
    }

    public interface ItemInterface {
        public void onItemClick(int position, boolean isSelect);
    }

}
