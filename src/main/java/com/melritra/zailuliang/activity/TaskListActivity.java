/*
 * Shows the signed-in user's saved tasks and lets the user start an upload for a task or delete
 * it. Tasks and their image records are read from the local databases on a worker thread, then
 * appended to the adapter's list on the UI thread. Starting an upload sets the task's status to 1,
 * saves it, stores it in selEntityMap and starts UploadImgService. The service's local broadcasts
 * are matched back to tasks through selEntityMap, using the key taskId_userId_type. The receiver
 * is registered in initData and unregistered in onDestroy.
 */
package com.melritra.zailuliang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.TaskListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PublishSetBean;
import com.melritra.zailuliang.data.database.ImgUploadDB;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.view.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListActivity extends BaseTitleBarActivity {
    EmptyLayout mEmptyLayout;
    ListView mListView;
    private TaskListAdapter taskInfoAdapter;
    private ArrayList<TaskInfoEntity> taskInfoList;
    /**
     * Holds the tasks whose upload is in progress (status 1), keyed by taskId, userId and type
     * joined with underscores. For example, task 12 of user 7 with type 3 is stored under
     * "12_7_3". A broadcast is acted on only if its key is found here.
     */
    private Map<String, TaskInfoEntity> selEntityMap = new HashMap<String, TaskInfoEntity>();

    @Override
    public void setRootView() {
        setContentView(R.layout.task_activity_info);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    /**
     * Loads the tasks off the UI thread. It then dismisses the progress dialog, appends the result
     * and refreshes the list. When the query returns null or an empty list, only the dialog is
     * dismissed and the list stays empty.
     */
    private void geTaskListData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                final List<TaskInfoEntity> entitys = getTaskInfo();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        if (entitys != null && !entitys.isEmpty()) {
                            taskInfoList.addAll(entitys);
                            taskInfoAdapter.notifyDataSetChanged();
                            // Tasks saved with status 1 by an earlier upload are put back in the
                            // map, so broadcasts from an upload that is still running can find
                            // their row.
                            for (TaskInfoEntity entity : taskInfoList) {
                                if (entity.getTaskStatus() == 1) {
                                    // This key must use the same format that msgReceiver builds
                                    // from the UploadItem, or status updates will not reach this
                                    // row.
                                    selEntityMap.put(entity.getTaskId() + "_" + entity.getUserId() + "_" + entity.getTasktype(), entity);
                                }
                            }
                        }
                    }
                });
            }
        }.start();

    }

    private void initTitleBar() {
        setTitle("任务列表");
    }

    /**
     * Needs mListView to be bound already by setRootView. The adapter shares taskInfoList, so any
     * change to that list needs a notifyDataSetChanged call.
     */
    private void initViews() {
        taskInfoList = new ArrayList<TaskInfoEntity>();
        taskInfoAdapter = new TaskListAdapter(mListView, taskInfoList);
        taskInfoAdapter.setClickListener(this);
        mListView.setAdapter(taskInfoAdapter);
        showProgressDialog();
        geTaskListData();
    }

    /**
     * Runs on the worker thread. Returns null when no LoginBean is stored under APP_USER_KEY.
     * Otherwise it attaches to each task the image records that match its task id and type.
     */
    private List<TaskInfoEntity> getTaskInfo() {
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        List<TaskInfoEntity> entitys = null;
        if (loginBean != null) {
            entitys = TaskInfoDB.getInstance(this).queryUnTaskWithTaskByUser(loginBean.id);
            if (entitys != null && !entitys.isEmpty()) {
                for (TaskInfoEntity entity : entitys) {
                    entity.setImgs(ImgUploadDB.getInstance(this).queryAllTaskByTaskId(entity.getTaskId(), entity.getTasktype()));
                }
            }
        }
        return entitys;
    }

    /**
     * The clicked view's tag carries the TaskInfoEntity for that row. When isNetwork() is false,
     * the upload click does nothing.
     */
    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.task_item_btn) {
            if (isNetwork()) {
                final TaskInfoEntity tmpentity = (TaskInfoEntity) v.getTag();
                // Status 1 is saved to the database before the service starts. The task is also
                // added to selEntityMap first, so the service's broadcasts can be matched to it.
                tmpentity.setTaskStatus(1);
                TaskInfoDB.getInstance(this).update(tmpentity);
                taskInfoAdapter.notifyDataSetChanged();
                selEntityMap.put(tmpentity.getTaskId() + "_" + tmpentity.getUserId() + "_" + tmpentity.getTasktype(), tmpentity);
                goupload(tmpentity);
            }
        } else if (v.getId() == R.id.task_item_delete_tv) {
            final TaskInfoEntity tmpentity = (TaskInfoEntity) v.getTag();
            showDelDialog(tmpentity);
        }
    }

    /**
     * Nothing is removed until the user confirms the dialog. On confirm, the task is removed from
     * the shown list and deleted from TaskInfoDB.
     */
    private void showDelDialog(final TaskInfoEntity tmpentity) {
        DialogUtils.ComfirmDialog.showTaskDeleteDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                if (tmpentity != null) {
                    taskInfoList.remove(tmpentity);
                    TaskInfoDB.getInstance(TaskListActivity.this).delete(tmpentity);
                    taskInfoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void goupload(TaskInfoEntity tmpentity) {
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", tmpentity);
        startService(intent);
    }

    /**
     * Status 3 is set only on the in-memory entity, so the row stays visible with its new state.
     */
    private void postFailure(TaskInfoEntity tmpentity) {
        tmpentity.setTaskStatus(3);
        taskInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Status 2 marks the upload as finished, and the row is removed from the list.
     */
    private void postSuccess(PublishSetBean bean, TaskInfoEntity tmpentity) {
        tmpentity.setTaskStatus(2);
        taskInfoList.remove(tmpentity);
        taskInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Unregistering stops later broadcasts from updating the adapter of a destroyed screen.
     * Passing true also sets the cancel tag on each row's image.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        desroryResourse(true);
    }

    /**
     * When isLevelRelease accepts the trim level, the row bitmaps are cleared but no cancel tag is
     * set.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (isLevelRelease(level)) {
            desroryResourse(false);
        }
    }

    /**
     * Walks only the row views currently attached to the ListView. It clears the bitmap of each
     * house_item_img and, when iscancel is true, sets its imgview_cancel tag to true.
     */
    public void desroryResourse(boolean iscancel) {
        if (mListView != null) {
            for (int i = 0; i < mListView.getChildCount(); i++) {
                ImageView imageView = (ImageView) mListView.getChildAt(i).findViewById(R.id.house_item_img);
                if (imageView != null) {
                    if (iscancel) {
                        imageView.setTag(R.id.imgview_cancel, true);
                    }
                    imageView.setImageBitmap(null);
                }
            }
        }
    }

    /**
     * Both actions look up the task with the same taskId_userId_type key. Broadcasts for tasks
     * that are not in selEntityMap are ignored.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                //任务状态更新
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                TaskInfoEntity tmpentity = selEntityMap.get(item.getTaskId() + "_" + item.getUserId() + "_" + item.getType());
                if (tmpentity != null) {
                    // Task-level status 2 means success and 3 means failure. Any other status is
                    // ignored.
                    if (item.getStatus() == 2) {
                        postSuccess(item.getBean(), tmpentity);
                    } else if (item.getStatus() == 3) {
                        postFailure(tmpentity);
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                final UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                TaskInfoEntity tmpentity = selEntityMap.get(item.getTaskId() + "_" + item.getUserId() + "_" + item.getType());
                if (tmpentity != null) {
                    List<UploadImgEntity> imgEntities;
                    if (item.getStatus() == 2) {
                        imgEntities = tmpentity.getImgs();
                        if (imgEntities != null) {
                            for (UploadImgEntity imgEntity : imgEntities) {
                                // Image ids are compared as strings. For example, an image with id
                                // 45 matches a tasksubId of "45". The loop stops at the first
                                // match.
                                if (String.valueOf(imgEntity.getId()).equals(item.getTasksubId())) {
                                    imgEntity.setUploadStatus(2);
                                    break;
                                }
                            }
                            taskInfoAdapter.notifyDataSetChanged();
                        }
                    } else if (item.getStatus() == 4) {//失败
                        imgEntities = tmpentity.getImgs();
                        if (imgEntities != null) {
                            for (UploadImgEntity imgEntity : imgEntities) {
                                if (String.valueOf(imgEntity.getId()).equals(item.getTasksubId())) {
                                    imgEntity.setUploadStatus(4);
                                    break;
                                }
                            }

                            taskInfoAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        }
    };


    /**
     * This screen takes its data from the local databases, so network responses are not handled.
     */
    @Override
    protected void dispatchNetResponse(String code, int status, String message, Object data) {

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

}
