/*
 * Publishes a secret-garden post made of up to several cropped images, a tag and a caption of at
 * most 40 characters, either under the user's name or anonymously. Images come from the camera or
 * the gallery, pass through CropImgActivity and are placed into the draggable grid. Publishing
 * runs in two phases: GardenHelper.secretAdd first creates the post, and its response in
 * dispatchNetResponse starts pulishImgs. That method records a task and one upload row per image
 * in the local databases, then starts UploadImgService. The service's local broadcasts, matched
 * against curtaskId, drive the progress dialog and end in postSuccess or postFailure.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CropImgActivity;
import com.melritra.zailuliang.adapter.secretgarden.GardenPutSecretTagAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.GardenSecretTypeBgDB;
import com.melritra.zailuliang.data.database.ImgUploadDB;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.GardenHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.secretgarden.GardenPostEntity;
import com.melritra.zailuliang.data.secretgarden.GardenTypeBean;
import com.melritra.zailuliang.data.secretgarden.GardenTypeDBBean;
import com.melritra.zailuliang.enums.GardenBgType;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.FileUtils;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.SecretGardenTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dragsquareimage.DraggableSquareView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 秘密花园图片发表界面
 */
public class GardenPutPicsSecretActivity extends BaseTitleBarActivity {

    /**
     * Intent extra key read in initData; when its value is non-blank, initImgsView puts it into
     * the image grid as an image path.
     */
    public static final String PICK_TYPE = "PICK_TYPE";
    public static final String WHERE_COME_IN = "WHERE_COME_IN";
    /**
     * Background preview for the chosen tag; it starts with the default tag drawable and is
     * replaced by setSecretType.
     */
    @BindView(R.id.garden_put_secret_bg)
    ImageView putsecretBgIv;
    //发送按钮
    @BindView(R.id.garden_put_secrent_publish)
    TextView videoPublishBtn;
    @BindView(R.id.DraggableSquareView)
    DraggableSquareView dragSquare;
    @BindView(R.id.garden_put_secrent_publish_nm)
    TextView videoNMPublishBtn;
    @BindView(R.id.garden_put_secrent_tag_gv)
    GridView gardenPutSecrentTagGv;
    @BindView(R.id.garden_put_secrent_edit)
    EditText gardenPutSecrentEdit;
    @BindView(R.id.garden_put_secrent_num)
    TextView gardenPutNumTv;
    /**
     * Value of the PICK_TYPE extra, passed to fillItemImage in the same place where a cropped file
     * path normally goes.
     */
    private String mComeType;
    /**
     * Shared loader, used here only to download and store a tag's server background through
     * gardenSavePic.
     */
    private BitmapManager mImageLoader = BitmapManager.get();
    private Unbinder mUnbinder;
    /**
     * Caption limit, used both by the LengthFilter and by the "n/40" counter text.
     */
    private static final int LIMIT_DEFAULT_NUM = 40;
    @Override
    public void setRootView() {
        setContentView(R.layout.garden_activity_putsecret_pics_layout);
        // Views are bound here, so every @BindView field is null until setRootView has run;
        // onDestroy releases the binding through mUnbinder.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();

        // 接收上传任务状态和上传进度
        IntentFilter intentFilter = new IntentFilter();
        // Both actions come from UploadImgService: the first reports task-level status and the
        // second reports progress for each image. msgReceiver tells them apart.
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        // Registered on the local broadcast manager and unregistered in onDestroy, so upload
        // events reach the activity only while it exists.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);
        initParams();
        mComeType=getIntent().getStringExtra(PICK_TYPE);
        // The logged-in user supplies the user id for the post and the upload task; if it is null,
        // putSecret sends nothing.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }
    /**
     * The same square size is used for both dimensions of each image prepared in getImgItems.
     */
    private int gridItmeHeight;   //每个图片像素高度 (和广场大图的高度是一样的)
    private int gridItmeWidth;  //每个图片像素宽度
    private void initParams(){
        // Two thirds of a column when the screen width minus 22dp is split into three; for
        // example, a 1080-pixel screen where 22dp is 66 pixels gives (1080 - 66) / 3 * 2 = 676.
        gridItmeWidth=gridItmeHeight = (int)(((DensityUtils.getScreenW(mContext) - Util.dip2px(this, 22.0F)) / 3.0F)*2.0F);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initImgsView();
        initBtn();
        // Created before any publish click, because putSecret, getImgItems and the progress
        // receiver all read this list.
        imgItems = new ArrayList<ForumPublishContentImgsItem>();
        putsecretBgIv.setImageResource(R.drawable.garden_default_tag_bg);
        // Builds gardenTypeBeanList before the adapter is created, so the adapter gets the same
        // list object that a later network response fills in place.
        judgeGardenTypeList();
        tagAdapter = new GardenPutSecretTagAdapter(gardenPutSecrentTagGv, gardenTypeBeanList, BaseApplication.mScreenW);
        gardenPutSecrentTagGv.setAdapter(tagAdapter);
        gardenPutSecrentTagGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.setSelectPosition(position);
                // The adapter's selected position is also what putSecret later uses to choose the
                // tag id, so a click both highlights the tag and sets the background.
                setSecretType(position);
            }
        });

        gardenPutSecrentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LIMIT_DEFAULT_NUM)});
        //显示已输入字数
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
                length = s.length();
                gardenPutNumTv.setText(length + "/" + LIMIT_DEFAULT_NUM);
                // Moves the cursor to the end after each change, so the counter and caret stay
                // consistent when the filter trims input.
                gardenPutSecrentEdit.setSelection(gardenPutSecrentEdit.getText().length());
            }

        };
        gardenPutSecrentEdit.addTextChangedListener(mTextWatcher);
    }
    
    /**
     * Styles the two publish buttons as rounded rectangles with a 5dp radius; the anonymous button
     * uses the light-green colour and the named button uses the order-price colour.
     */
    private void initBtn(){
    	 //设置不同的颜色
        int lightGreen = getResources().getColor(R.color.highlight_color_lightgreen);
        int orderPrice = getResources().getColor(R.color.order_price);
        
       
        //统一设置圆角半径
        float cornerRadius = DensityUtils.dip2px(mContext, 5);
        //匿名发布按钮背景效果
        GradientDrawable mNMWhatsDrawable = GradientDrawableUtils.getRectangleShapDrawable(
                lightGreen,1,lightGreen,0x00,0,  cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        //发布按钮背景效果
        GradientDrawable mWhatsOrderDrawable = GradientDrawableUtils.getRectangleShapDrawable(
                orderPrice, 1, orderPrice, 0x00, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        //为按钮设置背景
        videoNMPublishBtn.setBackground(mNMWhatsDrawable);
        videoPublishBtn.setBackground(mWhatsOrderDrawable);
    }
    private void initImgsView(){
        // The grid decides which slot is being filled and whether it replaces an image; both flags
        // are kept in fields so that onActivityResult can pass them back after the camera or
        // gallery returns.
        dragSquare.setListener(new DraggableSquareView.Listener() {

            @Override
            public void pickImage(int imageStatus, boolean isModify) {
                mImageStatus = imageStatus;
                mIsModify = isModify;
                selectPic();

            }

            @Override
            public void takePhoto(int imageStatus, boolean isModify) {
                mImageStatus = imageStatus;
                mIsModify = isModify;
                takePhotoone();
            }
        });

        // If the activity was opened with a PICK_TYPE value, that value goes into the grid
        // straight away, using the current mImageStatus and mIsModify.
        if (!StringUtils.isNullWithTrim(mComeType)) {
            dragSquare.fillItemImage(mImageStatus, mComeType, mIsModify);
        }
    }
    private void takePhotoone() {
        cameraPermiss(new PermissCallBack() {
		@Override
		public void permissSuccess() {
            // The photo is written into the directory returned by the allocator; a null directory
            // means no storage could be allocated, and the user gets the storage-full toast
            // instead of the camera.
            File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);
            if (dir != null) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 设置图片路径
                File fileFolder = dir;
                String fileName = System.currentTimeMillis() + ".png";

                File file = new File(fileFolder, fileName);
                // The target path is stored before the camera starts, because the camera result
                // carries no path and the CAMERA case in onActivityResult reads this field.
                cameraFile = file.getPath();
                Uri imageUri = null;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //大于android7.0处理
                    imageUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                }else{
                    imageUri = Uri.fromFile(file);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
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

    private void selectPic() {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                    // Opens the system gallery only after storage permission is granted; a refusal
                    // does nothing here.
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickIntent, REQUEST_PICK);
            }
            @Override
            public void permissFailure() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a slot is filled only when the camera or
        // gallery has finished and the crop has returned a path.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Camera and gallery both lead to CropImgActivity with the source path; the
                // cropped file returns through REQUEST_IMG_CROP and is the only path that reaches
                // the grid.
                case CAMERA:
                    if (!StringUtils.isNullWithTrim(cameraFile)) {
                        Intent cropImgIntent = new Intent(this, CropImgActivity.class);
                        cropImgIntent.putExtra("IMG_FILEPATH", cameraFile);
                        startActivityForResult(cropImgIntent, REQUEST_IMG_CROP);
                    } else {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesPathError());
                    }
                    break;
                case REQUEST_PICK:
                    Uri originalUri = data.getData();        //获得图片的uri
                    //得到图片的真实路径
                    String fileName = null;
                    String camerFilepath = null;
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Turns the picked content URI into a file path through the DATA column; if
                    // there is no cursor, no first row or an empty value, the user gets the
                    // picture-failure toast.
                    Cursor cursor = getContentResolver().query(originalUri, proj,  null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        camerFilepath = cursor.getString(column_index);
                    }
                    // The cursor is closed on every path where it was opened, including when it
                    // returned no rows.
                    if (cursor != null) {
                        cursor.close();
                    }
                    fileName = camerFilepath;
                    if (!StringUtils.isNullWithTrim(fileName)) {
                        Intent cropImgIntent = new Intent(this, CropImgActivity.class);
                        cropImgIntent.putExtra("IMG_FILEPATH", fileName);
                        startActivityForResult(cropImgIntent, REQUEST_IMG_CROP);
                    } else {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.getPictureFailure());
                    }
                    break;
                case REQUEST_IMG_CROP:
                    String cropFile = data.getStringExtra("RESULT_DATA_FILEPATH");

                    if (cropFile != null) {
                        // The cropped image goes into the slot and mode that the grid listener
                        // recorded when the pick started.
                        dragSquare.fillItemImage(mImageStatus, cropFile, mIsModify);

                    } else {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.uploadFilesPathError());
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 根据选中的标签设置背景图
     * @param type 标签位置
     */
    private void setSecretType(int type) {
    	// Chooses the preview in order: the bundled drawable when the tag has no server picture,
    	// then a locally cached file, then the tag's drawable or the default background.
    	GardenTypeBean gbean=gardenTypeBeanList.get(type);
    	//本地化 判断文件夹路径与文件夹中是否有文件
    	if(StringUtils.isNullWithTrim(gbean.pic)){
    		 Bitmap typeBitmap=BitmapUtils.readBitmap(mContext, gardenTypeBeanList.get(type).drawableId);
    		 putsecretBgIv.setImageBitmap(typeBitmap);
    	}else{
    		String servicePic=FileUtils.gardenTypeResPath(gbean.pic);
    		// The database row links a tag id to the local file of its downloaded background;
    		// without a row, nothing has been cached yet.
    		GardenTypeDBBean beantype=GardenSecretTypeBgDB.getInstance(mContext).queryObjByTypeId(gbean.id);
    		if(beantype!=null){
    			boolean isExist=FileUtils.gardenTypeResFolderExist(beantype.getTypePic());
    			if(isExist){
    				Bitmap bitmap= BitmapUtils.getLoacalBitmap(beantype.getTypePic());
            		if(bitmap!=null){
            			putsecretBgIv.setImageBitmap(bitmap);
            		}
    			}else{
    				if(gardenTypeBeanList.get(type).drawableId>0){
    					Bitmap typeBitmap=BitmapUtils.readBitmap(mContext, gardenTypeBeanList.get(type).drawableId);
   		    		 	putsecretBgIv.setImageBitmap(typeBitmap);
    				}else{
    					Bitmap typeBitmap=BitmapUtils.readBitmap(mContext, R.drawable.garden_default_tag_bg);
      		    		putsecretBgIv.setImageBitmap(typeBitmap);
    				}
    			}
    			//路径有更新或本地文件不存在时重新保存
    			if(!beantype.getTypePic().equals(servicePic)||!isExist){
    				mImageLoader.gardenSavePic(mContext, gbean.pic, gbean.id);
    			}
    		}else{
    			 if(gardenTypeBeanList.get(type).drawableId>0){
 					Bitmap typeBitmap=BitmapUtils.readBitmap(mContext, gardenTypeBeanList.get(type).drawableId);
		    		 putsecretBgIv.setImageBitmap(typeBitmap);
 				}else{
 					Bitmap typeBitmap=BitmapUtils.readBitmap(mContext, R.drawable.garden_default_tag_bg);
   		    		putsecretBgIv.setImageBitmap(typeBitmap);
 				}
    			 // With no cached row, a fallback is shown at once and the server picture is
    			 // downloaded for next time.
    			 mImageLoader.gardenSavePic(mContext, gbean.pic, gbean.id);
    		}
    		
    	}
    }

    private void initTitleBar() {
        setTitle(getResources().getString(R.string.garden_putsecret_putsecret_title));
    }
    /**
     * 秘密标记集合
     */
    private List<GardenTypeBean> gardenTypeBeanList;
    /**
     * 标记适配器
     */
    private GardenPutSecretTagAdapter tagAdapter;
    /**
     * Uses the tag list cached in BaseApplication if it has entries; otherwise the list stays
     * empty and is filled later by the 70147 response in dispatchNetResponse.
     */
    private void judgeGardenTypeList() {
        gardenTypeBeanList = new ArrayList<GardenTypeBean>();
        List<GardenTypeBean> gardenList =  BaseApplication.getInstance().getGardenTypeList();
        if (gardenList != null && gardenList.size() > 0) {
            for (int i = 0; i < gardenList.size(); i++) {
                GardenTypeBean bean = gardenList.get(i);
                // In this branch only tags without a server picture get a drawableId; the network
                // branch sets it for every tag that GardenBgType recognises.
                if(StringUtils.isNullWithTrim(bean.pic)){
                    GardenBgType gardenBg = GardenBgType.getType(bean.id);
                    if(gardenBg!=null){
                        bean.drawableId = gardenBg.findByRes();
                    }
                }
                gardenTypeBeanList.add(bean);
            }
        } else {
            getSecretType();
        }
    }

    private TextWatcher mTextWatcher;
    /**
     * Id of the post whose images are uploading; it is set in pulishImgs and used by msgReceiver
     * to ignore broadcasts for other tasks.
     */
    private String curtaskId;
    private int mImageStatus;
    private boolean mIsModify;
    @Override
    @OnClick({R.id.garden_put_secrent_publish, R.id.garden_put_secrent_publish_nm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garden_put_secrent_publish:
               // The argument is the anonymity flag passed on to secretAdd: 0 for the named
               // publish button and 1 for the anonymous one.
               putSecret(0);
                break;
            case R.id.garden_put_secrent_publish_nm:
                putSecret(1);
                break;
            default:
                break;
        }
    }
    private void putSecret(int isanon) {
        String content = gardenPutSecrentEdit.getText().toString().trim();
        // A negative adapter position means no tag has been selected yet, so the post is refused
        // before any image work is done.
        if(tagAdapter.getAdapterPosition()<0){
        	ToastUtils.showShortToast(mActivity, "请选择要发表的秘密标签!");
        	return;
        }
        // Rebuilds imgItems from the grid on every attempt, so each tap uses the current images
        // and their order.
        getImgItems();
        if(imgItems==null||imgItems.isEmpty()){
            ToastUtils.showShortToast(mActivity, "请选择您想要发布的图片哦!");
            return;
        }
        if (mLoginBean != null) {
        	List<String> spics=new ArrayList<String>();
        	for(int i=0;i<imgItems.size();i++){
            	ForumPublishContentImgsItem imgitem=imgItems.get(i);
            	// The server URLs are the configured image host plus the file names that
            	// resultForImages created, so the post points to files before they are uploaded.
            	spics.add(ConfigTypeUtils.appSecretImagSeverUrl()+imgItems.get(i).getPic());
            }
            // The progress dialog opens before the request and stays open through the upload; it
            // closes in postSuccess, postFailure or the error branches of dispatchNetResponse.
            showCustomProcessDialog();
        	GardenHelper.secretAdd(this, mLoginBean.id, gardenTypeBeanList.get(tagAdapter.getAdapterPosition()).id+"", content, spics, null, isanon, 2);
        }
    }
    /**
     * 获取所有本地图片文件路径
     */
    private void getImgItems(){
         // Clearing first keeps earlier attempts from adding duplicate entries.
         imgItems.clear();
         SparseArray<String> images = dragSquare.getImageUrls();
         String myImage = null;

         // Looks up slots by key from 0 to size - 1; a key with no image returns null and is
         // skipped.
         for (int i = 0; i < images.size(); i++) {
             myImage = images.get(i);

             if (myImage != null) {
                 BitmapParam bmpparam = new BitmapParam();
                 bmpparam.setDesHeight(gridItmeWidth);
                 bmpparam.setDesWidth(gridItmeHeight);
                 // Prepares each path at the square grid size; a null result is dropped in
                 // resultForImages and does not become an upload.
                 LocalImageHelper.LocalFile imageitem = BitmapUtil.getCaremePhoto(images.get(i), bmpparam);
                 resultForImages(imageitem);
             }
         }
     }

     private void resultForImages(LocalImageHelper.LocalFile imageItem) {
         if (imageItem == null) {
             return;
         }
         ForumPublishContentImgsItem vi = new ForumPublishContentImgsItem();
         vi.setColorvalue(ForumUtils.getPostDefaultTxtColor());
         vi.setDescTxtColor(Color.parseColor("#"+ForumUtils.getPostDefaultTxtColor()));
         vi.setLocalPic(imageItem.getOriginalUri());
         vi.setLocalthbPic(imageItem.getThumbnailUri()); //路径不一样 但是大小是固定的

         // 图片的真实宽高
         BitmapFactory.Options options = new BitmapFactory.Options();
         // Decoding bounds only reads the width and height from the file header without loading
         // pixels; if the decode fails, both values are -1.
         options.inJustDecodeBounds = true;

         BitmapFactory.decodeFile(imageItem.getOriginalUri(), options);
         vi.setPw(options.outWidth);
         vi.setPh(options.outHeight);
         // The server file name is built from the original file's suffix and pixel size, and the
         // thumbnail name is derived from it.
         String serverPic = Util.createSecretFileName(FileType.getFileSuffix(imageItem.getOriginalUri()), options.outWidth, options.outHeight);
         vi.setPic(serverPic);
         vi.setThbpic(Util.createThumbFileName(serverPic));
         imgItems.add(vi);
     }
    private List<ForumPublishContentImgsItem> imgItems;

    private void pulishImgs(String taskid) {
    	// Only the 70145 success branch calls this, with the id of the post the server created;
    	// that id becomes the task id for every upload row.
    	if (imgItems.size() >=1 ) {
            processDiaolog.setProcessVisible();
            curtaskId = taskid;
            TaskInfoEntity task = new TaskInfoEntity();
            task.setStarttime(System.currentTimeMillis());
            task.setTaskId(taskid);
            task.setTaskInfo(gardenPutSecrentEdit.getText().toString().trim());
            task.setTasktype(TaskType.GARDEN.findById());
            task.setStarttime(System.currentTimeMillis());
            task.setUserId(mLoginBean.id);
            task.setTaskStatus(0);
            // The task and upload rows are saved before the service starts, so the service and a
            // later retry can find them by this task id.
            TaskInfoDB.getInstance(this).save(task);
            for(ForumPublishContentImgsItem ai : imgItems) {
                // Items with a blank local path are left out of the upload rows but still count in
                // imgItems.
                if (!StringUtils.isNullWithTrim(ai.getLocalPic())) {
                    UploadImgEntity uploadimg = new UploadImgEntity();
                    uploadimg.setLocalPic(ai.getLocalPic());
                    uploadimg.setLocalThumbPic(ai.getLocalthbPic());
                    uploadimg.setServerPicUrl(ai.getPic());
                    uploadimg.setServerThumbPicUrl(ai.getThbpic());
                    uploadimg.setPh(ai.getPh());
                    uploadimg.setPw(ai.getPw());
                    uploadimg.setTime(System.currentTimeMillis());
                    uploadimg.setRecordeId(taskid);
                    uploadimg.setUploadStatus(0);
                    uploadimg.setRecordeType(TaskType.GARDEN.findById());
                    ImgUploadDB.getInstance(this).save(uploadimg);
                }
            }
            goupload(task);

        }

    }
    private Dialog postdialog = null;
    /**
     * Closes the progress dialog before showing the retry prompt, so the two are never on screen
     * together.
     */
    private void postFailure(final UploadItem item) {

        dismissCustomProcessDialog();
        // 提示发表失败， 是否继续未发出成功的项
        showPostFailureDialog(item);
    }

    private void showPostFailureDialog(final UploadItem item) {

        //展示之前查看对话框是否展示
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {

            @Override
            public void onCallBack() {
                // Retry only works while the network is available; otherwise the tap leaves the
                // dialog open. A retry reloads the saved task and hands it to the service again.
                if (isNetwork()) {
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    // The task is looked up by the id, user and type from the failure broadcast,
                    // which matches the row that pulishImgs saved.
                    TaskInfoEntity entity = TaskInfoDB.getInstance(GardenPutPicsSecretActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());

                    goupload(entity);

                }
            }
        }, new DialogCallBack() {

            @Override
            public void onCallBack() {
                postdialog.dismiss();
                // Choosing not to retry closes the screen; the saved task and upload rows are left
                // in place.
                finish();

            }
        });
        postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the back key, so the dialog can only be closed with its two buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    private void postSuccess() {
        dismissCustomProcessDialog();
        ToastUtils.showShortToast(mActivity, SecretGardenTipStringUtils.releaseSucced());
        // Sets the result before finishing, so a caller that started this screen for a result
        // receives 2011.
        setResult(2011);
        IntentUtils.showActivity(mContext, GardenIndexActivity.class);
        finish();
        overridePendingTransition(R.anim.garden_hold,R.anim.garden_hold);
    }

    private PostProcessDialog processDiaolog;
    /**
     * 展示自定义对话框
     */
    private void showCustomProcessDialog() {

        // A new dialog is created on every call and replaces the field, so later progress updates
        // and dismissals go to the latest one.
        processDiaolog = new PostProcessDialog(this);
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {

            }
        });
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    /**
     * 消失自定义对话框
     */
    private void dismissCustomProcessDialog() {

        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    /**
     * 处理上传任务
     */
    private void goupload(TaskInfoEntity task) {
        Intent intent = new Intent(this, UploadImgService.class);
        // The whole task entity is passed to UploadImgService under this key; the service reports
        // back through the two broadcast actions registered in initData.
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", task);
        startService(intent);
    }

    /**
     * 获取标签图的
     */
    public void getSecretType() {
        // Requests the tag list; the reply comes back as type 70147 in dispatchNetResponse.
        GardenHelper.secretType(this);
    }



    @Override
    protected void dispatchNetResponse(String tag, int type, String responseInfo, Object reqData) {

        super.dispatchNetResponse(tag, type, responseInfo, reqData);
        switch (type) {
            // Reply to secretAdd: tag "500" carries the created post, "-1" means there was no
            // network, and any other tag is turned into a failure message from reqData.
            case 70145:
                if (tag.equalsIgnoreCase("500")) {
                	GardenPostEntity gentity = (GardenPostEntity) reqData;
                    if(gentity!=null){
                    	//上传代码
                    	 if (imgItems.size() >= 1 ) {
                			 pulishImgs(gentity.getId());
                         }else{
                             postSuccess();
                         }
                    } else {
                    	dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardErrorTip());
                    }

                } else if (tag.equalsIgnoreCase("-1")) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());

                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mContext, SecretGardenTipStringUtils.releaseFailure(), reqData);

                }
                break;
            case 70147:
                if (tag.equalsIgnoreCase("500")) {
                    if (reqData != null && (reqData instanceof List<?>)) {
                        // Appends to the same list the adapter holds, then caches the list in
                        // BaseApplication so the next visit can skip this request.
                        List<GardenTypeBean> gardenList =(List<GardenTypeBean>) reqData;
                        if (gardenList != null && gardenList.size() > 0) {
                            for (int i = 0; i < gardenList.size(); i++) {
                                GardenTypeBean bean = gardenList.get(i);
                                GardenBgType gardenBg = GardenBgType.getType(bean.id);
                                if(gardenBg!=null){
                                    bean.drawableId = gardenBg.findByRes();
                                }
                                gardenTypeBeanList.add(bean);
                            }
                            BaseApplication.getInstance().setGardenTypeList(gardenList);
                            tagAdapter.notifyDataSetChanged();

                        }

                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    private LoginBean mLoginBean;
    public static final int MAXIMGSIZE = 6;
    public static final int CAMERA = 100;
    public static final int REQUEST_IMG_CROP = 101; // 图片裁剪标记
    public static final int REQUEST_PICK = 102; // 从系统选择图片
    private String cameraFile;
    /**
     * Receives events for a single upload task: the task-level action finishes the screen or
     * offers a retry, and the image-level action updates the progress dialog.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem dataparam = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Ignores broadcasts until pulishImgs has set curtaskId, and any broadcast for
                // another task or another task type.
                if (curtaskId != null && curtaskId.equals(dataparam.getTaskId()) && TaskType.GARDEN.findById() == dataparam.getType()) {

                    // On the task action, status 2 means every upload finished and status 3 means
                    // the task failed; other statuses change nothing.
                    if (dataparam.getStatus() == 2) {

                        postSuccess();
                    } else if (dataparam.getStatus() == 3) {
                        postFailure(dataparam);
                    }
                }

            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) { // 用于获取上传进度
                UploadItem dataparam = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(dataparam.getTaskId()) && TaskType.GARDEN.findById() == dataparam.getType()) {

                    if (dataparam.getStatus() == 1) {
                        // Worked numbers: with 3 images (fewer than MAXIMGSIZE), cursize is 3, so
                        // a leftcount of 1 shows "正在上传图片2/3". With 6 images whose last one
                        // has a local path, cursize stays 6.
                        int i = dataparam.getLeftcount();
                        int totalsize;
                        int cursize;
                        // Below MAXIMGSIZE the count is simply the number of items; at exactly six
                        // items with a blank last local path, the count drops to 5, so a leftcount
                        // of 2 shows "正在上传图片3/5".
                        if (imgItems.size() < MAXIMGSIZE) {
                            totalsize = imgItems.size();
                            cursize = totalsize;
                        } else {
                            cursize = imgItems.size();
                            if (imgItems.size() == MAXIMGSIZE
                                    && StringUtils.isNullWithTrim(imgItems.get(imgItems.size() - 1).getLocalPic())) {
                                totalsize = imgItems.size();
                                cursize = totalsize - 1;
                            }
                        }
                        // The progress value is passed through from the service unchanged; the
                        // text shows how many images have finished out of cursize.
                        processDiaolog.setProcess(dataparam.getProcess());
                        processDiaolog.setProcessTxt("正在上传图片" + (cursize - i) + "/" + cursize);
                        OLog.d("test", "上传图片process=" + dataparam.getProcess());

                    } else {
                        OLog.d("test", "图片上传成功了" + dataparam.getStatus() + "&" + dataparam.getTasksubId());
                    }

                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here, paired with registration in initData, stops broadcasts from reaching
        // an activity that has been destroyed.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        gardenPutSecrentEdit.removeTextChangedListener(mTextWatcher);
        mUnbinder.unbind();
    }

}
