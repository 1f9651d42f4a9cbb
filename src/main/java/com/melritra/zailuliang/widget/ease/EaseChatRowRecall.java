/*
 * Chat row for a recalled message: one centred grey TextView is the row's content, filled with one
 * of two fixed notices depending on whether this side sent the message. Taps do nothing.
 */
package com.melritra.zailuliang.widget.ease;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.melritra.zailuliang.widget.ease.chatrow.EaseChatRow;

/**
 * Row of a recalled message: a grey notice in the middle of the list instead of the message.
 */
public class EaseChatRowRecall extends EaseChatRow {

    private TextView contentView;

    public EaseChatRowRecall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        TextView notice = new TextView(context);
        notice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        notice.setTextColor(0xFF999999);
        notice.setGravity(Gravity.CENTER);
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFindViewById() {
        // The notice is the first view added in onInflateView, so the base class has already taken
        // it as bubbleLayout and the cast holds.
        contentView = (TextView) bubbleLayout;
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onSetUpView() {
        contentView.setText(message.direct() == EMMessage.Direct.SEND ? "你撤回了一条消息" : "对方撤回了一条消息");
    }

    @Override
    protected void onBubbleClick() {
    }
}
