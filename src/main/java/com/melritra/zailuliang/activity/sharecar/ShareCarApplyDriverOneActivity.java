/*
 * Collects a car plate number and a brand name, optionally prefilled from a ShareCarDriverInfoBean
 * passed in the intent, then hands that bean to ShareCarApplyDriverTwoActivity. On start it binds
 * views, shows a loading state and requests the brand list. The reply comes back through
 * dispatchNetResponse, which stores the brands and only then writes any prefilled values into the
 * fields. Apart from the prefill, the brand can only be set by picking from the stored list, and
 * next validates both fields before moving on.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.WheelItem;
import com.melritra.zailuliang.data.helper.SharecarRequestHelper;
import com.melritra.zailuliang.data.sharecar.ShareCarBrandListBean;
import com.melritra.zailuliang.data.sharecar.ShareCarDriverInfoBean;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.SelOptionUnionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  车主申请基本信息填写：车牌号、车辆品牌
 */
public class ShareCarApplyDriverOneActivity extends BaseTitleBarActivity {

    EditText mCarnumberEt;
    TextView mBrandNameTv;

    TextView mServicePhoneTv;
    Button mNextBtn;

    private Unbinder unBinder;

    /**
     * Set only when the brand request returns "500" with a non-empty list; while null or empty,
     * the brand picker does nothing.
     */
    private List<ShareCarBrandListBean> brands;

    /**
     * Read from the "driverinfo" extra and null when the one-argument launcher was used; next
     * creates it if needed and passes the same object forward, so it keeps any other values it
     * already held.
     */
    ShareCarDriverInfoBean mShareCarDriverInfoBean;
    Dialog mCallDialog;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, ShareCarApplyDriverOneActivity.class);
        // NEW_TASK lets a non-activity context start this screen; CLEAR_TOP removes activities
        // above an existing instance in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launcher(Context context, ShareCarDriverInfoBean mCarDriverInfoBean) {
        Intent intent = new Intent(context, ShareCarApplyDriverOneActivity.class);
        intent.putExtra("driverinfo", mCarDriverInfoBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.sharecar_activity_applydriver_one);
        // Binding must follow setContentView because the views are found in that layout; the
        // Unbinder is kept for onDestroy.
        unBinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mShareCarDriverInfoBean = (ShareCarDriverInfoBean) getIntent().getSerializableExtra("driverinfo");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        // Reads the home result and its about section without null checks, so both must already be
        // loaded in the application.
        mServicePhoneTv.setText("客服热线：" + BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
        // The loading state stays until dispatchNetResponse answers the brand request.
        loading();
        getCarBrands();
    }

    private void initTitleBar() {
        setTitle("申请成为车主");
        ThemeColorUtils.setBtnBgColorNoRadio(mNextBtn);
    }

    private void displayData(ShareCarDriverInfoBean mCarDriverInfoBean) {
        if (mCarDriverInfoBean != null) {
            mCarnumberEt.setText(mCarDriverInfoBean.getCarno());
            mBrandNameTv.setText(mCarDriverInfoBean.getBrand());
        }
    }


    private void getCarBrands() {
        SharecarRequestHelper.getShareCarBrands(this);
    }

    @Override
    protected void dispatchNetResponse(final String serviceCode, int requestCode, String userDesc, Object entity) {
        // loadSuccess runs first, and a later branch may switch the screen to the no-data or
        // failure state. For example, a "500" reply with an empty list ends in no-data and leaves
        // brands unchanged.
        if (requestCode == 70919) {//品牌列表
            loadSuccess();
            if (serviceCode.equals("500")) {
                List<ShareCarBrandListBean> list = (List<ShareCarBrandListBean>) entity;
                if (list != null && !list.isEmpty()) {
                    brands = list;
                } else {
                    loadNoData();
                }
            } else if (serviceCode.equals("-1")) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                loadFailure();
            } else {
                loadNoData();
            }
            // Runs for every outcome of the brand request, so a prefilled plate and brand appear
            // even when loading failed.
            displayData(mShareCarDriverInfoBean);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry path: repeats the startup request with the same loading state.
        loading();
        getCarBrands();
    }

    @Override
    public void onClick(View v) {
        // The base click handler runs first for every click, before the id switch.
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.sharecar_applydriver_one_nextbtn:
                next();
                break;
            case R.id.sharecar_applydriver_one_servicephone:
                callPhone(BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
                break;
            case R.id.sharecar_publish_findman_brand_main:
                // Does nothing while brands is null or empty, because showBrandsDialog returns
                // without showing a dialog.
                showBrandsDialog(brands, "选择车品牌");
                break;
        }
    }

    private void callPhone(final String number) {
        // The dialog is kept in a field so the confirm callback can dismiss it before requesting
        // the call permission for the same number.
        mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, number, new DialogCallBack() {
            @Override
            public void onCallBack() {
                mCallDialog.dismiss();
                requestPhonePerssion(number);
            }
        });
    }

    private void next() {
        String brandname = mBrandNameTv.getText().toString().trim();
        String carno = mCarnumberEt.getText().toString().trim();
        // The plate is checked before the brand, so with both empty only the plate message shows
        // and the bean is not touched.
        if (StringUtils.isNullWithTrim(carno)) {
            ToastUtils.showToast("请填写您的车牌号", 3000);
            return;
        }
        if (StringUtils.isNullWithTrim(brandname)) {
            ToastUtils.showToast("请选择您的车品牌", 3000);
            return;
        }
        if (mShareCarDriverInfoBean == null) {
            mShareCarDriverInfoBean = new ShareCarDriverInfoBean();
        }
        mShareCarDriverInfoBean.setBrand(brandname);
        mShareCarDriverInfoBean.setCarno(carno);
        ShareCarApplyDriverTwoActivity.launcher(this, mShareCarDriverInfoBean);
    }

    private void showBrandsDialog(List<ShareCarBrandListBean> brands, String title) {
        if (brands != null && !brands.isEmpty()) {
            List<WheelItem> optionsItems = new ArrayList<WheelItem>();
            for (int i = 0; i < brands.size(); i++) {
                WheelItem item = new WheelItem();
                ShareCarBrandListBean brand = brands.get(i);
                item.setFvalue(brand.getBrandName());
                // The id is just the list index as text, e.g. the third brand gets "2"; both
                // fvalue and value hold the brand name.
                item.setId(i + "");
                item.setValue(brand.getBrandName());
                optionsItems.add(item);
            }
            // Supplies only the first option list and passes null for the second and third.
            SelOptionUnionDialog mSelUnionDialog = new SelOptionUnionDialog(mContext, title, optionsItems, null, null, new SelOptionUnionDialog.SelOptionCallBack() {
                @Override
                public void onGetSuccess(WheelItem optionsItem, WheelItem options2Item, WheelItem options3Item) {
                    // A missing or blank selection leaves the current brand text unchanged.
                    if (optionsItem != null && !StringUtils.isNullWithTrim(optionsItem.getValue())) {
                        mBrandNameTv.setText(optionsItem.getValue());
                    }
                }
            });
            mSelUnionDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after the base teardown; unBinder is assigned in setRootView, which must have
        // run first.
        unBinder.unbind();
    }

}
