/*
 * Binds a list of TakeAwayAddressBean entries into address rows of a RecyclerView. Each row shows
 * avatar text taken from the contact name, the name itself, a formatted mobile number, and one
 * address line prefixed with optional highlighted tags. Click, long-click and edit listeners come
 * in through setters and are attached when each AddressHolder is built. onBindViewHolder stores
 * the row position in view tags so those shared listeners can tell which row was touched. The list
 * given to the constructor is kept by reference and read on every bind.
 */
package com.melritra.zailuliang.adapter.ebusiness;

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
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.widget.RoundBackgroundColorSpan;

import java.util.List;

public class EbussinessAddressAdapter extends RecyclerView.Adapter<EbussinessAddressAdapter.AddressHolder> {

    private Context mContext;
    /**
     * These listeners are read only in the AddressHolder constructor, so they must be set before
     * the RecyclerView creates its holders; a listener set later reaches only holders created
     * afterwards.
     */
    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;
    private View.OnClickListener editClickListener;

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<TakeAwayAddressBean> addressList;

    public EbussinessAddressAdapter(Context context, List<TakeAwayAddressBean> list) {
        this.mContext = context;
        this.addressList = list;
    }

    public void setItemOnClickListener(View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setOnItemDeleteListener(View.OnLongClickListener clickListener) {
        this.itemLongClickListener = clickListener;
    }

    public void setOnEditListener(View.OnClickListener clickListener) {
        this.editClickListener = clickListener;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View addressView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_address_layout, parent, false);
        return new AddressHolder(addressView);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        // One listener instance is shared by every row, so these position tags are what it reads
        // back to find the touched row.
        holder.rootLayout.setTag(position);
        holder.addressEditIv.setTag(position);
        TakeAwayAddressBean addressBean = addressList.get(position);

        String consigneeStr = addressBean.contact;
        if (!StringUtils.isNullWithTrim(consigneeStr)) {
            // Only a name of exactly two characters is shown whole in the round avatar; any other
            // length shows its first character, so a three-character name shows one character.
            if (consigneeStr.length() <= 2 && consigneeStr.length() >= 2) {
                holder.iconNameTv.setText(consigneeStr);
            } else {
                holder.iconNameTv.setText(consigneeStr.substring(0, 1));
            }
            holder.consigneeTv.setText(consigneeStr);
        } else {
            // A blank or null name clears both views so a recycled row does not keep the previous
            // contact's text.
            holder.iconNameTv.setText("");
            holder.consigneeTv.setText("");
        }
        if (!StringUtils.isNullWithTrim(addressBean.mobile)) {
            String mobile = PhoneUtils.MobileNumFormat(addressBean.mobile);
            holder.consigneePhoneTv.setText(mobile);
        } else {
            holder.consigneePhoneTv.setText("");
        }

        // Non-blank parts are joined in the order province, city, district, address, detailaddr,
        // each followed by a tab except detailaddr; blank parts are skipped entirely.
        StringBuilder addressSb = new StringBuilder();
        if (!StringUtils.isNullWithTrim(addressBean.province)) {
            addressSb.append(addressBean.province).append("\t");
        }
        if (!StringUtils.isNullWithTrim(addressBean.city)) {
            addressSb.append(addressBean.city).append("\t");
        }
        if (!StringUtils.isNullWithTrim(addressBean.district)) {
            addressSb.append(addressBean.district).append("\t");
        }
        if (!StringUtils.isNullWithTrim(addressBean.address)) {
            addressSb.append(addressBean.address).append("\t");
        }
        if (!StringUtils.isNullWithTrim(addressBean.detailaddr)) {
            addressSb.append(addressBean.detailaddr);
        }

        String defaultTag = "";
        String addressTag = "";

        //默认地址标签
        if (addressBean.defaultFlag == 1) {
            defaultTag = " 默认  ";
        }
        //地址类型标签
        switch (addressBean.addressType) {
            case 1:
                addressTag = " 家  ";
                break;

            case 2:
                addressTag = " 公司  ";
                break;

            case 3:
                addressTag = " 学校  ";
                break;

            case 4:
                addressTag = " 其它  ";
                break;
        }

        // The tags are prepended so their span offsets below count from index 0 of the final text.
        addressSb.insert(0,defaultTag+addressTag);

        SpannableString sbTag = new SpannableString(addressSb.toString());

        // Each span stops one character before its tag ends so trailing spaces stay unstyled as a
        // gap: " 默认  " has length 5, so its span covers 0 to 4 exclusive, and " 家  " then runs
        // from 5 to 8 exclusive. With no default tag, the type tag's offsets start at 0.
        int start = 0;
        int end = defaultTag.length()-1;
        int startAddress= defaultTag.length();
        int endAddress = (defaultTag + addressTag).length()-1;

        // Spans are set only for non-empty tags; an empty tag would give an end of -1, which
        // setSpan rejects.
        if (!TextUtils.isEmpty(defaultTag)){
            sbTag.setSpan(new RoundBackgroundColorSpan(mContext.getResources().getColor(R.color.red_fe), Color.WHITE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(addressTag)){
            sbTag.setSpan(new RoundBackgroundColorSpan(mContext.getResources().getColor(R.color.gray_40), Color.WHITE), startAddress, endAddress, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.addressTv.setText(sbTag);
    }

    @Override
    public int getItemCount() {
        return (addressList == null) ? 0 : addressList.size();
    }

    /**
     * An inner class because it reads the adapter's context and listener fields while being
     * constructed; it looks up the row views once and gives the avatar a round gray_b8 background.
     */
    public class AddressHolder extends RecyclerView.ViewHolder {
        TextView iconNameTv;
        ImageView addressEditIv;
        TextView consigneeTv;
        TextView consigneePhoneTv;
        TextView addressTv;
        RelativeLayout rootLayout;

        public AddressHolder(View itemView) {
            super(itemView);
            iconNameTv = (TextView) itemView.findViewById(R.id.icon_name_tv);
            addressEditIv = (ImageView) itemView.findViewById(R.id.address_edit_iv);
            consigneeTv = (TextView) itemView.findViewById(R.id.consignee_tv);
            consigneePhoneTv = (TextView) itemView.findViewById(R.id.consignee_phone_tv);
            addressTv = (TextView) itemView.findViewById(R.id.address_tv);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.address_root_layout);
            int iconColor = mContext.getResources().getColor(R.color.gray_b8);
            GradientDrawable drawable = GradientDrawableUtils.getOvalShapDrawable(iconColor, 1, iconColor, 0, 0);
            iconNameTv.setBackground(drawable);
            // A listener that is still null when the holder is built is never attached to that
            // holder.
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
