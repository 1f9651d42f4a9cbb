package com.melritra.zailuliang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumBannedListActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.ForumCommentListAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumRewardMoneyOrderCommitEntity;
import com.melritra.zailuliang.data.forum.ForumRewardOrderBean;
import com.melritra.zailuliang.data.forum.ForumRewardUserListBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.home.AppWeiXinEntity;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ForumEventBusUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.wxapi.WXPay;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Forum detail screen: comment and praise updates, reward payments (Alipay, Stripe, WeChat),
 * reward dialogs, deletion, replies, digest and navigation clicks.
 */
public class ForumDetailActivity extends BaseTitleBarActivity {

    ImageView forum_detail_up;

    private LoginBean mLoginBean;
    private String forumId;
    private List<CommentEntity> mCommentList = new ArrayList<CommentEntity>();
    protected ForumDetailEntity forumDetail;
    //获赞
    private CommentEntity zanEntity;
    private CommentEntity deleteReplyEtemEntity;
    View replyMode1;
    View replyMode2;
    EditText replyEt;
    private boolean isToPublish;
    private boolean iscallback;
    AutoRefreshLayout mAutoRefreshLayout;

    private ForumCommentListAdapter topHotAdapter;
    private ScrollView mScrollView;
    private CardView shopCardview;
    private ForumRewardMoneyOrderCommitEntity rewardOrderCommitEntity;

    private boolean forumFlag = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String change) {
        if (!StringUtils.isNullWithTrim(change) && change.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if(mLoginBean != null){//判断是否登录
                forumFlag=true;
            }else {
                forumFlag = false;
            }
            if (shopCardview!=null&& shopCardview.getVisibility() == View.VISIBLE){
                if(forumDetail.getGroup()>0){
                    getTakeAwayNewThread();
                }
            }

        }
    }

    private void getTakeAwayNewThread() {
        TakeAwayRequestHelper.outOrderParam(this,mLoginBean.id,0,0,1,forumDetail.getShop_id(),0,0,0);
    }

    private void deleteSendEventBus(){
        if(deleteReplyEtemEntity == null){
            return;
        }
        boolean changeTopHot = false;
        boolean changeComment = false;
        changeTopHot = commentDataSetChange(forumDetail.getTopcmt(),deleteReplyEtemEntity);
        changeComment = commentDataSetChange(mCommentList,deleteReplyEtemEntity);
        if(changeTopHot && changeComment){
            topHotAdapter.notifyDataSetChanged();
            mAutoRefreshLayout.notifyDataSetChanged();
        }else if(changeTopHot && !changeComment){
            topHotAdapter.notifyDataSetChanged();
        }else if(!changeTopHot && changeComment){
            mAutoRefreshLayout.notifyDataSetChanged();
        }
        ForumEventBusUtils.sendPostDeleteEventBus(deleteReplyEtemEntity,forumId);
    }

    private boolean commentDataSetChange(List<CommentEntity> list,CommentEntity entity){
        boolean isChange = false;
        if(list == null || list.size() <= 0){
            return isChange;
        }
        for(int i=0;i<list.size();i++){
            CommentEntity item = list.get(i);
            if(entity.getId().equals(item.getId())){
                list.remove(i);
                isChange = true;
                break;
            }
        }
        return  isChange;
    }
    private void zanNotify(boolean isChanged){
        if(zanEntity == null){
            return;
        }
        int flg = zanEntity.getGood_flag();
        boolean changeTopHot = false;
        boolean changeComment = false;
        changeTopHot = zanNotifyBoolean(forumDetail.getTopcmt(),zanEntity,flg,isChanged);
        changeComment = zanNotifyBoolean(mCommentList,zanEntity,flg,isChanged);
        if(changeTopHot && changeComment){
            topHotAdapter.notifyDataSetChanged();
            mAutoRefreshLayout.notifyDataSetChanged();
        }else if(changeTopHot && !changeComment){
            topHotAdapter.notifyDataSetChanged();
        }else if(!changeTopHot && changeComment){
            mAutoRefreshLayout.notifyDataSetChanged();
        }
        if(isChanged){
            if(flg == 0){
                ToastUtils.showShortToast(mActivity,ForumTipStringUtils.zanSucced());
            }else{
                ToastUtils.showShortToast(mActivity,ForumTipStringUtils.cancelSucced());
            }
        }
    }

    private boolean zanNotifyBoolean(List<CommentEntity> list,CommentEntity entity,int flg,boolean isChnaged){
        boolean isChange = false;
        if(entity == null || list == null || list.size() <= 0){
            return isChange;
        }
        for(int i=0;i<list.size();i++){
            CommentEntity item = list.get(i);
            if(entity.getId().equals(item.getId())){
                if(flg == 0){
                    if(isChnaged) {
                        item.setGood_count(item.getGood_count() + 1);
                    }
                    item.setGood_flag(1);
                }else{
                    if(isChnaged) {
                        item.setGood_count(item.getGood_count() - 1);
                    }
                    item.setGood_flag(0);
                }
                isChange = true;
                break;
            }
        }
        return  isChange;
    }

    private void toAliPay(ForumRewardOrderBean fo){
        AliPayParam param = new AliPayParam();
        param.setAccount(fo.al_account);
        param.setBusinessPkcs8PrivateKey(fo.al_private_key); // 商家私钥
        param.setOrderId(fo.order_id + ""); // 订单id
        param.setOrderNo(fo.order_no); // 订单号
        param.setPartnerId(fo.al_partner_id); // 合作商户号
        param.setPayNotifyUrl(fo.order_url); // 支付回调
        param.setPrice(fo.order_fee); // 订单价格
        param.setPublicKey(fo.al_public_key); // 公钥

        String mOrderJson = fo.orderInfo;
        String mOrderInfo = Constant.INDUSTRY_ID == 346 ? "赞助" : "打赏";
        param.setOrderInfo(mOrderJson);
        param.setShopInfo(mOrderInfo);
        param.setShopName(mOrderInfo);
        param.setAl_type(fo.getAl_type());

        AliPayHelper aliPayHelper = new AliPayHelper(this);
        aliPayHelper.pay(param, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam payParam) {
                ugradeOrders(payParam.getOrderId(), mLoginBean.id);
            }

            @Override
            public void onPayFailre(int errorCode) {
                rewardError(null);
            }

            @Override
            public void onPayWaitResult() {
                if (Constant.INDUSTRY_ID == 346) {
                    ToastUtils.showShortToast(mContext, ForumTipStringUtils.sponsorResultLoading());
                } else {
                    ToastUtils.showShortToast(mContext, ForumTipStringUtils.rewardResultLoading());
                }
            }
        });
    }

    private void toStripePay(String orderNumber){
        List<AppPaymentEntity> paymentEntities = mAppcation.getHomeResult().getmPaymentList();
        for(AppPaymentEntity entity : paymentEntities){
            if(PayWayType.STRIPE_TYPE.getType().equals(entity.name)){
                StripePayParam stripePayParam = new StripePayParam();
                stripePayParam.setAppKey(entity.config.publishable_key);
                stripePayParam.setMonkey(orderNumber);
            }
        }

    }

    private void toWxPay(ForumRewardOrderBean ob){
        AppWeiXinEntity weiXinEntity = ob.weixin;
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = entity.new Weixin();
        weixin.setApikey(weiXinEntity.apikey);
        weixin.setAppid(weiXinEntity.appid);
        weixin.setNoncestr(weiXinEntity.noncestr);
        weixin.setPartnerid(weiXinEntity.partnerid);
        weixin.setPrepayid(weiXinEntity.prepayid);
        weixin.setSign(weiXinEntity.sign);
        weixin.setTimestamp(weiXinEntity.timestamp);
        weixin.setWpackage(weiXinEntity.wpackage);
        weixin.setWxAppage(weiXinEntity.wxAppage);
        weixin.setWxApplets(weiXinEntity.wxApplets);
        String mOrderInfo = "打赏";
        WXPay wxPay = new WXPay(mContext, mOrderInfo, ob.order_id + "", weixin);
        iscallback = false;
    }

    private void rewardSuccess(){
        addRewardUser();
        showRewardSuccessDialog();
    }
    private void rewardError(String msg){
        showRewardFailureDialog(msg);
    }

    private void showRewardSuccessDialog(){
        String mteString = "";
        if (Constant.INDUSTRY_ID == 346){
            mteString = "赞助成功";
        } else {
            mteString = "打赏成功";
        }
        ODialog.showOneDialog(mContext, "提示", "确定", mteString, null);
    }
    private void showRewardFailureDialog(String msg){
        if(StringUtils.isNullWithTrim(msg)){
            String mteString = "打赏失败";
            if (Constant.INDUSTRY_ID == 346){
                mteString = "赞助失败";
            } else {
                mteString = "打赏失败";
            }
            ODialog.showOneDialog(mContext, "提示", "确定", mteString, null);
        }else{
            ODialog.showOneDialog(mContext, "提示", "确定", msg, null);
        }
    }



    private void addRewardUser(){
        List<ForumRewardUserListBean> userList = forumDetail.getMoneylist();
        if(userList == null){
            userList = new ArrayList<ForumRewardUserListBean>();
        }
        boolean isContain = false;
        Iterator<ForumRewardUserListBean> it = userList.iterator();
        while (it.hasNext()){
            ForumRewardUserListBean temp = it.next();
            String userid = temp.getUserid();
            if(userid.equals(mLoginBean.id)){
                isContain = true;
                break;
            }
        }
        double newMoney = forumDetail.getMoney()+rewardOrderCommitEntity.getMoney();
        forumDetail.setMoney(newMoney);
        //如果列表中有，只计算加了多少钱，如果没有，列表中加上，同时计算加多少钱，人数加1
        if(!isContain){
            ForumRewardUserListBean old = new ForumRewardUserListBean();
            old.setMoney(rewardOrderCommitEntity.getMoney());
            old.setUserid(rewardOrderCommitEntity.getUserid());
            old.setDesc(rewardOrderCommitEntity.getWord());
            old.setHeadimage(mLoginBean.headimage);
            old.setNickname(mLoginBean.nickname);
            old.setLevelColor(mLoginBean.lc);
            old.setLevelId(mLoginBean.level_id);
            old.setTitle(mLoginBean.mtitle);
            userList.add(0,old);
            forumDetail.setMoneylist(userList);
            int moneyCount = forumDetail.getMoneyCount() + 1;
            forumDetail.setMoneyCount(moneyCount);
        }
    }


    /**
     * 验证订单是否支付
     * @param orderId 订单id
     * @param userId 用户id
     */
    private void ugradeOrders(String orderId, String userId){
        showProgressDialog("正在处理，请稍等...");
        ForumRequestHelper.bbsRewardupgradeOrdersbbg(this, orderId, userId);
    }

    private void getBbsFlag(){
        if(mLoginBean != null){
            ForumRequestHelper.getBbsFlag(this, mLoginBean.id, forumId, forumDetail.getBbs_type(), forumDetail.getTopcmt(), mCommentList);
        }
    }

    private void showDelDialog(String postId, boolean isAdmin){
        DialogUtils.ComfirmDialog.showMyColForumDeleteDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog(getString(R.string.progress_public_delete));
                if (isLogined()) {
                    if (isAdmin) {
                        ForumRequestHelper.forumAdminDelete(ForumDetailActivity.this, postId, mLoginBean.id, 2);
                    } else {
                        ForumRequestHelper.deleteMyForum(ForumDetailActivity.this, mLoginBean.id, postId, 2);
                    }
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.forum_detail_up) {
            mScrollView.smoothScrollTo(0, 0);
            forum_detail_up.setVisibility(View.GONE);
        }else if(v.getId() == R.id.forum_detail_zan_btn){//点赞
            if(forumDetail == null){
                return;
            }
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    showProgressDialog();
                    if(forumDetail.getGood_flag() == 0){
                        ForumRequestHelper.bbsForumGood(ForumDetailActivity.this, forumDetail.getId(), mLoginBean.id, 1);
                    }else{
                        ForumRequestHelper.bbsForumGood(ForumDetailActivity.this, forumDetail.getId(), mLoginBean.id, 0);
                    }
                }
            });
        }else if (v.getId() == R.id.forum_detail_reback) {//跟帖
            if(forumDetail != null && forumDetail.getForbid_flag()==1){
                ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                return;
            }
            if (mLoginBean == null) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        replyEt.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String replyGraft = AppPreferenceHelper.getInstance().getReplyForumGraft(forumId);
                                replyEt.setText(replyGraft);
                                //用于设置光标再末端
                                replyEt.requestFocus();
                                replyEt.setSelection(replyEt.getText().length());
                                softShowDimmiss(replyEt);
                                replyMode1.setVisibility(View.GONE);
                                replyMode2.setVisibility(View.VISIBLE);
                            }
                        }, 500L);
                    }
                });
            } else {
                String replyGraft = AppPreferenceHelper.getInstance().getReplyForumGraft(forumId);
                replyEt.setText(replyGraft);
                //用于设置光标再末端
                replyEt.requestFocus();
                replyEt.setSelection(replyEt.getText().length());
                softShowDimmiss(replyEt);
                replyMode1.setVisibility(View.GONE);
                replyMode2.setVisibility(View.VISIBLE);
            }
        }else if (v.getId() == R.id.forum_detail_delete) { // 删除
            toDeleted();
        }else if (v.getId() == R.id.forum_detail_jiajing) { // 添加加精
            toDigest();
        }else if (v.getId() == R.id.forum_detail_recommend) { // 推荐
            toRecommend();
        }else if (v.getId() == R.id.forum_detail_forbid) { // 禁言
            toBanned();
        } else if(v.getId() == R.id.forum_detail_sort_icon || v.getId() == R.id.user_ly) {
            if (forumDetail != null) {
                ForumMyHomePageActivity.launchActivity(mContext, String.valueOf(forumDetail.getUserid()));
            }
        } else if (v.getId() == R.id.forum_detail_activity_address_ly) {
            // 高德地图
            if (forumDetail != null && !StringUtils.isNullWithTrim(forumDetail.getLatitude()) && !StringUtils.isNullWithTrim(forumDetail.getLongitude())) {
                MapJumpUtils.goLBSMap(this, forumDetail.getLatitude(), forumDetail.getLongitude());
            } else {
                ToastUtils.showShortToast(mContext, ForumTipStringUtils.addressIsInvalid());
            }
        } else if (v.getId() == R.id.forum_detail_banned_ly) {//禁言列表
            if (forumDetail != null) {
                Intent forumBannedListIntent = new Intent(this, ForumBannedListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("banned_type", forumDetail.getType_id());
                forumBannedListIntent.putExtras(bundle);
                startActivity(forumBannedListIntent);
            }
        } else if (v.getId() == R.id.upload_ly) {
            startActivity(new Intent(this, TaskListActivity.class));
        } else if (v.getId() == R.id.forum_detail_reback_camera) {
            hideSoftInput(replyEt);
            camera();
        } else if (v.getId() == R.id.forum_detail_reback_photos) {
            hideSoftInput(replyEt);
            selectPhoto();
        } else if(v.getId() == R.id.forum_detail_reback_send_btn){
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    commitComment();
                }
            });

        }
    }

    private void commitComment(){
        if (mLoginBean != null && mLoginBean.forbid ==1) {
            ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
            return;
        }
        if(!isToPublish){
            String content = replyEt.getText().toString();
            if(StringUtils.isEmpty(content)){
                ToastUtils.showShortToast(mContext, ForumTipStringUtils.contentEmpty());
                return;
            }
            isToPublish = true;
            publishForumPost(content);
        }else{
            ToastUtils.showShortToast(mContext, TipStringUtils.publishPublishing());
        }
    }
    /***
     * 发表帖子
     * @param content 内容
     */
    private void publishForumPost(String content){
        showProgressDialog("发表中...");
        ForumRequestHelper.bbsFourmReply(this, mLoginBean.id, forumId, content, null);
    }

    //隐藏小键盘
    private void hideSoftInput(EditText evFeedback) {
        evFeedback.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(evFeedback.getApplicationWindowToken(), 0);
    }

    /**
     * 加精 / 取消加精
     */
    private void toDigest(){
        if (forumDetail == null)
            return;
        String msg = forumDetail.getIsTop() == 0 ? "是否对该帖子进行加精?":"是否取消该帖子的加精?" ;
        ODialog.showLDialog(this, 0, true,true, "提示", msg, "确定", "取消", -1, -1, new DialogCallBack() {
            @Override
            public void onCallBack() {
                if (forumDetail.getIsTop() == 0) {
                    admincfgthread(forumDetail.getId(), 2, 1);
                } else {
                    admincfgthread(forumDetail.getId(), 2, 0);
                }
            }
        }, null);
    }
}
