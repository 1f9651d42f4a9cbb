/*
 * Static helpers that build the app's top title bars and pick title strings. Each bar helper
 * creates a builder (HomeTitleBarBuilder, PublicExpandTitleBar or PublicTitleBarBuilder) and
 * chains setters for the centre title, the back icon from the SkinUtils singleton and an optional
 * right icon or right text. It then calls the builder's build method and returns the configured
 * builder. Overloads that take a RelativeLayout pass it to the builder constructor, while the
 * others construct the builder with the Activity alone. The string helpers choose their text from
 * the global Constant.INDUSTRY_ID and build no view.
 */
package com.melritra.zailuliang.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.view.titlebar.HomeTitleBarBuilder;
import com.melritra.zailuliang.view.titlebar.PublicExpandTitleBar;
import com.melritra.zailuliang.view.titlebar.PublicTitleBarBuilder;

/**
 * 封装顶部标题栏操作
 * 
 */
public class TitleBarUtils {
	/**
	 * Color resource id passed as optionColor by the take-away and order-detail helpers that show
	 * a right-side text action.
	 */
	public static final int mDefColor = R.color.titlebar_right_txt_color;

	/**
	 * Builds the home bar inside the given layout; setMode runs before createBuilder, so the
	 * location display mode is set when the industry-specific bar is created.
	 */
	public static HomeTitleBarBuilder showHomeTitleBar(Activity a,
											 RelativeLayout titleRlyout, int showLocationMode, int industryType) {
		HomeTitleBarBuilder titlebar = new HomeTitleBarBuilder(a, titleRlyout);
		titlebar.setMode(showLocationMode).createBuilder(industryType);
		return titlebar;
	}

	/**
	 * 商品详情-购物车-头部导航
	 *
	 * @param a
	 *            Activity上下文
	 * @return
	 */
	public static PublicExpandTitleBar showOneShoppingDetailTitleBar(Activity a) {
		String title = a.getResources().getString(R.string.oneshop_award_details_title);
		PublicExpandTitleBar titlebar = new PublicExpandTitleBar(a);
		// Unlike the house detail bar, this one turns on the second right slot and gives it the
		// shopping-cart icon next to the "more" icon; builder() is called only after every setter.
		titlebar.setCentreTitleString(title).setLeftImgDrawable(SkinUtils.getInstance().getTopBackIcon()).setRightImgDrawable(SkinUtils.getInstance().getTopMoreIcon()).setRightTwoIsShowing(true).setRightTwoImgDrawable(SkinUtils.getInstance().getTopShopCarIcon()).builder();
		return titlebar;
	}

	/**
	 * 租房-房子详情-头部导航
	 *
	 * @param a
	 *            Activity上下文
	 * @return
	 */
	public static PublicExpandTitleBar housDetailTitleBar(Activity a) {
		String title = a.getResources().getString(R.string.house_detail_title);
		PublicExpandTitleBar titlebar = new PublicExpandTitleBar(a);
		// Same expanded bar as the shopping detail one, but with only the back and "more" icons.
		titlebar.setCentreTitleString(title).setLeftImgDrawable(SkinUtils.getInstance().getTopBackIcon()).setRightImgDrawable(SkinUtils.getInstance().getTopMoreIcon()).builder();
		return titlebar;
	}

	/**
	 * 获取新闻顶部标题
	 * @return
	 */
	public static String showNewsTitleBar(Context context){
		// A few specific INDUSTRY_ID values get their own news title, two of them as literal
		// strings instead of resources; any other id falls through to the default title_news_index
		// resource.
		if(Constant.INDUSTRY_ID == 85){
			return context.getString(R.string.title_news_index_zaijiangshan);
		}else if(Constant.INDUSTRY_ID == 126){
			return context.getString(R.string.home_city_news_day);
		}else if(Constant.INDUSTRY_ID == 92){
			return "城事";
		}else if(Constant.INDUSTRY_ID == 825){
			return "炎陵头条";
		}
		return context.getString(R.string.title_news_index);
	}

	/**
	 * 大众webview操作,只有一个左返回操作
	 *
	 * @param centreTitle
	 *            中间标题文本
	 */
	public static PublicTitleBarBuilder showWebViewTitleBar(Activity a,
			String centreTitle) {
        // Web pages get the plain back-plus-title bar; no container is passed, so the
        // Activity-only builder constructor is used.
        return showPublicCommTitleBar(a,centreTitle);
	}

	/**
	 * 外卖订单详情的公共头部,只有中间标题+左边返回
	 *
	 * @param a
	 *            Activity上下文
	 * @return
	 */
	public static PublicTitleBarBuilder showTakeAwayOrderDetailsBar(Activity a, RelativeLayout viewGroup) {
		// Passes the given container, so the bar is built inside viewGroup with the order-details
		// title.
		return showPublicCommTitleBar(a,viewGroup,a.getString(R.string.takeaway_order_details_title));
	}

	/**
	 * 外卖订单详情可取消状态的公共头部
	 */
	public static PublicTitleBarBuilder showTakeAwayOrderDetailsRightTitleBar(Activity a,RelativeLayout viewGroup){
		// Same title plus a right-hand "取消订单" text action, for orders that can still be cancelled.
		return showPublicCommOperatorColorTitleBar(a,viewGroup,a.getString(R.string.takeaway_order_details_title), "取消订单",mDefColor);
	}

	/**
	 * 显示外卖订单显示“订单”文本顶部标题
	 *
	 */
	public static String showTakeawayOrderlistTitleBar() {
		// Industry 377 labels the list "进货订单"; every other industry gets "外卖订单".
		if(Constant.INDUSTRY_ID==377)
			return "进货订单";
		return "外卖订单";
	}

	/**
	 * 订单管理 - 拣货员 - 进货订单 - 订单详情
	 * @param a
	 * @return
	 */
	public static PublicTitleBarBuilder showOrderListDetailsTitleBar(Activity a){
		// Order detail with a cancel action; the cancelled-order variant below drops the right
		// text and keeps only title and back.
		return showPublicCommOperatorColorTitleBar(a,"订单详情", "取消订单",mDefColor);
	}
	/**
	 * 订单管理 - 拣货员 - 进货订单(已取消) - 订单详情
	 * @param a
	 * @return
	 */
	public static PublicTitleBarBuilder showOrderListCancelTitleBar(Activity a){
		return showPublicCommTitleBar(a,"订单详情");
	}

    /**
     * 公共头部操作背景颜色操作文本顶部标题栏,只有中间标题+左边返回+右边操作按钮事件
     * @param a
     * @param centreTitle
     * @return
     */
    public static PublicTitleBarBuilder showPublicCommOperatorColorTitleBar(Activity a,String centreTitle,String rightTitle,int optionColor) {
        // Chain order: centre title, then back icon, then right text switched on by
        // setIsShowRightText(true) and given its text, with buildCentreText last.
        PublicTitleBarBuilder titlebar = new PublicTitleBarBuilder(a);
        titlebar.setCentreTitleString(centreTitle)
                .setLeftImgDrawable(SkinUtils.getInstance().getTopBackIcon())
				.setIsShowRightText(true)
                .setRightTextString(rightTitle)
				.buildCentreText();
        return titlebar;
    }

    /**
     * 公共头部操作背景颜色操作文本顶部标题栏,只有中间标题+左边返回+右边操作按钮事件
     * @param a
     * @param viewGroup
     * @param centreTitle
     * @return
     */
    public static PublicTitleBarBuilder showPublicCommOperatorColorTitleBar(Activity a,RelativeLayout viewGroup,String centreTitle,String rightTitle,int optionColor) {
        // Same chain as the overload above, but the builder is created inside viewGroup.
        PublicTitleBarBuilder titlebar = new PublicTitleBarBuilder(a,viewGroup);
        titlebar.setCentreTitleString(centreTitle)
                .setLeftImgDrawable(SkinUtils.getInstance().getTopBackIcon())
				.setIsShowRightText(true)
                .setRightTextString(rightTitle)
				.buildCentreText();
        return titlebar;
    }

	/**
	 * 公共头部,只有中间标题+左边返回+右边操作按钮事件
	 * @param a
	 * @param centreTitle
	 * @param drawable,右边操作drawable
	 * @return
	 */
	public static PublicTitleBarBuilder showPublicCommOperatorTitleBar(Activity a,String centreTitle,Drawable drawable) {
		// The right side shows the caller's drawable instead of text, and setIsShowRightText is
		// not called.
		PublicTitleBarBuilder titlebar = new PublicTitleBarBuilder(a);
		titlebar.setCentreTitleString(centreTitle)
				.setLeftImgDrawable(SkinUtils.getInstance().getTopBackIcon())
				.setRightImgDrawable(drawable)
				.buildCentreText();
		return titlebar;
	}

	/**
	 * 公共头部,只有中间标题+左边返回+右边操作按钮事件
	 * @param a
	 * @param viewGroup
	 * @param centreTitle
	 * @param drawable,右边操作drawable
	 * @return
	 */
	public static PublicTitleBarBuilder showPublicCommOperatorTitleBar(Activity a,RelativeLayout viewGroup, String centreTitle , Drawable drawable) {
		PublicTitleBarBuilder titlebar = new PublicTitleBarBuilder(a,viewGroup);
		titlebar.setCentreTitleString(centreTitle)
				.setLeftImgDrawable(SkinUtils.getInstance().getTopBackIcon())
				.setRightImgDrawable(drawable)
				.buildCentreText();
		return titlebar;
	}

	/**
	 * 公共头部,只有中间标题+左边返回事件
	 * @param a
	 * @param centreTitle
	 * @return
	 */
	public static PublicTitleBarBuilder showPublicCommTitleBar(Activity a,String centreTitle) {
		// Smallest variant, with title and back icon only; showWebViewTitleBar and
		// showOrderListCancelTitleBar delegate here.
		PublicTitleBarBuilder titlebar = new PublicTitleBarBuilder(a);
		titlebar.setCentreTitleString(centreTitle)
				.setLeftImgDrawable(SkinUtils.getInstance().getTopBackIcon()).buildCentreText();
		return titlebar;
	}
	/**
	 * 公共头部,只有中间标题+左边返回事件
	 * @param a
	 * @param viewGroup
	 * @param centreTitle
	 * @return
	 */
	public static PublicTitleBarBuilder showPublicCommTitleBar(Activity a,RelativeLayout viewGroup , String centreTitle) {
		// ViewGroup overload of the minimal bar, used by showTakeAwayOrderDetailsBar.
		PublicTitleBarBuilder titlebar = new PublicTitleBarBuilder(a,viewGroup);
		titlebar.setCentreTitleString(centreTitle)
				.setLeftImgDrawable(SkinUtils.getInstance().getTopBackIcon()).buildCentreText();
		return titlebar;
	}
}
