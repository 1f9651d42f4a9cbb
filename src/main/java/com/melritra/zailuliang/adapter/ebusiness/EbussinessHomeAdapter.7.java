package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayIndexMode8DataAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.ebusiness.EbCouponLabelBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessAnnouncementEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexBean;
import com.melritra.zailuliang.data.find.FindMerchantBean;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.SingleLineFlowLayout;
import com.melritra.zailuliang.view.dialog.infomartion.InfomationListSelDialog;
import com.melritra.zailuliang.widget.LimitScrollerView;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the e-business shop home page. The holders read shared state:
 * homeResultBean, the measured header size and screenWidth.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private int screenWidth = 0;
    private int mMeasuredWidth;
    private int mMeasuredHeight;

    private EbussinessIndexBean homeResultBean;
    private OnShowMoreCouponClickListener moreCouponClickListener;

    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * 店铺头部
     */
    class ShopHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_coupon)
        LinearLayout ll_coupon;
        @BindView(R.id.flowlayout_coupon)
        SingleLineFlowLayout flowlayout_coupon;
        @BindView(R.id.iv_more_coupon)
        ImageView iv_more_coupon;

        private TextView shopaddressTv;

        private ImageView shopGoodIv;
        private View shopContentView;
        private View dynamicAdView;
        private LimitScrollerView dynamicBanner;
        private ImageView addressIv;
        private TextView tv_is_close;

        private TextView descTv;
        private ImageView shopIconIv;
        private View shop_head_bg;
        private View shopHeadBgFl;
        private List<EbussinessAnnouncementEntity> announcementList;
        private EbussinessShopDynamicAdapter adapter;
        private TextView shopNameIv;
        private TextView shopConactTv;
        private TextView orderBtn;
        private View shopHeadSpaceView;
        public ShopHeadViewHolder(Context context, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            shopIconIv = (ImageView) itemView.findViewById(R.id.shop_icon_iv);
            shopHeadBgFl = itemView.findViewById(R.id.shop_head_bg_fl);
            shopNameIv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            shopGoodIv = (ImageView) itemView.findViewById(R.id.shop_good_iv);
            dynamicBanner = (LimitScrollerView) itemView.findViewById(R.id.shop_dynamic_banner);
            dynamicAdView = itemView.findViewById(R.id.dynamic_ad);
            shop_head_bg = itemView.findViewById(R.id.shop_head_bg);
            descTv = (TextView) itemView.findViewById(R.id.shop_desc_tv);
            shopaddressTv = (TextView) itemView.findViewById(R.id.shop_address);
            shopHeadSpaceView = itemView.findViewById(R.id.shop_head_space);
            orderBtn = (TextView) itemView.findViewById(R.id.shop_order_btn);
            tv_is_close = (TextView) itemView.findViewById(R.id.tv_is_close);

            addressIv = (ImageView) itemView.findViewById(R.id.shop_address_icon);
            // The icon is tinted white. setTint exists from API 21, and a SRC_IN colour filter
            // gives the same result on older releases.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.cs_find_sq_icon);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable.setTint(Color.parseColor("#FFFFFF"));
            } else {
                drawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
            }
            addressIv.setImageDrawable(drawable);

            //沉侵式高度
            if (SkinUtils.getInstance().isSetStatusBar()) {
                //由于状态栏显示了.所以要加状态栏的高度
                shopHeadSpaceView.getLayoutParams().height = DensityUtils.dip2px(mContext, 70f) + DensityUtils.getStatusHeight(mContext);
            } else {
                shopHeadSpaceView.getLayoutParams().height = DensityUtils.dip2px(mContext, 70f);
            }
            shopContentView = itemView.findViewById(R.id.shop_content);
            shopContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Click handlers read homeResultBean when the click happens, not when the
                    // holder was built. It must be non-null by then.
                    FindMerchantBean shopBean = homeResultBean.getShop();
                    if (shopBean != null && !StringUtils.isNullWithTrim(shopBean.latitude) && !StringUtils.isNullWithTrim(shopBean.longitude)) {
                        MapJumpUtils.goLBSMap(mContext, shopBean.latitude, shopBean.longitude);
                    }
                }
            });

            shopConactTv = (TextView) itemView.findViewById(R.id.shop_conact_btn);
            int colorTxt = mContext.getResources().getColor(R.color.order_price);
            float radiu = DensityUtils.dip2px(mContext, 10.0f);
            shopConactTv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(colorTxt, 1,
                    colorTxt, 0, 0, radiu, radiu, radiu, radiu));
            shopConactTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConactDialog();
                }
            });
            // The contact button is hidden whenever ConfigTypeUtils.getReview() is true.
            if(ConfigTypeUtils.getReview()){
                shopConactTv.setVisibility(View.GONE);
            } else {
                shopConactTv.setVisibility(View.VISIBLE);
            }

            int colorBtn = mContext.getResources().getColor(R.color.orange);
            float radiuBtn = DensityUtils.dip2px(mContext, 10.0f);
            orderBtn.setBackground(GradientDrawableUtils.getRectangleShapDrawable(colorBtn, 1, colorBtn, 0, 0, radiuBtn, radiuBtn, radiuBtn, radiuBtn));
            orderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindMerchantBean shopBean = homeResultBean.getShop();
                    if (shopBean != null && !StringUtils.isNullWithTrim(shopBean.hx_url)) {
                        MappingUtils.mappingJumpTOWeb(mContext, shopBean.hx_url, shopBean.shopname);
                    }
                }
            });

        }

        private void showConactDialog() {
            List<OMenuItem> dataSource = new ArrayList<>();
            OMenuItem firstItem = new OMenuItem();
            firstItem.setId("1");
            firstItem.setName("在线客服");
            dataSource.add(firstItem);

            OMenuItem msecond = new OMenuItem();
            msecond.setId("2");
            msecond.setName("拨打商家电话");
            dataSource.add(msecond);

            InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, dataSource, null);
            dialog.show();
            dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
                @Override
                public void onTablewareBack(OMenuItem menuItem) {
                    // Ids "1" and "2" match the two items built in showConactDialog above.
                    if ("1".equals(menuItem.getId())) {
                        callServiceShow();
                    } else {
                        FindMerchantBean shopBean = homeResultBean.getShop();
                        if (shopBean != null && !StringUtils.isNullWithTrim(shopBean.cmobile)) {
                            ((BaseActivity) mContext).requestPhonePerssion(shopBean.cmobile);
                        }
                    }
                }
            });
        }

        private void callServiceShow() {
            // The chat opens only after login succeeds. The shop's chat user is stored before
            // either screen launches. A shop with clerks goes to the KeFu screen, and one without
            // goes straight to a chat with the shop user.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    FindMerchantBean shopBean = homeResultBean.getShop();
                    if (shopBean != null && !StringUtils.isNullWithTrim(shopBean.hxuname)) {
                        ChatUser chatUser = new ChatUser();
                        chatUser.setUserid(shopBean.hxuname);
                        chatUser.setNickname(shopBean.nickname);
                        chatUser.setUsername(shopBean.member_id);
                        chatUser.setHead(shopBean.headimage);
                        ChatUserDB.getInstance(mContext).saveOrUpdate(chatUser);
                        if (shopBean.clerk_cnt > 0) {
                            KeFuActivity.launcher(mContext, shopBean.shopid, 0, null);
                        } else {
                            ChatActivity.launcher(mContext, chatUser);
                        }
                    }
                }
            });
        }

        private void initCoupon(FindMerchantBean merchantBean) {
            // The coupon row is shown only for a non-empty label list. Null or empty hides it with
            // GONE.
            if(merchantBean != null && merchantBean.getCoupon_label() != null && merchantBean.getCoupon_label().size() > 0){
                ll_coupon.setVisibility(View.VISIBLE);
                List<EbCouponLabelBean> labels = merchantBean.getCoupon_label();
                EbCouponUtils.setLabelData(mContext, flowlayout_coupon, labels);
                ll_coupon.setOnClickListener(new OnShowMoreCouponClickListenerImpl());
            } else {
                ll_coupon.setVisibility(View.GONE);
            }
        }

        private final class OnShowMoreCouponClickListenerImpl implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                // The listener is optional. Without one, a tap on the coupon row does nothing.
                if(moreCouponClickListener == null){
                    return;
                }
                moreCouponClickListener.popWindow();
            }
        }

        /**
         * Binds the shop header from homeResultBean. It returns at once when there is no shop,
         * leaving the previous views untouched.
         */
        private void refreshData() {
            final FindMerchantBean shopBean = homeResultBean.getShop();
            if (shopBean == null) return;
            initCoupon(shopBean);
            OLog.e("===暂停营业=====3===="+shopBean.shopname);
            /**判断是否为暂停营业 0：营业，1：暂停营业**/
            if (shopBean.isclose == 0)
            {
                tv_is_close.setVisibility(View.GONE);
            }
            else
                if (shopBean.isclose == 1)
            {
                tv_is_close.setVisibility(View.VISIBLE);
            }
            /**判断ic-cards-general*/
            if (shopBean.is_cards_general == 1 && !StringUtils.isNullWithTrim(shopBean.hx_url)) {
                orderBtn.setVisibility(View.VISIBLE);
            } else {
                orderBtn.setVisibility(View.GONE);
            }

            announcementList = homeResultBean.getAnnouncement();

            // The texts are cleared before the refill, so a recycled header never briefly shows
            // another shop's values.
            descTv.setText(null);
            shopNameIv.setText(null);
            shopaddressTv.setText(null);
            // The blur needs the real size of shopHeadBgFl, which is 0 until layout has run, so
            // loading waits for the first global layout pass. Every refreshData call adds a fresh
            // listener, and each one removes itself after firing once.
            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mMeasuredWidth = shopHeadBgFl.getMeasuredWidth();
                    mMeasuredHeight = shopHeadBgFl.getMeasuredHeight();

                    // 指定控件高斯模糊
                    BitmapManager.get().loadNetworkDrawableBlurTransformation(shop_head_bg, shopBean.logos, 10,
                            3, mMeasuredWidth, mMeasuredHeight);
                    // 防止多次多次调用该回调，所以将该观察者移除
                    if (Build.VERSION.SDK_INT >= 16) {
                        shopHeadBgFl.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    } else {
                        shopHeadBgFl.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                }
            };
            // 拿到控件后再执行相关操作，避免此时height和width为0  先获取到高度和宽度 然后为后面高斯模糊做准备
            shopHeadBgFl.getViewTreeObserver().addOnGlobalLayoutListener(
                    globalLayoutListener);

            // mMeasuredWidth and mMeasuredHeight are adapter fields written only by the layout
            // listener. On the first bind they are still 0, so this sizing is skipped. Later binds
            // reuse the size from the last measured pass.
            if (mMeasuredHeight != 0 && mMeasuredWidth != 0) {
                shop_head_bg.getLayoutParams().height = mMeasuredHeight;
                shop_head_bg.getLayoutParams().width = mMeasuredWidth;
            }

            if (shopBean != null) {

                BitmapManager.get().display(shopIconIv, shopBean.logos);

                shopNameIv.setText(shopBean.shopname);
                // 【收藏人数】人关注 · 【推荐点赞数】人赞
                String desc = String.format("%1$s人关注· %2$s人赞", shopBean.collect_count + "",
                        shopBean.like_count + "");
                descTv.setText(desc);
                // 地址
                shopaddressTv.setText(shopBean.address);
            }
            if (announcementList != null) {
                dynamicBanner.setVisibility(View.VISIBLE);

                dynamicBanner.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {

                    @Override
                    public void onItemClick(Object id) {
                        showServiceDescriptionPopWindow(dynamicBanner, announcementList);
                    }
                });

                // The dynamic adapter is built only once per holder, with the list from the first
                // refresh. Later refreshes do not pass it a new list. The click handlers read the
                // announcementList field, so they see the current list.
                if (adapter == null) {
                    adapter = new EbussinessShopDynamicAdapter(mContext, announcementList);
                    dynamicBanner.setDataAdapter(adapter);
                    adapter.setCallBack(new EbussinessShopDynamicAdapter.ItemClickCallBack() {
                        @Override
                        public void onItem(EbussinessAnnouncementEntity announcement) {
                            showServiceDescriptionPopWindow(dynamicBanner, announcementList);
                        }
                    });
                }

                // A list of zero or one entries stops the scroller. Only two or more entries start
                // auto scrolling. An empty, non-null list still leaves the banner VISIBLE.
                if (announcementList.size() <= 1) {
                    dynamicBanner.cancel();
                } else {
                    dynamicBanner.startScroll();
                }
            } else {
                // A null list uses INVISIBLE rather than GONE, so the banner keeps its space in
                // the header layout.
                dynamicBanner.setVisibility(View.INVISIBLE);
            }

            dynamicAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (announcementList != null)
                        showServiceDescriptionPopWindow(v, announcementList);
                }
            });

        }



        private void showServiceDescriptionPopWindow(View clickView,  final List<EbussinessAnnouncementEntity> announcementList) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
            // This is the usable height under the status bar and a 110dp band. For example, 1920px
            // screen, density 3 (110dp = 330px) and a 72px status bar give 1920 − 330 − 72 =
            // 1518px.
            int musheight = DensityUtils.getDisplayMetrics(mContext).heightPixels
                    - DensityUtils.dip2px(mContext, 110) - DensityUtils.getStatusHeight(mContext);

            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            // A non-null background lets outside touches and Back dismiss a focusable PopupWindow
            // on older platform releases.
            BitmapDrawable dw = new BitmapDrawable();
            popupWindow.setBackgroundDrawable(dw);

            view.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    popupWindow.dismiss();
                }
            });

            TextView titleTv = (TextView)(view.findViewById(R.id.rewardList_pop_title));
            titleTv.setText("动态公告");

            final ListView mRewardList = (ListView) view.findViewById(R.id.forum_rewardList_pop_listview);

            EbussinessTemplateShopDynamicAdListAdater itemAdapter = new EbussinessTemplateShopDynamicAdListAdater(mRewardList, announcementList);
            mRewardList.setAdapter(itemAdapter);
            mRewardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Type "1" goes to the shortcut mapping only if it has a non-blank id and
                    // mapping type "1000". Otherwise it opens the url as a web page. Other types
                    // jump only when a mapping exists. The popup is dismissed in every case.
                    EbussinessAnnouncementEntity announcementInfo = announcementList.get(position);
                    if("1".equals(announcementInfo.getType())){
                        if(announcementInfo.getMapping() != null && !StringUtils.isNullWithTrim(announcementInfo.getMapping().getId()) && "1000".equals(announcementInfo.getMapping().getType())){
                            MappingUtils.mappingJumpByShortCart(mContext, announcementInfo.getTitle(), announcementInfo.getMapping());
                        } else {
                            MappingUtils.mappingJumpTOWeb(mContext, announcementInfo.getUrl(), announcementInfo.getTitle());
                        }
                    } else {
                        if(announcementInfo.getMapping() != null){
                            MappingUtils.mappingJumpByShortCart(mContext, announcementInfo.getTitle(), announcementInfo.getMapping());
                        }
                    }
                    popupWindow.dismiss();
                }
            });

            View close = view.findViewById(R.id.forum_rewardList_pop_close);
            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    popupWindow.dismiss();
                }
            });

            LinearLayout mSecMain = (LinearLayout) view.findViewById(R.id.forum_rewardlist_pop_secmain);
            RelativeLayout.LayoutParams localObject1 = (RelativeLayout.LayoutParams) mSecMain.getLayoutParams();
            // The panel starts a third of the way down that usable height, e.g. 1518 / 3 = 506px.
            localObject1.setMargins(0, musheight / 3, 0, 0);
            Animation mShowAction = AnimationUtils.loadAnimation( view.getContext(), R.anim.shopwindow_translate_in);
            mSecMain.setAnimation(mShowAction);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The window is MATCH_PARENT on both axes, so it is anchored at 0,0. clickView only
            // supplies the window token.
            popupWindow.showAtLocation(clickView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
    /**
     * 首页Mode8样式:2图
     */
    class Mode8TwoPicHolder extends RecyclerView.ViewHolder {
        private ImageView titleIconIv;
        private TextView titleNameTv;
        private IGridView itemGv;
        private TakeAwayIndexMode8DataAdapter mode8DataAdapter;
        private View lineView;
        private List<PublicLinkEntity> linkList;
        public Mode8TwoPicHolder(View itemView) {
            super(itemView);
            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGv = (IGridView) itemView.findViewById(R.id.item_gv);
            mode8DataAdapter = new TakeAwayIndexMode8DataAdapter(mContext, screenWidth);
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            // This is a transparent 10dp spacer below each Mode8 block.
            lineView.getLayoutParams().height = DensityUtil.dip2px(mContext, 10);
        }
        private void refreshData(EbussinessFloorDataEntity entity){
            if(entity != null){
                mImageLoader.display(titleIconIv, entity.getModule_pic());
                titleNameTv.setText(entity.getCfg_name());
                if(!StringUtils.isNullWithTrim(entity.getColor())){
                    // The colour is expected as hex without a leading '#', e.g. "FF6600" becomes
                    // "#FF6600". Color.parseColor throws IllegalArgumentException on anything it
                    // cannot parse.
                    titleNameTv.setTextColor(Color.parseColor("#" + entity.getColor()));
                }
                // linkList is built only on the first bind of this holder. Rebinding with a
                // different entity reuses the first list and ignores the new module data.
                if(linkList == null){
                    linkList = new ArrayList<>();
                    List<EbussinessFloorModuleDataItemEntity> module_data = null;
                    if(entity.getModule_data() != null){
                        module_data = entity.getModule_data().getData();
                    }

                    if(module_data != null){
                        for(EbussinessFloorModuleDataItemEntity item : module_data){
                            PublicLinkEntity link = new PublicLinkEntity();
                            link.setDcolor(item.getDescription_color());
                            link.setDescp(item.getDescription());
                            // A missing or non-numeric id is swallowed here, and the link keeps
                            // its default id. The other fields are still copied.
                            try {
                                link.setId(Integer.parseInt(item.getId()));
                            } catch (Exception e){
                            }
                            link.setMapping(item.getMapping());
                            link.setPic(item.getPic());
                            link.setScolor(item.getSubtitle_color());
                            link.setSubtitle(item.getSubtitle());
                            link.settColor(item.getTitle_color());
                            link.setTitle(item.getLink_title());
                            linkList.add(link);
                        }
                    }
                }

                mode8DataAdapter.setAdapterData(linkList);
                itemGv.setAdapter(mode8DataAdapter);
            }
        }
    }
}
