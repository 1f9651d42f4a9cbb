package com.melritra.zailuliang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumReplyMainPostActivity;
import com.melritra.zailuliang.adapter.ForumCommentListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailImgTxtAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ForumDetailActivity extends BaseTitleBarActivity {

    /**
     * Request codes that tell apart the results arriving from the reply-with-image screen and the
     * camera.
     */
    private static final int ACTION_RELPY_IMAGE = 1002;
    private static final int REQUEST_CAMERA = 1010;// 相机

    private RecyclerView imgTxtLv;
    private IGridView contentImgsGV;
    EditText replyEt;
    ImageView zanView;
    AutoRefreshLayout mAutoRefreshLayout;
    private View view;
    private Unbinder mUnbinder;

    private String cameraFile;//相机码图地址

    private String forumId;
    protected ForumDetailEntity forumDetail;

    private boolean showInput;

    @Override
    protected void onPause() {
        super.onPause();
        // The reply text is saved as a draft keyed by forumId only while the input is shown. The
        // keyboard is then hidden so it does not stay up over the next screen.
        if (showInput) {
            String replyString = replyEt.getText().toString().trim();
            AppPreferenceHelper.getInstance().saveReplyForumGraft(forumId, replyString);
            hideSoftInput(replyEt);
            replyEt.clearFocus();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event bus and the local receiver are unregistered so no events reach this screen
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forumReceiver);
        // Images are released before the binder is unbound, while the view fields are still set.
        desroryResourse();
        mUnbinder.unbind();
    }

    private void sendForumForbidBroadcast(int openUserId, int flag, String screencontent, int timeLimit) {
        // Broadcasts are only sent once forumDetail is loaded. Before that the call does nothing.
        if (forumDetail != null) {
            Intent intent = new Intent(Constant.ForumConstant.ACTION_FORUM_FORBID);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ForumConstant.DATA_FORUM_FORBID_USERID, screencontent);
            // Each value goes under the key shown here: screencontent under the USERID key,
            // openUserId under COUNT and timeLimit under TYPEID. Receivers must read them by these
            // keys.
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_FORBID_COUNT, openUserId);
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_FORBID_TYPEID, timeLimit);
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_FORBID_FLAG, flag);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    private void sendForumTopBroadcast(String postId, int flag) {
        if (forumDetail != null) {
            Intent intent = new Intent(Constant.ForumConstant.ACTION_FORUM_TOP);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ForumConstant.DATA_FORUM_TOP_ID, postId);
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_TOP_FLAG, flag);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    private void sendForumRecommedBroadcast(String postId, int flag) {
        if (forumDetail != null) {
            Intent intent = new Intent(Constant.ForumConstant.ACTION_FORUM_RECOMMED);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ForumConstant.DATA_FORUM_RECOMMED_ID, postId);
            bundle.putInt(Constant.ForumConstant.DATA_FORUM_RECOMMED_FLAG, flag);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    private void sendForumDeleteBroadcast(String postId) {
        if (forumDetail != null) {
            Intent intent = new Intent(Constant.ForumConstant.ACTION_FORUM_DELETEPOST);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ForumConstant.DATA_FORUM_DELETEPOST_ID, postId);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }


    private void weixinPayToOrder(int isSuccess) {
        /**微信支付部分提示*/
        cancelProgressDialog();
        // 201 means payment failed and 202 means the user cancelled. Any other code only dismisses
        // the progress dialog.
        if (isSuccess == 201) {
            ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", null);
        } else if (isSuccess == 202) {
            ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", null);
        }
    }

    private void selectPhoto() {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // Up to 9 local photos can be picked. The current trimmed reply text goes along to
                // the reply screen, and its result comes back under ACTION_RELPY_IMAGE.
                new SelLocalPhotosDialog(mContext, 9, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> list) {
                        String replyString = replyEt.getText().toString().trim();
                        ForumReplyMainPostActivity.launcherForResult(ForumDetailActivity.this, forumId,
                                ACTION_RELPY_IMAGE, replyString, (ArrayList) list);
                    }
                }).show();
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File storage = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (storage != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The millisecond timestamp gives each capture its own file name in the avatar
                    // directory.
                    String imgName = System.currentTimeMillis() + ".png";
                    File cameraOutputFile = new File(storage, imgName);
                    // The path is stored before the camera starts so the result for REQUEST_CAMERA
                    // can find the file. The camera app writes the photo to this path itself.
                    cameraFile = cameraOutputFile.getPath();
                    //适配7.0，适配文件授权
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri photoURI = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", cameraOutputFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraOutputFile));
                    }
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    // No directory could be allocated, so the camera is not launched and only a
                    // toast is shown.
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 获取焦点
     */
    private void requestFocus() {
        // Making the like view focusable lets it take focus, which moves focus off the reply
        // field.
        zanView.setFocusable(true);
        zanView.setFocusableInTouchMode(true);
        zanView.requestFocus();
    }

    /**
     * 回收资源
     */
    public void desroryResourse() {
        if (imgTxtLv != null) {
            RecyclerView.LayoutManager mLayoutManager = imgTxtLv.getLayoutManager();
            // Only children attached to the layout manager are cleared. Holders that are not
            // attached keep their bitmaps.
            for (int i = 0; i < mLayoutManager.getChildCount(); i++) {
                View itemView = mLayoutManager.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = imgTxtLv.getChildViewHolder(itemView);
                if (viewHolder instanceof ForumDetailImgTxtAdapter.ForumDetailImgTxtViewHolder) {
                    ForumDetailImgTxtAdapter.ForumDetailImgTxtViewHolder holder = (ForumDetailImgTxtAdapter.ForumDetailImgTxtViewHolder) viewHolder;
                    if (holder != null) {
                        if (holder.img != null) {
                            holder.img.setImageBitmap(null);
                        }
                    }
                }
            }
        }

        if (mAutoRefreshLayout != null) {
            RecyclerView.LayoutManager mLayoutManager = mAutoRefreshLayout.getRecyclerView().getLayoutManager();
            for (int i = 0; i < mLayoutManager.getChildCount(); i++) {
                View itemView = mLayoutManager.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = mAutoRefreshLayout.getRecyclerView().getChildViewHolder(itemView);
                if (viewHolder instanceof ForumCommentListAdapter.CommentHolder) {
                    ForumCommentListAdapter.CommentHolder holder = (ForumCommentListAdapter.CommentHolder) viewHolder;
                    if (holder != null) {
                        if (holder.headImg != null) {
                            holder.headImg.setImageBitmap(null);
                        }

                        if (holder.imgsGridView != null) {
                            for (int j = 0; j < holder.imgsGridView.getChildCount(); j++) {
                                View gridItem = holder.imgsGridView.getChildAt(j);
                                ImageView gridImg = (ImageView) gridItem.findViewById(R.id.forum_grid_item_img);
                                if (gridImg != null) {
                                    gridImg.setImageBitmap(null);
                                }
                            }
                        }
                    }
                }

            }
        }

        if (contentImgsGV != null) {
            for (int i = 0; i < contentImgsGV.getChildCount(); i++) {
                View mgItemView = contentImgsGV.getChildAt(i);
                if (mgItemView == null) {
                    // A null child ends the whole method, so the remaining grid items and the
                    // clearMemory call below are skipped.
                    return;
                }
                ImageView gridImg = (ImageView) mgItemView.findViewById(R.id.forum_grid_item_img);
                if (gridImg != null) {
                    gridImg.setImageBitmap(null);
                }
            }
        }
        // Runs last, after every visible ImageView has let go of its bitmap.
        BitmapManager.get().clearMemory(this);
    }

}
