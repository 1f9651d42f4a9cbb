/*
 * Builds a shareable poster image for one listing: a shop product, job post, directory entry,
 * house rental or second-hand item, takeaway shop, or car. The user can switch among three layout
 * styles and four backgrounds, then save the poster to the gallery or pass it to a share dialog.
 * Each static launcher puts one serializable bean under a fixed extras key, and initData uses that
 * key to set shareType and fill the matching bean field. inflateStyleLayout inflates the layout
 * chosen by shareType and styleType, fills it through setDataForStyleLayout, and swaps it into
 * ll_content. The radio listener changes the shared style, background and QR colour state, and
 * save and share read that state to pick which view to paint and capture.
 */
package com.melritra.zailuliang.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayPosterImageShareAdapter1;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayPosterImageShareAdapter2;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.data.house.HouseDetailBean;
import com.melritra.zailuliang.data.information.CarDetailBean;
import com.melritra.zailuliang.data.recruit.RecruitWelfareBean;
import com.melritra.zailuliang.data.recruit.RecruitWorkDetailsBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.data.used.UsedDetailBean;
import com.melritra.zailuliang.data.yellowpage.YellowPageDetailBean;
import com.melritra.zailuliang.utils.AppUtils;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.InputFilterUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.PosterColorUtil;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.SingleLineFlowLayout;
import com.melritra.zailuliang.widget.recyleview.MarginDecoration;
import com.melritra.zailuliang.zxingscan.CodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Views bound by ButterKnife in setRootView must exist before initWidget touches them, so binding
 * has to come first.
 */
public class PosterImageShareActivity extends BaseActivity {

    /**
     * Static, so its value carries over between instances. Each launcher sets it, and initData
     * sets it again from the extras key. An extras bundle with none of the known keys keeps
     * whatever the last instance or launcher left here.
     */
    private static ShareType shareType = ShareType.SHARE_PRODUCT;
    //二维码颜色
    private int qrcodeColor = -14930904;
    /**
     * Mirrors styleType so that reopening the style tab can re-check the matching rb_1, rb_2 or
     * rb_3.
     */
    private int whichStyleButton = 1;//1 or 2 or 3
    /**
     * Besides picking the fill in setPosterBackground, a value of 0 makes save and share capture
     * only layoutView instead of the whole ll_content container.
     */
    private int whichBackgroudButton = 0;//0 or 1，2,3
    /**
     * Decides whether a click on rb_0 to rb_3 changes the layout style or the background; rb_style
     * and rb_background switch it.
     */
    private OptionType optionType = OptionType.OPTION_STYLE;
    /**
     * Read by inflateStyleLayout to choose one of three layouts, and by setDataForStyleLayout for
     * per-style tweaks such as the nickname filter.
     */
    private StyleType styleType = StyleType.STYLE_ONE;

    /**
     * Filled once in initData. It falls back to the app name when there is no login object or the
     * stored nickname is blank.
     */
    private String mNickname;
    /**
     * Either the stored head image or an android.resource URI used as a fallback; Glide loads
     * either form.
     */
    private String mHeadiImage;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.radio_group)
    RadioGroup radio_group;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.rb_0)
    RadioButton rb_0;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.rb_3)
    RadioButton rb_3;

    @BindView(R.id.rg_style_and_background)
    RadioGroup rg_style_and_background;

    @BindView(R.id.nscrollview_background)
    NestedScrollView nscrollview_background;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Looked up again after every inflate and kept so that a background change can redraw the QR
     * code in the current layout.
     */
    private ImageView iv_qr_code;
    /**
     * The poster currently shown as the only child of ll_content. It is replaced on every style
     * change, so references to its children go stale at that point.
     */
    private View layoutView;

    /**
     * Set by every showQRCode call, even with a blank URL. Background buttons reuse it to redraw
     * with the new colour. The takeaway branch that loads a server QR picture does not update it.
     */
    private String qrcodeUrl;

    /**
     * Kept so onDestroy can release the ButterKnife bindings.
     */
    private Unbinder mUnbinder;

    /**
     * The static field is set here for the case where initData finds no known key. The bean
     * travels as a Serializable under the key that initData checks first.
     */
    public static void launcher(Context context, EbProDetailBean bean) {
        shareType = ShareType.SHARE_PRODUCT;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ebProDetailBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Stores the job post under the key that initData maps to SHARE_RECRUIT.
     */
    public static void launcher(Context context, RecruitWorkDetailsBean bean) {
        shareType = ShareType.SHARE_RECRUIT;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("recruitWorkDetailsBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Stores the directory entry under the key that initData maps to SHARE_ONECITY_TELEPHONE_BOOK.
     */
    public static void launcher(Context context, YellowPageDetailBean bean) {
        shareType = ShareType.SHARE_ONECITY_TELEPHONE_BOOK;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("yellowPageDetailBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * House rentals use SHARE_HOUSE_RENTAL and the house layouts.
     */
    public static void launcher(Context context, HouseDetailBean bean) {
        shareType = ShareType.SHARE_HOUSE_RENTAL;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("houseDetailBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Second-hand items also use SHARE_HOUSE_RENTAL and the house layouts. setDataForStyleLayout
     * tells the two apart only by which bean field is non-null.
     */
    public static void launcher(Context context, UsedDetailBean bean) {
        shareType = ShareType.SHARE_HOUSE_RENTAL;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("usedDetailBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Stores the takeaway shop under the key that initData maps to SHARE_TAKEAWAY.
     */
    public static void launcher(Context context, TakeAwayOutShopBean bean) {
        shareType = ShareType.SHARE_TAKEAWAY;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("takeAwayOutShopBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Stores the car under the key that initData maps to SHARE_CAR.
     */
    public static void launcher(Context context, CarDetailBean bean) {
        shareType = ShareType.SHARE_CAR;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("carDetailBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Only the field matching shareType is filled by initData; the rest stay null, and each data
     * branch checks for null before use.
     */
    private EbProDetailBean mDetailBean = null;
    private UsedDetailBean mUsedDetailBean = null;
    private RecruitWorkDetailsBean mRecruitWorkDetailsBean = null;
    private YellowPageDetailBean mYellowPageDetailBean = null;
    private HouseDetailBean mHouseDetailBean = null;
    private TakeAwayOutShopBean mTakeAwayOutShopBean = null;
    private CarDetailBean mCarDetailBean = null;
    private List<FLEntity> jobBenefitsList = new ArrayList<>();

    @Override
    public void setRootView() {
        // Binding must follow setContentView, because ButterKnife looks the annotated ids up in
        // the view tree just set.
        setContentView(R.layout.activity_poster_image_share);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Dereferenced without a null check; every launcher here attaches a Bundle, so an intent
        // built elsewhere without extras would fail here.
        Bundle extras = getIntent().getExtras();
        // The first matching key wins in this order. For example, extras holding both
        // houseDetailBean and carDetailBean yield SHARE_HOUSE_RENTAL.
        if (extras.containsKey("ebProDetailBean")) {
            shareType = ShareType.SHARE_PRODUCT;
        } else if (extras.containsKey("recruitWorkDetailsBean")) {
            shareType = ShareType.SHARE_RECRUIT;
        } else if (extras.containsKey("yellowPageDetailBean")) {
            shareType = ShareType.SHARE_ONECITY_TELEPHONE_BOOK;
        } else if (extras.containsKey("houseDetailBean") || extras.containsKey("usedDetailBean")) {
            shareType = ShareType.SHARE_HOUSE_RENTAL;
        } else if (extras.containsKey("takeAwayOutShopBean")) {
            shareType = ShareType.SHARE_TAKEAWAY;
        } else if (extras.containsKey("carDetailBean")) {
            shareType = ShareType.SHARE_CAR;
        }
        // Casts only the bean for the chosen type; Bundle.get returns null for an absent key, and
        // casting null succeeds.
        switch (shareType) {
            case SHARE_PRODUCT:
                mDetailBean = (EbProDetailBean) getIntent().getExtras().get("ebProDetailBean");
                break;
            case SHARE_RECRUIT:
                mRecruitWorkDetailsBean = (RecruitWorkDetailsBean) getIntent().getExtras().get("recruitWorkDetailsBean");
                break;
            case SHARE_ONECITY_TELEPHONE_BOOK:
                mYellowPageDetailBean = (YellowPageDetailBean) getIntent().getExtras().get("yellowPageDetailBean");
                break;
            case SHARE_HOUSE_RENTAL:
                // Both keys are read, so exactly one of these two fields is non-null when a single
                // launcher was used.
                mHouseDetailBean = (HouseDetailBean) getIntent().getExtras().get("houseDetailBean");
                mUsedDetailBean = (UsedDetailBean) getIntent().getExtras().get("usedDetailBean");
                break;
            case SHARE_TAKEAWAY:
                mTakeAwayOutShopBean = (TakeAwayOutShopBean) getIntent().getExtras().get("takeAwayOutShopBean");
                break;
            case SHARE_CAR:
                mCarDetailBean = (CarDetailBean) getIntent().getExtras().get("carDetailBean");
                break;

        }
        // A null result means no stored user, which triggers both fallbacks below.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The URI is built from the package name and a fixed numeric resource id, as it stands,
        // and serves as the default avatar.
        String RES_DEFAULT_PHOTO = "android.resource://" + getPackageName() + "/2131231816";
        if (loginBean == null) {
            mNickname = AppUtils.getAppName(mContext);
            mHeadiImage = RES_DEFAULT_PHOTO;
        } else {//loginBean != null
            // Each field falls back on its own, so a user with a nickname but no head image gets
            // the real name and the default photo.
            mNickname = !StringUtils.isNullWithTrim(loginBean.nickname) ? loginBean.nickname : AppUtils.getAppName(mContext);
            mHeadiImage = !StringUtils.isNullWithTrim(loginBean.headimage) ? loginBean.headimage : RES_DEFAULT_PHOTO;
        }

    }

    @Override
    public void initWidget() {
        // Listeners are attached before the first inflate; checking a button programmatically
        // later then rebuilds or recolours through the same path.
        initStatusBar();
        setRadioButtonListener();//单选按钮
        inflateStyleLayout();

        // Adjusted last; it only moves the title bar and does not depend on poster content.
        setTitleMarginTop();
    }

    @Override
    protected void onDestroy() {
        // Unbinding after super.onDestroy clears the view references held by the bound fields.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.iv_close,  R.id.tv_save_album})
    public void onClickedView(View v) {
        // Branches on the clicked view id; the ids are defined in the layout resources.
        switch (v.getId()) {
            case R.id.iv_close://关闭
                PosterImageShareActivity.this.finish();
                break;
            case R.id.tv_save_album://保存到相册
                // Passing null as the callback marker makes save show its success toast.
                if (whichBackgroudButton == 0) {//默认浅灰色背景, 保存时不包括背景
                    save(null, layoutView);
                } else {//保存时包括背景
                    save(null, ll_content);
                }
                break;
            case R.id.tv_share_wx://微信好友分享
                // share swaps ll_content for layoutView itself when no background is selected, so
                // the same argument works for every background.
                share(Wechat.NAME, ll_content);
                break;
            case R.id.tv_share_wxf://微信朋友圈分享
                share(WechatMoments.NAME, ll_content);
                break;
        }
    }

    /**
     * Covers every shareType and styleType pair, 18 layouts in total. Each call inflates a fresh
     * copy, so data, filters and programmatic layout changes from the previous style are
     * discarded.
     */
    private void inflateStyleLayout() {
        switch (shareType) {
            case SHARE_PRODUCT:
                switch (styleType) {
                    case STYLE_ONE:
                        layoutView = getView(mContext, R.layout.layout_poster_product_style_1);
                        break;
                    case STYLE_TWO:
                        layoutView = getView(mContext, R.layout.layout_poster_product_style_2);
                        break;
                    case STYLE_THREE:
                        layoutView = getView(mContext, R.layout.layout_poster_product_style_3);
                        break;
                }
                break;

            case SHARE_RECRUIT:
                switch (styleType) {
                    case STYLE_ONE:
                        layoutView = getView(mContext, R.layout.layout_poster_recruit_style_1);
                        break;
                    case STYLE_TWO:
                        layoutView = getView(mContext, R.layout.layout_poster_recruit_style_2);
                        break;
                    case STYLE_THREE:
                        layoutView = getView(mContext, R.layout.layout_poster_recruit_style_3);
                        break;
                }
                break;
            case SHARE_ONECITY_TELEPHONE_BOOK:
                switch (styleType) {
                    case STYLE_ONE:
                        layoutView = getView(mContext, R.layout.layout_poster_onecity_phone_book_style_1);
                        break;
                    case STYLE_TWO:
                        layoutView = getView(mContext, R.layout.layout_poster_onecity_phone_book_style_2);
                        break;
                    case STYLE_THREE:
                        layoutView = getView(mContext, R.layout.layout_poster_onecity_phone_book_style_3);
                        break;
                }
                break;
            case SHARE_HOUSE_RENTAL:
                switch (styleType) {
                    case STYLE_ONE:
                        layoutView = getView(mContext, R.layout.layout_poster_house_rental_style_1);
                        break;
                    case STYLE_TWO:
                        layoutView = getView(mContext, R.layout.layout_poster_house_rental_style_2);
                        break;
                    case STYLE_THREE:
                        layoutView = getView(mContext, R.layout.layout_poster_house_rental_style_3);
                        break;
                }
                break;
            case SHARE_TAKEAWAY:
                switch (styleType) {
                    case STYLE_ONE:
                        layoutView = getView(mContext, R.layout.layout_poster_takeaway_style_1);
                        break;
                    case STYLE_TWO:
                        layoutView = getView(mContext, R.layout.layout_poster_takeaway_style_2);
                        break;
                    case STYLE_THREE:
                        layoutView = getView(mContext, R.layout.layout_poster_takeaway_style_3);
                        break;
                }
                break;

            case SHARE_CAR:
                switch (styleType) {
                    case STYLE_ONE:
                        layoutView = getView(mContext, R.layout.layout_poster_car_style_1);
                        break;
                    case STYLE_TWO:
                        layoutView = getView(mContext, R.layout.layout_poster_car_style_2);
                        break;
                    case STYLE_THREE:
                        layoutView = getView(mContext, R.layout.layout_poster_car_style_3);
                        break;
                }
                break;
        }

        // The new view is filled before it is attached. removeAllViews drops the previous poster
        // so ll_content never holds two posters.
        if (layoutView != null) {
            setDataForStyleLayout(shareType);
            ll_content.removeAllViews();
            ll_content.addView(layoutView);
        }
    }

    //商品, 招聘, 房屋出租, 外卖店铺
    private void setDataForStyleLayout(ShareType shareType) {
        // The views looked up first use ids shared by all layouts. Each branch then looks up ids
        // specific to its type, and every layout of that type must define them, because the
        // setText calls on them have no null checks.
        if (layoutView == null) {
            return;
        }
        ImageView iv_portrait = layoutView.findViewById(R.id.iv_portrait);//用户头像
        TextView tv_name = layoutView.findViewById(R.id.tv_name);//用户昵称
        ImageView iv_product = layoutView.findViewById(R.id.iv_product);//商品图片
        // Stored in the field rather than a local so background changes can redraw the QR in this
        // same view.
        iv_qr_code = layoutView.findViewById(R.id.iv_qr_code);//二维码

        // Shared by the takeaway and car branches, each of which creates its own instance before
        // use.
        StringBuilder mStringBuilder = null;


        switch (shareType) {
            case SHARE_PRODUCT:
                OLog.e("========商品=========");
                TextView tv_goods = layoutView.findViewById(R.id.tv_goods);//商品名称
                TextView tv_rmb_symbol = layoutView.findViewById(R.id.tv_rmb_symbol);// ￥
                TextView tv_goods_price = layoutView.findViewById(R.id.tv_goods_price);//商品现价
                TextView tv_old_price_note = layoutView.findViewById(R.id.tv_old_price_note);// 原价
                TextView tv_good_old_price = layoutView.findViewById(R.id.tv_goods_old_price);// 商品原价

                // setFlags replaces all paint flags, so anti-aliasing has to be switched back on
                // right after the strike-through is set.
                tv_good_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
                tv_good_old_price.getPaint().setAntiAlias(true);// 抗锯齿

                if (mDetailBean != null) {
                    OLog.e("=================mDetailBean = " + mDetailBean.toString());
                    //头像
                    Glide.with(mContext).load(mHeadiImage).error(R.drawable.ic_launcher).into(iv_portrait);
                    //样式2
                    if (styleType == styleType.STYLE_TWO) {
                        tv_name.setFilters(new InputFilter[]{new InputFilterUtils(8)});
                    }
                    tv_name.setText(mNickname);//用户昵称
                    if (mDetailBean.picList != null && mDetailBean.picList.size() > 0) {
                        Glide.with(mContext).load(mDetailBean.picList.get(0)).error(R.drawable.ic_launcher).into(iv_product);//商品图片
                    }
                    showQRCode(mDetailBean.shareUrl, iv_qr_code, qrcodeColor);//二维码
                    tv_goods.setText(mDetailBean.name);//商品名字
                    // Any of the bits 8, 4 or 2 in buyType selects aminprice when it is non-blank;
                    // otherwise price is shown. Example: buyType 6 has bits 4 and 2 set, so
                    // aminprice is used; buyType 1 has none, so price is used.
                    if ((mDetailBean.buyType & 8) == 8
                            || (mDetailBean.buyType & 4) == 4
                            || (mDetailBean.buyType & 2) == 2) {
                        if (!StringUtils.isNullWithTrim(mDetailBean.aminprice)) {
                            tv_goods_price.setText("" + mDetailBean.aminprice);//商品现价
                        } else {
                            tv_goods_price.setText("" + mDetailBean.price);//商品现价
                        }
                    } else {
                        tv_goods_price.setText("" + mDetailBean.price);//商品现价
                    }

                    tv_good_old_price.setText("" + mDetailBean.oldPrice);//商品原价
                }

                break;

            case SHARE_RECRUIT:
                TextView tv_job_postion = layoutView.findViewById(R.id.tv_job_postion);//职位
                TextView tv_wages = layoutView.findViewById(R.id.tv_wages);//工资
                TextView tv_education = layoutView.findViewById(R.id.tv_education);//学历
                TextView tv_recruit_address = layoutView.findViewById(R.id.tv_recruit_address);//地址
                TextView tv_size_and_type = layoutView.findViewById(R.id.tv_size_and_type);//规模和类型
                TextView tv_hr = layoutView.findViewById(R.id.tv_hr);//hr
                TextView tv_hr_phone = layoutView.findViewById(R.id.tv_hr_phone);//hr电话
                FlowLayout fl_job_benefits = layoutView.findViewById(R.id.fl_job_benefits);//福利

                if (mRecruitWorkDetailsBean != null) {
                    OLog.e("========招聘=========mRecruitWorkDetailsBean = " + mRecruitWorkDetailsBean.toString());
                    // Job posters show the post's sharePic and company name in the portrait and
                    // name slots, not the user's avatar and nickname.
                    Glide.with(mContext).load(mRecruitWorkDetailsBean.sharePic).error(R.drawable.ic_launcher).into(iv_portrait);//企业标志
                    tv_name.setText(mRecruitWorkDetailsBean.companyName);//公司名字
                    showQRCode(mRecruitWorkDetailsBean.shareUrl, iv_qr_code, qrcodeColor);//二维码
                    //福利
                    initFlowLayout(fl_job_benefits, mRecruitWorkDetailsBean.label);
                    tv_job_postion.setText(mRecruitWorkDetailsBean.title);//职位名字
                    tv_wages.setText(mRecruitWorkDetailsBean.salary);//工资
                    tv_education.setText(mRecruitWorkDetailsBean.education + "/" + mRecruitWorkDetailsBean.experience);//学历
                    tv_recruit_address.setText(mRecruitWorkDetailsBean.address);//工作地址
                    //公司类型
                    String[] industry = mRecruitWorkDetailsBean.industry;
                    String category = "";
                    for (int i = 0; i < industry.length; i++) {
                        category += industry[i];
                    }

                    if (StringUtils.isNullWithTrim(category)) {
                        tv_size_and_type.setText(mRecruitWorkDetailsBean.companyScale);//企业规模
                    } else {
                        tv_size_and_type.setText(mRecruitWorkDetailsBean.companyScale + " | " + category);//企业规模
                    }

                    tv_hr.setText(mRecruitWorkDetailsBean.contactname);//hr
                    tv_hr_phone.setText(mRecruitWorkDetailsBean.mobile);//hr电话
                }

                break;

            case SHARE_ONECITY_TELEPHONE_BOOK:
                TextView tv_mobile = layoutView.findViewById(R.id.tv_mobile);//电话
                TextView tv_phone = layoutView.findViewById(R.id.tv_phone);//手机电话
                TextView tv_address = layoutView.findViewById(R.id.tv_onecity_address);//地址
                TextView tv_collect_or_browse = layoutView.findViewById(R.id.tv_collect_or_browse);//收藏或者浏览

                if (mYellowPageDetailBean != null) {
                    OLog.e("========同城电话本=========mYellowPageDetailBean = " + mYellowPageDetailBean.toString());
                    Glide.with(mContext).load(mYellowPageDetailBean.logo_pic).error(R.drawable.ic_launcher).into(iv_portrait);//电话本LOGO
                    tv_name.setText(mYellowPageDetailBean.shop_name);//电话本公司或者个人名字
                    if (mYellowPageDetailBean.images != null && mYellowPageDetailBean.images.length > 0) {
                        if (!StringUtils.isNullWithTrim(mYellowPageDetailBean.images[0])) {
                            Glide.with(mContext).load(mYellowPageDetailBean.images[0]).error(R.drawable.ic_launcher).into(iv_product);//电话本图片
                        }
                    }
                    showQRCode(mYellowPageDetailBean.shareUrl, iv_qr_code, qrcodeColor);//二维码
                    tv_mobile.setText(mYellowPageDetailBean.telephone);//手机号码
                    tv_phone.setText(mYellowPageDetailBean.telephone1);//电话
                    tv_address.setText(mYellowPageDetailBean.address);//地址
                    // The counts text is filled in but the view is hidden right after, so it never
                    // appears in the captured poster.
                    tv_collect_or_browse.setText("收藏" + mYellowPageDetailBean.collect_count + "人次 | 浏览" + mYellowPageDetailBean.click_count + "人次");//收藏浏览
                    tv_collect_or_browse.setVisibility(View.GONE);
                }

                break;

            // The house bean is checked first and returns early; the second-hand branch runs only
            // when no house bean is present.
            case SHARE_HOUSE_RENTAL:
                TextView tv_house = layoutView.findViewById(R.id.tv_house);//房屋标题
                TextView tv_recruit_price = layoutView.findViewById(R.id.tv_recruit_price);//房屋价格
                TextView tv_yuan_per_month = layoutView.findViewById(R.id.tv_yuan_per_month);//"元/月"
                TextView tv_house_type_and_size = layoutView.findViewById(R.id.tv_house_type_and_size);//房屋类型和尺寸
                if (mHouseDetailBean != null) {
                    OLog.e("========房屋出租=========mHouseDetailBean = " + mHouseDetailBean.toString());

                    Glide.with(mContext).load(mHeadiImage).error(R.drawable.ic_launcher).into(iv_portrait);//用户头像
                    tv_name.setText(mNickname);//用户昵称
                    if (!StringUtils.isNullWithTrim(mHouseDetailBean.getSmall_image())) {
                        Glide.with(mContext).load(mHouseDetailBean.getSmall_image()).error(R.drawable.ic_launcher).into(iv_product);//房屋图片
                    }
                    showQRCode(mHouseDetailBean.getShare_url(), iv_qr_code, qrcodeColor);//二维码
                    tv_house.setText(mHouseDetailBean.getTitle());//房屋标题
                    // Text before the first 元 goes in the price view, and the separate unit label
                    // is shown. Example: "2500元/月" shows "2500" with the label visible. Text
                    // without 元, or blank text, is shown as is with the label hidden.
                    String rent = mHouseDetailBean.getRent();//房屋出租价格
                    if (!StringUtils.isNullWithTrim(rent)) {
                        if (rent.contains("元")) {
                            tv_yuan_per_month.setVisibility(View.VISIBLE);
                            tv_recruit_price.setText(rent.split("元")[0]);//房屋出租价格
                        } else {
                            tv_yuan_per_month.setVisibility(View.GONE);
                            tv_recruit_price.setText("" + rent);//房屋出租价格
                        }
                    } else {
                        tv_yuan_per_month.setVisibility(View.GONE);
                        tv_recruit_price.setText("" + rent);//房屋出租价格
                    }

                    //房屋类型
                    String houseType = StringUtils.isNullWithTrim(mHouseDetailBean.getRoom()) ? "" :
                            mHouseDetailBean.getRoom() + "室";
                    houseType += StringUtils.isNullWithTrim(mHouseDetailBean.getHall()) ? "" :
                            mHouseDetailBean.getHall() + "厅";
                    houseType += StringUtils.isNullWithTrim(mHouseDetailBean.getBathroom()) ? "" :
                            mHouseDetailBean.getBathroom() + "卫";

                    if (StringUtils.isNullWithTrim(houseType)) {
                        tv_house_type_and_size.setText(mHouseDetailBean.getHousing_area() + "㎡");//房屋面积
                    } else {
                        tv_house_type_and_size.setText(houseType + " | " + mHouseDetailBean.getHousing_area() + "㎡");//房屋面积
                    }
                    // Returning here also skips the trailing break; the same applies to the
                    // second-hand, takeaway and car branches.
                    return;
                }

                if (mUsedDetailBean != null) {
                    OLog.e("=================mUsedDetailBean = " + mUsedDetailBean.toString());

                    Glide.with(mContext).load(mHeadiImage).error(R.drawable.ic_launcher).into(iv_portrait);//用户头像
                    tv_name.setText(mNickname);//用户昵称
                    Glide.with(mContext).load(mUsedDetailBean.getSmall_image()).error(R.drawable.ic_launcher).into(iv_product);//二手图片
                    showQRCode(mUsedDetailBean.getShare_url(), iv_qr_code, qrcodeColor);//二维码
                    tv_house.setText(mUsedDetailBean.getTitle());//二手标题
                    // Concatenation gives a String whatever the type of getPrice. The same split
                    // on 元 as for rent then decides whether the unit label is shown.
                    String price = "" + mUsedDetailBean.getPrice();
                    if (!StringUtils.isNullWithTrim(price)) {
                        if (price.contains("元")) {
                            tv_yuan_per_month.setVisibility(View.VISIBLE);
                            tv_recruit_price.setText(price.split("元")[0]);//二手价格
                        } else {
                            tv_yuan_per_month.setVisibility(View.GONE);
                            tv_recruit_price.setText("" + price);//二手价格
                        }
                    } else {
                        tv_yuan_per_month.setVisibility(View.GONE);
                        tv_recruit_price.setText("" + price);//二手价格
                    }

                    // The second-hand poster reuses the house size view for the item's condition
                    // text.
                    tv_house_type_and_size.setText(mUsedDetailBean.getOld());//二手新旧度

                    return;
                }

                break;

            case SHARE_TAKEAWAY:
                LinearLayout ll_shop_pic_name = layoutView.findViewById(R.id.ll_shop_pic_name);//店铺图片和名字

                // Exists in the style one layout; it is only shown or hidden when styleType is
                // STYLE_ONE.
                final LinearLayout ll_hot_product = layoutView.findViewById(R.id.ll_hot_product);// 适用styleType.STYLE_ONE
                TextView tv_take_out = layoutView.findViewById(R.id.tv_take_out);//地址,或者商品名字
                if (mTakeAwayOutShopBean != null) {
                    OLog.e("========外卖商品=========mTakeAwayOutShopBean = " + mTakeAwayOutShopBean.toString());
                    Glide.with(mContext).load(mHeadiImage).error(R.drawable.ic_launcher).into(iv_portrait);//商家头像或者用户头像
                    if (styleType == styleType.STYLE_TWO) {
                        tv_name.setFilters(new InputFilter[]{new InputFilterUtils(8)});
                    }

                    tv_name.setText(mNickname);//商家名字或者用户昵称

                    if (!StringUtils.isNullWithTrim(mTakeAwayOutShopBean.picture)) {
                        Glide.with(mContext).load(mTakeAwayOutShopBean.picture).error(R.drawable.ic_launcher).into(iv_product);//商品图片
                    }
                    // A non-blank certpicture is loaded as the QR image with no error drawable.
                    // The generated QR, and therefore qrcodeUrl, is used only when certpicture is
                    // blank.
                    if (!StringUtils.isNullWithTrim(mTakeAwayOutShopBean.certpicture)) {
                        Glide.with(mContext).load(mTakeAwayOutShopBean.certpicture).into(iv_qr_code);//用服务器二维码
                    } else {
                        showQRCode(mTakeAwayOutShopBean.share_url, iv_qr_code, qrcodeColor);//二维码
                    }

                    tv_take_out.setText(mTakeAwayOutShopBean.name);//商品名字
                    // Raw list passed to the grid adapters. When it is null or empty, style one
                    // hides the hot-product block and style two changes nothing.
                    List mList = mTakeAwayOutShopBean.share_poster;
                    if (mList == null || mList.isEmpty()) {//没有图片
                        if (styleType == styleType.STYLE_ONE) {
                            ll_hot_product.setVisibility(View.GONE);
                        } else if (styleType == styleType.STYLE_TWO) {

                        }
                    } else {
                        // Keeps at most the first six entries. Example: eight entries yield
                        // entries 0 to 5; three entries are copied whole.
                        List mList6s = new ArrayList();
                        for (int i = 0; i < mList.size(); i++) {
                            if (i < 6) {//最多只有6张图片
                                mList6s.add(mList.get(i));
                            } else {
                                break;
                            }
                        }

                        if (styleType == styleType.STYLE_ONE) {//适用styleType.STYLE_ONE
                            ll_hot_product.setVisibility(View.VISIBLE);

                            RecyclerView recyclerView = layoutView.findViewById(R.id.recyclerview);
                            // Three columns, so the six-item cap gives at most two rows.
                            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                            TakeAwayPosterImageShareAdapter1 takeAwayPosterImageShareAdapter1 = new TakeAwayPosterImageShareAdapter1(mContext, mList6s, mTakeAwayOutShopBean.id);
                            recyclerView.setAdapter(takeAwayPosterImageShareAdapter1);

                            MarginDecoration marginDecoration = new MarginDecoration(mContext);
                            // The decoration is added to a RecyclerView from a freshly inflated
                            // layout, so margins do not build up across style switches.
                            marginDecoration.setMargin(DensityUtil.dip2px(mContext, 3));
                            recyclerView.addItemDecoration(marginDecoration);
                        } else if (styleType == styleType.STYLE_TWO) {//第二种style
                            // Style two shows the grid and the divider line, which the layout
                            // leaves hidden by default.
                            RecyclerView recyclerView = layoutView.findViewById(R.id.recyclerview);
                            recyclerView.setVisibility(View.VISIBLE);
                            View v_line = layoutView.findViewById(R.id.v_line);
                            v_line.setVisibility(View.VISIBLE);

                            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                            TakeAwayPosterImageShareAdapter2 takeAwayPosterImageShareAdapter2 = new TakeAwayPosterImageShareAdapter2(mContext, mList6s, mTakeAwayOutShopBean.id);
                            recyclerView.setAdapter(takeAwayPosterImageShareAdapter2);

                            MarginDecoration marginDecoration = new MarginDecoration(mContext);
                            marginDecoration.setMargin(DensityUtil.dip2px(mContext, 3));
                            recyclerView.addItemDecoration(marginDecoration);
                        }
                    }

                    // Builds the one-line summary. Example: least_money 20, shippingMin 0,
                    // transit_time 30 gives 起送价, the currency label, 20 as formatted by
                    // MathExtendUtil.isHashDeimalPoint, then "  |  免配送费  |  30分钟". When
                    // Constant.INDUSTRY_ID is 769, the fee wording becomes 服务费 or 服务 instead.
                    if (styleType == styleType.STYLE_ONE) {//styleType.STYLE_ONE
                        TextView tv_send_price = layoutView.findViewById(R.id.tv_send_price);//起送价
                        SingleLineFlowLayout flowLayout = layoutView.findViewById(R.id.flowlayout);
                        setLabelData(mContext, flowLayout, mTakeAwayOutShopBean.activitiesn);

                        mStringBuilder = new StringBuilder();
                        mStringBuilder.append("起送价");
                        mStringBuilder.append(MoneysymbolUtils.getCurMoneysybolLabel());
                        mStringBuilder.append(MathExtendUtil.isHashDeimalPoint("" + mTakeAwayOutShopBean.least_money));
                        mStringBuilder.append("  |  ");
                        double shippingMin = mTakeAwayOutShopBean.shippingMin;//配送费
                        // An exact comparison; any non-zero fee, however small, takes the priced
                        // branch.
                        if (shippingMin == 0.0) {//免服务费
                            if (Constant.INDUSTRY_ID == 769) {
                                mStringBuilder.append("免服务费");
                            } else {
                                mStringBuilder.append("免配送费");
                            }
                        } else {
                            if (Constant.INDUSTRY_ID == 769) {
                                mStringBuilder.append("服务");
                            } else {
                                mStringBuilder.append("配送费");
                            }
                            mStringBuilder.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            mStringBuilder.append(MathExtendUtil.isHashDeimalPoint("" + shippingMin));
                        }
                        mStringBuilder.append("  |  " + mTakeAwayOutShopBean.transit_time + "分钟");

                        tv_send_price.setText(mStringBuilder.toString());
                    } else if (styleType == styleType.STYLE_TWO) {

                        // Style two turns the shop image and name row into a horizontal row 111dp
                        // high with an 80dp square image. The setMargins calls change the params
                        // just attached, and their values are raw pixels, unlike the dip2px sizes.
                        ll_shop_pic_name.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 111f)));
                        ((LinearLayout.LayoutParams) ll_shop_pic_name.getLayoutParams()).setMargins(18, 0, 18, 0);

                        iv_product.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 80f), DensityUtils.dip2px(mContext, 80f)));
                        ((LinearLayout.LayoutParams) iv_product.getLayoutParams()).setMargins(0, 0, 0, 0);

                        tv_take_out.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        ((LinearLayout.LayoutParams) tv_take_out.getLayoutParams()).setMargins(18, 0, 18, 0);

                        ll_shop_pic_name.setOrientation(LinearLayout.HORIZONTAL);
                        ll_shop_pic_name.setGravity(Gravity.CENTER_VERTICAL);


                        // setTextSize with a plain number is read as sp.
                        tv_take_out.setTextSize(16);

                        iv_product.setPadding(0, 0, 0, 0);

                        tv_take_out.setPadding(0, 0, 0, 0);

                    }

                    return;
                }

                break;

            // The car poster uses the user's avatar and nickname, and looks up its own
            // car-specific text views.
            case SHARE_CAR:
                TextView tv_car = layoutView.findViewById(R.id.tv_car);//汽车标题
                TextView tv_car_price = layoutView.findViewById(R.id.tv_car_price);//汽车价格
                TextView tv_car_info = layoutView.findViewById(R.id.tv_car_info);//汽车信息
                if (mCarDetailBean != null) {
                    OLog.e("========车辆=========mCarDetailBean = " + mCarDetailBean.toString());

                    Glide.with(mContext).load(mHeadiImage).error(R.drawable.ic_launcher).into(iv_portrait);//用户头像

                    if (styleType == styleType.STYLE_TWO) {
                        tv_name.setFilters(new InputFilter[]{new InputFilterUtils(8)});
                    }

                    tv_name.setText(mNickname);//用户昵称

                    if (!StringUtils.isNullWithTrim(mCarDetailBean.small_image)) {
                        Glide.with(mContext).load(mCarDetailBean.small_image).error(R.drawable.ic_launcher).into(iv_product);//车辆图片
                    }

                    showQRCode(mCarDetailBean.share_url, iv_qr_code, qrcodeColor);//二维码

                    tv_car.setText(mCarDetailBean.title);//车辆标题
                    tv_car_price.setText(mCarDetailBean.price);//车辆价格

                    // Shows district and mileage joined by a slash, for example
                    // "district/mileage".
                    mStringBuilder = new StringBuilder();
                    mStringBuilder.append(mCarDetailBean.getDistrict());
                    mStringBuilder.append("/");
                    mStringBuilder.append(mCarDetailBean.mileage);

                    tv_car_info.setText(mStringBuilder.toString());//区域/行驶里程
                    return;
                }

                break;
        }


    }

    /**
     * Static and used only for the takeaway style one label row. A null list hides the group; an
     * empty list leaves it visible but cleared.
     */
    public static void setLabelData(Context mContext, ViewGroup viewGroup, List<TakeAwaySpecialEntity> labelDatas) {
        if (labelDatas == null) {
            viewGroup.setVisibility(View.GONE);
            return;
        } else {
            viewGroup.setVisibility(View.VISIBLE);
        }
        // Clearing first lets the method be called again on the same group without duplicating
        // tags.
        viewGroup.removeAllViews();


        for (TakeAwaySpecialEntity bean : labelDatas) {
            OLog.e("============setLabelData========bean=" + bean.title);

            View layout = LayoutInflater.from(mContext).inflate(R.layout.item_poster_image_flow_tag, null);

            ImageView iv_insurance = layout.findViewById(R.id.iv_vip);
            TextView tv_item = layout.findViewById(R.id.tv_name);
            // A type 12 entry shows only the icon with no text. Other entries show their title,
            // and entries with a blank title are skipped entirely.
            if (bean.type == 12) {//标记为VIP 专享, 只需要显示一个icon即可
                iv_insurance.setVisibility(View.VISIBLE);
                tv_item.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                viewGroup.addView(layout, marginLayoutParams);
            } else {
                if (!StringUtils.isNullWithTrim(bean.title)) {
                    iv_insurance.setVisibility(View.GONE);
                    tv_item.setVisibility(View.VISIBLE);
                    tv_item.setText(bean.title);
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    viewGroup.addView(layout, marginLayoutParams);
                }

            }
        }
    }

    /**
     * The URL is stored before validation, so a blank URL also clears the value used by later
     * background redraws. A null view or a null bitmap from CodeUtils leaves the current image in
     * place.
     */
    private void showQRCode(String url, ImageView iv_qr_code, int qrcodeColor) {
        qrcodeUrl = url;
        if (!StringUtils.isNullWithTrim(url)) {
            if (iv_qr_code != null) {
                // Requests a 200 px code drawn in the given colour, so colour changes need a full
                // regeneration rather than a tint.
                Bitmap mBitmap = CodeUtils.createQRCode(url, 200, qrcodeColor);
                if (mBitmap != null) {
                    iv_qr_code.setImageBitmap(mBitmap);
                }
            }
        }
    }

    /**
     * The two groups get separate instances of the same listener class. Their button ids differ,
     * so one switch handles both groups.
     */
    private void setRadioButtonListener() {
        radio_group.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());//选项
        rg_style_and_background.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());//背景或者样式
    }


    /**
     * Takes label text from n and the colour value from c through PosterColorUtil. The flow layout
     * is cleared first so repeated calls do not duplicate tags.
     */
    private void initFlowLayout(FlowLayout flowLayout, List<RecruitWelfareBean> mDatas) {
        flowLayout.removeAllViews();

        for (RecruitWelfareBean bean : mDatas) {
            OLog.e("==============initFlowLayout=============bean = " + bean.toString());

            // Inflated with a null parent, so the item's root layout attributes are ignored; the
            // wrap-content params passed to addView take their place.
            View layout = LayoutInflater.from(mContext).inflate(R.layout.item_poster_recruit, null);

            TextView tv_item = layout.findViewById(R.id.tv_item);
            tv_item.setText(bean.n);

            PosterColorUtil.setSpecsThemeColor(tv_item, bean.c);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            flowLayout.addView(layout, layoutParams);

        }
    }

    /**
     * A plain holder of a label text and a colour string.
     */
    private class FLEntity {
        private String text;
        private String color;

        public FLEntity(String text, String color) {
            this.text = text;
            this.color = color;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    //福利模拟颜色
    private List<FLEntity> getTestData() {
        List<FLEntity> list = new ArrayList<>();
        list.add(new FLEntity("餐补", "FF4C4C"));
        list.add(new FLEntity("打车报销", "FF4C4C"));
        list.add(new FLEntity("入职体检", "42b1e7"));
        list.add(new FLEntity("定期团建", "f8a91b"));
        return list;
    }

    /**
     * Paints the background onto the target view and captures it into a bitmap before asking for
     * permission. The file write then runs in the permission callback, and each outcome resets the
     * view to transparent. callbackPalm only decides whether the success toast is shown.
     */
    private void save(final String callbackPalm, View mainContentView) {
        setPosterBackground(mainContentView);
        final Bitmap bitmap = BitmapUtil.getViewBitmap(mainContentView);//截屏
        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            public void onSucuess() {
                showProgressDialog(TipStringUtils.savePictureLoading());
                //保存到相册
                String timeString1 = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                final String fullName = FileDeskAllocator.getExternalStoragePublicDirectoryImgPath().getPath() + File.separator + timeString1 + ".png";
                BitmapManager.get().saveBitmap(mContext, fullName, bitmap, new BitmapCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                        // The background is added only for capture; resetting it here restores the
                        // on-screen look once the save ends.
                        mainContentView.setBackgroundColor(Color.TRANSPARENT);
                        cancelProgressDialog();
                        if (StringUtils.isNullWithTrim(callbackPalm)) {
                            ToastUtils.showToast(TipStringUtils.savePictreSucced(), 2000);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {//fail
                        super.onFailure(e);
                        mainContentView.setBackgroundColor(Color.TRANSPARENT);
                        cancelProgressDialog();
                        ToastUtils.showToast(TipStringUtils.savePictureFailure(), 2000);
                    }

                });
            }

            @Override
            public void onFailed() {
                // A denied permission still removes the temporary background; nothing is written.
                mainContentView.setBackgroundColor(Color.TRANSPARENT);
            }
        }, null, null);

    }

    //根据选中的背景按钮设置海报背景
    private void setPosterBackground(View view) {
        // Values 0 and 3 give the same flat colour, and 1 and 2 use drawables. For value 0, save
        // and share pass layoutView, so the flat colour lands on the poster itself rather than on
        // ll_content.
        switch (whichBackgroudButton) {
            case 0:
            case 3:
                view.setBackgroundColor(getResources().getColor(R.color.color_edf1f2));
                break;
            case 1:
                view.setBackgroundResource(R.drawable.icon_poster_background_1);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.icon_poster_background_2);
                break;
        }
    }

    /**
     * A null root means the layout's own root attributes are dropped; ll_content adds the view
     * with its default params.
     */
    private View getView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Applies the same choice as the save path: with background 0 only the bare poster is shared,
     * otherwise the whole container with its background.
     */
    private void share(String name, View mainContentView) {
        View shareView;
        if (whichBackgroudButton == 0) {//浅灰色背景, 分享时不包括背景
            shareView = layoutView;
        } else {//分享时包括背景
            shareView = mainContentView;
        }

        typeShareShow(name, shareView);
    }

    /**
     * 分享海报图片
     *
     * @param name
     * @param mainContentView
     */
    private void typeShareShow(final String name, View mainContentView) {
        // Painting, capturing and resetting the background all happen in a row here, so the
        // transparent reset never races the capture. A null capture stops with a toast before any
        // share dialog opens.
        ShareObj shareInfo = new ShareObj();
        setPosterBackground(mainContentView);
        Bitmap shareBitmap = BitmapUtil.getViewBitmap(mainContentView);
        mainContentView.setBackgroundColor(Color.TRANSPARENT);
        if (shareBitmap == null) {
            ToastUtils.showShortToast(mContext, "分享失败");
            return;
        }

        // The bitmap gets corners rounded with a radius of 5dp converted to pixels, and content
        // type 1 with the platform name goes to ShareUtils.
        shareInfo.setImageData(BitmapUtil.toRoundCorner(shareBitmap, DensityUtils.dip2px(mContext, 5.0f)));
        shareInfo.setShareContentType(1);//分享类型
        shareInfo.setPlatform(name);//分享平台

        ShareUtils.getInstance().showImgShare((BaseActivity) mContext, shareInfo, null, false);
    }

    /**
     * rb_0 to rb_3 update the button highlights and then act through optionType, either rebuilding
     * the layout or changing the background and QR colour. rb_style and rb_background switch the
     * mode, relabel the buttons, and re-check the remembered choice. That fires this listener
     * again only if the checked button actually changes.
     */
    private final class OnCheckedChangeListenerImpl implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_0:
                    rb_0.setBackgroundResource(R.drawable.icon_poster_select_background);
                    rb_1.setBackgroundResource(R.drawable.bg_poster_button);
                    rb_2.setBackgroundResource(R.drawable.bg_poster_button);
                    rb_3.setBackgroundResource(R.drawable.bg_poster_button);
                    // rb_0 is hidden in style mode, but if it is checked it selects STYLE_ONE just
                    // as rb_1 does.
                    switch (optionType) {
                        case OPTION_STYLE://style
                            whichStyleButton = 1;
                            styleType = StyleType.STYLE_ONE;
                            inflateStyleLayout();
                            break;
                        case OPTION_BACKGROUND://无背景
                            whichBackgroudButton = 0;
                            // Returns the scroll container to the flat colour and regenerates the
                            // QR in the default colour from the stored URL.
                            nscrollview_background.setBackgroundColor(getResources().getColor(R.color.color_edf1f2));
                            qrcodeColor = -14930904;
                            showQRCode(qrcodeUrl, iv_qr_code, qrcodeColor);//二维码
                            break;
                    }


                    break;
                case R.id.rb_1:
                    rb_0.setBackgroundResource(R.drawable.bg_poster_button);
                    rb_1.setBackgroundResource(R.drawable.icon_poster_select_background);
                    rb_2.setBackgroundResource(R.drawable.bg_poster_button);
                    rb_3.setBackgroundResource(R.drawable.bg_poster_button);
                    switch (optionType) {
                        case OPTION_STYLE://style
                            whichStyleButton = 1;
                            styleType = StyleType.STYLE_ONE;
                            inflateStyleLayout();
                            break;
                        case OPTION_BACKGROUND://背景1
                            whichBackgroudButton = 1;
                            // Only the scroll container changes on screen; the poster view gets
                            // its matching background later, in setPosterBackground during save or
                            // share.
                            nscrollview_background.setBackgroundResource(R.drawable.icon_poster_background_1);
                            qrcodeColor = -150517;
                            showQRCode(qrcodeUrl, iv_qr_code, qrcodeColor);//二维码
                            break;
                    }
                    break;
                case R.id.rb_2:
                    rb_0.setBackgroundResource(R.drawable.bg_poster_button);
                    rb_1.setBackgroundResource(R.drawable.bg_poster_button);
                    rb_2.setBackgroundResource(R.drawable.icon_poster_select_background);
                    rb_3.setBackgroundResource(R.drawable.bg_poster_button);
                    switch (optionType) {
                        case OPTION_STYLE://style
                            whichStyleButton = 2;
                            styleType = StyleType.STYLE_TWO;
                            inflateStyleLayout();
                            break;
                        case OPTION_BACKGROUND://背景2
                            whichBackgroudButton = 2;
                            nscrollview_background.setBackgroundResource(R.drawable.icon_poster_background_2);
                            qrcodeColor = -16410144;
                            showQRCode(qrcodeUrl, iv_qr_code, qrcodeColor);//二维码
                            break;
                    }
                    break;
                case R.id.rb_3:
                    rb_0.setBackgroundResource(R.drawable.bg_poster_button);
                    rb_1.setBackgroundResource(R.drawable.bg_poster_button);
                    rb_2.setBackgroundResource(R.drawable.bg_poster_button);
                    rb_3.setBackgroundResource(R.drawable.icon_poster_select_background);
                    switch (optionType) {
                        case OPTION_STYLE://style
                            whichStyleButton = 3;
                            styleType = StyleType.STYLE_THREE;
                            inflateStyleLayout();
                            break;
                        case OPTION_BACKGROUND://背景3
                            whichBackgroudButton = 3;
                            nscrollview_background.setBackgroundColor(getResources().getColor(R.color.color_edf1f2));
                            qrcodeColor = -14930904;
                            showQRCode(qrcodeUrl, iv_qr_code, qrcodeColor);//二维码
                            break;
                    }
                    break;
                case R.id.rb_style://样式
                    // Resets the scroll position so the freshly relabelled options start from the
                    // top.
                    nscrollview_background.scrollTo(0, 0);
                    optionType = OptionType.OPTION_STYLE;
                    rb_0.setVisibility(View.GONE);
                    rb_1.setText("样式1");
                    rb_2.setText("样式2");
                    rb_3.setText("样式3");

                    //控制显示哪一个checkbox
                    switch (whichStyleButton) {
                        case 1:
                            rb_1.setChecked(true);
                            break;
                        case 2:
                            rb_2.setChecked(true);
                            break;
                        case 3:
                            rb_3.setChecked(true);
                            break;
                    }
                    break;
                case R.id.rb_background://背景
                    nscrollview_background.scrollTo(0, 0);
                    optionType = OptionType.OPTION_BACKGROUND;
                    rb_0.setVisibility(View.VISIBLE);
                    rb_0.setText("无背景");
                    rb_1.setText("背景1");
                    rb_2.setText("背景2");
                    rb_3.setText("背景3");

                    //控制显示哪一个checkbox
                    switch (whichBackgroudButton) {
                        case 0:
                            rb_0.setChecked(true);
                            break;
                        case 1:
                            rb_1.setChecked(true);
                            break;
                        case 2:
                            rb_2.setChecked(true);
                            break;
                        case 3:
                            rb_3.setChecked(true);
                            break;
                    }

                    break;
            }
        }
    }

    /**
     * Three layout variants, each mapped to its own layout resource per share type.
     */
    enum StyleType {
        STYLE_ONE,
        STYLE_TWO,
        STYLE_THREE,
    }

    /**
     * The two modes the shared rb_0 to rb_3 row can be in.
     */
    enum OptionType {
        OPTION_STYLE,
        OPTION_BACKGROUND,
    }

    /**
     * One value per poster family. House rentals and second-hand items share one value and one set
     * of layouts.
     */
    enum ShareType {
        SHARE_PRODUCT,//商品 到详情
        SHARE_RECRUIT,//招聘 到详情
        SHARE_ONECITY_TELEPHONE_BOOK,//电话本
        SHARE_HOUSE_RENTAL,//房屋
        SHARE_TAKEAWAY,//外卖店铺
        SHARE_CAR;//车辆
    }

    /**
     * 根据状态栏高度设置title的top距离
     */
    private void setTitleMarginTop() {
        // Pushes the title bar down by the status bar height when SkinUtils reports the status bar
        // is set. Any exception, such as a ClassCastException when the title's params are not
        // LinearLayout params, is swallowed and the margin stays unchanged.
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_title.getLayoutParams();
            if (SkinUtils.getInstance().isSetStatusBar()) {
                layoutParams.setMargins(0, DensityUtils.getStatusHeight(mContext), 0, 0);
                rl_title.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
        }
    }


}
