/*
 * Lists the device's MP4 videos from 10 seconds to 5 minutes long, newest first, so one can be
 * picked for VideoSynthesisLongActivity. setRootView sets the layout, binds the views and calls
 * initList. initList wires the adapter and tap handler, then starts a background thread that
 * queries MediaStore through getVideoFileMessage and posts the result to the UI thread. A tap
 * checks that the file still exists and is at most 5 minutes long before opening the next screen
 * with the from value taken from the launching intent. onDestroy cancels mTask if it has been set.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tangyx.video.ffmpeg.VideoCompress;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.videosynthesis.VideoSynthesisLongActivity;
import com.melritra.zailuliang.adapter.secretgarden.GardenVideoPListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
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
 * 秘密花园--视频列表--5分钟以内的视频
 */
public class GardenVideoPlistLongActivity extends BaseTitleBarActivity {

    private PostProcessDialog processDiaolog;
    /**
     * Backing list shared with the adapter; it is replaced only in the runnable posted to the list
     * view, on the UI thread.
     */
    private List<EntityVideo> messageList;
    private GardenVideoPListAdapter adapter;
    ListView mVideoList;
    TextView mNodataView;
    private Unbinder mUnbinder;
    /**
     * Origin value read from the "from" extra, defaulting to 0, and passed to
     * VideoSynthesisLongActivity on a tap.
     */
    int from;
    /**
     * Compression task cancelled in onDestroy when it is not null.
     */
    private VideoCompress.VideoCompressTask mTask;

    /**
     * Starts this activity with from stored as an intent extra, which setRootView reads back;
     * nothing is returned.
     */
    public static void newInstance(Context context, int from) {
        Intent intent = new Intent(context, GardenVideoPlistLongActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    private void initList() {
        messageList = new ArrayList<>();
        // Unlike the fragment list there is no extra 50dp here: the margin is the status bar
        // height when the skin draws under it, otherwise zero.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoList.getLayoutParams();
        //适配状态栏
        if (SkinUtils.getInstance().isSetStatusBar()) {
            layoutParams.topMargin = DensityUtils.getStatusHeight(mContext);
        } else {
            layoutParams.topMargin = 0;
        }
        adapter = new GardenVideoPListAdapter(mContext, messageList);
        mVideoList.setAdapter(adapter);
        mVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EntityVideo video = messageList.get(position);
                // A blank path or a file deleted since the MediaStore scan shows a toast and
                // stops.
                if (StringUtils.isNullWithTrim(video.getPath()) || !(new File(video.getPath()).exists())) {
                    ToastUtil.show(mContext, "视频文件不存在或已被删除了");
                    return;
                }
                video.setFirstImgPath(video.getThumbPath());
                //时长大于5分钟，toast提示
                if (video.getDuration() > 5 * 60 * 1000) {
                    ToastUtil.show(mContext, "视频文件太长了");
                } else {
                    VideoSynthesisLongActivity.launcher(mContext, video, from);
                }
            }
        });
        // The MediaStore queries run off the UI thread; post returns the result so messageList and
        // the adapter are changed only on the UI thread.
        new Thread() {
            public void run() {
                super.run();
                final List<EntityVideo> videoListData = getVideoFileMessage(mContext);
                mVideoList.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes the new result replace the old rows rather than add
                        // to them.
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
        // Touches outside the dialog do not close it; it stays up until dismissCustomProcessDialog
        // or other code dismisses it.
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
        // The null and isShowing checks let this run when no dialog exists or it has already
        // closed.
        if (null != processDiaolog && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.garden_activity_videosecret_plist_long_layout);
        // Views must be bound before initList, which uses mVideoList's layout params and adapter
        // at once.
        mUnbinder = ButterKnife.bind(this);
        initList();
        Intent intent = getIntent();
        // from is set after initList, but the tap handler reads it only at click time, so it sees
        // this value.
        from = intent.getIntExtra("from", 0);
        setTitle("选择视频");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mTask) {
            // Cancels the compression task, if one was set, when the activity is destroyed.
            mTask.cancel(true);
        }
    }


    /**
     * 获取sd卡中视频文件
     */
    public List<EntityVideo> getVideoFileMessage(Context context) {
        // Always returns a non-null list, empty when no cursor is returned or nothing passes the
        // filters.
        List<EntityVideo> videos = new ArrayList<EntityVideo>();
        final String[] projection = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
        // A null projection fetches every column; DATE_ADDED descending puts the newest videos
        // first.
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
                    // One extra query per video fetches its thumbnail row by VIDEO_ID; only the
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
                    //视频时长大于5分钟，不需要展示
                    if (ev.getDuration() > 5 * 60 * 1000) {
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


    @Override
    protected void dispatchNetResponse(String action, int startType, String result, Object data) {

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

}
