/*
 * Shows the invite-friends reward page. It reads the logged-in user from preferences and the
 * reward bean cached on the host InviteAwardsActivity, and requests the bean only when a user is
 * present and nothing is cached. A fetched bean is written back to the activity and rendered by
 * setData, which picks one of three layouts from the reward fields. A horizontal list of four
 * share targets turns a tap into a ShareObj filled from the bean and passes it to ShareUtils, and
 * tapping the rule text opens a RuleDialog built once from the same bean.
 */
package com.melritra.zailuliang.activity.inviteawards;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.InviteawardsShareAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.InviteAwardsBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.dialog.RuleDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀友送奖Fragment
 */
public class InviteFriendFragment extends BaseTitleBarFragment {

    /**
     * Assigned by InviteFriendFragment_ViewBinding during ButterKnife.bind in inflaterView, and
     * set back to null by unbind in onDestroyView.
     */
    TextView mInviteNumTv;
    TextView mMoneyNumTv;
    TextView mMoneyTv;
    HorizontalListView mShareList;
    TextView mRuleTv;
    TextView mInviteMoneyTv;
    LinearLayout mInventoryLl;
    LinearLayout mInviterNotLl;
    TextView mCloseTv;
    TextView mShareTv;
    TextView mFirstOrderTv;
    FrameLayout mShareFl;

    private String mMoneyUnitLabel;//货币标识
    private RuleDialog mRuleDialog;
    /**
     * Shared with the host activity: read from its mAwardsBean in initView and written back there
     * on a successful response, so a recreated fragment renders without a new request.
     */
    private InviteAwardsBean mInviteBean;
    private LoginBean mLoginBean;
    private InviteawardsShareAdapter shareAdapter;
    private ShareObj mShareObj;
    private OMenuItem menuItem;  //分享item

    private android.view.View mView;

    Unbinder unbinder;
    @Override
    protected android.view.View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = setContentView(inflater, container, R.layout.invite_friend_fragment);
        // Views must be bound before initView, because initView writes to them at once.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    private void initView() {
        // Read once here, and every amount text built later appends this same label.
        mMoneyUnitLabel = MoneysymbolUtils.getCurMoneyUnitLabel();
        mMoneyTv.setText("已奖励金额(" + mMoneyUnitLabel + ")");
        // Paint.setFlags replaces every existing paint flag, so the next line turns anti-aliasing
        // back on after the underline flag is set.
        mRuleTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mRuleTv.getPaint().setAntiAlias(true);

        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The cast requires the host to be InviteAwardsActivity; a null mAwardsBean there makes
        // myInvite send the request.
        mInviteBean = ((InviteAwardsActivity) getActivity()).mAwardsBean;
        myInvite();
        setShareLayout();
    }

    /**
     * 我的邀请
     */
    private void myInvite() {
        // Requests only when a user is logged in and the activity holds no bean; in every other
        // case it renders at once from what is cached, if anything is.
        if (mLoginBean != null && mInviteBean == null) {
            loading();
            MineRemoteRequestHelper.myInvite(this, mLoginBean.id);
        } else {
            loadSuccess();
            if (mInviteBean != null) {
                setData();
            }
        }
    }

    private void setShareLayout() {
        // Each of the four cells takes a quarter of the screen width minus 80dp, and the list
        // height is that width plus 30dp. For example, on a 1080px screen where 80dp and 30dp
        // convert to 240px and 90px, a cell is 210px wide and the list is 300px high.
        int width = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 80);
        int listImageWidth = (int) (width / 4.0f);
        int height = listImageWidth + DensityUtils.dip2px(mContext, 30);
        mShareList.getLayoutParams().height = height;
        shareAdapter = new InviteawardsShareAdapter(mContext, getShareList(), listImageWidth, false);
        mShareList.setAdapter(shareAdapter);
        mShareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Stores the tapped item in a field, because setShareObject reads it from there
                // instead of taking it as an argument.
                menuItem = (OMenuItem) parent.getAdapter().getItem(position);
                setShareObject();
            }
        });
    }

    /**
     * 分享
     */
    private void setShareObject() {
        // The user is read again at tap time instead of using mLoginBean. Nothing is shared when
        // the user, the item or the bean is missing, though mShareObj is still replaced.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String platform = "";
        mShareObj = new ShareObj();
        if (menuItem != null && loginBean != null && mInviteBean != null) {
            // Maps the four types that getShareList adds to ShareSDK platform names; any other
            // type leaves platform as an empty string.
            switch (menuItem.getType()) {
                case 1104:
                    platform = QQ.NAME;
                    break;
                case 1101:
                    platform = Wechat.NAME;
                    break;
                case 1102:
                    platform = WechatMoments.NAME;
                    break;
                case 1105:
                    platform = QZone.NAME;
                    break;
            }

            // Every share uses the bean's order fields, whichever platform was picked.
            mShareObj.setContent(mInviteBean.orderContent);
            mShareObj.setImgUrl(mInviteBean.orderPic);
            mShareObj.setShareUrl(mInviteBean.shareUrlOrder);
            mShareObj.setTitle(mInviteBean.orderTitle);
            mShareObj.setUserId(loginBean.id);
            mShareObj.setShareType(19);
            mShareObj.setPlatform(platform);
            ShareUtils.getInstance().showImgShare((BaseActivity) mContext, mShareObj, null, false);
        }
    }

    /**
     * 网络失败重新连接
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        myInvite();
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String jsonStr, Object data) {
        super.dispatchNetResponse(code, what, jsonStr, data);
        // Only responses tagged 20504 are handled here, and each response reaches the base class
        // first.
        if (what == 20504) {
            if (code.equals("500")) {
                loadSuccess();
                mInviteBean = (InviteAwardsBean) data;
                ((InviteAwardsActivity) getActivity()).mAwardsBean = mInviteBean;
                setData();
            } else if (code.equals("-1")) { //网络失败
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                loadFailure();
            } else {
                // Any other code shows the server "msg" as the no-data text, or the default text
                // when it is blank. If jsonStr does not parse, a log line is written and the
                // default no-data text is shown.
                String msgStr = null;
                try {
                    JSONObject jo = new JSONObject(jsonStr);
                    // getString throws JSONException when the key is absent, which also ends in
                    // the default no-data text.
                    msgStr = jo.getString("msg");
                    if (!StringUtils.isNullWithTrim(msgStr)) {
                        loadNodata(msgStr);
                    } else {
                        loadNodata();
                    }
                } catch (JSONException e) {
                    OLog.e(e.toString());
                    loadNodata();
                }
            }
        }
    }

    /**
     * Fills in both counts, then picks one of three states by exact string comparison, so a value
     * such as "0.00" does not count as zero. For example, pMoney "0" with pDiscount "10" hides
     * both reward blocks and the share area and shows the closed text, while pMoney "5" with
     * yMoney "0" shows the not-rewarded block with a 5-unit first-order line.
     */
    private void setData() {
        mMoneyNumTv.setText(MathExtendUtil.isHashDeimalPoint(mInviteBean.oMoney));
        mInviteNumTv.setText(MathExtendUtil.isHashDeimalPoint("" + mInviteBean.oCount));
        // 有没有被邀人首单的奖励
        if ("0".equals(mInviteBean.pMoney) && "10".equals(mInviteBean.pDiscount)) {
            mInventoryLl.setVisibility(View.GONE);
            mInviterNotLl.setVisibility(View.GONE);
            mCloseTv.setVisibility(View.VISIBLE);
            mShareFl.setVisibility(View.GONE);
        } // 有没有注册奖励
        else if ("0".equals(mInviteBean.yMoney)) {
            mInventoryLl.setVisibility(View.GONE);
            mInviterNotLl.setVisibility(View.VISIBLE);
            mCloseTv.setVisibility(View.GONE);
            mShareFl.setVisibility(View.VISIBLE);
            mShareTv.setText("发送给");
            // The first branch of setData excludes pMoney "0" together with pDiscount "10", so one
            // of these two texts is always set, and a money reduction takes precedence over a
            // discount.
            if (!"0".equals(mInviteBean.pMoney)) {
                mFirstOrderTv.setText("被邀请好友可享首单" + MathExtendUtil.isHashDeimalPoint(mInviteBean.pMoney) + mMoneyUnitLabel + "立减");
            } else if (!"10".equals(mInviteBean.pDiscount)) {
                mFirstOrderTv.setText("被邀请好友可享首单" + MathExtendUtil.isHashDeimalPoint(mInviteBean.pDiscount) + "折");
            }
        } // 有注册奖励
        else {
            mInventoryLl.setVisibility(View.VISIBLE);
            mInviterNotLl.setVisibility(View.GONE);
            mCloseTv.setVisibility(View.GONE);
            mShareFl.setVisibility(View.VISIBLE);
            if (!"0".equals(mInviteBean.pMoney)) {
                mFirstOrderTv.setText("被邀请好友可享首单" + MathExtendUtil.isHashDeimalPoint(mInviteBean.pMoney) + mMoneyUnitLabel + "立减");
            } else if (!"10".equals(mInviteBean.pDiscount)) {
                mFirstOrderTv.setText("被邀请好友可享首单" + MathExtendUtil.isHashDeimalPoint(mInviteBean.pDiscount) + "折");
            }
            // Type 1 fills the fixed-amount string with money plus the unit label. Any other type
            // fills the proportional string, so p "5" and x "20" pass "5%", "20" and the unit
            // label.
            InviteAwardsBean.MoneyType moneyType = mInviteBean.yMoneyType;
            if (moneyType.type == 1) {
                mInviteMoneyTv.setText(getString(R.string.inviteaward_money_fixation, MathExtendUtil.isHashDeimalPoint(moneyType.money) + mMoneyUnitLabel));
            } else {
                mInviteMoneyTv.setText(getString(R.string.inviteaward_money_proportion, MathExtendUtil.isHashDeimalPoint(moneyType.p) + "%", MathExtendUtil.isHashDeimalPoint(moneyType.x), mMoneyUnitLabel));
            }
        }
    }

    /**
     * Called by the binding when the rule text is clicked. The dialog text is built on the first
     * click and cached, so later bean changes do not reach it. An inventToOrderMType of 2 adds a
     * limit sentence with redmax, or an empty string when redmax is null; any other value adds the
     * no-threshold sentence.
     */
    public void onViewClicked() {
        if (mRuleDialog == null) {
            String ruleTitle = getString(R.string.invite_focus_rule_title);
            String appName = mContext.getString(R.string.app_name);
            String rednum = mInviteBean.redmax == null ? "" : mInviteBean.redmax;
            String outstatus = mInviteBean.inventToOrderMType == 2 ? ("。红包获取限制" + rednum + "，超出无法继续获得。") : "，可在全平台消费使用，没有门槛，没有期限限制。";
            String ruleStr = mContext.getString(R.string.invite_focus_rule_str, outstatus, appName, appName, appName);
            mRuleDialog = new RuleDialog(mContext, ruleTitle, ruleStr);
        }
        mRuleDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the rule click listener; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * 邀友送奖分享列表
     */
    private List<OMenuItem> getShareList() {
        // The order here is the display order: 1101, 1102, 1105, 1104, which setShareObject maps
        // to Wechat, WechatMoments, QZone and QQ.
        List<OMenuItem> list = new ArrayList<OMenuItem>();
        list.add(MenuUtils.getMenuItem(1101));
        list.add(MenuUtils.getMenuItem(1102));
        list.add(MenuUtils.getMenuItem(1105));
        list.add(MenuUtils.getMenuItem(1104));
        return list;
    }
}
