/*
 * Connects the evaluation-submit screen's layout views to fields of the target activity and routes
 * taps on six of them to its single onViewClicked handler. The constructor looks up each required
 * view from the source through the Finder, casting where a field type is expected. It keeps every
 * clickable view in its own field so unbind can later detach the listener. unbind reverses this:
 * it clears the target's view fields, removes the listeners and drops the target, so it can
 * succeed only once per binding.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.ease.VoiceView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.LoadingImgView;
import com.melritra.zailuliang.view.TakeAwayScoreView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

/**
 * The type parameter lets the same binding serve the activity or any subclass, since only fields
 * and the handler declared on the activity are touched.
 */
public class EbussinessEvaluateSubmitActivity_ViewBinding<T extends EbussinessEvaluateSubmitActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that bindings
     * were already cleared.
     */
    protected T target;

    /**
     * Each of these six fields keeps one view that received a click listener, so unbind can still
     * reach it after the target's own fields are nulled; the anonymous-layout view has no target
     * field at all, so this is its only reference.
     */
    private View view2131301327;
    private View view2131302207;
    private View view2131296819;
    private View view2131303394;
    private View view2131300760;
    private View view2131296499;

    /**
     * Every lookup uses the required variant, so a missing view fails with the quoted description
     * instead of leaving a null field; each clickable view is stored in its field before its
     * listener is attached.
     */
    public EbussinessEvaluateSubmitActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so a failed lookup reports which
        // binding needed the view.
        view = finder.findRequiredView(source, R.id.reset_btn_tv, "field 'resetBtnTv' and method 'onViewClicked'");
        target.resetBtnTv = finder.castView(view, R.id.reset_btn_tv, "field 'resetBtnTv'", TextView.class);
        view2131301327 = view;
        // The debouncing listener drops taps that arrive in quick succession, and every listener
        // forwards the clicked view so onViewClicked can tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.submit_btn_tv, "field 'submitBtnTv' and method 'onViewClicked'");
        target.submitBtnTv = finder.castView(view, R.id.submit_btn_tv, "field 'submitBtnTv'", TextView.class);
        view2131302207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound only as fields, with no click handler, use the single findRequiredViewAsType
        // call that looks up and casts in one step.
        target.shopIconIv = finder.findRequiredViewAsType(source, R.id.shop_icon_iv, "field 'shopIconIv'", RoundedImageView.class);
        target.tradeNameTv = finder.findRequiredViewAsType(source, R.id.trade_name_tv, "field 'tradeNameTv'", TextView.class);
        target.tradePriceTv = finder.findRequiredViewAsType(source, R.id.trade_price_tv, "field 'tradePriceTv'", TextView.class);
        target.tradeAttrTv = finder.findRequiredViewAsType(source, R.id.trade_attr_tv, "field 'tradeAttrTv'", TextView.class);
        target.buyNumTv = finder.findRequiredViewAsType(source, R.id.buy_num_tv, "field 'buyNumTv'", TextView.class);
        target.discussScoreView = finder.findRequiredViewAsType(source, R.id.discuss_score_view, "field 'discussScoreView'", TakeAwayScoreView.class);
        target.commentEdit = finder.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
        view = finder.findRequiredView(source, R.id.camera_btn_iv, "field 'cameraBtnIv' and method 'onViewClicked'");
        target.cameraBtnIv = finder.castView(view, R.id.camera_btn_iv, "field 'cameraBtnIv'", ImageView.class);
        view2131296819 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.video_btn_iv, "field 'videoBtnIv' and method 'onViewClicked'");
        target.videoBtnIv = finder.castView(view, R.id.video_btn_iv, "field 'videoBtnIv'", ImageView.class);
        view2131303394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.record_btn_iv, "field 'recordBtnIv' and method 'onViewClicked'");
        target.recordBtnIv = finder.castView(view, R.id.record_btn_iv, "field 'recordBtnIv'", ImageView.class);
        view2131300760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cameraGv = finder.findRequiredViewAsType(source, R.id.camera_gv, "field 'cameraGv'", IGridView.class);
        target.voiceLayout = finder.findRequiredViewAsType(source, R.id.voice_layout, "field 'voiceLayout'", RelativeLayout.class);
        target.mVoiceView = finder.findRequiredViewAsType(source, R.id.voiceview, "field 'mVoiceView'", VoiceView.class);
        target.clearVoiceIv = finder.findRequiredViewAsType(source, R.id.clear_voice_iv, "field 'clearVoiceIv'", ImageView.class);
        target.videoFrameLayout = finder.findRequiredViewAsType(source, R.id.video_frame_layout, "field 'videoFrameLayout'", FrameLayout.class);
        // These three fields use forum_grid_item ids rather than ids matching their field names.
        target.videoLoadingIv = finder.findRequiredViewAsType(source, R.id.forum_grid_item_img, "field 'videoLoadingIv'", LoadingImgView.class);
        target.mVideoDeleteIv = finder.findRequiredViewAsType(source, R.id.forum_grid_item_delete, "field 'mVideoDeleteIv'", ImageView.class);
        target.mVideoStartIv = finder.findRequiredViewAsType(source, R.id.forum_grid_item_video, "field 'mVideoStartIv'", ImageView.class);
        target.anonymousCbx = finder.findRequiredViewAsType(source, R.id.anonymous_cbx, "field 'anonymousCbx'", CheckBox.class);
        // This row is bound only for its click; its checkbox is bound separately above as
        // anonymousCbx.
        view = finder.findRequiredView(source, R.id.anonymous_layout, "method 'onViewClicked'");
        view2131296499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws IllegalStateException, because the first call nulls target at its
        // end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target's fields first means no view reference remains on the activity after
        // unbind.
        target.resetBtnTv = null;
        target.submitBtnTv = null;
        target.shopIconIv = null;
        target.tradeNameTv = null;
        target.tradePriceTv = null;
        target.tradeAttrTv = null;
        target.buyNumTv = null;
        target.discussScoreView = null;
        target.commentEdit = null;
        target.cameraBtnIv = null;
        target.videoBtnIv = null;
        target.recordBtnIv = null;
        target.cameraGv = null;
        target.voiceLayout = null;
        target.mVoiceView = null;
        target.clearVoiceIv = null;
        target.videoFrameLayout = null;
        target.videoLoadingIv = null;
        target.mVideoDeleteIv = null;
        target.mVideoStartIv = null;
        target.anonymousCbx = null;

        // Each listener is removed before its field is dropped, since the view itself may stay
        // alive and would otherwise keep calling into the target.
        view2131301327.setOnClickListener(null);
        view2131301327 = null;
        view2131302207.setOnClickListener(null);
        view2131302207 = null;
        view2131296819.setOnClickListener(null);
        view2131296819 = null;
        view2131303394.setOnClickListener(null);
        view2131303394 = null;
        view2131300760.setOnClickListener(null);
        view2131300760 = null;
        view2131296499.setOnClickListener(null);
        view2131296499 = null;

        this.target = null;
    }
}
