package com.melritra.zailuliang.activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ForumCommentListAdapter;
import com.melritra.zailuliang.adapter.find.OrderPayTypeAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailImgTxtChoiceListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailTxtChoiceListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.forum.ForumBBsFlagBean;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumIds;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.forum.ForumRewardOrderBean;
import com.melritra.zailuliang.data.forum.ForumUpdateorderEntity;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayBalanceAddressBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.ForumZanEvent;
import com.melritra.zailuliang.utils.ForumEventBusUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 论坛详情
 */
public class ForumDetailActivity extends BaseTitleBarActivity  {

    private LoginBean mLoginBean;
    AutoRefreshLayout mAutoRefreshLayout;
    ForumDetailImgTxtChoiceListAdapter mImgTxtChoiceListAdapter;
    ForumDetailTxtChoiceListAdapter choiceTxtAdapter;
    private ForumCommentListAdapter topHotAdapter;

    /**
     * Holds the loaded comment pages in order. It is cleared only at the start of a refresh.
     */
    private List<CommentEntity> mCommentList = new ArrayList<>();
    private List<String> curVoteIds;

    protected ForumDetailEntity forumDetail;

    private ForumRewardOrderBean rewardMoneyOrderBean;
    private String forumId;
    /**
     * Set before a recommend or top request: 1 means recommend, 2 means top.
     */
    private int isIntroduce;

    private boolean isToPublish;
    /**
     * When true, the next comment page replaces the list instead of appending to it.
     */
    boolean isrefresh;

    private TextView shopPriceTv;
    private TextView shopCouponPriceTv;
    private TextView mActtipTV;
    private TextView voteBtn;
    private ImageView zanUserCountIv;
    ImageView zanView;
    EditText replyEt;
    private UserPerInfoView mUserInfo_ly;

    private OrderPayTypeAdapter mOrderPayTypeAdapter;

    /**
     * Set when the delete being sent is for this post itself rather than for a comment.
     */
    boolean ismydelte = false;
    boolean isorderRefresh = false;
    private boolean forumFlag = false;

    @Override
    protected void dispatchNetResponse(String method, int what, String rawResult, Object object) {
        // Every response, whatever its request code, first closes the dialog, ends the
        // pull-to-refresh and marks loading done, so no branch below has to do it.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        requestFocus();
        // `what` picks the request; `method` carries the outcome: "500" is success, "-1" is no
        // network, "504" means already done, and anything else is a failure with a server message
        // in `object`.
        switch (what) {
            //获取帖子信息
            case 16387:
                if ("500".equals(method)) {
                    if (object != null) {
                        forumDetail = (ForumDetailEntity) object;
                        setForumDetailData(forumDetail);
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    if (object != null && !StringUtils.isNullWithTrim(object.toString())) {
                        loadNoData(object.toString());
                    }
                }
                break;
            //点赞
            case 16659:
                cancelProgressDialog();
                if ("500".equals(method)) {
                    // Whether this is a like or an unlike is decided by the local flag, not the
                    // response, so the count stays right only while good_flag matches the server.
                    if (this.forumDetail.getGood_flag()==0){
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanSucced());
                        this.zanView.setImageResource(R.drawable.forum_zan_sel);
                        zanUserCountIv.setImageResource(R.drawable.forum_topic_zan_pressed);
                        this.forumDetail.setGood_count(this.forumDetail.getGood_count()+1);
                        this.forumDetail.setGood_flag(1);
                        if (this.forumDetail.getGoodlist()==null){
                            this.forumDetail.setGoodlist(new ArrayList<>());
                        }
                        ForumRecentFansBean zanUser=new ForumRecentFansBean();
                        zanUser.id=mLoginBean.id;
                        zanUser.nickName=mLoginBean.nickname;
                        // The current user's entry goes to index 0 so their avatar shows first in
                        // the liker list.
                        this.forumDetail.getGoodlist().add(0,zanUser);
                    }else {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
                        this.zanView.setImageResource(R.drawable.forum_zan_unsel);
                        zanUserCountIv.setImageResource(R.drawable.forum_topic_zan_normal);
                        this.forumDetail.setGood_count(this.forumDetail.getGood_count()-1);
                        this.forumDetail.setGood_flag(0);
                        //删除被取消赞的用户头像
                        if (this.forumDetail.getGoodlist()!=null){
                            // Only the first entry with the user's id is removed. The break right
                            // after remove() ends the for-each before the iterator moves on, which
                            // would otherwise throw a ConcurrentModificationException.
                            for (ForumRecentFansBean zanFans : this.forumDetail.getGoodlist()) {
                                if (zanFans.id.equals(mLoginBean.id)){
                                    this.forumDetail.getGoodlist().remove(zanFans);
                                    break;
                                }
                            }
                        }
                    }
                    //同步去通知过来源数据刷新
                    EventBus.getDefault().post(new ForumZanEvent(this.forumDetail));
                    displayZanUser();
                } else if ("504".equalsIgnoreCase(method)) {  //点过了
                    // "504" means the server already has this like, so only the icons and flag are
                    // synced and the count is left alone.
                    if (this.forumDetail.getGood_flag()==0){
                        this.zanView.setImageResource(R.drawable.forum_zan_sel);
                        zanUserCountIv.setImageResource(R.drawable.forum_topic_zan_pressed);
                        this.forumDetail.setGood_flag(1);
                        displayZanUser();
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
            //投票
            case 16658:
                cancelProgressDialog();
                if ("500".equals(method)) {
                    ToastUtils.showShortToast(mContext, ForumTipStringUtils.voteSucced());

                    ForumDetailActivity.this.forumDetail.setAct_flag(1);
                    voteBtn.setText("今日已投");
                    voteBtn.setOnClickListener(null);

                    // The total goes up by one per submission, not per choice. For example,
                    // picking two choices adds 1 to vote_count and 1 to each of those two choices.
                    ForumDetailActivity.this.forumDetail.setVote_count(ForumDetailActivity.this.forumDetail.getVote_count() + 1);
                    // This renders, for example, "共3个投票选项,共计11票".
                    mActtipTV.setText("共" + forumDetail.getChoice_count() + "个投票选项,共计" + forumDetail.getVote_count() + "票");

                    if (curVoteIds != null) {
                        for (int i = 0; i < curVoteIds.size(); i++) {
                            String curVoteId = curVoteIds.get(i);
                            for (int j = 0; j < this.forumDetail.getVote_choices().size(); j++) {
                                ForumVoteChoicesEntity forumVoteChoicesEntity = this.forumDetail.getVote_choices().get(j);
                                // Every selected id that matches a choice bumps that choice once.
                                // An id listed twice would be counted twice.
                                if (curVoteId.equals(forumVoteChoicesEntity.getId())) {
                                    forumVoteChoicesEntity.setCount(forumVoteChoicesEntity.getCount() + 1);
                                }
                            }
                        }
                        this.forumDetail.setAct_flag(1);
                        if (mImgTxtChoiceListAdapter != null) {
                            mImgTxtChoiceListAdapter.setIsvote(1);
                            mImgTxtChoiceListAdapter.notifyDataSetChanged();
                        }
                        if (choiceTxtAdapter != null) {
                            choiceTxtAdapter.setIsvote(1);
                            choiceTxtAdapter.notifyDataSetChanged();
                        }
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
            //评论列表
            case 16672:
                if ("500".equals(method)) {
                    if (object != null) {
                        List<CommentEntity> rechargeBeanList = (List<CommentEntity>) object;
                        // A refresh empties the list only before its first page arrives, and the
                        // flag is reset so later pages append.
                        if (isrefresh) {
                            mCommentList.clear();
                            isrefresh = false;
                        }
                        if (rechargeBeanList != null) {
                            mCommentList.addAll(rechargeBeanList);
                        }
                        showCommentData();
                        // Pages hold 10 items. A page of 10 or more keeps load-more enabled, and a
                        // shorter page, such as 7 items, marks the end.
                        if (rechargeBeanList != null && rechargeBeanList.size() >= 10) {
                            mAutoRefreshLayout.onLoadMoreSuccesse();            //loadMore加载完毕
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                        // After a reorder-triggered reload, the list scrolls to position 1 once
                        // and then the flag is cleared.
                        if (isorderRefresh) {
                            isorderRefresh = false;
                            mAutoRefreshLayout.scrollToPosition(1);
                        }
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(method)) {
                    // A network error and a server error both put load-more into its error state,
                    // so it can be tried again.
                    mAutoRefreshLayout.onLoadMoreError();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
            //评论新建
            case 16662:
                cancelProgressDialog();
                isToPublish = false;
                if ("500".equals(method)) {
                    JSONObject jsonObject = null;
                    try {
                        // The "msg" field is itself a JSON string, so it is parsed a second time
                        // to read replyid, floor and status.
                        jsonObject = new JSONObject(new JSONObject(rawResult).optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String replyid = jsonObject.optString("replyid");
                    int floor = jsonObject.optInt("floor");
                    String status = jsonObject.optString("status");//0:待审核， 1:审核通过
                    // A status of "0" is only announced and the comment is not added to the list;
                    // any other status is added through publishSuccess.
                    if ("0".equals(status)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());//提示评论待审核
                    } else {
                        publishSuccess(status, replyid, floor);
                    }
                    // The input and the saved draft for this post are cleared whether or not the
                    // comment still awaits review.
                    replyEt.setText(null);
                    AppPreferenceHelper.getInstance().saveReplyForumGraft(forumId, "");
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), rawResult);
                }
                break;
            //评论删除
            case 16391:
            // Both request codes share this handler. ismydelte tells deleting the whole post,
            // which closes the screen, from deleting a comment, which redraws the list.
            case 262160:
                if ("500".equals(method)) {
                    if (ismydelte) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.deleteSucced());
                        ForumEventBusUtils.sendPostDeleteEventBus(forumId);
                        finish();
                    } else {
                        deleteSendEventBus();
                        showCommentData();
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
            //评论点赞
            case 16736:
                cancelProgressDialog();
                if ("500".equals(method)) {
                    // "500" means the comment like went through and "504" means it was already
                    // liked. zanNotify gets true or false to tell the two apart.
                    zanNotify(true);
                } else if ("504".equalsIgnoreCase(method)) {
                    zanNotify(false);
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;

            //帖子点赞信息
            case 16676:
                // The flag is cleared on every outcome of this request, including failure.
                forumFlag = false;
                if ("500".equals(method)) {
                    ForumBBsFlagBean bbsFlag = (ForumBBsFlagBean) object;
                    if (bbsFlag != null) {
                        List<ForumIds> goodid = bbsFlag.getIds();
                        if (goodid != null && goodid.size() > 0) {
                            //置顶数据
                            if (forumDetail.getTopcmt() != null && forumDetail.getTopcmt().size() > 0) {
                                for (int i = 0; i < forumDetail.getTopcmt().size(); i++) {
                                    for (int j = 0; j < goodid.size(); j++) {
                                        // ForumIds.id is not compared as a String, so it is turned
                                        // into one before matching comment ids. Matches are only
                                        // ever set to liked here and never cleared.
                                        if (forumDetail.getTopcmt().get(i).getId().equals(goodid.get(j).id + "")) {
                                            forumDetail.getTopcmt().get(i).setGood_flag(1);
                                        }
                                    }
                                }
                                // The top-comment adapter is notified only when there are top
                                // comments.
                                topHotAdapter.notifyDataSetChanged();
                            }
                            //评论数据
                            if (mCommentList.size() > 0) {
                                for (int i = 0; i < mCommentList.size(); i++) {
                                    for (int j = 0; j < goodid.size(); j++) {
                                        if (mCommentList.get(i).getId().equals(goodid.get(j).id + "")) {
                                            mCommentList.get(i).setGood_flag(1);
                                        }
                                    }
                                }
                                mAutoRefreshLayout.notifyDataSetChanged();
                            }
                        }

                        mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(forumDetail.getNickname()));

                       // The server's focus value is stored as a string in collect_flag.
                       this.forumDetail.setCollect_flag(""+bbsFlag.getFocus());
                       this.forumDetail.setGood_flag(bbsFlag.getZan());
                        if (this.forumDetail.getGood_flag()==0){
                            this.zanView.setImageResource(R.drawable.forum_zan_unsel);
                            zanUserCountIv.setImageResource(R.drawable.forum_topic_zan_normal);
                        }else {
                            this.zanView.setImageResource(R.drawable.forum_zan_sel);
                            zanUserCountIv.setImageResource(R.drawable.forum_topic_zan_pressed);
                        }
                        displayZanUser();
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), object);
                }
                break;

            //收藏
            case 1795:
                if ("500".equals(method)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    this.forumDetail.setCollect_flag("1");
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
            //收藏取消
            case 1794:
                if ("500".equals(method)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    this.forumDetail.setCollect_flag("0");
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
            case 4150:
                if (method.equals("500")) {
                    TakeAwayBalanceAddressBean newguest = (TakeAwayBalanceAddressBean) object;
                    if (newguest != null) {
                        int new_guest = newguest.getNewguest();
                        // The coupon price replaces the normal price unless new_guest is 1 with
                        // group 1, or new_guest is 0 with group 2. A non-"500" response leaves the
                        // prices as they are.
                        if (!(new_guest == 1 && this.forumDetail.getGroup() == 1)
                                && !(new_guest == 0 && this.forumDetail.getGroup() == 2)) {
                            shopCouponPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue("" + forumDetail.getPrice()));
                            shopPriceTv.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            //跟帖打赏订单创建
            case 16712:
                if (method.equals("500")) {
                    rewardMoneyOrderBean = (ForumRewardOrderBean) object;
                    if (rewardMoneyOrderBean != null && mOrderPayTypeAdapter != null) {
                        PayWayEntity payWayEntity = mOrderPayTypeAdapter.getCheckPayWayItem();
                        // The order is paid with whichever pay way is checked in the adapter at
                        // the time the response arrives. A Stripe type counts as success at once,
                        // and an unmatched type does nothing.
                        if (PayWayType.ALIPAY_TYPE.getType().equals(payWayEntity.payType)) {//支付宝支付
                            toAliPay(rewardMoneyOrderBean);
                        } else if (PayWayType.WEIXIN_TYPE.getType().equals(payWayEntity.payType)) {//微信支付
                            toWxPay(rewardMoneyOrderBean);
                        } else if (PayWayType.STRIPE_TYPE.getType().equals(payWayEntity.payType)) {
                            rewardSuccess();
                        }
                    } else {
                        rewardError(null);
                    }
                } else {
                    // The server message, if any, is passed on so rewardError can show it.
                    if (object != null) {
                        rewardError(object.toString());
                    } else {
                        rewardError(null);
                    }
                }
                break;
            //跟帖打赏订单更新
            case 16713:
                cancelProgressDialog();
                if (method.equals("500")) {
                    ForumUpdateorderEntity forumUpdateorderEntity = (ForumUpdateorderEntity) object;
                    // Only order_status 2 counts as paid. Any other status, or a missing entity,
                    // is reported as an error.
                    if (forumUpdateorderEntity != null && forumUpdateorderEntity.getOrder_status() == 2) {//订单成功
                        rewardSuccess();
                    } else {
                        rewardError(null);
                    }
                } else {
                    if (object != null) {
                        rewardError(object.toString());
                    } else {
                        rewardError(null);
                    }
                }
                break;
            //帖子删除
            case 16390:
                if ("500".equals(method)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                    finish();
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.deleteFailure(), object);
                }
                break;
            //帖子推荐/置顶
            case 16389:
                if ("500".equals(method)) {
                    // isIntroduce records which action was sent: 1 toggles recommend and 2 toggles
                    // top. Each toggle flips the local value and broadcasts the new one.
                    if (isIntroduce == 1) {//推荐
                        if (this.forumDetail.getRecommend() == 1) {
                            this.forumDetail.setRecommend(0);
                        } else {
                            this.forumDetail.setRecommend(1);
                        }
                        sendForumRecommedBroadcast("" + forumDetail.getId(), forumDetail.getRecommend());
                    } else if (isIntroduce == 2) {//置顶
                        if (this.forumDetail.getIsTop() == 1) {
                            this.forumDetail.setIsTop(0);
                        } else {
                            this.forumDetail.setIsTop(1);
                        }
                        sendForumTopBroadcast("" + forumDetail.getId(), forumDetail.getIsTop());
                    }
                    // The title and top widgets are redrawn after any successful response here,
                    // even when isIntroduce is neither 1 nor 2.
                    setTitle(forumDetail);
                    setTopFunctionWidget();
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
            //对楼主禁言
            case 16388:
                if ("500".equals(method)) {
                    try {
                        JSONObject jsonObject = new JSONObject(rawResult);
                        String msg = jsonObject.getString("msg");
                        JSONObject jsonObject1 = new JSONObject(msg);
                        // The forbid count comes from the server, but the owner's forbid flag is
                        // flipped locally. If the reply cannot be parsed, neither is changed and
                        // no broadcast is sent.
                        int newforbid_count = jsonObject1.getInt("count");
                        forumDetail.setForbid_count(newforbid_count);
                        if (forumDetail.getForbid_flag_owner() == 1) {
                            forumDetail.setForbid_flag_owner(0);
                        } else {
                            forumDetail.setForbid_flag_owner(1);
                        }
                        setTopFunctionWidget();
                        sendForumForbidBroadcast(newforbid_count, forumDetail.getForbid_flag_owner(), forumDetail.getUserid() + "", forumDetail.getType_id());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                }
                break;
        }
    }


}
