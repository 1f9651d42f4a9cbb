package com.melritra.zailuliang.activity;

import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayProductDetailActivity;
import com.melritra.zailuliang.adapter.ForumCommentListAdapter;
import com.melritra.zailuliang.adapter.find.OrderPayTypeAdapter;
import com.melritra.zailuliang.adapter.forum.ForumRewardMoneyGirdAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumRewardMoneyEntity;
import com.melritra.zailuliang.data.forum.ForumRewardMoneyOrderCommitEntity;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.utils.ForumEventBusUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ReactNativeMappingUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one forum post. Moderator controls show only when the logged-in user moderates
 * this post's board type. Readers can also tip the author from a popup here.
 */
public class ForumDetailActivity extends BaseTitleBarActivity{

    TextView forbidBtn, recommedBtn, deleteBtn, jiaJingBtn;

    protected ForumDetailEntity forumDetail;

    LinearLayout forumDetailTop, bannedView;
    TextView bannedTxtView;

    private String forumId;
    
    private int forumTypeId;
    
    private boolean forumFlag = false;

    int orderType = 0;

    AutoRefreshLayout mAutoRefreshLayout;
    RelativeLayout mBodyLay;
    private ForumCommentListAdapter commentAdapter;

    private LinearLayout recommedAdLayout;

    private CardView shopCardview;
    private CircleImageView headView;
    private TextView merchantNameTv;
    private TextView fansNumberTv;
    private TextView merchantAdTv;
    private RelativeLayout voteActivityLayout;
    private TextView voteNameTv;
    private TextView voteAdTv;
    private View headViewLine;
    private View headMidLine;
    private ImageView recommendIv;
    private TextView shopTitleTv;
    private TextView shopPriceTv;
    private TextView shopCouponPriceTv;
    private TextView shopSaleNumTv;
    private TextView adInfoTv;
    private RelativeLayout shopStoreinfoLayout;

    private OrderPayTypeAdapter mOrderPayTypeAdapter;
    
    private LoginBean mLoginBean;

    private ForumRewardMoneyOrderCommitEntity rewardOrderCommitEntity;
    /**
     * Builds and shows the full-screen tip popup. It offers fixed amounts of 1, 5, 10, 15 and 20,
     * a free-amount entry and a pay-way list, and login is required before an order is made.
     */
    private void showRewardWindow(View parent,final ForumDetailEntity entity){
        //定义布局
        View mMenuView = LayoutInflater.from(mContext).inflate(R.layout.forum_detail_reward_popwindow, null);
        final PopupWindow detailPopupWindow = new PopupWindow(mMenuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 设置弹窗可获取焦点
        detailPopupWindow.setFocusable(true);//必须要设置
        // 设置弹窗外部点击可用
        detailPopupWindow.setOutsideTouchable(true);
        detailPopupWindow.update();
        //设置弹出窗体的背景
        detailPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //动画
        detailPopupWindow.setAnimationStyle(R.style.forum_reward_popwindow_style);
        ListView listView = (ListView) mMenuView.findViewById(R.id.lv_pay_way);
        GridView rewardMoneyGv= (GridView) mMenuView.findViewById(R.id.forum_reward_gold_gridview);
        ImageView closeBtn= (ImageView) mMenuView.findViewById(R.id.forum_reward_close_iv);
        Button submitBtn= (Button) mMenuView.findViewById(R.id.forum_reward_submit);
        final EditText wordEt= (EditText) mMenuView.findViewById(R.id.forum_reward_word);
        TextView tipTv= (TextView) mMenuView.findViewById(R.id.forum_reward_tip);
        // When INDUSTRY_ID is 346, the wording becomes "赞助" (sponsor) instead of "打赏" (tip). The
        // same check repeats for the free-amount label and the toasts, so change them together.
        if (Constant.INDUSTRY_ID==346){
            submitBtn.setText("赞助");
            tipTv.setText("赞助金额会直接给到作者");
        }else{
            submitBtn.setText("打赏");
            tipTv.setText("打赏金额会直接给到作者");
        }
        initPayWayListView(listView);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailPopupWindow.dismiss();
            }
        });
        // The keyboard resizes the popup, so the message field and submit button stay visible
        // while typing.
        detailPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        detailPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Each type from 1 to 6 keys one grid cell. Value holds the amount in currency units, for
        // example type 3 pays 10.
        final List<ForumRewardMoneyEntity> list=new ArrayList<ForumRewardMoneyEntity>();
        ForumRewardMoneyEntity m=new ForumRewardMoneyEntity();
        m.setShowValue("1");
        m.setType(1);
        m.setValue(1);
        list.add(m);
        ForumRewardMoneyEntity m1=new ForumRewardMoneyEntity();
        m1.setShowValue("5");
        m1.setType(2);
        m1.setValue(5);
        list.add(m1);
        ForumRewardMoneyEntity m2=new ForumRewardMoneyEntity();
        m2.setShowValue("10");
        m2.setType(3);
        m2.setValue(10);
        list.add(m2);
        ForumRewardMoneyEntity m3=new ForumRewardMoneyEntity();
        m3.setShowValue("15");
        m3.setType(4);
        m3.setValue(15);
        list.add(m3);
        ForumRewardMoneyEntity m4=new ForumRewardMoneyEntity();
        m4.setShowValue("20");
        m4.setType(5);
        m4.setValue(20);
        list.add(m4);
        // This free-amount entry gets no value here. Any amount it carries comes through the grid
        // adapter, and a zero is rejected at submit as "nothing chosen".
        ForumRewardMoneyEntity m5=new ForumRewardMoneyEntity();
        if (Constant.INDUSTRY_ID==346){
            m5.setShowValue("任意赞助");
        }else{
            m5.setShowValue("任意赏");
        }
        m5.setType(6);
        list.add(m5);
        rewardMoneyGv.setAdapter(new ForumRewardMoneyGirdAdapter(rewardMoneyGv, list));
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving focus onto the button pulls it off any text field in the popup before the
                // amounts are read.
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                double rewardMoney=0;
                // Only the first checked entry counts.
                for (ForumRewardMoneyEntity rewardMoneyEntity : list) {
                    if(rewardMoneyEntity.ischeck()){
                        rewardMoney=rewardMoneyEntity.getValue();
                        break;
                    }
                }
                // Zero or less means no amount was picked.
                if(rewardMoney<=0){
                    if (Constant.INDUSTRY_ID==346) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.pleaseChoiceSponsorMoney());
                    }else{
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.pleaseChoiceRewardMoney());
                    }
                    return;
                }
                // A positive amount under 0.01 is below the minimum and is refused, for example
                // 0.005.
                if(rewardMoney<0.01){
                    if (Constant.INDUSTRY_ID==346){
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.sponsorMoneyLast());
                    }else{
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.rewardMoneyLast());
                    }

                    return;
                }
                // This is the same adapter that initPayWayListView set on this list.
                OrderPayTypeAdapter adapter = (OrderPayTypeAdapter)listView.getAdapter();
                final PayWayEntity item =adapter.getCheckPayWayItem();
                if(item == null ){
                    ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
                    return ;
                }
                // The message and amount are copied into finals because the login callback may run
                // after this click returns.
                final String word=wordEt.getText().toString().trim();
                final double rewardAmount=rewardMoney;
                // The order is built only inside the login callback, so the user id comes from the
                // bean handed back.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        rewardOrderCommitEntity = new ForumRewardMoneyOrderCommitEntity();
                        // The post id is sent as a string.
                        rewardOrderCommitEntity.setMessageid(forumDetail.getId() + "");
                        rewardOrderCommitEntity.setUserid(mLoginBean.id);
                        rewardOrderCommitEntity.setPay_way(item.payType);
                        rewardOrderCommitEntity.setMoney(rewardAmount);
                        rewardOrderCommitEntity.setWord(word);
                        // The popup is closed before the request so the progress dialog is not
                        // hidden behind it.
                        detailPopupWindow.dismiss();
                        // Stripe skips the server order and goes straight to card payment with the
                        // amount as text, for example 5.0 becomes "5.0". The order entity stays in
                        // its field either way.
                        if(!PayWayType.STRIPE_TYPE.getType().equals(item.payType)){
                            commitRewardOrder(rewardOrderCommitEntity);
                        }else{
                            toStripePay(rewardAmount+"");
                        }
                    }
                });

            }
        });
    }

    /**
     * Sends the tip order and shows a progress dialog. The result comes back through the request
     * helper to this activity. Money is turned into text with Java's double formatting, so 10
     * becomes "10.0".
     */
    private void commitRewardOrder(ForumRewardMoneyOrderCommitEntity rewardMoneyCommitEntity) {
        showProgressDialog("正在处理，请稍等...");
        ForumRequestHelper.bbsRewardMoneyOrder(this, rewardMoneyCommitEntity.getUserid(),
                rewardMoneyCommitEntity.getMessageid(),
                rewardMoneyCommitEntity.getPay_way(),
                rewardMoneyCommitEntity.getMoney() + "",
                rewardMoneyCommitEntity.getWord(),
                rewardMoneyCommitEntity.getStoken());
    }

    /**
     * Fills the pay-way list from getPayWayList. Tapping a row moves the check mark to that row.
     */
    private void initPayWayListView(final ListView listView){
        List<PayWayEntity> payWayList = getPayWayList();
        mOrderPayTypeAdapter = new OrderPayTypeAdapter(mContext, payWayList,0);
        listView.setAdapter(mOrderPayTypeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mOrderPayTypeAdapter.getItem(position);
                mOrderPayTypeAdapter.setCheckPosition(position);
            }
        });
    }
    /**
     * Keeps only Alipay and WeChat from the configured payments, in their configured order, and
     * drops every other kind. A null payment list gives an empty list. The home result must be
     * non-null, and each payment name must be non-null because equals is called on it.
     */
    private List<PayWayEntity> getPayWayList() {
        List<PayWayEntity> payWayList = new ArrayList<>();
        List<AppPaymentEntity> mPaymentList = mAppcation.getHomeResult().getmPaymentList();
        if (mPaymentList != null) {
            for (int i = 0; i < mPaymentList.size(); i++) {
                PayWayEntity payWayEntity = new PayWayEntity();
                AppPaymentEntity appPaymentEntity = mPaymentList.get(i);
                payWayEntity.payType = appPaymentEntity.name;
                payWayEntity.payName = appPaymentEntity.title;
                if (appPaymentEntity.name.equals(PayWayType.ALIPAY_TYPE.getType())) {
                    payWayEntity.url = PayWayType.ALIPAY_TYPE.getmDrawable();
                    payWayList.add(payWayEntity);
                } else if (appPaymentEntity.name.equals(PayWayType.WEIXIN_TYPE.getType())) {
                    payWayEntity.url = PayWayType.WEIXIN_TYPE.getmDrawable();
                    payWayList.add(payWayEntity);
                }
            }
        }
        return payWayList;
    }

    private List<CommentEntity> mCommentList = new ArrayList<CommentEntity>();

    private int msgNumber = 0;

    @Override
    protected void onResume() {
        super.onResume();
        LoginBean mUserBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if(mUserBean!=null){
            initUploadTaskView(mUserBean.id);
        }
        if(forumFlag) {
            getBbsFlag();
        }
    }

    RelativeLayout uploadLy;
    ImageView uploadImageView;
    /**
     * Plays the upload animation while any post-upload task for this user is still pending, and
     * hides it otherwise. A blank user id leaves the view as it was. The image's drawable must be
     * an AnimationDrawable for the casts to hold.
     */
    private void initUploadTaskView(String userId){
        if(!StringUtils.isNullWithTrim(userId)) {
            List<TaskInfoEntity> list = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userId, TaskType.BBS_POST.findById());
            if (list == null || list.isEmpty()) {
                ((AnimationDrawable) uploadImageView.getDrawable()).stop();
                uploadLy.setVisibility(View.GONE);
            } else {
                uploadLy.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = ((AnimationDrawable) uploadImageView
                        .getDrawable());
                animationDrawable.start();
            }
        }
    }

    @Override
    public void onMessageNumberLisener(int number) {
        this.msgNumber = number;
        if (number > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    private void getForumDetail() {
        // The admin argument is 1 only when isAdmin holds, and 0 otherwise.
        ForumRequestHelper.getForumDetail(this, forumId, !isAdmin() ? 0 : 1, orderType);
    }

    /**
     * Comments are read from the forumDetail field, not from receiver, so that field must already
     * hold the same entity. They are appended to mCommentList, so a reload must clear the list
     * first.
     */
    private void setForumDetailData(ForumDetailEntity receiver) {
        if (receiver != null) {
            ForumEventBusUtils.sendSayEventBus(forumId, receiver.getClick_count());
            mBodyLay.setVisibility(View.VISIBLE);
            if (forumDetail.getComments() != null && !forumDetail.getComments().isEmpty()) {
                mCommentList.addAll(forumDetail.getComments());
            }
            setTopFunctionWidget();
            setRecommedAdShow(receiver);
            commentAdapter.setForumDetail(receiver);
            commentAdapter.setIsadmin(isAdmin());
            mAutoRefreshLayout.notifyDataSetChanged();
            // Ten or more comments lets paging continue. Fewer, for example 7, marks the list as
            // finished.
            if (mCommentList.size() >= 10) {
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            displayData();
        } else {
            loadNoData();
        }
    }

    /**
     * True only for a logged-in user whose board type equals this post's type and whose
     * moderator_type is 1. A null login gives false.
     */
    private boolean isAdmin(){
        return mLoginBean != null && mLoginBean.bbs_type_id == forumTypeId
                && mLoginBean.moderator_type == 1;
    }

    private void setTopFunctionWidget() {
    	// The login is re-read from preferences so the check reflects the current account. This
    	// overwrites any bean stored by the tip login.
    	mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if(isAdmin()) {
            forumDetailTop.setVisibility(View.VISIBLE);
            // Each label flips with its flag: 0 offers to set the flag, anything else offers to
            // undo it.
            if (forumDetail.getIsTop() == 0)
                jiaJingBtn.setText("加精");
            else
                jiaJingBtn.setText("取消加精");

            if (forumDetail.getRecommend() == 0)
                recommedBtn.setText("推荐");
            else
                recommedBtn.setText("取消推荐");

            setUserForbid();

            deleteBtn.setText("删除");

            setFordbindCount(forumDetail.getForbid_count());
        }else {
            forumDetailTop.setVisibility(View.GONE);
            bannedView.setVisibility(View.GONE);
        }
    }

    private void setUserForbid() {
        if (forumDetail.getForbid_flag_owner() == 0)
            forbidBtn.setText("禁言");
        else
            forbidBtn.setText("取消禁言");
    }

    /**
     * The banned count shows only when it is above zero.
     */
    private void setFordbindCount(int forbid_count) {
        if (forbid_count > 0) {
            bannedTxtView.setText(String.valueOf(forbid_count));
            bannedView.setVisibility(View.VISIBLE);
        } else {
            bannedView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the shop, vote and product card under the post. The whole card is hidden when there is
     * no shop name, no product name and the vote is off.
     */
    private void setRecommedAdShow(final ForumDetailEntity entity) {
        if(entity == null) return ;
        if(StringUtils.isNullWithTrim(entity.getShop_name()) &&
                StringUtils.isNullWithTrim(entity.getProd_name())
                && entity.getVoteShow() == 0) {
            recommedAdLayout.setVisibility(View.GONE);
        } else {
            recommedAdLayout.setVisibility(View.VISIBLE);
            if(!StringUtils.isNullWithTrim(entity.getShop_name())) {
                headViewLine.setVisibility(View.VISIBLE);
                shopStoreinfoLayout.setVisibility(View.VISIBLE);
                BitmapManager.get().display(headView, entity.getShop_pic());
                merchantAdTv.setText(entity.getShop_ad());
                merchantNameTv.setText(entity.getShop_name());
                fansNumberTv.setText("粉丝" + entity.getShop_fans());
                // The merchant badge appears for shop_type 1, except when INDUSTRY_ID is 377.
                if(entity.getShop_type() == 1 && Constant.INDUSTRY_ID != 377) {
                    Drawable nav_up = getResources().getDrawable(R.drawable.business_12);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    merchantNameTv.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 10));
                    merchantNameTv.setCompoundDrawables(null, null, nav_up, null);
                }
                shopStoreinfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // shop_type 0 opens the store page with launcher code 1001. Any other type
                        // opens the takeaway shop.
                        if(entity.getShop_type() == 0) {
                            EbussinessCommonFragmentActivity.launcher(mContext ,
                                    1001 ,
                                    entity.getShop_id());
                        } else {
                            TakeAwayOutShopBean item = new TakeAwayOutShopBean();
                            item.id = entity.getShop_id() ;
                            item.prod_count = entity.getProd_count();
                            IntentUtils.showTakeawayActivity(mContext, item ,
                                    item.prod_count , 0);
                        }
                    }
                });
            } else {
                headViewLine.setVisibility(View.GONE);
                shopStoreinfoLayout.setVisibility(View.GONE);
            }
            // With a shop shown, the middle line separates shop and vote. Without one, the top
            // line is turned back on here, because the shop branch hid it.
            if(entity.getVoteShow() == 1) {
                voteActivityLayout.setVisibility(View.VISIBLE);
                if(!StringUtils.isNullWithTrim(entity.getShop_name())) {
                    headMidLine.setVisibility(View.VISIBLE);
                } else {
                    headViewLine.setVisibility(View.VISIBLE);
                    headMidLine.setVisibility(View.GONE);
                }
                voteActivityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReactNativeMappingUtils.voteDetailPage(mContext, entity.getVoteId());
                    }
                });
                voteAdTv.setText(entity.getVoteAd());
                voteNameTv.setText(entity.getVoteName());
            } else {
                voteActivityLayout.setVisibility(View.GONE);
                headMidLine.setVisibility(View.GONE);
            }

            if(!StringUtils.isNullWithTrim(entity.getProd_name())) {
                shopCardview.setVisibility(View.VISIBLE);
                if(!StringUtils.isNullWithTrim(entity.getProd_ad())) {
                    adInfoTv.setText(entity.getProd_ad());
                    adInfoTv.setVisibility(View.VISIBLE);
                } else {
                    adInfoTv.setVisibility(View.GONE);
                }
                BitmapManager.get().display(recommendIv, entity.getProd_pic());
                shopTitleTv.setText(entity.getProd_name());
                shopCouponPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue("" + entity.getDiscount_price()));
                shopPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue("" + entity.getPrice()));
                // The strike-through marks the list price, set apart from the discount price above
                // it.
                shopPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                // sale_cnt_flag 1 labels the count as monthly sales ("月销"). Otherwise, including
                // when the home result or its about part is null, it reads as total sold ("已售").
                if(homeResult != null && homeResult.getAbout() != null
                        && homeResult.getAbout().sale_cnt_flag == 1 ) {
                    shopSaleNumTv.setText("月销 " + entity.getProd_sale_count());
                } else {
                    shopSaleNumTv.setText("已售 " + entity.getProd_sale_count());
                }

                shopCardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For takeaway shops, required_type 1 opens the shop itself. Any other
                        // value opens the single product by id.
                        if(entity.getShop_type() == 1) {
                            if(entity.getRequired_type() == 1) {
                                IntentUtils.showTakeawayActivity(mContext,
                                        entity.getShop_id(),
                                        entity.getProd_count(), null);
                            } else {
                                ArrayList<String> list = new ArrayList<String>();
                                list.add(entity.getProd_id());
                                TakeAwayProductDetailActivity.launcher(mContext,
                                        entity.getShop_id(),
                                        list, 0);
                            }
                        } else {
                            ProductDetailsActivity.laucnher(mContext, entity.getProd_id());
                        }
                    }
                });
            } else {
                shopCardview.setVisibility(View.GONE);
            }
        }
    }

    private void getCommentListData(int pageNo, int pageSize, int id) {
        ForumRequestHelper.bbsReplyList(this, forumId, pageNo, pageSize,
                id);
    }

    /**
     * Sends a like for a reply. The result comes back through the request helper to this activity.
     */
    private void focusReplyForum(int focusId, String forumId, String forumUserId, int replyId){
        ForumRequestHelper.bbsReplyForumGood(ForumDetailActivity.this, focusId, forumId, forumUserId,
                replyId);
    }


}
