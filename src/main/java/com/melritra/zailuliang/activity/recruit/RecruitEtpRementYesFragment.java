/*
 * Shows an enterprise's recruitment service package: it loads package data for the logged-in user,
 * then shows the company, expiry date, usage counts, customer phone and a list of packages that
 * can be bought, and it lets the user renew a package or switch auto-refresh. Every server call
 * goes through RecruiRequestHelper with this fragment as receiver, and each reply comes back
 * through dispatchNetResponse, which routes it by flag. mMealBean is filled by the package-info
 * reply and read by the buy, renew-dialog and auto-refresh paths, so it must be loaded before
 * those actions run. EventBus registration lasts from inflaterView to onDestroyView.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.recruit.RecruitEnterpriseSetMealAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.recruit.RecruitBuyOperaEntity;
import com.melritra.zailuliang.data.recruit.RecruitEtpSetMealBean;
import com.melritra.zailuliang.data.recruit.RecruitEtpVipBean;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.RecruitBuyNumServiceDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/****
 * 企业 提供服务
 */
public class RecruitEtpRementYesFragment extends BaseTitleBarFragment {

    /**
     * Bound in inflaterView; each of these four shows one usage count from mMealBean, formatted in
     * setData.
     */
    TextView recruitPostNumTv; //发布职位数量
    TextView recruitDownloadNumTv;//下载数量
    TextView recruitStickNumTv; //置顶数量
    TextView recruitRefshNumTv; //刷新数量
    /**
     * Shows the packages that can be bought; its adapter shares mRecruitEtpVipBeanList with this
     * fragment.
     */
    IListView recruitSetmealLv;
    TextView recruitEtpDateStateTv; //套餐失效显示

    /**
     * Owned by this fragment and passed by reference to the adapter; setData clears and refills it
     * in place, so the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<RecruitEtpVipBean> mRecruitEtpVipBeanList;
    private Unbinder mUnbinder;
    TextView mCompanyTv;
    TextView mRementDateTv;
    SwitchView mAutorefreshSwitch;
    TextView mRementCallphoneTv;
    private RecruitEnterpriseSetMealAdapter mEnterpriseSetMealAdapter;
    /**
     * Read from the "vip_buy" argument in onAttach; stays false when the fragment has no
     * arguments.
     */
    private boolean isBuyVip;//是否去购买vip
    private LoginBean mLoginBean;
    /**
     * Latest package info from the server, null until the first successful package-info reply; the
     * buy path, the renew dialog (balance) and the auto-refresh handler all read it.
     */
    private RecruitEtpSetMealBean mMealBean;
    /**
     * Row index taken from the clicked renew button's tag; a renew click must set it before
     * onRecruitBuyEvent or the purchase reply reads it.
     */
    private Integer position = -1;//购买套餐的位置
    /**
     * Auto-refresh value last requested, 1 for on and 0 for off, or -1 before any toggle; the
     * auto-refresh reply either commits it to mMealBean or uses it to turn the switch back.
     */
    private int mAutoRefest = -1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getBoolean runs only when arguments exist, so without them isBuyVip keeps its default of
        // false.
        if(getArguments() != null){
            isBuyVip = getArguments().getBoolean("vip_buy");
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.recruit_fragment_enterprise_recruitment_yes);
        // Views must be bound before initView, which sets the adapter on recruitSetmealLv and a
        // listener on the switch.
        mUnbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so onRecruitBuyEvent only fires while
        // the view exists.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        // The login bean is read first because every request below needs its id; when it is null,
        // getRecruitWorkComVipPuse sends nothing.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        getRecruitWorkComVipPuse();
        mRecruitEtpVipBeanList = new ArrayList<>();
        mEnterpriseSetMealAdapter = new RecruitEnterpriseSetMealAdapter(mContext, mRecruitEtpVipBeanList);
        recruitSetmealLv.setAdapter(mEnterpriseSetMealAdapter);
        mEnterpriseSetMealAdapter.setOnRenewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must tag each renew button with its row index as an Integer; that
                // index stays in position for the later buy or event.
                position = (Integer) v.getTag();
                // The dialog gets the package price and mMealBean's balance, so package info must
                // already be loaded when a renew button is clicked.
                new RecruitBuyNumServiceDialog(mContext, mRecruitEtpVipBeanList.get(position).costprice, mMealBean.balance, new RecruitBuyNumServiceDialog.RecruitBuyNumInterface() {
                    @Override
                    public void onNowBuyListener() {
                        nowBuyRecruitVip(mRecruitEtpVipBeanList.get(position));
                    }

                    @Override
                    public void onRechargeListener(double money) {
                        // The recharge screen gets the same type value that onRecruitBuyEvent
                        // matches, so a RecruitBuyEvent of that type resumes buying the package at
                        // position.
                        RecruitBuyOperaEntity operaEntity = new RecruitBuyOperaEntity();
                        operaEntity.type = 1118224;
                        RecruitRechargeMoneyActivity.launchRecruitRechargeMoneyActivity(mContext, operaEntity, money);
                    }
                }).show();
            }
        });

        mAutorefreshSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // The listener sets the switch itself, then stores the requested value so
                // dispatchNetResponse can commit it on success or flip it back on failure.
                mAutorefreshSwitch.toggleSwitch(true);
                mAutoRefest = 1;
                getWorkAutoRefsetThread(mAutoRefest);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                mAutorefreshSwitch.toggleSwitch(false);
                mAutoRefest = 0;
                getWorkAutoRefsetThread(mAutoRefest);
            }
        });
    }

    /***
     * 购买套餐
     */
    private void nowBuyRecruitVip(RecruitEtpVipBean vipBean) {
        // Nothing is sent without a login. Otherwise each numeric package field becomes a string
        // through + "" and is sent with mMealBean's current auto-refresh value, so mMealBean must
        // not be null here; the reply comes back under the purchase flag.
        if (mLoginBean != null) {
            showProgressDialog();
            String  vipid = vipBean.id+"";
            String price = vipBean.costprice+"";
            String days = vipBean.totaldown+"";
            String totalpublish = vipBean.totalpublish+"";
            String totaltop = vipBean.totaltop+"";
            String totalref = vipBean.totalref+"";
            RecruiRequestHelper.getWorkCompayService(this, mLoginBean.id,vipid,null,1,null,null,null,mMealBean.autoref,1,price,days,totalpublish,totaltop,totalref);
        }
    }

    /**
     * Runs on the main thread. Only the type value that the recharge path uses triggers a
     * purchase, and it buys the row saved by the last renew click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(RecruitBuyEvent event) {
        switch (event.mType) {
            case 1118224://购买vip
                nowBuyRecruitVip(mRecruitEtpVipBeanList.get(position));
                break;
        }

    }

    public void onCallPhoneClick() {
        // The number comes from the text view that setData fills, so the dialog shows what the
        // user sees; if the view is blank, the method returns without a dialog.
        final String tempPhone = mRementCallphoneTv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(tempPhone)) {
            return;
        }
        // mCallDialog is assigned from the returned dialog and read inside the callback, which
        // runs only after the user confirms, so the field is set by then.
        mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, tempPhone, new DialogCallBack() {
            @Override
            public void onCallBack() {
                mCallDialog.dismiss();
                // The dialog is closed first, then the call goes through the phone-permission
                // request with the trimmed number.
                requestPhonePerssion(tempPhone);
            }
        });
    }

    private Dialog mCallDialog;

    @Override
    public void LoadingFarlureClickCallBack() {
        getRecruitWorkComVipPuse();
    }

    /**
     * 获取企业套餐信息
     */
    private void getRecruitWorkComVipPuse() {
        if (mLoginBean != null) {
            // loading() is closed by loadSuccess or loadFailure in the package-info branch of
            // dispatchNetResponse.
            loading();
            RecruiRequestHelper.recruitWorkComVipPuse(this, mLoginBean.id, 1);
        }
    }

    /**
     * 企业 是否自动刷新
     *
     * @param autoRef 1 开启，0 关闭
     */
    private void getWorkAutoRefsetThread(int autoRef) {
        // Unlike the other requests, this one has no login check, so mLoginBean must be non-null
        // before the switch is toggled.
        showProgressDialog();
        RecruiRequestHelper.getWorkAutoRefset(this, mLoginBean.id, autoRef);
    }

    @Override
    protected void dispatchNetResponse(String code, int flag, String msg, Object obj) {
        // The base class handles the reply first. Then the flag picks which request it answers,
        // and the code picks success ("500"), network failure ("-1") or any other failure.
        super.dispatchNetResponse(code, flag, msg, obj);
        switch (flag) {
            case 593942://获取企业套餐信息
                if (code.equals("500")) {//请求成功
                    loadSuccess();
                    // The reply object is cast to the package bean and kept as shared state before
                    // setData shows it.
                    mMealBean = (RecruitEtpSetMealBean) obj;
                    setData();
                } else if (code.equals("-1")) {//请求失败
                    loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {//执行失败
                    loadFailure();
                }
                break;
            case 593972://购买vip套餐
                cancelProgressDialog();
                if (code.equals("500")) {//执行成功
                    // After a successful purchase, a RecruitMethodEvent is posted for other
                    // listeners, and the success screen gets the bean at position, which is the
                    // package just bought.
                    EventBus.getDefault().post(new RecruitMethodEvent(null, 1052694));
                    RecruitBuyOperaEntity operaEntity = new RecruitBuyOperaEntity();
                    operaEntity.type = 1118224;
                    operaEntity.object = mRecruitEtpVipBeanList.get(position);
                    RecruitRechargeSuccedActivity.launchRecruitRechargeSuccedActivity(mContext, operaEntity);
                } else if (code.equals("-1")) {//请求失败
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if (code.equals("506")) {
                    // For "506", the message string is parsed as JSON and its "msg" field is
                    // shown; confirming the dialog reloads the package info. If parsing fails, the
                    // generic failure message is shown, as in the last branch.
                    try {
                        JSONObject json_data = new JSONObject(msg);
                        String tipmsg = json_data.getString("msg");
                        ODialog.showOneDialog(mContext, "提示", "确定", tipmsg, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                getRecruitWorkComVipPuse();
                            }
                        });
                    } catch (Exception e) {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                    }
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
                break;
            case 593974://企业 是否自动刷新
                if (code.equals("500")) {
                    cancelProgressDialog();
                    // Only a successful reply writes the requested value into mMealBean, so later
                    // purchases send the setting the server accepted.
                    mMealBean.autoref = mAutoRefest;
                } else if (code.equals("-1")) {
                    cancelProgressDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                    // On failure the switch is set back to the opposite of what was requested.
                    setAutoRefestState();
                } else {
                    cancelProgressDialog();
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                    setAutoRefestState();
                }
                break;
        }
    }

    /**
     * Turns the switch back after a failed auto-refresh request. A request for on (1) sets the
     * switch off; 0 or the initial -1 sets it on. Example: toggling off sets mAutoRefest to 0, the
     * request fails, and this turns the switch back on.
     */
    private void setAutoRefestState() {
        if (mAutoRefest == 1) {
            mAutorefreshSwitch.toggleSwitch(false);
        } else {
            mAutorefreshSwitch.toggleSwitch(true);
        }
    }

    /**
     * Shows mMealBean in the views; does nothing when the bean is null.
     */
    private void setData() {
        if (mMealBean != null) {
            if (!StringUtils.isNullWithTrim(mMealBean.companyName)) {
                mCompanyTv.setText(mMealBean.companyName);
            }
            //套餐时间
            if (!StringUtils.isNullWithTrim(mMealBean.vipenddate)) {
                mRementDateTv.setText("有效期至" + mMealBean.vipenddate);
                // For an expired package, the hint appears and the four usage counts in mMealBean
                // are set to 0 before they are shown below, so the display reads 0 for each. This
                // overwrites the bean's own values, not just the text.
                boolean isout = DateUtils.recruitIsOutDate(mMealBean.vipenddate);//判断时间是否过期
                if (isout) {
                    recruitEtpDateStateTv.setVisibility(View.VISIBLE);
                    //发布数
                    mMealBean.usepublish = 0;
                    //下载数
                    mMealBean.usedown = 0;
                    //置顶
                    mMealBean.usetop = 0;
                    //刷新
                    mMealBean.useref = 0;
                } else {
                    recruitEtpDateStateTv.setVisibility(View.GONE);
                }
            }
            //是否自动刷新
            if (mMealBean.autoref == 1) {
                mAutorefreshSwitch.toggleSwitch(true);
            } else {
                mAutorefreshSwitch.toggleSwitch(false);
            }
            // The customer phone from the app's about data comes first; the package's contact
            // number is used only when that data is null.
            AppAboutEntity appAboutEntity = mAppcation.getHomeResult().getAbout();//客服电话
            if (appAboutEntity != null) {
                mRementCallphoneTv.setText(appAboutEntity.phone);
            } else {
                if (!StringUtils.isNullWithTrim(mMealBean.contacttel)) {
                    mRementCallphoneTv.setText(mMealBean.contacttel);
                }
            }
            //vip列表
            if (mMealBean.viplist != null && mMealBean.viplist.size() > 0) {
                mRecruitEtpVipBeanList.clear();
                mRecruitEtpVipBeanList.addAll(mMealBean.viplist);
                mEnterpriseSetMealAdapter.notifyDataSetChanged();
            }
            // Each count is formatted by NumberDisplyFormat.recruitServiceNum and prefixed with an
            // empty string to make it text.
            recruitPostNumTv.setText("" + NumberDisplyFormat.recruitServiceNum(mMealBean.usepublish));
            recruitDownloadNumTv.setText("" + NumberDisplyFormat.recruitServiceNum(mMealBean.usedown));
            recruitStickNumTv.setText("" + NumberDisplyFormat.recruitServiceNum(mMealBean.usetop));
            recruitRefshNumTv.setText("" + NumberDisplyFormat.recruitServiceNum(mMealBean.useref));

        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus and unbinds the views, which sets the bound view fields to
        // null, so no view field may be used after this.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
}
