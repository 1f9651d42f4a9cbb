/*
 * Wraps Glide to load images into ImageViews and View backgrounds, to download remote images to
 * files, to save images to the gallery and to blur bitmaps. Every loader follows the same path:
 * pick the most specific Glide.with overload for the given context, set disk caching from the URL
 * prefix, apply optional size override, placeholder and error drawables, then bind to a view or a
 * custom target. The placeholder is shown CENTER_INSIDE over the skin's loading colour, and a
 * successful load switches to CENTER_CROP with a transparent background, unless the view opts out.
 * Results go back through BitmapCallBack, and gallery saves finish on the handler's thread. One
 * shared instance holds the handler, and a static cache holds the default loading drawable.
 */
package com.melritra.zailuliang.core.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.utils.FileUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.database.GardenSecretTypeBgDB;
import com.melritra.zailuliang.data.secretgarden.GardenTypeDBBean;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.imageviewpager.photoview.PhotoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * Process-wide helper reached through get(); the methods keep no per-request state, so one
 * instance serves all callers.
 */
public class BitmapManager {
    /**
     * Lazily created singleton; null until the first get() call.
     */
    private static BitmapManager bmanger = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, which is
     * the thread that first calls get(); refresh() posts its results back there.
     */
    private Handler handler = new Handler();


    /**
     * Private so that get() is the only way to obtain an instance.
     */
    private BitmapManager() {

    }

    /**
     * Creates the instance on first use and returns the same one on every later call.
     */
    public static BitmapManager get() {
        if (null == bmanger) {
            bmanger = new BitmapManager();

        }
        return bmanger;
    }

    /**
     * Static cache of the skin's loading icon; filled on demand by getDefaultLoadDrawable() and by
     * both loadNetwrokPics overloads.
     */
    private static Drawable defaultDrawable = null;

    /**
     * After this, the next getDefaultLoadDrawable() or loadNetwrokPics call fetches the icon again
     * from SkinUtils.
     */
    public void clearDefaultDrawable() {
        defaultDrawable = null;
    }

    /**
     * 获取默认加载图片
     *
     * @return
     */
    public Drawable getDefaultLoadDrawable() {
        // Fetched once and then reused, so every request that asks for the default shares the same
        // Drawable object.
        if (defaultDrawable == null) {
            defaultDrawable = SkinUtils.getInstance().getLoadDefaultIcon();
        }
        return defaultDrawable;

    }

    /**
     * 下载网络图片
     **/
    public void downLoadNetworkPicture(final String paramString, final int width, int height, final BitmapCallBack callback) {

        // A null, empty or whitespace-only address reports failure at once and never reaches
        // Glide.
        if (StringUtils.isNullWithTrim(paramString)) {
            if (callback != null) {
                callback.onFailure(null);
            }
            return;
        }
        // downloadOnly makes Glide fetch the source data into its own cache and hand back that
        // cached File; the application context keeps the download independent of any screen's
        // lifecycle.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(paramString).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                // The File lives in Glide's cache, so callers that need a lasting copy must copy
                // it, as saveImage does.
                if (callback != null) {
                    callback.onDownLoadSuccess(resource, paramString);
                }

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // A cleared request is reported as a failure, so a callback can get onFailure
                // without Glide having reported a load error.
                super.onLoadCleared(placeholder);
                if (callback != null) {
                    callback.onFailure(null);
                }
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Errors are not forwarded; the callback only ever receives onFailure(null).
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onFailure(null);
                }
            }
        });

    }

    /**
     * 加载优化处理
     **/
    public void display(ImageView imageview, String url) {
        // A null view makes the call a no-op, with no callback and no request.
        if (imageview != null) {
            int width = 0, height = 0;
            if (imageview.getLayoutParams() != null) {
                // Negative layout sizes such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) become 0;
                // loadNetworkDrawable overrides the size only when both are above 0, so width 200
                // with WRAP_CONTENT height loads at Glide's own size.
                width = imageview.getLayoutParams().width >= 0 ? imageview.getLayoutParams().width : 0;
                height = imageview.getLayoutParams().height >= 0 ? imageview.getLayoutParams().height : 0;
            }
            // The same default drawable is used both as the placeholder and as the error image.
            loadNetworkDrawable(imageview.getContext(), imageview, url, width, height, getDefaultLoadDrawable(), getDefaultLoadDrawable());
        }
    }


    /**
     * 加载优化处理 规定长宽
     **/
    public void display(ImageView iv, String url, int overrideWidth, int overrideHeight) {
        // The caller's size wins over layout params; either value at 0 or below turns the override
        // off.
        if (iv != null) {
            loadNetworkDrawable(iv.getContext(), iv, url, overrideWidth, overrideHeight, getDefaultLoadDrawable(), getDefaultLoadDrawable());
        }
    }

    /**
     * 加载优化处理 规定长宽
     **/
    public void display(Object context, ImageView imageview, String url, int overrideWidth, int overrideHeight) {
        if (imageview != null) {
            // context may be an Activity, a Fragment, any Context or null; loadNetworkDrawable
            // resolves it.
            loadNetworkDrawable(context, imageview, url, overrideWidth, overrideHeight, getDefaultLoadDrawable(), getDefaultLoadDrawable());
        }

    }

    /**
     * 加载优化处理
     **/
    public void display(Object context, ImageView imageview, String url) {
        if (imageview != null) {
            int width = 0, height = 0;
            if (imageview.getLayoutParams() != null) {
                // Same layout-parameter reading as display(ImageView, String), with negatives
                // clamped to 0.
                width = imageview.getLayoutParams().width >= 0 ? imageview.getLayoutParams().width : 0;
                height = imageview.getLayoutParams().height >= 0 ? imageview.getLayoutParams().height : 0;
            }
            loadNetworkDrawable(context, imageview, url, width, height, getDefaultLoadDrawable(), getDefaultLoadDrawable());
        }

    }

    /**
     * 指定加载图和错误图 加载优化处理
     **/
    public void display(Object context, ImageView imageview, Drawable loadDrawable, Drawable errorDrawable, String url) {
        if (imageview != null) {
            int width = 0, height = 0;
            if (imageview.getLayoutParams() != null) {
                width = imageview.getLayoutParams().width >= 0 ? imageview.getLayoutParams().width : 0;
                height = imageview.getLayoutParams().height >= 0 ? imageview.getLayoutParams().height : 0;
            }
            // Caller-supplied drawables replace the defaults; passing null for the load drawable
            // also clears the view's current image before loading.
            loadNetworkDrawable(context, imageview, url, width, height, loadDrawable, errorDrawable);
        }

    }

    /**
     * 加载图片
     *
     * @param imageview
     * @param url
     */
    public void displayWithNoLoadBitmap(ImageView imageview, String url) {
        if (imageview != null) {
            // With null placeholder and error, the view is emptied at once and stays empty until
            // the image arrives or if it fails.
            loadNetworkDrawable(imageview.getContext(), imageview, url, 0, 0, null, null);
        }
    }

    /**
     * 加载图片
     *
     * @param imageview
     * @param url
     */
    public void displayWithNoLoadBitmap(Object context, ImageView imageview, String url) {
        if (imageview != null) {
            // Same as the overload above, except the Glide request is tied to the given context.
            loadNetworkDrawable(context, imageview, url, 0, 0, null, null);
        }
    }

    /**
     * 直接加载本地资源图片
     **/
    public void loadResour(int resourceId, ImageView imageview, int width, int height) {
        if (imageview != null) {
            // Resource loads always use the application context, so they are not cancelled with a
            // screen.
            RequestBuilder<Drawable> glideRequest = Glide.with(BaseApplication.getInstance().getApplicationContext()).load(resourceId);
            // Both sides must be positive; otherwise Glide picks the size from the view.
            if (width > 0 && height > 0) {
                glideRequest.override(width, height);
            }
            glideRequest.into(imageview);
        }
    }

    /**
     * 加载网络图片
     */
    public void loadNetwrokPics(Object context, final ImageView imageview, String filename, String url, Drawable loadDrawabl, Drawable errorDrawable, int overrideWidth, int overrideHeight, final BitmapCallBack callback) {
        // Refreshes the shared default icon, because this method shows defaultDrawable in the view
        // before the placeholder takes over.
        if (defaultDrawable == null) {
            defaultDrawable = SkinUtils.getInstance().getLoadDefaultIcon();
        }
        // The URL is checked before the view, so a blank URL reports failure even when the view is
        // null, while a null view with a valid URL returns with no callback at all.
        if (StringUtils.isNullWithTrim(url)) {
            if (callback != null) {
                callback.onFailure(null);
            }
            return;
        }
        if (imageview == null) {
            return;
        }
        RequestBuilder glideRequest;
        // Activity is tested before Context because an Activity is also a Context; the Activity
        // and Fragment overloads tie the request to that screen's lifecycle.
        if (context instanceof Activity) {
            glideRequest = Glide.with((Activity) context).load(url);
        } else if (context instanceof Fragment) {
            glideRequest = Glide.with((Fragment) context).load(url);
        } else if (context instanceof Context) {
            glideRequest = Glide.with((Context) context).load(url);
        } else {
            glideRequest = Glide.with(BaseApplication.getInstance().getApplicationContext()).load(url);
        }
        // Both override sides must be above 0; a 0 or negative value leaves sizing to Glide.
        if (overrideWidth > 0 && overrideHeight > 0) {
            glideRequest.override(overrideWidth, overrideHeight);
        }
        DiskCacheStrategy diskCacheStrategy;
        if (url != null && (url.startsWith("http") || url.startsWith("https") || url.startsWith("www"))) {
            diskCacheStrategy = DiskCacheStrategy.DATA;
        } else {
            diskCacheStrategy = DiskCacheStrategy.NONE;
        }
        glideRequest.diskCacheStrategy(diskCacheStrategy);
        // Without a load drawable the view keeps its current scale type, background and image
        // until the result arrives.
        if (loadDrawabl != null) {
            try {
                // PhotoView, CircleImageView, RoundedImageView and any view tagged with
                // R.id.img_scale_flag keep their own scale type and background; any exception in
                // this styling is ignored.
                if (!(imageview instanceof PhotoView) && !(imageview instanceof CircleImageView)
                        && !(imageview instanceof RoundedImageView) && imageview.getTag(R.id.img_scale_flag) == null) {
                    imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageview.setBackgroundColor(SkinUtils.getInstance().getLoadDefaultColor());
                }
            } catch (Exception e) {
            }
            // 当加载网络图片时先显示loadResource,后显示占位图（placeholderDrawable）
            imageview.setImageDrawable(defaultDrawable);
            // Glide replaces defaultDrawable with loadDrawabl once the request starts.
            glideRequest.placeholder(loadDrawabl);
        }
        if (errorDrawable != null) {
            glideRequest.error(errorDrawable);
        }
        // dontTransform stops Glide from applying a scale transform derived from the view, so the
        // scale type set here decides how the image fits.
        glideRequest.dontTransform();
        // The listener runs before Glide sets the image; both methods return false, so Glide still
        // puts the result or the error drawable into the view.
        glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                // A failure always comes as onFailure(null) followed by onFinish().
                if (callback != null) {
                    callback.onFailure(null);
                    callback.onFinish();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                // Animated GIFs are reported with a null bitmap rather than converted to a single
                // frame.
                if (resource instanceof GifDrawable) {
                    if (callback != null) {
                        callback.onSuccess(null);
                        callback.onFinish();
                    }
                } else {
                    if (callback != null) {
                        // drawableToBitmap returns null when the drawable has no usable size or
                        // memory runs out, so onSuccess may receive null.
                        callback.onSuccess(drawableToBitmap(resource));
                        callback.onFinish();
                    }
                }
                try {
                    // Undoes the placeholder styling: the same exempt views are skipped, and the
                    // others switch to CENTER_CROP with a transparent background.
                    if (!(imageview instanceof PhotoView) && !(imageview instanceof CircleImageView)
                            && !(imageview instanceof RoundedImageView) && imageview.getTag(R.id.img_scale_flag) == null) {
                        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageview.setBackgroundResource(R.color.transparent);
                    }
                } catch (Exception e) {
                }
                return false;
            }

        });
        glideRequest.into(imageview);

    }

    /**
     * Loads with no placeholder, error image or callback; a null URL is passed to Glide as is.
     */
    public void loadNetwrokPicsBottom(final ImageView imageview, String url) {
        if (imageview == null) {
            return;
        }
        RequestBuilder<Drawable> glideRequest;
        // Application context, so the request outlives the calling screen.
        glideRequest = Glide
                .with(BaseApplication.getInstance().getApplicationContext())
                .load(url)
                .centerInside();
        DiskCacheStrategy diskCacheStrategy;
        // Same prefix rule as the other loaders: remote URLs cache source data, all others are not
        // cached on disk.
        if (url != null && (url.startsWith("http") || url.startsWith("https") || url.startsWith("www"))) {
            diskCacheStrategy = DiskCacheStrategy.DATA;
        } else {
            diskCacheStrategy = DiskCacheStrategy.NONE;
        }
        glideRequest.diskCacheStrategy(diskCacheStrategy);
        glideRequest.dontTransform();
        glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                // Until the load succeeds the view keeps whatever scale type it already had; on
                // failure it is never changed.
                imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return false;
            }


        });
        glideRequest.into(imageview);
    }

    /**
     * Same flow as loadNetwrokPicsBottom; only the scale type applied on success differs.
     */
    public void loadNetwrokPicsHomeBg(final ImageView imageview, String url) {
        if (imageview == null) {
            return;
        }
        RequestBuilder<Drawable> glideRequest;
        glideRequest = Glide
                .with(BaseApplication.getInstance().getApplicationContext())
                .load(url)
                .centerInside();
        DiskCacheStrategy diskCacheStrategy;
        if (url != null && (url.startsWith("http") || url.startsWith("https") || url.startsWith("www"))) {
            diskCacheStrategy = DiskCacheStrategy.DATA;
        } else {
            diskCacheStrategy = DiskCacheStrategy.NONE;
        }
        glideRequest.diskCacheStrategy(diskCacheStrategy);
        glideRequest.dontTransform();
        glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                // FIT_XY stretches the image to fill the view exactly, ignoring aspect ratio.
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                return false;
            }


        });
        glideRequest.into(imageview);
    }

    /**
     * 加载网络图片
     */
    public void loadNetwrokPics(Object context, final ImageView imageview, String url, Drawable loadDrawabl, Drawable errorDrawable, int overrideWidth, int overrideHeight, final BitmapCallBack callback) {
        // Keeps the shared default icon ready, since it is shown in the view before the
        // placeholder.
        if (defaultDrawable == null) {
            defaultDrawable = SkinUtils.getInstance().getLoadDefaultIcon();
        }
        // Blank URL reports onFailure; a null view returns silently with no callback.
        if (StringUtils.isNullWithTrim(url)) {
            if (callback != null) {
                callback.onFailure(null);
            }
            return;
        }
        if (imageview == null) {
            return;
        }
        // Context resolution is the same as in the other loaders: Activity, then Fragment, then
        // Context, else the application context.
        RequestBuilder<Drawable> glideRequest;
        if (context instanceof Activity) {
            glideRequest = Glide.with((Activity) context).load(url);
        } else if (context instanceof Fragment) {
            glideRequest = Glide.with((Fragment) context).load(url);
        } else if (context instanceof Context) {
            glideRequest = Glide.with((Context) context).load(url);
        } else {
            glideRequest = Glide.with(BaseApplication.getInstance().getApplicationContext()).load(url);
        }
        if (overrideWidth > 0 && overrideHeight > 0) {
            glideRequest.override(overrideWidth, overrideHeight);
        }
        DiskCacheStrategy diskCacheStrategy;
        if (url != null && (url.startsWith("http") || url.startsWith("https") || url.startsWith("www"))) {
            diskCacheStrategy = DiskCacheStrategy.DATA;
        } else {
            diskCacheStrategy = DiskCacheStrategy.NONE;
        }
        glideRequest.diskCacheStrategy(diskCacheStrategy);
        // When there is no load drawable the view's image, scale type and background are left
        // untouched until the result.
        if (loadDrawabl != null) {
            // 当加载网络图片时先显示loadResource,后显示占位图（placeholderDrawable）
            glideRequest.placeholder(loadDrawabl);
            try {
                if (!(imageview instanceof PhotoView) && !(imageview instanceof CircleImageView)
                        && !(imageview instanceof RoundedImageView) && imageview.getTag(R.id.img_scale_flag) == null) {
                    imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageview.setBackgroundColor(SkinUtils.getInstance().getLoadDefaultColor());
                }
            } catch (Exception e) {
            }
            // Set after the placeholder is registered but before the request starts, so the view
            // shows defaultDrawable until Glide's onLoadStarted shows loadDrawabl.
            imageview.setImageDrawable(defaultDrawable);
        }
        if (errorDrawable != null) {
            glideRequest.error(errorDrawable);
        }
        // A custom ImageViewTarget instead of the plain view: the base class still shows the
        // placeholder and error drawables, while these overrides add the callbacks.
        glideRequest.into(new ImageViewTarget<Drawable>(imageview) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The base call routes the resource through setResource, which is overridden
                // below.
                super.onResourceReady(resource, transition);
                // GIFs give a null bitmap; other drawables are converted, and the conversion can
                // also give null.
                if (resource instanceof GifDrawable) {
                    if (callback != null) {
                        callback.onSuccess(null);
                        callback.onFinish();
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(drawableToBitmap(resource));
                        callback.onFinish();
                    }
                }
                try {
                    // Exempt view types and tagged views keep their scale type, but unlike the
                    // listener-based overload the background is cleared for every view.
                    if (!(imageview instanceof PhotoView) && !(imageview instanceof CircleImageView)
                            && !(imageview instanceof RoundedImageView) && imageview.getTag(R.id.img_scale_flag) == null) {
                        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                } catch (Exception e) {
                }
                imageview.setBackgroundResource(R.color.transparent);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // onDoHttp fires when Glide starts the request, after the placeholder is shown.
                if (callback != null) {
                    callback.onDoHttp();
                }
            }



            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // The base call shows the error drawable if one was set; the callback then gets
                // onFailure(null) and onFinish().
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onFailure(null);
                    callback.onFinish();
                }
            }

            // Empty override: the view's image is not written by this method.
            @Override
            protected void setResource(Drawable resource) {

            }
        });

    }

    /**
     * 保存网络图片到sd卡
     */
    public void saveImage(final Context cxt, String strUrl, final String savePath, final BitmapCallBack callBack) {
        // Passes 0 for both size arguments; the work continues in the callback once the cached
        // file is ready.
        downLoadNetworkPicture(strUrl, 0, 0, new BitmapCallBack() {
            @Override
            public void onFailure(Exception e) {
                // Any download failure, including a cleared request, reaches the caller as
                // onFailure(null).
                super.onFailure(e);
                if (callBack != null) {
                    callBack.onFailure(null);
                }
            }

            @Override
            public void onDownLoadSuccess(File file, String imgurl) {
                if (null != file) {
                    // The extension comes from FileType on the cached file; when that yields
                    // nothing, "png" is used.
                    String strFileName = FileType.getFileType(file.getPath());
                    if (StringUtils.isNullWithTrim(strFileName)) {
                        strFileName = "png";
                    }
                    // savePath must come without an extension because one is always appended:
                    // "/sdcard/Pictures/abc" with type "jpg" becomes "/sdcard/Pictures/abc.jpg".
                    File storedFile = new File(savePath + "." + strFileName);
                    // A failed copy reports onFailure and skips the gallery insert; on success
                    // refresh() makes the final callback.
                    if (!FileUtils.copyFile(file, storedFile)) {
                        if (callBack != null) {
                            callBack.onFailure(null);
                        }
                    } else {
                        // 刷新相册
                        refresh(cxt, storedFile.getPath(),
                                callBack);
                    }

                } else {
                    // A null file is also reported as failure.
                    if (callBack != null) {
                        callBack.onFailure(null);
                    }
                }
            }

            @Override
            public void onFinish() {
                // onFinish is not forwarded to the caller; the outcome is reported only through
                // onSuccess or onFailure.
                super.onFinish();
            }
        });

    }

    /**
     * 小花园保存图片
     */
    public void gardenSavePic(final Context cxt, String strUrl, final int typeId) {
        // The download result is decoded and stored as the background for typeId; nothing is
        // reported back to the caller.
        downLoadNetworkPicture(strUrl, 0, 0, new BitmapCallBack() {
            @Override
            public void onPreLoad() {
                super.onPreLoad();
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                super.onSuccess(bitmap);
                // strUrl, not the imgurl from the callback, picks the target path in
                // gardenSavePicture.
                gardenSavePicture(cxt, strUrl, bitmap, typeId);
            }

            @Override
            public void onDownLoadSuccess(File file, String imgurl) {
                // Decodes the cached file at full size; if the file is null or cannot be decoded
                // the method stops silently.
                Bitmap bitmap = file != null ? BitmapFactory.decodeFile(file.getPath()) : null;
                if (bitmap != null) {
                    // Calls this anonymous class's own onSuccess, which is what triggers
                    // gardenSavePicture.
                    onSuccess(bitmap);
                }
            }

            @Override
            public void onSuccess(Bitmap bmp, String url) {
                super.onSuccess(bmp, url);

            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onDoHttp() {
                super.onDoHttp();
            }
        });
    }


    private void gardenSavePicture(Context context, String url, Bitmap bitmap, int typeId) {
        // This FileUtils is the one in com.melritra.zailuliang.utils, not the core one imported
        // above; it maps the URL to a local path.
        String fileDir = com.melritra.zailuliang.utils.FileUtils.gardenTypeResPath(url);
        File file = new File(fileDir);
        // Creates missing parent directories first so that createNewFile and the output stream can
        // open the file.
        File directory = file.getParentFile();
        if (directory != null){
            directory.mkdirs();
        }
        if(file!=null && file.exists() == false){
            try {
                // If the file cannot be created the method returns with nothing written and no
                // database row.
                file.createNewFile();
            } catch (IOException e) {
                return;
            }
        }
        FileOutputStream fOut=null;
        try {
            fOut = new FileOutputStream(file);
            // Written as JPEG at quality 100, whatever the file name suggests; JPEG keeps no alpha
            // channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            // The database row is written only after the bytes are flushed, so a failed write
            // leaves no row pointing at the file.
            fOut.flush();
            //插入到数据库
            GardenTypeDBBean typeDBBean = new GardenTypeDBBean();
            typeDBBean.setTypeId(typeId);
            typeDBBean.setTypePic(fileDir);
            // Stores typeId with its file path; saveOrUpdate is used for both new and existing
            // types.
            GardenSecretTypeBgDB.getInstance(context).saveOrUpdate(typeDBBean);
        } catch (FileNotFoundException e) {
            OLog.e(e.toString());
        } catch (IOException e) {
            OLog.e(e.toString());
        } finally {
            // Closing happens in finally so the stream is released on both success and failure; a
            // close error is only logged.
            try {
                if(fOut != null){
                    fOut.close();
                }
            } catch (IOException e) {
                OLog.e(e.toString());
            }
        }
    }

    /**
     * 保存bitmap到sd卡
     */
    public void saveBitmap(Context context, String savePath, Bitmap bitmap, BitmapCallBack callBack) {
        // bitmapToFile writes to savePath as given, with no extension added, unlike saveImage.
        if (FileUtils.bitmapToFile(bitmap, savePath)) {
            // On success the gallery insert and the final callback happen in refresh().
            refresh(context, savePath, callBack);
        } else {
            if (callBack != null) {
                callBack.onFailure(null);
            }
        }

    }


    /**
     * Inserts the file into MediaStore on a new thread, then switches to the handler's thread to
     * send the scan broadcast and report the result.
     */
    private void refresh(final Context cxt, final String path, final BitmapCallBack callBack) {
        new Thread() {

            @Override
            public void run() {
                boolean issuccess = true;
                // name keeps the leading slash: "/sdcard/x/a.jpg" gives "/a.jpg".
                int index = path.lastIndexOf('/');
                String name = path.substring(index);
                try {
                    // insertImage copies the file into the system image store under that name; any
                    // exception or OutOfMemoryError marks the save as failed.
                    MediaStore.Images.Media.insertImage(cxt.getContentResolver(),
                            path, name, null);
                } catch (FileNotFoundException e) {
                    OLog.e(e.toString());
                    issuccess = false;
                } catch (OutOfMemoryError e) {
                    // On OutOfMemoryError a garbage collection is requested and the failure is
                    // logged under the "test" tag.
                    System.gc();
                    issuccess = false;
                    OLog.e("test", "save img error>>OutOfMemoryError");
                } catch (Exception e) {
                    OLog.e(e.toString());
                    issuccess = false;
                }
                // A final copy is needed because the Runnable below can only capture effectively
                // final locals.
                final boolean issuccess1 = issuccess;
                // Posting to the handler delivers the callback on the thread that built this
                // singleton, not on this worker thread.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // 发出广播更新手机相册
                        cxt.sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + path)));
                        // The scan broadcast is sent even on failure; only the callback depends on
                        // the result.
                        if (issuccess1) {
                            if (callBack != null) {
                                callBack.onSuccess(null);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFailure(null);
                            }
                        }
                    }
                });
            }

        }.start();

    }

    // 内部加载图片处理工具方法
    public void loadNetworkDrawable(Object context, final ImageView iv, String url, int overrideWidth, int overrideHeight, Drawable loadDrawabl, Drawable errorDrawable) {
        // The view's context stands in for a null context, so iv must not be null here.
        if (context == null) {
            context = iv.getContext();
        }
        // 设置加载图片请求对象BitmapRequestBuilder
        RequestBuilder<Bitmap> glideRequest;
        // asBitmap makes Glide decode to a Bitmap, so an animated GIF shows only its first frame.
        if (context instanceof Activity) {
            glideRequest = Glide.with((Activity) context).asBitmap().load(url);
        } else if (context instanceof Fragment) {
            glideRequest = Glide.with((Fragment) context).asBitmap().load(url);
        } else if (context instanceof Context) {
            glideRequest = Glide.with((Context) context).asBitmap().load(url);
        } else {
            glideRequest = Glide.with(BaseApplication.getInstance().getApplicationContext()).asBitmap().load(url);
        }
        DiskCacheStrategy diskCacheStrategy;
        // Remote prefixes cache the source data; local paths, content URIs and null are not cached
        // on disk.
        if (url != null && (url.startsWith("http") || url.startsWith("https") || url.startsWith("www"))) {
            diskCacheStrategy = DiskCacheStrategy.DATA;
        } else {
            diskCacheStrategy = DiskCacheStrategy.NONE;
        }
        try {
            // Exempt view types and tagged views keep their layout; the others show the
            // placeholder CENTER_INSIDE, with the skin's loading colour only when a load drawable
            // exists.
            if (!(iv instanceof PhotoView) && !(iv instanceof CircleImageView)
                    && !(iv instanceof RoundedImageView) && iv.getTag(R.id.img_scale_flag) == null) {
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (loadDrawabl != null) {
                    iv.setBackgroundColor(SkinUtils.getInstance().getLoadDefaultColor());
                }
            }
        } catch (Exception e) {
        }
        // Runs before the request so the view never keeps an old image; a null loadDrawabl empties
        // it.
        iv.setImageDrawable(loadDrawabl);
        // 设置本地默认图片、加载错误显示的图片、加载图片大小、磁盘缓存策略
        if (overrideWidth > 0 && overrideHeight > 0) {
            // The two branches differ only in the size override; both turn off Glide's automatic
            // scale transform so the view's scale type decides the fit.
            glideRequest.override(overrideWidth, overrideHeight)
                    .placeholder(loadDrawabl)
                    .dontTransform()
                    .error(errorDrawable)
                    .diskCacheStrategy(diskCacheStrategy)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
                            // Returning false lets Glide show the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {

                            try {
                                // After success the same exempt views are skipped; the others go
                                // to CENTER_CROP with a transparent background.
                                if (!(iv instanceof PhotoView) && !(iv instanceof CircleImageView)
                                        && !(iv instanceof RoundedImageView) && iv.getTag(R.id.img_scale_flag) == null) {
                                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    iv.setBackgroundResource(R.color.transparent);
                                }
                            } catch (Exception e) {
                            }
                            return false;
                        }
                    })
                    .into(iv);
        } else {
            // No override here, so Glide decides the decode size from the view.
            glideRequest.placeholder(loadDrawabl)
                    .dontTransform()
                    .error(errorDrawable)
                    .diskCacheStrategy(diskCacheStrategy)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
                            // No callback in this path; a failure is visible only through the
                            // error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {

                            try {
                                // Same post-load styling as in the override branch.
                                if (!(iv instanceof PhotoView) && !(iv instanceof CircleImageView)
                                        && !(iv instanceof RoundedImageView) && iv.getTag(R.id.img_scale_flag) == null) {
                                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    iv.setBackgroundResource(R.color.transparent);
                                }
                            } catch (Exception e) {
                            }
                            return false;
                        }
                    })
                    .into(iv);


        }
    }

    /**
     * 加载网络背景虚化，大小取自布局参数
     *
     * @param iv
     * @param url
     * @param width
     * @param height
     */
    public void loadNetworkDrawableBlurTransformation(final ImageView iv, String url, int width, int height) {
        // The width and height arguments are not read; the override comes only from the view's
        // layout params, clamped to 0 when negative.
        int overrideWidth = 0, overrideHeight = 0;
        if (iv.getLayoutParams() != null) {
            overrideWidth = iv.getLayoutParams().width >= 0 ? iv.getLayoutParams().width : 0;
            overrideHeight = iv.getLayoutParams().height >= 0 ? iv.getLayoutParams().height : 0;
        }
        // Application context, so the load is not tied to a screen.
        RequestBuilder<Drawable> glideRequest = Glide.with(BaseApplication.getInstance().getApplicationContext()).load(url);
        DiskCacheStrategy diskCacheStrategy;
        if (url != null && (url.startsWith("http") || url.startsWith("https") || url.startsWith("www"))) {
            diskCacheStrategy = DiskCacheStrategy.DATA;
        } else {
            diskCacheStrategy = DiskCacheStrategy.NONE;
        }
        Context applicationContext = BaseApplication.getInstance().getApplicationContext();
        // Both sides must be positive; with MATCH_PARENT or WRAP_CONTENT in either one the request
        // falls back to the branch without override.
        if (overrideWidth > 0 && overrideHeight > 0) {
            // Loading and error states both use the shared default icon, and dontAnimate drops the
            // crossfade.
            glideRequest.override(overrideWidth, overrideHeight)
                    .placeholder(getDefaultLoadDrawable())
                    .error(getDefaultLoadDrawable())
                    .dontAnimate()
                    // 模糊处理+中心剪切
                    .transform(new GlideBlurTransformation(applicationContext))
                    .diskCacheStrategy(diskCacheStrategy)
                    .into(iv);
        } else {
            glideRequest.placeholder(getDefaultLoadDrawable())
                    .error(getDefaultLoadDrawable())
                    .dontAnimate()
                    // 模糊处理+中心剪切
                    .transform(new GlideBlurTransformation(applicationContext))
                    .diskCacheStrategy(diskCacheStrategy)
                    .into(iv);

        }
    }

    /**
     * 加载网络图片作为背景
     *
     * @param iv
     * @param url
     */
    public void loadNetworkDrawableBlurTransformation(final View iv, String url) {
        // Despite the method name this overload applies no blur: the image goes into the view's
        // background unchanged.
        int overrideWidth = 0, overrideHeight = 0;
        if (iv.getLayoutParams() != null) {
            overrideWidth = iv.getLayoutParams().width >= 0 ? iv.getLayoutParams().width : 0;
            overrideHeight = iv.getLayoutParams().height >= 0 ? iv.getLayoutParams().height : 0;
        }
        RequestBuilder<Drawable> glideRequest = Glide.with(BaseApplication.getInstance().getApplicationContext()).load(url);
        DiskCacheStrategy diskCacheStrategy;
        if (url != null && (url.startsWith("http") || url.startsWith("https") || url.startsWith("www"))) {
            diskCacheStrategy = DiskCacheStrategy.DATA;
        } else {
            diskCacheStrategy = DiskCacheStrategy.NONE;
        }
        Context applicationContext = BaseApplication.getInstance().getApplicationContext();
        // Both layout sizes must be positive for the override; otherwise the size is left to
        // Glide.
        if (overrideWidth > 0 && overrideHeight > 0) {
            glideRequest.override(overrideWidth, overrideHeight)
                    .placeholder(getDefaultLoadDrawable())
                    .error(getDefaultLoadDrawable())
                    .dontAnimate()
                    .diskCacheStrategy(diskCacheStrategy)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // setBackground exists from API 16; older systems use the deprecated
                            // setBackgroundDrawable.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                iv.setBackground(resource);
                            } else {
                                iv.setBackgroundDrawable(resource);
                            }
                        }
                    });
        } else {
            // No size override in this branch; otherwise the same request.
            glideRequest.placeholder(getDefaultLoadDrawable())
                    .error(getDefaultLoadDrawable())
                    .dontAnimate()
                    .diskCacheStrategy(diskCacheStrategy)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                iv.setBackground(resource);
                            } else {
                                iv.setBackgroundDrawable(resource);
                            }
                        }
                    });

        }
    }

    /**
     * 加载网络背景虚化
     *
     * @param iv
     * @param url
     */
    public void loadNetworkDrawableBlurTransformation(final View iv, String url, int overrideWidth, int overrideHeight) {
        // Passes 0 for both bitmap sizes, so the six-argument overload reads the size from the
        // view's layout params.
        loadNetworkDrawableBlurTransformation(iv, url, overrideWidth, overrideHeight, 0, 0);
    }

    /**
     * 加载网络背景虚化  大小修改
     *
     * @param iv
     * @param url
     */
    public void loadNetworkDrawableBlurTransformation(final View iv, String url, int overrideWidth, int overrideHeight, int bitmapwidth, int bitmapheight) {
        // Layout params are read only when both bitmap sizes are 0; negative params become 0.
        if (iv.getLayoutParams() != null && bitmapwidth == 0 && bitmapheight == 0) {
            bitmapwidth = iv.getLayoutParams().width >= 0 ? iv.getLayoutParams().width : 0;
            bitmapheight = iv.getLayoutParams().height >= 0 ? iv.getLayoutParams().height : 0;
        }
        RequestBuilder<Drawable> glideRequest = Glide.with(BaseApplication.getInstance().getApplicationContext()).load(url);
        DiskCacheStrategy diskCacheStrategy;
        if (url != null && (url.startsWith("http") || url.startsWith("https") || url.startsWith("www"))) {
            diskCacheStrategy = DiskCacheStrategy.DATA;
        } else {
            diskCacheStrategy = DiskCacheStrategy.NONE;
        }
        Context applicationContext = BaseApplication.getInstance().getApplicationContext();
        // With a positive size, for example 720x400, GlideBlurTransformation center-crops to
        // 720x400 and blurs at 360x200.
        if (bitmapwidth > 0 && bitmapheight > 0) {
            glideRequest.override(bitmapwidth, bitmapheight)
                    .placeholder(getDefaultLoadDrawable())
                    .error(getDefaultLoadDrawable())
                    .dontAnimate()
                    .transform(new GlideBlurTransformation(applicationContext))
                    .diskCacheStrategy(diskCacheStrategy)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                iv.setBackground(resource);
                            } else {
                                iv.setBackgroundDrawable(resource);
                            }
                        }
                    });
        } else {
            // Without a size, the transform gets the original image size as its output size.
            glideRequest.placeholder(getDefaultLoadDrawable())
                    .error(getDefaultLoadDrawable())
                    .dontAnimate()
                    .transform(new GlideBlurTransformation(applicationContext))
                    .diskCacheStrategy(diskCacheStrategy)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                iv.setBackground(resource);
                            } else {
                                iv.setBackgroundDrawable(resource);
                            }
                        }
                    });

        }
    }

    /**
     * 模糊效果
     *
     * @param context
     * @param bkg
     * @param radius
     * @param width
     * @param height
     * @return
     */
    public Bitmap blurBitmap(Context context, Bitmap bkg, float radius, int width, int height) {
        // Scales to the requested size without filtering; GlideBlurTransformation asks for half
        // the output size, which makes the blur cheaper.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bkg, width, height, false);
        // Output bitmap with the same size and config; the blur result is copied into it below.
        Bitmap outBitmap = Bitmap.createBitmap(scaledBitmap);
        RenderScript rs = RenderScript.create(context);
        // U8_4 is four 8-bit channels per pixel, which matches ARGB_8888 bitmaps.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
        // Below API 17 the radius is not set and the intrinsic's default radius applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            theIntrinsic.setRadius(radius);
        }
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // Moves the blurred pixels from the allocation back into the Java bitmap; the allocations
        // and RenderScript context are then destroyed to free native resources.
        tmpOut.copyTo(outBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outBitmap;
    }

    /**
     * Drawable转换bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        try {
            // Sized from the intrinsic size, so drawables with no intrinsic size (which report -1)
            // make createBitmap throw and the method returns null; opaque drawables use RGB_565 at
            // 2 bytes per pixel, so a 100x100 bitmap takes 20,000 bytes instead of 40,000.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // The bounds must be set before draw(), or the drawable draws into its old bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError error) {
            // Out-of-memory and any other exception both give null, so callers must accept a null
            // bitmap.
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 释放内存
     */
    public void clearMemory(Context context) {
        // Empties Glide's in-memory caches; Glide requires this call on the main thread.
        Glide.get(context.getApplicationContext()).clearMemory();
    }



    // ============Transformation自定义转换器===================//

    /**
     * glide自定义模糊变换 用法： Glide.with(context).load(url)
     * .override(width,height)
     * .placeholder(R.drawable.default_image)
     * .error(R.drawable.default_image)
     * .dontAnimate()
     * .transform(new GlideBlurTransformation(this))
     * .into(iv);
     * 以上中的transform会传入toTransform==裁剪后的bitmap，的就是说假如你使用了CenterCrop，那转换效果也是针对centerCrop处理后的bitmap，而且不是原始的bitmap哦~
     */
    public class GlideBlurTransformation extends CenterCrop {
        /**
         * Passed on to blurBitmap to create the RenderScript context on every transform.
         */
        private Context context;

        public GlideBlurTransformation(Context context) {
            this.context = context;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // CenterCrop runs first, so the blur always works on a bitmap cropped to exactly
            // outWidth x outHeight.
            Bitmap toTransform1 = super.transform(pool, toTransform, outWidth, outHeight);
            // Blur the bitmap
            return blurBitmap(context, toTransform1, 20, (int) (outWidth * 0.5), (int) (outHeight * 0.5));
        }

        /**
         * Empty override: nothing about this transform is added to Glide's disk cache key.
         */
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }

    }


    /**
     * jp.wasabeef:glide-transformations 的transform
     *
     */
    public class BlurTransformation extends BitmapTransformation {

        /**
         * These feed ID, which is part of the disk cache key, so changing VERSION gives new keys.
         */
        private static final int VERSION = 1;
        private static final String ID = "BlurTransformation." + VERSION;
        private static final int DEFAULT_DOWN_SAMPLING = 1;
        /**
         * Used by the no-argument constructor as the default blur radius.
         */
        private static final int MAX_RADIUS = 25;

        private int radius;
        /**
         * Downscale factor before blurring; it divides the size, so it must be at least 1.
         */
        private int sampling;


        /**
         * Instantiates a new blur transformation
         * with the max radius {@link #MAX_RADIUS} and default sampling.
         */
        public BlurTransformation() {
            this(MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
        }

        /**
         * Instantiates a new blur transformation
         * with the given radius and default sampling.
         *
         * @param radius the radius of the blur
         */
        public BlurTransformation(int radius) {
            this(radius, DEFAULT_DOWN_SAMPLING);
        }

        /**
         * Instantiates a new blur transformation
         * with the given radius and sampling.
         *
         * @param radius   the radius of the blur
         * @param sampling the sampling to be used to scale the bitmap before blurring
         */
        public BlurTransformation(int radius, int sampling) {
            this.radius = radius;
            this.sampling = sampling;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // Integer division: 800x600 with sampling 4 gives 200x150; sampling 1 keeps the full
            // size.
            int scaledWidth = width / sampling;
            int scaledHeight = height / sampling;

            // Taken from Glide's pool so a bitmap can be reused instead of allocated.
            Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas by 1/sampling makes the full-size source at (0,0) fill the
            // smaller bitmap exactly.
            canvas.scale(1 / (float) sampling, 1 / (float) sampling);
            Paint paint = new Paint();
            // Bilinear filtering smooths the downscale before the blur.
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(toTransform, 0, 0, paint);

            // The true flag lets FastBlur blur the pooled bitmap in place rather than allocate
            // another.
            return FastBlur.blur(bitmap, radius, true);
        }

        @Override
        public String toString() {
            return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
        }

        @Override
        public boolean equals(Object o) {
            // Equal only to another BlurTransformation with the same radius and sampling, which is
            // what Glide uses to match requests.
            if (o instanceof BlurTransformation) {
                BlurTransformation other = (BlurTransformation) o;
                return other.radius == radius && other.sampling == sampling;
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals, so equal objects share a hash: radius 25
            // and sampling 1 give 589067571 + 25000 + 10 = 589092581.
            return 589067571 + radius * 1000 + sampling * 10;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Key bytes are ID, radius and sampling joined as text, encoded with the Key charset:
            // radius 25 and sampling 1 give "BlurTransformation.1251".
            messageDigest.update((ID
                    + radius + sampling).getBytes(CHARSET));
        }
    }

    // ============ END Transformation自定义转换器===================//

    // ============动态图===================//
    public void loadGif(Context context, ImageView imageView, String url) {
        // FragmentActivity is tested first, and the Activity branch covers other activities; any
        // other context skips the check.
        if (context != null && context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            // isDestroyed exists only from API 17, and Glide refuses to start a load for a
            // destroyed activity, so such calls return early.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        } else if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }

        // asGif decodes only animated GIF data; the request is tied to the given context's
        // lifecycle.
        RequestBuilder<GifDrawable> glideRequest = Glide.with(context)
                .asGif()
                .load(url);
        // DATA keeps the downloaded source bytes on disk, so later loads of the same URL skip the
        // network.
        glideRequest.diskCacheStrategy(DiskCacheStrategy.DATA);
        glideRequest.into(imageView);
    }

    /**
     * 加载本地gif
     *
     * @param context
     * @param imageView
     * @param resId
     */
    public void loadLocalGif(Context context, ImageView imageView, Integer resId) {
        // No destroyed-activity check here, unlike loadGif; the resource id is loaded as an
        // animated GIF.
        RequestBuilder<GifDrawable> glideRequest = Glide.with(context)
                .asGif()
                .load(resId);
        // Caches the source data on disk like loadGif does.
        glideRequest.diskCacheStrategy(DiskCacheStrategy.DATA);
        glideRequest.into(imageView);
    }
}
