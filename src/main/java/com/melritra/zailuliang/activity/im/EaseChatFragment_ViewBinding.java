package com.melritra.zailuliang.activity.im;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.widget.ease.EaseVoiceRecorderView;
import com.melritra.zailuliang.widget.ease.emojicon.EaseEmojiconMenu;

public class EaseChatFragment_ViewBinding<T extends EaseChatFragment> implements Unbinder {
  protected T target;

  public EaseChatFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mVoiceIv = finder.findRequiredViewAsType(source, R.id.mVoiceIv, "field 'mVoiceIv'", ImageView.class);
    target.mKeybordIv = finder.findRequiredViewAsType(source, R.id.mKeybordIv, "field 'mKeybordIv'", ImageView.class);
    target.inputEt = finder.findRequiredViewAsType(source, R.id.inputEt, "field 'inputEt'", EditText.class);
    target.inputLine = finder.findRequiredView(source, R.id.input_line, "field 'inputLine'");
    target.moreIv = finder.findRequiredViewAsType(source, R.id.btn_more, "field 'moreIv'", ImageView.class);
    target.sendTv = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'sendTv'", TextView.class);
    target.mEaseEmojiconMenu = finder.findRequiredViewAsType(source, R.id.mEaseEmojiconMenu, "field 'mEaseEmojiconMenu'", EaseEmojiconMenu.class);
    target.mEaseChatExtendMenu = finder.findRequiredViewAsType(source, R.id.mEaseChatExtendMenu, "field 'mEaseChatExtendMenu'", GridView.class);
    target.extendMain = finder.findRequiredView(source, R.id.extendMain, "field 'extendMain'");
    target.mfaceIv = finder.findRequiredViewAsType(source, R.id.mfaceIv, "field 'mfaceIv'", ImageView.class);
    target.mfaceKeybordIv = finder.findRequiredViewAsType(source, R.id.mfaceKeybordIv, "field 'mfaceKeybordIv'", ImageView.class);
    target.voiceRecorderView = finder.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorderView'", EaseVoiceRecorderView.class);
    target.speakVoiceView = finder.findRequiredView(source, R.id.speakVoiceView, "field 'speakVoiceView'");
    target.speakVoiceLabelTv = finder.findRequiredViewAsType(source, R.id.speakVoiceLabelTv, "field 'speakVoiceLabelTv'", TextView.class);
    target.edittxtLyView = finder.findRequiredView(source, R.id.edittxtLyView, "field 'edittxtLyView'");
    target.bgIv = finder.findRequiredViewAsType(source, R.id.bg, "field 'bgIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVoiceIv = null;
    target.mKeybordIv = null;
    target.inputEt = null;
    target.inputLine = null;
    target.moreIv = null;
    target.sendTv = null;
    target.mEaseEmojiconMenu = null;
    target.mEaseChatExtendMenu = null;
    target.extendMain = null;
    target.mfaceIv = null;
    target.mfaceKeybordIv = null;
    target.voiceRecorderView = null;
    target.speakVoiceView = null;
    target.speakVoiceLabelTv = null;
    target.edittxtLyView = null;
    target.bgIv = null;

    this.target = null;
  }
}
