/*
 * Full-screen dialog that lets the user pick up to a set number of local images from a grid and
 * returns them through SelPhotosCallBack. LocalImageHelper scans the images on a background
 * thread, and the result is posted back to the UI thread to fill the grid list that MyAdapter
 * shares. Grid checkboxes and the pager's header checkbox all go through one listener. That
 * listener edits the checkitems selection and then refreshes the finish and preview labels.
 * Tapping a thumbnail or preview opens a ViewPager over a copied list, and a popup list of folders
 * swaps the grid content.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.imageviewpager.indicator.HackyViewPager;
import com.melritra.zailuliang.view.imageviewpager.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelLocalPhotosDialog extends Dialog {

	/**
	 * Side length in pixels of each square grid thumbnail, computed in initViews. Three columns
	 * share the screen width less 20dp.
	 */
	private int itemHeight;

	@BindView(R.id.title_status_bar_view)
	View titleStatusBarView;

	@BindView(R.id.header_title_bar)
	View titleBarView;

	@BindView(R.id.title_bar_bottom_line)
	View titleBarLineView;

	@BindView(R.id.loadView)
	LoadDataView loadView;

	// 返回按钮
	@BindView(R.id.selphotos_back_iv)
	ImageView mBackIv;

	// 完成
	@BindView(R.id.selphotos_finish)
	TextView mFinishTv;

	@BindView(R.id.header_finish)
	TextView headerFinishTv;

	@BindView(R.id.selphotos_gridview)
	GridView mPhotosGv;

	// 底部相册
	@BindView(R.id.selphotos_bottom_type_main)
	View bottomTypeView;
	@BindView(R.id.selphotos_bottom_main)
	View bottomMainView;
	@BindView(R.id.header_bar_photo)
	View mainView;
	@BindView(R.id.header_bar_photo_header)
	View headerTitleBarTv;

	@BindView(R.id.selphotos_preview)
	TextView mPreviewTv;

	@BindView(R.id.selphotos_bottom_type)
	TextView typeTv;

	@BindView(R.id.selphotos_title_tv)
	TextView mTitleTv;

	@BindView(R.id.header_title)
	TextView headerCountTv;

	@BindView(R.id.photos_header_checkbox)
	CheckBox headerCheckBox;
	@BindView(R.id.header_pager)
	HackyViewPager viewpager;
	/**
	 * Overlay holding the full-screen pager. While it is visible, back and the header back button
	 * close it instead of the dialog.
	 */
	@BindView(R.id.header_bar_photo)
	View viewpagerMain;

	PhotoImgClickListern mPhotoImgClickListern = new PhotoImgClickListern();
	CheckClickListern mCheckClickListern = new CheckClickListern();
	PageChangeLister mPageChangeLister = new PageChangeLister();

	private SelPhotosCallBack mSelPhotosCallBack;
	private Context mContext;
	private MyAdapter adapter;
	private BitmapManager mImageLoader = BitmapManager.get();
	LocalImageHelper helper = LocalImageHelper.getInstance();
	/**
	 * Backing list of the grid. MyAdapter holds this same list object, so it is changed in place
	 * and then notified rather than replaced.
	 */
	private List<LocalImageHelper.LocalFile> folders = new ArrayList<LocalImageHelper.LocalFile>();
	/**
	 * Selected files in the order they were picked. Its size is capped at selMaxCount, and it is
	 * what the finish button hands to the callback.
	 */
	private List<LocalImageHelper.LocalFile> checkitems = new ArrayList<LocalImageHelper.LocalFile>();

	private AnimationDrawable anim;

	/**
	 * Upper bound on selected images, never below 1.
	 */
	private int selMaxCount;
	
	public SelLocalPhotosDialog(Context context, int maxCount, SelPhotosCallBack callBack) {
		super(context,R.style.red_dialog);
		mContext = context;
		this.selMaxCount = maxCount;
		// Any count of 1 or less, including 0 or negatives, becomes 1, so at least one image can
		// be selected.
		if(selMaxCount <= 1){
			this.selMaxCount = 1;
		}
		this.mSelPhotosCallBack = callBack;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_selphontos_layout);
		// Binding must run before initViews, which reads the bound views.
		ButterKnife.bind(this);
		initViews();
	}
	
	private void initViews() {
		//设置窗口的宽高
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		titleStatusBarView.setVisibility(View.GONE);
		headerTitleBarTv.getLayoutParams().height = DensityUtils.dip2px(mContext,50);

		// For example, a 1080 px wide screen where 20dp is 60 px gives (1080 - 60) / 3 = 340 px
		// per cell.
		int textSize = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext,20)) / 3.0F);
        itemHeight = textSize;
        
        mBackIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        ThemeColorUtils.setTopNavTxtColor(mTitleTv);
        ThemeColorUtils.setTopNavBgColor(titleBarView,titleBarLineView);
        
        adapter = new MyAdapter(mContext, folders);
		mPhotosGv.setAdapter(adapter);

		// The loading view stays up until the helper callback below reports back.
		loadView.loading("加载相册...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Image scanning runs on this worker thread. The callback moves back to the UI
				// thread with post, because views and the adapter's list may only be touched
				// there.
				helper.initImage(new CouponDialog.CallBack() {
					@Override
					public void onGetSuccess(final int state) {
						SelLocalPhotosDialog.this.mPhotosGv.post(new Runnable() {
							@Override
							public void run() {
								loadView.loadSuccess();
								// 2: the folder list has been loaded
								if(state == 2){
									if(helper.getFolderList() != null && !helper.getFolderList().isEmpty()){
										List<LocalImageHelper.Folder> fodersList = helper.getFolderList();
										// The first folder is shown with isClear false, so
										// refreshData only notifies the adapter and leaves the
										// grid list as it is.
										refreshData(fodersList.get(0), false);
									}
								}else{
									// For any other state, the helper's flat path list replaces
									// the grid content only when it is non-empty. The adapter is
									// notified either way.
									List<LocalImageHelper.LocalFile> paths = helper.getPaths();
									if(paths != null && !paths.isEmpty()){
										folders.clear();
										folders.addAll(paths);
									}
									adapter.notifyDataSetChanged();
								}
							}
						});
					}
				});
			}
		}).start();
		
		headerCheckBox.setOnClickListener(mCheckClickListern);
		viewpager.addOnPageChangeListener(mPageChangeLister);
		// Both labels start in their empty-selection state because checkitems is still empty here.
		showPreview();
		displayFinishBtn();
	}

	/**
	 * Lays the window out behind a transparent status bar and switches to dark status icons, but
	 * only when the skin enables status bar styling.
	 */
	private void setTranslucentStatus() {
		if (SkinUtils.getInstance().isSetStatusBar()) {
			Window window = getWindow();
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			changStatusIconCollor(true);

		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	

	/**
	 * With up true, the light-status-bar flag is added so icons are drawn dark; with false it is
	 * removed for the dark pager overlay. Other visibility flags are kept by masking only that
	 * bit.
	 */
	public void changStatusIconCollor(boolean up) {
		if (SkinUtils.getInstance().isSetStatusBar()) {
			View decorView = getWindow().getDecorView();
			if (decorView == null)
				return;
			int vis = decorView.getSystemUiVisibility();
			if (up) {
				decorView.setSystemUiVisibility(vis|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			} else {
				decorView.setSystemUiVisibility(vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		}
	}
	
	/**
	 * Marks the folder selected and shows its name. With isClear, the grid list is replaced by the
	 * folder's files and the adapter is reattached; otherwise the adapter is only notified. A
	 * folder with no files hides the bottom bar instead.
	 */
	private void refreshData(LocalImageHelper.Folder item,boolean isClear){
		String key = item.getName();
		item.setSel(true);
		typeTv.setText(key);
		List<LocalImageHelper.LocalFile> dta = helper.getFolder(key);
		if(dta != null && !dta.isEmpty()){
			if(isClear){
				folders.clear();
				folders.addAll(dta);
				mPhotosGv.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
			bottomMainView.setVisibility(View.VISIBLE);
			bottomTypeView.setVisibility(View.VISIBLE);
		}else{
			bottomMainView.setVisibility(View.GONE);
		}
	}
	
	@OnClick(value = {R.id.header_bar_photo_back,R.id.header_finish,R.id.selphotos_finish,R.id.selphotos_back_iv,R.id.selphotos_bottom_preview,R.id.selphotos_bottom_type_main})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selphotos_back_iv://返回主页面
			dismiss();
			break;
		case R.id.header_bar_photo_back://关闭viewpager
			// Notifying after closing redraws the grid checkboxes, so checks changed in the pager
			// show up.
			if(viewpagerMain.getVisibility() == View.VISIBLE){
				changStatusIconCollor(true);
				viewpagerMain.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.header_finish:
		case R.id.selphotos_finish://完成
			// The callback fires after dismiss and only with a non-empty selection, so closing
			// with nothing picked reports nothing.
			dismiss();
			if(mSelPhotosCallBack != null && checkitems != null && !checkitems.isEmpty()){
				mSelPhotosCallBack.onGetSuccess(checkitems);
			}
			break;

		case R.id.selphotos_bottom_preview://预览
			// A copy is passed, so unchecking inside the pager removes the file from checkitems
			// without shrinking the pages being shown.
			showViewPager(new ArrayList<LocalImageHelper.LocalFile>(checkitems),0);
			break;
		case R.id.selphotos_bottom_type_main:
			if(helper.getFolderList() != null && !helper.getFolderList().isEmpty()){
				List<LocalImageHelper.Folder> fodersList = helper.getFolderList();
				showTypePopWindow(fodersList);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Builds a full-screen popup (-1 is MATCH_PARENT) listing the folders; tapping outside or on
	 * its background view dismisses it. The list panel slides in over 500 ms. Choosing a row
	 * clears every folder's sel flag, marks the chosen one and reloads the grid with it.
	 */
	private void showTypePopWindow(final List<LocalImageHelper.Folder> folders) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.selphontos_typelist_popwindow, null);
		DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
		int height = dm.heightPixels - DensityUtils.dip2px(mContext,50);
		final PopupWindow popupWindow = new PopupWindow(view, -1, -1);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 子页面的
		view.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		ListView pl = (ListView) view.findViewById(R.id.forum_rewardList_pop_listview);
		FolderAdapter fadt = new FolderAdapter(mContext, folders);
		pl.setAdapter(fadt);
		pl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// 这是列表的点击更新方法
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				for(LocalImageHelper.Folder folder : folders){
					folder.setSel(false);
				}
				final LocalImageHelper.Folder item = folders.get(position);
				item.setSel(true);
				refreshData(item,true);
				popupWindow.dismiss();
			}
		});
		
		LinearLayout pl_main = (LinearLayout) view.findViewById(R.id.forum_rewardlist_pop_secmain);
		ViewGroup.LayoutParams layoutParams = pl_main.getLayoutParams();
		RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) layoutParams;
		// For example, a 1920 px tall screen where 50dp is 150 px gives a top margin of (1920 -
		// 150) / 3 = 590 px.
		layoutParam.setMargins(0, height / 3, 0, 0);
		Animation anim2 = AnimationUtils.loadAnimation(view.getContext(), R.anim.shopwindow_translate_in);
		anim2.setDuration(500);
		pl_main.setAnimation(anim2);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.showAtLocation(bottomMainView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * With picks, the label shows the count (three picks give "预览(3)") and is enabled with darker
	 * text. With no picks it shows plain text, is disabled and is grey.
	 */
	private void showPreview(){
		if(checkitems != null && !checkitems.isEmpty()){
			mPreviewTv.setText("预览("+checkitems.size()+")");
			mPreviewTv.setEnabled(true);
			mPreviewTv.setTextColor(getContext().getResources().getColor(R.color.gray_4a));
		}else{
			mPreviewTv.setText("预览");
			mPreviewTv.setEnabled(false);
			mPreviewTv.setTextColor(getContext().getResources().getColor(R.color.gray_9b));
		}
	}

	/**
	 * Shows the pager overlay on the given list at index page and sets the counter to page+1 over
	 * the list size. It also syncs the header checkbox with whether that file is selected. The
	 * checkbox tag carries the file, so the shared check listener knows what to toggle.
	 */
	private void showViewPager(List<LocalImageHelper.LocalFile> paths,int page){
		viewpagerMain.setVisibility(View.VISIBLE);
		changStatusIconCollor(false);
		if(paths != null){
			viewpager.setAdapter(new ImagePagerAdapter(paths,mContext));
			viewpager.setCurrentItem(page);
			headerCountTv.setText((page+1)+"/"+paths.size());
			LocalImageHelper.LocalFile item = paths.get(page);
			headerCheckBox.setChecked(checkitems.contains(item));
			headerCheckBox.setTag(item);
		}
	}

	/**
	 * Shared by every grid checkbox and the header checkbox, so each one's tag must hold the
	 * LocalFile it stands for. The checkbox has already toggled when this runs, so isChecked is
	 * the new state, and a refused check is undone with setChecked(false).
	 */
	class CheckClickListern implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			CheckBox checkBox = (CheckBox) v;
			LocalImageHelper.LocalFile item = (LocalImageHelper.LocalFile) v.getTag();
			if(checkBox.isChecked()){
				if(!StringUtils.isNullWithTrim(item.getOriginalUri())){
					String fileType = FileType.getFileType(item.getOriginalUri());
					// Only GIF and TIF files are size-checked. The limit is 2 * 1024 * 1024 =
					// 2,097,152 bytes, and a file that does not exist passes.
					if ("gif".equals(fileType) || "tif".equals(fileType)) {
						File gifFile = new File(item.getOriginalUri());
						long size = gifFile.length();
						// 文件大小如果大于2M就提示用户重新选择
						if (gifFile.exists() && size > 2 * 1024 * 1024) {
							ToastUtils.showShortToast(mContext,"您选择的动态图片过大(超过了2M)，请重新选择");
							checkBox.setChecked(false);
							return;
						}
					}
				}
				// An item already selected is not added twice. A new one is refused once the list
				// holds selMaxCount items, for example the 10th pick when the limit is 9.
				if(!checkitems.contains(item)){
					if(checkitems.size() >= selMaxCount){
						ToastUtils.showShortToast(mContext,"最多选择"+selMaxCount+"张图片");
						checkBox.setChecked(false);
						return;
					}
					checkitems.add(item);
				}
			}else{
				if(checkitems.contains(item)){
					checkitems.remove(item);
				}
			}
			// Both labels are refreshed after each accepted check or uncheck.
			displayFinishBtn();
			showPreview();
		}
	}
	
	/**
	 * With picks, both finish buttons are enabled and show picked over limit, for example
	 * "完成(2/9)" for two of nine. With no picks, both are disabled and grey and show plain text.
	 */
	private void displayFinishBtn(){
		//actionBar finish
		if(checkitems != null && checkitems.size() > 0){
			ThemeColorUtils.setTopNavTxtColor(mFinishTv);
			mFinishTv.setText("完成("+checkitems.size()+"/"+selMaxCount+")");
			mFinishTv.setEnabled(true);
			headerFinishTv.setTextColor(getContext().getResources().getColor(R.color.white));
			headerFinishTv.setText("完成("+checkitems.size()+"/"+selMaxCount+")");
			headerFinishTv.setEnabled(true);
		}else{
			mFinishTv.setTextColor(getContext().getResources().getColor(R.color.gray_8d));
			mFinishTv.setText("完成");
			mFinishTv.setEnabled(false);
			headerFinishTv.setTextColor(getContext().getResources().getColor(R.color.gray_8d));
			headerFinishTv.setText("完成");
			headerFinishTv.setEnabled(false);
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// Back first closes an open pager and redraws the grid. It dismisses the dialog only when
		// the pager is hidden.
		if(viewpagerMain.getVisibility() == View.VISIBLE){
			viewpagerMain.setVisibility(View.GONE);
			changStatusIconCollor(true);
			adapter.notifyDataSetChanged();
		}else{
			super.onBackPressed();
		}
	}

	public interface SelPhotosCallBack {
		void onGetSuccess(List<LocalImageHelper.LocalFile> info);
	}
	
	/**
	 * Replaces the callback given to the constructor.
	 */
	public void setRedSuccedListener(SelPhotosCallBack listener) {
		this.mSelPhotosCallBack = listener;
	}
	
	/**
	 * Grid adapter over the shared folders list. Each cell is an itemHeight square thumbnail with
	 * a checkbox.
	 */
	public class MyAdapter extends BaseAdapter {
			private Context m_context;
			private LayoutInflater miInflater;
			
			List<LocalImageHelper.LocalFile> paths;
			public MyAdapter(Context context,List<LocalImageHelper.LocalFile> paths) {
					this.m_context = context;
					this.paths = paths;
			}
			
			@Override
			public int getCount() {
					return paths.size();
			}
			
			@Override
			public LocalImageHelper.LocalFile getItem(int position) {
					return paths.get(position);
			}
			
			@Override
			public long getItemId(int position) {
					return 0;
			}
				
			@Override
			public View getView(final int position, View convertView, ViewGroup arg2) {
					ViewHolder viewHolder = null;
					// Recycled cells reuse the holder stored in their tag. New cells get the
					// shared check listener once, when they are inflated.
					if (convertView != null && convertView.getTag() != null) {
						viewHolder = (ViewHolder) convertView.getTag();
					} else {
						viewHolder = new ViewHolder();

						convertView = getLayoutInflater().inflate(R.layout.selphotos_list_item, null);

						viewHolder.imageView = ((ImageView) convertView.findViewById(R.id.image));
						viewHolder.imageView.getLayoutParams().height = itemHeight;
						viewHolder.imageView.getLayoutParams().width = itemHeight;
						viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
						viewHolder.checkBox.setOnClickListener(mCheckClickListern);

						convertView.setTag(viewHolder);
					}

					LocalImageHelper.LocalFile item = paths.get(position);
					// The tag and checked state are set on every bind because a recycled cell may
					// have shown another file.
					viewHolder.checkBox.setTag(item);
					mImageLoader.loadNetwrokPics(m_context, viewHolder.imageView, null, item.getThumbnailUri(), null, null,
							itemHeight, itemHeight, null);
					viewHolder.checkBox.setChecked(checkitems.contains(item));

					viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Opens the pager on a copy of the grid list at this cell's position,
							// so the pager keeps its pages if the grid list is later replaced.
							showViewPager(new ArrayList<LocalImageHelper.LocalFile>(paths),position);
						}
					});
					return convertView;
			}
		
		private class ViewHolder {
			ImageView imageView;
			CheckBox checkBox;
		}
	}
	
	/**
	 * Pager over a fixed list of files. Each page loads the image, with a spinner shown while it
	 * fetches.
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		private Context mContext;
		private List<LocalImageHelper.LocalFile> datas;
		private LayoutInflater inflater;
		
		ImagePagerAdapter(List<LocalImageHelper.LocalFile> datas,Context context) {
			this.datas = datas;
			this.mContext = context;
			inflater = getLayoutInflater();
		}

		public List<LocalImageHelper.LocalFile> getDatas() {
			return datas;
		}

		public void setDatas(List<LocalImageHelper.LocalFile> datas) {
			this.datas = datas;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			datas.get(position).getOriginalUri();
			View view = (View) object;
			ImageView img = (ImageView) view.findViewById(R.id.image);
			img.setTag(R.id.imgview_cancel,true);
			img.setImageBitmap(null);
			ImageView img2 = (ImageView) view.findViewById(R.id.default_img);
			img2.setImageBitmap(null);
			((ViewPager) container).removeView(view);
		}

		@Override
		public int getCount() {
			return datas == null ? 0 : datas.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// The spinner is shown when the loader reports a fetch and hidden on finish or
			// success. Both the thumbnail and original URIs are passed, with 0,0 as the size.
			View imageLayout = inflater.inflate(R.layout.csl_show_image_item, view, false);
			PhotoView imageView = (PhotoView)imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar)imageLayout.findViewById(R.id.loading);
			spinner.setOnClickListener(mPhotoImgClickListern);
			mImageLoader.loadNetwrokPics(mContext, imageView, datas.get(position).getThumbnailUri(), 
					datas.get(position).getOriginalUri(), null, null, 0,0, new BitmapCallBack() {
						@Override
						public void onDoHttp() {
							spinner.setVisibility(View.VISIBLE);
						}
						@Override
						public void onFinish() {
							super.onFinish();
							spinner.setVisibility(View.GONE);
						}
						@Override
						public void onSuccess(Bitmap bitmap) {
							spinner.setVisibility(View.GONE);
						}
					});
			// The returned layout is the page's key object, which isViewFromObject matches with
			// equals.
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}
	}

	/**
	 * Tapping toggles the header bar, fading it out over 300 ms when shown and fading it in when
	 * hidden.
	 */
	class PhotoImgClickListern implements View.OnClickListener {
		@Override
		public void onClick(final View view) {
			if (headerTitleBarTv.getVisibility() == View.VISIBLE) {
				AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
				alphaAnimation.setDuration(300);
				headerTitleBarTv.startAnimation(alphaAnimation);
				headerTitleBarTv.setVisibility(View.GONE);
			} else {
				headerTitleBarTv.setVisibility(View.VISIBLE);
				AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
				alphaAnimation.setDuration(300);
				headerTitleBarTv.startAnimation(alphaAnimation);
			}
		}
	}

	/**
	 * Keeps the counter and header checkbox in step with the visible page; for example, index 2 of
	 * five pages shows "3/5".
	 */
	class PageChangeLister implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int i, float v, int i1) {

		}

		@Override
		public void onPageSelected(int i) {
			ImagePagerAdapter adapter = (ImagePagerAdapter) viewpager.getAdapter();
			List<LocalImageHelper.LocalFile> paths = adapter.getDatas();
			headerCountTv.setText((i+1)+"/"+paths.size());
			LocalImageHelper.LocalFile item = paths.get(i);
			headerCheckBox.setChecked(checkitems.contains(item));
			// The tag must move with the page so the header checkbox toggles the file now shown.
			headerCheckBox.setTag(paths.get(i));
		}

		@Override
		public void onPageScrollStateChanged(int i) {

		}
	}
	
	/**
	 * Popup list adapter that shows each folder's name, its file count with a "张" suffix, its
	 * cover picture, and a marker when its sel flag is set.
	 */
	public class FolderAdapter extends BaseAdapter{
		
		Context context;
		List<LocalImageHelper.Folder> folders;
		
		public FolderAdapter(Context context, List<LocalImageHelper.Folder> folders){
			this.folders = folders;
			this.context = context;
		}

		@Override
		public int getCount() {
			return folders == null ? 0 : folders.size();
		}

		@Override
		public LocalImageHelper.Folder getItem(int position) {
			return folders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if(convertView != null && convertView.getTag() != null){
				holder = (ViewHolder) convertView.getTag();
			}else{
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.selphotos_type_item, null);
				holder.imageView = (ImageView) convertView.findViewById(R.id.folder_pic);
				holder.nameTv = (TextView) convertView.findViewById(R.id.folder_name);
				holder.countTv = (TextView) convertView.findViewById(R.id.folder_count);
				holder.foldersel = (TextView) convertView.findViewById(R.id.folder_sel);
				convertView.setTag(holder);
			}
			LocalImageHelper.Folder item = getItem(position);
			holder.nameTv.setText(item.getName());
			holder.countTv.setText(item.getFcount()+"张");
			mImageLoader.display(mContext, holder.imageView, item.getPic(),0,0);
			holder.foldersel.setVisibility(item.isSel() ? View.VISIBLE : View.GONE);
			return convertView;
		}
		
		private class ViewHolder{
			ImageView imageView;
			TextView nameTv;
			TextView countTv;
			TextView foldersel;
		}
	}
}
