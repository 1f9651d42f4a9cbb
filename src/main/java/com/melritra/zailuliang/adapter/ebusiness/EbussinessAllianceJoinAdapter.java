/*
 * Renders the members of a join list in a RecyclerView. The RecyclerBaseAdapter base class is
 * given the item layout, and convert fills each row with an avatar loaded from the item's h field
 * and the member's name.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.ebusiness.EbAllianceListBean;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

public class EbussinessAllianceJoinAdapter extends RecyclerBaseAdapter<EbAllianceListBean> {

    /**
     * One BitmapManager instance is kept for all rows and used to load every avatar.
     */
    private BitmapManager mManager = BitmapManager.get();

    public EbussinessAllianceJoinAdapter(Context context, List<EbAllianceListBean> list) {
        super(context, list, R.layout.ebussiness_alliance_details_join_item);
    }

    @Override
    protected void convert(RecyclerBaseHolder helper, EbAllianceListBean item) {
        TextView nameTv = (TextView) helper.getView(R.id.name_tv);
        CircleImageView iconIv = (CircleImageView) helper.getView(R.id.icon_iv);
        mManager.display(iconIv, item.h);
        nameTv.setText(item.name);
    }

}
