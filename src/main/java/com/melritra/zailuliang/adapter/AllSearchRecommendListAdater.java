package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.allsearch.RecommendSearchResultFragment;
import com.melritra.zailuliang.activity.news.NewsAtlasPhotoActivity;
import com.melritra.zailuliang.activity.news.NewsDetailsActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.AllSearchRecommendTemplatesEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.listener.ForumCollectDeleteListener1;
import com.melritra.zailuliang.listener.PostAdminItemClickListener1;
import com.melritra.zailuliang.listener.PostItemCallBack1;
import com.melritra.zailuliang.listener.forum.PostZanCallBack1;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;
import java.util.List;

public class AllSearchRecommendListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<AllSearchRecommendListAdater.HeaderHolder> {

	public static final int NULL_TYPE = -999;

	public static final int SEARCH_TYPE_SHOP = 1;
	public static final int SEARCH_TYPE_PRO = 2;
	public static final int SEARCH_TYPE_TAOBAO = 3;// 逛淘宝
	public static final int SEARCH_TYPE_INFOMATION = 4;// 信息流
	public static final int SEARCH_TYPE_INFOMATION_RECRUIT = 401;// 信息流
	public static final int SEARCH_TYPE_INFOMATION_OTHER = 402;// 信息流
	public static final int SEARCH_TYPE_YELLOW = 5;// 黄页
	public static final int SEARCH_TYPE_NEWS = 6;
	public static final int SEARCH_TYPE_FORUM = 7;//论坛
	public static final int SEARCH_TYPE_FORUM_ONE_SPORTANDTHEME = 701;//论坛
	public static final int SEARCH_TYPE_FORUM_ONE_VOTE = 702;//论坛
	public static final int SEARCH_TYPE_FORUM_TWO_SPORT = 703;//论坛
	public static final int SEARCH_TYPE_FORUM_TWO_VOTE = 704;//论坛
	public static final int SEARCH_TYPE_FORUM_TWO_THEME_PIC = 705;//论坛2.0 帖子类型==图帖
	public static final int SEARCH_TYPE_FORUM_TWO_THEME_VIDEO = 706;//论坛2.0 帖子类型==视频帖
	public static final int SEARCH_TYPE_FORUM_TWO_THEME = 707;

	public static final int SEARCH_NEWS_VIDEO_TYPE = 601;
	public static final int SEARCH_NEWS_PICTURE_TYPE = 602;

	public static final int SEARCH_NEWS_THREE_PICTURE_TYPE = 603;
	public static final int SEARCH_NEWS_SINGLE_PICTURE_TYPE = 604;

	public static final int SEARCH_NEWS_EPISODE_SINGLE_PICTURE_TYPE = 605;
	public static final int SEARCH_NEWS_EPISODE_VIDEO_TYPE = 606;
	public static final int SEARCH_NEWS_TXT_TYPE = 607;
	public static final int SEARCH_NEWS_SHORT_VIDEO_TYPE = 608;


	private boolean isShowLine = false;
	private boolean isShowForm = true;
	private View.OnClickListener clickListener;
	private LayoutInflater mInflater;
	private List<AllSearchRecommendTemplatesEntity> dataBeans;
	private Context mContext;

	private int gvwidth;
	private int threePictureWidth;
	private int mVideoWidth;
	private int mVideoHeight;

	private PostItemCallBack1 mPostItemCallBack;
	private PostAdminItemClickListener1 mAdminItemClickListener;
	private ForumCollectDeleteListener1 mCollectDeleteListener;
	private View.OnClickListener mTaoBaoShareOnClick;
	private View.OnClickListener mHeadClickListener;
	private PostZanCallBack1 mPostZanCallBack;
	private boolean isAdmin;
	private VerticalImageSpan forum_compImageSpan, forum_recomImageSpan;
	private VerticalImageSpan forum2_compImageSpan, forum2_recomImageSpan;
	private VerticalImageSpan forum_sportImageSpan, forum_voteImageSpan, forum_radioImageSpan, forum_overImageSpan, forum_ingImageSpan, forum_multipleImageSpan;

	private Drawable recomDrawable;
	private VerticalImageSpan recomImageSpan;
	private static final String INFORMATION_RECOM_FLAG = "[#recom]";
	private static final String PRAT_TIME_FLAG = "[#parttime]";
	private static final String TO_TOP_FLAG = "[#top]";
	private VerticalImageSpan mPartTimeImageSpan;
	private VerticalImageSpan toTopImageSpan;
	private int pictureWidth;
	private int pictureHeight;
	private int leftMargin, rightMargin, topMargin;
	private String keyword;
	private List<AppForumCategoryEntity> categoryList;
	private ForumPostListAdapter.PostZanClickListener postZanClickListener;
	RecommendSearchResultFragment.PageSwitch onPageSwitchCallBack;


	public AllSearchRecommendListAdater(Context context, List<AllSearchRecommendTemplatesEntity> rlist) {
		// The list is kept by reference, so changes made by the caller show up once the adapter is
		// notified.
		dataBeans = rlist;
		mContext = context;
		mInflater = LayoutInflater.from(context);
		recomDrawable = context.getResources().getDrawable(R.drawable.information_recom_flag_iv);
		recomDrawable.setBounds(0, 0, recomDrawable.getIntrinsicWidth(), recomDrawable.getIntrinsicHeight());
		recomImageSpan = new VerticalImageSpan(recomDrawable);

		Drawable partTimeDrawable = context.getResources().getDrawable(R.drawable.recruit_parttime_img);
		int partTimeLength = DensityUtils.dip2px(context, 15);
		// Height is fixed at 15dp and width keeps the drawable's aspect ratio. Multiplying before
		// dividing keeps integer precision: 30px tall with a 60x40 drawable gives 30*60/40 = 45px
		// wide. A drawable with zero minimum height would throw ArithmeticException here.
		partTimeDrawable.setBounds(0, 0, (partTimeLength * partTimeDrawable.getMinimumWidth()) / partTimeDrawable.getMinimumHeight(), partTimeLength);
		mPartTimeImageSpan = new VerticalImageSpan(partTimeDrawable);

		Drawable topDrawable = context.getResources().getDrawable(R.drawable.recruit_totop_img);
		int topLength = DensityUtils.dip2px(context, 15);
		topDrawable.setBounds(0, 0, (topLength * topDrawable.getMinimumWidth()) / topDrawable.getMinimumHeight(), topLength);
		toTopImageSpan = new VerticalImageSpan(topDrawable);
		// Both init methods read mContext, so they must stay after it is assigned above.
		initForumParams();
		initProParams(context);
	}

	/*论坛 1.0处理*/
	private void initForumParams() {
		// Indent reserved for the 1.0 image grid, 110/640 of the screen width; a 1080px screen
		// gives 185px.
		int padding = (int) ((110.0F * DensityUtils.getScreenW(mContext)) / 640.0F);
		// Usable grid width: on a 1080px screen at density 3, 1080 - 60 - 185 = 835px.
		gvwidth = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20) - padding;
		// Three thumbnails share the grid with 10dp of total gaps: (835 - 30) / 3 = 268px each.
		threePictureWidth = (int) (gvwidth - DensityUtils.dip2px(mContext, 10)) / 3;
		// Video width leaves 65dp of side space; at 1080px and density 3 that is 1080 - 195 =
		// 885px.
		mVideoWidth = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20) - DensityUtils.dip2px(mContext, 45);
		// Keeps a 0.56 height-to-width ratio in integer math: 885 * 560 / 1000 = 495px.
		mVideoHeight = (mVideoWidth * 560) / 1000;
		isAdmin = isAdmin;
		initFlagImg();
		/*论坛 2.0处理*/
		pictureWidth = (int)(BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 75));
		// Keeps a 570:310 aspect ratio; a 1080px screen at density 3 gives 855px wide and 855 *
		// 310 / 570 = 465px high.
		pictureHeight = (int) ((pictureWidth * 310.0F) / 570.0F);
		leftMargin = DensityUtils.dip2px(mContext, 45);
		rightMargin = DensityUtils.dip2px(mContext, 30);
		topMargin = DensityUtils.dip2px(mContext, 5);
		initFlagImg2();
	}

	private void initFlagImg2() {
		Drawable compDrawable = mContext.getResources().getDrawable(R.drawable.forum_2_post_digest_icon);
		int imageLength = DensityUtils.dip2px(mContext, 15);
		compDrawable.setBounds(0, 0, (imageLength * compDrawable.getMinimumWidth()) / compDrawable.getMinimumHeight(), imageLength);
		forum2_compImageSpan = new VerticalImageSpan(compDrawable);

		Drawable recomDrawable = mContext.getResources().getDrawable(R.drawable.forum_2_post_recommed_icon);
		recomDrawable.setBounds(0, 0, (imageLength * recomDrawable.getMinimumWidth()) / recomDrawable.getMinimumHeight(), imageLength);
		forum2_recomImageSpan = new VerticalImageSpan(recomDrawable);
	}

	//处理商品的一些参数
	private void initProParams(Context context) {
		//拼团购
		Drawable groupBuyDrawable = context.getResources().getDrawable(R.drawable.ebussiness_pt_flag);
		// Product flags are drawn as 13dp squares, so the drawables' own aspect ratios are
		// ignored.
		int backImageLength = DensityUtils.dip2px(context, 13);
		groupBuyDrawable.setBounds(0, 0, backImageLength, backImageLength);
		// These span fields are declared further down with "= null", but field initializers run
		// before the constructor body, so the values set here are not overwritten.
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

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public List<AllSearchRecommendTemplatesEntity> getDataBeans() {
		return dataBeans;
	}

	public void setDataBeans(List<AllSearchRecommendTemplatesEntity> dataBeans) {
		// This only swaps the reference. The RecyclerView is not notified here, so a notify call
		// is still needed before the new data is shown.
		this.dataBeans = dataBeans;
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	public void setmHeadClickListener(View.OnClickListener mHeadClickListener) {
		this.mHeadClickListener = mHeadClickListener;
	}

	public AllSearchRecommendTemplatesEntity getItemObj(int position) {
		// Throws if position is out of range, or if no list has been set.
		return dataBeans.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		// The entity's template value is used directly as the view type, so templates must match
		// the type constants above. For example, 401/402 are subtypes of 4, 601-608 of 6, and
		// 701-707 of 7.
		AllSearchRecommendTemplatesEntity itemObj = getItemObj(position);
		return itemObj.getTemplate();
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty, so a null list can be passed in without crashing.
		return dataBeans == null ? 0 : dataBeans.size();
	}

	/**
	 * Sticky section header whose click asks the owning page to switch to that section's template.
	 */
	class HeaderHolder extends RecyclerView.ViewHolder {
		public TextView headernameTv;
		public TextView keywordTv;
		public View moreItemLayout;

		public HeaderHolder(View v) {
			super(v);
			moreItemLayout = v.findViewById(R.id.item_more_btn);
			headernameTv = (TextView) v.findViewById(R.id.item_name);
			keywordTv = (TextView) v.findViewById(R.id.item_keyword);
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Does nothing unless an entity is stored under R.id.selected_position on the
					// clicked view. A tag of any other type would throw ClassCastException.
					AllSearchRecommendTemplatesEntity entity = (AllSearchRecommendTemplatesEntity) v.getTag(R.id.selected_position);
					if (null != entity) {
						int type = entity.getHeadTemplate();
						// With no callback registered, header clicks are ignored.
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
	private final String BUSSINESS_SPELLGROUP_TAG = "[spellgroupbuy]";

	private VerticalImageSpan mGroupBuySpan = null;
	private VerticalImageSpan mSpellGroupBuySpan = null;
	private VerticalImageSpan mSpikedSpan = null;
	private VerticalImageSpan mBussinessSpan = null;
	/**
	 * Opens a news item from the NewsListBean stored as the view's tag. Types 3, 4 and 5 are
	 * passed through to the details page, type 2 opens the photo atlas, and every other type,
	 * including unknown ones, opens details as type 1.
	 */
	public View.OnClickListener newsItemClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Views without a NewsListBean tag are ignored.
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
}
