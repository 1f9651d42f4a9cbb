/*
 * Shows a popup for claiming a coupon and switches its layout among five states: loading while a
 * claim request runs, claimed, already claimed, failed, and the inviter's own view. The
 * constructors store the starting state, the invite data and the callback. onCreate binds the
 * views, sizes the red card from the screen width, fills in the coupon amount and the user's name,
 * and passes the starting state to initView. In the get state, initView sends a claim through
 * CouponRequestHelper with handler as the reply target. handler turns the returned info code into
 * a new state, redraws through initView and reports the result to the CallBack. The three view
 * helpers show or hide groups of views so that each state shows only its own parts.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.coupon.MineCouponActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.OinviteBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;

/**
 * 领取优惠卷
 */
public class CouponDialog extends Dialog {
    /**
     * Values taken by state and by initView. The handler also passes them to
     * CallBack.onGetSuccess, where a repeat claim reports STATE_GET (0), not
     * STATE_SUCCEED_REPETITION.
     */
    public static final int STATE_GET = 0;
    public static final int STATE_SUCCEED = 1;
    public static final int STATE_FAILURE = 2;
    public static final int STATE_MYSELF = 3;
    public static final int STATE_SUCCEED_REPETITION = 4;

    private Context mContext;
    private OinviteBean mOinviteBean;
    /**
     * Starting state, read once in onCreate. Later state changes go straight to initView and do
     * not update this field.
     */
    private int state;
    /**
     * Loaded from user preferences in onCreate. Null means no user is logged in, which sends the
     * get state to failure.
     */
    private LoginBean mLoginBean;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Unit text appended after amounts in the STATE_MYSELF labels. It is set in onCreate, so it is
     * null before the dialog is created.
     */
    private String mMoneyUnitLabel;

    //find view
    private CircleImageView mHeadIconIv;
    private TextView mNameTv;
    private TextView mCurrencyTv;
    private View mLine;
    private TextView mMoneyTv;
    private TextView mCouponTv;
    private ImageView mCloseIv;
    private TextView mSucceedTv;
    private TextView mUnableTv;
    private TextView mLabelTv;
    private TextView mNo;
    private TextView mYes;
    private TextView mSubmit;
    private LinearLayout mOneBtnLayout;
    private LinearLayout mTwoBtnLayout;
    private LinearLayout mParentLayout;
    /**
     * Red coupon frame. It is hidden while loading and shown in every other state.
     */
    private FrameLayout mRedFl;
    //加载数据
    private LinearLayout mLoadingLL;
    /**
     * Shows either the local frame animation or a remote gif, depending on whether a loading image
     * url is configured.
     */
    private ImageView mProcessView;//加载进度


    private CallBack callBack;//成功时参数
    /**
     * When this is non-blank and a user is logged in, it takes precedence over invite data in the
     * get branch of initView.
     */
    private String mCouponCategoryValue;//营销弹窗领取的优惠券

    /**
     * @param context
     * @param state                   用于区分当前显示的状态
     * @param oinviteBean
     * @param callBack                返回此时的状态
     */
    public CouponDialog(Context context, int state, OinviteBean oinviteBean, CallBack callBack) {
        super(context, R.style.dialog);
        mContext = context;
        this.state = state;
        mOinviteBean = oinviteBean;
        this.callBack = callBack;
    }

    /**
     * 营销弹窗:登录用户领取 couponCategoryValue 对应的优惠券,结果经 setCallBack 设置的回调返回
     */
    public CouponDialog(Context context, String couponCategoryValue) {
        // Starts in STATE_GET with no invite data or callback, so the claim is sent as soon as the
        // dialog is created. If setCallBack has not been called by the time the reply arrives, the
        // result is only displayed, because the handler checks callBack for null.
        this(context, STATE_GET, null, null);
        mCouponCategoryValue = couponCategoryValue;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_dialog_layout);
        // Both a touch outside and the back key close the dialog, even while the claim request is
        // still running.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mMoneyUnitLabel = MoneysymbolUtils.getCurMoneyUnitLabel();

        mHeadIconIv = (CircleImageView) findViewById(R.id.head_icon_iv);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mCurrencyTv = (TextView) findViewById(R.id.currency_tv);
        mLine = findViewById(R.id.line);
        mMoneyTv = (TextView) findViewById(R.id.money_tv);
        mCouponTv = (TextView) findViewById(R.id.coupon_tv);
        mRedFl = (FrameLayout) findViewById(R.id.red_fl);
        mCloseIv = (ImageView) findViewById(R.id.close_iv);
        mSucceedTv = (TextView) findViewById(R.id.succeed_tv);
        mUnableTv = (TextView) findViewById(R.id.unable_tv);
        mLabelTv = (TextView) findViewById(R.id.label_tv);
        mNo = (TextView) findViewById(R.id.no);
        mYes = (TextView) findViewById(R.id.yes);
        mTwoBtnLayout = (LinearLayout) findViewById(R.id.two_btn_layout);
        mSubmit = (TextView) findViewById(R.id.submit);
        mOneBtnLayout = (LinearLayout) findViewById(R.id.one_btn_layout);
        mParentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        mProcessView = (ImageView) findViewById(R.id.loading_progress);
        mLoadingLL = (LinearLayout) findViewById(R.id.load_data_view);

        // The card is 4/5 of the screen width. For example, a 1080 px screen gives 864 px.
        mParentLayout.getLayoutParams().width = (int) (BaseApplication.mScreenW * 4f / 5f);//红包
        int topWidth = DensityUtils.dip2px(mContext, 30);
        // The red frame is 59% of the screen width and half as tall. For example, 1080 × 0.59 =
        // 637.2 → 637 px wide, and 637 / 2 = 318.5 → 318 px tall.
        int mRedFlWidth = (int) (BaseApplication.mScreenW * 0.59);
        mRedFl.getLayoutParams().width = mRedFlWidth;
        mRedFl.getLayoutParams().height = (int) (mRedFlWidth / 2d);//下面


        // Listeners are attached before initView, so the buttons work in whichever state is shown
        // first.
        initClick();

        if (mOinviteBean != null) {
            // A p_money other than "0" means a money-off coupon, shown with the currency symbol.
            // Otherwise a p_discount other than "10" shows the discount without a symbol. When
            // money is "0" and discount is "10", the amount and type text stay as the layout
            // defines them.
            if (!"0".equals(mOinviteBean.p_money)) {
                mCurrencyTv.setVisibility(View.VISIBLE);
                mCurrencyTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
                mMoneyTv.setText(MathExtendUtil.isHashDeimalPoint(mOinviteBean.p_money));
                mCouponTv.setText("立减券");
            } else if (!"10".equals(mOinviteBean.p_discount)) {
                mCurrencyTv.setVisibility(View.GONE);
                mMoneyTv.setText(MathExtendUtil.isHashDeimalPoint(mOinviteBean.p_discount));
                mCouponTv.setText("折折扣券");
            }
        }

        // The user must be loaded before initView, because the get branch needs its id.
        mLoginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance()).getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            mNameTv.setText(mLoginBean.nickname);
            mImageLoader.display(mHeadIconIv, mLoginBean.headimage);//没有头像显示默认头像
        }
        initView(state);
    }

    //控制显示的类型
    private void initView(int state4) {
        switch (state4) {
            case STATE_GET://领取
                succeedView(false);
                failureView(false);
                mineView(false);
                showLoadingProgress(true);

                // The marketing popup asks for its category's coupon for the logged-in user.
                // Otherwise, without a logged-in user or invite data, this calls itself once with
                // STATE_FAILURE and sends no request. Any request's result comes back through
                // handler.
                if (mLoginBean != null && !StringUtils.isNullWithTrim(mCouponCategoryValue)) {
                    // Marketing claims pass null for the inviting user. The invite branch below
                    // passes p_coupon and fromuser instead.
                    CouponRequestHelper.gantCouponList(mContext, mLoginBean.id, mCouponCategoryValue, null, handler);
                } else if (mLoginBean == null || mOinviteBean == null) {
                    // Redraws as failure without any network call, so the callback is never
                    // invoked on this path.
                    initView(STATE_FAILURE);
                } else CouponRequestHelper.gantCouponList(mContext, mLoginBean.id, mOinviteBean.p_coupon, mOinviteBean.fromuser, handler);
                break;
            case STATE_SUCCEED://成功
                succeedView(true);
                failureView(false);
                mineView(false);
                showLoadingProgress(false);
                mSucceedTv.setText("领取成功！");
                // setCompoundDrawables draws nothing unless the drawable has bounds, which is why
                // setBounds is called with the intrinsic minimum size.
                Drawable leftDrawable = mContext.getResources().getDrawable(R.drawable.order_change_payway_img);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                mSucceedTv.setCompoundDrawables(leftDrawable, null, null, null);
                mLabelTv.setText("可在“我-我的优惠券”中查看");
                break;
            case STATE_FAILURE://失败
                succeedView(false);
                failureView(true);
                mineView(false);
                showLoadingProgress(false);
                // The failure text embeds the app name from string resources.
                mLabelTv.setText("该优惠券仅限在" + mContext.getString(R.string.app_name) + "从未有过支付行为的用户领取");
                break;
            case STATE_SUCCEED_REPETITION://成功,但是已领取过
                succeedView(true);
                failureView(false);
                mineView(false);
                showLoadingProgress(false);
                mSucceedTv.setText("你已领取了该优惠券！");
                // Clears the icon that the success state may have set, because both states reuse
                // the same TextView.
                mSucceedTv.setCompoundDrawables(null, null, null, null);
                mLabelTv.setText("可在“我-我的优惠券”中查看");
                break;
            case STATE_MYSELF://自己
                showLoadingProgress(false);
                succeedView(false);
                failureView(false);
                mineView(true);

                // Type 1 formats money followed by the unit. Type 2 fills the proportion string
                // with p plus "%", x and the unit. Any other type, or no invite data, leaves the
                // label unchanged.
                if (mOinviteBean != null && mOinviteBean.y_money_type.type == 1) {//金额(金额)
                    mLabelTv.setText(mContext.getString(R.string.inviteaward_money_fixation_coupon, MathExtendUtil.isHashDeimalPoint(mOinviteBean.y_money_type.money) + mMoneyUnitLabel));
                } else if (mOinviteBean != null && mOinviteBean.y_money_type.type == 2) {//比例(x立减券)
                    mLabelTv.setText(mContext.getString(R.string.inviteaward_money_proportion_coupon, MathExtendUtil.isHashDeimalPoint(mOinviteBean.y_money_type.p) + "%", MathExtendUtil.isHashDeimalPoint(mOinviteBean.y_money_type.x), mMoneyUnitLabel));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Swaps between the loading view and the red card. The spinner is a local frame animation only
     * when no loading image url can be read. Hiding stops that animation under the same blank-url
     * condition that started it.
     */
    private void showLoadingProgress(boolean flag) {
        String url = null;
        try {
            // Any exception along this chain is swallowed and leaves url null, which selects the
            // local animation.
            url = BaseApplication.getInstance().getHomeResult().getAbout().getLoadingImgUrl();
        } catch (Exception e) {
        }
        if (flag) {
            mRedFl.setVisibility(View.GONE);
            mLoadingLL.setVisibility(View.VISIBLE);
            mLabelTv.setVisibility(View.GONE);

            if (StringUtils.isNullWithTrim(url)) {
                mProcessView.setImageResource(R.drawable.loading_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) mProcessView.getDrawable();
                animationDrawable.start();
            } else {
                BitmapManager.get().loadGif(this.getContext(), mProcessView, url);
            }
        } else {
            mRedFl.setVisibility(View.VISIBLE);
            mLoadingLL.setVisibility(View.GONE);
            mLabelTv.setVisibility(View.VISIBLE);

            if (StringUtils.isNullWithTrim(url)) {
                // 结束动画
                AnimationDrawable animationDrawable = (AnimationDrawable) mProcessView.getDrawable();
                animationDrawable.stop();
            }
        }
    }

    /**
     * The inviter's view shows the avatar, name and close icon and hides the divider. Every other
     * state does the reverse.
     */
    private void mineView(boolean flag) {
        if (flag) {
            mHeadIconIv.setVisibility(View.VISIBLE);
            mNameTv.setVisibility(View.VISIBLE);
            mCloseIv.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.GONE);
        } else {
            mHeadIconIv.setVisibility(View.GONE);
            mNameTv.setVisibility(View.GONE);
            mCloseIv.setVisibility(View.GONE);
            mLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The failure state shows the single-button row and the "unable" text.
     */
    private void failureView(boolean flag) {
        if (flag) {
            mOneBtnLayout.setVisibility(View.VISIBLE);
            mUnableTv.setVisibility(View.VISIBLE);
        } else {
            mOneBtnLayout.setVisibility(View.GONE);
            mUnableTv.setVisibility(View.GONE);
        }
    }

    /**
     * The success states show the two-button row (coupon list, close) and the result text.
     */
    private void succeedView(boolean flag) {
        if (flag) {
            mTwoBtnLayout.setVisibility(View.VISIBLE);
            mSucceedTv.setVisibility(View.VISIBLE);
        } else {
            mTwoBtnLayout.setVisibility(View.GONE);
            mSucceedTv.setVisibility(View.GONE);
        }
    }


    /**
     * mNo opens the user's coupon list and leaves the dialog open. The other three buttons
     * dismiss it.
     */
    private void initClick() {
        mNo.setOnClickListener(new View.OnClickListener() {//没有
            @Override
            public void onClick(View v) {
                //跳转到我的优惠券
                IntentUtils.showActivity(mContext, MineCouponActivity.class);
            }
        });
        mYes.setOnClickListener(new View.OnClickListener() {//有
            @Override
            public void onClick(View v) {
                CouponDialog.this.dismiss();//关闭dialog
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                CouponDialog.this.dismiss();//关闭dialog
            }
        });
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponDialog.this.dismiss();//关闭dialog
            }
        });
    }

    /**
     * Built when the field is initialised, so it uses the Looper of the thread that constructs the
     * dialog. what 1 carries a NetStatus whose info holds the result code. what 2 shows a message
     * parsed from status.json, with the no-network text as fallback, and leaves the spinner
     * showing.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            NetStatus status;
            switch (msg.what) {
                case 1:
                    status = (NetStatus) msg.obj;
                    // "500" shows the claimed state and reports STATE_SUCCEED (1).
                    if ("500".equals(status.info)) {//领取成功
                        initView(STATE_SUCCEED);
                        if (callBack != null)
                            callBack.onGetSuccess(STATE_SUCCEED);
                    } else if ("504".equals(status.info)) {//504代表已经领取过
                        initView(STATE_SUCCEED_REPETITION);
                        if (callBack != null)
                            callBack.onGetSuccess(STATE_GET);
                    } else {//其余任何值均视为领取失败
                        initView(STATE_FAILURE);
                        if (callBack != null)
                            callBack.onGetSuccess(STATE_FAILURE);
                    }
                    break;
                case 2:
                    status = (NetStatus) msg.obj;
                    Util.parseJsonMsg(mContext, TipStringUtils.noNetworkCheckNetwork(), status.json);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Receives the outcome code from the handler. It is only called after a what 1 reply.
     */
    public interface CallBack {
        public void onGetSuccess(int state);//0表示已领取过,1表示领取成功,2表示领取失败
    }
}
