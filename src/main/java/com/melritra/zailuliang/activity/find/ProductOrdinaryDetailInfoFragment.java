/*
 * Hosts three tabs of product detail (picture-and-text, specification and purchase notice),
 * switched by a radio group. The detail entity from arguments is passed to each tab fragment when
 * that tab is first chosen. Tab fragments live in the child fragment manager under their class
 * names. initTabView first recovers any that the manager already holds; showCheckFragmnet then
 * hides all known tabs, adds the chosen one if needed and shows it. Checking the first button at
 * the end of initTabView opens the picture-and-text tab.
 */
package com.melritra.zailuliang.activity.find;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.StateDrawableUtils;

/**
 * 发现普通类型商店商品详情信息fragment
 */

public class ProductOrdinaryDetailInfoFragment extends BaseFragment {
    RadioGroup mRadioGroup;
    RadioButton mRadio1;
    RadioButton mRadio2;
    RadioButton mRadio3;

    private FindProdShopDetailsEntity mFindProdShopDetailsEntity;
    /**
     * Null until the tab is first shown or recovered from the child manager; once set, it is
     * reused for every later switch so the tab keeps its state.
     */
    private BaseFragment mProductImgtxtFragmnet;
    private BaseFragment mProductSpecFragmnet;
    private BaseFragment mProductNoticeFragmnet;

    public static ProductOrdinaryDetailInfoFragment newInstance(FindProdShopDetailsEntity findProdShopDetailsEntity) {
        ProductOrdinaryDetailInfoFragment fragment = new ProductOrdinaryDetailInfoFragment();
        Bundle bundle = new Bundle();
        if (findProdShopDetailsEntity != null) {
            bundle.putSerializable("proddetail", findProdShopDetailsEntity);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.find_fragment_product_ordinary_details_detailinfo_layout, null);
    }

    @Override
    protected void initData() {
        super.initData();
        mFindProdShopDetailsEntity = (FindProdShopDetailsEntity) getArguments().getSerializable("proddetail");
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        ButterKnife.bind(this, root);
        initTabView();
    }

    private void initTabView() {
        // All three buttons share one ColorStateList built from the skin's two content-tab colors.
        ColorStateList textsc = StateDrawableUtils.getStateListTextColor(SkinUtils.getInstance().getContentTabDColor(), SkinUtils.getInstance().getContentTabColor());
        mRadio1.setTextColor(textsc);
        mRadio2.setTextColor(textsc);
        mRadio3.setTextColor(textsc);
        // Pick up tab fragments that the child manager restored, so they are reused and not added again.
        FragmentManager manager = getChildFragmentManager();
        if (mProductImgtxtFragmnet == null) {
            mProductImgtxtFragmnet = (BaseFragment) manager.findFragmentByTag(ProductOrdinaryDetailImgTxtInfoFragment.class.getName());
        }
        if (mProductSpecFragmnet == null) {
            mProductSpecFragmnet = (BaseFragment) manager.findFragmentByTag(ProductOrdinaryDetailSpecInfoFragment.class.getName());
        }
        if (mProductNoticeFragmnet == null) {
            mProductNoticeFragmnet = (BaseFragment) manager.findFragmentByTag(ProductOrdinaryDetailNoticeInfoFragment.class.getName());
        }
        // The listener must be set before the button is checked below, or the first tab would
        // never be shown.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    //点击介绍
                    case R.id.product_ordinary_detailinfo_pdetail:
                        // Each tab fragment is created on first use only, from the same entity.
                        if (mProductImgtxtFragmnet == null) {
                            mProductImgtxtFragmnet = ProductOrdinaryDetailImgTxtInfoFragment.newInstance(mFindProdShopDetailsEntity);
                        }
                        showCheckFragmnet(mProductImgtxtFragmnet);
                        break;
                    //点击规格
                    case R.id.product_ordinary_detailinfo_specifications:
                        if (mProductSpecFragmnet == null) {
                            mProductSpecFragmnet = ProductOrdinaryDetailSpecInfoFragment.newInstance(mFindProdShopDetailsEntity);
                        }
                        showCheckFragmnet(mProductSpecFragmnet);
                        break;
                    //点击购买须知
                    case R.id.product_ordinary_detailinfo_notice:
                        if (mProductNoticeFragmnet == null) {
                            mProductNoticeFragmnet = ProductOrdinaryDetailNoticeInfoFragment.newInstance(mFindProdShopDetailsEntity);
                        }
                        showCheckFragmnet(mProductNoticeFragmnet);
                        break;
                }
            }
        });
        // Checking this button fires the listener above, which shows the picture-and-text tab.
        RadioButton btn1 = (RadioButton) mRadioGroup.findViewById(R.id.product_ordinary_detailinfo_pdetail);
        btn1.setChecked(true);
    }

    private void showCheckFragmnet(BaseFragment fragment) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every known tab is hidden first, so exactly the chosen one is visible after the commit,
        // whatever was shown before.
        if (mProductImgtxtFragmnet != null) {
            transaction.hide(mProductImgtxtFragmnet);
        }
        if (mProductSpecFragmnet != null) {
            transaction.hide(mProductSpecFragmnet);
        }
        if (mProductNoticeFragmnet != null) {
            transaction.hide(mProductNoticeFragmnet);
        }
        if (!fragment.isAdded()) {
            // The tag is the class name, the same tag initTabView looks up, so recovered fragments
            // are found again instead of being added twice.
            transaction.add(R.id.product_ordinary_detailinfo_coantainer, fragment, fragment.getClass().getName());
        }
        transaction.show(fragment);
        // commitAllowingStateLoss lets the switch run even after the host's state is saved, at the
        // cost that such a change may not be restored later.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void dispatchNetResponse(String operationCode, int requestType, String msg, Object object) {

    }
}
