/*
 * Lists the device's videos and lets the user pick one, ending the activity with the picked file's
 * path and its duration in seconds. initWidget sets up the list over the empty mVideos, then
 * starts a background thread that runs queryVideos. That thread posts the result back to the UI
 * thread, where mVideos is refilled in place, the adapter notified and the no-data text shown or
 * hidden. A tap checks that the chosen file still exists before returning the result.
 */
package com.melritra.zailuliang.activity.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secretgarden.GardenVideoPListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.utils.amap.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天选择视频：列出本机的视频，点选后以 RESULT_OK 返回，"path" 为视频文件路径，"dur" 为时长（秒）。
 */
public class ImageGridActivity extends BaseTitleBarActivity {

    private ListView mVideoList;
    private TextView mNodataView;
    /**
     * Shared with the adapter and changed only inside the posted Runnable on the UI thread, so the
     * adapter never sees a partly filled list.
     */
    private List<EntityVideo> mVideos;
    private GardenVideoPListAdapter mAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.garden_activity_videosecret_plist_long_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("选择视频");
        mVideoList = (ListView) findViewById(R.id.video_photo_list);
        mNodataView = (TextView) findViewById(R.id.video_photo_nodata);
        mVideos = new ArrayList<>();
        mAdapter = new GardenVideoPListAdapter(mContext, mVideos);
        mVideoList.setAdapter(mAdapter);
        mVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EntityVideo video = mVideos.get(position);
                // A media store entry can outlast its file, so existence is checked at tap time; a
                // missing file shows a toast and keeps the page open.
                if (StringUtils.isNullWithTrim(video.getPath()) || !new File(video.getPath()).exists()) {
                    ToastUtil.show(mContext, "视频文件不存在或已被删除了");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("path", video.getPath());
                // Duration is stored in milliseconds and integer division truncates, so 4999 ms
                // returns 4 and 999 ms returns 0.
                data.putExtra("dur", (int) (video.getDuration() / 1000));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        // The media query runs off the UI thread; the list is filled back on it.
        new Thread() {
            @Override
            public void run() {
                // queryVideos touches no views, only the content resolver, so it can run on this
                // background thread.
                final List<EntityVideo> videos = queryVideos(mContext);
                // Posting through the list view hands the result back to the UI thread, where the
                // adapter's data may be changed.
                mVideoList.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and adding keeps the list object the adapter holds, so
                        // notifyDataSetChanged shows the new rows.
                        mVideos.clear();
                        mVideos.addAll(videos);
                        mAdapter.notifyDataSetChanged();
                        // The no-data text's visibility is decided only here, after the query has
                        // finished.
                        mNodataView.setVisibility(mVideos.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }.start();
    }

    /**
     * Videos of the external media store, newest first, each with its thumbnail when one exists.
     */
    private static List<EntityVideo> queryVideos(Context context) {
        List<EntityVideo> videos = new ArrayList<>();
        // A null projection returns every column, which the getColumnIndexOrThrow lookups below
        // need; the DATE_ADDED desc order puts the newest videos first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Video.Media.DATE_ADDED + " desc");
        if (cursor == null) {
            // A null cursor yields an empty list, which ends up showing the no-data text.
            return videos;
        }
        try {
            String[] thumbProjection = {MediaStore.Video.Thumbnails.DATA};
            while (cursor.moveToNext()) {
                EntityVideo ev = new EntityVideo();
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                // One thumbnail query runs per video, matched on the video's _ID, so 200 videos
                // mean 200 extra queries.
                Cursor thumbCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                        thumbProjection, MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[]{String.valueOf(id)}, null);
                if (thumbCursor != null) {
                    // Without a thumbnail row the video's thumbPath is simply not set.
                    if (thumbCursor.moveToFirst()) {
                        ev.setThumbPath(thumbCursor.getString(0));
                    }
                    thumbCursor.close();
                }
                ev.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                // DURATION is read as an int of milliseconds; the tap handler later converts it to
                // seconds.
                ev.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                ev.setDisplayName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
                ev.setAddTime(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)));
                ev.setFileSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
                videos.add(ev);
            }
        } finally {
            // The finally block closes the main cursor even when a missing column makes
            // getColumnIndexOrThrow throw.
            cursor.close();
        }
        return videos;
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
