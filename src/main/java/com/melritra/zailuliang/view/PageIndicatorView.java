/*
 * Row of dot indicators for a pager: addIndicator or pageModeIndicator rebuilds the row with one
 * dot per page, and setSelPosition gives the selected background to the dot at one index. Dot size
 * and spacing scale with screen width against a 1080px reference.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;

/**
 * Description : 页面状态标示器
 */
public class PageIndicatorView extends LinearLayout{

	private LayoutInflater layoutInflater;
	private Context mContext;
	private int style; //风格


	/**
	 * Screen width in pixels, read once in init and used only by addIndicator.
	 */
	private int mScreenW;
	private int mHeight; 	//高度
	private int mMargins; 	//间距
	public PageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context ;
		init();
	}

	private void init(){
		layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setGravity(Gravity.CENTER);
		setOrientation(PageIndicatorView.HORIZONTAL);
		mScreenW = DensityUtils.getScreenW(mContext);
	}

	public void addIndicator(int pager){
		// Old dots are removed first, so repeated calls replace the row instead of appending; a
		// pager of 0 leaves it empty.
		this.removeAllViews();
		// Float division keeps the fraction until the cast; on a 1080px screen each dot is 20px
		// square with 10px margins on each side, so neighbouring dots sit 20px apart.
		mHeight = (int)(mScreenW * 20 / 1080f);
		mMargins= (int)(mScreenW * 10 / 1080f);
		for (int i = 0;i < pager;i++){
			View view = new View(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mHeight,mHeight);
			params.setMargins(mMargins,0,mMargins,0);
			view.setLayoutParams(params);
			view.setBackgroundResource(R.drawable.pagerintor_shap_oval_unsel);
			addView(view);
		}
	}

	/**
	 * 双页轮播指示器
	 * @param pager
	 */
	public void pageModeIndicator(int pager){
		removeAllViews();//清空内容
		// Integer math on the application-wide width truncates; on a 720px screen height is
		// 720*14/1080 = 9 and margin 720*7/1080 = 4.
		int height = BaseApplication.mScreenW* 14 / 1080;//高度固定
		int margin = BaseApplication.mScreenW* 7 / 1080;//间距固定
		for (int i = 0; i < pager; i++) {
			View view = new View(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, height);
			params.setMargins(margin, 0, margin, 0);
			view.setLayoutParams(params);
			view.setBackgroundResource(R.drawable.pagerintor_shap_oval_unsel);
			this.addView(view);
		}
	}

	/**
	 * 设置选中位置
	 * @param position
	 */
	public void setSelPosition(int position){
		// A position outside 0 to childCount-1 leaves every dot unselected.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if(position == i){
				child.setBackgroundResource(R.drawable.pagerintor_shap_oval_sel);
			}else{
				child.setBackgroundResource(R.drawable.pagerintor_shap_oval_unsel);
			}
		}
	}

	public interface NoDataClickCallBack {
		void onclick();
	}

	public interface FarlureClickCallBack {
		void onclick();
	}
}
