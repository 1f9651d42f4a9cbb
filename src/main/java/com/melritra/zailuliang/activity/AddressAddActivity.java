/*
 * Lets the user enter or edit a delivery address (contact, mobile, province/city/district, street
 * and postcode) and saves it to the server. The intent's "code" extra picks add, update or
 * problem-address mode, and its "address" extra fills the form. Province, city and district data
 * comes from a list cached on the application object. getPcd fetches it when that list is missing,
 * and showAreas turns it into wheel items for the selection dialog, which writes the chosen names
 * and ids back into shared fields. submit checks the form and calls insertOrUpdateAddress, and
 * dispatchNetResponse handles replies by request code: 4354 add, 4355 update, 4358 area data.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.data.AddressResultBean;
import com.melritra.zailuliang.data.CityBean;
import com.melritra.zailuliang.data.DistrictBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ProviceBean;
import com.melritra.zailuliang.data.WheelItem;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.SelAreaDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加和修改地址信息
 * */
public class AddressAddActivity extends BaseTitleBarActivity implements View.OnClickListener{
    public static final int ADD_ADDRESS_CODE = 207; //添加地址请求码

    public static final int UPDATE_ADDRESS_CODE = 206; //修改地址请求码

    public static final int PROBLEM_ADDRESS_CODE = 208;//问题地址请求码

    public static final String ADDRESS = "address";//地址

    public static final String CODE = "code";

    /**
     * Mode read from the intent in initData: ADD_ADDRESS_CODE, UPDATE_ADDRESS_CODE or
     * PROBLEM_ADDRESS_CODE. It decides the title, the request operator and how a successful update
     * is returned.
     */
    private int isUpdate;

    /**
     * Address passed in by the caller, null when adding; the update branch of
     * insertOrUpdateAddress reads its id and default flag, so update and problem modes expect it
     * to be set.
     */
    private AddressBean mAddress;

    private LoginBean mLoginBean;

    private Unbinder mUnbinder;

    /**
     * Preferences under "APP_ADDRESS_MANAGER_SHARE_KEY", read after a successful update to check
     * whether the edited address is the stored default address.
     */
    private PreferenceUtils sp;

    /**
     * These view fields have no annotations and are package-private;
     * AddressAddActivity_ViewBinding assigns them when ButterKnife.bind runs in setRootView and
     * sets them to null on unbind.
     */
    EditText et_name;

    EditText et_phone;

    EditText et_address;

    EditText et_postcode;

    TextView et_pcd;

    LinearLayout et_pcd_ly;

    /**
     * Region ids sent with each save and used to preselect dialog items; empty until filled from
     * mAddress or picked in the dialog.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";

    /**
     * Region names kept beside the ids; they are copied into mAddress only for a successful
     * problem-address update.
     */
    private String province = "";
    private String city = "";
    private String district = "";

    /**
     * 设置根布局
     *
     * @return void
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.csl_address_add);
        // Binding must follow setContentView so the views exist; the returned Unbinder is released
        // in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * 上个界面传递过来的数据
     */
    public void initData() {
        super.initData();
        // A missing extra means update mode, so callers must pass ADD_ADDRESS_CODE explicitly to
        // add an address.
        isUpdate = getIntent().getIntExtra(CODE, UPDATE_ADDRESS_CODE);
        // Logged-in user whose id goes with every save request.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        sp = new PreferenceUtils(mContext, "APP_ADDRESS_MANAGER_SHARE_KEY");
        mAddress = (AddressBean) getIntent().getSerializableExtra(ADDRESS);
    }

    /**
     * 初始化界面控件
     *
     */
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initViews();
        List<ProviceBean> list = BaseApplication.getInstance().getProvinceList();
        // Area data is requested if the app has not marked it loaded, or if the cached list is
        // null or empty; the reply arrives as request 4358.
        if(!BaseApplication.getInstance().isIsload() || list == null || list.isEmpty()){
            getPcd();
        }
    }

    /**
     * 初始化头部
     *
     * @return void
     */
    private void initTitleBar() {
        // Only add mode gets the add title; update and problem modes share the edit title.
        if (isUpdate == ADD_ADDRESS_CODE) {
            setTitle(getString(R.string.title_address_add));
        } else {
            setTitle("修改收货地址");
        }
        setRightTxt(getString(R.string.opeartor_save));
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                // Save runs only when isNetwork() is true; otherwise the tap does nothing here.
                if (isNetwork()) {
                    submit();
                }
            }
        });
    }

    private void initViews() {
        if (mAddress != null) {
            et_name.setText(mAddress.getContact());
            et_phone.setText(mAddress.getMobile());
            et_address.setText(mAddress.getAddress());
            et_postcode.setText(mAddress.getZipcode() + "");

            // Builds the display text with single spaces and skips blank parts: province "A",
            // blank city and district "C" give "A C". Each non-blank name is also stored in its
            // field.
            StringBuffer sb = new StringBuffer();
            if (!StringUtils.isNullWithTrim(mAddress.getProvince())) {
                sb.append(mAddress.getProvince());
                province = mAddress.getProvince();
            }
            if (!StringUtils.isNullWithTrim(mAddress.getCity())) {
                sb.append(" ");
                sb.append(mAddress.getCity());
                city = mAddress.getCity();
            }
            if (!StringUtils.isNullWithTrim(mAddress.getDistrict())) {
                sb.append(" ");
                sb.append(mAddress.getDistrict());
                district = mAddress.getDistrict();
            }
            et_pcd.setText(sb.toString());

            // Ids are copied even when the matching names are blank, so showAreas can preselect
            // the current region.
            provinceId = String.valueOf(mAddress.getProvince_id());
            cityId = String.valueOf(mAddress.getCity_id());
            districtId = String.valueOf(mAddress.getDistrict_id());

            // In problem mode the phone field takes focus with the cursor at the end and the
            // keyboard shown. The name field becomes focusable only on its first touch, and the
            // listener returns false so that touch still reaches the EditText.
            if(isUpdate == PROBLEM_ADDRESS_CODE){
                et_name.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        et_name.setFocusableInTouchMode(true);
                        return false;
                    }
                });
                et_phone.setSelection(et_phone.getText().length());
                et_name.setFocusableInTouchMode(false);
                et_phone.setFocusable(true);
                et_phone.setFocusableInTouchMode(true);
                et_phone.requestFocus();
                softShowDimmiss(et_phone);
            }
        } else {
            // Add mode fills the form from the logged-in user: the nickname becomes the contact
            // only if it is not a mobile number, and the phone always gets the user's mobile.
            LoginBean userBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if(!Utils.isMobileNO(userBean.nickname)){
                et_name.setText(userBean.nickname);
            }
            et_phone.setText(userBean.mobile);
        }
    }

    /**
     * 表单提交
     */
    private void submit() {
        // Checks run in form order and stop at the first failure with a toast; the postcode is
        // optional but must pass isPostCodeNum when not blank.
        if (et_name.getText().toString().trim().isEmpty()) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputConsignee());
            return;
        }

        if (et_phone.getText().toString().trim().isEmpty()) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputMobilePhone());
            return;
        }

        if(!PhoneUtils.isMobileNum(et_phone.getText().toString())){
            ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneFormatError());
            return;
        }

        // The area is checked through the display text, not the stored ids.
        if (et_pcd.getText().toString().trim().isEmpty()) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.chooseTheArea());
            return;
        }

        if (et_address.getText().toString().trim().isEmpty()) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputDetailedAddress());
            return;
        }

        if (!StringUtils.isNullWithTrim(et_postcode.getText().toString()) && !PhoneUtils.isPostCodeNum(et_postcode.getText().toString())) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputRightPostCode());
            return;
        }

        // The keyboard is hidden before the progress dialog; any exception here is swallowed so
        // saving goes on.
        try {
            InputMethodManager imm = (InputMethodManager) et_phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_phone.getWindowToken(), 0);
        } catch (Exception e) {
        }

        // 请求服务器
        showProgressDialog(MineTipStringUtils.commitSaveAddressLoading());
        // Operator 1 adds; update and problem modes both send 2.
        if (isUpdate == ADD_ADDRESS_CODE) {
            insertOrUpdateAddress(1);
        } else {
            insertOrUpdateAddress(2);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.et_area_ly:
                // Passes the current ids so the dialog opens on the selected region.
                showAreas(provinceId, cityId, districtId);
                break;
            default:
                break;
        }
    }

    /**
     * Builds three inputs for SelAreaDialog from the cached provinces: a province item list, a map
     * from province id to city items and a map from city id to district items. An item whose id
     * equals the passed id is marked selected. A province with no cities or a city with no
     * districts gets no map entry. With an empty cache all three stay null and the dialog is still
     * shown.
     */
    private void showAreas(String provinceId, String cityId, String districtId) {
        List<ProviceBean> list = BaseApplication.getInstance().getProvinceList();
        Map<String, List<WheelItem>> allcityList = null;
        Map<String, List<WheelItem>> allcounyList = null;
        List<WheelItem> allProList = null;
        if (list != null && !list.isEmpty()) {
            allcityList = new HashMap<String, List<WheelItem>>();
            allcounyList = new HashMap<String, List<WheelItem>>();
            allProList = new ArrayList<WheelItem>();
            for (ProviceBean bean : list) {
                WheelItem proviceItem = new WheelItem();
                proviceItem.setId(bean.getId());
                proviceItem.setValue(bean.getFullname());

                if (provinceId != null && provinceId.equals(bean.getId())) {
                    proviceItem.setIssel(true);
                }
                allProList.add(proviceItem);

                List<CityBean> citys = bean.getCity();
                if (citys != null && ! citys.isEmpty()) {
                    List<WheelItem> cityItemList = new ArrayList<WheelItem>();
                    for (CityBean cityB : citys) {
                        WheelItem cityItem = new WheelItem();
                        cityItem.setId(cityB.getId());
                        cityItem.setValue(cityB.getFullName());

                        if (cityId != null && cityId.equals(cityB.getId())) {
                            cityItem.setIssel(true);
                        }
                        cityItemList.add(cityItem);

                        List<DistrictBean> districts = cityB.getDistrictList();
                        if (districts != null && ! districts.isEmpty()) {
                            List<WheelItem> countyItemList = new ArrayList<WheelItem>();
                            for (DistrictBean district : districts) {
                                WheelItem countyItem = new WheelItem();
                                countyItem.setId(district.getId());
                                countyItem.setValue(district.getName());

                                if (districtId != null && districtId.equals(district.getId())) {
                                    countyItem.setIssel(true);
                                }
                                countyItemList.add(countyItem);
                            }
                            allcounyList.put(cityItem.getId(), countyItemList);
                        }
                    }
                    allcityList.put(proviceItem.getId(), cityItemList);
                }
            }
        }

        new SelAreaDialog(mContext, new SelAreaDialog.SelAreaCallBack() {

            @Override
            public void onGetSuccess(WheelItem pro, WheelItem city, WheelItem county) {
                // Rebuilds the display text the same way as initViews. A blank pick keeps the old
                // name, but the ids are always replaced, with "" when an item is null.
                StringBuffer sb = new StringBuffer();
                if (pro != null && !StringUtils.isNullWithTrim(pro.getValue())) {
                    sb.append(pro.getValue());
                    province = pro.getValue();
                }
                if (city != null && !StringUtils.isNullWithTrim(city.getValue())) {
                    sb.append(" ");
                    sb.append(city.getValue());
                    AddressAddActivity.this.city = city.getValue();
                }
                if (county != null && !StringUtils.isNullWithTrim(county.getValue())) {
                    sb.append(" ");
                    sb.append(county.getValue());
                    district = county.getValue();
                }

                et_pcd.setText(sb.toString());
                AddressAddActivity.this.provinceId = String.valueOf(pro == null ? "" : pro.getId());
                AddressAddActivity.this.cityId = String.valueOf(city == null ? "" : city.getId());
                AddressAddActivity.this.districtId = String.valueOf(county == null ? "" : county.getId());
            }

            @Override
            public void onCancel() {
            }
        }, allProList, allcityList, allcounyList).show();
    }

    /**
     * 新增或修改地址信息
     *
     * @param operator 1：新增 2：修改
     */
    private void insertOrUpdateAddress(final int operator) {
        // Add sends empty address id and default flag with fixed trailing arguments 0 and 1.
        // Updates send mAddress's id and default flag, and problem mode swaps the trailing pair to
        // 1 and 0.
        if (operator == 1) {
            MineRemoteRequestHelper.insertOrUpdateAddress(this, operator, "", "", mLoginBean.id, provinceId + "", cityId + "", districtId + "", et_name.getText().toString() + "", et_phone.getText().toString() + "", et_address.getText().toString() + "", et_postcode.getText().toString() + "", 0, 1);
        } else {
            MineRemoteRequestHelper.insertOrUpdateAddress(this, operator, mAddress.getAddress_id(), mAddress.getDefault_flag(), mLoginBean.id, provinceId + "", cityId + "", districtId + "", et_name.getText().toString() + "", et_phone.getText().toString() + "", et_address.getText().toString() + "", et_postcode.getText().toString() + "", isUpdate == PROBLEM_ADDRESS_CODE ? 1 : 0, isUpdate == PROBLEM_ADDRESS_CODE ? 0 : 1);
        }
    }

    /**
     * 获取省市区数据
     */
    private void getPcd() {
        MineRemoteRequestHelper.getPcd(this);
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int requestCode, String message, Object data) {
        // The progress dialog is closed before branching, so it closes on success and on failure.
        // Each case treats "500" as success, shows a no-network toast for "-1" and otherwise
        // parses the server message.
        cancelProgressDialog();
        switch (requestCode) {
            case 4354: // 新增地址
                if (resultCode.equals("500"))
                {
                    AddressBean bean = new AddressBean();
                    bean.setAddress(et_address.getText().toString());
                    bean.setDefault_flag(0 + "");
                    bean.setMobile(et_phone.getText().toString());
                    bean.setZipcode(et_postcode.getText().toString());

                    // The caller gets result code 260 with no data.
                    setResult(260);
                    finish();
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                }
                break;
            case 4355: // 修改地址
                if ("500".equals(resultCode)) {
                    // If a default address is stored and has the same address id as the edited
                    // one, mAddress is replaced by that stored object before the problem-mode
                    // update below.
                    boolean hasDefaultAddress = sp.readBoolean("has_default_address", false);
                    AddressBean defaultAddress = (AddressBean) sp.getObject("default_address");
                    if (hasDefaultAddress && defaultAddress != null && mAddress != null && defaultAddress.getAddress_id().equals(mAddress.getAddress_id())) {
                        mAddress = new AddressBean();
                        mAddress = defaultAddress;
                    }
                    // Problem mode copies the form values and region into mAddress and resets
                    // changemobile. It posts a MobileEvent and returns the address with
                    // PROBLEM_ADDRESS_CODE; other modes return 260.
                    if(isUpdate == PROBLEM_ADDRESS_CODE && mAddress != null){
                        Intent intent = new Intent();
                        // Read before setMobile overwrites it, so the event carries the previous
                        // number.
                        String mobile = mAddress.getMobile();
                        mAddress.setProvince_id(provinceId);
                        mAddress.setCity_id(cityId);
                        mAddress.setDistrict_id(districtId);
                        mAddress.setContact(et_name.getText().toString().trim());
                        mAddress.setMobile(et_phone.getText().toString().trim());
                        mAddress.setAddress(et_address.getText().toString().trim());
                        mAddress.setProvince(province);
                        mAddress.setCity(city);
                        mAddress.setDistrict(district);
                        mAddress.setZipcode(et_postcode.getText().toString().trim());
                        mAddress.changemobile = 0;
                        EventBus.getDefault().post(new MobileEvent(mAddress, MobileEvent.TYPE_NORMAL , mobile, mAddress.getAddress_id()));
                        intent.putExtra(ADDRESS, mAddress);
                        setResult(PROBLEM_ADDRESS_CODE, intent);
                    }else {
                        setResult(260);
                    }
                    finish();
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, MineTipStringUtils.addressUpdateFailure(), data);
                }
                break;
            case 4358: // 省市区数据
                if ("500".equals(resultCode)) {
                    // Marked loaded even if the body is null; initWidget still refetches while the
                    // cached list is null or empty.
                    BaseApplication.getInstance().setIsload(true);
                    AddressResultBean address = (AddressResultBean) data;
                    if (address != null) {
                        // Each returned AddressBean becomes one province, with its province name
                        // as both name and fullname, plus its province id and city list. A null
                        // list caches an empty province list.
                        List<AddressBean> addressList = address.getAddressList();
                        List<ProviceBean> list = new ArrayList<ProviceBean> ();
                        if(addressList != null) {
                            for (AddressBean addressBean : addressList) {
                                ProviceBean pBean = new ProviceBean();
                                pBean.setFullname(addressBean.getProvince());
                                pBean.setName(addressBean.getProvince());
                                pBean.setId(addressBean.getProvince_id());
                                pBean.setCity(addressBean.getCityList());
                                list.add(pBean);
                            }
                        }
                        BaseApplication.getInstance().setProvinceList(list);
                    }
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second unbind would throw from the binding.
        mUnbinder.unbind();
    }
}
