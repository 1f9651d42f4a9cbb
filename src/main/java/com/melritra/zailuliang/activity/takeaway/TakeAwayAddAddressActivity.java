/*
 * Form screen for adding a takeaway delivery address: the user fills in the address (picked on a
 * map, or typed for industry ids 140 and 184), a detail line, a contact name and phone, a tag and
 * a default flag. When a shop bean was passed in, saveAddress validates the fields, builds a
 * TakeAwayAddressBean and checks the point against the shop's polygon areas or its maximum
 * distance before submit sends it through a login gate. The save response in dispatchNetResponse
 * stores the server id, posts an EventBus event, sets the result, may open the address manager,
 * and finishes. The phone field offers suggestions from a cached phone list that is refreshed from
 * the server when the screen starts.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.enums.EBussinessAddressFlagType;
import com.melritra.zailuliang.enums.MapSelAddressType;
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
import com.melritra.zailuliang.view.dialog.infomartion.InfomationListSelDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 新增外卖地址；外卖地址列表
 */
public class TakeAwayAddAddressActivity extends BaseTitleBarActivity {


    /**
     * Intent extra key for the shop bean passed in; the same key is used to forward the bean to
     * the address manager screen.
     */
    public static final String INFO = "info";

    /**
     * 添加地址请求码
     */
    public static final int ADD_ADDRESS_CODE = 205;

    /**
     * 添加外卖地址请求码(添加后跳转到地址列表)
     */
    public static final int ADD_LIST_ADDRESS_CODE = 206;


    /**
     * Starts the form for a result with request code ADD_ADDRESS_CODE; without a shop bean,
     * saveAddress skips every distance rule and submits directly, and mCode reads as 0 in
     * initData.
     */
    public static void start(Activity activity, TakeAwayOutShopBean shopBean) {
        Intent converIntent = new Intent(activity, TakeAwayAddAddressActivity.class);
        if (shopBean != null) {
            converIntent.putExtra(INFO, shopBean);
        }
        activity.startActivityForResult(converIntent, ADD_ADDRESS_CODE);
    }

    /**
     * The caller's code is both the request code and the "code" extra; passing
     * ADD_LIST_ADDRESS_CODE makes a successful save of an address flagged not usable open the
     * address manager.
     */
    public static void start(Activity activity, TakeAwayOutShopBean shopBean, int code) {
        Intent converIntent = new Intent(activity, TakeAwayAddAddressActivity.class);
        if (shopBean != null) {
            converIntent.putExtra(INFO, shopBean);
        }
        converIntent.putExtra("code", code);
        activity.startActivityForResult(converIntent, code);
    }

    @BindView(R.id.address_et)
    TextView addressEt; //我的位置

    @BindView(R.id.detailaddress_clear)
    ImageView mDetailaddressClear;


    @BindView(R.id.detailaddress_et)
    EditText detailaddressEt; //地址描述

    @BindView(R.id.sd_detailaddress_et)
    EditText sdDetailaddressEt; //地址描述

    @BindView(R.id.save_tv)
    TextView mcommitBtn; //保存

    @BindView(R.id.linkman_et)
    EditText linkmanEt; //联系人

    @BindView(R.id.phone_et)
    AutoCompleteTextView linkmanPhoneEt; //联系方式

    @BindView(R.id.linkman_clear)
    ImageView mLinkmanClear;

    @BindView(R.id.phone_clear)
    ImageView mPhoneClear;

    @BindView(R.id.address_flag_des_tv)
    TextView addressFlagDesTv;//地址标签

    @BindView(R.id.default_address_switch)
    SwitchView defaultAddressSwitch; //默认地址

    @BindView(R.id.rl_loaciton)
    RelativeLayout loacitonLayout;

    @BindView(R.id.iv_location_icon)
    ImageView locationIconIv;

    @BindView(R.id.ll_location_layout)
    LinearLayout sdLoacitonLayout;

    private int defaultFlag = 0; //默认地址

    /**
     * Read from preferences in initData only to fetch the phone list; submit uses the bean given
     * by the login callback instead.
     */
    private LoginBean mLoginBean;

    /**
     * These hold the values last read from the widgets by saveAddress or onBackPressed; latitude
     * and longitude are set only by the map result or the fixed coordinates in initWidget.
     */
    private String address;
    private String latitude;
    private String longitude;
    private String detailAddress;
    private String linkman;
    private String linkmanPhone;


    /**
     * Tag type; stays 0 until a tag is picked in selectAddressTagDialog, and is copied to the bean
     * and sent with the request.
     */
    private int addressType;

    //选中的手机号码列表(自动匹配)
    private List<String> mSelectPhoneList;
    //输入匹配列表
    private List<String> mPhoneList;

    /**
     * Wraps mPhoneList itself, which is why the 5680 response clears and refills that list instead
     * of replacing it.
     */
    private ArrayAdapter<String> mArrayAdapter;

    private int mCode; //用于判断从外卖商店列表跳转过来，并且当前添加地后，又跳转到地址列表中选择，默认为0


    /**
     * Released in onDestroy.
     */
    private Unbinder mUnbinder;


    /**
     * Each handled action first closes the progress dialog; other action ids are passed only to
     * the base class.
     */
    @Override
    protected void dispatchNetResponse(String code, int actionId, String responseString, Object obj) {
        super.dispatchNetResponse(code, actionId, responseString, obj);
        switch (actionId) {
            case 5637: //添加外卖地址
                cancelProgressDialog();
                if (code.equals("500")) {
                    try {
                        // On success the msg field is itself a JSON string that is parsed a second
                        // time, e.g. {"msg":"{\"address_id\":12}"} yields 12.
                        JSONObject jsonObject = new JSONObject(responseString);
                        String msg = jsonObject.getString("msg");
                        JSONObject jsonObject1 = new JSONObject(msg);
                        int addressId = jsonObject1.getInt("address_id");
                        // mAwayAddressBean was built by saveAddress before the request; it gains
                        // the server id here before it is broadcast and returned.
                        mAwayAddressBean.address_id = addressId;
                        EventBus.getDefault().post(new TakeAwayAddressEvent(1, null, mAwayAddressBean));
                        Intent intent = new Intent();
                        intent.putExtra("entity", mAwayAddressBean);
                        // The result code is ADD_ADDRESS_CODE whichever request code started the
                        // screen; the saved bean travels under "entity".
                        setResult(ADD_ADDRESS_CODE, intent);

                        // Only when started with ADD_LIST_ADDRESS_CODE and the address was
                        // submitted with isuse false; the manager opens with the same shop bean
                        // and this screen still finishes right after.
                        if (mCode == ADD_LIST_ADDRESS_CODE && !mAwayAddressBean.isuse) {
                           Intent intent2 = new Intent(this, TakeAwayAddressManagerActivity.class);
                            intent2.putExtra(INFO, mShopBean);
                            startActivityForResult(intent2, 501);
                        }


                        finish();
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }

                } else if (code.equals("502")) {
                    // "502" marks a duplicate address; the form stays open so it can be edited.
                    Toast.makeText(this, "已存在相同的地址", Toast.LENGTH_LONG).show();
                } else {
                    // Any other code shows a failure message built from obj, with a default
                    // failure text.
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), obj);
                }
                break;
            case 5680: //获取用户联系方式列表
                cancelProgressDialog();
                if (code.equals("500")) { //成功
                    // The instanceof test also rejects null; the list is cached under the same key
                    // initData reads, so the next visit starts with it.
                    if (obj != null && obj instanceof List) {
                        List<String> list = (List<String>) obj;
                        mUserPreference.putObject(list, "APP_USER_PHONE_LIST_KEY");
                        mPhoneList.clear();
                        mPhoneList.addAll(list);
                        mArrayAdapter.notifyDataSetChanged();  //数据源变化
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
    public void setRootView() {
        // Binding must follow setContentView; every @BindView field is null until this runs.
        setContentView(R.layout.activity_takeaway_addaddress_main);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The shop bean is optional; a missing or wrongly typed extra leaves mShopBean null.
        Serializable infoSer = getIntent().getSerializableExtra(INFO);
        // 0 when the screen was started by the two-argument start.
        mCode = getIntent().getIntExtra("code",0);
        if (infoSer != null && infoSer instanceof TakeAwayOutShopBean) {
            mShopBean = (TakeAwayOutShopBean) infoSer;
        }

        mSelectPhoneList = new ArrayList<>();
        //获取缓存数据
        mPhoneList = (List<String>) mUserPreference.getObject("APP_USER_PHONE_LIST_KEY");

        if (mPhoneList == null) { //没有
            mPhoneList = new ArrayList<>();
        }


        // mLoginBean.id is read without a null check, so a user bean must already be stored under
        // APP_USER_KEY.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        //更新联系方式本地缓存
        TakeAwayRequestHelper.getUserPhoneList(this, mLoginBean.id);

        //设置标题的左侧点击事件
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // For industry ids 140 and 184 the address comes from the typed field shown instead of the
        // map row (see initWidget).
        if (Constant.INDUSTRY_ID == 140 || Constant.INDUSTRY_ID == 184) {
            address = sdDetailaddressEt.getText().toString().trim();
        } else {
            address = addressEt.getText().toString().trim();
        }
        detailAddress = detailaddressEt.getText().toString().trim();
        linkman = linkmanEt.getText().toString().trim();
        linkmanPhone = linkmanPhoneEt.getText().toString().trim();

        // Leaves without asking only when all four fields are blank; the tag and default switch
        // are not checked, and any text opens showBackDialog.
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

        // Suggestions for the phone field come from mArrayAdapter over the cached phone list.
        mArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.address_add_phone_item, mPhoneList);
        linkmanPhoneEt.setAdapter(mArrayAdapter);
        ThemeColorUtils.setBtnBgColor(mcommitBtn);
        mDetailaddressClear.setVisibility(View.GONE);
        mLinkmanClear.setVisibility(View.GONE);
        mPhoneClear.setVisibility(View.GONE);
        // All three clear buttons start hidden; only the phone field also rebuilds the prefix
        // match list as the user types.
        setClear(mDetailaddressClear, detailaddressEt, false);
        setClear(mLinkmanClear, linkmanEt, false);
        setClear(mPhoneClear, linkmanPhoneEt, true);

        // Industry ids 140 and 184 show the typed address layout and hide the map picker row; all
        // others do the reverse.
        if (Constant.INDUSTRY_ID == 140 || Constant.INDUSTRY_ID == 184) {
            loacitonLayout.setVisibility(View.GONE);
            sdLoacitonLayout.setVisibility(View.VISIBLE);
        } else {
            loacitonLayout.setVisibility(View.VISIBLE);
            sdLoacitonLayout.setVisibility(View.GONE);
        }

        if (Constant.INDUSTRY_ID == 140 || Constant.INDUSTRY_ID == 184) {
            //固定坐标
            latitude = "21.670868";
            longitude = "99.999146";
        }
        // mAwayAddressBean is assigned only in saveAddress, so on first setup the switch starts
        // off.
        initDefaultAddressSwitch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after the base teardown; views must not be touched after this.
        mUnbinder.unbind();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // Both the row and its icon open the picker; showDialog also reaches this branch by
            // performing a click on the row.
            case R.id.rl_loaciton: //定位
            case R.id.iv_location_icon:
                selectLocation();
                break;
            case R.id.save_tv: //保存
                saveAddress();
                break;

            case R.id.address_flag_layout: //地址标签
                selectAddressTagDialog();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Keyed on result code 3010, not on the request code; both map pickers are launched with
        // 3010, and data is read without a null check.
        if (resultCode == 3010) {
            MapPoiEntity entity = (MapPoiEntity) data.getExtras().getSerializable(
                    "RESULT_DATA_ARGS");
            // Coordinates are kept as strings, e.g. 22.5 becomes "22.5"; saveAddress parses them
            // back.
            latitude = entity.getLat() + "";
            longitude = entity.getLng() + "";
            final String address = entity.getAddress();
            addressEt.setText(address);
            // The picker's detail text replaces whatever was typed in the detail field, and
            // detailAddress is updated to match.
            detailaddressEt.setText(entity.getDetailAddress());
            detailAddress = entity.getDetailAddress();
        }
    }


    /**
     * Built anew on each save; read by countDistanceInScore, submit, showDialog's submit path and
     * the 5637 response.
     */
    private TakeAwayAddressBean mAwayAddressBean;

    /**
     * Null when no shop was passed; then saveAddress submits with no distance rule.
     */
    private TakeAwayOutShopBean mShopBean;



    /**
     * 计算配送距离
     */
    public void countDistanceInScore(double latStart, double lonStart, double latDelivery, double lonDelivery) {
        //计算距离
        showProgressDialog("计算距离中");
        // Measures shop-to-address distance asynchronously by ride route and applies the delivery
        // rule: with polygon areas the distance is only recorded before submit, otherwise it is
        // compared to maxkm.
        RouteSearch routeSearch;
        try {
            // If RouteSearch cannot be built, the straight-line distance is used right away with
            // the same rules as the route callback.
            routeSearch = new RouteSearch(this);
        } catch (AMapException e) {
            cancelProgressDialog();


            // Util.getDistanceFromKm takes longitude before latitude; its result goes through
            // MathExtendUtil.caluteCeil before storing and comparing.
            double ceil = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(lonStart, latStart, lonDelivery, latDelivery));

            mAwayAddressBean.distance = ceil;
            // With polygon areas, saveAddress already found the point inside one, so the distance
            // is not compared to maxkm here.
            if (mShopBean.map != null && mShopBean.map.size() >= 1) {
                //如果有图形商圈，如果选择了商圈的时候，就将商圈信息以及地址信息，上传后台
                submit();
            } else {
                //经纬度不在图形商圈范围内
                if (ceil > mShopBean.maxkm) { //当前所选地址距离超过了最大外卖距离
                    //弹窗提示，并且进入到重新定位界面
                    mAwayAddressBean.distance = 0;
                    // Beyond maxkm, e.g. 6 against a maxkm of 5, the distance is reset to 0 and
                    // the address flagged not usable; the dialog lets the user submit anyway or
                    // pick again.
                    mAwayAddressBean.isuse = false;
                    showDialog();
                } else {
                    //经纬度不在图形商圈范围内，但是在配送距离范围内，上传地址，不记录商圈
                    mAwayAddressBean.isuse = true;
                    submit();
                }
            }


            // Skips the route query, since the decision has already been made.
            return;
        }
        // LatLonPoint takes latitude first, matching the parameter order of this method.
        LatLonPoint startPoint = new LatLonPoint(latStart, lonStart);
        LatLonPoint deliveryPoint = new LatLonPoint(latDelivery, lonDelivery);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, deliveryPoint);

        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);

        // The listener is attached right after the asynchronous call; only the ride callback acts,
        // and the bus, drive and walk callbacks do nothing.
        routeSearch.calculateRideRouteAsyn(query);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
                // Closed before every branch, including the straight-line fallback.
                cancelProgressDialog();
                // A null result or a null or empty path list falls back to the straight-line
                // distance, with the same decision rules.
                if (rideRouteResult != null && rideRouteResult.getPaths() != null
                        && !rideRouteResult.getPaths().isEmpty()) {
                    // Only the first path is used; its distance is treated as metres and turned
                    // into kilometres, e.g. 2350 becomes 2.35 before caluteCeil.
                    float s = rideRouteResult.getPaths().get(0).getDistance();
                    double ceil = MathExtendUtil.caluteCeil(s / 1000.0F);

                    mAwayAddressBean.distance = ceil;
                    if (mShopBean.map != null && mShopBean.map.size() >= 1) {
                        //如果有图形商圈，如果选择了商圈的时候，就将商圈信息以及地址信息，上传后台
                        submit();
                    } else {
                        //经纬度不在图形商圈范围内
                        if (ceil > mShopBean.maxkm) { //当前所选地址距离超过了最大外卖距离
                            //弹窗提示，并且进入到重新定位界面
                            mAwayAddressBean.distance = 0;
                            mAwayAddressBean.isuse = false;
                            showDialog();
                        } else {
                            //经纬度不在图形商圈范围内，但是在配送距离范围内，上传地址，不记录商圈
                            mAwayAddressBean.isuse = true;
                            submit();
                        }
                    }

                } else {
                    // Same fallback and rules as when RouteSearch cannot be created.
                    double ceil = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(lonStart, latStart, lonDelivery, latDelivery));

                    mAwayAddressBean.distance = ceil;
                    if (mShopBean.map != null && mShopBean.map.size() >= 1) {
                        //如果有图形商圈，如果选择了商圈的时候，就将商圈信息以及地址信息，上传后台
                        submit();
                    } else {
                        //经纬度不在图形商圈范围内
                        if (ceil > mShopBean.maxkm) { //当前所选地址距离超过了最大外卖距离
                            //弹窗提示，并且进入到重新定位界面
                            mAwayAddressBean.distance = 0;
                            mAwayAddressBean.isuse = false;
                            showDialog();
                        } else {
                            //经纬度不在图形商圈范围内，但是在配送距离范围内，上传地址，不记录商圈
                            mAwayAddressBean.isuse = true;
                            submit();
                        }
                    }
                }
            }
        });

    }

    /**
     * Submission goes through LoginActivity.navigateNeedLogin; nothing is sent when the callback
     * bean or mAwayAddressBean is null.
     */
    private void submit() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                if (loginBean != null) {
                    if (mAwayAddressBean != null) {
                        showProgressDialog(TipStringUtils.commitDataLoading());
                        // The user id and sex come from the callback's login bean; the default
                        // flag is read from the switch again at send time, not from the bean, and
                        // the progress dialog is closed by the 5637 response.
                        TakeAwayRequestHelper.addOutAddress(
                                TakeAwayAddAddressActivity.this,
                                loginBean.id,
                                mAwayAddressBean.contact,
                                mAwayAddressBean.mobile,
                                mAwayAddressBean.address,
                                mAwayAddressBean.latitude,
                                mAwayAddressBean.longitude,
                                mAwayAddressBean.detailaddr,
                                loginBean.sex, addressType,
                                defaultAddressSwitch.isOpened() ? 1 : 0
                        );
                    }


                }
            }
        });
    }

    private void selectLocation() {

        // These industry ids open the BBG map centred on the last known location, or 0,0 when
        // there is none; either picker returns through onActivityResult with 3010.
        switch (Constant.INDUSTRY_ID) {
            case 61:
            case 337:
            case 338:
            case 157:
            case 343:
                LocationEntity locationEntity = LBSUtils.getLastLocation();
                double locationLat = 0;
                double locationLong = 0;
                if (locationEntity != null) {
                    locationLat = locationEntity.getLat();
                    locationLong = locationEntity.getLng();
                }

                GLocationBBGMapActivity.launcher(this, String.valueOf(locationLat), String.valueOf(locationLong), 3010);
                break;
            default:
                // Other ids reopen the map at the point already chosen, along with the current
                // address text; the point stays null until coordinates exist.
                MapPoiEntity point = null;
                if (!StringUtils.isNullWithTrim(latitude) && !StringUtils.isNullWithTrim(longitude)) {
                    point = new MapPoiEntity(Double.parseDouble(latitude),
                            Double.parseDouble(longitude));

                    point.setDetailAddress(detailaddressEt.getText()
                            .toString());
                    point.setAddress(addressEt.getText().toString());
                }

                GLocationMapActivity.launcherForResult(this, point, 3010, MapSelAddressType.TAKEAWAYORDER);
        }
    }

    /**
     * Sets the starting switch state from the bean's default flag when a bean exists, else off.
     */
    private void initDefaultAddressSwitch() {
        if (mAwayAddressBean != null) {
            if (mAwayAddressBean.defaultFlag == 1) { //默认
                defaultAddressSwitch.toggleSwitch(true);
            } else {
                defaultAddressSwitch.toggleSwitch(false);
            }
        } else {
            defaultAddressSwitch.toggleSwitch(false);
        }

        // Each callback sets the opened state directly, and that state is what saveAddress and
        // submit read through isOpened.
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
     * Checks stop at the first failure with a toast, in this order: address, contact, phone
     * present, phone format, coordinates; the detail line is optional.
     */
    private void saveAddress() {

        if (Constant.INDUSTRY_ID == 140 || Constant.INDUSTRY_ID == 184) {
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

        // The blank checks come first so Double.valueOf never sees a blank string; a value of
        // exactly 0 on either axis, e.g. "0.0", is also rejected.
        if (StringUtils.isNullWithTrim(longitude) || StringUtils.isNullWithTrim(latitude)
                || Double.valueOf(longitude) == 0 || Double.valueOf(latitude) == 0) {
            ToastUtils.showShortToast(mContext, TipStringUtils.relocationTips());
            return;
        }


        // Each save builds a new bean, so nothing from a previous attempt, such as mapEntity or
        // isuse, carries over.
        mAwayAddressBean = new TakeAwayAddressBean();
        mAwayAddressBean.address = address;
        mAwayAddressBean.contact = linkman;
        mAwayAddressBean.mobile = linkmanPhone;
        mAwayAddressBean.latitude = latitude;
        mAwayAddressBean.longitude = longitude;
        mAwayAddressBean.detailaddr = detailAddress;
        mAwayAddressBean.defaultFlag = defaultAddressSwitch.isOpened() ? 1 : 0;
        mAwayAddressBean.addressType = addressType;

        // Three outcomes: polygon areas with a hit go to the distance check, polygon areas with no
        // hit go to the dialog, and no polygon areas go to the maxkm rule in countDistanceInScore.
        if (mShopBean != null) {
            if (mShopBean.map != null && mShopBean.map.size() >= 1) {
                //有图形商圈
                //判断当前经纬度是否在商圈范围内
                LatLng latLng = new LatLng(Double.parseDouble(mAwayAddressBean.latitude), Double.parseDouble(mAwayAddressBean.longitude));
                // Finds the area that contains the point; null means it lies in none of them.
                TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mShopBean.map, latLng);
                if (mapEntity != null) {
                    mAwayAddressBean.mapEntity = mapEntity;

                    //如果有图形商圈，如果选择了商圈的时候，就将商圈信息以及地址信息，上传后台
                    mAwayAddressBean.isuse = true;
                    countDistanceInScore(Double.parseDouble(mShopBean.latitude), Double.parseDouble(mShopBean.longitude), Double.parseDouble(mAwayAddressBean.latitude), Double.parseDouble(mAwayAddressBean.longitude));
                } else {
                    //经纬度不在图形商圈范围内
                    mAwayAddressBean.isuse = false;
                    showDialog();

                }

            } else {
                //没有图形商圈，按配送距离判断
                countDistanceInScore(Double.parseDouble(mShopBean.latitude), Double.parseDouble(mShopBean.longitude), Double.parseDouble(mAwayAddressBean.latitude), Double.parseDouble(mAwayAddressBean.longitude));

            }
        } else {  //没有商家信息
            // With no shop there is no distance or area, and isuse keeps the bean's default.
            submit();
        }


    }


    /**
     * Wires a clear button to its field: focus shows it only for non-empty text, and every edit
     * shows or hides it by length; clicking clears the field, which the watcher then hides.
     */
    private void setClear(final ImageView clear, final EditText et,
                          final boolean isPhone) {
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && (et.getText().length() > 0)) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                    if (isPhone) {

                        if (editable.length() > 0) {
                            // For the phone field, rebuilds mSelectPhoneList from cached numbers
                            // that start with the trimmed text, e.g. "138" matches "13800001111";
                            // blank entries are skipped.
                            if (mPhoneList != null && !mPhoneList.isEmpty()) {
                                mSelectPhoneList.clear();
                                for (String phone : mPhoneList) {
                                    //该手机号部位空，并且该手机号码以editable中的内容开头
                                    if (!StringUtils.isNullWithTrim(phone)) { //不为空
                                        if (phone.startsWith(editable.toString().trim())) {
                                            mSelectPhoneList.add(phone);
                                        }


                                    }
                                }

                                // The match count only sizes the drop-down: more than 3 matches
                                // caps it at 135dp, fewer let it wrap its content.
                                if (mSelectPhoneList.size() > 3) {
                                    linkmanPhoneEt.setDropDownHeight(DensityUtils.dip2px(mContext, 135));
                                } else {
                                    linkmanPhoneEt.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                }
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
                et.setText(null);
            }
        });
    }

    /**
     * Builds one menu item per tag name with its index as id; the previous pick kept as the view's
     * tag is preselected, else the item whose type equals addressType.
     */
    private void selectAddressTagDialog() {
        OMenuItem tag = (OMenuItem) addressFlagDesTv.getTag();

        List<OMenuItem> tagList = new ArrayList<OMenuItem>();
        String[] tagNames = EBussinessAddressFlagType.getValues();
        for (int i = 0; i < tagNames.length; i++) {
            OMenuItem info = new OMenuItem();
            info.setId("" + i);
            info.setName(tagNames[i]);
            tagList.add(info);

            // Only the first matching item is taken, since tag is no longer null afterwards.
            if (tag == null && addressType == EBussinessAddressFlagType.getType(info.getName())) {
                // 默认标签
                tag = info;
            }
        }// for

        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext,
                tagList, tag);
        dialog.show();

        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            public void onTablewareBack(OMenuItem item) {
                // Keeping the chosen item as the view's tag lets the next opening preselect it.
                addressFlagDesTv.setTag(item);
                addressFlagDesTv.setText(item.getName());
                addressType = EBussinessAddressFlagType.getType(item.getName());
            }
        });
    }

    /**
     * Confirming finishes without setting a result; the cancel action has no callback.
     */
    public void showBackDialog() {
        DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, "确定要放弃修改吗？", "取消", "确定", null, new DialogCallBack() {
            @Override
            public void onCallBack() {
                finish();
            }
        }).show();
    }

    /**
     * The first callback submits the bean as it stands, with isuse false; the second clicks the
     * location row, which opens the map picker through widgetClick.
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

}
