/*
 * Shows the detail page for one order by placing a single fragment in the detail container.
 * launcher passes an order id, a user id and an explicit typeId. launchActivity passes a whole
 * OrderBean, and the fragment is then chosen from the bean's own typeId. initData tells the two
 * apart by whether the typeId extra is present, and changeFragment puts the chosen fragment into
 * find_product_details_container.
 */
package com.melritra.zailuliang.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.OrderBean;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

/**
 * 订单详情页
 */
public class OrderListDetailsActivity extends BaseActivity {
    /**
     * Set only when the activity is started through launchActivity; on the launcher path it stays
     * null.
     */
    private OrderBean mOrderBean;
    private boolean isAutoPay;
    private String porderId;
    private String puserId;
    private int typeId;

    /**
     * Order kinds that pick the detail fragment; these values must match typeId in the extras and
     * in OrderBean.
     */
    public static final int NORMAL=0;
    public static final int OPTIMIZATION_NORMAL=1;
    public static final int OPTIMIZATION_GPIN=2;
    public static final int OPTIMIZATION_FREE=3;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void launcher(Context context,String orderId,String userId,int type) {
        Intent intent = new Intent(context, OrderListDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These extra keys must match the ones initData reads.
        intent.putExtra("userid",userId);
        intent.putExtra("orderid",orderId);
        intent.putExtra("typeId",type);
        context.startActivity(intent);
    }

    /**
     * @param bean 数据
     * @param autopay 是否自动支付
     */
    public static void launchActivity(Context context, OrderBean bean,boolean autopay) {
        // autopay is stored boxed as a Boolean, which initData still reads with getBooleanExtra.
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_bean", bean);
        bundle.putSerializable("autopay",autopay);
        Intent intent = new Intent(context, OrderListDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.order_lish_details_activity);
        initStatusBar();
        View view = findViewById(R.id.public_title);
        ThemeColorUtils.setTopNavBgColor(view, null);
        // The title bar takes the theme's navigation color and the height set by the skin
        // settings.
        SkinUtils.getInstance().setViewTitleBarHeight(mContext,view);
    }

    @Override
    public void initData() {
        super.initData();
        // On the launcher path getExtras still returns the bundle of string and int extras, but
        // order_bean is absent, so mOrderBean is null there.
        mOrderBean = (OrderBean) getIntent().getExtras().getSerializable("order_bean");
        porderId = getIntent().getStringExtra("orderid");
        puserId = getIntent().getStringExtra("userid");
        isAutoPay = getIntent().getBooleanExtra("autopay",false);
        // -1 is the default, because launchActivity never sets typeId; for example
        // launchActivity(ctx, bean, true) gives -1 and takes the bean branch.
        typeId = getIntent().getIntExtra("typeId",-1);
        if(typeId==-1) {
            // showDetailFragmnet reads orderBean.typeId, so this branch needs a non-null bean in
            // the extras.
            showDetailFragmnet(mOrderBean);
        }else{
            showOrderIdFragmnet();
        }
    }

    private void showOrderIdFragmnet(){
        // A typeId outside 0 to 3 matches no case and leaves the container empty.
        switch (typeId){
            case OPTIMIZATION_GPIN:
                changeFragment(OrderListDetailsOptGpinFragment.newInstance(porderId, puserId));
                break;
            case OPTIMIZATION_NORMAL:
                changeFragment(OrderListDetailsOptNormFragment.newInstance(porderId, puserId));
                break;
            case NORMAL:
                //一般订单详情(原来的)
                changeFragment(OrderListDetailsNormFragment.newInstance(porderId, puserId));
                break;
            case OPTIMIZATION_FREE://分享免费详情页
                changeFragment(OrderListDetailsSharefreeFragment.newInstance(porderId,puserId));
                break;
        }
    }

    private void showDetailFragmnet(OrderBean orderBean){
        // Only NORMAL, OPTIMIZATION_NORMAL and OPTIMIZATION_GPIN are handled here, so a bean with
        // OPTIMIZATION_FREE or any other value shows no fragment.
        switch (orderBean.typeId){
            case OPTIMIZATION_GPIN:
                changeFragment(OrderListDetailsOptGpinFragment.newInstance(orderBean, true));
                break;
            case OPTIMIZATION_NORMAL:
                changeFragment(OrderListDetailsOptNormFragment.newInstance(orderBean, true));
                break;
            case NORMAL:
                //一般订单详情(原来的)
                changeFragment(OrderListDetailsNormFragment.newInstance(orderBean,true));
                break;
        }
    }

    public void changeFragment(BaseFragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment the container held, so only one detail fragment is
        // shown at a time.
        transaction.replace(R.id.find_product_details_container,fragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // then the change can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
