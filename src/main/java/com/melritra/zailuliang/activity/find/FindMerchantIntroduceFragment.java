/*
 * Shows a merchant's introduction page, covering photos, logo, name, fans, follow button, hours,
 * recommended products, address, takeaway, coupon and red-packet summaries, promotion texts and
 * the latest news entry. The shop id and shop data come from the fragment arguments in onAttach.
 * inflaterView then loads the layout, registers on the EventBus and, through initView, calls
 * setData to fill the views. Clicks are routed by view id to navigation helpers, a promotion
 * popup, and the phone and customer-service flows. Following is a round trip: onFocusMethod sends
 * a request after login, dispatchNetResponse handles the reply, and cancelMerchant or
 * focusMerchant update collect_flag, fansCount and the button, while a login event re-queries the
 * follow flag.
 */
package com.melritra.zailuliang.activity.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.coupon.CouponShopActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.activity.redpacke.RedPacketMainActivity;
import com.melritra.zailuliang.adapter.find.FindMerchantDynamicAdapter;
import com.melritra.zailuliang.adapter.find.MerchantDetailsRecomAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.FocusBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.FindBusinessShop;
import com.melritra.zailuliang.data.find.FindShopNewsDynamicBean;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.MerchantLucksAndRedEnitity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.RemoteRequestHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.eventbus.ShopAttentionlEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyRecyclerView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The package-private view fields are used from initView onward, so they must hold views of the
 * inflated layout by then; inflaterView binds this fragment to the layout just before calling
 * initView.
 */
public class FindMerchantIntroduceFragment extends BaseFragment {


    /**
     * Set in inflaterView and released in onDestroyView, so it must exist before the view can be
     * destroyed.
     */
    private Unbinder unbinder;
    LoadDataView mLoadDataView;
    FrameLayout storeImgsLayout;
    TextView callServiceTv;
    TextView wifiTextView;
    ImageView merchantPhotosIv;
    ImageView locationIconIv;
    RoundedImageView merchantIconIv;
    /**
     * 商家名称
     */
    TextView merchantNameTv;
    /**
     * 收藏数量
     */
    TextView collectFansNumTv;
    /**
     * 关注
     */
    TextView focusTv;
    /**
     * 营业时间
     */
    TextView businessTimeTv;
    /**
     * 商家推荐数量
     */
    TextView merchantRecommendNumTv;
    /**
     * 地址
     */
    TextView locationTv;
    LinearLayout merchantRecommendLayout;
    /**
     * 商家推荐列表
     */
    IListView recommendShopLv;
    RelativeLayout loadingMoreLayout;
    /**
     * 查看更多商家
     */
    TextView loadingMoreShopTv;
    /**
     * 商家动态布局
     */
    LinearLayout merchantDynamicLayout;
    RelativeLayout merchantDynamicTitleLayout;
    MyRecyclerView merchantDynamicRv;
    ScrollView scrollerParentView;
    /**
     * 优惠券
     */
    RelativeLayout couponLayout;
    /**
     * 红包详情
     */
    RelativeLayout redpacketLayout;
    LinearLayout takeawayLayout;
    TextView couponDescInfoTv;
    TextView redpacketDescInfoTv;
    ImageView callphoneIv;
    /**
     * 商家图片数量
     */
    TextView merchantPhotosTv;
    /**
     * 查看商家详细简介
     */
    RelativeLayout storeInfoLayout;
    LinearLayout callServiceLayout;
    /**
     * 店铺分类
     */
    LinearLayout wifiLayout;
    /**
     * 商家优惠券详情
     */
    RelativeLayout couponInfoLayout;
    LinearLayout shopReduceLy;
    TextView shopReduceTv;
    LinearLayout shopGiveLy;
    TextView shopGiveTv;
    LinearLayout shopReturnLy;
    TextView shopReturnTv;
    RelativeLayout couponBarLayout;
    /**
     * Root of the inflated layout, returned from inflaterView as the fragment's view.
     */
    private View mView;
    /**
     * Created anew each time setData finds recommended products; it wraps
     * findBusinessShop.prodlist, the same list the item click handler indexes.
     */
    private MerchantDetailsRecomAdapter recomAdapter;

    /**
     * Shop model read from the arguments. Several click handlers null-check it before use, and
     * cancelMerchant and focusMerchant overwrite its collect_flag, so the next follow tap picks
     * the opposite request.
     */
    private FindBusinessShop findBusinessShop;
    /**
     * 商家shopId
     */
    private String mShopId;
    /**
     * 收藏商家数量
     */
    private int fansCount;
    /**
     * 判断是否处于操作关注
     */
    private boolean isFocusOperation;
    /**
     * 当前登录用户
     */
    private LoginBean loginBean;

    /**
     * Arguments are read here, before the view exists, so initView can already see
     * findBusinessShop. Without arguments both fields stay null, setData is never called and the
     * page keeps the loading state set in inflaterView.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            mShopId = getArguments().getString("merchant_id");
            findBusinessShop = (FindBusinessShop) getArguments().getSerializable("merchant_data");

        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflating, binding, bus registration, the user lookup and the loading indicator all come
        // before initView, because initView uses the bound views and may call setData.
        mView = inflater.inflate(R.layout.find_fragment_merchant_introduce, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Paired with the unregister in onDestroyView. EventBus throws when the same subscriber
        // registers twice, so each view creation must be matched by a destruction before the next
        // one.
        EventBus.getDefault().register(this);
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mLoadDataView.loading();
        initView();
        return mView;
    }

    private void initView() {
        //(640,440)商户图片尺寸
        int height = mAppcation.mScreenW * 440 / 640;
        storeImgsLayout.getLayoutParams().height = height;
        Drawable drawable = getResources().getDrawable(R.drawable.call_service);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // the intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        callServiceTv.setCompoundDrawables(drawable, null, null, null);
        // With no shop data, setData is skipped and mLoadDataView stays in its loading state.
        if (findBusinessShop != null) {
            setData();
        }
    }

    @Override
    public void onClick(View v) {
        // The coupon bar, phone icon and certificate cases read findBusinessShop without a null
        // check, so they need shop data to have been supplied.
        switch (v.getId()) {
            case R.id.coupon_bar_layout:
                showDiscountInfoPopWindow(scrollerParentView);
                break;
            case R.id.takeaway_layout://去外卖
                toTakeawayActivity();
                break;
            case R.id.redpacket_layout://红包
                goToRedpacket();
                break;
            case R.id.tv_location:
            case R.id.iv_location_icon:
                if (findBusinessShop != null)
                    MapJumpUtils.goLBSMap(mContext, findBusinessShop.latitude, findBusinessShop.longitude);
                break;
            case R.id.iv_callphone:
                callPhone();
                break;
            case R.id.merchant_photos_tv:
            case R.id.merchant_photos_iv:
                if (findBusinessShop != null) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("MERCHANT_PHOTOS", findBusinessShop.images);
                    IntentUtils.showActivity(mContext, MerchantPhotosActivity.class, bundle);
                }
                break;
            case R.id.loading_more_shop_tv: //查看更多商家
                // Sends a local broadcast with action "csl.merchant.page.change.action" instead of
                // starting a screen. Only receivers registered with LocalBroadcastManager in this
                // process receive it.
                Intent chatIntent = new Intent("csl.merchant.page.change.action");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(chatIntent);
                break;
            case R.id.coupon_layout://优惠券
                goToCoupon();
                break;
            case R.id.merchant_introduce://查看商家简介
            case R.id.store_info_layout:
                if (findBusinessShop != null) {
                    FindMerchantShortIntroduceActivity.launcher(mContext, findBusinessShop.description);
                }
                break;
            case R.id.focus_tv://关注

                // Whether this follows or unfollows depends on the current collect_flag. The
                // result arrives later in dispatchNetResponse.
                onFocusMethod();

                break;
            case R.id.merchant_dynamic_title_layout://进去商家动态/资讯列表
                if (!StringUtils.isNullWithTrim(mShopId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("merchant_id", mShopId);
                    IntentUtils.showActivity(mContext, FindMerchantDynamicActivity.class, bundle);
                }
                break;
            case R.id.ll_callService:
                callServiceShow();
                break;
            case R.id.certpicture_layout: {
                //显示商家证件图和卫生环境图
                List<String> setSanitarypics = new ArrayList<>();
                if (!StringUtils.isNullWithTrim(findBusinessShop.certpicture)) {
                    setSanitarypics.add(findBusinessShop.certpicture);
                }
                if (findBusinessShop.sanitarypics != null && findBusinessShop.sanitarypics.length > 0) {
                    Collections.addAll(setSanitarypics, findBusinessShop.sanitarypics);
                }
                MerchantPhotosActivity.launchMerchantPhotosActivity(mContext, setSanitarypics.toArray(new String[setSanitarypics.size()]), 1);
            }
            break;
            case R.id.ll_wifi:
                // Needs a non-empty category list. The cast requires the host activity to be
                // FindMerchantMainActivity, the type launcherForResult takes.
                if (findBusinessShop != null && findBusinessShop.types != null && findBusinessShop.types.size() > 0) {
                    FindMerchantScreenActivity.launcherForResult((FindMerchantMainActivity) getActivity(), findBusinessShop.types,
                            findBusinessShop.shopid);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示优惠券信息列表
     */
    private void showDiscountInfoPopWindow(View parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.find_product_detail_discountinfo_popwindow, null);
        // Height budget for the popup: screen height minus 110 dp minus the status bar, and a
        // third of it becomes the top margin of the scroll area. For example, a 1920-pixel screen
        // where dip2px gives 330 and the status bar is 72 px gives 1518, so the margin is 506.
        int layoutH = DensityUtils.getDisplayMetrics(mContext).heightPixels - DensityUtils.dip2px(mContext, 110) - DensityUtils.getStatusHeight(mContext);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable, with a background drawable, lets touches outside
        // the window close it. The background view and the close button below also dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        view.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        View reduceLy = view.findViewById(R.id.product_couponinfo_reduce_main);
        View returnLy = view.findViewById(R.id.product_couponinfo_return_main);
        View giveLy = view.findViewById(R.id.product_couponinfo_give_main);
        TextView reduceTv = (TextView) view.findViewById(R.id.product_couponinfo_reduce_desc);
        TextView returnTv = (TextView) view.findViewById(R.id.product_couponinfo_return_desc);
        TextView giveTv = (TextView) view.findViewById(R.id.product_couponinfo_give_desc);
        // 货币符号
        ((TextView) view.findViewById(R.id.moneysybol_tv)).setText(MoneysymbolUtils.getCurMoneysybolLabel());

        // 优惠券信息
        String discountRetu = getReduceTip(findBusinessShop.deduct);
        if (!StringUtils.isNullWithTrim(discountRetu)) {
            reduceLy.setVisibility(View.VISIBLE);
            reduceTv.setText(discountRetu);
        } else {
            reduceLy.setVisibility(View.GONE);
        }
        String retunTip = getRetunTip(findBusinessShop.mreturn);
        if (!StringUtils.isNullWithTrim(retunTip)) {
            returnLy.setVisibility(View.VISIBLE);
            returnTv.setText(retunTip);
        } else {
            returnLy.setVisibility(View.GONE);
        }
        String giveTip = getGiveTip(findBusinessShop.give);
        if (!StringUtils.isNullWithTrim(giveTip)) {
            giveLy.setVisibility(View.VISIBLE);
            giveTv.setText(giveTip);
        } else {
            giveLy.setVisibility(View.GONE);
        }

        // 商品信息
        View discountinfoProductMain = view.findViewById(R.id.discountinfo_product_main);
        ImageView discountinfoProducticon = (ImageView) view.findViewById(R.id.discountinfo_product_icon);
        TextView discountinfoProducttitle = (TextView) view.findViewById(R.id.discountinfo_product_title);
        TextView discountinfoProviceprice = (TextView) view.findViewById(R.id.discountinfo_product_price);
        TextView discountinfoProductgift = (TextView) view.findViewById(R.id.discountinfo_product_givecount);

        List<GiveEntity> give = findBusinessShop.give;
        if (give != null && !give.isEmpty()) {
            // 仅显示第一个商品信息
            GiveEntity giveEntity = give.get(0);
            discountinfoProductMain.setVisibility(View.VISIBLE);
            discountinfoProducttitle.setText(giveEntity.getName());
            discountinfoProviceprice.setText(String.valueOf(giveEntity.getPrc()));
            // setFlags replaces every paint flag, which drops anti-aliasing, so the next line
            // turns anti-aliasing back on.
            discountinfoProviceprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            discountinfoProviceprice.getPaint().setAntiAlias(true);
            discountinfoProductgift.setText("已赠送" + giveEntity.getScnt() + "件");
            BitmapManager.get().display(discountinfoProducticon, giveEntity.getPic());
        } else {
            discountinfoProductMain.setVisibility(View.GONE);
        }

        ScrollView rewardlistSecMain = (ScrollView) view.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) rewardlistSecMain.getLayoutParams();
        // Pushes the scroll content down by a third of layoutH. The change is made on the view's
        // own params object, so it applies when the popup lays out.
        margin.setMargins(0, layoutH / 3, 0, 0);
        rewardlistSecMain.setAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.shopwindow_translate_in));
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With both dimensions MATCH_PARENT and no gravity at (0,0), the popup covers the window
        // of the scroll view passed in.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * 去外卖
     */
    private void toTakeawayActivity() {
        if (findBusinessShop != null) {
            TakeAwayOutShopBean takeAwayBean = new TakeAwayOutShopBean();
            // outid is turned into the string id. The product count is passed both inside the bean
            // and as its own argument.
            takeAwayBean.id = findBusinessShop.outid + "";
            takeAwayBean.prod_count = findBusinessShop.outprod_count;
            IntentUtils.showTakeawayActivity(mContext, takeAwayBean, takeAwayBean.prod_count, 0);
        }
    }

    /**
     * 处理关注
     */
    private void onFocusMethod() {
        // navigateNeedLogin runs the callback once a user is logged in, and that user replaces the
        // fragment's loginBean. The button is disabled until a follow or unfollow reply re-enables
        // it, so extra taps in between fire nothing.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean loginBean) {
                FindMerchantIntroduceFragment.this.loginBean = loginBean;
                if (findBusinessShop != null && !isFocusOperation) {
                    focusTv.setEnabled(false);
                    // Only exactly "1" sends the unfollow request; any other value sends the
                    // follow request. Integer.valueOf needs shopid to be numeric text.
                    if (findBusinessShop.collect_flag.equals("1")) {// 取消关注
                        MineRemoteRequestHelper.deteteCollectData(FindMerchantIntroduceFragment.this, 4, findBusinessShop.shopid, FindMerchantIntroduceFragment.this.loginBean.id);
                    } else {// 关注
                        CommonRequestHelper.collection(FindMerchantIntroduceFragment.this, Integer.valueOf(findBusinessShop.shopid), 4, FindMerchantIntroduceFragment.this.loginBean.id);
                    }
                }
            }
        });
    }

    /**
     * 去优惠券列表页
     */
    private void goToCoupon() {
        if (findBusinessShop != null) {
            Intent intent = new Intent(mContext,
                    CouponShopActivity.class);
            // The coupon screen reads the shop id under the extra key "shop_id_coupons".
            intent.putExtra("shop_id_coupons", findBusinessShop.shopid);
            startActivity(intent);
        }
    }

    /**
     * 去红包页面
     */
    private void goToRedpacket() {
        if (findBusinessShop == null)
            return;
        RedPacketMainActivity.launcher(mContext, findBusinessShop.shopid);
    }

    /**
     * 拨打电话业务
     */
    private void callPhone() {
        // A blank phone number does nothing. Otherwise a confirmation dialog appears, and
        // requestPhonePerssion runs with the number only when the user confirms.
        if (!StringUtils.isNullWithTrim(findBusinessShop.phone)) {
            DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, findBusinessShop.phone, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(findBusinessShop.phone);
                }
            });
        }
    }

    /**
     * 联系商家客服
     */
    private void callServiceShow() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean loginBean) {
                if (findBusinessShop != null) {
                    // A shop with at least one clerk opens the customer-service screen. Otherwise
                    // a direct chat opens only when the shop has a chat account name, and its chat
                    // user is saved to ChatUserDB before ChatActivity starts.
                    if (findBusinessShop.clerk_cnt > 0) {
                        KeFuActivity.launcher(mContext, findBusinessShop.shopid);
                    } else {
                        if (!StringUtils.isNullWithTrim(findBusinessShop.hxuname)) {
                            ChatUser chatuser = new ChatUser();
                            chatuser.setUserid(findBusinessShop.hxuname);//环信账号
                            chatuser.setNickname(findBusinessShop.nickname);//昵称
                            chatuser.setUsername(findBusinessShop.userid);//用户id
                            chatuser.setHead(findBusinessShop.logoImage);//用户头像
                            ChatUserDB.getInstance(mContext).saveOrUpdate(chatuser);
                            ChatActivity.launcher(mContext, chatuser);
                        }
                    }
                }
            }
        });
    }

    /**
     * 监听登录状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String msg) {
        // Reacts only to the string "csl.loginchangstate.broadcast", compared ignoring case. It
        // sets isFocusOperation first so follow taps are ignored until the query answers, then
        // reloads the user and queries the follow flag. If the reloaded user is null, no query is
        // sent and the flag stays set.
        if (!StringUtils.isNullWithTrim(msg) && msg.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            isFocusOperation = true;
            loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            getFocusFlagThread();
        }
    }

    /**
     * 获取商家是否关注
     */
    private void getFocusFlagThread() {
        // The flag query needs a logged-in user; its reply comes back to dispatchNetResponse.
        if (loginBean != null) {
            RemoteRequestHelper.getFocusFlag(this, loginBean.id, mShopId, 4);
        }
    }

    @Override
    protected void dispatchNetResponse(String tagString, int requestCode, String string, Object object) {
        // Handles three request codes, 17, 1794 and 1795. For each, the tag "500" takes the
        // success path, "-1" shows a no-network toast, and any other tag hands the response string
        // to Util.parseJsonMsg with a generic failure text. Any other code is ignored.
        switch (requestCode) {
            case 17: //查询信息
                // Cleared on every reply to the flag query, whether it succeeded or not, so follow
                // taps work again.
                isFocusOperation = false;
                if ("500".equals(tagString)) {
                    if (object != null && object instanceof FocusBean) {
                        FocusBean focusBean = (FocusBean) object;
                        if (focusBean != null) {
                            // Flag 0 means not followed and any other value means followed.
                            // showFlag is false because the query only syncs the button state and
                            // must not change the fan count.
                            if (focusBean.getFlag() == 0) {
                                cancelMerchant(false);
                            } else {
                                focusMerchant(false);
                            }
                        }
                    }
                } else {
                    if ("-1".equals(tagString)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), string);
                    }
                }
                break;
            case 1794: //取消关注
                // Re-enabled before branching, so the button can be used again after a failed
                // request too.
                focusTv.setEnabled(true);
                if ("500".equals(tagString)) {
                    cancelMerchant(true);
                } else {
                    if ("-1".equals(tagString)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), string);
                    }
                }
                break;
            case 1795: //点击关注
                focusTv.setEnabled(true);
                if ("500".equals(tagString)) {
                    focusMerchant(true);
                } else {
                    if ("-1".equals(tagString)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), string);
                    }
                }
                break;
        }
    }

    /**
     * 取消关注
     */
    private void cancelMerchant(boolean showFlag) {
        // Posts the change on the default bus and stores "0", so the next tap sends a follow
        // request. The fan count changes only when showFlag is true, that is, after a successful
        // unfollow reply.
        EventBus.getDefault().post(new ShopAttentionlEvent(65553, findBusinessShop.shopid));
        findBusinessShop.collect_flag = "0";
        focusTv.setText("+关注");
        focusTv.setTextColor(getResources().getColor(android.R.color.white));
        focusTv.setPadding(DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 5), DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 5));
        if (showFlag) {
            // Decrements while positive; for example 5 becomes 4, and 0 stays 0.
            fansCount = fansCount > 0 ? --fansCount : 0;
            collectFansNumTv.setText("粉丝  " + fansCount);
        }
        // setBackground exists only from API 16 (JELLY_BEAN), so older versions use
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            focusTv.setBackground(getResources().getDrawable(R.drawable.find_prod_nowbuy_selector));
        } else {
            focusTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.find_prod_nowbuy_selector));
        }
    }

    /**
     * 执行关注
     */
    private void focusMerchant(boolean showFlag) {
        // Stores "1", the exact value onFocusMethod checks to choose unfollow next time. After a
        // successful follow reply the count rises by one, for example 4 to 5.
        EventBus.getDefault().post(new ShopAttentionlEvent(65552, findBusinessShop.shopid));
        findBusinessShop.collect_flag = "1";
        focusTv.setPadding(DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 5), DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 5));
        focusTv.setTextColor(getResources().getColor(R.color.gray_4a));
        focusTv.setText("取消关注");
        if (showFlag) {
            fansCount++;
            collectFansNumTv.setText("粉丝  " + fansCount);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            focusTv.setBackground(getResources().getDrawable(R.drawable.gray_round_normal_shape));
        } else {
            focusTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_round_normal_shape));
        }
    }


    /**
     * Fills each section from findBusinessShop in turn and hides the optional ones whose data is
     * missing, then hides the loading view and scrolls to the top. With a null shop it shows the
     * no-data state and hides the scroll view.
     */
    private void setData() {
        if (findBusinessShop == null) {
            mLoadDataView.loadNoData();
            scrollerParentView.setVisibility(View.GONE);
            return;
        }
        scrollerParentView.setVisibility(View.VISIBLE);

        // The photo label takes the image count; for example, 6 images put "6" into
        // merchant_photos_num. With no images, both the photo and the label keep their layout
        // defaults.
        if (findBusinessShop.images != null && findBusinessShop.images.length > 0) {
            BitmapManager.get().display(merchantPhotosIv, findBusinessShop.images[0]);
            merchantPhotosTv.setText(String.format(getString(R.string.merchant_photos_num), findBusinessShop.images.length + ""));
        }
        BitmapManager.get().display(merchantIconIv, findBusinessShop.logoImage);
        // 设置商家名
        merchantNameTv.setText(findBusinessShop.shopname);
        // 设置关注数量

        if (!StringUtils.isNullWithTrim(findBusinessShop.collect_count) && Integer.valueOf(findBusinessShop.collect_count) > 0) {
            fansCount = Integer.valueOf(findBusinessShop.collect_count);
            collectFansNumTv.setText("粉丝  " + findBusinessShop.collect_count);
        } else {
            fansCount = 0;
        }
        // 关注
        if (!StringUtils.isNullWithTrim(findBusinessShop.collect_flag)) {
            focusTv.setVisibility(View.VISIBLE);
            if (Integer.valueOf(findBusinessShop.collect_flag) == 0) {
                focusTv.setText(getResources().getString(R.string.label_merchant_focus));
                focusTv.setTextColor(getResources().getColor(android.R.color.white));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    focusTv.setBackground(getResources().getDrawable(R.drawable.find_prod_nowbuy_selector));
                } else {
                    focusTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.find_prod_nowbuy_selector));
                }
            } else {
                focusTv.setText(getResources().getString(R.string.label_merchant_cancel_focus));
                focusTv.setTextColor(getResources().getColor(R.color.gray_4a));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    focusTv.setBackground(getResources().getDrawable(R.drawable.gray_round_normal_shape));
                } else {
                    focusTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_round_normal_shape));
                }
            }
        } else {
            focusTv.setVisibility(View.GONE);
        }
        // 营业时间
        if (!StringUtils.isNullWithTrim(findBusinessShop.rest_from) && !StringUtils.isNullWithTrim(findBusinessShop.rest_to)) {
            businessTimeTv.setText("营业时间:  " + findBusinessShop.from_time + "-" + findBusinessShop.rest_from + "   " + findBusinessShop.rest_to + "-" + findBusinessShop.to_time);
        } else {
            businessTimeTv.setText("营业时间:  " + findBusinessShop.from_time + "-" + findBusinessShop.to_time);
        }
        // 商家推荐列表
        if (findBusinessShop.prodlist != null && findBusinessShop.prodlist.size() > 0) {
            merchantRecommendLayout.setVisibility(View.VISIBLE);
            merchantRecommendNumTv.setText(String.format(getString(R.string.merchant_recommend_format), findBusinessShop.prodlist.size() + ""));
            recomAdapter = new MerchantDetailsRecomAdapter(findBusinessShop.prodlist);
            recommendShopLv.setAdapter(recomAdapter);
            // Fewer than 3 products hide the "more" row; for example, 2 products hide it and 3
            // show it.
            if (findBusinessShop.prodlist.size() < 3) {
                loadingMoreLayout.setVisibility(View.GONE);
            } else {
                loadingMoreLayout.setVisibility(View.VISIBLE);
            }
        } else {
            merchantRecommendLayout.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullWithTrim(findBusinessShop.address)) {
            locationTv.setText(findBusinessShop.address);
        }
        // 外卖
        if (findBusinessShop.outid > 0) {
            takeawayLayout.setVisibility(View.VISIBLE);
        } else {
            takeawayLayout.setVisibility(View.GONE);
        }
        // 优惠券
        MerchantLucksAndRedEnitity coupons = findBusinessShop.coupons;
        // Hidden when the coupon data is missing or its total is 0. For example, totals T=10, G=4,
        // U=6 give "已发10优惠券,已领取4个,未领取6个".
        if (coupons != null && coupons.getT() != 0) {
            couponLayout.setVisibility(View.VISIBLE);
            StringBuilder info = new StringBuilder();
            info.append(("已发"))
                    .append(coupons.getT())
                    .append("优惠券,已领取")
                    .append(coupons.getG())
                    .append("个")
                    .append(",")
                    .append("未领取")
                    .append(coupons.getU())
                    .append("个");
            couponDescInfoTv.setText(info);
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        // 红包
        MerchantLucksAndRedEnitity lucks = findBusinessShop.lucks;
        // Same rule and format as the coupons above, with "红包" in place of "优惠券".
        if (lucks != null && lucks.getT() != 0) {
            StringBuilder info = new StringBuilder();
            info.append(("已发"))
                    .append(lucks.getT())
                    .append("红包,已领取")
                    .append(lucks.getG())
                    .append("个")
                    .append(",")
                    .append("未领取")
                    .append(lucks.getU())
                    .append("个");
            redpacketLayout.setVisibility(View.VISIBLE);
            redpacketDescInfoTv.setText(info);
        } else {
            redpacketLayout.setVisibility(View.GONE);
        }

        // Bounds are set before setCompoundDrawables for the same reason as in initView.
        Drawable drawable = this.getResources().getDrawable(R.drawable.merchant_screen);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        wifiTextView.setCompoundDrawables(drawable, null, null, null);
        wifiTextView.setText("店铺分类");
        //商家优惠券信息提示
        setDiscountCoupnDesc();

        // 商家动态条目
        setMerchantDynamic(findBusinessShop.news);

        // The position indexes prodlist directly; the adapter was built from that same list, so
        // positions match.
        recommendShopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //查看商品详情
                ProductDetailsActivity.laucnher(mContext, findBusinessShop.prodlist.get(position).id);
            }
        });

        mLoadDataView.loadSuccess();
        // 延迟滚动区
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollerParentView != null) {
                    scrollerParentView.scrollTo(0, 0);// 跳转到(0,0)点
                }
            }
        }, 100);
    }

    /**
     * 设置商家最新动态条目
     */
    private void setMerchantDynamic(FindShopNewsDynamicBean newsDynamicList) {
        // The news section is hidden when there is no entry or its id is blank.
        if (newsDynamicList == null || StringUtils.isNullWithTrim(newsDynamicList.getId())) {
            merchantDynamicLayout.setVisibility(View.GONE);
            return;
        }
        merchantDynamicLayout.setVisibility(View.VISIBLE);
        final List<FindShopNewsDynamicBean> newsDynamicList1 = new ArrayList<>();
        // The single news entry is wrapped in a one-element list for the adapter, so the only
        // valid click tag is 0.
        newsDynamicList1.add(newsDynamicList);
        FindMerchantDynamicAdapter findMerchantDynamicAdapter = new FindMerchantDynamicAdapter(mContext, newsDynamicList1, mAppcation.mScreenW);
        // Hides the title and time in each item.
        findMerchantDynamicAdapter.setTitleTimeShow(false);
        merchantDynamicRv.setLayoutManager(new LinearLayoutManager(mContext));
        merchantDynamicRv.setAdapter(findMerchantDynamicAdapter);
        findMerchantDynamicAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks whose tag is missing or not an Integer are ignored. A valid index opens
                // the entry's url in WebViewActivity, with its share url and the title "商家动态".
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int index = (int) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", newsDynamicList1.get(index).getUrl());
                    bundle.putString("name", "商家动态");
                    bundle.putString("shareurl", newsDynamicList1.get(index).getShareUrl());
                    IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 设置商家优惠券 减 返 送 描述
     */
    private void setDiscountCoupnDesc() {
        List<DeductEntity> reduceList = findBusinessShop.deduct;
        List<GiveEntity> giveList = findBusinessShop.give;
        List<ReturnEntity> returnList = findBusinessShop.mreturn;
        // When all three lists are null or empty, the whole promotion block is hidden and no tips
        // are built.
        if ((reduceList == null || reduceList.size() == 0)
                && (giveList == null || giveList.size() == 0)
                && (returnList == null || returnList.size() == 0)) {
            couponInfoLayout.setVisibility(View.GONE);
            return;
        }
        couponInfoLayout.setVisibility(View.VISIBLE);

        // Each row needs both a non-empty list and a non-blank tip. A list that is empty while the
        // others are not just hides its own row.
        String reduceTip = getReduceTip(reduceList);
        if (reduceList != null && reduceList.size() > 0 && !StringUtils.isNullWithTrim(reduceTip)) {
            shopReduceLy.setVisibility(View.VISIBLE);
            shopReduceTv.setText(reduceTip);
        } else {
            shopReduceLy.setVisibility(View.GONE);
        }
        String giveTip = getGiveTip(giveList);
        if (giveList != null && giveList.size() > 0 && !StringUtils.isNullWithTrim(giveTip)) {
            shopGiveLy.setVisibility(View.VISIBLE);
            shopGiveTv.setText(giveTip);
        } else {
            shopGiveLy.setVisibility(View.GONE);
        }
        String retunTip = getRetunTip(returnList);
        if (returnList != null && returnList.size() > 0 && !StringUtils.isNullWithTrim(retunTip)) {
            shopReturnLy.setVisibility(View.VISIBLE);
            shopReturnTv.setText(retunTip);
        } else {
            shopReturnLy.setVisibility(View.GONE);
        }
    }


    /**
     * 减 提示逻辑
     */
    private String getReduceTip(List<DeductEntity> reduceList) {
        // Returns null for a null or empty list. Otherwise it builds "满<cost>减<money>" for each
        // entry, with each amount formatted by isHashDeimalPoint.
        if (reduceList == null || reduceList.isEmpty()) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        int size = reduceList.size();
        int position = 0;
        for (DeductEntity deductEntity : reduceList) {
            buffer.append("满");
            buffer.append(MathExtendUtil.isHashDeimalPoint(String.valueOf(deductEntity.getCost())));
            buffer.append("减");
            buffer.append(MathExtendUtil.isHashDeimalPoint(String.valueOf(deductEntity.getMoney())));
            // A comma goes after every entry but the last. With 2 entries, position 0 differs from
            // size-1 = 1 and adds one, while position 1 does not.
            if (position != size - 1) {
                buffer.append(",");
            }
            position++;

        }
        return buffer.toString();
    }

    /**
     * 送 提示逻辑
     */
    private String getGiveTip(List<GiveEntity> giveList) {
        // Returns null for a null or empty list. Otherwise it builds "满<cost>赠送<name><count>份" for
        // each entry, with commas only between entries.
        if (giveList == null || giveList.isEmpty()) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        int size = giveList.size();
        int position = 0;
        for (GiveEntity giveEntity : giveList) {
            //满%%赠送#### %份
            buffer.append("满");
            buffer.append(MathExtendUtil.isHashDeimalPoint(String.valueOf(giveEntity.getCost())));
            buffer.append("赠送");
            buffer.append(giveEntity.getName());
            buffer.append(giveEntity.getCount());
            buffer.append("份");
            if (position != size - 1) {
                buffer.append(",");
            }
            position++;
        }
        return buffer.toString();
    }

    /**
     * 返 提示逻辑
     */
    private String getRetunTip(List<ReturnEntity> mreturnList) {
        // Returns null for a null or empty list. Otherwise it builds "每满<cost>返<money>,<max>封顶"
        // for each entry, with each amount formatted and then passed through the money symbol
        // helper. The same comma also separates entries.
        if (mreturnList == null || mreturnList.isEmpty()) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        int size = mreturnList.size();
        int position = 0;
        for (ReturnEntity returnEntity : mreturnList) {
            //每满****返****,****封顶
            buffer.append("每满");
            buffer.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(returnEntity.getCost()))));
            buffer.append("返");
            buffer.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(returnEntity.getMoney()))));
            buffer.append(",");
            buffer.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(returnEntity.getMax_money()))));
            buffer.append("封顶");
            if (position != size - 1) {
                buffer.append(",");
            }
            position++;
        }
        return buffer.toString();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration and binding made in inflaterView, so a recreated view can
        // register again.
        EventBus.getDefault().unregister(this);
        // 解除资源
        unbinder.unbind();
    }

}
