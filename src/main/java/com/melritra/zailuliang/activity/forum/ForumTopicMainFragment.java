/*
 * Shows the forum topic index: a header list of newest topics and a paged body list of weekly
 * recommended topics. pullDown resets mPage and getForumListData sends the request;
 * dispatchNetResponse handles the reply under code 16708 and hands data to displayTopicListData,
 * which fills both lists and advances mPage. The first load runs only once, guarded by isInit,
 * from whichever of initWidget or setUserVisibleHint sees views and visibility ready. Publishing
 * requires login, then offers gallery or camera, and either path opens ForumSendTopicActivity with
 * the chosen files. While hidden, image bitmaps are released after a short delay and rebound when
 * shown again.
 */
package com.melritra.zailuliang.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.forum.ForumTopicMainAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumTopicBean;
import com.melritra.zailuliang.data.forum.ForumTopicIndexBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.widget.recyleview.CalculationLinearManager;
import com.melritra.zailuliang.widget.recyleview.DividerDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ForumTopicMainFragment extends BaseFragment {
    /**选择最多9张照片*/
    private static final int MAXIMGSIZE = 9;
    /**
     * Matched in onActivityResult to send the camera result to onactivityForuCaream.
     */
    private static final int REQUEST_CODE_CAMERA = 1001;

    /**
     * Lives inside the header view, so it scrolls together with the body list.
     */
    private RecyclerView mHeadRecyclerView;//最新话题使用
    private ForumTopicMainAdapter headTopicAdapter;
    private ForumTopicMainAdapter topicAdapter;
    /**
     * Both lists are handed to their adapters at construction and afterwards only changed in place
     * with clear and addAll, never reassigned.
     */
    private List<ForumTopicBean> mHeadTopicList = new ArrayList<>();//头部数据
    private List<ForumTopicBean> mTopicList = new ArrayList<>();//body数据
    private AutoRefreshLayout mAutoRefreshLayout;
    private BottomMenuDialog bottomMenuDialog;
    private RelativeLayout newMoreTopicLayout;//最新话题中的更多话题
    private View newMoreTopicView;//最新话题中的更多话题的分割线
    private RelativeLayout weekTopicRl; //本周推荐控件
    private LoadDataView mLoadDataView;
    private ImageView meanUp;
    private ImageView serachForumIv;
    private ImageView releasePostIv;//发布动态

    /**
     * Running sum of vertical scroll deltas in pixels. Reset to 0 only when the back-to-top button
     * is pressed.
     */
    private int scrollHeight = 0;
    /**
     * Scroll threshold for showing the back-to-top button, set to 1.5 screen heights in
     * initWidget; for example a 1920 px screen gives 2880.
     */
    private int mMaxHeight = 0;
    /**
     * Page sent with the next request: 0 after pullDown, and incremented only after a body page
     * with at least 10 items.
     */
    private int mPage;
    /**
     * Read from arguments and defaults to 0; the value 2 defers the first load until the fragment
     * is reported visible.
     */
    private int from=0;

    private LoginBean mLoginBean;
    /**
     * Absolute path of the photo file the camera is asked to write; it stays null until camera()
     * has started a capture.
     */
    private String cameraFile;//拍照保存的文件
    /**
     * Set to true just before the first load so that initWidget and setUserVisibleHint together
     * trigger it at most once.
     */
    private boolean isInit;
    /**
     * 1，标记初始化加载，
     * 2，下一次这个页面显示出来的时候再加载数据
     * */
    private boolean isVisTouser;


    /**
     * 是否隐藏悬浮按钮（发布按钮和搜索按钮）
     */
    private boolean isHintFloatButton = false;


    public static ForumTopicMainFragment newInstance(Bundle args) {
        ForumTopicMainFragment fragment = new ForumTopicMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only "from" is put into the arguments, so isHintFloatButton falls back to false when
     * initWidget reads it.
     */
    public static ForumTopicMainFragment newInstance(int from) {
        ForumTopicMainFragment fragment = new ForumTopicMainFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only this flag is stored, so "from" reads back as 0 and the first load is not deferred.
     */
    public static ForumTopicMainFragment newInstance(boolean isHintFloatButton) {
        ForumTopicMainFragment fragment = new ForumTopicMainFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("isHintFloatButton", isHintFloatButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.forum_fragment_topic_main, null);
        mLoadDataView = (LoadDataView) parentView.findViewById(R.id.load_data_view);
        // The retry tap shows the loading state again and restarts from page 0.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                pullDown();
            }
        });
        return parentView;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // Missing keys give 0 and false, so the fragment also works without arguments.
        if (getArguments() != null) {
            from = getArguments().getInt("from");
            isHintFloatButton = getArguments().getBoolean("isHintFloatButton");
        }

        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);

        serachForumIv = (ImageView) parentView.findViewById(R.id.search_iv);
        meanUp = (ImageView) parentView.findViewById(R.id.mean_up);// 滑动到首页
        mAutoRefreshLayout = (AutoRefreshLayout) parentView.findViewById(R.id.pulltorecyclerview);


        releasePostIv = (ImageView) parentView.findViewById(R.id.release_post_iv);
        releasePostIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nested in IndexForumFragment, the parent runs its own publish flow;
                // otherwise this fragment's login and photo flow runs.
                if (getParentFragment() != null && getParentFragment() instanceof IndexForumFragment) {
                    ((IndexForumFragment) getParentFragment()).onPublishClick();
                } else {
                    onPublishClick();
                }
            }
        });

        // The header is inflated on its own and attached with setHeaderView below, so the
        // newest-topic list sits above the weekly items in one scrolling list.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.forum_item_topic_head, null);
        mHeadRecyclerView = (RecyclerView) headView.findViewById(R.id.topic_new_recyview);//最新话题使用
        newMoreTopicLayout = (RelativeLayout) headView.findViewById(R.id.topic_new_more_layout);//最新话题中的更多话题
        newMoreTopicView = headView.findViewById(R.id.gap_line_view);//最新话题中的更多话题的分割线
        weekTopicRl = (RelativeLayout) headView.findViewById(R.id.week_Rl); // 本周推荐控件

        headTopicAdapter = new ForumTopicMainAdapter(mContext, mHeadTopicList);
        mHeadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        headTopicAdapter.setOnItemClickListener(new ForumTopicMainAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, ForumTopicBean bean) {
                ForumTopicDetailsActivity.launcher(mContext,String.valueOf(bean.id),bean.name);
            }
        });
        // Taking focus away from the nested header list keeps it from grabbing focus inside the
        // outer scrolling list.
        mHeadRecyclerView.setFocusable(false);
        mHeadRecyclerView.setFocusableInTouchMode(false);
        CalculationLinearManager layoutManager = new CalculationLinearManager(mContext);
        mHeadRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new DividerDecoration(mContext);
        ((DividerDecoration) itemDecoration).setDividerColor(getResources().getColor(R.color.base_bg_color));
        mHeadRecyclerView.addItemDecoration(itemDecoration);
        mHeadRecyclerView.setAdapter(headTopicAdapter);

        topicAdapter = new ForumTopicMainAdapter(mContext, mTopicList);
        mAutoRefreshLayout.setItemSpacing(0);
        // Pull-to-refresh resets to page 0 through pullDown, while load-more requests the current
        // mPage, which displayTopicListData already advanced.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getForumListData();
            }
        });
        mAutoRefreshLayout.setHeaderView(headView);
        mAutoRefreshLayout.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new ForumTopicMainAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, ForumTopicBean bean) {
                ForumTopicDetailsActivity.launcher(mContext,String.valueOf(bean.id),bean.name);
            }
        });
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up. For example, with a threshold of 2880,
                // scrolling down 3000 shows the button and scrolling back up 200 hides it again.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    meanUp.setVisibility(View.VISIBLE);
                } else {
                    meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        meanUp.setOnClickListener(this);
        serachForumIv.setOnClickListener(this);
        newMoreTopicLayout.setOnClickListener(this);
        // Loads now unless the load already ran, or unless from is 2 and the fragment has not yet
        // been seen; in that case setUserVisibleHint(true) starts it later.
        if (!isInit&&(isVisTouser||from!=2)){
            if (mAutoRefreshLayout!=null){
                isInit=true;
                mLoadDataView.loading();
                pullDown();
            }
        }
        // Applied after all views are bound, because hintFloatButton touches releasePostIv and
        // serachForumIv.
        hintFloatButton(isHintFloatButton);
    }

    /**
     * 隐藏或者显示悬浮按钮
     * @param isHintFloatButton
     */
    private void hintFloatButton(boolean isHintFloatButton) {
        if (isHintFloatButton){
            releasePostIv.setVisibility(View.GONE);
            serachForumIv.setVisibility(View.GONE);
        }else{
            releasePostIv.setVisibility(View.VISIBLE);
            serachForumIv.setVisibility(View.VISIBLE);
        }
    }

    /**此方法第一次创建调用，以及显示隐藏切换调用，注意时序*/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before initWidget, when views are still null; then only isVisTouser is
        // recorded and initWidget does the load.
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser=isVisibleToUser;
        // The null check stands in for "views exist". isInit stays false if it fails, so the load
        // is not lost.
        if (!isInit&&isVisibleToUser){
            if (mAutoRefreshLayout!=null){
                isInit=true;
                mLoadDataView.loading();
                pullDown();
            }
        }
    }
    /**
     * The login callback keeps the returned LoginBean and only then opens the photo menu, so a
     * user who does not log in never sees it.
     */
    public void onPublishClick() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                showAddPicPop();
            }
        });
    }

    /**
     * 照片选择弹窗
     */
    private void showAddPicPop() {
        // Each menu item dismisses the dialog after starting its action; the field is read inside
        // the listeners, so it must be assigned before a click.
        bottomMenuDialog = new BottomMenuDialog.Builder(mContext)
                .addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        bottomMenuDialog.dismiss();
                    }
                })
                .addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        bottomMenuDialog.dismiss();
                    }
                })
                .create();
        bottomMenuDialog.show();
    }

    /**
     * 拍照
     */
    private void camera() {
        // Only the granted path does work; a denied permission leaves everything unchanged.
        final PermissCallBack permi = new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // A null directory is treated as lack of storage and shown as a toast instead of
                // starting the camera.
                File mFlle = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (null != mFlle) {
                    //调用相机拍照
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The millisecond timestamp gives each capture a new file name in the same
                    // directory.
                    String mImgFileName = System.currentTimeMillis() + ".png";
                    File file = new File(mFlle, mImgFileName);
                    //record the path
                    cameraFile = file.getPath();
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }

        };
        ((BaseActivity) mContext).cameraPermiss(permi);
    }

    /**
     * 选择照片
     */
    private void selectPhoto() {
        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {

            @Override
            public void onSucuess() {
                // Allows up to MAXIMGSIZE photos; a null or empty selection opens nothing.
                SelLocalPhotosDialog dig = new SelLocalPhotosDialog(mContext, MAXIMGSIZE, new SelLocalPhotosDialog.SelPhotosCallBack() {

                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> files) {
                        if (files != null && !files.isEmpty()) {
                            ForumSendTopicActivity.launcher(mContext, null, null,files);
                        }
                    }
                });
                dig.show();
            }

            @Override
            public void onFailed() {

            }
        }, null, null
                );
    }

    private void getForumListData() {
        // Sends the current mPage with this fragment as receiver; dispatchNetResponse handles the
        // reply under code 16708.
        ForumRequestHelper.getIndexTalk(ForumTopicMainFragment.this, mPage);
    }

    private void pullDown() {
        // Page 0 also tells displayTopicListData to clear both lists before adding the new data.
        mPage = 0;
        getForumListData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored, and cameraFile keeps the last path.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    onactivityForuCaream();
                    break;
            }
        }
    }

    /**
     * 拍照完成
     */
    private void onactivityForuCaream() {
        // Guards against a result arriving when no capture was started.
        if (null == cameraFile) {
            return;
        }
        // Target size is a quarter of the screen width after removing 20 dp. For example, 1080 px
        // at density 3 gives (1080 - 60) / 4 = 255 px, used for both width and height.
        final int desWidth = (DensityUtils.getScreenW(mContext) - Util.dip2px(mContext, 20)) / 4;
        BitmapParam param = new BitmapParam();
        param.setDesHeight(desWidth);
        param.setDesWidth(desWidth);
        LocalImageHelper.LocalFile file = BitmapUtil.getCaremePhoto(cameraFile, param);
        List<LocalImageHelper.LocalFile> files = new ArrayList<>();
        files.add(file);
        ForumSendTopicActivity.launcher(mContext, null, null, files);

    }

    @Override
    protected void dispatchNetResponse(String code, int what, String msg, Object data) {
        // Refresh state and the loading view are closed first, whatever the outcome, so neither
        // stays spinning.
        mAutoRefreshLayout.onRefreshComplete();
        mLoadDataView.loadSuccess();
        switch (what) {
            case 16708:
                // Here "500" is the code that carries topic data; anything that is not a
                // ForumTopicIndexBean counts as no data.
                if ("500".equals(code)) {
                    if (data != null&&data instanceof ForumTopicIndexBean) {
                        displayTopicListData((ForumTopicIndexBean)data);
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                        mLoadDataView.loadNoData(mPage);
                    }
                } else {
                    // "-1" is treated as no network: a toast plus a failure view that offers the
                    // retry tap from inflaterView.
                    if (code.equals("-1")) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                        mAutoRefreshLayout.onLoadMoreError();
                        mLoadDataView.loadFailure(mPage);
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                        // Any other code with data shows that data's text as the empty message,
                        // but only on page 0; with no data, the page-aware empty view is used.
                        if (data != null) {
                            if (mPage == 0 ) {
                                mLoadDataView.loadNoData(data.toString());
                            }
                        } else {
                            mLoadDataView.loadNoData(mPage);
                        }
                    }
                }
                break;


        }
    }

    /**
     * 显示话题数据
     */
    private void displayTopicListData(ForumTopicIndexBean topicIndexBean) {
        // Clearing happens before the null check, so a null reply on a refresh leaves both lists
        // empty.
        if (mPage == 0) {
            mTopicList.clear();
            mHeadTopicList.clear();
        }
        if (topicIndexBean == null) {
            mAutoRefreshLayout.onLoadMoreError();
            mLoadDataView.loadNoData(mPage);
            return;
        }

        // The "more" link is hidden only when a first page has no newest topics. On later pages
        // this branch appends newList and shows the link.
        if (mPage == 0 && topicIndexBean.getNewList().isEmpty()) {
            newMoreTopicLayout.setVisibility(View.GONE);
            newMoreTopicView.setVisibility(View.GONE);
        } else {
            mHeadTopicList.addAll(topicIndexBean.getNewList());
            newMoreTopicLayout.setVisibility(View.VISIBLE);
            newMoreTopicView.setVisibility(View.VISIBLE);
        }

        // When both lists are empty, page 0 shows the empty state; a later page ends load-more
        // instead.
        if (topicIndexBean.getwList().isEmpty() && topicIndexBean.getNewList().isEmpty()) {//如果wlist和newList都为零
            if (mPage == 0) {
                mLoadDataView.loadNoData();
                weekTopicRl.setVisibility(View.GONE);
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            mTopicList.addAll(topicIndexBean.getwList());
            if (topicIndexBean.getwList().isEmpty()) {
                weekTopicRl.setVisibility(View.GONE);
            } else {
                weekTopicRl.setVisibility(View.VISIBLE);
            }
            // 10 is taken as the full page size. For example, 10 items on page 0 move mPage to 1,
            // and 4 items on the next request end load-more without advancing.
            if (topicIndexBean.getwList().size() < 10) {
                mAutoRefreshLayout.onLoadMoreFinish();
            } else {
                mPage++;
            }
        }

        // Both notifications are needed because the body list and the header list are separate
        // adapters.
        mAutoRefreshLayout.notifyDataSetChanged();
        headTopicAdapter.notifyDataSetChanged();
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.mean_up:// 首页置顶按钮
                // scrollHeight is reset along with the jump, since onScrolled only adds deltas and
                // would otherwise keep the old total.
                mAutoRefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUp.setVisibility(View.GONE);
                break;
            case R.id.search_iv:
                IntentUtils.showActivity(mContext, ForumSearchTopicActivity.class);
                break;

            case R.id.topic_new_more_layout:
                IntentUtils.showActivity(mContext, ForumNewTopicMoreActivity.class);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        // Rebinding both lists restores the images that relaseResours cleared.
        mAutoRefreshLayout.notifyDataSetChanged();
        if(headTopicAdapter!=null) {
            headTopicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        // Only attached children are visited; for each topic holder, its background bitmap is
        // cleared, and then the BitmapManager memory cache is flushed.
        RecyclerView.LayoutManager layoutManager = mHeadRecyclerView.getLayoutManager();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (mHeadRecyclerView.getChildViewHolder(child) instanceof ForumTopicMainAdapter.TopicViewHolder) {
                ForumTopicMainAdapter.TopicViewHolder holder = (ForumTopicMainAdapter.TopicViewHolder) mHeadRecyclerView.getChildViewHolder(child);
                if (holder != null && holder.bgIv != null) {
                    holder.bgIv.setImageBitmap(null);
                }
            }
        }
        // The same pass is repeated on the body list inside AutoRefreshLayout.
        layoutManager = mAutoRefreshLayout.getRecyclerView().getLayoutManager();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (mAutoRefreshLayout.getRecyclerView().getChildViewHolder(child) instanceof ForumTopicMainAdapter.TopicViewHolder) {
                ForumTopicMainAdapter.TopicViewHolder holder = (ForumTopicMainAdapter.TopicViewHolder) mAutoRefreshLayout.getRecyclerView().getChildViewHolder(child);
                if (holder != null && holder.bgIv != null) {
                    holder.bgIv.setImageBitmap(null);
                }
            }
        }
        BitmapManager.get().clearMemory(mContext);
    }

    /**
     * Latest hidden state, read by the delayed runnable in onHiddenChanged.
     */
    private boolean hind;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        if (hidden) {
            // The 200 ms delay lets a quick hide-then-show skip the release, because the runnable
            // checks hind again before clearing anything.
            mAutoRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hind) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            // Showing again rebinds right away, undoing any release that has already run.
            reloadResours();
        }
    }
}
