/*
 * Shows a list of AddressScBean entries as address rows, each with an initial badge, the contact,
 * a formatted phone and the full address. Owners register click, long-press and edit listeners,
 * which each holder attaches when it is created. onBindViewHolder stores the row position as the
 * tag on the root layout and the edit icon, so those shared listeners can tell which entry was
 * touched. A default address gets a rounded, coloured label in front of its address text.
 */
package com.melritra.zailuliang.adapter.address;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.address.AddressScBean;
import com.melritra.zailuliang.utils.AddressTypeUtile;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.widget.RoundBackgroundColorSpan;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {
    private Context mContext;
    private List<AddressScBean> addressList;
    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;
    private View.OnClickListener editClickListener;

    public AddressAdapter(Context context, List<AddressScBean> addressList) {
        this.mContext = context;
        this.addressList = addressList;
    }

    /**
     * The three listeners are read only in the AddressHolder constructor, so these setters must
     * run before the RecyclerView creates rows; a listener set later never reaches holders already
     * built, and a null one leaves the view without a handler.
     */
    public void setItemOnClickListener(View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setOnItemDeleteListener(View.OnLongClickListener longClickListener) {
        this.itemLongClickListener = longClickListener;
    }

    public void setOnEditListener(View.OnClickListener clickListener) {
        this.editClickListener = clickListener;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_address_layout, parent, false);
        return new AddressHolder(contentView);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        // Rebinding overwrites both tags, so a recycled row reports the position it currently
        // shows, not the one it was created for.
        holder.rootLayout.setTag(position);
        holder.addressEditIv.setTag(position);
        AddressScBean bean = addressList.get(position);
        String name = bean.contact;
        if (!StringUtils.isNullWithTrim(name)) {
            // Any length other than two shows only the first character: a three-character name
            // shows its first character, while a two-character name is shown whole.
            if (name.length() > 2 || name.length() < 2) {
                holder.iconNameTv.setText(name.substring(0, 1));
            } else {
                holder.iconNameTv.setText(name);
            }

            // Name and phone are set only when non-blank; otherwise the recycled row's text is
            // cleared.
            holder.consigneeTv.setText(bean.contact);
        } else {
            holder.iconNameTv.setText("");
            holder.consigneeTv.setText("");
        }
        if (!StringUtils.isNullWithTrim(bean.mobile)) {
            holder.consigneePhoneTv.setText(PhoneUtils.MobileNumFormat(bean.mobile));
        } else {
            holder.consigneePhoneTv.setText("");
        }

        // The address text comes from AddressTypeUtile; the default label is then inserted in
        // front of it.
        StringBuilder sb = new StringBuilder();
        sb.append(AddressTypeUtile.getDetailsAddress(bean));
        String defaultText = "";
        // Only the value 1 marks a default address; any other value gets no label.
        if (bean.isDefault == 1) {
            defaultText = " 默认  ";
        }

        // Putting the label first means the highlighted span starts at index 0 whenever the label
        // is present.
        sb.insert(0, defaultText);
        SpannableString ss = new SpannableString(sb.toString());
        // The label is five characters (a space, two characters, two spaces), so end is 4 and the
        // span covers the first four, leaving the last space outside the rounded background; with
        // no label end is -1, but the span step is skipped.
        int end = defaultText.length() - 1;
        if (!TextUtils.isEmpty(defaultText)) {
            ss.setSpan(new RoundBackgroundColorSpan(mContext.getResources().getColor(R.color.red_fe), Color.WHITE), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.addressTv.setText(ss);
    }

    @Override
    public int getItemCount() {
        return addressList == null ? 0 : addressList.size();
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        TextView iconNameTv;
        ImageView addressEditIv;
        TextView consigneeTv, consigneePhoneTv, addressTv;
        RelativeLayout rootLayout;

        /**
         * Views are looked up once per holder, and the grey oval badge behind the initial is built
         * here rather than on every bind.
         */
        AddressHolder(View itemView) {
            super(itemView);
            iconNameTv = (TextView) itemView.findViewById(R.id.icon_name_tv);
            addressEditIv = (ImageView) itemView.findViewById(R.id.address_edit_iv);
            consigneeTv = (TextView) itemView.findViewById(R.id.consignee_tv);
            consigneePhoneTv = (TextView) itemView.findViewById(R.id.consignee_phone_tv);
            addressTv = (TextView) itemView.findViewById(R.id.address_tv);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.address_root_layout);
            int color = mContext.getResources().getColor(R.color.gray_b8);
            GradientDrawable geDrawable = GradientDrawableUtils.getOvalShapDrawable(color, 1, color, 0, 0);
            iconNameTv.setBackground(geDrawable);
            if (editClickListener != null) {
                addressEditIv.setOnClickListener(editClickListener);
            }
            if (itemLongClickListener != null) {
                rootLayout.setOnLongClickListener(itemLongClickListener);
            }
            if (itemClickListener != null) {

                rootLayout.setOnClickListener(itemClickListener);
            }
        }
    }
}
