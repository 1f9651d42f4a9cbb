/*
 * Shows a Taobao product detail screen for a TaobaoGoodsBean passed in the launch intent under
 * "goodsId". The base activity's hooks bind the views, read the bean, set up the image pager and
 * send the detail request, whose reply reaches dispatchNetResponse and fills the views through
 * setData. Buy, coupon, merchant and share taps all pass a login gate first; a cached authorised
 * link bean lets them act at once, otherwise they request a link and set isShare so the reply
 * knows which action to finish. An unauthorised link reply opens an authorisation dialog instead.
 * mImagesList is shared by setData and the pager adapter, which is refreshed with
 * notifyDataSetChanged.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProdDetailsAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsBean;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsDetailsBean;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsLinkBean;
import com.melritra.zailuliang.enums.RebateTypeBySort;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyNestViewPager;
import com.melritra.zailuliang.view.dialog.TaobaoAuthorizationDialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;

/**
 * 淘宝商品详情
 */
public class TaobaoProdDetailsActivity extends BaseActivity {

    /**
     * View fields filled by TaobaoProdDetailsActivity_ViewBinding during ButterKnife.bind, and set
     * back to null by mBind.unbind() in onDestroy.
     */
    View mPublicTitleBarLayoutStabar;
    MyNestViewPager mProductDetailImagesVp;
    TextView mPageindicator;
    RelativeLayout mProductDetailImagesRl;
    TextView mPriceTv;
    TextView mOriginalPriceTv;
    TextView mSalesVolumeTv;
    TextView mGoodsNameTv;
    LinearLayout mCouponLl;
    TextView mCouponPriceTv;
    TextView mCouponTimeTv;
    ImageView mShopImgIv;
    TextView mShopNameTv;
    TextView mDescriptionTv;
    TextView mLogisticsTv;
    TextView mServiceTv;
    TextView mProductDetailsTv;
    TextView mSharePriceTv;
    TextView mBugPriceTv;
    LoadDataView mLoadDataView;
    ImageView meanUpIv;
    NestedScrollView scrollView;
    TextView locationTv;


    //商品
    private TaobaoGoodsBean mListBean;
    /**
     * Stays null until a detail reply succeeds, which is why getShareObj checks it before reading
     * share fields.
     */
    private TaobaoGoodsDetailsBean mDetailBean;
    //相册图片
    private ArrayList<PhotoItem> mImagesList;
    /**
     * Built once in initImagesViewPager over mImagesList, so setData only edits that list and
     * calls notifyDataSetChanged.
     */
    private EbussinessProdDetailsAdapter mDeatailsAdapter;
    /**
     * Set just before each link request and read when the reply arrives: true finishes as a share,
     * false opens the product page.
     */
    private boolean isShare;


    /**
     * The whole bean is serialised, not just an id, under the key "goodsId" that initData reads
     * back.
     */
    public static void launchActivity(Context context, TaobaoGoodsBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsId", bean);
        IntentUtils.showActivity(context, TaobaoProdDetailsActivity.class, bundle);
    }

    /**
     * Handle returned by ButterKnife.bind; unbind in onDestroy releases the view references and
     * click listeners.
     */
    private Unbinder mBind;

    @Override
    public void setRootView() {
        setContentView(R.layout.taobao_prod_details_activity);
        // Binding has to follow setContentView so the layout's views exist to be looked up.
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        // Launching through launchActivity supplies this extra; getData reads numIid from it, so
        // it must not be null.
        mListBean = (TaobaoGoodsBean) getIntent().getSerializableExtra("goodsId");
        // Created here because initImagesViewPager builds the adapter over this same list
        // instance.
        mImagesList = new ArrayList<>();

    }

    @Override
    public void initWidget() {
        super.initWidget();
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mPublicTitleBarLayoutStabar, 0);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
        int screenW = DensityUtils.getScreenW(mContext);
        // Makes the image area a square as wide as the screen, e.g. 1080 px wide gives a 1080×1080
        // area.
        mProductDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(screenW, screenW));
        // Tapping the failure state shows loading again and repeats the detail request.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                getData();
            }
        });
        // The adapter has to exist before getData, because setData calls notifyDataSetChanged on
        // it.
        initImagesViewPager();
        mLoadDataView.loading();
        getData();


    }

    private void getData() {
        // Passes this activity as the receiver for the request; the result is handled in the
        // detail branch of dispatchNetResponse.
        RebateRequestHelper.getTaobaoGoodsDesc(this, mListBean.numIid);
    }


    @Override
    protected void dispatchNetResponse(String responseCode, int requestCode, String hintMsg, Object dataSouce) {
        // Handles the detail reply and the link reply; any other request code is ignored.
        switch (requestCode) {
            case 606224://获取商品详情
                // Clears the loading state first; the branches below may then switch it to empty
                // or failure.
                mLoadDataView.loadSuccess();
                // "500" is the success code here; a null reply or one that is not a
                // TaobaoGoodsDetailsBean shows the empty state.
                if ("500".equals(responseCode)) {
                    if (null != dataSouce && dataSouce instanceof TaobaoGoodsDetailsBean) {
                        mDetailBean = (TaobaoGoodsDetailsBean) dataSouce;
                        setData();
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                } else {
                    // For any other code, the data object's text, if present, becomes the
                    // empty-state message.
                    if (dataSouce != null) {
                        mLoadDataView.loadNoData(dataSouce.toString());
                    } else {
                        mLoadDataView.loadNoData();
                    }
                }
                break;
            case 606225://获取商品链接
                // Hides the progress dialog shown before the link request, whatever the outcome.
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    if (null != dataSouce && dataSouce instanceof TaobaoGoodsLinkBean) {
                        TaobaoGoodsLinkBean linkBean = (TaobaoGoodsLinkBean) dataSouce;
                        if (linkBean.isAuth == 1) {//已经授权
                            if (isShare) {
                                // In the share branch the link is stored on mListBean, which the
                                // share page receives and later taps check.
                                mListBean.setLinkBean(linkBean);
                                TaobaoShareActivity.launchActivity(mContext, mListBean);
                            } else {
                                taobaoProdDetails(linkBean);
                            }

                        } else {
                            // Not yet authorised: shows the dialog with the returned authUrl and
                            // navigates nowhere.
                            TaobaoAuthorizationDialog taobaoAuthorizationDialog = new TaobaoAuthorizationDialog(mActivity, linkBean.authUrl);
                            taobaoAuthorizationDialog.show();
                        }
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), hintMsg);
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), hintMsg);
                }
                break;

        }
    }

    /**
     * 打开淘宝商品页面
     */
    private void taobaoProdDetails(TaobaoGoodsLinkBean linkBean) {
        // Prefers the short coupon URL and falls back to couponClickUrl when it is null or blank,
        // e.g. a blank couponShortUrl opens couponClickUrl.
        if (!StringUtils.isNullWithTrim(linkBean.couponShortUrl)) {
            MappingUtils.mappingJumpTOWebWidthNoshare(mContext, linkBean.couponShortUrl, mContext.getString(R.string.rebate_product_details), 0, false);
        } else {
            MappingUtils.mappingJumpTOWebWidthNoshare(mContext, linkBean.couponClickUrl, mContext.getString(R.string.rebate_product_details), 0, false);
        }
    }

    /**
     * 设置数据
     */

    private void setData() {

        // Strikes through the original price; anti-aliasing keeps the struck text smooth.
        mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        mOriginalPriceTv.getPaint().setAntiAlias(true);// 抗锯齿

        // The undiscounted price shown here is zkFinalPrice, the same value the coupon is taken
        // from below.
        mOriginalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPointNo(mDetailBean.zkFinalPrice)));
        RebateTypeBySort.setTaskType(mContext, mDetailBean.userType, mGoodsNameTv, mDetailBean.title);
        mSalesVolumeTv.setText("月销: " + mDetailBean.volume);
        mShopNameTv.setText(mDetailBean.nick);

        // Emptied first so a repeated detail reply does not add the pictures a second time.
        mImagesList.clear();
        // With no gallery, the single main picture pictUrl is shown and the page indicator stays
        // as it was.
        if (mDetailBean.smallImages == null || mDetailBean.smallImages.isEmpty()) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setType(0);
            photoItem.setUrl(mDetailBean.pictUrl);
            photoItem.setDetialId(mDetailBean.numIid);
            photoItem.setInfoType(11);
            mImagesList.add(photoItem);
            mDeatailsAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < mDetailBean.smallImages.size(); i++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setType(0);
                photoItem.setUrl(mDetailBean.smallImages.get(i));
                photoItem.setDetialId(mDetailBean.numIid);
                photoItem.setInfoType(11);
                mImagesList.add(photoItem);
            }
            // Starts the indicator at the first picture, e.g. "1/4" for four images; later pages
            // update it through the pager listener.
            setInPositionTxt(1);
            mPageindicator.setVisibility(View.VISIBLE);
            mDeatailsAdapter.notifyDataSetChanged();
        }
        double couponAmount = 0;
        // A coupon counts only if both its amount and its remaining count are positive; otherwise
        // couponAmount stays 0, so the buy price equals zkFinalPrice.
        if (mListBean.couponAmount > 0 && mListBean.couponRemainCount > 0) {
            couponAmount = mListBean.couponAmount;
            String value = MathExtendUtil.isHashDeimalPoint(mListBean.couponAmount+"");
            SpannableString msp = new SpannableString(value + MoneysymbolUtils.getCurMoneyUnitLabel() + "优惠券");
            // Enlarges only the number, not the unit or label: for value "5" the 20 dp span covers
            // index 0 up to 1.
            msp.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 20)), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mCouponPriceTv.setText(msp);
            mCouponTimeTv.setText("使用期限:" + mListBean.couponStartTime + "至" + mListBean.couponEndTime);
            mCouponLl.setVisibility(View.VISIBLE);
        } else {
            mCouponPriceTv.setVisibility(View.INVISIBLE);
            mCouponLl.setVisibility(View.GONE);
        }

        // Price after the coupon, e.g. zkFinalPrice 39.9 minus a 5 coupon gives 34.9.
        double buyPrice = MathExtendUtil.subtract(mDetailBean.zkFinalPrice, couponAmount);

        Spannable priceSp = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(String.valueOf(buyPrice)), 26, 13, 13);
        mPriceTv.setText(priceSp);

        // Treats commissionRate as a percentage of the buy price, e.g. rate 20 on 34.9 gives 34.9
        // × 20 × 0.01 = 6.98; a rate of 0 or less leaves the text untouched.
        if (mListBean.commissionRate > 0) {
            mBugPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPointNo(MathExtendUtil.multiply(0.01, MathExtendUtil.multiply(mListBean.commissionRate, buyPrice)))));
        }

        // Shows the same commission figure on the share price label.
        if (mListBean.commissionRate > 0) {
            mSharePriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPointNo(MathExtendUtil.multiply(0.01, MathExtendUtil.multiply(mListBean.commissionRate, buyPrice)))));
        }

        locationTv.setText(mDetailBean.provcity);
    }


    private void initImagesViewPager() {
        mProductDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0, so one is added for the 1-based indicator.
                setInPositionTxt(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter holds mImagesList itself, so clearing and refilling it in setData changes
        // what the pager shows.
        mDeatailsAdapter = new EbussinessProdDetailsAdapter(getSupportFragmentManager(), mImagesList);
        mProductDetailImagesVp.setAdapter(mDeatailsAdapter);
    }

    //设置位置/总数
    private void setInPositionTxt(int position) {
        // Shows the current page over the total, e.g. position 2 of 5 images gives "2/5".
        mPageindicator.setText(position + "/" + mImagesList.size());
    }

    //点击事件
    public void onViewClicked(View view) {
        // Every view id here has its click wired to this method by
        // TaobaoProdDetailsActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.base_titlebar_left_container:
                finish();
                break;
            case R.id.base_titlebar_right_container:
                showMoreItem(view);
                break;
            case R.id.merchantinfo_collect_tv:
                // The action runs only once a user is logged in; that user's id goes into the link
                // request.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginuser) {
                        // An already authorised link stored on the bean is reused without another
                        // request.
                        if (mListBean.getLinkBean() != null && mListBean.getLinkBean().isAuth == 1) {
                            taobaoProdDetails(mListBean.getLinkBean());
                        } else {//获取链接
                            // Must be set before the request because the link reply decides the
                            // action from it.
                            isShare = false;
                            showProgressDialog();
                            RebateRequestHelper.getTaobaoGoodsLink(TaobaoProdDetailsActivity.this, mListBean.numIid, loginuser.id);
                        }

                    }
                });
                break;
            case R.id.share_tv:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginuser) {
                        // With an authorised link already stored, the share page opens at once;
                        // otherwise the link is fetched first with isShare true.
                        if (mListBean.getLinkBean() != null && mListBean.getLinkBean().isAuth == 1) {
                            TaobaoShareActivity.launchActivity(mContext, mListBean);
                        } else {//获取链接
                            isShare = true;
                            showProgressDialog();
                            RebateRequestHelper.getTaobaoGoodsLink(TaobaoProdDetailsActivity.this, mListBean.numIid, loginuser.id);
                        }
                    }
                });
                break;
            case R.id.buy_tv:
                // Same flow as the merchant tap: open the product page, fetching the link first if
                // needed.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginuser) {
                        if (mListBean.getLinkBean() != null && mListBean.getLinkBean().isAuth == 1) {
                            taobaoProdDetails(mListBean.getLinkBean());
                        } else {//获取链接
                            isShare = false;
                            showProgressDialog();
                            RebateRequestHelper.getTaobaoGoodsLink(TaobaoProdDetailsActivity.this, mListBean.numIid, loginuser.id);
                        }
                    }
                });
                break;
            case R.id.coupon_ll:
                // Tapping the coupon block opens the same product page as buying.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginuser) {
                        if (mListBean.getLinkBean() != null && mListBean.getLinkBean().isAuth == 1) {
                            taobaoProdDetails(mListBean.getLinkBean());
                        } else {//获取链接
                            isShare = false;
                            showProgressDialog();
                            RebateRequestHelper.getTaobaoGoodsLink(TaobaoProdDetailsActivity.this, mListBean.numIid, loginuser.id);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 显示更多菜单（分享）
     */
    private void showMoreItem(View view) {
        ArrayList<OMenuItem> items = new ArrayList<OMenuItem>();
        // No menu items are passed and the callback returns false for any item; the window is
        // given only the share object.
        TopNavMenuWindow menuWindow = new TopNavMenuWindow(((BaseActivity) mActivity), items, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        }, false, false, true);
        // May be null when details have not loaded or lack share fields.
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(view);
    }

    /**
     * 获取分享内容
     */
    private ShareObj getShareObj() {
        ShareObj obj = null;
        // Share data needs loaded details with non-blank shareUrl and shareDesc; title and image
        // are copied without checks.
        if (null != mDetailBean && !StringUtils.isNullWithTrim(mDetailBean.shareUrl) && !StringUtils.isNullWithTrim(mDetailBean.shareDesc)) {
            obj = new ShareObj();
            obj.setTitle(mDetailBean.shareTitle);
            obj.setContent(mDetailBean.shareDesc);
            obj.setImgUrl(mDetailBean.shareImg);//小图片
            obj.setShareType(33);//淘宝商品详情
            obj.setShareUrl(mDetailBean.shareUrl);
        }
        return obj;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears view fields and click listeners, so no view is
        // used after this.
        mBind.unbind();

    }
}
