/*
 * Lets the user edit one saved delivery address, show or hide a delete action, and return the
 * outcome to the screen that opened it. initData reads the launch extras and cached preferences,
 * then initWidget fills the form from the passed bean and picks a layout by Constant.INDUSTRY_ID.
 * Saving goes through modifyAddress, which validates and stores the form values in fields, then
 * submit, which sends them after a login check. dispatchNetResponse then writes those same fields
 * into the bean, posts EventBus events, sets the activity result and finishes. In
 * PROBLEM_ADDRESS_CODE mode the phone field gets focus first and the result always uses
 * PROBLEM_ADDRESS_CODE.
 */
package com.melritra.zailuliang.activity.express;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.GLocationBBGMapActivity;
import com.melritra.zailuliang.activity.GLocationMapActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.data.helper.ExpressHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.enums.EBussinessAddressFlagType;
import com.melritra.zailuliang.enums.MapSelAddressType;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.eventbus.TakeAwayAddressEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.infomartion.InfomationListSelDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑配送地址页
 */
public class ExpressEditAddressActivity extends BaseTitleBarActivity {

    /**
     * Intent extra keys and result codes. CODE carries the mode, and the same key is read back in
     * initData. The result codes go to setResult, so callers compare against these constants.
     */
    public static final String ENTITY = "entity";
    public static final String CODE = "code";
    public static final int DELETE_ADDRESS_CODE = 207;
    public static final int UPDATE_ADDRESS_CODE = 206;
    public static final int PROBLEM_ADDRESS_CODE = 208;
    /**
     * Put into the result Intent as true after a normal delete or update, so a list screen can
     * tell it needs to refresh.
     */
    public static final String ISUPDATE = "isupdate"; //列表如是更新跟新标识
    TextView mcommitBtn;
    TextView addressEt;
    EditText sdDetailaddressEt;
    EditText detailaddressEt;
    EditText linkmanEt;
    AutoCompleteTextView linkmanPhoneEt;
    TextView addressFlagDesTv;
    ImageView locationIconIv;
    RelativeLayout loacitonLayout;
    LinearLayout sdLoacitonLayout;
    SwitchView defaultAddressSwitch;
    ImageView mDetailaddressClear;
    ImageView mLinkmanClear;
    ImageView mPhoneClear;

    private List<String> mPhoneList;
    private ArrayAdapter<String> mArrayAdapter;
    private TakeAwayAddressBean mAwayAddressBean;
    private LoginBean mLoginBean;
    private int mChangemobile;
    /**
     * Stays UPDATE_ADDRESS_CODE unless the launching Intent supplies CODE. Only
     * PROBLEM_ADDRESS_CODE changes how the form focuses and which result is set.
     */
    private int addressCode = UPDATE_ADDRESS_CODE;
    /**
     * Snapshot of the form taken by modifyAddress or onBackPressed. The update success branch
     * copies these values into mAwayAddressBean, so they must still hold the submitted values when
     * the reply arrives.
     */
    private String address, detailAddress, linkman, linkmanPhone, latitude, longitude;
    private int defaultFlag = 0;
    private int changeflag;
    /**
     * Numeric address tag from 0 to 4. It is shown as text in initWidget, and
     * selectAddressTagDialog changes it.
     */
    private int addressType;
    /**
     * Filled with the saved phones that start with the typed text. Only its size is read, to size
     * the drop-down; the adapter still shows mPhoneList.
     */
    private List<String> mSelectPhoneList;
    private Unbinder mUnbinder;

    /**
     * The addressType argument is stored under CODE, so it sets the edit mode. The request code is
     * always PROBLEM_ADDRESS_CODE, whatever mode is passed.
     */
    public static void launcher(Activity context, TakeAwayAddressBean addressBean, int addressType) {
        Intent intent = new Intent(context, ExpressEditAddressActivity.class);
        intent.putExtra(CODE, addressType);
        intent.putExtra(ENTITY, addressBean);
        context.startActivityForResult(intent, PROBLEM_ADDRESS_CODE);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_addaddress_main);
        // Binding has to follow setContentView so the views exist. The returned Unbinder is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mSelectPhoneList = new ArrayList<>();
        // When no list has been cached, this is null and is replaced below by an empty list. That
        // way initWidget always has a list to hand to the adapter.
        mPhoneList = (List<String>) mUserPreference.getObject("APP_USER_PHONE_LIST_KEY");
        if (mPhoneList == null) {
            mPhoneList = new ArrayList<>();
        }
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // A missing CODE extra falls back to update mode.
        addressCode = getIntent().getIntExtra(CODE, UPDATE_ADDRESS_CODE);
        mAwayAddressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra(ENTITY);
    }

    @Override
    public void initWidget() {
        setTitle(getString(R.string.title_address_manager));
        // The adapter keeps a reference to mPhoneList itself. This is why the phone-list reply
        // refreshes that list in place instead of assigning a new one.
        mArrayAdapter = new ArrayAdapter<>(mContext,
                R.layout.address_add_phone_item, mPhoneList);
        linkmanPhoneEt.setAdapter(mArrayAdapter);
        ThemeColorUtils.setBtnBgColor(mcommitBtn);
        //根据行业变换页面式样
        if (Constant.INDUSTRY_ID == 140 || Constant.INDUSTRY_ID == 184) {
            loacitonLayout.setVisibility(View.GONE);
            sdLoacitonLayout.setVisibility(View.VISIBLE);
        } else {
            loacitonLayout.setVisibility(View.VISIBLE);
            sdLoacitonLayout.setVisibility(View.GONE);
        }
        setRightTxt("删除");
        //删除事件
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View right) {
                // The delete dialog opens only after a login has been obtained. The returned
                // LoginBean supplies the user id for the delete request.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        softHideDimmiss();
                        // The dialog is four fifths of the screen width, for example 864 px on a
                        // 1080 px wide screen. The delete request is sent only from the confirm
                        // callback.
                        ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5, true, true, "", "是否删除该配送信息!", "确定", "取消", -1, -1, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                showProgressDialog();
                                TakeAwayRequestHelper.deleteOutAddress(ExpressEditAddressActivity.this, mLoginBean.id, mAwayAddressBean.id + "");
                            }
                        }, null).show();

                    }
                });
            }
        });
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        // A null bean leaves the form empty, and the coordinates and tag keep their defaults.
        if (mAwayAddressBean != null) {
            addressEt.setText(mAwayAddressBean.address);
            sdDetailaddressEt.setText(mAwayAddressBean.address);
            linkmanEt.setText(mAwayAddressBean.contact);
            linkmanPhoneEt.setText(mAwayAddressBean.mobile);
            detailaddressEt.setText(mAwayAddressBean.detailaddr);
            latitude = mAwayAddressBean.latitude;
            longitude = mAwayAddressBean.longitude;
            addressType = mAwayAddressBean.addressType;
            // Tag codes 1 to 4 show their label and 0 shows nothing. Any other value leaves the
            // text as laid out.
            switch (addressType) {
                case 0:
                    addressFlagDesTv.setText("");
                    break;
                case 1:
                    addressFlagDesTv.setText("家");
                    break;
                case 2:
                    addressFlagDesTv.setText("公司");
                    break;
                case 3:
                    addressFlagDesTv.setText("学校");
                    break;
                case 4:
                    addressFlagDesTv.setText("其它");
                    break;

            }
        }
        //设置可编辑状态
        if (addressCode == PROBLEM_ADDRESS_CODE && mAwayAddressBean != null) {
            detailaddressEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    detailaddressEt.setFocusableInTouchMode(true);
                    return false;
                }
            });
            linkmanEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    linkmanEt.setFocusableInTouchMode(true);
                    return false;
                }
            });
            //将光标放到文字末尾
            linkmanPhoneEt.setSelection(linkmanPhoneEt.getText().length());
            detailaddressEt.setFocusableInTouchMode(false);
            linkmanEt.setFocusableInTouchMode(false);
            //更换手机号输入框设置为可编辑
            linkmanPhoneEt.setFocusable(true);
            linkmanPhoneEt.setFocusableInTouchMode(true);
            linkmanPhoneEt.requestFocus();
            softShowDimmiss(linkmanPhoneEt);
        }
        setClear(mDetailaddressClear, detailaddressEt, false);
        setClear(mLinkmanClear, linkmanEt, false);
        // Only the phone field passes true, which turns on prefix matching against the saved
        // phones.
        setClear(mPhoneClear, linkmanPhoneEt, true);
        initDefaultAddressSwitch();// 初始化地址选择开关
    }

    private void initDefaultAddressSwitch() {
        // The switch starts on only when the bean's defaultFlag is 1. A missing bean or any other
        // value starts it off.
        if (mAwayAddressBean != null) {
            if (mAwayAddressBean.defaultFlag == 1) {
                defaultAddressSwitch.toggleSwitch(true);
            } else {
                defaultAddressSwitch.toggleSwitch(false);
            }
        } else {
            defaultAddressSwitch.toggleSwitch(false);
        }
        // Each toggle is committed with setOpened. submit later reads isOpened to build
        // defaultFlag.
        defaultAddressSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                defaultAddressSwitch.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                defaultAddressSwitch.setOpened(false);
            }
        });
    }


    /**
     * Leaves the screen only when the user confirms with the second button. The first button has
     * no callback.
     */
    public void showBackDialog() {
        DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext,
                "确定要放弃修改吗？", "取消", "确定", null,
                new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        ExpressEditAddressActivity.this.finish();
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        try {
            //判断用户是否修改了地址信息
            if (Constant.INDUSTRY_ID == 140 || Constant.INDUSTRY_ID == 184) {
                address = sdDetailaddressEt.getText().toString().trim();
            } else {
                address = addressEt.getText().toString().trim();
            }
            detailAddress = detailaddressEt.getText().toString().trim();
            linkman = linkmanEt.getText().toString().trim();
            linkmanPhone = linkmanPhoneEt.getText().toString().trim();

            if (mAwayAddressBean != null) {
                // Only address, detail, contact and phone are compared. Changing just the
                // coordinates, tag or default switch exits without a prompt.
                if ((!mAwayAddressBean.address.equals(address) || !mAwayAddressBean.detailaddr.equals(detailAddress)
                        || !mAwayAddressBean.contact.equals(linkman) || !mAwayAddressBean.mobile.equals(linkmanPhone))) {
                    showBackDialog();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    /**
     * 输入变化式样变化回调
     *
     * @param image
     * @param editText
     */
    private void setClear(final ImageView image, final EditText editText, final boolean isPhone) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field has focus and contains text.
                if (hasFocus && editText.getText().length() > 0) {
                    image.setVisibility(View.VISIBLE);
                } else {
                    image.setVisibility(View.GONE);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text changes also show or hide the icon, so it follows typing even without a
                // focus change.
                if (s.length() > 0) {
                    image.setVisibility(View.VISIBLE);
                    if(isPhone){
                        //输入字符为手机号码字符，取得手机号码集合中是否有符合的号码
                        if(s.length()> 0 && mPhoneList != null && !mPhoneList.isEmpty()){
                            mSelectPhoneList.clear();
                            for (String phone : mPhoneList) {
                                // A saved number matches when it starts with the trimmed input.
                                // For example, typing 139 keeps only entries beginning with 139,
                                // and blank entries are skipped.
                                if(!StringUtils.isNullWithTrim(phone) && phone.startsWith(s.toString().trim())){
                                    mSelectPhoneList.add(phone);
                                }
                            }
                           //根据数据改变显示菜单高度
                            if (mSelectPhoneList.size() > 3) {
                                linkmanPhoneEt.setDropDownHeight(
                                        DensityUtils.dip2px(mContext, 135));
                            } else {
                                linkmanPhoneEt.setDropDownHeight(
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                        }
                    }
                } else {
                    image.setVisibility(View.GONE);
                }
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null empties the field. afterTextChanged then sees length 0 and hides
                // the icon.
                editText.setText(null);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // Tapping the location row or its icon opens the map picker.
            case R.id.rl_loaciton:
            case R.id.iv_location_icon:
                //打开地图选择位置
                selectLocation();
                break;
            case R.id.save_tv:
                modifyAddress();
                break;
            case R.id.address_flag_layout:
                selectAddressTagDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3010 is also the code passed to both map launchers in selectLocation. The picked point
        // replaces the coordinates, address and detail address.
        if (resultCode == 3010) {
            Bundle bundle = data.getExtras();
            MapPoiEntity selectedEntity = (MapPoiEntity) bundle.getSerializable("RESULT_DATA_ARGS");
            latitude = selectedEntity.getLat() + "";
            longitude = selectedEntity.getLng() + "";
            String address = selectedEntity.getAddress();
            addressEt.setText(address);
            detailaddressEt.setText(selectedEntity.getDetailAddress());
            detailAddress = selectedEntity.getDetailAddress();
        }
    }

    @Override
    protected void dispatchNetResponse(String execteKey, int requestCode,
                                       String msg, Object data) {
        super.dispatchNetResponse(execteKey, requestCode, msg, data);
        switch (requestCode) {
            // Delete reply. A key of "500" takes the success path, and any other value shows a
            // failure message built from data.
            case 5638:// 删除外卖地址
                cancelProgressDialog();
                if (execteKey.equals("500")) {
                    Intent args = new Intent();
                    // 更新收货地址
                    EventBus.getDefault().post(
                            new MobileEvent(null, MobileEvent.TYPE_TAKEAWAY, mAwayAddressBean.mobile,
                                    mAwayAddressBean.id));
                    // 更新地址管理列表
                    EventBus.getDefault().post(new TakeAwayAddressEvent(2, null, mAwayAddressBean));
                    if (addressCode == PROBLEM_ADDRESS_CODE) {
                        // In problem mode the caller gets a null ENTITY extra. Otherwise it gets
                        // ISUPDATE with DELETE_ADDRESS_CODE.
                        mAwayAddressBean = null;
                        args.putExtra(ENTITY, mAwayAddressBean);
                        setResult(PROBLEM_ADDRESS_CODE, args);
                    } else {
                        args.putExtra(ISUPDATE, true);
                        setResult(DELETE_ADDRESS_CODE, args);
                    }
                    finish();
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                }
                break;

            case 618513:// 更新外卖地址
                cancelProgressDialog();
                if (execteKey.equals("500")) {
                    // The old number is kept before the overwrite so the MobileEvent can carry
                    // both the old number and the updated bean.
                    String catchMobile = mAwayAddressBean.mobile;
                    // Copies the values modifyAddress stored, so the bean matches what was
                    // submitted. changemobile is reset to 0.
                    mAwayAddressBean.contact = linkman;
                    mAwayAddressBean.mobile = linkmanPhone;
                    mAwayAddressBean.address = address;
                    mAwayAddressBean.detailaddr = detailAddress;
                    mAwayAddressBean.latitude = latitude;
                    mAwayAddressBean.longitude = longitude;
                    mAwayAddressBean.changemobile = 0;
                    mAwayAddressBean.defaultFlag = defaultFlag;
                    mAwayAddressBean.addressType = addressType;
                    Intent intent = new Intent();
                    // Problem mode also posts a MobileEvent and returns PROBLEM_ADDRESS_CODE.
                    // Normal mode returns UPDATE_ADDRESS_CODE with ISUPDATE. Both modes put the
                    // updated bean under ENTITY.
                    if (addressCode == PROBLEM_ADDRESS_CODE) {
                        EventBus.getDefault().post(
                                new MobileEvent(mAwayAddressBean, MobileEvent.TYPE_TAKEAWAY, catchMobile, mAwayAddressBean.id));
                        intent.putExtra(ENTITY, mAwayAddressBean);
                        ExpressEditAddressActivity.this.setResult(PROBLEM_ADDRESS_CODE, intent);
                    } else {
                        intent.putExtra(ISUPDATE, true);
                        intent.putExtra(ENTITY, mAwayAddressBean);
                        ExpressEditAddressActivity.this.setResult(UPDATE_ADDRESS_CODE, intent);
                    }
                    EventBus.getDefault().post(new TakeAwayAddressEvent(3, null, mAwayAddressBean));
                    finish();
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                }
                break;
            case 5680:// 手机号码列表
                cancelProgressDialog();
                // The instanceof check guards the unchecked cast. The list is saved to preferences
                // so initData reads it on the next launch, then copied into mPhoneList in place so
                // the adapter shows it.
                if (execteKey.equals("500") && data != null && data instanceof List) {
                    List<String> tempList = (List<String>) data;
                    mUserPreference.putObject(tempList, "APP_USER_PHONE_LIST_KEY");
                    mPhoneList.clear();
                    mPhoneList.addAll(tempList);
                    mArrayAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void showDialog() {
        DialogUtils.ComfirmDialog.showAddressDialog(mContext, new DialogCallBack() {

            @Override
            public void onCallBack() {
                ExpressEditAddressActivity.this.submit();
            }
        }, new DialogCallBack() {

            @Override
            public void onCallBack() {
                // The second callback reopens the map picker by clicking the location row.
                ExpressEditAddressActivity.this.loacitonLayout.performClick();
            }
        }).show();
    }

    private void submit() {

        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean lb) {

                // Does nothing when there is no login or no bean to update, so a form opened
                // without a bean never submits.
                if (lb == null || mAwayAddressBean == null)
                    return;
                mLoginBean = lb;
                // The default flag is read from the switch only now, at send time. The tag and
                // coordinates come from the fields.
                defaultFlag = defaultAddressSwitch.isOpened() ? 1 : 0;
                showProgressDialog(TipStringUtils.commitDataLoading());
                ExpressHelper.addAddress(ExpressEditAddressActivity.this, lb.id, linkman,
                        linkmanPhone, address, latitude, longitude,
                        detailAddress, 1, addressType, defaultFlag,
                        mAwayAddressBean.id + "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /***
     * 打开地图界面
     */
    private void selectLocation() {

        // For these five industry ids the map opens at the last known position, or at 0,0 when
        // none is known.
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 ||
                Constant.INDUSTRY_ID == 338 ||
                Constant.INDUSTRY_ID == 157 || Constant.INDUSTRY_ID == 343) {

            LocationEntity location = LBSUtils.getLastLocation();
            // 跳转到地图选择界面
            GLocationBBGMapActivity.launcher(this, String.valueOf(location == null ? 0 : location.getLat()),
                    String.valueOf(location == null ? 0 : location.getLng()), 3010);
        } else {
            MapPoiEntity entity = null;
            // An initial point is passed only when both coordinates are non-blank. Otherwise the
            // map gets null.
            if (!StringUtils.isNullWithTrim(latitude) && !StringUtils.isNullWithTrim(longitude)) {
                entity = new MapPoiEntity(Double.parseDouble(latitude), Double.parseDouble(longitude));
                entity.setDetailAddress(detailaddressEt.getText().toString());
                entity.setAddress(addressEt.getText().toString());
            }
            // 跳转到地图选择界面
            GLocationMapActivity.launcherForResult(this, entity, 3010, MapSelAddressType.TAKEAWAYORDER);
        }
    }

    /***
     * 更新地址
     */
    private void modifyAddress() {
        softHideDimmiss();
        if (Constant.INDUSTRY_ID == 140 || Constant.INDUSTRY_ID == 184) {
            address = sdDetailaddressEt.getText().toString().trim();
        } else {
            address = addressEt.getText().toString().trim();
        }
        // Each check stops at the first problem and shows a toast for it. The detail address may
        // be empty.
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputDeliveryAddress());
            return;
        }

        detailAddress = detailaddressEt.getText().toString().trim();

        linkman = linkmanEt.getText().toString().trim();
        if (TextUtils.isEmpty(linkman)) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputLinkMan());
            return;
        }
        linkmanPhone = linkmanPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(linkmanPhone)) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputPhone());
            return;
        }
        if (!PhoneUtils.isMobileNum(linkmanPhone)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
            return;
        }


        // Blank coordinates or coordinates equal to zero, such as "0" or "0.0", mean no location
        // was picked, so saving is refused.
        if (StringUtils.isNullWithTrim(longitude) || StringUtils.isNullWithTrim(latitude)
                || Double.valueOf(longitude) == 0 || Double.valueOf(latitude) == 0) {
            ToastUtils.showShortToast(mContext, TipStringUtils.relocationTips());
            return;
        }
        mChangemobile = 0;
        if (addressCode == PROBLEM_ADDRESS_CODE) {
            mChangemobile = 1;
        }
        submit();
    }

    /**
     * 选择地址标签
     */
    private void selectAddressTagDialog() {
        // The tag holds the last item picked in this dialog. On first open it is null, and the
        // item whose type matches addressType is preselected.
        OMenuItem omenu = (OMenuItem) addressFlagDesTv.getTag();
        List<OMenuItem> list = new ArrayList<>();
        String[] values = EBussinessAddressFlagType.getValues();
        for (int i = 0; i < values.length; i++) {
            OMenuItem menuItem = new OMenuItem();
            // Item ids are the array index as text, for example "0" for the first value.
            menuItem.setId(i + "");
            menuItem.setName(values[i]);
            list.add(menuItem);
            if (omenu == null && addressType == EBussinessAddressFlagType.getType(menuItem.getName())) {
                omenu = menuItem;
            }
        }
        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, list, omenu);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem selectItem) {
                addressFlagDesTv.setTag(selectItem);
                addressFlagDesTv.setText(selectItem.getName());
                // The tag code is derived from the chosen name, so it stays in step with what the
                // label shows.
                addressType = EBussinessAddressFlagType.getType(selectItem.getName());
            }
        });
    }
}
