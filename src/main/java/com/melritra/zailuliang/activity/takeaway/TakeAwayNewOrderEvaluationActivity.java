/*
 * Lets the user rate a delivered takeaway order. The form takes scores for goods and shop, an
 * optional courier section with an on-time choice, comment text with quick-tap labels, up to four
 * photos and an anonymous flag. commitData checks login and input, then sends the review through
 * TakeAwayRequestHelper. dispatchNetResponse handles the reply: with no photos it finishes at
 * once. With photos, pulishImgs saves a task and its image rows to the local databases and starts
 * UploadImgService, and msgReceiver follows that upload through local broadcasts matched on
 * curtaskId. imgsItemList is the one photo list shared by the grid adapter, saved state and the
 * upload step.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.forum.ForumPublishContentImgsGridAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayEvaluationLabelAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PublishSetBean;
import com.melritra.zailuliang.data.database.ImgUploadDB;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.LocalImageHelper.LocalFile;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayDiscussTimeEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderBean;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.ScrollEditText;
import com.melritra.zailuliang.view.TakeAwayScoreView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.dialog.SendTimeDialog;
import com.melritra.zailuliang.view.dialog.SendTimeDialog.SelectTimeCallBack;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayNewOrderEvaluationActivity extends BaseTitleBarActivity {

    //  拍照请求码
    private static final int REQUEST_CODE_CAMERA = 1001;
    /**
     * Photo slot limit, and it counts the add-placeholder entry. removeItem uses it to decide
     * whether to re-add the placeholder, and selectPhoto uses it to size the picker.
     * resultForImages trims to the same count with a literal 4.
     */
    private static final int MAXIMGSIZE = 4;

    /**
     * Score view labelled in initWidget and preset to 10 by setDefaultScore; its getScore value is
     * sent as the quality score.
     */
    @BindView(R.id.take_away_score_one_view)
    TakeAwayScoreView qualityScoreView;

    @BindView(R.id.take_away_score_two_view)
    TakeAwayScoreView storeScoreView;

    @BindView(R.id.takeaway_comment_label_gv)
    IGridView takeawayCommentLabelGv;

    @BindView(R.id.takeaway_comment_edit)
    ScrollEditText takeawayCommentEdit;

    @BindView(R.id.order_post_one_gv)
    IGridView orderPostGridView;

    @BindView(R.id.anonymous_layout)
    LinearLayout anonymousLayout;

    @BindView(R.id.anonymous_cb)
    CheckBox anonymousCbx;

    /**
     * Whole courier section; commitData checks this layout's visibility to choose between the
     * courier and no-courier submit calls.
     */
    @BindView(R.id.takeaway_sender_score_layout)
    LinearLayout takeawaySenderScoreLayout;

    @BindView(R.id.sender_score_view)
    TakeAwayScoreView senderScoreView;

    @BindView(R.id.sender_label_gv)
    IGridView senderLabelGv;

    @BindView(R.id.sender_comment_edit)
    ScrollEditText senderCommentEdit;

    /**
     * Row for the "not on time" choice. It is hidden when DateUtils.takeawayDateTime returns true
     * for the order's times, or when sendTimeDialog finds no candidate times.
     */
    @BindView(R.id.no_send_check_layout)
    RelativeLayout senderNoTimeLayout;

    @BindView(R.id.ok_send_check_layout)
    LinearLayout senderOkLayout;

    @BindView(R.id.send_time_tv)
    TextView senderSendTimeTv;

    /**
     * On-time box, checked by default in initWidget. widgetClick and the time dialog keep it and
     * senderNoOkTimeCbx from both being checked, though both may end up unchecked.
     */
    @BindView(R.id.cb_ok_layout)
    CheckBox senderOkTimeCbx;

    @BindView(R.id.cb_no_ok_layout)
    CheckBox senderNoOkTimeCbx;

    // file url to store image
    private String cameraFile;

    /**
     * Read from the "entity" intent extra in initWidget. Its planned/finish times, send flags,
     * order id and bonus points drive most of the screen, so the extra must be present.
     */
    private TakeawayOrderBean orderBean;

    /**
     * Set in initWidget to (screen width minus 40 dp) / 4. For example, a 1080 px screen where 40
     * dp converts to 120 px gives (1080 - 120) / 4 = 240 px. Height is set equal, so thumbnails
     * are square.
     */
    private int gridItmeWidth;
    private int gridItmeHeight;

    private ForumPublishContentImgsGridAdapter contentImgsGridAdapter;
    /**
     * Photos in display order. New photos are inserted at index 0, so a trailing item with a blank
     * local picture acts as the "add" slot. A size above 1 therefore means at least one real
     * photo, which is the test used before uploading.
     */
    private List<ForumPublishContentImgsItem> imgsItemList = new ArrayList<ForumPublishContentImgsItem>();

    private TakeAwayEvaluationLabelAdapter mCommentLabelAdapter;
    private TakeAwayEvaluationLabelAdapter mSenderLabelAdapter;
    /**
     * curtaskId stays null until pulishImgs sets it to the review id from the server, so the
     * receiver ignores upload broadcasts until then.
     */
    private String curtaskId, plannedTime, finishTime;

    private BottomMenuDialog bottomMenuDialog;
    private Unbinder mUnbinder;
    /**
     * Index of the delivery time picked in timeDialog. It stays 0 until the user picks one, and
     * commitData uses it to look up the chosen time's milliseconds.
     */
    private int msecPosition;

    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_order_evaluation_layout);
        // Binding must follow setContentView so the @BindView fields find their views; the
        // Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // IntentFilter
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        // Listens for task-level and per-image broadcasts from the upload service; the
        // registration is undone in onDestroy.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);
    }

    @Override
    public void onBackPressed() {
        // When the order offers bonus points for reviewing, back first asks for confirmation. The
        // first callback leaves the screen, and the second does nothing, which keeps the user on
        // the form.
        if (orderBean != null && orderBean.add_jifen_cmt > 0) {
            DialogUtils.ComfirmDialog.showTowDialog(mContext, "确定放弃" + orderBean.add_jifen_cmt + ConfigTypeUtils.getLabelJIfenType(), StringUtils.keywordSpanStr(mContext,
                    "现在离开将无法获得" + orderBean.add_jifen_cmt + ConfigTypeUtils.getLabelJIfenType(),
                    "" + orderBean.add_jifen_cmt
            ), "放弃" + ConfigTypeUtils.getLabelJIfenType(), "继续评价", new DialogCallBack() {
                @Override
                public void onCallBack() {
                    finish();
                }
            }, new DialogCallBack() {
                @Override
                public void onCallBack() {

                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("评价订单");
        setRightTxt("发表");

        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right "发表" button is the only entry point to submission.
                commitData();
            }
        });

        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });

        orderBean = (TakeawayOrderBean) getIntent().getSerializableExtra("entity");
        plannedTime = orderBean.planned_time;
        finishTime = orderBean.finish_time;

        // Hides the not-on-time row when the date helper returns true for finish time versus
        // planned time.
        if (DateUtils.takeawayDateTime(finishTime, plannedTime)) {
            senderNoTimeLayout.setVisibility(View.GONE);
        }

        // 计算GridView Item大小
        gridItmeWidth = (DensityUtils.getScreenW(mContext) - Util.dip2px(this,
                40.0F)) / 4;
        gridItmeHeight = gridItmeWidth;

        // 添加图片占位项
        ForumPublishContentImgsItem addItem = new ForumPublishContentImgsItem();
        // Blank item that serves as the add-photo slot; a tap on an item with no local picture
        // opens the add menu.
        imgsItemList.add(addItem);

        contentImgsGridAdapter = new ForumPublishContentImgsGridAdapter(
                TakeAwayNewOrderEvaluationActivity.this, imgsItemList, new BitmapParam(
                gridItmeWidth, gridItmeWidth));
        orderPostGridView.setAdapter(contentImgsGridAdapter);
        // Delete buttons inside grid items are handled in widgetClick under the
        // forum_grid_item_delete id, with the item read from the view's selected_view tag.
        contentImgsGridAdapter.setClickListener(this);

        orderPostGridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                closeKeyBoard();
                // A blank local picture identifies the placeholder: tapping it offers album or
                // camera, while tapping a real photo opens the full-size viewer at that position.
                if (StringUtils.isNullWithTrim(contentImgsGridAdapter.getmDataList().get(position).getLocalPic())) {
                    showAddPicPop();
                } else {
                    gotoShowImgs(position);
                }
            }
        });

        qualityScoreView.setNameTv("商品质量");
        storeScoreView.setNameTv("店家服务");
        senderScoreView.setNameTv("配送服务");
        setCommentLabel();
        setSenderLabel();
        // The on-time box is pre-checked here, before sendTimeDialog builds the time list.
        // sendTimeDialog may hide the not-on-time row, and setSenderView then may hide the whole
        // courier section.
        senderOkTimeCbx.setChecked(true);
        sendTimeDialog();
        setDefaultScore();
        setSenderView();
    }

    private void setDefaultScore() {
        // Both shop-side scores default to 10 and the review defaults to anonymous.
        qualityScoreView.setCheckInScore(10);
        storeScoreView.setCheckInScore(10);
        anonymousCbx.setChecked(true);
    }

    private void setSenderView() {
        // Either flag equal to 1 removes the courier section, and the submission then sends "0"
        // for the courier score and no courier text.
        if (orderBean.sendType == 1 || orderBean.sendFlag == 1) {
            takeawaySenderScoreLayout.setVisibility(View.GONE);
        } else {
            takeawaySenderScoreLayout.setVisibility(View.VISIBLE);
            senderScoreView.setCheckInScore(10);
        }
    }

    private void setCommentLabel() {
        String[] labels = new String[]{"态度很好", "主动联系"};
        mCommentLabelAdapter = new TakeAwayEvaluationLabelAdapter(mContext, labels);
        takeawayCommentLabelGv.setAdapter(mCommentLabelAdapter);
        takeawayCommentLabelGv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped label is appended to the comment with a comma. For example, text "好吃"
                // plus label "态度很好" becomes "好吃,态度很好", and an empty field takes the label alone.
                // Tapping the same label again appends it again.
                mCommentLabelAdapter.notifyCheckPosition(position);
                String mCheckLabel = mCommentLabelAdapter.getLabel()[position];
                StringBuilder commentBuilder = new StringBuilder();
                if (TextUtils.isEmpty(takeawayCommentEdit.getText().toString())) {
                    commentBuilder.append(mCheckLabel);
                } else {
                    commentBuilder.append(takeawayCommentEdit.getText().toString());
                    commentBuilder.append(",");
                    commentBuilder.append(mCheckLabel);
                }
                // A result longer than 100 characters is rejected with a toast and the existing
                // text is left unchanged.
                if (commentBuilder.toString().length() <= 100) {
                    takeawayCommentEdit.setText(commentBuilder.toString());
                    takeawayCommentEdit.setSelection(commentBuilder.toString().length());
                    // Making the field focusable and requesting focus puts the caret, already
                    // moved to the end, into the comment box.
                    takeawayCommentEdit.setFocusable(true);
                    takeawayCommentEdit.setFocusableInTouchMode(true);
                    takeawayCommentEdit.requestFocus();
                } else {
                    ToastUtils.showShortToast(mContext, "最多100字哦~");
                }
            }
        });
        // The shared watcher only warns at 100 characters or more; it does not cut the text.
        takeawayCommentEdit.addTextChangedListener(mTextWatcher);

        // 行业ID为875时隐藏评价标签
        if (875 == Constant.INDUSTRY_ID) {
            takeawayCommentLabelGv.setVisibility(View.GONE);
        } else {
            takeawayCommentLabelGv.setVisibility(View.VISIBLE);
        }
    }

    private void setSenderLabel() {
        // Courier quick labels; the tap handler below follows the same append-with-comma and
        // 100-character rules as the shop labels.
        String[] labels = new String[]{"风雨无阻", "送货及时", "礼貌热情", "仪表整洁", "包装精美", "安全专业", "餐品完整"};
        mSenderLabelAdapter = new TakeAwayEvaluationLabelAdapter(mContext, labels);
        senderLabelGv.setAdapter(mSenderLabelAdapter);
        senderLabelGv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSenderLabelAdapter.notifyCheckPosition(position);
                String mCheckLabel = mSenderLabelAdapter.getLabel()[position];
                StringBuilder commentBuilder = new StringBuilder();
                if (TextUtils.isEmpty(senderCommentEdit.getText().toString())) {
                    commentBuilder.append(mCheckLabel);
                } else {
                    commentBuilder.append(senderCommentEdit.getText().toString());
                    commentBuilder.append(",");
                    commentBuilder.append(mCheckLabel);
                }
                if (commentBuilder.toString().length() <= 100) {
                    senderCommentEdit.setText(commentBuilder.toString());
                    senderCommentEdit.setSelection(commentBuilder.toString().length());
                    senderCommentEdit.setFocusable(true);
                    senderCommentEdit.setFocusableInTouchMode(true);
                    senderCommentEdit.requestFocus();
                } else {
                    ToastUtils.showShortToast(mContext, "最多100字哦~");
                }
            }
        });
        senderCommentEdit.addTextChangedListener(mTextWatcher);
    }

    /**
     * Shared by both comment boxes; afterTextChanged shows a toast once the text reaches 100
     * characters.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() >= 100) {
                ToastUtils.showShortToast(mContext, "最多100字哦~");
            }
        }
    };

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        ForumPublishContentImgsItem contentImgsItem;
        switch (v.getId()) {
            case R.id.forum_grid_item_delete:
                contentImgsItem = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                // removeItem deletes the photo and restores the add slot when needed.
                removeItem(contentImgsItem);
                break;
            case R.id.anonymous_layout:
                // Tapping anywhere on the anonymous row flips the checkbox.
                anonymousCbx.setChecked(!anonymousCbx.isChecked());
                break;
            case R.id.send_time_tv:
                // timeDialog is built in sendTimeDialog during initWidget, so it exists by the
                // time this view can be tapped.
                timeDialog.show();
                break;
            case R.id.cb_ok_layout:
                // A checked on-time box becomes unchecked, and the inner call leaves the other box
                // as it was. An unchecked one becomes checked and clears the not-on-time box, so
                // at most one is checked, but both can be unchecked.
                if (senderOkTimeCbx.isChecked()) {
                    senderOkTimeCbx.setChecked(false);
                    if (senderNoOkTimeCbx.isChecked()) {
                        senderNoOkTimeCbx.setChecked(true);
                    }
                } else {
                    senderOkTimeCbx.setChecked(true);
                    if (senderNoOkTimeCbx.isChecked()) {
                        senderNoOkTimeCbx.setChecked(false);
                    }
                }
                break;
            case R.id.no_send_check_layout:
                // Mirror of the on-time case. Unchecking leaves both possibly clear, which
                // commitData rejects with the isUpToTime tip.
                if (senderNoOkTimeCbx.isChecked()) {
                    senderNoOkTimeCbx.setChecked(false);
                    if (senderOkTimeCbx.isChecked()) {
                        senderOkTimeCbx.setChecked(true);
                    }
                } else {
                    senderNoOkTimeCbx.setChecked(true);
                    if (senderOkTimeCbx.isChecked()) {
                        senderOkTimeCbx.setChecked(false);
                    }
                }
                break;
        }
    }

    private SendTimeDialog timeDialog;

    /**
     * Builds the candidate delivery times from planned and finish time through DateUtils. A
     * missing time or a null result hides the not-on-time row. The first candidate is shown as the
     * default, and the dialog still gets created with an empty list.
     */
    private void sendTimeDialog() {
        List<TakeAwayDiscussTimeEntity> arrayList = new ArrayList<TakeAwayDiscussTimeEntity>();
        if (!TextUtils.isEmpty(plannedTime) && !TextUtils.isEmpty(finishTime)) {
            List<TakeAwayDiscussTimeEntity> timeEntities = DateUtils.takeAwaySendTimeList(plannedTime, finishTime);
            if (timeEntities != null) {
                arrayList.addAll(timeEntities);
            } else {
                senderNoTimeLayout.setVisibility(View.GONE);
            }
        } else {
            senderNoTimeLayout.setVisibility(View.GONE);
        }
        if (arrayList.size() > 0) {
            senderSendTimeTv.setText(Html.fromHtml(Util.jointStrColor("送达时间: ", arrayList.get(0).time,
                    getResources().getColor(R.color.order_price))));
        }
        timeDialog = new SendTimeDialog(this, arrayList, 0);
        timeDialog.setSelectTimeListener(new SelectTimeCallBack() {
            @Override
            public void OnSelectListener(String time, int position) {
                // Choosing a time implies late delivery, so the not-on-time box is checked,
                // on-time is cleared, and the position is kept for the minute calculation in
                // commitData.
                msecPosition = position;
                senderNoOkTimeCbx.setChecked(true);
                if (senderOkTimeCbx.isChecked()) {
                    senderOkTimeCbx.setChecked(false);
                }
                senderSendTimeTv.setText(Html.fromHtml(Util.jointStrColor("送达时间: ", time,
                        getResources().getColor(R.color.order_price))));
                if (timeDialog != null && timeDialog.isShowing()) {
                    timeDialog.dismiss();
                }
            }
        });
    }

    /**
     * Handles only broadcasts whose task id equals curtaskId and whose type is the takeaway-order
     * type. Task status 2 ends in postSuccess, status 3 in postFailure, and per-image status 1
     * updates the progress dialog.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent
                        .getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId != null && curtaskId.equals(item.getTaskId())
                        && TaskType.TAKEAWAY_ORDER.findById() == item.getType()) {
                    if (item.getStatus() == 2) {
                        postSuccess(item.getBean());
                    } else if (item.getStatus() == 3) {
                        postFailure(item);
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem item = (UploadItem) intent
                        .getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(item.getTaskId())
                        && TaskType.TAKEAWAY_ORDER.findById() == item.getType()) {
                    if (item.getStatus() == 1) {
                        int total;
                        // The image total leaves out the add placeholder. For example, two photos
                        // plus placeholder (size 3) give 2, and three photos plus a blank last
                        // item (size 4) give 3. Four real photos give 4. With total 3 and one
                        // left, the label reads "正在上传图片2/3".
                        if (imgsItemList.size() < 4) {
                            total = imgsItemList.size() - 1;
                        } else {
                            total = imgsItemList.size();
                            if (imgsItemList.size() == 4 && StringUtils.isNullWithTrim(imgsItemList.get(imgsItemList.size() - 1).getLocalPic())) {
                                total = imgsItemList.size() - 1;
                            }
                        }
                        processDiaolog.setProcess(item.getProcess());
                        processDiaolog.setProcessTxt("正在上传图片" + (total - item.getLeftcount()) + "/"
                                + total);
                        OLog.d("test", "上传图片process=" + item.getProcess());
                    } else {
                        OLog.d("test", "图片上传成功了" + item.getStatus() + "&"
                                + item.getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * Recreated by each showCustomProcessDialog call; the receiver and pulishImgs assume
     * commitData or a retry has already created it.
     */
    private PostProcessDialog processDiaolog;

    /**
     * 发表成功
     *
     * @param bean 接口返回数据
     */
    private void postSuccess(PublishSetBean bean) {
        dismissCustomProcessDialog();
        // Event 4115 with the order id is the same notice the no-photo path posts in
        // dispatchNetResponse before closing.
        EventBus.getDefault().post(new OrderTypeEvent(4115, orderBean.orderid));
        finish();
    }

    /**
     * 发表失败
     *
     * @param item 本地数据
     */
    private void postFailure(UploadItem item) {
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    private void dismissCustomProcessDialog() {
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    private Dialog postdialog = null;

    private void showPostFailureDialog(final UploadItem item) {
        // A previous failure dialog is closed first so repeated failures never stack dialogs.
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // Retry does nothing without network. With network, it reloads the saved
                        // task row by task id, user id and type, and restarts the upload service
                        // with that row under a fresh progress dialog.
                        if (isNetwork()) {
                            postdialog.dismiss();
                            showCustomProcessDialog();
                            processDiaolog.setProcessVisible();
                            TaskInfoEntity entity = TaskInfoDB.getInstance(TakeAwayNewOrderEvaluationActivity.this).queryObjByTaskId(
                                    item.getTaskId(), item.getUserId(), item.getType());
                            goupload(entity);
                        }
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // Giving up closes the screen; the review text was already accepted by the
                        // server before the photos began uploading.
                        postdialog.dismiss();
                        finish();
                    }
                }
        );
        postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Consumes the back key, so the user must choose retry or give up.
                return i == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    private void showCustomProcessDialog() {
        processDiaolog = new PostProcessDialog(this);
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface paramDialogInterface) {
            }
        });
        // Outside touches cannot close the progress dialog while a submit or upload runs.
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera path and photo list are kept because the activity may be recreated while the
        // camera app is in front. The cast holds because imgsItemList is created as an ArrayList.
        outState.putString("filePath", cameraFile);
        outState.putParcelableArrayList("fileList", (ArrayList<? extends Parcelable>) imgsItemList);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraFile = savedInstanceState.getString("filePath");
        ArrayList<ForumPublishContentImgsItem> savedList = savedInstanceState.getParcelableArrayList("fileList");
        if (savedList != null) {
            // The list is refilled in place rather than replaced, so the same list object handed
            // to the adapter in initWidget stays in use, and resetting the adapter redraws the
            // grid.
            imgsItemList.clear();
            imgsItemList.addAll(savedList);
            orderPostGridView.setAdapter(contentImgsGridAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request is handled here. A null cameraFile, for example when nothing was
        // saved, ends the result silently.
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CODE_CAMERA)) {
            if (cameraFile == null) {
                return;
            }

            BitmapParam bitmapParam = new BitmapParam();
            // The photo is decoded for the square grid size computed in initWidget.
            bitmapParam.setDesHeight(gridItmeWidth);
            bitmapParam.setDesWidth(gridItmeWidth);
            LocalFile file = BitmapUtil.getCaremePhoto(cameraFile, bitmapParam);

            resultForImages(file);
        }
    }

    /**
     * 拍照返回
     *
     * @param file 拍摄的本地图片
     */
    private void resultForImages(LocalFile file) {
        if (file == null) {
            return;
        }
        ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
        imgsItem.setLocalPic(file.getOriginalUri());
        imgsItem.setLocalthbPic(file.getThumbnailUri());

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding with inJustDecodeBounds reads only the width and height, without loading
        // pixels, for storage on the item and use in the server file name.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getOriginalUri(), options);
        imgsItem.setPw(options.outWidth);
        imgsItem.setPh(options.outHeight);

        // The upload name is built with index 0 and the user id. Before any login in this screen
        // loginBean is null, so "1001" is used instead.
        String saveName = Util.createFileName(0, loginBean != null ? loginBean.id : "1001",
                FileType.getFileSuffix(file.getOriginalUri()), options.outWidth, options.outHeight);
        imgsItem.setPic(saveName);
        imgsItem.setThbpic(Util.createThumbFileName(saveName));
        // Insert at the front keeps the placeholder last. Three photos plus placeholder become 5
        // entries, and removing index 4 drops the placeholder, leaving four photos and no add
        // slot.
        imgsItemList.add(0, imgsItem);
        if (imgsItemList.size() > 4) {
            imgsItemList.remove(4);
        }
        orderPostGridView.setAdapter(contentImgsGridAdapter);
    }


    /**
     * 删除一个item
     *
     * @param item
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        imgsItemList.remove(item);
        // Below the limit, a placeholder is appended only if none is already present. Four photos
        // with one deleted become three, and a new add slot is appended after them.
        if (imgsItemList.size() < MAXIMGSIZE) {
            boolean isAdd = true;
            ForumPublishContentImgsItem addItem;
            for (ForumPublishContentImgsItem imgsItem : imgsItemList) {
                if (StringUtils.isNullWithTrim(imgsItem.getLocalPic())) {
                    isAdd = false;
                    break;
                }
            }
            if (isAdd) {
                // 添加图片占位项
                addItem = new ForumPublishContentImgsItem();
                imgsItemList.add(addItem);
            }
        }
        orderPostGridView.setAdapter(contentImgsGridAdapter);
    }

    private void showAddPicPop() {
        // Bottom menu with album and camera choices; each closes the menu after starting its flow.
        bottomMenuDialog = new BottomMenuDialog.Builder(this).addMenu(getResources().getString(
                R.string.dialog_item_photo_tag), new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 打开相册
                selectPhoto();
                bottomMenuDialog.dismiss();
            }
        }).addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 打开相机
                camera();
                bottomMenuDialog.dismiss();
            }
        }).create();
        bottomMenuDialog.show();
    }

    // 选择照片
    private void selectPhoto() {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // The limit counts the placeholder as a free slot. One photo plus placeholder
                // (size 2) gives 4 - 2 + 1 = 3 more allowed.
                int seletMax = MAXIMGSIZE - contentImgsGridAdapter.getmDataList().size() + 1;
                new SelLocalPhotosDialog(mContext, seletMax, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalFile> list) {
                        if (list != null && !list.isEmpty()) {
                            resultForImages(list);
                        }
                    }
                }).show();
            }

            @Override
            public void permissFailure() {

            }
        });

    }

    // 拍照
    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // Without a storage directory the camera is not opened and a storage-space toast
                // is shown.
                File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (dir != null) {
                    // 开启系统拍照的Action
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(dir, fileName);
                    // The target path is kept in cameraFile because the camera intent returns no
                    // path, and onActivityResult reads it back.
                    cameraFile = file.getPath();
                    Uri fileUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        fileUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                    } else {
                        fileUri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);//通过此方法来启动另一个Activity
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }


            }

            @Override
            public void permissFailure() {

            }
        });
    }


    /**
     * 选择图片返回
     *
     * @param list 选择的本地图片
     */
    private void resultForImages(List<LocalFile> list) {
        if (list != null && !list.isEmpty()) {
            ForumPublishContentImgsItem imgsItem;
            // Each pick is inserted at index 0, so the grid shows the picks in reverse order. The
            // loop index i goes into createFileName, so names within one batch differ by index.
            for (int i = 0; i < list.size(); i++) {
                LocalFile localFile = list.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localFile.getOriginalUri(), options);

                imgsItem = new ForumPublishContentImgsItem();
                imgsItem.setLocalPic(localFile.getOriginalUri());
                imgsItem.setLocalthbPic(localFile.getThumbnailUri());
                imgsItem.setPw(options.outWidth);
                imgsItem.setPh(options.outHeight);
                String saveName = Util.createFileName(i, loginBean != null ? loginBean.id : "1001",
                        FileType.getFileSuffix(localFile.getOriginalUri()), options.outWidth, options.outHeight);
                imgsItem.setPic(saveName);
                imgsItem.setThbpic(Util.createThumbFileName(saveName));
                imgsItemList.add(0, imgsItem);
            }
            // Only one entry is trimmed, which drops the placeholder when a batch fills the list.
            // The picker limit from selectPhoto is what keeps a batch within the free slots.
            if (imgsItemList.size() > 4) {
                imgsItemList.remove(4);
            }
            orderPostGridView.setAdapter(contentImgsGridAdapter);
        }
    }

    /**
     * 查看大图
     *
     * @param position 图片位置
     */
    private void gotoShowImgs(int position) {
        IntentUtils.showImgsActivity(this, imgsItemList, position);
    }


    /**
     * 关闭键盘
     */
    private void closeKeyBoard() {
        // getCurrentFocus can return null when no view has focus, and the resulting exception is
        // caught and only logged.
        try {
            InputMethodManager imImm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imImm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * Filled by the login callback in commitData. It provides the user id for image names and for
     * the saved upload task.
     */
    private LoginBean loginBean;

    /**
     * 提交数据
     */
    private void commitData() {
        closeKeyBoard();
        if (!isNetwork()) {
            return;
        }
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                loginBean = bean;
                // Banned accounts (forbid == 1) get a tip and nothing is sent.
                if (loginBean.forbid == 1) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                    return;
                }
                int qualityScore = qualityScoreView.getScore();
                int storeScore = storeScoreView.getScore();
                String storeContent = takeawayCommentEdit.getText().toString();

                if (StringUtils.isNullWithTrim(storeContent)) {
                    ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.inputYourDiscuss());
                    return;
                }
                // 1 when the anonymous box is checked, otherwise 2, passed to the submit call.
                int _nm = anonymousCbx.isChecked() ? 1 : 2;

                if (takeawaySenderScoreLayout.getVisibility() == View.VISIBLE) {
                    //评论配送员
                    int senderScore = senderScoreView.getScore();
                    String senderContent = senderCommentEdit.getText().toString();
                    // With the courier section shown, one timing box must be checked and courier
                    // text must be non-blank, checked in that order.
                    if (!senderOkTimeCbx.isChecked() && !senderNoOkTimeCbx.isChecked()) {
                        ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.isUpToTime());
                        return;
                    }
                    if (StringUtils.isNullWithTrim(senderContent)) {
                        ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.inputToSenderDiscuss());
                        return;
                    }
                    // plannedTime must match this pattern. A ParseException is only logged, and
                    // because it comes before showCustomProcessDialog, nothing is sent and no
                    // dialog appears.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        int msec = 0;
                        if (senderNoOkTimeCbx.isChecked()) {
                            Date date = format.parse(plannedTime);
                            // Lateness in whole minutes between the chosen time and the planned
                            // time. A planned 12:00 with a picked entry at 12:25 gives (1500000
                            // ms) / 60000 = 25. An on-time review keeps 0.
                            msec = (int) ((timeDialog.getDiscussTimeList().get(msecPosition).millisecond - date.getTime()) / 60000L);
                        }
                        showCustomProcessDialog();
                        // The courier variant sends the courier score and text with a true flag;
                        // the reply arrives in dispatchNetResponse.
                        TakeAwayRequestHelper.outShopCmtSubmit(TakeAwayNewOrderEvaluationActivity.this, loginBean.id,
                                orderBean.orderid, qualityScore + "", senderScore + "", storeContent,
                                msec + "", imgsItemList, _nm, storeScore, senderContent, true);

                    } catch (ParseException e) {
                        OLog.e(e.toString());
                    }
                } else {
                    showCustomProcessDialog();
                    // Without a courier section, the courier score and minutes are sent as "0",
                    // the courier text as null, and the flag as false.
                    TakeAwayRequestHelper.outShopCmtSubmit(TakeAwayNewOrderEvaluationActivity.this, loginBean.id,
                            orderBean.orderid, qualityScore + "", "0", storeContent,
                            0 + "", imgsItemList, _nm, storeScore, null, false);
                }

            }
        });
    }

    @Override
    protected void dispatchNetResponse(String code, int identify, String json, Object data) {
        super.dispatchNetResponse(code, identify, json, data);
        // Handles only replies tagged 5649; other identifiers go no further than the base class.
        if (identify == 5649) {
            if (code.equals("500")) {
                try {
                    // On code "500" the "msg" field is itself a JSON string and is parsed again. A
                    // missing add_jifen or add_empiric throws JSONException and shows the failure
                    // toast, while a missing "id" gives an empty record id.
                    String MSG = new JSONObject(json).getString("msg");
                    JSONObject obj = new JSONObject(MSG);
                    int add_jifen = obj.getInt("add_jifen");
                    int add_empiric = obj.getInt("add_empiric");
                    String recordId = obj.optString("id");
                    StringBuilder tips = new StringBuilder();

                    // With add_jifen 5 and add_empiric 2 the tip reads "获得5" plus the points
                    // label, then "2经验". With neither positive it reads "评论成功!".
                    if (add_jifen <= 0 && add_empiric <= 0) {
                        tips.append("评论成功!");
                    } else {
                        tips.append("获得");
                        if (add_jifen > 0) {
                            tips.append(add_jifen);
                            tips.append(ConfigTypeUtils.getLabelJIfenType());
                        }
                        if (add_empiric > 0) {
                            tips.append(add_empiric);
                            tips.append("经验");
                        }
                    }
                    // With photos, the progress dialog stays open and the tip is not shown;
                    // completion then comes through the upload broadcasts handled by postSuccess.
                    if (imgsItemList.size() > 1) {//有图片先上传图片
                        pulishImgs(orderBean.orderid, recordId);
                    } else {
                        ToastUtils.showShortToast(mContext, tips.toString());
                        dismissCustomProcessDialog();
                        EventBus.getDefault().post(new OrderTypeEvent(4115, orderBean.orderid));
                        finish();
                    }
                } catch (JSONException e) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.discussFailure());

                }
            } else if ("-1".equals(code)) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.discussFailure());
            } else {
                dismissCustomProcessDialog();
                // Other codes leave the message to Util.parseJsonMsg, with the generic failure
                // text as the fallback.
                Util.parseJsonMsg(mContext, TipStringUtils.discussFailure(), data);
            }
        }
    }

    /**
     * 评价图片上传
     *
     * @param orderId     订单ID
     * @param discussId 评价返回ID
     */
    private void pulishImgs(String orderId, String discussId) {
        // Runs only after the server returns the review id. That id becomes curtaskId before the
        // service starts, so the receiver accepts this upload's broadcasts from the first one.
        if (imgsItemList.size() > 1) {// 有图片发表
            TaskInfoEntity entity;
            UploadImgEntity imgEntity;

            processDiaolog.setProcessVisible();
            curtaskId = discussId;

            // 将数据存入数据库
            entity = new TaskInfoEntity();
            entity.setStarttime(System.currentTimeMillis());
            entity.setTaskId(discussId);
            entity.setTaskSubId(orderId);
            entity.setTaskInfo(takeawayCommentEdit.getText().toString());
            entity.setStarttime(System.currentTimeMillis());
            entity.setUserId(loginBean.id);
            entity.setTasktype(TaskType.TAKEAWAY_ORDER.findById());
            entity.setTaskStatus(0);
            // The task row is saved with status 0 under the review id, user id and takeaway type;
            // these are the same keys the retry path uses to reload it from TaskInfoDB.
            TaskInfoDB.getInstance(this).save(entity);

            for (ForumPublishContentImgsItem item : imgsItemList) {
                // The placeholder has no local picture and is skipped. Each real photo becomes a
                // pending row (status 0) linked to the review id by recordeId.
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    imgEntity = new UploadImgEntity();
                    imgEntity.setLocalPic(item.getLocalPic());
                    imgEntity.setLocalThumbPic(item.getLocalthbPic());
                    imgEntity.setServerPicUrl(item.getPic());
                    imgEntity.setServerThumbPicUrl(item.getThbpic());
                    imgEntity.setPh(item.getPh());
                    imgEntity.setPw(item.getPw());
                    imgEntity.setTime(System.currentTimeMillis());
                    imgEntity.setRecordeId(discussId);
                    imgEntity.setUploadStatus(0);
                    imgEntity.setRecordeType(TaskType.TAKEAWAY_ORDER.findById());
                    ImgUploadDB.getInstance(this).save(imgEntity);
                }
            }
            goupload(entity);
        }
    }

    /**
     * 上传图片
     *
     * @param taskInfoEntity 本地保存的数据
     */
    private void goupload(TaskInfoEntity taskInfoEntity) {
        // The saved task entity is handed to UploadImgService as an intent extra, and the service
        // reports back through the broadcasts registered in initData.
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", taskInfoEntity);
        startService(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; ButterKnife is unbound after it, so views are
        // no longer referenced.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        mUnbinder.unbind();
    }

    /**
     * Empty: this screen takes no action when the base class reports a loading failure.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
