/*
 * Lets a logged-in user write a secret of 10 to 220 characters, choose one tag from a grid, and
 * publish it either anonymously or not. initWidget styles the two publish buttons, reads the entry
 * flag and the login object, and fills gardenTypeBeanList from the application cache; when the
 * cache is empty it requests the tags, and dispatchNetResponse appends the reply to that same list
 * before refreshing the adapter. Choosing a tag marks it in the adapter and changes the background
 * through setSecretType, which prefers a locally saved picture recorded in GardenSecretTypeBgDB
 * and otherwise falls back to bundled drawables. Publishing goes through putSecret and ends in
 * dispatchNetResponse, which stores the count, sets the result and either posts an event or opens
 * GardenIndexActivity before finishing.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secretgarden.GardenPutSecretTagAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.GardenSecrentPutNumDB;
import com.melritra.zailuliang.data.database.GardenSecretTypeBgDB;
import com.melritra.zailuliang.data.helper.GardenHelper;
import com.melritra.zailuliang.data.secretgarden.GardenTypeBean;
import com.melritra.zailuliang.data.secretgarden.GardenTypeDBBean;
import com.melritra.zailuliang.enums.GardenBgType;
import com.melritra.zailuliang.eventbus.GardenCardEvent;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.FileUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.SecretGardenTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布秘密页
 */
public class GardenPutSecretActivity extends BaseTitleBarActivity {
    /**
     * Holds the bindings made in setRootView; onDestroy unbinds it only after removing the text
     * watcher.
     */
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.garden_activity_putsecret_layout);
        // Binding must follow setContentView because the views are looked up in the layout just
        // set.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Left package-private so the view binding class in this package can assign it and set it back
     * to null in unbind.
     */
    GridView gardenPutSecrentTagGv;

    EditText gardenPutSecrentEdit;

    TextView gardenPutNumTv;

    ImageView putsecretBgIv; // 背景imageview

    TextView videoNMPublishBtn; // 匿名发布

    TextView videoPublishBtn; // 发布

    /**
     * Holds the selected tag; getAdapterPosition below 0 means no tag is chosen yet, and putSecret
     * rejects that case.
     */
    private GardenPutSecretTagAdapter tagAdapter;

    /**
     * Boolean intent extra; when it is true a successful publish posts a GardenCardEvent, and when
     * it is false or missing the app opens GardenIndexActivity instead.
     */
    public static final String WHERE_COME_IN = "WHERE_COME_IN"; // 页面进入方式

    /**
     * The same limit feeds the LengthFilter on the edit box and the denominator of the counter
     * text.
     */
    private static final int LIMIT_DEFAULT_NUM = 220; // 最大输入字数

    private boolean mComeIn; // 是否从首页进入

    // 登陆实体
    private LoginBean mLoginBean;

    /**
     * Kept in a field so onDestroy can remove this exact watcher.
     */
    private TextWatcher mTextWatcher;

    // 发布秘密标签信息集合
    private List<GardenTypeBean> gardenTypeBeanList;

    private BitmapManager mImageLoader = BitmapManager.get();

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();

        int nmBorderColor = getResources().getColor(R.color
                .highlight_color_lightgreen); // 边框颜色
        int payBorderColor = getResources().getColor(R.color.order_price);
        // The 5dp radius is converted to pixels, while the border width is passed as a plain 1
        // without dip2px.
        int borderRadius = DensityUtils.dip2px(mContext, 5);
        GradientDrawable dRectNMP = GradientDrawableUtils
                .getRectangleShapDrawable(nmBorderColor, 1, nmBorderColor, 0, 0, borderRadius, borderRadius, borderRadius, borderRadius);
        GradientDrawable dRectYP = GradientDrawableUtils
                .getRectangleShapDrawable(payBorderColor, 1, payBorderColor, 0, 0, borderRadius, borderRadius, borderRadius, borderRadius);
        videoNMPublishBtn.setBackground(dRectNMP);
        videoPublishBtn.setBackground(dRectYP);

        // Defaults to false when the extra is absent.
        mComeIn = getIntent().getBooleanExtra(WHERE_COME_IN, false);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // The default background shows until a tag is tapped, because setSecretType runs only from
        // the grid's click listener.
        putsecretBgIv.setImageResource(R.drawable.garden_default_tag_bg);

        // Must run before the adapter is built, because the adapter receives gardenTypeBeanList;
        // with an empty cache the list starts empty and fills when the tag response arrives.
        judgeGardenTypeList();
        tagAdapter = new GardenPutSecretTagAdapter(gardenPutSecrentTagGv, gardenTypeBeanList, BaseApplication.mScreenW);
        gardenPutSecrentTagGv.setAdapter(tagAdapter);

        gardenPutSecrentTagGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter records the selection first, then the same position indexes
                // gardenTypeBeanList to pick the background.
                tagAdapter.setSelectPosition(position);
                setSecretType(position);
            }
        });

        // 设置最大长度
        gardenPutSecrentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter
                (LIMIT_DEFAULT_NUM)});
        // The counter shows the raw length, spaces included, while putSecret checks the trimmed
        // length, so "   hello  hi" reads 12/220 yet is rejected as 9 characters.
        mTextWatcher = new TextWatcher() {

            private int length;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "hello" gives a length of 5, so the counter reads "5/220".
                length = s.length();
                gardenPutNumTv.setText(length + "/" + LIMIT_DEFAULT_NUM);
                // Moves the cursor to the end after every change.
                gardenPutSecrentEdit.setSelection(gardenPutSecrentEdit.getText().length());
            }
        };
        gardenPutSecrentEdit.addTextChangedListener(mTextWatcher);

    }

    /**
     * Shows the background for the tapped tag and, when the tag has a server picture that is
     * missing or out of date locally, asks mImageLoader to fetch it for later use.
     */
    private void setSecretType(int position) {
        GardenTypeBean gardenTypeBean = gardenTypeBeanList.get(position);
        // With no server pic, the bundled drawableId is used; that id was set only when
        // GardenBgType matched the tag id.
        if (StringUtils.isNullWithTrim(gardenTypeBean.pic)) { // 没有pic
            putsecretBgIv.setImageBitmap(BitmapUtils.readBitmap(mContext, gardenTypeBeanList.get
                    (position).drawableId));
            return;
        }
        // The path where this tag's picture should sit locally, compared below with the path
        // stored in the database.
        String putsecretbgPath = FileUtils.gardenTypeResPath(gardenTypeBean.pic);
        // Looks up the saved background record for this tag by its id; null means nothing has been
        // saved for it yet.
        GardenTypeDBBean gardenTypeDBBean = GardenSecretTypeBgDB.getInstance(mContext).queryObjByTypeId(gardenTypeBean.id);
        if (gardenTypeDBBean != null) { // 表里面有这条数据
            boolean yesExist = FileUtils.gardenTypeResFolderExist(gardenTypeDBBean.getTypePic());
            if (yesExist) { // 图片存在
                Bitmap bitmap = BitmapUtils.getLoacalBitmap(gardenTypeDBBean.getTypePic());
                // If decoding the local file gives null, the image view keeps whatever it showed
                // before.
                if (bitmap != null)
                    putsecretBgIv.setImageBitmap(bitmap);
            } else { // 图片不存在
                // The picture file is missing, so the bundled drawable is shown if the tag has
                // one, and the generic default otherwise.
                if (gardenTypeBeanList.get(position).drawableId > 0) { // 有默认图片
                    putsecretBgIv.setImageBitmap(BitmapUtils.readBitmap(mContext, gardenTypeBeanList.get
                            (position).drawableId));
                } else { // 没有默认图片
                    putsecretBgIv.setImageBitmap(BitmapUtils.readBitmap(mContext, R.drawable
                            .garden_default_tag_bg));
                }
            }
            // A new fetch starts when the stored path differs from the expected path, for example
            // after the server changes the tag's pic, or when the file is gone, even though the
            // screen already shows a fallback.
            if (!gardenTypeDBBean.getTypePic().equals(putsecretbgPath) || !yesExist) { // 图片改变的时候 进行更新图片
                // gardenSavePic does not get putsecretBgIv, so the image view keeps what was set
                // above; the saved picture is used on a later tap.
                mImageLoader.gardenSavePic(mContext, gardenTypeBean.pic, gardenTypeBean.id);
            }
        } else { // 表里面没有这条数据
            if (gardenTypeBeanList.get(position).drawableId > 0) { // 有默认图片
                putsecretBgIv.setImageBitmap(BitmapUtils.readBitmap(mContext, gardenTypeBeanList.get
                        (position).drawableId));
            } else { // 没有默认图片
                putsecretBgIv.setImageBitmap(BitmapUtils.readBitmap(mContext, R.drawable
                        .garden_default_tag_bg));
            }
            // With no database record the fallback stays on screen and a save is started for the
            // tag's pic under its id.
            mImageLoader.gardenSavePic(mContext, gardenTypeBean.pic, gardenTypeBean.id);
        }
    }

    /**
     * 初始化头部标题
     */
    private void initTitleBar() {
        setTitle(getResources().getString(R.string.garden_putsecret_putsecret_title));
    }

    /**
     * 判断是否有标签缓存，有的话用缓存，没有的话访问网络
     */
    private void judgeGardenTypeList() {
        // Starts from a new list each time, so the adapter built afterwards gets this instance and
        // not the cached one.
        gardenTypeBeanList = new ArrayList<>();
        List<GardenTypeBean> gardenTypeBeanListTemp = BaseApplication.getInstance().getGardenTypeList();
        // A null or empty cache sends the code to the network branch instead.
        if (gardenTypeBeanListTemp != null && gardenTypeBeanListTemp.size() > 0) {
            for (int i = 0; i < gardenTypeBeanListTemp.size(); i++) {
                GardenTypeBean gardenTypeBean = gardenTypeBeanListTemp.get(i);
                // Here only tags without a server pic get a bundled drawableId, while the network
                // branch in dispatchNetResponse sets it on every tag that GardenBgType matches.
                if (StringUtils.isNullWithTrim(gardenTypeBean.pic)) { // 如果服务器没有返回pic
                    GardenBgType gardenBgType = GardenBgType.getType(gardenTypeBean.id);
                    if (gardenBgType != null)
                        gardenTypeBean.drawableId = gardenBgType.findByRes(); // 给默认图标
                }
                gardenTypeBeanList.add(gardenTypeBean);
            }
        } else {
            // The list stays empty until dispatchNetResponse handles result code 70147.
            getSecretType(); // 从网络
        }
    }

    /**
     * 发布秘密
     *
     * @param secretType 选中标签的位置
     * @param showNm     0不是匿名，1匿名
     */
    private void putSecret(int secretType, int showNm) {
        // The text is trimmed before both checks, so leading and trailing spaces count neither
        // toward emptiness nor toward the 10-character minimum.
        String secret = gardenPutSecrentEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(secret)) {
            ToastUtils.showShortToast(mActivity, "请发表您想要发布的秘密哦!");
            return;
        } else if (secret.length() < 10) {
            ToastUtils.showShortToast(mActivity, "您想要发布的秘密不能少于10个字哦!");
            return;
        }
        // The tag check runs only after the text passes, so a user with too short a text sees the
        // text message first.
        if (tagAdapter.getAdapterPosition() < 0) {
            ToastUtils.showShortToast(mActivity, "请选择要发表的秘密标签!");
            return;
        }

        // With no login object the method returns quietly: no dialog appears and no request is
        // made.
        if (mLoginBean != null) {
            showProgressDialog(getResources().getString(R.string.garden_put_secret_ing_toast));
            // secretType is the adapter position, used to index gardenTypeBeanList; the tag id is
            // turned into a string with + "" before sending.
            GardenHelper.secretAdd(this, mLoginBean.id, gardenTypeBeanList.get(secretType).id + "", secret, null, null, showNm, 1);
        }
    }

    @Override
    protected void dispatchNetResponse(String interfaceID, int resultCode, String message, Object resultData) {
        super.dispatchNetResponse(interfaceID, resultCode, message, resultData);
        // The branch is chosen by resultCode, and interfaceID carries the status string ("500",
        // "-1" or anything else).
        switch (resultCode) {
            case 70145: // 发布秘密
                // The progress dialog from putSecret closes on every outcome of this branch.
                cancelProgressDialog();
                if (interfaceID.equalsIgnoreCase("500")) { // 发布成功
                    // The stored publish count is updated only on success.
                    GardenSecrentPutNumDB.getInstance(mContext).saveNum(); // 发布成功 存储发布数量
                    ToastUtils.showShortToast(mActivity, SecretGardenTipStringUtils.releaseSucced());
                    // Sets result code 2011 for whichever activity started this one for a result.
                    setResult(2011);
                    // Chooses between posting GardenCardEvent(65555) and launching
                    // GardenIndexActivity, based on the WHERE_COME_IN extra read in initWidget.
                    if (mComeIn)
                        EventBus.getDefault().post(new GardenCardEvent(65555));
                    else
                        IntentUtils.showActivity(mContext, GardenIndexActivity.class);
                    finish();
                    // Called after finish so the garden_hold animation replaces the default exit
                    // transition on both sides.
                    overridePendingTransition(R.anim.garden_hold, R.anim.garden_hold);
                } else if (interfaceID.equalsIgnoreCase("-1")) {
                    // Status "-1" shows the no-network message and keeps the screen open so the
                    // user can retry.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {  // 其他失败情况
                    // Any other status passes resultData to Util.parseJsonMsg, with the
                    // release-failure text as the fallback message.
                    Util.parseJsonMsg(mContext,SecretGardenTipStringUtils.releaseFailure(),resultData);
                }
                break;
            case 70147: // 秘密标签
                // The tag response gets no progress dialog, and a status other than "500" is
                // ignored.
                if (interfaceID.equalsIgnoreCase("500")) { // 秘密标签成功
                    if (resultData != null && resultData instanceof List<?>) {
                        // The instanceof test checks only that resultData is a List; its elements
                        // are taken to be GardenTypeBean without a check.
                        List<GardenTypeBean> gardenTypeBeanListTemp = (List<GardenTypeBean>) resultData;
                        if (gardenTypeBeanListTemp != null && gardenTypeBeanListTemp.size() > 0) {
                            for (int i = 0; i < gardenTypeBeanListTemp.size(); i++) {
                                GardenTypeBean gardenTypeBean = gardenTypeBeanListTemp.get(i);
                                GardenBgType gardenBgType = GardenBgType.getType(gardenTypeBean.id);
                                if (gardenBgType != null)
                                    gardenTypeBean.drawableId = gardenBgType.findByRes();
                                // Appends to the list the adapter was built with, so
                                // notifyDataSetChanged below shows the new tags.
                                gardenTypeBeanList.add(gardenTypeBean);
                            }
                            // Caches the response list so the next judgeGardenTypeList call takes
                            // the cache path instead of the network.
                            BaseApplication.getInstance().setGardenTypeList(gardenTypeBeanListTemp);
                            tagAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons pass the current adapter position; only the anonymity flag differs, 1 for
        // the anonymous button and 0 for the publish button.
        switch (view.getId()) {
            case R.id.garden_put_secrent_publish_nm: // 匿名
                putSecret(tagAdapter.getAdapterPosition(), 1);
                break;
            case R.id.garden_put_secrent_publish: // 发布
                putSecret(tagAdapter.getAdapterPosition(), 0);
                break;
        }
    }


    public void getSecretType() {
        // Sends the tag request; its reply is handled under result code 70147 in
        // dispatchNetResponse.
        GardenHelper.secretType(this);
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watcher has to be removed before unbind, because unbind sets gardenPutSecrentEdit to
        // null and this call would then throw.
        gardenPutSecrentEdit.removeTextChangedListener(mTextWatcher);
        mUnbinder.unbind();
    }
}
