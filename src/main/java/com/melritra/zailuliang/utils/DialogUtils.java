/*
 * Builds the app's confirmation, notice, input and progress dialogs from fixed Chinese text or
 * string resources, hands each one to ODialog or ProgressCustomDialog, and returns the result so
 * the caller can keep or close it. Most builders in the nested ComfirmDialog class get their width
 * from getDialogW and take two callbacks: the first goes in beside the first button label and the
 * second beside the second label. A null in either slot passes no caller action for that button.
 * The top-level helpers wrap a few of these, for example by routing a confirmed phone call into
 * the activity's permission request, and CustomProgressDialog shows a progress dialog and returns
 * the handle needed to update or close it later. A few builders do more than show a dialog: one
 * opens the dialer with no dialog at all, one launches a home screen and finishes the caller, and
 * one reports a phone number and posts an event before its dialog appears.
 */
package com.melritra.zailuliang.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessMainActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMainActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.EditDialogCallBack;
import com.melritra.zailuliang.callback.EditDoubleDialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PrivacyCallBean;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Has no fields, only static helpers and two static nested classes, so no state carries over
 * between calls and each helper builds a new dialog every time it is called.
 */
public class DialogUtils {

    /**
     * Returns the display width in physical pixels minus a fixed 100 pixels, so a 1080-pixel-wide
     * screen gives 980. Most ComfirmDialog builders pass this as the dialog width. The margin is
     * in pixels, not dp, so the same 100 pixels takes up less physical space on a denser screen.
     */
    public static int getDialogW(Context context) {
        new DisplayMetrics();
        return context.getResources().getDisplayMetrics().widthPixels - 100;
    }

    /**
     * Shows the default phone confirmation from ComfirmDialog. Only a confirm click asks the
     * activity to request the phone permission for this number. Cancelling triggers nothing here,
     * because showCallPhoneDialog puts null in the second callback slot.
     */
    public static void callPhoneDialog(final BaseActivity mContext, final String phone) {
        ComfirmDialog.showCallPhoneDialog(mContext, phone, new DialogCallBack() {
            @Override
            public void onCallBack() {
                // phone is captured as a final local, so the callback uses the number given when
                // the dialog was built, not any later value.
                mContext.requestPhonePerssion(phone);
            }
        });
    }

    /**
     * Works like the two-argument form, but the custom title, label and button texts are
     * forwarded. For each one that isNullWithTrim flags, ComfirmDialog.showCallPhoneDialog
     * substitutes a resource default.
     */
    public static void callPhoneDialog(final BaseActivity mContext, final String phone, String title, String label, String sureText, String cancelText) {
        ComfirmDialog.showCallPhoneDialog(mContext, phone, new DialogCallBack() {
            @Override
            public void onCallBack() {
                mContext.requestPhonePerssion(phone);
            }
        }, title, label, sureText, cancelText);
    }

    /**
     * 删除所有浏览记录
     *
     * @param context
     * @return
     */
    public static Dialog deleteAllRecordsDialog(Context context, DialogCallBack callBack) {
        // The question and both button labels are fixed here, and callBack is handed to ODialog's
        // two-button content dialog unchanged. The returned Dialog lets the caller dismiss it if
        // the screen goes away first.
        return ODialog.showContentTowButtonDialog(context, "确定删除所有浏览记录？", "删除", "不删除", -1, -1, callBack);
    }

    /**
     * 金额与预估金额不一致
     *
     * @param context
     * @param callBack
     * @return
     */
    public static Dialog showAmountIsNotRightDialog(Context context, DialogCallBack callBack) {
        // A single-button notice whose long explanatory text is written here rather than in
        // resources, so changing the wording means editing this call.
        return ODialog.showContentOneButtonDialog(context, "因为每人次任务奖励金额原因，系统可能会自动调整您的推广金额，如果您对该支付信息有异议，可以重新发布调整任务数量及金额。", "确定", -1, callBack);
    }

    /**
     * 投票成功
     *
     * @param context
     * @param callBack
     * @return
     */
    public static Dialog voteSuccessInfoDialog(Context context, DialogCallBack callBack) {
        // Calls the one-button form with an empty string in the message position, where
        // showExpressImgTipDialog passes a sentence, so only the title text and the button label
        // carry content.
        return ODialog.showOneDialog(context, "投票成功", "我知道了", "", callBack);
    }

    /**
     * 图片凭证提示
     */
    public static Dialog showExpressImgTipDialog(Context context, DialogCallBack callBack) {
        // Same one-button form as voteSuccessInfoDialog, this time with a message; callBack is
        // forwarded unchanged.
        return ODialog.showOneDialog(context, "图片凭证", "我知道了", "若需要其他凭证,请上传图片凭证便于骑手取件", callBack);
    }

    /**
     * 自定义进度dialog
     *
     */
    public static class CustomProgressDialog {
        /**
         * Creates the progress dialog, sets its text and shows it at once. The returned instance
         * is the only handle for later isShow, updateMessage or dimiss calls, so callers have to
         * keep it.
         */
        public static ProgressCustomDialog showProgress(Context context, String content) {
            ProgressCustomDialog customProgress = new ProgressCustomDialog(context).setContent(content);
            customProgress.show();
            return customProgress;
        }

        /**
         * Like showProgress, but the dialog is constructed with the caller's Handler and
         * setContent gets true as a second argument. The handler is passed through as given.
         */
        public static ProgressCustomDialog showDelayProgress(Context context, String content, Handler handler) {
            ProgressCustomDialog customProgress = new ProgressCustomDialog(context, handler).setContent(content, true);
            customProgress.show();
            return customProgress;
        }

        /**
         * Null-safe check: a null handle counts as not showing, so a caller can test a field that
         * was never assigned without first checking it for null.
         */
        public static boolean isShow(ProgressCustomDialog customProgress) {
            if (customProgress != null && customProgress.isShow()) {
                return true;
            }
            return false;
        }

        /**
         * Does nothing when the handle is null or the dialog is not showing. Otherwise it
         * dismisses the dialog and then cancels it, in that order.
         */
        public void dimiss(ProgressCustomDialog customProgress) {
            if (customProgress != null && customProgress.isShow()) {
                customProgress.dismiss();
                customProgress.cancel();
            }
        }

        /**
         * Returns false and changes nothing when the handle is null. Otherwise it pushes the new
         * text into the dialog and returns true, without checking whether the dialog is still
         * showing.
         */
        public static boolean updateMessage(ProgressCustomDialog progress, String content) {
            if (progress == null)
                return false;
            progress.update(content);
            return true;
        }
    }

    /**
     * Groups the confirmation and notice builders. Each method only picks the title, message,
     * labels, width and callbacks, then returns what ODialog gives back. Unless a comment below
     * says otherwise, the first callback sits beside the first label and the second beside the
     * second.
     */
    public static class ComfirmDialog {
        /**
         * 凭证信息保存弹窗
         *
         * @param context
         * @param callBack
         * @param extraCallBack 取消点击事件的回调
         * @return
         */
        public static Dialog showExpressImgEditInfoSaveDialog(Context context, DialogCallBack callBack, DialogCallBack extraCallBack) {
            // The title comes from the shared dialog_public_title resource that most builders
            // below reuse. The message and both labels are fixed text, and extraCallBack goes in
            // beside the 取消 label, as the Javadoc describes.
            String title = context.getString(R.string.dialog_public_title);
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title, "凭证未保存，你确定直接离开?",
                    "确定", "取消", -1, -1, callBack, extraCallBack);
        }

        public static Dialog copyForumContentDialog(Context context, DialogCallBack extraCallBack, DialogCallBack extraCallBack1) {
            // Sizes the dialog from BaseApplication.mScreenW minus 30 dp converted by
            // DensityUtils, not from getDialogW. If dip2px turns 30 dp into 90 pixels, a
            // 1080-pixel screen gives 990. showDismissDialog takes three callback slots: the first
            // parameter, a null, then the second parameter.
            return ODialog.showDismissDialog(context, BaseApplication.mScreenW - DensityUtils.dip2px(context, 30), true, true, context.getString(R.string.dialog_public_title),
                    "是否要复制该内容", context.getString(R.string.dialog_public_sure_btn), context.getString(R.string.dialog_public_cancel_btn), -1, -1, extraCallBack, null, extraCallBack1);
        }

        public static Dialog takeawayDiscountChangeDialog(Context context, DialogCallBack callBack) {
            // One-button notice with a fixed title, label and message; callBack is forwarded as
            // given.
            return ODialog.showOneDialog(context, "温馨提示!", "我知道了", "当日折扣商品售罄，恢复原价!", callBack);
        }

        /**
         * 地址保存弹窗
         *
         * @param context
         * @param callBack
         * @param extraCallBack 调整地址点击事件的回调
         * @return
         */
        public static Dialog showAddressDialog(Context context, DialogCallBack callBack, DialogCallBack extraCallBack) {
            String content = context.getString(R.string.takeaway_address_hint_title);
            // Passes an empty title, so only the resource message and the two fixed labels are
            // filled. extraCallBack goes in beside 调整地址, which matches its Javadoc.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, "", content,
                    "仍然保存", "调整地址", -1, -1, callBack, extraCallBack);
        }

        /**
         * General two-button form: the caller supplies the title, message and both labels. content
         * is a CharSequence, so styled text such as a SpannableString can be passed as well as a
         * plain String.
         */
        public static Dialog showTowDialog(Context context, String title, CharSequence content, String okBtn, String cancelBtn,
                                           DialogCallBack callBack, DialogCallBack extraCallBack) {
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title, content,
                    okBtn, cancelBtn, -1, -1, callBack, extraCallBack);
        }

        /**
         * 删除已发布内容弹窗
         *
         * @param context
         * @return
         */
        public static Dialog showMyUsedDeleteDialog(Context context, DialogCallBack callBack) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_my_used_delete);
            String sureStr = context.getString(R.string.dialog_public_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_cancel_btn);

            // The four delete confirmations starting here share one shape and differ only in the
            // message resource. Only the confirm label gets a callback and the second slot is
            // null, so a cancel click needs no caller action.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, sureStr, cancelStr, -1, -1, callBack, null);
        }

        /**
         * Same shape as showMyUsedDeleteDialog, with dialog_content_my_forum_delete as the
         * message.
         */
        public static Dialog showMyForumDeleteDialog(Context context, DialogCallBack callBack) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_my_forum_delete);
            String sureStr = context.getString(R.string.dialog_public_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_cancel_btn);

            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, sureStr, cancelStr, -1, -1, callBack, null);
        }

        /**
         * Same shape again, with the forum relay delete message resource.
         */
        public static Dialog showMyColForumDeleteDialog(Context context, DialogCallBack callBack) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_my_forum_relay_delete);
            String sureStr = context.getString(R.string.dialog_public_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_cancel_btn);

            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, sureStr, cancelStr, -1, -1, callBack, null);
        }

        /**
         * Same shape again, with the task delete message resource.
         */
        public static Dialog showTaskDeleteDialog(Context context, DialogCallBack callBack) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_my_task_delete);
            String sureStr = context.getString(R.string.dialog_public_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_cancel_btn);

            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, sureStr, cancelStr, -1, -1, callBack, null);
        }

        /**
         * 我发布的信息删除
         *
         * @param context
         * @return
         */
        public static Dialog showDeleteInformationMySendDialog(Context context, DialogCallBack callBack) {
            String title = context.getString(R.string.dialog_public_title);
            String sureStr = context.getString(R.string.dialog_public_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_cancel_btn);

            // Same as the delete confirmations above, except the short question is fixed text
            // instead of a resource.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    "确认删除吗?", sureStr, cancelStr, -1, -1, callBack, null);
        }

        /**
         * 我发布的信息在推广时不能删除
         *
         * @param context
         * @return
         */
        public static Dialog showInformationInAuditDialog(Context context, DialogCallBack callBack) {
            // Delegates to the three-argument overload with a fixed default message, so both
            // versions share one layout and button.
            return showInformationInAuditDialog(context, "您正在推广这条信息，暂不能删除!", callBack);
        }

        public static Dialog showInformationInAuditDialog(Context context, String content, DialogCallBack callBack) {
            // Shared title with a single 确定 button. content can be any caller text, and callBack
            // goes with that button.
            return ODialog.showOneDialog(context, context.getString(R.string.dialog_public_title), "确定", content, callBack);
        }

        /**
         * 个人中心内容保存弹窗
         *
         * @param context
         * @return
         */

        public static Dialog showUserInfoSaveDialog(Context context, DialogCallBack callBack, DialogCallBack callBack1) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_userinfo_save);
            String sureStr = context.getString(R.string.dialog_public_userinfo_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_userinfo_cancel_btn);

            // Uses the userinfo-specific button resources. Both buttons get caller callbacks, so
            // the caller decides what each choice does.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, sureStr, cancelStr, -1, -1, callBack, callBack1);
        }

        /**
         * 信息消息设置弹出通知
         *
         * @param context
         * @param callBack
         * @param callBack1
         * @return
         */
        public static Dialog showMessageSettingSaveDialog(Context context, DialogCallBack callBack, DialogCallBack callBack1) {
            String title = context.getString(R.string.dialog_public_title);
            String sureStr = context.getString(R.string.dialog_public_userinfo_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_userinfo_cancel_btn);

            // Reuses the userinfo button labels from showUserInfoSaveDialog, but with a fixed
            // message about changed message settings.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title
                    , "您修改了消息设置,需要保存吗?",
                    sureStr, cancelStr, -1, -1, callBack, callBack1);
        }

        /**
         * 各种编辑,发布商品等弹窗提示
         *
         * @param context
         * @return
         */
        public static Dialog showEditInfoSaveDialog(Context context, DialogCallBack callBack, DialogCallBack callBack1) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_editinfo_save);
            String sureStr = context.getString(R.string.dialog_public_editinfo_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_editinfo_cancel_btn);

            // Edit and publish screens use this pair of editinfo button resources. The same pair
            // appears again in showOrderPayInfoSaveDialog.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, sureStr, cancelStr, -1, -1, callBack, callBack1);
        }

        /**
         * 删除记录弹窗
         */
        public static Dialog showDelRecordDialog(Context context, DialogCallBack callBack, DialogCallBack callBack1) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_delrecord_save);
            String sureStr = context.getString(R.string.dialog_public_delrecord_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_delrecord_cancel_btn);

            // Uses the delrecord resource set for the message and both labels, with both callbacks
            // forwarded.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, sureStr, cancelStr, -1, -1, callBack, callBack1);
        }

        /**
         * 修改信息菜单弹窗
         */
        public static Dialog showInformationInfoSaveDialog(Context context, DialogCallBack callBack, DialogCallBack callBack1) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_information_editinfo_save);
            String sureStr = context.getString(R.string.dialog_public_information_editinfo_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_information_editinfo_cancel_btn);

            // Uses the information_editinfo resource set. Its two labels are also reused by
            // showInformationInfoSaveDialog1 and showRecruitDialog.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, sureStr, cancelStr, -1, -1, callBack, callBack1);
        }

        /**
         * 信息未提交离开提示弹窗
         *
         * @param context
         * @param callBack
         * @param callBack1
         * @return
         */
        public static Dialog showInformationInfoSaveDialog1(Context context, DialogCallBack callBack, DialogCallBack callBack1) {
            String title = context.getString(R.string.dialog_public_title);
            String sureStr = context.getString(R.string.dialog_public_information_editinfo_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_information_editinfo_cancel_btn);

            // Same labels as showInformationInfoSaveDialog, but the message about unsubmitted
            // information is fixed text here.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title
                    , "未提交的信息不会保存，确认要离开吗？", sureStr, cancelStr, -1, -1, callBack, callBack1);
        }

        /**
         * 招聘信息编辑保存弹窗
         *
         * @param context
         * @return
         */
        public static Dialog showRecruitDialog(Context context, DialogCallBack callBack, DialogCallBack callBack1) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_recruit_editinfo_save);
            String sureStr = context.getString(R.string.dialog_public_information_editinfo_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_information_editinfo_cancel_btn);

            // Recruit variant: its own message resource, with the information_editinfo labels
            // shared with the two methods above.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, sureStr, cancelStr, -1, -1, callBack, callBack1);
        }

        /**
         * 分享后是否留在当前页弹窗
         *
         * @param context
         * @param title
         * @return
         */

        public static Dialog showShareInfoSaveDialog(Context context, String title, DialogCallBack callBack, DialogCallBack callBack1) {
            // The title comes from the caller, while the question and the 是 and 否 labels are
            // fixed. callBack goes with 是 and callBack1 with 否.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    "是否留在当前页", "是", "否", -1, -1, callBack, callBack1);

        }

        /**
         * 推广支付取消提示
         *
         * @param context
         * @return
         */
        public static Dialog showPromotionDialog(Context context, DialogCallBack callBack1) {
            String content = context.getString(R.string.battery_notice_title_str2);
            // Empty title and a message from battery_notice_title_str2. The first label, 我再想想,
            // gets null, so only the 取消支付 label carries the caller's callBack1.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, "", content,
                    "我再想想", "取消支付", -1, -1, null, callBack1);
        }

        /**
         * 起点、终点为同一地址
         *
         * @param context
         * @return
         */

        public static Dialog showDeliverInfoSaveDialog(Context context, DialogCallBack callBack, DialogCallBack callBack1) {
            String title = context.getString(R.string.dialog_public_title);
            // Fixed question about the start and end addresses being the same. callBack goes with
            // 确定 and callBack1 with 取消.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title, "起点与终点位置一致，确定要下单吗?",
                    "确定", "取消", -1, -1, callBack, callBack1);
        }

        /**
         * 图文编辑，切换普通板式
         *
         * @param context
         * @param callBack
         * @param callBack1
         * @return
         */
        public static Dialog showSwitchImgTxtDialog(Context context, DialogCallBack callBack, DialogCallBack callBack1) {
            String title = context.getString(R.string.dialog_public_title);
            // Fixed warning that switching layouts keeps only the first text paragraph. callBack
            // goes with 确认 and callBack1 with 取消.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title, "切换普通板式只保留第一段文字，确认切换？",
                    "确认", "取消", -1, -1, callBack, callBack1);
        }

        /***
         * 其他终端登录提示
         *
         * @param msg
         * @param callBack
         * @return
         */
        public static Dialog showLoginExitDialog(Context context, String msg, DialogCallBack callBack, DialogCallBack callBack1) {
            // When StringUtils.isNullWithTrim(msg) holds, the fixed account-conflict message
            // replaces msg, so the dialog body is not left empty.
            if (StringUtils.isNullWithTrim(msg)) {
                msg = "您的账号在另外一台设备上登录了，请重新登录！";
            }
            // callBack goes with the re-login label and callBack1 with the return-home label. Both
            // are always wired, unlike many builders here that pass null for one side.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, "退出提醒", msg
                    , "重新登陆", "回到主页", -1, -1, callBack, callBack1);
        }

        /**
         * 发布出错提示
         *
         * @param context
         * @param callBack
         * @param callBack1
         * @return
         */
        public static Dialog showPostErrorDialog(Context context, DialogCallBack callBack, DialogCallBack callBack1) {

            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_posterror_content);
            String sureStr = context.getString(R.string.dialog_public_posterror_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_posterror_cancel_btn);

            // Calls showLCDialog1 with both flags false instead of showLCDialog with true, true.
            // recruitDownResumeDialog is the only other builder that uses this call.
            return ODialog.showLCDialog1(context, getDialogW(context), false, false, title, content,
                    sureStr, cancelStr, -1, -1, callBack, callBack1);
        }

        /**
         * 打开wifi网络提示
         *
         * @param context
         * @param callBack
         * @param callBack1
         * @return
         */

        public static Dialog showOpenWifiInfoDialog(Context context, DialogCallBack callBack, DialogCallBack callBack1) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_openwifi);
            String sureStr = context.getString(R.string.dialog_public_openwif_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_openwif_cancel_btn);

            // Uses the openwif resource set for the message and labels, with both callbacks
            // forwarded.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, sureStr, cancelStr, -1, -1, callBack, callBack1);
        }

        /**
         * 订单支付弹窗
         *
         * @param context
         * @param callBack
         * @param callBack1
         * @return
         */
        public static Dialog showOrderPayInfoSaveDialog(Context context, DialogCallBack callBack, DialogCallBack callBack1) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_orderpay_save);
            String sureStr = context.getString(R.string.dialog_public_editinfo_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_editinfo_cancel_btn);

            // The message comes from its own orderpay resource, while the two labels reuse the
            // editinfo button resources.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, sureStr, cancelStr, -1, -1, callBack, callBack1);
        }


        /**
         * 跑腿下单，支付超时提示
         *
         * @param context
         * @param callBack
         * @return
         */

        public static Dialog showRunErrandsPayOverTimeDialog(Context context, DialogCallBack callBack) {
            // One-button notice for a payment timeout. The single label is 重新下单, and callBack is
            // what runs when it is pressed.
            return ODialog.showOneDialog(context, "提示", "重新下单", "支付超时，请重新下单", callBack);
        }


        /**
         * 招聘 简历下载成功
         */
        public static Dialog recruitDownResumeDialog(Context context, DialogCallBack callBack, DialogCallBack callBack1) {
            String title = context.getString(R.string.dialog_public_title);
            // Second showLCDialog1 user, with both flags false. callBack goes with 查看简历 and
            // callBack1 with 继续下载.
            return ODialog.showLCDialog1(context, getDialogW(context), false, false, title,
                    "下载成功", "查看简历", "继续下载", -1, -1, callBack, callBack1);
        }

        /**
         * 招聘认证信息 弹窗提示
         *
         * @param context
         * @param callBack
         * @return
         */
        public static Dialog recruitCertificationInfoDialog(Context context, DialogCallBack callBack) {

            // One-button notice with fixed title, label and message; callBack is forwarded.
            return ODialog.showOneDialog(context, "提交成功!", "我知道了", "平台审核通过之后可发布全职职位信息,请留意平台通知", callBack);
        }

        /**
         * 招聘 完善求职信息
         *
         * @param context
         * @return
         */
        public static Dialog perfectJobInformationDialog(Context context, DialogCallBack callBack) {
            // Uses ODialog's one-and-cancel variant. callBack is passed in beside the 完善求职信息
            // label.
            return ODialog.showOneAndCancelDialog(context, context.getString(R.string.dialog_public_title), "完善求职信息", "您还未完善个人求职信息,请完善个人信息,帮助您更快找到工作", callBack);
        }

        public static Dialog takeawayNewSalesNoDialog(Context context, DialogCallBack callBack) {
            String title = context.getResources().getString(R.string.dialog_public_title);
            // callBack goes with 去逛逛. The 关闭 side gets null, so closing runs no caller code.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title
                    , "这是新人专享的活动哦，您已经是我们的老朋友了，去逛逛其他的美食吧", "去逛逛", "关闭", -1, -1, callBack, null);
        }

        public static Dialog recruitMaxNumRefreshLimitDialog(Context context, int num) {
            // num is concatenated into the message, so num 3 gives 每条信息每天最多刷新3次. No callback is
            // passed.
            return ODialog.showOneAndCancelDialog(context, context.getString(R.string.dialog_public_title), "我知道了", "每条信息每天最多刷新" + num + "次", null);
        }

        /**
         * 可领取红包超过上限提示
         *
         * @param mCtx
         * @return
         */
        public static Dialog recruitToTopSuccedDialog(final Context mCtx, final Activity activity) {
            String title = mCtx.getString(R.string.dialog_public_title);
            // mCtx supplies the resources and starts the next screen, and activity is the screen
            // closed afterwards. Both buttons are wired inside this method, so callers cannot
            // attach their own actions.
            return ODialog.showLCDialog(mCtx, getDialogW(mCtx), true, true, title, "呜呜，你当前可领取的红包，已超过最大领取值，使用后再来领取吧。", "电商首页", "外卖首页", -1, -1, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    // The e-commerce home is started first and the caller is finished afterwards,
                    // so the new screen is launched while the caller still exists and the caller
                    // is then removed from the back stack.
                    EBussinessMainActivity.launcher(mCtx);
                    activity.finish();
                }
            }, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    // The takeaway home is opened through its single-task launcher, then the
                    // caller is finished in the same order as the other button.
                    TakeAwayMainActivity.launcherSingleTask(mCtx);
                    activity.finish();
                }
            });
        }


        /**
         * 招聘 重新发布成功
         */

        public static Dialog recruitIssueUpdateJobDialog(Context context, DialogCallBack callBack) {
            // One-button notice using the shared title; callBack goes with 我知道了.
            return ODialog.showOneDialog(context, context.getString(R.string.dialog_public_title), "我知道了", "职位重新发布成功", callBack);
        }

        /**
         * 招聘 可置顶信息数量上限导致
         *
         * @param context
         * @param num
         * @param callBack
         * @return
         */
        public static Dialog recruitToTopNumMaxDialog(Context context, String num, DialogCallBack callBack) {
            // num is a String here and is concatenated as given, so "5" gives ...只有5条. callBack
            // goes with the one-and-cancel variant's 我知道了 label.
            return ODialog.showOneAndCancelDialog(context, context.getString(R.string.dialog_public_title), "我知道了", "可置顶信息数量已达上限,为保证置顶服务质量,招聘板块同时可被置顶的信息只有" + num + "条", callBack);
        }

        /**
         * 招聘 下载简历,了解下载 次数
         *
         * @param context
         * @param allDownNum
         * @return
         */

        public static Dialog recruitDownResumeDialog(Context context, int allDownNum, DialogCallBack callBack) {
            String title = context.getString(R.string.dialog_public_title);
            // An int count is concatenated into the message, so allDownNum 2 gives
            // 剩余简历下载次数2次,确认下载吗?. Only 确定 gets callBack. This overload differs from the earlier
            // recruitDownResumeDialog by its parameter list.
            String content = "剩余简历下载次数" + allDownNum + "次,确认下载吗?";
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title, content, "确定", "取消", -1, -1, callBack, null);
        }

        /**
         * 招聘，删除职位
         *
         * @param context
         * @return
         */
        public static Dialog recruitDeleteJobDialog(Context context, DialogCallBack callBack) {
            String title = context.getString(R.string.dialog_public_title);
            // Fixed delete question with the shared title. Only 确定 gets callBack.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    "确认删除吗?", "确定", "取消", -1, -1, callBack, null);
        }


        /**
         * 地址管理删除地址
         *
         * @param context
         * @return
         */
        public static Dialog showAddressDeleteDialog(Context context, DialogCallBack callBack) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_address_manager_delete_delete);
            String sureStr = context.getString(R.string.dialog_public_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_cancel_btn);

            // Address delete message comes from its resource, using the shared sure and cancel
            // labels, and only the sure side gets callBack.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, sureStr, cancelStr, -1, -1, callBack, null);
        }


        /**
         * 订单变更确认
         *
         * @param context
         * @return
         */
        public static Dialog showOrderChangeDialog(Context context, String content, DialogCallBack callBack) {
            String title = context.getString(R.string.dialog_public_title);
            String sureStr = context.getString(R.string.dialog_public_sure_btn);
            String cancelStr = context.getString(R.string.dialog_public_cancel_btn);

            // The message comes from the caller, while the title and both labels come from shared
            // resources. Only the sure side gets callBack.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, sureStr, cancelStr, -1, -1, callBack, null);
        }


        /**
         * 更改登录密码
         *
         * @param context
         * @return
         */
        public static Dialog showPWDChangeSuccessDialog(Context context, DialogCallBack callBack) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_pwd_reset);
            String sureStr = context.getString(R.string.dialog_public_sure_btn);

            // The only showLCDialog call here with true, false flags and an empty second label, so
            // only the sure label and callBack are given.
            return ODialog.showLCDialog(context, getDialogW(context), true, false, title,
                    content, sureStr, "", -1, -1, callBack, null);
        }

        /**
         * 放弃修改手机号码
         *
         * @param context
         * @return
         */
        public static Dialog showGiveUpEditPhoneDialog(Context context, DialogCallBack callBack1, DialogCallBack callBack2) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_give_up_edit_phone);
            String sureStr = context.getString(R.string.dialog_edit_again_sure_btn);
            String cancelStr = context.getString(R.string.dialog_give_up_cancel_btn);

            // callBack1 goes in beside the edit-again label and callBack2 beside the give-up
            // label, so the caller wires both outcomes.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, sureStr, cancelStr, -1, -1, callBack1, callBack2);
        }


        /**
         * 电话号码确认
         *
         * @param context
         * @param phone
         * @param back
         * @return
         */
        public static Dialog showCallPhoneDialog(Context context, String phone, DialogCallBack back) {
            // Passes null for every optional text, so the overload below substitutes all four
            // resource defaults.
            return showCallPhoneDialog(context, phone, back, null, null, null, null);
        }

        public static Dialog showCallPhoneDialog(Context context, String phone, DialogCallBack back, String title, String label, String sureText, String cancelText) {
            // Each optional text is checked on its own: any one that isNullWithTrim flags is
            // replaced by its resource default, and the others are kept.
            String title1 = StringUtils.isNullWithTrim(title) ? context.getString(R.string.dialog_title_phone_call) : title;
            // Without a label, the phone is formatted into dialog_content_phone_call_show through
            // ResourceFormat. With a label, the text is the label, a colon, a space and the phone,
            // so label 客服 and phone 12345 give 客服: 12345.
            String content = StringUtils.isNullWithTrim(label) ? ResourceFormat.formatStrResource(context, R.string.dialog_content_phone_call_show, phone) : label + ": " + phone;
            String sureStr = StringUtils.isNullWithTrim(sureText) ? context.getString(R.string.dialog_call_sure_btn) : sureText;
            String cancelStr = StringUtils.isNullWithTrim(cancelText) ? context.getString(R.string.dialog_public_cancel_btn) : cancelText;
            // Only the confirm side gets back. The second slot is null, which is why
            // callPhoneDialog only reacts to a confirm.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title1, content, sureStr, cancelStr, -1, -1, back, null);
        }

        /**
         * 删除收藏
         *
         * @param context
         * @return
         */
        public static Dialog collectDeleteDialog(Context context, DialogCallBack callBack) {
            String title = context.getString(R.string.dialog_public_title);
            String content = context.getString(R.string.dialog_content_collect_delete);
            String sureStr = context.getString(R.string.dialog_public_cancel_btn);
            String cancelStr = context.getString(R.string.dialog_public_sure_btn);

            return ODialog.showLCDialog(context, getDialogW(context), true, true, title,
                    content, cancelStr, sureStr, -1, -1, callBack, null);
        }

        /**
         * 确认签收订单
         *
         * @param context
         * @return
         */
        public static Dialog takeConsigneeDialog(Context context, DialogCallBack callBack) {
            // Fixed title and question. callBack goes with 即刻签收, and 稍后再说 has no callback.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, "温馨提示!", "您确定签收该订单?",
                    "即刻签收", "稍后再说", -1, -1, callBack, null);
        }

        /**
         * 隐私保护电话弹窗
         *
         * @param context
         * @return
         */
        public static Dialog showPrivacyCalldialog(final Context context, final PrivacyCallBean callBean) {
            // Builds the body from the app name followed by privacy_call formatted with the bean's
            // extend value, then passes extend to keywordSpanStr as the keyword. This text is
            // built before the branch below, so it is computed even when no dialog is shown.
            SpannableString spannableStr = StringUtils.keywordSpanStr(context, new StringBuffer().append(context.getString(R.string.app_name)).append(context
                    .getString(R.string.privacy_call, callBean.getExtend())).toString(), callBean.getExtend());

            // When the bean has no extension text, no dialog is shown: the dialer opens at once
            // and the method returns null. Callers therefore have to allow for a null Dialog.
            if (callBean != null && StringUtils.isNullWithTrim(callBean.getExtend())) {
                String tel = ResourceFormat.getPhoneCallNum(context, callBean.getPhone());
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so this path needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an
                // Activity, such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return null;
            } else {
                return ODialog.showLCDialog(context, getDialogW(context), true, true, "手机号码隐私保护中", spannableStr,
                        "确认拨打", "取消", -1, -1, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                // The number is converted again inside the callback, so the dialer
                                // uses callBean's phone at the moment the user confirms.
                                String tel = ResourceFormat.getPhoneCallNum(context, callBean.getPhone());
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }, null);
            }
        }

        /**
         * 支付失败
         *
         * @param context
         * @return
         */
        public static Dialog payFaileDialog(Context context, DialogCallBack back, String content) {
            // When isNullWithTrim flags content, the fixed query-failure message is used instead.
            // Only 重新获取 gets back.
            content = StringUtils.isNullWithTrim(content) ? "非常抱歉!订单状态查询失败" : content;
            return ODialog.showLCDialog(context, getDialogW(context), true, true, "温馨提示!", content,
                    "重新获取", "取消", -1, -1, back, null);
        }

        /**
         * 支付失败
         *
         * @param context
         * @return
         */
        public static Dialog payFaileDialog(Context context, DialogCallBack back, DialogCallBack extraBack, String content) {
            // Same default as the overload above, but extraBack is also passed in beside 取消, so a
            // cancel click can notify the caller.
            content = StringUtils.isNullWithTrim(content) ? "非常抱歉!订单状态查询失败" : content;
            return ODialog.showLCDialog(context, getDialogW(context), true, true, "温馨提示!", content,
                    "重新获取", "取消", -1, -1, back, extraBack);
        }

        /**
         * 确认签收成功
         *
         * @param context
         * @param content
         * @return
         */
        public static Dialog takeConsineeSucceedDialog(Context context, String content, DialogCallBack back) {
            // One-button notice with a fixed title and the caller's message; back goes with 确定.
            return ODialog.showOneDialog(context, "签收成功!", "确定", content, back);
        }

        public static Dialog takeRunnerConsineeSucceedDialog(Context context, String content, DialogCallBack back) {
            // Same as takeConsineeSucceedDialog except for the shorter fixed title.
            return ODialog.showOneDialog(context, "成功!", "确定", content, back);
        }

        /**
         * 账号绑定提示
         *
         * @param context
         * @return
         */
        public static Dialog bindFaulureDialog(Context context, String content, DialogCallBack back) {
            // One-button notice whose single label is 关闭; back is forwarded with it.
            return ODialog.showOneDialog(context, "提示", "关闭", content, back);
        }

        /**
         * 未开通的小区提示
         *
         * @param context
         * @param content
         * @return
         */
        public static Dialog onGardenNoNumTipsDialog(Context context, String content) {
            // One-button notice with no callback, so pressing 我知道了 runs no caller code.
            return ODialog.showOneDialog(context, "提示", "我知道了", content, null);
        }


        /**
         * @Description: 接单提示弹窗
         */
        public static Dialog receivingOrderDialog(Context context, DialogCallBack back) {
            String title = context.getResources().getString(R.string.dialog_public_title);
            String content = context.getResources().getString(R.string.dialog_content_order_receive_content);
            // Title and message are read through getResources().getString. back goes with 是, and 否
            // has no callback.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title, content,
                    "是", "否", -1, -1, back, null);
        }


        /**
         * @Description: 删除购物车商品
         */
        public static Dialog showCartGoodDeleteDialog(Context context, int num, DialogCallBack back, DialogCallBack extraBack) {
            String titleStr = context.getString(R.string.dialog_title_cart_delete);
            // num is turned into text before String.format, so num 3 fills the resource's format
            // placeholder with 3. back and extraBack go with the delete and keep labels.
            String contentStr = String.format(context.getString(R.string.dialog_content_good_delete_num), num + "");
            String sureStr = context.getString(R.string.dialog_delete_sure_btn);
            String cancelStr = context.getString(R.string.dialog_delete_cancel_btn);

            return ODialog.showLCDialog(context, getDialogW(context), true, true,
                    titleStr, contentStr, sureStr, cancelStr, -1, -1, back, extraBack);
        }

        /**
         * @Description: 温馨提示未支付
         */
        public static Dialog showNoPayHintDialog(Context context, String str, DialogCallBack back) {
            String titleStr = context.getString(R.string.dialog_title_cart_delete);
            String cancelStr = context.getString(R.string.dialog_public_cancel_btn);
            String sureStr = context.getString(R.string.dialog_public_sure_btn);

            // Reuses the cart delete title resource with the caller's message str. Only the sure
            // label gets back.
            return ODialog.showLCDialog(context, getDialogW(context), true, true,
                    titleStr, str, sureStr, cancelStr, -1, -1, back, null);
        }

        /**
         * @Description: 弹出清空购物车
         */
        public static Dialog showClearDataDialog(Context context, String titleStr, DialogCallBack back) {
            String title = context.getString(R.string.dialog_title_cart_delete);
            String cancelStr = context.getString(R.string.dialog_public_cancel_btn);
            String sureStr = context.getString(R.string.dialog_cleardata_sure_btn);

            // The parameter named titleStr is passed in the message position, while the dialog
            // title comes from dialog_title_cart_delete. Only the clear-data label gets back.
            return ODialog.showLCDialog(context, getDialogW(context), true, true,
                    title, titleStr, sureStr, cancelStr, -1, -1, back, null);
        }

        /**
         * @Description: 弹出配送地址弹框提示
         */
        public static Dialog showRangeaddress(Context context, String titleStr, DialogCallBack back) {
            // Fixed title and labels with the caller's message. back goes with 重新选择.
            return ODialog.showLCDialog(context, getDialogW(context), true, true,
                    "温馨提示", titleStr, "重新选择", "取消", -1, -1, back, null);
        }

        /**
         * @Description: 弹出地址不能配送提示框
         */
        public static Dialog showDisabledAddress(Context context, String str, DialogCallBack back) {
            // The first label, 取消, gets null, so only the 回外卖首页 side runs back.
            return ODialog.showLCDialog(context, getDialogW(context), true, true,
                    "超出配送范围", str, "取消", "回外卖首页", -1, -1, null, back);
        }

        /**
         * @Description: 弹出配送方式选择到店自提提示框
         */
        public static Dialog showToStore(Context context, DialogCallBack back) {
            // Empty title and fixed question. back goes with 确认, and 再想想 has no callback.
            return ODialog.showLCDialog(context, getDialogW(context), true, true,
                    "", "确认配送方式选择到店自提吗？", "确认", "再想想", -1, -1, back, null);
        }

        /**
         * @Description: 弹出收货信息提示框
         */
        public static Dialog showReceivingInfo(Context context, String msg, DialogCallBack back) {
            // Fixed title with the caller's summary text in msg. back goes with 确认.
            return ODialog.showLCDialog(context, getDialogW(context), true, true,
                    "你的收货信息", msg, "确认", "再想想", -1, -1, back, null);
        }

        /**
         * @Description: 弹出跑腿弹框提示
         */
        public static Dialog showRunerrandsDialog(Context context, String msg, String cancel, String sure, DialogCallBack callBack1, DialogCallBack callBack2) {
            String title = context.getString(R.string.runerrands_dialog_title);

            // The parameters arrive with cancel before sure, but ODialog receives sure first, so
            // callBack2 goes with sure and callBack1 with cancel. The first flag is false, and the
            // last numeric argument is a color read from dialog_runerrands_textcolor_selector
            // where the other builders pass -1.
            return ODialog.showLCDialog(context, getDialogW(context), false, true,
                    title, msg, sure, cancel, -1, context.getResources().getColor(R.color.dialog_runerrands_textcolor_selector),
                    callBack2, callBack1);
        }


        /**
         * @Description: 网络提示
         */
        public static Dialog showTakeNetworkError(Context context, String msg, DialogCallBack callBack) {
            // One-button notice with the caller's message; callBack goes with 确定.
            return ODialog.showOneDialog(context, "温馨提示!", "确定", msg, callBack);
        }


        /**
         * @Description: 弹出发票删除对话框
         */
        public static Dialog invoiceDeleteDialog(Context context, DialogCallBack back) {
            String titleStr = context.getString(R.string.dialog_title_cart_delete);
            String sureStr = context.getString(R.string.dialog_delete_sure_btn);
            String cancelStr = context.getString(R.string.dialog_delete_cancel_btn);

            // Fixed question with the cart delete title and the delete button resources. Only the
            // sure label gets back.
            return ODialog.showLCDialog(context, getDialogW(context), true, true,
                    titleStr, "是否删除该发票！", sureStr, cancelStr, -1, -1, back, null);
        }

        /**
         * 弹出输入登录密码修改新密码
         */
        public static Dialog showInputLoginPwdWithChangePwdDialog(Context context, EditDialogCallBack callBack) {
            // The input type combines TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD, so the
            // field masks what is typed. null is passed for the confirm label and one other text
            // argument.
            return ODialog.showEditDialog(context, "为了保障您的数据安全,修改密码前填写原密码。", null, "取消", null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, callBack);
        }

        /**
         * 弹出输入手机和验证码
         */
        public static Dialog showInputPhoneVcodeWithChangePwdDialog(BaseActivity activity, String phone, EditDoubleDialogCallBack callBack) {
            // TYPE_CLASS_PHONE brings up a phone keypad. The caller's known phone number is passed
            // into the validation dialog, and the result comes back through an
            // EditDoubleDialogCallBack.
            return ODialog.showValitePhoneEditDialog(activity, "手机验证", null, "取消", phone, InputType.TYPE_CLASS_PHONE, callBack);
        }

        /**
         * 弹出绑定手机
         */
        public static Dialog showBindPhoneDialog(BaseActivity activity, EditDoubleDialogCallBack callBack) {
            // Same dialog family as the validation dialog above, but null is passed where that one
            // passes a preset phone number.
            return ODialog.showBindPhoneEditDialog(activity, "绑定手机号", null, "取消", null, InputType.TYPE_CLASS_PHONE, callBack);
        }

        /**
         * 提交支付
         *
         * @param activity
         * @param callBack
         * @return
         */
        public static Dialog commitBatteryDialog(Activity activity, DialogCallBack callBack, String amount, int num) {
            // amount is passed as given, and num is turned into text through an empty-string
            // concatenation, so 4 becomes "4".
            return ODialog.showBatteryEditDialog(activity, "推广信息", "去支付", "取消", null, amount, "" + num, callBack);
        }

        /**
         * 编辑说明内容
         *
         * @param activity
         * @param callBack
         * @return
         */
        public static Dialog showEditExplainDialog(Activity activity, EditDoubleDialogCallBack callBack) {
            // Fixed title and labels for the explanation editor. callBack is forwarded as an
            // EditDoubleDialogCallBack.
            return ODialog.showEditExplainDialog(activity, "您的疑问", "提交", "取消", null, 0, callBack);
        }

        /**
         * 电商取消订单弹框
         *
         * @param context
         * @param content
         * @param callBack
         * @return
         */
        public static Dialog ebCancelOrderDialog(Context context, String content, DialogCallBack callBack) {
            String title = context.getResources().getString(R.string.dialog_public_title);
            // The message comes from the caller and the title is read through getResources(). Only
            // 确认 gets callBack.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title, content,
                    "确认", "取消", -1, -1, callBack, null);
        }

        /**
         * 快递代发地址校验
         *
         * @param context
         * @param spannableString
         * @param callBack
         * @return
         */
        public static Dialog addExpressAddressErrorDialog(Context context, SpannableString spannableString, DialogCallBack callBack) {
            String title = context.getResources().getString(R.string.dialog_public_title);
            // Takes a prepared SpannableString as the message, so any styling the caller applied
            // is kept. Only 依然保存 gets callBack.
            return ODialog.showLCDialog(context, getDialogW(context), true, true, title, spannableString,
                    "依然保存", "调整地址", -1, -1, callBack, null);
        }

        /**
         * 异常号码提醒
         */
        public static Dialog abnormalNumberDialog(BaseActivity activity, String mobile, DialogCallBack callBack, DialogCallBack callBack2) {
            String titleStr = activity.getString(R.string.dialog_title_cart_delete);
            // The color is read from R.color.red_dark and used only to mark the phone number
            // inside the message.
            ForegroundColorSpan coloSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.red_dark));
            String msg = "您选择的收货地址中的联系电话" + mobile + "可能是空号或已停机。为保证您准时收到外卖，强烈建议您更换电话号码。";
            Spannable sp = new SpannableString(msg);
            // The span starts at the first occurrence of mobile. The fixed text before it is
            // Chinese, so for a numeric mobile such as 12345 the span covers exactly those five
            // characters.
            sp.setSpan(coloSpan, msg.indexOf(mobile), msg.indexOf(mobile) + mobile.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The logged-in user's id is sent with the number, or null when no login bean is
            // stored. This report runs every time the dialog is built, before the user chooses a
            // button.
            LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
            TakeAwayRequestHelper.userUnfaith(activity, loginBean != null ? loginBean.id : null, mobile);
            // Posts a MobileEvent on the default EventBus so its subscribers receive the flagged
            // number, then passes the number to TakeAwayAddressUtils.changeMobile. Both happen
            // whichever button is pressed later.
            EventBus.getDefault().post(new MobileEvent(mobile));
            TakeAwayAddressUtils.changeMobile(mobile);
            // Passes false as the first flag. callBack goes with 现在更换 and callBack2 with 号码能正常用,
            // so the caller handles both outcomes.
            return ODialog.showLCDialog(activity, getDialogW(activity), false, true,
                    titleStr, sp, "现在更换", "号码能正常用", -1, -1, callBack, callBack2);
        }
    }

}
