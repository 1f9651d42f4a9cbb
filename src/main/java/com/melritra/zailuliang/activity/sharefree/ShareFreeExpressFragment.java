/*
 * Lets a user pick a delivery address for a free product and place the order. On inflation it
 * reads the product id and the isMain flag from the arguments and requests the user's addresses.
 * It also fetches province data when the app-wide cache is not marked loaded or is empty. Tapping
 * an address confirms it and places the order, while the footer opens a dialog for a new address,
 * which is saved first and then ordered. Every network reply comes back through
 * dispatchNetResponse keyed by message type, with tag "500" meaning success and "-1" meaning no
 * network, and a placed order is posted as a ShareFreeDeliveryEvent.
 */
package com.melritra.zailuliang.activity.sharefree;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.AddressAddActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.sharefree.ShareFreeExpressAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.data.AddressResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ProviceBean;
import com.melritra.zailuliang.data.ShareFree.ShareFreeAddOrderBean;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.ShareFreeRequestHelper;
import com.melritra.zailuliang.eventbus.ShareFreeDeliveryEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ShareFreeAddressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareFreeExpressFragment extends BaseFragment {
    @BindView(R.id.load_data_view)
    LoadDataView mLoadDataView;
    @BindView(R.id.autorefresh_layout)
    AutoRefreshLayout mAutorefreshLayout;
    private Unbinder unbinder;
    private ShareFreeExpressAdapter mAdapter;
    private List<AddressBean> mBeanList;
    private View mFooterView;
    private LoginBean mLoginBean;
    private ShareFreeAddressDialog mAddressDialog;
    private String mProdId;//商品ID
    private boolean isMain;//判断是否是主会场页面

    private AddressBean mAddressBean;
    /**
     * These are filled from the add-address dialog. addOrder(true) reads mDistrict, mAddress,
     * mPhone and mName after the save succeeds, so they must be set before that reply arrives.
     */
    private String mProvinceId = "", mCityId = "", mDistrictId = "", mName, mPhone, mAddress, mDistrict;
    private View mView;
    private String mArea;

    @Override
    protected View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mView = layoutInflater.inflate(R.layout.share_free_fragment_express, viewGroup, false);
        unbinder = ButterKnife.bind(this, mView);
        // The arguments are only filled when the fragment is built through getInstance. getBoolean
        // returns false if the key is absent.
        mProdId = getArguments().getString("prodId");
        isMain = getArguments().getBoolean("isMain");
        // The login callback below may replace this value. addAddress and addOrder read its id, so
        // it must be non-null by the time they run.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        initRecyclerView();
        getAddressListData();
        List<ProviceBean> list = BaseApplication.getInstance().getProvinceList();
        // Province data is fetched when the app flag says it was never loaded, or when the cached
        // list is null or empty. The 4358 reply fills both the flag and the list.
        if (!BaseApplication.getInstance().isIsload() || list == null || list.isEmpty())
            getPcd();
        return mView;
    }

    private void getPcd(){
        MineRemoteRequestHelper.getPcd(this);
    }

    /**
     * Builds the fragment with the arguments inflaterView reads. The values go in through
     * putSerializable and come back through getString and getBoolean under the same keys.
     */
    public static ShareFreeExpressFragment getInstance(String prodId, boolean isMain) {
        ShareFreeExpressFragment fragment = new ShareFreeExpressFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("prodId", prodId);
        bundle.putSerializable("isMain", isMain);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The list request goes out only from the login callback, using the logged-in user's id, and
     * its reply arrives as message 4353. The loading view stays shown until a response reaches
     * dispatchNetResponse.
     */
    public void getAddressListData() {
        mLoadDataView.loading();
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                MineRemoteRequestHelper.getAddressList(ShareFreeExpressFragment.this, loginBean.id);
            }
        });
    }

    private void initRecyclerView() {
        mAutorefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 1));
        mBeanList = new ArrayList<>();
        mAdapter = new ShareFreeExpressAdapter(mContext, mBeanList);
        mAutorefreshLayout.setAdapter(mAdapter);
        // Refresh is disabled, so the list changes only when an address reply arrives or a flag is
        // cleared below.
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        mFooterView = View.inflate(mContext, R.layout.sharefree_express_item_footer_layout, null);
        mAutorefreshLayout.setFooterView(mFooterView);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addAddress();
            }
        });
        mAdapter.setItemClick(new ShareFreeExpressAdapter.ItemClick() {
            @Override
            public void onCallBack(int position) {
                // For an address flagged with changemobile 1, a warning dialog offers to edit it
                // in AddressAddActivity under request code 208. onActivityResult then reloads the
                // list.
                mAddressBean = mBeanList.get(position);
                final AddressBean addressBean = mAddressBean;
                if (null != addressBean && addressBean.changemobile == 1) {
                    DialogUtils.ComfirmDialog.abnormalNumberDialog((BaseActivity) mActivity,
                            addressBean.getMobile(), new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    Intent intent = new Intent(mContext, AddressAddActivity.class);
                                    intent.putExtra("code", 208);
                                    intent.putExtra("address", addressBean);
                                    startActivityForResult(intent, 208);
                                }
                            }, null);
                    // The flag is cleared at once, before the user answers the dialog, for every
                    // entry sharing that mobile. The next tap on any of those entries then goes
                    // straight to the order confirmation.
                    if (null != mBeanList && !mBeanList.isEmpty()) {
                        for (int i = 0; i < mBeanList.size(); i++) {
                            if (mAddressBean.getMobile().equals(mBeanList.get(i).getMobile())) {
                                mBeanList.get(i).changemobile = 0;
                            }
                        }
                        mAutorefreshLayout.notifyDataSetChanged();
                    }
                } else {
                    // Builds the confirmation text as contact, newline, mobile, newline, then
                    // province, city, district and street joined with no separator. For example,
                    // contact A, mobile B, province P, city C, district D and street S give
                    // "A\nB\nPCDS".
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(mAddressBean.getContact()).append("\n").append(mAddressBean.getMobile()).append("\n").append(mAddressBean.getProvince())
                            .append(mAddressBean.getCity()).append(mAddressBean.getDistrict()).append(mAddressBean.getAddress());
                    DialogUtils.ComfirmDialog.showReceivingInfo(mContext, buffer.toString(), new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            addOrder(false);
                        }
                    }).show();
                }
            }
        });
    }

    private void addAddress() {
        // A new dialog is made on each tap. Its callback stores the entered values and saves them
        // as an address, and the 4354 reply then places the order with those values.
        mAddressDialog = new ShareFreeAddressDialog(mContext);
        mAddressDialog.setInsertAddressListener(new ShareFreeAddressDialog.InsertAddressInterface() {

            @Override
            public void getInsertAddressListener(String provinceId, String cityId,
                                                 String districtId, String district,
                                                 String name, String phone, String address) {
                showProgressDialog();
                mName = name;
                mPhone = phone;
                mAddress = address;
                mDistrict = district;
                mProvinceId = provinceId;
                mCityId = cityId;
                mDistrictId = districtId;
                MineRemoteRequestHelper.insertOrUpdateAddress(ShareFreeExpressFragment.this, mLoginBean.id, provinceId, cityId, districtId, name, phone, address, "");
            }
        });
        mAddressDialog.show();
    }

    /**
     * 新增订单
     */
    public void addOrder(boolean fromNewAddress) {
        // true uses the values stored from the add-address dialog and shows a progress dialog.
        // false uses the tapped mAddressBean, which must already be set. Both send district plus
        // street as one string, and the 71171 reply closes the progress dialog.
        if (fromNewAddress) {
            showProgressDialog();
            ShareFreeRequestHelper.getFreeAddOrder(ShareFreeExpressFragment.this, mLoginBean.id,
                    mProdId, 2, mDistrict + mAddress, mPhone, mName);
        } else {
            ShareFreeRequestHelper.getFreeAddOrder(ShareFreeExpressFragment.this, mLoginBean.id,
                    mProdId, 2, mAddressBean.getDistrict() + mAddressBean.getAddress(),
                    mAddressBean.getMobile(), mAddressBean.getContact());
        }
    }

    @Override
    protected void dispatchNetResponse(String tag, int msgType, String resultCode, Object resultData) {
        // This runs for every message type, so the loading view is cleared even for the replies to
        // save and order requests.
        mLoadDataView.loadSuccess();
        switch (msgType) {
            case 4353: // address list
                if (tag.equals("500")) {
                    if (null != resultData) {
                        List<AddressBean> list = (List<AddressBean>) resultData;
                        mBeanList.clear();
                        if (list.size() > 0) {
                            // Only addresses whose city equals the city held in the index bean's
                            // check are kept. For example, three addresses with two in that city
                            // leave two rows. A success with null data leaves the old list in
                            // place.
                            String cityAddress = BaseApplication.getInstance().getShareFreIndexBean().check.city;
                            for (int i = 0; i < list.size(); i++) {
                                if (cityAddress.equals(list.get(i).getCity())) {
                                    mBeanList.add(list.get(i));
                                }
                            }
                        }
                        mAutorefreshLayout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                } else {
                    mLoadDataView.loadFailure();
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), resultData);
                }
                break;
            case 4354: // insert or update address
                cancelProgressDialog();
                // After a successful save the dialog is closed and the order is placed from the
                // stored dialog values, not from the list.
                if (tag.equals("500")) {
                    if (null != mAddressDialog)
                        mAddressDialog.dismiss();
                    addOrder(true);
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), resultData);
                }
                break;
            case 71171: // add free order
                cancelProgressDialog();
                if (tag.equals("500")) {
                    if (resultData != null && resultData instanceof ShareFreeAddOrderBean) {
                        ShareFreeAddOrderBean bean = (ShareFreeAddOrderBean) resultData;
                        // The order result goes out on the default EventBus together with isMain.
                        // This fragment does nothing else with it.
                        EventBus.getDefault().post(new ShareFreeDeliveryEvent(bean, isMain));
                    }
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), resultData);
                }
                break;
            case 4358: // provinces, cities and districts
                if (tag.equals("500")) {
                    // The flag is set on success even if the data is null, in which case the
                    // cached list stays as it was. On failure nothing changes, so the next
                    // inflation fetches again.
                    BaseApplication.getInstance().setIsload(true);
                    AddressResultBean result = (AddressResultBean) resultData;
                    if (null != result) {
                        List<AddressBean> list = result.getAddressList();
                        List<ProviceBean> listProvice = new ArrayList<>();
                        //存储省市
                        if (list != null) {
                            // Each address entry becomes one province. Its province name is used
                            // as both the full name and the name, and its city list is attached.
                            for (AddressBean address : list) {
                                ProviceBean provice = new ProviceBean();
                                provice.setFullname(address.getProvince());
                                provice.setName(address.getProvince());
                                provice.setId(address.getProvince_id());
                                provice.setCity(address.getCityList());
                                listProvice.add(provice);
                            }
                        }
                        BaseApplication.getInstance().setProvinceList(listProvice);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mLoadDataView.loading();
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                MineRemoteRequestHelper.getAddressList(ShareFreeExpressFragment.this, loginBean.id);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
