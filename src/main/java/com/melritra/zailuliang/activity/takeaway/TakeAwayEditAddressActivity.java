/*
 * Lets the user edit or delete one takeaway delivery address. The address bean, the optional shop
 * bean and a mode code arrive as intent extras; initData reads them and initWidget fills the form
 * and sets up the title-bar actions. Saving runs modifyAddress, which fills the shared address,
 * contact, phone and coordinate fields. When a shop is given, it also checks delivery range
 * through fences or countDistanceInScore before submit sends the change. Network replies arrive in
 * dispatchNetResponse, which updates the app-wide current address, posts EventBus events, sets the
 * activity result and finishes.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.app.Activity;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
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
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.enums.EBussinessAddressFlagType;
import com.melritra.zailuliang.enums.MapSelAddressType;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.eventbus.TakeAwayAddressEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.AMapUtil;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.infomartion.InfomationListSelDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:外卖编辑地址界面
 */
public class TakeAwayEditAddressActivity extends BaseTitleBarActivity {

    /**
     * Bound to the connect_tv view and only given the theme background here; saving is started by
     * the save_tv view in widgetClick.
     */
    @BindView(R.id.connect_tv)
    TextView mcommitBtn;
    /**
     * Manual address input, shown instead of the map-picked row when INDUSTRY_ID is 140 or 184; in
     * that case its text becomes the saved address.
     */
    @BindView(R.id.sd_detailaddress_et)
    EditText sdDetailaddressEt;
    @BindView(R.id.sd_loacition_layout)
    LinearLayout sdLoacitonLayout;
    /**
     * Shows the address text returned by the map picker, or the bean's address when the screen
     * opens.
     */
    @BindView(R.id.address_et)
    TextView addressEt;
    @BindView(R.id.rl_loaciton)
    RelativeLayout loacitonLayout;
    @BindView(R.id.detailaddress_et)
    EditText detailaddressEt;
    @BindView(R.id.linkman_et)
    EditText linkmanEt;
    /**
     * Phone input whose drop-down suggestions come from mArrayAdapter over mPhoneList.
     */
    @BindView(R.id.linkman_phone_et)
    AutoCompleteTextView linkmanPhoneEt;
    @BindView(R.id.address_flag_des_tv)
    TextView addressFlagDesTv;
    @BindView(R.id.detailaddress_clear)
    ImageView mDetailaddressClear;
    @BindView(R.id.linkman_clear)
    ImageView mLinkmanClear;
    @BindView(R.id.phone_clear)
    ImageView mPhoneClear;
    @BindView(R.id.iv_location_icon)
    ImageView locationIconIv;
    /**
     * Its opened state is read only at submit time and turned into defaultFlag 1 or 0.
     */
    @BindView(R.id.default_address_switch)
    SwitchView defaultAddressSwitch;
    /**
     * Mode taken from the CODE extra. PROBLEM_ADDRESS_CODE changes initial focus, sets
     * mChangemobile to 1 and chooses which result code and extras are returned.
     */
    private int addressCode = UPDATE_ADDRESS_CODE;
    /**
     * Address being edited, or null when no ENTITY extra was sent. On a successful save it is
     * updated in place, and range checks write distance, isuse and mapEntity into it.
     */
    private TakeAwayAddressBean mAwayAddressBean;
    public static final String ENTITY = "entity";
    public static final String CODE = "code";
    public static final String ISUPDATE = "isupdate";
    public static final String SHOP = "shop";
    private LoginBean mLoginBean;
    /**
     * Coordinates kept as strings. They start from the bean, are replaced by a map pick, and must
     * be non-empty and non-zero before modifyAddress continues.
     */
    private String latitude, longitude;
    /**
     * These four fields are filled by modifyAddress (and onBackPressed) before submit, and the
     * save-success branch copies them back into the beans.
     */
    private String address;//当前地址
    private String detailAddress;//详细地址
    private String linkman;//联系人
    private String linkmanPhone;//联系人电话
    private int addressType;//1-家 2-公司 3-学校 4-其它
    private int defaultFlag = 0;//是否默认地址 0-否 1-默认地址
    /**
     * Set to 0 on every save attempt and to 1 in problem mode, then sent with the change request.
     */
    private int mChangemobile;
    private int changeflag;
    /**
     * These three values are used both as activity result codes and, for PROBLEM_ADDRESS_CODE, as
     * the request code in launcher.
     */
    public static final int UPDATE_ADDRESS_CODE = 206;
    public static final int DELETE_ADDRESS_CODE = 207;
    public static final int PROBLEM_ADDRESS_CODE = 208;
    private TakeAwayOutShopBean mShopBean;
    /**
     * Filled with the phone entries that start with the typed text; only its size is used, to
     * choose the drop-down height.
     */
    private List<String> mSelectPhoneList;
    private ArrayAdapter<String> mArrayAdapter;
    /**
     * Backing list of the phone adapter. It is refilled in place rather than replaced, so the
     * adapter keeps seeing the same list object.
     */
    private List<String> mPhoneList;//本地保存号码
    private Unbinder mUnbinder;

    /**
     * 跳转方法
     *
     * @param activity
     */
    public static void launcher(Activity activity, TakeAwayAddressBean addressBean, TakeAwayOutShopBean shopBean, int code) {
        // The request code is always PROBLEM_ADDRESS_CODE whatever code is passed; the caller
        // tells outcomes apart by the result code and extras set in dispatchNetResponse.
        Intent intent = new Intent(activity, TakeAwayEditAddressActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(ENTITY, addressBean);
        intent.putExtra(SHOP, shopBean);
        activity.startActivityForResult(intent, PROBLEM_ADDRESS_CODE);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_addaddress_main);
        // Views must be bound right after the layout is set; the Unbinder is released in
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The instanceof check also rejects null, so mShopBean stays null without a shop extra,
        // and modifyAddress then submits without any range check.
        Serializable shopEntity = getIntent().getSerializableExtra(SHOP);
        if (shopEntity != null && shopEntity instanceof TakeAwayOutShopBean) {
            mShopBean = (TakeAwayOutShopBean) shopEntity;
        }
        mSelectPhoneList = new ArrayList<>();
        // Unchecked cast from the stored preference object; a missing list becomes an empty one so
        // the adapter created in initWidget always has a list.
        mPhoneList = (List<String>) mUserPreference.getObject("APP_USER_PHONE_LIST_KEY");
        if (mPhoneList == null) {
            mPhoneList = new ArrayList<>();
        }
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Without a CODE extra the screen behaves as a plain update.
        addressCode = getIntent().getIntExtra(CODE, UPDATE_ADDRESS_CODE);
        // May be null. Filling the form, the default switch and submit all check for that first.
        mAwayAddressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra(ENTITY);
    }

    @Override
    public void initWidget() {
        setTitle(getString(R.string.title_address_manager));
        // The adapter wraps mPhoneList itself, so the clear and addAll in the phone-list response
        // plus notifyDataSetChanged refresh the suggestions.
        mArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.address_add_phone_item, mPhoneList);
        linkmanPhoneEt.setAdapter(mArrayAdapter);
        ThemeColorUtils.setBtnBgColor(mcommitBtn);
        //部分行业只展示手动输入
        if (Constant.INDUSTRY_ID == 140 || Constant.INDUSTRY_ID == 184) {
            loacitonLayout.setVisibility(View.GONE);
            sdLoacitonLayout.setVisibility(View.VISIBLE);
        } else {
            loacitonLayout.setVisibility(View.VISIBLE);
            sdLoacitonLayout.setVisibility(View.GONE);
        }
        setRightTxt("删除");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs a logged-in user; the callback's LoginBean replaces mLoginBean so
                // the request uses the current user id.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        softHideDimmiss();
                        // The dialog width is four fifths of the screen width, for example 1080 px
                        // gives 864 px; only the confirm button gets a callback.
                        ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5, true, true, "", "是否删除该配送信息!", "确定", "取消",
                                -1, -1, new DialogCallBack() {

                                    @Override
                                    public void onCallBack() {
                                        // The progress dialog is dismissed in the delete branch of
                                        // dispatchNetResponse, whether the request succeeded or
                                        // failed.
                                        showProgressDialog();
                                        TakeAwayRequestHelper.deleteOutAddress(TakeAwayEditAddressActivity.this, mLoginBean.id, mAwayAddressBean.address_id + "");
                                    }
                                }, null).show();
                    }
                });
            }
        });
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {

            @Override
            public void onClick() {
                // Routing the title-bar back button through onBackPressed applies the same
                // unsaved-change check as the hardware back key.
                onBackPressed();
            }
        });
        //初始化数据
        if (mAwayAddressBean != null) {
            // The address is written to both the map row and the manual field, so whichever one is
            // visible shows it.
            addressEt.setText(mAwayAddressBean.address);
            sdDetailaddressEt.setText(mAwayAddressBean.address);
            linkmanEt.setText(mAwayAddressBean.contact);
            linkmanPhoneEt.setText(mAwayAddressBean.mobile);
            detailaddressEt.setText(mAwayAddressBean.detailaddr);
            // Seeding the coordinates from the bean lets the user save without picking a location
            // again and still pass the coordinate check.
            latitude = mAwayAddressBean.latitude;
            longitude = mAwayAddressBean.longitude;
            //地址标签
            addressType = mAwayAddressBean.addressType;
            // Tag values outside 0 to 4 leave the label text as the layout set it.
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
        //问题地址时先聚焦联系电话，详细地址和联系人触摸后才可编辑
        if (addressCode == PROBLEM_ADDRESS_CODE && mAwayAddressBean != null) {
            // Each listener returns false so the same touch still reaches the field after it
            // becomes focusable. Detail address and contact can therefore get focus only after the
            // user taps them.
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
            // Puts the caret after the existing number.
            linkmanPhoneEt.setSelection(linkmanPhoneEt.getText().length());
            // Making the other two fields unfocusable keeps the initial focus, and the keyboard,
            // on the phone field.
            detailaddressEt.setFocusableInTouchMode(false);
            linkmanEt.setFocusableInTouchMode(false);
            linkmanPhoneEt.setFocusable(true);
            linkmanPhoneEt.setFocusableInTouchMode(true);
            linkmanPhoneEt.requestFocus();
            softShowDimmiss(linkmanPhoneEt);
        }
        // Only the phone field gets the suggestion filtering in setClear.
        setClear(mDetailaddressClear, detailaddressEt, false);
        setClear(mLinkmanClear, linkmanEt, false);
        setClear(mPhoneClear, linkmanPhoneEt, true);
        initDefaultAddressSwitch();
    }

    /**
     * description: 设置默认地址switch
     */
    private void initDefaultAddressSwitch() {
        // The switch starts on only when the bean's defaultFlag is 1; a new or missing bean starts
        // it off.
        if (mAwayAddressBean != null) {
            //默认地址
            if (mAwayAddressBean.defaultFlag == 1) {
                defaultAddressSwitch.toggleSwitch(true);
            } else {
                defaultAddressSwitch.toggleSwitch(false);
            }
        } else {
            defaultAddressSwitch.toggleSwitch(false);
        }
        // Setting the opened state in both callbacks makes isOpened match the user's last toggle
        // when submit reads it.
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
     * Asks before discarding edits. Only the confirming button finishes the activity; the other
     * has no callback and the screen stays open.
     */
    public void showBackDialog() {
        DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, "确定要放弃修改吗？", "取消", "确定", null, new DialogCallBack() {

            @Override
            public void onCallBack() {
                finish();
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // Compares the trimmed address, detail address, contact and mobile with the bean, and the
        // first difference opens the discard dialog. A changed tag, default switch or coordinates
        // alone does not prompt. If the comparison throws, for example on a null bean field, the
        // screen closes without asking.
        try {
            // Reading the fields here also overwrites the shared address, detailAddress, linkman
            // and linkmanPhone fields.
            if (Constant.INDUSTRY_ID == 140 || Constant.INDUSTRY_ID == 184) {
                address = sdDetailaddressEt.getText().toString().trim();
            } else {
                address = addressEt.getText().toString().trim();
            }
            detailAddress = detailaddressEt.getText().toString().trim();
            linkman = linkmanEt.getText().toString().trim();
            linkmanPhone = linkmanPhoneEt.getText().toString().trim();
            if (mAwayAddressBean != null) {
                if (!mAwayAddressBean.address.equals(address)) {
                    showBackDialog();
                } else if (!mAwayAddressBean.detailaddr.equals(detailAddress)) {
                    showBackDialog();
                } else if (!mAwayAddressBean.contact.equals(linkman)) {
                    showBackDialog();
                } else if (!mAwayAddressBean.mobile.equals(linkmanPhone)) {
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
     * Links a clear icon to a field. The icon shows only while the field has focus or text;
     * tapping it empties the field. With isPhone true the typed text also sizes the suggestion
     * drop-down.
     */
    private void setClear(final ImageView clear, final EditText editText, final boolean isPhone) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the icon appears only if there is text, and losing focus always
                // hides it.
                if (hasFocus) {
                    if (editText.getText().length() > 0)
                        clear.setVisibility(View.VISIBLE);
                    else
                        clear.setVisibility(View.GONE);
                } else
                    clear.setVisibility(View.GONE);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                    if (isPhone) {
                        // Prefix match against saved numbers, skipping blank entries. For example,
                        // typing 138 keeps 13800001111 but not 15913800000. The suggestions
                        // themselves come from the ArrayAdapter's own filter; this count only caps
                        // the drop-down at 135 dp once more than three numbers match.
                        if (s.length() > 0 && mPhoneList != null && !mPhoneList.isEmpty()) {
                            mSelectPhoneList.clear();
                            for (String str : mPhoneList) {
                                if (!StringUtils.isNullWithTrim(str) && str.startsWith(s.toString().trim())) {
                                    mSelectPhoneList.add(str);
                                }
                            }
                            if (mSelectPhoneList.size() > 3) {
                                linkmanPhoneEt.setDropDownHeight(DensityUtils.dip2px(mContext, 135.0f));
                            } else {
                                linkmanPhoneEt.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                        }
                    }
                } else {
                    clear.setVisibility(View.GONE);
                }
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which hides the icon again.
                editText.setText(null);
            }
        });
    }

    @Override
    protected void dispatchNetResponse(String code, int requestType,
                                       String message, Object response) {
        // The base class handles the response first, then each request type is handled here.
        super.dispatchNetResponse(code, requestType, message, response);
        switch (requestType) {
            case 5638://删除地址
                cancelProgressDialog();
                // The code "500" is treated as success in each branch.
                if (code.equals("500")) {
                    // If the deleted address is the app-wide current address (ids compared after
                    // Integer.valueOf), it is cleared so other screens stop using it.
                    if (mAwayAddressBean != null && BaseApplication.getInstance().getAddressBean() != null) {
                        if (Integer.valueOf(BaseApplication.getInstance().getAddressBean().address_id).equals(mAwayAddressBean.address_id)) {
                            BaseApplication.getInstance().setAddressBean(null);
                        }
                    }
                    Intent intent = new Intent();
                    // A MobileEvent with a null bean and the old mobile is posted first, then a
                    // TakeAwayAddressEvent with 2 and the deleted bean, before the result is set.
                    EventBus.getDefault().post(new MobileEvent(null, MobileEvent.TYPE_TAKEAWAY, mAwayAddressBean.mobile, mAwayAddressBean.address_id));
                    EventBus.getDefault().post(new TakeAwayAddressEvent(2, null, mAwayAddressBean));
                    // In problem mode the caller receives ENTITY as null under
                    // PROBLEM_ADDRESS_CODE; otherwise it receives DELETE_ADDRESS_CODE with
                    // ISUPDATE true.
                    if (addressCode == PROBLEM_ADDRESS_CODE) {
                        mAwayAddressBean = null;
                        intent.putExtra(ENTITY, mAwayAddressBean);
                        setResult(PROBLEM_ADDRESS_CODE, intent);
                    } else {
                        intent.putExtra(ISUPDATE, true);
                        setResult(DELETE_ADDRESS_CODE, intent);
                    }
                    finish();
                } else {
                    // On failure the response is parsed for a message, with a generic failure text
                    // as fallback, and the screen stays open.
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), response);
                }
                break;
            case 5651://修改地址
                cancelProgressDialog();
                if (code.equals("500")) {
                    // When the edited address is also the app-wide current one, every edited value
                    // is copied into it so other screens see the change without reloading.
                    if (mAwayAddressBean != null && BaseApplication.getInstance().getAddressBean() != null) {
                        if (Integer.valueOf(BaseApplication.getInstance().getAddressBean().address_id).equals(mAwayAddressBean.address_id)) {
                            BaseApplication.getInstance().getAddressBean().contact = linkman;
                            BaseApplication.getInstance().getAddressBean().mobile = linkmanPhone;
                            BaseApplication.getInstance().getAddressBean().address = address;
                            BaseApplication.getInstance().getAddressBean().detailaddr = detailAddress;
                            BaseApplication.getInstance().getAddressBean().latitude = latitude;
                            BaseApplication.getInstance().getAddressBean().longitude = longitude;
                            BaseApplication.getInstance().getAddressBean().defaultFlag = defaultFlag;
                            BaseApplication.getInstance().getAddressBean().addressType = addressType;
                        }
                    }
                    // The old mobile is kept before the bean is overwritten, because the
                    // problem-mode MobileEvent carries both it and the updated bean.
                    String mobile = mAwayAddressBean.mobile;
                    mAwayAddressBean.contact = linkman;
                    mAwayAddressBean.mobile = linkmanPhone;
                    mAwayAddressBean.address = address;
                    mAwayAddressBean.detailaddr = detailAddress;
                    mAwayAddressBean.latitude = latitude;
                    mAwayAddressBean.longitude = longitude;
                    // changemobile is reset to 0 in the returned bean, whatever mChangemobile was
                    // sent.
                    mAwayAddressBean.changemobile = 0;
                    mAwayAddressBean.defaultFlag = defaultFlag;
                    mAwayAddressBean.addressType = addressType;
                    Intent intent = new Intent();
                    // Problem mode returns the updated bean under PROBLEM_ADDRESS_CODE; otherwise
                    // UPDATE_ADDRESS_CODE is returned with ISUPDATE true and the bean.
                    if (addressCode == PROBLEM_ADDRESS_CODE) {
                        EventBus.getDefault().post(new MobileEvent(mAwayAddressBean, MobileEvent.TYPE_TAKEAWAY, mobile, mAwayAddressBean.address_id));
                        intent.putExtra(ENTITY, mAwayAddressBean);
                        setResult(PROBLEM_ADDRESS_CODE, intent);
                    } else {
                        intent.putExtra(ISUPDATE, true);
                        intent.putExtra(ENTITY, mAwayAddressBean);
                        setResult(UPDATE_ADDRESS_CODE, intent);
                    }
                    EventBus.getDefault().post(new TakeAwayAddressEvent(3, null, mAwayAddressBean));
                    finish();
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), response);
                }
                break;
            // The received list is saved under the same preference key initData reads, then copied
            // into mPhoneList so the adapter shows it.
            case 5680://号码列表
                cancelProgressDialog();
                if (code.equals("500")) {
                    // instanceof is false for null, so an empty or wrong-typed response leaves the
                    // list unchanged.
                    if (response != null && response instanceof List) {
                        List<String> phoneList = (List<String>) response;
                        mUserPreference.putObject(phoneList, "APP_USER_PHONE_LIST_KEY");
                        mPhoneList.clear();
                        mPhoneList.addAll(phoneList);
                        mArrayAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // Both the location row and its icon open the map picker.
            case R.id.rl_loaciton:
            case R.id.iv_location_icon:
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
        // 3010 is the request code both map launchers in selectLocation use. The result carries a
        // MapPoiEntity under RESULT_DATA_ARGS. Coordinates are stored as text, for example a
        // latitude of 30.5 becomes "30.5". The local address only fills the view; the address
        // field is read again when saving.
        if (resultCode == 3010) {
            MapPoiEntity poi = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            latitude = poi.getLat() + "";
            longitude = poi.getLng() + "";
            String address = poi.getAddress();
            addressEt.setText(address);
            detailaddressEt.setText(poi.getDetailAddress());
            detailAddress = poi.getDetailAddress();
        }
    }

    /**
     * Shown when the address is outside the delivery range. The first callback submits anyway; the
     * second performs a click on the location row to pick again.
     */
    private void showDialog() {
        DialogUtils.ComfirmDialog.showAddressDialog(mContext, new DialogCallBack() {

            @Override
            public void onCallBack() {
                submit();
            }
        }, new DialogCallBack() {

            @Override
            public void onCallBack() {
                loacitonLayout.performClick();
            }
        }).show();
    }

    /**
     * Requires login and does nothing without both a LoginBean and the edited bean. defaultFlag is
     * read from the switch at this moment, and the other values come from the fields modifyAddress
     * filled.
     */
    private void submit() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean loginBean) {
                if (loginBean != null && mAwayAddressBean != null) {
                    mLoginBean = loginBean;
                    showProgressDialog(TipStringUtils.commitDataLoading());
                    defaultFlag = defaultAddressSwitch.isOpened() ? 1 : 0;
                    TakeAwayRequestHelper.getOutChangeAddrees(TakeAwayEditAddressActivity.this, loginBean.id, linkman, linkmanPhone, mAwayAddressBean.address_id + "", address, latitude, longitude, detailAddress, mChangemobile, changeflag, loginBean.sex, addressType, defaultFlag);
                }
            }
        });
    }

    /**
     * Finds the riding distance from the shop to the address through AMap RouteSearch and then
     * chooses between submitting and showing the out-of-range dialog. When no route path is
     * returned, or the search cannot be created, it falls back to straight-line distance.
     */
    public void countDistanceInScore(double latS, double lonS, double latE, double lonE) {
        showProgressDialog("计算距离中");
        try {
            RouteSearch routeSearch = new RouteSearch(this);
            LatLonPoint startPoint = new LatLonPoint(latS, lonS);
            LatLonPoint endPoint = new LatLonPoint(latE, lonE);
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
            routeSearch.calculateRideRouteAsyn(query);
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                    cancelProgressDialog();
                    // The empty branch means no route was found; control falls through to the
                    // straight-line calculation below.
                    if (rideRouteResult == null || rideRouteResult.getPaths() == null || rideRouteResult.getPaths().isEmpty()) {
                    } else {
                        // The first path's distance in metres is converted to kilometres, for
                        // example 2350 m gives 2.35, then rounded by MathExtendUtil.caluteCeil.
                        double distance = MathExtendUtil.caluteCeil(rideRouteResult.getPaths().get(0).getDistance() / 1000.0f);
                        mAwayAddressBean.distance = distance;
                        // With fences the range was already checked in modifyAddress, so only the
                        // distance is recorded. Otherwise a distance above maxkm resets distance
                        // to 0, marks the bean unusable and opens the dialog.
                        if (mShopBean.map != null && mShopBean.map.size() >= 1) {
                            //电子围栏配送
                            submit();
                        } else {
                            if (distance > mShopBean.maxkm) {
                                mAwayAddressBean.distance = 0;
                                mAwayAddressBean.isuse = false;
                                showDialog();
                                return;
                            }
                            mAwayAddressBean.isuse = true;
                            submit();
                        }
                        // Returning here keeps the straight-line fallback below from also running
                        // and submitting a second time.
                        return;
                    }
                    //无骑行路线时按直线距离计算
                    double distance = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(lonS, latS, lonE, latE));
                    mAwayAddressBean.distance = distance;
                    if (mShopBean.map != null && mShopBean.map.size() >= 1) {
                        //电子围栏配送
                        submit();
                    } else {
                        if (distance > mShopBean.maxkm) {
                            mAwayAddressBean.distance = 0;
                            mAwayAddressBean.isuse = false;
                            showDialog();
                            return;
                        }
                        mAwayAddressBean.isuse = true;
                        submit();
                    }
                }
            });
        } catch (AMapException e) {
            // If the route search cannot be created, the same range rules run at once on the
            // straight-line distance.
            double distance = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(lonS, latS, lonE, latE));
            mAwayAddressBean.distance = distance;
            if (mShopBean.map != null && mShopBean.map.size() >= 1) {
                //电子围栏配送
                submit();
            } else {
                if (distance > mShopBean.maxkm) {
                    mAwayAddressBean.distance = 0;
                    mAwayAddressBean.isuse = false;
                    showDialog();
                    return;
                }
                mAwayAddressBean.isuse = true;
                submit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after the base teardown releases the ButterKnife view references.
        mUnbinder.unbind();
    }

    /**
     * description: 选择地址
     */
    private void selectLocation() {
        // For these industry ids the other map screen opens at the last known location, or at
        // "0.0","0.0" when there is none. Otherwise the picker is preset with the current
        // coordinates and texts, or receives null when no coordinates are known yet.
        if (Constant.INDUSTRY_ID == 61
                || Constant.INDUSTRY_ID == 337
                || Constant.INDUSTRY_ID == 338
                || 157 == Constant.INDUSTRY_ID
                || 343 == Constant.INDUSTRY_ID) {
            LocationEntity index_nearly = LBSUtils.getLastLocation();
            String latitude = "0.0";
            String longitude = "0.0";
            if (index_nearly != null) {
                latitude = index_nearly.getLat() + "";
                longitude = index_nearly.getLng() + "";
            }
            GLocationBBGMapActivity.launcher(TakeAwayEditAddressActivity.this, latitude, longitude, 3010);
        } else {
            MapPoiEntity mapPoiEntity = null;
            if (!StringUtils.isNullWithTrim(latitude) && !StringUtils.isNullWithTrim(longitude)) {
                mapPoiEntity = new MapPoiEntity(Double.parseDouble(latitude), Double.parseDouble(longitude));
                mapPoiEntity.setDetailAddress(detailaddressEt.getText().toString());
                mapPoiEntity.setAddress(addressEt.getText().toString());
            }
            GLocationMapActivity.launcherForResult(this, mapPoiEntity, 3010, MapSelAddressType.TAKEAWAYORDER);
        }
    }

    /**
     * description: 编辑地址
     */
    private void modifyAddress() {
        // Validation runs in this order: address, contact, phone not empty, phone format, then
        // coordinates. Each failure shows a toast and stops. The detail address may be empty.
        softHideDimmiss();
        //获取当前位置(定位获取或手动选择获取地址描述)
        if (Constant.INDUSTRY_ID == 140 || Constant.INDUSTRY_ID == 184) {
            address = sdDetailaddressEt.getText().toString().trim();
        } else {
            address = addressEt.getText().toString().trim();
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputDeliveryAddress());
            return;
        }
        //详细地址(定位获取或手动输入获取)
        detailAddress = detailaddressEt.getText().toString().trim();
        //联系人
        linkman = linkmanEt.getText().toString().trim();
        if (TextUtils.isEmpty(linkman)) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputLinkMan());
            return;
        }
        //联系人电话
        linkmanPhone = linkmanPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(linkmanPhone)) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputPhone());
            return;
        }
        //手机号码验证
        if (!PhoneUtils.isMobileNum(linkmanPhone)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
            return;
        }
        // A coordinate of exactly 0 counts as unset, which also rejects the "0.0" default
        // selectLocation can use.
        if (StringUtils.isNullWithTrim(longitude) || StringUtils.isNullWithTrim(latitude) || Double.valueOf(longitude) == 0 || Double.valueOf(latitude) == 0) {
            ToastUtils.showShortToast(mContext, TipStringUtils.relocationTips());
            return;
        }
        mChangemobile = 0;
        if (addressCode == PROBLEM_ADDRESS_CODE)
            mChangemobile = 1;
        // Without a shop bean, no delivery-range check is made.
        if (mShopBean != null) {
            if (mShopBean.map != null && mShopBean.map.size() >= 1) {
                //电子围栏配送
                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mShopBean.map, latLng);
                if (mapEntity == null) {//不在配送范围内
                    mAwayAddressBean.isuse = false;
                    showDialog();
                    return;
                }
                mAwayAddressBean.mapEntity = mapEntity;
                mAwayAddressBean.isuse = true;
                // The distance is measured from the shop's coordinates to the address, and submit
                // is called only from countDistanceInScore or the dialog.
                countDistanceInScore(Double.parseDouble(mShopBean.latitude), Double.parseDouble(mShopBean.longitude),
                        Double.parseDouble(latitude), Double.parseDouble(longitude));
            } else {
                countDistanceInScore(Double.parseDouble(mShopBean.latitude), Double.parseDouble(mShopBean.longitude),
                        Double.parseDouble(latitude), Double.parseDouble(longitude));
            }
        } else {
            submit();
        }
    }

    /**
     * description: 地址标签选择dialog
     */
    private void selectAddressTagDialog() {
        // Pre-selects the item stored in the label's tag by an earlier pick. Without one, it uses
        // the first name whose type matches addressType. Item ids are the array indexes as
        // strings.
        OMenuItem tempMenu = (OMenuItem) addressFlagDesTv.getTag();
        List<OMenuItem> mainList = new ArrayList<>();
        String[] nameArray = EBussinessAddressFlagType.getValues();
        for (int i = 0; i < nameArray.length; i++) {
            OMenuItem resultMenu = new OMenuItem();
            resultMenu.setId(i + "");
            resultMenu.setName(nameArray[i]);
            mainList.add(resultMenu);
            if (tempMenu == null && addressType == EBussinessAddressFlagType.getType(resultMenu.getName())) {
                tempMenu = resultMenu;
            }
        }
        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, mainList, tempMenu);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem oMenu) {
                // Keeping the choice in the tag makes reopening the dialog select it again;
                // addressType is derived from the chosen name.
                addressFlagDesTv.setTag(oMenu);
                addressFlagDesTv.setText(oMenu.getName());
                addressType = EBussinessAddressFlagType.getType(oMenu.getName());
            }
        });
    }
}
