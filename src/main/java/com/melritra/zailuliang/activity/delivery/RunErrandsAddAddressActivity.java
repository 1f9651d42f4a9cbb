/*
 * Collects a contact name, a mobile number and a map-picked or typed location for an errand order,
 * either as a new pickup or delivery address or as an edit of an existing one. A static launcher
 * packs a mode code, optional delivery fences, a distance limit and beans into the Intent;
 * initData reads them and initWidget shapes the form for that mode. On submit, onViewClicked
 * validates the input and, for add modes, checks the fences and the riding distance from the
 * pickup point before submit sends it. submit either saves through a request or hands the address
 * straight back; dispatchNetResponse turns server replies into an Activity result and EventBus
 * events.
 */
package com.melritra.zailuliang.activity.delivery;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.GLocationBBGMapActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.enums.MapSelAddressType;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.eventbus.RunErrandsAddressEvent;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request-code constants also serve as result codes: every finishing path passes one of them
 * to setResult, so callers tell pickup, delivery and edit results apart by resultCode.
 */
public class RunErrandsAddAddressActivity extends BaseTitleBarActivity {

    /* 编辑问题地址 */
    public final static int EDIT_PROBLEM_ADDRESS_CODE = 204;
    /* 编辑地址 */
    public final static int EDIT_ADDRESS_CODE = 205;
    /* 添加取件地址 */
    public final static int ADD_COME_ADDRESS_CODE = 206;
    /* 添加送件地址 */
    public final static int ADD_ACCEPT_ADDRESS_CODE = 207;
    /* 标识码 */
    public final static String CODE = "CODE";

    @BindView(R.id.address_name_clear)
    ImageView mNameClear;
    @BindView(R.id.address_phone_clear)
    ImageView mPhoneClear;
    @BindView(R.id.address_detail_clear)
    ImageView mDetailClear;
    @BindView(R.id.address_name_et)
    EditText mNameEt;
    @BindView(R.id.address_phone_et)
    AutoCompleteTextView mPhoneEt;
    @BindView(R.id.address_location_layout)
    RelativeLayout loacitonLayout;
    @BindView(R.id.sd_address_location_layout)
    RelativeLayout sdLoacitonLayout;
    @BindView(R.id.sd_address_detail_et)
    EditText sdDetailaddressEt;
    @BindView(R.id.address_location_tv)
    TextView mAddressTv;
    @BindView(R.id.address_submit)
    TextView mSubmitTv;
    @BindView(R.id.address_detail_et)
    EditText mDetailEt;
    @BindView(R.id.address_type)
    TextView mAddressTypeTv;
    @BindView(R.id.address_saveflag_ly)
    View saveFlagLy;
    @BindView(R.id.address_saveflag_cb)
    CheckBox saveFlagCB;

    /**
     * Last validated input. onViewClicked fills these before any submit path, and submit,
     * saveAddSuccess and the response handlers read them back. latitude and longitude are kept as
     * strings and may also come from the edited bean, the map picker or the industry defaults in
     * initWidget.
     */
    private String linkman, linkmanPhone, address, detailAddress, latitude, longitude;
    private LoginBean mLoginBean;
    /**
     * The address being edited, taken from the "entity" extra. After a create reply or a local use
     * it is replaced by a freshly built bean, which becomes the result payload.
     */
    private TakeAwayAddressBean mAddressBean;
    /**
     * The mode from the CODE extra. If the extra is missing it is 0, which matches no case in
     * initWidget or submit.
     */
    private int addressCode;
    private Unbinder mBind;
    /**
     * Suggestion adapter for the phone field, built over the mPhoneList object that exists when
     * initWidget runs.
     */
    private ArrayAdapter<String> mArrayAdapter;
    /**
     * Known phone numbers: the cached copy from preferences, replaced in place by the list that
     * comes back from the server.
     */
    private List<String> mPhoneList;
    /**
     * Numbers from mPhoneList that start with the typed text, rebuilt on every phone edit and used
     * only to size the drop-down.
     */
    private List<String> mSelectPhoneList;
    /* 编辑地址推送地址更改*/
    private int editFlag;
    /* 电子围栏*/
    private List<List<List<Double>>> runMaps;
    /* 最大配送距离*/
    private double maxscope;
    /* 配送距离*/
    private double mDistance;
    /* 发件地址*/
    private TakeAwayAddressBean mGetAddressBean;
    // 是否显示保存地址勾选
    private boolean  showSaveFlag;
    /**
     * Opens the form to add a pickup address. No showSaveFlag extra is sent, so getBoolean yields
     * false and the save-checkbox row stays hidden.
     */
    public static void addGetAddress(Activity activity, List<List<List<Double>>> runMaps , double maxscope){
        Intent inten = new Intent(activity, RunErrandsAddAddressActivity.class);
        inten.putExtra(RunErrandsAddAddressActivity.CODE, ADD_COME_ADDRESS_CODE);
        // The fence list must really be Serializable at runtime; otherwise this cast throws
        // ClassCastException before the Intent is sent.
        inten.putExtra("runMaps", (Serializable) runMaps);
        inten.putExtra("maxscope", maxscope);
        activity.startActivityForResult(inten,ADD_COME_ADDRESS_CODE);
    }
    /**
     * Same as the overload above, but lets the caller show the save-checkbox row so the address
     * can be used without being stored.
     */
    public static void addGetAddress(Activity activity, List<List<List<Double>>> runMaps , double maxscope,boolean showSaveFlag){
        Intent inten = new Intent(activity, RunErrandsAddAddressActivity.class);
        inten.putExtra(RunErrandsAddAddressActivity.CODE, ADD_COME_ADDRESS_CODE);
        inten.putExtra("runMaps",(Serializable) runMaps);
        inten.putExtra("maxscope", maxscope);
        inten.putExtra("showSaveFlag",showSaveFlag);
        activity.startActivityForResult(inten, ADD_COME_ADDRESS_CODE);
    }
    /**
     * Fragment form of the pickup launcher; starting through the fragment sends the result to that
     * fragment's onActivityResult.
     */
    public static void addGetAddress(Fragment fragment, List<List<List<Double>>> runMaps , double maxscope){
        Intent inten = new Intent(fragment.getActivity(), RunErrandsAddAddressActivity.class);
        inten.putExtra(RunErrandsAddAddressActivity.CODE, ADD_COME_ADDRESS_CODE);
        inten.putExtra("runMaps", (Serializable) runMaps);
        inten.putExtra("maxscope", maxscope);
        fragment.startActivityForResult(inten,ADD_COME_ADDRESS_CODE);
    }
    public static void addGetAddress(Fragment fragment, List<List<List<Double>>> runMaps , double maxscope,boolean  showSaveFlag){
        Intent inten = new Intent(fragment.getActivity(), RunErrandsAddAddressActivity.class);
        inten.putExtra(RunErrandsAddAddressActivity.CODE, ADD_COME_ADDRESS_CODE);
        inten.putExtra("runMaps",(Serializable) runMaps);
        inten.putExtra("maxscope", maxscope);
        inten.putExtra("showSaveFlag",showSaveFlag);
        fragment.startActivityForResult(inten, ADD_COME_ADDRESS_CODE);
    }
    /**
     * Opens the form to add a delivery address. The pickup bean goes in as "bean", and its
     * coordinates become the start point of the distance check.
     */
    public static void addSendAddress(Activity activity, List<List<List<Double>>> runMaps , double maxscope,TakeAwayAddressBean mGetAddressBean){
        Intent inten = new Intent(activity, RunErrandsAddAddressActivity.class);
        inten.putExtra(RunErrandsAddAddressActivity.CODE, ADD_ACCEPT_ADDRESS_CODE);
        inten.putExtra("runMaps", (Serializable) runMaps);
        inten.putExtra("maxscope", maxscope);
        inten.putExtra("bean",mGetAddressBean);
        activity.startActivityForResult(inten,ADD_ACCEPT_ADDRESS_CODE);
    }
    public static void addSendAddress(Fragment fragment, List<List<List<Double>>> runMaps , double maxscope,TakeAwayAddressBean mGetAddressBean){
        Intent inten = new Intent(fragment.getActivity(), RunErrandsAddAddressActivity.class);
        inten.putExtra(RunErrandsAddAddressActivity.CODE, ADD_ACCEPT_ADDRESS_CODE);
        inten.putExtra("runMaps", (Serializable) runMaps);
        inten.putExtra("maxscope", maxscope);
        inten.putExtra("bean",mGetAddressBean);
        fragment.startActivityForResult(inten,ADD_ACCEPT_ADDRESS_CODE);
    }
    /**
     * Delivery launcher that also controls whether the save-checkbox row is shown.
     */
    public static void addSendAddress(Fragment fragment, List<List<List<Double>>> runMaps , double maxscope,TakeAwayAddressBean mGetAddressBean, boolean showSaveaFlag){
        Intent inten = new Intent(fragment.getActivity(), RunErrandsAddAddressActivity.class);
        inten.putExtra(RunErrandsAddAddressActivity.CODE, ADD_ACCEPT_ADDRESS_CODE);
        inten.putExtra("runMaps", (Serializable) runMaps);
        inten.putExtra("maxscope", maxscope);
        inten.putExtra("bean",mGetAddressBean);
        inten.putExtra("showSaveFlag",showSaveaFlag);
        fragment.startActivityForResult(inten,ADD_ACCEPT_ADDRESS_CODE);
    }
    /**
     * Opens the form to edit a bean. editFlag only matters when the edit ends up creating a new
     * address: 1 returns ADD_ACCEPT_ADDRESS_CODE, and any other value returns
     * ADD_COME_ADDRESS_CODE.
     */
    public static void editAddress(Fragment fragment, TakeAwayAddressBean bean, boolean showSaveFlag,int editFlag){
        Intent inten = new Intent(fragment.getActivity(), RunErrandsAddAddressActivity.class);
        inten.putExtra(RunErrandsAddAddressActivity.CODE, EDIT_ADDRESS_CODE);
        inten.putExtra("editflag", editFlag);
        inten.putExtra("entity", bean);
        inten.putExtra("showSaveFlag",showSaveFlag);
        fragment.startActivityForResult(inten, EDIT_ADDRESS_CODE);
    }
    /**
     * Edit launcher without extras for the save row or the edit flag, so those read back as false
     * and 0.
     */
    public static void editAddress(Activity activity, TakeAwayAddressBean bean){
        Intent inten = new Intent(activity, RunErrandsAddAddressActivity.class);
        inten.putExtra(RunErrandsAddAddressActivity.CODE, EDIT_ADDRESS_CODE);
        inten.putExtra("entity", bean);
        activity.startActivityForResult(inten, EDIT_ADDRESS_CODE);
    }
    @Override
    public void setRootView() {
        setContentView(R.layout.runerrands_activity_add_address_layout);
        // Binding has to follow setContentView so the annotated views can be found; the Unbinder
        // is released in onDestroy.
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mPhoneList = new ArrayList<>();
        // Fields whose extras are missing keep Bundle defaults: null beans and fences, 0 for the
        // codes, false for the flag.
        if (getIntent().getExtras() != null) {
            addressCode = getIntent().getExtras().getInt(CODE);
            mAddressBean = (TakeAwayAddressBean) getIntent().getExtras().getSerializable("entity");
            runMaps = (List<List<List<Double>>>)getIntent().getExtras().getSerializable("runMaps");
            // A missing distance limit reads as 0.0, which onViewClicked and countDistance treat
            // as "no limit".
            maxscope = getIntent().getExtras().getDouble("maxscope");
            mGetAddressBean = (TakeAwayAddressBean) getIntent().getExtras().getSerializable("bean");
            showSaveFlag = getIntent().getExtras().getBoolean("showSaveFlag");
            editFlag = getIntent().getExtras().getInt("editflag");
        }
        // A logged-in user must be stored under this key, because its id is dereferenced right
        // below and in every save request.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // For these two industry ids the map-picked location row is swapped for a free-text
        // address field, and onViewClicked reads the address from that field instead.
        if(Constant.INDUSTRY_ID == 140 || Constant.INDUSTRY_ID == 184) {
            loacitonLayout.setVisibility(View.GONE);
            sdLoacitonLayout.setVisibility(View.VISIBLE);
        }else{
            loacitonLayout.setVisibility(View.VISIBLE);
            sdLoacitonLayout.setVisibility(View.GONE);
        }
        mSelectPhoneList = new ArrayList<>();
        // The cached list replaces the empty list made above; if nothing is cached, an empty list
        // is used again so later loops can rely on it being non-null.
        mPhoneList = (List<String>) mUserPreference.getObject("APP_USER_PHONE_LIST_KEY");
        if(mPhoneList == null ){
            mPhoneList =new ArrayList<>();
        }
        // Asks the server for the user's phone numbers; the list reply is applied in
        // dispatchNetResponse.
        TakeAwayRequestHelper.getUserPhoneList(RunErrandsAddAddressActivity.this,mLoginBean.id);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The adapter holds this exact list object. dispatchNetResponse clears and refills it
        // rather than reassigning it, and refills the adapter as well, so the dropdown sees it.
        mArrayAdapter = new ArrayAdapter<>(mContext, R.layout.address_add_phone_item, mPhoneList);
        mPhoneEt.setAdapter(mArrayAdapter);
        // Clear icons start hidden; the listeners attached in setClear show them once a field is
        // focused and has text.
        ThemeColorUtils.setBtnBgColorNoRadio(mSubmitTv);
        mNameClear.setVisibility(View.GONE);
        mPhoneClear.setVisibility(View.GONE);
        mDetailClear.setVisibility(View.GONE);
        saveFlagLy.setVisibility(View.GONE);
        // Each mode sets the title, the button label and the prefilled fields. Any other code
        // leaves the form empty with default titles.
        switch (addressCode) {
            case EDIT_PROBLEM_ADDRESS_CODE:
                setTitle("编辑地址");
                mSubmitTv.setText("保存");
                mAddressTypeTv.setVisibility(View.GONE);
                // Both edit modes dereference mAddressBean, so they need the "entity" extra.
                mNameEt.setText(mAddressBean.contact);
                mPhoneEt.setText(mAddressBean.mobile);
                mAddressTv.setText(mAddressBean.address);
                mDetailEt.setText(mAddressBean.detailaddr);
                latitude = mAddressBean.latitude;
                longitude = mAddressBean.longitude;

                // The name field starts unfocusable so the phone field gets focus; touching the
                // name makes it focusable again, and returning false lets the EditText still
                // handle that touch.
                mNameEt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mNameEt.setFocusableInTouchMode(true);
                        return false;
                    }
                });
                // The cursor goes to the end of the number, then the phone field is made
                // focusable, takes focus and is passed to softShowDimmiss.
                mPhoneEt.setSelection(mPhoneEt.getText().length());
                mNameEt.setFocusableInTouchMode(false);
                mPhoneEt.setFocusable(true);
                mPhoneEt.setFocusableInTouchMode(true);
                mPhoneEt.requestFocus();
                softShowDimmiss(mPhoneEt);
                // When the save row is offered it starts unchecked, so the label reads "使用", the
                // same text onChangeSaveFlag uses for the unchecked state.
                if(showSaveFlag){
                    saveFlagLy.setVisibility(View.VISIBLE);
                    saveFlagCB.setChecked(false);
                    mSubmitTv.setText("使用");
                }
                break;
            case EDIT_ADDRESS_CODE:
                setTitle("编辑地址");
                mSubmitTv.setText("保存");
                mAddressTypeTv.setVisibility(View.GONE);
                mNameEt.setText(mAddressBean.contact);
                // Puts the cursor after the prefilled name.
                mNameEt.setSelection(mNameEt.getText().length());
                mPhoneEt.setText(mAddressBean.mobile);
                mAddressTv.setText(mAddressBean.address);
                mDetailEt.setText(mAddressBean.detailaddr);
                latitude = mAddressBean.latitude;
                longitude = mAddressBean.longitude;

                if(showSaveFlag){
                    saveFlagLy.setVisibility(View.VISIBLE);
                    saveFlagCB.setChecked(false);
                    mSubmitTv.setText("使用");
                }
                break;
            case ADD_COME_ADDRESS_CODE:
            case ADD_ACCEPT_ADDRESS_CODE:
                // Boxing addressCode makes equals compare by value,
                // so this shows the pickup label, and the delivery label otherwise.
                if(Integer.valueOf(ADD_COME_ADDRESS_CODE).equals(addressCode)) {
                    mAddressTypeTv.setText("取件地址");
                }else{
                    mAddressTypeTv.setText("收件地址");
                }
                setTitle("添加地址");
                mSubmitTv.setText("保存并使用");
                mAddressTypeTv.setVisibility(View.VISIBLE);
                // 该行业的默认坐标
                if(Constant.INDUSTRY_ID == 140 || Constant.INDUSTRY_ID == 184 ) {
                    // Prefilled coordinates let these industries pass the coordinate check in
                    // onViewClicked without opening the map picker.
                    latitude = "21.670868";
                    longitude = "99.999146";
                }
                if(showSaveFlag){
                    saveFlagLy.setVisibility(View.VISIBLE);
                    saveFlagCB.setChecked(false);
                    mSubmitTv.setText("使用");
                }
                break;
        }

        // Only the phone field is given the suggestion filtering.
        setClear(mNameClear, mNameEt, false);
        setClear(mPhoneClear, mPhoneEt, true);
        setClear(mDetailClear, mDetailEt, false);
    }

    /**
     * Wires a clear icon to its field: focus and text changes show the icon only while the field
     * has text, and clicking it empties the field.
     */
    private void setClear(final ImageView clear, final EditText editText, final boolean isPhone) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the icon appears only when text is already present, e.g. a prefilled
                // name in edit mode.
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
                    if (isPhone && s.length() > 0) {
                        // With no known numbers there is nothing to filter, so the drop-down
                        // height is left as it was.
                        if (mPhoneList == null || mPhoneList.isEmpty())
                            return;
                        mSelectPhoneList.clear();
                        for (String phone : mPhoneList) {
                            if (StringUtils.isNullWithTrim(phone))
                                continue;
                            // Prefix match on the trimmed input: typing "138" keeps "13800001111"
                            // and drops "13900002222"; blank entries are skipped.
                            if (phone.startsWith(s.toString().trim())) {
                                mSelectPhoneList.add(phone);
                            }
                        }
                        // More than three matches caps the drop-down at 135dp converted to pixels;
                        // three or fewer let it wrap its rows.
                        if(mSelectPhoneList.size()>3) {
                            mPhoneEt.setDropDownHeight(DensityUtils.dip2px(mContext,135));
                        }else{
                            mPhoneEt.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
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
                // Clearing fires afterTextChanged with length 0, which hides the icon again.
                editText.setText(null);

            }
        });
    }
    // 保存地址勾选
    public void onChangeSaveFlag(View view){
            // A tap on the row flips the checkbox. A tap on the checkbox itself has already
            // flipped it, so that case does nothing; either way the button label is then set to
            // match the checkbox.
            switch (view.getId()) {
                case R.id.address_saveflag_ly:
                    saveFlagCB.setChecked(!saveFlagCB.isChecked());
                    break;
                case R.id.address_saveflag_cb:
                    break;
                default:
                    break;
            }
            // Checked means the address will be stored ("保存并使用"); unchecked means it will only be
            // used ("使用"), the same state submit checks.
            if(saveFlagCB.isChecked()){
                mSubmitTv.setText("保存并使用");
            }else{
                mSubmitTv.setText("使用");
            }
    }
    /* 定位*/
    public void onAddress() {
        // These industry ids use another map picker, seeded with the last known location, or with
        // "0" for both coordinates when none is known.
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338|| Constant.INDUSTRY_ID == 157|| Constant.INDUSTRY_ID == 343 ) {
            LocationEntity entity = LBSUtils.getLastLocation();           //上次定位坐标
            GLocationBBGMapActivity.launcher(this, String.valueOf(entity == null ? 0 : entity.getLat()), String.valueOf(entity == null ? 0 : entity.getLng()), 3010);
            return;
        }

        // The picker gets a preset point only when both coordinates are set; otherwise it opens
        // with null.
        MapPoiEntity entity = null;
        if (!StringUtils.isNullWithTrim(latitude) && !StringUtils.isNullWithTrim(longitude)) {
            entity = new MapPoiEntity(Double.parseDouble(latitude), Double.parseDouble(longitude));
            entity.setAddress(mAddressTv.getText().toString());
        }
        // Both pickers are started with 3010, and onActivityResult then matches on the result code
        // 3010.
        RunErrandsGLocationMapActivity.launcherForResult(this,
                entity, 3010, MapSelAddressType.RUNNER_HELP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen point is read from "RESULT_DATA_ARGS"; its coordinates become strings through
        // concatenation, so 22.5 is stored as "22.5", and its address fills the location text.
        if (Integer.valueOf(3010).equals(resultCode)) {
            MapPoiEntity entity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            latitude = entity.getLat() + "";
            longitude = entity.getLng() + "";
            String address = entity.getAddress();
            mAddressTv.setText(address);
        }else if (Integer.valueOf(3010).equals(resultCode)) {
            MapPoiEntity entity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            latitude = entity.getLat() + "";
            longitude = entity.getLng() + "";
            String address = entity.getAddress();
            mAddressTv.setText(address);
        }
    }
    /* 地址校验*/
    @OnClick(R.id.address_submit)
    public void onViewClicked() {
        // Checks run in order (name, phone presence, mobile format, address, coordinates); the
        // first failure shows a toast and returns, and the form stays as it is.
        linkman = mNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(linkman)) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputLinkMan());
            return;
        }

        linkmanPhone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(linkmanPhone)) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputPhone());
            return;
        }

        if(!PhoneUtils.isMobileNum(linkmanPhone)){
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
            return;
        }
        // The address text comes from whichever of the two address views initData made visible.
        if(Constant.INDUSTRY_ID == 140 || Constant.INDUSTRY_ID == 184 ) {
            address = sdDetailaddressEt.getText().toString().trim();
        }else{
            address = mAddressTv.getText().toString().trim();
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShortToast(mContext, "请填写地址");
            return;
        }

        detailAddress = mDetailEt.getText().toString().trim();
        // Coordinates that are blank or parse to exactly 0 count as "not located", which catches
        // the "0" seed passed to the picker at 407 when no location was known.
        if (StringUtils.isNullWithTrim(longitude) || StringUtils.isNullWithTrim(latitude)|| Double.valueOf(longitude)==0 || Double.valueOf(latitude)==0) {
            ToastUtils.showShortToast(mContext, TipStringUtils.relocationTips());
            return;
        }
        // Edit modes skip the fence and distance checks and go straight to submit.
        if(addressCode != EDIT_ADDRESS_CODE && addressCode != EDIT_PROBLEM_ADDRESS_CODE){
            // 计算电子围栏
            if(runMaps!=null && !runMaps.isEmpty()){
                LatLng targetLatLng = new LatLng(Double.valueOf(latitude),Double.valueOf(longitude));
                // The target point is tested against the fence polygons; a null or empty result is
                // treated as lying outside every fence.
                List<List<List<Double>>> mapList = AMapUtil.ptInPolygons(runMaps, targetLatLng);
                if(mapList==null || mapList.isEmpty()){
                    ToastUtils.showShortToast(mContext, "本地址超出了最大配送范围");
                    return;
                }else{
                    // The riding distance is checked only when a pickup bean with both coordinates
                    // came in, i.e. in the delivery launchers; pickup adds have no "bean" extra
                    // and submit directly.
                    if(mGetAddressBean!=null && mGetAddressBean.latitude!=null  &&  mGetAddressBean.longitude!=null){
                        countDistance( mGetAddressBean.latitude , mGetAddressBean.longitude,latitude,longitude);
                    }else{
                        submit();
                    }
                    return;
                }
            }else{
                // With no fences, a limit of 0 or less means no range check at all.
                if(maxscope<=0){
                    submit();
                    return;
                }else{
                    if(mGetAddressBean!=null && mGetAddressBean.latitude!=null  &&  mGetAddressBean.longitude!=null){
                        countDistance( mGetAddressBean.latitude , mGetAddressBean.longitude,latitude,longitude);
                    }else{
                        submit();
                    }
                    return;
                }
            }

        }
        // Reached only by the edit modes and by an unknown mode code.
        submit();
    }

    /**
     * Measures the trip from the pickup point to the new address. It asks for a riding route and
     * falls back to a straight-line distance when the search can't be made or returns no path. It
     * stores the result in mDistance, and then either rejects the address for exceeding maxscope
     * or calls submit.
     */
    public void countDistance(final String sendLat,final String  sendLng,final String acceptLat,final String  acceptLng){
        // A blank coordinate ends the check quietly: no progress dialog, no toast and no submit,
        // so the user stays on the form.
        if(StringUtils.isNullWithTrim(sendLat) || StringUtils.isNullWithTrim(sendLng)
                || StringUtils.isNullWithTrim(acceptLat) || StringUtils.isNullWithTrim(acceptLng)){
            return;
        }
        showProgressDialog();
        RouteSearch routeSearch = null;
        try {
            // Constructing RouteSearch can throw AMapException; that path closes the dialog and
            // uses the straight-line distance instead.
            routeSearch = new RouteSearch(mContext);
        } catch (AMapException e) {
            cancelProgressDialog();
            // This helper takes longitude before latitude, unlike LatLonPoint below.
            double ceil = Util.getDistanceFromKm(Double.parseDouble(sendLng),Double.parseDouble(sendLat),Double.parseDouble(acceptLng),Double.parseDouble(acceptLat));
            mDistance = MathExtendUtil.caluteCeil(ceil);
            if(maxscope>0 && mDistance > maxscope){
                ToastUtils.showShortToast(mContext, "本地址超出了最大配送范围");
                return;
            }else{
                submit();
            }
            return;
        }
        // LatLonPoint takes latitude first.
        LatLonPoint mStartPoint =new LatLonPoint(Double.parseDouble(sendLat), Double.parseDouble(sendLng));
        LatLonPoint mEndPoint = new LatLonPoint(Double.parseDouble(acceptLat),Double.parseDouble(acceptLng));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
        // The search is asynchronous; the outcome arrives in onRideRouteSearched below, on which
        // the dialog and submit wait.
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
                // Only the riding callback is used, since only a ride query is issued.
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (rideRouteResult != null && rideRouteResult.getPaths() != null && !rideRouteResult.getPaths().isEmpty()) {
                        // The first returned path is taken as the route distance.
                        RidePath driveRoutePath = rideRouteResult.getPaths().get(0);
                        //单位换算KM
                        double ceil = driveRoutePath.getDistance()/1000;
                        mDistance = MathExtendUtil.caluteCeil(ceil);
                        // With a limit of 0 or less the distance is still recorded but never
                        // rejects the address.
                        if(maxscope>0 && mDistance > maxscope){
                            ToastUtils.showShortToast(mContext, "本地址超出了最大配送范围");
                            return;
                        }else{
                            submit();
                        }
                    } else {
                        // A successful search with no paths falls back to the straight-line
                        // distance.
                        double kilometerF = Util.getDistanceFromKm(Double.parseDouble(sendLng),Double.parseDouble(sendLat),Double.parseDouble(acceptLng),Double.parseDouble(acceptLat));
                        mDistance = MathExtendUtil.caluteCeil(kilometerF);
                        if(maxscope>0 && mDistance > maxscope){
                            ToastUtils.showShortToast(mContext, "本地址超出了最大配送范围");
                            return;
                        }else{
                            submit();
                        }
                    }
                } else {
                    // A failed search code uses the same straight-line fallback.
                    double kilometerF = Util.getDistanceFromKm(Double.parseDouble(sendLng),Double.parseDouble(sendLat),Double.parseDouble(acceptLng),Double.parseDouble(acceptLat));
                    mDistance = MathExtendUtil.caluteCeil(kilometerF);
                    if(maxscope>0 && mDistance > maxscope){
                        ToastUtils.showShortToast(mContext, "本地址超出了最大配送范围");
                        return;
                    }else{
                        submit();
                    }
                }
            }
        });
    }
    /**
     * Sends the validated address according to addressCode; each request shows the progress
     * dialog, which the matching response case closes.
     */
    private void submit(){
        switch (addressCode) {
            case EDIT_PROBLEM_ADDRESS_CODE:
                showProgressDialog();
                // Problem-address edits always update on the server, passing trailing arguments 1,
                // 0 where the normal edit passes 0, 1.
                TakeAwayRequestHelper.getOutChangeAddrees(RunErrandsAddAddressActivity.this, mLoginBean.id, linkman, linkmanPhone, mAddressBean.address_id + "", address, latitude, longitude, detailAddress,1,0);
                break;
            case EDIT_ADDRESS_CODE:
                // When the save row is shown and left unchecked, the edit is applied locally by
                // saveSussess with no request.
                if(showSaveFlag && saveFlagCB.getVisibility()==View.VISIBLE && !saveFlagCB.isChecked()){
                    // 不保存，直接使用
                    saveSussess();
                }else{
                    // A non-positive id, such as the negative one saveAddSuccess makes, has no
                    // server record, so the address is created instead of updated.
                    if (mAddressBean.address_id <= 0) {
                        showProgressDialog();
                        RunErrandsHelper.getOutAddressList(RunErrandsAddAddressActivity.this, mLoginBean.id, linkman, linkmanPhone, address, latitude, longitude, detailAddress);
                    } else {
                        showProgressDialog();
                        TakeAwayRequestHelper.getOutChangeAddrees(RunErrandsAddAddressActivity.this, mLoginBean.id, linkman, linkmanPhone, mAddressBean.address_id + "", address, latitude, longitude, detailAddress,0,1);
                    }
                }
                break;
            case ADD_COME_ADDRESS_CODE:
            case ADD_ACCEPT_ADDRESS_CODE:
                // An unchecked save row returns the address locally; otherwise it is created on
                // the server.
                if(showSaveFlag && saveFlagCB.getVisibility()==View.VISIBLE && !saveFlagCB.isChecked()){
                    // 只是使用不保存
                    saveAddSuccess();
                }else{
                    showProgressDialog();
                    RunErrandsHelper.getOutAddressList(RunErrandsAddAddressActivity.this, mLoginBean.id, linkman, linkmanPhone, address, latitude, longitude, detailAddress);
                }
                break;
        }
    }
    /**
     * Returns a new address without storing it, giving it a negative id so later code can tell it
     * has no server record.
     */
    private void saveAddSuccess(){
        mAddressBean = new TakeAwayAddressBean();
        mAddressBean.address = address;
        // Math.random() is in [0, 1), so v is in [1000000, 10000000); for 0.5 it is 5500000,
        // giving id -5500000.
        double v = (Math.random() * 9 + 1) * 1000000;
        int randomId = (int) v;
        mAddressBean.address_id = -randomId;
        mAddressBean.contact = linkman;
        mAddressBean.mobile = linkmanPhone;
        mAddressBean.latitude = latitude;
        mAddressBean.longitude = longitude;
        mAddressBean.detailaddr = detailAddress;
        mAddressBean.distance = mDistance;
        Intent intent1 = new Intent();
        intent1.putExtra("entity", mAddressBean);
        // The result code repeats the mode, so the caller knows whether a pickup or a delivery
        // address came back.
        if (ADD_COME_ADDRESS_CODE == addressCode) {
            setResult(ADD_COME_ADDRESS_CODE, intent1);
        } else {
            setResult(ADD_ACCEPT_ADDRESS_CODE, intent1);
        }
        finish();
    }
    @Override
    protected void dispatchNetResponse(String code, int requestId, String response, Object data) {
        super.dispatchNetResponse(code, requestId, response, data);
        switch (requestId) {
            // A list payload is cached under the preferences key and copied into both mPhoneList
            // and the adapter, so suggestions and prefix filtering use the fresh numbers.
            case 5680:
                cancelProgressDialog();
                if (code.equals("500")) {
                    if (data != null && data instanceof List) {
                        List<String> mList = (List<String>) data;
                        mUserPreference.putObject(mList,"APP_USER_PHONE_LIST_KEY");
                        mPhoneList.clear();
                        mPhoneList.addAll(mList);
                        mArrayAdapter.clear();
                        mArrayAdapter.addAll(mList);
                        mArrayAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Update reply: the edited values are applied to the bean, announced on EventBus and
            // returned.
            case 5651: {
                cancelProgressDialog();
                if (code.equals("500")) {
                    if(mAddressBean == null){
                        OLog.e("mAddressBean is null");
                        return;
                    }
                    // If the app-wide current address is this same one by id, it gets the new
                    // values too, so other screens see the change.
                    if (BaseApplication.getInstance().getAddressBean() != null && Integer.valueOf(BaseApplication.getInstance().getAddressBean().address_id).equals(mAddressBean.address_id)) {
                        BaseApplication.getInstance().getAddressBean().contact = linkman;
                        BaseApplication.getInstance().getAddressBean().mobile = linkmanPhone;
                        BaseApplication.getInstance().getAddressBean().address = address;
                        BaseApplication.getInstance().getAddressBean().detailaddr = detailAddress;
                        BaseApplication.getInstance().getAddressBean().latitude = latitude;
                        BaseApplication.getInstance().getAddressBean().longitude = longitude;
                    }
                    mAddressBean.address = address;
                    mAddressBean.distance = 0;
                    mAddressBean.contact = linkman;
                    // The old mobile is kept so MobileEvent can carry both the previous number and
                    // the updated bean.
                    String mobile = mAddressBean.mobile;
                    mAddressBean.mobile = linkmanPhone;
                    mAddressBean.latitude = latitude;
                    mAddressBean.longitude = longitude;
                    mAddressBean.detailaddr = detailAddress;
                    mAddressBean.changemobile = 0;
                    RunErrandsAddressEvent event = new RunErrandsAddressEvent(mAddressBean, false);
                    EventBus.getDefault().post(event);
                    if(EDIT_PROBLEM_ADDRESS_CODE == addressCode){
                        MobileEvent mobileEvent = new MobileEvent(mAddressBean, MobileEvent.TYPE_TAKEAWAY, mobile, mAddressBean.address_id);
                        EventBus.getDefault().post(mobileEvent);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("entity", mAddressBean);
                    // Both edit modes return EDIT_ADDRESS_CODE.
                    setResult(EDIT_ADDRESS_CODE, intent);
                    finish();
                } else {
                    Util.parseJsonMsg(RunErrandsAddAddressActivity.this, TipStringUtils.executeFailure(), data);
                }
            }
            break;

            // Create reply: the new id is read from the response and a fresh bean is returned.
            case 5637:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    try {
                        // "msg" holds a JSON string, not an object, so it is parsed a second time:
                        // {"msg":"{\"address_id\":12}"} yields 12.
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        JSONObject msgObject = new JSONObject(msg);
                        int address_id = msgObject.getInt("address_id");
                        mAddressBean = new TakeAwayAddressBean();
                        mAddressBean.address = address;
                        mAddressBean.address_id = address_id;
                        mAddressBean.contact = linkman;
                        mAddressBean.mobile = linkmanPhone;
                        mAddressBean.latitude = latitude;
                        mAddressBean.longitude = longitude;
                        mAddressBean.detailaddr = detailAddress;
                        mAddressBean.distance = mDistance;
                        Intent intent = new Intent();
                        intent.putExtra("entity", mAddressBean);
                        // An edit that created a new address reports it as delivery when editFlag
                        // is 1 and as pickup otherwise.
                        if (EDIT_ADDRESS_CODE == addressCode) {
                            if(editFlag==1) {
                                setResult(ADD_ACCEPT_ADDRESS_CODE, intent);
                            }else{
                                setResult(ADD_COME_ADDRESS_CODE, intent);
                            }
                        } else {
                            if (ADD_COME_ADDRESS_CODE == addressCode) {
                                setResult(ADD_COME_ADDRESS_CODE, intent);
                            } else {
                                setResult(ADD_ACCEPT_ADDRESS_CODE, intent);
                            }
                        }
                        finish();
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                } else if ("502".equals(code)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        JSONObject msgObject = new JSONObject(msg);
                        int address_id = msgObject.getInt("address_id");
                        mAddressBean = new TakeAwayAddressBean();
                        mAddressBean.address = address;
                        mAddressBean.address_id = address_id;
                        mAddressBean.contact = linkman;
                        mAddressBean.mobile = linkmanPhone;
                        mAddressBean.latitude = latitude;
                        mAddressBean.longitude = longitude;
                        mAddressBean.detailaddr = detailAddress;
                        mAddressBean.distance = mDistance;

                        if (EDIT_ADDRESS_CODE == addressCode) {
                            RunErrandsAddressEvent event = new RunErrandsAddressEvent(mAddressBean, false);
                            EventBus.getDefault().post(event);
                            finish();
                        }else{
                            Intent intent = new Intent();
                            intent.putExtra("entity", mAddressBean);
                            if (ADD_COME_ADDRESS_CODE == addressCode) {
                                setResult(ADD_COME_ADDRESS_CODE, intent);
                            } else {
                                setResult(ADD_ACCEPT_ADDRESS_CODE, intent);
                            }
                            finish();
                        }
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                } else {
                    // Any other code shows the message parsed from the reply, or the generic
                    // failure text.
                    Util.parseJsonMsg(RunErrandsAddAddressActivity.this, TipStringUtils.executeFailure(), data);
                }
                break;
            default:
        }
    }

    /* 保存地址勾选使用添加成功，直接返回*/
    private void saveSussess(){
        // Mirrors the update-success handling without a request, so the unsaved edit still updates
        // the app-wide address, posts the same events and returns EDIT_ADDRESS_CODE.
        if(mAddressBean == null){
            return;
        }
        if (BaseApplication.getInstance().getAddressBean() != null && Integer.valueOf(BaseApplication.getInstance().getAddressBean().address_id).equals(mAddressBean.address_id)) {
            BaseApplication.getInstance().getAddressBean().contact = linkman;
            BaseApplication.getInstance().getAddressBean().mobile = linkmanPhone;
            BaseApplication.getInstance().getAddressBean().address = address;
            BaseApplication.getInstance().getAddressBean().detailaddr = detailAddress;
            BaseApplication.getInstance().getAddressBean().latitude = latitude;
            BaseApplication.getInstance().getAddressBean().longitude = longitude;
        }
        mAddressBean.address = address;
        mAddressBean.distance = 0;
        mAddressBean.contact = linkman;
        String mobile = mAddressBean.mobile;
        mAddressBean.mobile = linkmanPhone;
        mAddressBean.latitude = latitude;
        mAddressBean.longitude = longitude;
        mAddressBean.detailaddr = detailAddress;
        mAddressBean.changemobile = 0;
        RunErrandsAddressEvent event = new RunErrandsAddressEvent(mAddressBean, false);
        EventBus.getDefault().post(event);
        // Only problem-address edits announce the phone change.
        if(EDIT_PROBLEM_ADDRESS_CODE == addressCode){
            MobileEvent mobileEvent = new MobileEvent(mAddressBean, MobileEvent.TYPE_TAKEAWAY, mobile, mAddressBean.address_id);
            EventBus.getDefault().post(mobileEvent);
        }
        Intent intent = new Intent();
        intent.putExtra("entity", mAddressBean);
        setResult(EDIT_ADDRESS_CODE, intent);
        finish();
    }
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the base class has finished its own teardown.
        mBind.unbind();
    }
}
