/*
 * Collects a second-hand item listing and publishes it in two stages: photos, district, condition,
 * a two-level category, title, description, prices, contact details and seller type. District,
 * category, condition, title and description are chosen in other activities started for a result,
 * and their replies come back through onActivityResult. Publishing first validates the form and
 * sends the text fields through UsedRequestHelper.UsedCreate. The id returned to
 * dispatchNetResponse becomes the task id under which pulishImgs stores pending image rows in
 * TaskInfoDB and ImgUploadDB before starting UploadImgService. The service reports progress and
 * the final outcome by local broadcast, and msgReceiver matches those against curtaskId. imgItems
 * is shared by the grid adapter, state saving, the viewer and the upload step; it carries an empty
 * placeholder item (no local picture) as the add button while there is room for more photos.
 */
package com.melritra.zailuliang.activity.usedinfo;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.DescriptionActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.PhoneSettingActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.house.HouseChooseActivity;
import com.melritra.zailuliang.adapter.forum.ForumPublishContentImgsGridAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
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
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.UsedRequestHelper;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.used.UsedSecondSortEntity;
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
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.utils.tip.UsedTipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二手信息发布
 */
public class UsedPublishActivity extends BaseTitleBarActivity implements
        RadioGroup.OnCheckedChangeListener {

    /**
     * Extra keys under which the category list and the district list are handed to their picker
     * activities.
     */
    public static final String USED_CATEGORY_TYPE = "USED_CATEGORY_TYPE";
    public static final String USED_DISTRICT_TYPE = "USED_DISTRICT_TYPE";

    /**
     * Opens the publish screen with an optional preselected category pair; initData reads ids
     * back, and showTypeData shows it only when it has exactly two entries.
     */
    public static void startUsedPublishActivity(Context context, int[] ids) {
        Intent i = new Intent(context, UsedPublishActivity.class);
        i.putExtra("intent.parentId", ids);
        context.startActivity(i);
    }

    /**
     * Holds the bindings made in setRootView; they are released in onDestroy.
     */
    private Unbinder unbinder;

    @BindView(R.id.serve_info_tv)
    TextView mServeInfoTv;

    @BindView(R.id.serve_service_cb)
    CheckBox mServiceCheckBox;

    @BindView(R.id.forum_grid_item_gridview)
    IGridView imgGridView;

    @BindView(R.id.prelabel_tv)
    TextView prepriceLabel;//原价
    @BindView(R.id.price_label_tv)
    TextView priceLabel;
    @BindView(R.id.used_publish_price_et)
    EditText price_et;
    @BindView(R.id.used_publish_pre_price_et)
    EditText pre_price_et;
    @BindView(R.id.used_publish_upload_img)
    ImageView upload_img;
    @BindView(R.id.used_publish_type_tv)
    TextView type_tv;
    @BindView(R.id.used_publish_title_tv)
    TextView title_tv;
    @BindView(R.id.used_publish_description_tv)
    TextView description_tv;
    @BindView(R.id.used_publish_address_tv)
    TextView address_tv;
    @BindView(R.id.used_publish_new_or_old_tv)
    TextView new_or_old_tv;
    @BindView(R.id.used_publish_new_or_old_ll)
    LinearLayout used_publish_new_or_old_ll;
    @BindView(R.id.used_publish_address_ll)
    LinearLayout used_publish_address_ll;
    @BindView(R.id.used_publish_description_ll)
    LinearLayout used_publish_description_ll;
    @BindView(R.id.used_publish_title_ll)
    LinearLayout used_publish_title_ll;
    @BindView(R.id.used_publish_type_ll)
    LinearLayout used_publish_type_ll;
    @BindView(R.id.used_publish_link_man_et)
    EditText link_man_et;
    @BindView(R.id.used_publish_mobile_et)
    EditText mobile_et;
    @BindView(R.id.used_publish_from_rg)
    RadioGroup from_rg;

    /**
     * Seller type sent with the listing; onCheckedChanged sets "1" for the middle option and "0"
     * for the person option, and "0" stays until the radio group changes.
     */
    private String from = "0";

    /**
     * 最多上传图片数量
     */
    private static final int MAXIMGSIZE = 5;


    /**
     * 发布进度弹窗
     */
    private PostProcessDialog processDiaolog;
    /**
     * 放弃编辑确认弹窗
     */
    private Dialog dialog;

    /**
     * Copied from the cached home result in getStartActivityData and passed whole to the pickers;
     * it stays empty when no home result is cached.
     */
    private List<AppUsedSortEntity> usedTypeList;
    private List<AppUsedDistrictEntity> districtList;
    /**
     * Chosen district; it is null until the district picker returns one, and publishing is refused
     * while it is null.
     */
    private AppUsedDistrictEntity districtEntity;
    private int[] ids;
    /**
     * Chosen category as {firstId, secondId}; publishing needs at least two entries and sends the
     * first two.
     */
    private int[] publish_ids;
    /**
     * old holds the condition text from the picker and stays null until one is chosen; the other
     * fields are read from the form only inside publishused, just before the request.
     */
    private String title, description, price, pre_price, old, link_man, mobile;

    /**
     * 上传图片的列表
     */
    private List<ForumPublishContentImgsItem> imgItems = new ArrayList<ForumPublishContentImgsItem>();
    private ForumPublishContentImgsGridAdapter contentImgsGridAdapter;
    /**
     * Pixel size of a square grid cell, computed in initViews; it is the adapter's decode size and
     * also the target size for a camera photo.
     */
    private int gridItmeWidth;
    private int gridItmeHeight;
    /**
     * First loaded from preferences, then replaced by the login callback before publishing; its id
     * goes into file names and into the upload task.
     */
    private LoginBean mLoginBean;
    /**
     * Blocks a second submit: publishused clears it when the create request is sent, and
     * dispatchNetResponse sets it again when the reply arrives.
     */
    private boolean isToPublish = true;
    /**
     * 上传图片是生成的本地文件名，关于手机拍摄
     */
    private String cameraFile;
    /**
     * Text colour for a row that holds a chosen value; initViews reads it before showTypeData
     * needs it.
     */
    private int selColor;


    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_used_publish);
        // Binding must happen here, right after setContentView, because initWidget and everything
        // after it use the @BindView fields.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Null when the screen is opened without this extra; showTypeData then leaves the category
        // unset.
        ids = getIntent().getIntArrayExtra("intent.parentId");

        // Registered here and unregistered in onDestroy, so upload broadcasts reach only a live
        // screen.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
                msgReceiver, filter);

    }

    @Override
    public void initWidget() {
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox, mServeInfoTv);

        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        setTitle("信息发布");
        setRightTxt("发布");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at once when isNetwork reports no connection.
                if (!isNetwork()) {
                    return;
                }
                closeKeyborad();
                //登录拦截
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean result) {
                        mLoginBean = result;
                        if (mLoginBean.forbid == 1) {
                            ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                            return;
                        }
                        // isToPublish is false while a create request is in flight, so a second
                        // tap only shows a toast.
                        if (isToPublish) {
                            publishused();
                        } else {
                            ToastUtils.showShortToast(mContext, UsedTipStringUtils.releaseNoAgian());
                        }
                    }
                });
            }
        });
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                // If anything was entered, the user is asked to confirm before leaving; an
                // untouched form closes at once.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Tells whether leaving should ask for confirmation: it checks for a real photo, a district, a
     * condition, a full category pair, either price, a title other than the default hint, or a
     * contact name. Description and mobile are not compared, and mobile may already hold the login
     * number that initViews fills in.
     */
    private boolean isUpdateInfo() {
        String price = price_et.getText().toString().trim();
        String pre_price = pre_price_et.getText().toString().trim();
        String title = title_tv.getText().toString().trim();
        String description = description_tv.getText().toString().trim();
        String link_man = link_man_et.getText().toString().trim();
        String mobile = mobile_et.getText().toString().trim();

        // A size above one means at least one real photo, since the list keeps a placeholder until
        // five photos are chosen.
        if (imgItems.size() > 1
                || districtEntity != null
                || old != null
                || (publish_ids != null && publish_ids.length >= 2)
                || !StringUtils.isNullWithTrim(price)
                || !StringUtils.isNullWithTrim(pre_price)
                || (!StringUtils.isNullWithTrim(title) && !title.equals(getString(R.string.house_publish_title)))
                || !StringUtils.isNullWithTrim(link_man)) {
            return true;
        }

        return false;
    }

    /**
     * Only one confirm dialog is kept; a showing one is dismissed before it is replaced. The first
     * callback discards the edits and finishes, and the second just closes the dialog.
     */
    private void showDelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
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
     * A new progress dialog is built each time and cannot be closed by touching outside it, so it
     * stays until dismissCustomProcessDialog runs.
     */
    private void showCustomProcessDialog() {
        processDiaolog = new PostProcessDialog(this);
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    private void dismissCustomProcessDialog() {
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * Unsaved input is checked first and brings up the confirm dialog; otherwise back does nothing
     * while the progress or failure dialog is showing.
     */
    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {
            showDelDialog();
            return;
        }
        if (processDiaolog != null && processDiaolog.isShowing()) {
            return;
        }
        if (postdialog != null && postdialog.isShowing()) {
            return;
        }
        finish();
    }


    /**
     * 发布
     */
    private void publishused() {
        //图片
        if (imgItems.size() <= 1) {
            // Checks run in a fixed order and stop at the first failure with a toast: photo,
            // district, condition, category, title, contact name, mobile presence, mobile format,
            // then agreement to the service terms. Neither price is required.
            ToastUtils.showShortToast(mContext, UsedTipStringUtils.pleaseAddPicture());
            return;
        }
        //地址
        if (districtEntity == null) {
            ToastUtils.showShortToast(mContext, UsedTipStringUtils.pleaseChoiseDistrict());
            return;
        }

        //新旧程度
        if (old == null) {
            ToastUtils.showShortToast(mContext, UsedTipStringUtils.pleaseChoiseNewOrOld());
            return;
        }

        //二手分类
        if (publish_ids == null || publish_ids.length < 2) {
            ToastUtils.showShortToast(mContext, UsedTipStringUtils.pleaseChoiseType());
            return;
        }
        //价格
        price = price_et.getText().toString().trim();
        //原价
        pre_price = pre_price_et.getText().toString().trim();
        //标题
        title = title_tv.getText().toString().trim();

        // A title equal to the default hint string counts as empty.
        if (StringUtils.isNullWithTrim(title)
                || title.equals(getString(R.string.house_publish_title))) {
            ToastUtils.showShortToast(mActivity, R.string.toast_house_publish_title);
            return;
        }

        //描述
        description = description_tv.getText().toString().trim();
        // An empty description is replaced by a fixed sentence naming the app, so the request
        // never carries an empty description.
        if (StringUtils.isNullWithTrim(description)) {
            description = "联系我时,请说明是在" + getResources().getString(R.string.app_name) + "上看到的信息,谢谢！";
        }

        //联系人
        link_man = link_man_et.getText().toString().trim();

        if (StringUtils.isNullWithTrim(link_man)) {
            ToastUtils.showShortToast(mActivity, R.string.toast_house_publish_link_man);
            return;
        }
        //联系电话
        mobile = mobile_et.getText().toString().trim();
        if (StringUtils.isNullWithTrim(mobile)) {
            ToastUtils.showShortToast(mActivity, R.string.toast_house_publish_mobile);
            return;
        }
        //电话
        if (!StringUtils.isPhone(mobile)) {
            // The format check runs only after the presence check, so an empty field gets its own
            // message.
            ToastUtils.showShortToast(mActivity, R.string.toast_house_publish_mobile_onsure);
            return;
        }

        if (!mServiceCheckBox.isChecked()) {
            ToastUtils.showShortToast(mContext, UsedTipStringUtils.noAgreeOneCityServiceNoRelease());
            return;
        }
        // Cleared before the request, so taps during the round trip only show a toast until
        // dispatchNetResponse sets it back.
        isToPublish = false;
        showCustomProcessDialog();

        // Sends the text fields and the two category ids; the photo files themselves are uploaded
        // later by pulishImgs, under the id this request returns.
        UsedRequestHelper.UsedCreate(this,
                mLoginBean.id, title,
                imgItems,
                districtEntity.getId(),
                price, pre_price, old,
                String.valueOf(publish_ids[0]),
                String.valueOf(publish_ids[1]), description, link_man, mobile, from);

    }

    /**
     * Fresh lists are built every time, so the pickers always get a list, even an empty one.
     */
    private void getStartActivityData() {
        usedTypeList = new ArrayList<AppUsedSortEntity>();
        districtList = new ArrayList<AppUsedDistrictEntity>();
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> appUsedSortEntities = BaseApplication
                    .getInstance().getHomeResult().getUsedSortTypeList();
            if (appUsedSortEntities != null && appUsedSortEntities.size() > 0) {
                usedTypeList.addAll(appUsedSortEntities);
            }
            List<AppUsedDistrictEntity> entities = BaseApplication
                    .getInstance().getHomeResult().getDistrictList();
            if (entities != null && entities.size() > 0) {
                districtList.addAll(entities);
            }
        }

        // May be null when no user is stored; initViews and both resultForImages methods check for
        // that.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    private void initViews() {
        priceLabel.setText("价格(" + MoneysymbolUtils.getCurMoneysybolLabel() + ")");
        prepriceLabel.setText("原价(" + MoneysymbolUtils.getCurMoneysybolLabel() + ")");
        getStartActivityData();
        if (mLoginBean != null && mLoginBean.mobile != null) {
            mobile_et.setText(mLoginBean.mobile);
        }
        int screenW = DensityUtils.getScreenW(mContext);
        // The upload banner keeps a 640:288 shape across the full width; for example, a 1080 px
        // screen gives 1080 * 288 / 640 = 486 px.
        int upheight = screenW * 288 / 640;
        LinearLayout.LayoutParams iv_layout_params = new LinearLayout.LayoutParams(
                screenW, upheight);
        upload_img.setLayoutParams(iv_layout_params);
        from_rg.setOnCheckedChangeListener(this);
        // Three square columns after 55 dp of spacing is taken off; on a 1080 px screen at density
        // 3, (1080 - 165) / 3 = 305 px.
        gridItmeWidth = (screenW - Util.dip2px(this, 55.0F)) / 3;
        gridItmeHeight = gridItmeWidth;

        initImgGridView();
        // Must be set before showTypeData, which colours the category text with it.
        selColor = getResources().getColor(R.color.gray_23);
        //选择了二手分类
        showTypeData(ids);

    }

    /**
     * Builds "first/second" from the matching category titles and stores ids only when there are
     * exactly two. If the first id matches nothing, the shown text is empty but the ids are still
     * stored; if only the second fails to match, the text ends with the slash.
     */
    private void showTypeData(int[] ids) {
        String showStr = "";
        if (ids != null && ids.length == 2 && usedTypeList != null) {
            for (AppUsedSortEntity sortEntity : usedTypeList) {
                // Ids are compared as ints after Integer.valueOf.
                if (ids[0] == Integer.valueOf(sortEntity.getId()).intValue()) {
                    showStr = sortEntity.getTitle() + "/";
                    List<UsedSecondSortEntity> entities = sortEntity.getSub();
                    for (UsedSecondSortEntity entity : entities) {
                        if (ids[1] == Integer.valueOf(entity.getId()).intValue()) {
                            showStr += entity.getTitle();
                        }
                    }
                }
            }
            type_tv.setText(showStr);
            type_tv.setTextColor(selColor);
            publish_ids = ids;
        }

    }

    private void initImgGridView() {
        //添加自定义初始item
        ForumPublishContentImgsItem initItem = new ForumPublishContentImgsItem();
        // The placeholder has no local picture; the grid shows it as the add button.
        imgItems.add(initItem);

        contentImgsGridAdapter = new ForumPublishContentImgsGridAdapter(
                this,
                imgItems,
                new BitmapParam(gridItmeWidth, gridItmeHeight));
        // Clicks from the adapter, such as the delete button, are routed to this activity's
        // onClick.
        contentImgsGridAdapter.setClickListener(this);
        imgGridView.setAdapter(contentImgsGridAdapter);
        imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyborad();
                // An item with an empty local path is the placeholder and opens the photo menu;
                // any other item opens the viewer at that position.
                if (StringUtils.isNullWithTrim(contentImgsGridAdapter.getmDataList().get(position).getLocalPic())) {
                    showAddPicPop();
                } else {
                    gotoShowImgs(position);
                }
            }
        });
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.used_publish_from_middle:
                from = "1";
                break;
            case R.id.used_publish_from_person:
                from = "0";
                break;
        }
    }

    /**
     * 删除图片
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        // After the removal, a placeholder is appended only when fewer than five items remain and
        // none is already there. Example: five photos and no placeholder; deleting one leaves four
        // real items, so a placeholder is added and the list is back to five.
        imgItems.remove(item);
        if (imgItems.size() < 5) {
            boolean addNew = true;
            for (ForumPublishContentImgsItem imgItem : imgItems) {
                if (StringUtils.isNullWithTrim(imgItem.getLocalPic())) {
                    addNew = false;
                    break;
                }
            }
            if (addNew) {
                ForumPublishContentImgsItem initItem = new ForumPublishContentImgsItem();
                imgItems.add(initItem);
            }
        }
        // Setting the adapter again makes the grid rebuild from the changed list.
        imgGridView.setAdapter(contentImgsGridAdapter);
    }


    /**
     * Handles clicks on the bound rows and on the grid's delete button. Each picker is started
     * with a request code, but onActivityResult tells the replies apart by result code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forum_grid_item_delete:
                // The delete button carries its grid item as a tag under R.id.selected_view.
                removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
                break;
            case R.id.used_publish_address_ll:
                Intent i = new Intent(this, UsedpublishChooseActivity.class);
                // districtList is an ArrayList, so the cast holds, and its entities are serialized
                // into the intent with it.
                i.putExtra(USED_DISTRICT_TYPE, (Serializable) districtList);
                startActivityForResult(i, 500);
                break;
            case R.id.used_publish_description_ll:
                Intent i1 = new Intent(this, DescriptionActivity.class);
                i1.putExtra("content", description_tv.getText().toString());
                startActivityForResult(i1, 300);
                break;
            case R.id.used_publish_new_or_old_ll:
                Intent i2 = new Intent(this, HouseChooseActivity.class);
                // The same flag and request code 102 come back as the result code that marks a
                // condition reply.
                i2.putExtra("choose_flag", 102);
                startActivityForResult(i2, 102);
                break;
            case R.id.used_publish_title_ll:
                Intent i3 = new Intent(this, PhoneSettingActivity.class);
                i3.putExtra("flag", 607);
                String name = title_tv.getText().toString();
                // The default hint title is not passed as existing content.
                if (!name.equals(getString(R.string.house_publish_title))) {
                    i3.putExtra("content", name);
                }
                startActivityForResult(i3, 607);
                break;
            case R.id.used_publish_type_ll:
                Intent intent4 = new Intent(this, UsedFirstSortListActivity.class);
                intent4.putExtra(USED_CATEGORY_TYPE, (Serializable) usedTypeList);
                startActivityForResult(intent4, 200);
                break;
            case R.id.used_publish_upload_img:
                closeKeyborad();
                showAddPicPop();
                break;
            case R.id.serve_info_tv:
                Intent webService = new Intent(this,WebViewActivity.class);
                webService.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
                webService.putExtra("name",getString(R.string.title_webview_server_info));
                webService.putExtra("shareflag", false);
                startActivity(webService);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the pickers, the camera replies with RESULT_OK, so it is recognised by this request
     * code.
     */
    private static final int REQUEST_CODE_CAMERA = 1001;

    /**
     * Saves the camera path and the image list so a recreated activity can still take in a pending
     * photo. The cast holds while imgItems is the ArrayList created at construction or restored
     * below.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", cameraFile);
        outState.putParcelableArrayList("fileList",
                (ArrayList<ForumPublishContentImgsItem>) imgItems);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // An empty cameraFile means the fields were reset by recreation. The restored list
        // replaces imgItems and is also given to the adapter, which would otherwise keep the old
        // list.
        if (TextUtils.isEmpty(cameraFile)) {
            cameraFile = savedInstanceState.getString("filePath");

            ArrayList<ForumPublishContentImgsItem> fileList = savedInstanceState
                    .getParcelableArrayList("fileList");

            imgItems = fileList;
            contentImgsGridAdapter.setmDataList(fileList);
            imgGridView.setAdapter(contentImgsGridAdapter);
            refreshView();
        }
    }

    /**
     * Two conventions meet here: the camera returns RESULT_OK and is matched by
     * REQUEST_CODE_CAMERA, while each picker returns its own code as resultCode. A cancelled
     * picker returns RESULT_CANCELED, which matches no case and changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {// 相机返回
            if (requestCode == REQUEST_CODE_CAMERA) {
                // cameraFile is null when no capture was started in this instance and none was
                // restored.
                if (cameraFile == null) // 未生成拍照文件
                    return;

                // The photo is decoded at the grid cell size, the same size the adapter uses.
                BitmapParam param = new BitmapParam();
                param.setDesHeight(gridItmeWidth);
                param.setDesWidth(gridItmeWidth);
                LocalImageHelper.LocalFile file = BitmapUtil.getCaremePhoto(cameraFile, param);
                resultForImages(file);
                refreshView();
            }
        } else {
            switch (resultCode) {
                case 300:
                    String desc = data.getExtras().getString("content");
                    description_tv.setText(desc);
                    description_tv.setTextColor(selColor);
                    break;
                case 607:
                    String title = data.getExtras().getString("house_publish_title");
                    title_tv.setText(title);
                    title_tv.setTextColor(selColor);
                    break;
                case 102:
                    // Stored as chosen, and shown with a fixed suffix string.
                    old = data.getExtras().getString("choose_obj");
                    new_or_old_tv.setText(old + getString(R.string.used_publish_new_or_old_str));
                    new_or_old_tv.setTextColor(selColor);
                    break;
                case 500:
                    districtEntity = (AppUsedDistrictEntity) data.getSerializableExtra("districtEntity");
                    if (districtEntity != null) {
                        address_tv.setText(districtEntity.getName());
                        address_tv.setTextColor(selColor);
                    }
                    break;
                case 200:
                    // Stored even when the array does not hold two ids, in which case publishused
                    // rejects it.
                    int[] ids = data.getIntArrayExtra("sortEntityIDs");
                    publish_ids = ids;
                    showTypeData(ids);
                    break;
            }
        }
    }

    /**
     * Shows the large upload banner while the adapter reports one item or fewer, and the grid once
     * it reports more.
     */
    private void refreshView() {
        if (contentImgsGridAdapter.getCount() > 1) {
            upload_img.setVisibility(View.GONE);
            imgGridView.setVisibility(View.VISIBLE);
        } else {
            upload_img.setVisibility(View.VISIBLE);
            imgGridView.setVisibility(View.GONE);
        }

    }

    // 显示
    private void resultForImages(LocalImageHelper.LocalFile result) {
        // Turns one camera photo into a grid item at the front of the list. Example: four photos
        // plus the placeholder make five items; adding one makes six, and remove(5) drops the
        // placeholder at the end, leaving five photos.
        if (result == null) {
            return;
        }
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(result.getOriginalUri());
        item.setLocalthbPic(result.getThumbnailUri());
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode reads the width and height without loading pixels; both values feed
        // into the item and the file name.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.getOriginalUri(), opts);

        item.setPw(opts.outWidth);
        item.setPh(opts.outHeight);

        // The upload name is built from index 0, the user id (or the literal fallback when no user
        // is loaded), the file suffix and the pixel size; the thumbnail name is derived from it.
        String picPath = Util.createFileName(0,
                mLoginBean != null ? mLoginBean.id : "1001",
                FileType.getFileSuffix(result.getOriginalUri()), opts.outWidth,
                opts.outHeight);

        item.setPic(picPath);
        item.setThbpic(Util.createThumbFileName(picPath));

        imgItems.add(0, item);
        if (imgItems.size() > 5) {
            imgItems.remove(5);
        }
        imgGridView.setAdapter(contentImgsGridAdapter);
    }


    /*
     * 收起键盘
     */
    public void closeKeyborad() {
        // getCurrentFocus can be null when no view has focus; the exception that follows is caught
        // and logged.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    private BottomMenuDialog bottomMenuDialog;

    /**
     * The first menu entry picks from local photos and the second takes a picture; each closes the
     * menu after it starts its flow.
     */
    private void showAddPicPop() {

        bottomMenuDialog = new BottomMenuDialog.Builder(this)
                .addMenu(getResources().getString(R.string.dialog_item_photo_tag),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectPhoto();
                                bottomMenuDialog.dismiss();
                            }
                        })
                .addMenu(getResources().getString(R.string.dialog_item_take_photo_tag),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                camera();
                                bottomMenuDialog.dismiss();
                            }
                        }
                ).create();
        bottomMenuDialog.show();
    }

    private void selectPhoto() {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // With n photos the list holds n plus the placeholder, so pickSize = 5 - (n + 1) +
                // 1 = 5 - n; two photos already chosen allow three more.
                int pickSize = MAXIMGSIZE - contentImgsGridAdapter.getmDataList().size() + 1;
                SelLocalPhotosDialog dialog = new SelLocalPhotosDialog(mContext, pickSize, new SelLocalPhotosDialog
                        .SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> resultList) {
                        if (resultList == null || resultList.isEmpty()) {
                            return;
                        }
                        resultForImages(resultList);
                        refreshView();
                    }
                });
                dialog.show();
            }

            @Override
            public void permissFailure() {

            }
        });

    }


    private void camera() {


        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // A null directory means no usable storage, and a toast is shown instead of
                // opening the camera.
                File mCacheDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (mCacheDir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The name is made unique by the current time; cameraFile keeps the path for
                    // onActivityResult and onSaveInstanceState.
                    String fineName = System.currentTimeMillis() + ".png";

                    File pictureFile = new File(mCacheDir, fineName);
                    cameraFile = pictureFile.getPath();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //通过FileProvider创建一个content类型的Uri
                        Uri imageUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", pictureFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                    } else {
                        Uri imageUri = Uri.fromFile(pictureFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                    }
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });


    }


    @SuppressWarnings("deprecation")
    private void resultForImages(List<LocalImageHelper.LocalFile> result) {
        // Each picked file goes in at the front, so the batch ends up in reverse pick order, ahead
        // of older photos. Because pickSize caps the batch, at most one extra item appears. For
        // example, with no photos and five picked, the list reaches six items and remove(5) drops
        // the placeholder.
        if (result == null || result.isEmpty()) {
            return;
        }
        for (int i = 0; i < result.size(); i++) {
            LocalImageHelper.LocalFile localFile = result.get(i);

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localFile.getOriginalUri(), opts);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(localFile.getOriginalUri());
            item.setLocalthbPic(localFile.getThumbnailUri());
            item.setPw(opts.outWidth);
            item.setPh(opts.outHeight);

            // The loop index goes into the name so that files from the same batch get different
            // names.
            String picPath = Util.createFileName(i,
                    mLoginBean != null ? mLoginBean.id : "1001",
                    FileType.getFileSuffix(localFile.getOriginalUri()), opts.outWidth,
                    opts.outHeight);

            item.setPic(picPath);
            item.setThbpic(Util.createThumbFileName(picPath));
            imgItems.add(0,item);

        }
        if (imgItems.size() > 5) {
            imgItems.remove(5);
        }
        imgGridView.setAdapter(contentImgsGridAdapter);

    }


    private boolean writeBitmapToFile(Bitmap bitmap, String filePath)
            throws FileNotFoundException, IOException {
        if (bitmap == null) {
            return false;
        }

        OutputStream os = null;
        boolean bool = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(filePath), 8192);

            String sStuff = filePath.substring(filePath.lastIndexOf("/") + 1);
            bool = bitmap.compress(
                    (sStuff.toUpperCase().contains("PNG")) ? Bitmap.CompressFormat.PNG
                            : Bitmap.CompressFormat.JPEG, 100, os);
        } finally {
            if (os != null) {
                os.close();
            }
        }

        return bool;
    }

    /**
     * The viewer receives the whole imgItems list and the clicked position.
     */
    private void gotoShowImgs(int index) {
        IntentUtils.showImgsActivity(this, imgItems, index);
    }


    /**
     * Listens for UploadImgService broadcasts. Both branches act only when the task id equals
     * curtaskId and the type is USED, so broadcasts for other tasks are ignored. For the task
     * action, status 2 leads to postSuccess and status 3 to postFailure; for the image action,
     * status 1 updates the progress.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent
                        .getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // curtaskId stays null until pulishImgs runs, so every broadcast before that is
                // ignored.
                if (curtaskId != null && curtaskId.equals(uploadItem.getTaskId()) && TaskType.USED.findById() == uploadItem.getType()) {
                    if (uploadItem.getStatus() == 2) {
                        postSuccess(uploadItem.getBean());
                    } else if (uploadItem.getStatus() == 3) {
                        postFailure(uploadItem);
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent
                        .getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(uploadItem.getTaskId()) && TaskType.USED.findById() == uploadItem.getType()) {
                    if (uploadItem.getStatus() == 1) {
                        // tCount counts only real photos: one less than the size while a
                        // placeholder is present, and the full size when five photos fill the
                        // list.
                        int tCount;
                        if (imgItems.size() < MAXIMGSIZE) {
                            tCount = imgItems.size() - 1;
                        } else {
                            tCount = imgItems.size();
                            if (imgItems.size() == MAXIMGSIZE) {
                                ForumPublishContentImgsItem item = imgItems.get(imgItems.size() - 1);
                                if (StringUtils.isNullWithTrim(item.getLocalPic())) {
                                    tCount = imgItems.size() - 1;
                                }
                            }
                        }
                        // 上传进度
                        processDiaolog.setProcess(uploadItem.getProcess());
                        // Example: three photos plus the placeholder give size 4 and tCount 3; a
                        // leftcount of 1 shows "正在上传图片2/3".
                        processDiaolog.setProcessTxt("正在上传图片" + (tCount - uploadItem.getLeftcount())
                                + "/" + tCount);
                        OLog.d("test", "上传图片process=" + uploadItem.getProcess());
                    } else {
                        OLog.d("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());
                    }
                }
            }
        }
    };
    /**
     * Set by pulishImgs to the id returned by the create request; the receiver uses it to filter
     * broadcasts.
     */
    private String curtaskId;

    /**
     * Runs after the create request returns its id. It saves a task row with status 0 and the
     * title, user and USED type, then one upload row per real photo, linked by recordeId = taskId,
     * and starts the service. With only the placeholder in the list it does nothing.
     */
    private void pulishImgs(String taskId) {
        if (imgItems.size() > 1) {
            // The progress dialog opened in publishused stays up and now shows its progress bar.
            processDiaolog.setProcessVisible();
            curtaskId = taskId;
            TaskInfoEntity taskmodel = new TaskInfoEntity();
            taskmodel.setStarttime(System.currentTimeMillis());
            taskmodel.setTaskId(taskId);
            taskmodel.setTaskInfo(title);
            taskmodel.setStarttime(System.currentTimeMillis());
            taskmodel.setUserId(mLoginBean.id);
            taskmodel.setTasktype(TaskType.USED.findById());
            taskmodel.setTaskStatus(0);

            TaskInfoDB.getInstance(this).save(taskmodel);

            for (ForumPublishContentImgsItem item : imgItems) {
                // The placeholder has no local path, so it gets no upload row.
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    UploadImgEntity imgEntity = new UploadImgEntity();
                    imgEntity.setLocalPic(item.getLocalPic());
                    imgEntity.setLocalThumbPic(item.getLocalthbPic());
                    imgEntity.setServerPicUrl(item.getPic());
                    imgEntity.setServerThumbPicUrl(item.getThbpic());
                    imgEntity.setPh(item.getPh());
                    imgEntity.setPw(item.getPw());
                    imgEntity.setTime(System.currentTimeMillis());
                    imgEntity.setRecordeId(taskId);
                    imgEntity.setUploadStatus(0);
                    imgEntity.setRecordeType(TaskType.USED.findById());
                    ImgUploadDB.getInstance(this).save(imgEntity);
                }
            }

            goupload(taskmodel);
        }
    }

    /**
     * Both the first upload and a retry start the service this way, passing the whole task entity
     * under this extra key.
     */
    private void goupload(TaskInfoEntity taskmodel) {
        Intent updIntent = new Intent(this, UploadImgService.class);
        updIntent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", taskmodel);
        startService(updIntent);
    }


    /**
     * Upload success closes the progress dialog and the screen; the returned bean is not read.
     */
    private void postSuccess(PublishSetBean data) {
        dismissCustomProcessDialog();
        finish();
    }

    private void postFailure(UploadItem uploadItem) {
        dismissCustomProcessDialog();
        showPostFailureDialog(uploadItem);
    }

    private Dialog postdialog = null;

    /**
     * Only one failure dialog is kept. Retry needs a network: it reopens the progress dialog,
     * reloads the saved task by task id, user and type from TaskInfoDB, and restarts the service.
     * Without a network the dialog stays open. The other button closes it and finishes.
     */
    private void showPostFailureDialog(final UploadItem item) {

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
                    TaskInfoEntity entity = TaskInfoDB.getInstance(UsedPublishActivity.this)
                            .queryObjByTaskId(item.getTaskId(),
                                    item.getUserId(), item.getType());

                    goupload(entity);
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
            public boolean onKey(DialogInterface dialogInterface, int keycode, KeyEvent event) {
                // Key code 4 is Android's KEYCODE_BACK; consuming it means back cannot close the
                // dialog, so the user has to choose retry or leave.
                if (keycode == 4) {
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String resultMsg,
                                       final Object data) {
        // Only this request code is handled, and isToPublish is reset for every reply to it.
        if (requestCode == 589828) {
            isToPublish = true;
            if ("500".equals(status)) {
                try {
                    // The reply's "msg" field is itself a JSON string that holds "id"; for example
                    // {"msg":"{\"id\":\"42\"}"} gives the task id "42". If parsing fails, the
                    // progress dialog closes and a toast is shown.
                    JSONObject object = new JSONObject(resultMsg);
                    String msg = object.optString("msg");
                    JSONObject dataobj = new JSONObject(msg);
                    String objID = dataobj.optString("id");
                    pulishImgs(objID);
                } catch (JSONException e) {
                    OLog.e(e.toString());
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
            } else if ("-1".equals(status)) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            } else {
                // Any other status closes the dialog and shows the message parsed from data, with
                // a general failure text as the fallback.
                dismissCustomProcessDialog();
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The receiver registered in initData and the ButterKnife bindings are both released here.
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(
                msgReceiver);
        unbinder.unbind();
    }
}
