/*
 * Binds each shop type's name into a row of the screening list. The first row gets 7dp top and
 * bottom margins. Every other row has its margins set back to zero, because a recycled row may
 * still carry the first row's margins.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.find.FindBusinessShop;

import java.util.List;

public class FindMerchantScreenAdapter extends RecyclerBaseAdapter<FindBusinessShop.ShopTypes> {

    public FindMerchantScreenAdapter(Context context, List list) {
        super(context, list, R.layout.find_item_merchant_screen);
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, FindBusinessShop.ShopTypes shopTypesEntity) {
        TextView mTitleTv = (TextView) holder.getView(R.id.type_tv);
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mTitleTv.getLayoutParams();
        // Uses the holder's adapter position, so only the row currently at index 0 gets the extra
        // spacing.
        if (holder.getAdapterPosition() == 0) {
            int margin = DensityUtils.dip2px(mContext, 7);
            mLayoutParams.setMargins(0, margin, 0, margin);
        } else
            mLayoutParams.setMargins(0, 0, 0, 0);
        mTitleTv.setText(shopTypesEntity.n);

    }
}
