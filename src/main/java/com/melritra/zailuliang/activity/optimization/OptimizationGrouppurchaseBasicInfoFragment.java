/*
 * Shows the basic information page of a group-purchase product: the photo pager, price, sales
 * progress, group-buy countdown, up to three service tags and the newest comment. initData reads
 * the serialized detail entity from the arguments, and initWidget wires the listeners and then
 * fills every block from that entity. The buy button belongs to the parent
 * OptimizationProductGrouppurchaseFragment, and this fragment recolours, enables or disables it,
 * and sets its text. Pulling up at the bottom, or tapping the comment area, asks the parent to
 * switch pages. One countdown timer is kept in a field, replaced whenever the countdown is redrawn
 * and cancelled in onDestroyView.
 */
package com.melritra.zailuliang.activity.optimization;

import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.find.CommentPictureAdapter;
import com.melritra.zailuliang.adapter.find.FindProductDetailServiceDescrptionListAdater;
import com.melritra.zailuliang.adapter.find.FindShopsDetailsAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsNotifyEntity;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ProdDetailsCommentEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.optimization.OptProdShopDetailsEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.MyCountTimerHHMMSS;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.PageIndicatorView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

/**
 * 商品详情基本页面
 */
public class OptimizationGrouppurchaseBasicInfoFragment extends BaseFragment {

    /**
     * These views are filled in by the ButterKnife binding made in inflaterView and stay usable
     * until onDestroyView calls unbinder.unbind().
     */
    ViewPager mPhotoViewPager;
    RelativeLayout mProductPhotoLayout;
    PageIndicatorView mIndicator;
    TextView moneySymbolTv;
    TextView infoTitleTv;
    TextView areaTv;
    TextView mShowPriceTv;
    TextView primeCostTv;
    TextView soldCountTv;
    TextView remainCountTv;
    TextView mLimittimeBuyLabelTv;//限时抢购/拼团抢购
    View mLimittimeLy;
    TextView mLimittimeBuycountTv;//拼团限购次数
    TextView mLimittimeLabelTv;//限时抢购/拼团倒计时lable
    TextView mLimittimeTv;//限时抢购/拼团倒计时
    ProgressBar mProgressBar;
    RelativeLayout serviceMainLy;
    TextView serviceDes1Tv;
    TextView serviceDes2Tv;
    TextView serviceDes3Tv;
    LinearLayout discussLayout;
    CircleImageView discussHeadImg;
    UserPerInfoView mUserInfo_ly;
    RatingBar discussRatingBar;
    TextView discussTimeTv;
    TextView discussInfoTv;
    IGridView discussShowPicture;
    TextView moreCommentTv;
    TextView moreAllCountCommentTv;
    View mProductLimittimeBuytimeMainView;
    LinearLayout mProductDetailGroupPlay;
    PullToRefreshScrollView mPullToRefreshScrollView;
    TextView mDetailShare;
    ImageView playIv;
    TextView noCommentTv;
    /**
     * Buy button taken from the parent fragment; displayLimitTimeInfo switches it between red and
     * enabled, and grey and disabled.
     */
    private TextView mBuyBtnTv;
    /**
     * Detail entity read from the arguments; it is null when newInstance received null, and then
     * nothing is displayed.
     */
    private OptProdShopDetailsEntity mDetailsEntity;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * The running group-buy countdown, if any; it is cancelled before a new one is made and again
     * in onDestroyView.
     */
    private MyCountTimerHHMMSS mMyCountTimerHHMMSS;
    private Unbinder unbinder;


    /**
     * A null entity leaves the bundle empty, so initData reads null and initWidget skips
     * displayData.
     */
    public static OptimizationGrouppurchaseBasicInfoFragment newInstance(OptProdShopDetailsEntity detailsEntity) {
        OptimizationGrouppurchaseBasicInfoFragment fragment = new OptimizationGrouppurchaseBasicInfoFragment();
        Bundle bundle = new Bundle();
        if (detailsEntity != null) {
            bundle.putSerializable("proddetail", detailsEntity);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Assumes the fragment was built through newInstance, which always sets an arguments
        // bundle.
        Bundle bundle = this.getArguments();
        mDetailsEntity = (OptProdShopDetailsEntity) bundle.getSerializable("proddetail");
    }

    @Override
    protected void initWidget(View convertView) {
        super.initWidget(convertView);
        // Assumes this fragment is a child of OptimizationProductGrouppurchaseFragment; any other
        // parent makes this cast throw ClassCastException.
        mBuyBtnTv = ((OptimizationProductGrouppurchaseFragment) this.getParentFragment()).mBuyBtnTv;
        initImagesViewPager();
        initSlideView();
        initProductCommentInfoView();
        initServiceDescriptionView();
        // Listeners are wired first and data is shown afterwards, because displayData fills views
        // that those steps have already sized or configured.
        if (mDetailsEntity != null) {
            displayData(mDetailsEntity);
        }
        // The banner spans the screen width at a 720:132 ratio, so a 1080px screen gives a height
        // of 1080 * 132 / 720 = 198px.
        playIv.getLayoutParams().width = DensityUtils.getScreenW(mContext);
        playIv.getLayoutParams().height = (int) (DensityUtils.getScreenW(mContext) * 132 / 720f);
    }

    private void displayData(OptProdShopDetailsEntity detailsEntity) {
        if (detailsEntity != null) {
            displayProductImagesData(detailsEntity.getImages());
            displayProductBaseInfo(detailsEntity);
            displayServiceDescData(detailsEntity.getServices());
            displayCommentInfo(detailsEntity);
        }
    }

    @Override
    protected void dispatchNetResponse(String url, int method, String result, Object obj) {

    }

    @Override
    protected View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent, so the root view's XML layout params are not resolved against a
        // container.
        View view = layoutInflater.inflate(
                R.layout.optimization_fragment_product_grouppurchase_basicinfo_layout, null);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    //商品图片
    private void initImagesViewPager() {
        // Makes the photo area a square of screen width on each side, for example 1080x1080. This
        // requires the photo layout's parent to be a LinearLayout.
        int screenW = DensityUtils.getScreenW(mContext);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                screenW, screenW);
        mProductPhotoLayout.setLayoutParams(params);
        mPhotoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Keeps the dot indicator on the page the user has swiped to.
                mIndicator.setSelPosition(index);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    //滑动到底部 加料啊
    private void initSlideView() {
        // Only pulling up from the bottom triggers the listener. onRefresh asks the parent to show
        // page 1 and ends the refresh right away, so the scroll view does not stay in the
        // refreshing state.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof OptimizationProductGrouppurchaseFragment) {
                    ((OptimizationProductGrouppurchaseFragment) fragment).changeFragment(1);
                }
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    //商品评论
    private void initProductCommentInfoView() {
        //发表评论的人头像
        discussHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set by displayCommentInfo, and only when at least one comment exists.
                ProdDetailsCommentEntity commentEntity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, commentEntity.getUserid());
            }
        });
        //名字
        mUserInfo_ly.mNickNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity commentEntity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, commentEntity.getUserid());
            }
        });
        moreCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 2 of the parent is the one this fragment switches to for the full comment
                // list. The comment layout below does the same.
                Fragment fragment = getParentFragment();
                if (fragment instanceof OptimizationProductGrouppurchaseFragment) {
                    ((OptimizationProductGrouppurchaseFragment) fragment).changeFragment(2);
                }
            }
        });
        discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof OptimizationProductGrouppurchaseFragment) {
                    ((OptimizationProductGrouppurchaseFragment) fragment).changeFragment(2);
                }
            }
        });
    }


    //商品图片数据
    private void displayProductImagesData(String[] images) {
        // The adapter is set only when there are images. Dots are added only when there are two or
        // more images, and the first dot is selected to match page 0.
        if (images != null && images.length > 0) {
            FindShopsDetailsAdapter fragmentAdapter = new FindShopsDetailsAdapter(getChildFragmentManager(), images);
            mPhotoViewPager.setAdapter(fragmentAdapter);
            if (images.length > 1) {
                mIndicator.addIndicator(images.length);
                mIndicator.setSelPosition(0);
            }
        }
    }

    //商品基本信息
    private void displayProductBaseInfo(OptProdShopDetailsEntity detailsEntity) {
        moneySymbolTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        infoTitleTv.setText(detailsEntity.getName());//商品显示名称
        areaTv.setText(detailsEntity.getDeliverad());//发货地
        mShowPriceTv.setText(detailsEntity.getDiscount_price());
        primeCostTv.setText(MoneysymbolUtils.getComponMoneysybolValue("" + detailsEntity.getPrice()));
        // Draws a line through the original price, setting the flags to strike-through only, and
        // turns on anti-aliasing for the text.
        primeCostTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
        primeCostTv.getPaint().setAntiAlias(true);
        displayLimitTimeInfo(detailsEntity);
        //进度条
        mProgressBar.setMax(detailsEntity.getGi());
        mProgressBar.setProgress(detailsEntity.getSale_count());
        soldCountTv.setText("已购数量：" + detailsEntity.getSale_count());//已购数量
        remainCountTv.setText("还需数量：" + (detailsEntity.getGi() - detailsEntity.getSale_count()));//还需数量
    }

    /**
     * 拼团抢购-倒计时
     *
     * @param detailsEntity
     */
    private void displayLimitTimeInfo(OptProdShopDetailsEntity detailsEntity) {
        mLimittimeBuyLabelTv.setText("拼团抢购");
        mLimittimeLy.setVisibility(View.VISIBLE);
        //限购数量
        if (detailsEntity.getMax_num() > 0) {
            mLimittimeBuycountTv.setVisibility(View.VISIBLE);
            mLimittimeBuycountTv.setText("每人限购" + detailsEntity.getMax_num() + "次");
        } else {
            mLimittimeBuycountTv.setVisibility(View.INVISIBLE);
        }
        //倒计时
        if ((detailsEntity.getGi() - detailsEntity.getSale_count()) <= 0) {
            mLimittimeLabelTv.setText("已抢完");
            mBuyBtnTv.setBackgroundResource(R.color.gray_8d);
            mBuyBtnTv.setEnabled(false);
            mLimittimeTv.setVisibility(View.GONE);
        } else {
            mBuyBtnTv.setBackgroundResource(R.color.red_dark);
            mBuyBtnTv.setEnabled(true);
            // A blank end time, or the value "0", means no deadline, so the countdown label and
            // timer are both hidden.
            if (!StringUtils.isNullWithTrim(detailsEntity.getEndtime()) && !"0".equals(detailsEntity.getEndtime())) {
                // When getDeleyDay returns more than 0, only the remaining days are shown.
                // Otherwise a running countdown is tried.
                int delayDay = DateUtils.getDeleyDay(detailsEntity.getEndtime());
                if (delayDay > 0) {
                    mLimittimeLabelTv.setText("距离结束还剩" + delayDay + "天");
                    mLimittimeTv.setVisibility(View.GONE);
                } else {
                    // The string "false" means the deadline has passed. Any other value is parsed
                    // with Long.parseLong as the timer's length, so it must be numeric.
                    String groupItemStearTime = DateUtils.groupBuyCountTime(detailsEntity.getEndtime());
                    if (groupItemStearTime.equals("false")) {
                        mLimittimeLabelTv.setText("已结束");
                        mLimittimeTv.setVisibility(View.GONE);
                        mBuyBtnTv.setBackgroundResource(R.color.gray_8d);
                        mBuyBtnTv.setEnabled(false);
                    } else {
                        mLimittimeTv.setTag(groupItemStearTime);//防止复用
                        // Cancels the previous timer so that two timers never write to the same
                        // TextView when the data is shown again.
                        if (mMyCountTimerHHMMSS != null) {
                            mMyCountTimerHHMMSS.cancel();
                        }
                        // Ticks every 1000; the same string also serves as the timer's tag.
                        mMyCountTimerHHMMSS = new MyCountTimerHHMMSS(Long.parseLong(groupItemStearTime), 1000, groupItemStearTime, 2);
                        mMyCountTimerHHMMSS.setShowTxt(mLimittimeTv);
                        mMyCountTimerHHMMSS.setCallBack(new MyCountTimerHHMMSS.CountTimerCallBack() {
                            @Override
                            public void onFinish(String tag) {
                                if (mLimittimeLabelTv != null) {
                                    mLimittimeLabelTv.setText("已结束");
                                }
                                if (mLimittimeTv != null) {
                                    mLimittimeTv.setVisibility(View.GONE);

                                }
                                if (mBuyBtnTv != null) {
                                    mBuyBtnTv.setBackgroundResource(R.color.gray_8d);
                                    mBuyBtnTv.setEnabled(false);
                                }
                            }
                        });
                        mMyCountTimerHHMMSS.start();
                    }
                }
            } else {
                mLimittimeLabelTv.setVisibility(View.GONE);
                mLimittimeTv.setVisibility(View.GONE);
            }
            // Set in every branch where stock remains, including the one where the deadline has
            // passed and the button is disabled.
            mBuyBtnTv.setText("立即参团");
        }

    }

    //商品服务标签
    private void displayServiceDescData(List<FindProdShopDetailsNotifyEntity> services) {
        // All three tags are hidden first, then revealed by index, so only the first three
        // services appear. For example, two services show tags 1 and 2 and leave tag 3 GONE.
        if (services != null && !services.isEmpty()) {
            serviceMainLy.setVisibility(View.VISIBLE);
            serviceDes1Tv.setVisibility(View.GONE);
            serviceDes2Tv.setVisibility(View.GONE);
            serviceDes3Tv.setVisibility(View.GONE);
            for (int i = 0; i < services.size(); i++) {
                FindProdShopDetailsNotifyEntity notifyEntity = services.get(i);
                if (i == 0) {
                    serviceDes1Tv.setVisibility(View.VISIBLE);
                    serviceDes1Tv.setText(notifyEntity.getName());
                } else if (i == 1) {
                    serviceDes2Tv.setVisibility(View.VISIBLE);
                    serviceDes2Tv.setText(notifyEntity.getName());
                } else if (i == 2) {
                    serviceDes3Tv.setVisibility(View.VISIBLE);
                    serviceDes3Tv.setText(notifyEntity.getName());
                }
            }
        } else {
            serviceMainLy.setVisibility(View.GONE);
        }
    }

    //商品评论
    private void displayCommentInfo(OptProdShopDetailsEntity entity) {
        // Only the first comment in the list is shown; the full count appears in the "全部评论" label.
        List<ProdDetailsCommentEntity> commentEntities = entity.getComments();
        if (commentEntities != null && commentEntities.size() > 0) {
            noCommentTv.setVisibility(View.GONE);
            ProdDetailsCommentEntity commentEntity = commentEntities.get(0);
            // The same comment is tagged on the avatar and on the nickname so that their click
            // listeners can open that user's home page.
            discussHeadImg.setTag(R.id.selected_view, commentEntity);
            mImageLoader.display(discussHeadImg, commentEntity.getHeadimage());
            mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(commentEntity.getNickname()));
            mUserInfo_ly.setLevelMt(commentEntity.mtitle);
            mUserInfo_ly.setLevelValue(commentEntity.level + "");
            // The level colour is stored without a "#". Color.parseColor throws
            // IllegalArgumentException if the joined string is not a valid colour.
            mUserInfo_ly.setColor(Color.parseColor("#" + commentEntity.lc));
            mUserInfo_ly.setMedalPicture(commentEntity.getMedal_pic());
            mUserInfo_ly.mNickNameTv.setTag(R.id.selected_view, commentEntity);
            discussTimeTv.setText(DateUtils.fromTheCurrenTimeStr(commentEntity.getTime()));
            // The score is halved for the rating bar, so a score of 8 shows 4.0 stars.
            discussRatingBar.setRating(Float.valueOf(commentEntity.getScore()) / 2);
            discussInfoTv.setText(commentEntity.getContent());
            Linkify.addLinks(discussInfoTv, Linkify.ALL);//自动识别文本中的网址、邮箱、电话和地址
            //图片
            CommentPictureAdapter commentPictureAdapter = new CommentPictureAdapter(mContext,
                    entity.getComments().get(0).getThb_pictures(),
                    entity.getComments().get(0).getPictures(),
                    (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 60)) / 4);
            discussShowPicture.setAdapter(commentPictureAdapter);
            moreAllCountCommentTv.setText("全部评论(" + entity.getComment_count() + ")");
            moreCommentTv.setTag(R.id.selected_view, entity);
            discussLayout.setTag(R.id.selected_view,entity);
        } else {
            // With no comments, the whole comment block is hidden and noCommentTv is left as it
            // is.
            discussLayout.setVisibility(View.GONE);
        }
    }

    //... 减
    private String getReduceTip(List<DeductEntity> deductBeanslist) {
        // Builds "满{cost}减{money}" for each entry, with each number formatted by
        // MathExtendUtil.isHashDeimalPoint. Entries are joined by commas with no trailing comma. A
        // null list gives an empty string.
        StringBuffer buffer = new StringBuffer();
        if (deductBeanslist != null) {
            int index = 0;
            for (DeductEntity bean : deductBeanslist) {
                buffer.append("满");
                buffer.append(MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getCost())));
                buffer.append("减");
                buffer.append(MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getMoney())));
                if (index != deductBeanslist.size() - 1) {
                    buffer.append(",");
                }
                index++;
            }
        }
        return buffer.toString();
    }

    //... 赠送
    private String getGiveTip(List<GiveEntity> giveEntities) {
        // Builds "满{cost}赠送{name}{count}份" for each entry, joined by commas with no trailing
        // comma. Returns an empty string for a null list.
        StringBuffer buffer = new StringBuffer();
        if (giveEntities != null) {
            int index = 0;
            for (GiveEntity bean : giveEntities) {
                buffer.append("满");
                buffer.append(MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getCost())));
                buffer.append("赠送");
                buffer.append(bean.getName());
                buffer.append(bean.getCount());
                buffer.append("份");
                if (index != giveEntities.size() - 1) {
                    buffer.append(",");
                }
                index++;
            }
        }
        return buffer.toString();
    }

    //... 返
    private String getRetunTip(List<ReturnEntity> retrunEntities) {
        // Builds "每满{cost}返{money},{max}封顶" for each entry, with all three amounts carrying the
        // currency symbol. A comma also separates entries, with none after the last, and a null
        // list gives an empty string.
        StringBuffer buffer = new StringBuffer();
        if (retrunEntities != null) {
            int index = 0;
            for (ReturnEntity bean : retrunEntities) {
                buffer.append("每满");
                buffer.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getCost()))));
                buffer.append("返");
                buffer.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getMoney()))));
                buffer.append(",");
                buffer.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(bean.getMax_money()))));
                buffer.append("封顶");
                if (index != retrunEntities.size() - 1) {
                    buffer.append(",");
                }
                index++;
            }
        }
        return buffer.toString();
    }

    /**
     * Shows the full service list in a full-screen popup and slides the list panel in. It reads
     * mDetailsEntity.getServices(), so the entity must be non-null.
     */
    private void showServiceDescriptionPopWindow(View parent) {
        View popView = LayoutInflater.from(mContext).inflate(
                R.layout.find_product_detail_servicelist_popwindow, null);
        // Despite its name, this value is derived from the screen height: height minus 110dp minus
        // the status bar. For example, 1920 - 330 - 72 = 1518px, and a third of that (506px)
        // becomes the panel's top margin.
        int popContentW = DensityUtils.getDisplayMetrics(mContext).heightPixels
                - DensityUtils.dip2px(mContext, 110)
                - DensityUtils.getStatusHeight(mContext);
        final PopupWindow popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A background drawable is given so that outside touches and the back key can dismiss the
        // focusable popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Tapping the dim backdrop, or the close button below, dismisses the popup.
        View poplayout = popView.findViewById(R.id.forum_rewardlist_pop_main);
        poplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ListView listView = popView.findViewById(R.id.forum_rewardList_pop_listview);
        FindProductDetailServiceDescrptionListAdater adater = new FindProductDetailServiceDescrptionListAdater(listView, mDetailsEntity.getServices());
        listView.setAdapter(adater);
        popView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

        LinearLayout menuLayout = popView.findViewById(R.id.forum_rewardlist_pop_secmain);

        RelativeLayout.LayoutParams menuLayoutParams = (RelativeLayout.LayoutParams) menuLayout
                .getLayoutParams();
        menuLayoutParams.setMargins(0, popContentW / 3, 0, 0);

        Animation animation = AnimationUtils.loadAnimation(popView.getContext(),
                R.anim.shopwindow_translate_in);
        //动画效果
        menuLayout.setAnimation(animation);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置布局的Gravity
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initServiceDescriptionView() {
    }

    /**
     * Handles clicks by view id: the service "more" row opens the popup over the photo area's
     * window, and share asks the parent to call showMoreItem(false).
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.product_serviceinfo_more_ly:
                showServiceDescriptionPopWindow(mProductPhotoLayout);
                break;
            case R.id.detail_share:
                Fragment fragment = getParentFragment();
                if (fragment instanceof OptimizationProductGrouppurchaseFragment) {
                    ((OptimizationProductGrouppurchaseFragment) fragment).showMoreItem(false);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before unbinding so that it stops updating views that are about
        // to be released.
        if (mMyCountTimerHHMMSS != null) {
            mMyCountTimerHHMMSS.cancel();
        }
        unbinder.unbind();
    }
}
