/*
 * Shows a title bar and two radio buttons that switch the content area between a commodity list
 * and a shop list, each hosted as a child fragment in content_frame_layout. inflaterView binds the
 * views through ButterKnife and then runs initView. initView themes the bar and checks the first
 * button, which fires onRadioGroupClick and creates and shows the commodity fragment. Each child
 * is created once, kept in a field and toggled with hide/show, so its state survives switching.
 * The back icon finishes the hosting activity.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

public class EBussinessTypeFragment extends BaseFragment {
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.rl_title_bar)
    RelativeLayout titleBarLayout;
    @BindView(R.id.left_iv)
    ImageView leftBtnIv;
    @BindView(R.id.titlebar_line)
    View titleBarLine;
    @BindView(R.id.find_radio_rg)
    RadioGroup radioGroup;
    @BindView(R.id.merchant_rb1)
    RadioButton merchantRbtn1;
    @BindView(R.id.merchant_rb2)
    RadioButton merchantRbtn2;

    private Unbinder mUnbinder;
    /**
     * Created lazily on first selection and reused afterwards, so each child keeps its state while
     * the other one is visible.
     */
    private BaseFragment mShopFragment, mCommodityFragment;

    public static EBussinessTypeFragment getInstance() {
        return new EBussinessTypeFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ebussiness_fragment_type, container, false);
        // Binding has to happen before initView, which touches the bound views; the returned
        // Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // With an immersive status bar the spacer takes the system status bar height; otherwise
        // height 0 collapses it.
        if (SkinUtils.getInstance().isSetStatusBar()) {//适应沉浸式状态栏
            statusView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        } else {
            statusView.getLayoutParams().height = 0;
        }
        ThemeColorUtils.setTopNavBgColor(statusView, titleBarLine);
        ThemeColorUtils.setTopNavBgColor(titleBarLayout, titleBarLine);
        leftBtnIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        leftBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        ThemeColorUtils.setTopNavRBTabColor(radioGroup, merchantRbtn1, null, merchantRbtn2, null, null);
        // Checking the first button fires onRadioGroupClick through the binding's listener, so the
        // commodity fragment is created and added before any shop fragment exists.
        merchantRbtn1.setChecked(true);
    }

    /**
     * Both buttons sit in one RadioGroup, so a switch calls this twice: once with isChecked false
     * for the old button, which only commits an empty transaction, and once with true for the new
     * one.
     */
    @OnCheckedChanged({R.id.merchant_rb1, R.id.merchant_rb2})
    public void onRadioGroupClick(CompoundButton radioButton, boolean isChecked) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        switch (radioButton.getId()) {
            case R.id.merchant_rb1://商品
                OLog.e("===========================================商品");
                if (isChecked) {
                    if (mCommodityFragment == null) {
                        // Template 2 selects the Type2 commodity list; a missing home result or
                        // any other value, e.g. 1, falls back to Type1.
                        if (mAppcation.getHomeResult() != null && mAppcation.getHomeResult().getPtype_template() == 2) {
                            mCommodityFragment = EBussinessCommodityType2Fragment.getInstance(false);
                        } else {
                            mCommodityFragment = EBussinessCommodityType1Fragment.getInstance(false);
                        }
                    }
                    if (!mCommodityFragment.isAdded()) {
                        ft.add(R.id.content_frame_layout, mCommodityFragment);
                    } else {
                        if (mCommodityFragment != null) {
                            ft.hide(mCommodityFragment);
                        }
                        if (mShopFragment != null) {
                            ft.hide(mShopFragment);
                        }
                    }
                    if (mCommodityFragment != null) {
                        ft.show(mCommodityFragment);
                    }
                }
                break;
            case R.id.merchant_rb2://店铺
                OLog.e("===========================================店铺");
                if (isChecked) {
                    if (mShopFragment == null) {
                        mShopFragment = EbussinessMerchantTypeFragment.getInstance(false);
                    }
                    // On its first selection the shop fragment is added into the same container
                    // while the commodity fragment is hidden.
                    if (!mShopFragment.isAdded()) {
                        if (mCommodityFragment != null) {
                            ft.hide(mCommodityFragment);
                        }
                        ft.add(R.id.content_frame_layout, mShopFragment);
                    } else {
                        if (mCommodityFragment != null) {
                            ft.hide(mCommodityFragment);
                        }
                        if (mShopFragment != null) {
                            ft.hide(mShopFragment);
                        }
                    }
                    if (mShopFragment != null) {
                        ft.show(mShopFragment);
                    }
                }
                break;
        }
        // Lets the switch commit even after the state has been saved, at the cost of the change
        // being lost if fragment state is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void dispatchNetResponse(String statusFlag, int requestCode, String resultMsg, Object response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views and both check listeners; a second call throws.
        mUnbinder.unbind();
    }
}
