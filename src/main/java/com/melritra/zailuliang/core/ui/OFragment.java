/*
 * Base fragment that fixes the order of view setup: the subclass inflates the root view, then
 * loads data, then wires widgets, then registers receivers, and it unregisters them when the view
 * is destroyed. Registering and unregistering follow the view, not the fragment, so a fragment
 * whose view is rebuilt registers again each time. Clicks on any view that has this fragment as
 * its listener reach widgetClick.
 */
package com.melritra.zailuliang.core.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：onCreateView 依次调用 inflaterView、initData、initWidget，
 * 再注册广播；onDestroyView 时注销广播。点击事件交给 widgetClick。
 */
public abstract class OFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        // Uses the host activity as the context and falls back to the attaching context when
        // getActivity returns null.
        mContext = mActivity != null ? mActivity : context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever the subclass returns, including null, is passed unchanged to initWidget and
        // returned to the framework.
        View view = inflaterView(inflater, container, savedInstanceState);
        initData();
        initWidget(view);
        registerBroadcast();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the superclass call means it runs while the view still exists.
        unRegisterBroadcast();
        super.onDestroyView();
    }

    /**
     * 由子类返回本页面的根布局
     */
    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化数据，在 initWidget 之前调用
     */
    protected void initData() {
    }

    /**
     * 初始化控件
     */
    protected void initWidget(View parentView) {
    }

    /**
     * 控件点击
     */
    protected void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /**
     * 注册广播，页面创建时调用
     */
    protected void registerBroadcast() {
    }

    /**
     * 注销广播，页面视图销毁时调用
     */
    protected void unRegisterBroadcast() {
    }

    /**
     * 刷新页面数据，bundle 可带刷新用的参数（可为 null）
     */
    public void refreshData(Bundle bundle) {
    }

    /**
     * 底部导航中本页的按钮在本页已显示时又被点击
     */
    public void reBottomClick() {
    }

    /**
     * 页面隐藏时释放占用的资源（如图片）
     */
    public void relaseResours() {
    }

    /**
     * 页面重新显示时恢复资源
     */
    public void reloadResours() {
    }
}
