/*
 * Shows one forum floor (a top-level reply in a thread) as a list header with its author, time,
 * text and images, and pages in the sub-replies below it. launcher packs the floor and its thread
 * into the intent. initWidget reads them back, builds the adapter and header, and asks for the
 * first page. Taps on the header, a sub-reply or the post field open the bottom input view, with
 * commentBean holding the sub-reply being answered, or null for the floor itself; sending goes
 * through replySubComment. Results for the list, reply, like, delete and flag requests all arrive
 * in dispatchNetResponse, which updates the shared list, like state and page counter.
 */
package com.melritra.zailuliang.activity.forum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ForumImgGridViewAdapter;
import com.melritra.zailuliang.adapter.forum.ForumCommentDetailListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.forum.ForumBBsFlagBean;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumDetailImagsEntity;
import com.melritra.zailuliang.data.forum.ForumFloorCommentBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ForumEventBusUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName ForumCommentDetailActivity
 * @DESC 论坛楼层详情
 */
public class ForumCommentDetailActivity extends BaseTitleBarActivity {

    /**
     * Both entities go in as Serializable extras under KEY_ITEM and KEY_FORUM_ITEM, and initWidget
     * casts them back with the same keys, so both classes must stay Serializable.
     */
    public static void launcher(Context context, CommentEntity commentEntity, ForumDetailEntity forumDetailEntity) {
        Intent intent = new Intent(context, ForumCommentDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(KEY_ITEM, commentEntity);
        b.putSerializable(KEY_FORUM_ITEM, forumDetailEntity);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @BindView(R.id.forum_comment_detail_postcontent)
    TextView commentDetailPostContentEt;
    @BindView(R.id.forum_detail_zan_btn)
    ImageView forumDetailZanBtn;
    @BindView(R.id.comment_detail_bottom_layout)
    LinearLayout commentDetailBottomLayout;
    /**
     * Bottom input panel; its onCallback sends a reply through replySubComment and its
     * onHideCallback saves a draft.
     */
    @BindView(R.id.bottom_view)
    NewsBottomCommentView mBottomView;
    /**
     * Holds the header view and the sub-reply list; only paging from the end is set up, and
     * onLoadMore fetches the next page.
     */
    @BindView(R.id.comment_auto_refresh_layout)
    AutoRefreshLayout commentAutoRefreshLayout;

    /**
     * Bundle keys shared by launcher and initWidget; renaming one side breaks the other.
     */
    public static final String KEY_ITEM = "KEY_ITEM";
    public static final String KEY_FORUM_ITEM = "KEY_FORUM_ITEM";

    private ForumDetailEntity forumDetailEntity;
    private CircleImageView lordHeadIcon;
    private UserPerInfoView mUserInfo_ly;
    private ImageView lordFlagIv;
    private TextView lordFloorNumTv;
    private TextView lordItemTime;
    private TextView lordCommentContentTv;
    private IGridView lordCommentGv;
    private TextView deleteTv;
    /**
     * Sub-replies shown under the header, handed to the adapter by reference; view tags hold
     * indexes into it, so any insert or removal must be followed by notifyDataSetChanged.
     */
    private List<ForumFloorCommentBean> commentList;
    private CommentEntity commentEntity;
    /**
     * Square thumbnail size for the image grid, set in initParams before the header is built.
     */
    private BitmapParam bp;
    /**
     * Zero-based index of the next page to request; setData clears the list when it is 0 and moves
     * it forward only after a full page.
     */
    private int mPage;

    /**
     * Sub-reply currently being answered; null means the reply targets the floor.
     * showInputCommentView, saveFroumCommentGraft, replySubComment and replySubSucced all read it.
     */
    private ForumFloorCommentBean commentBean;
    /**
     * Sub-reply picked for deletion; null means the whole floor is being deleted, which makes the
     * delete success path close the screen.
     */
    private ForumFloorCommentBean deleteBean;
    private ForumCommentDetailListAdapter commentAdapter;
    /**
     * Logged-in user, reloaded in onResume and set by login callbacks; null is treated as not
     * logged in.
     */
    private LoginBean mLoginBean;
    private ImageView bzFlagIv;//管理小助手标记
    /**
     * Text of the last reply sent; replySubSucced uses it to build the local list item, because
     * the server answer carries only id, time and status.
     */
    private String mContent;
    private Unbinder mUnbinder;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_comment_detail);
        // ButterKnife fills the @BindView fields from the inflated layout, so this must follow
        // setContentView; mUnbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);

        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The extras come from launcher; if the activity is started without them, getExtras
        // returns null and these reads fail.
        Bundle b = getIntent().getExtras();
        commentEntity = (CommentEntity) b.getSerializable(KEY_ITEM);
        forumDetailEntity = (ForumDetailEntity) b.getSerializable(KEY_FORUM_ITEM);
        // initParams has to run before initHeadView, because the header's image grid takes its
        // size from bp.
        initParams();
        initTheme();
        // The like icon first follows the flag that was passed in; a later flag request from
        // onLoginEvent can overwrite it.
        if (commentEntity.getGood_flag() == 0) {
            forumDetailZanBtn.setImageResource(R.drawable.forum_zan_unsel);
        } else {
            forumDetailZanBtn.setImageResource(R.drawable.forum_zan_sel);
        }
        commentList = new ArrayList<>();
        commentAdapter = new ForumCommentDetailListAdapter(mContext, commentList, forumDetailEntity);
        commentAutoRefreshLayout.setItemSpacing(0);
        // onRefresh below is empty, so only loading more from the end has any effect.
        commentAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        commentAutoRefreshLayout.setAdapter(commentAdapter);
        commentAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                getCommentListData();
            }
        });
        // Each sub-reply view carries its adapter position as an Integer tag, which selects the
        // sub-reply that becomes the reply target.
        commentAdapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (mLoginBean != null) {
                    if (v.getTag() != null && v.getTag() instanceof Integer) {
                        int postion = (int) v.getTag();
                        commentBean = commentList.get(postion);
                        showInputCommentView("" + commentBean.id);
                    }
                } else {
                    // When not logged in, the target is picked only once login succeeds, and the
                    // input opens 500 ms later instead of at once.
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                            if (v.getTag() != null && v.getTag() instanceof Integer) {
                                int postion = (int) v.getTag();
                                commentBean = commentList.get(postion);
                                mBottomView.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        showInputCommentView("" + commentBean.id);
                                    }
                                }, 500);
                            }
                        }
                    });
                }
            }
        });
        // isAdmin() decides whether showDelDialog sends the admin delete or the own-post delete
        // for this sub-reply.
        commentAdapter.setAdminClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int postion = (int) v.getTag();
                    deleteBean = commentList.get(postion);
                    showDelDialog("" + deleteBean.id, isAdmin());
                }
            }
        });
        // The header must be attached before loading starts so the floor sits above the
        // sub-replies.
        initHeadView();
        loading();
        // First request uses mPage 0, so setData replaces the list instead of appending.
        getCommentListData();
        mBottomView.setContentCallBack(new NewsBottomCommentView.SendCommentContentCallBack() {

            @Override
            public void onHideCallback() {
                // Hiding the input stores what was typed as a draft for the current target.
                saveFroumCommentGraft();
            }

            @Override
            public void onCallback(String value) {
                replySubComment(value);
            }
        });
    }

    /**
     * 保存主楼评论草稿
     */
    private void saveFroumCommentGraft() {
        // Draft key target: the sub-reply's id when answering one, otherwise the floor's id.
        // showInputCommentView reads with the same thread, floor and target key.
        String subReplyId;
        if (commentBean != null) {
            subReplyId = "" + commentBean.id;
        } else {
            subReplyId = commentEntity.getId();
        }
        String subContent = AppPreferenceHelper.getInstance().getReplyForumCommentGraft("" + forumDetailEntity.getId(), commentEntity.getId(), subReplyId);//局部评论
        String content = mBottomView.getEditContent();
        // An existing draft is overwritten even by blank text, which clears it; a new draft is
        // stored only when the text is not blank. Example: stored "hi" and an emptied field saves
        // ""; no stored draft and an empty field writes nothing.
        if (!StringUtils.isNullWithTrim(subContent)) {
            //修改局部评论
            AppPreferenceHelper.getInstance().saveReplyForumCommentGraft("" + forumDetailEntity.getId(), commentEntity.getId(), subReplyId, content);
        } else {
            //保存局部评论草稿
            if (!StringUtils.isNullWithTrim(content)) {
                AppPreferenceHelper.getInstance().saveReplyForumCommentGraft("" + forumDetailEntity.getId(), commentEntity.getId(), subReplyId, content);
            }
        }
    }

    private void initParams() {
        // Width left for three thumbnails after 14+21+21+21 dp of spacing, split into thirds.
        // Example: a 1080 px screen at density 3 loses 77 dp = 231 px, leaving 849, so each
        // thumbnail is 283 px square.
        int w = (DensityUtils.getScreenW(this) - DensityUtils.dip2px(this, (14 + 21 + 21 + 21)));
        int size = w / 3;
        bp = new BitmapParam(size, size);
    }

    private void initHeadView() {
        // Inflated with no parent because setHeaderView attaches it to the list.
        @SuppressLint("InflateParams") View headView = LayoutInflater.from(mContext).inflate(R.layout.forum_item_comment_details_head_layout, null);
        lordHeadIcon = (CircleImageView) headView.findViewById(R.id.forum_comment_item_img);
        mUserInfo_ly = headView.findViewById(R.id.user_ly);
        lordFlagIv = (ImageView) headView.findViewById(R.id.forum_comment_item_lz_img);//楼主标记
        bzFlagIv = (ImageView) headView.findViewById(R.id.forum_comment_item_bz_img);//小助手标记
        lordFloorNumTv = (TextView) headView.findViewById(R.id.forum_comment_item_floor);
        lordItemTime = (TextView) headView.findViewById(R.id.forum_comment_item_time);
        lordCommentContentTv = (TextView) headView.findViewById(R.id.forum_comment_item_content);
        lordCommentGv = (IGridView) headView.findViewById(R.id.forum_comment_item_imgs);
        deleteTv = (TextView) headView.findViewById(R.id.delete_tv);
        commentAutoRefreshLayout.setHeaderView(headView);
        if (commentEntity != null) {
            // The same formatted floor label is used for both the title and the header.
            String floorNum = ResourceFormat.getCommentFloor(mContext, commentEntity.getFloor());
            setTitle(floorNum);
            String time = DateUtils.forumTheCurrenTimeStr(commentEntity.getTime());
            lordItemTime.setText(time);
            lordFloorNumTv.setText(floorNum);
            // Thread owner mark shows when the floor author is the thread author; the thread's
            // user id is turned into a string so it can be compared with the floor's.
            if (forumDetailEntity != null && ("" + forumDetailEntity.getUserid()).equals(commentEntity.getUserid())) {
                lordFlagIv.setVisibility(View.VISIBLE);
            } else {
                lordFlagIv.setVisibility(View.GONE);
            }
            if (StringUtils.isNullWithTrim(commentEntity.getContent())) {
                lordCommentContentTv.setVisibility(View.GONE);
            } else {
                lordCommentContentTv.setVisibility(View.VISIBLE);
                lordCommentContentTv.setText(commentEntity.getContent());
                // Linkify.ALL makes web addresses, email addresses, phone numbers and map
                // addresses in the text clickable.
                Linkify.addLinks(lordCommentContentTv, Linkify.ALL);
            }

            mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(commentEntity.getNickname()));
            mUserInfo_ly.setLevelMt(commentEntity.getMtitle());
            mUserInfo_ly.setLevelValue(commentEntity.getLevel() + "");
            // lc holds a hex color without the '#'; Color.parseColor throws
            // IllegalArgumentException if the result is not a valid color string.
            mUserInfo_ly.setColor(Color.parseColor("#" + commentEntity.getLc()));
            mUserInfo_ly.setMedalPicture(commentEntity.getMedal_pic());
            mUserInfo_ly.setTextBold();

            //加载头像
            BitmapManager.get().display(lordHeadIcon, commentEntity.getHeadimage());
            //九宫格加载图片
            if (commentEntity.getImages() != null && commentEntity.getImages().size() > 0) {
                List<String> thumList = new ArrayList<>();
                List<String> urlList = new ArrayList<>();
                // Two parallel lists with the same index: thumbnails for display and full-size
                // addresses for viewing.
                for (int i = 0; i < commentEntity.getImages().size(); i++) {
                    urlList.add(commentEntity.getImages().get(i).getPic());
                    thumList.add(commentEntity.getImages().get(i).getThbpic());
                }
                // A single image gets a grid sized to its own aspect ratio, held between one and
                // three thumbnail widths.
                if (commentEntity.getImages().size() == 1) {
                    ForumDetailImagsEntity fEntity = commentEntity.getImages().get(0);
                    int w = fEntity.getTw();
                    int h = fEntity.getTh();
                    // Example with desWidth 283: tw 1000, th 500 is capped to w 849, h 424; tw
                    // 100, th 200 is widened to w 283, h 566; widths between 283 and 849 stay as
                    // given.
                    if (w > bp.getDesWidth() * 3) {
                        h = (int) (bp.getDesWidth() * 3 * (float) h / w);
                        w = bp.getDesWidth() * 3;
                    } else if (w > 0 && w < bp.getDesWidth()) {
                        h = (int) (bp.getDesWidth() * (float) h / w);
                        w = bp.getDesWidth();
                    }
                    // A non-positive width or height falls back to a square of one column.
                    // This also catches the case where the server gave no size.
                    if (w <= 0 || h <= 0) {
                        h = bp.getDesWidth();
                        w = bp.getDesWidth();
                    }
                    // One column so the single image fills the width and height set just below.
                    lordCommentGv.setNumColumns(1);
                    lordCommentGv.getLayoutParams().width = w;
                    lordCommentGv.getLayoutParams().height = h;
                    BitmapParam bpS = new BitmapParam(w, h);
                    ForumImgGridViewAdapter adapter = new ForumImgGridViewAdapter(mContext, thumList, true, bpS);
                    adapter.setTrueImages(urlList);
                    lordCommentGv.setAdapter(adapter);
                } else {
                    // Several images all use the shared square size in bp.
                    ForumImgGridViewAdapter adapter = new ForumImgGridViewAdapter(mContext, thumList, true, bp);
                    adapter.setTrueImages(urlList);
                    lordCommentGv.setAdapter(adapter);
                }
            } else {
                // With no images the adapter is cleared, so no old grid content is shown.
                lordCommentGv.setAdapter(null);
            }
        }
        // Tapping the header answers the floor itself: commentBean is cleared so there is no reply
        // hint and the draft is keyed by the floor id.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoginBean != null) {
                    commentBean = null;
                    showInputCommentView(commentEntity.getId());
                } else {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                        @Override
                        public void onLogin(LoginBean loginBean) {
                            commentBean = null;
                            mLoginBean = loginBean;
                            mBottomView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showInputCommentView(commentEntity.getId());
                                }
                            }, 500);
                        }
                    });
                }
            }
        });
        // deleteBean is set to null to mark a delete of the whole floor; on success
        // dispatchNetResponse closes the screen.
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBean = null;
                showDelDialog("" + commentEntity.id, isAdmin());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is reloaded on every resume, so a login or logout done elsewhere shows up when
        // the user comes back.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The floor's delete button is shown to moderators of this board and to the floor's
        // author; the adapter also gets the admin state so its sub-reply controls match.
        if (isAdmin() || isSelf()) {
            deleteTv.setVisibility(View.VISIBLE);
            if (isAdmin()) {
                commentAdapter.setIsAdmin(true, mLoginBean);
            } else {
                commentAdapter.setIsAdmin(false, mLoginBean);
            }
        } else {
            deleteTv.setVisibility(View.GONE);
            commentAdapter.setIsAdmin(false, mLoginBean);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The post field works as a button that opens the input for a reply to the floor.
        if (id == R.id.forum_comment_detail_postcontent) {
            if (mLoginBean != null) {
                commentBean = null;
                showInputCommentView(commentEntity.getId());
            } else {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        commentBean = null;
                        mLoginBean = loginBean;
                        mBottomView.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                showInputCommentView(commentEntity.getId());
                            }
                        }, 500);
                    }
                });
            }
        } else if (id == R.id.forum_detail_zan_btn) {
            // The like request is sent from inside the login callback; status is 1 to like when
            // the flag is 0, and 0 to remove the like otherwise.
            if (commentEntity != null) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        showProgressDialog();
                        focusReplyForum(forumDetailEntity.getId(), commentEntity.getId(), mLoginBean.id, commentEntity.getGood_flag() == 0 ? 1 : 0);
                    }
                });
            }
        }
    }

    private void showInputCommentView(String subReplyId) {
        //局部评论
        String subContent = AppPreferenceHelper.getInstance().getReplyForumCommentGraft("" + forumDetailEntity.getId(), commentEntity.getId(), subReplyId);//局部评论
        if (commentBean != null) {//回复二级楼层
            // The hint names the sub-reply's author, formatted by MobileNumFormat.
            mBottomView.setEditHintContent("回复" + Utils.MobileNumFormat(commentBean.nickname) + ":");
        } else {
            mBottomView.setEditHintContent(null);
        }
        mBottomView.setEditContent(subContent);
        mBottomView.show();
    }

    /**
     * 获取评论列表
     */
    private void getCommentListData() {
        // Asks for page mPage of this floor's sub-replies; the answer is handled in the
        // comment-list case of dispatchNetResponse.
        ForumRequestHelper.bbsSubComment(this, commentEntity.getForumId(), commentEntity.getId(), mPage);
    }

    /**
     * 回复二级楼层
     *
     * @param content
     */
    private void replySubComment(final String content) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                // A forbid flag of 1 blocks posting with a tip, and blank text is turned away
                // before any request is made.
                if (mLoginBean.forbid == 1) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
                } else {
                    if (StringUtils.isNullWithTrim(content)) {
                        ToastUtils.showShortToast(mActivity, ForumTipStringUtils.contentEmpty());
                        return;
                    }
                    mContent = content;
                    // Clears the field and hides the input before the request, keeping the text in
                    // mContent for replySubSucced.
                    commentDetailPostContentEt.setText(null);
                    softHideDimmiss();
                    showProgressDialog();
                    // The reply goes to the floor's author with replyid 0 by default; when a
                    // sub-reply is targeted, it goes to that sub-reply's author with its id.
                    String replyUserid = commentEntity.getUserid();
                    if (commentBean != null) {
                        replyUserid = commentBean.userid;
                    }
                    int replyid = 0;
                    if (commentBean != null) {//二级楼层回复
                        replyid = commentBean.id;
                    }
                    ForumRequestHelper.bbsFourmSubReply(ForumCommentDetailActivity.this, mLoginBean.id, replyUserid, replyid + "", commentEntity.getForumId(), commentEntity.getId(), content);
                }
            }
        });
    }

    /**
     * 是否是管理员
     *
     * @return
     */
    private boolean isAdmin() {
        if (mLoginBean != null) {
            // Counts as admin only when the user's board type matches the thread's type_id and
            // moderator_type is 1.
            if (mLoginBean.bbs_type_id == forumDetailEntity.getType_id() && mLoginBean.moderator_type == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否自己的帖子
     *
     * @return
     */
    private boolean isSelf() {
        // True when the floor's author id equals the logged-in user's id.
        if (mLoginBean != null && commentEntity.userid.equals(mLoginBean.id)) {
            return true;
        }
        return false;
    }

    /**
     * 删除帖子弹窗
     *
     * @param id
     * @param admin
     */
    private void showDelDialog(final String id, final boolean admin) {
        // After the user confirms, moderators send the admin delete and everyone else the own-post
        // delete; the answer comes back through the delete cases of dispatchNetResponse.
        DialogUtils.ComfirmDialog.showMyColForumDeleteDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog(getString(R.string.progress_public_delete));
                if (admin) {
                    ForumRequestHelper.forumAdminDelete(ForumCommentDetailActivity.this, id, mLoginBean.id, 2);
                } else {
                    ForumRequestHelper.deleteMyForum(ForumCommentDetailActivity.this, mLoginBean.id, id, 2);
                }
            }
        });
    }

    /**
     * 点赞
     *
     * @param fourmId
     * @param replyId
     */
    private void focusReplyForum(int fourmId, String replyId, String uid, int status) {
        // status comes from onClick: 1 adds a like, 0 removes it.
        ForumRequestHelper.bbsReplyForumGood(this, fourmId, replyId, uid, status);
    }


    /**
     * 获取小助手标记
     */
    private void getBbsFlag() {
        // Needs a logged-in user; from the answer, only the like flag is used.
        if (mLoginBean != null) {
            ForumRequestHelper.getBbsFlag(this, mLoginBean.id, forumDetailEntity.getId() + "", forumDetailEntity.getBbs_type(), commentEntity.getId());
        }
    }

    /**
     * 登录信息改变
     *
     * @param action
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String action) {
        // Only this exact action string (letter case ignored) reloads the user and refreshes the
        // like flag; any other string on the bus is ignored.
        if (!StringUtils.isNullWithTrim(action) && action.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            getBbsFlag();
        }
    }

    @Override
    protected void dispatchNetResponse(String errCode, int reqId, String respone, Object data) {
        // The progress dialog is closed for every answer before the request id is checked.
        cancelProgressDialog();
        switch (reqId) {
            case 16663: // 评论列表
                // Loading state and refresh end for any answer; on failure load-more is stopped so
                // the footer does not keep spinning.
                loadSuccess();
                commentAutoRefreshLayout.onRefreshComplete();
                if ("500".equals(errCode)) {
                    setData((List<ForumFloorCommentBean>) data);
                } else if ("-1".equals(errCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    commentAutoRefreshLayout.onLoadMoreFinish();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), respone);
                    commentAutoRefreshLayout.onLoadMoreFinish();
                }
                break;
            case 16664: // 回复二级楼层
                if ("500".equals(errCode)) {
                    // On success the new reply is added locally, then the input is hidden and
                    // cleared.
                    replySubSucced(respone);
                    mBottomView.hideClear();
                } else if ("-1".equals(errCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), respone);
                }
                break;
            case 16736: // 点赞
                cancelProgressDialog();
                if ("500".equals(errCode)) {
                    // Flips the local like state based on the current flag. Example: flag 0 and
                    // count 5 become flag 1 and count 6. The result is then posted on the bus for
                    // other screens.
                    if (commentEntity.getGood_flag() == 0) {//评论未赞
                        ToastUtils.showShortToast(mActivity, ForumTipStringUtils.zanSucced());
                        forumDetailZanBtn.setImageResource(R.drawable.forum_zan_sel);
                        commentEntity.setGood_count(commentEntity.getGood_count() + 1);
                        commentEntity.setGood_flag(1);
                    } else {
                        ToastUtils.showShortToast(mActivity, ForumTipStringUtils.cancelSucced());
                        forumDetailZanBtn.setImageResource(R.drawable.forum_zan_unsel);
                        commentEntity.setGood_count(commentEntity.getGood_count() - 1);
                        commentEntity.setGood_flag(0);
                    }
                    ForumEventBusUtils.sendZanEventBus(commentEntity);
                } else if ("504".equalsIgnoreCase(errCode)) {
                    // For "504" the item is marked liked and the count is left as it was.
                    forumDetailZanBtn.setImageResource(R.drawable.forum_zan_sel);
                    commentEntity.setGood_count(commentEntity.getGood_count());
                    commentEntity.setGood_flag(1);
                    ForumEventBusUtils.sendZanEventBus(commentEntity);
                } else if ("-1".equals(errCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), respone);
                }
                break;
            case 16391: // 删除
            // Both delete request ids are handled the same way, since showDelDialog sends one or
            // the other.
            case 262160:
                if ("500".equals(errCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.deleteSucced());
                    // With no deleteBean the floor itself was deleted, so the thread is notified
                    // and the screen closes; otherwise only that sub-reply is removed from the
                    // list and its id is posted.
                    if (deleteBean == null) {
                        ForumEventBusUtils.sendPostDeleteEventBus(commentEntity, forumDetailEntity.getId() + "");
                        finish();
                    } else {
                        if (deleteBean != null) {
                            commentList.remove(deleteBean);
                            commentAutoRefreshLayout.notifyDataSetChanged();
                            ForumEventBusUtils.sendReplyEventBusFrommFloor(commentEntity, false, deleteBean.id);
                            deleteBean = null;
                        }
                        deleteBean = null;
                    }
                } else if ("-1".equals(errCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.deleteFailure(), respone);
                }
                break;
            case 16676: // 获取标记
                if ("500".equals(errCode)) {
                    ForumBBsFlagBean bbsFlagBean = (ForumBBsFlagBean) data;
                    if (bbsFlagBean != null) {
                        // The server's like flag replaces the local one, and the icon is redrawn
                        // to match.
                        commentEntity.setGood_flag(bbsFlagBean.getZan());
                        if (commentEntity.getGood_flag() == 0) {
                            forumDetailZanBtn.setImageResource(R.drawable.forum_zan_unsel);
                        } else {
                            forumDetailZanBtn.setImageResource(R.drawable.forum_zan_sel);
                        }
                    }
                } else if ("-1".equals(errCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), respone);
                }
                break;
        }
    }

    private void replySubSucced(String respone) {
        try {
            JSONObject contentOb = new JSONObject(respone);
            // The msg field is itself a JSON string, so it is parsed a second time to read
            // replyid, time and status.
            JSONObject messageOb = new JSONObject(contentOb.optString("msg"));
            int resultId = messageOb.optInt("replyid");
            String replyTime = messageOb.optString("time");
            String status = messageOb.optString("status");
            // Status "0" shows the pending-review tip and adds nothing to the list.
            if ("0".equals(status)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
            } else {
                ToastUtils.showShortToast(mActivity, TipStringUtils.discussSucced());
                // Builds the new item from the logged-in user's profile and the sent text, so it
                // shows without reloading the list.
                ForumFloorCommentBean bean = new ForumFloorCommentBean();
                //2楼评论
                bean.id = resultId;
                bean.userid = mLoginBean.id;
                bean.headimage = mLoginBean.headimage;
                bean.content = mContent;
                bean.time = replyTime;
                bean.retime = replyTime;
                bean.nickname = mLoginBean.nickname;
                bean.levelId = mLoginBean.level_id;
                bean.mtitle = mLoginBean.mtitle;
                bean.medalPic = mLoginBean.medal_pic;
                bean.lc = mLoginBean.lc;
                //当前用户是管理员
                if (isAdmin()) {
                    bean.ismoderator = 1;
                } else {
                    bean.ismoderator = 0;
                }
                // When a sub-reply was answered, its author, text and time are copied so the new
                // item shows what it replies to.
                if (commentBean != null) {//二级回复
                    bean.reuserid = Integer.valueOf(commentBean.userid);
                    bean.renickname = commentBean.nickname;
                    bean.recontent = commentBean.content;
                    bean.retime = commentBean.retime;
                }
                // The new reply goes to the top of the list; scrolling to position 1 puts it right
                // under the header. commentBean is then reset so the next reply targets the floor.
                commentList.add(0, bean);
                commentAutoRefreshLayout.scrollToPositionOffset(1, 0);
                commentAutoRefreshLayout.notifyDataSetChanged();
                ForumEventBusUtils.sendReplyEventBusFrommFloor(commentEntity, true, 0);
                commentBean = null;
            }
        } catch (JSONException e) {
            OLog.e(e.toString());
            Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), respone);
        }
    }

    private void setData(List<ForumFloorCommentBean> list) {
        // Page 0 replaces the list. A page of 30 or more moves mPage forward and allows more
        // loading; fewer ends it. Example: 30 items make mPage 1, while 12 items finish loading.
        if (mPage == 0) commentList.clear();
        if (list != null && list.size() > 0) {
            commentList.addAll(list);
            if (list.size() >= 30) {
                mPage++;
                commentAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                commentAutoRefreshLayout.onLoadMoreFinish();
            }
            commentAutoRefreshLayout.notifyDataSetChanged();
        } else {
            commentAutoRefreshLayout.onLoadMoreFinish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A draft is saved only while the input is open.
        if (mBottomView.showinput) {
            //保存草稿
            saveFroumCommentGraft();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings and the EventBus registration made in setRootView.
        mUnbinder.unbind();

        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null when nothing has focus; the resulting exception is
            // caught and logged.
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    private void showKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Asks the input method to show the keyboard for the post field; any exception is
            // caught and logged.
            imm.showSoftInput(commentDetailPostContentEt, 0);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    private void initTheme() {
    }

}
