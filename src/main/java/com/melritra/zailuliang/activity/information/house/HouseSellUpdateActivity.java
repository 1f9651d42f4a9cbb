/*
 * Edits an existing house-sale listing: it loads the listing by id, fills the form with it, checks
 * the user's edits and sends them back as an update. initWidget prepares the facility grid, the
 * media grid (which ends in an empty placeholder item), the optional battery section and a local
 * broadcast receiver, then requests the detail, which dispatchNetResponse hands to showDetailData.
 * commit checks login, then commitHouseSaleData validates fields and builds the request entity; a
 * new local video is uploaded first (cover image, then the video) through UploadPicUtil before
 * commitHouseData sends the entity. When the submit reply asks for it, local images are written to
 * the task databases and handed to UploadImgService, and the receiver follows that task by
 * curtaskId until success or failure. mFileItems, processDiaolog, curtaskId, isup and
 * batteryPublishEntity are the state these steps share.
 */
package com.melritra.zailuliang.activity.information.house;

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
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.information.InformationAddressActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseSuccessActivity;
import com.melritra.zailuliang.activity.information.VideoPictureBrowseActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenVideoSecretMainActivity;
import com.melritra.zailuliang.adapter.HouseEquipmentAdapter;
import com.melritra.zailuliang.adapter.information.InformationPublishCommonImgsGridAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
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
import com.melritra.zailuliang.data.helper.HouseRequestHelper;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppHouseEquipmentEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.house.HouseDetailBean;
import com.melritra.zailuliang.data.house.HouseVillageBean;
import com.melritra.zailuliang.data.information.InformationHouseSalePublishParamsEntity;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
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
import com.melritra.zailuliang.utils.WheelViewUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.dialog.SelOptionUnionLinkageDialog;
import com.melritra.zailuliang.view.dialog.infomartion.InfomationListSelDialog;
import com.melritra.zailuliang.view.popwindow.PublicNoticeWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卖房编辑
 */
public class HouseSellUpdateActivity extends BaseTitleBarActivity {
	/**
	 * Request codes that onActivityResult uses to tell apart camera, address-picker and pay
	 * results.
	 */
	private static final int REQUEST_CODE_CAMERA = 1;
	private static final int REQUEST_CODE_ADDRESS = 2;
	private static final int REQUEST_CODE_PAY = 3;
	/**
	 * Path of the file the camera app is asked to write; camera() sets it before launching, and
	 * the camera result is ignored while it is null.
	 */
	private String cameraFile;
	/**
	 * Wraps mFileItems; every method that changes the list either calls notifyDataSetChanged or
	 * resets the data list and adapter so the grid matches.
	 */
	private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;
	MyGridView mFilesGv;
	private BottomMenuDialog bottomMenuDialog;
	EditText mBatteryBackET;
	/**
	 * Read from the "fromBattery" extra; when true the battery switch is forced on and turning it
	 * off is undone.
	 */
	private boolean fromBattery;
	View mBatteryMainView;
	View mbView;
	View mBatteryLy;
	SwitchView mBatteryTogle;
	View mOptionLy;
	MyGridView supportingFacilitiesGv;
	/**
	 * One list instance, shared with mEquipmentAdapter, so setEquipmentList refills it in place
	 * rather than replacing it; commit collects the ids of entries whose flag is "1".
	 */
	private List<AppHouseEquipmentEntity> mEquipmentList;
	private HouseEquipmentAdapter mEquipmentAdapter;
	TextView mOptionMoreTv;
	ImageView mOptionIv;
	private LoginBean mLoginBean;
	EditText mTitleTv;
	TextView mBatteryOnLineTimeTv;
	EditText mBatteryCountET;
	EditText mBatteryNameET;
	/**
	 * Grid cell size in pixels, set in initImgGridView and reused as the target size for camera
	 * photos.
	 */
	private int gridItmeHeight;
	private int gridItmeWidth;
	/**
	 * Rebuilt from the flagged equipment on every submit, so earlier selections do not pile up.
	 */
	private List<String> equiIds = new ArrayList<>();
	/**
	 * Media shown in the grid: server and local images, at most one video, and, while the list is
	 * below MAX_FILE_COUNT, one empty placeholder item kept last, which opens the picker when
	 * tapped.
	 */
	private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<>();
	/**
	 * MAX_FILE_COUNT is 10 + 1 = 11; when 11 real items are present the placeholder is dropped.
	 */
	private final int MAX_PHOTOS = 10;
	private final int MAX_VIDEOS = 1;
	private final int MAX_FILE_COUNT = MAX_PHOTOS + MAX_VIDEOS;
	/**
	 * Total byte counts reported by initUpload; the upload listeners turn progress into a
	 * percentage of these and skip the update while they are 0.
	 */
	private int imgTFileSize;
	private int videoTFileSize;
	/**
	 * Listing id from the launch intent; sent both in the detail request and on the update entity
	 * so the server edits this listing.
	 */
	private String id;
	private Dialog postdialog = null;
	private Unbinder mUnbinder;
	View defaultImgView;
	TextView villeageET;
	TextView areaeET;
	TextView mServeInfoTv;
	CheckBox mServiceCheckBox;
	TextView mCommitBtn;
	EditText mRoomCountET;
	EditText mHallCountET;
	EditText mWashCountET;
	EditText mRoomAreaET;
	EditText mTotalPriceET;
	EditText mFloorStartET;
	EditText mFloorEndET;
	EditText mFloorTotalET;
	TextView mRoomOrientationTv;
	TextView mRoomRenovationTv;
	private List<OMenuItem> oriList = new ArrayList<>();
	private List<OMenuItem> roomrenovationList = new ArrayList<>();
	private List<OMenuItem> fromList = new ArrayList<>();
	EditText mDescTv;
	/**
	 * Recreated by every showCustomProcessDialog call; the receiver and upload listeners use it
	 * directly, so it must be shown before any upload or broadcast arrives.
	 */
	private PostProcessDialog processDiaolog;
	/**
	 * Set only in pulishImgs to the post id; until then the receiver ignores all upload
	 * broadcasts.
	 */
	private String curtaskId;//上传图片的taskId
	/**
	 * Reply to the submit, kept so that postSuccess can open the success page after the images
	 * finish.
	 */
	private ForumPostEntity mPostEntity;
	/**
	 * Assigned the page title in initWidget and passed to the success page as the info type name.
	 */
	private String typeName;
	private Dialog dialog;

	/**
	 * Listens for the two UploadImgService actions and reacts only when the item's task id equals
	 * curtaskId and its type is the house-sale task type; task broadcasts end the flow, image
	 * broadcasts only move the progress dialog.
	 */
	private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
				UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
				if (curtaskId != null && curtaskId.equals(item.getTaskId()) && TaskType.HOUSESELL.findById() == item.getType()) {//判断是否是当前卖房任务
					if (item.getStatus() == 2) {//上传成功
						postSuccess(item.getBean());
					} else if (item.getStatus() == 3) {//上传失败
						postFailure(item);
					}
				}
			} else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
				UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
				if (curtaskId != null && curtaskId.equals(item.getTaskId()) && TaskType.HOUSESELL.findById() == item.getType()) {//判断是否是当前卖房任务
					if (item.getStatus() == 1) {//图片上传中
						// Counts local images in mFileItems again for each broadcast; with 3 of
						// them and a left count of 1 the dialog shows "正在上传图片2/3".
						int imgTCount = getRelUploadImgs().size();
						processDiaolog.setProcess(item.getProcess());
						processDiaolog.setProcessTxt("正在上传图片" + (imgTCount - item.getLeftcount()) + "/" + imgTCount);
						OLog.d("test", "上传图片process=" + item.getProcess());
					} else {
						OLog.d("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
					}
				}
			}
		}
	};

	/*
	 * 跳转到页面
	 */

	public static void launcher(final Context mContext, final String id) {
		// The intent is built only after navigateNeedLogin reports a logged-in user; NEW_TASK lets
		// a non-activity context start it, and the "id" extra is what initWidget reads.
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean bean) {
				Intent mIntent = new Intent(mContext, HouseSellUpdateActivity.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mIntent.putExtra("id", id);
				mContext.startActivity(mIntent);
			}
		});
	}

	/*
	 * 跳转到页面
	 */
	public static void launcherTop(final Context mContext, final EntityVideo ev) {
		// Carries a video instead of an id; the "video" extra is read by onNewIntent, which adds
		// it to the media grid.
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean bean) {
				Intent mIntent = new Intent(mContext, HouseSellUpdateActivity.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mIntent.putExtra("video", ev);
				mContext.startActivity(mIntent);
			}
		});
	}

	@Override
	protected void dispatchNetResponse(String status, int requestCode, String msg, Object data) {
		// Submit reply. When data comes back, the battery entity gets the post id and type "6";
		// then local images are queued only if there are some and the post status is "3",
		// otherwise the dialog closes, a toast follows the status ("1" reward, "0" review), the
		// success page opens and the activity finishes. A null reply or any exception (such as a
		// failed cast) closes the dialog with an error toast.
		if (requestCode == 524292) {//提交房源
			if ("500".equals(status)) {
				try {
					mPostEntity = (ForumPostEntity) data;
					if (mPostEntity != null) {
						if (batteryPublishEntity != null) {
							//电池箱
							batteryPublishEntity.setPid(mPostEntity.getId());
							batteryPublishEntity.setType("6");
						}
						List<ForumPublishContentImgsItem> relImgs = getRelUploadImgs();
						// With any other status the listing counts as done at once and local
						// images are not queued.
						if (relImgs != null && !relImgs.isEmpty() && "3".equals(mPostEntity.getStatus())) {
							pulishImgs(mPostEntity.getId(), false);
						} else {
							dismissCustomProcessDialog();
							if (mPostEntity != null && "1".equals(mPostEntity.getStatus())) {
								ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity.getEmpiric()));
							} else if (mPostEntity != null && "0".equals(mPostEntity.getStatus())) {
								ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
							}
							if (mPostEntity != null) {
								mPostEntity.setInfotype(3);
								mPostEntity.setInfotypeName(typeName);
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
			} else if ("-1".equals(status)) {
				dismissCustomProcessDialog();
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			} else {
				dismissCustomProcessDialog();
				Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), msg);
			}
		} else if (requestCode == 524290) {//房源详情
			// Called before the status is checked, so the loading view clears on every reply; the
			// failure branches then switch it to the failed state.
			loadSuccess();
			if ("500".equals(status)) {
				HouseDetailBean bean = (HouseDetailBean) data;
				if (bean != null) {
					List<AppHouseEquipmentEntity> equit = bean.getEtype();
					List<AppUsedDistrictEntity> district = bean.getArea();
					// Equipment and district lists from the detail also replace the app-wide
					// cached lists, so the district picker in onSelVillageArea sees them without a
					// further request.
					if (equit != null && !equit.isEmpty()) {
						BaseApplication.getInstance().getHomeResult().setFurnitureList(equit);
						setEquipmentList(equit);
						mEquipmentAdapter.notifyDataSetChanged();
					}
					if(district!=null && !district.isEmpty()){
						BaseApplication.getInstance().getHomeResult().setDistrictList(district);
					}
					showDetailData(bean);
				}
			} else if ("-1".equals(status)) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				loadFailure();
			} else {
				Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
				loadFailure();
			}
		}
	}

	/**
	 * 展示
	 *
	 * @param detail
	 */
	private void showDetailData(HouseDetailBean detail) {
		// Fills the form from a loaded listing. Media are built as server items (no local path):
		// the video first with its cover as thumbnail and file type 1, then each image URL used as
		// both pic and thumbnail; getRelUploadImgs skips them, so only newly added local images
		// are uploaded later.
		if (detail != null) {
			List<ForumPublishContentImgsItem> relItem = new ArrayList<>();
			if (!StringUtils.isNullWithTrim(detail.getVideo())) {
				ForumPublishContentImgsItem videoItem = new ForumPublishContentImgsItem();
				videoItem.setPic(detail.getVideo());
				videoItem.setThbpic(detail.getVpic());
				videoItem.setFileType(1);
				relItem.add(videoItem);
			}
			List<String> imgsList = detail.getImages();
			if (imgsList != null && !imgsList.isEmpty()) {
				for (String url : imgsList) {
					ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
					item.setPic(url);
					item.setThbpic(url);
					relItem.add(item);
				}
			}
			// Inserted at the front so the placeholder added by initImgGridView stays last; for
			// example, a video plus 10 images makes 12 entries, and the check below drops the
			// placeholder to leave 11.
			mFileItems.addAll(0, relItem);
			// Removes a single trailing entry, at this point the placeholder, only when the list
			// holds more than MAX_FILE_COUNT (11) entries.
			if (mFileItems.size() > MAX_FILE_COUNT) {//超过限制时去掉最后一项
				mFileItems.remove(mFileItems.size() - 1);
			}
			contentImgsGridAdapter.setmDataList(mFileItems);
			mFilesGv.setAdapter(contentImgsGridAdapter);
			showGetImgView();
			//住户信息
			if (!StringUtils.isNullWithTrim(detail.getVillage_id()) && !"0".equals(detail.getVillage_id())) {
				HouseVillageBean temp = new HouseVillageBean();
				temp.setName(detail.getVillage());
				temp.setId(detail.getVillage_id());
				temp.setDistrict(detail.getAdistrict());
				villeageET.setText(temp.getName());
				villeageET.setTextColor(getResources().getColor(R.color.gray_23));
				villeageET.setTag(temp);
				areaeET.setText(temp.getDistrict());
				areaeET.setTag(null);
			} else {
				//录入地址
				HouseVillageBean temp = new HouseVillageBean();
				// Free address path: "A-B" becomes "B", "A-B-C" also gives "B", and "A" stays "A";
				// the bean gets only a name, so the area tag, built from district_id, is what
				// commit checks and sends.
				String address = detail.getAddress();
				if (!StringUtils.isNullWithTrim(address)) {
					String[] data = address.split("-");
					if (data.length > 1) {
						address = data[1];
					} else {
						//设置为小区名称
						address = data[0];
					}
				}
				temp.setName(address);
				villeageET.setText(address);
				villeageET.setTag(temp);
				villeageET.setTextColor(getResources().getColor(R.color.gray_23));
				OMenuItem area = new OMenuItem();
				area.setName(detail.getAdistrict());
				area.setId(detail.getDistrict_id());
				areaeET.setText(area.getName());
				areaeET.setTag(area);
			}

			mRoomCountET.setText(detail.getRoom());
			mHallCountET.setText(detail.getHall());
			mWashCountET.setText(detail.getBathroom());
			// "-" for area and "-1" or "0" for price leave those fields empty so the user sees no
			// fake value.
			if (!"-".equals(detail.getHousing_area())) {
				mRoomAreaET.setText(detail.getHousing_area());
			}
			if (!"-1".equals(detail.getRent()) && !"0".equals(detail.getRent())) {
				mTotalPriceET.setText(detail.getRent());
			}
			// the_floor holds "start,end", e.g. "3,5" gives start 3 and end 5; commitHouseSaleData
			// joins the fields back the same way.
			if (!StringUtils.isNullWithTrim(detail.getThe_floor())) {
				String[] temps = detail.getThe_floor().split(",");
				if (temps.length > 0) {
					mFloorStartET.setText(temps[0]);
				}
				if (temps.length > 1) {
					mFloorEndET.setText(temps[1]);
				}
			}

			mFloorTotalET.setText(detail.getHighest_floor());
			String orie = detail.getOrientation();
			// Matches by id or by name because stored values may be either; oriList ids are array
			// positions ("0", "1", ...), and with several matches the last one wins since the loop
			// does not break.
			for (OMenuItem item : oriList) {
				if (item.getId().equals(orie) || item.getName().equals(orie)) {
					mRoomOrientationTv.setText(item.getName());
					mRoomOrientationTv.setTag(item);
				}
			}

			//装修
			String renovation_type = detail.getRenovation_type();
			// Same id-or-name match against the renovation ids "3", "0", "1", "2" set in initData.
			for (OMenuItem item : roomrenovationList) {
				if (item.getId().equals(renovation_type) || item.getName().equals(renovation_type)) {
					mRoomRenovationTv.setText(item.getName());
					mRoomRenovationTv.setTag(item);
				}
			}

			List<AppHouseEquipmentEntity> equit = detail.getEtype();
			if (equit != null && !equit.isEmpty()) {
				setEquipmentList(equit);
				mEquipmentAdapter.notifyDataSetChanged();
			}
			mTitleTv.setText(detail.getTitle());
			mDescTv.setText(detail.getDescription());
			// In edit mode the battery section is hidden and switched off whatever isBattery
			// returns, so commit builds no battery entity.
			mBatteryLy.setVisibility(View.GONE);
			mBatteryTogle.setOpened(false);
			//联系人
			mconactNameET.setText(detail.getLink_man());
			mconactMobileET.setText(detail.getMobile());
			String mLink_from = detail.getIdentity();
			// Source is matched by id only; with no match the "个人" default set by initConactView
			// stays.
			for (OMenuItem from : fromList) {
				if (from.getId().equals(mLink_from)) {
					mconactFromTv.setText(from.getName());
					mconactFromTv.setTag(from);
				}
			}

		}


	}

	@Override
	public void initWidget() {
		super.initWidget();
		setTitle(typeName = getString(R.string.task_type_house_sale_str));
		setmOnLeftClickListener(new BaseTitleBarActivity.OnTitleBarLeftClickListener() {
			@Override
			public void onClick() {
				// isUpdateInfo always returns true, so the title-bar back button always opens the
				// save confirmation.
				if (isUpdateInfo()) {
					showDelDialog();
				} else {
					finish();
				}
			}
		});
		ThemeColorUtils.setCheckBoxBg(mServiceCheckBox, mServeInfoTv);
		mLoginBean = BaseApplication.getInstance().getLoginBean();
		fromBattery = getIntent().getBooleanExtra("fromBattery", false);
		id = getIntent().getStringExtra("id");
		initFaciData();
		initImgGridView();
		initBattery();
		//注册广播
		IntentFilter itf = new IntentFilter();
		itf.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
		itf.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, itf);
		initConactView();
		initOption();
		loading();
		getDetailData();
	}

	private void getDetailData() {
		// The reply comes back through dispatchNetResponse in the detail branch.
		HouseRequestHelper.getHouseSaleDetail(this, id, 15, null);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.house_activity_sell_update_layout);
		mUnbinder = ButterKnife.bind(this);
	}

	/**
	 * True only when the cached home result and its about section both exist and report isBattery
	 * 1; a missing home result or about section means false.
	 */
	private boolean isBattery() {
		if (BaseApplication.getInstance().getHomeResult() != null &&
				BaseApplication.getInstance().getHomeResult().getAbout() != null &&
				BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1) {
			return true;
		}
		return false;
	}

	/**
	 * When battery publishing is off the whole section is hidden. Otherwise the switch starts off
	 * with the detail panel hidden, and its listener shows the panel when turned on and hides it
	 * when turned off. Turning it off also clears batteryPublishEntity, except in fromBattery
	 * mode, where the switch is forced back on.
	 */
	private void initBattery() {
		//判断是否开放电池箱
		if (!isBattery()) {
			mBatteryLy.setVisibility(View.GONE);
			mBatteryTogle.setOpened(false);
		} else {
			mBatteryTogle.setOpened(false);
			mBatteryMainView.setVisibility(View.GONE);
			mBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
				@Override
				public void toggleToOn(SwitchView view) {
					mBatteryTogle.toggleSwitch(true);
					mBatteryMainView.setVisibility(View.VISIBLE);
				}

				@Override
				public void toggleToOff(SwitchView view) {
					if (fromBattery) {
						mBatteryTogle.setOpened(true);
					} else {
						mBatteryTogle.toggleSwitch(false);
						mBatteryMainView.setVisibility(View.GONE);
						//也要清空之前的电池信息
						batteryPublishEntity = null;
					}
				}
			});
			if (fromBattery) {
				mBatteryTogle.toggleSwitch(true);
				mBatteryMainView.setVisibility(View.VISIBLE);
				mBatteryTogle.setOpened(true);
			}
			mBatteryBackET.setFilters(new InputFilter[]{new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end,
										   Spanned dest, int dstart, int dend) {
					// Typing "." into an empty field inserts "0." so the reward never starts with
					// a bare point.
					if (source.equals(".") && dest.toString().length() == 0) {
						return "0.";
					}
					// Once the text holds a point plus two digits, e.g. "12.34", input after the
					// point is rejected; digits before the point still go in.
					if (dest.toString().contains(".")) {
						int index = dest.toString().indexOf(".");
						int mlength = dest.toString().substring(index).length();
						if (mlength == 3 && dstart > index) {
							return "";
						}
					}
					return null;
				}
			}});
		}
	}

	@Override
	public void initData() {
		super.initData();
		String[] oris = getResources().getStringArray(R.array.orientation);
		for (int i = 0; i < oris.length; i++) {
			OMenuItem item = new OMenuItem();
			item.setName(oris[i]);
			item.setId(i + "");
			oriList.add(item);
		}
		//装修
		String[] roomrenovations = new String[]{"毛坯房", "普通装修", "精装修", "豪华装修"};
		String[] renovations = new String[]{"3", "0", "1", "2"};
		for (int i = 0; i < roomrenovations.length; i++) {
			OMenuItem item = new OMenuItem();
			item.setName(roomrenovations[i]);
			item.setId(renovations[i]);
			roomrenovationList.add(item);
		}
		OMenuItem item = new OMenuItem();
		item.setName("个人");
		item.setId("0");
		fromList.add(item);
		OMenuItem item2 = new OMenuItem();
		item2.setName("中介");
		item2.setId("1");
		fromList.add(item2);
	}

	private void initPublishParamsData() {
		// Requests publish params when either the cached district list or the sale-furniture list
		// is null or empty.
		List<AppUsedDistrictEntity> districts = BaseApplication.getInstance().getHomeResult().getDistrictList();
		List<AppHouseEquipmentEntity> equips = BaseApplication.getInstance().getHomeResult().getHouseSellFurnitureList();
		if (districts == null || districts.isEmpty() || equips == null || equips.isEmpty()) {
			getPublishParams();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only the "video" extra is handled here; other extras such as "id" are not read again for
		// an existing instance.
		super.onNewIntent(intent);
		if (intent != null) {
			EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
			if (video != null) {
				resultForVideo(video);
			}
		}
	}

	private void initFaciData() {
		// Tapping a facility toggles its flag between "1" and "0"; a null flag counts as
		// unselected, so the first tap selects. The list holds the same entity objects as the
		// app-wide cached list, so flag changes show there too.
		mEquipmentList = new ArrayList<>();
		setEquipmentList(BaseApplication.getInstance().getHomeResult().getHouseSellFurnitureList());
		mEquipmentAdapter = new HouseEquipmentAdapter(mContext, mEquipmentList);
		supportingFacilitiesGv.setNumColumns(5);
		supportingFacilitiesGv.setAdapter(mEquipmentAdapter);
		mEquipmentAdapter.setCallBack(new ItemClickCallBack() {
			@Override
			public void onCallBack(View v, Object obj, int pos) {
				AppHouseEquipmentEntity data = mEquipmentList.get(pos);
				if (data.getFlag() != null && data.getFlag().equals("1")) {
					data.setFlag("0");
				} else {
					data.setFlag("1");
				}
				mEquipmentAdapter.notifyDataSetChanged();
			}
		});
	}

	private void setEquipmentList(List<AppHouseEquipmentEntity> equitList) {
		// Clears first, so a null or empty input leaves the grid with no facilities.
		if (mEquipmentList != null) {
			mEquipmentList.clear();
		}
		if (equitList != null && !equitList.isEmpty()) {
			mEquipmentList.addAll(equitList);
		}
	}

	private void initImgGridView() {
		// Four square columns with 10dp gaps and padding; for a 1080px screen at 30px per 10dp,
		// the grid is 1080 - 60 = 1020 wide and each cell is (1020 - 3 * 30) / 4 = 232px.
		final int spad = DensityUtils.dip2px(mContext, 10);
		mFilesGv.setHorizontalSpacing(spad);
		mFilesGv.setVerticalSpacing(spad);
		mFilesGv.setPadding(spad, spad, spad, spad);
		mFilesGv.setNumColumns(4);
		int mGridWidth = DensityUtils.getScreenW(mContext) - 2 * spad;
		gridItmeHeight = gridItmeWidth = ((mGridWidth - 3 * spad) / 4);
		ForumPublishContentImgsItem placeholderItem = new ForumPublishContentImgsItem();
		// The grid starts with only the placeholder, which showGetImgView reads as "no media yet".
		mFileItems.add(placeholderItem);
		contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this, mFileItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
		contentImgsGridAdapter.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) view.getTag(R.id.selected_view);
				removeItem(item);
			}
		});
		mFilesGv.setAdapter(contentImgsGridAdapter);
		mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				closeKeyBoard();
				ForumPublishContentImgsItem temp = contentImgsGridAdapter.getmDataList().get(position);
				// An item with neither a local path nor a thumbnail is the placeholder and opens
				// the picker; any other item opens the viewer at its position.
				if (StringUtils.isNullWithTrim(temp.getLocalPic()) && StringUtils.isNullWithTrim(temp.getThbpic())) {
					showPhotoPictureDialog();
				} else {
					gotoShowFiles(mFileItems, position);
				}
			}
		});
		showGetImgView();
	}

	/**
	 * 展示图片按钮
	 */

	private void showGetImgView() {
		// A size above 1 means at least one real item, since any smaller list holds only the
		// placeholder; then the grid replaces the default add-image view.
		if (mFileItems.size() > 1) {
			defaultImgView.setVisibility(View.GONE);
			mFilesGv.setVisibility(View.VISIBLE);
		} else {
			defaultImgView.setVisibility(View.VISIBLE);
			mFilesGv.setVisibility(View.GONE);
		}
	}

	EditText mconactNameET;
	EditText mconactMobileET;
	TextView mconactFromTv;


	private void initConactView() {
		// Login nickname and mobile are only defaults; showDetailData later overwrites them with
		// the listing's contact.
		if (mLoginBean != null) {
			mconactNameET.setText(mLoginBean.nickname);
			mconactMobileET.setText(mLoginBean.mobile);
		}
		OMenuItem item = new OMenuItem();
		item.setName("个人");
		item.setId("0");
		mconactFromTv.setTag(item);
		mconactFromTv.setText(item.getName());
		ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
	}

	/**
	 * 去除图片
	 */
	private void removeItem(ForumPublishContentImgsItem item) {
		// Deleting a server item (thumbnail but no local path), image or video, sets isup to 2;
		// for example, with 11 real items, removing one leaves 10, below the limit, so a new
		// placeholder is added.
		if (!StringUtils.isNullWithTrim(item.getThbpic()) && StringUtils.isNullWithTrim(item.getLocalPic())) {
			isup = 2;
		}
		mFileItems.remove(item);
		if (mFileItems.size() < MAX_FILE_COUNT) {
			boolean flag = true;
			// A placeholder is appended only when every remaining entry has a local path or a
			// thumbnail. An existing placeholder has neither, which keeps a second placeholder
			// out.
			for (ForumPublishContentImgsItem temp : mFileItems) {
				if (StringUtils.isNullWithTrim(temp.getLocalPic()) && StringUtils.isNullWithTrim(temp.getThbpic())) {
					flag = false;
					break;
				}
			}
			if (flag) {
				ForumPublishContentImgsItem placeholderItem = new ForumPublishContentImgsItem();
				mFileItems.add(placeholderItem);
			}

		}
		contentImgsGridAdapter.notifyDataSetChanged();
		showGetImgView();
	}

	/**
	 * 展示提示
	 */

	public void onShowNotice() {
		// Shows the battery help popup anchored on the village field.
		PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, villeageET);
	}

	/**
	 * 展示选项
	 */

	private void initOption() {
		// Starts with the extra options collapsed, the expand arrow pointing down and mbView
		// visible.
		mOptionLy.setVisibility(View.GONE);
		mOptionIv.setImageResource(R.drawable.expand_down_img);
		mbView.setVisibility(View.VISIBLE);
		mOptionMoreTv.setText("展开更多");
	}

	public void showOption() {
		// Toggles the extra options; mbView is shown while collapsed and hidden while expanded,
		// the later GONE overriding the earlier VISIBLE.
		if (mOptionLy.getVisibility() == View.VISIBLE) {
			mOptionLy.setVisibility(View.GONE);
			mOptionIv.setImageResource(R.drawable.expand_down_img);
			mOptionMoreTv.setText("展开更多");
			mbView.setVisibility(View.VISIBLE);
		} else {
			mOptionLy.setVisibility(View.VISIBLE);
			mOptionIv.setImageResource(R.drawable.expand_up_img);
			mbView.setVisibility(View.VISIBLE);
			mOptionMoreTv.setText("收起更多");
			mbView.setVisibility(View.GONE);
		}
	}

	/**
	 * 选择区域
	 */

	public void onSelVillageArea() {
		// With a real village the district comes from it, so the picker does not open; otherwise
		// it uses the cached district list, or requests publish params when that list is empty.
		HouseVillageBean temp = (HouseVillageBean) villeageET.getTag();
		if (temp != null && !StringUtils.isNullWithTrim(temp.getId())) {
			return;//有小区，不展示
		}
		List<AppUsedDistrictEntity> districways = BaseApplication.getInstance().getHomeResult().getDistrictList();
		if (districways != null && !districways.isEmpty()) {
			showDistrictDialog(districways);
		} else {
			getPublishParams();
		}
	}

	private void showDistrictDialog(List<AppUsedDistrictEntity> AppUsedDistricts) {
		// Entries with an empty id or id "0" are left out, and the area tag chosen earlier,
		// possibly null, is preselected.
		if (AppUsedDistricts != null && !AppUsedDistricts.isEmpty()) {
			OMenuItem selectedItem = (OMenuItem) areaeET.getTag();
			List<OMenuItem> menulist = new ArrayList<>();
			for (AppUsedDistrictEntity AppUsedDistrict : AppUsedDistricts) {
				if (!StringUtils.isNullWithTrim(AppUsedDistrict.getId())) {
					if (!"0".equals(AppUsedDistrict.getId())) {
						OMenuItem item = new OMenuItem();
						item.setId(AppUsedDistrict.getId());
						item.setName(AppUsedDistrict.getName());
						menulist.add(item);
					}
				}
			}
			InfomationListSelDialog mInfomationListSelDialog = new InfomationListSelDialog(mContext, menulist, selectedItem);
			mInfomationListSelDialog.show();
			mInfomationListSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
				@Override
				public void onTablewareBack(OMenuItem menu) {
					areaeET.setTag(menu);
					areaeET.setText(menu.getName());
				}
			});
		} else {
			ToastUtil.show(mContext, "暂无区域数据");
		}
	}

	public void onSelConactFrom() {
		// The chosen OMenuItem is stored as the tag; commit sends its id as the contact source.
		OMenuItem selectedItem = (OMenuItem) mconactFromTv.getTag();
		InfomationListSelDialog mInfomationListSelDialog = new InfomationListSelDialog(mContext, fromList, selectedItem);
		mInfomationListSelDialog.show();
		mInfomationListSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
			@Override
			public void onTablewareBack(OMenuItem menu) {
				mconactFromTv.setTag(menu);
				mconactFromTv.setText(menu.getName());
			}
		});
	}

	/**
	 * 选择电池上线时间
	 */

	public void onSelBatteryOnLineTimeClick() {
		// Offers the current year and the next, each with a "年" suffix; the raw option string is
		// kept as the tag and turned into a timestamp by commitHouseSaleData.
		String oldTime = (String) mBatteryOnLineTimeTv.getTag();
		int thisYear = Integer.valueOf(WheelViewUtils.nowYear());
		int k = 0;
		String[] years = new String[2];
		for (int i = 0; i < 2; i++) {
			int tt = thisYear + i;
			years[k] = String.valueOf(tt) + "年";
			k++;
		}
		new SelOptionUnionLinkageDialog(mContext, years, oldTime,
				true, true, new SelOptionUnionLinkageDialog.SelOptionCallBack() {

			@Override
			public void onGetSuccess(String optionStr) {
				mBatteryOnLineTimeTv.setTag(optionStr);
				mBatteryOnLineTimeTv.setText(DateUtil.getDateYMDLabel(optionStr));
			}
		}).show();
	}

	/**
	 * 选择图片视频
	 */

	public void onSelPhotosClick() {
		showPhotoPictureDialog();
	}

	/**
	 * 选择地址
	 */

	public void onAddressClick() {
		// The chosen village comes back in onActivityResult under REQUEST_CODE_ADDRESS.
		InformationAddressActivity.launcherForResult(mActivity, null, REQUEST_CODE_ADDRESS);
	}

	public void selOrientationClick() {
		// The picked OMenuItem goes into the tag; commitHouseSaleData sends its id as the
		// orientation.
		OMenuItem selectedItem = (OMenuItem) mRoomOrientationTv.getTag();
		InfomationListSelDialog mInfomationListSelDialog = new InfomationListSelDialog(mContext, oriList, selectedItem);
		mInfomationListSelDialog.show();
		mInfomationListSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
			@Override
			public void onTablewareBack(OMenuItem menu) {
				mRoomOrientationTv.setText(menu.getName());
				mRoomOrientationTv.setTag(menu);
			}
		});

	}

	public void selRenovationClick() {
		// The picked item's id, one of "3", "0", "1", "2", is what commit sends as
		// renovation_type.
		OMenuItem selectedItem = (OMenuItem) mRoomRenovationTv.getTag();
		InfomationListSelDialog mInfomationListSelDialog = new InfomationListSelDialog(mContext, roomrenovationList, selectedItem);
		mInfomationListSelDialog.show();
		mInfomationListSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
			@Override
			public void onTablewareBack(OMenuItem menu) {
				mRoomRenovationTv.setText(menu.getName());
				mRoomRenovationTv.setTag(menu);
			}
		});
	}

	/**
	 * 填充标题
	 */

	public void fillTitleClick() {
		// Builds a suggested title from village name, layout and area; once any of room, hall or
		// bath is filled, missing ones show as 0. Village "X", room 3, hall empty, bath 1, area 89
		// gives "X 3室0厅1卫 89㎡". The title is cleared first, so if nothing was filled it stays
		// empty and a toast asks for input.
		StringBuffer buffer = new StringBuffer();
		HouseVillageBean temp = (HouseVillageBean) villeageET.getTag();
		if (temp != null) {
			buffer.append(temp.getName());
			buffer.append(" ");
		}

		String roomCount = mRoomCountET.getText().toString().trim();
		String hallCount = mHallCountET.getText().toString().trim();
		String washCount = mWashCountET.getText().toString().trim();
		if (StringUtils.isNullWithTrim(roomCount) && StringUtils.isNullWithTrim(hallCount) && StringUtils.isNullWithTrim(washCount)) {

		} else {
			if (!StringUtils.isNullWithTrim(roomCount)) {
				buffer.append(roomCount + "室");
			} else {
				buffer.append("0室");
			}
			if (!StringUtils.isNullWithTrim(hallCount)) {
				buffer.append(hallCount + "厅");
			} else {
				buffer.append("0厅");
			}
			if (!StringUtils.isNullWithTrim(washCount)) {
				buffer.append(washCount + "卫");
			} else {
				buffer.append("0卫");
			}

			buffer.append(" ");
		}

		String areaSize = mRoomAreaET.getText().toString().trim();
		if (StringUtils.isNullWithTrim(areaSize)) {

		} else {
			buffer.append(areaSize + "㎡");
		}
		mTitleTv.setText(null);
		if (StringUtils.isNullWithTrim(buffer.toString())) {
			ToastUtil.show(mContext, "请先填写一点儿信息给点提示嘛");
		} else {
			mTitleTv.setText(buffer.toString());
			mTitleTv.setSelection(mTitleTv.getText().length());
		}
	}

	/**
	 * 信息提交
	 */

	public void commit() {
		// Refreshes mLoginBean from the login result so the forbid flag and user id checked next
		// are current.
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean bean) {
				mLoginBean = bean;
				commitHouseSaleData();
			}
		});
	}

	/**
	 * Built by commitHouseSaleData only while the battery switch is on, otherwise reset to null;
	 * dispatchNetResponse adds the post id and type to it.
	 */
	private BatteryPublishEntity batteryPublishEntity = null;

	private void commitHouseSaleData() {
		// Checks run in this order, and the first failure shows a toast and stops the submit:
		// forbid flag, at least one media item, village or address, area when the village has no
		// id, full layout, floor area, title of at least 5 characters, battery fields when
		// switched on, service agreement, contact name, phone and source.
		if (mLoginBean.forbid == 1) {
			ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
			return;
		}
		// A size of 1 or less means only the placeholder is left, so one image or a video is
		// enough to pass.
		if (mFileItems.size() <= 1) {
			ToastUtil.show(mContext, "请至少上传一张图片");
			return;
		}
		HouseVillageBean temp = (HouseVillageBean) villeageET.getTag();
		if (temp == null) {
			ToastUtil.show(mContext, "请填写小区/地址");
			return;
		}
		String areaId = null;
		if (StringUtils.isNullWithTrim(temp.getId())) {
			//选择的区域
			OMenuItem area = (OMenuItem) areaeET.getTag();
			if (area == null) {
				ToastUtil.show(mContext, "请选择区域");
				return;
			} else {
				areaId = area.getId();
			}
		}
		String roomCount = mRoomCountET.getText().toString().trim();
		String hallCount = mHallCountET.getText().toString().trim();
		String washCount = mWashCountET.getText().toString().trim();
		if (StringUtils.isNullWithTrim(roomCount) || StringUtils.isNullWithTrim(hallCount) ||
				StringUtils.isNullWithTrim(washCount)) {
			ToastUtil.show(mContext, "请填写户型");
			return;
		}
		String areaSize = mRoomAreaET.getText().toString().trim();
		if (StringUtils.isNullWithTrim(areaSize)) {
			ToastUtil.show(mContext, "请填写面积");
			return;
		}
		String totalPrice = mTotalPriceET.getText().toString().trim();
		String bttle = mTitleTv.getText().toString().trim();
		if (StringUtils.isNullWithTrim(bttle)) {
			ToastUtil.show(mContext, "请填写标题");
			return;
		}
		//字数
		if (bttle.length() < 5) {
			ToastUtil.show(mContext, "标题字数不足5字");
			return;
		}
		//电池箱处理
		if (mBatteryTogle.isOpened()) {
			//电池箱已开通
			String name = mBatteryNameET.getText().toString();
			if (StringUtils.isNullWithTrim(name)) {
				ToastUtil.show(mContext, "请填写任务名称");
				return;
			}
			String back = mBatteryBackET.getText().toString();
			if (StringUtils.isNullWithTrim(back)) {
				ToastUtil.show(mContext, "请填写任务奖励");
				return;
			}
			try {
				double mMb = Double.parseDouble(back);
				if (mMb <= 0) {
					ToastUtil.show(mContext, "任务奖励必须大于0");
					return;
				}
				//推广项目的奖励金额不能小于最小推广金额
				if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
					AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
					// The minimum reward and minimum count come from the cached about section and
					// are checked only when it exists.
					if (mMb < entity.getMinFee()) {
						ToastUtil.show(mContext, "推广任务的奖励金额不能小于" + entity.getMinFee() + "噢");
						return;
					}
				}
			} catch (Exception e) {
				ToastUtil.show(mContext, "任务奖励格式不正确");
				return;
			}
			String num = mBatteryCountET.getText().toString();
			if (StringUtils.isNullWithTrim(num)) {
				ToastUtil.show(mContext, "请填写任务数量");
				return;
			}
			try {
				int mNum = Integer.parseInt(num);
				if (mNum <= 0) {
					ToastUtil.show(mContext, "任务数量必须大于0");
					return;
				}
				if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
					AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
					if (mNum < entity.getMinNum()) {
						ToastUtil.show(mContext, "推广的数量不能小于" + entity.getMinNum() + "噢");
						return;
					}
				}
			} catch (Exception e) {
				ToastUtil.show(mContext, "请填写正确的任务数量");
				return;
			}
			String onLineTime = (String) mBatteryOnLineTimeTv.getTag();
			if (StringUtils.isNullWithTrim(onLineTime)) {
				ToastUtil.show(mContext, "请选择上线时间");
				return;
			}

			try {
				// Total cost is reward times count; 50.5 × 2000 = 101000 is over 99999 and
				// rejected. Both values were already parsed above, so the empty catch is not
				// reached with these inputs.
				double all = Double.parseDouble(back) * Integer.parseInt(num);
				if (all > 99999) {
					ToastUtil.show(mContext, "当前推广费用金额不能大于99999");
					return;
				}
			} catch (Exception e) {

			}
			// Converts the chosen on-line date string into a timestamp, sent as text.
			String tt = "" + DateUtil.getDateTimestampYMD(onLineTime);
			batteryPublishEntity = new BatteryPublishEntity();
			batteryPublishEntity.setOntime(tt);
			batteryPublishEntity.setNum(Integer.parseInt(num));
			batteryPublishEntity.setName(name);
			batteryPublishEntity.setMoney(Double.parseDouble(back));
		} else {
			batteryPublishEntity = null;
		}
		if (!mServiceCheckBox.isChecked()) {
			ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
			return;
		}
		String linkman = mconactNameET.getText().toString().trim();
		if (StringUtils.isNullWithTrim(linkman)) {
			ToastUtils.showShortToast(mContext, "请填写联系人");
			return;
		}
		String linkmobile = mconactMobileET.getText().toString().trim();
		if (StringUtils.isNullWithTrim(linkmobile)) {
			ToastUtils.showShortToast(mContext, "请填写电话");
			return;
		}
		OMenuItem link = (OMenuItem) mconactFromTv.getTag();
		if (link == null) {
			ToastUtil.show(mContext, "请选择来源");
			return;
		}
		String linFrom = link.getId();
		StringBuffer pffor = new StringBuffer();
		String start = mFloorStartET.getText().toString().trim();
		String end = mFloorEndET.getText().toString().trim();
		// Start and end are joined with a comma only when both exist: "3" and "5" give "3,5",
		// while an end alone gives "5", the same string as a start alone.
		if (!StringUtils.isNullWithTrim(start)) {
			if (pffor.length() > 0) {
				pffor.append(",");
			}
			pffor.append(start);
		}
		if (!StringUtils.isNullWithTrim(end)) {
			if (pffor.length() > 0) {
				pffor.append(",");
			}
			pffor.append(end);
		}
		String totalFloor = mFloorTotalET.getText().toString().trim();
		OMenuItem ori = (OMenuItem) mRoomOrientationTv.getTag();
		String orientation = null;
		if (ori != null) {
			orientation = ori.getId();
		}

		OMenuItem rena = (OMenuItem) mRoomRenovationTv.getTag();
		String renaovation = null;
		if (rena != null) {
			renaovation = rena.getId();
		}

		String decripe = mDescTv.getText().toString().trim();
		equiIds.clear();
		if (mEquipmentList != null && !mEquipmentList.isEmpty()) {
			for (AppHouseEquipmentEntity temps : mEquipmentList) {
				if ("1".equals(temps.getFlag())) {
					equiIds.add(temps.getId());
				}
			}
		}
		final InformationHouseSalePublishParamsEntity entity = new InformationHouseSalePublishParamsEntity();
		entity.setEquiIds(equiIds);
		entity.setType(1);
		entity.setTitle(bttle);
		// Includes both server images and new local images, but not the video or the placeholder;
		// commitHouseData uses the local ones to set isup.
		entity.setImgItems(getUploadImgs());
		entity.setVillageId(temp.getId());
		entity.setVillageName(temp.getName());
		entity.setAreaId(areaId);
		entity.setTotalSalePrice(totalPrice);
		entity.setRoom(roomCount);
		entity.setHall(hallCount);
		entity.setBathroom(washCount);

		entity.setDescription(decripe);
		entity.setOrientation(orientation);
		entity.setRenovation_type(renaovation);
		entity.setHousearea(areaSize);
		entity.setThe_floor(pffor.toString());
		entity.setTotalFloor(totalFloor);
		entity.setLink_man(linkman);
		entity.setLink_mobile(linkmobile);
		entity.setLink_from(linFrom);
		entity.setUserid(mLoginBean.id);

		// The process dialog is shown before branching because every later path uses or dismisses
		// it. A video with a server URL reuses its URLs; a local video (no pic yet) has its cover
		// and file uploaded first, and the commit happens in the upload callback.
		final ForumPublishContentImgsItem videoItemFile = getVideoItem(mFileItems);
		showCustomProcessDialog();
		if (videoItemFile != null) {
			if (!StringUtils.isNullWithTrim(videoItemFile.getPic())) {
				entity.setVideoFGUrl(videoItemFile.getThbpic());
				entity.setVideoUrl(videoItemFile.getPic());
				commitHouseData(entity);
			} else {
				uploadVideoFImg(videoItemFile, entity);
			}
		} else {
			commitHouseData(entity);
		}
	}

	/*
	 * 上传视频缩略图
	 */
	private void uploadVideoFImg(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity mentity) {
		// Uploads the local video cover, then chains uploadVideo. Progress is uploaded bytes × 100
		// / total, e.g. 512000 of 2048000 gives 25. A reply of exactly "1" counts as success, and
		// the URL is built from the image server plus the "date" and "img_name" entries of the
		// parameter map sent with the upload. UploadPicUtil is a single shared instance, so
		// uploadVideo's listener replaces this one.
		processDiaolog.setProcessVisible();
		final UploadPicUtil uploadPicUtil = UploadPicUtil.getInstance();
		uploadPicUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
			@Override
			public void onUploadProcess(final int uploadSize) {
				if (!isDestoryed()) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (imgTFileSize > 0) {
								int process = (int) (uploadSize * 100.0F / imgTFileSize);
								processDiaolog.setProcess(process);
							}
						}
					});
				}

			}

			@Override
			public void initUpload(final int fileSize) {
				if (!isDestoryed()) {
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
			public void onUploadError(final String info) {
				dismissCustomProcessDialog();
				ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
			}

			@Override
			public void onUploadFailed(int statusCode) {
				dismissCustomProcessDialog();
				ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
			}

			@Override
			public void onUploadSucced(String response) {
				OLog.i(response);
				if (!isDestoryed()) {
					if ("1".equals(response)) {
						final String picurl = ConfigTypeUtils.appImagSeverUrl() + uploadPicUtil.getmParam().get("date") + "/" + uploadPicUtil.getmParam().get("img_name");
						if (videoItem != null) {
							videoItem.setThbpic(picurl);
							uploadVideo(videoItem, mentity);
						}
					} else {
						dismissCustomProcessDialog();
						ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
					}
				}
			}
		});
		Map<String, String> param = new HashMap<>();
		param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
		param.put("fr", "chat_file_specified");
		param.put("subdir", "share");
		param.put("check", "nocheck");
		BitmapFactory.Options op = new BitmapFactory.Options();
		// inJustDecodeBounds reads only the image size without loading pixels; the width and
		// height go into the file name.
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(videoItem.getLocalthbPic(), op);
		param.put("img_name", createFileName(op.outWidth, op.outHeight));
		param.put("date", DateUtil.getSecretCurDate());
		// The upload folder comes from the cached about section, which must be present here.
		param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
		uploadPicUtil.uploadFile(videoItem.getLocalthbPic(), "Filedata", ConfigTypeUtils.getUploadServer(), param);
	}

	private String createFileName(int width, int height) {
		// Name is "<millis>_<random>_<w>_<h>.png" with the random part from 1000 to 9999 (random ×
		// 9000 + 1000, truncated); a 1000×750 cover gives something like
		// "<millis>_4821_1000_750.png".
		int min = 1000;
		int max = 9000;
		double fv = Math.random() * max + min;
		int temp = (int) fv;
		String name = System.currentTimeMillis() + "_" + temp + "_" + width + "_" + height + ".png";
		return name;
	}

	private String createVideoFileName(String suffix, long timer, long size, int width, int height) {
		// Name is "<millis>_<timer/1000>_<size/1024>_<w>_<h>.mp4"; timer 15300 and size 5242880
		// give the parts "15" and "5120".
		String name = System.currentTimeMillis() + "_" + timer / 1000 + "_" + size / 1024 + "_" + width + "_" + height + ".mp4";
		return name;
	}

	/*
	 * 上传视频
	 */
	private void uploadVideo(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity mentity) {
		// videoTFileSize is reset so progress waits for this upload's own total. On a reply of "1"
		// the video URL is built from the video server plus "date" and "video_name", both URLs go
		// onto the entity, and the listing is submitted; any other reply or an upload error closes
		// the dialog with a failure toast.
		videoTFileSize = 0;
		final UploadPicUtil uploadPicUtil = UploadPicUtil.getInstance();
		uploadPicUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
			@Override
			public void onUploadProcess(final int uploadSize) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (videoTFileSize > 0) {
							int process = (int) (uploadSize * 100.0F / videoTFileSize);
							processDiaolog.setProcess(process);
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
			public void onUploadError(final String info) {
				dismissCustomProcessDialog();
				ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
			}

			@Override
			public void onUploadFailed(int statusCode) {
				dismissCustomProcessDialog();
				ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
			}

			@Override
			public void onUploadSucced(String response) {
				if (!isDestoryed()) {
					if ("1".equals(response)) {
						final String vurl = ConfigTypeUtils.appForumVideoSeverUrl() + uploadPicUtil.getmParam().get("date") + "/" + uploadPicUtil.getmParam().get("video_name");
						videoItem.setPic(vurl);
						mentity.setVideoUrl(videoItem.getPic());
						mentity.setVideoFGUrl(videoItem.getThbpic());
						commitHouseData(mentity);
					} else {
						dismissCustomProcessDialog();
						ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
					}
				}
			}
		});
		Map<String, String> param = new HashMap<>();
		param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
		param.put("fr", "bbs_video_specified");
		param.put("subdir", "bbsv");
		param.put("check", "nocheck");
		String suffix = FileType.getFileSuffix(videoItem.getLocalPic());
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(videoItem.getLocalthbPic(), op);
		// File.length() returns 0 when the file cannot be read, which would then show as size 0 in
		// the name.
		File mF = new File(videoItem.getLocalPic());
		param.put("video_name", createVideoFileName(suffix, videoItem.getVtime(), mF.length(), op.outWidth, op.outHeight));
		param.put("date", DateUtil.getSecretCurDate());
		param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
		uploadPicUtil.uploadFile(videoItem.getLocalPic(), "Filedata", ConfigTypeUtils.getUploadVideoServer(), param, false);
	}

	private List<ForumPublishContentImgsItem> getUploadImgs() {
		// Returns a new list of every image item, local or server; null only when mFileItems is
		// null.
		List<ForumPublishContentImgsItem> names = null;
		if (mFileItems != null) {
			names = new ArrayList<>();
			for (ForumPublishContentImgsItem item : mFileItems) {
				if (isImgFile(item)) {
					names.add(item);
				}
			}
		}
		return names;
	}

	/**
	 * 获取需要上传的本地图片列表
	 *
	 * @return
	 */
	private List<ForumPublishContentImgsItem> getRelUploadImgs() {
		// Only images that still have a local path, the ones that need uploading after the submit;
		// the receiver also counts these for progress.
		List<ForumPublishContentImgsItem> names = null;
		if (mFileItems != null) {
			names = new ArrayList<>();
			for (ForumPublishContentImgsItem item : mFileItems) {
				if (isImgFile(item) && !StringUtils.isNullWithTrim(item.getLocalPic())) {
					names.add(item);
				}
			}
		}
		return names;
	}

	/**
	 * Sent as "isup": 0 by default, 2 once a server item has been deleted, and 1 when the submit
	 * contains any local image, which overrides 2. It is never reset, so later submits keep the
	 * last value.
	 */
	private int isup = 0;

	private void commitHouseData(InformationHouseSalePublishParamsEntity mentity) {
		// Setting the listing id makes the request an update of this listing rather than a new
		// one.
		mentity.setId(id);
		List<ForumPublishContentImgsItem> imgs = mentity.getImgItems();
		for (ForumPublishContentImgsItem item : imgs) {
			if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
				isup = 1;
			}
		}
		mentity.setIsup("" + isup);
		HouseRequestHelper.houseSaleCreate(this, mentity);
	}

	private void gotoShowFiles(List<ForumPublishContentImgsItem> contentImgs, int position) {
		// 跳入图片视频浏览界面
		if (null != contentImgs && contentImgs.size() > position) {
			List<PhotoItem> urlList = new ArrayList<>();
			for (ForumPublishContentImgsItem item : contentImgs) {
				if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
					PhotoItem temp = new PhotoItem();
					if (isVideoFile(item)) {
						temp.setType(1);
						temp.setVideo(item.getLocalPic());
						temp.setUrl(item.getLocalthbPic());
					} else {
						temp.setType(0);
						temp.setUrl(item.getLocalPic());
						temp.setThb_url(item.getLocalthbPic());
					}
					urlList.add(temp);
				} else if (!StringUtils.isNullWithTrim(item.getThbpic())) {
					PhotoItem temp = new PhotoItem();
					if (isVideoFile(item)) {
						temp.setType(1);
						temp.setVideo(item.getPic());
						temp.setUrl(item.getThbpic());
					} else {
						temp.setType(0);
						temp.setUrl(item.getPic());
						temp.setThb_url(item.getThbpic());
					}
					urlList.add(temp);
				}

			}
			VideoPictureBrowseActivity.launchActivity(mContext, urlList, position, false);
		}
	}

	/**
	 * 获取视频文件个数
	 *
	 * @return
	 */
	private int getVideoCount(List<ForumPublishContentImgsItem> items) {
		// Counts items that isVideoFile recognises by a ".mp4" or ".MP4" suffix; the picker menu
		// uses it to enforce MAX_VIDEOS.
		int count = 0;
		if (items != null && !items.isEmpty()) {
			for (ForumPublishContentImgsItem item : items) {
				if (isVideoFile(item)) {
					count++;
				}
			}
		}
		return count;
	}

	private ForumPublishContentImgsItem getVideoItem(List<ForumPublishContentImgsItem> items) {
		// Returns the first video item or null; commitHouseSaleData uses it to decide whether a
		// video upload comes before the submit.
		if (items != null && !items.isEmpty()) {
			for (ForumPublishContentImgsItem item : items) {
				if (isVideoFile(item)) {
					return item;
				}
			}
		}
		return null;
	}

	private boolean isVideoFile(ForumPublishContentImgsItem temp) {
		// Goes only by the suffix of the local path or server URL; a name ending in ".Mp4" or with
		// another extension is not counted as video.
		if (!StringUtils.isNullWithTrim(temp.getLocalPic())) {
			if (temp.getLocalPic().endsWith(".mp4") || temp.getLocalPic().endsWith(".MP4")) {
				return true;
			}
		}
		if (!StringUtils.isNullWithTrim(temp.getPic())) {
			if (temp.getPic().endsWith(".mp4") || temp.getPic().endsWith(".MP4")) {
				return true;
			}
		}
		return false;
	}

	private boolean isImgFile(ForumPublishContentImgsItem temp) {
		// Needs file type 0 plus a local path or a thumbnail, so videos (type 1) and the
		// placeholder (neither path) are excluded.
		if (temp.getFileType() == 0) {
			if (!StringUtils.isNullWithTrim(temp.getLocalPic())) {
				return true;
			} else if (!StringUtils.isNullWithTrim(temp.getThbpic())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取图片个数
	 *
	 * @return
	 */
	private int getPhotoCount(List<ForumPublishContentImgsItem> fileItems) {
		// Counts items accepted by isImgFile; the picker uses it to enforce MAX_PHOTOS.
		int count = 0;
		if (fileItems != null && !fileItems.isEmpty()) {
			for (ForumPublishContentImgsItem item : fileItems) {
				if (isImgFile(item)) {
					count++;
				}
			}
		}
		return count;
	}

	private void showPhotoPictureDialog() {
		// Any menu already open is dismissed so only one shows. The album entry asks for the
		// remaining photo slots, e.g. 7 photos leave 3, and the camera entry is also blocked at 10
		// photos. The video entry is blocked once a video exists and otherwise opens the video
		// activity after the permission check.
		if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) bottomMenuDialog.dismiss();
		BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
		builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
					ToastUtil.show(mContext, "最多只能上传" + MAX_PHOTOS + "张图片");
				} else {
					selectPhoto(MAX_PHOTOS - getPhotoCount(mFileItems));  //（传递需打开的图库的个数）
					bottomMenuDialog.dismiss();
				}
			}

		});
		builder.addMenu(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getVideoCount(mFileItems) >= MAX_VIDEOS) {
					ToastUtil.show(mContext, "只能上传" + MAX_VIDEOS + "个视频");
				} else {
					bottomMenuDialog.dismiss();
					PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {

						@Override
						public void onSucuess() {
							GardenVideoSecretMainActivity.launcher(mActivity, 13);
						}

						@Override
						public void onFailed() {

						}
					}, null, null);

				}
			}
		});
		builder.addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
					ToastUtil.show(mContext, "最多只能上传" + MAX_PHOTOS + "张图片");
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
				// The photo is written to "<millis>.png" in the allocated folder; from Android N
				// on, the camera app gets a FileProvider content URI, because passing a raw file
				// URI to another app fails there.
				File mImageDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
				if (mImageDir != null) {
					Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					String fileName = System.currentTimeMillis() + ".png";
					File file = new File(mImageDir, fileName);
					cameraFile = file.getPath();
					Uri uri;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
					} else {
						uri = Uri.fromFile(file);
					}
					getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(getImageByCamera, REQUEST_CODE_CAMERA);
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
	 * 显示服务条款
	 */
	public void showServerinfo() {
		// Opens the service terms page in the web view with sharing turned off.
		Intent mIntent = new Intent(this, WebViewActivity.class);
		mIntent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
		mIntent.putExtra("name", getString(R.string.title_webview_server_info));
		mIntent.putExtra("shareflag", false);
		startActivity(mIntent);
	}

	private void selectPhoto(final int maxCount) {
		// The picker is capped at maxCount files and passes the chosen ones to resultForImages.
		sdcardPermiss(new PermissCallBack() {
			@Override
			public void permissSuccess() {
				final SelLocalPhotosDialog selPhotosDialog = new SelLocalPhotosDialog(mContext, maxCount, new SelLocalPhotosDialog.SelPhotosCallBack() {

					@Override
					public void onGetSuccess(List<LocalImageHelper.LocalFile> files) {
						resultForImages(files);
					}
				});
				selPhotosDialog.show();
			}

			@Override
			public void permissFailure() {

			}
		});
	}

	private void resultForVideo(EntityVideo video) {
		// Inserts the video just before the last entry, the placeholder: [img, img, placeholder]
		// becomes [img, img, video, placeholder]. If that pushes the list past 11, the last entry,
		// the placeholder, is dropped.
		if (null != video) {
			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(video.getFirstImgPath(), op);
			ForumPublishContentImgsItem temp = new ForumPublishContentImgsItem();
			temp.setLocalPic(video.getPath());
			temp.setLocalthbPic(video.getFirstImgPath());
			temp.setPw(op.outWidth);
			temp.setPh(op.outHeight);
			temp.setFileType(1);
			int lastIndex = mFileItems.size() - 1;
			mFileItems.add(lastIndex, temp);
			if (mFileItems.size() > MAX_FILE_COUNT) {//如果图片和视频超过了总数，则把占位图片删除
				mFileItems.remove(mFileItems.size() - 1);
			}
			contentImgsGridAdapter.setmDataList(mFileItems);
			mFilesGv.setAdapter(contentImgsGridAdapter);
			showGetImgView();
		}
	}

	private void resultForImages(List<LocalImageHelper.LocalFile> files) {
		// Each file gets its decoded size and server names generated in advance (from its index,
		// the user id or the literal "1001" when not logged in, and its suffix), which pulishImgs
		// later stores as the upload targets. temp.get(0) needs at least one file in the list.
		if (null != files) {
			List<ForumPublishContentImgsItem> temp = new ArrayList<>();
			for (int i = 0; i < files.size(); i++) {
				LocalImageHelper.LocalFile localFile = files.get(i);
				BitmapFactory.Options op = new BitmapFactory.Options();
				op.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(localFile.getOriginalUri(), op);
				ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
				item.setColorvalue(ForumUtils.getPostDefaultTxtColor());
				item.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
				item.setLocalPic(localFile.getOriginalUri());
				item.setLocalthbPic(localFile.getThumbnailUri());
				item.setPw(op.outWidth);
				item.setPh(op.outHeight);
				String name = Util.createFileName(i, mLoginBean != null ? mLoginBean.id : "1001", FileType.getFileSuffix(localFile.getOriginalUri()), op.outWidth, op.outHeight);
				item.setPic(name);
				item.setThbpic(Util.createThumbFileName(name));
				temp.add(item);
			}
			//把占位项的描述信息拷贝到新添加的第一张图片中
			ForumPublishContentImgsItem tempItem = mFileItems.get(mFileItems.size() - 1);
			int lastIndex = mFileItems.size() - 1;
			temp.get(0).setDesc(tempItem.getDesc());
			temp.get(0).setDescTxtColor(tempItem.getDescTxtColor());
			temp.get(0).setColorvalue(tempItem.getColorvalue());
			mFileItems.addAll(lastIndex, temp);
			//去除占位View
			mFileItems.remove(mFileItems.size() - 1);
			if (mFileItems.size() < MAX_FILE_COUNT) {
				ForumPublishContentImgsItem placeholderItem = new ForumPublishContentImgsItem();
				placeholderItem.setColorvalue(ForumUtils.getPostDefaultTxtColor());
				placeholderItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
				mFileItems.add(placeholderItem);
			}
			contentImgsGridAdapter.setmDataList(mFileItems);
			mFilesGv.setAdapter(contentImgsGridAdapter);
			showGetImgView();
		}
	}

	private void pulishImgs(String RecorderId, boolean sendFlag) {
		// 查询出图片中未上传的，添加到上传任务列表
		List<ForumPublishContentImgsItem> allList = getRelUploadImgs();
		if (allList != null && !allList.isEmpty()) {
			processDiaolog.setProcessVisible();
			String taskid = RecorderId;
			//上传页面发布任务
			curtaskId = taskid;
			//最开始的任务信息
			TaskInfoEntity taskInfoEntity = new TaskInfoEntity();
			taskInfoEntity.setStarttime(System.currentTimeMillis());
			taskInfoEntity.setTaskId(taskid);
			taskInfoEntity.setTaskInfo(mTitleTv.getText().toString().trim());
			taskInfoEntity.setStarttime(System.currentTimeMillis());
			taskInfoEntity.setUserId(mLoginBean.id);
			taskInfoEntity.setTasktype(TaskType.HOUSESELL.findById());
			taskInfoEntity.setTaskStatus(0);
			TaskInfoDB.getInstance(this).save(taskInfoEntity);
			for (ForumPublishContentImgsItem fileItem : allList) {
				if (!StringUtils.isNullWithTrim(fileItem.getLocalPic())) {
					UploadImgEntity uploadImgEntity = new UploadImgEntity();
					uploadImgEntity.setLocalPic(fileItem.getLocalPic());
					uploadImgEntity.setLocalThumbPic(fileItem.getLocalthbPic());
					uploadImgEntity.setServerPicUrl(fileItem.getPic());
					uploadImgEntity.setServerThumbPicUrl(fileItem.getThbpic());
					uploadImgEntity.setPh(fileItem.getPh());
					uploadImgEntity.setPw(fileItem.getPw());
					uploadImgEntity.setTime(System.currentTimeMillis());
					uploadImgEntity.setRecordeId(taskid);
					uploadImgEntity.setUploadStatus(0);//未上传
					uploadImgEntity.setRecordeType(TaskType.HOUSESELL.findById());
					ImgUploadDB.getInstance(this).save(uploadImgEntity);
				}
			}
			goupload(taskInfoEntity);
		}
	}

	private void goupload(TaskInfoEntity taskInfoEntity) {
		//添加到任务队列
		Intent intent = new Intent(this, UploadImgService.class);
		intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", taskInfoEntity);
		this.startService(intent);
	}

	/**
	 * 获取发布参数信息
	 */

	private void getPublishParams() {
		OLog.e("=============getPublishParams=========111========");
		// The reply is handled outside this class's response dispatcher, which has no branch for
		// it.
		InformationHelper.getPublishParams(this, 2, 1, 0);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_CAMERA) {
				// 拍照
				if (cameraFile == null) {
					return;
				}
				BitmapParam param = new BitmapParam();
				param.setDesHeight(gridItmeWidth);
				param.setDesWidth(gridItmeHeight);
				List<LocalImageHelper.LocalFile> temp = new ArrayList<>();
				temp.add(BitmapUtil.getCaremePhoto(cameraFile, param));
				resultForImages(temp);
			} else if (requestCode == REQUEST_CODE_ADDRESS) {
				HouseVillageBean tempentity = (HouseVillageBean) data.getExtras().getSerializable("villageEntity");
				if (tempentity != null) {
					villeageET.setText(tempentity.getName());
					villeageET.setTextColor(getResources().getColor(R.color.gray_23));
					villeageET.setTag(tempentity);
					areaeET.setText(tempentity.getDistrict());
					areaeET.setTag(null);
				}
			} else if (requestCode == REQUEST_CODE_PAY) {
				finish();
			}
		} else if (101 == resultCode) {
			String orientation = data.getExtras().getString("choose_ID");
			String strorientation = data.getExtras().getString("choose_obj");
			mRoomOrientationTv.setText(strorientation);
			mRoomOrientationTv.setTag(orientation);
		}
	}

	/**
	 * 信息上传成功后的处理
	 */

	private void postSuccess(PublishSetBean bean) {
		// The upload service's status, when given, replaces the submit status before the success
		// page opens; the activity finishes even when mPostEntity is null.
		dismissCustomProcessDialog();
		if (mPostEntity != null) {
			mPostEntity.setInfotype(3);
			mPostEntity.setInfotypeName(typeName);
			if (bean != null) {
				mPostEntity.setStatus(bean.status);
			}
			InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
		}
		finish();
	}

	/**
	 * 发布失败
	 *
	 * @param item
	 */

	private void postFailure(final UploadItem item) {
		// Closes the progress dialog before the failure dialog appears, since both would otherwise
		// be shown.
		dismissCustomProcessDialog();
		showPostFailureDialog(item);
	}

	private void showPostFailureDialog(final UploadItem item) {
		// Retry works only with network: it shows a new progress dialog and re-queues the saved
		// task found by task id, user id and type; without network the tap does nothing and the
		// dialog stays. The other button closes the page, and the back key is swallowed so one of
		// the two buttons must be chosen.
		if (postdialog != null && postdialog.isShowing()) {
			postdialog.dismiss();
		}
		postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {
			@Override
			public void onCallBack() {
				if (isNetwork()) {
					postdialog.dismiss();
					showCustomProcessDialog();
					processDiaolog.setProcessVisible();
					TaskInfoEntity taskInfoEntity = TaskInfoDB.getInstance(HouseSellUpdateActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
					goupload(taskInfoEntity);
				}
			}
		}, new DialogCallBack() {
			@Override
			public void onCallBack() {
				postdialog.dismiss();
				finish();
			}
		});
		postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK)
					return true;
				else
					return false;
			}
		});
	}

	/*
	 * 关闭键盘事件
	 */
	private void closeKeyBoard() {
		// getCurrentFocus() returns null when no view has focus; the catch then logs the exception
		// instead of crashing.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			OLog.e(e.toString());
		}
	}

	/**
	 * 发布自定义等待进度框
	 */

	private void showCustomProcessDialog() {
		// A new dialog is built on each call and cannot be closed by touching outside it, so a
		// submit in progress is not interrupted by accident.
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
	 * 取消自定义进度条
	 */

	private void dismissCustomProcessDialog() {
		if (processDiaolog != null && processDiaolog.isShowing()) {
			processDiaolog.dismiss();
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initWidget so the receiver stops reacting once the
		// activity is destroyed.
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
	}

	@Override
	public void onBackPressed() {
		// Because isUpdateInfo returns true, back always opens the confirm dialog from
		// showDelDialog.
		if (isUpdateInfo()) {
			showDelDialog();
		} else {
			if (processDiaolog != null && processDiaolog.isShowing()) {
				//拦截返回事件
			} else if (postdialog != null && postdialog.isShowing()) {
				//拦截返回事件
			} else {
				finish();
			}
		}
	}

	private boolean isUpdateInfo() {
		// Returns true unconditionally, so both back paths always ask before leaving.
		return true;
	}

	private void showDelDialog() {
		// Any open confirm dialog is closed first; the first callback closes the page, the second
		// only closes the dialog.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = DialogUtils.ComfirmDialog.showInformationInfoSaveDialog(mContext, new DialogCallBack() {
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

}
