/*
 * Image helpers built around getSampleBitmap: it decodes a file at the power-of-two sample size
 * from calculateInSampleSize and turns it upright with rotateBitmap using the EXIF degree from
 * readPictureDegree. getCaremePhoto and the path form of bitmaptoBase64 build on it, while the
 * other helpers draw onto new ARGB_8888 bitmaps through a Canvas. rotateBitmap and getCaremePhoto
 * recycle intermediate bitmaps once a new one exists.
 */
package com.melritra.zailuliang.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.Base64;
import android.view.View;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.data.helper.LocalImageHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/*************************************************
 *  文件名称：BitmapUtil.java
 *  文件描述：图片处理:采样读取、旋转角度、圆角、View截图、Base64、拍照图片的缩略图
 *************************************************/
public class BitmapUtil {

	/**
	 * 读取图片的旋转角度(EXIF)
	 * @return 0、90、180或270
	 */
	public static int readPictureDegree(String path) {
		// Flipped and transposed orientations fall to the default and report 0, as does an
		// unreadable file.
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/** 按角度旋转图片,角度为0时原样返回 */
	private static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		// The source is recycled once a distinct rotated copy exists, so callers must use only the
		// returned bitmap.
		if (bitmap == null || degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	/** 采样率:使采样后的宽高都不小于目标宽高的最大2的幂 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Example: a 4000x3000 image for 1000x750 doubles to 2 (2000x1500) and 4 (1000x750), then
		// stops since 4000/8 = 500 < 1000, giving 4.
		int inSampleSize = 1;
		if (reqWidth <= 0 || reqHeight <= 0) {
			return inSampleSize;
		}
		int height = options.outHeight;
		int width = options.outWidth;
		while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/**
	 * 按目标宽高采样读取本地图片,并按EXIF角度转正
	 * @return 文件不存在或无法解码时为null
	 */
	public static Bitmap getSampleBitmap(String path, BitmapParam param) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (param != null) {
			// With no param the sample size stays 1 and the full-size image is decoded.
			options.inSampleSize = calculateInSampleSize(options, param.getDesWidth(), param.getDesHeight());
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// EXIF is read again from the file; decodeFile returns null on undecodable data, which
		// rotateBitmap passes through.
		return rotateBitmap(bitmap, readPictureDegree(path));
	}

	/**
	 * 拍照或选中的图片:原图保持不变,另存一张按目标尺寸居中裁剪的缩略图
	 * @param path 本地图片路径
	 * @param param 缩略图宽高
	 * @return 原图和缩略图的路径;图片无法读取时为null
	 */
	public static LocalImageHelper.LocalFile getCaremePhoto(String path, BitmapParam param) {
		Bitmap bitmap = getSampleBitmap(path, param);
		if (bitmap == null) {
			return null;
		}
		Bitmap thumb = bitmap;
		// Without a positive target size the thumbnail is the whole sampled, rotated image.
		if (param != null && param.getDesWidth() > 0 && param.getDesHeight() > 0) {
			thumb = centerCrop(bitmap, param.getDesWidth(), param.getDesHeight());
			if (thumb != bitmap) {
				bitmap.recycle();
			}
		}
		File dir = new File(BaseApplication.getInstance().getCacheDir(), "thumb");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The millisecond prefix keeps repeated picks of the same file from overwriting one
		// another.
		File thumbFile = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(thumbFile);
			thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (IOException e) {
			// The finally block still recycles the bitmap and closes the stream before null is
			// returned.
			return null;
		} finally {
			thumb.recycle();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		LocalImageHelper.LocalFile localFile = new LocalImageHelper.LocalFile();
		localFile.setOriginalUri(path);
		localFile.setThumbnailUri(thumbFile.getPath());
		// The thumbnail is already upright; this records the EXIF degree of the original at the
		// original path.
		localFile.setOrientation(readPictureDegree(path));
		localFile.setModifyDate(new File(path).lastModified());
		return localFile;
	}

	/** 缩放并居中裁剪成指定宽高 */
	private static Bitmap centerCrop(Bitmap source, int width, int height) {
		// Scale by the larger ratio so the image covers the target; e.g. 400x200 into 100x100
		// gives scale 0.5, a 200x100 image at left -50, so 50 px are cut on each side.
		float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
		float scaledWidth = scale * source.getWidth();
		float scaledHeight = scale * source.getHeight();
		float left = (width - scaledWidth) / 2;
		float top = (height - scaledHeight) / 2;
		// source is not recycled here; the caller decides.
		Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dest);
		canvas.drawBitmap(source, null, new RectF(left, top, left + scaledWidth, top + scaledHeight),
				new Paint(Paint.FILTER_BITMAP_FLAG));
		return dest;
	}

	/**
	 * 把图片四角切成半径为roundPx的圆角,原图不变
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, float roundPx) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Clears to transparent so corners outside the rounded rectangle end up see-through.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.BLACK);
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		// SRC_IN keeps bitmap pixels only where the black rounded rectangle was drawn, using its
		// alpha as the mask.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 已布局的View按当前大小截图
	 * @return View还没有大小时为null
	 */
	public static Bitmap getViewBitmap(View view) {
		if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * 未显示的View截图:按自身内容测量和布局后再截图
	 */
	public static Bitmap getViewBitmap2(View view) {
		if (view == null) {
			return null;
		}
		// UNSPECIFIED lets the view report its own content size, as wrap_content would.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return layoutAndDraw(view);
	}

	/**
	 * 未显示的View截图:按给定宽高测量和布局后再截图
	 */
	public static Bitmap getViewBitmap2(View view, int width, int height) {
		if (view == null) {
			return null;
		}
		// EXACTLY forces the measured size to the given pixels.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		return layoutAndDraw(view);
	}

	private static Bitmap layoutAndDraw(View view) {
		int width = view.getMeasuredWidth();
		int height = view.getMeasuredHeight();
		if (width <= 0 || height <= 0) {
			return null;
		}
		// layout gives the view and its children positions; a view that was never attached has
		// none before this.
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * 图片转成JPEG格式的Base64文本(不换行)
	 */
	public static String bitmaptoBase64(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 gives the largest JPEG, NO_WRAP keeps the text on one line, and any alpha is
		// lost in JPEG.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * 本地图片转成JPEG格式的Base64文本(不换行)
	 */
	public static String bitmaptoBase64(String path) {
		// Decoded at full size and upright through getSampleBitmap with no param, then recycled
		// after encoding since only this method holds it.
		Bitmap bitmap = getSampleBitmap(path, null);
		if (bitmap == null) {
			return null;
		}
		String base64 = bitmaptoBase64(bitmap);
		bitmap.recycle();
		return base64;
	}
}
