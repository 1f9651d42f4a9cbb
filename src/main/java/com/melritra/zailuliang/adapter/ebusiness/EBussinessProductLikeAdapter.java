/*
 * Shows recommended product images as squares of a fixed pixel size loaded through BitmapManager;
 * tapping an image opens the product details screen for that item's id.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.ebusiness.EbProdDetailsLikeEntity;

import java.util.List;

/**
 * 功能描述:猜你喜欢
 */
public class EBussinessProductLikeAdapter extends RecyclerBaseAdapter<EbProdDetailsLikeEntity> {

    private BitmapManager mImageLoader = BitmapManager.get();

    private int mInt;

    /**
     * i is the side length in pixels of each square image.
     */
    public EBussinessProductLikeAdapter(Context context, List<EbProdDetailsLikeEntity> datas, int i) {
        super(context, datas, R.layout.ebussiness_product_like_item_layout);
        this.mInt = i;
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, EbProdDetailsLikeEntity datas) {
        ImageView imageView = (ImageView) holder.getView(R.id.img_iv);
        // Both sides get the same value, so every image is square whatever the source's aspect
        // ratio. This is redone on each bind because holders are reused.
        imageView.getLayoutParams().width = mInt;
        imageView.getLayoutParams().height = mInt;
        mImageLoader.display(imageView, datas.picture);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener created on this bind captures the current item, so a reused holder
                // always opens the product it now shows.
                EBussinessProdDetailsActivity.launcher(mContext, datas.id);
            }
        });
    }
}
