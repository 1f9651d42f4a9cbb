/*
 * Shows one photo-or-video entry of a list: a background image and, when the entry has a video, an
 * embedded player with that image as its thumbnail. The arguments supply the entry, the whole list
 * and the entry's position. For video entries the host must call setVideoHelper first, because
 * view creation configures the builder and reports the new GSYVideoHelper through the callback.
 * Tapping the page either opens the full browser for the list or starts the inline video. Playback
 * is paused whenever the page resumes or its hidden state changes, and the background bitmap is
 * dropped on destroy.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.VideoPictureBrowseActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProdDetailsAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.videoplayer.utils.GSYVideoHelper;
import com.melritra.zailuliang.videoplayer.video.NormalGSYVideoPlayer;

import java.util.ArrayList;

public class EbussinessProdDetailsItemFragment extends BaseFragment {

    /**
     * Argument keys: the PhotoItem shown, the full PhotoItem list, and this entry's index in that
     * list.
     */
    public static final String FIND_AD_ITEM = "find_ad_imgs";
    public static final String FIND_ADS = "find_ads";
    public static final String ADS_POSITION = "ads_position";
    private PhotoItem mEntity;
    private ArrayList<PhotoItem> mImages;
    private int mPosition;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Thumbnail view created once in onCreate and attached to the player again each time the view
     * is created.
     */
    private ImageView imageView;
    private ImageView bg_iv;

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private EbussinessProdDetailsAdapter.getsmallVideoHelper mVideoHelper;
    private NormalGSYVideoPlayer mMListItemContainer;

    /**
     * Must be called before the view is created for an entry with a video; the builder's URL is
     * overwritten there with this entry's video.
     */
    public void setVideoHelper(EbussinessProdDetailsAdapter.getsmallVideoHelper videoHelper, GSYVideoHelper.GSYVideoHelperBuilder helperBuilder) {
        mVideoHelper = videoHelper;
        gsySmallVideoHelperBuilder = helperBuilder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 得到一些附加参数
        Bundle extras = getArguments();
        // Without arguments mEntity stays null, and inflaterView dereferences it, so the arguments
        // are required.
        if (extras != null) {
            mEntity = (PhotoItem) extras
                    .getSerializable(FIND_AD_ITEM);
            mImages = (ArrayList<PhotoItem>) extras
                    .getSerializable(FIND_ADS);
            mPosition = extras.getInt(ADS_POSITION);

        }


        imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OLog.e("############inflaterView");

        View v = inflater.inflate(R.layout.ebussiness_prod_details_item_fragment, container, false);
        bg_iv = v.findViewById(R.id.bg_iv);
        FrameLayout root = (FrameLayout) v.findViewById(R.id.root);
        mMListItemContainer = v.findViewById(R.id.video_player);
        View video_iv = v.findViewById(R.id.video_iv);

        if (StringUtils.isNullWithTrim(mEntity.getVideo())) {
            video_iv.setVisibility(View.GONE);
            mMListItemContainer.setVisibility(View.GONE);
        } else {
            video_iv.setVisibility(View.VISIBLE);
            // A new GSYVideoHelper is bound to this page's player on each view creation, then
            // configured with the builder and passed to mVideoHelper.
            smallVideoHelper = new GSYVideoHelper(mContext, mMListItemContainer);
            mImageLoader.display(imageView, mEntity.getUrl());

            // A View can have only one parent, so the thumbnail is detached from the previous
            // player before it is set again on a recreated view.
            if (imageView.getParent() != null) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            mMListItemContainer.setThumbImageView(imageView);
            gsySmallVideoHelperBuilder
                    .setUrl(mEntity.getVideo());
            smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
            mVideoHelper.getSmallVideoHelper(smallVideoHelper);
        }

        // The background always shows the entry's image URL, for video entries as well.
        mImageLoader.display(bg_iv, mEntity.getUrl());

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OLog.e("=-------------------1---------");
                // Any type other than 1 opens the browser for the full list at this position; type
                // 1 plays inline only when the entry has a video, and the URL played comes from
                // mImages at mPosition rather than from mEntity.
                if (mEntity.getType() != 1) {
                    OLog.e("=-------------------3---------");
                    VideoPictureBrowseActivity.launchActivity(mContext, mImages, mPosition, true);
                } else {
                    OLog.e("=-------------------2---------");
                    if (!StringUtils.isNullWithTrim(mEntity.getVideo())) {
                        mMListItemContainer.setVisibility(View.VISIBLE);
                        gsySmallVideoHelperBuilder.setUrl(mImages.get(mPosition).getVideo());

                        mMListItemContainer.setUp(mImages.get(mPosition).getVideo(), true, null);
                        smallVideoHelper.startPlay();
                    }
                }
                OLog.e("=-------------------4---------");
            }
        });
        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses on both hiding and showing, so playback never resumes by itself.
        mMListItemContainer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to this page also pauses the player rather than resuming it.
        mMListItemContainer.onVideoPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        destroryResourse();
        super.onDestroy();
    }

    private void destroryResourse() {
        // Marks bg_iv with the imgview_cancel tag and clears its bitmap; bg_iv is set only in
        // inflaterView, so this needs the view to have been created.
        bg_iv.setTag(R.id.imgview_cancel, true);
        bg_iv.setImageBitmap(null);
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int requestCode, String responseMsg, Object result) {

    }
}
