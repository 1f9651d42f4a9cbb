/*
 * Decodes a barcode or QR code from a Bitmap with ZXing. The pixels are copied into an
 * RGBLuminanceSource and decoded through a HybridBinarizer; if that throws an exception, they are
 * decoded again through a GlobalHistogramBinarizer. Both attempts use the shared HINTS map, which
 * is built once in the static block. The result is null when both attempts fail or memory runs
 * out.
 */
package com.melritra.zailuliang.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.melritra.zailuliang.core.utils.OLog;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Zxing 解析二维码(原生)
 */
public class QRCodeDecoder {

	/**
	 * Shared by every decode; it lists seventeen formats, so linear barcodes decode as well as QR,
	 * and text is read as UTF-8.
	 */
	public static final Map<DecodeHintType, Object> HINTS;
	
	static {
		HINTS = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		List<BarcodeFormat> allFormats = new ArrayList<BarcodeFormat>();
		allFormats.add(BarcodeFormat.AZTEC);
		allFormats.add(BarcodeFormat.CODABAR);
		allFormats.add(BarcodeFormat.CODE_39);
		allFormats.add(BarcodeFormat.CODE_93);
		allFormats.add(BarcodeFormat.CODE_128);
		allFormats.add(BarcodeFormat.DATA_MATRIX);
		allFormats.add(BarcodeFormat.EAN_8);
		allFormats.add(BarcodeFormat.EAN_13);
		allFormats.add(BarcodeFormat.ITF);
		allFormats.add(BarcodeFormat.MAXICODE);
		allFormats.add(BarcodeFormat.PDF_417);
		allFormats.add(BarcodeFormat.QR_CODE);
		allFormats.add(BarcodeFormat.RSS_14);
		allFormats.add(BarcodeFormat.RSS_EXPANDED);
		allFormats.add(BarcodeFormat.UPC_A);
		allFormats.add(BarcodeFormat.UPC_E);
		allFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
		HINTS.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
		HINTS.put(DecodeHintType.POSSIBLE_FORMATS, allFormats);
		HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
	}
	/**
	 * 扫描二维码图片
	 * @return
	 */
	public static Result syncDecodeQRCode(Bitmap bitmap) {
		Result result = null;
		MultiFormatReader multiFormatReader = null;
		RGBLuminanceSource source = null;
		try {
			int width = bitmap.getWidth();  
		    int height = bitmap.getHeight();  
		    // One int per pixel: a 1000 by 1000 bitmap needs a million ints, and an
		    // OutOfMemoryError here ends in a null result.
		    int[] pixels = new int[width * height];  
		    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		     source = new RGBLuminanceSource(width, height, pixels);
		     multiFormatReader = new MultiFormatReader();
			// ZXing throws when it finds no code, which sends control to the retry below.
			result =  multiFormatReader.decode(new BinaryBitmap(new HybridBinarizer(source)), HINTS);
		} catch (OutOfMemoryError e) {
			// 内存不足时返回 null
		} catch (Exception e) {
			OLog.e(e.toString());
			// 换用 GlobalHistogramBinarizer 再解析一次
			try {
				// source is still null if the failure came before it was built, and then no retry
				// is made.
				if(source != null){
					result = new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), HINTS);
				}
			} catch (Throwable e2) {
				e2.printStackTrace();
			}
		
		}finally{
			if(multiFormatReader != null){
				// Resets only the first reader, because the retry uses its own new reader.
				multiFormatReader.reset();	
			}
		}
		return result;
	}
	/**
	 * 质量处理
	 * @param path
	 * @return
	 */
	private static Bitmap getDecodeAbleBitmap(String path) {
		try {
			
			BitmapFactory.Options opts= new BitmapFactory.Options();
			//第一次只获取宽高，解析出宽和高来计算缩放比例
			opts.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, this pass only fills outWidth and outHeight; the second
			// decode reads the pixels.
			Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
			int desireHeight = 400;
			// An outHeight of 1200 divided by 400 gives an inSampleSize of 3; images under 400
			// pixels give 0, which becomes 1, meaning no downsampling.
			int size = opts.outHeight/desireHeight;
			opts.inSampleSize = size > 0 ? size : 1;
			opts.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(path, opts);
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	
	}
	
	
	private QRCodeDecoder() {
	}

}
