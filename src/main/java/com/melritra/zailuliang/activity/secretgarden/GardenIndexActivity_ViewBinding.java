/*
 * Finds each view field of GardenIndexActivity in the source, assigns it, and for five of them
 * installs a click listener that forwards to the activity's onClick. Those five clickable views
 * are also kept here so unbind can clear their listeners before it nulls every field. Setting
 * target to null marks the binding as cleared, so a second unbind throws.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.widget.FrameAnimationView;

public class GardenIndexActivity_ViewBinding<T extends GardenIndexActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners these views hold.
   */
  private View titlebarLeftIconView;
  private View rightIconView;
  private View putSecretView;
  private View lookSecretView;
  private View mySecretView;

  public GardenIndexActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, and castView then checks
    // the view's type.
    view = finder.findRequiredView(source, R.id.titlebar_left_icon, "field 'titlebarLeftIcon' and method 'onClick'");
    target.titlebarLeftIcon = finder.castView(view, R.id.titlebar_left_icon, "field 'titlebarLeftIcon'", ImageView.class);
    titlebarLeftIconView = view;
    // The debouncing listener filters rapid repeat clicks before passing the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.titlebarCenterTxt = finder.findRequiredViewAsType(source, R.id.titlebar_center_txt, "field 'titlebarCenterTxt'", TextView.class);
    target.rightMsgicon = finder.findRequiredViewAsType(source, R.id.right_msgicon, "field 'rightMsgicon'", Button.class);
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'rightIconIv' and method 'onClick'");
    target.rightIconIv = finder.castView(view, R.id.right_icon_iv, "field 'rightIconIv'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.put_secret_layout, "field 'putSecretLayout' and method 'onClick'");
    target.putSecretLayout = finder.castView(view, R.id.put_secret_layout, "field 'putSecretLayout'", LinearLayout.class);
    putSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.look_secret_iv, "field 'lookSecretIv' and method 'onClick'");
    target.lookSecretIv = finder.castView(view, R.id.look_secret_iv, "field 'lookSecretIv'", ImageView.class);
    lookSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lookSecretTv = finder.findRequiredViewAsType(source, R.id.look_secret_tv, "field 'lookSecretTv'", TextView.class);
    target.lookSecretLayout = finder.findRequiredViewAsType(source, R.id.look_secret_layout, "field 'lookSecretLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.my_secret_layout, "field 'mySecretLayout' and method 'onClick'");
    target.mySecretLayout = finder.castView(view, R.id.my_secret_layout, "field 'mySecretLayout'", LinearLayout.class);
    mySecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFrameAnimationView = finder.findRequiredViewAsType(source, R.id.frame_animation, "field 'mFrameAnimationView'", FrameAnimationView.class);
    target.indexFlashIv = finder.findRequiredViewAsType(source, R.id.index_flash_iv, "field 'indexFlashIv'", ImageView.class);
    target.gardenGgIv = finder.findRequiredViewAsType(source, R.id.garden_bg_iv, "field 'gardenGgIv'", ImageView.class);
    target.parentLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    // Assigned as a plain View, so no cast is needed.
    target.titlebarStatus = finder.findRequiredView(source, R.id.garden_index_titlebar_status, "field 'titlebarStatus'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding has a null target, which makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarLeftIcon = null;
    target.titlebarCenterTxt = null;
    target.rightMsgicon = null;
    target.rightIconIv = null;
    target.putSecretLayout = null;
    target.lookSecretIv = null;
    target.lookSecretTv = null;
    target.lookSecretLayout = null;
    target.mySecretLayout = null;
    target.mFrameAnimationView = null;
    target.indexFlashIv = null;
    target.gardenGgIv = null;
    target.parentLayout = null;
    target.titlebarStatus = null;

    // Removing the listeners stops these views from holding the target through the anonymous
    // listener classes.
    titlebarLeftIconView.setOnClickListener(null);
    titlebarLeftIconView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    putSecretView.setOnClickListener(null);
    putSecretView = null;
    lookSecretView.setOnClickListener(null);
    lookSecretView = null;
    mySecretView.setOnClickListener(null);
    mySecretView = null;

    this.target = null;
  }
}
