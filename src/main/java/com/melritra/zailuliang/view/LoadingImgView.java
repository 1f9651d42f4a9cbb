/*
 * Image view that can draw a corner badge marking the image as animated. When the gif flag is set,
 * each draw adds a blue rectangle in the bottom-right corner with the white label "动图" inside. The
 * label's size is measured once at init, and onDraw sizes the badge from it plus padding on each
 * side.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melritra.zailuliang.core.utils.DensityUtils;

/**
 * 带标签的imgview
 * Gif
 */
public class LoadingImgView extends AppCompatImageView {

  private Paint paintLayer;
  private Paint textPaint;
  private Rect textbound;
  private int padding=0;
  /**
   * Off by default; only setIsgif turns the badge on.
   */
  private boolean isgif;
  private final String LABEL = "动图";
  private Rect bgRectBound;

  public LoadingImgView(Context context) {
    super(context);
    init();

  }

  public LoadingImgView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public LoadingImgView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    paintLayer = new Paint();
    paintLayer.setColor(Color.parseColor("#59B9F4"));
    textPaint = new Paint();
    textPaint.setColor(Color.WHITE);
    textPaint.setTextSize(DensityUtils.dip2px(getContext(),10));
    padding = DensityUtils.dip2px(getContext(),2);
    textPaint.setAntiAlias(true);
    textbound = new Rect();
    bgRectBound = new Rect();
    // The text bounds are measured once because the label and text size never change.
    textPaint.getTextBounds(LABEL,0,LABEL.length(),textbound);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if(isgif){
      // With a 300px wide view, 40px text and 4px padding, the badge starts at x = 300 - 40 - 8 =
      // 252 and ends at the right edge.
      bgRectBound.left = getWidth() - textbound.width() - 2*padding;
      bgRectBound.top = getHeight() - textbound.height() - 2*padding;
      bgRectBound.right = getWidth();
      bgRectBound.bottom = getHeight();
      canvas.drawRect(bgRectBound, paintLayer);
      // The baseline sits 1.5 × padding above the bottom, 6px for 4px padding.
      canvas.drawText(LABEL, bgRectBound.left + padding, bgRectBound.bottom-(int)(3*padding/2.0f), textPaint);
    }

  }

  /**
   * postInvalidate lets this be called from a non-UI thread.
   */
  public void setIsgif(boolean isgif) {
    this.isgif = isgif;
    postInvalidate();
  }
}
