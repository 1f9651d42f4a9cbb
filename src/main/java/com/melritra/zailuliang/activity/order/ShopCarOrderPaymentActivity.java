/*
 * Shows the order-confirmation screen for a shopping-cart order. launcher packs a serializable
 * entity under the key "orderpayment"; initData reads it back by that key and swaps in one of two
 * payment fragments chosen by the entity's shop id. Both the title bar's left button and the back
 * key open a confirm dialog, and only that dialog's first callback finishes the activity.
 */
package com.melritra.zailuliang.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.data.order.ShopCarOrderPaymentEntity;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.TitleBarUtils;
import com.melritra.zailuliang.view.titlebar.PublicTitleBarBuilder;

public class ShopCarOrderPaymentActivity extends BaseActivity {
    /**
     * Entity read from the launching intent in initData; the fragment factories receive this same
     * object.
     */
    private ShopCarOrderPaymentEntity mPutOrderEntity;
    /**
     * Most recent confirm dialog; the dialog callbacks read this field when they fire, not when
     * they were created.
     */
    private Dialog dialog;

    @Override
    public void setRootView() {
        setContentView(R.layout.shopcar_activity_orderpayment);
    }

    /**
     * Key must match the one initData reads; the entity is stored as Serializable in the Bundle.
     */
    public static void launcher(Context mContext, ShopCarOrderPaymentEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderpayment", entity);
        IntentUtils.showActivity(mContext, ShopCarOrderPaymentActivity.class, bundle);
    }

    private void showOrderIdFragmnet() {

        // A shop id of "0" selects the Opt fragment and any other value selects the Nor fragment.
        // A switch on a null String throws NullPointerException, so getShopId must not be null.
        switch (mPutOrderEntity.getShopId()) {
            case "0":
                changeFragment(ShopCarOrderPaymentOptFragment.newInstance(mPutOrderEntity));
                break;
            default:
                changeFragment(ShopCarOrderPaymentNorFragment.newInstance(mPutOrderEntity));
        }
    }

    private void initTitleBarView() {
        TitleBarUtils.showPublicCommTitleBar(this, "\u786e\u8ba4\u8ba2\u5355")
                .setOnLeftClickListener(new PublicTitleBarBuilder.OnLeftClickListener() {
                    @Override
                    public void onClick(View v, Object... args) {
                        showDelDialog();
                    }
                });
    }

    /**
     * replace removes whatever fragment the container held. commitAllowingStateLoss commits even
     * after state is saved, at the cost that the change can be lost if the activity is restored.
     */
    public void changeFragment(BaseFragment newFragmnet) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.find_product_details_container, newFragmnet);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBarView();
        // Returns null if the activity was started without the "orderpayment" extra; the switch
        // that follows then throws.
        mPutOrderEntity = (ShopCarOrderPaymentEntity) getIntent().getSerializableExtra("orderpayment");
        showOrderIdFragmnet();

    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly; it only opens the confirm
        // dialog.
        showDelDialog();
    }

    private void showDelDialog() {
        // Any dialog still showing is dismissed before the field is overwritten, so two confirm
        // dialogs never stack.
        if ((dialog != null) && dialog.isShowing())
            dialog.dismiss();
        dialog = DialogUtils.ComfirmDialog.showOrderPayInfoSaveDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                // First callback closes the dialog and finishes the activity; the second callback
                // below only closes the dialog.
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
