/*
 * Binds BatteryContacts entries into battery_contacts_item rows through RecyclerBaseAdapter, which
 * calls convert with each holder and item. Each row shows the name, the phone, a grey oval badge
 * with the name's first character, and a themed share button. Share clicks go to whichever
 * listener setShareClick set last.
 */
package com.melritra.zailuliang.adapter.battery;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.battery.BatteryContacts;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

public class BatteryContactsAdapter extends RecyclerBaseAdapter<BatteryContacts>{
    /**
     * Read when the share button is clicked, not when the row is bound, so it can be set or
     * replaced after rows exist; while null the button does nothing.
     */
    public View.OnClickListener shareClick;
    public BatteryContactsAdapter(Context ctx, List<BatteryContacts> list) {
        super(ctx, list, R.layout.battery_contacts_item);
    }
    public void setShareClick(View.OnClickListener shareClick){
        this.shareClick = shareClick;
    }
    @Override
    protected void convert(RecyclerBaseHolder holder, BatteryContacts data) {
       ((TextView)holder.getView(R.id.name_tv)).setText(data.name);
        TextView phoneTv = (TextView)holder.getView(R.id.phone_tv);
        TextView shareTv = (TextView)holder.getView(R.id.share_tv);
        phoneTv.setText(data.phone);
        TextView nameTv = (TextView)holder.getView(R.id.icon_name_tv);
        int colorRes = mContext.getResources().getColor(R.color.gray_b8);
        // A new oval badge drawable is built on each bind, with the grey colour used for both fill
        // and border.
        GradientDrawable geDrawable = GradientDrawableUtils.getOvalShapDrawable(colorRes, 1, colorRes, 0, 0);
        nameTv.setBackground(geDrawable);
        // Names longer than one character are cut to their first; a blank name leaves the badge
        // text as it was.
        if (!StringUtils.isNullWithTrim(data.name)) {
            if (data.name.length() > 1) {
                nameTv.setText(data.name.substring(0, 1));
            } else {
                nameTv.setText(data.name);
            }
        }
        // Corner radius of 5dp, converted to pixels for the device's density.
        ThemeColorUtils.setBtnBgColorRadio(shareTv, DensityUtils.dip2px(mContext, 5));
        // The contact is carried on the clicked view's tag, so the share listener reads the item
        // from getTag() rather than from a position.
        shareTv.setTag(data);
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClick != null) {
                    shareClick.onClick(v);
                }
            }
        });

    }
}
