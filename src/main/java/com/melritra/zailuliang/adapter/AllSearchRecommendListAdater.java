/*
 * Drives one RecyclerView of mixed search results and its sticky section headers. Each
 * AllSearchRecommendTemplatesEntity carries a template code, which picks the layout and holder in
 * onCreateViewHolder and the bean cast and bind in onBindViewHolder. Its head template is used
 * twice: getHeaderId groups rows into sections with it, and onBindHeaderViewHolder turns it into a
 * section label. The constructor builds every title icon span and derives the forum picture sizes
 * from the screen width, and holders read those fields while being built or bound. Titles are
 * assembled as text with bracketed markers that icon spans then cover, and the shared keyword
 * field is painted red inside them. Taps either open a detail activity directly or go to the
 * callback fields set by the owning screen; a null callback leaves the tap without effect.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.allsearch.RecommendSearchResultFragment;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.activity.news.NewsAtlasPhotoActivity;
import com.melritra.zailuliang.activity.news.NewsDetailsActivity;
import com.melritra.zailuliang.activity.rebate.TaobaoProdDetailsActivity;
import com.melritra.zailuliang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayProductDetailActivity;
import com.melritra.zailuliang.activity.yellowpage.YellowPageDetailActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostThemeAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostVoteAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostVoteBarAdapter;
import com.melritra.zailuliang.adapter.news.NewsAtlasPictureAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.AllSearchRecommendTemplatesEntity;
import com.melritra.zailuliang.data.database.NewsReadHistoryDB;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.find.AllSearchRecommendFindProdListBean;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.information.InformationAllSearchItemBean;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsReadDBBean;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsBean;
import com.melritra.zailuliang.data.recruit.RecruitWelfareBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.enums.RebateTypeBySort;
import com.melritra.zailuliang.listener.ForumCollectDeleteListener1;
import com.melritra.zailuliang.listener.OnTouchInvalidPositionListener;
import com.melritra.zailuliang.listener.PostAdminItemClickListener1;
import com.melritra.zailuliang.listener.PostItemCallBack1;
import com.melritra.zailuliang.listener.forum.PostZanCallBack1;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LinkMovementMethodOverride;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.ForumPostGridView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.LoadingImgView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.dialog.YellowPageCallPhoneDialog;
import com.melritra.zailuliang.view.dialog.YellowPageCallTwoPhoneDialog;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 搜索推荐的内容
 * Adapter for the mixed search-recommend list, with sticky headers. Rows can be Taobao goods,
 * yellow-page shops or forum posts, and each header opens the page for its template.
 * 搜索结果页 推广
 * Adapter that feeds a recycler list of forum and search posts, with view holders
 * for the header, sport and vote post layouts and their click handling and data binding.
 * Feeds one RecyclerView and also supplies sticky header holders through StickyHeaderAdapter, so
 * rows and headers are built by separate holder classes below.
 * Recycler adapter for search recommendations with sticky section headers. A tap on a header asks
 * to switch to that header's page.
 * Search recommendation list adapter. Its section headers are bound through HeaderHolder for
 * sticky display.
 * This adapter lists search results under sticky section headers: job rows and other information
 * rows. Each has its own holder.
 * Adapter for the recommended search results whose headers are built through StickyHeaderAdapter.
 * Both holders use the outer mContext while being constructed, so it must be set before any holder
 * is created.
 */
public class AllSearchRecommendListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<AllSearchRecommendListAdater.HeaderHolder> {

	/**
	 * Header id that getHeaderId returns when dataBeans is empty, so the sticky header code still
	 * gets a value without any list lookup.
	 */
	public static final int NULL_TYPE = -999;

	/**
	 * Template codes that getItemViewType returns straight from each entity. The values 1 to 7 are
	 * also the head templates that onBindHeaderViewHolder turns into section names, and 1, 2, 3
	 * and 5 additionally act as row types with their own holders.
	 */
	public static final int SEARCH_TYPE_SHOP = 1;
	public static final int SEARCH_TYPE_PRO = 2;
	public static final int SEARCH_TYPE_TAOBAO = 3;// 逛淘宝
	/**
	 * The bare value 4 has no branch in onCreateViewHolder; only the sub-codes 401 (jobs) and 402
	 * (other information) build rows, so a row carrying 4 itself gets the empty placeholder
	 * holder.
	 */
	public static final int SEARCH_TYPE_INFOMATION = 4;// 信息流
	public static final int SEARCH_TYPE_INFOMATION_RECRUIT = 401;// 信息流
	public static final int SEARCH_TYPE_INFOMATION_OTHER = 402;// 信息流
	public static final int SEARCH_TYPE_YELLOW = 5;// 黄页
	/**
	 * Like 4, the bare value 6 has no row holder; news rows use the 601 to 608 codes below, and 6
	 * appears only as a head template.
	 */
	public static final int SEARCH_TYPE_NEWS = 6;
	/**
	 * The bare value 7 is used only as a head template; forum rows use the 701 to 707 codes.
	 */
	public static final int SEARCH_TYPE_FORUM = 7;//论坛
	/**
	 * 701 and 702 use the older forum layouts bound by SportAndThemeHolder and VoteHolder; 703 to
	 * 707 use the newer layouts and share setPublicViewData and setTitleAndContent.
	 */
	public static final int SEARCH_TYPE_FORUM_ONE_SPORTANDTHEME = 701;//论坛
	public static final int SEARCH_TYPE_FORUM_ONE_VOTE = 702;//论坛
	public static final int SEARCH_TYPE_FORUM_TWO_SPORT = 703;//论坛
	public static final int SEARCH_TYPE_FORUM_TWO_VOTE = 704;//论坛
	public static final int SEARCH_TYPE_FORUM_TWO_THEME_PIC = 705;//论坛2.0 帖子类型==图帖
	public static final int SEARCH_TYPE_FORUM_TWO_THEME_VIDEO = 706;//论坛2.0 帖子类型==视频帖
	public static final int SEARCH_TYPE_FORUM_TWO_THEME = 707;

	/**
	 * News row codes, each tied to its own holder. The three-picture code 603 inflates the same
	 * atlas layout as 602 but is bound by a different holder.
	 */
	public static final int SEARCH_NEWS_VIDEO_TYPE = 601;
	public static final int SEARCH_NEWS_PICTURE_TYPE = 602;

	public static final int SEARCH_NEWS_THREE_PICTURE_TYPE = 603;
	public static final int SEARCH_NEWS_SINGLE_PICTURE_TYPE = 604;

	public static final int SEARCH_NEWS_EPISODE_SINGLE_PICTURE_TYPE = 605;
	public static final int SEARCH_NEWS_EPISODE_VIDEO_TYPE = 606;
	public static final int SEARCH_NEWS_TXT_TYPE = 607;
	public static final int SEARCH_NEWS_SHORT_VIDEO_TYPE = 608;


	/**
	 * Read only inside the VoteHolder and SportAndThemeHolder constructors to show or hide their
	 * divider views, so changing it later reaches only holders created afterwards.
	 */
	private boolean isShowLine = false;
	/**
	 * When true, setPublicViewData fills the type view with a coloured 'from' line built from the
	 * post's type_name; when false it clears that view.
	 */
	private boolean isShowForm = true;
	private View.OnClickListener clickListener;
	private LayoutInflater mInflater;
	/**
	 * The same list serves rows and sticky headers. The adapter keeps the caller's list by
	 * reference, so changes to it only show after the caller notifies the adapter.
	 */
	private List<AllSearchRecommendTemplatesEntity> dataBeans;
	/**
	 * Used by every holder, listener and span builder. It is also cast to BaseActivity when the
	 * yellow-page call dialogs open, so it has to be such an activity for those taps to work.
	 */
	private Context mContext;

	/**
	 * Forum 1.0 grid width and single-cell width, derived once in initForumParams from the screen
	 * width and read by the 1.0 holder constructors.
	 */
	private int gvwidth;
	private int threePictureWidth;
	/**
	 * Forum 1.0 video box width and height; the height is 56% of the width and is the only size
	 * applied to the box.
	 */
	private int mVideoWidth;
	private int mVideoHeight;

	/**
	 * Callbacks from the owning screen. Every click path checks its own callback for null first,
	 * so leaving one unset makes that tap do nothing.
	 */
	private PostItemCallBack1 mPostItemCallBack;
	private PostAdminItemClickListener1 mAdminItemClickListener;
    //收藏删除的回调监听
	private ForumCollectDeleteListener1 mCollectDeleteListener;
	private View.OnClickListener mTaoBaoShareOnClick;
	private View.OnClickListener mHeadClickListener;
	private PostZanCallBack1 mPostZanCallBack;
	/**
	 * Gates the admin bars in all forum rows and whether setAdminClick attaches
	 * AdminItemClickListener instances, so its value must be final before holders are built.
	 */
	private boolean isAdmin;
    // 主题
	// 推荐
	// 置顶
	private VerticalImageSpan forum_compImageSpan, forum_recomImageSpan;
	/**
	 * Forum 2.0 digest and recommend icon spans built by initFlagImg2; the digest span covers the
	 * '[#compe]' marker in setTitleAndContent.
	 */
	private VerticalImageSpan forum2_compImageSpan, forum2_recomImageSpan;
	//报名
	// 投票
	// 单选
	// 多选
	// 结束Icon
	//进行中Icon
	private VerticalImageSpan forum_sportImageSpan, forum_voteImageSpan, forum_radioImageSpan, forum_overImageSpan, forum_ingImageSpan, forum_multipleImageSpan;

	/**
	 * Drawable and span for the information recommend marker, sized to the drawable's own
	 * intrinsic bounds. setTitleAndContent also lays this same span over the forum '[#recomm]'
	 * marker.
	 */
	private Drawable recomDrawable;
	private VerticalImageSpan recomImageSpan;
	/**
	 * Marker texts written into titles and then covered by image spans. The span end is the marker
	 * start plus the marker length, so these strings and the places that write them must match
	 * exactly.
	 */
	private static final String INFORMATION_RECOM_FLAG = "[#recom]";
	private static final String PRAT_TIME_FLAG = "[#parttime]";
	private static final String TO_TOP_FLAG = "[#top]";
	/**
	 * Part-time and pinned icons for job titles, each 15dp high with width scaled by the
	 * drawable's aspect ratio.
	 */
	private VerticalImageSpan mPartTimeImageSpan;
	private VerticalImageSpan toTopImageSpan;
	/**
	 * Forum 2.0 video box size and margins, set in initForumParams and applied once when each
	 * ForumThemeVideoHolder is built.
	 */
	private int pictureWidth;
	private int pictureHeight;
	private int leftMargin, rightMargin, topMargin;
    /**
     * Search term highlighted in goods titles and in yellow-page names and numbers.
     * Used both as the header text and as the highlight target in titles. Null or blank disables
     * highlighting.
     */
	//搜索关键字
	private String keyword;
	/**
	 * Passed to Util.setForumTypeColor to pick the colour of a post's type name in the 'from'
	 * line; the fallback colour given there is mine_order_alipay_bg.
	 */
	private List<AppForumCategoryEntity> categoryList;
	private ForumPostListAdapter.PostZanClickListener postZanClickListener;
	/**
	 * Receives the head template of a tapped sticky header so the owning page can switch to that
	 * section; also reachable through its getter and setter.
	 */
	RecommendSearchResultFragment.PageSwitch onPageSwitchCallBack;
    /**
     * Factor applied to commissionRate × real price to get the commission amount shown on Taobao
     * rows.
     */
    private static final double DOUBLE = 0.01;


	/**
	 * Keeps the given list by reference and builds all spans and sizes once. The holders read
	 * these fields in their constructors and bind methods, so everything here has to run before
	 * the first holder is created.
	 */
	public AllSearchRecommendListAdater(Context context, List<AllSearchRecommendTemplatesEntity> rlist) {
		dataBeans = rlist;
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// Unlike the other icons, this one keeps the drawable's intrinsic width and height instead
		// of being scaled to a fixed height.
		recomDrawable = context.getResources().getDrawable(R.drawable.information_recom_flag_iv);
		recomDrawable.setBounds(0, 0, recomDrawable.getIntrinsicWidth(), recomDrawable.getIntrinsicHeight());
		recomImageSpan = new VerticalImageSpan(recomDrawable);

		Drawable partTimeDrawable = context.getResources().getDrawable(R.drawable.recruit_parttime_img);
		// The part-time icon is 15dp high and its width keeps the drawable's aspect ratio. At
		// density 3 the height is 45px, and a 120 by 40 drawable gets width 45 × 120 / 40 = 135px.
		int partTimeLength = DensityUtils.dip2px(context, 15);
		partTimeDrawable.setBounds(0, 0, (partTimeLength * partTimeDrawable.getMinimumWidth()) / partTimeDrawable.getMinimumHeight(), partTimeLength);
		mPartTimeImageSpan = new VerticalImageSpan(partTimeDrawable);

		Drawable topDrawable = context.getResources().getDrawable(R.drawable.recruit_totop_img);
		int topLength = DensityUtils.dip2px(context, 15);
		topDrawable.setBounds(0, 0, (topLength * topDrawable.getMinimumWidth()) / topDrawable.getMinimumHeight(), topLength);
		toTopImageSpan = new VerticalImageSpan(topDrawable);
		// initForumParams reads mContext for sizes and drawables, so mContext must already be
		// assigned above.
		initForumParams();
		// Fills the four product-tag spans. Their field initializers to null run before this
		// constructor body, so the values set here are the ones that remain.
		initProParams(context);
	}

	/*论坛 1.0处理*/
	private void initForumParams() {
		// Padding grows with the screen at 110/640 of its width. On a 1080px screen at density 3:
		// padding 185, gvwidth 1080 − 60 − 185 = 835, and threePictureWidth (835 − 30) / 3 = 268.
		int padding = (int) ((110.0F * DensityUtils.getScreenW(mContext)) / 640.0F);
		gvwidth = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20) - padding;
		threePictureWidth = (gvwidth - DensityUtils.dip2px(mContext, 10)) / 3;
		// The video box is the screen width minus 65dp. On a 1080px screen at density 3 that is
		// 1080 − 60 − 135 = 885, and the height on the next line is 885 × 560 / 1000 = 495.
		mVideoWidth = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20) - DensityUtils.dip2px(mContext, 45);
		mVideoHeight = (mVideoWidth * 560) / 1000;
		isAdmin = isAdmin;
		initFlagImg();
		/*论坛 2.0处理*/
		pictureWidth = BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 75);
		pictureHeight = (int) ((pictureWidth * 310.0F) / 570.0F);
		// Margins for the forum 2.0 video box: 45dp left, 30dp right and 5dp top, with no bottom
		// margin.
		leftMargin = DensityUtils.dip2px(mContext, 45);
		rightMargin = DensityUtils.dip2px(mContext, 30);
		topMargin = DensityUtils.dip2px(mContext, 5);
		initFlagImg2();
	}

	/**
	 * Builds the forum 2.0 digest and recommend icons at a 15dp height, each with width scaled to
	 * keep its drawable's proportions.
	 */
	private void initFlagImg2() {
		Drawable compDrawable = mContext.getResources().getDrawable(R.drawable.forum_2_post_digest_icon);
		int imageLength = DensityUtils.dip2px(mContext, 15);
		compDrawable.setBounds(0, 0, (imageLength * compDrawable.getMinimumWidth()) / compDrawable.getMinimumHeight(), imageLength);
		forum2_compImageSpan = new VerticalImageSpan(compDrawable);

		// This local shadows the recomDrawable field, which keeps holding the information
		// recommend icon.
		Drawable recomDrawable = mContext.getResources().getDrawable(R.drawable.forum_2_post_recommed_icon);
		recomDrawable.setBounds(0, 0, (imageLength * recomDrawable.getMinimumWidth()) / recomDrawable.getMinimumHeight(), imageLength);
		forum2_recomImageSpan = new VerticalImageSpan(recomDrawable);
	}

	//处理商品的一些参数
	private void initProParams(Context context) {
		//拼团购
		Drawable groupBuyDrawable = context.getResources().getDrawable(R.drawable.ebussiness_pt_flag);
		// All four product-tag icons are squares of 13dp per side, whatever the drawables' own
		// proportions, so they line up with the product name text.
		int backImageLength = DensityUtils.dip2px(context, 13);
		groupBuyDrawable.setBounds(0, 0, backImageLength, backImageLength);
		mGroupBuySpan = new VerticalImageSpan(groupBuyDrawable);

		//快速拼团
		Drawable spellGroupDrawable = context.getResources().getDrawable(R.drawable.ebussiness_ptnew_flag);
		spellGroupDrawable.setBounds(0, 0, backImageLength, backImageLength);
		mSpellGroupBuySpan = new VerticalImageSpan(spellGroupDrawable);

		//秒杀
		Drawable spikedDrawable = context.getResources().getDrawable(R.drawable.ebussiness_ms_flag);
		spikedDrawable.setBounds(0, 0, backImageLength, backImageLength);
		mSpikedSpan = new VerticalImageSpan(spikedDrawable);

		//商联
		Drawable bussinessDrawable = context.getResources().getDrawable(R.drawable.ebussiness_sl_flag);
		bussinessDrawable.setBounds(0, 0, backImageLength, backImageLength);
		mBussinessSpan = new VerticalImageSpan(bussinessDrawable);
	}

	/**
	 * Builds the forum 1.0 title icons, each 15dp high with width scaled to the drawable's aspect
	 * ratio; both setImageTypeFlag methods lay them over their markers.
	 */
	private void initFlagImg() {
		Drawable compDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_digest_icon);
		int imageLength = DensityUtils.dip2px(mContext, 15);
		compDrawable.setBounds(0, 0, (imageLength * compDrawable.getMinimumWidth()) / compDrawable.getMinimumHeight(), imageLength);
		forum_compImageSpan = new VerticalImageSpan(compDrawable);

		Drawable recomDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
		recomDrawable.setBounds(0, 0, (imageLength * recomDrawable.getMinimumWidth()) / recomDrawable.getMinimumHeight(), imageLength);
		forum_recomImageSpan = new VerticalImageSpan(recomDrawable);

		Drawable sportDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_sport_icon);
		sportDrawable.setBounds(0, 0, (imageLength * sportDrawable.getMinimumWidth()) / sportDrawable.getMinimumHeight(), imageLength);
		forum_sportImageSpan = new VerticalImageSpan(sportDrawable);

		Drawable voteDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_vote_icon);
		voteDrawable.setBounds(0, 0, (imageLength * voteDrawable.getMinimumWidth()) / voteDrawable.getMinimumHeight(), imageLength);
		forum_voteImageSpan = new VerticalImageSpan(voteDrawable);

		Drawable radioDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_radio_icon);
		radioDrawable.setBounds(0, 0, (imageLength * radioDrawable.getMinimumWidth()) / radioDrawable.getMinimumHeight(), imageLength);
		forum_radioImageSpan = new VerticalImageSpan(radioDrawable);


		Drawable overDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_over_icon);
		overDrawable.setBounds(0, 0, (imageLength * overDrawable.getMinimumWidth()) / overDrawable.getMinimumHeight(), imageLength);
		forum_overImageSpan = new VerticalImageSpan(overDrawable);

		Drawable ingDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_ing_icon);
		ingDrawable.setBounds(0, 0, (imageLength * ingDrawable.getMinimumWidth()) / ingDrawable.getMinimumHeight(), imageLength);
		forum_ingImageSpan = new VerticalImageSpan(ingDrawable);

		Drawable multipleDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_multiple_icon);
		multipleDrawable.setBounds(0, 0, (imageLength * multipleDrawable.getMinimumWidth()) / multipleDrawable.getMinimumHeight(), imageLength);
		forum_multipleImageSpan = new VerticalImageSpan(multipleDrawable);

	}

	public RecommendSearchResultFragment.PageSwitch getOnPageSwitchCallBack() {
		return onPageSwitchCallBack;
	}

	public void setOnPageSwitchCallBack(RecommendSearchResultFragment.PageSwitch onPageSwitchCallBack) {
		this.onPageSwitchCallBack = onPageSwitchCallBack;
	}

	public String getKeyword() {
		return keyword;
	}

	/**
	 * Rows and headers bound before this call keep their old highlighting and header text until
	 * they are bound again.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public List<AllSearchRecommendTemplatesEntity> getDataBeans() {
		return dataBeans;
	}

	/**
	 * Replaces only the list reference; the caller has to notify the adapter for rows and headers
	 * to refresh from the new list.
	 */
	public void setDataBeans(List<AllSearchRecommendTemplatesEntity> dataBeans) {
		this.dataBeans = dataBeans;
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	public void setmHeadClickListener(View.OnClickListener mHeadClickListener) {
		this.mHeadClickListener = mHeadClickListener;
	}

	/**
	 * No bounds check here, so the position must lie inside dataBeans.
	 */
	public AllSearchRecommendTemplatesEntity getItemObj(int position) {
		return dataBeans.get(position);
	}

	/**
	 * The entity's template value is used directly as the view type, so onCreateViewHolder and
	 * onBindViewHolder must agree on the same table of codes.
	 */
	@Override
	public int getItemViewType(int position) {
		AllSearchRecommendTemplatesEntity itemObj = getItemObj(position);
		return itemObj.getTemplate();
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows, so the adapter can be created before data arrives.
		return dataBeans == null ? 0 : dataBeans.size();
	}

	/**
	 * Sticky section header whose click asks the owning page to switch to that section's template.
	 * 分组头部, 点击切换到对应页面
	 * Section header holder. Tapping it passes the entity's head template to the page-switch
	 * callback.
	 * This is the sticky section header. Clicking it passes the section's head template to the
	 * page-switch callback.
	 * Header row. A click forwards the head template of the entity tagged on the row to
	 * onPageSwitchCallBack. Nothing happens when the tag or the callback is missing.
	 */
	//头
	class HeaderHolder extends RecyclerView.ViewHolder {
		public TextView headernameTv;
		public TextView keywordTv;
		public View moreItemLayout;

		/**
		 * The listener is attached once per header view. It reads the entity from the tag that
		 * onBindHeaderViewHolder sets on each bind, so a recycled header always reports the
		 * section it currently shows.
		 */
		public HeaderHolder(View v) {
			super(v);
			moreItemLayout = v.findViewById(R.id.item_more_btn);
			headernameTv = (TextView) v.findViewById(R.id.item_name);
			keywordTv = (TextView) v.findViewById(R.id.item_keyword);
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A header bound before any entity was tagged has no tag, and the tap is
					// ignored.
					AllSearchRecommendTemplatesEntity entity = (AllSearchRecommendTemplatesEntity) v.getTag(R.id.selected_position);
					if (null != entity) {
						int type = entity.getHeadTemplate();
						if (null != onPageSwitchCallBack) {
							onPageSwitchCallBack.onCallBack(type);
						}
					}
				}
			});
		}
	}

	//拼团购标签
	private final String GROUP_BUY_TAG = "[groupbuy]";
	//秒杀标签
	private final String SPIKE_TAG = "[spike]";
	//商联标签
	private final String BUSSINESS_ALL_TAG = "[bussinessall]";
	/**
	 * Marker for the quick group-buy icon, covered by mSpellGroupBuySpan in ShopHolder.setProName.
	 */
	private final String BUSSINESS_SPELLGROUP_TAG = "[spellgroupbuy]";

	/**
	 * Filled by initProParams during construction, then used by ShopHolder.setProName to cover its
	 * purchase-type markers.
	 */
	private VerticalImageSpan mGroupBuySpan = null;
	private VerticalImageSpan mSpellGroupBuySpan = null;
	private VerticalImageSpan mSpikedSpan = null;
	private VerticalImageSpan mBussinessSpan = null;
	/**
     * Each holder reads this once in its constructor, so it must be set before the first holder is
     * created. Reassigning it later does not reach holders that already exist.
	 * Opens a news item from the NewsListBean stored as the view's tag. Types 3, 4 and 5 are
	 * passed through to the details page, type 2 opens the photo atlas, and every other type,
	 * including unknown ones, opens details as type 1.
	 */
	public View.OnClickListener newsItemClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// A view with no tag, or a tag of another class, makes the tap do nothing.
			if (null != view.getTag()) {
				if (view.getTag() instanceof NewsListBean) {
					NewsListBean data = (NewsListBean) view.getTag();
					if (data.type == 5) {
						NewsDetailsActivity.laucnher(mContext, 5, data);
					} else if (data.type == 4) {
						NewsDetailsActivity.laucnher(mContext, 4, data);
					} else if (data.type == 3) {
						NewsDetailsActivity.laucnher(mContext, 3, data);
					} else if (data.type == 2) {
						NewsAtlasPhotoActivity.luanchActivity(mContext, data);
					} else {
						NewsDetailsActivity.laucnher(mContext, 1, data);
					}
				}
			}

		}
	};


    /**
     * Maps each template code to a layout and holder. Any code without a branch, including the
     * bare 4, 6 and 7, gets the empty placeholder holder, so an unknown template shows as a blank
     * row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SEARCH_TYPE_SHOP) {
            View view = mInflater.inflate(R.layout.search_recommend_store_item_layout, parent, false);
            return new StoreHolder(view);
        } else if (viewType == SEARCH_TYPE_PRO) {
            View view = mInflater.inflate(R.layout.search_recommend_shop_item_layout, parent, false);
            return new ShopHolder(view);
        } else if (viewType == SEARCH_TYPE_TAOBAO) {
            View view = mInflater.inflate(R.layout.taobao_list_item, parent, false);
            return new TaoListHolder(view);
        } else if (viewType == SEARCH_TYPE_INFOMATION_RECRUIT) {
            View view = mInflater.inflate(R.layout.recruit_item_job_search_layout, parent, false);
            return new JobSearchHolder(view);
        } else if (viewType == SEARCH_TYPE_INFOMATION_OTHER) {
            View view = mInflater.inflate(R.layout.allsearch_recommend_information_item_public_layout, parent, false);
            return new InformationOtherViewHolder(view);
        } else if (viewType == SEARCH_TYPE_YELLOW) {
            View view = mInflater.inflate(R.layout.yellowpage_item_list, parent, false);
            return new YellowPageHolder(view);
        } else if (viewType == SEARCH_NEWS_VIDEO_TYPE) {//视频格式
            View view = mInflater.inflate(R.layout.news_item_collect_video_layout, parent, false);
            return new NewsVideoHolder(view);
        } else if (viewType == SEARCH_NEWS_PICTURE_TYPE) {//图集格式
            View view = mInflater.inflate(R.layout.news_item_collect_atlas_layout, parent, false);
            return new NewsAtlasHolder(view);
        } else if (viewType == SEARCH_NEWS_THREE_PICTURE_TYPE) {//三图格式

            // Same atlas layout as the 602 branch above; only the holder, and so the column setup
            // and tap target, differ.
            View view = mInflater.inflate(R.layout.news_item_collect_atlas_layout, parent, false);
            return new NewsTextMorePictureHolder(view);
        } else if (viewType == SEARCH_NEWS_SINGLE_PICTURE_TYPE) {//单图格式
            View view = mInflater.inflate(R.layout.news_item_collect_picture_right, parent, false);
            return new NewsRightPictureHolder(view);
        } else if (viewType == SEARCH_NEWS_EPISODE_SINGLE_PICTURE_TYPE) {//连续剧的单图模式
            View view = mInflater.inflate(R.layout.news_item_collect_episode_picture, parent, false);
            return new EpisodePictureHolder(view);
        } else if (viewType == SEARCH_NEWS_EPISODE_VIDEO_TYPE) {//连续剧的视频
            // Reuses the plain news video layout; EpisodeVideoHolder then sizes its picture to a
            // third of the screen width.
            View view = mInflater.inflate(R.layout.news_item_collect_video_layout, parent, false);
            return new EpisodeVideoHolder(view);
        } else if (viewType == SEARCH_NEWS_TXT_TYPE) {//文字

            View view = LayoutInflater.from(mContext).inflate(R.layout.news_item_collect_alltext, parent, false);
            return new NewsAllTextHolder(view);
        } else if (viewType == SEARCH_TYPE_FORUM_ONE_SPORTANDTHEME) {//运动，主题
            View view = mInflater.inflate(R.layout.item_forum_post_theme_for_search, parent, false);
            return new SportAndThemeHolder(view);
        } else if (viewType == SEARCH_TYPE_FORUM_ONE_VOTE) {//投票
            View view = mInflater.inflate(R.layout.item_forum_post_vote, parent, false);
            return new VoteHolder(view);
        } else if (viewType == SEARCH_TYPE_FORUM_TWO_SPORT) {//运动
            View view = mInflater.inflate(R.layout.forum_item_2_sport_post, parent, false);
            return new ForumSportHolder(view);
        } else if (viewType == SEARCH_TYPE_FORUM_TWO_VOTE) {//投票
            View view = mInflater.inflate(R.layout.forum_item_2_vote_post, parent, false);
            return new ForumVoteHolder(view);
        } else if (viewType == SEARCH_TYPE_FORUM_TWO_THEME_PIC) {//主题三图
            View view = mInflater.inflate(R.layout.forum_item_2_theme_picture, parent, false);
            return new ForumThemePictureHolder(view);
        } else if (viewType == SEARCH_TYPE_FORUM_TWO_THEME_VIDEO) {//主题视频
            View view = mInflater.inflate(R.layout.allsearch_recommend_forum_item_2_theme_video, parent, false);
            return new ForumThemeVideoHolder(view);
        } else if (viewType == SEARCH_TYPE_FORUM_TWO_THEME) {//主题文字
            View view = mInflater.inflate(R.layout.forum_item_2_theme_post_txt, parent, false);
            return new ForumThemeTxtHolder(view);
        } else {
            // Inflated without a parent, so the layout parameters declared on the XML root are not
            // applied to this placeholder.
            View view = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
            return new EmptyViewHolder(mContext, view);
        }
    }


    /**
     * Reads the type again from the entity and casts the template data to the bean class that type
     * expects, so a template whose data is of another class fails the cast. Types without a branch
     * here bind nothing, which matches the placeholder holder.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int postion) {
        int viewtype = getItemViewType(postion);
        AllSearchRecommendTemplatesEntity chooseentity = getItemObj(postion);
        if (viewtype == SEARCH_TYPE_SHOP) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_SHOP");
            AppRecommendedShopEntity shopmall = (AppRecommendedShopEntity) chooseentity.getTempleteData();
            ((StoreHolder) holder).refreshData(shopmall);
        } else if (viewtype == SEARCH_TYPE_PRO) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_PRO");
            AllSearchRecommendFindProdListBean prolist = (AllSearchRecommendFindProdListBean) chooseentity.getTempleteData();
            ((ShopHolder) holder).refreshData(prolist);
        } else if (viewtype == SEARCH_TYPE_TAOBAO) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_TAOBAO");
            TaobaoGoodsBean taobaoGoodsBean = (TaobaoGoodsBean) chooseentity.getTempleteData();
            ((TaoListHolder) holder).refreshData(taobaoGoodsBean);
        } else if (viewtype == SEARCH_TYPE_INFOMATION_RECRUIT) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_INFOMATION_RECRUIT");
            InformationAllSearchItemBean informationAllSearchItemBean = (InformationAllSearchItemBean) chooseentity.getTempleteData();
            ((JobSearchHolder) holder).refreshData(informationAllSearchItemBean);
        } else if (viewtype == SEARCH_TYPE_INFOMATION_OTHER) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_INFOMATION_OTHER");
            InformationAllSearchItemBean informationAllSearchItemBean = (InformationAllSearchItemBean) chooseentity.getTempleteData();
            ((InformationOtherViewHolder) holder).refreshData(informationAllSearchItemBean);
        } else if (viewtype == SEARCH_TYPE_YELLOW) {//电话本
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_YELLOW");
            YellowPageBean540 yellowPageBean = (YellowPageBean540) chooseentity.getTempleteData();
            ((YellowPageHolder) holder).refreshData(yellowPageBean);
        }//资讯的显示模式
        else if (viewtype == SEARCH_NEWS_VIDEO_TYPE) {//视频格式
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_NEWS_VIDEO_TYPE");
            // All news variants carry a NewsListBean; only the holder and so the layout handling
            // differ.
            NewsListBean newsListBean = (NewsListBean) chooseentity.getTempleteData();
            ((NewsVideoHolder) holder).initData(newsListBean);
        } else if (viewtype == SEARCH_NEWS_PICTURE_TYPE) {//图集格式
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_NEWS_PICTURE_TYPE");
            NewsListBean newsListBean = (NewsListBean) chooseentity.getTempleteData();
            ((NewsAtlasHolder) holder).initData(newsListBean);
        } else if (viewtype == SEARCH_NEWS_THREE_PICTURE_TYPE) {//三图格式
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_NEWS_THREE_PICTURE_TYPE");
            NewsListBean newsListBean = (NewsListBean) chooseentity.getTempleteData();
            ((NewsTextMorePictureHolder) holder).initData(newsListBean);
        } else if (viewtype == SEARCH_NEWS_SINGLE_PICTURE_TYPE) {//单图格式
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_NEWS_SINGLE_PICTURE_TYPE");
            NewsListBean newsListBean = (NewsListBean) chooseentity.getTempleteData();
            ((NewsRightPictureHolder) holder).initData(newsListBean);
        } else if (viewtype == SEARCH_NEWS_EPISODE_SINGLE_PICTURE_TYPE) {//连续剧的单图模式
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_NEWS_EPISODE_SINGLE_PICTURE_TYPE");
            NewsListBean newsListBean = (NewsListBean) chooseentity.getTempleteData();
            ((EpisodePictureHolder) holder).initData(newsListBean);
        } else if (viewtype == SEARCH_NEWS_EPISODE_VIDEO_TYPE) {//连续剧的视频
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_NEWS_EPISODE_VIDEO_TYPE");
            NewsListBean newsListBean = (NewsListBean) chooseentity.getTempleteData();
            ((EpisodeVideoHolder) holder).initData(newsListBean);
        } else if (viewtype == SEARCH_NEWS_TXT_TYPE) {//文字
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_NEWS_TXT_TYPE");
            NewsListBean newsListBean = (NewsListBean) chooseentity.getTempleteData();
            ((NewsAllTextHolder) holder).initData(newsListBean);
        }//论坛的显示模式
        else if (viewtype == SEARCH_TYPE_FORUM_ONE_SPORTANDTHEME) {

            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_ONE_SPORTANDTHEME");
            // All forum variants carry a ForumBBsListBean and differ only in the holder that binds
            // it.
            ForumBBsListBean bbsListBean = (ForumBBsListBean) chooseentity.getTempleteData();
            ((SportAndThemeHolder) holder).initData(bbsListBean);
        } else if (viewtype == SEARCH_TYPE_FORUM_ONE_VOTE) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_ONE_VOTE");
            ForumBBsListBean bbsListBean = (ForumBBsListBean) chooseentity.getTempleteData();
            ((VoteHolder) holder).initData(bbsListBean);
        } else if (viewtype == SEARCH_TYPE_FORUM_TWO_SPORT) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_SPORT");
            ForumBBsListBean bbsListBean = (ForumBBsListBean) chooseentity.getTempleteData();
            ((ForumSportHolder) holder).initData(bbsListBean);
        } else if (viewtype == SEARCH_TYPE_FORUM_TWO_VOTE) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_VOTE");
            ForumBBsListBean bbsListBean = (ForumBBsListBean) chooseentity.getTempleteData();
            ((ForumVoteHolder) holder).initData(bbsListBean);
        } else if (viewtype == SEARCH_TYPE_FORUM_TWO_THEME_PIC) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_THEME_PIC");
            ForumBBsListBean bbsListBean = (ForumBBsListBean) chooseentity.getTempleteData();
            ((ForumThemePictureHolder) holder).initData(bbsListBean);
        } else if (viewtype == SEARCH_TYPE_FORUM_TWO_THEME_VIDEO) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_THEME_VIDEO");
            ForumBBsListBean bbsListBean = (ForumBBsListBean) chooseentity.getTempleteData();
            ((ForumThemeVideoHolder) holder).initData(bbsListBean);
        } else if (viewtype == SEARCH_TYPE_FORUM_TWO_THEME) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_THEME");
            ForumBBsListBean bbsListBean = (ForumBBsListBean) chooseentity.getTempleteData();
            ((ForumThemeTxtHolder) holder).initData(bbsListBean);
        }


    }


    /**
     * Text-only news row: title with read-state colour and keyword highlight, the time, and a root
     * layout opened through newsItemClick.
     */
    private class NewsAllTextHolder extends RecyclerView.ViewHolder {


        TextView newsItemTitleTv;
        TextView newsTopImgTv;
        TextView newsTimeTv;
        LinearLayout newsItemRootLayout;

        public NewsAllTextHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            // The listener is set once here; initData refreshes the tag it reads, so rebinding
            // needs no new listener.
            newsItemRootLayout.setOnClickListener(newsItemClick);
        }

        public void initData(NewsListBean data) {
            // Passing the title view makes setNewsData apply read-state colouring and keyword
            // highlighting to it.
            setNewsData(data, newsTopImgTv, newsTimeTv, newsItemTitleTv);
            newsItemRootLayout.setTag(data);
        }
    }





    /**
     * Placeholder holder for template codes with no layout; it binds nothing and does not keep the
     * context argument.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(Context content, View itemView) {
            super(itemView);
        }
    }


    /**
     * Uses the head template of the row as its section id, so consecutive rows sharing a head
     * template fall under one sticky header. Positions past the end snap to the last row and
     * negative ones to the first. dataBeans must not be null here, unlike in getItemCount.
     */
    @Override
    public long getHeaderId(int position) {
        if (position >= dataBeans.size()) {
            position = dataBeans.size() - 1;
        } else if (position < 0) {
            position = 0;
        }
        // With an empty list the clamp above sets position to -1, so this check must come before
        // the get to avoid indexing outside the list.
        if(dataBeans.isEmpty()){
            return NULL_TYPE;
        }//没有数据
        return dataBeans.get(position).getHeadTemplate();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflated into the parent so the header keeps the layout parameters declared in its XML.
        View headerView = mInflater.inflate(R.layout.recommend_allsearch_listcontentheader_item, parent, false);
        return new HeaderHolder(headerView);
    }

    /**
     * Positions past the data hide the header. Otherwise it shows the keyword, a section name
     * chosen from the head template, and tags itself with the entity for the tap handler.
     */
    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int i) {

        if (i >= dataBeans.size()) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.keywordTv.setText(keyword);
            AllSearchRecommendTemplatesEntity entity = dataBeans.get(i);
            // Head templates of zero or less set no name, colour or 'more' visibility, so those
            // fields keep whatever the view had; values above 7 set the colour and show 'more' but
            // write no name.
            if(entity.getHeadTemplate()>0){
                if(entity.getHeadTemplate() == 1){
                    holder.headernameTv.setText("-商家");
                }else if(entity.getHeadTemplate() == 2){
                    holder.headernameTv.setText("-商品");
                }else if(entity.getHeadTemplate() == 3){
                    holder.headernameTv.setText("-淘宝返利");
                }else if(entity.getHeadTemplate() == 4){
                    holder.headernameTv.setText("-分类信息");
                }else if(entity.getHeadTemplate() == 5){
                    holder.headernameTv.setText("-电话本");
                }else if(entity.getHeadTemplate() == 6){
                    holder.headernameTv.setText("-资讯");
                }else if(entity.getHeadTemplate() == 7){
                    holder.headernameTv.setText("-论坛");
                }

                holder.headernameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                holder.moreItemLayout.setVisibility(View.VISIBLE);
            }

            // This tag is what HeaderHolder's listener reads to find the head template to pass to
            // onPageSwitchCallBack.
            holder.itemView.setTag(R.id.selected_position, entity);
        }
    }














    /**
     * Returns content as a span string with each non-overlapping occurrence of keyword in red. A
     * blank keyword or content returns it uncoloured; the blank check also keeps the loop from
     * spinning on an empty keyword. For content 'a1a2' and keyword 'a' the spans cover 0–1 and
     * 2–3.
     */
    private SpannableString glKeywordSpan(String keyword, String content) {
        SpannableString spannableString = new SpannableString(content);
        if (StringUtils.isNullWithTrim(keyword) || StringUtils.isNullWithTrim(content)) {
            return spannableString;
        }
        int search = 0;
        while (content.indexOf(keyword, search) != -1) {
            //s.indexOf(keyword, i) 可从整个字符串中找到想要查找的字符串
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), content.indexOf(keyword, search), content.indexOf(keyword, search) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The search restarts right after the match, so matches never overlap: 'aaaa' with
            // keyword 'aa' gives exactly two spans, 0–2 and 2–4.
            search = content.indexOf(keyword, search) + keyword.length();
        }
        return spannableString;
    }



    /**
     * Shared by all news holders. The title is only set when a title view is given, so episode
     * rows pass null for blank titles. The top marker view is always hidden, and the date is
     * formatted through TimeUtil.newsShowTime.
     */
    private void setNewsData(NewsListBean data, TextView newsTopImgTv, TextView newsTimeTv, TextView newsItemTitleTv) {
        if (newsItemTitleTv != null) {
            setNewsTitleData(newsItemTitleTv, data.title, data);
        }
        newsTopImgTv.setVisibility(View.GONE);
        newsTimeTv.setText(TimeUtil.newsShowTime(data.date));
    }


    /**
     * Colours the title by read state, looked up in NewsReadHistoryDB by the news id, then paints
     * keyword matches red over it.
     */
    private void setNewsTitleData(TextView newsItemTitleTv, String title, NewsListBean data) {
        //显示当前是否已读
        NewsReadDBBean newsReadDBBean = new NewsReadDBBean(data.id);

        // Both branches set a colour on every bind, so a recycled view never keeps the read or
        // unread colour of its previous item.
        if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(newsReadDBBean)) {
            newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        } else {
            newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        }

        SpannableString spannableString = new SpannableString(title);
        // 关键字为空时不高亮，否则循环不会前进
        if (keyword != null && !keyword.isEmpty()) {
            // Same non-overlapping scan as glKeywordSpan, but this guard only skips a null or
            // empty keyword, so a keyword of spaces is still searched for.
            int i = 0;
            while (title.indexOf(keyword, i) != -1) {
                //s.indexOf(keyword, i) 可从整个字符串中找到想要查找的字符串
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), title.indexOf(keyword, i), title.indexOf(keyword, i) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                i = title.indexOf(keyword, i) + keyword.length();
            }
        }
        newsItemTitleTv.setText(spannableString);
    }


    /**
     * Turns vote choices into PhotoItems, thumbnail plus full picture, and opens the image viewer
     * at the tapped index; a null list opens nothing.
     */
    private void toPictureVote(int position, List<ForumVoteChoicesEntity> picturelist) {


        if (picturelist != null) {
            ArrayList<PhotoItem> photoItems = new ArrayList<>();
            for (ForumVoteChoicesEntity entity : picturelist) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setThb_url(entity.getThbpic());
                photoItem.setUrl(entity.getPic());
                photoItems.add(photoItem);
            }
            IntentUtils.showImgsActivity(mContext, photoItems, position);
        }
    }

    /**
     * Same as toPictureVote but for a post's own images, reading the thbpic and pic fields
     * directly.
     */
    private void toPicture(int position, List<ForumBBsImagsEntity> list) {
        if (list != null) {
            ArrayList<PhotoItem> photoItems = new ArrayList<>();
            for (ForumBBsImagsEntity entity : list) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setThb_url(entity.thbpic);
                photoItem.setUrl(entity.pic);
                photoItems.add(photoItem);
            }
            IntentUtils.showImgsActivity(mContext, photoItems, position);
        }
    }

    /**
     * Theme-coloured pill with 30dp corners and a 1dp stroke at full opacity. Alpha is set back to
     * 1 because a recycled view may still carry the 0.3 that setEndBg applies.
     */
    private void setDefaultBg(TextView textView) {
        float roundRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 30.0F);
        int themeColor = SkinUtils.getInstance().getThemeColor();//填充及边框颜色
        int strokeWidth = DensityUtils.dip2px(mContext, 1.0F);//边框宽度
        textView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(themeColor, strokeWidth, themeColor, 0, 0, roundRadius, roundRadius, roundRadius, roundRadius));
        textView.setAlpha(1.0f);

    }

    /**
     * Same pill shape and colour as setDefaultBg, shown at 0.3 alpha to mark the ended state.
     */
    private void setEndBg(TextView textView) {
        float roundRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 30.0F);
        int themeColor = SkinUtils.getInstance().getThemeColor();//填充及边框颜色
        int strokeWidth = DensityUtils.dip2px(mContext, 1.0F);//边框宽度
        textView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(themeColor, strokeWidth, themeColor, 0, 0, roundRadius, roundRadius, roundRadius, roundRadius));
        textView.setAlpha(0.3f);
    }


    /**
     * Used by the forum 2.0 rows. It fills the content view with topic spans or hides it, then
     * builds the title as optional '[#recomm] ' and '[#compe] ' markers followed by the title,
     * covers the markers with icon spans and paints keyword matches red.
     */
    private void setTitleAndContent(TextView tv_title, TextView tv_content, ForumBBsListBean bean) {
        if (!StringUtils.isNullWithTrim(bean.content)) {//判断内容
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(ForumUtils.getTopicSpanStr(bean.content));
            tv_content.setOnTouchListener(new LinkMovementMethodOverride());
        } else {
            tv_content.setVisibility(View.GONE);
        }

        StringBuilder contentBuilder = new StringBuilder();
        if (bean.recommend == 1) {
            contentBuilder.append("[#recomm]");
            contentBuilder.append(" ");
        }
        if (bean.isTop == 1) {
            contentBuilder.append("[#compe]");
            contentBuilder.append(" ");
        }
        // With both markers present titleStart is 10 + 9 = 19, so a keyword match at title index 1
        // is coloured at 20–21 in the built text.
        int titleStart = contentBuilder.length();
        if (!StringUtils.isNullWithTrim(bean.title)) {
            contentBuilder.append(bean.title);
        }

        SpannableString spannableString = new SpannableString(contentBuilder);

        int startn = contentBuilder.indexOf("[#recomm]");
        int endn = startn + "[#recomm]".length();
        if (startn >= 0) {
            // The recommend marker uses recomImageSpan, the same span the information rows use.
            spannableString.setSpan(recomImageSpan, startn, endn, 1);
        }

        startn = contentBuilder.indexOf("[#compe]");
        endn = startn + "[#compe]".length();
        if (startn >= 0) {
            // The digest marker uses the forum 2.0 digest icon from initFlagImg2.
            spannableString.setSpan(forum2_compImageSpan, startn, endn, 1);
        }


        // A post with no title and neither flag leaves an empty string, and the title view is
        // hidden.
        if (spannableString.length() > 0) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        // The highlight offsets are computed from bean.title and shifted by titleStart in spannableString.
        if (!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(bean.title)) {

            // Offsets come from bean.title, so a keyword can never be matched inside the marker
            // text in front of the title.
            int i = 0;
            while (bean.title.indexOf(keyword, i) != -1) {
                //s.indexOf(keyword, i) 可从整个字符串中找到想要查找的字符串
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), titleStart + bean.title.indexOf(keyword, i), titleStart + bean.title.indexOf(keyword, i) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                i = bean.title.indexOf(keyword, i) + keyword.length();
            }
        }
        tv_title.setText(spannableString);
    }

    public void setAdminItemClickListener(PostAdminItemClickListener1 adminItemClickListener) {
        this.mAdminItemClickListener = adminItemClickListener;
    }

    /**
     * Receives like taps and like-list taps from the forum 1.0 rows, SportAndThemeHolder and
     * VoteHolder.
     */
    public void setPostZanClickListener(ForumPostListAdapter.PostZanClickListener postZanClickListener) {
        this.postZanClickListener=postZanClickListener;
    }
    /**
     * Receives like taps from the forum 2.0 rows through the listener installed by onPublicClick.
     */
    public void setPostZanCallListener(PostZanCallBack1 postZanCallBack) {
        this.mPostZanCallBack = postZanCallBack;
    }
    /**
     * Receives post taps and avatar or nickname taps from every forum row.
     */
    public void  setPostItemClickListener(PostItemCallBack1 postItemCallBack){
        this.mPostItemCallBack=postItemCallBack;
    }

    /**
     * 设置收藏监听事件
     */
    public void setForumCollectDeleteListener(ForumCollectDeleteListener1 collectDeleteListener) {
        // Called on a long press of a forum 2.0 row with the post taken from the row's tag.
        this.mCollectDeleteListener = collectDeleteListener;
    }

    /**
     * Invoked with the Taobao share view, whose tag holds the TaobaoGoodsBean of that row.
     */
    public void setTaoBaoShareOnClick(View.OnClickListener taoBaoShareOnClick) {
        this.mTaoBaoShareOnClick = taoBaoShareOnClick;
    }

    /**
     * Fills the author block, counters and admin bar that all forum 2.0 rows share. The holders
     * pass tvShare as mClickCountTv, replyNumTv as mCommentTv and fabulousNumTv as
     * mAttentionCountTv, so the share view carries the click count.
     */
    private void setPublicViewData(RoundedImageView mImg, UserPerInfoView mNickNameTv, TextView mCreationTimeTv, TextView mTypeTv, ImageView mGoodImg, TextView mClickCountTv, TextView mCommentTv, TextView mAttentionCountTv, TextView detailsTagTop, TextView detailsTagTuijian, TextView detailsTagForbid, TextView detailsTagDelete, LinearLayout mPostDetailsLinearLayoutBelow, ForumBBsListBean calclItem) {
        mNickNameTv.setNickNameTv(com.melritra.zailuliang.utils.StringUtils.getNickName(calclItem.nickname, calclItem.userid));
        mNickNameTv.setLevelMt(calclItem.mtitle);
        mNickNameTv.setLevelValue(String.valueOf(calclItem.level));
        mNickNameTv.setMedalPicture(calclItem.medal_pic);
        // lc is a hex colour without its '#'. Color.parseColor throws IllegalArgumentException for
        // text that is not a colour, and a blank lc skips the call.
        if (!StringUtils.isNullWithTrim(calclItem.lc)) {
            mNickNameTv.setColor(Color.parseColor("#" + calclItem.lc));
        }
        BitmapManager.get().display(mContext, mImg, calclItem.headimage, 0, 0);
        mCreationTimeTv.setText(DateUtils.forumTheCurrenTimeStr(calclItem.creation_time));
        if (isShowForm) {
            mTypeTv.setText(Html.fromHtml(Util.jointStrColor("来自 ",
                    calclItem.type_name, Util.setForumTypeColor(categoryList, calclItem.type_name, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));

        } else {
            mTypeTv.setText("");
        }
        // All three counters go through NumberDisplyFormat.takeawaySaleCountForPro, unlike the
        // forum 1.0 rows, which show raw numbers.
        mClickCountTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(calclItem.click_count));
        mCommentTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(calclItem.comment_count));
        mAttentionCountTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(calclItem.good_count));
        // good_flag 0 shows the plain like icon; any other value shows the red one.
        if (calclItem.good_flag == 0) {
            mGoodImg.setImageResource(R.drawable.ic_prase);
        } else {
            mGoodImg.setImageResource(R.drawable.ic_prase_red);
        }
        // Each admin label shows either the action or its undo, according to the post's current
        // isTop, recommend and forbid_flag_owner values.
        if (isAdmin) {
            mPostDetailsLinearLayoutBelow.setVisibility(View.VISIBLE);
            if (calclItem.isTop == 0) {
                detailsTagTop.setText("加精");
            } else {
                detailsTagTop.setText("取消加精");
            }
            detailsTagTop.setTextColor(SkinUtils.getInstance().getThemeColor());
            if (calclItem.recommend == 0) {
                detailsTagTuijian.setText("推荐");
            } else {
                detailsTagTuijian.setText("取消推荐");
            }
            detailsTagTuijian.setTextColor(SkinUtils.getInstance().getThemeColor());
            if (calclItem.forbid_flag_owner == 0) {
                detailsTagForbid.setText("禁言");
            } else {
                detailsTagForbid.setText("取消禁言");
            }
            detailsTagForbid.setTextColor(SkinUtils.getInstance().getThemeColor());
            detailsTagDelete.setTextColor(SkinUtils.getInstance().getThemeColor());
            detailsTagDelete.setText("删除");
        } else {
            mPostDetailsLinearLayoutBelow.setVisibility(View.GONE);
        }
    }

    /**
     * Tags the four admin views with the post so AdminItemClickListener can read it. Only done
     * when isAdmin is true, which matches when setAdminClick attaches the listeners.
     */
    private void setAdminPosition(TextView detailsTagTop, TextView detailsTagTuijian, TextView detailsTagForbid, TextView detailsTagDelete, ForumBBsListBean bean) {
        if (isAdmin) {
            detailsTagTop.setTag(bean);
            detailsTagTuijian.setTag(bean);
            detailsTagForbid.setTag(bean);
            detailsTagDelete.setTag(bean);
        }
    }

    /**
     * Called once from each forum 2.0 holder constructor, so isAdmin must hold its final value
     * before those holders are created.
     */
    private void setAdminClick(TextView detailsTagTop, TextView detailsTagTuijian, TextView detailsTagForbid, TextView detailsTagDelete) {
        if (isAdmin) {
            detailsTagTop.setOnClickListener(new AdminItemClickListener());
            detailsTagTuijian.setOnClickListener(new AdminItemClickListener());
            detailsTagForbid.setOnClickListener(new AdminItemClickListener());
            detailsTagDelete.setOnClickListener(new AdminItemClickListener());
        }
    }

    /**
     * 帖子条目的公共点击事件
     */
    private void onPublicClick(View mItemPostDetailsLinearlayout, View mItemPostGoodlayout, UserPerInfoView mNickNameTv, View mDetailsTagLanouLinearLayout) {
        // Wires the shared forum 2.0 clicks once per holder. Each listener reads its post from a
        // tag that initData refreshes, so rebinding needs no new listeners. The avatar reads the
        // R.id.selected_position tag and the other views read the plain tag.
        mItemPostDetailsLinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumBBsListBean item = (ForumBBsListBean) v.getTag();
                if (mPostItemCallBack != null) {
                    mPostItemCallBack.postItemClickListener(item);
                }
            }
        });
        mItemPostDetailsLinearlayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                ForumBBsListBean item = (ForumBBsListBean) v.getTag();
                if (mCollectDeleteListener != null) {
                    mCollectDeleteListener.OnCollectDeleteListener(item);
                }
                // Returning false leaves the long press unconsumed, so the normal click can still
                // follow when the finger lifts.
                return false;
            }
        });
        mItemPostGoodlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumBBsListBean item = (ForumBBsListBean) v.getTag(R.id.selected_position);
                if (mPostItemCallBack != null) {
                    mPostItemCallBack.onHeadClickListener(item);
                }
            }
        });

        mNickNameTv.mNickNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumBBsListBean item = (ForumBBsListBean) v.getTag();
                if (mPostItemCallBack != null) {
                    mPostItemCallBack.onHeadClickListener(item);
                }
            }
        });
        mDetailsTagLanouLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumBBsListBean forumBBsListBean = (ForumBBsListBean) v.getTag();
                // The like animation runs on the heart icon inside the layout before the callback,
                // and it runs even when no callback is set.
                AnimationsUtils.forumZanAnim(v.findViewById(R.id.fabulous_iv));
                if (mPostZanCallBack != null) {
                    mPostZanCallBack.onZanClick(forumBBsListBean);
                }
            }
        });
    }

    /**
     * Taobao goods row: square picture, title with the user-type icon, a coupon badge, the price
     * after coupon, the original price struck through, monthly sales and a commission amount used
     * both on the row and in the share text.
     */
    class TaoListHolder extends RecyclerView.ViewHolder {
        private View rootLayout;
        private TextView priceTv;
        private TextView originalPriceTv;
        private TextView numTv;
        private ImageView mGoodsImg;
        private View couponRl;
        private TextView couponTv;
        private TextView buyReturnTv;
        private TextView mGoodsNameTv;
        private TextView shareTv;
        private CardView buyTv;
        View mItemView;

        public TaoListHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mGoodsImg = (ImageView) mItemView.findViewById(R.id.goods_img);
            mGoodsNameTv = (TextView) mItemView.findViewById(R.id.goods_name_tv);
            rootLayout = mItemView.findViewById(R.id.root_ll);
            buyReturnTv = (TextView) mItemView.findViewById(R.id.buy_return_tv);
            couponRl = mItemView.findViewById(R.id.coupon_rl);
            couponTv = (TextView) mItemView.findViewById(R.id.coupon_tv);
            shareTv = (TextView) mItemView.findViewById(R.id.share_tv);
            numTv = (TextView) mItemView.findViewById(R.id.num_tv);
            buyTv = (CardView) mItemView.findViewById(R.id.topic_zan_cardview);
            priceTv = (TextView) mItemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) mItemView.findViewById(R.id.original_price_tv);

            int rect_corner = DensityUtils.dip2px(mContext, 5);
            int leftColot = Color.parseColor("#FF6A33");
            int rightColor = Color.parseColor("#FF201E");
            GradientDrawable mDefautDrwable = GradientDrawableUtils.getRectangleShapDrawable(leftColot, rightColor, rect_corner, rect_corner, rect_corner, rect_corner);

            // Square goods picture at 39.5% of the screen width, for example 426px on a 1080px
            // screen.
            int goodsImgWH = (int) (DensityUtils.getScreenW(mContext) * 0.395);
            int buyCorner = DensityUtils.dip2px(mContext, 2);
            int bestBuyBgGradien1 = Color.parseColor("#ff6d34");
            int bestBuyBgGradien2 = Color.parseColor("#ff1d1d");
            GradientDrawable bestBuyBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(bestBuyBgGradien1, bestBuyBgGradien2, buyCorner, buyCorner, buyCorner, buyCorner);

            couponRl.setBackgroundDrawable(mDefautDrwable);
            mGoodsImg.getLayoutParams().height = goodsImgWH;
            mGoodsImg.getLayoutParams().width = goodsImgWH;
            buyTv.setBackground(bestBuyBgDrawable);
        }

        /**
         * Sets every view from goodsBean and installs new listeners each bind, because both
         * listeners capture this particular bean.
         */
        public void refreshData(final TaobaoGoodsBean goodsBean) {
            BitmapManager.get().display(mGoodsImg, goodsBean.pictUrl);
            // RebateTypeBySort sets the title and user-type icon and also receives the keyword, so
            // highlighting for these rows happens there.
            RebateTypeBySort.setTaskTypeWithKeyWord(mContext, goodsBean.userType, mGoodsNameTv, goodsBean.title,keyword);

            double couponDoubleAmount = 0;
            // A coupon counts only when it has a positive amount and copies remain; otherwise
            // couponDoubleAmount stays 0 and the badge is INVISIBLE, so the row keeps its layout.
            if (goodsBean.couponAmount > 0 && goodsBean.couponRemainCount > 0) {
                couponDoubleAmount = goodsBean.couponAmount;
                couponTv.setText("立减" + MathExtendUtil.isHashDeimalPoint(goodsBean.couponAmount + "") + MoneysymbolUtils.getCurMoneyUnitLabel());//券金额
                couponRl.setVisibility(View.VISIBLE);
            } else {
                couponRl.setVisibility(View.INVISIBLE);
            }
            // Price after coupon; zkFinalPrice 100 with a 20 coupon gives 80, and with no usable
            // coupon the real price equals zkFinalPrice.
            double realPrice = MathExtendUtil.subtract(goodsBean.zkFinalPrice, couponDoubleAmount);
            String realPriceStr = MathExtendUtil.getFormatPointNo(realPrice);
            Spannable spanColor = PriceUtil.formatPriceSizeMoney(mContext, realPriceStr,
                    22,14,14);
            priceTv.setText(spanColor);
            // setFlags replaces every paint flag, so anti-aliasing is switched on again on the
            // next line.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线 Paint.STRIKE_THRU_TEXT_FLAG
            originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            originalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPointNo(goodsBean.zkFinalPrice)));
            numTv.setText("月销: " + goodsBean.volume);
            if (goodsBean.commissionRate > 0) {
                // Commission is 0.01 × commissionRate × price after coupon: a rate of 15 on a real
                // price of 80 gives 12.
                buyReturnTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPointNo(MathExtendUtil.multiply(DOUBLE,MathExtendUtil.multiply(goodsBean.commissionRate,realPrice)))));
                buyReturnTv.setVisibility(View.VISIBLE);
            } else {
                buyReturnTv.setVisibility(View.GONE);
            }
            // Same amount as the return text above, repeated in the share label; shareTv's text is
            // written only when the rate is positive.
            if(goodsBean.commissionRate>0){
                String formatPointNo = MathExtendUtil.getFormatPointNo(MathExtendUtil.multiply(DOUBLE, MathExtendUtil.multiply(goodsBean.commissionRate, realPrice)));
                shareTv.setText("分享赚" + MoneysymbolUtils.getComponMoneysybolValue(formatPointNo));
            }
            shareTv.setTag(goodsBean);
            // A new listener is installed each bind because it captures this goodsBean for the
            // detail page.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TaobaoProdDetailsActivity.launchActivity(mContext, goodsBean);
                }
            });
            shareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTaoBaoShareOnClick != null) {
                        mTaoBaoShareOnClick.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * Phone-directory row: logo, name and one or two numbers with keyword highlighting, and an
     * address. onClick serves both the call button and the whole row.
     */
    public class YellowPageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iconIv;
        TextView nameTv;
        TextView phoneTv;
        TextView phone2Tv;
        TextView addressTv;
        TextView distanceTv;
        TextView deleteTv;
        LinearLayout callLayout;
        View distance_cv;
        LinearLayout parentLayout;
        View lineView;

        public YellowPageHolder(View v) {
            super(v);
            iconIv = (ImageView) v.findViewById(R.id.head_img);
            distanceTv = (TextView) v.findViewById(R.id.distance_tv);
            distance_cv = v.findViewById(R.id.distance_cv);
            nameTv = (TextView) v.findViewById(R.id.item_name_tv);
            phoneTv = (TextView) v.findViewById(R.id.item_phone_tv);
            callLayout = (LinearLayout) v.findViewById(R.id.call_layout);
            deleteTv = (TextView) v.findViewById(R.id.delete_tv);
            addressTv = (TextView) v.findViewById(R.id.item_address_tv);
            parentLayout = (LinearLayout) v.findViewById(R.id.parent_layout);
            parentLayout.setOnClickListener(this);
            phone2Tv = (TextView) v.findViewById(R.id.item_phone2_tv);
            lineView = v.findViewById(R.id.view_line);
            callLayout.setOnClickListener(this);
        }

        public void refreshData(YellowPageBean540 yellowPageBean) {
            // The delete button is hidden and the distance badge made INVISIBLE on every bind, so
            // the badge's space stays in the layout.
            deleteTv.setVisibility(View.GONE);
            distance_cv.setVisibility(View.INVISIBLE);
            BitmapManager.get().display(iconIv, yellowPageBean.getLogo_pic());
            nameTv.setText(glKeywordSpan(keyword,yellowPageBean.getShop_name()));
            // A second number (telephone1) shows the second phone view and the divider line
            // between them; without it both are hidden.
            if (!StringUtils.isNullWithTrim(yellowPageBean.getTelephone1())) {
                phone2Tv.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                phone2Tv.setText(glKeywordSpan(keyword, yellowPageBean.getTelephone1()));
                phoneTv.setText(glKeywordSpan(keyword, yellowPageBean.getTelephone()));
            } else {
                phoneTv.setText(glKeywordSpan(keyword, yellowPageBean.getTelephone()));
                phone2Tv.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            callLayout.setTag(yellowPageBean);
            addressTv.setText(yellowPageBean.getAddress());
            parentLayout.setTag(yellowPageBean);
        }

        @Override
        public void onClick(View view) {
            // The single-number dialog opens when either number is blank, the two-number dialog
            // only when both are present. mContext must be a BaseActivity for this cast.
            if (view.getId() == R.id.call_layout) {
                YellowPageBean540 bean = (YellowPageBean540) view.getTag();
                if (StringUtils.isNullWithTrim(bean.getTelephone()) ||
                        StringUtils.isNullWithTrim(bean.getTelephone1())) {
                    new YellowPageCallPhoneDialog((BaseActivity) mContext, bean).show();//显示一个拨打电话的窗口
                } else {
                    new YellowPageCallTwoPhoneDialog((BaseActivity) mContext, bean).show();//显示两个电话的拨打窗口
                }
            } else {//点击查看商家详情
                // Any other click here comes from parentLayout, which opens the shop detail with
                // shop_id passed as a string.
                YellowPageBean540 tag = (YellowPageBean540) view.getTag();
                Intent intent = new Intent(mContext, YellowPageDetailActivity.class);
                intent.putExtra("shop_id", tag.getShopid()+"");
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * 帖子点击事件
     * 分类帖子item的点击事件监听器
     */
    private final class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Holds the post given at construction, so each bind must install a new instance to report
         * the post currently shown.
         */
        ForumBBsListBean tempBBsBean;

        public OnClickListenerImpl(ForumBBsListBean tempBBsBean) {
            this.tempBBsBean = tempBBsBean;
        }

        @Override
        public void onClick(View v) {
            if (mPostItemCallBack != null) {
                mPostItemCallBack.postItemClickListener(tempBBsBean);
            }
        }
    }

    /**
     * 文字帖子
     */
    public class ForumThemeTxtHolder extends RecyclerView.ViewHolder {
        /**
         * Forum 2.0 text post. The constructor wires the shared clicks once; initData refreshes
         * the tags those clicks read and fills the views.
         */
        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        LinearLayout adminLayout;

        public ForumThemeTxtHolder(View itemView) {
            super(itemView);
            headIconIv = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) itemView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            tvShare = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumTv = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumTv = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIv = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);

            adminItem1Tv = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2Tv = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3Tv = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4Tv = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);

            // The whole itemView is passed as the detail target, so a tap anywhere not taken by a
            // child view opens the post.
            onPublicClick(itemView, headIconIv, userLy, fabulousLayout);
            setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);


        }

        /**
         * 初始化数据
         */
        private void initData(ForumBBsListBean forumBBsBean) {
            // The avatar's tag uses the R.id.selected_position key because the avatar listener in
            // onPublicClick reads that key.
            itemView.setTag(forumBBsBean);
            headIconIv.setTag(R.id.selected_position, forumBBsBean);
            userLy.mNickNameTv.setTag(forumBBsBean);

            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, forumBBsBean);

            fabulousLayout.setTag(forumBBsBean);
            // Text posts show no type badge; the view is hidden on every bind since vote and sport
            // rows show it.
            typeIv.setVisibility(View.GONE);


            //显示发表帖子用户信息,和运营操作人员信息, 需要公共的方法
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout, forumBBsBean);
            setTitleAndContent(titleTv, describeTv, forumBBsBean);
        }
    }

    /**
     * 视频贴
     */
    public class ForumThemeVideoHolder extends RecyclerView.ViewHolder {
        /**
         * Forum 2.0 video post: the shared author and title block, plus a fixed-size box showing
         * the first image as cover and the parsed video duration.
         */
        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        LinearLayout adminLayout;
        FrameLayout forumVideoLayout;
        ImageView forumVideoIv;
        TextView forum_video_duration_tv;

        public ForumThemeVideoHolder(View itemView) {
            super(itemView);
            headIconIv = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) itemView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            tvShare = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumTv = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumTv = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIv = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);

            adminItem1Tv = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2Tv = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3Tv = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4Tv = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);


            forumVideoLayout = (FrameLayout) itemView.findViewById(R.id.forum_video_layout);
            forumVideoIv = (ImageView) itemView.findViewById(R.id.forum_video_iv);
            forum_video_duration_tv = (TextView) itemView.findViewById(R.id.forum_video_duration_tv);
            // The box size comes from pictureWidth and pictureHeight and is set once here, so
            // every video row has the same box whatever its cover.
            LinearLayout.LayoutParams forumVideoLP = new LinearLayout.LayoutParams(pictureWidth, pictureHeight);
            forumVideoLP.setMargins(leftMargin, topMargin, rightMargin, 0);
            forumVideoLayout.setLayoutParams(forumVideoLP);
            forumVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parses the post's video field and does nothing if it cannot be parsed. The
                    // cover passed on is the first image's pic, or an empty string when there are
                    // no images.
                    ForumBBsListBean forumBBsBean = (ForumBBsListBean) v.getTag();
                    ForumVideoParameterEntity videoParameterEntity = Util.parseVideoInfo(forumBBsBean.video);
                    if (videoParameterEntity != null) {
                        String picUrl = (forumBBsBean.images == null || forumBBsBean.images.isEmpty()) ? "" : forumBBsBean.images.get(0).pic;
                        ForumVideoPayActivity.launcher(mContext, forumBBsBean.video, picUrl, forumBBsBean.id + "", 2);
                    }

                }
            });

            onPublicClick(itemView, headIconIv, userLy, fabulousLayout);
            setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);

        }

        /**
         * 初始化数据
         */
        private void initData(ForumBBsListBean forumBBsBean) {
            itemView.setTag(forumBBsBean);
            headIconIv.setTag(R.id.selected_position, forumBBsBean);
            userLy.mNickNameTv.setTag(forumBBsBean);
            forumVideoLayout.setTag(forumBBsBean);

            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, forumBBsBean);

            fabulousLayout.setTag(forumBBsBean);
            typeIv.setVisibility(View.GONE);
            //显示发表帖子用户信息,和运营操作人员信息, 需要公共的方法
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout, forumBBsBean);
            setTitleAndContent(titleTv, describeTv, forumBBsBean);

            // The first image is the cover. With no images the cover resource is set to 0 so a
            // recycled view does not keep the previous post's picture.
            if (forumBBsBean.images != null && forumBBsBean.images.size() > 0) {
                ForumBBsImagsEntity iamgeItem = forumBBsBean.images.get(0);
                //加载第一张图片
                int tempWidth = pictureWidth;
                // A portrait cover (tw below th) is narrowed to keep its ratio at the box height,
                // and a blurred copy fills the box behind it. With pictureHeight 465, a 540 by 960
                // cover gets a width of about 261.
                if (iamgeItem.tw < iamgeItem.th) {
                    //竖版 这里需要改变宽
                    tempWidth = (int) (iamgeItem.tw * pictureHeight / iamgeItem.th);
                    BitmapManager.get().loadNetworkDrawableBlurTransformation(forumVideoLayout, iamgeItem.pic, 10, 3);
                }
                FrameLayout.LayoutParams forumVideoIvLP = new FrameLayout.LayoutParams(tempWidth, pictureHeight);
                forumVideoIvLP.gravity = Gravity.CENTER;
                forumVideoIv.setLayoutParams(forumVideoIvLP);
                BitmapManager.get().display(forumVideoIv, iamgeItem.pic);

            } else {
                //设置为空
                forumVideoIv.setImageResource(0);
            }
            // Duration text is written only when the video info parses.
            ForumVideoParameterEntity videoParameterEntity = Util.parseVideoInfo(forumBBsBean.video);
            if (videoParameterEntity != null)
                forum_video_duration_tv.setText(DateUtils.getVideoPayTime(videoParameterEntity.getVideoTime()));
        }
    }

    /**
     * 图片帖子
     */
    public class ForumThemePictureHolder extends RecyclerView.ViewHolder {
        /**
         * Forum 2.0 picture post; the post pictures are laid out into ll_forum_pic_container by
         * ForumUtil.showForumPic.
         */
        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        LinearLayout adminLayout;
        LinearLayout ll_forum_pic_container;

        public ForumThemePictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ll_forum_pic_container = (LinearLayout) itemView.findViewById(R.id.ll_forum_pic_container);
            headIconIv = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) itemView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            tvShare = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumTv = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumTv = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIv = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);

            adminItem1Tv = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2Tv = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3Tv = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4Tv = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);

            onPublicClick(itemView, headIconIv, userLy, fabulousLayout);
            setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);
        }

        /**
         * 初始化数据
         */
        private void initData(ForumBBsListBean forumBBsBean) {
            itemView.setTag(forumBBsBean);
            headIconIv.setTag(R.id.selected_position, forumBBsBean);
            userLy.mNickNameTv.setTag(forumBBsBean);

            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, forumBBsBean);

            fabulousLayout.setTag(forumBBsBean);
            typeIv.setVisibility(View.GONE);

            //显示发表帖子用户信息,和运营操作人员信息, 需要公共的方法
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout, forumBBsBean);
            setTitleAndContent(titleTv, describeTv, forumBBsBean);
            // The container is handed over whole, so ForumUtil.showForumPic decides how many
            // pictures to show and at what size.
            ForumUtil.showForumPic(mContext, ll_forum_pic_container, forumBBsBean.images);
        }
    }

    /**
     * 投票帖
     */
    public class ForumVoteHolder extends RecyclerView.ViewHolder {
        /**
         * Forum 2.0 vote post: the end state, the first three choice titles, the total number of
         * choices and a details button, all of which open the post through mPostItemCallBack.
         */
        @BindView(R.id.tv_end_time)
        TextView tv_end_time;
        @BindView(R.id.tv_player_1)
        TextView tv_player_1;
        @BindView(R.id.tv_player_2)
        TextView tv_player_2;
        @BindView(R.id.tv_player_3)
        TextView tv_player_3;
        @BindView(R.id.tv_view_details)
        TextView tv_view_details;
        TextView voteNumTv;

        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        LinearLayout adminLayout;

        public ForumVoteHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the five annotated views; the remaining views are found by id
            // below.
            ButterKnife.bind(this, itemView);
            headIconIv = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) itemView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            tvShare = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumTv = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumTv = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIv = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);

            adminItem1Tv = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2Tv = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3Tv = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4Tv = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);
            voteNumTv = (TextView) itemView.findViewById(R.id.forum_vote_num_tv);

            onPublicClick(itemView, headIconIv, userLy, fabulousLayout);
            setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);
        }

        /**
         * 初始化数据
         */
        private void initData(ForumBBsListBean forumBBsBean) {
            itemView.setTag(forumBBsBean);
            headIconIv.setTag(R.id.selected_position, forumBBsBean);
            userLy.mNickNameTv.setTag(forumBBsBean);
            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, forumBBsBean);

            fabulousLayout.setTag(forumBBsBean);

            //显示发表帖子用户信息,和运营操作人员信息, 需要公共的方法
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout, forumBBsBean);

            // Vote posts always show the vote badge in the type view.
            typeIv.setVisibility(View.VISIBLE);
            typeIv.setImageResource(R.drawable.forum_2_vote_img);

            setTitleAndContent(titleTv, describeTv, forumBBsBean);
            // A non-positive value from DateUtils.getDeleySecondsDay means the end time has
            // passed.
            long devely = DateUtils.getDeleySecondsDay(forumBBsBean.end_time);
            if (devely <= 0) {
                tv_end_time.setText("投票已结束");
            } else {
                tv_end_time.setText(DateUtils.getForum2ShowTime(forumBBsBean.end_time) + "截止");
            }
            // The three choice views are hidden first and then shown one per choice, so a post
            // with two choices keeps the third hidden.
            if (forumBBsBean.vote_choices != null && !forumBBsBean.vote_choices.isEmpty()) {
                tv_player_1.setVisibility(View.GONE);
                tv_player_2.setVisibility(View.GONE);
                tv_player_3.setVisibility(View.GONE);
                // 最多显示前三个选项
                for (int i = 0; i < forumBBsBean.vote_choices.size(); i++) {
                    // Choices past the third still run the loop but match no branch, so they are
                    // not shown.
                    if (i == 0) {
                        tv_player_1.setVisibility(View.VISIBLE);
                        tv_player_1.setText(forumBBsBean.vote_choices.get(0).getTitle());
                        tv_player_1.setOnClickListener(new OnClickListenerImpl(forumBBsBean));
                    } else if (i == 1) {
                        tv_player_2.setVisibility(View.VISIBLE);
                        tv_player_2.setText(forumBBsBean.vote_choices.get(1).getTitle());
                        tv_player_2.setOnClickListener(new OnClickListenerImpl(forumBBsBean));
                    } else if (i == 2) {
                        tv_player_3.setVisibility(View.VISIBLE);
                        tv_player_3.setText(forumBBsBean.vote_choices.get(2).getTitle());
                        tv_player_3.setOnClickListener(new OnClickListenerImpl(forumBBsBean));
                    }
                }
            }
            // The total comes from choice_count, not from the list size, so it can be larger than
            // the three titles shown.
            voteNumTv.setText("共" + forumBBsBean.choice_count + "个选项");
            tv_view_details.setOnClickListener(new OnClickListenerImpl(forumBBsBean));
        }
    }

    /**
     * Dispatches by the clicked view's id to mAdminItemClickListener, always passing true as the
     * second argument; ids other than the four admin_item ids do nothing. The post comes from the
     * view's plain tag.
     */
    public class AdminItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ForumBBsListBean forumBBsBean = (ForumBBsListBean) v.getTag();
            switch (v.getId()) {
                case R.id.admin_item1_tv:
                    if (mAdminItemClickListener != null) mAdminItemClickListener.addToDigest(forumBBsBean, true);
                    break;
                case R.id.admin_item2_tv:
                    if (mAdminItemClickListener != null) mAdminItemClickListener.toRecommend(forumBBsBean, true);
                    break;
                case R.id.admin_item3_tv:
                    if (mAdminItemClickListener != null) mAdminItemClickListener.toBanned(forumBBsBean, true);
                    break;
                case R.id.admin_item4_tv:
                    if (mAdminItemClickListener != null) mAdminItemClickListener.toDeleted(forumBBsBean, true);
                    break;
            }
        }
    }

    /**
     * Callbacks for a like tap and a like-list tap on one post.
     */
    public interface PostZanClickListener {
        /**
         * 点赞
         */
        public void postZanClickListener(ForumBBsListBean forumBBsBean);

        /**
         * 点赞列表
         */
        public void postZanListClickListener(ForumBBsListBean forumBBsBean);
    }

    /**
     * Forum 2.0 sign-up post: the shared author and title block, a sign-up pill whose look and
     * text depend on whether the end time has passed, and the post pictures.
     */
    public class ForumSportHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.type_head_iv)
        RoundedImageView headIconIv;
        @BindView(R.id.user_ly)
        UserPerInfoView userLy;
        @BindView(R.id.send_time_tv)
        TextView sendTimeTv;
        @BindView(R.id.come_from_tv)
        TextView comeFromTv;
        @BindView(R.id.forum_post_type_iv)
        ImageView typeIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.describe_tv)
        TextView describeTv;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.reply_num_tv)
        TextView replyNumTv;
        @BindView(R.id.fabulous_num_tv)
        TextView fabulousNumTv;
        @BindView(R.id.fabulous_iv)
        ImageView fabulousIv;
        @BindView(R.id.fabulous_layout)
        LinearLayout fabulousLayout;
        @BindView(R.id.forum_sport_time_tv)
        TextView sportTimeTv;

        @BindView(R.id.admin_item1_tv)
        TextView adminItem1Tv;
        @BindView(R.id.admin_item2_tv)
        TextView adminItem2Tv;
        @BindView(R.id.admin_item3_tv)
        TextView adminItem3Tv;
        @BindView(R.id.admin_item4_tv)
        TextView adminItem4Tv;

        @BindView(R.id.forum_admin_bottom_layout)
        LinearLayout adminLayout;
        @BindView(R.id.ll_forum_pic_container)
        LinearLayout ll_forum_pic_container;

        public ForumSportHolder(View itemView) {
            super(itemView);
            // ButterKnife binds the annotated fields, and the lookups below assign the same views
            // again by id.
            ButterKnife.bind(this , itemView);
            headIconIv = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView)itemView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) itemView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            tvShare =  itemView.findViewById(R.id.tv_share);
            replyNumTv = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumTv = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIv = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);
            sportTimeTv = (TextView) itemView.findViewById(R.id.forum_sport_time_tv);

            adminItem1Tv =  itemView.findViewById(R.id.admin_item1_tv);
            adminItem2Tv =  itemView.findViewById(R.id.admin_item2_tv);
            adminItem3Tv = itemView.findViewById(R.id.admin_item3_tv);
            adminItem4Tv = itemView.findViewById(R.id.admin_item4_tv);
            adminLayout = itemView.findViewById(R.id.forum_admin_bottom_layout);

            onPublicClick(itemView , headIconIv, userLy, fabulousLayout);

            setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);
        }

        private void initData(ForumBBsListBean bean){
            itemView.setTag(bean);
            headIconIv.setTag(R.id.selected_position, bean);
            userLy.mNickNameTv.setTag(bean);
            fabulousLayout.setTag(bean);
            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, bean);

            typeIv.setVisibility(View.VISIBLE);
            typeIv.setImageResource(R.drawable.forum_2_sport_img);

            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare , replyNumTv,
                    fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout, bean);

            setTitleAndContent(titleTv, describeTv, bean);

            // Ended sign-ups get the faded pill and a closed text; open ones get the full-opacity
            // pill with the deadline date.
            if(DateUtils.getDeleySecondsDay(bean.end_time) <= 0){//报名已结束
                setEndBg(sportTimeTv);
                sportTimeTv.setText("报名已结束");
            }else{
                setDefaultBg(sportTimeTv);
                sportTimeTv.setText("我要报名 (" + DateUtils.getForum2ShowTime(bean.end_time) + "截止)");
            }
            ForumUtil.showForumPic(mContext, ll_forum_pic_container, bean.images);
        }

    }

    /**
     * Grid item click handler that opens either the post images or the vote choice images,
     * selected by type.
     * Opens images or vote choices from the grid depending on type: 0 for pictures, 1 for votes.
     * Any other value is ignored.
     */
    public class PostThemeGridClickListener implements AdapterView.OnItemClickListener{

        /**
         * The post whose images or vote choices open; fixed at construction, so each bind must
         * create a new listener.
         */
        private ForumBBsListBean bean;

        private int type ;//0 图片。 1 投票

        public PostThemeGridClickListener(ForumBBsListBean bean, int type) {
            this.bean = bean;
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (type){
                case 0:
                    toPicture(position, bean.images);
                    break;
                case 1:
                    toPictureVote(position, bean.vote_choices);
                    break;
            }

        }
    }

    /**
     * Forum 1.0 vote post. Unlike the 2.0 rows it wires its clicks in initData on every bind,
     * shows either a picture grid or a bar list of choices, and carries its own like row and admin
     * bar.
     */
    public class VoteHolder extends RecyclerView.ViewHolder{

        public UserPerInfoView mUserInfo_ly_2;

        public RoundedImageView headIv_2;

        public TextView replayNumberTv_2;

        public TextView goodNumberTv_2;

        public TextView sendTimeTv_2;

        public TextView titleTv_2;

        public TextView describeTv_2;

        public GridView pictureGv_2;

        public ListView pictureLv_2;

        public TextView pointTv_2;

        public TextView lastTv_2;

        public LinearLayout llayout_post_vote;

        public ForumPostVoteAdapter adapter1;

        public ForumPostVoteBarAdapter barAdapter;

        public View view_2;

        public TextView tvComeForm_2;

        public LinearLayout adminLayout_2;

        public TextView toDigestTv_2;
        public TextView toRecommendTv_2;
        public TextView toShutupTv_2;
        public TextView toDeleteTv_2;

        /**
         * When true the 'from' line is filled and the nickname is capped at 6 ems; when false the
         * line is a blank and the cap is 8 ems.
         */
        private boolean isShowFrom = true;

        public View zanLy;
        public ImageView zanIv;
        public TextView zanCountTv;
        public TextView zanUsersTv;
        public View ZanCountLy;

        /**
         * Every listener in this method is created again on each bind, capturing nothing but
         * reading the post from a tag that is refreshed just before.
         */
        public void initData(ForumBBsListBean bean){
            mUserInfo_ly_2.setNickNameTv(com.melritra.zailuliang.utils.StringUtils.getNickName(bean.nickname, bean.userid));
            mUserInfo_ly_2.setLevelMt(bean.mtitle);
            mUserInfo_ly_2.setLevelValue(String.valueOf(bean.level));
            mUserInfo_ly_2.setMedalPicture(bean.medal_pic);

            if(!StringUtils.isNullWithTrim(bean.lc)){
                mUserInfo_ly_2.setColor(Color.parseColor("#" + bean.lc));
            }

            // Reply and click counts are shown as plain numbers, unlike the 2.0 rows, which format
            // them.
            replayNumberTv_2.setText(bean.comment_count + "");
            goodNumberTv_2.setText(bean.click_count + "");
            titleTv_2.setText(bean.title);
            Linkify.addLinks(titleTv_2, Linkify.ALL);
            sendTimeTv_2.setText(DateUtils.forumTheCurrenTimeStr(bean.creation_time));

            if (!TextUtils.isEmpty(bean.content)) {
                describeTv_2.setVisibility(View.VISIBLE);
                describeTv_2.setText(ForumUtils.getTopicSpanStr(bean.content));
                describeTv_2.setOnTouchListener(new LinkMovementMethodOverride());
            } else {
                describeTv_2.setVisibility(View.GONE);
            }


            BitmapManager.get().display(mContext,headIv_2,bean.headimage,0,0);

            if (isAdmin) {
                adminLayout_2.setVisibility(View.VISIBLE);
            } else {
                adminLayout_2.setVisibility(View.GONE);
            }

            // img_count above 0 means the choices have pictures: a grid whose taps open the choice
            // pictures. Otherwise a list of bars sized against vote_count, whose taps open the
            // post.
            if (bean.img_count > 0) {
                pictureLv_2.setVisibility(View.GONE);
                pictureGv_2.setVisibility(View.VISIBLE);
                adapter1.updateAdapter(bean.vote_choices);
                pictureGv_2.setAdapter(adapter1);
                pictureGv_2.setOnItemClickListener(new PostThemeGridClickListener(bean, 1));
            } else {
                pictureLv_2.setVisibility(View.VISIBLE);
                pictureGv_2.setVisibility(View.GONE);
                barAdapter.updateAdapter(bean.vote_choices, bean.vote_count);
                pictureLv_2.setAdapter(barAdapter);
                // The list's listener reads the post from this tag through its parent argument, so
                // the tag is refreshed on every bind.
                pictureLv_2.setTag(bean);
                pictureLv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mPostItemCallBack != null) {
                            ForumBBsListBean bean = (ForumBBsListBean) parent.getTag();
                            mPostItemCallBack.postItemClickListener(bean);
                        }
                    }
                });
            }

            pointTv_2.setText("共" + bean.choice_count + "个选项");

            // A non-positive value from getNowIntervalDays means the deadline has passed;
            // otherwise the raw end_time string is shown unformatted.
            if(DateUtils.getNowIntervalDays(bean.end_time) <= 0){
                lastTv_2.setText("投票已截止");
            }else{
                lastTv_2.setText("投票截止日期: " + bean.end_time);
            }

            llayout_post_vote.setTag(bean);
            llayout_post_vote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPostItemCallBack != null) {
                        ForumBBsListBean bean = (ForumBBsListBean) v.getTag();
                        mPostItemCallBack.postItemClickListener(bean);
                    }
                }
            });

            describeTv_2.setTag(bean);
            describeTv_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPostItemCallBack != null) {
                        ForumBBsListBean bean = (ForumBBsListBean) v.getTag();
                        mPostItemCallBack.postItemClickListener(bean);
                    }
                }
            });

            // Each admin view gets the post as its tag and a fresh AdminItemClickListener, which
            // reads that tag when tapped.
            toDigestTv_2.setTag(bean);
            toDigestTv_2.setOnClickListener(new AdminItemClickListener());

            toDeleteTv_2.setTag(bean);
            toDeleteTv_2.setOnClickListener(new AdminItemClickListener());

            toRecommendTv_2.setTag(bean);
            toRecommendTv_2.setOnClickListener(new AdminItemClickListener());

            toShutupTv_2.setTag(bean);
            toShutupTv_2.setOnClickListener(new AdminItemClickListener());

            // The avatar uses the R.id.selected_item tag key here, whereas the 2.0 rows use
            // R.id.selected_position.
            headIv_2.setTag(R.id.selected_item, bean);
            headIv_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumBBsListBean bean = (ForumBBsListBean) v.getTag(R.id.selected_item);
                    if (mPostItemCallBack != null) {
                        mPostItemCallBack.onHeadClickListener(bean);
                    }
                }
            });

            mUserInfo_ly_2.mNickNameTv.setTag(bean);
            mUserInfo_ly_2.mNickNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumBBsListBean bean = (ForumBBsListBean) v.getTag();
                    if (mPostItemCallBack != null) {
                        mPostItemCallBack.onHeadClickListener(bean);
                    }
                }
            });

            if (bean.forbid_flag_owner == 0) {
                toShutupTv_2.setText("禁言");
            } else {
                toShutupTv_2.setText("取消禁言");
            }

            if (bean.isTop == 0) {
                toDigestTv_2.setText("加精");
            } else {
                toDigestTv_2.setText("取消加精");
            }
            if (bean.recommend == 0) {
                toRecommendTv_2.setText("推荐");
            } else {
                toRecommendTv_2.setText("取消推荐");
            }

            // The 'from' line colours the type name through Util.setForumTypeColor with
            // categoryList.
            if (isShowFrom) {
                tvComeForm_2.setText(Html.fromHtml(Util.jointStrColor("来自 "
                        , bean.type_name, Util.setForumTypeColor(categoryList, bean.type_name, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));
                mUserInfo_ly_2.mNickNameTv.setMaxEms(6);
            } else {
                tvComeForm_2.setText(" ");
                mUserInfo_ly_2.mNickNameTv.setMaxEms(8);
            }

            setImageTypeFlag(bean, titleTv_2);

            // forum_zan_desc is a format string filled with the like count as text.
            String str = mContext.getString(R.string.forum_zan_desc, String.valueOf(bean.good_count));
            zanCountTv.setText(str);

            // The liker names line is hidden when the joined string is blank.
            String zanUserStr = getZanUserStr(bean.goodlist);
            zanUsersTv.setText(zanUserStr);

            if(StringUtils.isNullWithTrim(zanUserStr)){
                zanUsersTv.setVisibility(View.GONE);
            }else{
                zanUsersTv.setVisibility(View.VISIBLE);
            }
            zanUsersTv.setTag(R.id.selected_view, bean);
            zanUsersTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumBBsListBean bean = (ForumBBsListBean) v.getTag(R.id.selected_view);
                    if(postZanClickListener != null){
                        postZanClickListener.postZanListClickListener(bean);
                    }
                }
            });

            ZanCountLy.setTag(R.id.selected_view, bean);
            ZanCountLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The heart animation plays before postZanClickListener is called, whether or
                    // not that listener is set.
                    AnimationsUtils.forumZanAnim(v.findViewById(R.id.forum_zan_iv));
                    ForumBBsListBean bean = (ForumBBsListBean) v.getTag(R.id.selected_view);
                    if(postZanClickListener != null){
                        postZanClickListener.postZanClickListener(bean);
                    }
                }
            });

            // good_flag 0 shows the normal like icon, any other value the pressed one.
            if(bean.good_flag == 0){
                zanIv.setImageResource(R.drawable.forum_topic_zan_normal);
            }else{
                zanIv.setImageResource(R.drawable.forum_topic_zan_pressed);
            }
        }

        /**
         * Joins the likers' names with '、'; users 'A' and 'B' give 'A、B'. A null or empty list
         * returns an empty string. Each name comes from StringUtils.getNickName with the user id
         * alongside the nickname.
         */
        private String getZanUserStr(List<ForumRecentFansBean> zanUsers){
            StringBuffer sb = new StringBuffer();
            if(zanUsers != null && !zanUsers.isEmpty()){
                for(ForumRecentFansBean bean : zanUsers){
                    if(sb.length() > 0){
                        sb.append("、");
                    }
                    sb.append(com.melritra.zailuliang.utils.StringUtils.getNickName(bean.nickName, bean.id));
                }
            }
            return sb.toString();
        }

        /**
         * Builds both choice adapters once; initData only feeds them new data and picks which of
         * the two views is visible.
         */
        public VoteHolder(View view) {
            super(view);
            mUserInfo_ly_2 = (UserPerInfoView)view.findViewById(R.id.user_ly);
            headIv_2 = (RoundedImageView) view.findViewById(R.id.type_head_iv);
            replayNumberTv_2 = (TextView) view.findViewById(R.id.reply_number_tv);
            goodNumberTv_2 = (TextView) view.findViewById(R.id.good_number_tv);
            sendTimeTv_2 = (TextView) view.findViewById(R.id.send_time_tv);
            titleTv_2 = (TextView) view.findViewById(R.id.title_tv);
            describeTv_2 = (TextView) view.findViewById(R.id.describe_tv);
            pictureGv_2 = (GridView) view.findViewById(R.id.picture_gv);
            pictureLv_2 = (ListView) view.findViewById(R.id.picture_lv);
            pointTv_2 = (TextView) view.findViewById(R.id.point_tv);
            lastTv_2 = (TextView) view.findViewById(R.id.last_tv);
            llayout_post_vote = (LinearLayout) view.findViewById(R.id.llayout_post_vote);

            // The grid uses sizes from initForumParams: cells threePictureWidth wide inside a grid
            // gvwidth wide.
            adapter1 = new ForumPostVoteAdapter(mContext, threePictureWidth);
            pictureGv_2.getLayoutParams().width = gvwidth;
            pictureGv_2.setAdapter(adapter1);


            barAdapter = new ForumPostVoteBarAdapter(mContext);
            pictureLv_2.setAdapter(barAdapter);

            view_2 = view.findViewById(R.id.view_2);

            tvComeForm_2 = (TextView) view.findViewById(R.id.come_from_tv);

            // isShowLine is read here once, so the divider state is fixed for this holder's
            // lifetime.
            if (isShowLine) {
                view_2.setVisibility(View.VISIBLE);
            } else {
                view_2.setVisibility(View.GONE);
            }

            adminLayout_2 = (LinearLayout) view.findViewById(R.id.llayout_admin);

            toDigestTv_2 = (TextView) view.findViewById(R.id.to_digest_tv);
            toRecommendTv_2 = (TextView) view.findViewById(R.id.to_recommend_tv);
            toShutupTv_2 = (TextView) view.findViewById(R.id.to_shutup_tv);
            toDeleteTv_2 = (TextView) view.findViewById(R.id.to_delete_tv);

            zanLy = view.findViewById(R.id.forum_zan_ly);
            zanIv = (ImageView) view.findViewById(R.id.forum_zan_iv);
            zanCountTv = (TextView) view.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersTv = (TextView) view.findViewById(R.id.forum_zan_users_tv);
            ZanCountLy = view.findViewById(R.id.forum_zan_count_ly);
        }

        /*
         * 设置标题文字 颜色等
         */
        private void setImageTypeFlag(ForumBBsListBean bean, final TextView tvFlag) {
            // Builds the title as type markers, the title, and for sign-up and vote posts with a
            // title a status marker, then lays icon spans over each marker and paints keyword
            // matches red. A pinned single-choice vote titled 'T' that has not ended gives
            // '[#compe][#vote]T[#radio][#ing]' with titleStart 15.
            SpannableString spanString;
            StringBuilder sb = new StringBuilder();
            // start of the title inside sb, used to place the keyword highlight
            int titleStart = 0;
            tvFlag.setVisibility(View.VISIBLE);
            if (bean.isTop == 1) {//置顶
                sb.append("[#compe]");
            }
            if (bean.recommend == 1) {//推荐
                sb.append("[#recomm]");
            }
            if (bean.bbs_type == 3) {//话题
                sb.append("[#sport]");
            } else if (bean.bbs_type == 2) {//投票
                sb.append("[#vote]");
            }
            if (!StringUtils.isNullWithTrim(bean.title)) {
                titleStart = sb.length();
                sb.append(bean.title);
            } else if (bean.bbs_type == 1 && bean.isTop != 1 && bean.recommend != 1) {
                // This early hide covers only plain posts without title or flags; the length check
                // further down sets the final visibility in every case.
                tvFlag.setVisibility(View.GONE);
            }

            if (bean.bbs_type == 3 && !StringUtils.isNullWithTrim(bean.title)) {
                // compareYYMMDDHHMMSS returning true is treated as the end time having passed,
                // which picks the '[#over]' icon.
                if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {//话题已结束
                    sb.append("[#over]");
                } else {//话题未结束
                    sb.append("[#ing]");
                }
            }
            if (bean.bbs_type == 2 && !StringUtils.isNullWithTrim(bean.title)) {
                if (bean.vote_type == 0) {//单选投票
                    sb.append("[#radio]");
                    if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {//已结束
                        sb.append("[#over]");
                    } else {//未结束
                        sb.append("[#ing]");
                    }
                } else {//多选投票
                    sb.append("[#multiple]");
                    if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {//已结束
                        sb.append("[#over]");
                    } else {//未结束
                        sb.append("[#ing]");
                    }
                }
            }

            spanString = new SpannableString(sb);
            int startIndex ,endIndex;
            // indexOf gives -1 for a marker that was not written, and the span is then skipped.
            startIndex = sb.indexOf("[#compe]");
            endIndex = startIndex + "[#compe]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_compImageSpan, startIndex, endIndex, 1);
            }

            startIndex = sb.indexOf("[#recomm]");
            endIndex = startIndex + "[#recomm]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_recomImageSpan, startIndex, endIndex, 1);
            }

            startIndex = sb.indexOf("[#sport]");
            endIndex = startIndex + "[#sport]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_sportImageSpan, startIndex, endIndex, 1);
            }

            startIndex = sb.indexOf("[#vote]");
            endIndex = startIndex + "[#vote]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_voteImageSpan, startIndex, endIndex, 1);
            }

            startIndex = sb.indexOf("[#radio]");
            endIndex = startIndex + "[#radio]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_radioImageSpan, startIndex, endIndex, 1);
            }

            startIndex = sb.indexOf("[#multiple]");
            endIndex = startIndex + "[#multiple]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_multipleImageSpan, startIndex, endIndex, 1);
            }

            startIndex = sb.indexOf("[#over]");
            endIndex = startIndex + "[#over]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_overImageSpan, startIndex, endIndex, 1);
            }

            startIndex = sb.indexOf("[#ing]");
            endIndex = startIndex + "[#ing]".length();
            if (startIndex >= 0) {
                spanString.setSpan(forum_ingImageSpan, startIndex, endIndex, 1);
            }

            if(spanString.length() > 0) {
                tvFlag.setVisibility(View.VISIBLE);
            }else {
                tvFlag.setVisibility(View.GONE);
            }

            // Keyword offsets are found in bean.title and shifted by titleStart, so the markers
            // before the title are never coloured.
            if(!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(bean.title)) {
                int keywordStartIndex = 0;
                while (bean.title.indexOf(keyword, keywordStartIndex) != -1) {
                    spanString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), titleStart + bean.title.indexOf(keyword, keywordStartIndex),
                            titleStart + bean.title.indexOf(keyword, keywordStartIndex) + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    keywordStartIndex = bean.title.indexOf(keyword, keywordStartIndex) + keyword.length();
                }
            }

            tvFlag.setText(spanString);

        }
    }

    /**
     * 体育和主题
     */
    public class SportAndThemeHolder extends RecyclerView.ViewHolder {
        /**
         * Forum 1.0 theme or sign-up post. It shows a video cover, a picture grid, a single sized
         * picture, or no media; a participation line for post types 2 and 3; a like row and an
         * admin bar. Clicks are wired again on every bind.
         */
        public UserPerInfoView mUserInfo_ly_1;
        // 头像
        public RoundedImageView headIv_1;//头像
        public TextView replyNumberTv_1;//回复数量
        //点赞数量
        public TextView goodNumberTv_1;//点赞
        //时间
        public TextView sendTimeTv_1;//发布时间
        // 标题
        public TextView titleTv_1;//标题
        // 描述
        public TextView describeTv_1;//描述
        // 图片
        public ForumPostGridView pictureGv_1;//照片
        //积分提示
        public TextView pointTv_1;
        public LoadingImgView one_iv;// 只有一张图片时显示的图片

        //图片组
        public ForumPostThemeAdapter adapter;
        public View view_1;//分隔线
        // 来自谁
        public TextView tvComeForm_1;

        public FrameLayout forumVideoLayout; //视频
        public RelativeLayout forumVideoParentLayout; //视频
        public ImageView forumVideoBgIv; //视频背景图
        public ImageView forumVideoIv; //视频icon
        public ImageView forumVideoPayIv; //视频付费icon
        public TextView forumVideoDurationTv; //视频时长

        //主题外部布局
        public LinearLayout llayout_theme_1;
        //管理
        public LinearLayout adminLayout_1;
        public TextView toDigestTv_1, toRecommendTv_1, toShutupTv_1, toDeleteTv_1;

        public View zanLy;
        public ImageView zanIv;
        public TextView zanCountTv;
        public TextView zanUsersTv;
        //赞
        public View ZanCountLy;

        // true 为综合主题需要显示来自二字
        private boolean isShowFrom = true;

        public SportAndThemeHolder(View viewItem) {
            super(viewItem);
            mUserInfo_ly_1 = (UserPerInfoView) viewItem.findViewById(R.id.user_ly);
            headIv_1 = (RoundedImageView) viewItem.findViewById(R.id.type_head_iv);
            replyNumberTv_1 = (TextView) viewItem.findViewById(R.id.reply_number_tv);
            goodNumberTv_1 = (TextView) viewItem.findViewById(R.id.good_number_tv);
            sendTimeTv_1 = (TextView) viewItem.findViewById(R.id.send_time_tv);
            titleTv_1 = (TextView) viewItem.findViewById(R.id.title_tv);
            describeTv_1 = (TextView) viewItem.findViewById(R.id.describe_tv);
            pictureGv_1 = (ForumPostGridView) viewItem.findViewById(R.id.picture_gv);
            // Grid width comes from gvwidth so three cells of threePictureWidth fit with their
            // spacing.
            pictureGv_1.getLayoutParams().width = gvwidth;
            pointTv_1 = (TextView) viewItem.findViewById(R.id.point_tv);
            one_iv = (LoadingImgView) viewItem.findViewById(R.id.one_iv);
            adapter = new ForumPostThemeAdapter(mContext, threePictureWidth);
            pictureGv_1.setAdapter(adapter);
            view_1 = viewItem.findViewById(R.id.view_1);
            tvComeForm_1 = (TextView) viewItem.findViewById(R.id.come_from_tv);
            //视频
            forumVideoLayout = (FrameLayout) viewItem.findViewById(R.id.forum_video_layout);
            forumVideoParentLayout = (RelativeLayout) viewItem.findViewById(R.id.forum_video_parent_layout);
            forumVideoBgIv = (ImageView) viewItem.findViewById(R.id.forum_video_bg_iv);
            forumVideoIv = (ImageView) viewItem.findViewById(R.id.forum_video_iv);
            forumVideoPayIv = (ImageView)viewItem.findViewById(R.id.forum_video_pay_iv);
            forumVideoDurationTv = (TextView) viewItem.findViewById(R.id.forum_video_duration_tv);
            // Only the video box height is fixed here; its width follows the layout.
            forumVideoParentLayout.getLayoutParams().height = mVideoHeight;

            if (isShowLine) {
                view_1.setVisibility(View.VISIBLE);
            }else {
                view_1.setVisibility(View.GONE);
            }
            llayout_theme_1 = (LinearLayout) viewItem.findViewById(R.id.llayout_theme);
            adminLayout_1 = (LinearLayout) viewItem.findViewById(R.id.llayout_admin);
            toDigestTv_1 = (TextView) viewItem.findViewById(R.id.to_digest_tv);
            toRecommendTv_1 = (TextView) viewItem.findViewById(R.id.to_recommend_tv);
            toShutupTv_1 = (TextView) viewItem.findViewById(R.id.to_shutup_tv);
            toDeleteTv_1 = (TextView) viewItem.findViewById(R.id.to_delete_tv);

            //点赞
            zanLy = viewItem.findViewById(R.id.forum_zan_ly);
            zanIv = (ImageView)viewItem.findViewById(R.id.forum_zan_iv);
            zanCountTv = (TextView)viewItem.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersTv = (TextView)viewItem.findViewById(R.id.forum_zan_users_tv);
            ZanCountLy = viewItem.findViewById(R.id.forum_zan_count_ly);
        }

        public void initData(final ForumBBsListBean bean) {
            mUserInfo_ly_1.setNickNameTv(com.melritra.zailuliang.utils.StringUtils.getNickName(bean.nickname, bean.userid));
            mUserInfo_ly_1.setLevelMt(bean.mtitle);
            mUserInfo_ly_1.setLevelValue(String.valueOf(bean.level));
            mUserInfo_ly_1.setMedalPicture(bean.medal_pic);
            if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(bean.lc)) {
                mUserInfo_ly_1.setColor(Color.parseColor("#" + bean.lc));
            }
            sendTimeTv_1.setText(DateUtils.forumTheCurrenTimeStr(bean.creation_time));
            replyNumberTv_1.setText("" + bean.comment_count);
            goodNumberTv_1.setText("" + bean.click_count);

            if (!TextUtils.isEmpty(bean.content)) {
                describeTv_1.setVisibility(View.VISIBLE);
                describeTv_1.setText(ForumUtils.getTopicSpanStr(bean.content));
                describeTv_1.setOnTouchListener(new LinkMovementMethodOverride());
            } else {
                describeTv_1.setVisibility(View.GONE);
            }
            if (isAdmin) {
                adminLayout_1.setVisibility(View.VISIBLE);
            } else {
                adminLayout_1.setVisibility(View.GONE);
            }
            // The default picture is set before loading so a recycled row does not show the
            // previous avatar while the new one loads.
            headIv_1.setImageResource(R.drawable.cs_pub_default_pic);
            BitmapManager.get().display(mContext, headIv_1, bean.headimage, 0, 0);
            //图片
            one_iv.setVisibility(View.GONE);
            // All media views are hidden first; below, at most one of video box, grid or single
            // picture is shown again.
            pictureGv_1.setVisibility(View.GONE);

            forumVideoLayout.setVisibility(View.GONE);
            // A parseable video takes precedence over the images, which then only supply the
            // cover.
            ForumVideoParameterEntity videoParameterEntity = Util.parseVideoInfo(bean.video);
            if (videoParameterEntity != null) {
                forumVideoLayout.setVisibility(View.VISIBLE);
                forumVideoDurationTv.setText(DateUtils.getVideoPayTime(videoParameterEntity.getVideoTime()));
                if (bean.images != null && bean.images.size() > 0) {
                    ForumBBsImagsEntity forumBBsImagsEntity = bean.images.get(0);
                    // Portrait covers (h above w) are scaled to the box height with a blurred copy
                    // behind them; landscape covers fill the background view alone. With
                    // mVideoHeight 495, a 720 by 1280 cover gets a width of about 278.
                    if (forumBBsImagsEntity.h > forumBBsImagsEntity.w) {
                        forumVideoIv.setVisibility(View.VISIBLE);
                        int width = (int) (forumBBsImagsEntity.w * mVideoHeight / forumBBsImagsEntity.h);
                        forumVideoIv.getLayoutParams().width = width;
                        BitmapManager.get().display(forumVideoIv, forumBBsImagsEntity.pic);
                        BitmapManager.get().loadNetworkDrawableBlurTransformation(forumVideoBgIv, forumBBsImagsEntity.pic, 10, 3);
                    } else {
                        forumVideoIv.setVisibility(View.GONE);
                        BitmapManager.get().display(forumVideoBgIv, forumBBsImagsEntity.pic);
                    }
                    // The cover URL is stored as the tag for the tap handler below; it is null
                    // when there is no image.
                    forumVideoLayout.setTag(forumBBsImagsEntity.pic);
                } else {
                    forumVideoIv.setVisibility(View.GONE);
                    forumVideoBgIv.setImageDrawable(null);
                    forumVideoLayout.setTag(null);
                }

                forumVideoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoPicUrl = (String) v.getTag();
                        // 视频预览
                        ForumVideoPayActivity.launcher(mContext, bean.video, videoPicUrl, "" + bean.id, 2);

                    }
                });
            } else {
                // More than one image uses the grid, whose adapter receives both the image list
                // and img_count.
                if (bean.img_count > 1) {
                    pictureGv_1.setVisibility(View.VISIBLE);
                    adapter.updateAdapter(bean.images, bean.img_count);
                    pictureGv_1.setAdapter(adapter);
                    pictureGv_1
                            .setOnItemClickListener(new PostThemeGridClickListener(
                                    bean, 0));
                    pictureGv_1.setOnTouchInvalidPositionListener(new OnTouchInvalidPositionListener() {
                        @Override
                        public boolean onTouchInvalidPosition(int motionEvent) {
                            return false;
                        }
                    });
                    one_iv.setVisibility(View.GONE);
                    pictureGv_1.setVisibility(View.VISIBLE);
                } else if (bean.img_count == 1 && bean.images != null && !bean.images.isEmpty()) {
                    ForumBBsImagsEntity imgBean = bean.images.get(0);
                    one_iv.setVisibility(View.VISIBLE);
                    //计算图片的位置
                    int w = 0;//图片的宽
                    int h = 0;//图片的高

                    // Both thumbnail sizes must be positive to size the picture by its ratio.
                    if (imgBean.tw > 0 && imgBean.th > 0) {
                        // The single image starts at 1.5 times threePictureWidth and grows to its
                        // own width tw, capped at three times threePictureWidth, only when tw is
                        // at least that. With threePictureWidth=200
                        // the base is 300, so tw=240 stays 300 wide while tw=500 becomes 500 wide.
                        w = (int) (threePictureWidth * 3f / 2);
                        if (!(imgBean.tw < w)) {
                            if (threePictureWidth * 3 < imgBean.tw) {
                                w = threePictureWidth * 3;
                            } else {
                                w = (int) imgBean.tw;
                            }
                        }
                        // Height keeps the picture's ratio: tw 500 by th 250 at width 500 gives
                        // height 250.
                        h = (int) (imgBean.th * w / imgBean.tw);
                    } else {
                        // Without known sizes the picture is a square of threePictureWidth.
                        w = threePictureWidth;
                        h = threePictureWidth;
                    }
                    //设置图片宽高
                    one_iv.getLayoutParams().width = w;
                    one_iv.getLayoutParams().height = h;
                    // The single picture always opens the image viewer at index 0.
                    one_iv.setOnClickListener(new PostThremePictureClickListener(bean, 0));
                    // The gif flag is given to the view before the thumbnail is loaded at the
                    // computed size.
                    boolean isGif = FileType.isGif(imgBean.pic);
                    one_iv.setIsgif(isGif);
                    BitmapManager.get().display(mContext, one_iv, imgBean.thbpic, w, h);
                }
            }
            //报名人数
            if (bean.bbs_type == 2 || bean.bbs_type == 3
                    ) {
                // Post types 2 and 3 show the participant count with the deadline, or a closed
                // note once getNowIntervalDays is not positive; other types hide the line.
                if (DateUtils.getNowIntervalDays(bean.end_time) <= 0) {
                    pointTv_1.setText(bean.actual_count + "人参与,报名已截止");
                } else {
                    pointTv_1.setText(bean.actual_count + "人参与,报名截止日期: " + bean.end_time);
                }
                pointTv_1.setVisibility(View.VISIBLE);
            } else {
                pointTv_1.setVisibility(View.GONE);
            }

            // The outer theme layout and the description both open the post from their own tags.
            llayout_theme_1.setTag(bean);
            llayout_theme_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mPostItemCallBack != null) {
                        ForumBBsListBean clickBbsListBean = (ForumBBsListBean) v.getTag();
                        mPostItemCallBack.postItemClickListener(clickBbsListBean);
                    }
                }
            });

            describeTv_1.setTag(bean);//主题详情
            describeTv_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mPostItemCallBack != null) {
                        ForumBBsListBean clickBbsListBean = (ForumBBsListBean) v.getTag();
                        mPostItemCallBack.postItemClickListener(clickBbsListBean);
                    }
                }
            });
            // Each admin view gets the post as tag and a fresh AdminItemClickListener, which reads
            // that tag when tapped.
            toDigestTv_1.setTag(bean);// 加精
            toDigestTv_1.setOnClickListener(new AdminItemClickListener());
            toDeleteTv_1.setTag(bean);// 删除
            toDeleteTv_1.setOnClickListener(new AdminItemClickListener());
            toRecommendTv_1.setTag(bean);// 推荐
            toRecommendTv_1.setOnClickListener(new AdminItemClickListener());
            toShutupTv_1.setTag(bean);// 禁言
            toShutupTv_1.setOnClickListener(new AdminItemClickListener());

            headIv_1.setTag(R.id.selected_item, bean);
            headIv_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ForumBBsListBean user = (ForumBBsListBean) v.getTag(R.id.selected_item);
                    if (mPostItemCallBack != null) {
                        mPostItemCallBack.onHeadClickListener(user);
                    }
                }
            });
            mUserInfo_ly_1.mNickNameTv.setTag(bean);
            mUserInfo_ly_1.mNickNameTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ForumBBsListBean user = (ForumBBsListBean) v.getTag();
                    if (mPostItemCallBack != null) {
                        mPostItemCallBack.onHeadClickListener(user);
                    }
                }
            });

            // Admin labels show the action or its undo from the post's current state.
            if (bean.forbid_flag_owner == 0) {
                toShutupTv_1.setText("禁言");
            } else {
                toShutupTv_1.setText("取消禁言");
            }
            if (bean.isTop == 0) {
                toDigestTv_1.setText("加精");
            } else {
                toDigestTv_1.setText("取消加精");
            }
            if (bean.recommend == 0) {
                toRecommendTv_1.setText("推荐");
            } else {
                toRecommendTv_1.setText("取消推荐");
            }
            //来自
            if (isShowFrom) {
                //来自
                tvComeForm_1.setText(Html.fromHtml(Util.jointStrColor("来自 ", bean.type_name, Util.setForumTypeColor(categoryList, bean.type_name, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));
                // The 6-em cap leaves room for the 'from' line; without it the nickname may take 8
                // ems.
                mUserInfo_ly_1.mNickNameTv.setMaxEms(6);
            } else {
                tvComeForm_1.setText(" ");
                mUserInfo_ly_1.mNickNameTv.setMaxEms(8);
            }
            //设置标题前的图片标签
            setImageTypeFlag(bean, titleTv_1);
            Linkify.addLinks(titleTv_1, Linkify.ALL);
            titleTv_1.setTag(bean);//主题详情
            titleTv_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mPostItemCallBack != null) {
                        ForumBBsListBean clickBbsListBean = (ForumBBsListBean) v.getTag();
                        mPostItemCallBack.postItemClickListener(clickBbsListBean);
                    }
                }
            });

            // Like count and liker names are filled the same way as in VoteHolder.
            String zanCountTxt = mContext.getString(R.string.forum_zan_desc, String.valueOf(bean.good_count));
            zanCountTv.setText(zanCountTxt);

            String zanUserListStr = getZanUserStr(bean.goodlist);
            zanUsersTv.setText(zanUserListStr);
            if (StringUtils.isNullWithTrim(zanUserListStr)) {
                zanUsersTv.setVisibility(View.GONE);
            } else {
                zanUsersTv.setVisibility(View.VISIBLE);
            }
            zanUsersTv.setTag(R.id.selected_view, bean);
            zanUsersTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForumBBsListBean clickBean = (ForumBBsListBean) view.getTag(R.id.selected_view);
                    if (postZanClickListener != null) {
                        postZanClickListener.postZanListClickListener(clickBean);
                    }
                }
            });

            ZanCountLy.setTag(R.id.selected_view, bean);
            ZanCountLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimationsUtils.forumZanAnim(v.findViewById(R.id.forum_zan_iv));
                    ForumBBsListBean clickBean = (ForumBBsListBean) v.getTag(R.id.selected_view);
                    if (postZanClickListener != null) {
                        postZanClickListener.postZanClickListener(clickBean);
                    }
                }
            });

            if (bean.good_flag == 0) {
                zanIv.setImageResource(R.drawable.forum_topic_zan_normal);
            } else {
                zanIv.setImageResource(R.drawable.forum_topic_zan_pressed);
            }

        }

        /**
         * Joins liker names with '、' the same way as VoteHolder.getZanUserStr; an empty or null
         * list gives an empty string.
         */
        private String getZanUserStr(List<ForumRecentFansBean> data) {
            StringBuffer nameSb = new StringBuffer();
            if (data != null && !data.isEmpty()) {
                for (ForumRecentFansBean user : data) {
                    if (nameSb.length() > 0) {
                        nameSb.append("、");
                    }
                    String chinaCaption = com.melritra.zailuliang.utils.StringUtils.getNickName(user.nickName, user.id);
                    nameSb.append(chinaCaption);
                }
            }
            return nameSb.toString();
        }

    /**
     * Same title builder as VoteHolder's, but each span end uses a fixed length (8, 9, 8, 7, 8,
     * 11, 7 and 6) that must be kept equal to its marker text if a marker changes.
     */
    private void setImageTypeFlag(ForumBBsListBean bean, TextView bbImageTypeIconTv) {
        StringBuilder sb = new StringBuilder();
        bbImageTypeIconTv.setVisibility(View.VISIBLE);
        if(bean.isTop == 1){
            sb.append("[#compe]");
        }
        if(bean.recommend == 1){
            sb.append("[#recomm]");
        }
        if(bean.bbs_type == 3){
            sb.append("[#sport]");
        }else if(bean.bbs_type == 2){
            sb.append("[#vote]");
        }
        // 标题在拼接后文本中的起始位置，用于关键字高亮
        int titleStart = 0;
        // titleStart stays 0 when there is no title; the keyword pass below is skipped then
        // anyway.
        if(!StringUtils.isNullWithTrim(bean.title)){
            titleStart = sb.length();
            sb.append(bean.title);
        }else{
            if(bean.bbs_type == 1){  // 普通主题
                if(bean.isTop != 1 && bean.recommend != 1){  // 普通主题未设置
                    bbImageTypeIconTv.setVisibility(View.GONE);
                }
            }
        }
        if(bean.bbs_type == 3  && !StringUtils.isNullWithTrim(bean.title) ){  // 报名
            if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {
                sb.append("[#over]");
            } else {
                sb.append("[#ing]");
            }
        }
        if(bean.bbs_type == 2  && !StringUtils.isNullWithTrim(bean.title)){
            if(bean.vote_type == 0) {   // 单选
                sb.append("[#radio]");
                if(DateUtils.compareYYMMDDHHMMSS(bean.end_time)){
                    sb.append("[#over]");
                }else{
                    sb.append("[#ing]");
                }
            }else{  // 多选
                sb.append("[#multiple]");
                if(DateUtils.compareYYMMDDHHMMSS(bean.end_time)){
                    sb.append("[#over]");
                }else{
                    sb.append("[#ing]");
                }
            }
        }
        SpannableString spannableString = new SpannableString(sb);
        int start = sb.indexOf("[#compe]");
        // 8 is the length of '[#compe]'; the other ends below likewise add the length of their own
        // marker.
        int end = start+8;
        if(start >= 0){
            spannableString.setSpan(forum_compImageSpan, start, end, 1);
        }

        int start2 = sb.indexOf("[#recomm]");
        int end2 = start2+9;
        if(start2 >= 0){
            spannableString.setSpan(forum_recomImageSpan, start2, end2, 1);
        }
        int start3 = sb.indexOf("[#sport]");
        int end3 = start3+8;
        if(start3 >= 0){
            spannableString.setSpan(forum_sportImageSpan, start3, end3, 1);
        }

        int start4 = sb.indexOf("[#vote]");
        int end4 = start4+7;
        if(start4 >= 0){
            spannableString.setSpan(forum_voteImageSpan, start4, end4, 1);
        }

        int start5 = sb.indexOf("[#radio]");
        int end5 = start5+8;
        if(start5 >= 0){
            spannableString.setSpan(forum_radioImageSpan, start5, end5, 1);
        }

        int start6 = sb.indexOf("[#multiple]");
        // 11 is the length of '[#multiple]'.
        int end6 = start6+11;
        if(start6 >= 0){
            spannableString.setSpan(forum_multipleImageSpan, start6, end6, 1);
        }

        int start7 = sb.indexOf("[#over]");
        int end7 = start7+7;
        if(start7 >= 0){
            spannableString.setSpan(forum_overImageSpan, start7, end7, 1);
        }

        int start8 = sb.indexOf("[#ing]");
        int end8 = start8+6;
        if(start8 >= 0){
            spannableString.setSpan(forum_ingImageSpan, start8, end8, 1);
        }
        if(spannableString.length() > 0){
            bbImageTypeIconTv.setVisibility(View.VISIBLE);
        }else{
            bbImageTypeIconTv.setVisibility(View.GONE);
        }
        // Keyword offsets found in bean.title are shifted by titleStart, leaving the leading icons
        // uncoloured.
        if(!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(bean.title)){
            int lastIndex = 0;
            while (bean.title.indexOf(keyword,lastIndex) != -1){
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), titleStart + bean.title.indexOf(keyword,lastIndex), titleStart + bean.title.indexOf(keyword,lastIndex) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                lastIndex = bean.title.indexOf(keyword,lastIndex) + keyword.length();    //从后面开始
            }
        }
        bbImageTypeIconTv.setText(spannableString);

    }
    }

    /**
     * The position is fixed when the listener is built, so a rebind to another row must install a
     * new listener.
     * Always opens the image list at the fixed position given here. The single-image view passes
     * 0.
     */
    public class PostThremePictureClickListener implements View.OnClickListener {
        /**
         * Post and picture index fixed at construction; the post's images list is read only when
         * the tap happens.
         */
        private ForumBBsListBean bean;
        private int position;

        public PostThremePictureClickListener(ForumBBsListBean bean, int position) {
            super();
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Reads bean.images at tap time, so it sees the list as it is then rather than at bind
            // time.
            toPicture(position, bean.images);
        }
    }

    /**
     * 单张视频
     */
    private class EpisodeVideoHolder extends RecyclerView.ViewHolder {
        /**
         * Episode video news row: optional title, the time, a fixed-size cover and the video
         * duration.
         */
        LinearLayout newsItemRootLayout;
        ImageView videoPictureIv;
        TextView newsTopImgTv;
        TextView videoTimeTv;
        TextView newsTimeTv;
        TextView newsItemTitleTv;
        TextView deleteTv;

        public EpisodeVideoHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            videoTimeTv = (TextView) itemView.findViewById(R.id.video_time_tv);
            videoPictureIv = (ImageView) itemView.findViewById(R.id.video_picture_iv);

            newsItemRootLayout.setOnClickListener(newsItemClick);
            // Cover width is the screen width minus 30dp, divided by 3, at a 3:2 ratio. A 1080px
            // screen at density 3 gives 330 by 220.
            int picwidth = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30)) / 3;
            videoPictureIv.getLayoutParams().width = picwidth;
            videoPictureIv.getLayoutParams().height = (int) (2.0 * picwidth / 3.0);
        }

        private void initData(NewsListBean bean) {

            // A blank title hides the title view and passes null so setNewsData skips title
            // colouring and highlighting.
            if (StringUtils.isNullWithTrim(bean.title)) {
                newsItemTitleTv.setVisibility(View.GONE);
                setNewsData(bean, newsTopImgTv, newsTimeTv, null);
            } else {
                setNewsData(bean, newsTopImgTv, newsTimeTv, newsItemTitleTv);
                newsItemTitleTv.setVisibility(View.VISIBLE);
            }
            newsItemRootLayout.setTag(bean);
            // The duration is parsed through NumberDisplyFormat.parseVideoInfo; an unparseable
            // video clears the text.
            ForumVideoParameterEntity bparam = NumberDisplyFormat.parseVideoInfo(bean.video);
            if (bparam != null) {
                DateUtils.getVideoPayTime(bparam.getVideoTime());
                videoTimeTv.setText(DateUtils.getVideoPayTime(bparam.getVideoTime()));
            } else {
                videoTimeTv.setText(null);
            }
            // The cover is the first image; a bean without images loads nothing.
            if (bean.image != null && bean.image.length > 0) {
                BitmapManager.get().display(videoPictureIv, bean.image[0]);
            }

        }
    }

    /**
     * Episode picture news row: optional title, the time, one picture sized from data in its URL,
     * and a badge for animated or long pictures.
     */
    private class EpisodePictureHolder extends RecyclerView.ViewHolder {
        LinearLayout newsItemRootLayout;
        ImageView pictureIv;
        TextView newsTopImgTv;
        TextView newsTimeTv;
        TextView newsItemTitleTv;
        TextView newsImgTypeTv;

        public EpisodePictureHolder(View itemView) {
            super(itemView);
            pictureIv = (ImageView) itemView.findViewById(R.id.news_episode_picture_iv);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_episode_title_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsImgTypeTv = (TextView)itemView.findViewById(R.id.news_img_type_tv);
            newsItemRootLayout.setOnClickListener(newsItemClick);
        }

        private void initData(NewsListBean bean) {

            if (StringUtils.isNullWithTrim(bean.title)) {
                newsItemTitleTv.setVisibility(View.GONE);
                setNewsData(bean,newsTopImgTv,newsTimeTv,null);
            } else {
                setNewsData(bean,newsTopImgTv,newsTimeTv,newsItemTitleTv);
                newsItemTitleTv.setVisibility(View.VISIBLE);
            }

            if(bean.image != null && bean.image.length > 0){
                // 判断长图与普通图片，如果是长图，需要显示‘长图’标识
                BitmapParam orgParam = BitmapUtils.getWHFromURL(bean.image[0]);
                // GIF is checked first, so a long animated picture still gets the animated label.
                if(FileType.isGif(bean.image[0])){  // gif图
                    newsImgTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_gif_shape));
                    newsImgTypeTv.setText("动图");
                    newsImgTypeTv.setVisibility(View.VISIBLE);
                }else if(orgParam != null  && (orgParam.getDesWidth() * 2.5 <= orgParam.getDesHeight() || orgParam.getDesHeight() * 2.5 <= orgParam.getDesWidth())){  //长图
                    newsImgTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_atlas_shape));
                    newsImgTypeTv.setVisibility(View.VISIBLE);
                    newsImgTypeTv.setText("长图");
                }else{
                    newsImgTypeTv.setVisibility(View.GONE);
                }
                // Fallback width: the screen width minus 20dp.
                int maxwidth = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20);
                BitmapParam param = BitmapUtils.getEpisodeWHFromURL(bean.image[0], mContext);
                // A fully known size from getEpisodeWHFromURL is used as is. Otherwise the full
                // fallback width is used and the height follows the ratio when the width is known,
                // or wraps the content when it is not.
                if (param != null && param.getDesHeight() > 0 && param.getDesWidth() > 0) {
                    pictureIv.getLayoutParams().width = param.getDesWidth();
                    pictureIv.getLayoutParams().height =param.getDesHeight();
                } else {
                    pictureIv.getLayoutParams().height = (param != null && param.getDesWidth() > 0) ? (int) ((float) maxwidth * (param.getDesHeight()) / (param.getDesWidth())) : ViewGroup.LayoutParams.WRAP_CONTENT;
                    pictureIv.getLayoutParams().width = maxwidth;
                }
                // Loading uses the same size choice as the layout above so the image is decoded at
                // the size it will be shown.
                if (param != null && param.getDesHeight() > 0 && param.getDesWidth() > 0) {

                    BitmapManager.get().display(pictureIv, bean.image[0],param.getDesWidth(),param.getDesHeight());
                } else if (param != null && param.getDesWidth() > 0) {
                    BitmapManager.get().display(pictureIv, bean.image[0], maxwidth, (int) ((float) maxwidth * ( param.getDesHeight()) / (param.getDesWidth())));
                } else {
                    BitmapManager.get().display(pictureIv, bean.image[0]);
                }
            }
            newsItemRootLayout.setTag(bean);
        }
    }

    /**
     * Single-picture news row with a picture of fixed 3:2 size beside the text.
     */
    private class NewsRightPictureHolder extends RecyclerView.ViewHolder {

        LinearLayout newsItemRootLayout;
        ImageView newsItemPictureIv;
        TextView newsTopImgTv;
        TextView newsTimeTv;
        TextView newsItemTitleTv;

        public NewsRightPictureHolder(View itemView) {
            super(itemView);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            newsItemPictureIv = (ImageView) itemView.findViewById(R.id.news_item_picture_iv);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout.setOnClickListener(newsItemClick);
            // Same sizing as the episode video cover: a third of the screen width minus 30dp, at
            // 3:2.
            int picwidth = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30)) / 3;
            newsItemPictureIv.getLayoutParams().width = picwidth;
            newsItemPictureIv.getLayoutParams().height = (int) (2.0 * picwidth / 3.0);
        }

        public void initData(NewsListBean bean) {
            setNewsData(bean,newsTopImgTv,newsTimeTv,newsItemTitleTv);
            newsItemRootLayout.setTag(bean);
            if(bean.image != null && bean.image.length > 0){
                BitmapManager.get().display(newsItemPictureIv, bean.image[0]);
            }
        }
    }


    /**
     * 文字后面跟多张图片
     *
     */
    private class NewsTextMorePictureHolder extends RecyclerView.ViewHolder {
        /**
         * News row with a title over a three-column picture grid; tapping any grid cell opens the
         * article as type 1.
         */
        TextView newsItemTitleTv;
        IGridView newsGridView;
        NewsAtlasPictureAdapter mAtlasAdapter;
        TextView newsTopImgTv;
        TextView newsTimeTv;
        LinearLayout newsItemRootLayout;
        public NewsTextMorePictureHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsGridView = (IGridView) itemView.findViewById(R.id.news_grid_view);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout)itemView.findViewById(R.id.news_item_root_layout);
            // Column count and 5dp spacing are fixed once here, since this row always shows three
            // columns.
            newsGridView.setNumColumns(3);
            newsGridView.setHorizontalSpacing(DensityUtils.dip2px(mContext, 5));
            newsItemRootLayout.setOnClickListener(newsItemClick);
        }

        public void initData(final NewsListBean bean){
            setNewsData(bean,newsTopImgTv,newsTimeTv,newsItemTitleTv);
            newsItemRootLayout.setTag(bean);
            // A new adapter is made on every bind for the current bean; the third argument is
            // false here and true in NewsAtlasHolder.
            mAtlasAdapter = new NewsAtlasPictureAdapter(mContext,bean,false);
            newsGridView.setAdapter(mAtlasAdapter);
            newsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewsDetailsActivity.laucnher(mContext,1,bean);
                }
            });
        }
    }

    /**
     * 纯图片图册
     *
     */
    private class NewsAtlasHolder extends RecyclerView.ViewHolder {
        /**
         * Photo-atlas news row; tapping any grid cell opens the atlas viewer for the whole bean.
         */
        TextView newsItemTitleTv;
        IGridView newsGridView;
        NewsAtlasPictureAdapter mAtlasAdapter;
        TextView newsTopImgTv;
        TextView newsTimeTv;
        LinearLayout newsItemRootLayout;
        public NewsAtlasHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsGridView = (IGridView) itemView.findViewById(R.id.news_grid_view);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout)itemView.findViewById(R.id.news_item_root_layout);
            newsItemRootLayout.setOnClickListener(newsItemClick);
        }

        public void initData(final NewsListBean bean){
            setNewsData(bean,newsTopImgTv,newsTimeTv,newsItemTitleTv);
            newsItemRootLayout.setTag(bean);
            // More than one image gives three columns with 10dp spacing, otherwise a single
            // column.
            if(bean.image != null && bean.image.length > 1){  // 超过1张的时候显示3列
                newsGridView.setNumColumns(3);
                newsGridView.setHorizontalSpacing(DensityUtils.dip2px(mContext, 10));
            }else{
                newsGridView.setNumColumns(1);
            }
            mAtlasAdapter = new NewsAtlasPictureAdapter(mContext,bean,true);
            newsGridView.setAdapter(mAtlasAdapter);
            newsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewsAtlasPhotoActivity.luanchActivity(mContext,bean);
                }
            });
        }
    }

    /**
     * 单个视频
     */
    private class NewsVideoHolder extends RecyclerView.ViewHolder {

        /**
         * Video news row: title, time, cover and duration, opened through newsItemClick.
         */
        ImageView videoPictureIv;
        TextView newsTopImgTv;
        TextView videoTimeTv;
        TextView newsTimeTv;
        TextView newsItemTitleTv;
        LinearLayout newsItemRootLayout;
        public NewsVideoHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            videoPictureIv = (ImageView) itemView.findViewById(R.id.video_picture_iv);
            videoTimeTv = (TextView) itemView.findViewById(R.id.video_time_tv);
            newsItemRootLayout = (LinearLayout)itemView.findViewById(R.id.news_item_root_layout);
            newsItemRootLayout.setOnClickListener(newsItemClick);
        }

        private void initData(NewsListBean bean){
            setNewsData(bean,newsTopImgTv,newsTimeTv,newsItemTitleTv);
            newsItemRootLayout.setTag(bean);
            if(bean.image != null && bean.image.length > 0){
                BitmapManager.get().display(videoPictureIv, bean.image[0]);
            }

            // Duration text is cleared when the video info does not parse, so a recycled row never
            // shows an old duration.
            ForumVideoParameterEntity bparam = NumberDisplyFormat.parseVideoInfo(bean.video);
            if(bparam != null){
                DateUtils.getVideoPayTime(bparam.getVideoTime());
                videoTimeTv.setText(DateUtils.getVideoPayTime(bparam.getVideoTime()));
            }else{
                videoTimeTv.setText(null);
            }

        }

    }

    /**
     * Job row: title with optional pinned and part-time icons and keyword highlight, salary,
     * refresh time, company badges, highlighted company name and a width-limited row of job
     * labels.
     */
    public  class JobSearchHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.forjob_item_des_tv)
        TextView forjobItemDesTv;
        @BindView(R.id.forjob_item_price_tv)
        TextView forjobItemPriceTv;
        @BindView(R.id.forjob_item_name_tv)
        TextView forjobItemNameTv;
        @BindView(R.id.forjob_company_flag_layout)
        LinearLayout forJobCompanyFlagLayout;
        @BindView(R.id.forJob_company_tv)
        TextView forjobCompanyTv;
        @BindView(R.id.forjob_flag_layout)
        LinearLayout forJobFlagLayout;
        @BindView(R.id.recruit_search_job_root_layout)
        LinearLayout recruitSearchJobRootLayout;
        private int labelAllWidth;
        public JobSearchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Width budget for the job label row: the screen width minus 30dp.
            labelAllWidth=DensityUtils.getScreenW(mContext)- DensityUtils.dip2px(mContext,30);

            recruitSearchJobRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InformationAllSearchItemBean informationAllSearchItemBean= (InformationAllSearchItemBean) v.getTag(R.id.selected_position);
                    if(informationAllSearchItemBean!=null){
                        RecruitForJobDetailsMainActivity.launchForJobDetails(mContext,informationAllSearchItemBean.getId());
                    }
                }
            });
        }

        public  void refreshData(InformationAllSearchItemBean informationAllSearchItemBean){

            StringBuilder stringBuilder=new StringBuilder();
            // Pinned jobs (top_flag 1) get '[#top] ' before the title, so the title then starts at
            // index 7.
            if(informationAllSearchItemBean.getTop_flag()==1){
                stringBuilder.append("[#top]");
                stringBuilder.append( " ");
            }
            int titleStart = stringBuilder.length();
            stringBuilder.append(informationAllSearchItemBean.getTitle());
            // job_type '2' appends ' [#parttime]' after the title, covered by the part-time icon.
            if("2".equals(informationAllSearchItemBean.getJob_type())){
                stringBuilder.append( " ");
                stringBuilder.append("[#parttime]");
            }
            SpannableString spannableString=new SpannableString(stringBuilder);
            int  tempTopIndexStart=stringBuilder.indexOf("[#top]");
            int  tempTopIndexEnd=tempTopIndexStart+"[#top]".length();
            if(tempTopIndexStart>=0){
                spannableString.setSpan(toTopImageSpan,tempTopIndexStart,tempTopIndexEnd,1);
            }

            int  partTimeIndexStart=stringBuilder.indexOf("[#parttime]");
            int  partTimeIndexEnd=partTimeIndexStart+"[#parttime]".length();
            if(partTimeIndexStart>=0){
                spannableString.setSpan(mPartTimeImageSpan,partTimeIndexStart,partTimeIndexEnd,1);
            }
            if(!StringUtils.isNullWithTrim(keyword)){
                int  index = 0;
                // Each pass moves the index past the match just coloured, so matches never
                // overlap. For title "aaa" and keyword "aa", only characters 0 to 2 turn red.
                // Offsets are taken from the title and shifted by where it starts in the text.
                while(informationAllSearchItemBean.getTitle().indexOf(keyword ,index)!= -1){
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), titleStart + informationAllSearchItemBean.getTitle().indexOf(keyword,index), titleStart + informationAllSearchItemBean.getTitle().indexOf(keyword,index)+ keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    index =informationAllSearchItemBean.getTitle().indexOf(keyword,index)+keyword.length();
                }
            }
            forjobItemNameTv.setText(spannableString);
            forjobItemPriceTv.setText(informationAllSearchItemBean.getSalary());
            forjobItemDesTv.setText(DateUtils.formatSharecarShowTime(informationAllSearchItemBean.getReftime()));
            List<RecruitWelfareBean> tempCompanyLabel=informationAllSearchItemBean.getCompanyLabel();
            // The company badge row shows when the company is certified (attest 2) or has labels.
            // It is emptied first because a recycled row still holds the previous job's badges.
            if(informationAllSearchItemBean.getAttest()==2||(tempCompanyLabel!=null&&tempCompanyLabel.size()>0)){
                forJobCompanyFlagLayout.removeAllViews();
                forJobCompanyFlagLayout.setVisibility(View.VISIBLE);
                if(informationAllSearchItemBean.getAttest()==2){
                    TextView  tempCertTextView=new TextView(mContext);
                    LinearLayout.LayoutParams    tempCertTextViewParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins in this method are raw pixels, not dp.
                    tempCertTextViewParams.rightMargin=5;
                    tempCertTextView.setText("认证");
                    tempCertTextView.setGravity(Gravity.CENTER);
                    tempCertTextView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    tempCertTextView.setMaxLines(1);
                    GradientDrawable   tempCertTextViewGradientDrawable= (GradientDrawable) tempCertTextView.getBackground().mutate();
                    tempCertTextViewGradientDrawable.setColor(Color.parseColor("#0CC368"));
                    tempCertTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    tempCertTextView.setTextSize(DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext,10)));
                    tempCertTextView.setLayoutParams(tempCertTextViewParams);
                    forJobCompanyFlagLayout.addView(tempCertTextView);
                }
                if(tempCompanyLabel!=null&&!tempCompanyLabel.isEmpty()){
                    // At most three company labels follow the certification badge.
                    int lableSize=tempCompanyLabel.size()<3?tempCompanyLabel.size():3;
                    for(int i=0;i<lableSize;i++){
                        TextView tempCtv=new TextView(mContext);
                        LinearLayout.LayoutParams   tempCtvParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if(i!=tempCompanyLabel.size()){
                            tempCtvParams.rightMargin=5;
                        }
                        tempCtv.setText(tempCompanyLabel.get(i).n);
                        tempCtv.setGravity(Gravity.CENTER);
                        tempCtv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tempCtv.setMaxLines(1);
                        // Label colours are hex strings without '#'. A blank background keeps the
                        // shape's own colour and a blank text colour keeps white. mutate() keeps
                        // the colour change off other views sharing the drawable.
                        if(!StringUtils.isNullWithTrim(tempCompanyLabel.get(i).b)){
                            GradientDrawable   tempCtvBackgroud= (GradientDrawable) tempCtv.getBackground().mutate();
                            tempCtvBackgroud.setColor(Color.parseColor("#"+tempCompanyLabel.get(i).b));
                        }
                        tempCtv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        if(!StringUtils.isNullWithTrim(tempCompanyLabel.get(i).c)){
                            tempCtv.setTextColor(Color.parseColor("#"+tempCompanyLabel.get(i).c));
                        }
                        tempCtv.setTextSize(DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext,10)));
                        tempCtv.setLayoutParams(tempCtvParams);
                        forJobCompanyFlagLayout.addView(tempCtv);
                    }
                }
            }else{
                // With no badges the row is hidden and its padding zeroed.
                forJobCompanyFlagLayout.setPadding(0,0,0,0);
                forJobCompanyFlagLayout.setVisibility(View.GONE);
            }
            if(!StringUtils.isNullWithTrim(keyword)&&!StringUtils.isNullWithTrim(informationAllSearchItemBean.getCompany_name())){
                SpannableString  companySpannableString=new SpannableString(informationAllSearchItemBean.getCompany_name());
                int  index = 0;
                while(informationAllSearchItemBean.getCompany_name().indexOf(keyword ,index)!= -1){
                    companySpannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)),
                            informationAllSearchItemBean.getCompany_name().indexOf(keyword,index),
                            informationAllSearchItemBean.getCompany_name().indexOf(keyword,index)+keyword.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    index =informationAllSearchItemBean.getCompany_name().indexOf(keyword,index)+keyword.length();
                }
                forjobCompanyTv.setText(companySpannableString);
            }else {
                forjobCompanyTv.setText(informationAllSearchItemBean.getCompany_name());
            }
            // Adds labels while an estimate of their width stays within labelAllWidth; each label
            // adds 10dp per character plus 10dp plus 5px. On a 1080px screen at density 3 the
            // budget is 990 and each four-character label adds 155, so the seventh brings the
            // total to 1085.
            List<RecruitWelfareBean> tempLabels=informationAllSearchItemBean.getLabel();
            if(tempLabels!=null&&tempLabels.size()>0){
                int  tempWidth=0;
                forJobFlagLayout.removeAllViews();
                forJobFlagLayout.setVisibility(View.VISIBLE);
                forJobFlagLayout.setPadding(0,0,0,0);
                int size= tempLabels.size();
                for (int i=0;i<size;i++){
                    // The check runs before a label is added, so it fires on the label after the
                    // one that crossed the budget, and that last added label is swapped for '...'.
                    if(tempWidth>labelAllWidth){
                        // With only one label shown no '...' is added and the loop simply stops;
                        // with exactly as many labels as fit, the loop ends without a '...'.
                        if(forJobFlagLayout.getChildCount()>1){
                            forJobFlagLayout.removeViewAt(forJobFlagLayout.getChildCount()-1);
                            TextView  moreTv=new TextView(mContext);
                            LinearLayout.LayoutParams   moreParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            if(i!=tempLabels.size()){
                                moreParams.rightMargin=5;
                            }
                            moreTv.setText("...");
                            moreTv.setGravity(Gravity.CENTER);
                            moreTv.setMaxLines(1);
                            moreTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                            moreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
                            moreTv.setLayoutParams(moreParams);
                            forJobFlagLayout.addView(moreTv);
                        }
                        break;
                    }else{
                        TextView tempCtv=new TextView(mContext);
                        LinearLayout.LayoutParams   tempCtvParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if(i!=tempLabels.size()){
                            tempCtvParams.rightMargin=5;
                        }
                        tempCtv.setText(tempLabels.get(i).n);
                        tempCtv.setGravity(Gravity.CENTER);
                        tempCtv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tempCtv.setMaxLines(1);
                        if(!StringUtils.isNullWithTrim(tempLabels.get(i).b)){
                            GradientDrawable   tempCtvBackgroud= (GradientDrawable) tempCtv.getBackground().mutate();
                            tempCtvBackgroud.setColor(Color.parseColor("#"+tempLabels.get(i).b));
                        }
                        tempCtv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        if(!StringUtils.isNullWithTrim(tempLabels.get(i).c)){
                            tempCtv.setTextColor(Color.parseColor("#"+tempLabels.get(i).c));
                        }
                        tempCtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
                        tempCtv.setLayoutParams(tempCtvParams);
                        forJobFlagLayout.addView(tempCtv);
                        // Width estimate after adding this label; it uses the text length rather
                        // than a measured width.
                        tempWidth=tempWidth+DensityUtils.dip2px(mContext,10)*tempCtv.getText().length()+DensityUtils.dip2px(mContext,10)+5;
                    }
                }
            }else{
                forJobFlagLayout.setPadding(0,0,0,0);
                forJobFlagLayout.setVisibility(View.GONE);
            }
            // The root listener reads this tag to open the job details by id.
            recruitSearchJobRootLayout.setTag(R.id.selected_position,informationAllSearchItemBean);
        }
    }


    /**
     * Classified-information row: picture, title with an optional recommend icon, a type pill, an
     * address line and a price, the last two formatted by the classify value.
     */
    class InformationOtherViewHolder extends RecyclerView.ViewHolder {
        public ImageView headIv;
        public TextView titleTv;
        public TextView addressTv;
        public TextView priceTv;
        public LinearLayout parentLayout;
        public ImageView videoIv;
        public TextView  infotypeTv;
        public InformationOtherViewHolder(View itemView) {
            super(itemView);
            headIv= (ImageView) itemView.findViewById(R.id.used_item_img);
            titleTv= (TextView) itemView.findViewById(R.id.used_item_title);
            addressTv= (TextView) itemView.findViewById(R.id.used_item_address);
            priceTv= (TextView) itemView.findViewById(R.id.used_item_price);
            parentLayout= (LinearLayout) itemView.findViewById(R.id.parent_layout);
            videoIv= (ImageView) itemView.findViewById(R.id.video_play_iv);
            infotypeTv= (TextView) itemView.findViewById(R.id.info_type_tv);
            // Classify is parsed again at tap time; a blank or non-numeric value becomes 0, which
            // getSwitchInformationType maps to 3.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InformationAllSearchItemBean informationAllSearchItemBean= (InformationAllSearchItemBean) v.getTag();
                    int tempClassify=0;
                    if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getClassify())){
                        try{
                            tempClassify=Integer.parseInt(informationAllSearchItemBean.getClassify());
                        }catch (Exception e){
                            tempClassify=0;
                        }
                    }
                    InformationPublicDetailActivity.launchActivity(mContext,informationAllSearchItemBean.getId(),getSwitchInformationType(tempClassify));
                }
            });
        }
        //设置信息类型按钮信息
        private void setInfoTypeBtn(TextView infotypeTv) {
            // Transparent pill with a 1dp theme-colour stroke and 2dp corners, and theme-coloured
            // text.
            int tempCorner= DensityUtils.dip2px(BaseApplication.getInstance(),2);
            int tempUseColor= SkinUtils.getInstance().getThemeColor();
            int tempDefaultColor=mContext.getResources().getColor(R.color.transparent);
            float tempCornerRadius=tempCorner;
            Drawable tempDrawable= GradientDrawableUtils.getRectangleShapDrawable(tempDefaultColor,DensityUtils.dip2px(mContext,1),
                    tempUseColor,0,0,tempCornerRadius,tempCornerRadius,tempCornerRadius,tempCornerRadius);
            infotypeTv.setBackground(tempDrawable);
            infotypeTv.setTextColor(tempUseColor);
        }
        /**
         * A blank or non-numeric classify becomes 0 and takes the housing branch at the end.
         */
        public  void  refreshData(final InformationAllSearchItemBean informationAllSearchItemBean){
            infotypeTv.setText(informationAllSearchItemBean.getType_name());
            setInfoTypeBtn(infotypeTv);
            int tempClassify=0;
            if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getClassify())){
                try{
                    tempClassify=Integer.parseInt(informationAllSearchItemBean.getClassify());
                }catch (Exception e){
                    tempClassify=0;
                }
            }
            // Classify 7: district and mileage in the address line and the sale price format.
            if (tempClassify==7){
                BitmapManager.get().display(headIv,informationAllSearchItemBean.getImage());
                //标题
                recomFlag(informationAllSearchItemBean,titleTv);
                //是否有视频
                if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getVideo())){
                    videoIv.setVisibility(View.VISIBLE);
                }else{
                    videoIv.setVisibility(View.GONE);
                }
                //地址
                String addressStr="";
                if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getDistrict())){
                    addressStr += informationAllSearchItemBean.getDistrict();
                    addressStr +="/";
                }
                if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getMileage())){
                    addressStr+= MoneysymbolUtils.getInformationMileageValue(informationAllSearchItemBean.getMileage());
                }
                addressTv.setText(addressStr);

                priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(informationAllSearchItemBean.getCurrent_price()));
            }else
            if (tempClassify==6){
                // Classify 6: district and the condition text from Utils.fromatSecondHandOldValue,
                // with the sale price format.
                BitmapManager.get().display(headIv,informationAllSearchItemBean.getImage());
                priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(informationAllSearchItemBean.getCurrent_price()));
                //标题
                recomFlag(informationAllSearchItemBean,titleTv);

                //是否有视频
                if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getVideo())){
                    videoIv.setVisibility(View.VISIBLE);
                }else{
                    videoIv.setVisibility(View.GONE);
                }
                //地址
                String addressStr="";
                if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getDistrict())){
                    addressStr += informationAllSearchItemBean.getDistrict();
                    addressStr +="/";
                }
                addressStr +=Utils.fromatSecondHandOldValue(informationAllSearchItemBean.getOld());
                addressTv.setText(addressStr);
            }else{
                // Every other classify value, including 0 from a failed parse, uses the housing
                // format.
                BitmapManager.get().display(headIv,informationAllSearchItemBean.getImage());
                //标题
                recomFlag(informationAllSearchItemBean,titleTv);

                //是否有视频
                if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getVideo())){
                    videoIv.setVisibility(View.VISIBLE);
                }else{
                    videoIv.setVisibility(View.GONE);
                }

                String addressStr="";
                if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getDistrict())){
                    addressStr += informationAllSearchItemBean.getDistrict();
                }
                //类型3、4、5以外显示户型信息
                if(tempClassify!=3&&tempClassify!=4&&tempClassify!=5){
                    // Room, hall and bathroom counts are added for all classify values except 3, 4
                    // and 5. For classify 1, district 'X', 3 rooms, 2 halls, 1 bathroom and area
                    // 90, the line reads 'X/3室2厅1卫/90㎡'.
                    if(addressStr.length()>0){
                        addressStr += "/";
                    }
                    addressStr +=informationAllSearchItemBean.getRoom();
                    addressStr +="室";
                    addressStr +=informationAllSearchItemBean.getHall();
                    addressStr +="厅";
                    addressStr +=informationAllSearchItemBean.getBathroom();
                    addressStr +="卫";
                }
                // The area always follows, after a slash when anything came before it.
                if(addressStr.length()>0){
                    addressStr+="/";
                }
                addressStr +=informationAllSearchItemBean.getHousing_area();
                addressStr +="㎡";


                // Classify 5 with neither outlet nor lightning flag replaces the whole address
                // line with '无门店'.
                if(tempClassify==5&&informationAllSearchItemBean.getIsoutlet()==0&&informationAllSearchItemBean.getIslightning()==0){
                    addressTv.setText("无门店");
                }else{
                    addressTv.setText(addressStr);
                }
                // Price format: classify 4 and 5 use the transfer format, 1 the sale format, and
                // all others the lease format.
                if(tempClassify==1||tempClassify==5||tempClassify==4){
                    if(tempClassify==5||tempClassify==4){
                        priceTv.setText(MoneysymbolUtils.getInformationTransferValue(informationAllSearchItemBean.getCurrent_price()));
                    }else{
                        priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(informationAllSearchItemBean.getCurrent_price()));
                    }

                }else{
                    priceTv.setText(MoneysymbolUtils.getInformationHouseLeaseValue(informationAllSearchItemBean.getCurrent_price()));
                }
            }

            // The row listener reads this tag at tap time.
            parentLayout.setTag(informationAllSearchItemBean);
        }

        /**
         * Sets the title. Recommended items get '[#recom] ' in front, so the title starts at 9 and
         * keyword offsets shift by 9; other items get the title with highlights, or plain text
         * when there is no keyword.
         */
        private void recomFlag(InformationAllSearchItemBean informationAllSearchItemBean,TextView  item_title_tv){
            if(informationAllSearchItemBean.getRecommend()==1){
                StringBuilder stringBuilder=new StringBuilder();
                stringBuilder.append("[#recom]");
                stringBuilder.append( " ");
                int titleStart = stringBuilder.length();
                stringBuilder.append(informationAllSearchItemBean.getTitle());
                SpannableString spannableString=new SpannableString(stringBuilder);
                int  indexStart=stringBuilder.indexOf("[#recom]");
                int  indexEnd=indexStart+"[#recom]".length();
                if(!StringUtils.isNullWithTrim(keyword)&&!StringUtils.isNullWithTrim(informationAllSearchItemBean.getTitle())){
                    int  index = 0;
                    while(informationAllSearchItemBean.getTitle().indexOf(keyword ,index)!= -1){
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), titleStart + informationAllSearchItemBean.getTitle().indexOf(keyword,index), titleStart + informationAllSearchItemBean.getTitle().indexOf(keyword,index)+ keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        index =informationAllSearchItemBean.getTitle().indexOf(keyword,index)+keyword.length();
                    }
                }
                // The marker was just written at index 0, so this test always passes and the text
                // is always set.
                if(indexStart>=0){
                    spannableString.setSpan(recomImageSpan,indexStart,indexEnd,1);
                    item_title_tv.setText(spannableString);
                }
            }else{
                if(!StringUtils.isNullWithTrim(keyword)&&!StringUtils.isNullWithTrim(informationAllSearchItemBean.getTitle())){
                    SpannableString  spannableString=new SpannableString(informationAllSearchItemBean.getTitle());
                    int  index = 0;
                    while(informationAllSearchItemBean.getTitle().indexOf(keyword ,index)!= -1){
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)),
                                informationAllSearchItemBean.getTitle().indexOf(keyword,index),
                                informationAllSearchItemBean.getTitle().indexOf(keyword,index)+keyword.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        index =informationAllSearchItemBean.getTitle().indexOf(keyword,index)+keyword.length();
                    }
                    item_title_tv.setText(spannableString);
                }else{
                    item_title_tv.setText(informationAllSearchItemBean.getTitle());
                }
            }
        }
        // 将分类值转换为详情页的信息类型
        private int getSwitchInformationType(int type) {
            // Maps classify to the detail page's information type: 2→2, 3→6, 4→8, 5→9, 6→7, 7→5,
            // 8→4, and any other value 3.
            int tempInformationType;
            switch (type) {
                case 2:
                    tempInformationType = 2;
                    break;
                case 3:
                    tempInformationType = 6;
                    break;
                case 4:
                    tempInformationType = 8;
                    break;
                case 5:
                    tempInformationType = 9;
                    break;
                case 6:
                    tempInformationType = 7;
                    break;
                case 7:
                    tempInformationType = 5;
                    break;
                case 8:
                    tempInformationType = 4;
                    break;
                default:
                    tempInformationType = 3;
                    break;

            }
            return tempInformationType;
        }
    }

    /**
     * 店铺商品列表适配器
     */
    class StoreProdAdapter extends RecyclerView.Adapter<RecyclerBaseHolder> {
        /**
         * Horizontal product strip inside a store row. It sizes its cells from the screen width
         * once and opens each product on tap.
         */
        private Context mCtx;
        private List<FindProdListBean> mDatas;
        private int shopImgWidth;
        private int shopImgHeight;
        private int shopPriceWidth;
        private int shopPriceHeight;
        private int shopPriceTxtSize;

        public StoreProdAdapter(Context ctx, List<FindProdListBean> list) {
            mDatas = list;
            mCtx = ctx;
            // Square picture at 177/750 of the screen width: 254px on a 1080px screen. The price
            // box is 118 by 35 in the same units, 169 by 50px, and its text 25/35 of the box
            // height, 35px.
            shopImgWidth = (int)(177 * DensityUtils.getScreenW(mCtx) / 750.0F);
            shopImgHeight = shopImgWidth;

            shopPriceWidth = (int)(shopImgHeight * 118 / 177.0F);
            shopPriceHeight = (int)(shopImgHeight * 35 / 177.0F);
            shopPriceTxtSize = (int)(shopPriceHeight * 25 / 35.0F);
        }

        @Override
        public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mCtx).inflate(R.layout.allsearch_recommend_store_prolist_item_layout, parent, false);
            return new RecyclerBaseHolder(mCtx, view);
        }

        @Override
        public void onBindViewHolder(RecyclerBaseHolder holder, int position) {
            FindProdListBean bean = mDatas.get(position);

            // Cells are set to the square picture size on every bind.
            View itemly = holder.getView(R.id.prod_main_ly);
            itemly.getLayoutParams().height = shopImgWidth;
            itemly.getLayoutParams().width = shopImgHeight;
            ImageView logoIv = (ImageView) holder.getView(R.id.pro_logo_iv);
            BitmapManager.get().display(logoIv, bean.picture);

            View priceLy = holder.getView(R.id.pro_title_ly);
            priceLy.getLayoutParams().width = shopPriceWidth;
            priceLy.getLayoutParams().height = shopPriceHeight;
            String price = NumberDisplyFormat.showPrice(bean.price);
            CharSequence sequence = MathExtendUtil.isHashDeimalPoint(price);
            String priceMs =  MoneysymbolUtils.getComponMoneysybolIntervalValue(sequence);
            TextView priceTv = (TextView) holder.getView(R.id.pro_title_tv);
            priceTv.setText(priceMs);
            // The second call, in pixels, overrides the first, which is read as sp.
            priceTv.setTextSize(shopPriceTxtSize);
            priceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, shopPriceTxtSize);

            holder.getConvertView().setTag(bean);
            // A new listener per bind carries this product and its position.
            holder.getConvertView().setOnClickListener(new OnClickListenerImpl(bean, position));
        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

		/**
		 * 商品item的点击事件监听器
		 */
		private final class OnClickListenerImpl implements View.OnClickListener {
			FindProdListBean bean;
			int position;

			public OnClickListenerImpl(FindProdListBean info, int position) {
				this.bean = info;
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				// type_id 1 is a takeaway product: requiredType 1 opens the shop page, other
				// values open the product detail with a one-item id list. Any other type opens the
				// e-business product page.
				if( bean.type_id == 1 ) {
                    if( bean.requiredType == 1 ) {
						IntentUtils.showTakeawayWebActivity(mContext, bean.shopid, bean.prod_count, null, null, null, null, null, 0, 2);
					} else {
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(bean.id);
                        TakeAwayProductDetailActivity.launcher(mContext, bean.shopid, list, 0);
                    }
                } else {
                    EBussinessProdDetailsActivity.launcher(mContext, bean.id);
                }
			}
		}
    }


    /**
     * 商店中商品item类
     */
    public class ShopHolder extends RecyclerView.ViewHolder {

        /**
         * Product search row: the shop's logo and name and one product, with takeaway activity
         * tags or the minimum order price, or mall purchase-type icons and text tags.
         */
        @BindView(R.id.novip_shop_item_logo_iv)
        ImageView mStoreLogoIv;
        @BindView(R.id.novip_shop_item_name_tv)
        TextView mStoreNameTv;
        @BindView(R.id.novip_shop_item_send_fee_tv)
        TextView mSendFeeTv;
        @BindView(R.id.novip_shop_item_product_fl)
        FlowLayout mProductFlagFL;
        @BindView(R.id.novip_shop_item_product_logo_iv)
        ImageView mProductLogoIv;
        @BindView(R.id.novip_shop_item_product_name_tv)
        TextView mProductNameTv;
        @BindView(R.id.novip_shop_item_product_price_tv)
        TextView mProductPriceTv;

        public ShopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // One listener serves the whole row; it reads the product from the R.id.selected_item
            // tag set in refreshData.
            view.setOnClickListener(new OnClickListenerImpl());
        }

        public void refreshData(AllSearchRecommendFindProdListBean bean) {
            itemView.setTag(R.id.selected_item, bean);
            BitmapManager.get().display(mProductLogoIv, bean.image);
            String price = NumberDisplyFormat.showPrice(bean.price);
            CharSequence sequence = MathExtendUtil.isHashDeimalPoint(price);
            String priceMs = MoneysymbolUtils.getComponMoneysybolIntervalValue(sequence);
            mProductPriceTv.setText(priceMs);
            BitmapManager.get().display(mStoreLogoIv, bean.logoImage);
            mStoreNameTv.setText(glKeywordSpan(keyword, bean.shopname));
            // Send fee and tags start hidden on each bind; the branches below show only what this
            // product has.
            mSendFeeTv.setVisibility(View.GONE);
            mProductFlagFL.setVisibility(View.GONE);
            // 外卖的，切标签数据
            if (bean.type_id == 1) {
                // type_id 1 (takeaway): activity titles as red tags, or the minimum order price
                // when there are no activities.
                mProductNameTv.setText(glKeywordSpan(keyword, bean.name));
                if (bean.activities != null && !bean.activities.isEmpty()) {
                    mProductFlagFL.removeAllViews();
                    mProductFlagFL.setVisibility(View.VISIBLE);
                    int proFlagHeight = DensityUtils.dip2px(mContext, 20.0F);
                    mProductFlagFL.getLayoutParams().height = proFlagHeight;
                    int redcolor = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
                    for (int i = 0; i < bean.activities.size(); i++) {
                        TakeAwaySpecialEntity flagEntity = bean.activities.get(i);

                        View txtLy = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView clearTv = (TextView) txtLy.findViewById(R.id.tv_host_searchname);
                        clearTv.setText(flagEntity.title);
                        Drawable drawable = GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, redcolor);
                        clearTv.setBackground(drawable);
                        clearTv.setTextColor(redcolor);
                        mProductFlagFL.addView(txtLy, new ViewGroup.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                                FlowLayout.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    mSendFeeTv.setVisibility(View.VISIBLE);
                    String orgPrice = NumberDisplyFormat.showPrice(bean.least_money);
                    CharSequence cs1 = MathExtendUtil.isHashDeimalPoint(orgPrice);

                    String totalPrice = MoneysymbolUtils.getComponMoneysybolIntervalValue(cs1);
                    mSendFeeTv.setText("起送价" + totalPrice);
                }
            } else { // 商城的
                // Mall product: purchase-type icons before the name, then text tags; no tag list
                // leaves the flow INVISIBLE, keeping its space.
                setProName(bean.buy_type, bean.name, mProductNameTv);
                if (bean.tag != null) {
                    mProductFlagFL.removeAllViews();
                    mProductFlagFL.setVisibility(View.VISIBLE);
                    int proFlagHeight = DensityUtils.dip2px(mContext, 20.0F);
                    mProductFlagFL.getLayoutParams().height = proFlagHeight;
                    for (int i = 0; i < bean.tag.size(); i++) {
                        // 标签的自定义背景
                        View txtLy = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView clearTv = (TextView) txtLy.findViewById(R.id.tv_host_searchname);
                        clearTv.setText(bean.tag.get(i).getN());
                        clearTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        clearTv.setTextColor(Color.parseColor("#FF5660"));
                        // mutate() gives this view its own copy of the shape so the colour change
                        // does not reach other views that share the drawable.
                        GradientDrawable gradientDrawable = (GradientDrawable)clearTv.getBackground().mutate();
                        gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                        mProductFlagFL.addView(txtLy, new ViewGroup.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                                FlowLayout.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    mProductFlagFL.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Prefixes the name with markers chosen by bits of type: 2 adds '[spike]', 4
         * '[spellgroupbuy]' and 8 '[groupbuy]', each followed by a space and covered by its icon.
         * A type of 10 gives '[spike] [groupbuy] name'.
         */
        private void setProName(int type, String proName, TextView textView) {
            StringBuilder strBuilder = new StringBuilder();
            if ((type & 2) > 0) {
                strBuilder.append("[spike]");
                strBuilder.append(" ");
            }
            if ((type & 4) > 0) {
                strBuilder.append("[spellgroupbuy]");
                strBuilder.append(" ");
            }

            if ((type & 8) > 0) {
                strBuilder.append("[groupbuy]");
                strBuilder.append(" ");
            }
            strBuilder.append(proName);
            SpannableString msp = new SpannableString(strBuilder);
            int start = strBuilder.indexOf("[spellgroupbuy]");
            // 15, 7, 14 and 10 below are the lengths of the four marker texts.
            int end = start + 15;
            if (start >= 0) {
                msp.setSpan(mSpellGroupBuySpan, start, end, 1);
            }
            start = strBuilder.indexOf("[spike]");
            end = start + 7;
            if (start >= 0) {
                msp.setSpan(mSpikedSpan, start, end, 1);
            }
            // 商家专享
            start = strBuilder.indexOf("[bussinessall]");
            end = start + 14;
            if (start >= 0) {
                msp.setSpan(mBussinessSpan, start, end, 1);
            }
            // 团购
            start = strBuilder.indexOf("[groupbuy]");
            end = start + 10;
            if (start >= 0) {
                msp.setSpan(mGroupBuySpan, start, end, 1);
            }
            // The highlight scans the whole built string, so its offsets need no shift by a title
            // start.
            String result = strBuilder.toString();
            if (!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(result)) {
                for (int index = 0; result.indexOf(keyword, index) != -1; index = result.indexOf(keyword, index) + keyword.length()) {
                    // 使用默认的颜色进行处理
                    msp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), result.indexOf(keyword, index),
                            result.indexOf(keyword, index) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(msp);
        }

        private final class OnClickListenerImpl implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                AllSearchRecommendFindProdListBean info = (AllSearchRecommendFindProdListBean) v.getTag(R.id.selected_item);
                // Same routing as StoreProdAdapter, reading required_type instead of requiredType.
                if( info.type_id == 1 ) {
                    if( info.required_type == 1 ) { // 一店一品进商店主页
                        IntentUtils.showTakeawayWebActivity(mContext, info.shopid, info.prod_count, null, null, null, null, null, 0, 2);
                    } else { // 直接到外卖详情
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(info.id);
                        TakeAwayProductDetailActivity.launcher(mContext, info.shopid, list, 0);
                    }
                } else {
                    EBussinessProdDetailsActivity.launcher(mContext, info.id);
                }
            }
        }
    }


	/**
	 * Store row: logo, highlighted name, closed label, a horizontal product strip and tags, plus
	 * an enter button handled by onClick.
	 */
	public class StoreHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener{

		@BindView(R.id.item_store_logo_iv)
		CircleImageView mStoreLogoIv;
        @BindView(R.id.item_store_name_tv)
        TextView mStoreNameTv;
		@BindView(R.id.store_comein_btn)
		TextView mStoreComeinBtn;
		@BindView(R.id.shop_flag_flowlayout)
		FlowLayout mFlagFlowLayout;
		@BindView(R.id.shop_list_recyclerview)
		RecyclerView mShopListRecyclerView;
		@BindView(R.id.tv_is_close)
		TextView tv_is_close;
		private StoreProdAdapter proAdapter;
		private List<FindProdListBean> prodList;

		public StoreHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// prodList is shared with proAdapter, so refreshData changes it in place and then
			// notifies; assigning a new list would leave the adapter holding the old one.
			prodList = new ArrayList<>();
			LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
			mShopListRecyclerView.setLayoutManager(manager);
			proAdapter = new StoreProdAdapter(mContext, prodList);
			mShopListRecyclerView.setAdapter(proAdapter);
			int bgColor = mContext.getResources().getColor(R.color.transparent);
			int themeColor = SkinUtils.getInstance().getThemeColor();
			mStoreComeinBtn.setTextColor(themeColor);
			int strokeWidth = DensityUtils.dip2px(mContext, 0.5f);
			int radius = DensityUtils.dip2px(mContext, 11);
			Drawable bgDrawable = GradientDrawableUtils.getRectangleShapDrawable(bgColor, strokeWidth, themeColor, 0, 0, radius, radius, radius, radius);
			mStoreComeinBtn.setBackground(bgDrawable);
			mStoreComeinBtn.setOnClickListener(this);
		}

		public void refreshData(AppRecommendedShopEntity storeEntity) {
			if (storeEntity == null) {
				return;
			}
			String shopName = storeEntity.getShopname();
			// isClose 0 or 1 toggles the closed label and the name width; other values leave both
			// as the recycled view had them.
			if (storeEntity.isClose == 0) {
				tv_is_close.setVisibility(View.GONE);
				mStoreNameTv.setMaxEms(13);
			} else if (storeEntity.isClose == 1) {
				tv_is_close.setVisibility(View.VISIBLE);
				mStoreNameTv.setMaxEms(8);
			}
			// The enter button reads the store from this tag.
			mStoreComeinBtn.setTag(storeEntity);// 可以设置tag
			//图片
			BitmapManager.get().display(mStoreLogoIv, storeEntity.getLogoImage());
			//店铺名称
			mStoreNameTv.setText(glKeywordSpan(keyword, shopName));
			//店铺商品
			prodList.clear();
			// Empty or null products hide the strip; prodList is cleared just above either way.
			if (storeEntity.product == null || storeEntity.product.isEmpty()) {
				mShopListRecyclerView.setVisibility(View.GONE);
			} else {
				prodList.addAll(storeEntity.product);
				mShopListRecyclerView.setVisibility(View.VISIBLE);
			}
			// Needed because prodList was changed in place behind the adapter.
			proAdapter.notifyDataSetChanged();
			//店铺标签
			mFlagFlowLayout.setVisibility(View.GONE);
			mFlagFlowLayout.removeAllViews();
			// type_id 1 shows takeaway tags; other stores show their label list.
			if (storeEntity.getType_id() == 1) {//外卖数据处理
				showTakeawayFlag(storeEntity);
			} else {
				showShopFlag(storeEntity.label, mFlagFlowLayout);
			}
		}
		/**
		 * Adds, in order, a shipping-cut tag, activity tags, a pickup tag for sendType 1 and an
		 * invoice tag for invoice 1. The flow becomes visible once any of them is added.
		 */
		private void showTakeawayFlag(AppRecommendedShopEntity storeEntity) {
			//配送费减免
			if (storeEntity.shippingCut > 0) {
				int color = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
				View convertView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
				TextView flagTv = convertView.findViewById(R.id.tv_host_searchname);
				// The wording of the shipping-cut tag depends on Constant.INDUSTRY_ID.
				if (Constant.INDUSTRY_ID == 769) {
					flagTv.setText("服务费减" + MathExtendUtil.isHashDeimalPoint(storeEntity.shippingCut+""));
				} else {
					flagTv.setText("配送费减" + MathExtendUtil.isHashDeimalPoint(storeEntity.shippingCut+""));
				}
				Drawable flagDrawable = GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color);
				flagTv.setBackground(flagDrawable);
				flagTv.setTextColor(color);
				mFlagFlowLayout.addView(convertView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				mFlagFlowLayout.setVisibility(View.VISIBLE);
			}

			//商家活动标签
			if (storeEntity.activities != null && storeEntity.activities.size() > 0) {
				int color = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
				for (int i = 0; i < storeEntity.activities.size(); i++) {
					TakeAwaySpecialEntity activitiesEntity = storeEntity.activities.get(i);
					View convertView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
					TextView flagTv = convertView.findViewById(R.id.tv_host_searchname);
					flagTv.setText(activitiesEntity.title);
					Drawable flagDrawable = GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color);
					flagTv.setBackground(flagDrawable);
					flagTv.setTextColor(color);
					mFlagFlowLayout.addView(convertView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					mFlagFlowLayout.setVisibility(View.VISIBLE);
				}
			}
			//支持自提
			if (storeEntity.getSendType() == 1) {
				mFlagFlowLayout.setVisibility(View.VISIBLE);
				int color = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
				View convertView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
				TextView flagTv = convertView.findViewById(R.id.tv_host_searchname);
				flagTv.setText("支持自提");
				Drawable flagDrawable = GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color);
				flagTv.setBackground(flagDrawable);
				flagTv.setTextColor(color);
				mFlagFlowLayout.addView(convertView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			//商家发票
			if (storeEntity.invoice == 1) {
				mFlagFlowLayout.setVisibility(View.VISIBLE);
				int color = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
				View convertView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
				TextView flagTv = convertView.findViewById(R.id.tv_host_searchname);
				flagTv.setText("开发票");
				Drawable flagDrawable = GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, color);
				flagTv.setBackground(flagDrawable);
				flagTv.setTextColor(color);
				mFlagFlowLayout.addView(convertView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}
		/**
		 * Each label takes the container's own height and a 5dp gap except the last. A null list
		 * hides the container, while an empty list leaves it visible with no children.
		 */
		private void showShopFlag(List<String> flagList, FlowLayout containFL) {
			if (flagList != null) {
				containFL.removeAllViews();
				containFL.setVisibility(View.VISIBLE);
				for (int i = 0; i < flagList.size(); i++) {
					TextView flagTV = new TextView(mContext);
					FlowLayout.LayoutParams flagFlowParam = new FlowLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							containFL.getLayoutParams().height);
					if (i != flagList.size() - 1) {
						flagFlowParam.rightMargin = DensityUtils.dip2px(mContext, 5);
					}
					String fontStr = flagList.get(i);
					flagTV.setText(fontStr);

					flagTV.setGravity(Gravity.CENTER);
					flagTV.setBackgroundResource(R.drawable.shop_label_flag_shape);
					flagTV.setMaxLines(1);
					GradientDrawable flagBg = (GradientDrawable) flagTV.getBackground().mutate();
					flagBg.setColor(Color.parseColor("#FEEAEB"));
					flagTV.setTextColor(Color.parseColor("#FF5660"));
					flagTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
					flagTV.setLayoutParams(flagFlowParam);//标签行间的距离

					containFL.addView(flagTV);
				}
			} else {
				containFL.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View v) {
			// Takeaway stores open the takeaway page with the id and product count of the
			// converted bean; other stores open EbussinessCommonFragmentActivity with code 1001
			// and the shop id.
			if (v.getId() == R.id.store_comein_btn) {
				AppRecommendedShopEntity oplTag = (AppRecommendedShopEntity) v.getTag();
				if (oplTag.getType_id() == 1) {//外卖
					TakeAwayOutShopBean bean = toTakeAwayBean(oplTag);
					bean.prod_count = Integer.valueOf(oplTag.getProd_count());
					IntentUtils.showTakeawayWebActivity(mContext, bean.id, bean.prod_count, null, null, null, null, null, 0, 2);
				} else {
					EbussinessCommonFragmentActivity.launcher(mContext, 1001, String.valueOf(oplTag.getShopid()));
				}
			}
		}

		/**
		 * Copies the store into a TakeAwayOutShopBean field by field and converts its deduct, give
		 * and return lists; a null store returns an empty bean.
		 */
		private TakeAwayOutShopBean toTakeAwayBean(AppRecommendedShopEntity data) {
			TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
			if (data == null) {
				return shopBean;
			}
			shopBean.id = "" + data.getShopid();
			shopBean.name = data.getShopname();
			shopBean.picture = data.getLogoImage();
			shopBean.userid = data.getUserid();
			shopBean.nickname = data.getNickname();
			shopBean.headimage = data.getHeadimage();
			shopBean.map = data.map;
			shopBean.sendType = data.getSendType();
			shopBean.prepareTime = data.prepareTime;
			shopBean.score = data.getScore();
			shopBean.sale_count = data.getSale_count();
			shopBean.longitude = data.getLongitude();
			shopBean.latitude = data.getLatitude();
			shopBean.transit_time = data.getTransit_time();
			shopBean.least_money = data.getLeast_money();
			shopBean.shipping_fee = data.getShipping_fee();
			shopBean.telephone = data.getPhone();
			shopBean.from_time = data.getForm_time();
			shopBean.to_time = data.getTo_time();
			shopBean.certpicture = data.getCertpicture();
			shopBean.sanitarypics = data.getSanitarypic();

			shopBean.address = data.getAddress();
			shopBean.avg_transit_time = data.getAvg_transit_time();
			shopBean.notice = data.getNotice();
			shopBean.invoice = data.getInvoice();
			shopBean.quality_score = data.getQuality_score();
			shopBean.transit_score = data.getTransit_score();
			shopBean.shipping_scope = data.getShipping_scope();
			shopBean.collect_flag = data.getCollect_flag();
			shopBean.isClose = data.getIsClose();
			shopBean.coupon = data.getCoupon();
			shopBean.prod_count = data.getProd_count();
			shopBean.cash_flag = data.getCash_flag();
			shopBean.clerk_cnt = data.getClerk_cnt();
			shopBean.rest_from = data.getRest_from();
			shopBean.rest_to = data.getRest_to();
			shopBean.wifi = data.getWifi();
			shopBean.wifilist = data.getWifilist();
			shopBean.share_url = data.getShare_url();

			List<DeductEntity> deductList = data.getDeduct();
			List<TakeAwayOutShopBean.DeductEntity> mTakeAwayDeductList = new ArrayList<TakeAwayOutShopBean.DeductEntity>();
			if (deductList != null && deductList.size() > 0) {
				for (int i = 0; i < deductList.size(); i++) {
					// DeductEntity is an inner class of TakeAwayOutShopBean, so each entry is
					// created through an outer instance made only for that purpose; the give and
					// return entries below work the same way.
					TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
					TakeAwayOutShopBean.DeductEntity deductBena = bean.new DeductEntity();
					deductBena.money = deductList.get(i).getMoney();
					deductBena.cost = deductList.get(i).getCost();
					mTakeAwayDeductList.add(deductBena);
				}
			}
			// Null or empty source lists still give empty lists here, never null.
			shopBean.deduct = mTakeAwayDeductList;

			List<GiveEntity> giveList = data.getGive();
			List<TakeAwayOutShopBean.GiveEntity> mTakeAwayGiveList = new ArrayList<TakeAwayOutShopBean.GiveEntity>();
			if (giveList != null && giveList.size() > 0) {
				for (int i = 0; i < giveList.size(); i++) {
					TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
					TakeAwayOutShopBean.GiveEntity giveBena = bean.new GiveEntity();
					giveBena.name = giveList.get(i).getName();
					giveBena.count = giveList.get(i).getCount();
					giveBena.id = giveList.get(i).getId();
					giveBena.cost = giveList.get(i).getCost();
					mTakeAwayGiveList.add(giveBena);
				}
			}
			shopBean.giveEntity = mTakeAwayGiveList;

			List<ReturnEntity> returnArrList = data.getRetrunArr();
			List<TakeAwayOutShopBean.ReturnEntity> mTakeAwayReturnArrList = new ArrayList<TakeAwayOutShopBean.ReturnEntity>();
			if (returnArrList != null && returnArrList.size() > 0) {
				for (int i = 0; i < returnArrList.size(); i++) {
					TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
					TakeAwayOutShopBean.ReturnEntity returnBena = bean.new ReturnEntity();
					returnBena.money = returnArrList.get(i).getMoney();
					returnBena.max_money = returnArrList.get(i).getMax_money();
					returnBena.cost = returnArrList.get(i).getCost();
					mTakeAwayReturnArrList.add(returnBena);
				}
			}
			shopBean.returnEntity = mTakeAwayReturnArrList;
			shopBean.send_flag = data.send_flag;
			shopBean.send_fee = data.send_fee;
			shopBean.nextday_flag = data.nextday_flag;
			// collect_count is parsed only when non-blank; Integer.valueOf throws
			// NumberFormatException for text that is not a whole number.
			if (!StringUtils.isNullWithTrim(data.getCollect_count()))
				shopBean.collect_count = Integer.valueOf(data.getCollect_count());
			shopBean.maxkm = data.getMaxkm();
			shopBean.perkmfee = data.getPerkmfee();
			shopBean.perkmtime = data.getPerkmtime();
			return shopBean;
		}

	}
}
