/*
 * Shows and edits the signed-in user's profile (head image, nickname, signature, sex, birthday,
 * city) and sends changes to the server. The profile is fetched on start, drawn into the rows by
 * setSelfInfo, and cached together with the login bean in mUserPreference. Edits go into the views
 * and into the fields headImagePath, city and checkFlag. Child screens, the camera, the gallery
 * and a crop screen report back through onActivityResult, and a cropped picture is uploaded before
 * its address is kept. commitInfo, or the back-key check, reads the views and compares them with
 * mPersonal, then sends an update; on success the reply is saved, a login-state broadcast goes out
 * and the screen closes.
 */
package com.melritra.zailuliang.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessAddressListActivity;
import com.melritra.zailuliang.activity.user.SelectDefaultIconActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.CityBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PersonalBean;
import com.melritra.zailuliang.data.ProviceBean;
import com.melritra.zailuliang.data.WheelItem;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.dialog.BirthdayDateSelDialog;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.SelAreaDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完善资料
 */
public class PerfectPersonInfoActivity extends BaseTitleBarActivity
		implements UploadPicUtil.OnUploadProcessListener {
	
	@BindView(R.id.head_item)
	RelativeLayout headItemLayout;
	@BindView(R.id.self_head_img)
	CircleImageView selfHeadImg;
	@BindView(R.id.head_item_tv)
	TextView headPortraitTv;
	@BindView(R.id.arrow_item1)
	View arrowItem1;
	@BindView(R.id.nickname_item)
	RelativeLayout nicknameItemLayout;
	@BindView(R.id.item_tv2)
	TextView nicknameTv;
	@BindView(R.id.right_iv2)
	View rightIv2;
	@BindView(R.id.nickname_showed_tv)
	TextView nicknameSettingTv;
	@BindView(R.id.progress_info)
	TextView infoProgressTv;
	@BindView(R.id.sign_item)
	RelativeLayout signItemLayout;
	@BindView(R.id.sign_show_tv)
	TextView signContentTv;
	@BindView(R.id.sex_item)
	RelativeLayout sexItemLayout;
	@BindView(R.id.sex_showed_tv)
	TextView sexNameTv;
	@BindView(R.id.age_item)
	RelativeLayout ageItemLayout;
	@BindView(R.id.age_showed_tv)
	TextView ageSettingTv;
	@BindView(R.id.city_item)
	RelativeLayout cityItemLayout;
	@BindView(R.id.city_showed_tv)
	TextView citySettingTv;
	@BindView(R.id.address_show_rl)
	RelativeLayout addressShowLayout;
	@BindView(R.id.address_show_tv)
	TextView addressSettingTv;
	@BindView(R.id.tv_bottom_hint)
	TextView bottomHintTv;

	/**
	 * Request codes for startActivityForResult. Camera and gallery results both lead on to
	 * REQUEST_IMG_CROP, and SELECT_ICON opens the default icon picker.
	 */
	private static final int CAMERA = 100;
	private static final int REQUEST_IMG_CROP = 101;
	private final static int REQUEST_PICK = 102;
	private final static int SELECT_ICON = 103;
	private BottomMenuDialog bottomMenuDialog;
	/**
	 * Path of the file the camera app writes to. It is kept across recreation by
	 * onSaveInstanceState, because the activity can be destroyed while the camera is open.
	 */
	private String cameraFile;
	/**
	 * Address of a head image newly chosen here, either from the default icon picker or from a
	 * finished upload; empty means no new image this session.
	 */
	private String headImagePath = "";
	private LoginBean mLoginBean;
	private String[] mSex;
	/**
	 * Last profile from the server, or the cached copy from initData; both change checks compare
	 * the views against it.
	 */
	private PersonalBean mPersonal;
	/**
	 * City picked in this session; when set, its ids take priority over those in mPersonal.
	 */
	private CityBean city;
	/**
	 * Local review state sent with the update: 0 nothing pending, 1 head image, 2 nickname, 3
	 * both, matching how onClick reads mPersonal.checkFlag. It starts at 0 and is changed only by
	 * edits made on this screen.
	 */
	private int checkFlag = 0;
	private Unbinder mUnbinder;

	@Override
	public void setRootView() {
		setContentView(R.layout.forum_activity_perfectperson_info_layout);
		// Binding must follow setContentView so the @BindView fields can find their views; the
		// Unbinder is released in onDestroy.
		mUnbinder = ButterKnife.bind(this);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		// The profile query starts as soon as the widgets are ready; its reply is handled in
		// dispatchNetResponse.
		queryInfoThread();
	}

	@Override
	public void initData() {
		super.initData();
		// Either cached object may be null when nothing was saved. Later code checks mPersonal
		// before use, and queryInfoThread falls back to id "0".
		mLoginBean = (LoginBean) mUserPreference
				.getObject("APP_USER_KEY");
		mPersonal = (PersonalBean) mUserPreference
				.getObject("APP_MEMBER_KEY");
		// Sex labels, indexed by the server's sex value 0, 1 or 2 in setSelfInfo, and mapped back
		// to that value in isUpdateInfo and commitInfo.
		mSex = getResources().getStringArray(R.array.self_sex);
	}

	/**
	 * 初始化头部导航
	 */
	private void initTitleBar() {
		setTitle("完善资料");
		setRightTxt(getResources().getString(R.string.opeartor_ok));

		setmOnRightClickListener(new OnTitleBarRightClickListener() {

			@Override
			public void onClick(View view) {
				commitInfo();
			}
		});
		// The back arrow goes through onBackPressed, so unsaved edits get the same save prompt as
		// the hardware back key.
		setmOnLeftClickListener(new OnTitleBarLeftClickListener() {

			@Override
			public void onClick() {
				onBackPressed();
			}
		});

	}

	/**
	 * 重新加载
	 */
	@Override
	public void LoadingFarlureClickCallBack() {
		// Retry from the load-failure view repeats the profile query.
		queryInfoThread();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sign_item:
			Intent intent = new Intent(this, SignSettingActivity.class);
			String signContent = signContentTv.getText().toString().trim();
			// The current signature is passed to SignSettingActivity; the new one comes back with
			// result code 306 in onActivityResult.
			intent.putExtra("content", signContent == null ? "" : signContent);
			startActivityForResult(intent, 306);
			break;
		case R.id.head_item:
			// Values 1 and 3 mark the head image as under review, so changing it is blocked until
			// the review ends.
			if (mPersonal != null
					&& (mPersonal.checkFlag == 1 || mPersonal.checkFlag == 3)) {
				ODialog.showOneDialog(mContext, "头像在审核中", "知道了",
						"您的头像还在审核中。审核结果出来后，您才能修改头像。", null);
			} else {
				initHeadPopwindow();
			}
			break;
		case R.id.nickname_item:
			// Values 2 and 3 mark the nickname as under review.
			if (mPersonal != null
					&& (mPersonal.checkFlag == 2 || mPersonal.checkFlag == 3)) {
				ODialog.showOneDialog(mContext, "昵称在审核中", "知道了",
						"您的昵称还在审核中。审核结果出来后，您才能修改昵称。", null);
			} else {
				// PhoneSettingActivity is reused for the nickname with flag 606; the new name
				// returns with result code 606.
				Intent intent3 = new Intent(this, PhoneSettingActivity.class);
				intent3.putExtra("flag", 606);
				intent3.putExtra("content", nicknameSettingTv.getText().toString().trim());
				startActivityForResult(intent3, 606);
			}
			break;
		case R.id.sex_item:
			// Choosing a sex only changes the label; it is turned into the numeric value when
			// saving.
			bottomMenuDialog = new BottomMenuDialog.Builder(this)
					.setTitle(getResources().getString(R.string.dialog_item_sex_update_tag))
					.addMenu(getResources().getString(R.string.dialog_item_boy_tag), new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							sexNameTv.setText(getResources().getString(R.string.dialog_item_boy_tag));
							bottomMenuDialog.dismiss();
						}
					}).addMenu(getResources().getString(R.string.dialog_item_girl_tag), new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							sexNameTv.setText(getResources().getString(R.string.dialog_item_girl_tag));
							bottomMenuDialog.dismiss();
						}
					}).create();
			bottomMenuDialog.show();
			break;
		case R.id.age_item:
			new BirthdayDateSelDialog(mContext, ageSettingTv.getText().toString(), new BirthdayDateSelDialog.OnBirthdayInterface() {
				@Override
				public void onBirthdayListener(String birthday) {
					// An empty or blank result from the date dialog leaves the shown birthday
					// unchanged.
					if(!StringUtils.isNullWithTrim(birthday)){
						ageSettingTv.setText(birthday);
					}

				}
			}).show();
			break;
		case R.id.city_item:
			String province_id = null;
			String city_id = null;
			// Preselect the city picked in this session, else the saved profile's city, else
			// nothing.
			if (city != null) {
				province_id = city.getNparentid();
				city_id = city.getNid();
			} else if (mPersonal != null) {
				province_id = mPersonal.province_id;
				city_id = mPersonal.city_id;
			}
			showAreas(province_id, city_id);
			break;
        case R.id.address_show_rl:
            // The address list opens only after the login check passes.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext, EBussinessAddressListActivity.class);
                }
            });
            break;
		default:
			break;
		}

	}

	/**
	 * 头像拍照对话框
	 */
	private void initHeadPopwindow() {
		//头像更新对话框
		bottomMenuDialog = new BottomMenuDialog.Builder(this)
				.addMenu(getResources().getString(R.string.dialog_item_select_default), new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The default icon picker returns result code 201, which is handled in the
						// non-OK branch of onActivityResult.
						IntentUtils.showActivityForResult(PerfectPersonInfoActivity.this, SelectDefaultIconActivity.class, null, SELECT_ICON);
						bottomMenuDialog.dismiss();
					}
				})
				.addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						selectPic();
						bottomMenuDialog.dismiss();
					}
				}).addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						takePhoto();
						bottomMenuDialog.dismiss();
					}
				}).create();
		bottomMenuDialog.show();
	}

	/**
	 * 拍照
	 */
	private void takePhoto() {
		cameraPermiss(new PermissCallBack() {
			@Override
			public void permissSuccess() {
				// When allocateAvaterDir returns null, the user sees a storage warning instead of
				// the camera.
				File cameraDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
				if (null != cameraDir) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					// 指定调用相机拍照后照片的储存路径
					String fileName = System.currentTimeMillis() + ".png";
					// A timestamped name gives each shot its own file.
					File cameraFile = new File(cameraDir, fileName);
					// The path is stored before launch because the camera returns no path; the
					// CAMERA branch of onActivityResult reads it.
					PerfectPersonInfoActivity.this.cameraFile = cameraFile.getPath();
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", cameraFile)
									: Uri.fromFile(cameraFile));
					startActivityForResult(intent, CAMERA);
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
	 * 本地照片
	 */
	private void selectPic() {
		sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // Gallery picker over external images; the chosen item comes back as a content
                // Uri.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICK);
            }
            @Override
            public void permissFailure() {

            }
        });
	}

	/**
	 * 查询个人信息
	 */
	private void queryInfoThread() {
		// "0" is sent when no user id is known.
		String userid = "0";
		if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
			userid = mLoginBean.id;
		}
		// This loading state is ended by loadSuccess or loadFailure in dispatchNetResponse.
		loading();
		MineRemoteRequestHelper.getPersonInfo(this, userid);
	}

	@Override
	protected void dispatchNetResponse(String code, int action, String msg,
                                       Object obj) {
		super.dispatchNetResponse(code, action, msg, obj);
		// The progress dialog is closed for every action before that action's branch runs.
		cancelProgressDialog();
		switch (action) {
		// Action 4097 is handled as the profile query: code "500" means success, "-1" means no
		// network, and anything else shows a failure message parsed from obj.
		case 4097:
			if ("500".equals(code)) {
				mPersonal = (PersonalBean) obj;
				loadSuccess();
				if (mPersonal != null) {
					// syncMemberInfo first copies the profile fields into mLoginBean, so both
					// stored objects and the application's login bean agree.
					syncMemberInfo();
					setSelfInfo(mPersonal);
					mUserPreference.putObject(mLoginBean,
							"APP_USER_KEY");
					mUserPreference.putObject(mPersonal,
							"APP_MEMBER_KEY");
					mAppcation.setLoginBean(mLoginBean);
				}

			} else if ("-1".equals(code)) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				loadFailure();
			} else {
				loadFailure(Util.parseJsonMsgLabel(PerfectPersonInfoActivity.this, TipStringUtils.getLoadingFaulure(), obj));
			}
			break;
		// Action 4098 is handled as the update reply: on success the data is saved, other screens
		// are notified and this screen closes.
		case 4098:
			if (Integer.parseInt(code) == 500) {
				mPersonal = (PersonalBean) obj;
				if (mPersonal != null) {
					syncMemberInfo();
				}
				//toast提示积分
				StringBuilder builder = new StringBuilder();
				builder.append(getString(R.string.toast_update_success));
				//积分
				if(mPersonal != null && !StringUtils.isNullWithTrim(mPersonal.addJIfen) && Double.valueOf(mPersonal.addJIfen) > 0){
					builder.append(",获得");
					builder.append(mPersonal.addJIfen);
					builder.append(ConfigTypeUtils.getLabelJIfenType());
				}
				//经验
				if(mPersonal != null && !StringUtils.isNullWithTrim(mPersonal.addEmpiric) && Double.valueOf(mPersonal.addEmpiric) > 0){
					builder.append(",获得");
					builder.append(mPersonal.addEmpiric);
					builder.append("经验");
				}
				ToastUtils.showShortToast(mContext, builder.toString());

				mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
				mUserPreference.putObject(mPersonal, "APP_MEMBER_KEY");
				mAppcation.setLoginBean(mLoginBean);
				// A local broadcast lets screens that listen for this action refresh the login
				// state.
				Intent intent = new Intent("csl.loginchangstate.broadcast");
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
				finish();
			} else if ("-1".equals(code)) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(this, TipStringUtils.executeFailure(), obj);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 设置个人信息
	 * 
	 * @param personal
	 */
	private void setSelfInfo(PersonalBean personal) {
		if (!StringUtils.isEmpty(personal.headimage)
			) {
			BitmapManager.get().display(selfHeadImg, personal.headimage);
		}
		// The server may send the text "null"; such values leave the layout's default text in
		// place.
		if (!StringUtils.isEmpty(personal.isign) && !personal.isign.equals("null")) {
			signContentTv.setText(personal.isign);
		}

		if (!StringUtils.isEmpty(personal.nickname) && !personal.nickname.equals("null")) {
			nicknameSettingTv.setText(personal.nickname);
		}
		// Values outside 0 to 2 leave the sex row unchanged.
		switch (personal.sex) {
		case 0:
			sexNameTv.setText(mSex[0]);
			break;
		case 1:
			sexNameTv.setText(mSex[1]);
			break;
		case 2:
			sexNameTv.setText(mSex[2]);
			break;
		default:
			break;
		}
		if (!StringUtils.isEmpty(personal.birthday)) {
			ageSettingTv.setText(personal.birthday);
		}
		// The city is shown only when both the province and city names exist, as "province-city".
		if (!StringUtils.isEmpty(personal.province) && !StringUtils.isEmpty(personal.city)) {
			citySettingTv.setText(personal.province + "-" + personal.city);
		}
		//资料完成个数
		int infoCount = 0;
		// Each of the six *Flag fields equal to 1 counts as one completed item, so infoCount runs
		// from 0 to 6. It is passed with 6.0 to MathExtendUtil.accuracy as the completion share.
		if (personal.hiFlag == 1) {
			infoCount++;
		}
		if (personal.nnFlag == 1) {
			infoCount++;
		}
		if (personal.isFlag == 1) {
			infoCount++;
		}
		if (personal.seFlag == 1) {
			infoCount++;
		}
		if (personal.bdFlag == 1) {
			infoCount++;
		}
		if (personal.ctFlag == 1) {
			infoCount++;
		}
		//提示文案
		if(personal.profileJifen > 0){
			// A positive profileJifen shows the reward hint with that maximum; otherwise the hint
			// is cleared.
			bottomHintTv.setText("提示: 完善部分资料即可获取相应" + ConfigTypeUtils.getLabelJIfenType() + "奖励。每人最多可获取" + personal.profileJifen + ConfigTypeUtils.getLabelJIfenType() + "。每个用户仅限一次。");
		}else{
			bottomHintTv.setText("");
			//完成度
			infoProgressTv.setText(String.format(getString(R.string.forum_myself_info_finish),
					MathExtendUtil.accuracy(infoCount, 6.0, 2)) + ConfigTypeUtils.getLabelJIfenType());
		}
		//完成度隐藏
		if(personal.profileJifen > 0 || infoCount != 6){
			// The progress row stays visible while a reward is offered or any item is missing.
			// With no reward and all 6 items done, it is hidden.
			infoProgressTv.setVisibility(View.VISIBLE);
			StringBuffer sbBuffer = new StringBuffer("资料完成度" + MathExtendUtil.accuracy(infoCount, 6.0, 2));
			if(personal.profileJifen > 0){
				sbBuffer.append("完成个人资料即可获取");
                sbBuffer.append(ConfigTypeUtils.getLabelJIfenType());
			}
			infoProgressTv.setText(sbBuffer);
		}else{
			infoProgressTv.setVisibility(View.GONE);
		}

		// Rows under review (1 head, 2 nickname, 3 both) lose their arrow and get the dimmer text
		// color; 0 shows both arrows with normal text.
		switch (personal.checkFlag){
			case 0:
				rightIv2.setVisibility(View.VISIBLE);
				arrowItem1.setVisibility(View.VISIBLE);
				nicknameTv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
				headPortraitTv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
				break;
			case 1:
				arrowItem1.setVisibility(View.INVISIBLE);
				headPortraitTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
				break;
			case 2:
				rightIv2.setVisibility(View.INVISIBLE);
				nicknameTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
				break;
			case 3:
				rightIv2.setVisibility(View.INVISIBLE);
				arrowItem1.setVisibility(View.INVISIBLE);
				nicknameTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
				headPortraitTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
				break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the camera target path so the CAMERA result can still find the photo after the
		// activity is recreated.
		outState.putString("filePath", cameraFile);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The saved path is restored only when none is already held.
		if (TextUtils.isEmpty(cameraFile)) {
			cameraFile = savedInstanceState.getString("filePath");
		}
	}

	/**
	 * 同步用户与账号信息
	 */
	private void syncMemberInfo() {
		// Expects mLoginBean to be set. It copies only these profile fields and leaves the login
		// bean's other fields as they were.
		mLoginBean.headimage = mPersonal.headimage;
		mLoginBean.nickname = mPersonal.nickname;
		mLoginBean.isign = mPersonal.isign;
		mLoginBean.sex = mPersonal.sex;
		mLoginBean.birthday = mPersonal.birthday;
		mLoginBean.province_id = mPersonal.province_id;
		mLoginBean.city_id = mPersonal.city_id;
		mLoginBean.city = mPersonal.city;
		mLoginBean.forbid = mPersonal.forbid;
	}

	private void showAreas(String proviceId, String cityId) {
		// Province data comes from the application; if it is null or empty, null lists are passed
		// to the dialog.
		List<ProviceBean> list = BaseApplication.getInstance()
				.getProviceBeanList();
		List<WheelItem> proviceList = null;
		Map<String, List<WheelItem>> cityMap = null;
		if (list != null && !list.isEmpty()) {
			cityMap = new HashMap<String, List<WheelItem>>();
			proviceList = new ArrayList<WheelItem>();
			for (ProviceBean provinceBean : list) {
				WheelItem procvice = new WheelItem();
				procvice.setId(provinceBean.getNid());
				procvice.setValue(provinceBean.getFullname());
				// Items whose id matches the passed ids are marked selected, so the wheels open on
				// the current place.
				if (proviceId != null && proviceId.equals(provinceBean.getNid())) {
					procvice.setIssel(true);
				}
				proviceList.add(procvice);

				List<CityBean> citylist = provinceBean.getCity();
				if (citylist != null && !citylist.isEmpty()) {
					List<WheelItem> citys = new ArrayList<WheelItem>();
					for (CityBean city : citylist) {
						WheelItem wheelItem = new WheelItem();
						wheelItem.setId(city.getNid());
						wheelItem.setValue(city.getFullName());
						if (cityId != null && cityId.equals(city.getNid())) {
							wheelItem.setIssel(true);
						}
						citys.add(wheelItem);
					}
					// Cities are keyed by province id; a province without cities gets no entry.
					cityMap.put(procvice.getId(), citys);
				}
			}
		}
		new SelAreaDialog(mContext, new SelAreaDialog.SelAreaCallBack() {
			@Override
			public void onGetSuccess(WheelItem procvice, WheelItem city,
									 WheelItem region) {
				// Only the province and city ids and the city name are kept, and the region
				// argument is ignored. The result is stored in city for isUpdateInfo and
				// commitInfo.
				CityBean cityBean = new CityBean();
				cityBean.setNid(city.getId());
				cityBean.setNparentid(procvice.getId());
				cityBean.setFullName(city.getValue());

				PerfectPersonInfoActivity.this.city = cityBean;
				citySettingTv.setText(procvice.getValue() + "-" + city.getValue());
			}

			@Override
			public void onCancel() {

			}
		}, proviceList, cityMap, null).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the gallery pick and the camera shot go through
		// CropImgActivity, and only its output is uploaded.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
				case REQUEST_PICK://本地选择照片，返回后需要裁剪
					Uri uri = data.getData();
					// The MediaStore DATA column turns the picked content Uri into a file path for
					// the crop screen.
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(uri, filePathColumn,
							null, null, null);
					String img = null;
					if (cursor != null && cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						if (columnIndex >= 0) {
							img = cursor.getString(columnIndex); //获取照片路径
						}
					}
					// The cursor is closed whether or not a row or a DATA column was found.
					if (cursor != null) {
						cursor.close();
					}
					if (!StringUtils.isNullWithTrim(img)) {
						// 图片裁剪
						Intent intent = new Intent(this, CropImgActivity.class);
						intent.putExtra("IMG_FILEPATH", img);
						startActivityForResult(intent, REQUEST_IMG_CROP);
					} else {
						ToastUtils.showShortToast(mContext, MineTipStringUtils.getPictureFailure());
					}
					break;
				case REQUEST_IMG_CROP://图片裁剪，图片裁剪后上传操作
					String iconFilePath = data
							.getStringExtra("RESULT_DATA_FILEPATH");
					if (iconFilePath != null) {
						toUploadPic(iconFilePath);
						//修改头像后更新审核状态
						if (checkFlag == 0) {
							// A new picture marks the head image as pending review: 0 becomes 1
							// and 2 becomes 3, while 1 and 3 already include it.
							checkFlag = 1;
						} else if (checkFlag == 2) {
							checkFlag = 3;
						}
					} else {
						ToastUtils.showShortToast(mContext ,MineTipStringUtils.uploadFilesPathError());
					}
					break;
				case CAMERA://图片照相，返回后需要裁剪
					if(!StringUtils.isNullWithTrim(cameraFile)){
						Intent intent2 = new Intent(this, CropImgActivity.class);
						intent2.putExtra("IMG_FILEPATH",
								cameraFile);
						startActivityForResult(intent2, REQUEST_IMG_CROP);
					}else{
						ToastUtils.showShortToast(mContext , MineTipStringUtils.uploadFilesPathError());
					}
					break;
			}

		}else{
			// Without RESULT_OK, the switch is on the result code itself, which the signature
			// (306), default icon (201) and nickname (606) screens return.
			switch (resultCode){
				case 306://签名结果返回
					String signContent = data.getExtras().getString("content");
					signContentTv.setText(signContent);
					break;
				case 201:
					//选择默认图片
					String content = data.getStringExtra("content_icon");

					if(!StringUtils.isNullWithTrim(content)){
						// A default icon also goes into headImagePath and clears the head-image
						// review bit: 1 becomes 0 and 3 becomes 2.
						headImagePath = content;
						BitmapManager.get().display(selfHeadImg, headImagePath);
						if (checkFlag == 1) {
							checkFlag = 0;
						} else if (checkFlag == 3) {
							checkFlag = 2;
						}
					}else{
						ToastUtils.showShortToast(mContext , MineTipStringUtils.getPictureFailure());
					}
					break;
				case 606:
					String realname = data.getExtras().getString("real_name");
					// After the new name is shown, the nickname review bit is set: 0 becomes 2 and
					// 1 becomes 3.
					nicknameSettingTv.setText(realname);
					//修改昵称后更新审核状态
					if(checkFlag == 0){
						checkFlag = 2;
					}else if(checkFlag == 1){
						checkFlag = 3;
					}
					break;
			}
		}
	}

	/**
	 * 上传服务器
	 */
	private void toUploadPic(String filePath) {
		// The uploader is a shared instance, so this activity registers itself as listener before
		// each upload. Results return to onUploadSucced or one of the error callbacks.
		UploadPicUtil util = UploadPicUtil.getInstance();
		util.setOnUploadProcessListener(this);
		Map<String, String> params = new HashMap<String, String>();
		// Form fields sent along with the file, which goes under the part name "Filedata".
		params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID)); // 平台id
		params.put("fr", "chat_icon");
		params.put("check", "nocheck");
		util.uploadFile(filePath, "Filedata", ConfigTypeUtils.getUploadServer(), params);
	}

	/**
	 * 上传初始化
	 */
	@Override
	public void initUpload(int fileSize) {

	}

	/**
	 * 上传进度
	 */
	@Override
	public void onUploadProcess(int uploadSize) {
	}

	/**
	 * 上传失败
	 */
	@Override
	public void onUploadError(String message) {
		ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
	}

	/**
	 * 上传失败
	 */
	@Override
	public void onUploadFailed(int responseCode) {
		ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
	}

	/**
	 * 上传成功
	 */
	@Override
	public void onUploadSucced(String result) {
		// A reply containing "upload" counts as the uploaded image's address and is kept in
		// headImagePath for commitInfo; any other reply is reported as a failure.
		if (result.contains("upload")) {
			headImagePath = result;
			BitmapManager.get().display(selfHeadImg, headImagePath);
		ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesSucced());
		} else {
			ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
		}
	}

	//检查数据是否更新
	private  boolean  isUpdateInfo(){
		// Without a loaded profile there is nothing to compare, so back exits at once.
		if(mPersonal == null){
			return  false;
		}
		String userid = "0";
		if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
			userid = mLoginBean.id;
		}
		// The head image falls back to the saved one, so only a new choice counts as a change.
		String headImage = mPersonal.headimage;
		if (!StringUtils.isEmpty(headImagePath)) {
			headImage = headImagePath;
		}
		String nickname = nicknameSettingTv.getText().toString().trim();
		String sign = signContentTv.getText().toString().trim();
		String sexName = sexNameTv.getText().toString().trim();
		String sex = "0";
		// The label is mapped back to the server value: mSex[1] to "1", mSex[2] to "2", and any
		// other text to "0".
		if (sexName != null && sexName.equals(mSex[1])) {
			sex = "1";
		} else if (sexName != null && sexName.equals(mSex[2])) {
			sex = "2";
		}
		String birthday = ageSettingTv.getText().toString();
		String province_id = null;
		String city_id = null;
		if (city != null) {
			province_id = city.getNparentid();
			city_id = city.getNid();
		} else {
			province_id = mPersonal.province_id;
			city_id = mPersonal.city_id;
		}

		// Any field that differs from mPersonal counts as unsaved. For example, changing only the
		// birthday returns true, and back then shows the save dialog. TextUtils.equals handles
		// values that may be null.
		if(!TextUtils.equals(headImage, mPersonal.headimage)||!nickname.equals(mPersonal.nickname)||!sign.equals(mPersonal.isign)
				||!sex.equals(mPersonal.sex+"")||!birthday.equals(mPersonal.birthday)||!TextUtils.equals(province_id, mPersonal.province_id)||
				!TextUtils.equals(city_id, mPersonal.city_id)){
			return  true;
		}
		return false;
	}

	/**
	 * onBackPressed返回
	 */
	@Override
	public void onBackPressed() {
		// With changes present, the user chooses between saving and leaving; otherwise the screen
		// closes.
		if(isUpdateInfo()){
			showDelDialog();
		}else{
			finish();
		}


	}

	private void showDelDialog() {
		// The first callback saves through commitInfo; the second discards the changes and closes.
		DialogUtils.ComfirmDialog.showUserInfoSaveDialog(mContext, new DialogCallBack() {
			@Override
			public void onCallBack() {
				commitInfo();
			}
		}, new com.melritra.zailuliang.callback.DialogCallBack() {
			@Override
			public void onCallBack() {
				finish();
			}
		});
	}


	/**
	 * 提交修改
	 */
	private void commitInfo() {
		if (mPersonal == null)
			return;
		String userid = "0";
		if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
			userid = mLoginBean.id;
		}
		// Unlike isUpdateInfo, an empty string is sent when no new head image was chosen here.
		String headImage = "";
		if (!StringUtils.isEmpty(headImagePath)) {
			headImage = headImagePath;
		}
		String nickname = nicknameSettingTv.getText().toString().trim();
		String sign = signContentTv.getText().toString().trim();
		// An empty nickname stops the save with a toast.
		if (nickname.isEmpty()) {
			ToastUtils.showShortToast(mContext, MineTipStringUtils.nickNameNoEmpty());
			return;
		}

		String sexName = sexNameTv.getText().toString().trim();
		String sex = "0";
		if (sexName != null && sexName.equals(mSex[1])) {
			sex = "1";
		} else if (sexName != null && sexName.equals(mSex[2])) {
			sex = "2";
		}
		String birthday = ageSettingTv.getText().toString();
		String province_id = null;
		String city_id = null;
		if (city != null) {
			province_id = city.getNparentid();
			city_id = city.getNid();
		} else {
			province_id = mPersonal.province_id;
			city_id = mPersonal.city_id;
		}

		// When every field equals mPersonal there is nothing to send, so a toast is shown instead.
		if(headImage.equals(mPersonal.headimage) && nickname.equals(mPersonal.nickname)
				&& sign.equals(mPersonal.isign) && sex.equals(mPersonal.sex+"")
				&& birthday.equals(mPersonal.birthday)
				&& province_id.equals(mPersonal.province_id) &&
				city_id.equals(mPersonal.city_id)){
			ToastUtils.showShortToast(mContext , MineTipStringUtils.noInfoChange());
			return;
		}

		// Final copies let the dialog callback below capture the values.
		final String finalHeadImage = headImage;
		final String finalNickname = nickname;
		final String finalSex = sex;
		final  String finalUserid = userid;
		final String finalBirthday = birthday;
		final String finalProvince_id = province_id;
		final String finalCity_id = city_id;
		// When membersSetinfo is 1 and a head image or nickname change is pending, a review notice
		// is shown first, and the update is sent only from its callback.
		if(BaseApplication.getInstance().getHomeResult().getAbout().getMembersSetinfo() == 1 && checkFlag !=0 ){
			ODialog.showOneDialog(mContext , "审核提醒" , "知道了" , "为杜绝非法、不良信息的传播。平台已启动头像昵称审核机制。您的头像或昵称将在审核通过后才展示出来。在此之前，系统将为您分配默认的头像。"
			, new DialogCallBack() {
						@Override
						public void onCallBack() {
							setData(finalUserid , finalHeadImage , finalNickname  , sign , finalSex , finalBirthday ,
									finalProvince_id , finalCity_id);
						}
					});
		}else{
			setData(finalUserid , finalHeadImage , finalNickname  , sign , finalSex , finalBirthday , finalProvince_id , finalCity_id);

		}
	}

	/**
	 * 上传数据
	 * @param userid
	 * @param finalHeadImage
	 * @param finalNickname
	 * @param sign
	 * @param finalSex
	 * @param finalBirthday
	 * @param finalProvince_id
	 * @param finalCity_id
	 */
	private void setData(String userid , String finalHeadImage , String finalNickname , String sign ,
						 String finalSex, String finalBirthday , String finalProvince_id, String finalCity_id){
		// When review is off, checkFlag is reset to 0 so no pending-review state is sent.
		if(BaseApplication.getInstance().getHomeResult().getAbout().getMembersSetinfo() != 1 ){
			checkFlag = 0;
		}
		// The reply to this request is handled in dispatchNetResponse.
		MineRemoteRequestHelper.updatePersonInfo(PerfectPersonInfoActivity.this, userid, finalHeadImage, finalNickname, sign,
				finalSex, finalBirthday, finalProvince_id, finalCity_id , checkFlag);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Views are unbound after super.onDestroy; mUnbinder is set in setRootView.
		mUnbinder.unbind();
	}
}
