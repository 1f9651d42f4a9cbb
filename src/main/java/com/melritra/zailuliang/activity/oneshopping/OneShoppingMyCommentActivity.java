/*
 * Shows a paged list of one user's 晒单 (shared order) records and lets the user open, share or
 * re-apply for any of them. The user is either the logged-in account or a forum user passed in the
 * intent when `WHERE_COME` is 1. `initWidget` builds the list and requests page 0 through
 * `OneShoppingRequestHelper`. The reply arrives in `dispatchNetResponse` under action 86039, and
 * `setData` then fills the list and moves `page` forward. Row taps open a detail screen, and the
 * share and apply buttons are handled in `widgetClick`.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.content.Intent;
import android.view.View;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.OneShoppingMyCommentListAdater;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.forum.FourmUserInfoBean;
import com.melritra.zailuliang.data.helper.OneShoppingRequestHelper;
import com.melritra.zailuliang.data.oneshopping.OneShoppingCommentBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingMyCommentBean;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 一元购晒单
 */
public class OneShoppingMyCommentActivity extends BaseTitleBarActivity {
    /**
     * Intent extra keys: an int source flag, and a serialized `FourmUserInfoBean` read only when
     * the flag is 1.
     */
    public static final String WHERE_COME="where_come";
    public static final String WHERE_DATA="where_data";
    /**
     * 1 means another user's records are shown; any other value, including the default 0, means
     * the logged-in user's.
     */
    private int mWhereCome=0;
    private AutoRefreshLayout mAutoRefreshLayout;
    /**
     * Zero-based index of the next page to request; it moves forward only after a reply of at
     * least 10 items.
     */
    private int page = 0;
    private List<OneShoppingMyCommentBean> oneEndList;
    private OneShoppingMyCommentListAdater oneEndListAdater;
    private LoginBean mLoginBean;
    private FourmUserInfoBean mUserInfoBean;
    /**
     * Stays "0" when the flag is 1 but no user bean came with the intent.
     */
    private String mUseId="0";

    @Override
    public void setRootView() {
        setContentView(R.layout.one_shopping_mycomment_activity);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("晒单记录");
        mAutoRefreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mWhereCome=getIntent().getIntExtra(WHERE_COME,0);
        if(mWhereCome==1){
            mUserInfoBean=(FourmUserInfoBean)getIntent().getSerializableExtra(WHERE_DATA);
            if(mUserInfoBean!=null){
                mUseId=mUserInfoBean.userid;
            }
        }else{
            // This branch reads `mLoginBean.id`, so it needs a stored login object under
            // `APP_USER_KEY`.
            mUseId=mLoginBean.id;
        }
        oneEndList = new ArrayList<OneShoppingMyCommentBean>();
        oneEndListAdater = new OneShoppingMyCommentListAdater(mContext, oneEndList);
        // Passing the activity as listener is what lets `widgetClick` receive the share and apply
        // ids handled below.
        oneEndListAdater.setClicklistener(this);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(oneEndListAdater);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses the current `page`, which `setData` has already moved forward
                // after a full page.
                getEndListDatas();
            }

        });
        oneEndListAdater.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an `Integer` tag is treated as a list position; any other tag is ignored.
                if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
                    return;
                }
                int index = (int) v.getTag();
                OneShoppingMyCommentBean bean=oneEndList.get(index);
                OneShoppingCommentBean commentBean=new OneShoppingCommentBean();
                commentBean.setBuy_count(bean.getBuy_count());
                commentBean.setContent(bean.getContent());
                commentBean.setEnd_time(bean.getEnd_time());
                // Author fields come from the passed user bean, or stay unset if it is null, when
                // viewing another user; otherwise they come from the login object.
                if(mWhereCome==1){
                    if(mUserInfoBean!=null){
                        commentBean.setHeadimage(mUserInfoBean.headimage);
                        commentBean.setNickname(mUserInfoBean.nickname);
                    }
                    commentBean.setUserid(mUseId);
                }else{
                    commentBean.setHeadimage(mLoginBean.headimage);
                    commentBean.setNickname(mLoginBean.nickname);
                    commentBean.setUserid(mLoginBean.id);
                }
                commentBean.setOpen_number(bean.getOpen_number());
                commentBean.setPictures(bean.getPictures());
                commentBean.setThb_pictures(bean.getThb_pictures());
                commentBean.setProd_id(bean.getProd_id());
                commentBean.setProd_name(bean.getProd_name());
                commentBean.setTerm_id(bean.getTerm_id());
                commentBean.setTerm_no(bean.getTerm_no());
                commentBean.setTime(bean.getTime());
                commentBean.lc=bean.lc;
                commentBean.level=bean.level;
                commentBean.mtitle=bean.mtitle;

                // The detail screen gets a `OneShoppingCommentBean` built field by field, because
                // the list holds `OneShoppingMyCommentBean`.
                Intent intent = new Intent(mContext, OneShoppingCommentDetailActivity.class);
                intent.putExtra("KEY_OBJ", commentBean);
                startActivity(intent);
            }
        });
        // `loading()` runs before the first request so a loading state is up until
        // `dispatchNetResponse` calls `loadSuccess`.
        loading();
        pullDown();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.oneshop_mycomment_bottom_share ://分享
                // Both button cases expect the row's bean as the view tag.
                OneShoppingMyCommentBean bean = (OneShoppingMyCommentBean) v.getTag();
                share(bean);
                break;
            case R.id.oneshop_mycomment_bottom_sq ://申请
                OneShoppingMyCommentBean bean1 = (OneShoppingMyCommentBean) v.getTag();
                Intent intent = new Intent(OneShoppingMyCommentActivity.this, OneShoppingDetailActivity.class);
                intent.putExtra("id",bean1.getProd_id());
                // Opens the product detail by product id with term id "0" rather than this
                // record's own term.
                intent.putExtra("term_id","0");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    private void share(OneShoppingMyCommentBean bean) {
        showMenuDialog(mAutoRefreshLayout, bean);
    }
    /**
     * Returns null for a null bean; the image is the first thumbnail, or null when there are none.
     * For example, a term number of 12 gives the title "第12期".
     */
    private ShareObj getShareObj(OneShoppingMyCommentBean bean) {
        ShareObj mShareObj = null;
        if (bean != null) {
            mShareObj = new ShareObj();
            String imgUrl = null;
            List<String> pics = bean.getThb_pictures();
            if (pics != null && !pics.isEmpty()) {
                imgUrl = pics.get(0);
            }
            mShareObj.setTitle("第"+bean.getTerm_no()+"期");
            mShareObj.setContent(bean.getContent());
            mShareObj.setImgUrl(imgUrl);
            mShareObj.setShareType(10);
            mShareObj.setShareId(bean.getProd_id());
            mShareObj.setShareUrl(bean.getShare_url());
        }
        return mShareObj;
    }

    private void showMenuDialog(View view, OneShoppingMyCommentBean bean) {
        TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow(this, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem obj, int type) {
                // Returning false leaves menu item handling to `TopNavMenuWindow`; this callback
                // does nothing itself.
                return false;
            }
        });

        // The share object is attached before the popup is shown, anchored on the list view.
        topNavMenuWindow.setmShareObj(getShareObj(bean));
        topNavMenuWindow.showPopupwindow(view);
    }

    // 下拉刷新
    private void pullDown() {
        // Resetting to 0 makes `setData` clear the old rows when the reply comes back.
        page = 0;
        getEndListDatas();
    }

    // 获取晒单记录列表数据
    protected void getEndListDatas() {
        OneShoppingRequestHelper.getOneShoppingMyCmtList(OneShoppingMyCommentActivity.this,mUseId, page);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    protected void dispatchNetResponse(String url, int action, String msg, Object data) {
        // Before branching, every reply closes the progress dialog, ends the refresh animation and
        // clears the loading state.
        super.dispatchNetResponse(url, action, msg, data);
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();//刷新完成
        loadSuccess();
        switch (action) {
            case 86039://晒单记录列表
                // Here `url` carries a status: "500" is success, "-1" is failure, and any other
                // value counts as no data.
                if ("500".equals(url)) {
                    // A successful reply whose data is not a `List` is handled like an empty
                    // result.
                    if (data != null && data instanceof List) {
                        setData((List<OneShoppingMyCommentBean>)data);
                    } else {
                        loadNoData(page);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(url)) {
                    loadFailure(page);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // On the first page, non-blank data is shown as the empty-state message;
                    // otherwise the generic empty view for this page is used.
                    if (page == 0 && data != null && !StringUtils.isNullWithTrim(data.toString())) {
                        loadNoData(data.toString());
                    } else {
                        loadNoData(page);
                    }
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;

            default:
                break;
        }
    }

    // 刷新 加载更多
    private void setData(List<OneShoppingMyCommentBean> datas) {
        // Only a page-0 reply replaces the list; later pages are appended.
        if (page == 0) oneEndList.clear();
        if (datas != null) {
            if (datas.size() > 0) {
                oneEndList.addAll(datas);
            } else {
                // An empty list still passes through the paging check below, so load-more ends.
                loadNoData(page);// 暂无数据页面提示
            }
            // A reply of 10 or more items is taken as a full page. For example, 10 items at page 0
            // set `page` to 1 for the next load-more, while 7 items end paging and leave `page`
            // unchanged.
            if (datas.size() >= 10) {
                page++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            loadNoData(page);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // Runs on every path, so a cleared page-0 list is redrawn even when nothing was added.
        mAutoRefreshLayout.notifyDataSetChanged();
    }
}
