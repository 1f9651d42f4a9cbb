/*
 * Shows the form for placing a VIP "send" errand order and submits it. The order config bean is
 * reused from the application cache when it is under 24 hours old and is then refreshed from the
 * network in dispatchNetResponse. setData, setArea and setBottom turn that bean into the surcharge
 * tip, the area tags and the submit button text, which can show the fee, a recharge prompt or a
 * closed notice. The user describes the goods by text or by a voice recording, adds up to
 * MAXIMGSIZE photos and picks a count. Submitting checks the balance, uploads the images one by
 * one, then the voice file, then places the order. On success it opens the order detail and swaps
 * in a fresh instance of this fragment.
 */
package com.melritra.zailuliang.activity.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.MyMoneyRechargeActivity;
import com.melritra.zailuliang.adapter.forum.ForumPublishContentImgsGridAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.delivery.RunnerSendTimeEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.runerrands.RunErrandsAddOrderBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;
import com.melritra.zailuliang.data.takeaway.SurchargeTimeEntity;
import com.melritra.zailuliang.ease.VoiceView;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.RunErrandsUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.dialog.runerrands.RunErrandsVoiceDialog;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-order state (selected area index, order count, text or voice mode, uploaded server paths) is
 * kept in fields, so it survives only as long as this instance. Most methods read mMainSendBean
 * without a null check, so they must run only after loadData or dispatchNetResponse has set it.
 */
public class RunErrandsVipSendFragment extends BaseFragment {
    /**
     * 最大可上传图片数量
     */
    private static final int MAXIMGSIZE = 5;
    TextView mCloseHintTv;
    View mCloseTisLl;
    TextView mCloseTisTv;
    View mCloseTisOtherLl;
    TextView mSenderStr;
    /**
     * Set in initGridView with a divisor of MAXIMGSIZE and set again in initData with a divisor of
     * 3. The camera result decodes its thumbnail to whichever value was written last.
     */
    private int gridItmeWidth;
    private int gridItmeHeight;
    private ForumPublishContentImgsGridAdapter imgGridAdapter;
    /**
     * Backs the image grid. An item whose localPic is empty is the "add" placeholder. It is kept
     * as the last entry, and new images are inserted just before it.
     */
    private ArrayList<ForumPublishContentImgsItem> imgItems;
    private LoginBean mLoginBean;
    /**
     * Order config from the server or the application cache. Its userbalance string is changed
     * here after a recharge or an insufficient-balance reply, and the bean is then cached again.
     */
    private RunErrandsSendBean mMainSendBean;
    /**
     * Index into mMainSendBean.runtags of the selected delivery area. It starts at 0, so setArea
     * preselects the first tag, and commit sends that tag's name and id.
     */
    private int area = 0;
    /**
     * Per-unit fee for the selected area. It is only written when vip_fee_type is 2: the area's vf
     * when isrunfee is 1, otherwise vip_run_fee. getSelEntity may multiply it by a time-period
     * factor.
     */
    private double mVf;
    private SpannableString mSpannableString;
    private Drawable mInputHintDrawable;
    private boolean isViewCreated;
    /**
     * 是否为文字输入
     */
    private boolean isTextType;

    /**
     * Reused buffer; initGoodEditView clears it with setLength(0) before building the hint text.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    private View mView;
    private Unbinder mUnbinder;
    /**
     * Rebuilt by getSelEntity on each fee calculation to hold the fee that applies now.
     */
    private RunnerSendTimeEntity selEntity;
    /**
     * 底部弹窗
     */
    private BottomMenuDialog bottomMenuDialog = null;
    /**
     * 拍照图片存放的路径
     */
    private String cameraFile;
    /**
     * Local path of the last recording. It is cleared when the user switches back to text, so
     * uploadRecord then skips the voice upload.
     */
    private String filePath;
    /**
     * Recording length reported by the voice dialog, sent as the "time" field of the voice upload.
     */
    private int time;
    /**
     * Server path of the uploaded voice file. submission resets it to null, so an order without
     * voice sends null.
     */
    private String serverPath;
    /**
     * Server paths of the uploaded images, in grid order. A new list is created for each
     * submission, and commit turns it into a JSON array.
     */
    private ArrayList<String> serverPicPath;
    private RunErrandsVoiceDialog mVoiceDialog;
    /**
     * Corner radius in pixels (4dp) for the unselected area-tag background; mSolidColor is that
     * background's fill.
     */
    private int mRadio;
    private GradientDrawable mRectangBgDrawable;
    private int mSolidColor;

    /**
     * Upper bound for orderNumber, enforced by the TextWatcher and the add button.
     */
    private int maxnum = MAXIMGSIZE;
    /**
     * Number of items ordered, kept between 1 and maxnum. It multiplies the unit fee and caps how
     * many images may be submitted.
     */
    private int orderNumber = 1;

    /**
     * Request code that onActivityResult matches to handle the photo written to cameraFile.
     */
    private static final int REQUEST_CODE_CAMERA = 1002;
    ScrollView mScrollView;
    TextView mContactTv;
    ImageView mInputTextIv;
    ImageView mInputRecordIv;
    RelativeLayout mSpeechInputRl;
    TextView mSuchargeTipTv;
    RelativeLayout mTextInputRl;
    View mainView;
    LoadDataView mLoadDataView;

    ImageView mNumberSub;
    ImageView mNumberAdd;
    EditText mNumberEt;

    EditText mGoodsEt;
    FlowLayout mAreaFl;
    IGridView mImgTempleteGv;
    TextView mPhoneTv;
    TextView mAreaTv;
    TextView mSubmitTv;
    /**
     * Request code for the recharge screen. A RESULT_OK reply adds the recharged amount to the
     * cached balance.
     */
    public static final int REQ_MONEYCHARGE = 1001;
    RelativeLayout mOrderFreeRl;
    /**
     * Surcharge of the time window that matched during the last fee calculation, or 0. It is
     * passed to the cost-explanation screen.
     */
    private double otherFee;
    TextView mReRecordingTv;
    VoiceView mVoiceView;

    /**
     * Loads data when the fragment becomes visible. Calls made before the view exists are ignored
     * by the guard in loadData.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadData();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound before isViewCreated is set, so loadData never touches
        // unbound views.
        mView = inflater.inflate(R.layout.runerrands_fragment_vip_send_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        isViewCreated = true;
        // An industry id of 769 switches the label to service-fee wording; any other id uses
        // delivery-fee wording. setBottomInfo repeats the same choice.
        if (Constant.INDUSTRY_ID == 769) {
            mSenderStr.setText("服务费将在跑腿小哥取件后算出");
        } else {
            mSenderStr.setText("配送费将在跑腿小哥取件后算出");
        }

        return mView;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // The form opens in text mode; voice mode is entered only after a recording completes.
        isTextType = true;
        // Lets the failure view retry the config request.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                loadData();
            }
        });
        initGoodEditView();
        initGridView();
        initNum();
        // Places the caret after the current count so typing replaces or extends it naturally.
        mNumberEt.setSelection(mNumberEt.getText().length());

        // Scrolls back to the top after a 200 ms delay. The null check covers the field being
        // cleared if the view is unbound before the runnable fires.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mScrollView != null)
                    mScrollView.scrollTo(0, 0);
            }
        }, 200);
        // Tapping the background hides the soft keyboard.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                softHideDimmiss();
            }
        });

    }

    /**
     * Hides the soft keyboard for the focused view. When nothing has focus, getCurrentFocus
     * returns null, and the resulting exception is caught and logged instead of crashing.
     */
    public void softHideDimmiss() {
        try {
            InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null)
                ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception ex) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

    /**
     * Builds the goods hint with an inline icon in place of the "[#input_hint]" token. The icon is
     * scaled to 15dp high, keeping its aspect ratio: with a 30×20 drawable and 15dp = 45px, width
     * = 30*45/20 = 67px after integer division.
     */
    private void initGoodEditView() {
        stringBuilder.setLength(0);
        stringBuilder.append("[#input_hint]").append(" ").append(getString(R.string.runerrands_vip_send_goods_hint));
        mSpannableString = new SpannableString(stringBuilder);
        mInputHintDrawable = mContext.getResources().getDrawable(R.drawable.runerrands_input_hint);
        int height = DensityUtils.dip2px(mContext, 15);
        int width = mInputHintDrawable.getMinimumWidth() * height / mInputHintDrawable.getMinimumHeight();
        mInputHintDrawable.setBounds(0, 0, width, height);
        VerticalImageSpan mImageSpan = new VerticalImageSpan(mInputHintDrawable);
        // Start and end of the token in the built text; the image span covers exactly those
        // characters, so the token text itself is not shown.
        int input_hint_start = stringBuilder.indexOf("[#input_hint]");
        int input_hint_ = input_hint_start + "[#input_hint]".length();
        if (input_hint_start >= 0)
            mSpannableString.setSpan(mImageSpan, input_hint_start, input_hint_, 1);
        mGoodsEt.setHint(mSpannableString);
        // While focused the field shows the plain hint without the icon; losing focus restores the
        // icon version.
        mGoodsEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    mGoodsEt.setHint(getString(R.string.runerrands_vip_send_goods_hint));
                else
                    mGoodsEt.setHint(mSpannableString);
            }
        });
        // Clearing focus makes the icon hint the one first shown.
        mGoodsEt.clearFocus();
    }

    /**
     * Sizes each grid cell as (screen width − 65dp − 40dp) / MAXIMGSIZE: on a 1080px screen at
     * density 3 that is (1080 − 195 − 120) / 5 = 153px. The list starts with just the placeholder.
     */
    private void initGridView() {
        int padding = Util.dip2px(mContext, 65);
        int itemSpance = Util.dip2px(mContext, 40);
        int space = DensityUtils.getScreenW(mContext) - padding - itemSpance;
        int len = space / MAXIMGSIZE;
        gridItmeWidth = len;
        gridItmeHeight = len;
        imgItems = new ArrayList<>();
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        imgItems.add(item);
        imgGridAdapter = new ForumPublishContentImgsGridAdapter(getActivity(), imgItems, new BitmapParam(gridItmeWidth, gridItmeHeight), 1);
        imgGridAdapter.setClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The adapter stores each item in the view's R.id.selected_view tag, so the delete
                // button knows which item to remove.
                ForumPublishContentImgsItem data = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(data);
            }
        });
        mImgTempleteGv.setAdapter(imgGridAdapter);

        mImgTempleteGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                // An empty local path means the placeholder was tapped, which opens the photo
                // menu; a real image opens the preview at that position.
                if (StringUtils.isNullWithTrim(imgItems.get(position).getLocalPic())) {
                    showAddPicPop();
                } else {
                    gotoShowImgs(position);
                }
            }
        });
    }

    /**
     * Same keyboard hiding as softHideDimmiss, using mContext; any failure, such as a null focus
     * view, is logged.
     */
    private void closeKeyBoard() {
        try {
            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * Keeps the typed count inside 1..maxnum and mirrors it into orderNumber. "0" is rewritten to
     * "1"; "9" with maxnum 5 becomes "5" with a toast. Empty text sets orderNumber to 1 without
     * rewriting the field. Each s.replace fires this watcher again, which then sees the corrected
     * value.
     */
    private void initNum() {
        mNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString();
                if (!StringUtils.isNullWithTrim(num)) {
                    Integer integar = Integer.valueOf(num);
                    if (integar == 0) {
                        integar = 1;
                        s.replace(0, num.length(), integar + "");
                    }
                    if (integar > maxnum) {
                        s.replace(0, num.length(), maxnum + "");
                        ToastUtils.showShortToast(mContext, "最多只能购买" + maxnum + "件哦");
                        orderNumber = maxnum;
                    } else {
                        orderNumber = integar;
                    }
                } else {
                    orderNumber = 1;
                }
                // The fee depends on the count only when vip_fee_type is 2, so only then is the
                // button text recomputed.
                if (mMainSendBean != null && mMainSendBean.vip_fee_type == 2)
                    setBottom();
                // The minus icon is greyed at 1, and the plus icon at 5 or more, to show the
                // limits.
                if (orderNumber <= 1) {
                    mNumberSub.setImageDrawable(mContext.getResources().getDrawable(R.drawable.itme_no_subtraction));
                } else {
                    mNumberSub.setImageDrawable(mContext.getResources().getDrawable(R.drawable.itme_subtraction));
                }
                if (orderNumber >= 5) {
                    mNumberAdd.setImageDrawable(mContext.getResources().getDrawable(R.drawable.itme_no_add));
                } else {
                    mNumberAdd.setImageDrawable(mContext.getResources().getDrawable(R.drawable.itme_add));
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ThemeColorUtils.setBtnBgColor(mSubmitTv);
        mSolidColor = getResources().getColor(R.color.base_page_bgcolor);
        mRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 4);

        // The login bean must be read before loadData, because loadData passes mLoginBean.id to
        // the request.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loadData();

        // Overrides the sizes from initGridView with a three-column formula: on a 1080px screen at
        // density 3, (1080 − 294 − 48) / 3 = 246px.
        int padding = Util.dip2px(mContext, 53 + 45);
        int itemSpance = Util.dip2px(mContext, 16);
        int space = DensityUtils.getScreenW(mContext) - padding - itemSpance;
        int len = space / 3;
        gridItmeWidth = len;
        gridItmeHeight = len;
    }

    /**
     * 判断是否开启充值
     */
    private boolean isProvideRecharge() {
        // Returns true only when the home result, its about entity and recharge_flag == 1 are all
        // present; any missing piece counts as recharge disabled.
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        if (homeResultBean != null) {
            AppAboutEntity appAboutEntity = homeResultBean.getAbout();
            if (appAboutEntity != null && appAboutEntity.recharge_flag == 1)
                return true;
        }
        return false;
    }

    /**
     * 获取当前可用时间的代送费
     */
    private double getSelEntity() {
        // Only when vip_fee_power is 1 are the time periods in fsetup checked. The first period
        // that passes both DateUtils checks gives mVf × its factor l, rounded to two decimals: mVf
        // 5 and l 1.5 give 7.5. With no matching period, or an empty list, mVf is returned
        // unchanged. selEntity records the fee in the power-1 cases only.
        if (mMainSendBean.vip_fee_power == 1) {
            List<RunErrandsSendBean.FsetupBean> fsetup = mMainSendBean.fsetup;
            if (fsetup != null && !fsetup.isEmpty()) {
                selEntity = null;
                for (int i = 0; i < fsetup.size(); i++) {
                    String startTime = fsetup.get(i).startTime;
                    String endTime = fsetup.get(i).endTime;
                    boolean withinTimeRange = DateUtils.withCurrenTime(endTime);
                    if (withinTimeRange && !DateUtils.withCurrenEqualTime(startTime)) {
                        selEntity = new RunnerSendTimeEntity();
                        double fee = MathExtendUtil.save2pointWidthDouble(MathExtendUtil.multiply(mVf, fsetup.get(i).l));
                        selEntity.setFee(fee);
                        return fee;
                    }
                }
                selEntity = new RunnerSendTimeEntity();
                selEntity.setFee(mVf);
                return mVf;
            }
            selEntity = new RunnerSendTimeEntity();
            selEntity.setFee(mVf);
            return mVf;
        }
        return mVf;
    }

    private void loadData() {
        // Does nothing until the view exists and the fragment is visible; both setUserVisibleHint
        // and initData funnel through here.
        if (!isViewCreated || !getUserVisibleHint()) return;
        RunErrandsSendBean errandsSendBean = mAppcation.getRunErrandsVipCfgBean();
        // The cached bean is reused only if it has a save time and is under 24 whole hours old.
        // The offset is truncated to hours, so 23h59m counts as 23 and is reused, while 24h is
        // not.
        if (errandsSendBean != null && errandsSendBean.getSaveTime() > 0) {
            long offset = System.currentTimeMillis() - errandsSendBean.getSaveTime();
            offset = offset / 1000 / 60 / 60;
            if (offset < 24)
                mMainSendBean = errandsSendBean;
        }
        // With a usable bean the form is drawn at once and refreshed in the background; without
        // one the loading view is shown until the reply arrives. Both paths request a fresh
        // config.
        if (mMainSendBean != null) {
            setData();
            RunErrandsHelper.getTunErrandsVip(this, mLoginBean.id);
        } else {
            mLoadDataView.loading();
            RunErrandsHelper.getTunErrandsVip(this, mLoginBean.id);
        }
    }

    @Override
    protected void dispatchNetResponse(String errType, int errno, String strMsg, Object retData) {
        switch (errno) {
            // Reply carrying the order config. It is skipped once the view is destroyed, because
            // setData writes to views.
            case 71425:
                if (!isViewCreated)
                    break;
                if ("500".equals(errType)) {
                    RunErrandsSendBean sendBean = (RunErrandsSendBean) retData;
                    if (sendBean != null) {
                        mLoadDataView.loadSuccess();
                        // Stamping the save time before caching is what lets loadData apply its
                        // 24-hour reuse rule later.
                        sendBean.setSaveTime(System.currentTimeMillis());
                        mAppcation.setRunErrandsVipCfgBean(sendBean);
                        mMainSendBean = sendBean;
                        setData();
                    } else
                        mLoadDataView.loadFailure();
                } else {
                    // An errType of "-1" gets the no-network message; other errors show retData's
                    // text when present.
                    if ("-1".equals(errType)) {
                        mLoadDataView.loadFailure(TipStringUtils.noNetworkCheckNetwork());
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        if (retData != null)
                            mLoadDataView.loadFailure(retData.toString());
                        else
                            mLoadDataView.loadFailure();
                    }
                }
                break;
            case 71428:
                // Reply to the order placement. The progress dialog is dismissed first, whatever
                // the outcome.
                cancelProgressDialog();
                if ("500".equals(errType)) {
                    if (retData != null && retData instanceof RunErrandsAddOrderBean) {
                        // Writes the login bean back to preferences and the application before
                        // opening the new order's detail screen. clearData then resets the form.
                        BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance()).putObject(mLoginBean, "APP_USER_KEY");
                        BaseApplication.getInstance().setLoginBean(mLoginBean);
                        RunErrandsAddOrderBean bean = (RunErrandsAddOrderBean) retData;
                        RunErrandsNewOrderDetailsActivity.launcher(mContext, mLoginBean.id, bean.getOrderId());
                        clearData();
                    } else
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), strMsg);
                } else {
                    if ("-1".equals(errType)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else if ("511".equals(errType)) {
                        ToastUtils.showShortToast(mContext, "您的余额不足，请先充值");
                        JSONObject parse;
                        try {
                            parse = new JSONObject(new JSONObject(strMsg).optString("msg"));
                        } catch (JSONException e) {
                            OLog.e(e.toString());
                            Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), strMsg);
                            return;
                        }
                        mMainSendBean.userbalance = parse.optString("userbalance");
                        mAppcation.setRunErrandsVipCfgBean(mMainSendBean);
                        setBottom();
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), strMsg);
                    }
                }
                break;
        }

    }

    /**
     * Resets the form by giving the parent a brand-new instance of this fragment, which discards
     * the text, voice, images and count held in fields. If the parent is not
     * RunErrandsMainFragment, nothing is reset.
     */
    private void clearData() {
        if (getParentFragment() != null && getParentFragment() instanceof RunErrandsMainFragment) {
            RunErrandsMainFragment runErrandsMainFragment = (RunErrandsMainFragment) getParentFragment();
            RunErrandsVipSendFragment vipSendFragment = new RunErrandsVipSendFragment();
            runErrandsMainFragment.setVipSendFragment(vipSendFragment);
            runErrandsMainFragment.changeFragment(vipSendFragment, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isViewCreated stops loadData and the config reply from writing to the unbound
        // views.
        mUnbinder.unbind();
        isViewCreated = false;
    }

    /**
     * Shows the surcharge tip when the current time in epoch seconds falls inside any surcharge
     * window, both ends inclusive: at 1000 a window of 900..1000 matches. setArea runs before
     * setBottom so that mVf comes from the selected area before the fee text is built.
     */
    public void setData() {
        if (mMainSendBean != null) {
            List<SurchargeTimeEntity> surchargeList = mMainSendBean.surchargeList;
            if (surchargeList != null && !surchargeList.isEmpty()) {
                long timeStamp = System.currentTimeMillis() / 1000;
                boolean surcharge = false;
                if (timeStamp > 0) {
                    for (SurchargeTimeEntity entity : mMainSendBean.surchargeList) {
                        if (timeStamp >= entity.starttime && timeStamp <= entity.endtime) {
                            surcharge = true;
                            break;
                        }
                    }
                }

                if (surcharge)
                    mSuchargeTipTv.setVisibility(View.VISIBLE);
                else
                    mSuchargeTipTv.setVisibility(View.GONE);
            } else {
                mSuchargeTipTv.setVisibility(View.GONE);
            }
        }
        setArea();
        mPhoneTv.setText("手机号码：" + mLoginBean.mobile);
        mAreaTv.setText(mMainSendBean.vipaddress);
        setBottom();
    }

    /**
     * Chooses one of three states. If runStatus is 1 and the current time is within sendTime, the
     * fee info is shown and submit is enabled. If runStatus is 1 outside those hours, a hint with
     * a clickable service-hours link appears. Any other runStatus shows a closed notice, or
     * closeMsg in its own panel when present. Submit is disabled at alpha 51 of 255 in both closed
     * states.
     */
    private void setBottom() {
        if (mMainSendBean.runStatus == 1) {
            mCloseTisLl.setVisibility(View.GONE);
            mCloseTisOtherLl.setVisibility(View.VISIBLE);
            if (RunErrandsUtil.isUseful(mMainSendBean.sendTime)) {
                setBottomInfo();
                mCloseHintTv.setVisibility(View.GONE);
                mSubmitTv.setEnabled(true);
                ThemeColorUtils.setBtnBgColorNoRadio(mSubmitTv);
            } else {
                mOrderFreeRl.setVisibility(View.GONE);
                mCloseHintTv.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString("当前时间暂停服务,暂时无法下单  查看服务时间>>");
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        // Lists each service period as a "start~end" line in the dialog.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < mMainSendBean.sendTime.size(); i++) {
                            stringBuffer.append(mMainSendBean.sendTime.get(i).start);
                            stringBuffer.append("~");
                            stringBuffer.append(mMainSendBean.sendTime.get(i).end);
                            stringBuffer.append(" \n");
                        }
                        ODialog.showOneDialog(mContext, "帮我送服务时间", "知道了", stringBuffer.toString(),
                                new DialogCallBack() {
                                    @Override
                                    public void onCallBack() {
                                    }
                                });
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Styles the link at 12dp in the highlight colour without an underline.
                        ds.setTextSize(DensityUtils.dip2px(mContext, 12));
                        ds.setColor(getResources().getColor(R.color.base_highlight_username_color));
                        ds.setUnderlineText(false);
                    }
                }, 17, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mCloseHintTv.setText(ss);
                // Without LinkMovementMethod the TextView would not pass clicks to the
                // ClickableSpan.
                mCloseHintTv.setMovementMethod(LinkMovementMethod.getInstance());
                mSubmitTv.setEnabled(false);
                mSubmitTv.getBackground().setAlpha(51);
            }
        } else {
            mOrderFreeRl.setVisibility(View.GONE);
            mCloseHintTv.setVisibility(View.VISIBLE);
            mCloseHintTv.setText("跑腿服务暂时关闭，敬请期待");
            mSubmitTv.getBackground().setAlpha(51);
            mSubmitTv.setEnabled(false);
            if (!StringUtils.isNullWithTrim(mMainSendBean.closeMsg)) {
                mCloseHintTv.setVisibility(View.GONE);
                mCloseTisTv.setText("" + mMainSendBean.closeMsg);
                mCloseTisLl.setVisibility(View.VISIBLE);
                mCloseTisOtherLl.setVisibility(View.GONE);
                // Stretches the close-message panel to the screen height minus 280dp so it fills
                // the page.
                mCloseTisLl.setMinimumHeight(DensityUtils.getScreenH(mContext) - DensityUtils.dip2px(mContext, 280));
            } else {
                mCloseHintTv.setVisibility(View.VISIBLE);
                mCloseTisLl.setVisibility(View.GONE);
                mCloseTisOtherLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Enables the inputs and sets the submit text. When prepayment applies (precharge 1 and
     * recharge enabled), a balance of 0 or less asks for a recharge, naming the owed amount when
     * negative. Otherwise, for vip_fee_type 2, the button shows the fee if the balance covers it.
     * userbalance must be a numeric string, since Double.valueOf throws otherwise.
     */
    private void setBottomInfo() {
        mNumberEt.setEnabled(true);
        mGoodsEt.setEnabled(true);
        mOrderFreeRl.setVisibility(View.VISIBLE);
        if (mMainSendBean.precharge == 1 && isProvideRecharge()) {
            if (Double.valueOf(mMainSendBean.userbalance) <= 0) {
                if (Double.valueOf(mMainSendBean.userbalance) < 0) {
                    String money = MoneysymbolUtils.getCurMoneysybolLabel();
                    // For a balance of "-3.5" this shows the absolute amount 3.5, formatted by
                    // isHashDeimalPoint, as the unpaid fee.
                    String absolute = MathExtendUtil.isHashDeimalPoint(String.valueOf(Math.abs(Double.valueOf(mMainSendBean.userbalance))));
                    if (Constant.INDUSTRY_ID == 769) {
                        mSubmitTv.setText("您有" + money + absolute + "服务费还未支付，请先充值>");
                    } else {
                        mSubmitTv.setText("您有" + money + absolute + "配送费还未支付，请先充值>");
                    }
                } else {
                    mSubmitTv.setText("您的余额不足，请先充值>");
                }
                // With no usable balance under per-unit pricing, the fee row is hidden, since the
                // button already asks for a recharge.
                if (mMainSendBean.vip_fee_type == 2)
                    mOrderFreeRl.setVisibility(View.GONE);
            } else {
                if (mMainSendBean.vip_fee_type == 2) {
                    // isrunfee 0 hides the fee row; otherwise the row notes that fees differ by
                    // area.
                    if (mMainSendBean.isrunfee == 0) {
                        mOrderFreeRl.setVisibility(View.GONE);
                    } else {
                        mOrderFreeRl.setVisibility(View.VISIBLE);
                        if (Constant.INDUSTRY_ID == 769) {
                            mSenderStr.setText("每个收货区域的服务费可能不同哦");
                        } else {
                            mSenderStr.setText("每个收货区域的配送费可能不同哦");
                        }
                    }
                    String money = MoneysymbolUtils.getCurMoneysybolLabel();
                    // Fee = unit fee × count, plus the first matching surcharge. For example, a
                    // unit of 5 and a count of 3 give 15, and a surcharge of 2 makes 17; with a
                    // balance of "16", 16 < 17 shows the recharge prompt.
                    double fee = MathExtendUtil.multiply(getSelEntity(), orderNumber);
                    // Reset on every calculation, so a surcharge window that has passed does not
                    // stay in otherFee.
                    otherFee = 0;
                    if (mMainSendBean != null && mMainSendBean.surchargeList != null && !mMainSendBean.surchargeList.isEmpty()) {
                        long timeStamp = System.currentTimeMillis() / 1000;
                        if (timeStamp > 0) {
                            for (SurchargeTimeEntity entity : mMainSendBean.surchargeList) {
                                if (timeStamp >= entity.starttime && timeStamp <= entity.endtime) {
                                    // Only the first matching window is added; the loop breaks so
                                    // overlapping windows are not summed.
                                    fee = MathExtendUtil.add(fee, entity.fee);
                                    otherFee = entity.fee;
                                    break;
                                }
                            }
                        }
                    }
                    String valueOf = MathExtendUtil.isHashDeimalPoint(String.valueOf(fee));
                    if (Double.valueOf(mMainSendBean.userbalance) >= fee) {
                        if (Constant.INDUSTRY_ID == 769) {
                            mSubmitTv.setText("确认下单（服务费" + money + valueOf + "）");
                        } else {
                            mSubmitTv.setText("确认下单（配送费" + money + valueOf + "）");
                        }
                    } else {
                        mSubmitTv.setText("您的余额不足，请先充值>");
                    }
                } else
                    mSubmitTv.setText("确认下单");
            }
        } else {
            // Without prepayment the fee is computed the same way but always shown, regardless of
            // the balance.
            if (mMainSendBean.vip_fee_type == 2) {
                if (mMainSendBean.isrunfee == 0) {
                    mOrderFreeRl.setVisibility(View.GONE);
                } else {
                    mOrderFreeRl.setVisibility(View.VISIBLE);
                    if (Constant.INDUSTRY_ID == 769) {
                        mSenderStr.setText("每个收货区域的服务费可能不同哦");
                    } else {
                        mSenderStr.setText("每个收货区域的配送费可能不同哦");
                    }
                }
                String money = MoneysymbolUtils.getCurMoneysybolLabel();
                double fee = MathExtendUtil.multiply(getSelEntity(), orderNumber);
                otherFee = 0;
                if (mMainSendBean != null && mMainSendBean.surchargeList != null && !mMainSendBean.surchargeList.isEmpty()) {
                    long timeStamp = System.currentTimeMillis() / 1000;
                    if (timeStamp > 0) {
                        for (SurchargeTimeEntity entity : mMainSendBean.surchargeList) {
                            if (timeStamp >= entity.starttime && timeStamp <= entity.endtime) {
                                fee = MathExtendUtil.add(fee, entity.fee);
                                otherFee = entity.fee;
                                break;
                            }
                        }
                    }
                }
                String valueOf = MathExtendUtil.isHashDeimalPoint(String.valueOf(fee));
                if (Constant.INDUSTRY_ID == 769) {
                    mSubmitTv.setText("确认下单（服务费" + money + valueOf + "）");
                } else {
                    mSubmitTv.setText("确认下单（配送费" + money + valueOf + "）");
                }
            } else
                mSubmitTv.setText("确认下单");
        }
    }

    /**
     * Rebuilds the area tags from runtags. Each tag's index is stored as its view tag, matching
     * its child index in mAreaFl because tags are added in order. Clicking a different tag
     * repaints the previous one as unselected, updates mVf and redraws the bottom. With no tags
     * the row is hidden and mVf keeps its old value.
     */
    private void setArea() {
        mAreaFl.removeAllViews();
        if (mMainSendBean.runtags != null && mMainSendBean.runtags.size() > 0) {
            mAreaFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < mMainSendBean.runtags.size(); i++) {
                View item = LayoutInflater.from(mContext).inflate(R.layout.runerrands_vip_area_item_ll, null);
                TextView tv_host_searchname = (TextView) item.findViewById(R.id.tv_host_searchname);
                tv_host_searchname.setText(mMainSendBean.runtags.get(i).name);
                mAreaFl.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv_host_searchname.setTag(i);
                tv_host_searchname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the tag that is already selected changes nothing.
                        if (area == (int) view.getTag())
                            return;
                        view.setSelected(true);
                        ThemeColorUtils.setBtnBgColor(view);
                        if (area >= 0) {
                            View lastView = mAreaFl.getChildAt(area);
                            TextView tvName = (TextView) lastView.findViewById(R.id.tv_host_searchname);
                            tvName.setSelected(false);
                            mRectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mSolidColor, 0, mSolidColor,
                                    0, 0, mRadio, mRadio, mRadio, mRadio);
                            tvName.setBackgroundDrawable(mRectangBgDrawable);
                        }
                        area = (int) view.getTag();
                        // Under per-unit pricing a new area can change the unit fee, so mVf is
                        // refreshed and the bottom redrawn.
                        if (mMainSendBean.vip_fee_type == 2) {
                            if (mMainSendBean.isrunfee == 1)
                                mVf = mMainSendBean.runtags.get(area).vf;
                            else
                                mVf = mMainSendBean.vip_run_fee;
                            setBottom();
                        }
                    }
                });
                // The tag at the current area index is selected while building. Under per-unit
                // pricing this also sets mVf, which is why setData calls setArea before setBottom.
                if (area == i) {
                    if (mMainSendBean.vip_fee_type == 2) {
                        if (mMainSendBean.isrunfee == 1)
                            mVf = mMainSendBean.runtags.get(area).vf;
                        else
                            mVf = mMainSendBean.vip_run_fee;
                        setBottom();
                    }
                    tv_host_searchname.setSelected(true);
                    int btnBgColor = SkinUtils.getInstance().getBtnBgColor();
                    float rectangRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
                    tv_host_searchname.setBackgroundDrawable(GradientDrawableUtils.getRectangleShapDrawable(btnBgColor, 0, btnBgColor,
                            0, 0, rectangRadio, rectangRadio, rectangRadio, rectangRadio));
                } else {
                    tv_host_searchname.setSelected(false);
                    mRectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mSolidColor, 0, mSolidColor,
                            0, 0, mRadio, mRadio, mRadio, mRadio);
                    tv_host_searchname.setBackgroundDrawable(mRectangBgDrawable);
                }
            }
        } else
            mAreaFl.setVisibility(View.GONE);
    }

    /**
     * 跳转到查看图片界面
     *
     * @param position 当前item位置
     */
    private void gotoShowImgs(int position) {
        // Hands the whole list, placeholder included, to the preview, so grid positions line up
        // with preview positions.
        IntentUtils.showImgsActivity(
                mContext, (List) imgItems,
                position);
    }

    /**
     * 显示照片选择弹窗
     */
    private void showAddPicPop() {
        // Both menu entries dismiss the menu after starting their picker.
        bottomMenuDialog = new BottomMenuDialog.Builder(mContext)
                .addMenu(getResources().getString(R.string.dialog_item_photo_tag),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳到相册
                                selectPic();
                                bottomMenuDialog.dismiss();
                            }
                        }).addMenu(getResources().getString(R.string.dialog_item_take_photo_tag),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳到拍照
                                camera();
                                bottomMenuDialog.dismiss();
                            }
                        }).create();
        bottomMenuDialog.show();
    }

    /**
     * Routes clicks from the form's controls by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switching to text asks for confirmation first. On confirm it drops the recording
            // path and swaps the panels, so a later submit sends text.
            case R.id.input_text_iv://切换文字
                DialogUtils.ComfirmDialog.showRunerrandsDialog(
                        mContext, getString(R.string.runerrands_dialog_abandon_record),
                        getString(R.string.runerrands_dialog_ok_btn),
                        getString(R.string.runerrands_dialog_cancel_btn), new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                isTextType = true;
                                filePath = null;
                                mSpeechInputRl.setVisibility(View.GONE);
                                mTextInputRl.setVisibility(View.VISIBLE);
                            }
                        }, null).show();
                break;
            case R.id.input_record_iv://切换语音
                voice();
                break;
            case R.id.cost_detail_tv://查看费用详情
                // Passes the surcharge found by the last fee calculation.
                RunErrandsVipCostExplainActivity.launcher(mContext, mMainSendBean, otherFee);
                break;
            case R.id.submit_tv://提交订单
                outOrderSendData();
                break;
            case R.id.contact_tv://联系客服
                // With no phone number configured, the support screen opens; otherwise the user
                // confirms before the call.
                HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                AppAboutEntity appAboutEntity = homeResult != null ? homeResult.getAbout() : null;
                if (appAboutEntity == null || StringUtils.isNullWithTrim(appAboutEntity.phone)) {
                    IntentUtils.showActivity(mContext, KeFuActivity.class);
                } else {
                    DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, appAboutEntity.phone, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            requestPhonePerssion(appAboutEntity.phone);
                        }
                    });
                }
                break;
            case R.id.re_recording_tv://重新录制
                DialogUtils.ComfirmDialog.showRunerrandsDialog(
                        mContext, getString(R.string.runerrands_dialog_again_record),
                        "确定", "取消", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                voice();
                            }
                        }, null).show();
                break;
            // The minus button stops at 1 and the plus button at maxnum. setText then fires the
            // TextWatcher, which normalises the value and refreshes the icons again.
            case R.id.number_sub:
                orderNumber--;
                if (orderNumber == 0)
                    orderNumber = 1;
                if (mMainSendBean.vip_fee_type == 2)
                    setBottom();
                mNumberEt.setText("" + orderNumber);
                mNumberEt.setSelection(mNumberEt.getText().length());
                break;
            case R.id.number_add:
                orderNumber++;
                if (orderNumber > maxnum) {
                    orderNumber = maxnum;
                }
                if (mMainSendBean.vip_fee_type == 2)
                    setBottom();
                mNumberEt.setText("" + orderNumber);
                mNumberEt.setSelection(mNumberEt.getText().length());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful recharge, the "money" extra (0 when absent) is added to the balance:
        // "2.5" plus 10 gives "12.5". The bean is redrawn and re-cached with a new save time.
        if (REQ_MONEYCHARGE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                double money = 0;
                if (data != null)
                    money = data.getDoubleExtra("money", 0);
                double balance = Double.parseDouble(mMainSendBean.userbalance);
                double nowMoney = MathExtendUtil.add(money, balance);
                mMainSendBean.userbalance = String.valueOf(nowMoney);
                setBottom();
                mLoadDataView.loadSuccess();
                mMainSendBean.setSaveTime(System.currentTimeMillis());
                mAppcation.setRunErrandsVipCfgBean(mMainSendBean);
            }
        } else {
            // A camera result is decoded to a gridItmeWidth square and added as one image; nothing
            // happens if cameraFile was never set.
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
                if (cameraFile == null) {
                    return;
                }
                BitmapParam param = new BitmapParam();
                param.setDesHeight(gridItmeWidth);
                param.setDesWidth(gridItmeWidth);
                LocalImageHelper.LocalFile currentFile = BitmapUtil.getCaremePhoto(cameraFile, param);
                resultForImages(currentFile);
            }
        }
    }

    /**
     * After audio permission is granted, any open voice dialog is dismissed before a new one is
     * created. A completed recording stores its path and length, switches to voice mode, loads it
     * into mVoiceView and shows the speech panel in place of the text panel.
     */
    private void voice() {
        PermissionUtils.getAUDIOPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                if (mVoiceDialog != null) {//跳转语音弹窗
                    mVoiceDialog.dismiss();
                    mVoiceDialog = null;
                }
                mVoiceDialog = new RunErrandsVoiceDialog(mContext, true, new RunErrandsVoiceDialog.VoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        filePath = voiceFilePath;
                        isTextType = false;
                        time = voiceTimeLength;
                        mVoiceView.loadData(null, filePath, time, false);
                        if (mSpeechInputRl.getVisibility() == View.GONE) {
                            mSpeechInputRl.setVisibility(View.VISIBLE);
                            mTextInputRl.setVisibility(View.GONE);
                        }

                    }
                });
                mVoiceDialog.show();
            }

            @Override
            public void onFailed() {

            }
        }, null, null);
    }

    /**
     * 提交数据
     */
    private void outOrderSendData() {
        // With prepayment enabled, a balance of 0 or less opens the recharge screen. Under
        // per-unit pricing a balance below unit fee × count does the same. Every other case goes
        // straight to submission.
        if (mMainSendBean.precharge == 1 && isProvideRecharge()) {
            if (Double.valueOf(mMainSendBean.userbalance) <= 0) {
                MyMoneyRechargeActivity.launcherForResult(this, REQ_MONEYCHARGE);
            } else {
                if (mMainSendBean.vip_fee_type == 2) {
                    double selEntity = getSelEntity();
                    selEntity = MathExtendUtil.multiply(selEntity, orderNumber);
                    if (Double.valueOf(mMainSendBean.userbalance) >= selEntity)
                        submission();
                    else
                        MyMoneyRechargeActivity.launcherForResult(this, REQ_MONEYCHARGE);
                } else
                    submission();
            }
        } else
            submission();

    }

    /**
     * 上传数据开启
     */
    private void submission() {
        // Requires at least one delivery area, because commit reads runtags.get(area).
        if (mMainSendBean.runtags == null || mMainSendBean.runtags.isEmpty()) {
            ToastUtils.showShortToast(mContext, "请选择送达地址");
            return;
        }
        String text = mGoodsEt.getText().toString();
        // In voice mode no text is sent, even if the goods field still holds text.
        if (!isTextType) {
            text = null;
        }
        // Counts real images, leaving out the trailing placeholder if present, and refuses more
        // images than items ordered. Three images plus the placeholder give a size of 4, so 3
        // images with orderNumber 2 is rejected.
        if (imgItems.size() > 1) {
            int size = StringUtils.isNullWithTrim(imgItems.get(imgItems.size() - 1)
                    .getLocalPic()) ? imgItems.size() - 1 : imgItems.size();
            if (size > orderNumber) {
                ToastUtil.show(mContext, "上传的图片数量不可大于下单数量");
                return;
            }
        }
        showProgressDialog("正在努力下单中...");
        // Upload results from an earlier attempt are cleared so they are not sent again.
        serverPath = null;
        serverPicPath = new ArrayList<>();
        // A size above 1 means at least one real image precedes the placeholder, so the chain
        // starts with the first image; otherwise it goes straight to voice or commit.
        if (imgItems.size() > 1)//有本地图,上传图片,再上传语音,下单
            toUploadPic(imgItems, 0, text);
        else
            uploadRecord(text);//直接上传语音
    }

    /**
     * 上传语音
     */
    private void uploadRecord(String text) {
        // The voice file is uploaded only in voice mode with a recorded path; otherwise the order
        // is placed with the text alone.
        if (!StringUtils.isNullWithTrim(filePath) && !isTextType)
            toUploadRecord(text);
        else
            commit(text);
    }

    /**
     * 小件代送圈点送下单
     *
     * @param text 文字内容
     */
    private void commit(String text) {
        // Images are sent as a JSON array of server paths, or as null when none were uploaded.
        JSONArray jsonArray = null;
        if (serverPicPath != null && !serverPicPath.isEmpty()) {
            jsonArray = new JSONArray();
            for (int i = 0; i < serverPicPath.size(); i++) {
                jsonArray.put(serverPicPath.get(i));
            }
        }
        RunErrandsHelper.runErrandsVipOutOrder(this, mLoginBean.id, mMainSendBean.newguest, mMainSendBean.runtags.get(area).name,
                mMainSendBean.runtags.get(area).id, mMainSendBean.vipaddress, mLoginBean.mobile, mMainSendBean.viplatitude, mMainSendBean.viplongitude,
                text, serverPath, orderNumber, jsonArray);
    }

    /**
     * 选择照片
     */
    private void selectPic() {

        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                // The remaining slots are MAXIMGSIZE minus the list size, plus 1 for the
                // placeholder. With two images and the placeholder (size 3), 5 − 3 + 1 = 3 more
                // may be picked.
                int maxCount = MAXIMGSIZE - imgGridAdapter.getmDataList().size() + 1;
                SelLocalPhotosDialog mDialog = new SelLocalPhotosDialog(mContext,
                        maxCount, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> selImgs) {
                        resultForImages(selImgs, false);
                    }
                });
                mDialog.show();
            }

            @Override
            public void onFailed() {

            }
        }, null, null);
    }

    /**
     * 调用摄像头
     */
    private void camera() {
        ((BaseActivity) mContext)
                .cameraPermiss(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        // A null directory means no storage to write the photo to, and the user is
                        // told so.
                        File file = FileDeskAllocator.allocateAvaterDir(mContext, false);
                        if (file != null) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String fileName = System.currentTimeMillis() + ".png";
                            //开启相机,存放到file
                            File tempFile = new File(file, fileName);
                            cameraFile = tempFile.getPath();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", tempFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                            } else {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                                        .fromFile(tempFile));
                            }

                            // Started from the fragment so the result comes back to this
                            // fragment's onActivityResult.
                            startActivityForResult(intent, REQUEST_CODE_CAMERA);
                        } else {
                            ToastUtils.showShortToast(mContext,
                                    TipStringUtils.storageSpaceNoEnough());
                        }
                    }

                    @Override
                    public void permissFailure() {

                    }
                });
    }

    /**
     * 相册返回结果刷新
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> selImgs, boolean addPosition) {
        if (selImgs != null && !selImgs.isEmpty()) {
            List<ForumPublishContentImgsItem> newItems = new ArrayList<>();
            for (int i = 0; i < selImgs.size(); i++) {
                LocalImageHelper.LocalFile img = selImgs.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(img.getOriginalUri(), options);
                ForumPublishContentImgsItem addItem = new ForumPublishContentImgsItem();
                addItem.setLocalPic(img.getOriginalUri());
                addItem.setLocalthbPic(img.getThumbnailUri());
                addItem.setPw(options.outWidth);
                addItem.setPh(options.outHeight);
                addItem.setSelindex(addPosition ? 1 : 0);
                // The file name is built from the photo's index in this selection, the user id
                // ("1001" when not logged in), the file suffix and the photo's size.
                String filename = Util.createFileName(i,
                        mLoginBean != null ? mLoginBean.id : "1001",
                        FileType.getFileSuffix(img.getOriginalUri()), options.outWidth, options.outHeight);
                addItem.setPic(filename);
                addItem.setThbpic(Util.createThumbFileName(filename));
                newItems.add(addItem);
            }
            String desc = imgItems.get(0).getDesc();
            imgItems.get(0).setDesc(null);
            int lastImgPosition = imgItems.size() - 1;
            imgItems.addAll(lastImgPosition, newItems);
            imgItems.get(0).setDesc(desc);
            // Adding to a full row drops index 5, which is the placeholder: [a,b,c,d,P] plus e
            // gives [a,b,c,d,e,P], which becomes [a,b,c,d,e].
            if (imgItems.size() > MAXIMGSIZE) {
                imgItems.remove(MAXIMGSIZE);
            }
            mImgTempleteGv.setAdapter(imgGridAdapter);
        }
    }

    /**
     * 拍照返回
     */
    private void resultForImages(LocalImageHelper.LocalFile img) {
        if (img == null) {
            return;
        }
        ForumPublishContentImgsItem addItem = new ForumPublishContentImgsItem();
        addItem.setLocalPic(img.getOriginalUri());
        addItem.setLocalthbPic(img.getThumbnailUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(img.getOriginalUri(), options);
        addItem.setPw(options.outWidth);
        addItem.setPh(options.outHeight);
        String filename = Util.createFileName(
                0,
                mLoginBean != null ? mLoginBean.id : "1001",
                FileType.getFileSuffix(img.getOriginalUri()), options.outWidth, options.outHeight);
        addItem.setPic(filename);
        addItem.setThbpic(Util.createThumbFileName(filename));
        String desc = imgItems.get(0).getDesc();
        imgItems.get(0).setDesc(null);
        int lastImgPosition = imgItems.size() - 1;
        imgItems.add(lastImgPosition, addItem);
        imgItems.get(0).setDesc(desc);
        if (imgItems.size() > MAXIMGSIZE) {
            imgItems.remove(MAXIMGSIZE);
        }
        mImgTempleteGv.setAdapter(imgGridAdapter);
    }

    /**
     * Removes the item. If the list then has fewer than MAXIMGSIZE entries and no placeholder, one
     * is appended: removing c from [a,b,c,d,e] gives [a,b,d,e,P].
     */
    private void removeItem(ForumPublishContentImgsItem data) {
        imgItems.remove(data);
        if (imgItems.size() < MAXIMGSIZE) {
            boolean titleImgAdd = true;
            for (ForumPublishContentImgsItem item : imgItems) {
                if (StringUtils.isNullWithTrim(item.getLocalPic())) {
                    titleImgAdd = false;
                    break;
                }
            }
            if (titleImgAdd) {
                ForumPublishContentImgsItem addItem = new ForumPublishContentImgsItem();
                imgItems.add(addItem);
            }
        }
        mImgTempleteGv.setAdapter(imgGridAdapter);
    }

    /**
     * 上传单个图片，多个图片回调上传
     */
    private void toUploadPic(final List<ForumPublishContentImgsItem> items, final int position, final String text) {
        final String path = items.get(position).getLocalPic();
        UploadPicUtil uploadPicUtil = UploadPicUtil.getInstance();
        // The listener is set on the shared uploader before each file, so each callback knows its
        // own position and text.
        uploadPicUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadSucced(String result) {
                if (result.contains("upload")) {
                    serverPicPath.add(result);
                    if (position + 1 < items.size()
                            && !StringUtils.isNullWithTrim(items.get(position + 1).getLocalPic()))
                        toUploadPic(items, position + 1, text);
                    else
                        uploadRecord(text);
                } else {
                    cancelProgressDialog();
                    ToastUtils.showShortToast(mContext,
                            MineTipStringUtils.uploadFilesFailure());
                }
            }

            @Override
            public void onUploadProcess(int uploadSize) {
            }

            @Override
            public void onUploadError(String error) {

                cancelProgressDialog();
                ToastUtils.showShortToast(mContext,
                        MineTipStringUtils.uploadFilesFailure());
            }

            @Override
            public void onUploadFailed(int errorCode) {
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext,
                        MineTipStringUtils.uploadFilesFailure());
            }

            @Override
            public void initUpload(int fileSize) {

            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "run_pic");
        params.put("check", "nocheck");
        uploadPicUtil.uploadFile(path, "Filedata", ConfigTypeUtils.getUploadServer(), params);
    }

    /**
     * Uploads the recording with its duration. A reply containing "upload" becomes serverPath and
     * places the order; anything else dismisses the dialog and shows the upload-failure toast.
     */
    private void toUploadRecord(String text) {
        String path = filePath;
        UploadPicUtil uploadPicUtil = UploadPicUtil.getInstance();
        uploadPicUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadSucced(String result) {
                if (result.contains("upload")) {
                    serverPath = result;
                    commit(text);
                } else {
                    cancelProgressDialog();
                    ToastUtils.showShortToast(mContext,
                            MineTipStringUtils.uploadFilesFailure());
                }
            }

            @Override
            public void onUploadProcess(int uploadSize) {
            }

            @Override
            public void onUploadError(String error) {
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext,
                        MineTipStringUtils.uploadFilesFailure());
            }

            @Override
            public void onUploadFailed(int errorCode) {
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext,
                        MineTipStringUtils.uploadFilesFailure());
            }

            @Override
            public void initUpload(int fileSize) {

            }
        });

        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("time", String.valueOf(time));
        params.put("fr", "run_voice");
        params.put("check", "nocheck");
        uploadPicUtil.uploadRecordFile(path, "Filedata", ConfigTypeUtils.getUploadServer(), params);
    }

}
