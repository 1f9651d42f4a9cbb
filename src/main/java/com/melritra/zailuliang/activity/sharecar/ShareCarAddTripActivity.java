/*
 * Collects a car-sharing trip, either a passenger looking for a car or a driver looking for
 * passengers, from a form and submits it through SharecarRequestHelper.addTrip. initData reads the
 * launch extras and picks the labels. initWidget then builds the title bar, the form defaults, the
 * hot-line shortcuts and the optional battery-promotion section, and requests the publish-quota
 * parameters. Network replies come back through dispatchNetResponse, keyed by request code; they
 * fill the hot lines, show the quota tip, or send a finished publish to a payment, success or
 * quota-purchase screen. The time dialogs, the single/periodic switch and commit all read and
 * write the same state: the start-time tag, mRepeatedly and the start-time string fields.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationBatteryPayActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseCountChargeActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseSuccessActivity;
import com.melritra.zailuliang.adapter.sharecar.SharecarApptripHotLineAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.WheelItem;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.helper.SharecarRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.information.InformationPublishParamsBean;
import com.melritra.zailuliang.data.information.InformationReleaseUserBuyBean;
import com.melritra.zailuliang.data.sharecar.ShareCarHotLineEntity;
import com.melritra.zailuliang.data.sharecar.ShareCarIndexBean;
import com.melritra.zailuliang.enums.ShareCarAddType;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WheelViewUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.DatePickerDialog;
import com.melritra.zailuliang.view.dialog.SelOptionUnionDialog;
import com.melritra.zailuliang.view.dialog.SelOptionUnionLinkageDialog;
import com.melritra.zailuliang.view.popwindow.PublicNoticeWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShareCarAddTripActivity extends BaseTitleBarActivity {

    /**
     * Horizontal list of hot-line shortcuts. It is shown only when the cached index data holds at
     * least one hot line.
     */
    RecyclerView driverRecyLv;
    EditText mStartAddressEt;
    EditText mEndAddressEt;
    TextView mLeftCountTv;
    TextView mLeftcaountLabelTv;
    TextView mStartTimeTv;
    ImageView mSwitchIv;
    TextView mNumberTv;
    TextView mMarkLabelTv;
    EditText mMarkEt;
    EditText mConactEt;
    EditText mConactPhoneEt;
    Button mCommitBtn;
    ImageView ivMultipleTrip;
    ImageView iv_single_trip;
    ScrollView mScrollView;
    AMapLocation mAMapLocation;

    private Unbinder unBinder;
    private String userId;
    /**
     * Integer value of a ShareCarAddType read from the "type" extra. FINDCAR selects the passenger
     * wording and any other value the driver wording; the value itself is sent unchanged to
     * addTrip.
     */
    private int type;
    /**
     * Unit suffix for the count picker: "人" when type is FINDCAR, otherwise "个". It is appended to
     * every option in showLeftCountTimeDialog and to the default "1" set by initViewData.
     */
    private String unit;
    private String marklabel;
    private String markhint;
    private String lefcountLabel;
    private String title;
    /**
     * Hot line last tapped in the list. Only its id is sent on commit, and it stays set even if
     * the address fields are edited by hand afterwards.
     */
    private ShareCarHotLineEntity selBean;
    /**
     * Character cap for the remark field, enforced by MaxLengthListener. A value of 0 or less
     * turns off both the counter and the truncation.
     */
    private int maxLen = 100;
    EditText mBatteryNameET;
    EditText mBatteryBackET;
    EditText mBatteryCountET;
    TextView mBatteryOnLineTimeTv;
    /**
     * Inner promotion form, shown only while the switch is open; mBatteryLy is the whole section,
     * hidden when the feature is off.
     */
    View mBatteryMainView;
    SwitchView mBatteryTogle;
    View mBatteryLy;

    // 电池推广PublishEntity
    private BatteryPublishEntity batteryPublishEntity = null;
    /**
     * True when the screen was opened from the battery promotion. The promotion switch then starts
     * open, and toggleToOff reopens it instead of closing.
     */
    private boolean fromBattery;

    /**
     * Shortcut for a normal entry, which leaves the promotion section optional because fromBattery
     * is false.
     */
    public static void launcher(Context context, String userId, ShareCarAddType type) {
        launcher(context, userId, type, false);
    }

    /**
     * The extras written here under "userid", "type" and "fromBattery" are the keys initData reads
     * back, so renaming one means changing both places.
     */
    public static void launcher(Context context, String userId, ShareCarAddType type, boolean fromBattery) {
        Intent intent = new Intent(context, ShareCarAddTripActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a Context that is not an Activity.
        // FLAG_ACTIVITY_CLEAR_TOP closes whatever sits above an existing copy of this screen in
        // the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", userId);
        intent.putExtra("type", type.getType());
        intent.putExtra("fromBattery", fromBattery);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.sharecar_activity_publish_findman);
        // Binding has to follow setContentView, because the views only exist once the layout has
        // been inflated.
        unBinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // initWidget reads title, unit and the label strings set here, so this method must have
        // run before the widgets are built.
        fromBattery = getIntent().getBooleanExtra("fromBattery", false);
        this.userId = getIntent().getStringExtra("userid");
        this.type = getIntent().getIntExtra("type", ShareCarAddType.FINDMAN.getType());
        // Only FINDCAR gets the passenger wording. FINDMAN, which is also the default when the
        // extra is missing, and any other value get the driver wording.
        if (type == ShareCarAddType.FINDCAR.getType()) {
            this.unit = "人";
            this.marklabel = "给车主留言";
            this.markhint = "备注信息";
            this.title = "发布-人找车";
            this.lefcountLabel = "乘车人数";
        } else {
            this.unit = "个";
            this.marklabel = "备注";
            this.markhint = "补充信息，比如途径哪些地方";
            this.title = "发布-车找人";
            this.lefcountLabel = "剩余座位";
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Order matters here. The title bar needs title from initData, and initViewData fills the
        // defaults and may start the hot-line request. initBattery sets up the promotion switch,
        // and getPublishParams starts the quota request whose reply is handled under 602118.
        initTitleBar();
        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
        initViewData();
        initBattery();
        getPublishParams();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        this.setTitle(title);
        setRightTxt("发布规则");
        this.setmOnRightClickListener(new BaseTitleBarActivity.OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                showAddTripRuleWindow(v);
            }
        });
    }

    /**
     * The promotion section is offered only when the application's cached home result and its
     * about entry both exist and getIsBattery() returns 1. A missing result counts as off.
     */
    private boolean isBattery() {
        return BaseApplication.getInstance().getHomeResult() != null
                && BaseApplication.getInstance().getHomeResult().getAbout() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }

    private void getPublishParams() {
        // Requests the publish parameters for this user. The reply reaches dispatchNetResponse
        // under request code 602118 and is passed to showReleaseTip.
        InformationHelper.getPublishParamsNew(this, 8, 0, 0, 0, 1, 0, 0, userId);
    }

    private void initBattery() {
        // Without the promotion feature the whole section is hidden and the switch is forced
        // closed. Because isOpened() then returns false, commit skips the promotion checks.
        if (!isBattery()) {
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);
        } else {
            mBatteryTogle.setOpened(false);
            mBatteryMainView.setVisibility(View.GONE);
            // Each callback calls toggleSwitch itself to apply the new state. This is how
            // toggleToOff can return early and keep the switch open when fromBattery is set.
            mBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

                @Override
                public void toggleToOn(SwitchView view) {
                    mBatteryTogle.toggleSwitch(true);
                    mBatteryMainView.setVisibility(View.VISIBLE);
                    // The 200 ms delay lets the newly shown section be laid out first, so
                    // fullScroll reaches the bottom that now includes it.
                    mMainLoopHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 200);
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    // The early return skips hiding the section and clearing batteryPublishEntity,
                    // so a forced-open switch keeps everything as it was.
                    if (fromBattery) {
                        // 只能开，不能关
                        mBatteryTogle.setOpened(true);
                        return;
                    }
                    // Closing hides the form and drops any entity built by an earlier commit
                    // attempt. Without this, a later publish would still go to the payment screen.
                    mBatteryTogle.toggleSwitch(false);
                    mBatteryMainView.setVisibility(View.GONE);
                    // 清空电池推广数据
                    batteryPublishEntity = null;
                }
            });
            // 从电池推广进入时默认开通，不能关闭
            if (fromBattery) {
                // Opens the section directly, the same as toggleToOn but without the delayed
                // scroll.
                mBatteryTogle.toggleSwitch(true);
                mBatteryMainView.setVisibility(View.VISIBLE);
                mBatteryTogle.setOpened(true);
            }
            // Limits the reward amount to two decimals and turns a leading "." into "0.". For
            // example, "." typed into an empty field gives "0.". With "12.50" in the field the dot
            // index is 2 and ".50" has length 3, so any key typed after the dot is dropped. A key
            // typed at or before the dot (dstart 2 or less) is still accepted.
            mBatteryBackET.setFilters(new InputFilter[]{new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // 首位输入小数点时自动补0
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        //找到小数点的位置
                        int index = dest.toString().indexOf(".");
                        //截取小数点之后有几位
                        int length = dest.toString().substring(index).length();
                        //如果已有两位小数，则不允许在小数点之后输入
                        if (length == 3 && dstart > index) {
                            return "";
                        }
                    }
                    // Returning null keeps the typed text unchanged, while the empty string
                    // returned above drops it.
                    return null;
                }
            }});
        }
    }

    /**
     * Shows the publish rules in a full-screen focusable popup centred on the given view. The
     * inner card is sized from the screen width, and the card's bottom button dismisses the popup.
     */
    private void showAddTripRuleWindow(View contentView) {
        View detailView = LayoutInflater.from(mContext).inflate(R.layout.sharecar_addtrip_rule_popwindow, null);
        final PopupWindow detailPopupWindow = new PopupWindow(detailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        detailPopupWindow.setFocusable(true);
        detailPopupWindow.setOutsideTouchable(false);
        detailPopupWindow.update();
        detailPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        detailPopupWindow.setAnimationStyle(R.style.forum_reward_popwindow_style);


        View detailRootLy = detailView.findViewById(R.id.forum_detail_notice_ly);
        ImageView detailBgIv = (ImageView) detailView.findViewById(R.id.forum_detail_reward_pop_headiv);
        float screenW = DensityUtils.getScreenW(mContext);
        // The card is 385/465 of the screen width, and its height keeps a 385:565 ratio. On a
        // screen 1080 px wide that gives a card 894 px wide and 1311 px high.
        int detailNoticeLyW = (int) (385 * screenW / 465f);
        detailRootLy.getLayoutParams().height = (int) (detailNoticeLyW * 565 / 385f);
        detailRootLy.getLayoutParams().width = detailNoticeLyW;
        // The header image height is 356/600 of the card width, which is 530 px for the 894 px
        // card above.
        detailBgIv.getLayoutParams().height = (int) (detailNoticeLyW * 356 / 600f);

        TextView noticeBottomBtn = (TextView) detailView.findViewById(R.id.notice_bottom_btn);
        ThemeColorUtils.setSharecarBtnBg(noticeBottomBtn);
        noticeBottomBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                detailPopupWindow.dismiss();
            }
        });
        detailPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        detailPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With Gravity.CENTER and zero offsets the popup's position depends only on the window it
        // is attached to, which contentView supplies.
        detailPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int requestCode, String errorMsg, Object obj) {
        // Each reply is routed by the request code its request used; codes not listed here are
        // ignored.
        switch (requestCode) {
            // 顺风车首页数据
            case 70913:
                // Reply to the index request started by initHotLines. The result is cached on the
                // application object, so initHotLines finds the hot lines there next time.
                // setHotLines draws them without issuing a second request.
                cancelProgressDialog();
                if (responseCode.equals("500")) {
                    if (obj != null && obj instanceof ShareCarIndexBean) {
                        ShareCarIndexBean shareCarBean = (ShareCarIndexBean) obj;
                        mAppcation.setShareCarIndexBean(shareCarBean);
                        setHotLines();
                    }
                }
                break;
            // 发布行程
            case 70914:
                // Closes the progress dialog that commit opened, whatever the outcome of the
                // reply.
                cancelProgressDialog();
                if (responseCode.equals("500")) {
                    ForumPostEntity resultForumPostEntity = (ForumPostEntity) obj;
                    if (resultForumPostEntity != null) {
                        // A status of "0" shows the pending-review toast and any other status
                        // shows the success toast. The navigation that follows is the same in both
                        // cases.
                        if ("0".equals(resultForumPostEntity.getStatus())) {
                            // 等待审核
                            ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                        } else {
                            ToastUtils.showShortToast(mContext, TipStringUtils.commitSucced());
                        }

                        // batteryPublishEntity is non-null only when commit found the switch open
                        // and every promotion field valid. In that case the new post's id is
                        // copied in as pid, together with type "4", before the payment screen
                        // opens.
                        if (batteryPublishEntity != null) {
                            batteryPublishEntity.setType("4");
                            batteryPublishEntity.setPid(resultForumPostEntity.getId());
                            InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                        } else if (resultForumPostEntity != null) {
                            // 打开发布成功界面
                            resultForumPostEntity.setInfotype(1);
                            resultForumPostEntity.setInfotypeName("顺风车");
                            InformationReleaseSuccessActivity.launcher(mContext, resultForumPostEntity);
                        }
                        // The screen closes after any success reply that carries a post, whichever
                        // follow-up screen was opened.
                        finish();
                    } else {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    }
                } else if ("-1".equals(responseCode)) {
                    // A "-1" code shows the network toast. Any other failure shows the parsed
                    // server message, and the code "501-11" also opens the publish-count purchase
                    // screen and waits for its result (see onActivityResult).
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // 发布失败
                    Util.parseJsonMsg(this, TipStringUtils.commitFailure(), obj);
                    // 发布次数耗尽code
                    if ("501-11".equals(responseCode)) {
                        // 跳转次数购买界面
                        InformationReleaseCountChargeActivity.launcherForResult(this, 8, REQUEST_CODE_BUY_RELEASEECOUNT);
                    }
                }
                break;
            // 发布参数
            case 602118:
                // A "500" reply that carries a bean refreshes the quota tip. A null bean leaves
                // the tip as it was.
                if ("500".equals(responseCode)) {
                    InformationPublishParamsBean bean = (InformationPublishParamsBean) obj;
                    if (bean != null) {
                        // 显示购买还是次数
                        showReleaseTip(bean.getUset());
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), errorMsg);
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * 发布须知
     */
    View mReleaseTip;
    TextView mReleaseLabelTip;

    /**
     * Hides the tip first, then shows it in at most one form. A positive endtime shows the
     * validity tip; otherwise a publish_num of zero or more shows the remaining count. A null
     * bean, or a negative count with no endtime, leaves the tip hidden. The bean is also stored in
     * mUset.
     */
    private void showReleaseTip(InformationReleaseUserBuyBean information_user_buy) {
        mReleaseTip.setVisibility(View.GONE);
        mUset = information_user_buy;
        if (information_user_buy != null) {
            if (information_user_buy.endtime > 0) {
                // 有效期内
                mReleaseTip.setVisibility(View.VISIBLE);
                // endtime is multiplied by the long literal 1000L, so the product is a long and
                // the value is turned from seconds into milliseconds before formatting.
                String tipLabel = getString(R.string.information_releasecount_tip1_label, DateUtil.getInfomationTipDate(information_user_buy.endtime * 1000L));
                mReleaseLabelTip.setText(tipLabel);
            } else if (information_user_buy.publish_num >= 0) {
                // 剩余发布次数
                mReleaseTip.setVisibility(View.VISIBLE);
                String tipLabel = getString(R.string.information_releasecount_tip_label, information_user_buy.publish_num + "");
                mReleaseLabelTip.setText(tipLabel);
            }
        }
    }


    /**
     * Sets the form defaults: the remark counter, the address watchers for the swap button, the
     * labels from initData, a count of one, the hot lines, the contact fields and the default
     * start time.
     */
    private void initViewData() {
        if (maxLen > 0) {
            // The counter starts at the full allowance, for example 100 remaining for an empty
            // remark.
            mNumberTv.setText(ResourceFormat.getSign(this, maxLen));
        } else {
            mNumberTv.setText(null);
        }
        mMarkEt.addTextChangedListener(new MaxLengthListener(mMarkEt));
        // The swap button starts disabled, with the inactive image, because both address fields
        // start empty. The two watchers below enable it again.
        mSwitchIv.setImageResource(R.drawable.sharecar_switch_2);
        mSwitchIv.setEnabled(false);
        mStartAddressEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text in either address is enough to enable the swap, so each watcher also checks
                // the other field. Clearing one address while the other still has text keeps the
                // button enabled.
                if (s.length() > 0 || mEndAddressEt.getText().length() > 0) {
                    mSwitchIv.setImageResource(R.drawable.sharecar_switch_1);
                    mSwitchIv.setEnabled(true);
                } else {
                    mSwitchIv.setImageResource(R.drawable.sharecar_switch_2);
                    mSwitchIv.setEnabled(false);
                }
            }
        });
        mEndAddressEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 || mStartAddressEt.getText().length() > 0) {
                    mSwitchIv.setImageResource(R.drawable.sharecar_switch_1);
                    mSwitchIv.setEnabled(true);
                } else {
                    mSwitchIv.setImageResource(R.drawable.sharecar_switch_2);
                    mSwitchIv.setEnabled(false);
                }
            }
        });

        mMarkLabelTv.setText(marklabel);
        mMarkEt.setHint(markhint);
        // The text is for display, while the Integer tag 1 is what commit reads; toString turns it
        // into "1". A pick in showLeftCountTimeDialog replaces the tag with a String.
        mLeftCountTv.setText("1" + unit);
        mLeftCountTv.setTag(1);
        mLeftcaountLabelTv.setText(lefcountLabel);
        initHotLines();
        //初始化联系人
        if (type == ShareCarAddType.FINDMAN.getType() && mAppcation.getLoginBean().driver_flag == 1) {
            // A FINDMAN post by a user whose login bean has driver_flag 1 gets contact fields
            // locked to the driver name and mobile. Every other case prefills editable fields with
            // the nickname and mobile. getLoginBean() is dereferenced without a check, so a login
            // bean must exist here.
            mConactEt.setEnabled(false);
            mConactPhoneEt.setEnabled(false);
            mConactEt.setText(mAppcation.getLoginBean().driver_name);
            mConactPhoneEt.setText(mAppcation.getLoginBean().driver_mobile);
        } else {
            mConactEt.setEnabled(true);
            mConactPhoneEt.setEnabled(true);
            mConactEt.setText(mAppcation.getLoginBean().nickname);
            mConactPhoneEt.setText(mAppcation.getLoginBean().mobile);
        }

        // 默认时间设置30分钟内整点时分
        setDefaultGetTime();
    }

    /**
     * Uses the hot lines cached on the application when there is at least one. Otherwise it hides
     * the list, shows a progress dialog and requests the index data; the reply arrives under
     * 70913, which calls setHotLines.
     */
    private void initHotLines() {
        if (mAppcation.getShareCarIndexBean() != null && mAppcation.getShareCarIndexBean().getHotlines() != null && !mAppcation.getShareCarIndexBean().getHotlines().isEmpty()) {
            driverRecyLv.setVisibility(View.VISIBLE);
            driverRecyLv.setFocusable(false);
            driverRecyLv.setFocusableInTouchMode(false);
            driverRecyLv.setHasFixedSize(true);
            driverRecyLv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            SharecarApptripHotLineAdapter hotAdatper = new SharecarApptripHotLineAdapter(mAppcation.getShareCarIndexBean().getHotlines());
            driverRecyLv.setAdapter(hotAdatper);
            hotAdatper.setCallBack(new SharecarApptripHotLineAdapter.ItemCallBack() {
                @Override
                public void onItemClick(ShareCarHotLineEntity shareCarHotLine) {
                    // Filling both addresses fires the address watchers, which enables the swap
                    // button. The line is remembered so commit can send its id.
                    selBean = shareCarHotLine;
                    mStartAddressEt.setText(shareCarHotLine.getStartpoi());
                    mEndAddressEt.setText(shareCarHotLine.getEndpoi());
                }
            });
        } else {
            driverRecyLv.setVisibility(View.GONE);
            showProgressDialog();
            getIndexData(0, 1, 1, userId);
        }
    }

    /**
     * Same list setup as initHotLines but without the fallback request. A reply with no hot lines
     * only hides the list and cannot start another fetch.
     */
    private void setHotLines() {
        if (mAppcation.getShareCarIndexBean() != null && mAppcation.getShareCarIndexBean().getHotlines() != null && !mAppcation.getShareCarIndexBean().getHotlines().isEmpty()) {
            driverRecyLv.setVisibility(View.VISIBLE);
            driverRecyLv.setFocusable(false);
            driverRecyLv.setFocusableInTouchMode(false);
            driverRecyLv.setHasFixedSize(true);
            driverRecyLv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            SharecarApptripHotLineAdapter hotAdatper = new SharecarApptripHotLineAdapter(mAppcation.getShareCarIndexBean().getHotlines());
            driverRecyLv.setAdapter(hotAdatper);
            hotAdatper.setCallBack(new SharecarApptripHotLineAdapter.ItemCallBack() {
                @Override
                public void onItemClick(ShareCarHotLineEntity shareCarHotLine) {
                    selBean = shareCarHotLine;
                    mStartAddressEt.setText(shareCarHotLine.getStartpoi());
                    mEndAddressEt.setText(shareCarHotLine.getEndpoi());
                }
            });
        } else {
            driverRecyLv.setVisibility(View.GONE);
        }
    }

    private void getIndexData(int page, int pagesize, int isTripIndex, String userid) {
        // A blank userid is replaced by the logged-in user's id when a login bean exists;
        // otherwise the blank value is passed through. initHotLines calls this with page 0, size 1
        // and isTripIndex 1.
        SharecarRequestHelper.getShareCarIndex(this, page, pagesize, isTripIndex, StringUtils.isNullWithTrim(userid) ? (mAppcation.getLoginBean() != null ? mAppcation.getLoginBean().id : userid) : userid);
    }

    /**
     * The chosen option id is stored in the view's tag, which commit later turns into the online
     * timestamp. The same tag is passed back to the dialog as its current selection.
     */
    public void onSelBatteryOnLineTimeClick() {
        String timeTag = (String) mBatteryOnLineTimeTv.getTag();
        // With the current year N, timeValues holds "N年" and then the text for N+1 followed by
        // "年".
        int now = Integer.valueOf(WheelViewUtils.nowYear());
        // 今年和明年
        int total = 2;
        String[] timeValues = new String[total];
        for (int i = 0; i < total; i++) {
            timeValues[i] = String.valueOf(now + i) + "年";
        }
        SelOptionUnionLinkageDialog sessionD = new SelOptionUnionLinkageDialog(mContext, timeValues, timeTag, true, true, new SelOptionUnionLinkageDialog.SelOptionCallBack() {
            @Override
            public void onGetSuccess(String optionId) {
                mBatteryOnLineTimeTv.setTag(optionId);
                mBatteryOnLineTimeTv.setText(DateUtil.getDateYMDLabel(optionId));
            }
        });
        sessionD.show();
    }

    /**
     * Shows the battery promotion help window, using mStartAddressEt as its anchor view.
     */
    public void onShowNotice() {
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, mStartAddressEt);
    }

    @Override
    public void onClick(View v) {
        // The base activity's widgetClick runs first for every click, then the ids below are
        // handled here.
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.sharecar_publish_findman_switch:
                switchInfo();
                break;
            case R.id.sharecar_publish_findman_commit:
                commit();
                break;
            case R.id.sharecar_publish_findman_starttime_main:
                showSelStartTimeDialog();
                break;
            case R.id.sharecar_publish_findman_leftcount_main:
                showLeftCountTimeDialog();
                break;
        }
    }

    private void switchInfo() {
        String startInfo = mStartAddressEt.getText().toString().trim();
        String endInfo = mEndAddressEt.getText().toString().trim();
        // The values are trimmed before the swap. Each setText fires the address watchers, so the
        // swap button state is recomputed.
        mStartAddressEt.setText(endInfo);
        mEndAddressEt.setText(startInfo);
    }

    /**
     * Validates the fields in a fixed order and stops at the first failure with a toast. The
     * promotion block then either builds or clears batteryPublishEntity. For periodic trips the
     * dates and times are rewritten before addTrip is called.
     */
    private void commit() {
        String start = mStartAddressEt.getText().toString().trim();
        String end = mEndAddressEt.getText().toString().trim();
        // The count comes from the tag, not the text: the Integer 1 by default, or a chosen fvalue
        // from "1" to "5". It is parsed later with Integer.parseInt.
        String leftCountStr = mLeftCountTv.getTag() == null ? null : mLeftCountTv.getTag().toString();
        String conact = mConactEt.getText().toString().trim();
        String conactPhone = mConactPhoneEt.getText().toString().trim();
        String mark = mMarkEt.getText().toString().trim();
        // The date texts are read in both modes but are checked and reformatted only when
        // mRepeatedly is 2.
        String startTimeDay = tvStartDate.getText().toString().trim();
        String endTimeDay = tvEndDate.getText().toString().trim();
        // tempStartTime and startTime both start as the start-time tag. That tag is "<date> HH:mm"
        // after a single-trip pick, or a time-only value in periodic mode.
        String tempStartTime = mStartTimeTv.getTag() == null ? null : mStartTimeTv.getTag().toString();
        String startTime = mStartTimeTv.getTag() == null ? null : mStartTimeTv.getTag().toString();
        if (StringUtils.isNullWithTrim(start)) {
            ToastUtils.showShortToast(this, "请填写起点地址");
            return;
        }
        if (StringUtils.isNullWithTrim(end)) {
            ToastUtils.showShortToast(this, "请填写终点地址");
            return;
        }
        // In periodic mode, the placeholder text "未设置" counts as not chosen, the same as a blank
        // date.
        if (mRepeatedly == 2 && (StringUtils.isNullWithTrim(startTimeDay) || startTimeDay.equals("未设置"))) {
            ToastUtils.showShortToast(this, "请选择起始日期");
            return;
        }
        if (mRepeatedly == 2 && (StringUtils.isNullWithTrim(endTimeDay) || endTimeDay.equals("未设置"))) {
            ToastUtils.showShortToast(this, "请选择结束日期");
            return;
        }
        if (StringUtils.isNullWithTrim(tempStartTime)) {
            ToastUtils.showShortToast(this, "请选择出发时间");
            return;
        }
        if (StringUtils.isNullWithTrim(leftCountStr)) {
            ToastUtils.showShortToast(this, "请选择剩余作为");
            return;
        }
        if (StringUtils.isNullWithTrim(conact)) {
            ToastUtils.showShortToast(this, "请填写联系人");
            return;
        }
        if (StringUtils.isNullWithTrim(conactPhone)) {
            ToastUtils.showShortToast(this, "请填写联系电话");
            return;
        }
        //电池推广
        if (mBatteryTogle.isOpened()) {
            // The promotion fields are checked in this order: name, reward, count, online time,
            // then the total cap. Each failure shows a toast and returns, leaving
            // batteryPublishEntity as it was.
            String batteryWorkTitle = mBatteryNameET.getText().toString();
            if (StringUtils.isNullWithTrim(batteryWorkTitle)) {
                ToastUtil.show(mContext, "请填写任务名称");
                return;
            }
            String batteryBackMoney = mBatteryBackET.getText().toString();
            if (StringUtils.isNullWithTrim(batteryBackMoney)) {
                ToastUtil.show(mContext, "请填写任务奖励");
                return;
            }
            try {
                // The reward must be above zero and, when the home result's about entry exists, at
                // least getMinFee(). Exceptions from parsing or from that lookup are caught here,
                // which skips these range checks.
                double money = Double.parseDouble(batteryBackMoney);
                if (money <= 0) {
                    ToastUtil.show(mContext, "任务奖励必须大于0");
                    return;
                } else {
                    try {
                        if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                            if (money < about.getMinFee()) {
                                ToastUtil.show(mContext, "推广任务的奖励金额不能小于" + about.getMinFee() + "噢");
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            String numStr = mBatteryCountET.getText().toString();
            if (StringUtils.isNullWithTrim(numStr)) {
                ToastUtil.show(mContext, "请填写任务数量");
                return;
            }
            try {
                // The task count must parse as an int, be above zero and, when the about entry
                // exists, be at least getMinNum(). A count that does not parse shows "请填写正确的任务数量"
                // and stops the commit.
                int num = Integer.parseInt(numStr);
                if (num <= 0) {
                    ToastUtil.show(mContext, "任务数量必须大于0");
                    return;
                } else {
                    try {
                        if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                            if (num < about.getMinNum()) {
                                ToastUtil.show(mContext, "推广的数量不能小于" + about.getMinNum() + "噢");
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                ToastUtil.show(mContext, "请填写正确的任务数量");
                return;
            }
            String onLineTimeTag = (String) mBatteryOnLineTimeTv.getTag();
            if (StringUtils.isNullWithTrim(onLineTimeTag)) {
                ToastUtil.show(mContext, "请选择上线时间");
                return;
            } else {
                try {
                    // Reward times count must not exceed 99999. For example, 10 × 10000 = 100000
                    // is refused, while 0.5 × 300 = 150 passes.
                    double total = Double.parseDouble(batteryBackMoney) * Integer.parseInt(numStr);
                    if (total > 99999) {
                        ToastUtil.show(mContext, "当前推广费用金额不能大于99999");
                        return;
                    }
                } catch (Exception e) {
                }
            }
            // The tag chosen in onSelBatteryOnLineTimeClick becomes a timestamp and is stored as
            // text in the entity. The count, name and reward are parsed again from the fields.
            long requestTime = DateUtil.getDateTimestampYMD(onLineTimeTag);
            batteryPublishEntity = new BatteryPublishEntity();
            batteryPublishEntity.setOntime(requestTime + "");
            batteryPublishEntity.setNum(Integer.parseInt(numStr));
            batteryPublishEntity.setName(batteryWorkTitle);
            batteryPublishEntity.setMoney(Double.parseDouble(batteryBackMoney));
        } else {
            // A closed switch clears any entity left from an earlier attempt, so
            // dispatchNetResponse opens the success screen rather than the payment screen.
            batteryPublishEntity = null;
        }
        if (mRepeatedly == 2) {
            // Date texts built as year年month月day日 are parsed with the pattern "yyyy年MM月dd" and
            // rewritten as yyyy-MM-dd for the request.
            startTimeDay = DateUtil.getDate(DateUtil.getDateTimestamp(startTimeDay, "yyyy年MM月dd"), "yyyy-MM-dd");
            endTimeDay = DateUtil.getDate(DateUtil.getDateTimestamp(endTimeDay, "yyyy年MM月dd"), "yyyy-MM-dd");
            // Only values containing "时" are converted, so "11时30分" from the periodic switch
            // becomes "11:30". Values already in HH:mm form are left as they are.
            if (!StringUtils.isNullWithTrim(tempStartTime) && tempStartTime.contains("时")) {
                tempStartTime = DateUtil.getDate(DateUtil.getDateTimestamp(tempStartTime, "HH时mm分"), "HH:mm");
            }
            if (!StringUtils.isNullWithTrim(startTime) && startTime.contains("时")) {
                startTime = DateUtil.getDate(DateUtil.getDateTimestamp(startTime, "HH时mm分"), "HH:mm");
            }
        }
        showProgressDialog("正在提交...");
        // A missing hot line sends a null id. The weekday cycle list and mRepeatedly are sent in
        // both modes.
        commitData(userId, type, start, end, tempStartTime, Integer.parseInt(leftCountStr), conact, conactPhone, mark, selBean != null ? selBean.getId() : null, mRepeatedly, startTimeDay, endTimeDay, startTime, getCycleTimeList());
    }

    /**
     * Passes the form values straight to SharecarRequestHelper.addTrip; the reply arrives in
     * dispatchNetResponse under 70914. iogo carries the seat or passenger count taken from the
     * count tag.
     */
    private void commitData(String userId, int type, String start, String end, String starttime, int iogo, String name, String mobile, String remark, String hotLineId, int repeatedly,
                            String startTimeDay, String endTimeDay, String startTime, JSONArray cycle_time) {
        SharecarRequestHelper.addTrip(this, userId, type, start, end, starttime, iogo, name, mobile, remark, hotLineId, repeatedly, startTimeDay, endTimeDay, startTime, cycle_time);
    }

    /**
     * Keeps the remaining-character counter current and cuts the watched field back to maxLen,
     * keeping the cursor within the text.
     */
    public class MaxLengthListener implements TextWatcher {

        private EditText editText = null;

        public MaxLengthListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (maxLen > 0) {
                Editable editable = editText.getText();
                int len = editable.length();

                // The count can go negative for one pass; 105 characters show -5 until the cut
                // below brings it back to 0.
                int surplusNum = maxLen - len;

                mNumberTv.setText(ResourceFormat.getSign(mContext, surplusNum));
                if (len > maxLen) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    // 截取新字符串
                    String newStr = str.substring(0, maxLen);
                    // setText runs this listener again with the shortened text. Its length is now
                    // exactly maxLen, so the counter shows 0 and no further cut happens.
                    editText.setText(newStr);
                    editable = editText.getText();

                    // 新字符串的长度
                    int newLen = editable.length();
                    // 旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        // For example, a paste that reaches 105 characters with the cursor at 105
                        // is cut to 100, and the cursor is clamped to 100. A cursor at 40 stays at
                        // 40.
                        selEndIndex = editable.length();
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

        }
    }

    /**
     * Only a RESULT_OK purchase result re-runs commit, which reads and validates the whole form
     * again. A cancelled purchase leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_BUY_RELEASEECOUNT:
                    // 发布次数购买结果
                    commit();
                    break;
            }
        }
    }

    /**
     * Quota info from the last publish-parameters reply, stored by showReleaseTip. It is null
     * until that reply arrives.
     */
    private InformationReleaseUserBuyBean mUset;

    /**
     * The charge screen for exhausted publish counts is started with this request code, and
     * onActivityResult matches the result by it.
     */
    private static final int REQUEST_CODE_BUY_RELEASEECOUNT = 4;

    /**
     * Offers 15 days, 24 hours and the minutes 00 and 30, preselecting the first half-hour mark at
     * least 30 minutes from now. In periodic mode the day column is emptied. The pick is written
     * to the start-time text, to its tag, and to the start-time string fields that the trip-mode
     * switch reuses.
     */
    private void showSelStartTimeDialog() {
        //获取当前时间
        String currentDate = DateUtils.getCurDateWithHMS();
        //获取当前时间向后延迟30分钟的时间
        String stepTime = DateUtils.getDelayTime(currentDate, 30);
        //截取30分钟之后的日期
        String mEndDate = stepTime.split(" ")[0];
        // getDelayTime's result is split on a space into date and time, and the time on ":" into
        // hour and minute, so its output has to keep that shape.
        String mHourAndMinute = stepTime.split(" ")[1];
        int currentHour = Integer.parseInt(mHourAndMinute.split(":")[0]);
        int currentMinute = Integer.parseInt(mHourAndMinute.split(":")[1]);
        //设置时间间隔
        int msgap;
        // Rounds up to the next :00 or :30. For example, 10:12 plus 30 is 10:42, the gap is 18 and
        // the result is 11:00. Likewise 09:50 plus 30 is 10:20, the gap is 10 and the result is
        // 10:30. A time that lands exactly on :00 still moves on by 30, so 09:30 becomes 10:00 and
        // then 10:30.
        if (currentMinute < 30) {
            //如果当前的时间为00分至30分以内,那么执行30-当前分钟的结果为时间间隔
            msgap = 30 - currentMinute;
        } else {
            //如果当前的时间为30分至60分以内,那么执行60-当前分钟的结果为时间间隔
            msgap = 60 - currentMinute;
        }
        //向后延迟msgap分钟的时间
        String stepTimes = DateUtils.getDelayTime(stepTime, msgap);
        //截取日期和时间
        String endDate = stepTimes.split(" ")[0];
        // The rounded date, hour and minute choose the default wheel items. Rounding past midnight
        // changes the date, so the default day follows endDate rather than today.
        String hourAndMinute = stepTimes.split(" ")[1];
        int hour = Integer.parseInt(hourAndMinute.split(":")[0]);
        int minute = Integer.parseInt(hourAndMinute.split(":")[1]);

        String day;
        List<WheelItem> dayData = new ArrayList<>();
        // Indexes 0 to 2 are labelled today, tomorrow and the day after; later days use the
        // month-day text. Every label ends with the weekday in parentheses, left empty when
        // getWeek returns null. The full date is stored in fvalue.
        for (int i = 0; i < 15; i++) {
            WheelItem mWhellitem = new WheelItem();
            String date = DateUtils.getNowNextTwoDateYMD(i);
            String weekText = DateUtils.getWeek(date) != null ? DateUtils.getWeek(date).getChineseName() : "";

            String weekFomrat = "(" + weekText + ")";
            if (i == 0) {
                day = "今天" + weekFomrat;
            } else if (i == 1) {
                day = "明天" + weekFomrat;
            } else if (i == 2) {
                day = "后天" + weekFomrat;
            } else {
                day = DateUtils.getNowNextTwoDateMD(i) + weekFomrat;
            }

            mWhellitem.setValue(day);
            mWhellitem.setFvalue(date);
            mWhellitem.setId(i + "");

            //设置默认选中的
            if (date.equals(endDate)) {
                // The day whose date equals the rounded date is preselected. If none of the 15
                // dates matches, no day is marked.
                mWhellitem.setIssel(true);
            }

            dayData.add(mWhellitem);
        }


        List<WheelItem> hourData = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            WheelItem mWhellitem = new WheelItem();
            if (i < 10) {
                mWhellitem.setValue("0" + i + "时");
            } else {
                mWhellitem.setValue(i + "时");
            }

            // The hour fvalue is unpadded, such as "7"; the callback below pads it to "07".
            mWhellitem.setFvalue(i + "");
            mWhellitem.setId(i + "");
            if (hour == i) {
                mWhellitem.setIssel(true);
            }

            hourData.add(mWhellitem);
        }

        List<WheelItem> minuteData = new ArrayList<>();
        WheelItem zeroMitem = new WheelItem();
        zeroMitem.setValue("00" + "分");
        zeroMitem.setFvalue("0");
        zeroMitem.setId("0");
        // The minute wheel has only 00 and 30. Every minute from 0 upwards selects exactly one of
        // them.
        if (minute >= 0 && minute < 30)
            zeroMitem.setIssel(true);

        minuteData.add(zeroMitem);

        WheelItem thirtyMitem = new WheelItem();
        thirtyMitem.setValue("30" + "分");
        thirtyMitem.setFvalue("30");
        thirtyMitem.setId("30");

        if (minute >= 30)
            thirtyMitem.setIssel(true);

        minuteData.add(thirtyMitem);

        //如果是周期发车那么就去除日期选项
        if (mRepeatedly == 2) {
            // Periodic trips take only a time of day, so the day column is cleared. Whether the
            // result gets a date prefix then depends on what day item the dialog returns.
            dayData.clear();
        }

        SelOptionUnionDialog dia = new SelOptionUnionDialog(mContext, "选择时间", dayData, hourData, minuteData,
                new SelOptionUnionDialog.SelOptionCallBack() {
                    @Override
                    public void onGetSuccess(WheelItem day, WheelItem hour, WheelItem miniute) {
                        // The tag is built as the day fvalue, a space, the two-digit hour, ":" and
                        // the two-digit minute, for example "<date> 07:30". A missing hour or
                        // minute falls back to "00", and a missing day leaves just "07:30" after
                        // trim.
                        StringBuffer fvalueText = new StringBuffer();
                        if (day != null && !StringUtils.isNullWithTrim(day.getValue())) {
                            fvalueText.append(day.getFvalue());
                        }

                        if (hour != null && !StringUtils.isNullWithTrim(hour.getValue())) {
                            String hourStr;
                            if (hour.getFvalue().length() == 1) {
                                hourStr = "0" + hour.getFvalue();
                            } else {
                                hourStr = hour.getFvalue();
                            }

                            fvalueText.append(" " + hourStr);
                        } else {
                            fvalueText.append(" " + "00");
                        }

                        if (miniute != null && !StringUtils.isNullWithTrim(miniute.getValue())) {
                            String minuteStr;
                            if (miniute.getFvalue().length() == 1) {
                                minuteStr = "0" + miniute.getFvalue();
                            } else {
                                minuteStr = miniute.getFvalue();
                            }

                            fvalueText.append(":" + minuteStr);
                        } else {
                            fvalueText.append(":" + "00");
                        }

                        // The display text and the string fields use the wheel labels. For
                        // example, hour "07时" plus minute "30分" makes startTimeHourAndMintueStr
                        // "07时30分", which the trip-mode switch parses with "HH时mm分".
                        StringBuffer valueText = new StringBuffer();
                        if (day != null && !StringUtils.isNullWithTrim(day.getValue())) {
                            valueText.append(day.getValue());
                            //获取选择的日期不包含时间
                            startTimeDayStr = day.getValue();
                            // The day fields change only when a day item comes back. A periodic
                            // pick therefore keeps the date from the last single-trip pick or from
                            // setDefaultGetTime.
                            startTimeDayFvalue = day.getFvalue();
                        }
                        if (hour != null && !StringUtils.isNullWithTrim(hour.getValue())) {
                            valueText.append(hour.getValue());
                            startTimeHourAndMintueStr = hour.getValue();
                        }
                        if (miniute != null && !StringUtils.isNullWithTrim(miniute.getValue())) {
                            valueText.append(miniute.getValue());
                            //获取选择的时间包含分钟
                            startTimeHourAndMintueStr = startTimeHourAndMintueStr + miniute.getValue();
                        }

                        mStartTimeTv.setText(valueText.toString().trim());
                        mStartTimeTv.setTag(fvalueText.toString().trim());
                    }
                });
        dia.show();
    }

    /**
     * Offers counts 1 to 5 in the current unit. The fifth item reads "4" + unit + "以上" but carries
     * fvalue "5".
     */
    private void showLeftCountTimeDialog() {
        List<WheelItem> dayData = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            WheelItem mWhellitem = new WheelItem();
            if (i > 4) {
                mWhellitem.setValue("4" + unit + "以上");
            } else {
                mWhellitem.setValue(i + unit);
            }
            mWhellitem.setFvalue(i + "");
            mWhellitem.setId(i + "");
            dayData.add(mWhellitem);
        }

        SelOptionUnionDialog dia = new SelOptionUnionDialog(mContext, lefcountLabel, dayData, null, null,
                new SelOptionUnionDialog.SelOptionCallBack() {
                    @Override
                    public void onGetSuccess(WheelItem day, WheelItem hour, WheelItem miniute) {
                        // The chosen fvalue becomes the String tag that commit parses, replacing
                        // the Integer default.
                        if (day != null && !StringUtils.isNullWithTrim(day.getValue())) {
                            mLeftCountTv.setText(day.getValue());
                            mLeftCountTv.setTag(day.getFvalue());
                        }
                    }
                });
        dia.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding after the base teardown; unBinder is set in
        // setRootView.
        unBinder.unbind();
    }

    //周期发车(start)
    TextView tvStartDate;
    TextView tvEndDate;
    TextView tvThursday;
    TextView tvSaturday;
    TextView tvTuesday;
    TextView tvFriday;
    TextView tvWednesday;
    TextView tvSunday;
    TextView tvMonday;
    LinearLayout llDate;
    LinearLayout llCyclePeriod;

    /**
     * Weekday flags for periodic trips. All start true, so a new trip repeats on every day. Each
     * tap on a day toggles its flag and its style, and getCycleTimeList reads the flags.
     */
    private boolean isHasSunday = true;
    private boolean isHasMonday = true;
    private boolean isHasTuesday = true;
    private boolean isHasWednesday = true;
    private boolean isHasThursday = true;
    private boolean isHasFriday = true;
    private boolean isHasSaturday = true;

    /**
     * Start date from the start-date dialog. The end-date dialog builds a timestamp from these
     * fields, so they stay 0 until a start date is chosen.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    //单行发车和周期发车(start)
    private String startTimeDayStr;
    //选择的日期值(yyyy-MM-dd)
    private String startTimeDayFvalue;
    //选择的时间包含分钟
    private String startTimeHourAndMintueStr;

    /**
     * Trip mode: 1 for a single trip, 2 for a periodic one. It decides which date fields commit
     * checks, whether dates and times are reformatted, and whether the time dialog shows a day
     * column. It is also sent with the trip.
     */
    private int mRepeatedly = 1;
    //单行发车和周期发车(end)


    public void onTripClicked(View view) {
        // Handles the periodic-trip controls: the date pickers, the weekday toggles and the switch
        // between single and periodic mode.
        switch (view.getId()) {
            case R.id.tv_start_date://起始日期
                new DatePickerDialog(mContext, new DatePickerDialog.CallBack() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onGetSuccess(int year, int month, int day) {
                        // These values are kept for the end-date comparison. The shown text has no
                        // zero padding on month or day.
                        startYear = year;
                        startMonth = month;
                        startDay = day;
                        tvStartDate.setTextColor(mContext.getResources().getColor(R.color.gray_3c));
                        tvStartDate.setText(year + "年" + month + "月" + day + "日");
                    }
                }).show();
                break;
            case R.id.tv_end_date://结束日期
                new DatePickerDialog(mContext, new DatePickerDialog.CallBack() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onGetSuccess(int year, int month, int day) {
                        tvEndDate.setTextColor(mContext.getResources().getColor(R.color.gray_3c));
                        String data = year + "年" + month + "月" + day + "日";
                        tvEndDate.setText(data);
                        // Both dates are parsed with "yyyy年MM月dd日" and compared as timestamps. An
                        // end date earlier than the start shows a toast, but the end text stays
                        // set.
                        long startTime = DateUtil.getDateTimestamp(startYear + "年" + startMonth + "月" + startDay + "日", "yyyy年MM月dd日");
                        long endTime = DateUtil.getDateTimestamp(data, "yyyy年MM月dd日");
                        if (endTime < startTime) {
                            Toast.makeText(mContext, "结束日期不能小于起始日期", Toast.LENGTH_LONG).show();
                        }
                    }
                }).show();
                break;
            case R.id.tv_sunday:
                // A selected day has blue text on a light circle, and a cleared day has dark text
                // on white. The flag and the style always change together.
                if (isHasSunday) {
                    isHasSunday = false;
                    tvSunday.setTextColor(mContext.getResources().getColor(R.color.color_2c1600));
                    tvSunday.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    isHasSunday = true;
                    tvSunday.setTextColor(mContext.getResources().getColor(R.color.color_4190ff));
                    tvSunday.setBackground(getDrawable(R.drawable.bg_circle_d9f0ff));
                }
                break;
            case R.id.tv_monday:
                if (isHasMonday) {
                    isHasMonday = false;
                    tvMonday.setTextColor(mContext.getResources().getColor(R.color.color_2c1600));
                    tvMonday.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    isHasMonday = true;
                    tvMonday.setTextColor(mContext.getResources().getColor(R.color.color_4190ff));
                    tvMonday.setBackground(getDrawable(R.drawable.bg_circle_d9f0ff));
                }
                break;
            case R.id.tv_tuesday:
                if (isHasTuesday) {
                    isHasTuesday = false;
                    tvTuesday.setTextColor(mContext.getResources().getColor(R.color.color_2c1600));
                    tvTuesday.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    isHasTuesday = true;
                    tvTuesday.setTextColor(mContext.getResources().getColor(R.color.color_4190ff));
                    tvTuesday.setBackground(getDrawable(R.drawable.bg_circle_d9f0ff));
                }
                break;
            case R.id.tv_wednesday:
                if (isHasWednesday) {
                    isHasWednesday = false;
                    tvWednesday.setTextColor(mContext.getResources().getColor(R.color.color_2c1600));
                    tvWednesday.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    isHasWednesday = true;
                    tvWednesday.setTextColor(mContext.getResources().getColor(R.color.color_4190ff));
                    tvWednesday.setBackground(getDrawable(R.drawable.bg_circle_d9f0ff));
                }
                break;
            case R.id.tv_thursday:
                if (isHasThursday) {
                    isHasThursday = false;
                    tvThursday.setTextColor(mContext.getResources().getColor(R.color.color_2c1600));
                    tvThursday.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    isHasThursday = true;
                    tvThursday.setTextColor(mContext.getResources().getColor(R.color.color_4190ff));
                    tvThursday.setBackground(getDrawable(R.drawable.bg_circle_d9f0ff));
                }
                break;
            case R.id.tv_friday:
                if (isHasFriday) {
                    isHasFriday = false;
                    tvFriday.setTextColor(mContext.getResources().getColor(R.color.color_2c1600));
                    tvFriday.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    isHasFriday = true;
                    tvFriday.setTextColor(mContext.getResources().getColor(R.color.color_4190ff));
                    tvFriday.setBackground(getDrawable(R.drawable.bg_circle_d9f0ff));
                }
                break;
            case R.id.tv_saturday:
                if (isHasSaturday) {
                    isHasSaturday = false;
                    tvSaturday.setTextColor(mContext.getResources().getColor(R.color.color_2c1600));
                    tvSaturday.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    isHasSaturday = true;
                    tvSaturday.setTextColor(mContext.getResources().getColor(R.color.color_4190ff));
                    tvSaturday.setBackground(getDrawable(R.drawable.bg_circle_d9f0ff));
                }
                break;
            case R.id.ll_multiple_trip://周期发车
                mRepeatedly = 2;
                // Switches to periodic mode, showing only the time of day, such as "11时00分", as
                // both text and tag; commit later converts that tag to "11:00". This needs
                // startTimeHourAndMintueStr to have been filled by setDefaultGetTime or the time
                // dialog.
                mStartTimeTv.setText(startTimeHourAndMintueStr.trim());
                mStartTimeTv.setTag(startTimeHourAndMintueStr.trim());
                iv_single_trip.setImageResource(R.drawable.ic_share_car_no_select);
                ivMultipleTrip.setImageResource(R.drawable.ic_share_car_select);
                llDate.setVisibility(View.VISIBLE);
                llCyclePeriod.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_single_trip://单行发车
                mRepeatedly = 1;
                //单行发车将日期和时间拼在一起放在时间的tag中
                mStartTimeTv.setText(startTimeDayStr + startTimeHourAndMintueStr);
                // Back in single mode, the tag is rebuilt from the stored date fvalue plus the
                // "HH时mm分" time reformatted as HH:mm, for example "<date> 11:00". This matches the
                // tag the time dialog writes for a single trip.
                mStartTimeTv.setTag(startTimeDayFvalue + " " + DateUtil.getDate(DateUtil.getDateTimestamp(startTimeHourAndMintueStr, "HH时mm分"), "HH:mm"));
                iv_single_trip.setImageResource(R.drawable.ic_share_car_select);
                ivMultipleTrip.setImageResource(R.drawable.ic_share_car_no_select);
                // Hiding these rows does not reset the weekday flags or the picked dates. They are
                // simply not validated while mRepeatedly is 1.
                llDate.setVisibility(View.GONE);
                llCyclePeriod.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the cycle list from the weekday flags, in order from Sunday as 0 to Saturday as 6.
     * With Sunday and Saturday cleared it gives [1,2,3,4,5]; with every day cleared it is an empty
     * array.
     */
    private JSONArray getCycleTimeList() {
        JSONArray mCycleTimesList = new JSONArray();//周期
        if (isHasSunday){
            mCycleTimesList.put(0);
        }
        if (isHasMonday){
            mCycleTimesList.put(1);
        }
        if (isHasTuesday){
            mCycleTimesList.put(2);
        }
        if (isHasWednesday){
            mCycleTimesList.put(3);
        }
        if (isHasThursday){
            mCycleTimesList.put(4);
        }
        if (isHasFriday){
            mCycleTimesList.put(5);
        }
        if (isHasSaturday){
            mCycleTimesList.put(6);
        }
        return mCycleTimesList;
    }

    //设置默认时间
    private void setDefaultGetTime(){
        //获取当前时间
        String currentDate = DateUtils.getCurDateWithHMS();
        //获取当前时间向后延迟30分钟的时间
        String stepTime = DateUtils.getDelayTime(currentDate, 30);
        //截取30分钟之后的日期
        String mEndDate = stepTime.split(" ")[0];
        // Computes the same rounded start as showSelStartTimeDialog but without a dialog, and
        // writes the default text, tag and start-time strings. initViewData calls it, so the
        // trip-mode switch has values to reuse.
        String mHourAndMinute = stepTime.split(" ")[1];
        int currentHour = Integer.parseInt(mHourAndMinute.split(":")[0]);
        int currentMinute = Integer.parseInt(mHourAndMinute.split(":")[1]);
        //设置时间间隔
        int msgap;
        // Same rounding as in the dialog. For example, 14:45 plus 30 is 15:15, the gap is 15 and
        // the result is 15:30.
        if (currentMinute < 30) {
            //如果当前的时间为00分至30分以内,那么执行30-当前分钟的结果为时间间隔
            msgap = 30 - currentMinute;
        } else {
            //如果当前的时间为30分至60分以内,那么执行60-当前分钟的结果为时间间隔
            msgap = 60 - currentMinute;
        }
        //向后延迟msgap分钟的时间
        String stepTimes = DateUtils.getDelayTime(stepTime, msgap);
        //截取日期和时间
        String endDate = stepTimes.split(" ")[0];
        String hourAndMinute = stepTimes.split(" ")[1];
        int hour = Integer.parseInt(hourAndMinute.split(":")[0]);
        int minute = Integer.parseInt(hourAndMinute.split(":")[1]);

        String day;
        // 默认选中的日期
        WheelItem dayItem = null;
        List<WheelItem> dayData = new ArrayList<>();
        // The loop stops at the first date equal to the rounded date and keeps that item as the
        // default. If none of the 15 dates matches, dayItem stays null and the tag holds only the
        // time.
        for (int i = 0; i < 15; i++) {
            WheelItem mWhellitem = new WheelItem();
            String date = DateUtils.getNowNextTwoDateYMD(i);
            String weekText = DateUtils.getWeek(date) != null ? DateUtils.getWeek(date).getChineseName() : "";

            String weekFomrat = "(" + weekText + ")";
            if (i == 0) {
                day = "今天" + weekFomrat;
            } else if (i == 1) {
                day = "明天" + weekFomrat;
            } else if (i == 2) {
                day = "后天" + weekFomrat;
            } else {
                day = DateUtils.getNowNextTwoDateMD(i) + weekFomrat;
            }

            mWhellitem.setValue(day);
            mWhellitem.setFvalue(date);
            mWhellitem.setId(i + "");

            if (date.equals(endDate)) {
                dayItem = mWhellitem;
                break;
            }

            dayData.add(mWhellitem);
        }


        // 默认选中的小时
        WheelItem hourItem = null;
        List<WheelItem> hourData = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            WheelItem mWhellitem = new WheelItem();
            if (i < 10) {
                mWhellitem.setValue("0" + i + "时");
            } else {
                mWhellitem.setValue(i + "时");
            }

            mWhellitem.setFvalue(i + "");
            mWhellitem.setId(i + "");

            // The loop stops at the item whose index equals the rounded hour and keeps it as the
            // default.
            if (hour == i) {
                hourItem = mWhellitem;
                break;
            }

            hourData.add(mWhellitem);
        }

        // 默认选中的分钟
        WheelItem minuteItem = null;
        List<WheelItem> minuteData = new ArrayList<>();
        WheelItem zeroMitem = new WheelItem();
        zeroMitem.setValue("00" + "分");
        zeroMitem.setFvalue("0");
        zeroMitem.setId("0");
        // Every minute from 0 upwards selects one of the two items, so minuteItem is set either
        // here or in the check for 30 and above below.
        if (minute >= 0 && minute < 30) {
            minuteItem = zeroMitem;
        }

        minuteData.add(zeroMitem);

        WheelItem thirtyMitem = new WheelItem();
        thirtyMitem.setValue("30" + "分");
        thirtyMitem.setFvalue("30");
        thirtyMitem.setId("30");

        if (minute >= 30) {
            minuteItem = thirtyMitem;
        }

        minuteData.add(thirtyMitem);

        // Builds the tag in the same "<date> HH:mm" form the time dialog writes, for example
        // "<date> 15:30".
        StringBuffer fvalueText = new StringBuffer();
        if (dayItem != null && !StringUtils.isNullWithTrim(dayItem.getValue())) {
            fvalueText.append(dayItem.getFvalue());
        }
        if (hourItem != null && !StringUtils.isNullWithTrim(hourItem.getValue())) {
            String hourStr;
            if (hourItem.getFvalue().length() == 1) {
                hourStr = "0" + hourItem.getFvalue();
            } else {
                hourStr = hourItem.getFvalue();
            }

            fvalueText.append(" " + hourStr);
        } else {
            fvalueText.append(" " + "00");
        }

        if (minuteItem != null && !StringUtils.isNullWithTrim(minuteItem.getValue())) {
            String minuteStr;
            if (minuteItem.getFvalue().length() == 1) {
                minuteStr = "0" + minuteItem.getFvalue();
            } else {
                minuteStr = minuteItem.getFvalue();
            }

            fvalueText.append(":" + minuteStr);
        } else {
            fvalueText.append(":" + "00");
        }

        StringBuffer valueText = new StringBuffer();
        if (dayItem != null && !StringUtils.isNullWithTrim(dayItem.getValue())) {
            valueText.append(dayItem.getValue());
            //获取选择的日期不包含时间
            startTimeDayStr = dayItem.getValue();
            startTimeDayFvalue = dayItem.getFvalue();
        }
        if (hourItem != null && !StringUtils.isNullWithTrim(hourItem.getValue())) {
            valueText.append(hourItem.getValue());
            // startTimeHourAndMintueStr becomes, for example, "15时30分". The periodic switch shows
            // this value, and the single switch parses it back with "HH时mm分".
            startTimeHourAndMintueStr = hourItem.getValue();
        }
        if (minuteItem != null && !StringUtils.isNullWithTrim(minuteItem.getValue())) {
            valueText.append(minuteItem.getValue());
            //获取选择的时间包含分钟
            startTimeHourAndMintueStr = startTimeHourAndMintueStr + minuteItem.getValue();
        }

        mStartTimeTv.setText(valueText.toString().trim());
        // The default text and tag match what a single-trip pick in the time dialog produces, so
        // commit sees the same format either way.
        mStartTimeTv.setTag(fvalueText.toString().trim());
    }
    //周期发车(end)

}
