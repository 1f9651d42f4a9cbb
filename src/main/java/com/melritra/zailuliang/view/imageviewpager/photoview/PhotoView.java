/*
 * Wraps an image view with a PhotoViewAttacher, created in the constructor, which handles zooming
 * and dragging the picture. Every way of setting a picture calls update on the attacher so it
 * works from the new picture, and the photo-touch listener and drag state are passed through to
 * it.
 */
package com.melritra.zailuliang.view.imageviewpager.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture can be zoomed and dragged (see PhotoViewAttacher).
 */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTouchListener(PhotoViewAttacher.OnPhotoTouchListener listener) {
        mAttacher.setOnPhotoTouchListener(listener);
    }

    /**
     * True while a zoomed picture is being dragged and can still move, so a swipe belongs to the
     * picture rather than to the page.
     */
    public boolean getIsScroll() {
        return mAttacher.getIsScroll();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can set a picture from XML attributes before mAttacher is
        // assigned, so the null check keeps update from being called on a missing attacher.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }
}
