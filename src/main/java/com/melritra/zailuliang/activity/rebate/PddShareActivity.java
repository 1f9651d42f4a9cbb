/*
 * Shows the share screen for one product, with an image tab and a text tab that each host a
 * fragment. launchActivity opens it only after LoginActivity.navigateNeedLogin reports a login,
 * and passes the product bean in the extras. initData reads that bean back, shows the earnings
 * line and requests the product's share link. Checking a tab creates its fragment on first use and
 * switches to it through changeFragment, which hides the previous fragment instead of removing it.
 * When the link response arrives, dispatchNetResponse stores the url on the bean and pushes it to
 * whichever fragments already exist.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.rebate.PddProdDetailsBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼多多分享Activity
 *
 */

public class PddShareActivity extends BaseActivity {
    private Unbinder mBind;

    View mForumTopBarLayout;//顶部布局
    ImageView leftBackIv;

    RadioGroup mTopNavRg;
    RadioButton mTopNavRB1, mTopNavRB2;
    View mTopNavRBLine1;//顶部tab
    TextView mRevenueTv;

    /**
     * The fragment currently visible; changeFragment compares against it to skip redundant
     * switches and hides it before showing another.
     */
    private BaseFragment mShowFragment;
    private PddShareImgFragment mShareImgFragment;
    private PddShareTextFragment mShareTextFragment;

    LoadDataView mLoadDataView;

    private PddProdDetailsBean mDetailsBean;
    private String mUrl;
    private LoginBean mBean;

    /**
     * The bean goes into the intent only inside onLogin, so the screen never opens for a user who
     * does not log in; the "detailsBean" key must match the one initData reads.
     */
    public static void launchActivity(Context context, PddProdDetailsBean detailsBean) {
        LoginActivity.navigateNeedLogin(context, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("detailsBean", detailsBean);
                IntentUtils.showActivity(context, PddShareActivity.class, bundle);
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.pdd_share_activity);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mDetailsBean = (PddProdDetailsBean) getIntent().getSerializableExtra("detailsBean");
        double couponRevence = MathExtendUtil.subtract(mDetailsBean.goodsPrice, mDetailsBean.couponDiscount);
        // Worked example: goodsPrice 2000 minus couponDiscount 500 gives 1500; with
        // promotionRateShare 100 that is 100 * 1500 = 150000, and times 0.00001 it becomes 1.5
        // before formatting.
        mRevenueTv.setText("分享链接购买成功，您将获得：" + MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.getFormatPointNo(MathExtendUtil.multiply(0.00001, MathExtendUtil.multiply(mDetailsBean.promotionRateShare,couponRevence)))));

        //获取商品渠道链接
        mBean = BaseApplication.getInstance().getLoginBean();
        // Without a login bean no link request is made, so neither fragment ever receives a url.
        if (mBean != null) {
            mLoadDataView.loading();
            RebateRequestHelper.getPddGoodsLink(this, mBean.id, mDetailsBean.goodsId);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();//初始化状态栏状态
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mForumTopBarLayout);
        setData();
    }

    private void setData() {
        // Each fragment is created once on first selection and then reused. Both read
        // mDetailsBean, so it must already be set from the intent before a tab is checked.
        mTopNavRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.topnav_img_rb:
                        if (mShareImgFragment == null) {
                            mShareImgFragment = PddShareImgFragment.getInstance(mDetailsBean);
                        }
                        changeFragment(mShareImgFragment);
                        break;
                    case R.id.topnav_text_rb:
                        if (mShareTextFragment == null) {
                            mShareTextFragment = PddShareTextFragment.getInstance(mDetailsBean);
                        }
                        changeFragment(mShareTextFragment);
                        break;
                }
            }
        });
        //默认Img
        RadioButton radioButton = (RadioButton) mTopNavRg.findViewById(R.id.topnav_img_rb);
        // Checking this button fires the listener above, and that call is what creates and shows
        // the first fragment.
        radioButton.setChecked(true);
    }

    @Override
    protected void dispatchNetResponse(String method, int requestId, String responseString, Object data) {
        // Only responses to this request id are handled, and others are ignored. In the "500"
        // branch the body's "msg" field is itself a JSON string, which is parsed a second time to
        // read "url".
        if (606210 == requestId) {
            mLoadDataView.loadSuccess();
            if ("500".equals(method)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(new JSONObject(responseString).optString("msg"));
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
                // A malformed body leaves jsonObject null, and no url is applied even though the
                // loading view was already marked as loaded.
                if (jsonObject == null) {
                    return;
                }
                mUrl = jsonObject.optString("url");
                // Storing the link on the bean means a fragment created later by getInstance is
                // handed a bean that carries it, while fragments that already exist are updated
                // directly below.
                mDetailsBean.url = mUrl;
                if (mShareTextFragment != null) {
                    mShareTextFragment.setUrl(mUrl);
                }
                if (mShareImgFragment != null) {
                    mShareImgFragment.setUrl(mUrl);
                }
            } else if ("-1".equals(method)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                mLoadDataView.loadFailure();
            } else {
                if (data != null) {
                    mLoadDataView.loadNoData(data.toString());
                } else {
                    mLoadDataView.loadNoData();
                }
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.left_back:
                finish();
                break;
        }
    }

    /**
     * A null fragment, or the one already showing, changes nothing. Fragments are added once and
     * after that only hidden or shown, so each keeps its views and state across tab switches.
     */
    private void changeFragment(BaseFragment fragment) {
        if (fragment == null || fragment == mShowFragment) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mShowFragment != null) {
            transaction.hide(mShowFragment);
        }
        if (!fragment.isAdded()) {
           transaction.add(R.id.container, fragment);
        }
        transaction.show(fragment);
        // commitAllowingStateLoss does not throw when the activity state is already saved, but
        // this switch may then be lost on restore.
        transaction.commitAllowingStateLoss();

        mShowFragment = fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
         // unbind clears the bound views and the back-button listener. A second call throws, so it
         // must run exactly once.
         mBind.unbind();
    }
}
