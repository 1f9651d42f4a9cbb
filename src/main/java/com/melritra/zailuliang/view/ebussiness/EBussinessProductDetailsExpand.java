/*
 * A custom LinearLayout inflates the lower half of a product details screen and fills it from one
 * EbProDetailBean: a question preview, a review list, a shop card with collect and like controls
 * and up to three shop thumbnails, and a horizontal list of liked products. Callers build the view
 * and then call setData, which stores the bean that the refresh methods and click handlers read
 * afterwards. Collect and like clicks pass a login gate, store an action code in mMakeType, show a
 * progress dialog and send a request. The reply comes back through mDataCallBackHandler into
 * dispatchNetResponse, which updates the bean's flags and redraws the shop card.
 */
package com.melritra.zailuliang.view.ebussiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdCommentInfoActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.ebusiness.QuestionAnswerActivity;
import com.melritra.zailuliang.adapter.ebusiness.EBussinessProductCommentInfoAdapter;
import com.melritra.zailuliang.adapter.ebusiness.EBussinessProductLikeAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.data.ebusiness.EbProdDetailsCommentEntity;
import com.melritra.zailuliang.data.ebusiness.EbProdDetailsLikeEntity;
import com.melritra.zailuliang.data.ebusiness.EbQuestionAnswerEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:商品详情新品
 */
public class EBussinessProductDetailsExpand extends LinearLayout implements View.OnClickListener {
    TextView mProductQuestionTv;
    TextView mProblem1tv;
    TextView mAnswerNum1tv;
    LinearLayout mAsk1ll;
    TextView mProblem2tv;
    TextView mAnswerNum2tv;
    LinearLayout mAsk2ll;
    TextView mNoAskTv;
    LinearLayout mProductReviewLl;
    RecyclerView mReviewRecyclerview;
    TextView mCommentNumTv;
    ImageView shopIv1;
    ImageView shopIv2;
    ImageView shopIv3;
    CircleImageView mMerchantinfoIconIv;
    TextView mMerchantinfoNameTv;
    TextView mTvIsClose;
    LinearLayout ll_collect_and_enter;
    TextView mMerchantinfoCollectTv;
    TextView mMerchantinfoEnterTv;
    TextView mZanShopTv;
    LinearLayout mProductMerchantinfoMain;
    View mProductDetailsTv;
    TextView mLikeTv;
    LinearLayout mLikeLl;
    RecyclerView mLikeRecyclerview;
    private View mRootView;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<EbProdDetailsLikeEntity> mLikeList;
    private List<EbProdDetailsCommentEntity> mEvaluateList;
    private EBussinessProductCommentInfoAdapter mCommentInfoAdapter;
    private EBussinessProductLikeAdapter mLikeAdapter;
    private Drawable mZanPressed;
    private Drawable mZanNormal;
    /**
     * Read from the application at construction, then replaced by the bean handed to each login
     * callback; its id is sent as the user id with every collect or like request.
     */
    private LoginBean mLoginBean;
    /**
     * Action code of the last collect or like request: 1 collect, 3 cancel collect, 2 like, 4
     * cancel like. It is set just before each request and read when the reply arrives, so a reply
     * is applied according to whichever request was sent last.
     */
    private int mMakeType;
    private BitmapManager mManager=BitmapManager.get();
    /**
     * Null until setData runs; most click branches read it without a null check, so setData must
     * come before any user interaction.
     */
    private EbProDetailBean mDetailBean;
    /**
     * At most one dialog is tracked, because showProgressDialog cancels the previous one before
     * storing the new one.
     */
    protected ProgressCustomDialog mLoadingDialog;

    public EBussinessProductDetailsExpand(Context context) {
        super(context);
        init(context);
    }

    public EBussinessProductDetailsExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EBussinessProductDetailsExpand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Inflates with this as the parent, so the layout's views become children of this
     * LinearLayout. The two lists are created here and handed to the adapters; later updates clear
     * and refill these same instances so the adapters see the new rows.
     */
    private void init(Context context) {
        this.mContext = context;
        mLikeList = new ArrayList<>();
        mEvaluateList = new ArrayList<>();
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = mLayoutInflater.inflate(R.layout.ebussiness_product_details_bottom, this);
        mProductQuestionTv = (TextView) mRootView.findViewById(R.id.product_question_tv);
        mProblem1tv = (TextView) mRootView.findViewById(R.id.problem_1tv);
        mAnswerNum1tv = (TextView) mRootView.findViewById(R.id.answer_num_1tv);
        mAsk1ll = (LinearLayout) mRootView.findViewById(R.id.ask_1ll);
        mProblem2tv = (TextView) mRootView.findViewById(R.id.problem_2tv);
        mAnswerNum2tv = (TextView) mRootView.findViewById(R.id.answer_num_2tv);
        mAsk2ll = (LinearLayout) mRootView.findViewById(R.id.ask_2ll);
        mNoAskTv = (TextView) mRootView.findViewById(R.id.no_ask_tv);
        mProductQuestionTv.setOnClickListener(this);
        mAsk1ll.setOnClickListener(this);
        mAsk2ll.setOnClickListener(this);
        mNoAskTv.setOnClickListener(this);

        mProductReviewLl = (LinearLayout) mRootView.findViewById(R.id.product_review_ll);
        mReviewRecyclerview = (RecyclerView) mRootView.findViewById(R.id.product_review_recyclerview);
        mCommentNumTv = (TextView) mRootView.findViewById(R.id.comment_num_tv);
        // The adapter keeps a reference to mEvaluateList, which reviewData refills in place rather
        // than replacing.
        mCommentInfoAdapter = new EBussinessProductCommentInfoAdapter(mContext, mEvaluateList, true);
        mReviewRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mReviewRecyclerview.setAdapter(mCommentInfoAdapter);
        mReviewRecyclerview.setHasFixedSize(true);
        // With nested scrolling off, the review list does not scroll on its own and moves with the
        // scrolling container that holds this view.
        mReviewRecyclerview.setNestedScrollingEnabled(false);
        mProductReviewLl.setOnClickListener(this);

        shopIv1 = (ImageView) mRootView.findViewById(R.id.shop_iv1);
        shopIv2 = (ImageView) mRootView.findViewById(R.id.shop_iv2);
        shopIv3 = (ImageView) mRootView.findViewById(R.id.shop_iv3);
        mMerchantinfoIconIv = (CircleImageView) mRootView.findViewById(R.id.merchantinfo_icon_iv);
        mMerchantinfoNameTv = (TextView) mRootView.findViewById(R.id.merchantinfo_name_tv);
        mTvIsClose = (TextView) mRootView.findViewById(R.id.tv_is_close);
        ll_collect_and_enter = (LinearLayout) mRootView.findViewById(R.id.ll_collect_and_enter);
        mMerchantinfoCollectTv = (TextView) mRootView.findViewById(R.id.merchantinfo_collect_tv);
        mMerchantinfoEnterTv = (TextView) mRootView.findViewById(R.id.merchantinfo_enter_tv);
        mZanShopTv = (TextView) mRootView.findViewById(R.id.zan_shop_tv);
        mProductMerchantinfoMain = (LinearLayout) mRootView.findViewById(R.id.product_merchantinfo_main);
        // Each shop thumbnail is a square a quarter of the screen width minus 30 dp. For example,
        // on a 1080 px screen where 30 dp converts to 90 px, (1080 - 90) / 4.0 = 247.5, which is
        // cast to 247 px.
        int width = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext,
                (float) 30)) / 4.0);
        shopIv1.getLayoutParams().height = width;
        shopIv1.getLayoutParams().width = width;
        shopIv2.getLayoutParams().height = width;
        shopIv2.getLayoutParams().width = width;
        shopIv3.getLayoutParams().height = width;
        shopIv3.getLayoutParams().width = width;
        mMerchantinfoCollectTv.setOnClickListener(this);
        mMerchantinfoEnterTv.setOnClickListener(this);
        mProductMerchantinfoMain.setOnClickListener(this);
        mZanShopTv.setOnClickListener(this);

        mProductDetailsTv = mRootView.findViewById(R.id.product_details_ll);
        mLikeTv = (TextView) mRootView.findViewById(R.id.like_tv);
        mLikeLl = (LinearLayout) mRootView.findViewById(R.id.like_ll);
        mLikeRecyclerview = (RecyclerView) mRootView.findViewById(R.id.like_recyclerview);
        // Item width for the liked list: on a 1080 px screen where 35 dp converts to 105 px, (1080
        // - 105) / 3.5 ≈ 278.6, which is cast to 278 px. That width fits three and a half items
        // across the screen.
        width = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext,
                35)) / 3.5);
        mLikeAdapter = new EBussinessProductLikeAdapter(mContext, mLikeList, width);
        mLikeRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mLikeRecyclerview.setAdapter(mLikeAdapter);

        // A snapshot only; the collect and like paths overwrite it with the bean returned from the
        // login step.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        initData();
    }

    private void initData() {

        // Both icons are loaded once here and reused by setLikeFlag on every toggle.
        mZanPressed = mContext.getResources().getDrawable(R.drawable.news_short_video_praise_pressed);
        mZanNormal = mContext.getResources().getDrawable(R.drawable.news_zan_normal_img);
        mZanPressed.setBounds(0, 0, mZanPressed.getMinimumWidth(),
                mZanPressed.getMinimumHeight());
        // Both drawables get the pressed icon's minimum size as bounds. setCompoundDrawables draws
        // with the bounds already set, so without this step the icons would not show, and the
        // shared box keeps the count text from shifting when the icon toggles.
        mZanNormal.setBounds(0, 0, mZanPressed.getMinimumWidth(),
                mZanPressed.getMinimumHeight());
    }

    /**
     * Fills every section from bean, which must be non-null. Each helper sets visibility in both
     * branches, so calling this again with another bean leaves no stale section from the previous
     * one.
     */
    public void setData(EbProDetailBean bean) {
        mDetailBean=bean;
        //问答数据
        askData();
        //评价数据
        reviewData();
        //商家信息
        shopData();
        //喜欢
        likeProduct();

        // A blank or missing h5url hides the entry to the product details page.
        if (StringUtils.isNullWithTrim(bean.h5url)) {
            mProductDetailsTv.setVisibility(GONE);
        } else {
            mProductDetailsTv.setVisibility(VISIBLE);
        }

        // In the compact mode the shop card and liked section are hidden, although shopData and
        // likeProduct have already filled them.
        if (bean.isSecondary) {
            //简洁模式
            mProductMerchantinfoMain.setVisibility(GONE);
            mLikeLl.setVisibility(GONE);
        } else {
            mProductMerchantinfoMain.setVisibility(VISIBLE);
            mLikeLl.setVisibility(VISIBLE);
        }

    }

    /**
     * Shows at most the first two questions. A list of five shows entries 0 and 1; a list of one
     * hides the second row; an empty or null list shows only the empty-state prompt. Each answer
     * line is the entry's num followed by a fixed suffix.
     */
    private void askData() {
        List<EbQuestionAnswerEntity> list = mDetailBean.interlocutionList;
        if (list != null && list.size() > 0) {
            if (list.size() >= 2) {
                mAsk1ll.setVisibility(VISIBLE);
                mAsk2ll.setVisibility(VISIBLE);
                mNoAskTv.setVisibility(GONE);
                mProblem2tv.setText(list.get(1).content);
                mAnswerNum2tv.setText(list.get(1).num + "个回答");
                mProblem1tv.setText(list.get(0).content);
                mAnswerNum1tv.setText(list.get(0).num + "个回答");
            } else if (list.size() == 1) {
                mAsk1ll.setVisibility(VISIBLE);
                mAsk2ll.setVisibility(GONE);
                mNoAskTv.setVisibility(GONE);
                mProblem1tv.setText(list.get(0).content);
                mAnswerNum1tv.setText(list.get(0).num + "个回答");
            }
        } else {
            mAsk1ll.setVisibility(GONE);
            mAsk2ll.setVisibility(GONE);
            mNoAskTv.setVisibility(VISIBLE);
        }
    }

    /**
     * The header count comes from commentsNum, not from the list size, so it can show a total
     * larger than the rows listed. An empty or null list hides the whole review block.
     */
    private void reviewData() {
        List<EbProdDetailsCommentEntity> evaluateList = mDetailBean.commentsList;
        if (evaluateList != null && evaluateList.size() > 0) {
            mCommentNumTv.setText("商品评价(" + mDetailBean.commentsNum + ")");
            mEvaluateList.clear();
            mEvaluateList.addAll(evaluateList);
            mCommentInfoAdapter.notifyDataSetChanged();
            if (mProductReviewLl.getVisibility() != VISIBLE) {
                mProductReviewLl.setVisibility(VISIBLE);
            }
        } else {
            mProductReviewLl.setVisibility(GONE);
        }
    }

    /**
     * isclose 0 shows the collect and enter buttons and limits the name to 8 ems. isclose 1 hides
     * those buttons and shows the closed label, so the name may take 13 ems. Any other value
     * leaves the earlier state unchanged.
     */
    private void shopData() {
        mManager.display(mMerchantinfoIconIv,mDetailBean.logos);
        mMerchantinfoNameTv.setText(mDetailBean.shopName);

        if (mDetailBean.isclose == 0) {
            mTvIsClose.setVisibility(View.GONE);
            ll_collect_and_enter.setVisibility(View.VISIBLE);
            mMerchantinfoNameTv.setMaxEms(8);
        } else if (mDetailBean.isclose == 1) {
            mTvIsClose.setVisibility(View.VISIBLE);
            ll_collect_and_enter.setVisibility(View.GONE);
            mMerchantinfoNameTv.setMaxEms(13);
        }
        // Collect text and like count are redrawn from the new bean's flags.
        setCollect();
        setLikeFlag();

        // All three thumbnails are hidden first, so a bean with fewer pictures does not leave
        // images from an earlier bean on screen.
        shopIv1.setVisibility(GONE);
        shopIv2.setVisibility(GONE);
        shopIv3.setVisibility(GONE);
        if (mDetailBean.cpics != null && !mDetailBean.cpics.isEmpty()) {
            // Entries past index 2 fall to the default branch and are ignored. Each listener looks
            // up mDetailBean.cpics when clicked, so it opens the product from the bean current at
            // click time.
            for (int i = 0; i < mDetailBean.cpics.size(); i++) {
                switch (i) {
                    case 0:
                        shopIv1.setVisibility(VISIBLE);
                        mManager.display(shopIv1, mDetailBean.cpics.get(i).picture);
                        shopIv1.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EBussinessProdDetailsActivity.launcher(mContext, mDetailBean.cpics.get(0).id);
                            }
                        });

                        break;
                    case 1:
                        shopIv2.setVisibility(VISIBLE);
                        mManager.display(shopIv2, mDetailBean.cpics.get(i).picture);
                        shopIv2.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EBussinessProdDetailsActivity.launcher(mContext, mDetailBean.cpics.get(1).id);
                            }
                        });

                        break;
                    case 2:
                        shopIv3.setVisibility(VISIBLE);
                        mManager.display(shopIv3, mDetailBean.cpics.get(i).picture);
                        shopIv3.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EBussinessProdDetailsActivity.launcher(mContext, mDetailBean.cpics.get(2).id);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Fills the shared liked list in place and notifies the adapter; a null or empty list hides
     * both the title and the list.
     */
    private void likeProduct() {
        List<EbProdDetailsLikeEntity> list = mDetailBean.likeList;
        if (list != null && list.size() > 0) {
            mLikeTv.setVisibility(VISIBLE);
            mLikeRecyclerview.setVisibility(VISIBLE);
            mLikeList.clear();
            mLikeList.addAll(list);
            mLikeAdapter.notifyDataSetChanged();
        } else {
            mLikeTv.setVisibility(GONE);
            mLikeRecyclerview.setVisibility(GONE);
        }
    }

    /**
     * All four question views open the same question screen with the whole bean. The shop card and
     * the enter button open the same shop screen. The collect and like buttons each pick the
     * reverse of the current flag as the action to send.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.product_question_tv:
            case R.id.ask_1ll:
            case R.id.ask_2ll:
            case R.id.no_ask_tv:
                QuestionAnswerActivity.laucnher(mContext, mDetailBean);
                break;
            case R.id.product_review_ll:
                EBussinessProdCommentInfoActivity.laucnher(mContext, mDetailBean.id);
                break;
            case R.id.merchantinfo_collect_tv:
                if (mDetailBean != null) {
                    // The request is sent only from the login callback, which receives the
                    // signed-in user whose id goes with it.
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                            // Already collected (flag 1) sends code 3 to cancel; otherwise code 1
                            // to collect.
                            if (mDetailBean.scollectFlag == 1) {
                                mMakeType = 3;
                                showProgressDialog("");
                                EbussinessHelper.setShopCollect(mContext, mDetailBean.companyId, mMakeType, mLoginBean.id,
                                        mDataCallBackHandler);
                            } else {
                                mMakeType = 1;
                                showProgressDialog("");
                                EbussinessHelper.setShopCollect(mContext, mDetailBean.companyId, mMakeType, mLoginBean.id,
                                        mDataCallBackHandler);
                            }
                        }
                    });
                }
                break;
            case R.id.merchantinfo_enter_tv:
            case R.id.product_merchantinfo_main:
                EbussinessCommonFragmentActivity.launcher(mContext, 1001,
                        mDetailBean.companyId);
                break;
            case R.id.zan_shop_tv:
                if (mDetailBean != null) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                            // Already liked (flag 1) sends code 4 to cancel; otherwise code 2 to
                            // like. Both actions use the same helper call, told apart only by this
                            // code.
                            if (mDetailBean.slikeFlag == 1) {
                                mMakeType = 4;
                                showProgressDialog("");
                                EbussinessHelper.setShopCollect(mContext, mDetailBean.companyId, mMakeType, mLoginBean.id,
                                        mDataCallBackHandler);
                            } else {
                                mMakeType = 2;
                                showProgressDialog("");
                                EbussinessHelper.setShopCollect(mContext, mDetailBean.companyId, mMakeType, mLoginBean.id,
                                        mDataCallBackHandler);
                            }
                        }
                    });

                }
                break;
        }
    }

    /**
     * Only responses tagged 1150993 are handled. An info of "500" is the branch that applies the
     * stored action to the bean; "-1" shows a no-network toast; any other info passes json and a
     * generic failure text to Util.parseJsonMsg.
     */
    private void dispatchNetResponse(String info, int responseTag, String json, Object object) {
        if (1150993 == responseTag) {
            if ("500".equals(info)) {
                cancelProgressDialog();

                if (mDetailBean != null) {
                    if (mMakeType == 1) {
                        mDetailBean.scollectFlag = 1;
                        ToastUtil.show(mContext, mContext.getString(R.string.toast_collect_success));
                        setCollect();
                    } else if (mMakeType == 3) {
                        mDetailBean.scollectFlag = 0;
                        ToastUtil.show(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                        setCollect();
                    } else if (mMakeType == 2) {
                        // Liking raises the count, for example from 5 to 6, and sets the flag so
                        // the pressed icon appears.
                        mDetailBean.likeCount++;
                        mDetailBean.slikeFlag = 1;
                        setLikeFlag();
                    } else if (mMakeType == 4) {
                        // Cancelling lowers the count but clamps it at zero: a count of 0 goes to
                        // -1 and is reset to 0.
                        mDetailBean.likeCount--;
                        if (mDetailBean.likeCount < 0) {
                            mDetailBean.likeCount = 0;
                        }
                        mDetailBean.slikeFlag = 0;
                        setLikeFlag();
                    }
                }
            } else if ("-1".equals(info)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), json);
            }
        }
    }

    /**
     * 收藏状态
     */
    private void setCollect() {
        // Flag 0 shows the collect prompt; any other value shows the collected text.
        if (mDetailBean.scollectFlag == 0) {
            mMerchantinfoCollectTv.setText(mContext.getString(R.string.fragment_mine_collection_str1));
        } else {
            mMerchantinfoCollectTv.setText(mContext.getString(R.string.collected_str));
        }
    }

    /**
     * 点赞状态
     */
    private void setLikeFlag() {
        // The count text is set on every call, so both the like and cancel replies refresh it
        // together with the icon.
        mZanShopTv.setText(String.valueOf(mDetailBean.likeCount));
        if (mDetailBean.slikeFlag == 0) {
            mZanShopTv.setCompoundDrawables(mZanNormal, null, null, null);
        } else {
            mZanShopTv.setCompoundDrawables(mZanPressed, null, null, null);
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds this view and handles replies there. Every message dismisses the dialog; only what
     * values 1 and 2 are forwarded, and their obj must be a NetStatus.
     */
    private Handler mDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                case 2:
                    dispatchNetResponse(status.info, status.reponseTag, status.json, status.object);
                    break;
            }
        }
    };

    /**
     * Empty text falls back to the default loading string. Any earlier dialog is cancelled first,
     * so repeated taps do not stack dialogs.
     */
    public void showProgressDialog(String text) {
        if (com.melritra.zailuliang.utils.StringUtils.isEmpty(text)) {
            text = mContext.getResources().getString(R.string.loading_dialog_default_tips);
        }
        cancelProgressDialog();
        mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext, text, null);
    }

    /**
     * The reference is cleared only when the dialog is showing; a dialog that is not showing stays
     * referenced until the next cancel or show call.
     */
    public void cancelProgressDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShow()) {
                mLoadingDialog.cancel();
                mLoadingDialog = null;
            }
        }
    }

}
