/*
 * Displays one order-showing comment, passed in as a serialized OneShoppingCommentBean, and offers
 * a share menu and a calculation-details page. setRootView inflates the layout and binds the view
 * fields, and initData reads the bean from the intent. initWidget then fills the title bar and
 * every view from that bean. The right title icon opens a menu whose message item shows msgNumber,
 * which onMessageNumberLisener keeps current. The bound detail row calls onDeatilClick to open a
 * web page for the product and term, and onDestroy releases the bindings.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.ForumImgGridViewAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.oneshopping.OneShoppingCommentBean;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

public class OneShoppingCommentDetailActivity extends BaseTitleBarActivity{
	/**
	 * Intent extra key holding the Serializable bean this screen shows.
	 */
	public static final String KEY_OBJ = "KEY_OBJ";
	private OneShoppingCommentBean bean;
	private BitmapManager bpmanager;
	/**
	 * These package-private fields are assigned by OneShoppingCommentDetailActivity_ViewBinding
	 * during bind and set back to null by its unbind.
	 */
	CircleImageView headIV;
	TextView publishTimeTV;
	TextView prodNameTV;

	TextView buyCountTV;
	TextView endTimeTV;
	TextView termNoTV;
	LinearLayout termNoLY;
	TextView commentInfoTV;
	IGridView imgGridView;
	ScrollView mainScrollView;
	UserPerInfoView mUserInfo_ly;

	private Unbinder mUnbinder;

	/**
	 * Last unread count reported to onMessageNumberLisener, copied into the message menu item each
	 * time the menu opens.
	 */
	private int msgNumber = 0;

	public OneShoppingCommentDetailActivity(){
		// The bitmap manager is obtained at construction, so it is ready before showdetail loads
		// the avatar.
		bpmanager = BitmapManager.get();
	}
	@Override
	public void setRootView() {
		setContentView(R.layout.oneshop_activity_comment_detail);
		// Binding must follow setContentView, because every bound view is looked up as required
		// and a missing one throws.
		mUnbinder = ButterKnife.bind(this);
	}
	@Override
	public void initData() {
		super.initData();
		bean = (OneShoppingCommentBean)getIntent().getSerializableExtra(KEY_OBJ);
	}
	@Override
	public void initWidget() {
		initTitleBar();
		initViews();
	}
	/**设置标题栏*/
	private void initTitleBar(){
		setTitle(getResources().getString(R.string.oneshopping_show_order_details_title));
		setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
		setmOnRightClickListener(new BaseTitleBarActivity.OnTitleBarRightClickListener() {

			@Override
			public void onClick(View v) {
				showMoreItem(v);
			}
		});
	}

	@Override
	public void onMessageNumberLisener(int currentNum) {
		msgNumber = currentNum;
		// Any positive count shows the badge on the right icon; zero or a negative count hides it.
		if (currentNum>0){
			showRightMsgNum(true);
		}else {
			showRightMsgNum(false);
		}
	}

	/**
	 * 显示菜单
	 */
	private void showMoreItem(View v) {
		List<OMenuItem> mMenuList = new ArrayList<>();

		mMenuList.add(MenuUtils.getMenuItem(1002));
		OMenuItem msgItem = MenuUtils.getMenuItem(1003);
		// A fresh item gets the count on every open, so the menu reflects the number at the moment
		// it appears.
		msgItem.setMsgNumber(msgNumber);
		mMenuList.add(msgItem);


		TopNavMenuWindow manager = new TopNavMenuWindow(this, mMenuList, new MenuItemClickCallBack() {
            @Override
			public boolean onCallBack(OMenuItem item, int postion) {
				return false;
			}
		});
		manager.setmShareObj(getShareObj());
		manager.showPopupwindow(v);
	}
	/**
	 * 分享对象
     */
	private ShareObj getShareObj(){
		// Builds the same title format as the list screen, for example "(第12期)X的晒单". Returns null
		// when no bean came with the intent.
		ShareObj obj = null;
		if(bean != null){
			obj = new ShareObj();
			String logoUrl = null;
			List<String> thb_picturesList = bean.getThb_pictures();
			if (thb_picturesList != null && !thb_picturesList.isEmpty()) {
				logoUrl = thb_picturesList.get(0);
			}
			obj.setTitle("(第" + bean.getTerm_no() + "期)" + bean.getProd_name() + "的晒单");
			obj.setContent(bean.getContent());
			obj.setImgUrl(logoUrl);
			obj.setShareType(10);
			obj.setShareId(String.valueOf(bean.getProd_id()));
			obj.setShareUrl(bean.getShare_url());
		}

		return obj;
	}
	
	/**初始化页面控件*/
	private void initViews() {
		showdetail();
	}
	
	/**显示晒单详情*/
	private void showdetail(){
		// With no bean, every view keeps its layout defaults and no click handlers are set.
		if(bean!=null){
			bpmanager.display(headIV, bean.getHeadimage());
			publishTimeTV.setText(bean.getTime());
			prodNameTV.setText("(第"+bean.getTerm_no()+"期)"+bean.getProd_name());
			buyCountTV.setText(Html.fromHtml(Util.jointStrColor("本期购买:", bean.getBuy_count()+"", "人次",getResources().getColor(
					R.color.light_blue))));
			endTimeTV.setText("揭晓时间: "+bean.getEnd_time());
			termNoTV.setText("中奖号码: "+bean.getOpen_number());
			commentInfoTV.setText(bean.getContent());
			// Mask 15 is Linkify.ALL, which turns web addresses, email addresses, phone numbers
			// and map addresses in the content into links.
			Linkify.addLinks(commentInfoTV,15);
			//点击头像
			headIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ForumMyHomePageActivity.launchActivity(mContext,
							bean.getUserid());
				}
			});
			mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(bean
					.getNickname()));
			mUserInfo_ly.setLevelMt(bean.mtitle);
			mUserInfo_ly.setLevelValue(bean.level + "");
			// lc is prefixed with '#' to form the color string passed to Color.parseColor.
			mUserInfo_ly.setColor(Color.parseColor("#" + bean.lc));
			mUserInfo_ly.setMedalPicture(bean.getMedal_pic());
			mUserInfo_ly.mNickNameTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ForumMyHomePageActivity.launchActivity(mContext, bean.getUserid());
				}
			});
			// Pictures are sized to the screen width minus 20dp at a 20:13 ratio. For example, a
			// width of 1060px gives 1060*13/20 = 689px, and integer division drops any fraction.
			int imgWidth = DensityUtils.getScreenW(OneShoppingCommentDetailActivity.this) - DensityUtils.dip2px(this,20);
			int imgHeight = imgWidth*13/20;
			BitmapParam param = new BitmapParam(imgWidth, imgHeight);
			ForumImgGridViewAdapter adater = new ForumImgGridViewAdapter(OneShoppingCommentDetailActivity.this, bean.getPictures(), true, param);
			adater.setTrueImages(bean.getPictures());
			imgGridView.setAdapter(adater);
			
			 // After 300 ms the scroll view is moved back to the top. The null check covers the
			 // runnable firing after unbind has cleared mainScrollView.
			 new Handler().postDelayed(new Runnable(){    
			      public void run() {
			    	  if (null!=mainScrollView) {
			    		  mainScrollView.scrollTo(0,0);
					}
			    	 
			   } }, 300);
		}
	}
	
	/**计算规则*/
	public void onDeatilClick(){
		// Reached through the debounced click listener that the binding puts on termNoLY.
		showCaluteDetail();
	}
	
	private void showCaluteDetail(){
		if(bean!=null){
			Bundle bundle = new Bundle();
			// The page address is built from the public app id plus the bean's product and term
			// ids; with no bean, nothing opens.
			bundle.putString("uri_key", WebSiteUtils.getOneshopComputeSite(AppConfig.PUBLIC_APPID, bean.getProd_id(), bean.getTerm_id()));
			bundle.putString("name", getResources().getString(
					R.string.oneshopping_calculate_details_text));
			bundle.putBoolean("shareflag", false);
			showActivity(OneShoppingCommentDetailActivity.this, WebViewActivity.class, bundle);
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unbind may run only once per bind; a second call throws IllegalStateException.
		mUnbinder.unbind();
	}
	
	

}
