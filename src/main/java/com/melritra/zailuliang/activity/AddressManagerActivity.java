/*
 * Shows the signed-in user's delivery addresses and lets them pick, edit, delete, add or mark a
 * default address, then returns the chosen address to the caller. Address-list, set-default and
 * delete requests go out through MineRemoteRequestHelper and come back in dispatchNetResponse,
 * keyed by request type. That method updates mAddressList, the adapter, the empty-state layout and
 * the default address kept in preferences. The adapter calls back into checkDefault, deleteAddress
 * and updateAddress, and the values passed there are held in fields until the matching response
 * arrives. When the screen is opened from an order, tapping a row closes it with that address as
 * the result; the back key and the title bar return the current default.
 */
package com.melritra.zailuliang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessAddAddressActivity;
import com.melritra.zailuliang.adapter.AddressListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.EmptyLayout;
import com.melritra.zailuliang.view.IconButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理列表
 * 
 */
public class AddressManagerActivity extends BaseTitleBarActivity implements AddressListAdapter.CheckDefault,AddressListAdapter.DeleteAddressListener,AddressListAdapter.UpdateAddressListener{

    /**
     * The list view, add button, empty-state layout and scroll body are assigned by the generated
     * ButterKnife binding created in setRootView.
     */
    ListView address_list;

    IconButton addAddressView;

    EmptyLayout mEmptyLayout;

    ScrollView mBodyLay;

    /**
     * Replaced by the server's list on each successful load, and the adapter is refreshed with the
     * new list each time.
     */
    private List<AddressBean> mAddressList;
    private AddressListAdapter adapter;

    private LoginBean mLoginBean;

    /**
     * isSetDefault and mDefaultAddress go together: once a default is known, leaving by the back
     * key or the title bar returns mDefaultAddress as the result.
     */
    private boolean isSetDefault = false;
    private AddressBean mDefaultAddress;
    /**
     * Preference file where saveShare writes the current default address and a has-default flag.
     */
    private PreferenceUtils sp;

    /** 订单进入 */
    public static final int COME_IN_ORDER = 1;
    /** 个人中心进入 */
    public static final int COME_INT_SELF = 2;
    /** 默认是个人中心进入 */
    public static final String COME_IN_FLAG = "come_inf_flag";
    /**
     * Overwritten in initData from COME_IN_FLAG, with COME_INT_SELF as the fallback; only
     * COME_IN_ORDER makes a tapped row return a result.
     */
    private int mIntentComeIn = 258;

    private Unbinder mUnbinder; 

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_address_list);
        // Binding has to follow setContentView so the views exist; the Unbinder is released in
        // onDestroy.
        mUnbinder = ButterKnife.bind(this); 
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        
        mIntentComeIn = getIntent().getIntExtra(COME_IN_FLAG, COME_INT_SELF);

        // Every address request dereferences this user's id, so it must be non-null by the time
        // any request is sent.
        mLoginBean = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
        sp = new PreferenceUtils(mContext, "APP_ADDRESS_MANAGER_SHARE_KEY");
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        // With no network the error layout is shown and the method returns before the list,
        // adapter and click handler are set up, so no address request is sent.
        boolean netState = enableNetwork();
        if(!netState){
            mEmptyLayout.setErrorType(1);
            mBodyLay.setVisibility(View.GONE);
            return;
        }

        mAddressList = new ArrayList<>();

        // The adapter reports default, delete and edit actions back through this activity's
        // listener methods.
        adapter = new AddressListAdapter(this, mAddressList);
        adapter.setCheckDeFaultListener(this);
        adapter.setDeleteAddressListener(this);
        adapter.setUpdateAddressListener(this);
        address_list.setAdapter(adapter);

        getAddressList();

        /**
         * 点击进去选择地址
         */
        address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
                // Rows do nothing unless the screen was opened from an order.
                if(mIntentComeIn == COME_IN_ORDER){
                    
                    final AddressBean address = mAddressList.get(position);
                    // An address with changemobile == 1 is not returned; the user confirms a
                    // dialog and is then sent to edit it with request code 208.
                    if(address != null && address.changemobile == 1){
                        
                        DialogUtils.ComfirmDialog.abnormalNumberDialog((BaseActivity)mActivity, address.getMobile(), new DialogCallBack() {
                            
                            @Override
                            public void onCallBack() {
                               
                                //编辑地址
                                Intent mIntent = new Intent(mContext, AddressAddActivity.class);
                                mIntent.putExtra("code", 208);
                                mIntent.putExtra("address", address);
                                startActivityForResult(mIntent, 208);
                                
                            }
                        }, null);
                        
                        return;
                    }
                
                    // setResults only stores the result; onBackPressed then closes the screen.
                    setResults(mAddressList.get(position));
                    onBackPressed();
                }
            }

        });

    }

    private void initTitleBar(){
        setTitle(getString(R.string.title_address_manager));
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {

            @Override
            public void onClick() {
                // Returns the known default address to the caller before leaving.
                if(isSetDefault){
                    setResults(mDefaultAddress);
                }
                onBackPressed();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.addAddress://新增地址
                // Request code 1110 is used for adding; the list reloads only when the child
                // screen returns result code 1111.
                IntentUtils.showActivityForResult(this, EBussinessAddAddressActivity.class, null, 1110);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on the result code, not the request code, so any child that finishes with
        // 1111, whether after adding or editing, triggers a full reload.
        if(resultCode == 1111){//地址列表
            //重新获取全部地址列表
            getAddressList();
        }
    }

    /**
     * 编辑地址
     */
    @Override
    public void updateAddress(AddressBean address) {
        // Copies the list bean into the editing bean and turns the id, default-flag and penalty
        // strings into ints; Integer.parseInt throws NumberFormatException on a null or
        // non-numeric value such as "12a".
        TakeAwayAddressBean eBAddress = new TakeAwayAddressBean();
        eBAddress.userid = address.getUserId()+"";
        eBAddress.address_id = Integer.parseInt(address.getAddress_id());
        eBAddress.provinceId = Integer.parseInt(address.getProvince_id());
        eBAddress.province = address.getProvince();
        eBAddress.cityId = Integer.parseInt(address.getCity_id());
        eBAddress.city = address.getCity();
        eBAddress.districtId = Integer.parseInt(address.getDistrict_id());
        eBAddress.district = address.getDistrict();
        eBAddress.contact = address.getContact();
        eBAddress.mobile = address.getMobile();
        eBAddress.address = address.getAddress();
        eBAddress.defaultFlag = Integer.parseInt(address.getDefault_flag());
        eBAddress.changemobile = address.changemobile;//地址是不是待处理地址
        eBAddress.penalty = Integer.parseInt(address.getPenalty());
        eBAddress.longitude = address.getLongitude();
        eBAddress.latitude = address.getLatitude();
        eBAddress.detailaddr = address.getDetailaddr();
        
        // eb_ischange opens the edit screen in change mode with eb_change prefilled; request code
        // 1111 matches the reload check in onActivityResult.
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("eb_ischange", true);
        mBundle.putSerializable("eb_change", eBAddress);
        IntentUtils.showActivityForResult(this, EBussinessAddAddressActivity.class, mBundle, 1111);
    }

    private void getAddressList(){
        // The result arrives in dispatchNetResponse as request type 4353.
        MineRemoteRequestHelper.getAddressList(this, mLoginBean.id);
    }

    private int mCurrentCheckDefault = -1;
    /**
     * 点击勾选默认地址
     */
    @Override
    public void checkDefault(int position) {
        // The request is sent first and the value is stored afterwards; the response handler
        // compares it with each address's id string, so there the value acts as an address id.
        MineRemoteRequestHelper.setDefaultAddress(this, mLoginBean.id, position);
        mCurrentCheckDefault = position;
    }

    private int mDeletePosition = -1;
    @Override
    public void deleteAddress(final int position, final int mDeletePosition) {
        this.mDeletePosition = mDeletePosition;
        
        //手动删除地址
        DialogUtils.ComfirmDialog.showAddressDeleteDialog(mContext, new DialogCallBack() {

            @Override
            public void onCallBack() {
                // The helper takes an int array, so the single value is wrapped in a one-element
                // array.
                int[] addrs = new int[1];
                addrs[0] = position;
                MineRemoteRequestHelper.deleteAddressByRemote(AddressManagerActivity.this, mLoginBean.id, addrs);
            }
        });

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is handled here; with a known default the screen
        // sets the result and finishes directly, otherwise normal back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if(isSetDefault){
                setResults(mDefaultAddress);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A null address leaves any earlier result untouched. Result code 259 answers an order caller
     * and 258 the personal-center caller; any other entry mode sets no result.
     */
    private void setResults(AddressBean address){
        if(address == null){
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("address", address);

        switch (mIntentComeIn) {
            case COME_IN_ORDER:
                setResult(259, intent);
                break;
            case COME_INT_SELF:
                setResult(258, intent);
                break;

            default:
                break;
        }
    }

    /**
     * Called for each default that is found, so the preference is overwritten by the latest
     * default from a list load or a set-default success.
     */
    private void saveShare(AddressBean address){
        sp.write("has_default_address", true);
        sp.putObject(address, "default_address");
    }

    @Override
    protected void dispatchNetResponse(String code, int requestType,
                                       String message, Object data) {
        // The progress dialog is dismissed for every response, before the request type is
        // examined.
        cancelProgressDialog();
        switch (requestType) {
            case 4353://获取地址列表
                // Code "500" is the success path for all three requests handled here.
                if(code.equals("500")){
                    if(data == null){
                        return;
                    }
                    // The field now points to the server's list, not the one first given to the
                    // adapter; refreshAdapter hands the new list over.
                    mAddressList = (List<AddressBean>)data;
                    if(mAddressList.size()>0){
                        boolean isFindDefault = false;
                        // Only the first entry flagged "1" is used: it is saved to preferences and
                        // the loop stops. mDefaultAddress is set only on the first load that finds
                        // a default, so later loads keep the earlier choice.
                        for(AddressBean address:mAddressList){
                            if(address.getDefault_flag().equals("1")){
                                //保存默认地址到Share
                                saveShare(address);
                                if(mDefaultAddress == null && !isSetDefault){
                                    mDefaultAddress = new AddressBean();
                                    mDefaultAddress = address;
                                    isSetDefault = true;
                                }
                                isFindDefault = true;
                                break;
                            }
                        }

                        // When no entry is flagged, the first one becomes the default locally. For
                        // example, with flags "0","0","0", index 0 is set to "1", saved, and
                        // returned on back.
                        if(!isFindDefault){
                            saveShare(mAddressList.get(0));
                            mAddressList.get(0).setDefault_flag("1");
                            mDefaultAddress = mAddressList.get(0);
                            isSetDefault = true;
                        }

                        adapter.refreshAdapter(mAddressList);
                        // Error type 4 with a visible body shows the list; type 3 with the body
                        // hidden is the no-address view.
                        mEmptyLayout.setErrorType(4);
                        mBodyLay.setVisibility(View.VISIBLE);
                        return;
                    }

                    //没有地址的界面
                    mEmptyLayout.setErrorType(3);
                    mBodyLay.setVisibility(View.GONE);

                }else{
                    // A "-2" code leaves the screen unchanged. Any other failure shows the
                    // no-address view if nothing is loaded yet, or a parsed error message over the
                    // existing list.
                    if("-2".equals(code)){//网络不给力
                        return;
                    }
                    if(mAddressList == null || mAddressList.isEmpty()){
                        //没有地址的界面
                        mEmptyLayout.setErrorType(3);
                        mBodyLay.setVisibility(View.GONE);
                    }else{
                        Util.parseJsonMsg(this, TipStringUtils.executeFailure(),data);
                    }
                }
                break;
            case 4357://设置默认地址
                if(code.equals("500")){

                    // Every address is reset to "0" except the one whose id equals
                    // mCurrentCheckDefault as text (for example, 12 matches "12"); that one
                    // becomes mDefaultAddress and is saved.
                    isSetDefault = true;
                    for(AddressBean address:mAddressList){
                        if(address.getAddress_id().equals(String.valueOf(mCurrentCheckDefault))){
                            mDefaultAddress = new AddressBean();
                            mDefaultAddress = address;
                            address.setDefault_flag("1");
                            saveShare(address);
                        }else{
                            address.setDefault_flag("0");
                        }
                    }
                    adapter.refreshAdapter(mAddressList);

                }else{
                    // For this request and for delete, a network failure arrives as "-1" and shows
                    // a toast instead of the parsed message.
                    if("-1".equals(code)){//网络不给力
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                        return;
                    }
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(),data);
                }
                break;
            case 4356://删除地址
                
                if(code.equals("500")){
                    // The index stored by deleteAddress is removed locally instead of reloading
                    // the whole list; the field keeps its value after use.
                    if(mDeletePosition != -1){
                        mAddressList.remove(mDeletePosition);
                        adapter.refreshAdapter(mAddressList);
                    }
                }else{
                    if("-1".equals(code)){//网络不给力
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                        return;
                    }
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(),data);
                }
                
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife view fields after the base-class teardown.
        mUnbinder.unbind();
    }
    
}
