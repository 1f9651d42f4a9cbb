/*
 * Shows the secondary sales invite page: an invite code with a copy button, a QR code built from
 * the invite URL, a list filled from the response, and a share popup. setRootView binds the views
 * that initData sizes and styles and initWidget wires up. dispatchNetResponse maps the result for
 * key 610321 to loading-view states and, on success, fills the page and keeps the bean for copying
 * and sharing. Scrolling fades the header in.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secondarysales.SecondaryInviteAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.SecondaryHelper;
import com.melritra.zailuliang.data.secondarysales.SecondaryInviteBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.zxingscan.CodeUtils;

import java.util.ArrayList;

/**
 * 二级分销中心-邀请好友
 */

public class SecondaryInviteFriendsActivity extends BaseActivity {

    /**
     * Assigned by the generated view binding in setRootView and set back to null when onDestroy
     * unbinds it.
     */
    ImageView mImageIv1;
    ImageView mImageIv2;
    LinearLayout mInvitationCodeLl;
    TextView mCodeTv;
    TextView mCopyCodeTv;
    ImageView mQrCodeIv;
    LinearLayout mInvitationQrCodeLl;
    View mInviteBtn;
    ImageView mImageIv3;
    IListView mListview;
    ImageView mImageIv4;
    ImageView mImageIv5;
    ImageView mImageIv6;
    ImageView mImageIv7;
    LinearLayout mBottomLl;
    LoadDataView mLoadDataView;
    NestedScrollView mScrollView;
    View titleBarBg;
    ImageView mIvLeft;
    TextView mTitleTv;
    TextView inviteTv;
    View mHeadLl;

    private Unbinder mUnbinder;
    private LoginBean mLoginBean;
    private int statusBarHeight;
    private int mScreenW;

    /**
     * Last loaded response; set only when a load succeeds, and read by the copy button and the
     * share popup.
     */
    private SecondaryInviteBean mInviteBean;
    private SecondaryInviteAdapter mAdapter;
    /**
     * Passes no data; everything shown comes from the network request.
     */
    public static void launchActivity(Context context) {
        IntentUtils.showActivity(context, SecondaryInviteFriendsActivity.class);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.secondary_invite_friends);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();

        initStatusBar();
        // When the skin draws under the status bar, the title bar and head are sized for it and
        // statusBarHeight is recorded, which shortens the fade distance below.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleBarBg, 0);
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, mHeadLl);
            statusBarHeight = DensityUtils.getStatusHeight(mContext);
        }

        // Back icon tinted to the theme color, shown once the header is mostly opaque; setTint
        // needs API 21, so older versions use an SRC_IN color filter for the same result.
        mDrawable = getResources().getDrawable(R.drawable.prod_back_white_img);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDrawable.setTint(SkinUtils.getInstance().getThemeColor());
        }else{
            mDrawable.setColorFilter(SkinUtils.getInstance().getThemeColor(), PorterDuff.Mode.SRC_IN);
        }

        // mInt is the QR bitmap's side, 110dp; the header fades over 200dp minus the status bar,
        // e.g. 400px minus a 50px status bar gives 350px.
        mInt = DensityUtils.dip2px(mContext,110);
        mScrollerHeight = DensityUtils.dip2px(mContext,200)-statusBarHeight;

        mScreenW = DensityUtils.getScreenW(mContext);
        // Margins scale from a 750-wide design: on a 1080px screen 1080*30/750 = 43.2, truncated
        // to 43px per side.
        int v30 = (int) (mScreenW * 30 / 750f);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mBottomLl.getLayoutParams();
        linearParams.setMargins(v30,0,v30,0);
        mBottomLl.setLayoutParams(linearParams);

        int radius = DensityUtils.dip2px(mContext,15);
        mColor = getResources().getColor(R.color.white);
        // White fill, no stroke, with the 15dp radius passed only in the last two corner
        // arguments.
        GradientDrawable shapeDrawable1 = GradientDrawableUtils.getRectangleShapDrawable(mColor, 0,
                0x0, 0, 0, 0, 0,
                radius,radius);
        mBottomLl.setBackgroundDrawable(shapeDrawable1);

        // The copy button's outline uses half the radius for all four corner arguments, no fill,
        // and a width of 1 in the divider color.
        radius = radius/2;
        int color= getResources().getColor(R.color.base_dividingline_color);
        GradientDrawable shapeDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, 1,
                color, 0, 0, radius, radius,
                radius,radius);
        mCopyCodeTv.setBackgroundDrawable(shapeDrawable);

        setImage();
    }

    private void setImage(){
        // The banner image spans the screen at the design's 750:80 ratio, e.g. 1080px wide gives
        // 1080*80/750 = 115px tall.
        mImageIv3.getLayoutParams().width = mScreenW;
        int height = (int) (mScreenW * 80 / 750f);
        mImageIv3.getLayoutParams().height = height;
    }

    private int mScrollerHeight;
    @Override
    public void initWidget() {
        super.initWidget();
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                setToolbarAlpha(scrollY);
            }
        });

        mLoadDataView.loading();
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getData();
            }
        });

        mList = new ArrayList<>();
        mAdapter = new SecondaryInviteAdapter(mListview,mList);
        mListview.setAdapter(mAdapter);

        getData();

    }

    private void getData(){
        if(mLoginBean!=null){
            SecondaryHelper.getInviteDistribut(this,mLoginBean.isDistributor);
        }
    }

    /**
     * Fractions above this snap the header to full opacity.
     */
    private float statusBarAlphaH = 0.95f;

    /**
     * From this fraction on, the header shows the tinted back icon and a theme-colored title.
     */
    private float statusBarAlphaLow = 0.3f;

    //渐变
    private void setToolbarAlpha(int scrollY) {
        // Returns if unbind has already cleared the views.
        if (mHeadLl == null){
            return;
        }
        // Alpha is scrollY over the fade distance: with 350px, scrollY 70 gives 0.2, below 0.3, so
        // the title stays white with the default back icon; scrollY 340 gives about 0.97, above
        // 0.95, so full opacity.
        if (scrollY<=mScrollerHeight) {
            float scale = (float) scrollY / mScrollerHeight;
            if (scale > statusBarAlphaH) {
                scale = 1f;
            }
            //设置toolbar的透明度,从透明到不透明
            //设置渐变颜色过渡
            mHeadLl.setAlpha(scale);
            if(scale>=statusBarAlphaLow){
                mIvLeft.setImageDrawable(mDrawable);
                mTitleTv.setTextColor(SkinUtils.getInstance().getThemeColor());
            }else{
                mTitleTv.setTextColor(getResources().getColor(R.color.white));
                mIvLeft.setImageResource(R.drawable.ebussiness_shop_back);
            }

        } else {
            mHeadLl.setAlpha(1);
            mTitleTv.setTextColor(SkinUtils.getInstance().getThemeColor());
            mIvLeft.setImageDrawable(mDrawable);
        }
    }

    private ArrayList mList;

    private Drawable mDrawable;

    private int mInt;

    private int mColor;

    /**
     * Handles only the invite request's key. The loading view is marked successful first, then the
     * message decides: "500" with a bean fills the page, "-1" shows a no-network toast and a
     * failure state whose tap retries getData, "502" shows no data with the dto text, and anything
     * else shows failure with it.
     */
    @Override
    protected void dispatchNetResponse(String message, int codeKey, String responseStr, Object dto) {
        super.dispatchNetResponse(message, codeKey, responseStr, dto);
        switch (codeKey) {
            case 610321:
                mLoadDataView.loadSuccess();
                if ("500".equals(message)) {
                    if (dto != null && dto instanceof SecondaryInviteBean) {
                        mInviteBean = (SecondaryInviteBean) dto;
                        setData(mInviteBean);
                    } else {
                        mLoadDataView.loadNoData();
                    }
                }else if ("-1".equals(message)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                }else if ("502".equals(message)) {
                    if (dto != null) {
                        mLoadDataView.loadNoData(dto.toString());
                    } else {
                        mLoadDataView.loadNoData();
                    }
                }else{
                    if (dto != null) {
                        mLoadDataView.loadFailure(dto.toString());
                    } else {
                        mLoadDataView.loadFailure();
                    }
                }

                break;
        }
    }

    /**
     * Sets the code text and draws the QR code only for a non-blank URL. It then appends the
     * entries to the adapter's list and hides the heading when that list is empty.
     */
    private void setData(SecondaryInviteBean bean){
        mCodeTv.setText(bean.inviteCode);
        if(!StringUtils.isNullWithTrim(bean.url)){
            Bitmap bitmap = CodeUtils.createBitmap(bean.url,mInt,mInt);
            mQrCodeIv.setImageBitmap(bitmap);
        }

        mList.addAll(bean.list);
        if(mList==null||mList.isEmpty()){
            inviteTv.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * The code panel and the QR panel swap visibility, so after either tap only one of them is
     * shown.
     */
    public void onMInvitationCodeLlClicked() {
        mInvitationQrCodeLl.setVisibility(View.VISIBLE);
        mInvitationCodeLl.setVisibility(View.GONE);
    }

    public void onMInvitationQrCodeLlClicked() {
        mInvitationQrCodeLl.setVisibility(View.GONE);
        mInvitationCodeLl.setVisibility(View.VISIBLE);
    }

    public void onMInviteBtnClicked() {
        showMoreItem(mHeadLl);
    }

    /**
     * Shared by the copy button and the back icon. Copying reads mInviteBean, which is set only
     * after a successful load.
     */
    public void onMIvLeftClicked(View view) {
        int id = view.getId();
        if(id ==R.id.copy_code_tv){
            ClipboardManager clipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(mInviteBean.inviteCode);
            ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
        }else if(id ==R.id.iv_left){
            finish();
        }
    }

    public void showMoreItem(View view) {
        // The popup gets an empty item list and a callback that returns false; it shares through
        // the share object set before showing, which may be null.
        ArrayList<OMenuItem> array = new ArrayList<OMenuItem>();
        TopNavMenuWindow popupwindow = new TopNavMenuWindow(SecondaryInviteFriendsActivity.this, array, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem o, int position) {
                return false;
            }
        },false,false,true);
        popupwindow.setmShareObj(getShareObj());
        popupwindow.showPopupwindow(view);
    }

    /**
     * Builds share data only when a bean is loaded and its URL or description is non-blank;
     * otherwise returns null. The share id and type are fixed values.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if(mInviteBean!=null&&(!StringUtils.isNullWithTrim(mInviteBean.url)||!StringUtils.isNullWithTrim(mInviteBean.shareDesc))){
            shareObj = new ShareObj();
            shareObj.setTitle(mInviteBean.shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(mInviteBean.shareDesc);
            shareObj.setShareUrl(mInviteBean.url);
            shareObj.setImgUrl(mInviteBean.shareImg);
            shareObj.setShareType(1112);
        }

        return shareObj;
    }

}
