/*
 * Full-screen filter for merchant-map mode, with a grid of shop categories, an "all" cell for
 * categories and a grid of business areas. While the panel is open, picks change only the working
 * ids temTypeId and temSqId. The complete button copies them into typeId and sqId and reports them
 * through OnItemTypeClickListener. show() restores the working ids from the confirmed ones and
 * re-checks both grids, so edits closed without completing are dropped. Every close path slides
 * the panel out before dismissing.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.FindMerchantTypeAdapter;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.home.AppShopCategoryEntity;
import com.melritra.zailuliang.view.MyGridView;

import java.util.List;

/**
 * 商家地图模式筛选商家类型
 */
public class MerchantTypeScreenWindow extends Dialog implements View.OnClickListener{

	private Context mContext;
	private RelativeLayout screenTypeLayout;
	private RelativeLayout screenTypeWindowLayout;
	private TextView allScreenTv;
	private TextView cancelTv;
	private MyGridView typeScreenGv;
	private MyGridView shoprangeScreenGv;
	private FindMerchantTypeAdapter merchantTypeAdapter;
	private FindMerchantTypeAdapter sqTypeAdapter;
	private OnItemTypeClickListener itemTypeListener;
	private TextView screenCompleteTv;
	private TextView screenResetTv;
	private List<AppShopCategoryEntity> shopCategoryEntityList;
	private List<AppShopCategoryEntity> shopSqEntityList;
	/**
	 * Confirmed category and area ids; they change only when complete is pressed with a listener
	 * set.
	 */
	private int typeId;
	private int sqId;
	/**
	 * Working ids edited by the grids, reset and "all"; a category id of 0 means "all".
	 */
	private int temTypeId;
	private int temSqId;


	public MerchantTypeScreenWindow(Context context, List<AppShopCategoryEntity> shopCategoryEntityList, List<AppShopCategoryEntity> shopSqEntityList, int typeId, int sqId) {
		super(context,R.style.red_dialog);
		this.mContext=context;
		this.shopCategoryEntityList=shopCategoryEntityList;
		this.shopSqEntityList=shopSqEntityList;
		this.typeId=typeId;
		this.sqId=sqId;
		this.temTypeId=typeId;
		this.temSqId=sqId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_dialog_screentype_layout);

		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		// The window fills the screen so the outer screen_type_layout covers it; a tap there
		// closes through onClick, since outside-touch cancel is turned off.
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height =WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);

		//按对话框以外的地方不起作用
		setCanceledOnTouchOutside(false);

		//设置对于最左边的TextView宽度
		WindowManager wm= (window).getWindowManager();  
		DisplayMetrics lDisplayMetrics = new DisplayMetrics(); 
		wm.getDefaultDisplay().getMetrics(lDisplayMetrics);  
		int windowW=lDisplayMetrics.widthPixels;
		// Starting width of the "all" cell is a third of the window minus 20dp, for example 1080 /
		// 3 - 60 = 300 at density 3; the posted runnable below may replace it.
		int allTextW=windowW/3-DensityUtils.dip2px(mContext, 20);

		screenTypeLayout=(RelativeLayout) findViewById(R.id.screen_type_layout);
		screenTypeWindowLayout=(RelativeLayout) findViewById(R.id.screen_type_window_layout);
		cancelTv=(TextView) findViewById(R.id.cancel_tv);

		allScreenTv=(TextView) findViewById(R.id.all_screen_tv);
		typeScreenGv=(MyGridView) findViewById(R.id.type_screen_gv);
		shoprangeScreenGv=(MyGridView) findViewById(R.id.shoprange_screen_gv);

		screenCompleteTv=(TextView) findViewById(R.id.screen_complete_tv);
		screenResetTv=(TextView) findViewById(R.id.screen_reset_tv);

		allScreenTv.getLayoutParams().width=allTextW;
		screenTypeLayout.setOnClickListener(this);
		cancelTv.setOnClickListener(this);
		allScreenTv.setOnClickListener(this);
		screenCompleteTv.setOnClickListener(this);
		screenResetTv.setOnClickListener(this);


		merchantTypeAdapter=new FindMerchantTypeAdapter(mContext, shopCategoryEntityList);
		typeScreenGv.setAdapter(merchantTypeAdapter);

		typeScreenGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Picking a category changes only the working id and unhighlights "all"; nothing
				// is reported until complete.
				merchantTypeAdapter.setCheckPosition(position);
				temTypeId=shopCategoryEntityList.get(position).getId();

				allScreenTv.setBackgroundResource(R.drawable.merchant_type_item_normal_shape);
				allScreenTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
			}
		});

		sqTypeAdapter=new FindMerchantTypeAdapter(mContext, shopSqEntityList);
		shoprangeScreenGv.setAdapter(sqTypeAdapter);
		shoprangeScreenGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				sqTypeAdapter.setCheckPosition(position);
				// Area picks likewise change only temSqId.
				temSqId=shopSqEntityList.get(position).getId();

			}
		});
		resetSQPosition();

		// Posted so it runs after layout, when grid children have widths; with no children, the
		// third-of-window width stays.
		getWindow().getDecorView().post(new Runnable() {

			@Override
			public void run() {
				if(typeScreenGv.getChildCount()>0){
					allScreenTv.getLayoutParams().width=typeScreenGv.getChildAt(0).getWidth();
					allScreenTv.requestLayout();
				}


			}
		});

		setAllTypeStyle();
	}

	private void setAllTypeStyle(){
		// "All" is shown selected exactly when the working category id is 0.
		if(temTypeId==0){
			allScreenTv.setBackgroundResource(R.drawable.merchant_type_item_pressed_shape);
			allScreenTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
		}else{
			allScreenTv.setBackgroundResource(R.drawable.merchant_type_item_normal_shape);
			allScreenTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.screen_complete_tv:

			// With no listener, the working ids are not committed, and the next show() brings back
			// the previous confirmed ids.
			if(itemTypeListener!=null){
				typeId=temTypeId;
				sqId=temSqId;
				itemTypeListener.onTypeListener(typeId, sqId);
			}
			dismissWindow();
			break;
		case R.id.screen_reset_tv:

			// Reset clears both working ids; resetSQPosition then checks the first area and
			// restyles "all" as selected.
			temTypeId=0;
			temSqId=0;
			merchantTypeAdapter.setCheckPosition(-1);
			resetSQPosition();

			break;
		case R.id.all_screen_tv:
			
			// Only the category is cleared here; the area pick is kept.
			temTypeId=0;
			setAllTypeStyle();
			merchantTypeAdapter.setCheckPosition(-1);
		
			break;
		case R.id.cancel_tv:
		// A tap on the background outside the panel counts as cancel.
		case R.id.screen_type_layout:
			dismissWindow();
			break;
		}
	}

	/**
	 * 初始化商圈position
	 */
	private void resetSQPosition(){

		// Business-area id 0 checks the first area entry. A non-zero area id checks its matching
		// entry. Type id 0 clears the category check; any other type id missing from the list
		// leaves the category check unchanged.
		if(shopSqEntityList!=null&&shopSqEntityList.size()>0&&temSqId==0){
			sqTypeAdapter.setCheckPosition(0);
		}else if(shopSqEntityList!=null){
			for (int i = 0; i < shopSqEntityList.size(); i++) {
				if(temSqId==shopSqEntityList.get(i).getId()){
					sqTypeAdapter.setCheckPosition(i);
					break;
				}
			}
		}

		if(shopCategoryEntityList!=null){
			if(temTypeId==0){
				merchantTypeAdapter.setCheckPosition(-1);
			}
			for (int i = 0; i < shopCategoryEntityList.size(); i++) {
				if(temTypeId==shopCategoryEntityList.get(i).getId()){
					merchantTypeAdapter.setCheckPosition(i);
					break;
				}
			}
		}

		setAllTypeStyle();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	private void dismissWindow() {

		// The slide-out plays on the inner panel, and dismiss is posted to the message queue so it
		// runs after the animation-end callback returns.
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_out);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				new Handler().postDelayed(new Runnable(){
					public void run() {
						dismiss();
					}
				}, 1);
			}
		});

		screenTypeWindowLayout.startAnimation(animation);
	}

	@Override
	public void onBackPressed() {
		// The back key also slides the panel out instead of closing at once.
		dismissWindow();
	}

	@Override
	public void show() {
		// super.show() must come first: on the first show it runs onCreate, which creates the
		// adapters that resetSQPosition uses.
		super.show();
		// Throws away any unconfirmed picks from the last time the panel was open.
		temTypeId=typeId;
		temSqId=sqId;

		resetSQPosition();

		screenTypeWindowLayout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in));
	}

	/**
	 * (设置select item中item的点击)
	 * @param itemListener
	 */
	public void setOnItemClickListener(OnItemTypeClickListener itemListener){
		this.itemTypeListener=itemListener;
	}

	/**
	 * Receives the confirmed category id (0 means all) and the business-area id.
	 */
	public interface OnItemTypeClickListener {
		public abstract void onTypeListener(int typeId,int sqId);
	}
}
