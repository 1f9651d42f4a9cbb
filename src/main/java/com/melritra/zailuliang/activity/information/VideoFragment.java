/*
 * Plays one video item inside the browse pager. The PhotoItem in the arguments supplies a
 * thumbnail URL and a video URL for an InformationVideoPlayer. Playback starts when the page is
 * visible, and the player is paused and released when it is not. When the player's bottom controls
 * show or hide, the change is posted on EventBus so the host can match its own bar. When
 * preparation starts for a video that has a detail id and is not cached, a play-count request is
 * sent, and its reply, handled by mHandler, sets a global video flow flag.
 */
package com.melritra.zailuliang.activity.information;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.eventbus.InformationVideoEvent;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.video.InformationVideoPlayer;

import org.greenrobot.eventbus.EventBus;

public class VideoFragment extends Fragment {

    /**
     * Bundle key under which getInstance stores the item and init reads it back.
     */
    public static final String BEAN_DATA = "data";

    private Unbinder mUnbinder;

    private Context mContext;

    /**
     * True from the end of init until onDestroyView; setUserVisibleHint starts playback only while
     * it is true and otherwise takes the pause-and-release branch.
     */
    private boolean inInit;

    private PhotoItem photoItem;


    /**
     * Stores the item as a Serializable argument, so the item is there again when the
     * FragmentManager recreates the fragment.
     */
    public static VideoFragment getInstance(PhotoItem bean) {
        VideoFragment fragmentFive = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN_DATA, bean);
        fragmentFive.setArguments(bundle);
        return fragmentFive;
    }

    /**
     * Handles the reply to the count request. Only reponseTag 4153 is handled: info "502" sets
     * VIDEO_FLOW_FLAG true, "500" sets it false, and any other info leaves the flag unchanged but
     * is still logged. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            if (netStatus.reponseTag == 4153) {
                if ("502".equals(netStatus.info)) {
                    BaseApplication.VIDEO_FLOW_FLAG = true;
                } else if ("500".equals(netStatus.info)) {
                    BaseApplication.VIDEO_FLOW_FLAG = false;
                }

                OLog.d("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
            }
            return false;
        }
    });

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && inInit) {
            videoPlayer.startPlayLogic();
        } else {
            //移除播放器
            GSYVideoManager.onPause();
            GSYVideoManager.onNoContinuedReleaseAllVideos();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_fragment_layout, container, false);
        // videoPlayer must be bound before init, which uses it at once.
        mUnbinder = ButterKnife.bind(this, view);
        mContext = view.getContext();
        init();
        return view;
    }

    private void init() {
        photoItem = (PhotoItem) getArguments().getSerializable(BEAN_DATA);
        // Builds a new centred ImageView loaded with the item's image URL, which the player shows
        // as its thumbnail before playback.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        BitmapManager.get().display(imageView, photoItem.getUrl());

        videoPlayer.setThumbImageView(imageView);

        videoPlayer.setUp(photoItem.getVideo(), true, null);

        // Forwards each show or hide of the player's bottom controls to the host activity, which
        // toggles its page-number bar to match.
        videoPlayer.setBottomViewCallBack(new InformationVideoPlayer.BottomViewCallBack() {
            @Override
            public void onViewShow(boolean isShow) {
                EventBus.getDefault().post(new InformationVideoEvent(0, isShow));
            }
        });

        // Covers a page that is already visible when its view is created, since a visibility
        // callback that came before init could not start the player.
        if (getUserVisibleHint()) {
            videoPlayer.startPlayLogic();
        }

        inInit = true;

        //开始准备播放时上报视频播放统计
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                OLog.d("TAG", "onStartPrepared");
                // Nothing is reported when the detail id is null or blank after trimming, or when
                // getCachFile reports the video URL as cached.
                if (StringUtils.isNullWithTrim(photoItem.getDetialId()) || videoPlayer.getCachFile(photoItem.getVideo())) {
                    return;
                }
                int type;
                // Maps info type to the reported type: 3→5, 5→9, 6→6, 7→10, 8→7, 9→8 and 11→11;
                // any other value, such as 1, falls to default and sends 4.
                switch (photoItem.getInfoType()) {
                    default:
                        type = 4;
                        break;
                    case 11:
                        type  = 11;
                        break;
                    case 3:
                        type = 5;
                        break;
                    case 5:
                        type = 9;
                        break;
                    case 6:
                        type = 6;
                        break;
                    case 7:
                        type = 10;
                        break;
                    case 8:
                        type = 7;
                        break;
                    case 9:
                        type = 8;
                        break;

                }

                CommonRequestHelper.commonVideoCnt(mContext, type, photoItem.getDetialId(), photoItem.getVideo(), mHandler);
            }
        });

        inInit = true;

    }


    @Override
    public void onDestroyView() {
        // Releases the videos and clears inInit before unbinding, so a later visibility change
        // cannot call startPlayLogic on the nulled player.
        GSYVideoManager.onNoContinuedReleaseAllVideos();
        inInit = false;
        mUnbinder.unbind();
        super.onDestroyView();
    }


    InformationVideoPlayer videoPlayer;

}
