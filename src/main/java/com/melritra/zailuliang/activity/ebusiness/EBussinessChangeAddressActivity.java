/*
 * Edits the shipping address of an order in the e-commerce flow, starting from an address bean and
 * an order id read from the intent. It fills the contact, phone and address fields, and hides the
 * tag and default-address rows. Tapping the area row opens the map picker at the current point,
 * and its result replaces mapPoiEntity and the coordinates and clears the region ids. Saving
 * validates the name, phone and area, then sends the change through EbussinessHelper. The answer
 * arrives in dispatchNetResponse, which on success returns RESULT_OK and closes the screen.
 * mapPoiEntity is the state shared by loading, map picking and saving.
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
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.enums.MapSelAddressType;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

/**
 * 电商 修改收货地址
 * 
 *
 */
public class EBussinessChangeAddressActivity extends BaseTitleBarActivity {

	/**
	 * Filled by ButterKnife.bind in setRootView.
	 */
	EditText consigneeEdit;
	EditText phoneEdit;
	// 电商没有标签。
	TextView addressFlagDesTv;
	RelativeLayout addressFlagLayout;
	TextView addressNameTv;
	TextView addressEdit;
	EditText desAddressEdit;
	SwitchView defaultAddressSwitch;
	// 电商没有默认
	RelativeLayout defaultAddressLayout;

	private String userId = "";
	// 接收参数 eb_change
	public static final String EB_CHANGE = "eb_change";

	private Unbinder mUnbinder;
	/**
	 * Current area selection, set from the intent bean or the map picker; saving is refused while
	 * it is null.
	 */
	private MapPoiEntity mapPoiEntity;
	private TakeAwayAddressBean mAwayAddressBean;
	/**
	 * Region ids come from the intent bean and are emptied after a map pick, which supplies names
	 * and coordinates here but no ids.
	 */
	private String cityId; // 城市id
	private String districtId;
	private String provinceId;
	/**
	 * Coordinates are kept as text and parsed with Double when entities are built.
	 */
	private String mSelLatitude;
	private String mSelLongitude;

	// 接收参数 订单id
	public static final String EB_ORDER_ID = "change_id";
	
	private String mOrderId;

	@Override
	public void setRootView() {
		setContentView(R.layout.ebussiness_activity_add_address);
		mUnbinder = ButterKnife.bind(this);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		
		setTitle("修改收货地址");
		mOrderId = getIntent().getStringExtra(EB_ORDER_ID);
		// Without a bean the fields stay empty and mapPoiEntity stays null, so saving first asks
		// for an area.
		mAwayAddressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra(EB_CHANGE);
		userId = BaseApplication.getInstance().getLoginBean().id;
		addressFlagLayout.setVisibility(View.GONE);
		defaultAddressLayout.setVisibility(View.GONE);
		if (mAwayAddressBean != null) {
			mSelLatitude = mAwayAddressBean.latitude;
			mSelLongitude = mAwayAddressBean.longitude;
			// Joined with "" so the ids are held as strings.
			cityId = mAwayAddressBean.cityId + "";
			provinceId = mAwayAddressBean.provinceId + "";
			districtId = mAwayAddressBean.districtId + "";
			mapPoiEntity = new MapPoiEntity();
			
			// Double.valueOf throws if the bean's coordinate text is null or not a number.
			mapPoiEntity.setLat(Double.valueOf(mSelLatitude));
			mapPoiEntity.setLng(Double.valueOf(mSelLongitude));
			
			if(!StringUtils.isNullWithTrim(mAwayAddressBean.contact)) {
				consigneeEdit.setText(mAwayAddressBean.contact);
				// Places the cursor at the end of the prefilled text.
				consigneeEdit.setSelection(consigneeEdit.getText().length());
			}
			
			if(!StringUtils.isNullWithTrim(mAwayAddressBean.mobile)) {
				phoneEdit.setText(mAwayAddressBean.mobile);
				phoneEdit.setSelection(phoneEdit.getText().length());
			}
			// Display text joins four parts with spaces, and a null part appears as "null".
			String addressName = mAwayAddressBean.province + " " + mAwayAddressBean.city + " " + mAwayAddressBean.district + " " + mAwayAddressBean.address;
			
			if(!StringUtils.isNullWithTrim(addressName)) {
				addressEdit.setText(addressName);
				
				mapPoiEntity.setProvince(mAwayAddressBean.province);
				mapPoiEntity.setCity(mAwayAddressBean.city);
				mapPoiEntity.setArea(mAwayAddressBean.district);
				mapPoiEntity.setAddress(mAwayAddressBean.address);
				
			}

			if(!StringUtils.isNullWithTrim(mAwayAddressBean.detailaddr)) {
				desAddressEdit.setText(mAwayAddressBean.detailaddr);
				desAddressEdit.setSelection(desAddressEdit.getText().length());
				mapPoiEntity.setDetailAddress(mAwayAddressBean.detailaddr);
			}
		}

		// The title bar's right button saves through changeAddress.
		setRightTxt("保存");
		setmOnRightClickListener(new OnTitleBarRightClickListener() {
			@Override
			public void onClick(View v) {
				changeAddress();
			}
		});
	}

	/**
	 * 配送区域
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.address_area_layout:
			MapPoiEntity areaPoiEntity = null;
			if (mapPoiEntity != null) {
				// Passes a new entity built from the stored coordinates, names and typed detail
				// text so the map opens at the current point; with no selection null is passed.
				// The request code is 3010.
				areaPoiEntity = new MapPoiEntity(Double.parseDouble(mSelLatitude), Double.parseDouble(mSelLongitude));
				areaPoiEntity.setDetailAddress(desAddressEdit.getText().toString());
				if (!StringUtils.isNullWithTrim(mapPoiEntity.getAddress())) {
					areaPoiEntity.setAddress(mapPoiEntity.getAddress());
				}
				areaPoiEntity.setProvince(mapPoiEntity.getProvince());
				areaPoiEntity.setCity(mapPoiEntity.getCity());
				areaPoiEntity.setArea(mapPoiEntity.getArea());
			}

			GLocationMapActivity.launcherForResult(EBussinessChangeAddressActivity.this, areaPoiEntity, 3010,
					MapSelAddressType.TAKEAWAYORDER);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on the result code; the request code is not read.
		switch (resultCode) {
		case 3010:
			mapPoiEntity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
			// mapPoiEntity is already overwritten at this point, so a null extra drops the earlier
			// selection and saving asks for an area again.
			if (mapPoiEntity == null) {
				return;
			}

			mSelLatitude = mapPoiEntity.getLat() + "";
			mSelLongitude = mapPoiEntity.getLng() + "";
			String addressName = mapPoiEntity.getProvince() + " " + mapPoiEntity.getCity() + " " + mapPoiEntity.getArea() + " " + mapPoiEntity.getAddress();
			
			addressEdit.setText(addressName);
			desAddressEdit.setText(mapPoiEntity.getDetailAddress());
			
			// The old bean's ids no longer match the picked names, so the save request carries
			// them empty.
			provinceId = "";
			cityId = "";
			districtId = "";

			break;

		default:
			break;
		}
	}

	private void changeAddress() {

		String name = consigneeEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String currnetAddr = desAddressEdit.getText().toString().trim();
		
		// Checks run in order (name, phone presence, phone format, area), and the first failure
		// shows a toast and stops.
		if (TextUtils.isEmpty(name)) {
			ToastUtils.showShortToast(mContext, "请输入收货人");
			return;
		}

		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showShortToast(mContext, "请输入手机号码!");
			return;
		}

		if (!PhoneUtils.isMobileNum(phone)) {
			ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
			return;
		}

		if (mapPoiEntity == null) {
			ToastUtils.showShortToast(mContext, "请选择所在区域");
			return;
		}
		// Closed in dispatchNetResponse when the answer arrives.
		showProgressDialog();
		// 地址 = 选择的地址 + 输入的详细地址
		currnetAddr = mapPoiEntity.getAddress() + currnetAddr;
		// Province, city and district names come from the current map selection.
		EbussinessHelper.changeShippingAddress(this, mOrderId, userId, provinceId, mapPoiEntity.getProvince() , cityId,  mapPoiEntity.getCity(),mapPoiEntity.getArea(),districtId, currnetAddr, name, phone, mapPoiEntity.getLat()+ "", mapPoiEntity.getLng()+"");
	}

	@Override
	protected void dispatchNetResponse(String errType, int actionType, String responseStr, Object object) {
		super.dispatchNetResponse(errType, actionType, responseStr, object);

		switch (actionType) {
		case 1151026:
			cancelProgressDialog();

			// Calling equals on errType assumes it is non-null; any value other than "500" shows
			// the parsed message and keeps the form open.
			if (errType.equals("500")) {
				ToastUtils.showShortToast(mContext, "修改地址成功!");
				// The caller receives RESULT_OK with an empty Intent and no address data.
				setResult(RESULT_OK, new Intent());
				finish();

			} else {
				Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields after the base teardown.
		mUnbinder.unbind();
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}
}
