/*
 * Shows a news picture gallery with a caption bottom sheet, comment, collect and share actions,
 * and an optional last page of recommended items. Launch extras, or a passed NewsListBean, give
 * the item id, type and admin flag. initData reads them and records the read, then initWidget
 * calls getData. The detail arrives in dispatchNetResponse, which fills mNewsDetailBean before
 * displayData builds the pager. As pages change or are tapped, onPageSelected and the photo touch
 * listener update the caption, the counter and which overlays are visible. Comment count, collect
 * flag and login state sit in shared fields that network responses and EventBus events update.
 */
package com.melritra.zailuliang.activity.news;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.news.NewsAtlasPhotoRecommendAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.database.NewsReadHistoryDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsDetailBean;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsPictureAtlasEntity;
import com.melritra.zailuliang.data.news.NewsReadDBBean;
import com.melritra.zailuliang.data.news.NewsRecListBean;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.CommentInputDialog;
import com.melritra.zailuliang.view.imageviewpager.indicator.HackyViewPager;
import com.melritra.zailuliang.view.imageviewpager.photoview.PhotoView;
import com.melritra.zailuliang.view.imageviewpager.photoview.PhotoViewAttacher;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class NewsAtlasPhotoActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {

    /**
     * Extra key under which luanchActivity stores a whole NewsListBean; when it is present,
     * initData and onNewIntent take id, type and admin flag from it instead of from the separate
     * extras.
     */
    public static final String NEWS_ATLAS_BEAN_TYPE = "news_atlas_type";

    LoadDataView mLoadDataView;
    @BindView(R.id.news_atlas_pager)
    HackyViewPager newsAtlasPager;
    @BindView(R.id.news_atlas_info_layout)
    RelativeLayout newsAtlasInfoLayout;
    @BindView(R.id.news_atlas_close_iv)
    ImageView newsAtlasCloseIv;
    @BindView(R.id.news_atlas_content_tv)
    TextView newsAtlasContentTv;
    @BindView(R.id.news_atlas_collect_iv)
    ImageView newsAtlasCollectIv;
    @BindView(R.id.news_atlas_discuss_tv)
    TextView newsAtlasDiscussTv;
    @BindView(R.id.csl_picture_ll)
    LinearLayout pictureLl;
    @BindView(R.id.csl_picture_count)
    TextView pictureCount;
    @BindView(R.id.csl_picture_add)
    TextView pictureAdd;
    @BindView(R.id.news_atlas_bottom_layout)
    RelativeLayout newsAtlasBottomLayout;

    @BindView(R.id.news_atlas_info_FrameLayout)
    CoordinatorLayout newsAtlasInfoFrameLayout;

    @BindView(R.id.news_msg_num_layout)
    View newsMsgNumLy;

    /**
     * Comment-count badge, created and bound in displayData; it is null until the first detail has
     * been shown, and onEventBus and the 4129 branch update it after that.
     */
    QBadgeView newsMsgNumBadge;

    private NewsListBean mNewsListBean;

    /**
     * Pictures of the loaded detail; its size decides page indexes, and the index equal to the
     * size is the recommendation page.
     */
    private List<NewsPictureAtlasEntity> mNewsPictureAtlasList;
    private int screenWidth;
    private int showWidth;
    private int showHeight;

    private ImagePagerAdapter mPagerAdapter;
    /**
     * Set only by the detail branch of dispatchNetResponse; the click handlers and the pager read
     * it directly, so they expect a detail to have loaded.
     */
    private NewsDetailBean mNewsDetailBean;

    private BottomSheetBehavior<RelativeLayout> bottomSheetBehavior;

    private Unbinder unbinder;

    private LoginBean mLoginBean;
    private String mDiscuss;
    private String mId;
    private int mType;
    private int mIsAdmin;
    /**
     * True when started through the four-argument laucnher; getData then requests the detail with
     * final argument 1 instead of 0.
     */
    private boolean idRec;
    /**
     * Records whether the overlays were hidden when the user entered the recommendation page, so
     * onPageSelected can restore the same state on swiping back to the last picture.
     */
    private boolean mIsFullScreen = false;
    /**
     * Set while the recommendation page is showing and cleared on the first return to the last
     * picture, so the restore runs only once per visit.
     */
    private boolean recommend = false;

    /**
     * Opens the gallery for a list item; the bean travels as a Serializable extra and overrides
     * the id, type and admin extras in initData.
     */
    public static void luanchActivity(Context context, NewsListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(NEWS_ATLAS_BEAN_TYPE, bean);
        IntentUtils.showActivity(context, NewsAtlasPhotoActivity.class, bundle);
    }

    /**
     * flag 1 sets NEW_TASK and any other value sets CLEAR_TOP; the addFlags below then adds
     * NEW_TASK in both cases, so flag 0 ends up as CLEAR_TOP plus NEW_TASK. idRec is not put, so
     * it reads as false.
     */
    public static void laucnher(Context context, int type, int isAdmin, String id, int flag) {
        Intent intent = new Intent(context, NewsAtlasPhotoActivity.class);
        if (flag == 1) {
            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("isAdmin", isAdmin);
        bundle.putSerializable("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Launch used by the recommendation grid. With SINGLE_TOP, Android hands the intent to
     * onNewIntent on this instance when it is already on top, instead of creating a new one; idRec
     * is set to true.
     */
    public static void laucnher(Context context, int type, int isAdmin, String id) {
        Intent intent = new Intent(context, NewsAtlasPhotoActivity.class);
        intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("isAdmin", isAdmin);
        bundle.putSerializable("id", id);
        bundle.putBoolean("idRec", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.news_activity_atlas_photo_layout);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();

        initStatusBar();
        // When the skin draws under the status bar, the close button gets a 15dp left margin and a
        // top margin of status bar height plus 15dp, so it sits below the bar.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newsAtlasCloseIv.getLayoutParams();
            params.setMargins(DensityUtils.dip2px(mContext, 15), DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 15), 0, 0);

        }
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mNewsListBean = (NewsListBean) this.getIntent().getSerializableExtra(NEWS_ATLAS_BEAN_TYPE);

        mId = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra("type", 0);
        mIsAdmin = getIntent().getIntExtra("isAdmin", 0);
        idRec = getIntent().getBooleanExtra("idRec", false);

        // A passed NewsListBean wins over the separate extras; those default to null, 0, 0 and
        // false when missing.
        if (mNewsListBean != null) {
            mId = mNewsListBean.id;
            mType = mNewsListBean.type;
            mIsAdmin = mNewsListBean.isAdmin;
        }
        // Saves the item to read history and posts an event with operation 65556 and flag 1 to
        // other subscribers, before the detail is requested.
        NewsReadHistoryDB.getInstance(mContext).save(new NewsReadDBBean(mId));
        postEvent(mId, 65556, 1);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        screenWidth = DensityUtils.getScreenW(mContext);
        // For example, a 1080 px wide screen gives showWidth 720 and showHeight 720, the square
        // size requested from the bitmap loader for each picture.
        showWidth = (int) ((screenWidth * 2) / 3.0);
        showHeight = showWidth;

        // The info layout acts as a bottom sheet; setNewAtlasInPositionTxt recomputes its peek
        // height for every caption.
        bottomSheetBehavior = BottomSheetBehavior.from(newsAtlasInfoLayout);
        newsAtlasInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreenWindow();
            }
        });
        //加载失败数据重新加载
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // The retry action of the load view runs the same detail request again.
                getData();
            }
        });

        getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mNewsListBean = (NewsListBean) intent.getSerializableExtra(NEWS_ATLAS_BEAN_TYPE);

        mId = intent.getStringExtra("id");
        mType = intent.getIntExtra("type", 0);
        mIsAdmin = intent.getIntExtra("isAdmin", 0);
        idRec = intent.getBooleanExtra("idRec", false);
        if (mNewsListBean != null) {
            mId = mNewsListBean.id;
            mType = mNewsListBean.type;
            mIsAdmin = mNewsListBean.isAdmin;
        }

        NewsReadHistoryDB.getInstance(mContext).save(new NewsReadDBBean(mId));
        postEvent(mId, 65556, 1);
        // setFullScreenWindow toggles, so the overlay mode flips relative to what was showing
        // before the new item arrived.
        setFullScreenWindow();
        getData();
    }

    // 留言
    private void sendComment(String mDiscuss) {
        // With a known user, the text is sent with the user id and nickname. Without one, login
        // opens and only the returned user is stored, so this call does not send the text.
        showProgressDialog();
        this.mDiscuss = mDiscuss;

        if (null != mLoginBean) {
            NewsRequestHelper.submitNewsComments(this, mId, mLoginBean.id, mDiscuss, null, null, null, mIsAdmin, mType, mLoginBean.nickname);
        } else {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                }
            });
        }
    }

    private void getData() {
        // Shows the loading state and requests the detail; the answer comes back in the 4118
        // branch of dispatchNetResponse.
        mLoadDataView.loading();

        if (idRec) {
            NewsRequestHelper.getNewsDetail(this, mId, mType, mIsAdmin, 1);
        } else {
            NewsRequestHelper.getNewsDetail(this, mId, mType, mIsAdmin, 0);
        }
    }

    private void displayData() {
        // Runs after a NewsDetailBean arrives and expects getPicArr() to hold at least one
        // picture, since get(0) is read. It shows the first caption and sets the counter to 1 of
        // size, then builds a fresh adapter so getCount sees the new list.
        if (mNewsDetailBean != null) {
            mNewsPictureAtlasList = mNewsDetailBean.getPicArr();
            setNewAtlasInPositionTxt(mNewsPictureAtlasList.get(0).content, 0);
            pictureCount.setText(mNewsPictureAtlasList.size() + "");
            pictureAdd.setText(String.valueOf(1));
        }
        setAtlasDiscussBg();
        mPagerAdapter = new ImagePagerAdapter();
        newsAtlasPager.setAdapter(mPagerAdapter);
        newsAtlasPager.addOnPageChangeListener(this);
        setCollectImg(mNewsDetailBean.getCollectFlag());


        // The badge is built from the application context and bound to the comment layout. A count
        // of 0 goes through setBadgeNumber; any other count is shown as text formatted by
        // NumberDisplyFormat.
        newsMsgNumBadge = ViewUtils.createNewsCommentBadgeView(mContext.getApplicationContext());
        newsMsgNumBadge.bindTarget(newsMsgNumLy);
        if (mNewsDetailBean.getCommentCnt() == 0) {
            newsMsgNumBadge.setBadgeNumber(mNewsDetailBean.getCommentCnt());
        } else {
            newsMsgNumBadge.setBadgeText(NumberDisplyFormat.showSayCount(mNewsDetailBean.getCommentCnt()));
        }
    }

    private void setCollectImg(int collectFlag) {
        // A collectFlag of 1 shows the collected icon; any other value shows the uncollected one.
        if (collectFlag == 1) {
            newsAtlasCollectIv.setImageResource(R.drawable.recruit_collect_img);
        } else {
            newsAtlasCollectIv.setImageResource(R.drawable.news_atlas_collect_img);
        }
    }

    /**
     * 设置红色文字显示的内容
     */
    private void setNewAtlasInPositionTxt(String txt, int position) {
        // Collapses the sheet, then builds "index/total  caption" with the index bold, red and 1.4
        // times the size. For example, position 2 of 10 with caption "Sunset" gives "3/10
        // Sunset". indexOf finds "3" at offset 0, so the spans cover only that first character.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        int inPo = position + 1;
        String content = inPo + "/" + mNewsPictureAtlasList.size() + "  " + txt;
        SpannableString spannableString = new SpannableString(content);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, content.indexOf(String.valueOf(inPo)), content.indexOf(String.valueOf(inPo)) + String.valueOf(inPo).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.red));
        spannableString.setSpan(colorSpan, content.indexOf(String.valueOf(inPo)), content.indexOf(String.valueOf(inPo)) + String.valueOf(inPo).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
        spannableString.setSpan(sizeSpan, content.indexOf(String.valueOf(inPo)), content.indexOf(String.valueOf(inPo)) + String.valueOf(inPo).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        newsAtlasContentTv.setText(spannableString);

        TextPaint tp = newsAtlasContentTv.getPaint();
        float textSize = newsAtlasContentTv.getTextSize();
        // add is the extra height of the enlarged index digit; for example, 40 px text gives
        // ceil(56 - 40) = 16 px, added to the peek height at the end.
        float lineExtra = 1.4f * textSize - textSize;
        int add = (int) Math.ceil(lineExtra);
        Paint.FontMetrics fm = tp.getFontMetrics();
        int lintH = (int) Math.ceil(fm.bottom - fm.top);

        // The peek shows at most 7 lines, and pointHeight counts the gaps between them, capped at
        // 6. For 3 lines with multiplier 1.0 and extra 0, linePoint = ceil(1.0*2+0) = 2, so height
        // = 3*lineHeight + top and bottom padding + 2. For 9 lines, height = 7*lineHeight + top
        // padding + ceil(6*multiplier+extra).
        int lineCount = newsAtlasContentTv.getLineCount();
        int pointHeight = lineCount > 7 ? 6 : lineCount - 1;
        int linePoint = (int) Math.ceil(newsAtlasContentTv.getLineSpacingMultiplier() * pointHeight + newsAtlasContentTv.getLineSpacingExtra());

        int height = 0;
        if (lineCount > 7) {
            height = lintH * 7 + newsAtlasContentTv.getPaddingTop() + linePoint;
        } else {
            height = lintH * lineCount + newsAtlasContentTv.getPaddingTop() + newsAtlasContentTv.getPaddingBottom() + linePoint;
        }

        int hh = height + add;

        bottomSheetBehavior.setPeekHeight(hh);
    }

    private void setAtlasDiscussBg() {
        // Builds a rounded background for the comment entry from the 70% transparent colour
        // resource, with the four corner values set to 20dp converted to pixels.
        int color = mContext.getResources().getColor(R.color.takeaway_transparent_70_withe);
        float corner = DensityUtils.dip2px(BaseApplication.getInstance(), 20);
        GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(color, 1,
                0, 0, 0, corner, corner, corner, corner);
        newsAtlasDiscussTv.setBackground(drawable);
    }

    @OnClick(R.id.news_atlas_close_iv)
    public void onAtlasCloseClick() {
        finish();
    }

    @OnClick(R.id.csl_picture_ll)
    public void onToDiscussClick() {
        // Tapping the picture counter area opens comment input, after login, while there are no
        // comments yet. Otherwise it opens the discussion page for this detail.
        if (mNewsDetailBean.getCommentCnt() <= 0) {
            //跳到评论
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    // Prefills the dialog with the saved draft. Closing without sending saves the
                    // text as the draft under mId, and a successful submit clears it in the 4129
                    // branch.
                    String mCommentDraftStr = AppPreferenceHelper.getInstance().getReplyNewsGraft(mNewsDetailBean.getId());
                    CommentInputDialog dialog = new CommentInputDialog(mContext);
                    dialog.setContentCallBack(new CommentInputDialog.SendCommentContentCallBack() {
                        @Override
                        public void onCallback(String content) {
                            sendComment(content);
                        }

                        @Override
                        public void onHideCallback(String s) {
                            AppPreferenceHelper.getInstance().saveReplyNewsGraft(mId, s);
                        }
                    });
                    dialog.setEditContent(mCommentDraftStr);
                    dialog.show();
                }
            });
        } else {
            //跳转到详情
            NewsAtlasDiscussActivity.laucnher(mContext, mNewsDetailBean);
        }
    }

    @OnClick(R.id.news_atlas_discuss_tv)
    public void onAtlasDiscussClick(View view) {
        // Always opens comment input after login, whatever the comment count, with the same draft
        // handling as the counter tap.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                String mCommentDraftStr = AppPreferenceHelper.getInstance().getReplyNewsGraft(mNewsDetailBean.getId());
                CommentInputDialog dialog = new CommentInputDialog(mContext);
                dialog.setContentCallBack(new CommentInputDialog.SendCommentContentCallBack() {
                    @Override
                    public void onCallback(String content) {
                        sendComment(content);
                    }

                    @Override
                    public void onHideCallback(String s) {
                        AppPreferenceHelper.getInstance().saveReplyNewsGraft(mId, s);
                    }
                });
                dialog.setEditContent(mCommentDraftStr);
                dialog.show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NewsZanEvent event) {
        // Keeps the badge in step with comment counts changed elsewhere. Only events with
        // operation 65557 for this item update it, and only while a user is known.
        if (event != null && event.getOperation() == 65557) {
            if (event.getNewsId().equals(mNewsDetailBean.getId())) {
                if (null != mLoginBean) {
                    mNewsDetailBean.setCommentCnt(event.getCount());
                    if (mNewsDetailBean.getCommentCnt() == 0) {
                        newsMsgNumBadge.setBadgeNumber(mNewsDetailBean.getCommentCnt());
                    } else {
                        newsMsgNumBadge.setBadgeText(NumberDisplyFormat.showSayCount(mNewsDetailBean.getCommentCnt()));
                    }
                }
            }
        }

    }

    @Override
    protected void dispatchNetResponse(String state, int action, String result, Object model) {
        // In every branch, state "500" is treated as success and "-1" as no network; other states
        // show a server message or a generic failure.
        super.dispatchNetResponse(state, action, result, model);
        switch (action) {
            // Detail response. A NewsDetailBean model is displayed. Otherwise "-1" shows the
            // failure view with retry, and other states show the model text, if any, as the empty
            // message.
            case 4118:
                mLoadDataView.loadSuccess();
                if ("500".equals(state)) {
                    if (model != null && model instanceof NewsDetailBean) {
                        mNewsDetailBean = (NewsDetailBean) model;
                        displayData();
                    } else {
                        mLoadDataView.loadNoData();
                    }

                } else {
                    if (state.equals("-1")) {
                        mLoadDataView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                    } else {
                        if (model != null) {
                            mLoadDataView.loadNoData(model.toString());
                        } else {
                            mLoadDataView.loadNoData();
                        }
                    }
                }
                break;
            // On success, clears the collect flag, updates the icon and posts 65554 with flag 0 so
            // other screens can follow.
            case 1794:
                cancelProgressDialog();
                if (state.equals("500")) {
                    mNewsDetailBean.setCollectFlag(0);
                    setCollectImg(mNewsDetailBean.getCollectFlag());
                    postEvent(mId, 65554, 0);
                    ToastUtils.showShortToast(mActivity, TipStringUtils.cancelCollectSucced());
                } else if (state.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), result);
                }
                break;
            // "505" is handled the same as success: the flag becomes 1, the icon updates and 65554
            // is posted with flag 1.
            case 1795:
                cancelProgressDialog();
                if ("500".equals(state)) { //收藏状态[0:未收藏;1:已收藏]
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    mNewsDetailBean.setCollectFlag(1);
                    setCollectImg(mNewsDetailBean.getCollectFlag());
                    postEvent(mId, 65554, 1);
                } else if ("505".equals(state)) {
                    //已经收藏
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    mNewsDetailBean.setCollectFlag(1);
                    setCollectImg(mNewsDetailBean.getCollectFlag());
                    postEvent(mId, 65554, 1);
                } else if ("-1".equals(state)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), result);
                }
                break;
            // The response's "msg" string is parsed again as JSON. Status "0" shows the review
            // toast and leaves the count unchanged. Any other status, or a parse failure that
            // leaves jsonObject null, counts as published and adds one to the count. The draft is
            // cleared in both cases.
            case 4129:
                cancelProgressDialog();
                if (state.equals("500")) {
                    JSONObject jsonObject = null;
                    try {
                        JSONObject json = new JSONObject(result);
                        jsonObject = new JSONObject(json.optString("msg"));
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    if (jsonObject != null && "0".equals(jsonObject.optString("status"))) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                        mNewsDetailBean.setCommentCnt(mNewsDetailBean.getCommentCnt() + 1);
                        if (mNewsDetailBean.getCommentCnt() == 0) {
                            newsMsgNumBadge.setBadgeNumber(mNewsDetailBean.getCommentCnt());
                        } else {
                            newsMsgNumBadge.setBadgeText(NumberDisplyFormat.showSayCount(mNewsDetailBean.getCommentCnt()));
                        }
                    }
                    AppPreferenceHelper.getInstance().saveReplyNewsGraft(mId, "");
                } else if ("-1".equals(state)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                }
                break;
        }
    }

    /**
     * Posts a NewsZanEvent on the default bus. This registered activity also receives its own
     * posts, but onEventBus reacts only to operation 65557.
     */
    private void postEvent(String newsId, int operation, int flag) {
        NewsZanEvent event = new NewsZanEvent();
        event.setNewsId(newsId);
        event.setOperation(operation);
        event.setFlag(flag);
        EventBus.getDefault().post(event);
    }

    @OnClick(R.id.news_atlas_collect_iv)
    public void onAtlasCollectClick(View view) {
        // Needs a logged-in user with a non-blank id. Otherwise it only opens login and returns,
        // so the user must tap again after logging in.
        if (mLoginBean == null || StringUtils.isNullWithTrim(mLoginBean.id)) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                }
            });
            return;
        }

        // Type 10 for items with getIsAdmin() greater than 0, and 3 otherwise; getShareObj makes
        // the same split with different numbers.
        int type = 3;
        if (mNewsDetailBean.getIsAdmin() > 0) {
            type = 10;
        } else {
            type = 3;
        }

        // Flag 1 sends the delete request and any other flag sends the collect request.
        // Integer.valueOf throws NumberFormatException for a non-numeric id. The icon changes only
        // when the response branch runs, not here.
        if (mNewsDetailBean.getCollectFlag() == 1) {
            showProgressDialog(NewsTipStringUtils.cancelCollectLoadingTips());
            //取消
            MineRemoteRequestHelper.deteteCollectData(this, type, "" + mNewsDetailBean.getId(), mLoginBean.id);
        } else {
            showProgressDialog(NewsTipStringUtils.collectLoadingTips());
            //收藏
            CommonRequestHelper.collection(this, Integer.valueOf(mNewsDetailBean.getId()), type, mLoginBean.id);
        }
    }

    @OnClick(R.id.news_atlas_share_iv)
    public void onAtlasShareClick(View view) {
        // The popup holds only menu item 1017. Copying a non-blank share url and a blank url both
        // return true, as handled, but only the first copies; other item types return false to the
        // window.
        List<OMenuItem> nList = new ArrayList<OMenuItem>();
        nList.add(MenuUtils.getMenuItem(1017));
        TopNavMenuWindow menuwindow = new TopNavMenuWindow((BaseActivity) mActivity, nList, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                switch (item.getType()) {
                    case 1017:/**复制链接**/
                    {
                        if (StringUtils.isNullWithTrim(mNewsDetailBean.getShareUrl())) {
                            return true;
                        }
                        ClipboardManager clipboardManager = (ClipboardManager) mContext.
                                getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(mNewsDetailBean.getShareUrl());
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                        return true;
                    }
                }
                return false;
            }
        }, false, false, false);

        menuwindow.setmShareObj(getShareObj());
        menuwindow.showPopupwindow(view);
    }

    private ShareObj getShareObj() {
        // Returns an empty ShareObj when no detail has loaded. Otherwise it copies the share
        // fields, with share type 28 for admin items and 3 otherwise.
        ShareObj obj = new ShareObj();
        if (mNewsDetailBean != null) {
            obj.setTitle(mNewsDetailBean.getShareTitle());
            obj.setContent(mNewsDetailBean.getShareTxt());
            obj.setImgUrl(mNewsDetailBean.getSharePic());
            obj.setShareUrl(mNewsDetailBean.getShareUrl());
            if (mNewsDetailBean.getIsAdmin() > 0) {
                obj.setShareType(28);
            } else {
                obj.setShareType(3);
            }
            obj.setShareId(mNewsDetailBean.getId());//详情id
        }
        return obj;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The index equal to the picture count is the recommendation page, which exists only when
        // getCount adds it. Entering it stores whether the overlays were hidden and hides all
        // overlays except the close button. For example, with 5 pictures, index 5 is the grid, and
        // returning to index 4 restores the earlier mode once.
        if (position == mNewsPictureAtlasList.size()) {
            mIsFullScreen = newsAtlasBottomLayout.getVisibility() == View.VISIBLE ? false : true;
            recommend = true;
            newsAtlasCloseIv.setVisibility(View.VISIBLE);
            pictureLl.setVisibility(View.GONE);
            newsAtlasBottomLayout.setVisibility(View.GONE);
            newsAtlasInfoFrameLayout.setVisibility(View.GONE);
            pictureLl.setVisibility(View.GONE);
        } else if (position == mNewsPictureAtlasList.size() - 1) {
            if (recommend && position == mNewsPictureAtlasList.size() - 1) {
                recommend = false;
                if (mIsFullScreen == false) {
                    newsAtlasBottomLayout.setVisibility(View.VISIBLE);
                    newsAtlasInfoFrameLayout.setVisibility(View.VISIBLE);
                    newsAtlasCloseIv.setVisibility(View.VISIBLE);
                    pictureLl.setVisibility(View.GONE);
                } else {
                    newsAtlasBottomLayout.setVisibility(View.GONE);
                    newsAtlasInfoFrameLayout.setVisibility(View.GONE);
                    newsAtlasCloseIv.setVisibility(View.GONE);
                    pictureLl.setVisibility(View.VISIBLE);
                }
            }


            // Updates the caption and counter for each picture page; position + 1 makes the
            // counter 1-based.
            setNewAtlasInPositionTxt(mNewsPictureAtlasList.get(position).content, position);
            pictureAdd.setText(String.valueOf(position + 1));
        } else {
            setNewAtlasInPositionTxt(mNewsPictureAtlasList.get(position).content, position);
            pictureAdd.setText(String.valueOf(position + 1));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void setFullScreenWindow() {
        // Toggles between two modes. One shows the bottom bar, info sheet and close button with
        // the counter hidden; the other shows only the counter. The bottom layout's visibility
        // alone decides which mode is current.
        boolean bottomlayoutstatus = newsAtlasBottomLayout.getVisibility() == View.VISIBLE ? true : false;
        if (!bottomlayoutstatus) {
            newsAtlasBottomLayout.setVisibility(View.VISIBLE);
            newsAtlasInfoFrameLayout.setVisibility(View.VISIBLE);
            newsAtlasCloseIv.setVisibility(View.VISIBLE);
            pictureLl.setVisibility(View.GONE);
        } else {
            newsAtlasBottomLayout.setVisibility(View.GONE);
            newsAtlasInfoFrameLayout.setVisibility(View.GONE);
            newsAtlasCloseIv.setVisibility(View.GONE);
            pictureLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The unregister pairs with the register in setRootView; unbind releases the ButterKnife
        // bindings.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Pager adapter that reads the activity's picture list and detail directly; pages are inflated
     * on demand and removed in destroyItem.
     */
    private class ImagePagerAdapter extends PagerAdapter implements View.OnLongClickListener {

        private LayoutInflater inflater;

        ImagePagerAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Clears the bitmap before removing the page, so the removed view no longer holds the
            // image.
            View view = (View) object;
            ImageView mImageView = (ImageView) view.findViewById(R.id.image);
            if (null != mImageView) {
                mImageView.setImageBitmap(null);
            }
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // For example, 5 pictures and 3 recommendations give 6 pages, while 5 pictures with 0
            // or 1 recommendation give 5. A null picture list gives 0 in every case.
            return (mNewsDetailBean == null || mNewsDetailBean.getRecList() == null || mNewsDetailBean.getRecList().isEmpty() || mNewsDetailBean.getRecList().size() <= 1) ? (mNewsPictureAtlasList != null ? mNewsPictureAtlasList.size() : 0) : (mNewsPictureAtlasList != null ? mNewsPictureAtlasList.size() + 1 : 0);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Builds the recommendation grid from a copy of recList. A tap relaunches through the
            // SINGLE_TOP laucnher with the tapped item's type, admin flag and id.
            if (position == mNewsPictureAtlasList.size()) {
                View vw = inflater.inflate(R.layout.news_atlas_photo_grid, view, false);
                IGridView gridView = (IGridView) vw.findViewById(R.id.gridview);

                List<NewsRecListBean> list = new ArrayList<NewsRecListBean>();
                if (mNewsDetailBean != null && mNewsDetailBean.getRecList() != null && !mNewsDetailBean.getRecList().isEmpty()) {
                    list.addAll(mNewsDetailBean.getRecList());
                }

                NewsAtlasPhotoRecommendAdapter adapter = new NewsAtlasPhotoRecommendAdapter(gridView, list);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        NewsAtlasPhotoActivity.laucnher(mContext, mNewsDetailBean.getRecList().get(i).getType(), mNewsDetailBean.getRecList().get(i).getIsAdmin(), mNewsDetailBean.getRecList().get(i).getId());
                    }
                });
                gridView.setAdapter(adapter);
                view.addView(vw, 0);
                return vw;
            } else {
                View imageLayout = inflater.inflate(R.layout.csl_show_image_item, view,
                        false);
                final PhotoView imageView = (PhotoView) imageLayout
                        .findViewById(R.id.image);
                final ProgressBar spinner = (ProgressBar) imageLayout
                        .findViewById(R.id.loading);
                // Loads the picture url into the PhotoView at showWidth by showHeight. The spinner
                // appears when a network fetch starts and hides on success or finish.
                BitmapManager.get().loadNetwrokPics(mContext, imageView,
                        mNewsPictureAtlasList.get(position).pic,
                        mNewsPictureAtlasList.get(position).pic,
                        BitmapManager.get().getDefaultLoadDrawable(),
                        BitmapManager.get().getDefaultLoadDrawable(),
                        showWidth, showHeight,
                        new BitmapCallBack() {
                            @Override
                            public void onDoHttp() {
                                spinner.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                spinner.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                spinner.setVisibility(View.GONE);
                            }
                        });
                view.addView(imageLayout, 0);
                imageView.setOnLongClickListener(this);
                imageView.setOnPhotoTouchListener(new PhotoViewAttacher.OnPhotoTouchListener() {

                    // Per-page gesture state; it persists across touches on the same page.
                    float startX, endX, dx;
                    float startY, endY, dy;

                    long leaveTime = 0, downTime = 0;
                    boolean discussLaunched = false;

                    @Override
                    public void onPhotoTouch(View arg0, MotionEvent event) {
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                startX = event.getX();
                                startY = event.getY();
                                discussLaunched = false;
                                break;
                            case MotionEvent.ACTION_UP:
                                // Counts a tap only when the up position equals the down position
                                // exactly and more than 500 ms have passed since the previous up.
                                // A tap then toggles the overlays, so two taps 300 ms apart toggle
                                // once. leaveTime starts at 0, so the first tap always qualifies.
                                downTime = System.currentTimeMillis();
                                boolean leaveTi = (Math.abs(downTime - leaveTime) > 500);
                                boolean sx = startX == event.getX();
                                boolean sy = startY == event.getY();

                                if (leaveTi && sx && sy) {
                                    setFullScreenWindow();
                                }

                                leaveTime = System.currentTimeMillis();


                                break;
                            case MotionEvent.ACTION_MOVE:
                                endX = event.getX();
                                endY = event.getY();
                                dx = startX - endX;
                                dy = startY - endY;

                                // A one-finger drag left of more than 20 px, more horizontal than
                                // vertical, on the last picture opens the discussion page. It also
                                // needs the photo not scrolling internally and fewer than two
                                // recommendations, so no grid page follows. discussLaunched limits
                                // this to one launch per gesture until the next down.
                                if (Math.abs(dx) > 2 && Math.abs(dy) > 2) {
                                    if (Math.abs(dx) > Math.abs(dy)) {
                                        if (dx > 20 && event.getPointerCount() < 2) {
                                            if (position == mNewsPictureAtlasList.size() - 1 && !imageView.getIsScroll()) {
                                                if (!discussLaunched && mNewsDetailBean != null && (mNewsDetailBean.getRecList() == null || mNewsDetailBean.getRecList().isEmpty() || mNewsDetailBean.getRecList().size() < 2)) {
                                                    discussLaunched = true;
                                                    NewsAtlasDiscussActivity.laucnher(mContext, mNewsDetailBean);
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                return imageLayout;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning false leaves the long press unconsumed for other handlers.
            return false;
        }

    }

}
