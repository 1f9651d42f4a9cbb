/*
 * Screen for creating or editing a delivery address. An intent flag picks edit mode, and in that
 * mode a serialized address bean pre-fills the form; otherwise the form starts empty. Picking a
 * location on a map screen fills mapPoiEntity and the coordinates. Picking a label from a list
 * dialog sets addressType. The title bar's save button runs judgeInfo, which checks the form and
 * copies the inputs into fields, then sends an add or change request through EbussinessHelper.
 * dispatchNetResponse reads those same fields when the reply arrives, builds the result bean from
 * them, returns it and finishes the screen.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.GLocationMapActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.enums.EBussinessAddressFlagType;
import com.melritra.zailuliang.enums.MapSelAddressType;
import com.melritra.zailuliang.eventbus.EbAddressEvent;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.infomartion.InfomationListSelDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EBussinessAddAddressActivity extends BaseTitleBarActivity {

    //跳转码
    public static final String EB_CHANGE = "eb_change";
    /**
     * Boolean extra that switches the screen into edit mode; when true, the bean stored under
     * EB_CHANGE is read.
     */
    public static final String EB_IS_CHANGE = "eb_ischange";
    /**
     * Boolean extra read at start and put back, unchanged and under the same key, into the add
     * result intent.
     */
    public static final String EB_SUBMIT_ADD = "submit_address";

    /**
     * Result codes set on success, one for edit and one for add; each result intent carries the
     * bean under "entity".
     */
    public static final int EB_CHANGE_ADDRESS_CODE = 1111;
    public static final int EB_ADD_ADDRESS_CODE = 1110;
    /**
     * Views assigned by the view binding inside setRootView; they are set back to null when
     * onDestroy unbinds.
     */
    EditText consigneeEdit;
    EditText phoneEdit;
    TextView addressNameTv;
    TextView addressEdit;
    EditText desAddressEdit;
    RelativeLayout addressFlagLayout;
    TextView addressFlagDesTv;
    SwitchView defaultAddressSwitch;

    //页面信息
    private boolean isChange;//是否编辑
    private boolean isSubmit;//判断是否需要提交
    /**
     * In edit mode this holds the bean from the intent and is updated in place on success. After a
     * successful add it is replaced by a new bean that carries the server's id.
     */
    private TakeAwayAddressBean mAwayAddressBean;//收货地址

    /**
     * Coordinates kept as strings, filled from the bean or from the map result and sent as they
     * are with the request.
     */
    private String mSelLatitude, mSelLongitude;//经纬度
    /**
     * Selected location; it stays null until the bean or the map sets it, and judgeInfo refuses to
     * save while it is null.
     */
    private MapPoiEntity mapPoiEntity;

    /**
     * Refreshed from the logged-in user on every judgeInfo call.
     */
    private String userId = "";
    private String contact;
    private String phone;
    private String addressDetail;
    /**
     * The edit path shows 1 as 家, 2 as 公司, 3 as 学校 and 4 as 其它; the label dialog sets this value
     * through EBussinessAddressFlagType.getType.
     */
    private int addressType;//地址类型
    private int defaultFlag = 0;//0表示不设置默认,1表示默认地址
    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder mUnbinder;


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_activity_add_address);
        // Binding needs the content view to be set first, because the binding looks the views up
        // in it.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * 初始化入口
     */
    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("添加收货地址");
        setRightTxt("保存");
        // Save picks the request by isChange, which is read from the intent below; the listener
        // only runs on a click, after that read.
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                if (isChange) {
                    changeAddress();
                } else {
                    addAddress();
                }
            }
        });

        isChange = getIntent().getBooleanExtra(EB_IS_CHANGE, false);
        isSubmit = getIntent().getBooleanExtra(EB_SUBMIT_ADD, false);
        if (isChange) {//编辑地址
            mAwayAddressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra(EB_CHANGE);
        }
        // Each toggle request is applied at once, so isOpened matches the user's last tap when
        // judgeInfo reads it.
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

        if (mAwayAddressBean != null) {//编辑地址
            setTitle("修改收货地址");
            this.addressType = mAwayAddressBean.addressType;
            // Codes outside 1 to 4 leave the label text as the layout set it.
            if(this.addressType == 1){
                addressFlagDesTv.setText("家");
            }else if(this.addressType == 2){
                addressFlagDesTv.setText("公司");
            }else if(this.addressType == 3){
                addressFlagDesTv.setText("学校");
            }else if(this.addressType == 4){
                addressFlagDesTv.setText("其它");
            }
            mSelLatitude = mAwayAddressBean.latitude;
            mSelLongitude = mAwayAddressBean.longitude;
            mapPoiEntity = new MapPoiEntity();
            // Building the entity from the bean lets judgeInfo pass without a new map pick, and
            // lets the map open at the saved point.
            mapPoiEntity.setLat(Double.valueOf(mSelLatitude));
            mapPoiEntity.setLng(Double.valueOf(mSelLongitude));

            if (!StringUtils.isNullWithTrim(mAwayAddressBean.contact)) {
                consigneeEdit.setText(mAwayAddressBean.contact);
                // Puts the cursor at the end of the pre-filled text.
                consigneeEdit.setSelection(consigneeEdit.getText().length());
            }

            if (!StringUtils.isNullWithTrim(mAwayAddressBean.mobile)) {
                phoneEdit.setText(mAwayAddressBean.mobile);
                phoneEdit.setSelection(phoneEdit.getText().length());
            }

            // The parts are joined with single spaces; for example province P, city C, district D
            // and address A give "P C D A".
            String addressComplete = mAwayAddressBean.province + " " + mAwayAddressBean.city + " " + mAwayAddressBean.district + " " + mAwayAddressBean.address;
            if (!StringUtils.isNullWithTrim(addressComplete)) {
                addressEdit.setText(addressComplete);
                mapPoiEntity.setProvince(mAwayAddressBean.province);
                mapPoiEntity.setCity(mAwayAddressBean.city);
                mapPoiEntity.setArea(mAwayAddressBean.district);
                mapPoiEntity.setAddress(mAwayAddressBean.address);
            }

            if (!StringUtils.isNullWithTrim(mAwayAddressBean.detailaddr)) {
                desAddressEdit.setText(mAwayAddressBean.detailaddr);
                desAddressEdit.setSelection(desAddressEdit.getText().length());
                mapPoiEntity.setDetailAddress(mAwayAddressBean.detailaddr);
            }

            // A defaultFlag of 1 turns the switch on; any other value turns it off.
            if (mAwayAddressBean.defaultFlag == 1) {
                defaultAddressSwitch.toggleSwitch(true);
            } else {
                defaultAddressSwitch.toggleSwitch(false);
            }
        } else {
            // New addresses start as non-default.
            defaultAddressSwitch.toggleSwitch(false);
        }
    }

    /**
     * Click handler that the view binding wires to the area row and the label row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_area_layout://选择所在区域
                MapPoiEntity mapPoi = null;
                // When a location is already known, a fresh entity is passed so the map opens at
                // it. The entity carries the detail field's current text, not the stored text.
                if (mapPoiEntity != null) {
                    mapPoi = new MapPoiEntity(Double.parseDouble(mSelLatitude), Double.parseDouble(mSelLongitude));
                    mapPoi.setDetailAddress(desAddressEdit.getText().toString());
                    if (!StringUtils.isNullWithTrim(mapPoiEntity.getAddress())) {
                        mapPoi.setAddress(mapPoiEntity.getAddress());
                    }
                    mapPoi.setProvince(mapPoiEntity.getProvince());
                    mapPoi.setCity(mapPoiEntity.getCity());
                    mapPoi.setArea(mapPoiEntity.getArea());
                }
                // 3010 goes in as the request code; onActivityResult matches the map's reply on a
                // result code of 3010.
                GLocationMapActivity.launcherForResult(this, mapPoi, 3010, MapSelAddressType.TAKEAWAYORDER);
                break;
            case R.id.address_flag_layout://地址标签
                // The tag holds the item last picked in the dialog and is null until the first
                // pick.
                OMenuItem currentItem = (OMenuItem) addressFlagDesTv.getTag();

                List<OMenuItem> menu = new ArrayList<>();
                String[] values = EBussinessAddressFlagType.getValues();
                for (int i = 0; i < values.length; i++) {
                    OMenuItem item = new OMenuItem();
                    // Item ids are the list positions as strings: "0", "1" and so on.
                    item.setId("" + i);
                    item.setName(values[i]);
                    menu.add(item);

                    // Only the first item whose type matches is preselected, and only if nothing
                    // was picked before.
                    if (currentItem == null && addressType == EBussinessAddressFlagType.getType(item.getName())) {//与当前地址类型相同的item设为选中项
                        currentItem = item;
                    }
                }
                InfomationListSelDialog infomartDialog_ = new InfomationListSelDialog(mContext, menu, currentItem);
                infomartDialog_.show();

                infomartDialog_.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
                    @Override
                    public void onTablewareBack(OMenuItem menuItem) {
                        // Tagging the picked item makes the next opening of the dialog preselect
                        // it.
                        addressFlagDesTv.setTag(menuItem);
                        addressFlagDesTv.setText(menuItem.getName());
                        // addressType comes from the label name, not from the item id.
                        addressType = EBussinessAddressFlagType.getType(menuItem.getName());
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; the request code is ignored.
        switch (resultCode) {
            case 3010:
                // A null entity returns early and leaves mapPoiEntity null, so judgeInfo will ask
                // for an area again while the coordinate strings keep their old values.
                mapPoiEntity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
                if (mapPoiEntity == null) {
                    return;
                }

                // The doubles become strings by concatenation; for example 31.2 becomes "31.2".
                mSelLatitude = "" + mapPoiEntity.getLat();
                mSelLongitude = "" + mapPoiEntity.getLng();
                String addressComplete = mapPoiEntity.getProvince()+ " " +mapPoiEntity.getCity() + " " + mapPoiEntity.getArea() + " " + mapPoiEntity.getAddress();
                addressEdit.setText(addressComplete);
                // The detail field is overwritten with the map's detail text, which replaces
                // anything typed there.
                desAddressEdit.setText(mapPoiEntity.getDetailAddress());
                break;
        }
    }

    /**
     * 更改地址
     */
    private void changeAddress() {
        // judgeInfo returns true when input is missing, and it has already shown a toast.
        if (judgeInfo()) {
            return;
        }
        // The progress dialog is dismissed in dispatchNetResponse.
        showProgressDialog();
        // Sends the bean's id along with the values judgeInfo captured; dispatchNetResponse
        // handles the edit reply in its 5651 case.
        EbussinessHelper.changeEbAddress(this, userId, mAwayAddressBean.address_id + "",
                contact, phone, mapPoiEntity.getProvince(),mapPoiEntity.getCity(), mapPoiEntity.getArea(), mapPoiEntity.getAddress(),
                addressDetail, defaultFlag, addressType, 0, mSelLatitude, mSelLongitude);
    }

    /**
     * 添加地址
     */
    private void addAddress() {
        if (judgeInfo()) {
            return;
        }
        showProgressDialog();
        // Sends the captured values with no id; dispatchNetResponse handles the add reply in its
        // 5637 case.
        EbussinessHelper.addEbAddress(this, userId,
                contact, phone, mapPoiEntity.getProvince(),mapPoiEntity.getCity(), mapPoiEntity.getArea(), mapPoiEntity.getAddress(),
                addressDetail, defaultFlag, addressType, mSelLatitude, mSelLongitude);
    }

    /**
     * 判断信息是否填写完整
     *
     * @return 信息不完整时返回true
     */
    private boolean judgeInfo() {
        // The inputs are copied into fields before any check, because the request and the reply
        // handler both read these fields.
        userId = BaseApplication.getInstance().getLoginBean().id;
        contact = consigneeEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        addressDetail = desAddressEdit.getText().toString().trim();
        // Checks run in order: contact not empty, phone not empty, phone format, then location;
        // the first failure shows its toast and stops.
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showShortToast(mContext, "请输入收货人");
            return true;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(mContext, "请输入手机号码!");
            return true;
        }
        if (!PhoneUtils.isMobileNum(phone)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
            return true;
        }

        if (mapPoiEntity == null) {
            ToastUtils.showShortToast(mContext, "请选择所在区域");
            return true;
        }
        // The switch on gives 1 and off gives 0; this is set only when every check passes.
        defaultFlag = defaultAddressSwitch.isOpened() ? 1:0;
        return false;
    }

    @Override
    protected void dispatchNetResponse(String type, int responseCode, String responseStr, Object extra) {
        super.dispatchNetResponse(type, responseCode, responseStr, extra);
        // Branches on the response code. A type of "500" takes the success branch; any other type
        // shows a failure message built from extra.
        switch (responseCode) {
            case 5651://修改外卖地址
                cancelProgressDialog();
                // The bean is updated in place from the values that were sent, posted on the event
                // bus and returned with EB_CHANGE_ADDRESS_CODE.
                if (type.equals("500")) {
                    mAwayAddressBean.address = mapPoiEntity.getAddress();
                    mAwayAddressBean.contact = contact;
                    mAwayAddressBean.mobile = phone;
                    mAwayAddressBean.latitude = "" + mapPoiEntity.getLat();
                    mAwayAddressBean.longitude = "" + mapPoiEntity.getLng();
                    mAwayAddressBean.detailaddr = addressDetail;
                    mAwayAddressBean.province = mapPoiEntity.getProvince();
                    mAwayAddressBean.city = mapPoiEntity.getCity();
                    mAwayAddressBean.district = mapPoiEntity.getArea();
                    mAwayAddressBean.defaultFlag = defaultFlag;
                    mAwayAddressBean.addressType = addressType;

                    EventBus.getDefault().post(new EbAddressEvent(1118466, mAwayAddressBean));
                    Intent intent = new Intent();
                    intent.putExtra("entity", mAwayAddressBean);
                    setResult(EB_CHANGE_ADDRESS_CODE, intent);
                    finish();
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), extra);
                }
                break;
            case 5637://提交外卖地址
                cancelProgressDialog();
                if (type.equals("500")) {
                    try {
                        // The response JSON holds a msg string that is itself JSON; for example
                        // {"msg":"{\"address_id\":12}"} gives the id 12.
                        JSONObject obj = new JSONObject(responseStr);
                        String msg = obj.getString("msg");
                        JSONObject jsonObject = new JSONObject(msg);
                        int addressId = jsonObject.getInt("address_id");

                        // A new bean is built from the submitted fields plus the id from the
                        // server.
                        mAwayAddressBean = new TakeAwayAddressBean();
                        mAwayAddressBean.address = mapPoiEntity.getAddress();
                        mAwayAddressBean.address_id = addressId;
                        mAwayAddressBean.contact = contact;
                        mAwayAddressBean.mobile = phone;
                        mAwayAddressBean.latitude = "" + mapPoiEntity.getLat();
                        mAwayAddressBean.longitude = "" + mapPoiEntity.getLng();
                        mAwayAddressBean.detailaddr = addressDetail;
                        mAwayAddressBean.province = mapPoiEntity.getProvince();
                        mAwayAddressBean.city = mapPoiEntity.getCity();
                        mAwayAddressBean.district = mapPoiEntity.getArea();
                        mAwayAddressBean.defaultFlag = defaultFlag;
                        mAwayAddressBean.addressType = addressType;
                        Intent intent = new Intent();
                        intent.putExtra("entity", mAwayAddressBean);
                        // isSubmit is sent back, so the caller receives the flag it passed in.
                        intent.putExtra(EB_SUBMIT_ADD, isSubmit);
                        setResult(EB_ADD_ADDRESS_CODE, intent);
                        finish();
                    } catch (JSONException e) {
                        // If parsing fails, the error is logged and the screen stays open, with
                        // the progress dialog already dismissed.
                        OLog.e(e.toString());
                    }

                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), extra);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields and the click listeners; a second unbind would throw.
        mUnbinder.unbind();
    }
}
