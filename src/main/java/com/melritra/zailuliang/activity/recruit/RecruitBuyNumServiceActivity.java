/*
 * Lets the user buy a package of uses for one of three recruitment services, picked by the int
 * extra stored under RECRUIT_BUYNUM_SERVICE_ID and kept in mBasicId. initWidget sets the title and
 * caption for that service, wires the package grid, greys out the buy button and requests the
 * packages. dispatchNetResponse stores the returned bean and refills mNumServiceList, the list the
 * grid adapter displays. Tapping a cell records mBuyNumPosition and enables the buy button; its
 * dialog either buys at once through nowBuyRecruitVip or opens the recharge screen. EventBus
 * registration made in setRootView is undone in onDestroy.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.recruit.RecruitBuyNumServiceAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitBuyNumServiceBean;
import com.melritra.zailuliang.data.recruit.RecruitBuyOperaEntity;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.RecruitBuyNumServiceDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RecruitBuyNumServiceActivity extends BaseTitleBarActivity {
    /**
     * Bundle key read back in initWidget; launchRecruitBuyNumServiceActivity is the shown writer.
     */
    public static final String RECRUIT_BUYNUM_SERVICE_ID = "service_type_id";
    /**
     * These six view fields are assigned by RecruitBuyNumServiceActivity_ViewBinding and set back
     * to null by its unbind.
     */
    ImageView recruitBuynumFlagIv;
    TextView recruitUsenumRemTv;
    TextView recruitIntrodcutionTv;
    IGridView recruitBuySetmealGv;
    Button recruitSureBuyBtn;
    Button recruitCertificationBtn;

    private Unbinder mUnbinder;
    /**
     * Null until the package request succeeds; the buy and certification clicks do nothing while
     * it is null.
     */
    private RecruitBuyNumServiceBean mBuyNumServiceBean;
    private int mBasicId = 1; //1:职位发布次数服务购买， 2：置顶服务购买，3：下载简历服务购买
    /**
     * May be null; then neither the package request nor the purchase is sent.
     */
    private LoginBean mLoginBean;


    /**
     * The adapter holds this same list instance, so setData refills it in place instead of
     * replacing it.
     */
    private List<RecruitBuyNumServiceBean.RecruitNumServiceEntity> mNumServiceList;
    private RecruitBuyNumServiceAdapter buyNumServiceAdapter;
    /**
     * -1 means no package chosen; the buy button stays disabled until a grid tap sets a real
     * index.
     */
    private int mBuyNumPosition = -1;

    /**
     * Packs basicId into the extras so initWidget can pick the service; values other than 1 to 3
     * leave title and caption unset.
     */
    public static void launchRecruitBuyNumServiceActivity(Context context, int basicId) {
        Bundle mBundle = new Bundle();
        mBundle.putInt(RECRUIT_BUYNUM_SERVICE_ID, basicId);
        IntentUtils.showActivity(context, RecruitBuyNumServiceActivity.class, mBundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_buynum_service_layout);
        // Views must exist before binding, so binding follows setContentView.
        mUnbinder = ButterKnife.bind(this);

        // Registration lets onRecruitBuyEvent receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Falls back to 1 when the extra is missing.
        mBasicId = getIntent().getIntExtra(RECRUIT_BUYNUM_SERVICE_ID, 1);
        mLoginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");

        switch (mBasicId) {
            case 1:
                setTitle("购买职位发布次数");
                recruitUsenumRemTv.setText("您的可用发布职位信息次数为" + 0);
                break;
            case 2:
                setTitle("置顶服务购买");
                recruitUsenumRemTv.setText("您的可用置顶次数为" + 0);
                break;
            case 3:
                setTitle("下载简历服务");
                recruitUsenumRemTv.setText("您的可用下载简历次数为" + 0);
                break;
        }

        // List and adapter are created before the first request so a response can fill them.
        mNumServiceList = new ArrayList<>();
        buyNumServiceAdapter = new RecruitBuyNumServiceAdapter(mContext, mNumServiceList);
        recruitBuySetmealGv.setAdapter(buyNumServiceAdapter);
        recruitBuySetmealGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the index first, because the buy and recharge paths read it later from
                // mNumServiceList.
                mBuyNumPosition = position;
                buyNumServiceAdapter.setCheckPosition(mBuyNumPosition);
                setSelectSureBuyBtn();
            }
        });

        // Starts with the buy button disabled and grey; only a grid tap enables it.
        setApplyEtpBtn();
        setNormalSureBuyBtn();

        // First load of packages; LoadingFarlureClickCallBack repeats it on retry.
        getWorkComServiceThread();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a load failure simply re-sends the package request.
        getWorkComServiceThread();
    }

    /**
     * Reached through the debounced click listeners set in
     * RecruitBuyNumServiceActivity_ViewBinding, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recruit_introdcution_tv:  //服务介绍
                setServiceIntroduceDialog();
                break;
            case R.id.recruit_sure_buy_btn: //立即购买
                if (mBuyNumServiceBean == null) {
                    return;
                }
                // The dialog gets the price of the selected package and the balance from the
                // loaded bean.
                new RecruitBuyNumServiceDialog(mContext, mNumServiceList.get(mBuyNumPosition).price, mBuyNumServiceBean.balance,
                        new RecruitBuyNumServiceDialog.RecruitBuyNumInterface() {
                            @Override
                            public void onNowBuyListener() {
                                nowBuyRecruitVip();
                            }

                            @Override
                            public void onRechargeListener(double balance) {
                                // Recharge path: the entity carries a type code chosen by mBasicId
                                // plus the selected package amount, and the recharge screen also
                                // gets the balance passed back by the dialog.
                                RecruitBuyOperaEntity entity = new RecruitBuyOperaEntity();
                                // With mBasicId outside 1 to 3, entity.type keeps its default
                                // value.
                                switch (mBasicId) {
                                    case 1:
                                        entity.type = 1118226;
                                        break;
                                    case 2:
                                        entity.type = 1118227;
                                        break;
                                    case 3:
                                        entity.type = 1118225;
                                        break;
                                }
                                entity.object = mNumServiceList.get(mBuyNumPosition).amount;
                                RecruitRechargeMoneyActivity.launchRecruitRechargeMoneyActivity(mContext, entity, balance);
                            }
                        }).show();
                break;
            case R.id.recruit_certification_btn:    //前往企业认证
                if (mBuyNumServiceBean == null) {
                    return;
                }
                // Opens certification with the bean's comServer and the flag false.
                RecruitEnterpriseRecruitmentActivity.launchRecruitmentActivity(mContext, mBuyNumServiceBean.comServer, false);
                break;
        }
    }

    //确认购买
    private void nowBuyRecruitVip() {
        // Without a login there is no request and no progress dialog is shown.
        if (mLoginBean == null) {
            return;
        }
        showProgressDialog();
        RecruitBuyNumServiceBean.RecruitNumServiceEntity service = mNumServiceList.get(mBuyNumPosition);
        // Sends login id, package id and mBasicId as strings, a fixed 2, null and zero fillers,
        // then the price and the package amount four times; the 593972 branch of
        // dispatchNetResponse dismisses the progress dialog shown here.
        RecruiRequestHelper.getWorkCompayService(this,
                mLoginBean.id, service.id + "", mBasicId + "", 2,
                null, null, null, 0, 0,
                service.price + "", service.amount + "",
                service.amount + "", service.amount + "", service.amount + "");
    }


    /**
     * function: 显示服务介绍对话框
     */
    private void setServiceIntroduceDialog() {
        final String mSurStr = mContext.getString(R.string.dialog_ensure);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.recruit_dialog_introduce_layout, null);
        final Dialog mDialog = new Dialog(mContext, R.style.dialog);
        mDialog.setContentView(mView);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        int mW = BaseApplication.mScreenW;
        // Integer math, so a 1080 px wide screen gives 1080 * 4 / 5 = 864 px.
        lp.width = mW * 4 / 5;
        dialogWindow.setAttributes(lp);
        TextView mTitleTv = (TextView) mView.findViewById(R.id.recruit_dialog_title);
        LinearLayout mMessage1Layout = (LinearLayout) mView.findViewById(R.id.recruit_dialog_message_1_layout);
        TextView mMessage1NumTv = (TextView) mView.findViewById(R.id.recruit_dialog_message_1_num);
        TextView mMessage1Tv = (TextView) mView.findViewById(R.id.recruit_dialog_message_1_tv);
        LinearLayout mMessage2Layout = (LinearLayout) mView.findViewById(R.id.recruit_dialog_message_2_layout);
        TextView mMessage2NumTv = (TextView) mView.findViewById(R.id.recruit_dialog_message_2_num);
        TextView mMessage2Tv = (TextView) mView.findViewById(R.id.recruit_dialog_message_2_tv);
        LinearLayout mMessage3Layout = (LinearLayout) mView.findViewById(R.id.recruit_dialog_message_3_layout);
        TextView mMessage3NumTv = (TextView) mView.findViewById(R.id.recruit_dialog_message_3_num);
        TextView mMessage3Tv = (TextView) mView.findViewById(R.id.recruit_dialog_message_3_tv);
        LinearLayout mMessage4Layout = (LinearLayout) mView.findViewById(R.id.recruit_dialog_message_4_layout);
        TextView mMessage4NumTv = (TextView) mView.findViewById(R.id.recruit_dialog_message_4_num);
        TextView mMessage4Tv = (TextView) mView.findViewById(R.id.recruit_dialog_message_4_tv);
        TextView mSubmitTv = (TextView) mView.findViewById(R.id.recruit_submit_tv);
        mSubmitTv.setText(mSurStr);

        // Stays empty when mBasicId is outside 1 to 3, giving an untitled dialog.
        String mTitleStr = "";
        switch (mBasicId) {
            case 1: //职位发布
                mMessage1Layout.setVisibility(View.VISIBLE);
                mMessage2Layout.setVisibility(View.VISIBLE);
                mMessage3Layout.setVisibility(View.VISIBLE);
                mMessage4Layout.setVisibility(View.GONE);

                mMessage1Tv.setText("平台会给每个用户免费赠送职位发布次数,免费次数用完后再次发布需要购买");
                mMessage2Tv.setText("采用按次付费方式,所购买的服务可用于发布全职和兼职招聘信息");
                mMessage3Tv.setText("如果您的招人需求较多,可一次性购买多次,价格更加优惠");

                mTitleStr = "职位发布次数服务介绍";
                break;
            case 2: //置顶信息
                mMessage1Layout.setVisibility(View.VISIBLE);
                mMessage2Layout.setVisibility(View.VISIBLE);
                mMessage3Layout.setVisibility(View.VISIBLE);
                mMessage4Layout.setVisibility(View.VISIBLE);

                mMessage1Tv.setText("采用按次付费方式,所购买次数可用于置顶您发布的任意一条招聘信息");
                // the service data may not be loaded yet
                if (mBuyNumServiceBean != null) {
                    mMessage2Tv.setText(Html.fromHtml(Util.jointStrColor("单次置顶服务可以使置顶信息在前排展示", mBuyNumServiceBean.topDate, "小时", getResources().getColor(R.color.red_dark))));
                }
                mMessage3Tv.setText("为了保证置顶服务的优质性,最新置顶的信息将排在最前面");
                mMessage4Tv.setText("信息被置顶后,不可取消");

                mTitleStr = "置顶服务介绍";
                break;
            case 3: //下载简历
                mMessage1Layout.setVisibility(View.VISIBLE);
                mMessage2Layout.setVisibility(View.GONE);
                mMessage3Layout.setVisibility(View.GONE);
                // Only rows 1 and 4 are shown here, so row 4's number is relabelled "2." below to
                // keep the numbering continuous.
                mMessage4Layout.setVisibility(View.VISIBLE);

                mMessage1Tv.setText("采用按次付费方式,下载一个简历,消耗一个次数");
                mMessage4Tv.setText("简历无需重复下载,求职者更新简历后,信息同步更新");

                mMessage4NumTv.setText("2.");
                mTitleStr = "下载简历服务介绍";
                break;
        }
        mTitleTv.setText(mTitleStr);

        // The confirm text only closes the dialog.
        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    //获取招聘套餐
    private void getWorkComServiceThread() {
        if (mLoginBean == null)
            return;
        // Shows the loading state, then requests packages for mBasicId with a fixed 1.
        loading();
        RecruiRequestHelper.getWorkComService(this, mLoginBean.id, mBasicId, 1);
    }

    /**
     * MAIN delivery keeps the purchase and finish calls on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(RecruitBuyEvent event) {
        // 1118228 runs the same purchase as the dialog's buy action, 1118229 closes the screen,
        // and other types are ignored.
        if (event.mType == 1118228) {    //立即购买
            nowBuyRecruitVip();
        } else if (event.mType == 1118229) {  //购买成功
            finish();
        }
    }

    @Override
    protected void dispatchNetResponse(String url, int requestTag, String result, Object data) {
        // The base class sees every response before the tag-specific handling below.
        super.dispatchNetResponse(url, requestTag, result, data);
        switch (requestTag) {
            // Package list: url is compared with status strings; "500" stores the bean and
            // refreshes the grid, anything else shows the load-failure state.
            case 593973:

                // Called first so the loading state ends whatever the outcome.
                loadSuccess();
                if (url.equals("500")) {
                    mBuyNumServiceBean = (RecruitBuyNumServiceBean) data;
                    setData();
                } else if (url.equals("-1")) {
                    loadFailure();
                } else {
                    loadFailure();
                }
                break;
            // Purchase result: "500" is success, "-1" a network failure toast, "506" a server
            // message dialog, and any other value a generic failure message.
            case 593972:
                cancelProgressDialog();
                if (url.equals("500")) {

                    // Posts code 1052710 with a null payload so subscribers elsewhere can react to
                    // the purchase.
                    EventBus.getDefault().post(new RecruitMethodEvent(null, 1052710));

                    RecruitBuyOperaEntity entity = new RecruitBuyOperaEntity();
                    // Relies on mBuyNumPosition still pointing at the package that was bought.
                    entity.object = mNumServiceList.get(mBuyNumPosition).amount;

                    switch (mBasicId) {
                        case 1:
                            entity.type = 1118226;
                            break;
                        case 2:
                            entity.type = 1118227;
                            break;
                        case 3:
                            entity.type = 1118225;
                            break;
                    }
                    RecruitRechargeSuccedActivity.launchRecruitRechargeSuccedActivity(mContext, entity);
                    // Finishes after starting the success screen so back does not return here.
                    finish();
                } else if (url.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if (url.equals("506")) {
                    try {
                        // The message comes from the "msg" field of the raw result; confirming the
                        // dialog reloads the packages.
                        JSONObject mObj = new JSONObject(result);
                        String msg = mObj.getString("msg");
                        ODialog.showOneDialog(mContext, "提示", "确定", msg, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                getWorkComServiceThread();
                            }
                        });
                    } catch (Exception e) {
                        // If result is not JSON or lacks "msg", the code falls back to the generic
                        // failure message.
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                    }
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
        }
    }

    //设置数据
    private void setData() {
        // Clearing first stops a reload from appending a second copy of every package.
        mNumServiceList.clear();
        if (mBuyNumServiceBean.list != null && mBuyNumServiceBean.list.size() > 0) {
            mNumServiceList.addAll(mBuyNumServiceBean.list);
            buyNumServiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Enabled look: theme background with 10 dp top and bottom padding and white text.
     */
    private void setSelectSureBuyBtn() {
        int btnPadding = DensityUtils.dip2px(mContext, 10);
        ThemeColorUtils.setBtnBgWithPaddingColor(recruitSureBuyBtn, 0, btnPadding, 0, btnPadding);
        recruitSureBuyBtn.setEnabled(true);
        recruitSureBuyBtn.setTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Disabled look: gray_e5 rectangle with 4 dp corners, same padding, and the button disabled so
     * it cannot be clicked.
     */
    private void setNormalSureBuyBtn() {
        int btnPadding = DensityUtils.dip2px(mContext, 10);
        int color = mContext.getResources().getColor(R.color.gray_e5);
        float raduis = DensityUtils.dip2px(BaseApplication.getInstance(), 4f);
        GradientDrawable bg = GradientDrawableUtils.getRectangleShapDrawable(color, 0, color, 0, 0, raduis, raduis, raduis, raduis);

        recruitSureBuyBtn.setBackgroundDrawable(bg);
        recruitSureBuyBtn.setPadding(0, btnPadding, 0, btnPadding);
        recruitSureBuyBtn.setEnabled(false);
        recruitSureBuyBtn.setTextColor(getResources().getColor(R.color.base_txt_three_color));
    }


    /**
     * Styles the certification button once with a rounded 4 dp background built from base_bg_color
     * and gray_e5; it stays enabled.
     */
    private void setApplyEtpBtn() {
        int btnPadding = DensityUtils.dip2px(mContext, 10);
        int fillColor = mContext.getResources().getColor(R.color.base_bg_color);
        int strokeColor = mContext.getResources().getColor(R.color.gray_e5);
        float raduis = DensityUtils.dip2px(BaseApplication.getInstance(), 4f);
        GradientDrawable bg = GradientDrawableUtils.getRectangleShapDrawable(fillColor, 0, strokeColor, 0, 0, raduis, raduis, raduis, raduis);

        recruitCertificationBtn.setBackgroundDrawable(bg);
        recruitCertificationBtn.setPadding(0, btnPadding, 0, btnPadding);
        recruitCertificationBtn.setTextColor(getResources().getColor(R.color.base_txt_three_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register in setRootView, so the finished activity gets no more
        // events.
        EventBus.getDefault().unregister(this);
        // Clears the bound view fields and click listeners.
        mUnbinder.unbind();
    }
}
