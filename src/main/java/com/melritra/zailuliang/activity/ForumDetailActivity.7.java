package com.melritra.zailuliang.activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumHDSignUpActivity;
import com.melritra.zailuliang.activity.forum.ForumJoinUserRecordActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.ForumImgGridViewAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailAcctUserListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailCostListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumCostItem;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumDetailImagsEntity;
import com.melritra.zailuliang.data.forum.ForumJoinUserEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.LoadingImgView;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import java.util.ArrayList;
import java.util.List;

public class ForumDetailActivity  extends BaseTitleBarActivity {
    
	protected ForumDetailEntity forumDetail;
	private BitmapParam bp;
	private String forumId;
	private LoginBean mLoginBean;





	private void setTitle(ForumDetailEntity mForumDetail) {
		int recommedRes= R.drawable.forum_post_recommed_icon;
		int topRes=R.drawable.forum_post_digest_icon;
		int activityRes=R.drawable.forum_post_sport_icon;
		int voteRes=R.drawable.forum_post_vote_icon;
		int ingRes=R.drawable.forum_post_ing_icon;
		int endRes=R.drawable.forum_post_over_icon;
		int singleRes=R.drawable.forum_post_radio_icon;
		int multipleRes=R.drawable.forum_post_multiple_icon;
		
		Drawable recommedImg=mContext.getResources().getDrawable(recommedRes);
		  int w=DensityUtils.dip2px(mContext, 15);
		  int h=w;
		  // Every icon is 15dp high, and its width keeps the icon's own width-to-height ratio. For
		  // example, 15dp at density 2 gives w = 30 and a width of 30*41/28 = 43 after integer
		  // division.
		  recommedImg.setBounds(0, 0,w*41/28,h);
		
		  
		  Drawable activityImg=mContext.getResources().getDrawable(activityRes);
		  w=DensityUtils.dip2px(mContext, 15);
		  h=w;
		  activityImg.setBounds(0, 0,w*60/29,h);
		  
		   Drawable topImg=mContext.getResources().getDrawable(topRes);
		   w=DensityUtils.dip2px(mContext, 15);
		   h=w;
		  topImg.setBounds(0, 0,w*41/28,h);
		  
		 

		  
		  Drawable voteImg=mContext.getResources().getDrawable(voteRes);
		  w=DensityUtils.dip2px(mContext, 15);
		  h=w;
		  voteImg.setBounds(0, 0,w*58/29,h);
		  
		  
		  Drawable ingImg=mContext.getResources().getDrawable(ingRes);
		  w=DensityUtils.dip2px(mContext, 15);
		  h=w;
		  ingImg.setBounds(0, 0,w*93/29,h);
		  
		  
		  Drawable endImg=mContext.getResources().getDrawable(endRes);
		  w=DensityUtils.dip2px(mContext, 15);
		  h=w;
		  endImg.setBounds(0, 0,w*84/29,h);
		  
		  Drawable singleImg=mContext.getResources().getDrawable(singleRes);
		  w=DensityUtils.dip2px(mContext, 15);
		  h=w;
		  singleImg.setBounds(0, 0,w*58/29,h);
		  
		  Drawable multipleImg=mContext.getResources().getDrawable(multipleRes);
		  w=DensityUtils.dip2px(mContext, 15);
		  h=w;
		  multipleImg.setBounds(0, 0,w*60/29,h);
		  
		  VerticalImageSpan topSapn=new VerticalImageSpan(topImg);
		  VerticalImageSpan recommedSapn=new VerticalImageSpan(recommedImg);
		  VerticalImageSpan voteSpan=new VerticalImageSpan(voteImg);
		  VerticalImageSpan activitySpan=new VerticalImageSpan(activityImg);
		  VerticalImageSpan ingSpan=new VerticalImageSpan(ingImg);
		  VerticalImageSpan endSpan=new VerticalImageSpan(endImg);
		  VerticalImageSpan singleSpan=new VerticalImageSpan(singleImg);
		  VerticalImageSpan multipleSpan=new VerticalImageSpan(multipleImg);
		  
		   // Bracketed markers are written into the text and later covered by image spans. Prefix
		   // markers go before the title, and vote or activity state markers go after it.
		   StringBuffer forumDetailText=new StringBuffer();
		  int is_recommend=mForumDetail.getRecommend();
		  int is_top=mForumDetail.getIsTop();
		 int bbs_type=mForumDetail.getBbs_type();
		 int vote_type=mForumDetail.getVote_type();
		 String end_time=mForumDetail.getEnd_time();
		 if(is_recommend==1){//推荐
			 forumDetailText.append("[recommed]");
		 }
		 
		  if(is_top==1){//置顶
			  forumDetailText.append("[top]");
		  }
		  if(bbs_type==2){//投票
			  forumDetailText.append("[vote]");
		  }
		  if(bbs_type==3){//活动
			  forumDetailText.append("[activity]");
		  }
		  //title
		  String title=mForumDetail.getTitle();
		  if(!StringUtils.isNullWithTrim(title)){
			  forumDetailText.append(title);
		  }
		  
		  if(bbs_type==2){
			  // The state markers after the title are added only when the title is not blank.
			  if(!StringUtils.isNullWithTrim(title)){
				  if(vote_type==0){//评选类型：(0:单选,1:多选)
					  forumDetailText.append("[single]");
				  }else{
					  forumDetailText.append("[nosingle]");
				  }
				  
				  boolean ifEnd=DateUtils.compareYYMMDDHHMMSS(end_time);
				  if(ifEnd){//结束
					  forumDetailText.append("[end]");
				  }else{//进行中
					  forumDetailText.append("[ing]");
				  }
			  }
			 
		  }else if(bbs_type==3){//活动
			  if(!StringUtils.isNullWithTrim(title)){//有标题
				  boolean ifEnd=DateUtils.compareYYMMDDHHMMSS(end_time);
				  if(ifEnd){//结束
					  forumDetailText.append("[end]");
				  }else{//进行中
					  forumDetailText.append("[ing]");
				  }
			  }
			  
		  }
		   
		   
		   SpannableString forumDetial=new SpannableString(forumDetailText);
		   //[recommed]
		  int indexRe=forumDetailText.indexOf("[recommed]");
		  int lastRe=indexRe+"[recommed]".length();
		  // The markers are found with indexOf, which returns the first occurrence, so each marker
		  // gets at most one icon span. An absent marker gives -1 and is skipped.
		  if(indexRe>=0){
			  forumDetial.setSpan(recommedSapn, indexRe,lastRe,1);	  
		  }
		   //[top]
		  int index=forumDetailText.indexOf("[top]");
		  int last=index+"[top]".length();
		  if(index>=0){
			  forumDetial.setSpan(topSapn, index,last,1);		  
		  }
		  //[activity]
		  int indexAct=forumDetailText.indexOf("[activity]");
		  int lastAct=indexAct+"[activity]".length();
		  if(indexAct>=0){
			  forumDetial.setSpan(activitySpan, indexAct,lastAct,1);     
		  }
		   //[vote]
		  int indexVo=forumDetailText.indexOf("[vote]");
		  int lastVo=indexVo+"[vote]".length();
		  if(indexVo>=0){
			  forumDetial.setSpan(voteSpan, indexVo,lastVo,1);
		  }

		   //[ing]
		  int indexIng=forumDetailText.indexOf("[ing]");
		  int lastIng=indexIng+"[ing]".length();
		  if(indexIng>=0){
			  forumDetial.setSpan(ingSpan, indexIng,lastIng,1);
		  }
		  //[end]
		  int indexEnd=forumDetailText.indexOf("[end]");
		  int lastEnd=indexEnd+"[end]".length();	
		  if(indexEnd>=0){
			  forumDetial.setSpan(endSpan, indexEnd,lastEnd,1);
		  }
		   //[single]
		  int indexSingle=forumDetailText.indexOf("[single]");
		  int laseSsin=indexSingle+"[single]".length();	
		  if(indexSingle>=0){
			  forumDetial.setSpan(singleSpan, indexSingle,laseSsin,1);
		  }
		  //[nosingle]
		  int indexMu=forumDetailText.indexOf("[nosingle]");
		  int laseMu=indexMu+"[nosingle]".length();	
		  if(indexMu>=0){
			  forumDetial.setSpan(multipleSpan, indexMu,laseMu,1);
		  }
		  
		  titleTV.setText(forumDetial);
		  // Linkify runs after setText, because it scans the text already set on the view.
		  Linkify.addLinks(titleTV,Linkify.ALL);
		  // The text can be empty only if no marker applied and the title is blank. In that case
		  // the title view is hidden.
		  if(forumDetial.length()>0){
			  titleTV.setVisibility(View.VISIBLE);
		  }else{
			  titleTV.setVisibility(View.GONE);
		  }
		  
	}





	private  IGridView contentImgsGV;
	private TextView titleTV;
	private TextView joinCountTV;
	private HorizontalListView joinListView;
	private TextView moreBtn;
	private FrameLayout contentContainer;
	private TextView joinBtn;
	private ForumDetailAcctUserListAdapter userListAdapter;
	
	private void setActivityData(final ForumDetailEntity mForumDetail) {
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mView = mInflater.inflate(R.layout.forum_detail_activity, null);
		
		    //**title
		     titleTV=(TextView) mView.findViewById(R.id.forum_detail_activity_title);
		    setTitle(mForumDetail);
		    
	        //**content
			TextView contentTV = (TextView) mView.findViewById(R.id.forum_detail_activity_content);
			contentTV.setText(mForumDetail.getContent());
	        
			//**图片
			 contentImgsGV=(IGridView) mView.findViewById(R.id.forum_detail_contentimgs);
			   // Two or more images use the grid. Exactly one image uses this single view, and no
			   // images show neither.
			   final LoadingImgView  mImgView=(LoadingImgView) mView.findViewById(R.id.forum_detail_singleimg);
			   if(mForumDetail!=null){
				   if(mForumDetail.getImages()!=null&&mForumDetail.getImages().size()>1){
					   // turePic and pics are filled at the same index, so each thumbnail matches
					   // its full-size picture.
					   List<String> turePic = new ArrayList<String>();
					   List<String> pics=new ArrayList<String>();
					   for (int i = 0; i < mForumDetail.getImages().size(); i++) {
						   pics.add(mForumDetail.getImages().get(i).getThbpic());
						   turePic.add(mForumDetail.getImages().get(i).getPic());
					  }
					   
					   ForumImgGridViewAdapter  mForumImgGridViewAdapter=new ForumImgGridViewAdapter(this, pics, true, bp);
					   mForumImgGridViewAdapter.setTrueImages(turePic);
					   contentImgsGV.setAdapter(mForumImgGridViewAdapter);
					   
					   
				   }else{//单张图
					   
					   if((forumDetail.getImages()!=null)&&forumDetail.getImages().size()==1){
					   mImgView.setVisibility(View.VISIBLE);
					   final ForumDetailImagsEntity mImg=forumDetail.getImages().get(0);
					   int screenW=DensityUtils.getScreenW(this)-DensityUtils.dip2px(this, 20);
					   String imgUrl=mImg.getPic();
					   int w=mImg.getPw();
					   int h=mImg.getPh();
					   // Without a usable size, the thumbnail is shown as a square of a third of
					   // the usable width. The next branch then always enlarges it to two thirds,
					   // e.g. screenW 1040 gives 346 and then 693 by 693.
					   if(w<=0||h<0){//没有尺寸时用缩略图，按屏宽的1/3的正方形计算
						   imgUrl=mImg.getThbpic();
						   w=screenW/3;
						   h=w;
					   }
					   // Images wider than the usable width are shrunk to fit, keeping the aspect
					   // ratio. For example, 2000x1000 on 1040 gives 1040x520.
					   if(w>screenW){
						   h=(int) ((float)screenW*h/w);
						   w=screenW;
					   }else {//w<=screenW
						   // Narrow images are enlarged to two thirds of the usable width, keeping
						   // the ratio. For example, 400x300 on 1040 gives divH 693 and height
						   // 693*300/400 = 519.
						   int divH=(int) (screenW*2/3);
						   if(w<divH){
							   h=(int) ((float)divH*h/w);
							   w=divH;
						   }
						   
					   }
					   // A zero height, reachable from a reported height of 0, leaves the layout's
					   // own size in place.
					   if(w>0&&h>0){
						    mImgView.getLayoutParams().width=w;
						    mImgView.getLayoutParams().height=h;
					   }
					  
					   // The GIF flag follows the full-size URL even when the thumbnail is what
					   // gets displayed.
					   mImgView.setIsgif(FileType.isGif(mImg.getPic()));
					   
					   // The default picture shows until the asynchronous load replaces it.
					   mImgView.setImageResource(R.drawable.cs_pub_default_pic);
					   
					   BitmapManager.get().display(mImgView,imgUrl);
					   mImgView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							ArrayList<PhotoItem> list = new ArrayList<>();
							PhotoItem photoItem =new PhotoItem();
							photoItem.setUrl(mImg.getPic());
							photoItem.setThb_url(mImg.getThbpic());
							list.add(photoItem);
							IntentUtils.showImgsActivity(mContext,list,0);
						}
					   });
					   
				   }
				}
			}
			//***活动标签
			TextView tagTV = (TextView) mView.findViewById(R.id.forum_detail_activity_tagicon);
			tagTV.setText(mForumDetail.getAct_type());
			//*活动时间
			TextView timeTV = (TextView) mView.findViewById(R.id.forum_detail_activity_time);
			String time=mForumDetail.getAct_time();
			timeTV.setText(time);
			//***活动地点
		   
		    View addressLinearLayout = mView.findViewById(R.id.forum_detail_activity_address_ly);
		    TextView address = (TextView) mView.findViewById(R.id.forum_detail_activity_address);
		    address.setText(mForumDetail.getAddress());
		    // Clicks on the address row go to this activity's own onClick.
		    addressLinearLayout.setOnClickListener(this);

			//***人数
			TextView actualCountTV = (TextView) mView.findViewById(R.id.forum_detail_activity_actualcount);
		    // A maximum count of 0 or less is shown as unlimited.
		    if(mForumDetail.getMax_count()<=0){
		    	actualCountTV.setText("不限");
		    }else{
		    	actualCountTV.setText(String.valueOf(mForumDetail.getMax_count()));
		    }
		     //***费用
		    ListView costList = (ListView) mView.findViewById(R.id.forum_detail_activity_cost_listview);
		    List<ForumCostItem> costs=mForumDetail.getCosts();
		    ForumDetailCostListAdapter costListAdapter=new ForumDetailCostListAdapter(this, costs, null);
		    costList.setAdapter(costListAdapter);
		    
		    //***报名人数，有报名用户时显示更多
		    moreBtn = (TextView) mView.findViewById(R.id.forum_detail_activity_joincount_more);
		    List<ForumJoinUserEntity> joinList=mForumDetail.getJoin_list();
		    // The "more" entry is shown only when at least one user has signed up.
		    if(joinList==null||joinList.isEmpty()){
		    	moreBtn.setVisibility(View.GONE);
		    }else{
		    	moreBtn.setVisibility(View.VISIBLE);
		    }
		    moreBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ForumJoinUserRecordActivity.launcher(ForumDetailActivity.this, forumId);
				}
			});
		    joinCountTV = (TextView) mView.findViewById(R.id.forum_detail_activity_joincount);
		    joinCountTV.setText(String.valueOf(mForumDetail.getActual_count()));
		    
		    //*****报名信息
		   
		     joinListView = (HorizontalListView) mView.findViewById(R.id.forum_detail_activity_join_list);
		     // A null join list is replaced with an empty one and stored back on the entity. The
		     // item click handler reads getJoin_list() again and relies on it being non-null.
		     joinList= mForumDetail.getJoin_list();
			 if(joinList==null){
				 joinList=new ArrayList<ForumJoinUserEntity>();
				 mForumDetail.setJoin_list(joinList);
			 }
			 if(joinList.isEmpty()){
				 joinListView.setVisibility(View.GONE);
			 }
			 int listH=DensityUtils.dip2px(this, 80);
			 joinListView.getLayoutParams().height=listH;
			 BitmapParam bitmapParam = new BitmapParam(DensityUtils.dip2px(this, 80), DensityUtils.dip2px(this, 80));
			 userListAdapter = new ForumDetailAcctUserListAdapter(this, joinList, bitmapParam);
			 joinListView.setAdapter(userListAdapter);
			 joinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				 @Override
				 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					 ForumJoinUserEntity forumJoinUserEntity = mForumDetail.getJoin_list().get(position);
					 ForumMyHomePageActivity.launchActivity(mContext, forumJoinUserEntity.getUserid());
				 }
			 });


		    joinBtn = (TextView) mView.findViewById(R.id.forum_detail_activity_btn);
		    boolean isJoinHid=false;
		    // A full activity counts only when there is a positive cap. A cap of 0 or less means
		    // no limit, so it never hides the button here.
		    if(mForumDetail.getAct_flag()==1||(mForumDetail.getActual_count()==mForumDetail.getMax_count()&&mForumDetail.getMax_count()>0)){
		    	//隐藏报名
		    	isJoinHid=true;
		    	joinBtn.setVisibility(View.GONE);
		    }else{
		    	isJoinHid=false;
		    	joinBtn.setVisibility(View.VISIBLE);
		    
		    	joinBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// Sign-up requires login. The launch happens in the login callback with
						// request code 1001.
						LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
							@Override
							public void onLogin(LoginBean loginData) {
								mLoginBean = loginData;
                                ForumHDSignUpActivity.launcherForResult(ForumDetailActivity.this, String.valueOf(forumDetail.getId()), forumDetail.getJoin_limit(), 1001);
							}
						});
					}
				});
		    	
		    }
		    TextView lastDayTV = (TextView) mView.findViewById(R.id.forum_detail_activity_lastday);
		   
		   boolean  isEnd=DateUtils.compareYYMMDDHHMMSS(mForumDetail.getEnd_time());
		   // Once enrolment has ended, the button is hidden whatever the checks above decided.
		   if(isEnd){
			   lastDayTV.setText("报名已结束");
			   joinBtn.setVisibility(View.GONE);
		   }else{//没结束
			   int seconds=DateUtils.getDeleySecondsDay(mForumDetail.getEnd_time());
			   // Before the end but with no whole seconds left by getDeleySecondsDay, the deadline
			   // date is shown instead of a day count.
			   if(seconds<=0){
				   lastDayTV.setText("报名截止日期: "+mForumDetail.getEnd_time());
				   if(!isJoinHid){
					   joinBtn.setVisibility(View.VISIBLE);
				   }
				   
			   }else{
				   lastDayTV.setText("距离报名截止还有"+DateUtils.getDeleyDay(mForumDetail.getEnd_time())+"天");
				   if(!isJoinHid){
					   joinBtn.setVisibility(View.VISIBLE);
				   }
			   }
		   }
			// The inflated view is attached only after all its children are filled.
			// contentContainer must already be set when this method runs.
			contentContainer.addView(mView);	
	}


}
