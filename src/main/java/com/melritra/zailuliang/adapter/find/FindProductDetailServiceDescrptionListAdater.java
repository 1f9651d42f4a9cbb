/*
 * Shows service descriptions as rows with a name line and a description line. The constructor
 * computes a square BitmapParam, with each side one third of the screen width. convert sets only
 * the two text views from each FindProdShopDetailsNotifyEntity.
 */
package com.melritra.zailuliang.adapter.find;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.find.FindProdShopDetailsNotifyEntity;

import java.util.Collection;

public class FindProductDetailServiceDescrptionListAdater extends OAdapter<FindProdShopDetailsNotifyEntity> {


    private View.OnClickListener clickListener;

    private BitmapParam param;

    public FindProductDetailServiceDescrptionListAdater(AbsListView view, Collection<FindProdShopDetailsNotifyEntity> mDatas) {
        super(view, mDatas, R.layout.find_product_detail_servicedescription_list_item);
        initParams();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Integer division sets each side of the square to a third of the screen width, e.g. a 1080px
     * screen gives 360 x 360.
     */
    private void initParams() {
        int screenW = DensityUtils.getScreenW(mCxt);
        int width = screenW / 3;
        param = new BitmapParam(width, width);
    }

    @Override
    public void convert(AdapterHolder helper, FindProdShopDetailsNotifyEntity item, boolean isScrolling) {
        TextView name = (TextView) helper.getView(R.id.forum_detail_reward_item_nickname);
        TextView txt = (TextView) helper.getView(R.id.forum_detail_reward_item_desc_tv);
        name.setText(item.getName());
        txt.setText(item.getDescripe());
    }
}
