/*
 * Shows a paged list of posts that can be filtered by category (typeId), time range (endType) and
 * tag (actTag), each chosen from its own popup list. Every filter change or refresh resets mPage
 * to 0 and calls loadData, which sends all current filters through ForumRequestHelper.getBbsData.
 * Replies arrive in dispatchNetResponse, which fills forumBBsList, the same list the adapter
 * displays. Category and tag choices come from the application's cached home result, always gain
 * an id-0 "全部" entry, and can be replaced by the data in a first-page reply. EventBus events patch
 * single rows in place: registration happens in setRootView and unregistration in onDestroy.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostTypeScreenAdapter;
import com.melritra.zailuliang.adapter.forum.ForumSportTagApdater;
import com.melritra.zailuliang.adapter.forum.ForumSportTypeAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.CommonPopItem;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.ForumCousBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumLoginZanListBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.enums.ForumSportTimeType;
import com.melritra.zailuliang.eventbus.ForumPostDeleteEvent;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.eventbus.ForumZanEvent;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumSportActivity extends BaseTitleBarActivity {
    /**
     * Intent extra read into actTag. A missing extra gives 0, which setAccTagItem matches to the
     * id-0 "全部" tag entry.
     */
    public static final String KEY_TAGID = "KEY_TAGID";
    private Unbinder mUnbinder;
    @BindView(R.id.mLoadDataView)
    LoadDataView mLoadDataView;
    @BindView(R.id.mAutoRefreshLayout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.means_up_linearLayout)
    ImageView meanUp;
    @BindView(R.id.forum_sport_lable_tv)
    TextView sportLableTv;
    @BindView(R.id.tyoe_view_line)
    View typeViewLine;
    @BindView(R.id.forum_sport_time_tv)
    TextView sportTimeTv;
    @BindView(R.id.forum_sprot_type_tv)
    TextView sprotTypeTv;
    /**
     * Sent as the tag filter on every request. It starts from the intent extra and is replaced
     * when a tag is clicked in the tag popup.
     */
    private int actTag = 0;//活动标签id
    /**
     * Index of actTag in tagItemList, computed by setAccTagItem and used to preselect a row in the
     * tag popup. When no entry matches, it equals the list size.
     */
    private int actTagPosition = 0;
    /**
     * Time filter id taken from ForumSportTimeType at the clicked popup position. Its starting
     * value 0 matches the row the time popup preselects.
     */
    private int endType = 0;
    private int typeId = 0;//选择哪个分类
    /**
     * Page index sent with each request. 0 is the first page; setBBsPostInfo increments it only
     * after a full page arrives, so onLoadMore asks for the next page.
     */
    private int mPage = 0;
    private ForumPostListAdapter forumPostListAdapter;
    /**
     * The adapter is given this same list instance, so code here changes it in place and then
     * calls notifyDataSetChanged.
     */
    private List<ForumBBsListBean> forumBBsList;//论坛数据源
    /**
     * Sum of the dy values from scrolling, compared against mMaxHeight to decide whether the
     * back-to-top button shows. With mMaxHeight at 0, any net downward scroll shows it.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;

    /**
     * Passed to getBbsData. setTypeItem sets it to 0 when the cached home result had a non-empty
     * category list, and to 1 otherwise.
     */
    private int typeFetch;//0:已经获取本地 1：没有网络获取
    private List<AppForumCategoryEntity> categoryList;
    /**
     * Index of the id-0 category in categoryList, used to preselect a row when the category popup
     * adapter is built.
     */
    private int dtypepostion = 0;

    /**
     * Same meaning as typeFetch, but for tags: 0 when cached tags were found, 1 otherwise. Also
     * passed to getBbsData.
     */
    private int tagFetch;//0:已经获取本地 1：没有网络获取
    private List<CommonPopItem> tagItemList;

    private PopupWindow conditionPop;//全部 分类
    private PopupWindow timePopwindow;//时间筛选
    private PopupWindow flagPopwindow;//标签筛选

    public static void launcher(Context activity, int tagId) {
        Intent intent = new Intent(activity, ForumSportActivity.class);
        intent.putExtra(KEY_TAGID, tagId);
        activity.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_sport_main);
        mUnbinder = ButterKnife.bind(this);
        // Needed so the @Subscribe methods below receive events. The matching unregister in
        // onDestroy keeps the bus from holding this activity after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // setAccTagItem, reached from initWidget, searches for this id, so the value has to be
        // read before that step runs.
        actTag = getIntent().getIntExtra(KEY_TAGID, 0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        // initPost must come before the first load, because the reply handler writes to
        // forumBBsList and calls notifyDataSetChanged on the adapter set up here.
        initPost();
        getBBsListThread();

        // Retry from the failure view reloads page 0 through pullDownThread, so the loading state
        // is not shown again.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDownThread();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    private void initTitleBar() {

        setTitle("活动");
        setRightIcon(SkinUtils.getInstance().getTopEditIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing is blocked only when the list has posts and the first post's
                // forbid_flag is 1. In that case a toast appears; in every other case, including
                // an empty list, the publish screen opens.
                boolean isForbid = (forumBBsList == null || forumBBsList.size() <= 0
                        || forumBBsList.get(0).forbid_flag != 1);
                if (!isForbid) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                } else {
                    IntentUtils.showActivity(ForumSportActivity.this, ForumPublishHDActivity.class);
                }
            }
        });

        // Both filter lists are created here, before initPost runs, because initPost hands
        // categoryList to the adapter by reference.
        categoryList = new ArrayList<>();
        hasForumCategory();
        tagItemList = new ArrayList<>();
        hasAccTagCategory();
        // The label starts from time entry 0, the same entry the time popup preselects. A "全部"
        // value is shown as "时间(全部)" so the label still names the filter.
        String typeTime = ForumSportTimeType.getObjWithId(0).findByValue();
        if (typeTime.equals("全部")) {
            sportTimeTv.setText("时间(全部)");
        } else {
            sportTimeTv.setText(typeTime);
        }
        // Building the popups is queued on the main thread so it runs after this setup returns. By
        // then actTagPosition holds the value setAccTagItem computed. Until the runnable runs, the
        // popup fields are null and the filter clicks do nothing.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                sportTypeWindow();

                timeTypeWindow();

                flagTypeWindow(actTagPosition);
            }
        });
    }

    /**
     * Without a cached home result, tagItemList stays empty and tagFetch is set to 1 for the
     * request. The tag list can then only be filled by saveAccTag when a first-page reply arrives.
     */
    private void hasAccTagCategory() {
        if (mAppcation.getHomeResult() != null) {
            setAccTagItem();
        } else {
            tagFetch = 1;
        }
    }

    /**
     * Appends the cached tags, makes sure an id-0 "全部" entry exists at the front, then finds
     * actTag's position and label. Example: for [全部(0), A(5), B(7)] and actTag 7, actTagPosition
     * becomes 2 and the label shows "B".
     */
    private void setAccTagItem() {
        HomeResultBean resultBean = mAppcation.getHomeResult();
        CommonPopItem tagItem = null;

        int hasAll = 1;//存在0：全部类型

        if (resultBean != null && resultBean.getAccTag() != null && resultBean.getAccTag().size() > 0) {
            tagItemList.addAll(resultBean.getAccTag());
            tagFetch = 0;
        } else {
            tagFetch = 1;
        }

        if (tagItemList != null) {
            for (CommonPopItem item : tagItemList) {
                if (item.getId() == 0) {
                    hasAll = 0;
                }
            }

            // No entry had id 0, so a synthesized "全部" entry is put at index 0. Positions computed
            // after this point count it.
            if (hasAll != 0) {
                CommonPopItem allItem = new CommonPopItem();
                allItem.setTitle("全部");
                allItem.setId(0);
                tagItemList.add(0, allItem);
            }

            List<CommonPopItem> tagItemClicks = tagItemList;
            int nokCount = 0;
            if (tagItemClicks != null) {
                // nokCount counts the entries before the first id match. Without a match it ends
                // at the list size, tagItem stays null, and the label keeps its previous text.
                for (CommonPopItem itemClick : tagItemClicks) {

                    if (actTag == itemClick.getId()) {
                        actTag = itemClick.getId();
                        tagItem = itemClick;
                        break;
                    }
                    nokCount++;
                }
            }
            actTagPosition = nokCount;
            if (tagItem != null) {
                if (tagItem.getId() == 0) {
                    // The id-0 entry is shown as "标签(全部)" rather than its bare title, the same way
                    // the tag click handler shows it.
                    sportLableTv.setText("标签(全部)");
                } else {
                    sportLableTv.setText(tagItem.getTitle());
                }
            }
        }
    }

    private void hasForumCategory() {
        if (mAppcation.getHomeResult() != null) {
            setTypeItem();
        } else {
            typeFetch = 1;
        }
    }

    /**
     * Every list it builds contains an id-0 entry, and it always selects that entry. So each call
     * resets typeId to 0 and the category label to that entry's title, whatever category was
     * chosen before.
     */
    private void setTypeItem() {
        HomeResultBean resultBean = mAppcation.getHomeResult();
        AppForumCategoryEntity categoryEntityClick = null;

        int hasAll = 1;//存在0：全部类型

        if (resultBean != null && mAppcation.getHomeResult().getmForumCategory() != null
                && mAppcation.getHomeResult().getmForumCategory().size() > 0) {
            categoryList.addAll(mAppcation.getHomeResult().getmForumCategory());
            typeFetch = 0;
        } else {
            typeFetch = 1;
        }

        if (categoryList != null) {
            int nokCount = 0;
            for (AppForumCategoryEntity entity : categoryList) {

                // The loop stops at the first id-0 entry, so dtypepostion is that entry's index.
                // Example: for [A(3), 全部(0)], dtypepostion is 1 and nothing is inserted.
                if (entity.id == 0) {
                    hasAll = 0;
                    dtypepostion = nokCount;
                    categoryEntityClick = entity;
                    break;
                }
                nokCount++;
            }

            if (hasAll != 0) {
                AppForumCategoryEntity newAllCat = new AppForumCategoryEntity();
                newAllCat.id = 0;
                newAllCat.title = "全部";
                categoryList.add(0, newAllCat);
                dtypepostion = 0;
                categoryEntityClick = newAllCat;
            }
            if (categoryEntityClick != null) {
                typeId = categoryEntityClick.id;
                sprotTypeTv.setText(categoryEntityClick.title);
            }
        }
    }

    private void initPost() {
        // BOTH turns on pull-down refresh, which calls onRefresh, and load-more at the end of the
        // list, which calls onLoadMore.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(5);

        forumBBsList = new ArrayList<>();
        // Screen width minus 30dp, split three ways. Example: 1080px wide at density 3 gives (1080
        // - 90) / 3 = 330px, which is handed to the adapter.
        int postW = (BaseApplication.mScreenW - DensityUtils.dip2px(ForumSportActivity.this, 30)) / 3;
        forumPostListAdapter = new ForumPostListAdapter(mActivity, forumBBsList, postW, false);
        forumPostListAdapter.setCategoryList(categoryList);
        mAutoRefreshLayout.setAdapter(forumPostListAdapter);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is signed, so scrolling back up lowers the total again. movieToTop resets it
                // to 0 after jumping.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    meanUp.setVisibility(View.VISIBLE);
                } else {
                    meanUp.setVisibility(View.GONE);
                }
                //Video列表滑动暂停播放处理
                ForumUtil.handleVideoSlidePause(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //Video列表停止滑动播放处理
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtil.handleVideoSlidePlay(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
                }
            }
        });

        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // A pull-down always asks for page 0. setBBsPostInfo then clears the list before
                // appending the reply.
                pullDownThread();
            }

            @Override
            public void onLoadMore() {
                // Load-more uses mPage as it stands, which setBBsPostInfo already moved past the
                // last full page.
                loadData();
            }
        });

        forumPostListAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
            @Override
            public void FormHeadItemClickListener(int position) {
                // The click position is used directly as an index into forumBBsList.
                ForumMyHomePageActivity.launchActivity(mContext, forumBBsList.get(position).userid);
            }
        });

        forumPostListAdapter.setPostItemClickListener(new PostItemClickListener() {
            @Override
            public void postItemClickListener(int position) {
                IntentUtils.toForumDetail(ForumSportActivity.this, forumBBsList.get(position).id + "", forumBBsList.get(position).type_id);
            }
        });

        forumPostListAdapter.setIsShowFrom(true);
        forumPostListAdapter.setPostZanClickListener(new ForumPostListAdapter.PostZanClickListener() {
            @Override
            public void postZanClickListener(final ForumBBsListBean bean) {
                //需要登录
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean entity) {
                        mLoginBean = entity;
                        zanItem = bean;
                        showProgressDialog();
                        focusForum(mLoginBean.id, bean.id, (bean.good_flag == 1 ? 0 : 1));
                    }
                });
            }

            @Override
            public void postZanListClickListener(ForumBBsListBean bean) {
                ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(bean.id));
            }
        });
    }

    @OnClick({R.id.forum_sprot_type_tv, R.id.forum_sport_time_tv, R.id.forum_sport_lable_tv, R.id.mean_up})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.forum_sprot_type_tv:
                //除去重复的全部分类
                if (categoryList != null && !categoryList.isEmpty()) {
                    boolean isFirst = false;
                    for (AppForumCategoryEntity homePopItem : categoryList) {
                        if (homePopItem.getId() == 0) {
                            if (isFirst) {
                                categoryList.remove(homePopItem);
                                if (typeAdapter != null) {
                                    typeAdapter.notifyDataSetChanged();
                                }
                                break;
                            }
                            isFirst = true;
                        }
                    }
                }
                if (conditionPop != null) {
                    PopwindowUtils.show(conditionPop, typeViewLine, 0, 0);
                }
                break;
            case R.id.forum_sport_time_tv:
                if (timePopwindow != null) {
                    PopwindowUtils.show(timePopwindow, typeViewLine, 0, 0);
                }
                break;
            case R.id.forum_sport_lable_tv:
                if (flagPopwindow != null) {
                    PopwindowUtils.show(flagPopwindow, typeViewLine, 0, 0);
                }
                break;
            case R.id.mean_up:
                movieToTop();
                break;
            default:
                break;
        }
    }

    /**
     * Jumps to the first row and resets the scroll total, so the next onScrolled starts counting
     * from 0 again.
     */
    private void movieToTop() {
        mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        meanUp.setVisibility(View.GONE);
    }

    /**
     * Used for the first load and for every filter change. It shows the loading state on the page
     * before asking for page 0, which pullDownThread does not do.
     */
    private void getBBsListThread() {
        mLoadDataView.loading();
        mPage = 0;
        loadData();
    }

    private void pullDownThread() {
        this.mPage = 0;
        loadData();
    }

    /**
     * Sends the current typeId, mPage, actTag, endType and the two fetch flags. The reply comes
     * back through dispatchNetResponse.
     */
    private void loadData() {
        ForumRequestHelper.getBbsData(
                this, typeId + "", mPage, actTag + "",
                endType + "", 1, "",
                3, "", typeFetch, tagFetch);
    }

    /**
     * Kept as a field so widgetClick can refresh the category popup after removing a duplicate
     * "全部" entry.
     */
    ForumSportTypeAdapter typeAdapter;

    private void sportTypeWindow() {
        View sexView = LayoutInflater.from(mContext).
                inflate(R.layout.csl_find_commodity_condition_list, null);
        // The -1 values are MATCH_PARENT, so the popup covers the full width and height. Its list
        // area is then resized below, and the shaded area around it closes the popup.
        conditionPop = new PopupWindow(sexView, -1, -1);
        conditionPop.setFocusable(true);
        conditionPop.setOutsideTouchable(true);
        conditionPop.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        conditionPop.setBackgroundDrawable(dw);
        conditionPop.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout listContainer = (LinearLayout) sexView.findViewById(R.id.item_list_parent);
        LinearLayout listShadow = (LinearLayout) sexView.findViewById(R.id.shadeow_ll);
        ListView listView = (ListView) sexView.findViewById(R.id.item_list);
        // The adapter shares categoryList, so later edits to that list show up after
        // notifyDataSetChanged.
        typeAdapter = new ForumSportTypeAdapter(categoryList);
        typeAdapter.setSelectPosition(dtypepostion);
        listView.setAdapter(typeAdapter);
        listContainer.startAnimation(AnimationsUtils.inTranslation(500));
        listView.setOnItemClickListener(new CondititonItemClickListener(typeAdapter, conditionPop));
        listShadow.setOnClickListener(new PopOnClickListener(conditionPop));
        // The list area is fixed at half the screen height. Example: a 1920px screen gives 960px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getScreenH(this) * 5 / 10);
        listContainer.setLayoutParams(layoutParams);//设置PopupWindow弹窗大小
    }

    private void timeTypeWindow() {
        View sexView = LayoutInflater.from(mContext).
                inflate(R.layout.csl_find_commodity_condition_list, null);

        timePopwindow = new PopupWindow(sexView, -1, -1);
        timePopwindow.setFocusable(true);
        timePopwindow.setOutsideTouchable(true);
        timePopwindow.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        timePopwindow.setBackgroundDrawable(dw);
        timePopwindow.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout listContainer = (LinearLayout) sexView.findViewById(R.id.item_list_parent);
        LinearLayout listShadow = (LinearLayout) sexView.findViewById(R.id.shadeow_ll);

        ListView listView = (ListView) sexView.findViewById(R.id.item_list);
        // Preselects row 0, matching the time label set in initTitleBar and endType's starting
        // value.
        ForumPostTypeScreenAdapter timeAdapter = new ForumPostTypeScreenAdapter(ForumSportTimeType.getValues(), 0);
        listView.setAdapter(timeAdapter);
        listContainer.startAnimation(AnimationsUtils.inTranslation(500));
        listView.setOnItemClickListener(new TimeItemClickListener(timeAdapter, timePopwindow));
        listShadow.setOnClickListener(new PopOnClickListener(timePopwindow));
    }

    /**
     * tagFlag is the row to preselect. initTitleBar passes actTagPosition.
     */
    private void flagTypeWindow(int tagFlag) {
        View sexView = LayoutInflater.from(mContext).
                inflate(R.layout.csl_find_commodity_condition_list, null);

        flagPopwindow = new PopupWindow(sexView, -1, -1);
        flagPopwindow.setFocusable(true);
        flagPopwindow.setOutsideTouchable(true);
        flagPopwindow.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        flagPopwindow.setBackgroundDrawable(dw);
        flagPopwindow.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout listContainer = (LinearLayout) sexView.findViewById(R.id.item_list_parent);
        LinearLayout listShadow = (LinearLayout) sexView.findViewById(R.id.shadeow_ll);
        ListView listView = (ListView) sexView.findViewById(R.id.item_list);
        ForumSportTagApdater flagTagAdapter = new ForumSportTagApdater(tagItemList);
        flagTagAdapter.setSelectPosition(tagFlag);
        listView.setAdapter(flagTagAdapter);
        listContainer.startAnimation(AnimationsUtils.inTranslation(500));
        // Unlike the other two listeners, this one is not given the popup; it closes flagPopwindow
        // through the field.
        listView.setOnItemClickListener(new TagItemClickListener(flagTagAdapter));
        listShadow.setOnClickListener(new PopOnClickListener(flagPopwindow));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getScreenH(this) * 5 / 10);
        listContainer.setLayoutParams(layoutParams);//设置PopupWindow弹窗大小
    }

    /**
     * Tapping the shaded area outside the list closes the popup it was built with.
     */
    private class PopOnClickListener implements View.OnClickListener {
        private PopupWindow poupWindow;

        public PopOnClickListener(PopupWindow poupWindow) {
            this.poupWindow = poupWindow;
        }

        @Override
        public void onClick(View view) {
            this.poupWindow.dismiss();
        }
    }

    @Override
    protected void dispatchNetResponse(final String status, int method, final String errMsg, Object responsObj) {
        // The base class sees every reply first. The switch then routes by request code.
        super.dispatchNetResponse(status, method, errMsg, responsObj);
        switch (method) {
            case 16673:
                // Refresh and loading indicators are stopped before the status is checked, so
                // every outcome clears them.
                mAutoRefreshLayout.onRefreshComplete();
                mLoadDataView.loadSuccess();
                // "500" is this code's success status. Only a ForumCousBean payload is used; any
                // other payload is treated as a failure.
                if (status.equals("500")) {
                    if (responsObj != null && responsObj instanceof ForumCousBean) {

                        ForumCousBean bean = (ForumCousBean) responsObj;
                        setBBsPostInfo(bean);
                    } else {
                        loadFailure();
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (status.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // Any other status shows the empty state on the first page. On later pages it
                    // reports a load-more error and keeps the rows already loaded.
                    if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
            case 16659:
                // Closes the dialog opened in the login callback. zanItem is then updated locally,
                // so the list does not need to be reloaded.
                cancelProgressDialog();
                if ("500".equals(status)) {

                    // good_flag 0 means the request was sent with operate 1. The count goes up and
                    // the current user is put at the front of goodlist.
                    if (zanItem.good_flag == 0) {
                        zanItem.good_count++;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
                        zanItem.good_flag = 1;
                        if (zanItem.goodlist == null) {
                            zanItem.goodlist = new ArrayList<>();
                        }
                        ForumRecentFansBean bean = new ForumRecentFansBean();
                        bean.id = mLoginBean.id;
                        bean.nickName = mLoginBean.nickname;
                        zanItem.goodlist.add(0, bean);
                    } else {
                        if (zanItem.goodlist != null) {
                            // The user's entry is matched by id and removed. The loop stops right
                            // after, so the list is not iterated again after being changed.
                            for (ForumRecentFansBean forumRecentFansBean : zanItem.goodlist) {
                                if (forumRecentFansBean.id.equals(mLoginBean.id)) {
                                    zanItem.goodlist.remove(forumRecentFansBean);
                                    break;
                                }
                            }
                        }
                        zanItem.good_count--;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("504".equalsIgnoreCase(status)) {
                    //已点赞后返回的
                    zanItem.good_flag = 1;
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errMsg);
                }
                break;
            case 16739:
                // Cleared as soon as any reply arrives, so onResume asks again only after the next
                // login change.
                forumFlag = false;
                if ("500".equals(status)) {
                    ForumLoginZanListBean zanList = (ForumLoginZanListBean) responsObj;
                    if (zanList != null && zanList.ids != null && zanList.ids.size() > 0) {
                        // Every post whose id appears in the reply gets good_flag 1. Flags on
                        // other posts are left as they are.
                        for (int i = 0; i < forumBBsList.size(); i++) {
                            for (int j = 0; j < zanList.ids.size(); j++) {
                                if (forumBBsList.get(i).id == zanList.ids.get(j).id) {
                                    forumBBsList.get(i).good_flag = 1;
                                }
                            }
                        }
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errMsg);
                }
                break;
        }
    }

    @Override
    public void loadFailure() {
        if (mPage == 0) {
            mLoadDataView.loadFailure();
        }
    }

    private void setBBsPostInfo(ForumCousBean cousB) {
        if (cousB != null) {
            // Category and tag data from the reply are saved only for page 0. Since setTypeItem
            // always selects the id-0 entry, a first-page reply carrying types also resets typeId
            // to 0 and the category label.
            if (this.mPage == 0) {
                if (cousB.getType() != null && cousB.getType().size() > 0) {
                    saveCategoryType(cousB.getType());
                }
                if (cousB.getTag() != null && cousB.getTag().size() > 0) {
                    saveAccTag(cousB.getTag());
                }
            }

            List<ForumBBsListBean> listForum = cousB.getBbslist();
            if (mPage == 0) {
                forumBBsList.clear();
            }
            // A page of 10 or more rows is taken as full. Example: 10 rows on page 0 sets mPage to
            // 1 and keeps load-more open; 7 rows ends paging and leaves mPage unchanged.
            if (listForum != null && listForum.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            if (listForum != null && listForum.size() > 0) {
                forumBBsList.addAll(listForum);
            } else {
                // A page with rows has already been added above. Only an empty first page shows
                // the no-data view.
                if (mPage == 0) {
                    mLoadDataView.loadNoData();
                }
            }

            mAutoRefreshLayout.notifyDataSetChanged();
        } else {
            if (mPage == 0) {
                mLoadDataView.loadNoData();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        }
    }

    private void saveCategoryType(List<AppForumCategoryEntity> list) {
        // When a cached home result exists, it is overwritten before the local list is rebuilt
        // from it. Otherwise the local list takes the reply directly.
        if (mAppcation.getHomeResult() != null) {
            mAppcation.getHomeResult().setmForumCategory(list);
        } else {
            categoryList.clear();
            categoryList.addAll(list);
        }
        // In both branches, the id-0 entry, the typeFetch flag and the selection are then
        // reapplied from the list that was stored.
        setTypeItem();
    }

    /**
     * Same flow as saveCategoryType, but for tags: the cached home result is updated if one
     * exists, otherwise tagItemList is replaced, and then setAccTagItem recomputes the "全部" entry
     * and actTagPosition.
     */
    private void saveAccTag(List<CommonPopItem> list) {
        if (mAppcation.getHomeResult() != null) {
            mAppcation.getHomeResult().setAccTag(list);
        } else {
            tagItemList.clear();
            tagItemList.addAll(list);
        }
        setAccTagItem();
    }

    private class TimeItemClickListener implements AdapterView.OnItemClickListener {//item条目点击监听
        private ForumPostTypeScreenAdapter conditionAdapter;
        private PopupWindow mPopupWindow;

        public TimeItemClickListener(ForumPostTypeScreenAdapter adapter, PopupWindow popupWindow) {
            this.conditionAdapter = adapter;
            this.mPopupWindow = popupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_id) {
            conditionAdapter.setSelectPosition(position);
            // The clicked position is looked up in ForumSportTimeType. Its id becomes the time
            // filter, and the list reloads from page 0 with the loading state shown.
            endType = ForumSportTimeType.getObjWithId(position).findById();
            String typeTime = ForumSportTimeType.getObjWithId(position).findByValue();
            if (typeTime.equals("全部")) {
                sportTimeTv.setText("时间(全部)");
            } else {
                sportTimeTv.setText(typeTime);
            }
            getBBsListThread();

            if (null != this.mPopupWindow) {
                this.mPopupWindow.dismiss();
            }
        }
    }

    private class CondititonItemClickListener implements AdapterView.OnItemClickListener {//item条目点击监听
        private ForumSportTypeAdapter conditionAdapter;
        private PopupWindow mPopupWindow;

        public CondititonItemClickListener(ForumSportTypeAdapter adapter, PopupWindow popupWindow) {
            this.conditionAdapter = adapter;
            this.mPopupWindow = popupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_id) {
            this.conditionAdapter.setSelectPosition(position);
            // The position indexes categoryList directly, because the popup adapter was built on
            // that same list.
            typeId = categoryList.get(position).id;
            sprotTypeTv.setText(categoryList.get(position).title);
            getBBsListThread();
            if (null != this.mPopupWindow) {
                this.mPopupWindow.dismiss();
            }

        }
    }

    private class TagItemClickListener implements AdapterView.OnItemClickListener {//item条目点击监听
        private ForumSportTagApdater conditionAdapter;

        public TagItemClickListener(ForumSportTagApdater adapter) {
            this.conditionAdapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l_id) {
            this.conditionAdapter.setSelectPosition(position);
            // The label rule is the same as in setAccTagItem: id 0 shows "标签(全部)", and any other
            // entry shows its title.
            if (tagItemList.get(position).getId() == 0) {
                sportLableTv.setText("标签(全部)");
            } else {
                sportLableTv.setText(tagItemList.get(position).getTitle());
            }
            actTag = tagItemList.get(position).getId();
            getBBsListThread();
            flagPopwindow.dismiss();
        }
    }

    /**
     * Set by the login callback or by onLoginEvent. The reply handler reads its id and nickname
     * when it edits goodlist.
     */
    private LoginBean mLoginBean;
    /**
     * Holds one post only, so a second tap before a reply arrives replaces it. The reply is then
     * applied to the later post.
     */
    private ForumBBsListBean zanItem;//点赞的item项
    /**
     * Set to true by a login-change event while a user is stored. onResume then asks for this
     * user's flags on the loaded posts.
     */
    private boolean forumFlag;

    /**
     * operate 1 is sent when the post's good_flag is not 1, and 0 when it is. The reply arrives in
     * dispatchNetResponse.
     */
    private void focusForum(String userId, int forumId, int operate) {
        ForumRequestHelper.bbsForumGood(this, forumId, userId, operate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(ForumZanEvent event) {
        // Only events whose object is a ForumDetailEntity are used. A row must match on both id
        // and type_id before its goodlist, good_flag and good_count are copied over.
        if (event == null || !(event.getObject() instanceof ForumDetailEntity)) {
            return;
        }
        ForumDetailEntity forumDetailEntity = (ForumDetailEntity) event.getObject();
        if (null == forumBBsList || forumBBsList.size() <= 0) {
            return;
        }
        for (int k = 0; k < forumBBsList.size(); k++) {
            ForumBBsListBean bbsListBean = forumBBsList.get(k);
            if (bbsListBean.id == forumDetailEntity.getId() && bbsListBean.type_id == forumDetailEntity.getType_id()) {
                bbsListBean.goodlist = forumDetailEntity.getGoodlist();
                bbsListBean.good_flag = forumDetailEntity.getGood_flag();
                bbsListBean.good_count = forumDetailEntity.getGood_count();
                mAutoRefreshLayout.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent event) {
        if (event == null) {
            return;
        }
        if (null == forumBBsList || forumBBsList.size() <= 0) {
            return;
        }
        for (int i = 0; i < forumBBsList.size(); i++) {
            // Rows are matched by the string form of their id. replyFlag 0 adds one comment; any
            // other value removes one.
            if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                if (event.getReplyFlag() == 0) {
                    forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count + 1;
                } else {
                    forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count - 1;
                }
                mAutoRefreshLayout.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent event) {
        if (event == null) {
            return;
        }
        // A blank replyId means the post itself was deleted, so its row is removed. Otherwise a
        // reply was deleted, and only the comment count changes.
        if (StringUtils.isNullWithTrim(event.getReplyId())) {
            deleteEventDispose(event, true);
        } else {
            deleteEventDispose(event, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event) {
        if (event == null) {
            return;
        }
        if (null == forumBBsList || forumBBsList.size() <= 0) {
            return;
        }
        for (int i = 0; i < forumBBsList.size(); i++) {
            if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                // A sayCount of 0 leaves click_count as it is; any other value replaces it.
                forumBBsList.get(i).click_count = event.getSayCount() == 0 ? forumBBsList.get(i).click_count : event.getSayCount();
                forumBBsList.get(i).setState(-1);
                mAutoRefreshLayout.notifyDataSetChanged();
                break;
            }
        }
    }

    private void deleteEventDispose(ForumPostDeleteEvent event, boolean b) {
        if (null == forumBBsList || forumBBsList.size() <= 0) {
            return;
        }
        for (int i = 0; i < forumBBsList.size(); i++) {
            if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                if (b) {
                    // Removing at i is safe here because the loop stops right after the first
                    // match.
                    forumBBsList.remove(i);
                } else {
                    // The deleted reply and its nested replies are subtracted. Example: replyCount
                    // 0 subtracts 1, and replyCount 3 subtracts 4.
                    forumBBsList.get(i).comment_count = event.getReplyCount() == 0 ? forumBBsList.get(i).comment_count - 1 : forumBBsList.get(i).comment_count - event.getReplyCount() - 1;
                }
                mAutoRefreshLayout.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String str) {
        if (StringUtils.isNullWithTrim(str)) {
            return;
        }
        if (str.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (mLoginBean != null) {
                forumFlag = true;
            } else {
                forumFlag = false;
            }
        }
    }

    private void getForumBBSListFlagMethod() {
        // Runs only while a user is known. The current forumBBsList is passed so the reply can be
        // matched against these posts.
        if (mLoginBean != null) {
            ForumRequestHelper.getForumBBSListFlagMethod(this, mLoginBean.id, "0", forumBBsList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag check runs each time the screen comes back to the front, but only after a login
        // change, because the reply clears forumFlag.
        if (forumFlag) {
            getForumBBSListFlagMethod();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife bindings are released and the EventBus registration made in setRootView is
        // undone.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
