/*
 * Binds sixteen views of the chat fragment into its fields and attaches a separate debouncing
 * listener to each of six views, all forwarding to the fragment's onClick. btn_more and btn_send
 * are both stored as fields and clickable. The other four clickable views are held only in this
 * class's view_* fields. unbind nulls the sixteen fields, then removes each of the six listeners
 * through those kept references, and finally clears target so a second unbind throws. The view_*
 * references are what let unbind reach the four clickable views that have no field on the
 * fragment.
 */
package com.melritra.zailuliang.activity.im;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.widget.ease.EaseVoiceRecorderView;
import com.melritra.zailuliang.widget.ease.emojicon.EaseEmojiconMenu;

public class EaseChatFragment_ViewBinding<T extends EaseChatFragment> implements Unbinder {
  protected T target;

  /**
   * Every view given a listener is remembered here so unbind can detach it, even when the fragment
   * holds no field for it.
   */
  private View view_btn_more;

  private View view_btn_send;

  private View view_btn_set_mode_keyboard;

  private View view_btn_set_mode_voice;

  private View view_iv_face_normal;

  private View view_iv_keybord_checked;

  public EaseChatFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each view that needs a listener, so the same instance gets both
    // the field and the listener.
    View view;
    target.mVoiceIv = finder.findRequiredViewAsType(source, R.id.mVoiceIv, "field 'mVoiceIv'", ImageView.class);
    target.mKeybordIv = finder.findRequiredViewAsType(source, R.id.mKeybordIv, "field 'mKeybordIv'", ImageView.class);
    target.inputEt = finder.findRequiredViewAsType(source, R.id.inputEt, "field 'inputEt'", EditText.class);
    target.inputLine = finder.findRequiredView(source, R.id.input_line, "field 'inputLine'");
    // Looked up as a plain View first; castView then checks and casts it for the field, and the
    // description string names both the field and the method for the error message.
    view = finder.findRequiredView(source, R.id.btn_more, "field 'moreIv' and method 'onClick'");
    // castView throws if the view under btn_more is not an ImageView.
    target.moreIv = finder.castView(view, R.id.btn_more, "field 'moreIv'", ImageView.class);
    view_btn_more = view;
    // Each clickable view gets its own listener, but all call the same target.onClick, which must
    // branch on the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'sendTv' and method 'onClick'");
    // btn_send must be a TextView here, unlike btn_more, which must be an ImageView.
    target.sendTv = finder.castView(view, R.id.btn_send, "field 'sendTv'", TextView.class);
    view_btn_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEaseEmojiconMenu = finder.findRequiredViewAsType(source, R.id.mEaseEmojiconMenu, "field 'mEaseEmojiconMenu'", EaseEmojiconMenu.class);
    // Declared as GridView, so the layout must provide a GridView under mEaseChatExtendMenu.
    target.mEaseChatExtendMenu = finder.findRequiredViewAsType(source, R.id.mEaseChatExtendMenu, "field 'mEaseChatExtendMenu'", GridView.class);
    target.extendMain = finder.findRequiredView(source, R.id.extendMain, "field 'extendMain'");
    target.mfaceIv = finder.findRequiredViewAsType(source, R.id.mfaceIv, "field 'mfaceIv'", ImageView.class);
    target.mfaceKeybordIv = finder.findRequiredViewAsType(source, R.id.mfaceKeybordIv, "field 'mfaceKeybordIv'", ImageView.class);
    target.voiceRecorderView = finder.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorderView'", EaseVoiceRecorderView.class);
    // speakVoiceView, inputLine, extendMain and edittxtLyView are bound as plain View with no type
    // check.
    target.speakVoiceView = finder.findRequiredView(source, R.id.speakVoiceView, "field 'speakVoiceView'");
    target.speakVoiceLabelTv = finder.findRequiredViewAsType(source, R.id.speakVoiceLabelTv, "field 'speakVoiceLabelTv'", TextView.class);
    target.edittxtLyView = finder.findRequiredView(source, R.id.edittxtLyView, "field 'edittxtLyView'");
    // The field bgIv is filled from the id bg, whose name does not match the field.
    target.bgIv = finder.findRequiredViewAsType(source, R.id.bg, "field 'bgIv'", ImageView.class);
    // The four views from here on are bound only for clicks, so the description names just the
    // method and no field is set.
    view = finder.findRequiredView(source, R.id.btn_set_mode_keyboard, "method 'onClick'");
    view_btn_set_mode_keyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_set_mode_voice, "method 'onClick'");
    view_btn_set_mode_voice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_face_normal, "method 'onClick'");
    view_iv_face_normal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_keybord_checked, "method 'onClick'");
    view_iv_keybord_checked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field clearing does not touch the view_* references, so the listener removal below still
    // reaches every clickable view.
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

    // Removing each listener drops the anonymous class's hold on the captured target, which would
    // otherwise keep the fragment reachable from the view.
    view_btn_more.setOnClickListener(null);
    view_btn_more = null;
    view_btn_send.setOnClickListener(null);
    view_btn_send = null;
    view_btn_set_mode_keyboard.setOnClickListener(null);
    view_btn_set_mode_keyboard = null;
    view_btn_set_mode_voice.setOnClickListener(null);
    view_btn_set_mode_voice = null;
    view_iv_face_normal.setOnClickListener(null);
    view_iv_face_normal = null;
    view_iv_keybord_checked.setOnClickListener(null);
    view_iv_keybord_checked = null;

    // Cleared last, so a second unbind throws at the null check instead of calling
    // setOnClickListener on the now-null view_* fields.
    this.target = null;
  }
}
