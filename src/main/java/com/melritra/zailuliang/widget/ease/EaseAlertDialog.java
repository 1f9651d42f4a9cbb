/*
 * Builds the whole view in code at onCreate. It is a white rounded vertical panel, 80% of the
 * screen wide, holding an optional title, an optional message and a right-aligned row of text
 * buttons. A button click dismisses the dialog and then gives the user callback, if any, the
 * choice and the stored bundle.
 */
package com.melritra.zailuliang.widget.ease;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;

/**
 * Confirm dialog of the chat screen: a title, a message, OK and (if asked for) cancel. The choice
 * goes to AlertDialogUser with the bundle given.
 */
public class EaseAlertDialog extends Dialog {

    private final String title;
    private final String msg;
    private final Bundle bundle;
    private final AlertDialogUser user;
    private final boolean showCancel;

    /**
     * Resolves both resource ids at construction, so the title and message rows are both shown.
     */
    public EaseAlertDialog(Context context, int title, int msg, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        this(context, context.getString(title), context.getString(msg), bundle, user, showCancel);
    }

    public EaseAlertDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.title = title;
        this.msg = msg;
        this.bundle = bundle;
        this.user = user;
        this.showCancel = showCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Base spacing of 20dp. At density 2, pad is 40px, and half of it separates the rows and
        // pads the panel's bottom.
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        // A null title or message leaves its row out.
        if (title != null) {
            TextView titleTv = new TextView(context);
            titleTv.setText(title);
            titleTv.setTextSize(17);
            titleTv.setTextColor(Color.BLACK);
            root.addView(titleTv);
        }
        if (msg != null) {
            TextView msgTv = new TextView(context);
            msgTv.setText(msg);
            msgTv.setTextSize(15);
            msgTv.setTextColor(0xFF666666);
            msgTv.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(msgTv);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        if (showCancel) {
            // Cancel is added before OK, so OK sits rightmost in the end-aligned row.
            buttons.addView(button(context, "取消", false, pad));
        }
        buttons.addView(button(context, "确定", true, pad));
        root.addView(buttons);
        // Width is 80% of the screen width; for example, 1080px gives 864px.
        setContentView(root, new LinearLayout.LayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private TextView button(Context context, String text, final boolean confirmed, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        // OK is drawn blue and cancel grey; confirmed is fixed per button and passed unchanged to
        // onResult.
        button.setTextColor(confirmed ? 0xFF3399FF : 0xFF999999);
        button.setPadding(pad, pad / 2, 0, pad / 2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is already dismissing when the callback runs, and the bundle is
                // passed as given, possibly null.
                if (user != null) {
                    user.onResult(confirmed, bundle);
                }
            }
        });
        return button;
    }

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }
}
