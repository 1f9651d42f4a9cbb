/*
 * Shows one still picture in the browse pager. The PhotoItem from the arguments supplies a
 * thumbnail URL and a full URL, which BitmapManager loads into a PhotoView. Both placeholders use
 * the default drawable, and the requested size is a square two thirds of the screen width. A
 * progress bar appears when the load goes to the network and hides on finish or success. Views are
 * bound in onCreateView and unbound in onDestroyView.
 */
package com.melritra.zailuliang.activity.information;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.view.imageviewpager.photoview.PhotoView;

public class VideoPictureFragment extends Fragment {

    /**
     * Argument key shared by getInstance and initView.
     */
    public static final String BEAN_DATA = "data";

    private Unbinder mUnbinder;

    private Context mContext;

    private PhotoItem photoItem;

    //屏幕宽度与显示宽高
    private int screenWidth, showHeight, showWidth;


    /**
     * Stores the item as a Serializable argument so it is available when the view is recreated.
     */
    public static VideoPictureFragment getInstance(PhotoItem bean) {
        VideoPictureFragment fragmentFive = new VideoPictureFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN_DATA, bean);
        fragmentFive.setArguments(bundle);
        return fragmentFive;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.csl_show_image_item, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mContext = view.getContext();
        initView();
        return view;
    }

    private void initView() {
        photoItem = (PhotoItem) getArguments().getSerializable(BEAN_DATA);
        screenWidth = DensityUtils.getScreenW(mContext);
        // Integer truncation applies: a 1080 px screen gives 720 by 720, and a 1000 px screen
        // gives 666 by 666.
        showWidth = showHeight = (int) ((double) screenWidth * 2 / 3);
        // The thumbnail URL comes before the full URL. The callbacks check loadingProgressBar for
        // null because they may run after onDestroyView has unbound it.
        BitmapManager.get().loadNetwrokPics(mContext, imagePhotoView, photoItem.getThb_url(), photoItem.getUrl(), BitmapManager.get().getDefaultLoadDrawable()
                , BitmapManager.get().getDefaultLoadDrawable(), showWidth, showHeight, new BitmapCallBack() {
                    @Override
                    public void onDoHttp() {
                        if (null != loadingProgressBar) {
                            loadingProgressBar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (null != loadingProgressBar) {
                            loadingProgressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(Bitmap t) {
                        if (null != loadingProgressBar)
                            loadingProgressBar.setVisibility(View.GONE);

                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * imagePhotoView receives the picture, and loadingProgressBar shows the load state.
     */
    PhotoView imagePhotoView;

    ProgressBar loadingProgressBar;
    ImageView defaultImgIv;
}
