/*
 * Lists pickup points as RecyclerView rows. Each row shows a checkbox image taken from the bean's
 * checked flag, a tagged address line, business hours and a phone number. Tapping a row only
 * reports its position to the OnClickItemListener. The adapter never changes the checked flag
 * itself, so a caller that toggles selection must update the beans and notify the adapter. Holder
 * views are bound through ButterKnife and the generated ItemViewHolder binding.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.ebusiness.EbShippingBean;
import com.melritra.zailuliang.utils.TagUtils;

import java.util.List;

public class EbussinessPickUpAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<EbShippingBean.PickUpBean> mList;
    private OnClickItemListener mOnClickItemListener;

    /**
     * The listener may be set or replaced at any time, because clicks read this field when they
     * happen.
     */
    public void setmOnClickItemListener(OnClickItemListener mOnClickItemListener) {
        this.mOnClickItemListener = mOnClickItemListener;
    }

    public EbussinessPickUpAdapter(Context context, List<EbShippingBean.PickUpBean> dataList) {
        this.mContext = context;
        this.mList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the root's layout_* attributes, so the RecyclerView
        // applies its LayoutManager's default params to the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ebussiness_pick_up, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).showData(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.iv_check_button)
        ImageView iv_check_button;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_phone)
        TextView tv_phone;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated ViewBinding; a missing view id
            // throws here.
            ButterKnife.bind(this, view);
        }


        public void showData(int position) {
            // With an empty or null list there is nothing to show, and the row is left as it is.
            if (mList == null || mList.size() <= 0) {
                return;
            }
            EbShippingBean.PickUpBean bean = mList.get(position);
            // A null entry returns early, so a recycled row keeps its previous content.
            if (bean == null) {
                return;
            }

            if (bean.isChecked()) {
                iv_check_button.setImageResource(R.drawable.cs_checkbox_checked);
            } else {
                iv_check_button.setImageResource(R.drawable.cs_checkbox_normal);
            }

            // The address is combined with the label "自提地址" by TagUtils.getSpanable; a null result
            // shows as an empty string.
            CharSequence spanable = TagUtils.getSpanable(mContext, "自提地址", bean.getAddress(), 14);
            tv_name.setText(spanable == null ? "" : spanable);


            // String concatenation shows a null getter value as the text "null".
            tv_time.setText("营业时间：" + bean.getBussinesstime());
            tv_phone.setText("联系电话：" + bean.getMobile());

            // A new listener is made on each bind so that it captures this bind's position.
            ll_item.setOnClickListener(new OnClickListenerImpl(position));

        }
    }

    /**
     * Wraps the bound position so a row tap can be sent on without looking it up again.
     */
    private final class OnClickListenerImpl implements View.OnClickListener {
        int mPosition;

        public OnClickListenerImpl(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set.
            if (mOnClickItemListener != null) {
                mOnClickItemListener.onClickItem(mPosition);
            }

        }
    }


    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
