/*
 * Shows the user's delivery addresses in one list and lets the user pick, add or edit one; a
 * picked address goes back to the caller under result ORDER_COME_IN. initWidget builds the list
 * over mAllbeanList and starts the fetch through ExpressHelper. dispatchNetResponse refills
 * mAllbeanList with usable addresses first, then unusable ones, and re-marks the address passed in
 * as ENTITY. Child screens report back through result codes 205 to 208, mostly triggering a
 * refetch, and a MobileEvent either clears the changed-mobile flag on matching entries or forces a
 * refetch. Back and the title-bar left button both end in onChageReturn.
 */
package com.melritra.zailuliang.activity.express;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayEditAddressActivity;
import com.melritra.zailuliang.adapter.express.ExpressAddressManagerAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.express.ExpressAddressMainBean;
import com.melritra.zailuliang.data.helper.ExpressHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地址管理列表页面
 */
public class ExpressAddressManagerActivity extends BaseTitleBarActivity implements
        ExpressAddressManagerAdapter.AddListener {

    /**
     * This field and mLoadDataView are filled by the view binding during ButterKnife.bind in
     * setRootView, so they are null before that call.
     */
    AutoRefreshLayout mAutoRefreshLayout;
    LoadDataView mLoadDataView;
    /**
     * Backing list shared with mUsableAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps reading the same list.
     */
    private List<TakeAwayAddressBean> mAllbeanList;
    private List<TakeAwayAddressBean> usableList;
    private List<TakeAwayAddressBean> disabledList;
    private ExpressAddressManagerAdapter mUsableAdapter;
    /**
     * Result code sent to the caller with a chosen address and also accepted from child screens,
     * which then forward their choice through this screen.
     */
    public static final int ORDER_COME_IN = 501;
    /**
     * Address the caller passed as ENTITY; after each load it is replaced by the list entry with
     * the same id, so it carries the fresh data.
     */
    private TakeAwayAddressBean mAddressBean;
    private boolean mIsAlter;   //是否有更改地址的操作
    private boolean mIsProblem;   //是否问题地址
    public static final String INFO = "info";
    private LoginBean mLoginBean;

    private ExpressAddressMainBean mExpressAddressMainBean;

    private Unbinder mUnbinder;
    /**
     * True only when the last load found an entry whose id matches mAddressBean; onChageReturn
     * uses it to choose between returning that address or null.
     */
    private boolean isChecked = false;

    public static final String ENTITY = "entity";

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        // Binding has to follow setContentView so the views exist; the EventBus registration here
        // is paired with the unregister in onDestroy.
        setContentView(R.layout.activity_takeaway_address_manager);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            // ENTITY is optional; without it mAddressBean stays null and no entry is marked
            // checked.
            mAddressBean = (TakeAwayAddressBean) getIntent().getExtras().getSerializable(ENTITY);
        }
        mLoginBean = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_address_manager));
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onChageReturn();
            }
        });
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // initListView also starts the first fetch, so the loading view appears as soon as the
        // widgets are set up.
        initListView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MobileEvent event) {
        // Events without a non-blank mobile number are ignored.
        if (event == null || StringUtils.isNullWithTrim(event.getMobile())) {
            return;
        }
        //更换手机号后，刷新地址
        if (event.getType() == 0) {
            if (mAllbeanList != null && !mAllbeanList.isEmpty()) {
                for (int i = 0; i < mAllbeanList.size(); i++) {
                    // Entries with the event's number get changemobile reset to 0, so tapping them
                    // no longer opens the abnormal-number dialog in addListener.
                    if (mAllbeanList.get(i).mobile.equals(event.getMobile())) {
                        mAllbeanList.get(i).changemobile = 0;
                    }
                }
                //重置按钮状态
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        } else if (event.getType() == MobileEvent.TYPE_TAKEAWAY){
            // Setting mIsProblem makes a later result 208 skip its own refetch, since this branch
            // already refetches.
            mIsProblem = true;
            //判断手机号当前已异常
            boolean abnormal = true;
            if (abnormal) {
                // Cleared first so the refetched response does not sit next to stale entries.
                mAllbeanList.clear();
                getOutAddressThread();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 地址列表点击事件
     */
    @Override
    public void addListener(View v) {
        // Each list item carries its address bean as the view tag; clicks on views without one are
        // ignored.
        if (v.getTag() == null || !(v.getTag() instanceof TakeAwayAddressBean)) {
            return;
        }
        TakeAwayAddressBean bean = (TakeAwayAddressBean) v.getTag();
        boolean isMobileAbnormal;
        switch (v.getId()) {
            case R.id.tv_address_edit:
                // onActivityResult switches on the result code, and a result of 207 clears and
                // reloads the list.
                ExpressEditAddressActivity.launcher(this, bean, 207);
                break;
            case R.id.root_Rl:
                //判断手机号当前异常，提示异常文案
                isMobileAbnormal = bean.changemobile == 1;
                if (isMobileAbnormal) {
                    showNumber(bean);   //手机号异常操作
                } else {
                    // Only addresses from oklist have isuse set, so tapping an unusable one does
                    // nothing.
                    if (bean.isuse) {
                        Intent intent = new Intent();
                        intent.putExtra(ENTITY, (Serializable) v.getTag());
                        setResult(ORDER_COME_IN, intent);
                        this.finish();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 添加地址按钮点击事件
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.add_address:
                // Adding requires a logged-in user; the add screen opens from the login callback,
                // and its result 205 reloads the list.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ExpressAddAddressActivity.start(ExpressAddressManagerActivity.this, 205);
                    }
                });
                break;
        }
    }

    /**
     * 请求回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so each child screen must return one of
        // these codes; any other result, including a cancel, is ignored.
        switch (resultCode) {
            case ExpressAddressManagerActivity.ORDER_COME_IN:
                // A child that returns ORDER_COME_IN has its chosen address passed straight
                // through to this screen's caller.
                TakeAwayAddressBean bean = (TakeAwayAddressBean) data.getExtras().getSerializable(ENTITY);
                Intent intent = new Intent();
                setResult(ExpressAddressManagerActivity.ORDER_COME_IN, intent);
                intent.putExtra(ENTITY, bean);
                this.finish();
                break;
            case 205:
                mAllbeanList.clear();
                getOutAddressThread();
                break;
            case 206:
                // 206 refetches only when the child reports isupdate, while 207 always clears and
                // refetches but still records isupdate in mIsAlter.
                mIsAlter = data.getExtras().getBoolean("isupdate");
                if (mIsAlter) {
                    getOutAddressThread();
                }
                break;
            case 207:
                mIsAlter = data.getExtras().getBoolean("isupdate");
                mAllbeanList.clear();
                getOutAddressThread();
                break;
            case 208:
                // 208 comes back from the abnormal-number editor opened in showNumber; it marks
                // the list altered and refetches unless a MobileEvent already did so (mIsProblem).
                mIsAlter = true;
                boolean abnormal = true;
                //判断手机号当前已异常
                if (abnormal && !mIsProblem) {
                    getOutAddressThread();
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        onChageReturn();
    }

    @Override
    protected void dispatchNetResponse(String respCode, int requestCode, String respMsg, Object respObj) {
        super.dispatchNetResponse(respCode, requestCode, respMsg, respObj);
        switch (requestCode) {
            case 618504:
                // The loading view and refresh indicator are closed first, whatever the response
                // code.
                mLoadDataView.loadSuccess();
                mAutoRefreshLayout.onRefreshComplete();
                // Only a "500" response is parsed as address data; "-1" shows the plain failure
                // view, and any other code shows respObj's text when there is one.
                if ("500".equals(respCode)) {
                    mExpressAddressMainBean = (ExpressAddressMainBean) respObj;
                    // Treated as empty when the bean is null or both oklist and nolist are null or
                    // empty; the no-data view is then shown and the right title text is cleared.
                    if (mExpressAddressMainBean == null || ((mExpressAddressMainBean.oklist == null || mExpressAddressMainBean.oklist.size() <= 0) && (mExpressAddressMainBean.nolist == null || mExpressAddressMainBean.nolist.size() <= 0))) {
                        isChecked = false;
                        setRightTxt(null);
                        mLoadDataView.loadNoData(R.drawable.loadnodata_addressmanager_icon, TipStringUtils.noAddressManagerTips(), TipStringUtils.noAddressManagermsgTips(),
                                null);
                    } else {
                        // Previous contents are cleared so that a reload never duplicates entries.
                        mAllbeanList.clear();
                        disabledList.clear();
                        usableList.clear();
                        isChecked = false;
                        if (mExpressAddressMainBean.oklist != null) {
                            // Usable entries are added first, so they always precede unusable ones
                            // in the shared list.
                            for (TakeAwayAddressBean usableBean : mExpressAddressMainBean.oklist) {
                                usableBean.isuse = true;
                                mAllbeanList.add(usableBean);
                            }
                        }
                        if (mExpressAddressMainBean.nolist != null) {
                            boolean isFrist = true;
                            for (TakeAwayAddressBean disabledBean : mExpressAddressMainBean.nolist) {
                                // Only the first unusable entry gets isunUseFirst; with a nolist
                                // of three, the first is set and the other two are left as
                                // received.
                                if (isFrist) {
                                    disabledBean.isunUseFirst = true;
                                    isFrist = false;
                                }
                                disabledBean.isuse = false;
                                mAllbeanList.add(disabledBean);
                            }
                        }
                        if (mAllbeanList != null && mAddressBean != null) {
                            for (TakeAwayAddressBean b : mAllbeanList) {
                                // Matched by id rather than by object, because the list holds
                                // fresh beans from the response; passing id 12 checks the entry
                                // with id 12, sets isChecked and replaces mAddressBean, while no
                                // match leaves isChecked false.
                                if (b.id == mAddressBean.id) {
                                    b.checked = true;
                                    isChecked = true;
                                    mAddressBean = b;
                                } else {
                                    b.checked = false;
                                }
                            }
                        }
                        // A single notify runs after all flags are set, so the list redraws once.
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(respCode)) {
                    mLoadDataView.loadFailure();
                } else {
                    if (respObj != null) {
                        mLoadDataView.loadFailure(respObj.toString());
                    } else {
                        mLoadDataView.loadFailure();
                    }
                }
                break;
        }
    }


    private void initListView() {
        // The lists are created before the first fetch because dispatchNetResponse and the event
        // handler write into them.
        mAllbeanList = new ArrayList<>();
        usableList = new ArrayList<>();
        disabledList = new ArrayList<>();
        mUsableAdapter = new ExpressAddressManagerAdapter(this, mAllbeanList);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setSpaceDivider(null);
        // Pull-to-refresh is off; reloads happen only through getOutAddressThread.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        mAutoRefreshLayout.setAdapter(mUsableAdapter);
        getOutAddressThread();
        mUsableAdapter.setEditAddressListener(this);
        mUsableAdapter.setEditAddressListener(this);
        mUsableAdapter.setItemListener(this);
        mUsableAdapter.setItemListener(this);
        // Tapping the failure view retries the fetch.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getOutAddressThread();
            }
        });

    }

    private void showNumber(final TakeAwayAddressBean bean) {
        DialogUtils.ComfirmDialog.abnormalNumberDialog(this, bean.mobile, new DialogCallBack() {
            @Override
            public void onCallBack() {
                // Confirming the dialog opens the address editor for this bean with request code
                // 208, and its result 208 triggers a reload.
                TakeAwayEditAddressActivity.launcher(ExpressAddressManagerActivity.this, bean, null, 208);
            }
        }, null);
    }

    /**
     * 获取用户地址列表
     */
    private void getOutAddressThread() {
        // The user is read again before each fetch, so a login made after the screen opened is
        // used; without a user id, LoginActivity opens instead of loading.
        mLoginBean = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
        if (null != mLoginBean && !TextUtils.isEmpty(mLoginBean.id)) {
            mLoadDataView.loading();
            ExpressHelper.getExpressAddressList(this, mLoginBean.id);
        } else {
            showActivity(this, LoginActivity.class);
        }
    }


    /**
     * 返回处理
     */
    private void onChageReturn() {
        // A plain finish with no result when nothing was altered, no address was passed in, or the
        // passed address has id 0; otherwise ORDER_COME_IN carries the re-matched address when it
        // was found, or null when it was not.
        if (!mIsAlter || mAddressBean == null || (mAddressBean != null && mAddressBean.id == 0)) {
            finish();
        } else if (isChecked) {
            Intent intent = new Intent();
            setResult(ORDER_COME_IN, intent);
            // setResult keeps the Intent object, so extras added after it are still returned.
            intent.putExtra(ENTITY, mAddressBean);
            this.finish();
        } else {
            Intent intent = new Intent();
            setResult(ORDER_COME_IN, intent);
            mAddressBean = null;
            intent.putExtra(ENTITY, (Serializable) null);
            this.finish();
        }
    }
}
