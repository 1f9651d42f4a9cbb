/*
 * Sets up an Android title bar held in a RelativeLayout. Chained setters store icons, colors,
 * backgrounds, title text and click listeners in fields, and buildCentreText or buildCentreSearch
 * then looks up child views by id and applies them. Int fields use -1 and Drawable fields use null
 * to mean not set. A setter changes the screen only if a build method runs after it, but the click
 * handlers read the listener fields at click time, so listeners may be set after building. Methods
 * such as updateTitleTxt, setRightTxtIsShow, showMsgNum and hideMsg change views directly and need
 * no build.
 */
package com.melritra.zailuliang.view.titlebar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

public class PublicTitleBarBuilder {

	private OnLeftClickListener mOnLeftClickListener;
	private OnCenterClickListener mOnCenterClickListener;
	private OnRightClickListener mOnRightClickListener;

	/**
	 * Marks right text that was never set: buildCentreText leaves the right TextView untouched
	 * while mRightBtnString still equals this value.
	 */
	private static final String DEFAULT_NULL_CHARACTER = "ERROR NULL";

	private Activity mActivity;
	/**
	 * Each int resource field below starts at -1 and is applied only when greater than -1.
	 */
	private int mLeftImgResource = -1;

	private Drawable mLeftImgDrawable = null;
	private int mRightImgTxtResource = -1;
	private Drawable mRightImgDrawable = null;
	private int mCentreTxtResource = -1;
	private int mCentreTxtImgReource = -1;
	private Drawable mCentreTxtImgDrawbale = null;

	private int mTitleBarBgColorResource = -1;

	private int mTitleBarBgImgResource = -1;

	private int mCentreBgResource = -1;
	private Drawable mCentreBgDrawable = null;

	/**
	 * The constructor replaces this default with the app_name string.
	 */
	private String mCentreTitleString = " ";

	private String mRightBtnString = DEFAULT_NULL_CHARACTER;

	/**
	 * When false, neither build method attaches a click listener to the right views.
	 */
	private boolean isRightClick;
	private boolean isShowRightNumber;

	/**
	 * In buildCentreText, true shows the right TextView and false shows the right ImageView.
	 */
	private boolean isShowRightText;

	private RelativeLayout mTittleBar;


	/**
	 * The layout must contain the child ids used below, because every view method casts and uses
	 * findViewById results without a null check.
	 */
	public PublicTitleBarBuilder(Activity mActivity, RelativeLayout tittle) {
		isRightClick = true;
		isShowRightNumber = false;
		isShowRightText = false;
		this.mActivity = mActivity;
		this.mTittleBar = tittle;
		this.mCentreTitleString = mActivity.getResources().getString(R.string.app_name);
	}

	/**
	 * Finds the bar in the activity's content view, so it must be called after the activity has
	 * set that view.
	 */
	public PublicTitleBarBuilder(Activity mActivity) {
		this(mActivity, (RelativeLayout) mActivity.findViewById(R.id.public_title_bar_layout));
		this.mActivity = mActivity;
	}
	/**
	 * Passing true makes the right text GONE and passing false makes it VISIBLE.
	 */
	public void setRightTxtIsShow(boolean isShow){
		TextView rightbtn = (TextView)mTittleBar.findViewById(R.id.tv_right);
		if(isShow){
			rightbtn.setVisibility(View.GONE);
		}else{
			rightbtn.setVisibility(View.VISIBLE);
		}
	}

	public void setUpdateRightTxt(String txt){
		TextView rightbtn = (TextView)mTittleBar.findViewById(R.id.tv_right);
		rightbtn.setText(txt);
	}
	public void updateTitleTxt(String txt){
		TextView titleTxt = (TextView)mTittleBar.findViewById(R.id.tv_center_title);
		titleTxt.setText(txt);
	}
	/**
	 * setCompoundDrawables draws using the drawable's own bounds, so the caller must set them
	 * first, as buildCentreSearch does for its icon.
	 */
	public void setTitleRightDrawable(Drawable drawable){
		TextView titletxt = (TextView)mTittleBar.findViewById(R.id.tv_center_title);
		titletxt.setCompoundDrawables(null, null, drawable, null);
	}

	public PublicTitleBarBuilder setLeftImgResource(int imgResource) {
		this.mLeftImgResource = imgResource;
		return this;
	}

	public PublicTitleBarBuilder setLeftImgDrawable(Drawable imgDrawable) {
		this.mLeftImgDrawable = imgDrawable;
		return this;
	}

	/**
	 * The id has two uses. buildCentreText reads it as a color state list for the right text when
	 * right text is shown, and otherwise as a drawable for the right image. buildCentreSearch
	 * always reads it as a drawable.
	 */
	public PublicTitleBarBuilder setRightImgTxtResource(int textImgResource) {
		this.mRightImgTxtResource = textImgResource;
		return this;
	}

	public PublicTitleBarBuilder setRightImgDrawable(Drawable textImgDrawable) {
		this.mRightImgDrawable = textImgDrawable;
		return this;
	}

	/**
	 * Stores a color state list resource id, which the build methods load with getColorStateList
	 * for the title text.
	 */
	public PublicTitleBarBuilder setCentreTextColor(int centreTxtResource) {
		this.mCentreTxtResource = centreTxtResource;
		return this;
	}

	public PublicTitleBarBuilder setCentreTextImgResource(int centreTxtImgResource) {
		this.mCentreTxtImgReource = centreTxtImgResource;
		return this;
	}

	public PublicTitleBarBuilder setCentreTextImgDrawable(Drawable centreTxtImgDrawable) {
		this.mCentreTxtImgDrawbale= centreTxtImgDrawable;
		return this;
	}

	public  PublicTitleBarBuilder setIsShowRightNumber(boolean isShowRightNumber){
		this.isShowRightNumber = isShowRightNumber;
		return this;
	}

	public PublicTitleBarBuilder setTitleBgColorResource(int colorResource) {
		this.mTitleBarBgColorResource = colorResource;
		return this;
	}

	public PublicTitleBarBuilder setTitleBgImgResource(int imgResource) {
		this.mTitleBarBgImgResource = imgResource;
		return this;
	}

	public PublicTitleBarBuilder setCentreBgResource(int bgResource) {
		this.mCentreBgResource = bgResource;
		return this;
	}

	public PublicTitleBarBuilder setCentreBgDraweable(Drawable bgDrawable) {
		this.mCentreBgDrawable = bgDrawable;
		return this;
	}


	/**
	 * Empty input, as judged by StringUtils.isEmpty, is stored as a single space, so a blank title
	 * is still written to the view.
	 */
	public PublicTitleBarBuilder setCentreTitleString(String title) {
		if(StringUtils.isEmpty(title)) {
			this.mCentreTitleString = " ";
		} else {
			this.mCentreTitleString = title;
		}
		return this;
	}

	public PublicTitleBarBuilder setIsShowRightText(boolean isShow){
		this.isShowRightText = isShow;
		return this;
	}

	/**
	 * Null or empty input becomes a single space. That no longer matches the sentinel, so
	 * buildCentreText shows a blank right text instead of skipping it.
	 */
	public PublicTitleBarBuilder setRightTextString(String btnString) {
		if(TextUtils.isEmpty(btnString)) {
			this.mRightBtnString = " ";
		} else {
			this.mRightBtnString = btnString;
		}
		return this;
	}

	/**
	 * Must be called before a build method, which reads the flag only once.
	 */
	public PublicTitleBarBuilder setRightClickAction(boolean tag){
		this.isRightClick = tag;
		return this;
	}

	public void setCentreBarTitle(String strtag){
		TextView txtview = (TextView)mTittleBar.findViewById(R.id.tv_center_title);
		txtview.setText(strtag);
	}
	/**
	 * When isshow is true, the badge becomes visible with a single space as its text. When false,
	 * nothing changes; hideMsg is what hides it.
	 */
	public void showMsgNum(boolean isshow ,int num){
		if(isshow){
			Button btn = (Button)mTittleBar.findViewById(R.id.short_msg_num);
			btn.setVisibility(View.VISIBLE);
			btn.setText(" ");
		}
	}
	public void hideMsg(){
		Button btn = (Button)mTittleBar.findViewById(R.id.short_msg_num);
		btn.setVisibility(View.GONE);
	}

	/**
	 * Builds the plain-title layout, reading every stored field once.
	 */
	public void buildCentreText(){
		TextView textTitle = (TextView)mTittleBar.findViewById(R.id.tv_center_title);
		ImageView left = (ImageView) mTittleBar.findViewById(R.id.iv_left);
		ImageView right = (ImageView) mTittleBar.findViewById(R.id.iv_right);
		TextView txtright = (TextView)mTittleBar.findViewById(R.id.tv_right);
		View lineview = mTittleBar.findViewById(R.id.topnav_line);
		// Theme colors go first so that any color given through a setter, applied later, overrides
		// them.
		ThemeColorUtils.setTopNavBgColor(mTittleBar, lineview);
		ThemeColorUtils.setTopNavTxtColor(txtright);
		ThemeColorUtils.setTopNavTxtColor(textTitle);
		// When both a resource id and a Drawable are set, the Drawable is applied second and wins.
		if(mLeftImgResource > -1){
			left.setImageDrawable(mActivity.getResources().getDrawable(mLeftImgResource));
		}
		if (mLeftImgDrawable != null) {
			left.setImageDrawable(mLeftImgDrawable);
		}
		if(isShowRightText){
			// Example: if setRightTextString was never called, the right text stays hidden even
			// with isShowRightText true; after setRightTextString("Save") it becomes visible with
			// "Save".
			if(!DEFAULT_NULL_CHARACTER.equals(mRightBtnString)) {
				txtright.setVisibility(View.VISIBLE);
				txtright.setText(mRightBtnString);
			}
			// Resets the theme color, and a set mRightImgTxtResource then replaces it as a color
			// state list.
			ThemeColorUtils.setTopNavTxtColor(txtright);

			if(mRightImgTxtResource > -1){
				txtright.setTextColor(mActivity.getResources().getColorStateList(mRightImgTxtResource));
			}
		}else{
			if(mRightImgTxtResource > -1){
				right.setVisibility(View.VISIBLE);
				right.setImageDrawable(mActivity.getResources().getDrawable(mRightImgTxtResource));
			}
			if (mRightImgDrawable != null) {
				right.setVisibility(View.VISIBLE);
				right.setImageDrawable(mRightImgDrawable);
			}
		}
		if(mCentreTxtResource > -1) {
			textTitle.setTextColor(mActivity.getResources().getColorStateList(mCentreTxtResource));
		}
		// A background image takes priority. With both an image id and a color id set, only the
		// image is used.
		if(mTitleBarBgImgResource > -1) {
			mTittleBar.setBackgroundResource(mTitleBarBgImgResource);
		} else {
			if(mTitleBarBgColorResource > -1 && mTitleBarBgImgResource == -1) {
				mTittleBar.setBackgroundColor(mActivity.getResources().getColor(mTitleBarBgColorResource));
			}
		}

		// Always written, so the app name shows unless setCentreTitleString supplied another
		// title.
		textTitle.setText(mCentreTitleString);
		textTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mOnCenterClickListener != null) {
					mOnCenterClickListener.onClick(view);
				}
			}
		});

		// With no left listener, tapping the left icon finishes the activity.
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mOnLeftClickListener != null) {
					mOnLeftClickListener.onClick(view);
				} else {
					mActivity.finish();
				}
			}
		});
		// The right image and the right text share the same right listener.
		if (isRightClick) {
			right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if(mOnRightClickListener != null) {
						mOnRightClickListener.onClick(view);
					}
				}
			});
			txtright.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if(mOnRightClickListener != null) {
						mOnRightClickListener.onClick(view);
					}
				}
			});
		}
	}

	/**
	 * Builds the search-box layout. Unlike buildCentreText, it applies no theme background, and
	 * the right image's visibility is left as the layout defines it.
	 */
	public void buildCentreSearch(){
		ImageView left = (ImageView) mTittleBar.findViewById(R.id.iv_left);
		ImageView right = (ImageView) mTittleBar.findViewById(R.id.iv_right);
		RelativeLayout centre = (RelativeLayout)mTittleBar.findViewById(R.id.search_lay);
		TextView tvcentre = (TextView)mTittleBar.findViewById(R.id.iv_center);
		if(mLeftImgResource > -1){
			left.setImageDrawable(mActivity.getResources().getDrawable(mLeftImgResource));
		}
		if (mLeftImgDrawable != null) {
			left.setImageDrawable(mLeftImgDrawable);
		}
		if(mRightImgTxtResource > -1) {
			right.setImageDrawable(mActivity.getResources().getDrawable(mRightImgTxtResource));
		}

		if(mRightImgDrawable != null){
			right.setImageDrawable(mRightImgDrawable);
		}
		ThemeColorUtils.setTopNavTxtColor(tvcentre);
		if(mCentreTxtResource > -1){
			tvcentre.setTextColor(mActivity.getResources().getColorStateList(mCentreTxtResource));
		}
		if(mCentreTxtImgReource > -1){
			Drawable drawable=mActivity.getResources().getDrawable(mCentreTxtImgReource);
			// Bounds taken from the drawable's minimum size are required, because
			// setCompoundDrawables draws nothing with empty bounds.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tvcentre.setCompoundDrawables(drawable,null,null,null);
		}
		if(mCentreTxtImgDrawbale != null){
			mCentreTxtImgDrawbale.setBounds(0, 0, mCentreTxtImgDrawbale.getMinimumWidth(), mCentreTxtImgDrawbale.getMinimumHeight());
			tvcentre.setCompoundDrawables(mCentreTxtImgDrawbale,null,null,null);
		}
		// Skipped when empty, which keeps whatever text the layout already holds.
		if(!TextUtils.isEmpty(mCentreTitleString)){
			tvcentre.setText(mCentreTitleString);
		}

		if(mTitleBarBgImgResource > -1){
			mTittleBar.setBackgroundResource(mTitleBarBgImgResource);
		}else {
			if (mTitleBarBgColorResource > -1 && mTitleBarBgImgResource == -1) {
				mTittleBar.setBackgroundColor(mActivity.getResources().getColor(mTitleBarBgColorResource));
			}
		}
		if(mCentreBgResource > -1){
			centre.setBackgroundResource(mCentreBgResource);
		}
		// Applied after the resource background, so a Drawable set through setCentreBgDraweable
		// wins.
		if(mCentreBgDrawable != null){
			centre.setBackgroundDrawable(mCentreBgDrawable);
		}
		// With no left listener set, the tap does nothing here, unlike buildCentreText, which
		// finishes the activity.
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnLeftClickListener != null) {
					mOnLeftClickListener.onClick(v);
				}
			}
		});
		if(isRightClick){
			right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mOnRightClickListener != null) {
						mOnRightClickListener.onClick(v);
					}
				}
			});
		}
		// The whole search_lay area, not just its text, reports center clicks.
		centre.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnCenterClickListener != null){
					mOnCenterClickListener.onClick(v);
				}
			}
		});

	}
	public PublicTitleBarBuilder setOnLeftClickListener(OnLeftClickListener listener) {
		this.mOnLeftClickListener = listener;
		return this;
	}

	public PublicTitleBarBuilder setOnCenterClickListener(OnCenterClickListener listener) {
		this.mOnCenterClickListener = listener;
		return this;
	}

	public PublicTitleBarBuilder setOnRightClickListener(OnRightClickListener listener) {
		this.mOnRightClickListener = listener;
		return this;
	}

	/**
	 * The build methods pass only the clicked view, so obj is empty in every call shown.
	 */
	public interface OnLeftClickListener {
		void onClick(View view, Object... obj);
	}

	public interface OnCenterClickListener {
		void onClick(View view, Object... obj);
	}

	public interface OnRightClickListener {
		void onClick(View view, Object... obj);
	}

}
