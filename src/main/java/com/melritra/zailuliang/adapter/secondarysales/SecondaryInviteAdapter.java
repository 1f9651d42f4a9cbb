/*
 * Fills each secondarysales_invite_item row of an AbsListView through the OAdapter convert hook
 * with an invited user's avatar, creation time, phone and nickname; the selected flag is not read.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.secondarysales.SecondaryInviteBean;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.Collection;

public class SecondaryInviteAdapter extends OAdapter<SecondaryInviteBean.SecondaryInviteList> {
    public SecondaryInviteAdapter(AbsListView listView, Collection<SecondaryInviteBean.SecondaryInviteList> objects) {
        super(listView, objects, R.layout.secondarysales_invite_item);
    }

    @Override
    public void convert(AdapterHolder holder, SecondaryInviteBean.SecondaryInviteList item, boolean selected) {
        TextView timeTv = holder.getView(R.id.time_tv);
        CircleImageView headImg = holder.getView(R.id.head_img);
        TextView nameTv = holder.getView(R.id.name_tv);
        TextView phoneTv = holder.getView(R.id.phone_tv);

        BitmapManager.get().display(headImg, item.photo);
        // create_time is multiplied by 1000 before formatting. The 1000L keeps the product in long
        // arithmetic, since a value such as 1,700,000,000 times 1000 would exceed the int range.
        timeTv.setText(DateUtil.getHHMMDate(item.create_time * 1000L));
        phoneTv.setText(item.phone);
        nameTv.setText(item.nickname);
    }
}
