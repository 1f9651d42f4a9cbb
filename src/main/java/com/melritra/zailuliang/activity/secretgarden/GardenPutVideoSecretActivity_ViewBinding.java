/*
 * Binds the views of the video variant of the secret-posting screen into
 * GardenPutVideoSecretActivity. It follows the same lookup and cleanup steps as the plain-text
 * binding, and also fills a GardenVideoPlayer field and a CardView field. Its two publish buttons
 * use the garden_put_secrent_video_publish IDs. Both buttons are wired to the activity's onClick.
 * The constructor fills fields and keeps the clickable views; unbind reverses this once and then
 * refuses further calls.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.videoplayer.video.GardenVideoPlayer;

public class GardenPutVideoSecretActivity_ViewBinding<T extends GardenPutVideoSecretActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the garden_put_secrent_video_publish_nm view so its listener can be removed in unbind;
   * view2131298257 does the same for the other button.
   */
  private View view2131298258;

  private View view2131298257;

  public GardenPutVideoSecretActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.gardenPutSecrentTagGv = finder.findRequiredViewAsType(source, R.id.garden_put_secrent_tag_gv, "field 'gardenPutSecrentTagGv'", GridView.class);
    target.gardenPutSecrentEdit = finder.findRequiredViewAsType(source, R.id.garden_put_secrent_edit, "field 'gardenPutSecrentEdit'", EditText.class);
    target.gardenPutNumTv = finder.findRequiredViewAsType(source, R.id.garden_put_num_tv, "field 'gardenPutNumTv'", TextView.class);
    target.putsecretBgIv = finder.findRequiredViewAsType(source, R.id.putsecret_bg_iv, "field 'putsecretBgIv'", ImageView.class);
    // The player and its card are typed lookups only, with no listener, so unbind just nulls them.
    target.gardenVideoPlayer = finder.findRequiredViewAsType(source, R.id.garden_video_player, "field 'gardenVideoPlayer'", GardenVideoPlayer.class);
    target.gardenVideoCardView = finder.findRequiredViewAsType(source, R.id.garden_video_cardview, "field 'gardenVideoCardView'", CardView.class);
    view = finder.findRequiredView(source, R.id.garden_put_secrent_video_publish_nm, "field 'videoNMPublishBtn' and method 'onClick'");
    target.videoNMPublishBtn = finder.castView(view, R.id.garden_put_secrent_video_publish_nm, "field 'videoNMPublishBtn'", TextView.class);
    view2131298258 = view;
    // Taps are debounced, then passed to target.onClick with the tapped view, so one handler
    // serves both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.garden_put_secrent_video_publish, "field 'videoPublishBtn' and method 'onClick'");
    target.videoPublishBtn = finder.castView(view, R.id.garden_put_secrent_video_publish, "field 'videoPublishBtn'", TextView.class);
    view2131298257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, because this.target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gardenPutSecrentTagGv = null;
    target.gardenPutSecrentEdit = null;
    target.gardenPutNumTv = null;
    target.putsecretBgIv = null;
    target.gardenVideoPlayer = null;
    target.gardenVideoCardView = null;
    target.videoNMPublishBtn = null;
    target.videoPublishBtn = null;

    // Detaching the listeners stops the kept views from holding the activity through the
    // listeners' captured target.
    view2131298258.setOnClickListener(null);
    view2131298258 = null;
    view2131298257.setOnClickListener(null);
    view2131298257 = null;

    // Done last so the guard above rejects any later unbind.
    this.target = null;
  }
}
