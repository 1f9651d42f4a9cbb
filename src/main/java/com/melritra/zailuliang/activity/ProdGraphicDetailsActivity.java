/*
 * Shows a product's image-and-text details as a list. launcher puts the image-description list, as
 * a Serializable, and a text description into the intent extras. initData sets the title and reads
 * both values back. initWidget adds the description as a header row without a divider when it is
 * not blank, then fills the list with a DetailsImageAdapter built from the screen width.
 * setRootView binds the ListView with ButterKnife, and onDestroy clears the images in the attached
 * rows before unbinding.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.DetailsImageAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;

import java.io.Serializable;
import java.util.List;

public class ProdGraphicDetailsActivity extends BaseTitleBarActivity {

    public final static String DETAILS_IMAG_ARRAY = "img_array";
    public final static String DETAILS_IMAG_DESC = "img_desc";

    @BindView(R.id.graphic_details_list)
    ListView graphicDetailsList;
    private List<FindProdShopDetailsEntity.ImageDesc> mImageDescList;
    private Unbinder mUnbinder;
    private String desc;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_prod_graphic_details);
        mUnbinder = ButterKnife.bind(this);
    }

    public static void launcher(Context context, List<FindProdShopDetailsEntity.ImageDesc> mImageDescList, String desc) {
        Bundle bundle = new Bundle();
        // The cast needs the passed list's runtime class to implement Serializable, as ArrayList
        // does; otherwise it throws ClassCastException here.
        bundle.putSerializable(DETAILS_IMAG_ARRAY, (Serializable) mImageDescList);
        bundle.putString(DETAILS_IMAG_DESC, desc);
        Intent intent = new Intent(context, ProdGraphicDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.title_prod_graphic_details));
        mImageDescList = (List<FindProdShopDetailsEntity.ImageDesc>) getIntent().getExtras().getSerializable(DETAILS_IMAG_ARRAY);
        desc = getIntent().getExtras().getString(DETAILS_IMAG_DESC);


    }

    @Override
    public void initWidget() {
        super.initWidget();
        // If isNullWithTrim rejects the description, no header is added and the list shows only
        // images.
        if (!StringUtils.isNullWithTrim(desc)) {
            //描述文字作为列表头部
            TextView descView = new TextView(BaseApplication.getInstance());
            descView.setText(desc);
            descView.setTextColor(getResources().getColor(R.color.black));
            // Both sizes are converted from dp to pixels, so setTextSize must use COMPLEX_UNIT_PX;
            // with the default sp unit the pixel value would be scaled a second time.
            int textSize = DensityUtils.dip2px(this, 15);
            int padding = DensityUtils.dip2px(this, 10);
            descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            descView.setPadding(padding, padding, padding, padding);
            graphicDetailsList.addHeaderView(descView);
            graphicDetailsList.setHeaderDividersEnabled(false);

        }
        DetailsImageAdapter imageAdapter = new DetailsImageAdapter(mAppcation.mScreenW, mImageDescList);
        graphicDetailsList.setAdapter(imageAdapter);

    }

    @Override
    protected void onDestroy() {
        // Images are released before super.onDestroy and unbind, while graphicDetailsList is still
        // bound and its rows are still attached.
        destroyResourcese();
        super.onDestroy();
        mUnbinder.unbind();
    }

    private void destroyResourcese() {
        try {

            // Only rows attached to the ListView right now are visited. The description header has
            // no prod_comment_img view, so its lookup gives null and is skipped. Each image is
            // tagged imgview_cancel before its bitmap is cleared, and any exception quietly ends
            // the loop.
            for (int i = 0; i < graphicDetailsList.getChildCount(); i++) {
                ImageView imageView = (ImageView) graphicDetailsList
                        .getChildAt(i).findViewById(R.id.prod_comment_img);
                if (imageView == null) continue;
                imageView.setTag(R.id.imgview_cancel, true);
                imageView.setImageBitmap(null);
            }
        } catch (Exception e) {
        }
    }

}
