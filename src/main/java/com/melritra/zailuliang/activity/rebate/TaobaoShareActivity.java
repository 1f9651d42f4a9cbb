/*
 * Shows the share screen for one Taobao goods item. A two-tab header switches between an
 * image-sharing fragment and a text-sharing fragment, and a text line states the commission earned
 * if a shared link leads to a purchase. Callers enter through launchActivity, which waits for
 * login and passes the goods bean as a Serializable extra. initData reads the bean back and builds
 * the commission text, and initWidget wires the tabs. Both fragments get the same bean, are
 * created on first selection, and are swapped by hiding and showing them inside R.id.container.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.LoadDataView;

public class TaobaoShareActivity extends BaseActivity {


    View mForumTopBarLayout;

    ImageView leftBackIv;

    /***---头布局-----**/
    RadioGroup mTopNavRg;
    RadioButton mTopNavRB1;
    RadioButton mTopNavRB2;
    View mTopNavRBLine1;
    TextView mRevenueTv;

    LoadDataView mLoadDataView;

    /***---fragment-----**/


    private TaobaoGoodsBean mDetailsBean;
    /**
     * Created by the tab listener on first selection and reused afterwards, so switching tabs
     * keeps each fragment's views and state.
     */
    private BaseFragment mShareImgFragment;
    private BaseFragment mShareTextFragment;
    private Unbinder mBind;
    /**
     * Fragment currently shown in R.id.container. It stays null until the first tab is checked,
     * and changeFragment compares against it to skip re-showing the same fragment.
     */
    private BaseFragment mShowFragment;
    private LoginBean mBean;



    /**
     * The activity opens only from the onLogin callback of LoginActivity.navigateNeedLogin. The
     * extra goes under the key "detailsBean", which initData reads back, so renaming one side
     * without the other leaves mDetailsBean null.
     */
    public static void launchActivity(final Context context, final TaobaoGoodsBean detailsBean) {
        LoginActivity.navigateNeedLogin(context, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                    /**---
                     * 传递Seriable
                     * ----*/
                Bundle extras = new Bundle();
                extras.putSerializable("detailsBean",detailsBean);
                IntentUtils.showActivity(context, TaobaoShareActivity.class, extras);

            }
        });

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.pdd_share_activity);
        // Binds the view fields right after inflating, because initData and initWidget use
        // mRevenueTv, mTopNavRg and the rest. mBind is kept for unbinding in onDestroy.
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mDetailsBean = (TaobaoGoodsBean) getIntent().getSerializableExtra("detailsBean");


        double couponPrice = 0;

        // The coupon is deducted only while it has a positive amount and copies left; otherwise
        // the full zkFinalPrice counts.
        if (mDetailsBean.couponAmount>0 &&  mDetailsBean.couponRemainCount>0) {
            couponPrice = mDetailsBean.couponAmount;
        }

        // The commission below is payPrice × commissionRate × 0.01, so the rate is read as a
        // percentage. For example, zkFinalPrice 100 with a live 20 coupon gives payPrice 80, and a
        // rate of 5 gives 80 × 5 × 0.01 = 4.
        double payPrice = MathExtendUtil.subtract(mDetailsBean.zkFinalPrice,couponPrice);

        //分享链接购买成功，您将获得：
        mRevenueTv.setText("分享链接购买成功，您将获得："+MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.getFormatPointNo(MathExtendUtil.multiply(0.01,MathExtendUtil.multiply(payPrice,mDetailsBean.commissionRate)))));

        mBean = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();
        SkinUtils.getInstance().setViewTitleBarHeight(mContext,mForumTopBarLayout);
        setData();

        // Switches the load view to its success state right away, since everything shown here came
        // from the intent extra.
        mLoadDataView.loadSuccess();
    }

    private void setData() {
        mTopNavRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each case builds its fragment only once from mDetailsBean, then hands it to
                    // changeFragment. Ids other than the two tabs are ignored.
                    switch (checkedId) {
                            case R.id.topnav_img_rb:
                                    if (mShareImgFragment == null) {
                                        mShareImgFragment = TaobaoShareImgFragment.getInstance(mDetailsBean);
                                    }
                                    changeFragment(mShareImgFragment);
                                    break;
                              case R.id.topnav_text_rb:
                                  if (mShareTextFragment == null) {
                                      mShareTextFragment = TaobaoShareTextFragment.getInstance(mDetailsBean);
                                  }
                                  changeFragment(mShareTextFragment);
                                  break;

                            default:
                            break;
                        }

            }
        });
        // This must come after the listener is registered, because checking the image tab is what
        // triggers the first changeFragment and shows the image fragment.
        RadioButton rb = (RadioButton) mTopNavRg.findViewById(R.id.topnav_img_rb);
        rb.setChecked(true);

    }

    @Override
    public void widgetClick(View v) {
        // Only the back arrow is handled. The binding routes its clicks here through a debounced
        // listener.
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;

        }
    }


    /**
     * Changes the visible fragment by hiding the current one and showing the target in a single
     * transaction rather than replacing it, so hidden fragments keep their views. A null target,
     * or the one already shown, does nothing.
     */
    private void changeFragment(BaseFragment targetFragment) {

        if (targetFragment != null && targetFragment != mShowFragment) {

            FragmentManager fragmentManager = getSupportFragmentManager();

            // 开启Fragment事务
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (mShowFragment != null) {
                // 隐藏当前的fragment
                transaction.hide(mShowFragment);
            }

            // A fragment may be added only once; later switches just show it again.
            if (!targetFragment.isAdded()) {
                // 添加Fragment
                transaction.add(R.id.container, targetFragment);
            }
            transaction.show(targetFragment);

            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
            // the activity's state is saved. The trade-off is that the change can be lost if that
            // state is restored.
            transaction.commitAllowingStateLoss();
            // Updated after the commit so the next call hides this fragment.
            mShowFragment = targetFragment;
        }
    }


    @Override
    protected void dispatchNetResponse(String transferId, int state, String url, Object data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the back button's listener. Calling unbind a second
        // time throws IllegalStateException.
        mBind.unbind();
    }
}
