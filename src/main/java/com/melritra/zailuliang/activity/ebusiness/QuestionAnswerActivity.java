/*
 * Shows the questions asked about one product, with pull-to-refresh and load-more paging, and lets
 * a logged-in user post a new question. The launcher puts the product bean into the intent,
 * initData reads it back, and initWidget wires the list and makes the first request. getData asks
 * EbussinessHelper for a page after lastId, and the replies return through dispatchNetResponse,
 * which picks the list or submit branch by netTag. lastId is the shared paging cursor: when it is
 * blank the page replaces the list, otherwise the page is appended. A successful post inserts the
 * question at the top locally instead of reloading.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.QuestionAnswerAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.data.ebusiness.EbQuestionAnswerBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc功能描述:商品问答页面
 */
public class QuestionAnswerActivity extends BaseTitleBarActivity {

    /**
     * Filled by the view binding in setRootView and nulled again by the unbind in onDestroy.
     */
    AutoRefreshLayout mAutorefreshLayout;
    LoadDataView mLoadDataView;
    EditText mIssueEt;
    TextView mQuizTv;

    private Unbinder mUnbinder;

    /**
     * Read by getData and by the post request for id, buyType and companyId, so the activity must
     * be started with the "detailId" extra.
     */
    private EbProDetailBean mDetailBean;

    private List<EbQuestionAnswerBean> mData;

    /**
     * Paging cursor: null or blank means the first page, otherwise the id of the last shown item.
     */
    private String lastId;

    private QuestionAnswerAdapter mAnswerAdapter;


    /**
     * NEW_TASK lets this start from a context that is not an activity; the extra key must match
     * the one initData reads.
     */
    public static void laucnher(Context context, EbProDetailBean shopId) {
        Intent intent = new Intent(context,
                QuestionAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle detailBundle = new Bundle();
        detailBundle.putSerializable("detailId", shopId);


        intent.putExtras(detailBundle);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.question_answer_activity);
        // Binding must follow setContentView so the layout's views exist to be found.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.mDetailBean =  (EbProDetailBean) bundle.getSerializable("detailId");
        }
        // The adapter is built on this same list instance, so later changes to mData show after
        // notifyDataSetChanged.
        mData = new ArrayList<EbQuestionAnswerBean>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("商品问问");
        // Tapping the failure view shows loading again and retries with the current cursor.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                getData();
            }
        });
        // BOTH enables pull-to-refresh as well as load-more.
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAnswerAdapter = new QuestionAnswerAdapter(mContext, mData);
        mAutorefreshLayout.setAdapter(mAnswerAdapter);
        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh resets the cursor so the reply replaces the list.
                lastId = null;
                getData();
            }

            @Override
            public void onLoadMore() {
                if (mData != null && !mData.isEmpty()) {
                    // Load-more uses the last item's id as the cursor; with an empty list the
                    // cursor stays as it was.
                    lastId = mData.get(mData.size() - 1).id;
                }
                getData();
            }
        });
        mLoadDataView.loading();
        lastId = null;
        getData();
    }

    public void getData(){
        EbussinessHelper.getQuestionAnswerList(this,mDetailBean.id,lastId, mDetailBean.buyType);
    }

    @Override
    protected void dispatchNetResponse(String tag, int netTag, String msg, Object ob) {
        super.dispatchNetResponse(tag, netTag, msg, ob);
        // Every response ends the refresh spinner and the loading state first; the branches below
        // may then show a failure or no-data state.
        mAutorefreshLayout.onRefreshComplete();
        mLoadDataView.loadSuccess();
        switch (netTag) {
            // question list
            case 71937:
                // Tag "500" is handled as success, "-1" as no network, and anything else as a
                // server error.
                if ("500".equals(tag)) {
                    if(ob!=null&&ob instanceof List){
                        setData((List<EbQuestionAnswerBean>) ob);
                    }else {
                        // A success whose payload is not a list counts as empty: the first page
                        // shows no-data and load-more is stopped.
                        if(StringUtils.isNullWithTrim(lastId)){
                            mLoadDataView.loadNoData();
                        }
                        mAutorefreshLayout.onLoadMoreFinish();
                    }
                }else  if ("-1".equals(tag)) {
                    ToastUtils
                            .showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    // Only a first-page failure replaces the screen with the failure view; on
                    // later pages the shown items stay.
                    if(StringUtils.isNullWithTrim(lastId)){
                        mLoadDataView.loadFailure(TipStringUtils.getLoadingFaulure());
                    }
                    mAutorefreshLayout
                            .onLoadMoreError();
                } else {
                    // Here the choice depends on whether any items are shown rather than on the
                    // cursor; the payload's text is shown when present.
                    if(mData.isEmpty()){
                        if(ob!=null){
                            mLoadDataView.loadFailure(ob.toString());
                        }else  mLoadDataView.loadFailure(TipStringUtils.getLoadingFaulure());
                    }else {
                        mAutorefreshLayout
                                .onLoadMoreError();
                    }
                }
                break;
            // question submitted
            case 71942:
                // Ends the progress dialog that onViewClicked opened before posting.
                cancelProgressDialog();
                if(tag.equals("500")){
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitSucced());
                    EbQuestionAnswerBean bean = new EbQuestionAnswerBean();
                    // Builds a local item from the input instead of refetching; creatime is in
                    // seconds, e.g. 12,345 ms gives 12.
                    bean.creatime  = System.currentTimeMillis() / 1000l;
                    // The input is read only now, which is why it is cleared after inserting
                    // rather than when posting.
                    bean.content  = mIssueEt.getText().toString().trim();
                    mData.add(0,bean);
                    mAutorefreshLayout.notifyDataSetChanged();
                    mIssueEt.setText(null);
                }else if ("-1".equals(tag)) {
                    ToastUtils
                            .showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.commitFailure(), msg);
                }
                break;
        }
    }


    /**
     * 设置数据
     * @param list
     */
    private void setData(List<EbQuestionAnswerBean> list) {
        // A blank cursor means this is the first page, so the old items are dropped before adding.
        if (StringUtils.isNullWithTrim(lastId)) {
            mData.clear();
        }
        if (list != null) {
            if (list != null && list.size() > 0) {
                mData.addAll(list);
            }else {
                if(StringUtils.isNullWithTrim(lastId)){
                    mLoadDataView.loadNoData();
                }
            }
            // Ten or more items count as a full page and keep load-more enabled; e.g. 7 items mark
            // the end of the list.
            if (list.size() >= 10) {
                mAutorefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutorefreshLayout
                        .onLoadMoreFinish();
            }
        }else {
            if(StringUtils.isNullWithTrim(lastId)){
                mLoadDataView.loadNoData();
            }
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, so nothing should touch them after this.
        mUnbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    public void onViewClicked() {
        // The post only proceeds after login succeeds, and the logged-in bean's id is sent with
        // the question.
        LoginActivity.navigateNeedLogin(this, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                String text = mIssueEt.getText().toString().trim();
                // Input that is blank after trimming is rejected with a toast and nothing is sent.
                if (StringUtils.isNullWithTrim(text)) {
                    ToastUtil.show(mContext, "请输入内容");
                } else {
                    softHideDimmiss();
                    showProgressDialog();
                    EbussinessHelper.addProdInterlocution(QuestionAnswerActivity.this,mDetailBean.id, mDetailBean.companyId,mDetailBean.buyType,bean.id,text);
                }
            }
        });
    }
}
