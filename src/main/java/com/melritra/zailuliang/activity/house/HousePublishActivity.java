/*
 * Lets a user fill in a rental listing, validate it, create it on the server and then upload its
 * photos in the background while a progress dialog shows the count. Form values come from edit
 * texts, radio groups and chooser screens whose results arrive in onActivityResult. Publishing
 * needs a logged-in user and follows one of two validation paths chosen by Constant.INDUSTRY_ID,
 * matching the layout that initViews shows. The create response gives a listing id: pulishImgs
 * stores the task and its photos in local databases and starts UploadImgService, whose local
 * broadcasts drive the progress text, a finish on success or a retry dialog on failure. imgItems
 * is shared by the photo grid, validation and upload, and keeps an empty "add" tile at its end
 * while it holds fewer than five entries.
 */
package com.melritra.zailuliang.activity.house;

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
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.DescriptionActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.PhoneSettingActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.HouseEquipmentAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPublishContentImgsGridAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PublishSetBean;
import com.melritra.zailuliang.data.database.ImgUploadDB;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.HouseRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.home.AppHouseEquipmentEntity;
import com.melritra.zailuliang.data.house.HouseVillageBean;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.HouseTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:【房源发布】
 */
public class HousePublishActivity extends BaseTitleBarActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Caps imgItems at five entries, counting the empty "add" tile. resultForImages trims index 5
     * when a sixth entry appears, and removeItem only re-adds the tile while the list is below
     * five, so a list of five real photos has no tile.
     */
    private final static int MAXIMGSIZE = 5;
    /**
     * Request code for the capture intent; onActivityResult compares against the same value
     * written as the literal 1001.
     */
    private final static int REQUEST_CODE_CAMERA = 1001;
    private final static int UPLOAD_SUCCEED = 100;//图片上传成功
    //标题
    TextView title_tv;
    //简介
    TextView description_tv;
    /**
     * Scrolled back to the top after the equipment list is refreshed from the network.
     */
    ScrollView parentScrollView;
    //标题
    LinearLayout house_publish_title_ll;
    //描述
    LinearLayout house_publish_description_ll;
    //小区
    LinearLayout house_publish_village_ll;
    //租赁方式
    LinearLayout house_publish_bet_ly;
    //室、厅、卫
    LinearLayout house_publish_room_ly;
    //户型
    LinearLayout house_publish_housing_type_ly, house_publish_housing_type_ly_bbg;
    //租金类型
    LinearLayout house_publish_rental_type_ly, house_publish_rental_type_ly_bbg;
    //房型
    LinearLayout house_publish_renovation_type_ll, house_publish_area_ly;
    //进门朝向
    LinearLayout house_publish_orientation_ll, house_publish_orientation_ll_ly;
    //地址
    LinearLayout house_publish_address_ll;
    //楼层,总楼层
    LinearLayout house_publish_floor_ly, house_publish_floor_sum_ly;
    //发布类型
    RadioGroup from_rg, rental_type_rg, housing_type_rg;
    private LinearLayout ll_pop;
    TextView village_tv, address_tv;//小区，地址
    TextView house_publish_rental_type_tv, mServeInfoTv;//租金类型
    TextView house_publish_housing_type_tv;//户型类型
    TextView renovation_type_tv;//房型
    TextView orientation_tv;//进门朝向
    ImageView upload_img;
    IGridView imgGridView;//大图展示
    IGridView equiGridView;//家具展示
    CheckBox mServiceCheckBox;
    private ForumPublishContentImgsGridAdapter contentImgsGridAdapter;
    /**
     * Path of the file the camera app is asked to write. It is set in camera(), read in
     * onActivityResult and saved in onSaveInstanceState, because the activity may be recreated
     * while the camera app is in front.
     */
    private String cameraFile;

    /**
     * Shows the rent unit; initViews sets a weekly label for the listed industries and a monthly
     * one for all others.
     */
    TextView house_publish_rent_label; // 出租 租金 类型

    EditText pay_et, bet_et, rent_et, //租金(押一付X) ，租金，
            link_man_et, mobile_et;//联系人，电话

    TextView house_publish_housing_type_label;

    EditText room_et, hall_et, bathroom_et, //室、厅、卫
            area_et, //面积
            floor_et, floor_sum_et;//楼层、总楼层
    /**
     * User who publishes. It is first read from stored preferences in initViews, then replaced by
     * the bean from the login callback before publishing; its id is sent with the listing and
     * stored on the upload task.
     */
    private LoginBean mLoginBean;
    private HouseEquipmentAdapter equipmentAdapter;

    private boolean issend = true;
    /**
     * orientation and renovation_type hold the "choose_ID" values returned by HouseChooseActivity,
     * not the labels shown in the text views; an empty value means nothing was chosen and fails
     * validation.
     */
    private String orientation = ""; //进门朝向
    private String renovation_type = ""; //房型
    /**
     * These codes start at "0" and are switched between "0" and "1" by onCheckedChanged;
     * housing_type is also overwritten from the 104 chooser result in the alternate layout.
     */
    private String rental_type = "0";   //租金类型
    private String housing_type = "0"; //户型
    private String type = "0"; //出租类型
    private String from = "0"; //发布类型 个人or经纪人
    //楼层
    private String the_floor;
    private String highest_floor;
    private String description;//简介
    private String area;//房屋面积
    private String rent; //租金
    private String title; //标题
    private String link_man;//联系人
    private String mobile; //联系人电话

    private String pay;//押一付X
    private String bet;//最短租赁
    /**
     * publishHouse reads room, hall and bathroom from their edit texts. The alternate-industry
     * path checks only room, and fills it from the 103 chooser result rather than from room_et.
     */
    private String room;//几室，置空
    private String hall;//几厅，置空
    private String bathroom;//几卫,置空
    /**
     * Picked in HouseVillageActivity and returned under "villageEntity"; its id is sent with the
     * listing, and a null value blocks publishing.
     */
    private HouseVillageBean village;
    private BottomMenuDialog bottomMenuDialog;


    private PostProcessDialog processDiaolog;
    private Unbinder unbinder;
    /**
     * Server id of the listing whose images are uploading. It stays null until pulishImgs runs, so
     * msgReceiver ignores every broadcast that arrives before a publish.
     */
    private String curtaskId;
    /**
     * Grid cell size in pixels, computed in initViews before the image adapter is built and reused
     * to scale camera photos.
     */
    private int gridItmeHeight;
    private int gridItmeWidth;
    private Dialog dialog;


    /**
     * Ids of the equipment items the user has ticked, sent with the listing; the click callback in
     * initEquiGridView keeps it in step with each item's flag.
     */
    private List<String> equiIds = new ArrayList<String>();//设置配置的资源id
    private List<AppHouseEquipmentEntity> equipment; //房产配置  
    /**
     * Photo list shared by the grid adapter, validation and upload. An item with an empty local
     * picture is the "add" tile, so "no photos" is tested as size <= 1.
     */
    private List<ForumPublishContentImgsItem> imgItems = new ArrayList<ForumPublishContentImgsItem>();//图片

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_house_publish);
        // Binds views after the layout is inflated; the returned Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Guards against a second create request. It is cleared just before the request is sent and
     * set back to true when any response to that request arrives.
     */
    private boolean isToPublish = true;
    /**
     * Retry dialog shown after a failed upload; onBackPressed will not close the screen while it
     * is showing.
     */
    private Dialog postdialog = null;

    @Override
    public void initData() {
        // Created before initEquiGridView builds its adapter from this list, because
        // setFurintureData later refills the same list in place and notifies that adapter.
        equipment = new ArrayList<AppHouseEquipmentEntity>();
        hasFurnitureData();
        //注册广播
        IntentFilter intFilter = new IntentFilter();
        // Both actions come from UploadImgService through LocalBroadcastManager; the receiver is
        // unregistered in onDestroy, so registration and removal stay paired.
        intFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intFilter); // 注册
    }

    @Override
    public void initWidget() {
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox, mServeInfoTv);
        initTitleBar();
        initViews();
    }


    @Override
    public void onBackPressed() {
        // If any field has been filled in, the user is asked before leaving. Otherwise the back
        // key is swallowed while the progress or retry dialog is up, so a running publish or
        // upload is not dropped by accident.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDiaolog != null && processDiaolog.isShowing()) {
                return;
            }
            if (postdialog != null && postdialog.isShowing()) {
                return;
            }
            finish();
        }
    }

    /**
     * 返回的时候提示对话框
     */
    private void showDelDialog() {
        // Closes any earlier copy first, so repeated back presses never stack two confirm dialogs
        // on the shared field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The first callback discards the form and finishes; the second only closes the dialog, so
        // editing can continue.
        dialog = DialogUtils.ComfirmDialog.showEditInfoSaveDialog(mContext, new DialogCallBack() {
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

    /**
     * Reports whether there is input worth confirming before exit. imgItems.size() > 1 means at
     * least one real photo besides the tile. Title and description count only when they differ
     * from their hint strings, because those views start out showing the hint. Since && binds
     * tighter than ||, each hint test pairs with its own non-empty test.
     */
    private boolean isUpdateInfo() {
        String floor_et_txt = floor_et.getText().toString().trim();
        String floor_sum_et_txt = floor_sum_et.getText().toString().trim();
        String rent_et_txt = rent_et.getText().toString().trim();
        String title_tv_txt = title_tv.getText().toString().trim();
        String description_tv_txt = description_tv.getText().toString().trim();
        String link_man_et_txtt = link_man_et.getText().toString().trim();
        String room_et_txt = room_et.getText().toString().trim();
        String hall_et_txt = hall_et.getText().toString().trim();
        String bathroom_et_txt = bathroom_et.getText().toString().trim();
        String bet_et_txt = bet_et.getText().toString().trim();
        String pay_et_txt = pay_et.getText().toString().trim();
        String area_et_txt = area_et.getText().toString().trim();
        // Deposit and payment fields count only while their row is visible, which matches what
        // publishHouse validates; the else branch is the same test without them.
        if (house_publish_bet_ly.getVisibility() == View.VISIBLE) {
            if (imgItems.size() > 1
                    || village != null
                    || !StringUtils.isNullWithTrim(rent_et_txt)
                    || !StringUtils.isNullWithTrim(room_et_txt)

                    || !StringUtils.isNullWithTrim(hall_et_txt)
                    || !StringUtils.isNullWithTrim(bathroom_et_txt)

                    || !StringUtils.isNullWithTrim(bet_et_txt)

                    || !StringUtils.isNullWithTrim(pay_et_txt)
                    || !StringUtils.isNullWithTrim(area_et_txt)

                    || !StringUtils.isNullWithTrim(orientation)

                    //标题
                    || !StringUtils.isNullWithTrim(title_tv_txt) && !title_tv_txt.equals(getString(R.string.house_publish_title))
                    //描述
                    || !StringUtils.isNullWithTrim(description_tv_txt) && !description_tv_txt.equals(getString(R.string.house_publish_description))
                    //联系人
                    || !StringUtils.isNullWithTrim(link_man_et_txtt)
                    || !StringUtils.isNullWithTrim(floor_et_txt)
                    || !StringUtils.isNullWithTrim(floor_sum_et_txt)) {
                return true;
            }
        } else {
            if (imgItems.size() > 1
                    || village != null
                    || !StringUtils.isNullWithTrim(rent_et_txt)
                    || !StringUtils.isNullWithTrim(room_et_txt)

                    || !StringUtils.isNullWithTrim(hall_et_txt)
                    || !StringUtils.isNullWithTrim(bathroom_et_txt)
                    || !StringUtils.isNullWithTrim(area_et_txt)
                    || !StringUtils.isNullWithTrim(orientation)
                    //标题
                    || !StringUtils.isNullWithTrim(title_tv_txt) && !title_tv_txt.equals(getString(R.string.house_publish_title))
                    //描述
                    || !StringUtils.isNullWithTrim(description_tv_txt) && !description_tv_txt.equals(getString(R.string.house_publish_description))
                    //联系人
                    || !StringUtils.isNullWithTrim(link_man_et_txtt)
                    || !StringUtils.isNullWithTrim(floor_et_txt)
                    || !StringUtils.isNullWithTrim(floor_sum_et_txt)) {
                return true;
            }

        }
        return false;
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Receives the results of requests made through HouseRequestHelper with this activity as the
     * target: the listing create and the equipment list, matched by their literal request types.
     */
    @Override
    protected void dispatchNetResponse(String data, int requestType, String msg, Object reponseData) {
        switch (requestType) {
            case 524292: // 发布房源
                // Re-enables publishing for every outcome of the create request, failures
                // included, so the user can submit again.
                isToPublish = true;
                // On "500" the progress dialog is left open because the image upload continues
                // inside it; every other outcome closes it here.
                if ("500".equals(data)) {
                    //上传图片
                    try {
                        // The response text is JSON whose "msg" field is itself a JSON string, and
                        // the listing id is read from that inner object. Example:
                        // {"msg":"{\"id\":\"42\"}"} leads to pulishImgs("42").
                        JSONObject json = new JSONObject(msg);
                        String userSr = json.optString("msg");// 内容
                        JSONObject userInfoJson = new JSONObject(userSr);
                        pulishImgs(userInfoJson.optString("id"));
                    } catch (JSONException e) {
                        // Malformed JSON ends the publish with a failure toast instead of starting
                        // an upload.
                        OLog.e(e.toString());
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
                    }
                } else if ("-1".equals(data)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), msg);
                }
                break;
            case 524294: // 配置列表
                // A non-null list is handed to setFurintureData, which updates both the app-wide
                // cache and this screen's list.
                if ("500".equals(data)) {
                    if (reponseData != null) {
                        List<AppHouseEquipmentEntity> equipment = (List<AppHouseEquipmentEntity>) reponseData;
                        if (equipment != null) {
                            setFurintureData(equipment);
                        }
                    }
                } else if ("-1".equals(data)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }

                break;
        }
    }

    /**
     * 没有配置数据则创建网络请求
     */
    private void hasFurnitureData() {
        // Uses the cached home result's furniture list when there is one, resetting every flag to
        // "0" so no item starts ticked. A network request is made only when the home result exists
        // but has no list; when the home result itself is null, nothing is loaded.
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppHouseEquipmentEntity> equipment = BaseApplication.getInstance().getHomeResult().getFurnitureList();
            if (equipment != null) {
                for (AppHouseEquipmentEntity item : equipment) {
                    item.setFlag("0");
                }
                this.equipment.addAll(equipment);
            } else {
                HouseRequestHelper.getFurnitureList(this);
            }
        }
    }

    /**
     * 配置更新
     *
     * @param equipment
     */
    private void setFurintureData(List<AppHouseEquipmentEntity> equipment) {
        // Skips empty lists and a missing home result. It refills the field list rather than
        // reassigning it, then notifies equipmentAdapter, which was built from that list.
        if (BaseApplication.getInstance().getHomeResult() != null && equipment != null && equipment.size() > 0) {
            BaseApplication.getInstance().getHomeResult().setFurnitureList(equipment);
            this.equipment.clear();
            this.equipment.addAll(equipment);
            equipmentAdapter.notifyDataSetChanged();
            parentScrollView.scrollTo(0, 0);
        }
    }

    /**
     * 设置titlebar
     */
    private void initTitleBar() {
        setTitle("信息发布");
        setRightTxt("发布");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                // Returns without doing anything when isNetwork reports no connection.
                if (!isNetwork()) {
                    return;
                }
                closeKeyborad();
                // Publishing is gated by login: the callback receives the current user, and a
                // forbid flag of 1 blocks the publish with a toast.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        if (mLoginBean.forbid == 1) {
                            ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
                            return;
                        }
                        //加个变量限制发布仅发布一次
                        if (isToPublish) {
                            publishHouse();
                        } else {
                            ToastUtils.showShortToast(mActivity, TipStringUtils.publishPublishing());
                        }
                    }
                });

            }
        });
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                // Unlike onBackPressed, this path does not wait for the progress or retry dialog.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });

    }

    /**
     * 特定行业版本的发布校验，无租赁方式、面积、朝向、楼层，不校验服务条款
     */
    private void publishHousewidthBBG() {
        //文件
        if (imgItems.size() <= 1) {// because have a empty element in list
            // The order of the checks decides which toast the user sees first, and each failure
            // returns before anything is sent. size <= 1 means only the add tile is present.
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.picEmpty());
            return;
        }
        //小区
        if (null == village) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.villageEmpty());
            return;
        }
        // 租金
        rent = rent_et.getText().toString().trim();
        if (StringUtils.isNullWithTrim(rent)) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.rentEmpty());
            return;
        }
        // 几室
        if (StringUtils.isNullWithTrim(room)) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.roomTypeEmpty());
            return;
        }
        // 装修
        if (StringUtils.isNullWithTrim(renovation_type)) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.renovationTypeEmpty());
            return;
        }
        // housing_type stays "0" until the 104 chooser returns another id, so "0" counts as not
        // chosen here.
        if ("0".equals(housing_type)) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.houseTypeEmpty());
            return;
        }
        // 标题
        title = title_tv.getText().toString().trim();
        // A title equal to the hint string means the user never set one.
        if (StringUtils.isNullWithTrim(title) || title.equals(getString(R.string.house_publish_title))) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.titleEmpty());
            return;
        }
        // 简介
        description = description_tv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(description) || description.equals(getString(R.string.house_publish_description))) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.descriptionEmpty());
            return;
        }
        //联系人 
        link_man = link_man_et.getText().toString().trim();
        if (StringUtils.isNullWithTrim(link_man)) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.contactsEmpty());
            return;
        }
        //手机号
        mobile = mobile_et.getText().toString().trim();
        if (StringUtils.isNullWithTrim(mobile)) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.phoneEmpty());
            return;
        }
        // The format check runs only after the empty check, so each case gets its own message.
        if (!StringUtils.isPhone(mobile)) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.phoneCorrect());
            return;
        }
        // Cleared before the request so a second tap during the call is refused;
        // dispatchNetResponse sets it back.
        isToPublish = false;
        showCustomProcessDialog();
        // The reply arrives in dispatchNetResponse under request type 524292.
        HouseRequestHelper.houseCreate(
                this,
                mLoginBean.id,
                title,
                imgItems,
                village.getId(),
                rent,
                room,
                hall,
                bathroom,
                description,
                bet,
                pay,
                orientation,
                renovation_type,
                housing_type,
                area,
                the_floor,
                highest_floor,
                equiIds,
                type,
                link_man,
                mobile,
                from,
                rental_type);
    }


    /**
     * 发布
     */
    private void publishHouse() {
        // These industry ids get the reduced form laid out by initViews. The same list of ids is
        // tested there, so both places must change together.
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343) {
            publishHousewidthBBG();
            return;
        }
        //文件
        if (imgItems.size() <= 1) {// because have a empty element in list
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.picEmpty());
            return;
        }
        //小区
        if (null == village) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.villageEmpty());
            return;
        }
        // 租金
        rent = rent_et.getText().toString().trim();
        if (StringUtils.isNullWithTrim(rent)) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.rentEmpty());
            return;
        }
        // 几室
        room = room_et.getText().toString().trim();
        // 几厅 
        hall = hall_et.getText().toString().trim();
        // 几卫 
        bathroom = bathroom_et.getText().toString().trim();
        // One toast covers all three counts; any empty count blocks publishing.
        if (StringUtils.isNullWithTrim(room) || StringUtils.isNullWithTrim(hall) || StringUtils.isNullWithTrim(bathroom)) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.roomTypeEmpty());
            return;
        }
        // 租赁方式
        if (house_publish_bet_ly.getVisibility() == View.VISIBLE) {
            bet = bet_et.getText().toString().trim();
            pay = pay_et.getText().toString().trim();
            if (StringUtils.isNullWithTrim(bet) || StringUtils.isNullWithTrim(pay)) {
                ToastUtils.showShortToast(mActivity, HouseTipStringUtils.rentalModeEmpty());
                return;
            }
        }
        // 面积 
        area = area_et.getText().toString().trim();
        if (StringUtils.isNullWithTrim(area)) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.areaEmpty());
            return;
        }
        // 装修
        if (StringUtils.isNullWithTrim(renovation_type)) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.renovationTypeEmpty());
            return;
        }
        // 朝向
        if (StringUtils.isNullWithTrim(orientation)) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.orientationEmpty());
            return;
        }
        // 楼层
        the_floor = floor_et.getText().toString().trim();
        // 总楼层
        highest_floor = floor_sum_et.getText().toString().trim();
        // Both floor values are read before either is checked, so both fields are stored even when
        // the first check fails.
        if (StringUtils.isNullWithTrim(the_floor)) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.floorEmpty());
            return;
        }
        if (StringUtils.isNullWithTrim(highest_floor)) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.floorSumEmpty());
            return;
        }
        //标题
        title = title_tv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(title) || title.equals(getString(R.string.house_publish_title))) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.titleEmpty());
            return;
        }
        // 简介 
        description = description_tv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(description) || description.equals(getString(R.string.house_publish_description))) {
            ToastUtils.showShortToast(mActivity, HouseTipStringUtils.descriptionEmpty());
            return;
        }
        //联系人 
        link_man = link_man_et.getText().toString().trim();
        if (StringUtils.isNullWithTrim(link_man)) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.contactsEmpty());
            return;
        }
        //手机号
        mobile = mobile_et.getText().toString().trim();
        if (StringUtils.isNullWithTrim(mobile)) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.phoneEmpty());
            return;
        }
        if (!StringUtils.isPhone(mobile)) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.phoneCorrect());
            return;
        }
        // Only this path requires the service agreement checkbox, and it is the last check.
        if(!mServiceCheckBox.isChecked()){
            ToastUtils.showShortToast(mActivity, TipStringUtils.notAgreedServe());
            return;
        }
        isToPublish = false;
        showCustomProcessDialog();
        // The same request as the alternate path; its reply is handled in dispatchNetResponse.
        HouseRequestHelper.houseCreate(this,
                mLoginBean.id,
                title,
                imgItems,
                village.getId(),
                rent,
                room,
                hall,
                bathroom,
                description,
                bet,
                pay,
                orientation,
                renovation_type,
                housing_type,
                area,
                the_floor,
                highest_floor,
                equiIds,
                type,
                link_man,
                mobile,
                from,
                rental_type);
    }

    /**
     * 初始化布局
     */
    private void initViews() {

        // Alternate layout: a weekly rent label, and chooser rows for rental and housing type in
        // place of the radio groups. The room, deposit, area, orientation and floor rows are
        // hidden; publishHousewidthBBG validates only fields this layout leaves visible.
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343) {
            house_publish_rent_label.setText(MoneysymbolUtils.getCurMoneysybolLabel() + "/周");
            //隐藏租租赁方式、几室、户型、朝向、朝向、楼层、总楼层、户型类型
            house_publish_room_ly.setVisibility(View.GONE);
            house_publish_bet_ly.setVisibility(View.GONE);
            house_publish_area_ly.setVisibility(View.GONE);
            house_publish_rental_type_ly.setVisibility(View.GONE);
            house_publish_rental_type_ly_bbg.setVisibility(View.VISIBLE);
            house_publish_orientation_ll_ly.setVisibility(View.GONE);
            house_publish_floor_ly.setVisibility(View.GONE);
            house_publish_floor_sum_ly.setVisibility(View.GONE);
            house_publish_housing_type_ly.setVisibility(View.GONE);
            house_publish_housing_type_ly_bbg.setVisibility(View.VISIBLE);
        } else {
            // Monthly rent label for other industries. Industry 88 also hides the deposit row,
            // which drops bet and pay from the checks in isUpdateInfo and publishHouse.
            house_publish_rent_label.setText(MoneysymbolUtils.getCurMoneyUnitLabel() + "/月");
            house_publish_room_ly.setVisibility(View.VISIBLE);
            if (Constant.INDUSTRY_ID == 88) {
                house_publish_bet_ly.setVisibility(View.GONE);
            } else {
                house_publish_bet_ly.setVisibility(View.VISIBLE);
            }

            house_publish_area_ly.setVisibility(View.VISIBLE);
            house_publish_rental_type_ly.setVisibility(View.VISIBLE);
            house_publish_rental_type_ly_bbg.setVisibility(View.GONE);

            house_publish_orientation_ll_ly.setVisibility(View.VISIBLE);
            house_publish_floor_ly.setVisibility(View.VISIBLE);
            house_publish_floor_sum_ly.setVisibility(View.VISIBLE);
            house_publish_housing_type_ly.setVisibility(View.VISIBLE);
            house_publish_housing_type_ly_bbg.setVisibility(View.GONE);
        }

        // Prefills the contact phone from the user stored under "APP_USER_KEY" when that user has
        // a mobile number.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            if (mLoginBean.mobile != null) {
                mobile_et.setText(mLoginBean.mobile);
            }
        }
        //控制图片上传框高度
        int screen_w = DensityUtils.getScreenW(mContext);
        // The upload banner keeps a 640:288 ratio to the screen width; on a 1080-pixel screen it
        // is 1080 * 288 / 640 = 486 pixels high.
        int screen_h = screen_w * 288 / 640;
        upload_img.setLayoutParams(new LinearLayout.LayoutParams(screen_w, screen_h));

        // One listener serves all three groups, because onCheckedChanged switches on the button id
        // and each id belongs to one group.
        rental_type_rg.setOnCheckedChangeListener(this);
        housing_type_rg.setOnCheckedChangeListener(this);
        from_rg.setOnCheckedChangeListener(this);

        //计算图片的宽度和高度
        int grid_width = screen_w - Util.dip2px(this, 55);
        gridItmeWidth = gridItmeHeight = grid_width / 3;
        //初始化大图展示
        initImgGridView();
        //初始化家具布置
        initEquiGridView();
    }

    /**
     * 显示等待发布对话框
     */
    private void showCustomProcessDialog() {
        // A new dialog replaces the field each time. dismissCustomProcessDialog closes only the
        // latest one, and pulishImgs and the receiver update it through the field. Touching
        // outside does not close it, so the user waits for the request or upload to end.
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
     * 去掉等待发布对话框
     */
    private void dismissCustomProcessDialog() {
        if (null != processDiaolog && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    /**
     * 初始化展示图片的网格
     */
    private void initImgGridView() {
        // Seeds the list with the add tile, an item that has no local picture.
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        imgItems.add(item);
        contentImgsGridAdapter = new ForumPublishContentImgsGridAdapter(this, imgItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
        // Item views send their clicks, such as the delete button, to this activity's onClick.
        contentImgsGridAdapter.setClickListener(HousePublishActivity.this);
        imgGridView.setAdapter(contentImgsGridAdapter);
        imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                closeKeyborad();
                ForumPublishContentImgsItem item = contentImgsGridAdapter.getmDataList().get(position);
                // Tapping the add tile opens the photo menu; tapping a photo opens the viewer at
                // that position.
                if (StringUtils.isNullWithTrim(item.getLocalPic())) {
                    showAddPicPop();
                } else {
                    gotoShowImgs(position);
                }
            }
        });

    }

    /**
     * 初始化配置
     */
    private void initEquiGridView() {
        if (equipment != null) {
            equipmentAdapter = new HouseEquipmentAdapter(mContext, equipment);
            equiGridView.setAdapter(equipmentAdapter);
            equipmentAdapter.setCallBack(new ItemClickCallBack() {

                @Override
                public void onCallBack(View convertview, Object itemMention,
                                       int positon) {
                    // Toggles the item's flag between "1" and "0". Setting "1" marks the item as
                    // chosen and appends its id to equiIds; otherwise the flag is cleared and
                    // equiIds is scanned for the id.
                    AppHouseEquipmentEntity item = equipment.get(positon);
                    if (item.getFlag() != null && item.getFlag().equals("1")) {
                        item.setFlag("0");
                        //删除
                        for (int i = 0; i < equiIds.size(); i++) {
                            if (item.getId() == equiIds.get(i)) {
                                equiIds.remove(i);
                            }
                        }
                    } else {
                        item.setFlag("1");
                        //添加
                        equiIds.add(item.getId());
                    }
                    equipmentAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio button to the code sent to the server; checked ids from all three groups
        // arrive here.
        switch (checkedId) {
            case R.id.house_publish_rental_type_person:
                rental_type = "0";
                break;
            case R.id.house_publish_rental_type_togther:
                rental_type = "1";
                break;
            case R.id.house_publish_housing_type_live:
                housing_type = "0";
                break;
            case R.id.house_publish_housing_type_business:
                housing_type = "1";
                break;
            //发布类型 个人or经纪人
            case R.id.house_publish_from_person:
                from = "0";
                break;
            case R.id.house_publish_from_middle:
                from = "1";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The delete button carries its item under the R.id.selected_view tag.
            case R.id.forum_grid_item_delete:
                removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
                break;
            case R.id.serve_info_tv:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
                intent.putExtra("name", getString(R.string.title_webview_server_info));
                intent.putExtra("shareflag", false);
                startActivity(intent);
                break;
            case R.id.house_publish_renovation_type_ll://房屋类型
                Intent intent_house_type = new Intent(this, HouseChooseActivity.class);
                // Each chooser screen is started with a request code equal to its choose_flag.
                // onActivityResult switches on the result code using those same numbers.
                intent_house_type.putExtra("choose_flag", 100);
                startActivityForResult(intent_house_type, 100);
                break;
            case R.id.house_publish_title_ll://标题
                Intent intent_title = new Intent(this, PhoneSettingActivity.class);
                intent_title.putExtra("flag", 607);
                String title_str = title_tv.getText().toString();
                // The hint text is not passed on, so the editor opens empty when no title has been
                // set yet.
                if (!title_str.equals(getString(R.string.house_publish_title))) {
                    intent_title.putExtra("content", title_str);
                }
                startActivityForResult(intent_title, 607);
                break;
            case R.id.house_publish_description_ll://描述
                Intent intent_description = new Intent(this, DescriptionActivity.class);
                String description_str = description_tv.getText().toString();
                intent_description.putExtra("content", description_str);
                startActivityForResult(intent_description, 300);
                break;
            case R.id.house_publish_housing_type_ly_bbg:
                Intent intent_housing_type = new Intent(this, HouseChooseActivity.class);
                intent_housing_type.putExtra("choose_flag", 104);
                startActivityForResult(intent_housing_type, 104);
                break;

            case R.id.house_publish_village_ll:
                Intent intent_village = new Intent(this, HouseVillageActivity.class);
                // The result returns a HouseVillageBean under "villageEntity".
                startActivityForResult(intent_village, 500);
                break;
            case R.id.house_publish_rental_type_ly_bbg:
                Intent intent_rental = new Intent(this, HouseChooseActivity.class);
                intent_rental.putExtra("choose_flag", 103);
                startActivityForResult(intent_rental, 103);
                break;

            case R.id.house_publish_orientation_ll:
                Intent intent_orientation = new Intent(this, HouseChooseActivity.class);
                intent_orientation.putExtra("choose_flag", 101);
                // Passes the current label so the chooser can show the present choice.
                intent_orientation.putExtra("choose_obj", orientation_tv.getText().toString());
                startActivityForResult(intent_orientation, 101);
                break;
            case R.id.house_publish_upload_img:
                //选择相册或者拍照
                closeKeyborad();
                showAddPicPop();
                break;
            default:
                break;
        }
    }

    /**
     * 移除item
     *
     * @param obj
     */
    private void removeItem(ForumPublishContentImgsItem obj) {
        // After the photo is removed, the add tile is appended again when the list is under five
        // entries and holds no tile. Example: five photos and no tile, delete one, and four photos
        // remain with none empty, so a tile is added and the list is back to five.
        imgItems.remove(obj);
        if (imgItems.size() < MAXIMGSIZE) {
            boolean isAllowAdd = true;
            for (ForumPublishContentImgsItem selFile : imgItems) {
                if (StringUtils.isNullWithTrim(selFile.getLocalPic())) {
                    isAllowAdd = false;
                    break;
                }
            }
            if (isAllowAdd) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                imgItems.add(item);
            }
        }
        // Setting the adapter again makes the grid rebuild from the changed list.
        imgGridView.setAdapter(contentImgsGridAdapter);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path and the photo list, tile included, across recreation.
        outState.putString("filePath", cameraFile);
        outState.putParcelableArrayList("fileList", (ArrayList<? extends Parcelable>) imgItems);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // cameraFile is empty only on a fresh instance, so saved data is restored just when the
        // activity was recreated; the adapter is then pointed at the restored list.
        if (TextUtils.isEmpty(cameraFile)) {
            cameraFile = savedInstanceState.getString("filePath");
            imgItems = savedInstanceState.getParcelableArrayList("fileList");
            contentImgsGridAdapter.setmDataList(imgItems);
            imgGridView.setAdapter(contentImgsGridAdapter);
            refreshview();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, and only the camera case also checks requestCode. That case uses
        // the path remembered before launch, because the camera writes to the file given as its
        // output.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1001) {
                    if (cameraFile == null) {
                        return;
                    }
                    // Scales the photo to a square of the cell size before it is added to the
                    // front of the list.
                    BitmapParam bitmapParam = new BitmapParam();
                    bitmapParam.setDesHeight(gridItmeWidth);
                    bitmapParam.setDesWidth(gridItmeWidth);
                    LocalImageHelper.LocalFile file = BitmapUtil.getCaremePhoto(cameraFile, bitmapParam);
                    resultForImages(file);
                    refreshview();
                }
                break;
            case 607: // title
                // A returned hint string is ignored, so the field keeps its hint text and colour.
                String titleStr = data.getExtras().getString("house_publish_title");
                if (!titleStr.equals(getString(R.string.house_publish_title))) {
                    title_tv.setText(titleStr);
                    title_tv.setTextColor(getResources().getColor(R.color.gray_23));
                }
                break;
            case 300: // description
                String descriptionStr = data.getExtras().getString("content");
                if (!descriptionStr.equals(getString(R.string.house_publish_description))) {
                    description_tv.setText(descriptionStr);
                    description_tv.setTextColor(getResources().getColor(R.color.gray_23));
                }
                break;
            case 500: // village
                village = (HouseVillageBean) data.getExtras().getSerializable("villageEntity");
                if (village != null) {
                    village_tv.setText(village.getName());
                    village_tv.setTextColor(getResources().getColor(R.color.gray_23));
                    address_tv.setText(village.getDistrict());
                }
                break;
            case 101: // orientation
                // Stores the chosen id for sending, and shows the label unless it equals the hint.
                orientation = data.getExtras().getString("choose_ID");
                String orientation_str = data.getExtras().getString("choose_obj");
                if (!orientation_str.equals(getString(R.string.house_publish_orientation))) {
                    orientation_tv.setText(orientation_str);
                    orientation_tv.setTextColor(getResources().getColor(R.color.gray_23));
                }
                break;
            case 100: // renovation
                renovation_type = data.getExtras().getString("choose_ID");
                String renovation_str = data.getExtras().getString("choose_obj");
                if (!renovation_str.equals(getString(R.string.house_publish_renovation_type))) {
                    renovation_type_tv.setText(renovation_str);
                    renovation_type_tv.setTextColor(getResources().getColor(R.color.gray_23));
                }
                break;
            case 103: // rental_type
                // In the alternate layout the rental-type chooser's id is stored in room, which
                // publishHousewidthBBG then checks and sends as the room value.
                room = data.getExtras().getString("choose_ID");
                String rental_str = data.getExtras().getString("choose_obj");
                house_publish_rental_type_tv.setText(rental_str);
                house_publish_rental_type_tv.setTextColor(getResources().getColor(R.color.gray_23));

                break;
            case 104: // housing_type
                // Any value other than "0" lets publishHousewidthBBG pass its housing type check.
                housing_type = data.getExtras().getString("choose_ID");
                String housing_type_str = data.getExtras().getString("choose_obj");
                house_publish_housing_type_tv.setText(housing_type_str);
                house_publish_housing_type_tv.setTextColor(getResources().getColor(R.color.gray_23));
                break;
        }
    }

    /**
     * 刷新界面
     */
    private void refreshview() {
        // More than one adapter item means at least one real photo, so the grid replaces the large
        // upload banner.
        if (contentImgsGridAdapter.getCount() > 1) {
            upload_img.setVisibility(View.GONE);
            imgGridView.setVisibility(View.VISIBLE);
        } else {
            upload_img.setVisibility(View.VISIBLE);
            imgGridView.setVisibility(View.GONE);
        }
    }

    public void closeKeyborad() {
        try {
            // getCurrentFocus returns null when no view has focus; the resulting exception is
            // caught and logged, and the keyboard is left as it is.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * 添加图片
     */
    private void showAddPicPop() {
        // A two-entry menu, gallery then camera. The field keeps the dialog so each click handler
        // can dismiss it.
        bottomMenuDialog = new BottomMenuDialog.Builder(this)
                .addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        bottomMenuDialog.dismiss();
                    }
                })
                .addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        bottomMenuDialog.dismiss();
                    }
                })
                .create();
        bottomMenuDialog.show();
    }

    /**
     * 选择照片
     */
    private void selectPhoto() {
        // The picker opens only after storage permission is granted; a refusal does nothing.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // Counts the free slots without the add tile. Example: two photos plus the tile
                // give size 3, so 5 - 3 + 1 = 3 more may be picked.
                int reverCount = MAXIMGSIZE - contentImgsGridAdapter.getmDataList().size() + 1;
                SelLocalPhotosDialog dialog = new SelLocalPhotosDialog(mContext, reverCount, new SelLocalPhotosDialog.SelPhotosCallBack() {

                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> obj) {
                        if (null != obj && !obj.isEmpty()) {
                            resultForImages(obj);
                            refreshview();
                        }
                    }
                });

                dialog.show();
            }

            @Override
            public void permissFailure() {

            }
        });

    }

    /**
     * 拍照
     */
    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File result;
                File allocateAvaterDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                // A null directory means there is nowhere to save the shot, so the user is told
                // storage is short and no camera starts.
                if (allocateAvaterDir != null) {
                    result = allocateAvaterDir;
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // Timestamp naming gives each shot its own file. The path is kept in
                    // cameraFile before launch so the result handler can find it.
                    File file = new File(result, System.currentTimeMillis() + ".png");
                    cameraFile = file.getPath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uriForFile = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                        intent.putExtra("output", uriForFile);
                    } else {
                        intent.putExtra("output", Uri.fromFile(file));
                    }
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 处理图片
     *
     * @param obj
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> obj) {
        if (null != obj && !obj.isEmpty()) {
            for (int i = 0; i < obj.size(); i++) {
                LocalImageHelper.LocalFile file = obj.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the image size without loading pixels; the size is
                // stored on the item and used in the upload file name.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getOriginalUri(), options);
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setLocalPic(file.getOriginalUri());
                item.setLocalthbPic(file.getThumbnailUri());
                item.setPw(options.outWidth);
                item.setPh(options.outHeight);
                // The index i and the user id, or "1001" when no user is loaded, feed the server
                // file name; the thumbnail name is derived from it.
                String picName = Util.createFileName(i, mLoginBean != null ? mLoginBean.id : "1001", FileType.getFileSuffix(file.getOriginalUri()), options.outWidth, options.outHeight);
                item.setPic(picName);
                item.setThbpic(Util.createThumbFileName(picName));
                // Each item goes to the front, so the add tile stays last and the picked photos
                // appear in reverse order.
                imgItems.add(0, item);
            }
            // Only one entry is removed here. Example: three photos plus the tile with two picked
            // gives six entries, and index 5, the tile, is dropped, leaving five photos.
            if (imgItems.size() > MAXIMGSIZE) {
                imgItems.remove(MAXIMGSIZE);
            }
            imgGridView.setAdapter(contentImgsGridAdapter);
        }
    }

    /**
     * Single-file version for camera shots; it follows the same steps with index 0 in the file
     * name.
     */
    private void resultForImages(LocalImageHelper.LocalFile obj) {
        if (null == obj) {
            return;
        }
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(obj.getOriginalUri());
        item.setLocalthbPic(obj.getThumbnailUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(obj.getOriginalUri(), options);
        item.setPw(options.outWidth);
        item.setPh(options.outHeight);
        String picName = Util.createFileName(0, mLoginBean != null ? mLoginBean.id : "1001", FileType.getFileSuffix(obj.getOriginalUri()), options.outWidth, options.outHeight);
        item.setPic(picName);
        item.setThbpic(Util.createThumbFileName(picName));
        imgItems.add(0, item);
        // A sixth entry is dropped from index 5, which is the add tile when four photos were
        // already present.
        if (imgItems.size() > MAXIMGSIZE) {
            imgItems.remove(MAXIMGSIZE);
        }
        imgGridView.setAdapter(contentImgsGridAdapter);
    }

    /**
     * 跳转图片列表
     *
     * @param i
     */
    private void gotoShowImgs(int i) {
        // Passes the whole list, tile included, and the tapped position.
        IntentUtils.showImgsActivity(this, imgItems, i);
    }


    /**
     * 上传图片
     *
     * @param taskId
     */
    private void pulishImgs(String taskId) {
        // Acts only when there is at least one real photo, which the form checks already require.
        if (imgItems.size() > 1) {// because have a empty element in list
            // Turns the progress dialog, still open from the create request, into a progress view.
            processDiaolog.setProcessVisible();
            // Set before the service starts so msgReceiver recognises this task's broadcasts.
            curtaskId = taskId;
            TaskInfoEntity uploadImgEntity = new TaskInfoEntity();
            uploadImgEntity.setStarttime(System.currentTimeMillis());
            uploadImgEntity.setTaskId(taskId);
            uploadImgEntity.setTaskInfo(title);
            uploadImgEntity.setStarttime(System.currentTimeMillis());
            uploadImgEntity.setUserId(mLoginBean.id);
            uploadImgEntity.setTasktype(TaskType.HOUSE.findById());
            uploadImgEntity.setTaskStatus(0);
            // The task row, with status 0, and one image row per real photo are stored first,
            // linked by taskId and the HOUSE task type. UploadImgService and a later retry read
            // them back from there.
            TaskInfoDB.getInstance(this).save(uploadImgEntity);
            for (ForumPublishContentImgsItem item : imgItems) {
                // The add tile has no local picture and is skipped.
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    // 上传本地图
                    UploadImgEntity uploadImgEntity1 = new UploadImgEntity();
                    uploadImgEntity1.setLocalPic(item.getLocalPic());
                    uploadImgEntity1.setLocalThumbPic(item.getLocalthbPic());
                    uploadImgEntity1.setServerPicUrl(item.getPic());
                    uploadImgEntity1.setServerThumbPicUrl(item.getThbpic());
                    uploadImgEntity1.setPh(item.getPh());
                    uploadImgEntity1.setPw(item.getPw());
                    uploadImgEntity1.setTime(System.currentTimeMillis());
                    uploadImgEntity1.setRecordeId(taskId);
                    uploadImgEntity1.setUploadStatus(0);
                    uploadImgEntity1.setRecordeType(TaskType.HOUSE.findById());
                    ImgUploadDB.getInstance(this).save(uploadImgEntity1);
                }
            }
            goupload(uploadImgEntity);
        }
    }

    private void goupload(TaskInfoEntity uploadImgEntity) {
        Intent intent = new Intent(this, UploadImgService.class);
        // The service receives the task entity under this key.
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", uploadImgEntity);
        startService(intent);
    }

    /**
     * 上传任务完成
     *
     * @param dynamicBean
     */
    private void postSuccess(PublishSetBean dynamicBean) {
        // Closes the progress dialog and leaves the screen once the service reports the task
        // finished.
        dismissCustomProcessDialog();
        this.finish();
    }

    /**
     * 上传任务失败
     *
     * @param item
     */
    private void postFailure(final UploadItem item) {
        // Replaces the progress dialog with the retry dialog.
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }


    /**
     * 显示发布失败重试dialog
     */
    private void showPostFailureDialog(final UploadItem item) {
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {

            @Override
            public void onCallBack() {
                // A retry needs a connection. It reopens the progress view, reloads the stored
                // task by task id, user id and type, and starts the upload service again; without
                // a connection the dialog stays open.
                if (isNetwork()) {
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    TaskInfoEntity _taskInfo = TaskInfoDB.getInstance(HousePublishActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(_taskInfo);
                }

            }
        }, new DialogCallBack() {

            @Override
            public void onCallBack() {
                // Giving up closes the screen; this screen deletes none of the stored task or
                // image rows.
                postdialog.dismiss();
                finish();
            }
        });
        postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the back key, so the dialog closes only through one of its buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Receives upload events from UploadImgService. It is registered in initData and unregistered
     * in onDestroy, and it drives postSuccess, postFailure and the progress text.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context paramContext, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {// 任务状态的更新变化
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Acts only on the current task id with the HOUSE type; anything else, including
                // every broadcast before a publish, is ignored.
                if (curtaskId != null && curtaskId.equals(item.getTaskId()) && TaskType.HOUSE.findById() == item.getType()) {
                    if (item.getStatus() == 2) {// 发布成功
                        postSuccess(item.getBean());
                    } else if (item.getStatus() == 3) {// 发布失败，显示发布失败对话框
                        postFailure(item);
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {// 单个文件的正在上传中和上传完成
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(item.getTaskId()) && TaskType.HOUSE.findById() == item.getType()) {
                    if (item.getStatus() == 1) {// 正在上传
                        // 待上传图片数（不含末尾的添加按钮）
                        int index;
                        // Counts the photos being uploaded. Below five entries the last one is the
                        // tile, so the count is size - 1; at five it is five unless the last entry
                        // is the tile. Example: three photos plus the tile give 4 entries and a
                        // count of 3, and with leftcount 2 the text reads 1/3.
                        if (imgItems.size() < MAXIMGSIZE) {
                            index = imgItems.size() - 1;
                        } else {
                            index = imgItems.size();
                            if (imgItems.size() == MAXIMGSIZE) {
                                String picUrl = imgItems.get(imgItems.size() - 1).getLocalPic();
                                if (StringUtils.isNullWithTrim(picUrl)) {
                                    index = imgItems.size() - 1;
                                }
                            }
                        }
                        // The progress value and the remaining count come from the broadcast item;
                        // processDiaolog is the dialog opened for the publish.
                        processDiaolog.setProcess(item.getProcess());
                        processDiaolog.setProcessTxt("正在上传图片" + (index - item.getLeftcount()) + "/" + index);
                        OLog.d("test", "上传图片process=" + item.getProcess());
                    } else { // 上传成功
                        OLog.d("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the receiver stops once the screen is gone.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        unbinder.unbind();
    }

}
