// Stand-in for the badge library (q.rorbin.badgeview): draws a badge on the top-end corner of its target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

public class QBadgeView extends View implements Badge {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Drawable mOverlay = new BadgeDrawable();
    private View mTarget;
    private String mText;
    private boolean mDot;
    private int mNumber;
    private float mOffsetX;
    private float mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(0);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mOverlay);
        }
        mTarget = targetView;
        if (targetView != null) {
            // This stub draws the badge as a drawable in the target's overlay and leaves the view
            // tree as it is, unlike the library, which takes the target out of its parent and puts
            // it, together with the badge view, into a new container.
            mOverlay.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
            targetView.getOverlay().add(mOverlay);
            // a layout without a background skips its own draw, and with it the overlay
            targetView.setWillNotDraw(false);
            targetView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (v == mTarget) {
                        mOverlay.setBounds(0, 0, r - l, b - t);
                    }
                }
            });
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mNumber = badgeNumber;
        mDot = badgeNumber < 0;
        mText = badgeNumber > 99 ? "99+" : badgeNumber > 0 ? String.valueOf(badgeNumber) : null;
        return changed();
    }

    @Override
    public int getBadgeNumber() {
        return mNumber;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        mDot = false;
        mText = TextUtils.isEmpty(badgeText) ? null : badgeText;
        return changed();
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        return changed();
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        return changed();
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        return changed();
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        return changed();
    }

    @Override
    public Badge stroke(int color, float width, boolean isDpValue) {
        mStrokePaint.setColor(color);
        mStrokePaint.setStrokeWidth(isDpValue ? dp(width) : width);
        return changed();
    }

    private Badge changed() {
        invalidate();
        if (mTarget != null) {
            mTarget.invalidate();
        }
        return this;
    }

    /** Draws the badge in the top-end corner of a box of the given size. */
    private void drawBadge(Canvas canvas, int width, int height) {
        if (mText == null && !mDot) {
            return;
        }
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        float badgeHeight = mDot ? dp(8) : textHeight + dp(2);
        float badgeWidth = mDot ? badgeHeight : Math.max(badgeHeight, mTextPaint.measureText(mText) + dp(8));
        float right = width - mOffsetX;
        float top = mOffsetY;
        mRect.set(right - badgeWidth, top, right, top + badgeHeight);
        float radius = badgeHeight / 2f;
        canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
        if (mStrokePaint.getStrokeWidth() > 0) {
            canvas.drawRoundRect(mRect, radius, radius, mStrokePaint);
        }
        if (!mDot) {
            float baseline = mRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            canvas.drawText(mText, mRect.centerX(), baseline, mTextPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBadge(canvas, getWidth(), getHeight());
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds().width(), getBounds().height());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
