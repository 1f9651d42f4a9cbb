/*
 * Shows a product's picture-and-text description as a ListView. newInstance stores the detail
 * entity in arguments, and initData reads it back. initListView then places the description as a
 * text header, when it is not blank, above an image adapter built from the entity's image_desc and
 * the screen width.
 */
package com.melritra.zailuliang.activity.find;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.DetailsImageAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;

/**
 * 发现普通类型商店商品详情(文字图片介绍)fragment
 */

public class ProductOrdinaryDetailImgTxtInfoFragment extends BaseFragment {
    ListView graphicDetailsList;

    FindProdShopDetailsEntity mFindProdShopDetailsEntity;

    public static ProductOrdinaryDetailImgTxtInfoFragment newInstance(FindProdShopDetailsEntity findProdShopDetailsEntity) {
        ProductOrdinaryDetailImgTxtInfoFragment fragment = new ProductOrdinaryDetailImgTxtInfoFragment();
        Bundle bundle = new Bundle();
        // Arguments are always set, so getArguments in initData is non-null; the key itself is
        // present only for a non-null entity.
        if (findProdShopDetailsEntity != null) {
            bundle.putSerializable("proddetail", findProdShopDetailsEntity);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.find_fragment_product_ordinary_details_detailinfo_imgtxt_layout, null);
    }

    @Override
    protected void initData() {
        super.initData();
        mFindProdShopDetailsEntity = (FindProdShopDetailsEntity) getArguments().getSerializable("proddetail");
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Binding comes before initListView, which reads graphicDetailsList.
        ButterKnife.bind(this, root);
        initListView();
    }

    private void initListView() {
        //添加头数据
        if(!StringUtils.isNullWithTrim(mFindProdShopDetailsEntity.getDescription())){
            TextView headTextView = new TextView(BaseApplication.getInstance());
            headTextView.setText(mFindProdShopDetailsEntity.getDescription());
            headTextView.setTextColor(getResources().getColor(R.color.black));
            // Text size is converted from dp here and then set in raw pixels, so if 15 dp maps to
            // 45 px the font is 45 px and, unlike sp, does not follow the user's font-size
            // setting.
            int textSize = DensityUtils.dip2px(mContext, 15);
            int paddings = DensityUtils.dip2px(mContext, 10);
            headTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
            headTextView.setPadding(paddings, paddings, paddings, paddings);
            // The header is a plain row of the list, so it scrolls with the images; header
            // dividers are turned off so no line separates it from the first image.
            graphicDetailsList.addHeaderView(headTextView);
            graphicDetailsList.setHeaderDividersEnabled(false);
        }
        DetailsImageAdapter dImageAdapter = new DetailsImageAdapter(mAppcation.mScreenW, mFindProdShopDetailsEntity.getImage_desc());
        graphicDetailsList.setAdapter(dImageAdapter);
    }

    @Override
    protected void dispatchNetResponse(String operationCode, int requestType, String msg, Object object) {

    }
}
