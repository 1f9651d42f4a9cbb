/*
 * Shows one ladder-group product from a LadderGroupProdDetailsBean passed in the arguments: a
 * square image pager, the deposit and balance periods, a deposit price with a countdown, the
 * ladder price list, up to three service names, the first comment and a merchant summary.
 * inflaterView binds the views, initData reads the bean, and initWidget attaches listeners before
 * displayData fills each section, so display code expects bound views and a loaded bean.
 * initWidget casts the host to LadderGroupProdDetailsActivity to borrow its buy button. Pulling
 * down asks that host to refresh, and pulling up asks it to switch fragment. A
 * LadderProdCountTimer updates the countdown views and disables the buy button when it ends, and
 * onDestroyView cancels it before unbinding.
 */
package com.melritra.zailuliang.activity.laddergroup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ProdDetailsCommentActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.find.CommentPictureAdapter;
import com.melritra.zailuliang.adapter.find.FindProductDetailServiceDescrptionListAdater;
import com.melritra.zailuliang.adapter.find.FindShopsDetailsAdapter;
import com.melritra.zailuliang.adapter.laddergroup.LadderBarAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.FindProdShopDetailsNotifyEntity;
import com.melritra.zailuliang.data.find.ProdDetailsCommentEntity;
import com.melritra.zailuliang.data.laddergroup.LadderGroupProdDetailsBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.counttimer.LadderProdCountTimer;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.PageIndicatorView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LadderGroupProdBasicInfoFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.product_photo_layout)
    RelativeLayout mProductPhotoLayout;
    @BindView(R.id.product_info_viewpage)
    ViewPager mPhotoViewPager;
    @BindView(R.id.picture_indicator)
    PageIndicatorView mIndicator;

    @BindView(R.id.ladder_group_title_tv)
    TextView infoTitleTv;
    /**
     * Despite its id, this shows the balance period, from the deposit end time to the tail end
     * time.
     */
    @BindView(R.id.layshouyinum_tv)
    TextView balanceTimeTv;

    /**
     * Shows the deposit period, from deposit start to deposit end.
     */
    @BindView(R.id.layoutlookhandselnum_tv)
    TextView handselTimeTv;
    /**
     * Holds the formatted deposit price set in displayLimitTimeInfo.
     */
    @BindView(R.id.productshigh_value_tv)
    TextView mBargainTv;
    /**
     * Shows the deposit sales count through the laddergroup_reserve_number string.
     */
    @BindView(R.id.has_buy_tv)
    TextView mBuycountTv;

    /**
     * Day part of the countdown; it is hidden when getDeleyDay finds less than one whole day
     * before the deposit end time.
     */
    @BindView(R.id.product_time_day)
    TextView mDayTv;
    @BindView(R.id.product_time_hour)
    TextView mHourTv;
    @BindView(R.id.product_time_min)
    TextView mMinTv;
    @BindView(R.id.product_time_sec)
    TextView mSecTv;

    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * Ladder price list, filled by LadderBarAdapter in displayProductBaseInfo.
     */
    @BindView(R.id.demandasklay)
    IListView laddergLv;

    //服务
    @BindView(R.id.product_serviceinfo_more_ly)
    RelativeLayout serviceMainLy;
    @BindView(R.id.product_serviceinfo_des_one)
    TextView serviceDes1Tv;
    @BindView(R.id.product_serviceinfo_des_two)
    TextView serviceDes2Tv;
    @BindView(R.id.product_serviceinfo_des_three)
    TextView serviceDes3Tv;

    //商户
    @BindView(R.id.product_merchantinfo_icon)
    ImageView mMerchantIcon;
    @BindView(R.id.ebusiness_user_name)
    TextView mMerchantNameTv;
    @BindView(R.id.merchant_businesshour)
    TextView mMerchantBusinesshourTv;
    @BindView(R.id.merchant_gzcount)
    TextView mMerchantGzcountTv;
    @BindView(R.id.merchant_description)
    TextView mMerchantDescriptionTv;
    @BindView(R.id.merchant_logistics)
    TextView mMerchantLogisticsTv;
    @BindView(R.id.merchant_service)
    TextView mMerchantserviceTv;

    /**
     * Product bean read from the arguments in initData. It is null when newInstance got null. The
     * merchant click and the service popup read it, so they need it set.
     */
    private LadderGroupProdDetailsBean mDetailsEntity;
    /**
     * Shared loader used for the commenter's head image; displayMerchantinfo calls
     * BitmapManager.get() directly instead.
     */
    private BitmapManager mImageLoader = BitmapManager.get();
    //评论
    @BindView(R.id.ebusiness_user_headimg_civ)
    CircleImageView discussHeadImg;

    @BindView(R.id.ebusiness_user_info_ly)
    UserPerInfoView mUserInfo_ly;
    @BindView(R.id.ebusiness_discuss_time_tv)
    TextView discussTimeTv;
    @BindView(R.id.ebusiness_discuss_ratingbar)
    RatingBar discussRatingBar;
    @BindView(R.id.ebusiness_discuss_info_tv)
    TextView discussInfoTv;
    @BindView(R.id.ebusiness_discuss_show_picture)
    IGridView discussShowPicture;
    @BindView(R.id.ebusiness_discuss_more_main)
    TextView moreCommentTv;//更多的评论
    @BindView(R.id.ebusiness_huifu_main)
    LinearLayout discussLayout;
    @BindView(R.id.ebusiness_no_discuss)
    TextView noCommentTv;
    @BindView(R.id.ebusiness_more_all_count)
    TextView moreAllCountCommentTv;//全部评论总数

    /**
     * Buy button owned by the host activity, borrowed in initWidget so the countdown can grey it
     * out and disable it.
     */
    private TextView mBuyBtnTv;

    /**
     * Countdown for the deposit window. It is created only when the remaining time is positive, so
     * it can stay null, and onDestroyView cancels it.
     */
    public LadderProdCountTimer mCountTimer;

    /**
     * Stores the bean under the "proddetail" key that initData reads back. A null bean leaves the
     * key out, so getSerializable later returns null and initWidget skips displayData.
     */
    public static LadderGroupProdBasicInfoFragment newInstance(LadderGroupProdDetailsBean bean) {
        LadderGroupProdBasicInfoFragment detailFragment = new LadderGroupProdBasicInfoFragment();
        Bundle bundle = new Bundle();
        if (null != bean) {
            bundle.putSerializable("proddetail", bean);
        }
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater mInflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Views are bound right after inflation, so every @BindView field can be used from
        // initWidget onward.
        View view = mInflater.inflate(R.layout.laddergroup_prod__basicinfo_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // When the fragment is created through newInstance, the bundle exists even without a bean,
        // so this yields null rather than throwing.
        mDetailsEntity = (LadderGroupProdDetailsBean) getArguments().getSerializable("proddetail");
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

        // This cast requires the host to be LadderGroupProdDetailsActivity; any other host throws
        // ClassCastException here.
        mBuyBtnTv = ((LadderGroupProdDetailsActivity) getActivity()).mBuyBtnTv;

        // Layout sizing and listeners come first and do not depend on the bean; filling in data
        // follows only when a bean exists.
        initImagesViewPager();
        //下拉
        initSlideView();
        //评论
        initProductCommentInfoView();

        if (mDetailsEntity != null) {
            displayData(mDetailsEntity);
        }

    }

    /**
     * Fills the sections in order: images, base info with countdown and ladder list, services,
     * first comment, then merchant. Each helper reads only its own part of the bean.
     */
    protected void displayData(LadderGroupProdDetailsBean data) {
        //pager
        displayProductImagesData(data.getImages());
        //info
        displayProductBaseInfo(data);
        // service info
        displayServiceDescData(data.getServices());
        // comment
        displayCommentInfo(data);
        // merchant
        displayMerchantinfo(data);
    }

    private void initImagesViewPager() {
        // Makes the photo area a square of screen width, e.g. 1080 x 1080 px on a 1080 px wide
        // screen.
        int width = DensityUtils.getScreenW(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                width, width);
        mProductPhotoLayout.setLayoutParams(layoutParams);

        // Only page selection is handled; it moves the indicator to the page being shown.
        mPhotoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mIndicator.setSelPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * 初始化下拉刷新监听器
     */
    private void initSlideView() {
        // BOTH enables pull-down and pull-up, and each one triggers a different host action below.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                FragmentActivity activity = getActivity();
                if (activity instanceof LadderGroupProdDetailsActivity) {
                    //商品详情
                    ((LadderGroupProdDetailsActivity) activity).refresh();
                }
                // Completing right away hides the refresh header at once instead of waiting for
                // the host's refresh to end.
                mPullToRefreshScrollView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                FragmentActivity activity = getActivity();
                if (activity instanceof LadderGroupProdDetailsActivity) {
                    //商品评论
                    ((LadderGroupProdDetailsActivity) activity).changeFragment(1);
                }
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * 对评论信息进行初始化，注册监听器
     */
    private void initProductCommentInfoView() {
        discussHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the first comment entity, set in displayCommentInfo; tapping the
                // avatar opens that user's home page.
                ProdDetailsCommentEntity proDetailComment = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, proDetailComment.getUserid());
            }
        });
        mUserInfo_ly.mNickNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity proDetailComment = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, proDetailComment.getUserid());
            }
        });
        moreCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the whole product bean, set in displayCommentInfo. With no comments
                // it is never set, and the tap does nothing.
                LadderGroupProdDetailsBean proDetailEntity = (LadderGroupProdDetailsBean) v.getTag(R.id.selected_view);
                if (proDetailEntity != null)
                    ProdDetailsCommentActivity.launcher(mContext, proDetailEntity.getId() + "");
            }
        });
        discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as the more-comments text, so a tap anywhere in the comment block
                // opens the comment list for this product id.
                LadderGroupProdDetailsBean proDetailEntity = (LadderGroupProdDetailsBean) v.getTag(R.id.selected_view);
                if (proDetailEntity != null)
                    ProdDetailsCommentActivity.launcher(mContext, proDetailEntity.getId() + "");
            }
        });
    }

    /**
     * 展示产品详情图片信息
     */
    private void displayProductImagesData(String[] data) {
        // With no images the pager gets no adapter and the indicator stays empty.
        if (data != null && data.length > 0) {
            FindShopsDetailsAdapter adapter = new FindShopsDetailsAdapter(
                    getChildFragmentManager(), data);
            mPhotoViewPager.setAdapter(adapter);

            //指示器--- 查看当前位置
            if (data.length > 1) {
                // Indicator dots are added only for two or more images; a single image shows none.
                mIndicator.addIndicator(data.length);
                mIndicator.setSelPosition(0);
            }
        }
    }

    /**
     * 展示产品基础信息
     */
    private void displayProductBaseInfo(LadderGroupProdDetailsBean data) {
        // 名称 标题
        infoTitleTv.setText(data.getName());
        //预定 时间
        handselTimeTv.setText(data.getDeposit_startime() + " - " + data.getDeposit_endtime());//预定
        //尾款 日期
        balanceTimeTv.setText(data.getDeposit_endtime() + " - " + data.getTail_endtime());
        //限时优惠
        displayLimitTimeInfo(data);
        //阶梯价
        LadderBarAdapter adapter = new LadderBarAdapter(laddergLv,data.getLadder(),data.getSelect_ladder(),data.getLadder_next(),Integer.valueOf(data.getDeposit_count()),false);
        // The adapter is rebuilt on each display from the ladder steps, the selected step, the
        // next step and the deposit count.
        laddergLv.setAdapter(adapter);
    }

    /**
     * 限时优惠
     *
     * @param data
     */
    private void displayLimitTimeInfo(LadderGroupProdDetailsBean data) {
        // 活动价格
        mBargainTv.setText(PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(data.getDeposit_price())));

        mBuycountTv.setText(getString(R.string.laddergroup_reserve_number, data.getDeposit_sales()));//预定

        // getDeleyDay returns the whole days left until the deposit end. A result of 0 or less
        // hides the day field, so the countdown shows only hours, minutes and seconds.
        int deley = getDeleyDay(data.getDeposit_endtime());
        if(deley <= 0){
            mDayTv.setVisibility(View.GONE);
        }else{
            mDayTv.setVisibility(View.VISIBLE);
        }

        // getEndtime is treated as seconds and converted to milliseconds. Casting 1000 to long
        // does the multiply in long arithmetic, so 3,000,000 s becomes 3,000,000,000 ms without
        // int overflow.
        long day = data.getEndtime() * (long) 1000;
        // Zero or negative time left means the window is over: the buy button is greyed and
        // disabled, and no timer starts.
        if (day <= 0) {
            mBuyBtnTv.setBackgroundResource(R.color.gray_8d);
            mBuyBtnTv.setEnabled(false);
        } else {
            // Each tick passes day, hour, minute and second strings to showTime. On finish, the
            // buy button is disabled the same way as when no time was left.
            mCountTimer = new LadderProdCountTimer(day, 10);
            mCountTimer.start();
            mCountTimer.setCallBack(new LadderProdCountTimer.CountTimerCallBack() {
                @Override
                public void hourMinuteSecond(String day, String hour, String min, String sec) {
                    showTime(day, hour, min, sec);
                }

                @Override
                public void onFinish() {
                    mBuyBtnTv.setBackgroundResource(R.color.gray_8d);
                    mBuyBtnTv.setEnabled(false);
                }
            });
        }

    }

    private void showTime(String day, String hour, String min, String sec) {
        // Only the day field gets a suffix; the other fields show the timer's strings as given.
        mDayTv.setText(day + "天");
        mHourTv.setText(hour);
        mMinTv.setText(min);
        mSecTv.setText(sec);
    }

    /**
     * Returns whole days from now to a "yyyy.MM.dd HH:mm" time, truncated toward zero by long
     * division. For example, 36 hours ahead gives 1, 20 hours ahead gives 0, and a past time gives
     * 0 or a negative number. Blank or unparsable input gives 0.
     */
    public static int getDeleyDay(String date1) {
        if (StringUtils.isNullWithTrim(date1)) {
            return 0;
        }
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        try {
            Date date = new Date();
            Date mydate = myFmt2.parse(date1);
            // The divisor is 86,400,000 ms, one day.
            long day = (mydate.getTime() - date.getTime()) / (60 * 60 * 24 * 1000);
            return (int) day;
        } catch (ParseException e) {
            OLog.e(e.toString());
        }
        return 0;
    }

    /**
     * 展示服务描述
     *
     * @param data
     */
    private void displayServiceDescData(List<FindProdShopDetailsNotifyEntity> data) {
        // With no services the whole block is hidden, which also removes the tap target that opens
        // the popup.
        if (null == data || data.isEmpty()) {
            serviceMainLy.setVisibility(View.GONE);
        } else {
            serviceMainLy.setVisibility(View.VISIBLE);
            // All three lines are hidden first so that fewer than three services leave no stale
            // text. Services past the third are not shown here, but they appear in the popup list.
            serviceDes1Tv.setVisibility(View.GONE);
            serviceDes2Tv.setVisibility(View.GONE);
            serviceDes3Tv.setVisibility(View.GONE);
            for (int i = 0; i < data.size(); i++) {
                FindProdShopDetailsNotifyEntity temp = data.get(i);
                if (i == 0) {
                    serviceDes1Tv.setVisibility(View.VISIBLE);
                    serviceDes1Tv.setText(temp.getName());
                } else if (i == 1) {
                    serviceDes2Tv.setVisibility(View.VISIBLE);
                    serviceDes2Tv.setText(temp.getName());
                } else if (i == 2) {
                    serviceDes3Tv.setVisibility(View.VISIBLE);
                    serviceDes3Tv.setText(temp.getName());
                }
            }
        }
    }

    /**
     * 弹出服务说明列表
     *
     * @param view
     */
    private void showServiceDescriptionPopWindow(View view) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View popView = mInflater.inflate(R.layout.find_product_detail_servicelist_popwindow, null);
        // Usable height is the screen height minus 110 dp and the status bar. For example, 1920 px
        // minus 330 px (110 dp at density 3) minus a 72 px status bar gives 1518 px, and the
        // panel's top margin below is a third of that, 506 px.
        int pickerHeight = (DensityUtils.getDisplayMetrics(mContext)).heightPixels - DensityUtils.dip2px(mContext, 110.0f) - DensityUtils.getStatusHeight(mContext);
        // 创建弹出窗口
        final PopupWindow popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable plus outside-touchable lets the popup take input and be dismissed by a touch
        // outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Tapping the full-screen backdrop dismisses the popup, as does the close button below.
        popView.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ListView forumRewardListLayoutLv = (ListView) popView.findViewById(R.id.forum_rewardList_pop_listview);
        // Lists every service from the stored bean, not just the three shown inline.
        FindProductDetailServiceDescrptionListAdater adapter = new FindProductDetailServiceDescrptionListAdater(forumRewardListLayoutLv, mDetailsEntity.getServices());
        forumRewardListLayoutLv.setAdapter(adapter);
        popView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        LinearLayout ll_popup = (LinearLayout) popView.findViewById(R.id.forum_rewardlist_pop_secmain);
        // The panel's parent in the popup layout must be a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ll_popup.getLayoutParams();
        rl.setMargins(0, pickerHeight / 3, 0, 0);
        // The slide-in animation is set on the panel only, so the backdrop appears without it.
        Animation anim = AnimationUtils.loadAnimation(popView.getContext(), R.anim.shopwindow_translate_in);
        ll_popup.setAnimation(anim);

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 显示窗口
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 展示商户信息
     *
     * @param data
     */
    private void displayMerchantinfo(LadderGroupProdDetailsBean data) {
        BitmapManager.get().display(mMerchantIcon, data.getShop_picture());
        mMerchantNameTv.setText(data.getShopname());
        String timer = data.getFrom_time() + "-" + data.getTo_time();
        mMerchantBusinesshourTv.setText(timer);
        // Appending an empty string turns a numeric count into text, so setText does not read it
        // as a string resource id.
        mMerchantGzcountTv.setText(data.getCom_collect() + "");
        mMerchantDescriptionTv.setText(data.getQuality_score());
        mMerchantLogisticsTv.setText(data.getLogistics_score());
        mMerchantserviceTv.setText(data.getService_score());
    }

    /**
     * 展示评论信息
     *
     * @param data
     */
    private void displayCommentInfo(LadderGroupProdDetailsBean data) {
        List<ProdDetailsCommentEntity> evaluates = data
                .getComments();
        // Only the first comment is shown. With none, the comment block is hidden and its tags
        // stay unset.
        if (evaluates != null && evaluates.size() > 0) {

            // 评价 暂时只显示一条
            noCommentTv.setVisibility(View.GONE);
            ProdDetailsCommentEntity evaluate = evaluates.get(0);
            discussHeadImg.setTag(R.id.selected_view, evaluate);
            mImageLoader.display(discussHeadImg, evaluate.getHeadimage());
            mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(evaluate.getNickname()));
            mUserInfo_ly.setLevelMt(evaluate.mtitle);
            mUserInfo_ly.setLevelValue("" + evaluate.level);
            // lc must be a hex colour without the leading '#'; otherwise Color.parseColor throws
            // IllegalArgumentException.
            mUserInfo_ly.setColor(Color.parseColor("#" + evaluate.lc));
            mUserInfo_ly.setMedalPicture(evaluate.getMedal_pic());
            mUserInfo_ly.mNickNameTv.setTag(R.id.selected_view, evaluate);
            String time = DateUtils.fromTheCurrenTimeStr(evaluate.getTime());
            discussTimeTv.setText(time);
            // The score is halved for the rating bar, e.g. a score of 7 becomes 3.5 stars.
            discussRatingBar.setRating(Float.valueOf(evaluate.getScore()) / 2);
            discussInfoTv.setText(evaluate.getContent());
            // Linkify.ALL makes web addresses, email addresses, phone numbers and map addresses in
            // the comment tappable.
            Linkify.addLinks(discussInfoTv, Linkify.ALL);
            // 图片展示
            CommentPictureAdapter adapter = new CommentPictureAdapter(mContext,
                    data.getComments().get(0).getThb_pictures(),
                    data.getComments().get(0).getPictures(),
                    (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 60)) / 4
            );
            // Each thumbnail cell gets a quarter of the screen width minus 60 dp, e.g. (1080 -
            // 180) / 4 = 225 px at density 3.
            discussShowPicture.setAdapter(adapter);

            moreAllCountCommentTv.setText("全部评论(" + data.getComment_count() + ")");
            // Both views carry the bean so their listeners can open the full comment list for its
            // id.
            moreCommentTv.setTag(R.id.selected_view, data);
            discussLayout.setTag(R.id.selected_view, data);
        } else {
            discussLayout.setVisibility(View.GONE);
        }

    }

    /**
     * ButterKnife routes taps on these three views here.
     */
    @OnClick({R.id.ladder_team_play,R.id.product_merchantinfo_main, R.id.product_serviceinfo_more_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ladder_team_play:
                new LadderGroupRuleDialog(mContext).show();
                break;
            case R.id.product_merchantinfo_main:
                // Opens the shop page, passing 1001 and this product's shop id.
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, mDetailsEntity.getShopid());
                break;
            case R.id.product_serviceinfo_more_ly:
                // The photo layout serves only as the anchor view for showAtLocation; the popup
                // fills the window from 0,0.
                showServiceDescriptionPopWindow(mProductPhotoLayout);
                break;
        }

    }

    /**
     * A non-static inner dialog: its getString calls resolve to the enclosing fragment, so the
     * fragment must be attached when it is created.
     */
    class LadderGroupRuleDialog extends Dialog {
        private Context mContext;

        public LadderGroupRuleDialog(Context context) {
            super(context, R.style.red_dialog);
            this.mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ladder_group_rule_dialog_layout);
            LinearLayout mRuleLayout = (LinearLayout) findViewById(R.id.cart_buy_number_layout);
            TextView headTv = (TextView) findViewById(R.id.rule_head_tv);
            TextView ruleTv = (TextView) findViewById(R.id.rule_tv);
            // The rule panel takes four fifths of the screen width, e.g. 864 px on a 1080 px
            // screen.
            int width = (int) (DensityUtils.getScreenW(mContext) * 4f / 5f);
            mRuleLayout.getLayoutParams().width = width;

            headTv.setText(getString(R.string.laddergroup_dialogs_head));
            ruleTv.setText(getString(R.string.laddergroup_dialogs_rule));

            findViewById(R.id.specification_close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before unbinding, so no later tick or finish callback writes to
        // views that are being released.
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    protected void dispatchNetResponse(String id, int code, String desc, Object obj) {

    }
}
