/*
 * Lets a logged-in user edit an existing second-hand listing. The listing id from the intent
 * drives a detail request, and its reply fills the form, the file grid and the cached district and
 * category lists. The area, category, condition, source, photo, camera and video pickers write
 * their choices into view tags, publish_ids and mFileItems, which commitHouseSaleData later reads
 * and checks. Submitting may first push a local video's cover and then the video through the
 * shared UploadPicUtil, after which commitUsedData sends the record. When the saved record comes
 * back and local photos remain, they are queued in TaskInfoDB and ImgUploadDB for
 * UploadImgService, whose local broadcasts, filtered by curtaskId, drive the progress dialog and
 * end in the success screen or a retry dialog.
 */
package com.melritra.zailuliang.activity.information.secondhand;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseSuccessActivity;
import com.melritra.zailuliang.activity.information.VideoPictureBrowseActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenVideoSecretMainActivity;
import com.melritra.zailuliang.activity.usedinfo.UsedFirstSortListActivity;
import com.melritra.zailuliang.activity.usedinfo.UsedSecondSortListActivity;
import com.melritra.zailuliang.adapter.information.InformationPublishCommonImgsGridAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.PublishSetBean;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.database.ImgUploadDB;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.UsedRequestHelper;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.information.InformationUsedPublishParamsEntity;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.data.used.UsedDetailBean;
import com.melritra.zailuliang.data.used.UsedSecondSortEntity;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileSizeUtil;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.utils.tip.UsedTipStringUtils;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.dialog.infomartion.InfomationListSelDialog;
import com.melritra.zailuliang.view.popwindow.PublicNoticeWindow;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edit screen for one listing. Pickers store the chosen OMenuItem in the view's tag rather than
 * relying on its text, and every file shown in the grid lives in mFileItems, which both the grid
 * adapter and the submit code read.
 */
public class SecondHandMarketUpdateActivity extends BaseTitleBarActivity {
	/**
	* 信息分类的标识
	*/
	public static final String INFORMATION_TYPE = "type";
	/**
	* 启动二级分类的标识
	*/
	public static final String USED_CATEGORY_TYPE = "USED_CATEGORY_TYPE";
	/**
	* 选择拍照照片
	*/
	private static final int REQUEST_CODE_CAMERA = 1;
	/**
	* 选择地址
	*/
	private static final int REQUEST_CODE_ADDRESS = 2;
	/**
	* 支付
	*/
	private static final int REQUEST_CODE_PAY = 3;
	/**
	 * Starts as the application's login bean and is replaced by the bean handed back from the
	 * login check in commit. It supplies the forbid flag, the user id sent with the listing and
	 * the prefilled contact name and mobile.
	 */
	private LoginBean mLoginBean;
	/** 区域 */
	@BindView(R.id.tv_area)
	TextView areaeET;
	/** 标题 */
	@BindView(R.id.title_et)
	EditText mTitleTv;
	/** 类别 */
	@BindView(R.id.tv_type)
	TextView mSortET;
	/** 新旧 */
	@BindView(R.id.tv_newold)
	TextView mOldNewET;
	//价格
	@BindView(R.id.et_price)
	EditText mPriceET;
	//原价
	@BindView(R.id.et_pre_price)
	EditText mOriginalPriceET;
	/**内容*/
	@BindView(R.id.et_desc)
	EditText mDescTv;
	/**文件列表*/
	@BindView(R.id.grid_files)
	MyGridView mFilesGv;
	/**
	 * Switch inside the battery row. Its listener keeps it on while isBattery is true, and
	 * showDetailData turns it off.
	 */
	@BindView(R.id.togle_switch_view)
	SwitchView mTogleSwitchView;
	/**
	 * Battery row, visible only when the home result's about block reports isBattery equal to 1.
	 * showDetailData hides it again once a listing is loaded.
	 */
	@BindView(R.id.rl_release_spread)
	RelativeLayout mReleaseSpreadRl;
	/**同意服务条款*/
	@BindView(R.id.checkBox)
	CheckBox mServiceCheckBox;
	/**服务条款*/
	@BindView(R.id.tv_service_info)
	TextView mServeInfoTv;
	//联系人姓名
	@BindView(R.id.et_contact)
	EditText mconactNameET;
	//手机 联系人电话
	@BindView(R.id.et_mobile)
	EditText mconactMobileET;
	//来源
	@BindView(R.id.tv_from)
	TextView mconactFromTv;
	/**
	 * Submit button, given the theme background in initWidget.
	 */
	@BindView(R.id.btn_commit)
	TextView mCommitBtn;
	/**
	 * Holds the ButterKnife binding made in setRootView, released in onDestroy.
	 */
	private Unbinder mUnbinder;
	/**
	 * Record returned by the create request. postSuccess and the no-photo branch of
	 * dispatchNetResponse tag it with info type 7 and the type name before opening the
	 * release-success screen.
	 */
	private ForumPostEntity mPostEntity;
	/**
	 * Progress dialog rebuilt by each showCustomProcessDialog call. The upload listeners and the
	 * broadcast receiver call setProcess on it, so it must be created before any upload starts,
	 * which commitHouseSaleData does before branching.
	 */
	private PostProcessDialog processDiaolog;
	/**
	 * Backing list of the file grid. Files come first, and an "add" cell, an entry with neither a
	 * local path nor a thumbnail, sits at the end while there is room. A size of 1 therefore means
	 * no files have been chosen.
	 */
	private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<ForumPublishContentImgsItem>();
	/**
	 * At most 10 photos and 1 video, so at most 11 files. The list is trimmed so it never holds
	 * more than MAX_FILE_COUNT entries counting the add cell.
	 */
	private final int MAX_PHOTOS = 10;
	private final int MAX_VIDEOS = 1;
	private final int MAX_FILE_COUNT = MAX_PHOTOS+MAX_VIDEOS;

	/**
	 * Adapter over mFileItems. After bulk changes it is given the list again and re-set on the
	 * grid.
	 */
	private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;
	/**
	 * Upload-failure dialog. A previous one is dismissed before a new one is shown, and
	 * onBackPressed checks it.
	 */
	private Dialog postdialog = null;
	/**
	 * Path the camera app is told to write to. onActivityResult reads it back for
	 * REQUEST_CODE_CAMERA and ignores the result while it is null.
	 */
	private String cameraFile;
	/**
	 * Cell size in pixels, computed once in initImgGridView. It is used for thumbnail decoding and
	 * for scaling camera photos.
	 */
	private int gridItmeHeight;
	private int gridItmeWidth;
	//是否是电池
	private boolean isBattery;
	/**
	 * Category selection as {parent id, child id}. It is filled by showDetailData or showTypeData
	 * and must hold at least two entries before submit.
	 */
	private int[] publish_ids;
	/**
	 * Placeholder shown instead of the grid while there are no files. showGetImgView flips it and
	 * the grid in opposite directions.
	 */
	View defaultImgView;
	private BottomMenuDialog bottomMenuDialog;
	/**
	 * First-level categories, each with its sub-list. They come from the home result cache or from
	 * the detail response, which also writes them back to that cache.
	 */
	private List<AppUsedSortEntity> mUsedSortEntities;
	/**
	 * Selectable districts built by initArea from the detail response. Entries with a blank id or
	 * id "0" are left out. showDetailData matches the listing's district against this list.
	 */
	private List<OMenuItem> areaList=new ArrayList<>();
	/**
	 * Two fixed sources with ids "0" and "1". The id is sent as link_from and matched against the
	 * detail's identity.
	 */
	private List<OMenuItem> fromList=new ArrayList<>();
	/**
	 * Condition choices built from R.array.neworold in initData, each keeping the raw array value
	 * as its id.
	 */
	private List<OMenuItem> oldList=new ArrayList<>();
	/**
	 * Id of the upload task started by pulishImgs. The receiver drops broadcasts for any other
	 * task id.
	 */
	private String curtaskId;
	private String mTypeName;
	private Dialog dialog;
	/**
	 * Value sent as "isup". It starts at 0, removeItem sets it to 2 when a server-held image is
	 * deleted, and commitUsedData sets it to 1 when any image still has a local path. For example,
	 * deleting an old photo and then adding a new one ends at 1.
	 */
	private int isup;
	/**
	 * Listing id from the "id" extra. It is used for the detail request and copied onto the submit
	 * params.
	 */
	private String id;
	/**
	 * Opens the edit screen for listing id only after the login check succeeds. NEW_TASK lets a
	 * non-Activity context start it, and CLEAR_TOP removes activities stacked above an existing
	 * instance.
	 */
	public static void launcher(final Context mContext, final String id) {
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean bean) {
				Intent intent = new Intent(mContext, SecondHandMarketUpdateActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("id", id);
				mContext.startActivity(intent);
			}
		});
	}

	/**
	 * Same login-gated start, but it carries a recorded EntityVideo under "video", the extra
	 * onNewIntent reads and passes to resultForVideo. No "id" extra is set here.
	 */
	public static void launcherTop(final Context mContext, final EntityVideo ev) {
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean bean) {
				Intent intent = new Intent(mContext, SecondHandMarketUpdateActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("video", ev);
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	public void setRootView() {
		// Layout must be set before ButterKnife.bind so the @BindView fields resolve to views in
		// it.
		setContentView(R.layout.secondhand_activity_release_layout);
		mUnbinder = ButterKnife.bind(this);
	}


	@Override
	public void initData() {
		// The receiver registered here stays active until onDestroy unregisters it, so upload
		// broadcasts reach the screen for its whole life.
		super.initData();
		mLoginBean = BaseApplication.getInstance().getLoginBean();
		id=getIntent().getStringExtra("id");
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
		filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter);
		String[] instrs=getResources().getStringArray(R.array.neworold);
		// Each array value becomes an item whose id is the raw value. The value "10" gets a fixed
		// label, and any other value gets the value followed by the condition suffix string, so
		// "9" shows as "9" plus that suffix.
		for (int i = 0; i <instrs.length ; i++) {
			OMenuItem item=new OMenuItem();
			item.setId(instrs[i]);
			if("10".equals(instrs[i])){
				item.setName("全新");
			}else{
				item.setName(instrs[i]+getResources().getString(R.string.used_publish_new_or_old_str));
			}
			oldList.add(item);
		}
		// Source ids "0" and "1" must agree with the ids initConactView presets and with the
		// identity values showDetailData compares against.
		OMenuItem item=new OMenuItem();
		item.setName("个人");
		item.setId("0");
		fromList.add(item);
		OMenuItem item1=new OMenuItem();
		item1.setName("中介");
		item1.setId("1");
		fromList.add(item1);
	}


	/**
	 * Appends each usable district to areaList. A null list adds nothing, and blank or "0" ids are
	 * skipped, as in showDistrictDialog.
	 */
	private void initArea(List<AppUsedDistrictEntity> districtList) {
		if(districtList!=null){
			for (AppUsedDistrictEntity districtEntity:districtList
			) {
				if(!StringUtils.isNullWithTrim(districtEntity.getId())&&!"0".equals(districtEntity.getId())){
					OMenuItem item=new OMenuItem();
					item.setId(districtEntity.getId());
					item.setName(districtEntity.getName());
					areaList.add(item);
				}
			}
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// The type name set here is later copied into the post entity shown on the success screen.
		mTypeName="二手市场";
		setTitle("二手市场");
		setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
			@Override
			public void onClick() {
				// isUpdateInfo returns true, so the title-bar back button opens the
				// leave-confirmation dialog instead of finishing directly.
				if(isUpdateInfo()){
					showDelDialog();
				}else{
					finish();
				}
			}
		});
		ThemeColorUtils.setCheckBoxBg(mServiceCheckBox,mServeInfoTv);
		initBattery();
		initImgGridView();
		initPublishParamsData();
		initConactView();
		ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
		// loading() is paired with loadSuccess or loadFailure in the detail-response branch of
		// dispatchNetResponse.
		loading();
		getDetailData();
	}

	private void getDetailData() {
		// The reply arrives in dispatchNetResponse, in the branch that casts its payload to
		// UsedDetailBean.
		UsedRequestHelper.getNewUsedDetail(this, id, 15, null);
	}

	private void initBattery() {
		HomeResultBean result = BaseApplication.getInstance().getHomeResult();
		// Each link of the home-result chain is null-checked, so a missing home result or about
		// block simply hides the battery row.
		if (result != null && result.getAbout() != null && result.getAbout().getIsBattery() == 1) {
			mReleaseSpreadRl.setVisibility(View.VISIBLE);
			if (isBattery)
				mTogleSwitchView.toggleSwitch(true);
			else
				mTogleSwitchView.toggleSwitch(false);
		} else
			mReleaseSpreadRl.setVisibility(View.GONE);
		mTogleSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

			// Turning on is always accepted and the switch is set on.
			@Override
			public void toggleToOn(SwitchView view) {
				mTogleSwitchView.toggleSwitch(true);

			}

			// Turning off is refused while isBattery is true, by setting the switch back to
			// opened.
			@Override
			public void toggleToOff(SwitchView view) {
				if (isBattery) {
					mTogleSwitchView.setOpened(true);
				} else {
					mTogleSwitchView.toggleSwitch(false);
				}
			}
		});
	}

	/**
	* @Title: initImgGridView
	* @Description: 选图列表初始化
	* @return void
	*/
	private void initImgGridView() {
		// Cell width is the screen width minus three inner gaps and two outer paddings, split four
		// ways. With a 1080 px screen and a 30 px padding, (1080 - 90 - 60) / 4 = 232 px after
		// integer division, and cells are square.
		int padding = DensityUtils.dip2px(mContext, 10);
		mFilesGv.setHorizontalSpacing(padding);
		mFilesGv.setVerticalSpacing(padding);
		mFilesGv.setPadding(padding, padding, padding, padding);
		mFilesGv.setNumColumns(4);
		gridItmeWidth = (DensityUtils.getScreenW(mContext) - padding * (4 - 1) - padding * 2) / 4;
		gridItmeHeight = gridItmeWidth;
		// Seeds the list with the empty add cell. Every later insertion keeps files ahead of it.
		ForumPublishContentImgsItem imgItem = new ForumPublishContentImgsItem();
		mFileItems.add(imgItem);
		contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this, mFileItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
		contentImgsGridAdapter.setClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The delete control carries its list entry in the R.id.selected_view tag, and
				// that exact object is removed from mFileItems.
				removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
			}
		});

		mFilesGv.setAdapter(contentImgsGridAdapter);
		mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				closeKeyBoard();
				ForumPublishContentImgsItem item= contentImgsGridAdapter.getmDataList().get(position);
				// An entry with neither a local path nor a thumbnail is the add cell, so tapping
				// it opens the source menu. Tapping any other cell opens the browser at that
				// position.
				if(StringUtils.isNullWithTrim(item.getLocalPic())&&StringUtils.isNullWithTrim(item.getThbpic())){
					showPhotoPictureDialog();
				}else{
					gotoShowFiles(mFileItems,position);
				}

			}
		});
		showGetImgView();
	}
	//帮助
	public void onShowNotice() {
		PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, mFilesGv);
	}
	public void showServerinfo() {
		Intent intent1 = new Intent(this, WebViewActivity.class);
		intent1.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
		intent1.putExtra("name", getString(R.string.title_webview_server_info));
		intent1.putExtra("shareflag", false);
		startActivity(intent1);
	}
	/**
	 * Builds the browse list in grid order, preferring local paths over server URLs. Videos get
	 * type 1 with the clip in video and the cover in url, and images get type 0. Entries with no
	 * path, such as the add cell, are skipped, so a trailing add cell does not shift the positions
	 * of the files before it.
	 */
	private void gotoShowFiles(List<ForumPublishContentImgsItem> itemList, int position) {
		if (itemList != null && itemList.size() > position) {
			List<PhotoItem> itemlist = new ArrayList<PhotoItem>();
			for (ForumPublishContentImgsItem item : itemList) {
				if(!StringUtils.isNullWithTrim(item.getLocalPic())) {
					PhotoItem mitem = new PhotoItem();

					if (isVideoFile(item)) {
						mitem.setType(1);
						mitem.setVideo(item.getLocalPic());
						mitem.setUrl(item.getLocalthbPic());
					} else {
						mitem.setType(0);
						mitem.setUrl(item.getLocalPic());
						mitem.setThb_url(item.getLocalthbPic());
					}
					itemlist.add(mitem);
				}else{
					if(!StringUtils.isNullWithTrim(item.getThbpic())) {
						PhotoItem mitem = new PhotoItem();
						if(isVideoFile(item)){
							mitem.setType(1);
							mitem.setVideo(item.getPic());
							mitem.setUrl(item.getThbpic());
						}else{
							mitem.setType(0);
							mitem.setUrl(item.getPic());
							mitem.setThb_url(item.getThbpic());
						}
						itemlist.add(mitem);
					}
				}
			}
			VideoPictureBrowseActivity.launchActivity(mContext, itemlist, position,false);
		}
	}

	/**
	* @Title: removeItem
	* @Description: 移除选图
	* @param item
	* @return void
	*/
	private void removeItem(ForumPublishContentImgsItem item) {
		// An entry with a thumbnail but no local path came from the server, so removing it marks
		// the listing with isup 2 for the submit.
		if(!StringUtils.isNullWithTrim(item.getThbpic())&&StringUtils.isNullWithTrim(item.getLocalPic())){
			isup=2;
		}
		mFileItems.remove(item);
		// A new add cell is appended only when no remaining entry is already an add cell, that is,
		// an entry with neither a local path nor a thumbnail.
		if(mFileItems.size()<MAX_FILE_COUNT){
			// Example: 11 files and no add cell; after one removal there are 10 entries and no add
			// cell, so a new add cell is appended.
			boolean isAdd=true;
			for (ForumPublishContentImgsItem item1:mFileItems
			) {
				if(StringUtils.isNullWithTrim(item1.getLocalPic())&&StringUtils.isNullWithTrim(item1.getThbpic())){
					isAdd=false;
					break;
				}
			}
			if (isAdd) {
				ForumPublishContentImgsItem imgItem = new ForumPublishContentImgsItem();
				mFileItems.add(imgItem);
			}
		}
		contentImgsGridAdapter.notifyDataSetChanged();
		// Re-evaluates the placeholder, since removing the last file leaves only the add cell.
		showGetImgView();
	}


	private void initPublishParamsData(){
		// Reads the cached district and category lists. If either is missing or empty, the
		// publish-parameter request is started.
		List<AppUsedDistrictEntity> districtList=BaseApplication.getInstance().getHomeResult().getDistrictList();
		mUsedSortEntities=BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();

		if(districtList==null||districtList.isEmpty()
				|| mUsedSortEntities == null || mUsedSortEntities.isEmpty())
			getPublishParams();
	}

	/**
	 * @Title: getPublishParams
	 * @Description: 获取发布参数
	 * @return void
	 */
	private void getPublishParams() {
		InformationHelper.getPublishParams(this, 5, 1, 1);
	}
	//---------------------------------------------联系方式------------------------------------------
	private void initConactView() {
		// Prefills the contact fields from the login bean, and the source picker starts on the "0"
		// entry. showDetailData later overwrites all three with the listing's values.
		if(mLoginBean!=null){
			mconactNameET.setText(mLoginBean.nickname);
			mconactMobileET.setText(mLoginBean.mobile);
		}
		OMenuItem item=new OMenuItem();
		item.setName("个人");
		item.setId("0");
		mconactFromTv.setTag(item);
		mconactFromTv.setText(item.getName());
	}
	public void fillTitleClick() {
		// Builds a title from category, price and condition. Example: category text
		// "Phones/Android", price "800" and a condition label give "Phones Android 800元 " followed
		// by the label. A category text of "Phones/" splits to a single part, so only "Phones " is
		// added.
		StringBuffer inforBuffer=new StringBuffer();
		String sortStr = mSortET.getText().toString().trim();
		String priceStr = mPriceET.getText().toString().trim();
		String newOld= mOldNewET.getText().toString().trim();
		if (!StringUtils.isNullWithTrim(sortStr)) {
			String SortStrArray[] = sortStr.split("/");
			if(SortStrArray.length>1){
				inforBuffer.append(SortStrArray[0]);
				inforBuffer.append(" ");
				inforBuffer.append(SortStrArray[1]);
				inforBuffer.append(" ");
			}else{
				inforBuffer.append(SortStrArray[0]);
				inforBuffer.append(" ");
			}
		}
		if (!StringUtils.isNullWithTrim(priceStr)) {

			inforBuffer.append(priceStr+"元");
			inforBuffer.append(" ");
		}
		if (!StringUtils.isNullWithTrim(newOld)) {
			inforBuffer.append(newOld);
		}
		// The title is cleared before the check, so when nothing is filled in the title ends up
		// empty and only the hint toast shows.
		mTitleTv.setText(null);
		if (StringUtils.isNullWithTrim(inforBuffer.toString())) {
			ToastUtil.show(mContext, "请先填写一点儿信息给点提示嘛");
		} else {
			mTitleTv.setText(inforBuffer.toString());
			mTitleTv.setSelection(mTitleTv.getText().length());
		}

	}
	/**
	 * Opens the district picker from the cached list. When that list is empty it only requests the
	 * parameters, and the user has to tap again.
	 */
	public void onAddressClick() {
		List<AppUsedDistrictEntity> districtList=BaseApplication.getInstance().getHomeResult().getDistrictList();
		if(districtList!=null&&!districtList.isEmpty()) {
			showDistrictDialog(districtList);
		}else{
			getPublishParams();
		}
	}
	private void showDistrictDialog( List<AppUsedDistrictEntity> districtList){
		if (districtList!=null&&!districtList.isEmpty()) {
			// The current tag is passed so the dialog can mark the existing choice, and blank or
			// "0" district ids are filtered as in initArea.
			OMenuItem item= (OMenuItem) areaeET.getTag();
			List<OMenuItem> items=new ArrayList<>();
			for (AppUsedDistrictEntity m:districtList
			) {
				if(!StringUtils.isNullWithTrim(m.getId())&&!"0".equals(m.getId())){
					OMenuItem item1=new OMenuItem();
					item1.setId(m.getId());
					item1.setName(m.getName());
					items.add(item1);
				}
			}
			InfomationListSelDialog dialog=new InfomationListSelDialog(mContext,items,item);
			dialog.show();
			dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
				@Override
				public void onTablewareBack(OMenuItem items) {
					// Storing the item in the tag matters because commitHouseSaleData reads the
					// district id from the tag, not from the text.
					areaeET.setTag(items);
					areaeET.setText(items.getName());
				}
			});
		}else{
			com.melritra.zailuliang.utils.amap.ToastUtil.show(mContext,"暂无区域数据");
		}
	}
	public void onSortClick() {
		// Re-reads the category list from the home cache on each tap. The chosen ids come back in
		// onActivityResult under resultCode UsedSecondSortListActivity.TYPE_CODE, not under
		// request code 200.
		List<AppUsedSortEntity> usedSortTypeList = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
		mUsedSortEntities = usedSortTypeList;
		if(mUsedSortEntities==null||mUsedSortEntities.isEmpty()){
			getPublishParams();
		}else{
			Intent intent = new Intent(this, UsedFirstSortListActivity.class);
			intent.putExtra(USED_CATEGORY_TYPE, (Serializable) mUsedSortEntities);
			startActivityForResult(intent, 200);
		}
	}

  /**
   * Lets the user pick a condition from oldList. The chosen item goes into the tag, and its id is
   * sent as the listing's old value.
   */
  public void onOldNew() {
	  OMenuItem oMenuItem= (OMenuItem)mOldNewET.getTag();
	  InfomationListSelDialog dialog=new InfomationListSelDialog(mContext,oldList,oMenuItem);
	  dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
		  @Override
		  public void onTablewareBack(OMenuItem items) {
			  mOldNewET.setTag(items);
			  mOldNewET.setText(items.getName());
		  }
	  });
	  dialog.show();
  }

	/**
	 * Lets the user pick a source from fromList. The chosen item goes into the tag, and its id is
	 * sent as link_from.
	 */
	public void onSelConactFrom() {
		OMenuItem oMenuItem= (OMenuItem)mconactFromTv.getTag();
		InfomationListSelDialog dialog=new InfomationListSelDialog(mContext,fromList,oMenuItem);
		dialog.show();
		dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
			@Override
			public void onTablewareBack(OMenuItem items) {
				mconactFromTv.setTag(items);
				mconactFromTv.setText(items.getName());
			}
		});
	}
	public void onSelPhotosClick() {
		showPhotoPictureDialog();
	}

	/**
     * @Title: commit
     * @Description: 发布
     * @return void
     */
	public void commit() {
		// Re-checks login before submitting and takes the fresh bean, so forbid and the user id
		// reflect the current session.
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean bean) {
				mLoginBean=bean;
				commitHouseSaleData();
			}
		});
	}
	/**
	 * Validates in a fixed order and stops at the first failure with a toast. The checks are: the
	 * forbid flag, at least one file, a district tag, two category ids, a title of at least 5
	 * characters after trimming, the terms box, a non-empty mobile number and a source tag. Price,
	 * original price and condition are optional, and a missing condition sends a null old id.
	 */
	private void commitHouseSaleData() {
		if (mLoginBean.forbid == 1) {
			ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
			return;
		}

		// A size of 1 means only the add cell is present, that is, no photo or video has been
		// chosen.
		if(mFileItems.size()<=1){
			com.melritra.zailuliang.utils.amap.ToastUtil.show(mContext,"请至少上传一张图片");
			return;
		}

		OMenuItem mAreaItem= (OMenuItem) areaeET.getTag();
		if(mAreaItem==null){
			ToastUtils.showShortToast(mContext, UsedTipStringUtils.pleaseChoiseDistrict());
			return;
		}
		if(publish_ids==null||publish_ids.length<2){
			ToastUtils.showShortToast(mContext, UsedTipStringUtils.pleaseChoiseType());
			return;
		}
		String price=mPriceET.getText().toString().trim();
		String title =mTitleTv.getText().toString().trim();
		if (StringUtils.isNullWithTrim(title)) {
			ToastUtil.show(mContext, "请填写标题");
			return;
		}
		if (title.length() < 5) {
			ToastUtil.show(mContext, "标题字数不足5字");
			return;
		}
		batteryPublishEntity=null;

		if(!mServiceCheckBox.isChecked()){
			ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
			return;
		}
		String linkMan=mconactNameET.getText().toString().trim();
		String linkMobile=mconactMobileET.getText().toString().trim();
		if(StringUtils.isNullWithTrim(linkMobile)){
			ToastUtils.showShortToast(mContext, "请填写电话");
			return;
		}
		OMenuItem mConactFrom= (OMenuItem) mconactFromTv.getTag();
		String from_typeId=null;
		if(mConactFrom!=null){
			from_typeId=mConactFrom.getId();
		}else{
			com.melritra.zailuliang.utils.amap.ToastUtil.show(mContext,"请选择来源");
			return;
		}

		String prePrice=mOriginalPriceET.getText().toString().trim();
		OMenuItem mOldNew=(OMenuItem)mOldNewET.getTag();
		String oldId=null;
		if(mOldNew!=null){
			oldId=mOldNew.getId();
		}

		String desc= mDescTv.getText().toString().trim();
		InformationUsedPublishParamsEntity baseParams=new InformationUsedPublishParamsEntity();
		//设置基本参数
		baseParams.setUserid(mLoginBean.id);
		baseParams.setTitle(title);
		// Only image entries go into the params here. The video travels separately as videoUrl and
		// videoFGUrl.
		baseParams.setImgItems(getUploadImgs());
		baseParams.setDistrict_id(mAreaItem.getId());
		baseParams.setPrice(price);
		baseParams.setPre_price(prePrice);
		baseParams.setOld(oldId);
		baseParams.setParent_id(String.valueOf(publish_ids[0]));
		baseParams.setType_id(String.valueOf(publish_ids[1]));
		baseParams.setDescription(desc);
		baseParams.setLink_man(linkMan);
		baseParams.setLink_mobile(linkMobile);
		baseParams.setLink_from(from_typeId);

		ForumPublishContentImgsItem videoFile=getVideoItem(mFileItems);
		// The progress dialog must exist before either upload path runs, because both upload
		// listeners write progress into it.
		showCustomProcessDialog();
		if(videoFile!=null){

			// A non-empty pic means the video already has a server URL, either from the loaded
			// listing or from an earlier successful upload, so neither the cover nor the video is
			// uploaded again.
			if(!StringUtils.isNullWithTrim(videoFile.getPic())){
				baseParams.setVideoFGUrl(videoFile.getThbpic());
				baseParams.setVideoUrl(videoFile.getPic());
				commitUsedData(baseParams);
			}else{
				uploadVideoFImg(videoFile,baseParams);
			}


		}else{
			commitUsedData(baseParams);
		}

	}
	private void commitUsedData(InformationUsedPublishParamsEntity baseParams) {
		// isup becomes 1 if any image still has a local path; otherwise it keeps 0 or the 2 set by
		// removeItem. The reply comes back in dispatchNetResponse in the branch that casts to
		// ForumPostEntity.
		baseParams.setId(id);
		for(ForumPublishContentImgsItem item:baseParams.getImgItems()){
			if(!StringUtils.isNullWithTrim(item.getLocalPic())){
				isup=1;
			}
		}
		baseParams.setIsup(isup+"");
		UsedRequestHelper.UsedCreate(this, baseParams);
	}

	/*---------------------------上传数据-------------------------*/
	private List<ForumPublishContentImgsItem> getUploadImgs() {
		List<ForumPublishContentImgsItem> itemList = null;
		if (mFileItems != null) {
			itemList = new ArrayList<ForumPublishContentImgsItem>();
			for (ForumPublishContentImgsItem item : mFileItems) {
				if (isImgFile(item)) {
					itemList.add(item);
				}
			}

		}
		return itemList;

	}

	/**
	 * Only images still on the device. These are the ones queued for UploadImgService after the
	 * record is saved, and their count is the denominator of the progress text.
	 */
	private List<ForumPublishContentImgsItem> getRelUploadImgs() {
		List<ForumPublishContentImgsItem> itemList = null;
		if (mFileItems != null) {
			itemList = new ArrayList<ForumPublishContentImgsItem>();
			for (ForumPublishContentImgsItem item : mFileItems) {
				if (isImgFile(item)&&!StringUtils.isNullWithTrim(item.getLocalPic())) {
					itemList.add(item);
				}
			}
		}
		return itemList;
	}


	/*---------------------------视频上传-------------------------*/



	private int imgTFileSize;
	/**
	 * First step of a video submit: uploads the local cover frame. On success it records the cover
	 * URL and starts uploadVideo, which replaces this listener on the shared UploadPicUtil
	 * instance, so the two uploads must run one after the other.
	 */
	private void uploadVideoFImg(final ForumPublishContentImgsItem videoFile,
								 final InformationUsedPublishParamsEntity baseParams) {

		processDiaolog.setProcessVisible();
		final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
		uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
			@Override
			public void onUploadProcess(final int uploadSize) {
				if(!isDestoryed()){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (imgTFileSize > 0) {
								// Percent of bytes sent. For example, 150000 of 600000 bytes gives
								// 25. The check above avoids dividing by zero before initUpload
								// has supplied the size.
								int percent = (int) (uploadSize * 100f / imgTFileSize);
								processDiaolog.setProcess(percent);
							}
						}
					});
				}

			}

			@Override
			public void initUpload(final int fileSize) {
				if(!isDestoryed()) {
					imgTFileSize = fileSize;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							processDiaolog.setProcessTxt("正在上传图片" + FileSizeUtil.formatFileSize(fileSize, true));
						}
					});
				}
			}

			@Override
			public void onUploadError(String error) {
				dismissCustomProcessDialog();
				ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
			}

			@Override
			public void onUploadFailed(int errCode) {
				dismissCustomProcessDialog();
				ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
			}

			@Override
			public void onUploadSucced(String code) {
				// Code "1" is treated as success; any other code closes the progress dialog and
				// shows the failure toast.
				OLog.i(code);
				if(!isDestoryed()) {
					if ("1".equals(code)) {
						// This URL is rebuilt from the same date and img_name sent in kv, so it
						// has to follow the naming the upload server uses for date and img_name.
						String picUrl = ConfigTypeUtils.appImagSeverUrl() + uploadUtil.getmParam().get("date") + "/"
								+ uploadUtil.getmParam().get("img_name");
						if(videoFile!=null) {
							videoFile.setThbpic(picUrl);
							uploadVideo(videoFile,baseParams);
						}
					} else {
						dismissCustomProcessDialog();
						ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
					}
				}
			}

		});
		Map<String, String> kv = new HashMap<String, String>();
		kv.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
		kv.put("fr", "chat_file_specified");
		kv.put("subdir", "share");
		kv.put("check", "nocheck");
		// Decodes only the bounds, so the cover's width and height feed the file name without
		// loading pixels.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(videoFile.getLocalthbPic(), opts);
		String img_name = createFileName(opts.outWidth, opts.outHeight);
		kv.put("img_name", img_name);
		kv.put("date", DateUtil.getSecretCurDate());
		kv.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
		uploadUtil.uploadFile(videoFile.getLocalthbPic(), "Filedata", ConfigTypeUtils.getUploadServer(), kv);
	}

	/**
	 * The random part lies in 1000..9999, because Math.random() in [0,1) times 9 plus 1 lies in
	 * [1,10). A 720x1280 cover gives a name of the form millis_rand_720_1280.png.
	 */
	private String createFileName(int w, int h) {
		int ceilint = (int) ((Math.random() * 9 + 1) * 1000);
		String filename = System.currentTimeMillis() + "_" + ceilint + "_" + w + "_" + h + ".png";
		return filename;
	}

	/**
	 * Duration in seconds and size in KB go into the name. For example, 15000 ms, 5242880 bytes
	 * and 720x1280 give millis_15_5120_720_1280.mp4.
	 */
	private String createVideoFileName(String suffix, long vtime, long fileSize, int w, int h) {
		String filename = System.currentTimeMillis() + "_" + (vtime / 1000) + "_" + (fileSize / 1024) + "_" + w + "_" + h
				+ ".mp4";
		return filename;
	}

	/**
	 * Total bytes of the video upload, set by initUpload. It is reset at the start of uploadVideo
	 * so progress is not computed against an earlier upload's size.
	 */
	private int videoTFileSize;
	/**
	 * Second step of a video submit. Once the video is stored it writes its URL back into the item
	 * and the params, so a retry skips both uploads, and then sends the record.
	 */
	private void uploadVideo(final ForumPublishContentImgsItem videoFile,
							 final InformationUsedPublishParamsEntity baseParams) {
		videoTFileSize = 0;

		final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
		uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
			@Override
			public void onUploadProcess(final int uploadSize) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (videoTFileSize > 0) {
							int percent = (int) (uploadSize * 100f / videoTFileSize);
							processDiaolog.setProcess(percent);
						}
					}
				});
			}

			@Override
			public void initUpload(final int fileSize) {
				videoTFileSize = fileSize;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						processDiaolog.setProcessTxt("正在上传视频" + FileSizeUtil.formatFileSize(fileSize, true));
					}
				});
			}

			@Override
			public void onUploadError(String error) {
				dismissCustomProcessDialog();
				ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
			}

			@Override
			public void onUploadFailed(int errCode) {
				dismissCustomProcessDialog();
				ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
			}

			@Override
			public void onUploadSucced(String code) {
				if(!isDestoryed()) {
					if ("1".equals(code)) {
						String picUrl = ConfigTypeUtils.appForumVideoSeverUrl() + uploadUtil.getmParam().get("date") + "/"
								+ uploadUtil.getmParam().get("video_name");
						videoFile.setPic(picUrl);
						baseParams.setVideoUrl(videoFile.getPic());
						baseParams.setVideoFGUrl(videoFile.getThbpic());
						commitUsedData(baseParams);
					} else {
						dismissCustomProcessDialog();
						ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
					}
				}
			}
		});
		Map<String, String> kv = new HashMap<String, String>();
		kv.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
		kv.put("fr", "bbs_video_specified");
		kv.put("subdir", "bbsv");
		kv.put("check", "nocheck");
		String fileSuffix=FileType.getFileSuffix(videoFile.getLocalPic());
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(videoFile.getLocalthbPic(), opts);
		File file=new File(videoFile.getLocalPic());
		// The name is built from the cover frame's dimensions and the local clip's length on disk.
		String video_name = createVideoFileName(fileSuffix,videoFile.getVtime(),file.length(),opts.outWidth, opts.outHeight);
		kv.put("video_name", video_name);
		kv.put("date", DateUtil.getSecretCurDate());
		kv.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
		uploadUtil.uploadFile(videoFile.getLocalPic(), "Filedata", ConfigTypeUtils.getUploadVideoServer(), kv,false);
	}


	/**
	 * Turns picked files into grid entries with local paths and predicted server names. Without a
	 * login a fixed fallback user id goes into the name. Example: [A, add] plus picks B and C
	 * becomes [A, B, C, add], then [A, B, C] after the trailing add cell is removed, then [A, B,
	 * C, add'] because 3 is below 11.
	 */
	private void resultForImages(List<LocalImageHelper.LocalFile> images) {
		if(images!=null){
			List<ForumPublishContentImgsItem> Items=new ArrayList<>();
			ForumPublishContentImgsItem imgItem;
			for (int i =0; i <images.size() ; i++) {
				LocalImageHelper.LocalFile file=images.get(i);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				// Bounds-only decode so each entry gets its width and height without loading the
				// bitmap.
				BitmapFactory.decodeFile(file.getOriginalUri(), opts);
				imgItem = new ForumPublishContentImgsItem();
				imgItem.setColorvalue(ForumUtils.getPostDefaultTxtColor());
				imgItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
				imgItem.setLocalPic(file.getOriginalUri());
				imgItem.setLocalthbPic(file.getThumbnailUri());
				imgItem.setPw(opts.outWidth);
				imgItem.setPh(opts.outHeight);
				String auserId;
				if (mLoginBean != null) {
					auserId = mLoginBean.id;
				}else{
					auserId="1001";
				}
				String picName = Util.createFileName(i, auserId, FileType.getFileSuffix(file.getOriginalUri()), opts.outWidth,
						opts.outHeight);
				imgItem.setPic(picName);
				imgItem.setThbpic(Util.createThumbFileName(picName));
				Items.add(imgItem);
			}
				// Expects at least one picked file and a trailing add cell. The add cell's
				// description and colours move onto the first new item before the add cell is
				// dropped.
				ForumPublishContentImgsItem last= mFileItems.get(mFileItems.size()-1);
				int index=mFileItems.size()-1;
				Items.get(0).setDesc(last.getDesc());
				Items.get(0).setDescTxtColor(last.getDescTxtColor());
				Items.get(0).setColorvalue(last.getColorvalue());
				mFileItems.addAll(index,Items);

				mFileItems.remove(mFileItems.size()-1);//去除最后一个默认的
				// A fresh add cell is appended only while below MAX_FILE_COUNT, so 11 files leave
				// no add cell.
				if(mFileItems.size()<MAX_FILE_COUNT){
					ForumPublishContentImgsItem adds_item=new ForumPublishContentImgsItem();
					adds_item.setColorvalue(ForumUtils.getPostDefaultTxtColor());
					adds_item.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
					mFileItems.add(adds_item);
				}

			contentImgsGridAdapter.setmDataList(mFileItems);
			mFilesGv.setAdapter(contentImgsGridAdapter);
			showGetImgView();
		}

	}

	/**
	 * More than one entry means at least one file besides the add cell, so the grid is shown;
	 * otherwise the placeholder is.
	 */
	private void showGetImgView() {
		if (mFileItems.size() > 1) {
			defaultImgView.setVisibility(View.GONE);
			mFilesGv.setVisibility(View.VISIBLE);
		} else {
			defaultImgView.setVisibility(View.VISIBLE);
			mFilesGv.setVisibility(View.GONE);
		}

	}

	/**
	 * Opens the album picker limited to maxCount files once storage permission is granted. A
	 * denial does nothing.
	 */
	private void selectPhoto(final int maxCount) {
		sdcardPermiss(new PermissCallBack() {
			@Override
			public void permissSuccess() {
				SelLocalPhotosDialog localPhotosDialog = new SelLocalPhotosDialog(mContext, maxCount, new
						SelLocalPhotosDialog.SelPhotosCallBack() {
							@Override
							public void onGetSuccess(List<LocalImageHelper.LocalFile> data) {
								resultForImages(data);
							}
						});
				localPhotosDialog.show();

			}

			@Override
			public void permissFailure() {
			}
		});
	}

	//获取视频数量
	private int getVideoCount(List<ForumPublishContentImgsItem> items) {
		int size = 0;
		if (items != null && !items.isEmpty()) {
			for (ForumPublishContentImgsItem item : items) {
				if (isVideoFile(item)) {
					size = size + 1;
				}
			}

		}
		return size;
	}
	//获取视频文件
	private ForumPublishContentImgsItem getVideoItem(List<ForumPublishContentImgsItem> items) {
		if (items != null && !items.isEmpty()) {
			for (ForumPublishContentImgsItem item : items) {
				if (isVideoFile(item)) {
					return item;
				}
			}

		}
		return null;
	}
	/**
	 * Recognises a video only by a ".mp4" or ".MP4" ending on the local path or the server pic.
	 * The file type field is not consulted here.
	 */
	private boolean isVideoFile(ForumPublishContentImgsItem item) {
		if(!StringUtils.isNullWithTrim(item.getLocalPic())){
			if(item.getLocalPic().endsWith(".mp4")||item.getLocalPic().endsWith(".MP4")){
				return true;
			}
		}
		if(!StringUtils.isNullWithTrim(item.getPic())){
			if(item.getPic().endsWith(".mp4")||item.getPic().endsWith(".MP4")){
				return true;
			}
		}

		return false;
	}
	/**
	 * An image is an entry with file type 0 that has either a local path or a thumbnail. This
	 * excludes the add cell and entries marked type 1.
	 */
	private boolean isImgFile(ForumPublishContentImgsItem item) {
		if (item.getFileType() == 0&&(!StringUtils.isNullWithTrim(item.getLocalPic())||!StringUtils.isNullWithTrim(item.getThbpic()))) {
			return true;
		}
		return false;
	}

	//获取图片数量
	private int getPhotoCount(List<ForumPublishContentImgsItem> items) {
		int size = 0;
		if (items != null && !items.isEmpty()) {
			for (ForumPublishContentImgsItem item : items) {
				if (isImgFile(item)) {
					size = size + 1;
				}
			}

		}
		return size;
	}

	/**
	 * Offers three sources: album, video recording and camera. Both photo sources are blocked at
	 * MAX_PHOTOS, and video is blocked once one video exists.
	 */
	private void showPhotoPictureDialog() {
		if (bottomMenuDialog != null && bottomMenuDialog.isShowing())
			bottomMenuDialog.dismiss();
		BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
		builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
							ToastUtil.show(mContext, "最多只能上传10张图片");
						} else {
							// Only the remaining allowance is offered. For example, 7 photos
							// already present leaves 3 selectable.
							int count = MAX_PHOTOS - getPhotoCount(mFileItems);
							selectPhoto(count);
							bottomMenuDialog.dismiss();
						}

					}
				});
		builder.addMenu(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getVideoCount(mFileItems) >= MAX_VIDEOS) {
					ToastUtil.show(mContext, "只能上传1个视频");
				} else {
					bottomMenuDialog.dismiss();
					PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
						@Override
						public void onSucuess() {
							// A recorded video is accepted through the "video" extra that
							// onNewIntent reads.
							GardenVideoSecretMainActivity.launcher(mActivity, 17);
						}

						@Override
						public void onFailed() {

						}
					}, null, null);
				}
			}
		});
		builder.addMenu(getResources().getString(R.string.dialog_item_take_photo_tag),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
							ToastUtil.show(mContext, "最多只能上传10张图片");
						} else {
							camera();
							bottomMenuDialog.dismiss();
						}
					}
				});
		bottomMenuDialog = builder.create();

		bottomMenuDialog.show();
	}

	private void camera() {
		cameraPermiss(new PermissCallBack() {
			@Override
			public void permissSuccess() {
				// A null directory is reported as lack of storage space.
				File file = FileDeskAllocator.allocateAvaterDir(mContext, false);
				if (file != null) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

					String filename = System.currentTimeMillis() + ".png";
					File outFile = new File(file, filename);
					cameraFile = outFile.getPath();
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build
							.VERSION_CODES.N ?
							FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", outFile) :
							Uri.fromFile(outFile));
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


	/*----------------------------------------视频录制回调------------------------------------*/
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only intents carrying a "video" extra are handled; others leave the grid untouched.
		if(intent!=null){
			EntityVideo ev =(EntityVideo) intent.getSerializableExtra("video");
			if(ev!=null){
				resultForVideo(ev);
			}
		}
	}

	/**
	 * Inserts the clip as a type 1 entry just before the last entry, normally the add cell.
	 * Example: 10 photos plus the add cell is 11 entries; inserting makes 12, so the add cell is
	 * dropped to stay at 11.
	 */
	private void resultForVideo(EntityVideo ev) {
        if (ev != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(ev.getFirstImgPath(), opts);
            ForumPublishContentImgsItem imgItem = new ForumPublishContentImgsItem();
            imgItem.setLocalPic(ev.getPath());
            imgItem.setLocalthbPic(ev.getFirstImgPath());
            imgItem.setPw(opts.outWidth);
            imgItem.setPh(opts.outHeight);
            imgItem.setFileType(1);
            int index=mFileItems.size()-1;
            mFileItems.add(index,imgItem);
			if (mFileItems.size() > MAX_FILE_COUNT) {
				mFileItems.remove(mFileItems.size() - 1);
			}
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }

	/*----------------------------------------上传图片------------------------------------*/
	private void pulishImgs(String recordeId,boolean isHasVideo) {
		// Runs after the record is saved, with recordeId set to the new post id. Only local images
		// are queued, each stored with upload status 0 under that id.
		List<ForumPublishContentImgsItem> imgItems = getRelUploadImgs();
		if (imgItems != null && !imgItems.isEmpty()) {
			processDiaolog.setProcessVisible();
			// Set before the service starts so the receiver recognises this task's broadcasts.
			curtaskId=recordeId;
			TaskInfoEntity task = new TaskInfoEntity();
			task.setStarttime(System.currentTimeMillis());
			task.setTaskId(recordeId);
			task.setTaskInfo(mTitleTv.getText().toString().trim());
			task.setStarttime(System.currentTimeMillis());
			task.setUserId(mLoginBean.id);
			task.setTasktype(TaskType.USED.findById());
			task.setTaskStatus(0);
			// The task row is saved before the image rows and before the service is started. The
			// retry path reloads this row by task id, user id and type.
			TaskInfoDB.getInstance(this).save(task);
			UploadImgEntity uploadImg;
			for (ForumPublishContentImgsItem imgItem : imgItems) {
				if(!StringUtils.isNullWithTrim(imgItem.getLocalPic())){
					uploadImg = new UploadImgEntity();
					uploadImg.setLocalPic(imgItem.getLocalPic());
					uploadImg.setLocalThumbPic(imgItem.getLocalthbPic());
					uploadImg.setServerPicUrl(imgItem.getPic());
					uploadImg.setServerThumbPicUrl(imgItem.getThbpic());
					uploadImg.setPh(imgItem.getPh());
					uploadImg.setPw(imgItem.getPw());
					uploadImg.setTime(System.currentTimeMillis());
					uploadImg.setRecordeId(recordeId);
					uploadImg.setUploadStatus(0);
					uploadImg.setRecordeType(TaskType.USED.findById());
					ImgUploadDB.getInstance(this).save(uploadImg);
				}
			}
			goupload(task);
		}
	}
	/**
	 * Hands the task to UploadImgService in the intent, and the service reports back through the
	 * two local broadcast actions.
	 */
	private void goupload(TaskInfoEntity task){
		Intent loadIntent = new Intent(this, UploadImgService.class);
		loadIntent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", task);
		startService(loadIntent);
	}




	/*---------------------------------success-------------------------------------*/
	private void postSuccess(PublishSetBean bean) {
		// Called when the service reports the whole task done. The server status from the result
		// bean, if present, goes onto the post entity before the success screen opens, and the
		// editor then finishes.
		dismissCustomProcessDialog();
		if (mPostEntity != null) {
			mPostEntity.setInfotype(7);
			mPostEntity.setInfotypeName(mTypeName);
			if(bean!=null){
				mPostEntity.setStatus(bean.status);
			}
			InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
		}
		finish();
	}

	/*---------------------------------failure-------------------------------------*/
	private void postFailure(UploadItem item) {
		// Closes the progress dialog and offers a retry for the failed task.
		dismissCustomProcessDialog();
		showPostFailureDialog(item);
	}

	private void showPostFailureDialog( final UploadItem item) {
		if (this.postdialog != null && this.postdialog.isShowing()) {
			this.postdialog.dismiss();
		}
		this.postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {
			@Override
			public void onCallBack() {
				// Retry needs a network. It reopens the progress dialog and restarts the service
				// with the stored task, so only rows still held in the databases are retried.
				if (isNetwork()) {
					postdialog.dismiss();
					//开始
					showCustomProcessDialog();
					processDiaolog.setProcessVisible();
					TaskInfoEntity task = TaskInfoDB.getInstance(SecondHandMarketUpdateActivity.this)
							.queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
					goupload(task);
				}
			}
		}, new DialogCallBack() {
			@Override
			public void onCallBack() {
				// Giving up closes the editor without retrying the upload.
				postdialog.dismiss();
				finish();
			}
		});
		postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// The back key is consumed so the user must pick retry or give up.
				if (keyCode == KeyEvent.KEYCODE_BACK)
					return true;

				return false;
			}
		});
	}

/*------------------------------广播-------------------------------------------*/
	private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Both actions are ignored unless the task id equals curtaskId and the type is the
			// used-goods task type. The task action ends the flow: status 2 means success and
			// status 3 means failure.
			final String action = intent.getAction();
			if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
				UploadItem item = (UploadItem) intent.getSerializableExtra(
						"com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
				if ((curtaskId!=null&&curtaskId.equals(item.getTaskId()))&&TaskType.USED.findById()==item.getType()) {
					if (item.getStatus() == 2) {
						postSuccess(item.getBean());
					} else if (item.getStatus() == 3) {
						postFailure(item);
					}
				}
			} else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
				final UploadItem item = (UploadItem) intent.getSerializableExtra(
						"com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
				if ((curtaskId!=null&&curtaskId.equals(item.getTaskId()))&&TaskType.USED.findById()==item.getType()) {
					// Status 1 is progress. The text shows finished/total, so with 4 local images
					// and 3 left it reads 1/4.
					if (item.getStatus() == 1) {
						int needuploadcount = getRelUploadImgs().size();
						processDiaolog.setProcess(item.getProcess());
						processDiaolog.setProcessTxt("正在上传图片" + (needuploadcount - item.getLeftcount()) + "/" + needuploadcount);
						OLog.d("test", "上传图片process=" + item.getProcess());
					} else {
						OLog.d("test", "图片上传成功了" + item.getStatus() + "&" + item
								.getTasksubId());
					}
				}
			}
		}
	};
	/*------------------------------------------------------------------*/

	@Override
	protected void dispatchNetResponse(String code, int requestFlag, String msg, Object obj) {
		// Only two request flags are handled here. Code "500" takes the success path and "-1" is
		// treated as no network.
		switch (requestFlag) {
			case 589826:
				// Loading state is cleared before any code check, and a failure then switches to
				// the load-failure view.
				loadSuccess();
				if ("500".equals(code)) {
					UsedDetailBean bean=(UsedDetailBean)obj;
					if(bean!=null){
						List<AppUsedDistrictEntity>  districtList=bean.getArea();
						List<AppUsedSortEntity> typelist= bean.getFtype();
						if(districtList!=null&&!districtList.isEmpty()){
							// Districts and categories from the detail reply are also written to
							// the home cache, so the area and category pickers can open without
							// another request.
							initArea(districtList);
							BaseApplication.getInstance().getHomeResult().setDistrictList(districtList);
						}
						if(typelist!=null&&!typelist.isEmpty()){
							mUsedSortEntities=typelist;
							BaseApplication.getInstance().getHomeResult().setUsedSortTypeList(typelist);
						}
						showDetailData(bean);
					}
				} else if ("-1".equals(code)) {
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
					loadFailure();
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
					loadFailure();
				}
				break;
			case 589828:
				if ("500".equals(code)) {
					try {
						mPostEntity= (ForumPostEntity)obj;
						if (mPostEntity != null) {

							// Records the number of files the detail adds ahead of the add cell.
							if(batteryPublishEntity!=null){
								batteryPublishEntity.setPid(mPostEntity.getId());
								batteryPublishEntity.setType("10");
							}
							List<ForumPublishContentImgsItem> imgItems = getRelUploadImgs();
							if (imgItems != null && !imgItems.isEmpty()) {//上传图片
								// The progress dialog stays open; the upload broadcasts later
								// close it through postSuccess or postFailure.
								pulishImgs(mPostEntity.getId(),false);
							} else {
								dismissCustomProcessDialog();
								// Status "1" shows the reward toast with points and experience,
								// and status "0" shows the pending-review toast.
								if (mPostEntity != null && "1".equals(mPostEntity.getStatus())) {
									ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity.getEmpiric()));
								} else if (mPostEntity != null && "0".equals(mPostEntity.getStatus())) {

									ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
								}
								if (mPostEntity != null) {
									mPostEntity.setInfotype(7);
									mPostEntity.setInfotypeName(mTypeName);
									InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
								}
								finish();
							}
						} else {
							dismissCustomProcessDialog();
							ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardErrorTip());
						}
					} catch (Exception e) {
						OLog.e(e.toString());
						dismissCustomProcessDialog();
						ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
					}
				} else if ("-1".equals(code)) {
					dismissCustomProcessDialog();
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				} else {
					dismissCustomProcessDialog();
					Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), msg);
				}
				break;
		}
	}

	/**
	 * Applies a loaded listing to the form. Server files are inserted in front of the add cell,
	 * with the video first and then each image, whose URL is used as both pic and thumbnail.
	 */
	private void showDetailData(UsedDetailBean bean) {
		if(bean!=null){

			List<ForumPublishContentImgsItem> list=new ArrayList<>();
			if(!StringUtils.isNullWithTrim(bean.getVideo())){
				ForumPublishContentImgsItem  item=new ForumPublishContentImgsItem();
				item.setPic(bean.getVideo());
				item.setThbpic(bean.getVpic());
				item.setFileType(1);
				list.add(item);
			}
			List<String> images=bean.getImages();
			if(images!=null&&!images.isEmpty()){
				for (String s:images
				) {
					ForumPublishContentImgsItem  item=new ForumPublishContentImgsItem();
					item.setPic(s);
					item.setThbpic(s);
					list.add(item);
				}
			}
                mFileItems.addAll(0,list);
			// With 11 files plus the add cell the list holds 12 entries, more than MAX_FILE_COUNT,
			// so the add cell at the end is dropped.
			if (mFileItems.size() > MAX_FILE_COUNT) {
				mFileItems.remove(mFileItems.size() - 1);
			}
                contentImgsGridAdapter.setmDataList(mFileItems);
                mFilesGv.setAdapter(contentImgsGridAdapter);
				showGetImgView();

			// Matches the district by either name or id. areaList is filled only when the reply
			// carried districts.
			for (OMenuItem item:areaList) {
				if(item.getName().equals(bean.getDistrict())||item.getId().equals(bean.getDistrict())){
					areaeET.setTag(item);
					areaeET.setText(item.getName());
				}
			}
			String parentStr=bean.getParent_name();
			String typeStr=bean.getType_name();
			String sortString="";//分类
			int []ids=new int[2];//分类id
			// Matches the parent and then the child category by id or title. Example: parent id 3
			// titled "Phones" with child id 12 gives the text "Phones/" plus the child title and
			// ids {3, 12}. An unmatched child leaves the second id at 0.
			if(mUsedSortEntities!=null){
				for (AppUsedSortEntity item:mUsedSortEntities
				) {
					if(item.getId().equals(parentStr)||item.getTitle().equals(parentStr)){
						ids[0]=Integer.parseInt(item.getId());
						sortString=item.getTitle()+"/";
						List<UsedSecondSortEntity> sublist=item.getSub();
						for (UsedSecondSortEntity item1:sublist
						) {
							if(item1.getId().equals(typeStr)||item1.getTitle().equals(typeStr)){
								ids[1]=Integer.parseInt(item1.getId());
								sortString=sortString+item1.getTitle();
							}
						}

					}
				}
				mSortET.setText(sortString);
				publish_ids=ids;
			}
			// "-1" marks an unset price, which is shown as an empty field.
			if("-1".equals(bean.getPrice())){
				mPriceET.setText(null);
			}else{
				mPriceET.setText(bean.getPrice());
			}
			if("-1".equals(bean.getPre_price())){
				mOriginalPriceET.setText(null);
			}else{
				mOriginalPriceET.setText(bean.getPre_price());
			}
			for (OMenuItem item:oldList
			) {
				if(item.getId().equals(bean.getOld())){
					mOldNewET.setText(item.getName());
					mOldNewET.setTag(item);
				}
			}

			mTitleTv.setText(bean.getTitle());
			mDescTv.setText(bean.getDescription());
			// The battery option is switched off and hidden in edit mode whatever the home
			// settings say.
			mTogleSwitchView.toggleSwitch(false);
			mReleaseSpreadRl.setVisibility(View.GONE);
			mconactNameET.setText(bean.getLink_man());
			mconactMobileET.setText(bean.getMobile());
			// Source is matched by id only, against the fixed "0" and "1" entries.
			String itype=bean.getIdentity();
			for (OMenuItem item:fromList
			) {
				if(item.getId().equals(itype)){
					mconactFromTv.setText(item.getName());
					mconactFromTv.setTag(item);
				}
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode first. Camera and pay results arrive as RESULT_OK and are told
		// apart by request code, while the category list answers with its own TYPE_CODE result.
		switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {

					case REQUEST_CODE_CAMERA:
						if (cameraFile == null)
							return;
						// Camera photos are scaled toward the grid cell size; width and height are
						// equal, so their order does not change the result.
						BitmapParam param = new BitmapParam();
						param.setDesHeight(gridItmeWidth);
						param.setDesWidth(gridItmeHeight);
						List<LocalImageHelper.LocalFile> files = new ArrayList<LocalImageHelper.LocalFile>();
						files.add(BitmapUtil.getCaremePhoto(cameraFile, param));
						resultForImages(files);
						break;

					case REQUEST_CODE_PAY:
						finish();
						break;
				}
				break;
			case UsedSecondSortListActivity.TYPE_CODE:
				int[] sortEntityIDs = data.getIntArrayExtra("sortEntityIDs");
				showTypeData(sortEntityIDs);
				break;
			default:
				break;
		}
	}

	/**
	 * Ignores anything other than exactly two ids. It builds "Parent/Child" text from the cached
	 * category tree and updates publish_ids only when that tree is loaded.
	 */
	private void showTypeData(int[] sortEntityIDs) {
		if(sortEntityIDs==null||sortEntityIDs.length!=2){
			return;
		}
		String sortString="";//分类
		if(mUsedSortEntities!=null){
			for (AppUsedSortEntity item:mUsedSortEntities
			) {
				if(sortEntityIDs[0]==Integer.valueOf(item.getId())){
					sortString=item.getTitle()+"/";
					List<UsedSecondSortEntity> sublist=item.getSub();
					for (UsedSecondSortEntity item1:sublist
					) {
						if(sortEntityIDs[1]==Integer.valueOf(item1.getId())){
							sortString=sortString+item1.getTitle();
						}
					}

				}
			}
			mSortET.setText(sortString);
			publish_ids=sortEntityIDs;
		}
	}

	/**
     * @Title: showCustomProcessDialog
     * @Description: 显示自定义进度条Dialog
     * @return void
     */
	private void showCustomProcessDialog() {
		// A new dialog is built on every call, and touching outside it does not close it.
		processDiaolog = new PostProcessDialog(this);
		processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		processDiaolog.setCanceledOnTouchOutside(false);
		processDiaolog.show();
	}

	/**
     * @Title: dismissCustomProcessDialog
     * @Description: 关闭自定义progressDiaolog
     * @return void
     */
	private void dismissCustomProcessDialog() {
		if (processDiaolog != null && processDiaolog.isShowing())
			processDiaolog.dismiss();
	}

	/**
	 * getCurrentFocus() is null when no view has focus. The catch turns the resulting exception
	 * into a log line.
	 */
	private void closeKeyBoard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			OLog.e(e.toString());
		}
	}

	/**
	 * Leave-confirmation dialog: the confirm choice finishes the editor, and the other choice only
	 * closes the dialog.
	 */
	private void showDelDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog=DialogUtils.ComfirmDialog.showInformationInfoSaveDialog(mContext, new DialogCallBack() {
			@Override
			public void onCallBack() {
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

	@Override
	public void onBackPressed() {
		// isUpdateInfo returns true, so back shows the leave-confirmation dialog.
		if(isUpdateInfo()){
			showDelDialog();
		}else{
			if (processDiaolog != null && processDiaolog.isShowing()) {
			} else if (postdialog != null && postdialog.isShowing()) {
			} else {
				finish();
			}
		}
	}
	/**
	 * Returns true unconditionally. Both the title-bar back button and the system back key
	 * therefore ask for confirmation before leaving.
	 */
	private boolean isUpdateInfo() {

		return true;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering the receiver and clearing the shared upload listener stop late callbacks
		// from reaching this finished activity.
		mUnbinder.unbind();
		//注销广播
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
		UploadPicUtil.getInstance().setOnUploadProcessListener(null);
	}
//	---------------------------------电池----------------------------------------------------------
	private BatteryPublishEntity batteryPublishEntity=null;

	/**
	 * Left empty, so tapping the load-failure view does not repeat the detail request.
	 */
	@Override
	public void LoadingFarlureClickCallBack() {

	}
}
