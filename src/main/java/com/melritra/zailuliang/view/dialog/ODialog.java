/*
 * Builds and shows custom Android dialogs for confirmations, single-button notices, text entry,
 * phone verification and binding, order splitting, task publishing and shipping fees, each from a
 * static method that returns the Dialog it made. Most methods follow one path: fill empty button
 * labels from string resources, inflate a layout, wrap it in a Dialog styled R.style.dialog, size
 * and center its window from BaseApplication.mScreenW, bind text, attach click listeners that run
 * optional callbacks and close through dismissDelDialog, then show it. The phone dialogs also send
 * network requests whose results come back on a Handler and drive a VcodeTimeCount countdown on
 * the code button. The only static mutable field is selectPositon, used by the order-split dialog.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationBatteryPayActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessFreightAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.EditDialogCallBack;
import com.melritra.zailuliang.callback.EditDoubleDialogCallBack;
import com.melritra.zailuliang.callback.RadioButtonDialogCallBack;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.ebusiness.EbAddressShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrder;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderMainBean;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WheelViewUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.ebussiness.EbSubmitOrderUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; callers use the static methods and keep the returned Dialog when they
 * must close it later, for example when a callback takes the place of the default dismissal.
 */
public class ODialog {

    /**
     *
     * @param context
     * @param width -1-默认用屏幕宽度3/4,带参数则为设置宽度
     * @param canceledOnTouchOutside
     * @param cancelable
     * @param title
     * @param message
     * @param yesText
     * @param noText
     * @param yesColor -1-默认颜色,带int值则为设置的默认色
     * @param noColor -1-默认颜色,带int值则为设置的默认色
     * @param callback
     * @param cancelCallBack
     * @return
     */
    public static Dialog showLDialog(final Context context, int width,
                                     boolean canceledOnTouchOutside, boolean cancelable, String title,
                                     String message, String yesText, String noText ,final int yesColor ,final int noColor
            , final DialogCallBack callback , final DialogCallBack cancelCallBack){
        // A width of zero or less falls back to the full screen width before the 3/4 scaling
        // below, so -1 on a 1080-pixel screen gives a window 810 wide.
        if(width <=0 ){
            width = BaseApplication.mScreenW;
        }
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }
        if(TextUtils.isEmpty(noText)){
            noText = context.getString(R.string.dialog_cancel);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_comfirm_layout, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        // Both sizes come from the same width value: the height is half of it, not half of the
        // window width, so the window is 3:2, e.g. width 1080 gives 810 × 540.
        lp.width = width * 3 / 4; // 宽度
        lp.height = width /2;// 高度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        customDialog.setCancelable(cancelable);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) layout.findViewById(R.id.dialog_message);
        dialogTitle.setText(title);
        dialogMessage.setText(message);
        TextView yesTextView = (TextView) layout.findViewById(R.id.yes);
        yesTextView.setText(yesText);
        // Only a colour value greater than -1 replaces the layout's colour; passing -1 keeps the
        // default.
        if(yesColor  > -1){
            yesTextView.setTextColor(yesColor);
        }

        TextView noTextView = (TextView) layout.findViewById(R.id.no);
        // The cancel button is on screen only for a cancelable dialog; otherwise it is GONE and
        // the user can only confirm.
        if(cancelable){
            noTextView.setVisibility(View.VISIBLE);
            noTextView.setText(noText);
            if(noColor > -1){
                noTextView.setTextColor(noColor);
            }
            noTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given cancelCallBack takes the place of the dismissal rather than running
                    // before it, so the dialog stays open until the callback or the caller closes
                    // it, for example through dismissDelDialog on the returned Dialog.
                    if(cancelCallBack != null){
                        cancelCallBack.onCallBack();
                    }else{
                        dismissDelDialog(customDialog);
                    }
                }
            });
        }else{
            noTextView.setVisibility(View.GONE);
        }
        yesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, the confirm button always dismisses after the optional callback,
                // so a callback here cannot keep the dialog open.
                if(callback != null){
                    callback.onCallBack();
                }
                dismissDelDialog(customDialog);
            }
        });

        // An Activity context is shown only on API 17 or later and only while the activity is not
        // destroyed; below API 17 the Dialog is built and returned but not shown. FragmentActivity
        // is itself an Activity, so the first two branches act the same. Any other context goes
        // straight to show().
        if(context != null && context instanceof FragmentActivity){
            Activity activity = (Activity) context;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()) {
                customDialog.show();
            }
        }else if(context != null && context instanceof Activity){
            Activity activity = (Activity) context;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()) {
                customDialog.show();
            }
        }else{
            customDialog.show();
        }
        // The Dialog is returned whether or not it was shown, so a caller may hold a reference to
        // one that never appeared.
        return customDialog;
    }

    /**
     *
     * @param context
     * @param width -1-默认用屏幕宽度,带参数则为设置宽度
     * @param canceledOnTouchOutside
     * @param cancelable
     * @param title
     * @param message (SpannableString可做样式处理)
     * @param yesText
     * @param noText
     * @param yesColor -1-默认颜色,带int值则为设置的默认色
     * @param noColor -1-默认颜色,带int值则为设置的默认色
     * @param callback
     * @param cancelCallBack
     * @return
     */
    public static Dialog showLCDialog(final Context context, int width,
                                     boolean canceledOnTouchOutside, boolean cancelable, String title,
                                      CharSequence message, String yesText, String noText , int yesColor , int noColor,
                                      final DialogCallBack callback , final DialogCallBack cancelCallBack){
        // Unlike the 3/4-width dialog above, this window takes the full given width, defaulting to
        // the screen width when width is zero or less, and leaves the height to the layout.
        if(width <=0 ){
            width = BaseApplication.mScreenW;
        }
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }
        if(TextUtils.isEmpty(noText)){
            noText = context.getString(R.string.dialog_cancel);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_comfirm_layout1, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = width; // 宽度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        customDialog.setCancelable(cancelable);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) layout.findViewById(R.id.dialog_message);
        dialogTitle.setText(title);
        dialogMessage.setText(message);

        // Only a SpannableString message gets LinkMovementMethod, which lets clickable spans in it
        // react to taps; a plain String or another CharSequence type is shown as static text.
        if(message instanceof SpannableString) {
            dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }

        TextView yesTextView = (TextView) layout.findViewById(R.id.yes);
        TextView noTextView = (TextView) layout.findViewById(R.id.no);
        TextView submitTextView = (TextView) layout.findViewById(R.id.submit);

        // The layout carries two button rows; the cancelable flag decides which one is visible, so
        // only one set of the listeners below can ever be reached.
        LinearLayout twoBtnLayout = (LinearLayout) layout.findViewById(R.id.two_btn_layout);
        LinearLayout oneBtnLayout = (LinearLayout) layout.findViewById(R.id.one_btn_layout);

        // In the two-button case each button runs its optional callback first and then dismisses,
        // so callbacks here never keep the dialog open.
        if(cancelable){
            twoBtnLayout.setVisibility(View.VISIBLE);
            oneBtnLayout.setVisibility(View.GONE);
            noTextView.setVisibility(View.VISIBLE);
            noTextView.setText(noText);
            if(noColor < -1){
                noTextView.setTextColor(noColor);
            }

            yesTextView.setText(yesText);
            if(yesColor < -1){
                yesTextView.setTextColor(yesColor);
            }

            noTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(cancelCallBack != null){
                        cancelCallBack.onCallBack();
                    }
                    dismissDelDialog(customDialog);
                }
            });

            yesTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback != null){
                        callback.onCallBack();
                    }
                    dismissDelDialog(customDialog);
                }
            });

        }else{
            // The single-button row uses the submit view, which takes the confirm label, colour
            // and callback; noText and cancelCallBack play no part in this branch.
            twoBtnLayout.setVisibility(View.GONE);
            oneBtnLayout.setVisibility(View.VISIBLE);

            submitTextView.setText(yesText);
            if(yesColor > -1){
                submitTextView.setTextColor(yesColor);
            }
            submitTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback != null){
                        callback.onCallBack();
                    }
                    dismissDelDialog(customDialog);
                }
            });
        }

        if(context != null && context instanceof FragmentActivity){
            Activity activity = (Activity) context;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()) {
                customDialog.show();
            }
        }else if(context != null && context instanceof Activity){
            Activity activity = (Activity) context;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()) {
                customDialog.show();
            }
        }else{
            customDialog.show();
        }
        return customDialog;
    }

    /**
     *
     * @param context
     * @param width -1-默认用屏幕宽度,带参数则为设置宽度
     * @param canceledOnTouchOutside
     * @param cancelable
     * @param title
     * @param message
     * @param yesText
     * @param noText
     * @param yesColor -1-默认颜色,带int值则为设置的默认色
     * @param noColor -1-默认颜色,带int值则为设置的默认色
     * @param callback
     * @param cancelCallBack
     * @return
     */
    public static Dialog showLCDialog1(final Context context, int width,
                                      boolean canceledOnTouchOutside, boolean cancelable, String title,
                                      String message, String yesText, String noText ,final int yesColor ,final int noColor
            ,final DialogCallBack callback , final DialogCallBack cancelCallBack){
        // Always shows both buttons whatever cancelable says; the flag here only controls whether
        // back and outside touches can cancel the dialog.
        if(width <=0 ){
            width = BaseApplication.mScreenW;
        }
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }
        if(TextUtils.isEmpty(noText)){
            noText = context.getString(R.string.dialog_cancel);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_comfirm_layout1, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = width; // 宽度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        customDialog.setCancelable(cancelable);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) layout.findViewById(R.id.dialog_message);
        dialogTitle.setText(title);
        dialogMessage.setText(message);
        TextView yesTextView = (TextView) layout.findViewById(R.id.yes);
        TextView noTextView = (TextView) layout.findViewById(R.id.no);
        TextView submitTextView = (TextView) layout.findViewById(R.id.submit);

        LinearLayout twoBtnLayout = (LinearLayout) layout.findViewById(R.id.two_btn_layout);
        LinearLayout oneBtnLayout = (LinearLayout) layout.findViewById(R.id.one_btn_layout);

        twoBtnLayout.setVisibility(View.VISIBLE);
        oneBtnLayout.setVisibility(View.GONE);
        noTextView.setVisibility(View.VISIBLE);
        noTextView.setText(noText);
        if(noColor > -1){
            noTextView.setTextColor(noColor);
        }

        yesTextView.setText(yesText);
        if(yesColor>-1){
            yesTextView.setTextColor(yesColor);
        }

        // Each button either calls its callback or dismisses, never both, so a caller that
        // supplies callbacks owns closing the dialog, typically by calling dismissDelDialog on the
        // returned Dialog from inside the callback.
        noTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelCallBack != null){
                    cancelCallBack.onCallBack();
                }else{
                    dismissDelDialog(customDialog);
                }
            }
        });

        yesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onCallBack();
                }else{
                    dismissDelDialog(customDialog);
                }
            }
        });

        if(context != null && context instanceof FragmentActivity){
            Activity activity = (Activity) context;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()) {
                customDialog.show();
            }
        }else if(context != null && context instanceof Activity){
            Activity activity = (Activity) context;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()) {
                customDialog.show();
            }
        }else{
            customDialog.show();
        }
        return customDialog;
    }



    /**
     *
     * @param context
     * @param width -1-默认用屏幕宽度,带参数则为设置宽度
     * @param canceledOnTouchOutside
     * @param cancelable
     * @param title
     * @param message
     * @param yesText
     * @param noText
     * @param yesColor -1-默认颜色,带int值则为设置的默认色
     * @param noColor -1-默认颜色,带int值则为设置的默认色
     * @param callback
     * @param cancelCallBack
     * @return
     */
    public static Dialog showDismissDialog(final Context context, int width,boolean canceledOnTouchOutside, boolean cancelable, String title,
                                      String message, String yesText, String noText ,final int yesColor ,final int noColor
            ,final DialogCallBack callback , final DialogCallBack cancelCallBack , final DialogCallBack dismissCallBack){
        // Same two-row layout as showLCDialog1, plus a dismissCallBack that runs whenever the
        // dialog closes, but only on the cancelable path, where the dismiss listener is attached.
        if(width <=0 ){
            width = BaseApplication.mScreenW;
        }
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }
        if(TextUtils.isEmpty(noText)){
            noText = context.getString(R.string.dialog_cancel);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_comfirm_layout1, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = width; // 宽度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        customDialog.setCancelable(cancelable);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) layout.findViewById(R.id.dialog_message);
        dialogTitle.setText(title);
        dialogMessage.setText(message);
        TextView yesTextView = (TextView) layout.findViewById(R.id.yes);
        TextView noTextView = (TextView) layout.findViewById(R.id.no);
        TextView submitTextView = (TextView) layout.findViewById(R.id.submit);

        LinearLayout twoBtnLayout = (LinearLayout) layout.findViewById(R.id.two_btn_layout);
        LinearLayout oneBtnLayout = (LinearLayout) layout.findViewById(R.id.one_btn_layout);

        if(cancelable){
            twoBtnLayout.setVisibility(View.VISIBLE);
            oneBtnLayout.setVisibility(View.GONE);
            noTextView.setVisibility(View.VISIBLE);
            noTextView.setText(noText);
            if(noColor > -1){
                noTextView.setTextColor(noColor);
            }

            yesTextView.setText(yesText);
            if(yesColor>-1){
                yesTextView.setTextColor(yesColor);
            }

            noTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(cancelCallBack != null){
                        cancelCallBack.onCallBack();
                    }else{
                        dismissDelDialog(customDialog);
                    }
                }
            });

            yesTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback != null){
                        callback.onCallBack();
                    }
                    dismissDelDialog(customDialog);
                }
            });

            // The listener fires on every dismissal, including the one after a confirm tap, so a
            // confirm runs callback and then dismissCallBack; the cancel button with a
            // cancelCallBack does not dismiss, so dismissCallBack waits for whoever closes the
            // dialog.
            customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(dismissCallBack != null){
                        dismissCallBack.onCallBack();
                    }
                }
            });

        }else{
            // No dismiss listener is set on this path, so dismissCallBack is not called for a
            // non-cancelable dialog.
            twoBtnLayout.setVisibility(View.GONE);
            oneBtnLayout.setVisibility(View.VISIBLE);

            submitTextView.setText(yesText);
            if(yesColor>-1){
                submitTextView.setTextColor(yesColor);
            }
            submitTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback != null){
                        callback.onCallBack();
                    }
                    dismissDelDialog(customDialog);
                }
            });
        }

        if(context != null && context instanceof FragmentActivity){
            Activity activity = (Activity) context;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()) {
                customDialog.show();
            }
        }else if(context != null && context instanceof Activity){
            Activity activity = (Activity) context;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()) {
                customDialog.show();
            }
        }else{
            customDialog.show();
        }
        return customDialog;
    }

    /**
     * @param context
     * @param title
     * @param yesText
     * @param noText
     * @param initialText
     * @param inputType
     *            inputType = InputType.TYPE_CLASS_NUMBER;<br>
     *            inputType = InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;<br>
     * @param callBack
     */
    public static Dialog showEditDialog(final Context context, String title,
                                        String yesText, String noText, String initialText, int inputType,
                                        final EditDialogCallBack callBack) {
        // The window is always 3/4 of the screen wide and closes on back or an outside touch; the
        // callback receives the typed text and the Dialog itself, so it can check the input and
        // decide whether to close.
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }
        if(TextUtils.isEmpty(noText)){
            noText = context.getString(R.string.dialog_cancel);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_comfirm_layout2, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = BaseApplication.mScreenW * 3 / 4; // 宽度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);

        TextView tvTitle = (TextView) layout.findViewById(R.id.dialog_title);
        tvTitle.setText(title);

        final EditText edit = (EditText) layout.findViewById(R.id.input_edit_info);
        // inputType always overrides the layout's input type here, unlike showEditExplainDialog,
        // which keeps the layout's type for 0.
        edit.setInputType(inputType);

        TextView noTextView = (TextView) layout.findViewById(R.id.no);
        TextView yesTextView = (TextView) layout.findViewById(R.id.yes);
        noTextView.setText(noText);
        yesTextView.setText(yesText);
        // A non-empty initial text is placed with the cursor at its end, so "abc" sets selection 3
        // and typing appends to it.
        if (!TextUtils.isEmpty(initialText)) {
            edit.setText(initialText);
            edit.setSelection(initialText.length());
        }
        noTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDelDialog(customDialog);
            }
        });
        yesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the confirm button just closes the dialog; with one, the
                // dialog stays open and closing it is left to the callback through its Dialog
                // argument.
                if(callBack == null) {
                    dismissDelDialog(customDialog);
                } else {
                    callBack.onCallBack(edit.getText().toString() , customDialog);
                }
            }
        });

        customDialog.show();

        return customDialog;
    }

    /**
     * Collects a phone number and a verification code sent for it: the button beside the phone
     * field requests the code, and confirm checks the pair with the server before handing it to
     * the callback. context must be a BaseActivity because the progress indicator is shown and
     * cancelled through it.
     */
    public static Dialog showValitePhoneEditDialog(final BaseActivity context, String title,
                                                   String yesText, String noText, String initialText, int inputType,final EditDoubleDialogCallBack callBack){
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }
        if(TextUtils.isEmpty(noText)){
            noText = context.getString(R.string.dialog_cancel);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_bindphone_comfirm_layout, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = BaseApplication.mScreenW * 3 / 4; // 宽度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);

        TextView tvTitle = (TextView) layout.findViewById(R.id.dialog_title);
        tvTitle.setText(title);

        final EditText edit = (EditText) layout.findViewById(R.id.input_edit_info);
        final EditText edit1 = (EditText) layout.findViewById(R.id.input_edit_info_1);

        Button vcodeBtn = (Button) layout.findViewById(R.id.btn_verification_code);
        // Each dialog owns one countdown of 60000 ms with a tick every 1000 ms, so the code button
        // stays blocked for about a minute once a code has been sent.
        final VcodeTimeCount timeCount = new VcodeTimeCount(60000, 1000, vcodeBtn);
        vcodeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty trimmed number shows a toast and sends nothing; otherwise the progress
                // indicator is shown before the request goes out.
                String phone = edit.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtils.showShortToast(context,
                            MineTipStringUtils.phoneNoNull());
                } else {
                    context.showProgressDialog();
                    // The Handler is created on the thread running onClick, the main thread, so
                    // handleMessage can update views and show toasts directly; msg.obj must be a
                    // NetStatus.
                    UserRemoteRequestHelper.getValidateCode(context, phone, 4,new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            NetStatus vo = (NetStatus) msg.obj;
                            // Only response tag 1283 is handled, and the progress indicator is
                            // cancelled only inside that case. There, info "500" starts the
                            // countdown, "-1" reports no network, and anything else becomes an
                            // error toast built from vo.object.
                            switch (vo.reponseTag) {
                                case 1283: {
                                    context.cancelProgressDialog();
                                    if("500".equals(vo.info)){
                                        ToastUtils.showShortToast(context, MineTipStringUtils.changePasswordSendSucced());
                                        // The countdown starts only after the server reports the
                                        // send succeeded, so after a failed request the button is
                                        // still clickable for an immediate retry.
                                        timeCount.start();
                                    }else if("-1".equals(vo.info)){
                                        ToastUtils.showShortToast(context, TipStringUtils.noNetworkCheckNetwork());
                                    }else{
                                        Util.parseJsonMsg(context, TipStringUtils.executeFailure(), vo.object);
                                    }
                                } break;
                            }
                        }
                    });
                }
            }
        });

        edit.setInputType(inputType);

        TextView noTextView = (TextView) layout.findViewById(R.id.no);
        TextView yesTextView = (TextView) layout.findViewById(R.id.yes);
        noTextView.setText(noText);
        yesTextView.setText(yesText);
        // A supplied number is shown and the field is disabled, so the user verifies that fixed
        // number rather than typing another one.
        if (!TextUtils.isEmpty(initialText)) {
            edit.setText(initialText);
            edit.setEnabled(false);
        }
        noTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDelDialog(customDialog);
            }
        });
        yesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback the confirm stops the countdown and closes; the dismiss
                // listener below cancels it again, and CountDownTimer accepts a second cancel.
                if(callBack == null) {
                    if(timeCount != null){
                        timeCount.cancel();
                    }
                    dismissDelDialog(customDialog);
                } else {
                    // Both fields are trimmed and checked in order, phone first, and the first
                    // empty one shows its toast and returns without any request.
                    final String phonenumber = edit.getText().toString().trim();
                    if (phonenumber.isEmpty()) {
                        ToastUtils.showShortToast(context,
                                MineTipStringUtils.phoneNoNull());
                        return;
                    }

                    final String vcode = edit1.getText().toString().trim();
                    if (vcode.isEmpty()) {
                        ToastUtils.showShortToast(context,
                                MineTipStringUtils.verificationCodeNoNull());
                        return;
                    }
                    // The check result arrives under tag 1285; on "500" the callback receives the
                    // phone, the code and the still-open Dialog, so closing it is the callback's
                    // job.
                    UserRemoteRequestHelper.vaildateCode(context,phonenumber,vcode,new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            NetStatus vo = (NetStatus) msg.obj;

                            switch (vo.reponseTag) {
                                case 1285: {
                                    context.cancelProgressDialog();
                                    if("500".equals(vo.info)){
                                        callBack.onCallBack(phonenumber , vcode , customDialog);
                                    }else if("-1".equals(vo.info)){
                                        ToastUtils.showShortToast(context, TipStringUtils.noNetworkCheckNetwork());
                                    }else{
                                        Util.parseJsonMsg(context, TipStringUtils.executeFailure(), vo.object);
                                    }
                                } break;
                            }
                        }
                    });

                }
            }
        });

        // Cancelling the countdown on any dismissal stops further onTick calls from writing to the
        // button of a dialog that is gone.
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timeCount.cancel();
            }
        });

        customDialog.show();

        return customDialog;
    }

    /**
     * Runs the code button's countdown: each tick blocks clicks and shows the seconds left, and
     * the finish restores clicks and the resend label. It keeps the button for its whole life, so
     * it must be cancelled when its dialog closes, as both phone dialogs do in their dismiss
     * listeners.
     */
    private static class VcodeTimeCount extends CountDownTimer {
        private Button vercodeBtn;

        public VcodeTimeCount(long millisInFuture, long countDownInterval,
                              Button vercodeBtn) {
            super(millisInFuture, countDownInterval);

            this.vercodeBtn = vercodeBtn;
        }

        @Override
        public void onFinish() {
            // Finishing is the only place the click block set by onTick is lifted; the button also
            // gets the resend text here.
            if(vercodeBtn != null)  {
                vercodeBtn.setClickable(true);
                vercodeBtn
                        .setText(BaseApplication
                                .getInstance()
                                .getString(
                                        R.string.forget_pwd_get_validate_resend_str));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(vercodeBtn != null) {
                vercodeBtn.setClickable(false);
                // The time left is shown in whole seconds by integer division, so 45300 ms
                // displays 45, formatted through the forget_pwd_send_code_relay resource.
                String formatStr = ResourceFormat.formatStrResource(
                        BaseApplication.getInstance(),
                        R.string.forget_pwd_send_code_relay,
                        millisUntilFinished / 1000);
                vercodeBtn.setText(formatStr);
            }
        }
    }

    /**
     * Same form as the verification dialog, but confirm binds the number to the logged-in account
     * and, on success, updates the stored login data before calling back. The code request passes
     * a different type argument from the verification dialog.
     */
    public static Dialog showBindPhoneEditDialog(final BaseActivity context, String title,
                                                   String yesText, String noText, String initialText, int inputType,
                                                   final EditDoubleDialogCallBack callBack){
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }
        if(TextUtils.isEmpty(noText)){
            noText = context.getString(R.string.dialog_cancel);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_bindphone_comfirm_layout, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = BaseApplication.mScreenW * 3 / 4; // 宽度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);

        TextView tvTitle = (TextView) layout.findViewById(R.id.dialog_title);
        tvTitle.setText(title);

        final EditText edit = (EditText) layout.findViewById(R.id.input_edit_info);
        final EditText edit1 = (EditText) layout.findViewById(R.id.input_edit_info_1);

        Button vcodeBtn = (Button) layout.findViewById(R.id.btn_verification_code);
        // A separate countdown per dialog, so two dialogs never share a button state.
        final VcodeTimeCount timeCount = new VcodeTimeCount(60000, 1000, vcodeBtn);
        vcodeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edit.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtils.showShortToast(context,
                            MineTipStringUtils.phoneNoNull());
                } else {
                    context.showProgressDialog();
                    UserRemoteRequestHelper.getValidateCode(context, phone, 3,new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            NetStatus vo = (NetStatus) msg.obj;
                            switch (vo.reponseTag) {
                                case 1283: {
                                    context.cancelProgressDialog();
                                    if("500".equals(vo.info)){
                                        ToastUtils.showShortToast(context, MineTipStringUtils.changePasswordSendSucced());
                                        timeCount.start();
                                    }else if("-1".equals(vo.info)){
                                        ToastUtils.showShortToast(context, TipStringUtils.noNetworkCheckNetwork());
                                    }else{
                                        Util.parseJsonMsg(context, TipStringUtils.executeFailure(), vo.object);
                                    }
                                } break;
                            }
                        }
                    });
                }
            }
        });

        edit.setInputType(inputType);

        TextView noTextView = (TextView) layout.findViewById(R.id.no);
        TextView yesTextView = (TextView) layout.findViewById(R.id.yes);
        noTextView.setText(noText);
        yesTextView.setText(yesText);
        // Here the initial number stays editable with the cursor at its end, unlike the
        // verification dialog, which locks the field.
        if (!TextUtils.isEmpty(initialText)) {
            edit.setText(initialText);
            edit.setSelection(initialText.length());
        }
        noTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDelDialog(customDialog);
            }
        });
        yesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack == null) {
                    if(timeCount != null){
                        timeCount.cancel();
                    }
                    dismissDelDialog(customDialog);
                } else {
                    final String phonenumber = edit.getText().toString().trim();
                    if (phonenumber.isEmpty()) {
                        ToastUtils.showShortToast(context,
                                MineTipStringUtils.phoneNoNull());
                        return;
                    }

                    final String vcode = edit1.getText().toString().trim();
                    if (vcode.isEmpty()) {
                        ToastUtils.showShortToast(context,
                                MineTipStringUtils.verificationCodeNoNull());
                        return;
                    }

                    // The user id comes from the cached LoginBean and stays null when no one is
                    // logged in; the bind request is sent either way.
                    final LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                    String logiinUserId = null;
                    if(loginBean != null){
                        logiinUserId = loginBean.id;
                    }

                    UserRemoteRequestHelper.bindPhoneNumber(context,logiinUserId,phonenumber,vcode,new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            NetStatus vo = (NetStatus) msg.obj;

                            // The bind result arrives under tag 1296; "500" means bound, "-1" no
                            // network, and anything else is treated as a failure.
                            switch (vo.reponseTag) {
                                case 1296: {
                                    context.cancelProgressDialog();
                                    // On success the new number is written into the same
                                    // LoginBean, saved in user preferences under "APP_USER_KEY"
                                    // and set back on the application, so later reads of the login
                                    // state see it; only then do the toast and the callback run.
                                    if("500".equals(vo.info)){
                                        loginBean.mobile = phonenumber;
                                        BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance()).putObject(loginBean,
                                                "APP_USER_KEY");
                                        BaseApplication.getInstance().setLoginBean(loginBean);
                                        ToastUtils.showShortToast(context,"绑定成功");
                                        callBack.onCallBack(phonenumber , vcode , customDialog);
                                    }else if("-1".equals(vo.info)){
                                        ToastUtils.showShortToast(context, TipStringUtils.noNetworkCheckNetwork());
                                    }else{
                                        // Any failure other than no network is shown in a separate
                                        // bind-failure dialog, using vo.object's text when present
                                        // and the generic failure text otherwise; the phone dialog
                                        // itself stays open.
                                        String errDesc = null;
                                        if(vo.object == null){
                                            errDesc = TipStringUtils.executeFailure();
                                        }else{
                                            errDesc = vo.object.toString();
                                        }
                                        DialogUtils.ComfirmDialog.bindFaulureDialog(context ,errDesc , null);
                                    }
                                } break;
                            }
                        }
                    });

                }
            }
        });

        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timeCount.cancel();
            }
        });

        customDialog.show();

        return customDialog;
    }

    /**
     * 一个按钮的dialog
     * @param context
     * @param title
     * @param yesText
     * @param message
     * @param cancelCallBack
     * @return
     */
    public static Dialog showOneDialog(final Context context, String title, String yesText,
                                       String message, final DialogCallBack cancelCallBack ){
        // Shows a title, an optional message and one button in a window 3/4 of the screen wide; an
        // empty message hides its view.
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_comfirm_layout3, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = BaseApplication.mScreenW * 3 / 4; // 宽度

        window.setAttributes(lp);
        // setCancelable(false) runs after setCanceledOnTouchOutside(true), and Dialog cancels on
        // an outside touch only while cancelable, so neither back nor outside touches close this
        // dialog; the button is the only way out.
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(false);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) layout.findViewById(R.id.dialog_message);
        dialogTitle.setText(title);
        dialogMessage.setText(message);

        if(TextUtils.isEmpty(message)){
            dialogMessage.setVisibility(View.GONE);
        }

        TextView yesTextView = (TextView) layout.findViewById(R.id.tv_submit);
        yesTextView.setText(yesText);
        yesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancelCallBack is the only button's action: it runs first and the dialog is then
                // always dismissed.
                if(cancelCallBack != null){
                    cancelCallBack.onCallBack();
                }
                dismissDelDialog(customDialog);
            }
        });

        customDialog.show();

        return customDialog;
    }

    /**
     * Shared by every showRadioButtonDialog call; it is reset to 0 on each call and written by the
     * radio listener, so two such dialogs open at once would share one selection. 0 picks
     * getList12(), 1 picks getList0().
     */
    private static int selectPositon = 0;
    /**
     * Offers a choice between the two item lists that EbSubmitOrderUtils.sperateSale builds from
     * list; on submit the chosen list is written into orderMainBean and passed to the callback. It
     * returns null without showing anything when sperateSale gives null, so callers must check the
     * result.
     */
    public static Dialog showRadioButtonDialog(Context context , final EbSubmitOrderMainBean orderMainBean ,
                                               final List<EbSubmitOrderBean> list , final RadioButtonDialogCallBack cancelCallBack ) {
        selectPositon = 0;
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.eb_dialog_separate_sale, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        // 9/10 of the screen width, e.g. 1080 gives 972.
        lp.width = BaseApplication.mScreenW * 9 / 10; // 宽度

        window.setAttributes(lp);
        // As in showOneDialog, cancelable false set last means outside touches and back do not
        // close it; only the back and submit views do.
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(false);

        RadioGroup group = (RadioGroup) layout.findViewById(R.id.radiogroup);
        RadioButton radioButton1 = (RadioButton) layout.findViewById(R.id.rb_1);
        RadioButton radioButton2 = (RadioButton) layout.findViewById(R.id.rb_2);
        TextView t1 = (TextView) layout.findViewById(R.id.tv_num1);
        TextView t2 = (TextView) layout.findViewById(R.id.tv_num2);
        TextView tv_back = (TextView) layout.findViewById(R.id.tv_back);
        TextView tv_submit = (TextView) layout.findViewById(R.id.tv_submit);

        final EbSubmitOrder submitOrder = EbSubmitOrderUtils.sperateSale(list);
        // The dialog was created but not yet shown, so this dismiss does nothing and the null
        // return is what tells the caller.
        if(submitOrder == null){
            ODialog.dismissDelDialog(customDialog);
            return null;
        }
        radioButton1.setText(submitOrder.getStr12());
        radioButton2.setText(submitOrder.getStr0());

        // Each label is the item count followed by 件, e.g. a count of 3 shows "3件".
        t1.setText(submitOrder.getNum12() + "件");
        t2.setText(submitOrder.getNum0() + "件");

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves selectPositon unchanged; if the user never changes
                // the choice it stays at the 0 set on entry, so submit uses getList12().
                switch (checkedId){
                    case R.id.rb_1:
                        selectPositon = 0;
                        break;
                    case R.id.rb_2:
                        selectPositon = 1;
                        break;
                }
            }
        });

        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ODialog.dismissDelDialog(customDialog);
            }
        });

        tv_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a callback submit only closes the dialog and orderMainBean is untouched;
                // with one, the bean's order list is replaced before the callback sees it, so the
                // caller's bean is changed in place.
                if(cancelCallBack != null && submitOrder != null) {
                    if(selectPositon == 0){
                        orderMainBean.setOrderList(submitOrder.getList12());
                    }else{
                        orderMainBean.setOrderList(submitOrder.getList0());
                    }
                    cancelCallBack.onCallBack(orderMainBean);
                }
                ODialog.dismissDelDialog(customDialog);
            }
        });

        customDialog.show();
        return customDialog;
    }


    /**
     * 一个按钮的dialog(html类型的消息标签)
     * @param context
     * @param title
     * @param yesText
     * @param message
     * @param cancelCallBack
     * @return
     */
    public static Dialog showOneAndCancelDialog(final Context context, String title, String yesText,
                                       String message, final DialogCallBack cancelCallBack ){
        // Like showOneDialog but the message is parsed as HTML, so tags such as <br> or <b>
        // render. Cancelable is left at the Dialog default, so back closes it without running the
        // callback.
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_comfirm_layout3, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = BaseApplication.mScreenW * 3 / 4; // 宽度

        window.setAttributes(lp);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) layout.findViewById(R.id.dialog_message);
        dialogTitle.setText(title);
        dialogMessage.setText(Html.fromHtml(message));

        // Emptiness is tested on the raw HTML string, so markup that renders as nothing, such as
        // "<br>", still keeps the view visible.
        if(TextUtils.isEmpty(message)){
            dialogMessage.setVisibility(View.GONE);
        }

        TextView yesTextView = (TextView) layout.findViewById(R.id.tv_submit);
        yesTextView.setText(yesText);
        yesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelCallBack != null){
                    cancelCallBack.onCallBack();
                }
                dismissDelDialog(customDialog);
            }
        });

        customDialog.show();

        return customDialog;
    }

    /**
     * 一个按钮的dialog(html类型的消息标签) (图片)
     * @param context
     * @param yesText
     * @param message
     * @param cancelCallBack
     * @return
     */
    public static Dialog showImgAndTextAndOneCancelButtonDialog(final Context context,  String yesText,
                                                                String message, final DialogCallBack cancelCallBack ){
        // Shows an image, an HTML message and one button in a window 6/7 of the screen wide, e.g.
        // 1050 on a 1225-pixel screen. No cancel settings are applied, so Dialog defaults govern
        // back presses.
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_comfirm_layout5, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = BaseApplication.mScreenW * 6 / 7; // 宽度

        window.setAttributes(lp);

        ImageView iv_img = (ImageView) layout.findViewById(R.id.iv_img);
        TextView dialogMessage = (TextView) layout.findViewById(R.id.tv_message);
        TextView yesTextView = (TextView) layout.findViewById(R.id.tv_submit);

        // The first phrase found wins, so a message containing both 已关闭 and 上线中 gets the first
        // icon, and one with neither keeps the image from the layout. message must be non-null
        // since contains is called on it directly.
        if(message.contains("已关闭")){
            iv_img.setImageResource(R.drawable.mine_game_tips_ic);
        }else if(message.contains("上线中")){
            iv_img.setImageResource(R.drawable.mine_game_gift_tips_ic);
        }

        dialogMessage.setText(Html.fromHtml(message));

        if(TextUtils.isEmpty(message)){
            dialogMessage.setVisibility(View.GONE);
        }

        yesTextView.setText(StringUtils.isNullWithTrim(yesText) ? "确定" : yesText);
        yesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelCallBack != null){
                    cancelCallBack.onCallBack();
                }
                dismissDelDialog(customDialog);
            }
        });

        customDialog.show();

        return customDialog;
    }


    /**
     * 一个按钮的dialog(消息左对齐)
     * @param context
     * @param title
     * @param yesText
     * @param message
     * @param cancelCallBack
     * @return
     */
    public static Dialog showOneLeftAndCancelDialog(final Context context, String title, String yesText,
                                       String message, final DialogCallBack cancelCallBack ){
        // One-button dialog for longer text: the message is left-aligned, drawn in
        // base_txt_two_color with extra line spacing, in a window 4/5 of the screen wide, e.g. 864
        // on a 1080-pixel screen.
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_comfirm_layout3, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = BaseApplication.mScreenW * 4 / 5; // 宽度

        window.setAttributes(lp);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) layout.findViewById(R.id.dialog_message);

        dialogMessage.setGravity(Gravity.LEFT);
        dialogMessage.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
        dialogMessage.setLineSpacing(1,1.2f);

        dialogTitle.setText(title);
        dialogMessage.setText(message);

        if(TextUtils.isEmpty(message)){
            dialogMessage.setVisibility(View.GONE);
        }

        TextView yesTextView = (TextView) layout.findViewById(R.id.tv_submit);
        yesTextView.setText(yesText);
        yesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelCallBack != null){
                    cancelCallBack.onCallBack();
                }
                dismissDelDialog(customDialog);
            }
        });

        customDialog.show();

        return customDialog;
    }

    /**
     * Non-cancelable prompt with an optional icon and title, with one or two buttons; back and
     * outside touches are both disabled, so only a button closes it, and each button runs its
     * callback before dismissing. width falls back to the full screen width when zero or less.
     */
    public static Dialog showPermissionDialog(Context context, int width,
                                     boolean canceledOnTouchOutside, boolean twoButtons, String title,
                                     String message, String yesText, String noText, int icon, final int yesColor ,final int noColor
            , final DialogCallBack callback , final DialogCallBack cancelCallBack){
        if(width <=0 ){
            width = BaseApplication.mScreenW;
        }
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }
        if(TextUtils.isEmpty(noText)){
            noText = context.getString(R.string.dialog_cancel);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_comfirm_layout4, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = width; // 宽度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) layout.findViewById(R.id.dialog_message);

        // icon is a drawable resource id; a negative value keeps the layout's image, and
        // Resources.getDrawable throws Resources.NotFoundException for an id that does not exist.
        if(icon > -1){
            ImageView imageView = (ImageView) layout.findViewById(R.id.dialog_iv);
            Drawable drawable = context.getResources().getDrawable(icon);
            imageView.setImageDrawable(drawable);
        }

        // A blank title is cleared and set GONE so no empty title line takes up space.
        if(!StringUtils.isNullWithTrim(title)){
            dialogTitle.setText(title);
            dialogTitle.setVisibility(View.VISIBLE);
        }else{
            dialogTitle.setText("");
            dialogTitle.setVisibility(View.GONE);
        }
        dialogMessage.setText(message);

        TextView yesTextView = (TextView) layout.findViewById(R.id.yes);
        TextView noTextView = (TextView) layout.findViewById(R.id.no);
        TextView submitTextView = (TextView) layout.findViewById(R.id.submit);

        LinearLayout twoBtnLayout = (LinearLayout) layout.findViewById(R.id.two_btn_layout);
        LinearLayout oneBtnLayout = (LinearLayout) layout.findViewById(R.id.one_btn_layout);

        // twoButtons chooses between the yes/no row and a single submit row; the single row reuses
        // yesText, yesColor and callback and leaves out the cancel inputs.
        if(twoButtons){
            twoBtnLayout.setVisibility(View.VISIBLE);
            oneBtnLayout.setVisibility(View.GONE);
            noTextView.setVisibility(View.VISIBLE);
            noTextView.setText(noText);
            if(noColor > -1){
                noTextView.setTextColor(noColor);
            }

            yesTextView.setText(yesText);
            if(yesColor>-1){
                yesTextView.setTextColor(yesColor);
            }

            noTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(cancelCallBack != null){
                        cancelCallBack.onCallBack();
                    }
                    dismissDelDialog(customDialog);
                }
            });

            yesTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback != null){
                        callback.onCallBack();
                    }
                    dismissDelDialog(customDialog);
                }
            });

        }else{
            twoBtnLayout.setVisibility(View.GONE);
            oneBtnLayout.setVisibility(View.VISIBLE);

            submitTextView.setText(yesText);
            if(yesColor>-1){
                submitTextView.setTextColor(yesColor);
            }
            submitTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback != null){
                        callback.onCallBack();
                    }
                    dismissDelDialog(customDialog);
                }
            });
        }

        customDialog.show();
        return customDialog;
    }

    /**
     * Collects a task's name, reward per item, count and online date, checks them, and on success
     * closes itself, runs the callback and opens InformationBatteryPayActivity with a
     * BatteryPublishEntity carrying id as pid and type. The window is the screen width minus 40
     * dp, e.g. 1080 minus 120 pixels at density 3 gives 960.
     */
    public static Dialog showBatteryEditDialog(final Activity context, String title, String confirmText, String hint, String note,
            final String id, final String type, final DialogCallBack callBack) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_battery_comfirm_layout, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = BaseApplication.mScreenW - DensityUtils.dip2px(context, 40); // 宽度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);

        //任务名称
        final EditText batteryNameEt = (EditText) layout.findViewById(R.id.battery_publish_name_et);
        final EditText batteryBackEt = (EditText) layout.findViewById(R.id.battery_publish_back_et);
        // 最多保留两位小数,首位输入"."时补"0."
        batteryBackEt.setFilters(new InputFilter[] { new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // This caps the value at two decimals. The dot-to-end suffix is measured: "12.5"
                // has ".5" (length 2) and still takes a digit, while "12.50" has ".50" (length 3)
                // and further input after the dot is dropped.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3 && dstart > index) {
                        return "";
                    }
                }
                // Returning null keeps the typed source unchanged, so any input not caught above
                // is accepted as typed.
                return null;
            }
        } });
        final EditText batteryCountTv = (EditText) layout.findViewById(R.id.battery_publish_count_et);
        final TextView onlinetimeTv = (TextView) layout.findViewById(R.id.battery_publish_onlinetime_et);
        layout.findViewById(R.id.battery_publish_onlinetime_ly).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the last raw selection and is passed to the picker as its current
                // value; it is null before the first pick.
                String tagTime = (String) onlinetimeTv.getTag();
                // The year list is the current year and the next one, each with 年 appended, so
                // only these two years are offered.
                int maxY = Integer.valueOf(WheelViewUtils.nowYear());
                String[] years = new String[2];
                for (int i = 0; i < 2; i++) {
                    years[i] = String.valueOf(maxY + i) + "年";
                }
                SelOptionUnionLinkageDialog dialog = new SelOptionUnionLinkageDialog(context, years,tagTime,true,true, new SelOptionUnionLinkageDialog.SelOptionCallBack() {
                    @Override
                    public void onGetSuccess(String selectTime) {
                        // The raw selection goes into the tag, which the confirm handler parses,
                        // and the formatted label into the text, which is only for display.
                        onlinetimeTv.setTag(selectTime);
                        String txt = DateUtil.getDateYMDLabel(selectTime);
                        onlinetimeTv.setText(txt);
                    }
                });
                dialog.show();
            }
        });

        ImageView noTextView = (ImageView) layout.findViewById(R.id.no);
        TextView yesTextView = (TextView) layout.findViewById(R.id.yes);
        ThemeColorUtils.setBtnBgColor(yesTextView);
        yesTextView.setText(confirmText);
        noTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDelDialog(customDialog);
            }
        });
        yesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order name, reward, count, online time and total cost; the first
                // failure shows its toast and returns with the dialog still open.
                String name = batteryNameEt.getText().toString();
                if (StringUtils.isNullWithTrim(name)) {
                    com.melritra.zailuliang.utils.amap.ToastUtil.show(context, "请填写任务名称");
                    return;
                }
                String back = batteryBackEt.getText().toString();
                if (StringUtils.isNullWithTrim(back)) {
                    com.melritra.zailuliang.utils.amap.ToastUtil.show(context, "请填写任务奖励");
                    return;
                }
                try {
                    // The reward must parse as a double, be above 0 and, when the home result
                    // carries an about entity, be at least its minFee; text that does not parse
                    // lands in the catch and is reported as a missing reward.
                    double b = Double.parseDouble(back);
                    if (b <= 0) {
                        ToastUtil.show(context, "任务奖励必须大于0");
                        return;
                    }
                    if (BaseApplication.getInstance().getHomeResult() != null
                            && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                        if (b < about.getMinFee()) {
                            ToastUtil.show(context, "推广任务的奖励金额不能小于" + about.getMinFee() + "噢");
                            return;
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "请填写任务奖励");
                    return;
                }

                String count = batteryCountTv.getText().toString();
                if (StringUtils.isNullWithTrim(count)) {
                    com.melritra.zailuliang.utils.amap.ToastUtil.show(context, "请填写任务数量");
                    return;
                }
                try {
                    // The count must be a positive integer and, when the about entity exists, at
                    // least minNum; text such as "2.5" fails Integer.parseInt and is reported as a
                    // missing count.
                    int c = Integer.parseInt(count);
                    if (c <= 0) {
                        ToastUtil.show(context, "任务数量必须大于0");
                        return;
                    }
                    if (BaseApplication.getInstance().getHomeResult() != null
                            && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                        if (c < about.getMinNum()) {
                            ToastUtil.show(context, "推广的数量不能小于" + about.getMinNum() + "噢");
                            return;
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "请填写任务数量");
                    return;
                }

                String oinline = (String) onlinetimeTv.getTag();
                if (StringUtils.isNullWithTrim(oinline)) {
                    com.melritra.zailuliang.utils.amap.ToastUtil.show(context, "请选择上线时间");
                    return;
                }
                try {
                    // The total is reward times count, e.g. 12.5 × 8000 = 100000, which is above
                    // 99999 and rejected; both values already parsed above, so this input does not
                    // reach the catch.
                    double allfee = Double.parseDouble(back) * Integer.parseInt(count);
                    if (allfee > 99999.0) {
                        ToastUtil.show(context, "当前推广费用金额不能大于99999");
                        return;
                    }
                } catch (Exception e) {
                }

                // The tagged date is turned into a timestamp by DateUtil.getDateTimestampYMD and
                // stored on the entity as a string.
                long onlineTime = DateUtil.getDateTimestampYMD(oinline);
                BatteryPublishEntity entity = new BatteryPublishEntity();
                entity.setOntime(onlineTime + "");// 上线时间
                entity.setNum(Integer.parseInt(count));// 任务数量
                entity.setName(name);// 任务名称
                entity.setMoney(Double.parseDouble(back));// 推广费
                entity.setPid(id);
                entity.setType(type);// 类型
                dismissDelDialog(customDialog);
                if (callBack != null)
                    callBack.onCallBack();
                //跳转支付界面
                InformationBatteryPayActivity.launcher(context, entity);
            }
        });

        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        customDialog.show();
        return customDialog;
    }

    /**
     * @param activity
     * @param title
     * @param yesText
     * @param noText
     * @param initialText
     * @param inputType 为0时沿用布局中定义的输入类型
     * @param callBack
     */
    public static Dialog showEditExplainDialog(Activity activity, String title,
                                        String yesText, String noText, String initialText, int inputType,
                                        final EditDoubleDialogCallBack callBack) {
        // Single-line text entry whose confirm button works only while the trimmed text is
        // non-blank; confirm closes the dialog and passes the trimmed text, null and the Dialog to
        // the callback.
        if(TextUtils.isEmpty(yesText)){
            yesText = activity.getString(R.string.dialog_ensure);
        }
        if(TextUtils.isEmpty(noText)){
            noText = activity.getString(R.string.dialog_cancel);
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.public_dialog_edit_layout, null);
        final Dialog customDialog = new Dialog(activity, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = BaseApplication.mScreenW * 3 / 4; // 宽度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);

        TextView tvTitle = (TextView) layout.findViewById(R.id.dialog_title);
        tvTitle.setText(title);

        final EditText edit = (EditText) layout.findViewById(R.id.input_edit_info);
        if(inputType != 0){
            edit.setInputType(inputType);
        }

        TextView noTextView = (TextView) layout.findViewById(R.id.no);
        final TextView yesTextView = (TextView) layout.findViewById(R.id.yes);
        noTextView.setText(noText);
        yesTextView.setText(yesText);
        if (!TextUtils.isEmpty(initialText)) {
            edit.setText(initialText);
            edit.setSelection(initialText.length());
        }

        edit.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(StringUtils.isNullWithTrim(editable.toString().trim())){
                    // Blank text shows the button in the same blue with 0x55 alpha and blocks
                    // clicks; any non-blank text restores full opacity and clicks.
                    yesTextView.setTextColor(Color.parseColor("#55059eee"));
                    yesTextView.setClickable(false);
                }else {
                    yesTextView.setTextColor(Color.parseColor("#059eee"));
                    yesTextView.setClickable(true);
                }
            }
        });

        noTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDelDialog(customDialog);
            }
        });
        yesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the Dialog passed as the third
                // argument is already closed; the second argument is always null here.
                dismissDelDialog(customDialog);
                callBack.onCallBack(edit.getText().toString().trim() , null , customDialog);
            }
        });

        // This must come after setOnClickListener, because setting a click listener makes a view
        // clickable again; without it the button would accept taps while the field is still blank.
        yesTextView.setClickable(false);

        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        customDialog.show();

        return customDialog;
    }


    /**
     *
     * @param context
     * @param width -1-默认用屏幕宽度,带参数则为设置宽度
     * @param title
     * @param message
     * @param yesText
     * @param noText
     * @param callback
     * @param cancelCallBack
     * @return
     */
    public static Dialog showLDialog(
            final Context context, int width,
            String title, String message,
            String yesText, String noText ,
            final DialogCallBack callback , final DialogCallBack cancelCallBack
    ){

        // Non-cancelable two-button confirm: back and outside touches are ignored, the
        // single-button row is hidden, and each button runs its callback and then dismisses. The
        // two-button row's visibility is left as the layout defines it.
        if(width <= 0){
            width = BaseApplication.mScreenW;
        }
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }
        if(TextUtils.isEmpty(noText)){
            noText = context.getString(R.string.dialog_cancel);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_comfirm_layout1, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = width;

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) layout.findViewById(R.id.dialog_message);
        dialogTitle.setText(title);

        dialogMessage.setText(message);

        TextView yesTextView = (TextView) layout.findViewById(R.id.yes);
        yesTextView.setText(yesText);
        TextView noTextView = (TextView) layout.findViewById(R.id.no);
        {
            noTextView.setVisibility(View.VISIBLE);
            noTextView.setText(noText);
            // The cancel label always uses base_txt_two_color; this variant takes no colour
            // arguments.
            noTextView.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
        }
        //hide oneBtn
        LinearLayout oneLayout = (LinearLayout) layout.findViewById(R.id.one_btn_layout);
        {
            // With the single-button row hidden, the yes and no views are the only actions in the
            // dialog.
            oneLayout.setVisibility(View.GONE);
        }

        noTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallBack != null)
                    cancelCallBack.onCallBack();
                ODialog.dismissDelDialog(customDialog);
            }
        });
        yesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onCallBack();
                ODialog.dismissDelDialog(customDialog);
            }
        });
        customDialog.show();

        return customDialog;
    }

    /**
     *
     * @param context
     * @param width -1-默认用屏幕宽度,带参数则为设置宽度
     * @param message (SpannableString可做样式处理)
     * @param yesText
     * @param noText
     * @param yesColor -1-默认颜色,带int值则为设置的默认色
     * @param noColor
     * @param callback
     * @param cancelCallBack
     * @return
     */
    public static Dialog showLoginPromptDialog(final Context context, int width,
                                      CharSequence message, String yesText, String noText , final int yesColor ,final int noColor
            , final DialogCallBack callback , final DialogCallBack cancelCallBack){
        // Non-cancelable two-button prompt with a fixed title whose message may carry clickable
        // spans; LinkMovementMethod is set for every message type here, not only SpannableString.
        if(width <=0 ){
            width = BaseApplication.mScreenW;
        }
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }
        if(TextUtils.isEmpty(noText)){
            noText = context.getString(R.string.dialog_cancel);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_login_layout1, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = width; // 宽度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) layout.findViewById(R.id.dialog_message);
        dialogTitle.setText("温馨提示");
        dialogMessage.setText(message);
        dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());

        TextView yesTextView = (TextView) layout.findViewById(R.id.yes);
        TextView noTextView = (TextView) layout.findViewById(R.id.no);

        ScrollView msvTv = (ScrollView) layout.findViewById(R.id.scroll_view);
        //限制滚动区域高度
        ViewGroup.LayoutParams sclVlp = msvTv.getLayoutParams();
        // The message scroll area is capped at half the screen width in pixels, e.g. 540 on a
        // 1080-wide screen, so a long message scrolls inside that height.
        sclVlp.height = BaseApplication.mScreenW/2;

        LinearLayout twoBtnLayout = (LinearLayout) layout.findViewById(R.id.two_btn_layout);
        LinearLayout oneBtnLayout = (LinearLayout) layout.findViewById(R.id.one_btn_layout);


        twoBtnLayout.setVisibility(View.VISIBLE);
        oneBtnLayout.setVisibility(View.GONE);
        noTextView.setVisibility(View.VISIBLE);
        noTextView.setText(noText);
        noTextView.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));

        yesTextView.setText(yesText);
        if(yesColor < -1){
            yesTextView.setTextColor(yesColor);
        }

        // The cancel button only runs cancelCallBack and does not dismiss, so with no callback a
        // tap changes nothing and the non-cancelable dialog stays up; closing it is left to the
        // callback.
        noTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelCallBack != null){
                    cancelCallBack.onCallBack();
                }
            }
        });

        yesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onCallBack();
                }
                dismissDelDialog(customDialog);
            }
        });

        customDialog.show();
        return customDialog;
    }


    /**
     *
     * @param context
     * @param width -1-默认用屏幕宽度,带参数则为设置宽度
     * @param message (SpannableString可做样式处理)
     * @param yesText
     * @param noText
     * @param yesColor -1-默认颜色,带int值则为设置的默认色
     * @param noColor
     * @param callback
     * @param cancelCallBack
     * @return
     */
    public static Dialog showFirstTipPromptDialog(final Context context, int width,
                                                  CharSequence message, String yesText, String noText , final int yesColor ,final int noColor
            , final DialogCallBack callback , final DialogCallBack cancelCallBack){
        // Non-cancelable agreement prompt with a fixed 16 dp title and a message whose links
        // respond to taps; unlike the login prompt, the scroll area keeps its layout height and
        // both buttons dismiss after their callback.
        if(width <=0 ){
            width = BaseApplication.mScreenW;
        }
        if(TextUtils.isEmpty(yesText)){
            yesText = context.getString(R.string.dialog_ensure);
        }
        if(TextUtils.isEmpty(noText)){
            noText = context.getString(R.string.dialog_cancel);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_first_layout1, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = width; // 宽度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) layout.findViewById(R.id.dialog_message);
        dialogTitle.setText("服务协议和隐私政策");
        dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        dialogMessage.setText(message);
        dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());

        TextView yesTextView = (TextView) layout.findViewById(R.id.yes);
        TextView noTextView = (TextView) layout.findViewById(R.id.no);

        ScrollView msvTv = (ScrollView) layout.findViewById(R.id.scroll_view);

        LinearLayout twoBtnLayout = (LinearLayout) layout.findViewById(R.id.two_btn_layout);
        LinearLayout oneBtnLayout = (LinearLayout) layout.findViewById(R.id.one_btn_layout);


        twoBtnLayout.setVisibility(View.VISIBLE);
        oneBtnLayout.setVisibility(View.GONE);
        noTextView.setVisibility(View.VISIBLE);
        noTextView.setText(noText);
        noTextView.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));

        yesTextView.setText(yesText);
        if(yesColor < -1){
            yesTextView.setTextColor(yesColor);
        }

        noTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelCallBack != null){
                    cancelCallBack.onCallBack();
                }
                dismissDelDialog(customDialog);
            }
        });

        yesTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onCallBack();
                }
                dismissDelDialog(customDialog);
            }
        });


        customDialog.show();
        return customDialog;
    }



    /**
     * Lists shipping-fee entries in a vertical RecyclerView through EbussinessFreightAdapter,
     * keeping only entries with a positive fee, with one button that closes the dialog.
     */
    public static Dialog showFreightDialog(Context context , List<EbAddressShippingBean.ShippingFeeBean> list) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_comfirm_layout6, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        // Dividing before multiplying rounds the sixth down first, so 1085 gives 180 × 5 = 900
        // where 1085 × 5 / 6 would give 904.
        lp.width = BaseApplication.mScreenW / 6 * 5; // 宽度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);

        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerview);

        // 只展示运费大于0的项
        List<EbAddressShippingBean.ShippingFeeBean> filterList = new ArrayList<>();
        // Null entries and null or blank fee strings are skipped; the rest are parsed as doubles
        // and kept only above 0, so "0" and "0.00" drop out and "8.5" stays. A fee that is not
        // numeric makes Double.parseDouble throw NumberFormatException, which this method does not
        // catch, and list itself must be non-null.
        for (EbAddressShippingBean.ShippingFeeBean feeBean:list){
            if(feeBean != null && feeBean.getShippingFee() != null
                    && !StringUtils.isNullWithTrim(feeBean.getShippingFee())){
                if(Double.parseDouble(feeBean.getShippingFee()) > 0) filterList.add(feeBean);
            }
        }

        EbussinessFreightAdapter adapter = new EbussinessFreightAdapter(context , filterList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context , LinearLayoutManager.VERTICAL , false));
        recyclerView.setAdapter(adapter);

        View tv_ensure = layout.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ODialog.dismissDelDialog(customDialog);
            }
        });

        customDialog.show();

        return customDialog;
    }


    /**
     * Two-button dialog built from public_dialog_comfirm_layout7: the left button runs the
     * optional callback and closes, the right one only closes, and back or an outside touch also
     * closes it without calling back.
     */
    public static Dialog showContentTowButtonDialog(Context context, String title, String message,
                                            String leftText, int textColor1, int textColor2, final DialogCallBack callBack) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_comfirm_layout7, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        // Same 5/6-of-screen width as the freight dialog, computed with the division first.
        lp.width = BaseApplication.mScreenW / 6 * 5; // 宽度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);

        layout.findViewById(R.id.tv_left_botton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCallBack();
                }
                ODialog.dismissDelDialog(customDialog);
            }
        });
        layout.findViewById(R.id.tv_right_botton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ODialog.dismissDelDialog(customDialog);
            }
        });

        customDialog.show();

        return customDialog;
    }


    /**
     * One-button dialog from public_dialog_comfirm_layout8; the ensure button runs the optional
     * callback and then closes, and back or an outside touch closes it without the callback.
     */
    public static Dialog showContentOneButtonDialog(Context context, String title, String message, int color,
                                                    final DialogCallBack callBack) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_dialog_comfirm_layout8, null);
        final Dialog customDialog = new Dialog(context, R.style.dialog);
        customDialog.setContentView(layout);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        lp.width = BaseApplication.mScreenW / 6 * 5; // 宽度

        window.setAttributes(lp);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);

        layout.findViewById(R.id.tv_ensure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCallBack();
                }
                ODialog.dismissDelDialog(customDialog);
            }
        });

        customDialog.show();

        return customDialog;
    }

    /**
     * Shared close used by the button handlers throughout this class; it skips a null dialog and
     * one that is not showing, so repeated clicks, a callback that already closed the dialog, or a
     * dialog never shown all pass through without calling dismiss.
     */
    public static void dismissDelDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
