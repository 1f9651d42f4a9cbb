/*
 * Collects a consignee name, mobile number, area and detailed address in a dialog that back and
 * outside taps cannot dismiss. Tapping the area field builds province, city and district wheel
 * data from the application's province list and opens SelAreaDialog. Its result fills the area
 * text and the province, city and district ids. The confirm button validates the fields in order
 * and shows a toast for the first problem. Only when every check passes does it hand the ids,
 * province name, name, phone and address to the listener. The cancel button only hides the dialog.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.CityBean;
import com.melritra.zailuliang.data.DistrictBean;
import com.melritra.zailuliang.data.ProviceBean;
import com.melritra.zailuliang.data.WheelItem;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写地址对话框
 */

public class ShareFreeAddressDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView areaTv;
    private EditText addressTv;
    private TextView no;
    private TextView yes;
    private EditText nameTv,phoneTv;
    /**
     * Empty until an area is picked. The area text check on confirm stops a submit before that.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    private String mName;

    private String mPhone;

    private String mArea;

    private String mAddress;

    public interface InsertAddressInterface {

        void getInsertAddressListener(String provinceId, String cityId, String districtId,String province, String name, String phone, String address);

    }

    private InsertAddressInterface mInsertAddressListener;//填写的地址信息回调

    /**
     * Province display name from the last area pick, sent along with the ids.
     */
    private String province;

    public ShareFreeAddressDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_free_address_layout, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // Back and outside taps are disabled, so only the cancel button or the caller can close
        // the dialog.
        setCancelable(false);
        // Width is five sixths of the stored screen width, for example 900 pixels on a 1080-pixel
        // screen.
        view.findViewById(R.id.dialog_layout).getLayoutParams().width = (int) (BaseApplication.mScreenW * 5.0f / 6f);

        nameTv = (EditText) view.findViewById(R.id.name_tv);
        phoneTv = (EditText) view.findViewById(R.id.phone_tv);
        areaTv = (TextView) view.findViewById(R.id.area_tv);
        addressTv = (EditText) view.findViewById(R.id.address_tv);
        no = (TextView) view.findViewById(R.id.no);
        yes = (TextView) view.findViewById(R.id.yes);

        no.setOnClickListener(this);
        yes.setOnClickListener(this);
        areaTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no:
                // hide keeps the dialog and its typed text, so showing it again restores the
                // earlier input.
                hide();
                break;
            case R.id.yes:
                mName = nameTv.getText().toString().trim();
                mPhone = phoneTv.getText().toString().trim();
                mArea = areaTv.getText().toString().trim();
                mAddress = addressTv.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure: name, phone present,
                // phone format, area, then address.
                if (StringUtils.isEmpty(mName)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.inputConsignee());
                } else if (StringUtils.isEmpty(mPhone)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.inputMobilePhone());
                } else if (!PhoneUtils.isMobileNum(mPhone)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
                } else if (StringUtils.isEmpty(mArea)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.chooseTheArea());
                } else if (StringUtils.isEmpty(mAddress)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.inputDetailedAddress());
                } else {
                    // On success the dialog stays open, so closing it is left to whoever set the
                    // listener.
                    if (mInsertAddressListener != null) {
                        mInsertAddressListener.getInsertAddressListener(provinceId, cityId, districtId, province, mName, mPhone, mAddress);
                    }
                }
                break;

            case R.id.area_tv:
                // Passes the current ids so the picker can preselect the previous choice.
                showAreas(provinceId, cityId, districtId);
                break;
            default:
                break;
        }
    }


    public void setInsertAddressListener(InsertAddressInterface l) {

        this.mInsertAddressListener = l;

    }

    /**
     * 展示地址对话框
     */
    private void showAreas(String selProvinceId, String selCityId, String selectAreaId) {
        List<WheelItem> mProvinceItems = null;
        Map<String, List<WheelItem>> mCitiesDataMap = null;
        Map<String, List<WheelItem>> mDistrictItems = null;
        // If the province list is null or empty, all three collections stay null and are passed to
        // SelAreaDialog as null.
        List<ProviceBean> list = BaseApplication.getInstance().getProvinceList();
        if (list != null && !list.isEmpty()) {
            mCitiesDataMap = new HashMap<String, List<WheelItem>>();
            mDistrictItems = new HashMap<String, List<WheelItem>>();
            mProvinceItems = new ArrayList<WheelItem>();
            for (ProviceBean mProvice : list) {
                WheelItem provinceWheelItem = new WheelItem();
                provinceWheelItem.setId(mProvice.getId());
                provinceWheelItem.setValue(mProvice.getFullname());

                // Items whose id equals the previous selection are flagged with setIssel for
                // preselection.
                if (selProvinceId != null) {
                    if (selProvinceId.equals(mProvice.getId())) {
                        provinceWheelItem.setIssel(true);
                    }
                }
                mProvinceItems.add(provinceWheelItem);

                // Provinces without cities, and cities without districts, get no map entry.
                List<CityBean> clist = mProvice.getCity();
                if (clist != null && !clist.isEmpty()) {
                    List<WheelItem> cityList = new ArrayList<WheelItem>();
                    for (CityBean city : clist) {
                        WheelItem cityWheelItem = new WheelItem();
                        cityWheelItem.setId(city.getId());
                        cityWheelItem.setValue(city.getFullName());
                        if (selCityId != null) {
                            if (selCityId.equals(city.getId())) {
                                cityWheelItem.setIssel(true);
                            }
                        }
                        cityList.add(cityWheelItem);

                        List<DistrictBean> distList = city.getDistrictList();
                        if (distList != null && !distList.isEmpty()) {

                            List<WheelItem> dList = new ArrayList<WheelItem>();
                            for (DistrictBean district : distList) {
                                WheelItem districtWheelItem = new WheelItem();
                                districtWheelItem.setId(district.getId());
                                districtWheelItem.setValue(district.getName());
                                if (selectAreaId != null) {
                                    if (selectAreaId.equals(district.getId())) {
                                        districtWheelItem.setIssel(true);
                                    }
                                }
                                dList.add(districtWheelItem);
                            }
                            // Districts are keyed by city id and cities by province id, so a
                            // repeated id replaces the earlier list.
                            mDistrictItems.put(cityWheelItem.getId(), dList);
                        }
                    }
                    mCitiesDataMap.put(provinceWheelItem.getId(), cityList);
                }

            }
        }
        new SelAreaDialog(mContext, new SelAreaDialog.SelAreaCallBack() {

            @Override
            public void onGetSuccess(WheelItem provinceItem, WheelItem cityItem, WheelItem districtItem) {
                // Names are joined without separators, and null or blank parts are skipped.
                StringBuffer mAreaBf = new StringBuffer();

                if (provinceItem != null
                        && !StringUtils.isNullWithTrim(provinceItem.getValue())) {
                    mAreaBf.append(provinceItem.getValue());
                }
                if (cityItem != null
                        && !StringUtils.isNullWithTrim(cityItem.getValue())) {
                    mAreaBf.append(cityItem.getValue());
                }
                if (districtItem != null
                        && !StringUtils.isNullWithTrim(districtItem.getValue())) {
                    mAreaBf.append(districtItem.getValue());
                }
                areaTv.setText(mAreaBf.toString());
                // A null item stores an empty string for its name or id.
                province=String.valueOf( provinceItem == null ? "" : provinceItem.getValue());
                provinceId = String.valueOf( provinceItem == null ? "" : provinceItem.getId());
                cityId = String.valueOf( cityItem == null ? "" : cityItem.getId());
                districtId = String.valueOf( districtItem == null ? "" : districtItem.getId());

            }

            @Override
            public void onCancel() {

            }

        }, mProvinceItems, mCitiesDataMap, mDistrictItems).show();


    }
}
