/*
 * Shows a screen where the user rates and comments on the rider of an order and submits the
 * result. The order bean arrives in the launching Intent and is read in initData. initWidget then
 * fills the rider and address views from it and sets up the score view and a grid of preset
 * comment labels. Tapping a label appends it to the comment box, within a 100-character limit.
 * onViewClicked requires a logged-in, non-forbidden user and non-empty comment text before sending
 * score and content through ExpressHelper.cmtSubmit. The reply comes back through
 * dispatchNetResponse, which closes the progress dialog and, on success, posts an OrderTypeEvent
 * and finishes the screen.
 */
package com.melritra.zailuliang.activity.express;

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
import com.melritra.zailuliang.data.express.ExpressOrderDetailBean;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.helper.ExpressHelper;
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

//跑腿订单评价
public class ExpressOrderEvaluationActivity extends BaseTitleBarActivity {
    ImageView mGetImg;
    TextView mGetAddressTv;
    ImageView mSnedImg;
    TextView mSendAddressTv;
    CircleImageView mImgIv;
    TextView mNameTv;
    TextView mPhoneTv;
    TakeAwayScoreView mQualityScoreView;
    ScrollEditText mTakeawaySenderCommentEdit;
    IGridView mTakeawayCommentSenderLabelGv;
    TextView mBtnTv;

    private Unbinder mUnbinder;
    private ExpressOrderDetailBean mOrderBean;
    private TakeAwayEvaluationLabelAdapter mCommentLabelAdapter;
    /**
     * Shared instance from BitmapManager.get(), used to load the rider's avatar into mImgIv.
     */
    BitmapManager mManager = BitmapManager.get();

    /**
     * Passes the bean under the extra key "bean", which initData reads back by the same key.
     * FLAG_ACTIVITY_NEW_TASK allows calling this with a non-Activity context, and CLEAR_TOP closes
     * activities above an existing instance in the task.
     */
    public static void launcher(Context context, ExpressOrderDetailBean bean) {
        Intent intent = new Intent(context, ExpressOrderEvaluationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.runerrands_activity_order_evaluation_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The cast requires the extra to be an ExpressOrderDetailBean; if the extra is missing,
        // mOrderBean stays null and initWidget throws when it dereferences it.
        mOrderBean = (ExpressOrderDetailBean) getIntent().getSerializableExtra("bean");
        ThemeColorUtils.setBtnBgColorNoRadio(mBtnTv);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.my_order_evaluate_titel_bar));

        // pickSender may be absent, and then name, phone and avatar keep whatever the layout
        // defines.
        if (mOrderBean.pickSender != null) {
            mPhoneTv.setText(mOrderBean.pickSender.getPhone());
            mNameTv.setText(mOrderBean.pickSender.getNickName());
            mManager.display(mImgIv, mOrderBean.pickSender.getPic());
        }

        displayAddressInfo();

        mQualityScoreView.setNameTv("配送服务");
        // Starts the score at 10, so a user who never touches the score view submits that value.
        mQualityScoreView.setCheckInScore(10);
        setCommentLabel();
    }

    private void displayAddressInfo() {
        mGetImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_start));
        mSnedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_end));
        mGetAddressTv.setText(mOrderBean.expressName);
        mSendAddressTv.setText(mOrderBean.taddress);
    }

    /**
     * 评论标签
     */
    private void setCommentLabel() {
        // Six fixed labels of four characters each, which matters for the 100-character check
        // below.
        String[] lab = new String[]{"风雨无阻", "送货及时", "礼貌热情", "仪表整洁", "准时送达", "安全专业"};
        mCommentLabelAdapter = new TakeAwayEvaluationLabelAdapter(mContext, lab);
        mTakeawayCommentSenderLabelGv.setAdapter(mCommentLabelAdapter);
        mTakeawayCommentSenderLabelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCommentLabelAdapter.notifyCheckPosition(position);
                // The label is read from the adapter's own array, so position indexes the same
                // list shown in the grid.
                String lab = mCommentLabelAdapter.getLabel()[position];
                StringBuilder sb = new StringBuilder();
                if (TextUtils.isEmpty(mTakeawaySenderCommentEdit.getText().toString())) {
                    sb.append(lab);
                } else {
                    sb.append(mTakeawaySenderCommentEdit.getText().toString());
                    sb.append(",");
                    sb.append(lab);
                }

                // The limit is checked on the combined text. With 97 characters already typed, ","
                // plus a four-character label gives 102, so the toast shows and the box is left
                // unchanged.
                if (sb.toString().length() <= 100) {
                    mTakeawaySenderCommentEdit.setText(sb.toString());
                    mTakeawaySenderCommentEdit.setSelection(sb.toString().length());
                    // Focus is requested after the text is set, so the cursor that setSelection
                    // placed at the end is ready for further typing.
                    mTakeawaySenderCommentEdit.setFocusable(true);
                    mTakeawaySenderCommentEdit.setFocusableInTouchMode(true);
                    mTakeawaySenderCommentEdit.requestFocus();
                } else {
                    ToastUtils.showShortToast(mContext, "最多100字哦~");
                }
            }
        });
        // mTextWatcher is set by a field initializer, so it already exists when this line runs.
        mTakeawaySenderCommentEdit.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only warns and never shortens the text; reaching exactly 100 characters also shows
            // the toast.
            if (s.length() >= 100) {
                ToastUtils.showShortToast(mContext, "最多100字哦~");
            }
        }
    };

    @Override
    protected void dispatchNetResponse(String tag, int id, String responseString, Object responseObj) {
        super.dispatchNetResponse(tag, id, responseString, responseObj);
        // The dialog shown before cmtSubmit is closed for every response, whichever branch
        // follows.
        cancelProgressDialog();
        switch (id) {
            case 618514:
                // Only tag "500" can lead to success, and only with a non-null ForumPostEntity.
                // Tag "-1" shows the no-network tip, and any other tag hands responseString to
                // Util.parseJsonMsg with a default error tip.
                if ("500".equals(tag)) {
                    ForumPostEntity entity = (ForumPostEntity) responseObj;
                    if (entity != null) {
                        // The event carries this order's id so EventBus subscribers can update
                        // that order before this screen finishes.
                        EventBus.getDefault().post(new OrderTypeEvent(4115, mOrderBean.orderid));
                        ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(entity.getJifen(), entity.getEmpiric()));
                        finish();
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardErrorTip());
                    }
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getPublishPostRewardErrorTip(), responseString);
                }

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings created in setRootView.
        mUnbinder.unbind();
    }

    public void onViewClicked() {
        softHideDimmiss();
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                // A user whose forbid flag is 1 is stopped here, before the comment is checked.
                if (bean.forbid == 1) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                    return;
                }
                int score = mQualityScoreView.getScore();
                String content = mTakeawaySenderCommentEdit.getText().toString().trim();
                // content is already trimmed, so a comment made only of whitespace is rejected
                // here.
                if (StringUtils.isNullWithTrim(content)) {
                    ToastUtils.showShortToast(mContext, "您还没有填写配送员评价内容");
                    return;
                }

                showProgressDialog();
                // bean.id comes from the login callback, and the score is sent as a string.
                ExpressHelper.cmtSubmit(ExpressOrderEvaluationActivity.this, bean.id, mOrderBean.orderid, score + "", content);
            }
        });
    }
}
