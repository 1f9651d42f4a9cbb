/*
 * Shows a product's detail area as three radio tabs, each backed by a child fragment in one
 * container. newInstance stores the entity in the arguments, initData reads it back, and
 * initWidget adjusts the tabs by type id, copies the entity into a FindProdShopDetailsEntity and
 * wires the tabs. Checking a tab creates its fragment the first time and caches it in a field.
 * showCheckFragmnet then hides every cached fragment before showing that one, so switching tabs
 * keeps each child instead of recreating it.
 */
package com.melritra.zailuliang.activity.optimization;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.ProductOrdinaryDetailImgTxtInfoFragment;
import com.melritra.zailuliang.activity.find.ProductOrdinaryDetailNoticeInfoFragment;
import com.melritra.zailuliang.activity.find.ProductOrdinaryDetailSpecInfoFragment;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;
import com.melritra.zailuliang.data.optimization.OptProdShopDetailsEntity;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.StateDrawableUtils;

public class OptimizationProductDetailInfoFragment extends BaseFragment{
	RadioGroup mRadioGroup;
	RadioButton mRadio1;
	RadioButton mRadio2;
	RadioButton mRadio3;
    View mView;
	private BaseFragment mProductImgtxtFragmnet;
	private BaseFragment mProductSpecFragmnet;
	private BaseFragment mProductNoticeFragmnet;
	private OptProdShopDetailsEntity mDetailsEntity;
	private FindProdShopDetailsEntity mShopDetailsEntity;

	private Unbinder unbinder;


	/**
	 * Puts the entity under the key "proddetail" only when it is non-null, which leaves the bundle
	 * empty for null. initWidget needs a real entity, because it reads the type id straight away.
	 */
	public static OptimizationProductDetailInfoFragment newInstance(OptProdShopDetailsEntity prodDetailsEntity){
		OptimizationProductDetailInfoFragment fragment = new OptimizationProductDetailInfoFragment();
		Bundle bundle = new Bundle();
		if(prodDetailsEntity != null){
			bundle.putSerializable("proddetail", prodDetailsEntity);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

    @Override
    protected void dispatchNetResponse(String url, int type, String code, Object obj) {

    }

    @Override
	protected void initData() {
		super.initData();
		// Reads the entity back from the arguments. initWidget relies on this having run first,
		// since it uses mDetailsEntity at once.
		mDetailsEntity = (OptProdShopDetailsEntity) getArguments().getSerializable("proddetail");
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
        // Type id 1 hides mView and the specifications tab and gives the first tab a different
        // label, leaving two tabs; any other id shows all three. Both branches set visibility
        // explicitly.
        if(mDetailsEntity.getTypeid()==1){
            mView.setVisibility(View.GONE);
            mRadio2.setVisibility(View.GONE);
            mRadio1.setText("图文详情");
        }else{
            mView.setVisibility(View.VISIBLE);
            mRadio2.setVisibility(View.VISIBLE);
            mRadio1.setText("商品详情");
        }
        // The copy must exist before initTabView, because checking the first tab there immediately
        // builds a child fragment from mShopDetailsEntity.
        initDetailsEntity(mDetailsEntity);
		initTabView();
	}

	private void initDetailsEntity(OptProdShopDetailsEntity optDetails){
		mShopDetailsEntity = new FindProdShopDetailsEntity();
		mShopDetailsEntity.setDescription(optDetails.getDescription());
		mShopDetailsEntity.setImage_desc(optDetails.getImage_desc());
		mShopDetailsEntity.setSpecs(optDetails.getSpecs());
		mShopDetailsEntity.setTips(optDetails.getTips());
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.optimization_fragment_product_grouppurchase_detailinfo_layout, null);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	private void initTabView() {
		// Builds one state list from the skin's two tab colours and shares it across all three
		// tabs, so each tab's text colour follows its checked state without listener code.
		ColorStateList colorStateList = StateDrawableUtils.getStateListTextColor(SkinUtils.getInstance().getContentTabDColor(), SkinUtils.getInstance().getContentTabColor());
		mRadio1.setTextColor(colorStateList);
		mRadio2.setTextColor(colorStateList);
		mRadio3.setTextColor(colorStateList);
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.product_ordinary_detailinfo_pdetail: {
						if (mProductImgtxtFragmnet == null) {
							if(mDetailsEntity.getTypeid()==1){
								mProductImgtxtFragmnet = ProductOrdinaryDetailImgTxtInfoFragment.newInstance(mShopDetailsEntity);
							}else{
								mProductImgtxtFragmnet = ProductOrdinaryDetailImgTxtInfoFragment.newInstance(mShopDetailsEntity);
							}
						}
						showCheckFragmnet(mProductImgtxtFragmnet);
						break;
					}
					case R.id.product_ordinary_detailinfo_specifications: {
						if (mProductSpecFragmnet == null) {
							mProductSpecFragmnet = ProductOrdinaryDetailSpecInfoFragment.newInstance(mShopDetailsEntity);
						}
						showCheckFragmnet(mProductSpecFragmnet);
						break;
					}
					case R.id.product_ordinary_detailinfo_notice: {
						if (mProductNoticeFragmnet == null) {
							mProductNoticeFragmnet = ProductOrdinaryDetailNoticeInfoFragment.newInstance(mShopDetailsEntity);
						}
						showCheckFragmnet(mProductNoticeFragmnet);
						break;
					}
				}
			}
		});

		// Checking the first tab after the listener is registered fires onCheckedChanged, which
		// creates and shows the first fragment. Without this the container stays empty until the
		// user taps a tab.
		RadioButton radioButton = mRadioGroup.findViewById(R.id.product_ordinary_detailinfo_pdetail);
		//必须手动调用
		radioButton.setChecked(true);
	}

	/**
	 * Hides all cached children and adds the target to the container only on first use, since
	 * adding an already added fragment throws. It then shows the target, all in one transaction.
	 * commitAllowingStateLoss lets this run after state was saved instead of throwing, at the cost
	 * of the change possibly not being restored.
	 */
	private void showCheckFragmnet(BaseFragment tagFragment) {
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		if (mProductImgtxtFragmnet != null)
			fragmentTransaction.hide(mProductImgtxtFragmnet);
		if (mProductSpecFragmnet != null) {
			fragmentTransaction.hide(mProductSpecFragmnet);
		}
		if (mProductNoticeFragmnet != null)
			fragmentTransaction.hide(mProductNoticeFragmnet);

		if (!tagFragment.isAdded()) {
			fragmentTransaction.add(R.id.product_ordinary_detailinfo_coantainer, tagFragment);
		}
		fragmentTransaction.show(tagFragment);
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
    public void onDestroyView() {
        super.onDestroyView();
		// Clears the bound view fields once the view is gone; unbinding a second time throws
		// IllegalStateException.
		unbinder.unbind();
    }
}
