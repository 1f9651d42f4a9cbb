/*
 * Binds AddressBean rows into list items, showing the contact, the mobile number and a full
 * address built from province, city, district and street, and marks the default address. Clicking
 * the check box or its label on a row whose flag is "0" passes the parsed address id to
 * CheckDefault. The delete and edit icons pass their data to the matching listener. Each click
 * calls its listener directly, so the three setters must be used before the list can be clicked.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.utils.ResourceFormat;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, so changes made by the caller show after notifyDataSetChanged;
     * refreshAdapter swaps in a new list.
     */
    private List<AddressBean> addressLists;
    public CheckDefault checkDefault;//默认
    public DeleteAddressListener deleteAddressListener;//删除
    public UpdateAddressListener updateAddressListener;//编辑

    public void setCheckDeFaultListener(CheckDefault checkDefault) {
        this.checkDefault = checkDefault;
    }

    public void setDeleteAddressListener(DeleteAddressListener deleteAddressListener) {
        this.deleteAddressListener = deleteAddressListener;
    }

    public void setUpdateAddressListener(UpdateAddressListener updateAddressListener) {
        this.updateAddressListener = updateAddressListener;
    }

    public AddressListAdapter(Context mContext, List<AddressBean> addressLists) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.addressLists = addressLists;
    }

    @Override
    public int getCount() {
        return addressLists.size();
    }

    @Override
    public Object getItem(int i) {
        return addressLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id.
        return i;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void refreshAdapter(List<AddressBean> addressLi) {
        this.addressLists = addressLi;
        this.notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row keeps its holder in the view tag, so the child views are looked up only
        // when the row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.csl_address_list_item, null);
            viewHolder.tv_contact = (TextView) convertView.findViewById(R.id.contact);
            viewHolder.tv_moible = (TextView) convertView.findViewById(R.id.phone);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.item_address);
            viewHolder.iv_default = (ImageView) convertView.findViewById(R.id.address_default);
            viewHolder.iv_delete = (ImageView) convertView.findViewById(R.id.address_delete);
            viewHolder.iv_edit = (ImageView) convertView.findViewById(R.id.address_edit);
            viewHolder.iv_check = (ImageView) convertView.findViewById(R.id.check_img);
            viewHolder.iv_check_address = (TextView) convertView.findViewById(R.id.check_address_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every bind, so a recycled row always acts on the address it
        // currently shows.
        final AddressBean address = addressLists.get(position);
        viewHolder.tv_contact.setText(address.getContact());
        viewHolder.tv_moible.setText(address.getMobile());
        // Fills the address_detailed_str format with the four parts in the order province, city,
        // district, street.
        String addr = ResourceFormat.formatStrResource(mContext, R.string.address_detailed_str, address.getProvince(),
                address.getCity(), address.getDistrict(), address.getAddress());
        viewHolder.tv_address.setText(addr);
        // Only a flag of exactly "1" shows the default marker and the checked box; any other value
        // shows an unchecked box.
        if (address.getDefault_flag().equals("1")) {
            viewHolder.iv_default.setVisibility(View.VISIBLE);
            viewHolder.iv_check.setBackgroundResource(R.drawable.cs_checkbox_checked);
        } else {
            viewHolder.iv_check.setBackgroundResource(R.drawable.cs_checkbox_normal);
            viewHolder.iv_default.setVisibility(View.GONE);
        }
        viewHolder.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a row that is already the default does nothing; address_id must be a
                // decimal integer string, or parseInt throws NumberFormatException.
                if (address.getDefault_flag().equals("0")) {
                    checkDefault.checkDefault(Integer.parseInt(address.getAddress_id()));
                }
            }
        });
        viewHolder.iv_check_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (address.getDefault_flag().equals("0")) {
                    checkDefault.checkDefault(Integer.parseInt(address.getAddress_id()));
                }
            }

        });
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the parsed address id together with the row position, so the caller can
                // remove the row locally.
                deleteAddressListener.deleteAddress(Integer.parseInt(address.getAddress_id()), position);
            }
        });
        viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAddressListener.updateAddress(address);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so getView does not look them up again on reuse.
     */
    private static class ViewHolder {
        TextView tv_contact;
        TextView tv_moible;
        TextView tv_address;
        ImageView iv_default;
        ImageView iv_delete;
        ImageView iv_edit;
        ImageView iv_check;
        TextView iv_check_address;
    }

    /**
     * 监听是否选中默认地址
     */
    public interface CheckDefault {
        /**
         * getView passes the parsed address id here, not a row position.
         */
        void checkDefault(int position);
    }

    /**
     * 删除地址
     */
    public interface DeleteAddressListener {
        /**
         * The first argument is the address id and the second is the row index in the list.
         */
        void deleteAddress(int position, int index);
    }


    /**
     * 编辑地址
     */
    public interface UpdateAddressListener {
        void updateAddress(AddressBean addressBean);
    }

}
