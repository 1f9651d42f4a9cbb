package com.melritra.zailuliang.activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumCommentDetailActivity;
import com.melritra.zailuliang.adapter.ForumCommentListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailImgTxtChoiceListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailRewardUserInfoListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailTxtChoiceListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.enums.ForumScreenType;
import com.melritra.zailuliang.enums.ReportFromType;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.widget.recyleview.CalculationLinearManager;
import java.util.ArrayList;
import java.util.List;

public class ForumDetailActivity extends BaseTitleBarActivity{

    private BitmapParam bp;
    private ForumCommentListAdapter topHotAdapter;
    protected ForumDetailEntity forumDetail;
    private String forumId;
    private int isIntroduce;
    private LoginBean mLoginBean;
    private CommentEntity zanEntity;
    private TextView sayTxt;
    TextView replyCountTxt;
    private TextView titleTV;
    private TextView mActtipTV;
    private TextView voteBtn;
    private FrameLayout contentContainer;
    private List<String> curVoteIds;
    private ImageView sort_icon;
    private ImageView bzImg;
    ImageView zanView;
    private ImageView zanUserCountIv;
    ForumDetailTxtChoiceListAdapter choiceTxtAdapter;
    ForumDetailImgTxtChoiceListAdapter mImgTxtChoiceListAdapter;

    private UserPerInfoView mUserInfo_ly;
    private TextView publish_time;
    private TextView replyInfoTv;
    private View zanCospallView;
    private TextView replyUserCountTv;
    private View mGoodCommentLy;
    private RecyclerView mGoodCommentRV;
    private TextView mGorewardDescTv;
    private TextView  mGorewardCountTv;
    private IGridView mRewardUserInfoGv;
    private ForumDetailRewardUserInfoListAdapter mRewardUserInfoAdapter;

    private void toRecommend(){
        ForumDetailEntity detail = this.forumDetail;
        if (detail == null) {
            return ;
        }
        ODialog.showLDialog(this, 0, true, true, "提示",
                detail.getRecommend() == 0 ? "是否推荐该帖子?" : "是否取消该对该贴的推荐?",
                "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // recommend flag: 1 sets the recommendation, 0 removes it
                        if(forumDetail.getRecommend() == 0){
                            admincfgthread(forumDetail.getId(), 1, 1);
                        }else{
                            admincfgthread(forumDetail.getId(), 1, 0);
                        }
                    }
                }, null);
    }

    private void toBanned(){
        ForumDetailEntity detail = this.forumDetail;
        if (detail == null) {
            return ;
        }
        ODialog.showLDialog(this, 0, true, true, "提示",
                detail.getForbid_flag_owner() == 0 ? "是否对该用户禁言" : "是否取消该用户禁言",
                "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // A ban flag of 0 on the owner sends 1 to ban them; otherwise 0 is sent to
                        // lift the ban.
                        if(forumDetail.getForbid_flag_owner() == 0){
                            adminForBid(forumDetail.getType_id(), "" + forumDetail.getUserid(), 1);
                        }else{
                            adminForBid(forumDetail.getType_id(), "" + forumDetail.getUserid(), 0);
                        }
                    }
                }, null);
    }

    private void toDeleted(){
        if (forumDetail == null) {
            return ;
        }
        ODialog.showLDialog(this, 0, true, true, "提示", "是否删除该帖子!",
                "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        admindeletethread(forumDetail.getId());
                    }
                }, null);
    }

    private void toDeletedByMine(){
        if (forumDetail == null) {
            return ;
        }
        ODialog.showLDialog(this, 0, true, true, "提示", "是否删除该帖子!",
                "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        mydeletethread(String.valueOf(forumDetail.getId()));
                    }
                }, null);
    }

    private void admincfgthread(int tid,int isIntroduce,int flag){
        if (forumDetail == null) {
            return ;
        }
        // The introduce value is kept in a field before the login check, so it is stored even when
        // no request is sent.
        this.isIntroduce = isIntroduce;
        if(isLogined()){
            showProgressDialog();
            ForumRequestHelper.admincfgthread(this, mLoginBean.id, tid, isIntroduce, flag);
        }
    }

    private void adminForBid(int type_id,String userid,int forbid){
        if (forumDetail == null) {
            return ;
        }
        if(isLogined()){
            showProgressDialog();
            ForumRequestHelper.adminforbid(this, mLoginBean.id,
                    userid,type_id,forbid);
        }
    }

    private void admindeletethread(int tid){
        if (forumDetail == null) {
            return ;
        }
        if(isLogined()){
            showProgressDialog();
            ForumRequestHelper.admindeletethread(this, mLoginBean.id, tid , 1);
        }
    }
    /**
     * The own-post delete sends the thread id as a string, while the admin delete sends it as an
     * int.
     */
    private void mydeletethread(String tid){
        if (forumDetail == null) {
            return ;
        }
        if(isLogined()){
            showProgressDialog();
            ForumRequestHelper.deleteMyForum(this, mLoginBean.id, tid , 1);
        }
    }

    private void collect(){
        if (forumDetail != null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    // already collected: remove it, otherwise add it
                    if(forumDetail.getCollect_flag().equals("1")){
                        MineRemoteRequestHelper.deteteCollectData(ForumDetailActivity.this, 5,
                                "" + forumDetail.getId(), mLoginBean.id);
                    }else{
                        CommonRequestHelper.collection(ForumDetailActivity.this, forumDetail.getId(), 5,
                                mLoginBean.id);
                    }
                }
            });
        }
    }

    private void goReport(){
        if (forumDetail != null) {
            ReportActivity.launcher(this, forumId, ReportFromType.FORUM.findByType());
        }
    }

    /**
     * The login bean is reloaded from preferences on every call. When none is stored, the login
     * screen opens and false is returned, so the calling action is dropped rather than resumed
     * after login.
     */
    private boolean isLogined(){
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if(mLoginBean == null ){
            startActivity(new Intent(this,LoginActivity.class));
            return false;
        }else{
            return true;
        }
    }

    private void displayData() {
        this.mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(forumDetail.getNickname()));
        this.mUserInfo_ly.setLevelMt(forumDetail.mtitle);
        this.mUserInfo_ly.setLevelValue(forumDetail.level + "");
        // lc must be a bare hex colour without '#'. Color.parseColor throws
        // IllegalArgumentException for anything it cannot parse.
        this.mUserInfo_ly.setColor(Color.parseColor("#" + forumDetail.lc));
        this.mUserInfo_ly.setMedalPicture(forumDetail.getMedal_pic());
        this.mUserInfo_ly.setSex(forumDetail.getSex());
        // The moderator badge shows only when ismoderator is exactly 1.
        if(forumDetail.getIsmoderator() == 1){
            bzImg.setVisibility(View.VISIBLE);
        }else{
            bzImg.setVisibility(View.GONE);
        }
        publish_time.setText(DateUtils.fromTheCurrenTimeStr(forumDetail
                .getCreation_time()));

        BitmapManager.get().display(sort_icon, forumDetail.getHeadimage());

        int replyCount = 0;
        // comment_count arrives as a string. A null or non-numeric value keeps replyCount at 0,
        // which hides the reply label below.
        try {
            replyCount = Integer.parseInt(forumDetail.getComment_count());
        }catch (Exception e){}

        if(replyCount <= 0){
            replyCountTxt.setVisibility(View.GONE);
        }else {
            replyCountTxt.setText(getString(R.string.forum_reply_desc, String.valueOf(replyCount)));
            replyCountTxt.setVisibility(View.VISIBLE);
        }

        // A good_flag of 0 shows both like icons in their unselected state; any other value shows
        // them selected.
        if(forumDetail.getGood_flag() == 0){
            zanView.setImageResource(R.drawable.forum_zan_unsel);
            zanUserCountIv.setImageResource(R.drawable.forum_topic_zan_normal);
        }else{
            zanView.setImageResource(R.drawable.forum_zan_sel);
            zanUserCountIv.setImageResource(R.drawable.forum_topic_zan_pressed);
        }

        sayTxt.setText(getString(R.string.forum_browse_desc, String.valueOf(forumDetail.getClick_count())));

        displayZanUser();
        displayGoodComments();

        // bbs_type selects one body layout: vote posts and activity posts get their own builders,
        // and every other type falls back to the subject layout.
        if (forumDetail.getBbs_type() == ForumScreenType.VOTEPOST
                .findByType()) {
            setVoteData(forumDetail);
        } else if (forumDetail.getBbs_type() == ForumScreenType.SPORTPOST
                .findByType()) {
            setActivityData(forumDetail);
        }else{
            setSubjectData(forumDetail);
        }
        showCommentData();
    }

    private void displayGoodComments() {
        if(forumDetail.getTopcmt() == null || forumDetail.getTopcmt().isEmpty()) {
            mGoodCommentLy.setVisibility(View.GONE);
            // The adapter is cleared when there are no top comments, so rows from an earlier load
            // are not left behind.
            mGoodCommentRV.setAdapter(null);
        }else{
            mGoodCommentLy.setVisibility(View.VISIBLE);

            topHotAdapter = new ForumCommentListAdapter(mContext, forumDetail.getTopcmt(), bp);
            topHotAdapter.setForumDetail(forumDetail);
            topHotAdapter.setIsadmin(isAdmin());
            topHotAdapter.setItemCLickListen(
                    new ForumCommentListAdapter.ItemCLickListen() {
                        @Override
                        public void onItem(CommentEntity entity) {
                            entity.setForumId(forumId);
                            ForumCommentDetailActivity.launcher(ForumDetailActivity.this,
                                    entity, forumDetail);
                        }
                    });

            topHotAdapter.setZanClickLisen(new ForumCommentListAdapter.ZanCLickListen() {
                @Override
                public void onZanItem(CommentEntity cmtEntity) {
                    if(cmtEntity != null) {
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                mLoginBean = loginBean;
                                // The tapped comment is stored in a field before the request
                                // starts.
                                zanEntity = cmtEntity;
                                showProgressDialog();
                                // This sends the opposite of the comment's current like state:
                                // good_flag 0 sends 1, anything else sends 0.
                                focusReplyForum(forumDetail.getId(), cmtEntity.getId(),
                                        mLoginBean.id, cmtEntity.getGood_flag() == 0 ? 1 : 0);
                            }
                        });
                    }
                }
            });

            // The nested list is made non-focusable so it does not take focus inside the detail
            // screen.
            this.mGoodCommentRV.setFocusable(false);
            this.mGoodCommentRV.setFocusableInTouchMode(false);
            mGoodCommentRV.setLayoutManager(new CalculationLinearManager(this, OrientationHelper.VERTICAL, false));
            mGoodCommentRV.setAdapter(topHotAdapter);
        }
    }

    private void displayZanUser() {
        this.replyInfoTv.setText(getZanUserStr(this.forumDetail.getGoodlist()));
        String desc = getString(R.string.forum_zan_desc, String.valueOf(this.forumDetail.getGood_count()));
        this.replyUserCountTv.setText(desc);
        // The expand view is hidden first so that a refresh with shorter text does not leave it
        // visible from an earlier pass.
        zanCospallView.setVisibility(View.GONE);
        // Line count is read in a posted runnable because it is only known once the text has been
        // laid out. Read directly here, it could be 0.
        replyInfoTv.post(new Runnable() {
            @Override
            public void run() {
                // More than three lines are clipped to three and the expand view is shown. Three
                // lines or fewer leave the text untouched.
                if(replyInfoTv.getLineCount() > 3){
                    replyInfoTv.setMaxLines(3);
                    zanCospallView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void displayRewardUser(){
        mGorewardDescTv.setText(this.forumDetail.getMoneyWord());
        // Only for this industry id does the count label use the sponsorship wording; all other
        // ids use the tipping wording.
        if(Constant.INDUSTRY_ID == 346){
            this.mGorewardCountTv.setText(this.forumDetail.getMoneyCount() + "人赞助");
        }else{
            this.mGorewardCountTv.setText(this.forumDetail.getMoneyCount() + "人打赏");
        }

        List userInfoList = new ArrayList();
        if( this.forumDetail.getMoneylist() != null){
            for(int i = 0 ; i < this.forumDetail.getMoneylist().size();i ++){
                // Only the first 16 reward entries are shown. The loop still walks the whole list
                // but skips everything past index 15.
                if(i < 16){
                    userInfoList.add( this.forumDetail.getMoneylist().get(i));
                }
            }
        }

        mRewardUserInfoAdapter = new ForumDetailRewardUserInfoListAdapter(this, userInfoList );
        mRewardUserInfoAdapter.setOnclick(new ForumDetailRewardUserInfoListAdapter.OnClickListener() {
            @Override
            public void onClick(View v, Object... obj) {
                showRewardListPopWindow(forumDetail);
            }
        });

        // An empty list still gets one column, so the width math below never works with zero
        // columns.
        int columns = userInfoList.size() == 0 ?1: userInfoList.size();

        // Columns are capped at 8, so the 16 entries allowed above wrap onto at most two rows.
        columns = userInfoList.size() > 8 ? 8: columns;
        mRewardUserInfoGv.setNumColumns(columns);
        int screenW = DensityUtils.getScreenW(this);
        // Each icon gets a twelfth of the screen width after subtracting the 5dp gaps between
        // columns. For example, at 1080 px with 8 columns and dip2px(35) = 105, (1080 - 105) / 12
        // = 81.25 is truncated to 81.
        int iconWight = (int)((screenW -  DensityUtils.dip2px(this,(columns -1) * 5))/ 12.0f);
        // The grid is sized to fit its icons plus gaps, not the screen. In the same example, 81 *
        // 8 + 105 = 753 px.
        mRewardUserInfoGv.getLayoutParams().width = iconWight * columns +  DensityUtils.dip2px(this,(columns -1) * 5);
        mRewardUserInfoGv.setAdapter(mRewardUserInfoAdapter);
    }

    /**
     * Nicknames are joined with "、". A null or empty list gives an empty string.
     */
    private String getZanUserStr(List<ForumRecentFansBean> zanlist){
        StringBuffer sb = new StringBuffer();
        if(zanlist == null || zanlist.isEmpty()){
            return  sb.toString();
        }
        for(ForumRecentFansBean userInfo : zanlist){
            if(sb.length() > 0){
                sb.append("、");
            }
            sb.append(com.melritra.zailuliang.utils.StringUtils.getNickName(userInfo.nickName, userInfo.id));
        }
        return  sb.toString();
    }

    /**
     * Every call inflates a new vote view and appends it to contentContainer. Anything already in
     * the container is not removed here.
     */
    private void setVoteData(final ForumDetailEntity detail) {
        LayoutInflater minflater = LayoutInflater.from(this);
        View vw = minflater.inflate(R.layout.forum_detail_vote, null);
        titleTV = (TextView) vw.findViewById(R.id.forum_detail_vote_title);
        setTitle(detail);
        TextView contenttv = (TextView) vw
                .findViewById(R.id.forum_detail_vote_content);
        if (!StringUtils.isNullWithTrim(detail.getContent())) {
            contenttv.setText(detail.getContent());
            contenttv.setVisibility(View.VISIBLE);
            // Linkify scans the text already set, so it has to run after setText.
            Linkify.addLinks(contenttv, Linkify.ALL);
        } else {
            contenttv.setVisibility(View.GONE);
        }

        mActtipTV = (TextView) vw.findViewById(R.id.forum_detail_vote_acttip);
        mActtipTV.setText("共" + detail.getChoice_count()
                + "个投票选项,共计" + detail.getVote_count() + "票");
        IGridView imggv = (IGridView) vw
                .findViewById(R.id.forum_detail_vote_choices_imgs);
        ListView txtgv = (ListView) vw
                .findViewById(R.id.forum_detail_vote_choices_txts);
        // Image choices and text choices are mutually exclusive. A positive img_count shows the
        // image grid and hides the text list; otherwise the reverse.
        if (detail.getImg_count() > 0) {
            imggv.setVisibility(View.VISIBLE);
            txtgv.setVisibility(View.GONE);
            mImgTxtChoiceListAdapter = new ForumDetailImgTxtChoiceListAdapter(this, detail.getVote_choices(), bp);
            mImgTxtChoiceListAdapter.setType(detail.getVote_type());
            mImgTxtChoiceListAdapter.setIsvote(detail.getAct_flag());
            imggv.setAdapter(mImgTxtChoiceListAdapter);
        } else {
            txtgv.setVisibility(View.VISIBLE);
            imggv.setVisibility(View.GONE);
            choiceTxtAdapter = new ForumDetailTxtChoiceListAdapter(
                    this, detail.getVote_choices(), null);
            choiceTxtAdapter.setType(detail.getVote_type());
            choiceTxtAdapter.setIsvote(detail.getAct_flag());
            txtgv.setAdapter(choiceTxtAdapter);
        }
        voteBtn = (TextView) vw.findViewById(R.id.forum_detail_vote_btn);
        // act_flag 0 means the user can still vote. Any other value shows the already-voted label
        // and removes the click handler.
        if (detail.getAct_flag() == 0) {
            voteBtn.setText("投票");
            voteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ForumVoteChoicesEntity> choiceList = detail
                            .getVote_choices();
                    // The selection is rebuilt from ischeck on every tap, so choices unticked
                    // since the last tap are not sent.
                    curVoteIds = new ArrayList<>();
                    if (choiceList != null) {
                        for (ForumVoteChoicesEntity choicesEntity : choiceList) {
                            if (choicesEntity.ischeck()) {
                                curVoteIds.add(choicesEntity.getId());
                            }
                        }
                    }

                    // With nothing selected, only a toast is shown; no login prompt and no request
                    // follow.
                    if (curVoteIds.isEmpty()) {
                        ToastUtils.showShortToast(mContext,
                                ForumTipStringUtils.choiceVoteItem());
                        return;
                    }
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                            showProgressDialog();
                            ForumRequestHelper.bbsFourmVoteChoice(
                                    ForumDetailActivity.this, forumId, mLoginBean.id,
                                    curVoteIds);
                        }
                    });

                }
            });

        } else {
            voteBtn.setText("今日已投");
            voteBtn.setOnClickListener(null);
        }
        TextView lastDay = (TextView) vw
                .findViewById(R.id.forum_detail_vote_lastday);

        // The button is made visible first and then hidden if voting has ended. This means the
        // end-time check always decides the final visibility.
        voteBtn.setVisibility(View.VISIBLE);
        if(DateUtils.compareYYMMDDHHMMSS(detail.getEnd_time())){
            lastDay.setText("投票已结束");
            voteBtn.setVisibility(View.GONE);
        }else {
            // When no whole days remain before the deadline, the raw end time is shown instead of
            // a day countdown.
            if(DateUtils.getDeleySecondsDay(detail.getEnd_time()) <= 0){
                lastDay.setText("投票截止日期" + detail.getEnd_time());
            }else{
                lastDay.setText("距离投票截止还有" + DateUtils.getDeleyDay(detail.getEnd_time()) + "天");
            }

        }
        contentContainer.addView(vw);

    }
}
