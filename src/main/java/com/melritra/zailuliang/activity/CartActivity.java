/*
 * Opens the shopping cart screen by placing an EbussinessShopCarFragment, built for a user id,
 * into the base content layout. The static launchers pass the user id under the key "userid", and
 * one of them also passes a reorder list and a goods cid. initData reads those extras back, and
 * initWidget uses the user id to create and add the fragment.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessShopCarFragment;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.order.OrderAgainBuyEntity;
import com.melritra.zailuliang.utils.IntentUtils;

import java.io.Serializable;
import java.util.List;

public class CartActivity extends BaseActivity {
    private String userId;
    private EbussinessShopCarFragment mFragment;
    private List<OrderAgainBuyEntity> againBuyEntityList;
    private String goodsCid;
    private static final String AGAIN_BUY_TYPE = "again_buy";
    private static final String AGAIN_BUY_GOODS_CID = "goods_cid";
    @Override
    public void setRootView() {
        setContentView(R.layout.news_activity_base_layout);
    }

    /**
     * Extras go to IntentUtils in a Bundle. The cast means entityList must be a List
     * implementation that is also Serializable; otherwise a ClassCastException is thrown before
     * the activity starts.
     */
    public static void laucherAgainBuyIt(Context context,String userid,String goodsCid,List<OrderAgainBuyEntity> entityList){
        Bundle bundle=new Bundle();
        bundle.putString("userid", userid);
        bundle.putSerializable(AGAIN_BUY_TYPE,(Serializable) entityList);
        bundle.putString(AGAIN_BUY_GOODS_CID,goodsCid);
        IntentUtils.showActivity(context, CartActivity.class, bundle);
    }

    public static void launcher(Context context, String userId) {
        Intent intent = new Intent(context, CartActivity.class);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    /**
     * Both launcherForResult overloads start the activity through the caller, so the result comes
     * back to that fragment's or activity's onActivityResult with requestCode.
     */
    public static void launcherForResult(BaseFragment baseFragment, String userId, int requestCode) {
        Intent intent = new Intent(baseFragment.getContext(), CartActivity.class);
        intent.putExtra("userid", userId);
        baseFragment.startActivityForResult(intent, requestCode);
    }

    public static void launcherForResult(BaseActivity baseActivity, String userId, int requestCode) {
        Intent intent = new Intent(baseActivity, CartActivity.class);
        intent.putExtra("userid", userId);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        super.initData();
        userId = getIntent().getStringExtra("userid");
        // getSerializableExtra returns null when one of the plain launchers was used, since they
        // put only the user id.
        againBuyEntityList= (List<OrderAgainBuyEntity>) getIntent().getSerializableExtra(AGAIN_BUY_TYPE);
        goodsCid=getIntent().getStringExtra(AGAIN_BUY_GOODS_CID);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // userId here is the value initData read; when no "userid" extra was sent, the fragment is
        // created with null.
        mFragment = EbussinessShopCarFragment.getInstance(userId);
        ft.add(R.id.news_base_content_layout, mFragment);
        ft.commit();
    }

}
