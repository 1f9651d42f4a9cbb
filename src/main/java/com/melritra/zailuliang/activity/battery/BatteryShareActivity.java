/*
 * Builds the share screen for a battery task, letting the user send either plain text with a link
 * or an image card with a QR code to WeChat friends or Moments, or save that card as a PNG.
 * start() packs the task bean and image list into a Bundle, initData reads them back along with
 * the logged-in user, and initWidget sizes the views, draws the QR code and picks the starting
 * mode from the task type. Clicks reach onViewClicked through the binding class, and the
 * isTextShare flag is the state that decides what share() sends and whether a tab click does
 * anything. initWidget (through initDrawab) dereferences bean and loginBean, so it depends on
 * initData having run first.
 */
package com.melritra.zailuliang.activity.battery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.battery.TaskListBean;
import com.melritra.zailuliang.data.helper.BatteryRequestHelper;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.battery.BatteryRuleDialog;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.zxingscan.CodeUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BatteryShareActivity extends BaseTitleBarActivity
{
    /**
     * Each view field below is assigned by BatteryShareActivity_ViewBinding during
     * ButterKnife.bind and set back to null in its unbind.
     */
    TextView mRevenueTv;
    TextView mTaskRuleTv;
    TextView mTextSharingTv;
    TextView mImageSharingTv;
    EditText mTextSharingEt;
    TextView mConutTv;
    TextView name_tv;
    ImageView mSharePicturesIv;
    RoundedImageView userIv;
    ImageView mQrCodeIv;
    TextView mShareTitleIv;
    ImageView mIconIv;
    TextView mShareNameIv;
    CardView mGraphicCv;
    TextView mShareWxTv;
    TextView mShareWxfTv;
    TextView mSaveAlbumTv;
    LinearLayout mShareTypeLl;

    //传值绑定参数
    public static final String BEAN="bean";
    /**
     * Extra keys under which start() stores the task and its images and initData reads them back.
     */
    public static final String IMAGES="images";

    //数据源
    private TaskListBean bean;
    private LoginBean loginBean;
    /**
     * Task images; only the first one is shown, and only for task types 5, 6 and 8 to 12.
     */
    private List<String> images;
    /**
     * drawable uses the theme colour and marks the selected tab; drawable1 is the gray background
     * for the unselected tab.
     */
    private GradientDrawable drawable;
    private GradientDrawable drawable1;

    /**
     * True means text mode: share() sends the edited text and link, and a click on the text tab is
     * ignored.
     */
    private boolean isTextShare = true;
    /**
     * Unbinder returned by ButterKnife.bind, released in onDestroy.
     */
    private Unbinder mBind;
    private String strPath;

    /**
     * images is cast to Serializable, so the list passed in must itself be serializable (an
     * ArrayList, for example), or the cast throws ClassCastException.
     */
    public static void start(Context context, TaskListBean bean, List<String> images) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN, bean);
        bundle.putSerializable(IMAGES, (Serializable) images);
        IntentUtils.showActivity(context, BatteryShareActivity.class, bundle);
    }

    /**
     * 先通过此方法加载布局
     */
    public void setRootView()
    {
        setContentView(R.layout.battery_share_activity);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        mBind = ButterKnife.bind(this);
    }
    /**
     * 初始化数据
     */
    public void initData()
    {
        super.initData();
        loginBean=BaseApplication.getInstance().getLoginBean();
        // getExtras() is used without a null check, so the activity expects to be opened through
        // start().
        bean= (TaskListBean) getIntent().getExtras().getSerializable(BEAN);
        images= (List<String>) getIntent().getExtras().getSerializable(IMAGES);
        BitmapManager.get().display(userIv,loginBean.headimage);
        String name=loginBean.nickname;
        // Keeps only the first 8 characters: a 10-character nickname is shown as its first 8,
        // while shorter names stay whole.
        if (name.length()>8)
        {
            name=name.substring(0,8);
        }
        name_tv.setText("专属推荐 | "+name);
    }
    /**
     * 初始化控件
     */
    public void initWidget()
    {
        super.initWidget();
        setTitle("分享");
        // A wxshare value of 1 hides the WeChat friends button; any other value, or a null bean,
        // shows it.
        if (bean!=null&&bean.getBattery_wxshare() == 1) {
            mShareWxTv.setVisibility(View.GONE);
        } else {
            mShareWxTv.setVisibility(View.VISIBLE);
        }
        initDrawab();

        mTextSharingEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 100; for example, 37 characters display as
                // "37/100个字".
                if(s==null){
                    mConutTv.setText("0"+"/100个字");
                }else {
                    int ccount = s.toString().length();
                    mConutTv.setText(ccount + "/100个字");
                }
            }
        });
        // The watcher is added above this line, so the setText call below also fills in the
        // counter for the initial description.
        if (bean != null)
        {
            mTextSharingEt.setText(bean.getShareDesc());
            mShareTitleIv.setText(bean.getShareTitle());
            mRevenueTv.setText("您的单次佣金预计收入为: " + MoneysymbolUtils.getComponMoneysybolIntervalValue(MathExtendUtil.getFormatPoint(bean.getBounty())));

            // Types with no material hide the tab row and force text mode. Type 1 relies on its
            // own image URL, and types 5, 6 and 8 to 12 use the first image from the list. Any
            // other type changes nothing here, so isTextShare stays true.
            switch (bean.getType()) {
                case 2:
                case 3:
                case 4:
                case 7:
                case 13:
                case 15:
                    //无素材
                    mShareTypeLl.setVisibility(View.GONE);
                    setTextShareView();
                    break;
                case 1:
                    // A null, empty or whitespace-only image URL counts as no material.
                    if(StringUtils.isNullWithTrim(bean.getImg())){
                        //无素材
                        mShareTypeLl.setVisibility(View.GONE);
                        setTextShareView();
                    }else {
                        //有素材
                        BitmapManager.get().display(mSharePicturesIv, bean.getImg());
                    }
                    break;
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    if (images != null && !images.isEmpty()) {
                        //有素材
                        BitmapManager.get().display(mSharePicturesIv, images.get(0));
                    } else {
                        //无素材
                        mShareTypeLl.setVisibility(View.GONE);
                        setTextShareView();
                    }
                    break;
            }
        }
    }

    /**
     * Sizes all views from one width i, which is the screen width minus 120dp. On a 1080px screen
     * at density 3, i = 1080 - 360 = 720: the card is 720 wide, the picture is 720x720, the editor
     * is 400 tall (720/1.8) and the QR code is 288 square (720/2.5).
     */
    private void initDrawab() {
        int color = SkinUtils.getInstance().getThemeColor();
        int gray= getResources().getColor(R.color.gray_d9);
        // A corner radius of 5dp is converted to pixels and shared by both tab drawables, so the
        // two differ only in colour.
        float v=DensityUtil.dip2px(mContext,5);
        drawable = GradientDrawableUtils.getRectangleShapDrawable(color, 0, 0, 0, 0, v, v, 0, 0);
        drawable1 = GradientDrawableUtils.getRectangleShapDrawable(gray, 0, 0, 0, 0, v, v, 0, 0);
        // Starting state: the text tab is highlighted and the image tab is gray, matching
        // isTextShare = true.
        mImageSharingTv.setBackgroundDrawable(drawable1);
        mTextSharingTv.setBackgroundDrawable(drawable);

        int i=mAppcation.mScreenW- DensityUtils.dip2px(mContext,120);
        mGraphicCv.getLayoutParams().width=i;
        mSharePicturesIv.getLayoutParams().height=i;
        mSharePicturesIv.getLayoutParams().width=i;
        mTextSharingEt.getLayoutParams().height= (int) (i/1.8);

        int v1= (int) (i/2.5);

        //动态生成二维码
        String url = WebSiteUtils.getBatteryTaskDetailsWebUrl(bean.getShareUrl(), "1", loginBean.id, 1);
        Bitmap bitmap = CodeUtils.createBitmap(url, v1, v1);
        if (bitmap != null) mQrCodeIv.setImageBitmap(bitmap);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // unbind clears the view fields and listeners; calling it a second time throws
        // IllegalStateException.
        mBind.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Handles clicks from the six views whose listeners the binding class attaches.
     */
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
          case R.id.task_rule_tv:
          //任务规则
                BatteryRuleDialog batteryRuleDialog = new BatteryRuleDialog(mContext);
                batteryRuleDialog.show();
                break;

            case R.id.share_wx_tv:
            //微信分享
                share(Wechat.NAME);
                break;

            case R.id.share_wxf_tv:
            //朋友圈分享
                share(WechatMoments.NAME);
                break;
            case R.id.save_album_tv:
            //保存图片不分享
                final Bitmap drawImg = BitmapUtil.getViewBitmap(mGraphicCv);
                final Bitmap toRoundBitmap = BitmapUtil.toRoundCorner(drawImg, DensityUtils.dip2px(mContext, 5));
                sdcardPermiss(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        showProgressDialog(TipStringUtils.savePictureLoading());
                        // Names the file after the current time to the second (yyyyMMdd_HHmmss)
                        // inside the public image folder.
                        String tm = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        File slideridImg = FileDeskAllocator.getExternalStoragePublicDirectoryImgPath();
                        strPath = slideridImg.getPath() + File.separator + tm + ".png";
                        BitmapManager.get().saveBitmap(mContext, strPath, toRoundBitmap, new BitmapCallBack() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                super.onSuccess(bitmap);
                                // Both the success and failure callbacks dismiss the progress
                                // dialog before showing a toast.
                                cancelProgressDialog();
                                ToastUtils.showToast(TipStringUtils.savePictreSucced(), 2000);
                            }

                            @Override
                            public void onFailure(Exception e) {
                                super.onFailure(e);
                                cancelProgressDialog();
                                ToastUtils.showToast(TipStringUtils.savePictureFailure(), 2000);
                            }
                        });
                    }

                    @Override
                    public void permissFailure() {
                    }
                });
                break;
            case R.id.text_sharing_tv:
                //纯文字
                if (!isTextShare) {
                    setTextShareView();
                }
                break;
            case R.id.image_sharing_tv:
                //图文分享
                if (isTextShare) {
                    setImageShareView();
                }
                break;
        }
    }

    /**
     * Text mode sends the typed text, the task image URL and the QR link, and on success reports
     * the task join through BatteryRequestHelper. Image mode sends the rendered card as content
     * type 1 with no callback, so no join is reported for it.
     */
    private void share(String wechat) {
        if (isTextShare) {
            //普通的文本
            ShareObj shareObj = new ShareObj();
            String shareContent = mTextSharingEt.getText().toString().trim();
            // The input is trimmed, so text made only of spaces falls back to the task's own share
            // description.
            if (StringUtils.isNullWithTrim(shareContent)) {
                shareObj.setContent(bean.getShareDesc());
            } else {
                shareObj.setContent(shareContent);
            }
            shareObj.setImgUrl(bean.getShareImg());
            String url = WebSiteUtils.getBatteryTaskDetailsWebUrl(bean.getShareUrl(), "1", loginBean.id, 1);
            shareObj.setShareUrl(url);
            shareObj.setTitle(bean.getShareTitle());
            shareObj.setUserId(loginBean.id);
            shareObj.setPlatform(wechat);
            ShareUtils.getInstance().showImgShare((BaseActivity) mContext, shareObj, new ShareUtils.ShareCallBack() {
                @Override
                public void onsuccess() {
                    BatteryRequestHelper.joinTaskOk((BaseActivity) mContext, loginBean.id, bean.getId(), bean.getType());
                }
            }, false);
        } else {
            //图文
            Bitmap drawImg = BitmapUtil.getViewBitmap(mGraphicCv);
            if (drawImg == null) {
                ToastUtils.showShortToast(mContext, "分享失败");
                return;
            }
            Bitmap toRoundBitmap = BitmapUtil.toRoundCorner(drawImg, DensityUtils.dip2px(mContext, 5));
            ShareObj shareObj = new ShareObj();
            shareObj.setImageData(toRoundBitmap);
            shareObj.setShareContentType(1);
            shareObj.setPlatform(wechat);
            ShareUtils.getInstance().showImgShare((BaseActivity) mContext, shareObj, null, false);
        }
    }

    /**
     * Switches to image mode: swaps the tab backgrounds, shows the card and the save button, hides
     * the editor and counter, and closes the soft keyboard so it does not cover the card.
     */
    private void setImageShareView() {
        mTextSharingTv.setBackgroundDrawable(drawable1);
        mImageSharingTv.setBackgroundDrawable(drawable);
        mSaveAlbumTv.setVisibility(View.VISIBLE);

        isTextShare = false;
        mTextSharingEt.setVisibility(View.GONE);
        mGraphicCv.setVisibility(View.VISIBLE);
        mConutTv.setVisibility(View.GONE);
        mTextSharingEt.clearFocus();
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                mTextSharingEt.getApplicationWindowToken(), 0);
    }

    /**
     * The reverse of setImageShareView, except that it leaves the keyboard alone.
     */
    private void setTextShareView() {
        mImageSharingTv.setBackgroundDrawable(drawable1);
        mTextSharingTv.setBackgroundDrawable(drawable);
        mSaveAlbumTv.setVisibility(View.GONE);

        isTextShare = true;
        mGraphicCv.setVisibility(View.GONE);
        mTextSharingEt.setVisibility(View.VISIBLE);
        mConutTv.setVisibility(View.VISIBLE);
    }

}
