/*
 * Measures text to size and trim labels: it picks a tab font size from a name's length, cuts a
 * TextView string with "..." once its summed glyph widths pass cutSize*size, and decides how many
 * badge labels fit on one row. cutStr relies on getTextWidth and subInex, which both sum
 * per-character widths rounded up. Each getFlowLayout overload adds up badge widths from
 * getViewWidth and getEndFlagWidth, and shows or hides the given marginRight view as a side
 * effect.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;

import java.util.List;

public class TextUtils {


	/**
	 * Length under 5 gives 25dp, 5–6 gives 22dp, over 10 gives 18dp, and 7–10 falls to the else
	 * branch with 14dp; uname must be non-null.
	 */
	public static float getMineModeTabSize(Context contxte,String uname){
		float size =  DensityUtils.px2sp(contxte, DensityUtils.dip2px(contxte, 25));
		if(uname.length()<5){
			size =  DensityUtils.px2sp(contxte, DensityUtils.dip2px(contxte, 25));
		}else if(uname.length()>=5 && uname.length()<7) {
			size =  DensityUtils.px2sp(contxte, DensityUtils.dip2px(contxte, 22));
		}else if(uname.length()>10){
			size =  DensityUtils.px2sp(contxte, DensityUtils.dip2px(contxte, 18));
		}else{
			size =  DensityUtils.px2sp(contxte, DensityUtils.dip2px(contxte, 14));
		}
		return size;
	}


	public static String cutStr(TextView textView,String text, int cutSize, int size) {
		String strNew;
		int textSize = getTextWidth(textView.getPaint(), text);
		// The limit is cutSize*size pixels, for example 10*12 = 120.
		if(textSize > (cutSize*size)){
			int i = subInex(textView.getPaint(), text, cutSize, size);
			// An index of 0 means the first character alone passes the limit, so the text comes
			// back unchanged rather than as a bare "...".
			if (i > 0) {
				strNew = text.substring(0, i) + "...";
				return strNew;
			} else {
				return text;
			}
		}else {
			return text;
		}
	}


	public static int getTextWidth(Paint paint, String str) {
		int iRet = 0;
		if (str != null && str.length() > 0) {
			int len = str.length();
			float[] widths = new float[len];
			paint.getTextWidths(str, widths);
			for (int j = 0; j < len; j++) {
				// Each width is rounded up before it is added, so widths 3.2 and 4.0 give 4+4 = 8.
				iRet += (int) Math.ceil(widths[j]);
			}
		}
		return iRet;
	}

	public static int subInex(Paint p, String text,int cutSize,int size){
		int index = 0;
		int reWidth = 0;
		if (text != null && text.length() > 0) {
			int len = text.length();
			float[] widths = new float[len];
			p.getTextWidths(text, widths);
			for(int i=0;i<len;i++){
				index = i;
				reWidth+=(int) Math.ceil(widths[i]);
				// The index returned is that of the first character that passes the limit, so
				// substring(0, index) keeps only the characters before it.
				if(reWidth>(cutSize*size)){
					return index;
				}else{
					continue;
				}
			}
			// whole text fits
			index = len;
		}
		return index;
	}


	public static int getFlowLayout(Context context,List<TakeAwaySpecialEntity> labelList, int is_zibo, int is_bill, View marginRight){
		// The row may use the screen width minus 118dp.
		int maxWidth = BaseApplication.getInstance().mScreenW - DensityUtil.dip2px(context,118);
		marginRight.setVisibility(View.GONE);
		if(labelList!=null && labelList.size()>0){
			// The end-flag badge width is counted first, so the labels share what is left.
			int totalWidth = 0; int endWidth = (getEndFlagWidth(context,is_zibo,is_bill));
			totalWidth +=endWidth;
			for (int i = 0; i < labelList.size(); i++) {
				TakeAwaySpecialEntity entity = labelList.get(i);
				totalWidth += getViewWidth(context, entity.title);

				if(totalWidth>=maxWidth){
					marginRight.setVisibility(View.VISIBLE);
					// Here i is how many labels fit before the overflowing one; for example, if
					// label 2 pushes the total to or past maxWidth, the result is 2.
					return i;
				}
			}
			// All labels fit, but when both flags are 1 only one end badge was counted, so the
			// bill badge is added here to check whether it would overflow.
			if(is_zibo==1 && is_bill==1 && (totalWidth+getEndFlagWidth(context,is_bill))>maxWidth){
				marginRight.setVisibility(View.VISIBLE);
			}

			return labelList.size();
		}
		// -1 marks a null or empty list.
		return -1;
	}

	public static int getFlowLayout(Context context,List<TakeAwaySpecialEntity> labelList, int is_zibo, int is_bill,double reduce, View marginRight){
		int maxWidth = BaseApplication.getInstance().mScreenW - DensityUtil.dip2px(context,125);
		marginRight.setVisibility(View.GONE);
		if(labelList!=null && labelList.size()>0){
			int totalWidth = 0; int endWidth = (getEndFlagWidth(context,is_zibo,is_bill,reduce));
			totalWidth +=endWidth;
			for (int i = 0; i < labelList.size(); i++) {
				TakeAwaySpecialEntity entity = labelList.get(i);
				totalWidth += getViewWidth(context, entity.title);

				if(totalWidth>=maxWidth){
					marginRight.setVisibility(View.VISIBLE);
					return i;
				}
			}
			if(is_zibo==1 && is_bill==1 && (totalWidth+getEndFlagWidth(context,is_bill))>maxWidth){
				marginRight.setVisibility(View.VISIBLE);
			}

			return labelList.size();
		}
		return -1;
	}

	public static int getEndFlagWidth(Context context,int zibo,int bill,double reduce){
		int end=0;
		boolean has =false;
		if(zibo==1){
			end = getViewWidth(context,"支持自提");has=true;
		}
		if(!has && bill==1){
			end = getViewWidth(context,"开发票");
		}
		// A positive reduce adds a second badge whose prefix depends on Constant.INDUSTRY_ID.
		if(reduce>0){
			if(Constant.INDUSTRY_ID==769){
				end += getViewWidth(context,"服务费减"+ MathExtendUtil.isHashDeimalPoint(reduce+""));
			}else {
				end += getViewWidth(context,"配送费减"+ MathExtendUtil.isHashDeimalPoint(reduce+""));
			}
		}

		return end;
	}

	public static int getViewWidth(Context context, String str){
		Paint textPaint = new Paint();
		// Badges are measured at a 9dp text size, and 16dp is added for padding; str must be
		// non-null.
		textPaint.setTextSize(DensityUtil.dip2px(context, 9));
		Rect bounds = new Rect();
		textPaint.getTextBounds(str, 0, str.length(), bounds);
		return bounds.width()+DensityUtil.dip2px(context, 16);
	}

	public static int getEndFlagWidth(Context context,int zibo,int bill){
		int end=0;
		boolean has =false;
		// When zibo is 1 its badge is the only one counted, so bill is ignored.
		if(zibo==1){
			end = getViewWidth(context,"支持自提");has=true;
		}
		if(!has && bill==1){
			end = getViewWidth(context,"开发票");
		}
		return end;
	}
	public static int getEndFlagWidth(Context context,int bill){
		int end=0;
		if(bill==1){
			end = getViewWidth(context,"开发票");
		}
		return end;
	}


}
