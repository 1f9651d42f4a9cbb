/*
 * Drives the invite-rewards screen: it shows how many friends were invited, the reward total, the
 * user's own invite code with a QR poster, a row of share targets, and a box for entering someone
 * else's invite code. Invite data comes either from the host InviteAwardsActivity's cached
 * mAwardsBean or from a remote request. That reply arrives in dispatchNetResponse, which stores it
 * on both this fragment and the activity and then renders it through setData. Tapping a share item
 * builds a ShareObj from the loaded bean and hands it to ShareUtils. Submitting a code sends a
 * second request, and a successful reply hides the entry box.
 */
package com.melritra.zailuliang.activity.inviteawards;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.InviteawardsShareAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.InviteAwardsBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.dialog.InvatePosterDialog;
import com.melritra.zailuliang.view.dialog.RuleDialog;
import com.melritra.zailuliang.zxingscan.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragment extends BaseTitleBarFragment {
    private Unbinder mBind;
    /**
     * Views filled in by RecommendFragment_ViewBinding and set back to null when that binding is
     * unbound, so they are only usable between binding and unbinding.
     */
    TextView mInviteNumTv;//已邀请好友数量
    TextView mMoneyNumTv;//已奖励金额
    TextView mMoneyTv;
    TextView mCodeTv;
    HorizontalListView mShareList;
    TextView mInviteDownloadTv;
    TextView mVerifyBtnTv;
    View mVerifyLineView;
    FrameLayout mCodeFl;
    TextView mCloseTv;
    EditText mVerifyCodeEdit;
    TextView mRuleTv;
    TextView mLine;
    RelativeLayout mLineRl;
    TextView mInvitaionCodeTv;
    View mInviteRecommendPosterLy;
    TextView mInviteRecommendPosterSaveBtn;
    ImageView mInviteRecommendPosterSaveQrCodeIv;
    private View mView;
    private InviteawardsShareAdapter shareAdapter;
    /**
     * Read once while inflating; when null, myInvite never fetches and setInvite never submits.
     */
    private LoginBean mLoginBean;
    private ShareObj mShareObj;// 分享实体
    private OMenuItem menuItem;// 分享平台信息
    /**
     * Shared with InviteAwardsActivity.mAwardsBean; null until loaded, and setData treats null as
     * "no data".
     */
    private InviteAwardsBean mInviteBean;
    /**
     * Built on the first rule click and then reused, so its text reflects the bean as it was at
     * that moment.
     */
    private RuleDialog mRuleDialog;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = setContentView(inflater, container, R.layout.invite_recommend_fragment);
        // Binding must come before initView, because initView writes straight into the bound view
        // fields.
        mBind = ButterKnife.bind(this, mView);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        initView();
        return mView;
    }

    private void initView() {
        // Kept hidden until setData finds a positive iMoney, which is the only branch that makes
        // the poster visible.
        mInviteRecommendPosterLy.setVisibility(View.GONE);
        // Reuses data the activity already holds so returning to this fragment needs no new
        // request; the host must be an InviteAwardsActivity or this cast throws.
        mInviteBean = ((InviteAwardsActivity) getActivity()).mAwardsBean;
        myInvite();
        mMoneyTv.setText("已奖励金额(" + MoneysymbolUtils.getCurMoneyUnitLabel() + ")");
        mRuleTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mRuleTv.getPaint().setAntiAlias(true);//抗锯齿
        setShareLayout();
        initInviteRecommendPosterView();
    }

    private void initInviteRecommendPosterView() {
        int solidColor = Color.parseColor("#FFFFFF");
        int strokeColor = Color.parseColor("#FE8100");
        int strokeW = DensityUtil.dip2px(mContext, 1.0f);
        float radius = DensityUtil.dip2px(mContext, 4.0f);
        // White fill, a 1dp orange stroke and the same 4dp radius for all four corners.
        GradientDrawable saveBtBg = GradientDrawableUtils.getRectangleShapDrawable(solidColor, strokeW, strokeColor, 0, 0, radius, radius, radius, radius);
        mInviteRecommendPosterSaveBtn.setBackground(saveBtBg);
    }

    /**
     * Encodes the URL into a square bitmap whose side is the ImageView's layout width in pixels,
     * so the view needs a fixed width. A blank URL or null view does nothing, and a null bitmap
     * leaves the old image in place.
     */
    private void showQRCode(String qrCodeUrl, ImageView imageView, int strokeColor) {
        if (StringUtils.isNullWithTrim(qrCodeUrl) || null == imageView) {
            return;
        }
        int size = imageView.getLayoutParams().width;
        Bitmap qrCode = CodeUtils.createQRCode(qrCodeUrl, size, strokeColor);
        if (null != qrCode) {
            imageView.setImageBitmap(qrCode);
        }
    }

    /**
     * A bean that is already cached, or a missing user, renders at once; with no user and no bean,
     * setData(null) shows the empty state. Otherwise it shows the loading state and requests the
     * data, whose reply lands in dispatchNetResponse case 20504.
     */
    public void myInvite() {
        if (mLoginBean == null || null != mInviteBean) {
            loadSuccess();
            setData(mInviteBean);
        } else {
            loading();
            MineRemoteRequestHelper.myInvite(this, mLoginBean.id);
        }
    }

    private void setShareLayout() {
        // Sizes items so four fit across the screen minus 80dp. Example: a 1080px screen at
        // density 3 gives (1080 - 240) / 4 = 210px per item, and a row height of 210 + 90 = 300px.
        int bestWidth = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 80f)) / 4f);
        int b = bestWidth + DensityUtils.dip2px(mContext, 30f);
        mShareList.getLayoutParams().height = b;
        shareAdapter = new InviteawardsShareAdapter(mContext, getShareList(), bestWidth, false);
        mShareList.setAdapter(shareAdapter);
        mShareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembered in a field because setShareObject reads the selection from menuItem
                // rather than from a parameter.
                menuItem = (OMenuItem) parent.getAdapter().getItem(position);
                setShareObject();
            }
        });
    }

    private void setShareObject() {
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mShareObj = new ShareObj();
        // When the selection, user or bean is missing nothing is shared, though mShareObj has
        // still been replaced with an empty object.
        if (menuItem != null && loginBean != null && mInviteBean != null) {
            String shareChannel = "";
            // Maps the four type codes from getShareList to share platform names; any other code
            // would leave the platform empty.
            switch (menuItem.getType()) {
                case 1101:
                    shareChannel = Wechat.NAME;
                    break;
                case 1102:
                    shareChannel = WechatMoments.NAME;
                    break;
                case 1104:
                    shareChannel = QQ.NAME;
                    break;
                case 1105:
                    shareChannel = QZone.NAME;
                    break;
            }
            mShareObj.setShareUrl(mInviteBean.shareUrl);
            mShareObj.setTitle(mInviteBean.title);
            mShareObj.setContent(mInviteBean.content);
            mShareObj.setUserId(loginBean.id);
            mShareObj.setShareType(19);
            mShareObj.setPlatform(shareChannel);
            // Assumes mContext is a BaseActivity.
            ShareUtils.getInstance().showImgShare((BaseActivity) mContext, mShareObj);
        }
    }

    @Override
    protected void dispatchNetResponse(String status, int id, String msg, Object responsedata) {
        super.dispatchNetResponse(status, id, msg, responsedata);
        switch (id) {
            case 20504:
                if (status.equals("500")) {
                    loadSuccess();
                    mInviteBean = (InviteAwardsBean) responsedata;
                    ((InviteAwardsActivity) getActivity()).mAwardsBean = mInviteBean;
                    setData(mInviteBean);
                } else if (status.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils
                            .noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    try {
                        // The error text is the "msg" field of the payload. A blank value shows
                        // the default empty state, and a missing field or non-JSON payload throws
                        // JSONException and shows the failure state.
                        JSONObject obj = new JSONObject(msg);
                        msg = obj.getString("msg");
                        if (!StringUtils.isNullWithTrim(msg)) {
                            loadNodata(msg);
                        } else {
                            loadNodata();
                        }
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                        loadFailure();
                    }
                }
                break;
            case 20505:
                // Closes the dialog opened by setInvite before any branch runs, so it closes on
                // every outcome.
                cancelProgressDialog();
                if (status.equals("500")) {
                    try {
                        JSONObject obj = new JSONObject(msg);
                        msg = obj.getString("msg");
                        // The "msg" field is itself a JSON string and is parsed a second time. For
                        // example, {"msg":"{\"b_money\":5}"} yields 5.0; a missing b_money gives
                        // NaN from optDouble.
                        JSONObject obj1 = new JSONObject(msg);
                        double iMoney = obj1.optDouble("b_money");
                        ToastUtils.showShortToast(mActivity, TipStringUtils.getInviteAwardsSuccessTip(iMoney));
                        // Hides the code box so the code cannot be submitted again.
                        mCodeFl.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                } else if (status.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, MineTipStringUtils.validateFail(), responsedata);
                }
                break;
            default:
                break;
        }
    }

    private void setData(InviteAwardsBean mInviteBean) {
        if (mInviteBean == null) {
            loadNodata();
            return;
        }
        // Both totals are turned into strings and passed through MathExtendUtil before display.
        mMoneyNumTv.setText(MathExtendUtil.isHashDeimalPoint(mInviteBean.tMoney + ""));
        mInviteNumTv.setText(MathExtendUtil.isHashDeimalPoint(mInviteBean.tCount + ""));
        // A positive per-invite reward selects the full layout (code, promo sentence, poster);
        // otherwise only a plain "recommend to friends" line is shown.
        if (mInviteBean.iMoney > 0) {
            mCloseTv.setVisibility(View.GONE);
            mCodeTv.setVisibility(View.VISIBLE);
            mInviteDownloadTv.setVisibility(View.VISIBLE);
            mInvitaionCodeTv.setText(R.string.inviteaward_you_invitaion_code);
            mLineRl.setVisibility(View.VISIBLE);
            int contentStand = mContext.getResources().getColor(R.color.red_dark);
            String prix = "每成功邀请一位好友下载APP，你可获得 ";
            String content = prix + MathExtendUtil.isHashDeimalPoint(mInviteBean.iMoney + " ") + MoneysymbolUtils.getCurMoneyUnitLabel();
            SpannableString str = new SpannableString(content);
            ForegroundColorSpan red = new ForegroundColorSpan(contentStand);
            String s = MathExtendUtil.isHashDeimalPoint(mInviteBean.iMoney + " ");
            // Colours the amount by finding the first occurrence of the formatted amount s in
            // content, so s must appear inside content for the span range to be valid.
            str.setSpan(red, content.indexOf(s), content.indexOf(s) + s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mInviteDownloadTv.setText(str);
            if (!StringUtils.isNullWithTrim(mInviteBean.iCode)) {
                StringBuffer sb = new StringBuffer();
                // Puts a space after every character, e.g. "AB12" becomes "A B 1 2 ".
                for (int i = 0; i < mInviteBean.iCode.length(); i++) {
                    sb.append(mInviteBean.iCode.charAt(i));
                    sb.append(" ");
                }
                mCodeTv.setText(sb);
            }
            mInviteRecommendPosterLy.setVisibility(View.VISIBLE);
            // The QR code encodes the share URL in the same orange as the save button's stroke.
            showQRCode(mInviteBean.shareUrl, mInviteRecommendPosterSaveQrCodeIv, Color.parseColor("#FE8100"));
        } else {
            // This branch leaves the poster's visibility untouched, so it stays hidden unless an
            // earlier setData call showed it.
            mLineRl.setVisibility(View.GONE);
            mCodeTv.setVisibility(View.GONE);
            mInvitaionCodeTv.setText("发送给");
            mCloseTv.setVisibility(View.VISIBLE);
            mCloseTv.setText("推荐" + getString(R.string.app_name) + "给好友");
            mInviteDownloadTv.setVisibility(View.GONE);
        }
        //判断是否要输入邀请码
        if (mInviteBean.y_flag == 1) {
            mCodeFl.setVisibility(View.VISIBLE);
            if (mInviteBean.iFlag == 1) {
                mCodeFl.setVisibility(View.GONE);
            } else {
                mCodeFl.setVisibility(View.VISIBLE);
                if (BaseApplication.mShareTraceBean != null) {
                    mVerifyCodeEdit.setText( BaseApplication.mShareTraceBean.getUid());
                }
            }
        }else {
            mCodeFl.setVisibility(View.GONE);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        myInvite();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the inflaterView binding; the onCreateView binding is released separately in
        // onDestroyView.
        mBind.unbind();
    }

    /**
     * Called by the debounced click listeners installed in RecommendFragment_ViewBinding for the
     * verify button, the rule text and the poster save button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_btn_tv://邀请码
                setInvite();
                break;
            case R.id.rule_tv://规则
                if (null == mRuleDialog) {
                    String title = getString(R.string.inviteaward_focus_rule_title);
                    String appName = mContext.getString(R.string.app_name);
                    // A null redmax becomes an empty string, and inventfriendMType 2 selects the
                    // sentence about the red-packet limit. The string resource takes seven
                    // arguments, with appName in every slot except the third.
                    String redmax = mInviteBean.redmax == null ? "" : mInviteBean.redmax;
                    String redCondition = mInviteBean.inventfriendMType == 2 ? ("。红包获取限制" + redmax + "，超出无法继续获得。") : "，可在全平台消费使用，没有门槛，没有期限限制。";
                    String content = mContext.getString(R.string.inviteaward_focus_rule_str, appName, appName, redCondition, appName, appName, appName, appName);
                    mRuleDialog = new RuleDialog(mContext, title, content);
                }
                mRuleDialog.show();
                break;
            case R.id.invite_recommend_poster_save_btn:
                // The poster dialog opens only after permission is granted; a denial does nothing.
                PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        InvatePosterDialog dialog = new InvatePosterDialog((BaseActivity) mContext, mInviteBean.shareUrl);
                        dialog.show();
                    }

                    @Override
                    public void onFailed() {

                    }
                }, null, null);
                break;
            default:
                break;
        }
    }

    private void setInvite() {
        // A blank code shows a prompt, and a missing user silently sends nothing; otherwise a
        // progress dialog stays open until case 20505 closes it.
        String code = mVerifyCodeEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(code)) {
            ToastUtils.showShortToast(mActivity, MineTipStringUtils.inputInviteCode());
            return;
        } else {
            if (mLoginBean != null) {
                showProgressDialog();
                MineRemoteRequestHelper.setInvite(this, mLoginBean.id, code);
            }
        }
    }

    private List<OMenuItem> getShareList() {
        // The order 1101, 1102, 1105, 1104 sets the on-screen order of share items, and each code
        // has a matching case in setShareObject.
        List<OMenuItem> datas = new ArrayList<>();
        datas.add(MenuUtils.getMenuItem(1101));
        datas.add(MenuUtils.getMenuItem(1102));
        datas.add(MenuUtils.getMenuItem(1105));
        datas.add(MenuUtils.getMenuItem(1104));
        return datas;
    }

    /**
     * The second binding, separate from mBind; each Unbinder can be unbound only once.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by the base class a second time, pointing the view fields at its
        // children.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must follow a successful onCreateView binding, since calling unbind twice on one binding
        // throws.
        unbinder.unbind();
    }
}
