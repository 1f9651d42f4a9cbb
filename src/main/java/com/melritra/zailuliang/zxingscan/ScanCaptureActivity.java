/*
 * Runs a camera barcode scanner and routes each decoded text to a matching in-app screen. Once the
 * preview surface exists, initCamera opens the camera through CameraManager and creates a
 * CaptureActivityHandler, which calls back into handleDecode. A gallery image can also be decoded
 * and fed into the same handleDecode path. handleDecode beeps and vibrates, then sends the text to
 * the server for mapping. The reply arrives in dispatchNetResponse, which either jumps to the
 * mapped target or falls back to setUrl, a local parser that picks a detail screen or opens the
 * text as a web page.
 */
package com.melritra.zailuliang.zxingscan;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.laddergroup.LadderGroupProdDetailsActivity;
import com.melritra.zailuliang.activity.yellowpage.YellowPageDetailActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.PublicMappingEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ScanUtils;
import com.melritra.zailuliang.utils.ShareUrlUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.zxingscan.camera.CameraManager;
import com.melritra.zailuliang.zxingscan.decoding.CaptureActivityHandler;
import com.melritra.zailuliang.zxingscan.decoding.InactivityTimer;
import com.melritra.zailuliang.zxingscan.view.ViewfinderView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 扫码
 */
public class ScanCaptureActivity extends BaseActivity implements
		SurfaceHolder.Callback, View.OnClickListener {

	private SurfaceView surfaceView; // 相机视图
	private SurfaceHolder surfaceHolder;
	private ViewfinderView viewfinderView;
	/**
	 * Set true in surfaceCreated and false in surfaceDestroyed; onResume reads it to open the
	 * camera at once or wait for surfaceCreated.
	 */
	private boolean hasSurface;
	/**
	 * Reset to null on every resume and passed as-is to CaptureActivityHandler together with
	 * characterSet.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	/**
	 * Created in initCamera only while null, and quit and nulled in onPause, so each resume gets a
	 * fresh decoding handler.
	 */
	private CaptureActivityHandler handler;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on every resume from the ringer mode.
	 */
	private boolean playBeep;
	/**
	 * Applied to both the left and right channel of the beep player.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	private boolean vibrate;
	/**
	 * Vibration length in milliseconds, passed to Vibrator.vibrate.
	 */
	private static final long VIBRATE_DURATION = 200L;

	private ImageView leftIv, lightIv, pictureIv, documentIv;

	private TextView scanLoadingTv;

	/**
	 * Tracks the torch toggle; it is reset to false on pause and before the photo picker opens.
	 */
	private boolean isFlashLight = false;

	/**
	 * Cached from CameraManager after openDriver succeeds; releaseCamre releases and clears it.
	 */
	private Camera camera;

	private View statusBarView;

	@Override
	public void setRootView() {
		ZXingLibrary.initDisplayOpinion(this);
		setContentView(R.layout.scancapture_activity_layout);
		cameraPermiss(new PermissCallBack() {
			@Override
			public void permissSuccess() {
				try {
					CameraManager.init(ScanCaptureActivity.this);
				} catch (Exception e) {
					finish();
				}

			}

			@Override
			public void permissFailure() {
				ODialog.showOneDialog(mContext, "", "我知道了",
						TipStringUtils.cameraPermissionNoOpen(), new DialogCallBack() {
							@Override
							public void onCallBack() {
								finish();
							}
						});
			}
		});
	}

	@Override
	public void initWidget() {
		super.initWidget();
		super.initStatusBar();
		// Must be false before the first onResume so that the surface callback is registered.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		initView();
	}

	private void initView() {
		statusBarView = findViewById(R.id.public_title_bar_layout_status);
		// When the skin draws under the status bar, the spacer view is sized to the status bar
		// height; otherwise it is hidden.
		if(SkinUtils.getInstance().isSetStatusBar()) {
			statusBarView.setVisibility(View.VISIBLE);
			statusBarView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
			changStatusIconCollor(false);
		} else {
			statusBarView.setVisibility(View.GONE);
		}
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		surfaceHolder = surfaceView.getHolder();
		leftIv = (ImageView) findViewById(R.id.iv_left);
		lightIv = (ImageView) findViewById(R.id.iv_flashlight);
		pictureIv = (ImageView) findViewById(R.id.iv_picture);
		documentIv = (ImageView) findViewById(R.id.iv_reight);

		scanLoadingTv = (TextView) findViewById(R.id.scan_tv);

		leftIv.setOnClickListener(this);
		lightIv.setOnClickListener(this);
		pictureIv.setOnClickListener(this);
		documentIv.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		// If the surface survived a pause, the camera is reopened now; otherwise surfaceCreated
		// opens it once the callback fires.
		super.onResume();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Push buffers are the surface type the legacy camera preview needs on old Android
			// versions; newer versions ignore the call.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// A silent or vibrate ringer mode turns the beep off, while vibration is always enabled
		// again.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The decoding handler is stopped synchronously before the driver closes, so no frame is
		// decoded against a closed camera.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		isFlashLight = false;
		// Any exception while closing the driver is swallowed, so the pause still completes.
		try {
			CameraManager.get().closeDriver();
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// Both IOException and the RuntimeException that the legacy camera can throw when it fails
		// to open are handled the same way: release the cached camera, explain that camera access
		// failed, and finish once the user confirms.
		try {
			CameraManager.get().openDriver(surfaceHolder);
			camera = CameraManager.get().getCamera();
		} catch (IOException ioe) {
			releaseCamre();
			ODialog.showOneDialog(mContext, "", "我知道了",
					TipStringUtils.cameraPermissionNoOpen(), new DialogCallBack() {
						@Override
						public void onCallBack() {
							finish();
						}
					});
			// Returns before the handler is created, so decoding never starts without an open
			// camera.
			return;
		} catch (RuntimeException e) {
			releaseCamre();
			ODialog.showOneDialog(mContext, "", "我知道了",
					TipStringUtils.cameraPermissionNoOpen(), new DialogCallBack() {
						@Override
						public void onCallBack() {
							finish();
						}
					});
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet, viewfinderView);
		}
	}

	private void releaseCamre() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	public void handleDecode(final Result obj, Bitmap barcode) {
		// Called with a camera result, or from the photo path with a possibly null result and a
		// null bitmap; scanResult handles the null case.
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		showScanTv(false);
		scanResult(obj);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard makes the camera open only once per surface lifetime.
		if (!hasSurface) {
			hasSurface = true;
			requestCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
		if (camera != null) {
			// Preview callbacks are detached from their handlers before release, so no messages
			// arrive after the surface is gone. Only the continuous preview callback is cleared by
			// hand, because a one-shot callback clears itself after one frame.
			if (camera != null && CameraManager.get().isPreviewing()) {
				if (!CameraManager.get().isUseOneShotPreviewCallback()) {
					camera.setPreviewCallback(null);
				}
				camera.stopPreview();
				CameraManager.get().getPreviewCallback().setHandler(null, 0);
				CameraManager.get().getAutoFocusCallback().setHandler(null, 0);
				CameraManager.get().setPreviewing(false);
			}
		}
		releaseCamre();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void requestCamera(SurfaceHolder surfaceHolder) {
		initCamera(surfaceHolder);
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	private void initBeepSound() {
		// The player is built only once per activity; a later resume reuses it.
		if (playBeep && mediaPlayer == null) {
		    setVolumeControlStream(AudioManager.STREAM_MUSIC);
		    mediaPlayer = new MediaPlayer();
		    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		    mediaPlayer.setOnCompletionListener(beepListener);

		    AssetFileDescriptor file = getResources().openRawResourceFd(
		        R.raw.beep);
		    try {
		        mediaPlayer.setDataSource(file.getFileDescriptor(),
		            file.getStartOffset(), file.getLength());
		        // The descriptor can be closed once setDataSource has taken its offset and length.
		        file.close();
		        mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
		        mediaPlayer.prepare();
		    } catch (IOException e) {
		        // On a load failure the player is dropped, so playBeepSoundAndVibrate skips the
		        // sound and still vibrates.
		        mediaPlayer.release();
		        mediaPlayer = null;
		    }
		}
	}

	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
		    mediaPlayer.start();
		}
		if (vibrate) {
		    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		    vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * Rewinds after each beep so that the next start plays from the beginning.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
		    mediaPlayer.seekTo(0);
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.iv_flashlight:
			isFlashLight = !isFlashLight;
			CodeUtils.isLightEnable(isFlashLight);
			break;
		case R.id.iv_picture:
			// Reading a gallery image needs storage permission; if it is refused, nothing happens.
			sdcardPermiss(new PermissCallBack() {
				@Override
				public void permissSuccess() {
					SelLocalPhotosDialog dialog = new SelLocalPhotosDialog(
							mContext, 1, new SelLocalPhotosDialog.SelPhotosCallBack() {
						@Override
						public void onGetSuccess(List<LocalImageHelper.LocalFile> fileLit) {
							// Only the first selected file is decoded, and an empty selection
							// leaves the scanner running.
							if(fileLit != null && !fileLit.isEmpty()) {
								selLocalFile = fileLit.get(0);
								showScanTv(true);
								// Decoding is posted to the capture handler's looper. If loading
								// the image throws, the bitmap stays null and is still passed to
								// analyzeBitmap.
								getHandler().post(new Runnable() {
									@Override
									public void run() {
										Bitmap bitmap = null;
										try {
											bitmap = BitmapUtils.revitionImageSize(selLocalFile.getOriginalUri());
										} catch (IOException e) {
											OLog.e(e.toString());
										}
										Result result = CodeUtils.analyzeBitmap(bitmap);
										handleDecode(result, null);
									}
								});
							}
						}
					});
					// The torch is switched off before the picker covers the preview.
					isFlashLight = false; // 关闭手电筒
					CodeUtils.isLightEnable(false);
					dialog.show();
					// 打开手机中的图片
				}

				@Override
				public void permissFailure() {
				}
			});
			break;
		case R.id.iv_reight:
			Bundle bundle = new Bundle();
			// Opens the scan help page in the web view with sharing turned off.
			bundle.putString("uri_key", WebSiteUtils.getQrcodeHelpSite());
			bundle.putString("name", "扫描帮助文档");
			bundle.putBoolean("shareflag", false);
			showActivity(this, WebViewActivity.class, bundle);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Kept so that a server answer of "501" can fall back to parsing the same text locally.
	 */
	private String mResultString;
	
	private void scanResult(Result result) {
		// A null result only shows a toast and keeps the screen open, while an empty text also
		// finishes it.
		if(result == null) {
			ToastUtils.showShortToast(mContext, TipStringUtils.scanQRcodeError());
			return;
		}
		mResultString = result.getText();
		if(mResultString.isEmpty()) {
			ToastUtils.showShortToast(mContext, TipStringUtils.scanQRcodeError());
			finish();
		} else {
			getUrl2Mapping(mResultString);
		}
	}
	
	private LocalImageHelper.LocalFile selLocalFile;
	
	private void setUrl(String text) {
		// Text that is empty or not a URL ends the scan with an error toast.
		if(text.isEmpty() || !ScanUtils.isURL(text)) {
			ToastUtils.showShortToast(mContext, TipStringUtils.scanQRcodeError());
			finish();
			return;
		}
		if(ShareUrlUtils.matcherUrl(text)) {
			String[] params = text.split("\\?|&");
			Map<String, String> mParams = new HashMap<String, String>();
			if (params.length > 1) {
				for (int i = 1; i < params.length; i++) {
					String[] strings = params[i].split("=");
					if(strings.length > 1) // 防止只是一个参数的情况下数据越界
						mParams.put(strings[0], strings[1]);
				}
			}
			String appId = null, scanId = null;
			if (mParams.containsKey("accid")) {
				appId = mParams.get("accid");
			}
			if (mParams.containsKey("id")) {
				scanId = mParams.get("id");
			}
			// Routing happens only when both parameters are present and accid equals this app's
			// id. The part before the query is then matched against the site prefixes in order,
			// and the first match wins.
			if (!StringUtils.isNullWithTrim(appId) && !StringUtils.isNullWithTrim(scanId)) { // id
				// 不为空
				if (AppConfig.PUBLIC_APPID.equals(appId)) { // 如果是本应用的appid
					if (params.length > 0
							&& params[0]
									.contains(WebSiteUtils.getScanProductSite())) {// 商品详情
						ProductDetailsActivity.laucnher(this, scanId);
						finish();
						return;
					} else if (params.length > 0
							&& params[0]
							.contains(WebSiteUtils.getScanShopSite())) { // 商铺详情
						EbussinessCommonFragmentActivity.launcher(mContext, 1001, scanId);
						finish();
						return;
					} else if (params.length > 0 && params[0].contains(WebSiteUtils.getScanOutShopSite())) { // 外卖下的商铺详情
						// The screen is not finished here; the takeaway response in
						// dispatchNetResponse closes it.
						scanTakeawayOrSuperMarketThread(scanId);
						return;
					} else if (params.length > 0 && params[0].contains(WebSiteUtils.getScanLadderProductSite())) { // 阶梯团商品详情
						LadderGroupProdDetailsActivity.laucnher(mContext, scanId);
						finish();
						return;
					} else if(params.length > 0  && params[0].contains(WebSiteUtils.getScanYellowPageSite())) { // 黄页
						Intent intent = new Intent(mContext, YellowPageDetailActivity.class);
						intent.putExtra("shop_id", scanId);
						mActivity.startActivity(intent);
						finish();
						return;
					}
				}
			} 
		}
		// Any URL that is not routed above, including one from another app, opens through the web
		// mapping.
		startCapureAct(text);
	}
	
	private void startCapureAct(String url) {
		String htmlTag = "";
		// Passed an empty tag and mode 1 to the mapping helper, then this screen closes.
		MappingUtils.mappingJumpTOWeb(mContext, url, htmlTag, 1);
		finish();
	}
	
	private void getUrl2Mapping(String url) {
		// The reply comes back through dispatchNetResponse with thread id 18.
		showProgressDialog("正在努力加载中...");
		CommonRequestHelper.getUrl2Mapping(this, url);
	}
	
	private void scanTakeawayOrSuperMarketThread(String url) { // 扫描外卖或超市条码
		showProgressDialog("正在努力加载中...");
		// The reply comes back through dispatchNetResponse with thread id 5641.
		TakeAwayRequestHelper.outShopDetail(this, url);
	}
	
	@Override
	protected void dispatchNetResponse(String url, int threadId, String tag,
			Object data) {
		super.dispatchNetResponse(url, threadId, tag, data);
		switch (threadId) {
		case 18: // 扫描二维码后url转换
			cancelProgressDialog();
			if("500".equals(url)) {
				PublicMappingEntity entity = (PublicMappingEntity) data;
				if(entity != null) {
					MappingUtils.mappingForumJump(mContext, "", entity);
				} else {
					ToastUtils.showShortToast(mActivity, getString(R.string.load_nodata));
				}
			} else if("-1".equals(url)) {
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
			} else if("501".equals(url)) { // 非本应用的二维码扫描结果处理
				setUrl(mResultString);
			} else {
				Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), data);
			}
			finish();
			break;
		case 5641: // 外卖商铺详情
			cancelProgressDialog();
			if("500".equals(url)) {
				// A null bean after a success status counts as no data.
				TakeAwayOutShopBean shopBean = (TakeAwayOutShopBean) data;
				if(shopBean != null) {
					IntentUtils.showTakeawayActivity(mContext, shopBean, shopBean.prod_count, 0);
				} else {
					ToastUtils.showShortToast(mActivity, getString(R.string.load_nodata));
				}
			} else if("-1".equals(url)) {
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), data);
			}
			finish();
			break;
		default:
			break;
		}
	}

	private void showScanTv(boolean isShow) {
		// The loading text is reset on every call, whether the view is shown or hidden.
		int vi = isShow ? View.VISIBLE : View.GONE;
		scanLoadingTv.setVisibility(vi);
		scanLoadingTv.setText(TipStringUtils.zxingScanPicturesLoading());
	}

}
