/*
 * Lets the user search the city list cached in platform preferences by typed text and switch the
 * app to a chosen city. Each edit of the search box rebuilds mCityList by substring match over
 * mBeans, then refreshes the adapter and the load-state view. Tapping a result stores it in mTag
 * and, unless its app id equals the current one, shows a progress dialog and requests that city's
 * index data. dispatchNetResponse then applies the data together with mTag and restarts
 * MainActivity, or shows an error. For method code 5381 it instead records a status flag and logs
 * into the EMClient chat server.
 */
package com.melritra.zailuliang.activity.changecity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.changecity.CityAreaEntity;
import com.melritra.zailuliang.data.database.EMClientNumDB;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.RequestUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市搜索
 */
public class SelectCitySearchActivity extends BaseActivity {


    /**
     * These three views are filled by the view binding when setRootView binds, and become null
     * again once onDestroy unbinds.
     */
    EditText mSearchCityEt;
    ListView mListSearch;
    LoadDataView mLoadDataView;

    /**
     * This is the same list instance the adapter holds, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList mCityList;

    /**
     * Set from the "isFirst" extra; it stays false when the intent carries no extras.
     */
    private boolean mIsFirst;

    private CityAdapter mAdapter;
    /**
     * Every city known to the app, read from preferences; when it is null or empty, every query
     * ends in the no-data view.
     */
    private List<CityAreaEntity> mBeans;
    private int mCdversion;
    private int islbs=0;

    /**
     * The city tapped last. dispatchNetResponse passes it to RequestUtils.setAppIndexData, so it
     * must be set before the index request is sent.
     */
    private CityAreaEntity mTag;
    /**
     * Comes from ButterKnife.bind in setRootView and is released in onDestroy.
     */
    private Unbinder mUnbinder;

    /**
     * 打开切换城市搜索页面
     *
     * @param context
     */
    public static void launchActivity(Context context, boolean isFirst) {
        // The flag is stored under "isFirst", the key initData reads back.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFirst", isFirst);
        IntentUtils.showActivity(context, SelectCitySearchActivity.class, bundle);
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.select_city_activity_search_layout);
        // Binding must follow setContentView, because the lookups search the inflated layout for
        // each view id.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            mIsFirst = getIntent().getExtras().getBoolean("isFirst");
        }
        mCityList = new ArrayList();
        // This may be null when nothing has been stored; the search then simply finds nothing.
        mBeans = (List<CityAreaEntity>) mPlateformPreference.getObject("APP_CITY_PLATEFORM_AREA_KEY");
        mAdapter = new CityAdapter(mListSearch, mCityList);
        mListSearch.setAdapter(mAdapter);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        mSearchCityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rebuilds the results from scratch. Clearing first means a blank or
                // whitespace-only query shows an empty list, not stale matches.
                mCityList.clear();
                mLoadDataView.loading();

                if (!StringUtils.isNullWithTrim(s.toString()) && mBeans != null && !mBeans.isEmpty()) {
                    for (int i = 0; i < mBeans.size(); i++) {
                        // The match is a case-sensitive substring test on the untrimmed text:
                        // "zhou" matches a name "Hangzhou", but "Zhou" or " zhou" with a leading
                        // space does not.
                        if (mBeans.get(i).getName().contains(s.toString())) {
                            mCityList.add(mBeans.get(i));
                        }
                    }
                }
                // loadSuccess runs first so that loadNoData can override it just below when
                // nothing matched; swapping the two would hide the empty-state view.
                mLoadDataView.loadSuccess();

                if (mCityList.isEmpty()) {
                    mLoadDataView.loadNoData(R.drawable.loadnodata_search_icon, "暂无搜索结果", null, null);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * In this method the url argument carries a status string, such as "500", "-1" or "605", and
     * method selects which request it answers.
     */
    @Override
    protected void dispatchNetResponse(String url, int method, String json_data, Object obj) {
        super.dispatchNetResponse(url, method, json_data, obj);

        switch (method) {
            case 3:
                // The progress dialog shown when a city was tapped is dismissed before any branch,
                // so every outcome closes it.
                cancelProgressDialog();
                if ("500".equals(url)) {
                    HomeResultBean indexBean = (HomeResultBean) obj;
                    // Index data with no bottom menus is rejected, and the user stays on this
                    // screen.
                    if (indexBean == null || indexBean.getBottom() == null || indexBean.getBottom().getMenus() == null || indexBean.getBottom().getMenus().isEmpty()) {
                        ToastUtils.showShortToast(mContext, "数据异常,请联系客服");
                        return;
                    }
                    // The new city's data is stored first, then MainActivity is started with
                    // CLEAR_TOP and NEW_TASK so activities above an existing MainActivity are
                    // removed, and this page finishes.
                    RequestUtils.setAppIndexData(indexBean, mContext, mPlateformPreference, mUserPreference, mTag, this);
                    Intent intent = new Intent();
                    intent.putExtra("switch_go_home",1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                    finish();
                } else if ("-1".equals(url)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if ("605".equals(url)) {
                    try {
                        // The "msg" field of the response is itself JSON text holding "tel". If
                        // parsing fails, the error is only logged and no dialog appears.
                        JSONObject obj1 = new JSONObject(json_data);
                        String msg1 = obj1.optString("msg");
                        JSONObject obj2 = new JSONObject(msg1);
                        String tel = obj2.optString("tel");
                        DialogUtils.ComfirmDialog.showTakeNetworkError(mContext, "城市未开通,请联系" + tel, null).show();
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }

                } else {
                    // Any other status is shown through Util.parseJsonMsg, with the generic
                    // load-failure text as its default.
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), obj);
                }
                break;
            case 5381:
                if ("500".equals(url)) {
                    // Login success
                    EMClientNumDB.getInstance(mContext).save();
                    BaseApplication.HXUNAME_FLAG = 500;
                    EaseLogin(BaseApplication.getInstance().getLoginBean());
                } else if ("502".equals(url)) {
                    BaseApplication.HXUNAME_FLAG = 502;
                }
                break;
        }
    }

    /**
     * Logs into the chat server with the login bean's hxuname and hxupass. On success it loads
     * groups and conversations, then clears the message count. On error code 204 it asks for a
     * chat user to be created for the current login bean's id. That Handler is bound to the main
     * looper whatever thread runs the callback.
     */
    private void EaseLogin(final LoginBean loginBean) {
        EMClient.getInstance().login(loginBean.hxuname, loginBean.hxupass, new EMCallBack() {

            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                OLog.d("登录聊天服务器成功！");
                UserRemoteRequestHelper.clearMsgCount(loginBean.hxuname, null);

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                OLog.d("登录聊天服务器失败=" + message);
                if (code == 204) {
                    LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                    UserRemoteRequestHelper.createhxuser(mContext, loginBean.id, new Handler(Looper.getMainLooper()));
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the three bound views. A second unbind would throw
        // IllegalStateException.
        mUnbinder.unbind();
    }

    /**
     * 取消
     *
     * @param view
     */
    public void cancel(View view) {
        finish();
    }

    /**
     * Shows each CityAreaEntity's name in one row of select_city_search_item_layout.
     */
    class CityAdapter extends OAdapter<CityAreaEntity> {
        public CityAdapter(AbsListView view, Collection<CityAreaEntity> mDatas) {
            super(view, mDatas, R.layout.select_city_search_item_layout);
        }

        @Override
        public void convert(AdapterHolder holder, final CityAreaEntity item, boolean isScrolling) {
            TextView tv = (TextView) holder.getView(R.id.city_search_tv);
            tv.setText(item.getName());
            // A fresh listener is set on every convert call, so a recycled row always acts on the
            // item it currently shows.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTag = item;
                    // Picking the city whose app id equals AppConfig.PUBLIC_APPID only shows a
                    // toast; no request is sent.
                    if (mTag.getAppid().equals(AppConfig.PUBLIC_APPID)) {
                        ToastUtils.showShortToast(mContext, "你已在当前城市");
                    } else {
                        // This dialog is cancelled in dispatchNetResponse, method 3.
                        showProgressDialog();
                        RequestUtils.getAppIndexData(SelectCitySearchActivity.this, mTag.getAppid(), AppConfig.PUBLIC_APPID);
                    }
                }
            });
        }
    }


}
