/*
 * Second step of applying to become a car owner. It shows and collects a name, an ID number, a
 * phone number and three photos, then submits them with the car number and brand carried over from
 * the previous step. Photo slots are numbered 1 to 3. filemap holds images picked in this screen,
 * and serverPath holds remote URLs, either from the existing application data or from finished
 * uploads. On submit, local images upload one at a time through the shared UploadPicUtil, each
 * success adding its URL to serverPath, and the last success sends the application request.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.SharecarRequestHelper;
import com.melritra.zailuliang.data.sharecar.ShareCarDriverInfoBean;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareCarApplyDriverTwoActivity extends BaseTitleBarActivity {

    EditText mNameEt;
    EditText mCardnumberEt;
    EditText mPhoneEt;
    ImageView mDrivinglisence1Iv;
    View mDrivinglisence1MainView;

    ImageView mDrivinglisence2Iv;
    View mDrivinglisence2MainView;
    View mGphotoMainView;

    ImageView mGphotoTv;

    Button mNextBtn;

    TextView mServicePhoneTv;

    private ShareCarDriverInfoBean mShareCarDriverInfoBean;

    /**
     * Maps a slot number to the image picked in this screen; a new pick for the same slot replaces
     * the old one. On submit, every entry here is uploaded.
     */
    Map<Integer,ForumPublishContentImgsItem> filemap=new HashMap<>();

    /**
     * Maps a slot number to a remote image URL. It is filled from the passed-in data in
     * displayData and from each successful upload, which overwrites the earlier URL for that slot.
     * commitApply sends slots 1 to 3 from here.
     */
    Map<Integer,String> serverPath=new HashMap<>();
    /**
     * Kept in a field so that the dialog's own confirm callback can dismiss it.
     */
    Dialog mCallDialog;
    /**
     * 申请
     * @param context
     */
    public static void launcher(Context context,ShareCarDriverInfoBean bean){
        // NEW_TASK lets a non-activity Context start this screen, and CLEAR_TOP drops any screens
        // above an existing instance. The bean travels as a Serializable extra under "driverinfo"
        // and is read back in initData.
        Intent intent=new Intent(context,ShareCarApplyDriverTwoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("driverinfo",bean);
        context.startActivity(intent);
    }
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.sharecar_activity_applydriver_two);
        unBinder = ButterKnife.bind(this);
    }

    private Unbinder unBinder;
    @Override
    public void initData() {
        super.initData();
        // This is null if the extra is absent; displayData then leaves the form empty.
        mShareCarDriverInfoBean=(ShareCarDriverInfoBean)getIntent().getSerializableExtra("driverinfo");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        int r=DensityUtils.dip2px(this,2);
        int tr = DensityUtils.dip2px(this,5);
        int sw = DensityUtils.dip2px(this,1);
        // The background has a transparent fill and a gray_e1 border. The dp sizes are converted
        // to pixels first, so they scale with screen density. Each frame view gets the result of
        // its own call.
        GradientDrawable gd = GradientDrawableUtils.getRectangleShapDrawable(Color.parseColor("#00000000"),sw,getResources().getColor(R.color.gray_e1),tr,r,0,0,0,0);
        mDrivinglisence1MainView.setBackgroundDrawable(gd);

        gd = GradientDrawableUtils.getRectangleShapDrawable(Color.parseColor("#00000000"),sw,getResources().getColor(R.color.gray_e1),tr,r,0,0,0,0);
        mDrivinglisence2MainView.setBackgroundDrawable(gd);

        gd = GradientDrawableUtils.getRectangleShapDrawable(Color.parseColor("#00000000"),sw,getResources().getColor(R.color.gray_e1),tr,r,0,0,0,0);
        mGphotoMainView.setBackgroundDrawable(gd);
        displayData(mShareCarDriverInfoBean);
    }

    private void initTitleBar() {
        setTitle("申请成为车主");

        ThemeColorUtils.setBtnBgColorNoRadio(mNextBtn);
        // The phone number comes from the app's cached home result; callPhone reads the same
        // source.
        mServicePhoneTv.setText("客服热线："+BaseApplication.getInstance().getHomeResult().getAbout().getPhone());

    }

    private void displayData(ShareCarDriverInfoBean ddata){
        if(ddata!=null){
            mNameEt.setText(ddata.getName());
            mCardnumberEt.setText(ddata.getIdcard());
            mPhoneEt.setText(ddata.getMobile());
            // Only non-blank picture URLs count as already uploaded. A blank one leaves its slot
            // empty, so commit will ask for that photo.
            if(!StringUtils.isNullWithTrim(ddata.getPic1())){
                BitmapManager.get().display(mDrivinglisence1Iv,ddata.getPic1());
                serverPath.put(1,ddata.getPic1());
            }
            if(!StringUtils.isNullWithTrim(ddata.getPic2())){
                BitmapManager.get().display(mDrivinglisence2Iv,ddata.getPic2());
                serverPath.put(2,ddata.getPic2());
            }
            if(!StringUtils.isNullWithTrim(ddata.getPic3())){
                BitmapManager.get().display(mGphotoTv,ddata.getPic3());
                serverPath.put(3,ddata.getPic3());
            }

        }
    }

    @Override
    protected void dispatchNetResponse(String statusCode, int requestCode, String resultMsg, Object respons) {
        switch (requestCode){
            case 70920:
                // The progress dialog opened in commit is closed whatever the status.
                cancelProgressDialog();
                // "500" takes the success path: it opens the driver info screen for the logged-in
                // user and closes this one. "-1" is reported as no network, and anything else goes
                // to parseJsonMsg.
                if(statusCode.equals("500")){
                    ToastUtils.showShortToast(mActivity, "申请成功");
                    ShareCarDriverInfoActivity.launcher(mContext, BaseApplication.getInstance().getLoginBean().id);
                    finish();
                }else if(statusCode.equals("-1")){
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                }else{
                    Util.parseJsonMsg(this,"申请失败",respons);
                }
                break;
        }
    }
    @Override
    public void onClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.sharecar_applydrive_servicephone:
                callPhone(BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
                break;
            // Each slot passes its number as both index and type. The index decides which slot the
            // picked image fills; the type goes to the menu's setShowExampleFlag.
            case R.id.sharecar_applydriver_two_drivinglisence1_fmain:
                showPhotoPicture(1,1,"请上传行驶证[蓝本]");
                break;
            case R.id.sharecar_applydriver_two_drivinglisence2_fmain:
                showPhotoPicture(2,2,"请上传驾驶证[黑本]");
                break;
            case R.id.sharecar_applydriver_two_gphotomain:
                showPhotoPicture(3,3,"请上传人车合照照片");
                break;
            case R.id.sharecar_applydriver_two_commit:
                commit();
                break;
        }
    }

    private void callPhone(final String number) {
        // The dialog is stored before its confirm callback can run, because that callback
        // dismisses it through mCallDialog and then requests the phone permission for the number.
        mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, number, new DialogCallBack() {
            @Override
            public void onCallBack() {
                mCallDialog.dismiss();
                requestPhonePerssion(number);
            }
        });
    }

    private void commit(){
        // Checks run in screen order and stop at the first failure, each showing its own toast.
        String name=mNameEt.getText().toString().trim();
        String cardNumber=mCardnumberEt.getText().toString().trim();
        String phone=mPhoneEt.getText().toString().trim();
        if(StringUtils.isNullWithTrim(name)){
            ToastUtils.showToast("请填写您的真实姓名",3000);return;
        }
        if(StringUtils.isNullWithTrim(cardNumber)){
            ToastUtils.showToast("请填写您的身份证号码",3000);return;
        }
        // Only the trimmed length is checked. For example, 17 characters is rejected, while 18 or
        // more passes without any check of the content.
        if(cardNumber.length()<18){
            ToastUtils.showToast("请填写正确的身份证号码",3000);return;
        }
        if(StringUtils.isNullWithTrim(phone)){
            ToastUtils.showToast("请填写您的联系方式",3000);return;
        }
        // A slot passes if it has either a fresh local pick or an existing server URL, so photos
        // already on the server need not be picked again.
        if(filemap.containsKey(1) || serverPath.containsKey(1) ){

        }else{
            ToastUtils.showToast("请上传您的行驶证蓝本照",3000);return;
        }

        if(filemap.containsKey(2) || serverPath.containsKey(2) ){

        }else{
            ToastUtils.showToast("请上传您的驾驶证黑本照",3000);return;
        }
        if(filemap.containsKey(3) || serverPath.containsKey(3) ){

        }else{
            ToastUtils.showToast("请上传您的人车合照",3000);return;
        }


        // The upload list keeps slot order 1, 2, 3 and holds only local picks; slots already in
        // serverPath are not uploaded again. Example: if only slot 2 was re-picked, the list has
        // one item, whose upload sets serverPath[2], and the request then sends slots 1 and 3
        // unchanged.
        List<ForumPublishContentImgsItem> imgitem=new ArrayList<>();
        if(filemap.containsKey(1))
        imgitem.add(filemap.get(1));
        if(filemap.containsKey(2))
        imgitem.add(filemap.get(2));
        if(filemap.containsKey(3))
        imgitem.add(filemap.get(3));
        // The progress dialog stays up across the whole upload chain and the request. Upload
        // failures and dispatchNetResponse close it.
        showProgressDialog();
        if(!filemap.isEmpty()){
            toUploadPic(imgitem,0);
        }else{
            commitApply(serverPath);
        }
    }


    /**
     * The request runs only from navigateNeedLogin's callback, which supplies the login bean. The
     * car number and brand come from the bean passed in from the previous step, and the three
     * picture URLs come from serverPath slots 1 to 3.
     */
    private void commitApply(Map<Integer,String> serverPath) {
        LoginActivity.navigateNeedLogin(this,new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                String name=mNameEt.getText().toString().trim();
                String cardNumber=mCardnumberEt.getText().toString().trim();
                String phone=mPhoneEt.getText().toString().trim();
                SharecarRequestHelper.shareCarDriverReq(ShareCarApplyDriverTwoActivity.this
                        ,loginBean.id
                        ,mShareCarDriverInfoBean.getCarno()
                        ,mShareCarDriverInfoBean.getBrand()
                        ,name,cardNumber,phone,serverPath.get(1),serverPath.get(2),serverPath.get(3));

            }
        });



    }


    /**
     * Holds the slot chosen by the last showPhotoPicture call. The camera and gallery results
     * arrive later and read it to know where the image goes.
     */
    int seltype;
    private static final int REQUEST_CODE_CAMERA = 1001;
    private void showPhotoPicture(int index,int type,String title) {
        seltype=index;
        // An open menu is closed before the field is replaced, so the older dialog is not left
        // showing with no reference to it.
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        bottomMenuDialog = new BottomMenuDialog.Builder(mContext).addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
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
        }).setShowExampleFlag(type).setTitle(title).create();
        bottomMenuDialog.show();
    }

    /**
     * Path of the file the camera is asked to write. It is kept in a field because the camera
     * writes to this path instead of returning it, and onActivityResult reads it back.
     */
    String cameraFile;
    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // If no directory could be allocated, the user gets a storage-space toast and the
                // camera is not started.
                File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (null != dir) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Naming by the millisecond timestamp puts each capture in a new file.
                    String name = System.currentTimeMillis() + ".png";
                    File file = new File(dir, name);
                    cameraFile = file.getPath();
                    Uri fileUri;
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        fileUri = FileProvider.getUriForFile(mContext,"com.melritra.zailuliang.provider", file);
                    }else{
                        fileUri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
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

    private void selectPhoto() {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // The dialog is opened with 1 as its argument, and only the first returned image
                // is used; it goes to the slot held in seltype.
                new SelLocalPhotosDialog(mContext, 1, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> result) {
                        if (null != result && !result.isEmpty()) {
                            resultForImages(result.get(0),seltype);
                        }
                    }
                }).show();
            }

            @Override
            public void permissFailure() {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled captures are ignored. cameraFile is null if camera()
        // never launched a capture.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            if (null == cameraFile) {
                return;
            }
            // The captured file is read through BitmapUtil with a 200 by 200 target size to
            // produce the LocalFile passed on.
            BitmapParam mBitmapParam = new BitmapParam();
            mBitmapParam.setDesHeight(200);
            mBitmapParam.setDesWidth(200);
            LocalImageHelper.LocalFile file = BitmapUtil.getCaremePhoto(cameraFile, mBitmapParam);
            resultForImages(file,seltype);
        }
    }

    /**
     * Builds an upload item for the picked image, shows its thumbnail in the slot's view and
     * records it in filemap under the slot, replacing any earlier pick.
     */
    private void resultForImages(LocalImageHelper.LocalFile file,int seltype)
    {
        if (null == file) {
            return;
        }
        ForumPublishContentImgsItem bean = new ForumPublishContentImgsItem();
        bean.setLocalPic(file.getOriginalUri());
        bean.setLocalthbPic(file.getThumbnailUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only decode reads width and height without loading pixels. Both go into the
        // item and into the generated file name.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getOriginalUri(), options);
        bean.setPw(options.outWidth);
        bean.setPh(options.outHeight);
        // With no logged-in user, the file name is built with "1001" as the id.
        String sysId =BaseApplication.getInstance().getLoginBean()!=null? BaseApplication.getInstance().getLoginBean().id:"1001";
        String name = Util.createFileName(0, sysId, FileType.getFileSuffix(file.getOriginalUri()), options.outWidth, options.outHeight);
        bean.setPic(name);
        name = Util.createThumbFileName(name);
        bean.setThbpic(name);
        // Any slot other than 1 or 2 shows its preview in the person-with-car photo view.
        if(seltype==1){
            BitmapManager.get().display(mDrivinglisence1Iv,bean.getLocalthbPic());
        }else if(seltype==2){
            BitmapManager.get().display(mDrivinglisence2Iv,bean.getLocalthbPic());
        }else {
            BitmapManager.get().display(mGphotoTv,bean.getLocalthbPic());
        }
        bean.setSelindex(seltype);
        filemap.put(seltype,bean);
    }

    BottomMenuDialog bottomMenuDialog;

    /**
     * Uploads lst[pos], and its success callback calls this again for pos+1, so uploads run one at
     * a time in list order; pos must be a valid index. The listener is set again on the shared
     * UploadPicUtil instance for each file.
     */
    private void toUploadPic(final List<ForumPublishContentImgsItem> lst,final int pos){
        final int selIndex=lst.get(pos).getSelindex();

        ForumPublishContentImgsItem bean = lst.get(pos);
        String path = bean.getLocalPic();
        UploadPicUtil uploadPic = UploadPicUtil.getInstance();
        uploadPic.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void initUpload(int fileSize) {

            }

            @Override
            public void onUploadProcess(int uploadSize) {


            }

            @Override
            public void onUploadSucced(String url) {
                // A URL counts as success only if it contains "upload". Any other reply, a failure
                // or an error ends the chain with a toast and closes the progress dialog, and no
                // request is sent.
                if (url.contains("upload")) {
                    serverPath.put(selIndex,url);
                    // The chain moves on only while a next item exists with a non-blank local
                    // path; otherwise it submits whatever serverPath holds.
                    if(pos+1<lst.size()&&!StringUtils.isNullWithTrim(lst.get(pos+1).getLocalPic()) ){
                        toUploadPic(lst,pos+1);
                    }else{
                        commitApply(serverPath);
                    }

                } else {
                    cancelProgressDialog();
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
                }
            }

            @Override
            public void onUploadFailed(int code) {
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());
            }

            @Override
            public void onUploadError(String respErr) {
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesFailure());

            }
        });
        Map<String, String> stringMap = new HashMap<>();
        // Extra form fields sent with the file, which goes under the part name "Filedata".
        stringMap.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        stringMap.put("fr", "driver_pic");
        stringMap.put("check", "nocheck");
        uploadPic.uploadFile(path, "Filedata", ConfigTypeUtils.getUploadServer(), stringMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener from the shared uploader stops an upload still in progress from
        // calling back into this destroyed screen.
        unBinder.unbind();
        UploadPicUtil.getInstance().setOnUploadProcessListener(null);
    }

}
