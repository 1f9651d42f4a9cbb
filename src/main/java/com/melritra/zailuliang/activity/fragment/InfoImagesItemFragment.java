/*
 * Shows one image that fills its container. onCreate reads the image URL from the fragment
 * arguments under INFO_IMAGES_KEY. onCreateView builds an ImageView in code and passes it, with
 * that URL, to the shared BitmapManager. onAttach has to run before onCreateView, because the view
 * is built with the activity it stores.
 */
package com.melritra.zailuliang.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melritra.zailuliang.core.manager.BitmapManager;

public class InfoImagesItemFragment extends Fragment {
    public static final String INFO_IMAGES_KEY = "image_value";
    private Activity mActivity;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Stays the empty string when no arguments bundle is set. If the bundle lacks the key,
     * getString returns null, and that null is what reaches display.
     */
    private String imageUrl = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            imageUrl = bundle.getString(INFO_IMAGES_KEY);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageLoader.display(imageView, imageUrl);
        return imageView;
    }
}
