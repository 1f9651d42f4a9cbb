package com.melritra.zailuliang.widget.ease.chatrow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.melritra.zailuliang.widget.ease.EaseChatMessageList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One message of the chat list. A subclass inflates its content (onInflateView), finds its views
 * (onFindViewById) and fills them (onSetUpView); this base adds the time above the message when it
 * is the first in five minutes, the sending spinner and the failed mark beside it, and routes taps
 * on the content to the list's listener.
 */
public abstract class EaseChatRow extends LinearLayout {

    private static final long TIME_GAP = 5 * 60 * 1000L;
    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected TextView timeStampView;
    /** The message's content, as inflated by the subclass. */
    protected View bubbleLayout;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected Activity activity;
    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        int pad = dp(6);
        setPadding(0, pad, 0, pad);
        timeStampView = new TextView(context);
        timeStampView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeStampView.setTextColor(0xFF999999);
        timeStampView.setGravity(Gravity.CENTER);
        addView(timeStampView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int before = getChildCount();
        onInflateView();
        bubbleLayout = getChildCount() > before ? getChildAt(before) : null;

        LinearLayout statusRow = new LinearLayout(context);
        statusRow.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        statusRow.addView(progressBar, new LayoutParams(dp(20), dp(20)));
        statusView = new ImageView(context);
        statusView.setImageResource(android.R.drawable.stat_notify_error);
        statusView.setColorFilter(Color.RED);
        statusView.setVisibility(GONE);
        statusRow.addView(statusView, new LayoutParams(dp(20), dp(20)));
        addView(statusRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onFindViewById();
    }

    /**
     * Fills the row for message at position; called for every use of the row in the list.
     */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    private void setUpBaseView() {
        EMMessage previous = position > 0 && adapter != null && adapter.getItem(position - 1) instanceof EMMessage
                ? (EMMessage) adapter.getItem(position - 1) : null;
        if (previous == null || message.getMsgTime() - previous.getMsgTime() > TIME_GAP) {
            timeStampView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getMsgTime())));
            timeStampView.setVisibility(VISIBLE);
        } else {
            timeStampView.setVisibility(GONE);
        }
    }

    private void setClickListener() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null && itemClickListener.onBubbleClick(v, message)) {
                        return;
                    }
                    onBubbleClick();
                }
            });
            bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(v, message);
                    }
                    return true;
                }
            });
        }
        statusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onResendClick(message);
                }
            }
        });
    }

    /**
     * Follows the sending of the message: the row is updated once it has succeeded or failed. The sender's own status
     * callback stays on the message (the chat reports its first message to the server by it), so the row looks again
     * until the sending has ended instead of taking that callback's place.
     */
    protected void setMessageSendCallback() {
        final EMMessage sending = message;
        if (sending.status() == EMMessage.Status.INPROGRESS) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sending.status() == EMMessage.Status.INPROGRESS) {
                        mHandler.postDelayed(this, 200);
                    } else {
                        onUpdateView();
                    }
                }
            }, 200);
        }
    }

    protected int dp(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Inflates or adds the message's content to this row. */
    protected abstract void onInflateView();

    /** Finds the content's views. */
    protected abstract void onFindViewById();

    /** Called when the message's sending state changed. */
    protected abstract void onUpdateView();

    /** Shows message in the content's views. */
    protected abstract void onSetUpView();

    /** A tap on the content that the list's listener did not take. */
    protected abstract void onBubbleClick();
}
