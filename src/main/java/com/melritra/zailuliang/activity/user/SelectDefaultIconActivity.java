/*
 * Shows the server's default profile icons in a four-column grid that loads more pages, lets the
 * user highlight one and hands the chosen icon back to the caller. initData resets the list and
 * page, and initWidget wires the adapter and refresh layout and fires the first request. getData
 * asks for page mPage. dispatchNetResponse handles request code 1296 and feeds setData, which
 * replaces or extends mList. The OK click in onViewClicked reads mList at mSelect together with
 * the URL parts of the last response.
 */
package com.melritra.zailuliang.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.user.SelectDefaultIconAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.data.user.UserNickname;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectDefaultIconActivity extends BaseActivity {
    TextView mOkTv;
    AutoRefreshLayout mAutorefreshLayout;
    LoadDataView mLoadDataView;
    View mTopView;

    private Unbinder mUnbinder;

    /**
     * Passed to setResult as the result code, with CONTENT_ICON and HEAD_IMAGE as the keys of the
     * two returned extras.
     */
    public static final  int SELECT_ICON = 201;
    public static final String CONTENT_ICON = "content_icon";
    public static final String HEAD_IMAGE = "head_image";

    private String mUserId;
    private List<String> mList;
    /**
     * Zero-based page sent with each request; it advances only after a page of 40 or more icons,
     * so a load-more asks for the next page.
     */
    private int mPage;
    private SelectDefaultIconAdapter mAdapter;
    /**
     * Index into mList of the highlighted icon; starts at the first icon.
     */
    private int mSelect = 0;
    /**
     * Most recent UserNickname answer; its img_url and upload_url prefix the chosen file name in
     * onViewClicked.
     */
    private UserNickname mUserNickname;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_select_default_icon);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mList = new ArrayList<>();
        mPage = 0;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        SkinUtils.getInstance().setViewTitleBarHeight(mContext,mTopView,0);
        ThemeColorUtils.setBtnBgColor(mOkTv);

        mUserId = BaseApplication.getInstance().getUserId_2();

        mAdapter = new SelectDefaultIconAdapter(mContext,mList);
        // Each tapped cell carries its position as a tag keyed by its own id. Both the old and the
        // new position are refreshed so the highlight moves; a move from 0 to 5 refreshes cells 0
        // and 5.
        mAdapter.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v!=null){
                    Object o = v.getTag(v.getId());
                    if(o!=null&&o instanceof Integer){
                        mAutorefreshLayout.notifyItemChanged(mSelect);
                        mSelect = (int)o;
                        mAutorefreshLayout.notifyItemChanged(mSelect);
                    }
                }

            }
        });

        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setAdapter(mAdapter,AutoRefreshLayout.Layout.Grid,4);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0, which makes setData clear the list before
                // adding.
                mPage = 0;
                getData();

            }

            @Override
            public void onLoadMore() {
                // Load-more reuses mPage, which setData already advanced after the last full page.
                getData();
            }
        });
        mLoadDataView.loading();
        getData();
    }

    private void getData(){
        UserRemoteRequestHelper.getNickname(this,mUserId, 2,0,mPage);
    }

    @Override
    protected void dispatchNetResponse(String netWorkTag, int requestCode, String errorNo, Object responseObject) {
        // The base class hands the answer's code first (netWorkTag) and its text third (errorNo).
        super.dispatchNetResponse(netWorkTag, requestCode, errorNo, responseObject);
        // Whatever the outcome, the loading view and the refresh spinner are settled first.
        mLoadDataView.loadSuccess();
        mAutorefreshLayout.onRefreshComplete();
        switch (requestCode){
            case 1296:
                if ("500".equals(netWorkTag)) {
                    if(responseObject!=null&&responseObject instanceof UserNickname){
                        mUserNickname = (UserNickname) responseObject;
                        setData(mUserNickname);
                    }else {
                        // A "500" code without a UserNickname payload ends paging, and on the
                        // first page it also shows the empty state.
                        if(mPage == 0){
                            mLoadDataView.loadNoData();
                        }
                        mAutorefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(netWorkTag)) {
                    // A "-1" code shows the no-network toast and puts both the page and load-more
                    // into their failure states.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                    mAutorefreshLayout.onLoadMoreError();
                } else {
                    // Other codes show the response text as the empty message on the first page,
                    // or flag a load-more error on later pages.
                    if(mPage == 0){
                        if(responseObject!=null){
                            mLoadDataView.loadNoData(responseObject.toString());
                        }else {
                            mLoadDataView.loadNoData();
                        }
                    }else {
                        mAutorefreshLayout.onLoadMoreError();
                    }

                }
                break;
        }
    }

    private void setData(UserNickname bean){
        if(bean!=null){
            if(mPage == 0){
                mList.clear();
            }
            if(bean.headpic!=null){
                mList.addAll(bean.headpic);
            }
            // A selection past the end of a shorter first page falls back to the first icon.
            if(mSelect >= mList.size()){
                mSelect = 0;
            }
            // The adapter receives img_url plus upload_url as the prefix for the file names in
            // mList.
            mAdapter.setUrl(bean.img_url+bean.upload_url);
            // a full page of 40 icons means more may follow
            if(bean.headpic!=null&&bean.headpic.size()>=40){
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            }else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
            mAutorefreshLayout.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in setRootView.
        mUnbinder.unbind();
    }

    public void onViewClicked() {
        // Always returns a result and finishes, and both extras stay null when no icons have
        // loaded. For example, img_url "A", upload_url "B/" and entry "c.png" give CONTENT_ICON
        // "AB/c.png" and HEAD_IMAGE "B/c.png".
        Intent intent = new Intent();
        String content_icon = null;
        String head_image = null;
        if(mUserNickname!=null&&mList!=null&&!mList.isEmpty()){
            content_icon = mUserNickname.img_url+mUserNickname.upload_url+mList.get(mSelect);
            head_image = mUserNickname.upload_url+mList.get(mSelect);
        }
        intent.putExtra(CONTENT_ICON,content_icon);
        intent.putExtra(HEAD_IMAGE,head_image);
        setResult(SELECT_ICON,intent);
        finish();

    }
}
