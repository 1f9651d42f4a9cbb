/*
 * Provides a home section header that shows either a text title with a description and a colored
 * tip marker, or an image title loaded from a URL, plus an optional more button. setTitle hides
 * the image and shows the text row, and setTitleIcon does the reverse, so whichever was called
 * last decides which one is visible. A click anywhere on the header goes to the registered
 * MoreCallBack, if one is set.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

public class HomeModularTitlerView extends LinearLayout{

	private Context mContext;
	private View mView;
	private LayoutInflater layoutInflater;
	private ImageView mHomeBrImg;
	private TextView mHomeBrName, mHomeBrDis;
	private TextView mHomeBrMoreLabel;
	private View mHomeBrMoreBtn;
	private MoreCallBack moreClickCallBack;
	private View mHomeBrTips;
	private View mHomeBrRl;

	public HomeModularTitlerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init(){
		layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout to this view and returns this view,
		// so mView and this are the same object and the listener below covers the whole header,
		// not only the more button.
		mView = layoutInflater.inflate(R.layout.home_modular_titler_view, this);
		mHomeBrImg = (ImageView) mView.findViewById(R.id.home_br_img);
		mHomeBrMoreLabel = (TextView) mView.findViewById(R.id.home_br_more);
		mHomeBrMoreBtn = mView.findViewById(R.id.home_br_more_btn);
		mHomeBrRl = mView.findViewById(R.id.home_br_Rl);
		mHomeBrTips = mView.findViewById(R.id.home_br_tips);
		mHomeBrName = (TextView) mView.findViewById(R.id.home_br_name);
		mHomeBrDis = (TextView) mView.findViewById(R.id.home_br_dis);
		mView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks that arrive before setMoreClickCallBack, or after it was given null, are
				// ignored.
				if(moreClickCallBack !=null)
					moreClickCallBack.onClick();
			}
		});
		initData();
	}

	private void initData() {
	}
	
	public void setTitleTipColor(int color){
		// The 2dp value is converted to pixels once and passed as the last four arguments, next to
		// the color and the four zeros.
		float radii = DensityUtils.dip2px(mContext, 2);
		GradientDrawable shadowDrawable = GradientDrawableUtils.getRectangleShapDrawable(color, 0, 0, 0, 0, radii, radii, radii, radii);
		mHomeBrTips.setBackground(shadowDrawable);
	}
	
	public void setTitle(String title){
		mHomeBrName.setText(title);
		mHomeBrImg.setVisibility(View.GONE);
		mHomeBrRl.setVisibility(View.VISIBLE);
	}

	/**
	 * 描述
	 * @param dis
	 */
	public void setDescription(String dis){
		mHomeBrDis.setText(dis);
	}

	/**
	 * 标题图标
	 * @param url
	 */
	public void setTitleIcon(String url){
		mHomeBrImg.setVisibility(View.VISIBLE);
		mHomeBrRl.setVisibility(View.GONE);
		// The size follows screen width: on a 1080-pixel screen the width is 583 (1080 × 0.54,
		// truncated) and the height is 116 (583 × 0.20), a 5:1 box.
		int homeModularTitleW = (int) (BaseApplication.getInstance().mScreenW * 0.54f);
		int homeModularTitleH = (int) (homeModularTitleW * 0.20f);
		mHomeBrImg.getLayoutParams().width = homeModularTitleW;
		mHomeBrImg.getLayoutParams().height = homeModularTitleH;
		BitmapManager.get().displayWithNoLoadBitmap(mHomeBrImg, url);
	}

	public void setTitleIcon(String url, int width, int height){
		mHomeBrImg.setVisibility(View.VISIBLE);
		mHomeBrRl.setVisibility(View.GONE);
		// The given sizes are written straight into the image's existing layout params, so they
		// are pixels and replace the screen-based sizing of the one-argument form.
		mHomeBrImg.getLayoutParams().width = width;
		mHomeBrImg.getLayoutParams().height = height;
		BitmapManager.get().displayWithNoLoadBitmap(mHomeBrImg, url);
	}
	
	/**
	 * 更多按钮点击事件
	 * @param callBack
	 */
	public void setMoreClickCallBack(MoreCallBack callBack){
		this.moreClickCallBack = callBack;
	}
	
	/**
	 * 显示更多按钮
	 */
	public void showMoreBtn() {
		mHomeBrMoreBtn.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示标题前红点
	 */
	public void showTips() {
		mHomeBrTips.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏标题前红点
	 */
	public void hideTips() {
		mHomeBrTips.setVisibility(View.GONE);
	}
	
	/**
	 * 隐藏更多按钮
	 */
	public void hideMoreBtn() {
		mHomeBrMoreBtn.setVisibility(View.GONE);
	}
	
	public interface MoreCallBack{
		public void onClick();
	}
}
