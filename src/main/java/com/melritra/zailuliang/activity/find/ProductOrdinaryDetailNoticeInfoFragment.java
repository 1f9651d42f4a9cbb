/*
 * Shows a product's notice list, taken from the tips of a detail entity passed in through fragment
 * arguments. newInstance stores the entity under the "proddetail" key, and initData reads it back
 * into mFindProdShopDetailsEntity. initWidget then binds the views and, only when the entity is
 * present, hands its tips to displayNoticeInfo. displayNoticeInfo wraps the tips in a
 * FindProductNoticeListAdapter on mProductNoticeLv.
 */
package com.melritra.zailuliang.activity.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.FindProductNoticeListAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsNotifyEntity;

import java.util.List;

public class ProductOrdinaryDetailNoticeInfoFragment extends BaseFragment{

    /**
     * Holds the entity restored in initData; it is null when newInstance was given null, and
     * initWidget checks for that.
     */
    FindProdShopDetailsEntity mFindProdShopDetailsEntity;

    ListView mProductNoticeLv;

    /**
     * A null entity is simply not stored, but a Bundle is still set, so getArguments is non-null
     * later in initData.
     */
    public static ProductOrdinaryDetailNoticeInfoFragment newInstance(FindProdShopDetailsEntity findProdShopDetailsEntity){
        ProductOrdinaryDetailNoticeInfoFragment fragment = new ProductOrdinaryDetailNoticeInfoFragment();

        Bundle args = new Bundle();
        if (findProdShopDetailsEntity!=null){
            args.putSerializable("proddetail",findProdShopDetailsEntity);
        }

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not generated from the
        // container.
        return inflater.inflate(R.layout.find_fragment_product_ordinary_details_detailinfo_notice_layout,null);
    }

    @Override
    protected void dispatchNetResponse(String url, int statu, String raw, Object result) {

    }

    @Override
    protected void initData() {
        super.initData();
        // Bundle.getSerializable yields null for the missing key, so a null passed to newInstance
        // comes back as null here.
        mFindProdShopDetailsEntity = (FindProdShopDetailsEntity) getArguments().getSerializable("proddetail");
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        ButterKnife.bind(this,view);
        if (mFindProdShopDetailsEntity!=null){
            displayNoticeInfo(mFindProdShopDetailsEntity.getTips());
        }
    }

    private void displayNoticeInfo(List<FindProdShopDetailsNotifyEntity> findProdShopDetailsNotifyEntityList){
        // Null or empty tips leave the ListView without any adapter, so nothing is listed.
        if (findProdShopDetailsNotifyEntityList!=null && !findProdShopDetailsNotifyEntityList.isEmpty()){
            FindProductNoticeListAdapter findProductNoticeListAdapter = new FindProductNoticeListAdapter(mProductNoticeLv,findProdShopDetailsNotifyEntityList);
            mProductNoticeLv.setAdapter(findProductNoticeListAdapter);
        }

    }
}
