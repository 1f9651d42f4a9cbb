/*
 * Shows a filterable, paged list of activity posts. Three popup lists pick a category, an end-time
 * type and a tag, and every choice resets to page 0 and requests the list again through
 * ForumRequestHelper.getBbsData. Responses come back through dispatchNetResponse, keyed by request
 * id: the list response fills forumBBsList, which the adapter shown by mAutoRefreshLayout
 * displays, and the like and liked-ids responses patch items in place. Category and tag choices
 * start from the cached home result on the application object, with an id-0 "全部" entry added when
 * absent, and a first-page response can replace that cache. EventBus events from other screens
 * adjust like state, comment counts and click counts, or remove posts.
 */
package com.melritra.zailuliang.activity.forum2;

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
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.forum.ForumPublishHDActivity;
import com.melritra.zailuliang.activity.forum.ForumSportActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostTypeScreenAdapter;
import com.melritra.zailuliang.adapter.forum.ForumSportTagApdater;
import com.melritra.zailuliang.adapter.forum.ForumSportTypeAdapter;
import com.melritra.zailuliang.adapter.forum2.Forum2PostListAdapter;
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
import com.melritra.zailuliang.listener.PostItemCallBack;
import com.melritra.zailuliang.listener.forum.PostZanCallBack;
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

public class Forum2SportActivity extends BaseTitleBarActivity {
    /**
     * Created by ButterKnife.bind in setRootView and released in onDestroy.
     */
    private Unbinder mUnbinder;

    /**
     * Host for the post list. It takes the adapter, refresh and load-more callbacks and per-row
     * change notifications; every list mutation in this class is followed by a notify call on it.
     */
    AutoRefreshLayout mAutoRefreshLayout;

    LoadDataView mLoadDataView;

    @BindView(R.id.forum_sport_lable_tv)
    TextView sportLableTv;
    @BindView(R.id.forum_sport_time_tv)
    TextView sportTimeTv;
    @BindView(R.id.forum_sprot_type_tv)
    TextView sprotTypeTv;
    @BindView(R.id.type_view_line)
    View typeViewLine;
    /**
     * Kept as a field, not a local, so widgetClick can notify it after removing a duplicate id-0
     * category while the popup built in sportTypeWindow is reused.
     */
    ForumSportTypeAdapter typeAdapter;

    @BindView(R.id.mean_up)
    ImageView meanUp;

    /**
     * listview集合元素
     **/
    private List<AppForumCategoryEntity> categoryList;

    /**
     * popwindow 类型筛选
     */
    private PopupWindow conditionPop;


    /**
     * 帖子数据
     */
    private List<ForumBBsListBean> forumBBsList;

    /**
     * 活动标签数据
     */
    private int actTag = 0;

    /**
     * Index of actTag inside tagItemList, computed by setAccTagItem and passed to flagTypeWindow
     * to preselect the tag popup row.
     */
    private int actTagPosition = 0;

    /**
     * 结束时间参数
     */
    private int endType = 0;

    /**
     * 主题分类数据
     */
    private int typeId = 0;
    /**
     * Page number sent with the next request. pullDownThread and getBBsListThread reset it to 0,
     * and setBBsPostInfo advances it only after a page of at least 10 posts.
     */
    private int mPage = 0;

    /**
     * 活动标签popwindos
     */
    private PopupWindow flagPopwindow;

    private PopupWindow timePopwindow;
    private List<CommonPopItem> tagItemList;

    /**
     * Each is 1 when the cached home result had no list of that kind and 0 when it had one. Both
     * are sent with every list request, and setTypeItem or setAccTagItem recompute them.
     */
    private int typeFetch;
    private int tagFetch;
    private Forum2PostListAdapter forumPostListAdapter;

    /**
     * Captured when a like is tapped and read when the like response arrives, so only the latest
     * tap is tracked; a second tap before the reply replaces them.
     */
    private ForumBBsListBean zanItem;
    private LoginBean mLoginBean;
    /**
     * scrollHeight sums every dy reported by the scroll listener; mMaxHeight stays 0 here, so any
     * net downward scroll shows the back-to-top button.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;

    /**
     * Popwindow Select Postion
     */
    private int dtypepostion = 0;
    /**
     * Set by a login-change event and cleared when the liked-ids response arrives; onResume asks
     * for liked ids only while it is true.
     */
    private boolean forumFlag;
    /**
     * Row of the post being liked. It is -1 until the first like tap and is used to refresh only
     * that row.
     */
    private int curPosition = -1;

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives 0, which later matches the id-0 "全部" tag that setAccTagItem
        // guarantees. actTag must hold its value before setAccTagItem runs, because that method
        // searches tagItemList for it.
        actTag = getIntent().getIntExtra(KEY_TAGID, 0);
    }

    @Override
    public void initWidget() {
        // initTitleBar must come before initPost: it creates categoryList, and initPost hands that
        // same list reference to the post adapter.
        super.initWidget();

        initTitleBar();

        initPost();

        getBBsListThread();

        // The retry tap reloads page 0 through pullDownThread, which, unlike getBBsListThread,
        // does not switch the view back to its loading state first.
        mLoadDataView
                .setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                    @Override
                    public void onclick() {
                        pullDownThread();
                    }
                });
    }

    public static final String KEY_TAGID = "KEY_TAGID";

    /**
     * Packs the tag id under KEY_TAGID so initData can read it as the starting tag filter.
     */
    public static void launcher(Context mContext, int tagId) {
        Intent intent = new Intent(mContext, Forum2SportActivity.class);
        intent.putExtra(KEY_TAGID, tagId);
        mContext.startActivity(intent);
    }

    /**
     * Sets the title and publish button, fills the category and tag lists from the cache, sets the
     * initial labels and defers popup construction until the lists are ready.
     */
    private void initTitleBar() {
        setTitle("活动");
        setRightIcon(SkinUtils.getInstance().getTopEditIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View view) {
                // forbid_flag == 1 on the first post means publishing is forbidden
                boolean flag = forumBBsList != null
                        && forumBBsList.size() > 0 ? forumBBsList.get(0).forbid_flag != 1
                        : true;
                // Publishing is allowed when the list is still empty or unloaded; otherwise only
                // the first post's forbid_flag decides.
                if (flag) {
                    IntentUtils.showActivity(Forum2SportActivity.this,
                            ForumPublishHDActivity.class);
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                    return;
                }
            }
        });

        // Both lists are created here and filled in place afterwards, so the adapters built later
        // keep seeing the same objects.
        categoryList = new ArrayList<AppForumCategoryEntity>();
        hasForumCategory();
        tagItemList = new ArrayList<CommonPopItem>();
        hasAccTagCategory();

        // The time label starts from the enum entry with id 0, matching endType's default of 0; a
        // value of "全部" gets the prefixed label.
        String sportType = ForumSportTimeType.getObjWithId(0).findByValue();
        if (sportType.equals("全部")) {
            sportTimeTv.setText("时间(全部)");
        } else {
            sportTimeTv.setText(sportType);
        }

        // Queued on the decor view, so it runs after this method returns. By then categoryList,
        // tagItemList, dtypepostion and actTagPosition are filled. Until it runs, the popup fields
        // are null, which is why widgetClick checks them.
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
     * When no home result is cached, the tag list stays empty and tagFetch = 1 goes out with the
     * list request.
     */
    private void hasAccTagCategory() {
        if (mAppcation.getHomeResult() != null) {
            setAccTagItem();
        } else {
            tagFetch = 1;
        }
    }

    /**
     * Appends the cached tags, ensures an id-0 "全部" entry leads the list and locates actTag.
     * Example: cached tags with ids [3, 7] and actTag 7 give ["全部", 3, 7], actTagPosition 2, and
     * the label shows tag 7's title.
     */
    private void setAccTagItem() {
        HomeResultBean item = mAppcation.getHomeResult();
        List<CommonPopItem> tagItem = item.getAccTag();
        if (tagItem != null && item.getAccTag().size() > 0) {
            tagItemList.addAll(item.getAccTag());
            tagFetch = 0;
        } else {
            tagFetch = 1;
        }

        if (tagItemList != null) {
            // Stays true only when no entry has id 0; in that case a "全部" entry is inserted at the
            // front so an "all tags" choice always exists.
            boolean hasAllTag = true;
            for (CommonPopItem popItem : tagItemList) {
                if (popItem.getId() == 0) {
                    hasAllTag = false;
                }
            }
            if (hasAllTag) {
                CommonPopItem popItem = new CommonPopItem();
                popItem.setTitle("全部");
                popItem.setId(0);
                tagItemList.add(0, popItem);
            }

            CommonPopItem idtag = null;
            // When no entry matches actTag, the loop runs to the end, so index and actTagPosition
            // equal the list size and the label is left as it was.
            int index = 0;
            if (tagItemList != null) {
                for (CommonPopItem iterable_element : tagItemList) {
                    if (actTag == iterable_element.getId()) {
                        actTag = iterable_element.getId();
                        idtag = iterable_element;
                        break;
                    }
                    index++;
                }
            }
            actTagPosition = index;

            if (idtag != null) {
                if (idtag.getId() == 0) {
                    sportLableTv.setText("标签(全部)");
                } else {
                    sportLableTv.setText(idtag.getTitle());
                }
            }
        }
    }

    /**
     * Mirrors hasAccTagCategory for categories: with no cached home result, categoryList stays
     * empty and typeFetch is 1.
     */
    private void hasForumCategory() {
        if (mAppcation.getHomeResult() != null) {
            setTypeItem();
        } else {
            typeFetch = 1;
        }
    }

    /**
     * Appends the cached categories and finds or inserts the id-0 entry. Example: ids [5, 0, 9]
     * keep their order, dtypepostion becomes 1 and typeId 0. Ids [5, 9] become ["全部", 5, 9] with
     * dtypepostion 0.
     */
    private void setTypeItem() {
        HomeResultBean item = mAppcation.getHomeResult();
        if (item != null && mAppcation.getHomeResult().getmForumCategory()
                != null && mAppcation.getHomeResult().getmForumCategory().size() > 0) {
            categoryList.addAll(mAppcation.getHomeResult().getmForumCategory());
            typeFetch = 0;
        } else {
            typeFetch = 1;
        }

        AppForumCategoryEntity idCategory = null;
        if (categoryList != null) {
            boolean hasAllType = true;
            int index = 0;
            for (AppForumCategoryEntity item1 : categoryList) {
                if (item1.id == 0) {
                    hasAllType = false;
                    idCategory = item1;
                    dtypepostion = index;
                    break;
                }
                index++;
            }

            if (hasAllType) {
                idCategory = new AppForumCategoryEntity();
                idCategory.id = 0;
                idCategory.title = "全部";
                categoryList.add(0, idCategory);
                dtypepostion = 0;
            }

            // idCategory always has id 0 here, so each call sets typeId to 0 and puts the id-0
            // entry's title on the category label.
            if (idCategory != null) {
                typeId = idCategory.id;
                sprotTypeTv.setText(idCategory.title);
            }
        }
    }

    /**
     * Sets up the adapter over forumBBsList along with the scroll, refresh and item callbacks.
     * forumBBsList is created here, so list responses before this point would have nowhere to go.
     */
    private void initPost() {
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(5);
        forumBBsList = new ArrayList<>();
        forumPostListAdapter = new Forum2PostListAdapter(mActivity, forumBBsList, false);
        forumPostListAdapter.setCategoryList(categoryList);
        mAutoRefreshLayout.setAdapter(forumPostListAdapter);
        forumPostListAdapter.setIsShowForm(true);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Running total of vertical scroll. Example: down 40 then up 40 brings it back to
                // 0 and hides the button, because mMaxHeight is 0.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    meanUp.setVisibility(View.VISIBLE);
                } else {
                    meanUp.setVisibility(View.GONE);
                }
                // While scrolling, ForumUtil is given the list and layout to pause videos; once
                // the list goes idle, it is asked to start playback.
                ForumUtil.handleVideoSlidePause(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtil.handleVideoSlidePlay(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
                }
            }
        });
        // Pull-to-refresh restarts at page 0. Load-more requests mPage, which setBBsPostInfo has
        // already advanced past the last full page.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDownThread();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        forumPostListAdapter.setPostItemClickListener(new PostItemCallBack() {
            @Override
            public void postItemClickListener(int position) {
                // The position is used directly as an index into forumBBsList, so the adapter rows
                // and the list must stay in the same order.
                ForumBBsListBean item = forumBBsList.get(position);
                IntentUtils.toForumDetail(mContext, item.id + "",
                        item.type_id);

            }

            @Override
            public void onHeadClickListener(int position) {
                ForumBBsListBean item = forumBBsList.get(position);
                ForumMyHomePageActivity.launchActivity(mContext, item.userid);
            }

        });
        forumPostListAdapter.setPostZanCallListener(new PostZanCallBack() {
            @Override
            public void onZanClick(final int position) {
                // The like request is sent only from the login callback, so the user id in
                // mLoginBean is available when the response is handled.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        curPosition = position;
                        mLoginBean = loginBean;
                        zanItem = forumBBsList.get(position);
                        showProgressDialog();
                        // The flag sent is the opposite of the current state: 1 when the post is
                        // not yet liked, 0 when good_flag is 1.
                        focusForum(mLoginBean.id,
                                zanItem.id,
                                zanItem.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Each popup is shown anchored to typeViewLine at offset 0,0. It is shown only if the
        // runnable posted in initTitleBar has already built it.
        switch (v.getId()) {
            case R.id.forum_sport_lable_tv:
                if (flagPopwindow != null) {
                    PopwindowUtils.show(flagPopwindow, typeViewLine, 0, 0);
                }
                break;
            case R.id.forum_sport_time_tv:
                if (timePopwindow != null) {
                    PopwindowUtils.show(timePopwindow, typeViewLine, 0, 0);
                }
                break;
            case R.id.forum_sprot_type_tv:
                if (categoryList != null && !categoryList.isEmpty()) {
                    // drop a duplicated "all" entry, keeping the first one
                    AppForumCategoryEntity idCategory = null;
                    boolean hasAllType = true;
                    // The break right after remove ends the for-each loop, so its iterator never
                    // advances over the changed list. At most one extra id-0 entry goes per tap.
                    for (AppForumCategoryEntity item1 : categoryList) {
                        if (item1.getId() == 0) {
                            if (hasAllType) {
                                hasAllType = false;
                            } else {
                                idCategory = item1;
                                categoryList.remove(idCategory);
                                if (typeAdapter != null) {
                                    typeAdapter.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                    }
                }

                if (conditionPop != null) {
                    PopwindowUtils.show(conditionPop, typeViewLine, 0, 0);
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
     * Jumps to the first row and resets the scroll total, because scrollToPosition does not feed
     * the dy sum used by the scroll listener.
     */
    private void movieToTop() {
        mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        meanUp.setVisibility(View.GONE);
    }

    /**
     * 获取论坛列表
     */
    private void getBBsListThread() {
        // Used for the first load and for every filter change: the page shows its loading state
        // and the list restarts at page 0.
        mLoadDataView.loading();
        mPage = 0;
        loadData();
    }

    /**
     * Same restart as getBBsListThread, but it keeps the current content on screen while the
     * refresh runs.
     */
    private void pullDownThread() {
        mPage = 0;
        loadData();
    }

    /**
     * Sends the current filters as strings (typeId, actTag, endType), the page number and the
     * fetch flags. The reply arrives in dispatchNetResponse under id 16673.
     */
    private void loadData() {
        ForumRequestHelper.getBbsData(this, typeId + "", mPage, actTag + "", endType + "",
                1, "", 3, "", typeFetch, tagFetch);
    }


    /**
     * Builds the category popup over categoryList with dtypepostion preselected. A focusable,
     * outside-touchable window with a transparent background closes when the shaded area or the
     * outside is tapped.
     */
    private void sportTypeWindow() {

        View view = LayoutInflater.from(mContext).inflate(
                R.layout.csl_find_commodity_condition_list, null);

        conditionPop = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        conditionPop.setFocusable(true);
        conditionPop.setOutsideTouchable(true);
        conditionPop.update();
        ColorDrawable dw = new ColorDrawable(0);
        conditionPop.setBackgroundDrawable(dw);
        conditionPop.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout item_parent = (LinearLayout) view
                .findViewById(R.id.item_list_parent);
        LinearLayout pop_shadow = (LinearLayout) view
                .findViewById(R.id.shadeow_ll);

        ListView itemList = (ListView) view.findViewById(R.id.item_list);
        typeAdapter = new ForumSportTypeAdapter(categoryList);
        typeAdapter.setSelectPosition(dtypepostion);
        itemList.setAdapter(typeAdapter);

        item_parent.startAnimation(AnimationsUtils.inTranslation(500L));

        itemList.setOnItemClickListener(new CondititonItemClickListener(
                typeAdapter, conditionPop));
        pop_shadow.setOnClickListener(new PopOnClickListener(conditionPop));

        // The list panel is half the screen height; for example, a 1920-pixel screen gives 960.
        LinearLayout.LayoutParams popuLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getScreenH(this) * 5 / 10);
        item_parent.setLayoutParams(popuLp);
    }

    /**
     * Same window setup over the ForumSportTimeType values with row 0 preselected. Unlike the
     * other two popups, it keeps the layout's own height for the list panel.
     */
    private void timeTypeWindow() {

        View view = LayoutInflater.from(mContext).inflate(
                R.layout.csl_find_commodity_condition_list, null);

        timePopwindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        timePopwindow.setFocusable(true);
        timePopwindow.setOutsideTouchable(true);
        timePopwindow.update();
        ColorDrawable dw = new ColorDrawable(0);
        timePopwindow.setBackgroundDrawable(dw);
        timePopwindow.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout item_parent = (LinearLayout) view
                .findViewById(R.id.item_list_parent);
        LinearLayout pop_shadow = (LinearLayout) view
                .findViewById(R.id.shadeow_ll);

        ListView itemList = (ListView) view.findViewById(R.id.item_list);
        ForumPostTypeScreenAdapter conditionAdapter = new ForumPostTypeScreenAdapter(
                ForumSportTimeType.getValues(), 0);
        itemList.setAdapter(conditionAdapter);

        item_parent.startAnimation(AnimationsUtils.inTranslation(500L));

        itemList.setOnItemClickListener(new TimeItemClickListener(
                conditionAdapter, timePopwindow));
        pop_shadow.setOnClickListener(new PopOnClickListener(timePopwindow));

    }

    /**
     * Builds the tag popup over tagItemList, preselecting the given row, which is actTagPosition
     * when called from initTitleBar.
     */
    private void flagTypeWindow(int position) {

        View view = LayoutInflater.from(mContext).inflate(
                R.layout.csl_find_commodity_condition_list, null);

        flagPopwindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        flagPopwindow.setFocusable(true);
        flagPopwindow.setOutsideTouchable(true);
        flagPopwindow.update();
        ColorDrawable dw = new ColorDrawable(0);
        flagPopwindow.setBackgroundDrawable(dw);
        flagPopwindow.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout item_parent = (LinearLayout) view
                .findViewById(R.id.item_list_parent);
        LinearLayout pop_shadow = (LinearLayout) view
                .findViewById(R.id.shadeow_ll);

        ListView itemList = (ListView) view.findViewById(R.id.item_list);
        ForumSportTagApdater conditionAdapter = new ForumSportTagApdater(
                tagItemList);
        conditionAdapter.setSelectPosition(position);
        itemList.setAdapter(conditionAdapter);

        item_parent.startAnimation(AnimationsUtils.inTranslation(500L));

        itemList.setOnItemClickListener(new TagItemClickListener(
                conditionAdapter));
        pop_shadow.setOnClickListener(new PopOnClickListener(flagPopwindow));

        LinearLayout.LayoutParams popuLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getScreenH(this) * 5 / 10);
        item_parent.setLayoutParams(popuLp);
    }

    /**
     * Applies a category choice: it stores the id in typeId, updates the label, reloads from page
     * 0 and closes the popup.
     */
    private class CondititonItemClickListener implements
            AdapterView.OnItemClickListener {

        private ForumSportTypeAdapter conditionAdapter;
        private PopupWindow mPopupWindow;

        public CondititonItemClickListener(
                ForumSportTypeAdapter conditionAdapter,
                PopupWindow mPopupWindow) {
            this.conditionAdapter = conditionAdapter;
            this.mPopupWindow = mPopupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            conditionAdapter.setSelectPosition(position);
            // The position indexes categoryList directly, which is valid because typeAdapter was
            // built over that same list.
            typeId = categoryList.get(position).id;
            if (categoryList.get(position).title.equals("全部")) {
                sprotTypeTv.setText("分类(全部)");
            } else {
                sprotTypeTv.setText(categoryList.get(position).title);
            }
            getBBsListThread();
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }

    }

    /**
     * Applies a time choice: endType takes the id of the enum entry at the tapped position, and
     * the list reloads from page 0.
     */
    private class TimeItemClickListener implements
            AdapterView.OnItemClickListener {

        private ForumPostTypeScreenAdapter conditionAdapter;
        private PopupWindow mPopupWindow;

        public TimeItemClickListener(
                ForumPostTypeScreenAdapter conditionAdapter,
                PopupWindow mPopupWindow) {
            this.conditionAdapter = conditionAdapter;
            this.mPopupWindow = mPopupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            conditionAdapter.setSelectPosition(position);
            endType = ForumSportTimeType.getObjWithId(position).findById();
            String typeString = ForumSportTimeType.getObjWithId(position).findByValue();
            if (typeString.equals("全部")) {
                sportTimeTv.setText("时间(全部)");
            } else {
                sportTimeTv.setText(typeString);
            }

            getBBsListThread();

            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }

    }

    /**
     * Applies a tag choice. This listener dismisses the flagPopwindow field itself, since no
     * window is passed to it.
     */
    private class TagItemClickListener implements AdapterView.OnItemClickListener {
        private ForumSportTagApdater conditionAdapter;

        public TagItemClickListener(ForumSportTagApdater conditionAdapter) {
            this.conditionAdapter = conditionAdapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            conditionAdapter.setSelectPosition(position);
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
     * popwindow取消监听
     *
     */
    private class PopOnClickListener implements android.view.View.OnClickListener {

        /**
         * The window this listener closes when its shaded area is tapped.
         */
        private PopupWindow poupWindow;

        public PopOnClickListener(PopupWindow poupWindow) {
            this.poupWindow = poupWindow;
        }

        @Override
        public void onClick(View v) {
            poupWindow.dismiss();
        }
    }

    @Override
    public void setRootView() {
        // The content view must be set before ButterKnife.bind can find the @BindView targets.
        // Registering here pairs with unregistering in onDestroy.
        setContentView(R.layout.forum_activity_sport_main);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Sends a like (goodflag 1) or an unlike (0) for the post. The reply is handled under id 16659
     * using zanItem and curPosition.
     */
    private void focusForum(String userid, int forumid, int goodflag) {
        ForumRequestHelper.bbsForumGood(this, forumid, userid, goodflag);
    }

    @Override
    protected void dispatchNetResponse(String code, int id, String msg,
                                       Object data) {
        // The base class sees every response first; this switch then handles the three request ids
        // this screen sends.
        super.dispatchNetResponse(code, id, msg, data);
        switch (id) {
            case 16673:
                // The refresh indicator and loading view are cleared before any branch, so they
                // stop on success, error or an empty result.
                mAutoRefreshLayout.onRefreshComplete();
                mLoadDataView.loadSuccess();
                if (code.equals("500")) {
                    // Only a ForumCousBean payload is applied. Any other payload on the success
                    // code goes through the failure path and ends load-more.
                    if (data != null && data instanceof ForumCousBean) {
                        setBBsPostInfo((ForumCousBean) data);
                    } else {
                        loadFailure();
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // Any other code shows the empty state on the first page and a load-more error
                    // on later pages.
                    if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
            // Updates the liked post locally instead of reloading the list.
            case 16659:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // good_flag 0 means the request just sent was a like: the count goes up by one
                    // (for example 4 to 5) and the user is added to the front of the list of
                    // likers. Otherwise it was an unlike, and the reverse is applied.
                    if (zanItem.good_flag == 0) {
                        zanItem.good_count++;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
                        zanItem.good_flag = 1;
                        if (zanItem.goodlist == null) {
                            zanItem.goodlist = new ArrayList<ForumRecentFansBean>();
                        }
                        ForumRecentFansBean zanBean = new ForumRecentFansBean();
                        zanBean.id = mLoginBean.id;
                        zanBean.nickName = mLoginBean.nickname;
                        zanItem.goodlist.add(0, zanBean);
                    } else {
                        zanItem.good_count--;
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        zanItem.good_flag = 0;
                        if (zanItem.goodlist != null) {
                            // Only the first entry with the user's id is removed, and the break
                            // ends the loop right after removal.
                            for (ForumRecentFansBean iterable_element : zanItem.goodlist) {
                                if (iterable_element.id.equals(mLoginBean.id)) {
                                    zanItem.goodlist.remove(iterable_element);
                                    break;
                                }
                            }
                        }
                    }
                    // curPosition is an index into forumBBsList, and with no header it is also the
                    // layout's row. The "zan" payload lets the item rebind only its like state.
                    mAutoRefreshLayout.notifyItemChanged(curPosition, "zan");
                } else if ("504".equalsIgnoreCase(code)) {
                    // This code marks the post as liked without changing its count or list of
                    // likers.
                    zanItem.good_flag = 1;
                    mAutoRefreshLayout.notifyItemChanged(curPosition, "zan");
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                }

                break;
            case 16739:
                // Cleared before the code is checked, so the liked-ids request is not repeated on
                // a later onResume, whatever the outcome.
                forumFlag = false;
                if ("500".equals(code)) {
                    ForumLoginZanListBean list = (ForumLoginZanListBean) data;
                    if (list != null && list.ids != null && list.ids.size() > 0) {
                        // Each post is compared with every returned id. Matches get good_flag 1,
                        // and posts not returned keep their current flag.
                        for (int i = 0; i < forumBBsList.size(); i++) {
                            for (int j = 0; j < list.ids.size(); j++) {
                                if (forumBBsList.get(i).id == list.ids.get(j).id) {
                                    forumBBsList.get(i).good_flag = 1;
                                }
                            }
                        }
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void loadFailure() {
        // A failure on a later page leaves the loaded rows in place; only page 0 switches to the
        // failure view.
        if (mPage == 0) {
            mLoadDataView.loadFailure();
        }
    }

    /**
     * Merges a list response. On page 0 it refreshes the cached categories and tags and replaces
     * the rows; on later pages it appends. The layout's load-more state decides whether another
     * page is requested.
     */
    private void setBBsPostInfo(ForumCousBean data) {
        if (data != null) {
            if (mPage == 0) {
                if (data.getType() != null && data.getType().size() > 0) {
                    saveCategoryType(data.getType());
                }
                if (data.getTag() != null && data.getTag().size() > 0) {
                    saveAccTag(data.getTag());
                }
            }
            List<ForumBBsListBean> list = data.getBbslist();

            // This must come before the page increment below: once mPage has moved past 0, the
            // rows would no longer be cleared.
            if (mPage == 0) {
                forumBBsList.clear();
            }
            // At least 10 posts counts as a full page. For example, 10 posts move mPage from 0 to
            // 1 and keep load-more on, while 7 posts end it and leave mPage where it was.
            if (list != null && list.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }

            if (list != null && list.size() > 0) {
                forumBBsList.addAll(list);
            } else {
                // An empty result does not advance mPage, so page 0 is still current here and the
                // empty state shows.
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
        // When mAppcation.getHomeResult() is non-null, this overwrites the shared cache, then
        // rebuilds categoryList from it.
        if (mAppcation.getHomeResult() != null) {
            mAppcation.getHomeResult().setmForumCategory(list);
            setTypeItem();
        }
    }

    /**
     * When a home result is cached, its tag list is replaced, and setAccTagItem adds the new tags
     * to tagItemList and recomputes actTag's position.
     */
    private void saveAccTag(List<CommonPopItem> list) {
        if (mAppcation.getHomeResult() != null) {
            mAppcation.getHomeResult().setAccTag(list);
            setAccTagItem();
        }
    }

    /**
     * Copies the like state from a detail-screen event onto the first post matching both id and
     * type_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(ForumZanEvent event) {
        if (event != null && event.getObject() instanceof ForumDetailEntity) {
            ForumDetailEntity item = (ForumDetailEntity) event.getObject();
            if (forumBBsList != null && forumBBsList.size() > 0) {
                for (int i = 0; i < forumBBsList.size(); i++) {
                    ForumBBsListBean saItem = forumBBsList.get(i);
                    if (saItem.id == item.getId() && saItem.type_id == item.getType_id()) {
                        saItem.goodlist = item.getGoodlist();
                        saItem.good_flag = item.getGood_flag();
                        saItem.good_count = item.getGood_count();
                        mAutoRefreshLayout.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Matches the post by comparing its id as a string. A reply flag of 0 adds one comment; any
     * other value subtracts one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(ForumReplyEvent event) {
        if (event == null) {
            return;
        }
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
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
    }

    /**
     * A blank reply id means the whole post was deleted; otherwise a reply was removed and only
     * the count changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(ForumPostDeleteEvent event) {
        if (event == null) {
            return;
        }
        if (StringUtils.isNullWithTrim(event.getReplyId())) {
            deleteEventDispose(event, true);
        } else {
            deleteEventDispose(event, false);
        }
    }

    /**
     * A say count of 0 keeps the current click_count; any other value replaces it, and the item's
     * state is set to -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(ForumSayEvent event) {
        if (event == null) {
            return;
        }
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                    forumBBsList.get(i).click_count = event.getSayCount() == 0 ? forumBBsList.get(i).click_count : event.getSayCount();
                    forumBBsList.get(i).setState(-1);
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Either removes the matching post or lowers its comment count by the reply plus its reply
     * count. Example: 12 comments with a reply count of 3 become 8; a reply count of 0 gives 11.
     */
    private void deleteEventDispose(ForumPostDeleteEvent event, boolean deleteFlag) {
        if (forumBBsList != null && forumBBsList.size() > 0) {
            for (int i = 0; i < forumBBsList.size(); i++) {
                if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
                    if (deleteFlag) {
                        forumBBsList.remove(i);
                    } else {
                        forumBBsList.get(i).comment_count = event.getReplyCount()
                                == 0 ? forumBBsList.get(i).comment_count - 1 : forumBBsList.get(i).comment_count - event.getReplyCount() - 1;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Left empty; retries go through the callback set on mLoadDataView in initWidget.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        if (StringUtils.isNullWithTrim(event)) {
            return;
        }
        if (event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

            if (mLoginBean != null) {
                forumFlag = true;
            } else {
                forumFlag = false;
            }
        }
    }

    /**
     * Does nothing without a logged-in user. It sends the current posts so their liked state can
     * be returned under id 16739.
     */
    private void getForumBBSListFlagMethod() {
        if (mLoginBean != null) {
            ForumRequestHelper.getForumBBSListFlagMethod(this, mLoginBean.id, "0", forumBBsList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The liked-ids request runs only after a login change, not on every resume.
        if (forumFlag) {
            getForumBBSListFlagMethod();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the bind and the registration from setRootView, so later events are not delivered
        // to this destroyed screen.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
