/*
 * Page indicator row in which each mark is a pill twice as wide as tall: addIndicator rebuilds one
 * view per page, and setSelPosition gives the matching index the selected background. Sizes scale
 * with the application screen width against a 1080px reference using integer math.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

/**
 * Description : 招聘关于我们轮播指示器
 */
public class RecruitServicePagerIndicator extends LinearLayout{



	private Context mContext;




	public RecruitServicePagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context ;
		init();
	}

	private void init(){
		setGravity(Gravity.CENTER);
		// HORIZONTAL is LinearLayout's constant, reached here through another subclass.
		setOrientation(PageIndicatorView.HORIZONTAL);
	}


	/**
	 * 添加指示器
	 * @param pager
	 */
	public void addIndicator(int pager){
		removeAllViews();//清空内容
		// On a 1080px screen each mark is 30x15px with 10px side margins.
		int height = BaseApplication.mScreenW * 15 / 1080;//高度固定
		int margin = BaseApplication.mScreenW * 10 / 1080;//间距固定
		for (int i = 0; i < pager; i++) {
			View view = new View(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height*2, height);
			params.setMargins(margin, 0, margin, 0);
			view.setLayoutParams(params);
			view.setBackgroundResource(R.drawable.recruit_service_shap_unsel);
			this.addView(view);
		}
	}

	/**
	 * 设置选中位置
	 * @param position
	 */
	public void setSelPosition(int position){
		// An out-of-range position leaves every mark unselected.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if(position == i){
				child.setBackgroundResource(R.drawable.recruit_service_shape_sel);
			}else{
				child.setBackgroundResource(R.drawable.recruit_service_shap_unsel);
			}
		}
	}

}
