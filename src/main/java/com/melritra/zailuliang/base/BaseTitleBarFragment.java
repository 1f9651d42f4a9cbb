/*
 * Fragment version of the loading wrapper, with a loading overlay but no title bar. A subclass
 * returns the result of setContentView from its view creation. That call inflates the container
 * against the given parent without attaching it, adds the subclass layout to the content frame,
 * hides the overlay and sends retry taps to the abstract LoadingFarlureClickCallBack. Only
 * loading() checks for null, so the other state methods assume setContentView has already run.
 */
package com.melritra.zailuliang.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

/**
 * 带有loading布局的Fragment
 */
public abstract class BaseTitleBarFragment extends BaseFragment {
    //内容区
    private FrameLayout baseContentLayout;
    //数据加载布局
    private LoadDataView loadDataView;

    public View setContentView(LayoutInflater inflater, ViewGroup container, int laytoutResoucesID) {
        // Inflated with attachToRoot false, so the fragment framework attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.base_container_fargment_layout, container, false);
        loadDataView = (LoadDataView) view.findViewById(R.id.base_loadview);
        baseContentLayout = (FrameLayout) view.findViewById(R.id.base_content);
        View contentView = LayoutInflater.from(mContext).inflate(laytoutResoucesID, null);
        baseContentLayout.addView(contentView, 0);
        initView(view);
        return view;
    }

    /**
     * Left empty, so this class does nothing with these calls. Subclasses can override it to
     * handle responses.
     */
    @Override
    protected void dispatchNetResponse(String action, int LoadIndex, String cogetObj, Object cagoObj) {

    }

    private void initView(View rootview) {
        loadDataView = (LoadDataView) rootview.findViewById(R.id.base_loadview);
        // The overlay stays hidden until a loading-state method is called.
        loadDataView.setVisibility(View.GONE);
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                LoadingFarlureClickCallBack();
            }
        });
    }

    /**
     * 加载中
     */
    public void loading() {
        if (loadDataView != null) {
            loadDataView.loading();
        }
    }

    /**
     * 加载成功
     */
    public void loadSuccess() {
        loadDataView.loadSuccess();
    }

    /**
     * Only 0 shows the failure state, and any other value is ignored.
     */
    public void loadFailure(int isFailure) {
        if (0 == isFailure) {
            loadDataView.loadFailure();
        }
    }

    /**
     * 加载失败并显示提示文字
     */
    public void loadFailure(String tip) {
        loadDataView.loadFailure(tip);
    }

    /**
     * 加载失败，调取默认回调
     */
    public void loadFailure() {
        loadDataView.loadFailure();
    }


    /**
     * 无数据(默认图)
     */
    public void loadNodata() {
        loadDataView.loadNoData();
    }

    public void loadNodata(int isnodata) {
        if (0 == isnodata) {
            loadNodata();
        }
    }

    /**
     * 无数据并显示提示文字(默认图)
     */
    public void loadNodata(String topTip, String hintTip) {
        loadDataView.loadNoData(topTip, hintTip);
    }

    /**
     * 无数据
     *
     * @param topTip
     * @param hintTip
     */
    public void loadNodata(String topTip, String hintTip, String btnTxt, int resid) {
        // The resource id moves to first place when forwarded, matching the overlay's argument
        // order.
        loadDataView.loadNoData(resid, topTip, hintTip, btnTxt);
    }

    /**
     * 无数据并显示提示文字
     */
    public void loadNodata(String tip) {
        loadDataView.loadNoData(tip);
    }


    /**
     * Gives subclasses the overlay so they can configure options this class does not wrap.
     */
    public LoadDataView getloadDataView() {
        return loadDataView;
    }

    /**
     * 无数据,页面点击回调
     */
    public void setOnLoadNodataClickCallBack(LoadDataView.NoDataClickCallBack noDataCallBack) {
        loadDataView.setmNoDataClickCallBack(noDataCallBack);
    }


    /**
     * 页面加载失败后，点击重新加载连接后的回调方法
     */
    public abstract void LoadingFarlureClickCallBack();
}
