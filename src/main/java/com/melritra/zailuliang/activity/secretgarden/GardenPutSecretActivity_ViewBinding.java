/*
 * Binds the views of a GardenPutSecretActivity layout into the activity's fields and sends clicks
 * on its two publish buttons to the activity's onClick. The constructor looks up each view by
 * resource ID through the Finder. It keeps the two clickable views in its own fields so that
 * unbind can detach their listeners later. unbind is meant to run once: it nulls every field it
 * set, clears both listeners and drops target.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class GardenPutSecretActivity_ViewBinding<T extends GardenPutSecretActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks this binding as already cleared.
   */
  protected T target;

  /**
   * The view for garden_put_secrent_publish_nm, kept only so unbind can remove its click listener.
   */
  private View view2131298255;

  private View view2131298254;

  public GardenPutSecretActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.gardenPutSecrentTagGv = finder.findRequiredViewAsType(source, R.id.garden_put_secrent_tag_gv, "field 'gardenPutSecrentTagGv'", GridView.class);
    target.gardenPutSecrentEdit = finder.findRequiredViewAsType(source, R.id.garden_put_secrent_edit, "field 'gardenPutSecrentEdit'", EditText.class);
    target.gardenPutNumTv = finder.findRequiredViewAsType(source, R.id.garden_put_num_tv, "field 'gardenPutNumTv'", TextView.class);
    target.putsecretBgIv = finder.findRequiredViewAsType(source, R.id.putsecret_bg_iv, "field 'putsecretBgIv'", ImageView.class);
    // findRequiredView and castView are separate steps so the same View both fills the typed field
    // and receives the listener.
    view = finder.findRequiredView(source, R.id.garden_put_secrent_publish_nm, "field 'videoNMPublishBtn' and method 'onClick'");
    target.videoNMPublishBtn = finder.castView(view, R.id.garden_put_secrent_publish_nm, "field 'videoNMPublishBtn'", TextView.class);
    view2131298255 = view;
    // The listener captures target, and the activity's onClick gets the tapped view, which lets it
    // tell the two publish buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.garden_put_secrent_publish, "field 'videoPublishBtn' and method 'onClick'");
    target.videoPublishBtn = finder.castView(view, R.id.garden_put_secrent_publish, "field 'videoPublishBtn'", TextView.class);
    view2131298254 = view;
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
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gardenPutSecrentTagGv = null;
    target.gardenPutSecrentEdit = null;
    target.gardenPutNumTv = null;
    target.putsecretBgIv = null;
    target.videoNMPublishBtn = null;
    target.videoPublishBtn = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    view2131298255.setOnClickListener(null);
    view2131298255 = null;
    view2131298254.setOnClickListener(null);
    view2131298254 = null;

    // Cleared last, after every use of target above, which arms the guard for any later call.
    this.target = null;
  }
}
