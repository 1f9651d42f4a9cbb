/*
 * Builds facility labels, each an icon with a name, and shows facilities the entry marks as
 * missing in a lighter gray. Each call to getView inflates a fresh row, so convertView is never
 * reused, and the mDrawable field only holds the drawable of the latest row.
 */
package com.melritra.zailuliang.adapter.information;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.information.SupportFacilFlagEntity;

import java.util.List;

/**
 * 配套设施
 */
public class InformationSupportFacilitiesAdapter extends BaseAdapter {

    private Context mContext;
    private List<SupportFacilFlagEntity> mFacilList;
    private Drawable mDrawable;

    public InformationSupportFacilitiesAdapter(Context context, List<SupportFacilFlagEntity> facilList) {
        this.mContext = context;
        this.mFacilList = facilList;
    }

    @Override
    public int getCount() {
        return (mFacilList == null) ? 0 : mFacilList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.information_item_flag_layout, parent, false);
        ImageView mFlagIv = (ImageView) mView.findViewById(R.id.facil_flag_iv);
        TextView mFlagTv = (TextView) mView.findViewById(R.id.facil_name_tv);
        SupportFacilFlagEntity facilFlagEntity = mFacilList.get(position);
        mFlagTv.setText(facilFlagEntity.name);
        // Text starts in gray_23 and is switched to gray_8d below for missing facilities.
        mFlagTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
        // mutate gives this row its own drawable state, so tinting it does not change other
        // drawables loaded from the same resource.
        mDrawable = mContext.getResources().getDrawable(facilFlagEntity.mResources).mutate();
        if (!facilFlagEntity.have) {
            //染色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDrawable.setTint(mContext.getResources().getColor(R.color.gray_8d));
            } else {
                mDrawable.setColorFilter(mContext.getResources().getColor(R.color.gray_8d), PorterDuff.Mode.SRC_IN);
            }
            mFlagTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
        }
        mFlagIv.setImageDrawable(mDrawable);
        return mView;
    }
}
