/*
 * Binds the fragment's view fields from layout ids and attaches click handlers to eight views, all
 * of which call target.onViewClicked. Each clickable view is also kept in a private field of this
 * class. Because of this, unbind can remove the listeners as well as nulling the fragment's
 * fields. The constructor must run before the fragment uses any of these fields, and unbind may
 * run only once.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.ease.VoiceView;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.LoadDataView;

public class RunErrandsVipSendFragment_ViewBinding<T extends RunErrandsVipSendFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one clickable view, so unbind can detach its listener. The names
   * are used as they stand.
   */
  private View view2131302212;

  private View view2131299927;

  private View view2131299922;

  private View view2131297108;

  private View view2131300717;

  private View view2131298802;

  private View view2131298801;

  private View view2131297145;

  /**
   * Every lookup is required, so a layout without one of these ids, or with a view of the wrong
   * type, throws during construction. No field is left null.
   */
  public RunErrandsVipSendFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mCloseTisOtherLl = finder.findRequiredView(source, R.id.close_tis_other_ll, "field 'mCloseTisOtherLl'");
    target.mCloseTisLl = finder.findRequiredView(source, R.id.close_tis_ll, "field 'mCloseTisLl'");
    target.mCloseTisTv = finder.findRequiredViewAsType(source, R.id.close_tis_tv, "field 'mCloseTisTv'", TextView.class);
    target.mCloseHintTv = finder.findRequiredViewAsType(source, R.id.close_hint_tv, "field 'mCloseHintTv'", TextView.class);
    // The description names both the field and the handler, so that an error about a missing view
    // points to both.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
    // castView checks that the view found is a TextView before it is stored in mSubmitTv.
    target.mSubmitTv = finder.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    view2131302212 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any bound view until its
    // posted re-enable runs. This stops double taps from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method, so onViewClicked has to tell the views apart
        // by v's id.
        target.onViewClicked(v);
      }
    });
    target.mSenderStr = finder.findRequiredViewAsType(source, R.id.sender_str, "field 'mSenderStr'", TextView.class);
    target.mOrderFreeRl = finder.findRequiredViewAsType(source, R.id.order_free_rl, "field 'mOrderFreeRl'", RelativeLayout.class);
    target.mAreaFl = finder.findRequiredViewAsType(source, R.id.area_fl, "field 'mAreaFl'", FlowLayout.class);
    // The decrease and increase buttons around mNumberEt use the same shared handler.
    view = finder.findRequiredView(source, R.id.number_sub, "field 'mNumberSub' and method 'onViewClicked'");
    target.mNumberSub = finder.castView(view, R.id.number_sub, "field 'mNumberSub'", ImageView.class);
    view2131299927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNumberEt = finder.findRequiredViewAsType(source, R.id.number_et, "field 'mNumberEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.number_add, "field 'mNumberAdd' and method 'onViewClicked'");
    target.mNumberAdd = finder.castView(view, R.id.number_add, "field 'mNumberAdd'", ImageView.class);
    view2131299922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mAreaTv = finder.findRequiredViewAsType(source, R.id.area_tv, "field 'mAreaTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.contact_tv, "field 'mContactTv' and method 'onViewClicked'");
    target.mContactTv = finder.castView(view, R.id.contact_tv, "field 'mContactTv'", TextView.class);
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The speech input container and mVoiceView are bound here without click handling.
    target.mSpeechInputRl = finder.findRequiredViewAsType(source, R.id.speech_input_rl, "field 'mSpeechInputRl'", RelativeLayout.class);
    target.mVoiceView = finder.findRequiredViewAsType(source, R.id.voiceview, "field 'mVoiceView'", VoiceView.class);
    view = finder.findRequiredView(source, R.id.re_recording_tv, "field 'mReRecordingTv' and method 'onViewClicked'");
    target.mReRecordingTv = finder.castView(view, R.id.re_recording_tv, "field 'mReRecordingTv'", TextView.class);
    view2131300717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mInputTextIv and mInputRecordIv both go through the shared handler, so switching between
    // text and voice input is decided there.
    view = finder.findRequiredView(source, R.id.input_text_iv, "field 'mInputTextIv' and method 'onViewClicked'");
    target.mInputTextIv = finder.castView(view, R.id.input_text_iv, "field 'mInputTextIv'", ImageView.class);
    view2131298802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextInputRl = finder.findRequiredViewAsType(source, R.id.text_input_rl, "field 'mTextInputRl'", RelativeLayout.class);
    target.mGoodsEt = finder.findRequiredViewAsType(source, R.id.goods_et, "field 'mGoodsEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.input_record_iv, "field 'mInputRecordIv' and method 'onViewClicked'");
    target.mInputRecordIv = finder.castView(view, R.id.input_record_iv, "field 'mInputRecordIv'", ImageView.class);
    view2131298801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mainView is kept as a plain View, so no type cast is done.
    target.mainView = finder.findRequiredView(source, R.id.main, "field 'mainView'");
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mImgTempleteGv = finder.findRequiredViewAsType(source, R.id.img_templete_gv, "field 'mImgTempleteGv'", IGridView.class);
    target.mSuchargeTipTv = finder.findRequiredViewAsType(source, R.id.surcharge_tip_tv, "field 'mSuchargeTipTv'", TextView.class);
    // cost_detail_tv has a click handler but no field in the fragment. Its only reference is
    // view2131297145, which unbind uses to detach the listener.
    view = finder.findRequiredView(source, R.id.cost_detail_tv, "method 'onViewClicked'");
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the fragment from holding views after unbind. Any later use of
    // these fields gets null.
    target.mCloseTisOtherLl = null;
    target.mCloseTisLl = null;
    target.mCloseTisTv = null;
    target.mCloseHintTv = null;
    target.mSubmitTv = null;
    target.mSenderStr = null;
    target.mOrderFreeRl = null;
    target.mAreaFl = null;
    target.mNumberSub = null;
    target.mNumberEt = null;
    target.mNumberAdd = null;
    target.mPhoneTv = null;
    target.mAreaTv = null;
    target.mContactTv = null;
    target.mSpeechInputRl = null;
    target.mVoiceView = null;
    target.mReRecordingTv = null;
    target.mInputTextIv = null;
    target.mTextInputRl = null;
    target.mGoodsEt = null;
    target.mInputRecordIv = null;
    target.mainView = null;
    target.mLoadDataView = null;
    target.mScrollView = null;
    target.mImgTempleteGv = null;
    target.mSuchargeTipTv = null;

    // Each listener is an anonymous class that captures target. Detaching them means the views no
    // longer keep the fragment reachable.
    view2131302212.setOnClickListener(null);
    view2131302212 = null;
    view2131299927.setOnClickListener(null);
    view2131299927 = null;
    view2131299922.setOnClickListener(null);
    view2131299922 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131300717.setOnClickListener(null);
    view2131300717 = null;
    view2131298802.setOnClickListener(null);
    view2131298802 = null;
    view2131298801.setOnClickListener(null);
    view2131298801 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;

    // Clearing target last is what makes the guard above reject a repeated unbind.
    this.target = null;
  }
}
