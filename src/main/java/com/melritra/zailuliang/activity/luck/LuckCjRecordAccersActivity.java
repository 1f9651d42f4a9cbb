/*
 * Shows every participant record for one lottery activity as a paged, pull-to-refresh list. The
 * activity id comes in through the launch intent, and getData asks LuckHelper for the page in
 * mPage. Results come back through dispatchNetResponse, and setData merges each page into
 * publicJobItemList, the list the adapter shares. A page of ten or more rows advances mPage and
 * allows further loading; a shorter page ends it. Scrolling more than one and a half screen
 * heights reveals a button that jumps back to the top.
 */
package com.melritra.zailuliang.activity.luck;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.luck.LuckCJRecordAccerAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.LuckHelper;
import com.melritra.zailuliang.data.luck.LuckLotteryJoinReordBean;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**查看所有参加达人记录
 *
 */

public class LuckCjRecordAccersActivity extends BaseTitleBarActivity {

    /**
     * Both views are assigned by the generated binding in setRootView, so they are null before
     * that call and again after onDestroy.
     */
    AutoRefreshLayout mPostedJobAutoLayout;

    ImageView recruitMeanUp;
    /**参加记录列表adapter*/
    private LuckCJRecordAccerAdapter mPostedJobAdapter;
    /**参加记录 数据itemList*/
    private List<LuckLotteryJoinReordBean> publicJobItemList;
    /**加载页数*/
    private  int mPage;
    private LoginBean mLoginBean;

    /**
     * Lottery activity id read from the intent extra "actid" and sent with every page request.
     */
    private String actid;
    private Handler mHandler = new Handler();
    /**
     * Running total of vertical scroll deltas since the last jump to the top. It is compared
     * against mMaxHeight to decide whether the back-to-top button shows.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;

    private Unbinder mUnbinder;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-activity context, and CLEAR_TOP
     * reuses an existing instance on the stack.
     */
    public static void launcher(Context context, String actid) {
        Intent intent = new Intent(context, LuckCjRecordAccersActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("actid",actid);
        context.startActivity(intent);
    }


    @Override
    public void setRootView() {
        // The content view has to be set before ButterKnife.bind, because binding looks up the ids
        // in this layout.
        setContentView(R.layout.recruit_activity_posted_job_layout);
        mUnbinder = ButterKnife.bind(this);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        actid = getIntent().getStringExtra("actid");
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle("查看全部");

        // The button threshold is one and a half screen heights. For example, a 1920-pixel-tall
        // screen gives 2880.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        publicJobItemList = new ArrayList<>();

        // The adapter and the activity share the same list object, so setData's in-place changes
        // followed by notifyDataSetChanged are what the list shows.
        mPostedJobAutoLayout.setItemSpacing(DensityUtils.dip2px(mContext,0));
        mPostedJobAdapter = new LuckCJRecordAccerAdapter(mContext, publicJobItemList);
        mPostedJobAutoLayout.setAdapter(mPostedJobAdapter);
        mPostedJobAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so the total
                // falls again as the user scrolls back.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight){
                    recruitMeanUp.setVisibility(View.VISIBLE);
                }else {
                    recruitMeanUp.setVisibility(View.GONE);
                }
            }
        });
        mPostedJobAutoLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0, so setData clears the old rows before adding the
                // new ones. Load-more keeps the current mPage.
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // The loading state is shown before the first request. loadSuccess in dispatchNetResponse
        // ends it.
        loading();
        getData();
    }

    private void getData() {
        LuckHelper.getLotteryAllRecord(this,actid,mPage);
    }

    /**
     * Click target bound to recruitMeanUp. Resetting scrollHeight keeps the next threshold check
     * measured from the top.
     */
    public void meanUpToTop() {
        mPostedJobAutoLayout.scrollToPosition(0);
        scrollHeight = 0;
        recruitMeanUp.setVisibility(View.GONE);
    }

    /**
     * The page size is assumed to be ten. For example, a first page of 10 rows sets mPage to 1 and
     * enables load-more, while a following page of 4 rows is appended and load-more finishes. On
     * page 0 the old rows are cleared even when the new list is empty.
     */
    private void setData(List<LuckLotteryJoinReordBean> list) {
        if (mPage == 0) {
            publicJobItemList.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                publicJobItemList.addAll(list);
            }

            if (list.size() >= 10) { // 可以进行下一页加载
                mPage++;
                mPostedJobAutoLayout.onLoadMoreSuccesse();
            } else {
                mPostedJobAutoLayout.onLoadMoreFinish();
            }
        } else {
            mPostedJobAutoLayout.onLoadMoreFinish();
        }
        mPostedJobAutoLayout.notifyDataSetChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Only responses with this method code are handled here; all others go only to the base class.
     * Tag "500" carries the record list in obj.
     */
    @Override
    protected void dispatchNetResponse(String tag, int method, String info, Object obj) {
        super.dispatchNetResponse(tag, method, info, obj);
        if (method == 73734){//达人参加列表
            mPostedJobAutoLayout.onRefreshComplete();
            loadSuccess();
            if ("500".equals(tag)){
                List<LuckLotteryJoinReordBean> list = (List<LuckLotteryJoinReordBean>)obj;
                // A null list on any page shows the no-data state for that page number and stops
                // load-more, without touching the current rows.
                if (list == null){
                    loadNoData(mPage);
                    mPostedJobAutoLayout.onLoadMoreFinish();
                }else {
                    setData(list);
                }
            }else if ("-1".equals(tag)){//请求失败
                loadFailure(mPage);
                mPostedJobAutoLayout.onLoadMoreError();
            }else {//http success but logic failed
                // The empty-state message is shown only on the first page; obj, when not blank,
                // supplies its text. Later pages just report the load-more error.
                if (mPage == 0){
                    if (obj == null || StringUtils.isNullWithTrim(obj.toString())){
                        loadNoData();
                    }else {
                        loadNoData(obj.toString());
                    }
                }
                mPostedJobAutoLayout.onLoadMoreError();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound views and removes the click listener.
        // Calling it twice would throw.
        mUnbinder.unbind();
    }
}
