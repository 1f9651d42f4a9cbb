/*
 * Binds a spell-group product detail fragment's views and click handlers through ButterKnife. The
 * constructor uses the Finder to look up each view by resource id in the source object and stores
 * it in a field of the target. Clickable views also get a debouncing listener that calls a method
 * on the target. Each clickable view is also kept in a private field of this class so that unbind
 * can later detach its listener. Call unbind at most once: it clears the target's fields, removes
 * every listener this constructor set, and throws if called again.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.TextureMapView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.ebussiness.EBussinessProductDetailsExpand;
import com.melritra.zailuliang.view.ebussiness.EBussinessProductDetailsVirtual;
import com.melritra.zailuliang.widget.LimitScrollerView;

public class EBussinessProdSpellgroupFragment_ViewBinding<T extends EBussinessProdSpellgroupFragment>
        implements Unbinder {
    /**
     * Holds the bound target until unbind sets it to null; unbind treats null as "already unbound"
     * and throws.
     */
    protected T target;

    /**
     * These fields hold the clickable views only so that unbind can remove their listeners. The
     * index, collect, attributes, add-to-cart, buy and poster views have no field on the target,
     * so these are the only references to them.
     */
    private View ivLeftView;
    private View ivRightView;
    private View cartIvView;
    private View imgtxtBtnView;
    private View pledgeTvView;
    private View spellGroupLlView;
    private View chatLlView;
    private View indexLlView;
    private View collectLlView;
    private View attributesLlView;
    private View addShopcartTvView;
    private View buyTvView;
    private View posterTvView;

    /**
     * The quoted strings name the field or method being bound, for the Finder's error message when
     * a required view cannot be found. Only resource ids and the target's field and method names
     * come from outside this class; everything else is fixed here.
     */
    public EBussinessProdSpellgroupFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // mTitleBarBg and titleBarBg are two separate target fields bound to two different ids,
        // title_bar_bg and detail_titlebar.
        target.mTitleBarBg = finder.findRequiredView(source, R.id.title_bar_bg, "field 'mTitleBarBg'");
        View view;
        // One lookup serves both the field and the click handler. castView then checks the view's
        // type, so the ImageView field and the listener share the same instance.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener drops rapid repeat clicks before they reach the target, so a
        // double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Several views pass themselves to the same onViewClicked handler: iv_left,
                // iv_right, cart_iv, the image-text button, add-to-cart, buy and poster. The
                // target has to tell them apart by the view it receives.
                target.onViewClicked(v);
            }
        });
        target.titleBarBg = finder.findRequiredView(source, R.id.detail_titlebar, "field 'titleBarBg'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'moreIv' and method 'onViewClicked'");
        target.moreIv = finder.castView(view, R.id.iv_right, "field 'moreIv'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cart_iv, "field 'cartIv' and method 'onViewClicked'");
        target.cartIv = finder.castView(view, R.id.cart_iv, "field 'cartIv'", ImageView.class);
        cartIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one step; it is used for
        // views that need no listener.
        target.mTitleNameTv = finder.findRequiredViewAsType(source, R.id.title_name_tv, "field 'mTitleNameTv'",
                TextView.class);
        target.mProductDetailImagesVp = finder.findRequiredViewAsType(source, R.id.product_detail_images_vp,
                "field 'mProductDetailImagesVp'", ViewPager.class);
        view = finder.findRequiredView(source, R.id.product_detail_imgtxt_btn, "field 'mProductDetailImgtxtBtn' and method 'onViewClicked'");
        target.mProductDetailImgtxtBtn = finder.castView(view, R.id.product_detail_imgtxt_btn, "field 'mProductDetailImgtxtBtn'",
                TextView.class);
        imgtxtBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPageindicator = finder.findRequiredViewAsType(source, R.id.pageindicator, "field 'mPageindicator'",
                TextView.class);
        target.mProductDetailImagesRl = finder.findRequiredViewAsType(source, R.id.product_detail_images_rl,
                "field 'mProductDetailImagesRl'", RelativeLayout.class);
        target.mProductDetailMainScrollview = finder.findRequiredViewAsType(source, R.id.product_detail_main_scrollview,
                "field 'mProductDetailMainScrollview'", PullToRefreshScrollView.class);
        target.mPromptTv = finder.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'",
                TextView.class);
        target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
        target.mOriginalPriceTv = finder.findRequiredViewAsType(source, R.id.original_price_tv, "field 'mOriginalPriceTv'",
                TextView.class);
        target.mProductNameTv = finder.findRequiredViewAsType(source, R.id.product_name_tv, "field 'mProductNameTv'"
                , TextView.class);
        target.mPackageIv = finder.findRequiredViewAsType(source, R.id.package_label, "field 'mPackageIv'",
                ImageView.class);
        target.mLabelFl = finder.findRequiredViewAsType(source, R.id.label_fl, "field 'mLabelFl'",
                FlowLayout.class);
        target.mSalesCountTv = finder.findRequiredViewAsType(source, R.id.sales_count_tv, "field 'mSalesCountTv'",
                TextView.class);
        target.mLimitTv = finder.findRequiredViewAsType(source, R.id.limit_tv, "field 'mLimitTv'", TextView.class);
        // mLimitLl is stored as a plain View with no type check, so the target can only rely on
        // View methods for it.
        target.mLimitLl = finder.findRequiredView(source, R.id.limit_ll, "field 'mLimitLl'");
        view = finder.findRequiredView(source, R.id.pledge_tv, "field 'mPledgeTv' and method 'pledgeTv'");
        target.mPledgeTv = finder.castView(view, R.id.pledge_tv, "field 'mPledgeTv'", TextView.class);
        pledgeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // pledgeTv takes no argument, so the clicked view is not passed on.
                target.pledgeTv();
            }
        });
        target.mDateTv = finder.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
        target.mLocationMap = finder.findRequiredViewAsType(source, R.id.location_map, "field 'mLocationMap'",
                TextureMapView.class);
        view = finder.findRequiredView(source, R.id.spell_group_ll, "field 'mSpellGroupLl' and method 'spellGroupList'");
        // mSpellGroupLl is stored uncast, like mLimitLl. A click on it opens the spell-group list
        // through spellGroupList.
        target.mSpellGroupLl = view;
        spellGroupLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.spellGroupList();
            }
        });
        target.mNumberPeopleTv = finder.findRequiredViewAsType(source, R.id.number_people_tv, "field 'mNumberPeopleTv'"
                , TextView.class);
        // mSpellGroupRv is bound to the spell_group_banner id and must be a LimitScrollerView at
        // runtime, or the type check fails.
        target.mSpellGroupRv = finder.findRequiredViewAsType(source, R.id.spell_group_banner, "field 'mSpellGroupRv'",
                LimitScrollerView.class);
        target.mProductDetailsLl = finder.findRequiredViewAsType(source, R.id.product_details_ll, "field 'mProductDetailsLl'",
                LinearLayout.class);
        target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class
        );
        target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'",
                FrameLayout.class);
        target.meanUpIv = finder.findRequiredViewAsType(source, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
        target.collectIv = finder.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
        target.collectTv = finder.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
        target.groupPriceTv = finder.findRequiredViewAsType(source, R.id.group_price_tv, "field 'groupPriceTv'"
                , TextView.class);
        target.oneBuyPriceTv = finder.findRequiredViewAsType(source, R.id.one_buy_price_tv, "field 'oneBuyPriceTv'",
                TextView.class);
        target.ladderLabelLl = finder.findRequiredViewAsType(source, R.id.ladder_label_ll, "field 'ladderLabelLl'",
                LinearLayout.class);
        target.ladderLabelTv = finder.findRequiredViewAsType(source, R.id.ladder_label_tv, "field 'ladderLabelTv'",
                TextView.class);
        target.selfBuyLl = finder.findRequiredView(source, R.id.self_buy_ll, "field 'selfBuyLl'");
        target.selfBuyTv = finder.findRequiredViewAsType(source, R.id.self_buy_tv, "field 'selfBuyTv'", TextView.class);
        target.selfShareTv = finder.findRequiredViewAsType(source, R.id.self_share_tv, "field 'selfShareTv'", TextView.class);
        target.bottomBuyLl = finder.findRequiredViewAsType(source, R.id.bottom_buy_ll, "field 'bottomBuyLl'",
                LinearLayout.class);
        target.mDetailsExpand = finder.findRequiredViewAsType(source, R.id.eb_product_details_expand, "field 'mDetailsExpand'",
                EBussinessProductDetailsExpand.class);
        target.mDetailsVirtual = finder.findRequiredViewAsType(source, R.id.eb_product_details_virtual,
                "field 'mDetailsVirtual'", EBussinessProductDetailsVirtual.class);
        view = finder.findRequiredView(source, R.id.chat_ll, "field 'chatLL' and method 'onChat'");
        // chatLL is both a target field and a click source. Its listener calls the no-argument
        // onChat.
        target.chatLL = view;
        chatLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChat();
            }
        });
        // From here on, each view is bound only for its click; only the private field of this
        // class keeps a reference to it.
        view = finder.findRequiredView(source, R.id.index_ll, "method 'goIndex'");
        indexLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goIndex();
            }
        });
        view = finder.findRequiredView(source, R.id.collect_ll, "method 'collect'");
        collectLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.collect();
            }
        });
        view = finder.findRequiredView(source, R.id.attributes_ll, "method 'attributes'");
        attributesLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.attributes();
            }
        });
        // The add-to-cart, buy and poster views are listener-only, like the three before them, but
        // they use the shared onViewClicked(v) handler, so the target must recognise their ids
        // there.
        view = finder.findRequiredView(source, R.id.add_shopcart_tv, "method 'onViewClicked'");
        addShopcartTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.buy_tv, "method 'onViewClicked'");
        buyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.poster_tv, "method 'onViewClicked'");
        posterTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the bindings in two phases: first the target's view fields, then the listeners and
     * the private view references. Calling unbind a second time finds target null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        // A local copy is taken so that the target's fields can still be cleared after this.target
        // becomes unreachable at the end.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        // Setting the target's fields to null lets the fragment drop its references to the
        // destroyed view tree.
        target.mTitleBarBg = null;
        target.mIvLeft = null;
        target.titleBarBg = null;
        target.moreIv = null;
        target.cartIv = null;
        target.mTitleNameTv = null;
        target.mProductDetailImagesVp = null;
        target.mProductDetailImgtxtBtn = null;
        target.mPageindicator = null;
        target.mProductDetailImagesRl = null;
        target.mProductDetailMainScrollview = null;
        target.mPromptTv = null;
        target.mPriceTv = null;
        target.mOriginalPriceTv = null;
        target.mProductNameTv = null;
        target.mPackageIv = null;
        target.mLabelFl = null;
        target.mSalesCountTv = null;
        target.mLimitTv = null;
        target.mLimitLl = null;
        target.mPledgeTv = null;
        target.mDateTv = null;
        target.mLocationMap = null;
        target.mSpellGroupLl = null;
        target.mNumberPeopleTv = null;
        target.mSpellGroupRv = null;
        target.mProductDetailsLl = null;
        target.mWebView = null;
        target.mVideoContainer = null;
        target.meanUpIv = null;
        target.collectIv = null;
        target.collectTv = null;
        target.groupPriceTv = null;
        target.oneBuyPriceTv = null;
        target.ladderLabelLl = null;
        target.ladderLabelTv = null;
        target.selfBuyLl = null;
        target.selfBuyTv = null;
        target.selfShareTv = null;
        target.bottomBuyLl = null;
        target.mDetailsExpand = null;
        target.mDetailsVirtual = null;
        target.chatLL = null;

        // Removing each listener detaches the anonymous listener, which holds the target, from the
        // view. The view field is then cleared. This runs without null checks, because the
        // constructor set every one of these fields.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        cartIvView.setOnClickListener(null);
        cartIvView = null;
        imgtxtBtnView.setOnClickListener(null);
        imgtxtBtnView = null;
        pledgeTvView.setOnClickListener(null);
        pledgeTvView = null;
        spellGroupLlView.setOnClickListener(null);
        spellGroupLlView = null;
        chatLlView.setOnClickListener(null);
        chatLlView = null;
        indexLlView.setOnClickListener(null);
        indexLlView = null;
        collectLlView.setOnClickListener(null);
        collectLlView = null;
        attributesLlView.setOnClickListener(null);
        attributesLlView = null;
        addShopcartTvView.setOnClickListener(null);
        addShopcartTvView = null;
        buyTvView.setOnClickListener(null);
        buyTvView = null;
        posterTvView.setOnClickListener(null);
        posterTvView = null;

        // Setting target to null last marks the binding as cleared, so any later unbind call fails
        // at the check above.
        this.target = null;
    }
}
