/*
 * Shows the forum's main feed: a header with category tabs, three picture tiles, an ad pager,
 * shortcut tiles and pinned posts, above a list of posts that refreshes on pull and loads more
 * pages at the bottom. inflaterView builds the views and registers with EventBus, and
 * onActivityCreated wires the header and list. The first index request is then sent once, as soon
 * as the fragment is both set up and allowed to load. Network replies return through
 * dispatchNetResponse, which fills forumBBsList and the header through setIndexData or
 * setLoadData; mPage, mTypeId and isShowFrom decide what the next pull or load-more asks for.
 * EventBus events for likes, replies, deletions, view counts and login patch posts in forumBBsList
 * in place and redraw the list.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ForumDetailActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingCommentActivity;
import com.melritra.zailuliang.activity.viewpager.ForumViewPagerFragment;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumTopTitleModuleAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.ForumSelectTypeCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumBBsAdBean;
import com.melritra.zailuliang.data.forum.ForumBBsIndexBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumLoginZanListBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.forum.ForumTopBBsEntity;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.eventbus.ForumPostDeleteEvent;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.eventbus.ForumZanEvent;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.ForumTitleItemCickListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.mode.MyViewPagerMode;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ReactNativeMappingUtils;
import com.melritra.zailuliang.utils.SkinSharePreferenceUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.percent.PercentFrameLayout;
import com.melritra.zailuliang.view.popwindow.ForumNoticeWindow;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overrides BaseFragment's inflaterView, initData, widgetClick and dispatchNetResponse hooks;
 * mAppcation, mActivity, mUserPreference and the progress-dialog helpers are used here without
 * being declared in this class.
 */
public class ForumMainFragment extends BaseFragment {

	/**
	 * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
	 * the fragment; moveToTop schedules its delayed scroll here.
	 */
	private final Handler mHandler = new Handler();

	/**
	 * Tab entries shown by mTopTitleModuleAdapter and read by position in selectTitleGetData; only
	 * setMode1TypeData and setMode2TypeData change it, and they only append.
	 */
	private List<AppForumCategoryEntity> categoryList = new ArrayList<>();

	private ForumTopTitleModuleAdapter mTopTitleModuleAdapter;




	private ViewPager mViewpager;

	private CircleIndicator mCircleIndicator;


	private ImageView releasePostIv;

	private ImageView serachForumIv;

	private RelativeLayout forumOneshopLayout;

	private RelativeLayout forumCitySportLayout;

	private RelativeLayout forumVoteLayout;

	/**
	 * True while the all-posts tab (id 0) is chosen; passed to postListAdapter on each load and
	 * decides whether setIndexData draws pinned posts.
	 */
	private boolean isShowFrom = true;

	private ImageView goToTopIv;

	/**
	 * Next page to request. Pull-down, a tab switch and logout reset it to 0; it is incremented
	 * only when a reply holds at least 10 posts. While it is 0, a reply replaces forumBBsList,
	 * failure and empty states appear in loadDataView, and moveToTop scrolls back up.
	 */
	private int mPage = 0;


	private LoginBean mLoginBean;

	/**
	 * First argument of the index request: 0 when the app's home result already holds forum
	 * categories, 1 when it holds none; set by hasForumCategory, hasGetForumCategory and
	 * saveForumCategory.
	 */
	private int typeFetch;

	/**
	 * Chosen category. setMode2TypeData fills it with the first tab when it is null, and
	 * setIndexData shows the shortcut tiles only while its id is 0.
	 */
	private AppForumCategoryEntity selEntity;

	/**
	 * Category id as text for the list request; when it is blank or "0", pullDown sends the index
	 * request instead.
	 */
	private String mTypeId;

	private LinearLayout adPictureLayout;
	private LinearLayout mThreePictureLayout;

	private LinearLayout stickLayout;
	private List<ForumTopBBsEntity> topBBsEntityList;
	private View mParentView;

	private LoadDataView loadDataView ;
	/**
	 * Read from the "from" argument; a value of 2 holds the first load back until
	 * setUserVisibleHint reports the fragment as visible.
	 */
	private int from = 0 ;
	private List<ForumBBsListBean> forumBBsList ;

	private boolean isHintFloatButton ;

	/**
	 * Running sum of vertical scroll deltas since the last jump to the top; compared with
	 * mMaxHeight to show or hide goToTopIv.
	 */
	private int scrollHeight = 0 ;
	private int curPosition = -1;


	private RelativeLayout mTopTitleModuleLayout;
	private ImageView mModulePicture_1, mModulePicture_2, mModulePicture_3;
	private List<AppAdvEntity> forumAdList;
	/**
	 * Width and height of each of the three picture tiles, computed in initModule_2 and used when
	 * loading their images.
	 */
	private int threeWidth;
	private int threeHeight;
	private View view, view1, view2, view3, view4, view5;
	/**
	 * Scroll distance after which the back-to-top button appears: 1.5 screen heights, so a 1920 px
	 * tall screen gives 2880 px.
	 */
	private int mMaxHeight = 0;

	private AnimationDrawable animationDrawable;

	/**
	 * Set when the first index request goes out, so whichever of onActivityCreated and
	 * setUserVisibleHint first finds the fragment ready starts the load, and the other one does
	 * not repeat it.
	 */
	private boolean isInit;
	private boolean isVisTouser ;

	private AutoRefreshLayout mAutoRefreshLayout;
	private ForumPostListAdapter postListAdapter;
	/**
	 * Parent fragment that is told of each tab choice; it stays null when the parent does not
	 * implement ForumSelectTypeCallBack.
	 */
	private ForumSelectTypeCallBack indexForumNewFragment ;
	private Context mContext;
	/**
	 * Drives the ad ViewPager and its indicator. It is created in initModule_2, so the lifecycle
	 * methods check it for null in case they run before that.
	 */
	private MyViewPagerMode mMyViewPagerMode;

	public ForumMainFragment(){

	}

	/**
	 * Keeps the caller's arguments unchanged; onActivityCreated later reads "from" and
	 * "isHintFloatButton" from them, which fall back to 0 and false when absent.
	 */
	public static ForumMainFragment newInstance(Bundle bundle){
		ForumMainFragment fragment = new ForumMainFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Fills in only "from", so isHintFloatButton reads as false and both floating buttons stay
	 * visible.
	 */
	public static ForumMainFragment newInstance(int from ){
		ForumMainFragment fragment = new ForumMainFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("from", from);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Fills in only "isHintFloatButton", so from reads as 0 and the first load does not wait for
	 * visibility.
	 */
	public static ForumMainFragment newInstance(boolean isHintFloatButton ){
		ForumMainFragment fragment = new ForumMainFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isHintFloatButton", isHintFloatButton);
		fragment.setArguments(bundle);
		return fragment;

	}

	/**
	 * Post whose like toggle is waiting for a reply. It is set just before the request because the
	 * reply handler updates this item; only one pending toggle is tracked.
	 */
	private ForumBBsListBean zanItem;


	/**
	 * Inflates the root view and wires the floating buttons. The EventBus registration here pairs
	 * with the unregister in onDestroyView, so the event handlers run only while the view exists.
	 */
	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


		mParentView = inflater.inflate(R.layout.app_index_forum_main,container, false);
		mAutoRefreshLayout  = (AutoRefreshLayout) mParentView.findViewById(R.id.autorefresh_layout);
		loadDataView = (LoadDataView) mParentView.findViewById(R.id.load_data_view);
		goToTopIv = (ImageView) mParentView.findViewById(R.id.go_to_top);
		serachForumIv = (ImageView) mParentView.findViewById(R.id.search_forum_iv);
		releasePostIv = (ImageView) mParentView.findViewById(R.id.release_post_iv);
		loadDataView.setmFarlureClickCallBack(new OnloadDataViewClickListenerImpl());
		releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
		// The drawable set on the line before is an animation list, so getDrawable returns it as
		// an AnimationDrawable; onResume starts it and onPause stops it.
		animationDrawable = (AnimationDrawable) releasePostIv.getDrawable();

		releasePostIv.setOnClickListener(new OnReleasePostIvClickListenerImpl());
		goToTopIv.setOnClickListener(this);
		serachForumIv.setOnClickListener(this);
		mContext = mParentView.getContext();
		EventBus.getDefault().register(this);
		return mParentView;
	}

	/**
	 * Builds the header and the list, reads the arguments, and may start the first load.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		mTopTitleModuleLayout = (RelativeLayout) mParentView.findViewById(R.id.rl_toptitle_module);



		// initModule_2 runs first because it sets up the header, the tab list and fields such as
		// stickLayout and topBBsEntityList. initPost then creates forumBBsList and
		// postListAdapter, which every later reply and event handler relies on.
		initModule_2();
		initPost();
		if (getArguments() != null){
			from = getArguments().getInt("from");
			isHintFloatButton = getArguments().getBoolean("isHintFloatButton");
		}

		OLog.e("=========1===========isInit="+isInit+" isVisTouser="+isVisTouser+" from="+ from +" mAutoRefreshLayout="+mAutoRefreshLayout);
		// Loads now unless a load has already started. When from is 2, it also waits for
		// isVisTouser: for example, with from 2 and the fragment not yet visible this is skipped,
		// and a later setUserVisibleHint(true) starts the load.
		if(!isInit&&(isVisTouser ||  from !=2)&&mAutoRefreshLayout!=null){
			isInit = true;
			loadDataView.loading();
			getBBsindex();
		}
		hintFloatButton(isHintFloatButton);
	}

	/**
	 * A true argument hides both the publish and search buttons; false shows both.
	 */
	private void hintFloatButton(boolean isHintFloatButton){
		if (isHintFloatButton){
			releasePostIv.setVisibility(View.GONE);
			serachForumIv.setVisibility(View.GONE);
		}else{
			releasePostIv.setVisibility(View.VISIBLE);
			serachForumIv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Picks up the parent callback and the back-to-top threshold; the screen-height lookup uses
	 * mContext, which inflaterView sets.
	 */
	@Override
	protected void initData() {


		if (getParentFragment() instanceof ForumSelectTypeCallBack){

			indexForumNewFragment = (ForumSelectTypeCallBack) getParentFragment();
		}


		mMaxHeight =(int) (DensityUtils.getScreenH(mContext) * 1.5);



	}

	/**
	 * May be called before the view exists, while mAutoRefreshLayout is still null; it then only
	 * records visibility and leaves the first load to onActivityCreated.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisTouser) {
		super.setUserVisibleHint(isVisTouser);
		this.isVisTouser = isVisTouser;
		if(!isInit &&isVisTouser &&mAutoRefreshLayout!=null){
			isInit = true;
			loadDataView.loading();
			getBBsindex();

		}
	}



	/**
	 * Restarts the ad loop and the publish-button animation only once initModule_2 has created
	 * mMyViewPagerMode.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mMyViewPagerMode != null){
			mMyViewPagerMode.startLoop();
			animationDrawable.start();
			reloadResours();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mMyViewPagerMode != null){
			mMyViewPagerMode.stopLoop();
		}

		animationDrawable.stop();
		relaseResours();
	}

	/**
	 * Unregisters from EventBus to match inflaterView and clears animationDrawable; a new one is
	 * taken from the publish button when the view is inflated again.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mMyViewPagerMode != null){
			mMyViewPagerMode.stopLoop();
		}

		animationDrawable.stop();
		animationDrawable = null;
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void relaseResours() {
		super.relaseResours();
	}

	@Override
	public void reloadResours() {
		super.reloadResours();

	}

	/**
	 * Copies like state from a detail screen onto the matching post, matched by both id and type
	 * id, and stops at the first match; events carrying anything but a ForumDetailEntity are
	 * ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onZanEvent(ForumZanEvent event) {
		if (event == null || !(event.getObject() instanceof ForumDetailEntity))
			return;
		ForumDetailEntity detailEntity = (ForumDetailEntity) event.getObject();
		if (forumBBsList != null && forumBBsList.size() >0){
			for (int i = 0 ; i <forumBBsList.size() ; i++){
				ForumBBsListBean bean = forumBBsList.get(i) ;
				if (bean.id == detailEntity.getId() && bean.type_id == detailEntity.getType_id()){
					bean.goodlist = detailEntity.getGoodlist() ;
					bean.good_flag = detailEntity.getGood_flag();
					bean.good_count = detailEntity.getGood_count();
					mAutoRefreshLayout.notifyDataSetChanged();
					break ;
				}
			}
		}
	}

	/**
	 * The event carries the post id as text, so each id is turned into a string before comparing.
	 * A reply flag of 0 adds one comment and any other value removes one.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRepleyEvent(ForumReplyEvent event) {
		if (event == null)
			return;
		if (forumBBsList != null && forumBBsList.size() >0){
			for (int i = 0 ; i <forumBBsList.size() ; i++){
				if ((""+forumBBsList.get(i).id).equals( event.getForumId())){
					if (event.getReplyFlag()==0){
						forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count+1;
					}
					else{
						forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count-1;
					}

					mAutoRefreshLayout.notifyDataSetChanged();
					return;
				}
			}
		}
	}

	/**
	 * A blank reply id means the post itself was deleted, so the item is removed; otherwise only a
	 * reply was deleted and the comment count drops.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeleteEvent(ForumPostDeleteEvent event) {
		if (event == null)
			return;
		if (StringUtils.isNullWithTrim(event.getReplyId())){
			deleteEventDispose(event,true);
		}else {
			deleteEventDispose(event,false);
		}
	}

	/**
	 * An event view count of 0 keeps the post's old click_count, and any other value replaces it;
	 * the matched item also gets setState(-1) before the redraw.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSayEvent(ForumSayEvent event) {
		if (event == null)
			return;
		if (forumBBsList != null && forumBBsList.size() >0){
			for (int i = 0 ; i <forumBBsList.size() ; i++){
				if ((""+forumBBsList.get(i).id).equals( event.getForumId())){

					forumBBsList.get(i).click_count = event.getSayCount()==0?forumBBsList.get(i).click_count:event.getSayCount();
					forumBBsList.get(i).setState(-1);
					mAutoRefreshLayout.notifyDataSetChanged();
					return;
				}
			}
		}
	}

	/**
	 * Reacts only to the login-state string. With a stored user, it asks which listed posts that
	 * user liked. Without one, it reloads the index from page 0.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(String event){
		if (!StringUtils.isNullWithTrim(event)&&event.equalsIgnoreCase("csl.loginchangstate.broadcast")){
			mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
			if (mLoginBean!=null){
				getForumBBSListFlagMethod();
			}else{
				loadDataView.loading();
				mPage = 0;
				getBBsindex();
			}
		}

	}

	/**
	 * Routes each reply by its request code. Code "500" is handled as success and "-1" as no
	 * network, with a toast; any other code shows the server message. A failure while on page 0
	 * switches to the failure view through loadFailure.
	 */
	@Override
	protected void dispatchNetResponse(String code, int successCode, String message, Object data) {
		switch (successCode) {
			// Reply carrying a ForumBBsIndexBean; any other data type counts as a failed load,
			// even with code "500".
			case 16385:
				mAutoRefreshLayout.onRefreshComplete();
				cancelProgressDialog();
				if (code.equals("500")){
					if (data!=null&&data instanceof ForumBBsIndexBean){
						ForumBBsIndexBean indexBean = (ForumBBsIndexBean) data ;
						loadDataView.loadSuccess();
						setIndexData(indexBean);
					}else{
						loadFailure();
						mAutoRefreshLayout.onLoadMoreError();
					}
				}else {
					if ("-1".equals(code)){
						ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
						loadFailure();
						mAutoRefreshLayout.onLoadMoreError();
					}else{
						Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), message);
						loadFailure();
						mAutoRefreshLayout.onLoadMoreError();
					}

				}
				break;
			// Reply carrying a list of posts, from a category list request or a load-more.
			case 16386:
				mAutoRefreshLayout.onRefreshComplete();
				cancelProgressDialog();
				if (code.equals("500")){
					if (data!=null&&data instanceof List){
						List<ForumBBsListBean> bbsList = (List<ForumBBsListBean>) data ;
						loadDataView.loadSuccess();
						setLoadData(bbsList);
					}else{
						loadFailure();
						mAutoRefreshLayout.onLoadMoreError();
					}
				}else {
					if ("-1".equals(code)){
						ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
						loadFailure();
						mAutoRefreshLayout.onLoadMoreError();
					}else{
						Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), message);
						loadFailure();
						mAutoRefreshLayout.onLoadMoreError();
					}

				}
				break;
			// Reads zanItem and mLoginBean, which the like click set before sending. On success
			// the local state flips: with flag 0 the count rises by one, the flag becomes 1 and
			// the user is put first in goodlist; with flag 1 the count drops by one, the flag
			// becomes 0 and that user's entry is removed. For example, count 4 with flag 0 becomes
			// count 5 with flag 1.
			case 16659:
				cancelProgressDialog();
				if ("500".equals(code)){
					if (zanItem.good_flag==0){
						zanItem.good_count  = zanItem.good_count + 1 ;
						ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanSucced());
						zanItem.good_flag = 1 ;
						if (zanItem.goodlist == null ){
							zanItem.goodlist = new ArrayList<>();

						}
						ForumRecentFansBean relViewFans = new ForumRecentFansBean();
						relViewFans.id = mLoginBean.id;
						relViewFans.nickName = mLoginBean.nickname ;
						zanItem.goodlist.add(0,relViewFans);
					}else{
						zanItem.good_count  = zanItem.good_count - 1 ;
						ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
						zanItem.good_flag = 0 ;
						if (zanItem.goodlist != null ){
							for (ForumRecentFansBean r : zanItem.goodlist){
								if (r.id.equals(mLoginBean.id)){
									// Breaking right after the removal stops the for-each loop
									// from stepping through a list it has just changed.
									zanItem.goodlist.remove(r);
									break;
								}
							}
						}

					}
					mAutoRefreshLayout.notifyDataSetChanged();
				}else if ("504".equalsIgnoreCase(code)){
					zanItem.good_flag = 1 ;
					mAutoRefreshLayout.notifyDataSetChanged();
				}else {
					if ("-1".equals(code)){
						ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
					}else{
						Util.parseJsonMsg(mActivity, ForumTipStringUtils.zanFailure(), message);
					}
				}
				break;
			// Reply to getForumBBSListFlagMethod. Every listed post whose id appears in the
			// returned ids gets good_flag 1; flags are set here but never cleared.
			case 16739:
				if ("500".equalsIgnoreCase(code)){
					ForumLoginZanListBean loginZanListBean = (ForumLoginZanListBean)data;
					if (loginZanListBean != null &&loginZanListBean.ids!=null&&loginZanListBean.ids.size()>0){
						for (int i = 0; i < forumBBsList.size(); i++) {
							for (int j = 0; j <loginZanListBean.ids.size() ; j++) {
								if (forumBBsList.get(i).id == loginZanListBean.ids.get(j).id){
									forumBBsList.get(i).good_flag = 1;
								}
							}
						}
					}
					mAutoRefreshLayout.notifyDataSetChanged();
				}else {
					if ("-1".equals(code)){
						ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
					}else{
						Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), message);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Fills the tabs from the category list cached in the app's home result, using
	 * setMode2TypeData when the forum model type is 2 and setMode1TypeData otherwise. typeFetch
	 * tells the next index request whether categories were already cached (0) or not (1).
	 */
	private void hasForumCategory(){
		HomeResultBean resultBean = mAppcation.getHomeResult();
		if (resultBean!=null&&resultBean.getmForumCategory()!=null&&resultBean.getmForumCategory().size()>0){
			typeFetch = 0 ;
			if (ConfigTypeUtils.getForumModelType() == 2){
				setMode2TypeData(resultBean.getmForumCategory());
			}else{

				setMode1TypeData(resultBean.getmForumCategory());
			}
		}else{
			typeFetch = 1 ;
		}
	}

	/**
	 * Makes the same cache check as hasForumCategory but leaves the tabs alone; the pull-down
	 * handler calls it before reloading.
	 */
	private void hasGetForumCategory(){
		HomeResultBean resultBean = mAppcation.getHomeResult();
		if (resultBean!=null&&resultBean.getmForumCategory()!=null&&resultBean.getmForumCategory().size()>0){
			typeFetch = 0 ;
		}else{
			typeFetch = 1 ;
		}
	}

	/**
	 * Leaves out the first category or moves it to the end. With more than 7 entries it takes
	 * entries 1 to 5 and then entry 0, making six tabs; with 7 or fewer it takes entries 1 to the
	 * end and drops entry 0. For example, 10 categories give 1,2,3,4,5,0 and 4 categories give
	 * 1,2,3.
	 */
	private void setMode1TypeData(List<AppForumCategoryEntity> list){

		if ( list == null )
			return ;


		if (list.size()>7){
			for (int i = 1; i < 6 ; i++) {
				categoryList.add(list.get(i));
			}
			categoryList.add(list.get(0));
		}else {
			for (int i = 1; i < list.size(); i++) {
				categoryList.add(list.get(i));
			}
		}
	}

	/**
	 * Keeps every category in order; when no category is chosen yet and the new list is not empty,
	 * the first entry of categoryList becomes selEntity.
	 */
	private void setMode2TypeData(List<AppForumCategoryEntity> list){
		categoryList.addAll(list);
		if (selEntity == null){
			if (!list.isEmpty()){
				selEntity = categoryList.get(0);
			}
		}
	}


	/**
	 *  init module_2
	 */
	private void initModule_2(){

		// The same header view goes to the refresh layout and is then searched by addHeaderView
		// and by the lookups below for the tiles, the pager and the pinned area.
		view = LayoutInflater.from(mContext).inflate(R.layout.forum_item_picture_module_2, null);
		mAutoRefreshLayout.setHeaderView(view);
		mTopTitleModuleLayout.setVisibility(View.VISIBLE);

		RecyclerView reyclerView = (RecyclerView) mParentView.findViewById(R.id.rlv_title_name);
		ImageView imageView = (ImageView) mParentView.findViewById(R.id.iv_title_arrow);

		addHeaderView(view);
		LinearLayoutManager linearLayoutMgr = new LinearLayoutManager(mAppcation);
		linearLayoutMgr.setOrientation(LinearLayout.HORIZONTAL);
		reyclerView.setHasFixedSize(false);
		reyclerView.setItemAnimator(new DefaultItemAnimator());
		reyclerView.setLayoutManager(linearLayoutMgr);

		// The tabs are filled from the cached categories before the adapter is created below.
		hasForumCategory();
		// Each tab is a fifth of the screen width minus 50 dp; for example, 1080 px at 3x density
		// gives (1080 - 150) / 5 = 186 px.
		int screenW = BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 50);
		int repetWidth = (int) ((float)screenW / (float)5);

		mTopTitleModuleAdapter = new ForumTopTitleModuleAdapter(categoryList, repetWidth);
		reyclerView.setAdapter(mTopTitleModuleAdapter);

		// Loads the chosen category, then marks its tab as selected.
		mTopTitleModuleAdapter.setTitleItemClickListener(new ForumTitleItemCickListener() {
			@Override
			public void OnItemCickListener(int position) {
				selectTitleGetData(position);
				mTopTitleModuleAdapter.setSelectTypePosition(position);
			}
		});


		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ForumMainGZAllTypeActivity.launcher(mContext);
			}
		});
		mThreePictureLayout = (LinearLayout) view.findViewById(R.id.rl_fast_picture);
		mModulePicture_2 = (ImageView) view.findViewById(R.id.iv_fast_module_2);
		mModulePicture_1 = (ImageView) view.findViewById(R.id.iv_fast_module_1);
		mModulePicture_3 = (ImageView) view.findViewById(R.id.iv_fast_module_3);
		adPictureLayout = (LinearLayout) view.findViewById(R.id.ll_ad_picture);
		view1 = view.findViewById(R.id.view_1);
		view2 = view.findViewById(R.id.view_2);
		view3 = view.findViewById(R.id.view_3);
		view4 = view.findViewById(R.id.view_4);
		view5 = view.findViewById(R.id.view_5);
		mViewpager = (ViewPager) view.findViewById(R.id.viewpager);
		mCircleIndicator = (CircleIndicator) view.findViewById(R.id.indicator);

		mMyViewPagerMode = new MyViewPagerMode(getActivity(), getChildFragmentManager(), mViewpager, mCircleIndicator);

		// Three equal tiles span the screen width minus 20 dp, each 200:140 in shape; for example,
		// 1080 px at 3x gives (1080 - 60) / 3 = 340 px wide and 140 * 340 / 200 = 238 px high.
		screenW = BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 20);
		threeWidth = (int) ((float)screenW / 3.0f);
		threeHeight = (int) (140.0f * threeWidth / 200.0f);

		mThreePictureLayout.getLayoutParams().height = threeHeight;
		mModulePicture_2.getLayoutParams().width = threeWidth;
		mModulePicture_1.getLayoutParams().width = threeWidth;
		mModulePicture_3.getLayoutParams().width = threeWidth;
	}




	/**
	 * init three picture module
	 * @param bannerList
	 */
	private void initPublicModule(List<ForumBBsAdBean> bannerList){
		BitmapManager bitmapManager = BitmapManager.get();

		// Fills at most three tiles, one for each of positions 0 to 2, and ignores entries after
		// the third. The divider view1 appears only with a second picture and view2 only with a
		// third; an empty or null list hides the whole strip.
		if (bannerList != null && bannerList.size() > 0){

			view3.setVisibility(View.VISIBLE);
			view5.setVisibility(View.VISIBLE);
			mThreePictureLayout.setVisibility(View.VISIBLE);
			for (int i=0; i<bannerList.size(); i++){

				switch (i) {

					case 0:

						bitmapManager.loadNetwrokPics(mContext, mModulePicture_1, null,
								bannerList.get(i).getImageUrl(), null, null, threeWidth, threeHeight, null);
						mModulePicture_1.setOnClickListener(new OnThreePictureListener(i, bannerList));
						break;

					case 1:

						view1.setVisibility(View.VISIBLE);

						bitmapManager.loadNetwrokPics(mContext, mModulePicture_2, null,
								bannerList.get(i).getImageUrl(), null, null, threeWidth, threeHeight, null);
						mModulePicture_2.setOnClickListener(new OnThreePictureListener(i, bannerList));
						break;

					case 2:

						view2.setVisibility(View.VISIBLE);

						bitmapManager.loadNetwrokPics(mContext, mModulePicture_3, null,
								bannerList.get(i).getImageUrl(), null, null, threeWidth, threeHeight, null);
						mModulePicture_3.setOnClickListener(new OnThreePictureListener(i, bannerList));
						break;

					default:
						break;
				}
			}
		}else{

			view3.setVisibility(View.GONE);
			view5.setVisibility(View.GONE);
			mThreePictureLayout.setVisibility(View.GONE);
		}


		// The ad pager uses forumAdList, which setIndexData sets just before calling here; with no
		// ads the pager, its indicator and the divider view4 are hidden.
		if (forumAdList != null && forumAdList.size() > 0){


			mMyViewPagerMode.initViewPager(getFragmentList(forumAdList));
			mMyViewPagerMode.startLoop();
		}else{
			mViewpager.setVisibility(View.GONE);
			mCircleIndicator.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
		}
	}


	/**
	 * Builds one ForumViewPagerFragment per ad, each carrying its ad under the "forum_ad"
	 * argument. Returns null for a null or empty list, which initPublicModule avoids by checking
	 * the list first.
	 */
	private List<Fragment> getFragmentList(List<AppAdvEntity> adList){
		if(adList == null || adList.isEmpty())
			return null;

		List<Fragment> fragmentList = new ArrayList<>();

		for(int i=0;i<adList.size();i++){
			Fragment fragment = mMyViewPagerMode.instantiateFragment(i, new ForumViewPagerFragment());
			Bundle bundle = new Bundle();
			bundle.putSerializable("forum_ad",adList.get(i));
			fragment.setArguments(bundle);
			fragmentList.add(fragment);
		}
		return fragmentList;
	}


	/**
	 * Keeps the list and the index so each tile opens its own banner's title and mapping when
	 * tapped.
	 */
	private class OnThreePictureListener implements View.OnClickListener {
		private int mPosition;
		private List<ForumBBsAdBean> mForumBBsAdBenList;

		public OnThreePictureListener(int position, List<ForumBBsAdBean> forumBBsAdBenList){
			mPosition = position;
			mForumBBsAdBenList = forumBBsAdBenList;
		}

		@Override
		public void onClick(View v) {
			MappingUtils.mappingForumJump(mContext,mForumBBsAdBenList.get(mPosition).getTitle(),mForumBBsAdBenList.get(mPosition).getMapping());
		}
	}
	/**
	 * 切换论坛分类并加载对应数据
	 * @param position
	 */
	private void selectTitleGetData(int position){
		// The parent hears about the choice first; the chosen entry then becomes selEntity and the
		// loading view is shown.
		if (indexForumNewFragment != null ){
			indexForumNewFragment.onSelectTypeListener(categoryList.get(position));
		}
		AppForumCategoryEntity categoryEntity= categoryList.get(position);
		selEntity = categoryEntity ;
		loadDataView.loading();
		// Id 0 is the all-posts tab: it shows the ad area, the city-sport tile and, unless the
		// one-yuan flag is 0, the one-shop tile, then reloads the whole index. Any other id hides
		// those and the vote tile, clears the pinned posts, and asks for that category's list from
		// page 0.
		if (categoryEntity.getId() ==0){
			mTypeId = "0";
			mPage = 0 ;
			if (adPictureLayout != null){
				adPictureLayout.setVisibility(View.VISIBLE);
			}

			if (ConfigTypeUtils.getOneYuanFlag() == 0){
				forumOneshopLayout.setVisibility(View.GONE);
			}else{
				forumOneshopLayout.setVisibility(View.VISIBLE);
			}

			forumCitySportLayout.setVisibility(View.VISIBLE);
			isShowFrom = true ;
			getBBsindex();
		}else{
			isShowFrom = false ;
			mTypeId = ""+categoryEntity.getId();

			if (adPictureLayout != null){
				adPictureLayout.setVisibility(View.GONE);
			}
			forumOneshopLayout.setVisibility(View.GONE);
			forumCitySportLayout.setVisibility(View.GONE);
			forumVoteLayout.setVisibility(View.GONE);

			mPage = 0 ;
			if (stickLayout != null)
				stickLayout.removeAllViews();

			getBBsList();

		}
	}

	/**
	 * Starts again from page 0. A blank or "0" mTypeId sends the index request; any other id sends
	 * that category's list request.
	 */
	private void pullDown(){
		mPage = 0 ;
		if (StringUtils.isNullWithTrim(mTypeId)||Integer.valueOf(mTypeId)==0){
			getBBsindex();
		}else{
			getBBsList();
		}
	}

	/**
	 * Rebuilds the pinned rows from topBBsEntityList. Each row shows the post title and a pinned
	 * tag, keeps its entity as the view tag so the shared click code opens that post, and is
	 * followed by a 1 dp divider.
	 */
	private void addStickView( ){
		stickLayout.removeAllViews();
		for (int i = 0; i < topBBsEntityList.size(); i++) {
			LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_forum_main_stick,null);
			TextView stickText = (TextView) view.findViewById(R.id.forum_stick_tv);
			TextView zdFlagTv = (TextView) view.findViewById(R.id.forum_zd_flag_tv);
			int padding10 = DensityUtils.dip2px(mContext,10);
			view.setPadding(padding10,padding10,0,padding10);
			stickText.setText(topBBsEntityList.get(i).title);
			zdFlagTv.setText("置顶");
			view.setTag(topBBsEntityList.get(i));
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ForumTopBBsEntity topEntity = (ForumTopBBsEntity) v.getTag();
					ForumDetailActivity.launcher(mContext, topEntity.id, 0);
				}
			});
			stickLayout.addView(view);

			if(i!=topBBsEntityList.size()){
				View linview = new View(mContext);
				linview.setLayoutParams(new PercentFrameLayout.LayoutParams(PercentFrameLayout.LayoutParams.MATCH_PARENT,DensityUtils.dip2px(mContext,1)));
				linview.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f1));
				stickLayout.addView(linview);
			}
		}
	}

	/**
	 * Sends the like toggle for one post; the click handler passes a flag opposite to the item's
	 * current good_flag.
	 */
	private void focusForum(String userId,int forumId, int flag) {
		ForumRequestHelper.bbsForumGood(this,forumId,userId,flag);
	}

	/**
	 * Handles the search and back-to-top buttons registered with this in inflaterView. Back-to-top
	 * also resets scrollHeight, so the button stays hidden until the user scrolls past mMaxHeight
	 * again.
	 */
	@Override
	protected void widgetClick(View view) {
		super.widgetClick(view);
		switch (view.getId()) {
			case R.id.search_forum_iv:
				IntentUtils.showActivity(mContext, ForumSearchPostActivity.class);
				break;
			case R.id.go_to_top:
				mAutoRefreshLayout.scrollToPosition( 0);
				scrollHeight = 0 ;
				goToTopIv.setVisibility(View.GONE);
				break;
			default:
				break;
		}

	}


	/**
	 * 获取首页列表
	 */
	private void getBBsindex() {
		// Passes typeFetch; the other arguments are fixed and do not depend on mPage. Load-more
		// never comes here, it goes through getBBsList.
		ForumRequestHelper.bbsindex(this, typeFetch, 0, 1);
	}

	/**
	 * Requests page mPage of category mTypeId. Load-more always ends up here, including on the
	 * all-posts tab.
	 */
	private void getBBsList() {
		ForumRequestHelper.bbsforumlist(this, mTypeId, mPage, 0);
	}


	/**
	 * 设置论坛列表
	 * @param bbsList
	 */
	private void setLoadData(List<ForumBBsListBean> bbsList) {
		// A null list only marks failure. A non-null list clears forumBBsList on page 0 and then
		// appends. A page of 10 or more posts advances mPage and keeps load-more open, while fewer
		// ends it. For example, page 0 with 10 posts sets mPage to 1, and the next load-more asks
		// for page 1.
		if ( bbsList == null ) {
			loadFailure();
			mAutoRefreshLayout.onLoadMoreError();
		}
		if ( bbsList != null ) {
			postListAdapter.setIsShowFrom(isShowFrom);
			if (mPage == 0) {

				forumBBsList.clear();
			}
			if  (bbsList != null && bbsList .size()>=10){
				mPage++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			}else{
				mAutoRefreshLayout.onLoadMoreFinish();
			}

			if (bbsList != null && bbsList .size()>0){
				forumBBsList.addAll(bbsList );
			}else{
				// The empty view shows only when page 0 came back empty; an empty later page just
				// ends load-more.
				if (mPage == 0)
					loadDataView.loadNoData();
			}

			mAutoRefreshLayout.notifyDataSetChanged();

			moveToTop();
		}
	}



	/**
	 * 设置首页界面
	 * @param indexBean
	 */
	private void setIndexData( ForumBBsIndexBean indexBean){
		// Applies an index reply. It caches the categories and ads, fills the picture tiles, sets
		// the shortcut tiles and maybe the notice on page 0, replaces the pinned posts, and fills
		// the list using the same 10-post paging rule as setLoadData.
		if ( indexBean == null ) {
			loadFailure();
			mAutoRefreshLayout.onLoadMoreError();
		}
		if ( indexBean != null ) {
			postListAdapter.setIsShowFrom(isShowFrom);
			saveForumCategory(indexBean.type);
			forumAdList = indexBean.aadlist;
			initPublicModule(indexBean.badlist);

			// The shortcut tiles show only on page 0 with the all-posts tab chosen, and each
			// depends on its own flag in the reply; the one-shop tile also needs the app-wide
			// one-yuan flag.
			if (mPage==0){
				if (selEntity != null && selEntity.getId()==0){
					if (indexBean.act_flag == 0){
						forumCitySportLayout.setVisibility(View.GONE);
					}else{
						forumCitySportLayout.setVisibility(View.VISIBLE);
					}
					if (indexBean.vote_flag == 0){
						forumVoteLayout.setVisibility(View.GONE);
					}else{
						forumVoteLayout.setVisibility(View.VISIBLE);
					}

					if (ConfigTypeUtils.getOneYuanFlag() == 0 || indexBean.one_flag == 0){
						forumOneshopLayout.setVisibility(View.GONE);
					}else{
						forumOneshopLayout.setVisibility(View.VISIBLE);
					}


				}else{
					forumCitySportLayout.setVisibility(View.GONE);
					forumOneshopLayout.setVisibility(View.GONE);
					forumVoteLayout.setVisibility(View.GONE);
				}

				// A notice with both an id and content opens a popup over the list, unless
				// getNoticeFlag already returns true for that id.
				if (indexBean.notice != null && !StringUtils.isNullWithTrim(indexBean.notice.getId()) && !StringUtils.isNullWithTrim(indexBean.notice.getContent())){
					if (!SkinSharePreferenceUtils.getInstance(mContext).getNoticeFlag("0", indexBean.notice.getId()+"")){
						ForumNoticeWindow.showNoticeWindow(mContext,mAutoRefreshLayout,indexBean.notice);
					}
				}

			}
			// The pinned posts are replaced only when the reply includes topbbs, and they are
			// drawn only while the all-posts tab is chosen.
			if (indexBean.topbbs != null){

				topBBsEntityList.clear();
				topBBsEntityList.addAll(indexBean.topbbs);
				if (isShowFrom){
					addStickView();
				}else{
					stickLayout.removeAllViews();
				}

			}
			if (mPage == 0) {
				forumBBsList.clear();
			}
			if  (indexBean.bbslist != null &&  indexBean.bbslist.size()>0){
				forumBBsList.addAll(indexBean.bbslist);
			}
			mAutoRefreshLayout.notifyDataSetChanged();
			if  (indexBean.bbslist != null &&  indexBean.bbslist.size()>=10){
				mPage++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			}else{
				mAutoRefreshLayout.onLoadMoreFinish();
			}
			moveToTop();
		}
	}

	/**
	 * Only page 0 switches to the failure view; a failed load-more keeps the posts already shown,
	 * and callers pair this with onLoadMoreError.
	 */
	private void loadFailure(){
		if (mPage == 0)
			loadDataView.loadFailure();
	}

	/**
	 * 保存论坛类型
	 */
	private void saveForumCategory(List<AppForumCategoryEntity> category){
		// Acts only on page 0 with a non-empty category list. It stores the list in the app's home
		// result, hands it to the post adapter, posts FROUM_TYPE_UDAPTE on EventBus, sets
		// typeFetch to 0 and adds the list to the tabs; only mode 2 redraws the tab adapter.
		if ( mPage ==  0){
			HomeResultBean resultBean = mAppcation.getHomeResult();
			if (resultBean!=null&&category!=null&&category.size()>0){
				resultBean.setmForumCategory(category);
				postListAdapter.setCategoryList(category);
				EventBus.getDefault().post(Constant.ForumConstant.FROUM_TYPE_UDAPTE);
				typeFetch = 0 ;
				if (ConfigTypeUtils.getForumModelType() == 2){
					setMode2TypeData(category);

					mTopTitleModuleAdapter.notifyDataSetChanged();
				}else{
					setMode1TypeData(category);
				}

			}
		}
	}

	/**
	 * On page 0, scrolls to the top 400 ms later through mHandler, then resets scrollHeight and
	 * hides the back-to-top button.
	 */
	private void moveToTop(){
		if (mPage == 0){
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mAutoRefreshLayout.scrollToPosition( 0);
					scrollHeight = 0 ;
					goToTopIv.setVisibility(View.GONE);
				}
			}, 400);
		}
	}


	/**
	 * Finds the post by its id as text and stops at the first match. A post deletion removes the
	 * item. A reply deletion subtracts one plus the event's reply count: a count of 8 with reply
	 * count 2 gives 5, and with reply count 0 gives 7.
	 */
	private void deleteEventDispose(ForumPostDeleteEvent event,boolean isdeleteItem){
		if (forumBBsList != null && forumBBsList.size() >0){
			for (int i = 0 ; i <forumBBsList.size() ; i++){
				if ((""+forumBBsList.get(i).id).equals( event.getForumId())){
					if (isdeleteItem){
						forumBBsList.remove(i);
					}else{
						forumBBsList .get(i).comment_count = event.getReplyCount()==0?forumBBsList.get(i).comment_count-1:forumBBsList.get(i).comment_count - event.getReplyCount() -1;
					}
					mAutoRefreshLayout.notifyDataSetChanged();
					return;
				}
			}
		}
	}

	/**
	 * Asks which posts in forumBBsList the stored user liked; the reply carries a
	 * ForumLoginZanListBean and is applied in dispatchNetResponse. Nothing is sent when no user is
	 * stored.
	 */
	public void getForumBBSListFlagMethod(){
		if (mLoginBean != null){
			ForumRequestHelper.getForumBBSListFlagMethod( this , mLoginBean.id , null,forumBBsList );
		}
	}

	private void initPost(){
		// The one list behind postListAdapter; every handler in this class changes this list and
		// then asks the refresh layout to redraw.
		forumBBsList = new ArrayList<>();
		int padding = DensityUtils.dip2px(mContext, 30);
		// Width of each picture cell in a post: a third of the screen width minus 30 dp, for
		// example (1080 - 90) / 3 = 330 px at 3x density.
		int itemWidth = (BaseApplication.mScreenW - padding) / 3;
		postListAdapter = new ForumPostListAdapter(mActivity, forumBBsList, itemWidth, false);
		mAutoRefreshLayout.setAdapter(postListAdapter);
		mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// dy is positive when scrolling down and negative when scrolling up, so
				// scrollHeight follows the list's offset from the top. The ForumUtil video
				// handlers get the list on every scroll step and again once scrolling is idle.
				scrollHeight = scrollHeight + dy;
				if(scrollHeight > mMaxHeight){
					goToTopIv.setVisibility(View.VISIBLE);
				}else{
					goToTopIv.setVisibility(View.GONE);
				}
								ForumUtil.handleVideoSlidePause(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);

			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if(newState == RecyclerView.SCROLL_STATE_IDLE){
					ForumUtil.handleVideoSlidePlay(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
				}

			}
		});
		postListAdapter.setPostItemClickListener(new PostItemClickListener() {
			@Override
			public void postItemClickListener(int position) {
				// The position counts only posts, so it indexes forumBBsList directly; the detail
				// screen gets the post id as text together with its type id.
				ForumBBsListBean itemBean = forumBBsList.get(position);

				ForumDetailActivity.launcher(mContext, itemBean.id + "", itemBean.type_id);

			}
		});
		postListAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
			@Override
			public void FormHeadItemClickListener(int position) {
				ForumMyHomePageActivity.launchActivity(mContext,forumBBsList.get(position).userid);
			}
		});

		postListAdapter.setPostZanClickListener(new ForumPostListAdapter.PostZanClickListener() {

			@Override
			public void postZanClickListener(ForumBBsListBean item) {

				// Runs only after login. The user and the tapped item are stored before sending
				// because the reply handler reads both.
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean loginBean) {
						mLoginBean = loginBean;
						zanItem = item;
						showProgressDialog();
						// Sends 0 when the post is already liked and 1 otherwise, so the request
						// flips the current state.
						focusForum(mLoginBean.id,item.id, (item.good_flag ==1?0:1));
					}

				});
			}

			@Override
			public void postZanListClickListener(ForumBBsListBean item) {
				ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(item.id));
			}

		});

	}

	/**
	 * Finds the shortcut tiles and the pinned area in the header, creates topBBsEntityList, and
	 * wires pull-down to reload from page 0 and load-more to fetch the next page of the category
	 * list.
	 */
	private void addHeaderView(View headView){

		forumOneshopLayout = (RelativeLayout)headView.findViewById(R.id.llayout_forum_oneshop);
		// A one-yuan flag of 0 hides the one-shop tile from the start; selectTitleGetData and
		// setIndexData apply the same rule again later.
		if (ConfigTypeUtils.getOneYuanFlag() == 0){
			forumOneshopLayout.setVisibility(View.GONE);
		}else{
			forumOneshopLayout.setVisibility(View.VISIBLE);
		}


		forumCitySportLayout = (RelativeLayout)headView.findViewById(R.id.llayout_forum_citysport);

		forumVoteLayout = (RelativeLayout)headView.findViewById(R.id.llayout_forum_vote);

		stickLayout = (LinearLayout) headView.findViewById(R.id.llayout_stick);
		topBBsEntityList = new ArrayList<>();

		mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				scrollHeight = scrollHeight + dy;
				if(scrollHeight > mMaxHeight){
					goToTopIv.setVisibility(View.VISIBLE);
				}else{
					goToTopIv.setVisibility(View.GONE);
				}
				ForumUtil.handleVideoSlidePause(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if(newState == RecyclerView.SCROLL_STATE_IDLE){
					ForumUtil.handleVideoSlidePlay(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
				}

			}
		});
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				// typeFetch is recomputed from the cache before the reload, so the index request
				// reports whether categories are already held.
				hasGetForumCategory();
				pullDown();
			}

			@Override
			public void onLoadMore() {
				getBBsList();
			}
		});
		forumOneshopLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtils.showActivity(mContext, OneShoppingCommentActivity.class);
			}
		});
		forumCitySportLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtils.toSportForumActivity(mContext);

			}
		});



		forumVoteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReactNativeMappingUtils.voteMainPage(mContext);

			}
		});

	}
	/**
	 * Publishing goes through IndexForumFragment or ForumMappingJumpIndexActivity when one of them
	 * hosts this fragment; otherwise login is required and the publish screen opens with an empty
	 * bundle.
	 */
	private final class OnReleasePostIvClickListenerImpl implements View.OnClickListener{

		@Override
		public void onClick(View v) {

			 if (getParentFragment() != null && getParentFragment() instanceof IndexForumFragment){
				 ((IndexForumFragment)getParentFragment()).onPublishClick();
			 }else if (getActivity() != null && getActivity() instanceof ForumMappingJumpIndexActivity){
				 ((ForumMappingJumpIndexActivity)getActivity()).onPublishClick();
			 }else {
				 LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					 @Override
					 public void onLogin(LoginBean loginBean) {
						 mLoginBean = loginBean;
						 Bundle bundle = new Bundle();
						 IntentUtils.showActivity(mContext, ForumPublishPostActivity.class, bundle);
					 }
				 });
			 }
		}

	}
	/**
	 * A retry from the failure view shows loading again and resends the index request.
	 */
	private final class OnloadDataViewClickListenerImpl implements LoadDataView.FarlureClickCallBack{

		@Override
		public void onclick() {
			loadDataView.loading();
			getBBsindex();
		}
	}

}
