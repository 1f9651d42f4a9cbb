/*
 * Collects a delivery address on a form (location, detail, contact name, phone, tag and default
 * flag), validates it and posts it through ExpressHelper.addAddress. A map picker returns with
 * result code 3010, and onActivityResult copies its coordinates and address into the form; when
 * INDUSTRY_ID is 140 or 184 a free-text address field replaces the picker and fixed coordinates
 * are preset. saveAddress validates the fields and builds mAwayAddressBean, then submit sends it
 * behind a login check. dispatchNetResponse either finishes with the new id or, on status "504",
 * offers a resend with save_flag set to 1. A cached phone list drives the phone field's
 * autocomplete, and leaving with any field filled asks for confirmation.
 */
package com.melritra.zailuliang.activity.express;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.melritra.zailuliang.core.utils.OLog;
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
import com.melritra.zailuliang.eventbus.TakeAwayAddressEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.infomartion.InfomationListSelDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressAddAddressActivity extends BaseTitleBarActivity {

    /**
     * Request code used by start(Activity); it is also the result code passed to setResult after a
     * successful save, so callers should test resultCode against it.
     */
    public static final int ADD_ADDRESS_CODE = 0xcd;
    /**
     * When the launch code equals this value and the saved bean's isuse is false, a successful
     * save also opens ExpressAddressManagerActivity before finishing.
     */
    public static final int ADD_LIST_ADDRESS_CODE = 0xce;

    /**
     * Sets no "code" extra, so mCode reads 0 in initData.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ExpressAddAddressActivity.class);
        activity.startActivityForResult(intent, ADD_ADDRESS_CODE);
    }


    /**
     * Passes requestCode twice: as the launch request code and as the "code" extra, so initData
     * can compare mCode with ADD_LIST_ADDRESS_CODE.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ExpressAddAddressActivity.class);
        intent.putExtra("code", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    SwitchView defaultAddressSwitch;
    EditText linkmanEt;
    TextView addressEt;
    EditText detailaddressEt;
    /**
     * Free-text address read in place of addressEt when INDUSTRY_ID is 140 or 184; initWidget
     * shows only one of the two layouts.
     */
    EditText sdDetailaddressEt;
    /**
     * Autocomplete backed by mArrayAdapter over mPhoneList.
     */
    AutoCompleteTextView linkmanPhoneEt;
    ImageView mDetailaddressClear;
    ImageView mLinkmanClear;
    ImageView mPhoneClear;
    ImageView locationIconIv;
    RelativeLayout loacitonLayout;
    LinearLayout sdLoacitonLayout;
    TextView addressFlagDesTv;
    TextView mcommitBtn;

    private String linkman;
    private String linkmanPhone;
    private String address;
    private String detailAddress;
    /**
     * Coordinates are kept as strings. They come from the map result, or from initWidget for
     * industries 140 and 184, and saveAddress rejects them when blank or numerically zero.
     */
    private String latitude;
    private String longitude;
    private Unbinder mUnbinder;
    /**
     * Value of the "code" extra, 0 when it is absent.
     */
    private int mCode;
    private ArrayAdapter<String> mArrayAdapter;
    /**
     * This list is the adapter's backing list, so updates are made in place (clear plus addAll)
     * followed by notifyDataSetChanged; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<String> mPhoneList;
    /**
     * Prefix matches for the typed phone; it only sets the dropdown height and is not given to the
     * adapter.
     */
    private List<String> mSelectPhoneList;
    private int defaultFlag = 0;
    /**
     * Built fresh by each saveAddress call, read by submit, and given the server id in the 618513
     * reply.
     */
    private TakeAwayAddressBean mAwayAddressBean;
    private LoginBean mLoginBean;
    /**
     * Sent with every addAddress call. It is reset to 0 after a new map pick and set to 1 only
     * when the user confirms the "504" dialog.
     */
    private int save_flag = 0;
    /**
     * Tag type from EBussinessAddressFlagType chosen in the tag dialog; 0 until the user picks
     * one.
     */
    private int addressType;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_addaddress_main);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that call inflates; mUnbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Restores the cached phone list (an empty list if nothing is cached), then requests a
        // fresh one. The reply arrives as request 5680 in dispatchNetResponse, and the request
        // needs the user cached under APP_USER_KEY.
        super.initData();
        mCode = getIntent().getIntExtra("code", 0);
        mSelectPhoneList = new ArrayList<>();
        mPhoneList = (List<String>) mUserPreference.getObject("APP_USER_PHONE_LIST_KEY");
        if (null == mPhoneList) {
            mPhoneList = new ArrayList<>();
        }
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        TakeAwayRequestHelper.getUserPhoneList(this, mLoginBean.id);
        // Routes the title-bar back button through onBackPressed, so it gets the same
        // unsaved-input check.
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (Constant.INDUSTRY_ID == 140
                || Constant.INDUSTRY_ID == 184) {
            address = sdDetailaddressEt.getText().toString().trim();
        } else {
            address = addressEt.getText().toString().trim();
        }
        detailAddress = detailaddressEt.getText().toString().trim();
        linkman = linkmanEt.getText().toString().trim();
        linkmanPhone = linkmanPhoneEt.getText().toString().trim();
        if (StringUtils.isNullWithTrim(address)
                && StringUtils.isNullWithTrim(detailAddress)
                && StringUtils.isNullWithTrim(linkman)
                && StringUtils.isNullWithTrim(linkmanPhone)) {
            super.onBackPressed();
        } else {
            showBackDialog();
        }
    }

    @Override
    public void initWidget() {
        setTitle(getString(R.string.title_address_manager));
        // Built on mPhoneList, so initData must already have set that list.
        mArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.address_add_phone_item, mPhoneList);
        linkmanPhoneEt.setAdapter(mArrayAdapter);
        ThemeColorUtils.setBtnBgColor(mcommitBtn);
        // Clear buttons start hidden; the listeners from setClear show them once their field has
        // text.
        mDetailaddressClear.setVisibility(View.GONE);
        mLinkmanClear.setVisibility(View.GONE);
        mPhoneClear.setVisibility(View.GONE);
        setClear(mDetailaddressClear, detailaddressEt, false);
        setClear(mLinkmanClear, linkmanEt, false);
        // Only the phone field passes true, so only it filters against the saved phone list.
        setClear(mPhoneClear, linkmanPhoneEt, true);
        if (Constant.INDUSTRY_ID == 140
                || Constant.INDUSTRY_ID == 184) {
            loacitonLayout.setVisibility(View.GONE);
            sdLoacitonLayout.setVisibility(View.VISIBLE);
        } else {
            loacitonLayout.setVisibility(View.VISIBLE);
            sdLoacitonLayout.setVisibility(View.GONE);
        }
        // These industries hide the map picker, so fixed coordinates are set here to let the zero
        // and blank check in saveAddress pass without a map pick.
        if (Constant.INDUSTRY_ID == 140
                || Constant.INDUSTRY_ID == 184) {
            latitude = "21.670868";
            longitude = "99.999146";
        }
        initDefaultAddressSwitch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // The location icon and the location row both open the picker.
        switch (v.getId()) {
            case R.id.iv_location_icon:
            case R.id.rl_loaciton:
                selectLocation();
                break;
            case R.id.save_tv:
                saveAddress();
                break;
            case R.id.address_flag_layout:
                selectAddressTagDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only resultCode 3010, the code both map launchers pass, and not requestCode.
        // Coordinates become strings by concatenation, so 23.5 becomes "23.5".
        if (resultCode == 3010) {
            MapPoiEntity poiEntity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            latitude = poiEntity.getLat() + "";
            longitude = poiEntity.getLng() + "";
            // This local shadows the address field; saveAddress later re-reads the address from
            // the view instead.
            String address = poiEntity.getAddress();
            addressEt.setText(address);
            detailaddressEt.setText(poiEntity.getDetailAddress());
            detailAddress = poiEntity.getDetailAddress();
            // A newly picked location goes out without the resend flag.
            save_flag = 0;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void dispatchNetResponse(String status, int nReqCode,
                                       String strMsg, Object objMsg) {
        super.dispatchNetResponse(status, nReqCode, strMsg, objMsg);
        // Both handled replies treat status "500" as success, and both dismiss the progress dialog
        // first.
        switch (nReqCode) {
            case 5680:// 用户手机号列表
                cancelProgressDialog();
                if (status.equals("500")
                        && null != objMsg && objMsg instanceof List) {
                    List<String> mList = (List<String>) objMsg;
                    // Cached under the same key initData reads, so the next launch starts with
                    // this list.
                    mUserPreference.putObject(mList, "APP_USER_PHONE_LIST_KEY");
                    mPhoneList.clear();
                    mPhoneList.addAll(mList);
                    mArrayAdapter.notifyDataSetChanged();
                }
                break;
            // Reply to addAddress. strMsg is JSON whose "msg" field is itself a JSON string; for
            // example {"msg":"{\"address_id\":12}"} sets both address_id and id to 12.
            case 618513:
                cancelProgressDialog();
                if (status.equals("500")) {
                    try {
                        JSONObject object = new JSONObject(strMsg);
                        String str = object.getString("msg");
                        JSONObject object1 = new JSONObject(str);
                        int address_id = object1.getInt("address_id");
                        mAwayAddressBean.address_id = address_id;
                        mAwayAddressBean.id = address_id;
                        // The bean is posted on EventBus and attached to the result before finish,
                        // so listeners and the launching activity both receive it.
                        EventBus.getDefault().post(new TakeAwayAddressEvent(1, null, mAwayAddressBean));
                        Intent i = new Intent();
                        i.putExtra("entity", mAwayAddressBean);
                        setResult(ADD_ADDRESS_CODE, i);
                        if (mCode == ADD_LIST_ADDRESS_CODE && !mAwayAddressBean.isuse) {
                            startActivityForResult(new Intent(this, ExpressAddressManagerActivity.class), 501);
                        }
                        finish();
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                } else if (status.equals("504")) {
                    String phone = "";
                    if (BaseApplication.getInstance().getHomeResult() != null
                            && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                        phone = BaseApplication.getInstance().getHomeResult().getAbout().phone;
                    }
                    String content = "该地址区域暂未代理站长，未开通配送服务，申请开通可以联系" + phone;
                    int color = mContext.getResources().getColor(R.color.blue_05);
                    SpannableString span = new SpannableString(content);
                    // The colour and click spans are applied only when a phone number is known;
                    // each covers from the number's position to the end of the text.
                    if (!TextUtils.isEmpty(phone)) {
                        span.setSpan(new ForegroundColorSpan(color),
                                content.indexOf(phone), content.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        final String realPhone = phone;
                        // Tapping the number opens the dialer, and updateDrawState keeps the blue
                        // colour while removing the underline.
                        span.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                callPhone(realPhone);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(mContext.getResources().getColor(R.color.blue_05));
                                ds.setUnderlineText(false);
                            }
                        }, content.indexOf(phone), content.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    DialogUtils.ComfirmDialog.addExpressAddressErrorDialog(mContext, span, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            save_flag = 1;
                            submit();
                        }
                    });
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), objMsg);
                }
                break;
        }
    }

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; the
        // URI string comes from ResourceFormat.
        String phoneNum = ResourceFormat.getPhoneCallNum(mContext, phone);
        Intent phIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNum));
        phIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(phIntent);
    }

    private void submit() {
        // The request is sent only once the login check returns a non-null user, and it returns
        // silently if no bean has been built. The default flag is re-read from the switch at send
        // time, and save_flag and addressType come from the fields.
        LoginActivity.navigateNeedLogin(mContext,
                new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (loginBean != null) {
                            if (mAwayAddressBean == null) {
                                return;
                            }
                            showProgressDialog(TipStringUtils.commitDataLoading());
                            ExpressHelper.addAddress(ExpressAddAddressActivity.this,
                                    loginBean.id,
                                    mAwayAddressBean.contact,
                                    mAwayAddressBean.mobile,
                                    mAwayAddressBean.address,
                                    mAwayAddressBean.latitude,
                                    mAwayAddressBean.longitude,
                                    mAwayAddressBean.detailaddr,
                                    save_flag,
                                    addressType,
                                    defaultAddressSwitch.isOpened()?1:0, "0");
                        }
                    }
                });
    }

    private void selectLocation() {
        // For the listed industry IDs the alternate map opens at the last known location, or at
        // 0,0 when there is none. Both launchers use result code 3010, so onActivityResult handles
        // either one.
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338
                || Constant.INDUSTRY_ID == 157 || Constant.INDUSTRY_ID == 343) {
            LocationEntity last = LBSUtils.getLastLocation();
            GLocationBBGMapActivity.launcher(this,
                    String.valueOf((last == null ? 0d : last.getLat())),
                    String.valueOf((last == null ? 0d : last.getLng())),
                    3010);
            return;
        }
        MapPoiEntity poiEntity = null;
        // True only when both coordinates are non-blank. Otherwise a null point is passed and the
        // picker gets no current selection.
        boolean isExit = !StringUtils.isNullWithTrim(latitude)
                && !StringUtils.isNullWithTrim(longitude);
        if (isExit) {
            poiEntity = new MapPoiEntity(Double.parseDouble(latitude), Double.parseDouble(longitude));
            poiEntity.setDetailAddress(detailaddressEt.getText().toString());
            poiEntity.setAddress(addressEt.getText().toString());
        }
        GLocationMapActivity.launcherForResult(this, poiEntity, 3010, MapSelAddressType.TAKEAWAYORDER);
    }

    private void initDefaultAddressSwitch() {
        // The switch starts from the bean's defaultFlag when a bean exists and is off otherwise.
        if (mAwayAddressBean != null) {
            if (mAwayAddressBean.defaultFlag == 1) {
                defaultAddressSwitch.toggleSwitch(true);
            } else {
                defaultAddressSwitch.toggleSwitch(false);
            }
        } else {
            defaultAddressSwitch.toggleSwitch(false);
        }
        // Each toggle is committed with setOpened, so isOpened() reflects the user's choice when
        // saveAddress and submit read it.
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

    private void saveAddress() {
        // Fields are checked in order: address, contact, phone present, phone valid, coordinates.
        // The first failure shows a toast and returns without building the bean.
        if (Constant.INDUSTRY_ID == 140
                || Constant.INDUSTRY_ID == 184) {
            address = sdDetailaddressEt.getText().toString().trim();
        } else {
            address = addressEt.getText().toString().trim();
        }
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
        // A blank value or one parsing to 0 (for example "0" or "0.0") prompts the user to
        // relocate.
        if (StringUtils.isNullWithTrim(longitude)
                || StringUtils.isNullWithTrim(latitude)
                || Double.valueOf(longitude) == 0
                || Double.valueOf(latitude) == 0) {
            ToastUtils.showShortToast(mContext, TipStringUtils.relocationTips());
            return;
        }
        mAwayAddressBean = new TakeAwayAddressBean();
        mAwayAddressBean.address = address;
        mAwayAddressBean.contact = linkman;
        mAwayAddressBean.mobile = linkmanPhone;
        mAwayAddressBean.latitude = latitude;
        mAwayAddressBean.longitude = longitude;
        mAwayAddressBean.detailaddr = detailAddress;
        mAwayAddressBean.defaultFlag = defaultAddressSwitch.isOpened() ? 1 : 0;
        mAwayAddressBean.addressType = addressType;
        submit();
    }

    private void setClear(final ImageView clear, final EditText editText, final boolean isPhone) {
        // Focus alone shows the clear button only when the field already has text; losing focus
        // always hides it.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && editText.getText().length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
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
                if (s.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                    if (isPhone) {
                        // Matches saved phones by prefix of the trimmed input. For example, with
                        // 13800001111, 13912345678 and 13800002222 saved, typing "138" gives 2
                        // matches, so the dropdown wraps its content.
                        if (s.length() > 0
                                && mPhoneList != null
                                && !mPhoneList.isEmpty()) {
                            mSelectPhoneList.clear();
                            for (String phone : mPhoneList) {
                                if (!StringUtils.isNullWithTrim(phone)
                                        && phone.startsWith(s.toString().trim())) {
                                    mSelectPhoneList.add(phone);
                                }
                            }
                            if (mSelectPhoneList.size() > 3) {
                                // 超过3条限制高度显示3条
                                linkmanPhoneEt.setDropDownHeight(DensityUtils.dip2px(mContext, 45 * 3));
                            } else {
                                linkmanPhoneEt.setDropDownHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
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
                // Clearing the text fires afterTextChanged with length 0, which hides this button.
                editText.setText(null);
            }
        });
    }

    private void selectAddressTagDialog() {
        // The current choice is the item stored as the label's tag; with no tag yet, the loop
        // preselects the item whose type equals addressType.
        OMenuItem cur = (OMenuItem) addressFlagDesTv.getTag();
        List<OMenuItem> items = new ArrayList<OMenuItem>();
        String[] addressType = EBussinessAddressFlagType.getValues();
        for (int i = 0; i < addressType.length; ++i) {
            OMenuItem temp = new OMenuItem();
            // Item ids are array indexes; the type is always recovered from the item's name, not
            // its id.
            temp.setId("" + i);
            temp.setName(addressType[i]);
            items.add(temp);
            // this.addressType refers to the field, since the local array here has the same name.
            if (null == cur && this.addressType == EBussinessAddressFlagType.getType(temp.getName()))
                cur = temp;
        }
        InfomationListSelDialog tablewareTypeDialog = new InfomationListSelDialog(mContext, items, cur);
        tablewareTypeDialog.show();
        tablewareTypeDialog
                .setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
                    @Override
                    public void onTablewareBack(OMenuItem menuItem) {
                        addressFlagDesTv.setTag(menuItem);
                        addressFlagDesTv.setText(menuItem.getName());
                        // The chosen item is kept as the label's tag so the next opening of the
                        // dialog preselects it. The outer reference is needed because the local
                        // array shadows the field.
                        ExpressAddAddressActivity.this.addressType = EBussinessAddressFlagType.getType(menuItem.getName());
                    }
                });
    }

    public void showBackDialog() {
        // A confirm dialog whose accept callback finishes without saving; the null cancel callback
        // leaves the user on the form.
        String s = "确定要放弃修改吗？";
        DialogUtils.ComfirmDialog
                .showRunerrandsDialog(mContext,
                        s,
                        "取消",
                        "确定",
                        null, new DialogCallBack() {

                            @Override
                            public void onCallBack() {
                                finish();
                            }
                        }).show();
    }

    private void showDialog() {
        // The first callback resends the current bean; the second simulates a tap on
        // loacitonLayout.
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
}
