/*
 * Shows one ride-sharing trip and lets the viewer act on it. The trip bean arrives in the launch
 * intent, and initWidget either shows it at once or, when its refresh time is blank, first
 * requests the full detail from the server. Button taps pass through a login gate to
 * SharecarRequestHelper. Results return through dispatchNetResponse, keyed by request code, which
 * updates the bean in place, redraws it with displayData and posts it on the default EventBus.
 * Which buttons appear depends on the trip status, on whether the logged-in user published the
 * trip, and on the from value given at launch.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ReportActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.SharecarRequestHelper;
import com.melritra.zailuliang.data.sharecar.ShareCarTripListBean;
import com.melritra.zailuliang.enums.ReportFromType;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.ShareUrlUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * initWidget dereferences bean, so initData must have read the intent before it runs; setRootView
 * must bind the views before either touches them.
 */
public class ShareCarTripDetailActivity extends BaseTitleBarActivity {
    /**
     * These views are assigned by the ButterKnife binding made in setRootView and are null until
     * then.
     */
    View mErrorView;
    ImageView mErrorIconIv;
    TextView mErrorContentTv;
    ImageView mHeadIv;
    ImageView mValiteIv;
    ImageView mTripTypeIv;
    TextView mNameTv;
    TextView mBrandTv;
    TextView mDateTv;
    TextView mPtimeTv;
    TextView mStartAddressTv;
    TextView mEndAddressTv;
    ImageView mSexIv;
    TextView mLeftcountTv;
    TextView mHmTv;
    TextView mRefreshBtn;
    View mRefreshBtnLine;
    TextView mDeleteBtn;
    View mDeleteBtnLine;
    TextView mAddtripBtn;
    View mAddtripBtnLine;
    TextView mCallphoneBtn;
    View mCallphoneBtnLine;
    TextView mComitBtn;
    TextView mDescStartTimeTv;
    View mheadLineView;
    View mBrandLy;
    TextView mDescTv;
    TextView mDescStartAddressTv;
    TextView mLicenseTv;
    ImageView mTripSuccessIv;
    View mRefreshStartTimeView;
    TextView mRefreshStartTimeLabel;
    TextView mDeleteBtn1;
    /**
     * The single trip being shown. Responses replace it or mutate it in place, and the same object
     * is then posted on EventBus.
     */
    private ShareCarTripListBean bean;
    /**
     * It is 0 when the two-argument launcher was used. A value of 1 unlocks the publisher's
     * controls in displayData, and 2 closes the screen after a join or cancel succeeds.
     */
    private int from;
    private Unbinder unBinder;
    /**
     * This is written inside the login callback just before the request goes out, so the shared
     * response handler knows which operation succeeded. A second commit before the first reply
     * arrives overwrites it.
     */
    private int curtype; // 1-刷新 2 刷新发车时间 3拼成功 4删除
    /**
     * Kept so displayData can restore the refresh button's colour after an earlier redraw greyed
     * it out.
     */
    int themecolor;

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. The bean travels as a
     * Serializable extra and is read back with getSerializableExtra.
     */
    public static void launcher(Context context, ShareCarTripListBean data, int from) {
        Intent intent = new Intent(context, ShareCarTripDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bean", data);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * No "from" extra is put, so initData falls back to 0. With that value the publisher's
     * refresh, delete and confirm buttons never appear.
     */
    public static void launcher(Context context, ShareCarTripListBean data) {
        Intent intent = new Intent(context, ShareCarTripDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bean", data);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.sharecar_activity_tripdetail);
        // The Unbinder is kept so onDestroy can release the bindings.
        unBinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        bean = (ShareCarTripListBean) getIntent().getSerializableExtra("bean");
        // The default of 0 applies when the extra is absent.
        from = getIntent().getIntExtra("from",0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initTheme();

        // The icon is 40dp wide, and its height keeps a 78:115 width-to-height ratio. For example,
        // a width of 78px gives a height of 78 * 115 / 78 = 115px.
        int dataW = DensityUtils.dip2px(BaseApplication.getInstance(), 40.0F);
        mTripTypeIv.getLayoutParams().width = dataW;
        mTripTypeIv.getLayoutParams().height = (int) (dataW * 115.0F / 78.0F);

        // A blank refresh time makes the screen show the loading state and fetch details by id.
        // Otherwise the intent's bean is drawn directly.
        if (StringUtils.isNullWithTrim(bean.getRefreshTime())) {
            loading();
            getDetailData(bean.getId());
        } else {
            displayData(bean);
        }
    }

    private void initTitleBar() {
        setTitle("行程详情");
        // The right-hand icon opens the overflow menu built in showMoreItem.
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });
        int color = Color.parseColor("#ff6600");
        // Gives the refresh-start-time label a filled shape drawable in one fixed colour, with the
        // same colour for fill and stroke.
        mRefreshStartTimeLabel.setBackgroundDrawable(GradientDrawableUtils.getOvalShapDrawable(color, 0, color, 0, 0));

    }

    private void initTheme() {
        themecolor = SkinUtils.getInstance().getThemeColor();
        mRefreshBtn.setTextColor(themecolor);
        mDeleteBtn.setTextColor(themecolor);
        mAddtripBtn.setTextColor(themecolor);
        mCallphoneBtn.setBackgroundColor(themecolor);
        mComitBtn.setBackgroundColor(themecolor);
        // mDeleteBtn1 gets a themed background through ThemeColorUtils, while the other buttons
        // take their colour from themecolor directly.
        ThemeColorUtils.setBtnBgColorNoRadio(mDeleteBtn1);
    }

    private void showMoreItem(View view) {
        // Builds four menu entries in a fixed order. The message entry carries the unread count
        // last received in msgNumber.
        List<OMenuItem> list = new ArrayList<OMenuItem>();
        list.add(MenuUtils.getMenuItem(1002));
        OMenuItem item = MenuUtils.getMenuItem(1003);
        item.setMsgNumber(msgNumber);
        list.add(item);
        list.add(MenuUtils.getMenuItem(1017));
        list.add(MenuUtils.getMenuItem(1007));

        TopNavMenuWindow menuWindow = new TopNavMenuWindow(this, list, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int status) {
                // Share and message return false; report, copy-link and any other type return
                // true.
                switch (item.getType()) {
                    case 1002: // 分享
                        return false;
                    case 1003: // 消息
                        return false;
                    case 1007: // 举报
                        goReport();
                        return true;
                    case 1017: // 复制链接
                        if (bean != null) {
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the public share link, built from the trip's share URL and
                            // the current login bean, to the clipboard. Nothing is copied when
                            // bean is null, but true is still returned.
                            cmb.setText(ShareUrlUtils.getPublicShareUrl(bean.getShareUrl(), BaseApplication.getInstance().getLoginBean()));
                            ToastUtils.showShortToast(ShareCarTripDetailActivity.this, MineTipStringUtils.copySucced());
                        }
                        return true;
                    default:
                        break;
                }
                return true;
            }
        });
        // The share content is computed once, when the menu opens, from the bean's current state.
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(view);
    }

    /**
     * Updated by the base class's message-count listener. It only reaches the menu the next time
     * showMoreItem builds it.
     */
    int msgNumber = 0;

    @Override
    public void onMessageNumberLisener(int number) {
        msgNumber = number;
    }

    /**
     * 获取分享内容
     *
     * @return
     */
    private ShareObj getShareObj() {
        // Returns null when no bean is held. Otherwise the title and content come from the
        // server's share fields when they are non-blank, with locally built text as the fallback.
        ShareCarTripListBean r = bean;
        ShareObj mShareObj = null;
        if (r != null) {
            mShareObj = new ShareObj();
            if(!StringUtils.isNullWithTrim(r.getShare_title())){
                mShareObj.setTitle(r.getShare_title());
            }else{

                // Trip type 1 selects the first title and every other type selects the second,
                // matching how displayData treats type 1 as the driver case.
                if (r.getTripType() == 1) {
                    mShareObj.setTitle("顺风车 车找人");
                } else {
                    mShareObj.setTitle("顺风车 人找车");
                }
            }

            // Start time is split on a space. The date part is reformatted through DateUtils, and
            // the time part is appended unchanged, followed by the start and end addresses.
            String message[] = r.getStartTime().split(" ");

            StringBuffer mShareContent = new StringBuffer();
            mShareContent.append(DateUtils.formatSharecarDate(message[0])).append(message[1]).append(",").append(r.getStartAddress()).append("出发到").append(r.getEndAddress());

            if(!StringUtils.isNullWithTrim(r.getShare_txt())){
                mShareObj.setContent(r.getShare_txt());
            }else{
                mShareObj.setContent(mShareContent.toString());
            }


            mShareObj.setImgUrl(null);
            // Share type 23 and the trip id identify this share.
            mShareObj.setShareType(23);
            mShareObj.setShareId(String.valueOf(r.getId()));
            mShareObj.setShareUrl(r.getShareUrl());
        }
        return mShareObj;
    }

    private void goReport() {
        if (this.bean != null) {
            ReportActivity.launcher(this, this.bean.getId(), ReportFromType.SHARECAR.findByType());
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.sharecar_tripdetail_delete:
            case R.id.sharecar_tripdetail_delete_1:
                // A bstatus of 1 or 2 shows an information dialog instead of the delete
                // confirmation, so no delete request is sent.
                if (bean.getBstatus() == 1 || bean.getBstatus() == 2) {
                    // auditDialog is assigned before the callback can run, and the callback uses
                    // that field to dismiss the dialog.
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });

                } else {
                    ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5, true, true
                            , "温馨提示", "是否删除该行程", "是", "否", -1, -1, new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    commit(4, bean.getId());
                                }
                            }, null);
                }

                break;
            case R.id.sharecar_tripdetail_tripset:
                // Marking the trip as matched needs confirmation, then sends operation 3.
                ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5, true, true
                        , "温馨提示", "已经找到拼车小伙伴了吗，点击确认后不可取消，确认拼车成功吗？", "确认", "取消", -1, -1, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                commit(3, bean.getId());
                            }
                        }, null);
                break;
            // Refreshing the start time and the plain refresh are sent without confirmation, as
            // operations 2 and 1.
            case R.id.sharecar_tripdetail_refreshstartTime:
                commit(2, bean.getId());
                break;
            case R.id.sharecar_tripdetail_refresh:
                commit(1, bean.getId());
                break;
            case R.id.sharecar_tripdetail_addtrip:
                // 如果已经加入，变成取消加入
                commitTrip(bean.getAddtripflag() == 1 ? 2 : 1, bean.getId());
                break;
            case R.id.sharecar_tripdetail_callphone:
                // Login is required before the number is used. A blank mobile number shows a
                // toast, and a non-blank one opens the call dialog.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (!StringUtils.isNullWithTrim(bean.getMobile())) {
                            callPhone(bean.getMobile());
                        } else {
                            ToastUtils.showShortToast(mContext, "电话号码是空的");
                        }

                    }
                });


                break;
        }

    }

    /**
     * Held in a field so the dialog's own callback can dismiss it.
     */
    Dialog mCallDialog;

    private void callPhone(String phoneNumber) {
        final String number = phoneNumber;
        mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, number, new DialogCallBack() {

            @Override
            public void onCallBack() {
                mCallDialog.dismiss();
                // The call is not placed here: the number goes on to the base class's permission
                // request.
                requestPhonePerssion(number);
            }
        });
    }

    private Dialog auditDialog;

    @Override
    protected void dispatchNetResponse(String rs, int requesttype, String errormsg, Object data) {
        // Across all cases, rs "500" means success and "-1" means the request failed. For the
        // detail request, any other code, or a payload that is not a ShareCarTripListBean, shows
        // the no-data state.
        switch (requesttype) {
            case 70948: // 行程详情
                loadSuccess();
                if (rs.equals("500")) {
                    if (data != null && data instanceof ShareCarTripListBean) {
                        bean = (ShareCarTripListBean) data;
                        displayData(bean);
                    } else {
                        loadNoData();
                    }
                } else if (rs.equals("-1")) {// 异常
                    loadFailure();
                } else {
                    loadNoData();
                }
                break;
            case 70917: // 加入/取消加入行程
                cancelProgressDialog();
                if (rs.equals("500")) {
                    // The flag is flipped locally after success. Status 5 is then set on the bean
                    // before it is posted and redrawn.
                    if (bean.getAddtripflag() == 1) {
                        ToastUtils.showShortToast(mActivity, R.string.sharecar_trip_cancel_success_tip);
                        bean.setAddtripflag(0);
                    } else {
                        ToastUtils.showShortToast(mActivity, R.string.sharecar_trip_add_success_tip);
                        bean.setAddtripflag(1);
                    }
                    bean.setRefreshstatu(5);
                    EventBus.getDefault().post(bean);
                    displayData(bean);

                    // When launched with from 2, the screen closes right after a successful join
                    // or cancel.
                    if(from == 2){
                        finish();
                    }
                } else if (rs.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());

                } else {
                    // Non-success codes other than -1 are passed to Util.parseJsonMsg with a
                    // default failure text.
                    Util.parseJsonMsg(this, "操作失败", data);
                }
                break;
            case 70915: // 行程操作
                cancelProgressDialog();
                if (rs.equals("500")) {
                    // Each curtype changes the bean locally. Type 1 stamps the current time as the
                    // refresh time, type 2 moves the start date to the next date, type 3 sets trip
                    // status 2, and type 4 sets status 3 and finishes.
                    if (curtype == 1) {
                        ToastUtils.showShortToast(mActivity, "刷新成功");
                        String currentTime = DateUtils.getCurDateWithHMS();
                        bean.setRefreshTime(currentTime);//实际设置当前时间
                    } else if (curtype == 2) {
                        ToastUtils.showShortToast(mActivity, "刷新成功");
                        String nextDate = DateUtils.getNextDateYMDByDate(bean.getStartTime());
                        bean.setStartTime(nextDate);
                    } else if (curtype == 3) {
                        ToastUtils.showShortToast(mActivity, "拼成成功");
                        bean.setTripStatu(2);
                    } else if (curtype == 4) {
                        ToastUtils.showShortToast(mActivity, "删除成功");
                        bean.setTripStatu(3);
                        finish();
                    }
                    displayData(bean);

                    // The operation type is recorded on the bean after the redraw and before
                    // posting, so EventBus receivers can tell which action happened.
                    bean.setRefreshstatu(curtype);

                    //通知页面刷新数据
                    EventBus.getDefault().post(bean);
                } else if (rs.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());

                } else {
                    Util.parseJsonMsg(this, "操作失败", data);
                }
                break;
        }
    }

    // 1 刷新 2 刷新发车时间 3拼成功 4删除
    private void commit(final int type, final String tripid) {
        // Login runs first. The progress dialog and curtype are set only once a login bean is
        // available.
        LoginActivity.navigateNeedLogin(this, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                curtype = type;
                tripCfg(loginBean.id, tripid, type);

            }
        });
    }

    private void tripCfg(String id, String tripId, int type) {
        SharecarRequestHelper.sharecarTripcfg(this, id, tripId, type);

    }

    /**
     * The type here is 1 to join and 2 to cancel, as chosen in widgetClick from addtripflag.
     */
    private void commitTrip(final int type, final String tripId) {
        LoginActivity.navigateNeedLogin(this, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                tripCol(loginBean.id, tripId, type);
            }
        });
    }

    private void tripCol(String id, String tripId, int type) {
        SharecarRequestHelper.sharecarTripcol(this, id, tripId, type);
    }

    private void getDetailData(String newsId) {
        SharecarRequestHelper.getShareCarTripDetail(this, newsId);
    }

    /**
     * Every optional button and marker is hidden first, and each branch below then re-shows only
     * what applies. Redrawing after a status change therefore leaves no stale buttons.
     */
    private void displayData(ShareCarTripListBean bean) {
        if (bean == null) {
            return;
        }
        mComitBtn.setVisibility(View.GONE);

        mRefreshBtn.setVisibility(View.GONE);
        mRefreshBtnLine.setVisibility(View.GONE);
        mDeleteBtn.setVisibility(View.GONE);
        mDeleteBtnLine.setVisibility(View.GONE);
        mAddtripBtn.setVisibility(View.GONE);
        mAddtripBtnLine.setVisibility(View.GONE);
        mCallphoneBtn.setVisibility(View.GONE);
        mCallphoneBtnLine.setVisibility(View.GONE);
        mTripSuccessIv.setVisibility(View.GONE);
        mRefreshStartTimeView.setVisibility(View.GONE);

        mErrorView.setVisibility(View.GONE);
        mDeleteBtn1.setVisibility(View.GONE);

        // currentID stays null when nobody is logged in, so the owner checks below, which compare
        // the trip's user id to it, do not match.
        String currentID = null;
        if (mAppcation.getLoginBean() != null) {
            currentID = mAppcation.getLoginBean().id;
        }
        // Status 4 and status 0 both show the error panel with their own icon and text. The
        // publisher gets only the standalone delete button.
        if (bean.getTripStatu() == 4) { //行程已经封禁
            mErrorView.setVisibility(View.VISIBLE);
            mErrorIconIv.setImageResource(R.drawable.sharecar_driver_statu_over);
            mErrorContentTv.setText(R.string.sharecar_trip_error_shield_tip);

            // 当前行程是自己发布
            if (bean.getTripUserId().equals(currentID)) {
                mDeleteBtn1.setVisibility(View.VISIBLE);
            }
        }

        //待审核
        else if (bean.getTripStatu() == 0) { //行程待审核
            mErrorView.setVisibility(View.VISIBLE);
            mErrorIconIv.setImageResource(R.drawable.sharecar_driver_statu_waiting);
            mErrorContentTv.setText(R.string.sharecar_trip_error_waitting_tip);

            // 当前行程是自己发布
            if (bean.getTripUserId().equals(currentID)) {
                mDeleteBtn1.setVisibility(View.VISIBLE);
            }
        } else {


            //已拼成功
            if (bean.getTripStatu()==2) { //行程已拼到，标识
                // mPtimeTv is hidden here, and nothing in displayData shows it again.
                mPtimeTv.setVisibility(View.GONE);
                mTripSuccessIv.setVisibility(View.VISIBLE);
            }

            // 当前行程是自己发布
            if (bean.getTripUserId().equals(currentID) && from ==1) {
                mRefreshBtn.setVisibility(View.VISIBLE);
                mRefreshBtnLine.setVisibility(View.VISIBLE);
                mRefreshBtn.setText("刷新");
                // The refresh button is reset to enabled with the theme colour on every redraw, so
                // the disabled state below only lasts while its conditions hold.
                mRefreshBtn.setEnabled(true);
                mRefreshBtn.setTextColor(themecolor);

                mDeleteBtn.setVisibility(View.VISIBLE);
                mDeleteBtnLine.setVisibility(View.VISIBLE);

                mComitBtn.setVisibility(View.VISIBLE);

                //已拼到
                if (bean.getTripStatu()==2) {
                    mRefreshBtn.setVisibility(View.GONE);
                    mRefreshBtnLine.setVisibility(View.GONE);
                    mComitBtn.setVisibility(View.GONE);
                    mDeleteBtn1.setVisibility(View.VISIBLE);
                }
                //已审核
                else if (bean.getTripStatu()==1) {

                    //车找人 车主
                    if (bean.getTripType() == 1 && bean.getDriverType() == 1) {
                        // The refresh-start-time view appears only for approved type-1 trips whose
                        // driverType is 1.
                        mRefreshStartTimeView.setVisibility(View.VISIBLE);
                    }
                    if (bean.getDriverType() == 0) {//非认证车主
                        String current = DateUtils.getCurDate();
                        // The date part of the refresh time is compared with today's date. The
                        // button is disabled when they match and ptime is non-null and differs
                        // from the refresh time.
                        String refresh = bean.getRefreshTime().split(" ")[0];

                        // 今天已刷新过时，刷新按钮不可用
                        if (bean.getPtime() != null && !bean.getPtime().equals(bean.getRefreshTime()) && current.equals(refresh)) {

                            mRefreshBtn.setText("已刷新");
                            mRefreshBtn.setEnabled(false);
                            mRefreshBtn.setTextColor(getResources().getColor(R.color.base_txt_three_color));
                        }
                    }

                }

            } else { //用户

                mAddtripBtn.setVisibility(View.VISIBLE);
                mAddtripBtnLine.setVisibility(View.VISIBLE);
                mCallphoneBtn.setVisibility(View.VISIBLE);
                mCallphoneBtnLine.setVisibility(View.VISIBLE);

                // The join button's label follows addtripflag, and widgetClick reads the same flag
                // to decide whether a tap joins or cancels.
                if (bean.getAddtripflag() == 1) {
                    mAddtripBtn.setText(R.string.sharecar_trip_cancel);
                } else {
                    mAddtripBtn.setText(R.string.sharecar_trip_add);
                }
            }
        }


        BitmapManager.get().display(mHeadIv,bean.getTripUserHead());
        mNameTv.setText(bean.getDriverConacter());
        // A sex value of 1 or 2 picks an icon; any other value hides it.
        if (bean.getSex() == 1) {//男性
            mSexIv.setVisibility(View.VISIBLE);
            mSexIv.setImageResource(R.drawable.cs_forum_detail_man);
        } else if (bean.getSex() == 2) {
            mSexIv.setVisibility(View.VISIBLE);
            mSexIv.setImageResource(R.drawable.cs_forum_detail_woman);
        } else {
            mSexIv.setVisibility(View.GONE);
        }
        mPtimeTv.setText(DateUtils.formatSharecarShowTime(bean.getRefreshTime()));

        // The start time is expected as a date and a time separated by a space. The date is
        // reformatted, and the time is shown as-is in its own view and appended in the description
        // line.
        String message[] = bean.getStartTime().split(" ");

        String date = DateUtils.formatSharecarDate(message[0]);
        String hm = message[1];
        mDateTv.setText(date);
        mHmTv.setText(hm);
        mDescStartTimeTv.setText(date + hm);

        mStartAddressTv.setText(bean.getStartAddress());
        mEndAddressTv.setText(bean.getEndAddress());
        mDescStartAddressTv.setText(bean.getStartAddress());

        // The suffix is "人" by default and "座" for type-1 trips. Counts above 4 are capped: 5
        // gives "4座以上", and 3 on a passenger trip gives "3人".
        String type = "人";
        if (bean.getTripType() == 1) {
            mTripTypeIv.setImageResource(R.drawable.sharecar_driver_flag);

            mBrandTv.setVisibility(View.VISIBLE);
            mLicenseTv.setVisibility(View.VISIBLE);

            type = "座";

            if (bean.getDriverType() == 1) { //1 车主需要有个认证图标
                mValiteIv.setVisibility(View.VISIBLE);
            } else {
                mValiteIv.setVisibility(View.GONE);
            }

            // The brand row and its divider are hidden only when both brand and license are blank.
            if (StringUtils.isNullWithTrim(bean.getBrand()) && StringUtils.isNullWithTrim(bean.getLicense())) {
                mheadLineView.setVisibility(View.GONE);
                mBrandLy.setVisibility(View.GONE);
            } else {
                mheadLineView.setVisibility(View.VISIBLE);
                mBrandLy.setVisibility(View.VISIBLE);
            }

        } else {
            mTripTypeIv.setImageResource(R.drawable.sharecar_passenger_flag);
            mValiteIv.setVisibility(View.GONE);

            mBrandTv.setVisibility(View.GONE);
            mLicenseTv.setVisibility(View.GONE);
            mheadLineView.setVisibility(View.GONE);
            mBrandLy.setVisibility(View.GONE);
        }
        if (bean.getLeftcount() > 4) {
            mLeftcountTv.setText("4" + type + "以上");
        } else {
            mLeftcountTv.setText(bean.getLeftcount() + type);

        }


        // The description view is hidden for a blank description rather than shown empty.
        if (StringUtils.isNullWithTrim(bean.getDesc())) {
            mDescTv.setVisibility(View.GONE);
        } else {
            mDescTv.setVisibility(View.VISIBLE);
            mDescTv.setText(bean.getDesc());
        }

        mBrandTv.setText(bean.getBrand());
        mLicenseTv.setText(bean.getLicense());

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a load failure fetches the detail again using the current bean's id.
        loading();
        getDetailData(bean.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the ButterKnife view bindings made in setRootView.
        unBinder.unbind();
    }
}
