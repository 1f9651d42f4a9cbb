/*
 * Shows the invitee's first-order discount and the inviter's reward, both taken from an
 * OinviteBean passed in by a fragment. It also writes a coupon title and content onto that bean.
 * launcherForResult puts the bean into the intent, and initWidget binds the views, reads the bean
 * and formats the text. onViewClicked returns the filled bean with RESULT_OK, or shows the rules
 * dialog. This screen sends no requests, so its response and retry callbacks do nothing.
 */
package com.melritra.zailuliang.activity.inviteawards;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.OinviteBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.data.CouponsUtils;
import com.melritra.zailuliang.view.dialog.RuleDialog;

public class InviteAwardsLinkActivity extends BaseTitleBarActivity {

    TextView mInviteTv;
    TextView mFirstTv;
    private OinviteBean mBean;
    private Unbinder mBind;
    private String mMoneyUnitLabel;     // 货币单位显示符号（如￥）
    private RuleDialog mRuleDialog;

    /**
     * 跳转到邀请有礼链接界面
     *
     * @param fragment    上下文environment
     * @param requestCode 请求码，用于数据的回传
     */
    public static void launcherForResult(Fragment fragment, OinviteBean oinviteBean, int requestCode) {

        Intent intent = new Intent(fragment.getActivity(), InviteAwardsLinkActivity.class);
        // The bean is read back in initWidget under the same "bean" key.
        intent.putExtra("bean", oinviteBean);
        fragment.startActivityForResult(intent, requestCode);

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.inviteawards_activity_link_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Binding happens after setRootView has set the layout, and before displayData writes to
        // the text views.
        mBind = ButterKnife.bind(this);
        // The extra is required, because displayData reads the bean without a null check.
        mBean = (OinviteBean) getIntent().getSerializableExtra("bean");

        initTitleBar();
        // The unit label is read before displayData, because every amount string appends it.
        mMoneyUnitLabel = MoneysymbolUtils.getCurMoneyUnitLabel();
        displayData();

    }

    private void initTitleBar() {
        setTitle(getResources().getString(R.string.new_my_invite_prize));
    }

    /**
     * 显示被邀请人优惠和邀请人奖励，并填写优惠券的标题和内容
     */
    private void displayData() {

        // 开头的邀请有礼
        if (!"0".equals(mBean.p_money)) {
            // A fixed amount wins over a discount. If p_money is "0" and p_discount is "10",
            // neither the invite text nor the title is set.
            mInviteTv.setText("被邀请好友可享首单" + MathExtendUtil.isHashDeimalPoint(mBean.p_money) + mMoneyUnitLabel + "立减");
            mBean.setTitle(MathExtendUtil.isHashDeimalPoint(mBean.p_money) + mMoneyUnitLabel + "立减券");
        } else if (!"10".equals(mBean.p_discount)) {
            mBean.setTitle(MathExtendUtil.isHashDeimalPoint(mBean.p_discount) + "折折扣券");
            mInviteTv.setText("被邀请好友可享首单" + MathExtendUtil.isHashDeimalPoint(mBean.p_discount) + "折");
        }

        OinviteBean.MoneyType yMoneyBean = mBean.y_money_type;         // 邀请人奖励
        // A type of 1 shows a fixed amount; any other value shows a percentage p together with x
        // and the unit label.
        if (yMoneyBean.type == 1) { // 固定奖励
            mFirstTv.setText(getString(R.string.inviteaward_money_fixation, MathExtendUtil.isHashDeimalPoint(yMoneyBean.money) + mMoneyUnitLabel));
        } else {                    // 按比例奖励
            mFirstTv.setText(getString(R.string.inviteaward_money_proportion, MathExtendUtil.isHashDeimalPoint(yMoneyBean.p) +"%", MathExtendUtil.isHashDeimalPoint(yMoneyBean.x), mMoneyUnitLabel));
        }

        // The content is stored on the bean, so the bean returned to the caller carries both the
        // title and the content.
        StringBuffer content = CouponsUtils.getBuffer(mBean, mContext);
        mBean.setContent(content.toString());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void dispatchNetResponse(String tag, int action, String resultJson, Object resultBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns the bean under "OinviteBean", which is a different key from the "bean" extra
            // this screen received.
            case R.id.link_tv:      // 确定
                Intent i = new Intent();
                i.putExtra("OinviteBean", mBean);
                setResult(RESULT_OK, i);
                finish();
                break;
            case R.id.rule_tv:      // 查看规则
                // The dialog is created once and reused. The status slot stays empty, since this bean
                // carries no red-packet limit; the app name fills the other two placeholders.
                if (mRuleDialog == null) {
                    String title = getString(R.string.invite_focus_rule_title);
                    String app = mContext.getString(R.string.app_name);
                    String content = mContext.getString(R.string.invite_focus_rule_str, "", app, app);
                    mRuleDialog = new RuleDialog(mContext, title, content);
                }
                mRuleDialog.show();
                break;
        }
    }
}
