/*
 * Collects a merchant application (name, phone, address, introduction and one of three merchant
 * types) and sends it through MineRemoteRequestHelper. ButterKnife binds the views in setRootView.
 * initWidget then sizes the banner, listens to the type radio group and prefills name and phone
 * from the logged-in user. Pressing the title bar's right button validates the fields in order and
 * submits. The network result comes back through dispatchNetResponse, which closes the progress
 * dialog and shows a success dialog, a no-network toast or the server message.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ODialog;

/**
 * Description：商家入驻
 */
public class StoreEnterActivity extends BaseTitleBarActivity {

    /**
     * The view fields below are filled by ButterKnife.bind in setRootView, so they are null until
     * then.
     */
    @BindView(R.id.enter_img)
    ImageView enterImg;

    @BindView(R.id.name_et)
    EditText nameEt;

    @BindView(R.id.phone_et)
    EditText phoneEt;

    @BindView(R.id.address_et)
    EditText addressEt;

    @BindView(R.id.enter_introduce_et)
    EditText introduceEt;

    @BindView(R.id.type_radio_group)
    RadioGroup typeRadioGroup;
    //商家类型，对应三个单选项 0/1/2，-1 为未选择
    private int mTpye = -1;


    @Override
    public void setRootView() {
        setContentView(R.layout.my_store_enter_activity);
        // Binding must follow setContentView, because it looks the views up in the layout just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initView();
    }

    private void initView() {
        setTitle("商家入驻");
        setRightTxt("提交");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                commitRequestThread();
            }
        });
        ViewGroup.LayoutParams params = enterImg.getLayoutParams();
        // The banner fills the screen width and keeps a 720 by 185 ratio: on a 1080-pixel-wide
        // screen the height becomes 1080 * 185 / 720 = 277 after integer division.
        params.width = mAppcation.mScreenW;
        // Both calls return the params of the same view, so width and height are set on one
        // object.
        ViewGroup.LayoutParams params2 = enterImg.getLayoutParams();
        params2.height = mAppcation.mScreenW * 185 / 720;

        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group; ids other than the three buttons leave
                // mTpye unchanged.
                int radioButtonId = group.getCheckedRadioButtonId();
                switch (radioButtonId) {
                    case R.id.type_publish_shope:
                        mTpye = 0;
                        break;
                    case R.id.type_takeaway:
                        mTpye = 1;
                        break;
                    case R.id.type_yellow:
                        mTpye = 2;
                        break;
                    default:
                        break;
                }
            }
        });
        displayUserInfo();
    }

    /**
     * 显示用户信息
     *
     */
    private void displayUserInfo() {
        // With no login, the name and phone fields stay empty for the user to fill.
        LoginBean loginBean = mAppcation.getLoginBean();
        if (loginBean != null) {
            nameEt.setText(loginBean.nickname);
            phoneEt.setText(loginBean.mobile);
        }
    }

    private void commitRequestThread() {
        //商家名称
        String name = nameEt.getText().toString().trim();
        // Checks run in the order name, phone, address, introduction, type; the first one that
        // fails shows its tip and stops the submit.
        if (StringUtils.isNullWithTrim(name)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputStoreRealName());
            return;
        }
        //手机号码
        String phone = phoneEt.getText().toString().trim();
        if (StringUtils.isNullWithTrim(phone)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputStoreMobilePhone());
            return;
        }
        //详细地址
        String address = addressEt.getText().toString().trim();
        if (StringUtils.isNullWithTrim(address)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputDetailedAddress());
            return;
        }
        //商家简介
        String introduce = introduceEt.getText().toString().trim();
        if (StringUtils.isNullWithTrim(introduce)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputStoreIntroduce());
            return;
        }
        //商家类型
        if (mTpye == -1) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.choiceStoreType());
            return;
        }
        // The dialog stays up until dispatchNetResponse closes it.
        showProgressDialog(TipStringUtils.commitDataLoading());
        MineRemoteRequestHelper.shopRequestThread(this, address, name, phone, introduce, mTpye);
    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String url, Object data) {
        super.dispatchNetResponse(status, requestCode, url, data);
        // Closed for every response, including request codes this screen does not handle.
        cancelProgressDialog();
        if (requestCode == 4871) {
            // For this request, a status of "500" is the one treated as success; confirming the
            // dialog finishes the screen.
            if ("500".equals(status)) {
                ODialog.showOneDialog(this, "入驻提示", "确定", "入驻申请成功,请耐心等待平台电话联系!", new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        finish();
                    }
                });
            } else if ("-1".equals(status)) {
                // Status "-1" is handled as no network; any other status hands data to
                // Util.parseJsonMsg with the generic failure text.
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
