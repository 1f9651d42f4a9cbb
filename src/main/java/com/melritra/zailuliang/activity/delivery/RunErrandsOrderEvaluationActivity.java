/*
 * Lets the user rate the sender of one errand order. It shows the sender's avatar, name and phone,
 * the two order addresses, a score view and a comment box. The order arrives as an intent extra
 * read in initData, and initWidget fills the views from it, so initData must run first. Tapping
 * one of six preset labels appends it to the comment. The bound button checks login, validates the
 * comment and submits the score and text through RunErrandsHelper.cmtSubmit. The reply comes back
 * through dispatchNetResponse, which broadcasts an EventBus event and closes the screen on
 * success.
 */
package com.melritra.zailuliang.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayEvaluationLabelAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.runerrands.RunErrandsOrderBean;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.ScrollEditText;
import com.melritra.zailuliang.view.TakeAwayScoreView;

import org.greenrobot.eventbus.EventBus;

public class RunErrandsOrderEvaluationActivity extends BaseTitleBarActivity {

    /**
     * View fields are package-private and start unset;
     * RunErrandsOrderEvaluationActivity_ViewBinding assigns them when setRootView calls
     * ButterKnife.bind and nulls them on unbind, so they are usable only between those two points.
     */
    TextView mBtnTv;
    CircleImageView mImgIv;
    TextView mNameTv;
    TextView mPhoneTv;
    ImageView mGetImg;
    TextView mGetAddressTv;
    ImageView mSnedImg;
    TextView mSendAddressTv;
    TakeAwayScoreView mQualityScoreView;
    ScrollEditText mTakeawaySenderCommentEdit;
    IGridView mTakeawayCommentSenderLabelGv;
    private TakeAwayEvaluationLabelAdapter mCommentLabelAdapter;

    /**
     * Shared image loader used to put the sender's avatar into mImgIv.
     */
    BitmapManager mManager = BitmapManager.get();

    private Unbinder mUnbinder;

    /**
     * Starts this screen for one order; the bean is stored under the key "bean", which initData
     * reads back, so the two keys must change together.
     */
    public static void launcher(Context context, RunErrandsOrderBean runErrandsOrderBean) {
        Intent mIntent = new Intent(context, RunErrandsOrderEvaluationActivity.class);
        // NEW_TASK is added on top of CLEAR_TOP so the call also works from a Context that is not
        // an Activity; CLEAR_TOP removes screens stacked above an existing instance of this
        // activity.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("bean", runErrandsOrderBean);
        context.startActivity(mIntent);
    }

    /**
     * Order being rated; set in initData and read by initWidget, displayAddressInfo,
     * dispatchNetResponse and the submit callback, all of which assume it is non-null.
     */
    private RunErrandsOrderBean mOrderBean;

    @Override
    public void setRootView() {
        setContentView(R.layout.runerrands_activity_order_evaluation_layout);
        // Binding right after the layout is set fills the view fields before initData and
        // initWidget touch them; the returned Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mOrderBean = (RunErrandsOrderBean) getIntent().getSerializableExtra("bean");
        ThemeColorUtils.setBtnBgColorNoRadio(mBtnTv);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.my_order_evaluate_titel_bar));
        // The sender is optional: when it is null, the avatar, name and phone views keep what the
        // layout shows.
        if (mOrderBean.getSender() != null) {
            mPhoneTv.setText(mOrderBean.getSender().getPhone());
            mNameTv.setText(mOrderBean.getSender().getNickName());
            mManager.display(mImgIv, mOrderBean.getSender().getPic());
        }
        displayAddressInfo();
        mQualityScoreView.setNameTv("配送服务");
        // The score view starts at 10; getScore in the submit callback reads whatever value it
        // holds at tap time.
        mQualityScoreView.setCheckInScore(10);
        setCommentLabel();
    }

    /**
     * Picks icons by order type: types 1 and 3 get the start/end pair, type 2 swaps the start icon
     * for the buy icon, and any other type keeps the layout's images. Both addresses are filled
     * for every type.
     */
    private void displayAddressInfo() {
        switch (mOrderBean.getOrderType()) {
            case 1:
                mGetImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_start));
                mSnedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_end));
                break;
            case 2:
                mGetImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_buy));
                mSnedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_end));
                break;
            case 3:
                mGetImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_start));
                mSnedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_end));
                break;
        }
        mGetAddressTv.setText(mOrderBean.getFaddress());
        mSendAddressTv.setText(mOrderBean.getTaddress());
    }

    /**
     * Fills the label grid with six fixed labels and wires the comment box: a label tap appends
     * text to the comment, and mTextWatcher warns once the text reaches the length limit.
     */
    private void setCommentLabel() {
        String[] labelArr = {"风雨无阻", "送货及时", "礼貌热情", "仪表整洁", "准时送达", "安全专业"};
        mCommentLabelAdapter = new TakeAwayEvaluationLabelAdapter(mContext, labelArr);
        mTakeawayCommentSenderLabelGv.setAdapter(mCommentLabelAdapter);
        mTakeawayCommentSenderLabelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tapped label is marked in the adapter, and its text is read from that same
                // adapter's array, so position indexes labelArr.
                mCommentLabelAdapter.notifyCheckPosition(position);
                String labelContent = mCommentLabelAdapter.getLabel()[position];

                StringBuilder mSB = new StringBuilder();
                // An empty box gets the label alone; otherwise a comma joins the old text and the
                // label, e.g. "A" plus a four-character label gives six characters.
                if (TextUtils.isEmpty(mTakeawaySenderCommentEdit.getText().toString())) {
                    mSB.append(labelContent);
                } else {
                    mSB.append(mTakeawaySenderCommentEdit.getText().toString()).append(",").append(labelContent);
                }
                // The 100-character cap is checked on the combined text: 96 typed characters plus
                // "," plus a four-character label give 101, so the tap only shows a toast and the
                // box is left as it was.
                if (mSB.toString().length() > 100) {
                    ToastUtils.showShortToast(mContext, "最多100字哦~");
                } else {
                    // setText replaces the whole text and fires mTextWatcher; the cursor is then
                    // moved to the end and focus requested so typing continues after the label.
                    mTakeawaySenderCommentEdit.setText(mSB.toString());
                    mTakeawaySenderCommentEdit.setSelection(mSB.toString().length());
                    mTakeawaySenderCommentEdit.setFocusable(true);
                    mTakeawaySenderCommentEdit.setFocusableInTouchMode(true);
                    mTakeawaySenderCommentEdit.requestFocus();
                }
            }
        });
        mTakeawaySenderCommentEdit.addTextChangedListener(mTextWatcher);
    }

    /**
     * Only afterTextChanged acts: on every edit that leaves 100 or more characters it shows the
     * limit toast, without changing the text.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            int textLength = s.length();
            if (textLength >= 100) {
                ToastUtils.showShortToast(mContext, "最多100字哦~");
            }
        }
    };

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void dispatchNetResponse(String tag, int code, String values, Object obj) {
        super.dispatchNetResponse(tag, code, values, obj);
        // The progress dialog opened before submitting is dismissed for every response code, not
        // only the one handled below.
        cancelProgressDialog();
        switch (code) {
            case 71444:  //订单配送员评价
                // Tag "500" is a server reply; a non-null ForumPostEntity supplies getJifen and
                // getEmpiric for the success toast.
                if ("500".equals(tag)) {
                    ForumPostEntity mBatchData = (ForumPostEntity) obj;
                    if (null != mBatchData) {
                        // Subscribers on the default EventBus receive an OrderTypeEvent with code
                        // 4115 and this order's id before the screen finishes.
                        EventBus.getDefault().post(new OrderTypeEvent(4115, mOrderBean.getOrderId()));
                        ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mBatchData.getJifen(), mBatchData.getEmpiric()));
                        finish();
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardErrorTip());
                    }
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getPublishPostRewardErrorTip(), values);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields and the button listener; a second unbind would throw, so it runs
        // once here after super.
        mUnbinder.unbind();
    }

    /**
     * Submit-button handler, attached by the binding class with debouncing. It hides the soft
     * keyboard, then does the rest inside the login callback, so a logged-out user submits only
     * after signing in.
     */
    public void onViewClicked() {
        softHideDimmiss();
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                // A user whose forbid is 1 gets the forbid tip and nothing is sent.
                if (loginBean.forbid == 1) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                    return;
                }
                int score = mQualityScoreView.getScore();
                // The text is trimmed before both the check and the send, so a comment of only
                // spaces counts as empty and is rejected.
                String content = mTakeawaySenderCommentEdit.getText().toString().trim();
                if (StringUtils.isNullWithTrim(content)) {
                    ToastUtils.showShortToast(mContext, "您还没有填写配送员评价内容");
                    return;
                }

                // The dialog opened here is closed in dispatchNetResponse; the score is sent as
                // text, e.g. 10 becomes "10".
                showProgressDialog();
                RunErrandsHelper.cmtSubmit(RunErrandsOrderEvaluationActivity.this, loginBean.id,
                        mOrderBean.getOrderId(), score + "", content);
            }
        });
    }
}
