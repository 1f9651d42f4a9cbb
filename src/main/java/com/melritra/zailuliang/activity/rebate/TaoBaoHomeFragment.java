/*
 * Builds a rebate home screen: a header with up to three featured goods cards, a tab strip and a
 * ViewPager of TaoBaoListFragment pages, all under a collapsing AppBarLayout whose scroll fades in
 * a title bar. getData asks for the goods list, dispatchNetResponse receives the TaoBaoCart
 * result, and setData rebuilds the pages, tabs, featured cards and share fields from it. The first
 * load runs once, guarded by isInit, from initWidget or from setUserVisibleHint, whichever first
 * finds the view bound and the page allowed to load. When from is 0, onResume also searches with
 * the clipboard text and relabels the clip so the same text is not searched again.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.TypeTabAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.rebate.TaoBaoCart;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.WithdrawRuleDialog;
import com.melritra.zailuliang.view.popwindow.ShareMenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝返利首页
 *
 */

public class TaoBaoHomeFragment extends BaseFragment {
    /**
     * Shows the loading, success, failure and no-data states; tapping it after a failure reruns
     * getData.
     */
    LoadDataView mLoadDataView;
    View mLeftView;
    CardView productCv1;
    CardView productCv2;
    CardView productCv3;
    TextView productTv1;
    TextView productTv2;
    TextView productTv3;
    ImageView receiveIv;
    RelativeLayout imgLl;
    TabLayout mTypeTab;
    View mPublicTitleBarLayoutStabar;
    RelativeLayout mPublicTitleBarLayout;
    View mPublicTitleBarLayoutBg;
    TextView mTitleTv;
    ImageView mIvLeft;
    ImageView mIvRight;
    CoordinatorLayout mCoordinatorLayout;
    AppBarLayout mAppBarLayout;
    ImageView imgTv;
    private Unbinder mBind;
    /**
     * True from the clipboard search request in onResume until its response, which tells
     * dispatchNetResponse to open a search dialog instead of filling the page.
     */
    private boolean isSearch;
    /**
     * Clipboard text read in onResume, used as the search keyword and handed to the search dialog.
     */
    private String mContent;
    View headTitleView;
    ViewPager viewPager;
    private List<Fragment> mFragmentList;
    private List<String> mTabTitle;
    private List<View> mTabViews;
    /**
     * Index of the tab now styled as selected; onPageSelected restyles this tab before moving the
     * highlight.
     */
    private int current;
    private GradientDrawable mDrawable;
    private int mPx_50;
    private int mPx_15;
    private int mStatusHeight;
    /**
     * Top padding of the header: the 50dp title bar, plus the status bar height when the skin
     * draws under it, or 0 when from is 2.
     */
    private int headHeight;
    /**
     * Launch mode from the arguments: 1 hides the back button and shows only the share menu, 2
     * hides the title view and waits for visibility before loading, 0 also enables the clipboard
     * search.
     */
    private int from;
    private TaoBaoCart mDetailBean;
    private Drawable themeBack;
    private Drawable mHelpIcon;

    //0:初始状态 -1:上滚状态
    private int mRefreshMode = 0;
    /**
     * Set when the first load starts, so initWidget and setUserVisibleHint never both call
     * getData.
     */
    private boolean isInit;
    /**
     * Last value passed to setUserVisibleHint, which lets initWidget load a from-2 page that was
     * already shown before its view existed.
     */
    private boolean isVisTouser;
    /**
     * Scroll distance over which the title bar fades in: header height minus its top padding,
     * measured after layout and 0 until then.
     */
    private int mHeight;
    /**
     * Share fields copied from the last TaoBaoCart; getShareObj builds a share only when the url
     * and the description are both non-blank.
     */
    private String shareUrl;
    private String shareDesc;
    private String shareTitle;
    private String shareImg;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taobao_home_activity, container, false);
        // The binder is kept so onDestroyView can release the bound views.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments from stays 0, the full mode with clipboard search.
        if(getArguments()!=null){
            from = getArguments().getInt("from",0);
        }
        mFragmentList=new ArrayList<>();
        mTabTitle=new ArrayList<>();
        mTabViews = new ArrayList<>();
        mDrawable = GradientDrawableUtils.getRectangleShapDrawable(Color.parseColor("#fd6c3e"), Color.parseColor("#ff4747"), 0, 0, 0, 0);
        mAppBarLayout.setBackground(mDrawable);
        mPx_50 = DensityUtils.dip2px(mContext,50);
        mPx_15 = DensityUtils.dip2px(mContext,15);
        mStatusHeight = DensityUtils.getStatusHeight(mContext);
        BitmapManager.get().loadLocalGif(mContext,receiveIv,R.drawable.taobao_receive_iv);
        // When the skin draws under the status bar, the header padding also reserves the status
        // bar height; otherwise it reserves only the title bar.
        if(SkinUtils.getInstance().isSetStatusBar()){
            headHeight = mPx_50 + mStatusHeight ;
            // from 2 hides the title view, so no room is reserved above the header.
            if(from == 2){
                headHeight =0;
            }
            SkinUtils.getInstance().setViewTitleBarHeight(mContext,mPublicTitleBarLayoutStabar,0);

            imgLl.setPadding(0,headHeight,0,mPx_15);
            imgLl.setMinimumHeight(headHeight);
            // The header height is known only after layout, hence the posted runnable; the null
            // check covers a view torn down before it runs. For example, a 400px header with 200px
            // padding gives mHeight 200.
            imgLl.post(new Runnable() {
                @Override
                public void run() {
                    if(imgLl!=null){
                        mHeight = imgLl.getHeight() - headHeight;
                    }
                }
            });
        }else{
            headHeight = mPx_50;
            if(from == 2){
                headHeight =0;
            }
            imgLl.setPadding(0,headHeight,0,mPx_15);
            imgLl.post(new Runnable() {
                @Override
                public void run() {
                    if(imgLl!=null){
                        mHeight = imgLl.getHeight() - headHeight;
                    }
                }
            });
        }

        themeBack = getResources().getDrawable(R.drawable.eb_prod_back_white_img);
        // These tinted icons replace the white ones once the title bar is opaque enough; setTint
        // needs API 21, so older devices get a color filter instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            themeBack.setTint(SkinUtils.getInstance().getThemeColor());
        } else {
            themeBack.setColorFilter(SkinUtils.getInstance().getThemeColor(), PorterDuff.Mode.SRC_IN);
        }
        mHelpIcon = getResources().getDrawable(R.drawable.news_details_bottom_share_img);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mHelpIcon.setTint(SkinUtils.getInstance().getThemeColor());
        } else {
            mHelpIcon.setColorFilter(SkinUtils.getInstance().getThemeColor(), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        if(from ==1){
            mLeftView.setVisibility(View.INVISIBLE);
        }else if(from == 2){
            headTitleView.setVisibility(View.GONE);
        }else {
            mLeftView.setVisibility(View.VISIBLE);
        }
        // A failed load is retried by tapping the load view.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getData();
            }
        });
        // Each offset change updates the title bar fade, and tells every page its refresh mode
        // only when the bar reaches or leaves the top.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when fully expanded and negative while collapsing, so its
                // absolute value is the scrolled distance.
                setToolbarAlpha(Math.abs(verticalOffset));
                //verticalOffset == 0 滑到顶部
                if (verticalOffset == 0) {
                    // Pages get mode 0 at the top and -1 otherwise; comparing with mRefreshMode
                    // avoids repeating the call on every pixel of scroll.
                    if (mRefreshMode == -1) {
                        // The cast holds because setData adds only TaoBaoListFragment pages to
                        // mFragmentList.
                        for (int i = 0; i < mFragmentList.size(); i++) {
                            ((TaoBaoListFragment) mFragmentList.get(i)).setRefreshMode(0);
                        }
                    }
                    mRefreshMode = 0;
                } else {
                    if (mRefreshMode == 0) {
                        for (int i = 0; i < mFragmentList.size(); i++) {
                            ((TaoBaoListFragment) mFragmentList.get(i)).setRefreshMode(-1);
                        }
                    }
                    mRefreshMode = -1;
                }
            }
        });
        // Loads at once unless from is 2; a from-2 page loads here only if it was already reported
        // visible, otherwise setUserVisibleHint starts it.
        if(!isInit&&(isVisTouser||from!=2) && mLoadDataView!=null){
            isInit = true;
            getData();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisTouser = isVisibleToUser;
        // setUserVisibleHint can arrive before the view is bound; mLoadDataView is then null and
        // the load is left to initWidget.
        if(!isInit&&isVisibleToUser &&  mLoadDataView!=null){
            isInit = true;
            getData();
        }
    }

    /**
     * Fades the status and title bar backgrounds with scroll. Offset 50 with mHeight 200 gives
     * fraction 0.25: quarter opaque, white icons, title hidden; offset 100 gives 0.5, so the
     * tinted icons and the title show. Above 0.95 the alpha snaps to 1.
     */
    private void setToolbarAlpha(int offset) {
        if (offset <= mHeight) {
            float fraction  =  (float)offset / mHeight;
            mPublicTitleBarLayoutStabar.setAlpha(fraction > 0.95f ? 1 : fraction);
            mPublicTitleBarLayoutBg.setAlpha(fraction > 0.95f ? 1 : fraction);
            if(fraction >=0.3f  ){
                mIvLeft.setImageDrawable(themeBack);
                mIvRight.setImageDrawable(mHelpIcon);
                mTitleTv.setTextColor(SkinUtils.getInstance().getThemeColor());
                mTitleTv.setVisibility(View.VISIBLE);
            }else{
                mIvLeft.setImageResource(R.drawable.garden_back);
                mIvRight.setImageResource(R.drawable.news_atlas_share_img);
                mTitleTv.setTextColor(getResources().getColor(R.color.white));
                mTitleTv.setVisibility(View.GONE);
            }
        }else if(offset > mHeight){
            mPublicTitleBarLayoutBg.setAlpha(1);
            mPublicTitleBarLayoutStabar.setAlpha(1);
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setTextColor(SkinUtils.getInstance().getThemeColor());
            mIvLeft.setImageDrawable(themeBack);
            mIvRight.setImageDrawable(mHelpIcon);
        }
    }

    /**
     * Requests the list without the search text that the onResume clipboard search passes; the
     * reply arrives in dispatchNetResponse.
     */
    private void getData() {
        mLoadDataView.loading();
        RebateRequestHelper.getTaobaoGoodsList(this,null,null,"0",0x00);
    }

    /**
     * Rebuilds the screen from a fresh response; the lists are cleared first so a reload replaces
     * the pages and tabs instead of adding to them.
     */
    private void setData(final TaoBaoCart detailBean) {
        shareUrl = detailBean.shareUrl;
        shareDesc = detailBean.shareDesc;
        shareTitle = detailBean.shareTitle;
        shareImg = detailBean.shareImg;
        mFragmentList.clear();
        mTabTitle.clear();
        mTabViews.clear();
        // With two or more favorites each one gets a page and a tab title; only the first page
        // receives the whole bean, the others get null.
        if (detailBean.favorites != null && detailBean.favorites.size()>1) {
            for (int i = 0; i < detailBean.favorites.size(); i++) {
                if(i==0){
                    mFragmentList.add(TaoBaoListFragment.getInstance(detailBean.favorites.get(i).favoritesId, detailBean));
                }else{
                    mFragmentList.add(TaoBaoListFragment.getInstance(detailBean.favorites.get(i).favoritesId, null));
                }
                mTabTitle.add(detailBean.favorites.get(i).favoritesTitle);
            }
        }else if(detailBean.favorites != null && !detailBean.favorites.isEmpty()){
            // With exactly one favorite a single page is shown and the tab strip is hidden, so no
            // titles are collected.
            mFragmentList.add(TaoBaoListFragment.getInstance(detailBean.favorites.get(0).favoritesId, null));
            mTypeTab.setVisibility(View.GONE);
        }else{
            // With no favorites the no-data state shows and the pager gets an adapter with no
            // pages.
            mLoadDataView.loadNoData();
            mTypeTab.setVisibility(View.GONE);
        }
        TypeTabAdapter adapter = new TypeTabAdapter(getFragmentManager(), mFragmentList);
        setTab(adapter);
        // Only the first three topList items fill cards; each card keeps its bean as a tag for
        // onProductClick. With fewer items the unused cards keep whatever visibility they already
        // had.
        if(detailBean.topList != null && !detailBean.topList.isEmpty()){
            for (int i = 0; i < detailBean.topList.size(); i++) {
                TaobaoGoodsBean taobaoGoodsBean = detailBean.topList.get(i);
                switch (i){
                    case 0:
                        productCv1.setVisibility(View.VISIBLE);
                        productTv1.setText(taobaoGoodsBean.title);
                        productCv1.setTag(taobaoGoodsBean);
                        break;
                    case 1:
                        productCv2.setVisibility(View.VISIBLE);
                        productTv2.setText(taobaoGoodsBean.title);
                        productCv2.setTag(taobaoGoodsBean);
                        break;
                    case 2:
                        productCv3.setVisibility(View.VISIBLE);
                        productTv3.setText(taobaoGoodsBean.title);
                        productCv3.setTag(taobaoGoodsBean);
                        break;
                }
            }
        }else{
            productCv1.setVisibility(View.GONE);
            productCv2.setVisibility(View.GONE);
            productCv3.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the details for the bean stored on a featured card; a view without a TaobaoGoodsBean
     * tag is ignored.
     */
    public void onProductClick(View v) {
        if(v.getTag() != null && v.getTag() instanceof TaobaoGoodsBean){
            TaobaoGoodsBean bean = (TaobaoGoodsBean) v.getTag();
            TaobaoProdDetailsActivity.launchActivity(mContext,bean);
        }
    }

    /**
     * Installs the adapter, then swaps each tab for a custom view; tab 0 starts highlighted.
     */
    private void setTab(final TypeTabAdapter adapter) {
        viewPager.setAdapter(adapter);
        mTypeTab.setupWithViewPager(viewPager);
        for (int i = 0; i < mTabTitle.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pdd_home_tab_item, null);
            TextView textView = (TextView) view.findViewById(R.id.txt_title);
            textView.setText(mTabTitle.get(i));
            View img_title = view.findViewById(R.id.img_title);
            if (i == 0) {
                img_title.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                TextPaint paint1 = textView.getPaint();
                paint1.setFakeBoldText(true);
            }
            // getTabAt(i) finds a tab because setupWithViewPager created one per adapter page; in
            // the single-page case mTabTitle is empty and no custom views are added.
            mTypeTab.getTabAt(i).setCustomView(view);
            mTabViews.add(view);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Un-highlights the previous tab (14sp, secondary color, not bold, marker hidden),
                // highlights the chosen one (15sp, primary color, bold, marker shown), then
                // records it as current.
                if (mTabViews == null) {
                    return;
                }
                TextView txt_recharge = (TextView) mTabViews.get(current).findViewById(R.id.txt_title);
                txt_recharge.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                txt_recharge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                TextPaint paint = txt_recharge.getPaint();
                paint.setFakeBoldText(false);
                View img_title2 = mTabViews.get(current).findViewById(R.id.img_title);
                img_title2.setVisibility(View.GONE);
                TextView txt_recharge1 = (TextView) mTabViews.get(position).findViewById(R.id.txt_title);
                TextPaint paint1 = txt_recharge1.getPaint();
                paint1.setFakeBoldText(true);
                txt_recharge1.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                txt_recharge1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                View img_title1 = mTabViews.get(position).findViewById(R.id.img_title);
                img_title1.setVisibility(View.VISIBLE);
                current = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void dispatchNetResponse(String code, int requestType, String message, Object data) {
        // Handles only responses of type 606217; isSearch tells a clipboard search apart from a
        // page load.
        if (requestType == 606217) {
            if (isSearch) {
                isSearch = false;
                // isSearch is cleared first so the next response counts as a page load; the dialog
                // opens only for a "500" reply with a non-empty resultList.
                if ("500".equals(code) && data != null && data instanceof TaoBaoCart) {
                    TaoBaoCart bean = (TaoBaoCart) data;
                    if (bean.resultList != null && !bean.resultList.isEmpty()) {
                        new TaobaoSearchDialog(mContext, bean.resultList, mContent).show();
                    }
                }
                return;
            }
            // Every page-load response ends the loading state before the final state is chosen.
            mLoadDataView.loadSuccess();
            // Code "500" with a TaoBaoCart body is handled as a successful load, "-1" shows a
            // no-network toast and a retryable failure, and any other code shows the text of data
            // as the no-data message when present.
            if ("500".equals(code)) {
                if (data != null && data instanceof TaoBaoCart) {
                    mDetailBean = (TaoBaoCart) data;
                    setData(mDetailBean);
                } else {
                    mLoadDataView.loadNoData();
                }

            } else if ("-1".equals(code)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                mLoadDataView.loadFailure();
            } else {
                if (data != null) {
                    mLoadDataView.loadNoData(data.toString());
                } else {
                    mLoadDataView.loadNoData();
                }
            }
        }
    }

    /**
     * Dispatches clicks by view id: back finishes the activity, the right button opens the more
     * menu, and the rest open the rule dialog, order list, description or search screens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_titlebar_left_container:
                //返回
                mActivity.finish();
                break;
            case R.id.base_titlebar_right_container:
                //更多操作
                showMoreItem(view);
                break;
            case R.id.rebate_dec:
                //查看更多规则
                WithdrawRuleDialog dialog = new WithdrawRuleDialog(mContext, null, 3);
                dialog.show();
                break;
            case R.id.my_order:
                //我的订单
                RebateOrderListActivity.start(mContext, 1);
                break;
            case R.id.receive_iv:
                //领取
                IntentUtils.showActivity(mContext, TaobaoRebateDescriptionActivity.class);
                break;
            case R.id.search_cv:
                //搜索商品
                RebateSearchActivity.launch(mContext,201);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clipboard search runs only when from is 0.
        if(from == 0){
            mContent = null;
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence key = "";
            // mContent was reset first, so any failure here, such as an empty clipboard or a clip
            // without text, leaves it null and the blank check below ends the method.
            try {
                ClipData data = clipboard.getPrimaryClip();
                ClipDescription description = data.getDescription();
                key = description.getLabel();
                ClipData.Item item = data.getItemAt(0);
                mContent = item.getText().toString();
            } catch (Exception e) {
                OLog.e(e.toString());
            }
            // A clip already labelled with AppConfig.PUBLIC_APPID was written here and is skipped;
            // other non-blank text is searched, then written back under that label so the next
            // resume does not search it again.
            if (key == null || StringUtils.isNullWithTrim(key.toString()) || !AppConfig.PUBLIC_APPID.equals(key.toString())) {
                if (StringUtils.isNullWithTrim(mContent)) {
                    return;
                }
                isSearch = true;
                RebateRequestHelper.getTaobaoGoodsList(this,mContent,"","",0);
                ClipData cData = ClipData.newPlainText(AppConfig.PUBLIC_APPID, mContent);
                clipboard.setPrimaryClip(cData);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * from 1 shows only the share menu; other modes show a top menu with an empty item list and a
     * callback that handles nothing. Either way the share object may be null.
     */
    private void showMoreItem(View view) {
        //更多操作
        if(from == 1){
            ShareMenuListPopWindow window = new ShareMenuListPopWindow((BaseActivity) mActivity, null);
            window.setmShareObj(getShareObj());
            window.showPopupwindow(view);
        }else{
            ArrayList<OMenuItem> listMenu = new ArrayList<>();
            TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, listMenu, new MenuItemClickCallBack() {
                @Override
                public boolean onCallBack(OMenuItem item, int position) {
                    return false;
                }
            },false,false,true);
            topNavMenuWindow.setmShareObj(getShareObj());
            topNavMenuWindow.showPopupwindow(view);
        }

    }

    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // The share is built only when the url and the description are both non-blank; the title
        // and image may still be blank.
        if(!StringUtils.isNullWithTrim(shareUrl) && !StringUtils.isNullWithTrim(shareDesc)){
            shareObj = new ShareObj();
            shareObj.setTitle(shareTitle);
            shareObj.setContent(shareDesc);
            shareObj.setImgUrl(shareImg);
            shareObj.setShareType(33);
            shareObj.setShareUrl(shareUrl);
        }
        return shareObj;
    }

    /**
     * from sets the launch mode that initData reads from the arguments.
     */
    public static TaoBaoHomeFragment getInstance(int from,String name){
        TaoBaoHomeFragment contentFragment = new TaoBaoHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from",from);
        bundle.putString("name",name);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in inflaterView.
        mBind.unbind();
    }
}
