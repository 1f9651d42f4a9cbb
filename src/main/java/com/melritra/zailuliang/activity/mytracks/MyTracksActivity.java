/*
 * Shows the stored user's product browsing history as a paged list grouped by date, and lets the
 * user clear it, delete chosen or single records, and add or remove items from favorites. Each
 * request is sent through a request helper with this activity as the receiver, and the replies
 * come back in dispatchNetResponse, which branches on the request code. mList is the one row list
 * shared with the adapter, so changes edit it in place and then call notifyDataSetChanged. mPage
 * counts pages already loaded; pullDown resets it to 0 so the next history reply replaces the list
 * instead of appending to it.
 */
package com.melritra.zailuliang.activity.mytracks;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessMainActivity;
import com.melritra.zailuliang.adapter.mytracks.MyTracksAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.MyTracksRequestHelper;
import com.melritra.zailuliang.data.mytracks.EcommerceGetProdHistoryBean;
import com.melritra.zailuliang.data.mytracks.EcommerceGetProdHistoryDetailBean;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 功能描述 ：我的足迹(最近浏览)
 */
public class MyTracksActivity extends BaseActivity {
    /**
     * These views are filled in by MyTracksActivity_ViewBinding when setRootView binds this
     * activity, and set back to null by unbind in onDestroy.
     */
    TextView tv_clear;
    TextView tv_edit;
    LinearLayout ll_bottom;
    TextView tv_select_all;
    TextView tv_delete;
    AutoRefreshLayout mAutoRefreshLayout;
    LoadDataView loaddata_layout;

    /**
     * Number of full pages (10 or more groups) received since the last pullDown; 0 means the next
     * history reply replaces mList rather than appending. It is not passed to the history request.
     */
    private int mPage;
    private Unbinder mUnbinder;
    private LoginBean mLoginBean;
    /**
     * Passed to MyTracksAdapter in initView; the code only clears and refills it and never
     * reassigns it.
     */
    private List<EcommerceGetProdHistoryDetailBean> mList = new ArrayList<>();
    private MyTracksAdapter mAdapter;
    /**
     * Set by collect so the favorite replies know which row to update.
     */
    private String currentId; // 当前操作的数据Id
    private boolean isSelectAll = false;
    /**
     * Ids sent with the latest delete request; the 71699 reply removes exactly these ids from
     * mList.
     */
    private JSONArray jsonArray;
    /**
     * Set when the empty view sends the user to the e-commerce home, so onResume reloads the
     * history on return.
     */
    private boolean isEnterEBussinessMainActivity = false;

    @Override
    public void setRootView() {
        setContentView(R.layout.mine_mytracks);
        // Must run after setContentView, because the binding looks the views up in the inflated
        // layout.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // May be null when no user is stored; the requests then send an empty user id.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        setTitle(getString(R.string.my_tracks));
        // initView must come before pullDown, since the reply handler uses the refresh layout and
        // the adapter that initView sets up.
        initView();
        pullDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only after a trip to the e-commerce home started from the empty view; pullDown
        // clears the flag again.
        if(isEnterEBussinessMainActivity){
            pullDown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Single click handler for all five bound views; the binding routes each click here and the
     * view id picks the action.
     */
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                DialogUtils.deleteAllRecordsDialog(mContext, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        delProdHistory(true);
                    }
                });
                break;
            case R.id.tv_edit:
                boolean isEdit = false;
                // The button label doubles as the edit-mode state, with 编辑 meaning not editing.
                // Entering edit mode is refused while the list is empty.
                if ("编辑".equals(tv_edit.getText().toString())) {
                    if (mList != null && mList.size() > 0) {
                        tv_edit.setText("完成");
                        tv_clear.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        isEdit = true;
                    } else {
                        return;
                    }
                } else {
                    isEdit = false;
                    tv_clear.setVisibility(View.VISIBLE);
                    tv_edit.setText("编辑");
                    ll_bottom.setVisibility(View.GONE);
                }
                // Copies the edit flag onto every non-null row, then redraws the list.
                EcommerceGetProdHistoryDetailBean bean;
                for (int i = 0; i < mList.size(); i++) {
                    bean = mList.get(i);
                    if (bean == null) {
                        continue;
                    }
                    bean.setEdit(isEdit);
                    mList.set(i, bean);
                }
                mAutoRefreshLayout.notifyDataSetChanged();
                break;
            case R.id.tv_select_all:
                Drawable drawable;
                // isSelectAll flips first and the icon and label then show the new state; e.g.
                // from false it becomes true, shows the checked icon and the label 全不选, and every
                // row is selected.
                if (isSelectAll) {
                    isSelectAll = false;
                    drawable = mContext.getResources().getDrawable(R.drawable.cs_checkbox_normal);
                    tv_select_all.setText("全选");

                } else {
                    isSelectAll = true;
                    drawable = mContext.getResources().getDrawable(R.drawable.cs_checkbox_checked);
                    tv_select_all.setText("全不选");

                }
                // setCompoundDrawables draws nothing for a drawable without bounds, so its
                // intrinsic size is set here.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tv_select_all.setCompoundDrawables(drawable, null, null, null);
                selectAllOrNot(isSelectAll);
                updateDeleteButtonState();
                break;
            case R.id.tv_delete:
                // Deletes only rows whose select flag is set; delProdHistory sends nothing when
                // none are.
                delProdHistory(false);
                break;
            default:
                break;
        }
    }

    private void initView() {
        mAdapter = new MyTracksAdapter(mContext, mList);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setAdapter(mAdapter);
        mAdapter.setmOnClickInterface(new MyTracksAdapter.OnClickInterface() {
            @Override
            public void onSelect(int position, boolean isSelected) {
                // Positions at or beyond the current size are ignored, so a click on a row that is
                // gone does nothing.
                if (mList == null || mList.size() <= position) {
                    return;
                }
                EcommerceGetProdHistoryDetailBean bean = mList.get(position);
                if (bean == null) {
                    return;
                }
                bean.setSelect(isSelected);
                mList.set(position, bean);
                mAutoRefreshLayout.notifyDataSetChanged();
                updateDeleteButtonState();
            }

            @Override
            public void onCollect(int position, boolean isCollect) {
                if (mList == null || mList.size() <= position) {
                    return;
                }
                EcommerceGetProdHistoryDetailBean bean = mList.get(position);
                if (bean == null) {
                    return;
                }
                // currentId is taken from this row's id inside collect, for use by the reply
                // handler.
                collect(bean.getId(), isCollect);
            }

            @Override
            public void onDelete(int position) {
                delOneHistory(position);
            }
        });
        // Pull-down restarts at page 0; load-more requests again with mPage unchanged, so setData
        // appends the reply.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getProdHistory();
            }
        });
        loaddata_layout.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                // Marks the trip so onResume reloads the history when the user comes back.
                isEnterEBussinessMainActivity = true;
                EBussinessMainActivity.launcher(mContext);
            }
        });
    }

    private void pullDown() {
        isEnterEBussinessMainActivity = false;
        mPage = 0;
        getProdHistory();
    }

    /**
     * 我的足迹
     */
    private void getProdHistory() {
        // Sends only the user id, or an empty string when no user is stored; the reply is handled
        // under request code 71698.
        MyTracksRequestHelper.commerceGetProdHistory(this, mLoginBean != null ? mLoginBean.id : "");
    }

    /**
     * 删除浏览记录
     */
    private void delProdHistory(boolean isDeleteAll) {
        if (mList == null) {
            return;
        }
        // Collects every id in mList for clear-all, or only the selected ones otherwise, and keeps
        // them in the field so the reply can remove the same ids. E.g. rows a, b, c with only b
        // selected give [b] for a partial delete and [a, b, c] for clear-all.
        jsonArray = new JSONArray();
        for (EcommerceGetProdHistoryDetailBean bean : mList) {
            if (isDeleteAll) {
                jsonArray.put(bean.getId());
            } else {
                if (bean.isSelect()) {
                    jsonArray.put(bean.getId());
                }
            }
        }
        if (jsonArray.length() <= 0) {
            return;
        }
        MyTracksRequestHelper.ecommercedelprodhistory(this, mLoginBean != null ? mLoginBean.id : "", jsonArray);
    }

    /**
     * 删除某一条记录
     *
     * @param position
     */
    private void delOneHistory(int position) {
        // Out-of-range positions, null rows and blank ids are rejected before a one-id delete is
        // sent.
        if (mList == null || mList.size() <= position) {
            return;
        }
        if (mList.get(position) == null) {
            return;
        }
        String id = mList.get(position).getId();
        if (StringUtils.isNullWithTrim(id)) {
            return;
        }
        // Replaces jsonArray so the reply removes just this id from mList.
        jsonArray = new JSONArray();
        jsonArray.put(id);
        MyTracksRequestHelper.ecommercedelprodhistory(this, mLoginBean != null ? mLoginBean.id : "", jsonArray);
    }

    @Override
    protected void dispatchNetResponse(String code, int reqCode, String responseJson, Object netTag) {
        // Every reply, whatever its request code, first closes the progress dialog and stops the
        // refresh indicator.
        OLog.e("dispatchNetResponse=========================json=" + responseJson.toString());
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();//下拉刷新或加载更多结束刷新头
        switch (reqCode) {
            case 71698://我的足迹
                if ("500".equals(code)) {//请求成功
                    // A non-null netTag carries the parsed date groups; null means no data.
                    if (netTag != null) {
                        setData((List) netTag);
                    } else {
                        // The empty view shows only for the first page; later pages just end
                        // load-more.
                        if (mPage == 0) {
                            loaddata_layout.loadNoData("暂无浏览记录","返回电商首页");
                        }
                        mAutoRefreshLayout.onLoadMoreFinish();//加载更多结束刷新头
                    }
                } else if ("-1".equals(code)) {  //无网络
                    ToastUtils.showShortToast(mActivity,
                            TipStringUtils.noNetworkCheckNetwork());
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // Other failures: on the first page the empty view shows only when netTag is
                    // non-null; on later pages load-more is marked failed.
                    if (mPage == 0) {
                        if (netTag != null) {
                            loaddata_layout.loadNoData("暂无浏览记录","返回电商首页");
                        }
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
            case 71699://删除浏览记录
                if ("500".equals(code)) {//请求成功
                    // Without a record of the ids sent there is nothing to remove locally.
                    if (jsonArray == null || jsonArray.length() <= 0 || mList == null) {
                        break;
                    }
                    try {
                        // Rebuilds the list keeping each row whose id matches no entry in
                        // jsonArray; blank ids in the array never match. E.g. mList [a, b, c] with
                        // jsonArray [b] leaves [a, c].
                        List<EcommerceGetProdHistoryDetailBean> tempList = new ArrayList<>();
                        for (int i = 0; i < mList.size(); i++) {
                            EcommerceGetProdHistoryDetailBean bean = mList.get(i);
                            boolean isSkipThis = false;
                            for (int j = 0; j < jsonArray.length(); j++) {
                                String recordId = jsonArray.getString(j);
                                if (StringUtils.isNullWithTrim(recordId) || !recordId.equals(bean.getId())) {
                                    continue;
                                }
                                isSkipThis = true;
                            }
                            if (!isSkipThis) {
                                tempList.add(bean);
                            }
                        }
                        // Refilled in place so the adapter keeps the same list; an empty result
                        // shows the empty view instead of redrawing.
                        mList.clear();
                        mList.addAll(tempList);
                        if (mList != null && mList.size() > 0) {
                            mAutoRefreshLayout.notifyDataSetChanged();
                            updateDeleteButtonState();
                        }else{
                            loaddata_layout.loadNoData("暂无浏览记录","返回电商首页");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("-1".equals(code)) {  //无网络
                    ToastUtils.showShortToast(mActivity,
                            TipStringUtils.noNetworkCheckNetwork());
                } else {
                    ToastUtils.showShortToast(mActivity,
                            TipStringUtils.executeFailure());
                }
                break;
            case 1795://收藏
                cancelProgressDialog();
                if ("500".equals(code)) {//请求成功
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    // Marks only the first row whose id equals currentId as a favorite (collection
                    // 1).
                    if (!StringUtils.isNullWithTrim(currentId)) {
                        EcommerceGetProdHistoryDetailBean bean;
                        for (int i = 0; i < mList.size(); i++) {
                            bean = mList.get(i);
                            if (bean == null) {
                                continue;
                            }
                            if (currentId.equals(bean.getId())) {
                                bean.setCollection(1);
                                mList.set(i, bean);
                                mAutoRefreshLayout.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity,
                            TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // Util.parseJsonMsg is given the reply body and a fallback failure text.
                    Util.parseJsonMsg(mActivity,
                            TipStringUtils.executeFailure(), responseJson);
                }
                break;
            case 1794://取消收藏
                cancelProgressDialog();
                // Mirrors the favorite branch but sets collection back to 0 on the matching row.
                if ("500".equals(code)) {//请求成功
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    if (!StringUtils.isNullWithTrim(currentId)) {
                        EcommerceGetProdHistoryDetailBean bean;
                        for (int i = 0; i < mList.size(); i++) {
                            bean = mList.get(i);
                            if (bean == null) {
                                continue;
                            }
                            if (currentId.equals(bean.getId())) {
                                bean.setCollection(0);
                                mList.set(i, bean);
                                mAutoRefreshLayout.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity,
                            TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity,
                            TipStringUtils.executeFailure(), responseJson);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Flattens the groups into rows; on page 0 they replace mList, otherwise they are appended.
     * The test counts groups, not rows: 12 groups move mPage from 0 to 1 and keep load-more open,
     * while 4 groups end it. When the groups yield no rows, mList is left as it was.
     */
    private void setData(List<EcommerceGetProdHistoryBean> beanList) {
        List<EcommerceGetProdHistoryDetailBean> detailBeanList = handleProdHistoryDetailBeanList(beanList);
        if (detailBeanList != null && detailBeanList.size() > 0) {
            if(mPage == 0){
                mList.clear();
            }
            mList.addAll(detailBeanList);
            if (beanList.size() >= 10) {// 判断是否还有数据，不是判断显示数据
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();//加载更多结果刷新头
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();//加载更多结果刷新头
        }
    }

    /**
     * Turns date groups into one flat row list in which only the first row of each group carries
     * the group date and every other row's date is cleared. Null groups, null row lists and null
     * rows are skipped. E.g. groups d1: [x, y] and d2: [z] give x(d1), y(no date), z(d2). Returns
     * null only for a null input.
     */
    private List<EcommerceGetProdHistoryDetailBean> handleProdHistoryDetailBeanList(List<EcommerceGetProdHistoryBean> beanList) {
        if (beanList == null) {
            return null;
        }
        List<EcommerceGetProdHistoryDetailBean> detailBeanList = new ArrayList<>();
        List<EcommerceGetProdHistoryDetailBean> beanList2;
        EcommerceGetProdHistoryDetailBean detailBean;
        for (EcommerceGetProdHistoryBean bean : beanList) {
            if (bean == null) {
                continue;
            }
            beanList2 = bean.getList();
            if (beanList2 == null) {
                continue;
            }
            for (int i = 0; i < beanList2.size(); i++) {
                detailBean = beanList2.get(i);
                if (detailBean == null) {
                    continue;
                }
                if (i == 0) {
                    detailBean.setDates(bean.getDates());
                    beanList2.set(0, detailBean);
                } else {
                    detailBean.setDates(null);
                }
                detailBeanList.add(detailBean);
            }
        }
        return detailBeanList;
    }

    /**
     * boolean isAll 是否全选 true：全选 false：全不选
     */
    private void selectAllOrNot(boolean isAll) {
        EcommerceGetProdHistoryDetailBean bean;
        List<EcommerceGetProdHistoryDetailBean> beanList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            bean = mList.get(i);
            if (isAll) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            beanList.add(bean);
        }
        updateAdapter(beanList);
    }

    /**
     * 更新adpater
     */
    private void updateAdapter(List<EcommerceGetProdHistoryDetailBean> beanList) {
        mList.clear();
        mList.addAll(beanList);
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * 收藏、取消收藏某一商品
     */
    private void collect(final String id, final boolean isCollect) {
        this.currentId = id;
        if (StringUtils.isNullWithTrim(id)) {
            return;
        }
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean user) {
                if (user != null) {
                    mLoginBean = user;
                }
                if (isCollect) {
                    showProgressDialog("收藏中...");
                    CommonRequestHelper.collection(MyTracksActivity.this, Integer.parseInt(id), 1, mLoginBean.id);
                } else {
                    showProgressDialog("取消收藏中...");
                    MineRemoteRequestHelper.deteteCollectData(MyTracksActivity.this, 1, id, mLoginBean.id);
                }
            }
        });
    }

    /**
     * 是否有选中的
     */
    private boolean isHasSelect() {
        if (mList == null) {
            return false;
        }
        for (EcommerceGetProdHistoryDetailBean bean : mList) {
            if (bean == null) {
                continue;
            }
            if (bean.isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The delete button is clickable with the solid color only while at least one row is selected;
     * otherwise it is made unclickable and given the faded color.
     */
    private void updateDeleteButtonState() {
        if (isHasSelect()) {
            tv_delete.setClickable(true);
            tv_delete.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff5353));
        } else {
            tv_delete.setClickable(false);
            tv_delete.setBackgroundColor(mContext.getResources().getColor(R.color.color_4dff5353));
        }
    }
}
