/*
 * Shows a product's specification list, taken from a detail entity passed in through fragment
 * arguments. newInstance stores the entity under "proddetail", initData restores it, and
 * initWidget calls initListView. initListView puts the entity's specs into a
 * FindProductSpecinfoListAdapter on mSpecListView. Unlike the notice fragment, ButterKnife binding
 * happens in inflaterView, right after the layout is inflated.
 */
package com.melritra.zailuliang.activity.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.FindProductSpecinfoListAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;

public class ProductOrdinaryDetailSpecInfoFragment extends BaseFragment{

    FindProdShopDetailsEntity mFindProdShopDetailsEntity;

    ListView mSpecListView;


    /**
     * As in the notice fragment, a null entity is not stored, and an empty Bundle is still
     * attached.
     */
    public static ProductOrdinaryDetailSpecInfoFragment newInstance(FindProdShopDetailsEntity findProdShopDetailsEntity){
        ProductOrdinaryDetailSpecInfoFragment fragment = new ProductOrdinaryDetailSpecInfoFragment();

        Bundle args = new Bundle();
        if (findProdShopDetailsEntity!=null){
            args.putSerializable("proddetail",findProdShopDetailsEntity);
        }

        fragment.setArguments(args);

        return fragment;
    }




    @Override
    protected View inflaterView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState){
        View view =  inflater.inflate(R.layout.find_fragment_product_ordinary_details_detailinfo_spec_layout,null);
        // Binding here ties the view fields to this root as soon as it exists, instead of waiting
        // for initWidget.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void dispatchNetResponse(String url, int statu,String raw, Object result) {

    }

    @Override
    protected void initData() {
        super.initData();
        // Null when newInstance received null, because the key was never put.
        mFindProdShopDetailsEntity = (FindProdShopDetailsEntity) getArguments().getSerializable("proddetail");
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        initListView();
    }

    private void initListView(){
        // Without an entity no adapter is set; the specs list itself is passed on with no null or
        // empty check.
        if (mFindProdShopDetailsEntity == null) return;
        FindProductSpecinfoListAdapter findProductSpecinfoListAdapter = new FindProductSpecinfoListAdapter(mSpecListView,mFindProdShopDetailsEntity.getSpecs());
        mSpecListView.setAdapter(findProductSpecinfoListAdapter);
    }

}
