/*
 * Shows pickup address, time and phone from the cached index config, and submits a store-pickup
 * order for one product. getInstance stores the product id and the isMain flag as arguments, and
 * initData reads them back. The submit button asks for confirmation, then addOrder sends the
 * request under a progress dialog. A successful answer is posted as a ShareFreeDeliveryEvent
 * carrying the order and isMain, which ShareFreeMyActivity uses to update its rows.
 */
package com.melritra.zailuliang.activity.sharefree;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ShareFree.ShareFreeAddOrderBean;
import com.melritra.zailuliang.data.ShareFree.ShareFreeIndexBean;
import com.melritra.zailuliang.data.helper.ShareFreeRequestHelper;
import com.melritra.zailuliang.eventbus.ShareFreeDeliveryEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import org.greenrobot.eventbus.EventBus;

public class ShareFreeToStoreFragment extends BaseFragment {
    /*信息*/
    TextView mTosotreInfo;
    TextView mTosotreTime;
    TextView mTosotrePhone;

    TextView mSubmitTv;

    private View mView;
    private Unbinder unbinder;

    private String mProdId;
    /*是否是主页招领*/
    private boolean isMain;

    private LoginBean mLoginBean;

    public static ShareFreeToStoreFragment getInstance(String prodId, boolean isMain) {
        ShareFreeToStoreFragment fragment = new ShareFreeToStoreFragment();
        Bundle bundle = new Bundle();
        // initData reads these two keys back, so the names must match.
        bundle.putSerializable("prodId", prodId);
        bundle.putSerializable("isMain", isMain);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.share_free_fragment_tostore, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // The login here comes from user preferences, not from the application.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        ThemeColorUtils.setBtnBgColorNoRadio(mSubmitTv);
        return mView;
    }

    @Override
    protected void initData() {
        super.initData();
        mProdId = getArguments().getString("prodId");
        isMain = getArguments().getBoolean("isMain");
        // Requires the application's index bean to be loaded before this fragment initializes.
        ShareFreeIndexBean.CfgBean cfgBean = mAppcation.getShareFreIndexBean().cfg;
        mTosotreInfo.setText(cfgBean.getAddress);
        mTosotreTime.setText(cfgBean.getTime);
        mTosotrePhone.setText(cfgBean.getTel);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Bound to the submit button; the order is sent only after the user confirms.
     */
    public void onViewClicked() {
        DialogUtils.ComfirmDialog.showToStore(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                addOrder();
            }
        }).show();
    }

    //到店自取
    private void addOrder() {
        showProgressDialog();
        // Only the login id and product id vary; the remaining arguments are fixed for this pickup
        // path.
        ShareFreeRequestHelper.getFreeAddOrder(this, mLoginBean.id, mProdId, 1, null, null, null);

    }

    @Override
    protected void dispatchNetResponse(String errCode, int errType, String errMsg, Object resutlObj) {
        // Only this response type is handled, and the progress dialog closes for every outcome of
        // it. A "500" answer without a ShareFreeAddOrderBean posts nothing.
        if (errType == 71171) {
            cancelProgressDialog();
            if (errCode.equals("500")) {//申请成功
                if (resutlObj != null && resutlObj instanceof ShareFreeAddOrderBean) {
                    ShareFreeAddOrderBean orderBean = (ShareFreeAddOrderBean) resutlObj;
                    //更新列表
                    EventBus.getDefault().post(new ShareFreeDeliveryEvent(orderBean, isMain));
                }
            } else if ("-1".equals(errCode)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), resutlObj);
            }
        }
    }
}
