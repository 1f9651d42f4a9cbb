/*
 * Fills rows of a list layout from ProductIndexEntity items whose mode type decides what their
 * data object holds. Mode 0 with an Integer shows a number of draws with the luck image. Mode 1
 * with a PrizeBean shows the prize name and count plus a description. OAdapter supplies the holder
 * and calls convert for each row with the luck_pay_info_item layout.
 */
package com.melritra.zailuliang.adapter.luck;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.luck.LuckMainActivity;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.luck.LuckPayInfoBean;

import java.util.Collection;

public class LuckPayInfoAdapter extends OAdapter<ProductIndexEntity> {
    public LuckPayInfoAdapter(AbsListView view, Collection<ProductIndexEntity> mDatas) {
        super(view, mDatas, R.layout.luck_pay_info_item);
    }

    @Override
    public void convert(AdapterHolder helper, ProductIndexEntity item, boolean isScrolling) {
        TextView prizeTv = (TextView) helper.getView(R.id.prize_tv);
        TextView descriptionTv = (TextView) helper.getView(R.id.description_tv);
        ImageView luckIv = (ImageView) helper.getView(R.id.luck_cv);
        // Both the mode and the object's runtime type must match. Any other mix runs neither
        // branch, so the text views keep whatever a recycled row last held.
        if (item.getModeType() == 0 && item.getDataObject() instanceof Integer){
            Integer count = (Integer)item.getDataObject();
            descriptionTv.setVisibility(View.GONE);
            luckIv.setVisibility(View.VISIBLE);
            // A count of 3 is inserted into the draw text as the number 3.
            prizeTv.setText("抽奖"+count+"次");
        }else if (item.getModeType() ==1 && item.getDataObject() instanceof LuckPayInfoBean.PrizeBean){
            LuckPayInfoBean.PrizeBean prizes = (LuckPayInfoBean.PrizeBean)item.getDataObject();
            prizeTv.setText(prizes.prizeName + "*"+prizes.winPrizeNum);
            // The description is built from a string resource that takes the app name as its
            // argument.
            descriptionTv.setText(mCxt.getString(R.string.prizes_tips,mCxt.getString(R.string.app_name)));
            descriptionTv.setVisibility(View.VISIBLE);
            luckIv.setVisibility(View.GONE);
        }
        // Set on every bind whatever the branch, replacing the previous listener. Tapping opens
        // LuckMainActivity from the adapter's Context.
        luckIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuckMainActivity.launcher(mCxt);
            }
        });
    }
}
