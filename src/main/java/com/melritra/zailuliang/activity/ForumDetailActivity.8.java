package com.melritra.zailuliang.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumReplyMainPostActivity;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.adapter.ForumCommentListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailAcctUserListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailImgTxtAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumDetailImagsEntity;
import com.melritra.zailuliang.data.forum.ForumDetailImgTxtItem;
import com.melritra.zailuliang.data.forum.ForumDetailimgSubItem;
import com.melritra.zailuliang.data.forum.ForumJoinUserEntity;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.eventbus.ForumPostDeleteEvent;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.eventbus.ForumZanEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ForumEventBusUtils;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.recyleview.CalculationLinearManager;
import com.melritra.zailuliang.widget.recyleview.DividerDecoration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumDetailActivity extends BaseTitleBarActivity{
	
	private PopupWindow mPopupWindow;
	private LinearLayout no_comment_ll;
	
	private HorizontalListView joinListView;
	private ForumDetailAcctUserListAdapter userListAdapter;
	private FrameLayout contentContainer;
	private RecyclerView imgTxtLv;
	
	private TextView sayTxt;
	private TextView joinCountTV;
	private TextView titleTV;
	private TextView joinBtn;
	private TextView moreBtn;
	
	View replyMode1;
	View replyMode2;
	EditText replyEt;
	TextView replyCountTxt;
	AutoRefreshLayout mAutoRefreshLayout;
	private ForumCommentListAdapter topHotAdapter;
	private List<CommentEntity> mCommentList = new ArrayList<CommentEntity>();
	private String forumId;
	protected ForumDetailEntity forumDetail;
	private boolean isSubmitRefresh = false;
	private boolean iskeydownHidden = false;
    private LoginBean mLoginBean;
    
    private String videoImg;
	private String cameraFile;

	private void setSubjectData(final ForumDetailEntity entity){
		LayoutInflater inflater = LayoutInflater.from(this);
		View topView = inflater.inflate(R.layout.forum_detail_subject, null);
		//视频相关
		RelativeLayout videoParentLayout = topView.findViewById(R.id.forum_video_parent_layout);
		ImageView videoFirstLayout = topView.findViewById(R.id.forum_video_bg_iv);
		ImageView videoLayout = topView.findViewById(R.id.forum_video_iv);
		ImageView videoPayImg = topView.findViewById(R.id.forum_video_pay_iv);
		TextView videoTimeTv = topView.findViewById(R.id.forum_video_duration_tv);
		// Hidden unless parseVideoInfo returns video parameters.
		videoParentLayout.setVisibility(View.GONE);

		titleTV = topView.findViewById(R.id.forum_detail_title);
		setTitle(entity);


		TextView contentTV = topView.findViewById(R.id.forum_detail_content);
	    if(StringUtils.isNullWithTrim(entity.getContent())){
	    	contentTV.setVisibility(View.GONE);
		}else {
			contentTV.setText(ForumUtils.getTopicSpanStr(entity.getContent()));
			contentTV.setVisibility(View.VISIBLE);
		}

		ForumVideoParameterEntity videoParameterData = Util.parseVideoInfo(entity.getVideo());
		if(videoParameterData != null){
			videoParentLayout.setVisibility(View.VISIBLE);
			// Container height is 56% of the screen width less 20dp. On a 1080px screen at density
			// 3: (1080 - 60) * 560 / 1000 = 571. Multiplying before dividing keeps the integer
			// result from truncating early.
			final int width = (DensityUtils.getScreenW(mContext)-DensityUtils.dip2px(mContext,20f))*560/1000;
			videoParentLayout.getLayoutParams().height = width;
			videoTimeTv.setText(DateUtils.getVideoPayTime(videoParameterData.getVideoTime()));

			if(entity.getImages() != null && entity.getImages().size() > 0){
				ForumDetailImagsEntity imgsEntity = entity.getImages().get(0);
				videoImg = imgsEntity.getPic();
				if(imgsEntity.getPh() > imgsEntity.getPw()){
					videoLayout.setVisibility(View.VISIBLE);
					// Portrait frame keeps its aspect ratio at the container height. With pw 720,
					// ph 1280 and width 571: 720 * 571 / 1280 = 321. This branch is only taken
					// when ph is larger than pw.
					videoLayout.getLayoutParams().width = imgsEntity.getPw()*width/imgsEntity.getPh();
					BitmapManager.get().display(videoLayout,imgsEntity.getPic());
					// A blurred copy of the same picture fills the space beside the narrower
					// portrait frame.
					BitmapManager.get().loadNetworkDrawableBlurTransformation(videoFirstLayout,imgsEntity.getPic(), 10, 3);

				}else{
					videoLayout.setVisibility(View.GONE);
					BitmapManager.get().display(videoFirstLayout,imgsEntity.getPic());
				}
			}

			videoParentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// videoImg is only assigned when the post has images.
					ForumVideoPayActivity.launcher(mContext,entity.getVideo(),videoImg,""+entity.getId(),2);
				}
			});

			// With a video and no text, the first non-blank image-text entry is shown as the
			// description.
			if(contentTV.getVisibility() == View.GONE && entity.getImgtxtList() != null && !entity.getImgtxtList().isEmpty()){
				contentTV.setVisibility(View.VISIBLE);
				String desc = null;
				List<ForumDetailImgTxtItem> mList = entity.getImgtxtList();
				if(mList != null && !mList.isEmpty()){
					for(ForumDetailImgTxtItem mItem : mList){
						if(!StringUtils.isNullWithTrim(mItem.getContent())){
							desc = mItem.getContent();
							break;
						}
					}
				}
				contentTV.setText(ForumUtils.getTopicSpanStr(desc));
			}

		}else {
			//防止RecyclerView抢夺焦点
			imgTxtLv = topView.findViewById(R.id.forum_detail_imgtxt_lv);
			imgTxtLv.setFocusable(false);
			imgTxtLv.setFocusableInTouchMode(false);
			imgTxtLv.clearFocus();

			if(entity.getImgtxtList() != null && !entity.getImgtxtList().isEmpty()){
				imgTxtLv.setVisibility(View.VISIBLE);
				final ForumDetailImgTxtAdapter adapter = new ForumDetailImgTxtAdapter(this, entity.getImgtxtList());
				imgTxtLv.setLayoutManager(new CalculationLinearManager(mContext));
				imgTxtLv.setAdapter(adapter);
				DividerDecoration decoration = new DividerDecoration(mContext);
				decoration.setDividerHeight(5);
				decoration.setDividerColor(getResources().getColor(R.color.transparent));
				imgTxtLv.addItemDecoration(decoration);

				adapter.setCallBack(new ForumDetailImgTxtAdapter.CallBack() {
					@Override
					public void onItemImgClick(ForumDetailimgSubItem itemImg) {
						List<ForumDetailImgTxtItem> mItems = adapter.getItems();
						ArrayList<PhotoItem> mPhotoItems = new ArrayList<>();
						// The index counts only items that carry an image URL, so it matches a
						// position in mPhotoItems. It stays 0 when nothing matches, and the last
						// match wins for duplicate URLs.
						int index = 0;
						if(mItems != null){
							int i = -1;
							for(ForumDetailImgTxtItem item: mItems){
								ForumDetailimgSubItem imgItem = item.getImgItem();
								if(imgItem != null && !StringUtils.isNullWithTrim(imgItem.getP())){
									i++;
									PhotoItem mDatasItem = new PhotoItem();
									mDatasItem.setUrl(imgItem.getP());
									mPhotoItems.add(mDatasItem);
									if(imgItem.getP().equals(itemImg.getP())){
										index = i;
									}
								}

							}
						}

						IntentUtils.showImgsActivity(mContext, mPhotoItems, index);
					}
				});
			}else {
				imgTxtLv.setVisibility(View.GONE);
			}
		}


		

		// Each call adds another header view to the container.
		contentContainer.addView(topView);
	}
	
	/**
	 * 展示评论
	 */
	private void showCommentData() {
		// An empty list shows the no-comment view and allows only pull from start, so load-more is
		// off.
		if (mCommentList != null && !mCommentList.isEmpty()) {
			no_comment_ll.setVisibility(View.GONE);
			mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		} else {
			no_comment_ll.setVisibility(View.VISIBLE);
			mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
		}
		
		// The list scrolls only after this screen submitted a comment.
		if (isSubmitRefresh) {
			mAutoRefreshLayout.scrollToPosition(1);
		}
		mAutoRefreshLayout.notifyDataSetChanged();
	}
	
	
	
	private void dismissPopupWindow(){
		if(mPopupWindow != null && mPopupWindow.isShowing()){
			// The flag is set only when a showing popup is actually dismissed.
			iskeydownHidden = true;
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}
	
	/**
	 * 评论成功
	 */
	private void publishSuccess(String audit, String commentID, int sapce_image) {
		// An audit of "0" means the comment awaits review and nothing is added locally. "1" builds
		// the comment locally and broadcasts it. Any other value only resets the input.
		if ("0".equals(audit)) {
			ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
		} else if ("1".equals(audit)) {
			CommentEntity dras = new CommentEntity();
			dras.setForumId(forumId);
			dras.setId(commentID);
			dras.setFloor(sapce_image);
			dras.setUserid(mLoginBean.id);
			dras.setNickname(mLoginBean.nickname);
			dras.setHeadimage(mLoginBean.headimage);
			dras.setTime(DateUtil.getAllDate(System.currentTimeMillis()));
			// The text is read here, before replyEt is cleared at the end of this method.
			dras.setContent(replyEt.getText().toString().trim());
			dras.setLevel(mLoginBean.level);
			dras.setLc(mLoginBean.lc);
			dras.setLevel_pic(mLoginBean.level_pic);
			dras.setMedal_pic(mLoginBean.medal_pic);
			dras.setMtitle(mLoginBean.mtitle);
			// ismoderator is 1 when isAdmin() returns true, otherwise 0.
			if(isAdmin()){
				dras.ismoderator = 1;
			}else {
				dras.ismoderator = 0;
			}
			
			// onRepleyEvent receives this event and inserts the comment into the visible lists.
			ForumEventBusUtils.sendReplyEventBus(dras, true, false);
		}
		softHideDimmiss();
		replyMode1.setVisibility(View.VISIBLE);
		replyMode2.setVisibility(View.GONE);
		replyEt.setText(null);
	}
	
	/**
	 * 评论事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)  
	public void onRepleyEvent(ForumReplyEvent event) {
		if(event != null && forumDetail != null){
			softHideDimmiss();
			replyMode1.setVisibility(View.VISIBLE);
			replyMode2.setVisibility(View.GONE);
			replyEt.setText(null);
			
			boolean isTopReply = true;
			if(!event.isFloorReply() && event.getCommentEntity() != null){
				// An orderType of 1 appends the reply and scrolls to the end. Any other value,
				// including the default 0, inserts it first.
				if(orderType == 1){
					mCommentList.add(event.getCommentEntity());
					mAutoRefreshLayout.scrollToPosition(mCommentList.size());//跳转到最后一条
					isTopReply = true;
				}else {
					mCommentList.add(0, event.getCommentEntity());
					mAutoRefreshLayout.scrollToPosition(1);
					isTopReply = false;
				}
				
				// Integer.valueOf throws NumberFormatException if comment_count is not a plain
				// integer.
				int replyN = Integer.valueOf(forumDetail.getComment_count());
				replyN++;
				forumDetail.setComment_count(String.valueOf(replyN));
				replyCountTxt.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetail.getComment_count())));
				
				mAutoRefreshLayout.notifyDataSetChanged();
				//到达加载更多的时候，回复了就会自动加载
				if(mAutoRefreshLayout.getLoadStatus() != 3 && mCommentList.size()-1 >= 10 && (mCommentList.size()-1) % 10 == 0){
					if(isTopReply){
						mAutoRefreshLayout.autoLoadMore();
					}
				}
			}
			
			/**楼层回复*/
			if(event.isFloorReply()){
				// A floor reply may belong to a comment in the hot list, the main list or both, so
				// both are updated.
				repleyNotify(forumDetail.getTopcmt(), event, topHotAdapter);
				repleyNotify(mCommentList, event, mAutoRefreshLayout);
				
				//修改回复数量
				repleyEditNumberNotify(event);
				
			}
			
			if (mCommentList != null && !mCommentList.isEmpty()) {
				no_comment_ll.setVisibility(View.GONE);
				mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
			} else {
				no_comment_ll.setVisibility(View.VISIBLE);
				mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
			}
		}
		
	}
	
	/**
	 * 点赞事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)  
	public void onZanEvent(ForumZanEvent event){
		// Events that arrive before the detail has loaded are dropped.
		if(event == null || forumDetail == null){
			return;
		}
		
		zanNotify(forumDetail.getTopcmt(), event, topHotAdapter);
		zanNotify(mCommentList, event, mAutoRefreshLayout);
	}
	
	/**
	 * 删除
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)  
	public void onDeleteEvent(ForumPostDeleteEvent event){
		if(event == null || forumDetail == null){
			return;
		}

		// This must run before deleteNotify. It looks up the deleted comment's reply count in the
		// lists, and once the comment is removed the total would no longer be reduced.
		deleteNumberNotify(event);
		deleteNotify(forumDetail.getTopcmt(), event, topHotAdapter);
		deleteNotify(mCommentList, event, mAutoRefreshLayout);
		
		if (mCommentList != null && !mCommentList.isEmpty()) {
			no_comment_ll.setVisibility(View.GONE);
			mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		} else {
			no_comment_ll.setVisibility(View.VISIBLE);
			mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
		}
	}
	
	/**
	 * 浏览量更新事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)  
	public void onSayEvent(ForumSayEvent event){
		if(event == null){
			return;
		}
		
		if(forumDetail != null && (forumDetail.getId()+"").equals(event.getForumId())){
			// A count of zero in the event keeps the current value.
			forumDetail.setClick_count(event.getSayCount() == 0 ? forumDetail.getClick_count() : (event.getSayCount()+""));
			sayTxt.setText(getString(R.string.forum_browse_desc, String.valueOf(forumDetail.getClick_count())));
		}
	}
	
	/**
	 * 点赞事件处理
	 */
	private void zanNotify(List<CommentEntity> dataList, ForumZanEvent event, Object adapter){
		if(dataList != null && dataList.size() > 0){
			for(int i = 0; i < dataList.size(); i++){
				CommentEntity chid = dataList.get(i);
				if(forumId.equals(event.getForumId()) && !StringUtils.isNullWithTrim(chid.getId()) && chid.getId().equals(event.getReplyId())){
					// The count is adjusted only when it differs from the event's count. A flag of
					// 1 adds one and any other flag subtracts one.
					if(chid.getGood_count() != event.getZanCount()){
						if(event.getFlag() == 1){//点赞加1
							chid.setGood_count( chid.getGood_count()+1);
						}else {
							chid.setGood_count(chid.getGood_count()-1);
						}
					}
					
					chid.setGood_flag(event.getFlag());
					// The adapter argument is used only for its type. Anything that is not an
					// AutoRefreshLayout refreshes topHotAdapter.
					if(adapter instanceof AutoRefreshLayout){
						mAutoRefreshLayout.notifyDataSetChanged();
					}else {
						topHotAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
	}
	
	/**
	 * 删除事件处理
	 */
	private void deleteNotify(List<CommentEntity> dataList, ForumPostDeleteEvent event, Object adapter){
		if(dataList != null && dataList.size() > 0){
			for(int i = 0; i < dataList.size(); i++){
				if(forumId.equals(event.getForumId()) && dataList.get(i).getId().equals(event.getReplyId())){
					dataList.remove(i);
					if(adapter instanceof AutoRefreshLayout){
						mAutoRefreshLayout.notifyDataSetChanged();
					}else {
						topHotAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
	}
	
	/**
	 * 删除评论
	 */
	private void deleteNumberNotify(ForumPostDeleteEvent event){
		boolean hasReduceNum = false;
		/**需要减去的数值*/
		int number = 0;
		
		if(forumDetail.getTopcmt() != null && forumDetail.getTopcmt().size() > 0){
			List<CommentEntity> dataList = forumDetail.getTopcmt();
			for(int i = 0; i < dataList.size(); i++){
				CommentEntity chid = dataList.get(i);
				if(forumId.equals(event.getForumId()) && !StringUtils.isNullWithTrim(chid.getId()) && chid.getId().equals(event.getReplyId())){
					hasReduceNum = true;
					// A removed comment takes its replies with it. A comment with 3 replies lowers
					// the post total by 1 + 3 = 4.
					number = 1 + chid.getReply_count();
					break;
				}
			}
		}
		
		// The main list is searched only when the hot list had no match, so a comment shown in
		// both lists is subtracted once.
		if(!hasReduceNum && mCommentList != null && mCommentList.size() > 0){
			for(int i = 0; i < mCommentList.size(); i++){
				CommentEntity chid = mCommentList.get(i);
				if(forumId.equals(event.getForumId()) && !StringUtils.isNullWithTrim(chid.getId()) && chid.getId().equals(event.getReplyId())){
					hasReduceNum = true;
					number = 1 + chid.getReply_count();
					break;
				}
			}
		}
		
		if(hasReduceNum){
			forumDetail.setComment_count((Integer.valueOf(forumDetail.getComment_count()) - number)+"");
			replyCountTxt.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetail.getComment_count())));
		}
	}
	
	/**
	 * 评论事件处理
	 */
	private void repleyNotify(List<CommentEntity> dataList, ForumReplyEvent event, Object adapter){
		if(dataList != null && dataList.size() > 0){
			for(int i = 0; i < dataList.size(); i++){
				CommentEntity chid = dataList.get(i);
				if(forumId.equals(event.getForumId()) && !StringUtils.isNullWithTrim(chid.getId()) && chid.getId().equals(event.getReplyId())){
					// A nonzero flag means a floor reply was removed, so the matching nested
					// comment is dropped by id. A zero flag only increments the count.
					if(event.getReplyFlag() != 0){//减一
						chid.setReply_count(chid.getReply_count()-1);
						for(int y = 0; y < chid.getComments().size(); y++){
							CommentEntity mEntity = chid.getComments().get(y);
							if((event.getFloorReplyId()+"").equals(mEntity.id)){
								chid.getComments().remove(y);
								break;
							}
						}
					}else {//加一
						chid.setReply_count(chid.getReply_count()+1);
					}
					if(adapter instanceof AutoRefreshLayout){
						mAutoRefreshLayout.notifyDataSetChanged();
					}else {
						topHotAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
	}
	
	/**
	 * 修改回复数量
	 */
	private void repleyEditNumberNotify(ForumReplyEvent event){
		// Keeps the post total in step with repleyNotify: a flag of 0 adds one and any other flag
		// subtracts one.
		if(event.getReplyFlag() == 0){
			forumDetail.setComment_count(String.valueOf(Integer.valueOf(forumDetail.getComment_count())+1));
		}else {
			forumDetail.setComment_count(String.valueOf(Integer.valueOf(forumDetail.getComment_count())-1));
		}
		replyCountTxt.setText(getString(R.string.forum_reply_desc, String.valueOf(forumDetail.getComment_count())));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	int orderType = 0;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A join result adds the current user to the join list and adds RESULT_SCOUNT (0 if
		// absent) to the actual count. It then swaps the join button for the more button.
		if(requestCode == 1001 && resultCode == RESULT_OK){
			int count = data.getIntExtra("RESULT_SCOUNT", 0);

			ForumJoinUserEntity item = new ForumJoinUserEntity();
			item.setHeadimage(mLoginBean.headimage);
			item.setLevel_pic(mLoginBean.level_pic);
			item.setNickname(mLoginBean.nickname);
			item.setUserid(mLoginBean.id);
			forumDetail.getJoin_list().add(item);
			
			joinListView.setVisibility(View.VISIBLE);
			if(userListAdapter != null){
				userListAdapter.notifyDataSetChanged();
			}
			
			forumDetail.setActual_count(forumDetail.getActual_count()+count);
			joinCountTV.setText(String.valueOf(forumDetail.getActual_count()));
			
			joinBtn.setVisibility(View.GONE);
			moreBtn.setVisibility(View.VISIBLE);
		}else if(requestCode == 1010 && resultCode == RESULT_OK){
			// Without a captured photo path, the reply screen is not opened. Otherwise the current
			// reply text and the photo are passed along under request 1002.
			if(cameraFile == null){
				return;
			}
			String repContent = replyEt.getText().toString().trim();
			ForumReplyMainPostActivity.launcherForResult(ForumDetailActivity.this, forumId, 1002, repContent, cameraFile);
		}
	}
}
