/*
 * Lets the user rate and review one item line of an order, then submits the review and uploads any
 * attached pictures in the background. launchActivity passes the shop order and the item line as
 * extras, and initWidget fills the header and defaults the four star rows to five. The post button
 * requires a login and passes validation, then shows a progress dialog and calls setDiscussThread.
 * The reply arrives in dispatchNetResponse: with no pictures the screen posts an OrderTypeEvent
 * and finishes. With pictures, pulishImgs saves a task and one record per picture to local
 * databases, starts UploadImgService and sets curtaskId, which msgReceiver uses to match progress
 * broadcasts. imgItems is shared by the grid, the pickers and the upload code, and normally ends
 * with one empty placeholder item that acts as the add slot.
 */
package com.melritra.zailuliang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumPublishContentImgsGridAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.OrderBean;
import com.melritra.zailuliang.data.PublishSetBean;
import com.melritra.zailuliang.data.database.ImgUploadDB;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.find.FindProdShopCarAttrNodeEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.FindTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.GradeStartLayout;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论订单详情
 */
public class EvaluateOrderActivity extends BaseTitleBarActivity implements
		AdapterView.OnItemClickListener {

	@BindView(R.id.headTitleImg)
	ImageView headTitleImg;//商品图片
	@BindView(R.id.trade_name_tv)
	TextView tradeNameTv;//商品名，商家名
	@BindView(R.id.introduce_titel_tv)
	TextView introduceTitelTv;//商品名
	@BindView(R.id.unit_number_tv)
	TextView unitNumberTv;//商品属性
	@BindView(R.id.price_tv)
	TextView priceTv;//价格
	@BindView(R.id.number_tv)
	TextView numberTv;//数量
	@BindView(R.id.price_count_tv)
	TextView priceCountTv;
	@BindView(R.id.number_count_tv)
	TextView numberCountTv;
	@BindView(R.id.quality_StartLayout)
	GradeStartLayout qualityStartLayout;//商品质量级
	@BindView(R.id.serve_StartLayout)
	GradeStartLayout serveStartLayout;
	@BindView(R.id.logistics_StartLayout)
	GradeStartLayout logisticsStartLayout;
	@BindView(R.id.cost_startLayout)
	GradeStartLayout costStartLayout;
	@BindView(R.id.discuss_EditText)
	EditText discussEditText;
	@BindView(R.id.parent_layout)
	RelativeLayout parentLayout;//根容器
	@BindView(R.id.introduce_img_grid)
	IGridView evaluateImagsGrid;
	@BindView(R.id.post_comment_ib)
	TextView postCommentIb;//发表按钮

	/**
	 * Shop-level order read from the "bean" extra; supplies shop_name, orderid and typeId, which
	 * picks the upload task type.
	 */
	private OrderBean mOrderBean;//商家数据
	/**
	 * Item line read from the "childBean" extra; its lineid is both the comment target and the id
	 * carried by the OrderTypeEvent sent after a successful post.
	 */
	private OrderBean.Sub mChildSub;//商品数据
	/**
	 * Selected pictures followed by an empty placeholder item, so a size above 1 means at least
	 * one real picture, as checked in widgetClick and dispatchNetResponse.
	 */
	private List<ForumPublishContentImgsItem> imgItems = new ArrayList<ForumPublishContentImgsItem>();
	private BitmapParam mBitmapParam = new BitmapParam();

	private final static int REQUEST_CODE_CAMERA = 1001;
	/**
	 * Most grid cells kept; adding pictures trims the list back to this size by removing the item
	 * at this index.
	 */
	private final static int MAXIMGSIZE = 4;
	private LoginBean mLoginBean;
	/**
	 * Absolute path of the file the camera writes to; kept across a restart by onSaveInstanceState
	 * so onActivityResult can still read it.
	 */
	private String cameraFile;//拍照生成的文件名称
	private ForumPublishContentImgsGridAdapter contentImgsGridAdapter;
	/**
	 * Pixel size of one grid cell, used both for the adapter's bitmap size and to decode camera
	 * photos.
	 */
	private int gridItmeWidth;
	private BottomMenuDialog bottomMenuDialog;//图片选择对话框
	private Dialog dialog;//提示框对话框
	/**
	 * Review text captured at submit time, reused as the task info when the upload task is saved.
	 */
	private String contentStr = "";
	/**
	 * Id of the upload task started by this screen; broadcasts for any other task id are ignored,
	 * and while it is null every broadcast is ignored.
	 */
	private String curtaskId;
	private int ptcsize = 0;
	private PostProcessDialog processDiaolog;//进度条
	private Dialog postdialog = null;//上传图片报错对话框
	private Unbinder mUnbinder;//ButterKnif生成的对象

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_evaluate_order_main);
		// The views must be bound here, before initWidget uses any of them; onDestroy releases
		// this binding.
		mUnbinder = ButterKnife.bind(this);
		/**
		 * 本地保存的登录用户信息
		 */
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
	}

	/**
	 * 启动该Activity
	 * @param context
	 * @param marchentOrderBean 商家订单对象
	 * @param mbean 子订单对象（一个商家订单包含多个子订单）
	 */
	public static void launchActivity(Context context,OrderBean marchentOrderBean,OrderBean.Sub mbean) {
		// Both beans are passed as Serializable extras, under the same keys that initWidget reads
		// them back from.
		Bundle data = new Bundle();
		data.putSerializable("bean", marchentOrderBean);
		data.putSerializable("childBean",mbean);
		IntentUtils.showActivity(context, EvaluateOrderActivity.class, data);
	}

	@Override
	public void initData() {
		// Listens for both the task-level and the picture-level upload broadcasts; the matching
		// unregister is in onDestroy.
		IntentFilter filter=new IntentFilter();
		filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
		filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter);


	}
	/**
	 * 初始化主题
	 */
	private void initTheme() {
		// The same 10dp padding is applied on all four sides of the post button when its themed
		// background is set.
		int padding=DensityUtils.dip2px(this, 10);
		ThemeColorUtils.setBtnBgWithPaddingColor(postCommentIb, padding, padding, padding, padding);
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initTheme();
		// Four equal cells share the screen width minus 70dp, for example a 1080px screen where
		// 70dp is 210px gives (1080 - 210) / 4 = 217 after truncation.
		gridItmeWidth = (int) ((BaseApplication.mScreenW - Util.dip2px(this, 70)) / 4.0F);
		mBitmapParam.setDesHeight(gridItmeWidth);
		mBitmapParam.setDesWidth(gridItmeWidth);
		// Starts the list with the empty placeholder that shows as the add cell.
		ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
		imgItems.add(item);
		contentImgsGridAdapter = new ForumPublishContentImgsGridAdapter(
				this, imgItems, new BitmapParam(gridItmeWidth, gridItmeWidth));
		contentImgsGridAdapter.setClickListener(this);
		evaluateImagsGrid.setAdapter(contentImgsGridAdapter);
		evaluateImagsGrid.setOnItemClickListener(this);

		mOrderBean = (OrderBean)getIntent().getSerializableExtra("bean");
		mChildSub = (OrderBean.Sub) getIntent().getSerializableExtra("childBean");
		// Falls back to a fixed title string when the shop name is null or blank.
		if(StringUtils.isNullWithTrim(mOrderBean.shop_name)) {
			tradeNameTv.setText(getString(R.string.optimization_main_title));
		} else {
			tradeNameTv.setText(mOrderBean.shop_name);
		}

		BitmapManager.get().display(headTitleImg, mChildSub.picture1);
		introduceTitelTv.setText(mChildSub.goods_name);
		List<FindProdShopCarAttrNodeEntity> mList = mChildSub.goods_attr;
		// Builds "name:value" pairs each followed by a tab, for example "Color:Red\tSize:L\t"; a
		// null or empty attribute list leaves the label empty.
		StringBuilder mBuilder=new StringBuilder();
		if(mList!=null&&mList.size()>0){
			for(FindProdShopCarAttrNodeEntity node: mList) {
				mBuilder.append(node.getName());
				mBuilder.append(":");
				mBuilder.append(node.getValue());
				mBuilder.append("\t");
			}
		}

		unitNumberTv.setText(mBuilder.toString());
		priceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + mChildSub.goods_price);
		numberTv.setText(getString(R.string.public_goods_num_flag) + mChildSub.goods_number);

		// Every rating starts at five stars, so submit validation only fails if the user lowers a
		// row to zero.
		qualityStartLayout.setStartNumber(5);
		serveStartLayout.setStartNumber(5);
		logisticsStartLayout.setStartNumber(5);
		costStartLayout.setStartNumber(5);
	}

	private void initTitleBar() {
		setTitle(getString(R.string.my_order_evaluate_titel_bar));
		setmOnLeftClickListener(new BaseTitleBarActivity.OnTitleBarLeftClickListener() {

			@Override
			public void onClick() {
				// Leaving with content filled in asks for confirmation first; otherwise the screen
				// closes at once.
				if(isUpdateInfo()) {
					showDelDialog();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
			// 发表按钮等
			case R.id.post_comment_ib:
				// The submit logic runs inside the login callback, so it waits until a logged-in
				// user exists and then uses that user's bean.
				LoginActivity.navigateNeedLogin(mContext,new LoginCallBack() {

					@Override
					public void onLogin(LoginBean bean) {
						mLoginBean = bean;
						// A user with forbid set to 1 is stopped with a tip, and nothing is sent.
						if(mLoginBean.forbid == 1) {
							ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
							return;
						}
						// Text may be empty only when at least one picture is attached, meaning
						// the list holds more than the placeholder.
						if(StringUtils.isEmpty(discussEditText.getText().toString()) && imgItems.size() <= 1){
							ToastUtils.showShortToast(mContext, FindTipStringUtils.inputDiscuss());
							return;
						}
						int showrate=qualityStartLayout.getStartNumber();
						int showdb=serveStartLayout.getStartNumber();
						int showservice=logisticsStartLayout.getStartNumber();
						int showship=costStartLayout.getStartNumber();
						// Each of the four ratings must be non-zero before the request is sent.
						if(showrate == 0 || showdb == 0 || showservice == 0 || showship == 0)
						{
							ToastUtils.showShortToast(mContext, FindTipStringUtils.scoreCanNotEmpty());
							return;
						}
						showCustomProcessDialog();
						setDiscussThread();
					}
				});
				break;
			// 删除图片
			case R.id.forum_grid_item_delete:
				// The delete button carries its grid item in a view tag, which identifies which
				// entry to remove.
				ForumPublishContentImgsItem currentView = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
				removeItem(currentView);
				break;
			default:
				break;
		}
	}
	/**
	 * 删除图片
	 *
	 * @param contentImgsItem
	 */
	private void removeItem(ForumPublishContentImgsItem contentImgsItem) {
		this.imgItems.remove(contentImgsItem);
		// After a removal, the placeholder is added back only when the list is below the maximum
		// and no placeholder remains. For example, with four pictures and no add cell, removing
		// one leaves three pictures and a new add cell; if a placeholder is still present, nothing
		// is added.
		if (imgItems.size() < MAXIMGSIZE) {
			boolean allComplete = true;
			for (ForumPublishContentImgsItem item : imgItems) {
				if (StringUtils.isNullWithTrim(item.getLocalPic())) {
					allComplete = false;
					break;
				}
			}
			if (allComplete) {
				ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
				imgItems.add(item);
			}
		}
		// Setting the adapter again redraws the grid from the changed list.
		evaluateImagsGrid.setAdapter(contentImgsGridAdapter);
	}
	/**
	 * 判断是否已填写内容
	 *
	 * @return
	 */
	private boolean isUpdateInfo() {
		String content =discussEditText.getText().toString();
		int showrate=qualityStartLayout.getStartNumber();
		int showdb=serveStartLayout.getStartNumber();
		int showservice=logisticsStartLayout.getStartNumber();
		int showship=costStartLayout.getStartNumber();
		// True when any text is entered or any rating is above zero; only blank text with all four
		// ratings at zero or below counts as untouched.
		return !(StringUtils.isNullWithTrim(content) && showrate <= 0 && showdb <= 0
				&& showservice <= 0 && showship<=0);
	}

	/**
	 * 退出前的确认对话框
	 */
	private void showDelDialog() {
		// Closes a confirm dialog that is still open so two never stack.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		dialog = DialogUtils.ComfirmDialog.showEditInfoSaveDialog(mContext,
				new DialogCallBack() {

					@Override
					public void onCallBack() {
						// The confirm callback discards the input and closes the screen; the other
						// callback only closes the dialog.
						dialog.dismiss();
						finish();
					}
				}, new DialogCallBack() {

					@Override
					public void onCallBack() {
						dialog.dismiss();
					}
				});
	}

	/**
	 * 添加点评
	 */
	private void setDiscussThread() {
		contentStr = discussEditText.getText().toString();
		if(contentStr.isEmpty()){
			contentStr = "";
		}

		// Every star count is doubled before sending, so five stars are sent as 10.
		FindRequestHelper.prodSubmitComment(this,mLoginBean.id,mOrderBean.orderid,mChildSub.lineid,
				qualityStartLayout.getStartNumber()*2,serveStartLayout.getStartNumber()*2,
				logisticsStartLayout.getStartNumber()*2,costStartLayout.getStartNumber()*2,contentStr,imgItems);
	}

	@Override
	public void onBackPressed() {
		// Unsaved content always goes through the confirm dialog. Otherwise back is swallowed
		// while the progress dialog or the upload error dialog is showing.
		if(isUpdateInfo()) {
			showDelDialog();
			return;
		} else{
			if(processDiaolog!=null && processDiaolog.isShowing())
			{
				return;
			}
			if(postdialog!=null && postdialog.isShowing())
			{
				return;
			}
			finish();
		}

	}

	/**
	 * 点击选择照片
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		closeKeyborad();
		// An item without a local path is the placeholder, so tapping it opens the album and
		// camera menu; a real picture opens the viewer at that position.
		ForumPublishContentImgsItem item=contentImgsGridAdapter.getmDataList().get(position);
		if(StringUtils.isNullWithTrim(item.getLocalPic())) {
            bottomMenuDialog = new BottomMenuDialog.Builder(this).addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectPhoto();
                    bottomMenuDialog.dismiss();
                }
            }).addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    camera();
                    bottomMenuDialog.dismiss();
                }
            }).create();
            bottomMenuDialog.show();
		}else{
			gotoShowImgs(position);
		}
	}
	public void closeKeyborad()
	{
		// Any failure here is only logged, for example a NullPointerException when no view has
		// focus and getCurrentFocus returns null.
		try {
			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			OLog.e(e.toString());
		}
	}
	private void gotoShowImgs(int index)
	{
		IntentUtils.showImgsActivity(this, imgItems,index);
	}
	/**
	 * 选择本地照片
	 */
	private void selectPhoto() {
		sdcardPermiss(new PermissCallBack() {

			@Override
			public void permissSuccess() {
				// Allows only as many picks as there are free slots, because the placeholder is
				// counted in the size. With two pictures plus the placeholder the size is 3, so 4
				// - 3 + 1 = 2.
				int limit = 4 - imgItems.size() + 1;
				new SelLocalPhotosDialog(mContext, limit, new SelLocalPhotosDialog.SelPhotosCallBack() {

					@Override
					public void onGetSuccess(List<LocalImageHelper.LocalFile> localFiles) {
						resultForImages(localFiles);
					}
				}).show();
			}

			// A denied permission leaves the screen as it is, with no message.
			@Override
			public void permissFailure() {

			}
		});
	}

	/**
	 * 启动相机
	 */
	private void camera() {
		cameraPermiss(new PermissCallBack() {

			@Override
			public void permissSuccess() {
				// A null directory means no usable storage, which is reported with a tip instead
				// of starting the camera.
				File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);
				if (dir != null) {
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					// A millisecond timestamp names the file, and its path is kept in cameraFile
					// for onActivityResult.
					String fileName = System.currentTimeMillis() + ".png";
					File f = new File(dir, fileName);
					cameraFile = f.getPath();
					Uri mUri = null;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						mUri = FileProvider.getUriForFile(mContext,
								"com.melritra.zailuliang.provider", f);
					} else {
						mUri = Uri.fromFile(f);
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
					startActivityForResult(intent, REQUEST_CODE_CAMERA);
				} else {
					ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
				}
			}

			@Override
			public void permissFailure() {

			}
		});
	}

	/**
	 * 拍照重启会回调该方法
	 * @param outState Activity默认的Bundle对象
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The list is saved as a parcelable ArrayList, which is why imgItems must be an ArrayList
		// at this point.
		outState.putString("filePath", cameraFile);
		outState.putParcelableArrayList("fileList", (ArrayList) imgItems);
	}

	/**
	 * 重启恢复数据
	 * @param savedInstanceState Activity默认的Bundle对象
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores only when cameraFile is empty, meaning the instance was recreated. Both
		// imgItems and the adapter are pointed at the restored list so they stay the same object.
		if (TextUtils.isEmpty(cameraFile)) {
			cameraFile = savedInstanceState.getString("filePath");
			imgItems = savedInstanceState.getParcelableArrayList("fileList");
			contentImgsGridAdapter.setmDataList(imgItems);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled camera results are ignored, as is any request code other than the camera one.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_CAMERA:
					if (cameraFile == null)
						return;
					BitmapParam mBitmapParam = new BitmapParam();
					mBitmapParam.setDesHeight(gridItmeWidth);
					mBitmapParam.setDesWidth(gridItmeWidth);
					// Decodes the photo at grid-cell size into a local file entry, which may be
					// null; the single-file resultForImages then returns without change.
					LocalImageHelper.LocalFile file = BitmapUtil.getCaremePhoto(cameraFile, mBitmapParam);
					resultForImages(file);
					break;
			}
		}
	}

	/**
	 * 添加拍照得到的图片
	 *
	 * @param file
	 */
	private void resultForImages(LocalImageHelper.LocalFile file) {
		if (file == null) {
			return;
		}
		ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
		item.setLocalPic(file.getOriginalUri());
		item.setLocalthbPic(file.getThumbnailUri());
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// Decoding bounds only fills outWidth and outHeight without loading pixels, and those
		// sizes are stored on the item and built into the server file name.
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getOriginalUri(), opt);
		item.setPw(opt.outWidth);
		item.setPh(opt.outHeight);
		// 初始化服务器图片名称
		String uid="1001";
		if(mLoginBean!=null){
			uid=mLoginBean.id;
		}
		String serverPic = Util.createFileName(0, uid, FileType.getFileSuffix(file.getOriginalUri()), opt.outWidth, opt.outHeight);
		item.setPic(serverPic);
		item.setThbpic(Util.createThumbFileName(serverPic));

		// New pictures go to the front so the placeholder stays last. For example, three pictures
		// plus the placeholder becomes five items, and removing index 4 drops the placeholder,
		// leaving a full grid of four.
		imgItems.add(0, item);
		if (imgItems.size() > MAXIMGSIZE) {
			imgItems.remove(MAXIMGSIZE);
		}

		evaluateImagsGrid.setAdapter(contentImgsGridAdapter);
	}

	private void resultForImages(List<LocalImageHelper.LocalFile> localFiles) {
		if (localFiles != null && !localFiles.isEmpty()) {
			for (int i = 0; i < localFiles.size(); i++) {
				LocalImageHelper.LocalFile file = localFiles.get(i);
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getOriginalUri(), opt);
				ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
				item.setLocalPic(file.getOriginalUri());
				item.setLocalthbPic(file.getThumbnailUri());
				item.setPw(opt.outWidth);
				item.setPh(opt.outHeight);
				// 初始化服务器图片名称
				String uid="1001";
				if(mLoginBean!=null){
					uid=mLoginBean.id;
				}
				// The loop index goes into each server name so pictures picked in one batch get
				// different names.
				String serverPic = Util.createFileName(i, uid, FileType.getFileSuffix(file.getOriginalUri()), opt.outWidth, opt.outHeight);
				item.setPic(serverPic);
				item.setThbpic(Util.createThumbFileName(serverPic));

				imgItems.add(0, item);
			}
			// Only one item is trimmed, which relies on the limit set in selectPhoto. For example,
			// one placeholder plus four picks gives five items, and removing index 4 takes the
			// placeholder away.
			if (imgItems.size() > MAXIMGSIZE) {
				imgItems.remove(MAXIMGSIZE);
			}

			evaluateImagsGrid.setAdapter(contentImgsGridAdapter);
		}

	}
	@Override
	protected void dispatchNetResponse(String method, int requestId, String url, Object responseData){
		super.dispatchNetResponse(method, requestId, url, responseData);
		switch (requestId) {
			// Request id 4137 is the comment submit; the base dialog is cancelled and the post
			// button enabled again whatever the outcome.
			case 4137:// 提交评论
				cancelProgressDialog();
				postCommentIb.setEnabled(true);
				// A method of "500" is the branch that parses the reply; "-1" means no network;
				// anything else shows the server message or a failure tip.
				if (method.equals("500")) {
					try{
						if(responseData!=null){
							JSONObject job = new JSONObject(responseData.toString());
							// Points and experience are added to the success message only when
							// each is above zero, for example "评论成功 ,获取5分" when add_jifen is 5 and
							// add_empiric is 0.
							int jifen=job.optInt("add_jifen");
							int jingyang=job.optInt("add_empiric");
							String taskid = job.optString("id");
							StringBuilder sb = new StringBuilder();
							sb.append("评论成功");
							if(jifen>0){
								sb.append(" ,获取");
								sb.append(jifen);
								sb.append("分");
							}
							if(jingyang>0){
								sb.append(" ,获取");
								sb.append(jingyang);
								sb.append("经验");
							}
							// With pictures attached, the progress dialog stays open and the
							// screen closes later through postSuccess; only the no-picture branch
							// shows the message and finishes here.
							if(imgItems.size()>1){
								pulishImgs(mChildSub.lineid, taskid);
							}else{
								dismissCustomProcessDialog();
								ToastUtils.showShortToast(mContext, sb.toString());
								EventBus.getDefault().post(new OrderTypeEvent(4115, mChildSub.lineid));
								finish();
							}
						} else {
							dismissCustomProcessDialog();
							ToastUtils.showShortToast(mContext, TipStringUtils.discussFailure());
						}
					}catch (JSONException e)
					{
						OLog.e(e.toString());
					}
				} else if ("-1".equals(method)) {
					dismissCustomProcessDialog();
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					dismissCustomProcessDialog();
					Util.parseJsonMsg(this, TipStringUtils.discussFailure(), responseData);
				}
				break;
			default:
				break;
		}
	}
	private void showCustomProcessDialog(){
		// A new dialog is built on each call, including a retry, and it cannot be closed by
		// touching outside it.
		processDiaolog = new PostProcessDialog(this);
		processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface arg0) {
				//在对话框销毁时触发
			}
		});
		processDiaolog.setCanceledOnTouchOutside(false);
		processDiaolog.show();
	}
	private void dismissCustomProcessDialog(){
		if(processDiaolog!=null && processDiaolog.isShowing()){
			processDiaolog.dismiss();
		}
	}
	/**
	 * Called only after a successful submit, with the item line id and the id from the server
	 * reply.
	 */
	private void pulishImgs(String taskSubId,String taskId)
	{
		if(imgItems.size()>1)
		{
			processDiaolog.setProcessVisible();
			// curtaskId is set before the service starts so that the first broadcasts for this
			// task are accepted.
			curtaskId=taskId;
			TaskInfoEntity tie=new TaskInfoEntity();
			tie.setStarttime(System.currentTimeMillis());
			tie.setTaskId(taskId);
			tie.setTaskInfo(contentStr);
			tie.setTaskSubId(taskSubId);
			tie.setStarttime(System.currentTimeMillis());
			tie.setUserId(mLoginBean.id);
			// typeId values 0 to 3 map to the ORDER, GLOBAL, GROUP and LADDER task types; any
			// other value leaves the type unset.
			if(mOrderBean.typeId==0){
				tie.setTasktype(TaskType.ORDER.findById());
			}else if(mOrderBean.typeId==1){
				tie.setTasktype(TaskType.GLOBAL.findById());
			}else if(mOrderBean.typeId==2){
				tie.setTasktype(TaskType.GROUP.findById());
			}else if(mOrderBean.typeId==3){
				tie.setTasktype(TaskType.LADDER.findById());
			}
			// The task and every picture record are saved with status 0, and each picture is
			// linked to the task through the same task id.
			tie.setTaskStatus(0);
			TaskInfoDB.getInstance(this).save(tie);
			//保存要上传的图片记录
			for (ForumPublishContentImgsItem item : imgItems) {
				// Skips the placeholder, so only real pictures are queued for upload.
				if(StringUtils.isNullWithTrim(item.getLocalPic()))
					continue;
				UploadImgEntity uie=new UploadImgEntity();
				uie.setLocalPic(item.getLocalPic());
				uie.setLocalThumbPic(item.getLocalthbPic());
				uie.setServerPicUrl(item.getPic());
				uie.setServerThumbPicUrl(item.getThbpic());
				uie.setPh(item.getPh());
				uie.setPw(item.getPw());
				uie.setTime(System.currentTimeMillis());
				uie.setRecordeId(taskId);
				uie.setUploadStatus(0);
				if(mOrderBean.typeId==0){
					uie.setRecordeType(TaskType.ORDER.findById());
				}else if(mOrderBean.typeId==1){
					uie.setRecordeType(TaskType.GLOBAL.findById());
				}else if(mOrderBean.typeId==2){
					uie.setRecordeType(TaskType.GROUP.findById());
				}else if(mOrderBean.typeId==3){
					uie.setRecordeType(TaskType.LADDER.findById());
				}
				ImgUploadDB.getInstance(this).save(uie);
			}
			goupload(tie);
		}
	}
	private void goupload(TaskInfoEntity tie){
		Intent intent=new Intent(this, UploadImgService.class);
		// The whole task entity goes to UploadImgService as an extra; the retry in
		// showPostFailureDialog reloads it from TaskInfoDB and sends it again the same way.
		intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", tie);
		startService(intent);
	}
	private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)){
				UploadItem uitem=(UploadItem)intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
				// A broadcast is handled when its task id equals curtaskId and its type is ORDER,
				// GLOBAL, GROUP or LADDER.
				if(curtaskId==null||!curtaskId.equals(uitem.getTaskId())||
						(TaskType.ORDER.findById()!= uitem.getType()&&
								TaskType.GLOBAL.findById()!=uitem.getType()&&
								TaskType.GROUP.findById()!=uitem.getType()&&
								TaskType.LADDER.findById()!=uitem.getType())){
					return;
				}
				// 2：任务上传成功，3：任务上传失败
				if(uitem.getStatus()==2){
					postSuccess(uitem.getBean());
				}else if(uitem.getStatus()==3){
					postFailure(uitem);
				}
			}else if("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)){
				UploadItem uitem=(UploadItem)intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
				if(curtaskId==null||!curtaskId.equals(uitem.getTaskId())||
						(TaskType.ORDER.findById()!= uitem.getType()&&
								TaskType.GLOBAL.findById()!=uitem.getType()&&
								TaskType.GROUP.findById()!=uitem.getType()&&
								TaskType.LADDER.findById()!=uitem.getType())){
					return;
				}
				// 1：图片上传中
				if(uitem.getStatus()==1){
					int totalSize=0;
					// Counts real pictures by leaving out the placeholder. For example, two
					// pictures plus the placeholder give a total of 2, so a leftcount of 1 shows
					// "正在上传图片1/2". A full list of four real pictures counts all four.
					if(imgItems.size()<4){
						totalSize=imgItems.size()-1;
					}else{
						totalSize=imgItems.size();
						if(imgItems.size()==4 && StringUtils.isNullWithTrim(imgItems.get(imgItems.size()-1).getLocalPic())){
							totalSize=imgItems.size()-1;
						}
					}
					processDiaolog.setProcess(uitem.getProcess());
					processDiaolog.setProcessTxt("正在上传图片"+(totalSize-uitem.getLeftcount())+"/"+totalSize);
					OLog.d("test", "上传图片process="+uitem.getProcess());
				}else{
					OLog.d("test", "图片上传成功了"+uitem.getStatus()+"&"+uitem.getTasksubId());
				}
			}

		}
	};
	private void postSuccess(PublishSetBean bean){
		dismissCustomProcessDialog();
		// Posts the same event with the item line id as the no-picture path does, and then closes.
		EventBus.getDefault().post(new OrderTypeEvent(4115, mChildSub.lineid));
		finish();
	}
	private void postFailure(UploadItem uitem){
		dismissCustomProcessDialog();
		showPostFailureDialog(uitem);
	}
	/**
	 *上传失败时显示提示对话框
	 */
	private void showPostFailureDialog(final UploadItem uitem){
		if (postdialog != null && postdialog.isShowing()) {
			postdialog.dismiss();
		}
		postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext,
				new DialogCallBack() {

					@Override
					public void onCallBack() {
						// Retry does nothing without a network. Otherwise it reopens the progress
						// dialog, reloads the task by task id, user id and type, and starts the
						// service again.
						if(isNetwork()){
							postdialog.dismiss();
							showCustomProcessDialog();
							processDiaolog.setProcessVisible();
							TaskInfoEntity tie2 = TaskInfoDB.getInstance(EvaluateOrderActivity.this).queryObjByTaskId(uitem.getTaskId(),uitem.getUserId(),uitem.getType());
							goupload(tie2);
						}
					}
				}, new DialogCallBack() {

					@Override
					public void onCallBack() {
						// Cancel closes both the dialog and the screen, leaving the saved task
						// records as they are.
						postdialog.dismiss();
						finish();
					}
				});
		postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// The back key is consumed, so only the two buttons can close this dialog.
				if(keyCode==KeyEvent.KEYCODE_BACK)
					return true;
				return false;
			}
		});
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//系统退出后取消注册广播接受者
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
		// Releases the view binding made in setRootView.
		mUnbinder.unbind();
	}

}
