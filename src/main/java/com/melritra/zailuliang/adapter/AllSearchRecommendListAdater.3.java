package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.rebate.TaobaoProdDetailsActivity;
import com.melritra.zailuliang.activity.yellowpage.YellowPageDetailActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AllSearchRecommendTemplatesEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsBean;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.enums.RebateTypeBySort;
import com.melritra.zailuliang.listener.ForumCollectDeleteListener1;
import com.melritra.zailuliang.listener.PostAdminItemClickListener1;
import com.melritra.zailuliang.listener.PostItemCallBack1;
import com.melritra.zailuliang.listener.forum.PostZanCallBack1;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.dialog.YellowPageCallPhoneDialog;
import com.melritra.zailuliang.view.dialog.YellowPageCallTwoPhoneDialog;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;
import java.util.List;

/**
 * Adapter for the mixed search-recommend list, with sticky headers. Rows can be Taobao goods,
 * yellow-page shops or forum posts, and each header opens the page for its template.
 */
public class AllSearchRecommendListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<AllSearchRecommendListAdater.HeaderHolder> {
    /**
     * Scale factor applied to commissionRate in the rebate and share amounts, so a rate of 20
     * yields 20% of the price.
     */
    private static final double DOUBLE = 0.01;
    private Context mContext;
    private boolean isAdmin;
    /**
     * When true, each post shows its "来自" category label.
     */
    private boolean isShowForm = true;
    private PostAdminItemClickListener1 mAdminItemClickListener;
    private List<AppForumCategoryEntity> categoryList;
    private PostItemCallBack1 mPostItemCallBack;
    private PostZanCallBack1 mPostZanCallBack;
    //收藏删除的回调监听
    private ForumCollectDeleteListener1 mCollectDeleteListener;
    private View.OnClickListener mTaoBaoShareOnClick;
    private ForumPostListAdapter.PostZanClickListener postZanClickListener;
    /**
     * Search term highlighted in goods titles and in yellow-page names and numbers.
     */
    private String keyword;

    public void setAdminItemClickListener(PostAdminItemClickListener1 adminItemClickListener) {
        this.mAdminItemClickListener = adminItemClickListener;
    }

    public void setPostZanClickListener(ForumPostListAdapter.PostZanClickListener postZanClickListener) {
        this.postZanClickListener=postZanClickListener;
    }
    public void setPostZanCallListener(PostZanCallBack1 postZanCallBack) {
        this.mPostZanCallBack = postZanCallBack;
    }
    public void  setPostItemClickListener(PostItemCallBack1 postItemCallBack){
        this.mPostItemCallBack=postItemCallBack;
    }

    /**
     * 设置收藏监听事件
     */
    public void setForumCollectDeleteListener(ForumCollectDeleteListener1 collectDeleteListener) {
        this.mCollectDeleteListener = collectDeleteListener;
    }

    public void setTaoBaoShareOnClick(View.OnClickListener taoBaoShareOnClick) {
        this.mTaoBaoShareOnClick = taoBaoShareOnClick;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView headernameTv;
        public TextView keywordTv;
        public View moreItemLayout;

        public HeaderHolder(View itemView) {
            super(itemView);
            moreItemLayout = itemView.findViewById(R.id.item_more_btn);
            headernameTv = (TextView) itemView.findViewById(R.id.item_name);
            keywordTv = (TextView) itemView.findViewById(R.id.item_keyword);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The header row carries its template entity under R.id.selected_position. The
                    // page-switch callback fires only when that tag and the callback are both set.
                    // It receives the entity's head template value.
                    AllSearchRecommendTemplatesEntity entity = (AllSearchRecommendTemplatesEntity) view.getTag(R.id.selected_position);
                    if (entity != null) {
                        int tag = entity.getHeadTemplate();
                        if (onPageSwitchCallBack != null)
                            onPageSwitchCallBack.onCallBack(tag);
                    }
                }
            });
        }

    }

    /**
     * Fills the shared post views from one bean. Admin controls are shown or hidden according to
     * isAdmin.
     */
    private void setPublicViewData(RoundedImageView mImg, UserPerInfoView mNickNameTv, TextView mCreationTimeTv, TextView mTypeTv, ImageView mGoodImg, TextView mClickCountTv, TextView mCommentTv, TextView mAttentionCountTv, TextView detailsTagTop, TextView detailsTagTuijian, TextView detailsTagForbid, TextView detailsTagDelete, LinearLayout mPostDetailsLinearLayoutBelow, ForumBBsListBean calclItem) {
        mNickNameTv.setNickNameTv(com.melritra.zailuliang.utils.StringUtils.getNickName(calclItem.nickname, calclItem.userid));
        mNickNameTv.setLevelMt(calclItem.mtitle);
        mNickNameTv.setLevelValue(String.valueOf(calclItem.level));
        mNickNameTv.setMedalPicture(calclItem.medal_pic);
        // lc holds a hex colour without the leading '#'. A blank value keeps the current nickname
        // colour. A malformed value makes Color.parseColor throw IllegalArgumentException.
        if (!StringUtils.isNullWithTrim(calclItem.lc)) {
            mNickNameTv.setColor(Color.parseColor("#" + calclItem.lc));
        }
        BitmapManager.get().display(mContext, mImg, calclItem.headimage, 0, 0);
        mCreationTimeTv.setText(DateUtils.forumTheCurrenTimeStr(calclItem.creation_time));
        // When isShowForm is false the label is cleared rather than hidden. This stops a recycled
        // row from keeping the previous category text.
        if (isShowForm) {
            mTypeTv.setText(Html.fromHtml(Util.jointStrColor("来自 ",
                    calclItem.type_name, Util.setForumTypeColor(categoryList, calclItem.type_name, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));

        } else {
            mTypeTv.setText("");
        }
        mClickCountTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(calclItem.click_count));
        mCommentTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(calclItem.comment_count));
        mAttentionCountTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(calclItem.good_count));
        // Only good_flag 0 shows the plain icon; any other value shows the red one.
        if (calclItem.good_flag == 0) {
            mGoodImg.setImageResource(R.drawable.ic_prase);
        } else {
            mGoodImg.setImageResource(R.drawable.ic_prase_red);
        }
        // Each admin label follows the post's current state. A flag of 0 offers the action, and
        // any other value offers to cancel it. The whole admin row is hidden for non-admins.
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
     * Attaches the bean to each admin button so a click can tell which post it belongs to. Nothing
     * is tagged when isAdmin is false.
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
     * Each button gets its own listener instance on every call. Nothing is attached for
     * non-admins.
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
        // Post click handlers read their bean from view tags when clicked, so rebinding only needs
        // to refresh the tags. Each handler skips its callback when none is set.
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
                // Returning false leaves the long press unconsumed. The click listener on the same
                // layout can still fire when the finger lifts.
                return false;
            }
        });
        mItemPostGoodlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener reads the bean under the R.id.selected_position key. The other
                // listeners here use the plain view tag, so the binder must set both keys.
                ForumBBsListBean item = (ForumBBsListBean) v.getTag(R.id.selected_position);
                if (mPostItemCallBack != null) {
                    mPostItemCallBack.onHeadClickListener(item);
                }
            }
        });

        // The listener goes on the inner nickname TextView, so the bean must be tagged on that
        // inner view, not on the UserPerInfoView.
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
                // The like icon is looked up inside the clicked layout and animated before the
                // callback runs. The animation plays even when no callback is set.
                AnimationsUtils.forumZanAnim(v.findViewById(R.id.fabulous_iv));
                if (mPostZanCallBack != null) {
                    mPostZanCallBack.onZanClick(forumBBsListBean);
                }
            }
        });
    }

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

            // Corner radius is 5 dp, converted to pixels for this device. The same radius is used
            // on all four corners of the coupon badge.
            int rect_corner = DensityUtils.dip2px(mContext, 5);
            int leftColot = Color.parseColor("#FF6A33");
            int rightColor = Color.parseColor("#FF201E");
            GradientDrawable mDefautDrwable = GradientDrawableUtils.getRectangleShapDrawable(leftColot, rightColor, rect_corner, rect_corner, rect_corner, rect_corner);

            // The goods image is a square whose side is 39.5% of the screen width, truncated to
            // whole pixels. A 1080 px wide screen gives 426 px.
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
         * Binds one goods row. Clicking the row opens the product details for this bean.
         */
        public void refreshData(final TaobaoGoodsBean goodsBean) {
            BitmapManager.get().display(mGoodsImg, goodsBean.pictUrl);
            // The title is shown with the search keyword highlighted.
            RebateTypeBySort.setTaskTypeWithKeyWord(mContext, goodsBean.userType, mGoodsNameTv, goodsBean.title,keyword);

            double couponDoubleAmount = 0;
            // A coupon counts only when both its amount and its remaining count are above zero.
            // Otherwise couponDoubleAmount stays 0, and the badge goes INVISIBLE so the row keeps
            // its layout.
            if (goodsBean.couponAmount > 0 && goodsBean.couponRemainCount > 0) {
                couponDoubleAmount = goodsBean.couponAmount;
                couponTv.setText("立减" + MathExtendUtil.isHashDeimalPoint(goodsBean.couponAmount + "") + MoneysymbolUtils.getCurMoneyUnitLabel());//券金额
                couponRl.setVisibility(View.VISIBLE);
            } else {
                couponRl.setVisibility(View.INVISIBLE);
            }
            // The coupon only lowers the price when it was counted above. For example,
            // zkFinalPrice 30 with a usable coupon of 5 shows 25. Without a usable coupon it shows
            // 30, the same as the struck-through original.
            double realPrice = MathExtendUtil.subtract(goodsBean.zkFinalPrice, couponDoubleAmount);
            String realPriceStr = MathExtendUtil.getFormatPointNo(realPrice);
            Spannable spanColor = PriceUtil.formatPriceSizeMoney(mContext, realPriceStr,
                    22,14,14);
            priceTv.setText(spanColor);
            // setFlags replaces every paint flag rather than adding one, so it also clears
            // anti-aliasing. setAntiAlias(true) must come after it, or the struck-through original
            // price draws jagged.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线 Paint.STRIKE_THRU_TEXT_FLAG
            originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            originalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPointNo(goodsBean.zkFinalPrice)));
            numTv.setText("月销: " + goodsBean.volume);
            if (goodsBean.commissionRate > 0) {
                // The rebate is 0.01 × commissionRate × realPrice, taken on the price after the
                // coupon. For example, rate 20 and realPrice 25 give 0.01 × 20 × 25 = 5.
                buyReturnTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPointNo(MathExtendUtil.multiply(DOUBLE,MathExtendUtil.multiply(goodsBean.commissionRate,realPrice)))));
                buyReturnTv.setVisibility(View.VISIBLE);
            } else {
                buyReturnTv.setVisibility(View.GONE);
            }
            // shareTv text is set only when commissionRate is above zero. The amount uses the same
            // formula as the rebate label.
            if(goodsBean.commissionRate>0){
                String formatPointNo = MathExtendUtil.getFormatPointNo(MathExtendUtil.multiply(DOUBLE, MathExtendUtil.multiply(goodsBean.commissionRate, realPrice)));
                shareTv.setText("分享赚" + MoneysymbolUtils.getComponMoneysybolValue(formatPointNo));
            }
            // The external share listener receives this view, so the goods bean travels as its
            // tag.
            shareTv.setTag(goodsBean);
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

        /**
         * One instance handles both the call area and the whole-row click, told apart by view id.
         */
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
            // Search rows never show the delete button or the distance badge. Distance stays
            // INVISIBLE so the row keeps its layout.
            deleteTv.setVisibility(View.GONE);
            distance_cv.setVisibility(View.INVISIBLE);
            BitmapManager.get().display(iconIv, yellowPageBean.getLogo_pic());
            nameTv.setText(glKeywordSpan(keyword,yellowPageBean.getShop_name()));
            // The second number and its divider appear only when telephone1 is not blank. Both
            // numbers get keyword highlighting.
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
            // Both click targets read the bean back from these tags in onClick.
            callLayout.setTag(yellowPageBean);
            addressTv.setText(yellowPageBean.getAddress());
            parentLayout.setTag(yellowPageBean);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.call_layout) {
                YellowPageBean540 bean = (YellowPageBean540) view.getTag();
                // The single-number dialog opens when either number is blank. The two-number
                // dialog needs both numbers present.
                if (StringUtils.isNullWithTrim(bean.getTelephone()) ||
                        StringUtils.isNullWithTrim(bean.getTelephone1())) {
                    // Casting mContext assumes the adapter was created with a BaseActivity. Any
                    // other context throws ClassCastException here.
                    new YellowPageCallPhoneDialog((BaseActivity) mContext, bean).show();//显示一个拨打电话的窗口
                } else {
                    new YellowPageCallTwoPhoneDialog((BaseActivity) mContext, bean).show();//显示两个电话的拨打窗口
                }
            } else {//点击查看商家详情
                YellowPageBean540 tag = (YellowPageBean540) view.getTag();
                Intent intent = new Intent(mContext, YellowPageDetailActivity.class);
                // The shop id is passed as a String extra under "shop_id".
                intent.putExtra("shop_id", tag.getShopid()+"");
                mContext.startActivity(intent);
            }
        }
    }
}
