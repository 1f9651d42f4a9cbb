/*
 * Shows a RecyclerView list of saved delivery addresses with a checkbox, edit and delete actions.
 * onBindViewHolder picks colours and visibilities from each bean's checked, isunUseFirst and isuse
 * flags and from the adapter's isUse and isEdit settings. It stores the bean as the tag of the
 * clickable views. Every click on the checkbox, the address row, edit or delete goes to the single
 * ItemListener together with the flag isUse == 1, and the listener reads the bean back from the
 * view's tag.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.utils.PhoneUtils;

import java.util.List;

public class RunErrandsSelectAddressAdapter extends RecyclerView.Adapter<RunErrandsSelectAddressAdapter.ViewHolder>  {

    private Context mContext;
    private List<TakeAwayAddressBean> addressBeanList;
    /**
     * Mode value passed in by the caller; when it equals 1, the greyed-out style for unusable
     * addresses is never applied and listeners receive true.
     */
    private int isUse = 0;
    private LayoutInflater mInflater;

    /**
     * When false, onBindViewHolder hides the checkbox and the edit/delete bar on every row.
     */
    private boolean isEdit = true;//是否编辑

    private ItemListener mItemListener;

    public RunErrandsSelectAddressAdapter(Context context, List<TakeAwayAddressBean> list, int isUse) {

        mContext = context;
        // A null list leaves addressBeanList null; getItemCount then reports 0, so
        // onBindViewHolder is never reached with it.
        if (null != list) {
            addressBeanList = list;
        }

        this.isUse = isUse;
        mInflater = LayoutInflater.from(mContext);
    }

    public RunErrandsSelectAddressAdapter(Context context, List<TakeAwayAddressBean> list, int isUse, boolean isEdit) {

        mContext = context;
        if (null != list) {
            addressBeanList = list;
        }

        this.isUse = isUse;
        mInflater = LayoutInflater.from(mContext);
        this.isEdit = isEdit;
    }


    public void setItemListener(ItemListener listener) {
        mItemListener = listener;
    }

    /**
     * Receives the clicked view and whether the adapter was built with isUse == 1. The receiver
     * can tell which action was taken by the view, and gets the address from its tag.
     */
    public interface ItemListener {
        void itemListener(View view, Boolean isUse);
    }

    @NonNull
    public RunErrandsSelectAddressAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemV = mInflater.inflate(R.layout.item_runerrands_address_select, parent, false);
        // isUse is handed to the holder once here; the listeners built there report the value
        // fixed at creation.
        return new RunErrandsSelectAddressAdapter.ViewHolder(itemV, isUse);
    }

    public void onBindViewHolder(@NonNull RunErrandsSelectAddressAdapter.ViewHolder holder, int position) {
        TakeAwayAddressBean addBean = addressBeanList.get(position);
        if (addBean.checked) {
            holder.mCheckCb.setChecked(true);
        }else {
            holder.mCheckCb.setChecked(false);
        }
        if (addBean.isunUseFirst) {
            holder.headInfoTv.setVisibility(View.VISIBLE);
        }else {
            holder.headInfoTv.setVisibility(View.GONE);
        }

        // Unusable addresses get a greyed style only outside mode 1. For example, with isUse 0 and
        // a bean whose isuse is false, the texts turn grey; with isUse 1 the same bean takes the
        // normal branch.
        if (!addBean.isuse && isUse != 1) {
            holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            holder.mPhoneTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            holder.mAddressTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            holder.mAddressRl.setBackgroundColor(mContext.getResources().getColor(R.color.base_page_bgcolor));
            holder.mAddressEditRl.setBackgroundColor(mContext.getResources().getColor(R.color.base_page_bgcolor));
            holder.disLineView.setVisibility(View.VISIBLE);

            holder.mCheckCb.setVisibility(View.GONE);
            holder.itemLineView.setVisibility(View.GONE);

            // The last greyed row has no separator below it, since nothing follows.
            if (position == addressBeanList.size() - 1) {
                holder.disLineView.setVisibility(View.GONE);
            }

            // A greyed row shows its checkbox only if it is already checked.
            if(addBean.checked){
                holder.mCheckCb.setVisibility(View.VISIBLE);
            }else {
                holder.mCheckCb.setVisibility(View.GONE);
            }

        }
        else {
            holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            holder.mPhoneTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            holder.mAddressTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));

            holder.mCheckCb.setVisibility(View.VISIBLE);
            holder.itemLineView.setVisibility(View.VISIBLE);
            holder.disLineView.setVisibility(View.GONE);

            holder.mAddressRl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.mAddressEditRl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }


        // This runs after the style branches, so isEdit has the last word on checkbox visibility,
        // whatever those branches decided.
        if (isEdit) {
            holder.mCheckCb.setVisibility(View.VISIBLE);
            holder.mAddressEditRl.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckCb.setVisibility(View.GONE);
            holder.mAddressEditRl.setVisibility(View.GONE);
        }
        holder.mNameTv.setText(addBean.contact);
        holder.mPhoneTv.setText(PhoneUtils.MobileNumFormat(addBean.mobile));


        // The detail part is appended with no separator, for example "Main St" and "Unit 5" become
        // "Main StUnit 5"; a blank or whitespace-only detail is skipped.
        String  address = addBean.address;
        if (!StringUtils.isNullWithTrim(addBean.detailaddr)){
            address = address + addBean.detailaddr;
        }
        holder.mAddressTv.setText(address);

        // The bound bean rides on each clickable view, so a recycled holder always reports the
        // address of its current position.
        holder.mAddressRl.setTag(addBean);
        holder.mEditTv.setTag(addBean);
        holder.mDelTv.setTag(addBean);
        holder.mCheckCb.setTag(addBean);

    }


    @Override
    public int getItemCount() {
        return null != addressBeanList ? addressBeanList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever rows shift.
        return position;
    }

    /**
     * Not static, so its click handlers read mItemListener at click time, and a listener set after
     * the holders exist still receives clicks.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_info)
        TextView headInfoTv;
        @BindView(R.id.check_cb)
        CheckBox mCheckCb;
        @BindView(R.id.address_tv)
        TextView mAddressTv;
        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.phone_tv)
        TextView mPhoneTv;
        @BindView(R.id.address_rl)
        RelativeLayout mAddressRl;
        @BindView(R.id.edit_tv)
        TextView mEditTv;
        @BindView(R.id.del_tv)
        TextView mDelTv;
        @BindView(R.id.address_edit_rl)
        RelativeLayout mAddressEditRl;

        @BindView(R.id.gap_line_view)
        View itemLineView;
        @BindView(R.id.dis_line)
        View disLineView;

        public ViewHolder(View itemView, final int isUse) {
            super(itemView);
            // Binding must come first; the click listeners below need the view fields already
            // filled.
            ButterKnife.bind(this, itemView);

            mCheckCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mItemListener) {
                        mItemListener.itemListener(v, isUse == 1);
                    }
                }
            });

            mAddressRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mItemListener) {
                        mItemListener.itemListener(v,  isUse == 1);
                    }
                }
            });

            mEditTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mItemListener) {
                        mItemListener.itemListener(v,  isUse == 1);
                    }
                }
            });

            mDelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mItemListener) {
                        mItemListener.itemListener(v,  isUse == 1);
                    }
                }
            });

        }

    }

}
