/*
 * Binds product search results into RecyclerView rows, each showing an image, a title with inline
 * activity icons and the search keyword in red, sale count, a price chosen by buy mode, shop name
 * and tag chips. The constructor prebuilds one icon span per activity type. setShowContent appends
 * bracketed placeholder tags to the title in a shared StringBuilder and then lays the matching
 * icon span over each placeholder. The cart button requires login first. It then either adds the
 * product through EbussinessHelper, whose reply arrives on mDataCallBackHandler, or opens the
 * product detail screen. Both the holder and the handler cast mContext to BaseActivity, so the
 * adapter must be built with such an activity.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchProductAdapter  extends RecyclerView.Adapter<SearchProductAdapter.SearchProductHolder>{


    private Context mContext;
    private List<FindProdListBean> findProdList;

    /**
     * The list is kept by reference, not copied, so callers change the same list and then notify
     * the adapter. setAppendImgFlag must run here, before any bind, because setShowContent needs
     * mContentStr and the seven spans. sp_11 and sp_18 hold 11dp and 18dp turned into pixels and
     * then into sp for this screen's density.
     */
    public SearchProductAdapter(Context context, List<FindProdListBean> findProdList ) {
        this.mContext = context;
        this.findProdList = findProdList;
        setAppendImgFlag(mContext);
        sp_11 = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 11f));
        sp_18 = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 18f));
    }



    /**
     * Placeholder texts appended to a title. Each one is found again with indexOf, and the image
     * span of the same type is drawn over its characters, so the bracketed text itself is never
     * seen.
     */
    private  final String GROUP_BUY_TAG = "[groupbuy]";
    private  final String RECOMMEND_TAG = "[recommed]";
    private  final String FAST_BUY_TAG = "[fastbuy]";
    private  final String LIMIT_BUY_TAG = "[limitbuy]";
    private  final String TAKEAWAY_TAG = "[takeaway]";
    private  final String NEW_BUY_TAG = "[newbuy]";//新品购买
    private  final String LADDER_BUY_TAG = "[ladderbuy]";
    /**
     * Each span is built once and then set on every row's new SpannableString, so all rows share
     * the same drawable and span objects.
     */
    private  VerticalImageSpan mGroupBuySpan = null;
    private  VerticalImageSpan mRecommendSpan = null;
    private  VerticalImageSpan mFastBuySpan = null;
    private  VerticalImageSpan mLimitBuySpan = null;
    private  VerticalImageSpan mTakeAwaySpan = null;
    private  VerticalImageSpan mNewBuySpan = null;
    private  VerticalImageSpan mLadderBuySpan = null;
    /**
     * Reused for every title and cleared with setLength(0) on each call, so setShowContent must
     * run on one thread at a time.
     */
    private StringBuilder mContentStr = null;
    private SpannableString mSpannableStr = null;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Text highlighted in red inside product names; when it is null or blank, no highlighting is
     * done.
     */
    private String keyword;
    private int sp_11;
    private int sp_18;

    /**
     * 外部设置的监听器
     */
    private View.OnClickListener mItemClickListener;

    /**
     * The listener is attached to parent_layout only in the holder constructor, so it must be set
     * before the first holders are created; holders made earlier never get it. Rows tag
     * parent_layout with their position so the listener can find the item.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.mItemClickListener = listener;
    }



    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }



    /**
     * Loads seven drawables and gives each a 13dp square bound, because an image span draws its
     * drawable at the drawable's bounds. Without setBounds the icons would have zero size.
     */
    private void setAppendImgFlag(Context context){

        mContentStr = new StringBuilder();
        /*拼团*/
        Drawable groupBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_03);
        int iconSize = DensityUtils.dip2px(context, 13f);
        groupBuyDrawable.setBounds(0, 0, iconSize, iconSize);
        mGroupBuySpan = new VerticalImageSpan(groupBuyDrawable);
        /*推荐*/
        Drawable recommendDrawable = context.getResources().getDrawable(R.drawable.commodity_05);
        recommendDrawable.setBounds(0, 0, iconSize, iconSize);
        mRecommendSpan = new VerticalImageSpan(recommendDrawable);
        /*秒购*/
        Drawable fastBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_13);
        fastBuyDrawable.setBounds(0, 0, iconSize, iconSize);
        mFastBuySpan = new VerticalImageSpan(fastBuyDrawable);
        /*限购*/
        Drawable limitBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_07);
        limitBuyDrawable.setBounds(0, 0, iconSize, iconSize);
        mLimitBuySpan = new VerticalImageSpan(limitBuyDrawable);
        /*外卖*/
        Drawable takeAwayDrawable = context.getResources().getDrawable(R.drawable.business_12);
        takeAwayDrawable.setBounds(0, 0, iconSize, iconSize);
        mTakeAwaySpan = new VerticalImageSpan(takeAwayDrawable);

        /*新品拼购*/
        Drawable newBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_new_buy_flag);
        newBuyDrawable.setBounds(0, 0, iconSize, iconSize);
        mNewBuySpan = new VerticalImageSpan(newBuyDrawable);
        /*阶梯购*/
        Drawable ladderBuyDrawable = context.getResources().getDrawable(R.drawable.order_list_lad_flag);
        ladderBuyDrawable.setBounds(0, 0, iconSize, iconSize);
        mLadderBuySpan = new VerticalImageSpan(ladderBuyDrawable);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return findProdList == null ? 0 : findProdList.size();
    }

    @NonNull
    @Override
    public SearchProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout take the RecyclerView's
        // layout params while the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.csl_item_tab_home_surmise_fav1, parent, false);
        return new SearchProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchProductHolder holder,final int position) {
        FindProdListBean item = findProdList.get(position);
        mImageLoader.display(holder.lv_productIcon,item.image);
        setShowContent(item,item.getName(),holder.lv_shopTitleTv);
        // When the home result's about section has sale_cnt_flag 1, the monthly-sales string is
        // used; if the home result is missing, or the flag has any other value, the total-sales
        // string is used. Both format sale_count.
        HomeResultBean homeJsonBean = BaseApplication.getInstance().getHomeResult();
        if (homeJsonBean != null && homeJsonBean.getAbout() != null && homeJsonBean.getAbout().sale_cnt_flag == 1) {
            // 是否支持显示最近一个月销量
            holder.lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), "" + item.sale_count));
        } else {
            holder.lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + item.sale_count));
        }
        //购物车（如果购买属性没选择要展示拼团或秒杀标签）
        if ((item.prod_buy_type & 1) > 0 || item.prod_buy_type == 0) {
            holder.shopCarIV.setVisibility(View.VISIBLE);
            holder.pt_btn_tv.setVisibility(View.GONE);
        } else {
            holder.shopCarIV.setVisibility(View.GONE);
            holder.pt_btn_tv.setVisibility(View.VISIBLE);
            if ((item.prod_buy_type & 4) > 0) {
                holder.pt_btn_tv.setText(R.string.eb_activity_pt_label);
            }else if ((item.prod_buy_type & 2) > 0) {
                holder.pt_btn_tv.setText(R.string.eb_activity_ms_label);
            }else if ((item.prod_buy_type & 8) > 0) {
                holder.pt_btn_tv.setText(R.string.eb_activity_tg_label);
            }else{
                holder.pt_btn_tv.setVisibility(View.GONE);
            }
        }
        //外卖不展示购物车按钮
        if (item.type_id == 1) {
            holder.shopCarIV.setVisibility(View.GONE);
        }

        // Set on every bind because holders are recycled; onClick reads the item back from this
        // tag key, so the tag always matches the row now shown.
        holder.shopCarIV.setTag(R.id.selected_item,item);
        //原价
        String priceHashDemical =  MathExtendUtil.isHashDeimalPoint(NumberDisplyFormat.showPrice(item.price));
        String originalPrice = MoneysymbolUtils.getComponMoneysybolIntervalValue(priceHashDemical);
        holder.lv_priceTv.setText(originalPrice);
        holder.lv_priceTv.setVisibility(View.GONE);
        //券后价
        if (item.jfbuy_type == 1) {//积分购
            holder.lv_couponPriceTv.setText(PriceUtil.formatJfenSize(mContext, "" + item.jfcount));
        } else if (item.time_buy == 1) {//限时限量购
            holder.lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, "" + item.time_price));
        } else if (item.panic_buy == 1) {//秒杀
            holder.lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, "" + item.panic_buy_price));
        } else {
            holder.lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, item.discount_price));
        }

        //商家名字
        holder.lv_shopNameTv.setText(item.shopname);

        //商品、商家标签
        if (item.tag != null){
            holder.lv_flagLayout.removeAllViews();
            holder.lv_flagLayout.setVisibility(View.VISIBLE);
            for(int i=0;i<item.tag.size();i++){
                TextView title = new TextView(mContext);
                FlowLayout.LayoutParams lp=new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,holder.lv_flagLayout.getLayoutParams().height);
                if(i!=item.tag.size()-1)
                    lp.rightMargin = DensityUtils.dip2px(mContext, 2f);
                title.setText(item.tag.get(i).getN());
                title.setGravity(Gravity.CENTER);
                title.setBackgroundResource(R.drawable.shop_send_flag_shape);
                title.setMaxLines(1);
                // mutate gives this chip its own drawable state, so setting the fill colour does
                // not change other views that use the same shape resource.
                GradientDrawable myGrad = (GradientDrawable) title.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#FEEAEB"));
                title .setTextColor(mContext.getResources().getColor(android.R.color.white));
                title .setTextColor(Color.parseColor("#FF5660"));
                title .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                title .setLayoutParams(lp);
                holder.lv_flagLayout.addView(title);
            }
        }
        else
            holder.lv_flagLayout.setVisibility(View.INVISIBLE);

        // The position is read back by mItemClickListener to find which product was tapped.
        holder.parent_layout.setTag(position);

    }

    /***
     * 设置显示内容
     * @param item
     * @param showContent
     * @param tv_show_content
     */
    private void setShowContent(FindProdListBean item, String showContent, TextView tv_show_content){
        // Example: name "Tea" with group_buy and recommended set to 1 builds "Tea [groupbuy]
        // [recommed]". The group-buy icon covers indexes 4 to 14 and the recommend icon covers 15
        // to 25. The takeaway tag is added only for type_id 1 when Constant.INDUSTRY_ID is not
        // 377.
        mContentStr.setLength(0);
        mContentStr.append(showContent);
        if (item.group_buy == 1) {
            mContentStr.append(" ").append(GROUP_BUY_TAG);
        }
        if (item.recommended == 1) {
            mContentStr.append(" ").append(RECOMMEND_TAG);
        }
        if (item.panic_buy == 1) {
            mContentStr.append(" ").append(FAST_BUY_TAG);
        }
        if (item.time_buy == 1) {
            mContentStr.append(" ").append(LIMIT_BUY_TAG);
        }
        if(item.type_id == 1 && Constant.INDUSTRY_ID !=  377){
            mContentStr.append(" ").append(TAKEAWAY_TAG);
        }
        if (item.new_buy == 1) {
            mContentStr.append(" ").append(NEW_BUY_TAG);
        }
        if (item.ladder_buy==1){
            mContentStr.append(" ").append(LADDER_BUY_TAG);
        }

        // SpannableString copies the characters, so clearing mContentStr on the next bind does not
        // change text already given to a TextView.
        mSpannableStr = new SpannableString(mContentStr);
        int groupBuyStart = mContentStr.indexOf(GROUP_BUY_TAG);
        int groupBuyEnd = groupBuyStart + GROUP_BUY_TAG.length();
        if (groupBuyStart >= 0) {
            mSpannableStr.setSpan(mGroupBuySpan, groupBuyStart, groupBuyEnd, 1);
        }
        int recommendStart = mContentStr.indexOf(RECOMMEND_TAG);
        int recommendEnd = recommendStart + RECOMMEND_TAG.length();
        if (recommendStart >= 0) {
            mSpannableStr.setSpan(mRecommendSpan, recommendStart, recommendEnd, 1);
        }
        int fastBuyStart = mContentStr.indexOf(FAST_BUY_TAG);
        int fastBuyEnd = fastBuyStart + FAST_BUY_TAG.length();
        if (fastBuyStart >= 0) {
            mSpannableStr.setSpan(mFastBuySpan, fastBuyStart, fastBuyEnd, 1);
        }
        int limitBuyStart = mContentStr.indexOf(LIMIT_BUY_TAG);
        int limitBuyEnd = limitBuyStart + LIMIT_BUY_TAG.length();
        if (limitBuyStart >= 0) {
            mSpannableStr.setSpan(mLimitBuySpan, limitBuyStart, limitBuyEnd, 1);
        }
        int takeAwayStart = mContentStr.indexOf(TAKEAWAY_TAG);
        int takeAwayEnd = takeAwayStart + TAKEAWAY_TAG.length();
        if(takeAwayStart >=0){
            mSpannableStr.setSpan(mTakeAwaySpan,takeAwayStart,takeAwayEnd,1);
        }
        int newBuyStart = mContentStr.indexOf(NEW_BUY_TAG);
        int newBuyEnd = newBuyStart + NEW_BUY_TAG.length();
        if (newBuyStart >= 0) {
            mSpannableStr.setSpan(mNewBuySpan, newBuyStart, newBuyEnd, 1);
        }
        int ladBuyStart = mContentStr.indexOf(LADDER_BUY_TAG);
        int ladBuyEnd = ladBuyStart + LADDER_BUY_TAG.length();
        if (ladBuyStart>=0){
            mSpannableStr.setSpan(mLadderBuySpan, ladBuyStart, ladBuyEnd, 1);
        }
        // Keyword offsets are taken from showContent. They line up with mSpannableStr because the
        // name starts the built string and the tags come after it. The search is case-sensitive
        // and resumes after each match, so matches never overlap; for example, "aa" in "aaaa"
        // colours 0 to 2 and 2 to 4.
        if(!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(showContent)){ //高亮搜索关键词
            int startIndex = 0;
            while (showContent.indexOf(keyword, startIndex) != -1){
                mSpannableStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)),showContent.indexOf(keyword,startIndex),
                        showContent.indexOf(keyword,startIndex)+keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
               startIndex = showContent.indexOf(keyword, startIndex) + keyword.length();
            }
        }
        tv_show_content.setText(mSpannableStr);
    }

    /**
     * Finds the row views once and sets up the parts that do not change per item. The holder
     * itself handles cart clicks.
     */
    public class SearchProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        LinearLayout parent_layout;
        ImageView lv_productIcon; //商品图标
        TextView lv_shopTitleTv;// 商品标题
        TextView lv_shopNameTv; //商家名称
        TextView lv_couponPriceTv ;  //券后 、秒杀、积分、限时 价格
        TextView lv_priceTv;//原价、活动价格
        TextView lv_saleNumTv;//销量
        TextView lv_distanceTv;//距离
        FlowLayout lv_flagLayout;//标签、活动
        ImageView shopCarIV;//购物车按钮。
        TextView pt_btn_tv;//拼团和秒杀按钮。


        public SearchProductHolder(@NonNull View itemView) {
            super(itemView);
            parent_layout = itemView.findViewById(R.id.product_parent_layout);
            lv_productIcon = itemView.findViewById(R.id.product_lv_icon_img);
            lv_shopTitleTv = itemView.findViewById(R.id.shop_title_tv);
            lv_shopNameTv = itemView.findViewById(R.id.shop_name_tv);
            lv_couponPriceTv = itemView.findViewById(R.id.shop_coupon_price_tv);
            lv_priceTv = itemView.findViewById(R.id.shop_price_tv);
            lv_saleNumTv = itemView.findViewById(R.id.buy_num_tv);
            lv_distanceTv = itemView.findViewById(R.id.distance_tv);
            lv_flagLayout = itemView.findViewById(R.id.flag_layout);
            // The height is changed on the existing layout params object; onBindViewHolder later
            // reads it as each chip's height.
            ViewGroup.LayoutParams p = lv_flagLayout.getLayoutParams();
            p.height = DensityUtils.dip2px(mContext, 15f);
            // setFlags replaces every paint flag with strike-through alone, which is why
            // anti-aliasing is turned back on just after.
            lv_priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
            lv_priceTv.getPaint().setAntiAlias(true);//抗锯齿
            shopCarIV = itemView.findViewById(R.id.shopcar);
            pt_btn_tv = itemView.findViewById(R.id.pt_btn_tv);
            ThemeColorUtils.setBtnBgColor(pt_btn_tv);
            if (mItemClickListener != null) {
                parent_layout.setOnClickListener(mItemClickListener);
            }
            shopCarIV.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.shopcar :
                    // The product comes from the tag set in onBindViewHolder, so it always belongs
                    // to the row's latest bind.
                    FindProdListBean item = (FindProdListBean) v.getTag(R.id.selected_item);
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean infor) {
                            if(item.attr_flag == 0){//属性是0直接加入购物车 否则弹出属性框
                                ((BaseActivity) mContext).showProgressDialog();
                                // The progress dialog shown here stays up until
                                // mDataCallBackHandler receives the reply and cancels it.
                                EbussinessHelper.addCart(mContext, infor.id,item.id,null,1, mDataCallBackHandler);
                            }else{
                                EBussinessProdDetailsActivity.launcher(mContext,item.id,true);
                            }
                        }
                    });
                    break;
            }
        }
    }



    /**
     * A Handler built with no arguments uses the looper of the thread that creates the adapter.
     * Each message closes the progress dialog first, and msg.obj must be a NetStatus. For
     * add-to-cart, info "500" shows success and posts EbPaySuccedEvent to EventBus subscribers,
     * "-1" shows the no-network tip, and anything else is parsed as an error. Tag 2 goes to the
     * same error path, and other tags only close the dialog.
     */
    private Handler mDataCallBackHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            ((BaseActivity) mContext).cancelProgressDialog();
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (netStatus.reponseTag) {
                case Constant.ResponseConstant.EB_ADD_CART: //加入购物车
                    if ("500".equals(netStatus.info)){
                        ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
                        EventBus.getDefault().post(new EbPaySuccedEvent());
                    }else if ("-1".equals(netStatus.info)){ //网络有问题
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    }else{ //失败
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(),netStatus.object);
                    }
                    break;
                case 2: //请求失败
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(),netStatus.object);
                    break;
            }
        }
    };
}
