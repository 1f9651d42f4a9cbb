/*
 * Hosts the payment screen. launcher packs an OrderPaymentEntity and a type into the intent, and
 * initData sets up the title bar and then reads both back. showDetailFragmnet uses the type to
 * pick the fragment placed in the container. Leaving the screen, by back press or by the title
 * bar's left button, always goes through a confirmation dialog, which finishes the activity only
 * from its first callback.
 */
package com.melritra.zailuliang.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.order.OrderPaymentEntity;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.TitleBarUtils;
import com.melritra.zailuliang.view.titlebar.PublicTitleBarBuilder;

public class OrderPaymentActivity extends BaseActivity {
    private Dialog dialog;
    private OrderPaymentEntity mPutOrderEntity;
    private int typeId;

    @Override
    public void setRootView() {
        setContentView(R.layout.order_activity_orderpayment);
        ButterKnife.bind(this);

    }

    /**
     * The keys "orderpayment" and "typeId" must match the ones initData reads. Type 1 or 2 selects
     * a fragment; any other value leaves the container empty.
     */
    public static void launcher(Context context, OrderPaymentEntity entity, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderpayment", entity);
        bundle.putInt("typeId", type);
        IntentUtils.showActivity(context, OrderPaymentActivity.class, bundle);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBarView();
        mPutOrderEntity = (OrderPaymentEntity) getIntent().getSerializableExtra("orderpayment");
        // Defaults to 0 when the extra is absent, which matches no case and shows no fragment.
        typeId = getIntent().getIntExtra("typeId", 0);
        showDetailFragmnet(typeId, mPutOrderEntity);


    }

    /**
     * title
     */
    private void initTitleBarView() {
        TitleBarUtils.showPublicCommTitleBar(this, "确认订单")
                .setOnLeftClickListener(new PublicTitleBarBuilder.OnLeftClickListener() {
                    @Override
                    public void onClick(View v, Object... params) {
                        showDelDialog();
                    }
                });

        initStatusBar();
        //沉浸式
        View rlTitle = findViewById(R.id.public_title);
        ThemeColorUtils.setTopNavBgColor(rlTitle, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, rlTitle);
    }

    /**
     * 按类型显示支付Fragment
     */
    private void showDetailFragmnet(int typeId, OrderPaymentEntity entity) {
        // Example: launcher(ctx, entity, 2) reaches case 2 and shows OrderPaymentOptFragment built
        // from the same entity.
        switch (typeId) {
            case 1:
                OLog.e("===========OrderPaymentNormalFragment===========");
                changeFragment(OrderPaymentNormalFragment.newInstance(entity));
                break;
            case 2:
                OLog.e("===========OrderPaymentOptFragment===========");
                changeFragment(OrderPaymentOptFragment.newInstance(entity));
                break;
            default:
                break;
        }
    }

    /**
     * 替换Fragment
     */
    public void changeFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.find_product_details_container, fragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // replacement can then be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; only the dialog's first
        // callback finishes it.
        showDelDialog();
    }

    private void showDelDialog() {
        // Dismissing a dialog that is still showing keeps repeated back presses from stacking
        // dialogs. The field then points at the new one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogUtils.ComfirmDialog.showOrderPayInfoSaveDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                // Reads the dialog field when the callback runs, at which point it holds the
                // latest dialog shown.
                dialog.dismiss();
                finish();
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
            }
        });
    }

}
