/*
 * Shows the purchase screen for a recruitment package. On view creation it loads the package list
 * for the logged-in user, fills the contact, phone and company fields and the selectable package
 * rows from the response, and keeps the chosen row in mEtpVipPosition. The submit button checks
 * the three fields and the selection, then opens a dialog built from the package price and the
 * account balance. Buying sends a purchase request; recharging opens a recharge screen, and a
 * later RecruitBuyEvent of the matching type retries the purchase with the stored field values.
 * Network results for both requests arrive in dispatchNetResponse, keyed by action id.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.recruit.RecruitEtpRementSetMealAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.recruit.RecruitBuyOperaEntity;
import com.melritra.zailuliang.data.recruit.RecruitEtpIndexBean;
import com.melritra.zailuliang.data.recruit.RecruitEtpVipBean;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.RecruitTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.RecruitBuyNumServiceDialog;
import com.melritra.zailuliang.widget.LimitChWatcherText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Description:企业招聘服务未购买：
 */
public class RecruitEtpRementNoFragment extends BaseTitleBarFragment {

    /**
     * Returned by ButterKnife.bind in inflaterView; its unbind in onDestroyView sets the bound
     * view fields to null and detaches both click listeners.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.recruit_etp_rement_top_iv)
    ImageView etpRementTopIv;
    @BindView(R.id.recruit_etp_rement_setmeal_lv)
    IListView etpRementSetMealLv;
    @BindView(R.id.recruit_etp_rement_submit_btn)
    Button etpRementSubmitBtn;
    @BindView(R.id.recruit_etp_rement_callphone_tv)
    TextView etpRementCallPhoneTv;
    @BindView(R.id.recruit_etp_rement_edit)
    EditText etpRementEdit;
    @BindView(R.id.recruit_etp_rement_phone_edit)
    EditText etpRementPhoneEdit;
    @BindView(R.id.recruit_etp_rement_company_edit)
    EditText etpRementCompanyEdit;

    @BindView(R.id.recruit_enterprise_scrollview)
    ScrollView recruitEnterpriseScrollview;

    /**
     * Kept in a field so the confirm callback can dismiss the dialog that created it.
     */
    private Dialog mCallDialog;

    /**
     * Read from user preferences in initView; while it is null, neither the list request nor the
     * purchase request is sent.
     */
    private LoginBean mLoginBean;
    /**
     * Last package-list response; it supplies the balance for the buy dialog and the values that
     * prefill the form.
     */
    private RecruitEtpIndexBean mEtpIndexBean;
    /**
     * The adapter holds this same list, so setData refills it in place rather than assigning a new
     * one.
     */
    private List<RecruitEtpVipBean> mEtpVipList;
    private RecruitEtpRementSetMealAdapter mEtpRementSetMealAdapter;
    /**
     * Index into mEtpVipList of the chosen package, with -1 meaning none; commitWorkVipThread
     * stops with a tip while it is -1.
     */
    private int mEtpVipPosition = -1;

    /**
     * Form values captured at submit time; onRecruitBuyEvent reuses them after a recharge so the
     * purchase can be retried without reading the fields again.
     */
    private String workVipStr;
    private String rementPhoneStr;
    private String companyStr;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.recruit_fragment_enterprise_recruitment_no);
        // Views must be bound before initView touches them.
        mUnbinder = ButterKnife.bind(this, view);
        //en eventBus
        EventBus.getDefault().register(this);
        //view init
        initView();
        return view;
    }

    /**
     * Sizes the header image, prepares the empty package list and its click handling, limits the
     * contact name field, then starts the list request.
     */
    private void initView() {
        //背景的高度
        int width = BaseApplication.mScreenW;
        ViewGroup.LayoutParams layoutParams = etpRementTopIv.getLayoutParams();
        // Keeps the header at 407/1080 of the screen width; a 720 px width gives 720 * 407 / 1080
        // = 271 px after integer division.
        layoutParams.height = width * 407 / 1080;

        int bgPadding = DensityUtils.dip2px(mContext, 10);

        // May be null, which later stops both network requests.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        //list
        mEtpVipList = new ArrayList<>();
        mEtpRementSetMealAdapter = new RecruitEtpRementSetMealAdapter(mContext, mEtpVipList);
        etpRementSetMealLv.setAdapter(mEtpRementSetMealAdapter);
        etpRementSetMealLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers the tapped row and lets the adapter mark it as selected.
                mEtpVipPosition = position;
                mEtpRementSetMealAdapter.notifyItemPosition(mEtpVipPosition);
            }
        });

        // Applies LimitChWatcherText with a limit of 16 to the contact name input.
        etpRementEdit.addTextChangedListener(new LimitChWatcherText(16, etpRementEdit));

        // Runs last, so the adapter and list already exist when the response reaches setData.
        recruitWorkComVipListThread();
    }


    /**
     * 设置button的颜色背景控制和间距
     */
    public void setBtnBgWithPaddingColor(View view, int left, int top, int right, int bottom) {
        int borderColor = mContext.getResources().getColor(R.color.gray_8e);
        int cornel = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        view.setBackgroundDrawable(GradientDrawableUtils.getRectangleShapDrawable(borderColor, 0, borderColor, 0, 0, cornel, cornel, cornel, cornel));
        view.setPadding(left, top, right, bottom);
    }

    /*****************************************
     * touch click
     *****************************************/


    /**
     * callphone click
     */
    @OnClick(R.id.recruit_etp_rement_callphone_layout)
    public void etpRementCallphoneClick() {
        // The number shown is the one set by setData; if it is still blank, the click does
        // nothing.
        final String tempPhone = etpRementCallPhoneTv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(tempPhone)) {
            return;
        }
        // The dialog is assigned before the user can confirm, so mCallDialog is set when the
        // callback runs.
        mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, tempPhone, new DialogCallBack() {
            @Override
            public void onCallBack() {
                mCallDialog.dismiss();
                // Hands the number to requestPhonePerssion once the dialog is closed.
                requestPhonePerssion(tempPhone);
            }
        });
    }


    /**
     * 点击立即购买进行支付
     */
    @OnClick(R.id.recruit_etp_rement_submit_btn)
    public void etpRementSubmitClick() {
        commitWorkVipThread();
    }


    /**
     * 套餐列表
     */
    private void recruitWorkComVipListThread() {
        // Without a logged-in user, no loading state is shown and no request is made.
        if (mLoginBean != null) {
            loading();
            //请求数据
            RecruiRequestHelper.recruitWorkComVipList(this, mLoginBean.id);
        }
    }


    /**
     * commit work vip
     */
    private void commitWorkVipThread() {
        // Checks run in the order name, phone, company, selection; the first failure shows its tip
        // and stops.
        workVipStr = etpRementEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(workVipStr)) {
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseInputNameTip());
            return;
        }
        rementPhoneStr = etpRementPhoneEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(rementPhoneStr)) {
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseContactsPhoneTip());
            return;
        }
        companyStr = etpRementCompanyEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(companyStr)) {
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.cetfinfoCompanyNameTip());
            return;
        }
        if (mEtpVipPosition == -1) {
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseSelectSetMealVipTip());
            return;
        }
        // Passes the selected package price and the balance from the last list response; the
        // dialog calls back either to buy now or to recharge with the amount it computes.
        RecruitBuyNumServiceDialog dialog = new RecruitBuyNumServiceDialog(mContext, mEtpVipList.get(mEtpVipPosition).costprice, mEtpIndexBean.balance, new RecruitBuyNumServiceDialog.RecruitBuyNumInterface() {
            @Override
            public void onNowBuyListener() {
                nowBuyRecruitVip(workVipStr, rementPhoneStr, companyStr);
            }

            @Override
            public void onRechargeListener(double needBuyMoney) {
                RecruitBuyOperaEntity operaEntity = new RecruitBuyOperaEntity();
                // Tags the recharge with type 1118224, the same value onRecruitBuyEvent checks and
                // the success screen is launched with.
                operaEntity.type = 1118224;
                RecruitRechargeMoneyActivity.launchRecruitRechargeMoneyActivity(mContext, operaEntity, needBuyMoney);
            }
        });
        dialog.show();
    }

    /**
     * 立即购买招聘vip
     */
    private void nowBuyRecruitVip(String vip, String phone, String company) {
        // Sends the selected package's id and costprice, plus its totaldown, totalpublish,
        // totaltop and totalref counts, as strings with the form values; the result returns as
        // action id 593972.
        if (mLoginBean != null) {
            showProgressDialog();
            RecruitEtpVipBean vipBean = mEtpVipList.get(mEtpVipPosition);
            RecruiRequestHelper.getWorkCompayService(this, mLoginBean.id,
                    vipBean.id + "",
                    null,
                    1,
                    vip,
                    phone,
                    company,
                    0,
                    0,
                    vipBean.costprice + "",
                    vipBean.totaldown + "",
                    vipBean.totalpublish + "",
                    vipBean.totaltop + "",
                    vipBean.totalref + "");
        }
    }


    /**
     * event bus back
     *
     * @param mEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(RecruitBuyEvent mEvent) {
        // Retries only for type 1118224, and only when an earlier submit captured all three form
        // values.
        if (mEvent.mType == 1118224) {
            //充值成功
            if (!StringUtils.isNullWithTrim(workVipStr) && !StringUtils.isNullWithTrim(rementPhoneStr) && !StringUtils.isNullWithTrim(companyStr)) {
                nowBuyRecruitVip(workVipStr, rementPhoneStr, companyStr);
            }
        }
    }


    /*****************************************
     * 网络返回数据
     *****************************************/

    @Override
    protected void dispatchNetResponse(String action, int actionId, String responseString, Object response) {
        super.dispatchNetResponse(action, actionId, responseString, response);
        // 593940 answers the list request from recruitWorkComVipListThread and 593972 answers the
        // purchase from nowBuyRecruitVip; other ids are ignored here.
        switch (actionId) {
            case 593940:
                if (action.equals("500")) {
                    loadSuccess();
                    // The cast relies on this action id always delivering a RecruitEtpIndexBean.
                    mEtpIndexBean = (RecruitEtpIndexBean) response;
                    setData();
                } else if (action.equals("-1")) {
                    loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    loadFailure();
                }
                break;
            case 593972:
                cancelProgressDialog();
                if (action.equals("500")) {
                    // Posts a RecruitMethodEvent with type 1052694 before opening the success
                    // screen.
                    EventBus.getDefault().post(new RecruitMethodEvent(null, 1052694));

                    RecruitBuyOperaEntity mRecruitBuyOperaEntity = new RecruitBuyOperaEntity();
                    mRecruitBuyOperaEntity.type = 1118224;
                    // mEtpVipPosition still points at the row that was bought, so the success
                    // screen receives that package.
                    mRecruitBuyOperaEntity.object = mEtpVipList.get(mEtpVipPosition);
                    //启动成功页吗
                    RecruitRechargeSuccedActivity.launchRecruitRechargeSuccedActivity(mContext, mRecruitBuyOperaEntity);

                } else if (action.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if (action.equals("506")) {
                    try {
                        // For 506 the text comes from the msg field of the raw response, and
                        // closing the dialog reloads the package list; if parsing fails, the
                        // generic failure message is used instead.
                        JSONObject json = new JSONObject(responseString);
                        String message = json.getString("msg");
                        ODialog.showOneDialog(mContext, "提示", "确定", message, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                //回到购买首页
                                recruitWorkComVipListThread();
                            }
                        });
                    } catch (Exception e) {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), response);
                    }

                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), response);
                }
                break;
        }
    }

    /**
     * Fills the form from mEtpIndexBean; a field whose server value is blank keeps its current
     * text.
     */
    private void setData() {
        if (mEtpIndexBean != null) {

            //电话
            AppAboutEntity aboutEntity = mAppcation.getHomeResult().getAbout();
            // The app-wide about phone takes priority over the mobile value from the response.
            if (aboutEntity != null) {
                etpRementCallPhoneTv.setText(aboutEntity.phone);
            } else if (!StringUtils.isNullWithTrim(mEtpIndexBean.mobile)) {
                etpRementCallPhoneTv.setText(mEtpIndexBean.mobile);
            }
            if (!StringUtils.isNullWithTrim(mEtpIndexBean.contactname)) {
                etpRementEdit.setText(mEtpIndexBean.contactname);
            }
            if (!StringUtils.isNullWithTrim(mEtpIndexBean.contacttel)) {
                etpRementPhoneEdit.setText(mEtpIndexBean.contacttel);
            }
            if (!StringUtils.isNullWithTrim(mEtpIndexBean.companyName)) {
                etpRementCompanyEdit.setText(mEtpIndexBean.companyName);
            }


            // An empty or missing list leaves the current rows and selection as they were.
            if (mEtpIndexBean.viplist != null && mEtpIndexBean.viplist.size() > 0) {
                mEtpVipList.clear();
                mEtpVipList.addAll(mEtpIndexBean.viplist);
                // Preselects the package whose id equals the server's vipid. If none matches,
                // mEtpVipPosition stays -1 and no package is chosen.
                mEtpVipPosition = -1;
                // Clears the adapter's highlight before searching, so no old row stays marked when
                // no id matches.
                mEtpRementSetMealAdapter.notifyItemPosition(mEtpVipPosition);
                for (int i = 0; i < mEtpVipList.size(); i++) {
                    int vipid = mEtpVipList.get(i).id;
                    if (vipid == mEtpIndexBean.vipid) {
                        mEtpVipPosition = i;
                        mEtpRementSetMealAdapter.notifyItemPosition(mEtpVipPosition);
                        // Stops at the first match, so with duplicate ids the earliest row is
                        // selected.
                        break;
                    }
                }
                // Redraws the rows now that the list contents have been replaced.
                mEtpRementSetMealAdapter.notifyDataSetChanged();
            }

            int bottomSpace = DensityUtils.dip2px(mContext, 10);
            // Uses ThemeColorUtils, not this class's own setBtnBgWithPaddingColor; the vertical
            // padding is 10dp converted to pixels.
            ThemeColorUtils.setBtnBgWithPaddingColor(etpRementSubmitBtn, 0, bottomSpace, 0, bottomSpace);
            etpRementSubmitBtn.setText("立即购买");
            //scroll to top
            recruitEnterpriseScrollview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recruitEnterpriseScrollview != null) {
                        recruitEnterpriseScrollview.scrollTo(0, 0);
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //un eventBus
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
