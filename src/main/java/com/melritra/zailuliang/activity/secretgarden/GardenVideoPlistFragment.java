/*
 * Shows the device's MP4 videos, newest first, in a list and opens a follow-up screen for the one
 * tapped. inflaterView binds the views and calls initList, which sets up the adapter and tap
 * handler and starts a background thread. That thread reads the external video table through
 * getVideoFileMessage and posts the result back to the UI thread, where it replaces the contents
 * of messageList, the list the adapter shares. Clips under 10 seconds, or whose path does not end
 * in ".mp4" or ".MP4", are left out. A tap sends clips longer than one minute to VideoEditActivity
 * and the rest to VideoSynthesisActivity, each with the from value taken from the arguments.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.videoedit.VideoEditActivity;
import com.melritra.zailuliang.activity.videosynthesis.VideoSynthesisActivity;
import com.melritra.zailuliang.adapter.secretgarden.GardenVideoPListAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 秘密花园--视频列表
 */
public class GardenVideoPlistFragment extends BaseFragment {

    private PostProcessDialog processDiaolog;
    /**
     * Backing list handed to the adapter; it is changed only inside the runnable posted to the
     * list view, so list and adapter are always updated together on the UI thread.
     */
    private List<EntityVideo> messageList;
    private GardenVideoPListAdapter adapter;
    /**
     * Both view fields are filled by ButterKnife.bind and must be set before initList runs, since
     * it uses them at once.
     */
    ListView mVideoList;
    TextView mNodataView;
    private Unbinder mUnbinder;
    /**
     * Caller-supplied origin value read from the "from" argument, defaulting to 0, and passed on
     * to whichever screen a tap opens.
     */
    int from;

    /**
     * Put from in the argument bundle rather than a constructor so Android can rebuild the
     * fragment with the same value.
     */
    public static GardenVideoPlistFragment newInstance(int from) {
        GardenVideoPlistFragment fragment = new GardenVideoPlistFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.garden_activity_videosecret_plist_layout, null);
        // Binding must come before initList, which reads mVideoList's layout params and sets its
        // adapter.
        mUnbinder = ButterKnife.bind(this, view);
        initList();
        Bundle bundle = getArguments();
        // from is set after initList, but the click listener reads the field only when a row is
        // tapped, so it still sees this value.
        from = bundle.getInt("from", 0);
        return view;
    }

    private void initList() {
        messageList = new ArrayList<>();
        // The cast assumes the list sits in a FrameLayout. The top margin clears a 50dp bar, plus
        // the status bar when the skin draws under it: if dip2px gives 150 and the status height
        // is 72, the margin is 222 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoList.getLayoutParams();
        //适配状态栏
        if (SkinUtils.getInstance().isSetStatusBar()) {
            layoutParams.topMargin = DensityUtils.dip2px(mContext, 50) + DensityUtils.getStatusHeight(mContext);
        } else {
            layoutParams.topMargin = DensityUtils.dip2px(mContext, 50);
        }
        adapter = new GardenVideoPListAdapter(mContext, messageList);
        mVideoList.setAdapter(adapter);
        mVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes messageList directly because the adapter was built on this same
                // list.
                EntityVideo video = messageList.get(position);
                // The MediaStore row can outlive the file, so the path is checked on disk first; a
                // blank or missing path shows a toast and opens nothing.
                if (StringUtils.isNullWithTrim(video.getPath()) || !(new File(video.getPath()).exists())) {
                    ToastUtil.show(mContext, "视频文件不存在或已被删除了");
                    return;
                }
                // The thumbnail path found by getVideoFileMessage becomes the first image for the
                // next screen; it stays null when no thumbnail row was found.
                video.setFirstImgPath(video.getThumbPath());
                //时长大于1分钟，不合成
                if (video.getDuration() > 60 * 1000) {
                    VideoEditActivity.launcher(mContext, video, from);
                } else {
                    VideoSynthesisActivity.launcher(mContext, video, from);
                }
            }
        });
        // The MediaStore queries run off the UI thread; post hands the result back so views and
        // messageList are only touched on the UI thread.
        new Thread() {
            public void run() {
                super.run();
                final List<EntityVideo> videoListData = getVideoFileMessage(mContext);
                mVideoList.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes the result replace what the list showed instead of
                        // appending to it.
                        messageList.clear();
                        if (null != videoListData) {
                            messageList.addAll(videoListData);
                        }
                        adapter.notifyDataSetChanged();
                        if (messageList.isEmpty()) { //没有数据时显示空提示
                            mNodataView.setVisibility(View.VISIBLE);
                        } else {
                            mNodataView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }.start();
    }

    //启动自定义的loading
    private void showCustomProcessDialog() {
        // Touches outside the dialog do not close it, so it stays up until
        // dismissCustomProcessDialog or other code dismisses it.
        processDiaolog = new PostProcessDialog(mActivity, "视频压缩中");
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    //取消自定义loading
    private void dismissCustomProcessDialog() {
        // Checks for null and isShowing so it can be called when no dialog was ever shown or it
        // has already closed.
        if (null != processDiaolog && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void dispatchNetResponse(String action, int startType, String result, Object data) {

    }

    /**
     * 获取sd卡中视频文件
     */
    public List<EntityVideo> getVideoFileMessage(Context context) {
        // Always returns a non-null list, empty when the query gives no cursor or no row passes
        // the filters.
        List<EntityVideo> videos = new ArrayList<EntityVideo>();
        final String[] projection = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
        // A null projection fetches every column; sorting by DATE_ADDED descending puts the latest
        // videos first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DATE_ADDED + " desc ");
        if (cursor == null) {
            return videos;
        }
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    EntityVideo ev = new EntityVideo();

                    // 视频缩略图路径
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    // One extra query per video looks up its thumbnail row by VIDEO_ID; only the
                    // first match is used.
                    Cursor thumbCursor = context.getContentResolver().query(
                            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                            projection, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id, null, null);
                    if (thumbCursor != null && thumbCursor.moveToFirst()) {
                        String path = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        ev.setThumbPath(path);
                    }
                    if (thumbCursor != null) {
                        thumbCursor.close();
                    }

                    // 视频地址
                    ev.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                    ev.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                    ev.setDisplayName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
                    ev.setAddTime(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)));
                    ev.setFileSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
                    //视频时长小于10秒，不添加
                    if (ev.getDuration() < 10 * 1000) {
                        continue;
                    }
                    //仅显示mp4
                    if (ev.getPath() == null || !(ev.getPath().endsWith(".mp4") || ev.getPath().endsWith(".MP4"))) {
                        continue;
                    }
                    videos.add(ev);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }
        if (cursor != null) {
            cursor.close();
        }
        return videos;
    }


    private void pressVideo(EntityVideo video) {
    }
}
